package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import cn.weltatra.vr4pmobiletvlib.Vr4pSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Calendar;

/**
 * Full-screen player screen. Static fields keep brightness, volume and VIP-wait state across
 * instances. The media player can be taken over from V4Application, so it can outlive this
 * activity.
 */
public class V4PlayerActivity extends Activity {

    public static boolean m_bInPlayerActivity = false;
    public static float m_fDefaultBright = 0.0f;
    public static float m_fDefaultBrightSystem = 0.0f;
    public static float m_fDefaultVolume;
    public static boolean m_bSaveBrightness;
    public static int m_iDefaultBrightnessLevel;
    public static boolean m_bBangScreenShow;
    public static boolean m_bWaitingForVIP = false;

    private Vr4pSurfaceView m_SurfaceView = null;

    public Vr4pMediaPlayer m_MediaPlayer = null;

    public String m_strThisMovFile = "";

    private boolean m_bPlayerUIVisible = false;

    private AudioManager m_mAudioManager = null;

    private final MyFrameCallback tempReceierCall = new MyFrameCallback();
    private Choreographer choreographerInstance = null;

    private V4SubtitleListener mysubtitleListener = null;

    private ViewGroup m_vPlaySpeedSel = null;
    private ViewGroup m_vMoreSetting = null;

    private long m_lLastFadeOutUITime = 0L;

    private final MyPlayerUIFadeRunnable m_PlayerUIFadeRunnable = new MyPlayerUIFadeRunnable();

    protected int m_iIsSwitchState = 0;

    private EqualizerDlg.Builder m_EqualizerDlgBuilder = null;
    private EqualizerDlg m_EqualizerDlg = null;

    static long m_lPrintVideoIndex = 0L;
    static ByteBuffer m_TempImageDataBuffer = null;

    boolean m_bIsPauseState = true;
    boolean m_bPlayingBeforePause = true;//before pause, is playing or not

    V4PlayerActivityOutRenderH onOutRender = new V4PlayerActivityOutRenderH();

