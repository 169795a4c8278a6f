/*
 * Shows a dialog for choosing a video width:height ratio, read from and written back to the
 * m_iVideoSizeWidth and m_iVideoSizeHeight fields of a Vr4pMediaPlayer. Two seek bars hold the two
 * ratio terms, and a radio group offers the presets 16:9, 18:9, 4:3, 1:1 and 9:16 plus a custom
 * entry. Picking a preset moves the bars through UpdateCurSeekBar, and moving a bar re-selects the
 * matching preset, or the custom entry, through InitCheckVideoSizeRG. The player fields change
 * only when the positive button is pressed; the negative button and Back leave them as they were.
 * Window sizing, transparency, non-cancelable behaviour and Back handling match the plain confirm
 * dialog.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class BaseVideoSizeDialog extends Dialog
{
    /**
     * Listeners are looked up at click time, so they may be set before or after create.
     */
    public static class Builder
    {
        private final Activity context;
        private OnClickListener m_PositiveListener = null;
        private OnClickListener m_NegativeListener = null;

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

        /**
         * Maps a preset radio id to bar values: 16:9 is 16/9, 18:9 is 18/9, 4:3 is 16/12, 1:1 is
         * 16/16 and 9:16 is 9/16. Any other id, including the custom entry, leaves the bars and
         * labels untouched. Setting a bar fires its change listener, which calls
         * InitCheckVideoSizeRG back with the new pair.
         */
        public void UpdateCurSeekBar(int checkedId, SeekBar WidthSeekBar, SeekBar HeightSeekBar, TextView WidthHeadText, TextView HeightHeadText) {

            if (WidthSeekBar != null && WidthHeadText != null) {
                if (checkedId == R.id.VideoSize_16_9) {
                    WidthSeekBar.setProgress(16);
                    WidthHeadText.setText((context.getResources().getString(R.string.string_videosize_width) + "  " + 16));
                } else if (checkedId == R.id.VideoSize_18_9) {
                    WidthSeekBar.setProgress(18);
                    WidthHeadText.setText((context.getResources().getString(R.string.string_videosize_width) + "  " + 18));
                } else if (checkedId == R.id.VideoSize_4_3) {
                    WidthSeekBar.setProgress(16);
                    WidthHeadText.setText((context.getResources().getString(R.string.string_videosize_width) + "  " + 16));
                } else if (checkedId == R.id.VideoSize_1_1) {
                    WidthSeekBar.setProgress(16);
                    WidthHeadText.setText((context.getResources().getString(R.string.string_videosize_width) + "  " + 16));
                } else if (checkedId == R.id.VideoSize_9_16) {
                    WidthSeekBar.setProgress(9);
                    WidthHeadText.setText((context.getResources().getString(R.string.string_videosize_width) + "  " + 9));
                }
            }

            if (HeightSeekBar != null && HeightHeadText != null) {
                if (checkedId == R.id.VideoSize_16_9) {
                    HeightSeekBar.setProgress(9);
                    HeightHeadText.setText((context.getResources().getString(R.string.string_videosize_height) + "  " + 9));
                } else if (checkedId == R.id.VideoSize_18_9) {
                    HeightSeekBar.setProgress(9);
                    HeightHeadText.setText((context.getResources().getString(R.string.string_videosize_height) + "  " + 9));
                } else if (checkedId == R.id.VideoSize_4_3) {
                    HeightSeekBar.setProgress(12);
                    HeightHeadText.setText((context.getResources().getString(R.string.string_videosize_height) + "  " + 12));
                } else if (checkedId == R.id.VideoSize_1_1) {
                    HeightSeekBar.setProgress(16);
                    HeightHeadText.setText((context.getResources().getString(R.string.string_videosize_height) + "  " + 16));
                } else if (checkedId == R.id.VideoSize_9_16) {
                    HeightSeekBar.setProgress(16);
                    HeightHeadText.setText((context.getResources().getString(R.string.string_videosize_height) + "  " + 16));
                }
            }
        }

        /**
         * Inverse of UpdateCurSeekBar: a pair equal to one preset's bar values checks that preset,
         * and any other pair checks the custom entry. Presets are compared by exact bar values, so
         * a pair of 4/3 checks the custom entry, not 4:3. check is called only when the id
         * differs, which ends the radio-to-bar-to-radio feedback once both sides agree.
         */
        void InitCheckVideoSizeRG(RadioGroup VideoSizeManual, int Width, int Height)
        {
            if(null == VideoSizeManual) {
                return;
            }

            // Example of the feedback: switching from 18:9 to 1:1 first sets width 16, so the pair
            // 16/9 briefly checks 16:9, whose update leaves both bars as they are. Height then
            // becomes 16, the pair 16/16 checks 1:1 again, and the group ends on 1:1.
            if(Width == 18 && Height == 9) {
                if(VideoSizeManual.getCheckedRadioButtonId() != R.id.VideoSize_18_9) {
                    VideoSizeManual.check(R.id.VideoSize_18_9);
                }
                return;
            }

            if(Width == 16 && Height == 9) {
                if(VideoSizeManual.getCheckedRadioButtonId() != R.id.VideoSize_16_9) {
                    VideoSizeManual.check(R.id.VideoSize_16_9);
                }
                return;
            }

            if(Width == 16 && Height == 12) {
                if(VideoSizeManual.getCheckedRadioButtonId() != R.id.VideoSize_4_3) {
                    VideoSizeManual.check(R.id.VideoSize_4_3);
                }
                return;
            }

            if(Width == 16 && Height == 16) {
                if(VideoSizeManual.getCheckedRadioButtonId() != R.id.VideoSize_1_1) {
                    VideoSizeManual.check(R.id.VideoSize_1_1);
                }
                return;
            }

            if(Width == 9 && Height == 16) {
                if(VideoSizeManual.getCheckedRadioButtonId() != R.id.VideoSize_9_16) {
                    VideoSizeManual.check(R.id.VideoSize_9_16);
                }
                return;
            }

            if(VideoSizeManual.getCheckedRadioButtonId() != R.id.VideoSize_define) {
                VideoSizeManual.check(R.id.VideoSize_define);
            }
        }

        /**
         * p supplies the starting bar values and receives the result. With p null, the bars keep
         * their layout defaults, no preset is pre-selected and the positive button stores nothing.
         * The night layout is used in every case.
         */
        public BaseVideoSizeDialog create(final Vr4pMediaPlayer p)
        {
            final BaseVideoSizeDialog dialog=new BaseVideoSizeDialog(context);
            View layout= LayoutInflater.from(context).inflate(R.layout.base_videoscale_dialog_night_layout,null);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            final RadioGroup tempManualVideoSizeRG = layout.findViewById(R.id.ManualVideoSize);
            final TextView tempVideoWidthText = layout.findViewById(R.id.videowidthsize_width_head);
            final SeekBar tempVideoWidthSeekBar = layout.findViewById(R.id.videowidthsize_width_seekbar);

            final TextView tempVideoHeightText = layout.findViewById(R.id.videowidthsize_height_head);
            final SeekBar tempVideoHeightSeekBar = layout.findViewById(R.id.videowidthsize_height_seekbar);

            // The bar listeners and the radio listener are attached only inside this block, so
            // without the radio group the bars get none. An exception here skips the rest of the
            // block, but the dialog is still built.
            if(tempManualVideoSizeRG != null) {
                try {
                    // Initial values are applied before any listener is attached, so these
                    // setProgress calls and the check inside InitCheckVideoSizeRG do not trigger
                    // the cross-updates. The preset is matched explicitly instead.
                    if (p != null) {
                        if (tempVideoWidthSeekBar != null && tempVideoWidthText != null) {
                            tempVideoWidthSeekBar.setProgress(p.m_iVideoSizeWidth);
                            tempVideoWidthText.setText((context.getResources().getString(R.string.string_videosize_width) + "  " + p.m_iVideoSizeWidth));
                        }

                        if (tempVideoHeightSeekBar != null && tempVideoHeightText != null) {
                            tempVideoHeightSeekBar.setProgress(p.m_iVideoSizeHeight);
                            tempVideoHeightText.setText((context.getResources().getString(R.string.string_videosize_height) + "  " + p.m_iVideoSizeHeight));
                        }

                        InitCheckVideoSizeRG(tempManualVideoSizeRG, p.m_iVideoSizeWidth, p.m_iVideoSizeHeight);
                    }

                    if (tempVideoWidthSeekBar != null) {
                        // setMin exists only from API 26. On older versions a bar can reach 0,
                        // which is why values pass through Math.max(..., 1) both for the label and
                        // when saved.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            tempVideoWidthSeekBar.setMin(1);
                        }
                        tempVideoWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                                // Pairs the new width with the current height to keep the radio
                                // group in step. The raw value is used here, so a width of 0 on
                                // older versions checks the custom entry.
                                if(tempVideoHeightSeekBar != null) {
                                    InitCheckVideoSizeRG(tempManualVideoSizeRG, i, tempVideoHeightSeekBar.getProgress());
                                }
                                // The label shows at least 1, matching what the positive button
                                // will store.
                                int Value = Math.max(i, 1);
                                if(tempVideoWidthText != null) {
                                    tempVideoWidthText.setText((context.getResources().getString(R.string.string_videosize_width) + "  " + Value));
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });
                    }

                    if (tempVideoHeightSeekBar != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            tempVideoHeightSeekBar.setMin(1);
                        }
                        tempVideoHeightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                                // Mirror of the width listener, with the new height paired with
                                // the current width.
                                if(tempVideoWidthSeekBar != null) {
                                    InitCheckVideoSizeRG(tempManualVideoSizeRG, tempVideoWidthSeekBar.getProgress(), i);
                                }
                                int Value = Math.max(i, 1);
                                if(tempVideoHeightText != null) {
                                    tempVideoHeightText.setText((context.getResources().getString(R.string.string_videosize_height) + "  " + Value));
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });
                    }

                    // Attached after the initial InitCheckVideoSizeRG call, so that first check
                    // does not move the bars.
                    tempManualVideoSizeRG.setOnCheckedChangeListener((radioGroup, i) -> {
                        UpdateCurSeekBar(i, tempVideoWidthSeekBar, tempVideoHeightSeekBar, tempVideoWidthText, tempVideoHeightText);
                    });
                }
                catch (Exception error) {

                }
            }

            final Button NegativeBtn = layout.findViewById(R.id.NegativeBtn);
            final Button PositiveBtn = layout.findViewById(R.id.PositiveBtn);

            if(PositiveBtn!=null) {
                PositiveBtn.setOnClickListener(view -> {
                    // The dialog is dismissed before the bars are read and before the listener
                    // runs.
                    dialog.dismiss();

                    // Fallback of 16 for a term whose bar is absent from the layout.
                    int WidthTemp = 16;
                    int HeightTemp = 16;

                    if (tempVideoWidthSeekBar != null) {
                        WidthTemp = tempVideoWidthSeekBar.getProgress();
                    }

                    if (tempVideoHeightSeekBar != null) {
                        HeightTemp = tempVideoHeightSeekBar.getProgress();
                    }

                    // Clamps each term to at least 1, so a bar left at 0 on older versions stores
                    // 1.
                    WidthTemp = Math.max(WidthTemp, 1);
                    HeightTemp = Math.max(HeightTemp, 1);

                    // The fields are written before the positive listener runs, so that listener
                    // sees the new ratio.
                    if (p != null) {
                        p.m_iVideoSizeWidth = WidthTemp;
                        p.m_iVideoSizeHeight = HeightTemp;
                    }

                    if (m_PositiveListener != null) {
                        try {
                            m_PositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } catch (Exception error) {
                            Log.e("BaseVideoSizeDialog", "Positive listener failed", error);
                        }
                    }
                });
            }

            if(NegativeBtn!=null) {
                NegativeBtn.setOnClickListener(view -> {
                    // Only dismisses: the player fields keep their earlier values, and the
                    // listener gets BUTTON_NEGATIVE. An exception from it is caught without
                    // logging.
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
            d.getRealMetrics(realDisplayMetrics);

            int max_width = (int) (JNIWrapper.GetMyMetrics(context).density * 540);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // 90% of the shorter real screen side, at most 540 dp. For example, 720 x 1600 at
            // density 2.0 gives 648 px, under the 1080 px cap.
            lp.width = (Math.min(realDisplayMetrics.widthPixels, realDisplayMetrics.heightPixels) * 90 / 100);
            lp.width = Math.min(lp.width, max_width);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Outside touches do not close the dialog; Back is handled below.
            dialog.setCancelable(false);

            dialog.getWindow().setWindowAnimations(R.style.dialogWindowScaleAnim);
            // Back acts like the negative button: it dismisses, leaves the player fields unchanged
            // and calls the negative listener. Other keys fall through by returning false.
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

    public BaseVideoSizeDialog(Context context) {
        super(context);
    }

    public BaseVideoSizeDialog(Context context, int theme) {
        super(context, theme);
    }

    protected BaseVideoSizeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

}
