/*
 * Binds the activity_more layout, which holds a RecyclerView with id rv and two included layouts,
 * one bound by DialogExitBinding and one by PartToolbarBinding. bind checks the three views in
 * order and builds the nested bindings as it goes, so a caller reaches the exit dialog's buttons
 * through dialogExit and the toolbar's buttons through toobar. A missing view at either level
 * stops binding with an exception.
 */
package mods.parkour.mcpemaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import mods.parkour.mcpemaps.R;

public final class ActivityMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogExitBinding dialogExit;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final PartToolbarBinding toobar;

  private ActivityMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogExitBinding dialogExit, @NonNull RecyclerView rv,
      @NonNull PartToolbarBinding toobar) {
    this.rootView = rootView;
    this.dialogExit = dialogExit;
    this.rv = rv;
    this.toobar = toobar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named after the block.
    int id;
    // Lookups run in the order dialogExit, rv, toobar. If both rv and a child inside the exit
    // dialog are missing, the exception names the dialog child, because DialogExitBinding.bind
    // throws before rv is checked.
    missingId: {
      id = R.id.dialogExit;
      View dialogExit = rootView.findViewById(id);
      if (dialogExit == null) {
        break missingId;
      }
      DialogExitBinding binding_dialogExit = DialogExitBinding.bind(dialogExit);

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toobar;
      View toobar = rootView.findViewById(id);
      if (toobar == null) {
        break missingId;
      }
      // Runs only after the toolbar root is found, since PartToolbarBinding.bind needs a non-null
      // view to search.
      PartToolbarBinding binding_toobar = PartToolbarBinding.bind(toobar);

      return new ActivityMoreBinding((ConstraintLayout) rootView, binding_dialogExit, rv,
          binding_toobar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