    protected void PrintVideoImage()
    {
        CloseAllUIView();

        String strWarningInfo = getResources().getString(R.string.string_printscreen_info);
        AddWarningInfo(strWarningInfo, 4000);

        new Thread(() -> {

            if(m_MediaPlayer == null)
            {
                return;
            }

            try
            {
                // One direct buffer, shared by all instances and reused for every capture.
                // Captures run on separate threads, so overlapping captures share it.
                if(m_TempImageDataBuffer == null)
                {
                    // 4096 x 2200 pixels, 4 bytes per ARGB_8888 pixel
                    m_TempImageDataBuffer = ByteBuffer.allocateDirect(4096 * 2200 * 4);
                }
                m_TempImageDataBuffer.position(0);
                // The first two entries pass the capacity in pixels. After the call, the bitmap is
                // sized from entries 0 and 1, so they must describe the pixels written into the
                // buffer.
                int[] iImageWidthAndHeight = {4096, 2200, 0, 0, 0, 0};
                boolean readResult = m_MediaPlayer.PrintScreenVideo(m_TempImageDataBuffer, iImageWidthAndHeight);
                if(readResult)
                {
                    File dir = new File(Environment.getExternalStorageDirectory() + File.separator
                            + Environment.DIRECTORY_DCIM + File.separator + "4xplayer" + File.separator);
                    if (!dir.exists())
                    {
                        dir.mkdir();
                    }

                    Bitmap bitmap;
                    bitmap = Bitmap.createBitmap(iImageWidthAndHeight[0], iImageWidthAndHeight[1], Bitmap.Config.ARGB_8888);

                    m_TempImageDataBuffer.position(0);
                    bitmap.copyPixelsFromBuffer(m_TempImageDataBuffer);

                    Calendar cal = Calendar.getInstance();
                    // Fields are joined without separators, and Calendar.MONTH is zero-based.
                    String filePath = "Image_4XPlayer_"
                            + cal.get(Calendar.YEAR)
                            + cal.get(Calendar.MONTH)
                            + cal.get(Calendar.DAY_OF_MONTH)
                            + cal.get(Calendar.HOUR_OF_DAY)
                            + cal.get(Calendar.MINUTE)
                            + cal.get(Calendar.SECOND)
                            + cal.get(Calendar.MILLISECOND)
                            + (m_lPrintVideoIndex)
                            + ".jpg";

                    File imageFile = new File(dir,filePath);
                    FileOutputStream fileOutStream = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutStream);

                    String strThisPrintScreenFile = imageFile.getPath();

                    fileOutStream.flush();
                    fileOutStream.close();

                    if(m_MainHandle != null)
                    {
                        // The list is only touched on the main thread. Nothing is posted while the
                        // handler is null.
                        m_MainHandle.post(()->{
                            BaseFileActivity.m_strPrintScreenBuf.add(strThisPrintScreenFile);
                        });
                    }
                }
            }
            catch (Exception e)
            {
            }
        }).start();
    }

    protected void AudioEqualizer()
    {
        if(m_MediaPlayer == null)
        {
            return;
        }

        try
        {
            CloseAllUIView();

            m_EqualizerDlgBuilder = new EqualizerDlg.Builder(this);
            m_EqualizerDlg = m_EqualizerDlgBuilder.create(m_MediaPlayer, false);
            m_EqualizerDlg.show();
        }
        catch (Exception ignored){
        }
    }

    protected void ShowMoreSettingUIView()
    {
        // The counter is incremented before the view is shown and initialised.
        V4PlayerViewOp.m_iMoreSettingCount++;
        ShowMyView(m_vMoreSetting);
        V4PlayerViewOp.InitMoreSetting(m_vMoreSetting, this, m_MediaPlayer);
    }

    protected void ShowVideoSpeedUIView()
    {
        V4PlayerViewOp.m_iSpeedSelShowCount++;
        ShowMyView(m_vPlaySpeedSel);
        V4PlayerViewOp.InitPlaySpeedSel(m_vPlaySpeedSel, this, m_MediaPlayer);
    }

    /**
     * Sets both fields to the same value. onResume treats "still equal" as "user has not adjusted
     * brightness since it was computed".
     */
    private void GetResultBright(double iResultBright)
    {
        iResultBright = ClampValue(iResultBright, 0.1, 1.0);
        m_fDefaultBrightSystem = m_fDefaultBright = (float)iResultBright;
    }

    private void GetThisBrightness()
    {
        if(m_bSaveBrightness)
        {
            SharedPreferences setting = getSharedPreferences("VR4PMoviePlayer_BrightnessSave", 0);
            if (setting != null)
            {
                // Slot index cycles through 12 half-day slots, keys "Time0".."Time11". If the
                // exact slot has no saved value, the neighbours are used, wrapping around. Slot 0
                // looks at 11 and 1, and slot 11 looks at 10 and 0. With both neighbours present,
                // the result is their average.
                long timeStamp = System.currentTimeMillis() / (12 * 3600 * 1000);//43200,000 ms = 12 hours
                long idxTimeStamp = timeStamp % 12;
                if(setting.contains("Time" + idxTimeStamp))
                {
                    float iResultBright = setting.getFloat("Time" + idxTimeStamp, -1.0f);
                    GetResultBright(iResultBright);
                    return;
                }
                else
                {
                    long thisTimeMinus1 = (idxTimeStamp + 12 - 1) % 12;
                    long thisTimeAdd1 = (idxTimeStamp + 1) % 12;

                    if(setting.contains("Time" + thisTimeAdd1))
                    {
                        if(setting.contains("Time" + thisTimeMinus1))
                        {
                            float iResultBright = setting.getFloat("Time" + thisTimeAdd1, 0.60f) / 2.0f;
                            iResultBright += setting.getFloat("Time" + thisTimeMinus1, 0.60f) / 2.0f;
                            GetResultBright(iResultBright);
                            return;
                        }
                        else
                        {
                            float iResultBright = setting.getFloat("Time" + thisTimeAdd1, 0.60f);
                            GetResultBright(iResultBright);
                            return;
                        }
                    }
                    else
                    {
                        if(setting.contains("Time" + thisTimeMinus1))
                        {
                            float iResultBright = setting.getFloat("Time" + thisTimeMinus1, 0.60f);
                            GetResultBright(iResultBright);
                            return;
                        }
                    }
                }
            }
        }

        try
        {
            // When no saved value applies, the default is derived from the system brightness
            // setting. The reported maximum is raised to the current value if the current value is
            // higher, so the ratio never exceeds 1. A non-positive maximum, or the leeco brand,
            // falls back to 255.
            int resourceId = getResources().getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
            int brightnessMaximum = getResources().getInteger(resourceId);
            double brightness = android.provider.Settings.System.getInt(getContentResolver(), "screen_brightness");
            if (brightnessMaximum < brightness)
            {
                brightnessMaximum = (int)brightness;
            }
            if(brightnessMaximum <= 0 || Build.BRAND.equalsIgnoreCase("leeco"))
            {
                brightnessMaximum = 255;
            }
            brightness /= brightnessMaximum;

            brightness = Math.min(Math.max(brightness, 0.), 1.);

            double resultBright = 0., resultBright2 = 0.;

            // Three time bands, each an affine map of system brightness with any excess above a
            // knee halved, then clamped. Night (23:00-05:59): 1.0 gives 1.1, which becomes 0.85
            // and is clamped to 0.80. Day (08:00-19:59): 0.5 gives 0.86, which becomes 0.83.
            int iCurrentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if(iCurrentHour >= 23 || iCurrentHour < 6)
            {
                resultBright = brightness * 0.80 + 0.30;
                resultBright2 = (resultBright > 0.60?((resultBright - 0.60) / 2.0 + 0.60):resultBright);
                resultBright = ClampValue(resultBright2, 0.30, 0.80);
            }
            else if(iCurrentHour < 20 && iCurrentHour >= 8)
            {
                resultBright = brightness * 0.80 + 0.46;
                resultBright2 = (resultBright > 0.80?((resultBright - 0.80) / 2.0 + 0.80):resultBright);
                resultBright = ClampValue(resultBright2, 0.50, 1.0);
            }
            else
            {
                resultBright = brightness * 0.80 + 0.38;
                resultBright2 = (resultBright > 0.70?((resultBright - 0.70) / 2.0 + 0.70):resultBright);
                resultBright = ClampValue(resultBright2, 0.40, 0.90);
            }

            // Level offsets apply after the band clamp. Level 1 and unknown levels add nothing.
            // GetResultBright then clamps to 0.1-1.0, so level 4 from the night minimum, 0.30 -
            // 0.36, ends at 0.1.
            if(m_iDefaultBrightnessLevel == 0)
            {
                resultBright += 0.1f;
            }
            else if(m_iDefaultBrightnessLevel == 2)
            {
                resultBright -= 0.1f;
            }
            else if(m_iDefaultBrightnessLevel == 3)
            {
                resultBright -= 0.2f;
            }
            else if(m_iDefaultBrightnessLevel == 4)
            {
                resultBright -= 0.36f;
            }

            GetResultBright(resultBright);
        }
        catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    protected void UpdateBright(boolean bReset)
    {
        if(bReset)
        {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // -1 makes the window follow the system brightness again.
            lp.screenBrightness = -1;
            getWindow().setAttributes(lp);
            //don't need to save brightness, so return directly;
            return;
        }

        m_fDefaultBright = Math.min(Math.max(m_fDefaultBright, 0.0f), 1.0f);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = m_fDefaultBright;
        if(IsShortPlayer())
        {
            // The short player runs 0.05 dimmer, kept within 0..1.
            lp.screenBrightness = m_fDefaultBright - 0.05f;
            lp.screenBrightness = Math.max(lp.screenBrightness, 0.0f);
            lp.screenBrightness = Math.min(lp.screenBrightness, 1.0f);
        }
        getWindow().setAttributes(lp);
    }

    public static void UpdateVolume(Context context, boolean bGetCurVolume)
    {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
        if (mAudioManager == null)
        {
            return;
        }

        int iMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if(iMaxVolume <= 0)
        {
            return;
        }

        // Reading the current stream volume turns the stored level into the device's present
        // fraction. The write below then truncates: max 15 at 0.5 sets index 7.
        if(bGetCurVolume)
        {
            int iCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            m_fDefaultVolume = (float)iCurrentVolume / (float)iMaxVolume;
        }

        m_fDefaultVolume = Math.max(m_fDefaultVolume, 0.0f);
        m_fDefaultVolume = Math.min(m_fDefaultVolume, 1.0f);

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)((float)iMaxVolume * m_fDefaultVolume), 0);
    }

    protected void UpdateBangScreen()
    {
        // layoutInDisplayCutoutMode exists only from API 28.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            if(m_bBangScreenShow)
            {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            else
            {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            }
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void onResume()
    {
        long lCurrentTime = System.currentTimeMillis();
        // Recompute the default when more than an hour has passed since playback last stopped, or
        // when the user has not changed it. Both fields start at 0, so the first resume always
        // computes.
        if(lCurrentTime > (MainActivity.m_lLastPlayStopTime + 1000 * 60 * 60) || m_fDefaultBrightSystem == m_fDefaultBright)
        {
            GetThisBrightness();
        }

        JNIWrapper.SetFrameRate(this);

        m_iIsSwitchState = 0;
        Application appMySelf = getApplication();
        if(appMySelf instanceof V4Application)
        {
            try
            {
                V4Application app = (V4Application) appMySelf;
                if(app.m_BkPlayService != null)
                {
                    stopService(app.m_BkPlayService);
                    app.m_BkPlayService = null;
                }

                if(m_MediaPlayer == null)
                {
                    m_MediaPlayer = app.m_MediaPlayer;
                }
            }
            catch (Exception ex)
            {
            }
        }

        // Returning from audio-only playback: release the out buffer, re-enable video, and seek to
        // the current position so video decoding resumes from there. The file name goes back into
        // the intent so later reads of the intent see the file now playing.
        if((null != m_MediaPlayer) && m_MediaPlayer.IsOnlyPlayAudio())
        {
            try
            {
                if(!m_MediaPlayer.IsVideoFFmpegDecode())
                {
                    // Clearing the last media name makes the out renderer treat the next frames as
                    // new media.
                    onOutRender.m_strLastMediaName = "";
                }

                m_MediaPlayer.ReleaseOutBuffer(true);
                m_MediaPlayer.SetOnlyPlayAudio(false);
                m_MediaPlayer.seekPos(m_MediaPlayer.getCurPos2());

                m_strThisMovFile = m_MediaPlayer.GetFileName();
                mysubtitleListener.ClearSubtitleData();
                m_MediaPlayer.setSubtitleChangeListener(mysubtitleListener);
                Intent intentSet = getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("vr4pFileName", m_strThisMovFile);
                intentSet.putExtras(bundle);

                UpdateRotation();
            }
            catch (Exception ex)
            {
            }
        }

        // Restart from 0 if the media finished or is within 5,000,000 position units of the end.
        // Positions from IsAudioMediaDataS sources are left as they are.
        if((null != m_MediaPlayer) &&
                (m_MediaPlayer.IsMediaFinished() || (m_MediaPlayer.getMaxPos() <= (m_MediaPlayer.getCurPos() + 5000000))) &&
        !m_MediaPlayer.IsAudioMediaDataS())
        {
            m_MediaPlayer.seekPos(0);
        }

        m_bIsPauseState = false;
        MainActivity.m_lLastPlayStartTime = System.currentTimeMillis();

        if(m_MainHandle != null)
        {
            // A pending VIP prompt makes this resume refresh the media instead of repeating the
            // size check.
            if(m_bWaitingForVIP)
            {
                m_MainHandle.post(this::RefreshMediaData);
                m_bWaitingForVIP = false;
            }
            else
            {
                // 30 GiB = 32,212,254,720 bytes. Larger files pause for non-VIP users, and start()
                // below is skipped while m_bWaitingForVIP is set.
                long lMaxSizeUnLimit = 1024L * 1024L * 1024L * 30L;
                long lFileSize = MediaFileLib.GetMediaFileSize(MediaFileLib.GetMediaIdx(m_strThisMovFile));
                if(lFileSize > lMaxSizeUnLimit && (!MyTest4XVIP.CheckIsVIP()))
                {
                    if(m_MediaPlayer != null)
                    {
                        m_MediaPlayer.pause();
                    }
                    m_MainHandle.post(() -> JNIWrapper.ShowNeedVIPDialog(V4PlayerActivity.this));
                    m_bWaitingForVIP = true;
                }
            }

            m_MainHandle.post(() -> {
                if(appMySelf instanceof V4Application)
                {
                    V4Application myApp = (V4Application) appMySelf;

                    if(myApp.m_VideoFloatWindow != null)
                    {
                        myApp.m_VideoFloatWindow.UninitFloatingWindowView();
                    }
                }
            });
        }

        // Runs m_ShortLoadRunnable on a fresh thread on every resume.
        new Thread(m_ShortLoadRunnable).start();

        super.onResume();
        if(m_mAudioManager != null)
        {
            m_mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        //window pixel format
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // RGBA_F16 window format is used only on API 26+. Older devices get RGBA_8888.
            getWindow().setFormat(PixelFormat.RGBA_F16);
        }
        else
        {
            getWindow().setFormat(PixelFormat.RGBA_8888);
        }

        UpdateBangScreen();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//keep the screen on
        HideNavigation();
        m_bPlayerUIVisible = false;//UI hide

        UpdateBright(false);
        UpdateVolume(this, true);
        RemoveAllUIView();
        m_lLastFadeOutUITime = System.nanoTime();

        Vr4pMobileTVLib.UpdateLayerType(m_SurfaceView, false);

        if(m_MainHandle != null)
        {
            // The UI fades after 1.2 s. Immersive flags are reapplied at 0.5, 1.0 and 1.6 s in
            // case the system bars reappear while the window settles.
            m_MainHandle.postDelayed(m_PlayerUIFadeRunnable, 1200);
            m_MainHandle.postDelayed(()->{
                HideNavigation();
            }, 500);
            m_MainHandle.postDelayed(()->{
                HideNavigation();
            }, 1000);
            m_MainHandle.postDelayed(()->{
                HideNavigation();
            }, 1600);
        }

        // Resume playback only if it was playing at pause time.
        if(m_MediaPlayer != null && m_bPlayingBeforePause && (!m_bWaitingForVIP))
        {
            m_MediaPlayer.start();
        }

        // Remove before posting so repeated resumes never register the frame callback twice.
        runOnUiThread(()->{
            choreographerInstance = Choreographer.getInstance();
            choreographerInstance.removeFrameCallback(tempReceierCall);
            choreographerInstance.postFrameCallback(tempReceierCall);
        });
    }

    private void HideNavigation()
    {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    protected void onPause()
    {
        runOnUiThread(()->{
            if(choreographerInstance != null)
            {
                choreographerInstance.removeFrameCallback(tempReceierCall);
            }
        });

        // Audio-only playback keeps running in the background. Only video playback is paused, and
        // only then is the playing state recorded for onResume.
        if(m_MediaPlayer != null && (!m_MediaPlayer.IsOnlyPlayAudio()))
        {
            m_bPlayingBeforePause = m_MediaPlayer.IsPlayingUI();
            m_MediaPlayer.pause();
        }

        m_bIsPauseState = true;

        Vr4pMobileTVLib.UpdateLayerType(m_SurfaceView, false);

        // Hand brightness back to the system while paused.
        UpdateBright(true);

        if(m_mAudioManager != null)
        {
            m_mAudioManager.abandonAudioFocus(afChangeListener);
        }
        MediaFileLib.MutiThreadRefresh();
        // Must run before UpdatePlayTime below and before the next resume resets the start time.
        UpdatePlayVideoTime();

        BaseFileActivity.UpdatePlayTime(V4PlayerActivity.this);

        super.onPause();
    }

    private void UpdatePlayVideoTime()
    {
        MainActivity.m_lLastPlayStopTime = System.currentTimeMillis();
        // Session length is measured from the last start. Resetting the start to now prevents a
        // second pause from counting the same interval again.
        long lThisPlayTime = MainActivity.m_lLastPlayStopTime - MainActivity.m_lLastPlayStartTime;
        AllStatisticsData.AddAudioVideoPlayTime(m_MediaPlayer, lThisPlayTime, 0);
        long m_lAllPlayingVideoTime = MainActivity.m_lAllPlayingVideoTime;
        m_lAllPlayingVideoTime += lThisPlayTime;
        MainActivity.m_lAllPlayingVideoTime = m_lAllPlayingVideoTime;
        MainActivity.m_lAllPlayingTimeForBackPressed += lThisPlayTime;
        MainActivity.m_lLastPlayStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop()
    {
        SharedPreferences setting = getSharedPreferences("VR4PMoviePlayer", 0);
        if (setting != null)
        {
            SharedPreferences.Editor settingEditor = setting.edit();
            if (settingEditor != null)
            {
                // The CPU speed value is persisted each time the activity stops.
                settingEditor.putLong("CPUCastTime_DEC9", GetCPUSpeedValue());
                settingEditor.apply();
            }

            Application appMySelf = getApplication();
            if(appMySelf instanceof V4Application)
            {
                V4Application app = (V4Application) appMySelf;
                app.UpdateStaticSetting(false);
            }
        }

        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        m_bInPlayerActivity = false;
        if(m_MediaPlayer != null)
        {
            // The player can outlive this activity, so its error report is detached here.
            m_MediaPlayer.SetErrorReport(null);
        }
        super.onDestroy();
    }

    //-------------------------------------------------------------------------------------------------

    private Handler m_MainHandle = null;

    protected void AddWarningInfo(String strWarning, long lShowDuration)
    {
        AddWarningInfo(strWarning, lShowDuration, false);
    }

}
