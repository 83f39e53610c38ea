/*
 * Saves and reads the chosen AdsType as its enum ordinal in shared preferences, with no in-memory
 * cache.
 */
package mods.parkour.mcpemaps.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import mods.parkour.mcpemaps.enums.AdsType;

public class AdsPreferences
{
    private static final String ADS_TYPE = "ADS_TYPE";

    public static void setAdsType(Context context, AdsType adsType)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the ordinal, so reordering or inserting AdsType constants changes what values
        // already on devices mean.
        editor.putInt(ADS_TYPE, adsType.ordinal());
        editor.commit();
    }

    public static AdsType getAdsType(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // With no stored value this returns NULL; otherwise the stored int indexes straight into
        // values().
        return AdsType.values()[sharedPreferences.getInt(ADS_TYPE, AdsType.NULL.ordinal())];
    }
}
