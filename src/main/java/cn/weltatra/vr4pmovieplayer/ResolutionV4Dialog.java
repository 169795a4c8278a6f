/*
 * Builds a centered two-button dialog from a day or a night layout and reports the result to
 * listeners set by the caller. The nested Builder keeps a positive and a negative listener.
 * create() wires each button to dismiss the dialog and then call its listener with BUTTON_POSITIVE
 * or BUTTON_NEGATIVE, and the back key takes the negative path. The window width comes from the
 * shorter side of the real display and is capped at 540dp.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class ResolutionV4Dialog extends Dialog {

    public ResolutionV4Dialog(Context context) {
        super(context);
    }

    public ResolutionV4Dialog(Context context, int theme) {
        super(context, theme);
    }

    protected ResolutionV4Dialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Listeners are read when a click happens, so they may be set before or after create().
     */
    public static class Builder {
        private final Activity context;
        private OnClickListener m_PositiveListener = null;
        private OnClickListener m_NegativeListener = null;
        public Builder(Activity context) {
            this.context = context;
        }

        public void setPositiveListener(OnClickListener listener) {
            m_PositiveListener = listener;
        }
        public void setNegativeListener(OnClickListener listener) {
            m_NegativeListener = listener;
        }

        /**
         * Returns the dialog without showing it. bNightMode only chooses the layout, and the same
         * view ids are looked up in either layout.
         */
        public ResolutionV4Dialog create(boolean bNightMode) {
            final ResolutionV4Dialog dialog = new ResolutionV4Dialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(bNightMode ? R.layout.resolution_dialog_night_layout : R.layout.resolution_dialog_layout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            TextView message = (TextView) layout.findViewById(R.id.DialogInfo);
            if(message != null)
            {
                // Message text is 11sp below 375dp width and 12sp otherwise. With no metrics, the
                // layout's own size is kept.
                DisplayMetrics outMetrics = JNIWrapper.GetMyMetrics(context);
                if(outMetrics != null) {
                    float screenWidthDP = (float)outMetrics.widthPixels / outMetrics.density;
                    if(screenWidthDP < 375)
                        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    else
                        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
            }

            Button PositiveBtn = (Button) layout.findViewById(R.id.PositiveBtn);
            Button NegativeBtn = (Button) layout.findViewById(R.id.NegativeBtn);

            if(PositiveBtn != null)
                PositiveBtn.setOnClickListener((View view) ->
                {
                    // Dismisses before notifying. An exception from the positive listener is
                    // logged, not rethrown.
                    dialog.dismiss();
                    if (m_PositiveListener != null) {
                        try {
                            m_PositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        catch (Exception e) {
                            Log.e("ResolutionV4Dialog", "Positive listener failed", e);
                        }
                    }
                });
            if(NegativeBtn != null)
                NegativeBtn.setOnClickListener((View view) ->
                {
                    dialog.dismiss();
                    if (m_NegativeListener != null) {
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        catch (Exception e) {

                        }
                    }
                });

            // Real metrics give the full screen size. Using the shorter side below makes the width
            // the same in portrait and landscape.
            DisplayManager displayManager = context.getSystemService(DisplayManager.class);
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            // The 540dp cap is converted to pixels through the screen density.
            final int MaxWidth = (int)(540 * JNIWrapper.GetMyMetrics(context).density);

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Takes 90% of the shorter side, then applies the cap. A 1080x2400 screen at density 3
            // gives 972 px, under the 1620 px cap. A 1600x2560 screen at density 2 gives 1440 px,
            // which is cut to 1080 px.
            lp.width = (Math.min(metrics.widthPixels, metrics.heightPixels)) * 90 / 100;
            lp.width = Math.min(lp.width, MaxWidth);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Because the dialog is not cancelable, touching outside does nothing. The key
            // listener below still gets the back key first and closes the dialog through the
            // negative path.
            dialog.setCancelable(false);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowScaleAnim);

            dialog.setOnKeyListener((di, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    di.dismiss();
                    if (m_NegativeListener != null) {
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        catch (Exception e) {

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
