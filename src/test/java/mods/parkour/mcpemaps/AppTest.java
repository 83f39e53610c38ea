/*
 * Base for the Robolectric tests: before each test a local HTTP server serving stubs/server/data
 * starts and the statics kept by the app and the Appodeal SDK are cleared, and after it the server
 * stops. Subclasses call loadData to fetch and store the server's answer through the real Retrofit
 * Api. setAds rewrites one ad placement, waitFor pumps the main looper, started pops intents and
 * events reads analytics log lines.
 */
package mods.parkour.mcpemaps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.appodeal.ads.Appodeal;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import mods.parkour.mcpemaps.activity.BaseAdsActivity;
import mods.parkour.mcpemaps.activity.BaseAppmetricaActivity;
import mods.parkour.mcpemaps.model.Data;
import mods.parkour.mcpemaps.model.Placement;
import mods.parkour.mcpemaps.preferences.BestPreferences;
import mods.parkour.mcpemaps.preferences.ChildPreferences;
import mods.parkour.mcpemaps.preferences.DataPreferences;
import mods.parkour.mcpemaps.preferences.GdprPreferences;
import mods.parkour.mcpemaps.preferences.ThisModIdPreferences;
import server.AppServer;

/**
 * Runs the app in Robolectric against the stubs/ server, with the process-wide state of the app
 * and of the ad stand-in cleared before each test, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static HttpServer server;
    protected final App app = (App) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        startServer();
        newProcess();
    }

    /** Clears what the app and the ads stand-in keep in statics; storage stays. */
    protected static void newProcess() {
        ReflectionHelpers.setStaticField(DataPreferences.class, "mData", null);
        ReflectionHelpers.setStaticField(BestPreferences.class, "mBestMods", null);
        ReflectionHelpers.setStaticField(ChildPreferences.class, "mIsChild", -1);
        ReflectionHelpers.setStaticField(GdprPreferences.class, "mIsPersonalize", -1);
        ReflectionHelpers.setStaticField(ThisModIdPreferences.class, "mThisModId", -1);
        ReflectionHelpers.setStaticField(BaseAdsActivity.class, "thisAds", null);
        ReflectionHelpers.setStaticField(BaseAdsActivity.class, "mIsInitAds", false);
        ReflectionHelpers.setStaticField(BaseAppmetricaActivity.class, "mIsInitAppmetrica", false);
        // Appodeal's own initialized flag is cleared too, so the SDK is initialised again as in a
        // new process.
        ReflectionHelpers.setStaticField(Appodeal.class, "initialized", false);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    protected static void startServer() throws Exception {
        server = AppServer.start(Paths.get("stubs/server/data").toAbsolutePath());
    }

    /** Stores the server's answer as LoadActivity does. */
    protected void loadData() throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-BUNDLE", app.getPackageName());
        // execute() runs the request synchronously on the test thread, so the data is stored
        // before the test goes on.
        DataPreferences.setServerData(app, App.getApi().getData(headers).execute().body());
    }

    /** Stores the data with this placement's probability, and the network forced. */
    protected void setAds(String forceMediation, String placement, double probability) {
        Data data = DataPreferences.getData(app);
        data.getConfig().getAd().setForceMediation(forceMediation);
        // The placements are copied into a new list, so the edit does not touch the list the
        // config returned until setPlacements stores it.
        List<Placement> placements = new ArrayList<>(data.getConfig().getAd().getPlacements());
        placements.removeIf(p -> p.getName().equals(placement));
        // Gson parses the single-quoted JSON leniently; for example setAds("appodeal",
        // "ListActivity:Item", 1) builds {'name':'ListActivity:Item','probability':1.0}, replacing
        // any placement of that name.
        placements.add(new Gson().fromJson("{'name':'" + placement + "','probability':" + probability + "}", Placement.class));
        data.getConfig().getAd().setPlacements(placements);
        DataPreferences.setServerData(app, data);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs tasks posted to the main looper, such as callbacks from background work,
            // and the 20 ms sleep lets other threads move on; after 10000 ms the final assert
            // fails the test.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static Intent started(Activity activity) {
        // Each call removes and returns the next intent the activity started, so consecutive calls
        // read successive intents.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static List<String> events() {
        return ShadowLog.getLogsForTag("AppMetrica").stream().map(l -> l.msg).collect(Collectors.toList());
    }
}
