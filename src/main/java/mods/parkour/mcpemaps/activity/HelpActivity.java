/*
 * Shows the help screen with the shared toolbar and exit dialog, logs a screen event, and prepares
 * interstitials for the toolbar buttons.
 */
package mods.parkour.mcpemaps.activity;

import android.os.Bundle;

import mods.parkour.mcpemaps.databinding.ActivityHelpBinding;
import mods.parkour.mcpemaps.enums.ToolbarState;

public class HelpActivity extends BaseActivity {

    private ActivityHelpBinding binding;
    private boolean isBanner = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar(binding.toobar, ToolbarState.HELP);
        initExitDialog(binding.dialogExit);
        initAppmetrica();
        sendMetrica("HelpActivity");
        initAds();

        // The banner appears only when the draw falls within the HelpActivity probability;
        // isBanner limits onResume to resuming a banner that was shown.
        if (Math.random() <= getProbabilityByName("HelpActivity")) {
            showBanner();
            isBanner = true;
        }

        initInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isBanner)
            resumeBanner();
    }
}
