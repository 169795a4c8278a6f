package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import java.util.ArrayList;

public class V4PlayerActivity extends Activity {
    public static int m_iTimeToClosePlayer;
    public static long m_iTimeToCloseSettingTime;
    public static long m_lTimeForWarning;
    public static long m_lShowABRepeat_A_Time;
    public static long m_lShowABRepeat_B_Time;
    public static boolean m_bShowABRepeatUI;
    public Vr4pMediaPlayer m_MediaPlayer= null;
    public String m_strThisMovFile = "";
    private int m_iBrightnessVolumeTxtWidth = 120;
    private int m_iBrightnessVolumeTxtHeight = 80;
    private int m_iBrightnessVolumeBKGWidth = 240;
    private int m_iBrightnessVolumeBKGHeight = 100;
    private int m_iMediaPosTxtWidth = 320;
    private int m_iMediaPosTxtHeight = 160;
    public volatile long g_lframeTimeNanos = 0L;
    private V4SubtitleListener mysubtitleListener = null;
    private Handler m_MainHandle = null;
    protected int m_iIsSwitchState = 0;
    final ArrayList<PointF> m_vAllActionPoint = new ArrayList<>();
    protected float m_fTouchVelocityY = 0;
    protected boolean m_bMoveNextMedia = false;

    /**
     * Renderer that draws the current video, short-video neighbours, overlays and warnings each
     * frame, and drives the swipe switching.
     */
    class V4PlayerActivityOutRenderH extends V4VideoOutRenderH{
        private int m_iTextureIdx = 0;

        public long m_LastNormalTime;
        public int m_mTextureID = 0;
        public boolean m_bTextureHaveData = false;

        private boolean m_bNeedRenderBrightness = false, m_bNeedRenderSoundVolume = false, m_bNeedRenderMediaCurPos = false;
        private Bitmap m_mBrightnessIconTexLocal = null, m_mSoundVolumeIconTexLocal = null;
        private int m_mBrightnessIconTexID = 0, m_mBrightnessDataTexID = 0, m_mBrightnessBKGTexID = 0,
                m_mSoundVolumeIconTexID = 0, m_mSoundVolumeDataTexID = 0,
                m_mMediaCurPosTexID = 0;
        public String m_strLastMediaName = "";
        public boolean m_bVideoFFmpegDecode = false;
        float m_fRefreshRate = 120.0f;
        long m_lCountForRefreshRate = 0L;
        public V4PlayerActivity mParentActivity = null;
        private float m_fLastVelocityY = 0.0f;

