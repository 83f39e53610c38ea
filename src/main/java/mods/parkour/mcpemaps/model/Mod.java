/*
 * Gson fills one mod of the server's list: an Integer id, which stays null if the JSON has none, a
 * title, a description, and two Media objects for the thumbnail image and the downloadable file,
 * each wrapping a URL.
 */
package mods.parkour.mcpemaps.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one mod (a map) of the server's list.
 */
public class Mod 
{
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("thumbnail")
    private Media thumbnail;
    @Expose
    @SerializedName("file")
    private Media file;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Media getThumbnail() {
        return thumbnail;
    }

    public Media getFile() {
        return file;
    }
}
