/*
 * Binds the paytypesellayout resource, a LinearLayout holding a header TextView and a ListView, to
 * typed fields. inflate builds the view tree unattached and hands it to bind. bind finds both
 * children by ID and throws a NullPointerException naming the first one missing. Construction goes
 * only through bind.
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

public final class PaytypesellayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final ListView sortTypeSelList;

  private PaytypesellayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView DialogHead,
      @NonNull ListView sortTypeSelList) {
    this.rootView = rootView;
    this.DialogHead = DialogHead;
    this.sortTypeSelList = sortTypeSelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaytypesellayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaytypesellayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind needs;
    // attachment follows by hand.
    View root = inflater.inflate(R.layout.paytypesellayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaytypesellayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.DialogHead;
      TextView DialogHead = rootView.findViewById(id);
      if (DialogHead == null) {
        break missingId;
      }

      id = R.id.sortTypeSelList;
      ListView sortTypeSelList = rootView.findViewById(id);
      if (sortTypeSelList == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root that is not a LinearLayout fails
      // with ClassCastException only once both children were found.
      return new PaytypesellayoutBinding((LinearLayout) rootView, DialogHead, sortTypeSelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
