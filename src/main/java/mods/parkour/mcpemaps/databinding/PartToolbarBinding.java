/*
 * Binds the part_toolbar layout: a LinearLayout root with six image buttons, btnAbout, btnBest,
 * btnHelp, btnList, btnMore and btnRate. ActivityMoreBinding binds one over its included toobar
 * view, so these six lookups also run inside that activity's bind. An instance exists only once
 * all six are found, so callers can set listeners on every field without null checks.
 */
package mods.parkour.mcpemaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mods.parkour.mcpemaps.R;

public final class PartToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAbout;

  @NonNull
  public final ImageView btnBest;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final ImageView btnList;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnRate;

  private PartToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAbout,
      @NonNull ImageView btnBest, @NonNull ImageView btnHelp, @NonNull ImageView btnList,
      @NonNull ImageView btnMore, @NonNull ImageView btnRate) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnBest = btnBest;
    this.btnHelp = btnHelp;
    this.btnList = btnList;
    this.btnMore = btnMore;
    this.btnRate = btnRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.part_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named after the block.
    int id;
    // Buttons are checked in field order, and the first missing one is the one named. For example,
    // a tree lacking btnHelp and btnRate reports btnHelp, because id still holds R.id.btnHelp when
    // the block is left.
    missingId: {
      id = R.id.btnAbout;
      ImageView btnAbout = rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnBest;
      ImageView btnBest = rootView.findViewById(id);
      if (btnBest == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ImageView btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnList;
      ImageView btnList = rootView.findViewById(id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnRate;
      ImageView btnRate = rootView.findViewById(id);
      if (btnRate == null) {
        break missingId;
      }

      return new PartToolbarBinding((LinearLayout) rootView, btnAbout, btnBest, btnHelp, btnList,
          btnMore, btnRate);
    }
    // getResourceName maps the int id to its full name, so the message shows the resource entry
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
