/*
 * Binds screen_dialog_layout, which exposes eight required children: three text views, a
 * RadioGroup, three RadioButtons named lcd, oled and unknown, and a Switch. inflate builds the
 * tree and passes its root to bind. bind checks the eight IDs one by one in field declaration
 * order. It builds the binding only when all eight are present. Field names follow the IDs, except
 * screentype_showhelpinfo, which becomes screentypeShowhelpinfo.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * The type Screen dialog layout binding.
 */
public final class ScreenDialogLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout, and all eight children are found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ManualSelectScreenInfo2;

  /**
   * bind only checks that views exist; whether lcd, oled and unknown sit inside this group depends
   * on the layout and is not checked here.
   */
  @NonNull
  public final RadioGroup ScreenTypeRadioGroup2;

  @NonNull
  public final TextView ScreenTypeSelHead;

  @NonNull
  public final RadioButton lcd;

  @NonNull
  public final RadioButton oled;

  @NonNull
  public final TextView screentypeShowhelpinfo;

  @NonNull
  public final RadioButton unknown;

  @NonNull
  public final Switch useForceManualSelectScreenType2;

  private ScreenDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ManualSelectScreenInfo2, @NonNull RadioGroup ScreenTypeRadioGroup2,
      @NonNull TextView ScreenTypeSelHead, @NonNull RadioButton lcd, @NonNull RadioButton oled,
      @NonNull TextView screentypeShowhelpinfo, @NonNull RadioButton unknown,
      @NonNull Switch useForceManualSelectScreenType2) {
    this.rootView = rootView;
    this.ManualSelectScreenInfo2 = ManualSelectScreenInfo2;
    this.ScreenTypeRadioGroup2 = ScreenTypeRadioGroup2;
    this.ScreenTypeSelHead = ScreenTypeSelHead;
    this.lcd = lcd;
    this.oled = oled;
    this.screentypeShowhelpinfo = screentypeShowhelpinfo;
    this.unknown = unknown;
    this.useForceManualSelectScreenType2 = useForceManualSelectScreenType2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With eight lookups, the first missing view in this order is the one reported. For example,
    // if lcd and unknown are both absent, only lcd is reported and the later lookups never run.
    missingId: {
      id = R.id.ManualSelectScreenInfo2;
      TextView ManualSelectScreenInfo2 = rootView.findViewById(R.id.ManualSelectScreenInfo2);
      if (ManualSelectScreenInfo2 == null) {
        break missingId;
      }

      id = R.id.ScreenTypeRadioGroup2;
      RadioGroup ScreenTypeRadioGroup2 = rootView.findViewById(R.id.ScreenTypeRadioGroup2);
      if (ScreenTypeRadioGroup2 == null) {
        break missingId;
      }

      id = R.id.ScreenTypeSelHead;
      TextView ScreenTypeSelHead = rootView.findViewById(R.id.ScreenTypeSelHead);
      if (ScreenTypeSelHead == null) {
        break missingId;
      }

      id = R.id.lcd;
      RadioButton lcd = rootView.findViewById(R.id.lcd);
      if (lcd == null) {
        break missingId;
      }

      id = R.id.oled;
      RadioButton oled = rootView.findViewById(R.id.oled);
      if (oled == null) {
        break missingId;
      }

      // The resource ID keeps its underscore while the field drops it, so searching layout files
      // for the field name will not find this view.
      id = R.id.screentype_showhelpinfo;
      TextView screentypeShowhelpinfo = rootView.findViewById(R.id.screentype_showhelpinfo);
      if (screentypeShowhelpinfo == null) {
        break missingId;
      }

      id = R.id.unknown;
      RadioButton unknown = rootView.findViewById(R.id.unknown);
      if (unknown == null) {
        break missingId;
      }

      id = R.id.useForceManualSelectScreenType2;
      // Assigning to Switch casts the found view, so a view of another class with this ID throws
      // ClassCastException here instead of taking the missing-ID path.
      Switch useForceManualSelectScreenType2 = rootView.findViewById(R.id.useForceManualSelectScreenType2);
      if (useForceManualSelectScreenType2 == null) {
        break missingId;
      }

      // The constructor takes nine arguments: the root, then the eight views in lookup order.
      return new ScreenDialogLayoutBinding((LinearLayout) rootView, ManualSelectScreenInfo2,
          ScreenTypeRadioGroup2, ScreenTypeSelHead, lcd, oled, screentypeShowhelpinfo, unknown,
          useForceManualSelectScreenType2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
