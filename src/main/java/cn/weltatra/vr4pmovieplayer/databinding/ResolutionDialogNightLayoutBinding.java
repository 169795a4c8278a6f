/*
 * Binds the night-styled resolution dialog layout from resolution_dialog_night_layout. It exposes
 * the same four fields, under the same IDs, as ResolutionDialogLayoutBinding. Code that reads
 * DialogHead, DialogInfo, NegativeBtn and PositiveBtn can treat both bindings' fields alike. The
 * two classes share no common type besides ViewBinding.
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
 * The type Resolution dialog night layout binding.
 */
public final class ResolutionDialogNightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final TextView DialogInfo;

  /**
   * NegativeBtn and PositiveBtn are plain Buttons; bind only checks that they exist and attaches
   * no listeners, leaving click handling to the caller.
   */
  @NonNull
  public final Button NegativeBtn;

  @NonNull
  public final Button PositiveBtn;

  private ResolutionDialogNightLayoutBinding(@NonNull LinearLayout rootView,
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
  public static ResolutionDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResolutionDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.id is shared across layouts, so the four IDs can still compile even if this layout file
    // drops one of them. Such a layout then fails here at bind time.
    View root = inflater.inflate(R.layout.resolution_dialog_night_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResolutionDialogNightLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Reached only after all four lookups returned non-null, so the constructor receives no
      // nulls.
      return new ResolutionDialogNightLayoutBinding((LinearLayout) rootView, DialogHead, DialogInfo,
          NegativeBtn, PositiveBtn);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
