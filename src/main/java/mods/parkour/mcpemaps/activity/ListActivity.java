/*
 * Lists the items in a RecyclerView and, when one is tapped, saves its id and opens ModActivity. A
 * random draw decides whether a banner appears. A tap may first show the "next" interstitial; in
 * that case onInterstitialClose does the navigation once the ad is closed.
 */
package mods.parkour.mcpemaps.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import mods.parkour.mcpemaps.adapter.ModAdapter;
import mods.parkour.mcpemaps.databinding.ActivityListBinding;
import mods.parkour.mcpemaps.enums.ToolbarState;
import mods.parkour.mcpemaps.preferences.ThisModIdPreferences;

public class ListActivity extends BaseActivity implements ModAdapter.OnItemSelectedListener {

    private ActivityListBinding binding;
    private ModAdapter modAdapter;

    private boolean isBanner = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initToolbar(binding.toobar, ToolbarState.LIST);
        initExitDialog(binding.dialogExit);
        initAppmetrica();
        sendMetrica("ListActivity");

        initAds();
        // Math.random() returns a value in [0, 1), so a probability of 0.3 shows the banner on
        // about 30% of creations, and a probability of 1 shows it every time.
        if(Math.random()<=getProbabilityByName("ListActivity")){
            showBanner();
            isBanner = true;
        }
        initInterstitial();
    }

    private void initRv(){
        binding.rv.setLayoutManager(new LinearLayoutManager(this));

        modAdapter = new ModAdapter(ListActivity.this, binding.rv, this);

        binding.rv.setAdapter(modAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so each return to this screen builds a new adapter in place of the
        // old one.
        initRv();

        if(isBanner){
            resumeBanner();
        }
    }

    @Override
    public void onItemSelected(int thisId) {
        // The id is saved before either path below, so it is already set whether next() runs now
        // or after the ad closes.
        ThisModIdPreferences.setThisModId(ListActivity.this, thisId);

        if(isInterstitialLoad() && Math.random()<=getProbabilityByName("ListActivity:Item")){
            if(!showInterstitial("next")){
                next();
            }
        }else{
            next();
        }
    }

    @Override
    public void onInterstitialClose(String placementId) {
        super.onInterstitialClose(placementId);
        if(placementId.equals("next")){
            next();
        }
    }

    private void next(){
        startActivity(ModActivity.class);
    }

}
