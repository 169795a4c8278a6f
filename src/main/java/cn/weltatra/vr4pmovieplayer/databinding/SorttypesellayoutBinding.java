/*
 * Binds the sorttypesellayout resource: two RadioButtons, a RadioGroup and a ListView under a root
 * LinearLayout. The inflate overloads create the tree and delegate to bind. bind checks the four
 * IDs in order and returns a binding only when every one resolves. The buttons are held apart from
 * the group, so callers can work through the group's checked state or through each button
 * directly.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class SorttypesellayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton asc;

  @NonNull
  public final RadioButton desc;

  @NonNull
  public final RadioGroup sortAscDesc;

  @NonNull
  public final ListView sortTypeSelList;

  private SorttypesellayoutBinding(@NonNull LinearLayout rootView, @NonNull RadioButton asc,
      @NonNull RadioButton desc, @NonNull RadioGroup sortAscDesc,
      @NonNull ListView sortTypeSelList) {
    this.rootView = rootView;
    this.asc = asc;
    this.desc = desc;
    this.sortAscDesc = sortAscDesc;
    this.sortTypeSelList = sortTypeSelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SorttypesellayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SorttypesellayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params for that
    // parent's type; attaching is left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sorttypesellayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SorttypesellayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    // Lookups run in the order asc, desc, sortAscDesc, sortTypeSelList; if several are missing,
    // only the first in this order is named in the exception.
    missingId: {
      id = R.id.asc;
      RadioButton asc = rootView.findViewById(id);
      if (asc == null) {
        break missingId;
      }

      id = R.id.desc;
      RadioButton desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.sortAscDesc;
      // findViewById searches the whole subtree, so this view need not be a direct child of the
      // root; a view under this ID of another type throws ClassCastException.
      RadioGroup sortAscDesc = rootView.findViewById(id);
      if (sortAscDesc == null) {
        break missingId;
      }

      id = R.id.sortTypeSelList;
      ListView sortTypeSelList = rootView.findViewById(id);
      if (sortTypeSelList == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new SorttypesellayoutBinding((LinearLayout) rootView, asc, desc, sortAscDesc,
          sortTypeSelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
