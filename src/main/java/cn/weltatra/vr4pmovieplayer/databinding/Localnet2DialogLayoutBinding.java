/*
 * Wraps the localnet2_dialog_layout layout, exposing its LinearLayout root, two text views, two
 * edit texts and two buttons. Each field is named after its app resource id. Both inflate
 * overloads build the tree and pass it to bind. bind resolves the six children in a fixed order
 * and throws for the first one missing, so a returned binding always holds all seven views.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class Localnet2DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final TextView DialogInfo;

  /**
   * Held as EditText, so the view under this id must be an EditText; bind's typed lookup otherwise
   * throws ClassCastException.
   */
  @NonNull
  public final EditText LocalNetPassword;

  @NonNull
  public final EditText LocalNetUserName;

  @NonNull
  public final Button NegativeBtn;

  @NonNull
  public final Button PositiveBtn;

  private Localnet2DialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DialogHead, @NonNull TextView DialogInfo,
      @NonNull EditText LocalNetPassword, @NonNull EditText LocalNetUserName,
      @NonNull Button NegativeBtn, @NonNull Button PositiveBtn) {
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.DialogInfo = DialogInfo;
    this.LocalNetPassword = LocalNetPassword;
    this.LocalNetUserName = LocalNetUserName;
    this.NegativeBtn = NegativeBtn;
    this.PositiveBtn = PositiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Localnet2DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent, no attachment, default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Localnet2DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout params; the root is added below at
    // most once, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.localnet2_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Localnet2DialogLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Lookups run DialogHead, DialogInfo, LocalNetPassword, LocalNetUserName, NegativeBtn,
    // PositiveBtn, with id updated before each. If the two text views and LocalNetPassword resolve
    // but LocalNetUserName is missing, id is R.id.LocalNetUserName and neither button is searched.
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

      id = R.id.LocalNetPassword;
      EditText LocalNetPassword = rootView.findViewById(R.id.LocalNetPassword);
      if (LocalNetPassword == null) {
        break missingId;
      }

      id = R.id.LocalNetUserName;
      EditText LocalNetUserName = rootView.findViewById(R.id.LocalNetUserName);
      if (LocalNetUserName == null) {
        break missingId;
      }

      id = R.id.NegativeBtn;
      // The buttons are looked up last, so a missing button is reported only after all four text
      // and edit views were found.
      Button NegativeBtn = rootView.findViewById(R.id.NegativeBtn);
      if (NegativeBtn == null) {
        break missingId;
      }

      id = R.id.PositiveBtn;
      Button PositiveBtn = rootView.findViewById(R.id.PositiveBtn);
      if (PositiveBtn == null) {
        break missingId;
      }

      // All six children must be present and the root must be a LinearLayout; otherwise the cast
      // throws ClassCastException before the binding is built.
      return new Localnet2DialogLayoutBinding((LinearLayout) rootView, DialogHead, DialogInfo,
          LocalNetPassword, LocalNetUserName, NegativeBtn, PositiveBtn);
    }
    // Resolves the failing id to its resource name so the exception identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
