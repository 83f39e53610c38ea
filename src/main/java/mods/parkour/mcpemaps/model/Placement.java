package mods.parkour.mcpemaps.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an ad placement: the chance of showing an ad at the place it names.
 */
public class Placement 
{
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Boxed, so this is null when absent. In the tests 1 shows the ad every time and 0 never shows
     * it.
     */
    @Expose
    @SerializedName("probability")
    private Double probability;

    public String getName() {
        return name;
    }

    public Double getProbability() {
        return probability;
    }
}
