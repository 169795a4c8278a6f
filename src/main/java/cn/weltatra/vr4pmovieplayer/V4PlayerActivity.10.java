package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.opengl.GLES30;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Surface;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;

@SuppressWarnings("deprecation")
public class V4PlayerActivity extends Activity {
    protected native long GetCPUSpeedValue();

    private Handler m_MainHandle = null;
    public Vr4pMediaPlayer m_MediaPlayer = null;
    public String m_strThisMovFile = "";
    public static boolean m_bHaveShowBorderWarning = false;

    static public boolean m_b_sensor_landscape = false;

    boolean m_bMyFuncLaunch = true;

    private final Paint m_MyPaintRect = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path  m_ProgressPath = new Path();
    private final RectF m_PosRectBaseRect = new RectF();

    void RenderBkProgress(Canvas bmCanvas, int iWidth, int iHeight, float fCurProgressRate)
    {
        // The outline is inset 4 px, and the track fill is inset another 4 px inside it. For a
        // width of 200 the track runs from x=8 to x=192, which is 184 px.
        m_PosRectBaseRect.left   = 4;
        m_PosRectBaseRect.top    = 4;
        m_PosRectBaseRect.right  = iWidth - 4;
        m_PosRectBaseRect.bottom = iHeight - 4;
        m_MyPaintRect.setStyle(Paint.Style.STROKE);
        m_MyPaintRect.setColor((int) 0x8FEFEFEF);
        m_MyPaintRect.setStrokeWidth(2);
        m_MyPaintRect.setAntiAlias(true);
        bmCanvas.drawRoundRect(m_PosRectBaseRect, 20, 20, m_MyPaintRect);

        bmCanvas.save();
        m_PosRectBaseRect.left  += 4;
        m_PosRectBaseRect.top   += 4;
        m_PosRectBaseRect.right -= 4;
        m_PosRectBaseRect.bottom -= 4;
        m_MyPaintRect.setStyle(Paint.Style.FILL);
        m_MyPaintRect.setColor((int) 0x2FEFEFEF);
        m_MyPaintRect.setAntiAlias(true);
        bmCanvas.drawRoundRect(m_PosRectBaseRect, 20, 20, m_MyPaintRect);

        bmCanvas.save();
        // Clipping to the track keeps the progress bar inside the track's rounded corners when the
        // bar is narrow.
        m_ProgressPath.addRoundRect(m_PosRectBaseRect, 20, 20, Path.Direction.CW);
        bmCanvas.clipPath(m_ProgressPath);
        m_MyPaintRect.setStyle(Paint.Style.FILL);
        m_MyPaintRect.setColor((int) 0x6FEFEFEF);
        // fCurProgressRate scales the track width. With a rate of 0.5 on the 184 px track, right
        // becomes 8 + 92 = 100.
        float fWidthRender = fCurProgressRate * (m_PosRectBaseRect.right - m_PosRectBaseRect.left);
        m_PosRectBaseRect.right = m_PosRectBaseRect.left + fWidthRender;
        bmCanvas.drawRoundRect(m_PosRectBaseRect, 20, 20, m_MyPaintRect);
        bmCanvas.restore();
    }

