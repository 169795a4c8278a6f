package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.BatteryManager;
import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

//動画・音声の再生を行うクラス
public class Vr4pMediaPlayer {

    public boolean m_bFixVideoSize = false;
    public int m_iVideoSizeWidth = 16; //表示用のアスペクト比（幅）
    public int m_iVideoSizeHeight = 9; //表示用のアスペクト比（高さ）

    interface v4ErrorReport {
        void ShowError(int errorID);
    }
    /**
     * Nanoseconds: 1000000 * 60 = 60,000,000 ns = 0.06 s.
     */
    public long m_lAudioDelayTime = 1000000L * 60; //標準は0.06秒の時間差

    private final ArrayList<bsByteBuffer> m_ByteBufferNoUse = new ArrayList<>();//使っていないバッファデータ
    private boolean m_bHWDecodeError = false; //デコーダーがエラーになったかどうか

    private volatile boolean m_bInUpdateThisTex = false; //テクスチャ更新中かどうか

    public boolean m_bMediaYUVModel = false;
    public volatile long m_lThisUpdateTimestamp = 0; //次のフレームのデータ
    public volatile MediaFormat m_iThisUpdateFormat = null; //次のフレームのデータ
    public volatile ByteBuffer m_iThisUpdateBytMedia = null; //次のフレームのデータ
    public final ArrayList<bsOutBufferData> m_iOutBufResult = new ArrayList<>();

    /**
     * Lock for m_iOutBufResult and the pending-frame fields while they are re-stamped.
     */
    public final Object m_OutBufferObject = new Object();

    /**
     * Native media handle; 0 means none is open.
     */
    private long m_iDataIdxInFFmpeg;
    private String m_strFileName; //再生中のファイル名

    private boolean m_bIsVideoFFmpegDecode; //映像をｆｆｍｐｅｇでデコードする場合はTrue
    private int m_iVideoWidth; //動画の幅
    private int m_iVideoHeight; //動画の高さ
    private int m_iColorStandard; //色の特性値
    private int m_iColorTransfer; //色の特性値
    private int m_iColorRange; //色の特性値

    private v4ErrorReport m_v4ErrorReport = null;

    private final int m_iCPUType; //CPU Type

    private MediaExtractor m_MediaExtractor;

    private MediaFormat m_VideoFormat; //映像トラックのフォーマット
    private String m_VideoFormatString;
    private int m_iVideoTrackIndex; //映像トラックの番号

    /**
     * Microseconds.
     */
    private long m_iMediaMaxPos; //最大再生位置
    private long m_iMediaCurPos;
    private long m_lLastRecordPosTime = System.currentTimeMillis();
    public int m_iBlurayPlayerList = 0;
    /**
     * Map of playlist id to last position, guarded by its own lock.
     */
    public final HashMap<Integer, Long> m_BlurayPlayerList = new HashMap<>();

    private boolean m_bReadPacketFromFFmpeg;

    private volatile boolean m_bHaveRenderStartTime; //描画の開始時刻を取得済みかどうか

    private boolean m_bHaveAudioStartTime; //音声の開始時刻を取得済みかどうか

    private long m_lSubtitleOffsetTime; //再生時間の補正値
    private long m_lVideoOffsetTime; //再生時間の補正値
    public volatile boolean m_bInSetDataSourceState = false;
    private final MediaSeekTask m_MediaSeekTask = new MediaSeekTask();

    private volatile int m_iPlayerSpeedLevel = 2;
    private int m_iPlayerSpeedLevelBK = 2;

    private boolean m_bOnlyPlayAudio = false;

    private volatile boolean m_bVideoInputOK; //次にフレームがあるかどうか
    private volatile boolean m_bVideoOutputOK; //次にフレームがあるかどうか
    private volatile boolean m_bDecodeConfiged; //デコーダーの設定が済んだかどうか
    private volatile boolean m_bIsActPaused;

    private boolean m_bIsPlayingUI;
    private boolean m_bIsPlaying;
    private boolean m_bStopOnlyForIO;

    //映像データ用のバッファ
    class bsByteBuffer {
        /**
         * One compressed sample taken from the pool. Size and time are filled in when it is read.
         */
        ByteBuffer byteBuffer;
        int sampleSize;
        long sampleTime;

