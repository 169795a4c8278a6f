/*
 * Builds a centered, non-cancelable prompt with a positive and a negative button. Callers give
 * optional DialogInterface listeners to the Builder. The click lambdas read those builder fields
 * at click time, so a listener set after create but before the click is still used. Text size
 * adapts to the screen width in dp. The window width is 90% of the shorter screen side, capped at
 * 540 dp.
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
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class BaseNeedShortPlayerDialog extends Dialog {
    public BaseNeedShortPlayerDialog(Context context) {
        super(context);
    }

    public BaseNeedShortPlayerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseNeedShortPlayerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private final Activity context;
        /**
         * Null means the button only dismisses the dialog.
         */
        private DialogInterface.OnClickListener m_PositiveListener = null;
        private DialogInterface.OnClickListener m_NegativeListener = null;
        public Builder(Activity context) { this.context = context; }
        public void setPositiveListener(DialogInterface.OnClickListener listener) { m_PositiveListener = listener; }
        public void setNegativeListener(DialogInterface.OnClickListener listener) { m_NegativeListener = listener; }

        public BaseNeedShortPlayerDialog create() {

            final BaseNeedShortPlayerDialog dialog = new BaseNeedShortPlayerDialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.base_needshortvideo_dialog_night_layout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            // Views are looked up on the inflated layout, which is the same tree the dialog now
            // shows.
            TextView tv1 = layout.findViewById(R.id.DialogInfo);
            TextView tv2 = layout.findViewById(R.id.DialogInfo1);
            DisplayMetrics metrics = JNIWrapper.GetMyMetrics(context);
            if (metrics != null) {
                // widthPixels divided by density gives the width in dp. For example, 1080 px at
                // density 3 is 360 dp, below 375, so 11 sp. If metrics is null, the layout's own
                // sizes stay.
                if ((metrics.widthPixels / metrics.density) < 375.0f) {
                    if (tv1 != null) tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    if (tv2 != null) tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                } else {
                    if (tv1 != null) tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    if (tv2 != null) tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
            }

            Button btn = layout.findViewById(R.id.PositiveBtn);
            Button btn1 = layout.findViewById(R.id.NegativeBtn);
            if (btn != null) {
                // The dialog is dismissed before the listener runs. Any exception from the
                // listener is logged, and the dialog stays closed.
                btn.setOnClickListener(view -> {
                    dialog.dismiss();
                    if (m_PositiveListener != null) {
                        try {
                            m_PositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } catch (Exception e) {
                            Log.e("BaseNeedShortPlayerDialog", "Positive listener failed", e);
                        }
                    }
                });
            }
            // Mirrors the positive button: dismiss first, then the listener with BUTTON_NEGATIVE,
            // with failures logged.
            if (btn1 != null) {
                btn1.setOnClickListener(view -> {
                    dialog.dismiss();
                    if (m_NegativeListener != null) {
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } catch (Exception e) {
                            Log.e("BaseNeedShortPlayerDialog", "Negative listener failed", e);
                        }
                    }
                });
            }

            // getRealMetrics reports the full display, including system bars, so the width below
            // does not shrink with decorations.
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            DisplayMetrics dm = new DisplayMetrics();
            display.getRealMetrics(dm);

            float density = JNIWrapper.GetMyMetrics(context).density;
            // 540 dp converted to pixels, for example 1080 px at density 2.
            int maxWidthPixel = (int)(540*density);//最大宽度

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Using the shorter side keeps the width the same in portrait and landscape. For
            // 1080x2400 at density 3: 1080*90/100 = 972, under the 1620 cap. For 1600x2560 at
            // density 2: 1440 is capped to 1080.
            params.width = Math.min(dm.widthPixels, dm.heightPixels) * 90/100;//宽度
            params.width = Math.min(params.width, maxWidthPixel);//不能超过这个值
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so back and outside touches do not close it. The key listener below
            // also declines every key, which leaves the two buttons as the only way out in this
            // code.
            dialog.setCancelable(false);

            dialog.getWindow().setWindowAnimations(R.style.dialogWindowScaleAnim);

            dialog.setOnKeyListener((dialog1, keyCode, event) -> false);

            return dialog;
        }
    }
}
