// Stands in for the native decoding engine behind Vr4pMediaPlayer (its System.loadLibrary calls
// are no-ops under Robolectric). It decodes nothing: it keeps what the Java side sets (the source,
// threads begun or ended, play/pause, stop-for-IO, seek, speed, audio and subtitle choice) and runs
// a media clock on real elapsed time while playing. Frame and audio timestamps come from that
// clock; a frame fills a texture of the plain renderer with no picture (a screenshot is one solid
// colour), and the audio blocks are silence.
// A local file's length is read from its header when it is opened: MP4/MOV/M4A (the movie header
// mvhd: duration / timescale) with isoparser, AVI (the main header avih: dwMicroSecPerFrame x
// dwTotalFrames) and Matroska/WebM (Segment > Info: Duration x TimecodeScale) read here directly,
// any other file (MP3, FLAC, OGG, WAV, WMA, AIFF, ...) with jaudiotagger. The clock stops at that
// length, no frame or audio block is handed out past it, and ffmpegMediaFinished then says the media
// has ended, which the player's own polling acts on. A network source and a file whose length can't
// be read have no known length (0) and no end. The same reader (headerOf) gives the player and the
// media index a video's size (0x0: unknown); what else only the file could tell (frame rate,
// tracks beyond the one output audio stream) the player reports as unknown.
package cn.weltatra.vr4pmovieplayer;

import android.media.AudioFormat;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;

import org.jaudiotagger.audio.AudioFileIO;
import org.mp4parser.IsoFile;
import org.mp4parser.PropertyBoxParserImpl;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(className = "cn.weltatra.vr4pmovieplayer.Vr4pMediaPlayer")
public class ShadowVr4pMediaPlayer {

    // ---- the stand-in's audio output: 32-bit float PCM, the player's own defaults ----
    static final int SAMPLE_RATE = 48000;
    static final int CHANNELS = 2;
    static final int FRAME_BYTES = CHANNELS * 4;
    /** Each audio block covers 20 ms of output time. */
    static final long AUDIO_BLOCK_US = 20_000;
    /** Audio may run this far (media time) ahead of the clock, like a small decode queue. */
    static final long AUDIO_LEAD_US = 60_000;
    /** Further behind than this (after a stall) the audio restarts at the clock. */
    static final long AUDIO_RESYNC_US = 200_000;
    static final long MAX_WAIT_NS = 10_000_000;
    private static final byte[] SILENCE = new byte[(int) (SAMPLE_RATE * AUDIO_BLOCK_US / 1_000_000L) * FRAME_BYTES];

    /** Extensions of containers that hold sound only; those sources play in audio-only mode. */
    private static final Set<String> AUDIO_ONLY_EXTENSIONS = Set.of(
            "mp3", "mp2", "mpa", "aac", "m4a", "m4b", "flac", "wav", "ogg", "oga", "opus", "wma",
            "ape", "amr", "awb", "aif", "aiff", "ac3", "eac3", "dts", "mka", "wv", "tta", "dsf",
            "dff", "au", "caf");

    /** Extensions of the ISO media family, whose length isoparser reads. */
    private static final Set<String> ISO_EXTENSIONS = Set.of("mp4", "m4v", "m4a", "m4b", "mov", "qt", "3gp", "3g2");

    /** A URI scheme at the start ("http:", "smb:", "content:", ...); local paths start with '/'. */
    private static final Pattern SCHEME = Pattern.compile("^[A-Za-z][A-Za-z0-9+.-]*:");

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Source> SOURCES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_SONIC = new AtomicLong(1);
    private static final Map<Long, Float> SONICS = new ConcurrentHashMap<>();

    /** Real time, also when the app's own System.nanoTime calls are redirected to a test clock. */
    static long now() {
        return System.nanoTime();
    }

