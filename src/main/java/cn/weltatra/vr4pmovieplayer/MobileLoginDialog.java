/*
 * Builds a non-cancelable dialog that takes a mobile number and a six-character check code, then
 * asks the native layer (JNIWrapper.SetMobileCode) on worker threads to send a code and later to
 * log in. The worker threads only write their return codes into the static volatile fields
 * m_lCheckCodeState and m_lLoginState. A Timer fires every 500 ms and posts to the UI thread,
 * which reads those codes, updates the resend countdown, shows toasts and resets each field to 0.
 * The head text and the positive button text must be set on the Builder before create, because
 * create reads them only once.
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
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Adds nothing to Dialog; the three constructors only forward to Dialog so that Builder can create
 * the instance.
 */
public class MobileLoginDialog extends Dialog {

    public MobileLoginDialog(@NonNull Context context) {
        super(context);
    }

    public MobileLoginDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MobileLoginDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Keeps setup values and per-builder timing state, while the static fields are shared by every
     * builder and dialog, so two dialogs open at once would read and reset the same result codes.
     */
    public static class Builder {
        private final Activity context;
        private DialogInterface.OnClickListener m_PositiveListener;
        private DialogInterface.OnClickListener m_NegativeListener;
        private String m_strDialogHead = "";
        private String m_strPositiveButtonStr = "";
        /**
         * Starts 100 s in the past, so the countdown (60 s minus time elapsed) is already
         * negative, for example (60000 - 100000) / 1000 = -40, and the send button works at once;
         * the error paths backdate it the same way so sending is allowed again immediately.
         */
        public long m_lLastSendCodeTime = System.currentTimeMillis()-100000;
        /**
         * Set in create with new Handler(), which binds to the calling thread's Looper, so create
         * must run on a thread with a Looper such as the UI thread for the timer's posted updates
         * to run there.
         */
        public Handler m_handlerMobile = null;
        public long m_lLoginTime = System.currentTimeMillis();
        /**
         * Is 0 when idle and is set to 100 on the UI thread just before a send request starts; the
         * worker thread then overwrites it with SetMobileCode's result, which the timer turns into
         * a toast. It is volatile because a worker thread writes it and the UI thread reads it.
         */
        public static volatile long m_lCheckCodeState = 0;
        /**
         * Follows the same protocol for the login request: 0 when idle, 100 while pending,
         * otherwise the result code; the positive button ignores clicks unless it is 0.
         */
        public static volatile long m_lLoginState = 0;
        /**
         * Is static, so the last number entered when requesting a code carries over into later
         * dialogs, which pre-fill the input with it; on a login result of 1 it is passed to
         * MyTest4XVIP.PutMobileCode.
         */
        public static String m_strLastMobileCode = "";

        public Builder(Activity context) {
            this.context = context;
        }

