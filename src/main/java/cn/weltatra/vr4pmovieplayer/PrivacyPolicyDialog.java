/*
 * Builds the privacy policy consent dialog: a centred window that cannot be cancelled, with
 * confirm and cancel buttons. Its body text has two keyword spans that are coloured and open an
 * in-app web page. Builder.create needs an Activity because those spans start activities with a
 * custom transition. The buttons and the Back key all dismiss the dialog before calling the
 * matching listener set on the Builder, so a listener runs while the dialog is already closing.
 * Back is routed to the negative listener, so leaving by Back counts the same as cancel.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class PrivacyPolicyDialog extends Dialog {
    public PrivacyPolicyDialog(Context ct) {
        super(ct);
    }

    public PrivacyPolicyDialog(Context ct, int themeResId) {
        super(ct, themeResId);
    }
    protected PrivacyPolicyDialog(Context ct, boolean cancelable, OnCancelListener cancelListener) {
        super(ct, cancelable, cancelListener);
    }

    public static class Builder {
        private final Activity context;
        /**
         * Called with BUTTON_POSITIVE after the confirm button has dismissed the dialog.
         */
        private OnClickListener m_PositiveListener = null;
        /**
         * Called with BUTTON_NEGATIVE from both the cancel button and the Back key.
         */
        private OnClickListener m_NegativeListener = null;

        public Builder(Activity context) {
            this.context = context;
        }
        public void setPositiveListener(OnClickListener listener) {
            this.m_PositiveListener = listener;
        }
        public void setNegativeListener(OnClickListener listener) {
            this.m_NegativeListener = listener;
        }
        /**
         * bIsNight picks the night layout and colours the keywords orange instead of red.
         */
        public PrivacyPolicyDialog create(boolean bIsNight) {
            final PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(context);
            View layout = LayoutInflater.from(context).inflate(bIsNight ? R.layout.privacypolicy_dialog_night_layout : R.layout.privacypolicy_dialog_layout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            TextView textView = (TextView)layout.findViewById(R.id.DialogInfo);
            Button pbtn = (Button)layout.findViewById(R.id.PositiveBtn);
            Button nbtn = (Button)layout.findViewById(R.id.NegativeBtn);

            //----------------------------------------------------
            if(textView != null) {
                DisplayMetrics dislpay = JNIWrapper.GetMyMetrics(context);
                // Width in dp is pixels divided by density: e.g. 1080 px at density 3.0 is 360 dp,
                // below 375, giving 11sp; 1440 px at 3.5 is about 411 dp, giving 12sp.
                if (dislpay != null) {
                    //若TextView的textSize单位设置为sp，那么转换的时候也应该以sp为单位。
                    float fw = dislpay.widthPixels / dislpay.density;
                    if (fw < 375) {//在宽度比375小的手机上，调小一点
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    }
                }
            }
            //----------------------------------------------------
            String info0 = context.getResources().getString(R.string.string_privacypolicy_body0);
            String key0 = context.getResources().getString(R.string.string_privacypolicy_key0);
            String key1 = context.getResources().getString(R.string.string_privacypolicy_key1);
            SpannableString spanStr = new SpannableString(info0);
            // Each key is found at its first occurrence in the body, and both its colour span and
            // its click span cover exactly that range.
            int KeyStart0 = info0.indexOf(key0);
            int KeyStart1 = info0.indexOf(key1);
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(bIsNight ? R.color.playui_orange1 : R.color.playui_red1, null)), KeyStart0, KeyStart0 + key0.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置重点字颜色
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(bIsNight ? R.color.playui_orange1 : R.color.playui_red1, null)), KeyStart1, KeyStart1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置重点字颜色
            // Clicking the first key opens the web activity, choosing the class by
            // JNIWrapper.m_bIsPad, and passes WebType 2 in the extras.
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // 跳转
                    Intent intent = new Intent(context, JNIWrapper.m_bIsPad ? V4WebActivityPad.class : V4WebActivity.class);
                    // Clearing FLAG_ACTIVITY_NO_ANIMATION keeps the transition set by
                    // overridePendingTransition below from being suppressed.
                    intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.setAction(Intent.ACTION_MAIN);
                    Bundle bundle = new Bundle();
                    bundle.putInt("WebType", 2);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//设置无下划线
                }
            }, KeyStart0, KeyStart0 + key0.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Same as the first span, but for the second key and with WebType 1.
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // 跳转
                    Intent intent = new Intent(context, JNIWrapper.m_bIsPad ? V4WebActivityPad.class : V4WebActivity.class);
                    intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.setAction(Intent.ACTION_MAIN);
                    Bundle bundle = new Bundle();
                    bundle.putInt("WebType", 1);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//设置无下划线
                }
            }, KeyStart1, KeyStart1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色为透明，否则会一直出现高亮
            textView.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
            textView.setText(spanStr);
            //----------------------------------------------------
            // 确认
            if (pbtn != null) {
                pbtn.setOnClickListener((v) -> {
                    // The dialog closes before the callback. Exceptions thrown by the listener are
                    // logged.
                    dialog.dismiss();
                    if (m_PositiveListener != null) {
                        try {
                            m_PositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } catch (Exception e) {
                            Log.e("PrivacyPolicyDialog", "Positive listener failed", e);
                        }
                    }
                });
            }

            // 取消
            if (nbtn != null) {
                // Mirrors the confirm button: dismiss, then notify the negative listener; any
                // exception the listener throws is caught and dropped.
                nbtn.setOnClickListener((v) -> {
                    dialog.dismiss();
                    if (m_NegativeListener != null) {
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
            //----------------------------------------------------
            final DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            // Real metrics include the system bars, so the 90% width below is based on the full
            // physical display.
            final Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            DisplayMetrics dm = new DisplayMetrics();
            display.getRealMetrics(dm);

            //按照540dp宽度上限控制Dialog大小
            DisplayMetrics outMetrics = JNIWrapper.GetMyMetrics(context);
            // The 540 dp upper bound in pixels, e.g. 1620 px at density 3.0.
            int dialogWidth = (int) (540 * outMetrics.density);
            //对于屏幕比较窄的手机，直接取用90%屏幕宽度
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Takes 90% of the shorter screen side so rotation does not widen the dialog; e.g. a
            // 1080x2400 screen gives 972 px, which is under the 1620 px cap and is kept.
            params.width = 90 * Math.min(dm.widthPixels,dm.heightPixels) / 100;
            params.width = Math.min(params.width, dialogWidth);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // With cancelable off, touches outside the dialog do not close it; the Back key is
            // handled only by the key listener below.
            dialog.setCancelable(false);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowScaleAnim);
            //----------------------------------------------------
            dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (m_NegativeListener != null) {
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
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
