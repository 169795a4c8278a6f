/*
 * Builds and wires the video player's overlay panels: both header bars, the seek bar with A-B
 * repeat, the side seek and skip buttons, and the track, projection, subtitle-file, screen-type,
 * sleep-timer, media-info, settings and speed panels. Each Init method finds views by id, fills
 * them from static settings on V4PlayerActivity or from the Vr4pMediaPlayer, and installs
 * listeners that write choices back to those statics, to the player or to native calls. Most
 * listeners act only while their panel is VISIBLE. Shared state lives in static fields here: tap
 * timestamps, device and subtitle lists, sort and filter settings, first-init flags, and counter
 * pairs that some radio listeners compare before acting.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.Switch;
import android.widget.TextView;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;

import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_bBangScreenShow;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_bCutBlackBorder;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_bFloatWinowPlayingInBk;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_bHaveShowBorderWarning;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_bMirrorShowVideo;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_bSaveCutBlackBorder;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_bSaveFullScreenShow;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_bShowABRepeatUI;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_bShowSeekButton;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_bUseSubtitle;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_bUseSubtitleItalic;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_bWaitingForVIP;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_b_sensor_landscape;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_fDefaultBright;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_fDefaultVolume;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_iAudiolistPlayOrder;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_iFullScreenShow;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_iLongPress3XSpeed;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_iTimeToClosePlayer;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_iTimeToCloseSettingTime;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_iVideolistPlayOrder;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_lShowABRepeat_A_Time;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_lShowABRepeat_B_Time;
import static cn.weltatra.vr4pmovieplayer.V4PlayerActivity.m_lTimeForWarning;

/**
 * Every member is static, so values kept here (tap times, lists, flags, counters) outlive any
 * single panel build and are shared by whichever activity calls in.
 */
public class V4PlayerViewOp {

    /**
     * Time of the first tap in a possible double tap on the media title, shared by both header
     * bars. A value of 0 means no first tap is pending, and it is reset to 0 after a double tap
     * fires so that a third tap starts a new pair.
     */
    public static long m_lLastMediaNameClick;

    /**
     * Wires the header bar used in short-video mode, whose views carry ids ending in 2. Only
     * ChangeToNormalPlayButton is looked up inside _HeadBarLayout; the rest are found through the
     * activity. A null activity or layout returns before anything is touched, while a null player
     * only skips the parts that need it (title, share button, release on return).
     */
    public static void InitShortPlayerHeadBar(ViewGroup _HeadBarLayout, final V4PlayerActivity _activity, final Vr4pMediaPlayer _MediaPlayer)
    {
        if(_activity == null || _HeadBarLayout == null)
            return;

        // A tap on the bar background is passed to TouchPannelUI, the same call the title and
        // other controls make, so it counts as panel activity.
        _HeadBarLayout.setOnClickListener((View v) -> _activity.TouchPannelUI());

        // The leading spacer is 64 px wide only in landscape with m_bBangScreenShow on, and 0
        // otherwise. The width is written straight into the existing LayoutParams in raw pixels,
        // unlike the density-scaled padding that follows.
        View mNullViewHeadStart=_activity.findViewById(R.id.NullViewHeadStart);
        if(mNullViewHeadStart!=null)
        {
            ViewGroup.LayoutParams mNullViewHeadStartParams = mNullViewHeadStart.getLayoutParams();
            if(_activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE && V4PlayerActivity.m_bBangScreenShow)
            {
                mNullViewHeadStartParams.width =64;
            }
            else
            {
                mNullViewHeadStartParams.width =0;
            }
        }

        // Padding is given in dp and scaled by density: at density 3.0, landscape gets 30 px on
        // the left and 54 px on the right, and portrait gets 24 px on the right only.
        float density = JNIWrapper.GetMyMetrics(_activity).density;
        if(_activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
            _HeadBarLayout.setPadding((int)(10*density),0,(int)(18*density),0);
        else
            _HeadBarLayout.setPadding(0,0,(int)(8*density),0);

        // Passing true forces the clock text to be redrawn even if the cached hour and minute
        // match the current time, which a freshly inflated header needs.
        UpdateSystemTime(_activity,true);

        ImageButton ChangeToNormalPlayButton = _HeadBarLayout.findViewById(R.id.ChangeToNormalPlayButton);
        if(ChangeToNormalPlayButton != null)
        {
            // While the UI is locked the switch-mode button is hidden; the same lock rule hides
            // most buttons below.
            if(_activity.IsUILock())
                ChangeToNormalPlayButton.setVisibility(View.GONE);
            else
                ChangeToNormalPlayButton.setVisibility(View.VISIBLE);

            // The click only acts while the header is visible. It clears the static short-video
            // flag, closes every overlay and queues a warning with the duration argument 3000, the
            // normal-mode counterpart of the handler installed by InitPlayerHeadBar.
            ChangeToNormalPlayButton.setOnClickListener((View v) -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    V4SettingActivity.m_bShortVideo_PlayModel = false;
                    _activity.CloseAllUIView();
                    _activity.AddWarningInfo(_activity.getResources().getString(R.string.string_videotouch_warning_info3),3000);
                }
            });
        }

        // Spacing of 5.5 dp converted to whole pixels by truncation: density 2.75 gives 15.125,
        // stored as 15. In landscape it goes to AddImageButton as both spacing arguments (the
        // battery layer gets 0 as the second, the screen-type button three times the first);
        // portrait passes zeros for every button.
        int AddRightWidth = (int)(5.5f*density);

        if(_activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            _activity.AddImageButton(R.id.BatteryTimeLayer2,AddRightWidth,0);
            _activity.AddImageButton(R.id.VideoSpeedButton2,AddRightWidth,AddRightWidth);
            _activity.AddImageButton(R.id.ProjectButton2,AddRightWidth,AddRightWidth);
            _activity.AddImageButton(R.id.AudioTrackButton2,AddRightWidth,AddRightWidth);
            _activity.AddImageButton(R.id.SubtitlesTrackButton2,AddRightWidth,AddRightWidth);
            _activity.AddImageButton(R.id.ShareThisVideoButton2,AddRightWidth,AddRightWidth);
            _activity.AddImageButton(R.id.ScreenTypeButton2,AddRightWidth*3,AddRightWidth);
            _activity.AddImageButton(R.id.ChangeToNormalPlayButton,AddRightWidth,AddRightWidth);
            _activity.AddImageButton(R.id.VideoListButton2,AddRightWidth,AddRightWidth);
        }
        else
        {
            _activity.AddImageButton(R.id.BatteryTimeLayer2,0,0);
            _activity.AddImageButton(R.id.VideoSpeedButton2,0,0);
            _activity.AddImageButton(R.id.ProjectButton2,0,0);
            _activity.AddImageButton(R.id.AudioTrackButton2,0,0);
            _activity.AddImageButton(R.id.SubtitlesTrackButton2,0,0);
            _activity.AddImageButton(R.id.ShareThisVideoButton2,0,0);
            _activity.AddImageButton(R.id.ScreenTypeButton2,0,0);
            _activity.AddImageButton(R.id.ChangeToNormalPlayButton,0,0);
            _activity.AddImageButton(R.id.VideoListButton2,0,0);
        }

