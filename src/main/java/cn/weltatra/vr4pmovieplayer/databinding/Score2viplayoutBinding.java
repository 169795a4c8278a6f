/*
 * Binds the score2viplayout layout, a LinearLayout with two required children: a header text and a
 * ListView. inflate creates the tree, and bind checks both IDs and throws if either is absent.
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

/**
 * The type Score 2viplayout binding.
 */
public final class Score2viplayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DialogHead;

  /**
   * RecoveryVipDialogLayoutBinding uses the same ID name. Each binding looks it up in its own
   * layout, so each gets its own ListView instance.
   */
  @NonNull
  public final ListView sortTypeSelList;

  private Score2viplayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView DialogHead,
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
  public static Score2viplayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Score2viplayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.score2viplayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Score2viplayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If DialogHead is absent, the break happens before sortTypeSelList is searched, and the
      // message names DialogHead.
      id = R.id.DialogHead;
      TextView DialogHead = rootView.findViewById(R.id.DialogHead);
      if (DialogHead == null) {
        break missingId;
      }

      id = R.id.sortTypeSelList;
      ListView sortTypeSelList = rootView.findViewById(R.id.sortTypeSelList);
      if (sortTypeSelList == null) {
        break missingId;
      }

      return new Score2viplayoutBinding((LinearLayout) rootView, DialogHead, sortTypeSelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
