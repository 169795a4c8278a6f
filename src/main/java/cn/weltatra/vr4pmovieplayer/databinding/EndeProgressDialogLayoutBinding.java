/*
 * Binds ende_progress_dialog_layout: it inflates the layout or accepts an existing view, then
 * looks up the header text, info text and positive button by ID and holds them with the
 * LinearLayout root. Instances come only from bind, which throws on the first missing ID instead
 * of returning an incomplete binding.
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

public final class EndeProgressDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final TextView DialogInfo;

  @NonNull
  public final Button PositiveBtn;

  private EndeProgressDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DialogHead, @NonNull TextView DialogInfo, @NonNull Button PositiveBtn) {
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.DialogInfo = DialogInfo;
    this.PositiveBtn = PositiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndeProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndeProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ende_progress_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndeProgressDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      id = R.id.PositiveBtn;
      Button PositiveBtn = rootView.findViewById(id);
      if (PositiveBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a LinearLayout. Any other root type
      // fails here with a ClassCastException, even when all three children were found.
      return new EndeProgressDialogLayoutBinding((LinearLayout) rootView, DialogHead, DialogInfo,
          PositiveBtn);
    }
    // Reached only through a break. For instance, if DialogInfo is missing, id equals
    // R.id.DialogInfo, the message carries its resource name, and PositiveBtn is left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
