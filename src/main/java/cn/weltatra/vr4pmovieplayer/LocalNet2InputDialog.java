/*
 * Builds a centered, non-cancelable dialog that asks for a user name and password, with one of
 * three info messages above the fields. The Builder is set up through its setters first, and
 * create then reads those settings to build the dialog. On confirm, the entered text is copied
 * back into the Builder's package-visible m_strUserName and m_strPassword before the positive
 * listener runs, so the listener can read the new values from the Builder. The cancel button and
 * the back key both dismiss the dialog and report BUTTON_NEGATIVE to the negative listener.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class LocalNet2InputDialog extends Dialog {

    public LocalNet2InputDialog(Context context) {
        super(context);
    }

    public LocalNet2InputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LocalNet2InputDialog(Context context, boolean cancelable,
                                   OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The info type and the two strings are read when create runs, but the listener fields are
     * read at click time, so replacing a listener after create still takes effect.
     */
    public static class Builder {

        private DialogInterface.OnClickListener m_PositiveListener = null;
        private DialogInterface.OnClickListener m_NegativeListener = null;

        /**
         * 0, 1 and 2 each pick one info string; any other value leaves the text that the layout
         * defines.
         */
        int m_iShowInfoType = 0;
        /**
         * Hold the initial field contents, and after a confirm they hold the values the user
         * entered.
         */
        String m_strUserName = "";
        String m_strPassword = "";

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void setPositiveListener(OnClickListener listener) {
            m_PositiveListener = listener;
        }

        public void setNegativeListener(OnClickListener listener) {
            m_NegativeListener = listener;
        }

        public void setShowInfoType(int iShowInfoType){
            m_iShowInfoType = iShowInfoType;
        }

        /**
         * Prefills the two edit fields when create runs; the values are also overwritten on
         * confirm.
         */
        public void SetUserNamePassword(String strUserName, String strPassword) {
            m_strUserName = strUserName;
            m_strPassword = strPassword;
        }

        public LocalNet2InputDialog create() {
            final LocalNet2InputDialog dialog = new LocalNet2InputDialog(
                    context);
            View layout = LayoutInflater.from(context).inflate(
                    R.layout.localnet2_dialog_layout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            // Views are looked up on the inflated layout; any of them may be absent, and each use
            // below checks for null.
            TextView InfoText = (TextView) layout.findViewById(R.id.DialogInfo);
            final EditText LocalNetUserText = (EditText) layout.findViewById(R.id.LocalNetUserName);
            final EditText LocalNetPswText = (EditText) layout.findViewById(R.id.LocalNetPassword);

            if(LocalNetUserText != null)
            {
                LocalNetUserText.setText(m_strUserName);
            }

            if(LocalNetPswText != null)
            {
                LocalNetPswText.setText(m_strPassword);
            }

            if(InfoText != null)
            {
                if(m_iShowInfoType == 0)
                {
                    InfoText.setText(R.string.string_localnetinfo2_info);
                }
                else if(m_iShowInfoType == 1)
                {
                    InfoText.setText(R.string.string_localnetinfo2_infoa);
                }
                else if(m_iShowInfoType == 2)
                {
                    InfoText.setText(R.string.string_localnetinfo2_infob);
                }

            }

            Button PositiveBtn = (Button) layout.findViewById(R.id.PositiveBtn);
            Button NegativeBtn = (Button) layout.findViewById(R.id.NegativeBtn);

            if(NegativeBtn != null)
            {
                NegativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before calling the listener; an exception thrown by the
                        // listener is caught and dropped without a log.
                        dialog.dismiss();
                        if (m_NegativeListener != null) {
                            try {
                                m_NegativeListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            } catch (Exception e) {
                            }
                        }

                    }
                });
            }

            // The confirm button is wired only when both edit fields exist, because its handler
            // reads both; otherwise tapping it does nothing.
            if(PositiveBtn != null && LocalNetUserText != null && LocalNetPswText != null)
            {
                PositiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copied before dismiss and before the callback, so the listener sees the
                        // entered values through the Builder's fields.
                        m_strUserName = LocalNetUserText.getText().toString();
                        m_strPassword = LocalNetPswText.getText().toString();

                        dialog.dismiss();
                        if (m_PositiveListener != null) {
                            try {
                                m_PositiveListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            } catch (Exception e) {
                                // Unlike the cancel path, a failure in the positive listener is
                                // logged.
                                Log.e("LocalNet2InputDialog", "Positive listener failed", e);
                            }
                        }
                    }
                });
            }

            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            final DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics reports the full display size without subtracting system bar areas.
            display.getRealMetrics(metrics);
            final DisplayMetrics mymetrics = JNIWrapper.GetMyMetrics(context);

            final float fScale = mymetrics.density;
            // Caps the width at 540 units scaled by the density from JNIWrapper.GetMyMetrics,
            // while the 90 percent below uses the default display's real pixel width.
            final int iMaxDlgWidth = (int) (540 * fScale);

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Example: a 2560 px wide screen with density 2 gives 2560*90/100 = 2304, which is
            // capped to 540*2 = 1080; a 1080 px screen with density 3 gives 972, under its 1620
            // cap. Multiplying before dividing keeps integer precision.
            params.width = metrics.widthPixels * 90 / 100;
            params.width = Math.min(params.width, iMaxDlgWidth);
            // -2 is WRAP_CONTENT, so the height follows the layout.
            params.height = -2;
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            // Neither the framework's back cancel nor outside touches close the dialog; the key
            // listener below handles back instead.
            dialog.setCancelable(false);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim3);

            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                public void onShow(DialogInterface dialog) {
                    if(LocalNetUserText != null)
                    {
                        // Posted with a 100 ms delay on the field's own message queue, so the
                        // keyboard request runs after onShow has returned.
                        LocalNetUserText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    // SHOW_IMPLICIT is a non-forced request, so the system may
                                    // decline to show the keyboard.
                                    imm.showSoftInput(LocalNetUserText, InputMethodManager.SHOW_IMPLICIT);
                                }
                            }
                        }, 100);
                    }
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back does the same as the cancel button: it dismisses, reports
                    // BUTTON_NEGATIVE, and consumes the key.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();

                        if (m_NegativeListener != null) {
                            try {
                                m_NegativeListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            } catch (Exception e) {
                            }
                        }

                        return true;
                    }
                    return false;
                }
            });

            return dialog;
        }
    }
}
