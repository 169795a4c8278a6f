/*
 * Builds a full-width dialog anchored to the bottom of the screen that shows a countdown derived
 * from V4PlayerActivity.m_iTimeToClosePlayer. create inflates the layout, keeps it and a new
 * Handler in the Builder, and hands both, with the MyShowTimeToClose runnable, to
 * V4PlayerViewOp.InitTimeToClose. Each time the runnable runs, it redraws the remaining minutes
 * and seconds and posts itself again 400 ms later. The loop ends when the value drops to 2 or
 * below, when the text view cannot be found, or when cancelling the dialog clears the saved view.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class TimeToCloseDlg extends Dialog {
    public TimeToCloseDlg(Context context) { super(context); }
    public TimeToCloseDlg(Context context, int theme) {
        super(context, theme);
    }
    protected TimeToCloseDlg(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    static public class Builder {
        /**
         * Set in create on the calling thread, so before create the runnable cannot post itself
         * again.
         */
        private Handler m_MainHandle = null;
        /**
         * Inflated dialog layout; it is null before create and after a cancel, and while null each
         * run does nothing.
         */
        private View m_vTimeToClose = null;

        public Builder(Activity activity) { this.context = activity; }
        public final Runnable m_MyShowTimeToClose = new Builder.MyShowTimeToClose();

        public class MyShowTimeToClose implements Runnable {
            @Override
            public void run() {
                if (m_vTimeToClose != null) {
                    // find the message text view object
                    TextView TimeToCloseWarning = m_vTimeToClose.findViewById(R.id.TimeToCloseWarning);

                    if (TimeToCloseWarning != null) { // found
                        // Only values above 2 produce a countdown and another tick; at 2 or below,
                        // the text keeps its last value and the loop ends.
                        if ( V4PlayerActivity.m_iTimeToClosePlayer > 2 ) {
                            long Seconds = V4PlayerViewOp.GetLeftTimeInMillis(V4PlayerActivity.m_iTimeToClosePlayer);

                            // Milliseconds become whole seconds and are then split: 125000 ms
                            // becomes 125 s, that is 2 minutes and 5 seconds.
                            Seconds /= 1000;

                            if ( Seconds > 0 )
                            {
                                int Minutes = (int)(Seconds/60);
                                int Seconds2= (int)(Seconds - Minutes*60);

                                TimeToCloseWarning.setText( V4PlayerViewOp.GetThisTime(Minutes, Seconds2) + "      " );
                            }
                            else
                                TimeToCloseWarning.setText( "" );

                            // next step
                            if ( m_MainHandle != null ) {
                                m_MainHandle.postDelayed(m_MyShowTimeToClose, 400);
                            }
                        }
                    }
                }
            }
        }

        private final Activity context;

        public TimeToCloseDlg create() {
            final TimeToCloseDlg timetoclosedialog = new TimeToCloseDlg(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.time_close_dialog_night_layout, null);

            timetoclosedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            timetoclosedialog.setContentView(layout);

            // and save the view, and create the handle object
            m_vTimeToClose = layout;
            // Each create makes a new Handler and replaces the one used by any earlier dialog from
            // this Builder.
            m_MainHandle = new Handler();

            // initialize the time-to-close list view
            V4PlayerViewOp.InitTimeToClose((ViewGroup) layout, context, m_MainHandle, m_MyShowTimeToClose);

            DisplayMetrics dm = JNIWrapper.GetMyMetrics(context);

            timetoclosedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = timetoclosedialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Fixed 380 dp height across the full width, which is 1140 px at density 3.0.
            lp.height = (int) (380.0f*dm.density);
            lp.gravity = Gravity.BOTTOM;
            timetoclosedialog.getWindow().setAttributes(lp);

            JNIWrapper.SetNightFullWindowState(timetoclosedialog.getWindow());
            timetoclosedialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            JNIWrapper.SetAudioNightFullWindowState(timetoclosedialog.getWindow());

            // Clearing the view makes the next queued tick do nothing, which stops the 400 ms
            // loop.
            timetoclosedialog.setOnCancelListener(dialog -> m_vTimeToClose = null);

            return timetoclosedialog;
        }
    }
}
