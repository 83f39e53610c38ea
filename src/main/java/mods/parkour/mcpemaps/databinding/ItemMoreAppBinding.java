/*
 * Binds the item_more_app layout, whose ConstraintLayout root holds a single required image. Only
 * image is searched for by id; ll is the root itself, so bind can fail on one missing view or on a
 * root of the wrong type.
 */
package mods.parkour.mcpemaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import mods.parkour.mcpemaps.R;

public final class ItemMoreAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout ll;

  private ItemMoreAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout ll) {
    this.rootView = rootView;
    this.image = image;
    this.ll = ll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named after the block.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // ll and rootView end up as the same ConstraintLayout, so a change made through either shows
      // through getRoot.
      ConstraintLayout ll = (ConstraintLayout) rootView;

      return new ItemMoreAppBinding((ConstraintLayout) rootView, image, ll);
    }
    // Reached only when image is null, so id always equals R.id.image here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
