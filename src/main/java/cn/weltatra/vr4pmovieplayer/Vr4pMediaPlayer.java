package cn.weltatra.vr4pmovieplayer;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.view.Surface;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Vr4pMediaPlayer {
    static {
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

    static final String m_strNullString = "";
    public final static float[] g_fMediaPlayerSpeed = new float[]{0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f};

    private boolean m_bOnlyPlayAudio = false;

    class bsByteBuffer {
        ByteBuffer byteBuffer;
        int sampleSize ;
        long sampleTime ;
        bsByteBuffer(ByteBuffer buffer){
            byteBuffer = buffer;
            sampleSize = 0 ;
            sampleTime = 0 ;
        }
    }
    public interface SubtitleListener {
        void UpdateSubtitle(long[] timeStamp, String strText,ByteBuffer rawContent);
    }
    private SubtitleListener mySubtitleListener;
    //  渐出渐入处理
    public long m_lBeginFadeTime = System.currentTimeMillis();
    public boolean m_bNeedFadeIn = false;
    public float m_fVideoSwitchOffset = 0.0f;
    public boolean m_bIsNeedLoading = false;
    public boolean m_bNeedResume = false;
    public String m_strIsLoadingMediaName = "";
    private volatile boolean m_bNeedMediaExtractorSeek = false;
    public boolean m_bFixVideoSize = false;
    public int m_iVideoSizeWidth = 16;
    public int m_iVideoSizeHeight = 9;
    /**
     * This is in nanoseconds like the render start it corrects, so it equals 60 ms.
     */
    public long m_lAudioDelayTime = 60000000;
    private final int m_iCPUType;
    public volatile boolean m_bupdateSurface = false;
    public volatile int m_iOESTexWidth = -1;
    public volatile int m_iOESTexHeight = -1;
    public volatile int m_iOESColorFormat = 0;
    public final Object m_HostObject = new Object();
    public Vr4pMediaPlayer.MyOnFrameAvailableListener m_Listener = new Vr4pMediaPlayer.MyOnFrameAvailableListener();
    class MyOnFrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // Both flags change under m_HostObject, so a reader holding that lock sees the
            // new-frame flag and the end of waiting together.
            synchronized (m_HostObject) {
                m_bupdateSurface = true;
                m_bIsWatingImage = false;
            }
        }
    }
    public boolean m_bNeedRefreshThread = false;
    private Thread m_VideoLoadingThread = null;
    private Thread m_VideoDecodeThread = null;
    private Thread m_AudioDecodeThread = null;
    private final ArrayList<bsByteBuffer> m_ByteBufferNoUse = new ArrayList<>();
    private final ArrayList<bsByteBuffer> m_ByteBufferUsing = new ArrayList<>();
    private boolean m_bRebuildRGBCodec = false;
    private boolean m_bRebuildYUV21Codec = false;
    private boolean m_HaveRebuildYUV21Codec = false;
    private boolean m_bHWDecodeError = false;   //  硬解是否出错
    public long m_LastChangeSpeedTime = System.currentTimeMillis();
    ByteBuffer tempBuffer = null;
    private volatile boolean m_bInUpdateThisTex = false;
    private int m_iOutputBufferErrorCount = 0;

    private final int[] m_Fill10BitTex = new int[4];
    private final long[] m_lResultTime = new long[4];
    private boolean m_bNeedReleaseCodec = false;
    private volatile boolean m_bInReleaseFunc = false;
    public boolean m_bMediaYUVModel = false;
    public volatile boolean m_bThisUpdateTexFinished = false;   //  我这次是不是成功的给他更新过了
    public volatile long m_lThisUpdateTimestamp = 0;    //  预定这次更新的是什么时间戳
    public volatile long m_lThisUpdateDelayTime = 0;
    public volatile MediaFormat m_iThisUpdateFormat = null;
    private int m_iPauseColorFormat;
    private int m_iPauseStride = 0;
    private int m_iPauseSliceHeight = 0;
    public long m_lFormatGetCount = 0;
    public volatile ByteBuffer m_iThisUpdateBytMedia = null;
    public ByteBuffer m_iPauseSaveBytMedia = null;
    public boolean m_bPauseSaveBytMediaHaveData = false;
    public final ArrayList<bsOutBufferData> m_iOutBufResult = new ArrayList<>();
    public final ArrayList<bsOutBufferData> m_iOutBufResultRelease = new ArrayList<>();
    public final ArrayList<bsGLReleaseBufferData> m_iGLReleaseBufferData = new ArrayList<>();
    long m_lReleaseBufferDataTime = System.currentTimeMillis();
    public final Object m_GLReleaseBufferDataObject = new Object();
    public final Object m_OutBufferObject = new Object();
    static class bsOutBufferData {
        int iTexIdx = -1;
        int iColorFormat = 0;
        int iStride = 0;
        int iSliceHeight = 0;
        long lTimestamp = 0;
        boolean bFFmpeg = false;
    }
    static class bsGLReleaseBufferData {
        int iTexIdx = -1;
        boolean bFFmpeg = false;
    }
    public int m_iBakMovLab = -1;
    public int m_iMovieIndex = -1;
    static final int s_lBufferSize = 8 * 1024 * 1024;   //  写死8MB
    static final int s_lMaxSubtitleHeight = 1024;
    static final int s_lMaxSubtitleWidth = 2048;
    // 用来锁住 Start 与 Pause 并发
    private final Object m_SynchronizedStartPause = new Object();
    private volatile boolean m_bWaitingPrintFadeFrame = false;
    private final Object m_GetImageInActPause = new Object();
    //  播放错误的带回事件
    private v4ErrorReport m_v4ErrorReport = null;
    interface v4ErrorReport{
        void ShowError(int showCode) ;
    }
    private long m_lLastRecordPosTime = System.currentTimeMillis();
    public int m_iBlurayPlayerList = 0;
    public final HashMap<Integer,Long> m_BlurayPlayerList = new HashMap<>() ;   //   Index对应时间
    //  用来确认有没有在SetDataSource状态
    public volatile boolean m_bInSetDataSourceState = false;
    private final SubtitleSelTask m_SubtitleSelTask = new SubtitleSelTask();
    private final AudioSelTask m_AudioSelTask = new AudioSelTask();
    private final MediaSeekTask m_MediaSeekTask = new MediaSeekTask();
    private float m_fPlayerSpeed = 1.0f;
    private volatile int m_iPlayerSpeedLevel = 2;   //  g_fMediaPlayerSpeed 的索引，2 即 1 倍速
    private int m_iPlayerSpeedLevelBK = m_iPlayerSpeedLevel;
    private final MediaPlayerSpeed m_MediaPlayerSpeed  =new MediaPlayerSpeed();
    private boolean m_bLongPressSpeedOn = false;   //  长按暂时倍速是不是开启中
    private int m_iPlayerSLLongPressBK = 2;
    static class MediaPlayerSpeed{
        volatile boolean bVideoSpeed = false;
        volatile boolean bAudioSpeed = false;
        volatile boolean bAudioSpeedFinished = false;
        long lAudioSpeedFinishTime = System.nanoTime();
        int lOldSpeedLevel = 2;
        int lNewSpeedLevel = 2;
        float fOldPlayerSpeed = 1.0f;
        float fNewPlayerSpeed = 1.0f;
    }

    static class MediaSeekTask{
        volatile boolean bVideoSeek = false;
        volatile boolean bAudioSeek = false;
        long iNewMediaTime  = 0;
    }

    static class AudioSelTask{
        volatile boolean bNewTask = false;
        int iNewAudioIdx = 0;
    }

    static class SubtitleSelTask{
        volatile int iNewTask = 0;
        String strNewSubtitleFile = "";
        int iNewSubtitleIdx = 0;

    }
    public int m_iManualForceHDR = 0;
    private String m_strFileName;
    private long m_iDataIdxInFFmpeg;
    private boolean m_bIsVideoFFmpegDecode;
    private int m_iVideoWidth;
    private int m_iVideoHeight;
    private int m_iColorStandard;
    private int m_iColorTransfer;
    private int m_iColorRange;
    private int m_iFormatColorType;
    private Surface m_hwSurface;
    private MediaCodec m_cVideoCodec;
    private MediaExtractor m_MediaExtractor;
    private MediaFormat m_VideoFormat;
    private String m_VideoFormatString;
    private int m_iVideoTrackIndex;
    private String m_strVideoCodecName;
    private long m_iMediaMaxPos;
    private long m_iMediaCurPos;
    private long m_iMediaCurSeekingPos;
    private boolean m_bIsPosSeeking;
    private volatile boolean m_bIsWatingImage;
    private boolean m_bReadPacketFromFFmpeg;
    private long m_lSubtitleOffsetTime;
    private long m_lVideoOffsetTime;
    private volatile boolean m_bDecodeConfiged;
    private volatile boolean m_bVideoInputOK;
    private volatile boolean m_bVideoOutputOK;
    private Equalizer m_AudioEqualizer;
    private BassBoost m_AudioBassBoost;
    private Virtualizer m_AudioVirtualizer;
    private PresetReverb m_AudioPresetReverb;
    private AudioTrack m_AudioTrack;
    private int m_ichannelCount;
    private int m_bufferSize;
    private int m_sampleRate;
    private int m_channelConfig;
    private final MediaCodec.BufferInfo m_VideobufferInfo;
    private volatile boolean m_bIsActPaused;
    private boolean m_bIsPlayingUI;
    private boolean m_bIsPlaying;
    private boolean m_bStopOnlyForIO;



    public Vr4pMediaPlayer(int iCPUType) {
        super();
        m_iCPUType = iCPUType;
        m_strFileName = m_strNullString;
        m_iDataIdxInFFmpeg = 0;
        m_bIsVideoFFmpegDecode = false;
        m_iVideoWidth = 0;
        m_iVideoHeight = 0;
        m_iColorStandard = 2;
        m_iColorTransfer = 3;
        m_iColorRange = MediaFormat.COLOR_RANGE_LIMITED;
        m_iFormatColorType = 0;
        m_hwSurface = null;
        m_cVideoCodec = null;
        m_MediaExtractor = null;
        m_VideoFormat = null;
        m_VideoFormatString = m_strNullString;
        m_iVideoTrackIndex = -1;
        m_strVideoCodecName = m_strNullString;
        m_iMediaMaxPos = 0;
        m_iMediaCurPos = 0;
        m_iMediaCurSeekingPos = 0;
        m_bIsPosSeeking = false;
        m_bIsWatingImage = false;
        m_lRenderStartTime = 0;
        m_bReadPacketFromFFmpeg = false;
        m_bHaveRenderStartTime = false;
        m_bHaveAudioStartTime = false;
        m_lAudioStartTime = 0;
        m_lSubtitleOffsetTime = 0;
        m_lVideoOffsetTime = 0;
        m_bDecodeConfiged = false;
        m_bVideoInputOK = false;
        m_bVideoOutputOK = false;
        m_AudioEqualizer = null;
        m_AudioBassBoost = null;
        m_AudioVirtualizer = null;
        m_AudioPresetReverb = null;
        m_AudioTrack = null;
        m_ichannelCount = 2;
        m_bufferSize = 1024 * 1024;
        m_sampleRate = 48000;
        m_channelConfig = AudioFormat.CHANNEL_OUT_FRONT_LEFT | AudioFormat.CHANNEL_OUT_FRONT_RIGHT;
        m_VideobufferInfo = new MediaCodec.BufferInfo();
        m_bIsActPaused = false;
        m_bIsPlayingUI = true;
        m_bIsPlaying = false;
        m_bStopOnlyForIO = true;
        m_fPlayerSpeed =  1.0f;
        // Level 2 indexes 1.0f in g_fMediaPlayerSpeed and must stay consistent with
        // m_fPlayerSpeed.
        m_iPlayerSpeedLevel = 2;
        m_iPlayerSpeedLevelBK = m_iPlayerSpeedLevel;
    }

    public boolean IsOnlyPlayAudio() {
        return m_bOnlyPlayAudio;
    }

    public void SetOnlyPlayAudio(boolean bOnlyValue) {
        // Audio-only media ignores the switch entirely, and m_bOnlyPlayAudio is left unchanged.
        if (IsAudioMediaData(m_iDataIdxInFFmpeg))
            return;     //  已经是音讯了，不要调啦
        // The threads are refreshed only when going from audio-only back to video, not the other
        // way.
        if(bOnlyValue==false && m_bOnlyPlayAudio==true) //  从只播音讯切回时，需要刷新线程
            m_bNeedRefreshThread = true;
        m_bOnlyPlayAudio = bOnlyValue;
        SetCPPOnlyPlayAudio(m_iDataIdxInFFmpeg, bOnlyValue);
        if (m_bIsPlayingUI == true) {
            // This is cleared before InStart so the restart is not treated as an I/O-only stop.
            m_bStopOnlyForIO = false;
            InStart(false);
        }
    }

    public boolean IsVideoDecodeThreadNull(){
        return m_VideoDecodeThread == null ;
    }

    private volatile long m_lRenderStartTime;   //  渲染开始时间，单位是纳秒
    private volatile boolean m_bHaveRenderStartTime;
    private boolean m_bHaveAudioStartTime;
    private long m_lAudioStartTime;   //  音频开始的系统时间，单位是nano
    /**
     * This is static, so changing it affects every player instance.
     */
    public static long m_FixRenderAudioCount = 4;

    //    按音频开始时间修正渲染开始时间，每次最多修正 ±4ms
    private void FixRenderStartTime() {
        if (m_bHaveRenderStartTime == false)
            return;
        if (m_bHaveAudioStartTime == false)
            return;
        // The target is the audio start plus the audio delay, minus half of m_FixRenderAudioCount
        // frames. Example: with a 16,666,666 ns frame, a count of 4 and a 60,000,000 ns delay, the
        // render start is pulled toward audioStart + 60 ms - 33.3 ms.
        long lDeltaTime = (m_lAudioStartTime - (m_lRenderStartTime + Vr4pMobileTVLib.GetFrameTimeNa() * (m_FixRenderAudioCount) / 2 - m_lAudioDelayTime));
        // Each call moves the render start by at most 4,000,000 ns (4 ms), so a large gap closes
        // over several calls instead of jumping.
        lDeltaTime = Math.max(Math.min(lDeltaTime, 4000000), -4000000);
        m_lRenderStartTime += lDeltaTime;
    }

    public boolean IsPlayerSpeedDelay() {
        // This is true only when playing faster than 1.1x, at most two frames are queued, and the
        // scheduled update is more than 400,000,000 behind.
        if (m_fPlayerSpeed >= 1.1 && m_iOutBufResult.size() <= 2) {
            long lShowTime = m_lThisUpdateDelayTime;
            if (lShowTime + 400000000 < 0) {
                return true;
            }
        }
        return false;
    }

    public void setSubtitleChangeListener(SubtitleListener listener) {
        this.mySubtitleListener = listener;
    }
    public boolean isChinese(String strName) {
        if(strName==null) return false;
        try{
            char[] ch = strName.toCharArray();
            for (char c : ch) {
                // This checks the CJK Unified Ideographs range 0x4E00 to 0x9FA5. Null or strings
                // with no such character give false.
                if (c >= 0x4E00 && c <= 0x9FA5) {
                    return true;
                }
            }
        }catch (Exception e){
        }
        return false;
    }
    public String trimNRS(String strTarget){
        // Only spaces, CR and LF are stripped, while tabs stay. The same instance is returned when
        // there is nothing to trim, and a null argument throws.
        int iStart = 0;
        int iEnd = strTarget.length();
        while(iStart<iEnd
                && (strTarget.charAt(iStart)==' ' || strTarget.charAt(iStart)=='\r' || strTarget.charAt(iStart)=='\n'))
            iStart++;
        while(iEnd>iStart
                &&(strTarget.charAt(iEnd-1)==' ' || strTarget.charAt(iEnd-1)=='\r' || strTarget.charAt(iEnd-1)=='\n'))
            iEnd--;
        if(iStart>0 || iEnd<strTarget.length())
            strTarget = strTarget.substring(iStart ,iEnd) ;
        return strTarget;
    }

    //   取得指定时间戳应渲染的贴图
    public int GetThisHW_YUV_Tex(long iThisNa) {
        // "Now" is taken 400,000 ns (0.4 ms) ahead, so a timestamp due within that margin also
        // counts as past.
        long iNowNa = System.nanoTime() + 400000;
        long iFrameTimeNa = Vr4pMobileTVLib.GetFrameTimeNa() ;
        if (iThisNa < iNowNa) {
            //  把已过去的时间戳推进到现在之后的下一个帧边界
            iThisNa += ((iNowNa - iThisNa + iFrameTimeNa - 1) / iFrameTimeNa) * iFrameTimeNa;
        }
        synchronized (m_OutBufferObject) {
            if(m_iOutBufResult.size()>=2) {
                //  把前几项的时间戳按升序重新排列
                int lCheckCount = Math.min(10, m_iOutBufResult.size());
                long[] dReorderResult = new long[lCheckCount];
                for (int i = 0; i < m_iOutBufResult.size() && i < lCheckCount; i++) {
                    dReorderResult[i] = m_iOutBufResult.get(i).lTimestamp;
                }
                Arrays.sort(dReorderResult);
                for (int i = 0; i < m_iOutBufResult.size() && i < lCheckCount; i++) {
                    m_iOutBufResult.get(i).lTimestamp = dReorderResult[i];
                }
            }
            int iRetTex = -1;
            if (m_iOutBufResult.size() > 0) {
                iRetTex = m_iOutBufResult.get(0).iTexIdx;
            }
            // While paused or stopped, the head is returned without consuming anything, so the
            // same frame stays on screen.
            if (IsPlaying() == false)
                return iRetTex;
            // The head stays as the current frame until the next entry's time has passed. The loop
            // never removes the last entry, so a texture is always returned while the queue is
            // non-empty.
            while (m_iOutBufResult.size() > 1) {
                bsOutBufferData bsData = m_iOutBufResult.get(1);
                if (m_iOutBufResult.size() > 2) {
                    bsOutBufferData nextData = m_iOutBufResult.get(2);
                    // This lowers the stored timestamp of entry 1 to its successor's when the
                    // successor is earlier, so an out-of-order later frame cannot hold the queue
                    // back.
                    bsData.lTimestamp = Math.min(bsData.lTimestamp ,nextData.lTimestamp);
                }
                if (iThisNa < bsData.lTimestamp)
                    break;
                iRetTex = bsData.iTexIdx;
                // Consumed heads go to m_iOutBufResultRelease rather than being dropped, so their
                // textures can still be given back.
                m_iOutBufResultRelease.add(m_iOutBufResult.remove(0));
            }
            return iRetTex;
        }
    }
    protected void AddToOutBufResult(bsOutBufferData bsOutputData) {
        // This does not lock by itself. GetThisHW_YUV_Tex reads these lists under
        // m_OutBufferObject.
        try {
            int iResultPos = m_iOutBufResult.size();
            // The new frame goes before the first strictly later timestamp, so equal timestamps
            // keep their arrival order.
            for (int i = 0; i < m_iOutBufResult.size(); i++) {
                if (m_iOutBufResult.get(i).lTimestamp > bsOutputData.lTimestamp) {
                    iResultPos = i;
                    break;
                }
            }
            try {
                if (iResultPos > 0 && iResultPos < m_iOutBufResult.size()) {
                    // A frame rate of zero throws here, and the catch below then inserts the frame
                    // normally.
                    long iFrameTimeNa = 1000000000L / GetVideoFrameRate(m_iDataIdxInFFmpeg);
                    long iBeforeResult = m_iOutBufResult.get(iResultPos - 1).lTimestamp;
                    long iE = m_iOutBufResult.get(iResultPos).lTimestamp - iBeforeResult;
                    // A frame falling between two queued neighbours that are already one frame
                    // apart (90% to 110%) is treated as surplus. Example at 30 fps: gaps from
                    // 30,000,000 to 36,666,666 ns trigger the drop.
                    if (iE >= iFrameTimeNa * 9 / 10 && iE <= iFrameTimeNa * 11 / 10) {   //  前后两帧间隔正好约一帧时，丢弃这一帧
                        m_iOutBufResultRelease.add(bsOutputData);
                        return;
                    }
                }
            } catch (Exception e) {
            }

            m_iOutBufResult.add(iResultPos, bsOutputData);
        } catch (Exception e) {
        }
    }

}
