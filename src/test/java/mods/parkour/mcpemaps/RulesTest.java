/*
 * Writes through each preferences class and reads the values back, checking favourites per id, how
 * the child flag affects consent, the stored ads choice, the loaded data with the chosen mod id,
 * and the guide screen's placement probabilities.
 */
package mods.parkour.mcpemaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import mods.parkour.mcpemaps.activity.ModGuideActivity;
import mods.parkour.mcpemaps.enums.AdsType;
import mods.parkour.mcpemaps.model.Data;
import mods.parkour.mcpemaps.preferences.AdsPreferences;
import mods.parkour.mcpemaps.preferences.BestPreferences;
import mods.parkour.mcpemaps.preferences.ChildPreferences;
import mods.parkour.mcpemaps.preferences.DataPreferences;
import mods.parkour.mcpemaps.preferences.GdprPreferences;
import mods.parkour.mcpemaps.preferences.ThisModIdPreferences;

/** The stored values that the jobs rest on, each read back as a new process would read it. */
public class RulesTest extends AppTest {

    @Test
    public void favouritesToggleAndPersist() throws Exception {
        // changeBest flips the flag for one id, so calling it twice on "2" turns it on and then
        // off again; "1" shows that the change touches no other id.
        BestPreferences.changeBest(app, "2");
        newProcess();
        assertTrue(BestPreferences.isBest(app, "2"));
        assertFalse(BestPreferences.isBest(app, "1"));
        BestPreferences.changeBest(app, "2");
        newProcess();
        assertFalse(BestPreferences.isBest(app, "2"));
    }

    @Test
    public void unansweredUserCountsAsChildWithPersonalisedAdsUntilAnswered() throws Exception {
        // With nothing stored, all three read true: the user counts as a child while personalised
        // ads and the consent screen still default on.
        assertTrue(ChildPreferences.isChild(app));
        assertTrue(GdprPreferences.isPersonalize(app));
        assertTrue(GdprPreferences.isGdprShow(app));

        // Answering adult leaves the consent screen due; only answering child, below, turns off
        // both personalised ads and the consent screen.
        ChildPreferences.setIsChild(app, false);
        assertTrue(GdprPreferences.isGdprShow(app));
        ChildPreferences.setIsChild(app, true);
        newProcess();
        assertTrue(ChildPreferences.isChild(app));
        assertFalse(GdprPreferences.isPersonalize(app));
        assertFalse(GdprPreferences.isGdprShow(app));
    }

    @Test
    public void adsChoiceIsStoredByOrdinal() {
        // Before any choice the type reads NULL; the raw int is then read under ADS_TYPE with -1
        // as default, which pins the stored form and not just the round trip.
        assertEquals(AdsType.NULL, AdsPreferences.getAdsType(app));
        AdsPreferences.setAdsType(app, AdsType.ADMOB);
        assertEquals(2, app.getSharedPreferences("", Context.MODE_PRIVATE).getInt("ADS_TYPE", -1));
        assertEquals(AdsType.ADMOB, AdsPreferences.getAdsType(app));
    }

    @Test
    public void dataAndChosenModSurviveANewProcess() throws Exception {
        // A fresh state holds no data and -1 as the chosen id; index 2 below is the third entry of
        // the loaded list.
        assertNull(DataPreferences.getData(app));
        assertEquals(-1, ThisModIdPreferences.getThisModId(app));
        loadData();
        ThisModIdPreferences.setThisModId(app, 3);
        newProcess();
        Data data = DataPreferences.getData(app);
        assertEquals("Sky Run", data.getData().get(2).getTitle());
        assertEquals("http://localhost:8765/files/sky_run.mcworld", data.getData().get(2).getFile().getUrl());
        assertEquals(1000, data.getConfig().getAd().getLoadingDuration().intValue());
        assertEquals("com.example.mcpe.skins", data.getConfig().getMoreApps().get(0).getBundle());
        assertEquals("ca-app-pub-3940256099942544/1033173712", data.getConfig().getAd().getAdmob().getAdUnits().getInterstitial());
        assertEquals(3, ThisModIdPreferences.getThisModId(app));
    }

    @Test
    public void placementLookupGivesZeroForUnknownNames() throws Exception {
        loadData();
        ModGuideActivity guide = Robolectric.buildActivity(ModGuideActivity.class).setup().get();
        // A name present in the placements yields its probability, 0.3 here; an absent name yields
        // exactly 0, hence the zero tolerance.
        assertEquals(0.3, probability(guide, "ListActivity:Item"), 1e-6);
        assertEquals(0, probability(guide, "BaseActivity:BtnBest"), 0);
    }

    /**
     * Calls getProbabilityByName by name and parameter type through reflection, so renaming it or
     * changing its signature fails only when this runs.
     */
    private static double probability(ModGuideActivity activity, String name) {
        return ReflectionHelpers.callInstanceMethod(activity, "getProbabilityByName", ClassParameter.from(String.class, name));
    }
}
