/*
 * Gson model for the "appodeal" object: a key string and a list of disabled network names. Either
 * one stays null when its JSON key is missing.
 */
package mods.parkour.mcpemaps.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Appodeal 
{
    /**
     * Null, not an empty list, when the JSON omits "disabled_networks".
     */
    @Expose
    @SerializedName("disabled_networks")
    private List<String> disabledNetworks = null;
    @Expose
    @SerializedName("key")
    private String key;

    public List<String> getDisabledNetworks() {
        return disabledNetworks;
    }

    public void setDisabledNetworks(List<String> disabledNetworks) {
        this.disabledNetworks = disabledNetworks;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
