/*
 * Gson model for the "ad" section of a JSON config: Admob and Appodeal settings, a percentage, a
 * forced-mediation string, a loading duration and a list of placements. The getters and setters
 * only pass field values through. The numeric fields are boxed, so a key missing from the JSON
 * leaves null, and callers must check for it before unboxing.
 */
package mods.parkour.mcpemaps.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ad 
{
    @Expose
    @SerializedName("admob")
    private Admob admob;
    @Expose
    @SerializedName("appodeal")
    private Appodeal appodeal;
    /**
     * Kept as a Double, so fractional values from the JSON survive, and an absent key reads as
     * null rather than 0.0.
     */
    @Expose
    @SerializedName("appodeal_percentage")
    private Double appodealPercentage;
    @Expose
    @SerializedName("force_mediation")
    private String forceMediation;
    @Expose
    @SerializedName("loading_duration")
    private Integer loadingDuration;
    /**
     * Stays null, not empty, when the JSON has no "placements" key.
     */
    @Expose
    @SerializedName("placements")
    private List<Placement> placements = null;

    public Admob getAdmob() {
        return admob;
    }

    public void setAdmob(Admob admob) {
        this.admob = admob;
    }

    public Appodeal getAppodeal() {
        return appodeal;
    }

    public void setAppodeal(Appodeal appodeal) {
        this.appodeal = appodeal;
    }

    public Double getAppodealPercentage() {
        return appodealPercentage;
    }

    public void setAppodealPercentage(Double appodealPercentage) {
        this.appodealPercentage = appodealPercentage;
    }

    public String getForceMediation() {
        return forceMediation;
    }

    public void setForceMediation(String forceMediation) {
        this.forceMediation = forceMediation;
    }

    public Integer getLoadingDuration() {
        return loadingDuration;
    }

    public void setLoadingDuration(Integer loadingDuration) {
        this.loadingDuration = loadingDuration;
    }

    public List<Placement> getPlacements() {
        return placements;
    }

    public void setPlacements(List<Placement> placements) {
        this.placements = placements;
    }

}
