/*
 * Binds the item_mod layout, a LinearLayout root holding two images, image and like, and a name
 * text. bind searches for the three children by id and takes ll from the root itself, so
 * construction fails on a missing child or on a root that is not a LinearLayout.
 */
package mods.parkour.mcpemaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mods.parkour.mcpemaps.R;

public final class ItemModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView like;

  /**
   * Same object as the root: bind assigns it from a cast of rootView, so ll and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView name;

  private ItemModBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView like, @NonNull LinearLayout ll, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.like = like;
    this.ll = ll;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent without attaching gives the root layout params sized for that parent while
    // leaving it unattached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named after the block.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      // No id lookup and no null check for ll, because the root is already known to be non-null;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemModBinding((LinearLayout) rootView, image, like, ll, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
