/*
 * Shows the settings screen and ties each row to a static field that is written as soon as the
 * user changes it. Switch rows take their starting state from static flags on V4PlayerActivity and
 * write them back on every toggle. List rows open a V4SettingPropDlg for one property type, and
 * when the user confirms they reload that property's text through GetItemString. The short-video
 * limits are kept in this class's own static fields and are sent to native code by
 * UpdateShortVideoProp. Default-app labels are refreshed in onResume and onActivityResult, and
 * onStop calls the application's UpdateStaticSetting.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;

public class V4SettingActivity extends AppCompatActivity {
    public static int m_iFilterImageSize = 360;
    /**
     * The three short-video limits start from constants defined on V4SettingPropDlg.
     * SettingMoreResolution changes all three at once, and UpdateShortVideoProp sends them to
     * native code together with the landscape flag.
     */
    public static long m_ShortVideo_FileSize = V4SettingPropDlg.m_SV_FileSize_90MB;
    public static long m_ShortVideo_MaxPos = V4SettingPropDlg.m_SV_MaxPos_8Mi;
    public static long m_ShortVideo_Resolution = V4SettingPropDlg.m_SV_Resolution_900P;

    /**
     * Public static flags; m_bShortVideo_IncLandscape is changed by its switch in onCreate and
     * sent to native code after each change.
     */
    public static boolean m_bShortVideo_PlayModel = true;
    public static boolean m_bShortVideo_IncLandscape = false;


    /**
     * Native side receives all short-video limits in one call, in this order: file size, max
     * position, resolution, landscape flag.
     */
    private static native void nativeUpdateShortVideoProp(long iFileSize, long iMaxPos, long iResolution, boolean bIncLandscape);

    /**
     * Reads the static fields at the moment of the call, so callers must assign the fields first
     * and call this afterwards; the landscape switch listener does it in that order.
     */
    public static void UpdateShortVideoProp()
    {
        nativeUpdateShortVideoProp(m_ShortVideo_FileSize,m_ShortVideo_MaxPos, m_ShortVideo_Resolution, m_bShortVideo_IncLandscape);
    }

    public static native void UpdateFilterImageSizeToC(int iSize);

    /**
     * Sets resolution, file size and max position to the _1080P, _120MB and _10Mi constants
     * whatever their current values are. It does not call UpdateShortVideoProp, so native code
     * sees the new values only after a later push.
     */
    public static void SettingMoreResolution()
    {
        m_ShortVideo_Resolution = V4SettingPropDlg.m_SV_Resolution_1080P;
        m_ShortVideo_FileSize = V4SettingPropDlg.m_SV_FileSize_120MB;
        m_ShortVideo_MaxPos = V4SettingPropDlg.m_SV_MaxPos_10Mi;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is chosen and before any row below reads short-video properties
        // for its label text.
        JNIWrapper.ShortVideoMoreResolution(this);

        // Fallback width in dp for when no metrics are returned; 400 is above the 375 threshold,
        // so the regular layout is used.
        float fDeviceHeightWith = 400.0f;

        // The null check covers GetMyMetrics returning nothing; in that case the fallback width
        // above stays in place.
        DisplayMetrics displayMetrics = JNIWrapper.GetMyMetrics(this);
        if(displayMetrics != null)
        {
            // Converts the pixel width to density-independent units. For example, 1080 px at
            // density 3.0 gives 360, which is under 375 and selects the compact layout.
            fDeviceHeightWith = displayMetrics.widthPixels / displayMetrics.density;
        }


        // Only screens narrower than 375 dp get activity_v4_settingb. Every later findViewById
        // result is null-checked, so a row absent from the chosen layout is skipped instead of
        // failing.
        if(fDeviceHeightWith < 375.0)
        {
            setContentView(R.layout.activity_v4_settingb);
        }
        else
            setContentView(R.layout.activity_v4_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it for the setup below.
        setSupportActionBar(toolbar);
        JNIWrapper.SetWindowState(getWindow());
        ActionBar actionBar = getSupportActionBar();
        if(null != actionBar)
        {
            actionBar.setTitle("");
            // The mask names four display flags and the value keeps only DISPLAY_HOME_AS_UP, so
            // logo, home icon and title are turned off while the up arrow stays.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }
        // The up arrow and onBackPressed both finish with the same left-in/right-out animation
        // pair, so both exits look alike.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.v4_activity_in_left,R.anim.v4_activity_out_right );
            });

        // Each switch row from here has the same shape: look it up by id, skip it if absent, set
        // its checked state from a static, then write that static on each toggle. setChecked runs
        // before the listener is attached, so setting the starting state does not fire the
        // listener.
        Switch mainSetting_savebright_switch = findViewById(R.id.mainSetting_savebright_switch);
        if(null != mainSetting_savebright_switch)
        {
            mainSetting_savebright_switch.setChecked(V4PlayerActivity.m_bSaveBrightness);

            mainSetting_savebright_switch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                V4PlayerActivity.m_bSaveBrightness = isChecked;
            });
        }

        Switch mainSetting_fullscreen_switch = findViewById(R.id.mainSetting_fullscreen_switch);
        if(null != mainSetting_fullscreen_switch)
        {
            mainSetting_fullscreen_switch.setChecked(V4PlayerActivity.m_bSaveFullScreenShow);

            mainSetting_fullscreen_switch.setOnCheckedChangeListener((compoundButton, isChecked) ->
            {
                // Turning the option off also resets m_iFullScreenShow to 0; turning it on leaves
                // m_iFullScreenShow as it was.
                V4PlayerActivity.m_bSaveFullScreenShow = isChecked;
                if(!V4PlayerActivity.m_bSaveFullScreenShow)//取消正在实波播放的不显示全屏控制按钮的模式
                {
                    V4PlayerActivity.m_iFullScreenShow = 0;
                }
            });
        }

        Switch mainSetting_cutblackborder_switch = findViewById(R.id.mainSetting_cutblackborder_switch);
        if(null != mainSetting_cutblackborder_switch)
        {
            mainSetting_cutblackborder_switch.setChecked(V4PlayerActivity.m_bSaveCutBlackBorder);

            mainSetting_cutblackborder_switch.setOnCheckedChangeListener((compoundButton, isChecked) ->
            {
                // Turning this off also forces m_bCutBlackBorder to true; turning it on leaves
                // m_bCutBlackBorder untouched.
                V4PlayerActivity.m_bSaveCutBlackBorder = isChecked;
                if(!V4PlayerActivity.m_bSaveCutBlackBorder)    //取消切割黑边
                {
                    V4PlayerActivity.m_bCutBlackBorder = true;
                }
            });
        }

        // Sensor landscape, notch display, curved screen, seek button and lock-info switches below
        // write only their own V4PlayerActivity flag, with no side effects.
        Switch mainSetting_sensorlandscape_switch = findViewById(R.id.mainSetting_sensorlandscape_switch);
        if(null != mainSetting_sensorlandscape_switch)
        {
            mainSetting_sensorlandscape_switch.setChecked(V4PlayerActivity.m_b_sensor_landscape);

            mainSetting_sensorlandscape_switch.setOnCheckedChangeListener((compoundButton, isChecked) ->
              {
                  V4PlayerActivity.m_b_sensor_landscape = isChecked;
              });
        }

        Switch mainSetting_bangscreenshow_switch = findViewById(R.id.mainSetting_bangscreenshow_switch);
        if(null != mainSetting_bangscreenshow_switch)
        {
            mainSetting_bangscreenshow_switch.setChecked(V4PlayerActivity.m_bBangScreenShow);

            mainSetting_bangscreenshow_switch.setOnCheckedChangeListener((compoundButton, isChecked) ->
                                                                        {
                                                                            V4PlayerActivity.m_bBangScreenShow = isChecked;
                                                                        });
        }

        Switch mainSetting_curvescreen_switch = findViewById(R.id.mainSetting_curvescreen_switch);
        if(null != mainSetting_curvescreen_switch)
        {
            mainSetting_curvescreen_switch.setChecked(V4PlayerActivity.m_bCurvedScreen);

            mainSetting_curvescreen_switch.setOnCheckedChangeListener((compoundButton, isChecked) ->
                                                                      {
                                                                          V4PlayerActivity.m_bCurvedScreen = isChecked;
                                                                      });
        }

        Switch mainSetting_showadd10sbutton_switch = findViewById(R.id.mainSetting_showadd10sbutton_switch);
        if(null != mainSetting_showadd10sbutton_switch)
        {
            mainSetting_showadd10sbutton_switch.setChecked(V4PlayerActivity.m_bShowSeekButton);

            mainSetting_showadd10sbutton_switch.setOnCheckedChangeListener((compoundButton, isChecked) ->
                                                                      {
                                                                          V4PlayerActivity.m_bShowSeekButton = isChecked;
                                                                      });
        }

        Switch mainSetting_lockshowmoreinfoswitch = findViewById(R.id.mainSetting_lockshowmoreinfo_switch);
        if(null != mainSetting_lockshowmoreinfoswitch)
        {
            mainSetting_lockshowmoreinfoswitch.setChecked(V4PlayerActivity.m_bLockShowMoreInfo);

            mainSetting_lockshowmoreinfoswitch.setOnCheckedChangeListener((compoundButton, isChecked) ->
                                                                      {
                                                                          V4PlayerActivity.m_bLockShowMoreInfo = isChecked;
                                                                      });
        }

        LinearLayout mainSetting_videospeed_List__mainlayout = findViewById(R.id.mainSetting_videospeed_List__mainlayout);
        TextView mainSetting_videospeed_info = findViewById(R.id.mainSetting_videospeed_info);

        // Both the clickable row and its value label must exist. The label is reloaded only in the
        // positive listener, so closing the dialog any other way leaves the old text shown.
        if(null != mainSetting_videospeed_List__mainlayout && null != mainSetting_videospeed_info)
        {
            mainSetting_videospeed_info.setText(V4SettingPropDlg.GetItemString(this,V4SettingPropDlg.m_iPropType_ShortVideo_VideoSpeed));

            mainSetting_videospeed_List__mainlayout.setOnClickListener(view -> {

                V4SettingPropDlg.Builder builder = new V4SettingPropDlg.Builder(V4SettingActivity.this);
                builder.setPositiveListener((dialog, which) -> mainSetting_videospeed_info.setText(V4SettingPropDlg.GetItemString(V4SettingActivity.this,V4SettingPropDlg.m_iPropType_ShortVideo_VideoSpeed)));
                // create takes the property type the dialog edits, and a new dialog is built and
                // shown on every click.
                builder.create(V4SettingPropDlg.m_iPropType_ShortVideo_VideoSpeed).show();
                });
        }

        // Double-click screenshot and background floating-window switches follow the same
        // read-then-write-back pattern as the switches above.
        Switch mainSetting_printscreen_switch = findViewById(R.id.mainSetting_printscreen_switch);
        if(null != mainSetting_printscreen_switch)
        {
            mainSetting_printscreen_switch.setChecked(V4PlayerActivity.m_bDoubleClickPrintScreen);

            mainSetting_printscreen_switch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                V4PlayerActivity.m_bDoubleClickPrintScreen = isChecked;
            });
        }


        Switch mainSetting_floatwindowlockplay_switch = findViewById(R.id.mainSetting_floatwindowlockplay_switch);
        if(null != mainSetting_floatwindowlockplay_switch)
        {
            mainSetting_floatwindowlockplay_switch.setChecked(V4PlayerActivity.m_bFloatWinowPlayingInBk);

            mainSetting_floatwindowlockplay_switch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                V4PlayerActivity.m_bFloatWinowPlayingInBk = isChecked;
                });
        }


        TextView pTextView = findViewById(R.id. mainSetting_setting_orientation_value);
        if(null != pTextView && JNIWrapper.m_bIsPad)//如果是平板，则屏幕方向要修改一下解释
        {
            pTextView.setText(R.string.string_setting_orientation_value_pad);
        }//设置方向

        Switch mainSetting_shortvideo_inclandscape_switch = findViewById(R.id.mainSetting_shortvideo_inclandscape_switch);
        if(null != mainSetting_shortvideo_inclandscape_switch)
        {
            // Unlike the player switches, this one also sends every short-video limit to native
            // code on each toggle. It can do so because UpdateShortVideoProp reads the field just
            // assigned.
            mainSetting_shortvideo_inclandscape_switch.setChecked(m_bShortVideo_IncLandscape);

            mainSetting_shortvideo_inclandscape_switch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                m_bShortVideo_IncLandscape = isChecked;
                UpdateShortVideoProp();
                });
        }

        LinearLayout mainSetting_shortvideo_resolution_mainlayout = findViewById(R.id.mainSetting_shortvideo_resolution_mainlayout);
        TextView mainSetting_shortvideo_resolution_info = findViewById(R.id.mainSetting_shortvideo_resolution_info);

        // Resolution, max position and file size rows below use the video-speed dialog pattern.
        // Nothing in this class calls UpdateShortVideoProp after these dialogs; only the landscape
        // switch does.
        if(null != mainSetting_shortvideo_resolution_mainlayout && null != mainSetting_shortvideo_resolution_info)
        {
            mainSetting_shortvideo_resolution_info.setText(V4SettingPropDlg.GetItemString(this,V4SettingPropDlg.m_iPropType_ShortVideo_Resolution));

            mainSetting_shortvideo_resolution_mainlayout.setOnClickListener(view -> {

                V4SettingPropDlg.Builder builder = new V4SettingPropDlg.Builder(V4SettingActivity.this);
                builder.setPositiveListener((dialog, which) -> mainSetting_shortvideo_resolution_info.setText(V4SettingPropDlg.GetItemString(V4SettingActivity.this,V4SettingPropDlg.m_iPropType_ShortVideo_Resolution)));
                builder.create(V4SettingPropDlg.m_iPropType_ShortVideo_Resolution).show();
            });
        }

        LinearLayout mainSetting_shortvideo_maxpos_mainlayout = findViewById(R.id.mainSetting_shortvideo_maxpos_mainlayout);
        TextView mainSetting_shortvideo_maxpos_info = findViewById(R.id.mainSetting_shortvideo_maxpos_info);

        if(null != mainSetting_shortvideo_maxpos_mainlayout && null != mainSetting_shortvideo_maxpos_info)
        {
            mainSetting_shortvideo_maxpos_info.setText(V4SettingPropDlg.GetItemString(this,V4SettingPropDlg.m_iPropType_ShortVideo_MaxPos));

            mainSetting_shortvideo_maxpos_mainlayout.setOnClickListener(view -> {

                V4SettingPropDlg.Builder builder = new V4SettingPropDlg.Builder(V4SettingActivity.this);
                builder.setPositiveListener((dialog, which) -> mainSetting_shortvideo_maxpos_info.setText(V4SettingPropDlg.GetItemString(V4SettingActivity.this,V4SettingPropDlg.m_iPropType_ShortVideo_MaxPos)));
                builder.create(V4SettingPropDlg.m_iPropType_ShortVideo_MaxPos).show();
            });
        }

        LinearLayout mainSetting_shortvideo_filesize_mainlayout = findViewById(R.id.mainSetting_shortvideo_filesize_mainlayout);
        TextView mainSetting_shortvideo_filesize_info = findViewById(R.id.mainSetting_shortvideo_filesize_info);

        if(null != mainSetting_shortvideo_filesize_mainlayout && null != mainSetting_shortvideo_filesize_info)
        {
            mainSetting_shortvideo_filesize_info.setText(V4SettingPropDlg.GetItemString(this,V4SettingPropDlg.m_iPropType_ShortVideo_FileSize));

            mainSetting_shortvideo_filesize_mainlayout.setOnClickListener(view -> {

                V4SettingPropDlg.Builder builder = new V4SettingPropDlg.Builder(V4SettingActivity.this);
                builder.setPositiveListener((dialog, which) -> mainSetting_shortvideo_filesize_info.setText(V4SettingPropDlg.GetItemString(V4SettingActivity.this,V4SettingPropDlg.m_iPropType_ShortVideo_FileSize)));
                builder.create(V4SettingPropDlg.m_iPropType_ShortVideo_FileSize).show();
            });
        }

        // Default-app rows and their header and dividers are looked up together so the brand check
        // below can hide them as a group.
        LinearLayout mainSetting_defaultvideo_mainlayout = findViewById(R.id.mainSetting_defaultvideo_mainlayout);
        LinearLayout mainSetting_defaultaudio_mainlayout = findViewById(R.id.mainSetting_defaultaudio_mainlayout);
        LinearLayout mainSetting_defaultimage_mainlayout = findViewById(R.id.mainSetting_defaultimage_mainlayout);

        LinearLayout mainSetting_default_head = findViewById(R.id.mainSetting_default_head);
        View mainSetting_default_line1 = findViewById(R.id.mainSetting_default_line1);
        View mainSetting_default_line2 = findViewById(R.id.mainSetting_default_line2);

        // Build.BRAND is null-checked before comparison. For the two matching brands the three
        // default-app rows, their header and both dividers are set to GONE. Their info labels are
        // still filled and their click listeners still attached further down.
        if(null != Build.BRAND && (Build.BRAND.equalsIgnoreCase("vivo") || Build.BRAND.equalsIgnoreCase("Lenovo")))//vivo 和 Lenovo 隐藏默认播放设置
        {
            if(null != mainSetting_defaultvideo_mainlayout)
            {
                mainSetting_defaultvideo_mainlayout.setVisibility(View.GONE);
            }
            if(null != mainSetting_defaultaudio_mainlayout)
            {
                mainSetting_defaultaudio_mainlayout.setVisibility(View.GONE);
            }
            if(null != mainSetting_defaultimage_mainlayout)
            {
                mainSetting_defaultimage_mainlayout.setVisibility(View.GONE);
            }

            if(null != mainSetting_default_head)
            {
                mainSetting_default_head.setVisibility(View.GONE);
            }

            if(null != mainSetting_default_line1)
            {
                mainSetting_default_line1.setVisibility(View.GONE);
            }

            if(null != mainSetting_default_line2)
            {
                mainSetting_default_line2.setVisibility(View.GONE);
            }
        }

        TextView mainSetting_defaultvideo_info = findViewById(R.id.mainSetting_defaultvideo_info);
        TextView mainSetting_defaultaudio_info = findViewById(R.id.mainSetting_defaultaudio_info);
        TextView mainSetting_defaultimage_info = findViewById(R.id.mainSetting_defaultimage_info);

        // The numbers 1, 2 and 3 go with the video, audio and image rows here, in the click
        // listeners and in onActivityResult. Keep the three places matched if a type is added.
        if(null != mainSetting_defaultvideo_info)
        {
            mainSetting_defaultvideo_info.setText(JNIWrapper.GetDefaultAPPInfo(this,1));
        }
        if(null != mainSetting_defaultaudio_info)
        {
            mainSetting_defaultaudio_info.setText(JNIWrapper.GetDefaultAPPInfo(this,2));
        }
        if(null != mainSetting_defaultimage_info)
        {
            mainSetting_defaultimage_info.setText(JNIWrapper.GetDefaultAPPInfo(this,3));
        }

        if(null != mainSetting_defaultvideo_mainlayout)
        {
            mainSetting_defaultvideo_mainlayout.setOnClickListener(view -> {
                // A click passes false as the third argument. onActivityResult calls first with
                // true and repeats with false only when that call returns 1.
                JNIWrapper.GetDefaultAPP(this,1, false);
                });
        }

        if(null != mainSetting_defaultaudio_mainlayout)
        {
            mainSetting_defaultaudio_mainlayout.setOnClickListener(view -> {
                JNIWrapper.GetDefaultAPP(this,2, false);
                });
        }

        if(null != mainSetting_defaultimage_mainlayout)
        {
            mainSetting_defaultimage_mainlayout.setOnClickListener(view -> {
                JNIWrapper.GetDefaultAPP(this,3, false);
                });
        }

        // Brightness, orientation, image filter and double-subtitle rows below reuse the same
        // dialog-then-refresh pattern, each with its own property type.
        LinearLayout mainSetting_defaultbright_mainlayout = findViewById(R.id.mainSetting_defaultbright_mainlayout);
        TextView mainSetting_defaultbright_info = findViewById(R.id.mainSetting_defaultbright_info);

        if(null != mainSetting_defaultbright_mainlayout && null != mainSetting_defaultbright_info)
        {
            mainSetting_defaultbright_info.setText(V4SettingPropDlg.GetItemString(this,V4SettingPropDlg.m_iPropType_DefaultBrightness));

            mainSetting_defaultbright_mainlayout.setOnClickListener(view -> {

                V4SettingPropDlg.Builder builder = new V4SettingPropDlg.Builder(V4SettingActivity.this);
                builder.setPositiveListener((dialog, which) -> mainSetting_defaultbright_info.setText(V4SettingPropDlg.GetItemString(V4SettingActivity.this,V4SettingPropDlg.m_iPropType_DefaultBrightness)));
                builder.create(V4SettingPropDlg.m_iPropType_DefaultBrightness).show();
                });
        }

        LinearLayout mainsetting_orientation_mainlayout = findViewById(R.id.mainsetting_orientation_mainlayout);
        TextView mainSetting_orientation_info = findViewById(R.id.mainSetting_orientation_info);

        if(null != mainsetting_orientation_mainlayout && null != mainSetting_orientation_info)
        {
            mainSetting_orientation_info.setText(V4SettingPropDlg.GetItemString(this,V4SettingPropDlg.m_iPropType_DefaultOrientation));

            mainsetting_orientation_mainlayout.setOnClickListener(view -> {

                V4SettingPropDlg.Builder builder = new V4SettingPropDlg.Builder(V4SettingActivity.this);
                builder.setPositiveListener((dialog, which) -> mainSetting_orientation_info.setText(V4SettingPropDlg.GetItemString(V4SettingActivity.this,V4SettingPropDlg.m_iPropType_DefaultOrientation)));
                builder.create(V4SettingPropDlg.m_iPropType_DefaultOrientation).show();
                });
        }

        LinearLayout mainSetting_imagefilter_mainlayout = findViewById(R.id.mainSetting_imagefilter_mainlayout);
        TextView mainSetting_imagefilter_info = findViewById(R.id.mainSetting_imagefilter_info);

        if(null != mainSetting_imagefilter_mainlayout && null != mainSetting_imagefilter_info)
        {
            mainSetting_imagefilter_info.setText(V4SettingPropDlg.GetItemString(this,V4SettingPropDlg.m_iPropType_ImageFilter));

            mainSetting_imagefilter_mainlayout.setOnClickListener(view -> {

                V4SettingPropDlg.Builder builder = new V4SettingPropDlg.Builder(V4SettingActivity.this);
                builder.setPositiveListener((dialog, which) -> mainSetting_imagefilter_info.setText(V4SettingPropDlg.GetItemString(V4SettingActivity.this,V4SettingPropDlg.m_iPropType_ImageFilter)));
                builder.create(V4SettingPropDlg.m_iPropType_ImageFilter).show();
                });
        }

        // 双字幕
        LinearLayout mainSetting_doublesubtitle_mainlayout = findViewById(R.id.mainSetting_doublesubtitle_mainlayout);
        TextView mainSetting_doublesubtitle_info = findViewById(R.id.mainSetting_doublesubtitle_info);

        if(null != mainSetting_doublesubtitle_mainlayout && null != mainSetting_doublesubtitle_info)
        {
            mainSetting_doublesubtitle_info.setText(V4SettingPropDlg.GetItemString(this,V4SettingPropDlg.m_iPropType_DoubleSubtitles));

            mainSetting_doublesubtitle_mainlayout.setOnClickListener(view -> {

                V4SettingPropDlg.Builder builder = new V4SettingPropDlg.Builder(V4SettingActivity.this);
                builder.setPositiveListener((dialog, which) -> mainSetting_doublesubtitle_info.setText(V4SettingPropDlg.GetItemString(V4SettingActivity.this,V4SettingPropDlg.m_iPropType_DoubleSubtitles)));
                builder.create(V4SettingPropDlg.m_iPropType_DoubleSubtitles).show();
                });
        }

        LinearLayout mainSetting_shortvideo_mainlayout = findViewById(R.id.mainSetting_shortvideo_mainlayout);
        TextView mainSetting_shortvideo_info = findViewById(R.id.mainSetting_shortvideo_info);

        // The prefix is loaded once and captured by the listener, so the starting text and the
        // text after confirming are both this prefix followed directly by the item string.
        String strShortVideo = getResources().getString(R.string.string_setting_shortvideo_value);

        if(null != mainSetting_shortvideo_mainlayout && null != mainSetting_shortvideo_info)
        {
            mainSetting_shortvideo_info.setText(strShortVideo + V4SettingPropDlg.GetItemString(this,V4SettingPropDlg.m_iPropType_LongShortVideo));

            mainSetting_shortvideo_mainlayout.setOnClickListener(view -> {

                V4SettingPropDlg.Builder builder = new V4SettingPropDlg.Builder(V4SettingActivity.this);
                builder.setPositiveListener((dialog, which) -> mainSetting_shortvideo_info.setText(strShortVideo + V4SettingPropDlg.GetItemString(V4SettingActivity.this,V4SettingPropDlg.m_iPropType_LongShortVideo)));
                builder.create(V4SettingPropDlg.m_iPropType_LongShortVideo).show();
            });
        }

        LinearLayout mainsetting_screentype_mainlayout = findViewById(R.id.mainSetting_screentype_mainlayout);

        if(null != mainsetting_screentype_mainlayout)
        {
            // Filled once before any click so the label shows the current display mode as soon as
            // the screen opens.
            UpdateScreen();

            mainsetting_screentype_mainlayout.setOnClickListener(view -> {
                // Refreshed before the dialog opens and again after a positive confirm, so the
                // label follows the value chosen in V4ScreenSelDlg.
                UpdateScreen();

                V4ScreenSelDlg.Builder builder = new V4ScreenSelDlg.Builder(V4SettingActivity.this);
                builder.setPositiveListener( (dialog, which) ->
                {
                    UpdateScreen();
                });
                builder.create().show();
            });
        }

        LinearLayout mainSetting_audioplaylockui_mainlayout = findViewById(R.id.mainSetting_audioplaylockui_mainlayout);
        if(null != mainSetting_audioplaylockui_mainlayout)
        {
            mainSetting_audioplaylockui_mainlayout.setOnClickListener(view -> {
               try
               {
                   Intent intent = new Intent();
                   // An intent is started only on API 26 and above; on older versions the click
                   // builds an unused empty intent and nothing else happens.
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) //8.0以上 直接跳转应用通知设置的界面
                   {
                       intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                       intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                       // The channel extra is passed by its literal key string together with this
                       // app's channel id, not through a Settings constant.
                       intent.putExtra("android.intent.extra.CHANNEL_ID", "cn.weltatra.vr4pmovieplayer.videoplayer");
                       startActivity(intent);
                   }
               } catch (Exception e)
               { }

                });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code leads to type 1, 2 or 3; a code matching none skips straight to
        // refreshing the labels.
        if(requestCode == JNIWrapper.CLEAR_DEFAULT_VIDEO)//视频处理
        {
            // The call with true comes first, and only a return value of 1 leads to the second
            // call with false for the same type.
            int iRet = JNIWrapper.GetDefaultAPP(this,1,true);
            if(iRet == 1)
            {
                JNIWrapper.GetDefaultAPP(this,1, false);
            }
        }
        else
        if(requestCode == JNIWrapper.CLEAR_DEFAULT_AUDIO)//音频处理
        {
            int iRet = JNIWrapper.GetDefaultAPP(this,2,true);
            if(iRet == 1)
            {
                JNIWrapper.GetDefaultAPP(this,2, false);
            }
        }
        else
        if(requestCode == JNIWrapper.CLEAR_DEFAULT_IMAGE)//图片处理
        {
            int iRet = JNIWrapper.GetDefaultAPP(this,3,true);
            if(iRet == 1)
            {
                JNIWrapper.GetDefaultAPP(this,3, false);
            }
        }

        // Labels are refreshed for every request code, including ones unrelated to default apps,
        // and before super is called.
        UpdateDefaultInfo();

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Repeats the three label lookups from onCreate so they can be refilled from onResume and
     * onActivityResult. Each label is null-checked in case the chosen layout lacks it.
     */
    private void UpdateDefaultInfo()
    {
        TextView mainSetting_defaultvideo_info = findViewById(R.id.mainSetting_defaultvideo_info);
        TextView mainSetting_defaultaudio_info = findViewById(R.id.mainSetting_defaultaudio_info);
        TextView mainSetting_defaultimage_info = findViewById(R.id.mainSetting_defaultimage_info);

        if(null != mainSetting_defaultvideo_info)
        {
            mainSetting_defaultvideo_info.setText(JNIWrapper.GetDefaultAPPInfo(this,1));
        }
        if(null != mainSetting_defaultaudio_info)
        {
            mainSetting_defaultaudio_info.setText(JNIWrapper.GetDefaultAPPInfo(this,2));
        }
        if(null != mainSetting_defaultimage_info)
        {
            mainSetting_defaultimage_info.setText(JNIWrapper.GetDefaultAPPInfo(this,3));
        }


    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate, so on launch the
        // labels are filled twice.
        UpdateDefaultInfo();
    }

    /**
     * Maps the native display mode to a label: 1 gives screen_choice_item1a, 3 gives
     * screen_choice_item2a, and any other value gives screen_choice_item3a. When the first result
     * is not 1, nativeGetDisplay is called a second time for the comparison with 3.
     */
    protected void UpdateScreen()
    {
        TextView mainSetting_screentype_info = findViewById(R.id.mainSetting_screentype_info);
        if(null != mainSetting_screentype_info)
        {
            if(Vr4pMobileTVLib.nativeGetDisplay() ==1)
            {
                mainSetting_screentype_info.setText(R.string.screen_choice_item1a);
            }
            else
            if(Vr4pMobileTVLib.nativeGetDisplay() ==3)
            {
                mainSetting_screentype_info.setText(R.string.screen_choice_item2a);
            }
            else
            {
                mainSetting_screentype_info.setText(R.string.screen_choice_item3a);
            }
        }
    }

    @Override
    protected void onStop()
    {
        // Runs before super.onStop and passes false. If the application object is not a
        // V4Application, nothing is called.
        Application application =  getApplication();
        if(application instanceof V4Application)
        {
            ((V4Application) application).UpdateStaticSetting(false);
        }
        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        // Same exit path as the toolbar arrow. super.onBackPressed is not called, so finish with
        // the slide animation is the whole back behaviour.
        finish();
        overridePendingTransition(R.anim.v4_activity_in_left,R.anim.v4_activity_out_right );
    }
}
