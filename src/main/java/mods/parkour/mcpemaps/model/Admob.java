/*
 * Gson model for the "admob" object in the ad config: an app id string plus a nested ad-units
 * object, each filled from its snake_case key.
 */
package mods.parkour.mcpemaps.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Admob 
{
    @Expose
    @SerializedName("ad_units")
    private AdUnits adUnits;
    @Expose
    @SerializedName("app_id")
    private String appId;

    public AdUnits getAdUnits() {
        return adUnits;
    }

    public void setAdUnits(AdUnits adUnits) {
        this.adUnits = adUnits;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

}
