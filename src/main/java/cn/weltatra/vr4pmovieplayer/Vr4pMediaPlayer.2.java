package cn.weltatra.vr4pmovieplayer;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.Build;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class Vr4pMediaPlayer
{
    /**
     * One decoded frame held in a native wrapper texture. bFFmpeg records which decode path filled
     * it, so switching paths can free the other path's textures.
     */
    static class bsOutBufferData
    {
        int iTexIdx = -1;
        int iColorFormat = 0;
        int iStride = 0;
        int iSliceHeight = 0;
        long lTimestamp = 0;
        
        boolean bFFmpeg = false;
    }
    
    static class bsGLReleaseBufferData
    {
        int iTexIdx = -1;
        
        boolean bFFmpeg = false;
    }
    
    private boolean m_bRebuildRGBCodec = false;
    private boolean m_bRebuildYUV21Codec = false;
    private boolean m_HaveRebuildYUV21Codec = false;
    private volatile boolean m_bInUpdateThisTex = false;
    private int m_iOutputBufferErrorCount = 0;

    private final int[] m_Fill10BitTex = new int[4];
    private final long[] m_lResultTime = new long[4];
    
    private volatile boolean m_bInReleaseFunc = false;

    public boolean m_bMediaYUVModel = false;
    public volatile boolean m_bThisUpdateTexFinished = false;
    
    public volatile long m_lThisUpdateTimestamp = 0;
    public volatile MediaFormat m_iThisUpdateFormat = null;
    public volatile ByteBuffer m_iThisUpdateBytMedia = null;
    
    /**
     * Frames queued for display. The second list holds frames already shown, kept for reuse or
     * release.
     */
    public final ArrayList<bsOutBufferData> m_iOutBufResult = new ArrayList<>();
    public final ArrayList<bsOutBufferData> m_iOutBufResultRelease = new ArrayList<>();
    
    //GL
    public final ArrayList<bsGLReleaseBufferData> m_iGLReleaseBufferData = new ArrayList<>();
    
    long m_lReleaseBufferDataTime = System.currentTimeMillis();
    
    /**
     * Lock order is m_GLReleaseBufferDataObject first, then m_OutBufferObject, as in
     * UpdateThisTex; taking them the other way round elsewhere can deadlock.
     */
    public final Object m_GLReleaseBufferDataObject = new Object();
    public final Object m_OutBufferObject = new Object();
    
    public int m_iMovieIndex = -1;
    
    private volatile boolean m_bWaitingPrintFadeFrame = false;
    
    public volatile boolean m_bInSetDataSourceState = false;
    private final MediaSeekTask m_MediaSeekTask = new MediaSeekTask();
    
    private long m_iDataIdxInFFmpeg;
    private boolean m_bIsVideoFFmpegDecode;
    private int m_iVideoWidth;
    private int m_iVideoHeight;
    private int m_iFormatColorType;
    private MediaCodec m_cVideoCodec;
    private volatile boolean m_bIsWatingImage;
    private volatile long m_lRenderStartTime;
    private volatile boolean m_bHaveRenderStartTime;
    private long m_lVideoOffsetTime;
    
    public boolean UpdateThisTex(boolean bReleaseStale)
    {
        // Returns at once while a data source is being set or the player is being released.
        if (m_bInSetDataSourceState) return false;
        if (m_bInReleaseFunc) return false;

        // The native movie slot is created on first use; -1 means none yet.
        if (m_iMovieIndex < 0)
            m_iMovieIndex = Vr4pMobileTVLib.nativeNewMovieData();

        // Every return below clears this flag again, so it is true only while an update is
        // running.
        m_bInUpdateThisTex = true;

        // Released GL textures are freed only when asked, and only once more than 2000 ms have
        // passed since m_lReleaseBufferDataTime.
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

                // Entries skipped above because a frame still uses them are dropped here too;
                // those textures stay owned by the output lists.
                m_iGLReleaseBufferData.clear();
            }
        }

        // Lock-free pre-check. The MediaCodec YUV path queues up to 24 frames and the other paths
        // up to 6. While not playing, work is done only when an image is awaited, or during a
        // video seek on the YUV path.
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
                
                if (m_bWaitingPrintFadeFrame) {
                    m_bInUpdateThisTex = false;
                    return false;
                }
                
                if (m_bThisUpdateTexFinished) {
                    m_bInUpdateThisTex = false;
                    return false;
                }

                // Copy the volatile fields once so another thread cannot null them between the
                // check and the use.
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
                
                // Repeats the queue limits under the lock, because the earlier check read the list
                // without it.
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
                // Below API 23 stride and slice height stay 0, so for any non-empty video the size
                // check below fails and requests an RGB codec rebuild.
                if (Build.VERSION.SDK_INT >= 23) iStride = iTMPFormat.getInteger(MediaFormat.KEY_STRIDE);
                int iSliceHeight = 0;
                if (Build.VERSION.SDK_INT >= 23) iSliceHeight = iTMPFormat.getInteger(MediaFormat.KEY_SLICE_HEIGHT);

                // A stride or slice height smaller than the video cannot hold a whole frame. The
                // frame is marked finished so it is not retried, and the RGB codec is flagged for
                // a rebuild.
                if ((iStride < m_iVideoWidth)
                        || (iSliceHeight < m_iVideoHeight)) {
                    m_bThisUpdateTexFinished = true;
                    m_bRebuildRGBCodec = true;
                    m_bInUpdateThisTex = false;
                    return false;
                }

                ((Buffer) iTMPByteBuffer).position(0);

                bsOutBufferData tmp = GetOutBufferData(iStride, iSliceHeight, iColorFormat, iTMPByteBuffer);
                // Null with a rebuild flag set marks the frame finished. For the 200-entry case
                // GetOutBufferData has already marked it.
                if (tmp == null) {
                    if (m_bRebuildRGBCodec || m_bRebuildYUV21Codec) {
                        m_bThisUpdateTexFinished = true;
                    }

                    m_bInUpdateThisTex = false;
                    return false;
                }
                
                // When paused and waiting for one image, earlier queued frames go to the release
                // pool so only the new frame stays queued.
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
        
        // FFmpeg timestamps are built on the render start time, so nothing is produced until it is
        // known.
        if (IsVideoFFmpegDecode()) {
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

                // In/out arrays: slot 0 of m_Fill10BitTex carries the texture index in (-1 for a
                // new entry) and is read back after the call. m_lResultTime[1] passes 1 while
                // waiting for an image, and m_lResultTime[0] returns the frame time.
                m_Fill10BitTex[0] = tmp.iTexIdx;
                m_lResultTime[0] = 0;
                m_lResultTime[1] = m_bIsWatingImage ? 1 : 0;
                boolean bFill = Fill10BitFFmpegTex(m_iDataIdxInFFmpeg, m_iMovieIndex, m_Fill10BitTex, m_lResultTime);
                tmp.iTexIdx = m_Fill10BitTex[0];
                // The offset is scaled by 1000. For example, a result of 40000, a start of 1000000
                // and an offset of 2 give 1042000.
                tmp.lTimestamp = m_lResultTime[0] + m_lRenderStartTime + (m_lVideoOffsetTime * 1000);

                if (bFill) {
                    if (m_bIsWatingImage) {
                        if (!IsPlaying()) {
                            while (m_iOutBufResult.size() > 0) m_iOutBufResultRelease.add(m_iOutBufResult.remove(0));
                        }
                    }

                    AddToOutBufResult(tmp);
                    
                    m_bIsWatingImage = false;
                } else {
                    // A failed fill keeps the texture in the release pool for reuse instead of
                    // freeing it.
                    m_iOutBufResultRelease.add(tmp);
                }

                m_bInUpdateThisTex = false;
                return bFill;
            }
        }
        
        m_bInUpdateThisTex = false;
        return false;
    }

    /**
     * Fills a texture for the current MediaCodec output buffer, reusing a released one with the
     * same color format, stride and slice height. It edits m_iOutBufResultRelease, so callers hold
     * m_OutBufferObject. Returns null when 200 released entries are pending or the color format
     * has no wrapper type.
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
                // This format gets half the stride as the texture width.
                tmp.iTexIdx = Vr4pMobileTVLib.nativeCreateV4WrapperTex(m_iMovieIndex, 3, tmp.iStride / 2, tmp.iSliceHeight);
            } else {
                // Unknown format: ask for a YUV21 codec rebuild once, if that has not been done
                // and m_iFormatColorType is positive; otherwise ask for an RGB rebuild. Both flags
                // are set only in YUV mode.
                if ((!m_HaveRebuildYUV21Codec) && (m_iFormatColorType > 0)) {
                    if (m_bMediaYUVModel) m_bRebuildYUV21Codec = true;
                    return null;
                }

                if (m_bMediaYUVModel) m_bRebuildRGBCodec = true;
                return null;
            }
        }

        tmp.lTimestamp = m_lThisUpdateTimestamp + (m_lVideoOffsetTime * 1000);

        Vr4pMobileTVLib.nativeUpdateV4WrapperTexB(m_iMovieIndex, tmp.iTexIdx, buffer, 3);

        return tmp;
    }
    
    private Equalizer m_AudioEqualizer;
    private BassBoost m_AudioBassBoost;
    private Virtualizer m_AudioVirtualizer;
    private PresetReverb m_AudioPresetReverb;

    private AudioTrack m_AudioTrack;
    
    private volatile boolean m_bIsActPaused;
    private boolean m_bIsPlaying;
    public Equalizer GetAudioEqualizer() {return m_AudioEqualizer;}
    public BassBoost GetAudioBassBoost() {return m_AudioBassBoost;}
    public Virtualizer GetAudioVirtualizer() {return m_AudioVirtualizer;}
    public PresetReverb GetAudioPresetReverb() {return m_AudioPresetReverb;}
    /**
     * Effects attach to the AudioTrack session with priority 0. Effects that already exist are
     * kept. An exception from any constructor is swallowed, which leaves it and the ones after it
     * null, so the getters can return null.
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
     * Same release as disabling effects, but it runs even without an AudioTrack.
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
}
