/*
 * Binds the activity_best layout. inflate builds the view tree, and bind finds the banner, the
 * dialogExit subtree, the rv list and the toobar subtree by id, wrapping the two subtrees in their
 * own bindings. Each view is required, and bind throws NullPointerException naming the first
 * missing id in that order. A missing rv is therefore reported only when the banner and dialogExit
 * were found.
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

import com.appodeal.ads.BannerView;

import mods.parkour.mcpemaps.R;

public final class ActivityBestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView appodealBannerView;

  @NonNull
  public final DialogExitBinding dialogExit;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final PartToolbarBinding toobar;

  private ActivityBestBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView appodealBannerView, @NonNull DialogExitBinding dialogExit,
      @NonNull RecyclerView rv, @NonNull PartToolbarBinding toobar) {
    this.rootView = rootView;
    this.appodealBannerView = appodealBannerView;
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
  public static ActivityBestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView does any attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_best, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appodealBannerView;
      BannerView appodealBannerView = rootView.findViewById(id);
      if (appodealBannerView == null) {
        break missingId;
      }

      id = R.id.dialogExit;
      View dialogExit = rootView.findViewById(id);
      if (dialogExit == null) {
        break missingId;
      }
      // The dialogExit subtree is wrapped before rv is looked up, so its binding is built even if
      // a later view turns out to be missing.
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
      PartToolbarBinding binding_toobar = PartToolbarBinding.bind(toobar);

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityBestBinding((ConstraintLayout) rootView, appodealBannerView,
          binding_dialogExit, rv, binding_toobar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
