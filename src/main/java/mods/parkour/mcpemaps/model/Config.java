/*
 * Root Gson model of the JSON config, read from snake_case keys. It joins the ad settings (Ad,
 * which holds the Admob and Appodeal objects), a list of more-apps entries, a link string and an
 * appmetrica object. Each accessor only reads or replaces a field. Any key missing from the JSON
 * leaves its field null.
 */
package mods.parkour.mcpemaps.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Config 
{
    @Expose
    @SerializedName("ad")
    private Ad ad;
    /**
     * Null when "more_apps" is absent, so callers must check for null before iterating.
     */
    @Expose
    @SerializedName("more_apps")
    private List<MoreApp> moreApps = null;
    @Expose
    @SerializedName("more_apps_link")
    private String moreAppsLink;
    @Expose
    @SerializedName("appmetrica")
    private Appmetrica appmetrica;

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public Appmetrica getAppmetrica() {
        return appmetrica;
    }

    public void setAppmetrica(Appmetrica appmetrica) {
        this.appmetrica = appmetrica;
    }

    public List<MoreApp> getMoreApps() {
        return moreApps;
    }

    public void setMoreApps(List<MoreApp> moreApps) {
        this.moreApps = moreApps;
    }

    public String getMoreAppsLink() {
        return moreAppsLink;
    }

    public void setMoreAppsLink(String moreAppsLink) {
        this.moreAppsLink = moreAppsLink;
    }
}
