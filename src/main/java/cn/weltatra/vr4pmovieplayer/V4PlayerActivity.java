/*
 * Plays one video full screen and manages everything drawn or laid out over it: touch gestures,
 * slide-in control panels, warning bitmaps, screen brightness and volume, and the GL render
 * callbacks. onCreate builds the views and the touch pipeline, and InitMediaData opens the file on
 * a worker thread before finishing on the main Handler in RefreshMediaDataPa. The touch listener
 * records finger points, velocity samples and gesture state. The nested V4PlayerActivityOutRenderH
 * reads that state on the render side each frame to draw overlays, slide short-video players and
 * upload textures. Runnables posted to m_MainHandle close idle panels, refresh the seek bar, count
 * down the close timer and move the playlist on when a file ends, with the current player and file
 * mirrored in V4Application.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.opengl.GLES11Ext;
import android.opengl.GLES30;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import cn.weltatra.vr4pmobiletvlib.Vr4pSurfaceView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import javax.microedition.khronos.opengles.GL10;

// 4个闪动UI
//头部播放信息UI
// 底部过度滑动UI
// 左侧按钮UI
// 右侧按钮UI
//---------------------------------------------------------------------------------
// PlayerActivity
@SuppressWarnings("deprecation")
public class V4PlayerActivity extends Activity {

    // 待显示的提示信息
    static class bsWarningBuffer {
        /**
         * Each entry carries one queued message and its pre-rendered pixels. The static
         * AddWarningInfo fills every field, sizes the rectangle from the measured text and appends
         * the entry to m_AllWarningBuffer under that list's lock.
         */
        String strWarning = "";
        boolean bNoAlphaFade = false;
        long lShowDuration = 0L;
        /**
         * A direct buffer of lVideoRectWidth * lVideoRectHeight * 4 bytes copied out of the shared
         * warning bitmap. It stays null if drawing throws inside AddWarningInfo.
         */
        ByteBuffer iByteBuffer = null;
        long lVideoRectWidth = 0L;
        long lVideoRectHeight = 0L;
        /**
         * AddWarningInfo sets this time again right after construction, so the value kept is the
         * moment the text was queued, not when the object was built.
         */
        long lAddTime = System.currentTimeMillis();
		public bsWarningBuffer()
		{
			this.lAddTime=System.currentTimeMillis();
		}
    }

    // 触摸点的移动速度打点
    class bsMoveActionVelocity {
        /**
         * Velocities are in pixels per millisecond. Move events divide pixel distance by
         * milliseconds between events, and down events divide the per-second touch velocity by
         * 1000. lTimestamp is uptime in milliseconds, and GetMoveVelocity compares it to keep
         * samples no older than 100 ms.
         */
        double dVelocityX=0.0f,dVelocityY=0.0f;
        long lTimestamp=0;
    }

    /**
     * Render state owned by a floating window. When onCreate sees the floatWindowLaunch extra, it
     * copies these six values into onOutRender so the same texture, SurfaceTexture and Surface
     * carry on instead of being rebuilt for the full-screen view.
     */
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
        // A time of 0 means no fade is pending, so a queued run does nothing and does not
        // repost.
        // 600000000 ns is 0.6 s. Before that the check repeats every 100 ms, so hiding can
        // come up to 0.1 s late.
        @Override
		public void run()
		{
			long lCurTime=System.nanoTime();		
			long lPassTime=lCurTime-V4PlayerActivity.this.m_lLastFadeOutUITime;
			
			if(V4PlayerActivity.this.m_lLastFadeOutUITime==0) return;
			
			if(lPassTime>600000000L)//0.6秒钟之前开始添加的
			{
				// Clearing the flag before removing views means the next single tap takes the
				// show-panel branch instead of the close branch.
				V4PlayerActivity.this.m_bPlayerUIVisible=false;
				// The panels are detached from MoviePlayerUI, not just hidden, so ContainUIView
				// reports them missing and ShowPannelUIView adds them back on the next tap.
				V4PlayerActivity.this.RemoveAllUIView();
				V4PlayerActivity.this.HideNavigation();
			}
			else
			{
				if(V4PlayerActivity.this.m_MainHandle!=null)
				{
					V4PlayerActivity.this.m_MainHandle.postDelayed(V4PlayerActivity.this.m_PlayerUIFadeRunnable,100);
				}
			}
		}
    }

    // 面板显示超时后自动关闭 (AB 重复界面 8 秒, 其余 5 秒)
    private class MyPlayerPannelUIShowRunnable implements Runnable {
        // 8000000000 ns is 8 s and 5000000000 ns is 5 s. Setting the time back to 0 stops
        // any check still queued.
        // m_PlayerSeekUIShowRunnable holds the instance of this class, so this
        // reschedules the same check once a second until the timeout passes. A panel
        // can therefore stay open up to about 1 s past its limit.
        @Override
		public void run()
		{
			long lCurTime=System.nanoTime();		
			long lPassTime=lCurTime-V4PlayerActivity.this.m_lLastPannelUIShowTime;
			
			if(V4PlayerActivity.this.m_lLastPannelUIShowTime==0) return;
			
			long lTimeNS=V4PlayerActivity.m_bShowABRepeatUI?8000000000L:5000000000L;
			if(lPassTime>lTimeNS)//显示超过5秒（AB循环界面为8秒）
			{
				// CloseAllUIView animates every visible panel out and posts m_PlayerUIFadeRunnable
				// 500 ms later, and that runnable removes the views once 0.6 s have passed.
				V4PlayerActivity.this.CloseAllUIView();
				V4PlayerActivity.this.m_lLastPannelUIShowTime=0;
			}
			else
			{
				if(V4PlayerActivity.this.m_MainHandle!=null)
				{
					V4PlayerActivity.this.m_MainHandle.postDelayed(V4PlayerActivity.this.m_PlayerSeekUIShowRunnable,1000);
				}
			}
		}
    }

    /**
     * onResume posts this callback and onPause removes it. g_lframeTimeNanos, written on each
     * vsync, is handed to GetThisHW_YUV_Tex in Render to pick the decoded frame for that vsync.
     */
    private class MyFrameCallback implements Choreographer.FrameCallback {
        // This is volatile so threads other than the one receiving frames can read the latest
        // frame time.
        // Choreographer callbacks fire once per post, so each frame posts the next one to keep
        // the vsync time current.
        @Override
        public void doFrame(long frameTimeNanos) {
            V4PlayerActivity.this.g_lframeTimeNanos = frameTimeNanos;           //记录帧时间
            // reset vsync callback
            V4PlayerActivity.this.choreographerInstance.postFrameCallback(this);
        }
    }

    /**
     * Upper bounds for a screenshot. PrintVideoImage allocates 4096 * 2200 * 4 = 36,044,800 bytes
     * once and passes these two values in as the largest size PrintScreenVideo may fill.
     */
    static final int iMaxImageHeight = 2200;
    static final int iMaxImageWidth = 4096;
    /**
     * Warning text is cut at 256 characters. The width buffer m_fAllWarningTexWidthBuf has 257
     * slots, so getTextWidths on the longest allowed string fits.
     */
    private static final int m_iMaxWarningTxtLength = 256;
    /**
     * 30 * 1024^3 = 32,212,254,720 bytes. onDoubleTap, RefreshMediaDataPa and onResume write the
     * same threshold inline when they decide whether a non-VIP user may play a file.
     */
    public static final long m_lNoVIPPlayerMaxSize = 32212254720L; // 一个影片能播放的最大尺寸 30G
    //------------------------------
    public static         boolean
            m_bInPlayerActivity   = false;
    public static         boolean m_bMirrorShowVideo    = false;
    /** 默认的亮度值 */
    private static        float   m_fBaseBright         = 0.8f;
    /** 默认的音量值 */
    private static        float   m_fBaseVolume         = 0.6f;
    /**
     * The brightness and volume values are static, so they carry over from one player activity to
     * the next within the process.
     */
    public static         boolean m_bFirstInitBright    = true;
    /**
     * Current window brightness from 0 to 1 as requested by this activity. Scroll gestures move it
     * from m_fBaseBright, and UpdateBright clamps it and applies it to the window.
     */
    public static         float   m_fDefaultBright      = m_fBaseBright;
    /**
     * The last value SetResultBright computed automatically. onResume recomputes brightness while
     * m_fDefaultBright still equals it, meaning the user has not changed it by gesture since.
     */
    public static         float   m_fDefaultBrightSystem= m_fBaseBright;
    public static         float   m_fDefaultVolume      = m_fBaseVolume;
    /**
     * Last label and bar step drawn for the brightness or volume overlay, plus the last seek text.
     * Starting a scroll resets them to "" or 0, so the first frame of a gesture always redraws.
     */
    private static        String  m_strLastDefaultBV    = "";
    private static        String  m_strLastDefaultMP    = "";
    private static        int     m_iLastDefaultBV      = 0;
    /**
     * Filled by GetCPUType in onCreate before InitMediaData, because the Vr4pMediaPlayer
     * constructor takes it.
     */
    private static int     m_iCPUType              = 1;
    //0：顺序播放  1：随机播放    2：顺序播放不重复   3：重复播放(选中一项)  4：播放完后自动退出到浏览
    public static int  m_iVideolistPlayOrder = 0;
    /**
     * Read as a numbered order like the video setting above. MyEndThisPlay acts only on
     * m_iVideolistPlayOrder.
     */
    public static int  m_iAudiolistPlayOrder = 0;
    /**
     * Values 2 and 1 make MyEndThisPlay close after the next end of media, stepping 2 to 1 and 1
     * to closing. Values above 2 make Render count down with GetLeftTimeInMillis and finish the
     * activity at zero.
     */
    public static int  m_iTimeToClosePlayer  = 0;
    public static long m_iTimeToCloseSettingTime = System.currentTimeMillis();
    /**
     * Last whole-second remainder Render saw for the close timer. A new value below 60 queues a
     * fresh countdown warning, so one message appears per second in the final minute.
     */
    public static long m_lTimeForWarning     = 0;
    /**
     * The value 1 selects full-screen showing and 2 selects fill by width or height. Any other
     * value uses the default rect.
     */
    // 是否全屏
    public static int  m_iFullScreenShow     = 0;
    // 是否全屏 自动保存数据
    public static boolean m_bSaveFullScreenShow     = false;
    public static boolean m_bSaveBrightness         = false;
    /**
     * Offsets GetThisBrightness adds after its time-of-day band clamp: level 0 adds 0.1, 2
     * subtracts 0.1, 3 subtracts 0.2, 4 subtracts 0.36, and 1 adds nothing.
     */
    public static int  m_iDefaultBrightnessLevel    = 1;
    public static boolean m_bDoubleClickPrintScreen = true;
    /**
     * SetMobileTVLibData enables black-border cropping only when this is set and the player
     * reports IsSureBlackBorder. The flag also picks which of the two one-time border warnings is
     * shown.
     */
    public static boolean m_bCutBlackBorder         = true;
    public static boolean m_bSaveCutBlackBorder     = false;
    public static boolean m_bUseSubtitle            = true;
    public static int m_iSubtitleColorIdx           = 0;
    public static float m_fSubtitleSize             = 1.0f;
    // -1 is not show
    public static long  m_lShowABRepeat_A_Time      = -1;
    // -1 is not show
    public static long  m_lShowABRepeat_B_Time      = -1;
    /**
     * With both A and B times at zero or above, Render seeks back to the smaller time each frame
     * the position passes the larger one. The panel timeout also becomes 8 s instead of 5 s.
     */
    public static boolean m_bShowABRepeatUI         = false;
    public static boolean m_bBangScreenShow         = true;
    /** 长按加速倍率, 大于1时启用 */
    public  static int                m_iLongPress3XSpeed         = 0;        //  0,其他为实际加速倍率
    public static boolean m_bShowSeekButton         = true;
    public static boolean m_b_sensor_landscape      = true;
    public static boolean m_bUseSubtitleItalic      = true;
    public static boolean m_bFloatWinowPlayingInBk  = false;
    public static boolean m_bLockShowMoreInfo        = true;
    public static long    m_lShowChineseSubtitles   = 2;
    public static long    m_lForceMaxSpeed2XTime   = 0;
    public static boolean m_bHaveShowBorderWarning   = false;
    /**
     * onCreate finishes this loading screen 400 ms after start and onBackPressed finishes it at
     * once. Both clear the reference afterwards.
     */
    public static InFileLoadActivity m_InFileLoadActivity = null;
    public static bsFloatOutRender   m_FloatOutRender   = new bsFloatOutRender();
    /** 正在等待VIP */
    public  static boolean          m_bWaitingForVIP            = false;
    /**
     * Appended after the time fields in each screenshot file name.
     */
    static long      m_lPrintVideoIndex  = 0;
    static ByteBuffer m_TempImageDataBuffer = null;
    /**
     * Queue of pending warning overlays. AddWarningInfo appends under the list's own monitor, and
     * onCreate clears it on a background thread that takes the same monitor.
     */
    protected static final ArrayList<bsWarningBuffer> m_AllWarningBuffer      = new ArrayList<bsWarningBuffer>();
    /**
     * This paint is also the lock for the shared bitmap, int array and canvas below, so two
     * threads queuing warnings at once cannot draw over each other's pixels.
     */
    private static final Paint   m_MyWarningPaint                     = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The 2048 x 1024 scratch bitmap, created on first use, that every warning is drawn into
     * before its pixels are copied out. The int array holds 2048 * 1024 = 2,097,152 pixels, enough
     * for the largest clipped rectangle.
     */
    private  static Bitmap  m_iWarningTextBitmap        = null;
    private  static int[]   m_iWarningTextBitmapData    = null;
    private  static Canvas  m_canvasWarningText         = null;
    /**
     * Shorter screen side divided by 1080, set in onCreate. It scales the 40 px warning font, so a
     * 720-px-wide screen gets 0.667 and text of about 26.7 px.
     */
    private static float m_fScaleResolution = 1.0f;
    private static final float[] m_fAllWarningTexWidthBuf     = new float[257];
    /**
     * Edge margin step for IsGestureEdgeOut, in 32-pixel units per 1080 pixels of the shorter view
     * side. A value of 0 or less removes the margins.
     */
    static        int m_iGestureEdgeOutType = 1;
    /**
     * Adds one more margin step on the axis across the long edges: Y in landscape, X in portrait.
     */
    static        boolean m_bCurvedScreen = false;
    static int m_iBigMovieSmallMovieType = 1;
    static boolean m_bShowHMovieInVideoPage = false;
    // Play MV 到这个Bind 的SuraceView 上
    private Vr4pSurfaceView m_SurfaceView = null;
    /**
     * Built once in onCreate and reused. Every use first resets setStartTime to the current
     * animation clock, so a reused animation plays from its start instead of finishing at once.
     */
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
    // 播放器
    public Vr4pMediaPlayer m_MediaPlayer = null;
    // “/storage/emulated/0/小测试.mp4”。
    public String m_strThisMovFile = ""; // 当前影片文件名
    /** 是否有 UI View 显示 */
    private boolean m_bPlayerUIVisible = false;    // 最顶层的一个按钮容器是否可见
    /**
     * Change counter shared by both overlay kinds. Each bitmap rebuild takes the next value, and
     * the render class compares that with its own copy to re-upload only textures that changed.
     */
    private long m_lUITxtChangeIdx = 0L;

    // 亮度信息提示专用
    private int m_iBrightnessVolumeTxtWidth = 240 / 2;
    /**
     * Defaults only. onCreate recomputes every size here from the long screen side relative to
     * 1920 and rounds each one with Fix4Alignment.
     */
    private int m_iBrightnessVolumeTxtHeight = 160 / 2;
    private int m_iBrightnessVolumeBKGWidth = 480 / 2;
    private int m_iBrightnessVolumeBKGHeight = 200 / 2;
    private int m_iMediaPosTxtWidth = 640 / 2;
    private int m_iMediaPosTxtHeight = 320 / 2;
    private int m_BrightnessVolumeTxtSize = 70;
    private int m_MediaPosTxtBigSize = 60;
    private int m_MediaPosTxtSmallSize = 45;
    /**
     * Each overlay has a pair of buffers. The Up buffer is filled on the UI thread and then
     * swapped with the plain one, so the render side uploads from a buffer no longer being
     * written.
     */
    private Bitmap m_BrightnessVolumeTxt = null;
    private Bitmap m_BrightnessVolumeBKG = null;
    private ByteBuffer m_iBrightnessVolumeBKGBufferUp = null;
    private ByteBuffer m_iBrightnessVolumeBKGBuffer = null;
    private ByteBuffer m_iBrightnessVolumeTxtBufferUp = null;
    private ByteBuffer m_iBrightnessVolumeTxtBuffer = null;
    /**
     * -1 means never built. Each rebuild stores the new value of m_lUITxtChangeIdx here.
     */
    private long m_BrightnessVolumeTxtIdx = -1L;
    /**
     * Throttles redraws: UpdateBrVolTxtMediaPosTxtBmp skips work until one frame time from
     * GetFrameTimeNa has passed since this nanoTime stamp.
     */
    private long m_lBrightnessVolumeTxtUpdateTime = System.nanoTime();
    private Bitmap m_iMediaPosTxt = null;
    private ByteBuffer m_iMediaPosTxtBufferUp = null;
    private ByteBuffer m_iMediaPosTxtBuffer = null;
    private long m_MediaPosTxtIdx = -1L;
    private long m_iMediaPosTxtUpdateTime = System.nanoTime();
    /** 手势滑动状态 */
    //  1=Bright, 2=Volume, 3=MediaPos
    private int m_iScrollGestureState = 0;
    /**
     * Seek-gesture positions: total length, current target and the position when the drag began,
     * all in the player's position units. The scroll math treats 60*60*1000*1000 units as one
     * hour, making the units microseconds.
     */
    private long m_iScrollGestureMaxMediaPos = 0L;
    private long m_iScrollGestureCurMediaPos = 0L;
    private long m_iScrollGestureCurMediaPosBeforeSro = 0L;
    //---------
    private AudioManager m_mAudioManager = null;
    /**
     * A single instance, so removeFrameCallback in onPause and onResume matches exactly the
     * callback that was posted.
     */
    private final MyFrameCallback tempReceierCall = new MyFrameCallback();
    private Choreographer choreographerInstance = null;
    /**
     * Volatile, so a thread reading this value sees the latest frame time written by the frame
     * callback.
     */
    //最近一帧的时间
    public volatile long g_lframeTimeNanos = 0L;
    //----------------字幕
    private V4SubtitleListener mysubtitleListener = null;
    /** 是否暂停状态 */
    //  用來 LongPressSpeed
    boolean m_bIsPauseState = true;
    /**
     * True only when this listener itself paused playback on a focus loss. Regaining focus resumes
     * playback only in that case, so a pause made by the user survives focus changes.
     */
    boolean m_bLastAudioFocus = false;
    // -2 暂时失去焦点, 1 获得焦点, -1 失去焦点
    AudioManager.OnAudioFocusChangeListener afChangeListener = focusChange -> {
        Vr4pMediaPlayer mediaPlayer = this.m_MediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        if (focusChange == -2) {
            if (mediaPlayer.IsPlayingUI()) {
                m_bLastAudioFocus = true;
                mediaPlayer.pause();
            }
        } else if (focusChange == 1) {
            // Regaining focus resumes only if the activity is in front, no VIP prompt is pending
            // and a loss paused playback. The flag is cleared either way, so a second gain does
            // nothing.
            if (!mediaPlayer.IsPlayingUI() && !V4PlayerActivity.m_bWaitingForVIP && !m_bIsPauseState
                    && m_bLastAudioFocus) {
                mediaPlayer.start();
            }
            m_bLastAudioFocus = false;
        } else if (focusChange == -1 && mediaPlayer.IsPlayingUI()) {
            m_bLastAudioFocus = true;
            mediaPlayer.pause();
        }
    };
    //-----------------Player UI View-----------------
    private ViewGroup m_vPlayerHeadBar = null;
    private ViewGroup m_vShortPlayerHeadBar = null;
    private ViewGroup m_vPlayerSeekBar = null;
    /** 是否锁定UI状态 */
    /**
     * UI 锁定状态
     */
    public boolean m_bUILockState = false;
    private ViewGroup m_vMainUILeftBtn = null;
    private ViewGroup m_vMainUIRightBtn = null;
    /** 音轨选择 ViewGroup, 用来隐藏和显示*/
    private ViewGroup m_vAudioTrackSel = null;
    /** 投屏设备选择 ViewGroup 用来隐藏和显示*/
    private ViewGroup m_vProjectDeviceSel = null;
    /** 字幕轨道选择 ViewGroup 用来隐藏和显示*/
    private ViewGroup m_vSubtitlesTrackSel = null;
    /** 字幕轨道font设置 ViewGroup 用来隐藏和显示 */
    private ViewGroup m_vSubtitlesTrackSetting = null;
    /** 打开字幕文件 ViewGroup 用来隐藏和显示 */
    private ViewGroup m_vOpenSubtitlesFile = null;
    /** 播放速度选择 ViewGroup 用来隐藏和显示 */
    private ViewGroup m_vPlaySpeedSel = null;
    /** 2D3D视频播放模式选择 ViewGroup 用来隐藏和显示 */
    private ViewGroup m_vScreenTypeSel = null;
    /** 定时关闭 ViewGroup 用来隐藏和显示*/
    private ViewGroup m_vTimeToClose = null;
    /** 媒体信息 ViewGroup 用来隐藏和显示*/
    private ViewGroup m_vMediaInfo = null;
    /** 播放器更多设置 ViewGroup 用来隐藏和显示*/
    private ViewGroup m_vMoreSetting = null;
    /**
     * A nanoTime stamp while a fade-out is pending. ShowPannelUIView and ShowMyView set it to 0,
     * and MyPlayerUIFadeRunnable treats 0 as cancelled.
     */
    private long m_lLastFadeOutUITime = 0L; // 上一次UI消失的时间
    private long m_lLastPannelUIShowTime = 0L; // 上一次 播放器顶层工具 容器显示需要自动消失的时间 判断用
    /** 主消息队列 */
    //-------------------------------------------------------------------------------------------------
    private Handler m_MainHandle = null;
    public BatteryManager m_batteryManager = null;
    /**
     * Each runnable is one instance that reposts itself, so removeCallbacksAndMessages(null) in
     * onBackPressed and ClosePlay drops every pending run at once.
     */
    private final MyPlayerPannelUIShowRunnable m_PlayerSeekUIShowRunnable = new MyPlayerPannelUIShowRunnable();
    private final MyEndThisPlay m_MyEndThisPlay = new MyEndThisPlay();
    public final Runnable m_MyShowTimeToClose = new MyShowTimeToClose();
    private final MyDelayUpdateTime m_DelayUpdateTime = new MyDelayUpdateTime();
    private boolean m_bIsSeekingState = false;    // SeekBar 是否按下
    /**
     * Starts 2 s in the past, so the first FinishPlayer call passes its 2000 ms guard.
     */
    public long m_lLastFinishPlayerTime = System.currentTimeMillis() - 2000L;
    private final MyPlayerUIFadeRunnable m_PlayerUIFadeRunnable = new MyPlayerUIFadeRunnable();
    /**
     * SetUILock saves the requested orientation here before locking and restores it on unlock.
     */
    int m_iLastOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    /**
     * Copied once from MainActivity.m_bInitiativeLaunch, which is then reset. onBackPressed treats
     * false as a launch from outside and may go to the main screen.
     */
    boolean m_bMyFuncLaunch = true;
    /** 短视频模式下的滑动切换状态, 0:未判定, 1:竖向滑动切换 */
    protected int m_iIsSwitchState = 0;
    /**
     * Fingers currently down, rebuilt on each down or up event. Its monitor also guards
     * m_MoveActionVelocity and the touch velocities, which the touch thread writes and
     * OperatorTouch reads.
     */
    final          ArrayList<PointF>     m_vAllActionPoint  = new ArrayList<PointF>();
    /**
     * Recent velocity samples. Move events append one, and the list is trimmed to 20, dropping the
     * oldest first.
     */
    final ArrayList<bsMoveActionVelocity> m_MoveActionVelocity = new ArrayList<bsMoveActionVelocity>();
    // (m_GestureDetector 是Java 提供的一个工具类，可以根据触摸事件。识别出来单击、双击、长按等行为。)
    private GestureDetector m_GestureDetector = null;
    // android.graphics PointF: Point with float coordinates.存储点的坐标信息,（x,y）.
    // 滑动派遣的速度(以每秒为单位)
    protected float m_fTouchVelocityX = 0.0F;
    // 滑动派遣的速度(以每秒为单位)
    protected float m_fTouchVelocityY = 0.0F;
    protected boolean m_bMoveNextMedia = false;
    /**
     * First finger's position and event time at the last sample. A move event divides its distance
     * from here by the elapsed milliseconds.
     */
    final PointF m_LastTouchPoint = new PointF();
    // long android.os.SystemClock.uptimeMillis(): 返回从启动机器的当前绝对时间（以毫秒为单位），不包括深度睡眠时间。
    long m_lLastTouchTime = SystemClock.uptimeMillis();
    // when start activity need
    private boolean m_bNeedTestShortVideo = true;
    protected Object m_ShortLoadObject = new Object();
    // 未暂停时循环检查上下两个短视频播放器是否需要加载新的媒体
    protected Runnable m_ShortLoadRunnable = () -> {
        // Runs on its own thread started in onResume and polls every 10 ms until onPause sets
        // m_bIsPauseState.
        while (!m_bIsPauseState) {
            Application application = getApplication();
            if (application instanceof V4Application) {
                V4Application v4Application = (V4Application) application;
                // The top player is served before the bottom one, so one load happens per pass.
                // When the requested name already plays, the reload is skipped but the flags are
                // still cleared.
                if (v4Application.m_MediaPlayerTop != null && v4Application.m_MediaPlayerTop.m_bIsNeedLoading) {
                    if (!v4Application.m_MediaPlayerTop.m_strIsLoadingMediaName.equals(v4Application.m_MediaPlayerTop.GetFileName())) {
                        v4Application.m_MediaPlayerTop.release();
                        v4Application.m_MediaPlayerTop.SetDataSourceURL(this,
                                v4Application.m_MediaPlayerTop.m_strIsLoadingMediaName);
                        v4Application.m_MediaPlayerTop.start();
                    }
                    v4Application.m_MediaPlayerTop.m_bIsNeedLoading = false;
                    // m_bNeedResume makes UpdateTex call ActResume for this player on the render
                    // side and pass it the current layout.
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
    /**
     * Kept so onConfigurationChanged can dismiss an open dialog and drop the reference.
     */
    private VideoListSelPlayingDlg.Builder m_VideoListSelPlayingDlgBuilder = null;
    private VideoListSelPlayingDlg m_VideoListSelPlayingDlg = null;
    private EqualizerDlg.Builder m_EqualizerDlgBuilder = null;
    private EqualizerDlg m_EqualizerDlg = null;
    //before pause, is playing or not
    boolean m_bPlayingBeforePause = true;
    /**
     * Last 12-hour slot index and brightness that UpdateBrightnessSave stored. -1 forces a write
     * on the first call.
     */
    private long m_lLastUpdateBrightnessIndex = -1L;
    private float m_fLastSaveBrightness = 0.8F;
    /**
     * The render callback object registered with the surface view in onCreate. Its mParentActivity
     * is set there before registration.
     */
    V4PlayerActivityOutRenderH onOutRender = new V4PlayerActivityOutRenderH();
    // 手指抬起: 结束长按倍速, 或提交滑动手势 (3 进度, 1 亮度, 2 音量)
    Vr4pSurfaceView.MyGestureOnUp onMyGestureOnUp = () -> {
        Vr4pMediaPlayer mediaPlayer = this.m_MediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.IsLongPressSpeed()) {
            // The passed callback reports whether no finger is down, which the player can check
            // before dropping the boosted speed.
            mediaPlayer.SetLongPressSpeed(false, m_MainHandle, () -> m_vAllActionPoint.size() == 0);
            return;
        }
        // Rebasing both levels here makes the next gesture start from the value just reached.
        V4PlayerActivity.m_fBaseBright = V4PlayerActivity.m_fDefaultBright;
        V4PlayerActivity.m_fBaseVolume = V4PlayerActivity.m_fDefaultVolume;
        int scrollGestureState = this.m_iScrollGestureState;
        if (scrollGestureState == 3) {
            // A seek is sent only when the target moved more than 1,000,000 units, one second in
            // microseconds. Smaller drags leave playback where it was.
            if (Math.abs(m_iScrollGestureCurMediaPos - m_iScrollGestureCurMediaPosBeforeSro) > 1000000L) {
                mediaPlayer.seekPos(m_iScrollGestureCurMediaPos);
            }
        } else if (scrollGestureState == 1) {
            UpdateBright(false);
        } else if (scrollGestureState == 2) {
            UpdateVolume(this, false);
        }
        this.m_iScrollGestureState = 0;
    };

    GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener()
    {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down event, which GestureDetector needs before it reports
            // taps, scrolls and long presses for the rest of the sequence.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e)
        {
            // Single taps use the narrow margin of IsGestureEdgeOut: 24 px per 1080 when edge type
            // is above 0, so taps close to the edge still count.
            if (m_SurfaceView == null)
                return false;
            if (IsGestureEdgeOut(e.getX(), e.getY(), false) == false)
                return false;

            ViewGroup pUIViewGroup = findViewById(R.id.MoviePlayerUI);
            // A tap that ends a scroll gesture is ignored, because m_iScrollGestureState is
            // cleared only by onMyGestureOnUp.
            if (m_iScrollGestureState==0 && pUIViewGroup!=null)    //  不能是滑屏手势
            {
                // With the panel hidden, any open side view is checked first. A tap closes that
                // view and does not open the panel, and the views are tested one by one in a fixed
                // order.
                if (!m_bPlayerUIVisible)
                {
                    if (m_vAudioTrackSel!=null && ContainUIView(pUIViewGroup,m_vAudioTrackSel)
                            && m_vAudioTrackSel.getVisibility() == View.VISIBLE)//  控制选择音轨视图的显示
                    {   //  如果当前有选择音轨
                        CloseAllUIView();
                        return true;
                    }
                    if (m_vProjectDeviceSel!=null && ContainUIView(pUIViewGroup,m_vProjectDeviceSel)
                            && m_vProjectDeviceSel.getVisibility()==View.VISIBLE)//  控制选择投屏设备视图的显示
                    {   //  如果当前有选择投屏设备
                        CloseAllUIView();
                        return true;
                    }
                    if (m_vSubtitlesTrackSel!=null && ContainUIView(pUIViewGroup,m_vSubtitlesTrackSel)
                            && m_vSubtitlesTrackSel.getVisibility() == View.VISIBLE)//  控制选择字幕轨道视图的显示
                    {
                        CloseAllUIView();
                        return true;
                    }

                    if(m_vSubtitlesTrackSetting!=null && ContainUIView(pUIViewGroup,m_vSubtitlesTrackSetting)
                            && m_vSubtitlesTrackSetting.getVisibility() == View.VISIBLE)// 控制The Track Font Setting 视图显示
                    {
                        CloseAllUIView();
                        return true;
                    }

                    if(m_vOpenSubtitlesFile!= null && ContainUIView(pUIViewGroup, m_vOpenSubtitlesFile)
                            && m_vOpenSubtitlesFile.getVisibility() == View.VISIBLE) //   控制打开字幕文件视图显示
                    {
                        CloseAllUIView();
                        return true;
                    }

                    if(m_vPlaySpeedSel!=null && ContainUIView(pUIViewGroup,m_vPlaySpeedSel)
                            && m_vPlaySpeedSel.getVisibility() == View.VISIBLE)  // 控制选择播放速度视图显示
                    {
                        CloseAllUIView();
                        return true;
                    }

                    if(m_vScreenTypeSel!= null && ContainUIView(pUIViewGroup, m_vScreenTypeSel)
                            && m_vScreenTypeSel.getVisibility() == View.VISIBLE)    //   控制选择屏幕视图切换
                    {
                        CloseAllUIView();
                        return true;
                    }

                    if(m_vTimeToClose!=null && ContainUIView(pUIViewGroup,m_vTimeToClose)
                            && m_vTimeToClose.getVisibility() == View.VISIBLE)  // 控制 Time to Close视图显示
                    {
                        CloseAllUIView();
                        return true;
                    }

                    if(m_vMediaInfo!=null && ContainUIView(pUIViewGroup,m_vMediaInfo)
                            && m_vMediaInfo.getVisibility() == View.VISIBLE)    // 控制MediaInfo视图显示
                    {
                        CloseAllUIView();
                        return true;
                    }

                    if(m_vMoreSetting!=null && ContainUIView(pUIViewGroup,m_vMoreSetting)     //   更多设置视图显示
                            && m_vMoreSetting.getVisibility() == View.VISIBLE)
                    {
                        CloseAllUIView();
                        return true;
                    }

                    // Reached only when no side view is open, so a tap on a bare screen shows the
                    // panel.
                    ShowPannelUIView();     //  没面板的时候显示面板
                }
                else
                {
                    CloseAllUIView();   //  显示面板的时候隐藏面板和视图
                    return true;
                }
            }

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e)
        {
            if (m_bUILockState)
                return;
            if (m_bIsPauseState)
                return;
            Vr4pMediaPlayer pMediaPlayer = m_MediaPlayer;
            if (pMediaPlayer==null) return;
            if (pMediaPlayer.IsLongPressSpeed())
                return;
            if (IsGestureEdgeOut(e.getX(), e.getY(), true) == false)
                return;
            // Boosted speed runs only when a multiplier above 1 is set. onMyGestureOnUp, or
            // UpdateTex once no finger remains, turns it off again.
            if (m_iLongPress3XSpeed > 1)
            {
                pMediaPlayer.SetLongPressSpeed(true, m_MainHandle, () -> m_vAllActionPoint.size() == 0);
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            if (m_SurfaceView == null)
                return false;
            if (IsGestureEdgeOut(e.getX(), e.getY(), true) == false)
                return false;

            if (m_bUILockState)
                return false;   //  锁定状态下视为不响应

            if (m_bIsPauseState)
                return false;
            Vr4pMediaPlayer pMediaPlayer = m_MediaPlayer;
            if (pMediaPlayer == null)
                return false;

            ImageButton button = findViewById(R.id.PlayStopButton);
            if (pMediaPlayer.IsPlayingUI())
            {
                // Counted for usage statistics before the player is paused.
                ++AllStatisticsData.m_iPausePlayCount;
                pMediaPlayer.pause();
                if (button != null)
                    button.setImageResource(R.drawable.icon_playing);
            }
            else
            {
                long iMediaIdx = MediaFileLib.GetMediaIdx(pMediaPlayer.GetFileName());
                long iMediaSize = MediaFileLib.GetMediaFileSize(iMediaIdx);
                // 30 * 1024^3 bytes. A non-VIP user over that size gets the dialog instead of
                // playback, and m_bWaitingForVIP makes onResume reload through RefreshMediaData,
                // which checks again.
                if(iMediaSize > 30L *1024*1024*1024 && !MyTest4XVIP.CheckIsVIP())
                {
                    if (GetMainHandle() != null)
                        GetMainHandle().post(()->JNIWrapper.ShowNeedVIPDialog(V4PlayerActivity.this));  //   提示需要VIP
                    m_bWaitingForVIP = true;

                }
                else //  30GB 以内是正常的
                {
                    pMediaPlayer.start();
                    if (button != null)
                        button.setImageResource(R.drawable.icon_stopping);
                }
            }

            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            if (m_SurfaceView == null)
                return false;
            Vr4pMediaPlayer pMediaPlayer = m_MediaPlayer;
            if (pMediaPlayer == null)
                return false;
            if (pMediaPlayer.IsLongPressSpeed())
                return false;

            if (m_bUILockState) //  锁定状态下视为不响应
                return false;

            if (IsShortPlayer())
            {
                if (m_iScrollGestureState == 0 && m_iIsSwitchState == 0)
                {
                    if (m_bUILockState)
                        return false;  //    锁定状态下视为不响应滑屏

                    // A factor of 1.5 biases ties toward a vertical switch. With distanceY 10 and
                    // distanceX 14, 15 >= 14 gives a switch, while distanceX 16 makes it a
                    // horizontal gesture.
                    if (Math.abs(distanceY) * 1.5f >= Math.abs(distanceX))
                    {
                        m_iIsSwitchState = 1;   //  竖向滑动为切换
                    }
                    else
                    {
                        // Horizontal drags in short mode choose by where the finger started: the
                        // top third adjusts brightness, the middle third seeks and the bottom
                        // third changes volume.
                        if (e1.getY() < m_SurfaceView.getHeight() / 3f)
                        {
                            m_fBaseBright = m_fDefaultBright;
                            m_iScrollGestureState = 1;
                        }
                        else if (e1.getY() < m_SurfaceView.getHeight() * 2f / 3f)
                        {
                            m_iScrollGestureMaxMediaPos = pMediaPlayer.getMaxPos();
                            m_iScrollGestureCurMediaPos = pMediaPlayer.getCurPos();
                            m_iScrollGestureCurMediaPosBeforeSro = m_iScrollGestureCurMediaPos;
                            m_iScrollGestureState = 3;
                        }
                        else
                        {
                            m_fBaseVolume = m_fDefaultVolume;
                            m_iScrollGestureState = 2;
                            UpdateVolume(V4PlayerActivity.this, true);
                        }
                        m_strLastDefaultMP = "";
                        m_iLastDefaultBV = 0;
                    }
                    // Any adjust gesture hides the panels so they do not cover the overlay drawn
                    // by the render side.
                    if (m_iScrollGestureState > 0)
                        CloseAllUIView();
                }
            }
            else
            {
                if (m_iScrollGestureState == 0)
                {
                    // Scroll gestures use the wide raw margin, so a drag starting on the outer
                    // edge is ignored and never becomes a gesture.
                    if (IsGestureEdgeOut(e1.getX(), e1.getY(), true) == false)
                        return false;

                    if (m_bUILockState) //  锁定状态下视为不响应滑屏
                        return false;

                    // A mostly vertical first scroll adjusts brightness on the left half and
                    // volume on the right half. A mostly horizontal one seeks.
                    if (Math.abs(distanceY) > Math.abs(distanceX))
                    {
                        if (e1.getX() < m_SurfaceView.getWidth() / 2f)
                        {
                            m_fBaseBright = m_fDefaultBright;
                            m_iScrollGestureState = 1;
                        }
                        else
                        {
                            m_fBaseVolume = m_fDefaultVolume;
                            m_iScrollGestureState = 2;
                            // Reads the current stream volume into m_fDefaultVolume and writes the
                            // same level back.
                            UpdateVolume(V4PlayerActivity.this, true);
                        }
                        m_strLastDefaultBV = "";
                        m_iLastDefaultBV = 0;
                    }
                    else
                    {
                        m_iScrollGestureMaxMediaPos = pMediaPlayer.getMaxPos();
                        m_iScrollGestureCurMediaPos = pMediaPlayer.getCurPos();
                        m_iScrollGestureCurMediaPosBeforeSro = m_iScrollGestureCurMediaPos;
                        m_iScrollGestureState = 3;
                        m_strLastDefaultMP = "";
                    }
                    if (m_iScrollGestureState > 0)
                        CloseAllUIView();
                }
            }


            if (m_iScrollGestureState == 1)
            {
                if (IsShortPlayer())
                {
                    // Short mode maps horizontal travel at 1.2 per view width. Dragging across
                    // half of a 1000-px view raises the level by 0.6, clamped to 0 through 1.
                    m_fDefaultBright = m_fBaseBright + (e2.getX() - e1.getX()) * 1.2f / m_SurfaceView.getWidth();
                    m_fDefaultBright = Math.max(m_fDefaultBright, 0.0f);
                    m_fDefaultBright = Math.min(m_fDefaultBright, 1.0f);
                }
                else
                {
                    // Long mode maps upward travel at 1.6 per view height. Dragging up 250 px on a
                    // 1000-px view adds 0.4, clamped to 0 through 1.
                    m_fDefaultBright = m_fBaseBright + (e1.getY() - e2.getY()) * 1.6f / m_SurfaceView.getHeight();
                    m_fDefaultBright = Math.max(m_fDefaultBright, 0.0f);
                    m_fDefaultBright = Math.min(m_fDefaultBright, 1.0f);
                }
            }
            else if (m_iScrollGestureState == 2)
            {
                if (IsShortPlayer())
                {
                    m_fDefaultVolume = m_fBaseVolume + (e2.getX() - e1.getX()) * 1.2f / m_SurfaceView.getWidth();
                    m_fDefaultVolume = Math.max(m_fDefaultVolume, 0.0f);
                    m_fDefaultVolume = Math.min(m_fDefaultVolume, 1.0f);
                }
                else
                {
                    m_fDefaultVolume = m_fBaseVolume + (e1.getY() - e2.getY()) * 1.6f / m_SurfaceView.getHeight();
                    m_fDefaultVolume = Math.max(m_fDefaultVolume, 0.0f);
                    m_fDefaultVolume = Math.min(m_fDefaultVolume, 1.0f);
                }
            }
            else if (m_iScrollGestureState == 3)
            {
                // Horizontal travel as a fraction of view width, from the finger-down point. It is
                // negative when dragging left.
                double fScrollStat       = (double) (e2.getX() - e1.getX()) / m_SurfaceView.getWidth();

                //  滑屏总跨度: 取媒体时长的一半, 至少2分钟, 不超过媒体时长和1小时
                double iDefaultScrollMS  = Math.max(m_iScrollGestureMaxMediaPos/2, 2L *60*1000*1000);
                iDefaultScrollMS = Math.min(iDefaultScrollMS, m_iScrollGestureMaxMediaPos);
                iDefaultScrollMS = Math.min(iDefaultScrollMS, 60L*60*1000*1000);

                // Span in hours, used as a gain. A 30-minute file gives a span of 15 minutes, so
                // fGameX is 0.25 and fGameY is 0.5.
                double fGameX = iDefaultScrollMS/(60L*60*1000*1000);
                double fGameY = Math.sqrt(fGameX);
                // Spans under 144 s can only come from files shorter than the 2-minute floor. A
                // 60-s file gives fGameX 0.0167, raised to 0.083, so a full-width drag reaches
                // 0.083/5 of an hour: exactly 60 s.
                if (fGameX < 0.04)
                {
                    fGameX = fGameX*5;
                    fGameY = fGameX;
                }
                // Scaled drag clamped to ±1, then shaped: beyond ±0.2 it is squared with its sign
                // kept, and inside it is divided by 5. Both give 0.04 at 0.2, so the curve is
                // continuous.
                double fTarSrc = fGameY*fScrollStat;

                fTarSrc = Math.min(fTarSrc, 1);
                fTarSrc = Math.max(fTarSrc, -1);
                // Worked case for 30 minutes: half width gives 0.5 * 0.5 = 0.25, squared to 0.0625
                // of an hour, which is 225 s forward. A 0.2-width drag gives 0.1, then 0.02, which
                // is 72 s.
                if (fTarSrc > 0.2)
                    fTarSrc = fTarSrc*fTarSrc;
                else if (fTarSrc < -0.2)
                    fTarSrc = fTarSrc*(-fTarSrc);
                else
                    fTarSrc = fTarSrc / 5;
                // Offset from the drag-start position, clamped to the file, so dragging left at
                // the start stays at 0.
                long iMediaPos = (long)(60L*60*1000*1000*fTarSrc);
                m_iScrollGestureCurMediaPos = m_iScrollGestureCurMediaPosBeforeSro + iMediaPos;
                m_iScrollGestureCurMediaPos = Math.max(m_iScrollGestureCurMediaPos, 0);
                m_iScrollGestureCurMediaPos = Math.min(m_iScrollGestureCurMediaPos, m_iScrollGestureMaxMediaPos);
            }
            // Rebuilds the overlay bitmap for the active gesture, at most once per frame time.
            UpdateBrVolTxtMediaPosTxtBmp();
            return true;
        }
    };

    /**
     * Drawing objects reused for every overlay redraw, so no paint or path is created per frame.
     */
    private Typeface g_UIFace       = Typeface.create("monospace", Typeface.BOLD);
    private final Paint m_MyUIPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint m_MyUIPaint2    = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint m_MyPaintRect   = new Paint(Paint.ANTI_ALIAS_FLAG);


    private final Path  m_ProgressPath      = new Path();           //  定义要绘制的东西
    private final RectF m_PosRectBaseRect   = new RectF();   //  定义要绘制的东西
    static {
        // Loads the native libraries when the class is first used. The media libraries come before
        // vr4p-movieplayer-lib and vr4p_convertdatayuv, so all of them are bound before any native
        // call from this class, such as GetCPUSpeedValue.
        System.loadLibrary("bluray");
        System.loadLibrary("avutil4x");
        System.loadLibrary("avcodec4x");
        System.loadLibrary("avformat4x");
        System.loadLibrary("swresample4x");
        System.loadLibrary("swscale4x");

        System.loadLibrary("avfilter4x");
        System.loadLibrary("vr4p-movieplayer-lib");
        System.loadLibrary("vr4p_convertdatayuv");
    }

    public void TouchPannelUI()
    {
        // MyPlayerPannelUIShowRunnable measures its 5 or 8 s timeout from this value, so calling
        // it keeps an open panel alive.
        m_lLastPannelUIShowTime = System.nanoTime();
    }


    public void SetSeekingState(boolean bState)
    {
        // While true, MyDelayUpdateTime stops writing the current position into the seek bar, so a
        // dragged thumb is not pulled back.
        m_bIsSeekingState = bState;
    }

    public Handler GetMainHandle()
    {
        return m_MainHandle;
    }
    public void FinishPlayer()
    {
        // Render calls this every frame once the media has finished. The 2000 ms guard turns that
        // stream of calls into one MyEndThisPlay post every 2 s.
        if(System.currentTimeMillis() - m_lLastFinishPlayerTime < 2000)
            return ;
        m_lLastFinishPlayerTime = System.currentTimeMillis();
        if(m_MainHandle != null)
            m_MainHandle.post(m_MyEndThisPlay);
    }

    boolean PlayRandomMedia()
    {
        // These three helpers ask MediaFileLib for the next file name. An empty result means none,
        // and PlayNewInThisPlayList then returns false.
        return PlayNewInThisPlayList(MediaFileLib.GetRandomPlayMediaSS(m_strThisMovFile));
    }
    boolean PlayPreNextMedia(boolean bNext)
    {
        return PlayNewInThisPlayList(MediaFileLib.GetPreNextPlayMediaSS(m_strThisMovFile, bNext));
    }
    boolean PlayPreNextMediaNoLooping(boolean bNext)
    {
        return PlayNewInThisPlayList(MediaFileLib.GetPreNextPlayMediaNoLoopSS(m_strThisMovFile, bNext));
    }
    boolean PlayNewInThisPlayList(String strMovFile)
    {
        // Speed 2 is the fallback when no player exists. The current speed is read before the
        // reload so it can be restored afterwards.
        int iPlaySpeed = 2;
        if(m_MediaPlayer != null)
        {
            iPlaySpeed = m_MediaPlayer.getPlayerSpeed();
        }
        // An empty name leaves the intent and playback unchanged, and callers use the false result
        // to seek to 0 or close.
        if(strMovFile.equals(""))
            return false;
        final Intent intent = this.getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("vr4pFileName", strMovFile);
        intent.putExtras(bundle);
        final int PlayerSpeed = iPlaySpeed;
        // The callback runs on the main thread after SetDataSourceURL and RefreshMediaDataPa,
        // which is the first point the player knows the new video size for UpdateRotation.
        InitMediaData(intent, new Runnable() {
            public void run() {
                if (m_MediaPlayer != null)
                {
                    m_MediaPlayer.setPlayerSpeed(PlayerSpeed);
                    UpdateRotation();
                }}});
        return true;
    }
    private void UpdateRotation()
    {
        // OrientationType 0, also the default, means automatic. Any other stored value leaves
        // orientation alone.
        SharedPreferences sharedPreferences = getSharedPreferences("VR4PMoviePlayer", Activity.MODE_PRIVATE);
        long lOrientationType = 0;
        if(sharedPreferences != null)
        {
            lOrientationType = sharedPreferences.getLong("OrientationType", 0);
        }
        // Automatic mode compares the video's original width and height. Wider asks for landscape,
        // sensor-driven when m_b_sensor_landscape is set. Taller asks for portrait. Square video
        // changes nothing, and m_MediaPlayer must be non-null here.
        boolean bAuto = (lOrientationType == 0);
        //设置横竖屏
        if(bAuto)
        {
            if(m_MediaPlayer.getVideoWidthOri() > m_MediaPlayer.getVideoHeightOri())
            {
                if((this.getResources().getConfiguration().orientation) != Configuration.ORIENTATION_LANDSCAPE)
                {
                    if(m_b_sensor_landscape)
                        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    else
                        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            else if(m_MediaPlayer.getVideoWidthOri() < m_MediaPlayer.getVideoHeightOri())
            {
                if((this.getResources().getConfiguration().orientation) != Configuration.ORIENTATION_PORTRAIT)
                {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }
    public void SetUILock(boolean bLock)
    {
        // The orientation before locking is saved only when it is not already LOCKED, so locking
        // twice keeps the first saved value for the later unlock.
        if (bLock) {
            if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LOCKED)
            {
                m_iLastOrientation = this.getRequestedOrientation();
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            }
        }
        else
            this.setRequestedOrientation(m_iLastOrientation);
        m_bUILockState = bLock;
    }

    public boolean IsUILock()
    {
        return m_bUILockState;
    }
    static public int GetCPUType()
    {
        // Returns the code of the first codec in list order whose lower-cased name contains one of
        // three fixed substrings: 1, 2 or 3. It returns 0 when none match, and the first match
        // decides.
        MediaCodecList mediaCodecList       = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();
        if(codecInfos != null)
        {
            for(MediaCodecInfo codecInfo:codecInfos)
            {
                String codecName = codecInfo.getName().toLowerCase();
                if(codecName.contains("qcom"))
                    return 1;
                else if(codecName.contains("mtk"))
                    return 2;
                else if(codecName.contains("exynos"))
                    return 3;
            }
        }
        return 0;
    }

    public int Fix4Alignment(int iNum)
    {
        // Rounds to the nearest multiple of 4, halves going up: 118 gives 120, 117 gives 116, 2
        // gives 4 and 1 gives 0.
        return (((iNum + 2) / 4) * 4);
    }

    protected void UpdateScrollState(boolean bMove)
    {
        // The true argument comes from a finger going up. Lifting the last finger while a vertical
        // switch drag is active (state 1) moves to state 2, which OperatorTouch treats as a fling.
        if(bMove)
        {
            if(m_vAllActionPoint.size() == 0 && m_iIsSwitchState == 1)
            {
                ////////////////////////////////////////////////////////////////////////////////////////
                ////只有m_iIsSwitchState == 1，说明之前是移动状态，才会跳到惯性状态
                ////////////////////////////////////////////////////////////////////////////////////////
                m_iIsSwitchState = 2;
            }

        }
        else
        {
            synchronized (m_vAllActionPoint) {
                if (m_iIsSwitchState >= 2)
                    m_iIsSwitchState = 1;
                try {
                    // On a new touch, states 2 and 3 go back to 1 so the finger takes over the
                    // moving clip. A sample from the stored per-second velocity is added at most
                    // once per 60 ms, and the velocity is then zeroed.
                    if((m_MoveActionVelocity.size() == 0 || (m_MoveActionVelocity.get(m_MoveActionVelocity.size() - 1).lTimestamp + 60 < SystemClock.uptimeMillis())))
                    {
                        bsMoveActionVelocity newMAV = new bsMoveActionVelocity();
                        newMAV.dVelocityX = m_fTouchVelocityX / 1000.0f;
                        newMAV.dVelocityY = m_fTouchVelocityY / 1000.0f;
                        newMAV.lTimestamp = SystemClock.uptimeMillis();
                        m_MoveActionVelocity.add(newMAV);
                    }
                } catch (Exception e) {
                }
                m_fTouchVelocityX = 0;
                m_fTouchVelocityY = 0;
            }
        }
    }

    protected float GetPointDistance(PointF pt1, PointF pt2)
    {
        // Euclidean distance with a floor of 160 px, so points 30 px apart return 160, as do any
        // pair closer than that.
        float dx = pt1.x - pt2.x;
        float dy = pt1.y - pt2.y;
        double dResutl = Math.sqrt(dx * dx + dy * dy);
        // The floor keeps the returned distance from dropping under 160.
        if(dResutl < 160)
            dResutl = 160;
        return (float)dResutl;
    }
    protected PointF GetMoveVelocity(long lTime)
    {
        PointF ptResult = new PointF(0.0f, 0.0f);
        synchronized (m_vAllActionPoint)
        {
            // Walks back from the newest sample and averages those newer than 100 ms before lTime,
            // stopping at the first older one. Samples at -20 and -60 ms with y 1.0 and 2.0 give
            // 1.5 px/ms, and none gives (0, 0).
            if (m_MoveActionVelocity.size() > 0)
            {
                long lVNum   = 0;
                double  dVX = 0;
                double  dVY = 0;
                for (int i = m_MoveActionVelocity.size() - 1; i >= 0; i--)
                {
                    bsMoveActionVelocity mav = m_MoveActionVelocity.get(i);
                    // Samples are appended in time order, so the first one too old ends the walk.
                    if (lTime < mav.lTimestamp + 100)
                    {
                        dVX += mav.dVelocityX;
                        dVY += mav.dVelocityY;
                        lVNum++;
                    }
                    else
                    {
                        break;
                    }
                }
                if (lVNum > 0)
                {
                    ptResult.x = (float) (dVX / (double) lVNum);
                    ptResult.y = (float) (dVY / (double) lVNum);
                }
                return ptResult;
            }
            return ptResult;
        }
    }


	//-----------
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// These are reset here because statics and instance state may hold values from an earlier
		// player or from waiting on a VIP prompt.
		m_bInPlayerActivity = true;
		m_bIsPauseState = false;
		m_bWaitingForVIP = false;
		m_iIsSwitchState = 0;

		m_batteryManager = (BatteryManager)getSystemService(BATTERY_SERVICE);
		mysubtitleListener = new V4SubtitleListener(this, false);

		JNIWrapper.SetFrameRate(this);


		// Read once and reset, so only the first player opened after that launch sees true.
		m_bMyFuncLaunch = MainActivity.m_bInitiativeLaunch;
		MainActivity.m_bInitiativeLaunch = false;
		DisplayMetrics curMetrics = JNIWrapper.GetMyMetrics(this);
		int iMaxRes = Math.max(curMetrics.widthPixels, curMetrics.heightPixels);
		// Sizes scale from a 1920-pixel long side. On a 2400-px screen the text width 120 becomes
		// 150, then 152 after Fix4Alignment.
		m_iBrightnessVolumeTxtWidth = iMaxRes * 120 / 1920;
		m_iBrightnessVolumeTxtHeight = iMaxRes * 80 / 1920;
		m_iBrightnessVolumeBKGWidth = iMaxRes * 240 / 1920;
		m_iBrightnessVolumeBKGHeight = iMaxRes * 100 / 1920;
		m_iMediaPosTxtWidth = iMaxRes * 320 / 1920;
		m_iMediaPosTxtHeight = iMaxRes * 160 / 1920;
		m_BrightnessVolumeTxtSize = iMaxRes * 70 / 1920;
		m_MediaPosTxtBigSize = iMaxRes * 60 / 1920;
		m_MediaPosTxtSmallSize = iMaxRes * 45 / 1920;

		// Every overlay size is rounded to a multiple of 4 before any bitmap or buffer is
		// allocated from it.
		m_iBrightnessVolumeTxtWidth = Fix4Alignment(m_iBrightnessVolumeTxtWidth);
		m_iBrightnessVolumeTxtHeight = Fix4Alignment(m_iBrightnessVolumeTxtHeight);
		m_iBrightnessVolumeBKGWidth = Fix4Alignment(m_iBrightnessVolumeBKGWidth);
		m_iBrightnessVolumeBKGHeight = Fix4Alignment(m_iBrightnessVolumeBKGHeight);
		m_iMediaPosTxtWidth = Fix4Alignment(m_iMediaPosTxtWidth);
		m_iMediaPosTxtHeight = Fix4Alignment(m_iMediaPosTxtHeight);
		m_BrightnessVolumeTxtSize = Fix4Alignment(m_BrightnessVolumeTxtSize);
		m_MediaPosTxtBigSize = Fix4Alignment(m_MediaPosTxtBigSize);
		m_MediaPosTxtSmallSize = Fix4Alignment(m_MediaPosTxtSmallSize);

		// Static image-browser data is cleared only when neither image activity is running.
		if (! BrowseImageActivity.m_bBrowseImageActivityRun && ! AllImageSearchActivity.m_bAllImageSearchActivityRun){
			BrowseImageActivity.ClearStaticImageData();
		}

		//----------获取 App 的Instance-------------------------
		Application _app = getApplication();
		V4Application myApp = null;
		if (_app instanceof  V4Application){
			myApp = (V4Application)_app;
			// Takes the application's player and file so a recreated activity keeps the same
			// playback instead of opening the file again.
			m_MediaPlayer = myApp.m_MediaPlayer;
			m_strThisMovFile = myApp.m_strThisMovFile;
			myApp.ClearImagePlayerData();	// 切换到Player
		}
		//---
		m_MainHandle = new Handler();
		// Must run before InitMediaData, which constructs a new player with this value when none
		// exists.
		m_iCPUType = GetCPUType();

		MyTest4XVIP.InitBase(m_MainHandle);
		Intent intent = getIntent();
		Bundle bData = intent.getExtras();
		// Returning from the floating window skips InitMediaData, because the player is already
		// open, and reuses the window's decode texture and Surface.
		if (bData != null && bData.containsKey("floatWindowLaunch") && bData.getBoolean("floatWindowLaunch")){
			// 从浮窗切回来，沿用浮窗的渲染数据
			onOutRender.m_bVideoFFmpegDecode = m_FloatOutRender.bVideoFFmpegDecode;
			onOutRender.m_strLastMediaName = m_FloatOutRender.strLastMediaName;
			onOutRender.m_mTextureID = m_FloatOutRender.mTextureID;
			onOutRender.m_mSurfaceTexture = m_FloatOutRender.mSurfaceTexture;
			onOutRender.m_mSurface = m_FloatOutRender.mSurface;
			onOutRender.m_bTextureHaveData = m_FloatOutRender.bTextureHaveData;
			if (myApp != null){
				bData.putBoolean("floatWindowLaunch", false);
				bData.putString("vr4pFileName", m_strThisMovFile);
				if (myApp.m_bOutLaunchPLaying){
					bData.putLong("OutLaunchPLaying", 1 );
				}else{
					bData.putLong("OutLaunchPLaying", 2 );
				}
			}
		}else{
			InitMediaData( intent);
		}
		{
			if (m_MainHandle != null) {
				// The loading screen is finished 400 ms later rather than at once, and exceptions
				// from finishing it are ignored.
				m_MainHandle.postDelayed(() -> {
					try {
						final InFileLoadActivity loadingActivity = m_InFileLoadActivity;
						if (loadingActivity != null && !loadingActivity.isFinishing()) {
							m_InFileLoadActivity.finish();
						}
						m_InFileLoadActivity = null;
					} catch (Exception ex) {
					}
				}, 400);
			}
		}
		// Old warnings are cleared on a separate thread that takes the list's lock, so onCreate
		// does not wait on a writer holding it.
		new Thread( ()-> {
			synchronized ( m_AllWarningBuffer ){
				m_AllWarningBuffer.clear();
			}
		}).start();

		// MV Player 活动 setContentView
		setContentView(R.layout.activity_player__layout);
		//-------------------------------------------------------------------
		m_InV4AnimationBtnF = makeInV4AnimationBtn(this, false);
		m_InV4AnimationBtnT = makeInV4AnimationBtn(this, true);
		m_InV4AnimationLRBtnT = makeInV4AnimationLRBtn(this, true);
		m_InV4AnimationLRBtnF = makeInV4AnimationLRBtn(this, false);
		m_aOutV4AnimationBtnT = makeOutV4AnimationBtn(this, true);
		m_aOutV4AnimationBtnF = makeOutV4AnimationBtn(this, false);
		m_aOutV4Alpha = makeOutV4Alpha(this);
		m_aOutV4AnimationLRBtnF = makeOutV4AnimationLRBtn(this, false);
		m_aOutV4AnimationLRBtnT = makeOutV4AnimationLRBtn(this, true);
		m_aOutV4AnimationLRT = makeOutV4AnimationLR(this, true);
		m_aOutV4AnimationF = makeOutV4Animation(this, false);
		m_aInV4AnimationT = makeInV4Animation(this, true);
		m_aInV4AnimationLRF = makeInV4AnimationLR(this, false);
		m_InV4Alpha = makeInV4Alpha(this);

		{
			m_SurfaceView = new Vr4pSurfaceView(this);
			ViewGroup pMainUI = (ViewGroup) findViewById(R.id.MoviePlayerUI);

			m_vShortPlayerHeadBar = (ViewGroup) findViewById(R.id.ShortPlayerHeadBar);
			m_vPlayerHeadBar = (ViewGroup) findViewById(R.id.PlayerHeadBar);
			m_vPlayerSeekBar = (ViewGroup) findViewById(R.id.PlayerSeekBar);
			m_vMainUILeftBtn = (ViewGroup) findViewById(R.id.MainUILeftButton);
			m_vMainUIRightBtn = (ViewGroup) findViewById(R.id.MainUIRightButton);
			m_vAudioTrackSel = (ViewGroup) findViewById(R.id.AudioTrackSel);
			m_vProjectDeviceSel = (ViewGroup) findViewById(R.id.ProjectDeviceSel);
			m_vSubtitlesTrackSel = (ViewGroup) findViewById(R.id.SubtitlesTrackSel);
			m_vSubtitlesTrackSetting = (ViewGroup) findViewById(R.id.SubtitlesTrackSetting);
			m_vOpenSubtitlesFile = (ViewGroup) findViewById(R.id.OpenSubtitlesFile);
			m_vPlaySpeedSel = (ViewGroup) findViewById(R.id.PlaySpeedSel);
			m_vScreenTypeSel = (ViewGroup) findViewById(R.id.ScreenTypeSel);
			m_vTimeToClose = (ViewGroup) findViewById(R.id.TimeToClose);
			m_vMediaInfo = (ViewGroup) findViewById(R.id.MediaInfo);
			m_vMoreSetting = (ViewGroup) findViewById(R.id.MoreSetting);

			BatteryView pTmpBatteryView = (BatteryView) findViewById(R.id.MyBatteryView);
			if (pTmpBatteryView != null){
				pTmpBatteryView.m_batteryManager = m_batteryManager;
			}

			if (pMainUI != null) {
				// The panels were looked up by id just before, so the fields keep them after they
				// are detached here. They start outside the container until ShowPannelUIView adds
				// them.
				pMainUI.removeViews(0, pMainUI.getChildCount());
			}
			// SurfaceView 放在 DecorView 的最底层
			try {
				ViewGroup vAllPai = (ViewGroup) getWindow().getDecorView();
				// Index 0 of the DecorView puts the video below all other window content. A
				// failure is ignored.
				vAllPai.addView(m_SurfaceView, 0);
			} catch (Exception e) {
			}

			//------------------------------------------------
			m_mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

			//------------------------------------------------
			if (m_MediaPlayer != null ) {
 				m_bPlayingBeforePause = m_MediaPlayer.IsPlayingUI();
			}

			onOutRender.mParentActivity = this;

			// From here the surface view calls onOutRender for GL setup, resizing, per-frame
			// texture updates and drawing.
			m_SurfaceView.RegOutRender( onOutRender);

			// Long press must be enabled for onLongPress to run the speed boost.
			m_GestureDetector = new GestureDetector(this, onGestureListener ); //创建GestureDetector对象
			m_GestureDetector.setIsLongpressEnabled(true);  //启用长按识别
			m_SurfaceView.setOnTouchListener((View v, MotionEvent event) -> {
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_POINTER_DOWN: {
						// The finger list is rebuilt from the event. A POINTER_DOWN event already
						// includes the new pointer.
						m_vAllActionPoint.clear();
						for (int i = 0; i < event.getPointerCount(); ++i) {
							m_vAllActionPoint.add(new PointF(event.getX(i), event.getY(i)));
						}

						// Runs the down-event path: states 2 and 3 return to 1 and a velocity
						// sample is recorded.
						UpdateScrollState(false);
						// -----------计算第一根手指对触摸点速度-----------//
						synchronized (m_vAllActionPoint) {
							try {
									// 只记录 60 ms 超时的打点间隔
									if (m_MoveActionVelocity.size() == 0 || m_MoveActionVelocity.get(m_MoveActionVelocity.size() - 1).lTimestamp + 60 < SystemClock.uptimeMillis()) {
										bsMoveActionVelocity moveActionvelocity = new bsMoveActionVelocity();
										moveActionvelocity.dVelocityX = m_fTouchVelocityX / 1000.0f;
										moveActionvelocity.dVelocityY = m_fTouchVelocityY / 1000.0f;
										moveActionvelocity.lTimestamp = SystemClock.uptimeMillis();
										m_MoveActionVelocity.add( moveActionvelocity);
									}
							}catch (Exception ex){
							}
							// 首个手指落下后速度必定为0
							m_fTouchVelocityX = 0;
							m_fTouchVelocityY = 0;

						}

						// The first finger becomes the reference point and time for the next
						// velocity sample.
						if (m_vAllActionPoint.size() > 0) {
							m_LastTouchPoint.x = m_vAllActionPoint.get(0).x;
							m_LastTouchPoint.y = m_vAllActionPoint.get(0).y;
							m_lLastTouchTime = event.getEventTime();
						}
						break;
					}
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_POINTER_UP: {
						// An up event still lists the lifting pointer, so removing the entry at
						// getActionIndex leaves only the fingers that stay. A single-finger up
						// leaves the list empty.
						m_vAllActionPoint.clear();
						for (int i = 0; i < event.getPointerCount(); ++i) {
							m_vAllActionPoint.add(new PointF(event.getX(i), event.getY(i)));
						}

						// The list index matches the event's pointer index because it was filled
						// in pointer order just above.
						int iActionIndex = event.getActionIndex();
						if( iActionIndex >= 0 &&  iActionIndex < m_vAllActionPoint.size() ){	// 抬起了其中一个点。那么 m_vAllActionPoint 会有n-1 个点
							// 直接将那么一个点删除
							m_vAllActionPoint.remove(iActionIndex);
						}

						// Runs the finger-up path, which may start the fling state for a
						// short-video switch.
						UpdateScrollState(true);
						if (m_vAllActionPoint.size() > 0) {
							m_LastTouchPoint.x = m_vAllActionPoint.get(0).x;
							m_LastTouchPoint.y = m_vAllActionPoint.get(0).y;
							m_lLastTouchTime = event.getEventTime();
						} else {
							// With no fingers left, the gesture is committed or speed boost is
							// ended.
							onMyGestureOnUp.OnUp();
						}
						break;
					}
					case MotionEvent.ACTION_MOVE: {
						synchronized (m_vAllActionPoint) {
							// A new sample is taken only when at least 4 ms have passed since the
							// last one, so the divisor is never below 4: 20 px in 8 ms gives 2.5
							// px/ms.
							if (m_vAllActionPoint.size() > 0 && m_lLastTouchTime + 4 <= event.getEventTime()) {
 									long lTimeInterval = event.getEventTime() - m_lLastTouchTime;
									bsMoveActionVelocity moveActionvelocity = new bsMoveActionVelocity();
									final float x1 = event.getX(0);
									final float y1 = event.getY(0);
									// 移动距离 / 时间 计算速度
									moveActionvelocity.dVelocityX = (x1 - m_LastTouchPoint.x) / (double) lTimeInterval;
									moveActionvelocity.dVelocityY = (y1 - m_LastTouchPoint.y) / (double) lTimeInterval;
									moveActionvelocity.lTimestamp = event.getEventTime();
									m_MoveActionVelocity.add(moveActionvelocity);
								m_LastTouchPoint.x = x1;
								m_LastTouchPoint.y = y1;
								m_lLastTouchTime = event.getEventTime();
								// 只保留20个打点，否则20个打点以前的速度对现在来说没意义
								if (m_MoveActionVelocity.size() > 20)
									m_MoveActionVelocity.remove(0);
							}
						}
						break;
					}
				}

				// Every event, including those sampled above, still goes to the GestureDetector
				// that drives the tap, double-tap, long-press and scroll callbacks.
				return m_GestureDetector.onTouchEvent(event);	// 判断事件event
			});
			// A 16-bit float window format is used from API 26 and 8-bit RGBA before that.
			// onResume sets it again.
			if (Build.VERSION.SDK_INT >= 26) {
				getWindow().setFormat(PixelFormat.RGBA_F16);
			} else {
				getWindow().setFormat(PixelFormat.RGBA_8888);
			}

		//-------------------------------------------------------------------------
			UpdateBangScreen();
			//---
			m_fScaleResolution = (float) Math.min(JNIWrapper.GetMyMetrics(this).widthPixels, JNIWrapper.GetMyMetrics(this).heightPixels) / 1080.0f;

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
//----------------------------------------------------------------
			HideNavigation();
			// Startup mirrors onResume: hide system bars, apply brightness and volume, detach all
			// panels and arm the fade timer.
			m_bPlayerUIVisible = false;
			//-------------------初始状态直接隐藏
			//---------

			UpdateBright(false);
			UpdateVolume(this,true);
			RemoveAllUIView();
			// -------------------------------
			m_lLastFadeOutUITime = System.nanoTime();
			//----------------------
			Vr4pMobileTVLib.UpdateLayerType(m_SurfaceView, false);
			//-------------------

			if ( m_MainHandle != null ){
				// The fade check runs first after 1.2 s. The touch tips are queued after 0.6 s,
				// once the window has settled.
				m_MainHandle.postDelayed(m_PlayerUIFadeRunnable, 1200);
			}
			if ( m_MainHandle != null ) {
				m_MainHandle.postDelayed( this::AddTouchWarning, 600);
			}
		}
	}


	void UpdateZOrderChange(){
		try {
			boolean bInMultiWindowMode = false;
			// Multi-window is detected by looking for fixed substrings in the Configuration's
			// toString text. Outside those modes the method returns without posting anything.
			String strConfig = getResources().getConfiguration().toString().toLowerCase();
			if( strConfig.contains("mwindowingmode=100") || strConfig.contains("mwindowingmode=freeform") || strConfig.contains("multiwindow") || strConfig.contains("magic-windows") ){
				bInMultiWindowMode = true;
			}

			if( m_MainHandle == null || !bInMultiWindowMode ){
				return ;
			}

			m_MainHandle.post( ()->{
				try {
					ViewGroup vAllPai = (ViewGroup)getWindow().getDecorView();
					if (vAllPai == null || m_SurfaceView == null ){
						return;
					}
					// 多窗口/自由窗口模式下，把 SurfaceView 重新放回最底层
					if ( vAllPai.getChildCount() > 0 && vAllPai.getChildAt(0) == m_SurfaceView ){
						return;
					}

					// The view is removed before it is added again, because addView throws for a
					// view that still has a parent.
					vAllPai.removeView(m_SurfaceView);
					vAllPai.addView(m_SurfaceView, 0);
				} catch (Exception e) {
				}
			});
		}catch (Exception ex){
		}
	}
	//-----------

	// 每天最多提示一次触摸操作说明，总次数有上限
	void AddTouchWarning(){
		try {
			SharedPreferences config = getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
			if (config == null)
				return;
			// Whole days since the epoch in UTC. Storing the day number lets tips appear at most
			// once per calendar day.
			long lCurDay = System.currentTimeMillis() / (1000L * 3600L * 24L);
			// Short mode shows its two tips on up to 3 days. Normal mode needs IsNewPlayer(1) and
			// allows 3 days or 1 day depending on IsNewPlayer(0).
			if (IsShortPlayer()) {
				long lSvaeIndex = config.getLong("ShortVideoTouchWarningIndex0", 0L);
				long lSvaeCount = config.getLong("ShortVideoTouchWarningCount0", 0L);
				if ((lCurDay != lSvaeIndex) && lSvaeCount < 3) {
					AddWarningInfo(getResources().getString(R.string.string_videotouch_warning_info1), 8000);
					AddWarningInfo(getResources().getString(R.string.string_videotouch_warning_info1s), 8000);
					SharedPreferences.Editor editor = config.edit();
					editor.putLong("ShortVideoTouchWarningIndex0", lCurDay);
					long lRecordCount = lSvaeCount + 1L;
					editor.putLong("ShortVideoTouchWarningCount0", lRecordCount);
					editor.apply();
				}
			}else {
				long lSvaeIndex = config.getLong("VideoTouchWarningIndex0", 0L);
				long lSvaeCount = config.getLong("VideoTouchWarningCount0", 0L);
				// The count for each mode is kept under its own preference keys, so the short and
				// normal limits are tracked apart.
				long lMaxSvaeCount = MyTest4XVIP.IsNewPlayer(0)?3:1;
				if ( !MyTest4XVIP.IsNewPlayer(1) ){
					return;
				}
				if ((lCurDay != lSvaeIndex) && lSvaeCount < lMaxSvaeCount) {
					AddWarningInfo(getResources().getString(R.string.string_videotouch_warning_info0), 8000);
					AddWarningInfo(getResources().getString(R.string.string_videotouch_warning_info0s), 8000);
					SharedPreferences.Editor editor = config.edit();
					editor.putLong("VideoTouchWarningIndex0", lCurDay);
					long lRecordCount = lSvaeCount + 1L;
					editor.putLong("VideoTouchWarningCount0", lRecordCount);
					editor.apply();
				}
			}
		}catch (Exception ex){
		}
	}

	//------------------------------
	public static boolean fileIsExists(String strFile) {  
		// Returns false when the path does not exist or when creating or checking the File throws.
		try {  
			File f = new File(strFile);  
			if (!f.exists()) {
				return false;  
			}

		} catch (Exception e) {  
			return false;
		}
		return true;  
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the user returns from the overlay permission screen with permission granted,
		// playback resumes, unless a VIP prompt is pending, and the floating window opens on the
		// same player.
		if (requestCode == V4Permission.REQUEST_ALERT_WINDOW) {
			if (Build.VERSION.SDK_INT >= 23) {
				if (Settings.canDrawOverlays(this)) {
					final Vr4pMediaPlayer vVr4pMediaPlayer = m_MediaPlayer;
					if (vVr4pMediaPlayer == null)
						return;
					if (vVr4pMediaPlayer.IsPlayingUI() == false && m_bWaitingForVIP == false)
						vVr4pMediaPlayer.start(); // restart playing
					v4VideoFloatWindow.showFloatingWindowView(this, vVr4pMediaPlayer);
				}
			}
		}
	}

	public void InitMediaData(Intent intent) {
		InitMediaData(intent, null);
	}

	public void InitMediaData(Intent intent, final Runnable aAfterInitRunnable) {
		final long lOutLaunch;
		// Cleared first, so an intent without extras leaves an empty file name and
		// RefreshMediaDataPa skips the per-file setup.
		m_strThisMovFile = "";
		Bundle bd = intent.getExtras();
		if (bd != null) {
			// default need first check bundle data
			m_strThisMovFile = bd.getString("vr4pFileName");
			lOutLaunch = bd.getLong("OutLaunchPLaying");
		} else {
			lOutLaunch = 0;
		}
		// The existing player is reused. A new one is built only when none exists, using the CPU
		// type found in onCreate.
		if (m_MediaPlayer == null)
			m_MediaPlayer = new Vr4pMediaPlayer(m_iCPUType);
		// Errors from the player are shown twice: as a toast posted to the main thread and as an
		// overlay warning kept for 5 s.
		m_MediaPlayer.SetErrorReport((int aStrID)->{
			if (m_MainHandle!=null) {
				m_MainHandle.post(() -> {
					JNIWrapper.jmakeText(V4PlayerActivity.this, getResources().getString(aStrID),Toast.LENGTH_SHORT).show();
				});
			}
			AddWarningInfo(getResources().getString(aStrID), 5 * 1000);
		});
		Application a = getApplication();
		if (a instanceof V4Application) {
			V4Application v4Application = (V4Application) a;
			v4Application.m_MediaPlayer = m_MediaPlayer;
			v4Application.m_strThisMovFile = m_strThisMovFile;
		}
		final Vr4pMediaPlayer vMediaPlayer = m_MediaPlayer;
		// SetDataSourceURL runs off the main thread. RefreshMediaDataPa and the optional callback
		// then run on the main Handler, in that order.
		Thread vInitThread = new Thread(()-> {
			vMediaPlayer.SetDataSourceURL(V4PlayerActivity.this, m_strThisMovFile); // do it first
			if (m_MainHandle!=null) {
				m_MainHandle.post(()->{
					RefreshMediaDataPa(lOutLaunch);
					if (aAfterInitRunnable!=null)
						aAfterInitRunnable.run();
				});
			}
		});
		vInitThread.start();
	}

	protected void RefreshMediaData() {
		// Same as InitMediaData but reopens m_strThisMovFile without reading an intent. It passes
		// 0, so the out-launch flag stays as it was. onResume posts it after a pending VIP prompt.
		if (m_MediaPlayer == null)
			m_MediaPlayer = new Vr4pMediaPlayer(m_iCPUType);
		m_MediaPlayer.SetErrorReport((int aStrID)->{
			if (m_MainHandle!=null) {
				m_MainHandle.post(() -> {
					JNIWrapper.jmakeText(V4PlayerActivity.this, getResources().getString(aStrID), Toast.LENGTH_SHORT).show();
				});
			}
			AddWarningInfo(getResources().getString(aStrID), 5 * 1000);
		});
		Application a = getApplication();
		if (a instanceof V4Application) {
			V4Application v4Application = (V4Application) a;
			v4Application.m_MediaPlayer = m_MediaPlayer;
			v4Application.m_strThisMovFile = m_strThisMovFile;
		}
		final Vr4pMediaPlayer vMediaPlayer = m_MediaPlayer;
		Thread vInitThread = new Thread(()-> {
			vMediaPlayer.SetDataSourceURL(V4PlayerActivity.this, m_strThisMovFile); // do it first
			if (m_MainHandle!=null) {
				m_MainHandle.post(()->{
					RefreshMediaDataPa(0);
				});
			}
		});
		vInitThread.start();
	}

	protected void RefreshMediaDataPa(long alOutLaunch) {
		// A player missing here is taken from the application. With none there either, nothing is
		// done.
		if (m_MediaPlayer == null) {
			Application a = getApplication();
			if (a instanceof V4Application) {
				V4Application v4Application = (V4Application) a;
				m_MediaPlayer = v4Application.m_MediaPlayer;
				m_strThisMovFile = v4Application.m_strThisMovFile;
			}
		}
		if (m_MediaPlayer == null)
			return;
		// From here on, player errors produce only the overlay warning, without a toast.
		m_MediaPlayer.SetErrorReport((int aStrID)-> {
			AddWarningInfo(getResources().getString(aStrID), 5 * 1000);
		});
		if (m_strThisMovFile != null && m_strThisMovFile.equals("") == false) {
			{
				mysubtitleListener.ClearSubtitleData();
				// Over 30 GiB without VIP pauses playback, shows the dialog and sets the waiting
				// flag. onResume later reloads through RefreshMediaData and checks again.
				if (MediaFileLib.GetMediaFileSize2(MediaFileLib.GetMediaIdx(m_strThisMovFile)) > 30L * 1024L * 1024L * 1024L &&
						MyTest4XVIP.CheckIsVIP() == false) {  // 30G
					m_MediaPlayer.pause();

					if (m_MainHandle != null) {
						m_MainHandle.post(() -> {
							JNIWrapper.ShowNeedVIPDialog(V4PlayerActivity.this);
						});
					}
					m_bWaitingForVIP = true;
				} else {
					// A file allowed after an earlier VIP wait starts playing if it is not
					// already, and the flag is cleared.
					if (m_bWaitingForVIP && m_MediaPlayer.IsPlayingUI() == false) {
						m_MediaPlayer.start();
					}
					m_bWaitingForVIP = false;
				}

			}

			m_MediaPlayer.setSubtitleChangeListener(mysubtitleListener);
			// A new file starts unless a VIP prompt blocks it, and any A-B repeat range from the
			// previous file is dropped.
			if (false == m_MediaPlayer.IsPlayingUI() && m_bWaitingForVIP == false)
				m_MediaPlayer.start(); // need restart
			 m_lShowABRepeat_A_Time = -1; // when open new, then close show
			 m_lShowABRepeat_B_Time = -1;
			 m_bPlayingBeforePause = true;
		}
		Application a = getApplication();
		if (a instanceof V4Application) {
			V4Application v4Application = (V4Application)a;
			v4Application.m_MediaPlayer = m_MediaPlayer;
			v4Application.m_strThisMovFile = m_strThisMovFile;
			// OutLaunchPLaying 1 sets the application flag, 2 clears it, and 0 or a missing extra
			// leaves it unchanged.
			if (alOutLaunch == 1)
				v4Application.m_bOutLaunchPLaying = true;
			else if (alOutLaunch == 2)  // =2 need set false
				v4Application.m_bOutLaunchPLaying = false;
		}

		// when jump to a video, then pause it
		if (m_MediaPlayer != null && m_MediaPlayer.IsOnlyPlayAudio() == false && m_bIsPauseState) {
			// A load that finishes while the activity is paused keeps video paused but records
			// whether it was playing, so onResume can restart it. Audio-only playback keeps
			// running.
			m_bPlayingBeforePause = m_MediaPlayer.IsPlayingUI();
			m_MediaPlayer.pause(); // also do not enter play status
		}
		// Set false after the first completed load of a file.
		m_bNeedTestShortVideo = false;
	}

	protected void RemoveAllUIView() {
		ViewGroup vMainUI = (ViewGroup)findViewById(R.id.MoviePlayerUI);
		// Views are detached, not hidden, so ContainUIView reports them absent until they are
		// added again.
		if (vMainUI!=null && vMainUI.getChildCount()>0) {
			vMainUI.removeViews(0, vMainUI.getChildCount());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Application a = getApplication();
		if (a instanceof V4Application) {
			V4Application v4Application = (V4Application) a;
			// The application's player and file are taken first, because the player may have
			// changed while this activity was in the background.
			m_MediaPlayer = v4Application.m_MediaPlayer;
			m_strThisMovFile = v4Application.m_strThisMovFile;
		}

		setIntent(intent);
		// setIntent runs before this, so later getIntent calls return the new intent.
		InitMediaData(intent);
	}

	public static Animation makeInV4Animation(final Context context, boolean bUp) {
		Animation animation;

		// Each factory loads one animation resource, uses a decelerate curve for entering or an
		// accelerate curve for leaving, and stamps the start time. Callers stamp it again before
		// each use.
		if (bUp) {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_bottom);
		} else {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_up);
		}
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	public static Animation makeOutV4Animation(final Context context, boolean bUp) {
		Animation animation;
		if (bUp) {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_up);
		} else {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_bottom);
		}
		animation.setInterpolator(new AccelerateInterpolator());

		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	/**
	 * bUp true slides in from the bottom, false from the top. These are the button-sized variants
	 * used for the head and seek bars.
	 */
	public static Animation makeInV4AnimationBtn(final Context context, boolean bUp) {
		Animation animation;

		if (bUp) {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_bottom_btn);
		} else {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_up_btn);
		}
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	public static Animation makeOutV4AnimationBtn(final Context context, boolean bUp) {
		Animation animation;
		if (bUp) {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_up_btn);
		} else {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_bottom_btn);
		}
		animation.setInterpolator(new AccelerateInterpolator());

		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	/**
	 * bLeft true slides in from the left. Used for the left and right button columns.
	 */
	public static Animation makeInV4AnimationLRBtn(final Context context, boolean bLeft) {
		Animation animation;

		if (bLeft) {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_left_btn);
		} else {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_right_btn);
		}
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	/**
	 * bRight true slides out to the right.
	 */
	public static Animation makeOutV4AnimationLRBtn(final Context context, boolean bRight) {
		Animation animation;
		if (bRight) {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_right_btn);
		} else {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_left_btn);
		}
		animation.setInterpolator(new AccelerateInterpolator());

		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	public static Animation makeInV4AnimationLR(final Context context, boolean bLeft) {
		Animation animation;

		if (bLeft) {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_left);
		} else {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_right);
		}
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	public static Animation makeOutV4AnimationLR(final Context context, boolean bRight) {
		Animation animation;
		if (bRight) {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_right);
		} else {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_left);
		}
		animation.setInterpolator(new AccelerateInterpolator());

		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	/**
	 * Alpha fade-in, used when the lock button column appears in locked mode.
	 */
	public static Animation makeInV4Alpha(final Context context) {
		Animation animation;
		animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_alpha);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	public static Animation makeOutV4Alpha(final Context context) {
		Animation animation;
		animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_out_alpha);
		animation.setInterpolator(new AccelerateInterpolator());

		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	protected boolean ContainUIView(ViewGroup aViewRoot, View aCheckView) {
		// Only direct children of aViewRoot are checked, so a view nested deeper reports false. A
		// null root or null view also gives false.
		if (aViewRoot==null)
			return false;
		if (aCheckView==null)
			return false;
		for (int vI=0; vI<aViewRoot.getChildCount(); vI++) {
			if (aViewRoot.getChildAt(vI) == aCheckView) {
				return true;
			}
		}
		return false;
	}

	protected void UpdatePlayerHeadBar() {
		DisplayMetrics vMetrics = JNIWrapper.GetMyMetrics(this);
		float f = vMetrics.density; //屏幕密度（像素比例：0.75/1.0/1.5/2.0）

		// On API 28 and later, with cutout drawing on and orientation not landscape (value 2), the
		// cutout spacer is shown and the bar is 72 dp tall. Otherwise the spacer is hidden and the
		// bar is 40 dp. At density 2.75 that is 198 or 110 px.
		if (m_vPlayerHeadBar != null) {
			// show cutout
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
					&& m_bBangScreenShow && getResources().getConfiguration().orientation != 2) {
				View vCutoutSpace = m_vPlayerHeadBar.findViewById(R.id.PlayerHeadBarTop);
				if (vCutoutSpace != null) {
					vCutoutSpace.setVisibility(View.VISIBLE);
				}
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) m_vPlayerHeadBar.getLayoutParams();
				if (lp != null) {
					lp.height = (int)(72 * f);
				}
			} else {
				// not show cutout
				View vCutoutSpace = m_vPlayerHeadBar.findViewById(R.id.PlayerHeadBarTop);
				if (vCutoutSpace != null) {
					vCutoutSpace.setVisibility(View.GONE);
				}
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) m_vPlayerHeadBar.getLayoutParams();
				if (lp != null) {
					lp.height = (int)(40 * f);
				}
			}
		}

		// The short-video head bar follows the same rule with its own spacer id.
		if (m_vShortPlayerHeadBar!=null) {
			// show cutout
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
					&& m_bBangScreenShow && getResources().getConfiguration().orientation != 2) {
				View vCutoutSpace = m_vShortPlayerHeadBar.findViewById(R.id.PlayerHeadBarTop2);
				if (vCutoutSpace != null) {
					vCutoutSpace.setVisibility(View.VISIBLE);
				}
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) m_vShortPlayerHeadBar.getLayoutParams();
				if (lp != null) {
					lp.height = (int)(72 * f);
				}
			} else {
				// not show cutout
				View vCutoutSpace = m_vShortPlayerHeadBar.findViewById(R.id.PlayerHeadBarTop2);
				if (vCutoutSpace != null) {
					vCutoutSpace.setVisibility(View.GONE);
				}
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) m_vShortPlayerHeadBar.getLayoutParams();
				if (lp != null) {
					lp.height = (int)(40 * f);
				}
			}
		}
	}

	protected boolean IsShortPlayer() {
		// True only when the player decodes with FFmpeg, MediaFileLib marks the file as short
		// video and the short-video play mode setting is on.
		if (m_MediaPlayer!=null && m_MediaPlayer.IsVideoFFmpegDecode()) {
			if (MediaFileLib.IsShortVideo(MediaFileLib.GetMediaIdx(m_strThisMovFile))) {
				return V4SettingActivity.m_bShortVideo_PlayModel;
			}
		}
		return false;
	}

	protected String GetPreNextShortPlayMedia(boolean abNext) {
		String vRetPlayItem = m_strThisMovFile;
		String vPlayItem = m_strThisMovFile;
		// Walks the non-looping list in the given direction, skipping non-short files until it
		// finds a short one. It returns "" at the end of the list.
		do {
			vRetPlayItem = MediaFileLib.GetPreNextPlayMediaNoLoopSS(vPlayItem, abNext);
			if (vRetPlayItem.equals("")) {
				return "";
			}
			vPlayItem = vRetPlayItem;
		} while ( MediaFileLib.IsShortVideo(MediaFileLib.GetMediaIdx(vPlayItem))==false );

		return vRetPlayItem;
	}
	
	
	protected void ShowPannelUIView()
	{
		// While locked, the short-video layout is not used even for a short file.
		boolean bShortPlayer = !m_bUILockState ? IsShortPlayer() : false;
        try
        {
	        ViewGroup parentUI = (ViewGroup)findViewById(R.id.MoviePlayerUI);
			// Locked mode shows the left column with only the lock button, using the closed-lock
			// icon, and shows the head and seek bars only when m_bLockShowMoreInfo is set.
			if( m_bUILockState )
			{
				// 左侧按钮
				if( parentUI != null )
				{
					if( m_vMainUILeftBtn != null && !ContainUIView(parentUI, m_vMainUILeftBtn) )
						parentUI.addView(m_vMainUILeftBtn);
					
					if( m_bLockShowMoreInfo )
					{
						UpdatePlayerHeadBar();
						if( m_vPlayerHeadBar != null && !ContainUIView(parentUI, m_vPlayerHeadBar) )
							parentUI.addView(m_vPlayerHeadBar);
						
						if( m_vPlayerSeekBar != null && !ContainUIView(parentUI, m_vPlayerSeekBar) )
							parentUI.addView(m_vPlayerSeekBar);
					}
					
					if( m_vMainUILeftBtn != null )
					{
						ImageButton rewindBtn = (ImageButton) m_vMainUILeftBtn.findViewById(R.id.RewindButton);
						ImageButton lockBtn = (ImageButton) m_vMainUILeftBtn.findViewById(R.id.LockButton);
						ImageButton prevScreenBtn = (ImageButton) m_vMainUILeftBtn.findViewById(R.id.PreviousMediaButton);
		
						if( rewindBtn !=  null )
							rewindBtn.setVisibility(View.GONE);
						if( prevScreenBtn != null )
							prevScreenBtn.setVisibility(View.GONE);
						if( lockBtn != null )
						{				
							lockBtn.setImageResource(R.drawable.icon_lock);
							lockBtn.setVisibility(View.VISIBLE);
						}
						
						m_vMainUILeftBtn.setVisibility(View.VISIBLE);
				    	m_InV4Alpha.setStartTime(AnimationUtils.currentAnimationTimeMillis());
						m_vMainUILeftBtn.setAnimation(m_InV4Alpha);
						V4PlayerViewOp.InitMainUILeft(m_vMainUILeftBtn, V4PlayerActivity.this, m_MediaPlayer);
					}
					
					if( m_bLockShowMoreInfo )
					{
						if( m_vPlayerHeadBar != null )
						{
					    	m_InV4AnimationBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
							m_vPlayerHeadBar.setVisibility(View.VISIBLE);
							m_vPlayerHeadBar.setAnimation(m_InV4AnimationBtnF);
							V4PlayerViewOp.InitPlayerHeadBar(m_vPlayerHeadBar, V4PlayerActivity.this, m_MediaPlayer);
						}
						
						if( m_vPlayerSeekBar != null )
						{
					    	m_InV4AnimationBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
							m_vPlayerSeekBar.setVisibility(View.VISIBLE);
							m_vPlayerSeekBar.setAnimation(m_InV4AnimationBtnT);
							
							ImageButton playstopBtn = (ImageButton) findViewById(R.id.PlayStopButton);						
							if( playstopBtn != null )
							{
								if( m_MediaPlayer != null && m_MediaPlayer.IsPlayingUI() )
									playstopBtn.setImageResource(R.drawable.icon_stopping);
								else
									playstopBtn.setImageResource(R.drawable.icon_playing);
							}
							
							V4PlayerViewOp.InitPlayerSeekBar(m_vPlayerSeekBar, V4PlayerActivity.this, m_MediaPlayer);
							// The seek-bar refresh loop starts 200 ms after the bar appears and
							// then repeats every 500 ms while the bar stays visible.
							m_MainHandle.postDelayed(m_DelayUpdateTime, 200);
						}
					}
				}
				m_lLastFadeOutUITime = 0;
				m_bPlayerUIVisible = true;
			}
			else
			{
				if( parentUI != null )
				{
					// Normal mode adds whichever head bar fits the mode, plus the seek bar and
					// both button columns, adding each only if it is not already attached.
					UpdatePlayerHeadBar();
					
					if( bShortPlayer )
					{
						if( m_vShortPlayerHeadBar != null && !ContainUIView(parentUI, m_vShortPlayerHeadBar) )
							parentUI.addView(m_vShortPlayerHeadBar);
					}
					else
					{
						if( m_vPlayerHeadBar != null && !ContainUIView(parentUI, m_vPlayerHeadBar) )
							parentUI.addView(m_vPlayerHeadBar);
					}
					
					if( m_vPlayerSeekBar != null && !ContainUIView(parentUI, m_vPlayerSeekBar) )
						parentUI.addView(m_vPlayerSeekBar);

					if( m_vMainUILeftBtn != null && !ContainUIView(parentUI, m_vMainUILeftBtn) )
						parentUI.addView(m_vMainUILeftBtn);
					
					if( m_vMainUILeftBtn != null )
					{
						ImageButton rewindBtn = (ImageButton) m_vMainUILeftBtn.findViewById(R.id.RewindButton);
						ImageButton lockBtn = (ImageButton) m_vMainUILeftBtn.findViewById(R.id.LockButton);
						ImageButton prevScreenBtn = (ImageButton) m_vMainUILeftBtn.findViewById(R.id.PreviousMediaButton);
		
						if( rewindBtn != null )
						{
							if( !m_bShowSeekButton )
								rewindBtn.setVisibility(View.GONE);
							else
								rewindBtn.setVisibility(View.VISIBLE);
						}
						if( prevScreenBtn != null )
						{
							// Short mode hides the previous and next buttons, because vertical
							// swipes switch clips there. Hiding seek buttons hides them too.
							if( bShortPlayer || !m_bShowSeekButton )
								prevScreenBtn.setVisibility(View.GONE);
							else
								prevScreenBtn.setVisibility(View.VISIBLE);
						}
						if( lockBtn != null )
						{				
							lockBtn.setImageResource(R.drawable.icon_unlock);
							lockBtn.setVisibility(View.VISIBLE);
						}
					}
					
					if( m_vMainUIRightBtn != null && !ContainUIView(parentUI, m_vMainUIRightBtn) )
						parentUI.addView(m_vMainUIRightBtn);
					
					if( m_vMainUIRightBtn != null )
					{
						ImageButton forwardBtn = (ImageButton) m_vMainUIRightBtn.findViewById(R.id.FastForwardButton);
						ImageButton rotateBtn = (ImageButton) m_vMainUIRightBtn.findViewById(R.id.OrientationButton);
						ImageButton nextScreenBtn = (ImageButton) m_vMainUIRightBtn.findViewById(R.id.NextMediaButton);
		
						if( forwardBtn != null )
						{
							if( !m_bShowSeekButton )
								forwardBtn.setVisibility(View.GONE);
							else
								forwardBtn.setVisibility(View.VISIBLE);
						}
						if( nextScreenBtn != null )
						{
							if( bShortPlayer || !m_bShowSeekButton )
								nextScreenBtn.setVisibility(View.GONE);
							else
								nextScreenBtn.setVisibility(View.VISIBLE);
						}
						if( rotateBtn != null )
						{
							rotateBtn.setVisibility(View.VISIBLE);
						}		
					}
				}
				
				if( bShortPlayer )
				{
					if( m_vShortPlayerHeadBar != null )
					{
				    	m_InV4AnimationBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
						m_vShortPlayerHeadBar.setVisibility(View.VISIBLE);
						m_vShortPlayerHeadBar.setAnimation(m_InV4AnimationBtnF);
						V4PlayerViewOp.InitShortPlayerHeadBar(m_vShortPlayerHeadBar, V4PlayerActivity.this, m_MediaPlayer);
					}
				}
				else
				{
					if( m_vPlayerHeadBar != null )
					{
				    	m_InV4AnimationBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
						m_vPlayerHeadBar.setVisibility(View.VISIBLE);
						m_vPlayerHeadBar.setAnimation(m_InV4AnimationBtnF);
						V4PlayerViewOp.InitPlayerHeadBar(m_vPlayerHeadBar, V4PlayerActivity.this, m_MediaPlayer);
					}
				}
				
				if( m_vPlayerSeekBar != null )
				{
			    	m_InV4AnimationBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
					m_vPlayerSeekBar.setVisibility(View.VISIBLE);
					m_vPlayerSeekBar.setAnimation(m_InV4AnimationBtnT);
					
					ImageButton playstopBtn = (ImageButton) findViewById(R.id.PlayStopButton);						
					if( playstopBtn != null )
					{
						if( m_MediaPlayer != null && m_MediaPlayer.IsPlayingUI() )
							playstopBtn.setImageResource(R.drawable.icon_stopping);
						else
							playstopBtn.setImageResource(R.drawable.icon_playing);
					}
					
					V4PlayerViewOp.InitPlayerSeekBar(m_vPlayerSeekBar, V4PlayerActivity.this, m_MediaPlayer);
					m_MainHandle.postDelayed(m_DelayUpdateTime, 200);
				}
				
				if( m_vMainUILeftBtn != null )
				{
			    	m_InV4AnimationLRBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
					m_vMainUILeftBtn.setVisibility(View.VISIBLE);
					m_vMainUILeftBtn.setAnimation(m_InV4AnimationLRBtnT);
					V4PlayerViewOp.InitMainUILeft(m_vMainUILeftBtn, V4PlayerActivity.this, m_MediaPlayer);
				}
				
				if( m_vMainUIRightBtn != null )
				{
			    	m_InV4AnimationLRBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
					m_vMainUIRightBtn.setVisibility(View.VISIBLE);
					m_vMainUIRightBtn.setAnimation(m_InV4AnimationLRBtnF);
					V4PlayerViewOp.InitMainUIRight(m_vMainUIRightBtn, V4PlayerActivity.this, m_MediaPlayer);
				}
				// 0 cancels any pending fade-out, so MyPlayerUIFadeRunnable stops at its next
				// check.
				m_lLastFadeOutUITime = 0;
				m_bPlayerUIVisible = true;
			}
			
			if( m_MainHandle != null )
			{
				// The timeout is first checked after 2 s and then every second, so a panel closes
				// 5 to 6 s after the last TouchPannelUI call, or 8 to 9 s with A-B repeat.
				m_lLastPannelUIShowTime = System.nanoTime();
				m_MainHandle.postDelayed(m_PlayerSeekUIShowRunnable, 2000);
			}
        }
        catch(Exception e)
        {}
	}


    protected void CloseAllUIView() {
        // Visible panels get an out animation and are set GONE but stay attached. The fade
        // runnable posted at the end removes them once 0.6 s have passed.
        ViewGroup MoviePlayerUI = findViewById(R.id.MoviePlayerUI);
        if (MoviePlayerUI != null) {
            if (m_vPlayerHeadBar != null && ContainUIView(MoviePlayerUI, m_vPlayerHeadBar)) {
                if (m_vPlayerHeadBar.getVisibility() == View.VISIBLE) {
                    m_aOutV4AnimationBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    m_vPlayerHeadBar.setVisibility(View.GONE);
                    m_vPlayerHeadBar.setAnimation(m_aOutV4AnimationBtnT);
                }
            }
            if (m_vShortPlayerHeadBar != null && ContainUIView(MoviePlayerUI, m_vShortPlayerHeadBar)) {
                if (m_vShortPlayerHeadBar.getVisibility() == View.VISIBLE) {
                    m_aOutV4AnimationBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    m_vShortPlayerHeadBar.setVisibility(View.GONE);
                    m_vShortPlayerHeadBar.setAnimation(m_aOutV4AnimationBtnT);
                }
            }
            if (m_vPlayerSeekBar != null && ContainUIView(MoviePlayerUI, m_vPlayerSeekBar)) {
                if (m_vPlayerSeekBar.getVisibility() == View.VISIBLE) {
                    m_aOutV4AnimationBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    m_vPlayerSeekBar.setVisibility(View.GONE);
                    m_vPlayerSeekBar.setAnimation(m_aOutV4AnimationBtnF);
                }
            }
            if (m_vMainUILeftBtn != null && ContainUIView(MoviePlayerUI, m_vMainUILeftBtn)) {
                if (m_vMainUILeftBtn.getVisibility() == View.VISIBLE) {
                    m_aOutV4Alpha.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    m_aOutV4AnimationLRBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    m_vMainUILeftBtn.setVisibility(View.GONE);
                    // In locked mode the left column entered with a fade, so it leaves with a fade
                    // instead of a slide.
                    if(m_bUILockState){
                        m_vMainUILeftBtn.setAnimation(m_aOutV4Alpha);
                    }
                    else{
                        m_vMainUILeftBtn.setAnimation(m_aOutV4AnimationLRBtnF);
                    }

                }
            }
            if (m_vMainUIRightBtn != null && ContainUIView(MoviePlayerUI, m_vMainUIRightBtn)) {
                if (m_vMainUIRightBtn.getVisibility() == View.VISIBLE) {
                    m_aOutV4AnimationLRBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    m_vMainUIRightBtn.setVisibility(View.GONE);
                    m_vMainUIRightBtn.setAnimation(m_aOutV4AnimationLRBtnT);
                }
            }
            // Side views slide out to the right in landscape and downward in portrait, mirroring
            // how ShowMyView brings them in.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                m_aOutV4AnimationLRT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                if (m_vAudioTrackSel != null && ContainUIView(MoviePlayerUI, m_vAudioTrackSel)) {
                    if (m_vAudioTrackSel.getVisibility() == View.VISIBLE) {
                        m_vAudioTrackSel.setVisibility(View.GONE);
                        m_vAudioTrackSel.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vProjectDeviceSel != null && ContainUIView(MoviePlayerUI, m_vProjectDeviceSel)) {
                    if (m_vProjectDeviceSel.getVisibility() == View.VISIBLE) {
                        m_vProjectDeviceSel.setVisibility(View.GONE);
                        m_vProjectDeviceSel.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vSubtitlesTrackSel != null && ContainUIView(MoviePlayerUI, m_vSubtitlesTrackSel)) {
                    if (m_vSubtitlesTrackSel.getVisibility() == View.VISIBLE) {
                        m_vSubtitlesTrackSel.setVisibility(View.GONE);
                        m_vSubtitlesTrackSel.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vSubtitlesTrackSetting != null && ContainUIView(MoviePlayerUI, m_vSubtitlesTrackSetting)) {
                    if (m_vSubtitlesTrackSetting.getVisibility() == View.VISIBLE) {
                        m_vSubtitlesTrackSetting.setVisibility(View.GONE);
                        m_vSubtitlesTrackSetting.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vOpenSubtitlesFile != null && ContainUIView(MoviePlayerUI, m_vOpenSubtitlesFile)) {
                    if (m_vOpenSubtitlesFile.getVisibility() == View.VISIBLE) {
                        m_vOpenSubtitlesFile.setVisibility(View.GONE);
                        m_vOpenSubtitlesFile.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vPlaySpeedSel != null && ContainUIView(MoviePlayerUI, m_vPlaySpeedSel)) {
                    if (m_vPlaySpeedSel.getVisibility() == View.VISIBLE) {
                        m_vPlaySpeedSel.setVisibility(View.GONE);
                        m_vPlaySpeedSel.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vScreenTypeSel != null && ContainUIView(MoviePlayerUI, m_vScreenTypeSel)) {
                    if (m_vScreenTypeSel.getVisibility() == View.VISIBLE) {
                        m_vScreenTypeSel.setVisibility(View.GONE);
                        m_vScreenTypeSel.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vTimeToClose != null && ContainUIView(MoviePlayerUI, m_vTimeToClose)) {
                    if (m_vTimeToClose.getVisibility() == View.VISIBLE) {
                        m_vTimeToClose.setVisibility(View.GONE);
                        m_vTimeToClose.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vMediaInfo != null && ContainUIView(MoviePlayerUI, m_vMediaInfo)) {
                    if (m_vMediaInfo.getVisibility() == View.VISIBLE) {
                        m_vMediaInfo.setVisibility(View.GONE);
                        m_vMediaInfo.setAnimation(m_aOutV4AnimationLRT);
                    }

                }
                if (m_vMoreSetting != null && ContainUIView(MoviePlayerUI, m_vMoreSetting)) {
                    if (m_vMoreSetting.getVisibility() == View.VISIBLE) {
                        m_vMoreSetting.setVisibility(View.GONE);
                        m_vMoreSetting.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
            }
            else{
                m_aOutV4AnimationF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                if (m_vAudioTrackSel != null && ContainUIView(MoviePlayerUI, m_vAudioTrackSel)) {
                    if (m_vAudioTrackSel.getVisibility() == View.VISIBLE) {
                        m_vAudioTrackSel.setVisibility(View.GONE);
                        m_vAudioTrackSel.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vProjectDeviceSel != null && ContainUIView(MoviePlayerUI, m_vProjectDeviceSel)) {
                    if (m_vProjectDeviceSel.getVisibility() == View.VISIBLE) {
                        m_vProjectDeviceSel.setVisibility(View.GONE);
                        m_vProjectDeviceSel.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vSubtitlesTrackSel != null && ContainUIView(MoviePlayerUI, m_vSubtitlesTrackSel)) {
                    if (m_vSubtitlesTrackSel.getVisibility() == View.VISIBLE) {
                        m_vSubtitlesTrackSel.setVisibility(View.GONE);
                        m_vSubtitlesTrackSel.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vSubtitlesTrackSetting != null && ContainUIView(MoviePlayerUI, m_vSubtitlesTrackSetting)) {
                    if (m_vSubtitlesTrackSetting.getVisibility() == View.VISIBLE) {
                        m_vSubtitlesTrackSetting.setVisibility(View.GONE);
                        m_vSubtitlesTrackSetting.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vOpenSubtitlesFile != null && ContainUIView(MoviePlayerUI, m_vOpenSubtitlesFile)) {
                    if (m_vOpenSubtitlesFile.getVisibility() == View.VISIBLE) {
                        m_vOpenSubtitlesFile.setVisibility(View.GONE);
                        m_vOpenSubtitlesFile.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vPlaySpeedSel != null && ContainUIView(MoviePlayerUI, m_vPlaySpeedSel)) {
                    if (m_vPlaySpeedSel.getVisibility() == View.VISIBLE) {
                        m_vPlaySpeedSel.setVisibility(View.GONE);
                        m_vPlaySpeedSel.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vScreenTypeSel != null && ContainUIView(MoviePlayerUI, m_vScreenTypeSel)) {
                    if (m_vScreenTypeSel.getVisibility() == View.VISIBLE) {
                        m_vScreenTypeSel.setVisibility(View.GONE);
                        m_vScreenTypeSel.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vTimeToClose != null && ContainUIView(MoviePlayerUI, m_vTimeToClose)) {
                    if (m_vTimeToClose.getVisibility() == View.VISIBLE) {
                        m_vTimeToClose.setVisibility(View.GONE);
                        m_vTimeToClose.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vMediaInfo != null && ContainUIView(MoviePlayerUI, m_vMediaInfo)) {
                    if (m_vMediaInfo.getVisibility() == View.VISIBLE) {
                        m_vMediaInfo.setVisibility(View.GONE);
                        m_vMediaInfo.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vMoreSetting != null && ContainUIView(MoviePlayerUI, m_vMoreSetting)) {
                    if (m_vMoreSetting.getVisibility() == View.VISIBLE) {
                        m_vMoreSetting.setVisibility(View.GONE);
                        m_vMoreSetting.setAnimation(m_aOutV4AnimationF);
                    }
                }
            }

        }
        // The first fade check runs at 0.5 s and finds less than 0.6 s passed, so it repeats after
        // 100 ms. Views are removed about 0.6 to 0.7 s after this call.
        m_lLastFadeOutUITime = System.nanoTime();
        m_bPlayerUIVisible = false;
        if(null != m_MainHandle) {
            m_MainHandle.postDelayed(m_PlayerUIFadeRunnable, 500);
        }

    }

    protected void AddImageButton(int iImageButtonID, int iLeftMargins, int iRightMargins){
        View vLeftImage = findViewById(iImageButtonID);

        if(null == vLeftImage){
            return;
        }

        // The view must sit in a LinearLayout, because its layout params are cast to that type
        // before the margins are set.
        LinearLayout.LayoutParams ParamsLeft = (LinearLayout.LayoutParams)vLeftImage.getLayoutParams();
        ParamsLeft.leftMargin = iLeftMargins;
        ParamsLeft.rightMargin = iRightMargins;
    }

    protected void ShowMyView(ViewGroup vMyView){
        try{
            ViewGroup MoviePlayerUI = findViewById(R.id.MoviePlayerUI);

            if(null != vMyView && null != MoviePlayerUI){
                // The panel is closed first. Zeroing both timers afterwards makes the fade
                // runnable that CloseAllUIView just posted return without removing this side view,
                // and stops any panel timeout from closing it.
                CloseAllUIView();
                m_lLastPannelUIShowTime = 0;
                m_lLastFadeOutUITime = 0;
                m_bPlayerUIVisible = false;

                DisplayMetrics dm = null;
                DisplayManager manager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
                Display display = manager.getDisplay(Display.DEFAULT_DISPLAY);
                dm = new DisplayMetrics();
                // A default density is set before the real metrics are read. getRealMetrics then
                // fills dm when the default display exists.
                dm.densityDpi = DisplayMetrics.DENSITY_XXHIGH;
                if(null != display){
                    display.getRealMetrics(dm);
                }

                if(!ContainUIView(MoviePlayerUI, vMyView)){
                    ViewGroup.LayoutParams lparams = null;
                    vMyView.setVisibility(View.VISIBLE);
                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                        lparams = vMyView.getLayoutParams();
                        if(null != lparams){
                            // In landscape the side view is 340 dp wide, at full height, on the
                            // right. At density 3 that is 1020 px. In portrait it is full width
                            // and 380 dp tall.
                            lparams.width = (int)(340.0f * dm.density);
                            lparams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            MoviePlayerUI.addView(vMyView,lparams);
                            m_aInV4AnimationLRF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            vMyView.setAnimation(m_aInV4AnimationLRF);
                        }
                    }
                    else{
                        lparams = vMyView.getLayoutParams();
                        if(null != lparams){
                            lparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            lparams.height = (int)(380.0f * dm.density);
                            MoviePlayerUI.addView(vMyView,lparams);
                            m_aInV4AnimationT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            vMyView.setAnimation(m_aInV4AnimationT);
                        }

                    }
                }
                else{
                    // A view already attached is only made visible and re-animated, so its earlier
                    // layout params are kept.
                    vMyView.setVisibility(View.VISIBLE);
                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                        m_aInV4AnimationLRF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        vMyView.setAnimation(m_aInV4AnimationLRF);
                    }
                    else {
                        m_aInV4AnimationT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        vMyView.setAnimation(m_aInV4AnimationT);
                    }
                }

            }
        }
        catch (Exception ee){

        }

    }


    protected void ShowAudioTrackUIView(){
        // Each helper attaches or shows its view first, then lets V4PlayerViewOp fill it for the
        // current player.
        ShowMyView(m_vAudioTrackSel);
        V4PlayerViewOp.InitAudioTrackSel(m_vAudioTrackSel,this, m_MediaPlayer);
    }

    protected void ShowProjectDeviceUIView(){
        ShowMyView(m_vProjectDeviceSel);
        V4PlayerViewOp.InitProjectDeviceSel(m_vProjectDeviceSel, this, m_MainHandle, this::GotoProjectPlay);
    }

    protected void ShowSubtitlesTrackUIView(){
        // The subtitle settings view and the embedded subtitle track view are shown by separate
        // helpers: this one opens the settings view.
        ShowMyView(m_vSubtitlesTrackSetting);
        V4PlayerViewOp.InitSubtitlesTrackSel(m_vSubtitlesTrackSetting, this, m_MediaPlayer);
    }

    protected void ShowInnerSubtitlesUIView(){
        ShowMyView(m_vSubtitlesTrackSel);
        V4PlayerViewOp.InitInnerSubtitlesSel(m_vSubtitlesTrackSel, this, m_MediaPlayer);
    }

    protected void ShowOpenSubtitlesUIView(){
        ShowMyView(m_vOpenSubtitlesFile);
        V4PlayerViewOp.InitOpenSubtitlesFile(m_vOpenSubtitlesFile, this, m_MediaPlayer);
    }

    protected void ShowScreenTypeUIView(){
        ShowMyView(m_vScreenTypeSel);
        V4PlayerViewOp.InitScreenTypeSel(m_vScreenTypeSel, this, m_MediaPlayer);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any panel open in the old orientation is closed, and open dialogs are dismissed and
        // released.
        CloseAllUIView();

        if(null != m_VideoListSelPlayingDlg && m_VideoListSelPlayingDlg.isShowing()){
            m_VideoListSelPlayingDlg.dismiss();
            m_VideoListSelPlayingDlg = null;
        }

        if(null != m_EqualizerDlg && m_EqualizerDlg.isShowing()){
            m_EqualizerDlg.dismiss();
            m_EqualizerDlg = null;
        }

    }

    protected void ShowVideoListUIView(){
        try{
            // The list dialog is rebuilt each time, so it shows the current playing state.
            CloseAllUIView();

            m_VideoListSelPlayingDlgBuilder = new VideoListSelPlayingDlg.Builder(this);
            m_VideoListSelPlayingDlg = m_VideoListSelPlayingDlgBuilder.create();
            m_VideoListSelPlayingDlg.show();
        }
        catch (Exception ee){

        }
    }



    protected void ShowTimeToCloseUIView(){
        ShowMyView(m_vTimeToClose);
        // m_MyShowTimeToClose is passed in so the countdown text can start refreshing while the
        // view is open.
        V4PlayerViewOp.InitTimeToClose(m_vTimeToClose, this, GetMainHandle(), m_MyShowTimeToClose);
    }

    protected void ShowMediaInfoUIView(){
        ShowMyView(m_vMediaInfo);
        V4PlayerViewOp.InitMediaInfo(m_vMediaInfo,this,m_MediaPlayer);
    }

    protected void AudioPlayVideo(){
        Application objApp = getApplication();

        if(objApp instanceof V4Application){
            V4Application app = (V4Application) objApp;

            // Switching to audio only happens when a video is playing, no background service runs
            // yet and the Handler exists. Otherwise a warning explains that it cannot switch.
            if (null != m_MediaPlayer && m_MediaPlayer.IsPlayingUI() && app.m_BkPlayService == null && m_MainHandle != null){
                m_MediaPlayer.SetOnlyPlayAudio(true);

                try{
                    // A foreground service is needed from API 26. The intent is stored on the
                    // application so onResume can stop it.
                    app.m_BkPlayService = new Intent(this, V4AudioPlayService.class);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        startForegroundService(app.m_BkPlayService);
                    }
                    else{
                        startService(app.m_BkPlayService);
                    }

                    // Send the player to the background by bringing up the home screen
                    Intent TempIntent = new Intent(Intent.ACTION_MAIN);
                    int iTmpFlags = TempIntent.getFlags();
                    TempIntent.setFlags((~Intent.FLAG_ACTIVITY_NO_ANIMATION & iTmpFlags) | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    TempIntent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(TempIntent);

                }
                catch (Exception ee){

                }

            }
            else{
                AddWarningInfo(getResources().getString(R.string.string_canntvideotoaudio_info), 4000L);
            }
        }

    }

    protected void PrintVideoImage()
    {
        CloseAllUIView();

        String strWarningInfo = getResources().getString(R.string.string_printscreen_info);
        AddWarningInfo(strWarningInfo, 4000);

        // Capture and encoding run on a new thread, so JPEG compression does not block the UI.
        new Thread(() -> {

            if(m_MediaPlayer == null)
            {
                return;
            }

            synchronized (V4PlayerActivity.class)
            {
            try
            {
                // One direct buffer, shared by all instances and reused for every capture.
                // Captures run on separate threads and take turns with it under the class lock.
                if(m_TempImageDataBuffer == null)
                {
                    // 4096 x 2200 pixels, 4 bytes per ARGB_8888 pixel
                    m_TempImageDataBuffer = ByteBuffer.allocateDirect(iMaxImageWidth * iMaxImageHeight * 4);
                }
                m_TempImageDataBuffer.position(0);
                // The first two entries go in as the largest allowed size. After the call, the
                // bitmap takes its width and height from the same entries.
                int[] iImageWidthAndHeight = {iMaxImageWidth, iMaxImageHeight, 0, 0, 0, 0};
                boolean readResult = m_MediaPlayer.PrintScreenVideo(m_TempImageDataBuffer, iImageWidthAndHeight);
                if(readResult)
                {
                    // Files go to a 4xplayer folder under DCIM. mkdir creates one level, so DCIM
                    // itself must already exist.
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
                    // The name joins the time fields and the index without separators, ending in
                    // .jpg.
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
                    // A failed compress deletes the partial file and closes the stream in finally.
                    // After a success the stream was already closed.
                    boolean bSaved = false;
                    try
                    {
                        if(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutStream))
                        {
                            fileOutStream.flush();
                            fileOutStream.close();
                            bSaved = true;
                        }
                    }
                    finally
                    {
                        if(!bSaved)
                        {
                            imageFile.delete();
                            fileOutStream.close();
                        }
                    }

                    String strThisPrintScreenFile = imageFile.getPath();

                    if(bSaved && m_MainHandle != null)
                    {
                        // The saved path is added to the shared list on the main thread.
                        m_MainHandle.post(()->{
                            BaseFileActivity.m_strPrintScreenBuf.add(strThisPrintScreenFile);
                        });
                    }
                }
            }
            catch (Exception e)
            {
            }
            }
        }).start();
    }

    protected void AudioEqualizer()
    {
        // The equalizer needs a player, so nothing opens without one.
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
        // Counts how often the view is opened before showing it.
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

    private void SetResultBright(double iResultBright)
    {
        // Clamps to 0.1 through 1.0 and writes both fields. Their equality tells onResume that the
        // user has not overridden the automatic value.
        iResultBright = ClampValue(iResultBright, 0.1, 1.0);
        m_fDefaultBrightSystem = m_fDefaultBright = (float)iResultBright;
    }

    private void GetThisBrightness()
    {
        if(m_bSaveBrightness)
        {
            SharedPreferences setting = getSharedPreferences("VR4PMoviePlayer_BrightnessSave", Context.MODE_PRIVATE);
            if (setting != null)
            {
                // The slot is the number of 12-hour periods since the epoch, taken modulo 12, so
                // the same key comes back every 6 days. UpdateBrightnessSave uses the same
                // formula.
                long timeStamp = System.currentTimeMillis() / (12 * 3600 * 1000);//43200,000 ms = 12 hours
                long idxTimeStamp = timeStamp % 12;
                if(setting.contains("Time" + idxTimeStamp))
                {
                    float iResultBright = setting.getFloat("Time" + idxTimeStamp, -1.0f);
                    SetResultBright(iResultBright);
                    return;
                }
                else
                {
                    // With no value for this slot, the neighbours on both sides mod 12 are used:
                    // both present gives their average (0.5 and 0.7 give 0.6), one gives its
                    // value, none falls through to system brightness.
                    long thisTimeMinus1 = (idxTimeStamp + 12 - 1) % 12;
                    long thisTimeAdd1 = (idxTimeStamp + 1) % 12;

                    if(setting.contains("Time" + thisTimeAdd1))
                    {
                        if(setting.contains("Time" + thisTimeMinus1))
                        {
                            float iResultBright = setting.getFloat("Time" + thisTimeAdd1, 0.60f) / 2.0f;
                            iResultBright += setting.getFloat("Time" + thisTimeMinus1, 0.60f) / 2.0f;
                            SetResultBright(iResultBright);
                            return;
                        }
                        else
                        {
                            float iResultBright = setting.getFloat("Time" + thisTimeAdd1, 0.60f);
                            SetResultBright(iResultBright);
                            return;
                        }
                    }
                    else
                    {
                        if(setting.contains("Time" + thisTimeMinus1))
                        {
                            float iResultBright = setting.getFloat("Time" + thisTimeMinus1, 0.60f);
                            SetResultBright(iResultBright);
                            return;
                        }
                    }
                }
            }
        }

        try
        {
            // The maximum comes from a platform resource. A current setting above it replaces it,
            // and a non-positive maximum or one device brand uses 255.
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

            int iCurrentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // System brightness 128/255 = 0.502 maps to about 0.65 from 23:00 to 06:00, 0.83 from
            // 08:00 to 20:00, and 0.74 in the hours between. Past each knee, half the excess is
            // kept, then the band clamp applies.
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
            // SetResultBright then clamps to 0.1-1.0, so level 4 from the night minimum, 0.30 -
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

            SetResultBright(resultBright);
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
            // -1 is BRIGHTNESS_OVERRIDE_NONE, which hands the window back to the system brightness
            // while paused.
            lp.screenBrightness = -1;
            getWindow().setAttributes(lp);
            //don't need to save brightness, so return directly;
            return;
        }

        m_fDefaultBright = Math.min(Math.max(m_fDefaultBright, 0.0f), 1.0f);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = m_fDefaultBright;
        // Short mode shows the window 0.05 darker than the stored level, without changing the
        // stored value.
        if(IsShortPlayer())
        {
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

        // A stream without steps, with maximum 0 or less, leaves the volume untouched.
        int iMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if(iMaxVolume <= 0)
        {
            return;
        }

        if(bGetCurVolume)
        {
            int iCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            m_fDefaultVolume = (float)iCurrentVolume / (float)iMaxVolume;
        }

        m_fDefaultVolume = Math.max(m_fDefaultVolume, 0.0f);
        m_fDefaultVolume = Math.min(m_fDefaultVolume, 1.0f);

        // The fraction becomes a whole step by truncation. With 15 steps, 0.6 gives 9 and 0.65
        // gives 9.75, which becomes 9.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)((float)iMaxVolume * m_fDefaultVolume), 0);
    }

    protected void UpdateBangScreen()
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            if(m_bBangScreenShow)
            {
                // Short-edges mode lets content extend into the display cutout. Default keeps it
                // out.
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
        // Brightness is recomputed when playback stopped more than an hour ago, or when the user
        // has not changed the automatic value.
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
                // Returning from background audio stops the service started by AudioPlayVideo.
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

        if((null != m_MediaPlayer) && m_MediaPlayer.IsOnlyPlayAudio())
        {
            try
            {
                if(!m_MediaPlayer.IsVideoFFmpegDecode())
                {
                    onOutRender.m_strLastMediaName = "";
                }

                // Coming back from audio-only frees the output buffer and seeks to the current
                // position, so video decoding starts again in step with the audio.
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

        // A finished file, or one within 5,000,000 units (5 s in microseconds) of its end,
        // restarts from 0. Audio media is exempt.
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
            // A pending VIP wait reloads the file, which runs the size check again. Otherwise the
            // size check runs here directly.
            if(m_bWaitingForVIP)
            {
                m_MainHandle.post(this::RefreshMediaData);
                m_bWaitingForVIP = false;
            }
            else
            {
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

            // Closes the floating window on the main thread, because the player is back in full
            // screen.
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

        // A new short-video loader thread starts on each resume and runs until the next onPause.
        new Thread(m_ShortLoadRunnable).start();

        super.onResume();
        if(m_mAudioManager != null)
        {
            m_mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        //window pixel format
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
            // Hiding the system bars is repeated at 0.5, 1 and 1.6 s after resume, on top of the
            // fade check at 1.2 s.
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

        // Playback restarts only if it was playing before the pause and no VIP prompt blocks it.
        if(m_MediaPlayer != null && m_bPlayingBeforePause && (!m_bWaitingForVIP))
        {
            m_MediaPlayer.start();
        }

        runOnUiThread(()->{
            // The Choreographer for the UI thread is taken there. Removing before posting leaves a
            // single pending callback even after repeated resumes.
            choreographerInstance = Choreographer.getInstance();
            choreographerInstance.removeFrameCallback(tempReceierCall);
            choreographerInstance.postFrameCallback(tempReceierCall);
        });
    }

    private void HideNavigation()
    {
        // Low profile, hide navigation, fullscreen and immersive together, so the bars stay hidden
        // until the user swipes from an edge.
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

        // Audio-only playback continues in the background. Video pauses and records its state for
        // onResume.
        if(m_MediaPlayer != null && (!m_MediaPlayer.IsOnlyPlayAudio()))
        {
            m_bPlayingBeforePause = m_MediaPlayer.IsPlayingUI();
            m_MediaPlayer.pause();
        }

        m_bIsPauseState = true;

        Vr4pMobileTVLib.UpdateLayerType(m_SurfaceView, false);

        // Passing true returns the window to system brightness while the player is not in front.
        UpdateBright(true);

        if(m_mAudioManager != null)
        {
            m_mAudioManager.abandonAudioFocus(afChangeListener);
        }
        MediaFileLib.MutiThreadRefresh();
        // Adds this session's time to the totals before the base activity updates its own play
        // time.
        UpdatePlayVideoTime();

        BaseFileActivity.UpdatePlayTime(V4PlayerActivity.this);

        super.onPause();
    }

    private void UpdatePlayVideoTime()
    {
        MainActivity.m_lLastPlayStopTime = System.currentTimeMillis();
        // Adds the time since the last start to the totals, then restarts the start clock.
        // Repeated calls from UpdateTex every 120 frames and from onPause count each span once: a
        // call 4000 ms after the last start adds 4000.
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
        SharedPreferences setting = getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
        if (setting != null)
        {
            SharedPreferences.Editor settingEditor = setting.edit();
            if (settingEditor != null)
            {
                // The native CPU speed value and the application's static settings are saved each
                // time the activity stops.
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
            // The reporter is detached because the player lives on in the application after this
            // activity is destroyed.
            m_MediaPlayer.SetErrorReport(null);
        }
        super.onDestroy();
    }

    protected void AddWarningInfo(String strWarning, long lShowDuration)
    {
        AddWarningInfo(strWarning, lShowDuration, false);
    }

    public static void AddWarningInfo(String strWarning, long lShowDuration, boolean bNoAlphaFade) {
        bsWarningBuffer my_warn_inf = new bsWarningBuffer();
        my_warn_inf.strWarning = strWarning;
        my_warn_inf.lShowDuration = lShowDuration;
        my_warn_inf.lAddTime = System.currentTimeMillis();
        my_warn_inf.bNoAlphaFade = bNoAlphaFade;
        // Messages of 256 characters or more are cut to the first 256.
        if (my_warn_inf.strWarning.length() >= m_iMaxWarningTxtLength) {
            my_warn_inf.strWarning = my_warn_inf.strWarning.substring(0, m_iMaxWarningTxtLength);
        }
        synchronized (m_MyWarningPaint) {
            try {
                if (m_iWarningTextBitmap == null) {
                    m_iWarningTextBitmap = Bitmap.createBitmap(2048, 1024, Config.ARGB_8888);
                }
                if (m_iWarningTextBitmapData == null) {
                    m_iWarningTextBitmapData = new int[2097152];
                }
                if (m_canvasWarningText == null) {
                    m_canvasWarningText = new Canvas(m_iWarningTextBitmap);
                }
                m_MyWarningPaint.setStyle(Style.FILL);
                m_MyWarningPaint.setFakeBoldText(false);
                // Font size is 40 px times m_fScaleResolution, so the rectangle matches the
                // screen's pixel density.
                m_MyWarningPaint.setTextSize(m_fScaleResolution * 40.f);
                FontMetrics ftmTxtUp = m_MyWarningPaint.getFontMetrics();
                float fHeightT2 = ftmTxtUp.bottom - ftmTxtUp.top;

                m_MyWarningPaint.getTextWidths(my_warn_inf.strWarning, m_fAllWarningTexWidthBuf);
                float fTextLen = 0.0f;
                for (int i = 0; i < my_warn_inf.strWarning.length(); i++) {
                    fTextLen += m_fAllWarningTexWidthBuf[i];
                }
                // Width is text plus 192 px (96 each side) and height is font height plus 64. Text
                // 400 px wide with font height 47 gives 592 x 111, capped at the 2048 x 1024
                // bitmap.
                my_warn_inf.lVideoRectWidth = ((int) fTextLen) + 128 + 64;
                my_warn_inf.lVideoRectHeight = ((int) fHeightT2) + 32 + 32;
                my_warn_inf.lVideoRectWidth = Math.min(my_warn_inf.lVideoRectWidth, 2048L);
                my_warn_inf.lVideoRectHeight = Math.min(my_warn_inf.lVideoRectHeight, 1024L);

                m_MyWarningPaint.setColor(0x00000000);
                m_canvasWarningText.drawRect(0, 0, my_warn_inf.lVideoRectWidth, my_warn_inf.lVideoRectHeight, m_MyWarningPaint);
                m_MyWarningPaint.setColor(0x9F000000);
                // text margins; the rounded background is inset by half of them
                float fRectT1L1X = 96f;
                float fRectT1L1Y = 32f;
                // The corner radius is half the height plus 16, which makes the background a pill
                // shape inset by half the margins.
                m_canvasWarningText.drawRoundRect(new RectF(fRectT1L1X * 0.5f, fRectT1L1Y * 0.5f, my_warn_inf.lVideoRectWidth - fRectT1L1X * 0.5f, my_warn_inf.lVideoRectHeight - fRectT1L1Y * 0.5f), my_warn_inf.lVideoRectHeight / 2.f + fRectT1L1Y * 0.5f, my_warn_inf.lVideoRectHeight / 2.f + fRectT1L1Y * 0.5f, m_MyWarningPaint);
                m_MyWarningPaint.setColor(0xCF9F9F9F);
                // Text starts 96 px in, and its top sits 32 px down, because the baseline is
                // placed at 32 minus the negative font top.
                m_canvasWarningText.drawText(my_warn_inf.strWarning, fRectT1L1X, fRectT1L1Y - ftmTxtUp.top, m_MyWarningPaint);
                // Reading with stride equal to the rectangle width packs the rows tightly, so w *
                // h ints hold the whole rectangle.
                m_iWarningTextBitmap.getPixels(m_iWarningTextBitmapData, 0, (int) my_warn_inf.lVideoRectWidth, 0, 0, (int) my_warn_inf.lVideoRectWidth, (int) my_warn_inf.lVideoRectHeight);
                my_warn_inf.iByteBuffer = ByteBuffer.allocateDirect((int) (my_warn_inf.lVideoRectWidth * my_warn_inf.lVideoRectHeight * 4L));
                my_warn_inf.iByteBuffer.position(0);
                // Copies w * h * 4 bytes of pixels into the entry's own direct buffer, so the
                // shared bitmap can be reused for the next message.
                Vr4pMediaPlayer.CopyMyBufferTxt(my_warn_inf.iByteBuffer, m_iWarningTextBitmapData, my_warn_inf.lVideoRectWidth * my_warn_inf.lVideoRectHeight * 4L);
                m_iWarningTextBitmap.setPixels(m_iWarningTextBitmapData, 0, (int) my_warn_inf.lVideoRectWidth, 0, 0, (int) my_warn_inf.lVideoRectWidth, (int) my_warn_inf.lVideoRectHeight);
            } catch (Exception e) {
            }
        }

        synchronized (m_AllWarningBuffer) {
            // An entry is queued even if drawing threw, in which case its buffer stays null.
            m_AllWarningBuffer.add(my_warn_inf);
        }
    }

    void UpdateMediaPlayer() {
        if (null != this.m_MainHandle) {
            // Posted from Render every 800 ms. It picks up the player and file that OperatorTouch
            // may have swapped in on V4Application.
            this.m_MainHandle.post(() -> {
                Application ApCl = V4PlayerActivity.this.getApplication();
                if (ApCl instanceof V4Application) {
                    V4Application curApp = (V4Application) ApCl;
                    m_MediaPlayer = curApp.m_MediaPlayer;
                    m_strThisMovFile = curApp.m_strThisMovFile;
                }
            });
        }
    }
    boolean IsGestureEdgeOut(float xRaw, float yRaw, boolean bRaw) {
        // Returns true when the point lies inside the margins. With a 1080-px shorter side and
        // type 1, taps use 24 px and raw checks use 32 px. A curved screen in landscape makes Y 64
        // px. Type 2 doubles those steps.
        boolean bNowLandscape = m_SurfaceView.getWidth() > m_SurfaceView.getHeight();
        float fLFactorX1 = Math.min(m_SurfaceView.getWidth(), m_SurfaceView.getHeight());
        float iOffsetX = 0;
        if (!bRaw && m_iGestureEdgeOutType > 0)
            iOffsetX = 24 * fLFactorX1 / 1080.f;
        float iOffsetY = iOffsetX;
        if (bRaw) {
            if (m_iGestureEdgeOutType > 0) {
                iOffsetX = fLFactorX1 * ((m_iGestureEdgeOutType) * 32) / 1080.f;
                iOffsetY = fLFactorX1 * ((m_iGestureEdgeOutType) * 32) / 1080.f;
                if (m_bCurvedScreen) {
                    if (bNowLandscape) {
                        iOffsetX = fLFactorX1 * ((m_iGestureEdgeOutType) * 32) / 1080.f;
                        iOffsetY = fLFactorX1 * ((m_iGestureEdgeOutType + 1) * 32) / 1080.f;
                    } else {
                        iOffsetX = fLFactorX1 * ((m_iGestureEdgeOutType + 1) * 32) / 1080.f;
                        iOffsetY = fLFactorX1 * ((m_iGestureEdgeOutType) * 32) / 1080.f;
                    }
                }
            }
        }
        return !(xRaw < iOffsetX || xRaw > m_SurfaceView.getWidth() - iOffsetX || yRaw < iOffsetY || yRaw > m_SurfaceView.getHeight() - iOffsetY);
    }
    void UpdateBrVolTxtMediaPosTxtBmp() {
        if (this.m_iScrollGestureState == 1 || this.m_iScrollGestureState == 2) {
            boolean bNeedUpdate = false;
            // Redraws at most once per frame time, and also rebuilds when no bitmap exists yet.
            if (null == m_BrightnessVolumeTxt || System.nanoTime() > m_lBrightnessVolumeTxtUpdateTime + Vr4pMobileTVLib.GetFrameTimeNa())
                bNeedUpdate = true;
            if (!bNeedUpdate)
                return;
            String strDefaultBV = "";
            int iSbarPtBV = 0;
            float fBright = 1.f;
            if (this.m_iScrollGestureState == 1) {
                fBright = Math.max(Math.min(m_fDefaultBright, 1.00f), 0.00f);
                // The label has 20 steps and the bar 400: a level of 0.63 gives label 13 (12.6 +
                // 0.5, truncated) and bar step 252.
                strDefaultBV = V4PlayerViewOp.GetThisIntS(Math.max(0, Math.min(20, (int) (m_fDefaultBright * 20.f + 0.5f))));
                iSbarPtBV = Math.max(0, Math.min(400, (int) (m_fDefaultBright * 400.f + 0.5f)));
            } else {
                fBright = Math.max(Math.min(m_fDefaultVolume, 1.00f), 0.00f);
                strDefaultBV = V4PlayerViewOp.GetThisIntS(Math.max(0, Math.min(20, (int) (m_fDefaultVolume * 20.f + 0.5f))));
                iSbarPtBV = Math.max(0, Math.min(400, (int) (m_fDefaultVolume * 400.f + 0.5f)));
            }
            // The level is applied to the window or the audio stream only when the label or bar
            // step changes, so a still finger does not keep setting volume.
            if (!strDefaultBV.equals(m_strLastDefaultBV) || m_iLastDefaultBV != iSbarPtBV) {
                if (this.m_iScrollGestureState == 1) {
                    UpdateBright(false);
                } else if (this.m_iScrollGestureState == 2) {
                    UpdateVolume(this, false);
                }
            } else {
                return;
            }
            m_iLastDefaultBV = iSbarPtBV;
            m_strLastDefaultBV = strDefaultBV;
            m_lBrightnessVolumeTxtUpdateTime = System.nanoTime();
            if (null == m_BrightnessVolumeTxt)
                m_BrightnessVolumeTxt = Bitmap.createBitmap(m_iBrightnessVolumeTxtWidth, m_iBrightnessVolumeTxtHeight, Config.ARGB_8888);
            if (null == m_BrightnessVolumeBKG)
                m_BrightnessVolumeBKG = Bitmap.createBitmap(m_iBrightnessVolumeBKGWidth, m_iBrightnessVolumeBKGHeight, Config.ARGB_8888);
            if (null == m_iBrightnessVolumeTxtBufferUp)
                m_iBrightnessVolumeTxtBufferUp = ByteBuffer.allocateDirect(m_iBrightnessVolumeTxtWidth * m_iBrightnessVolumeTxtHeight * 4);
            if (null == this.m_iBrightnessVolumeTxtBuffer)
                this.m_iBrightnessVolumeTxtBuffer = ByteBuffer.allocateDirect(m_iBrightnessVolumeTxtWidth * m_iBrightnessVolumeTxtHeight * 4);
            if (null == m_iBrightnessVolumeBKGBufferUp)
                m_iBrightnessVolumeBKGBufferUp = ByteBuffer.allocateDirect(m_iBrightnessVolumeBKGWidth * m_iBrightnessVolumeBKGHeight * 4);
            if (null == this.m_iBrightnessVolumeBKGBuffer)
                this.m_iBrightnessVolumeBKGBuffer = ByteBuffer.allocateDirect(m_iBrightnessVolumeBKGWidth * m_iBrightnessVolumeBKGHeight * 4);
            m_BrightnessVolumeBKG.eraseColor(0);
            m_BrightnessVolumeTxt.eraseColor(0);
// back image
            RenderBkProgress(new Canvas(m_BrightnessVolumeBKG), m_iBrightnessVolumeBKGWidth, m_iBrightnessVolumeBKGHeight, fBright);
// text
            Canvas canvas_t_bv = new Canvas(m_BrightnessVolumeTxt);
            if (null == g_UIFace)
                g_UIFace = Typeface.defaultFromStyle(Typeface.BOLD);
            m_MyUIPaint.setColor(0xf0ffffff);
            m_MyUIPaint.setTypeface(g_UIFace);
            m_MyUIPaint.setTextSize(m_BrightnessVolumeTxtSize);
            FontMetrics ftmTxtUp = m_MyUIPaint.getFontMetrics();
            float fHeightT1 = ftmTxtUp.bottom - ftmTxtUp.top;
            canvas_t_bv.drawText(strDefaultBV, 0, (m_iBrightnessVolumeTxtHeight - fHeightT1) / 2 - ftmTxtUp.top, m_MyUIPaint);
            this.m_iBrightnessVolumeBKGBufferUp.position(0);
            m_BrightnessVolumeBKG.copyPixelsToBuffer(this.m_iBrightnessVolumeBKGBufferUp);
            // flip sets the limit to the written size and the position to 0, ready for upload.
            this.m_iBrightnessVolumeBKGBufferUp.flip();
            this.m_iBrightnessVolumeTxtBufferUp.position(0);
            m_BrightnessVolumeTxt.copyPixelsToBuffer(this.m_iBrightnessVolumeTxtBufferUp);
            this.m_iBrightnessVolumeTxtBufferUp.flip();
            // After the swap, the freshly filled buffers are the ones the render side reads, and
            // the old ones become the next fill target.
            ByteBuffer iTmpBuffer = this.m_iBrightnessVolumeBKGBuffer;
            this.m_iBrightnessVolumeBKGBuffer = m_iBrightnessVolumeBKGBufferUp;
            m_iBrightnessVolumeBKGBufferUp = iTmpBuffer;
            ByteBuffer iTmpBufferT = this.m_iBrightnessVolumeTxtBuffer;
            this.m_iBrightnessVolumeTxtBuffer = m_iBrightnessVolumeTxtBufferUp;
            m_iBrightnessVolumeTxtBufferUp = iTmpBufferT;
            // The new index tells UpdateTex to upload this pair on its next pass.
            this.m_BrightnessVolumeTxtIdx = ++this.m_lUITxtChangeIdx;
        }
        if (this.m_iScrollGestureState == 3) {
            boolean bNeedUpdate = false;
            if (null == m_iMediaPosTxt || System.nanoTime() > m_iMediaPosTxtUpdateTime + Vr4pMobileTVLib.GetFrameTimeNa())
                bNeedUpdate = true;
            if (!bNeedUpdate)
                return;
            String strCurTime_t1_T3 = V4PlayerViewOp.GetTimeString(m_iScrollGestureCurMediaPos);
            String strDistTime_t1_T3 = "  00:00:00";
            // The second line shows the offset from the drag start, signed, or zeros when
            // unchanged.
            if (m_iScrollGestureCurMediaPos - m_iScrollGestureCurMediaPosBeforeSro == 0)
                strDistTime_t1_T3 = "  00:00:00";
            else if (m_iScrollGestureCurMediaPos - m_iScrollGestureCurMediaPosBeforeSro > 0)
                strDistTime_t1_T3 = "+ " + V4PlayerViewOp.GetTimeString(m_iScrollGestureCurMediaPos - m_iScrollGestureCurMediaPosBeforeSro);
            else
                strDistTime_t1_T3 = "- " + V4PlayerViewOp.GetTimeString(-(m_iScrollGestureCurMediaPos - m_iScrollGestureCurMediaPosBeforeSro));
            String strCurSecond_t1_T3 = strCurTime_t1_T3 + strDistTime_t1_T3;
            // Identical text means no redraw. The throttle time is updated only after a real
            // change.
            if (strCurSecond_t1_T3.equals(m_strLastDefaultMP))
                return;
            else
                m_strLastDefaultMP = strCurSecond_t1_T3;
            m_iMediaPosTxtUpdateTime = System.nanoTime();
            if (null == m_iMediaPosTxt)
                m_iMediaPosTxt = Bitmap.createBitmap(m_iMediaPosTxtWidth, m_iMediaPosTxtHeight, Config.ARGB_8888);
            if (null == m_iMediaPosTxtBufferUp)
                m_iMediaPosTxtBufferUp = ByteBuffer.allocateDirect(m_iMediaPosTxtWidth * m_iMediaPosTxtHeight * 4);
            if (null == this.m_iMediaPosTxtBuffer)
                this.m_iMediaPosTxtBuffer = ByteBuffer.allocateDirect(m_iMediaPosTxtWidth * m_iMediaPosTxtHeight * 4);
            m_iMediaPosTxt.eraseColor(0);
// back image
            Canvas canvas = new Canvas(m_iMediaPosTxt);
            // The background bar shows target divided by length, so 15 of 30 minutes fills half.
            RenderBkProgress(canvas, m_iMediaPosTxtWidth, m_iMediaPosTxtHeight, ((float) m_iScrollGestureCurMediaPos) / m_iScrollGestureMaxMediaPos);
// text
            if (null == g_UIFace)
                g_UIFace = Typeface.defaultFromStyle(Typeface.BOLD);
            m_MyUIPaint2.setColor(0xf0ffffff);
            m_MyUIPaint2.setTypeface(g_UIFace);
            m_MyUIPaint2.setAntiAlias(true);
            {
                m_MyUIPaint2.setTextSize(m_MediaPosTxtBigSize);
                FontMetrics ftmTxtUp = m_MyUIPaint2.getFontMetrics();
                float fHeightT1 = ftmTxtUp.bottom - ftmTxtUp.top;

                int iLen = strCurTime_t1_T3.length();
                float[] fAllWidthBuf = new float[iLen];
                m_MyUIPaint2.getTextWidths(strCurTime_t1_T3, fAllWidthBuf);
                float fTextLen = 0.0f;
                // Summing the widths of the first half of the characters puts the middle of the
                // string at the bitmap centre, for odd or even lengths.
                for (int i = 0; i < iLen / 2; i++)
                    fTextLen += fAllWidthBuf[i];
                // The current time is centred in the top half. The offset line below is centred on
                // three quarters of the height.
                canvas.drawText(strCurTime_t1_T3, m_iMediaPosTxtWidth / 2.0f - fTextLen, (m_iMediaPosTxtHeight / 2.0f - fHeightT1) / 2 - ftmTxtUp.top, m_MyUIPaint2);
            }
            {
                m_MyUIPaint2.setTextSize(m_MediaPosTxtSmallSize);
                FontMetrics ftmTxtDw = m_MyUIPaint2.getFontMetrics();
                float fHeightT2 = ftmTxtDw.bottom - ftmTxtDw.top;

                int iLen = strDistTime_t1_T3.length();
                float[] fAllWidthBuf = new float[iLen];
                m_MyUIPaint2.getTextWidths(strDistTime_t1_T3, fAllWidthBuf);
                float fTextLen = 0.0f;
                for (int i = 0; i < iLen / 2; i++)
                    fTextLen += fAllWidthBuf[i];
                canvas.drawText(strDistTime_t1_T3, m_iMediaPosTxtWidth / 2.0f - fTextLen, (m_iMediaPosTxtHeight * 3.0f / 2 - fHeightT2) / 2 - ftmTxtDw.top, m_MyUIPaint2);
            }
            this.m_iMediaPosTxtBufferUp.position(0);
            m_iMediaPosTxt.copyPixelsToBuffer(this.m_iMediaPosTxtBufferUp);
            this.m_iMediaPosTxtBufferUp.flip();
            ByteBuffer iTmpBuffer = this.m_iMediaPosTxtBuffer;
            this.m_iMediaPosTxtBuffer = m_iMediaPosTxtBufferUp;
            m_iMediaPosTxtBufferUp = iTmpBuffer;
            this.m_MediaPosTxtIdx = ++this.m_lUITxtChangeIdx;
        }
    }
    public void UpdateBrightnessSave() {
        // Same slot formula as GetThisBrightness: 12-hour periods since the epoch, modulo 12.
        long curTime = System.currentTimeMillis() / 3600000 / 12;
        curTime %= 12;
        // A write happens when the slot changes or brightness moved by more than 0.001. UpdateTex
        // posts this every 300 frames.
        if (curTime != m_lLastUpdateBrightnessIndex || Math.abs(this.m_fLastSaveBrightness - m_fDefaultBright) > 0.001) {
            m_lLastUpdateBrightnessIndex = curTime;
            this.m_fLastSaveBrightness = m_fDefaultBright;
            SharedPreferences localFileShare = getSharedPreferences("VR4PMoviePlayer_BrightnessSave", Context.MODE_PRIVATE);
            if (null != localFileShare) {
                SharedPreferences.Editor iEditor = localFileShare.edit();
                if (null != iEditor) {
                    iEditor.putFloat("Time" + curTime, this.m_fLastSaveBrightness);
                    iEditor.apply();
                }
            }
        }
    }
    /**
     * Implemented in native code. onStop stores the result in preferences.
     */
    protected native long GetCPUSpeedValue();

    void RenderBkProgress(Canvas bmCanvas, int iWidth, int iHeight, float fCurProgressRate)
    {
        // Outline at a 4-px inset, fill at 8 px, then a bar clipped to the fill: width 240 at rate
        // 0.5 gives inner span 8 to 232, so the bar ends at 120.
        m_PosRectBaseRect.left   = 4;
        m_PosRectBaseRect.top    = 4;
        m_PosRectBaseRect.right  = iWidth - 4;
        m_PosRectBaseRect.bottom = iHeight - 4;
        m_MyPaintRect.setStyle(Paint.Style.STROKE);
        m_MyPaintRect.setColor(0x8FEFEFEF);
        m_MyPaintRect.setStrokeWidth(2);
        m_MyPaintRect.setAntiAlias(true);
        bmCanvas.drawRoundRect(m_PosRectBaseRect, 20, 20, m_MyPaintRect);

        bmCanvas.save();
        m_PosRectBaseRect.left  += 4;
        m_PosRectBaseRect.top   += 4;
        m_PosRectBaseRect.right -= 4;
        m_PosRectBaseRect.bottom -= 4;
        m_MyPaintRect.setStyle(Paint.Style.FILL);
        m_MyPaintRect.setColor(0x2FEFEFEF);
        m_MyPaintRect.setAntiAlias(true);
        bmCanvas.drawRoundRect(m_PosRectBaseRect, 20, 20, m_MyPaintRect);

        bmCanvas.save();
        m_ProgressPath.addRoundRect(m_PosRectBaseRect, 20, 20, Path.Direction.CW);
        bmCanvas.clipPath(m_ProgressPath);
        m_MyPaintRect.setStyle(Paint.Style.FILL);
        m_MyPaintRect.setColor(0x6FEFEFEF);
        float fWidthRender = fCurProgressRate * (m_PosRectBaseRect.right - m_PosRectBaseRect.left);
        m_PosRectBaseRect.right = m_PosRectBaseRect.left + fWidthRender;
        bmCanvas.drawRoundRect(m_PosRectBaseRect, 20, 20, m_MyPaintRect);
        bmCanvas.restore();
    }

    private static double ClampValue(double valueToClamp, double min, double max) {
        // Below the minimum gives the minimum. The maximum is checked afterwards, so it wins if
        // the bounds are swapped.
        double resultValue = valueToClamp;
        if (valueToClamp < min) {
            resultValue = min;
        }
        if (resultValue > max) {
            resultValue = max;
        }
        return resultValue;
    }

    class V4PlayerActivityOutRenderH extends V4VideoOutRenderH {
        /**
         * Counts texture updates since the decode path was last rebuilt. UpdateTex waits for it to
         * pass 3 before asking neighbour players to load.
         */
        private int m_iTextureIdx = 0;
        public int m_mTextureID = 0;
        public boolean m_bTextureHaveData = false;
        private boolean m_bNeedRenderBrightness = false;
        private boolean m_bNeedRenderSoundVolume = false;
        private boolean m_bNeedRenderMediaCurPos = false;
        private Bitmap m_mBrightnessIconTexLocal = null;
        private Bitmap m_mSoundVolumeIconTexLocal = null;
        private long m_BrightnessVolumeTxtLocalIdx = 0;
        private long m_iMediaPosTxtLocalIdx = 0;
        private int m_mBrightnessIconTexID = 0;
        private int m_mBrightnessDataTexID = 0;
        private int m_mBrightnessBKGTexID = 0;
        private int m_mSoundVolumeIconTexID = 0;
        private int m_mSoundVolumeDataTexID = 0;
        private int m_mMediaCurPosTexID = 0;
        public SurfaceTexture m_mSurfaceTexture = null;
        public Surface m_mSurface = null;
        public String m_strLastMediaName = "";
        public boolean m_bVideoFFmpegDecode = false;
        public boolean m_bIsShortPlayer = false;
        /**
         * Display refresh rate, starting at 120 until ChangeBuffer or OperatorTouch reads the real
         * value, which sets the frame time for short-video motion.
         */
        float m_fRefreshRate = 120;
        long m_lCountForRefreshRate = 0;

        public V4PlayerActivity mParentActivity = null;

        private float m_fLastVelocityY = 0;
        private final int MINIMUM_SWITCH_VELOCITY = 1200;
        private final float MINIMUM_SWITCH_DISTANCE = 0.5f;

        @Override
        public void InitGLRes(int iAppState)
        {
            super.InitGLRes(iAppState);

            // Called with a new GL context. The decode output is rebuilt only when the decode
            // mode, file name or decode thread changed, or the player asked for a refresh.
            Vr4pMediaPlayer.TestSupport10Bit();
            Vr4pMediaPlayer agp = V4PlayerActivity.this.m_MediaPlayer;
            if (agp != null
                    && (m_bVideoFFmpegDecode != agp.IsVideoFFmpegDecode()
                    || m_strLastMediaName.equals(agp.GetFileName()) == false
                    || agp.IsVideoDecodeThreadNull() || agp.m_bNeedRefreshThread)) {
                if (agp.m_bNeedRefreshThread) {
                    agp.m_bNeedRefreshThread = false;
                }

                m_bVideoFFmpegDecode = agp.IsVideoFFmpegDecode();
                m_strLastMediaName = agp.GetFileName();
                m_bIsShortPlayer = V4PlayerActivity.this.IsShortPlayer();

                // Decoding is paused before the old surface is released. FFmpeg decoding resumes
                // with null because it feeds its own textures, and other decoding gets a new
                // OES-backed Surface.
                agp.ActPause(iAppState);
                UninitTexSurface();

                if (agp.IsVideoFFmpegDecode()) {
                    agp.ActResume(null, iAppState);
                } else {
                    InitTexSurface();
                    agp.ActResume(m_mSurface, iAppState);
                }
            }

            // Icon bitmaps and textures are rebuilt here, because textures from a previous context
            // are gone.
            m_mBrightnessIconTexLocal = BuildBmp(V4PlayerActivity.this, R.drawable.brightness128);
            m_mSoundVolumeIconTexLocal = BuildBmp(V4PlayerActivity.this, R.drawable.volume128);

            m_mBrightnessIconTexID = BuildBmpTex(m_mBrightnessIconTexID, m_mBrightnessIconTexLocal);
            m_mSoundVolumeIconTexID = BuildBmpTex(m_mSoundVolumeIconTexID, m_mSoundVolumeIconTexLocal);
        }

        @Override
        public void ChangeBuffer(int iParam, int nWidth, int nHeight) {
            if (mParentActivity != null) {
                // Runs on every surface resize: it restores the video's z-order, pushes layout to
                // the native renderer and reads the refresh rate.
                mParentActivity.UpdateZOrderChange();
            }
            SetMobileTVLibData(iParam, nWidth, nHeight, V4PlayerActivity.this.m_MediaPlayer);

            m_lCountForRefreshRate = 0;
            DisplayManager displayManager = (DisplayManager) mParentActivity.getSystemService(Context.DISPLAY_SERVICE);
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            if (display != null) {
                m_fRefreshRate = display.getRefreshRate();
            }

            Application vrmpApp = mParentActivity.getApplication();
            if (vrmpApp instanceof V4Application) {
                V4Application vrmpGlobal = (V4Application) vrmpApp;

                // Fade-in is cancelled on all three players, so a resize does not fade the video
                // in again.
                if (vrmpGlobal.m_MediaPlayerTop != null)
                    vrmpGlobal.m_MediaPlayerTop.m_bNeedFadeIn = false;
                if (vrmpGlobal.m_MediaPlayerBottom != null)
                    vrmpGlobal.m_MediaPlayerBottom.m_bNeedFadeIn = false;
                if (vrmpGlobal.m_MediaPlayer != null)
                    vrmpGlobal.m_MediaPlayer.m_bNeedFadeIn = false;
            }
        }

        protected void SetMobileTVLibData(int iParam, int nWidth, int nHeight, Vr4pMediaPlayer agp) {
            if (agp == null) {
                return;
            }
            // Pushes fixed size, show-rect mode, borders, colour standard and offset to the native
            // renderer for one player. The same call is made per frame for each visible player.
            Vr4pMobileTVLib.nativeSetFixVideoSize(agp.m_iMovieIndex, agp.m_bFixVideoSize,
                    (float) agp.m_iVideoSizeWidth / agp.m_iVideoSizeHeight);

            // show rect mode: 0 = full screen, 4/5 = fill by width or height, 2 = default
            if (V4PlayerActivity.m_iFullScreenShow == 1) {
                Vr4pMobileTVLib.nativeSetShowRect(agp.m_iMovieIndex, 0);
            } else if (V4PlayerActivity.m_iFullScreenShow == 2 && !V4PlayerActivity.this.IsShortPlayer()) {
                // Compares aspect ratios by cross-multiplying. A 1920 x 1080 video on a 1080 x
                // 2340 surface gives 4,492,800 > 1,166,400, so it is wider than the surface and
                // uses mode 5.
                if (agp.getVideoWidth() * nHeight > nWidth * agp.getVideoHeight()) {
                    Vr4pMobileTVLib.nativeSetShowRect(agp.m_iMovieIndex, 5);
                } else {
                    Vr4pMobileTVLib.nativeSetShowRect(agp.m_iMovieIndex, 4);
                }
            } else {
                Vr4pMobileTVLib.nativeSetShowRect(agp.m_iMovieIndex, 2);
            }

            int iBorderX = agp.GetVideoBlackBorderInX();
            int iBorderY = agp.GetVideoBlackBorderInY();
            Vr4pMobileTVLib.nativeSetMovieWidthHeight(agp.m_iMovieIndex, agp.getVideoWidth(),
                    agp.getVideoHeight());
            Vr4pMobileTVLib.nativeSetCutBlackBorder(agp.m_iMovieIndex,
                    V4PlayerActivity.m_bCutBlackBorder && agp.IsSureBlackBorder());
            Vr4pMobileTVLib.nativeSetMovieBorder(agp.m_iMovieIndex, iBorderX, iBorderY);
            Vr4pMobileTVLib.nativeSetVideoColor(agp.m_iMovieIndex, agp.GetVideoClrStandard(),
                    agp.GetVideoClrRange());
            if (V4PlayerActivity.this.IsShortPlayer()) {
                // Short mode passes the player's vertical switch offset, which moves neighbouring
                // clips above and below the current one.
                Vr4pMobileTVLib.nativeSetShowOffsetScale(agp.m_iMovieIndex, 0.0f, agp.m_fVideoSwitchOffset, 1.0f);
            } else {
                Vr4pMobileTVLib.nativeSetShowOffsetScale(agp.m_iMovieIndex, 0.0f, 0.0f, 1.0f);
            }

            // Shown at most once per process, in landscape, when the border is confirmed and
            // totals more than 20 px, and only if JNIWrapper.NeedSpecInfoVisible allows it.
            if (!V4PlayerActivity.m_bHaveShowBorderWarning
                    && V4PlayerActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    && agp.IsSureBlackBorder() && iBorderX + iBorderY > 20
                    && JNIWrapper.NeedSpecInfoVisible(V4PlayerActivity.this, 11, 1440, 4, 80)) {
                V4PlayerActivity.m_bHaveShowBorderWarning = true;
                if (V4PlayerActivity.m_bCutBlackBorder) {
                    V4PlayerActivity.this.AddWarningInfo(
                            V4PlayerActivity.this.getResources().getString(R.string.string_blackborder_warning), 6000L);
                } else {
                    V4PlayerActivity.this.AddWarningInfo(
                            V4PlayerActivity.this.getResources().getString(R.string.string_blacknoborder_warning), 6000L);
                }
            }
        }

        @Override
        protected Context GetThisContext() {
            return V4PlayerActivity.this;
        }

        @Override
        public void UninitGLRes(int iAppState) {
            Vr4pMediaPlayer agp = V4PlayerActivity.this.m_MediaPlayer;
            if (agp != null) {
                // Video decoding is paused. Audio-only playback keeps running, and only the video
                // output buffer is released.
                if (V4PlayerActivity.this.m_MediaPlayer.IsOnlyPlayAudio() == false) {
                    agp.ActPause(iAppState);
                } else {
                    agp.ReleaseOutBuffer(true);
                }
            }

            m_LastNormalTime = System.currentTimeMillis();
            ReleaseUITexture();
            UninitTexSurface();
            // Clearing these forces the next InitGLRes or UpdateTex to rebuild the decode path.
            m_bVideoFFmpegDecode = false;
            m_strLastMediaName = "";

            super.UninitGLRes(iAppState);
        }

        /**
         * Render refreshes the player reference when more than 800 ms have passed since this time.
         */
        public long m_LastNormalTime = System.currentTimeMillis();
        long m_lSaveBrightCount = 0;

        boolean m_bWarningSpeedDelay = false;

        private long m_lLastUpdateSubtitleTime = -1;
        private int iCountValue = 0;

        private void ReleaseUITexture() {
            // Deletes each overlay texture and zeroes its id, so BuildBmpTex creates a new one and
            // Render skips overlays without a texture.
            m_bNeedRenderBrightness = false;
            m_bNeedRenderSoundVolume = false;
            m_bNeedRenderMediaCurPos = false;

            int[] value = new int[1];
            if (m_mBrightnessIconTexID > 0) {
                value[0] = m_mBrightnessIconTexID;
                GLES30.glDeleteTextures(1, value, 0);
                m_mBrightnessIconTexID = 0;
            }

            if (m_mBrightnessDataTexID > 0) {
                value[0] = m_mBrightnessDataTexID;
                GLES30.glDeleteTextures(1, value, 0);
                m_mBrightnessDataTexID = 0;
            }

            if (m_mBrightnessBKGTexID > 0) {
                value[0] = m_mBrightnessBKGTexID;
                GLES30.glDeleteTextures(1, value, 0);
                m_mBrightnessBKGTexID = 0;
            }

            if (m_mSoundVolumeIconTexID > 0) {
                value[0] = m_mSoundVolumeIconTexID;
                GLES30.glDeleteTextures(1, value, 0);
                m_mSoundVolumeIconTexID = 0;
            }

            if (m_mSoundVolumeDataTexID > 0) {
                value[0] = m_mSoundVolumeDataTexID;
                GLES30.glDeleteTextures(1, value, 0);
                m_mSoundVolumeDataTexID = 0;
            }

            if (m_mMediaCurPosTexID > 0) {
                value[0] = m_mMediaCurPosTexID;
                GLES30.glDeleteTextures(1, value, 0);
                m_mMediaCurPosTexID = 0;
            }
        }

        @Override
        public void Render(int iRotationFrom3Degree, int width, int height) {
            Vr4pMediaPlayer mMediaPlayer = m_MediaPlayer;
            MainActivity.m_lLastPlayMovieTime = System.currentTimeMillis();
            final long updatetime = 800;
            // Every 800 ms the player references are refreshed on the main thread.
            if(System.currentTimeMillis() - m_LastNormalTime > updatetime){ //定时刷新播放器状态
                if(m_MainHandle != null) {
                    UpdateMediaPlayer();
                    m_LastNormalTime = System.currentTimeMillis();
                }
            }
            ArrayList<Vr4pMediaPlayer> allPlayer = new ArrayList<>();
            Application app = mParentActivity.getApplication();
            if (app instanceof V4Application) {
                V4Application vrapp = (V4Application)app;
                // Short mode draws neighbours whose offset is within ±2.05. They sit 2.1 from the
                // current clip, so at rest they are skipped and appear once the drag moves more
                // than 0.05.
                if (IsShortPlayer()) {
                    OperatorTouch(vrapp, width, height);
                    if (vrapp.m_MediaPlayerBottom != null
                            && vrapp.m_MediaPlayerBottom.m_fVideoSwitchOffset >= -2.05f
                            && vrapp.m_MediaPlayerBottom.m_fVideoSwitchOffset <= 2.05f) {
                        SetMobileTVLibData(iRotationFrom3Degree, width, height, vrapp.m_MediaPlayerBottom);
                        allPlayer.add(vrapp.m_MediaPlayerBottom);
                    }
                    if (vrapp.m_MediaPlayerTop != null
                            && vrapp.m_MediaPlayerTop.m_fVideoSwitchOffset >= -2.05f
                            && vrapp.m_MediaPlayerTop.m_fVideoSwitchOffset <= 2.05f) {
                        SetMobileTVLibData(iRotationFrom3Degree, width, height, vrapp.m_MediaPlayerTop);
                        allPlayer.add(vrapp.m_MediaPlayerTop);
                    }
                }
                mMediaPlayer = vrapp.m_MediaPlayer;
                SetMobileTVLibData(iRotationFrom3Degree, width, height, mMediaPlayer);
                // The current player is drawn first, neighbours after it.
                allPlayer.add(0,mMediaPlayer);
            }

            float fRenderBoundAllSizeScale = 1.0f;
            // Portrait overlays scale by width * 1.4 / height: 1080 x 2340 gives 0.646.
            if(height > width) fRenderBoundAllSizeScale = width * 14.0f / (height * 10.0f);

            for(int i=0; i < allPlayer.size(); ++i){
                Vr4pMediaPlayer player = allPlayer.get(i);
                if (iRotationFrom3Degree >= 0 && player != null) {
                    player.UpdateOrientation(iRotationFrom3Degree);
                    float fAlpha = 1.0f;
                    // Fade-in alpha rises linearly over m_lMaxFadeInTime. A frame without texture
                    // restarts the fade.
                    if(player.m_bNeedFadeIn){
                        long fadetime = Math.max(System.currentTimeMillis() - player.m_lBeginFadeTime, 0);
                        if(fadetime < Vr4pImagePlayer.m_lMaxFadeInTime) fAlpha = fadetime / (float) Vr4pImagePlayer.m_lMaxFadeInTime;
                        else { player.m_bNeedFadeIn = false; }
                    }
                    if (player.IsVideoFFmpegDecode()) {
                        int iID = player.GetThisHW_YUV_Tex(g_lframeTimeNanos);
                        if (iID >= 0) {
                            m_iTextureIdx = Math.max(m_iTextureIdx, 1);
                            Vr4pMobileTVLib.RenderWrapperMovTex(player.m_iMovieIndex, iID, m_iTextureIdx, fAlpha, player.Is_HDR_Bt2020Fix());
                        }
                        else { player.m_bNeedFadeIn = true; player.m_lBeginFadeTime = System.currentTimeMillis(); }
                    }
                    else if (player.m_bMediaYUVModel) {
                        int iID = player.GetThisHW_YUV_Tex(g_lframeTimeNanos);
                        if (iID >= 0) {
                            m_iTextureIdx = Math.max(m_iTextureIdx, 1);
                            Vr4pMobileTVLib.RenderWrapperMovTex(player.m_iMovieIndex, iID, m_iTextureIdx, fAlpha, player.Is_HDR_Bt2020Fix());
                        }
                        else { player.m_bNeedFadeIn = true; player.m_lBeginFadeTime = System.currentTimeMillis(); }
                    }
                    else {
                        // The OES texture path is drawn only after the SurfaceTexture delivered at
                        // least one frame.
                        if (m_mTextureID != 0 && m_bTextureHaveData) {
                            Vr4pMobileTVLib.RenderMovTex(player.m_iMovieIndex, m_mTextureID, m_iTextureIdx, 0, player.m_iOESTexWidth, player.m_iOESTexHeight, fAlpha, player.Is_HDR_Bt2020Fix());
                        }
                        else { player.m_bNeedFadeIn = true; player.m_lBeginFadeTime = System.currentTimeMillis(); }
                    }
                }

                if (player != null && player.IsLongPressSpeed()) {
                    Render3XSpeed(width, height);
                }

                if(player != null) RenderSubtitleAndRotation(iRotationFrom3Degree, player.m_iMovieIndex, width, height,
                        getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT,
                        player, mysubtitleListener);
            }

            // One overlay at a time, in order: brightness, volume or seek. Each needs its textures
            // built.
            if(m_bNeedRenderBrightness && m_mBrightnessIconTexLocal != null && m_mBrightnessIconTexID > 0 && m_mBrightnessDataTexID > 0) {
                float fBrightnessVolumeBKGWidth = m_iBrightnessVolumeBKGWidth / (float) width * fRenderBoundAllSizeScale,
                        fBrightnessVolumeBKGHeight = m_iBrightnessVolumeBKGHeight / (float) height * fRenderBoundAllSizeScale;
                RenderBitmap(m_mBrightnessBKGTexID, fBrightnessVolumeBKGWidth, fBrightnessVolumeBKGHeight, 0, 0);

                int iVideoWidth = m_mBrightnessIconTexLocal.getWidth(), iVideoHeight = m_mBrightnessIconTexLocal.getHeight();
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    iVideoWidth = iVideoWidth * 14 / 10;
                    iVideoHeight = iVideoHeight * 14 / 10;
                }

                final float fMagIcon = 1.1f;
                // Icon size scales by screen width over 1920, and a further 1.4 in portrait. It
                // sits 1.1 icon widths left of centre, with the text 1.1 text widths right of
                // centre.
                float fVideoWidth = iVideoWidth / (float) width * (width / 1920.0f),
                        fVideoHeight = iVideoHeight / (float) height * (width / 1920.0f),
                        eachWidth = fVideoWidth;
                RenderBitmap(m_mBrightnessIconTexID, fVideoWidth, fVideoHeight, -fMagIcon * eachWidth, 0);

                float fBrightnessVolumeTxtWidth = m_iBrightnessVolumeTxtWidth / (float) width * fRenderBoundAllSizeScale,
                        fBrightnessVolumeTxtHeight = m_iBrightnessVolumeTxtHeight / (float) height * fRenderBoundAllSizeScale;
                RenderBitmap(m_mBrightnessDataTexID, fBrightnessVolumeTxtWidth, fBrightnessVolumeTxtHeight, fMagIcon * fBrightnessVolumeTxtWidth, 0);
            }
            else if(m_bNeedRenderSoundVolume && m_mSoundVolumeIconTexLocal != null && m_mSoundVolumeIconTexID > 0 && m_mSoundVolumeDataTexID > 0){
                float fBrightnessVolumeBKGWidth = m_iBrightnessVolumeBKGWidth / (float) width * fRenderBoundAllSizeScale,
                        fBrightnessVolumeBKGHeight = m_iBrightnessVolumeBKGHeight / (float) height * fRenderBoundAllSizeScale;
                RenderBitmap(m_mBrightnessBKGTexID, fBrightnessVolumeBKGWidth, fBrightnessVolumeBKGHeight, 0, 0);

                int iVideoWidth = m_mSoundVolumeIconTexLocal.getWidth(), iVideoHeight = m_mSoundVolumeIconTexLocal.getHeight();
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    iVideoWidth = iVideoWidth * 14 / 10;
                    iVideoHeight = iVideoHeight * 14 / 10;
                }

                final float fMagIcon = 1.1f;
                float fVideoWidth = iVideoWidth / (float) width * (width / 1920.0f),
                        fVideoHeight = iVideoHeight / (float) height * (width / 1920.0f),
                        eachWidth = fVideoWidth;
                RenderBitmap(m_mSoundVolumeIconTexID, fVideoWidth, fVideoHeight, -fMagIcon * eachWidth, 0);

                float fBrightnessVolumeTxtWidth = m_iBrightnessVolumeTxtWidth / (float) width * fRenderBoundAllSizeScale,
                        fBrightnessVolumeTxtHeight = m_iBrightnessVolumeTxtHeight / (float) height * fRenderBoundAllSizeScale;
                RenderBitmap(m_mSoundVolumeDataTexID, fBrightnessVolumeTxtWidth, fBrightnessVolumeTxtHeight, fMagIcon * fBrightnessVolumeTxtWidth, 0);
            }
            else if(m_bNeedRenderMediaCurPos && m_mMediaCurPosTexID > 0){
                int iMediaPosTxtWidth = m_iMediaPosTxtWidth, iMediaPosTxtHeight = m_iMediaPosTxtHeight;
                float fMediaPosTxtWidth = iMediaPosTxtWidth / (float) width * fRenderBoundAllSizeScale,
                        fMediaPosTxtHeight = iMediaPosTxtHeight / (float) height * fRenderBoundAllSizeScale;
                RenderBitmap(m_mMediaCurPosTexID, fMediaPosTxtWidth, fMediaPosTxtHeight, 0, 0);
            }

            ShowWarningInfo(width, height);

            // Each frame, a position past the later of A and B seeks back to the earlier one.
            if(m_bShowABRepeatUI && m_lShowABRepeat_A_Time >= 0 && m_lShowABRepeat_B_Time >= 0){    //处理AB重复
                long a_tind = Math.max(m_lShowABRepeat_A_Time, m_lShowABRepeat_B_Time),
                        b_time = Math.min(m_lShowABRepeat_A_Time, m_lShowABRepeat_B_Time);
                if(mMediaPlayer != null && mMediaPlayer.getCurPos() > a_tind){
                    mMediaPlayer.seekPos(b_time);
                }
            }

            // In the final minute a 900 ms warning without fade appears each time the remaining
            // second changes. At zero, finish is posted and the timer fields are reset.
            if(m_iTimeToClosePlayer > 2 && m_lTimeForWarning > 0) {//是否关机定时器的提示
                long lGetLastTime = V4PlayerViewOp.GetLeftTimeInMillis(m_iTimeToClosePlayer) / 1000;
                if(m_lTimeForWarning != lGetLastTime && lGetLastTime < 60 && lGetLastTime >= 0) {
                    String strTimeToClosePlayer = getResources().getString(R.string.string_time_closeplaying_part0)
                            + String.format("%02d", Math.max(lGetLastTime, 0L))
                            + getResources().getString(R.string.string_time_closeplaying_part1);
                    AddWarningInfo(strTimeToClosePlayer, 1200 - 300, true);
                }
                m_lTimeForWarning = lGetLastTime;
                if(m_lTimeForWarning <= 0){
                    m_MainHandle.post(V4PlayerActivity.this::finish);
                    m_iTimeToClosePlayer = 0;
                    m_iTimeToCloseSettingTime = System.currentTimeMillis();
                    m_lTimeForWarning = 0;
                }
            }

            // FinishPlayer throttles these per-frame calls to one every 2 s.
            if(mMediaPlayer != null && mMediaPlayer.IsMediaFinished()) FinishPlayer();
        }

        protected void OperatorTouch(V4Application vrapp, int width, int height){
            if(vrapp == null) return;
            Vr4pMediaPlayer mMediaPlayer = vrapp.m_MediaPlayer;
            if(mMediaPlayer == null) return;
            if(!IsShortPlayer()) return;
            long lCurrentTime = SystemClock.uptimeMillis();

            // The refresh rate is read again on every 20th frame, including the first.
            if(m_lCountForRefreshRate++%20 == 0) {  //每20帧重新读取一次屏幕刷新率
                try {
                    DisplayManager displayManager = (DisplayManager) mParentActivity.getSystemService(Context.DISPLAY_SERVICE);
                    Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
                    if (display != null) {
                        m_fRefreshRate = display.getRefreshRate();
                    }
                }
                catch (Exception ignored){

                }
            }
            // Frame time in ms: 8.33 at 120 Hz, 16.67 at 60 Hz. Offsets advance by velocity times
            // this value.
            float fRefreshRateLimitTime = 1000f / m_fRefreshRate;
            //使用速度进行变量计算 delta offset = velocity * fRefreshRateLimitTime
            synchronized (mParentActivity.m_vAllActionPoint){
                // Averaged recent velocity, converted from px/ms to px/s.
                float fEffectiveVelocityY = mParentActivity.GetMoveVelocity(lCurrentTime).y * 1000f;
                if(mParentActivity.m_iIsSwitchState == 2 || m_bMoveNextMedia){
                    mParentActivity.m_fTouchVelocityY = fEffectiveVelocityY;
                    int iBackUpSpeed = mMediaPlayer.getPlayerSpeed();
                    boolean bMediaChange = false;
                    // Goes to the next clip on an upward fling faster than 1200 px/s while not
                    // dragged downward, when dragged past offset 0.5 (a quarter of the height,
                    // since 2.0 spans it), or when playback end asked for it.
                    if(m_bMoveNextMedia || (mParentActivity.m_fTouchVelocityY <= -1200f && mMediaPlayer.m_fVideoSwitchOffset >= 0.0f)
                            || mMediaPlayer.m_fVideoSwitchOffset >= 0.5f){   //next
                        // The empty branch means no switch: the neighbour must have finished
                        // loading, not be setting a source, have a file and have output frames
                        // ready.
                        if(vrapp.m_MediaPlayerBottom.m_bIsNeedLoading
                                || vrapp.m_MediaPlayerBottom.m_bInSetDataSourceState
                                || vrapp.m_MediaPlayerBottom.GetFileName().equals("")
                                || vrapp.m_MediaPlayerBottom.m_iOutBufResult.size() == 0);
                        else{
                            //更换上下数据
                            m_bMoveNextMedia = false;
                            mMediaPlayer.SetLongPressSpeed(false, m_MainHandle, () -> m_vAllActionPoint.size() == 0);
                            mMediaPlayer.pause();
                            Vr4pMediaPlayer mTopPlayer = vrapp.m_MediaPlayerTop;
                            // The three players rotate roles. The old top becomes the new bottom
                            // and is told to load the clip after the new current one.
                            vrapp.m_MediaPlayerTop = vrapp.m_MediaPlayer;
                            vrapp.m_MediaPlayer = vrapp.m_MediaPlayerBottom;
                            vrapp.m_MediaPlayerBottom = mTopPlayer;
                            vrapp.m_MediaPlayerBottom.m_strIsLoadingMediaName = GetPreNextShortPlayMedia(true);
                            vrapp.m_MediaPlayerBottom.m_bIsNeedLoading = true;
                            mMediaPlayer = vrapp.m_MediaPlayer;
                            bMediaChange = true;
                        }
                    }
                    else if((mParentActivity.m_fTouchVelocityY >= 1200f && mMediaPlayer.m_fVideoSwitchOffset <= 0.0f)
                            || mMediaPlayer.m_fVideoSwitchOffset <= -0.5f){ //prev
                        if(vrapp.m_MediaPlayerTop.m_bIsNeedLoading
                                || vrapp.m_MediaPlayerTop.m_bInSetDataSourceState
                                || vrapp.m_MediaPlayerTop.GetFileName().equals("")
                                || vrapp.m_MediaPlayerTop.m_iOutBufResult.size() == 0);
                        else{
                            mMediaPlayer.SetLongPressSpeed(false, m_MainHandle, () -> m_vAllActionPoint.size() == 0);
                            mMediaPlayer.pause();
                            Vr4pMediaPlayer mBottomPlayer = vrapp.m_MediaPlayerBottom;
                            vrapp.m_MediaPlayerBottom = vrapp.m_MediaPlayer;
                            vrapp.m_MediaPlayer = vrapp.m_MediaPlayerTop;
                            vrapp.m_MediaPlayerTop = mBottomPlayer;
                            vrapp.m_MediaPlayerTop.m_strIsLoadingMediaName = GetPreNextShortPlayMedia(false);
                            vrapp.m_MediaPlayerTop.m_bIsNeedLoading = true;
                            mMediaPlayer = vrapp.m_MediaPlayer;
                            bMediaChange = true;
                        }
                    }
                    // State 3 makes the code below animate the offset toward zero, whether or not
                    // a switch happened.
                    mParentActivity.m_iIsSwitchState = 3;
                    if(bMediaChange){   //启动转换完成后的动作
                        if(mMediaPlayer != null){
                            long iCurPlayPos = mMediaPlayer.getCurPos(),
                                    iTotalPos = mMediaPlayer.getMaxPos();
                            // A clip within 20,000,000 units (20 s) of its end starts again from
                            // 0. Speed is restored and long-press speed is off.
                            if(iCurPlayPos + 20000000L > iTotalPos){    //如果当前播放进度与结尾相近，需要回到开头开始播放
                                mMediaPlayer.seekPos(0);
                            }
                            vrapp.m_strThisMovFile = mMediaPlayer.GetFileName();
                            mMediaPlayer.start();
                            mMediaPlayer.SetLongPressSpeed(false, m_MainHandle, () -> m_vAllActionPoint.size() == 0);
                            mMediaPlayer.setPlayerSpeed(iBackUpSpeed);

                            mMediaPlayer.m_bNeedRefreshThread = false;
                            m_bVideoFFmpegDecode = mMediaPlayer.IsVideoFFmpegDecode();

                            m_strLastMediaName = mMediaPlayer.GetFileName();
                        }
                        else vrapp.m_strThisMovFile = "";
                        UpdateMediaPlayer();
                        if(m_MainHandle != null) m_MainHandle.post(V4PlayerActivity.this::CloseAllUIView);
                    }
                }

                // Smoothed velocity: the mean of the new value and the previous smoothed one.
                m_fLastVelocityY = (fEffectiveVelocityY + m_fLastVelocityY) * 0.5f;
                if(mMediaPlayer == null) return;
                double fMagOfCurVideo = 1.0;
                if(mMediaPlayer.m_fVideoSwitchOffset <= 0.0f){
                    boolean bIsNeedToLoadNextVideo = vrapp.m_MediaPlayerTop.m_bIsNeedLoading
                            || vrapp.m_MediaPlayerTop.m_bInSetDataSourceState
                            || vrapp.m_MediaPlayerTop.GetFileName().equals("")
                            || vrapp.m_MediaPlayerTop.m_iOutBufResult.size() == 0;
                    // A neighbour not ready in the drag direction cuts movement to 0.3, giving
                    // resistance.
                    if(bIsNeedToLoadNextVideo) fMagOfCurVideo = 0.3;
                }
                else{
                    boolean bIsNeedToLoadNextVideo = vrapp.m_MediaPlayerBottom.m_bIsNeedLoading
                            || vrapp.m_MediaPlayerBottom.m_bInSetDataSourceState
                            || vrapp.m_MediaPlayerBottom.GetFileName().equals("")
                            || vrapp.m_MediaPlayerBottom.m_iOutBufResult.size() == 0;
                    if(bIsNeedToLoadNextVideo) fMagOfCurVideo = 0.3;
                }
                if(mParentActivity.m_iIsSwitchState == 3) {
                    float[] fTouchVelocityYTemp = new float[1];
                    // The target velocity grows with the offset, 4400 px/s per unit on a 1080
                    // height, capped at ±4400: offset 0.25 gives 1100 px/s, divided by the
                    // resistance factor.
                    fTouchVelocityYTemp[0] = (float) (Math.min(Math.max(mMediaPlayer.m_fVideoSwitchOffset * 4400f, -4400f), 4400f) * (height / 1080.0f) / fMagOfCurVideo);
                    {
                        final float fUpSpeedLimit = 9f;
                        final float fUpSpeedLimit2 = 12f;
                        // The blend toward the target is stronger on slower displays: 0.12 for
                        // frames under 9 ms, 0.18 under 12 ms, 0.24 otherwise, so settling takes
                        // similar time.
                        if (fRefreshRateLimitTime < fUpSpeedLimit)
                            mParentActivity.m_fTouchVelocityY = fTouchVelocityYTemp[0] * 0.12f + mParentActivity.m_fTouchVelocityY * 0.88f;
                        else if (fRefreshRateLimitTime < fUpSpeedLimit2)
                            mParentActivity.m_fTouchVelocityY = fTouchVelocityYTemp[0] * 0.18f + mParentActivity.m_fTouchVelocityY * 0.82f;
                        else
                            mParentActivity.m_fTouchVelocityY = fTouchVelocityYTemp[0] * 0.24f + mParentActivity.m_fTouchVelocityY * 0.76f;
                        double fOffsetYDist = -mParentActivity.m_fTouchVelocityY * fRefreshRateLimitTime / 1000.0;
                        double fNewOffset = mMediaPlayer.m_fVideoSwitchOffset + fOffsetYDist * fMagOfCurVideo * 2.0 / height;
                        // When the next step would reach or cross zero, the offset snaps to 0 and
                        // the switch state ends.
                        if (mMediaPlayer.m_fVideoSwitchOffset * fNewOffset <= 1E-6) {
                            mMediaPlayer.m_fVideoSwitchOffset = 0.0f;
                            mParentActivity.m_iIsSwitchState = 0;
                        } else {
                            mMediaPlayer.m_fVideoSwitchOffset = (float) fNewOffset;
                        }
                    }
                }
                else if(mParentActivity.m_iIsSwitchState == 1) {
                    // While a finger drags, the offset follows the smoothed velocity: height 2000
                    // px at 1000 px/s for an 8.33-ms frame moves 0.0083.
                    double fAddSpeed = (float) (m_fLastVelocityY * fRefreshRateLimitTime / 1000.0) * 2.0f / height * fMagOfCurVideo;
                    mMediaPlayer.m_fVideoSwitchOffset -= fAddSpeed;
                }
                //摆位置
                if(vrapp.m_MediaPlayerTop != null) vrapp.m_MediaPlayerTop.m_fVideoSwitchOffset = mMediaPlayer.m_fVideoSwitchOffset + 2.1f + 0.0f;
                if(vrapp.m_MediaPlayerBottom != null) vrapp.m_MediaPlayerBottom.m_fVideoSwitchOffset = mMediaPlayer.m_fVideoSwitchOffset - 2.1f + 0.0f;
            }
        }
		@Override
		public void UpdateTex(int iPlayToken,boolean bIsRenderInMainThread,int iTexWidth,int iTexHeight) 
		{
			// Every 300th main-thread call posts a brightness save.
			if(bIsRenderInMainThread&&((m_lSaveBrightCount++)%300)==0)
			{
				if(V4PlayerActivity.this.m_MainHandle!=null)
				{
					V4PlayerActivity.this.m_MainHandle.post(V4PlayerActivity.this::UpdateBrightnessSave);
				}
			}
			
	    	Application m_application=this.mParentActivity.getApplication();
	    	if(!(m_application instanceof V4Application))return;
	    	
	    	V4Application myapplication=((V4Application)m_application);
	    	Vr4pMediaPlayer mediaplayertop=myapplication.m_MediaPlayerTop;
	    	Vr4pMediaPlayer mediaplayerbottom=myapplication.m_MediaPlayerBottom;
	    	final Vr4pMediaPlayer mediaplayer=myapplication.m_MediaPlayer;
	    	// Long-press speed is dropped on the main thread once no finger is down.
	    	if(bIsRenderInMainThread&&V4PlayerActivity.this.m_MainHandle!=null)V4PlayerActivity.this.m_MainHandle.post(()->
	    	{
	    		if(V4PlayerActivity.this.m_vAllActionPoint.size()==0&&mediaplayer!=null&&mediaplayer.IsLongPressSpeed())
	    		{
	    			mediaplayer.SetLongPressSpeed(false, V4PlayerActivity.this.m_MainHandle,()->{return V4PlayerActivity.this.m_vAllActionPoint.size()==0;});
	    		}
	    	});
	    	if(bIsRenderInMainThread&&iPlayToken>=0&&mediaplayer!=null&&!mediaplayer.m_bInSetDataSourceState)
			{
	    		if(mediaplayer.IsEncryptionMovie()) 
				{
	    			EncryptActivity.m_EncryptTime=System.nanoTime();
				}
	    		
	    		// Same rebuild rule as InitGLRes, also resetting the texture count and pushing
	    		// layout for the new size.
	    		if(this.m_bVideoFFmpegDecode!=mediaplayer.IsVideoFFmpegDecode()
	    				||!this.m_strLastMediaName.equals(mediaplayer.GetFileName())
	    				||mediaplayer.IsVideoDecodeThreadNull()
	    				||mediaplayer.m_bNeedRefreshThread)
				{
	    			m_iTextureIdx=0;
	    			mediaplayer.m_bNeedRefreshThread=false;
					
	    			// Brightness is applied again when short mode toggles, because short mode dims
	    			// by 0.05.
	    			if(m_bIsShortPlayer!=V4PlayerActivity.this.IsShortPlayer()) if(V4PlayerActivity.this.m_MainHandle!=null)V4PlayerActivity.this.m_MainHandle.post(()->V4PlayerActivity.this.UpdateBright(false));
	    			
	    			m_bIsShortPlayer=V4PlayerActivity.this.IsShortPlayer();
	    			
					this.m_bVideoFFmpegDecode=mediaplayer.IsVideoFFmpegDecode();
					
		    		this.m_strLastMediaName=mediaplayer.GetFileName();
		    		
		    		mediaplayer.ActPause(iPlayToken);
		    		
					UninitTexSurface();	
					
					InitTexSurface();
					
					SetMobileTVLibData(iPlayToken,iTexWidth,iTexHeight,mediaplayer);
					if(mediaplayer.IsVideoFFmpegDecode())
					{
						mediaplayer.ActResume(null,iPlayToken);
					}
					else
					{
						if(this.m_mSurface==null)InitTexSurface();
						mediaplayer.ActResume(this.m_mSurface,iPlayToken);
					}
				}
				// After more than 3 frames of the current clip, neighbours are pointed at the
				// previous and next short clips, unless they already hold or are loading them.
				if(V4PlayerActivity.this.IsShortPlayer()&&m_iTextureIdx>3)
	    		{
					String strPreMedia=V4PlayerActivity.this.GetPreNextShortPlayMedia(false);
					String strNextMedia=V4PlayerActivity.this.GetPreNextShortPlayMedia(true);
	    			if(mediaplayertop!=null&&!mediaplayertop.GetFileName().equals(strPreMedia)&&(!mediaplayertop.m_bIsNeedLoading||!mediaplayertop.m_strIsLoadingMediaName.equals(strPreMedia)))
		    		{
	    				mediaplayertop.m_strIsLoadingMediaName=strPreMedia;
	    				mediaplayertop.m_bIsNeedLoading=true;
		    		}
		    		if(mediaplayerbottom!=null&&!mediaplayerbottom.GetFileName().equals(strNextMedia)&&(!mediaplayerbottom.m_bIsNeedLoading||!mediaplayerbottom.m_strIsLoadingMediaName.equals(strNextMedia)))
		    		{
		    			mediaplayerbottom.m_strIsLoadingMediaName=strNextMedia;
		    			mediaplayerbottom.m_bIsNeedLoading=true;
		    		}
	    		}
			}
		
			if(mediaplayer!=null)
			{
				if(mediaplayer.IsVideoFFmpegDecode())
				{
					// A fresh frame advances the texture count.
					if(mediaplayer.UpdateThisTex(bIsRenderInMainThread))m_iTextureIdx++;
				}
				else
				{
					if(mediaplayer.m_bMediaYUVModel)
					{
						if(mediaplayer.UpdateThisTex(bIsRenderInMainThread))m_iTextureIdx++;
					}
					else
					{
						if(mediaplayer.m_bupdateSurface&&this.m_mSurfaceTexture!=null)
						{
							if(bIsRenderInMainThread)
							{	
								// The SurfaceTexture is updated under the player's host lock, and
								// its pending flag is cleared in the same block.
								synchronized (mediaplayer.m_HostObject) 
								{								
									m_iTextureIdx++;
									m_bTextureHaveData=true;
									try
								    { 
										this.m_mSurfaceTexture.updateTexImage();
								    }
									catch (Exception e)
									{
								    }
									mediaplayer.m_bupdateSurface=false;
								}
							}
						}
					}
				}
			}
			// Per call, at most one neighbour is resumed after loading or primed. A primed
			// neighbour is paused once it delivers a frame, so it shows its first frame paused.
			if(mediaplayertop!=null&&mediaplayertop.m_bNeedResume)
			{
				mediaplayertop.m_bNeedResume=false;
				mediaplayertop.ActResume(null, iPlayToken);
				SetMobileTVLibData(iPlayToken,iTexWidth,iTexHeight,mediaplayertop);
			}
			else if(mediaplayerbottom!=null&&mediaplayerbottom.m_bNeedResume)
			{
				mediaplayerbottom.m_bNeedResume=false;
				mediaplayerbottom.ActResume(null, iPlayToken);
				SetMobileTVLibData(iPlayToken,iTexWidth,iTexHeight,mediaplayerbottom);
			}
			else if(mediaplayertop!=null&&!mediaplayertop.m_bIsNeedLoading
					&&(!mediaplayertop.m_bInSetDataSourceState)
					&&(mediaplayertop.IsPlaying()))
			{
				if(mediaplayertop.UpdateThisTex(bIsRenderInMainThread))mediaplayertop.pause();
			}
			else if(mediaplayerbottom!=null&&!mediaplayerbottom.m_bIsNeedLoading
					&&(!mediaplayerbottom.m_bInSetDataSourceState)
					&&(mediaplayerbottom.IsPlaying()))
			{
				if(mediaplayerbottom.UpdateThisTex(bIsRenderInMainThread))mediaplayerbottom.pause();
			}			
			
			// The rest runs only for main-thread render calls.
			if(!bIsRenderInMainThread)return;

			// File names containing ":" trigger a refresh in MySmbHttpWrapper.
			if(mediaplayer!=null&&mediaplayer.GetFileName().contains(":"))
			{
				MySmbHttpWrapper.MutiThreadRefresh();
			}
				
			// Overlay flags are cleared and then set for the current gesture, so an overlay
			// disappears once its gesture ends.
			this.m_bNeedRenderBrightness=false;
			this.m_bNeedRenderSoundVolume=false;
			this.m_bNeedRenderMediaCurPos=false;
			if(V4PlayerActivity.this.m_iScrollGestureState==1)
			{
				// A texture is uploaded only when the overlay index changed since the last upload.
				if(V4PlayerActivity.this.m_BrightnessVolumeTxt!=null&&V4PlayerActivity.this.m_BrightnessVolumeTxtIdx!=this.m_BrightnessVolumeTxtLocalIdx)
				{
					this.m_BrightnessVolumeTxtLocalIdx=V4PlayerActivity.this.m_BrightnessVolumeTxtIdx;
					this.m_mBrightnessDataTexID=BuildBmpTex(this.m_mBrightnessDataTexID,V4PlayerActivity.this.m_iBrightnessVolumeTxtBuffer,V4PlayerActivity.this.m_iBrightnessVolumeTxtWidth,V4PlayerActivity.this.m_iBrightnessVolumeTxtHeight);
					this.m_mBrightnessBKGTexID=BuildBmpTex(this.m_mBrightnessBKGTexID,V4PlayerActivity.this.m_iBrightnessVolumeBKGBuffer,V4PlayerActivity.this.m_iBrightnessVolumeBKGWidth,V4PlayerActivity.this.m_iBrightnessVolumeBKGHeight);
				}
				this.m_bNeedRenderBrightness=V4PlayerActivity.this.m_BrightnessVolumeTxt==null?false:true;
			}
			else if(V4PlayerActivity.this.m_iScrollGestureState==2)
			{
				if(V4PlayerActivity.this.m_BrightnessVolumeTxt!=null&&V4PlayerActivity.this.m_BrightnessVolumeTxtIdx!=this.m_BrightnessVolumeTxtLocalIdx)
				{
					this.m_BrightnessVolumeTxtLocalIdx=V4PlayerActivity.this.m_BrightnessVolumeTxtIdx;
					this.m_mSoundVolumeDataTexID=BuildBmpTex(this.m_mSoundVolumeDataTexID,V4PlayerActivity.this.m_iBrightnessVolumeTxtBuffer,V4PlayerActivity.this.m_iBrightnessVolumeTxtWidth,V4PlayerActivity.this.m_iBrightnessVolumeTxtHeight);
					this.m_mBrightnessBKGTexID=BuildBmpTex(this.m_mBrightnessBKGTexID,V4PlayerActivity.this.m_iBrightnessVolumeBKGBuffer,V4PlayerActivity.this.m_iBrightnessVolumeBKGWidth,V4PlayerActivity.this.m_iBrightnessVolumeBKGHeight);
				}
				this.m_bNeedRenderSoundVolume=V4PlayerActivity.this.m_BrightnessVolumeTxt==null?false:true;
			}
			else if(V4PlayerActivity.this.m_iScrollGestureState==3)
			{
				if(V4PlayerActivity.this.m_iMediaPosTxt!=null&&V4PlayerActivity.this.m_MediaPosTxtIdx!=this.m_iMediaPosTxtLocalIdx)
				{
					this.m_iMediaPosTxtLocalIdx=V4PlayerActivity.this.m_MediaPosTxtIdx;
					this.m_mMediaCurPosTexID=BuildBmpTex(this.m_mMediaCurPosTexID,V4PlayerActivity.this.m_iMediaPosTxtBuffer,V4PlayerActivity.this.m_iMediaPosTxtWidth,V4PlayerActivity.this.m_iMediaPosTxtHeight);
				}
				this.m_bNeedRenderMediaCurPos=V4PlayerActivity.this.m_iMediaPosTxt==null?false:true;
			}
		
			if(mediaplayer!=null)
			{
				// Subtitles are fed when the position changes.
				if(this.m_lLastUpdateSubtitleTime!=mediaplayer.getCurPos())
				{
					this.m_lLastUpdateSubtitleTime=mediaplayer.getCurPos();
					this.AddSubtitleData(V4PlayerActivity.this.mysubtitleListener);
				}
				// The speed-delay warning is shown once per render object, with text depending on
				// the decoder.
				if(this.mParentActivity!=null&&mediaplayer.IsPlayerSpeedDelay()&&!this.m_bWarningSpeedDelay)
				{
					if(mediaplayer.IsVideoFFmpegDecode())
					{
						V4PlayerActivity.this.AddWarningInfo(this.mParentActivity.getResources().getString(R.string.string_playspeed_delay),6000);
					}
					else
					{
						V4PlayerActivity.this.AddWarningInfo(this.mParentActivity.getResources().getString(R.string.string_playspeed_delay2),6000);
					}
					this.m_bWarningSpeedDelay=true;
				}
			}	
			this.AddWarningInfoTex();

			// Every 120 calls, play time and ad data are updated on the main thread.
			if(iCountValue++%120==0)
			{
				if(V4PlayerActivity.this.m_MainHandle!=null)
				{
					V4PlayerActivity.this.m_MainHandle.post(()->
					{
						V4PlayerActivity.this.UpdatePlayVideoTime();					
						BaseFileActivity.UpdateAdData(V4PlayerActivity.this);
					});
				}
			}
		}
		private void UninitTexSurface()
		{
			Vr4pMediaPlayer mediaplayer=V4PlayerActivity.this.m_MediaPlayer;
			// A pending frame is latched before release, so no frame is waiting when the
			// SurfaceTexture is released.
			if(mediaplayer!=null&&mediaplayer.m_bupdateSurface&&this.m_mSurfaceTexture!=null)
			{
				synchronized (mediaplayer.m_HostObject) 
				{								
					m_iTextureIdx++;
					m_bTextureHaveData=true;
					try
				    { 
						this.m_mSurfaceTexture.updateTexImage();
				    }
					catch (Exception e)
					{
				    }
					mediaplayer.m_bupdateSurface=false;
				}
			}
			
    		// Surface, SurfaceTexture and GL texture are freed, and the ids and flags reset, so
    		// InitTexSurface can create them again.
    		if(m_mSurface!=null)
			{
    			m_mSurface.release();
			}
    		if(m_mSurfaceTexture!=null)
			{
    			m_mSurfaceTexture.release();
			}
    		m_mSurface=null;
	    	m_mSurfaceTexture=null;
			if(m_mTextureID!=0)
			{
				int[] iTextures=new int[1];
				iTextures[0]=m_mTextureID;
				GLES30.glDeleteTextures(1, iTextures, 0);
			}
			this.m_bTextureHaveData=false;
			this.m_mTextureID=0;
			
		}
		private void InitTexSurface()
		{
			//创建该纹理的ID
	    	int[] textures = new int[1];
	    	// Creates one external OES texture with linear filtering and edge clamping, wraps it
	    	// in a SurfaceTexture that notifies the player's listener, and builds the Surface the
	    	// decoder writes to.
	    	GLES30.glGenTextures
	        (
	    		1,          //产生的纹理id的数量
	    		textures,   //纹理id的数组
	    		0           //偏移量
	        );    
	    	m_mTextureID=textures[0];  
	    	this.m_bTextureHaveData=false;
	    	GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, m_mTextureID); 	
	  
			//设置和加载设置纹理参数
	    	GLES30.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);        
	    	GLES30.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR); 
	    	GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);        
	    	GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
	    	
	    	m_mSurfaceTexture = new SurfaceTexture(this.m_mTextureID);//创建SurfaceTexture

	    	Vr4pMediaPlayer mediaplayer=V4PlayerActivity.this.m_MediaPlayer;
	    	if (mediaplayer != null)m_mSurfaceTexture.setOnFrameAvailableListener(mediaplayer.m_Listener);//设置监听器，监听到了就显示
	    	
	    	m_mSurface =new Surface(m_mSurfaceTexture);
		}
		/**
		 * Intentionally empty.
		 */
		@Override
		public void NoSurfaceLoadData(int iSurfaceId) 
		{
		}
    }

    public void GotoProjectPlay(String drvName, String dispName, String devType) {
        Vr4pMediaPlayer agp = m_MediaPlayer;
        // Casting needs a player with media ready. Otherwise a 4 s warning is shown and nothing
        // else happens.
        if (agp == null || agp.IsMediaEnable() == false) {
            AddWarningInfo(getResources().getString(R.string.string_project_waiting), 4 * 1000);

            return;
        }

        long lMaxPosMediaPlayer = agp.getMaxPos();
        long lCurPosMediaPlayer = agp.getCurPos();

        // The local player is released. Length and position go to the cast activity, and the
        // application references are cleared after launch.
        agp.release();

        Application app = getApplication();
        boolean bOutOfAPPLaunch = false;
        if (app instanceof V4Application) {
            bOutOfAPPLaunch = ((V4Application)app).m_bOutLaunchPLaying;
        }

        // Launch Activity
        Intent intent = new Intent(V4PlayerActivity.this,
                (JNIWrapper.m_bIsPad == false) ? V4PlayerUpnpActivity.class : V4PlayerUpnpActivityPad.class);
        intent.setFlags(intent.getFlags() & (~Intent.FLAG_ACTIVITY_NO_ANIMATION));

        Bundle bundle = new Bundle();
        bundle.putString("vr4pFileName", m_strThisMovFile);
        bundle.putString("DeviceFriendName", drvName);
        bundle.putString("DeviceDisplayName", dispName);
        bundle.putString("DeviceDeviceType", devType);

        bundle.putLong("MaxPos", lMaxPosMediaPlayer);
        bundle.putLong("CurPos", lCurPosMediaPlayer);

        Resources resources = this.getResources();
        Configuration configuration = resources.getConfiguration();
        int orientation = configuration.orientation;
        // 0 is portrait, 1 fixed landscape, 2 sensor landscape.
        int classType = 0;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (m_b_sensor_landscape) {
                classType = 2;
            } else {
                classType = 1;
            }
        }

        bundle.putInt("ClassType", classType);
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_MAIN);

        startActivity(intent);
        this.overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);

        m_MediaPlayer = null;
        m_strThisMovFile = "";
        if (app instanceof V4Application) {
            ((V4Application) app).m_MediaPlayer = null;
            ((V4Application) app).m_strThisMovFile = "";
        }

        V4PlayerActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        if (m_MainHandle != null) {
            // All pending callbacks are removed first, so panel, timer and end-of-play runnables
            // do not run during finishing.
            m_MainHandle.removeCallbacksAndMessages(null);
        }
        try {
            if (V4PlayerActivity.m_InFileLoadActivity != null) {
                V4PlayerActivity.m_InFileLoadActivity.finish();
            }
            V4PlayerActivity.m_InFileLoadActivity = null;
        } catch (Exception e) {
        }

        Application app = getApplication();

        if (app instanceof V4Application) {
            V4Application vApp = (V4Application) app;

            // An external launch goes to the main screen when total play time exceeds 3 minutes,
            // an external file is open, the player was not launched from within the app, or ad
            // data exists.
            if (vApp.m_bOutLaunchPLaying
                    && (MainActivity.m_lAllPlayingTimeForBackPressed > (3 * 60 * 1000 + 0 * 1000)
                    || BaseFileActivity.m_bInExternalFileOpen_State
                    || m_bMyFuncLaunch == false
                    || BaseFileActivity.HaveAdData())
            )
            {
                // The flag and play time are reset so the next back press behaves normally.
                vApp.m_bOutLaunchPLaying = false;
                MainActivity.m_lAllPlayingTimeForBackPressed = 0;

                Intent it = new Intent(this, (JNIWrapper.m_bIsPad == false) ? MainActivity.class : MainActivityPad.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                it.setAction(Intent.ACTION_MAIN);
                startActivity(it);
                this.overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);

                super.onBackPressed();
            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
            }
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
        }
    }
    public class MyShowTimeToClose implements Runnable {
        @Override
        public void run() {
            // Stops when the close view is hidden or detached. Otherwise the remaining time is
            // shown every 400 ms, so 125 s reads as 2 minutes 5 seconds.
            final ViewGroup rootRL = (ViewGroup) findViewById(R.id.MoviePlayerUI);
            if (rootRL == null ||  m_vTimeToClose  == null) {
                return;
            }

            if ( !ContainUIView(rootRL, m_vTimeToClose) || m_vTimeToClose.getVisibility() != View.VISIBLE ) {
                return;
            }

            TextView ShowTimeToClose = (TextView) findViewById(R.id.TimeToCloseWarning);
            if (ShowTimeToClose != null && m_iTimeToClosePlayer > 2 ) {
                long  lTotalSeconds = V4PlayerViewOp.GetLeftTimeInMillis(m_iTimeToClosePlayer);
                lTotalSeconds = lTotalSeconds / 1000;

                if (lTotalSeconds > 0) {
                    int iTotalMinutes = (int) (lTotalSeconds / 60);
                    ShowTimeToClose.setText(V4PlayerViewOp.GetThisTime(iTotalMinutes, (int) (lTotalSeconds - iTotalMinutes * 60L)));
                } else {
                    ShowTimeToClose.setText("");
               }

                //更新时间到界面 并 延迟更新时间
                if (m_MainHandle != null) {
                    m_MainHandle.postDelayed(m_MyShowTimeToClose, 400);             //延迟更新时间
                }
            }
        }
    }
    private class MyDelayUpdateTime implements Runnable {

        @Override
        public void run() {
            final ViewGroup rootRL = (ViewGroup) findViewById(R.id.MoviePlayerUI);

            boolean bOK = false;
            TextView curMediaPosTxt = null;         //增加播放时间提示，播放时立即显示当前播放位置

            // The loop continues only while the seek bar is visible. Its last run does not repost.
            if (rootRL != null && m_vPlayerSeekBar != null && ContainUIView(rootRL, m_vPlayerSeekBar) && m_vPlayerSeekBar.getVisibility() == View.VISIBLE) {
                bOK = V4PlayerViewOp.UpdateSystemTime(V4PlayerActivity.this, false);
                curMediaPosTxt = (TextView) findViewById(R.id.CurMediaPosTxt);
            }

            Vr4pMediaPlayer curMediaPlayer = m_MediaPlayer;          //将m_MediaPlayer 取出

            if (m_MainHandle != null && curMediaPosTxt != null && curMediaPlayer != null) {
                TextView mediaName = (TextView) findViewById(R.id.MediaNameTxt);
                if (mediaName != null){
                    String showName = curMediaPlayer.GetMediaShowName();
                    if (showName != mediaName.getText())
                        mediaName.setText(showName);
                }

                ImageButton StopPlayButton = (ImageButton) findViewById(R.id.PlayStopButton);
                if (StopPlayButton != null) {
                    if (curMediaPlayer.IsPlayingUI())
                        StopPlayButton.setImageResource(R.drawable.icon_stopping);
                    else
                        StopPlayButton.setImageResource(R.drawable.icon_playing);
                }

                if (m_iScrollGestureState == 3) {
                    curMediaPosTxt.setText(V4PlayerViewOp.GetTimeString(m_iScrollGestureCurMediaPos));

                    SeekBar progressBar = (SeekBar) findViewById(R.id.MediaSeekBar);
                    if (progressBar != null) {
                        // Scales position to the bar with long math: bar max 1000 at 900,000,000
                        // of 1,800,000,000 gives 500. During a seek gesture the target is shown.
                        progressBar.setProgress((int) (progressBar.getMax() * m_iScrollGestureCurMediaPos / curMediaPlayer.getMaxPos()));

                        // The secondary bar marks the later of A and B when both lie within the
                        // file.
                        if (m_bShowABRepeatUI && m_lShowABRepeat_A_Time >= 0 && m_lShowABRepeat_A_Time <= curMediaPlayer.getMaxPos() && m_lShowABRepeat_B_Time >= 0 && m_lShowABRepeat_B_Time <= curMediaPlayer.getMaxPos())
                            progressBar.setSecondaryProgress((int) (progressBar.getMax() * Math.max(m_lShowABRepeat_A_Time, m_lShowABRepeat_B_Time) / curMediaPlayer.getMaxPos()));
                        else
                            progressBar.setSecondaryProgress(0);
                    }

                } else if (!m_bIsSeekingState){
                    // Skipped while the thumb is dragged, so the user's position is not
                    // overwritten.
                    curMediaPosTxt.setText(V4PlayerViewOp.GetTimeString(curMediaPlayer.getCurPos()));

                    SeekBar progressBar = (SeekBar) findViewById(R.id.MediaSeekBar);
                    if (progressBar != null) {
                        progressBar.setProgress((int) (progressBar.getMax() * curMediaPlayer.getCurPos() / curMediaPlayer.getMaxPos()));

                        if (m_bShowABRepeatUI && m_lShowABRepeat_A_Time >= 0 && m_lShowABRepeat_A_Time <= curMediaPlayer.getMaxPos() && m_lShowABRepeat_B_Time >= 0 && m_lShowABRepeat_B_Time <= curMediaPlayer.getMaxPos())
                            progressBar.setSecondaryProgress((int) (progressBar.getMax() * Math.max(m_lShowABRepeat_A_Time, m_lShowABRepeat_B_Time) / curMediaPlayer.getMaxPos()));
                        else
                            progressBar.setSecondaryProgress(0);
                    }
                }
            }

            //更新时间到界面 并 延迟更新时间
            if (m_MainHandle != null && (bOK || curMediaPosTxt != null)) {
                m_MainHandle.postDelayed(m_DelayUpdateTime, 500);             //延迟更新时间
            }
        }
    }

    private class MyEndThisPlay implements Runnable {

        public void run() {
            // Timer value 2 becomes 1 and playback continues, and value 1 closes. So closing
            // follows the next end of media after the one that set 2.
            if (m_iTimeToClosePlayer == 2) {
                m_iTimeToClosePlayer = 1;
            } else if (m_iTimeToClosePlayer == 1) {                  //waiting to close player
                m_iTimeToClosePlayer = 0;
                ClosePlay();
                return;
            }

            Vr4pMediaPlayer localMediaPlayer = m_MediaPlayer;          //将m_MediaPlayer 取出
            if (localMediaPlayer == null)
                return;

            //轮播短片时，若下一个也是短片，只标记移到下一个媒体
            if (IsShortPlayer() && ( m_iVideolistPlayOrder == 0 || m_iVideolistPlayOrder == 2)) {
                String strNextFullFileName = MediaFileLib.GetPreNextPlayMediaNoLoopSS(m_strThisMovFile, true);
                long strThisUDiskMediaUrl = MediaFileLib.GetMediaIdx(strNextFullFileName);
                if (MediaFileLib.IsShortVideo(strThisUDiskMediaUrl)) {
                    m_bMoveNextMedia = true;
                    return;
                }
            }

            // Order 0 loops the list, 1 picks randomly, 2 plays through and closes, 3 repeats, 4
            // closes. Any other value behaves like 2. 0 and 1 restart the clip when no other item
            // exists.
            if (m_iVideolistPlayOrder == 0) {          //0：顺序播放  1：随机播放    2：顺序不重复播放  3：重复播放   4：播放完后自动退出到浏览
                if ( !PlayPreNextMedia(true))
                    localMediaPlayer.seekPos(0);
            } else if (m_iVideolistPlayOrder == 1) {
                if ( !PlayRandomMedia())
                    localMediaPlayer.seekPos(0);
            } else if (m_iVideolistPlayOrder == 2) {
                if ( !PlayPreNextMediaNoLooping(true))
                    ClosePlay();
                    
            } else if (m_iVideolistPlayOrder == 3) {
                localMediaPlayer.seekPos(0);
            } else if (m_iVideolistPlayOrder == 4) {
                ClosePlay();              //到末端后关闭播放
            }else {
                if ( !PlayPreNextMediaNoLooping(true))
                    ClosePlay();
            }
        }

        private void ClosePlay() {
            try {
                // Clears the timer and removes all callbacks before leaving.
                m_iTimeToClosePlayer = 0;

                if (m_MainHandle != null)
                    m_MainHandle.removeCallbacksAndMessages(null);

                Vr4pMediaPlayer localMediaPlayer = m_MediaPlayer;          //将m_MediaPlayer 取出
                if (localMediaPlayer == null)
                    return;

                long thisUDiskMediaUrl = MediaFileLib.GetMediaIdx(localMediaPlayer.GetFileName());

                String strRootUDiskName = MediaFileLib.GetRootUDiskName(thisUDiskMediaUrl);
                if (strRootUDiskName != null) {
                    // The player is released only when the root disk name contains " U" and
                    // neither of the other two markers. The activity then leaves through
                    // onBackPressed.
                    if (!strRootUDiskName.contains("SD") && !strRootUDiskName.contains("存储卡") && strRootUDiskName.contains(" U")) {
                        localMediaPlayer.release();
                    }
                }

                V4PlayerActivity.this.onBackPressed();
            } catch (Exception e) {
            }
        }
    }
}
