// Stands in for the native renderer behind Vr4pMobileTVLib (GL drawing, display and TV/VR output;
// its System.loadLibrary call is a no-op under Robolectric). Nothing is drawn. It keeps what the
// Java side sets (display values, the surface, per-movie show mode, size and offsets, wrapper
// textures), reads it back, computes the layout numbers the callers use, and sleeps for real.
// Nothing is sent to or asked from a server, and no VIP time is ever reported.
package cn.weltatra.vr4pmobiletvlib;

import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(className = "cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib")
public class ShadowVr4pMobileTVLib {

    static final float DEFAULT_REFRESH_RATE = 60.0f;
    /** DisplayType value the Java side stores before any type is known. */
    static final int DISPLAY_NOT_SET = 100;
    // Vr4pMobileTVLib.ShowRect_* values used below.
    static final int SHOW_FULL_SCREEN = 0;
    static final int SHOW_CONST_SCALE_ALIGN = 2;
    static final int SHOW_FILL_WIDTH = 4;
    static final int SHOW_FILL_HEIGHT = 5;

    // ---- display ----
    private static volatile float s_fRefreshRate = DEFAULT_REFRESH_RATE;
    private static volatile int s_iDisplayWidth = 0;
    private static volatile int s_iDisplayHeight = 0;
    private static volatile int s_iDisplayType = DISPLAY_NOT_SET;
    private static volatile int s_iDisplayConfirm = 0;

    // ---- the render surface and the GL context of the render thread ----
    private static final Object SURFACE_LOCK = new Object();
    private static boolean s_bSurface = false;
    private static int s_iSurfaceWidth = 0;
    private static int s_iSurfaceHeight = 0;
    private static boolean s_bSizeReported = false;
    private static boolean s_bEGL = false;
    private static boolean s_bEGLSurface = false;

    // ---- movies (one per player or image slot) and their wrapper textures ----
    private static final AtomicInteger NEXT_MOVIE = new AtomicInteger(0);
    private static final Map<Integer, Movie> MOVIES = new ConcurrentHashMap<>();

    /** Set from the UI thread, read on the render thread. */
    @DoNotInstrument
    static final class Movie {
        volatile int iShowRect = SHOW_CONST_SCALE_ALIGN;
        volatile boolean bFixVideoSize = false;
        volatile float fFixRatio = 0f;
        volatile boolean bCutBlackBorder = false;
        volatile int iOrientationModel = 0;
        volatile int iWidth = 0;
        volatile int iHeight = 0;
        volatile float fOffsetX = 0f;
        volatile float fOffsetY = 0f;
        volatile float fScale = 1.0f;
        final Map<Integer, int[]> textures = new ConcurrentHashMap<>();   // id -> {type, width, height}
        final AtomicInteger nextTexture = new AtomicInteger(0);
    }

    private static Movie movie(int viewID) {
        return MOVIES.computeIfAbsent(viewID, k -> new Movie());
    }

    // =============================== time ===============================