    /**
     * The min check runs before the max check, so when min > max the result is max. For example,
     * ClampValue(5, 0, 3) is 3 and ClampValue(2, 3, 1) is 1.
     */
    private static double ClampValue(double valueToClamp, double min, double max) {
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

            Vr4pMediaPlayer.TestSupport10Bit();
            Vr4pMediaPlayer agp = V4PlayerActivity.this.m_MediaPlayer;
            // The video surface is rebuilt only when the decoder kind or the file changed, the
            // decode thread is gone, or a refresh was requested. Otherwise a plain GL context
            // restore keeps the running decoder untouched.
            if (agp != null
                    && (m_bVideoFFmpegDecode != agp.IsVideoFFmpegDecode()
                    || m_strLastMediaName.equals(agp.GetFileName()) == false
                    || agp.IsVideoDecodeThreadNull() || agp.m_bNeedRefreshThread)) {
                // m_bNeedRefreshThread is a one-shot request, so it is cleared as soon as it is
                // honoured.
                if (agp.m_bNeedRefreshThread) {
                    agp.m_bNeedRefreshThread = false;
                }

                m_bVideoFFmpegDecode = agp.IsVideoFFmpegDecode();
                m_strLastMediaName = agp.GetFileName();
                m_bIsShortPlayer = V4PlayerActivity.this.IsShortPlayer();

                // Pause before UninitTexSurface so the decoder stops writing into a surface that
                // is about to be released.
                agp.ActPause(iAppState);
                UninitTexSurface();

                // FFmpeg decoding resumes without an output Surface. The other path needs
                // InitTexSurface first, because m_mSurface must exist before it is handed to
                // ActResume.
                if (agp.IsVideoFFmpegDecode()) {
                    agp.ActResume(null, iAppState);
                } else {
                    InitTexSurface();
                    agp.ActResume(m_mSurface, iAppState);
                }
            }

            // The icon textures are rebuilt on every InitGLRes because UninitGLRes deletes them
            // through ReleaseUITexture.
            m_mBrightnessIconTexLocal = BuildBmp(V4PlayerActivity.this, R.drawable.brightness128);
            m_mSoundVolumeIconTexLocal = BuildBmp(V4PlayerActivity.this, R.drawable.volume128);

            m_mBrightnessIconTexID = BuildBmpTex(m_mBrightnessIconTexID, m_mBrightnessIconTexLocal);
            m_mSoundVolumeIconTexID = BuildBmpTex(m_mSoundVolumeIconTexID, m_mSoundVolumeIconTexLocal);
        }

        @Override
        public void ChangeBuffer(int iParam, int nWidth, int nHeight) {
            if (mParentActivity != null) {
                mParentActivity.UpdateZOrderChange();
            }
            SetMobileTVLibData(iParam, nWidth, nHeight, V4PlayerActivity.this.m_MediaPlayer);

            // The refresh-rate counter restarts with each buffer change. If no default display is
            // found, the previous m_fRefreshRate is kept (120 initially).
            m_lCountForRefreshRate = 0;
            DisplayManager displayManager = (DisplayManager) mParentActivity.getSystemService(Context.DISPLAY_SERVICE);
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            if (display != null) {
                m_fRefreshRate = display.getRefreshRate();
            }

            Application vrmpApp = mParentActivity.getApplication();
            if (vrmpApp instanceof V4Application) {
                V4Application vrmpGlobal = (V4Application) vrmpApp;

                // A buffer change clears the fade-in request on every player the application
                // holds.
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
            Vr4pMobileTVLib.nativeSetFixVideoSize(agp.m_iMovieIndex, agp.m_bFixVideoSize,
                    (float) agp.m_iVideoSizeWidth / agp.m_iVideoSizeHeight);

            // show rect mode: 0 = full screen, 4/5 = fill by width or height, 2 = default
            if (V4PlayerActivity.m_iFullScreenShow == 1) {
                Vr4pMobileTVLib.nativeSetShowRect(agp.m_iMovieIndex, 0);
            } else if (V4PlayerActivity.m_iFullScreenShow == 2 && !V4PlayerActivity.this.IsShortPlayer()) {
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
                // Short players get a vertical offset from m_fVideoSwitchOffset, while the others
                // are drawn unshifted.
                Vr4pMobileTVLib.nativeSetShowOffsetScale(agp.m_iMovieIndex, 0.0f, agp.m_fVideoSwitchOffset, 1.0f);
            } else {
                Vr4pMobileTVLib.nativeSetShowOffsetScale(agp.m_iMovieIndex, 0.0f, 0.0f, 1.0f);
            }

            // The border warning is shown at most once per process. It needs landscape, a
            // confirmed black border whose X and Y sizes add up to more than 20, and the
            // JNIWrapper check. The flag is set before either message is added.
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
                // Audio-only playback keeps running while the GL side goes away, and only its
                // output buffer is released. Video playback is paused.
                if (V4PlayerActivity.this.m_MediaPlayer.IsOnlyPlayAudio() == false) {
                    agp.ActPause(iAppState);
                } else {
                    agp.ReleaseOutBuffer(true);
                }
            }

            m_LastNormalTime = System.currentTimeMillis();
            ReleaseUITexture();
            UninitTexSurface();
            // Resetting these makes the next InitGLRes see a mismatch and rebuild the video
            // surface.
            m_bVideoFFmpegDecode = false;
            m_strLastMediaName = "";

            // The base class is torn down last, after every texture and surface this class owns is
            // gone.
            super.UninitGLRes(iAppState);
        }

