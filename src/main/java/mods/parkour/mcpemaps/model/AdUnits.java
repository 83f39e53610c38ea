/*
 * Gson fills the banner and interstitial ad unit ids from the JSON keys named in @SerializedName;
 * both are plain strings read through getters and stay null when absent.
 */
package mods.parkour.mcpemaps.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "ad_units" block of Admob.
 */
public class AdUnits 
{
    @Expose
    @SerializedName("banner")
    private String banner;
    @Expose
    @SerializedName("interstitial")
    private String interstitial;

    public String getBanner() {
        return banner;
    }

    public String getInterstitial() {
        return interstitial;
    }
}
