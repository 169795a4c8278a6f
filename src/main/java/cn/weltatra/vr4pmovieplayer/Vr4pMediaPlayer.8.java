package cn.weltatra.vr4pmovieplayer;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class Vr4pMediaPlayer {
    private final ArrayList<Vr4pMediaPlayer.bsByteBuffer> m_ByteBufferNoUse = new ArrayList<>();
    private final ArrayList<Vr4pMediaPlayer.bsByteBuffer> m_ByteBufferUsing = new ArrayList<>();
    private long m_iDataIdxInFFmpeg;

    private volatile boolean m_bIsWatingImage;
    private volatile boolean m_bIsActPaused;

    private MediaFormat m_VideoFormat;
    private MediaCodec m_cVideoCodec;
    private int m_iVideoTrackIndex;
    private MediaExtractor m_MediaExtractor;

    private boolean m_bReadPacketFromFFmpeg;
    private volatile boolean m_bVideoInputOK;

    private boolean m_bIsPlaying;

    class bsByteBuffer{
        bsByteBuffer(ByteBuffer bB)
        { byteBuffer = bB; sampleSize = 0; sampleTime = 0;}
        ByteBuffer byteBuffer;
        int sampleSize;
        long sampleTime;
    };

    public interface SubtitleListener {
        void UpdateSubtitle(long[] times, String text, ByteBuffer image);
    }

    private class MyVideoRunnable implements Runnable
    {
        private long iThisMovieTime = 0L;
        private final long[] s_ReturnTime = new long[4];

        private long idequeueOutputErrorCount = 0,idequeueOutputOKCount = 0;

        private void DoInputBuffer()
        {
            if(!IsVideoFFmpegDecode() && m_cVideoCodec != null)
                if(m_bVideoInputOK) {

                    // While playing or not waiting for an image, return before taking a codec
                    // input buffer if no sample is ready. Otherwise fall through and wait for one.
                    if (m_bIsPlaying || !m_bIsWatingImage ) {
                        if (m_MediaExtractor != null && m_ByteBufferUsing.size() <= 0)
                            return;
                        else if (m_MediaExtractor == null && !IfHaveExMovieSampleData(m_iDataIdxInFFmpeg))
                            return;
                    }

                    try{
                        ByteBuffer inputBuffer;
                        // The timeout is in microseconds, so this waits up to 10 ms. A negative id
                        // means no free input buffer this pass.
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
                                            synchronized (m_ByteBufferNoUse) {
                                                // The size is checked again under the lock because
                                                // the first check runs unlocked. The lock on
                                                // m_ByteBufferNoUse guards both lists, and the
                                                // oldest sample is taken first to keep decode order.
                                                if (m_ByteBufferUsing.size() > 0)
                                                    pData = m_ByteBufferUsing.remove(0);
                                            }
                                        }
                                        if(pData == null) Vr4pMobileTVLib.Nanosleep(1000000);
                                    }

                                    if (pData == null) {
                                        iRtn = 0;
                                        iSampleTime = iThisMovieTime;
                                        // With no sample after the wait, queue an empty buffer
                                        // flagged end of stream, reusing the last time. Clearing
                                        // m_bVideoInputOK stops any further input.
                                        m_bVideoInputOK = false;
                                    } else {
                                        iSampleTime = pData.sampleTime;
                                        iRtn = pData.sampleSize;
                                        // A negative size marks the end of the stream and is
                                        // queued as a zero-length end-of-stream buffer.
                                        if(iRtn < 0) {
                                            iSampleTime = iThisMovieTime;
                                            m_bVideoInputOK = false;
                                            iRtn = 0;
                                        }
                                        else if(iRtn > 0)
                                            CopyByteBuffer(inputBuffer, pData.byteBuffer,iRtn);
                                        // The wrapper goes back to the free list even when its
                                        // sample was empty or negative.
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
                                    // s_ReturnTime[1] passes the waiting flag in, and
                                    // s_ReturnTime[0] is read back as the sample time.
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
                       // Once more than 30 passes end without an exception, the error count goes
                       // back to zero, so only errors close together switch the decoder.
                       if(idequeueOutputOKCount++ > 30) idequeueOutputErrorCount      = 0;
                    }catch (Exception e){
                        // Exceptions while paused are not counted. The fifth counted exception
                        // (count already above 3) moves decoding to FFmpeg.
                        if(!m_bIsActPaused)
                        if(idequeueOutputErrorCount++ > 3) ForceSetVideoFFmpegDecode();
                       idequeueOutputOKCount = 0;
                    }
                }
        }
    }


}