        bsByteBuffer(ByteBuffer byteBuffer) {
            this.byteBuffer = byteBuffer;
            sampleSize = 0;
            sampleTime = 0L;
        }
    }

    //出力待ちフレームのタイムスタンプを現在時刻から振り直す
    public long UpdateRenderStartTime() {
        long lVideoStartTime = System.nanoTime(); //ビデオの再生開始時間
        float fps = GetVideoFrameRateF(m_iDataIdxInFFmpeg);
        fps = Math.min(Math.max(fps, 5.0f), 240.0f);
        // Frame spacing in nanoseconds, e.g. 30 fps gives 1,000,000,000 / 30 = 33,333,333 ns. The
        // clamp keeps this between about 4.2 ms (240 fps) and 200 ms (5 fps).
        long lDuringLoop = (long)(1000 * 1000 * 1000 / fps);

        synchronized (m_OutBufferObject) {
            // Pending frames are re-stamped one interval apart starting now, so stale timestamps
            // from before a pause or seek are not shown late. The return value is the first free
            // slot after them.
            for (int i = 0; i < m_iOutBufResult.size(); i++) {
                m_iOutBufResult.get(i).lTimestamp = lVideoStartTime;
                lVideoStartTime += lDuringLoop;
            }
            // The held YUV frame gets the next slot only in YUV mode with hardware decode.
            if (m_bMediaYUVModel && !m_bIsVideoFFmpegDecode && (m_iThisUpdateFormat != null) && (m_iThisUpdateBytMedia != null)) {
                m_lThisUpdateTimestamp = lVideoStartTime;
                lVideoStartTime += lDuringLoop;
            }
        }
        return lVideoStartTime;
    }

    //再生を開始する（bSetffがtrueならffmpeg側も再生状態にする）
    private void InStart(boolean bSetff) {
        // Does nothing unless the UI is in play state or ffmpeg is to be started too.
        if ((!m_bIsPlayingUI) && (!bSetff)) return;
        // Already playing: only resend the state to ffmpeg.
        if (m_bIsPlaying) {
            if (bSetff) {
                ffmpegStartPause(m_iDataIdxInFFmpeg, m_bIsPlaying);
            }
            return;
        }

        // Timestamps are refreshed before the flag is set, so frames queued during the pause are
        // not judged late.
        UpdateRenderStartTime();
        m_bIsPlaying = true;
        if (bSetff) {
            ffmpegStartPause(m_iDataIdxInFFmpeg, true);
        }

        // Clearing these makes rendering and audio re-take their start times on the next frame.
        m_bHaveRenderStartTime = false;

        m_bHaveAudioStartTime = false;

    }
    private void InPause(boolean bSetff) {
        m_bIsPlaying = false;
        if (bSetff) {
            ffmpegStartPause(m_iDataIdxInFFmpeg, false);
        }
    }

