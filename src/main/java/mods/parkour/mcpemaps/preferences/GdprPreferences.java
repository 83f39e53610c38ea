/*
 * Stores the ad-personalization choice and whether the consent prompt still needs showing.
 * Personalization is cached in an int after the first read. Any call to setIsPersonalize, whatever
 * the value, also clears the show flag, so isGdprShow turns false once a choice has been saved.
 */
package mods.parkour.mcpemaps.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class GdprPreferences
{
    /**
     * -1 means not read yet; 1 and 0 mean personalize or not.
     */
    private static int mIsPersonalize = -1;
    private static final String IS_PERSONALIZE = "IS_PERSONALIZE";
    /**
     * Read straight from storage on every call, never cached.
     */
    private static final String IS_GDPR_SHOW = "IS_GDPR_SHOW";

    private static void readIsPersonalize(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // With nothing stored, personalization counts as allowed.
        mIsPersonalize = sharedPreferences.getInt(IS_PERSONALIZE, 1);
    }

    /**
     * Also called by ChildPreferences.setIsChild with false when the user is marked as a child.
     */
    public static void setIsPersonalize(Context context, boolean isPersonalize)
    {
        mIsPersonalize = (isPersonalize) ? 1 : 0;
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(IS_PERSONALIZE, mIsPersonalize);
        editor.commit();
        // Saving a choice is what counts as having answered the prompt.
        setIsGdprShow(context);
    }

    /**
     * True until setIsPersonalize has run once.
     */
    public static boolean isGdprShow(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_GDPR_SHOW, true);
    }

    private static void setIsGdprShow(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_GDPR_SHOW, false);
        editor.commit();
    }

    /**
     * Reads storage only while the cache still holds -1.
     */
    public static boolean isPersonalize(Context context)
    {
        if (mIsPersonalize == -1)
        {
            readIsPersonalize(context);
        }
        return mIsPersonalize == 1;
    }
}
