/*
 * Tests the browsing screens against the stub server's three mods and two more-apps entries: the
 * list and favourites, the mod page, the shared toolbar, the exit overlay, About and Help, and the
 * more-apps grid. Likes are read back from BestPreferences by string id and from the drawable
 * resource a heart was created from. Several tests force appodeal with a placement of probability
 * 1, so a tap goes through an interstitial, checked by the mInterstitialKey the activity keeps.
 */
package mods.parkour.mcpemaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import mods.parkour.mcpemaps.activity.AboutActivity;
import mods.parkour.mcpemaps.activity.BestActivity;
import mods.parkour.mcpemaps.activity.HelpActivity;
import mods.parkour.mcpemaps.activity.ListActivity;
import mods.parkour.mcpemaps.activity.ModActivity;
import mods.parkour.mcpemaps.activity.MoreActivity;
import mods.parkour.mcpemaps.adapter.ModAdapter;
import mods.parkour.mcpemaps.databinding.ActivityAboutBinding;
import mods.parkour.mcpemaps.databinding.ActivityBestBinding;
import mods.parkour.mcpemaps.databinding.ActivityHelpBinding;
import mods.parkour.mcpemaps.databinding.ActivityListBinding;
import mods.parkour.mcpemaps.databinding.ActivityModBinding;
import mods.parkour.mcpemaps.databinding.ActivityMoreBinding;
import mods.parkour.mcpemaps.databinding.ItemModBinding;
import mods.parkour.mcpemaps.databinding.PartToolbarBinding;
import mods.parkour.mcpemaps.preferences.BestPreferences;
import mods.parkour.mcpemaps.preferences.DataPreferences;
import mods.parkour.mcpemaps.preferences.ThisModIdPreferences;

public class ListTest extends AppTest {

    @Before
    public void load() throws Exception {
        loadData();
    }

