/*
 * Plays one media file at a time by driving a native FFmpeg-based decoder, identified by the
 * handle m_iDataIdxInFFmpeg, plus an optional Android MediaCodec video decoder that is fed either
 * native packets or samples from a MediaExtractor. SetDataSource opens a file and restores its
 * saved position, tracks and speed. ActResume starts up to three worker threads (extractor reader,
 * video decoder, audio decoder), and ActPause stops them by setting m_bIsActPaused and joining
 * them. Requests such as seeks, speed changes and track switches are posted as flags on small task
 * objects, and the workers carry them out on their next loop. Decoded frames become native
 * textures queued in m_iOutBufResult with System.nanoTime display times, which the render side
 * fills with UpdateThisTex and picks with GetThisHW_YUV_Tex, while m_lRenderStartTime anchors
 * video timing and is nudged toward the audio clock.
 */
package cn.weltatra.vr4pmovieplayer;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.view.Surface;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

//動画・音声の再生を行うクラス
public class Vr4pMediaPlayer {
    static {
        // Loads the native libraries once, when the class is first initialized, in the order
        // listed; if any is missing the load throws UnsatisfiedLinkError and the class cannot be
        // used.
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
    // 定義每個檔位的播放速度
    public final static float[] g_fMediaPlayerSpeed = new float[]{0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f};

    /**
     * True while only audio is decoded, either because the file is pure audio (set in
     * SetDataSource) or through SetOnlyPlayAudio; the video thread then drops its codec and idles,
     * and the audio thread takes over seeks and position updates.
     */
    private boolean m_bOnlyPlayAudio = false;

    //映像データ用のバッファ
    class bsByteBuffer {
        /**
         * Direct buffer sized by GetNeedBufferSize2 for one compressed sample; the same object
         * cycles between m_ByteBufferNoUse and m_ByteBufferUsing instead of being reallocated.
         */
        ByteBuffer byteBuffer;
        /**
         * Byte count returned by MediaExtractor.readSampleData; a negative value marks the end of
         * the stream, which DoInputBuffer turns into an end-of-stream input.
         */
        int sampleSize ;
        /**
         * Sample time from MediaExtractor.getSampleTime in microseconds, handed to the codec
         * unchanged as the presentation time.
         */
        long sampleTime ;
        bsByteBuffer(ByteBuffer byteBuffer) {
            this.byteBuffer = byteBuffer;
            sampleSize = 0;
            sampleTime = 0L;
        }
    };
    /**
     * Called from the audio thread with the timing array filled by GetSubTitleDecodedData, the
     * merged text and the shared decode buffer; an all-zero array with empty text means hide, and
     * rawContent can still be null if no subtitle was decoded yet.
     */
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
    /**
     * Handshake between the video thread and VideoLoadingRunnable: the video thread sets it on a
     * seek and waits up to 4 s (400 × 10 ms) for the loader to seek the extractor, return queued
     * samples to the free pool and clear it.
     */
    private volatile boolean m_bNeedMediaExtractorSeek = false;
    public boolean m_bFixVideoSize = false;
    //表示用のアスペクト比（幅）
    public int m_iVideoSizeWidth = 16;
    //表示用のアスペクト比（高さ）
    public int m_iVideoSizeHeight = 9;
    /**
     * Nanoseconds: 1000000 * 60 = 60,000,000 ns = 0.06 s.
     */
    // 表示音频要延迟的时间，单位：纳秒
    public long m_lAudioDelayTime = 1000000L * 60; //標準は0.06秒の時間差
    //CPU Type
    private final int m_iCPUType;
    /**
     * Set by the frame listener when the SurfaceTexture has a new frame; while it is true the
     * surface path releases output buffers without rendering them.
     */
    public volatile boolean m_bupdateSurface = false;
    /**
     * OES texture size and color format read from the codec output format in surface mode; -1
     * means unknown and forces the next output to read the format again.
     */
    public volatile int m_iOESTexWidth = -1;
    public volatile int m_iOESTexHeight = -1;
    public volatile int m_iOESColorFormat = 0;
    /**
     * Lock shared with the frame listener; the seek path holds it while it drops queued frames and
     * flushes the codec.
     */
    public final Object m_HostObject = new Object();
    public Vr4pMediaPlayer.MyOnFrameAvailableListener m_Listener = new Vr4pMediaPlayer.MyOnFrameAvailableListener();
    /**
     * Runs on whatever thread the SurfaceTexture reports on; marking a new frame also ends any
     * wait for a first image after a seek or resume.
     */
    class MyOnFrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            synchronized (m_HostObject) {
                m_bupdateSurface = true;
                m_bIsWatingImage = false;
            }
        }
    }
    /**
     * Set when leaving audio-only mode and cleared by ActPause.
     */
    public boolean m_bNeedRefreshThread = false;
    /**
     * Worker threads started by ActResume and joined by ActPause, which then sets them to null; a
     * null or finished thread is started again on the next resume.
     */
    private Thread m_VideoLoadingThread = null;
    private Thread m_VideoDecodeThread = null;
    private Thread m_AudioDecodeThread = null;
    //使っていないバッファデータ
    private final ArrayList<Vr4pMediaPlayer.bsByteBuffer> m_ByteBufferNoUse = new ArrayList<>();
    /**
     * FIFO of filled samples in read order, produced by VideoLoadingRunnable and consumed by
     * DoInputBuffer.
     */
    private final ArrayList<Vr4pMediaPlayer.bsByteBuffer> m_ByteBufferUsing = new ArrayList<>();
    /**
     * Asks the video thread to rebuild the decoder in surface mode; set when a YUV buffer is
     * smaller than the video or its color format has no wrapper texture type.
     */
    private boolean m_bRebuildRGBCodec = false;
    /**
     * Asks the video thread to rebuild the YUV decoder with an explicit planar or semi-planar
     * color format instead of the flexible one.
     */
    private boolean m_bRebuildYUV21Codec = false;
    /**
     * True once an explicit-format YUV decoder is in use or was ruled out, so an unhandled color
     * format then goes straight to the surface rebuild.
     */
    private boolean m_HaveRebuildYUV21Codec = false;
    //デコーダーがエラーになったかどうか
    private boolean m_bHWDecodeError = false;   //  硬解是否出错
    /**
     * Time of the last automatic speed step-down by the audio thread; steps are kept at least 1.6
     * s apart.
     */
    public long m_LastChangeSpeedTime = System.currentTimeMillis();
    // 字幕解码缓冲区
    ByteBuffer tempBuffer = null;
    //テクスチャ更新中かどうか
    private volatile boolean m_bInUpdateThisTex = false;
    /**
     * Counts YUV output formats lacking color format, stride or slice height; it is not reset on
     * success, and the eighth such format since the last fallback forces native decoding unless
     * paused.
     */
    private int m_iOutputBufferErrorCount = 0;

    /**
     * Reused in/out arrays for Fill10BitFFmpegTex: texture id in and out, [0] the returned frame
     * time and [1] a flag telling native code that a first image is awaited.
     */
    private final int[] m_Fill10BitTex = new int[4];
    private final long[] m_lResultTime = new long[4];
    /**
     * Set only around release()'s ActPause, so the exiting video thread also releases the
     * MediaCodec; ordinary pauses keep the codec for the next resume.
     */
    private boolean m_bNeedReleaseCodec = false;
    // =====================================
    private volatile boolean m_bInReleaseFunc = false;
    /**
     * True when MediaCodec decodes into byte buffers that UpdateThisTex uploads into wrapper
     * textures; false means it renders straight to m_hwSurface.
     */
    public boolean m_bMediaYUVModel = false;
    public volatile boolean m_bThisUpdateTexFinished = false;   //  我这次是不是成功的给他更新过了
    //次のフレームのデータ
    public volatile long m_lThisUpdateTimestamp = 0;    //  预定这次更新的是什么时间戳
    //-------------------------------------------解码相关的控制------------------------------------------------------
    //表示本次绘制图像要延时的时间，单位：纳秒
    public volatile long m_lThisUpdateDelayTime = 0;
    //次のフレームのデータ
    public volatile MediaFormat m_iThisUpdateFormat = null;
    /**
     * Layout of the snapshot copied by GetImageInActPause, read back by PrintScreenVideo to pick
     * the conversion.
     */
    private int m_iPauseColorFormat;
    private int m_iPauseStride = 0;
    private int m_iPauseSliceHeight = 0;
    /**
     * Counts output-format reads; the YUV path re-reads the format for the first 10 frames and the
     * surface path for the first 20, then uses the cached values.
     */
    public long m_lFormatGetCount = 0;
    //次のフレームのデータ
    public volatile ByteBuffer m_iThisUpdateBytMedia = null;
    /**
     * Snapshot copy of the last YUV frame; the flag below is set after each copy and cleared when
     * PrintScreenVideo consumes it.
     */
    public ByteBuffer m_iPauseSaveBytMedia = null;
    public boolean m_bPauseSaveBytMediaHaveData = false;
    /**
     * Textures waiting for display, sorted by lTimestamp on the System.nanoTime scale; index 0 is
     * the one on screen now. Every modification here holds m_OutBufferObject.
     */
    public final ArrayList<bsOutBufferData> m_iOutBufResult = new ArrayList<bsOutBufferData>();
    /**
     * Spent textures kept for reuse by GetOutBufferData and UpdateThisTex, or freed natively when
     * they no longer fit.
     */
    public final ArrayList<bsOutBufferData> m_iOutBufResultRelease = new ArrayList<bsOutBufferData>();
    //GL
    public final ArrayList<bsGLReleaseBufferData> m_iGLReleaseBufferData = new ArrayList<bsGLReleaseBufferData>();
    /**
     * When ActPause last queued textures for deferred release; UpdateThisTex frees them only once
     * 2 s have passed.
     */
    long m_lReleaseBufferDataTime = System.currentTimeMillis();
    /**
     * Guards m_iGLReleaseBufferData and m_lReleaseBufferDataTime.
     */
    public final Object m_GLReleaseBufferDataObject = new Object();
    /**
     * Guards both output lists and the YUV frame handoff fields, and is also held while the
     * MediaCodec is released.
     */
    public final Object m_OutBufferObject = new Object();
    /**
     * One decoded frame in a native wrapper texture: the texture id, the buffer layout it was
     * created for, its display time in System.nanoTime nanoseconds, and whether FFmpeg or
     * MediaCodec filled it.
     */
    static class bsOutBufferData {
        int iTexIdx = -1;
        int iColorFormat = 0;
        int iStride = 0;
        int iSliceHeight = 0;
        long lTimestamp = 0;
        boolean bFFmpeg = false;
    }
    /**
     * Texture id queued by ActPause with a negative release mode, to be freed later inside
     * UpdateThisTex.
     */
    static class bsGLReleaseBufferData {
        int iTexIdx = -1;
        boolean bFFmpeg = false;
    }
    /**
     * Render label given to ActResume; negative makes the video thread exit at once and
     * ReleaseOutBuffer do nothing, and audio-only playback sets it to 0x7fffff so the label check
     * passes.
     */
    public int m_iBakMovLab = -1;
    /**
     * Native movie slot from nativeNewMovieData, created lazily on first use; every
     * wrapper-texture call goes through it.
     */
    public int m_iMovieIndex = -1;
    /**
     * Size of the subtitle decode buffer, also passed in [0] of the subtitle timing array as its
     * capacity.
     */
    static final int s_lBufferSize = 8 * 1024 * 1024;   //  写死8MB
    static final int s_lMaxSubtitleHeight = 1024;
    static final int s_lMaxSubtitleWidth = 2048;
    // 用来锁住 Start 与 Pause 并发
    private final Object m_SynchronizedStartPause = new Object();
    /**
     * True while GetImageInActPause waits for a YUV frame; UpdateThisTex then leaves the frame
     * alone and the video thread keeps decoding even when paused.
     */
    private volatile boolean m_bWaitingPrintFadeFrame = false;
    /**
     * Serializes snapshot captures so two callers never copy into m_iPauseSaveBytMedia at once.
     */
    private final Object m_GetImageInActPause = new Object();
    //  播放错误的带回事件
    private v4ErrorReport m_v4ErrorReport = null;
    /**
     * Receives string resource ids for open and decode failures.
     */
    interface v4ErrorReport{
        void ShowError(int showCode) ;
    }
    /**
     * Throttles RecordCurPos to one write per second.
     */
    private long m_lLastRecordPosTime = System.currentTimeMillis();
    /**
     * Id of the current playlist; release() resets it to 0.
     */
    public int m_iBlurayPlayerList = 0;
    /**
     * Map of playlist id to last position, guarded by its own lock.
     */
    //   Index对应时间
    // 保存每個播放列表的播放位置
    public final HashMap<Integer, Long> m_BlurayPlayerList = new HashMap<Integer, Long>();
    //  用来确认有没有在SetDataSource状态
    //是否正在執行SetDataSource
    public volatile boolean m_bInSetDataSourceState = false;
    // =====================================
    private final SubtitleSelTask m_SubtitleSelTask = new SubtitleSelTask();
    /**
     * Pending audio-track switch, performed by the audio thread on its next loop.
     */
    private final AudioSelTask m_AudioSelTask = new AudioSelTask();
    /**
     * Pending seek; both flags are raised together and each worker clears its own, so seekPos
     * ignores new requests until both are done.
     */
    private final MediaSeekTask m_MediaSeekTask = new MediaSeekTask();
    // =====================================
    //==========================================================================================
    //表示当前的播放速度
    private float m_fPlayerSpeed = 1.0f;
    //速度切换档位
    private volatile int m_iPlayerSpeedLevel = 2;   //  g_fMediaPlayerSpeed 的索引，2 即 1 倍速
    //速度档位备份
    private int m_iPlayerSpeedLevelBK = m_iPlayerSpeedLevel;
    /**
     * Pending speed change, applied in two steps: the audio thread clears bAudioSpeed and sets
     * bAudioSpeedFinished, then the video thread rescales timestamps and clears the rest.
     */
    private final MediaPlayerSpeed m_MediaPlayerSpeed  =new MediaPlayerSpeed();
    private boolean m_bLongPressSpeedOn = false;   //  长按暂时倍速是不是开启中
    /**
     * Level restored when the long press ends; setPlayerSpeed writes here instead while a long
     * press is active.
     */
    private int m_iPlayerSLLongPressBK = 2;
    /**
     * Old and new speed are both kept so the video thread can rescale already-queued frame times
     * by their ratio.
     */
    static class MediaPlayerSpeed{
        volatile boolean bVideoSpeed = false;
        volatile boolean bAudioSpeed = false;
        /**
         * Set by the audio thread after its half of a change; audio decoding stays on hold until
         * the video thread finishes and clears it.
         */
        volatile boolean bAudioSpeedFinished = false;
        /**
         * System.nanoTime when audio switched speed; the video thread rescales frame times around
         * this instant.
         */
        long lAudioSpeedFinishTime = System.nanoTime();
        int lOldSpeedLevel = 2;
        int lNewSpeedLevel = 2;
        float fOldPlayerSpeed = 1.0f;
        float fNewPlayerSpeed = 1.0f;
    };

    /**
     * Flags are volatile because the caller, the audio thread and the video thread all read and
     * clear them.
     */
    static class MediaSeekTask{
        volatile boolean bVideoSeek = false;
        volatile boolean bAudioSeek = false;
        /**
         * Seek target in microseconds, on the same scale as m_iMediaMaxPos.
         */
        long iNewMediaTime  = 0;
    }

    /**
     * bNewTask is cleared only after the switch is complete, so callers can poll it.
     */
    static class AudioSelTask{
        volatile boolean bNewTask = false;
        int iNewAudioIdx = 0;
    }

    /**
     * iNewTask is a bit set: 1 sets the subtitle file, 2 switches the track index, 3 does both;
     * the audio thread clears it to 0 when done.
     */
    static class SubtitleSelTask{
        volatile int iNewTask = 0;
        String strNewSubtitleFile = "";
        /**
         * Track index for task bit 2; -1 when an external file is set.
         */
        int iNewSubtitleIdx = 0;

    }
    /**
     * 0 decides HDR automatically, 1 forces it off, 2 uses only the color test and skips the
     * codec-name check.
     */
    public int m_iManualForceHDR = 0;
    //再生中のファイル名
    private String m_strFileName;
    /**
     * Native media handle; 0 means none is open.
     */
    //FFmpeg端的媒體索引
    //＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝Video Input Section＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
    private long m_iDataIdxInFFmpeg = 0;
    //映像をｆｆｍｐｅｇでデコードする場合はTrue
    private boolean m_bIsVideoFFmpegDecode;
    //回報OUTPUTW,H
    //動画の幅
    private int m_iVideoWidth;
    //動画の高さ
    private int m_iVideoHeight;
    /**
     * Cached color values; the getters below return these without querying native code, and 0
     * until they are set.
     */
    //色の特性値
    private int m_iColorStandard = 0;
    //色の特性値
    private int m_iColorTransfer = 0;
    //色の特性値
    private int m_iColorRange = 0;
    /**
     * 2 when the decoder lists YUV420SemiPlanar, else 1 when it lists YUV420Planar, else 0;
     * chooses the explicit format for a YUV rebuild.
     */
    private int m_iFormatColorType;
    /**
     * Output surface from ActResume; null while paused.
     */
    private Surface m_hwSurface;
    /**
     * Null under native decoding, before the video thread creates it, and after release or a
     * fallback.
     */
    private MediaCodec m_cVideoCodec;
    // =====================================
    //我的提取器……
    private MediaExtractor m_MediaExtractor;
    //我的视频格式。
    //映像トラックのフォーマット
    private MediaFormat m_VideoFormat;
    /**
     * MIME type of the extractor video track chosen in SetDataSource.
     */
    private String m_VideoFormatString;
    //映像トラックの番号
    private int m_iVideoTrackIndex;
    /**
     * Decoder name, cleared on release; Is_HDR_Bt2020Fix inspects it.
     */
    private String m_strVideoCodecName;
    /**
     * Microseconds.
     */
    //记录媒体的总位置。
    //最大再生位置
    private long m_iMediaMaxPos;
    //记录视媒体的当前位置。
    private long m_iMediaCurPos;
    //记录Seek的位置，0为不在Seek中。
    private long m_iMediaCurSeekingPos;
    //是否在Seek中。
    private boolean m_bIsPosSeeking;
    // =====================================
    private volatile boolean m_bIsWatingImage;
    /**
     * Set once the decoder has taken input, reset for each file.
     */
    private boolean m_bReadPacketFromFFmpeg;
    //再生時間の補正値
    //字幕启动偏移时间 ，正数表示向后延迟时间，负数表示向前偏移调整时间
    private long m_lSubtitleOffsetTime = 0;//單位是微秒
    //再生時間の補正値
    private long m_lVideoOffsetTime = 0;//單位是微秒
    //デコーダーの設定が済んだかどうか
    private volatile boolean m_bDecodeConfiged;
    //次にフレームがあるかどうか
    private volatile boolean m_bVideoInputOK;
    /**
     * Volatile because it is set while decoding and read by capture calls on other threads.
     */
    //次にフレームがあるかどうか
    private volatile boolean m_bVideoOutputOK = false;
    /**
     * Effects attached to the AudioTrack session, created by UpdateAudioEffect and released before
     * the track is torn down.
     */
    private Equalizer m_AudioEqualizer;
    private BassBoost m_AudioBassBoost;
    private Virtualizer m_AudioVirtualizer;
    private PresetReverb m_AudioPresetReverb;
    /**
     * Created lazily by buildAudioTrack on the first decoded audio, and released on an audio
     * format change and when the audio thread exits.
     */
    private AudioTrack m_AudioTrack = null;
    /**
     * Audio parameters are refilled from native by the audio thread; these values are only
     * defaults until then.
     */
    private int m_ichannelCount = 0;
    private int m_bufferSize = 0;
    private int m_sampleRate = 0;
    private int m_channelConfig = 0;
    /**
     * Reused for every dequeueOutputBuffer call to avoid a per-frame allocation.
     */
    private final MediaCodec.BufferInfo m_VideobufferInfo;
    //------------------------------------------播放跟暂停的控制 --------------------------------------
    // 记录外部状态是否进入了ActPause
    //真实播放的暂停状态，音频线程据此判断是否退出
    private volatile boolean m_bIsActPaused = false;
    /**
     * The user's play/pause choice; automatic restarts through InStart(false) only resume when it
     * is true.
     */
    private boolean m_bIsPlayingUI;
    // 用於記錄是否正在播放
    //播放状态，为false时音频线程暂停输出
    private boolean m_bIsPlaying;
    /**
     * True while playback is held because too few packets are buffered, or from open until that
     * first happens when there is no extractor; the video thread lifts it when
     * ffmpegIsPacketReadEnough reports enough, and seekPos is ignored while it is set.
     */
    private boolean m_bStopOnlyForIO;



    /**
     * Starts with no native handle and no file; iCPUType is passed on to InitFFmpegData and
     * GetCPUPerfLevel. Audio defaults are stereo 48 kHz with a 1 MiB buffer, and speed level 2
     * means 1.0×.
     */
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
        m_iPlayerSpeedLevel = 2;
        m_iPlayerSpeedLevelBK = m_iPlayerSpeedLevel;
    }

    public boolean IsOnlyPlayAudio() {
        return m_bOnlyPlayAudio;
    }

    /**
     * Ignored for pure audio files. Leaving audio-only mode flags m_bNeedRefreshThread, and if the
     * user wants playback the IO hold is cleared and playback restarts without changing the native
     * pause state.
     */
    public void SetOnlyPlayAudio(boolean bOnlyValue) {
        if (IsAudioMediaData(m_iDataIdxInFFmpeg))
            return;     //  已经是音讯了，不要调啦
        if(bOnlyValue==false && m_bOnlyPlayAudio==true) //  从只播音讯切回时，需要刷新线程
            m_bNeedRefreshThread = true;
        m_bOnlyPlayAudio = bOnlyValue;
        SetCPPOnlyPlayAudio(m_iDataIdxInFFmpeg, bOnlyValue);
        if (m_bIsPlayingUI == true) {
            m_bStopOnlyForIO = false;
            InStart(false);
        }
    }

    public boolean IsVideoDecodeThreadNull(){
        return m_VideoDecodeThread == null ;
    }

    //开始绘制图像的时间，用于控制图像显示的次序
    private volatile long m_lRenderStartTime;   //  渲染开始时间，单位是纳秒
    //描画の開始時刻を取得済みかどうか
    //用来标志是否已经开始绘制图像
    private volatile boolean m_bHaveRenderStartTime;
    //音声の開始時刻を取得済みかどうか
    //在音频解码线程里判断是否首次收到音频数据
    private boolean m_bHaveAudioStartTime;
    //音频开始播放的时间，单位：纳秒
    private long m_lAudioStartTime;   //  音频开始的系统时间，单位是nano
    /**
     * This is static, so changing it affects every player instance.
     */
    //音画同步修正计数，参与音频时间戳的修正计算
    public static long m_FixRenderAudioCount = 4;

    //    按音频开始时间修正渲染开始时间，每次最多修正 ±4ms
    private void FixRenderStartTime() {
        // Needs both anchors; before video and audio have each started there is nothing to align.
        if (m_bHaveRenderStartTime == false)
            return;
        if (m_bHaveAudioStartTime == false)
            return;
        // Audio should start half of m_FixRenderAudioCount frames after rendering begins, minus
        // the output latency. Example with 16,666,667 ns frames, count 4 and 60 ms latency: target
        // = render start + 33,333,334 − 60,000,000; if audio actually started 10,000,000 ns after
        // that target, delta is 10,000,000, clipped to 4,000,000, so repeated calls close the gap
        // gradually.
        long lDeltaTime = (m_lAudioStartTime - (m_lRenderStartTime + Vr4pMobileTVLib.GetFrameTimeNa() * (m_FixRenderAudioCount) / 2 - m_lAudioDelayTime));
        lDeltaTime = Math.max(Math.min(lDeltaTime, 4000000), -4000000);
        m_lRenderStartTime += lDeltaTime;
    }

    /**
     * True when running at 1.1× or faster, with at most two frames queued and the latest frame
     * more than 0.4 s late (m_lThisUpdateDelayTime below −400,000,000 ns).
     */
    public boolean IsPlayerSpeedDelay() {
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
    /**
     * True if any char lies in U+4E00..U+9FA5; null gives false. The audio thread uses it to order
     * merged subtitle lines.
     */
    public boolean isChinese(String strName) {
        if(strName==null) return false;
        try{
            char[] ch = strName.toCharArray();
            for (char c : ch) {
                if (c >= 0x4E00 && c <= 0x9FA5) {
                    return true;
                }
            }
        }catch (Exception e){
        }
        return false;
    }
    /**
     * Strips only leading and trailing spaces, CR and LF (not tabs) and returns the same instance
     * when nothing changes; a string made only of those chars becomes empty, and null throws.
     */
    public String trimNRS(String strTarget){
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
        // Looks 0.4 ms ahead of now, so a frame due within that margin already counts as due.
        long iNowNa = System.nanoTime() + 400000;
        long iFrameTimeNa = Vr4pMobileTVLib.GetFrameTimeNa() ;
        // Example: with 16,666,667 ns frames and iThisNa 20,000,000 ns before iNowNa, the
        // rounded-up count is 2, so iThisNa moves 33,333,334 ns forward and ends 13,333,334 ns
        // after iNowNa.
        if (iThisNa < iNowNa) {
            //  把已过去的时间戳推进到现在之后的下一个帧边界
            iThisNa += ((iNowNa - iThisNa + iFrameTimeNa - 1) / iFrameTimeNa) * iFrameTimeNa;
        }
        synchronized (m_OutBufferObject) {
            // Sorts only the timestamps of the first ten entries and writes them back in place, so
            // the textures keep their order while their times become ascending.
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
            // Defaults to the head, the frame already on screen; that is returned unchanged while
            // paused, and -1 when nothing is queued.
            int iRetTex = -1;
            if (m_iOutBufResult.size() > 0) {
                iRetTex = m_iOutBufResult.get(0).iTexIdx;
            }
            if (IsPlaying() == false)
                return iRetTex;
            // While the next frame is due, the head moves to the release list and its successor
            // becomes current; at least one entry always stays so there is something to draw.
            while (m_iOutBufResult.size() > 1) {
                bsOutBufferData bsData = m_iOutBufResult.get(1);
                if (m_iOutBufResult.size() > 2) {
                    bsOutBufferData nextData = m_iOutBufResult.get(2);
                    // A later neighbour with an earlier time pulls this frame's due time forward,
                    // so it is never held past a frame that should already show.
                    bsData.lTimestamp = Math.min(bsData.lTimestamp ,nextData.lTimestamp);
                }
                if (iThisNa < bsData.lTimestamp)
                    break;
                iRetTex = bsData.iTexIdx;
                m_iOutBufResultRelease.add(m_iOutBufResult.remove(0));
            }
            return iRetTex;
        }
    }
    /**
     * Inserts before the first entry with a later timestamp (after equal ones), keeping the list
     * sorted; both callers hold m_OutBufferObject.
     */
    protected void AddToOutBufResult(bsOutBufferData bsOutputData) {
        try {
            int iResultPos = m_iOutBufResult.size();
            for (int i = 0; i < m_iOutBufResult.size(); i++) {
                if (m_iOutBufResult.get(i).lTimestamp > bsOutputData.lTimestamp) {
                    iResultPos = i;
                    break;
                }
            }
            try {
                // A frame landing strictly between two neighbours already about one period apart
                // (0.9 to 1.1) goes to the release list instead. At 25 fps the period is
                // 40,000,000 ns, so gaps from 36,000,000 to 44,000,000 ns drop it; a frame rate of
                // 0 throws here, is caught, and the frame is inserted normally.
                if (iResultPos > 0 && iResultPos < m_iOutBufResult.size()) {
                    long iFrameTimeNa = 1000000000L / GetVideoFrameRate(m_iDataIdxInFFmpeg);
                    long iBeforeResult = m_iOutBufResult.get(iResultPos - 1).lTimestamp;
                    long iE = m_iOutBufResult.get(iResultPos).lTimestamp - iBeforeResult;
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
    
    /**
     * Render-thread step that turns the newest decoded frame into a queued texture and returns
     * true only when one was added; bReleaseStale also frees deferred GL releases and textures
     * from the other decode path. m_bInUpdateThisTex lets release and SetDataSource wait up to 400
     * ms for it, and every return after it is set clears it.
     */
    public boolean UpdateThisTex(boolean bReleaseStale)
    {
        if (m_bInSetDataSourceState) return false;
        if (m_bInReleaseFunc) return false;

        // Creates the native movie slot on first use.
        if (m_iMovieIndex < 0)
            m_iMovieIndex = Vr4pMobileTVLib.nativeNewMovieData();

        m_bInUpdateThisTex = true;

        // Deferred releases wait at least 2 s after ActPause queued them; textures still found in
        // either output list are left to those lists, and the queue is emptied either way.
        if (bReleaseStale && (System.currentTimeMillis() > (m_lReleaseBufferDataTime + 2000))) {
            synchronized (m_GLReleaseBufferDataObject) {
                for (bsGLReleaseBufferData tmp : m_iGLReleaseBufferData) {
                    boolean bHave = false;

                    // Textures still queued for output or reuse must not be released
                    synchronized (m_OutBufferObject) {
                        for (bsOutBufferData tmp1 : m_iOutBufResult) {
                            if (tmp.iTexIdx == tmp1.iTexIdx) {
                                bHave = true;
                                break;
                            }
                        }

                        for (bsOutBufferData tmp1 : m_iOutBufResultRelease) {
                            if (tmp.iTexIdx == tmp1.iTexIdx) {
                                bHave = true;
                                break;
                            }
                        }
                    }

                    if (bHave) continue;

                    Vr4pMobileTVLib.nativeReleaseV4WrapperTex(m_iMovieIndex, tmp.iTexIdx);

                    tmp.iTexIdx = -1;
                }

                m_iGLReleaseBufferData.clear();
            }
        }

        // Early gate: in YUV mode a frame must have been handed over by the video thread; while
        // playing the queue is capped at 24 textures (6 otherwise), and while paused a texture is
        // only filled when a first image is awaited or, in YUV mode, a seek is pending.
        if (m_bMediaYUVModel && (!m_bIsVideoFFmpegDecode)) {
            if ((m_iThisUpdateFormat == null) || (m_iThisUpdateBytMedia == null)) {
                m_bInUpdateThisTex = false;
                return false;
            }
            
            if (m_bIsPlaying) {
                if (m_iOutBufResult.size() >= 24) {
                    m_bInUpdateThisTex = false;
                    return false;
                }
            } else {
                if ((!m_bIsWatingImage) && (!m_MediaSeekTask.bVideoSeek)) {
                    m_bInUpdateThisTex = false;
                    return false;
                }
            }
        } else {
            if (m_bIsPlaying) {
                if (m_iOutBufResult.size() >= 6) {
                    m_bInUpdateThisTex = false;
                    return false;
                }
            } else {
                if (!m_bIsWatingImage) {
                    m_bInUpdateThisTex = false;
                    return false;
                }
            }
        }

        // MediaCodec byte-buffer path: the video thread has published one frame in
        // m_iThisUpdateFormat and m_iThisUpdateBytMedia.
        if ((m_bMediaYUVModel) && (!IsVideoFFmpegDecode())) {
            if (m_cVideoCodec == null) {
                m_bInUpdateThisTex = false;
                return false;
            }

            synchronized (m_OutBufferObject) {
                if (bReleaseStale) {
                    // Drop textures left over from FFmpeg decoding
                    for (int i = 0; i < m_iOutBufResult.size(); i++) {
                        bsOutBufferData tmp = m_iOutBufResult.get(i);

                        if (tmp.bFFmpeg) {
                            Vr4pMobileTVLib.nativeReleaseV4WrapperTex(m_iMovieIndex, tmp.iTexIdx);

                            m_iOutBufResult.remove(i);
                            i--;
                        }
                    }

                    for (int i = 0; i < m_iOutBufResultRelease.size(); i++) {
                        bsOutBufferData tmp = m_iOutBufResultRelease.get(i);

                        if (tmp.bFFmpeg) {
                            Vr4pMobileTVLib.nativeReleaseV4WrapperTex(m_iMovieIndex, tmp.iTexIdx);

                            m_iOutBufResultRelease.remove(i);
                            i--;
                        }
                    }
                }
                
                // The frame is left to GetImageInActPause, which copies it for a snapshot.
                if (m_bWaitingPrintFadeFrame) {
                    m_bInUpdateThisTex = false;
                    return false;
                }
                
                // This frame was already used; the video thread clears the flag when it publishes
                // the next one.
                if (m_bThisUpdateTexFinished) {
                    m_bInUpdateThisTex = false;
                    return false;
                }

                // Handshake: the video thread publishes format and buffer, then spins until
                // m_bThisUpdateTexFinished is true before releasing the codec buffer, so each exit
                // that gives up on this frame sets the flag.
                MediaFormat iTMPFormat = m_iThisUpdateFormat;
                if (iTMPFormat == null) {
                    m_bThisUpdateTexFinished = true;
                    m_bInUpdateThisTex = false;
                    return false;
                }

                ByteBuffer iTMPByteBuffer = m_iThisUpdateBytMedia;
                if (iTMPByteBuffer == null) {
                    m_bThisUpdateTexFinished = true;
                    m_bInUpdateThisTex = false;
                    return false;
                }
                
                // Without color format, stride and slice height the buffer layout is unknown, so
                // the frame is skipped.
                if ((!iTMPFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT))
                        || (!iTMPFormat.containsKey(MediaFormat.KEY_STRIDE))
                        || (!iTMPFormat.containsKey(MediaFormat.KEY_SLICE_HEIGHT))) {
                    m_bThisUpdateTexFinished = true;
                    m_bInUpdateThisTex = false;
                    
                    // Too many unusable output formats: fall back to FFmpeg decoding
                    if ((!m_bIsActPaused) && ((m_iOutputBufferErrorCount++) > 6)) {
                        ForceSetVideoFFmpegDecode();
                        m_iOutputBufferErrorCount = 0;
                    }
                    return false;
                }
                
                // Rechecked under the lock, since playback state or the queue may have changed
                // since the early gate.
                if (IsPlaying()) {
                    if (m_iOutBufResult.size() >= 24) {
                        m_bInUpdateThisTex = false;
                        return false;
                    }
                } else {
                    if ((!m_bIsWatingImage)
                            && (!m_MediaSeekTask.bVideoSeek)) {
                        m_bInUpdateThisTex = false;
                        return false;
                    }
                }

                int iColorFormat = iTMPFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                int iStride = 0;
                // Stride and slice height are read only on API 23 and later; below that they stay
                // 0 and the next check requests a surface rebuild.
                if (Build.VERSION.SDK_INT >= 23) iStride = iTMPFormat.getInteger(MediaFormat.KEY_STRIDE);
                int iSliceHeight = 0;
                if (Build.VERSION.SDK_INT >= 23) iSliceHeight = iTMPFormat.getInteger(MediaFormat.KEY_SLICE_HEIGHT);

                // A buffer narrower or shorter than the video cannot hold a whole frame, so the
                // decoder is rebuilt to render to the surface instead.
                if ((iStride < m_iVideoWidth)
                        || (iSliceHeight < m_iVideoHeight)) {
                    m_bThisUpdateTexFinished = true;
                    m_bRebuildRGBCodec = true;
                    m_bInUpdateThisTex = false;
                    return false;
                }

                ((Buffer) iTMPByteBuffer).position(0);

                // Returns a filled texture whose timestamp is the published frame time plus the
                // video offset.
                bsOutBufferData tmp = GetOutBufferData(iStride, iSliceHeight, iColorFormat, iTMPByteBuffer);
                // No texture: either the release pool was full (the frame was marked used inside)
                // or a rebuild was requested, which also gives up the frame; otherwise the same
                // frame is retried on the next call.
                if (tmp == null) {
                    if (m_bRebuildRGBCodec || m_bRebuildYUV21Codec) {
                        m_bThisUpdateTexFinished = true;
                    }

                    m_bInUpdateThisTex = false;
                    return false;
                }
                
                // While paused and awaiting one image, older textures are moved out so the new
                // frame becomes the head and shows at once.
                if (m_bIsWatingImage) {
                    if (!IsPlaying()) {
                        while (m_iOutBufResult.size() > 0) m_iOutBufResultRelease.add(m_iOutBufResult.remove(0));
                    }
                }

                AddToOutBufResult(tmp);
                m_bThisUpdateTexFinished = true;
                
                m_bIsWatingImage = false;
                
                m_bInUpdateThisTex = false;
                return true;
            }
        }
        
        // Native decode path: native code fills the texture itself, so only a frame time comes
        // back.
        if (IsVideoFFmpegDecode()) {
            // Texture times are relative to m_lRenderStartTime, which is unknown until the video
            // thread anchors its first frame.
            if (!m_bHaveRenderStartTime) {
                m_bInUpdateThisTex = false;
                return false;
            }
            
            synchronized (m_OutBufferObject) {
                if (bReleaseStale) {
                    // Drop textures left over from MediaCodec decoding
                    for (int i = 0; i < m_iOutBufResult.size(); i++) {
                        bsOutBufferData tmp = m_iOutBufResult.get(i);

                        if (!tmp.bFFmpeg) {
                            Vr4pMobileTVLib.nativeReleaseV4WrapperTex(m_iMovieIndex, tmp.iTexIdx);

                            m_iOutBufResult.remove(i);
                            i--;
                        }
                    }

                    for (int i = 0; i < m_iOutBufResultRelease.size(); i++) {
                        bsOutBufferData tmp = m_iOutBufResultRelease.get(i);

                        if (!tmp.bFFmpeg) {
                            Vr4pMobileTVLib.nativeReleaseV4WrapperTex(m_iMovieIndex, tmp.iTexIdx);

                            m_iOutBufResultRelease.remove(i);
                            i--;
                        }
                    }
                }
                
                if (IsPlaying()) {
                    if (m_iOutBufResult.size() >= 6) {
                        m_bInUpdateThisTex = false;
                        return false;
                    }
                } else {
                    if (!m_bIsWatingImage) {
                        m_bInUpdateThisTex = false;
                        return false;
                    }
                }

                // Reuse a released FFmpeg texture that still fits, releasing the unusable ones
                bsOutBufferData tmp = null;
                for (int i = 0; i < (m_iOutBufResultRelease.size() - 1); i++) {
                    bsOutBufferData tmp1 = m_iOutBufResultRelease.get(i);

                    if ((tmp1.bFFmpeg) && Vr4pMobileTVLib.nativeTestV4WrapperTexOK(m_iMovieIndex, tmp1.iTexIdx, m_iVideoWidth, m_iVideoHeight)) {
                        tmp = m_iOutBufResultRelease.remove(i);
                        break;
                    }
                    
                    Vr4pMobileTVLib.nativeReleaseV4WrapperTex(m_iMovieIndex, tmp1.iTexIdx);

                    m_iOutBufResultRelease.remove(i);
                }
                if (tmp == null) {
                    tmp = new bsOutBufferData();
                    tmp.bFFmpeg = true;
                }

                // Passes the reused texture id in, or -1 from a fresh entry; native code returns
                // the texture it filled and the frame time in [0].
                m_Fill10BitTex[0] = tmp.iTexIdx;
                m_lResultTime[0] = 0;
                m_lResultTime[1] = m_bIsWatingImage ? 1 : 0;
                boolean bFill = Fill10BitFFmpegTex(m_iDataIdxInFFmpeg, m_iMovieIndex, m_Fill10BitTex, m_lResultTime);
                tmp.iTexIdx = m_Fill10BitTex[0];
                // Frame time plus render start gives the display instant, and the video offset is
                // stored in microseconds, hence ×1000. Example: start 5,000,000,000 ns, frame at
                // 40,000,000 ns, offset 100,000 µs gives 5,140,000,000 ns.
                tmp.lTimestamp = m_lResultTime[0] + m_lRenderStartTime + (m_lVideoOffsetTime * 1000);

                // An unfilled texture goes back to the release pool for reuse.
                if (bFill) {
                    if (m_bIsWatingImage) {
                        if (!IsPlaying()) {
                            while (m_iOutBufResult.size() > 0) m_iOutBufResultRelease.add(m_iOutBufResult.remove(0));
                        }
                    }

                    AddToOutBufResult(tmp);
                    
                    m_bIsWatingImage = false;
                } else {
                    m_iOutBufResultRelease.add(tmp);
                }

                m_bInUpdateThisTex = false;
                return bFill;
            }
        }
        
        // Reached when YUV mode is off and decoding is not native, i.e. surface rendering, where
        // no texture is built here.
        m_bInUpdateThisTex = false;
        return false;
    }

    /**
     * Finds or creates a MediaCodec wrapper texture for the buffer's layout, stamps it with the
     * published frame time plus offset and uploads the buffer. Returns null when 200 released
     * textures already exist or the color format has no wrapper type, possibly requesting a
     * decoder rebuild. Called with m_OutBufferObject held.
     */
    bsOutBufferData GetOutBufferData(int iStride, int iSliceHeight, int iColorFormat, ByteBuffer buffer)
    {
        // Reuse a released texture with the same layout, releasing the unusable ones
        bsOutBufferData tmp = null;
        for (int i = 0; i < (m_iOutBufResultRelease.size() - 1); i++) {
            bsOutBufferData tmp1 = m_iOutBufResultRelease.get(i);

            if ((!tmp1.bFFmpeg)
                    && (tmp1.iColorFormat == iColorFormat)
                    && (tmp1.iStride == iStride)
                    && (tmp1.iSliceHeight == iSliceHeight)
                    && Vr4pMobileTVLib.nativeTestV4WrapperTexOK(m_iMovieIndex, tmp1.iTexIdx, m_iVideoWidth, m_iVideoHeight)) {
                tmp = m_iOutBufResultRelease.remove(i);
                break;
            }

            Vr4pMobileTVLib.nativeReleaseV4WrapperTex(m_iMovieIndex, tmp1.iTexIdx);

            m_iOutBufResultRelease.remove(i);
        }
        if (tmp == null) {
            // Caps the pool; the frame is marked used so the video thread is not left waiting on
            // it.
            if (m_iOutBufResultRelease.size() >= 200) {
                m_bThisUpdateTexFinished = true;
                return null;
            }

            tmp = new bsOutBufferData();

            tmp.iColorFormat = iColorFormat;
            tmp.iStride = iStride;
            tmp.iSliceHeight = iSliceHeight;
            tmp.bFFmpeg = false;

            // Wrapper texture type depends on the decoder's output color format
            if ((tmp.iColorFormat == 19)
                    || (tmp.iColorFormat == 2135033992)) {
                tmp.iTexIdx = Vr4pMobileTVLib.nativeCreateV4WrapperTex(m_iMovieIndex, 0, tmp.iStride, tmp.iSliceHeight);
            } else if ((tmp.iColorFormat == 21)
                    || (tmp.iColorFormat == 2141391872)) {
                tmp.iTexIdx = Vr4pMobileTVLib.nativeCreateV4WrapperTex(m_iMovieIndex, 1, tmp.iStride, tmp.iSliceHeight);
            } else if (tmp.iColorFormat == 2141391876) {
                tmp.iTexIdx = Vr4pMobileTVLib.nativeCreateV4WrapperTex(m_iMovieIndex, 2, tmp.iStride, tmp.iSliceHeight);
            } else if (tmp.iColorFormat == 2141391882) {
                // Type 3 is created with half the byte stride as its width.
                tmp.iTexIdx = Vr4pMobileTVLib.nativeCreateV4WrapperTex(m_iMovieIndex, 3, tmp.iStride / 2, tmp.iSliceHeight);
            } else {
                // Unhandled format: first ask for an explicit planar or semi-planar YUV decoder if
                // one is listed and not yet tried, otherwise for a surface decoder; both requests
                // apply only in YUV mode.
                if ((!m_HaveRebuildYUV21Codec) && (m_iFormatColorType > 0)) {
                    if (m_bMediaYUVModel) m_bRebuildYUV21Codec = true;
                    return null;
                }

                if (m_bMediaYUVModel) m_bRebuildRGBCodec = true;
                return null;
            }
        }

        // Video offset microseconds become nanoseconds on the display time.
        tmp.lTimestamp = m_lThisUpdateTimestamp + (m_lVideoOffsetTime * 1000);

        // Uploads the decoder's buffer into the texture through native code.
        Vr4pMobileTVLib.nativeUpdateV4WrapperTexB(m_iMovieIndex, tmp.iTexIdx, buffer, 3);

        return tmp;
    }
    public Equalizer GetAudioEqualizer() {return m_AudioEqualizer;}
    public BassBoost GetAudioBassBoost() {return m_AudioBassBoost;}
    public Virtualizer GetAudioVirtualizer() {return m_AudioVirtualizer;}
    public PresetReverb GetAudioPresetReverb() {return m_AudioPresetReverb;}
    /**
     * Does nothing without an AudioTrack. Enabling creates any missing effect on the track's
     * session, keeping existing ones; an exception stops the remaining ones from being created.
     * Disabling releases and clears all four.
     */
    public void UpdateAudioEffect(boolean bEnable)
    {
        if (m_AudioTrack == null) return;

        if (bEnable) {
            try {
                if (m_AudioEqualizer == null) m_AudioEqualizer = new Equalizer(0, m_AudioTrack.getAudioSessionId());
                if (m_AudioBassBoost == null) m_AudioBassBoost = new BassBoost(0, m_AudioTrack.getAudioSessionId());
                if (m_AudioVirtualizer == null) m_AudioVirtualizer = new Virtualizer(0, m_AudioTrack.getAudioSessionId());
                if (m_AudioPresetReverb == null) m_AudioPresetReverb = new PresetReverb(0, m_AudioTrack.getAudioSessionId());
            } catch (Exception ex) {
            }
        } else {
            if (m_AudioEqualizer != null) {
                m_AudioEqualizer.release();
                m_AudioEqualizer = null;
            }
            if (m_AudioBassBoost != null) {
                m_AudioBassBoost.release();
                m_AudioBassBoost = null;
            }
            if (m_AudioVirtualizer != null) {
                m_AudioVirtualizer.release();
                m_AudioVirtualizer = null;
            }
            if (m_AudioPresetReverb != null) {
                m_AudioPresetReverb.release();
                m_AudioPresetReverb = null;
            }
        }
    }
    /**
     * Called before the AudioTrack is stopped, because the effects are bound to its session.
     */
    private void ReleaseAudioEffect()
    {
        if (m_AudioEqualizer != null) {
            m_AudioEqualizer.release();
            m_AudioEqualizer = null;
        }
        if (m_AudioBassBoost != null) {
            m_AudioBassBoost.release();
            m_AudioBassBoost = null;
        }
        if (m_AudioVirtualizer != null) {
            m_AudioVirtualizer.release();
            m_AudioVirtualizer = null;
        }
        if (m_AudioPresetReverb != null) {
            m_AudioPresetReverb.release();
            m_AudioPresetReverb = null;
        }
    }

    /**
     * Tears down the current file: waits up to 400 ms for UpdateThisTex, stops the workers,
     * releases codec, extractor, audio and native handle, and resets the fields to their
     * constructor values, including speed 1.0× and no pending seek, track or speed task.
     */
    public void release() {
        m_bInReleaseFunc = true;
        int iInt = 0;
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
        // Makes the exiting video thread release its MediaCodec inside ActPause; mode -1 defers
        // texture deletion to the render thread's next UpdateThisTex.
        m_bNeedReleaseCodec = true;
        ActPause(-1, false);
        m_bNeedReleaseCodec = false;
        m_iManualForceHDR = 0;
        // Released while holding m_OutBufferObject, the lock UpdateThisTex holds while it reads
        // decoder output.
        if (m_cVideoCodec != null) {
            m_strVideoCodecName = "";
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
        // The native handle is released before it is reset to 0, so later native calls see no open
        // media.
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
     * Moves queued textures to the release pool: all of them, or all except the one due half of
     * m_FixRenderAudioCount frames from now. Does nothing while m_iBakMovLab is negative.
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
                // Picking the due texture also advances the queue past older frames.
                final int iCurIdx = GetThisHW_YUV_Tex(System.nanoTime() + (Vr4pMobileTVLib.GetFrameTimeNa() * m_FixRenderAudioCount / 2));
                synchronized (m_OutBufferObject) {
                    if (m_iOutBufResult.size() > 0) {
                        // Walks backwards so removals do not shift the indices still to visit.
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

    /**
     * Native orientation codes of 5 and above count as rotated by 90 degrees, which swaps width
     * and height in the Ori getters.
     */
    public boolean IsRotate90() {
        int iValue = GetOrientation(m_iDataIdxInFFmpeg);
        return (iValue >= 5);
    }

    public void UpdateOrientation(int iOrientation) {
        if (iOrientation < 0) return;
        if (m_iMovieIndex < 0) {
            m_iMovieIndex = Vr4pMobileTVLib.nativeNewMovieData();
        }
        // The argument only gates the call (negative does nothing); the code used is re-read from
        // native. Codes 0 or 1, 3, 6 and 8 select models 0, 3, 6 and 8, or 2, 4, 5 and 7 when
        // mirroring is on; other codes leave the model unchanged.
        iOrientation = GetOrientation(m_iDataIdxInFFmpeg);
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
     * Starts or restarts output on surface hw. If the label changed it pauses first; then, under
     * the start/pause lock, it checks that a kept MediaCodec still works (otherwise drops it and
     * re-seeks to the current position) and starts any worker that is not running. Ignored while
     * SetDataSource runs.
     */
    public void ActResume(Surface hw, int iBakLab) {
        if(m_bInSetDataSourceState)
            return;
        if (m_iBakMovLab != iBakLab) {
            // Textures made for another target are disposed of: at once when iBakLab is 0 or more,
            // deferred when it is -1.
            ActPause(iBakLab);
        }
        if (iBakLab != -1) {
            if (m_iMovieIndex < 0) {
                m_iMovieIndex = Vr4pMobileTVLib.nativeNewMovieData();
            }
        }
        // ===============
        synchronized (m_SynchronizedStartPause) {
            // Checked again inside the lock because SetDataSource may have started meanwhile.
            if(m_bInSetDataSourceState)
                return;
            // Stops pending image updates and MediaFileLib work before playback resumes.
            MediaParamLib.RemoveAllImageUpdate();
            MediaFileLib.ForceStopForPlayingMovie();
            m_bIsActPaused = false;
            m_hwSurface = hw;
            m_iBakMovLab = iBakLab;
            if (m_cVideoCodec != null) {
                // In surface mode the codec must move to the new surface; if it refuses, the codec
                // is dropped and the video thread creates a new one, resuming from m_iMediaCurPos.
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
            // A codec whose getOutputFormat throws is no longer usable and is replaced the same
            // way.
            if (m_cVideoCodec != null) {
                boolean bError = false;
                try {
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
            // Asks for a first image so a picture appears even while paused.
            m_bIsWatingImage = true;
            m_bIsVideoFFmpegDecode = nativeIsVideoFFmpegDecode(m_iDataIdxInFFmpeg);
            // Paths containing ':' refresh the network wrapper before reading resumes.
            if (m_strFileName.contains(":"))
                MySmbHttpWrapper.MutiThreadRefresh();
            // Native threads start before the Java workers that read from them.
            ffmpegBeginThread(m_iDataIdxInFFmpeg);
            // The loader thread runs only when an extractor video track exists.
            if (m_VideoFormat != null && m_MediaExtractor != null && m_iVideoTrackIndex >= 0) {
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

    /**
     * Disposes of textures at once when iReleaseMode is 0 or more.
     */
    public void ActPause(int iReleaseMode) {
        ActPause(iReleaseMode, true);
    }

    /**
     * Copies the current YUV frame into m_iPauseSaveBytMedia for snapshots, waiting up to about
     * 160 ms (160 × 1 ms) for the video thread to publish one. While it runs,
     * m_bWaitingPrintFadeFrame keeps UpdateThisTex off the frame and the video thread decoding.
     * Does nothing under native decoding, surface mode, without a codec or after output ended.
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
                    // Reallocated only when the decoder buffer size changes.
                    if ((m_iPauseSaveBytMedia == null) || (m_iPauseSaveBytMedia.capacity() != output.capacity()))
                        m_iPauseSaveBytMedia = ByteBuffer.allocateDirect(output.capacity());
                    output.position(0);
                    if(m_iPauseSaveBytMedia!= null) {
                        m_iPauseSaveBytMedia.position(0);
                        m_iPauseSaveBytMedia.put(output);
                        m_bPauseSaveBytMediaHaveData = true;
                    }
                }
                // True marks the frame used so the video thread releases it; false leaves it for
                // UpdateThisTex to upload.
                m_bThisUpdateTexFinished = bContinue;
                m_bWaitingPrintFadeFrame = false;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Stops output: m_bIsActPaused makes all three workers leave their loops, they are joined,
     * their textures are disposed of at once (iReleaseMode >= 0) or queued for UpdateThisTex, and
     * the native threads stop. Runs under the start/pause lock so it never overlaps ActResume.
     */
    public void ActPause(int iReleaseMode, boolean bPlayedOrFinishMovie) {
        synchronized (m_SynchronizedStartPause) {
            m_bNeedRefreshThread = false;
            m_bIsActPaused = true;
            // The surface is dropped; the next ActResume supplies one.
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
            // Immediate release frees every texture natively and clears both lists.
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
                    m_lReleaseBufferDataTime = System.currentTimeMillis();
                }
            }
            // Native threads end only after the Java workers that read from them have exited.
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
     * True while waiting for packets (IO hold) or while either worker still has a seek pending.
     */
    public boolean IsBlocking() {
        if (m_bStopOnlyForIO) {
            return true;
        }
        if (m_MediaSeekTask.bAudioSeek || m_MediaSeekTask.bVideoSeek)
            return true;
        return false;
    }

    /**
     * During the IO hold only the native side is unpaused, and the video thread starts playback
     * once enough packets arrive; otherwise playback starts now.
     */
    public void start() {
        if (m_strFileName.contains(":"))
            MySmbHttpWrapper.MutiThreadRefresh();
        m_bIsPlayingUI = true;
        if (m_bStopOnlyForIO) {
            ffmpegStartPause(m_iDataIdxInFFmpeg, true);
        } else {
            InStart(true);
        }
    }

    /**
     * Records the user's choice, so automatic IO restarts stay paused.
     */
    public void pause() {
        m_bIsPlayingUI = false;
        InPause(true);
    }

    //出力待ちフレームのタイムスタンプを現在時刻から振り直す
    public long UpdateRenderStartTime() {
        long lVideoStartTime = System.nanoTime(); //ビデオの再生開始時間
        float fps = GetVideoFrameRateF(m_iDataIdxInFFmpeg);
        // Frame rate is clamped to 5–240 fps. At 25 fps steps are 40,000,000 ns, so three queued
        // frames get now, now+40 ms and now+80 ms, a pending YUV frame now+120 ms, and now+160 ms
        // is returned as the slot the video thread gives to its next first frame.
        fps = Math.min(Math.max(fps, 5.0f), 240.0f);
        long lDuringLoop = (long)(1000 * 1000 * 1000 / fps);

        synchronized (m_OutBufferObject) {
            for (int i = 0; i < m_iOutBufResult.size(); i++) {
                m_iOutBufResult.get(i).lTimestamp = lVideoStartTime;
                lVideoStartTime += lDuringLoop;
            }
            if (m_bMediaYUVModel && !m_bIsVideoFFmpegDecode && (m_iThisUpdateFormat != null) && (m_iThisUpdateBytMedia != null)) {
                m_lThisUpdateTimestamp = lVideoStartTime;
                lVideoStartTime += lDuringLoop;
            }
        }
        return lVideoStartTime;
    }

    //再生を開始する（bSetffがtrueならffmpeg側も再生状態にする）
    private void InStart(boolean bSetff) {
        // Automatic restarts (bSetff false) resume only if the user has not paused.
        if ((!m_bIsPlayingUI) && (!bSetff)) return;
        if (m_bIsPlaying) {
            if (bSetff) {
                ffmpegStartPause(m_iDataIdxInFFmpeg, m_bIsPlaying);
            }
            return;
        }

        // Queued frames are re-timed from now so they do not count as late after the pause.
        UpdateRenderStartTime();
        m_bIsPlaying = true;
        if (bSetff) {
            ffmpegStartPause(m_iDataIdxInFFmpeg, true);
        }

        // Both anchors are taken again from the next video and audio frames.
        m_bHaveRenderStartTime = false;

        m_bHaveAudioStartTime = false;

    }
    /**
     * Stops the audio output and video pacing; bSetff also pauses the native side.
     */
    private void InPause(boolean bSetff) {
        m_bIsPlaying = false;
        if (bSetff) {
            ffmpegStartPause(m_iDataIdxInFFmpeg, false);
        }
    }

    /**
     * Needs a file name and a native handle before asking native.
     */
    public boolean IsMediaEnable() {
        if ((m_strFileName == null) || m_strFileName.equals("")) return false;
        if (m_iDataIdxInFFmpeg == 0) return false;
        return ffmpegMediaEnable(m_iDataIdxInFFmpeg);
    }
    //現在再生しているファイルは終了したのかどうか
    public boolean IsMediaFinished() {
        // Not finished with no file, while loading, or with a video seek pending.
        if ((m_strFileName == null) || m_strFileName.equals("")) return false;
        if (m_bInSetDataSourceState) return false;
        if (m_MediaSeekTask.bVideoSeek) return false;
        // Without an extractor video track: audio-only asks native; otherwise more than two queued
        // frames means not finished, and the end is either MediaCodec having drained input and
        // output or native reporting finished.
        if (m_bOnlyPlayAudio || (m_VideoFormat == null) || (m_MediaExtractor == null) || (m_iVideoTrackIndex < 0)) {

            if (m_iDataIdxInFFmpeg == 0) return false;
            // Position 0 is treated as not yet started.
            if (m_iMediaCurPos == 0) return false;

            if (m_bOnlyPlayAudio) {
                return ffmpegMediaFinished(m_iDataIdxInFFmpeg);
            }
            //出力待ちのフレームが残っていれば終了ではない
            if (m_iOutBufResult.size() > 2) return false;

            return (!IsVideoFFmpegDecode()) ?
                    ((!m_bVideoInputOK) && (!m_bVideoOutputOK) && m_bDecodeConfiged) :
                    ffmpegMediaFinished(m_iDataIdxInFFmpeg);
        }

        //ハードウェアデコードは全てのデータをデコードしたのか
        return((!m_bVideoInputOK) && (!m_bVideoOutputOK) && m_bDecodeConfiged);
    }

    public void SetErrorReport(v4ErrorReport v4error) {
        m_v4ErrorReport = v4error;
    }

    //現在の再生位置を記録
    private void RecordCurPos() {
        if (m_strFileName.equals("")) return;
        try {
            // At most once a second it stores position, track choices and subtitle file, and the
            // position for the current playlist.
            if ((m_lLastRecordPosTime + 1000) < System.currentTimeMillis()) {
                m_lLastRecordPosTime = System.currentTimeMillis();
                int AudioTrackIdx = getCurAudioStreamIdx();
                int SubtitleTrackIdx = getCurSubtitleStreamIdx();
                String SubtitleFilePath = getSubtitleSource();
                MediaFileLib.SetCurPlayPos(m_strFileName, m_iMediaCurPos, m_iBlurayPlayerList, AudioTrackIdx, SubtitleTrackIdx, SubtitleFilePath);

                synchronized (m_BlurayPlayerList) {
                    m_BlurayPlayerList.put(m_iBlurayPlayerList, m_iMediaCurPos);
                }
            }
        } catch (Exception ioe) {
            //記録に失敗しても再生は続ける
        }
    }

    //データソースを切替
    public void SetDataSourceURL(Context context, String strURLPath) {
        SetDataSourceURL(context, strURLPath, false);
    }
    //データソースを切替
    public void SetDataSourceURL(Context context, String strURLPath, boolean bResume) {
        SetDataSource(context, strURLPath, bResume, false);
    }

    /**
     * Looks only at a case-insensitive '.4xu' ending on names of at least five chars.
     */
    public boolean IsEncryptionMovie() {
        if (m_strFileName.length() >= 5)
        {
            final String strEXE = m_strFileName.substring(m_strFileName.length() - 4);
            return(strEXE.equalsIgnoreCase(".4xu"));
        }
        return false;
    }

    //データソースを切替
    public void SetDataSource(Context context, String strNewFileName, boolean bResume, boolean bForceReload) {
        // Order: guard re-entry, wait for UpdateThisTex, short-cut a reopen of the same file, load
        // saved state, release the old file, open the native handle and optional extractor, then
        // restore position, tracks, subtitles and speed. m_bInSetDataSourceState blocks
        // UpdateThisTex, ActResume and IsMediaFinished meanwhile, and each return after it is set
        // clears it.
        if (strNewFileName == null) return;
        if (strNewFileName.length() == 0) return;

        //切替中に再度呼ばれた場合は無視する
        if (m_bInSetDataSourceState) return;
        m_bInSetDataSourceState = true;
        m_bHWDecodeError = false;

        if (m_bInUpdateThisTex) { //テクスチャ更新中なら終わるまで待つ

            //最大40回まで待つ
            int iWait = 0;

            while (m_bInUpdateThisTex) {
                if (iWait >= 40) break;
                iWait++;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
            }
        }

        String strNewFileLowerCase;
        strNewFileLowerCase = strNewFileName.toLowerCase();

        //for playlist
        if (((strNewFileLowerCase.length() >= 5) && strNewFileLowerCase.endsWith(".m3u")) ||
                ((strNewFileLowerCase.length() >= 6) && strNewFileLowerCase.endsWith(".m3u8"))
        ) {
            // Playlist files are not opened here; the current file stays loaded.
            m_bInSetDataSourceState = false;
            return;
        }

        if (strNewFileName.contains(":")) {
            MySmbHttpWrapper.MutiThreadRefresh();
        }
        MediaParamLib.RemoveAllImageUpdate();
        MediaFileLib.ForceStopForPlayingMovie();

        if ( bResume ) V4PlayerActivity.m_iTimeToClosePlayer = 0;

        // Copied before release(), which resets the playlist id to 0.
        int iBluRayPlayList = m_iBlurayPlayerList;
        int iAudioTrackSel = -1;
        int iSubtitleTrackSel = -1;
        String strSubtitleFile = "";

        long lMediaIdx = MediaFileLib.GetMediaIdx(strNewFileName);
        //同じファイルならOpen処理をキャンセル
        if ( (!bForceReload) && m_strFileName.equals(strNewFileName) && IsMediaEnable()) {
            iAudioTrackSel = getCurAudioStreamIdx();
            iSubtitleTrackSel = getCurSubtitleStreamIdx();
            strSubtitleFile = getSubtitleSource();
            // Resuming a non-audio file: fewer than 20 s left (20,000,000 µs) restarts from 0,
            // e.g. 7,190 s of 7,200 s; a finished file re-seeks to its position on network paths
            // and restarts locally.
            if (bResume && (!IsAudioMediaDataS())) {
                if ((m_iMediaCurPos + 20 * 1000 * 1000) > m_iMediaMaxPos) { //残り20秒未満なら最初から再生する
                    seekPosForce(0);
                    MediaFileLib.SetCurPlayPos(m_strFileName, 0, m_iBlurayPlayerList, iAudioTrackSel, iSubtitleTrackSel, strSubtitleFile);
                } else if (IsMediaFinished()) {
                    //ネットワーク上のファイルは現在位置から、ローカルファイルは最初から
                    if (strNewFileName.contains(":")) {
                        seekPosForce(m_iMediaCurPos);
                        MediaFileLib.SetCurPlayPos(m_strFileName, m_iMediaCurPos, m_iBlurayPlayerList, iAudioTrackSel, iSubtitleTrackSel, strSubtitleFile);
                    } else {
                        seekPosForce(0);
                        MediaFileLib.SetCurPlayPos(m_strFileName, 0, m_iBlurayPlayerList, iAudioTrackSel, iSubtitleTrackSel, strSubtitleFile);
                    }
                }
            }

            m_bInSetDataSourceState = false;
            return;
        }

        //前回の再生位置
        long lLastPlayPos = 0;

        // 0 or -1 means MediaFileLib has no record, so nothing is restored.
        if ((lMediaIdx == 0) || (lMediaIdx == -1)) {
            strSubtitleFile = "";
        } else {
            lLastPlayPos = MediaFileLib.GetLastPlayPos(lMediaIdx);
            long posMax = MediaFileLib.GetMediaMaxPos(lMediaIdx);

            iBluRayPlayList = MediaFileLib.GetBlurayLastListIndex(lMediaIdx);
            iAudioTrackSel = MediaFileLib.GetLastAudioTrackSel(lMediaIdx);
            iSubtitleTrackSel = MediaFileLib.GetLastSubtitleTrackSel(lMediaIdx);
            strSubtitleFile = MediaFileLib.GetLastSubtitleFile(lMediaIdx);

            // A negative saved position or one within the last 20 s restarts at 0, and that reset
            // is written back.
            if ((lLastPlayPos < 0) || ((lLastPlayPos + 1000 * 1000 * 20) > posMax)) { //残り20秒未満なら最初から再生する
                lLastPlayPos = 0;
                MediaFileLib.SetCurPlayPos(strNewFileName, lLastPlayPos, iBluRayPlayList, iAudioTrackSel, iSubtitleTrackSel, strSubtitleFile);
            }
        }

        MediaFileLib.ForceEndThread();
        MediaParamLib.ForceEndThread();

        // The old file is fully closed from here on, even if the open below fails.
        this.release();

        V4PlayerActivity.m_bShowABRepeatUI = false;

        m_bReadPacketFromFFmpeg = false;

        m_bIsActPaused = false;

        // Battery level defaults to 100 without a context and is passed to InitFFmpegData.
        int BatteryLevel = 100;
        if (context != null) {
            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (bm != null) BatteryLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }

        // A failed PIN check reports an error and returns, leaving no file open.
        if ((strNewFileName.length() >= 5) && strNewFileName.substring(strNewFileName.length() - 4).equalsIgnoreCase(".4xu")) {
            //４ＸＵファイルで暗証番号が合わないなら失敗
            if (!MediaFileLib.TestEncryptPin(lMediaIdx, BaseFileActivity.m_strThisPin)) {
                if (m_v4ErrorReport != null) {
                    m_v4ErrorReport.ShowError(R.string.errorstate_init_encrypt_errorpin);
                }
                m_bInSetDataSourceState = false;
                return;
            }
        }

        //音声出力の遅延時間を取得
        if (context != null) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                try {
                    // getOutputLatency is looked up by reflection; its value is taken as
                    // milliseconds and stored in nanoseconds (40 → 40,000,000), and any failure
                    // keeps the 60 ms default.
                    Method mGetOutputLatency = am.getClass().getMethod("getOutputLatency", int.class);
                    Integer iOutputLatency = (Integer) mGetOutputLatency.invoke(am, AudioManager.STREAM_MUSIC);
                    if (iOutputLatency != null)
                    {
                        m_lAudioDelayTime = (long)iOutputLatency * 1000 * 1000;
                    }
                } catch (Exception e) {
                    //取得できなければ標準値のまま
                }
            }
        }

        // Files MediaFileLib flags get their video read through MediaExtractor and MediaCodec
        // instead of native demuxing.
        boolean Is20GFile = (MediaFileLib.IsNeedMediaExtractorRead(lMediaIdx));
        m_iDataIdxInFFmpeg = InitFFmpegData(strNewFileName, m_iCPUType, BatteryLevel, Is20GFile, iBluRayPlayList);
        V4PlayerActivity.m_lShowABRepeat_A_Time = -1;
        V4PlayerActivity.m_lShowABRepeat_B_Time = -1;
        // Pure audio files play audio-only from the start.
        if (IsAudioMediaData(m_iDataIdxInFFmpeg))
        {
            m_bOnlyPlayAudio = true;
        }

        // Every playlist starts at position 0; the current playlist's saved position is stored at
        // the end.
        synchronized (m_BlurayPlayerList) {
            m_BlurayPlayerList.clear();
            int lAllNum = ffmpegGetBlurayPlayListCount(m_iDataIdxInFFmpeg);
            for (int i1 = 0; i1 < lAllNum; i1++) {
                int lPlayListID = ffmepgGetGetBlurayPlayList(m_iDataIdxInFFmpeg, i1);
                m_BlurayPlayerList.put(lPlayListID, 0L);
            }
        }

        m_iBlurayPlayerList = ffmpegGetBlurayThisPlayListIdx(m_iDataIdxInFFmpeg);

        // Handle 0 means the open failed; the message is chosen by the kind of path.
        if (m_iDataIdxInFFmpeg == 0) {
            if (m_v4ErrorReport!= null) {
                if (strNewFileName.contains("Android") && strNewFileName.contains("data")) {
                    m_v4ErrorReport.ShowError(R.string.errorstate_init_error_androiddata);
                } else {
                    if (strNewFileName.startsWith("smb:")) {
                        m_v4ErrorReport.ShowError(R.string.errorstate_init_smberror);
                    } else {
                        if (strNewFileName.contains(":")) {
                            m_v4ErrorReport.ShowError(R.string.errorstate_init_error2);
                        } else {
                            m_v4ErrorReport.ShowError(R.string.errorstate_init_error);
                        }
                    }
                }
            }

            m_bInSetDataSourceState = false;
            return;
        }

        String strFileLower = strNewFileName.toLowerCase();
        m_bIsVideoFFmpegDecode = nativeIsVideoFFmpegDecode(m_iDataIdxInFFmpeg);

        if (strFileLower.startsWith("http:") || strFileLower.startsWith("https:")) {
            JNIWrapper.AddHttpURLToBuffer(strNewFileName);
        }

        m_iMediaMaxPos = ffmepgGetMediaMaxPos(m_iDataIdxInFFmpeg);

        m_iVideoWidth = ffmepgGetVideoWidth(m_iDataIdxInFFmpeg);
        m_iVideoHeight = ffmepgGetVideoHeight(m_iDataIdxInFFmpeg);

        m_bFixVideoSize = false;
        m_iVideoSizeWidth = 16;
        m_iVideoSizeHeight = 9;
        // Aspect as 16 units on the long side, with integer division: 1920×1080 gives 16×9,
        // 1080×1920 gives 9×16, 1440×1080 gives 16×12.
        if ((m_iVideoHeight > 0) && (m_iVideoWidth > 0)) {
            if (m_iVideoWidth >= m_iVideoHeight) {
                m_iVideoSizeWidth = 16;
                m_iVideoSizeHeight = 16 * m_iVideoHeight / m_iVideoWidth;
            } else {
                m_iVideoSizeHeight = 16;
                m_iVideoSizeWidth = 16 * m_iVideoWidth / m_iVideoHeight;
            }
        }

        m_iColorStandard = ffmepgGetVideoClrStandard(m_iDataIdxInFFmpeg);
        m_iColorTransfer = ffmepgGetVideoClrTransfer(m_iDataIdxInFFmpeg);
        m_iColorRange = ffmepgGetVideoClrRange(m_iDataIdxInFFmpeg);

        // Extractor branch: if setDataSource fails the extractor is dropped and native values
        // stay.
        if (Is20GFile) {
            m_MediaExtractor = new MediaExtractor();
            try {
                m_MediaExtractor.setDataSource(strNewFileName);
            } catch (IOException e) {
                e.printStackTrace();
                m_MediaExtractor = null;
            }
            // Native size, length and color values are replaced by those of the extractor track.
            if (m_MediaExtractor != null) {
                m_iMediaMaxPos = 0;
                m_iVideoWidth = 0;
                m_iVideoHeight = 0;
                m_iColorStandard = 2;
                m_iColorTransfer = 3;
                m_iColorRange = 2;
                m_iVideoTrackIndex = -1;

                //解像度が最大（同じなら最長）の映像トラックを選ぶ
                for (int i = 0; i < m_MediaExtractor.getTrackCount(); i++) {
                    MediaFormat format = m_MediaExtractor.getTrackFormat(i);

                    String retMimeType = format.getString(MediaFormat.KEY_MIME);
                    if ((retMimeType != null) && (!retMimeType.equals(""))) {
                        String strMimeLower = retMimeType.toLowerCase();
                        String strThisMedia = "video/";
                        if ((strMimeLower.length() > strThisMedia.length()) && Objects.equals(strMimeLower.substring(0, strThisMedia.length()), strThisMedia)) {

                            long duration = 0;
                            int width = 0;
                            int height = 0;

                            if (format.containsKey(MediaFormat.KEY_DURATION))
                                duration = format.getLong(MediaFormat.KEY_DURATION);

                            if (format.containsKey(MediaFormat.KEY_WIDTH))
                                width = format.getInteger(MediaFormat.KEY_WIDTH);

                            if (format.containsKey(MediaFormat.KEY_HEIGHT))
                                height = format.getInteger(MediaFormat.KEY_HEIGHT);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                if (format.containsKey(MediaFormat.KEY_COLOR_RANGE))
                                    m_iColorRange = format.getInteger(MediaFormat.KEY_COLOR_RANGE);
                                if (format.containsKey(MediaFormat.KEY_COLOR_TRANSFER))
                                    m_iColorTransfer = format.getInteger(MediaFormat.KEY_COLOR_TRANSFER);
                                if (format.containsKey(MediaFormat.KEY_COLOR_STANDARD))
                                    m_iColorStandard = format.getInteger(MediaFormat.KEY_COLOR_STANDARD);
                            }

                            // Keeps the largest pixel count, ties going to the longer duration; a
                            // zero current area always takes the track. Example: tracks of
                            // 1920×1080 and 3840×2160 select the second.
                            if ((width * height > m_iVideoWidth * m_iVideoHeight) || ((m_iVideoWidth * m_iVideoHeight == 0)) || ((width * height == m_iVideoWidth * m_iVideoHeight) && (duration > m_iMediaMaxPos))) {
                                m_iMediaMaxPos = duration;
                                m_iVideoWidth = width;
                                m_iVideoHeight = height;
                                m_iVideoTrackIndex = i;
                                m_VideoFormat = format;
                                m_VideoFormatString = retMimeType;
                            }
                        }
                    }
                }

                //映像トラックが無い場合
                if (m_iVideoTrackIndex < 0) {
                    // Without a video track the extractor is released and native demuxing is used.
                    m_VideoFormatString = "";
                    m_MediaExtractor.release();
                    m_MediaExtractor = null;
                } else {
                    // Native code is told video input comes from the extractor before the track is
                    // selected.
                    SetExMovieExactorIO(m_iDataIdxInFFmpeg, true);

                    m_MediaExtractor.selectTrack(m_iVideoTrackIndex);

                    // Twenty sample buffers are preallocated for the loader thread.
                    int needSize = GetNeedBufferSize2(m_iVideoWidth, m_iVideoHeight);

                    for (int i = 0; i < 20; i++) {
                        m_ByteBufferNoUse.add(new bsByteBuffer(ByteBuffer.allocateDirect(needSize)));
                    }
                }
            }

        }

        //==================================
        //  字幕の自動表示
        //==================================
        m_strFileName = strNewFileName;
        // Same-name subtitles are loaded automatically only for local files of 20 minutes or more
        // (1,200,000,000 µs) without embedded subtitles.
        if ((getSubtitleStreamNum() <= 0) && !m_strFileName.contains(":") && (m_iMediaMaxPos >= 1000 * 1000 * 60 * 20)) {

            String strLastSubtitleFile = m_strFileName;

            strLastSubtitleFile = MySmbHttpWrapper.FixIfSmbSubtitle(strLastSubtitleFile);
            String strSubtitleFileName = GetSameNameSubtitle(strLastSubtitleFile);
            setSubtitleSource(strSubtitleFileName, 0);
        }

        m_lSubtitleOffsetTime = 0;
        m_lVideoOffsetTime = 0;

        //ffmpeg側をIO専用で止めるかどうか
        if ((m_MediaExtractor != null && m_iVideoTrackIndex >= 0) || m_bOnlyPlayAudio) {
            // Extractor or audio-only playback starts at once; otherwise playback waits in the IO
            // hold until the video thread sees enough packets.
            m_bIsPlaying = true;
            m_bStopOnlyForIO = false;
        } else {
            m_bIsPlaying = false;
            m_bStopOnlyForIO = true;
        }
        // Native side learns whether it is held for IO only.
        ffmpegStopOnlyForIO(m_iDataIdxInFFmpeg, m_bStopOnlyForIO);

        // Audio files are not moved to a saved position.
        if (!IsAudioMediaDataS()) {
            seekPosForce(lLastPlayPos);
        }

        // The saved audio track is queued only if valid and different from the current one.
        if (iAudioTrackSel >= 0) {
            {
                if ((iAudioTrackSel < getAudioStreamNum()) && (iAudioTrackSel != getCurAudioStreamIdx())) {
                    SetCurAudioStreamIdx(iAudioTrackSel);
                }
            }
        }

        // A valid saved track index is restored; otherwise a saved external subtitle file is
        // loaded.
        if ((iSubtitleTrackSel >= 0) && (iSubtitleTrackSel < getSubtitleStreamNum()) && (iSubtitleTrackSel != getCurSubtitleStreamIdx())) {
            SetCurSubtitleStreamIdx(iSubtitleTrackSel);
        } else {
            if (!strSubtitleFile.equals("")) {
                setSubtitleSource(strSubtitleFile, iSubtitleTrackSel);
            }
        }

        synchronized (m_BlurayPlayerList) {
            m_BlurayPlayerList.put(m_iBlurayPlayerList, lLastPlayPos);
        }

        //==================================
        //  プレイの速度設定値を同じまま
        //==================================
        if (!bResume) {
            // release() reset speed to level 2: a normal open reapplies the remembered level,
            // while a resume keeps 1.0× and remembers that level.
            setPlayerSpeed(m_iPlayerSpeedLevelBK);
        } else {
            m_iPlayerSpeedLevelBK = m_iPlayerSpeedLevel;
        }
        m_bInSetDataSourceState = false;
    }

    /**
     * Reopens the same file on another playlist in a new thread: stores the target playlist's
     * saved position and current tracks through MediaFileLib, reloads with a forced resume, then
     * restores the per-playlist positions the reload cleared. Ignored when already on that
     * playlist or while loading.
     */
    public void ChangeBlurayPlayList(Context context, int iPlayListIdx){
        if (m_iBlurayPlayerList == iPlayListIdx)
            return;
        if (m_bInSetDataSourceState)
            return;

        Thread thread = new Thread(()->{
            synchronized (m_BlurayPlayerList){
                // Unknown playlist ids are ignored.
                if(!m_BlurayPlayerList.containsKey(iPlayListIdx)) return; // 更改的播放列表不存在

                Long l;
                long lSeekTo;
                l = m_BlurayPlayerList.get(iPlayListIdx);
                lSeekTo = l != null ? l : 0;

                // 保存當前音軌和字幕軌
                int currentAudioTrack = ffmpegGetCurAudioTrackSel(m_iDataIdxInFFmpeg);
                int currentSubtitleTrack = ffmpegGetCurSubtitleTrackSel(m_iDataIdxInFFmpeg);
                String subtitle = ffmpegGetSubtitleFile(m_iDataIdxInFFmpeg);

                m_iBlurayPlayerList = iPlayListIdx;

                // 重新載入期間先清空，載入後還原各播放列表的位置。
                HashMap<Integer, Long> backupList = new HashMap<>(m_BlurayPlayerList);
                m_BlurayPlayerList.clear();

                final String strFilePath = m_strFileName;
                m_lLastRecordPosTime = System.currentTimeMillis();
                //記錄媒體播放位置和最後播放時間。
                MediaFileLib.SetCurPlayPos(m_strFileName,
                        lSeekTo,
                        iPlayListIdx,
                        currentAudioTrack,
                        currentSubtitleTrack,
                        subtitle);
                m_lLastRecordPosTime = System.currentTimeMillis();
                // Runs while this thread holds the map's lock; monitors are reentrant, so
                // SetDataSource's own locking proceeds while RecordCurPos on other threads waits.
                SetDataSource(context, strFilePath,true, true);

                m_BlurayPlayerList.clear();
                m_BlurayPlayerList.putAll(backupList);
            }
        });

        // 啟動執行緒
        thread.start();
    }

    public String GetBlurayListShowTxt(String strFilePath, int iPlayListIdx, String strSecondFormat){
        return ffmpegGetBlurayListShowTxt(m_iDataIdxInFFmpeg, strFilePath, iPlayListIdx, strSecondFormat);
    }

    /**
     * No-op when unchanged; an empty path uses index -1, any other 0.
     */
    public void setSubtitleSource(String strFilePaths){
        if(getSubtitleSource().equals(strFilePaths))
            return;
        if (strFilePaths.equals(""))
            setSubtitleSource(strFilePaths, -1);
        else
            setSubtitleSource(strFilePaths, 0);
    }

    public void ClearSupSubtitleFile(){
        ffmpegClearSupSubtitleFile(m_iDataIdxInFFmpeg);
    }

    /**
     * '.sup' files go to native at once and track iSubtitleIdx is selected through task 2; other
     * files are set by the audio thread through task 3 with index -1.
     */
    public void setSubtitleSource(String strFilePaths, int iSubtitleIdx){
        if(strFilePaths.toLowerCase().endsWith(".sup")){
            ffmpegSetSupSubtitleFile(m_iDataIdxInFFmpeg, strFilePaths, m_iMediaCurPos);
            m_SubtitleSelTask.iNewSubtitleIdx = iSubtitleIdx;
            m_SubtitleSelTask.strNewSubtitleFile = "";
            m_SubtitleSelTask.iNewTask = 2;
        }
        else{
            Math.max(iSubtitleIdx, 0);
            m_SubtitleSelTask.strNewSubtitleFile = strFilePaths;
            m_SubtitleSelTask.iNewSubtitleIdx = -1;
            m_SubtitleSelTask.iNewTask = 3;
        }
    }

    public long getSubtitleOffsetTimeMs(){
        return m_lSubtitleOffsetTime;
    }

    /**
     * Clamped to ±20,000,000, microseconds per the field comment; the audio thread adds it ×1000
     * to the subtitle clock.
     */
    public void setSubtitleOffsetTimeMs(long lSubtitleOffsetTime){
        m_lSubtitleOffsetTime = lSubtitleOffsetTime;
        m_lSubtitleOffsetTime = Math.max(m_lSubtitleOffsetTime, -20000000); // 限制在±20秒內。
        m_lSubtitleOffsetTime = Math.min(m_lSubtitleOffsetTime, 20000000);
    }

    public long getVideoOffsetTimeTimeMs(){
        return m_lVideoOffsetTime;
    }

    /**
     * Clamped to ±2,000,000 µs; used ×1000 as nanoseconds on texture times and on the surface
     * path's sleep.
     */
    public void setVideoOffsetTimeTimeMs(long lSubtitleOffsetTime){
        m_lVideoOffsetTime = lSubtitleOffsetTime;
        m_lVideoOffsetTime = Math.max(m_lVideoOffsetTime, -2000000); // 限制在±2秒內。
        m_lVideoOffsetTime = Math.min(m_lVideoOffsetTime, 2000000);
    }

    public String getSubtitleSource(){
        return ffmpegGetSubtitleFile(m_iDataIdxInFFmpeg);
    }

    public int getVideoWidth() {
        return m_iVideoWidth;
    }
    public int getVideoHeight() {
        return m_iVideoHeight;
    }

    /**
     * Width as displayed, swapped with height for rotated video.
     */
    public int getVideoWidthOri() {
        if(IsRotate90())
            return m_iVideoHeight;
        else
            return m_iVideoWidth;
    }
    public int getVideoHeightOri() {
        if(IsRotate90())
            return m_iVideoWidth;
        else
            return m_iVideoHeight;
    }

    public int GetVideoBlackBorderInX(){
        return ffmepgGetVideoBlackBorderInX(m_iDataIdxInFFmpeg);
    }

    public int GetVideoBlackBorderInY(){
        return ffmepgGetVideoBlackBorderInY(m_iDataIdxInFFmpeg);
    }

    public boolean IsSureBlackBorder(){
        return ffmepgIsSureBlackBorder(m_iDataIdxInFFmpeg);
    }

    /**
     * Uses MediaFileLib's display name if any; otherwise URL-decodes http, https, ftp and content
     * paths and returns the text after the last '/', or the whole string when '/' is absent or
     * last.
     */
    public String GetMediaShowName() {
        String strMediaName = MediaFileLib.GetShowName(MediaFileLib.GetMediaIdx(m_strFileName));

        if(!strMediaName.equals(""))
            return strMediaName;

        strMediaName = m_strFileName;

        int iFind = strMediaName.indexOf(":");
        if(iFind >= 0 && iFind < strMediaName.length()){
            String strScheme = strMediaName.substring(0, iFind).toLowerCase();
            if (strScheme.equals("http") || strScheme.equals("https") || strScheme.equals("ftp") || strScheme.equals("content"))
            {
                try {
                    strMediaName = URLDecoder.decode(strMediaName, "UTF-8");
                }
                catch (Exception ignored) {
                }
            }
        }

        iFind = strMediaName.lastIndexOf("/");
        if(iFind >= 0 && iFind + 1 < strMediaName.length())
            strMediaName = strMediaName.substring(iFind + 1);
        return strMediaName;
    }

    public String GetFileName(){
        return m_strFileName;
    }
    public int getCurAudioStreamIdx() {
        return ffmpegGetCurAudioTrackSel(m_iDataIdxInFFmpeg);
    }
    /**
     * Validated then queued; the audio thread switches on its next loop and rebuilds the
     * AudioTrack if rate or channel layout change.
     */
    public void SetCurAudioStreamIdx(int lNewStreamIdx) {
        if(lNewStreamIdx >= 0 && lNewStreamIdx < getAudioStreamNum())
        {
            m_AudioSelTask.iNewAudioIdx = lNewStreamIdx;
            m_AudioSelTask.bNewTask = true;
        }
    }
    public String getAudioStreamName(int lStreamIdx) {
        if(lStreamIdx >= 0 && lStreamIdx < getAudioStreamNum())
            return ffmpegGetAudioTrackName(m_iDataIdxInFFmpeg, lStreamIdx);
        else
            return "";
    }
    public String getAudioStreamTitle(int lStreamIdx) {
        if(lStreamIdx >= 0 && lStreamIdx < getAudioStreamNum())
            return ffmpegGetAudioTrackTitle(m_iDataIdxInFFmpeg, lStreamIdx);
        else
            return "";
    }
    /**
     * Invalid indexes report 2 channels.
     */
    public int getChannelCount(int lStreamIdx) {
        if(lStreamIdx >= 0 && lStreamIdx < getAudioStreamNum())
            return ffmpegCurAudioChannelCount2(m_iDataIdxInFFmpeg, lStreamIdx);
        else
            return 2;
    }
    public long getAudioStreamNum() {
        return ffmpegGetAudioTrackCount(m_iDataIdxInFFmpeg);
    }
    public int getCurSubtitleStreamIdx() {
        return ffmpegGetCurSubtitleTrackSel(m_iDataIdxInFFmpeg);
    }
    /**
     * Queued for the audio thread, clearing any pending file change.
     */
    public void SetCurSubtitleStreamIdx(int lNewStreamIdx) {
        if(lNewStreamIdx >= 0 && lNewStreamIdx < getSubtitleStreamNum())
        {
            m_SubtitleSelTask.iNewSubtitleIdx = lNewStreamIdx;
            m_SubtitleSelTask.strNewSubtitleFile = "";
            m_SubtitleSelTask.iNewTask = 2;
        }
    }
    public String getSubtitleStreamName(int lStreamIdx) {
        if(lStreamIdx >= 0 && lStreamIdx < getSubtitleStreamNum())
            return ffmpegGetSubtitleTrackName(m_iDataIdxInFFmpeg, lStreamIdx);
        else
            return "";
    }

    public String getSubtitleStreamTitle(int lStreamIdx) {
        if(lStreamIdx >= 0 && lStreamIdx < getSubtitleStreamNum())
            return ffmpegGetSubtitleTrackTitle(m_iDataIdxInFFmpeg, lStreamIdx);
        else
            return "";
    }

    public long getSubtitleStreamNum() {
        return ffmpegGetSubtitleTrackCount(m_iDataIdxInFFmpeg);
    }

    /**
     * Never below 1, even before a file is loaded.
     */
    public long getMaxPos() {
        return Math.max(1, m_iMediaMaxPos);
    }
    public long getCurPos2() {
        return m_iMediaCurPos;
    }

    /**
     * While a seek is pending on the thread that serves it, reports the target capped at the
     * length; while seeking, the last seek position; otherwise the decoded position.
     */
    public long getCurPos() {
        if(m_MediaSeekTask.bVideoSeek && !m_bOnlyPlayAudio)
            return Math.min(m_iMediaMaxPos, m_MediaSeekTask.iNewMediaTime); //m_iMediaCurPos那個時間不準。
        else if(m_MediaSeekTask.bAudioSeek && m_bOnlyPlayAudio)
            return Math.min(m_iMediaMaxPos, m_MediaSeekTask.iNewMediaTime); //m_iMediaCurPos那個時間不準。
        else if(m_bIsPosSeeking)
            return m_iMediaCurSeekingPos; //Seeking時，用這個。
        else
            return m_iMediaCurPos;
    }

    /**
     * Ignored during the IO hold and while a previous seek is pending; the audio flag is raised
     * only when audio tracks exist.
     */
    public void seekPos(long lCurPos) {
        if (m_bStopOnlyForIO)
            return;

        if(!m_MediaSeekTask.bVideoSeek && !m_MediaSeekTask.bAudioSeek) {
            m_MediaSeekTask.iNewMediaTime = lCurPos;

            m_MediaSeekTask.bVideoSeek = true;
            m_MediaSeekTask.bAudioSeek = getAudioStreamNum() > 0;
        }
    }
    private void seekPosForce(long lCurPos) {//不檢查m_bStopOnlyForIO。
        if(!m_MediaSeekTask.bVideoSeek && !m_MediaSeekTask.bAudioSeek) {
            m_MediaSeekTask.iNewMediaTime = lCurPos;

            m_MediaSeekTask.bVideoSeek = true;
            m_MediaSeekTask.bAudioSeek = getAudioStreamNum() > 0;
        }
    }
    interface bsLongPressUp {
        boolean IsUp();
    }
    /**
     * Temporary speed-up while a long press lasts: levels 6, 8 or 10 (2.0×, 3.0×, 4.0×) for
     * m_iLongPress3XSpeed 2, 3 or higher, and off below 2. Turning off restores the saved level;
     * while a change is still in flight, turning off is retried every 100 ms through the handler.
     */
    public void SetLongPressSpeed(boolean bOn, Handler mHandler, bsLongPressUp mbsLongPressUp)
    {
        if(m_bLongPressSpeedOn == bOn)
            return;

        if(V4PlayerActivity.m_iLongPress3XSpeed < 2)
            return;

        if(bOn && !IsPlaying())
            return;

        // Turning on while a change is in flight is simply dropped.
        if(m_MediaPlayerSpeed.bVideoSpeed || (m_MediaPlayerSpeed.bAudioSpeed && getAudioStreamNum() > 0))
        {
            if(mHandler != null && !bOn)
                mHandler.postDelayed(() -> SetLongPressSpeed(bOn, mHandler, mbsLongPressUp), 100);
            return;
        }

        if(bOn && mbsLongPressUp != null)//長按事件啟動時
        {
            // A press already released counts as never started.
            if(mbsLongPressUp.IsUp()) //如果已經鬆開，則直接不生效。
                return;
        }

        m_bLongPressSpeedOn = bOn;

        if(bOn)
        {
            m_iPlayerSLLongPressBK = m_iPlayerSpeedLevel;

            if(V4PlayerActivity.m_iLongPress3XSpeed == 2) {
                setPlayerSpeedBase(6);
            }
            else if(V4PlayerActivity.m_iLongPress3XSpeed == 3) {
                setPlayerSpeedBase(8);
            }
            else {
                setPlayerSpeedBase(10);
            }
        }
        else
            setPlayerSpeedBase(m_iPlayerSLLongPressBK);
    }
    public boolean IsLongPressSpeed(){return m_bLongPressSpeedOn;}
    /**
     * During a long press reports the saved user level, during a pending change the target level,
     * else the current one.
     */
    public int getPlayerSpeed()
    {
        if(m_bLongPressSpeedOn)
            return m_iPlayerSLLongPressBK;
        if(m_MediaPlayerSpeed.bVideoSpeed || m_MediaPlayerSpeed.bAudioSpeed)
            return m_MediaPlayerSpeed.lNewSpeedLevel;
        return m_iPlayerSpeedLevel;
    }


    /**
     * During a long press only the level to restore changes.
     */
    public void setPlayerSpeed(int iNewPlayerSpeedLevel){
        if(m_bLongPressSpeedOn) {
            m_iPlayerSLLongPressBK = iNewPlayerSpeedLevel;
        }
        else
            setPlayerSpeedBase(iNewPlayerSpeedLevel);
    }
    /**
     * Dropped while another change is in flight. Clamps the level to 0..10, records old and new
     * level and speed, then flags audio and video to apply them in turn.
     */
    private void setPlayerSpeedBase(int iNewPlayerSpeedLevel){
        if(m_MediaPlayerSpeed.bVideoSpeed || m_MediaPlayerSpeed.bAudioSpeed)
            return;

        iNewPlayerSpeedLevel = Math.max(iNewPlayerSpeedLevel, 0); // 確保下限為 0
        iNewPlayerSpeedLevel = Math.min(iNewPlayerSpeedLevel, g_fMediaPlayerSpeed.length - 1); // 確保上限為 max-1

        // For three days (259,200,000 ms) after m_lForceMaxSpeed2XTime the level is capped at 6
        // (2.0×).
        if(System.currentTimeMillis() < V4PlayerActivity.m_lForceMaxSpeed2XTime + 3 * 24 * 3600 * 1000)
        {
            iNewPlayerSpeedLevel = Math.min(iNewPlayerSpeedLevel, 6);
        }

        if(iNewPlayerSpeedLevel == m_iPlayerSpeedLevel)
            return;

        m_MediaPlayerSpeed.lNewSpeedLevel = iNewPlayerSpeedLevel;
        m_MediaPlayerSpeed.lOldSpeedLevel = m_iPlayerSpeedLevel;

        m_MediaPlayerSpeed.fNewPlayerSpeed = g_fMediaPlayerSpeed[iNewPlayerSpeedLevel];
        m_MediaPlayerSpeed.fOldPlayerSpeed = m_fPlayerSpeed;

        m_MediaPlayerSpeed.bAudioSpeed = true;
        m_MediaPlayerSpeed.bVideoSpeed = true;
    }

    public boolean IsPlaying(){return m_bIsPlaying;}
    public boolean IsPlayingUI(){return m_bIsPlayingUI;}

    /**
     * HDR means BT.2020 with ST 2084 or HLG transfer; automatically it is also off for codecs
     * named with 'MTK' on API 29 or lower.
     */
    public boolean Is_HDR_Bt2020Fix(){
        if (m_iManualForceHDR == 1) { //根據需要關閉播放HDR映像。
            return false;
        }
        else if(m_iManualForceHDR == 2) {
            return m_iColorStandard == MediaFormat.COLOR_STANDARD_BT2020 &&
                    (m_iColorTransfer == MediaFormat.COLOR_TRANSFER_ST2084 || m_iColorTransfer == MediaFormat.COLOR_TRANSFER_HLG);
        }

        if(Build.VERSION.SDK_INT <= 29 && m_strVideoCodecName != null && m_strVideoCodecName.contains("MTK"))
            return false;

        return m_iColorStandard == MediaFormat.COLOR_STANDARD_BT2020 &&
                (m_iColorTransfer == MediaFormat.COLOR_TRANSFER_ST2084 || m_iColorTransfer == MediaFormat.COLOR_TRANSFER_HLG);
    }

    public boolean Is_HDR_Bt2020_Base(){
        return m_iColorStandard == MediaFormat.COLOR_STANDARD_BT2020 &&
        (m_iColorTransfer == MediaFormat.COLOR_TRANSFER_ST2084 || m_iColorTransfer == MediaFormat.COLOR_TRANSFER_HLG);
    }

    public boolean IsVideoFFmpegDecode(){
        return m_bIsVideoFFmpegDecode;
    }

    /**
     * Switches video between native and MediaCodec decoding; not back to hardware after a hardware
     * error, and not for extractor-fed files. ActPause stops the workers and this method starts
     * none.
     */
    public void ChangeVideoFFmpegDecode(boolean bIsFFmpegDecode){
        if (!bIsFFmpegDecode && m_bHWDecodeError)
        {
            return;
        }
        if(m_VideoFormat != null && m_MediaExtractor != null && m_iVideoTrackIndex >= 0)
            return;
        if(bIsFFmpegDecode == IsVideoFFmpegDecode())
            return;

        ActPause(-1, false);
        // On success YUV mode is left and a seek to the current position restarts the new decoder
        // there.
        if(nativeForceSetVideoFFmpegDecode(m_iDataIdxInFFmpeg, bIsFFmpegDecode)) {
            m_bMediaYUVModel = false;
            seekPos(m_iMediaCurPos);
        }
        m_bIsVideoFFmpegDecode = nativeIsVideoFFmpegDecode(m_iDataIdxInFFmpeg);
    }

    //是否允許切換
    public boolean IsDecodeChangable(){
        // Not switchable after a hardware error or with an extractor, since that path has no
        // native video decoder.
        if(m_bHWDecodeError)
            return false;

        if(m_VideoFormat != null && m_MediaExtractor != null && m_iVideoTrackIndex >= 0)
            return false;

        return nativeIsHWPossible(m_iDataIdxInFFmpeg);
    }

    public boolean IsUsingSupSubtitles()
    {
        return ffmpegIsSupSubtitles(m_iDataIdxInFFmpeg);
    }

    /**
     * Fallback after repeated MediaCodec errors, called from worker threads: reports, marks
     * hardware as failed for this file, switches native to software decoding and drops the codec.
     * If native refuses, video output stops and a codec error is reported.
     */
    private void ForceSetVideoFFmpegDecode(){
        if(m_VideoFormat != null && m_MediaExtractor != null && m_iVideoTrackIndex >= 0)
            return;

        //現在Video不是FFmpeg，所以必須強制使用FFMpeg。
        if(m_v4ErrorReport != null)
            m_v4ErrorReport.ShowError(R.string.errorstate_force_gotoffmpeg);
        m_bHWDecodeError = true;

        if(nativeForceSetVideoFFmpegDecode(m_iDataIdxInFFmpeg, true)) {
            m_bMediaYUVModel = false;
            seekPos(m_iMediaCurPos);

            // 釋放硬解碼器
            if (m_cVideoCodec != null)
            {
                m_strVideoCodecName = "";

                ReleaseOutBuffer(true);
                synchronized (m_OutBufferObject) {
                    try {
                        m_cVideoCodec.release();
                        m_cVideoCodec = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        else{
            m_bMediaYUVModel = false;
            m_bVideoInputOK = false;
            m_bVideoOutputOK = false;

            if(m_v4ErrorReport != null)
                m_v4ErrorReport.ShowError(R.string.errorstate_codec_error);
        }

        m_bIsVideoFFmpegDecode = nativeIsVideoFFmpegDecode(m_iDataIdxInFFmpeg);
    }
//=======================================================================================
    private native void ClearSonicHandle(long m_lSonicHandle);
    /**
     * Time-stretch handles for the audio thread, built when speed differs from 1.0 by more than
     * 0.02 and freed when it returns to normal.
     */
    private native long BuildSonicHandle(int iSampleRate, int iChannelCount, float fSpeed);
    private native void ChangeSonicSpeed(long m_lSonicHandle, float fSpeed);
    private native int GetCPUPerfLevel(int iVideoWidth);
    private native void SetDecodeThreadPri(boolean bHighPriority);

    /**
     * Every call with a DataIdxInFFmpeg parameter takes the handle returned by InitFFmpegData.
     */
    private native boolean nativeIsVideoFFmpegDecode(long lDataIdxInFFmpeg);
    private native boolean nativeIsHWPossible(long lDataIdxInFFmpeg);
    private native boolean nativeForceSetVideoFFmpegDecode(long lDataIdxInFFmpeg, boolean bForceFFmpegDecode);
    private native long InitFFmpegData(String Path, int iFirstVideoThreadCount, int iSecondVideoThreadCount, boolean bForceLimitThreadCount, int iSoftDecodeMaxH);
    private native void ReleaseFFmpegData(long DataIdxInFFmpeg);
    private native void ffmpegEndThread(long DataIdxInFFmpeg);
    public static native boolean IsAudioMediaData(long DataIdxInFFmpeg);
    private native boolean ffmpegMediaFinished(long DataIdxInFFmpeg);
    private native boolean ffmpegMediaEnable(long DataIdxInFFmpeg);
    public native String ffmpegGetSubtitleFile(long DataIdxInFFmpeg);
    private native void ffmpegBeginThread(long DataIdxInFFmpeg);
    private native long ffmepgGetMediaMaxPos(long DataIdxInFFmpeg);
    private native boolean ffmepgIsSureBlackBorder(long DataIdxInFFmpeg);
    private native int ffmepgGetVideoBlackBorderInX(long DataIdxInFFmpeg);
    private native int ffmepgGetVideoBlackBorderInY(long DataIdxInFFmpeg);
    private native void ffmepgSeekTo(long DataIdxInFFmpeg, long lMediaTime);
    private native void ffmpegStartPause(long DataIdxInFFmpeg, boolean bSetPause);

    /**
     * Fills [0] with the newest frame time in microseconds; [1] tells native whether a first image
     * is awaited.
     */
    private native boolean GetVideoDecodedData(long DataIdxInFFmpeg, long[] s_ReturnTime);
    private native boolean IfHaveExMovieSampleData(long DataIdxInFFmpeg);
    /**
     * The audio thread passes its time-stretch handle last and reads length, timestamp and end
     * flag back from s_ReturnTime.
     */
    private native boolean GetAudioDecodedData(long DataIdxInFFmpeg, ByteBuffer ToByteBuffer, long[] s_ReturnTime, long lMaxAudioOutSize);
    private native String GetSubTitleDecodedData(long DataIdxInFFmpeg, ByteBuffer ToByteBuffer, long[] s_ReturnTime);
    private native boolean NeedTestBlackBorder(long DataIdxInFFmpeg);
    private native void TestNewBlockBorder(long DataIdxInFFmpeg, ByteBuffer ToByteBuffer, int iBlackBorderX, boolean bSetMaxResetBigside);
    private native void ffmepgSetPlaySpeed(long DataIdxInFFmpeg, boolean bVideoSpeed, float fNewPlayerSpeed);
    private native boolean IsYUV10Bit12BitVideo(long DataIdxInFFmpeg);
    /**
     * Fills or creates a texture through the movie slot; the id goes in and out through
     * OutTexture.
     */
    private native boolean Fill10BitFFmpegTex(long DataIdxInFFmpeg, int iShaderSel, int[] OutTexture, long[] s_ReturnTime);
    private native int ffmpegCurAudioChannelCount(long DataIdxInFFmpeg);
    private native int ffmpegCurAudioChannelCount2(long DataIdxInFFmpeg, int iAudioIdx);
    private native int ffmpegCurAudioChannelConfig(long DataIdxInFFmpeg);
    private native int ffmpegCurAudioSampleRate(long DataIdxInFFmpeg);

    private native int ffmepgGetVideoClrStandard(long lDataIdxInFFmpeg);
    private native int ffmepgGetVideoClrTransfer(long lDataIdxInFFmpeg);
    private native int ffmepgGetVideoClrRange(long lDataIdxInFFmpeg);

    private native int ffmepgGetVideoWidth(long lDataIdxInFFmpeg);
    private native int ffmepgGetVideoHeight(long lDataIdxInFFmpeg);

    private native String ffmepgGetVideoMime(long lDataIdxInFFmpeg);
    private native boolean ffmpegIsSupSubtitles(long lDataIdxInFFmpeg);
    private native void ffmpegClearSupSubtitleFile(long lDataIdxInFFmpeg);
    private native void ffmpegSetSupSubtitleFile(long lDataIdxInFFmpeg, String strSupSubtitleFile, long iMediaTimeForClrOldSup);
    private native boolean ffmpegIsPacketReadEnough(long lDataIdxInFFmpeg, int iAudioIdx, int iWaitVideoPacket);
    private native void ffmpegSetSubtitleFile(long lDataIdxInFFmpeg, String strSubtitleFile);

    private native void ffmpegStopOnlyForIO(long DataIdxInFFmpeg, boolean bStopOnlyForIO);
    public native void SetExMovieExactorIO(long DataIdxInFFmpeg, boolean bInputFile);
    /**
     * Writes one packet into a codec input buffer; returns its size or a negative value at the
     * end, with the time in [0].
     */
    public native int GetExMovieSampleData(long DataIdxInFFmpeg, ByteBuffer ToByteBuffer, long[] lOutSizeAndTime);
    public native void ClearUsedVideoPacket(long DataIdxInFFmpeg);

    private native int ffmpegGetSubtitleTrackCount(long lDataIdxInFFmpeg);
    private native String ffmpegGetSubtitleTrackName(long lDataIdxInFFmpeg, int iSubtitleTrackIdx);
    private native String ffmpegGetSubtitleTrackTitle(long lDataIdxInFFmpeg, int iSubtitleTrackIdx);
    private native int ffmpegGetCurSubtitleTrackSel(long lDataIdxInFFmpeg);
    private native void ffmpegChangeSubtitleTrack(long lDataIdxInFFmpeg, int iSubtitleIdx, long iWaitVideoPacket);
    private native boolean ffmpegIsDolbyVideo(long lDataIdxInFFmpeg);
    private native int ffmpegGetAudioTrackCount(long lDataIdxInFFmpeg);
    private native String ffmpegGetAudioTrackName(long lDataIdxInFFmpeg, int iAudioTrackIdx);
    private native String ffmpegGetAudioTrackTitle(long lDataIdxInFFmpeg, int iAudioTrackIdx);
    private native int ffmpegGetCurAudioTrackSel(long lDataIdxInFFmpeg);
    private native void ffmpegChangeAudioTrack(long lDataIdxInFFmpeg, int iAudioIdx, long iWaitVideoPacket);
    private native String GetSameNameSubtitle(String strMediaFile);

    private native int GetOrientation(long lDataIdxInFFmpeg);
    private native int GetVideoFrameRate(long DataIdxInFFmpeg);
    private native float GetVideoFrameRateF(long DataIdxInFFmpeg);
    private native String GetMediaFormatKey(long DataIdxInFFmpeg, int iKeyIdx);
    private native int GetMediaFormatType(long DataIdxInFFmpeg, int iValueIdx);
    private native String GetMediaFormatValueS(long DataIdxInFFmpeg, int iValueIdx);
    private native long GetMediaFormatValueIL(long DataIdxInFFmpeg, int iValueIdx);
    private native float GetMediaFormatValueFl(long DataIdxInFFmpeg, int iValueIdx);
    private native byte[] GetMediaFormatValueBA(long DataIdxInFFmpeg, int iValueIdx);

    private static native String ffmpegGetBlurayListShowTxt(long DataIdxInFFmpeg, String strTitle, int iSoundCount, String strSeconds);
    public native void SetCPPOnlyPlayAudio(long DataIdxInFFmpeg, boolean bOnlyPlayAudio);

    private native int ffmepgGetGetBlurayPlayList(long DataIdxInFFmpeg, int iPlayListIdx);
    private native int ffmpegGetBlurayPlayListCount(long DataIdxInFFmpeg);
    private native int ffmpegGetBlurayThisPlayListIdx(long DataIdxInFFmpeg);

    private static native int GetNeedBufferSize2(int iVideoWidth, int iVideoHeight);
    static native void CopyByteBuffer(ByteBuffer ToBuffer, ByteBuffer SourceBuffer, int iCopyLen);
    public static native void CopyMyBuffer(ByteBuffer ToBuffer, ByteBuffer SourceBuffer, long iCopyLen);
    public static native void CopyMyBufferTxt(ByteBuffer SourceBuffer, int[] iCharCount, long iCopySize);
    public static native void TestSupport10Bit();
    private static native boolean nativePrintScreenVideo(long DataIdxInFFmpeg, ByteBuffer ToByteBuffer, int[] ioW_H);
    private static native boolean nativePrintScreenBuffer(long DataIdxInFFmpeg, ByteBuffer FromByteBuffer, int iType, ByteBuffer ToByteBuffer, int[] ioW_H);
    /**
     * In running MediaCodec YUV mode, copies the live frame through GetImageInActPause and
     * converts it with the buffer type chosen by its color format, putting stride and slice height
     * in ioW_H[2] and [3]. Every other case, or an unhandled format, falls back to native capture.
     */
    public boolean PrintScreenVideo(ByteBuffer ToBuffer, int[] ioW_H) {
        if (!IsVideoFFmpegDecode() && m_bVideoOutputOK && m_bMediaYUVModel && (m_cVideoCodec != null) && !m_bIsActPaused && !m_bOnlyPlayAudio) {    //MediaCodec Mode
            GetImageInActPause(false);
            if ((m_iPauseSaveBytMedia != null) && m_bPauseSaveBytMediaHaveData) {
                m_bPauseSaveBytMediaHaveData = false;
                ioW_H[2] = m_iPauseStride;
                ioW_H[3] = m_iPauseSliceHeight;
                if ((ioW_H[2] > 0) && (ioW_H[3] > 0)) {
                    m_iPauseSaveBytMedia.position(0);
                    // Types: 0 for planar or flexible, 1 for semi-planar or 2141391872, 2 and 3
                    // for the two remaining formats.
                    if ((m_iPauseColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) || (m_iPauseColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)) {
                        nativePrintScreenBuffer(m_iDataIdxInFFmpeg, m_iPauseSaveBytMedia, 0, ToBuffer, ioW_H);
                        return true;
                    } else if ((m_iPauseColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) || (m_iPauseColorFormat == 2141391872)) {
                        nativePrintScreenBuffer(m_iDataIdxInFFmpeg, m_iPauseSaveBytMedia, 1, ToBuffer, ioW_H);
                        return true;
                    } else if (m_iPauseColorFormat == 2141391876) {
                        nativePrintScreenBuffer(m_iDataIdxInFFmpeg, m_iPauseSaveBytMedia, 2, ToBuffer, ioW_H);
                        return true;
                    } else if (m_iPauseColorFormat == 2141391882) {
                        nativePrintScreenBuffer(m_iDataIdxInFFmpeg, m_iPauseSaveBytMedia, 3, ToBuffer, ioW_H);
                        return true;
                    }
                }
            }
        }
        return nativePrintScreenVideo(m_iDataIdxInFFmpeg, ToBuffer, ioW_H);
    }

    public int GetVideoClrStandard() {
        return m_iColorStandard;
    }
    public int GetVideoClrTransfer() {
        return m_iColorTransfer;
    }
    public int GetVideoClrRange() {
        return m_iColorRange;
    }

    //＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝Audio Input Section＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
    public boolean IsAudioMediaDataS() { return IsAudioMediaData(m_iDataIdxInFFmpeg); }

    /**
     * Decodes float PCM from native into an AudioTrack, applies pending seek, audio-track,
     * subtitle and speed tasks at the top of each loop, anchors m_lAudioStartTime and nudges the
     * video clock, and delivers subtitles. Exits when m_bIsActPaused is set, freeing effects,
     * track and time-stretch handle.
     */
    private class MyAudioRunnable implements Runnable {
        /**
         * Fixed-size output arrays filled by native calls and reused on every call to avoid
         * allocating per frame.
         */
        //音频解码信息：[0] 返回数据长度（传入时为时间戳模式），[1] 时间戳，[2] 附加时间信息，[3] 状态（3表示文件结束）
        private final long[] s_ReturnTime = new long[4];
        //用来获取 字幕数据用
        private final long[] s_SubtitleReturnTime = new long[20];
        //用来获取 字幕数据用，里面的元素和 s_SubtitleReturnTime 一样
        private final long[] s_SubtitleReturnTime2 = new long[20];
        /**
         * Time-stretch handle; 0 at normal speed.
         */
        private long m_lSonicHandle = 0;

        /**
         * Only acts when no track exists: creates a float PCM stream track with four times the
         * minimum buffer, sets up time stretching, applies equalizer settings and starts playback.
         */
        public void buildAudioTrack() {
            if (m_AudioTrack == null) {
                // Example: a 15,360-byte minimum gives a 61,440-byte track buffer.
                long iBufferSize = ((long)m_bufferSize * 4);
                m_AudioTrack = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(IsAudioMediaDataS() ? AudioAttributes.CONTENT_TYPE_MUSIC : AudioAttributes.CONTENT_TYPE_MOVIE)
                                .build())
                        .setAudioFormat(new AudioFormat.Builder()
                                .setChannelMask(m_channelConfig)
                                .setEncoding(AudioFormat.ENCODING_PCM_FLOAT)
                                .setSampleRate(m_sampleRate)
                                .build())
                        .setBufferSizeInBytes((int)iBufferSize)
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .build();

                if (m_lSonicHandle != 0) {
                    ClearSonicHandle(m_lSonicHandle);
                    m_lSonicHandle = 0;
                }
                // While a speed change is pending the new speed is used, otherwise the current
                // one; within ±0.02 of 1.0 no stretching is set up.
                if (!m_MediaPlayerSpeed.bVideoSpeed) {
                    if (Math.abs(m_fPlayerSpeed - 1.0f) > 0.02f)
                        m_lSonicHandle = BuildSonicHandle(m_sampleRate, m_ichannelCount, m_fPlayerSpeed);
                } else if (Math.abs(m_MediaPlayerSpeed.fNewPlayerSpeed - 1.0f) > 0.02f)
                    m_lSonicHandle = BuildSonicHandle(m_sampleRate, m_ichannelCount, m_MediaPlayerSpeed.fNewPlayerSpeed);

                m_AudioTrack.setVolume(1.0f);
                try {
                    EqualizerDlg.InitEqualizerSetting(Vr4pMediaPlayer.this);
                } catch (Exception e) {
                }

                try {
                    m_AudioTrack.play();
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void run() {
            // Needs an open file and native handle; otherwise the thread ends at once.
            if (!m_strFileName.equals("") && m_iDataIdxInFFmpeg!=0) {
                SetDecodeThreadPri(false); //标志解码线程是否为高优先级，true为高优先级,false为低优先级
                android.os.Process.setThreadPriority(-8);
                m_bHaveAudioStartTime   = false;
                m_sampleRate                    = ffmpegCurAudioSampleRate(m_iDataIdxInFFmpeg);
                m_ichannelCount                 = ffmpegCurAudioChannelCount(m_iDataIdxInFFmpeg);
                m_channelConfig                 = ffmpegCurAudioChannelConfig(m_iDataIdxInFFmpeg);
                m_bufferSize = AudioTrack.getMinBufferSize(m_sampleRate, m_channelConfig, AudioFormat.ENCODING_PCM_FLOAT);
                // With no usable audio format the loop never runs, so this thread delivers neither
                // audio nor subtitles.
                if ((m_bufferSize <= 0) || (m_sampleRate <= 0) || (m_ichannelCount <= 0)) {
                    //未获取到音频信息，则不进行音频播放
                } else {
                    // Decode buffer is 64 times the minimum buffer size, e.g. 15,360 bytes gives
                    // 983,040.
                    ByteBuffer buffer  = ByteBuffer.allocateDirect(m_bufferSize * 8 * 8);

                    while (!m_bIsActPaused) { //实际暂停后，本循环退出
                        s_ReturnTime[3] = 0;
                        s_ReturnTime[2] = 0;
                        s_ReturnTime[1] = 0;
                        s_ReturnTime[0] = 0;

                        // Outside audio-only mode the video thread does the native seek; audio
                        // waits until it has, then only hides subtitles and drops its time anchor.
                        if (m_MediaSeekTask.bAudioSeek &&
                                (m_bOnlyPlayAudio || !m_MediaSeekTask.bVideoSeek))  //在只播放音频模式下，需要在音频里面处理seek
                                {
                            if (m_bOnlyPlayAudio) ffmepgSeekTo(m_iDataIdxInFFmpeg, m_MediaSeekTask.iNewMediaTime);
                            //在无视频流情况下，调整 m_bIsPosSeeking m_iMediaCurSeekingPos 记录跳转进度
                            if (m_bOnlyPlayAudio) {
                                m_bIsPosSeeking = true;
                                m_iMediaCurSeekingPos = Math.min(m_iMediaMaxPos, m_MediaSeekTask.iNewMediaTime);
                            }

                            m_MediaSeekTask.bAudioSeek = false;

                            if (mySubtitleListener != null) {
                                Arrays.fill(s_SubtitleReturnTime, (long) 0);
                                mySubtitleListener.UpdateSubtitle(s_SubtitleReturnTime, "", tempBuffer);         //在seek 的时候，需要立刻隐藏字幕
                            }
                            m_bHaveAudioStartTime = false;
                        }

                        // Switches at the current playback time in microseconds ((now − audio
                        // start) / 1000), or 0 before audio started; a changed sample rate or
                        // layout needs a new AudioTrack and effects.
                        if (m_AudioSelTask.bNewTask) {
                            int oldSampleRate = m_sampleRate;
                            int oldChannelConfig = m_channelConfig;
                            if (m_bHaveAudioStartTime) {
                                ffmpegChangeAudioTrack(m_iDataIdxInFFmpeg, m_AudioSelTask.iNewAudioIdx, (System.nanoTime() - m_lAudioStartTime) / 1000);
                            } else {
                                ffmpegChangeAudioTrack(m_iDataIdxInFFmpeg, m_AudioSelTask.iNewAudioIdx, 0);
                            }

                            m_sampleRate = ffmpegCurAudioSampleRate(m_iDataIdxInFFmpeg);
                            m_ichannelCount = ffmpegCurAudioChannelCount(m_iDataIdxInFFmpeg);
                            m_channelConfig = ffmpegCurAudioChannelConfig(m_iDataIdxInFFmpeg);
                            m_bufferSize = AudioTrack.getMinBufferSize(m_sampleRate, m_channelConfig, AudioFormat.ENCODING_PCM_FLOAT);
                            if ((oldSampleRate != m_sampleRate) || (oldChannelConfig != m_channelConfig)) {
                                ReleaseAudioEffect();

                                try {
                                    if (m_AudioTrack != null) {
                                        m_AudioTrack.stop();
                                        m_AudioTrack.release();
                                        m_AudioTrack = null;
                                    }

                                    if (m_lSonicHandle != 0) {
                                        ClearSonicHandle(m_lSonicHandle);
                                        m_lSonicHandle = 0;
                                    }
                                } catch (Exception e) {
                                }
                                buildAudioTrack();
                            }
                            //更改完成后再标记告知完成
                            m_AudioSelTask.bNewTask = false;
                        }

                        if (m_SubtitleSelTask.iNewTask > 0) {
                            if ((m_SubtitleSelTask.iNewTask & 1) > 0) // 在新任务中，字幕文件所在的路径修改则 设置字幕源文件路径
                            {
                                ffmpegSetSubtitleFile(m_iDataIdxInFFmpeg, m_SubtitleSelTask.strNewSubtitleFile);
                            }

                            if ((m_SubtitleSelTask.iNewTask & 2) > 0) // 在新任务中，字幕的路数修改则 切换字幕的索引
                            {
                                if (m_bHaveAudioStartTime) {
                                    ffmpegChangeSubtitleTrack(m_iDataIdxInFFmpeg, m_SubtitleSelTask.iNewSubtitleIdx, (System.nanoTime() - m_lAudioStartTime) / 1000);
                                } else {
                                    ffmpegChangeSubtitleTrack(m_iDataIdxInFFmpeg, m_SubtitleSelTask.iNewSubtitleIdx, 0);
                                }
                            }

                            //切换字幕后，清空当前显示的字幕
                            if (mySubtitleListener != null) {
                                Arrays.fill(s_SubtitleReturnTime, (long) 0);
                                mySubtitleListener.UpdateSubtitle(s_SubtitleReturnTime, "", tempBuffer);
                            }

                            //更改完成后再标记告知完成
                            m_SubtitleSelTask.iNewTask = 0;
                        }

                        // Audio half of a speed change: native and time-stretch are updated, and
                        // bAudioSpeedFinished then holds audio decoding until the video thread
                        // rescales its timestamps. In audio-only mode the level is committed here
                        // and the video thread's idle loop clears the remaining flags.
                        if (m_MediaPlayerSpeed.bAudioSpeed) //调整音频播放速度
                        {
                            ffmepgSetPlaySpeed(m_iDataIdxInFFmpeg, true, m_MediaPlayerSpeed.fNewPlayerSpeed);
                            if (m_bOnlyPlayAudio) {
                                m_fPlayerSpeed = m_MediaPlayerSpeed.fNewPlayerSpeed;
                                m_iPlayerSpeedLevel = m_MediaPlayerSpeed.lNewSpeedLevel;
                                m_iPlayerSpeedLevelBK = getPlayerSpeed();
                            }

                            if (m_AudioTrack != null) {
                                if (Math.abs(m_MediaPlayerSpeed.fNewPlayerSpeed - 1.0f) > 0.02f) {
                                    if (m_lSonicHandle != 0) {
                                            ChangeSonicSpeed(m_lSonicHandle, m_MediaPlayerSpeed.fNewPlayerSpeed);
                                    } else {
                                        m_lSonicHandle = BuildSonicHandle(m_sampleRate, m_ichannelCount, m_MediaPlayerSpeed.fNewPlayerSpeed);
                                    }
                                }
                                else
                                {
                                    if (m_lSonicHandle != 0) {
                                        ClearSonicHandle(m_lSonicHandle);
                                        m_lSonicHandle = 0;
                                    }
                                }
                            }

                            m_MediaPlayerSpeed.lAudioSpeedFinishTime = System.nanoTime(); //记录音频变速完成的时间
                            m_bHaveAudioStartTime = false;   //需要重置时间戳，才能正常触发变速
                            m_MediaPlayerSpeed.bAudioSpeed = false;
                            m_MediaPlayerSpeed.bAudioSpeedFinished = true;
                        }

                        // Paused: the track is paused and the loop polls every 10 ms, still
                        // serving the tasks above.
                        if (!m_bIsPlaying) {
                            if ((m_AudioTrack != null) && (m_AudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)) {
                                m_AudioTrack.pause();
                            }

                            Vr4pMobileTVLib.Nanosleep(10 * 1000 * 1000);
                            continue;
                        }

                        if (m_MediaPlayerSpeed.bAudioSpeedFinished)   //等调整音频加速时间戳完成 才进行音频 PCM解码，防止变速不同步
                            {
                            Vr4pMobileTVLib.Nanosleep(50 * 1000);
                            continue;
                        }

                        s_ReturnTime[0] = 0;
                        s_ReturnTime[1] = 0;
                        s_ReturnTime[2] = 0;
                        s_ReturnTime[3] = 0;

                        if (!m_bOnlyPlayAudio) {
                            // Mode 1, first audio after video started: passes the video-derived
                            // start instant (render start plus half of m_FixRenderAudioCount
                            // frames minus output latency) and now.
                            if (m_bHaveRenderStartTime && !m_bHaveAudioStartTime)  //如果获取的是延时的时间戳信息，则需要优先返回延时时间戳信息
                            {
                                s_ReturnTime[0] = 1;
                                s_ReturnTime[1] = m_lRenderStartTime + Vr4pMobileTVLib.GetFrameTimeNa() * m_FixRenderAudioCount / 2 - m_lAudioDelayTime;
                                s_ReturnTime[2] = System.nanoTime();  //传递当前解码线程的时间戳
                            }

                            //动态加速
                            else if (m_iOutBufResult.size() <= 2) {
                                // Mode 2, with at most two queued frames and video over 2 s late:
                                // passes a corrected instant and the lateness, and steps speed
                                // down one level at most every 1.6 s.
                                if (m_lThisUpdateDelayTime + 1000 * 1000 * 1000 * 2 < 0)   //延时达到 2s的时候才进行调整
                                {
                                    s_ReturnTime[0] = 2;
                                    s_ReturnTime[1] = System.nanoTime()
                                            - Vr4pMobileTVLib.GetFrameTimeNa() * m_FixRenderAudioCount / 2
                                            + m_lAudioDelayTime
                                            - m_lRenderStartTime
                                            + (m_lThisUpdateDelayTime);  //获取经过图片绘制修正过的时间戳数据
                                    s_ReturnTime[2] = m_lThisUpdateDelayTime;
                                    if (m_iPlayerSpeedLevel > 2 && System.currentTimeMillis() - m_LastChangeSpeedTime > 1600) {
                                        m_LastChangeSpeedTime = System.currentTimeMillis();
                                        setPlayerSpeedBase(m_iPlayerSpeedLevel - 1);// 延时过大时降低一档播放速度
                                    }
                                }
                            }
                        }

                        // Audio is decoded only after video has its render start, except in
                        // audio-only mode; with no data it sleeps 50 µs.
                        if (( m_bOnlyPlayAudio || m_bHaveRenderStartTime ) && GetAudioDecodedData(m_iDataIdxInFFmpeg, buffer, s_ReturnTime, m_lSonicHandle)) //s_ReturnTime[0] 为解码数据长度，s_ReturnTime[1] 为音频的时间戳信息
                        {
                            long iDataLen = s_ReturnTime[0];
                            long lTimeStamp = s_ReturnTime[1]; //微秒
                            if (iDataLen > 0) {
                                buildAudioTrack();
                                if (!m_bHaveAudioStartTime) {
                                    if ((lTimeStamp>=0) && (lTimeStamp < 24 * 60 * 60 * 1000 * 1000L))   //防止首次时间戳就不对的异常情况
                                    {
                                        m_AudioTrack.flush();   //首次获得时间戳时清空缓冲
                                        // Anchor is the system time at which timestamp 0 would
                                        // play: 5,000,000 µs at now = 100,000,000,000 ns gives
                                        // 95,000,000,000 ns.
                                        m_lAudioStartTime = (System.nanoTime() - lTimeStamp * 1000);
                                        m_bHaveAudioStartTime = true;
                                        if (m_bOnlyPlayAudio)
                                        {
                                            m_bHaveRenderStartTime = true;
                                            m_lRenderStartTime = m_lAudioStartTime;
                                        }
                                    }
                                }
                                if (m_bOnlyPlayAudio) {
                                    m_iMediaCurPos = Math.max(0, lTimeStamp);
                                    // Scaled by speed: at 2.0× a stream time of 10,000,000 µs
                                    // records 20,000,000.
                                    m_iMediaCurPos *= m_fPlayerSpeed; //防止变速后显示不对
                                    m_bIsPosSeeking = false;
                                    RecordCurPos();
                                }

                                if (m_AudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                                    m_AudioTrack.play();
                                }
                                FixRenderStartTime();  //修正画面渲染的 起始时间戳
                                ((Buffer) buffer).position(0);
                                // A blocking write paces this thread to the audio output.
                                m_AudioTrack.write(buffer, (int) iDataLen, AudioTrack.WRITE_BLOCKING);
                            }

                            if (s_ReturnTime[3] == 3) //如果标志位等于3，表示本次播放结束
                            {
                                m_bHaveRenderStartTime = false;
                                m_bHaveAudioStartTime = false;
                                s_ReturnTime[3] = 0;
                            }
                        } else {
                            Vr4pMobileTVLib.Nanosleep(50 * 1000);
                        }

                        //---------------获取字幕信息，可以放到音频线程内处理，不需要单独一个线程-----------

                        if (m_bHaveAudioStartTime && (!m_bOnlyPlayAudio)) {
                            if (tempBuffer == null) {
                                tempBuffer = ByteBuffer.allocateDirect(s_lBufferSize);
                            }

                            ((Buffer) tempBuffer).position(0);

                            // [0] buffer size, [1] the subtitle clock (audio start plus offset in
                            // nanoseconds), [2] now; the 8 MB buffer is allocated once and kept.
                            long lSystemNowTime = System.nanoTime();
                            s_SubtitleReturnTime[0] = s_lBufferSize;
                            s_SubtitleReturnTime[1] = m_lAudioStartTime;
                            s_SubtitleReturnTime[2] = lSystemNowTime;
                            s_SubtitleReturnTime[3] = 0;
                            s_SubtitleReturnTime[1] += (m_lSubtitleOffsetTime * 1000);

                            String strSubData = GetSubTitleDecodedData(m_iDataIdxInFFmpeg, tempBuffer, s_SubtitleReturnTime);
                            if (mySubtitleListener != null) {
                                // When [3] is 2 with text, a second call asks for another cue at
                                // the same instant so both can be merged.
                                if (s_SubtitleReturnTime[3] > 0) {
                                    if (s_SubtitleReturnTime[3] == 2 && !strSubData.equals("")) {
                                        s_SubtitleReturnTime2[0] = s_lBufferSize;
                                        s_SubtitleReturnTime2[1] = m_lAudioStartTime;
                                        s_SubtitleReturnTime2[2] = lSystemNowTime;
                                        s_SubtitleReturnTime2[3] = 0;
                                        s_SubtitleReturnTime2[1] += (m_lSubtitleOffsetTime * 1000);
                                        String strSubNexData = GetSubTitleDecodedData(m_iDataIdxInFFmpeg, tempBuffer, s_SubtitleReturnTime2);
                                        if (s_SubtitleReturnTime2[3] == 2 && !strSubNexData.equals("")) //在有多个字幕的情况下，把字幕合并成一个在监听中显示避免被覆盖
                                        {
                                            try {
                                                strSubData = trimNRS(strSubData);
                                                strSubNexData = trimNRS(strSubNexData);

                                                boolean bIsChine = isChinese(strSubData);
                                                boolean bIsNextChine = isChinese(strSubNexData);

                                                // Same script: shorter line first. One Chinese and
                                                // one not: setting 2 shows both with the Chinese
                                                // first, 0 keeps only the Chinese, 1 only the
                                                // non-Chinese, other values the first cue. Example
                                                // with setting 2, English E first and Chinese C
                                                // second: 'C\nE'.
                                                if (bIsChine || bIsNextChine) {
                                                    if (bIsChine && bIsNextChine) //如果两个都是中文字幕,则按长度进行排比
                                                    {
                                                        if (strSubData.length() <= strSubNexData.length()) {
                                                            strSubData = strSubData + "\n" + strSubNexData;
                                                        } else {
                                                            strSubData = strSubNexData + "\n" + strSubData;
                                                        }
                                                    } else  //有一个中文字幕，有一个英文字幕
                                                    {
                                                        if (V4PlayerActivity.m_lShowChineseSubtitles == 2) {
                                                            if (bIsChine) {
                                                                strSubData = strSubData + "\n" + strSubNexData;
                                                            } else {
                                                                strSubData = strSubNexData + "\n" + strSubData;
                                                            }
                                                        } else if ((V4PlayerActivity.m_lShowChineseSubtitles == 0 && !bIsChine) ||
                                                                (V4PlayerActivity.m_lShowChineseSubtitles == 1 && bIsChine)) {
                                                            strSubData = strSubNexData;
                                                        }
                                                    }
                                                } else //都是英文字幕
                                                {
                                                    if (strSubData.length() <= strSubNexData.length()) {
                                                        strSubData = strSubData + "\n" + strSubNexData;
                                                    } else {
                                                        strSubData = strSubNexData + "\n" + strSubData;
                                                    }
                                                }
                                            }
                                            catch (Exception e)
                                            {
                                            }

                                            // Any further cues at this instant are read and
                                            // discarded.
                                            try {
                                                while (true) {
                                                    s_SubtitleReturnTime2[0] = s_lBufferSize;
                                                    s_SubtitleReturnTime2[1] = m_lAudioStartTime;
                                                    s_SubtitleReturnTime2[2] = lSystemNowTime;
                                                    s_SubtitleReturnTime2[3] = 0;
                                                    s_SubtitleReturnTime2[1] += (m_lSubtitleOffsetTime * 1000);
                                                    strSubNexData = GetSubTitleDecodedData(m_iDataIdxInFFmpeg, tempBuffer, s_SubtitleReturnTime2);
                                                    if (s_SubtitleReturnTime2[3] != 2 || strSubNexData.equals(""))
                                                        break;
                                                    //丢弃剩余的字幕数据
                                                }
                                            }
                                            catch (Exception e)
                                            {
                                            }
                                        }
                                    }

                                    // The listener gets the first call's timing array with the
                                    // merged text.
                                    mySubtitleListener.UpdateSubtitle(s_SubtitleReturnTime, strSubData, tempBuffer);
                                }
                            }
                        }

                    } //end while
                } //end block size

                //退出时释放音频资源
                ReleaseAudioEffect();

                // Effects go first, then the track they are attached to, then the time-stretch
                // handle.
                try {
                    if (m_AudioTrack != null) {
                        m_AudioTrack.stop();
                        m_AudioTrack.release();
                        m_AudioTrack = null;
                    }

                    if (m_lSonicHandle != 0) {
                        ClearSonicHandle(m_lSonicHandle);
                        m_lSonicHandle = 0;
                    }
                } catch (Exception e) {
                }
            } //end if
        } //end run
    } //end MyAudioRunnable

    /**
     * Creates and configures the MediaCodec on first run (YUV buffer mode when the pixel rate fits
     * the CPU level's budget on API 23+, surface mode otherwise), then loops until m_bIsActPaused
     * handling rebuilds, seeks, the video half of speed changes, the IO hold, input and output.
     * Under native decoding it only reads frame times, while UpdateThisTex builds the textures.
     */
    private class MyVideoRunnable implements Runnable
    {
        /**
         * Last queued input time, reused as the time of an end-of-stream input.
         */
        private long iThisMovieTime = 0L;
        private final long[] s_ReturnTime = new long[4];

        /**
         * Error counters: the fifth error without a reset, while not paused, forces native
         * decoding; more than 30 successful inputs or 31 successful outputs reset them.
         */
        private long  idequeueOutputErrorCount = 0;
        private long  idequeueOutputOKCount = 0;

        /**
         * Feeds one compressed sample to MediaCodec, from the loader queue with an extractor, else
         * from native packets. While playing or not awaiting an image it returns early if no
         * sample is ready; no sample within about 200 ms or a negative size queues end of stream
         * at the last time and stops input.
         */
        private void DoInputBuffer()
        {
            if(!IsVideoFFmpegDecode() && m_cVideoCodec != null)
                if(m_bVideoInputOK) {

                    if (m_bIsPlaying || !m_bIsWatingImage ) {
                        if (m_MediaExtractor != null && m_ByteBufferUsing.size() <= 0)
                            return;
                        else if (m_MediaExtractor == null && !IfHaveExMovieSampleData(m_iDataIdxInFFmpeg))
                            return;
                    }

                    try{
                        ByteBuffer inputBuffer;
                        // Waits up to 10 ms for a free input buffer.
                        int iInputBufferId = m_cVideoCodec.dequeueInputBuffer(10000);
                        if (iInputBufferId >= 0) {
                            inputBuffer = m_cVideoCodec.getInputBuffer(iInputBufferId);
                            if (inputBuffer != null) {
                                if (m_VideoFormat != null && m_MediaExtractor != null && m_iVideoTrackIndex >= 0) {
                                    int iRtn = 0;
                                    long iSampleTime;
                                    Vr4pMediaPlayer.bsByteBuffer pData = null;
                                    // Wait up to about 200 ms for a demuxed sample.
                                    for (int iLoopCount = 0; iLoopCount++ < 200 && pData == null; ) {
                                        if (m_ByteBufferUsing.size() > 0) {
                                            // Size rechecked under the lock because it was read
                                            // unlocked.
                                            synchronized (m_ByteBufferNoUse) {
                                                if (m_ByteBufferUsing.size() > 0)
                                                    pData = m_ByteBufferUsing.remove(0);
                                            }
                                        }
                                        if(pData == null) Vr4pMobileTVLib.Nanosleep(1000000);
                                    }

                                    // No sample in time ends input for this run.
                                    if (pData == null) {
                                        iRtn = 0;
                                        iSampleTime = iThisMovieTime;
                                        m_bVideoInputOK = false;
                                    } else {
                                        iSampleTime = pData.sampleTime;
                                        iRtn = pData.sampleSize;
                                        if(iRtn < 0) {
                                            iSampleTime = iThisMovieTime;
                                            m_bVideoInputOK = false;
                                            iRtn = 0;
                                        }
                                        else if(iRtn > 0)
                                            CopyByteBuffer(inputBuffer, pData.byteBuffer,iRtn);
                                        // The emptied buffer goes back to the free pool for the
                                        // loader.
                                        synchronized (m_ByteBufferNoUse) {
                                            m_ByteBufferNoUse.add(pData);
                                        }
                                    }
                                    m_bReadPacketFromFFmpeg = true;
                                    iThisMovieTime = iSampleTime;
                                    m_cVideoCodec.queueInputBuffer(iInputBufferId, 0, iRtn, iSampleTime,
                                                                   m_bVideoInputOK ? 0 : MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                } else {  //Read packets from FFmpeg.
                                    s_ReturnTime[0] = 0;
                                    // [1] tells native whether a first image is awaited.
                                    s_ReturnTime[1] = m_bIsWatingImage ? 1 : 0;

                                    int iRtn = GetExMovieSampleData(m_iDataIdxInFFmpeg, inputBuffer, s_ReturnTime);
                                    m_bReadPacketFromFFmpeg = true;
                                    long iSampleTime = s_ReturnTime[0];

                                    if(iRtn < 0) {
                                        iSampleTime = iThisMovieTime;
                                        m_bVideoInputOK = false;
                                        iRtn = 0;
                                    }

                                    iThisMovieTime = iSampleTime;
                                    m_cVideoCodec.queueInputBuffer(iInputBufferId, 0,
                                      iRtn, iSampleTime, m_bVideoInputOK ? 0 : MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                } //Read packets from FFmpeg.
                            }
                        }
                       // Counts successful inputs toward resetting the error count.
                       if(idequeueOutputOKCount++ > 30) idequeueOutputErrorCount      = 0;
                    }catch (Exception e){
                        // Errors while paused are expected during teardown and do not count.
                        if(!m_bIsActPaused)
                        if(idequeueOutputErrorCount++ > 3) ForceSetVideoFFmpegDecode();
                       idequeueOutputOKCount = 0;
                    }
                }
        }

        @Override
        public void run()
        {

                if((m_strFileName.equals("")) || (m_iDataIdxInFFmpeg == 0))
                    return;
                // Audio-only playback uses a fixed label so the next check passes.
                if(m_bOnlyPlayAudio)
                    m_iBakMovLab = 0x7fffff;
                // No render label means nothing to draw on, so the thread ends.
                if(m_iBakMovLab < 0)
                    return;

                // Clears the frame handoff left from a previous run.
                m_iThisUpdateFormat = null;
                m_lFormatGetCount = 0;

                m_iOESTexWidth = -1;
                m_iOESTexHeight = -1;
                m_iOESColorFormat = 0;
                // Stops MediaFileLib and MediaParamLib background work, then raises this thread to
                // urgent display priority.
                MediaFileLib.ForceEndThread();
                MediaParamLib.ForceEndThread();
                SetDecodeThreadPri(true);
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);

                m_bHaveRenderStartTime = false;
                MediaFormat rgbVideoFormat = null;
                MediaFormat yuvVideoFormat = null;
                String VideoMime  = null;

                // Codec setup only for hardware decoding and only when no codec was kept from the
                // last pause.
                if( !IsVideoFFmpegDecode() )
                {
                    if( (m_cVideoCodec == null) && (!m_bOnlyPlayAudio) )
                    {
                        if((m_hwSurface == null))
                            return;

                        // Extractor path: its track format serves as both the YUV and the surface
                        // configuration.
                        if((m_VideoFormat != null) && (m_MediaExtractor != null) && (m_iVideoTrackIndex >= 0))
                        {
                            rgbVideoFormat = m_VideoFormat;
                            yuvVideoFormat = m_VideoFormat;
                            VideoMime = m_VideoFormatString;

                            try
                            {
                                m_cVideoCodec = MediaCodec.createDecoderByType(m_VideoFormatString);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            m_cVideoCodec = null;
                            // When this native check is true on API 24 or later, a decoder for the
                            // MIME type set here is tried first.
                            if(ffmpegIsDolbyVideo(m_iDataIdxInFFmpeg) && (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N))
                            {
                                try
                                {
                                    VideoMime = "video/dolby-vision";
                                    rgbVideoFormat = MediaFormat.createVideoFormat(VideoMime, m_iVideoWidth, m_iVideoHeight);
                                    yuvVideoFormat = MediaFormat.createVideoFormat(VideoMime, m_iVideoWidth, m_iVideoHeight);
                                    m_cVideoCodec = MediaCodec.createDecoderByType(VideoMime);
                                    if(m_cVideoCodec == null)
                                        VideoMime = null;
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    VideoMime = null;
                                }
                            }

                            // Otherwise the MIME comes from native; an empty one ends the thread
                            // without a decoder.
                            if(m_cVideoCodec == null)
                            {
                                VideoMime = ffmepgGetVideoMime(m_iDataIdxInFFmpeg);
                                if(VideoMime.equals(""))
                                    return;

                                try
                                {
                                    rgbVideoFormat = MediaFormat.createVideoFormat(VideoMime, m_iVideoWidth, m_iVideoHeight);
                                    yuvVideoFormat = MediaFormat.createVideoFormat(VideoMime, m_iVideoWidth, m_iVideoHeight);
                                    m_cVideoCodec = MediaCodec.createDecoderByType(VideoMime);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            
                            // Copies up to 100 native format entries into both formats; type 0 or
                            // an empty key ends the list, types 1–5 are int, long, float, string
                            // and byte array, and both formats share one wrapped byte buffer.
                            if( (rgbVideoFormat != null) && (yuvVideoFormat != null) )
                            {
                                int i;
                                for( i=0; i<100; i++ )
                                {
                                    int Type = GetMediaFormatType(m_iDataIdxInFFmpeg, i);
                                    if(Type == 0)
                                        break;

                                    String Key = GetMediaFormatKey(m_iDataIdxInFFmpeg, i);
                                    if( Key.equals("") )
                                        break;

                                    if( Type == 2 )
                                    {
                                        yuvVideoFormat.setLong(Key, GetMediaFormatValueIL(m_iDataIdxInFFmpeg, i));
                                        rgbVideoFormat.setLong(Key, GetMediaFormatValueIL(m_iDataIdxInFFmpeg, i));
                                    }
                                    else if( Type == 1 )
                                    {
                                        yuvVideoFormat.setInteger(Key, (int)GetMediaFormatValueIL(m_iDataIdxInFFmpeg, i));
                                        rgbVideoFormat.setInteger(Key, (int)GetMediaFormatValueIL(m_iDataIdxInFFmpeg, i));
                                    }
                                    else if( Type == 3 )
                                    {
                                        yuvVideoFormat.setFloat(Key, GetMediaFormatValueFl(m_iDataIdxInFFmpeg, i));
                                        rgbVideoFormat.setFloat(Key, GetMediaFormatValueFl(m_iDataIdxInFFmpeg, i));
                                    }
                                    else if( Type == 4 )
                                    {
                                        yuvVideoFormat.setString(Key, GetMediaFormatValueS(m_iDataIdxInFFmpeg, i));
                                        rgbVideoFormat.setString(Key, GetMediaFormatValueS(m_iDataIdxInFFmpeg, i));
                                    }
                                    else if( Type == 5 )
                                    {
                                        byte[] bytRet = GetMediaFormatValueBA(m_iDataIdxInFFmpeg, i);
                                        if( bytRet != null )
                                        {
                                            ByteBuffer buf = ByteBuffer.wrap(bytRet);
                                            yuvVideoFormat.setByteBuffer(Key, buf);
                                            rgbVideoFormat.setByteBuffer(Key, buf);
                                        }
                                    }
                                }
                            }
                        }
                        
                        // Pixel rate: 1920×1080 at 30 fps is 62,208,000; 10- or 12-bit video on a
                        // codec named 'QCOM' or 'qcom' counts 4/3 as much, 82,944,000.
                        int iMeArea = m_iVideoWidth * m_iVideoHeight * GetVideoFrameRate(m_iDataIdxInFFmpeg);
                        int iCpuLevel = GetCPUPerfLevel(m_iCPUType);
        
                        String CodecName = m_strVideoCodecName;
                        if(m_cVideoCodec != null)
                            CodecName = m_cVideoCodec.getName();
        
                        boolean bIs10Bit12BitVideo = IsYUV10Bit12BitVideo(m_iDataIdxInFFmpeg);
                        if( bIs10Bit12BitVideo && (CodecName.contains("QCOM") || CodecName.contains("qcom")) )
                            iMeArea = iMeArea * 4 / 3;
        
                        // pixel rate (width * height * fps) the CPU level can still handle in YUV mode
                        int iMediaArea = 270336000;
                        // Budgets: level below 1 gives 67,584,000, 1 gives 135,168,000, 2 gives
                        // 270,336,000, 3 gives 540,672,000, above 3 gives 1,081,344,000. 1080p30
                        // fits every level; 3840×2160 at 60 fps (497,664,000) needs level 3 or
                        // more.
                        if(iCpuLevel < 1)
                            iMediaArea = 67584000;
                        else if(iCpuLevel < 2)
                            iMediaArea = 135168000;
                        else if(iCpuLevel == 3)
                            iMediaArea = 540672000;
                        else if(iCpuLevel > 3)
                            iMediaArea = 1081344000;
        
                        // Reset for each codec, then set from the decoder's listed color formats.
                        m_iFormatColorType = 0;
        
                        MediaCodecInfo cCodecInfo = null;
                        if (m_cVideoCodec != null)
                            cCodecInfo = m_cVideoCodec.getCodecInfo();
        
                        MediaCodecInfo.CodecCapabilities cCodecCaps = null;
                        if(cCodecInfo != null)
                            cCodecCaps = cCodecInfo.getCapabilitiesForType(VideoMime);
        
                        if((cCodecCaps != null) && (cCodecCaps.colorFormats != null))
                        {
                            for( int iColorFormat : cCodecCaps.colorFormats )
                            {
                                if( (m_iFormatColorType == 0) && (iColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) )
                                    m_iFormatColorType = 1;
                                else if( iColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar )
                                    m_iFormatColorType = 2;
                            }
                        }
        
                        // YUV buffer mode needs a non-negative CPU level, a pixel rate under
                        // budget and API 23+; otherwise the decoder renders to the surface.
                        if( ((iCpuLevel >= 0) && (iMeArea < iMediaArea) && (android.os.Build.VERSION.SDK_INT >= 23)) )
                        {
        
                            m_bMediaYUVModel = true;
                            try
                            {
                                // Codecs named 'QCOM' or 'qcom', or decoders listing neither
                                // explicit format, get the flexible format; for 10- or 12-bit
                                // video the explicit retry is marked as done, so an unhandled
                                // format goes to surface mode.
                                if( CodecName.contains("QCOM") || CodecName.contains("qcom") || (m_iFormatColorType <= 0) )
                                {
                                    m_HaveRebuildYUV21Codec = IsYUV10Bit12BitVideo(m_iDataIdxInFFmpeg);
                                    yuvVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                                }
                                else
                                {
                                    // An explicit format is used from the start, so no YUV retry
                                    // remains.
                                    if( m_iFormatColorType == 1 )
                                        yuvVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
                                    else
                                        yuvVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);

                                    m_HaveRebuildYUV21Codec = true;
                                }
                                if(m_cVideoCodec != null)
                                {
                                    // No surface: output goes to byte buffers for UpdateThisTex.
                                    m_cVideoCodec.configure(yuvVideoFormat, null, null, 0);
                                    m_strVideoCodecName = m_cVideoCodec.getName();
                                    ReleaseOutBuffer(true);
        
                                    m_cVideoCodec.start();
                                }
        
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            JNIWrapper.PrintToLogFile("Mediacodec YUV; Display=" + Vr4pMobileTVLib.nativeGetDisplay() );
                        }
                        else
                        {
                            try
                            {
                                // Surface mode: level 2 or higher asks for the flexible format;
                                // below that, an extractor format's color key is removed on API
                                // 29+.
                                if( iCpuLevel >= 2 )
                                {
                                    rgbVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                                }
                                else if((m_VideoFormat != null) && (m_MediaExtractor != null) && (m_iVideoTrackIndex >= 0))
                                {
                                    if(rgbVideoFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT) && (android.os.Build.VERSION.SDK_INT >= 29))
                                    {
                                        rgbVideoFormat.removeKey(MediaFormat.KEY_COLOR_FORMAT);
                                    }
                                }
        
                                m_bMediaYUVModel = false;
                                if(m_cVideoCodec != null)
                                {
                                    m_cVideoCodec.configure(rgbVideoFormat, m_hwSurface, null, 0);
                                    m_strVideoCodecName = m_cVideoCodec.getName();
                                    ReleaseOutBuffer(true);
        
                                    m_cVideoCodec.start();
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            JNIWrapper.PrintToLogFile("Mediacodec RGB; Display=" + Vr4pMobileTVLib.nativeGetDisplay() );
                        }
                    }
                    // Input and output are marked live even if no codec was created; the loop's
                    // null checks skip a missing codec.
                    m_bVideoInputOK = true;
                    m_bVideoOutputOK = true;
                    m_bDecodeConfiged = true;
                }
                
                // frames still to be dropped after a seek
                long lSkipFrameCount = 0;
                // One pass per iteration; sleeps keep idle passes from spinning.
                while (!m_bIsActPaused)
                {
                    // Audio-only: drops the codec and queued native video packets every 200 ms,
                    // and clears the seek and speed flags only the video side would clear.
                    if(m_bOnlyPlayAudio)
                    {
                        m_MediaSeekTask.bVideoSeek = false;
                        m_MediaPlayerSpeed.bAudioSpeedFinished = false;
                        m_MediaPlayerSpeed.bVideoSpeed = false;

                        if (m_cVideoCodec != null)
                        {
                            synchronized (m_OutBufferObject)
                            {
                                try
                                {
                                    if (m_cVideoCodec != null)
                                    {
                                        m_cVideoCodec.release();
                                        m_cVideoCodec = null;
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        ClearUsedVideoPacket(m_iDataIdxInFFmpeg);
                        Vr4pMobileTVLib.Nanosleep(200000000);
                        continue;
                    }

                    // YUV rebuild with the explicit format; textures go to the release pool and
                    // playback re-seeks to the current position.
                    if ( m_bRebuildYUV21Codec && m_bMediaYUVModel && (yuvVideoFormat != null) && (m_iFormatColorType > 0) )
                    {
                        JNIWrapper.PrintToLogFile("m_bRebuildYUV21Codec" );
                        synchronized (m_OutBufferObject)
                        {
                            try
                            {
                                if (m_cVideoCodec != null)
                                {
                                    m_cVideoCodec.release();
                                    m_cVideoCodec = null;
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        ReleaseOutBuffer(true);
                        
                        try
                        {
                            if ( m_iFormatColorType == 1 )
                                yuvVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
                            else if ( m_iFormatColorType == 2 )
                                yuvVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);

                            m_cVideoCodec = MediaCodec.createDecoderByType(VideoMime);
                            m_bMediaYUVModel = true;
                            m_cVideoCodec.configure(yuvVideoFormat, null, null, 0);
                            m_strVideoCodecName = m_cVideoCodec.getName();
                            m_cVideoCodec.start();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        m_bVideoInputOK = true;
                        m_bVideoOutputOK = true;
                        m_bDecodeConfiged = true;
                        // The re-seek restarts the new decoder at the current position.
                        seekPos(m_iMediaCurPos);
                        m_bRebuildYUV21Codec = false;
                        m_HaveRebuildYUV21Codec = true;
                    }
                    else if( m_bRebuildRGBCodec && (rgbVideoFormat != null) )
                    {
                        // Surface rebuild with the surface format, then the same re-seek.
                        JNIWrapper.PrintToLogFile("m_bRebuildRGBCodec" );
                        synchronized (m_OutBufferObject)
                        {
                            try
                            {
                                if (m_cVideoCodec != null)
                                {
                                    m_cVideoCodec.release();
                                    m_cVideoCodec = null;
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        ReleaseOutBuffer(true);
                        try
                        {
                            m_cVideoCodec = MediaCodec.createDecoderByType(VideoMime);
                            m_bMediaYUVModel = false;
                            
                            m_cVideoCodec.configure(rgbVideoFormat, m_hwSurface, null, 0);
                            m_strVideoCodecName = m_cVideoCodec.getName();
                            m_cVideoCodec.start();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        m_bVideoInputOK = true;
                        m_bVideoOutputOK = true;
                        m_bDecodeConfiged = true;
                        seekPos(m_iMediaCurPos);
                        m_bRebuildRGBCodec = false;
                    }

                    long lRemainSleepTime = 0;

                    s_ReturnTime[ 3 ] = 0;
                    s_ReturnTime[ 2 ] = 0;
                    s_ReturnTime[ 1 ] = 0;
                    s_ReturnTime[ 0 ] = 0;

                    // Seek: native seeks first; with a running loader the extractor seek is
                    // requested and awaited up to 4 s; queued textures except the current one are
                    // released and the codec flushed under m_HostObject; then a first image is
                    // awaited and MediaCodec output drops its next 3 frames.
                    if (m_MediaSeekTask.bVideoSeek)
                    {
                        ffmepgSeekTo( m_iDataIdxInFFmpeg, m_MediaSeekTask.iNewMediaTime );

                        if((m_VideoFormat != null) && (m_MediaExtractor != null) && (m_iVideoTrackIndex >= 0) && (m_VideoLoadingThread != null) && (m_VideoLoadingThread.isAlive()) )
                        {
                            // The loader clears this flag once its extractor has moved.
                            m_bNeedMediaExtractorSeek = true;
                            int iLoop = 0;
                            while((iLoop < 400) && m_bNeedMediaExtractorSeek )
                            {
                                Vr4pMobileTVLib.Nanosleep(10000000);
                                iLoop++;
                            }
                        }

                        // The render anchor is taken again from the first frame after the seek.
                        m_bHaveRenderStartTime = false;
                        synchronized (m_HostObject)
                        {
                            ReleaseOutBuffer(false);
                            try
                            {
                                if (m_cVideoCodec != null)
                                    m_cVideoCodec.flush();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        m_bVideoInputOK = true;
                        m_bVideoOutputOK = true;
                        m_bDecodeConfiged = true;

                        m_bIsWatingImage = true;
                        m_bIsPosSeeking = true;
                        m_iMediaCurSeekingPos = Math.min( m_iMediaMaxPos, m_MediaSeekTask.iNewMediaTime );
                        m_MediaSeekTask.bVideoSeek = false;

                        lSkipFrameCount = 3;
                    }

                    // Video half of a speed change, once audio has finished (or at once without
                    // audio). Queued times scale about the audio switch instant T by old over new
                    // speed: with T = 10 s, a frame due at 10.4 s going from 1.0× to 2.0× moves to
                    // 10.2 s. The render start moves the same way, so later frames follow.
                    if( m_MediaPlayerSpeed.bVideoSpeed && (m_MediaPlayerSpeed.bAudioSpeedFinished || (getAudioStreamNum() == 0)) )
                    {
                        ffmepgSetPlaySpeed(m_iDataIdxInFFmpeg, false,m_MediaPlayerSpeed.fNewPlayerSpeed );
                        m_fPlayerSpeed = m_MediaPlayerSpeed.fNewPlayerSpeed;
                        m_iPlayerSpeedLevel = m_MediaPlayerSpeed.lNewSpeedLevel;
                        m_iPlayerSpeedLevelBK = getPlayerSpeed();

                        synchronized (m_OutBufferObject)
                        {
                            long lAudioSpeedFinishTime = m_MediaPlayerSpeed.lAudioSpeedFinishTime;
                            for (bsOutBufferData data : m_iOutBufResult)
                            {
                                data.lTimestamp -= lAudioSpeedFinishTime;
                                data.lTimestamp = (long)(data.lTimestamp * m_MediaPlayerSpeed.fOldPlayerSpeed / m_MediaPlayerSpeed.fNewPlayerSpeed);
                                data.lTimestamp += lAudioSpeedFinishTime;
                            }
                        }

                        // Without an anchor the next frame sets one at the new speed anyway.
                        if(m_bHaveRenderStartTime)
                        {
                            long lOldTimestamp = (m_MediaPlayerSpeed.lAudioSpeedFinishTime - m_lRenderStartTime);
                            lOldTimestamp = (long)(lOldTimestamp * m_MediaPlayerSpeed.fOldPlayerSpeed / m_MediaPlayerSpeed.fNewPlayerSpeed);
                            m_lRenderStartTime = m_MediaPlayerSpeed.lAudioSpeedFinishTime - lOldTimestamp;
                        }
                        m_MediaPlayerSpeed.bAudioSpeedFinished = false;
                        m_MediaPlayerSpeed.bVideoSpeed = false;
                    }

                    if( m_bIsPlaying )
                    {
                        // Without an extractor, too few packets (checked with 0) and fewer than 3
                        // queued frames pause playback for IO.
                        if((m_MediaExtractor == null) && !ffmpegIsPacketReadEnough(m_iDataIdxInFFmpeg, 0, m_iOutBufResult.size()) && (m_iOutBufResult.size() < 3))
                        {
                            m_bStopOnlyForIO = true;
                            InPause(false);
                            ffmpegStopOnlyForIO(m_iDataIdxInFFmpeg, m_bStopOnlyForIO);
                        }
                    }
                    else if( m_bStopOnlyForIO )
                    {
                        // Enough packets (checked with 1) lift the hold; InStart(false) resumes
                        // only if the user has not paused.
                        if( ffmpegIsPacketReadEnough(m_iDataIdxInFFmpeg, 1, m_iOutBufResult.size()) )
                        {
                            m_bStopOnlyForIO = false;
                            InStart(false);
                            ffmpegStopOnlyForIO(m_iDataIdxInFFmpeg, m_bStopOnlyForIO);
                        }
                    }

                    boolean bDoSomething = false;
                    // Surface mode without a surface has nowhere to render, so the pass waits 10
                    // ms.
                    if( (m_hwSurface == null) && !IsVideoFFmpegDecode() && !m_bMediaYUVModel )
                    {
                        Vr4pMobileTVLib.Nanosleep(10000000);
                        continue;
                    }
                    if( (m_bStopOnlyForIO || m_bIsPlaying || m_bIsWatingImage || m_bWaitingPrintFadeFrame) ) //input is also fed while stopped only for IO
                    {
                        DoInputBuffer();
                        if( m_bIsPlaying || m_bIsWatingImage || m_bWaitingPrintFadeFrame )
                        {
                            MediaFileLib.ForceStopForPlayingMovie();

                            // Native decode: reads the newest frame time, updates the position
                            // (scaled by speed) and the render anchor, and publishes lateness in
                            // m_lThisUpdateDelayTime (negative means late); polls every 10 ms.
                            if( IsVideoFFmpegDecode() )
                            {
                                s_ReturnTime[ 0 ] = 0;
                                s_ReturnTime[ 1 ] = m_bIsWatingImage?1:0;
                                if( GetVideoDecodedData(m_iDataIdxInFFmpeg, s_ReturnTime) )
                                {
                                    bDoSomething = true;

                                    m_iMediaCurPos = Math.max( 0, s_ReturnTime[ 0 ] );
                                    m_iMediaCurPos = (long)(m_iMediaCurPos * m_fPlayerSpeed);
                                    RecordCurPos();
                                    m_bIsPosSeeking = false;

                                    // Native frame time in microseconds becomes nanoseconds.
                                    long presentationTimeNs = s_ReturnTime[ 0 ] * 1000;
                                    if(!m_bHaveRenderStartTime)
                                    {
                                        // First frame after a start or seek: anchored so it shows
                                        // right after any frames still queued.
                                        m_lRenderStartTime = UpdateRenderStartTime() - presentationTimeNs;
                                        m_bHaveRenderStartTime = true;
                                    }
                                    lRemainSleepTime = m_lRenderStartTime + presentationTimeNs;
                                    lRemainSleepTime -= System.nanoTime();
                                    m_lThisUpdateDelayTime = lRemainSleepTime;
                                }
                                bDoSomething = true;
                                Vr4pMobileTVLib.Nanosleep( 10000000 );
                            }
                            else if ( (m_cVideoCodec != null) && m_bVideoOutputOK )
                            {
                                try
                                {
                                    // The labelled block lets each case leave output handling with
                                    // break while the loop continues.
                                    OUTPUT:
                                    {
                                        int OutputBufIdx = m_cVideoCodec.dequeueOutputBuffer( m_VideobufferInfo,0/*timeoutUs*/ );
                                        if (OutputBufIdx < 0)
                                            break OUTPUT;

                                        // Output ends with the stream unless input has been
                                        // re-enabled since, for example by a seek.
                                        if( (m_VideobufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) > 0 )
                                        {
                                            m_bVideoOutputOK = m_bVideoInputOK;
                                            m_cVideoCodec.releaseOutputBuffer(OutputBufIdx, false);
                                            break OUTPUT;
                                        }

                                        m_iMediaCurPos = Math.max( 0, m_VideobufferInfo.presentationTimeUs );
                                        RecordCurPos();
                                        m_bIsPosSeeking = false;
                                        // Frames right after a seek are released undisplayed;
                                        // continue restarts the loop and skips the rest of this
                                        // pass.
                                        if (lSkipFrameCount-- > 0)
                                        {
                                            m_cVideoCodec.releaseOutputBuffer(OutputBufIdx, false);
                                            continue;
                                        }
                                        
                                        // Stream microseconds become nanoseconds divided by speed:
                                        // at 1.5× a frame at 3,000,000 µs is due 2,000,000,000 ns
                                        // after the render start.
                                        long presentationTimeNs = (long)(m_VideobufferInfo.presentationTimeUs * 1000.0 / m_fPlayerSpeed);
                                        if(!m_bHaveRenderStartTime)
                                        {
                                            m_lRenderStartTime = UpdateRenderStartTime() - presentationTimeNs;
                                            m_bHaveRenderStartTime = true;
                                        }
                                        lRemainSleepTime = m_lRenderStartTime + presentationTimeNs;

                                        if(m_bMediaYUVModel)
                                        {
                                            MediaFormat outputFormat = m_iThisUpdateFormat;
                                            ByteBuffer outbuffer = m_cVideoCodec.getOutputBuffer( OutputBufIdx );

                                            // The format is read per buffer for the first 10
                                            // frames, then the published one is reused.
                                            if((outputFormat == null) || (m_lFormatGetCount++ < 10))
                                                outputFormat = m_cVideoCodec.getOutputFormat( OutputBufIdx );

                                            // Published under the lock so UpdateThisTex sees
                                            // format, buffer and time together.
                                            synchronized (m_OutBufferObject)
                                            {
                                                m_bThisUpdateTexFinished = false;
                                                m_iThisUpdateFormat = outputFormat;
                                                m_lThisUpdateTimestamp =lRemainSleepTime;
                                                m_lThisUpdateDelayTime = lRemainSleepTime - System.nanoTime();
                                                m_iThisUpdateBytMedia = outbuffer;
                                            }
                                            // Black-border detection runs on the raw frame when
                                            // native asks for it.
                                            if(NeedTestBlackBorder(m_iDataIdxInFFmpeg) && (m_iThisUpdateFormat != null) && (android.os.Build.VERSION.SDK_INT >= 23) && (m_iThisUpdateBytMedia != null) )
                                            {
                                                if(m_iThisUpdateFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT) && m_iThisUpdateFormat.containsKey(MediaFormat.KEY_STRIDE))
                                                {
                                                    int colorFormat = m_iThisUpdateFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                                                    int Stride = m_iThisUpdateFormat.getInteger(MediaFormat.KEY_STRIDE);
                                                    TestNewBlockBorder(m_iDataIdxInFFmpeg, m_iThisUpdateBytMedia, Stride, 2141391882 == colorFormat );
                                                }
                                            }
                                            
                                            // Waits in 100 µs steps until UpdateThisTex or a
                                            // snapshot uses the frame; pause or audio-only mode
                                            // breaks out once no UpdateThisTex is running.
                                            while (!m_bThisUpdateTexFinished )
                                            {
                                                if( (m_bIsActPaused || m_bOnlyPlayAudio) && !m_bInUpdateThisTex )
                                                    break;
                                                bDoSomething = true;
                                                Vr4pMobileTVLib.Nanosleep(100000);
                                            }

                                            // The buffer reference is dropped before the codec
                                            // takes the buffer back.
                                            synchronized (m_OutBufferObject)
                                            {
                                                m_bThisUpdateTexFinished = false;
                                                m_iThisUpdateBytMedia = null;
                                            }
                                            m_cVideoCodec.releaseOutputBuffer( OutputBufIdx,false );
                                        }
                                        else
                                        {
                                            // Size and color format are refreshed while unknown
                                            // and for the first 20 frames.
                                            if( (m_iOESTexWidth <= 0) || (m_iOESTexHeight <= 0) || (m_lFormatGetCount++ < 20) )
                                            {
                                                MediaFormat format = m_cVideoCodec.getOutputFormat(OutputBufIdx);
                                                if(format.containsKey(MediaFormat.KEY_WIDTH))
                                                    m_iOESTexWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                                                if(format.containsKey(MediaFormat.KEY_HEIGHT))
                                                    m_iOESTexHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                                                if(format.containsKey(MediaFormat.KEY_COLOR_FORMAT))
                                                    m_iOESColorFormat = format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                                            }
                                            m_lThisUpdateTimestamp = lRemainSleepTime;
                                            m_lThisUpdateDelayTime = lRemainSleepTime - System.nanoTime();
                                            bDoSomething = true;

                                            // Sleeps until the display instant plus the video
                                            // offset, then releases with rendering; rendering is
                                            // skipped while the listener has flagged an unconsumed
                                            // frame or the buffer is empty.
                                            if (lRemainSleepTime + m_lVideoOffsetTime * 1000L > System.nanoTime() )
                                                Vr4pMobileTVLib.Nanosleep(lRemainSleepTime + m_lVideoOffsetTime * 1000L - System.nanoTime() );

                                            m_cVideoCodec.releaseOutputBuffer(OutputBufIdx, !m_bupdateSurface && (m_VideobufferInfo.size != 0));
                                        }
                                    }
                                    // Counts successful outputs toward resetting the error count.
                                    idequeueOutputOKCount ++;
                                    if(idequeueOutputOKCount > 31)
                                        idequeueOutputErrorCount = 0;
                                }
                                catch (Exception e)
                                {
                                    if(!m_bIsActPaused && ((idequeueOutputErrorCount ++) > 3))
                                        ForceSetVideoFFmpegDecode();
                                    idequeueOutputOKCount = 0;
                                }
                            }
                        }
                        else
                        {
                            Vr4pMobileTVLib.Nanosleep(10000000);
                            continue;
                        }
                    }
                    else
                    {
                        Vr4pMobileTVLib.Nanosleep(10000000);
                        continue;
                    }

                    // Input has ended: polls more slowly.
                    if( !m_bVideoInputOK )
                    {
                        Vr4pMobileTVLib.Nanosleep( 10000000 );
                        continue;
                    }

                    // An idle pass sleeps 200 µs before the next.
                    if( !bDoSomething )
                        Vr4pMobileTVLib.Nanosleep(200000 );
                }

                // On exit, queued textures go to the release pool.
                ReleaseOutBuffer(true);

                // The codec survives ordinary pauses and is released only when release() asked for
                // it.
                if(m_bNeedReleaseCodec && (m_cVideoCodec != null) )
                {
                    m_strVideoCodecName = "";
                    synchronized (m_OutBufferObject)
                    {
                        try
                        {
                            m_cVideoCodec.release();
                            m_cVideoCodec = null;
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }

        }
    }

    /**
     * Extractor reader: fills free buffers with readSampleData and queues them in stream order,
     * serving seek requests from the video thread first. Stops when paused or after queuing the
     * end-of-stream sample, which it still queues so DoInputBuffer sees the negative size.
     */
    private class VideoLoadingRunnable implements Runnable {

        @Override
        public void run() {
            if(m_MediaExtractor == null)
            {
                return;
            }

            bsByteBuffer bsByteBuf;

            SetDecodeThreadPri(false);

            Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);

            while (!m_bIsActPaused) {

                // Seeks to the sync sample closest to the target in microseconds and returns
                // samples read before the seek to the free pool, before clearing the flag the
                // video thread waits on.
                if (m_bNeedMediaExtractorSeek) {
                    m_MediaExtractor.seekTo(m_MediaSeekTask.iNewMediaTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    synchronized (m_ByteBufferNoUse) {
                        while(m_ByteBufferUsing.size() > 0)
                            m_ByteBufferNoUse.add(m_ByteBufferUsing.remove(0));
                    }
                    m_bNeedMediaExtractorSeek = false;
                }


                bsByteBuf = null;
                // Size read unlocked, then rechecked under the lock.
                if (m_ByteBufferNoUse.size() > 0) {
                    synchronized (m_ByteBufferNoUse) {
                        if (m_ByteBufferNoUse.size() > 0)
                            bsByteBuf = m_ByteBufferNoUse.remove(0);
                    }
                }
                // All buffers are in use: wait 2 ms for DoInputBuffer to return one.
                if (bsByteBuf == null) {
                    Vr4pMobileTVLib.Nanosleep(2000000L);
                    continue;
                }

                bsByteBuf.byteBuffer.position(0);
                // Reads into the buffer from offset 0; size and time are stored with it.
                bsByteBuf.sampleSize = m_MediaExtractor.readSampleData(bsByteBuf.byteBuffer, 0);
                bsByteBuf.sampleTime = m_MediaExtractor.getSampleTime();

                synchronized (m_ByteBufferNoUse) {
                    m_ByteBufferUsing.add(bsByteBuf);
                }

                // A negative size has just been queued as the end-of-stream marker, so reading
                // stops.
                if (bsByteBuf.sampleSize < 0) {
                    // End Of Stream
                    break;
                }

                // Moves to the next sample only after this one is queued.
                m_MediaExtractor.advance();
            }
        }
    }

}
