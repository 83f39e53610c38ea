/*
 * Shows a guide whose next button opens ModFinishActivity, first showing a "next" interstitial
 * whenever one is loaded.
 */
package mods.parkour.mcpemaps.activity;

import android.os.Bundle;

import mods.parkour.mcpemaps.databinding.ActivityModGuideBinding;

public class ModGuideActivity extends BaseActivity {

    private ActivityModGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnNext.setOnClickListener(view -> nextAds());

        initAppmetrica();
        sendMetrica("ModGuideActivity");

        initAds();
        initInterstitial();
    }

    private void nextAds(){
        // There is no random draw here: a loaded interstitial is always tried, and if showing it
        // fails, next() runs directly.
        if(isInterstitialLoad()){
            if(!showInterstitial("next")){
                next();
            }
        }else{
            next();
        }
    }

    @Override
    public void onInterstitialClose(String placementId) {
        if(placementId.equals("next")){
            next();
        }
    }

    private void next(){
        // This screen is not finished, so Back from ModFinishActivity returns here.
        startActivity(ModFinishActivity.class);
    }

}
