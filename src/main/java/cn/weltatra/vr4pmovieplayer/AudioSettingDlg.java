/*
 * Builds a bottom-anchored night-style settings dialog whose controls write straight into shared
 * state. The switch mirrors the static V4PlayerActivity.m_bShowABRepeatUI. The seek bar maps
 * m_fDefaultVolume from 0..1 onto progress 0..200 and calls UpdateVolume on each change. The radio
 * group maps the media player's speed index 0..10 onto eleven buttons and back. Each listener
 * applies its change the moment it fires, so nothing is held back until the dialog closes.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;

public class AudioSettingDlg extends Dialog {
    public AudioSettingDlg(Context context) {
        super(context);
    }

    public AudioSettingDlg(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AudioSettingDlg(Context context, boolean cancelable,
                              OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds an Activity because create needs getApplication to reach the shared media player.
     */
    public static class Builder {
        private final Activity context;
        public Builder(Activity context) { this.context = context; }

        public AudioSettingDlg create() {
            final AudioSettingDlg dialog = new AudioSettingDlg(context);
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View layout = inflater.inflate(R.layout.audio_setting_night_layout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            Switch sw =  dialog.findViewById(R.id.showABRepeatUI);
            if (sw != null) {
                sw.setChecked(V4PlayerActivity.m_bShowABRepeatUI);
                // The switch writes the static field directly, so every reader of
                // m_bShowABRepeatUI sees the change at once.
                sw.setOnCheckedChangeListener((buttonView, isChecked) -> V4PlayerActivity.m_bShowABRepeatUI = isChecked);
            }

            SeekBar seekBar = dialog.findViewById(R.id.changeSoundVolumeSeekBar);
            if (seekBar != null) {
                // UpdateVolume runs with true before m_fDefaultVolume is read, and the listener
                // calls it with false. The starting position reflects the field as it stands after
                // this first call.
                V4PlayerActivity.UpdateVolume(context, true);

                // The volume is scaled by 200, rounded by adding 0.5 and truncating, then clamped
                // to 0..200. For example, 0.734 becomes 146.8, then 147.3, then 147. A volume of
                // 1.2 clamps to 200.
                int currentProcess = Math.min(Math.max(0, (int) (V4PlayerActivity.m_fDefaultVolume * 200 + 0.5f)), 200);
                currentProcess = Math.min(currentProcess, 200);
                currentProcess = Math.max(currentProcess, 0);
                seekBar.setMax(200);
                seekBar.setProgress(currentProcess);
                // The listener is attached after setProgress, so setting the initial position does
                // not fire UpdateVolume(false).
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // This is the reverse mapping: progress 147 becomes 0.735. The fromUser
                        // flag is not checked, so a programmatic progress change after this point
                        // also updates the volume.
                        progress = Math.min(progress, 200);
                        progress = Math.max(progress, 0);
                        V4PlayerActivity.m_fDefaultVolume = (float)progress/200.0f;
                        V4PlayerActivity.UpdateVolume(context, false);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }

            // The player is only available when the Application is a V4Application. If it is not,
            // or its player is null, the speed group keeps its layout defaults and gets no
            // listener.
            Vr4pMediaPlayer player = null;
            Application app = context.getApplication();
            if (app instanceof V4Application) player = ((V4Application)app).m_MediaPlayer;
            RadioGroup rg = dialog.findViewById(R.id.MovidPlaySpeed);
            if (rg != null && player != null) {
                // Clearing the listener first keeps the rg.check calls below from reaching
                // setPlayerSpeed. The real listener is attached only after the initial selection.
                rg.setOnCheckedChangeListener(null);

                // Speed indexes 0..10 map in order to SpeedX06 through SpeedX40. Any other value
                // leaves the group's selection unchanged.
                switch (player.getPlayerSpeed()) {
                    case 0:
                        rg.check(R.id.SpeedX06);
                        break;
                    case 1:
                        rg.check(R.id.SpeedX08);
                        break;
                    case 2:
                        rg.check(R.id.SpeedX10);
                        break;
                    case 3:
                        rg.check(R.id.SpeedX12);
                        break;
                    case 4:
                        rg.check(R.id.SpeedX14);
                        break;
                    case 5:
                        rg.check(R.id.SpeedX16);
                        break;
                    case 6:
                        rg.check(R.id.SpeedX20);
                        break;
                    case 7:
                        rg.check(R.id.SpeedX25);
                        break;
                    case 8:
                        rg.check(R.id.SpeedX30);
                        break;
                    case 9:
                        rg.check(R.id.SpeedX35);
                        break;
                    case 10:
                        rg.check(R.id.SpeedX40);
                        break;
                    default:
                        break;
                }

                // player is reassigned above, so the lambda needs this effectively final copy to
                // capture it.
                Vr4pMediaPlayer finalPlayer = player;
                // This mirrors the switch above, turning the checked button id back into its
                // index. An id not in the chain changes nothing.
                rg.setOnCheckedChangeListener((radioGroup, i) -> {
                    if (i == R.id.SpeedX06) {
                        finalPlayer.setPlayerSpeed(0);
                    } else if (i == R.id.SpeedX08) {
                        finalPlayer.setPlayerSpeed(1);
                    } else if (i == R.id.SpeedX10) {
                        finalPlayer.setPlayerSpeed(2);
                    } else if (i == R.id.SpeedX12) {
                        finalPlayer.setPlayerSpeed(3);
                    } else if (i == R.id.SpeedX14) {
                        finalPlayer.setPlayerSpeed(4);
                    } else if (i == R.id.SpeedX16) {
                        finalPlayer.setPlayerSpeed(5);
                    } else if (i == R.id.SpeedX20) {
                        finalPlayer.setPlayerSpeed(6);
                    } else if (i == R.id.SpeedX25) {
                        finalPlayer.setPlayerSpeed(7);
                    } else if (i == R.id.SpeedX30) {
                        finalPlayer.setPlayerSpeed(8);
                    } else if (i == R.id.SpeedX35) {
                        finalPlayer.setPlayerSpeed(9);
                    } else if (i == R.id.SpeedX40) {
                        finalPlayer.setPlayerSpeed(10);
                    }
                });
            }

            JNIWrapper.GetMyMetrics(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(lp);
            // The layout here is always the night one, so this call runs unconditionally.
            // AudioInfoDlg runs it only for its night theme.
            JNIWrapper.SetAudioNightFullWindowState(dialog.getWindow());
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            return dialog;
        }
    }
}
