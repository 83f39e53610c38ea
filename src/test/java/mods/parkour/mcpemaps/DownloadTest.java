/*
 * Tests the map download from the mod page to the finish screen, against the stub server and
 * Robolectric's shadow package manager. The AndroidResultReceiver shadow posts the service's
 * results to the main looper, so progress and completion only reach the button when that looper
 * runs. installMinecraft fakes an installed MCPE package and its games/com.mojang folder.
 * runDownload runs the service intent the activity started to completion on the service's own
 * looper. The worlds folder is where downloads and unpacked maps are expected.
 */
package mods.parkour.mcpemaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mods.parkour.mcpemaps.activity.ListActivity;
import mods.parkour.mcpemaps.activity.ModActivity;
import mods.parkour.mcpemaps.activity.ModFinishActivity;
import mods.parkour.mcpemaps.activity.ModGuideActivity;
import mods.parkour.mcpemaps.databinding.ActivityModBinding;
import mods.parkour.mcpemaps.preferences.DataPreferences;
import mods.parkour.mcpemaps.preferences.ThisModIdPreferences;
import mods.parkour.mcpemaps.service.DownloadService;

@Config(shadows = AndroidResultReceiver.class)
public class DownloadTest extends AppTest {

    private static final String MCPE = "com.mojang.minecraftpe";

    private File worlds;

    @Before
    public void load() throws Exception {
        loadData();
        // The tests expect DownloadService.getPhoneSdCardMcpePath to be this folder, as the checks
        // below read and write the same place.
        worlds = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds");
    }

