package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class V4PlayerActivity extends Activity {
    static {
        // The libraries are loaded once, when the class is first initialized. If any library is
        // missing, an UnsatisfiedLinkError is thrown and the class fails to initialize.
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

    public static         boolean
            m_bInPlayerActivity   = false;
    public static         boolean m_bMirrorShowVideo    = false;
    private static        float   m_fBaseBright         = 0.8f;
    private static        float   m_fBaseVolume         = 0.6f;
    public static         boolean m_bFirstInitBright    = true;
    /**
     * These copy the base values during static initialization, so the base fields must stay
     * declared above them.
     */
    public static         float   m_fDefaultBright      = m_fBaseBright;
    public static         float   m_fDefaultBrightSystem= m_fBaseBright;
    public static         float   m_fDefaultVolume      = m_fBaseVolume;
    private static        String  m_strLastDefaultBV    = "";
    private static        String  m_strLastDefaultMP    = "";
    private static        int     m_iLastDefaultBV      = 0;

    /**
     * UI 锁定状态
     */
    public boolean m_bUILockState = false;
    private boolean m_bIsSeekingState = false;
    /**
     * Starts 2000 ms in the past so the first FinishPlayer call is not blocked by the 2-second
     * guard.
     */
    public long m_lLastFinishPlayerTime = System.currentTimeMillis() - 2000;

    private static int     m_iCPUType              = 1;
    protected static final ArrayList<bsWarningBuffer> m_AllWarningBuffer      = new ArrayList<bsWarningBuffer>();
    private static final Paint   m_MyWarningPaint                     = new Paint(Paint.ANTI_ALIAS_FLAG);
    private  static Bitmap  m_iWarningTextBitmap        = null;
    private  static int[]   m_iWarningTextBitmapData    = null;
    private  static Canvas  m_canvasWarningText         = null;
    private static float m_fScaleResolution = 1.0f;
    private static final float[] m_fAllWarningTexWidthBuf     = new float[257];
    static        int m_iGestureEdgeOutType = 1;
    static        boolean m_bCurvedScreen = false;

    public static int  m_iVideolistPlayOrder = 0;
    public static int  m_iAudiolistPlayOrder = 0;
    public static int  m_iTimeToClosePlayer  = 0;
    public static long m_iTimeToCloseSettingTime = System.currentTimeMillis();
    public static long m_lTimeForWarning     = 0;
    public static int  m_iFullScreenShow     = 0;
    public static boolean m_bSaveFullScreenShow     = false;
    public static boolean m_bSaveBrightness         = false;
    public static int  m_iDefaultBrightnessLevel    = 1;
    public static boolean m_bDoubleClickPrintScreen = true;
    public static boolean m_bCutBlackBorder         = true;
    public static boolean m_bSaveCutBlackBorder     = false;
    public static boolean m_bUseSubtitle            = true;
    public static int m_iSubtitleColorIdx           = 0;
    public static float m_fSubtitleSize             = 1.0f;
    public static long  m_lShowABRepeat_A_Time      = -1;
    public static long  m_lShowABRepeat_B_Time      = -1;
    public static boolean m_bShowABRepeatUI         = false;
    public static boolean m_bBangScreenShow         = true;

    public static int  m_iLongPress3XSpeed          = 3;
    public static boolean m_bShowSeekButton         = true;
    public static boolean m_b_sensor_landscape      = true;
    public static boolean m_bUseSubtitleItalic      = true;
    public static boolean m_bFloatWinowPlayingInBk  = false;
    public static boolean m_bLockShowMoreInfo        = true;
    public static long    m_lShowChineseSubtitles   = 2;
    public static long    m_lForceMaxSpeed2XTime   = 0;

    public static boolean m_bHaveShowBorderWarning   = false;

    public Vr4pMediaPlayer m_MediaPlayer = null;
    public String m_strThisMovFile = "";
    static long      m_lPrintVideoIndex  = 0;
    static ByteBuffer m_TempImageDataBuffer = null;
    public static InFileLoadActivity m_InFileLoadActivity = null;
    public static bsFloatOutRender   m_FloatOutRender   = new bsFloatOutRender();

    class bsMoveActionVelocity
    {
        double dVelocityX;
        double dVelocityY;
        long lTimestamp;
    }
    static int m_iBigMovieSmallMovieType = 1;
    static boolean m_bShowHMovieInVideoPage = false;
    public static boolean m_bWaitingForVIP = false;
    public static class bsFloatOutRender
    {
        public String   strLastMediaName    = "";
        public boolean  bVideoFFmpegDecode  = false;
        public int      mTextureID          = 0;
        public boolean  bTextureHaveData    = false;
        public SurfaceTexture   mSurfaceTexture = null;
        public Surface mSurface             = null;
    }

    public void TouchPannelUI()
    {
        // This stores a System.nanoTime value, so it can only be compared with other nanoTime
        // readings.
        m_lLastPannelUIShowTime = System.nanoTime();
    }

    private long m_lLastPannelUIShowTime = 0;


    public void SetSeekingState(boolean bState)
    {
        m_bIsSeekingState = bState;
    }

    public Handler GetMainHandle()
    {
        return m_MainHandle;
    }
    public void FinishPlayer()
    {
        // Calls within 2000 ms of the last accepted call are ignored. The time is recorded even
        // when there is no handler to post to.
        if(System.currentTimeMillis() - m_lLastFinishPlayerTime < 2000)
            return ;
        m_lLastFinishPlayerTime = System.currentTimeMillis();
        if(m_MainHandle != null)
            m_MainHandle.post(m_MyEndThisPlay);
    }
    private Handler m_MainHandle = null;
    private final MyEndThisPlay m_MyEndThisPlay = new MyEndThisPlay();

    boolean PlayRandomMedia()
    {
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
        // The speed is read before switching media so it can be restored afterwards. It defaults
        // to 2 when there is no player.
        int iPlaySpeed = 2;
        if(m_MediaPlayer != null)
        {
            iPlaySpeed = m_MediaPlayer.getPlayerSpeed();
        }
        // An empty name means there is nothing to play. It returns false and leaves the intent
        // unchanged.
        if(strMovFile.equals(""))
            return false;
        // This reuses the activity's own intent and overwrites its "vr4pFileName" extra.
        final Intent intent = this.getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("vr4pFileName", strMovFile);
        intent.putExtras(bundle);
        final int PlayerSpeed = iPlaySpeed;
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
        SharedPreferences sharedPreferences = getSharedPreferences("VR4PMoviePlayer", Activity.MODE_PRIVATE);
        long lOrientationType = 0;
        if(sharedPreferences != null)
        {
            lOrientationType = sharedPreferences.getLong("OrientationType", 0);
        }
        // A missing preference or OrientationType 0 means automatic. Any other value leaves the
        // orientation as it is.
        boolean bAuto = (lOrientationType == 0);
        //设置横竖屏
        if(bAuto)
        {
            // Wide video asks for landscape and tall video asks for portrait. Square video
            // requests nothing. A request is made only when the current configuration differs. The
            // caller must make sure m_MediaPlayer is not null.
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

    /**
     * Restored on unlock. If the UI was never locked, unlocking requests sensor landscape.
     */
    int m_iLastOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public void SetUILock(boolean bLock)
    {
        if (bLock) {
            // Only saves the current orientation when it is not already locked. Locking twice
            // would otherwise save LOCKED and unlocking could not restore the earlier value.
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
        MediaCodecList mediaCodecList       = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();
        if(codecInfos != null)
        {
            // The first codec whose lowercase name matches decides the result, so codec list order
            // matters. Returns 0 when no name matches.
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
        // Rounds to the nearest multiple of 4, with halfway values going up: 5 gives 4, 6 gives 8,
        // 7 gives 8. Integer division truncates toward zero, so -5 gives 0.
        return (((iNum + 2) / 4) * 4);
    }

    protected      int     m_iIsSwitchState                = 0;
    final          ArrayList<PointF>     m_vAllActionPoint  = new ArrayList<PointF>();
    final          ArrayList<bsMoveActionVelocity>     m_MoveActionVelocity  = new ArrayList<>();
    protected      float m_fTouchVelocityX = 0;
    protected      float m_fTouchVelocityY = 0;

    protected void UpdateScrollState(boolean bMove)
    {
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
                // Releasing or stopping drops the inertia state 2 or higher back to state 1.
                if (m_iIsSwitchState >= 2)
                    m_iIsSwitchState = 1;
                try {
                    // A new sample is kept only when the last one is more than 60 ms old, so
                    // stored samples are at least 60 ms apart. Any exception while sampling is
                    // ignored.
                    if((m_MoveActionVelocity.size() == 0 || (m_MoveActionVelocity.get(m_MoveActionVelocity.size() - 1).lTimestamp + 60 < SystemClock.uptimeMillis())))
                    {
                        bsMoveActionVelocity newMAV = new bsMoveActionVelocity();
                        // The touch velocity is stored divided by 1000.
                        newMAV.dVelocityX = m_fTouchVelocityX / 1000.0f;
                        newMAV.dVelocityY = m_fTouchVelocityY / 1000.0f;
                        newMAV.lTimestamp = SystemClock.uptimeMillis();
                        m_MoveActionVelocity.add(newMAV);
                    }
                } catch (Exception e) {
                }
                // The pending velocity is cleared even when no sample was added, so the next
                // sample starts from zero.
                m_fTouchVelocityX = 0;
                m_fTouchVelocityY = 0;
            }
        }
    }

    protected float GetPointDistance(PointF pt1, PointF pt2)
    {
        float dx = pt1.x - pt2.x;
        float dy = pt1.y - pt2.y;
        double dResutl = Math.sqrt(dx * dx + dy * dy);
        // The result never goes below 160. Points 30 apart still return 160.
        if(dResutl < 160)
            dResutl = 160;
        return (float)dResutl;
    }
    /**
     * Averages the newest velocity samples taken within 100 ms before lTime. Samples at 1020 (x
     * 0.4) and 1050 (x 0.2) with lTime 1100 give x 0.3. Returns (0,0) when the list is empty or no
     * sample is recent enough.
     */
    protected PointF GetMoveVelocity(long lTime)
    {
        PointF ptResult = new PointF(0.0f, 0.0f);
        // This lock also guards m_MoveActionVelocity, as in UpdateScrollState.
        synchronized (m_vAllActionPoint)
        {
            if (m_MoveActionVelocity.size() > 0)
            {
                long lVNum   = 0;
                double  dVX = 0;
                double  dVY = 0;
                // Samples are appended in time order, so the scan runs newest first and stops at
                // the first sample that is too old.
                for (int i = m_MoveActionVelocity.size() - 1; i >= 0; i--)
                {
                    bsMoveActionVelocity mav = m_MoveActionVelocity.get(i);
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

}
