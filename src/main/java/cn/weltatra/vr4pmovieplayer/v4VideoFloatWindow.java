package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES30;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import cn.weltatra.vr4pmobiletvlib.Vr4pSurfaceView;

/**
 * The floating video window: the player's video goes on in a small window over other apps. The
 * window is a Vr4pSurfaceView in an overlay of the WindowManager, drawn by its own renderer, and
 * can be dragged; a tap pauses or plays, one button closes it, the other gives the video back to
 * the player activity it came from. V4Application keeps the one instance in m_VideoFloatWindow.
 */
public class v4VideoFloatWindow {
    /**
     * True while the window is the player's screen: from showing until it is closed or hands the
     * video back to the player activity.
     */
    public static boolean m_bInVideoFloatWindow = false;
    /**
     * True while the window's view is up: from showing until UninitFloatingWindowView.
     */
    public static boolean m_bInVideoFloatWindowI = false;

    private final V4Application m_Application;
    private final WindowManager m_WindowManager;
    private final Handler m_MainHandle = new Handler(Looper.getMainLooper());
    private Vr4pMediaPlayer m_MediaPlayer = null;
    private Class<?> m_PlayerActivityClass = V4PlayerActivity.class;
    private FrameLayout m_FloatView = null;
    private WindowManager.LayoutParams m_FloatLayoutParams = null;
    private FloatOutRenderH m_FloatOutRender = null;
    private V4SubtitleListener m_SubtitleListener = null;
    private BroadcastReceiver m_ScreenOffReceiver = null;
    private long m_lShowTime = 0;

    public v4VideoFloatWindow(V4Application application) {
        m_Application = application;
        m_WindowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Moves the player shown by activity into the floating window and closes the activity. The
     * callers hold the overlay permission; without it the window cannot be added and nothing
     * changes. A player that was playing plays on in the window.
     */
    public static void showFloatingWindowView(Activity activity, Vr4pMediaPlayer player) {
        if (activity == null || player == null)
            return;
        Application app = activity.getApplication();
        if (!(app instanceof V4Application))
            return;
        V4Application v4app = (V4Application) app;
        if (v4app.m_VideoFloatWindow == null)
            v4app.m_VideoFloatWindow = new v4VideoFloatWindow(v4app);

        final boolean bPlaying = player.IsPlayingUI();
        if (!v4app.m_VideoFloatWindow.InitFloatingWindowView(player, activity.getClass()))
            return;

        activity.moveTaskToBack(true);
        activity.finish();
        if (bPlaying)
            v4app.m_VideoFloatWindow.PlayAfterActivityGone(30);
    }

    /**
     * The closing activity pauses the player in its onPause. This waits, 100 ms a step and at
     * most iTimes steps, until it is gone, then starts the player again.
     */
    private void PlayAfterActivityGone(final int iTimes) {
        m_MainHandle.postDelayed(() -> {
            if (!m_bInVideoFloatWindow || m_MediaPlayer == null)
                return;
            if (V4PlayerActivity.m_bInPlayerActivity && iTimes > 0) {
                PlayAfterActivityGone(iTimes - 1);
                return;
            }
            if (!m_MediaPlayer.IsPlayingUI())
                m_MediaPlayer.start();
        }, 100);
    }

    private boolean InitFloatingWindowView(Vr4pMediaPlayer player, Class<?> playerActivityClass) {
        UninitFloatingWindowView();
        m_MediaPlayer = player;
        m_PlayerActivityClass = playerActivityClass;

        // Two thirds of the short side wide, as high as the video's aspect asks but never higher
        // than wide: a 1920x1080 video on a 1080 px wide phone gives 720x405.
        DisplayMetrics dm = m_Application.getResources().getDisplayMetrics();
        int iWidth = Math.min(dm.widthPixels, dm.heightPixels) * 2 / 3;
        int iHeight = iWidth * 9 / 16;
        if (player.getVideoWidth() > 0 && player.getVideoHeight() > 0)
            iHeight = Math.min(iWidth * player.getVideoHeight() / player.getVideoWidth(), iWidth);

        m_FloatLayoutParams = new WindowManager.LayoutParams(iWidth, iHeight,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        m_FloatLayoutParams.gravity = Gravity.TOP | Gravity.START;
        m_FloatLayoutParams.x = dm.widthPixels - iWidth;
        m_FloatLayoutParams.y = dm.heightPixels / 6;

        FrameLayout floatView = new FrameLayout(m_Application);
        floatView.setBackgroundColor(Color.BLACK);
        Vr4pSurfaceView surfaceView = new Vr4pSurfaceView(m_Application);
        floatView.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        surfaceView.setOnTouchListener(new FloatTouchListener());

        ImageButton backButton = AddButton(floatView, android.R.drawable.ic_menu_zoom, Gravity.TOP | Gravity.START);
        backButton.setOnClickListener((View v) -> BackToPlayerActivity());
        ImageButton closeButton = AddButton(floatView, android.R.drawable.ic_menu_close_clear_cancel, Gravity.TOP | Gravity.END);
        closeButton.setOnClickListener((View v) -> UninitFloatingWindowView());

        try {
            m_WindowManager.addView(floatView, m_FloatLayoutParams);
        } catch (Exception e) {
            return false;
        }
        m_FloatView = floatView;
        m_bInVideoFloatWindow = true;
        m_bInVideoFloatWindowI = true;
        m_lShowTime = System.currentTimeMillis();

        m_SubtitleListener = new V4SubtitleListener(m_Application, true);
        player.setSubtitleChangeListener(m_SubtitleListener);
        // The render thread leaves the activity's renderer, which pauses the player and frees
        // its surface, and builds this one's on its first frame.
        m_FloatOutRender = new FloatOutRenderH();
        surfaceView.RegOutRender(m_FloatOutRender);

        // With "keep playing when locked" off, the screen going off pauses the window's video.
        m_ScreenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!V4PlayerActivity.m_bFloatWinowPlayingInBk && m_bInVideoFloatWindow && m_MediaPlayer != null)
                    m_MediaPlayer.pause();
            }
        };
        m_Application.registerReceiver(m_ScreenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        return true;
    }

