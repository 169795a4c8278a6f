/*
 * Builds a bottom-anchored PIN entry dialog with eight dot slots and an on-screen keyboard that
 * EncryptionActivity.FixKeyboard lays out. A caller creates a Builder with an Activity, can set
 * info text and positive or negative listeners, calls create(), and shows the dialog. After a
 * successful confirm, the caller reads the PIN with GetResultInput. The keyboard listener's
 * OnStringChange clamps its m_strCurKey to eight characters and refreshes the dots and the confirm
 * colour, and confirm accepts only four to eight characters. Cancel, Back and platform cancel all
 * report BUTTON_NEGATIVE to the negative listener.
 */
package cn.weltatra.vr4pmovieplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class PinInputDialog extends Dialog {

    /**
     * Set by Builder.create to redo the keyboard and key-display layout; its owner is meant to run
     * it after a screen size change. It stays null until create has run.
     */
    public Runnable m_SizeChanged = null;

    public PinInputDialog(Context context)
    {
        super(context);
    }

    public PinInputDialog(Context context, int theme)
    {
        super(context, theme);
    }

    protected PinInputDialog(Context context, boolean cancelable, OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private final Activity context;

        /**
         * Must be set before create, which copies it into DialogInfo only once.
         */
        private String m_strDialogInfo = "";
        /**
         * Stays empty until confirm succeeds; it is then set to the accepted PIN of four to eight
         * characters, before the positive listener runs.
         */
        private String m_strResultInput = "";

        /**
         * Starts at builder construction, so the too-long warning cannot appear within the first
         * 2000 ms after that.
         */
        private long m_LastWarningTime = System.currentTimeMillis();

        public void SetDialogInfo(String strInfo) {
            m_strDialogInfo = strInfo;
        }

        public String GetResultInput() {
            return m_strResultInput;
        }

        public Builder(Activity context) {
            this.context = context;
        }

        private DialogInterface.OnClickListener m_PositiveListener, m_NegativeListener;

        public void setPositiveListener(DialogInterface.OnClickListener listener) {
            m_PositiveListener = listener;
        }

        public void setNegativeListener(DialogInterface.OnClickListener listener) {
            m_NegativeListener = listener;
        }

        /**
         * Builds and returns an unshown dialog. The Builder stays linked to it, because the
         * handlers write m_strResultInput and m_LastWarningTime back into this builder.
         */
        public PinInputDialog create() {
            final PinInputDialog dialog = new PinInputDialog(context);
            final LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint("InflateParams")
            final View layout = inflater.inflate(R.layout.pin_input_dialog_layout, null);

            // Window features must be requested before setContentView, or the platform throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            TextView dialogHeader = layout.findViewById(R.id.DialogHead);
            TextView dialogInfo = layout.findViewById(R.id.DialogInfo);

            Button tempPositiveBtn = layout.findViewById(R.id.PositiveBtn);
            Button tempNegativeBtn = layout.findViewById(R.id.NegativeBtn);

            if(dialogInfo != null) {
                dialogInfo.setText(m_strDialogInfo);
            }

            // Buttons scale with screens wider than 400 dp. For example, 1600 px at density 2 is
            // 800 dp, which gives a multiple of 2.0, so both button widths and the positive
            // button's right margin double. The compound assignment truncates the float product
            // back to int. At 400 dp or less, the layout sizes are kept.
            if (tempPositiveBtn!=null && tempNegativeBtn!=null) {
                DisplayMetrics metrics = JNIWrapper.GetMyMetrics(context);
                if (metrics!=null) {
                    final float _density = metrics.density;
                    float screenWidthDp = metrics.widthPixels / _density;
                    if (screenWidthDp > 400f) {
                        float multiple = screenWidthDp / 400f;

                        LinearLayout.LayoutParams
                                postiveParams = (LinearLayout.LayoutParams) tempPositiveBtn.getLayoutParams(),
                                negativeParams = (LinearLayout.LayoutParams) tempNegativeBtn.getLayoutParams();
                        postiveParams.width *= multiple;
                        negativeParams.width *= multiple;
                        postiveParams.rightMargin *= multiple;
                    }
                }
            }

            // Cancel dismisses first, then reports BUTTON_NEGATIVE, dropping any exception from
            // the listener.
            if (tempNegativeBtn!=null) {
                tempNegativeBtn.setOnClickListener(v -> {
                    dialog.dismiss();

                    DialogInterface.OnClickListener listener = m_NegativeListener;
                    if (listener != null) {
                        try {
                            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }

            // This listener holds the typed string in m_strCurKey. When OnStringChange runs, it
            // corrects the string and redraws the dots and the confirm-button colour.
            final EncryptionActivity.bsStringChange myKeyboardListioner = new EncryptionActivity.bsStringChange(){
                @Override
                void OnStringChange() {
                    // Input longer than eight characters is cut to its first eight. The toast is
                    // throttled: after a warning at time t, overflows at t+1500 ms stay silent and
                    // one at t+2100 ms warns again.
                    if (m_strCurKey.length() > 8) {
                        m_strCurKey = m_strCurKey.substring(0, 8); // 最大密码长度
                        long curTime = System.currentTimeMillis();
                        if (curTime > m_LastWarningTime + 2000) {
                            JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_keyinput_error2), Toast.LENGTH_SHORT).show();
                            m_LastWarningTime = System.currentTimeMillis();
                        }
                    }
                    // Confirm text is a translucent grey below four characters and an opaque red
                    // from four on, matching the minimum that confirm enforces.
                    if (m_strCurKey.length()<4) {
                        if (tempPositiveBtn!=null) tempPositiveBtn.setTextColor(0x6F4F4F4F);
                    }else {
                        if (tempPositiveBtn!=null) tempPositiveBtn.setTextColor(0xFFB5000B);
                    }

                    // 修改所有keyImage显示
                    {
                        // The slots are listed in order, so slot i stands for character i. With a
                        // length of 3, slots 0 to 2 show blackdot and slots 3 to 7 are cleared,
                        // because resource 0 removes the image. Ids that are missing yield null
                        // and are skipped.
                        final ArrayList<ImageButton> listKeyImage = new ArrayList<>();
                        listKeyImage.add((ImageButton) dialog.findViewById(R.id.KeyValue0Image));
                        listKeyImage.add((ImageButton) dialog.findViewById(R.id.KeyValue1Image));
                        listKeyImage.add((ImageButton) dialog.findViewById(R.id.KeyValue2Image));
                        listKeyImage.add((ImageButton) dialog.findViewById(R.id.KeyValue3Image));
                        listKeyImage.add((ImageButton) dialog.findViewById(R.id.KeyValue4Image));
                        listKeyImage.add((ImageButton) dialog.findViewById(R.id.KeyValue5Image));
                        listKeyImage.add((ImageButton) dialog.findViewById(R.id.KeyValue6Image));
                        listKeyImage.add((ImageButton) dialog.findViewById(R.id.KeyValue7Image));

                        for (int i=0; i<listKeyImage.size(); i ++) {
                            ImageButton curView = listKeyImage.get(i);
                            if (curView != null) {
                                if (i < m_strCurKey.length()) {
                                    curView.setImageResource(R.drawable.blackdot);
                                }else {
                                    curView.setImageResource(0);
                                }
                            }
                        }
                    }
                }
            };

            if(tempPositiveBtn != null) {
                tempPositiveBtn.setOnClickListener(v -> {
                    // Fewer than four characters shows an error toast and leaves the dialog open.
                    if(myKeyboardListioner.m_strCurKey.length() < 4){
                        JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_keyinput_error0), Toast.LENGTH_SHORT).show();
                    }else{
                        dialog.dismiss();

                        // Clamps again, so the stored result is never longer than eight characters
                        // even if m_strCurKey grew past that.
                        if(myKeyboardListioner.m_strCurKey.length() > 8){
                        myKeyboardListioner.m_strCurKey = myKeyboardListioner.m_strCurKey.substring(0, 8); // 最大密码长度
                    }
                    m_strResultInput = myKeyboardListioner.m_strCurKey;

                    DialogInterface.OnClickListener listener = m_PositiveListener;
                    if (listener != null) {
                        try {
                            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } catch (Exception e) {
                            // Unlike the other callbacks, a failing positive listener is logged
                            // instead of silently dropped.
                            Log.e("PinInputDialog", "Positive listener failed", e);
                        }
                    }
                }
            });
            }
            if (tempNegativeBtn!=null) {
                tempNegativeBtn.setOnClickListener(v -> {
                    dialog.dismiss();

                    DialogInterface.OnClickListener listener = m_NegativeListener;
                    if (listener != null) {
                        try {
                            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }

            // Lays out the keyboard in KeyboardGroup with the listener attached, and sets up the
            // InputingKeys display. m_SizeChanged below repeats both calls.
            EncryptionActivity.FixKeyboard(context,(ViewGroup)dialog.findViewById(R.id.KeyboardGroup),myKeyboardListioner);
            EncryptionActivity.FixKeyEditor(context,(ViewGroup)dialog.findViewById(R.id.InputingKeys));

            // 屏幕大小变动函数
            dialog.m_SizeChanged = ()->{
                EncryptionActivity.FixKeyboard(context,(ViewGroup)dialog.findViewById(R.id.KeyboardGroup),myKeyboardListioner);
                EncryptionActivity.FixKeyEditor(context,(ViewGroup)dialog.findViewById(R.id.InputingKeys));
            };

            DisplayManager dm = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
            DisplayMetrics mMetrics = new DisplayMetrics();
            Display screenDispay = dm.getDisplay(0);
            screenDispay.getRealMetrics(mMetrics);

            // Full width, content height and bottom gravity make the dialog a sheet along the
            // bottom edge. The transparent background lets only the layout draw.
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attrs.gravity = Gravity.BOTTOM;

            dialog.getWindow().setAttributes(attrs);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Keeps the dialog cancelable, so platform cancel requests reach the cancel listener
            // below.
            dialog.setCancelable(true);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            // 点击外部取消 / 按 Back 取消
            dialog.setOnCancelListener(d -> {
                // Runs when the platform cancels the dialog and reports BUTTON_NEGATIVE, as the
                // cancel button does.
                DialogInterface.OnClickListener listener = m_NegativeListener;
                if (listener != null) {
                    try {
                        listener.onClick(d, DialogInterface.BUTTON_NEGATIVE);
                    } catch (Exception ignored) {
                    }
                }
            });
            dialog.setOnKeyListener((dlg, id, event) -> {
                // Back is handled here and consumed by returning true, so it dismisses and
                // notifies directly. Other keys return false and take default handling.
                if (id == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();

                    DialogInterface.OnClickListener listener = m_NegativeListener;
                    if (listener != null) {
                        try {
                            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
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
