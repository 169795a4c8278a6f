/*
 * Builds a non-cancelable, title-less confirm dialog from a head line, one or two info lines and
 * one or two buttons, filling either a day or a night layout. Callers set texts and listeners on
 * Builder, then call create. It inflates the layout, copies the stored strings into whatever views
 * exist, sizes the window from the real display and wires the buttons. Both buttons and the Back
 * key dismiss the dialog before calling the stored listener, and Back is routed to the negative
 * listener.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class BaseV4Dialog extends Dialog
{
    /**
     * Texts are copied into the views during create, so text setters called afterwards do not
     * change a built dialog. The listeners are read when a button is clicked, so they take effect
     * whenever they are set. Every string defaults to "", which hides the second info line and the
     * negative button.
     */
    public static class Builder
    {
        private final Activity context;
        private OnClickListener m_PositiveListener = null;
        private OnClickListener m_NegativeListener = null;

        private String m_strHead = "";
        private String m_strInfo0 = "";
        private String m_strInfo1 = "";
        private String m_strPositiveBtn = "";
        private String m_strNegativeBtn = "";

        public Builder(Activity context)
        {
            this.context=context;
        }

        public void setPositiveListener(OnClickListener onPositiveClickListener)
        {
            this.m_PositiveListener = onPositiveClickListener;
        }

        public void setNegativeListener(OnClickListener onNegativeClickListener)
        {
            this.m_NegativeListener = onNegativeClickListener;
        }

        public void setHead(String HeadText)
        {
            this.m_strHead = HeadText;
        }

        public void setInfo0(String Info0)
        {
            this.m_strInfo0 = Info0;
        }

        public void setInfo1(String Info1)
        {
            this.m_strInfo1 = Info1;
        }

        public void setPositiveBtn(String PositiveBtn)
        {
            this.m_strPositiveBtn = PositiveBtn;
        }

        public void setNegativeBtn(String NegativeBtn)
        {
            this.m_strNegativeBtn = NegativeBtn;
        }

        /**
         * Uses dialogWindowAnim3, the same as calling create(bNight, false).
         */
        public BaseV4Dialog create(boolean bNight)
        {
            return create(bNight, false);
        }

        /**
         * bNight picks the night or day layout, and bScale picks the scale animation instead of
         * dialogWindowAnim3. Views absent from the inflated layout are skipped by the null checks
         * below.
         */
        public BaseV4Dialog create(boolean bNight, boolean bScale)
        {
            final BaseV4Dialog dialog=new BaseV4Dialog(context);
            View layout= LayoutInflater.from(context).inflate(bNight? R.layout.base_dialog_night_layout : R.layout.base_dialog_layout,null);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            final TextView Head = (TextView) layout.findViewById(R.id.DialogHead);
            final TextView Info0 = (TextView) layout.findViewById(R.id.DialogInfo);
            final TextView Info1 = (TextView) layout.findViewById(R.id.DialogInfo1);
            DisplayMetrics dm = JNIWrapper.GetMyMetrics(context);
            // Screen width in dp, or 400 when no metrics come back, which falls into the 12 sp
            // branch. For example, 1080 px at density 3.0 gives 360 dp, which is under 375, so
            // both info lines use 11 sp instead of 12.
            float scaleDensity = dm != null ? dm.widthPixels / dm.density : 400;
            if (scaleDensity < 375) {
                if (Info0 != null) {
                    Info0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                }
                if (Info1 != null) {
                    Info1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                }
            } else {
                if (Info0 != null) {
                    Info0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
                if (Info1 != null) {
                    Info1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
            }

            final Button PositiveBtn = (Button) layout.findViewById(R.id.PositiveBtn);
            final Button NegativeBtn = (Button) layout.findViewById(R.id.NegativeBtn);

            // The head, the first info line and the positive button are made visible even when
            // their text is empty. The second info line and the negative button appear only when
            // their text is non-null and non-empty.
            if (Head != null) {
                Head.setText(m_strHead);
                Head.setVisibility(View.VISIBLE);
            }

            if (Info0 != null) {
                Info0.setText(m_strInfo0);
                Info0.setVisibility(View.VISIBLE);
            }

            if (Info1 != null) {
                if (m_strInfo1 != null && !m_strInfo1.equals("")) {
                    Info1.setText(m_strInfo1);
                    Info1.setVisibility(View.VISIBLE);
                } else {
                    Info1.setVisibility(View.GONE);
                }
            }

            if (PositiveBtn != null) {
                PositiveBtn.setText(m_strPositiveBtn);
                PositiveBtn.setVisibility(View.VISIBLE);
            }

            if (NegativeBtn != null) {
                if (m_strNegativeBtn != null && !m_strNegativeBtn.equals("")) {
                    NegativeBtn.setText(m_strNegativeBtn);
                    NegativeBtn.setVisibility(View.VISIBLE);
                } else {
                    NegativeBtn.setVisibility(View.GONE);
                }
            }

            if(PositiveBtn!=null) {
                PositiveBtn.setOnClickListener(view -> {
                    // The dialog is dismissed before the listener runs, and any exception the
                    // listener throws is caught and logged here.
                    dialog.dismiss();

                    if (m_PositiveListener != null) {
                        try {
                            m_PositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } catch (Exception error) {
                            Log.e("BaseV4Dialog", "Positive listener failed", error);
                        }
                    }
                });
            }

            if(NegativeBtn!=null) {
                NegativeBtn.setOnClickListener(view -> {
                    // Same order as the positive button: dismiss, then call the listener with
                    // BUTTON_NEGATIVE. An exception from that listener is caught without logging.
                    dialog.dismiss();

                    if (m_NegativeListener != null) {
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } catch (Exception error) {

                        }
                    }
                });
            }

            DisplayManager m = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display d = m.getDisplay(android.view.Display.DEFAULT_DISPLAY);
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            // Real metrics cover the whole physical screen, including system bars, not just the
            // app area.
            d.getRealMetrics(realDisplayMetrics);

            int max_width = (int) (JNIWrapper.GetMyMetrics(context).density * 540);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The width is 90% of the shorter real side, capped at 540 dp. For example, a 1080 x
            // 2340 screen at density 2.75 gives 972 px, which is below the 1485 px cap, so the
            // dialog is 972 px wide.
            lp.width = (Math.min(realDisplayMetrics.widthPixels, realDisplayMetrics.heightPixels) * 90 / 100);
            lp.width = Math.min(lp.width, max_width);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            // A fully transparent window background, so only the layout's own drawing shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Touching outside cannot close the dialog; Back is handled by the key listener below.
            dialog.setCancelable(false);

            if(bScale) {
                dialog.getWindow().setWindowAnimations(R.style.dialogWindowScaleAnim);
            }
            else {
                dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim3);
            }

            // Back dismisses the dialog and counts as the negative choice, so callers get the same
            // callback as a negative tap even when that button is hidden. Other keys return false
            // and go on to default handling.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog1.dismiss();
                    if (m_NegativeListener!=null) {
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } catch (Exception error) {

                        }
                    }
                    return true;
                }
                return false;
            });

            return dialog;
        }
    }

    public BaseV4Dialog(Context context) {
        super(context);
    }

    public BaseV4Dialog(Context context, int theme) {
        super(context, theme);
    }

    protected BaseV4Dialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

}
