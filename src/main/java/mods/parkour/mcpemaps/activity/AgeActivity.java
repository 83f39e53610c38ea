/*
 * Asks for a birth year and routes the user by it. The answer is stored as a child flag, then
 * older users go to the privacy policy screen and younger ones straight to loading. When the
 * consent screen is not required, onCreate goes to loading at once.
 */
package mods.parkour.mcpemaps.activity;

import android.os.Bundle;

import java.util.Calendar;

import mods.parkour.mcpemaps.databinding.ActivityAgeBinding;
import mods.parkour.mcpemaps.preferences.ChildPreferences;
import mods.parkour.mcpemaps.preferences.GdprPreferences;

public class AgeActivity extends BaseActivity {

    private ActivityAgeBinding binding;
    private int thisYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initYear();
        binding.btnNext.setOnClickListener(v -> checkChild());
        if (!GdprPreferences.isGdprShow(this))
            startLoad();
    }

    /**
     * The picker spans the last hundred years and starts on the current one.
     */
    private void initYear() {
        thisYear = Calendar.getInstance().get(Calendar.YEAR);
        binding.year.setMaxValue(thisYear);
        binding.year.setMinValue(thisYear-100);
        binding.year.setValue(thisYear);
    }

    private void checkChild() {
        // Only a year strictly more than 13 before the current year Y counts as an adult: Y-14
        // passes, while Y-13 is treated as a child.
        if (thisYear - 13 > binding.year.getValue()){
            ChildPreferences.setIsChild(this, false);
            startPrivacyPolicy();
        }
        else {
            ChildPreferences.setIsChild(this, true);
            startLoad();
        }
    }

    private void startPrivacyPolicy() {
        startActivity(PrivacyPolicyActivity.class);
        finish();
    }

    private void startLoad() {
        startActivity(LoadActivity.class);
        finish();
    }
}
