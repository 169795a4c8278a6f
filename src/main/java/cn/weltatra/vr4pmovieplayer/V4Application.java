package cn.weltatra.vr4pmovieplayer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;

/**
 * The manifest's application. It holds what outlives a single screen: the media players, the
 * image players, the floating window, the background play service and the file being played. Its
 * onCreate loads what the screens read before they run: the storage folders, the stored settings,
 * the privacy flag, the version label and the usage counters.
 */
public class V4Application extends Application {
    /**
     * The player the screens and the play service share. Null until a file is opened, and again
     * after it is released.
     */
    public Vr4pMediaPlayer m_MediaPlayer = null;
    /**
     * The neighbours of m_MediaPlayer in the short-video player, above and below it. The short
     * player rotates the three as a ring and loads the previous and next media into these two, so
     * both exist from the start.
     */
    public Vr4pMediaPlayer m_MediaPlayerTop = null;
    public Vr4pMediaPlayer m_MediaPlayerBottom = null;
    public String m_strThisMovFile = "";
    /**
     * True while the media on screen was opened by another app.
     */
    public boolean m_bOutLaunchPLaying = false;
    public v4VideoFloatWindow m_VideoFloatWindow = null;
    /**
     * The intent of the running V4AudioPlayService; null means the service is not started.
     */
    public Intent m_BkPlayService = null;

    /**
     * The image screen's slots: 0 is the image on screen, 1 and 3 the next ones on one side, 2 and
     * 4 on the other. They are empty until GetNewImagePlayer fills them, and empty again after
     * ClearImagePlayerData.
     */
    public final Vr4pImagePlayer[] m_ThisImagePlayer = new Vr4pImagePlayer[5];
    /**
     * Image players taken out of the slots, kept for the next GetNewImagePlayer. It is also the
     * lock under which the slots change, and the image render pauses and resumes these players
     * with the ones in the slots.
     */
    public final ArrayList<Vr4pImagePlayer> m_Vr4pImagePlayer = new ArrayList<>();

    public String strExtCacheDir = "";
    public String strExtFileDir = "";
    /**
     * The decode cost the player measured and stored as CPUCastTime_DEC9 when it last stopped; 0
     * before the first measure. The native engine gets it at init, and the splash uses the scale
     * animation only below 5000.
     */
    public long lRecordTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        MyTest4XVIP.thisApplicationContext = getApplicationContext();

        // The app's folders on external storage; the internal ones when that is not mounted.
        File cacheDir = getExternalCacheDir();
        if (cacheDir == null)
            cacheDir = getCacheDir();
        strExtCacheDir = cacheDir.getAbsolutePath();
        File fileDir = getExternalFilesDir(null);
        if (fileDir == null)
            fileDir = getFilesDir();
        strExtFileDir = fileDir.getAbsolutePath();

        SharedPreferences settings = getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
        if (settings != null) {
            lRecordTime = settings.getLong("CPUCastTime_DEC9", lRecordTime);
            AdSplashActivity.m_bSetBillboardPrivacy = settings.getBoolean("BillboardPrivacy", false);
        }
        UpdateStaticSetting(true);
        JNIWrapper.LoadNewVersion(this);
        AllStatisticsData.LoadStatisticsData(this);
        AllStatisticsData.m_iOnStartCount++;