        public void  SetDialogHead(String strHead)
        {
            m_strDialogHead = strHead;
        }
        public void  SetPositiveButtonStr(String strButton)
        {
            m_strPositiveButtonStr =strButton;
        }
        public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            this.m_PositiveListener =positiveListener;
        }
        public void setNegativeListener(DialogInterface.OnClickListener NegativeListener) {
            this.m_NegativeListener =NegativeListener;
        }
        /**
         * bBindAndLogin selects the hint text, the request mode ("Send" or "Find") and which
         * failure messages appear; each call builds a new dialog and timer and replaces
         * m_handlerMobile.
         */
        public MobileLoginDialog create(boolean bBindAndLogin) {

            MobileLoginDialog dialog = new MobileLoginDialog(context);
            @SuppressLint("InflateParams")
            View layout = LayoutInflater.from(context).inflate(R.layout.mobilelogin_dialog_layout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            TextView DialogHead=  layout.findViewById(R.id.DialogHead);
            EditText InputMobile = layout.findViewById(R.id.DialogInputMobile);
            EditText CheckCode = layout.findViewById(R.id.DialogCheckCode);
            Button PositiveBtn= layout.findViewById(R.id.PositiveBtn);
            Button NegativeBtn= layout.findViewById(R.id.NegativeBtn);
            // The hint also serves as the toast text when the number is not 11 characters long.
            String strHint= bBindAndLogin ? context.getResources().getString(R.string.string_inputmobile_code0) : context.getResources().getString(R.string.string_inputmobile_code1);
            if (InputMobile!=null)InputMobile.setHint(strHint);
            if(DialogHead!=null)DialogHead.setText(m_strDialogHead);
            TextView textcheckcodebtn = layout.findViewById(R.id.checkcodebtn);
            m_handlerMobile = new Handler();
            Timer timer = new Timer();
            // The first run comes after 1 s and then every 500 ms; run executes on the Timer's own
            // thread, so all view and dialog work is posted to the handler.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // 在UI线程中更新文本视图的内容
                    m_handlerMobile.post(() -> {
                        // While the dialog is not showing, ticks do nothing, so result codes stay
                        // in the static fields until a showing dialog consumes them.
                        if(dialog.isShowing()) {
                            // Gives the whole seconds left of the 60 s resend lock; sending 15.4 s
                            // ago gives (60000 - 15400) / 1000 = 44, because integer division
                            // truncates.
                            long llwaitTime = (60 * 1000 - (System.currentTimeMillis() - m_lLastSendCodeTime)) / 1000;
                            if (textcheckcodebtn != null) {
                                if (llwaitTime <= 0) {
                                    textcheckcodebtn.setText(R.string.string_mobile_login_getcheckcode);
                                } else {
                                    String wait = "" + llwaitTime;
                                    textcheckcodebtn.setText(wait + context.getString(R.string.string_mobile_login_waitgetcheck));
                                }
                            }
                            // Codes 2, 3, 6 and 8 each get their own message; every one resets the
                            // state to 0 and backdates the send time so the user can request a
                            // code again at once.
                            if (m_lCheckCodeState == 2) {
                                JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_mobile_login_checkcodeerror), Toast.LENGTH_SHORT).show();
                                m_lLastSendCodeTime = System.currentTimeMillis() - 100000;
                                m_lCheckCodeState = 0;
                            } else if (m_lCheckCodeState == 3) {
                                JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_mobile_login_checkcodeerror2), Toast.LENGTH_SHORT).show();
                                m_lLastSendCodeTime = System.currentTimeMillis() - 100000;
                                m_lCheckCodeState = 0;
                            } else if (m_lCheckCodeState == 6) {
                                JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_mobile_login_checkcodeerror3), Toast.LENGTH_SHORT).show();
                                m_lLastSendCodeTime = System.currentTimeMillis() - 100000;
                                m_lCheckCodeState = 0;
                            } else if (m_lCheckCodeState == 8) {
                                JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_mobile_login_checkcodeerror4), Toast.LENGTH_SHORT).show();
                                m_lLastSendCodeTime = System.currentTimeMillis() - 100000;
                                m_lCheckCodeState = 0;
                            } else if( (m_lCheckCodeState == 100) &&( System.currentTimeMillis()>(m_lLastSendCodeTime+2000))){
                                JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_mobile_login_result_outtime), Toast.LENGTH_SHORT).show();
                                m_lLastSendCodeTime = System.currentTimeMillis()-100000;
                                m_lCheckCodeState = 0;
                            }else if ( (m_lCheckCodeState > 1)&&(m_lCheckCodeState != 100)) {
                                m_lLastSendCodeTime = System.currentTimeMillis()-100000;
                                m_lCheckCodeState = 0;
                            }
                            // A login result of 1 stores the number, dismisses the dialog (which
                            // also cancels the timer) and calls the positive listener with
                            // BUTTON_POSITIVE before the state is reset.
                            if (m_lLoginState == 1) {
                                if(m_strLastMobileCode.length()>0) {
                                    MyTest4XVIP.PutMobileCode(m_strLastMobileCode);
                                }
                                JNIWrapper.jmakeText(context,context.getResources(). getString(R.string.string_mobile_login_result_ok), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                if (m_PositiveListener != null) {
                                    m_PositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                                m_lLoginState = 0;
                            } else if (m_lLoginState ==3) {
                                if(!bBindAndLogin) JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_mobile_login_result_error2), Toast.LENGTH_SHORT).show();
                                else JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_mobile_login_result_error), Toast.LENGTH_SHORT).show();
                                m_lLoginState = 0;
                            } else if(  (m_lLoginState ==100)&&( System.currentTimeMillis()>(m_lLoginTime+2000))){
                                JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_mobile_login_result_outtime), Toast.LENGTH_SHORT).show();
                                m_lLoginState = 0;
                            }else if( (m_lLoginState > 1)&&(m_lLoginState != 100)) {
                                if(!bBindAndLogin)  JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_mobile_login_result_error2s), Toast.LENGTH_SHORT).show();
                                else JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_mobile_login_result_errors), Toast.LENGTH_SHORT).show();
                                m_lLoginState = 0;
                            }
                        }
                    });
                }
            }, 1000, 500);
            // Cancels the timer on every dismissal so its thread stops ticking once the dialog
            // closes.
            dialog.setOnDismissListener(dialogInterface -> timer.cancel());

            // Sets the label once right away, since the first timer tick comes only after 1 s.
            if (textcheckcodebtn != null)
            {
                long llwaitTime = (60 * 1000 - (System.currentTimeMillis() - m_lLastSendCodeTime)) / 1000;
                if (llwaitTime <= 0) {
                    textcheckcodebtn.setText(R.string.string_mobile_login_getcheckcode);
                } else {
                    String wait = "" + llwaitTime;
                    textcheckcodebtn.setText(wait + context.getString(R.string.string_mobile_login_waitgetcheck));
                }
                // Sends only when the countdown has run out, the number is 11 characters long and
                // differs from MyTest4XVIP.GetMobileCode(); the number is saved in
                // m_strLastMobileCode even when it is rejected.
                textcheckcodebtn.setOnClickListener((v) ->
                {
                    long llwaitTimeSend = (60 * 1000 - (System.currentTimeMillis() - m_lLastSendCodeTime)) / 1000;
                    String strMobile ="";
                    if (InputMobile != null) strMobile = InputMobile.getText().toString();
                    m_strLastMobileCode =  strMobile;
                    if(llwaitTimeSend<=0) {
                        if (strMobile.length() != 11) {
                            if (InputMobile != null) InputMobile.requestFocus();
                            JNIWrapper.jmakeText(context, strHint, Toast.LENGTH_SHORT).show();
                        }else if(strMobile.equals(MyTest4XVIP.GetMobileCode())) {
                            if (InputMobile != null) InputMobile.requestFocus();
                            JNIWrapper.jmakeText(context, context.getResources(). getString(R.string.string_mobile_login_result_samemobile), Toast.LENGTH_SHORT).show();
                        } else {
                            m_lCheckCodeState = 100;
                            // Copied into an effectively final local so the thread lambda can
                            // capture it, because strMobile is reassigned above.
                            String strConstMobile = strMobile;
                            new Thread(() -> {
                                m_lCheckCodeState = JNIWrapper.SetMobileCode(strConstMobile, "", bBindAndLogin ?"Send":"Find");
                            }).start();
                            if (CheckCode != null) CheckCode.requestFocus();
                            // Starts the 60 s countdown at once, before the worker thread has
                            // returned.
                            m_lLastSendCodeTime = System.currentTimeMillis();
                        }
                    }else{
                        String strShowInfo = context.getResources().getString(R.string.string_mobile_login_mobilewait00);
                        strShowInfo+=llwaitTimeSend;
                        strShowInfo+=context.getResources().getString( R.string.string_mobile_login_mobilewait01);
                        JNIWrapper.jmakeText(context,strShowInfo, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // Login needs all three views; if any one is missing, the positive button keeps no
            // text and no handler.
            if(PositiveBtn!=null&& InputMobile!=null&&CheckCode!=null) {
                InputMobile.requestFocus();
                InputMobile.setText(m_strLastMobileCode);
                InputMobile.setSelection(InputMobile.getText().length());
                PositiveBtn.setText(m_strPositiveButtonStr);
                PositiveBtn.setOnClickListener((v) ->
                {
                    // Blocks a second login while one is pending or while its result has not yet
                    // been consumed by the timer.
                    if (m_lLoginState != 0) return;
                    String strMobile = InputMobile.getText().toString();
                    String strCheckCode = CheckCode.getText().toString();
                    if (strMobile.length() != 11) {
                        InputMobile.requestFocus();
                        JNIWrapper.jmakeText(context, strHint, Toast.LENGTH_SHORT).show();
                    } else if (strCheckCode.length() != 6) {
                        CheckCode.requestFocus();
                        JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_mobile_login_errorcheckcode), Toast.LENGTH_SHORT).show();
                    } else {
                        // The state is set to pending and timestamped before the thread starts, so
                        // the timer's 2 s timeout counts from this click.
                        m_lLoginState = 100;
                        m_lLoginTime = System.currentTimeMillis();
                        new Thread(()->{
                            m_lLoginState = JNIWrapper.SetMobileCode(strMobile, strCheckCode, "Login");
                        }).start();
                    }
                });
            }
            if(NegativeBtn!=null) {
                NegativeBtn.setOnClickListener((v) ->
                {
                    // Dismisses before calling the listener, and any exception the listener throws
                    // is swallowed so it cannot escape the click handler.
                    dialog.dismiss();
                    if (m_NegativeListener != null) {
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } catch (Exception e) {
                        }
                    }
                });
            }

            // Sets the width to 90% of the real screen width, capped at 420 dp: 1080 px at density
            // 3 gives min(972, 1260) = 972, and a 2560 px screen at density 2 gives min(2304, 840)
            // = 840.
            DisplayManager displayManager = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
            display.getRealMetrics(metrics);
            DisplayMetrics dm = JNIWrapper.GetMyMetrics(context);
            int maxWidthpx = (int)(420 * dm.density);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width =metrics.widthPixels*90/100 ;//宽度
            attributes.width =Math.min(attributes.width,maxWidthpx) ;//宽度
            attributes.height =ViewGroup.LayoutParams.WRAP_CONTENT ;//高度
            attributes.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(attributes);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Non-cancelable, so a touch outside the dialog does not close it; the back key is
            // handled by the key listener below.
            dialog.setCancelable(false);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim3);
            dialog.setOnShowListener(dialogInterface ->{
                if(InputMobile!=null) {
                    // Waits 100 ms after the dialog shows before asking for the soft keyboard, so
                    // the input field has time to take focus.
                    InputMobile.postDelayed(() -> {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(InputMobile, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 100);
                }
            });
            // Back behaves like the negative button and returns true to consume the key; every
            // other key returns false so normal handling goes on.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) ->
            {
                if(keyCode==KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if(m_NegativeListener!=null) {
                        try{
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }catch (Exception ex){
                        }
                    }
                    return true;
                }else {
                    return false;
                }
            });
            return dialog;
        }
    }

}
