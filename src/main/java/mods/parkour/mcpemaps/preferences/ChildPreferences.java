/*
 * Caches a child flag in memory and stores it in shared preferences; setting it to true also turns
 * off ad personalization through GdprPreferences.
 */
package mods.parkour.mcpemaps.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class ChildPreferences
{
    /**
     * -1 means not read yet; 1 and 0 mean true and false.
     */
    private static int mIsChild = -1;
    private static final String IS_CHILD = "IS_CHILD";

    private static void readIsChild(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // When nothing is stored, the user counts as a child.
        mIsChild = sharedPreferences.getInt(IS_CHILD, 1);
    }

    public static void setIsChild(Context context, boolean isChild)
    {
        mIsChild = (isChild) ? 1 : 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(IS_CHILD, mIsChild);
        editor.commit();
        // A child gets personalization off, which in GdprPreferences also marks the consent prompt
        // as shown.
        if(mIsChild == 1)
        {
            GdprPreferences.setIsPersonalize(context, false);
        }
    }

    /**
     * Reads storage only on the first call; later calls use the cached int.
     */
    public static boolean isChild(Context context)
    {
        if (mIsChild == -1)
        {
            readIsChild(context);
        }
        return mIsChild == 1;
    }
}