    private ImageButton AddButton(FrameLayout floatView, int iImageID, int iGravity) {
        ImageButton button = new ImageButton(m_Application);
        button.setImageResource(iImageID);
        button.setBackgroundColor(Color.TRANSPARENT);
        floatView.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, iGravity));
        return button;
    }

    /**
     * Removes the window. When the window still had the video (closed by its button, or by
     * another screen taking over), the player is paused; after a hand-back to the player activity
     * the video plays on there.
     */
    public void UninitFloatingWindowView() {
        if (m_bInVideoFloatWindow) {
            m_bInVideoFloatWindow = false;
            if (m_MediaPlayer != null)
                m_MediaPlayer.pause();
            AddFloatPlayTime();
        }
        m_bInVideoFloatWindowI = false;

        if (m_ScreenOffReceiver != null) {
            try {
                m_Application.unregisterReceiver(m_ScreenOffReceiver);
            } catch (Exception e) {
            }
            m_ScreenOffReceiver = null;
        }
        if (m_FloatView != null) {
            try {
                m_WindowManager.removeView(m_FloatView);
            } catch (Exception e) {
            }
            m_FloatView = null;
        }
    }

    /**
     * Opens strFile in the window's player and plays it. The window's renderer sees the new file
     * on its next frame and builds a surface for it.
     */
    public void PlayNewVideo(Vr4pMediaPlayer player, String strFile) {
        if (player == null || strFile == null || strFile.equals(""))
            return;
        m_MediaPlayer = player;
        player.SetDataSourceURL(m_Application, strFile, true);
        m_Application.m_MediaPlayer = player;
        m_Application.m_strThisMovFile = strFile;
        if (!player.IsPlayingUI())
            player.start();
    }

    /**
     * Starts the player activity the window came from with "floatWindowLaunch". The renderer's
     * texture and surface go to V4PlayerActivity.m_FloatOutRender, so the activity draws on from
     * them without rebuilding the decoder; the activity's onResume then removes this window.
     */
    private void BackToPlayerActivity() {
        final FloatOutRenderH render = m_FloatOutRender;
        if (m_MediaPlayer == null || render == null)
            return;

        synchronized (render) {
            render.m_bHandToPlayer = true;
            V4PlayerActivity.m_FloatOutRender.strLastMediaName = render.m_strLastMediaName;
            V4PlayerActivity.m_FloatOutRender.bVideoFFmpegDecode = render.m_bVideoFFmpegDecode;
            V4PlayerActivity.m_FloatOutRender.mTextureID = render.m_mTextureID;
            V4PlayerActivity.m_FloatOutRender.bTextureHaveData = render.m_bTextureHaveData;
            V4PlayerActivity.m_FloatOutRender.mSurfaceTexture = render.m_mSurfaceTexture;
            V4PlayerActivity.m_FloatOutRender.mSurface = render.m_mSurface;
        }
        m_bInVideoFloatWindow = false;
        AddFloatPlayTime();

        Intent intent = new Intent(m_Application, m_PlayerActivityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean("floatWindowLaunch", true);
        bundle.putString("vr4pFileName", m_MediaPlayer.GetFileName());
        intent.putExtras(bundle);
        m_Application.startActivity(intent);
    }

    // Display mode 2 books the time as floating-window play.
    private void AddFloatPlayTime() {
        if (m_MediaPlayer != null && m_lShowTime > 0)
            AllStatisticsData.AddAudioVideoPlayTime(m_MediaPlayer, System.currentTimeMillis() - m_lShowTime, 2);
        m_lShowTime = 0;
    }

    /**
     * Dragging moves the window; a touch that does not move past the touch slop pauses or plays.
     */
    private class FloatTouchListener implements View.OnTouchListener {
        private final int m_iTouchSlop = ViewConfiguration.get(m_Application).getScaledTouchSlop();
        private float m_fDownX = 0;
        private float m_fDownY = 0;
        private int m_iDownPosX = 0;
        private int m_iDownPosY = 0;
        private boolean m_bMoved = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    m_fDownX = event.getRawX();
                    m_fDownY = event.getRawY();
                    m_iDownPosX = m_FloatLayoutParams.x;
                    m_iDownPosY = m_FloatLayoutParams.y;
                    m_bMoved = false;
                    return true;

                case MotionEvent.ACTION_MOVE: {
                    float fDX = event.getRawX() - m_fDownX;
                    float fDY = event.getRawY() - m_fDownY;
                    if (Math.abs(fDX) > m_iTouchSlop || Math.abs(fDY) > m_iTouchSlop)
                        m_bMoved = true;
                    if (m_bMoved && m_FloatView != null) {
                        m_FloatLayoutParams.x = m_iDownPosX + (int) fDX;
                        m_FloatLayoutParams.y = m_iDownPosY + (int) fDY;
                        try {
                            m_WindowManager.updateViewLayout(m_FloatView, m_FloatLayoutParams);
                        } catch (Exception e) {
                        }
                    }
                    return true;
                }

                case MotionEvent.ACTION_UP:
                    if (!m_bMoved && m_MediaPlayer != null) {
                        if (m_MediaPlayer.IsPlayingUI())
                            m_MediaPlayer.pause();
                        else
                            m_MediaPlayer.start();
                    }
                    return true;

                default:
                    return false;
            }
        }
    }

    /**
     * Draws the window's video, as the player activity's renderer does for one player without
     * its overlays: a decoder surface on an OES texture, or the engine's YUV textures for FFmpeg
     * and YUV decoding, plus subtitles and the buffering spinner.
     */
    private class FloatOutRenderH extends V4VideoOutRenderH {
        String m_strLastMediaName = "";
        boolean m_bVideoFFmpegDecode = false;
        int m_mTextureID = 0;
        boolean m_bTextureHaveData = false;
        SurfaceTexture m_mSurfaceTexture = null;
        Surface m_mSurface = null;
        /**
         * Set when the texture and surface were handed to the player activity: from then on this
         * renderer neither rebuilds nor frees them.
         */
        volatile boolean m_bHandToPlayer = false;
        private int m_iTextureIdx = 0;
        private long m_lLastUpdateSubtitleTime = -1;

        @Override
        protected Context GetThisContext() {
            return m_Application;
        }

        @Override
        public void ChangeBuffer(int iMovLab, int iWidth, int iHeight) {
            // The placement is handed to the engine with every frame in Render.
        }

        @Override
        public void NoSurfaceLoadData(int iMovLab) {
        }

        @Override
        public void Render(int iMovLab, int iWidth, int iHeight) {
            Vr4pMediaPlayer player = m_MediaPlayer;
            if (player == null || iMovLab < 0)
                return;

            // As in the player activity, the label only gates the orientation update.
            player.UpdateOrientation(iMovLab);
            Vr4pMobileTVLib.nativeSetShowRect(player.m_iMovieIndex, Vr4pMobileTVLib.ShowRect_ConstScaleAlign);
            Vr4pMobileTVLib.nativeSetMovieWidthHeight(player.m_iMovieIndex, player.getVideoWidth(), player.getVideoHeight());
            Vr4pMobileTVLib.nativeSetShowOffsetScale(player.m_iMovieIndex, 0.0f, 0.0f, 1.0f);
            Vr4pMobileTVLib.nativeSetVideoColor(player.m_iMovieIndex, player.GetVideoClrStandard(), player.GetVideoClrRange());

            if (player.IsVideoFFmpegDecode() || player.m_bMediaYUVModel) {
                int iID = player.GetThisHW_YUV_Tex(System.nanoTime());
                if (iID >= 0)
                    Vr4pMobileTVLib.RenderWrapperMovTex(player.m_iMovieIndex, iID, Math.max(m_iTextureIdx, 1), 1.0f, player.Is_HDR_Bt2020Fix());
            } else if (m_mTextureID != 0 && m_bTextureHaveData) {
                Vr4pMobileTVLib.RenderMovTex(player.m_iMovieIndex, m_mTextureID, m_iTextureIdx, 0, player.m_iOESTexWidth, player.m_iOESTexHeight, 1.0f, player.Is_HDR_Bt2020Fix());
            }

            if (m_SubtitleListener != null)
                RenderSubtitleAndRotation(iMovLab, player.m_iMovieIndex, iWidth, iHeight, false, player, m_SubtitleListener);
        }

        @Override
        public void UpdateTex(int iMovLab, boolean bIsRenderInMainThread, int iWidth, int iHeight) {
            Vr4pMediaPlayer player = m_MediaPlayer;
            if (player == null)
                return;

            // A new file, a new decoder kind or a lost decode thread gets a new texture and
            // surface, with the player paused while they change.
            if (bIsRenderInMainThread && iMovLab >= 0 && !player.m_bInSetDataSourceState) {
                synchronized (this) {
                    if (!m_bHandToPlayer
                            && (m_bVideoFFmpegDecode != player.IsVideoFFmpegDecode()
                            || !m_strLastMediaName.equals(player.GetFileName())
                            || player.IsVideoDecodeThreadNull()
                            || player.m_bNeedRefreshThread)) {
                        player.m_bNeedRefreshThread = false;
                        m_iTextureIdx = 0;
                        m_bVideoFFmpegDecode = player.IsVideoFFmpegDecode();
                        m_strLastMediaName = player.GetFileName();

                        player.ActPause(iMovLab);
                        UninitTexSurface(player);
                        if (player.IsVideoFFmpegDecode()) {
                            player.ActResume(null, iMovLab);
                        } else {
                            InitTexSurface(player);
                            player.ActResume(m_mSurface, iMovLab);
                        }
                    }
                }
            }

            if (player.IsVideoFFmpegDecode() || player.m_bMediaYUVModel) {
                if (player.UpdateThisTex(bIsRenderInMainThread))
                    m_iTextureIdx++;
            } else if (bIsRenderInMainThread && player.m_bupdateSurface && m_mSurfaceTexture != null) {
                LatchFrame(player);
            }

            if (bIsRenderInMainThread && m_SubtitleListener != null && m_lLastUpdateSubtitleTime != player.getCurPos()) {
                m_lLastUpdateSubtitleTime = player.getCurPos();
                AddSubtitleData(m_SubtitleListener);
            }
        }

        @Override
        public void UninitGLRes(int iMovLab) {
            synchronized (this) {
                if (m_bHandToPlayer) {
                    // The player activity owns them now.
                    m_mSurface = null;
                    m_mSurfaceTexture = null;
                    m_mTextureID = 0;
                    m_bTextureHaveData = false;
                } else {
                    if (m_MediaPlayer != null)
                        m_MediaPlayer.ActPause(iMovLab);
                    UninitTexSurface(m_MediaPlayer);
                }
                m_strLastMediaName = "";
            }
            super.UninitGLRes(iMovLab);
        }

        // The frame is taken under m_HostObject, so the decoder's flag and the texture agree.
        private void LatchFrame(Vr4pMediaPlayer player) {
            synchronized (player.m_HostObject) {
                m_iTextureIdx++;
                m_bTextureHaveData = true;
                try {
                    m_mSurfaceTexture.updateTexImage();
                } catch (Exception e) {
                }
                player.m_bupdateSurface = false;
            }
        }

        private void InitTexSurface(Vr4pMediaPlayer player) {
            int[] textures = new int[1];
            GLES30.glGenTextures(1, textures, 0);
            m_mTextureID = textures[0];
            m_bTextureHaveData = false;
            GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, m_mTextureID);
            GLES30.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
            GLES30.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
            GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
            GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);

            m_mSurfaceTexture = new SurfaceTexture(m_mTextureID);
            m_mSurfaceTexture.setOnFrameAvailableListener(player.m_Listener);
            m_mSurface = new Surface(m_mSurfaceTexture);
        }

        // A pending frame is taken first; the Surface is released before its SurfaceTexture.
        private void UninitTexSurface(Vr4pMediaPlayer player) {
            if (player != null && player.m_bupdateSurface && m_mSurfaceTexture != null)
                LatchFrame(player);
            if (m_mSurface != null)
                m_mSurface.release();
            if (m_mSurfaceTexture != null)
                m_mSurfaceTexture.release();
            m_mSurface = null;
            m_mSurfaceTexture = null;
            if (m_mTextureID != 0) {
                int[] iTextures = {m_mTextureID};
                GLES30.glDeleteTextures(1, iTextures, 0);
            }
            m_mTextureID = 0;
            m_bTextureHaveData = false;
        }
    }
}
