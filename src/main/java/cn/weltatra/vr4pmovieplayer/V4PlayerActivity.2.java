package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import cn.weltatra.vr4pmobiletvlib.Vr4pSurfaceView;
import java.util.ArrayList;

public class V4PlayerActivity extends Activity {

    private Vr4pSurfaceView         m_SurfaceView               = null;
    public  Vr4pMediaPlayer         m_MediaPlayer               = null;

    /** 是否有 UI View 显示 */
    private boolean                 m_bPlayerUIVisible          = false;
    /** 手势滑动状态 */
    private int                     m_iScrollGestureState       = 0;     //  1=Bright, 2=Volume, 3=MediaPos

    /**
     * These are in microseconds, captured at seek-gesture start; the "BeforeSro" value is the base
     * that offsets are added to.
     */
    private long                    m_iScrollGestureMaxMediaPos         = 0;
    private long                    m_iScrollGestureCurMediaPos         = 0;
    private long                    m_iScrollGestureCurMediaPosBeforeSro= 0;
    /** 正在等待VIP */
    public  static boolean          m_bWaitingForVIP            = false;
    /** 是否暂停状态 */
    boolean                         m_bIsPauseState             = true;       //  用來 LongPressSpeed
    /** 是否锁定UI状态 */
    public  boolean                 m_bUILockState              = false;
    /** 音轨选择 ViewGroup, 用来隐藏和显示*/
    private ViewGroup               m_vAudioTrackSel            = null;
    /** 投屏设备选择 ViewGroup 用来隐藏和显示*/
    private ViewGroup               m_vProjectDeviceSel        = null;
    /** 字幕轨道选择 ViewGroup 用来隐藏和显示*/
    private ViewGroup               m_vSubtitlesTrackSel        = null;
    /** 字幕轨道font设置 ViewGroup 用来隐藏和显示 */
    private ViewGroup               m_vSubtitlesTrackSetting    = null;
    /** 打开字幕文件 ViewGroup 用来隐藏和显示 */
    private ViewGroup               m_vOpenSubtitlesFile        = null;
    /** 播放速度选择 ViewGroup 用来隐藏和显示 */
    private ViewGroup               m_vPlaySpeedSel             = null;
    /** 2D3D视频播放模式选择 ViewGroup 用来隐藏和显示 */
    private ViewGroup               m_vScreenTypeSel           = null;
    /** 定时关闭 ViewGroup 用来隐藏和显示*/
    private ViewGroup               m_vTimeToClose              = null;
    /** 媒体信息 ViewGroup 用来隐藏和显示*/
    private ViewGroup               m_vMediaInfo                = null;
    /** 播放器更多设置 ViewGroup 用来隐藏和显示*/
    private ViewGroup               m_vMoreSetting              = null;
    /** 主消息队列 */
    private Handler                 m_MainHandle                = null;
    /** 短视频模式下的滑动切换状态, 0:未判定, 1:竖向滑动切换 */
    protected int                   m_iIsSwitchState            = 0;
    final ArrayList<PointF>         m_vAllActionPoint           = new ArrayList<>();
    /** 默认的亮度值 */
    private static float            m_fBaseBright;
    /**
     * This ranges 0..1 as clamped in onScroll. It is static, so it is shared across activity
     * instances.
     */
    public  static float            m_fDefaultBright;
    /** 默认的音量值 */
    private static float            m_fBaseVolume;
    /**
     * This ranges 0..1 as clamped in onScroll. It is static, so it is shared across activity
     * instances.
     */
    public  static float            m_fDefaultVolume;
    private static String           m_strLastDefaultBV;
    private static String           m_strLastDefaultMP;
    private static int              m_iLastDefaultBV;
    /** 长按加速倍率, 大于1时启用 */
    public  static int                m_iLongPress3XSpeed         = 0;        //  0,其他为实际加速倍率

    GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener()
    {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the touch-down, so the detector keeps delivering the later
            // events of the same touch.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e)
        {
            if (m_SurfaceView == null)
                return false;
            if (IsGestureEdgeOut(e.getX(), e.getY(), false) == false)
                return false;

            ViewGroup pUIViewGroup = findViewById(R.id.MoviePlayerUI);
            // Taps are ignored while a scroll gesture is active. The method still returns true
            // then, and also when the UI group is absent.
            if (m_iScrollGestureState==0 && pUIViewGroup!=null)    //  不能是滑屏手势
            {
                // A tap first closes any open sub-panel and returns. The panel is shown only when
                // none of them is visible. All branches do the same thing, so their order doesn't
                // matter.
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
            // Long press is ignored while locked, paused, or already speeding up.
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
            // m_iLongPress3XSpeed of 0 or 1 disables long-press speed. The condition passed along
            // reports true once m_vAllActionPoint is empty.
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

            // While locked or paused, double tap is not consumed.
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
                ++AllStatisticsData.m_iPausePlayCount;
                pMediaPlayer.pause();
                if (button != null)
                    button.setImageResource(R.drawable.icon_playing);
            }
            else
            {
                int iMediaIdx = MediaFileLib.GetMediaIdx(pMediaPlayer.GetFileName());
                long iMediaSize = MediaFileLib.GetMediaFileSize(iMediaIdx);
                // The L suffix keeps 30 GiB (32,212,254,720 bytes) in long arithmetic; in int it
                // would overflow. Above this size a non-VIP double tap only posts the dialog and
                // sets m_bWaitingForVIP, and playback is not started.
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

            // The mode is decided only on the first onScroll of a gesture, while
            // m_iScrollGestureState is 0, and it then stays fixed. Zones use e1, the touch-down
            // point, not the current finger.
            if (IsShortPlayer())
            {
                if (m_iScrollGestureState == 0 && m_iIsSwitchState == 0)
                {
                    if (m_bUILockState)
                        return false;  //    锁定状态下视为不响应滑屏

                    // Vertical wins when |dy| ≥ |dx| / 1.5, i.e. up to about 56° off vertical.
                    // That case only sets the switch state and leaves m_iScrollGestureState at 0,
                    // so no adjustment below runs.
                    if (Math.abs(distanceY) * 1.5f >= Math.abs(distanceX))
                    {
                        m_iIsSwitchState = 1;   //  竖向滑动为切换
                    }
                    else
                    {
                        // Horizontal drags pick a zone by start height: top third for brightness,
                        // middle third for seek, bottom third for volume.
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
                    // Panels are closed only when an adjustment gesture was chosen, not on a
                    // switch swipe.
                    if (m_iScrollGestureState > 0)
                        CloseAllUIView();
                }
            }
            else
            {
                if (m_iScrollGestureState == 0)
                {
                    if (IsGestureEdgeOut(e1.getX(), e1.getY(), true) == false)
                        return false;

                    if (m_bUILockState) //  锁定状态下视为不响应滑屏
                        return false;

                    // Ties (|dy| == |dx|) fall through to seeking. Vertical drags use the left
                    // half for brightness and the right half for volume.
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
                    // Values are recomputed from the base captured at gesture start plus the total
                    // displacement e1→e2, so no drift builds up across events. Here a drag of half
                    // the width adds 0.6, and the result is clamped to [0, 1].
                    m_fDefaultBright = m_fBaseBright + (e2.getX() - e1.getX()) * 1.2f / m_SurfaceView.getWidth();
                    m_fDefaultBright = Math.max(m_fDefaultBright, 0.0f);
                    m_fDefaultBright = Math.min(m_fDefaultBright, 1.0f);
                }
                else
                {
                    // Dragging up (e2 above e1) increases the value. A full-height drag adds 1.6,
                    // so a quarter-height drag adds 0.4.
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
                // This is the signed fraction of the view width dragged since touch-down; negative
                // seeks backward.
                double fScrollStat       = (double) (e2.getX() - e1.getX()) / m_SurfaceView.getWidth();

                //  滑屏总跨度: 取媒体时长的一半, 至少2分钟, 不超过媒体时长和1小时
                double iDefaultScrollMS  = Math.max(m_iScrollGestureMaxMediaPos/2, 2L *60*1000*1000);
                iDefaultScrollMS = Math.min(iDefaultScrollMS, m_iScrollGestureMaxMediaPos);
                iDefaultScrollMS = Math.min(iDefaultScrollMS, 60L*60*1000*1000);

                // Seek span is mapped onto a one-hour scale (positions are in microseconds, so
                // 60L*60*1000*1000 is one hour). For a 90-minute file the span is 45 min, fGameX =
                // 0.75 and fGameY ≈ 0.866, so a full-width swipe gives 0.866² = 0.75 h = 45 min
                // and a half-width swipe gives 0.433² ≈ 11 min.
                double fGameX = iDefaultScrollMS/(60L*60*1000*1000);
                double fGameY = Math.sqrt(fGameX);
                // Spans under 0.04 h (2.4 min) use a linear factor instead of the square root. For
                // a 1-minute clip the span is 1 min, fGameX becomes 0.083, and a full-width swipe
                // gives 0.083 / 5 of an hour = 60 s, the whole clip.
                if (fGameX < 0.04)
                {
                    fGameX = fGameX*5;
                    fGameY = fGameX;
                }
                double fTarSrc = fGameY*fScrollStat;

                fTarSrc = Math.min(fTarSrc, 1);
                fTarSrc = Math.max(fTarSrc, -1);
                // The curve is quadratic beyond ±0.2 and linear (/5) inside it, and both give 0.04
                // at 0.2, so the mapping is continuous. Short swipes seek finely and long swipes
                // accelerate, with the sign kept.
                if (fTarSrc > 0.2)
                    fTarSrc = fTarSrc*fTarSrc;
                else if (fTarSrc < -0.2)
                    fTarSrc = fTarSrc*(-fTarSrc);
                else
                    fTarSrc = fTarSrc / 5;
                long iMediaPos = (long)(60L*60*1000*1000*fTarSrc);
                // The offset applies to the position captured when the gesture began, not the
                // previous event, so repeated onScroll calls don't accumulate. The result is
                // clamped to [0, max].
                m_iScrollGestureCurMediaPos = m_iScrollGestureCurMediaPosBeforeSro + iMediaPos;
                m_iScrollGestureCurMediaPos = Math.max(m_iScrollGestureCurMediaPos, 0);
                m_iScrollGestureCurMediaPos = Math.min(m_iScrollGestureCurMediaPos, m_iScrollGestureMaxMediaPos);
            }
            // This runs on every scroll event, including switch swipes where no value changed.
            UpdateBrVolTxtMediaPosTxtBmp();
            return true;
        }
    };

    private Typeface g_UIFace       = Typeface.create("monospace", Typeface.BOLD);
    private final Paint m_MyUIPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint m_MyUIPaint2    = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint m_MyPaintRect   = new Paint(Paint.ANTI_ALIAS_FLAG);


    private final Path  m_ProgressPath      = new Path();           //  定义要绘制的东西
    private final RectF m_PosRectBaseRect   = new RectF();   //  定义要绘制的东西

}