        @Override
        public void Render(int iRotationFrom3Degree, int width, int height) {
            Vr4pMediaPlayer mMediaPlayer = m_MediaPlayer;
            MainActivity.m_lLastPlayMovieTime = System.currentTimeMillis();
            final long updatetime = 800;
            // Without a handler the timestamp is left unchanged, so the update is retried every
            // frame.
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
                if (IsShortPlayer()) {
                    OperatorTouch(vrapp, width, height);
                    // Only neighbours within ±2.05 are drawn. With neighbours placed at ±2.1, this
                    // starts once the current offset has moved at least 0.05 toward them.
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
                // The current player is drawn first and the neighbours after it.
                allPlayer.add(0,mMediaPlayer);
            }

            float fRenderBoundAllSizeScale = 1.0f;
            // Portrait shrinks overlays by width/height*1.4, e.g. 1080x2400 gives 0.63.
            if(height > width) fRenderBoundAllSizeScale = width * 14.0f / (height * 10.0f);

            for(int i=0; i < allPlayer.size(); ++i){
                Vr4pMediaPlayer player = allPlayer.get(i);
                if (iRotationFrom3Degree >= 0 && player != null) {
                    player.UpdateOrientation(iRotationFrom3Degree);
                    float fAlpha = 1.0f;
                    if(player.m_bNeedFadeIn){
                        // Alpha rises linearly over m_lMaxFadeInTime. While no frame is ready the
                        // fade restarts, so the picture fades in once frames arrive.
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

            // Only one overlay per frame, checked in the order brightness, volume, position.
            if(m_bNeedRenderBrightness && m_mBrightnessIconTexLocal != null && m_mBrightnessIconTexID > 0 && m_mBrightnessDataTexID > 0) {
                float fBrightnessVolumeBKGWidth = m_iBrightnessVolumeBKGWidth / (float) width * fRenderBoundAllSizeScale,
                        fBrightnessVolumeBKGHeight = m_iBrightnessVolumeBKGHeight / (float) height * fRenderBoundAllSizeScale;
                RenderBitmap(m_mBrightnessBKGTexID, fBrightnessVolumeBKGWidth, fBrightnessVolumeBKGHeight, 0, 0);

                int iVideoWidth = m_mBrightnessIconTexLocal.getWidth(), iVideoHeight = m_mBrightnessIconTexLocal.getHeight();
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    // Integer math, e.g. a 64-pixel icon becomes 89.
                    iVideoWidth = iVideoWidth * 14 / 10;
                    iVideoHeight = iVideoHeight * 14 / 10;
                }

                final float fMagIcon = 1.1f;
                // Width cancels out here, so the icon is sized against a 1920 reference width: its
                // width is iVideoWidth/1920.
                float fVideoWidth = iVideoWidth / (float) width * (width / 1920.0f),
                        fVideoHeight = iVideoHeight / (float) height * (width / 1920.0f),
                        eachWidth = fVideoWidth;
                // Icon sits 1.1 of its width left of center; the value text sits to the right.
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

            if(m_bShowABRepeatUI && m_lShowABRepeat_A_Time >= 0 && m_lShowABRepeat_B_Time >= 0){    //处理AB重复
                // A and B may be set in either order. Passing the later one seeks back to the
                // earlier one, and only when both are non-negative.
                long a_tind = Math.max(m_lShowABRepeat_A_Time, m_lShowABRepeat_B_Time),
                        b_time = Math.min(m_lShowABRepeat_A_Time, m_lShowABRepeat_B_Time);
                if(mMediaPlayer != null && mMediaPlayer.getCurPos() > a_tind){
                    mMediaPlayer.seekPos(b_time);
                }
            }

            if(m_iTimeToClosePlayer > 2 && m_lTimeForWarning > 0) {//是否关机定时器的提示
                long lGetLastTime = V4PlayerViewOp.GetLeftTimeInMillis(m_iTimeToClosePlayer) / 1000;
                // The warning is added only when the remaining second changes, during the last
                // minute.
                if(m_lTimeForWarning != lGetLastTime && lGetLastTime < 60 && lGetLastTime >= 0) {
                    String strTimeToClosePlayer = getResources().getString(R.string.string_time_closeplaying_part0)
                            + String.format("%02d", Math.max(lGetLastTime, 0L))
                            + getResources().getString(R.string.string_time_closeplaying_part1);
                    AddWarningInfo(strTimeToClosePlayer, 1200 - 300, true);
                }
                m_lTimeForWarning = lGetLastTime;
                if(m_lTimeForWarning <= 0){
                    // Finish is posted to the main handler rather than called from the render
                    // pass. The fields are then reset so the timer does not fire again.
                    m_MainHandle.post(V4PlayerActivity.this::finish);
                    m_iTimeToClosePlayer = 0;
                    m_iTimeToCloseSettingTime = System.currentTimeMillis();
                    m_lTimeForWarning = 0;
                }
            }

            // Checked after drawing, so the last frame is still rendered.
            if(mMediaPlayer != null && mMediaPlayer.IsMediaFinished()) FinishPlayer();
        }

        /**
         * Advances the swipe between short videos by one frame. State 1 drags, states 2 and
         * m_bMoveNextMedia decide a swap, state 3 eases back to 0, and state 0 is idle.
         */
        protected void OperatorTouch(V4Application vrapp, int width, int height){
            if(vrapp == null) return;
            Vr4pMediaPlayer mMediaPlayer = vrapp.m_MediaPlayer;
            if(mMediaPlayer == null) return;
            if(!IsShortPlayer()) return;
            // Holds uptime in milliseconds despite the name, and shadows the activity field.
            long g_lframeTimeNanos = SystemClock.uptimeMillis();

            // Also true on the first call, so the rate is read before first use. Failures keep the
            // previous value.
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
            // Milliseconds per frame, e.g. 8.33 at 120 Hz or 16.67 at 60 Hz.
            float fRefreshRateLimitTime = 1000f / m_fRefreshRate;
            //使用速度进行变量计算 delta offset = velocity * fRefreshRateLimitTime
            synchronized (mParentActivity.m_vAllActionPoint){
                // Scaled by 1000 because the step below multiplies by frame milliseconds/1000.
                float fEffectiveVelocityY = mParentActivity.GetMoveVelocity(g_lframeTimeNanos).y * 1000f;
                if(mParentActivity.m_iIsSwitchState == 2 || m_bMoveNextMedia){
                    mParentActivity.m_fTouchVelocityY = fEffectiveVelocityY;
                    int iBackUpSpeed = mMediaPlayer.getPlayerSpeed();
                    boolean bMediaChange = false;
                    // Next when there is an upward fling (velocity ≤ -1200) with a non-negative
                    // offset, or when the offset reaches 0.5, a quarter of the screen.
                    // m_bMoveNextMedia forces it.
                    if(m_bMoveNextMedia || (mParentActivity.m_fTouchVelocityY <= -1200f && mMediaPlayer.m_fVideoSwitchOffset >= 0.0f)
                            || mMediaPlayer.m_fVideoSwitchOffset >= 0.5f){   //next
                        // If the neighbour is loading, setting its source, has no file name or has
                        // no output buffers, nothing is swapped. State 3 below then eases back,
                        // and m_bMoveNextMedia stays set, so a forced move retries next frame.
                        if(vrapp.m_MediaPlayerBottom.m_bIsNeedLoading
                                || vrapp.m_MediaPlayerBottom.m_bInSetDataSourceState
                                || vrapp.m_MediaPlayerBottom.GetFileName().equals("")
                                || vrapp.m_MediaPlayerBottom.m_iOutBufResult.size() == 0);
                        else{
                            //更换上下数据
                            m_bMoveNextMedia = false;
                            mMediaPlayer.SetLongPressSpeed(false, m_MainHandle, () -> m_vAllActionPoint.size() == 0);
                            mMediaPlayer.pause();
                            // The three players rotate as a ring: top takes current, current takes
                            // bottom, and the old top becomes the new bottom and is queued to load
                            // the following media.
                            Vr4pMediaPlayer mTopPlayer = vrapp.m_MediaPlayerTop;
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
                            // Mirror of the next case. The old bottom becomes the new top and is
                            // queued to load the preceding media.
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
                    // Set whether or not a swap happened, so the offset always eases toward 0
                    // after release.
                    mParentActivity.m_iIsSwitchState = 3;
                    if(bMediaChange){   //启动转换完成后的动作
                        if(mMediaPlayer != null){
                            long iCurPlayPos = mMediaPlayer.getCurPos(),
                                    iTotalPos = mMediaPlayer.getMaxPos();
                            // A clip within 20000000 position units of its end restarts from 0
                            // instead of finishing at once.
                            if(iCurPlayPos + 20000000L > iTotalPos){    //如果当前播放进度与结尾相近，需要回到开头开始播放
                                mMediaPlayer.seekPos(0);
                            }
                            vrapp.m_strThisMovFile = mMediaPlayer.GetFileName();
                            mMediaPlayer.start();
                            // Long-press speed is cleared first, then the speed saved from the
                            // outgoing player is applied.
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

                // Running average that halves each frame, e.g. new 1000 and previous 600 give 800.
                m_fLastVelocityY = (fEffectiveVelocityY + m_fLastVelocityY) * 0.5f;
                if(mMediaPlayer == null) return;
                double fMagOfCurVideo = 1.0;
                if(mMediaPlayer.m_fVideoSwitchOffset <= 0.0f){
                    boolean bIsNeedToLoadNextVideo = vrapp.m_MediaPlayerTop.m_bIsNeedLoading
                            || vrapp.m_MediaPlayerTop.m_bInSetDataSourceState
                            || vrapp.m_MediaPlayerTop.GetFileName().equals("")
                            || vrapp.m_MediaPlayerTop.m_iOutBufResult.size() == 0;
                    // Dragging toward a neighbour that is not ready moves the video at 0.3 of the
                    // finger speed.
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
                    // Settle phase: the target velocity is proportional to the offset, clamped to
                    // ±4400 and scaled by height/1080. Dividing by fMagOfCurVideo here and
                    // multiplying by it again on the step cancels out, so a steady step is about
                    // -offset*4400*dt*2/1080. For example, offset 0.5 at 60 Hz gives about 0.068
                    // per frame.
                    fTouchVelocityYTemp[0] = (float) (Math.min(Math.max(mMediaPlayer.m_fVideoSwitchOffset * 4400f, -4400f), 4400f) * (height / 1080.0f) / fMagOfCurVideo);
                    {
                        final float fUpSpeedLimit = 9f;
                        final float fUpSpeedLimit2 = 12f;
                        // Shorter frames take smaller blend weights, so the easing speed stays
                        // similar across refresh rates. Below 9 ms (above about 111 Hz) the weight
                        // is 0.12, below 12 ms it is 0.18, and otherwise 0.24.
                        if (fRefreshRateLimitTime < fUpSpeedLimit)
                            mParentActivity.m_fTouchVelocityY = fTouchVelocityYTemp[0] * 0.12f + mParentActivity.m_fTouchVelocityY * 0.88f;
                        else if (fRefreshRateLimitTime < fUpSpeedLimit2)
                            mParentActivity.m_fTouchVelocityY = fTouchVelocityYTemp[0] * 0.18f + mParentActivity.m_fTouchVelocityY * 0.82f;
                        else
                            mParentActivity.m_fTouchVelocityY = fTouchVelocityYTemp[0] * 0.24f + mParentActivity.m_fTouchVelocityY * 0.76f;
                        double fOffsetYDist = -mParentActivity.m_fTouchVelocityY * fRefreshRateLimitTime / 1000.0;
                        double fNewOffset = mMediaPlayer.m_fVideoSwitchOffset + fOffsetYDist * fMagOfCurVideo * 2.0 / height;
                        // A sign change, or landing within 1E-6 of zero, snaps the offset to 0 and
                        // ends the switch, so the settle never overshoots past center.
                        if (mMediaPlayer.m_fVideoSwitchOffset * fNewOffset <= 1E-6) {
                            mMediaPlayer.m_fVideoSwitchOffset = 0.0f;
                            mParentActivity.m_iIsSwitchState = 0;
                        } else {
                            mMediaPlayer.m_fVideoSwitchOffset = (float) fNewOffset;
                        }
                    }
                }
                else if(mParentActivity.m_iIsSwitchState == 1) {
                    // Dragging: the offset follows the smoothed finger velocity, converted from
                    // pixels to offset units by 2/height.
                    double fAddSpeed = (float) (m_fLastVelocityY * fRefreshRateLimitTime / 1000.0) * 2.0f / height * fMagOfCurVideo;
                    mMediaPlayer.m_fVideoSwitchOffset -= fAddSpeed;
                }
                //摆位置
                if(vrapp.m_MediaPlayerTop != null) vrapp.m_MediaPlayerTop.m_fVideoSwitchOffset = mMediaPlayer.m_fVideoSwitchOffset + 2.1f + 0.0f;
                if(vrapp.m_MediaPlayerBottom != null) vrapp.m_MediaPlayerBottom.m_fVideoSwitchOffset = mMediaPlayer.m_fVideoSwitchOffset - 2.1f + 0.0f;
            }
        }
    }
}
