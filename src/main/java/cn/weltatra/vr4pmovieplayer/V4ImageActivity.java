/*
 * Runs a full-screen image browser whose images are drawn by a native render callback on its own
 * surface. Touch handlers on the UI thread record pointer positions, velocity samples and small
 * state numbers for pinch, pan, image switching and double-tap zoom. The static renderer
 * onOutRender reads that shared state every frame in OperatorTouch to move the five image players
 * in the application's m_ThisImagePlayer slots: slot 0 is shown, slots 1 and 3 sit on the positive
 * side and slots 2 and 4 on the negative side. The monitor of m_vAllActionPoint guards the data
 * both threads touch. Panel buttons share, delete, rename, add to an album, show image info, and
 * rotate or lock the screen; a single tap shows or hides the panel.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import cn.weltatra.vr4pmobiletvlib.Vr4pSurfaceView;

import java.io.File;
import java.util.ArrayList;

public class V4ImageActivity extends Activity {

    static {
        // Loads the native libraries, in this order, when the class is first initialised, so they
        // are in place before onCreate builds the native surface; if any load fails,
        // System.loadLibrary throws UnsatisfiedLinkError and the class cannot be initialised.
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

    /**
     * Static, so other classes can read it; onCreate sets it and onDestroy clears it.
     */
    public static boolean m_bInImageActivity = false;
    /**
     * Static, so the lock choice outlives an activity instance; the lock buttons toggle it, and
     * ShowPanelUI and UpdateLockRotation read it to pick the icon and the requested orientation.
     */
    public static boolean m_bLockOrientationUI = false;

    private Vr4pSurfaceView m_SurfaceView = null;

    /**
     * Read from the "OutLaunchPLaying" extra; any positive value sets the application's
     * m_bOutLaunchPLaying, which onBackPressed checks to decide whether to restart the main
     * screen.
     */
    private long m_lOutLaunchPLaying = 0;

    /**
     * Created in onCreate on the main thread; the render thread posts UI work through it
     * (deletion, z-order repair), it drives the repeating title update, and onBackPressed drops
     * everything queued on it.
     */
    private Handler m_MainHandle = null;

    /**
     * The "In" animations play when a bar turns visible and the "Out" ones when it is hidden: the
     * head bars leave with m_aOutV4AnimationBtnT and enter with m_InV4AnimationBtnF, the bottom
     * bar leaves with m_aOutV4AnimationBtnF and enters with m_InV4AnimationBtnT.
     */
    private Animation m_InV4AnimationBtnF = null;
    private Animation m_InV4AnimationBtnT = null;
    private Animation m_aOutV4AnimationBtnT = null;
    private Animation m_aOutV4AnimationBtnF = null;

    /**
     * Position of the first pointer at the last sample and its event time; each move sample
     * measures displacement from these, and down and up events reset them so the next sample does
     * not jump across a pointer change.
     */
    final PointF m_LastTouchPoint = new PointF();
    long   m_lLastTouchTime = SystemClock.uptimeMillis();
    /**
     * Pointer positions as of the last down or up event, used as the reference for pinch
     * distances; its monitor also guards m_MoveActionVelocity and the fling velocity, which the
     * render thread reads in OperatorTouch.
     */
    final ArrayList<PointF> m_vAllActionPoint = new ArrayList<>();

    /**
     * 0 idle, 1 pinching, 2 easing back into the range [1, 4] after the fingers left (stepped by
     * UpdateScaleValue).
     */
    protected int m_iIsScaleState = 0;
    /**
     * Upper bound for a settled scale; during a pinch the scale may go to 16 and down to 0.25, and
     * is eased back inside [1, 4] afterwards.
     */
    private static final float g_fMaxImageScaleValue = 4.0f;
    /**
     * Starts 10 s in the past so no easing looks in progress before the first pinch ends; uses
     * wall-clock time, as UpdateScaleValue does.
     */
    protected long  m_lIsEndingScaleTime = System.currentTimeMillis() - 10000;
    protected final long m_lConstFadeScaleTime = 200;
    /**
     * During a pinch, the scale when it started, multiplied by the finger-distance ratio; after
     * the pinch, the value the easing starts from.
     */
    protected float m_fLastScaleValue = 1.0f;

    /**
     * 0 idle, 1 finger dragging a zoomed image, 2 finger lifted and waiting for the render thread,
     * 3 fling decaying in OperatorTouch.
     */
    protected int   m_iIsOffsetState = 0;
    /**
     * 0 idle, 1 dragging between images, 2 released and waiting for the render thread to decide, 3
     * sliding to rest, 4 sliding to rest after a deletion.
     */
    protected int   m_iIsSwitchState = 0;
    /**
     * 0 none, 1 animating zoom in to 3x, 2 animating zoom out to 1x while recentring;
     * OperatorTouch steps both.
     */
    protected int   m_iDoubleClickScale = 0;

    /**
     * Fling or slide velocity in pixels per second, used by offset state 3 and switch states 3 and
     * 4; a new touch turns it into a velocity sample and zeroes it.
     */
    protected float m_fTouchVelocityX = 0;
    protected float m_fTouchVelocityY = 0;
    /**
     * Set on the UI thread by the delete buttons; the render thread acts on it at the start of its
     * next OperatorTouch and clears it.
     */
    protected boolean m_bNeedDeleteCurFile = false;
    /**
     * Recent move velocities in pixels per millisecond with uptime stamps, appended in time order
     * and capped at 20 entries; guarded by the m_vAllActionPoint monitor.
     */
    final ArrayList<bsMoveActionVelocity> m_MoveActionVelocity = new ArrayList<>();

    /**
     * Called on create and resume so a gesture or animation cut off by a pause does not carry on
     * when the screen returns.
     */
    protected void ClearTouchState() {
        m_iIsScaleState   = 0;
        m_iIsOffsetState  = 0;
        m_iIsSwitchState  = 0;
        m_iDoubleClickScale = 0;
    }

    /**
     * Called once per frame from Render before OperatorTouch; acts only in scale state 2 and moves
     * the scale linearly from m_fLastScaleValue back to the nearest bound of [1, 4] over
     * m_lConstFadeScaleTime ms, then returns to state 0.
     */
    protected void UpdateScaleValue(Vr4pImagePlayer playObj) {
        if (null == playObj)
            return;

        if (m_iIsScaleState != 2)
            return;

        if (m_fLastScaleValue < 1.0f)
        {
            // Example: released at 0.6 and 100 ms later, 0.6 + (100 / 200) * 0.4 = 0.8; from 200
            // ms on the scale is set to exactly 1.
            float fMaxGap = 1.0f - m_fLastScaleValue;
            long lDeltaTime = System.currentTimeMillis() - m_lIsEndingScaleTime;

            if (lDeltaTime >= m_lConstFadeScaleTime) {
                playObj.m_fImageScale = 1.0f;
                m_iIsScaleState = 0;
            } else {
                playObj.m_fImageScale = m_fLastScaleValue + ((lDeltaTime) / (m_lConstFadeScaleTime * 1.0f)) * fMaxGap;
            }
        } else if (m_fLastScaleValue > g_fMaxImageScaleValue) {
            // Example: released at 6 and 50 ms later, 6 - (50 / 200) * 2 = 5.5; after 200 ms it is
            // pinned at 4.
            float fMaxGap = m_fLastScaleValue - g_fMaxImageScaleValue;
            long lDeltaTime = System.currentTimeMillis() - m_lIsEndingScaleTime;

            if (lDeltaTime >= m_lConstFadeScaleTime) {
                playObj.m_fImageScale = g_fMaxImageScaleValue;
                m_iIsScaleState = 0;
            } else {
                playObj.m_fImageScale = m_fLastScaleValue - ((lDeltaTime) / (m_lConstFadeScaleTime * 1.0f)) * fMaxGap;
            }
        } else {
            // A value already inside [1, 4] needs no easing, so the state simply ends; this
            // includes exactly 4, which CloseScaleState sends here as state 2.
            m_iIsScaleState = 0;
        }
    }

    /**
     * Euclidean distance floored at 160 px, so fingers that start almost together cannot make the
     * pinch ratio explode: 40 px spreading to 320 px gives 320 / 160 = 2 instead of 8.
     */
    protected float GetPointDistance(PointF p1, PointF p2)
    {
        float dx = p1.x - p2.x;
        float dy = p1.y - p2.y;
        double fDistance = Math.sqrt(dx * dx + dy * dy);
        fDistance = Math.max(fDistance, 160.0);
        return (float)fDistance;
    }

    // Averages the recorded move velocities of the last 100 ms before lCurrentTime.
    protected PointF GetMoveVelocity(long lCurrentTime) {
        PointF velocity = new PointF(0.0f, 0.0f);
        // The UI thread adds samples while the render thread reads them; OperatorTouch already
        // holds this monitor when it calls here, and Java monitors are reentrant, so the nested
        // lock does not block.
        synchronized (m_vAllActionPoint) {
            if (m_MoveActionVelocity.size() > 0) {
                double dSumX = 0.0;
                double dSumY = 0.0;
                long lCount = 0;
                // Walks from newest to oldest and stops at the first sample 100 ms or older, which
                // relies on samples being appended in time order. Example: stamps 900, 950 and
                // 1010 at time 1050 keep the last two, since 1050 >= 900 + 100.
                for (int i = m_MoveActionVelocity.size() - 1; i >= 0; i--) {
                    bsMoveActionVelocity av = m_MoveActionVelocity.get(i);
                    if (lCurrentTime >= av.lTimestamp + 100) {
                        break;
                    }
                    dSumX += av.dVelocityX;
                    dSumY += av.dVelocityY;
                    lCount++;
                }
                // With no recent samples the result stays (0, 0), so a finger held still before
                // lifting produces no fling; units are pixels per ms, which OperatorTouch
                // multiplies by 1000.
                if (lCount > 0) {
                    velocity.x = (float) (dSumX / lCount);
                    velocity.y = (float) (dSumY / lCount);
                }
            }
            return velocity;
        }
    }

    /**
     * Ends a pinch: stamps the end time for UpdateScaleValue and captures slot 0's scale; a scale
     * inside [1, 4) ends at once, anything else enters state 2 to be eased back. onScroll also
     * calls it when a drag or switch begins.
     */
    protected void CloseScaleState() {
        m_iIsScaleState = 0;
        m_lIsEndingScaleTime = System.currentTimeMillis();

        Application application = getApplication();
        if (application instanceof V4Application) {
            Vr4pImagePlayer[] Vr4pImagePlayer = ((V4Application)application).m_ThisImagePlayer;
            // Slot 0 is the image on screen.
            Vr4pImagePlayer m_ThisImagePlayer = Vr4pImagePlayer[0];

            if (m_ThisImagePlayer != null) {
                m_fLastScaleValue = m_ThisImagePlayer.m_fImageScale;

                if (m_fLastScaleValue >= 1.0f && m_fLastScaleValue < g_fMaxImageScaleValue) {
                    m_iIsScaleState = 0;
                } else {
                    m_iIsScaleState = 2;
                }
            }
        }
    }

    /**
     * Called with false on every down and true on every up. On down, a running fling or slide
     * (state 2 or more) goes back to dragging state 1 so the finger takes over. On up, a drag is
     * handed to the render thread only once every pointer is gone.
     */
    protected void UpdateScrollState(boolean bIsUp)
    {
        if (!bIsUp)
        {
            synchronized (m_vAllActionPoint)
            {
                if (m_iIsOffsetState >= 2)
                    m_iIsOffsetState = 1;
                if (m_iIsSwitchState >= 2)
                    m_iIsSwitchState = 1;

                try
                {
                    // Turns what is left of the fling into a velocity sample, so GetMoveVelocity
                    // keeps moving at that speed until real samples arrive; it is skipped when a
                    // sample is already newer than 60 ms.
                    if (0 == m_MoveActionVelocity.size()
                            || m_MoveActionVelocity.get(m_MoveActionVelocity.size() - 1).lTimestamp + 60 < SystemClock.uptimeMillis())
                    {
                        bsMoveActionVelocity av = new bsMoveActionVelocity();
                        // Fling velocity is kept in pixels per second, while samples are in pixels
                        // per ms.
                        av.dVelocityX = m_fTouchVelocityX / 1000.0f;
                        av.dVelocityY = m_fTouchVelocityY / 1000.0f;
                        av.lTimestamp = SystemClock.uptimeMillis();

                        m_MoveActionVelocity.add(av);
                    }
                }
                catch (Exception e)
                {
                    ;
                }

                m_fTouchVelocityX = 0;
                m_fTouchVelocityY = 0;
            }
        }
        else
        {
            // Lifting one finger of several leaves a point in the list and keeps state 1; only the
            // last lift moves state 1 to 2, which OperatorTouch then turns into a fling or a
            // switch decision.
            if (m_vAllActionPoint.size() == 0)
            {
                if (m_iIsOffsetState == 1)
                    m_iIsOffsetState = 2;
                if (m_iIsSwitchState == 1)
                    m_iIsSwitchState = 2;
            }
        }
    }

    /**
     * Called after each down or up, when m_vAllActionPoint has just been rebuilt. With two or more
     * pointers it starts a pinch unless a drag or switch is running (a running pinch continues),
     * and records slot 0's current scale as the base the finger-distance ratio multiplies. So each
     * added or lifted finger re-bases the pinch on the current scale and positions. When the last
     * finger of a pinch lifts, CloseScaleState starts the easing.
     */
    protected void UpdateScaleState() {
        int iTouchCount = m_vAllActionPoint.size();
        if (iTouchCount > 1) {
            if (m_iIsScaleState == 1 || (m_iIsOffsetState == 0 && m_iIsSwitchState == 0)) {
                m_iIsScaleState = 1;

                Application application = getApplication();
                if (application instanceof V4Application) {
                    Vr4pImagePlayer[] Vr4pImagePlayer = ((V4Application)application).m_ThisImagePlayer;
                    Vr4pImagePlayer m_ThisImagePlayer = Vr4pImagePlayer[0];

                    if (null != m_ThisImagePlayer) {
                        m_fLastScaleValue = m_ThisImagePlayer.m_fImageScale;
                    }
                }
            }
        } else {
            if (m_iIsScaleState == 1) {
                if (m_vAllActionPoint.size() < 1)
                {
                    CloseScaleState();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the scale and offset of every slot so the next opening starts unzoomed, then
        // clears the static player data.
        Application application = this.getApplication();

        if (application instanceof V4Application) {
            Vr4pImagePlayer[] imagePlayerArray = ((V4Application)application).m_ThisImagePlayer;
            for (Vr4pImagePlayer playObj : imagePlayerArray) {
                if (playObj != null) {
                    playObj.ClearScaleOffsetInfo();
                }
            }
        }

        Vr4pImagePlayer.ClearAllSetData();
        m_bInImageActivity = false;

        // A newer instance may already have registered itself in its own onCreate before this one
        // is destroyed; it keeps the renderer in that case. mApplication stays set so UninitGLRes
        // can still pause the players.
        if (onOutRender.mParentActivity == this) {
            onOutRender.mParentActivity = null;
        }

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Hides the panel after a configuration change, which also reapplies the system bar flags
        // for the new orientation.
        m_bShowPanelUI = false;
        ShowPanelUI(m_bShowPanelUI);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player__imageplayout);

        // Set first so other classes see the image screen as open from here on.
        m_bInImageActivity = true;

        JNIWrapper.SetFrameRate(this);

        ClearTouchState();

        // Bound to the main thread because onCreate runs there; the render thread relies on it to
        // post UI work.
        m_MainHandle = new Handler();
        MyTest4XVIP.InitBase(m_MainHandle);

        // From API 28, lets the window draw into a display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }

        m_InV4AnimationBtnF = V4PlayerActivity.makeInV4AnimationBtn(this, false);
        m_InV4AnimationBtnT = V4PlayerActivity.makeInV4AnimationBtn(this, true);
        m_aOutV4AnimationBtnT = V4PlayerActivity.makeOutV4AnimationBtn(this, true);
        m_aOutV4AnimationBtnF = V4PlayerActivity.makeOutV4AnimationBtn(this, false);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            m_lOutLaunchPLaying = extras.getLong("OutLaunchPLaying");
        }

        // Takes the one-shot flag from MainActivity and resets it there, so it describes only this
        // launch; onBackPressed reads the copy.
        m_bMyFuncLaunch = MainActivity.m_bInitiativeLaunch;
        MainActivity.m_bInitiativeLaunch = false;

        // Starts slot 0 centred and at rest; its scale is not touched here, since onDestroy
        // already cleared it. This assumes slot 0 already holds a player.
        Application application = this.getApplication();
        if (application instanceof V4Application) {
            ((V4Application)application).m_bOutLaunchPLaying = m_lOutLaunchPLaying > 0 ? true : false;
            ((V4Application)application).m_ThisImagePlayer[0].m_fImageOffset[0] = 0.0f;
            ((V4Application)application).m_ThisImagePlayer[0].m_fImageOffset[1] = 0.0f;
            ((V4Application)application).m_ThisImagePlayer[0].m_fImageSwitchOffset = 0.0f;
        }

        // Inserted at index 0 of the decor view so the layout's bars and buttons are drawn above
        // it; a failure to insert is ignored. UpdateZOrderChange puts it back at index 0 if that
        // order changes.
        m_SurfaceView = new Vr4pSurfaceView(this);
        try {
            ViewGroup groupViews = (ViewGroup)this.getWindow().getDecorView();
            groupViews.addView(m_SurfaceView, 0);
        } catch (Exception e) {

        }
        // Binds the shared static renderer to this instance before registering it, since most of
        // its callbacks do nothing while mParentActivity is null.
        onOutRender.mParentActivity = this;
        onOutRender.mApplication = application;
        m_SurfaceView.RegOutRender(onOutRender);

        // Long press is off so a finger held in place and then moved is still reported through
        // onScroll.
        m_GestureDetector = new GestureDetector(this, onGestureListener);
        m_GestureDetector.setIsLongpressEnabled(false);

        m_SurfaceView.setOnTouchListener((View v, final MotionEvent event) -> {
            switch (event.getActionMasked()) {
                // The up event still lists the lifting pointer, so the list is rebuilt from the
                // event and that pointer is removed by its action index, leaving only the fingers
                // still down.
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    m_vAllActionPoint.clear();
                    for (int i = 0; i < event.getPointerCount(); ++i) {
                        m_vAllActionPoint.add(new PointF(event.getX(i), event.getY(i)));
                    }
                    int iPos = event.getActionIndex();
                    if (iPos >= 0 && iPos < m_vAllActionPoint.size()) {
                        m_vAllActionPoint.remove(iPos);
                    }

                    // Scroll state is updated before scale state so UpdateScaleState sees whether
                    // a drag is still in state 1.
                    UpdateScrollState(true);
                    UpdateScaleState();

                    // Restarts velocity sampling from the first remaining finger, so the next move
                    // sample does not measure the jump to a different pointer.
                    if (m_vAllActionPoint.size() > 0) {
                        m_LastTouchPoint.x = m_vAllActionPoint.get(0).x;
                        m_LastTouchPoint.y = m_vAllActionPoint.get(0).y;
                        m_lLastTouchTime = event.getEventTime();
                    }
                    break;

                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The down event already lists the new pointer, so the list holds every finger
                    // now on the screen.
                    m_vAllActionPoint.clear();
                    for (int i = 0; i < event.getPointerCount(); ++i) {
                        m_vAllActionPoint.add(new PointF(event.getX(i), event.getY(i)));
                    }

                    // Order matters here: a caught fling becomes offset or switch state 1 first,
                    // and UpdateScaleState then refuses to start a pinch while that drag runs.
                    UpdateScrollState(false);
                    UpdateScaleState();

                    if (m_vAllActionPoint.size() > 0) {
                        m_LastTouchPoint.x = m_vAllActionPoint.get(0).x;
                        m_LastTouchPoint.y = m_vAllActionPoint.get(0).y;
                        m_lLastTouchTime = event.getEventTime();
                    }
                    break;

                default:
                    break;
            }

            if (MotionEvent.ACTION_MOVE == event.getActionMasked()) {
                synchronized (m_vAllActionPoint) {
                    // Takes a sample at most once per 4 ms of event time, from pointer index 0.
                    // Example: 30 px moved in 10 ms gives 3 px/ms, which OperatorTouch reads as
                    // 3000 px/s. Only the newest 20 samples are kept.
                    if (m_vAllActionPoint.size() > 0 && m_lLastTouchTime + 4 <= event.getEventTime()) {
                        long lGapTime = event.getEventTime() - m_lLastTouchTime;
                        bsMoveActionVelocity bsMAV = new bsMoveActionVelocity();
                        float x = event.getX(0);
                        float y = event.getY(0);
                        bsMAV.dVelocityX = (double) (x - m_LastTouchPoint.x) / lGapTime;
                        bsMAV.dVelocityY = (double) (y - m_LastTouchPoint.y) / lGapTime;
                        bsMAV.lTimestamp = event.getEventTime();

                        m_MoveActionVelocity.add(bsMAV);

                        m_LastTouchPoint.x = x;
                        m_LastTouchPoint.y = y;
                        m_lLastTouchTime = event.getEventTime();

                        if (m_MoveActionVelocity.size() > 20) {
                            m_MoveActionVelocity.remove(0);
                        }
                    }
                }

                // The reference distance comes from the pointers as of the last down or up, the
                // current one from this event; scale = base * current / reference, clamped to
                // [0.25, 16]. Example: base 1 and 200 px growing to 300 px gives 1.5. Values
                // outside [1, 4] are pulled back once the pinch ends.
                if (m_vAllActionPoint.size() >= 2 && event.getPointerCount() >= 2) {
                    if (m_iIsScaleState == 1) {
                        float x1 = m_vAllActionPoint.get(0).x;
                        float y1 = m_vAllActionPoint.get(0).y;
                        float x2 = m_vAllActionPoint.get(1).x;
                        float y2 = m_vAllActionPoint.get(1).y;
                        float fOriginDis = GetPointDistance(new PointF(x1, y1), new PointF(x2, y2));

                        float currentX1 = event.getX(0);
                        float currentY1 = event.getY(0);
                        float currentX2 = event.getX(1);
                        float currentY2 = event.getY(1);
                        float fChangeDis = GetPointDistance(new PointF(currentX1, currentY1), new PointF(currentX2, currentY2));

                        if (application instanceof V4Application) {
                            Vr4pImagePlayer[] Vr4pImagePlayer = ((V4Application)application).m_ThisImagePlayer;
                            Vr4pImagePlayer m_ThisImagePlayer = Vr4pImagePlayer[0];

                            if (m_ThisImagePlayer != null) {
                                m_ThisImagePlayer.m_fImageScale = m_fLastScaleValue * fChangeDis / fOriginDis;
                                m_ThisImagePlayer.m_fImageScale = Math.max(m_ThisImagePlayer.m_fImageScale, 1.0f / 4.0f);
                                m_ThisImagePlayer.m_fImageScale = Math.min(m_ThisImagePlayer.m_fImageScale, 4.0f * 4.0f);
                            }
                        }
                    }
                }
            }

            // Every event also goes to the gesture detector, and its answer is the listener's
            // result; since onDown returns true, the surface keeps receiving the rest of each
            // gesture.
            return m_GestureDetector.onTouchEvent(event);
        });

        // Requests a window with 16-bit float channels from API 26, and 8-bit RGBA before that.
        if (Build.VERSION.SDK_INT >= 26) {
            getWindow().setFormat(PixelFormat.RGBA_F16);
        } else {
            getWindow().setFormat(PixelFormat.RGBA_8888);
        }

        // The portrait and landscape bars each have their own buttons; either set may be missing
        // from the layout, hence the null checks, and each pair is wired to the same action.
        ImageButton AddToPlayListButton = (ImageButton) findViewById(R.id.AddToAlbumButton);
        ImageButton ShareImageButton = (ImageButton) findViewById(R.id.ShareImageButton);
        ImageButton DeleteImageButton = (ImageButton) findViewById(R.id.DeleteImageButton);
        ImageButton ImageInfoButton = (ImageButton) findViewById(R.id.ImageInfoButton);

        ImageButton AddToPlayListButtonLand = (ImageButton) findViewById(R.id.AddToAlbumButtonLand);
        ImageButton ShareImageButtonLand = (ImageButton) findViewById(R.id.ShareImageButtonLand);
        ImageButton DeleteImageButtonLand = (ImageButton) findViewById(R.id.DeleteImageButtonLand);
        ImageButton ImageInfoButtonLand = (ImageButton) findViewById(R.id.ImageInfoButtonLand);

        if (AddToPlayListButton != null) {
            AddToPlayListButton.setOnClickListener((View v) -> {
                AddToAlbum();
            });
        }

        if (AddToPlayListButtonLand != null) {
            AddToPlayListButtonLand.setOnClickListener((View v) -> {
                AddToAlbum();
            });
        }

        // Shares slot 0's file through a send chooser with a content URI from
        // JNIWrapper.GetShareUri, granting the receiver read access; a missing file does nothing
        // and any exception is swallowed.
        View.OnClickListener ShareImageButtonListener = (View v) -> {
            try {
                String strFileName = GetThisShowFileName();
                File imageFile = new File(strFileName);
                if (imageFile.exists()) {
                    Uri imageUri = JNIWrapper.GetShareUri(this, imageFile);

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("image/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_dialog_head)));
                }
            } catch (Exception e) {

            }
        };

        if (ShareImageButtonLand != null) {
            ShareImageButtonLand.setOnClickListener(ShareImageButtonListener);
        }

        if (ShareImageButton != null) {
            ShareImageButton.setOnClickListener(ShareImageButtonListener);
        }

        // Deletion happens on the render thread at its next frame, which also slides the next
        // image in; the button only raises the flag.
        if (DeleteImageButton != null) {
            DeleteImageButton.setOnClickListener(v -> {
                m_bNeedDeleteCurFile = true;
            });
        }

        if (DeleteImageButtonLand != null) {
            DeleteImageButtonLand.setOnClickListener(v -> {
                m_bNeedDeleteCurFile = true;
            });
        }

        // An index of 0 or -1 means the file is not known to MediaFileLib, so no dialog opens.
        View.OnClickListener ImageInfoButtonListener = (View v) -> {
            String strFileName = GetThisShowFileName();
            long lIdx = MediaFileLib.GetMediaIdx(strFileName);
            if (lIdx != 0 && lIdx != -1) {
                ImageInfoDlg.Builder builder = new ImageInfoDlg.Builder(this);
                builder.create(lIdx, true).show();
            }
        };

        if (ImageInfoButton != null) {
            ImageInfoButton.setOnClickListener(ImageInfoButtonListener);
        }

        if (ImageInfoButtonLand != null) {
            ImageInfoButtonLand.setOnClickListener(ImageInfoButtonListener);
        }
        // The panel starts hidden; this first ShowPanelUI also applies the auto-rotate setting,
        // because m_iLastRotation starts at -1.
        m_bShowPanelUI = false;
        ShowPanelUI(m_bShowPanelUI);

        Vr4pMobileTVLib.UpdateLayerType(m_SurfaceView, false);
        ImageButton returnButton = (ImageButton) findViewById(R.id.ReturnButton);
        ImageButton Lockbtn = (ImageButton) findViewById(R.id.LockButton);
        ImageButton orientationbtn = (ImageButton) findViewById(R.id.OrientationButton);

        ImageButton returnButtonLand = (ImageButton) findViewById(R.id.ReturnButtonLand);
        ImageButton LockbtnLand = (ImageButton) findViewById(R.id.LockButtonLand);
        ImageButton orientationbtnLand = (ImageButton) findViewById(R.id.OrientationButtonLand);

        if (returnButton != null) {
            returnButton.setOnClickListener((View v) -> {
                onBackPressed();
            });
        }

        if (returnButtonLand != null) {
            returnButtonLand.setOnClickListener((View v) -> {
                onBackPressed();
            });
        }

        // Flips the static lock and applies it at once; ShowPanelUI shows these buttons only while
        // system auto-rotate is on.
        if (Lockbtn != null) {
            Lockbtn.setOnClickListener((View v) -> {
                m_bLockOrientationUI = !m_bLockOrientationUI;
                UpdateLockRotation();
            });
        }

        if (LockbtnLand != null) {
            LockbtnLand.setOnClickListener((View v) -> {
                m_bLockOrientationUI = !m_bLockOrientationUI;
                UpdateLockRotation();
            });
        }

        // Shown only while system auto-rotate is off: hides the panel and flips between portrait
        // and landscape, using sensor landscape when V4PlayerActivity.m_b_sensor_landscape is set.
        View.OnClickListener orientationbtnListener = (View v) -> {

            m_lLastPannelUIShowTime = (System.nanoTime());
            m_bShowPanelUI = false;
            ShowPanelUI(m_bShowPanelUI);

            final int iLastOrientation = getResources().getConfiguration().orientation;

            if (iLastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (V4PlayerActivity.m_b_sensor_landscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        };

        if (orientationbtn != null) {
            orientationbtn.setOnClickListener(orientationbtnListener);
        }

        if (orientationbtnLand != null) {
            orientationbtnLand.setOnClickListener(orientationbtnListener);
        }

        // After 400 ms, fills the neighbour slots from slot 0's file: slots 1 and 2 get the
        // adjacent images in the true and false directions, and slots 3 and 4 the images one step
        // further along the same directions. An empty name from GetPreNextBrowseImageNoLoopSS
        // marks the lack of a neighbour, as OperatorTouch's delete path checks.
        if (m_MainHandle != null) {
            m_MainHandle.postDelayed(() -> {
                Application application1 = this.getApplication();
                if (application1 instanceof V4Application)
                {
                    Vr4pImagePlayer m_tm0 = ((V4Application) application1).m_ThisImagePlayer[0];
                    String strFile1 = MediaFileLib.GetPreNextBrowseImageNoLoopSS(m_tm0.GetFileName(), true);
                    String strFile2 = MediaFileLib.GetPreNextBrowseImageNoLoopSS(m_tm0.GetFileName(), false);
                    ((V4Application) application1).GetNewImagePlayer(1, strFile1);
                    ((V4Application) application1).GetNewImagePlayer(2, strFile2);

                    String strFile3 = MediaFileLib.GetPreNextBrowseImageNoLoopSS(strFile1, true);
                    String strFile4 = MediaFileLib.GetPreNextBrowseImageNoLoopSS(strFile2, false);
                    ((V4Application) application1).GetNewImagePlayer(3, strFile3);
                    ((V4Application) application1).GetNewImagePlayer(4, strFile4);
                }
            }, 400);
        }
    }

    /**
     * Runs on the render thread from ChangeBuffer. It searches the lower-cased text of the current
     * Configuration for windowing-mode markers, and only when one is found posts to the main
     * thread a check that the surface is still the decor view's first child, re-adding it at index
     * 0 if not. Any exception is ignored.
     */
    void UpdateZOrderChange() {
        try {
            boolean bNewSDKZValue = false;
            {
                String sConfig = getResources().getConfiguration().toString();
                sConfig = sConfig.toLowerCase();
                String sFlags1 = "mwindowingmode=100";
                String sFlags2 = "mwindowingmode=freeform";
                String sFlags3 = "multiwindow";
                String sFlags4 = "magic-windows";
                if (sConfig.contains(sFlags1)
                        || sConfig.contains(sFlags2)
                        || sConfig.contains(sFlags3)
                        || sConfig.contains(sFlags4)
                ) {
                    bNewSDKZValue = (true);
                } else {
                    bNewSDKZValue = (false);
                }
            }

            if (null != m_MainHandle && bNewSDKZValue) {
                m_MainHandle.post(() -> {
                    try {
                        ViewGroup groupViews = (ViewGroup) this.getWindow().getDecorView();

                        if (groupViews != null && m_SurfaceView != null) {
                            if (groupViews.getChildCount() <= 0
                                    || groupViews.getChildAt(0) != m_SurfaceView
                            ) {
                                groupViews.removeView(m_SurfaceView);
                                groupViews.addView(m_SurfaceView, 0);
                            }
                        }
                    } catch (Exception e) {

                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns slot 0's file name, or an empty string when the application is not a V4Application.
     */
    private String GetThisShowFileName() {
        String m_ThisFileName = "";

        Application application = getApplication();
        if (application instanceof V4Application) {
            Vr4pImagePlayer[] Vr4pImagePlayer = ((V4Application)application).m_ThisImagePlayer;
            Vr4pImagePlayer m_ThisImagePlayer = Vr4pImagePlayer[0];
            WallpaperManager.getInstance(this);
            m_ThisFileName = m_ThisImagePlayer.GetFileName();
        }
        return m_ThisFileName;
    }

    /**
     * Opens the playlist picker; on a choice other than 0 or -1, adds slot 0's media to that
     * playlist and toasts the count added. Any exception while building the dialog is swallowed.
     */
    protected void AddToAlbum() {
        try {
            PlayListSelDlg.Builder builder = new PlayListSelDlg.Builder(this);
            builder.setMySelListener((DialogInterface dialog, int which) -> {
                if (builder.m_lResultPlaylist == 0 || builder.m_lResultPlaylist == -1) {
                    return;
                }

                String m_ThisFileName = GetThisShowFileName();
                long lIdx = MediaFileLib.GetMediaIdx(m_ThisFileName);
                int iAddCout = MediaFileLib.AddMediaToPlayingList(builder.m_lResultPlaylist, lIdx);

                if (iAddCout > 0) {
                    JNIWrapper.jmakeText(this, String.valueOf(iAddCout) + getResources().getString(R.string.string_imageplaylist_add_ok), Toast.LENGTH_SHORT).show();
                }
            });
            builder.create(2, true, true).show();
        } catch (Exception e) {

        }
    }

    /**
     * Refuses with a toast when the node cannot be modified, and returns silently when the
     * directory type is nonzero unless the file type is 32. The dialog starts with the name minus
     * its extension, and on confirmation renames the node and patches every slot that was showing
     * or loading the old path.
     */
    public void RenameFileNode(long iIdx) {
        try {
            NameInputDialog.Builder builder = new NameInputDialog.Builder(this);
            int iDirectoryType = MediaFileLib.GetMediaDirectoryType(iIdx);
            int iMediaFileType = MediaFileLib.GetMediaFileType(iIdx);

            if (!MediaFileLib.CanModifyFileNode(iIdx)) {
                String infoString = MediaFileLib.GetMediaName(iIdx) + " " + getResources().getString(R.string.string_rename_error);
                JNIWrapper.jmakeText(this, infoString, Toast.LENGTH_SHORT).show();
                return;
            }

            if (iDirectoryType != 0 && iMediaFileType != 32) {
                return;
            }

            {
                String strOLDName = MediaFileLib.GetMediaName(iIdx);
                int iNamePos = strOLDName.lastIndexOf('.');

                // Cuts at the last dot only when it is not the first character: "photo.jpg"
                // becomes "photo", while ".hidden" keeps its whole name.
                if (iNamePos > 0 && iNamePos < strOLDName.length()) {
                    strOLDName = strOLDName.substring(0, iNamePos);
                }

                builder.SetEditText(strOLDName);
            }

            builder.SetEditTextHintStr(getResources().getString(R.string.input_dialog_renameimagefile_hint));
            builder.SetDialogHead(getResources().getString(R.string.input_dialog_renameimagefilehead));
            builder.SetDialogInfo(getResources().getString(R.string.input_dialog_renameimagefile_info0));
            builder.SetNegativeButtonStr(getResources().getString(R.string.input_dialog_negativebutton));
            builder.SetPositiveButtonStr(getResources().getString(R.string.input_dialog_positivebutton));

            builder.setPositiveListener((DialogInterface dialog, int which) -> {
                try {
                    // The old path is read before the rename because the index then resolves to
                    // the new path; both the shown and the loading names are compared so a player
                    // still loading the file follows the rename.
                    String strOLDName = MediaFileLib.GetMediaPath(iIdx);
                    MediaFileLib.RenameFileNode(iIdx, builder.GetResultInput());
                    String strNEWName = MediaFileLib.GetMediaPath(iIdx);
                    Application application = this.getApplication();
                    if (application instanceof V4Application) {
                        for (Vr4pImagePlayer playObj : ((V4Application)application).m_ThisImagePlayer) {
                            if (playObj.m_strImageFileName.equals(strOLDName)) {
                                playObj.m_strImageFileName = strNEWName;
                            }
                            if (playObj.m_strLoadingImageFileName.equals(strOLDName)) {
                                playObj.m_strLoadingImageFileName = strNEWName;
                            }
                        }
                    }
                    // Refreshes the title so the new name shows at once.
                    UpdateShowName();
                } catch (Exception e) {

                }
            });

            builder.create(1, true, true).show();
        } catch (Exception e) {

        }
    }

    /**
     * Overwritten in onCreate with MainActivity's launch flag; when false, onBackPressed returns
     * to the main screen.
     */
    boolean m_bMyFuncLaunch = true;
    private GestureDetector m_GestureDetector = null;
    /**
     * Toggled by a single tap; ShowPanelUI and the repeating title runnable read it.
     */
    private boolean m_bShowPanelUI = false;
    /**
     * Set in onResume and cleared in onPause; the title runnable stops rescheduling itself once it
     * is false.
     */
    protected boolean m_bActivityResume = false;

    private long m_lLastPannelUIShowTime = System.currentTimeMillis();
    /**
     * Repeats every 500 ms while the activity is resumed and the panel is shown, and does nothing
     * once either is false. Each run refreshes the title, reapplies the panel when the auto-rotate
     * setting has changed, and at most every 2 s books browsing time and refreshes ad data.
     */
    protected Runnable m_RunnableUpdateName = new Runnable() {
        @Override
        public void run() {
            if (m_bActivityResume && m_bShowPanelUI) {
                UpdateShowName();

                int iRotationType = 0;
                try {
                    // A missing setting leaves the value at 0, the same fallback ShowPanelUI uses,
                    // so the two comparisons agree.
                    iRotationType = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                } catch (Settings.SettingNotFoundException ex) {
                    ex.printStackTrace();
                }

                // ShowPanelUI stores the setting it applied in m_iLastRotation, so this reapplies
                // the panel once per change of the setting.
                if (m_iLastRotation != iRotationType) {
                    ShowPanelUI(m_bShowPanelUI);
                }

                long lCheckTime = m_lUpdateAdTime + 2000;
                if (System.currentTimeMillis() > lCheckTime) {
                    m_lUpdateAdTime = System.currentTimeMillis();

                    UpdatePlayVideoTime();
                    BaseFileActivity.UpdateAdData(V4ImageActivity.this);
                }

                if (null != m_MainHandle) {
                    m_MainHandle.postDelayed(m_RunnableUpdateName, 500);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        JNIWrapper.SetFrameRate(this);
        ClearTouchState();
        // Starts a new browsing-time interval, which UpdatePlayVideoTime closes.
        MainActivity.m_lLastPlayStartTime = System.currentTimeMillis();

        m_bActivityResume = true;
        m_bShowPanelUI = false;
        ShowPanelUI(m_bShowPanelUI);

        if (m_MainHandle != null) {
            // This run does nothing unless the panel is shown by then; ShowPanelUI(true) posts its
            // own run.
            m_MainHandle.postDelayed(m_RunnableUpdateName, 500);
        }

        Vr4pMobileTVLib.UpdateLayerType(m_SurfaceView, false);
        // Zero makes the next OperatorTouch read the display refresh rate again, since 0 % 20 ==
        // 0.
        onOutRender.m_lCountForRefreshRate = 0;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so the title runnable stops at its next run.
        m_bActivityResume = false;

        super.onPause();

        UpdatePlayVideoTime();
    }


    private long m_lUpdateAdTime = System.currentTimeMillis();

    /**
     * Adds the time since the last start mark to the statistics and to MainActivity's totals, then
     * moves the mark to now so the same interval is never counted twice. Example: mark 10000 and
     * now 25000 adds 15000 ms.
     */
    private void UpdatePlayVideoTime() {
        MainActivity.m_lLastPlayStopTime = System.currentTimeMillis();
        long lDeltaTime = MainActivity.m_lLastPlayStopTime - MainActivity.m_lLastPlayStartTime;
        AllStatisticsData.AddImageBrowseTime(lDeltaTime);

        MainActivity.m_lAllPlayingTimeForBackPressed += lDeltaTime;
        MainActivity.m_lAllPlayingVideoTime += lDeltaTime;
        MainActivity.m_lLastPlayStartTime = System.currentTimeMillis();
    }

    /**
     * Starts at -1 so the first ShowPanelUI always applies the auto-rotate setting.
     */
    private int m_iLastRotation = -1;
    /**
     * Reads the system auto-rotate setting (0 if it is missing) and refreshes the lock icons. When
     * the setting changed since the last call, it either shows the lock buttons and applies the
     * lock (auto-rotate on) or pins the current orientation and shows the orientation buttons
     * (auto-rotate off). It then shows the bars that match the orientation or hides them all, and
     * sets the system bar flags.
     */
    private void ShowPanelUI(boolean bShow) {
        int iRotationType = 1;
        try {
            iRotationType = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException ex) {
            iRotationType = 0;
            ex.printStackTrace();
        }

        ViewGroup mPlayerHeadBar = (ViewGroup) findViewById(R.id.PlayerHeadBar);
        ViewGroup mPlayerBottomBar = (ViewGroup) findViewById(R.id.PlayerBottomBar);

        ViewGroup mPlayerHeadBarLand = (ViewGroup) findViewById(R.id.PlayerHeadBarLand);

        ImageButton Lockbtn = (ImageButton) findViewById(R.id.LockButton);
        ImageButton orientationbtn = (ImageButton) findViewById(R.id.OrientationButton);
        ImageButton LockbtnLand = (ImageButton) findViewById(R.id.LockButtonLand);
        ImageButton orientationbtnLand = (ImageButton) findViewById(R.id.OrientationButtonLand);

        if (Lockbtn != null) {
            if (m_bLockOrientationUI) {
                Lockbtn.setImageResource(R.drawable.icon_lock);
            } else {
                Lockbtn.setImageResource(R.drawable.icon_unlock);
            }
        }

        if (LockbtnLand != null) {
            if (m_bLockOrientationUI) {
                LockbtnLand.setImageResource(R.drawable.icon_lock);
            } else {
                LockbtnLand.setImageResource(R.drawable.icon_unlock);
            }
        }

        // The rotation branch runs only on a change, so an explicit orientation request is not
        // overwritten by every panel toggle.
        if (m_iLastRotation != iRotationType) {
            m_iLastRotation = iRotationType;

            if (iRotationType > 0) {
                UpdateLockRotation();

                if (Lockbtn != null) {
                    Lockbtn.setVisibility(View.VISIBLE);
                }

                if (LockbtnLand != null) {
                    LockbtnLand.setVisibility(View.VISIBLE);
                }

                if (orientationbtn != null) {
                    orientationbtn.setVisibility(View.GONE);
                }

                if (orientationbtnLand != null) {
                    orientationbtnLand.setVisibility(View.GONE);
                }
            } else {
                final int iCurrentOrientation = getResources().getConfiguration().orientation;

                if (iCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (V4PlayerActivity.m_b_sensor_landscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                if (Lockbtn != null) {
                    Lockbtn.setVisibility(View.GONE);
                }

                if (LockbtnLand != null) {
                    LockbtnLand.setVisibility(View.GONE);
                }

                if (orientationbtn != null) {
                    orientationbtn.setVisibility(View.VISIBLE);
                }

                if (orientationbtnLand != null) {
                    orientationbtnLand.setVisibility(View.VISIBLE);
                }
            }
        }

        // Landscape shows only the landscape head bar; portrait shows the portrait head and bottom
        // bars. Each bar is changed and animated only when its visibility actually differs, so
        // repeated calls do not replay animations.
        if (bShow) {
            final int iCurrentOrientation = getResources().getConfiguration().orientation;

            if (
                    iCurrentOrientation
                            ==
                            Configuration.ORIENTATION_LANDSCAPE
            ) {
                if (mPlayerHeadBar != null) {
                    if (mPlayerHeadBar.getVisibility() == View.VISIBLE) {
                        mPlayerHeadBar.setVisibility(View.GONE);
                        if (m_aOutV4AnimationBtnT != null) {
                            m_aOutV4AnimationBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            mPlayerHeadBar.setAnimation(m_aOutV4AnimationBtnT);
                        }
                    }
                }

                if (mPlayerBottomBar != null) {
                    if (mPlayerBottomBar.getVisibility() == View.VISIBLE) {
                        mPlayerBottomBar.setVisibility(View.GONE);
                        if (m_aOutV4AnimationBtnF != null) {
                            m_aOutV4AnimationBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            mPlayerBottomBar.setAnimation(m_aOutV4AnimationBtnF);
                        }
                    }
                }

                if (mPlayerHeadBarLand != null) {
                    if (mPlayerHeadBarLand.getVisibility() == View.GONE) {
                        mPlayerHeadBarLand.setVisibility(View.VISIBLE);
                        if (m_InV4AnimationBtnF != null) {
                            m_InV4AnimationBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            mPlayerHeadBarLand.setAnimation(m_InV4AnimationBtnF);
                        }
                    }
                }
            } else {
                if (mPlayerHeadBarLand != null) {
                    if (mPlayerHeadBarLand.getVisibility() == View.VISIBLE) {
                        mPlayerHeadBarLand.setVisibility(View.GONE);
                        if (m_aOutV4AnimationBtnT != null) {
                            m_aOutV4AnimationBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            mPlayerHeadBarLand.setAnimation(m_aOutV4AnimationBtnT);
                        }
                    }
                }

                if (mPlayerHeadBar != null) {
                    if (mPlayerHeadBar.getVisibility() == View.GONE) {
                        mPlayerHeadBar.setVisibility(View.VISIBLE);
                        if (m_InV4AnimationBtnF != null) {
                            m_InV4AnimationBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            mPlayerHeadBar.setAnimation(m_InV4AnimationBtnF);
                        }
                    }
                }

                if (mPlayerBottomBar != null) {
                    if (mPlayerBottomBar.getVisibility() == View.GONE) {
                        mPlayerBottomBar.setVisibility(View.VISIBLE);
                        if (m_InV4AnimationBtnT != null) {
                            m_InV4AnimationBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            mPlayerBottomBar.setAnimation(m_InV4AnimationBtnT);
                        }
                    }
                }
            }

            // Refreshes the title at once and starts the 500 ms runnable that keeps it current
            // while the panel stays visible.
            UpdateShowName();

            if (null != m_MainHandle) {
                m_MainHandle.postDelayed(m_RunnableUpdateName, 500);
            }
        } else {
            if (mPlayerHeadBar != null) {
                if (mPlayerHeadBar.getVisibility() == View.VISIBLE) {
                    mPlayerHeadBar.setVisibility(View.GONE);
                    if (m_aOutV4AnimationBtnT != null) {
                        m_aOutV4AnimationBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        mPlayerHeadBar.setAnimation(m_aOutV4AnimationBtnT);
                    }
                }
            }

            if (mPlayerHeadBarLand != null) {
                if (mPlayerHeadBarLand.getVisibility() == View.VISIBLE) {
                    mPlayerHeadBarLand.setVisibility(View.GONE);
                    if (m_aOutV4AnimationBtnT != null) {
                        m_aOutV4AnimationBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        mPlayerHeadBarLand.setAnimation(m_aOutV4AnimationBtnT);
                    }
                }
            }

            if (mPlayerBottomBar != null) {
                if (mPlayerBottomBar.getVisibility() == View.VISIBLE) {
                    mPlayerBottomBar.setVisibility(View.GONE);
                    if (m_aOutV4AnimationBtnF != null) {
                        m_aOutV4AnimationBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        mPlayerBottomBar.setAnimation(m_aOutV4AnimationBtnF);
                    }
                }
            }
        }
        Window _window = getWindow();
        View decorView = _window.getDecorView();

        // With the panel shown, portrait lays out under the status bar while landscape hides it;
        // with the panel hidden, status and navigation bars are both hidden in sticky immersive
        // mode.
        if (bShow) {
            final int iCurrentOrientation = getResources().getConfiguration().orientation;

            if (
                    iCurrentOrientation
                            !=
                            Configuration.ORIENTATION_LANDSCAPE
            ) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    /**
     * Writes slot 0's name into both title views as "<date>  |  <name>" when a creation date is
     * known (11 sp in portrait, 12 sp in landscape), otherwise just the name at 12 sp. It does
     * nothing unless both views exist, and it blanks them when slot 0 is empty.
     */
    protected void UpdateShowName() {
        TextView m_PlayerHeadTextPort = (TextView) findViewById(R.id.ImageFileName);
        TextView m_PlayerHeadTextLand = (TextView) findViewById(R.id.ImageFileNameLand);

        Application application = this.getApplication();
        Vr4pImagePlayer m_tm0 = null;

        if (application instanceof V4Application) {
            m_tm0 = ((V4Application) application).m_ThisImagePlayer[0];
        }

        if (application instanceof V4Application && m_PlayerHeadTextPort != null && m_PlayerHeadTextLand != null) {
            if (m_tm0 != null) {
                try {
                    long lIdx = MediaFileLib.GetMediaIdx(m_tm0.GetFileName());
                    String sDate = MediaFileLib.GetMediaCreateDateValue(lIdx);
                    if (!sDate.equals("")) {
                        final String sTitleHead = sDate + "  |  ";
                        String strText = sTitleHead + m_tm0.GetImageShowName();
                        m_PlayerHeadTextPort.setText(strText);
                        m_PlayerHeadTextPort.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        m_PlayerHeadTextLand.setText(strText);
                        m_PlayerHeadTextLand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    } else {
                        String strText = m_tm0.GetImageShowName();
                        m_PlayerHeadTextPort.setText(strText);
                        m_PlayerHeadTextPort.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        m_PlayerHeadTextLand.setText(strText);
                        m_PlayerHeadTextLand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    }
                } catch (Exception e) {

                }
            } else {
                m_PlayerHeadTextPort.setText("");
                m_PlayerHeadTextLand.setText("");
            }
        }
    }

    /**
     * Acts only when the portrait lock button exists; locked keeps the current orientation,
     * unlocked hands rotation back to the user setting.
     */
    private void UpdateLockRotation() {
        ImageButton Lockbtn = (ImageButton) findViewById(R.id.LockButton);

        if (null != Lockbtn) {
            if (m_bLockOrientationUI) {
                Lockbtn.setImageResource(R.drawable.icon_lock);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            } else {
                Lockbtn.setImageResource(R.drawable.icon_unlock);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Drops every pending post on the main handler, including the title runnable and a
        // neighbour preload not yet run, before the activity goes away.
        if (null != m_MainHandle) {
            m_MainHandle.removeCallbacksAndMessages(null);
        }

        Application application = this.getApplication();
        if (application instanceof V4Application) {
            if (((V4Application) application).m_bOutLaunchPLaying) {
                // An external launch returns to a fresh main screen when more than 180 * 1000 ms
                // (3 minutes) of playing time has accumulated, when an external file open is in
                // progress, when this launch was not the app's own, or when ad data exists;
                // otherwise the activity just finishes.
                if (MainActivity.m_lAllPlayingTimeForBackPressed > 180 * 1000
                        || BaseFileActivity.m_bInExternalFileOpen_State
                        || !m_bMyFuncLaunch
                        || BaseFileActivity.HaveAdData()
                ) {
                    ((V4Application) application).m_bOutLaunchPLaying = false;
                    MainActivity.m_lAllPlayingTimeForBackPressed = 0;

                    Intent intent = null;
                    if (JNIWrapper.m_bIsPad || JNIWrapper.m_bIsPad) {
                        intent = new Intent(V4ImageActivity.this, MainActivityPad.class);
                    } else {
                        intent = new Intent(V4ImageActivity.this, MainActivity.class);
                    }

                    // Starts the main screen as a new task and clears the old one, so finishing
                    // this activity afterwards does not reveal the launching app's stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setAction(Intent.ACTION_MAIN);
                    startActivity(intent);
                    int iAnimationId1 = R.anim.v4_activity_in_right;
                    int iAnimationId2 = R.anim.v4_activity_out_left;
                    overridePendingTransition(iAnimationId1, iAnimationId2);

                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                    int iAnimationId1 = R.anim.v4_activity_in_left;
                    int iAnimationId2 = R.anim.v4_activity_out_right;
                    overridePendingTransition(iAnimationId1, iAnimationId2);
                }
            } else {
                super.onBackPressed();
                int iAnimationId1 = R.anim.v4_activity_in_left;
                int iAnimationId2 = R.anim.v4_activity_out_right;
                overridePendingTransition(iAnimationId1, iAnimationId2);
            }
        } else {
            super.onBackPressed();
            int iAnimationId1 = R.anim.v4_activity_in_left;
            int iAnimationId2 = R.anim.v4_activity_out_right;
            overridePendingTransition(iAnimationId1, iAnimationId2);
        }
    }

    GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

        // Returning true on down lets the detector and the touch listener keep receiving the rest
        // of each gesture.
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            m_bShowPanelUI = !m_bShowPanelUI;
            ShowPanelUI(m_bShowPanelUI);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Application application = getApplication();
            if (application instanceof V4Application) {
                Vr4pImagePlayer m_ThisImagePlayer = ((V4Application) application).m_ThisImagePlayer[0];
                if (null != m_ThisImagePlayer && m_iDoubleClickScale == 0) {
                    if (m_ThisImagePlayer.m_fImageScale <= 1.001) {
                        m_iDoubleClickScale = 1;
                    } else {
                        m_iDoubleClickScale = 2;
                    }

                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // && binds tighter than ||: valid while not pinching with at least one finger down, or
            // with exactly one finger down.
            boolean bTouchValid =
                    m_iIsScaleState != 1 && m_vAllActionPoint.size() > 0
                            || m_vAllActionPoint.size() == 1;

            if (bTouchValid) {
                if (m_iIsSwitchState == 0 && m_iIsOffsetState == 0) {
                    Vr4pSurfaceView movieView = m_SurfaceView;
                    Application application = getApplication();
                    V4Application m_myapp = null;
                    if (application instanceof V4Application) {
                        m_myapp = (V4Application) application;
                    }

                    // Above scale 1.02, a mostly vertical drag pans. A horizontal drag first tries
                    // the pan on a copy: pixels are converted to the normalised range where the
                    // view width spans 2.0 (1080 px wide, distanceX 27 gives -0.05), and the
                    // native code clamps the result to the image border.
                    if (null != m_myapp && null != movieView && m_myapp.m_ThisImagePlayer[0].m_fImageScale > 1.02F) {
                        if (Math.abs(distanceY) > Math.abs(distanceX)) {
                            m_iIsOffsetState = 1;
                        } else {
                            float fViewWidth = movieView.getWidth();
                            float fViewHeight = movieView.getHeight();
                            float[] fOriginOffset = {0, 0};
                            fOriginOffset[0] = m_myapp.m_ThisImagePlayer[0].m_fImageOffset[0] - distanceX * 2.0f / fViewWidth;
                            fOriginOffset[1] = m_myapp.m_ThisImagePlayer[0].m_fImageOffset[1] ;
                            Vr4pMobileTVLib.nativeFixShowOffsetInner(m_myapp.m_ThisImagePlayer[0].m_iMovieIndex, fOriginOffset, m_myapp.m_ThisImagePlayer[0].m_fImageScale);

                            // The offset is already at its border, so the scroll switches images instead.
                            if (Math.abs(fOriginOffset[0] - m_myapp.m_ThisImagePlayer[0].m_fImageOffset[0]) <= 0.000001) {
                                m_iIsSwitchState = 1;
                                for (Vr4pImagePlayer playObj : m_myapp.m_ThisImagePlayer) {
                                    playObj.UpdateNotTextureState();
                                }
                            } else {
                                m_iIsOffsetState = 1;
                            }
                        }
                    } else
                    {
                        // An unzoomed image only switches; each slot updates its texture state so
                        // the neighbours are ready to slide in.
                        if (null != m_myapp) {
                            m_iIsSwitchState = 1;
                            for (Vr4pImagePlayer playObj : m_myapp.m_ThisImagePlayer) {
                                playObj.UpdateNotTextureState();
                            }
                        }
                    }

                    // Starting a drag or switch ends any pinch, so its scale is eased back into
                    // range.
                    if (m_iIsSwitchState == 1 || m_iIsOffsetState == 1) {
                        CloseScaleState();
                    }
                }
                // Returns true for a valid drag even when the mode was already chosen earlier in
                // the gesture.
                return true;
            }

            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }
    };

    /**
     * One move sample: velocity in pixels per ms along each axis and the uptime in ms it was taken
     * at.
     */
    class bsMoveActionVelocity {
        double dVelocityX;
        double dVelocityY;
        long lTimestamp;
    }


    /**
     * Render callbacks for the shared surface; every method but UninitGLRes returns early while
     * mParentActivity is unset, before the first onCreate and after onDestroy.
     */
    public static class V4PlayerActivityOutRenderH extends V4VideoOutRenderH {
        /**
         * Set by onCreate; onDestroy clears it only if it still points at that activity.
         */
        public V4ImageActivity mParentActivity = null;
        /**
         * Kept past onDestroy, so UninitGLRes still pauses the image players when another renderer
         * takes the render thread.
         */
        Application mApplication = null;

        @Override
        protected Context GetThisContext() {
            // Null before the first onCreate and after onDestroy.
            return mParentActivity;
        }

        /**
         * Display refresh rate in Hz, 120 until first queried; each frame advances by 1000 / rate
         * ms, so 60 Hz gives about 16.7 ms.
         */
        float m_fRefreshRate = 120;
        /**
         * Frames since the last refresh-rate query; it is re-queried every 20 frames, and setting
         * it to 0 forces a query on the next frame.
         */
        long m_lCountForRefreshRate = 0;

        @Override
        public void InitGLRes(int iType) {
            if (mParentActivity == null) {
                return;
            }

            // After the base class sets up its resources, every slot and every player in
            // m_Vr4pImagePlayer is resumed under that list's lock, with fade-in cleared so images
            // return without fading.
            super.InitGLRes(iType);

            Application application = mParentActivity.getApplication();
            if (application instanceof V4Application) {
                V4Application myapp = (V4Application) application;

                synchronized (myapp.m_Vr4pImagePlayer) {
                    for (Vr4pImagePlayer playObj : myapp.m_ThisImagePlayer) {
                        playObj.ActResume(iType);
                        playObj.m_bNeedFadeIn = false;
                    }

                    for (Vr4pImagePlayer playObj : myapp.m_Vr4pImagePlayer) {
                        playObj.ActResume(iType);
                        playObj.m_bNeedFadeIn = false;
                    }
                }
            }
        }

        @Override
        public void ChangeBuffer(int w, int h, int iType) {
            if (mParentActivity == null) {
                return;
            }

            // Runs on surface size changes: repairs the surface's z-order in windowed modes,
            // rereads the refresh rate, restarts GIF timing and refreshes the texture state of the
            // slots.
            mParentActivity.UpdateZOrderChange();

            m_lCountForRefreshRate = 0;
            DisplayManager dm = (DisplayManager)mParentActivity.getSystemService(Context.DISPLAY_SERVICE);
            Display display = dm.getDisplay(Display.DEFAULT_DISPLAY);
            if (display != null) {
                m_fRefreshRate = display.getRefreshRate();
            }

            Application application = mParentActivity.getApplication();

            if (application instanceof V4Application) {
                V4Application myapp = (V4Application)application;

                synchronized (myapp.m_Vr4pImagePlayer) {
                    for (Vr4pImagePlayer playObj : myapp.m_ThisImagePlayer) {
                        playObj.UpdateNotTextureState();
                        playObj.m_GifStartTime = System.currentTimeMillis();
                        playObj.m_bNeedFadeIn = false;
                    }

                    for (Vr4pImagePlayer playObj : myapp.m_Vr4pImagePlayer) {
                        playObj.m_GifStartTime = System.currentTimeMillis();
                        playObj.m_bNeedFadeIn = false;
                    }
                }

                // Loads slot 0's texture right away so the shown image is ready before the
                // neighbours.
                if (myapp.m_ThisImagePlayer.length > 0) {
                    myapp.m_ThisImagePlayer[0].UpdateTex();
                }
            }

        }

        /**
         * Left empty; the image players upload their own textures.
         */
        @Override
        public void UpdateTex(int iType, boolean isCustom, int versionType, int major_type) {
        }

        @Override
        public void UninitGLRes(int iType) {
            Application application = mApplication;

            if (application instanceof V4Application) {
                V4Application myapp = (V4Application)application;

                synchronized (myapp.m_Vr4pImagePlayer) {
                    // The slots are empty after ClearImagePlayerData (the video player takes the
                    // render thread); their players are paused with m_Vr4pImagePlayer below.
                    for (Vr4pImagePlayer playObj : myapp.m_ThisImagePlayer) {
                        if (playObj != null)
                            playObj.ActPause(iType);
                    }

                    for (Vr4pImagePlayer playObj : myapp.m_Vr4pImagePlayer) {
                        playObj.ActPause(iType);
                    }
                }
            }
        }

        /**
         * The previous frame's smoothed velocity; each frame averages it half and half with the
         * new measurement.
         */
        private float m_fLastVelocityX = 0;
        private float m_fLastVelocityY = 0;
        /**
         * In pixels per second: a release faster than this switches image even before the
         * quarter-screen distance below is reached.
         */
        private final int MINIMUM_SWITCH_VELOCITY = 1200;
        /**
         * In switch-offset units, where the view width spans 2.0, so 0.5 is a quarter of the
         * screen width.
         */
        private final float MINIMUM_SWITCH_DISTANCE = 0.5f;

        /**
         * Steps all motion once per frame on the render thread: refresh rate, velocity snapshot, a
         * pending deletion, the release decision, smoothing, double-tap zoom, then one of pan,
         * fling, switch drag or slide, and finally the neighbour layout. All touch state it
         * touches is read and written under the m_vAllActionPoint monitor.
         */
        protected void OperatorTouch(V4Application myapp, int width, int height) {
            if (null == myapp) {
                return;
            }

            if (null == myapp.m_ThisImagePlayer[0]) {
                return;
            }

            long lCurrentTime = SystemClock.uptimeMillis();

            // Post-increment means a counter of 0 queries on this frame; the query is inside try
            // so a failure keeps the last rate.
            if ((m_lCountForRefreshRate++) % 20 == 0) {
                try {
                    DisplayManager dm = (DisplayManager)mParentActivity.getSystemService(Context.DISPLAY_SERVICE);
                    Display display = dm.getDisplay(Display.DEFAULT_DISPLAY);
                    if (display != null) {
                        m_fRefreshRate = display.getRefreshRate();
                    }
                }
                catch (Exception e) {

                }
            }
            float fStepTime = 1000f / m_fRefreshRate;

            synchronized (mParentActivity.m_vAllActionPoint) {
                PointF mLastVelocity = mParentActivity.GetMoveVelocity(lCurrentTime);
                // From pixels per ms to pixels per second.
                float mLastVelocityX = mLastVelocity.x * 1000;
                float mLastVelocityY = mLastVelocity.y * 1000;

                // Both neighbours are looked up from slot 0's name; an empty string means there is
                // none in that direction. With no neighbour at all, the main thread clears the
                // album, deletes the file and leaves the screen.
                if (mParentActivity.m_bNeedDeleteCurFile) {
                    String myforwardstr;
                    String mybackwardstr;

                    String m_ThisShowFileNamePrev = myapp.m_ThisImagePlayer[0].GetFileName();
                    myforwardstr = MediaFileLib.GetPreNextBrowseImageNoLoopSS(m_ThisShowFileNamePrev, false);

                    String m_ThisShowFileNameNext = myapp.m_ThisImagePlayer[0].GetFileName();
                    mybackwardstr = MediaFileLib.GetPreNextBrowseImageNoLoopSS(m_ThisShowFileNameNext, true);

                    if (myforwardstr.equals("") && mybackwardstr.equals("")) {
                        if (null != mParentActivity.m_MainHandle) {
                            mParentActivity.m_MainHandle.post(() -> {
                                MediaFileLib.ClearThisBrowsingAlbum();
                                MediaFileLib.DeleteFileNodeNative(MediaFileLib.GetMediaIdx(myapp.m_ThisImagePlayer[0].GetFileName()));
                                mParentActivity.onBackPressed();
                            });
                        }
                    } else {
                        long lIdx = MediaFileLib.GetMediaIdx(myapp.m_ThisImagePlayer[0].GetFileName());

                        // With a true-direction neighbour, slots rotate 0 <- 1 <- 3 <- old 0, and
                        // slot 3 is reloaded with the image two steps past the new slot 0: current
                        // C with neighbours N1 and N2 becomes N1 and N2, with N3 in slot 3.
                        // Otherwise the mirror rotation runs through slots 2 and 4.
                        if (!mybackwardstr.equals("")) {
                            mybackwardstr = MediaFileLib.GetPreNextBrowseImageNoLoopSS(mybackwardstr, true);
                            mybackwardstr = MediaFileLib.GetPreNextBrowseImageNoLoopSS(mybackwardstr, true);
                            Vr4pImagePlayer m_Vr4pImagePlayerTemp = myapp.m_ThisImagePlayer[0];
                            myapp.m_ThisImagePlayer[0] = myapp.m_ThisImagePlayer[1];
                            myapp.m_ThisImagePlayer[1] = myapp.m_ThisImagePlayer[3];
                            myapp.m_ThisImagePlayer[3] = m_Vr4pImagePlayerTemp;
                            myapp.m_ThisImagePlayer[3].m_bHaveTextureState = false;
                            myapp.GetNewImagePlayer(3, mybackwardstr);
                        } else {
                            myforwardstr = MediaFileLib.GetPreNextBrowseImageNoLoopSS(myforwardstr, false);
                            myforwardstr = MediaFileLib.GetPreNextBrowseImageNoLoopSS(myforwardstr, false);
                            Vr4pImagePlayer m_Vr4pImagePlayerTemp = myapp.m_ThisImagePlayer[0];
                            myapp.m_ThisImagePlayer[0] = myapp.m_ThisImagePlayer[2];
                            myapp.m_ThisImagePlayer[2] = myapp.m_ThisImagePlayer[4];
                            myapp.m_ThisImagePlayer[4] = m_Vr4pImagePlayerTemp;
                            myapp.m_ThisImagePlayer[4].m_bHaveTextureState = false;
                            myapp.GetNewImagePlayer(4, myforwardstr);
                        }

                        // The file is removed from the album and the library only after the slots
                        // were refilled, since the neighbour lookups above need it still listed.
                        MediaFileLib.DeleteFromThisBrowsingAlbum(lIdx);
                        MediaFileLib.DeleteFileNodeNative(lIdx);

                        mParentActivity.m_fTouchVelocityX = mLastVelocityX;
                        mParentActivity.m_fTouchVelocityY = 0;
                        // The new slot 0 still carries its old side position as its switch offset,
                        // so state 4 slides it to the centre while the neighbours hold fixed
                        // positions.
                        mParentActivity.m_iIsSwitchState = 4;
                        mParentActivity.m_iIsOffsetState = 0;
                    }

                    mParentActivity.m_bNeedDeleteCurFile = false;
                }


                // A released pan becomes a fling starting at the measured finger velocity.
                if (mParentActivity.m_iIsOffsetState == 2) {
                    mParentActivity.m_iIsOffsetState = 3;
                    mParentActivity.m_fTouchVelocityX = mLastVelocityX;
                    mParentActivity.m_fTouchVelocityY = mLastVelocityY;
                } else if (mParentActivity.m_iIsSwitchState == 2) {
                    mParentActivity.m_fTouchVelocityX = mLastVelocityX;
                    mParentActivity.m_fTouchVelocityY = 0;

                    // A release moving positive at 1200 px/s or more, or with slot 0 dragged at
                    // least a quarter screen positive, brings slot 2 to the centre if its texture
                    // is ready: slots rotate 3 <- 1 <- 0 <- 2 <- 4 <- old 3, and slot 4 is
                    // reloaded two steps further in the false direction.
                    if (mParentActivity.m_fTouchVelocityX >= MINIMUM_SWITCH_VELOCITY
                            || myapp.m_ThisImagePlayer[0].m_fImageSwitchOffset >= MINIMUM_SWITCH_DISTANCE) {
                        if (myapp.m_ThisImagePlayer[2].m_bHaveTextureState) {
                            Vr4pImagePlayer m_Vr4pImagePlayerTemp = myapp.m_ThisImagePlayer[3];
                            myapp.m_ThisImagePlayer[3] = myapp.m_ThisImagePlayer[1];
                            myapp.m_ThisImagePlayer[1] = myapp.m_ThisImagePlayer[0];
                            myapp.m_ThisImagePlayer[0] = myapp.m_ThisImagePlayer[2];
                            myapp.m_ThisImagePlayer[2] = myapp.m_ThisImagePlayer[4];
                            myapp.m_ThisImagePlayer[4] = m_Vr4pImagePlayerTemp;
                            myapp.m_ThisImagePlayer[4].m_bHaveTextureState = false;

                            String mybackwardstr = myapp.m_ThisImagePlayer[0].GetFileName();
                            mybackwardstr = MediaFileLib.GetPreNextBrowseImageNoLoopSS(mybackwardstr, false);
                            mybackwardstr = MediaFileLib.GetPreNextBrowseImageNoLoopSS(mybackwardstr, false);
                            myapp.GetNewImagePlayer(4, mybackwardstr);
                        }
                    } else if (mParentActivity.m_fTouchVelocityX <= -MINIMUM_SWITCH_VELOCITY
                            || myapp.m_ThisImagePlayer[0].m_fImageSwitchOffset <= -MINIMUM_SWITCH_DISTANCE) {
                        // The mirror case brings slot 1 to the centre and reloads slot 3 two steps
                        // further in the true direction.
                        if (myapp.m_ThisImagePlayer[1].m_bHaveTextureState) {
                            Vr4pImagePlayer m_Vr4pImagePlayerTemp = myapp.m_ThisImagePlayer[4];
                            myapp.m_ThisImagePlayer[4] = myapp.m_ThisImagePlayer[2];
                            myapp.m_ThisImagePlayer[2] = myapp.m_ThisImagePlayer[0];
                            myapp.m_ThisImagePlayer[0] = myapp.m_ThisImagePlayer[1];
                            myapp.m_ThisImagePlayer[1] = myapp.m_ThisImagePlayer[3];
                            myapp.m_ThisImagePlayer[3] = m_Vr4pImagePlayerTemp;
                            myapp.m_ThisImagePlayer[3].m_bHaveTextureState = false;

                            String myforwardstr = myapp.m_ThisImagePlayer[0].GetFileName();
                            myforwardstr = MediaFileLib.GetPreNextBrowseImageNoLoopSS(myforwardstr, true);
                            myforwardstr = MediaFileLib.GetPreNextBrowseImageNoLoopSS(myforwardstr, true);
                            myapp.GetNewImagePlayer(3, myforwardstr);
                        }
                    }
                    // State 3 slides whatever is now in slot 0 to offset 0: the incoming image
                    // from its side after a switch, or the same image back after a too-short drag.
                    mParentActivity.m_iIsSwitchState = 3;
                }

                {
                    float fNewWeight = 0.5f;
                    float fOldWeight = 0.5f;

                    // Half-and-half smoothing: a new 1000 px/s after 600 px/s gives 800.
                    mLastVelocityX = fNewWeight * mLastVelocityX + fOldWeight * m_fLastVelocityX;
                    mLastVelocityY = fNewWeight * mLastVelocityY + fOldWeight * m_fLastVelocityY;

                    m_fLastVelocityX = mLastVelocityX;
                    m_fLastVelocityY = mLastVelocityY;
                }

                double dAttenuationCoefficient = 1.0;
                {
                    // A positive offset reveals slot 2 and a negative one slot 1; if that image
                    // has no texture yet, motion slows to 0.3. While dragging the image moves at
                    // 30% of the finger. While sliding, the target is divided and the step
                    // multiplied by 0.3, so the step still heads for the target speed and only the
                    // carried-over velocity is damped.
                    boolean m_bNeedWaitFade = myapp.m_ThisImagePlayer[0].m_fImageSwitchOffset >= 0
                            ? (!myapp.m_ThisImagePlayer[2].m_bHaveTextureState)
                            : (!myapp.m_ThisImagePlayer[1].m_bHaveTextureState);

                    if (m_bNeedWaitFade) {
                        dAttenuationCoefficient = 0.3;
                    }
                }

                // Moves the scale exponentially toward 3: s = s * (1 - r) + 3 * r. The rate rises
                // with frame time so each second covers about the same ground: 0.06 below 9 ms,
                // 0.09 below 12 ms, else 0.12. Example at 0.12 from 1: 0.88 + 0.36 = 1.24. Within
                // 0.001 of 3 it snaps to 3.
                if (mParentActivity.m_iDoubleClickScale == 1) {

                    if (fStepTime < 9) {
                        float fRate = 0.06f;
                        float m_fRate = 0.06f;
                        myapp.m_ThisImagePlayer[0].m_fImageScale = myapp.m_ThisImagePlayer[0].m_fImageScale * (1.0f - fRate) + m_fRate * 3.0f;
                    } else if (fStepTime < 12) {
                        float fRate = 0.09f;
                        float m_fRate = 0.09f;
                        myapp.m_ThisImagePlayer[0].m_fImageScale = myapp.m_ThisImagePlayer[0].m_fImageScale * (1.0f - fRate) + m_fRate * 3.0f;
                    } else {
                        float fRate = 0.12f;
                        float m_fRate = 0.12f;
                        myapp.m_ThisImagePlayer[0].m_fImageScale = myapp.m_ThisImagePlayer[0].m_fImageScale * (1.0f - fRate) + m_fRate * 3.0f;
                    }

                    if (myapp.m_ThisImagePlayer[0].m_fImageScale >= 3f - 0.001f) {
                        myapp.m_ThisImagePlayer[0].m_fImageScale = 3f;
                        mParentActivity.m_iDoubleClickScale = 0;
                    }
                } else if (mParentActivity.m_iDoubleClickScale == 2) {

                    if (fStepTime < 9) {
                        float fRate = 0.06f;
                        float m_fRate = 0.06f;
                        myapp.m_ThisImagePlayer[0].m_fImageScale = myapp.m_ThisImagePlayer[0].m_fImageScale * (1.0f - fRate) + m_fRate * 1.0f;
                        myapp.m_ThisImagePlayer[0].m_fImageOffset[0] = myapp.m_ThisImagePlayer[0].m_fImageOffset[0] * (1.0f - fRate);
                        myapp.m_ThisImagePlayer[0].m_fImageOffset[1] = myapp.m_ThisImagePlayer[0].m_fImageOffset[1] * (1.0f - fRate);
                    } else if (fStepTime < 12) {
                        float fRate = 0.09f;
                        float m_fRate = 0.09f;
                        myapp.m_ThisImagePlayer[0].m_fImageScale = myapp.m_ThisImagePlayer[0].m_fImageScale * (1.0f - fRate) + m_fRate * 1.0f;
                        myapp.m_ThisImagePlayer[0].m_fImageOffset[0] = myapp.m_ThisImagePlayer[0].m_fImageOffset[0] * (1.0f - fRate);
                        myapp.m_ThisImagePlayer[0].m_fImageOffset[1] = myapp.m_ThisImagePlayer[0].m_fImageOffset[1] * (1.0f - fRate);
                    } else {
                        float fRate = 0.12f;
                        float m_fRate = 0.12f;
                        myapp.m_ThisImagePlayer[0].m_fImageScale = myapp.m_ThisImagePlayer[0].m_fImageScale * (1.0f - fRate) + m_fRate * 1.0f;
                        myapp.m_ThisImagePlayer[0].m_fImageOffset[0] = myapp.m_ThisImagePlayer[0].m_fImageOffset[0] * (1.0f - fRate);
                        myapp.m_ThisImagePlayer[0].m_fImageOffset[1] = myapp.m_ThisImagePlayer[0].m_fImageOffset[1] * (1.0f - fRate);
                    }

                    if (myapp.m_ThisImagePlayer[0].m_fImageScale <= 1f + 0.001f) {
                        myapp.m_ThisImagePlayer[0].m_fImageScale = 1f;
                        myapp.m_ThisImagePlayer[0].m_fImageOffset[0] = 0f;
                        myapp.m_ThisImagePlayer[0].m_fImageOffset[1] = 0f;
                        mParentActivity.m_iDoubleClickScale = 0;
                    }
                }

                // Fling step: velocity times frame time gives pixels, converted with 2 / width and
                // 2 / height, with y negated. Speed then drops by fStepTime * 16 px/s per frame, a
                // constant 16000 px/s²: at 60 Hz that is about 267 px/s per frame, so 2000 px/s
                // stops in about 8 frames.
                if (mParentActivity.m_iIsOffsetState == 3) {
                    float fOffsetX = (mParentActivity.m_fTouchVelocityX * fStepTime) / 1000F;
                    float fOffsetY = (mParentActivity.m_fTouchVelocityY * fStepTime) / 1000F;

                    float[] fOriginOffset = {0, 0};
                    fOriginOffset[0] = myapp.m_ThisImagePlayer[0].m_fImageOffset[0];
                    fOriginOffset[1] = myapp.m_ThisImagePlayer[0].m_fImageOffset[1];
                    myapp.m_ThisImagePlayer[0].m_fImageOffset[0] = myapp.m_ThisImagePlayer[0].m_fImageOffset[0] + fOffsetX * 2.0f / width;
                    myapp.m_ThisImagePlayer[0].m_fImageOffset[1] = myapp.m_ThisImagePlayer[0].m_fImageOffset[1] - fOffsetY * 2.0f / height;

                    double fAllVelocity2 = mParentActivity.m_fTouchVelocityX * mParentActivity.m_fTouchVelocityX
                            + mParentActivity.m_fTouchVelocityY * mParentActivity.m_fTouchVelocityY;
                    double dAdjustSpeed = fStepTime * 16.0;
                    if (fAllVelocity2 <= dAdjustSpeed * dAdjustSpeed
                    ) {
                        mParentActivity.m_iIsOffsetState = 0;
                        mParentActivity.m_fTouchVelocityX = 0;
                        mParentActivity.m_fTouchVelocityY = 0;
                    } else {
                        double dOriginSpeed = Math.sqrt(fAllVelocity2);
                        double dBaseValue = (dOriginSpeed - dAdjustSpeed) / dOriginSpeed;
                        mParentActivity.m_fTouchVelocityX = (float) (mParentActivity.m_fTouchVelocityX * dBaseValue);
                        mParentActivity.m_fTouchVelocityY = (float) (mParentActivity.m_fTouchVelocityY * dBaseValue);
                    }

                    // The native clamp keeps the image within its border; an axis the clamp held
                    // in place has hit the edge and loses its velocity, and the fling ends once
                    // both axes are still.
                    Vr4pMobileTVLib.nativeFixShowOffsetInner(myapp.m_ThisImagePlayer[0].m_iMovieIndex, myapp.m_ThisImagePlayer[0].m_fImageOffset, myapp.m_ThisImagePlayer[0].m_fImageScale);

                    if (Math.abs(fOriginOffset[0] - myapp.m_ThisImagePlayer[0].m_fImageOffset[0]) <= 0.000001) {
                        mParentActivity.m_fTouchVelocityX = 0;
                    }

                    if (Math.abs(fOriginOffset[1] - myapp.m_ThisImagePlayer[0].m_fImageOffset[1]) <= 0.000001) {
                        mParentActivity.m_fTouchVelocityY = 0;
                    }

                    if (Math.abs(mParentActivity.m_fTouchVelocityX) <= 0.000001F
                            && Math.abs(mParentActivity.m_fTouchVelocityY) <= 0.000001) {
                        mParentActivity.m_iIsOffsetState = 0;
                        mParentActivity.m_fTouchVelocityX = 0;
                        mParentActivity.m_fTouchVelocityY = 0;
                    }
                } else if (mParentActivity.m_iIsOffsetState == 1) {
                    // Dragging a zoomed image follows the smoothed finger velocity directly.
                    float fOffsetX = (float) ((mLastVelocityX * fStepTime) / 1000.0);
                    float fOffsetY = (float) ((mLastVelocityY * fStepTime) / 1000.0);

                    myapp.m_ThisImagePlayer[0].m_fImageOffset[0] = myapp.m_ThisImagePlayer[0].m_fImageOffset[0] + fOffsetX * 2.0f / width;
                    myapp.m_ThisImagePlayer[0].m_fImageOffset[1] = myapp.m_ThisImagePlayer[0].m_fImageOffset[1] - fOffsetY * 2.0f / height;
                } else if (mParentActivity.m_iIsSwitchState == 3 || mParentActivity.m_iIsSwitchState == 4) {

                    // Target speed grows with the distance from the centre: -offset * 4400,
                    // clamped to ±4400 and scaled by width / 1080. Example: offset 0.5 on a 1080
                    // px view gives -2200 px/s. The velocity eases toward the target at 0.12, 0.18
                    // or 0.24 by frame time.
                    float fMaxVelocity = 4400;
                    float fVevocityXFix = Math.min(Math.max(-myapp.m_ThisImagePlayer[0].m_fImageSwitchOffset * fMaxVelocity, -fMaxVelocity), fMaxVelocity);
                    fVevocityXFix *= (width / 1080.0f);
                    fVevocityXFix /= dAttenuationCoefficient;

                    mParentActivity.m_fTouchVelocityY = 0;
                    if (fStepTime < 9) {
                        float fRate = 0.12f;
                        mParentActivity.m_fTouchVelocityX = mParentActivity.m_fTouchVelocityX * (1.0f - fRate) + fVevocityXFix * fRate;
                    } else if (fStepTime < 12) {
                        float fRate = 0.18f;
                        mParentActivity.m_fTouchVelocityX = mParentActivity.m_fTouchVelocityX * (1.0f - fRate) + fVevocityXFix * fRate;
                    } else {
                        float fRate = 0.24f;
                        mParentActivity.m_fTouchVelocityX = mParentActivity.m_fTouchVelocityX * (1.0f - fRate) + fVevocityXFix * fRate;
                    }

                    double dOffsetX = mParentActivity.m_fTouchVelocityX * fStepTime / 1000.0;

                    dOffsetX *= dAttenuationCoefficient;

                    double dNewOffset = dOffsetX * 2.0 / width;
                    // The product of the old and new offsets is at most 0.000001 when the offset
                    // crosses or reaches zero, and also when both are within about 0.001 of it.
                    double dRealNewValue = myapp.m_ThisImagePlayer[0].m_fImageSwitchOffset + dNewOffset;

                    // The offset crossed zero, so the switch animation is finished.
                    if (myapp.m_ThisImagePlayer[0].m_fImageSwitchOffset * dRealNewValue <= 0.000001) {
                        myapp.m_ThisImagePlayer[0].m_fImageSwitchOffset = 0;
                        mParentActivity.m_iIsSwitchState = 0;
                    } else {
                        myapp.m_ThisImagePlayer[0].m_fImageSwitchOffset = (float) dRealNewValue;
                    }
                } else if (mParentActivity.m_iIsSwitchState == 1) {
                    // Dragging between images moves slot 0's switch offset with the smoothed
                    // finger velocity, slowed while the revealed neighbour has no texture.
                    float fOffsetX = (float) ((mLastVelocityX * fStepTime) / 1000.0);

                    myapp.m_ThisImagePlayer[0].m_fImageSwitchOffset = (float) (myapp.m_ThisImagePlayer[0].m_fImageSwitchOffset + fOffsetX * 2.0f / width * dAttenuationCoefficient);
                }
            }

            // Slots 1 and 2 never keep a horizontal pan; once slot 0 is within 0.1 of the centre
            // they are also reset to unzoomed and vertically centred, so they appear at rest when
            // next slid in.
            for (int i = 1; i < 3; i++) {
                Vr4pImagePlayer playObj = myapp.m_ThisImagePlayer[i];
                if (null != playObj) {
                    if (Math.abs(myapp.m_ThisImagePlayer[0].m_fImageSwitchOffset) < 0.1) {
                        playObj.m_fImageScale = 1.0f;
                        playObj.m_fImageOffset[1] = 0.0f;
                        playObj.UpdateNotTextureState();
                    }

                    playObj.m_fImageOffset[0] = 0.0f;
                }
            }

            // The native code reports each slot's rendered size at its scale; widths are floored
            // at 1.0 so spacing never collapses.
            float[] fSize0 = {0, 0};
            Vr4pMobileTVLib.nativeRenderWidthHeight(myapp.m_ThisImagePlayer[0].m_iMovieIndex, fSize0, myapp.m_ThisImagePlayer[0].m_fImageScale);
            float[] fSize1 = {0, 0};
            Vr4pMobileTVLib.nativeRenderWidthHeight(myapp.m_ThisImagePlayer[1].m_iMovieIndex, fSize1, myapp.m_ThisImagePlayer[1].m_fImageScale);
            float[] fSize2 = {0, 0};
            Vr4pMobileTVLib.nativeRenderWidthHeight(myapp.m_ThisImagePlayer[2].m_iMovieIndex, fSize2, myapp.m_ThisImagePlayer[2].m_fImageScale);
            float[] fSize3 = {0, 0};
            Vr4pMobileTVLib.nativeRenderWidthHeight(myapp.m_ThisImagePlayer[3].m_iMovieIndex, fSize3, myapp.m_ThisImagePlayer[3].m_fImageScale);
            float[] fSize4 = {0, 0};
            Vr4pMobileTVLib.nativeRenderWidthHeight(myapp.m_ThisImagePlayer[4].m_iMovieIndex, fSize4, myapp.m_ThisImagePlayer[4].m_fImageScale);

            float fWidth00 = Math.max(fSize0[0], 1.0f);
            float fWidth1 = Math.max(fSize1[0], 1.0f);
            float fWidth2 = Math.max(fSize2[0], 1.0f);
            float fWidth3 = Math.max(fSize3[0], 1.0f);
            float fWidth4 = Math.max(fSize4[0], 1.0f);

            // Lays the slots out as a chain: slot 1 sits to the positive side of slot 0 by their
            // two widths plus a 0.1 gap, following slot 0's pan and switch offset, slot 3 beyond
            // slot 1, and slots 2 and 4 mirrored. Example with all widths 1 and slot 0 centred:
            // 2.1, 4.2, -2.1 and -4.2.
            if (mParentActivity.m_iIsSwitchState != 4) {
                myapp.m_ThisImagePlayer[1].m_fImageSwitchOffset = fWidth00 + fWidth1 + 0.1f
                        + myapp.m_ThisImagePlayer[0].m_fImageOffset[0] + myapp.m_ThisImagePlayer[0].m_fImageSwitchOffset;
                myapp.m_ThisImagePlayer[2].m_fImageSwitchOffset = -(fWidth00 + fWidth2) - 0.1f
                        + myapp.m_ThisImagePlayer[0].m_fImageOffset[0] + myapp.m_ThisImagePlayer[0].m_fImageSwitchOffset;
                myapp.m_ThisImagePlayer[3].m_fImageSwitchOffset = fWidth1 + fWidth3 + 0.1f
                        + myapp.m_ThisImagePlayer[1].m_fImageOffset[0] + myapp.m_ThisImagePlayer[1].m_fImageSwitchOffset;
                myapp.m_ThisImagePlayer[4].m_fImageSwitchOffset = -(fWidth2 + fWidth4) - 0.1f
                        + myapp.m_ThisImagePlayer[2].m_fImageOffset[0] + myapp.m_ThisImagePlayer[2].m_fImageSwitchOffset;
            } else {
                // During a deletion slide the neighbours keep fixed positions instead of following
                // the incoming image.
                myapp.m_ThisImagePlayer[1].m_fImageSwitchOffset = 2.0f;
                myapp.m_ThisImagePlayer[2].m_fImageSwitchOffset = -2.0f;
                myapp.m_ThisImagePlayer[3].m_fImageSwitchOffset = 4.0f;
                myapp.m_ThisImagePlayer[4].m_fImageSwitchOffset = -4.0f;
            }
        }

        @Override
        public void Render(int iType, int width, int height) {
            if (mParentActivity == null) {
                return;
            }

            Application application = mParentActivity.getApplication();
            if (application instanceof V4Application) {
                V4Application myapp = (V4Application) application;
                Vr4pImagePlayer mThisImagePlayerFirst = myapp.m_ThisImagePlayer[0];

                // Eases a finished pinch first, then steps the touch state, so this frame draws
                // the updated positions.
                mParentActivity.UpdateScaleValue(mThisImagePlayerFirst);

                OperatorTouch(myapp, width, height);

                for (Vr4pImagePlayer playObj : myapp.m_ThisImagePlayer) {
                    // Unscaled players placed beyond the neighbouring slots are not drawn.
                    if (
                            null != playObj
                                    && (
                                    !(Math.abs(playObj.m_fImageScale - 1.0f) <= 0.001
                                            &&
                                            (
                                                    playObj.m_fImageSwitchOffset > 2.05f
                                                            || playObj.m_fImageSwitchOffset < -2.05f
                                            )
                                    )
                            )
                    ) {
                        // Draws from a GL texture id when there is one, otherwise from the wrapper
                        // texture index when it is 0 or more. When neither is ready for the shown
                        // image, fade-in restarts from now so the image fades in once it loads.
                        playObj.SetBeforeRender(mParentActivity.m_iDoubleClickScale == 0);

                        int iTexId = playObj.GetGLTexID();
                        int iTexIndex = playObj.GetTexIndex();
                        if (iTexId != 0) {
                            Vr4pMobileTVLib.RenderMovTex(playObj.m_iMovieIndex, iTexId, 1, 1, playObj.GetTexWidth(), playObj.GetTexHeight(), playObj.GetFadeAlphaValue(), playObj.Is_HDR_Bt2020Fix());
                        } else if (iTexIndex >= 0) {
                            Vr4pMobileTVLib.RenderWrapperMovTex(playObj.m_iMovieIndex, iTexIndex, 1, playObj.GetFadeAlphaValue(), playObj.Is_HDR_Bt2020Fix());
                        } else {
                            if (mThisImagePlayerFirst == playObj) {

                                playObj.m_bNeedFadeIn = true;
                                playObj.m_lBeginFadeTime = System.currentTimeMillis();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void NoSurfaceLoadData(int iType) {
            if (mParentActivity == null) {
                return;
            }

            Application application = mParentActivity.getApplication();
            if (application instanceof V4Application) {
                V4Application myapp = (V4Application)application;
                for (int i = 0; i < myapp.m_ThisImagePlayer.length; i++) {
                    if (myapp.m_ThisImagePlayer[i] != null && myapp.m_ThisImagePlayer[i].UpdateTex())
                        break;
                }
            }
        }
    }

    /**
     * One static renderer shared by every instance of this activity; each onCreate binds it to the
     * newest instance.
     */
    public static V4PlayerActivityOutRenderH onOutRender = new V4PlayerActivityOutRenderH();
}
