/*
 * Gives typed, non-null access to the views of the notification_control_ftp_layout resource: a
 * LinearLayout root holding a close button, two text views and an icon. Both inflate overloads
 * inflate that layout unattached, add it to the parent if asked, and pass the root to bind. bind
 * resolves each child by ID and throws if one is absent. The private constructor is reached only
 * through bind, so an instance exists only when every field was found.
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

public final class NotificationControlFtpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind casts the root view itself instead of searching for a child with
   * this ID.
   */
  @NonNull
  public final LinearLayout BaseControlLayer;

  @NonNull
  public final ImageButton controlFtpClose;

  @NonNull
  public final TextView controlMainText;

  @NonNull
  public final TextView controlSubText;

  @NonNull
  public final ImageView controlVideoIcon;

  private NotificationControlFtpLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout BaseControlLayer, @NonNull ImageButton controlFtpClose,
      @NonNull TextView controlMainText, @NonNull TextView controlSubText,
      @NonNull ImageView controlVideoIcon) {
    this.rootView = rootView;
    this.BaseControlLayer = BaseControlLayer;
    this.controlFtpClose = controlFtpClose;
    this.controlMainText = controlMainText;
    this.controlSubText = controlSubText;
    this.controlVideoIcon = controlVideoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationControlFtpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationControlFtpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would make inflate return the parent instead of the layout root, which bind
    // needs, so attachment is done by hand afterwards.
    View root = inflater.inflate(R.layout.notification_control_ftp_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationControlFtpLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      LinearLayout BaseControlLayer = (LinearLayout) rootView;

      // Lookups run in a fixed order and stop at the first miss, so if both the close button and
      // the icon were absent, only control_ftp_close would be named.
      id = R.id.control_ftp_close;
      ImageButton controlFtpClose = rootView.findViewById(id);
      if (controlFtpClose == null) {
        break missingId;
      }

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

      id = R.id.control_video_icon;
      ImageView controlVideoIcon = rootView.findViewById(id);
      if (controlVideoIcon == null) {
        break missingId;
      }

      return new NotificationControlFtpLayoutBinding((LinearLayout) rootView, BaseControlLayer,
          controlFtpClose, controlMainText, controlSubText, controlVideoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
