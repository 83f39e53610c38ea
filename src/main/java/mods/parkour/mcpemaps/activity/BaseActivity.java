/*
 * Shared base for the toolbar screens that wires the toolbar buttons, the in-layout exit dialog
 * and navigation between screens. It reads the stored remote data for the more-apps list, the
 * current mod and per-placement ad probabilities. The list, best and help buttons first roll
 * against a configured probability and may show an interstitial. In that case navigation resumes
 * in onInterstitialClose with the key passed to showInterstitial. Each toolbar screen switch
 * finishes the current activity.
 */
package mods.parkour.mcpemaps.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import java.util.List;

import mods.parkour.mcpemaps.R;
import mods.parkour.mcpemaps.databinding.DialogExitBinding;
import mods.parkour.mcpemaps.databinding.PartToolbarBinding;
import mods.parkour.mcpemaps.enums.ToolbarState;
import mods.parkour.mcpemaps.helper.IntentHelper;
import mods.parkour.mcpemaps.model.Mod;
import mods.parkour.mcpemaps.model.MoreApp;
import mods.parkour.mcpemaps.model.Placement;
import mods.parkour.mcpemaps.preferences.DataPreferences;
import mods.parkour.mcpemaps.preferences.ThisModIdPreferences;

public class BaseActivity extends BaseAdsActivity {

    /**
     * Set by initToolbar; decides whether Back opens the exit dialog or leaves directly.
     */
    private boolean isShowExitDialog = false;
    private DialogExitBinding mDialogExitBinding;

    /**
     * Must run after setContentView because it binds views and reads the stored data; the button
     * for the given state is tinted to mark the open screen.
     */
    protected void initToolbar(PartToolbarBinding binding, ToolbarState state) {
        isShowExitDialog = true;
        binding.btnAbout.setOnClickListener(v -> startAbout());
        binding.btnList.setOnClickListener(v -> startListAds());
        binding.btnMore.setOnClickListener(v -> startMore());
        binding.btnRate.setOnClickListener(v -> startRate());
        binding.btnBest.setOnClickListener(v -> startBestAds());
        binding.btnHelp.setOnClickListener(v -> startHelpAds());

        List<MoreApp> moreApps = DataPreferences.getData(this).getConfig().getMoreApps();
        // A missing or empty more-apps list hides the More button.
        if(moreApps == null || moreApps.size() == 0)
            binding.btnMore.setVisibility(View.GONE);

        switch (state){
            case ABOUT:
                binding.btnAbout.setColorFilter(0xff000230, PorterDuff.Mode.MULTIPLY);
                break;
            case LIST:
                binding.btnList.setColorFilter(0xff000230, PorterDuff.Mode.MULTIPLY);
                break;
            case MORE:
                binding.btnMore.setColorFilter(0xff000230, PorterDuff.Mode.MULTIPLY);
                break;
            case BEST:
                binding.btnBest.setColorFilter(0xff000230, PorterDuff.Mode.MULTIPLY);
                break;
            case HELP:
                binding.btnHelp.setColorFilter(0xff000230, PorterDuff.Mode.MULTIPLY);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        if (isShowExitDialog)
            showExitDialog();
        else
            exit();
    }

    /**
     * Routes the keys set by the toolbar buttons once the ad closes; other keys, such as next, are
     * left to subclasses.
     */
    @Override
    public void onInterstitialClose(String interstitialKey) {
        if (interstitialKey.equals("best"))
            startBest();
        else if (interstitialKey.equals("help"))
            startHelp();
        else if (interstitialKey.equals("list"))
            startList();
    }

    /**
     * Yes calls the inherited back handling directly, so it bypasses the dialog check in
     * onBackPressed and the activity really closes; the dialog starts hidden.
     */
    protected void initExitDialog(DialogExitBinding binding) {
        mDialogExitBinding = binding;
        mDialogExitBinding.btnYes.setOnClickListener(v -> super.onBackPressed());
        mDialogExitBinding.btnNo.setOnClickListener(v -> hideExitDialog());
        hideExitDialog();
    }

    private void showExitDialog() {
        mDialogExitBinding.ll.setVisibility(View.VISIBLE);
    }

    private void hideExitDialog() {
        mDialogExitBinding.ll.setVisibility(View.GONE);
    }

    private void exit() {
        super.onBackPressed();
    }

    private void startAbout() {
        startActivity(AboutActivity.class);
        finish();
    }

    /**
     * Navigation happens at once unless an ad is loaded, the random draw falls within the
     * probability and the show succeeds. With probability 0.25, about a quarter of presses show an
     * ad while one is loaded. A missing placement yields 0, so the ad practically never shows.
     */
    private void startListAds() {
        if (isInterstitialLoad()) {
            if (Math.random() <= getProbabilityByName("BaseActivity:BtnList")) {
                if (!showInterstitial("list"))
                    startList();
            }
            else
                startList();
        }
        else
            startList();
    }

    private void startList() {
        startActivity(ListActivity.class);
        finish();
    }

    protected void startMore() {
        startActivity(MoreActivity.class);
        finish();
    }

    private void startRate() {
        IntentHelper.startGpThis(this);
    }

    /**
     * Same gating as startListAds, with the help placement and key.
     */
    private void startHelpAds() {
        if (isInterstitialLoad()) {
            if (Math.random() <= getProbabilityByName("BaseActivity:BtnHelp")) {
                if (!showInterstitial("help"))
                    startHelp();
            }
            else
                startHelp();
        }
        else
            startHelp();
    }

    private void startHelp() {
        startActivity(HelpActivity.class);
        finish();
    }

    /**
     * Same gating as startListAds, with the best placement and key.
     */
    private void startBestAds() {
        if (isInterstitialLoad()) {
            if (Math.random() <= getProbabilityByName("BaseActivity:BbtnBest")) {
                if (!showInterstitial("best"))
                    startBest();
            }
            else
                startBest();
        }
        else
            startBest();
    }

    private void startBest() {
        startActivity(BestActivity.class);
        finish();
    }

    /**
     * Appends the package name to the localized share text and lets the user pick the target app.
     */
    protected void startShare() {
        sendMetrica("BaseActivity:Share");
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + getPackageName());
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, getString(R.string.share_title)));
    }

    /**
     * Plain navigation helper; unlike the start methods above, it does not finish the current
     * activity.
     */
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * Searches the stored mods in order for the id saved in ThisModIdPreferences, comparing by int
     * value; returns null when none matches.
     */
    protected Mod getThisDatum() {
        for (Mod mod : DataPreferences.getData(this).getData())
            if (mod.getId().intValue() == ThisModIdPreferences.getThisModId(this))
                return mod;
        return null;
    }

    /**
     * Returns the probability of the first placement whose name matches, narrowed to float, or 0
     * when none does; callers compare it with Math.random().
     */
    protected double getProbabilityByName(String name) {
        for (Placement placement : DataPreferences.getData(this).getConfig().getAd().getPlacements())
            if (placement.getName().equals(name))
                return placement.getProbability().floatValue();
        return 0;
    }
}
