/*
 * Builds a centered, non-cancelable prompt with a positive and a negative button. Both buttons
 * dismiss the dialog, then call the optional listener stored on the Builder and read at click
 * time. The back key is treated like the negative button: it dismisses the dialog and calls the
 * negative listener. Any exception from either listener is swallowed after the dialog has closed.
 * The window width is 90% of the shorter screen side, capped at 540 dp.
 */
package cn.weltatra.vr4pmovieplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class BaseNeedVIPDialog extends Dialog {
    public BaseNeedVIPDialog(Context context) {
        super(context);
    }

    public BaseNeedVIPDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseNeedVIPDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private final Activity context;
        private DialogInterface.OnClickListener m_PositiveListener = null;
        private DialogInterface.OnClickListener m_NegativeListener = null;
        public Builder(Activity context) { this.context = context; }
        public void setPositiveListener(DialogInterface.OnClickListener listener) { m_PositiveListener = listener; }
        public void setNegativeListener(DialogInterface.OnClickListener listener) { m_NegativeListener = listener; }

        public BaseNeedVIPDialog create() {

            final BaseNeedVIPDialog dialog = new BaseNeedVIPDialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.base_needvip_dialog_night_layout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            Button btn = layout.findViewById(R.id.PositiveBtn);
            Button btn1 = layout.findViewById(R.id.NegativeBtn);
            if (btn != null) {
                // Dismissal happens before the listener, so the dialog closes even if the listener
                // throws.
                btn.setOnClickListener(view -> {
                    dialog.dismiss();
                    if (m_PositiveListener != null) {
                        try {
                            // Listeners get 1 for the positive button and BUTTON_NEGATIVE for the
                            // negative button and back key, so one shared listener can tell the
                            // cases apart by that argument.
                            m_PositiveListener.onClick(dialog, 1);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
            if (btn1 != null) {
                btn1.setOnClickListener(view -> {
                    dialog.dismiss();
                    if (m_NegativeListener != null) {
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }

            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            DisplayMetrics dm = new DisplayMetrics();
            display.getRealMetrics(dm);

            float density = JNIWrapper.GetMyMetrics(context).density;
            int maxWidthPixel = (int)(540*density);//最大宽度

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Uses the shorter side so the width is the same in both orientations. For 1080x2400
            // at density 3: 972 px, under the 1620 cap.
            params.width = Math.min(dm.widthPixels, dm.heightPixels) * 90/100;//宽度
            params.width = Math.min(params.width, maxWidthPixel);//不能超过这个值
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so Android's default back handling does not close it. The key
            // listener below handles back itself, so the negative listener runs.
            dialog.setCancelable(false);

            dialog.getWindow().setWindowAnimations(R.style.dialogWindowScaleAnim);

            // Returning true for back consumes the event. Other keys return false and keep their
            // default handling.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog1.dismiss();
                    if (m_NegativeListener != null) {
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } catch (Exception ignored) {
                        }
                    }
                    return true;
                }
                return false;
            });

            return dialog;
        }
    }
}