    @Implementation
    protected static void Nanosleep(long lTime) {
        if (lTime <= 0) {
            return;
        }
        try {
            Thread.sleep(lTime / 1_000_000L, (int) (lTime % 1_000_000L));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Implementation
    protected static float GetRefreshRate() {
        return s_fRefreshRate;
    }

    /** One display frame in nanoseconds: 16,666,666 at 60 Hz. */
    @Implementation
    protected static long GetFrameTimeNa() {
        return (long) (1_000_000_000.0 / s_fRefreshRate);
    }

    // =============================== display ===============================

    @Implementation
    protected static void nativeSetDisplaySize(float fRefresh, int iRotation, int realWidth, int realHeight, boolean bPort) {
        if (fRefresh > 0) {
            s_fRefreshRate = fRefresh;
        }
        s_iDisplayWidth = realWidth;
        s_iDisplayHeight = realHeight;
    }

    /** Whether the app runs at the display's largest mode; nothing here depends on it. */
    @Implementation
    protected static void nativeMaxResolution(boolean bIsMax2, float fRATE) {
    }

    /** Takes the stored display type and confirm state as they are; no server is asked. */
    @Implementation
    protected static void nativeInitDisplay(int disType, String strMobile, String strYTDL, String strDevice, String strPN, String strUserID, String strAppKey, int iConfirm, boolean bOneDay) {
        s_iDisplayType = disType;
        s_iDisplayConfirm = iConfirm;
    }

    @Implementation
    protected static void nativeSetDisplay(int disType, String strMobile, String strYTDL, String strDevice, boolean bAsked) {
        s_iDisplayType = disType;
    }

    @Implementation
    protected static int nativeGetDisplay() {
        return s_iDisplayType;
    }

    @Implementation
    protected static int nativeIsDisplayConfirm() {
        return s_iDisplayConfirm;
    }

    @Implementation
    protected static void SetLaunchType(int iLaunchType) {
    }

    @Implementation
    protected static void nativeSetThreadSetting() {
    }

    // VIP / user data: nothing is granted and nothing is fetched.
    @Implementation
    protected static long nativeUserVLeftDate() {
        return 0;
    }

    @Implementation
    protected static long nativeUserLifeDate() {
        return 0;
    }

    @Implementation
    protected static void nativeGetUserVInfo(String strMobile, String strYTDL, String strDevice, String strPN) {
    }

    // =============================== surface and render loop ===============================

    /** The surface is known by the calls alone; under Robolectric the holder's Surface is null. */
    @Implementation
    protected static void nativeSurfaceCreated(Surface surface) {
        synchronized (SURFACE_LOCK) {
            s_bSurface = true;
            s_bSizeReported = false;
        }
    }

    @Implementation
    protected static void nativeSurfaceChanged(Surface surface, int width, int height) {
        synchronized (SURFACE_LOCK) {
            s_bSurface = true;
            s_iSurfaceWidth = width;
            s_iSurfaceHeight = height;
            s_bSizeReported = false;
        }
    }

    @Implementation
    protected static void nativeSurfaceDestroyed(Surface surface) {
        synchronized (SURFACE_LOCK) {
            s_bSurface = false;
            s_bEGLSurface = false;
            s_bSizeReported = false;
        }
    }

    @Implementation
    protected static boolean InitMyEGL() {
        synchronized (SURFACE_LOCK) {
            s_bEGL = true;
            return true;
        }
    }

    @Implementation
    protected static void UninitMyEGL() {
        synchronized (SURFACE_LOCK) {
            s_bEGL = false;
            s_bEGLSurface = false;
        }
    }

    @Implementation
    protected static boolean InitMyEGLSurface() {
        synchronized (SURFACE_LOCK) {
            s_bEGLSurface = s_bEGL && s_bSurface;
            return s_bEGLSurface;
        }
    }

    @Implementation
    protected static void UninitMyEGLSurface() {
        synchronized (SURFACE_LOCK) {
            s_bEGLSurface = false;
        }
    }

    @Implementation
    protected static boolean IsEGLSurfaceInit() {
        synchronized (SURFACE_LOCK) {
            return s_bEGLSurface;
        }
    }

    /**
     * 0 without a sized surface; 1 with the size in piSize when the surface is new or resized (the
     * loop then rebuilds its EGL surface and calls ChangeBuffer); 3 (draw) otherwise.
     */
    @Implementation
    protected static int nativeMainRun(int[] args) {
        synchronized (SURFACE_LOCK) {
            if (!s_bSurface || s_iSurfaceWidth <= 0 || s_iSurfaceHeight <= 0) {
                return 0;
            }
            if (args != null && args.length >= 2) {
                args[0] = s_iSurfaceWidth;
                args[1] = s_iSurfaceHeight;
            }
            if (!s_bSizeReported || !s_bEGLSurface) {
                s_bSizeReported = true;
                return 1;
            }
            return 3;
        }
    }

    @Implementation
    protected static void nativeSetSurThreadSetting() {
    }

    @Implementation
    protected static void nativeClear() {
    }

    @Implementation
    protected static void nativeSwapBuf() {
    }

    /** Draws a movie's texture: nothing to draw. */
    @Implementation
    protected static void nativeTestR(int iViewID, int iWidth, int iHeight, int iYUVColor, int iOffsetx, int iOffsety, float fRATE, boolean bScaleEn) {
    }

    // =============================== movies: state ===============================

    @Implementation
    protected static int nativeNewMovieData() {
        int id = NEXT_MOVIE.getAndIncrement();
        MOVIES.put(id, new Movie());
        return id;
    }

    @Implementation
    protected static void nativeSetShowRect(int viewID, int iShow) {
        movie(viewID).iShowRect = iShow;
    }

    @Implementation
    protected static int nativeGetShowRect(int viewID) {
        return movie(viewID).iShowRect;
    }

    @Implementation
    protected static void nativeSetFixVideoSize(int viewID, boolean bFixVideoSize, float fFOV) {
        Movie m = movie(viewID);
        m.bFixVideoSize = bFixVideoSize;
        m.fFixRatio = fFOV;
    }

    @Implementation
    protected static boolean nativeIsFixVideoSize(int viewID) {
        return movie(viewID).bFixVideoSize;
    }

    @Implementation
    protected static float nativeGetFixVideoSize(int viewID) {
        return movie(viewID).fFixRatio;
    }

    @Implementation
    protected static void nativeSetCutBlackBorder(int viewID, boolean bCut) {
        movie(viewID).bCutBlackBorder = bCut;
    }

    @Implementation
    protected static boolean nativeGetCutBlackBorder(int viewID) {
        return movie(viewID).bCutBlackBorder;
    }

    /** The black border sizes only matter to drawing; nothing is drawn. */
    @Implementation
    protected static void nativeSetMovieBorder(int viewID, int iXScale, int iYScale) {
    }

    @Implementation
    protected static void nativeSetOrientationrModel(int viewID, int iModel) {
        movie(viewID).iOrientationModel = iModel;
    }

    @Implementation
    protected static int nativeGetOrientationrModel(int viewID) {
        return movie(viewID).iOrientationModel;
    }

    @Implementation
    protected static void nativeSetMovieWidthHeight(int viewID, int iWidth, int iHeight) {
        Movie m = movie(viewID);
        m.iWidth = iWidth;
        m.iHeight = iHeight;
    }

    /** Called with the colour standard and range; they only matter to drawing. */
    @Implementation
    protected static void nativeSetVideoColor(int viewID, int iBright, int iContrast) {
    }

    /** Offsets in clip units (2.0 spans the view, +y up) and a scale, as the players pass them. */
    @Implementation
    protected static void nativeSetShowOffsetScale(int viewID, float fHorizontalOffset, float fVerticalOffset, float fRATE) {
        Movie m = movie(viewID);
        m.fOffsetX = fHorizontalOffset;
        m.fOffsetY = fVerticalOffset;
        m.fScale = fRATE;
    }

    // =============================== movies: layout ===============================

    /** Width over height of the picture as shown, or 0 when unknown. */
    private static float contentAspect(Movie m) {
        if (m.bFixVideoSize && m.fFixRatio > 0) {
            return m.fFixRatio;
        }
        if (m.iWidth <= 0 || m.iHeight <= 0) {
            return 0f;
        }
        // Orientation models 5..8 turn the picture by 90 degrees (see UpdateOrientation).
        boolean bTurned = m.iOrientationModel >= 5 && m.iOrientationModel <= 8;
        return bTurned ? (float) m.iHeight / m.iWidth : (float) m.iWidth / m.iHeight;
    }

    private static float viewAspect() {
        synchronized (SURFACE_LOCK) {
            if (s_iSurfaceWidth > 0 && s_iSurfaceHeight > 0) {
                return (float) s_iSurfaceWidth / s_iSurfaceHeight;
            }
        }
        if (s_iDisplayWidth > 0 && s_iDisplayHeight > 0) {
            return (float) s_iDisplayWidth / s_iDisplayHeight;
        }
        return 0f;
    }

    /**
     * Half width and half height of the shown picture at scale 1, in clip units (1.0 = half the
     * view): full screen fills the view, 4 fills its width, 5 its height, the other modes fit the
     * whole picture. An unknown picture or view size fills the view.
     */
    private static float[] halfExtents(Movie m) {
        float fContent = contentAspect(m);
        float fView = viewAspect();
        if (m.iShowRect == SHOW_FULL_SCREEN || fContent <= 0 || fView <= 0) {
            return new float[] {1f, 1f};
        }
        if (m.iShowRect == SHOW_FILL_WIDTH) {
            return new float[] {1f, fView / fContent};
        }
        if (m.iShowRect == SHOW_FILL_HEIGHT) {
            return new float[] {fContent / fView, 1f};
        }
        return (fContent >= fView) ? new float[] {1f, fView / fContent} : new float[] {fContent / fView, 1f};
    }

    /** fMatrix[0..1] get the half width and height of the picture at scale fRATE1. */
    @Implementation
    protected static void nativeRenderWidthHeight(int viewID, float[] fMatrix, float fRATE1) {
        if (fMatrix == null || fMatrix.length < 2) {
            return;
        }
        float[] half = halfExtents(movie(viewID));
        fMatrix[0] = half[0] * fRATE1;
        fMatrix[1] = half[1] * fRATE1;
    }

    /**
     * Clamps a pan offset (clip units) so the picture at scale fFOV keeps covering the view on each
     * axis where it is larger than the view; on an axis where it is not, the offset becomes 0.
     */
    @Implementation
    protected static void nativeFixShowOffsetInner(int viewID, float[] fOffset, float fFOV) {
        if (fOffset == null || fOffset.length < 2) {
            return;
        }
        float[] half = halfExtents(movie(viewID));
        float fLimitX = Math.max(0f, half[0] * fFOV - 1f);
        float fLimitY = Math.max(0f, half[1] * fFOV - 1f);
        fOffset[0] = Math.max(-fLimitX, Math.min(fLimitX, fOffset[0]));
        fOffset[1] = Math.max(-fLimitY, Math.min(fLimitY, fOffset[1]));
    }

    /** x, y, width, height of the shown picture in surface pixels; zeros without a surface. */
    @Implementation
    protected static void nativeGetShowRectInSurface(int viewID, int[] iCorner) {
        if (iCorner == null || iCorner.length < 4) {
            return;
        }
        int iW;
        int iH;
        synchronized (SURFACE_LOCK) {
            iW = s_iSurfaceWidth;
            iH = s_iSurfaceHeight;
        }
        if (iW <= 0 || iH <= 0) {
            iCorner[0] = iCorner[1] = iCorner[2] = iCorner[3] = 0;
            return;
        }
        Movie m = movie(viewID);
        float[] half = halfExtents(m);
        float fWidth = half[0] * m.fScale * iW;
        float fHeight = half[1] * m.fScale * iH;
        float fCenterX = iW * 0.5f * (1f + m.fOffsetX);
        float fCenterY = iH * 0.5f * (1f - m.fOffsetY);
        iCorner[0] = Math.round(fCenterX - fWidth * 0.5f);
        iCorner[1] = Math.round(fCenterY - fHeight * 0.5f);
        iCorner[2] = Math.round(fWidth);
        iCorner[3] = Math.round(fHeight);
    }

    // =============================== wrapper textures ===============================

    // The callers pass (movie, texture type, width, height), (movie, texture id) and
    // (movie, texture id, video width, video height); the parameters are named that way here.

    /** Bookkeeping only: a texture id per movie with its type and size; no pixels are kept. */
    @Implementation
    protected static int nativeCreateV4WrapperTex(int iMovie, int iTexType, int iTexWidth, int iTexHeight) {
        Movie m = movie(iMovie);
        int id = m.nextTexture.getAndIncrement();
        m.textures.put(id, new int[] {iTexType, iTexWidth, iTexHeight});
        return id;
    }

    @Implementation
    protected static void nativeReleaseV4WrapperTex(int iMovie, int iTexIdx) {
        Movie m = MOVIES.get(iMovie);
        if (m != null) {
            m.textures.remove(iTexIdx);
        }
    }

    /** The texture exists and can hold a picture of the given size. */
    @Implementation
    protected static boolean nativeTestV4WrapperTexOK(int iMovie, int iTexIdx, int iWidth, int iHeight) {
        Movie m = MOVIES.get(iMovie);
        if (m == null) {
            return false;
        }
        int[] tex = m.textures.get(iTexIdx);
        return tex != null && tex[1] >= iWidth && tex[2] >= iHeight;
    }

    /** Pixels for a wrapper texture: nothing is kept, nothing is drawn. */
    @Implementation
    protected static void nativeUpdateV4WrapperTexB(int iMovie, int iTexIdx, ByteBuffer buf, int UpdateType) {
    }

    @Resetter
    public static void reset() {
        s_fRefreshRate = DEFAULT_REFRESH_RATE;
        s_iDisplayWidth = 0;
        s_iDisplayHeight = 0;
        s_iDisplayType = DISPLAY_NOT_SET;
        s_iDisplayConfirm = 0;
        synchronized (SURFACE_LOCK) {
            s_bSurface = false;
            s_iSurfaceWidth = 0;
            s_iSurfaceHeight = 0;
            s_bSizeReported = false;
            s_bEGL = false;
            s_bEGLSurface = false;
        }
        MOVIES.clear();
    }
}
