/*
 * Binds the seven views of android_fileopen_dialog_layout, whose root is a LinearLayout, to final
 * fields. Both inflate overloads end in bind, which looks up each id in order and throws
 * NullPointerException naming the first one absent, so an instance exists only when every field is
 * non-null.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

public final class AndroidFileopenDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton PayV4VIP;

  @NonNull
  public final TextView PayV4VIPText;

  @NonNull
  public final TextView ScreenTypeSelHead;

  @NonNull
  public final TextView TVTextDetail2;

  @NonNull
  public final TextView TVTextDetail3;

  @NonNull
  public final TextView TVTextDetail4;

  /**
   * This is the framework android.widget.Switch, so the layout must use that class or a subclass
   * for this id, or bind throws ClassCastException.
   */
  @NonNull
  public final Switch mainSettingOpenvideofileSwitch;

  /**
   * Reached only from bind; the argument order there must match this parameter list, since six
   * neighbouring parameters are TextView or ImageButton and a swap would still compile.
   */
  private AndroidFileopenDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton PayV4VIP, @NonNull TextView PayV4VIPText,
      @NonNull TextView ScreenTypeSelHead, @NonNull TextView TVTextDetail2,
      @NonNull TextView TVTextDetail3, @NonNull TextView TVTextDetail4,
      @NonNull Switch mainSettingOpenvideofileSwitch) {
    this.rootView = rootView;
    this.PayV4VIP = PayV4VIP;
    this.PayV4VIPText = PayV4VIPText;
    this.ScreenTypeSelHead = ScreenTypeSelHead;
    this.TVTextDetail2 = TVTextDetail2;
    this.TVTextDetail3 = TVTextDetail3;
    this.TVTextDetail4 = TVTextDetail4;
    this.mainSettingOpenvideofileSwitch = mainSettingOpenvideofileSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AndroidFileopenDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AndroidFileopenDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root out of parent during inflation, so bind gets the layout root rather
    // than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.android_fileopen_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AndroidFileopenDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.PayV4VIP;
      ImageButton PayV4VIP = rootView.findViewById(id);
      if (PayV4VIP == null) {
        break missingId;
      }

      id = R.id.PayV4VIPText;
      TextView PayV4VIPText = rootView.findViewById(id);
      if (PayV4VIPText == null) {
        break missingId;
      }

      id = R.id.ScreenTypeSelHead;
      TextView ScreenTypeSelHead = rootView.findViewById(id);
      if (ScreenTypeSelHead == null) {
        break missingId;
      }

      id = R.id.TVTextDetail2;
      TextView TVTextDetail2 = rootView.findViewById(id);
      if (TVTextDetail2 == null) {
        break missingId;
      }

      id = R.id.TVTextDetail3;
      TextView TVTextDetail3 = rootView.findViewById(id);
      if (TVTextDetail3 == null) {
        break missingId;
      }

      id = R.id.TVTextDetail4;
      TextView TVTextDetail4 = rootView.findViewById(id);
      if (TVTextDetail4 == null) {
        break missingId;
      }

      // The resource name mainSetting_openvideofile_switch maps to the field
      // mainSettingOpenvideofileSwitch.
      id = R.id.mainSetting_openvideofile_switch;
      Switch mainSettingOpenvideofileSwitch = rootView.findViewById(id);
      if (mainSettingOpenvideofileSwitch == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new AndroidFileopenDialogLayoutBinding((LinearLayout) rootView, PayV4VIP, PayV4VIPText,
          ScreenTypeSelHead, TVTextDetail2, TVTextDetail3, TVTextDetail4,
          mainSettingOpenvideofileSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if TVTextDetail3 is the first id not found, the message is "Missing required
    // view with ID: cn.weltatra.vr4pmovieplayer:id/TVTextDetail3".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
