/*
 * Binds the recovery_vip_dialog_layout view tree, exposing a header text, a second text and a
 * ListView named sortTypeSelList. bind checks the three IDs in that order. It either returns a
 * full binding or throws naming the first absent ID.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * The type Recovery vip dialog layout binding.
 */
public final class RecoveryVipDialogLayoutBinding implements ViewBinding {
  /**
   * Set once in the constructor and never reassigned; getRoot hands out this same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final TextView DialogInfoRed;

  @NonNull
  public final ListView sortTypeSelList;

  private RecoveryVipDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DialogHead, @NonNull TextView DialogInfoRed,
      @NonNull ListView sortTypeSelList) {
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.DialogInfoRed = DialogInfoRed;
    this.sortTypeSelList = sortTypeSelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveryVipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveryVipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even when attachToParent is false, lets the inflater build layout
    // params for that parent type from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.recovery_vip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveryVipDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.DialogHead;
      TextView DialogHead = rootView.findViewById(R.id.DialogHead);
      if (DialogHead == null) {
        break missingId;
      }

      id = R.id.DialogInfoRed;
      TextView DialogInfoRed = rootView.findViewById(R.id.DialogInfoRed);
      if (DialogInfoRed == null) {
        break missingId;
      }

      // Score2viplayoutBinding looks up the same sortTypeSelList ID. findViewById returns the
      // first match in the tree, so only one such view per layout is reachable here.
      id = R.id.sortTypeSelList;
      ListView sortTypeSelList = rootView.findViewById(R.id.sortTypeSelList);
      if (sortTypeSelList == null) {
        break missingId;
      }

      return new RecoveryVipDialogLayoutBinding((LinearLayout) rootView, DialogHead, DialogInfoRed,
          sortTypeSelList);
    }
    // Reached only by a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
