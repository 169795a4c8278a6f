package cn.weltatra.vr4pmovieplayer;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class Vr4pMediaPlayer {

    private volatile boolean   m_bNeedMediaExtractorSeek = false;
    public volatile boolean    m_bupdateSurface = false;
    public volatile int        m_iOESTexWidth = -1;
    public volatile int        m_iOESTexHeight = -1;
    public volatile int        m_iOESColorFormat = 0;

    public final  Object m_HostObject = new Object();
    private Thread      m_VideoLoadingThread = null;
    private boolean     m_bRebuildRGBCodec = false;
    private boolean     m_bRebuildYUV21Codec = false;
    private boolean     m_HaveRebuildYUV21Codec = false;
    private volatile boolean   m_bInUpdateThisTex = false;
    private boolean             m_bNeedReleaseCodec = false;
    public boolean        m_bMediaYUVModel = false;

    public volatile boolean          m_bThisUpdateTexFinished = false;
    public volatile long             m_lThisUpdateTimestamp = 0;
    public volatile long             m_lThisUpdateDelayTime = 0;
    public volatile MediaFormat      m_iThisUpdateFormat = null;
    public long                      m_lFormatGetCount = 0;
    public volatile ByteBuffer       m_iThisUpdateBytMedia = null;

    public final ArrayList<bsOutBufferData> m_iOutBufResult = new ArrayList<>();
    public final Object       m_OutBufferObject = new Object();
    public int          m_iBakMovLab = -1;

    private volatile boolean   m_bWaitingPrintFadeFrame = false;
    private final MediaSeekTask m_MediaSeekTask = new MediaSeekTask();
    private float       m_fPlayerSpeed = 1.0F;
    private volatile int        m_iPlayerSpeedLevel = 2;
    private int                 m_iPlayerSpeedLevelBK = 2;
    private final MediaPlayerSpeed m_MediaPlayerSpeed = new MediaPlayerSpeed();
    private boolean             m_bOnlyPlayAudio = false;
    private final int           m_iCPUType;

    private String              m_strFileName;
    private long                m_iDataIdxInFFmpeg;
    private int                 m_iVideoWidth;
    private int                 m_iVideoHeight;
    private int                 m_iFormatColorType;
    private Surface             m_hwSurface;
    private MediaCodec          m_cVideoCodec;
    private MediaExtractor      m_MediaExtractor;
    private MediaFormat         m_VideoFormat;
    private String              m_VideoFormatString;
    private int                 m_iVideoTrackIndex;
    private String              m_strVideoCodecName;
    private long                m_iMediaMaxPos;
    private long                m_iMediaCurPos;
    private long                m_iMediaCurSeekingPos;
    private boolean             m_bIsPosSeeking;
    private volatile boolean    m_bIsWatingImage;
    private volatile long       m_lRenderStartTime;
    private volatile boolean    m_bHaveRenderStartTime;
    private long                m_lVideoOffsetTime;
    private volatile boolean    m_bDecodeConfiged;
    private volatile boolean    m_bVideoInputOK;
    private volatile boolean    m_bVideoOutputOK;
    private final MediaCodec.BufferInfo m_VideobufferInfo;
    private volatile boolean    m_bIsActPaused;
    private boolean             m_bIsPlaying;
    private boolean             m_bStopOnlyForIO;


    /**
     * One queued decoded frame. lTimestamp is in nanoseconds and is rescaled on speed changes.
     */
    static class bsOutBufferData
    {
        int          iTexIdx = -1;
        int          iColorFormat = 0;
        int          iStride = 0;
        int          iSliceHeight = 0;
        long         lTimestamp = 0;
        boolean      bFFmpeg = false;
    }

    /**
     * Decode loop: sets up the codec once, then handles seeks, speed changes, rebuilds and frame
     * output until m_bIsActPaused.
     */
    private class MyVideoRunnable implements Runnable
    {
        private long  idequeueOutputErrorCount = 0;
        private long  idequeueOutputOKCount = 0;
        private final long[] s_ReturnTime = new long[4];

        @Override
        public void run()
        {

                // An empty file name or an FFmpeg handle of 0 means nothing was opened.
                if((m_strFileName.equals("")) || (m_iDataIdxInFFmpeg == 0))
                    return;
                // Audio-only sets this large enough to pass the negative check below.
                if(m_bOnlyPlayAudio)
                    m_iBakMovLab = 0x7fffff;
                if(m_iBakMovLab < 0)
                    return;

                m_iThisUpdateFormat = null;
                m_lFormatGetCount = 0;

                m_iOESTexWidth = -1;
                m_iOESTexHeight = -1;
                m_iOESColorFormat = 0;
                MediaFileLib.ForceEndThread();
                MediaParamLib.ForceEndThread();
                // Decoding runs at display priority to keep frame timing steady.
                SetDecodeThreadPri(true);
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);

                m_bHaveRenderStartTime = false;
                MediaFormat rgbVideoFormat = null;
                MediaFormat yuvVideoFormat = null;
                String VideoMime  = null;

                if( !IsVideoFFmpegDecode() )
                {
                    if( (m_cVideoCodec == null) && (!m_bOnlyPlayAudio) )
                    {
                        // Hardware decoding cannot start without a surface.
                        if((m_hwSurface == null))
                            return;

                        // In the extractor path both names refer to the same m_VideoFormat object,
                        // so a color format set on one is seen by the other.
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
                            // Dolby Vision is tried first, only on API 24 (N) or later. If it
                            // fails, the generic MIME from FFmpeg is used.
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

                            if(m_cVideoCodec == null)
                            {
                                VideoMime = ffmepgGetVideoMime(m_iDataIdxInFFmpeg);
                                // No usable MIME: leave the thread without a codec.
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
                            
                            // Copy up to 100 extra format entries reported by FFmpeg. Type 0 or an
                            // empty key ends the list. Type 1 is int, 2 is long, 3 is float, 4 is
                            // string and 5 is a byte array.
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
                                            // One wrapped buffer is shared by both formats.
                                            ByteBuffer buf = ByteBuffer.wrap(bytRet);
                                            yuvVideoFormat.setByteBuffer(Key, buf);
                                            rgbVideoFormat.setByteBuffer(Key, buf);
                                        }
                                    }
                                }
                            }
                        }
                        
                        // Pixel rate, used to choose between YUV and surface output. For example,
                        // 3840 * 2160 * 30 fps = 248,832,000.
                        int iMeArea = m_iVideoWidth * m_iVideoHeight * GetVideoFrameRate(m_iDataIdxInFFmpeg);
                        int iCpuLevel = GetCPUPerfLevel(m_iCPUType);
        
                        String CodecName = m_strVideoCodecName;
                        if(m_cVideoCodec != null)
                            CodecName = m_cVideoCodec.getName();
        
                        boolean bIs10Bit12BitVideo = IsYUV10Bit12BitVideo(m_iDataIdxInFFmpeg);
                        // 10/12-bit video on a QCOM decoder is counted at 4/3 of its rate. For
                        // example, 1920 * 1080 * 30 = 62,208,000 becomes 82,944,000.
                        if( bIs10Bit12BitVideo && (CodecName.contains("QCOM") || CodecName.contains("qcom")) )
                            iMeArea = iMeArea * 4 / 3;
        
                        // pixel rate (width * height * fps) the CPU level can still handle in YUV mode
                        int iMediaArea = 270336000;
                        // Each CPU level doubles the allowed rate: below 1 gives 67,584,000; level
                        // 1 gives 135,168,000; level 2 keeps 270,336,000; level 3 gives
                        // 540,672,000; above 3 gives 1,081,344,000. A 4K30 stream (248,832,000)
                        // fits at level 2 but not at level 1.
                        if(iCpuLevel < 1)
                            iMediaArea = 67584000;
                        else if(iCpuLevel < 2)
                            iMediaArea = 135168000;
                        else if(iCpuLevel == 3)
                            iMediaArea = 540672000;
                        else if(iCpuLevel > 3)
                            iMediaArea = 1081344000;
        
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
                                // Semi-planar wins whenever it is listed. Planar is chosen only if
                                // nothing was chosen before it. 0 means neither is offered.
                                if( (m_iFormatColorType == 0) && (iColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) )
                                    m_iFormatColorType = 1;
                                else if( iColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar )
                                    m_iFormatColorType = 2;
                            }
                        }
        
                        // YUV buffer mode needs a non-negative CPU level, a rate below the
                        // threshold and API 23 or later. A negative level therefore always falls
                        // through to surface output.
                        if( ((iCpuLevel >= 0) && (iMeArea < iMediaArea) && (android.os.Build.VERSION.SDK_INT >= 23)) )
                        {
        
                            m_bMediaYUVModel = true;
                            try
                            {
                                // QCOM decoders and decoders with neither explicit format get the
                                // flexible format. The later rebuild with an explicit format is
                                // then marked done only for 10/12-bit video, so other streams can
                                // still be rebuilt once.
                                if( CodecName.contains("QCOM") || CodecName.contains("qcom") || (m_iFormatColorType <= 0) )
                                {
                                    m_HaveRebuildYUV21Codec = IsYUV10Bit12BitVideo(m_iDataIdxInFFmpeg);
                                    yuvVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                                }
                                else
                                {
                                    if( m_iFormatColorType == 1 )
                                        yuvVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
                                    else
                                        yuvVideoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);

                                    m_HaveRebuildYUV21Codec = true;
                                }
                                if(m_cVideoCodec != null)
                                {
                                    // No surface is given here, so decoded frames arrive in output
                                    // ByteBuffers that the renderer reads.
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
                                // For surface output, CPU level 2 or above asks for the flexible
                                // format. Lower levels on the extractor path drop any stored color
                                // format, and removeKey needs API 29.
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
                                    // Decoded frames go straight to m_hwSurface.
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
                    m_bVideoInputOK = true;
                    m_bVideoOutputOK = true;
                    m_bDecodeConfiged = true;
                }
                
                // frames still to be dropped after a seek
                long lSkipFrameCount = 0;
                while (!m_bIsActPaused)
                {
                    // Audio-only cancels pending video seeks and speed changes, releases the codec
                    // under the buffer lock and discards video packets every 200 ms.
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
                                    // Checked again inside the lock, since another path may
                                    // release the codec first.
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

                    // The YUV rebuild needs an explicit planar or semi-planar format
                    // (m_iFormatColorType > 0). It releases under m_OutBufferObject so no reader
                    // holds the old codec. It then reseeks to the current position, because a new
                    // decoder cannot continue mid-stream.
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
                        seekPos(m_iMediaCurPos);
                        m_bRebuildYUV21Codec = false;
                        m_HaveRebuildYUV21Codec = true;
                    }
                    else if( m_bRebuildRGBCodec && (rgbVideoFormat != null) )
                    {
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

                    // FFmpeg seeks first. On the extractor path, the loading thread must clear
                    // m_bNeedMediaExtractorSeek, and the wait is bounded at 400 * 10 ms = 4 s.
                    if (m_MediaSeekTask.bVideoSeek)
                    {
                        ffmepgSeekTo( m_iDataIdxInFFmpeg, m_MediaSeekTask.iNewMediaTime );

                        if((m_VideoFormat != null) && (m_MediaExtractor != null) && (m_iVideoTrackIndex >= 0) && (m_VideoLoadingThread != null) && (m_VideoLoadingThread.isAlive()) )
                        {
                            m_bNeedMediaExtractorSeek = true;
                            int iLoop = 0;
                            while((iLoop < 400) && m_bNeedMediaExtractorSeek )
                            {
                                Vr4pMobileTVLib.Nanosleep(10000000);
                                iLoop++;
                            }
                        }

                        // The next decoded frame re-anchors the render clock, so frames after the
                        // seek are not judged late.
                        m_bHaveRenderStartTime = false;
                        // The flush and the buffer release happen together under m_HostObject, so
                        // code that locks on m_HostObject never sees the codec mid-flush.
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
                        // Clamp the reported seek position to the media length.
                        m_iMediaCurSeekingPos = Math.min( m_iMediaMaxPos, m_MediaSeekTask.iNewMediaTime );
                        m_MediaSeekTask.bVideoSeek = false;

                        // The first 3 decoded frames after a seek are dropped on the MediaCodec
                        // path.
                        lSkipFrameCount = 3;
                    }

                    // A speed change takes effect on video only after the audio side reports it
                    // has finished switching, or at once when there is no audio stream, so both
                    // switch at the same instant.
                    if( m_MediaPlayerSpeed.bVideoSpeed && (m_MediaPlayerSpeed.bAudioSpeedFinished || (getAudioStreamNum() == 0)) )
                    {
                        ffmepgSetPlaySpeed(m_iDataIdxInFFmpeg, false,m_MediaPlayerSpeed.fNewPlayerSpeed );
                        m_fPlayerSpeed = m_MediaPlayerSpeed.fNewPlayerSpeed;
                        m_iPlayerSpeedLevel = m_MediaPlayerSpeed.lNewSpeedLevel;
                        m_iPlayerSpeedLevelBK = getPlayerSpeed();

                        synchronized (m_OutBufferObject)
                        {
                            long lAudioSpeedFinishTime = m_MediaPlayerSpeed.lAudioSpeedFinishTime;
                            // Queued frame times are rescaled around the audio switch point T: t'
                            // = T + (t - T) * old / new. For example, T = 10 s, t = 12 s, old
                            // speed 1.0 and new speed 2.0 give t' = 11 s. Frames already due keep
                            // their place, and later frames are packed closer together.
                            for (bsOutBufferData data : m_iOutBufResult)
                            {
                                data.lTimestamp -= lAudioSpeedFinishTime;
                                data.lTimestamp = (long)(data.lTimestamp * m_MediaPlayerSpeed.fOldPlayerSpeed / m_MediaPlayerSpeed.fNewPlayerSpeed);
                                data.lTimestamp += lAudioSpeedFinishTime;
                            }
                        }

                        // The render anchor is shifted the same way, so the clock stays continuous
                        // at T: start' = T - (T - start) * old / new. Without this, the next frame
                        // would be timed against the old speed.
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
                        // Only FFmpeg-fed playback pauses for I/O, when packets run short and
                        // fewer than 3 output buffers are queued. It resumes once mode 1 reports
                        // enough packets.
                        if((m_MediaExtractor == null) && !ffmpegIsPacketReadEnough(m_iDataIdxInFFmpeg, 0, m_iOutBufResult.size()) && (m_iOutBufResult.size() < 3))
                        {
                            m_bStopOnlyForIO = true;
                            InPause(false);
                            ffmpegStopOnlyForIO(m_iDataIdxInFFmpeg, m_bStopOnlyForIO);
                        }
                    }
                    else if( m_bStopOnlyForIO )
                    {
                        if( ffmpegIsPacketReadEnough(m_iDataIdxInFFmpeg, 1, m_iOutBufResult.size()) )
                        {
                            m_bStopOnlyForIO = false;
                            InStart(false);
                            ffmpegStopOnlyForIO(m_iDataIdxInFFmpeg, m_bStopOnlyForIO);
                        }
                    }

                    boolean bDoSomething = false;
                    // Surface mode with no surface yet: poll every 10 ms.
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

                            if( IsVideoFFmpegDecode() )
                            {
                                s_ReturnTime[ 0 ] = 0;
                                // Slot 1 tells the decoder whether an image is being waited for,
                                // and slot 0 receives the frame time.
                                s_ReturnTime[ 1 ] = m_bIsWatingImage?1:0;
                                if( GetVideoDecodedData(m_iDataIdxInFFmpeg, s_ReturnTime) )
                                {
                                    bDoSomething = true;

                                    // The returned timestamp is multiplied by the speed to give
                                    // the media position. For example, 5,000,000 at speed 2.0 is
                                    // 10,000,000.
                                    m_iMediaCurPos = Math.max( 0, s_ReturnTime[ 0 ] );
                                    m_iMediaCurPos = (long)(m_iMediaCurPos * m_fPlayerSpeed);
                                    RecordCurPos();
                                    m_bIsPosSeeking = false;

                                    long presentationTimeNs = s_ReturnTime[ 0 ] * 1000;
                                    if(!m_bHaveRenderStartTime)
                                    {
                                        m_lRenderStartTime = UpdateRenderStartTime() - presentationTimeNs;
                                        m_bHaveRenderStartTime = true;
                                    }
                                    lRemainSleepTime = m_lRenderStartTime + presentationTimeNs;
                                    lRemainSleepTime -= System.nanoTime();
                                    m_lThisUpdateDelayTime = lRemainSleepTime;
                                }
                                // The FFmpeg path always waits 10 ms per pass.
                                bDoSomething = true;
                                Vr4pMobileTVLib.Nanosleep( 10000000 );
                            }
                            else if ( (m_cVideoCodec != null) && m_bVideoOutputOK )
                            {
                                try
                                {
                                    OUTPUT:
                                    {
                                        // A timeout of 0 makes this non-blocking, and a negative
                                        // index just ends this pass.
                                        int OutputBufIdx = m_cVideoCodec.dequeueOutputBuffer( m_VideobufferInfo,0/*timeoutUs*/ );
                                        if (OutputBufIdx < 0)
                                            break OUTPUT;

                                        // At end of stream, output stays enabled only while input
                                        // is still enabled.
                                        if( (m_VideobufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) > 0 )
                                        {
                                            m_bVideoOutputOK = m_bVideoInputOK;
                                            m_cVideoCodec.releaseOutputBuffer(OutputBufIdx, false);
                                            break OUTPUT;
                                        }

                                        m_iMediaCurPos = Math.max( 0, m_VideobufferInfo.presentationTimeUs );
                                        RecordCurPos();
                                        m_bIsPosSeeking = false;
                                        // Frames dropped after a seek still update the position.
                                        // continue restarts the outer loop and skips the OK
                                        // counter. The counter may go negative, which the check
                                        // ignores.
                                        if (lSkipFrameCount-- > 0)
                                        {
                                            m_cVideoCodec.releaseOutputBuffer(OutputBufIdx, false);
                                            continue;
                                        }
                                        
                                        // Presentation time is converted to wall-clock nanoseconds
                                        // at the current speed. For example, 2,000,000 µs at speed
                                        // 2.0 is 1,000,000,000 ns.
                                        long presentationTimeNs = (long)(m_VideobufferInfo.presentationTimeUs * 1000.0 / m_fPlayerSpeed);
                                        if(!m_bHaveRenderStartTime)
                                        {
                                            // The first frame anchors the clock, so every later
                                            // frame is due at start + its presentation time.
                                            m_lRenderStartTime = UpdateRenderStartTime() - presentationTimeNs;
                                            m_bHaveRenderStartTime = true;
                                        }
                                        lRemainSleepTime = m_lRenderStartTime + presentationTimeNs;

                                        if(m_bMediaYUVModel)
                                        {
                                            MediaFormat outputFormat = m_iThisUpdateFormat;
                                            ByteBuffer outbuffer = m_cVideoCodec.getOutputBuffer( OutputBufIdx );

                                            // The output format is re-read for the first 10
                                            // frames, or while none is cached, to pick up late
                                            // format changes. After that the cached one is reused.
                                            // The counter is shared with the surface branch.
                                            if((outputFormat == null) || (m_lFormatGetCount++ < 10))
                                                outputFormat = m_cVideoCodec.getOutputFormat( OutputBufIdx );

                                            // Publish the frame under m_OutBufferObject.
                                            // m_lThisUpdateTimestamp is the absolute due time on
                                            // the System.nanoTime clock, and
                                            // m_lThisUpdateDelayTime is how far away it still is.
                                            synchronized (m_OutBufferObject)
                                            {
                                                m_bThisUpdateTexFinished = false;
                                                m_iThisUpdateFormat = outputFormat;
                                                m_lThisUpdateTimestamp =lRemainSleepTime;
                                                m_lThisUpdateDelayTime = lRemainSleepTime - System.nanoTime();
                                                m_iThisUpdateBytMedia = outbuffer;
                                            }
                                            // The last argument is true only when the color format
                                            // equals that one value.
                                            if(NeedTestBlackBorder(m_iDataIdxInFFmpeg) && (m_iThisUpdateFormat != null) && (android.os.Build.VERSION.SDK_INT >= 23) && (m_iThisUpdateBytMedia != null) )
                                            {
                                                if(m_iThisUpdateFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT) && m_iThisUpdateFormat.containsKey(MediaFormat.KEY_STRIDE))
                                                {
                                                    int colorFormat = m_iThisUpdateFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                                                    int Stride = m_iThisUpdateFormat.getInteger(MediaFormat.KEY_STRIDE);
                                                    TestNewBlockBorder(m_iDataIdxInFFmpeg, m_iThisUpdateBytMedia, Stride, 2141391882 == colorFormat );
                                                }
                                            }
                                            
                                            // Wait in 0.1 ms steps until the consumer sets
                                            // m_bThisUpdateTexFinished. The wait is abandoned only
                                            // when paused or audio-only and the consumer is not
                                            // inside an update. Otherwise the codec buffer could
                                            // be released while it is still being read.
                                            while (!m_bThisUpdateTexFinished )
                                            {
                                                if( (m_bIsActPaused || m_bOnlyPlayAudio) && !m_bInUpdateThisTex )
                                                    break;
                                                bDoSomething = true;
                                                Vr4pMobileTVLib.Nanosleep(100000);
                                            }

                                            // The shared buffer reference is cleared under the
                                            // lock before releaseOutputBuffer, so the consumer
                                            // never sees a buffer that the codec has already taken
                                            // back.
                                            synchronized (m_OutBufferObject)
                                            {
                                                m_bThisUpdateTexFinished = false;
                                                m_iThisUpdateBytMedia = null;
                                            }
                                            m_cVideoCodec.releaseOutputBuffer( OutputBufIdx,false );
                                        }
                                        else
                                        {
                                            // Width, height and color are re-read while unknown or
                                            // for the first 20 frames.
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

                                            // Sleep until the due time plus m_lVideoOffsetTime,
                                            // which is converted from µs. For example, an offset
                                            // of 50,000 adds 50 ms.
                                            if (lRemainSleepTime + m_lVideoOffsetTime * 1000L > System.nanoTime() )
                                                Vr4pMobileTVLib.Nanosleep(lRemainSleepTime + m_lVideoOffsetTime * 1000L - System.nanoTime() );

                                            // The frame is drawn to the surface only when
                                            // m_bupdateSurface is off and the buffer holds data.
                                            // Otherwise it is just returned.
                                            m_cVideoCodec.releaseOutputBuffer(OutputBufIdx, !m_bupdateSurface && (m_VideobufferInfo.size != 0));
                                        }
                                    }
                                    // The error count is cleared only after more than 31 good
                                    // passes in a row.
                                    idequeueOutputOKCount ++;
                                    if(idequeueOutputOKCount > 31)
                                        idequeueOutputErrorCount = 0;
                                }
                                catch (Exception e)
                                {
                                    // Errors while paused are not counted. The fifth counted error
                                    // switches decoding to FFmpeg.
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

                    if( !m_bVideoInputOK )
                    {
                        Vr4pMobileTVLib.Nanosleep( 10000000 );
                        continue;
                    }

                    // Idle passes sleep 0.2 ms to avoid spinning.
                    if( !bDoSomething )
                        Vr4pMobileTVLib.Nanosleep(200000 );
                }

                ReleaseOutBuffer(true);

                // The codec survives the loop unless m_bNeedReleaseCodec is set, so a restart can
                // reuse it.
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
}
