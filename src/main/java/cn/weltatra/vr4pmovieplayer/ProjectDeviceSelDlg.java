/*
 * Builds a bottom sheet for choosing a projection target device and hands the list UI to
 * V4PlayerViewOp.InitProjectDeviceSel. When a device is picked, the dialog is dismissed and the
 * device's name, IP and type are passed to the iGotoProjectPlay callback given to create. The
 * window is full width, 380 dp tall and put into the night full-window state before it is
 * returned.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ProjectDeviceSelDlg extends Dialog {
    public ProjectDeviceSelDlg(Context ct) {
        super(ct);
    }

    public ProjectDeviceSelDlg(Context ct, int themeResId) {
        super(ct, themeResId);
    }
    protected ProjectDeviceSelDlg(Context ct, boolean cancelable, OnCancelListener cancelListener) {
        super(ct, cancelable, cancelListener);
    }

    public static class Builder {
        private final Activity context;
        /**
         * Created inside create on the calling thread and handed to the device-selection setup.
         */
        private Handler m_ThisHandle = null;

        public Builder(Activity context) {
            this.context = context;
        }

        public ProjectDeviceSelDlg create(V4PlayerViewOp.iGotoProjectPlay igt) {
            final ProjectDeviceSelDlg dialog = new ProjectDeviceSelDlg(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.projectdeviceselnightlayout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            m_ThisHandle = new Handler();
            // Device selection is wired only when the inflated root is a ViewGroup; otherwise the
            // sheet stays without a device list.
            if (layout instanceof ViewGroup) {
                V4PlayerViewOp.InitProjectDeviceSel((ViewGroup)layout, context, m_ThisHandle, (devName, devIP, devType) -> {
                    dialog.dismiss();
                    igt.Goto(devName, devIP, devType);
                });
            }

            DisplayMetrics outMetrics = JNIWrapper.GetMyMetrics(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Fixed height of 380 dp converted to pixels, e.g. 1140 px at density 3.0.
            params.height = (int)(outMetrics.density * 380);
            params.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(params);
            JNIWrapper.SetNightFullWindowState(dialog.getWindow());
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            return dialog;
        }
    }
}