    static void sleepNs(long ns) {
        if (ns <= 0) {
            return;
        }
        try {
            Thread.sleep(ns / 1_000_000L, (int) (ns % 1_000_000L));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** One opened source, keyed by the handle InitFFmpegData returns; guarded by itself. */
    @DoNotInstrument
    static final class Source {
        final String path;
        final boolean audioOnly;
        final long lengthUs;            // what the file's header states, 0: unknown (no end)
        final int width, height;        // the video's size the header states, 0: unknown

        boolean threadsBegun = false;   // between ffmpegBeginThread and ffmpegEndThread
        boolean playing = true;         // ffmpegStartPause; a fresh source is not paused
        boolean stopForIO = false;      // ffmpegStopOnlyForIO
        boolean cppOnlyAudio = false;   // SetCPPOnlyPlayAudio
        long io = 0;                    // the relay's IO index of a network source, 0 for a local file

        long posUs = 0;                 // media position at anchorNs
        long anchorNs = now();
        float speed = 1.0f;             // rate of the media clock
        float videoSpeed = 1.0f;        // divides the video timestamps
        float audioSpeed = 1.0f;        // divides the audio timestamps
        long audioCursorUs = -1;        // media time of the next audio block, -1: take the clock

        int audioTrack = 0;
        int subtitleTrack = -1;
        String subtitleFile = "";
        boolean supSubtitle = false;

        Source(String path, boolean audioOnly, long[] header) {
            this.path = path;
            this.audioOnly = audioOnly;
            this.lengthUs = header[0];
            this.width = (int) header[1];
            this.height = (int) header[2];
        }

        boolean running() {
            return threadsBegun && playing && !stopForIO;
        }

        long positionUs(long nowNs) {
            long lPosUs = running() ? posUs + (long) ((nowNs - anchorNs) / 1000.0 * speed) : posUs;
            return lengthUs > 0 ? Math.min(lPosUs, lengthUs) : lPosUs;
        }

        boolean atEnd(long nowNs) {
            return lengthUs > 0 && positionUs(nowNs) >= lengthUs;
        }

        /** Fixes the clock before a state change, so a change never moves the position. */
        void freeze() {
            long n = now();
            posUs = positionUs(n);
            anchorNs = n;
        }
    }

    private static Source source(long lDataIdxInFFmpeg) {
        return lDataIdxInFFmpeg == 0 ? null : SOURCES.get(lDataIdxInFFmpeg);
    }

    /** A local path that is a readable file, or null. Anything with a scheme would need a server. */
    static File localFile(String strPath) {
        if (strPath == null || strPath.isEmpty()) {
            return null;
        }
        String strLocal = strPath;
        if (strLocal.regionMatches(true, 0, "file:", 0, 5)) {
            try {
                strLocal = new URI(strLocal).getPath();
            } catch (Exception e) {
                strLocal = strLocal.substring(5);
            }
            if (strLocal == null) {
                return null;
            }
        } else if (SCHEME.matcher(strLocal).find()) {
            return null;
        }
        File file = new File(strLocal);
        return (file.isFile() && file.canRead()) ? file : null;
    }

    static boolean isAudioOnlyName(String strName) {
        int iDot = strName.lastIndexOf('.');
        int iSlash = strName.lastIndexOf('/');
        if (iDot < 0 || iDot < iSlash) {
            return false;
        }
        return AUDIO_ONLY_EXTENSIONS.contains(strName.substring(iDot + 1).toLowerCase(Locale.ROOT));
    }

    /** What the local file's header states: {length in microseconds, video width, video height}; 0 where it can't be read. */
    static long[] headerOf(File file) {
        long[] info = new long[3];
        if (file == null) {
            return info;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[12];
            in.readFully(head);
            String strHead = new String(head, StandardCharsets.ISO_8859_1);
            if (strHead.startsWith("RIFF") && strHead.endsWith("AVI ")) {
                aviHeader(in, info);
            } else if (strHead.startsWith("\u001a\u0045\u00df\u00a3")) {
                matroskaHeader(in, info);
            } else if (ISO_EXTENSIONS.contains(file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                // isoparser reads a box whole, at the size the box states: a file whose first box
                // (size 1: a 64-bit size follows the type) doesn't fit in it isn't read.
                long lFirstBox = Integer.toUnsignedLong(ByteBuffer.wrap(head).getInt());
                if (lFirstBox == 1) {
                    in.seek(8);
                    lFirstBox = in.readLong();
                }
                if (Long.compareUnsigned(lFirstBox, in.length()) > 0) {
                    return info;
                }
                // The media data (mdat) is skipped, not copied.
                try (IsoFile iso = new IsoFile(FileChannel.open(file.toPath()), new PropertyBoxParserImpl().skippingBoxes("mdat"))) {
                    MovieHeaderBox mvhd = iso.getMovieBox().getMovieHeaderBox();
                    info[0] = (long) (mvhd.getDuration() * 1_000_000.0 / mvhd.getTimescale());
                    for (TrackBox trak : iso.getMovieBox().getBoxes(TrackBox.class)) {
                        if ("vide".equals(trak.getMediaBox().getHandlerBox().getHandlerType())) {   // the video track's tkhd
                            info[1] = (long) trak.getTrackHeaderBox().getWidth();
                            info[2] = (long) trak.getTrackHeaderBox().getHeight();
                            break;
                        }
                    }
                }
            } else {
                info[0] = (long) (AudioFileIO.read(file).getAudioHeader().getPreciseTrackLength() * 1_000_000L);
            }
        } catch (Exception e) {
            // what was read before the fault stays
        }
        return info;
    }

    /**
     * AVI: the main header avih, the first chunk of LIST hdrl: dwMicroSecPerFrame x dwTotalFrames,
     * then dwWidth and dwHeight.
     */
    private static void aviHeader(RandomAccessFile in, long[] info) throws IOException {
        long lPos = 12;
        while (lPos + 8 <= in.length()) {
            in.seek(lPos);
            int iId = in.readInt();
            long lSize = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
            if (iId == 0x4C495354 && in.readInt() == 0x6864726C) {          // "LIST" "hdrl": look inside
                lPos += 12;
                continue;
            }
            if (iId == 0x61766968) {                                         // "avih"
                long lFrameUs = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
                in.skipBytes(12);
                info[0] = lFrameUs * Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
                in.skipBytes(12);
                info[1] = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
                info[2] = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
                return;
            }
            lPos += 8 + lSize + (lSize & 1);
        }
    }

    /**
     * Matroska/WebM: Segment > Info > Duration (a float in TimecodeScale ns, 1 ms if not given), and
     * the first video track's Segment > Tracks > TrackEntry > Video > PixelWidth and PixelHeight.
     */
    private static void matroskaHeader(RandomAccessFile in, long[] info) throws IOException {
        long lScaleNs = 1_000_000L;
        double fDuration = 0;
        in.seek(0);
        try {
            while (in.getFilePointer() < in.length()) {
                long lId = ebmlNumber(in, false), lSize = ebmlNumber(in, true), lData = in.getFilePointer();
                if (lId == 0x18538067 || lId == 0x1549A966 || lId == 0x1654AE6B || lId == 0xAE || lId == 0xE0) {
                    continue;                                                // Segment, Info, Tracks, TrackEntry, Video: look inside
                }
                if (lSize < 0) {
                    break;
                }
                if (lId == 0x2AD7B1) {                                       // TimecodeScale
                    lScaleNs = ebmlUnsigned(in, lSize);
                } else if (lId == 0x4489) {                                  // Duration
                    fDuration = lSize == 4 ? in.readFloat() : in.readDouble();
                } else if (lId == 0xB0 && info[1] == 0) {                    // PixelWidth
                    info[1] = ebmlUnsigned(in, lSize);
                } else if (lId == 0xBA && info[2] == 0) {                    // PixelHeight
                    info[2] = ebmlUnsigned(in, lSize);
                }
                in.seek(lData + lSize);
            }
        } finally {
            info[0] = (long) (fDuration * lScaleNs / 1000.0);
        }
    }

    private static long ebmlUnsigned(RandomAccessFile in, long lSize) throws IOException {
        long lValue = 0;
        for (long i = 0; i < lSize; i++) {
            lValue = lValue << 8 | in.readUnsignedByte();
        }
        return lValue;
    }

    /** An EBML element ID (with its length marker), or a size (without; -1 when unknown). */
    private static long ebmlNumber(RandomAccessFile in, boolean bSize) throws IOException {
        int b = in.readUnsignedByte();
        int iLen = Integer.numberOfLeadingZeros(b) - 23;
        if (iLen > 8) {
            throw new IOException("not an EBML number");
        }
        long lValue = bSize ? b & (0xFF >> iLen) : b;
        boolean bAllOnes = lValue == (0xFF >> iLen);
        for (int i = 1; i < iLen; i++) {
            int n = in.readUnsignedByte();
            lValue = lValue << 8 | n;
            bAllOnes &= n == 0xFF;
        }
        return bSize && bAllOnes ? -1 : lValue;
    }

    // =============================== opening and threads ===============================

    /** 0 when the source cannot be opened (no such local file, or a network file the relay cannot open). */
    @Implementation
    protected long InitFFmpegData(String Path, int iFirstVideoThreadCount, int iSecondVideoThreadCount, boolean bForceLimitThreadCount, int iSoftDecodeMaxH) {
        File file = localFile(Path);
        long io = 0;
        if (file == null) {
            // A network source is read through the IO relay (ShadowMySmbHttpWrapper).
            int iType = ShadowMySmbHttpWrapper.ioTypeOf(Path);
            if (iType == 0) {
                return 0;
            }
            io = ShadowMySmbHttpWrapper.open(Path, iType, true);
            if (ShadowMySmbHttpWrapper.awaitSize(io, 15000) < 0
                    || ShadowMySmbHttpWrapper.read(io, 0, new byte[1], 0, 1, 15000) <= 0) {
                ShadowMySmbHttpWrapper.close(io);
                return 0;
            }
        }
        long lHandle = NEXT_HANDLE.getAndIncrement();
        Source s = new Source(Path, isAudioOnlyName(file != null ? file.getName() : Path), headerOf(file));
        s.io = io;
        SOURCES.put(lHandle, s);
        return lHandle;
    }

    @Implementation
    protected void ReleaseFFmpegData(long DataIdxInFFmpeg) {
        Source s = SOURCES.remove(DataIdxInFFmpeg);
        if (s != null && s.io != 0) {
            ShadowMySmbHttpWrapper.close(s.io);
        }
    }

    @Implementation
    protected boolean ffmpegMediaEnable(long DataIdxInFFmpeg) {
        return source(DataIdxInFFmpeg) != null;
    }

    @Implementation
    protected static boolean IsAudioMediaData(long DataIdxInFFmpeg) {
        Source s = source(DataIdxInFFmpeg);
        return s != null && s.audioOnly;
    }

    /** The media clock runs only while the engine threads are up (between ActResume and ActPause). */
    @Implementation
    protected void ffmpegBeginThread(long DataIdxInFFmpeg) {
        Source s = source(DataIdxInFFmpeg);
        if (s == null) {
            return;
        }
        synchronized (s) {
            s.freeze();
            s.threadsBegun = true;
        }
    }

    @Implementation
    protected void ffmpegEndThread(long DataIdxInFFmpeg) {
        Source s = source(DataIdxInFFmpeg);
        if (s == null) {
            return;
        }
        synchronized (s) {
            s.freeze();
            s.threadsBegun = false;
        }
    }

    /** true plays, false pauses (start() and InStart pass true, InPause passes false). */
    @Implementation
    protected void ffmpegStartPause(long DataIdxInFFmpeg, boolean bSetPause) {
        Source s = source(DataIdxInFFmpeg);
        if (s == null) {
            return;
        }
        synchronized (s) {
            s.freeze();
            s.playing = bSetPause;
        }
    }

    @Implementation
    protected void ffmpegStopOnlyForIO(long DataIdxInFFmpeg, boolean bStopOnlyForIO) {
        Source s = source(DataIdxInFFmpeg);
        if (s == null) {
            return;
        }
        synchronized (s) {
            s.freeze();
            s.stopForIO = bStopOnlyForIO;
        }
    }

    /** A local file never runs short of packets, so the IO stop ends at the first check. */
    @Implementation
    protected boolean ffmpegIsPacketReadEnough(long lDataIdxInFFmpeg, int iAudioIdx, int iWaitVideoPacket) {
        return source(lDataIdxInFFmpeg) != null;
    }

    /** The clock has reached the media's length; without a known length the media has no end. */
    @Implementation
    protected boolean ffmpegMediaFinished(long DataIdxInFFmpeg) {
        Source s = source(DataIdxInFFmpeg);
        if (s == null) {
            return false;
        }
        synchronized (s) {
            return s.atEnd(now());
        }
    }

    @Implementation
    protected void ffmepgSeekTo(long DataIdxInFFmpeg, long lMediaTime) {
        Source s = source(DataIdxInFFmpeg);
        if (s == null) {
            return;
        }
        synchronized (s) {
            s.freeze();
            s.posUs = Math.max(0, lMediaTime);
            s.audioCursorUs = -1;
        }
    }

    /** The audio thread passes true, the video thread false; both then run at the new speed. */
    @Implementation
    protected void ffmepgSetPlaySpeed(long DataIdxInFFmpeg, boolean bFromAudioThread, float fNewPlayerSpeed) {
        Source s = source(DataIdxInFFmpeg);
        if (s == null || !(fNewPlayerSpeed > 0)) {
            return;
        }
        synchronized (s) {
            s.freeze();
            s.speed = fNewPlayerSpeed;
            if (bFromAudioThread) {
                s.audioSpeed = fNewPlayerSpeed;
            } else {
                s.videoSpeed = fNewPlayerSpeed;
            }
        }
    }

    @Implementation
    protected void SetCPPOnlyPlayAudio(long DataIdxInFFmpeg, boolean bOnlyPlayAudio) {
        Source s = source(DataIdxInFFmpeg);
        if (s == null) {
            return;
        }
        synchronized (s) {
            s.cppOnlyAudio = bOnlyPlayAudio;
        }
    }

    @Implementation
    protected void SetDecodeThreadPri(boolean bHighPriority) {
    }

    // =============================== video ===============================

    /** The stand-in is the (software) decoder for every source; there is no hardware path. */
    @Implementation
    protected boolean nativeIsVideoFFmpegDecode(long lDataIdxInFFmpeg) {
        return true;
    }

    @Implementation
    protected boolean nativeIsHWPossible(long lDataIdxInFFmpeg) {
        return false;
    }

    /** Staying on the stand-in decoder succeeds; a switch to hardware decoding is refused. */
    @Implementation
    protected boolean nativeForceSetVideoFFmpegDecode(long lDataIdxInFFmpeg, boolean bForceFFmpegDecode) {
        return bForceFFmpegDecode;
    }

    /**
     * One "frame" per call while the clock runs short of the end, or one at the held position when
     * the caller waits for an image (s_ReturnTime[1] == 1). s_ReturnTime[0] gets the frame time in
     * microseconds divided by the video speed; the caller multiplies it back into the media position.
     */
    @Implementation
    protected boolean GetVideoDecodedData(long DataIdxInFFmpeg, long[] s_ReturnTime) {
        Source s = source(DataIdxInFFmpeg);
        if (s == null || s_ReturnTime == null || s_ReturnTime.length < 2) {
            return false;
        }
        synchronized (s) {
            if ((!s.running() || s.atEnd(now())) && s_ReturnTime[1] != 1) {
                return false;
            }
            s_ReturnTime[0] = (long) (s.positionUs(now()) / s.videoSpeed);
            return true;
        }
    }

    /**
     * The plain renderer: a texture is "filled" for each frame GetVideoDecodedData gives (its clock
     * rule); nothing is drawn. s_ReturnTime[0] gets the frame time in nanoseconds divided by the
     * video speed, the unit the caller adds to its render start. OutTexture[0] keeps the texture
     * given back, or gets a new one of the movie (the caller passes its movie index in iShaderSel)
     * when -1 is passed in.
     */
    @Implementation
    protected boolean Fill10BitFFmpegTex(long DataIdxInFFmpeg, int iShaderSel, int[] OutTexture, long[] s_ReturnTime) {
        if (!GetVideoDecodedData(DataIdxInFFmpeg, s_ReturnTime)) {
            return false;
        }
        s_ReturnTime[0] *= 1000;
        if (OutTexture[0] == -1) {
            OutTexture[0] = Vr4pMobileTVLib.nativeCreateV4WrapperTex(iShaderSel, Vr4pMobileTVLib.VideoTexType_2DTex_YUV,
                    ffmepgGetVideoWidth(DataIdxInFFmpeg), ffmepgGetVideoHeight(DataIdxInFFmpeg));
        }
        return true;
    }

    /**
     * The plain renderer's picture, opaque black, at the video's size scaled down (proportions kept)
     * to fit the caller's capacity ioW_H[0] x ioW_H[1]; writes R,G,B,A bytes (an ARGB_8888 bitmap's
     * memory) and sets ioW_H[0] and ioW_H[1] to the size written. False when the size is unknown.
     */
    @Implementation
    protected static boolean nativePrintScreenVideo(long DataIdxInFFmpeg, ByteBuffer ToByteBuffer, int[] ioW_H) {
        Source s = source(DataIdxInFFmpeg);
        if (s == null || s.width <= 0 || s.height <= 0) {
            return false;
        }
        double fScale = Math.min(1.0, Math.min((double) ioW_H[0] / s.width, (double) ioW_H[1] / s.height));
        int iW = Math.max(1, (int) (s.width * fScale)), iH = Math.max(1, (int) (s.height * fScale));
        ByteBuffer out = ToByteBuffer.duplicate();
        out.clear();
        for (int i = 0; i < iW * iH * 4; i++) {
            out.put(i % 4 == 3 ? (byte) 0xFF : 0);
        }
        ioW_H[0] = iW;
        ioW_H[1] = iH;
        return true;
    }

    @Implementation
    protected static void TestSupport10Bit() {
    }

    /** In audio-only mode the video thread drops the video packets; there are none here. */
    @Implementation
    public void ClearUsedVideoPacket(long DataIdxInFFmpeg) {
    }

    /** MediaExtractor path: the stand-in reads no packets either way. */
    @Implementation
    public void SetExMovieExactorIO(long DataIdxInFFmpeg, boolean bInputFile) {
    }

    /** The length the file states in microseconds, 0 when unknown. */
    @Implementation
    protected long ffmepgGetMediaMaxPos(long DataIdxInFFmpeg) {
        Source s = source(DataIdxInFFmpeg);
        return s == null ? 0 : s.lengthUs;
    }

    /** The video's size from the file's header, 0 when unknown. */
    @Implementation
    protected int ffmepgGetVideoWidth(long lDataIdxInFFmpeg) {
        Source s = source(lDataIdxInFFmpeg);
        return s == null ? 0 : s.width;
    }

    @Implementation
    protected int ffmepgGetVideoHeight(long lDataIdxInFFmpeg) {
        Source s = source(lDataIdxInFFmpeg);
        return s == null ? 0 : s.height;
    }

    // Values only the file could give: unknown.
    @Implementation
    protected int GetOrientation(long lDataIdxInFFmpeg) {
        return 0;
    }

    @Implementation
    protected int GetVideoFrameRate(long DataIdxInFFmpeg) {
        return 0;
    }

    @Implementation
    protected float GetVideoFrameRateF(long DataIdxInFFmpeg) {
        return 0f;
    }

    // The player's own defaults (BT.601, SDR, limited range), which it also sets on release().
    @Implementation
    protected int ffmepgGetVideoClrStandard(long lDataIdxInFFmpeg) {
        return 2;
    }

    @Implementation
    protected int ffmepgGetVideoClrTransfer(long lDataIdxInFFmpeg) {
        return 3;
    }

    @Implementation
    protected int ffmepgGetVideoClrRange(long lDataIdxInFFmpeg) {
        return 2;
    }

    @Implementation
    protected boolean ffmepgIsSureBlackBorder(long DataIdxInFFmpeg) {
        return false;
    }

    @Implementation
    protected int ffmepgGetVideoBlackBorderInX(long DataIdxInFFmpeg) {
        return 0;
    }

    @Implementation
    protected int ffmepgGetVideoBlackBorderInY(long DataIdxInFFmpeg) {
        return 0;
    }

    @Implementation
    protected int ffmpegGetBlurayPlayListCount(long DataIdxInFFmpeg) {
        return 0;
    }

    @Implementation
    protected int ffmpegGetBlurayThisPlayListIdx(long DataIdxInFFmpeg) {
        return 0;
    }

    // =============================== audio ===============================

    @Implementation
    protected int ffmpegCurAudioSampleRate(long DataIdxInFFmpeg) {
        return source(DataIdxInFFmpeg) != null ? SAMPLE_RATE : 0;
    }

    @Implementation
    protected int ffmpegCurAudioChannelCount(long DataIdxInFFmpeg) {
        return source(DataIdxInFFmpeg) != null ? CHANNELS : 0;
    }

    @Implementation
    protected int ffmpegCurAudioChannelConfig(long DataIdxInFFmpeg) {
        return source(DataIdxInFFmpeg) != null ? AudioFormat.CHANNEL_OUT_STEREO : 0;
    }

    @Implementation
    protected int ffmpegCurAudioChannelCount2(long DataIdxInFFmpeg, int iAudioIdx) {
        return CHANNELS;
    }

    /** The one output audio stream. */
    @Implementation
    protected int ffmpegGetAudioTrackCount(long lDataIdxInFFmpeg) {
        return source(lDataIdxInFFmpeg) != null ? 1 : 0;
    }

    @Implementation
    protected String ffmpegGetAudioTrackName(long lDataIdxInFFmpeg, int iAudioTrackIdx) {
        return "";
    }

    @Implementation
    protected String ffmpegGetAudioTrackTitle(long lDataIdxInFFmpeg, int iAudioTrackIdx) {
        return "";
    }

    @Implementation
    protected int ffmpegGetCurAudioTrackSel(long lDataIdxInFFmpeg) {
        Source s = source(lDataIdxInFFmpeg);
        if (s == null) {
            return -1;
        }
        synchronized (s) {
            return s.audioTrack;
        }
    }

    @Implementation
    protected void ffmpegChangeAudioTrack(long lDataIdxInFFmpeg, int iAudioIdx, long iWaitVideoPacket) {
        Source s = source(lDataIdxInFFmpeg);
        if (s == null || iAudioIdx < 0 || iAudioIdx >= 1) {
            return;
        }
        synchronized (s) {
            s.audioTrack = iAudioIdx;
        }
    }

    /**
     * Hands out one block of silence (20 ms of output) when the clock has reached it, with
     * s_ReturnTime[0] = bytes and s_ReturnTime[1] = block time in microseconds divided by the audio
     * speed; none from the media's length on. Otherwise waits up to 10 ms and returns false.
     * s_ReturnTime[3] is never 3: the end shows through ffmpegMediaFinished.
     */
    @Implementation
    protected boolean GetAudioDecodedData(long DataIdxInFFmpeg, ByteBuffer ToByteBuffer, long[] s_ReturnTime, long lMaxAudioOutSize) {
        Source s = source(DataIdxInFFmpeg);
        if (s == null || ToByteBuffer == null || s_ReturnTime == null || s_ReturnTime.length < 4) {
            return false;
        }
        long lWaitNs = MAX_WAIT_NS;
        synchronized (s) {
            s_ReturnTime[3] = 0;
            if (s.running()) {
                long lPosUs = s.positionUs(now());
                if (s.audioCursorUs < 0 || s.audioCursorUs < lPosUs - AUDIO_RESYNC_US) {
                    s.audioCursorUs = lPosUs;
                }
                if (s.lengthUs > 0 && s.audioCursorUs >= s.lengthUs) {
                    lWaitNs = MAX_WAIT_NS;                                   // nothing past the end
                } else if (s.audioCursorUs <= lPosUs + AUDIO_LEAD_US) {
                    int iBytes = Math.min(SILENCE.length, ToByteBuffer.capacity() / FRAME_BYTES * FRAME_BYTES);
                    if (iBytes <= 0) {
                        return false;
                    }
                    ByteBuffer out = ToByteBuffer.duplicate();
                    out.clear();
                    out.put(SILENCE, 0, iBytes);
                    long lOutUs = (long) iBytes / FRAME_BYTES * 1_000_000L / SAMPLE_RATE;
                    s_ReturnTime[0] = iBytes;
                    s_ReturnTime[1] = (long) (s.audioCursorUs / s.audioSpeed);
                    s.audioCursorUs += (long) (lOutUs * s.speed);
                    return true;
                } else {
                    lWaitNs = (long) ((s.audioCursorUs - lPosUs - AUDIO_LEAD_US) * 1000.0 / s.speed);
                }
            }
        }
        sleepNs(Math.min(Math.max(lWaitNs, 1_000_000L), MAX_WAIT_NS));
        return false;
    }

    /** A time-stretch handle; silence needs no stretching, so only the speed is kept. */
    @Implementation
    protected long BuildSonicHandle(int iSampleRate, int iChannelCount, float fSpeed) {
        if (iSampleRate <= 0 || iChannelCount <= 0) {
            return 0;
        }
        long lHandle = NEXT_SONIC.getAndIncrement();
        SONICS.put(lHandle, fSpeed);
        return lHandle;
    }

    @Implementation
    protected void ChangeSonicSpeed(long m_lSonicHandle, float fSpeed) {
        SONICS.computeIfPresent(m_lSonicHandle, (k, v) -> fSpeed);
    }

    @Implementation
    protected void ClearSonicHandle(long m_lSonicHandle) {
        SONICS.remove(m_lSonicHandle);
    }

    // =============================== subtitles ===============================

    @Implementation
    protected int ffmpegGetSubtitleTrackCount(long lDataIdxInFFmpeg) {
        return 0;
    }

    @Implementation
    protected int ffmpegGetCurSubtitleTrackSel(long lDataIdxInFFmpeg) {
        Source s = source(lDataIdxInFFmpeg);
        if (s == null) {
            return -1;
        }
        synchronized (s) {
            return s.subtitleTrack;
        }
    }

    @Implementation
    protected void ffmpegChangeSubtitleTrack(long lDataIdxInFFmpeg, int iSubtitleIdx, long iWaitVideoPacket) {
        Source s = source(lDataIdxInFFmpeg);
        if (s == null) {
            return;
        }
        synchronized (s) {
            s.subtitleTrack = Math.max(-1, iSubtitleIdx);
        }
    }

    /** "" clears the external subtitle; a path that is not a readable local file loads nothing. */
    @Implementation
    protected void ffmpegSetSubtitleFile(long lDataIdxInFFmpeg, String strSubtitleFile) {
        Source s = source(lDataIdxInFFmpeg);
        if (s == null) {
            return;
        }
        synchronized (s) {
            s.subtitleFile = localFile(strSubtitleFile) != null ? strSubtitleFile : "";
            s.supSubtitle = false;
        }
    }

    /**
     * The subtitle file beside a local media file under its name (clip.mkv: clip.srt, clip.ass, ...),
     * or "" when there is none, which the player passes on as no external subtitle.
     */
    @Implementation
    protected String GetSameNameSubtitle(String strMediaFile) {
        File media = localFile(strMediaFile);
        File[] files = media == null ? null : media.getAbsoluteFile().getParentFile().listFiles();
        if (files != null) {
            String strName = media.getName();
            String strBase = strName.substring(0, strName.length() - MediaIndexCore.extension(strName).length());
            Arrays.sort(files);
            for (File f : files) {
                String n = f.getName();
                if (MediaIndexCore.typeOfName(n) == MediaIndexCore.FT_SUBTITLE && n.startsWith(strBase)
                        && n.length() - MediaIndexCore.extension(n).length() == strBase.length()) {
                    return f.getPath();
                }
            }
        }
        return "";
    }

    @Implementation
    protected void ffmpegSetSupSubtitleFile(long lDataIdxInFFmpeg, String strSupSubtitleFile, long iMediaTimeForClrOldSup) {
        Source s = source(lDataIdxInFFmpeg);
        if (s == null) {
            return;
        }
        synchronized (s) {
            boolean bLoaded = localFile(strSupSubtitleFile) != null;
            s.subtitleFile = bLoaded ? strSupSubtitleFile : "";
            s.supSubtitle = bLoaded;
        }
    }

    @Implementation
    protected void ffmpegClearSupSubtitleFile(long lDataIdxInFFmpeg) {
        Source s = source(lDataIdxInFFmpeg);
        if (s == null) {
            return;
        }
        synchronized (s) {
            if (s.supSubtitle) {
                s.subtitleFile = "";
                s.supSubtitle = false;
            }
        }
    }

    @Implementation
    protected boolean ffmpegIsSupSubtitles(long lDataIdxInFFmpeg) {
        Source s = source(lDataIdxInFFmpeg);
        if (s == null) {
            return false;
        }
        synchronized (s) {
            return s.supSubtitle;
        }
    }

    @Implementation
    public String ffmpegGetSubtitleFile(long DataIdxInFFmpeg) {
        Source s = source(DataIdxInFFmpeg);
        if (s == null) {
            return "";
        }
        synchronized (s) {
            return s.subtitleFile;
        }
    }

    /** No subtitle text is decoded: s_ReturnTime[3] = 0 tells the caller there is no update. */
    @Implementation
    protected String GetSubTitleDecodedData(long DataIdxInFFmpeg, ByteBuffer ToByteBuffer, long[] s_ReturnTime) {
        if (s_ReturnTime != null && s_ReturnTime.length > 3) {
            s_ReturnTime[3] = 0;
        }
        return "";
    }

    // =============================== buffers ===============================

    /** Room for one compressed sample: at most one raw 4:2:0 frame, and never under 1 MiB. */
    @Implementation
    protected static int GetNeedBufferSize2(int iVideoWidth, int iVideoHeight) {
        long lFrame = (long) Math.max(iVideoWidth, 0) * Math.max(iVideoHeight, 0) * 3 / 2;
        return (int) Math.min(Math.max(lFrame, 1L << 20), Integer.MAX_VALUE - 8);
    }

    /** Copies iCopyLen bytes from the start of the second buffer to the start of the first. */
    @Implementation
    protected static void CopyByteBuffer(ByteBuffer ToBuffer, ByteBuffer SourceBuffer, int iCopyLen) {
        copyBytes(ToBuffer, SourceBuffer, iCopyLen);
    }

    /** Copies iCopyLen bytes from the start of the second buffer to the start of the first. */
    @Implementation
    protected static void CopyMyBuffer(ByteBuffer ToBuffer, ByteBuffer SourceBuffer, long iCopyLen) {
        copyBytes(ToBuffer, SourceBuffer, iCopyLen);
    }

    private static void copyBytes(ByteBuffer dst, ByteBuffer src, long lLen) {
        if (dst == null || src == null || lLen <= 0) {
            return;
        }
        int iLen = (int) Math.min(lLen, Math.min(dst.capacity(), src.capacity()));
        ByteBuffer in = src.duplicate();
        in.clear();
        in.limit(iLen);
        ByteBuffer out = dst.duplicate();
        out.clear();
        out.put(in);
    }

    /**
     * Fills the buffer with iCopySize bytes of the ARGB pixels as R,G,B,A bytes (what the GL_RGBA
     * upload reads), then clears the copied pixels: the callers write the array back into their
     * text bitmap, which is how it starts blank for the next text.
     */
    @Implementation
    protected static void CopyMyBufferTxt(ByteBuffer SourceBuffer, int[] iCharCount, long iCopySize) {
        if (SourceBuffer == null || iCharCount == null || iCopySize <= 0) {
            return;
        }
        int iPixels = (int) Math.min(Math.min(iCopySize / 4, iCharCount.length), SourceBuffer.capacity() / 4);
        ByteBuffer out = SourceBuffer.duplicate();
        out.clear();
        for (int i = 0; i < iPixels; i++) {
            int argb = iCharCount[i];
            out.put((byte) (argb >>> 16));
            out.put((byte) (argb >>> 8));
            out.put((byte) argb);
            out.put((byte) (argb >>> 24));
        }
        Arrays.fill(iCharCount, 0, iPixels, 0);
    }

    @Resetter
    public static void reset() {
        SOURCES.clear();
        SONICS.clear();
    }
}
