package cn.weltatra.vr4pmovieplayer;

import android.graphics.SurfaceTexture;
import android.media.MediaExtractor;
import android.os.Process;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class Vr4pMediaPlayer {
    private volatile boolean m_bNeedMediaExtractorSeek = false;
    public volatile boolean m_bupdateSurface = false;
    public final Object m_HostObject = new Object();

    private final ArrayList<bsByteBuffer> m_ByteBufferNoUse = new ArrayList<bsByteBuffer>();
    private final ArrayList<bsByteBuffer> m_ByteBufferUsing = new ArrayList<bsByteBuffer>();
    private final MediaSeekTask m_MediaSeekTask = new MediaSeekTask();
    private MediaExtractor m_MediaExtractor;

    private volatile boolean m_bIsWatingImage;
    private volatile boolean m_bIsActPaused;

    private class MyVideoRunnable implements Runnable {
        public void run() {
        }
    }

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

                if (m_bNeedMediaExtractorSeek) {
                    // Seeks to the nearest sync sample, then returns every queued sample to the
                    // free list so none read before the seek is consumed after it.
                    m_MediaExtractor.seekTo(m_MediaSeekTask.iNewMediaTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    synchronized (m_ByteBufferNoUse) {
                        while(m_ByteBufferUsing.size() > 0)
                            m_ByteBufferNoUse.add(m_ByteBufferUsing.remove(0));
                    }
                    // Cleared only after the queue is emptied, so reading never resumes into a
                    // queue that still holds pre-seek samples.
                    m_bNeedMediaExtractorSeek = false;
                }


                bsByteBuf = null;
                // The unlocked size check skips the lock when the list looks empty; it is checked
                // again under the lock before removing.
                if (m_ByteBufferNoUse.size() > 0) {
                    synchronized (m_ByteBufferNoUse) {
                        if (m_ByteBufferNoUse.size() > 0)
                            bsByteBuf = m_ByteBufferNoUse.remove(0);
                    }
                }
                if (bsByteBuf == null) {
                    // With no free buffer, wait 2 ms (2,000,000 ns) and retry instead of spinning.
                    Vr4pMobileTVLib.Nanosleep(2000000L);
                    continue;
                }

                bsByteBuf.byteBuffer.position(0);
                bsByteBuf.sampleSize = m_MediaExtractor.readSampleData(bsByteBuf.byteBuffer, 0);
                bsByteBuf.sampleTime = m_MediaExtractor.getSampleTime();

                // Queued before the end-of-stream test, so the consumer receives the negative
                // sampleSize as the end marker.
                synchronized (m_ByteBufferNoUse) {
                    m_ByteBufferUsing.add(bsByteBuf);
                }

                if (bsByteBuf.sampleSize < 0) {
                    // End Of Stream
                    break;
                }

                m_MediaExtractor.advance();
            }
        }
    }

    class bsByteBuffer {
        ByteBuffer byteBuffer;
        int sampleSize;
        long sampleTime;

        bsByteBuffer(ByteBuffer bb) {
            byteBuffer = bb;
            sampleSize = 0;
            sampleTime = 0;
        }
    }

    class MyOnFrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
        public void onFrameAvailable(SurfaceTexture st1) {
            // Both flags change under m_HostObject, so a thread holding that lock sees them set
            // together.
            synchronized (m_HostObject) {
                m_bupdateSurface = true;
                m_bIsWatingImage = false;
            }
        }
    }
}
