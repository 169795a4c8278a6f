/*
 * Gives typed, non-null access to the views of the notification_control_video_layout resource: a
 * LinearLayout root with two text views, an icon and close, next, pause/play and previous buttons.
 * The inflate overloads inflate that layout without attaching it, optionally add it to the parent,
 * and hand the root to bind. bind resolves the seven children by ID in a fixed order and throws at
 * the first one absent. The constructor is private and called only from bind, so every field of an
 * instance is non-null.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class NotificationControlVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself, so this and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout BaseControlLayer;

  @NonNull
  public final TextView controlMainText;

  @NonNull
  public final TextView controlSubText;

  @NonNull
  public final ImageButton controlVideoClose;

  @NonNull
  public final ImageView controlVideoIcon;

  @NonNull
  public final ImageButton controlVideoNext;

  @NonNull
  public final ImageButton controlVideoPauseplay;

  @NonNull
  public final ImageButton controlVideoPrevious;

  private NotificationControlVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout BaseControlLayer, @NonNull TextView controlMainText,
      @NonNull TextView controlSubText, @NonNull ImageButton controlVideoClose,
      @NonNull ImageView controlVideoIcon, @NonNull ImageButton controlVideoNext,
      @NonNull ImageButton controlVideoPauseplay, @NonNull ImageButton controlVideoPrevious) {
    this.rootView = rootView;
    this.BaseControlLayer = BaseControlLayer;
    this.controlMainText = controlMainText;
    this.controlSubText = controlSubText;
    this.controlVideoClose = controlVideoClose;
    this.controlVideoIcon = controlVideoIcon;
    this.controlVideoNext = controlVideoNext;
    this.controlVideoPauseplay = controlVideoPauseplay;
    this.controlVideoPrevious = controlVideoPrevious;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationControlVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the caller must attach getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationControlVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, because inflate would then return the parent rather than
    // the layout root that bind expects; the parent is still passed so it can supply layout
    // params.
    View root = inflater.inflate(R.layout.notification_control_video_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationControlVideoLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      // Throws ClassCastException before any child lookup if the layout root is not a
      // LinearLayout.
      LinearLayout BaseControlLayer = (LinearLayout) rootView;

      // Only the first missing view is reported: with both control_sub_text and
      // control_video_pauseplay absent, the exception names control_sub_text.
      id = R.id.control_main_text;
      TextView controlMainText = rootView.findViewById(id);
      if (controlMainText == null) {
        break missingId;
      }

      id = R.id.control_sub_text;
      TextView controlSubText = rootView.findViewById(id);
      if (controlSubText == null) {
        break missingId;
      }

      id = R.id.control_video_close;
      ImageButton controlVideoClose = rootView.findViewById(id);
      if (controlVideoClose == null) {
        break missingId;
      }

      id = R.id.control_video_icon;
      ImageView controlVideoIcon = rootView.findViewById(id);
      if (controlVideoIcon == null) {
        break missingId;
      }

      id = R.id.control_video_next;
      ImageButton controlVideoNext = rootView.findViewById(id);
      if (controlVideoNext == null) {
        break missingId;
      }

      id = R.id.control_video_pauseplay;
      ImageButton controlVideoPauseplay = rootView.findViewById(id);
      if (controlVideoPauseplay == null) {
        break missingId;
      }

      id = R.id.control_video_previous;
      ImageButton controlVideoPrevious = rootView.findViewById(id);
      if (controlVideoPrevious == null) {
        break missingId;
      }

      return new NotificationControlVideoLayoutBinding((LinearLayout) rootView, BaseControlLayer,
          controlMainText, controlSubText, controlVideoClose, controlVideoIcon, controlVideoNext,
          controlVideoPauseplay, controlVideoPrevious);
    }
    // Reached only through a break, with id still holding the ID whose lookup failed;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
