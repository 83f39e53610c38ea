/*
 * Keeps a Data object in memory and as a JSON string in shared preferences, writing it on set and
 * reading it lazily on get.
 */
package mods.parkour.mcpemaps.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import mods.parkour.mcpemaps.model.Data;

public class DataPreferences
{
    /**
     * While this is null, each getData call reads storage again.
     */
    private static Data mData = null;
    private static final String DATA = "DATA";

    /**
     * Updates the cache before writing, so getData returns the new object even if the write fails.
     */
    public static void setServerData(Context context, Data data)
    {
        mData = data;
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(mData);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DATA, json);
        editor.commit();
    }

    private static void readData(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // An empty default is used when nothing is saved; whatever Gson returns for it becomes the
        // cached value.
        String json = sharedPreferences.getString(DATA, "");
        Gson gson = new Gson();
        mData = gson.fromJson(json, Data.class);
    }

    /**
     * May return null when no data has been saved or the stored JSON holds no object.
     */
    public static Data getData(Context context)
    {
        if (mData == null)
        {
            readData(context);
        }
        return mData;
    }
}
