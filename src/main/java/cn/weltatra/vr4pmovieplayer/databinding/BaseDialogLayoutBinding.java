/*
 * Wraps an inflated base_dialog_layout tree and keeps typed references to its header text, two
 * info texts and its negative and positive buttons. Either inflate method inflates the layout and
 * hands the root to bind, which can also be called on a tree the caller already has. bind finds
 * every child before the private constructor runs, so each public field is set once and is never
 * null.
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
public final class BaseDialogLayoutBinding implements ViewBinding {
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

  private BaseDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView DialogHead,
      @NonNull TextView DialogInfo, @NonNull TextView DialogInfo1, @NonNull Button NegativeBtn,
      @NonNull Button PositiveBtn) {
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
  public static BaseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no parent layout params to give the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the add happens below;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.base_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null leaves the block, so only the first absent
    // view is named even when several are missing.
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

      return new BaseDialogLayoutBinding((LinearLayout) rootView, DialogHead, DialogInfo,
          DialogInfo1, NegativeBtn, PositiveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
