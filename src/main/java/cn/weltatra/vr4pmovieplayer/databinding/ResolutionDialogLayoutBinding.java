/*
 * Binds the resolution dialog layout, which holds a header, an info text, and negative and
 * positive buttons. The constructor is private, so an instance can only come from bind, which
 * guarantees every field is non-null. inflate builds the tree first and then calls bind.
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
 * The type Resolution dialog layout binding.
 */
public final class ResolutionDialogLayoutBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the inflated tree; it is the view that inflate adds to a parent
   * when asked to attach.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final TextView DialogInfo;

  @NonNull
  public final Button NegativeBtn;

  @NonNull
  public final Button PositiveBtn;

  private ResolutionDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DialogHead, @NonNull TextView DialogInfo, @NonNull Button NegativeBtn,
      @NonNull Button PositiveBtn) {
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.DialogInfo = DialogInfo;
    this.NegativeBtn = NegativeBtn;
    this.PositiveBtn = PositiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResolutionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent, leaving the caller to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResolutionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so it returns the inflated root itself, which bind can
    // then cast.
    View root = inflater.inflate(R.layout.resolution_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResolutionDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup so the error path can name whichever lookup
      // failed. If an assignment moved after its lookup, the message would report the previous ID
      // instead.
      id = R.id.DialogHead;
      TextView DialogHead = rootView.findViewById(R.id.DialogHead);
      if (DialogHead == null) {
        break missingId;
      }

      id = R.id.DialogInfo;
      TextView DialogInfo = rootView.findViewById(R.id.DialogInfo);
      if (DialogInfo == null) {
        break missingId;
      }

      id = R.id.NegativeBtn;
      Button NegativeBtn = rootView.findViewById(R.id.NegativeBtn);
      if (NegativeBtn == null) {
        break missingId;
      }

      id = R.id.PositiveBtn;
      Button PositiveBtn = rootView.findViewById(R.id.PositiveBtn);
      if (PositiveBtn == null) {
        break missingId;
      }

      return new ResolutionDialogLayoutBinding((LinearLayout) rootView, DialogHead, DialogInfo,
          NegativeBtn, PositiveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
