package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import java.net.URLDecoder;
import java.util.HashMap;

public class Vr4pMediaPlayer {
    private boolean m_bHWDecodeError = false;
    public final Object m_OutBufferObject = new Object();

    interface v4ErrorReport {
        void ShowError(int iErrorStringId);
    }

    private v4ErrorReport m_v4ErrorReport = null;

    private long m_lLastRecordPosTime = System.currentTimeMillis();

    public boolean m_bMediaYUVModel = false;

    public int m_iBlurayPlayerList = 0;
    public final HashMap<Integer, Long> m_BlurayPlayerList = new HashMap<>(); // 保存每個播放列表的播放位置

    public volatile boolean m_bInSetDataSourceState = false;//是否正在執行SetDataSource

    public void ChangeBlurayPlayList(Context context, int iPlayListIdx){
        // Requests for the current list are ignored, and so are requests made while SetDataSource
        // is running.
        if (m_iBlurayPlayerList == iPlayListIdx)
            return;
        if (m_bInSetDataSourceState)
            return;

        // The reload runs on its own thread. It holds the m_BlurayPlayerList lock for the whole
        // SetDataSource call, so other users of the map wait until it finishes.
        Thread thread = new Thread(()->{
            synchronized (m_BlurayPlayerList){
                if(!m_BlurayPlayerList.containsKey(iPlayListIdx)) return; // 更改的播放列表不存在

                Long l;
                long lSeekTo;
                l = m_BlurayPlayerList.get(iPlayListIdx);
                // A list with no stored position (a null value) starts from 0.
                lSeekTo = l != null ? l : 0;

                // 保存當前音軌和字幕軌
                int currentAudioTrack = ffmpegGetCurAudioTrackSel(m_iDataIdxInFFmpeg);
                int currentSubtitleTrack = ffmpegGetCurSubtitleTrackSel(m_iDataIdxInFFmpeg);
                String subtitle = ffmpegGetSubtitleFile(m_iDataIdxInFFmpeg);

                m_iBlurayPlayerList = iPlayListIdx;

                // 重新載入期間先清空，載入後還原各播放列表的位置。
                HashMap<Integer, Long> backupList = new HashMap<>(m_BlurayPlayerList);
                // The map stays empty while the lock is held through the reload. Afterwards the
                // backup replaces whatever the reload put in, so each list's saved position
                // survives.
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

    //FFmpeg端的媒體索引
    private long m_iDataIdxInFFmpeg;

    public void setSubtitleSource(String strFilePaths){
        if(getSubtitleSource().equals(strFilePaths))
            return;
        // An empty path is passed on with index -1, and any other path with index 0. A path equal
        // to the current one does nothing.
        if (strFilePaths.equals(""))
            setSubtitleSource(strFilePaths, -1);
        else
            setSubtitleSource(strFilePaths, 0);
    }

    public void ClearSupSubtitleFile(){
        ffmpegClearSupSubtitleFile(m_iDataIdxInFFmpeg);
    }

    public void setSubtitleSource(String strFilePaths, int iSubtitleIdx){
        // A .sup file is loaded natively at the current position and queued as task 2 with the
        // given index. Other files are queued as task 3 by file name, with index -1.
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

    private long m_lSubtitleOffsetTime = 0;//單位是微秒

    public long getSubtitleOffsetTimeMs(){
        return m_lSubtitleOffsetTime;
    }

    /**
     * The stored value is in microseconds and is returned unchanged. For example, 25,000,000 is
     * stored as 20,000,000.
     */
    public void setSubtitleOffsetTimeMs(long lSubtitleOffsetTime){
        m_lSubtitleOffsetTime = lSubtitleOffsetTime;
        m_lSubtitleOffsetTime = Math.max(m_lSubtitleOffsetTime, -20000000); // 限制在±20秒內。
        m_lSubtitleOffsetTime = Math.min(m_lSubtitleOffsetTime, 20000000);
    }

    private long m_lVideoOffsetTime = 0;//單位是微秒

    public long getVideoOffsetTimeTimeMs(){
        return m_lVideoOffsetTime;
    }

    /**
     * This is also in microseconds. For example, -3,000,000 is stored as -2,000,000.
     */
    public void setVideoOffsetTimeTimeMs(long lSubtitleOffsetTime){
        m_lVideoOffsetTime = lSubtitleOffsetTime;
        m_lVideoOffsetTime = Math.max(m_lVideoOffsetTime, -2000000); // 限制在±2秒內。
        m_lVideoOffsetTime = Math.min(m_lVideoOffsetTime, 2000000);
    }

    public String getSubtitleSource(){
        return ffmpegGetSubtitleFile(m_iDataIdxInFFmpeg);
    }

    //回報OUTPUTW,H
    private int m_iVideoWidth;
    private int m_iVideoHeight;

    public int getVideoWidth() {
        return m_iVideoWidth;
    }
    public int getVideoHeight() {
        return m_iVideoHeight;
    }

    public int getVideoWidthOri() {
        // When the video is rotated 90 degrees, the reported width and height swap places.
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

    private String m_strFileName;

    public int GetVideoBlackBorderInX(){
        return ffmepgGetVideoBlackBorderInX(m_iDataIdxInFFmpeg);
    }

    public int GetVideoBlackBorderInY(){
        return ffmepgGetVideoBlackBorderInY(m_iDataIdxInFFmpeg);
    }

    public boolean IsSureBlackBorder(){
        return ffmepgIsSureBlackBorder(m_iDataIdxInFFmpeg);
    }

    public String GetMediaShowName() {
        String strMediaName = MediaFileLib.GetShowName(MediaFileLib.GetMediaIdx(m_strFileName));

        // A non-empty name from the media library takes precedence over the path.
        if(!strMediaName.equals(""))
            return strMediaName;

        strMediaName = m_strFileName;

        int iFind = strMediaName.indexOf(":");
        if(iFind >= 0 && iFind < strMediaName.length()){
            String strScheme = strMediaName.substring(0, iFind).toLowerCase();
            // Only these schemes are URL-decoded. If decoding fails, the raw string is kept.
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
        // A path ending in "/" keeps the whole string as the name.
        if(iFind >= 0 && iFind + 1 < strMediaName.length())
            strMediaName = strMediaName.substring(iFind + 1);
        return strMediaName;
    }

    public String GetFileName(){
        return m_strFileName;
    }

    private final AudioSelTask m_AudioSelTask = new AudioSelTask();
    public int getCurAudioStreamIdx() {
        return ffmpegGetCurAudioTrackSel(m_iDataIdxInFFmpeg);
    }
    public void SetCurAudioStreamIdx(int lNewStreamIdx) {
        // Indexes outside the track count are ignored and nothing is queued.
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
    public int getChannelCount(int lStreamIdx) {
        if(lStreamIdx >= 0 && lStreamIdx < getAudioStreamNum())
            return ffmpegCurAudioChannelCount2(m_iDataIdxInFFmpeg, lStreamIdx);
        else
            return 2;
    }
    public long getAudioStreamNum() {
        return ffmpegGetAudioTrackCount(m_iDataIdxInFFmpeg);
    }

    private final SubtitleSelTask m_SubtitleSelTask = new SubtitleSelTask();
    public int getCurSubtitleStreamIdx() {
        return ffmpegGetCurSubtitleTrackSel(m_iDataIdxInFFmpeg);
    }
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

    private long m_iMediaMaxPos;
    private long m_iMediaCurPos;
    private long m_iMediaCurSeekingPos;
    private boolean m_bIsPosSeeking;

    public long getMaxPos() {
        // Returns at least 1, even when the stored maximum is 0 or negative.
        return Math.max(1, m_iMediaMaxPos);
    }
    public long getCurPos2() {
        return m_iMediaCurPos;
    }

    public long getCurPos() {
        // While a seek is pending, the requested target, capped at the maximum, is reported
        // instead of the current position.
        if(m_MediaSeekTask.bVideoSeek && !m_bOnlyPlayAudio)
            return Math.min(m_iMediaMaxPos, m_MediaSeekTask.iNewMediaTime); //m_iMediaCurPos那個時間不準。
        else if(m_MediaSeekTask.bAudioSeek && m_bOnlyPlayAudio)
            return Math.min(m_iMediaMaxPos, m_MediaSeekTask.iNewMediaTime); //m_iMediaCurPos那個時間不準。
        else if(m_bIsPosSeeking)
            return m_iMediaCurSeekingPos; //Seeking時，用這個。
        else
            return m_iMediaCurPos;
    }

    private final MediaSeekTask m_MediaSeekTask = new MediaSeekTask();

    private boolean m_bStopOnlyForIO;

    public void seekPos(long lCurPos) {
        if (m_bStopOnlyForIO)
            return;

        // Only the first request counts while a seek is pending; later positions are dropped until
        // both flags clear. The audio seek flag is set only when the file has audio tracks.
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

    private float m_fPlayerSpeed = 1.0f;
    private volatile int m_iPlayerSpeedLevel = 2;
    // 定義每個檔位的播放速度
    public static final float[] g_fMediaPlayerSpeed;

    private final MediaPlayerSpeed m_MediaPlayerSpeed = new MediaPlayerSpeed();

    private boolean m_bLongPressSpeedOn = false;
    private int m_iPlayerSLLongPressBK = 2;
    interface bsLongPressUp {
        boolean IsUp();
    }
    public void SetLongPressSpeed(boolean bOn, Handler mHandler, bsLongPressUp mbsLongPressUp)
    {
        if(m_bLongPressSpeedOn == bOn)
            return;

        if(V4PlayerActivity.m_iLongPress3XSpeed < 2)
            return;

        if(bOn && !IsPlaying())
            return;

        // While a speed change is still pending, a release retries every 100 ms until it can
        // apply. A press during that time is simply dropped.
        if(m_MediaPlayerSpeed.bVideoSpeed || (m_MediaPlayerSpeed.bAudioSpeed && getAudioStreamNum() > 0))
        {
            if(mHandler != null && !bOn)
                mHandler.postDelayed(() -> SetLongPressSpeed(bOn, mHandler, mbsLongPressUp), 100);
            return;
        }

        if(bOn && mbsLongPressUp != null)//長按事件啟動時
        {
            // A press that is already released before it takes effect does nothing. Without this
            // check, the speed could stay raised with no release to follow.
            if(mbsLongPressUp.IsUp()) //如果已經鬆開，則直接不生效。
                return;
        }

        m_bLongPressSpeedOn = bOn;

        if(bOn)
        {
            // The user's level is kept so that releasing the press restores it. getPlayerSpeed
            // reports this level while the press is active.
            m_iPlayerSLLongPressBK = m_iPlayerSpeedLevel;

            // Setting 2 maps to level 6, setting 3 to level 8, and any higher setting to level 10.
            // Values below 2 disable long press entirely.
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
    public int getPlayerSpeed()
    {
        if(m_bLongPressSpeedOn)
            return m_iPlayerSLLongPressBK;
        if(m_MediaPlayerSpeed.bVideoSpeed || m_MediaPlayerSpeed.bAudioSpeed)
            return m_MediaPlayerSpeed.lNewSpeedLevel;
        return m_iPlayerSpeedLevel;
    }


    public void setPlayerSpeed(int iNewPlayerSpeedLevel){
        if(m_bLongPressSpeedOn) {
            // During a long press, a new level only replaces the stored level. It takes effect
            // when the press is released.
            m_iPlayerSLLongPressBK = iNewPlayerSpeedLevel;
        }
        else
            setPlayerSpeedBase(iNewPlayerSpeedLevel);
    }
    private void setPlayerSpeedBase(int iNewPlayerSpeedLevel){
        // A new request is ignored until both the audio and video sides have picked up the pending
        // change.
        if(m_MediaPlayerSpeed.bVideoSpeed || m_MediaPlayerSpeed.bAudioSpeed)
            return;

        iNewPlayerSpeedLevel = Math.max(iNewPlayerSpeedLevel, 0); // 確保下限為 0
        iNewPlayerSpeedLevel = Math.min(iNewPlayerSpeedLevel, g_fMediaPlayerSpeed.length - 1); // 確保上限為 max-1

        // The window is 3 * 24 * 3600 * 1000 = 259,200,000 ms (three days), which still fits in
        // int. Within three days after m_lForceMaxSpeed2XTime, the level is capped at 6.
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

    // 用於記錄是否正在播放
    private boolean m_bIsPlaying;

    public boolean IsPlaying(){return m_bIsPlaying;}
    private boolean m_bIsPlayingUI;
    public boolean IsPlayingUI(){return m_bIsPlayingUI;}

    public int m_iManualForceHDR = 0;

    public boolean Is_HDR_Bt2020Fix(){
        if (m_iManualForceHDR == 1) { //根據需要關閉播放HDR映像。
            return false;
        }
        else if(m_iManualForceHDR == 2) {
            // Mode 2 uses only the color check and skips the SDK and codec-name exclusion below.
            return m_iColorStandard == MediaFormat.COLOR_STANDARD_BT2020 &&
                    (m_iColorTransfer == MediaFormat.COLOR_TRANSFER_ST2084 || m_iColorTransfer == MediaFormat.COLOR_TRANSFER_HLG);
        }

        // On SDK 29 or lower, a codec name containing the tested substring turns HDR off.
        if(Build.VERSION.SDK_INT <= 29 && m_strVideoCodecName != null && m_strVideoCodecName.contains("MTK"))
            return false;

        return m_iColorStandard == MediaFormat.COLOR_STANDARD_BT2020 &&
                (m_iColorTransfer == MediaFormat.COLOR_TRANSFER_ST2084 || m_iColorTransfer == MediaFormat.COLOR_TRANSFER_HLG);
    }

    public boolean Is_HDR_Bt2020_Base(){
        return m_iColorStandard == MediaFormat.COLOR_STANDARD_BT2020 &&
        (m_iColorTransfer == MediaFormat.COLOR_TRANSFER_ST2084 || m_iColorTransfer == MediaFormat.COLOR_TRANSFER_HLG);
    }

    private int m_iColorStandard;
    private int m_iColorTransfer;

    private MediaExtractor m_MediaExtractor;

    private MediaFormat m_VideoFormat;
    private int m_iVideoTrackIndex;
    private MediaCodec m_cVideoCodec;

    private String m_strVideoCodecName;

    public boolean IsVideoFFmpegDecode(){
        return m_bIsVideoFFmpegDecode;
    }

    private boolean m_bIsVideoFFmpegDecode;

    public void ChangeVideoFFmpegDecode(boolean bIsFFmpegDecode){
        // After a hardware decode error, switching back to hardware is refused.
        if (!bIsFFmpegDecode && m_bHWDecodeError)
        {
            return;
        }
        // No switch is possible while the video comes from a MediaExtractor track.
        if(m_VideoFormat != null && m_MediaExtractor != null && m_iVideoTrackIndex >= 0)
            return;
        if(bIsFFmpegDecode == IsVideoFFmpegDecode())
            return;

        ActPause(-1, false);
        // Only a successful native switch resets YUV mode and seeks back to the current position.
        // Either way, the flag is read back from the native side.
        if(nativeForceSetVideoFFmpegDecode(m_iDataIdxInFFmpeg, bIsFFmpegDecode)) {
            m_bMediaYUVModel = false;
            seekPos(m_iMediaCurPos);
        }
        m_bIsVideoFFmpegDecode = nativeIsVideoFFmpegDecode(m_iDataIdxInFFmpeg);
    }

    //是否允許切換
    public boolean IsDecodeChangable(){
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

    private boolean m_bOnlyPlayAudio = false;

    private volatile boolean m_bVideoInputOK;
    private volatile boolean m_bVideoOutputOK;

    private void ForceSetVideoFFmpegDecode(){
        if(m_VideoFormat != null && m_MediaExtractor != null && m_iVideoTrackIndex >= 0)
            return;

        //現在Video不是FFmpeg，所以必須強制使用FFMpeg。
        if(m_v4ErrorReport != null)
            m_v4ErrorReport.ShowError(R.string.errorstate_force_gotoffmpeg);
        // This makes ChangeVideoFFmpegDecode and IsDecodeChangable refuse any later move back to
        // hardware.
        m_bHWDecodeError = true;

        if(nativeForceSetVideoFFmpegDecode(m_iDataIdxInFFmpeg, true)) {
            m_bMediaYUVModel = false;
            seekPos(m_iMediaCurPos);

            // 釋放硬解碼器
            if (m_cVideoCodec != null)
            {
                m_strVideoCodecName = "";

                // The output buffers go first. The codec is then released under m_OutBufferObject,
                // and the field is cleared only if the release does not throw.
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
            // If the native switch fails, both video input and output are marked not ready.
            m_bMediaYUVModel = false;
            m_bVideoInputOK = false;
            m_bVideoOutputOK = false;

            if(m_v4ErrorReport != null)
                m_v4ErrorReport.ShowError(R.string.errorstate_codec_error);
        }

        m_bIsVideoFFmpegDecode = nativeIsVideoFFmpegDecode(m_iDataIdxInFFmpeg);
    }
}
