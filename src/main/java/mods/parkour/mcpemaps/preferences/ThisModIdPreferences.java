/*
 * Caches an int mod id in memory and stores it in shared preferences, loading it lazily on the
 * first get.
 */
package mods.parkour.mcpemaps.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class ThisModIdPreferences
{
    /**
     * -1 means both "not read yet" and "never stored", so while no id is stored every get reads
     * storage again.
     */
    private static int mThisModId = -1;
    private static final String THIS_MOD_ID = "THIS_MOD_ID";

    /**
     * Storing -1 cannot be told apart from having no id stored.
     */
    public static void setThisModId(Context context, int modId)
    {
        mThisModId = modId;
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(THIS_MOD_ID, mThisModId);
        editor.commit();
    }

    private static int loadThisModId(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Returns -1 when no id has been stored.
        return sharedPreferences.getInt(THIS_MOD_ID, -1);
    }

    /**
     * Returns -1 until setThisModId has been called.
     */
    public static int getThisModId(Context context)
    {
        if (mThisModId == -1)
        {
            mThisModId = loadThisModId(context);
        }
        return mThisModId;
    }
}
