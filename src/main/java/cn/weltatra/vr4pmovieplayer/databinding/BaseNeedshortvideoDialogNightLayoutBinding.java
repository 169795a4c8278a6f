/*
 * Gives typed access to the base_needshortvideo_dialog_night_layout tree: header text, two info
 * texts, and negative and positive buttons under a LinearLayout root. inflate builds the tree and
 * passes it to bind; bind alone looks up children and throws if any is absent. A successful call
 * returns a new binding whose fields all point into the given tree, and the binding itself holds
 * no other state.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * @noinspection ALL
 */
public final class BaseNeedshortvideoDialogNightLayoutBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind casts its argument to LinearLayout, so a different root class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final TextView DialogInfo;

  @NonNull
  public final TextView DialogInfo1;

  @NonNull
  public final Button NegativeBtn;

  @NonNull
  public final Button PositiveBtn;

  private BaseNeedshortvideoDialogNightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DialogHead, @NonNull TextView DialogInfo, @NonNull TextView DialogInfo1,
      @NonNull Button NegativeBtn, @NonNull Button PositiveBtn) {
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.DialogInfo = DialogInfo;
    this.DialogInfo1 = DialogInfo1;
    this.NegativeBtn = NegativeBtn;
    this.PositiveBtn = PositiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNeedshortvideoDialogNightLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNeedshortvideoDialogNightLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when a parent is passed; attaching is left to the addView below so
    // that bind always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.base_needshortvideo_dialog_night_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNeedshortvideoDialogNightLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order of lookups decides which id is reported: with DialogInfo and NegativeBtn both absent,
    // the message names DialogInfo only.
    missingId: {
      id = R.id.DialogHead;
      TextView DialogHead = rootView.findViewById(id);
      if (DialogHead == null) {
        break missingId;
      }

      id = R.id.DialogInfo;
      TextView DialogInfo = rootView.findViewById(id);
      if (DialogInfo == null) {
        break missingId;
      }

      id = R.id.DialogInfo1;
      TextView DialogInfo1 = rootView.findViewById(id);
      if (DialogInfo1 == null) {
        break missingId;
      }

      id = R.id.NegativeBtn;
      Button NegativeBtn = rootView.findViewById(id);
      if (NegativeBtn == null) {
        break missingId;
      }

      id = R.id.PositiveBtn;
      Button PositiveBtn = rootView.findViewById(id);
      if (PositiveBtn == null) {
        break missingId;
      }

      return new BaseNeedshortvideoDialogNightLayoutBinding((LinearLayout) rootView, DialogHead,
          DialogInfo, DialogInfo1, NegativeBtn, PositiveBtn);
    }
    // getResourceName gives the package:type/entry form of the id that failed, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
