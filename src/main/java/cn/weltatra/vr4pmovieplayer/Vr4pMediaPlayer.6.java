package cn.weltatra.vr4pmovieplayer;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import java.nio.ByteBuffer;

public class Vr4pMediaPlayer {
    interface v4ErrorReport{
        void ShowError(int uiErrorCode);
    }
    interface bsLongPressUp{
        boolean IsUp();
    }
//=======================================================================================
    private native void ClearSonicHandle(long m_lSonicHandle);
    private native long BuildSonicHandle(int iSampleRate, int iChannelCount, float fSpeed);
    private native void ChangeSonicSpeed(long m_lSonicHandle, float fSpeed);
    private native int GetCPUPerfLevel(int iVideoWidth);
    private native void SetDecodeThreadPri(boolean bHighPriority);

    //＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝Video Input Section＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
    private long m_iDataIdxInFFmpeg = 0;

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

    private native boolean GetVideoDecodedData(long DataIdxInFFmpeg, long[] s_ReturnTime);
    private native boolean IfHaveExMovieSampleData(long DataIdxInFFmpeg);
    private native boolean GetAudioDecodedData(long DataIdxInFFmpeg, ByteBuffer ToByteBuffer, long[] s_ReturnTime, long lMaxAudioOutSize);
    private native String GetSubTitleDecodedData(long DataIdxInFFmpeg, ByteBuffer ToByteBuffer, long[] s_ReturnTime);
    private native boolean NeedTestBlackBorder(long DataIdxInFFmpeg);
    private native void TestNewBlockBorder(long DataIdxInFFmpeg, ByteBuffer ToByteBuffer, int iBlackBorderX, boolean bSetMaxResetBigside);
    private native void ffmepgSetPlaySpeed(long DataIdxInFFmpeg, boolean bVideoSpeed, float fNewPlayerSpeed);
    private native boolean IsYUV10Bit12BitVideo(long DataIdxInFFmpeg);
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
    static native void CopyByteBuffer(ByteBuffer SourceBuffer, ByteBuffer ToBuffer, int iCopyLen);
    public static native void CopyMyBuffer(ByteBuffer SourceBuffer, ByteBuffer ToBuffer, long iCopyLen);
    public static native void CopyMyBufferTxt(ByteBuffer SourceBuffer, int[] iCharCount, long iCopySize);
    public static native void TestSupport10Bit();
    private static native boolean nativePrintScreenVideo(long DataIdxInFFmpeg, ByteBuffer ToByteBuffer, int[] ioW_H);
    private static native boolean nativePrintScreenBuffer(long DataIdxInFFmpeg, ByteBuffer FromByteBuffer, int iType, ByteBuffer ToByteBuffer, int[] ioW_H);
    public boolean PrintScreenVideo(ByteBuffer ToBuffer, int[] ioW_H) {
        // The MediaCodec capture path runs only when the decoder is not FFmpeg, output is ready,
        // YUV mode is on, a codec exists, playback is not actually paused and video is not
        // disabled. Otherwise, and whenever no saved frame, size or known color format is found,
        // the native capture at the end is used.
        if (!IsVideoFFmpegDecode() && m_bVideoOutputOK && m_bMediaYUVModel && (m_cVideoCodec != null) && !m_bIsActPaused && !m_bOnlyPlayAudio) {    //MediaCodec Mode
            GetImageInActPause(false);
            if ((m_iPauseSaveBytMedia != null) && m_bPauseSaveBytMediaHaveData) {
                // Clear the flag before converting so the same saved frame is never converted
                // twice; a later call needs fresh data from GetImageInActPause.
                m_bPauseSaveBytMediaHaveData = false;
                // ioW_H slots 2 and 3 carry stride and slice height to the native converter, so
                // the caller's array needs at least four elements.
                ioW_H[2] = m_iPauseStride;
                ioW_H[3] = m_iPauseSliceHeight;
                if ((ioW_H[2] > 0) && (ioW_H[3] > 0)) {
                    // Rewind so the native side reads the saved frame from its first byte.
                    m_iPauseSaveBytMedia.position(0);
                    if ((m_iPauseColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) || (m_iPauseColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)) {
                        // The third argument selects the layout: 0 for planar and flexible, 1 for
                        // semi-planar and the first vendor value, 2 and 3 for the other two vendor
                        // values.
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
    /**
     * Volatile because it is set while decoding and read by capture calls on other threads.
     */
    private volatile boolean m_bVideoOutputOK = false;
    public boolean m_bMediaYUVModel = false;
    private int m_iPauseColorFormat;
    private int m_iPauseStride = 0;
    private int m_iPauseSliceHeight = 0;
    public ByteBuffer m_iPauseSaveBytMedia = null;
    public boolean m_bPauseSaveBytMediaHaveData = false;

    /**
     * Cached color values; the getters below return these without querying native code, and 0
     * until they are set.
     */
    private int m_iColorStandard = 0;
    private int m_iColorTransfer = 0;
    private int m_iColorRange = 0;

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

    //==========================================================================================
    private float m_fPlayerSpeed = 1.0f;
    /**
     * The flags are volatile so a change is visible across threads; levels default to 2 and speeds
     * to 1.0.
     */
    static class MediaPlayerSpeed {
        volatile boolean bVideoSpeed = false;
        volatile boolean bAudioSpeed = false;
        volatile boolean bAudioSpeedFinished = false;
        long lAudioSpeedFinishTime = System.nanoTime();
        int lOldSpeedLevel = 2;
        int lNewSpeedLevel = 2;
        float fOldPlayerSpeed = 1.0f;
        float fNewPlayerSpeed = 1.0f;
    };
    private final MediaPlayerSpeed m_MediaPlayerSpeed = new MediaPlayerSpeed();
    private boolean m_bOnlyPlayAudio = false;

    /**
     * Seek request shared between the video and audio sides; each side has its own flag.
     */
    static class MediaSeekTask {
        volatile boolean bVideoSeek = false;
        volatile boolean bAudioSeek = false;
        long iNewMediaTime = 0;
    }
    /**
     * Pending audio track switch; bNewTask marks that iNewAudioIdx holds a new request.
     */
    static class AudioSelTask {
        volatile boolean bNewTask = false;
        int iNewAudioIdx = 0;
    }
    /**
     * Pending subtitle change; iNewTask is volatile, the file and index are plain fields.
     */
    static class SubtitleSelTask {
        volatile int iNewTask = 0;
        String strNewSubtitleFile = "";
        int iNewSubtitleIdx = 0;
    }

    private class MyAudioRunnable implements Runnable {
        /**
         * Fixed-size output arrays filled by native calls and reused on every call to avoid
         * allocating per frame.
         */
        private final long[] s_ReturnTime = new long[4];
        private final long[] s_SubtitleReturnTime = new long[20];
        private final long[] s_SubtitleReturnTime2 = new long[20];
        private long m_lSonicHandle = 0;

        public void buildAudioTrack() {
            // A track is only built when none exists; an existing track is kept as is.
            if (m_AudioTrack == null) {
                // The track buffer is four times m_bufferSize, e.g. 8192 gives 32768 bytes. The
                // product is taken in long, then narrowed to int for the builder.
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

                // Release the previous sonic handle first so each rebuild holds at most one native
                // handle; 0 means no speed processing.
                if (m_lSonicHandle != 0) {
                    ClearSonicHandle(m_lSonicHandle);
                    m_lSonicHandle = 0;
                }
                // Without a pending video speed change the current speed is used, otherwise the
                // pending new speed. A sonic handle is only built when the speed is more than 0.02
                // away from 1.0, so 1.01 plays unprocessed and 1.25 gets a handle.
                if (!m_MediaPlayerSpeed.bVideoSpeed) {
                    if (Math.abs(m_fPlayerSpeed - 1.0f) > 0.02f)
                        m_lSonicHandle = BuildSonicHandle(m_sampleRate, m_ichannelCount, m_fPlayerSpeed);
                } else if (Math.abs(m_MediaPlayerSpeed.fNewPlayerSpeed - 1.0f) > 0.02f)
                    m_lSonicHandle = BuildSonicHandle(m_sampleRate, m_ichannelCount, m_MediaPlayerSpeed.fNewPlayerSpeed);

                m_AudioTrack.setVolume(1.0f);
                try {
                    // The equalizer is set up after the track exists; a failure here does not stop
                    // playback from starting.
                    EqualizerDlg.InitEqualizerSetting(Vr4pMediaPlayer.this);
                } catch (Exception e) {
                }

                try {
                    m_AudioTrack.play();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * iTexIdx of -1 means no texture is attached; bFFmpeg marks which decoder produced the buffer.
     */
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
    private int m_ichannelCount = 0;
    private int m_bufferSize = 0;
    private int m_sampleRate = 0;
    private int m_channelConfig = 0;
    private AudioTrack m_AudioTrack = null;
    private volatile boolean m_bIsActPaused = false;
    private MediaCodec m_cVideoCodec;
}
