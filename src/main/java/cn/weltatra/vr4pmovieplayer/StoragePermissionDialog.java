/*
 * Builds a modal dialog that asks for storage access without leaving the current screen.
 * Builder.create reads the same stored blocked flag as StoragePermissionActivity. The positive
 * button then either opens the app's settings page or requests read and write storage permission,
 * both under V4Permission's request code, so the answer goes to the host activity. The negative
 * button and the back key both dismiss the dialog and call the optional listener from
 * setNegativeListener. The dialog width is 90% of the screen's shorter side, capped at 540 dp.
 */
package cn.weltatra.vr4pmovieplayer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.util.DisplayMetrics;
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

import androidx.core.app.ActivityCompat;

public class StoragePermissionDialog extends Dialog {
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public StoragePermissionDialog(Context context) {
        super(context);
    }

    public StoragePermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StoragePermissionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds an activity rather than a plain context because the positive button calls
     * startActivityForResult and requestPermissions on it.
     */
    static public class Builder {
        private final Activity context;
        private DialogInterface.OnClickListener m_NegativeListener = null;

        public Builder(Activity context) {
            this.context = context;
        }

        /**
         * The field is read when the button or the back key is pressed, so a listener set after
         * create still takes effect.
         */
        public void setNegativeListener(DialogInterface.OnClickListener listener) {
            m_NegativeListener = listener;
        }

        /**
         * Kind 1 selects the permission_msgp text and any other value selects permission_msgv.
         */
        public StoragePermissionDialog create(int Kind) {
            final StoragePermissionDialog dialog = new StoragePermissionDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.storage_permission_dialog_layout, null);

            // 无标题
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            TextView DialogInfo = layout.findViewById(R.id.DialogInfo);
            TextView DialogInfo1= layout.findViewById(R.id.DialogInfo1);

            DisplayMetrics dm = JNIWrapper.GetMyMetrics(context);
            // If no metrics come back, the width defaults to 400 dp, so the larger 12 sp text is
            // used.
            float Width = dm != null ? dm.widthPixels/dm.density : 400.0f;
            if (Width < 375.0f) {
                if (DialogInfo != null)
                    DialogInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
                if (DialogInfo1 != null)
                    DialogInfo1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            }
            else {
                if (DialogInfo != null)
                    DialogInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                if (DialogInfo1 != null)
                    DialogInfo1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            }

            Button Pos_Button = (Button) layout.findViewById(R.id.PositiveBtn);
            Button Neg_Button = (Button) layout.findViewById(R.id.NegativeBtn);

            if (DialogInfo != null) {
                if (Kind == 1)
                    DialogInfo.setText(R.string.permission_msgp);
                else
                    DialogInfo.setText(R.string.permission_msgv);

                DialogInfo.setVisibility(View.VISIBLE);
            }

            // The flag is read only once here, so a dialog built before the flag changes keeps its
            // old text and button action.
            boolean m_bHaveForbitAsking = false;
            SharedPreferences prefs = context.getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);

            if (prefs != null) {
                m_bHaveForbitAsking = prefs.getBoolean("HaveForbitAsking", m_bHaveForbitAsking);
            }

            // 0-未拒绝过，1-拒绝过
            if (DialogInfo1 != null) {
                if (m_bHaveForbitAsking)
                    DialogInfo1.setText(R.string.permission_msgsetting1);
                else
                    DialogInfo1.setText(R.string.permission_msgsetting0);
            }

            if (Pos_Button != null) {
                // 0-未拒绝过，1-拒绝过
                boolean finalIsForbitAsking = m_bHaveForbitAsking;

                Pos_Button.setOnClickListener(v -> {
                    // Dismissing first keeps the dialog from remaining on top when the settings
                    // page or the system prompt appears.
                    dialog.dismiss();

                    if (finalIsForbitAsking) {
                        // 已选择不再询问，转到应用详情设置页
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivityForResult(intent, V4Permission.DIALOG_REQUEST_EXTERNAL_STORAGE);
                    } else {
                        ActivityCompat.requestPermissions(context, PERMISSIONS_STORAGE, V4Permission.DIALOG_REQUEST_EXTERNAL_STORAGE);
                    }
                });
            }
            if (Neg_Button != null) {
                Neg_Button.setOnClickListener(v -> {
                    dialog.dismiss();

                    if (m_NegativeListener != null) {
                        // Exceptions from the listener are swallowed, so the click still completes
                        // after the dialog is dismissed.
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }

            DisplayManager mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display display = mDisplayManager.getDisplay(Display.DEFAULT_DISPLAY);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            display.getRealMetrics(displaymetrics);

            dm = JNIWrapper.GetMyMetrics(context);
            int Width6 = (int)(540.0f * dm.density);

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The width is 90% of the shorter real screen side, capped at 540 dp. A 1080 x 2340
            // screen at density 3.0 gives 972 px, under the 1620 px cap; a 1600 x 2560 screen at
            // density 2.0 gives 1440 px, which is capped to 1080 px.
            lp.width = Math.min(displaymetrics.widthPixels, displaymetrics.heightPixels) * 90 / 100;
            lp.width = Math.min(lp.width, Width6);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is not cancelable, so the back key does not cancel it; the key listener
            // below handles that key instead, the same way as the negative button.
            dialog.setCancelable(false);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowScaleAnim);

            // Returning true consumes the back key, and all other keys fall through to default
            // handling.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();

                    if (m_NegativeListener != null) {
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } catch (Exception ignored) {
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            });

            return dialog;
        }
    }
}
