/*
 * Binds the give5star_dialog_layout tree: a LinearLayout root holding three text views and three
 * buttons, exposed as final public fields. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated root to bind. Every path ends in bind, which
 * resolves the six children in declaration order and hands them to the private constructor. A
 * binding exists only once all six views are found.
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
 * The binding class for {@code give5star_dialog_layout.xml}.
 */
public final class Give5starDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@code @+id/DialogHead}.
   */
  @NonNull
  public final TextView DialogHead;

  /**
   * {@code @+id/DialogInfo}.
   */
  @NonNull
  public final TextView DialogInfo;

  /**
   * {@code @+id/DialogInfo1}.
   */
  @NonNull
  public final TextView DialogInfo1;

  /**
   * {@code @+id/NegativeBtn}.
   */
  @NonNull
  public final Button NegativeBtn;

  /**
   * {@code @+id/PositiveBtn0}.
   */
  @NonNull
  public final Button PositiveBtn0;

  /**
   * {@code @+id/PositiveBtn1}.
   */
  @NonNull
  public final Button PositiveBtn1;

  private Give5starDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DialogHead, @NonNull TextView DialogInfo, @NonNull TextView DialogInfo1,
      @NonNull Button NegativeBtn, @NonNull Button PositiveBtn0, @NonNull Button PositiveBtn1) {
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.DialogInfo = DialogInfo;
    this.DialogInfo1 = DialogInfo1;
    this.NegativeBtn = NegativeBtn;
    this.PositiveBtn0 = PositiveBtn0;
    this.PositiveBtn1 = PositiveBtn1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Give5starDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so layout
    // attributes on the root element are dropped. Pass the future container to the three-argument
    // form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Give5starDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.give5star_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Give5starDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID left in id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if DialogInfo1 is
      // absent, DialogHead and DialogInfo are found and id is left at R.id.DialogInfo1. The
      // message names that ID alone, even if later buttons are missing too.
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

      id = R.id.PositiveBtn0;
      Button PositiveBtn0 = rootView.findViewById(id);
      if (PositiveBtn0 == null) {
        break missingId;
      }

      id = R.id.PositiveBtn1;
      Button PositiveBtn1 = rootView.findViewById(id);
      if (PositiveBtn1 == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; otherwise it throws
      // ClassCastException rather than the missing-view error.
      return new Give5starDialogLayoutBinding((LinearLayout) rootView, DialogHead, DialogInfo,
          DialogInfo1, NegativeBtn, PositiveBtn0, PositiveBtn1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
