package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.GestureDetector;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.animation.Animation;
import cn.weltatra.vr4pmobiletvlib.Vr4pSurfaceView;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class V4PlayerActivity extends Activity {

    static class bsWarningBuffer {
        String strWarning = "";
        boolean bNoAlphaFade = false;
        long lShowDuration = 0L;
        ByteBuffer iByteBuffer = null;
        long lVideoRectWidth = 0L;
        long lVideoRectHeight = 0L;
        /**
         * Set from the wall clock in milliseconds when the entry is created.
         */
        long lAddTime = System.currentTimeMillis();
    }

    class bsMoveActionVelocity {
        double dVelocityX;
        double dVelocityY;
        long lTimestamp;
    }

    public static class bsFloatOutRender {
        public String strLastMediaName = "";
        public boolean bVideoFFmpegDecode = false;
        public int mTextureID = 0;
        public boolean bTextureHaveData = false;
        public SurfaceTexture mSurfaceTexture = null;
        public Surface mSurface = null;
    }

    // 界面淡出 0.6 秒后隐藏全部界面
    private class MyPlayerUIFadeRunnable implements Runnable {
        @Override
        public void run() {
            long lElapsed = System.nanoTime() - m_lLastFadeOutUITime;
            // A time of 0 means no fade is pending, so a queued run does nothing and does not
            // repost.
            if (m_lLastFadeOutUITime != 0L) {
                // 600000000 ns is 0.6 s. Before that the check repeats every 100 ms, so hiding can
                // come up to 0.1 s late.
                if (lElapsed > 600000000L) {
                    m_bPlayerUIVisible = false;
                    RemoveAllUIView();
                    HideNavigation();
                } else if (m_MainHandle != null) {
                    m_MainHandle.postDelayed(m_PlayerUIFadeRunnable, 100L);
                }
            }
        }
    }

    // 面板显示超时后自动关闭 (AB 重复界面 8 秒, 其余 5 秒)
    private class MyPlayerPannelUIShowRunnable implements Runnable {
        @Override
        public void run() {
            long lElapsed = System.nanoTime() - m_lLastPannelUIShowTime;
            if (m_lLastPannelUIShowTime != 0L) {
                // 8000000000 ns is 8 s and 5000000000 ns is 5 s. Setting the time back to 0 stops
                // any check still queued.
                if (lElapsed > (m_bShowABRepeatUI ? 8000000000L : 5000000000L)) {
                    CloseAllUIView();
                    m_lLastPannelUIShowTime = 0L;
                } else if (m_MainHandle != null) {
                    // m_PlayerSeekUIShowRunnable holds the instance of this class, so this
                    // reschedules the same check once a second until the timeout passes. A panel
                    // can therefore stay open up to about 1 s past its limit.
                    m_MainHandle.postDelayed(m_PlayerSeekUIShowRunnable, 1000L);
                }
            }
        }
    }

    private class MyFrameCallback implements Choreographer.FrameCallback {
        @Override
        public void doFrame(long frameTimeNanos) {
            // This is volatile so threads other than the one receiving frames can read the latest
            // frame time.
            g_lframeTimeNanos = frameTimeNanos;
            // Choreographer callbacks fire once per post, so each frame posts the next one to keep
            // the vsync time current.
            choreographerInstance.postFrameCallback(this);
        }
    }

    static final int iMaxImageHeight = 2200;
    static final int iMaxImageWidth = 4096;
    private static final int m_iMaxWarningTxtLength = 256;
    /**
     * 30 × 1024 × 1024 × 1024 = 32212254720 bytes.
     */
    public static final long m_lNoVIPPlayerMaxSize = 32212254720L; // 一个影片能播放的最大尺寸 30G
    public static boolean m_bInPlayerActivity;
    public static boolean m_bMirrorShowVideo;
    private static float m_fBaseBright;
    private static float m_fBaseVolume;
    public static boolean m_bFirstInitBright;
    public static float m_fDefaultBright;
    public static float m_fDefaultBrightSystem;
    public static float m_fDefaultVolume;
    private static String m_strLastDefaultBV;
    private static String m_strLastDefaultMP;
    private static int m_iLastDefaultBV;
    private static int m_iCPUType;
    public static int m_iVideolistPlayOrder;
    public static int m_iAudiolistPlayOrder;
    public static int m_iTimeToClosePlayer;
    public static long m_iTimeToCloseSettingTime;
    public static long m_lTimeForWarning;
    public static int m_iFullScreenShow; // 是否全屏
    public static boolean m_bSaveFullScreenShow; // 是否全屏 自动保存数据
    public static boolean m_bSaveBrightness;
    public static int m_iDefaultBrightnessLevel;
    public static boolean m_bDoubleClickPrintScreen;
    public static boolean m_bCutBlackBorder;
    public static boolean m_bSaveCutBlackBorder;
    public static boolean m_bUseSubtitle;
    public static int m_iSubtitleColorIdx;
    public static float m_fSubtitleSize;
    public static long m_lShowABRepeat_A_Time;
    public static long m_lShowABRepeat_B_Time;
    public static boolean m_bShowABRepeatUI;
    public static boolean m_bBangScreenShow;
    public static int m_iLongPress3XSpeed;
    public static boolean m_bShowSeekButton;
    public static boolean m_b_sensor_landscape;
    public static boolean m_bUseSubtitleItalic;
    public static boolean m_bFloatWinowPlayingInBk;
    public static boolean m_bLockShowMoreInfo;
    public static long m_lShowChineseSubtitles;
    public static long m_lForceMaxSpeed2XTime;
    public static boolean m_bHaveShowBorderWarning;
    public static InFileLoadActivity m_InFileLoadActivity;
    public static bsFloatOutRender m_FloatOutRender;
    public static boolean m_bWaitingForVIP;
    static long m_lPrintVideoIndex;
    static ByteBuffer m_TempImageDataBuffer;
    protected static final ArrayList<bsWarningBuffer> m_AllWarningBuffer;
    private static final Paint m_MyWarningPaint;
    private static Bitmap m_iWarningTextBitmap;
    private static int[] m_iWarningTextBitmapData;
    private static Canvas m_canvasWarningText;
    private static float m_fScaleResolution;
    private static final float[] m_fAllWarningTexWidthBuf;
    static int m_iGestureEdgeOutType;
    static boolean m_bCurvedScreen;
    static int m_iBigMovieSmallMovieType;
    static boolean m_bShowHMovieInVideoPage;
    private Vr4pSurfaceView m_SurfaceView = null;
    private Animation m_InV4AnimationBtnF = null;
    private Animation m_InV4AnimationBtnT = null;
    private Animation m_InV4AnimationLRBtnT = null;
    private Animation m_InV4AnimationLRBtnF = null;
    private Animation m_aOutV4AnimationBtnT = null;
    private Animation m_aOutV4AnimationBtnF = null;
    private Animation m_aOutV4AnimationLRBtnF = null;
    private Animation m_aOutV4AnimationLRBtnT = null;
    private Animation m_InV4Alpha = null;
    private Animation m_aOutV4Alpha = null;
    private Animation m_aOutV4AnimationF = null;
    private Animation m_aInV4AnimationT = null;
    private Animation m_aOutV4AnimationLRT = null;
    private Animation m_aInV4AnimationLRF = null;
    public Vr4pMediaPlayer m_MediaPlayer = null;
    public String m_strThisMovFile = ""; // 当前影片文件名
    private boolean m_bPlayerUIVisible = false;    // 最顶层的一个按钮容器是否可见
    private long m_lUITxtChangeIdx = 0L;

    // 亮度信息提示专用
    private int m_iBrightnessVolumeTxtWidth = 120;
    private int m_iBrightnessVolumeTxtHeight = 80;
    private int m_iBrightnessVolumeBKGWidth = 240;
    private int m_iBrightnessVolumeBKGHeight = 100;
    private int m_iMediaPosTxtWidth = 320;
    private int m_iMediaPosTxtHeight = 160;
    private int m_BrightnessVolumeTxtSize = 70;
    private int m_MediaPosTxtBigSize = 60;
    private int m_MediaPosTxtSmallSize = 45;
    private Bitmap m_BrightnessVolumeTxt = null;
    private Bitmap m_BrightnessVolumeBKG = null;
    private ByteBuffer m_iBrightnessVolumeBKGBufferUp = null;
    private ByteBuffer m_iBrightnessVolumeBKGBuffer = null;
    private ByteBuffer m_iBrightnessVolumeTxtBufferUp = null;
    private ByteBuffer m_iBrightnessVolumeTxtBuffer = null;
    private long m_BrightnessVolumeTxtIdx = -1L;
    private long m_lBrightnessVolumeTxtUpdateTime = System.nanoTime();
    private Bitmap m_iMediaPosTxt = null;
    private ByteBuffer m_iMediaPosTxtBufferUp = null;
    private ByteBuffer m_iMediaPosTxtBuffer = null;
    private long m_MediaPosTxtIdx = -1L;
    private long m_iMediaPosTxtUpdateTime = System.nanoTime();
    private int m_iScrollGestureState = 0;
    private long m_iScrollGestureMaxMediaPos = 0L;
    private long m_iScrollGestureCurMediaPos = 0L;
    private long m_iScrollGestureCurMediaPosBeforeSro = 0L;
    private AudioManager m_mAudioManager = null;
    private final MyFrameCallback tempReceierCall = new MyFrameCallback();
    private Choreographer choreographerInstance = null;
    public volatile long g_lframeTimeNanos = 0L;
    private V4SubtitleListener mysubtitleListener = null;
    boolean m_bIsPauseState = true;
    boolean m_bLastAudioFocus = false;
    // -2 暂时失去焦点, 1 获得焦点, -1 失去焦点
    AudioManager.OnAudioFocusChangeListener afChangeListener = focusChange -> {
        // The field is read once into a local, so a null set elsewhere cannot take effect partway
        // through the callback.
        Vr4pMediaPlayer mediaPlayer = this.m_MediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        if (focusChange == -2) {
            if (mediaPlayer.IsPlayingUI()) {
                // This records that the pause came from losing focus, so regaining focus resumes
                // only playback this listener stopped.
                m_bLastAudioFocus = true;
                mediaPlayer.pause();
            }
        } else if (focusChange == 1) {
            // Playback is not resumed while waiting for VIP or while the activity is paused, even
            // if focus loss had paused it.
            if (!mediaPlayer.IsPlayingUI() && !V4PlayerActivity.m_bWaitingForVIP && !m_bIsPauseState
                    && m_bLastAudioFocus) {
                mediaPlayer.start();
            }
            // Any gain clears the mark, whether or not playback resumed.
            m_bLastAudioFocus = false;
        } else if (focusChange == -1 && mediaPlayer.IsPlayingUI()) {
            m_bLastAudioFocus = true;
            mediaPlayer.pause();
        }
    };
    private ViewGroup m_vPlayerHeadBar = null;
    private ViewGroup m_vShortPlayerHeadBar = null;
    private ViewGroup m_vPlayerSeekBar = null;
    public boolean m_bUILockState = false;
    private ViewGroup m_vMainUILeftBtn = null;
    private ViewGroup m_vMainUIRightBtn = null;
    private ViewGroup m_vAudioTrackSel = null;
    private ViewGroup m_vProjectDeviceSel = null;
    private ViewGroup m_vSubtitlesTrackSel = null;
    private ViewGroup m_vSubtitlesTrackSetting = null;
    private ViewGroup m_vOpenSubtitlesFile = null;
    private ViewGroup m_vPlaySpeedSel = null;
    private ViewGroup m_vScreenTypeSel = null;
    private ViewGroup m_vTimeToClose = null;
    private ViewGroup m_vMediaInfo = null;
    private ViewGroup m_vMoreSetting = null;
    private long m_lLastFadeOutUITime = 0L; // 上一次UI消失的时间
    private long m_lLastPannelUIShowTime = 0L; // 上一次 播放器顶层工具 容器显示需要自动消失的时间 判断用
    private Handler m_MainHandle = null;
    public BatteryManager m_batteryManager = null;
    private final MyPlayerPannelUIShowRunnable m_PlayerSeekUIShowRunnable = new MyPlayerPannelUIShowRunnable();
    private final MyEndThisPlay m_MyEndThisPlay = new MyEndThisPlay();
    public final Runnable m_MyShowTimeToClose = new MyShowTimeToClose();
    private final MyDelayUpdateTime m_DelayUpdateTime = new MyDelayUpdateTime();
    private boolean m_bIsSeekingState = false;    // SeekBar 是否按下
    /**
     * This starts 2000 ms in the past, so the value already reads as at least 2 s old when the
     * activity is created.
     */
    public long m_lLastFinishPlayerTime = System.currentTimeMillis() - 2000L;
    private final MyPlayerUIFadeRunnable m_PlayerUIFadeRunnable = new MyPlayerUIFadeRunnable();
    int m_iLastOrientation = 6;
    boolean m_bMyFuncLaunch = true;
    protected int m_iIsSwitchState = 0;
    final ArrayList<PointF> m_vAllActionPoint = new ArrayList<>();
    final ArrayList<bsMoveActionVelocity> m_MoveActionVelocity = new ArrayList<>();
    private GestureDetector m_GestureDetector = null;
    protected float m_fTouchVelocityX = 0.0F;
    protected float m_fTouchVelocityY = 0.0F;
    protected boolean m_bMoveNextMedia = false;
    final PointF m_LastTouchPoint = new PointF();
    long m_lLastTouchTime = SystemClock.uptimeMillis();
    private boolean m_bNeedTestShortVideo = true;
    protected Object m_ShortLoadObject = new Object();
    // 未暂停时循环检查上下两个短视频播放器是否需要加载新的媒体
    protected Runnable m_ShortLoadRunnable = () -> {
        while (!m_bIsPauseState) {
            Application application = getApplication();
            if (application instanceof V4Application) {
                V4Application v4Application = (V4Application) application;
                // Only one player is serviced per pass, the top one first. A pending bottom load
                // waits for a pass where the top has nothing to do.
                if (v4Application.m_MediaPlayerTop != null && v4Application.m_MediaPlayerTop.m_bIsNeedLoading) {
                    // The player reloads only when the requested name differs from the current
                    // file. Otherwise the request is just cleared.
                    if (!v4Application.m_MediaPlayerTop.m_strIsLoadingMediaName.equals(v4Application.m_MediaPlayerTop.GetFileName())) {
                        // The old source is released before the new URL is set and playback
                        // started.
                        v4Application.m_MediaPlayerTop.release();
                        v4Application.m_MediaPlayerTop.SetDataSourceURL(this,
                                v4Application.m_MediaPlayerTop.m_strIsLoadingMediaName);
                        v4Application.m_MediaPlayerTop.start();
                    }
                    v4Application.m_MediaPlayerTop.m_bIsNeedLoading = false;
                    v4Application.m_MediaPlayerTop.m_bNeedResume = true;
                } else if (v4Application.m_MediaPlayerBottom != null && v4Application.m_MediaPlayerBottom.m_bIsNeedLoading) {
                    if (!v4Application.m_MediaPlayerBottom.m_strIsLoadingMediaName.equals(v4Application.m_MediaPlayerBottom.GetFileName())) {
                        v4Application.m_MediaPlayerBottom.release();
                        v4Application.m_MediaPlayerBottom.SetDataSourceURL(this,
                                v4Application.m_MediaPlayerBottom.m_strIsLoadingMediaName);
                        v4Application.m_MediaPlayerBottom.start();
                    }
                    v4Application.m_MediaPlayerBottom.m_bIsNeedLoading = false;
                    v4Application.m_MediaPlayerBottom.m_bNeedResume = true;
                }
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };
    private VideoListSelPlayingDlg.Builder m_VideoListSelPlayingDlgBuilder = null;
    private VideoListSelPlayingDlg m_VideoListSelPlayingDlg = null;
    private EqualizerDlg.Builder m_EqualizerDlgBuilder = null;
    private EqualizerDlg m_EqualizerDlg = null;
    boolean m_bPlayingBeforePause = true;
    private long m_lLastUpdateBrightnessIndex = -1L;
    private float m_fLastSaveBrightness = 0.8F;
    V4PlayerActivityOutRenderH onOutRender = new V4PlayerActivityOutRenderH();
    // 手指抬起: 结束长按倍速, 或提交滑动手势 (3 进度, 1 亮度, 2 音量)
    Vr4pSurfaceView.MyGestureOnUp onMyGestureOnUp = () -> {
        Vr4pMediaPlayer mediaPlayer = this.m_MediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        // Lifting the finger during a long-press speed-up only ends the speed-up. No scroll
        // gesture is applied, and the scroll state is left as it was.
        if (mediaPlayer.IsLongPressSpeed()) {
            // The supplier reports whether no touch points are still down.
            mediaPlayer.SetLongPressSpeed(false, m_MainHandle, () -> m_vAllActionPoint.size() == 0);
            return;
        }
        // The current levels become the base, so the next drag starts from where this one ended.
        V4PlayerActivity.m_fBaseBright = V4PlayerActivity.m_fDefaultBright;
        V4PlayerActivity.m_fBaseVolume = V4PlayerActivity.m_fDefaultVolume;
        int scrollGestureState = this.m_iScrollGestureState;
        if (scrollGestureState == 3) {
            // Drags that move the position by 1000000 or less do not seek.
            if (Math.abs(m_iScrollGestureCurMediaPos - m_iScrollGestureCurMediaPosBeforeSro) > 1000000L) {
                mediaPlayer.seekPos(m_iScrollGestureCurMediaPos);
            }
        } else if (scrollGestureState == 1) {
            UpdateBright(false);
        } else if (scrollGestureState == 2) {
            UpdateVolume(this, false);
        }
        // The state is reset so a later lift does nothing unless a new scroll gesture sets it
        // again.
        this.m_iScrollGestureState = 0;
    };
}