    public boolean IsMediaEnable() {
        if ((m_strFileName == null) || m_strFileName.equals("")) return false;
        // A handle of 0 means no native media is open.
        if (m_iDataIdxInFFmpeg == 0) return false;
        return ffmpegMediaEnable(m_iDataIdxInFFmpeg);
    }
    //現在再生しているファイルは終了したのかどうか
    public boolean IsMediaFinished() {
        if ((m_strFileName == null) || m_strFileName.equals("")) return false;
        // Never reported finished while switching source or seeking.
        if (m_bInSetDataSourceState) return false;
        if (m_MediaSeekTask.bVideoSeek) return false;
        if (m_bOnlyPlayAudio || (m_VideoFormat == null) || (m_MediaExtractor == null) || (m_iVideoTrackIndex < 0)) {

            if (m_iDataIdxInFFmpeg == 0) return false;
            // Position 0 means playback has not advanced yet.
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
            // Saves at most once per second. Failures are ignored so playback continues.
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
        if (strNewFileName == null) return;
        if (strNewFileName.length() == 0) return;

        //切替中に再度呼ばれた場合は無視する
        if (m_bInSetDataSourceState) return;
        m_bInSetDataSourceState = true;
        m_bHWDecodeError = false;

        if (m_bInUpdateThisTex) { //テクスチャ更新中なら終わるまで待つ

            //最大40回まで待つ
            int iWait = 0;

            // Waits at most 40 x 10 ms, about 0.4 s, then continues even if the texture update has
            // not finished.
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
            m_bInSetDataSourceState = false;
            return;
        }

        // A path containing ':' is treated as a network source throughout this method.
        if (strNewFileName.contains(":")) {
            MySmbHttpWrapper.MutiThreadRefresh();
        }
        MediaParamLib.RemoveAllImageUpdate();
        MediaFileLib.ForceStopForPlayingMovie();

        if ( bResume ) V4PlayerActivity.m_iTimeToClosePlayer = 0;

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
            if (bResume && (!IsAudioMediaDataS())) {
                // Positions are in microseconds: 20 * 1000 * 1000 is 20 seconds. With less than
                // that left, playback restarts from 0.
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

        if ((lMediaIdx == 0) || (lMediaIdx == -1)) {
            strSubtitleFile = "";
        } else {
            lLastPlayPos = MediaFileLib.GetLastPlayPos(lMediaIdx);
            long posMax = MediaFileLib.GetMediaMaxPos(lMediaIdx);

            iBluRayPlayList = MediaFileLib.GetBlurayLastListIndex(lMediaIdx);
            iAudioTrackSel = MediaFileLib.GetLastAudioTrackSel(lMediaIdx);
            iSubtitleTrackSel = MediaFileLib.GetLastSubtitleTrackSel(lMediaIdx);
            strSubtitleFile = MediaFileLib.GetLastSubtitleFile(lMediaIdx);

            // A negative saved position, or one within 20 seconds of the end, is reset to 0 and
            // written back.
            if ((lLastPlayPos < 0) || ((lLastPlayPos + 1000 * 1000 * 20) > posMax)) { //残り20秒未満なら最初から再生する
                lLastPlayPos = 0;
                MediaFileLib.SetCurPlayPos(strNewFileName, lLastPlayPos, iBluRayPlayList, iAudioTrackSel, iSubtitleTrackSel, strSubtitleFile);
            }
        }

        MediaFileLib.ForceEndThread();
        MediaParamLib.ForceEndThread();

        this.release();

        V4PlayerActivity.m_bShowABRepeatUI = false;

        m_bReadPacketFromFFmpeg = false;

        m_bIsActPaused = false;

        int BatteryLevel = 100;
        // Defaults to 100 when there is no context or no battery service.
        if (context != null) {
            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (bm != null) BatteryLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }

        // The name must be at least 5 characters, so a bare ".4xu" is not treated as encrypted.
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
                    Method mGetOutputLatency = am.getClass().getMethod("getOutputLatency", int.class);
                    Integer iOutputLatency = (Integer) mGetOutputLatency.invoke(am, AudioManager.STREAM_MUSIC);
                    if (iOutputLatency != null)
                    {
                        // Output latency is in milliseconds; it is stored in nanoseconds, e.g. 60
                        // ms becomes 60,000,000, the same as the default. On any failure the
                        // current value is kept.
                        m_lAudioDelayTime = (long)iOutputLatency * 1000 * 1000;
                    }
                } catch (Exception e) {
                    //取得できなければ標準値のまま
                }
            }
        }

        boolean Is20GFile = (MediaFileLib.IsNeedMediaExtractorRead(lMediaIdx));
        m_iDataIdxInFFmpeg = InitFFmpegData(strNewFileName, m_iCPUType, BatteryLevel, Is20GFile, iBluRayPlayList);
        V4PlayerActivity.m_lShowABRepeat_A_Time = -1;
        V4PlayerActivity.m_lShowABRepeat_B_Time = -1;
        if (IsAudioMediaData(m_iDataIdxInFFmpeg))
        {
            m_bOnlyPlayAudio = true;
        }

        synchronized (m_BlurayPlayerList) {
            m_BlurayPlayerList.clear();
            int lAllNum = ffmpegGetBlurayPlayListCount(m_iDataIdxInFFmpeg);
            for (int i1 = 0; i1 < lAllNum; i1++) {
                int lPlayListID = ffmepgGetGetBlurayPlayList(m_iDataIdxInFFmpeg, i1);
                m_BlurayPlayerList.put(lPlayListID, 0L);
            }
        }

        m_iBlurayPlayerList = ffmpegGetBlurayThisPlayListIdx(m_iDataIdxInFFmpeg);

