/*
 * Shows the about screen with the shared toolbar (its about button tinted), the exit dialog,
 * analytics and a banner. It records a screen event on creation, prepares interstitials for the
 * toolbar buttons and resumes the banner each time the screen returns to the foreground.
 */
package mods.parkour.mcpemaps.activity;

import android.os.Bundle;

import mods.parkour.mcpemaps.databinding.ActivityAboutBinding;
import mods.parkour.mcpemaps.enums.ToolbarState;

public class AboutActivity extends BaseActivity {

    private ActivityAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar(binding.toobar, ToolbarState.ABOUT);
        initExitDialog(binding.dialogExit);
        initAppmetrica();
        sendMetrica("AboutActivity");
        initAds();
        showBanner();
        initInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeBanner();
    }
}
