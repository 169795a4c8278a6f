/*
 * Binds the time_close_dialog_night_layout resource. Its root LinearLayout holds a ListView, two
 * TextViews for text and warning, a heading TextView and a plain View. The inflate overloads
 * create the tree and pass it to bind, which resolves five child IDs and builds the binding.
 * TimeToClose is not looked up: it is taken from the root itself, so TimeToClose and getRoot()
 * return the same LinearLayout object.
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

public final class TimeCloseDialogNightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind fills it from the root rather than by ID
   * lookup.
   */
  @NonNull
  public final LinearLayout TimeToClose;

  @NonNull
  public final ListView TimeToCloseListView;

  @NonNull
  public final TextView TimeToCloseText;

  /**
   * Typed as plain View, so the layout may put any widget under this ID.
   */
  @NonNull
  public final View TimeToCloseView;

  @NonNull
  public final TextView TimeToCloseWarning;

  @NonNull
  public final TextView VideoListSelHead;

  private TimeCloseDialogNightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout TimeToClose, @NonNull ListView TimeToCloseListView,
      @NonNull TextView TimeToCloseText, @NonNull View TimeToCloseView,
      @NonNull TextView TimeToCloseWarning, @NonNull TextView VideoListSelHead) {
    this.rootView = rootView;
    this.TimeToClose = TimeToClose;
    this.TimeToCloseListView = TimeToCloseListView;
    this.TimeToCloseText = TimeToCloseText;
    this.TimeToCloseView = TimeToCloseView;
    this.TimeToCloseWarning = TimeToCloseWarning;
    this.VideoListSelHead = VideoListSelHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCloseDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCloseDialogNightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step, and attachToParent
    // true with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.time_close_dialog_night_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCloseDialogNightLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root is reused for TimeToClose instead of being searched by ID, so no ID is checked
      // for it; if the root is not a LinearLayout, this cast throws ClassCastException before any
      // lookup runs.
      LinearLayout TimeToClose = (LinearLayout) rootView;

      id = R.id.TimeToCloseListView;
      ListView TimeToCloseListView = rootView.findViewById(id);
      if (TimeToCloseListView == null) {
        break missingId;
      }

      id = R.id.TimeToCloseText;
      TextView TimeToCloseText = rootView.findViewById(id);
      if (TimeToCloseText == null) {
        break missingId;
      }

      id = R.id.TimeToCloseView;
      // Because the declared type is View, any view under this ID is accepted, so this lookup can
      // fail only by returning null.
      View TimeToCloseView = rootView.findViewById(id);
      if (TimeToCloseView == null) {
        break missingId;
      }

      id = R.id.TimeToCloseWarning;
      TextView TimeToCloseWarning = rootView.findViewById(id);
      if (TimeToCloseWarning == null) {
        break missingId;
      }

      // Last lookup; if any earlier one was null, control has already left the block with id set
      // to that earlier ID.
      id = R.id.VideoListSelHead;
      TextView VideoListSelHead = rootView.findViewById(id);
      if (VideoListSelHead == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the same object as TimeToClose.
      return new TimeCloseDialogNightLayoutBinding((LinearLayout) rootView, TimeToClose,
          TimeToCloseListView, TimeToCloseText, TimeToCloseView, TimeToCloseWarning,
          VideoListSelHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
