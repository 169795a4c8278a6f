/*
 * Gives typed access to the views of the settingproplayout resource: a root LinearLayout with a
 * heading TextView and a ListView. Both inflate overloads build the view tree and pass it to bind.
 * bind can also wrap a tree that already exists. It looks up each child by ID once, so callers use
 * the fields instead of repeated lookups.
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

public final class SettingproplayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  @NonNull
  public final ListView sortTypeSelList;

  private SettingproplayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView DialogHead,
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
  public static SettingproplayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingproplayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params suited to the parent's type
    // without attaching; the attach happens below only on request. With attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.settingproplayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingproplayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups have already succeeded.
      return new SettingproplayoutBinding((LinearLayout) rootView, DialogHead, sortTypeSelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
