/*
 * Keeps a JSON array of favourite mod ids in shared preferences behind a lazily loaded static list
 * that every public method reads first.
 */
package mods.parkour.mcpemaps.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Favourite mod ids, cached in a static list after the first read; writes update both the cache
 * and storage.
 */
public class BestPreferences
{
    /**
     * Null until the first isBest or changeBest call loads it; after that it is the only copy that
     * is read.
     */
    private static List<String> mBestMods;
    private static final String BEST_MODS = "BEST_MODS";

    public static boolean isBest(Context context, String modId)
    {
        if (mBestMods == null)
        {
            loadBest(context);
        }
        // Matches by String equality on the whole id.
        return mBestMods.contains(modId);
    }

    private static void loadBest(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences("", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The "[]" default makes Gson return an empty list on first run, so mBestMods is never
        // left null after a load.
        String json = pref.getString(BEST_MODS, "[]");
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        // Gson builds an ArrayList here, which is what allows the add and remove calls in
        // changeBest.
        mBestMods = gson.fromJson(json, type);
    }

    /**
     * Writes the whole cached list back as one JSON string; commit blocks until storage is
     * written.
     */
    private static void saveBest(Context context)
    {
        Gson gson = new Gson();
        String json = gson.toJson(mBestMods);
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(BEST_MODS, json);
        editor.commit();
    }

    /**
     * Loads first when needed so that a toggle never overwrites ids already stored.
     */
    public static void changeBest(Context context, String modId)
    {
        if (mBestMods == null)
        {
            loadBest(context);
        }
        // Toggles membership: one call adds the id, a second removes it.
        if (mBestMods.contains(modId))
        {
            // The contains check above keeps each id in the list at most once, so removing one
            // occurrence clears the favourite.
            mBestMods.remove(modId);
        }
        else
        {
            mBestMods.add(modId);
        }
        saveBest(context);
    }
}
