/*
 * Binds the activity_age layout, giving typed access to the btnNext text view and the year number
 * picker. inflate builds the view tree, and bind looks up both views by id. bind checks btnNext
 * before year and throws NullPointerException with the resource name of the first one missing.
 */
package mods.parkour.mcpemaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;

import mods.parkour.mcpemaps.R;

public final class ActivityAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final MaterialNumberPicker year;

  private ActivityAgeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull MaterialNumberPicker year) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that attaching happens only through addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.year;
      MaterialNumberPicker year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // This requires the layout root to be a ConstraintLayout, or the cast fails.
      return new ActivityAgeBinding((ConstraintLayout) rootView, btnNext, year);
    }
    // This line is reached only through a break, so id holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