        public long m_LastNormalTime = System.currentTimeMillis();
        long m_lSaveBrightCount = 0;

        boolean m_bWarningSpeedDelay = false;

        private long m_lLastUpdateSubtitleTime = -1;
        private int iCountValue = 0;

        private void ReleaseUITexture() {
            // The render flags are cleared first so nothing draws with a texture id that is
            // deleted below.
            m_bNeedRenderBrightness = false;
            m_bNeedRenderSoundVolume = false;
            m_bNeedRenderMediaCurPos = false;

            int[] value = new int[1];
            // A zero id means no texture. Each id is reset to 0 after deletion, so repeated calls
            // do nothing.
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
    }

    public void GotoProjectPlay(String drvName, String dispName, String devType) {
        Vr4pMediaPlayer agp = m_MediaPlayer;
        if (agp == null || agp.IsMediaEnable() == false) {
            AddWarningInfo(getResources().getString(R.string.string_project_waiting), 4 * 1000);

            return;
        }

        // Length and position are read before release so the projection activity can continue from
        // the same point.
        long lMaxPosMediaPlayer = agp.getMaxPos();
        long lCurPosMediaPlayer = agp.getCurPos();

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
        // ClassType tells the next activity the orientation: 0 for portrait, 1 for fixed landscape
        // and 2 for sensor landscape.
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

        // Both the activity and the application references are cleared so the released player is
        // not picked up again.
        m_MediaPlayer = null;
        m_strThisMovFile = "";
        if (app instanceof V4Application) {
            ((V4Application) app).m_MediaPlayer = null;
            ((V4Application) app).m_strThisMovFile = "";
        }

        // finish comes after startActivity and the transition so the new screen replaces this one.
        V4PlayerActivity.this.finish();
    }

    public static InFileLoadActivity m_InFileLoadActivity = null;

    @Override
    public void onBackPressed() {
        // Pending callbacks are dropped so none of them run after the player is left.
        if (m_MainHandle != null) {
            m_MainHandle.removeCallbacksAndMessages(null);
        }
        // Any exception from finishing the loading activity is ignored, and the static reference
        // is cleared in either case.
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

            // An external launch returns to the main activity in a fresh task if playing lasted
            // over 3 minutes (180000 ms) or one of the other listed conditions holds. Otherwise
            // back just pops this activity.
            if (vApp.m_bOutLaunchPLaying
                    && (MainActivity.m_lAllPlayingTimeForBackPressed > (3 * 60 * 1000 + 0 * 1000)
                    || BaseFileActivity.m_bInExternalFileOpen_State
                    || m_bMyFuncLaunch == false
                    || BaseFileActivity.HaveAdData())
            )
            {
                vApp.m_bOutLaunchPLaying = false;
                // The counter is reset so the next external launch measures its own playing time.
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

    public static boolean m_bCutBlackBorder = false;
    /**
     * The value 1 selects full-screen showing and 2 selects fill by width or height. Any other
     * value uses the default rect.
     */
    public static int m_iFullScreenShow = 0;

}
