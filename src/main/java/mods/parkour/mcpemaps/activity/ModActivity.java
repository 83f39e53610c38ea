/*
 * Shows one item's details and downloads its file through DownloadService, with a like toggle,
 * sharing and a random banner. A download tap first checks that the game app is installed and then
 * checks the storage permission. Request code 911 is shared by the permission request and the
 * settings screen, and both results lead back into startPreLoad, so the checks run again. Progress
 * and the outcome come back through a ResultReceiver. Success rewires the button to open
 * ModGuideActivity; failure restores the button and offers a retry.
 */
package mods.parkour.mcpemaps.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import mods.parkour.mcpemaps.R;
import mods.parkour.mcpemaps.databinding.ActivityModBinding;
import mods.parkour.mcpemaps.helper.IntentHelper;
import mods.parkour.mcpemaps.model.Mod;
import mods.parkour.mcpemaps.preferences.BestPreferences;
import mods.parkour.mcpemaps.service.DownloadService;

public class ModActivity extends BaseActivity {

    private ActivityModBinding binding;

    /**
     * Read once in onCreate; initViews dereferences it without a null check.
     */
    private Mod mod;
    /**
     * Null until the first download starts; onBackPressed uses it to stop the service.
     */
    private Intent intent;

    private boolean isBanner = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mod = getThisDatum();

        initViews();
        initAppmetrica();
        sendMetrica("ModActivity");
        sendMetrica("ModActivity:" + mod.getId());

        initAds();
        if(Math.random()<=getProbabilityByName("ModActivity")){
            showBanner();
            isBanner = true;
        }
    }

    private void initViews(){
        // The layout also holds the finish overlay that ModFinishActivity shows; on this screen it
        // stays hidden.
        binding.dialogFinish.ll.setVisibility(View.GONE);

        binding.btnBack.setOnClickListener(view -> onBackPressed());
        binding.btnShare.setOnClickListener(view -> startShare());

        binding.btnLoad.setOnClickListener(view -> startPreLoad());

        binding.name.setText(mod.getTitle());
        binding.desc.setText(mod.getDescription());

        binding.like.setOnClickListener(view -> changeBest());

        Glide.with(this).load(mod.getThumbnail().getUrl()).into(binding.image);
    }

    private void changeBest(){
        // The id is passed as a string, and the icon is redrawn right away to match the new stored
        // state.
        BestPreferences.changeBest(ModActivity.this, ""+mod.getId());
        initBestView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed on every resume, not only in onCreate, so the icon also picks up changes made
        // while another screen was in front.
        initBestView();

        if(isBanner){
            resumeBanner();
        }
    }

    private void initBestView(){
        if(BestPreferences.isBest(ModActivity.this, ""+mod.getId())){
            binding.like.setImageResource(R.mipmap.ic_like_fill);
        }else{
            binding.like.setImageResource(R.mipmap.ic_like);
        }
    }

    private void startPreLoad(){
        // The game check comes first, so no permission is requested when the game is not
        // installed.
        if(!IntentHelper.isExistMcpe(ModActivity.this)){
            showNoMcpeDialog();
            return;
        }
        if(!isReadStorageAllowed()){
            requestStoragePermission();
        }else{
            startLoad();
        }
    }

    private void startLoad(){
        sendMetrica("ModActivity:StartLoad");
        // The button stays disabled during the download so repeated taps cannot start more
        // downloads; finishLoad or errorLoad enable it again.
        binding.btnLoad.setEnabled(false);

        intent = new Intent(this, DownloadService.class);
        intent.putExtra(DownloadService.URL, mod.getFile().getUrl() );
        intent.putExtra(DownloadService.RECEIVER,
                new ResultReceiver(new Handler()) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        if(resultCode==DownloadService.STATUS_PROCESS){
                            // For example, a percent of 42 shows the progress label followed by "
                            // 42%".
                            int percent = resultData.getInt(DownloadService.PROGRESS);
                            binding.btnLoad.setText(getString(R.string.activity_mod_progress) + " " + percent + "%");
                        }else if(resultCode==DownloadService.STATUS_OK){
                            finishLoad();
                        }else{
                            // Any code other than progress or OK counts as failure.
                            errorLoad();
                        }
                    }
                });
        startService(intent);
    }

    private void finishLoad(){
        sendMetrica("ModActivity:FinishLoad");
        binding.btnLoad.setEnabled(true);
        binding.btnLoad.setText(getString(R.string.activity_mod_install));
        // Replaces the download listener, so after success the button opens the guide instead of
        // downloading again.
        binding.btnLoad.setOnClickListener(view -> startActivity(ModGuideActivity.class));
    }

    private void errorLoad(){
        sendMetrica("ModActivity:ErrorLoad");
        binding.btnLoad.setEnabled(true);
        // The startPreLoad listener is still attached, so the next tap on the button runs the full
        // checks again.
        binding.btnLoad.setText(getString(R.string.activity_mod_download));
        showLoadErrorDialog();
    }

    private void showNoMcpeDialog(){
        sendMetrica("ModActivity:NoMcpe");
        AlertDialog.Builder builder = new AlertDialog.Builder(ModActivity.this);
        builder.setTitle(getString(R.string.dialog_nomcpe_title))
                .setMessage(R.string.dialog_nomcpe_text)
                .setPositiveButton(getString(R.string.dialog_nomcpe_install), (dialog, which) -> {
                    sendMetrica("DatumActivity:NoMcpe:Install");
                    IntentHelper.startGpMcpe(ModActivity.this);
                })
                .setNegativeButton(getString(R.string.dialog_nomcpe_close), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showLoadErrorDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(ModActivity.this);
        // Retry calls startLoad directly and skips the game and permission checks, which passed
        // before the first attempt.
        builder.setTitle(getString(R.string.dialog_install_err_title))
                .setMessage(getString(R.string.dialog_install_err_subtitle))
                .setNegativeButton(getString(R.string.dialog_install_err_close), null)
                .setPositiveButton(getString(R.string.dialog_install_err_repeat), (dialog, which) -> startLoad());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // 911 is also the request code used by openApplicationSettings and matched in
        // onActivityResult.
        if (requestCode == 911) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Goes through startPreLoad rather than startLoad, so the game check is repeated
                // before downloading.
                startPreLoad();
            } else {
                // An empty grantResults array, which an interrupted request can produce, counts as
                // a denial here.
                Toast.makeText(ModActivity.this, getString(R.string.permission_no), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void showNoStoragePermissionSnackbar() {
        Snackbar.make(findViewById(R.id.cl), getString(R.string.permission_no),Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.permission_btn), view -> {
                    openApplicationSettings();
                    Toast.makeText(ModActivity.this, getString(R.string.permission_help),
                            Toast.LENGTH_SHORT)
                            .show();
                })
                .show();
    }

    public void openApplicationSettings() {
        Intent appSettingsIntent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(appSettingsIntent, 911);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the app settings screen: retry the download
        if (requestCode == 911) {
            // If the permission is still missing, startPreLoad sends the flow back into
            // requestStoragePermission.
            startPreLoad();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isReadStorageAllowed() {
        // Checks WRITE_EXTERNAL_STORAGE, the same permission that requestStoragePermission asks
        // for.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        // When the system says a rationale should be shown, a snackbar leading to the settings
        // screen appears instead of the system prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showNoStoragePermissionSnackbar();
        } else {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},911);
        }
    }

    @Override
    public void onBackPressed() {
        try{
            if(intent!=null){
                // Exceptions from stopping the service are ignored, so Back always proceeds.
                stopService(intent);
            }
        }catch (Exception e){}
        super.onBackPressed();
    }

}
