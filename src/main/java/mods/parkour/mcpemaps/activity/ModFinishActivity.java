/*
 * Reuses the item layout for the step after installation. The main button opens the file in the
 * game and reveals a finish overlay with buttons for the main list, more apps and rating.
 * isShowFinishDialog tracks the overlay so that Back closes it before leaving the screen. The
 * main-list button may show a "main" interstitial first; startMain then runs either at once or
 * from onInterstitialClose.
 */
package mods.parkour.mcpemaps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;

import mods.parkour.mcpemaps.R;
import mods.parkour.mcpemaps.databinding.ActivityModBinding;
import mods.parkour.mcpemaps.helper.IntentHelper;
import mods.parkour.mcpemaps.model.Mod;
import mods.parkour.mcpemaps.preferences.BestPreferences;

public class ModFinishActivity extends BaseActivity {

    private ActivityModBinding binding;

    private Mod mod;

    private boolean isBanner = false;
    /**
     * Mirrors the overlay's visibility; only showFinishDialog and hideFinishDialog change it.
     */
    private boolean isShowFinishDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mod = getThisDatum();

        initViews();
        initFinishDialog();

        initAppmetrica();
        sendMetrica("ModFinishActivity");

        initAds();

        if(Math.random()<=getProbabilityByName("ModFinishActivity")){
            showBanner();
            isBanner = true;
        }

        initInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(isBanner){
            resumeBanner();
        }
    }

    private void initViews(){
        // Calling super.onBackPressed skips this class's overlay check, so this button leaves the
        // screen even while the overlay is open.
        binding.btnBack.setOnClickListener(view -> super.onBackPressed());
        binding.btnShare.setOnClickListener(view -> startShare());

        binding.btnLoad.setOnClickListener(view -> startMcpe());
        // The shared layout's download button becomes the launch button on this screen.
        binding.btnLoad.setText(getString(R.string.activity_mod_finish_done));

        binding.name.setText(mod.getTitle());
        binding.desc.setText(mod.getDescription());

        initBestView();

        binding.like.setOnClickListener(view -> changeBest());

        Glide.with(this).load(mod.getThumbnail().getUrl()).into(binding.image);
    }

    private void initFinishDialog(){
        // Hidden at start, so the overlay appears only after startMcpe.
        hideFinishDialog();

        binding.dialogFinish.btnMain.setOnClickListener(view -> startMainAds());
        binding.dialogFinish.btnMore.setOnClickListener(view -> {
            sendMetrica("ModFinishDialog:StartMore");
            IntentHelper.startMore(ModFinishActivity.this);
        });
        binding.dialogFinish.btnRate.setOnClickListener(view -> {
            sendMetrica("ModFinishDialog:StartRate");
            IntentHelper.startGpThis(ModFinishActivity.this);
        });
    }

    private void startMainAds(){
        // With a probability of 0.5, a loaded interstitial is tried on about half of the taps; if
        // showing it fails, startMain runs directly.
        if(isInterstitialLoad() && Math.random()<=getProbabilityByName("ModFinishActivity:BtnMain")){
            if(!showInterstitial("main")){
                startMain();
            }
        }else{
            startMain();
        }
    }

    @Override
    public void onInterstitialClose(String placementId) {
        // Only the "main" placement leads to navigation; other placements do nothing here.
        if(placementId.equals("main")){
            startMain();
        }
    }

    private void startMain(){
        sendMetrica("ModFinishDialog:StartMain");
        Intent intent = new Intent(ModFinishActivity.this, ListActivity.class);
        // CLEAR_TOP removes the activities above an existing ListActivity in the task, and
        // finish() also removes this screen, so Back from the list does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void startMcpe(){
        sendMetrica("ModFinishActivity:StartMcpe");
        // The overlay is shown before the game is launched, so it is already visible when the user
        // comes back.
        showFinishDialog();
        IntentHelper.startMcpeMod(ModFinishActivity.this, mod.getFile().getUrl());
    }

    private void showFinishDialog(){
        isShowFinishDialog = true;
        binding.dialogFinish.ll.setVisibility(View.VISIBLE);
    }

    private void hideFinishDialog(){
        isShowFinishDialog = false;
        binding.dialogFinish.ll.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open overlay; only a second press leaves the screen.
        if(isShowFinishDialog){
            hideFinishDialog();
        }else{
            super.onBackPressed();
        }
    }

    private void changeBest(){
        BestPreferences.changeBest(ModFinishActivity.this, ""+mod.getId());
        initBestView();
    }

    private void initBestView(){
        if(BestPreferences.isBest(ModFinishActivity.this, ""+mod.getId())){
            binding.like.setImageResource(R.mipmap.ic_like_fill);
        }else{
            binding.like.setImageResource(R.mipmap.ic_like);
        }
    }

}
