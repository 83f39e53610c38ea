package mods.parkour.mcpemaps.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the server's answer: the config and the mods.
 */
public class Data 
{
    @Expose
    @SerializedName("config")
    private Config config;
    /**
     * The list's JSON key is also "data", so mods sit under data.data. The list is null when the
     * key is absent.
     */
    @Expose
    @SerializedName("data")
    private List<Mod> data;

    public Config getConfig() {
        return config;
    }

    public List<Mod> getData() {
        return data;
    }
}
