/*
 * Builds and starts the app's outgoing intents. Store pages are a fixed details URL plus a package
 * id, and the more-apps page comes from the stored server config. startMcpeMod looks in
 * DownloadService's MCPE folder for the file named after the download URL. It opens that file
 * through the FileProvider when it exists and launches the MCPE package otherwise.
 */
package mods.parkour.mcpemaps.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import mods.parkour.mcpemaps.preferences.DataPreferences;
import mods.parkour.mcpemaps.service.DownloadService;

/**
 * Intents to Minecraft, to store pages and to the more-apps link.
 */
public class IntentHelper {

    private static final String MCPE = "com.mojang.minecraftpe";

    /**
     * Presence is decided by the lookup alone: getPackageInfo throws NameNotFoundException for a
     * package that is not installed, which maps to false.
     */
    public static boolean isExistMcpe(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(MCPE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startGp(Activity activity, String packageName) {
        startView(activity, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void startGpThis(Activity activity) {
        startGp(activity, activity.getPackageName());
    }

    public static void startGpMcpe(Activity activity) {
        startGp(activity, MCPE);
    }

    public static void startMore(Activity activity) {
        startView(activity, DataPreferences.getData(activity).getConfig().getMoreAppsLink());
    }

    /**
     * Opens the downloaded file with Minecraft; a zip was unpacked into the worlds folder and
     * removed, so then Minecraft is only started.
     */
    public static void startMcpeMod(Activity activity, String fileUrl) {
        // Example: a URL ending in /files/sky_run.mcworld is looked for as sky_run.mcworld in that
        // folder.
        File file = new File(DownloadService.getPhoneSdCardMcpePath(activity), DownloadService.getNameByUri(fileUrl));
        Intent intent;
        if (file.exists()) {
            // The content URI uses the package name plus ".provider" as its authority, and the
            // read grant lets the MCPE app open it.
            intent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
            intent.setPackage(MCPE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        else
            intent = activity.getPackageManager().getLaunchIntentForPackage(MCPE);
        activity.startActivity(intent);
    }

    private static void startView(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