        m_MediaPlayerTop = new Vr4pMediaPlayer(V4PlayerActivity.GetCPUType());
        m_MediaPlayerBottom = new Vr4pMediaPlayer(V4PlayerActivity.GetCPUType());
    }

    /**
     * Puts strFile into image slot iIndex; the player loads it on its next UpdateTex, and a new
     * file clears its m_bHaveTextureState. When the slots are empty, all five are filled first,
     * reusing the players set aside, because the image screen reads every slot once slot 0 holds
     * a player.
     */
    public void GetNewImagePlayer(int iIndex, String strFile) {
        if (iIndex < 0 || iIndex >= m_ThisImagePlayer.length)
            return;
        synchronized (m_Vr4pImagePlayer) {
            for (int i = 0; i < m_ThisImagePlayer.length; i++) {
                if (m_ThisImagePlayer[i] == null) {
                    if (m_Vr4pImagePlayer.isEmpty())
                        m_ThisImagePlayer[i] = new Vr4pImagePlayer();
                    else
                        m_ThisImagePlayer[i] = m_Vr4pImagePlayer.remove(m_Vr4pImagePlayer.size() - 1);
                }
            }
            String strNewFile = (strFile == null) ? "" : strFile;
            if (!strNewFile.equals(m_ThisImagePlayer[iIndex].m_strLoadingImageFileName))
                m_ThisImagePlayer[iIndex].m_bHaveTextureState = false;
            m_ThisImagePlayer[iIndex].m_strLoadingImageFileName = strNewFile;
        }
    }

    /**
     * Empties the image slots when playback moves to the video player. Their players are set
     * aside in m_Vr4pImagePlayer, so slot 0 reads null until an image is opened again.
     */
    public void ClearImagePlayerData() {
        synchronized (m_Vr4pImagePlayer) {
            for (int i = 0; i < m_ThisImagePlayer.length; i++) {
                if (m_ThisImagePlayer[i] != null) {
                    m_Vr4pImagePlayer.add(m_ThisImagePlayer[i]);
                    m_ThisImagePlayer[i] = null;
                }
            }
        }
    }

    /**
     * Moves the settings kept in static fields between them and the "VR4PMoviePlayer"
     * preferences: bLoad true reads them in (at start), false writes them out (when a screen
     * stops). A missing key leaves the field's default. After a load the native side is given the
     * short-video limits, the image filter size and the video page type, as the settings screen
     * does when they change.
     */
    public void UpdateStaticSetting(boolean bLoad) {
        SharedPreferences settings = getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
        if (settings == null)
            return;

        if (bLoad) {
            V4PlayerActivity.m_bSaveBrightness = settings.getBoolean("SaveBrightness", V4PlayerActivity.m_bSaveBrightness);
            V4PlayerActivity.m_bSaveFullScreenShow = settings.getBoolean("SaveFullScreenShow", V4PlayerActivity.m_bSaveFullScreenShow);
            V4PlayerActivity.m_bSaveCutBlackBorder = settings.getBoolean("SaveCutBlackBorder", V4PlayerActivity.m_bSaveCutBlackBorder);
            // The full-screen mode and the cut black border are remembered only while their
            // "save" switch is on; otherwise the defaults stay.
            if (V4PlayerActivity.m_bSaveFullScreenShow)
                V4PlayerActivity.m_iFullScreenShow = settings.getInt("FullScreenShow", V4PlayerActivity.m_iFullScreenShow);
            if (V4PlayerActivity.m_bSaveCutBlackBorder)
                V4PlayerActivity.m_bCutBlackBorder = settings.getBoolean("CutBlackBorder", V4PlayerActivity.m_bCutBlackBorder);
            V4PlayerActivity.m_b_sensor_landscape = settings.getBoolean("sensorlandscape", V4PlayerActivity.m_b_sensor_landscape);
            V4PlayerActivity.m_bBangScreenShow = settings.getBoolean("BangScreenShow", V4PlayerActivity.m_bBangScreenShow);
            V4PlayerActivity.m_bCurvedScreen = settings.getBoolean("CurvedScreen", V4PlayerActivity.m_bCurvedScreen);
            V4PlayerActivity.m_bShowSeekButton = settings.getBoolean("ShowSeekButton", V4PlayerActivity.m_bShowSeekButton);
            V4PlayerActivity.m_bLockShowMoreInfo = settings.getBoolean("LockShowMoreInfo", V4PlayerActivity.m_bLockShowMoreInfo);
            V4PlayerActivity.m_bDoubleClickPrintScreen = settings.getBoolean("DoubleClickPrintScreen", V4PlayerActivity.m_bDoubleClickPrintScreen);
            V4PlayerActivity.m_bFloatWinowPlayingInBk = settings.getBoolean("FloatWinowPlayingInBk", V4PlayerActivity.m_bFloatWinowPlayingInBk);
            V4PlayerActivity.m_iLongPress3XSpeed = settings.getInt("LongPress3XSpeed", V4PlayerActivity.m_iLongPress3XSpeed);
            V4PlayerActivity.m_iDefaultBrightnessLevel = settings.getInt("DefaultBrightnessLevel", V4PlayerActivity.m_iDefaultBrightnessLevel);
            V4PlayerActivity.m_iBigMovieSmallMovieType = settings.getInt("BigMovieSmallMovieType", V4PlayerActivity.m_iBigMovieSmallMovieType);
            V4PlayerActivity.m_lShowChineseSubtitles = settings.getLong("ShowChineseSubtitles", V4PlayerActivity.m_lShowChineseSubtitles);
            V4PlayerActivity.m_iVideolistPlayOrder = settings.getInt("VideolistPlayOrder", V4PlayerActivity.m_iVideolistPlayOrder);
            V4PlayerActivity.m_iAudiolistPlayOrder = settings.getInt("AudiolistPlayOrder", V4PlayerActivity.m_iAudiolistPlayOrder);
            V4PlayerActivity.m_bUseSubtitle = settings.getBoolean("UseSubtitle", V4PlayerActivity.m_bUseSubtitle);
            V4PlayerActivity.m_bUseSubtitleItalic = settings.getBoolean("UseSubtitleItalic", V4PlayerActivity.m_bUseSubtitleItalic);
            V4PlayerActivity.m_iSubtitleColorIdx = settings.getInt("SubtitleColorIdx", V4PlayerActivity.m_iSubtitleColorIdx);
            V4PlayerActivity.m_fSubtitleSize = settings.getFloat("SubtitleSize", V4PlayerActivity.m_fSubtitleSize);
            V4SettingActivity.m_iFilterImageSize = settings.getInt("FilterImageSize", V4SettingActivity.m_iFilterImageSize);
            V4SettingActivity.m_ShortVideo_FileSize = settings.getLong("ShortVideo_FileSize", V4SettingActivity.m_ShortVideo_FileSize);
            V4SettingActivity.m_ShortVideo_MaxPos = settings.getLong("ShortVideo_MaxPos", V4SettingActivity.m_ShortVideo_MaxPos);
            V4SettingActivity.m_ShortVideo_Resolution = settings.getLong("ShortVideo_Resolution", V4SettingActivity.m_ShortVideo_Resolution);
            V4SettingActivity.m_bShortVideo_PlayModel = settings.getBoolean("ShortVideo_PlayModel", V4SettingActivity.m_bShortVideo_PlayModel);
            V4SettingActivity.m_bShortVideo_IncLandscape = settings.getBoolean("ShortVideo_IncLandscape", V4SettingActivity.m_bShortVideo_IncLandscape);
            // Written by MainActivity when it pauses; only read here.
            BaseFileActivity.m_bUseGridModel = settings.getBoolean("UseGridModel", BaseFileActivity.m_bUseGridModel);

            V4SettingActivity.UpdateShortVideoProp();
            V4SettingActivity.UpdateFilterImageSizeToC(V4SettingActivity.m_iFilterImageSize);
            MediaFileLib.UpdateVideoPageParam(V4PlayerActivity.m_iBigMovieSmallMovieType, V4PlayerActivity.m_bShowHMovieInVideoPage);
            return;
        }

        SharedPreferences.Editor editor = settings.edit();
        if (editor == null)
            return;
        editor.putBoolean("SaveBrightness", V4PlayerActivity.m_bSaveBrightness);
        editor.putBoolean("SaveFullScreenShow", V4PlayerActivity.m_bSaveFullScreenShow);
        editor.putBoolean("SaveCutBlackBorder", V4PlayerActivity.m_bSaveCutBlackBorder);
        editor.putInt("FullScreenShow", V4PlayerActivity.m_iFullScreenShow);
        editor.putBoolean("CutBlackBorder", V4PlayerActivity.m_bCutBlackBorder);
        editor.putBoolean("sensorlandscape", V4PlayerActivity.m_b_sensor_landscape);
        editor.putBoolean("BangScreenShow", V4PlayerActivity.m_bBangScreenShow);
        editor.putBoolean("CurvedScreen", V4PlayerActivity.m_bCurvedScreen);
        editor.putBoolean("ShowSeekButton", V4PlayerActivity.m_bShowSeekButton);
        editor.putBoolean("LockShowMoreInfo", V4PlayerActivity.m_bLockShowMoreInfo);
        editor.putBoolean("DoubleClickPrintScreen", V4PlayerActivity.m_bDoubleClickPrintScreen);
        editor.putBoolean("FloatWinowPlayingInBk", V4PlayerActivity.m_bFloatWinowPlayingInBk);
        editor.putInt("LongPress3XSpeed", V4PlayerActivity.m_iLongPress3XSpeed);
        editor.putInt("DefaultBrightnessLevel", V4PlayerActivity.m_iDefaultBrightnessLevel);
        editor.putInt("BigMovieSmallMovieType", V4PlayerActivity.m_iBigMovieSmallMovieType);
        editor.putLong("ShowChineseSubtitles", V4PlayerActivity.m_lShowChineseSubtitles);
        editor.putInt("VideolistPlayOrder", V4PlayerActivity.m_iVideolistPlayOrder);
        editor.putInt("AudiolistPlayOrder", V4PlayerActivity.m_iAudiolistPlayOrder);
        editor.putBoolean("UseSubtitle", V4PlayerActivity.m_bUseSubtitle);
        editor.putBoolean("UseSubtitleItalic", V4PlayerActivity.m_bUseSubtitleItalic);
        editor.putInt("SubtitleColorIdx", V4PlayerActivity.m_iSubtitleColorIdx);
        editor.putFloat("SubtitleSize", V4PlayerActivity.m_fSubtitleSize);
        editor.putInt("FilterImageSize", V4SettingActivity.m_iFilterImageSize);
        editor.putLong("ShortVideo_FileSize", V4SettingActivity.m_ShortVideo_FileSize);
        editor.putLong("ShortVideo_MaxPos", V4SettingActivity.m_ShortVideo_MaxPos);
        editor.putLong("ShortVideo_Resolution", V4SettingActivity.m_ShortVideo_Resolution);
        editor.putBoolean("ShortVideo_PlayModel", V4SettingActivity.m_bShortVideo_PlayModel);
        editor.putBoolean("ShortVideo_IncLandscape", V4SettingActivity.m_bShortVideo_IncLandscape);
        editor.apply();
    }
}
