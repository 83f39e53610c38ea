/*
 * Holds typed references to the views of the activity_mod layout. inflate builds the tree and ends
 * in bind. bind finds each required view by id, wraps the included finish dialog in its own
 * DialogFinishBinding, and only then constructs the object, so every field of an instance is
 * non-null.
 */
package mods.parkour.mcpemaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.appodeal.ads.BannerView;

import mods.parkour.mcpemaps.R;

public final class ActivityModBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView appodealBannerView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnLoad;

  @NonNull
  public final ImageView btnShare;

  /**
   * Same object as the root: bind casts rootView rather than looking this view up.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView desc;

  /**
   * Built by DialogFinishBinding.bind over the view with id dialogFinish, so the dialog's buttons
   * are reached as dialogFinish.btnMain and so on.
   */
  @NonNull
  public final DialogFinishBinding dialogFinish;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView name;

  private ActivityModBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView appodealBannerView, @NonNull TextView btnBack, @NonNull TextView btnLoad,
      @NonNull ImageView btnShare, @NonNull ConstraintLayout cl, @NonNull TextView desc,
      @NonNull DialogFinishBinding dialogFinish, @NonNull ImageView image, @NonNull ImageView like,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.appodealBannerView = appodealBannerView;
    this.btnBack = btnBack;
    this.btnLoad = btnLoad;
    this.btnShare = btnShare;
    this.cl = cl;
    this.desc = desc;
    this.dialogFinish = dialogFinish;
    this.image = image;
    this.like = like;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params for
    // that parent; attaching happens next, and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named after the block.
    int id;
    // Each lookup stores its id before the null check and breaks out on null, so id names the
    // first missing view. For example, a tree lacking btnLoad leaves id as R.id.btnLoad, and the
    // exception message carries that resource name.
    missingId: {
      id = R.id.appodealBannerView;
      BannerView appodealBannerView = rootView.findViewById(id);
      if (appodealBannerView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLoad;
      TextView btnLoad = rootView.findViewById(id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.dialogFinish;
      View dialogFinish = rootView.findViewById(id);
      if (dialogFinish == null) {
        break missingId;
      }
      // Runs before image, like and name are checked, so a view missing inside the included dialog
      // raises its exception first.
      DialogFinishBinding binding_dialogFinish = DialogFinishBinding.bind(dialogFinish);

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

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ActivityModBinding((ConstraintLayout) rootView, appodealBannerView, btnBack,
          btnLoad, btnShare, cl, desc, binding_dialogFinish, image, like, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
