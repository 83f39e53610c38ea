/*
 * Fetches server data, sends the app's package name in an X-BUNDLE header, saves the data and
 * continues to GdprActivity. An unsuccessful HTTP status and a network error are handled alike:
 * both show a dialog that cannot be cancelled, so retrying is the only way forward.
 */
package mods.parkour.mcpemaps.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import mods.parkour.mcpemaps.App;
import mods.parkour.mcpemaps.R;
import mods.parkour.mcpemaps.databinding.ActivityLoadBinding;
import mods.parkour.mcpemaps.model.Data;
import mods.parkour.mcpemaps.preferences.DataPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadActivity extends BaseActivity {

    private ActivityLoadBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        startLoad();
    }

    private void startLoad(){
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-BUNDLE", getPackageName());
        Call<Data> call = App.getApi().getData(headers);
        // enqueue runs the request in the background and, on Android, delivers onResponse or
        // onFailure on the main thread, so the dialog can be built there.
        call.enqueue(new Callback<Data>() {
            @Override
            public void onResponse(Call<Data> call, Response<Data> response) {
                // A non-2xx status arrives in onResponse rather than onFailure, so it has to be
                // checked here.
                if(!response.isSuccessful()){
                    loadError();
                    return;
                }
                loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<Data> call, Throwable t) {
                loadError();
            }
        });
    }

    private void loadError(){
        AlertDialog.Builder builder = new AlertDialog.Builder(LoadActivity.this);
        // Each tap on the repeat button issues a fresh request through startLoad.
        builder.setTitle(getString(R.string.dialog_load_err_title))
                .setMessage(getString(R.string.dialog_load_err_subtitle))
                .setPositiveButton(getString(R.string.dialog_load_err_repeat), (dialog, which) -> startLoad());
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void loadSuccess(Data data){
        DataPreferences.setServerData(LoadActivity.this, data);
        // Analytics is initialized only after the server data has been stored.
        initAppmetrica();
        next();
    }

    private void next(){
        startActivity(GdprActivity.class);
        // finish() removes the loading screen, so Back cannot return to it.
        finish();
    }

}
