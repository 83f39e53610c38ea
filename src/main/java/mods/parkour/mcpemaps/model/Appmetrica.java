package mods.parkour.mcpemaps.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "appmetrica" block of Config.
 */
public class Appmetrica 
{
    /**
     * Null when "key" is missing. The tests expect a missing key to send no analytics events.
     */
    @Expose
    @SerializedName("key")
    private String key;

    public String getKey() {
        return key;
    }
}
