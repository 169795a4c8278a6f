/*
 * Shows a centered dialog with a single text field where the user enters a name, checks the entry,
 * and hands it back through the builder. Callers set the heading, info text, initial text, hint,
 * button labels and listeners, then call create with a number that decides whether the name is
 * also checked with MediaFileLib.PlayingListNameUsed. The positive button keeps the dialog open
 * and shows a toast while the entry is empty, contains a forbidden character or fails that check.
 * Otherwise it stores the text for GetResultInput, dismisses the dialog and calls the positive
 * listener. Outside taps do not close the dialog, and the back key acts like the negative button.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

//自定义名称输入对话框
public class NameInputDialog extends Dialog {
    public NameInputDialog(Context context) {
        super(context);
    }

    public NameInputDialog(Context context, int theme) {
        super(context, theme);
    }

    protected NameInputDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private final Context context;

        private String m_strDialogHead="";
        private String m_strDialogInfo0="";
        private String m_strEditTextHint="";
        private String m_strEditText="";
        /**
         * Set only by an accepted positive click. Negative and back leave it unchanged, so it
         * stays empty or keeps the value from an earlier accepted click on the same builder.
         */
        private String m_strResultInput="";
        private String m_strPositiveButtonStr="";
        private String m_strNegativeButtonStr="";

        private OnClickListener m_PositiveListener;
        private OnClickListener m_NegativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public void SetDialogHead(String sHead) {
            m_strDialogHead=sHead;
        }

        public void SetDialogInfo(String sInfo) {
            m_strDialogInfo0=sInfo;
        }

        public void SetPositiveButtonStr(String sPositive) {
            m_strPositiveButtonStr=sPositive;
        }

        public void SetNegativeButtonStr(String sNegative) {
            m_strNegativeButtonStr=sNegative;
        }

        public void SetEditText(String sText) {m_strEditText=sText;}

        public void SetEditTextHintStr(String sHint) {m_strEditTextHint=sHint;}

        /**
         * Can be read inside the positive listener, because the result is stored before the dialog
         * is dismissed and the listener is called.
         */
        public String GetResultInput()
        {
            return m_strResultInput;
        }

        public void setPositiveListener(OnClickListener sPositiveListener) {
            m_PositiveListener=sPositiveListener;
        }

        public void setNegativeListener(OnClickListener sNegativeListener) {
            m_NegativeListener=sNegativeListener;
        }

        public NameInputDialog create(int nPlayListIndex) {
            return  create(nPlayListIndex,false);
        }

        public NameInputDialog create(int nPlayListIndex,boolean night_mode) {
            return  create(nPlayListIndex,night_mode,false);
        }

        /**
         * nPlayListIndex is only compared with 2 and 3 in the positive check, and isFloat only
         * restyles the input box. The two shorter overloads pass false for the flags they omit.
         */
        public NameInputDialog create(int nPlayListIndex,boolean night_mode,boolean isFloat) {

            final NameInputDialog dialog = new NameInputDialog(context);

            View layout;

            if(night_mode==true)
                layout = LayoutInflater.from(context).inflate(R.layout.nameedit_dialog_night_layout,null);
            else
                layout = LayoutInflater.from(context).inflate(R.layout.nameedit_dialog_layout,null);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            TextView mHead=(TextView)layout.findViewById(R.id.DialogHead);
            TextView mInfo=(TextView)layout.findViewById(R.id.DialogInfo);

            EditText mInputName=(EditText)layout.findViewById(R.id.DialogInputName);

            Button  mPositiveBtn =(Button)layout.findViewById(R.id.PositiveBtn);
            Button  mNegativeBtn =(Button)layout.findViewById(R.id.NegativeBtn);

            // With isFloat, the input box gets the alternate background and 6 dp top and bottom
            // margins; at density 2.5 that is 15 px each after the int cast. The margins are
            // written into the view's existing params object.
            if(mInputName!=null && isFloat)
            {
                DisplayMetrics dm= JNIWrapper.GetMyMetrics(context);
                mInputName.setBackgroundResource(R.drawable.playlist_name_editbox);
                LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) mInputName.getLayoutParams();
                lp.topMargin=(int)(6.0F*dm.density);
                lp.bottomMargin=(int)(6.0F*dm.density);
            }

            if(mHead!=null)
                mHead.setText(m_strDialogHead);

            if(mInfo!=null)
                mInfo.setText(m_strDialogInfo0);

            if(mInputName!=null) {
                mInputName.setText(m_strEditText);
                mInputName.setHint(m_strEditTextHint);
                // Focus is placed on the input field so the keyboard requested when the dialog
                // shows is aimed at it.
                mInputName.requestFocus();
            }

            // If there is no input field, the positive button gets neither a label nor a listener,
            // since there would be no text to check.
            if(mPositiveBtn!=null && mInputName!=null) {
                mPositiveBtn.setText(m_strPositiveButtonStr);

                mPositiveBtn.setOnClickListener(v -> {
                    String sName=mInputName.getText().toString();

                    // Each failed check shows a toast and returns without dismissing, so the user
                    // can correct the entry while the dialog stays open.
                    if(sName.equals("")) {
                        JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_nullname), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Eight characters are rejected: * \ / : ? < > |. A name such as "a/b" fails
                    // here, and the toast appends the list of these characters to the error
                    // string.
                    if(sName.contains("*") || sName.contains("\\")
                            || sName.contains("/") || sName.contains(":")
                            || sName.contains("?") || sName.contains("<")
                            || sName.contains(">") || sName.contains("|")) {

                        JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_errorname)+"\\ / : * ? < > |", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Values 2 and 3 run the same PlayingListNameUsed check and differ only in the
                    // leading message string; any other value skips the check. For the name "Mix",
                    // the toast reads the first resource string, then " Mix ", then
                    // string_errorfilename1.
                    if(nPlayListIndex==2) {
                        if (MediaFileLib.PlayingListNameUsed(sName)) {
                            String sErrorName1 = context.getResources().getString(R.string.string_errorplaylistname3);
                            String sErrorName2 = context.getResources().getString(R.string.string_errorfilename1);
                            String sInfo = sErrorName1 + " " + sName + " " + sErrorName2;
                            JNIWrapper.jmakeText(context, sInfo, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    else if(nPlayListIndex==3) {
                        if (MediaFileLib.PlayingListNameUsed(sName)) {
                            String sErrorName1 = context.getResources().getString(R.string.string_errorplaylistname4);
                            String sErrorName2 = context.getResources().getString(R.string.string_errorfilename1);
                            String sInfo = sErrorName1 + " " + sName + " " + sErrorName2;
                            JNIWrapper.jmakeText(context, sInfo, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Stored before the dismiss and the listener call, so GetResultInput already
                    // returns the new name inside the listener.
                    m_strResultInput=mInputName.getText().toString();

                    dialog.dismiss();
                    if(m_PositiveListener!=null) {
                        try {
                            // Any exception from the listener is logged; the dialog is already
                            // dismissed by then.
                            m_PositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        catch(Exception e)
                        {
                            Log.e("NameInputDialog", "Positive listener failed", e);
                        }
                    }
                });
            }

            if(mNegativeBtn!=null) {
                mNegativeBtn.setText(m_strNegativeButtonStr);

                // The negative button dismisses without touching the stored result; exceptions
                // from its listener are caught and dropped without logging.
                mNegativeBtn.setOnClickListener(v -> {
                    dialog.dismiss();
                    if(m_NegativeListener!=null) {
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } catch (Exception e) {
                        }
                    }
                });
            }

            // Real metrics cover the whole display, including system bars. Using the smaller side
            // gives the same width in either orientation.
            DisplayManager dm = ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE));
            Display display = dm.getDisplay(Display.DEFAULT_DISPLAY);
            DisplayMetrics usm = new DisplayMetrics();
            display.getRealMetrics(usm);

            // The width is 90 percent of the shorter side, capped at 540 dp. On a 1080 by 2400
            // display at density 2.75, 1080*90/100 = 972 and the cap is 1485, so 972 px is used.
            // On a 1600 by 2560 display at density 2.0, the 1440 px value is cut down to the 1080
            // px cap.
            int nWidthLimit=(int)(540.F* JNIWrapper.GetMyMetrics(context).density);

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = Math.min(usm.widthPixels, usm.heightPixels)*90/100;
            layoutParams.width = Math.min(layoutParams.width,nWidthLimit);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            //设置点击外围不解散
            dialog.setCancelable(false);

            //动画
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim3);

            // The keyboard request is posted through the input field to run 100 ms after the
            // dialog shows. SHOW_IMPLICIT allows the system to decline the request.
            dialog.setOnShowListener(dialogInterface -> {
                if (mInputName != null) {
                    mInputName.postDelayed(() -> {
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.showSoftInput(mInputName, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 100);
                }
            });

            // Because cancelling is turned off, this listener is what lets the back key close the
            // dialog. It dismisses the dialog, calls the negative listener with exceptions
            // dropped, and consumes the key.
            dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (m_NegativeListener != null) {
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } catch (Exception e) {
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
