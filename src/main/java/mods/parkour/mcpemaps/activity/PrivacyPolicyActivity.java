/*
 * Shows the privacy policy from a string resource with clickable links; its button continues to
 * LoadActivity.
 */
package mods.parkour.mcpemaps.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;

import mods.parkour.mcpemaps.R;
import mods.parkour.mcpemaps.databinding.ActivityPrivacyPolicyBinding;

public class PrivacyPolicyActivity extends BaseActivity {

    private ActivityPrivacyPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String text = getString(R.string.activity_pp_text);
        // Html.fromHtml turns the resource's markup into styled text, and LinkMovementMethod makes
        // its links respond to taps.
        binding.text.setText(Html.fromHtml(text));
        binding.text.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnNext.setOnClickListener(view -> next());
    }

    private void next(){
        startActivity(LoadActivity.class);
        // finish() keeps Back from returning to the policy screen.
        finish();
    }

}