        // A handle of 0 means the native open failed. The message shown depends on the kind of
        // path.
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
        if ((m_iVideoHeight > 0) && (m_iVideoWidth > 0)) {
            if (m_iVideoWidth >= m_iVideoHeight) {
                m_iVideoSizeWidth = 16;
                // Aspect ratio is reduced to a 16 base with integer division, e.g. 1920x1080 gives
                // 16:9 and 1080x1920 gives 9:16. Division truncates, so 1920x800 gives 16:6.
                m_iVideoSizeHeight = 16 * m_iVideoHeight / m_iVideoWidth;
            } else {
                m_iVideoSizeHeight = 16;
                m_iVideoSizeWidth = 16 * m_iVideoWidth / m_iVideoHeight;
            }
        }

        m_iColorStandard = ffmepgGetVideoClrStandard(m_iDataIdxInFFmpeg);
        m_iColorTransfer = ffmepgGetVideoClrTransfer(m_iDataIdxInFFmpeg);
        m_iColorRange = ffmepgGetVideoClrRange(m_iDataIdxInFFmpeg);

        // With the extractor, the values read from ffmpeg are replaced by those of the chosen
        // extractor track.
        if (Is20GFile) {
            m_MediaExtractor = new MediaExtractor();
            try {
                m_MediaExtractor.setDataSource(strNewFileName);
            } catch (IOException e) {
                e.printStackTrace();
                m_MediaExtractor = null;
            }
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
                        // The MIME type must be longer than "video/", so a bare "video/" is
                        // skipped.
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

                            // Keeps the video track with the most pixels. On equal pixels the
                            // longer duration wins. A zero current area means nothing is chosen
                            // yet, so the first video track is always taken.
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
                    m_VideoFormatString = "";
                    m_MediaExtractor.release();
                    m_MediaExtractor = null;
                } else {
                    SetExMovieExactorIO(m_iDataIdxInFFmpeg, true);

                    m_MediaExtractor.selectTrack(m_iVideoTrackIndex);

                    int needSize = GetNeedBufferSize2(m_iVideoWidth, m_iVideoHeight);

                    // Pool of 20 direct buffers, each large enough for one sample at the chosen
                    // resolution.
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
        // A same-name subtitle file is searched for only when there are no embedded subtitle
        // streams, the path is local, and the media is at least 20 minutes long (1000 * 1000 * 60
        // * 20 microseconds).
        if ((getSubtitleStreamNum() <= 0) && !m_strFileName.contains(":") && (m_iMediaMaxPos >= 1000 * 1000 * 60 * 20)) {

            String strLastSubtitleFile = m_strFileName;

            strLastSubtitleFile = MySmbHttpWrapper.FixIfSmbSubtitle(strLastSubtitleFile);
            String strSubtitleFileName = GetSameNameSubtitle(strLastSubtitleFile);
            setSubtitleSource(strSubtitleFileName, 0);
        }

        m_lSubtitleOffsetTime = 0;
        m_lVideoOffsetTime = 0;

        //ffmpeg側をIO専用で止めるかどうか
        if ((m_MediaExtractor != null && m_iVideoTrackIndex > 0) || m_bOnlyPlayAudio) {
            m_bIsPlaying = true;
            m_bStopOnlyForIO = false;
        } else {
            m_bIsPlaying = false;
            m_bStopOnlyForIO = true;
        }
        ffmpegStopOnlyForIO(m_iDataIdxInFFmpeg, m_bStopOnlyForIO);

        if (!IsAudioMediaDataS()) {
            seekPosForce(lLastPlayPos);
        }

        if (iAudioTrackSel >= 0) {
            {
                // The saved track is applied only if it is still within the stream count and
                // differs from the current one.
                if ((iAudioTrackSel < getAudioStreamNum()) && (iAudioTrackSel != getCurAudioStreamIdx())) {
                    SetCurAudioStreamIdx(iAudioTrackSel);
                }
            }
        }

        if ((iSubtitleTrackSel >= 0) && (iSubtitleTrackSel < getSubtitleStreamNum()) && (iSubtitleTrackSel != getCurSubtitleStreamIdx())) {
            SetCurSubtitleStreamIdx(iSubtitleTrackSel);
        } else {
            // When the saved index is not a usable embedded stream, the saved external subtitle
            // file is loaded instead.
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
            setPlayerSpeed(m_iPlayerSpeedLevelBK);
        } else {
            m_iPlayerSpeedLevelBK = m_iPlayerSpeedLevel;
        }
        m_bInSetDataSourceState = false;
    }

}
