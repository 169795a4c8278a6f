package cn.weltatra.vr4pmovieplayer;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public class Vr4pMediaPlayer {
    public static long m_FixRenderAudioCount;
    private int m_iPauseColorFormat;
    public volatile boolean m_bupdateSurface = false;
    public volatile int m_iOESTexWidth = -1;
    public volatile int m_iOESTexHeight = -1;
    public boolean m_bNeedRefreshThread = false;
    private Thread m_VideoLoadingThread = null;
    private Thread m_VideoDecodeThread = null;
    private Thread m_AudioDecodeThread = null;
    private final ArrayList<bsByteBuffer> m_ByteBufferNoUse = new ArrayList<bsByteBuffer>();
    private final ArrayList<bsByteBuffer> m_ByteBufferUsing = new ArrayList<bsByteBuffer>();
    private boolean m_bRebuildRGBCodec = false;
    private boolean m_bHWDecodeError = false;
    private volatile boolean m_bInUpdateThisTex = false;
    private boolean m_bNeedReleaseCodec = false;
    // =====================================
    private volatile boolean m_bInReleaseFunc = false;
    public boolean m_bMediaYUVModel = false;
    public volatile boolean m_bThisUpdateTexFinished = false;
    public volatile long m_lThisUpdateTimestamp = 0;
    public volatile long m_lThisUpdateDelayTime = 0;
    public volatile MediaFormat m_iThisUpdateFormat = null;
    private int m_iPauseStride = 0;
    private int m_iPauseSliceHeight = 0;
    public volatile ByteBuffer m_iThisUpdateBytMedia = null;
    public ByteBuffer m_iPauseSaveBytMedia = null;
    public boolean m_bPauseSaveBytMediaHaveData = false;
    public final ArrayList<bsOutBufferData> m_iOutBufResult = new ArrayList<bsOutBufferData>();
    public final ArrayList<bsOutBufferData> m_iOutBufResultRelease = new ArrayList<bsOutBufferData>();
    public final ArrayList<bsGLReleaseBufferData> m_iGLReleaseBufferData = new ArrayList<bsGLReleaseBufferData>();
    long m_lReleaseBufferDataTime = System.currentTimeMillis();
    public final Object m_GLReleaseBufferDataObject = new Object();
    public final Object m_OutBufferObject = new Object();
    public int m_iBakMovLab = -1;
    public int m_iMovieIndex = -1;
    private final Object m_SynchronizedStartPause = new Object();
    private volatile boolean m_bWaitingPrintFadeFrame = false;
    private final Object m_GetImageInActPause = new Object();
    public int m_iBlurayPlayerList = 0;
    public final HashMap<Integer, Long> m_BlurayPlayerList = new HashMap<Integer, Long>();
    public volatile boolean m_bInSetDataSourceState = false;
    // =====================================
    private final SubtitleSelTask m_SubtitleSelTask = new SubtitleSelTask();
    private final AudioSelTask m_AudioSelTask = new AudioSelTask();
    private final MediaSeekTask m_MediaSeekTask = new MediaSeekTask();
    // =====================================
    private float m_fPlayerSpeed = 1.0f;
    private volatile int m_iPlayerSpeedLevel = 2;
    private final MediaPlayerSpeed m_MediaPlayerSpeed = new MediaPlayerSpeed();
    private boolean m_bLongPressSpeedOn = false;
    private int m_iPlayerSLLongPressBK = 2;
    public int m_iManualForceHDR = 0;
    private boolean m_bOnlyPlayAudio = false;
    private String m_strFileName;
    private long m_iDataIdxInFFmpeg;
    private boolean m_bIsVideoFFmpegDecode;
    private int m_iVideoWidth;
    private int m_iVideoHeight;
    private int m_iColorStandard;
    private int m_iColorTransfer;
    private int m_iColorRange;
    private Surface m_hwSurface;
    private MediaCodec m_cVideoCodec;
    // =====================================
    private MediaExtractor m_MediaExtractor;//我的提取器……
    private MediaFormat m_VideoFormat;//我的视频格式。
    private String m_VideoFormatString;
    private int m_iVideoTrackIndex;
    private String m_strVideoCodecName;
    private long m_iMediaMaxPos;//记录媒体的总位置。
    private long m_iMediaCurPos;//记录视媒体的当前位置。
    private long m_iMediaCurSeekingPos; //记录Seek的位置，0为不在Seek中。
    private boolean m_bIsPosSeeking;   //是否在Seek中。
    // =====================================
    private volatile boolean m_bIsWatingImage;
    private volatile long m_lRenderStartTime;
    private boolean m_bReadPacketFromFFmpeg;
    private volatile boolean m_bHaveRenderStartTime;

    private boolean m_bHaveAudioStartTime;
    private long m_lAudioStartTime;

    private volatile boolean m_bDecodeConfiged;
    private volatile boolean m_bVideoInputOK;
    private volatile boolean m_bVideoOutputOK;
    private AudioTrack m_AudioTrack;
    private int m_ichannelCount;
    private int m_bufferSize;
    private int m_sampleRate;
    private int m_channelConfig;

    private volatile boolean m_bIsActPaused; // 记录外部状态是否进入了ActPause
    private boolean m_bIsPlayingUI;
    private boolean m_bIsPlaying;
    private boolean m_bStopOnlyForIO;

    /**
     * A texture index and which decoder produced it, queued for release on the GL thread.
     */
    static class bsGLReleaseBufferData {
        boolean bFFmpeg = false;
        int iTexIdx = -1;
    }

    /**
     * Tears the player down to its empty defaults. The decode threads are stopped through ActPause
     * before the codec, extractor and audio track are released.
     */
    public void release() {
        m_bInReleaseFunc = true;
        int iInt = 0;
        // Waits at most 40 x 10 ms, about 400 ms, for the texture update to return, then carries
        // on anyway.
        while (m_bInUpdateThisTex) { // 等待此函数返回
            if (iInt >= 40) {
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            iInt++;
        }
        m_bOnlyPlayAudio = false;
        m_bNeedReleaseCodec = true;
        // -1 hands the textures to m_iGLReleaseBufferData instead of freeing them on this thread.
        ActPause(-1, false);
        m_bNeedReleaseCodec = false;
        m_iManualForceHDR = 0;
        if (m_cVideoCodec != null) {
            m_strVideoCodecName = "";
            // Releases under m_OutBufferObject so code holding that lock never sees the codec half
            // released.
            synchronized (m_OutBufferObject) {
                try {
                    m_cVideoCodec.release();// 释放解码器资源
                    m_cVideoCodec = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (m_MediaExtractor != null) {
            m_MediaExtractor.release();
            m_MediaExtractor = null;
        }
        m_VideoFormat = null;
        m_VideoFormatString = "";
        m_iVideoTrackIndex = -1;
        ReleaseAudioEffect();
        try {
            if (m_AudioTrack != null) {
                m_AudioTrack.stop();
                m_AudioTrack.release();
                m_AudioTrack = null;
            }
        } catch (Exception e) {

        }
        m_bDecodeConfiged = false;
        m_bVideoInputOK = false;
        m_bVideoOutputOK = false;
        m_ByteBufferNoUse.clear();
        m_ByteBufferUsing.clear();
        ReleaseFFmpegData(m_iDataIdxInFFmpeg);
        m_strFileName = "";
        m_strVideoCodecName = "";
        m_iDataIdxInFFmpeg = 0;
        m_bHWDecodeError = false;
        m_iBlurayPlayerList = 0;
        synchronized (m_BlurayPlayerList) {
            m_BlurayPlayerList.clear();
        }
        m_iVideoWidth = 0;
        m_iVideoHeight = 0;
        m_iColorStandard = 2;
        m_iColorTransfer = MediaFormat.COLOR_TRANSFER_SDR_VIDEO;
        m_iColorRange = MediaFormat.COLOR_RANGE_LIMITED;

        m_iMediaMaxPos = 0;
        m_iMediaCurPos = 0;
        m_iMediaCurSeekingPos = 0;
        m_bIsPosSeeking = false;
        m_lRenderStartTime = 0;
        m_bReadPacketFromFFmpeg = false;
        m_bHaveRenderStartTime = false;
        m_bHaveAudioStartTime = false;
        m_lAudioStartTime = 0;
        // ===============
        m_bThisUpdateTexFinished = false;
        m_lThisUpdateTimestamp = 0;
        m_lThisUpdateDelayTime = 0;
        m_iThisUpdateFormat = null;
        m_iThisUpdateBytMedia = null;

        m_ichannelCount = 2;
        // 1048576 bytes is 1 MiB. Together with 48000 Hz and stereo, these are the audio defaults
        // used until a stream sets its own.
        m_bufferSize = 1048576;
        m_sampleRate = 48000;
        m_channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
        m_bMediaYUVModel = false;
        m_bRebuildRGBCodec = false;
        m_iOESTexWidth = -1;
        m_iOESTexHeight = -1;
        m_bIsPlayingUI = true;
        m_bIsPlaying = false;
        m_bStopOnlyForIO = true;
        m_bupdateSurface = false;
        m_fPlayerSpeed = 1;
        // Level 2 goes with speed 1.0. Both are reset together here and in m_MediaPlayerSpeed.
        m_iPlayerSpeedLevel = 2;
        m_SubtitleSelTask.iNewTask = 0;
        m_SubtitleSelTask.iNewSubtitleIdx = 0;
        m_AudioSelTask.bNewTask = false;
        m_AudioSelTask.iNewAudioIdx = 0;
        m_bLongPressSpeedOn = false;
        m_iPlayerSLLongPressBK = 2;
        m_MediaPlayerSpeed.bAudioSpeed = false;
        m_MediaPlayerSpeed.bVideoSpeed = false;
        m_MediaPlayerSpeed.bAudioSpeedFinished = false;
        m_MediaPlayerSpeed.lOldSpeedLevel = 2;
        m_MediaPlayerSpeed.lNewSpeedLevel = 2;
        m_MediaPlayerSpeed.fOldPlayerSpeed = 1.0f;
        m_MediaPlayerSpeed.fNewPlayerSpeed = 1.0f;

        m_MediaSeekTask.iNewMediaTime = 0;
        m_MediaSeekTask.bVideoSeek = false;
        m_MediaSeekTask.bAudioSeek = false;
        m_iPauseSaveBytMedia = null;
        m_bPauseSaveBytMediaHaveData = false;
        // ===============
        m_bInReleaseFunc = false;
    }

    /**
     * Does nothing until a label has been set (m_iBakMovLab >= 0). Entries are only moved to
     * m_iOutBufResultRelease here, not freed.
     */
    public void ReleaseOutBuffer(boolean bReleaseAll) {
        if (m_iBakMovLab >= 0) {
            if (bReleaseAll) {
                synchronized (m_OutBufferObject) {
                    while (m_iOutBufResult.size() > 0) {
                        m_iOutBufResultRelease.add(m_iOutBufResult.remove(0));
                    }
                }
            } else {
                // The frame to keep is the one due half of m_FixRenderAudioCount frames from now.
                // For example, a 16,666,667 ns frame time with a count of 2 looks 16.7 ms ahead.
                final int iCurIdx = GetThisHW_YUV_Tex(System.nanoTime() + (Vr4pMobileTVLib.GetFrameTimeNa() * m_FixRenderAudioCount / 2));
                synchronized (m_OutBufferObject) {
                    if (m_iOutBufResult.size() > 0) {
                        // Walks backwards so that remove(i) never shifts an entry that has not
                        // been visited yet.
                        for (int i = m_iOutBufResult.size() - 1; i >= 0; i--) {
                            if (m_iOutBufResult.get(i).iTexIdx != iCurIdx) {
                                m_iOutBufResultRelease.add(m_iOutBufResult.remove(i));
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean IsRotate90() {
        int iValue = GetOrientation(m_iDataIdxInFFmpeg);
        // Any orientation value of 5 or more counts as rotated by 90 degrees.
        return (iValue >= 5);
    }

    /**
     * The argument only acts as a gate: a negative value returns at once, and otherwise it is
     * overwritten by GetOrientation.
     */
    public void UpdateOrientation(int iOrientation) {
        if (iOrientation < 0) return;
        // The native movie data is created on first use and its index is kept for later calls.
        if (m_iMovieIndex < 0) {
            m_iMovieIndex = Vr4pMobileTVLib.nativeNewMovieData();
        }
        iOrientation = GetOrientation(m_iDataIdxInFFmpeg);
        // The mirrored model differs per orientation: 0/1 gives 2, 3 gives 4, 6 gives 5 and 8
        // gives 7. Other values leave the model unchanged.
        if (iOrientation == 0 || iOrientation == 1) {
            if (V4PlayerActivity.m_bMirrorShowVideo) {
                Vr4pMobileTVLib.nativeSetOrientationrModel(m_iMovieIndex, 2);
            } else {
                Vr4pMobileTVLib.nativeSetOrientationrModel(m_iMovieIndex, 0);
            }
        } else if (iOrientation == 3) {
            if (V4PlayerActivity.m_bMirrorShowVideo) {
                Vr4pMobileTVLib.nativeSetOrientationrModel(m_iMovieIndex, 4);
            } else {
                Vr4pMobileTVLib.nativeSetOrientationrModel(m_iMovieIndex, 3);
            }
        } else if (iOrientation == 6) {
            if (V4PlayerActivity.m_bMirrorShowVideo) {
                Vr4pMobileTVLib.nativeSetOrientationrModel(m_iMovieIndex, 5);
            } else {
                Vr4pMobileTVLib.nativeSetOrientationrModel(m_iMovieIndex, 6);
            }
        } else if (iOrientation == 8) {
            if (V4PlayerActivity.m_bMirrorShowVideo) {
                Vr4pMobileTVLib.nativeSetOrientationrModel(m_iMovieIndex, 7);
            } else {
                Vr4pMobileTVLib.nativeSetOrientationrModel(m_iMovieIndex, 8);
            }
        }
    }

    /**
     * Checks m_bInSetDataSourceState again inside the lock, because it may have changed while this
     * call waited.
     */
    public void ActResume(Surface hw, int iBakLab) {
        if(m_bInSetDataSourceState)
            return;
        // A new label first pauses under that label. A label of 0 or more frees the old textures
        // directly, and -1 queues them for the GL thread.
        if (m_iBakMovLab != iBakLab) {
            ActPause(iBakLab);
        }
        if (iBakLab != -1) {
            if (m_iMovieIndex < 0) {
                m_iMovieIndex = Vr4pMobileTVLib.nativeNewMovieData();
            }
        }
        // ===============
        synchronized (m_SynchronizedStartPause) {
            if(m_bInSetDataSourceState)
                return;
            MediaParamLib.RemoveAllImageUpdate();
            MediaFileLib.ForceStopForPlayingMovie();
            m_bIsActPaused = false;
            m_hwSurface = hw;
            m_iBakMovLab = iBakLab;
            // In surface mode the codec is moved to the new surface. If that throws, the codec is
            // dropped after seeking back to the current position, so decoding restarts there with
            // a new codec.
            if (m_cVideoCodec != null) {
                if (!m_bMediaYUVModel) {
                    boolean bError = false;
                    try {
                        m_cVideoCodec.setOutputSurface(m_hwSurface);
                    } catch (Exception e) {
                        bError = true;
                    }
                    if (bError) {
                        seekPos(m_iMediaCurPos);
                        m_strVideoCodecName = "";
                        ReleaseOutBuffer(true);
                        synchronized (m_OutBufferObject) {
                            try {
                                m_cVideoCodec.release();// 释放解码器资源
                                m_cVideoCodec = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            if (m_cVideoCodec != null) {
                boolean bError = false;
                try {
                    // Used only as a probe: it throws when the codec is no longer usable, and the
                    // codec is then dropped the same way as above.
                    m_cVideoCodec.getOutputFormat();
                } catch (Exception e) {
                    bError = true;
                }
                if (bError) {
                    seekPos(m_iMediaCurPos);
                    m_strVideoCodecName = "";
                    ReleaseOutBuffer(true);
                    synchronized (m_OutBufferObject) {
                        try {
                            m_cVideoCodec.release();// 释放解码器资源
                            m_cVideoCodec = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            m_iOESTexWidth = -1;
            m_iOESTexHeight = -1;
            m_bIsWatingImage = true;
            m_bIsVideoFFmpegDecode = nativeIsVideoFFmpegDecode(m_iDataIdxInFFmpeg);
            if (m_strFileName.contains(":"))
                MySmbHttpWrapper.MutiThreadRefresh();
            ffmpegBeginThread(m_iDataIdxInFFmpeg);
            if (m_VideoFormat != null && m_MediaExtractor != null && m_iVideoTrackIndex >= 0) {
                // Each thread is started only when none is alive, so repeated resumes never run
                // two copies.
                if (m_VideoLoadingThread == null || !m_VideoLoadingThread.isAlive()) {
                    m_VideoLoadingThread = new Thread(new VideoLoadingRunnable());
                    m_VideoLoadingThread.start();
                }
            }
            if (m_VideoDecodeThread == null || !m_VideoDecodeThread.isAlive()) {
                m_VideoDecodeThread = new Thread(new MyVideoRunnable());
                m_VideoDecodeThread.start();
            }
            if (m_AudioDecodeThread == null || !m_AudioDecodeThread.isAlive()) {
                m_AudioDecodeThread = new Thread(new MyAudioRunnable());
                m_AudioDecodeThread.start();
            }
            // Wait up to about one second for the hardware decoder to accept input.
            int iIdx = 0;
            while (true) {
                if (IsVideoFFmpegDecode()) break;
                if (m_hwSurface == null) break;
                if (m_bVideoInputOK) break;
                if (m_VideoDecodeThread == null) break;
                if (iIdx >= 1000) break;
                Vr4pMobileTVLib.Nanosleep(1000000);
                iIdx++;
            }
        }
    }

    public void ActPause(int iReleaseMode) {
        ActPause(iReleaseMode, true);
    }

    /**
     * Only applies to hardware decoding in YUV model with output already produced.
     */
    public void GetImageInActPause(boolean bContinue) {
        synchronized (m_GetImageInActPause) {
            try {
                if (IsVideoFFmpegDecode() || (!m_bVideoOutputOK) || (!m_bMediaYUVModel) || (m_cVideoCodec == null))
                    return;
                m_bWaitingPrintFadeFrame = true;
                ByteBuffer output = null;
                MediaFormat outFmt = null;
                int i = 0;
                // Waits up to 160 x 1 ms for a format and a buffer to be published. Each volatile
                // is read once into a local, so the copy below uses one matching pair.
                while (true) {
                    if (((outFmt = m_iThisUpdateFormat) != null) && ((output = m_iThisUpdateBytMedia) != null))
                        break;
                    if (i >= 160) break;
                    Vr4pMobileTVLib.Nanosleep(1000000);
                    i++;
                }
                if (outFmt != null && output != null) {
                    //拷贝一份数据是为了保证数据一致性；
                    m_iPauseColorFormat = outFmt.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                    m_iPauseStride = outFmt.getInteger(MediaFormat.KEY_STRIDE);
                    m_iPauseSliceHeight = outFmt.getInteger(MediaFormat.KEY_SLICE_HEIGHT);
                    // The direct buffer is reused while the capacity matches, and reallocated only
                    // when the frame size changes.
                    if ((m_iPauseSaveBytMedia == null) || (m_iPauseSaveBytMedia.capacity() != output.capacity()))
                        m_iPauseSaveBytMedia = ByteBuffer.allocateDirect(output.capacity());
                    // put() copies from the current position to the limit, so the source is
                    // rewound first.
                    output.position(0);
                    if(m_iPauseSaveBytMedia!= null) {
                        m_iPauseSaveBytMedia.position(0);
                        m_iPauseSaveBytMedia.put(output);
                        m_bPauseSaveBytMediaHaveData = true;
                    }
                }
                // Decides whether the update is marked finished after the frame has been saved.
                m_bThisUpdateTexFinished = bContinue;
                m_bWaitingPrintFadeFrame = false;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sets the pause flag and clears the surface before joining, so the decode and loading threads
     * can see them and exit. The joins have no timeout, so this blocks until all three threads
     * return. A negative iReleaseMode queues the textures for the GL thread; zero or more releases
     * them here.
     */
    public void ActPause(int iReleaseMode, boolean bPlayedOrFinishMovie) {
        synchronized (m_SynchronizedStartPause) {
            m_bNeedRefreshThread = false;
            m_bIsActPaused = true;
            m_hwSurface = null;
            // ===============
            if (m_VideoDecodeThread != null && m_VideoDecodeThread.isAlive()) {
                try {
                    m_VideoDecodeThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (m_AudioDecodeThread != null && m_AudioDecodeThread.isAlive()) {
                try {
                    m_AudioDecodeThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (m_VideoLoadingThread != null && m_VideoLoadingThread.isAlive()) {
                try {
                    m_VideoLoadingThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Runs only after the joins, so no decode thread is still adding to m_iOutBufResult.
            if (iReleaseMode >= 0) {
                {
                    synchronized (m_OutBufferObject) {
                        for (bsOutBufferData data : m_iOutBufResult) {
                            Vr4pMobileTVLib.nativeReleaseV4WrapperTex(m_iMovieIndex, data.iTexIdx);
                            data.iTexIdx = -1;
                        }
                        for (bsOutBufferData data : m_iOutBufResultRelease) {
                            Vr4pMobileTVLib.nativeReleaseV4WrapperTex(m_iMovieIndex, data.iTexIdx);
                            data.iTexIdx = -1;
                        }
                        m_iOutBufResult.clear();
                        m_iOutBufResultRelease.clear();
                    }
                }
            } else {
                // Hand the textures over to be released later on the GL thread.
                ArrayList<bsGLReleaseBufferData> iTemp = new ArrayList<bsGLReleaseBufferData>();
                synchronized (m_OutBufferObject) {
                    for (bsOutBufferData data : m_iOutBufResult) {
                        bsGLReleaseBufferData tempA = new bsGLReleaseBufferData();
                        tempA.bFFmpeg = data.bFFmpeg;
                        tempA.iTexIdx = data.iTexIdx;
                        iTemp.add(tempA);
                    }
                    for (bsOutBufferData data : m_iOutBufResultRelease) {
                        bsGLReleaseBufferData tempA = new bsGLReleaseBufferData();
                        tempA.bFFmpeg = data.bFFmpeg;
                        tempA.iTexIdx = data.iTexIdx;
                        iTemp.add(tempA);
                    }
                    m_iOutBufResult.clear();
                    m_iOutBufResultRelease.clear();
                }
                synchronized (m_GLReleaseBufferDataObject) {
                    m_iGLReleaseBufferData.addAll(iTemp);
                    // Records when the queue was last filled.
                    m_lReleaseBufferDataTime = System.currentTimeMillis();
                }
            }
            // Runs after the Java threads have exited.
            ffmpegEndThread(m_iDataIdxInFFmpeg);
            // ===============
            m_iOESTexWidth = -1;
            m_iOESTexHeight = -1;
            m_VideoDecodeThread = null;
            m_AudioDecodeThread = null;
            m_VideoLoadingThread = null;
        }
    }

    /**
     * Reports blocking while stopped only for IO, or while an audio or video seek is still
     * pending.
     */
    public boolean IsBlocking() {
        if (m_bStopOnlyForIO) {
            return true;
        }
        if (m_MediaSeekTask.bAudioSeek || m_MediaSeekTask.bVideoSeek)
            return true;
        return false;
    }

    public void start() {
        if (m_strFileName.contains(":"))
            MySmbHttpWrapper.MutiThreadRefresh();
        m_bIsPlayingUI = true;
        // Resumes through ffmpegStartPause when stopped for IO, otherwise through InStart. In both
        // cases the UI flag is set first.
        if (m_bStopOnlyForIO) {
            ffmpegStartPause(m_iDataIdxInFFmpeg, true);
        } else {
            InStart(true);
        }
    }

    public void pause() {
        m_bIsPlayingUI = false;
        InPause(true);
    }

}//end class Vr4pMediaPlayer
