/*
 * Binds the storage_permission_dialog_layout resource. Its root LinearLayout holds a heading, two
 * info TextViews, and a negative and a positive Button. Callers get a binding from one of the
 * inflate overloads, which pass the new tree to bind, or call bind on an existing tree. bind
 * resolves all five IDs before constructing, so a returned binding never holds a null field.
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

public final class StoragePermissionDialogLayoutBinding implements ViewBinding {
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

  private StoragePermissionDialogLayoutBinding(@NonNull LinearLayout rootView,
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
  public static StoragePermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoragePermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; the view is attached
    // separately below, and attachToParent true with a null parent throws NullPointerException in
    // addView.
    View root = inflater.inflate(R.layout.storage_permission_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoragePermissionDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    // The labeled block ends either by returning the binding or by a break; code after it runs
    // only on a break, when id holds the ID whose lookup came back null. For example, if
    // DialogInfo1 is absent, the first two lookups pass, id is R.id.DialogInfo1 at the break, and
    // the message names that entry.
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

      // The root cast needs a LinearLayout root; any other type throws ClassCastException even
      // though all five children were found.
      return new StoragePermissionDialogLayoutBinding((LinearLayout) rootView, DialogHead,
          DialogInfo, DialogInfo1, NegativeBtn, PositiveBtn);
    }
    // getResourceName turns the integer ID into a package:type/entry string for the message; if
    // the ID is not in the resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