    private static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        // RecyclerView lays out on the main looper, so idling first makes the holder exist;
        // without it findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static ItemModBinding item(RecyclerView rv, int position) {
        // The cast reaches the item binding that the adapter's ModViewHolder keeps.
        return ((ModAdapter.ModViewHolder) holder(rv, position)).item;
    }

    private static int image(ImageView view) {
        // Robolectric records the resource a drawable came from, so hearts compare against
        // R.mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void assertStarted(Class<?> expected, Activity activity) {
        // Fails unless the next intent the activity started targets the expected class.
        assertEquals(expected.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void listShowsEveryModTogglesHeartsAndOpensATappedModThroughAnInterstitial() throws Exception {
        // Forces appodeal and makes ListActivity:Item certain, so a row tap always passes through
        // an interstitial.
        setAds("appodeal", "ListActivity:Item", 1);
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        ActivityListBinding binding = ReflectionHelpers.getField(list, "binding");
        assertEquals(View.VISIBLE, binding.appodealBannerView.getVisibility());
        // Position 1 is Lava Escape, id 2, and position 2 is Sky Run, id 3.
        assertEquals(3, binding.rv.getAdapter().getItemCount());
        assertEquals("Lava Escape", item(binding.rv, 1).name.getText().toString());
        // The thumbnail loads asynchronously, so the test polls until the image view has a
        // drawable.
        waitFor(() -> item(binding.rv, 1).image.getDrawable() != null);

        item(binding.rv, 1).like.performClick();
        // Each tap toggles the mod's id in BestPreferences and swaps the heart between ic_like and
        // ic_like_fill.
        assertTrue(BestPreferences.isBest(app, "2"));
        assertEquals(R.mipmap.ic_like_fill, image(item(binding.rv, 1).like));
        item(binding.rv, 1).like.performClick();
        assertFalse(BestPreferences.isBest(app, "2"));

        item(binding.rv, 2).ll.performClick();
        // Tapping a row stores its mod id as the current one before ModActivity starts, after the
        // interstitial keyed "next".
        assertEquals(3, ThisModIdPreferences.getThisModId(app));
        assertEquals("next", ReflectionHelpers.getField(list, "mInterstitialKey"));
        assertStarted(ModActivity.class, list);
    }

    @Test
    public void favouritesListOnlyLikedModsAndOpenTheTappedOne() {
        // changeBest toggles id "3" on, so only Sky Run is listed.
        BestPreferences.changeBest(app, "3");
        BestActivity best = Robolectric.buildActivity(BestActivity.class).setup().get();
        ActivityBestBinding binding = ReflectionHelpers.getField(best, "binding");
        assertEquals(1, binding.rv.getAdapter().getItemCount());
        assertEquals("Sky Run", item(binding.rv, 0).name.getText().toString());
        item(binding.rv, 0).ll.performClick();
        assertEquals(3, ThisModIdPreferences.getThisModId(app));
        assertStarted(ModActivity.class, best);
    }

    @Test
    public void modPageShowsTheModKeepsItsLikeSharesAndGoesBack() {
        ThisModIdPreferences.setThisModId(app, 2);
        ModActivity mod = Robolectric.buildActivity(ModActivity.class).setup().get();
        ActivityModBinding binding = ReflectionHelpers.getField(mod, "binding");
        assertEquals("Lava Escape", binding.name.getText().toString());
        assertTrue(binding.desc.getText().toString().startsWith("The lava rises"));
        assertEquals(R.mipmap.ic_like, image(binding.like));
        binding.like.performClick();
        assertEquals(R.mipmap.ic_like_fill, image(binding.like));

        // A fresh ListActivity shows the like made on the mod page for Lava Escape.
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        ActivityListBinding listBinding = ReflectionHelpers.getField(list, "binding");
        assertEquals(R.mipmap.ic_like_fill, image(item(listBinding.rv, 1).like));

        binding.btnShare.performClick();
        Intent chooser = started(mod);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is R.string.share_text followed by the package name, wrapped in a
        // chooser.
        assertEquals(app.getString(R.string.share_text) + "mods.parkour.mcpemaps", share.getStringExtra(Intent.EXTRA_TEXT));

        binding.btnBack.performClick();
        // Back on the mod page finishes it.
        assertTrue(mod.isFinishing());
    }

    @Test
    public void toolbarOpensItsScreensTintsTheCurrentOneAndHidesMoreWithoutApps() {
        setAds("appodeal", "BaseActivity:BbtnBest", 1);
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        PartToolbarBinding toolbar = ((ActivityListBinding) ReflectionHelpers.getField(list, "binding")).toobar;
        // The current screen's toolbar button carries a color filter and the others none.
        assertNotNull(toolbar.btnList.getColorFilter());
        assertNull(toolbar.btnAbout.getColorFilter());

        toolbar.btnAbout.performClick();
        assertStarted(AboutActivity.class, list);
        toolbar.btnHelp.performClick();
        assertStarted(HelpActivity.class, list);
        toolbar.btnMore.performClick();
        assertStarted(MoreActivity.class, list);
        toolbar.btnRate.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=mods.parkour.mcpemaps", started(list).getDataString());
        toolbar.btnBest.performClick();
        // The placement BaseActivity:BbtnBest with probability 1 sends the favourites button
        // through an interstitial keyed "best", and the list then finishes.
        assertEquals("best", ReflectionHelpers.getField(list, "mInterstitialKey"));
        assertStarted(BestActivity.class, list);
        assertTrue(list.isFinishing());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        toolbar = ((ActivityAboutBinding) ReflectionHelpers.getField(about, "binding")).toobar;
        for (View button : new View[]{toolbar.btnAbout, toolbar.btnList, toolbar.btnBest, toolbar.btnHelp, toolbar.btnMore, toolbar.btnRate})
            assertTrue(button.getWidth() > 0 && button.getHeight() >= 32 * app.getResources().getDisplayMetrics().density);

        // A null moreApps list in the config hides the More button.
        DataPreferences.getData(app).getConfig().setMoreApps(null);
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, ((ActivityAboutBinding) ReflectionHelpers.getField(about, "binding")).toobar.btnMore.getVisibility());
    }

    @Test
    public void backShowsTheExitDialogWhoseNoHidesItAndYesLeaves() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ActivityMoreBinding binding = ReflectionHelpers.getField(more, "binding");
        assertEquals(View.GONE, binding.dialogExit.ll.getVisibility());
        // Back shows the exit overlay instead of finishing; No hides it and Yes finishes the
        // activity.
        more.onBackPressed();
        assertEquals(View.VISIBLE, binding.dialogExit.ll.getVisibility());
        binding.dialogExit.btnNo.performClick();
        assertEquals(View.GONE, binding.dialogExit.ll.getVisibility());
        assertFalse(more.isFinishing());
        more.onBackPressed();
        binding.dialogExit.btnYes.performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void aboutAlwaysShowsTheBannerHelpByItsDrawAndBothReport() {
        // Probability 0 for the HelpActivity placement hides Help's banner, while About shows its
        // banner regardless.
        setAds("appodeal", "HelpActivity", 0);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, ((ActivityAboutBinding) ReflectionHelpers.getField(about, "binding")).appodealBannerView.getVisibility());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ActivityHelpBinding binding = ReflectionHelpers.getField(help, "binding");
        assertEquals(View.GONE, binding.appodealBannerView.getVisibility());
        assertEquals(View.GONE, binding.dialogExit.ll.getVisibility());
        // Help's own toolbar button is tinted, and its exit overlay starts hidden.
        assertNotNull(binding.toobar.btnHelp.getColorFilter());
        // Both screens report their class name to analytics.
        assertTrue(events().contains("AboutActivity"));
        assertTrue(events().contains("HelpActivity"));
    }

    @Test
    public void moreAppsShowsTheConfigsAppsInThreeColumnsAndOpensTheirStorePage() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        RecyclerView rv = ((ActivityMoreBinding) ReflectionHelpers.getField(more, "binding")).rv;
        // The grid has three columns and one cell per config app.
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(2, rv.getAdapter().getItemCount());
        // Tapping the second app logs MoreActivity:Click: with its bundle and opens its store
        // page.
        holder(rv, 1).itemView.performClick();
        assertTrue(events().contains("MoreActivity:Click:com.example.mcpe.seeds"));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.mcpe.seeds", started(more).getDataString());
    }
}