        // The return button is found through the activity, not inside _HeadBarLayout, so it must
        // exist in the activity's current layout to be wired.
        ImageButton ReturnButton =  _activity.findViewById(R.id.ReturnButton2);
        if(ReturnButton != null)
        {
            if(_activity.IsUILock())
                ReturnButton.setVisibility(View.GONE);
            else
                ReturnButton.setVisibility(View.VISIBLE);

            // Only acts while the header is visible. It first drops every pending callback and
            // message on the main handler, so no queued UI work runs while the activity goes back.
            ReturnButton.setOnClickListener((View v) -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    if(_activity.GetMainHandle()!=null)
                        _activity.GetMainHandle().removeCallbacksAndMessages(null);

                    if(_MediaPlayer != null)
                    {
                        // The player is released before going back only when the file's root name
                        // is non-null, contains " U" and contains neither "SD" nor "存储卡". Any
                        // other name, a null name, or a null player leaves the player alone, as
                        // the existing branch notes say.
                        String strAdd = MediaFileLib.GetRootUDiskName(MediaFileLib.GetMediaIdx(_MediaPlayer.GetFileName()));
                        if(strAdd != null)
                        {
                            if(strAdd.contains("SD") || strAdd.contains("存储卡") || !strAdd.contains(" U"))
                            {
                                //SD卡或内存文件
                            }
                            else
                            {
                                //U盘文件，需要关闭文件句柄
                                _MediaPlayer.release();
                            }
                        }
                        else
                        {
                            //SD卡或内存文件
                        }
                    }
                    // onBackPressed runs in every branch once the header is visible, whether or
                    // not the player was released.
                    _activity.onBackPressed();
                }
            });
        }

        // The title shows GetMediaShowName. In landscape a name longer than 36 characters drops to
        // size 13 and shorter ones use 14; portrait always uses 13. A 40-character name in
        // landscape gets 13.
        TextView MediaNameTxt = (TextView) _activity.findViewById(R.id.MediaNameTxt2);
        if(MediaNameTxt != null && _MediaPlayer != null)
        {
            String strShow = _MediaPlayer.GetMediaShowName();
            MediaNameTxt.setText(strShow);
            if (_activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
            {
                if(strShow.length() > 36)
                    MediaNameTxt.setTextSize(13);
                else
                    MediaNameTxt.setTextSize(14);
            }
            else
            {
                MediaNameTxt.setTextSize(13);
            }

            // Each tap reports activity first. With m_bDoubleClickPrintScreen on, a second tap
            // less than 500 ms after the recorded one calls PrintVideoImage and clears the
            // timestamp; otherwise the tap time is recorded. Taps at t, t+300 and t+800 give one
            // capture at t+300, and the tap at t+800 starts a new pair.
            MediaNameTxt.setOnClickListener((View v) -> {
                _activity.TouchPannelUI();

                if(V4PlayerActivity.m_bDoubleClickPrintScreen)
                {
                    if(m_lLastMediaNameClick > 0 && System.currentTimeMillis() < m_lLastMediaNameClick + 500)
                    {
                        _activity.PrintVideoImage();
                        m_lLastMediaNameClick = 0;
                    }
                    else
                    {
                        m_lLastMediaNameClick = System.currentTimeMillis();
                    }
                }
            });
        }

        // The battery view only receives the activity's battery manager when it has none, so an
        // already assigned manager is never replaced.
        BatteryView MyBatteryView = _activity.findViewById(R.id.MyBatteryView2);
        if(MyBatteryView != null)
        {
            if (MyBatteryView.m_batteryManager == null)
                MyBatteryView.m_batteryManager = _activity.m_batteryManager;
        }

        // Screen-type choice is offered only in landscape and only while unlocked; a portrait
        // header hides it even when unlocked.
        ImageButton ScreenTypeButton = _activity.findViewById(R.id.ScreenTypeButton2);
        if(ScreenTypeButton!=null)
        {
            if(_activity.IsUILock())
                ScreenTypeButton.setVisibility(View.GONE);
            else
            {
                if (_activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    ScreenTypeButton.setVisibility(View.VISIBLE);
                else
                    ScreenTypeButton.setVisibility(View.GONE);
            }

            ScreenTypeButton.setOnClickListener((View v) -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    _activity.ShowScreenTypeUIView();
                }
            });
        }

        // This and the following buttons share one pattern: hidden while locked, visible
        // otherwise, and each click opens the matching panel on the activity only while the header
        // is visible.
        ImageButton ProjectButton = _activity.findViewById(R.id.ProjectButton2);
        if(ProjectButton != null)
        {
            if(_activity.IsUILock())
                ProjectButton.setVisibility(View.GONE);
            else
                ProjectButton.setVisibility(View.VISIBLE);

            ProjectButton.setOnClickListener((View v) -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    _activity.ShowProjectDeviceUIView();
                }
            });
        }

        ImageButton VideoListButton = (ImageButton) _activity.findViewById(R.id.VideoListButton2);
        if(VideoListButton != null)
        {
            if(_activity.IsUILock())
                VideoListButton.setVisibility(View.GONE);
            else
                VideoListButton.setVisibility(View.VISIBLE);
            VideoListButton.setOnClickListener(v -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    _activity.ShowVideoListUIView();
                }
            });
        }

        ImageButton AudioTrackButton = (ImageButton) _activity.findViewById(R.id.AudioTrackButton2);
        if(AudioTrackButton != null)
        {
            if(_activity.IsUILock())
                AudioTrackButton.setVisibility(View.GONE);
            else
                AudioTrackButton.setVisibility(View.VISIBLE);
            AudioTrackButton.setOnClickListener(v -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    _activity.ShowAudioTrackUIView();
                }
            });
        }

        ImageButton SubtitlesTrackButton = (ImageButton) _activity.findViewById(R.id.SubtitlesTrackButton2);
        if(SubtitlesTrackButton != null)
        {
            if(_activity.IsUILock())
                SubtitlesTrackButton.setVisibility(View.GONE);
            else
                SubtitlesTrackButton.setVisibility(View.VISIBLE);
            SubtitlesTrackButton.setOnClickListener(v -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    _activity.ShowSubtitlesTrackUIView();
                }
            });
        }


        // The share button is wired only when a player exists; with a null player it keeps
        // whatever visibility and listener it already had.
        ImageButton ShareThisVideoButton = (ImageButton) _activity.findViewById(R.id.ShareThisVideoButton2);
        if(ShareThisVideoButton != null && _MediaPlayer != null)
        {
            if(_activity.IsUILock())
                ShareThisVideoButton.setVisibility(View.GONE);
            else
            {
                // The check uses the file type stored by MediaFileLib for the player's file index;
                // type 4 hides the button, as the existing note says.
                if(MediaFileLib.GetMediaFileType(MediaFileLib.GetMediaIdx(_MediaPlayer.GetFileName())) == 4)
                {
                    //加密文件无法分享
                    ShareThisVideoButton.setVisibility(View.GONE);
                }
                else
                {
                    ShareThisVideoButton.setVisibility(View.VISIBLE);
                }
            }

            ShareThisVideoButton.setOnClickListener(v -> {
                try
                {
                    Uri fileUri = JNIWrapper.GetShareUri(_activity, new File(_MediaPlayer.GetFileName()));

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    shareIntent.setType("video/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    _activity.startActivity(Intent.createChooser(shareIntent, _activity.getResources().getString(R.string.share_dialog_head)));
                }
                catch (Exception e)
                {

                }
            });
        }

        ImageButton VideoSpeedButton = (ImageButton) _activity.findViewById(R.id.VideoSpeedButton2);
        if(VideoSpeedButton != null)
        {
            if(_activity.IsUILock())
                VideoSpeedButton.setVisibility(View.GONE);
            else
                VideoSpeedButton.setVisibility(View.VISIBLE);
            VideoSpeedButton.setOnClickListener(v -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    _activity.ShowVideoSpeedUIView();
                }
            });
        }
    }

    /**
     * Wires the normal-mode header bar (ids without the 2 suffix). The layout follows
     * InitShortPlayerHeadBar, with a ChangeToShortPlayButton in place of the switch back to
     * normal, and the clock is refreshed after the title instead of before the buttons.
     */
    public static void InitPlayerHeadBar(ViewGroup _HeadBarLayout, final V4PlayerActivity _activity, final Vr4pMediaPlayer _MediaPlayer)
    {
        if(_activity == null || _HeadBarLayout == null)
            return;

        _HeadBarLayout.setOnClickListener((View v) -> _activity.TouchPannelUI());

        View mNullViewHeadStart=_activity.findViewById(R.id.NullViewHeadStart);
        if(mNullViewHeadStart!=null)
        {
            ViewGroup.LayoutParams mNullViewHeadStartParams = mNullViewHeadStart.getLayoutParams();
            // Same spacer rule as the short header: 64 px only in landscape with m_bBangScreenShow
            // on, else 0.
            if(_activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && V4PlayerActivity.m_bBangScreenShow)
            {
                mNullViewHeadStartParams.width =64;
            }
            else
            {
                mNullViewHeadStartParams.width =0;
            }
        }

        float density = JNIWrapper.GetMyMetrics(_activity).density;
        if(_activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
            _HeadBarLayout.setPadding((int)(10*density),0,(int)(18*density),0);
        else
            _HeadBarLayout.setPadding(0,0,(int)(8*density),0);

        // The switch-to-short button shows only when the UI is unlocked, a player exists and
        // MediaFileLib reports the file as a short video. bAddChangeToShortPlay records that
        // outcome for the spacing code below; it stays false in every other case.
        ImageButton ChangeToShortPlayButton = _HeadBarLayout.findViewById(R.id.ChangeToShortPlayButton);
        boolean bAddChangeToShortPlay = false;
        if(!_activity.IsUILock() && _MediaPlayer != null)
        {
            if(MediaFileLib.IsShortVideo(MediaFileLib.GetMediaIdx(_MediaPlayer.GetFileName())))
            {
                if(ChangeToShortPlayButton!=null)
                    ChangeToShortPlayButton.setVisibility(View.VISIBLE);
                bAddChangeToShortPlay = true;
            }
            else
            {
                if(ChangeToShortPlayButton != null)
                    ChangeToShortPlayButton.setVisibility(View.GONE);
                bAddChangeToShortPlay = false;
            }
        }
        else
        {
            if(ChangeToShortPlayButton != null)
                ChangeToShortPlayButton.setVisibility(View.GONE);
        }

        // This click has no visibility check. It sets the static short-video flag, closes every
        // overlay and queues a warning with the duration argument 6000L.
        if (ChangeToShortPlayButton!=null) {
            ChangeToShortPlayButton.setOnClickListener((View v) -> {
                V4SettingActivity.m_bShortVideo_PlayModel = true;
                _activity.CloseAllUIView();
                _activity.AddWarningInfo(_activity.getResources().getString(R.string.string_videotouch_warning_info2), 6000L);
            });
        }

        // Same 5.5 dp spacing as the short header, truncated to whole pixels.
        int AddRightWidth = (int)(5.5f*density);

        if(_activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            _activity.AddImageButton(R.id.BatteryTimeLayer,AddRightWidth,0);
            _activity.AddImageButton(R.id.VideoSpeedButton,AddRightWidth,AddRightWidth);
            _activity.AddImageButton(R.id.ProjectButton,AddRightWidth,AddRightWidth);
            _activity.AddImageButton(R.id.SubtitlesTrackButton,AddRightWidth,AddRightWidth);
            _activity.AddImageButton(R.id.AudioTrackButton,AddRightWidth,AddRightWidth);
            _activity.AddImageButton(R.id.VideoListButton,AddRightWidth,AddRightWidth);
            _activity.AddImageButton(R.id.ScreenTypeButton,AddRightWidth*3,AddRightWidth);
            _activity.AddImageButton(R.id.ShareThisVideoButton,AddRightWidth,AddRightWidth);

            // The short-play button gets spacing only when it was made visible above; otherwise it
            // is passed zeros like every button in portrait.
            if(bAddChangeToShortPlay)
            {
                _activity.AddImageButton(R.id.ChangeToShortPlayButton, AddRightWidth, AddRightWidth);
            }
            else
            {
                _activity.AddImageButton(R.id.ChangeToShortPlayButton,0,0);
            }
        }
        else
        {
            _activity.AddImageButton(R.id.BatteryTimeLayer,0,0);
            _activity.AddImageButton(R.id.VideoSpeedButton,0,0);
            _activity.AddImageButton(R.id.ProjectButton,0,0);
            _activity.AddImageButton(R.id.SubtitlesTrackButton,0,0);
            _activity.AddImageButton(R.id.AudioTrackButton,0,0);
            _activity.AddImageButton(R.id.VideoListButton,0,0);
            _activity.AddImageButton(R.id.ScreenTypeButton,0,0);
            _activity.AddImageButton(R.id.ShareThisVideoButton,0,0);
            _activity.AddImageButton(R.id.ChangeToShortPlayButton,0,0);
        }

        ImageButton ReturnButton =  (ImageButton) _activity.findViewById(R.id.ReturnButton);
        if(ReturnButton != null)
        {
            if(_activity.IsUILock())
                ReturnButton.setVisibility(View.GONE);
            else
                ReturnButton.setVisibility(View.VISIBLE);

            // Same back handling as the short header: clear the main handler's queue, release the
            // player only for a root name with " U" and without "SD" or "存储卡", then go back.
            ReturnButton.setOnClickListener((View v) -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    if(_activity.GetMainHandle()!=null)
                        _activity.GetMainHandle().removeCallbacksAndMessages(null);

                    if(_MediaPlayer != null)
                    {
                        String strAdd = MediaFileLib.GetRootUDiskName(MediaFileLib.GetMediaIdx(_MediaPlayer.GetFileName()));
                        if(strAdd != null)
                        {
                            if(strAdd.contains("SD") || strAdd.contains("存储卡") || !strAdd.contains(" U"))
                            {
                                //SD卡或内存文件
                            }
                            else
                            {
                                //U盘文件，需要关闭文件句柄
                                _MediaPlayer.release();
                            }
                        }
                        else
                        {
                            //SD卡或内存文件
                        }
                    }
                    _activity.onBackPressed();
                }
            });
        }

        // Same title sizing as the short header: 13 or 14 by length in landscape with a
        // 36-character threshold, 13 in portrait.
        TextView MediaNameTxt = (TextView) _activity.findViewById(R.id.MediaNameTxt);
        if(MediaNameTxt != null && _MediaPlayer != null)
        {
            String strShow = _MediaPlayer.GetMediaShowName();
            MediaNameTxt.setText(strShow);

            if (_activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                if(strShow.length() > 36)
                    MediaNameTxt.setTextSize(13);
                else
                    MediaNameTxt.setTextSize(14);
            }
            else
            {
                MediaNameTxt.setTextSize(13);
            }

            // Same double-tap capture as the short header, and it shares m_lLastMediaNameClick
            // with it.
            MediaNameTxt.setOnClickListener((View v) -> {
                _activity.TouchPannelUI();

                if(V4PlayerActivity.m_bDoubleClickPrintScreen)
                {
                    if(m_lLastMediaNameClick > 0 && System.currentTimeMillis() < m_lLastMediaNameClick + 500)
                    {
                        _activity.PrintVideoImage();
                        m_lLastMediaNameClick = 0;
                    }
                    else
                    {
                        m_lLastMediaNameClick = System.currentTimeMillis();
                    }
                }
            });
        }

        // Forced clock redraw, as in the short header.
        UpdateSystemTime(_activity,true);

        // Battery manager is assigned only if the view has none.
        BatteryView MyBatteryView = _activity.findViewById(R.id.MyBatteryView);
        if(MyBatteryView != null)
        {
            if (MyBatteryView.m_batteryManager == null)
                MyBatteryView.m_batteryManager = _activity.m_batteryManager;
        }

        // Screen-type button visible only in landscape while unlocked.
        ImageButton ScreenTypeButton = _activity.findViewById(R.id.ScreenTypeButton);
        if(ScreenTypeButton != null)
        {
            if(_activity.IsUILock())
                ScreenTypeButton.setVisibility(View.GONE);
            else
            {
                if(_activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
                    ScreenTypeButton.setVisibility(View.VISIBLE);
                else
                    ScreenTypeButton.setVisibility(View.GONE);
            }

            ScreenTypeButton.setOnClickListener((View v) -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    _activity.ShowScreenTypeUIView();
                }
            });
        }

        // The remaining buttons follow the short header's pattern: hidden while locked, and their
        // clicks act only while this header is visible.
        ImageButton VideoListButton = (ImageButton) _activity.findViewById(R.id.VideoListButton);
        if(VideoListButton != null)
        {
            if(_activity.IsUILock())
                VideoListButton.setVisibility(View.GONE);
            else
                VideoListButton.setVisibility(View.VISIBLE);
            VideoListButton.setOnClickListener(v -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    _activity.ShowVideoListUIView();
                }
            });
        }

        ImageButton AudioTrackButton =  (ImageButton) _activity.findViewById(R.id.AudioTrackButton);
        if(AudioTrackButton != null)
        {
            if(_activity.IsUILock())
                AudioTrackButton.setVisibility(View.GONE);
            else
                AudioTrackButton.setVisibility(View.VISIBLE);

            AudioTrackButton.setOnClickListener(v -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    _activity.ShowAudioTrackUIView();
                }
            });
        }

        ImageButton ProjectButton =  (ImageButton)  _activity.findViewById(R.id.ProjectButton);
        if(ProjectButton != null)
        {
            if(_activity.IsUILock())
                ProjectButton.setVisibility(View.GONE);
            else
                ProjectButton.setVisibility(View.VISIBLE);

            ProjectButton.setOnClickListener(v -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    _activity.ShowProjectDeviceUIView();
                }
            });
        }

        ImageButton SubtitlesTrackButton =  (ImageButton)  _activity.findViewById(R.id.SubtitlesTrackButton);
        if(SubtitlesTrackButton != null)
        {
            if(_activity.IsUILock())
                SubtitlesTrackButton.setVisibility(View.GONE);
            else
                SubtitlesTrackButton.setVisibility(View.VISIBLE);

            SubtitlesTrackButton.setOnClickListener(v -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    _activity.ShowSubtitlesTrackUIView();
                }
            });
        }

        // Share is wired only with a player; type 4 files hide it, and the share action swallows
        // any exception, just as in the short header.
        ImageButton ShareThisVideoButton =  (ImageButton)  _activity.findViewById(R.id.ShareThisVideoButton);
        if(ShareThisVideoButton != null && _MediaPlayer != null)
        {
            if(_activity.IsUILock())
                ShareThisVideoButton.setVisibility(View.GONE);
            else
            {
                if(MediaFileLib.GetMediaFileType(MediaFileLib.GetMediaIdx(_MediaPlayer.GetFileName())) == 4)
                {
                    //加密文件无法分享
                    ShareThisVideoButton.setVisibility(View.GONE);
                }
                else
                {
                    ShareThisVideoButton.setVisibility(View.VISIBLE);
                }
            }

            ShareThisVideoButton.setOnClickListener(v -> {
                try
                {
                    Uri fileUri = JNIWrapper.GetShareUri(_activity, new File(_MediaPlayer.GetFileName()));

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    shareIntent.setType("video/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    _activity.startActivity(Intent.createChooser(shareIntent, _activity.getResources().getString(R.string.share_dialog_head)));
                }
                catch (Exception e)
                {

                }
            });
        }

        ImageButton VideoSpeedButton =  (ImageButton)  _activity.findViewById(R.id.VideoSpeedButton);
        if(VideoSpeedButton != null)
        {
            if(_activity.IsUILock())
                VideoSpeedButton.setVisibility(View.GONE);
            else
                VideoSpeedButton.setVisibility(View.VISIBLE);

            VideoSpeedButton.setOnClickListener(v -> {
                if(_HeadBarLayout.getVisibility() == View.VISIBLE)
                {
                    _activity.ShowVideoSpeedUIView();
                }
            });
        }
    }

    /**
     * Rate-limits a help hint stored under the key suffix _hashCode: it returns true at most once
     * per day index and at most 8 times in total, and false for a null context. The day index is
     * milliseconds divided by 86,400,000, so days roll over at UTC midnight rather than local
     * midnight.
     */
    public static boolean NeedShowSaveHelpInfo(Context _context,int _hashCode)
    {
        if(_context==null)
            return false;

        long _lCurDayIndex = System.currentTimeMillis()/(24*60*60*1000);
        SharedPreferences prefDayIndex = _context.getSharedPreferences("VR4PMoviePlayer_SaveDayIndex", Context.MODE_PRIVATE);
        if(prefDayIndex!=null)
        {
            // Missing keys give a last day of -1, which never equals a real day index, and a count
            // of 0, so the first call for a key returns true.
            long _lLastDayIndex = prefDayIndex.getLong("LastDayIndex"+_hashCode,-1);
            long _lLastDayCount = prefDayIndex.getLong("LastDayCount"+_hashCode,0);

            // The count is compared before it is incremented: a count of 7 becomes 8 and still
            // returns true, and any later day returns false. Example: day 19000 first call stores
            // day 19000 and count 1 and returns true; a second call on day 19000 returns false.
            if(_lLastDayCount<8 && _lCurDayIndex!=_lLastDayIndex)
            {
                //每天最多提示一次，总共最多提示8次
                _lLastDayCount++;

                SharedPreferences.Editor editDayIndex = prefDayIndex.edit();
                if(editDayIndex!=null)
                {
                    editDayIndex.putLong("LastDayIndex"+_hashCode,_lCurDayIndex);
                    editDayIndex.putLong("LastDayCount"+_hashCode,_lLastDayCount);
                    // apply() writes asynchronously, so the method returns true before the values
                    // are on disk; it also returns true if no editor was obtained and nothing is
                    // saved.
                    editDayIndex.apply();
                }

                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Hour and minute last written to the clock views; -1 never matches a real time, so the first
     * call always redraws.
     */
    private static int m_iLastSystemTimeHour=-1;
    private static int m_iLastSystemTimeMinute=-1;
    /**
     * Native formatter that turns an hour and minute into the clock text.
     */
    public native static String GetThisTime(int hour,int minute);

    /**
     * Refreshes whichever of the two header clocks exist with the current local time. It returns
     * true when at least one clock view is present, even if no redraw was needed, and false when
     * neither exists or the activity is null.
     */
    public static boolean UpdateSystemTime(V4PlayerActivity _activity,boolean bFirstCreate)
    {
        if(_activity==null)
            return false;

        TextView tvCurSystemTime = (TextView) _activity.findViewById(R.id.CurSystemTime);
        TextView tvCurSystemTime2 = (TextView) _activity.findViewById(R.id.CurSystemTime2);
        if(tvCurSystemTime!=null || tvCurSystemTime2!=null)
        {
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            // Comparing the hour as well as the minute catches a change such as 10:05 to 11:05
            // where the minute alone is equal. Both views get the same text padded with one space
            // on each side.
            if(bFirstCreate||m_iLastSystemTimeHour!=hour||m_iLastSystemTimeMinute!=minute)
            {
                m_iLastSystemTimeHour=hour;
                m_iLastSystemTimeMinute=minute;

                if(tvCurSystemTime!=null)
                    tvCurSystemTime.setText(" "+GetThisTime(hour,minute)+" ");

                if(tvCurSystemTime2!=null)
                    tvCurSystemTime2.setText(" "+GetThisTime(hour,minute)+" ");
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Native formatter that turns a position value into the text shown for positions and
     * durations.
     */
    public native static String GetTimeString(long lTime);

    /**
     * Widens an A-B loop once both ends are set. It runs only when the A-B UI is on and neither
     * end is negative. The later end first moves 1,000,000 further out. If the gap is still under
     * 5,000,000, half the shortfall is added on each side, so the gap becomes exactly 5,000,000,
     * except that the earlier end stops at 0.
     * Example: A=10,000,000 and B=12,000,000 give B=13,000,000, a gap of 3,000,000 and a cut of
     * 1,000,000, so A=9,000,000 and B=14,000,000.
     */
    public static void FixABValue()
    {
        // Nothing is widened while the A-B UI is off or while either end is unset (negative), so
        // setting the first end alone leaves it exactly where it was tapped.
        if(!m_bShowABRepeatUI)
            return;

        if(m_lShowABRepeat_A_Time<0)
            return;

        if(m_lShowABRepeat_B_Time<0)
            return;

        // The strict comparison sends equal ends to the second branch, where B is treated as the
        // later end. With A = B = 10,000,000, B becomes 11,000,000, lCut is 2,000,000, and the
        // result is A = 8,000,000 and B = 13,000,000.
        if(m_lShowABRepeat_A_Time > m_lShowABRepeat_B_Time)
        {
            m_lShowABRepeat_A_Time += 1000000;
            // An odd shortfall loses its remainder in the integer halving: a gap of 4,000,001
            // after the first step gives a shortfall of 999,999 and lCut 499,999, so the final gap
            // is 4,999,999.
            long lCut = Math.max(0,5000000-(m_lShowABRepeat_A_Time-m_lShowABRepeat_B_Time))/2;
            m_lShowABRepeat_A_Time+=lCut;
            // Only the earlier end is clamped. With A = 1,000,000 and B = 2,000,000, B goes to
            // 3,000,000, lCut is 1,500,000, B ends at 4,500,000 and A would fall to -500,000 but
            // stops at 0, leaving a gap of 4,500,000.
            m_lShowABRepeat_B_Time = Math.max(0, m_lShowABRepeat_B_Time - lCut);
        }
        else
        {
            m_lShowABRepeat_B_Time += 1000000;
            long lCut = Math.max(0,5000000-(m_lShowABRepeat_B_Time-m_lShowABRepeat_A_Time))/2;
            m_lShowABRepeat_B_Time+=lCut;
            m_lShowABRepeat_A_Time = Math.max(0, m_lShowABRepeat_A_Time - lCut);
        }
    }

    /**
     * Wires the bottom seek panel: spacer and padding, the A and B repeat labels, play and pause,
     * the current and total time labels, and the seek bar, which seeks only when a drag ends.
     */
    public static void InitPlayerSeekBar(ViewGroup _SeekLayout, final V4PlayerActivity _activity, final Vr4pMediaPlayer _MediaPlayer)
    {
        if(_activity == null || _SeekLayout == null)
            return;

        _SeekLayout.setOnClickListener((View v) -> _activity.TouchPannelUI());

        View mNullViewSeekStart=_activity.findViewById(R.id.NullViewSeekStart);
        if(mNullViewSeekStart!=null)
        {
            ViewGroup.LayoutParams mNullViewSeekStartParams = mNullViewSeekStart.getLayoutParams();
            // Same spacer rule as the headers, using NullViewSeekStart.
            if(_activity.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE && V4PlayerActivity.m_bBangScreenShow)
            {
                mNullViewSeekStartParams.width =64;
            }
            else
            {
                mNullViewSeekStartParams.width =0;
            }
        }

        float density = JNIWrapper.GetMyMetrics(_activity).density;

        // Landscape padding is 10 dp left and 20 dp right, portrait 10 dp right only, each scaled
        // by density and truncated.
        if(_activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            _SeekLayout.setPadding((int)(10*density),0,(int)(20*density),0);
        else
            _SeekLayout.setPadding(0,0,(int)(10*density),0);

        ViewGroup ABRepeatLayer = _activity.findViewById(R.id.ABRepeatLayer);
        TextView ABRepeatA = (TextView) _activity.findViewById(R.id.ABRepeatA);
        TextView ABRepeatB = (TextView) _activity.findViewById(R.id.ABRepeatB);
        SeekBar MediaSeekBar = (SeekBar) _activity.findViewById(R.id.MediaSeekBar);

        // The A-B row hides while locked or when m_bShowABRepeatUI is off, and shows only when
        // both allow it.
        if(ABRepeatLayer!=null)
        {
            if(_activity.IsUILock())
                ABRepeatLayer.setVisibility(View.GONE);
            else if(!m_bShowABRepeatUI)
                ABRepeatLayer.setVisibility(View.GONE);
            else
                ABRepeatLayer.setVisibility(View.VISIBLE);
        }

        // A negative A time is the unset state and shows the placeholder string; any other value
        // is formatted with GetTimeString.
        if(ABRepeatA!=null)
        {
            if(m_lShowABRepeat_A_Time<0)
                ABRepeatA.setText(R.string.string_abrepeat_a_pos_info);
            else
                ABRepeatA.setText(GetTimeString(m_lShowABRepeat_A_Time));
            // Each tap toggles A while the seek panel is visible: if unset and a player exists, A
            // takes the current position and FixABValue may widen the pair; otherwise A is cleared
            // to -1. With a null player the tap always clears.
            ABRepeatA.setOnClickListener((View v)-> {
                if(_SeekLayout.getVisibility() == View.VISIBLE)
                {
                    if(m_lShowABRepeat_A_Time<0 && _MediaPlayer!=null)
                    {
                        m_lShowABRepeat_A_Time = _MediaPlayer.getCurPos();
                        FixABValue();
                        ABRepeatA.setText(GetTimeString(m_lShowABRepeat_A_Time));
                    }
                    else
                    {
                        m_lShowABRepeat_A_Time=-1;
                        ABRepeatA.setText(R.string.string_abrepeat_a_pos_info);
                    }
                }
            });
        }

        if(ABRepeatB!=null)
        {
            if(m_lShowABRepeat_B_Time<0)
                ABRepeatB.setText(R.string.string_abrepeat_b_pos_info);
            else
                ABRepeatB.setText(GetTimeString(m_lShowABRepeat_B_Time));
            // Same toggle for B, using the B placeholder text and the player's current position.
            ABRepeatB.setOnClickListener((View v)-> {
                if(_SeekLayout.getVisibility() == View.VISIBLE)
                {
                    if(m_lShowABRepeat_B_Time<0 && _MediaPlayer!=null)
                    {
                        m_lShowABRepeat_B_Time = _MediaPlayer.getCurPos();
                        FixABValue();
                        ABRepeatB.setText(GetTimeString(m_lShowABRepeat_B_Time));
                    }
                    else
                    {
                        m_lShowABRepeat_B_Time=-1;
                        ABRepeatB.setText(R.string.string_abrepeat_b_pos_info);
                    }
                }
            });
        }

        final ImageButton PlayStopButton =  (ImageButton) _activity.findViewById(R.id.PlayStopButton);
        if(PlayStopButton != null)
        {
            if(_activity.IsUILock())
                PlayStopButton.setVisibility(View.GONE);
            else
                PlayStopButton.setVisibility(View.VISIBLE);

            // Acts only while the seek panel is visible and reports the touch before anything
            // else. A playing player is paused, the pause statistic counted and the play icon
            // shown.
            PlayStopButton.setOnClickListener((View v)-> {
                if(_SeekLayout.getVisibility() == View.VISIBLE) {
                    _activity.TouchPannelUI();

                    if (_MediaPlayer != null) {
                        if (_MediaPlayer.IsPlayingUI()) {
                            AllStatisticsData.m_iPausePlayCount++;
                            _MediaPlayer.pause();
                            PlayStopButton.setImageResource(R.drawable.icon_playing);
                        } else {
                            boolean bAllowPlay = true;
                            // Files over 30 * 1024 * 1024 * 1024 = 32,212,254,720 by
                            // GetMediaFileSize need MyTest4XVIP.CheckIsVIP to resume. The first
                            // three factors multiply as int (31,457,280, within range) and the
                            // trailing L makes the last multiply long.
                            if (MediaFileLib.GetMediaFileSize(MediaFileLib.GetMediaIdx(_MediaPlayer.GetFileName())) > 30 * 1024 * 1024 * 1024L) {
                                //超过30G的文件
                                if (!MyTest4XVIP.CheckIsVIP()) {
                                    bAllowPlay = false;

                                    // Without VIP the dialog is posted to the main handler rather
                                    // than shown inline, m_bWaitingForVIP is set, and the player
                                    // is not started, so the icon stays as it was.
                                    if (_activity.GetMainHandle() != null) {
                                        _activity.GetMainHandle().post(() -> JNIWrapper.ShowNeedVIPDialog(_activity));
                                    }
                                    m_bWaitingForVIP = true;
                                }
                            }

                            if (bAllowPlay) {
                                _MediaPlayer.start();
                                PlayStopButton.setImageResource(R.drawable.icon_stopping);
                            }
                        }
                    }
                }
            });
        }
        // Both time labels are set once here from the player; their taps only report panel
        // activity.
        TextView CurMediaPosTxt = (TextView) _activity.findViewById(R.id.CurMediaPosTxt);
        if(CurMediaPosTxt != null && _MediaPlayer != null)
        {
            CurMediaPosTxt.setOnClickListener((View v)-> {
                _activity.TouchPannelUI();
            });
            CurMediaPosTxt.setText(GetTimeString(_MediaPlayer.getCurPos()));
        }

        TextView MaxMediaPosTxt = (TextView) _activity.findViewById(R.id.MaxMediaPosTxt);
        if(MaxMediaPosTxt != null && _MediaPlayer != null)
        {
            MaxMediaPosTxt.setOnClickListener((View v)-> {
                _activity.TouchPannelUI();
            });
            MaxMediaPosTxt.setText(GetTimeString(_MediaPlayer.getMaxPos()));
        }

        if(MediaSeekBar != null && _MediaPlayer != null)
        {
            // Progress is the current position scaled to the bar's range: max 1000, position
            // 30,000,000 and duration 120,000,000 give 250. The int max is promoted to long before
            // multiplying, so the product does not overflow int.
            MediaSeekBar.setProgress((int)(MediaSeekBar.getMax()*_MediaPlayer.getCurPos()/_MediaPlayer.getMaxPos()));
            if(_activity.IsUILock())
                MediaSeekBar.setEnabled(false);
            else
                MediaSeekBar.setEnabled(true);

            MediaSeekBar.setOnClickListener((View v)-> {
                _activity.TouchPannelUI();
            });

            MediaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
                // Only user drags (b true) are handled: they update the current-time label to the
                // dragged spot without seeking. At progress 500 of 1000 with duration 120,000,000
                // the label shows GetTimeString(60,000,000).
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                    if(!b)
                        return;

                    TextView CurMediaPosTxt = (TextView) _activity.findViewById(R.id.CurMediaPosTxt);
                    if(CurMediaPosTxt != null)
                    {
                        long lMaxPos = _MediaPlayer.getMaxPos();
                        CurMediaPosTxt.setText(GetTimeString((lMaxPos * i) / seekBar.getMax()));
                    }

                    _activity.TouchPannelUI();
                }

                // SetSeekingState(true) here and false in onStopTrackingTouch bracket the drag for
                // the activity.
                public void onStartTrackingTouch(SeekBar seekBar) {
                    _activity.SetSeekingState(true);
                    _activity.TouchPannelUI();
                }

                // The seek happens once, on release, converting the bar's progress back to a
                // position in long arithmetic. The seeking state is cleared even if seekBar is
                // null.
                public void onStopTrackingTouch(SeekBar seekBar)
                {
                    if(seekBar!=null)
                    {
                        long lMaxPos = _MediaPlayer.getMaxPos();
                        long lCurPos = (lMaxPos * seekBar.getProgress()) / seekBar.getMax();
                        _MediaPlayer.seekPos(lCurPos);
                    }
                    _activity.SetSeekingState(false);
                    _activity.TouchPannelUI();
                }
            });
        }
    }

    /**
     * Shared by the previous and next buttons to ignore presses under 100 ms apart. It starts one
     * second in the past so the first press is never ignored.
     */
    public static long         m_lLastPreviousBtn = System.currentTimeMillis()-1000;
    /**
     * Wires the left column: rewind, lock and previous-media. Lock and previous are wired only if
     * the column is visible when this runs; rewind is wired regardless but checks visibility on
     * each click.
     */
    public static void InitMainUILeft(ViewGroup _UILeft, final V4PlayerActivity _activity, final Vr4pMediaPlayer _MediaPlayer)
    {
        if(_UILeft==null || _activity == null)
            return;

        ImageButton RewindButton =(ImageButton) _UILeft.findViewById(R.id.RewindButton);
        ImageButton LockButton =(ImageButton) _UILeft.findViewById(R.id.LockButton);
        ImageButton PreviousMediaButton =(ImageButton) _UILeft.findViewById(R.id.PreviousMediaButton);

        if(RewindButton!=null)
        {
            RewindButton.setOnClickListener((View v) -> {
                if (_MediaPlayer != null) {
                    if(_UILeft.getVisibility() == View.VISIBLE)
                    {
                        _activity.TouchPannelUI();

                        long lCurPos = _MediaPlayer.getCurPos();
                        long lMaxPos = _MediaPlayer.getMaxPos();

                        // The rewind target is the current position minus 10,000,000, clamped to 0
                        // and to the duration; no seek is issued when the target equals the
                        // current position, so a tap at position 0 does nothing. From 4,000,000
                        // the target is 0.
                        long lCurPosNew = Math.min(Math.max(lCurPos - 10000000, 0), lMaxPos);
                        if (lCurPos != lCurPosNew)
                            _MediaPlayer.seekPos(lCurPosNew);
                    }
                }
            });
        }

        if(LockButton!=null && _UILeft.getVisibility() == View.VISIBLE)
        {
            // Toggling the lock closes all overlays first and then shows the panel again, so
            // buttons that hide while locked are rebuilt in the new state.
            LockButton.setOnClickListener((View v) -> {
                _activity.TouchPannelUI();
                _activity.CloseAllUIView();
                _activity.SetUILock(!_activity.IsUILock());
                _activity.ShowPannelUIView();
            });
        }

        if(PreviousMediaButton!=null && _UILeft.getVisibility() == View.VISIBLE)
        {
            PreviousMediaButton.setOnClickListener((View v) -> {
                _activity.TouchPannelUI();

                // Presses within 100 ms of the last previous or next press are dropped.
                // PlayPreNextMedia(false) is posted to the main handler rather than called inside
                // the click.
                if (System.currentTimeMillis() - m_lLastPreviousBtn < 100)
                    return;

                m_lLastPreviousBtn = System.currentTimeMillis();

                _activity.GetMainHandle().post(() -> _activity.PlayPreNextMedia(false));
            });
        }
    }

    /**
     * Wires the right column: fast forward, orientation toggle and next-media. Each is wired only
     * if the column is visible when this runs.
     */
    public static void InitMainUIRight(ViewGroup _UIRight, final V4PlayerActivity _activity, final Vr4pMediaPlayer _MediaPlayer)
    {
        if(_UIRight==null || _activity==null)
            return;

        ImageButton FastForwardButton =(ImageButton) _UIRight.findViewById(R.id.FastForwardButton);
        ImageButton OrientationButton =(ImageButton) _UIRight.findViewById(R.id.OrientationButton);
        ImageButton NextMediaButton =(ImageButton) _UIRight.findViewById(R.id.NextMediaButton);

        if(FastForwardButton!=null && _UIRight.getVisibility() == View.VISIBLE)
        {
            FastForwardButton.setOnClickListener((View v) -> {
                if (_MediaPlayer != null) {
                    if(_UIRight.getVisibility() == View.VISIBLE)
                    {
                        _activity.TouchPannelUI();

                        long lCurPos = _MediaPlayer.getCurPos();
                        long lMaxPos = _MediaPlayer.getMaxPos();

                        // Forward target is the current position plus 10,000,000, clamped to the
                        // duration; at the end no seek is issued. With duration 100,000,000 and
                        // position 95,000,000 the target is 100,000,000.
                        long lCurPosNew = Math.min(Math.max(lCurPos + 10000000, 0), lMaxPos);
                        if (lCurPos != lCurPosNew)
                            _MediaPlayer.seekPos(lCurPosNew);
                    }
                }
            });
        }

        if(OrientationButton!=null && _UIRight.getVisibility() == View.VISIBLE)
        {
            // Landscape switches to portrait. Portrait switches to sensor landscape when
            // m_b_sensor_landscape is on, otherwise to fixed landscape.
            OrientationButton.setOnClickListener((View v) -> {
                _activity.TouchPannelUI();
                _activity.CloseAllUIView();
                if (_activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                {
                    _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                else
                {
                    if(m_b_sensor_landscape)
                        _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    else
                        _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            });
        }

        if(NextMediaButton!=null && _UIRight.getVisibility() == View.VISIBLE)
        {
            NextMediaButton.setOnClickListener((View v) -> {
                _activity.TouchPannelUI();

                // Uses the same timestamp as the previous button, so a next press within 100 ms of
                // a previous press is also ignored.
                if (System.currentTimeMillis() - m_lLastPreviousBtn < 100)
                    return;

                m_lLastPreviousBtn = System.currentTimeMillis();

                _activity.GetMainHandle().post(() -> _activity.PlayPreNextMedia(true));
            });

        }
    }

    /**
     * Native formatter for a track number shown in the track lists.
     */
    public native static String GetThisIntS(int iInt);

    /**
     * Only counts 1, 2, 4, 6 and 8 have labels; any other count, such as 3, returns "" and the
     * caller then omits the channel part.
     */
    public static String GetChannelString(V4PlayerActivity _activity,int iChannelCount)
    {
        if(iChannelCount==1)
            return _activity.getResources().getString(R.string.string_channel_1);
        else if(iChannelCount==2)
            return _activity.getResources().getString(R.string.string_channel_2);
        else if(iChannelCount==4)
            return _activity.getResources().getString(R.string.string_channel_4);
        else if(iChannelCount==6)
            return _activity.getResources().getString(R.string.string_channel_6);
        else if(iChannelCount==8)
            return _activity.getResources().getString(R.string.string_channel_8);
        return "";
    }

    /**
     * Turns a stream language tag into a localized language name. The tag is cut to its prefix,
     * compared case-insensitively against ISO 639-1 and 639-2 codes, "und" maps to "" so callers
     * show no language, and an unrecognised tag is returned unchanged with its region part, for
     * example "xx-YY" stays "xx-YY".
     */
    public static String ModifyLangString(V4PlayerActivity _activity,String str)
    {
        //取语言代码的前缀部分，如 "en-US" 取 "en"
        String strLang;
        // A hyphen at index 2 is tested first, so "pt-BR" gives "pt"; a hyphen at index 3 gives
        // three letters, so "fra-CA" gives "fra". A tag with neither, such as "eng", is used
        // whole.
        if(str.length()>2 && str.charAt(2)=='-')
            strLang = str.substring(0,2);
        else if(str.length()>3 && str.charAt(3)=='-')
            strLang = str.substring(0,3);
        else
            strLang = str;

        if(strLang.equalsIgnoreCase("en")||strLang.equalsIgnoreCase("eng"))
            return _activity.getResources().getString(R.string.string_lang_name_eng);
        else if(strLang.equalsIgnoreCase("zh")||strLang.equalsIgnoreCase("chi")||strLang.equalsIgnoreCase("zho"))
            return _activity.getResources().getString(R.string.string_lang_name_chi);
        else if(strLang.equalsIgnoreCase("ja")||strLang.equalsIgnoreCase("jap")||strLang.equalsIgnoreCase("jpn"))
            return _activity.getResources().getString(R.string.string_lang_name_jap);
        else if(strLang.equalsIgnoreCase("cs")||strLang.equalsIgnoreCase("cze")||strLang.equalsIgnoreCase("ces"))
            return _activity.getResources().getString(R.string.string_lang_name_ces);
        else if(strLang.equalsIgnoreCase("fr")||strLang.equalsIgnoreCase("fra")||strLang.equalsIgnoreCase("fre"))
            return _activity.getResources().getString(R.string.string_lang_name_fre);
        else if(strLang.equalsIgnoreCase("nl")||strLang.equalsIgnoreCase("dut")||strLang.equalsIgnoreCase("nld"))
            return _activity.getResources().getString(R.string.string_lang_name_nld);
        else if(strLang.equalsIgnoreCase("de")||strLang.equalsIgnoreCase("ger")||strLang.equalsIgnoreCase("deu"))
            return _activity.getResources().getString(R.string.string_lang_name_deu);
        else if(strLang.equalsIgnoreCase("it")||strLang.equalsIgnoreCase("ita"))
            return _activity.getResources().getString(R.string.string_lang_name_ita);
        else if(strLang.equalsIgnoreCase("pt")||strLang.equalsIgnoreCase("por"))
            return _activity.getResources().getString(R.string.string_lang_name_por);
        else if(strLang.equalsIgnoreCase("es")||strLang.equalsIgnoreCase("spa"))
            return _activity.getResources().getString(R.string.string_lang_name_spa);
        else if(strLang.equalsIgnoreCase("hi")||strLang.equalsIgnoreCase("hin"))
            return _activity.getResources().getString(R.string.string_lang_name_hin);
        else if(strLang.equalsIgnoreCase("ar")||strLang.equalsIgnoreCase("ara"))
            return _activity.getResources().getString(R.string.string_lang_name_ara);
        else if(strLang.equalsIgnoreCase("la")||strLang.equalsIgnoreCase("lat"))
            return _activity.getResources().getString(R.string.string_lang_name_lat);
        else if(strLang.equalsIgnoreCase("ru")||strLang.equalsIgnoreCase("rus"))
            return _activity.getResources().getString(R.string.string_lang_name_rus);
        else if(strLang.equalsIgnoreCase("ko")||strLang.equalsIgnoreCase("kor"))
            return _activity.getResources().getString(R.string.string_lang_name_ker);
        else if(strLang.equalsIgnoreCase("th")||strLang.equalsIgnoreCase("tha"))
            return _activity.getResources().getString(R.string.string_lang_name_tha);
        else if(strLang.equalsIgnoreCase("tr")||strLang.equalsIgnoreCase("tur"))
            return _activity.getResources().getString(R.string.string_lang_name_tur);
        else if(strLang.equalsIgnoreCase("pl")||strLang.equalsIgnoreCase("pol"))
            return _activity.getResources().getString(R.string.string_lang_name_pol);
        else if(strLang.equalsIgnoreCase("ta")||strLang.equalsIgnoreCase("tam"))
            return _activity.getResources().getString(R.string.string_lang_name_tam);
        else if(strLang.equalsIgnoreCase("hu")||strLang.equalsIgnoreCase("hun"))
            return _activity.getResources().getString(R.string.string_lang_name_hun);
        else if(strLang.equalsIgnoreCase("da")||strLang.equalsIgnoreCase("dan"))
            return _activity.getResources().getString(R.string.string_lang_name_dan);
        else if(strLang.equalsIgnoreCase("fi")||strLang.equalsIgnoreCase("fin"))
            return _activity.getResources().getString(R.string.string_lang_name_fin);
        else if(strLang.equalsIgnoreCase("he")||strLang.equalsIgnoreCase("heb"))
            return _activity.getResources().getString(R.string.string_lang_name_heb);
        else if(strLang.equalsIgnoreCase("sv")||strLang.equalsIgnoreCase("swe"))
            return _activity.getResources().getString(R.string.string_lang_name_swe);
        else if(strLang.equalsIgnoreCase("hr")||strLang.equalsIgnoreCase("hrv"))
            return _activity.getResources().getString(R.string.string_lang_name_hrv);
        else if(strLang.equalsIgnoreCase("el")||strLang.equalsIgnoreCase("ell")||strLang.equalsIgnoreCase("grc")||strLang.equalsIgnoreCase("gre"))
            return _activity.getResources().getString(R.string.string_lang_name_gre);
        else if(strLang.equalsIgnoreCase("no")||strLang.equalsIgnoreCase("nor")||strLang.equalsIgnoreCase("nn")||strLang.equalsIgnoreCase("nno"))
            return _activity.getResources().getString(R.string.string_lang_name_nor);
        else if(strLang.equalsIgnoreCase("und"))
            return "";
        return str;
    }

    /**
     * Wires the audio panel: the audio-sync buttons and the list of audio streams from which the
     * user picks one.
     */
    public static void InitAudioTrackSel(ViewGroup _audioTrackSel,final V4PlayerActivity _activity,final Vr4pMediaPlayer _MediaPlayer)
    {
        if(_audioTrackSel==null || _activity == null)
            return;

        // The empty listener makes the panel clickable, so taps on its background are consumed
        // here instead of reaching the views behind it; the other panels do the same.
        _audioTrackSel.setOnClickListener((View v)->{ });

        Button AudioTrackSyncSub1000msBtn = (Button) _activity.findViewById(R.id.AudioTrackSyncSub1000msBtn);
        Button AudioTrackSyncSub100msBtn = (Button) _activity.findViewById(R.id.AudioTrackSyncSub100msBtn);
        Button AudioTrackSyncAdd100msBtn = (Button) _activity.findViewById(R.id.AudioTrackSyncAdd100msBtn);
        Button AudioTrackSyncAdd1000msBtn = (Button) _activity.findViewById(R.id.AudioTrackSyncAdd1000msBtn);
        Button AudioTrackSubSyncTime = (Button) _activity.findViewById(R.id.AudioTrackSubSyncTime);

        // The sync buttons are shown and wired only when a player exists; without one they are all
        // hidden.
        if(_MediaPlayer !=null)
        {
            if (AudioTrackSyncSub1000msBtn != null) {
                AudioTrackSyncSub1000msBtn.setVisibility(View.VISIBLE);
                AudioTrackSyncSub1000msBtn.setOnClickListener((View v) -> {
                    if (_audioTrackSel.getVisibility() == View.VISIBLE) {
                        // One tap subtracts 100,000 from the video offset, which
                        // SetCurAudioTrackSubSyncTime shows as a change of 0.1. The 100ms button
                        // below moves it by 10,000, shown as 0.01.
                        _MediaPlayer.setVideoOffsetTimeTimeMs(_MediaPlayer.getVideoOffsetTimeTimeMs() - 100000);
                        SetCurAudioTrackSubSyncTime(AudioTrackSubSyncTime, _MediaPlayer);
                    }
                });
            }

            if (AudioTrackSyncSub100msBtn != null) {
                AudioTrackSyncSub100msBtn.setVisibility(View.VISIBLE);
                AudioTrackSyncSub100msBtn.setOnClickListener((View v) -> {
                    if (_audioTrackSel.getVisibility() == View.VISIBLE) {
                        _MediaPlayer.setVideoOffsetTimeTimeMs(_MediaPlayer.getVideoOffsetTimeTimeMs() - 10000);
                        SetCurAudioTrackSubSyncTime(AudioTrackSubSyncTime, _MediaPlayer);
                    }
                });
            }

            if (AudioTrackSyncAdd1000msBtn != null) {
                AudioTrackSyncAdd1000msBtn.setVisibility(View.VISIBLE);
                AudioTrackSyncAdd1000msBtn.setOnClickListener((View v) -> {
                    if (_audioTrackSel.getVisibility() == View.VISIBLE) {
                        _MediaPlayer.setVideoOffsetTimeTimeMs(_MediaPlayer.getVideoOffsetTimeTimeMs() + 100000);
                        SetCurAudioTrackSubSyncTime(AudioTrackSubSyncTime, _MediaPlayer);
                    }
                });
            }

            if (AudioTrackSyncAdd100msBtn != null) {
                AudioTrackSyncAdd100msBtn.setVisibility(View.VISIBLE);
                AudioTrackSyncAdd100msBtn.setOnClickListener((View v) -> {
                    if (_audioTrackSel.getVisibility() == View.VISIBLE) {
                        _MediaPlayer.setVideoOffsetTimeTimeMs(_MediaPlayer.getVideoOffsetTimeTimeMs() + 10000);
                        SetCurAudioTrackSubSyncTime(AudioTrackSubSyncTime, _MediaPlayer);
                    }
                });
            }

            if (AudioTrackSubSyncTime != null) {
                AudioTrackSubSyncTime.setVisibility(View.VISIBLE);
                AudioTrackSubSyncTime.setOnClickListener((View v) -> {
                    if (_audioTrackSel.getVisibility() == View.VISIBLE) {
                        // Tapping the value label resets the offset to 0.
                        _MediaPlayer.setVideoOffsetTimeTimeMs(0);
                        SetCurAudioTrackSubSyncTime(AudioTrackSubSyncTime, _MediaPlayer);
                    }
                });
            }

            // Fills the value label once so it shows the current offset before any tap.
            SetCurAudioTrackSubSyncTime(AudioTrackSubSyncTime, _MediaPlayer);
        }
        else
        {
            if(AudioTrackSyncSub1000msBtn!=null)
                AudioTrackSyncSub1000msBtn.setVisibility(View.GONE);

            if(AudioTrackSyncSub100msBtn!=null)
                AudioTrackSyncSub100msBtn.setVisibility(View.GONE);

            if(AudioTrackSyncAdd1000msBtn!=null)
                AudioTrackSyncAdd1000msBtn.setVisibility(View.GONE);

            if(AudioTrackSyncAdd100msBtn!=null)
                AudioTrackSyncAdd100msBtn.setVisibility(View.GONE);

            if(AudioTrackSubSyncTime!=null)
                AudioTrackSubSyncTime.setVisibility(View.GONE);
        }

        ListView AudioListView = (ListView) _activity.findViewById(R.id.AudioListView);

        if(AudioListView != null)
        {
            // Any earlier item handler is removed before the list is rebuilt; a new one is
            // attached only when a player exists, so without one the list keeps no handler.
            AudioListView.setOnItemClickListener(null);
            if(_MediaPlayer != null)
            {
                long lAudioStreamNum = _MediaPlayer.getAudioStreamNum();
                long lCurAudioStreamIdx = _MediaPlayer.getCurAudioStreamIdx();
                // An out-of-range current index falls back to 0. With no streams the loop adds no
                // rows and the range check before setItemChecked skips the check.
                if(lCurAudioStreamIdx<0||lCurAudioStreamIdx>=lAudioStreamNum)
                    lCurAudioStreamIdx = 0;

                ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

                String strHead = _activity.getResources().getString(R.string.audioTrackName);

                for(int i=0;i<lAudioStreamNum;i++)
                {
                    StringBuilder strAudioStreamName = new StringBuilder();
                    strAudioStreamName.append(strHead);
                    // Row text is the heading, the number i+1 from GetThisIntS, then "[language]"
                    // and "(channels)" when those are non-empty, then the stream title. A stream
                    // with a known language and 6 channels reads heading, number,
                    // "[lang](6-channel label)", title.
                    String strLang = ModifyLangString(_activity,_MediaPlayer.getAudioStreamName(i));

                    HashMap<String, String> map = new HashMap<String, String>();
                    int iChannelCount = _MediaPlayer.getChannelCount(i);
                    String strChannelCount = GetChannelString(_activity,iChannelCount);

                    if(strLang!=null && !strLang.equals(""))
                    {
                        strAudioStreamName.append(GetThisIntS(i+1));
                        strAudioStreamName.append("[");
                        strAudioStreamName.append(strLang);
                        if(strChannelCount.equals(""))
                        {
                            strAudioStreamName.append("]");
                        }
                        else
                        {
                            strAudioStreamName.append("](");
                            strAudioStreamName.append(strChannelCount);
                            strAudioStreamName.append(")");
                        }
                        strAudioStreamName.append(_MediaPlayer.getAudioStreamTitle(i));
                        map.put("audiotrack", strAudioStreamName.toString());
                    }
                    else
                    {
                        strAudioStreamName.append(GetThisIntS(i+1));

                        if(!strChannelCount.equals(""))
                        {
                            strAudioStreamName.append("(");
                            strAudioStreamName.append(strChannelCount);
                            strAudioStreamName.append(")");
                        }

                        strAudioStreamName.append(_MediaPlayer.getAudioStreamTitle(i));
                        map.put("audiotrack", strAudioStreamName.toString());
                    }

                    list.add(map);
                }

                // The adapter binds the "audiotrack" text into text1 of each row and restyles
                // every row it returns.
                SimpleAdapter adapter = new SimpleAdapter(_activity, list,
                        R.layout.layoutitem, new String[] { "audiotrack" },
                        new int[] { android.R.id.text1 })
                {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent)
                    {
                        // 改变列表背景显示，关键代码
                        View view = super.getView(position, convertView, parent);
                        TextView tv = (TextView) view.findViewById(android.R.id.text1);
                        // Text color comes from a state list: pressed rows take one color,
                        // selected, checked or activated rows a second, and all others a third;
                        // the background tint is transparent in every state.
                        tv.setTextColor(createColorStateList(_activity.getResources().getColor(R.color.playui_orange2,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_red3,null),_activity.getResources().getColor(R.color.playui_context2,null)));
                        tv.setTextSize(12);

                        view.setBackgroundTintList(createColorStateList(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT));
                        return view;
                    }

                    // A ColorStateList uses the first entry whose states match, so the empty state
                    // set must stay last as the default; moving it earlier would hide the other
                    // colors.
                    private ColorStateList createColorStateList(int pressed,int selected,int checked,int activated,int normal) {
                        int[] colors = new int[] { pressed, selected, checked, activated, normal};
                        int[][] states = new int[5][];
                        states[0] = new int[] {android.R.attr.state_pressed};
                        states[1] = new int[] {android.R.attr.state_selected};
                        states[2] = new int[] { android.R.attr.state_checked };
                        states[3] = new int[]{android.R.attr.state_activated};
                        states[4] = new int[] {};
                        ColorStateList colorList = new ColorStateList(states, colors);
                        return colorList;
                    }
                };
                // Single-choice mode lets setItemChecked mark one row, and that row then draws
                // with the checked and activated colors.
                AudioListView.setAdapter(adapter);
                // 设置选中效果
                AudioListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                //将默认获得焦点
                AudioListView.setSelected(true);
                //实现条目单击事件
                AudioListView.setClickable(true);

                if (lCurAudioStreamIdx >= 0 && lCurAudioStreamIdx < lAudioStreamNum) {
                    AudioListView.setItemChecked((int)lCurAudioStreamIdx, true);
                }

                // A tap switches streams only for an in-range row that differs from the current
                // stream while the panel is visible. lAudioStreamNum is captured when the list is
                // built.
                AudioListView.setOnItemClickListener((AdapterView<?> adapterView, View view, int position, long id) -> {
                    if(position >= 0 && position < lAudioStreamNum && position!=_MediaPlayer.getCurAudioStreamIdx() && _audioTrackSel.getVisibility() == View.VISIBLE)
                    {
                        _MediaPlayer.SetCurAudioStreamIdx(position);
                    }
                });
            }
        }
    }

    /**
     * Same structure as the audio panel for embedded subtitle streams. Rows have no channel part,
     * and a negative current index is not reset, so no row is checked.
     */
    public static void InitInnerSubtitlesSel(ViewGroup _innerSubtitlesSel,final V4PlayerActivity _activity,final Vr4pMediaPlayer _MediaPlayer)
    {
        if(_innerSubtitlesSel==null || _activity == null)
            return;

        _innerSubtitlesSel.setOnClickListener((View v)->{ });

        ListView SubtitleListView = (ListView) _activity.findViewById(R.id.SubtitleListView);

        if(SubtitleListView != null)
        {
            SubtitleListView.setOnItemClickListener(null);
            if(_MediaPlayer != null)
            {
                long lSubtitleStreamNum = _MediaPlayer.getSubtitleStreamNum();
                long lCurSubtitleStreamIdx = _MediaPlayer.getCurSubtitleStreamIdx();

                ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

                String strHead = _activity.getResources().getString(R.string.subtitleTrackName);

                for(int i=0;i<lSubtitleStreamNum;i++)
                {
                    StringBuilder strAudioStreamName = new StringBuilder();
                    strAudioStreamName.append(strHead);
                    String strLang = ModifyLangString(_activity,_MediaPlayer.getSubtitleStreamName(i));

                    HashMap<String, String> map = new HashMap<String, String>();

                    if(strLang!=null && !strLang.equals(""))
                    {
                        // Row text is heading, number, "[language]" when known, then the stream
                        // title.
                        strAudioStreamName.append(GetThisIntS(i+1)).append("[").append(strLang).append("]").append(_MediaPlayer.getSubtitleStreamTitle(i));
                        map.put("subtitletrack", strAudioStreamName.toString());
                    }
                    else
                    {
                        strAudioStreamName.append(GetThisIntS(i+1)).append(_MediaPlayer.getSubtitleStreamTitle(i));
                        map.put("subtitletrack", strAudioStreamName.toString());
                    }

                    list.add(map);
                }

                SimpleAdapter adapter = new SimpleAdapter(_activity, list,
                        R.layout.layoutitem, new String[] { "subtitletrack" },
                        new int[] { android.R.id.text1 })
                {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent)
                    {
                        // 改变列表背景显示，关键代码
                        View view = super.getView(position, convertView, parent);
                        TextView tv = (TextView) view.findViewById(android.R.id.text1);
                        tv.setTextColor(createColorStateList(_activity.getResources().getColor(R.color.playui_orange2,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_context2,null)));
                        tv.setTextSize(12);

                        view.setBackgroundTintList(createColorStateList(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT));
                        return view;
                    }

                    private ColorStateList createColorStateList(int pressed,int selected,int checked,int activated,int normal) {
                        int[] colors = new int[] { pressed, selected, checked, activated, normal};
                        int[][] states = new int[5][];
                        states[0] = new int[] {android.R.attr.state_pressed};
                        states[1] = new int[] {android.R.attr.state_selected};
                        states[2] = new int[] { android.R.attr.state_checked };
                        states[3] = new int[]{android.R.attr.state_activated};
                        states[4] = new int[] {};
                        ColorStateList colorList = new ColorStateList(states, colors);
                        return colorList;
                    }
                };
                SubtitleListView.setAdapter(adapter);
                // 设置选中效果
                SubtitleListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                //将默认获得焦点
                SubtitleListView.setSelected(true);
                //实现条目单击事件
                SubtitleListView.setClickable(true);

                if (lCurSubtitleStreamIdx >= 0 && lCurSubtitleStreamIdx < lSubtitleStreamNum) {
                    SubtitleListView.setItemChecked((int)lCurSubtitleStreamIdx, true);
                }

                SubtitleListView.setOnItemClickListener((AdapterView<?> adapterView, View view, int position, long id) -> {
                    // A tap switches subtitle streams only for an in-range row that differs from
                    // the current one while the panel is visible.
                    if(position >= 0 && position < lSubtitleStreamNum && position!=_MediaPlayer.getCurSubtitleStreamIdx() && _innerSubtitlesSel.getVisibility() == View.VISIBLE)
                    {
                        _MediaPlayer.SetCurSubtitleStreamIdx(position);
                    }
                });
            }
        }
    }

    /**
     * Wires the subtitle settings panel: italic and on/off switches, the label for the current
     * source, text size, color, the buttons that choose embedded or file subtitles, and the
     * subtitle sync buttons.
     */
    public static void InitSubtitlesTrackSel(ViewGroup _subtitlesTrackSel,final V4PlayerActivity _activity,final Vr4pMediaPlayer _MediaPlayer)
    {
        if(_subtitlesTrackSel==null || _activity == null)
            return;

        _subtitlesTrackSel.setOnClickListener((View v)->{ });

        Switch useSubtitleItalic = (Switch) _activity.findViewById(R.id.useSubtitleItalic);
        if(useSubtitleItalic!=null)
        {
            useSubtitleItalic.setChecked(m_bUseSubtitleItalic);
            // The lambda parameter shadows the imported static of the same name, so the
            // class-qualified assignment is what writes the setting. Unlike the on/off switch, it
            // has no visibility check.
            useSubtitleItalic.setOnCheckedChangeListener((CompoundButton buttonView, boolean m_bUseSubtitleItalic)->{
                V4PlayerActivity.m_bUseSubtitleItalic=m_bUseSubtitleItalic;
            });
        }

        Switch useSubtitles = (Switch) _activity.findViewById(R.id.useSubtitles);
        TextView SubtitlesOuterFileName = (TextView) _activity.findViewById(R.id.SubtitlesOuterFileName);
        Button SelectSubtitlesInnerFile = (Button) _activity.findViewById(R.id.SelectSubtitlesInnerFile);
        Button SelectSubtitlesOuterFile = (Button) _activity.findViewById(R.id.SelectSubtitlesOuterFile);

        if(useSubtitles!=null)
        {
            useSubtitles.setChecked(m_bUseSubtitle);
            // Same shadowing as the italic switch; this value is stored only while the panel is
            // visible.
            useSubtitles.setOnCheckedChangeListener((CompoundButton buttonView, boolean m_bUseSubtitle)->{
                if(_subtitlesTrackSel.getVisibility() == View.VISIBLE)
                {
                    V4PlayerActivity.m_bUseSubtitle = m_bUseSubtitle;
                }
            });
        }

        if(SubtitlesOuterFileName!=null)
        {
            if(_MediaPlayer != null)
            {
                // With a current stream in range the label reads source kind, three spaces,
                // heading and number, "[language]", the file name for file-based subtitles, then
                // the title. Without one it falls back to the source file name, then to the
                // no-subtitle text; a null player clears the label.
                int iCurSubtitleStreamIdx = _MediaPlayer.getCurSubtitleStreamIdx();
                String strSource = _MediaPlayer.getSubtitleSource();
                if(iCurSubtitleStreamIdx>=0&& iCurSubtitleStreamIdx<_MediaPlayer.getSubtitleStreamNum())
                {
                    String strLang = ModifyLangString(_activity,_MediaPlayer.getSubtitleStreamName(iCurSubtitleStreamIdx));
                    StringBuilder sb = new StringBuilder();
                    if(_MediaPlayer.IsUsingSupSubtitles())
                        sb.append(_activity.getResources().getString(R.string.string_subtitlestracksel_selectouterfile2));
                    else
                        sb.append(_activity.getResources().getString(R.string.string_subtitlestracksel_innersubtitles2));
                    sb.append("   ");
                    sb.append(_activity.getResources().getString(R.string.subtitleTrackName)).append(GetThisIntS(iCurSubtitleStreamIdx+1));

                    if(strLang!=null&&!strLang.equals(""))
                    {
                        sb.append("[").append(strLang).append("]");
                    }

                    if(_MediaPlayer.IsUsingSupSubtitles() &&(strSource!=null&&!strSource.equals("")&&strSource.length()>0))
                    {
                        // Only the part after the last '/' is kept, and only if something follows
                        // it: "/sdcard/sub/a.srt" shows "a.srt", while a path ending in '/' is
                        // kept whole.
                        int iIndex = strSource.lastIndexOf("/");
                        if(iIndex>=0 && (iIndex+1)<strSource.length())
                        {
                            strSource = strSource.substring(iIndex+1);
                        }
                        sb.append("(").append(strSource).append(")");
                    }

                    sb.append(_MediaPlayer.getSubtitleStreamTitle(iCurSubtitleStreamIdx));

                    SubtitlesOuterFileName.setText(sb.toString());
                }
                else if(strSource!=null&&!strSource.equals("")&&strSource.length()>0)
                {
                    int iIndex = strSource.lastIndexOf("/");
                    if(iIndex>=0 && (iIndex+1)<strSource.length())
                    {
                        strSource = strSource.substring(iIndex+1);
                    }
                    String strHead = _activity.getResources().getString(R.string.string_subtitlestracksel_selectouterfile2)+"   ";
                    SubtitlesOuterFileName.setText(strHead+strSource);
                }
                else
                {
                    SubtitlesOuterFileName.setText(R.string.string_subtitlestracksel_nosubtitle);
                }
            }
            else
            {
                SubtitlesOuterFileName.setText("");
            }
        }

        SeekBar SubtitlesTrackTxtSizeSeekBar = (SeekBar) _activity.findViewById(R.id.SubtitlesTrackTxtSizeSeekBar);
        TextView mySubtitlesTrackTxtSizeValue = (TextView) _activity.findViewById(R.id.SubtitlesTrackTxtSizeValue);
        if(SubtitlesTrackTxtSizeSeekBar!=null && mySubtitlesTrackTxtSizeValue!=null)
        {
            // The stored size is clamped to 0.4..2.0 and written back to the static before mapping
            // it onto the bar.
            V4PlayerActivity.m_fSubtitleSize = Math.min(V4PlayerActivity.m_fSubtitleSize,2.0f);
            V4PlayerActivity.m_fSubtitleSize = Math.max(V4PlayerActivity.m_fSubtitleSize,0.4f);

            // The bar has 160 steps of 0.01 starting at 0.4, rounded by adding 0.5: a size of 1.0
            // gives 0.6 * 100 = 60, and 2.0 gives 160.
            int iMax = (int) ((V4PlayerActivity.m_fSubtitleSize-0.4f)*160/1.6f+0.5f);
            iMax = Math.min(iMax,160);
            iMax = Math.max(iMax,0);

            SubtitlesTrackTxtSizeSeekBar.setMax(160);
            SubtitlesTrackTxtSizeSeekBar.setProgress(iMax);

            mySubtitlesTrackTxtSizeValue.setText(GetThisFloat(0,V4PlayerActivity.m_fSubtitleSize));

            SubtitlesTrackTxtSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if(_subtitlesTrackSel.getVisibility() == View.VISIBLE)
                    {
                        progress = Math.min(progress, 160);
                        progress = Math.max(progress, 0);
                        // Inverse mapping: progress 60 gives 60 * 1.6 / 160 + 0.4 = 1.0. Changes
                        // are stored only while the panel is visible, and the value label uses
                        // format selector 0 of GetThisFloat.
                        V4PlayerActivity.m_fSubtitleSize = progress * 1.6f / 160 + 0.4f;

                        mySubtitlesTrackTxtSizeValue.setText(GetThisFloat(0,V4PlayerActivity.m_fSubtitleSize));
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

        RadioGroup SubtitlesTrackSelColorLayout = (RadioGroup) _activity.findViewById(R.id.SubtitlesTrackSelColorLayout);

        if(SubtitlesTrackSelColorLayout!=null)
        {
            // Color index 1 to 5 checks the matching button; any other value, including 0, checks
            // clr0. The listener writes back 1 to 5, or 0 for any other id.
            if(V4PlayerActivity.m_iSubtitleColorIdx==1)
                SubtitlesTrackSelColorLayout.check(R.id.clr1);
            else if(V4PlayerActivity.m_iSubtitleColorIdx==2)
                SubtitlesTrackSelColorLayout.check(R.id.clr2);
            else if(V4PlayerActivity.m_iSubtitleColorIdx==3)
                SubtitlesTrackSelColorLayout.check(R.id.clr3);
            else if(V4PlayerActivity.m_iSubtitleColorIdx==4)
                SubtitlesTrackSelColorLayout.check(R.id.clr4);
            else if(V4PlayerActivity.m_iSubtitleColorIdx==5)
                SubtitlesTrackSelColorLayout.check(R.id.clr5);
            else
                SubtitlesTrackSelColorLayout.check(R.id.clr0);

            SubtitlesTrackSelColorLayout.setOnCheckedChangeListener((RadioGroup group, int checkedId)->{
                if(_subtitlesTrackSel.getVisibility() == View.VISIBLE)
                {
                    if(checkedId==R.id.clr1)
                        V4PlayerActivity.m_iSubtitleColorIdx=1;
                    else if(checkedId==R.id.clr2)
                        V4PlayerActivity.m_iSubtitleColorIdx=2;
                    else if(checkedId==R.id.clr3)
                        V4PlayerActivity.m_iSubtitleColorIdx=3;
                    else if(checkedId==R.id.clr4)
                        V4PlayerActivity.m_iSubtitleColorIdx=4;
                    else if(checkedId==R.id.clr5)
                        V4PlayerActivity.m_iSubtitleColorIdx=5;
                    else
                        V4PlayerActivity.m_iSubtitleColorIdx=0;
                }
            });
        }

        if(SelectSubtitlesInnerFile!=null)
        {
            SelectSubtitlesInnerFile.setOnClickListener((View v)->{
                if(_subtitlesTrackSel.getVisibility() == View.VISIBLE)
                {
                    // With embedded streams, any external subtitle file is cleared and the source
                    // blanked before the embedded stream list opens. Without any, the source is
                    // blanked, all overlays close and a hint is queued.
                    if(_MediaPlayer != null && _MediaPlayer.getSubtitleStreamNum()>0)
                    {
                        if (_MediaPlayer != null) {
                            _MediaPlayer.ClearSupSubtitleFile();
                            _MediaPlayer.setSubtitleSource("");
                        }

                        _activity.ShowInnerSubtitlesUIView();
                    }
                    else
                    {
                        if (_MediaPlayer != null) {
                            _MediaPlayer.setSubtitleSource("");
                        }

                        _activity.CloseAllUIView();
                        _activity.AddWarningInfo(_activity.getResources().getString(R.string.string_subtitlestracksel_innersubtitles_moreinfo),4000);
                    }
                }
            });
        }

        if(SelectSubtitlesOuterFile!=null)
        {
            SelectSubtitlesOuterFile.setOnClickListener((View v)->{
                if(_subtitlesTrackSel.getVisibility() == View.VISIBLE)
                {
                    if(_MediaPlayer != null)
                    {
                        // The file picker opens only when a player exists.
                        _activity.ShowOpenSubtitlesUIView();
                    }
                }
            });
        }

        Button SubtitlesTrackSyncSub1000msBtn = (Button) _activity.findViewById(R.id.SubtitlesTrackSyncSub1000msBtn);
        Button SubtitlesTrackSyncSub100msBtn = (Button) _activity.findViewById(R.id.SubtitlesTrackSyncSub100msBtn);
        Button SubtitlesTrackSyncAdd100msBtn = (Button) _activity.findViewById(R.id.SubtitlesTrackSyncAdd100msBtn);
        Button SubtitlesTrackSyncAdd1000msBtn = (Button) _activity.findViewById(R.id.SubtitlesTrackSyncAdd1000msBtn);
        Button SubtitlesTrackSubSyncTime = (Button) _activity.findViewById(R.id.SubtitlesTrackSubSyncTime);
        TextView SubtitlesTrackSubSyncInfo = (TextView) _activity.findViewById(R.id.SubtitlesTrackSubSyncInfo);
        ViewGroup SubtitlesTrackSubSyncLayout = (ViewGroup) _activity.findViewById(R.id.SubtitlesTrackSubSyncLayout);
        View SubtitlesTrackSubSyncInfoLine = _activity.findViewById(R.id.SubtitlesTrackSubSyncInfoLine);

        if(_MediaPlayer !=null)
        {
            if (SubtitlesTrackSyncSub1000msBtn != null) {
                SubtitlesTrackSyncSub1000msBtn.setVisibility(View.VISIBLE);
                SubtitlesTrackSyncSub1000msBtn.setOnClickListener((View v) -> {
                    if (_subtitlesTrackSel.getVisibility() == View.VISIBLE) {
                        // Subtitle steps are 1,000,000 and 100,000 per tap, shown by
                        // SetCurSubtitlesTrackSubSyncTime as 1.0 and 0.1; tapping the value label
                        // resets the offset to 0.
                        _MediaPlayer.setSubtitleOffsetTimeMs(_MediaPlayer.getSubtitleOffsetTimeMs() - 1000000);
                        SetCurSubtitlesTrackSubSyncTime(SubtitlesTrackSubSyncTime, _MediaPlayer);
                    }
                });
            }

            if (SubtitlesTrackSyncSub100msBtn != null) {
                SubtitlesTrackSyncSub100msBtn.setVisibility(View.VISIBLE);
                SubtitlesTrackSyncSub100msBtn.setOnClickListener((View v) -> {
                    if (_subtitlesTrackSel.getVisibility() == View.VISIBLE) {
                        _MediaPlayer.setSubtitleOffsetTimeMs(_MediaPlayer.getSubtitleOffsetTimeMs() - 100000);
                        SetCurSubtitlesTrackSubSyncTime(SubtitlesTrackSubSyncTime, _MediaPlayer);
                    }
                });
            }

            if (SubtitlesTrackSyncAdd1000msBtn != null) {
                SubtitlesTrackSyncAdd1000msBtn.setVisibility(View.VISIBLE);
                SubtitlesTrackSyncAdd1000msBtn.setOnClickListener((View v) -> {
                    if (_subtitlesTrackSel.getVisibility() == View.VISIBLE) {
                        _MediaPlayer.setSubtitleOffsetTimeMs(_MediaPlayer.getSubtitleOffsetTimeMs() + 1000000);
                        SetCurSubtitlesTrackSubSyncTime(SubtitlesTrackSubSyncTime, _MediaPlayer);
                    }
                });
            }

            if (SubtitlesTrackSyncAdd100msBtn != null) {
                SubtitlesTrackSyncAdd100msBtn.setVisibility(View.VISIBLE);
                SubtitlesTrackSyncAdd100msBtn.setOnClickListener((View v) -> {
                    if (_subtitlesTrackSel.getVisibility() == View.VISIBLE) {
                        _MediaPlayer.setSubtitleOffsetTimeMs(_MediaPlayer.getSubtitleOffsetTimeMs() + 100000);
                        SetCurSubtitlesTrackSubSyncTime(SubtitlesTrackSubSyncTime, _MediaPlayer);
                    }
                });
            }

            if (SubtitlesTrackSubSyncTime != null) {
                SubtitlesTrackSubSyncTime.setVisibility(View.VISIBLE);
                SubtitlesTrackSubSyncTime.setOnClickListener((View v) -> {
                    if (_subtitlesTrackSel.getVisibility() == View.VISIBLE) {
                        _MediaPlayer.setSubtitleOffsetTimeMs(0);
                        SetCurSubtitlesTrackSubSyncTime(SubtitlesTrackSubSyncTime, _MediaPlayer);
                    }
                });
            }

            // Fills the value label and shows the sync row, its info text and divider; without a
            // player all of these are hidden below.
            SetCurSubtitlesTrackSubSyncTime(SubtitlesTrackSubSyncTime, _MediaPlayer);
            if(SubtitlesTrackSubSyncInfo!=null)
            {
                SubtitlesTrackSubSyncInfo.setText(_activity.getResources().getString(R.string.string_subtitlestracksel_delay));
            }

            if(SubtitlesTrackSubSyncLayout!=null)
            {
                SubtitlesTrackSubSyncLayout.setVisibility(View.VISIBLE);
            }

            if(SubtitlesTrackSubSyncInfoLine!=null)
            {
                SubtitlesTrackSubSyncInfoLine.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if(SubtitlesTrackSyncSub1000msBtn!=null)
                SubtitlesTrackSyncSub1000msBtn.setVisibility(View.GONE);

            if(SubtitlesTrackSyncSub100msBtn!=null)
                SubtitlesTrackSyncSub100msBtn.setVisibility(View.GONE);

            if(SubtitlesTrackSyncAdd1000msBtn!=null)
                SubtitlesTrackSyncAdd1000msBtn.setVisibility(View.GONE);

            if(SubtitlesTrackSyncAdd100msBtn!=null)
                SubtitlesTrackSyncAdd100msBtn.setVisibility(View.GONE);

            if(SubtitlesTrackSubSyncTime!=null)
                SubtitlesTrackSubSyncTime.setVisibility(View.GONE);

            if(SubtitlesTrackSubSyncLayout!=null)
                SubtitlesTrackSubSyncLayout.setVisibility(View.GONE);

            if(SubtitlesTrackSubSyncInfoLine!=null)
                SubtitlesTrackSubSyncInfoLine.setVisibility(View.GONE);
        }
    }

    /**
     * Native float formatter; the first argument selects a format, and this file passes 0, 1, 2, 4
     * and 5.
     */
    public static native String GetThisFloat(int iFloatVar,float fValue);

    /**
     * Shows the subtitle offset divided by 1,000,000. Values of at least 0.01 use selector 1,
     * values of -0.01 or less use selector 2, and anything between shows "0.0". An offset of
     * -1,500,000 gives -1.5 with selector 2. Every call in this file passes a non-null player.
     */
    public static void SetCurSubtitlesTrackSubSyncTime(TextView SubtitlesTrackSubSyncTime, Vr4pMediaPlayer _MediaPlayer)
    {
        if(SubtitlesTrackSubSyncTime!=null)
        {
            float fSec = _MediaPlayer.getSubtitleOffsetTimeMs()/(float)1000000;
            if(fSec>=0.01f)
            {
                SubtitlesTrackSubSyncTime.setText(GetThisFloat(1,fSec));
            }
            else if(fSec<=-0.01f)
            {
                SubtitlesTrackSubSyncTime.setText(GetThisFloat(2,fSec));
            }
            else
            {
                SubtitlesTrackSubSyncTime.setText("0.0");
            }
        }
    }

    /**
     * Same display rule for the audio offset, using selectors 4 and 5: 100,000 shows as 0.1 with
     * selector 4.
     */
    public static void SetCurAudioTrackSubSyncTime(TextView AudioTrackSubSyncTime, Vr4pMediaPlayer _MediaPlayer)
    {
        if(AudioTrackSubSyncTime!=null)
        {
            float fSec = _MediaPlayer.getVideoOffsetTimeTimeMs()/(float)1000000;
            if(fSec>=0.01f)
            {
                AudioTrackSubSyncTime.setText(GetThisFloat(4,fSec));
            }
            else if(fSec<=-0.01f)
            {
                AudioTrackSubSyncTime.setText(GetThisFloat(5,fSec));
            }
            else
            {
                AudioTrackSubSyncTime.setText("0.0");
            }
        }
    }

    ////////////////////////关于投屏的列表
    public static ArrayList<HashMap<String, String>> m_vAllProjectDevice = new ArrayList<>();

    /**
     * Device groups filled by V4MyUpnpServers.GetAllDeviceGroup; UpdateAllProjectDevice filters
     * them into m_vAllProjectDevice.
     */
    public static ArrayList<V4MyUpnpServers.bsDeviceGroup> m_DeviceGroup = new ArrayList<V4MyUpnpServers.bsDeviceGroup>();

    /**
     * Kept static so the polling runnable can notify the adapter that is currently shown.
     */
    public static SimpleAdapter projectadapter=null;

    /**
     * Start of the current device search window, used to decide when the progress spinner hides.
     */
    private static long m_lShowProjectTime = System.currentTimeMillis();

    /**
     * Rebuilds the projection list in place, because the same list object is the adapter's data.
     * It keeps only groups of type "MediaRenderer" whose device exposes an AVTransport service
     * with actions, which is what a UPnP renderer needs for playback control. Each row stores the
     * friendly name (shown), display name and type.
     */
    public static void UpdateAllProjectDevice()
    {
        m_vAllProjectDevice.clear();
        for(int i=0;i<m_DeviceGroup.size();i++)
        {
            if(m_DeviceGroup.get(i).strType.equals("MediaRenderer"))
            {
                if(m_DeviceGroup.get(i).thisDevice!=null)
                {
                    Service mTransService = m_DeviceGroup.get(i).thisDevice.findService(new UDAServiceType("AVTransport"));
                    if(mTransService==null||!mTransService.hasActions())
                    {

                    }
                    else
                    {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("FriendName", m_DeviceGroup.get(i).strFriendName);
                        map.put("DisplayName", m_DeviceGroup.get(i).strDisplayName);
                        map.put("DeviceType", m_DeviceGroup.get(i).strType);
                        m_vAllProjectDevice.add(map);
                    }
                }
            }
        }
    }

    /**
     * Static so that a row click can remove the polling runnable from the handler; each Init
     * replaces it.
     */
    private static Runnable m_ProjectRunnable=null;

    /**
     * Callback a row click uses to hand the chosen device's friendly name, display name and type
     * to the caller.
     */
    public interface iGotoProjectPlay {
        public void Goto(String strFriendName,String strDeviceName,String strDeviceType);
    }

    /**
     * Starts the UPnP service, shows the spinner and lists the renderers known now, then polls for
     * more every 200 ms while the panel is visible. Without a handler there is no polling and the
     * list stays as first filled.
     */
    public static void InitProjectDeviceSel(ViewGroup _projectDeviceSel, final Activity _activity, final Handler _handleMain, iGotoProjectPlay iGoto)
    {
        if(_projectDeviceSel==null || _activity == null)
            return;

        _projectDeviceSel.setOnClickListener((View v) -> { });

        V4MyUpnpServers.InitUpnpService(_activity);

        ProgressBar ProjectDeviceProgressBar = (ProgressBar) _projectDeviceSel.findViewById(R.id.ProjectDeviceProgressBar);
        if(ProjectDeviceProgressBar!=null)
        {
            ProjectDeviceProgressBar.setVisibility(View.VISIBLE);
        }

        ListView ProjectDeviceListView = (ListView) _projectDeviceSel.findViewById(R.id.ProjectDeviceListView);
        if(ProjectDeviceListView != null)
        {
            if(_handleMain != null)
            {
                //定时器，用于刷新投屏设备的搜索结果
                m_ProjectRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The runnable reschedules itself only while the panel is visible and an
                        // adapter exists, so hiding the panel ends the polling. The list is
                        // rebuilt and redrawn only when GetAllDeviceGroup returns true.
                        if(_projectDeviceSel.getVisibility() == View.VISIBLE && projectadapter!=null)
                        {
                            //需要定时更新列表
                            if(V4MyUpnpServers.GetAllDeviceGroup(m_DeviceGroup))
                            {
                                UpdateAllProjectDevice();
                                projectadapter.notifyDataSetChanged();
                            }

                            // The spinner hides 30,000 ms after the search started, or after 4,000
                            // ms once at least one device is listed. A device found at 2 s keeps
                            // the spinner until 4 s.
                            if(ProjectDeviceProgressBar!=null&&(System.currentTimeMillis()>m_lShowProjectTime+30000 || (System.currentTimeMillis()>m_lShowProjectTime+(4*1000)&&m_vAllProjectDevice.size()>0)))
                                ProjectDeviceProgressBar.setVisibility(View.GONE);

                            if(m_ProjectRunnable!=null)
                                _handleMain.postDelayed(m_ProjectRunnable,200);
                        }
                    }
                };
                _handleMain.postDelayed(m_ProjectRunnable,200);
            }

            // Filling the list synchronously before building the adapter shows already known
            // devices immediately.
            V4MyUpnpServers.GetAllDeviceGroup(m_DeviceGroup);
            UpdateAllProjectDevice();

            // The search window restarts when no device is listed or the last start is over 60,000
            // ms old. Reopening 10 s after the last start with devices listed keeps the old start,
            // so the spinner hides on the first poll.
            if(m_vAllProjectDevice.size()==0 || System.currentTimeMillis() > m_lShowProjectTime+60000)
                m_lShowProjectTime = System.currentTimeMillis();

            projectadapter = new SimpleAdapter(_activity, m_vAllProjectDevice,
                    R.layout.layoutitem, new String[] {"FriendName"},
                    new int[] { android.R.id.text1 })
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    // 改变列表背景显示，关键代码
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view.findViewById(android.R.id.text1);
                    if(tv!=null)
                        tv.setTextColor(createColorStateList(_activity.getResources().getColor(R.color.playui_orange2,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_context2,null)));
                    TextView tv2 = (TextView) view.findViewById(android.R.id.text2);
                    if(tv2!=null)
                        tv2.setTextColor(createColorStateList(_activity.getResources().getColor(R.color.playui_orange2,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_context2,null)));

                    // The row's click listener is set in getView, capturing that row's position.
                    // It passes the row's three fields to Goto and then stops polling; an
                    // exception skips the rest silently, including the removal.
                    view.setOnClickListener((View v) -> {
                        if(position >= 0 && position<m_vAllProjectDevice.size() && _projectDeviceSel.getVisibility() == View.VISIBLE)
                        {
                            try
                            {
                                if(iGoto != null)
                                {
                                    iGoto.Goto(m_vAllProjectDevice.get(position).get("FriendName"),m_vAllProjectDevice.get(position).get("DisplayName"),m_vAllProjectDevice.get(position).get("DeviceType"));
                                }

                                if(_handleMain!=null && m_ProjectRunnable!=null)
                                    _handleMain.removeCallbacks(m_ProjectRunnable);
                            }
                            catch (Exception e)
                            {

                            }
                        }
                    });

                    view.setBackgroundTintList(createColorStateList(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT));
                    return view;
                }

                private ColorStateList createColorStateList(int pressed, int selected, int checked, int activated, int normal) {
                    int[] colors = new int[] { pressed, selected, checked, activated, normal};
                    int[][] states = new int[5][];
                    states[0] = new int[] {android.R.attr.state_pressed};
                    states[1] = new int[] {android.R.attr.state_selected};
                    states[2] = new int[] { android.R.attr.state_checked };
                    states[3] = new int[]{android.R.attr.state_activated};
                    states[4] = new int[] {};
                    ColorStateList colorList = new ColorStateList(states, colors);
                    return colorList;
                }
            };

            ProjectDeviceListView.setAdapter(projectadapter);
            // 设置选中效果
            ProjectDeviceListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            //将默认获得焦点
            ProjectDeviceListView.setSelected(true);
            //实现条目单击事件
            ProjectDeviceListView.setClickable(true);
        }
    }
    ////////////////////////End Of 投屏

    public static boolean m_bSortSubtitlesByFile = false;
    /**
     * With m_bSortSubtitlesByFile, this picks one of four sort codes for GetAllSubtitlesFile:
     * by-file ascending 0, by-file descending 1, otherwise ascending 2 and descending 3.
     * PathNameSortButton selects the by-file false mode.
     */
    public static boolean m_bSortSubtitlesDesc = false;

    /**
     * Search text passed as the filter to GetAllSubtitlesFile; closing the search view resets it
     * to "".
     */
    public static String m_strSubtitleFilter = "";

    /**
     * Rows with MediaName and MediaPath, index-aligned with the list positions the item click
     * handler reads.
     */
    public static ArrayList<HashMap<String, String>> m_vAllSubtitleFile = new ArrayList<>();
    /**
     * Refreshes the subtitle file list with the current sort and filter. Both the list and the
     * no-subtitles text must exist, or nothing happens; the item click handler is removed here.
     */
    public static void UpdateSubtitles(final V4PlayerActivity _activity, Vr4pMediaPlayer _MediaPlayer)
    {
        ListView OutSubtitleFileListView = (ListView) _activity.findViewById(R.id.OutSubtitleFileListView);
        TextView NoSubtitlesInfo = (TextView) _activity.findViewById(R.id.NoSubtitlesInfo);

        if(OutSubtitleFileListView != null && NoSubtitlesInfo != null)
        {
            OutSubtitleFileListView.setOnItemClickListener(null);
            long[] lAudioFiles = MediaFileLib.GetAllSubtitlesFile(m_bSortSubtitlesByFile?(m_bSortSubtitlesDesc?1L:0L):(m_bSortSubtitlesDesc?3L:2L), m_strSubtitleFilter);

            m_vAllSubtitleFile.clear();
            // A null result leaves the list empty, which shows the no-subtitles text instead of
            // the list.
            if(lAudioFiles != null)
            {
                for(int i=0;i<lAudioFiles.length;i++)
                {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("MediaName", MediaFileLib.GetMediaName(lAudioFiles[i]));
                    map.put("MediaPath", MediaFileLib.GetMediaPath(lAudioFiles[i]));
                    m_vAllSubtitleFile.add(map);
                }
            }

            if(m_vAllSubtitleFile.size() > 0)
            {
                OutSubtitleFileListView.setVisibility(View.VISIBLE);
                NoSubtitlesInfo.setVisibility(View.GONE);

                // Two-line rows: the name in text1 at size 12 and the path in text2 at size 8,
                // colored with the same state list as the other panels.
                SimpleAdapter adapter = new SimpleAdapter(_activity, m_vAllSubtitleFile,
                        R.layout.layoutitem2, new String[] { "MediaName","MediaPath" },
                        new int[] { android.R.id.text1,android.R.id.text2 })
                {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent)
                    {
                        // 改变列表背景显示，关键代码
                        View view = super.getView(position, convertView, parent);
                        TextView tv = (TextView) view.findViewById(android.R.id.text1);
                        tv.setTextColor(createColorStateList(_activity.getResources().getColor(R.color.playui_orange2,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_context2,null)));
                        tv.setTextSize(12);

                        TextView tv2 = (TextView) view.findViewById(android.R.id.text2);
                        tv2.setTextColor(createColorStateList(_activity.getResources().getColor(R.color.playui_orange2,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_context2,null)));
                        tv2.setTextSize(8);

                        view.setBackgroundTintList(createColorStateList(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT));
                        return view;
                    }

                    private ColorStateList createColorStateList(int pressed,int selected,int checked,int activated,int normal) {
                        int[] colors = new int[] { pressed, selected, checked, activated, normal};
                        int[][] states = new int[5][];
                        states[0] = new int[] {android.R.attr.state_pressed};
                        states[1] = new int[] {android.R.attr.state_selected};
                        states[2] = new int[] { android.R.attr.state_checked };
                        states[3] = new int[]{android.R.attr.state_activated};
                        states[4] = new int[] {};
                        ColorStateList colorList = new ColorStateList(states, colors);
                        return colorList;
                    }
                };

                OutSubtitleFileListView.setAdapter(adapter);
                // 设置选中效果
                OutSubtitleFileListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                //将默认获得焦点
                OutSubtitleFileListView.setSelected(true);
                //实现条目单击事件
                OutSubtitleFileListView.setClickable(true);

                // When no embedded stream is selected and a file source is set, the first row
                // whose path equals that source is checked, marking the file in use.
                if(_MediaPlayer!=null&&_MediaPlayer.getCurSubtitleStreamIdx()<0 && !_MediaPlayer.getSubtitleSource().equals(""))
                {
                    for(int i=0;i<m_vAllSubtitleFile.size();i++)
                    {
                        String strOldPath = m_vAllSubtitleFile.get(i).get("MediaPath");
                        if(strOldPath!=null && strOldPath.equals(_MediaPlayer.getSubtitleSource()))
                        {
                            OutSubtitleFileListView.setItemChecked(i, true);
                            break;
                        }
                    }
                }
            }
            else
            {
                OutSubtitleFileListView.setVisibility(View.GONE);
                NoSubtitlesInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wires the subtitle file picker: list, search box and the two sort buttons. Search and sort
     * call UpdateSubtitles to rebuild the list with the new settings.
     */
    public static void InitOpenSubtitlesFile(ViewGroup _openSubtitlesFile,final V4PlayerActivity _activity,final Vr4pMediaPlayer _MediaPlayer)
    {
        if(_openSubtitlesFile == null || _activity == null)
            return;

        _openSubtitlesFile.setOnClickListener((View v)->{ });

        // The list is filled first, and its item listener is attached after that, because
        // UpdateSubtitles clears any item listener.
        UpdateSubtitles(_activity, _MediaPlayer);
        ListView OutSubtitleFileListView = (ListView) _activity.findViewById(R.id.OutSubtitleFileListView);
        if(OutSubtitleFileListView != null)
        {
            OutSubtitleFileListView.setOnItemClickListener((AdapterView<?> adapterView, View view, int position, long id) -> {
                if(position >= 0 && position < m_vAllSubtitleFile.size() && _openSubtitlesFile.getVisibility() == View.VISIBLE)
                {
                    HashMap<String, String> map = m_vAllSubtitleFile.get(position);
                    if(map!=null)
                    {
                        String strPath = map.get("MediaPath");
                        if(strPath!=null && !strPath.equals(""))
                        {
                            // The chosen path becomes the subtitle source. If it loaded as
                            // file-based subtitles with more than one stream, the stream list
                            // opens; a single stream needs no further choice.
                            _MediaPlayer.setSubtitleSource(strPath);
                            if(_MediaPlayer.IsUsingSupSubtitles()&& _MediaPlayer.getSubtitleStreamNum()>1)
                            {
                                //字幕文件包含多条字幕流，需要进一步选择
                                _activity.ShowInnerSubtitlesUIView();
                            }
                        }
                    }
                }
            });
        }

        SearchView SearhSubtitleInput =(SearchView) _activity.findViewById(R.id.SearhSubtitleInput);
        if(SearhSubtitleInput!=null)
        {
            SearhSubtitleInput.setQueryHint(_activity.getResources().getString(R.string.string_inputsubtitle_hit));
            SearhSubtitleInput.setIconified(false);
            SearhSubtitleInput.setIconifiedByDefault(false);

            try
            {
                // Reflection reaches SearchView's private "mSearchPlate" field to make its
                // background transparent; if the field is absent, the exception is printed and the
                // box keeps its default look.
                Field field = SearhSubtitleInput.getClass().getDeclaredField("mSearchPlate");
                if(field!=null)
                {
                    field.setAccessible(true);

                    View view = (View) field.get(SearhSubtitleInput);
                    if(view!=null)
                    {
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The platform's search text field is found by its resource id and restyled: size 12
            // sp, colors, vertical centering and zero top and bottom margins. The margin step
            // casts to LinearLayout.LayoutParams, and any failure there is swallowed.
            int id = SearhSubtitleInput.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView textView = SearhSubtitleInput.findViewById(id);

            if (textView != null) {
                try
                {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    textView.setTextColor(_activity.getResources().getColor(R.color.playui_context2,null));
                    textView.setHintTextColor(_activity.getResources().getColor(R.color.playui_gray6,null));
                    textView.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)textView.getLayoutParams();
                    params.bottomMargin = 0;
                    params.topMargin = 0;
                    params.gravity = Gravity.START|Gravity.CENTER_VERTICAL;
                    textView.setLayoutParams(params);
                }
                catch (Exception e)
                {

                }
            }

            SearhSubtitleInput.clearFocus();
            SearhSubtitleInput.setSubmitButtonEnabled(false);
            SearhSubtitleInput.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                // Submit and every text change both re-filter immediately. Returning false leaves
                // the SearchView's own default handling in place.
                @Override
                public boolean onQueryTextSubmit(String query) {
                    m_strSubtitleFilter = query;
                    UpdateSubtitles(_activity, _MediaPlayer);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    m_strSubtitleFilter = query;
                    UpdateSubtitles(_activity, _MediaPlayer);
                    return false;
                }
            });

            // Closing clears the filter and reloads the full list; returning false lets the view
            // clear and collapse as usual.
            SearhSubtitleInput.setOnCloseListener(new SearchView.OnCloseListener() {

                @Override
                public boolean onClose() {
                    m_strSubtitleFilter = "";
                    UpdateSubtitles(_activity, _MediaPlayer);
                    return false;
                }

            });
        }

        ImageButton FileNameSortButton = (ImageButton) _activity.findViewById(R.id.FileNameSortButton);
        ImageButton PathNameSortButton = (ImageButton) _activity.findViewById(R.id.PathNameSortButton);

        // Tapping the active sort key flips the direction; tapping the other key switches to it
        // and keeps the direction. From by-file ascending, tapping the file key gives descending,
        // and then tapping the path key gives code 3.
        if(FileNameSortButton!=null)
        {
            FileNameSortButton.setOnClickListener((View v)->{
                if(m_bSortSubtitlesByFile)
                    m_bSortSubtitlesDesc = !m_bSortSubtitlesDesc;
                else
                    m_bSortSubtitlesByFile = true;
                UpdateSubtitles(_activity, _MediaPlayer);
            });
        }

        if(PathNameSortButton!=null)
        {
            PathNameSortButton.setOnClickListener((View v)->{
                if(!m_bSortSubtitlesByFile)
                    m_bSortSubtitlesDesc = !m_bSortSubtitlesDesc;
                else
                    m_bSortSubtitlesByFile = false;
                UpdateSubtitles(_activity, _MediaPlayer);
            });
        }
    }

    /**
     * True until the first InitScreenTypeSel call; only that call reads the saved display type and
     * sets the switch and radio enabled states.
     */
    public static boolean m_bFirstInitScreen = true;
    /**
     * -100 means not yet read from nativeIsDisplayConfirm. Afterwards 0 means manual selection is
     * on (switch checked, radios enabled) and 1 means off.
     */
    public static int m_iChangeScreenType = -100;
    public static SimpleAdapter adapter = null;

    /**
     * Wires the screen type panel: a help text, a manual-selection switch and a radio group that
     * sends the chosen display type to the native library.
     */
    public static void InitScreenTypeSel(ViewGroup _screenTypeSel,final V4PlayerActivity _activity,final Vr4pMediaPlayer _MediaPlayer)
    {
        if(_screenTypeSel == null || _activity == null)
            return;

        _screenTypeSel.setOnClickListener((View v)->{ });

        Switch useForceManualSelectScreenType = (Switch) _activity.findViewById(R.id.useForceManualSelectScreenType);
        RadioGroup ScreenTypeRadioGroup = (RadioGroup) _activity.findViewById(R.id.ScreenTypeRadioGroup);
        RadioButton lcd = (RadioButton) _activity.findViewById(R.id.lcd);
        RadioButton oled = (RadioButton) _activity.findViewById(R.id.oled);
        RadioButton unknown = (RadioButton) _activity.findViewById(R.id.unknown);

        TextView screentype_showhelpinfo = (TextView) _activity.findViewById(R.id.screentype_showhelpinfo);
        if(screentype_showhelpinfo!=null)
        {
            // The help text is chosen by V4Resolution.IsMaxResolution.
            if(V4Resolution.IsMaxResolution(_activity))
            {
                screentype_showhelpinfo.setText(R.string.screen_choice_info);
            }
            else
            {
                screentype_showhelpinfo.setText(R.string.screen_choice_infoss);
            }
        }

        if(ScreenTypeRadioGroup!=null)
        {
            if(m_bFirstInitScreen)
            {
                // Saved display 1 checks lcd, 3 checks oled, and any other value checks unknown.
                // This runs only on the first init; later calls keep whatever the radios already
                // show.
                int iSaveDisplay = Vr4pMobileTVLib.nativeGetDisplay();

                if(iSaveDisplay==1)
                    ScreenTypeRadioGroup.check(R.id.lcd);
                else if(iSaveDisplay==3)
                    ScreenTypeRadioGroup.check(R.id.oled);
                else
                    ScreenTypeRadioGroup.check(R.id.unknown);
            }
        }

        if(m_iChangeScreenType==-100)
            m_iChangeScreenType = Vr4pMobileTVLib.nativeIsDisplayConfirm();

        if(useForceManualSelectScreenType!=null)
        {
            if(m_bFirstInitScreen)
                useForceManualSelectScreenType.setChecked(m_iChangeScreenType==0);

            // Acts only while the panel is visible: the switch enables or disables all three
            // radios and stores 0 when on and 1 when off.
            useForceManualSelectScreenType.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked)->{
                if(_screenTypeSel.getVisibility() == View.VISIBLE)
                {
                    if(lcd!=null)
                        lcd.setEnabled(isChecked);
                    if(oled!=null)
                        oled.setEnabled(isChecked);
                    if(unknown!=null)
                        unknown.setEnabled(isChecked);

                    if(isChecked)
                        m_iChangeScreenType = 0;
                    else
                        m_iChangeScreenType = 1;

                }
            });
        }

        // Enabled states are set from the stored value only on the first init; later changes come
        // from the switch listener.
        if(m_bFirstInitScreen)
        {
            if(lcd!=null)
                lcd.setEnabled(m_iChangeScreenType==0);
            if(oled!=null)
                oled.setEnabled(m_iChangeScreenType==0);
            if(unknown!=null)
                unknown.setEnabled(m_iChangeScreenType==0);
        }

        // Cleared after one pass even if some views were missing, so the first-init branches never
        // run again.
        m_bFirstInitScreen=false;

        if(ScreenTypeRadioGroup!=null)
        {
            // Only lcd and oled send a value to the native library (1 and 3); choosing unknown
            // sends nothing.
            ScreenTypeRadioGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId)->{
                if(_screenTypeSel.getVisibility() == View.VISIBLE)
                {
                    if(checkedId==R.id.lcd)
                    {
                        Vr4pMobileTVLib.SetDisplay(1);
                    }
                    else if(checkedId==R.id.oled)
                    {
                        Vr4pMobileTVLib.SetDisplay(3);
                    }
                }
            });
        }

    }

    /**
     * Defaults to the video play order.
     */
    public static void UpdatePlayOrder(ViewGroup view)
    {
        UpdatePlayOrder(view,true);
    }

    /**
     * Sets the order icon and label for the video or audio play order. Orders 0 to 4 each pick an
     * icon and text; any other value leaves both views as they were.
     */
    public static void UpdatePlayOrder(ViewGroup view,boolean bVideo)
    {
        if(view == null)
            return;

        View OrderSetView = view.findViewById(R.id.PlayListButton);
        TextView TextSetView = view.findViewById(R.id.VideoListText);

        int iPlayOrder = bVideo?m_iVideolistPlayOrder:m_iAudiolistPlayOrder;
        if(iPlayOrder==0)
        {
            //有序循环
            if(OrderSetView!=null)
            {
                OrderSetView.setBackgroundResource(R.drawable.playlist_orderloop);
            }

            if(TextSetView!=null)
                TextSetView.setText(R.string.string_videolistsel_orderloop);
        }
        else if(iPlayOrder==1)
        {
            //随机循环
            if(OrderSetView!=null)
            {
                OrderSetView.setBackgroundResource(R.drawable.playlist_randomloop);
            }

            if(TextSetView!=null)
                TextSetView.setText(R.string.string_videolistsel_randomloop);
        }
        else if(iPlayOrder==2)
        {
            //有序播放
            if(OrderSetView!=null)
            {
                OrderSetView.setBackgroundResource(R.drawable.playlist_orderplay);
            }

            if(TextSetView!=null)
                TextSetView.setText(R.string.string_videolistsel_orderplay);
        }
        else if(iPlayOrder==3)
        {
            //单个循环
            if(OrderSetView!=null)
            {
                OrderSetView.setBackgroundResource(R.drawable.playlist_oneloop);
            }

            if(TextSetView!=null)
                TextSetView.setText(R.string.string_videolistsel_oneloop);
        }
        else if(iPlayOrder==4)
        {
            //单个播放
            if(OrderSetView!=null)
            {
                OrderSetView.setBackgroundResource(R.drawable.playlist_oneplay);
            }

            if(TextSetView!=null)
                TextSetView.setText(R.string.string_videolistsel_oneplay);
        }
    }

    /**
     * Same as UpdatePlayOrder but with the alternate "2" icon set; the labels are the same.
     */
    public static void UpdatePlayOrderDay(ViewGroup view)
    {
        UpdatePlayOrderDay(view,true);
    }

    public static void UpdatePlayOrderDay(ViewGroup view,boolean bVideo)
    {
        if(view == null)
            return;

        View OrderSetView = view.findViewById(R.id.PlayListButton);
        TextView TextSetView = view.findViewById(R.id.VideoListText);

        int iPlayOrder = bVideo?m_iVideolistPlayOrder:m_iAudiolistPlayOrder;
        if(iPlayOrder==0)
        {
            //有序循环
            if(OrderSetView!=null)
            {
                OrderSetView.setBackgroundResource(R.drawable.playlist_orderloop2);
            }

            if(TextSetView!=null)
                TextSetView.setText(R.string.string_videolistsel_orderloop);
        }
        else if(iPlayOrder==1)
        {
            //随机循环
            if(OrderSetView!=null)
            {
                OrderSetView.setBackgroundResource(R.drawable.playlist_randomloop2);
            }

            if(TextSetView!=null)
                TextSetView.setText(R.string.string_videolistsel_randomloop);
        }
        else if(iPlayOrder==2)
        {
            //有序播放
            if(OrderSetView!=null)
            {
                OrderSetView.setBackgroundResource(R.drawable.playlist_orderplay2);
            }

            if(TextSetView!=null)
                TextSetView.setText(R.string.string_videolistsel_orderplay);
        }
        else if(iPlayOrder==3)
        {
            //单个循环
            if(OrderSetView!=null)
            {
                OrderSetView.setBackgroundResource(R.drawable.playlist_oneloop2);
            }

            if(TextSetView!=null)
                TextSetView.setText(R.string.string_videolistsel_oneloop);
        }
        else if(iPlayOrder==4)
        {
            //单个播放
            if(OrderSetView!=null)
            {
                OrderSetView.setBackgroundResource(R.drawable.playlist_oneplay2);
            }

            if(TextSetView!=null)
                TextSetView.setText(R.string.string_videolistsel_oneplay);
        }
    }

    /**
     * Remaining time for the timed sleep options, counted from m_iTimeToCloseSettingTime: options
     * 3 to 8 add 15, 30, 45, 60, 80 and 100 minutes. The result turns negative once the time has
     * passed; every other option returns -1. Option 4 set at T and read at T plus 10 minutes gives
     * 1,200,000.
     */
    public static long GetLeftTimeInMillis(int iTime)
    {
        if(iTime==3)
            return (m_iTimeToCloseSettingTime+15*60*1000)-System.currentTimeMillis();
        else if(iTime==4)
            return (m_iTimeToCloseSettingTime+30*60*1000)-System.currentTimeMillis();
        else if(iTime==5)
            return (m_iTimeToCloseSettingTime+45*60*1000)-System.currentTimeMillis();
        else if(iTime==6)
            return (m_iTimeToCloseSettingTime+60*60*1000)-System.currentTimeMillis();
        else if(iTime==7)
            return (m_iTimeToCloseSettingTime+80*60*1000)-System.currentTimeMillis();
        else if(iTime==8)
            return (m_iTimeToCloseSettingTime+100*60*1000)-System.currentTimeMillis();
        else
            return -1;
    }

    /**
     * Options 0 or below, 1 and 2 get fixed text, audio or movie wording depending on whether the
     * activity is a V4PlayerAudioActivity. Timed options post _tcRuuable to the handler so it
     * writes the countdown text instead.
     */
    private static void InitRightText(Activity _activity,ViewGroup _viewGroup,Handler _handleMain, Runnable _tcRuuable)
    {
        TextView TimeToCloseWarning = (TextView) _viewGroup.findViewById(R.id.TimeToCloseWarning);
        if (TimeToCloseWarning != null) {
            //我们需要根据不同的类型来进行显示
            if (_activity instanceof V4PlayerAudioActivity) {
                if (m_iTimeToClosePlayer <= 0) {
                    TimeToCloseWarning.setText(_activity.getResources().getString(R.string.string_time_closeplaying_noclose));
                } else if (m_iTimeToClosePlayer == 1) {
                    //这个音乐结束后
                    TimeToCloseWarning.setText(_activity.getResources().getString(R.string.string_time_closeplaying_thisaudio2));
                } else if (m_iTimeToClosePlayer == 2) {
                    //下一个音乐开始前
                    TimeToCloseWarning.setText(_activity.getResources().getString(R.string.string_time_closeplaying_nextaudio2));
                } else {
                    if (_handleMain != null)
                        _handleMain.post(_tcRuuable);
                }
            } else {
                if (m_iTimeToClosePlayer <= 0) {
                    TimeToCloseWarning.setText(_activity.getResources().getString(R.string.string_time_closeplaying_noclose));
                } else if (m_iTimeToClosePlayer == 1) {
                    //这个电影结束后
                    TimeToCloseWarning.setText(_activity.getResources().getString(R.string.string_time_closeplaying_thismovie2));
                } else if (m_iTimeToClosePlayer == 2) {
                    //下一个电影开始前
                    TimeToCloseWarning.setText(_activity.getResources().getString(R.string.string_time_closeplaying_nextmovie2));
                } else {
                    if (_handleMain != null)
                        _handleMain.post(_tcRuuable);
                }
            }
        }
    }

    /**
     * Same icon and text mapping as UpdatePlayOrder, but on the sleep panel's own views and always
     * using the video order.
     */
    public static void UpdatePlayOrderInTC(ViewGroup _viewGroup)
    {
        if(_viewGroup == null)
            return;

        View TimeToCloseView = _viewGroup.findViewById(R.id.TimeToCloseView);
        TextView TimeToCloseText = _viewGroup.findViewById(R.id.TimeToCloseText);
        //"自动播放列表顺序:  0.顺序循环,1.随机循环,2.顺序播放,3.单个循环,4.单个播放"
        if(m_iVideolistPlayOrder==0)
        {
            //有序循环
            if(TimeToCloseView!=null)
            {
                TimeToCloseView.setBackgroundResource(R.drawable.playlist_orderloop);
            }

            if(TimeToCloseText!=null)
                TimeToCloseText.setText(R.string.string_videolistsel_orderloop);
        }
        else if(m_iVideolistPlayOrder==1)
        {
            //随机循环
            if(TimeToCloseView!=null)
            {
                TimeToCloseView.setBackgroundResource(R.drawable.playlist_randomloop);
            }

            if(TimeToCloseText!=null)
                TimeToCloseText.setText(R.string.string_videolistsel_randomloop);
        }
        else if(m_iVideolistPlayOrder==2)
        {
            //有序播放
            if(TimeToCloseView!=null)
            {
                TimeToCloseView.setBackgroundResource(R.drawable.playlist_orderplay);
            }

            if(TimeToCloseText!=null)
                TimeToCloseText.setText(R.string.string_videolistsel_orderplay);
        }
        else if(m_iVideolistPlayOrder==3)
        {
            //单个循环
            if(TimeToCloseView!=null)
            {
                TimeToCloseView.setBackgroundResource(R.drawable.playlist_oneloop);
            }

            if(TimeToCloseText!=null)
                TimeToCloseText.setText(R.string.string_videolistsel_oneloop);
        }
        else if(m_iVideolistPlayOrder==4)
        {
            //单个播放
            if(TimeToCloseView!=null)
            {
                TimeToCloseView.setBackgroundResource(R.drawable.playlist_oneplay);
            }

            if(TimeToCloseText!=null)
                TimeToCloseText.setText(R.string.string_videolistsel_oneplay);
        }
    }



    /**
     * Wires the sleep timer panel: the current setting text, a play-order toggle, and a list of
     * nine close options whose row index is the stored option code.
     */
    public static void InitTimeToClose(ViewGroup _timeToClose,final Activity _activity,final Handler _handleMain, Runnable _tcRuuable)
    {
        if(_timeToClose==null || _activity == null)
            return;

        _timeToClose.setOnClickListener((View v)->{ });

        ListView TimeToCloseListView =(ListView) _timeToClose.findViewById(R.id.TimeToCloseListView);
        InitRightText(_activity, _timeToClose, _handleMain, _tcRuuable);

        UpdatePlayOrderInTC(_timeToClose);
        View TimeToCloseView = _timeToClose.findViewById(R.id.TimeToCloseView);
        TextView TimeToCloseText = _timeToClose.findViewById(R.id.TimeToCloseText);

        if(TimeToCloseView!=null)
        {
            TimeToCloseView.setOnClickListener((View v)->{
                // Tapping the icon or its text steps the video order 0, 1, 2, 3, 4 and back to 0:
                // from 4 the increment gives 5 and % 5 gives 0.
                m_iVideolistPlayOrder++;
                m_iVideolistPlayOrder %=5;//0.顺序循环,1.随机循环,2.顺序播放,3.单个循环,4.单个播放
                UpdatePlayOrderInTC(_timeToClose);
            });
        }

        if(TimeToCloseText!=null)
        {
            TimeToCloseText.setOnClickListener((View v)->{
                m_iVideolistPlayOrder++;
                m_iVideolistPlayOrder %=5;//0.顺序循环,1.随机循环,2.顺序播放,3.单个循环,4.单个播放
                UpdatePlayOrderInTC(_timeToClose);
            });
        }

        // In the audio activity, rows 1 and 2 use the audio wording; all other rows are shared.
        boolean bSpecal = _activity instanceof V4PlayerAudioActivity;
        if(TimeToCloseListView!=null)
        {
            // Row order fixes the codes: 0 no close, 1 this item, 2 the next item, 3 to 8 the
            // minute options that GetLeftTimeInMillis maps.
            int[] MovieTimeString={
                    R.string.string_time_closeplaying_nouse_playall,
                    bSpecal?R.string.string_time_closeplaying_thisaudio:R.string.string_time_closeplaying_thismovie,
                    bSpecal?R.string.string_time_closeplaying_nextaudio:R.string.string_time_closeplaying_nextmovie,
                    R.string.string_time_closeplaying_15mi,R.string.string_time_closeplaying_30mi,R.string.string_time_closeplaying_45mi,R.string.string_time_closeplaying_60mi,R.string.string_time_closeplaying_80mi,R.string.string_time_closeplaying_100mi
            };
            ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

            for(int i=0;i<MovieTimeString.length;i++)
            {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("timeToClose", _activity.getResources().getString(MovieTimeString[i]));
                list.add(map);
            }

            SimpleAdapter adapter = new SimpleAdapter(_activity, list,
                    R.layout.layoutitem, new String[] { "timeToClose" },
                    new int[] { android.R.id.text1 })
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    // 改变列表背景显示，关键代码
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view.findViewById(android.R.id.text1);
                    tv.setTextColor(createColorStateList(_activity.getResources().getColor(R.color.playui_orange2,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_red3,null), _activity.getResources().getColor(R.color.playui_context2,null)));
                    tv.setTextSize(12);

                    view.setBackgroundTintList(createColorStateList(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT));
                    return view;
                }

                private ColorStateList createColorStateList(int pressed,int selected,int checked,int activated,int normal) {
                    int[] colors = new int[] { pressed, selected, checked, activated, normal};
                    int[][] states = new int[5][];
                    states[0] = new int[] {android.R.attr.state_pressed};
                    states[1] = new int[] {android.R.attr.state_selected};
                    states[2] = new int[] { android.R.attr.state_checked };
                    states[3] = new int[]{android.R.attr.state_activated};
                    states[4] = new int[] {};
                    ColorStateList colorList = new ColorStateList(states, colors);
                    return colorList;
                }
            };
            TimeToCloseListView.setAdapter(adapter);
            // 设置选中效果
            TimeToCloseListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            //将默认获得焦点
            TimeToCloseListView.setSelected(true);
            //实现条目单击事件
            TimeToCloseListView.setClickable(true);

            // The row matching the stored option is checked before the click listener is attached.
            TimeToCloseListView.setItemChecked(m_iTimeToClosePlayer,true);
            TimeToCloseListView.setOnItemClickListener((AdapterView<?> adapterView, View view, int position, long id) -> {
                // Position below 9 matches the nine rows. A pick stores the code and the current
                // time, sets m_lTimeForWarning to the remaining time (-1 for codes 0 to 2) and
                // refreshes the text.
                if(position >= 0 && position < 9 && _timeToClose.getVisibility() == View.VISIBLE)
                {
                    m_iTimeToClosePlayer = position;
                    m_iTimeToCloseSettingTime = System.currentTimeMillis();

                    m_lTimeForWarning = GetLeftTimeInMillis(m_iTimeToClosePlayer);

                    InitRightText(_activity, _timeToClose, _handleMain, _tcRuuable);
                }
            });
        }
    }

    /**
     * Fills the media info panel from MediaFileLib using the index of the player's current file.
     * Index 0 or -1 returns after the background listener is set, leaving every field as it was.
     */
    public static void InitMediaInfo(ViewGroup _mediaInfo,final V4PlayerActivity _activity,final Vr4pMediaPlayer _MediaPlayer)
    {
        if(_mediaInfo == null || _activity == null)
            return;

        _mediaInfo.setOnClickListener((View v)->{ });

        long lMediaIdx = MediaFileLib.GetMediaIdx(_MediaPlayer.GetFileName());
        if(lMediaIdx==0||lMediaIdx==-1L)
            return;

        TextView MediaInfo_FileNameValue = (TextView) _mediaInfo.findViewById(R.id.MediaInfo_FileNameValue);
        if(MediaInfo_FileNameValue!=null)
        {
            MediaInfo_FileNameValue.setText(MediaFileLib.GetMediaName(lMediaIdx));
        }

        TextView MediaInfo_FilePathValue = (TextView) _mediaInfo.findViewById(R.id.MediaInfo_FilePathValue);
        if(MediaInfo_FilePathValue!=null)
        {
            String strFull = MediaFileLib.GetMediaPath(lMediaIdx);
            String strFile = MediaFileLib.GetMediaName(lMediaIdx);

            // The directory part is found by cutting the file name's length off the end of the
            // full path: "/a/b/c.mp4" with name "c.mp4" gives "/a/b/". Paths under 40 characters
            // use size 11; longer or null ones use 10.
            if(strFull!=null && strFile!=null  && strFull.length()>strFile.length())
            {
                strFull = strFull.substring(0,strFull.length()-strFile.length());
            }

            if(strFull!=null && strFull.length()<40)
            {
                MediaInfo_FilePathValue.setTextSize(11);
            }
            else
            {
                MediaInfo_FilePathValue.setTextSize(10);
            }
            MediaInfo_FilePathValue.setText(strFull);
        }

        TextView MediaInfo_FileSizeValue = (TextView) _mediaInfo.findViewById(R.id.MediaInfo_FileSizeValue);
        if(MediaInfo_FileSizeValue!=null)
        {
            MediaInfo_FileSizeValue.setText(MediaFileLib.GetMediaFileSizeS(lMediaIdx));
        }

        TextView MediaInfo_ResolutionValue = (TextView) _mediaInfo.findViewById(R.id.MediaInfo_ResolutionValue);
        if(MediaInfo_ResolutionValue!=null)
        {
            MediaInfo_ResolutionValue.setText(MediaFileLib.GetMediaResolutionS(lMediaIdx));
        }

        TextView MediaInfo_FPSValue = (TextView) _mediaInfo.findViewById(R.id.MediaInfo_FPSValue);
        if(MediaInfo_FPSValue!=null)
        {
            MediaInfo_FPSValue.setText(MediaFileLib.GetMediaFPSValue(lMediaIdx));
        }

        TextView MediaInfo_CreateDateValue = (TextView) _mediaInfo.findViewById(R.id.MediaInfo_CreateDateValue);
        if(MediaInfo_CreateDateValue!=null)
        {
            String strValue = MediaFileLib.GetMediaCreateDateValue(lMediaIdx);
            // An empty date is replaced by the no-value string.
            if(strValue.equals(""))
                strValue = _activity.getResources().getString(R.string.string_mediainfodlg_createdate_novalue);

            MediaInfo_CreateDateValue.setText(strValue);
        }

        TextView MediaInfo_AllPlayTimeValue = (TextView) _mediaInfo.findViewById(R.id.MediaInfo_AllPlayTimeValue);
        if(MediaInfo_AllPlayTimeValue!=null)
        {
            // Directory type 0 with file type 4 shows a fixed string instead of the total, as the
            // existing note says; otherwise the total is multiplied by 1000 before GetTimeString.
            if(MediaFileLib.GetMediaDirectoryType(lMediaIdx)==0 && MediaFileLib.GetMediaFileType(lMediaIdx)==4)
            {
                //加密文件不显示累计播放时长
                MediaInfo_AllPlayTimeValue.setText(R.string.string_mediainfodlg_encryptallplaytime);
            }
            else
            {
                MediaInfo_AllPlayTimeValue.setText(GetTimeString(MediaFileLib.GetAllPlayTime(lMediaIdx)*1000L));
            }
        }

        TextView MediaInfo_MaxPlayPosValue = (TextView) _mediaInfo.findViewById(R.id.MediaInfo_MaxPlayPosValue);
        if(MediaInfo_MaxPlayPosValue!=null)
        {
            MediaInfo_MaxPlayPosValue.setText(GetTimeString(MediaFileLib.GetMediaMaxPos(lMediaIdx)));
        }

        TextView MediaInfo_CodecValue = (TextView) _mediaInfo.findViewById(R.id.MediaInfo_CodecValue);
        if(MediaInfo_CodecValue!=null)
        {
            MediaInfo_CodecValue.setText(MediaFileLib.GetMediaVideoCodecName(lMediaIdx));
        }
    }

    public native static String GetTimeString2(long lTime);

    /**
     * Manual size label is the manual string followed by width:height from the player, for example
     * the string followed by "16:9" when the fields hold 16 and 9. Nothing is set if any argument
     * is null.
     */
    public static void SetMunualSizeText(V4PlayerActivity _activity,Vr4pMediaPlayer _MediaPlayer,RadioButton ManulSize)
    {
        if(ManulSize!=null&&_activity!=null&&_MediaPlayer!=null)
        {
            ManulSize.setText(_activity.getResources().getString(R.string.string_videosize_manual)+_MediaPlayer.m_iVideoSizeWidth+":"+_MediaPlayer.m_iVideoSizeHeight);
        }
    }

    /**
     * Counter compared with iLocalMoreSettingCountSet by the video size listeners. The copy is
     * taken at the end of InitMoreSetting, so those listeners act only when the counter equals the
     * value copied then.
     */
    public static int m_iMoreSettingCount=0;
    public static int iLocalMoreSettingCountSet = -1;
    /**
     * Wires the more-settings panel: video size, HDR, mirror, orientation sensor, seek buttons,
     * background floating window, A-B repeat switches, then the volume and brightness bars.
     */
    public static void InitMoreSetting(ViewGroup _moreSetting,final V4PlayerActivity _activity,final Vr4pMediaPlayer _MediaPlayer)
    {
        if(_moreSetting == null || _activity == null)
            return;

        _moreSetting.setOnClickListener((View v)->{ });

        Switch useHDRSettingSwitch = (Switch) _activity.findViewById(R.id.useHDRSettingSwitch);
        Switch showABRepeatUI = (Switch) _activity.findViewById(R.id.showABRepeatUI);

        Switch MirrorWindowSwitch = (Switch) _activity.findViewById(R.id.useMirrorWindowSetting);
        Switch useadd10sbuttonSettingSwitch = (Switch) _activity.findViewById(R.id.useadd10sbuttonSetting);
        Switch sensor_landscape_SettingSwitch = (Switch) _activity.findViewById(R.id.sensor_landscape_Setting);
        Switch usefloatwinowplayinginbkSwitch = (Switch) _activity.findViewById(R.id.usefloatwinowplayinginbk);

        RadioGroup VideoSize = (RadioGroup) _activity.findViewById(R.id.VideoSize);
        if(VideoSize!=null && _MediaPlayer!=null)
        {
            // The radio reflects m_bFixVideoSize: manual when fixed, default otherwise.
            int iFlag = _MediaPlayer.m_bFixVideoSize?R.id.ManulSize:R.id.DefaultSize;
            VideoSize.check(iFlag);

            // Only choosing the default size acts here: it clears the fixed flag and sends the
            // width-to-height ratio as a float to native, 16 and 9 giving about 1.778. Choosing
            // manual is handled by the click below.
            VideoSize.setOnCheckedChangeListener((RadioGroup group, int checkedId)->{
                if(_moreSetting.getVisibility() == View.VISIBLE && iLocalMoreSettingCountSet == m_iMoreSettingCount)
                {
                    if(checkedId==R.id.DefaultSize)
                    {
                        _MediaPlayer.m_bFixVideoSize = false;
                        Vr4pMobileTVLib.nativeSetFixVideoSize( _MediaPlayer.m_iMovieIndex,_MediaPlayer.m_bFixVideoSize,(float)(_MediaPlayer.m_iVideoSizeWidth) / (float)_MediaPlayer.m_iVideoSizeHeight);
                    }
                }
            });
        }

        RadioButton ManulSize = (RadioButton) _activity.findViewById(R.id.ManulSize);
        if(ManulSize!=null && _MediaPlayer!=null)
        {
            SetMunualSizeText(_activity,_MediaPlayer,ManulSize);

            // Opens the size dialog. Cancel resends the current state and, if size is not fixed,
            // checks the default radio again; confirm sets the fixed flag, updates the label and
            // sends the new ratio. Taps outside the dialog do not dismiss it.
            ManulSize.setOnClickListener((View v)->{
                if(_moreSetting.getVisibility() == View.VISIBLE && iLocalMoreSettingCountSet == m_iMoreSettingCount)
                {
                    BaseVideoSizeDialog.Builder builder=new BaseVideoSizeDialog.Builder(_activity);
                    builder.setNegativeListener((DialogInterface di, int which)->{
                        Vr4pMobileTVLib.nativeSetFixVideoSize( _MediaPlayer.m_iMovieIndex,_MediaPlayer.m_bFixVideoSize,(float)(_MediaPlayer.m_iVideoSizeWidth) / (float)_MediaPlayer.m_iVideoSizeHeight);
                        if(!_MediaPlayer.m_bFixVideoSize)
                        {
                            if(VideoSize!=null)
                                VideoSize.check(R.id.DefaultSize);
                        }
                    });
                    builder.setPositiveListener((DialogInterface di, int which)->{
                        _MediaPlayer.m_bFixVideoSize = true;
                        SetMunualSizeText(_activity,_MediaPlayer,ManulSize);

                        Vr4pMobileTVLib.nativeSetFixVideoSize( _MediaPlayer.m_iMovieIndex,_MediaPlayer.m_bFixVideoSize,(float)(_MediaPlayer.m_iVideoSizeWidth) / (float)_MediaPlayer.m_iVideoSizeHeight);
                    });
                    BaseVideoSizeDialog myNoticeDialog = builder.create(_MediaPlayer);
                    myNoticeDialog.setCanceledOnTouchOutside(false);
                    myNoticeDialog.show();
                }
            });
        }

        View useHDRSettingLine = _activity.findViewById(R.id.useHDRSettingLine);
        if(useHDRSettingLine!=null&&useHDRSettingSwitch!=null&&_MediaPlayer!=null)
        {
            // The HDR switch and its divider show only when Is_HDR_Bt2020_Base is true. Switching
            // on sets m_iManualForceHDR to 2 and off to 1, with no visibility check.
            boolean bBtn = _MediaPlayer.Is_HDR_Bt2020_Base();
            if(bBtn)
            {
                useHDRSettingLine.setVisibility(View.VISIBLE);
                useHDRSettingSwitch.setVisibility(View.VISIBLE);
            }
            else
            {
                useHDRSettingLine.setVisibility(View.GONE);
                useHDRSettingSwitch.setVisibility(View.GONE);
            }

            useHDRSettingSwitch.setChecked(_MediaPlayer.Is_HDR_Bt2020Fix());
            useHDRSettingSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean _bChecked)->{
                if(_bChecked)
                    _MediaPlayer.m_iManualForceHDR = 2;
                else
                    _MediaPlayer.m_iManualForceHDR = 1;
            });
        }

        if(MirrorWindowSwitch!=null && _MediaPlayer!=null)
        {
            // The mirror switch is enabled only when m_iBakMovLab is 0 or more; its value is
            // stored only while the panel is visible.
            MirrorWindowSwitch.setEnabled(_MediaPlayer.m_iBakMovLab>=0);
            MirrorWindowSwitch.setChecked(m_bMirrorShowVideo);
            MirrorWindowSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean _m_bMirrorShowVideo)->{
                if(_moreSetting.getVisibility() == View.VISIBLE)
                {
                    m_bMirrorShowVideo = _m_bMirrorShowVideo;
                }
            });
        }

        if(sensor_landscape_SettingSwitch!=null)
        {
            sensor_landscape_SettingSwitch.setChecked(m_b_sensor_landscape);
            sensor_landscape_SettingSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean _b_sensor_landscape)->{
                if(_moreSetting.getVisibility() == View.VISIBLE)
                {
                    // When the UI is unlocked and the screen is already landscape, the new choice
                    // is applied at once. In portrait it takes effect on the next orientation
                    // button tap, which reads the same flag.
                    m_b_sensor_landscape = _b_sensor_landscape;
                    if(!_activity.m_bUILockState && _activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    {
                        if(m_b_sensor_landscape)
                            _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        else
                            _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            });
        }

        if(useadd10sbuttonSettingSwitch!=null)
        {
            useadd10sbuttonSettingSwitch.setChecked(m_bShowSeekButton);
            useadd10sbuttonSettingSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean _m_bShowSeekButton)->{
                if(_moreSetting.getVisibility() == View.VISIBLE)
                {
                    m_bShowSeekButton = _m_bShowSeekButton;
                }
            });
        }

        if(usefloatwinowplayinginbkSwitch!=null)
        {
            usefloatwinowplayinginbkSwitch.setChecked(m_bFloatWinowPlayingInBk);
            usefloatwinowplayinginbkSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean _m_bFloatWinowPlayingInBk)->{
                if(_moreSetting.getVisibility() == View.VISIBLE)
                {
                    m_bFloatWinowPlayingInBk = _m_bFloatWinowPlayingInBk;
                }
            });
        }

        if(showABRepeatUI!=null)
        {
            showABRepeatUI.setChecked(m_bShowABRepeatUI);
            showABRepeatUI.setOnCheckedChangeListener((CompoundButton buttonView, boolean _bShowABRepeatUI)->{
                if(_moreSetting.getVisibility() == View.VISIBLE)
                {
                    m_bShowABRepeatUI = _bShowABRepeatUI;
                }
            });
        }

        // Copying the counter last means only the listeners compare it; the checks made above do
        // not depend on it.
        iLocalMoreSettingCountSet = m_iMoreSettingCount;

        // The volume and brightness bars are wired last, on the same panel.
        UpdateBrightnessSeekBar(_moreSetting,_activity,_MediaPlayer);
    }

    /**
     * Maps volume and brightness fractions onto 0..200 bars and back. 0.5 gives (int)(100.5) =
     * 100; 1.2 gives 240 and is clamped to 200. Changes are stored only while the panel is
     * visible.
     */
    private static void UpdateBrightnessSeekBar(ViewGroup _viewGroup,V4PlayerActivity _activity,Vr4pMediaPlayer _MediaPlayer)
    {
        SeekBar changeSoundVolumeSeekBar = (SeekBar) _activity.findViewById(R.id.changeSoundVolumeSeekBar);
        if(changeSoundVolumeSeekBar!=null)
        {
            int iMax = Math.min(200,(int)(m_fDefaultVolume*200+0.5f));
            iMax = Math.max(iMax,0);
            iMax = Math.min(iMax,200);
            iMax = Math.max(iMax,0);

            changeSoundVolumeSeekBar.setMax(200);
            changeSoundVolumeSeekBar.setProgress(iMax);

            changeSoundVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if(_viewGroup.getVisibility() == View.VISIBLE)
                    {
                        progress = Math.min(progress, 200);
                        progress = Math.max(progress, 0);
                        // Progress 150 stores 0.75; UpdateVolume then applies it.
                        m_fDefaultVolume = progress / 200.0f;

                        V4PlayerActivity.UpdateVolume(_activity,false);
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

        SeekBar changeScreenBrightnessSeekBar = (SeekBar) _activity.findViewById(R.id.changeScreenBrightnessSeekBar);
        if(changeScreenBrightnessSeekBar!=null)
        {
            int iMax = Math.min(200,(int)(m_fDefaultBright*200+0.5f));
            iMax = Math.max(iMax,0);
            iMax = Math.min(iMax,200);
            iMax = Math.max(iMax,0);

            changeScreenBrightnessSeekBar.setMax(200);
            changeScreenBrightnessSeekBar.setProgress(iMax);

            changeScreenBrightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if(_viewGroup.getVisibility() == View.VISIBLE)
                    {
                        progress = Math.min(progress, 200);
                        progress = Math.max(progress, 0);
                        // Progress 150 stores a brightness of 0.75; UpdateBright then applies it.
                        m_fDefaultBright = progress / 200.0f;

                        _activity.UpdateBright(false);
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
    }

    /**
     * Counter compared with iLocalSpeedSelShowCountSet by the decode and full-screen listeners;
     * the copy is taken at the end of InitPlaySpeedSel.
     */
    public static int m_iSpeedSelShowCount=0;
    public static int iLocalSpeedSelShowCountSet = -1;

    /**
     * Wires the panel passed as _innerSubtitlesSel: shortcut rows, decode type, playback speed,
     * notch spacer, full-screen mode, black-border cropping, long-press speed and the floating
     * window switch.
     */
    public static void InitPlaySpeedSel(ViewGroup _innerSubtitlesSel,final V4PlayerActivity _activity,final Vr4pMediaPlayer _MediaPlayer)
    {
        if(_innerSubtitlesSel==null || _activity == null)
            return;

        _innerSubtitlesSel.setOnClickListener((View v)->{ });

        //////////////////////////////////////////////////////////////////////////////////
        ImageButton TimeToCloseButton = (ImageButton) _activity.findViewById(R.id.TimeToCloseIconButton);
        // Each shortcut is wired on both its icon and its surrounding layout, so a tap anywhere on
        // the row runs the same action; none of them checks visibility.
        if(TimeToCloseButton!=null)
            TimeToCloseButton.setOnClickListener((View v)->{ _activity.ShowTimeToCloseUIView(); });

        ViewGroup TimeToCloseLayout = (ViewGroup) _activity.findViewById(R.id.TimeToCloseIconLayout);
        if(TimeToCloseLayout!=null)
            TimeToCloseLayout.setOnClickListener((View v)->{ _activity.ShowTimeToCloseUIView(); });

        ImageButton MediaInfoButton = (ImageButton) _activity.findViewById(R.id.MediaInfoButton);
        if(MediaInfoButton!=null)
            MediaInfoButton.setOnClickListener((View v)->{ _activity.ShowMediaInfoUIView(); });

        ViewGroup MediaInfoLayout = (ViewGroup) _activity.findViewById(R.id.MediaInfoLayout);
        if(MediaInfoLayout!=null)
            MediaInfoLayout.setOnClickListener((View v)->{ _activity.ShowMediaInfoUIView(); });

        ImageButton MoreSettingButton = (ImageButton) _activity.findViewById(R.id.MoreSettingButton);
        if(MoreSettingButton!=null)
            MoreSettingButton.setOnClickListener((View v)->{ _activity.ShowMoreSettingUIView(); });

        ViewGroup MoreSettingLayout = (ViewGroup) _activity.findViewById(R.id.MoreSettingLayout);
        if(MoreSettingLayout!=null)
            MoreSettingLayout.setOnClickListener((View v)->{ _activity.ShowMoreSettingUIView(); });

        ImageButton PrintScreenButton = (ImageButton) _activity.findViewById(R.id.PrintScreenButton);
        if(PrintScreenButton!=null)
            PrintScreenButton.setOnClickListener((View v)->{ _activity.PrintVideoImage(); });

        ViewGroup PrintScreenLayout = (ViewGroup) _activity.findViewById(R.id.PrintScreenLayout);
        if(PrintScreenLayout!=null)
            PrintScreenLayout.setOnClickListener((View v)->{ _activity.PrintVideoImage(); });

        ImageButton AudioEqualizerButton = (ImageButton) _activity.findViewById(R.id.AudioEqualizerButton);
        if(AudioEqualizerButton!=null)
            AudioEqualizerButton.setOnClickListener((View v)->{ _activity.AudioEqualizer();});

        ViewGroup AudioEqualizerLayout = (ViewGroup) _activity.findViewById(R.id.AudioEqualizerLayout);
        if(AudioEqualizerLayout!=null)
            AudioEqualizerLayout.setOnClickListener((View v)->{ _activity.AudioEqualizer(); });

        ImageButton ToAudioPlayButton = (ImageButton) _activity.findViewById(R.id.ToAudioPlayButton);
        if(ToAudioPlayButton!=null)
            ToAudioPlayButton.setOnClickListener((View v)->{ _activity.AudioPlayVideo(); });

        ViewGroup ToAudioPlayLayout = (ViewGroup) _activity.findViewById(R.id.ToAudioPlayLayout);
        if(ToAudioPlayLayout!=null)
            ToAudioPlayLayout.setOnClickListener((View v)->{ _activity.AudioPlayVideo(); });



        RadioGroup DecodeType = (RadioGroup) _activity.findViewById(R.id.DecodeType);
        if(DecodeType!=null&&_MediaPlayer!=null)
        {
            // The group is disabled when the player reports that decoding cannot be changed. The
            // checked button follows IsVideoFFmpegDecode.
            boolean bShowChange = _MediaPlayer.IsDecodeChangable();
            DecodeType.setEnabled(bShowChange);

            if(_MediaPlayer.IsVideoFFmpegDecode())
                DecodeType.check(R.id.SoftDecode);
            else
                DecodeType.check(R.id.HWDecode);
            DecodeType.setOnCheckedChangeListener((RadioGroup group, int checkedId)->{
                if(_innerSubtitlesSel.getVisibility() == View.VISIBLE && iLocalSpeedSelShowCountSet == m_iSpeedSelShowCount)
                {
                    // In the short player, choosing hardware decoding opens a dialog instead of
                    // switching. Confirm leaves short mode, closes all overlays and queues a
                    // warning; cancel only closes. Elsewhere the player switches, passing true for
                    // the soft button.
                    if(_activity.IsShortPlayer() && checkedId == R.id.HWDecode)
                    {
                        BaseV4Dialog.Builder builder=new BaseV4Dialog.Builder(_activity);
                        builder.setHead(_activity.getResources().getString(R.string.string_shortvideo_head));
                        builder.setInfo0(_activity.getResources().getString(R.string.string_shortvideo_info0));
                        builder.setPositiveBtn(_activity.getResources().getString(R.string.string_setting_shortplayer_ok));
                        builder.setNegativeBtn(_activity.getResources().getString(R.string.string_setting_default_cancel));
                        builder.setPositiveListener((DialogInterface di, int which)->{
                            V4SettingActivity.m_bShortVideo_PlayModel = false;
                            _activity.CloseAllUIView();
                            _activity.AddWarningInfo(_activity.getResources().getString(R.string.string_videotouch_warning_info3),6000);
                        });
                        builder.setNegativeListener((DialogInterface di, int which)->{
                            _activity.CloseAllUIView();
                        });

                        BaseV4Dialog myNoticeDialog=builder.create(true);
                        myNoticeDialog.setCanceledOnTouchOutside(false);
                        myNoticeDialog.show();
                    }
                    else
                    {
                        _MediaPlayer.ChangeVideoFFmpegDecode(checkedId == R.id.SoftDecode);
                    }
                }
            });
        }

        try {
            // Adjusts the margins of the eleven speed buttons in place; any exception leaves them
            // as they were.
            int[] SpeedText={R.id.SpeedX06,R.id.SpeedX08,R.id.SpeedX10,R.id.SpeedX12,R.id.SpeedX14,R.id.SpeedX16,R.id.SpeedX20,R.id.SpeedX25,R.id.SpeedX30,R.id.SpeedX35,R.id.SpeedX40};

            DisplayMetrics dm = JNIWrapper.GetMyMetrics(_activity);

            if(_activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                // Landscape uses a 3 dp left margin and no right margin.
                int iDistance = (int)(3*dm.density);

                for(int i=0; i<11; i++)
                {
                    RadioButton txt = (RadioButton) _innerSubtitlesSel.findViewById(SpeedText[i]);
                    if(txt!=null) {
                        ViewGroup.LayoutParams param = txt.getLayoutParams();
                        if(param instanceof RadioGroup.LayoutParams) {
                            RadioGroup.LayoutParams rp = (RadioGroup.LayoutParams) param;
                            rp.leftMargin = iDistance;
                            rp.rightMargin = 0;
                        }
                    }
                }
            }
            else
            {
                // Portrait measures the width in dp (400 if no metrics) and uses 3 dp on both
                // sides, or 2.6 dp below 375 dp. A 720 px screen at density 2 is 360 dp and gets
                // (int)5.2 = 5 px margins.
                float fDM;
                if(dm!=null)
                    fDM = dm.widthPixels/dm.density;
                else
                    fDM = 400;

                int iDistance = (int)(3*JNIWrapper.GetMyMetrics(_activity).density);
                if(fDM>=375)
                {

                }
                else
                {
                    //小尺寸手机
                    iDistance = (int)(2.6f*JNIWrapper.GetMyMetrics(_activity).density);
                }

                for(int i=0; i<11; i++)
                {
                    RadioButton txt = (RadioButton)_innerSubtitlesSel.findViewById(SpeedText[i]);
                    if(txt!=null) {
                        ViewGroup.LayoutParams param = txt.getLayoutParams();
                        if(param instanceof RadioGroup.LayoutParams) {
                            RadioGroup.LayoutParams rp = (RadioGroup.LayoutParams) param;
                            rp.leftMargin = iDistance;
                            rp.rightMargin = iDistance;
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {


        }

        RadioGroup MovidPlaySpeed = (RadioGroup) _activity.findViewById(R.id.MovidPlaySpeed);
        if(MovidPlaySpeed!=null&&_MediaPlayer!=null)
        {
            // The old listener is removed before check() so that restoring the current speed does
            // not call setPlayerSpeed. Speeds 0 to 10 map to the eleven ids in order; any other
            // value checks nothing.
            MovidPlaySpeed.setOnCheckedChangeListener(null);

            switch (_MediaPlayer.getPlayerSpeed()) {
                case 0:
                    MovidPlaySpeed.check(R.id.SpeedX06);
                    break;
                case 1:
                    MovidPlaySpeed.check(R.id.SpeedX08);
                    break;
                case 2:
                    MovidPlaySpeed.check(R.id.SpeedX10);
                    break;
                case 3:
                    MovidPlaySpeed.check(R.id.SpeedX12);
                    break;
                case 4:
                    MovidPlaySpeed.check(R.id.SpeedX14);
                    break;
                case 5:
                    MovidPlaySpeed.check(R.id.SpeedX16);
                    break;
                case 6:
                    MovidPlaySpeed.check(R.id.SpeedX20);
                    break;
                case 7:
                    MovidPlaySpeed.check(R.id.SpeedX25);
                    break;
                case 8:
                    MovidPlaySpeed.check(R.id.SpeedX30);
                    break;
                case 9:
                    MovidPlaySpeed.check(R.id.SpeedX35);
                    break;
                case 10:
                    MovidPlaySpeed.check(R.id.SpeedX40);
                    break;
                default:
                    break;
            }

            // Inverse mapping of id to speed index, applied only while the panel is visible; an
            // unknown id changes nothing.
            MovidPlaySpeed.setOnCheckedChangeListener((group, checkedId) -> {
                if (_innerSubtitlesSel.getVisibility() == View.VISIBLE) {
                    if (checkedId == R.id.SpeedX06) {
                        _MediaPlayer.setPlayerSpeed(0);
                    } else if (checkedId == R.id.SpeedX08) {
                        _MediaPlayer.setPlayerSpeed(1);
                    } else if (checkedId == R.id.SpeedX10) {
                        _MediaPlayer.setPlayerSpeed(2);
                    } else if (checkedId == R.id.SpeedX12) {
                        _MediaPlayer.setPlayerSpeed(3);
                    } else if (checkedId == R.id.SpeedX14) {
                        _MediaPlayer.setPlayerSpeed(4);
                    } else if (checkedId == R.id.SpeedX16) {
                        _MediaPlayer.setPlayerSpeed(5);
                    } else if (checkedId == R.id.SpeedX20) {
                        _MediaPlayer.setPlayerSpeed(6);
                    } else if (checkedId == R.id.SpeedX25) {
                        _MediaPlayer.setPlayerSpeed(7);
                    } else if (checkedId == R.id.SpeedX30) {
                        _MediaPlayer.setPlayerSpeed(8);
                    } else if (checkedId == R.id.SpeedX35) {
                        _MediaPlayer.setPlayerSpeed(9);
                    } else if (checkedId == R.id.SpeedX40) {
                        _MediaPlayer.setPlayerSpeed(10);
                    }
                }
            });
        }

        //////////////////////////////////////////////////////////////////////////////////

        Switch useBangScreenSetting  = (Switch) _activity.findViewById(R.id.useBangScreenSetting);
        Switch useCutBlackBorderSetting  = (Switch) _activity.findViewById(R.id.useCutBlackBorderSetting);
        Switch useFloatWindowSetting = (Switch) _activity.findViewById(R.id.useFloatWindowSetting);

        if(useBangScreenSetting !=null)
        {
            useBangScreenSetting.setChecked(m_bBangScreenShow);
            // The parameter shadows the imported static, so the class-qualified assignment stores
            // it. UpdateBangScreen follows; the Init methods read this flag when they size the 64
            // px spacers.
            useBangScreenSetting.setOnCheckedChangeListener((CompoundButton buttonView, boolean m_bBangScreenShow)->{
                if(_innerSubtitlesSel.getVisibility() == View.VISIBLE)
                {
                    V4PlayerActivity.m_bBangScreenShow = m_bBangScreenShow;

                    _activity.CloseAllUIView();
                    _activity.UpdateBangScreen();
                }
            });
        }

        RadioGroup FullSreenType = (RadioGroup) _activity.findViewById(R.id.FullSreenType);
        if(FullSreenType!=null&&_MediaPlayer!=null)
        {
            // Stored mode 1 checks scale, 2 checks cut, and any other value checks none.
            if(m_iFullScreenShow == 1)
                FullSreenType.check(R.id.ScaleFullSreen);
            else if(m_iFullScreenShow == 2)
                FullSreenType.check(R.id.CutFullSreen);
            else
                FullSreenType.check(R.id.NoFullSreen);

            FullSreenType.setOnCheckedChangeListener((RadioGroup group, int checkedId)->{
                if(_innerSubtitlesSel.getVisibility() == View.VISIBLE && iLocalSpeedSelShowCountSet == m_iSpeedSelShowCount)
                {
                    // None sets mode 0 and rect code 2; scale sets mode 1 and rect code 0. When
                    // full-screen mode is not saved, a hint is shown under key 0, which all three
                    // modes share for the daily limit.
                    if(checkedId == R.id.NoFullSreen)
                    {
                        m_iFullScreenShow = 0;
                        Vr4pMobileTVLib.nativeSetShowRect(_MediaPlayer.m_iMovieIndex,2);

                        if(!m_bSaveFullScreenShow)
                        {
                            if(NeedShowSaveHelpInfo(_activity,0))
                            {
                                _activity.AddWarningInfo(_activity.getResources().getString(R.string.string_cutblackborder_info5),4000);
                            }
                        }
                    }
                    else if(checkedId == R.id.ScaleFullSreen)
                    {
                        m_iFullScreenShow = 1;
                        Vr4pMobileTVLib.nativeSetShowRect(_MediaPlayer.m_iMovieIndex,0);

                        if(!m_bSaveFullScreenShow)
                        {
                            if(NeedShowSaveHelpInfo(_activity,0))
                            {
                                _activity.AddWarningInfo(_activity.getResources().getString(R.string.string_cutblackborder_info6),4000);
                            }
                        }
                    }
                    else if(checkedId == R.id.CutFullSreen) {
                        // In the short player, cut mode opens the same leave-short-mode dialog as
                        // hardware decoding and does not change the mode.
                        if (_activity.IsShortPlayer())
                        {
                            BaseV4Dialog.Builder builder = new BaseV4Dialog.Builder(_activity);
                            builder.setHead(_activity.getResources().getString(R.string.string_shortvideo_head));
                            builder.setInfo0(_activity.getResources().getString(R.string.string_shortvideo_info1));
                            builder.setPositiveBtn(_activity.getResources().getString(R.string.string_setting_shortplayer_ok));
                            builder.setNegativeBtn(_activity.getResources().getString(R.string.string_setting_default_cancel));
                            builder.setPositiveListener((DialogInterface di, int which) -> {
                                V4SettingActivity.m_bShortVideo_PlayModel = false;
                                _activity.CloseAllUIView();
                                _activity.AddWarningInfo(_activity.getResources().getString(R.string.string_videotouch_warning_info3), 3000);
                            });
                            builder.setNegativeListener((DialogInterface di, int which) -> {
                                _activity.CloseAllUIView();
                            });

                            BaseV4Dialog myNoticeDialog = builder.create(true);
                            myNoticeDialog.setCanceledOnTouchOutside(false);
                            myNoticeDialog.show();
                        } else
                            {
                            try {
                                DisplayMetrics dm = JNIWrapper.GetMyMetrics(_activity);
                                // Compares aspect ratios by cross-multiplying to avoid division. A
                                // 1920 by 1080 video on a 1080 by 2400 screen gives 4,608,000
                                // against 1,166,400, so code 5 is sent. The mode becomes 2 only if
                                // no exception occurs.
                                if ((_MediaPlayer.getVideoWidth() * dm.heightPixels) >
                                        (dm.widthPixels * _MediaPlayer.getVideoHeight())) {
                                    //宽度大的情况，需要裁剪掉上下
                                    Vr4pMobileTVLib.nativeSetShowRect(_MediaPlayer.m_iMovieIndex, 5);
                                } else {
                                    //宽度小的情况，需要裁剪掉左右
                                    Vr4pMobileTVLib.nativeSetShowRect(_MediaPlayer.m_iMovieIndex, 4);
                                }

                                if (!m_bSaveFullScreenShow) {
                                    if (NeedShowSaveHelpInfo(_activity, 0)) {
                                        _activity.AddWarningInfo(_activity.getResources().getString(R.string.string_cutblackborder_info6), 4000);
                                    }
                                }
                                m_iFullScreenShow = 2;
                            } catch (Exception ex) {

                            }
                        }
                    }
                }
            });
        }

        if(useCutBlackBorderSetting!=null&&_MediaPlayer!=null) {
            useCutBlackBorderSetting.setChecked(m_bCutBlackBorder);
            // Acts only while the panel is visible. It stores the setting, resets the border
            // warning flag, and enables cropping in native only when the setting is on and
            // IsSureBlackBorder is true. Hints use key 1, so their limit is counted apart from the
            // full-screen hints.
            useCutBlackBorderSetting.setOnCheckedChangeListener((CompoundButton buttonView, boolean _bCutBlackBorder) -> {
                if (_innerSubtitlesSel.getVisibility() == View.VISIBLE) {
                    //裁剪黑边
                    m_bCutBlackBorder = _bCutBlackBorder;
                    m_bHaveShowBorderWarning = false;

                    Vr4pMobileTVLib.nativeSetCutBlackBorder(_MediaPlayer.m_iMovieIndex, m_bCutBlackBorder && _MediaPlayer.IsSureBlackBorder());

                    if(!m_bSaveCutBlackBorder)
                    {
                        if(NeedShowSaveHelpInfo(_activity,1))
                        {
                            if (m_bCutBlackBorder) {
                                _activity.AddWarningInfo(_activity.getResources().getString(R.string.string_cutblackborder_info3), 4000);
                            } else {
                                _activity.AddWarningInfo(_activity.getResources().getString(R.string.string_cutblackborder_info4), 4000);
                            }
                        }
                    }
                }
            });

        }

        RadioGroup LongPressNXSpeedType = (RadioGroup) _activity.findViewById(R.id.LongPressNXSpeedType);
        if(LongPressNXSpeedType!=null)
        {
            // Stored values 0, 2, 3 and 4 check their button; any other value leaves the group as
            // it was. The listener maps back to the same values.
            if(m_iLongPress3XSpeed == 0)
                LongPressNXSpeedType.check(R.id.NotUse_LongPress);
            else if(m_iLongPress3XSpeed == 2)
                LongPressNXSpeedType.check(R.id.SpeedX2_LongPress);
            else if(m_iLongPress3XSpeed == 3)
                LongPressNXSpeedType.check(R.id.SpeedX3_LongPress);
            else if(m_iLongPress3XSpeed == 4)
                LongPressNXSpeedType.check(R.id.SpeedX4_LongPress);

            LongPressNXSpeedType.setOnCheckedChangeListener((RadioGroup group, int checkedId)->{
                if(_innerSubtitlesSel.getVisibility() == View.VISIBLE)
                {
                    if(checkedId == R.id.NotUse_LongPress)
                    {
                        m_iLongPress3XSpeed = 0;
                    }
                    else if(checkedId == R.id.SpeedX2_LongPress)
                    {
                        m_iLongPress3XSpeed = 2;
                    }
                    else if(checkedId == R.id.SpeedX3_LongPress)
                    {
                        m_iLongPress3XSpeed = 3;
                    }
                    else if(checkedId == R.id.SpeedX4_LongPress)
                    {
                        m_iLongPress3XSpeed = 4;
                    }
                }
            });
        }

        if(useFloatWindowSetting!=null&&_MediaPlayer!=null) {
            // The switch always starts off. Turning it on while the panel is visible, on API 23 or
            // later, shows the floating window only if the permission helper returns true. Turning
            // it off does nothing.
            useFloatWindowSetting.setChecked(false);
            useFloatWindowSetting.setOnCheckedChangeListener((CompoundButton buttonView, boolean _bUseFloatWindowSetting) -> {
                if (_bUseFloatWindowSetting) {
                    if (_innerSubtitlesSel.getVisibility() == View.VISIBLE) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (V4Permission.settingSystemAlertWindowPermissions(_activity)) {
                                //获得了权限，显示悬浮窗
                                v4VideoFloatWindow.showFloatingWindowView(_activity, _MediaPlayer);
                            } else {
                                //没有获得权限
                            }
                        }
                    }
                }
            });
        }

        // The counter copy is taken after every check above, and the decode and full-screen
        // listeners act only while it matches m_iSpeedSelShowCount.
        iLocalSpeedSelShowCountSet = m_iSpeedSelShowCount;
    }
}
