/*
 * Binds the dialog_finish layout: a RelativeLayout root with three text buttons, btnMain, btnMore
 * and btnRate, and a LinearLayout ll. ActivityModBinding builds one of these over its included
 * dialogFinish view, so the checks in bind also run whenever that activity binding is built, and a
 * missing button here makes the outer bind fail too.
 */
package mods.parkour.mcpemaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mods.parkour.mcpemaps.R;

public final class DialogFinishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnMain;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final TextView btnRate;

  @NonNull
  public final LinearLayout ll;

  private DialogFinishBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnMain,
      @NonNull TextView btnMore, @NonNull TextView btnRate, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.btnMain = btnMain;
    this.btnMore = btnMore;
    this.btnRate = btnRate;
    this.ll = ll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the root's layout params still come from parent.
    // It is added only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinishBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named after the block.
    int id;
    // Checks follow field order btnMain, btnMore, btnRate, ll. A tree missing both btnMore and ll
    // reports btnMore, the first one hit.
    missingId: {
      id = R.id.btnMain;
      TextView btnMain = rootView.findViewById(id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btnMore;
      TextView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnRate;
      TextView btnRate = rootView.findViewById(id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      return new DialogFinishBinding((RelativeLayout) rootView, btnMain, btnMore, btnRate, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
