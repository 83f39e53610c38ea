/*
 * Lists the best mods and opens a selected one. The banner appears only when a random draw falls
 * within the screen's placement probability. A chosen item may first show an interstitial keyed
 * next before ModActivity opens.
 */
package mods.parkour.mcpemaps.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import mods.parkour.mcpemaps.adapter.BestModAdapter;
import mods.parkour.mcpemaps.adapter.ModAdapter;
import mods.parkour.mcpemaps.databinding.ActivityBestBinding;
import mods.parkour.mcpemaps.enums.ToolbarState;
import mods.parkour.mcpemaps.preferences.ThisModIdPreferences;

public class BestActivity extends BaseActivity implements ModAdapter.OnItemSelectedListener {

    private ActivityBestBinding binding;
    private BestModAdapter bestModAdapter;
    /**
     * Remembers whether the banner was shown, so onResume resumes only a shown banner.
     */
    private boolean isBanner = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar(binding.toobar, ToolbarState.BEST);
        initExitDialog(binding.dialogExit);
        initAppmetrica();
        sendMetrica("BestActivity");
        initAds();

        if (Math.random() <= getProbabilityByName("BestActivity")) {
            showBanner();
            isBanner = true;
        }

        initInterstitial();
    }

    private void initRv() {
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        bestModAdapter = new BestModAdapter(this, binding.rv, this);
        binding.rv.setAdapter(bestModAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, with a fresh adapter each time the screen returns.
        initRv();
        if (isBanner)
            resumeBanner();
    }

    @Override
    public void onItemSelected(int id) {
        // The id is saved as the current mod id that ModActivity and getThisDatum read.
        ThisModIdPreferences.setThisModId(this, id);
        // Same three-step gating as the toolbar buttons, using the BestActivity:Item placement.
        if (isInterstitialLoad()) {
            if (Math.random() <= getProbabilityByName("BestActivity:Item")) {
                if (!showInterstitial("next"))
                    next();
            }
            else
                next();
        }
        else
            next();
    }

    /**
     * The base class ignores the next key, so this override performs the navigation for it.
     */
    @Override
    public void onInterstitialClose(String interstitialKey) {
        super.onInterstitialClose(interstitialKey);
        if (interstitialKey.equals("next"))
            next();
    }

    /**
     * Does not finish, so Back from the mod screen returns to this list.
     */
    private void next() {
        startActivity(ModActivity.class);
    }
}
