/*
 * Runs one shared background render loop that draws through a registered OutRenderH into an EGL
 * surface managed by Vr4pMobileTVLib, while the SurfaceHolder callbacks pass each Surface and its
 * size to the native side. The loop polls nativeMainRun each pass to decide whether to idle,
 * rebuild the EGL surface or draw a frame. The runnable and its thread are static, so every
 * instance of this view feeds the same loop. RegOutRender queues a renderer that the loop swaps in
 * under the runnable's lock, and EndRenderThread raises a flag the loop checks once per pass.
 * Touches go to an optional GestureDetector, with an optional callback on the up event.
 */
package cn.weltatra.vr4pmobiletvlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class Vr4pSurfaceView extends SurfaceView implements SurfaceHolder.Callback{

    static {System.loadLibrary("blurayrrr-lib");}

    public Vr4pSurfaceView(Context context) {
        super(context);
        // Each constructor registers this view as the holder callback so surface creation, resize
        // and destruction reach the native side.
        getHolder().addCallback(this);
    }

    public Vr4pSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public Vr4pSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public Vr4pSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getHolder().addCallback(this);
    }

    /**
     * While this is null, touches fall back to the default SurfaceView handling.
     */
    GestureDetector m_gestureDetector = null;
    MyGestureOnUp m_MyGestureOnUp = null;

    /**
     * Whichever of StartRenderThread, RegOutRender or surfaceCreated runs first starts the thread.
     * The thread resets this to null after its own cleanup, so a later start creates a new one.
     * It is set (in StartRenderThread) and cleared under the runnable's lock.
     */
    static volatile Thread m_vr4pSurThread = null;
    /**
     * Label passed to every OutRenderH call. It goes up by one each time a renderer's GL resources
     * are released, so a renderer initialized afterwards gets a new value: starting at 1, the
     * first renderer gets InitGLRes(1); swapping in a second calls UninitGLRes(1), and s_iMovLab
     * becomes 2 before InitGLRes(2).
     */
    static private int s_iMovLab = 1;

    /**
     * Every method here is called on the render thread and receives the current s_iMovLab.
     */
    static public interface OutRenderH{
        void UpdateTex(int iMovLab,boolean bSetTex,int iCurW, int iCurH);
        void Render(int iMovLab, int iCurW, int iCurH);
        void NoSurfaceLoadData(int iMovLab);
        void InitGLRes(int iMovLab);
        void UninitGLRes(int iMovLab);
        void ChangeBuffer(int iMovLab,int iW,int iH);
    }
    static public interface MyGestureOnUp{
        void OnUp();
    }
    /**
     * Shared by all views and created by whichever of RegOutRender, StartRenderThread or
     * surfaceCreated runs first.
     */
    static MySurRunnable m_iThisSurfaceRunnalbe = null;
    static private class MySurRunnable implements Runnable{

        //为true时退出渲染线程
        public volatile boolean m_bEndThread = false;

        /**
         * Only the render thread reads or writes m_ThisOutRender; m_NextOutRender is written by
         * RegOutRender under this object's lock and taken by the loop under the same lock.
         */
        OutRenderH m_ThisOutRender = null;
        OutRenderH m_NextOutRender = null;
        /**
         * Counts idle passes. Above 2000 the wait per idle pass rises from 1,000,000 to 20,000,000
         * nanoseconds, and NoSurfaceLoadData stops being called every pass.
         */
        private int m_iNullCount = 0;

        @Override
        public void run() {
            // On EGL init failure the thread tears down and clears its reference under the lock,
            // so a later start can try again.
            if(!Vr4pMobileTVLib.InitMyEGL()){
                Vr4pMobileTVLib.UninitMyEGL();
                synchronized (this) {
                    m_vr4pSurThread = null;
                }
                return;
            }
            int[] piSize = new int[2];

            Vr4pMobileTVLib.nativeSetSurThreadSetting();

            while(!m_bEndThread) {
                // The unlocked null test avoids taking the lock on every pass. Registering the
                // renderer that is already current just drops the request, without a GL re-init.
                if(m_NextOutRender != null) {
                    synchronized (this) {
                        if(m_ThisOutRender != m_NextOutRender) {
                            if(m_ThisOutRender != null)
                                m_ThisOutRender.UninitGLRes(s_iMovLab++);
                            m_ThisOutRender = m_NextOutRender;
                            m_NextOutRender = null;
                            m_ThisOutRender.InitGLRes(s_iMovLab);
                        }
                        else{
                            m_NextOutRender = null;
                        }
                    }
                }
                long lWaitTime = 1000000;
                if(m_iNullCount > 2000)
                    lWaitTime = 20000000;
                if(m_ThisOutRender == null) {
                    ++m_iNullCount;
                    Vr4pMobileTVLib.Nanosleep(lWaitTime);
                    continue;
                }
                // While active (count at most 2000), NoSurfaceLoadData runs every pass; after a
                // long idle stretch it is called once more only when drawing resumes.
                if(m_iNullCount <= 2000) {
                    m_ThisOutRender.NoSurfaceLoadData(s_iMovLab);
                }

                // nativeMainRun fills piSize with width and height. Code 0 idles, 1 rebuilds the
                // EGL surface and then draws, 2 idles after releasing any surface it could make, 3
                // and 4 draw with the existing surface, and any other code loops again at once.
                int iSurRet = Vr4pMobileTVLib.nativeMainRun(piSize);
                if (iSurRet == 0) {
                    ++m_iNullCount;
                    Vr4pMobileTVLib.Nanosleep(lWaitTime);
                    continue;
                } else if (iSurRet == 1) {

                    // The old EGL surface is dropped before a new one is made for the new size. On
                    // success the renderer gets the new size through ChangeBuffer; on failure the
                    // partial surface is released.
                    if (Vr4pMobileTVLib.IsEGLSurfaceInit())
                        Vr4pMobileTVLib.UninitMyEGLSurface();
                    if (Vr4pMobileTVLib.InitMyEGLSurface())
                        m_ThisOutRender.ChangeBuffer(s_iMovLab,piSize[0], piSize[1]);
                    else
                        Vr4pMobileTVLib.UninitMyEGLSurface();
                }
                else if (iSurRet == 2) {

                    if (Vr4pMobileTVLib.InitMyEGLSurface())
                        Vr4pMobileTVLib.UninitMyEGLSurface();
                    Vr4pMobileTVLib.Nanosleep(lWaitTime);
                    continue;
                }
                if (iSurRet != 1 && iSurRet != 3 && iSurRet != 4) {
                    continue;
                }

                // Reached, for example, after code 1 when InitMyEGLSurface failed, so no frame is
                // drawn without a surface.
                if (!Vr4pMobileTVLib.IsEGLSurfaceInit()) {
                    ++m_iNullCount;
                    Vr4pMobileTVLib.Nanosleep(lWaitTime);
                    continue;
                }
                if (m_iNullCount > 2000)
                    m_ThisOutRender.NoSurfaceLoadData(s_iMovLab);
                // Resetting the count makes the next idle stretch start with the short wait again.
                m_iNullCount = 0;

                long lTimeStart = System.nanoTime();

                long lFrDelayTime = Vr4pMobileTVLib.GetFrameTimeNa();
                Vr4pMobileTVLib.nativeClear();
                m_ThisOutRender.Render(s_iMovLab, piSize[0], piSize[1]);
                Vr4pMobileTVLib.nativeSwapBuf();
                m_ThisOutRender.UpdateTex(s_iMovLab, true, piSize[0], piSize[1]);
                // Pads the frame, calling UpdateTex(false) every 100000 ns until 1,600,000 ns
                // before the frame time. With a frame time of 16,666,666 and a draw taking
                // 5,000,000, it loops until the elapsed time reaches 15,066,666.
                while ((System.nanoTime() - lTimeStart + 1600000) < lFrDelayTime) {
                    Vr4pMobileTVLib.Nanosleep(100000);
                    m_ThisOutRender.UpdateTex(s_iMovLab, false, piSize[0], piSize[1]);
                }
            }

            // GL resources are released before the surface and context they belong to.
            // m_vr4pSurThread is cleared last, so a later start can spawn a new thread. A start
            // that came after the loop had ended found this thread still set, so one is spawned
            // here for it.
            if(m_ThisOutRender != null) {
                m_ThisOutRender.UninitGLRes(s_iMovLab++);
                m_ThisOutRender = null;
            }
            Vr4pMobileTVLib.UninitMyEGLSurface();
            Vr4pMobileTVLib.UninitMyEGL();
            synchronized (this) {
                m_vr4pSurThread = null;
                if(!m_bEndThread)
                    StartRenderThread();
            }
        }
    }

    /**
     * Queues the renderer and clears the end flag, then starts the thread if none exists; the swap
     * itself happens on the loop's next pass.
     */
    public void RegOutRender(OutRenderH NextOutRender){

        if(m_iThisSurfaceRunnalbe == null)
            m_iThisSurfaceRunnalbe = new MySurRunnable();

        synchronized (m_iThisSurfaceRunnalbe) {
            m_iThisSurfaceRunnalbe.m_NextOutRender = NextOutRender;
            m_iThisSurfaceRunnalbe.m_bEndThread = false;
        }

        StartRenderThread();
    }

    /**
     * The null test and the creation share the runnable's lock with the teardown in run(), so at
     * most one thread runs this loop.
     */
    public static void StartRenderThread(){

        if(m_iThisSurfaceRunnalbe == null)
            m_iThisSurfaceRunnalbe = new MySurRunnable();

        synchronized (m_iThisSurfaceRunnalbe) {
            if (m_vr4pSurThread == null) {
                m_vr4pSurThread = new Thread(m_iThisSurfaceRunnalbe);
                m_vr4pSurThread.start();
            }
        }
    }

    /**
     * Stopping is cooperative: the loop finishes its current pass and then releases the GL
     * resources, the surface and the context. This does nothing before the runnable exists.
     */
    public static void EndRenderThread(){
        if(m_iThisSurfaceRunnalbe != null)
            m_iThisSurfaceRunnalbe.m_bEndThread = true;
    }

    public void RegGestureDetector(GestureDetector gestureDetector){
        m_gestureDetector = gestureDetector;
    }

    public void RegGestureDetector(GestureDetector gestureDetector, MyGestureOnUp gestureOnUp){
        m_gestureDetector = gestureDetector;
        m_MyGestureOnUp = gestureOnUp;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // The surface reaches the native side before the thread is ensured; the loop picks it up
        // through nativeMainRun.
        Vr4pMobileTVLib.nativeSurfaceCreated(holder.getSurface());
        if(m_iThisSurfaceRunnalbe == null)
            m_iThisSurfaceRunnalbe = new MySurRunnable();
        // Clearing the flag lets a surface that reappears after EndRenderThread resume rendering.
        m_iThisSurfaceRunnalbe.m_bEndThread = false;
        if(m_vr4pSurThread == null){
            StartRenderThread();
        }else{
            try {
                m_iThisSurfaceRunnalbe.notify();
            }catch (Exception e){}
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The render thread learns of the new size through nativeMainRun's return code and piSize.
        Vr4pMobileTVLib.nativeSurfaceChanged(holder.getSurface(),width,height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Vr4pMobileTVLib.nativeSurfaceDestroyed(holder.getSurface());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction() compares the whole action value, so only a plain ACTION_UP matches, not a
        // secondary pointer lifting. Without a detector OnUp is never called; with one, OnUp runs
        // before the detector sees the up event.
        boolean bUpEnable = false;
        if (event.getAction() == MotionEvent.ACTION_UP)
            bUpEnable = true;

        if(m_gestureDetector == null)
            return super.onTouchEvent(event);

        if(bUpEnable && m_MyGestureOnUp != null)
            m_MyGestureOnUp.OnUp();

        return  m_gestureDetector.onTouchEvent(event);
    }
}