    /** Minecraft, once installed, has its launcher activity and its games/com.mojang folder. */
    private void installMinecraft() {
        ComponentName main = new ComponentName(MCPE, MCPE + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter lets getLaunchIntentForPackage find MainActivity, so launching
        // the package resolves to it.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // Only games/com.mojang is made; mkdirs returns false if it already exists, so
        // installMinecraft runs once per test, and tests that need worlds itself create it.
        assertTrue(worlds.getParentFile().mkdirs());
    }

    /** Runs the download that the activity started, as Android would run the service. */
    private static void runDownload(ModActivity mod) {
        DownloadService service = Robolectric.buildService(DownloadService.class, shadowOf(mod).getNextStartedService())
                .create().startCommand(0, 1).get();
        // The service handles the intent on mServiceLooper, so idling that looper finishes the
        // download before the method returns.
        shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
    }

    @Test
    public void downloadNeedsMinecraftAndStorageThenUnpacksTheZipMapAndLeadsToTheGuide() {
        ThisModIdPreferences.setThisModId(app, 1);
        ModActivity mod = Robolectric.buildActivity(ModActivity.class).setup().get();
        ActivityModBinding binding = ReflectionHelpers.getField(mod, "binding");
        binding.btnLoad.performClick();
        // Without MCPE the tap shows a dialog whose positive button opens the MCPE store page.
        AlertDialog noMcpe = (AlertDialog) ShadowDialog.getLatestDialog();
        noMcpe.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=" + MCPE, started(mod).getDataString());

        installMinecraft();
        binding.btnLoad.performClick();
        // With MCPE present, the first tap asks for storage permission; once a rationale is due,
        // the next tap shows a snackbar whose action opens the app's settings.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(mod).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        binding.btnLoad.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = mod.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(app.getString(R.string.permission_no), snackbar.getText().toString());
        mod.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(mod).getAction());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        binding.btnLoad.performClick();
        assertFalse(binding.btnLoad.isEnabled());
        runDownload(mod);
        // runOneTask delivers just the first posted result, a progress update such as
        // "Downloading… 42%"; idling then delivers the rest, ending at "Install".
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(binding.btnLoad.getText().toString().matches("Downloading… \\d+%"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Install", binding.btnLoad.getText().toString());
        // Mod 1's rainbow_parkour.zip is unpacked into a folder named after it without the
        // extension, and the zip is deleted.
        assertTrue(new File(worlds, "rainbow_parkour/levelname.txt").isFile());
        assertTrue(new File(worlds, "rainbow_parkour/db/CURRENT").isFile());
        assertFalse(new File(worlds, "rainbow_parkour.zip").exists());

        binding.btnLoad.performClick();
        // Once the map is installed, the same button leads to the guide.
        assertEquals(ModGuideActivity.class.getName(), started(mod).getComponent().getClassName());
    }

    @Test
    public void failedDownloadShowsAnErrorWhoseRepeatTriesAgain() {
        installMinecraft();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ThisModIdPreferences.setThisModId(app, 2);
        ModActivity mod = Robolectric.buildActivity(ModActivity.class).setup().get();
        ActivityModBinding binding = ReflectionHelpers.getField(mod, "binding");
        // Stopping the server before the tap makes the download fail; the @After stop then runs on
        // the stopped server.
        server.stop(0);
        binding.btnLoad.performClick();
        runDownload(mod);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.btnLoad.isEnabled());
        assertEquals("Download", binding.btnLoad.getText().toString());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        // The error dialog's positive button starts DownloadService again.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadService.class.getName(), shadowOf(mod).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void guideLeadsToTheFinishThroughAnInterstitial() {
        // With appodeal forced, the guide's Next goes through the interstitial under the key
        // "next" before ModFinishActivity starts.
        DataPreferences.getData(app).getConfig().getAd().setForceMediation("appodeal");
        ModGuideActivity guide = Robolectric.buildActivity(ModGuideActivity.class).setup().get();
        guide.findViewById(R.id.btnNext).performClick();
        assertEquals("next", ReflectionHelpers.getField(guide, "mInterstitialKey"));
        assertEquals(ModFinishActivity.class.getName(), started(guide).getComponent().getClassName());
    }

    @Test
    public void finishOpensTheFileInMinecraftWithAnOverlayOfMainMoreAndRate() throws Exception {
        installMinecraft();
        assertTrue(worlds.mkdir());
        // An existing lava_escape.mcworld for mod 2 makes IntentHelper open the file rather than
        // launch the package.
        assertTrue(new File(worlds, "lava_escape.mcworld").createNewFile());
        ThisModIdPreferences.setThisModId(app, 2);
        ModFinishActivity finish = Robolectric.buildActivity(ModFinishActivity.class).setup().get();
        ActivityModBinding binding = ReflectionHelpers.getField(finish, "binding");
        assertEquals(View.GONE, binding.dialogFinish.ll.getVisibility());
        binding.btnLoad.performClick();
        assertEquals(View.VISIBLE, binding.dialogFinish.ll.getVisibility());
        Intent open = started(finish);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(MCPE, open.getPackage());
        // The expected URI has the app's ".provider" authority and the file's path under external
        // storage.
        assertEquals("content://mods.parkour.mcpemaps.provider/mods/games/com.mojang/minecraftWorlds/lava_escape.mcworld", open.getDataString());

        binding.dialogFinish.btnMore.performClick();
        // The more link comes from the config, and the rate link is this app's store page.
        assertEquals("https://play.google.com/store/search?q=minecraft%20maps&c=apps", started(finish).getDataString());
        binding.dialogFinish.btnRate.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=mods.parkour.mcpemaps", started(finish).getDataString());
        // Back closes the overlay first instead of leaving the screen.
        finish.onBackPressed();
        assertEquals(View.GONE, binding.dialogFinish.ll.getVisibility());
        assertFalse(finish.isFinishing());
        binding.dialogFinish.btnMain.performClick();
        Intent main = started(finish);
        assertEquals(ListActivity.class.getName(), main.getComponent().getClassName());
        // Main returns to ListActivity with FLAG_ACTIVITY_CLEAR_TOP set, checked as a bit of the
        // flags.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void finishOfAnUnpackedMapLaunchesMinecraft() {
        installMinecraft();
        // Mod 1 was a zip, so no file of its name exists and the package's launcher intent starts,
        // resolving to the MainActivity added by installMinecraft.
        ThisModIdPreferences.setThisModId(app, 1);
        ModFinishActivity finish = Robolectric.buildActivity(ModFinishActivity.class).setup().get();
        finish.findViewById(R.id.btnLoad).performClick();
        Intent launch = started(finish);
        assertEquals(new ComponentName(MCPE, MCPE + ".MainActivity"), launch.getComponent());
    }

    @Test
    public void downloadNamesFilesByTheUrlAndRefusesZipEntriesThatLeaveTheFolder() throws Exception {
        // The name is the URL's last path segment, and the extension is what follows its last dot.
        assertEquals("sky_run.mcworld", DownloadService.getNameByUri("http://localhost:8765/files/sky_run.mcworld"));
        assertEquals("mcworld", DownloadService.getFileExtension("sky_run.mcworld"));
        assertEquals("zip", DownloadService.getFileExtension("rainbow_parkour.zip"));

        assertTrue(worlds.mkdirs());
        File folder = DownloadService.getPhoneSdCardMcpePath(app);
        File zip = new File(folder, "evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // An entry named ../escaped.txt would resolve to the parent of the target folder
            // evil/, which is the MCPE folder itself.
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.write(1);
        }
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        try {
            // unzip is private, so it is called by reflection on a created but unstarted service;
            // it must throw SecurityException and write nothing outside the target.
            ReflectionHelpers.callInstanceMethod(service, "unzip",
                    ClassParameter.from(String.class, zip.getPath()),
                    ClassParameter.from(String.class, folder.getPath() + "/evil/"));
            fail();
        } catch (SecurityException expected) {
        }
        assertFalse(new File(folder, "escaped.txt").exists());
    }
}
