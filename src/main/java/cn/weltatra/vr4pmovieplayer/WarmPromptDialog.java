package cn.weltatra.vr4pmovieplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.weltatra.vr4pmovieplayer.databinding.MywarnDialogLayoutBinding;

/**
 * Shown before sorting a playlist: its rows can also be put in order by dragging them. Both
 * buttons close it and call the one listener with their DialogInterface id: the negative button
 * (got it, BUTTON_NEGATIVE) keeps the prompt for next time, the positive one (don't show again,
 * BUTTON_POSITIVE) asks not to show it again. Back or a tap outside only closes it.
 */
public class WarmPromptDialog extends Dialog {

    public WarmPromptDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private OnClickListener m_PositiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public void setPositiveListener(OnClickListener sPositiveListener) {
            m_PositiveListener = sPositiveListener;
        }

        /**
         * bAudio picks the wording for a list of music, otherwise of videos.
         */
        public WarmPromptDialog create(boolean bAudio) {
            final WarmPromptDialog dialog = new WarmPromptDialog(context);
            MywarnDialogLayoutBinding binding = MywarnDialogLayoutBinding.inflate(LayoutInflater.from(context));

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(binding.getRoot());

            binding.DialogHead.setText(R.string.string_warmprompt_head);
            if (bAudio)
                binding.DialogInfo.setText(R.string.string_warmprompt_info_audio);
            else
                binding.DialogInfo.setText(R.string.string_warmprompt_info_video);
            binding.DialogInfo1.setVisibility(View.GONE);
            binding.DialogInfo2.setVisibility(View.GONE);
            binding.DialogInfo3.setVisibility(View.GONE);
            binding.DialogInfo4.setVisibility(View.GONE);

            binding.PositiveBtn.setText(R.string.string_warmprompt_noshow);
            binding.PositiveBtn.setOnClickListener(v -> OnButton(dialog, DialogInterface.BUTTON_POSITIVE));
            binding.NegativeBtn.setText(R.string.string_warmprompt_ok);
            binding.NegativeBtn.setVisibility(View.VISIBLE);
            binding.NegativeBtn.setOnClickListener(v -> OnButton(dialog, DialogInterface.BUTTON_NEGATIVE));

            // Same window as MyWarnDialog: transparent, full width, at the bottom.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.setCancelable(true);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            return dialog;
        }

        private void OnButton(WarmPromptDialog dialog, int which) {
            // The dialog closes first; an exception from the listener is logged.
            dialog.dismiss();
            if (m_PositiveListener != null) {
                try {
                    m_PositiveListener.onClick(dialog, which);
                } catch (Exception e) {
                    Log.e("WarmPromptDialog", "Positive listener failed", e);
                }
            }
        }
    }
}
