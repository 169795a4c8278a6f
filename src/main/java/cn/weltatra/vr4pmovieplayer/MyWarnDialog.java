/*
 * Builds a warning dialog that sits along the bottom of the screen, using text and click listeners
 * gathered in a builder. Callers set a heading, up to five info lines, two button labels and two
 * listeners, then call create. create inflates a day or night layout, copies the strings into its
 * views, hides the optional lines and an unlabeled negative button, and wires the buttons and the
 * back key. Strings are copied once at create time, but listeners are read from the builder when a
 * click happens, so a listener set after create still takes effect. The returned dialog is not
 * shown; the caller must call show.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

//自定义警告对话框
public class MyWarnDialog extends Dialog {

    public MyWarnDialog(Context context) {
        super(context);
    }

    public MyWarnDialog(Context context, int theme) {
        super(context, theme);
    }

    protected MyWarnDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Every text field starts as an empty string, so a value that is never set appears as blank
     * text. For the optional lines and the negative button, an unset value means a hidden view
     * instead.
     */
    public static class Builder {
        private final Context context;

        private String m_strDialogHead="";
        private String m_strDialogInfo="";
        private String m_strDialogInfo1="";
        private String m_strDialogInfo2="";
        private String m_strDialogInfo3="";
        private String m_strDialogInfo4="";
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

        /**
         * Only the main line is replaced; lines one to four keep whatever an earlier overload set
         * on the same builder.
         */
        public void SetDialogInfo(String sInfo) {
            m_strDialogInfo=sInfo;
        }

        public void SetDialogInfo(String sInfo,String sInfo1) {
            m_strDialogInfo=sInfo;
            m_strDialogInfo1=sInfo1;
        }

        /**
         * A null or empty argument leaves its line hidden at create time. For example,
         * SetDialogInfo("a", "", null, "d", "") shows the main line "a" and line three "d", while
         * lines one, two and four are GONE.
         */
        public void SetDialogInfo(String sInfo,String sInfo1,
                                  String sInfo2,String sInfo3,String sInfo4) {
            m_strDialogInfo=sInfo;
            m_strDialogInfo1=sInfo1;
            m_strDialogInfo2=sInfo2;
            m_strDialogInfo3=sInfo3;
            m_strDialogInfo4=sInfo4;
        }

        public void SetPositiveButtonStr(String sPositive) {
            m_strPositiveButtonStr=sPositive;
        }

        public void SetNegativeButtonStr(String sNegative) {
            m_strNegativeButtonStr=sNegative;
        }

        public void setPositiveListener(OnClickListener sPositiveListener) {
            m_PositiveListener=sPositiveListener;
        }

        public void setNegativeListener(OnClickListener sNegativeListener) {
            m_NegativeListener=sNegativeListener;
        }

        public MyWarnDialog create() {
            return create(false);
        }

        /**
         * night_mode only chooses which layout resource to inflate; both layouts must define the
         * same view ids, because the same lookups follow either way.
         */
        public MyWarnDialog create(boolean night_mode) {

            final MyWarnDialog dialog = new MyWarnDialog(context);

            View layout;

            if(night_mode)
                layout= LayoutInflater.from(context).inflate(R.layout.mywarn_dialog_layout2,null);
            else
                layout = LayoutInflater.from(context).inflate(R.layout.mywarn_dialog_layout,null);

            // The title feature must be removed before setContentView, because Dialog rejects
            // feature requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            TextView mHead=(TextView)layout.findViewById(R.id.DialogHead);
            TextView mInfo=(TextView)layout.findViewById(R.id.DialogInfo);

            TextView mInfo1=(TextView)layout.findViewById(R.id.DialogInfo1);
            TextView mInfo2=(TextView)layout.findViewById(R.id.DialogInfo2);
            TextView mInfo3=(TextView)layout.findViewById(R.id.DialogInfo3);
            TextView mInfo4=(TextView)layout.findViewById(R.id.DialogInfo4);

            Button  mPositiveBtn =(Button)layout.findViewById(R.id.PositiveBtn);
            Button  mNegativeBtn =(Button)layout.findViewById(R.id.NegativeBtn);

            if(mHead!=null)
                mHead.setText(m_strDialogHead);

            if(mInfo!=null)
                mInfo.setText(m_strDialogInfo);

            // Each optional line is shown only for a non-null, non-empty string. Otherwise it is
            // set to GONE, so it takes no space instead of leaving a blank row.
            if(m_strDialogInfo1!=null && !m_strDialogInfo1.equals("")) {
                mInfo1.setVisibility(View.VISIBLE);
                mInfo1.setText(m_strDialogInfo1);
            }
            else {
                mInfo1.setVisibility(View.GONE);
            }

            if(m_strDialogInfo2!=null && !m_strDialogInfo2.equals("")) {
                mInfo2.setVisibility(View.VISIBLE);
                mInfo2.setText(m_strDialogInfo2);
            }
            else {
                mInfo2.setVisibility(View.GONE);
            }

            if(m_strDialogInfo3!=null && !m_strDialogInfo3.equals("")) {
                mInfo3.setVisibility(View.VISIBLE);
                mInfo3.setText(m_strDialogInfo3);
            }
            else {
                mInfo3.setVisibility(View.GONE);
            }

            if(m_strDialogInfo4!=null && !m_strDialogInfo4.equals("")) {
                mInfo4.setVisibility(View.VISIBLE);
                mInfo4.setText(m_strDialogInfo4);
            }
            else {
                mInfo4.setVisibility(View.GONE);
            }

            if(mPositiveBtn!=null) {
                mPositiveBtn.setText(m_strPositiveButtonStr);

                mPositiveBtn.setOnClickListener(v -> {
                    // The dialog closes before the listener runs, and any exception from the
                    // listener is logged, so a click always closes it.
                    dialog.dismiss();
                    if(m_PositiveListener!=null) {
                        try {
                            m_PositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        catch(Exception e)
                        {
                            Log.e("MyWarnDialog", "Positive listener failed", e);
                        }
                    }
                });
            }

            if(mNegativeBtn!=null) {
                mNegativeBtn.setText(m_strNegativeButtonStr);

                // An empty label hides the negative button and leaves a single-button dialog. The
                // default label is empty, so the button stays hidden unless SetNegativeButtonStr
                // is given text.
                if(m_strNegativeButtonStr.equals("")) {
                    mNegativeBtn.setVisibility(View.GONE);
                }
                else {
                    mNegativeBtn.setVisibility(View.VISIBLE);
                }

                // The negative listener receives BUTTON_NEGATIVE after the dialog is dismissed;
                // any exception it throws is caught and dropped without logging.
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

            // A color of 0 is fully transparent, so only the inflated layout's own background is
            // drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

            // Full width, content height and bottom gravity together place the dialog as a sheet
            // along the bottom edge of the screen.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;

            dialog.getWindow().setAttributes(layoutParams);
            //设置点击外围解散
            dialog.setCancelable(true);
            //动画
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            // The back key takes the same path as the negative button: dismiss, then call the
            // negative listener. Returning true consumes the key so the default cancel handling
            // does not also run. Every other key returns false and keeps its normal handling.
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
