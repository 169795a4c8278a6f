/*
 * Holds typed references into the base_needvip_dialog_night_layout tree: header text, DialogInfo,
 * DialogInfo2, and negative and positive buttons under a LinearLayout root. The inflate methods
 * inflate the layout and pass the root to bind; bind looks up all five children and only then
 * builds the binding through the private constructor. Unlike the other dialog bindings, the third
 * text is DialogInfo2, so a layout that has DialogInfo1 but no DialogInfo2 fails in bind.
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
public final class BaseNeedvipDialogNightLayoutBinding implements ViewBinding {
  /**
   * bind casts the root it gets to LinearLayout; any other root class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final TextView DialogInfo;

  @NonNull
  public final TextView DialogInfo2;

  @NonNull
  public final Button NegativeBtn;

  @NonNull
  public final Button PositiveBtn;

  private BaseNeedvipDialogNightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DialogHead, @NonNull TextView DialogInfo, @NonNull TextView DialogInfo2,
      @NonNull Button NegativeBtn, @NonNull Button PositiveBtn) {
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.DialogInfo = DialogInfo;
    this.DialogInfo2 = DialogInfo2;
    this.NegativeBtn = NegativeBtn;
    this.PositiveBtn = PositiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNeedvipDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no parent layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNeedvipDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attachment happens only through the addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.base_needvip_dialog_night_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNeedvipDialogNightLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first missing child leaves the block with id set to its resource id, and later children
    // go unchecked.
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

      // This lookup uses R.id.DialogInfo2; a view carrying only DialogInfo1 does not satisfy it.
      id = R.id.DialogInfo2;
      TextView DialogInfo2 = rootView.findViewById(id);
      if (DialogInfo2 == null) {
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

      return new BaseNeedvipDialogNightLayoutBinding((LinearLayout) rootView, DialogHead,
          DialogInfo, DialogInfo2, NegativeBtn, PositiveBtn);
    }
    // The reported name comes from the id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
