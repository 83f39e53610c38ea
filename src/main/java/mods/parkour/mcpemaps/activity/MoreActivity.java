/*
 * Lists other apps in a three-column grid and opens the store page of the app that is tapped,
 * logging the tap with its package name. It sets the toolbar to its MORE state and wires the
 * shared exit dialog.
 */
package mods.parkour.mcpemaps.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import mods.parkour.mcpemaps.adapter.MoreAppsAdapter;
import mods.parkour.mcpemaps.databinding.ActivityMoreBinding;
import mods.parkour.mcpemaps.enums.ToolbarState;
import mods.parkour.mcpemaps.helper.IntentHelper;

public class MoreActivity extends BaseActivity implements MoreAppsAdapter.OnItemSelectedListener {

    private ActivityMoreBinding binding;
    private MoreAppsAdapter moreAppsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initToolbar(binding.toobar, ToolbarState.MORE);
        initExitDialog(binding.dialogExit);
        initRv();
        initAppmetrica();
        sendMetrica("MoreActivity");

        initAds();
        initInterstitial();
    }

    private void initRv(){
        binding.rv.setLayoutManager(new GridLayoutManager(this, 3));

        // The adapter receives the RecyclerView and this activity, which gets taps through
        // onItemSelected.
        moreAppsAdapter = new MoreAppsAdapter(MoreActivity.this, binding.rv, this);
        binding.rv.setAdapter(moreAppsAdapter);
    }

    @Override
    public void onItemSelected(String packageApp) {
        // The package name is appended to the event name, so each app gets its own event.
        sendMetrica("MoreActivity:Click:" + packageApp);
        IntentHelper.startGp(MoreActivity.this, packageApp);
    }

}
