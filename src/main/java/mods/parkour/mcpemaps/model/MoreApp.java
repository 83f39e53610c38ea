package mods.parkour.mcpemaps.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one of the "more apps" entries of Config.
 */
public class MoreApp 
{
    @Expose
    @SerializedName("icon")
    private String icon;
    /**
     * A package name. The more-apps screen opens its store page, e.g. for com.example.mcpe.seeds.
     */
    @Expose
    @SerializedName("bundle")
    private String bundle;

    public String getIcon() {
        return icon;
    }

    public String getBundle() {
        return bundle;
    }
}
