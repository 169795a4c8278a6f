/*
 * Opens one media file on a worker thread behind a short-lived loading screen, then hands playback
 * to a portrait or landscape player activity. It also offers static helpers that rebuild the
 * shared playing list or browsing album in MediaFileLib and then start audio, image or video
 * playback. Every path shares the single Vr4pMediaPlayer kept in V4Application.m_MediaPlayer,
 * together with the path stored beside it. StartPlayer and StartPlayerFL read and update the
 * static m_lLastStartPlayer so that calls made with the interval limit are throttled to one per
 * second. Inside the activity, the loader thread and onBackPressed coordinate through a lock on
 * the activity and the m_bForceStopPlaying flag.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;

import java.util.ArrayList;

/**
 * One instance handles one file. onCreate starts the loader thread. That thread either publishes
 * the opened player and launches a player activity, or shows an error and finishes. onBackPressed
 * can cancel the load once it has run for two seconds.
 */
public class InFileLoadActivity extends Activity {
    /**
     * Holds the path from the "vr4pFileName" extra. It is the string passed to SetDataSourceURL,
     * stored in the application on success, shown in the error toast and forwarded to the player
     * activity.
     */
    private String m_strThisMovFile = "";
    /**
     * Starts as the application's player, if there is one. The loader thread replaces it with a
     * new player when the application had none, so after the load this field and the application
     * field can refer to different objects.
     */
    private Vr4pMediaPlayer m_MediaPlayer = null;
    /**
     * Set by onBackPressed under the activity lock. The loader reads it under the same lock before
     * publishing the player, and reads it again without the lock before posting any UI work. The
     * loader clears it as its last step.
     */
    private volatile boolean m_bForceStopPlaying = false;
    /**
     * Kept so onBackPressed can join it before releasing the player, which makes the release
     * happen only after SetDataSourceURL has returned.
     */
    private Thread m_LoadThread = null;

    /**
     * Starting 1.2 s in the past means the first throttled StartPlayer call always passes. For a
     * start time T, the check is now < T - 1.2e9 + 1e9 = T - 0.2e9, which never holds.
     */
    public static long m_lLastStartPlayer = System.nanoTime() - 1200000000L;

    /**
     * Wall-clock time at which the loader thread began, or 0 before it runs. It drives both the
     * minimum 200 ms loading screen and the two-second gate in onBackPressed.
     */
    private long m_lThreadStartTime = 0;

    /**
     * Created in onCreate, so it posts to the main thread's looper. The loader thread and the
     * player's error callback use it for every toast, finish and launch.
     */
    Handler _mainHandle = null;
    /**
     * Finishes immediately when no extras were passed. Otherwise it reuses the application's
     * player and opens the file on m_LoadThread, so the main thread never waits on
     * SetDataSourceURL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _mainHandle = new Handler();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // SYSTEM_UI_FLAG_HIDE_NAVIGATION is cleared by the system on the first touch, so onResume
        // sets it again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        //get视频文件名称
        Bundle vr4pbundle = this.getIntent().getExtras();
        // Without extras there is no file name, and the activity closes before any thread is
        // started.
        if (vr4pbundle == null) {
            finish();
            return;
        }
        m_strThisMovFile = vr4pbundle.getString("vr4pFileName");
        Application app = getApplication();
        if (app instanceof V4Application) {
            V4Application vr4papp = (V4Application) app;
            m_MediaPlayer = vr4papp.m_MediaPlayer;
        }
        // The offset is reset here and again in the loader, so a player created there also starts
        // from 0.
        if (m_MediaPlayer != null)
            m_MediaPlayer.m_fVideoSwitchOffset = 0.0f;
        m_bForceStopPlaying = false;
        m_LoadThread = new Thread(() -> {
            m_lThreadStartTime = System.currentTimeMillis();
            // Records whether this thread owns the player. Only an owned player is released on
            // failure or cancel, because a player taken from the application may still be used by
            // other code.
            final boolean bCreatedHere = m_MediaPlayer == null;
            if (m_MediaPlayer == null)
                m_MediaPlayer = new Vr4pMediaPlayer(V4PlayerActivity.GetCPUType());
            if (m_MediaPlayer != null)
                m_MediaPlayer.m_fVideoSwitchOffset = 0.0f;
            // The callback may run off the main thread. The message, a string resource id, is
            // therefore posted to _mainHandle before the toast is built.
            m_MediaPlayer.SetErrorReport(id -> {
                if (_mainHandle != null)
                {
                    _mainHandle.post(() -> JNIWrapper.jmakeText(InFileLoadActivity.this, getResources().getString(id), Toast.LENGTH_SHORT).show());
                }
            });
            // Opens the file on this worker thread. The branch below is chosen by IsMediaEnable
            // after the call returns.
            m_MediaPlayer.SetDataSourceURL(InFileLoadActivity.this, m_strThisMovFile, true);

            // The player and path are stored in the application only when the media opened and
            // Back did not stop the load; on failure the application field keeps what it had, and
            // a player created here is released.
            if (m_MediaPlayer.IsMediaEnable())
            {
                // Shares the lock with onBackPressed, so a cancel either happens before this
                // check, and the owned player is released here, or after the player is in the
                // application, where onBackPressed finds and releases it.
                synchronized (InFileLoadActivity.this) {
                    if (m_bForceStopPlaying) {
                        if (bCreatedHere)
                            m_MediaPlayer.release();
                    } else if (app instanceof V4Application) {
                        V4Application vr4papp = (V4Application) app;
                        vr4papp.m_MediaPlayer = m_MediaPlayer;
                        vr4papp.m_strThisMovFile = m_strThisMovFile;
                    }
                }

                // Dimensions are read on the worker thread and captured as final locals for the
                // launch lambda.
                int vidwidth = m_MediaPlayer.getVideoWidthOri();
                int vidheight = m_MediaPlayer.getVideoHeightOri();

                // Keeps the loading screen up at least 200 ms from the thread start. If opening
                // took 50 ms the launch waits 150 ms, and if it took 300 ms the delay is 0.
                long t = System.currentTimeMillis() - m_lThreadStartTime;
                t = Math.max(0, 200 - t);
                if (!m_bForceStopPlaying)
                {
                    _mainHandle.postDelayed(() -> {
                        // A Back press or system finish during the delay leaves the activity
                        // finishing, and then no player activity is started.
                        if (!isFinishing())
                            LaunchActivityOut(vidwidth, vidheight);
                    }, t);
                }
            }
            else
            {
                // A failed player taken from the application is left in place. Only one created by
                // this thread is released.
                if (bCreatedHere)
                    m_MediaPlayer.release();
                long t = System.currentTimeMillis() - m_lThreadStartTime;
                t = Math.max(0, 200 - t);
                if (!m_bForceStopPlaying)
                {
                    _mainHandle.postDelayed(() -> {
                        // Paths starting with "smb:" get the second error string, and all others
                        // get the first. The length check excludes the bare prefix itself.
                        if (m_strThisMovFile.length() > 4 && m_strThisMovFile.startsWith("smb:"))
                            JNIWrapper.jmakeText(InFileLoadActivity.this, m_strThisMovFile + " " + getResources().getString(R.string.string_infileload_playerror2), Toast.LENGTH_SHORT).show();
                        else
                            JNIWrapper.jmakeText(InFileLoadActivity.this, m_strThisMovFile + " " + getResources().getString(R.string.string_infileload_playerror), Toast.LENGTH_SHORT).show();
                        finish();
                    }, t);
                    // A fallback finish 2000 ms after posting, which runs only if the earlier
                    // finish has not already put the activity into finishing.
                    _mainHandle.postDelayed(() -> {
                        if (!isFinishing())
                        {
                            finish();
                        }
                    }, 2000);
                }
            }
            // Cleared after every outcome.
            m_bForceStopPlaying = false;
        });
        m_LoadThread.start();
    }

    /**
     * Reapplies the keep-screen-on and hidden navigation flags each time the activity returns to
     * the foreground.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onBackPressed()
    {
        // Back does nothing until the loader has run for at least 2000 ms. Before the thread
        // starts, m_lThreadStartTime is 0 and the press is ignored as well. The success path
        // normally launches long before this gate opens.
        if (m_lThreadStartTime != 0 && System.currentTimeMillis() - m_lThreadStartTime >= 2000)
        {
            // The flag is set under the activity lock, so the loader's locked check sees either
            // the old or the new value before deciding whether to publish the player.
            synchronized (this) {
                m_bForceStopPlaying = true;
            }
            Application app = getApplication();
            if (app instanceof V4Application)
            {
                V4Application vr4papp = (V4Application) app;

                // The player is read from the application before the field is cleared below. It is
                // released on its own thread once the loader thread has ended, and the activity
                // finishes without waiting for that.
                Vr4pMediaPlayer _MediaPlayer;
                _MediaPlayer = vr4papp.m_MediaPlayer;
                // The thread is copied into a final local, so the lambda captures the object
                // itself and not the field.
                final Thread loadThread = m_LoadThread;
                //非阻塞uninit线程
                new Thread(() -> {
                    if (loadThread != null) {
                        try {
                            loadThread.join();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                    if (_MediaPlayer != null)
                        _MediaPlayer.release();
                }).start();
                // The application fields are cleared right away, while the release thread may
                // still be waiting on the loader. Later callers therefore see no player and no
                // path.
                vr4papp.m_MediaPlayer = null;

                vr4papp.m_strThisMovFile = "";
            }
            // Finishes whether or not the application is a V4Application.
            finish();
        }
    }

    /**
     * Starts the player activity that matches the saved "OrientationType" setting or the video's
     * shape. The file name and an OutLaunchPLaying value of 2 are passed on, while StartPlayer
     * passes 0 when it launches the same activities directly.
     */
    private void LaunchActivityOut(int vidwidth, int vidheight)
    {
        // With no preferences object, or no stored value, the setting is 0 and the choice falls
        // through to the video's dimensions.
        SharedPreferences settings = getSharedPreferences("VR4PMoviePlayer", MODE_PRIVATE);
        long opt_no;
        if (settings != null)
        {
            opt_no = settings.getLong("OrientationType", 0);//0自动，1竖屏，2横屏
        }
        else
            opt_no = 0;

        Vr4pMobileTVLib.SetLaunchType(1);

        boolean bIsLand = false;
        // Value 3 follows the device's current configuration. It goes to a landscape player only
        // when the configuration is landscape, and otherwise falls to the dimension checks below.
        if (opt_no == 3)
        {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                bIsLand = true;
            else
                bIsLand = false;
        }

        // Checked in order: 1 means portrait, 2 or landscape-under-3 means landscape, and anything
        // else is decided by the video's dimensions.
        if (opt_no == 1)
        {
            Intent intent = new Intent(InFileLoadActivity.this, V4PortPlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle vr4pbundle = new Bundle();
            vr4pbundle.putString("vr4pFileName", m_strThisMovFile);
            vr4pbundle.putLong("OutLaunchPLaying", 2);

            // The static reference is set before startActivity in each branch, so it is already in
            // place when the new activity starts.
            V4PlayerActivity.m_InFileLoadActivity = InFileLoadActivity.this;

            intent.putExtras(vr4pbundle);
            intent.setAction("android.intent.action.MAIN");
            startActivity(intent);
        }
        else if (opt_no == 2 || (opt_no == 3 && bIsLand == true))
        {
            Intent intent;
            // The static m_b_sensor_landscape flag selects between the two landscape player
            // classes in every landscape branch.
            if (V4PlayerActivity.m_b_sensor_landscape)
                intent = new Intent(InFileLoadActivity.this, V4SensorLandPlayerActivity.class);
            else
                intent = new Intent(InFileLoadActivity.this, V4LandPlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle vr4pbundle = new Bundle();
            vr4pbundle.putString("vr4pFileName", m_strThisMovFile);
            vr4pbundle.putLong("OutLaunchPLaying", 2);

            V4PlayerActivity.m_InFileLoadActivity = InFileLoadActivity.this;

            intent.putExtras(vr4pbundle);
            intent.setAction("android.intent.action.MAIN");
            startActivity(intent);
        }
        else if(vidheight <= vidwidth)
        {
            // Reached when the setting picks no orientation. A square or wide video goes
            // landscape, for example 1080x1080 or 1920x1080, and a tall one such as 1080x1920 goes
            // portrait.
            Intent intent;
            if (V4PlayerActivity.m_b_sensor_landscape)
                intent = new Intent(InFileLoadActivity.this, V4SensorLandPlayerActivity.class);
            else
                intent = new Intent(InFileLoadActivity.this, V4LandPlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle vr4pbundle = new Bundle();
            vr4pbundle.putString("vr4pFileName", m_strThisMovFile);
            vr4pbundle.putLong("OutLaunchPLaying", 2);

            V4PlayerActivity.m_InFileLoadActivity = InFileLoadActivity.this;

            intent.putExtras(vr4pbundle);
            intent.setAction("android.intent.action.MAIN");
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(InFileLoadActivity.this, V4PortPlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle vr4pbundle = new Bundle();
            vr4pbundle.putString("vr4pFileName", m_strThisMovFile);
            vr4pbundle.putLong("OutLaunchPLaying", 2);

            V4PlayerActivity.m_InFileLoadActivity = InFileLoadActivity.this;

            intent.putExtras(vr4pbundle);
            intent.setAction("android.intent.action.MAIN");
            startActivity(intent);
        }

        // Passing 0 and 0 disables the window transition, so the loading screen gives way to the
        // player without animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Modes for PlayAudio's iAddNextList. Mode 0 rebuilds the list from the file's folder
     * playlist, and mode 1 from the given array. Mode 2, and any other value, merges the file with
     * the current playing list.
     */
    public static final int g_iAddAllFolderToCurList = 0;
    public static final int g_iAddThisArrayToCurList = 1;
    public static final int g_iAddThisMusicToCurList = 2;
    /**
     * Uses folder mode, an empty list and bKeepThisPlay true.
     */
    public static void PlayAudio(Activity act, String strPath)
    {
        PlayAudio(act, strPath, g_iAddAllFolderToCurList);
    }
    public static void PlayAudio(Activity act, String strPath, int iAddNextList)
    {
        // Passes a fresh, empty, mutable list, so the overload below can insert the file at its
        // front.
        InFileLoadActivity.PlayAudio(act, strPath, iAddNextList, new ArrayList<>());
    }

    // Saves the current playing list if it contains only audio files
    public static void SaveCurAudioToBuffer(Activity act)
    {
        if (act == null)
            return;

        // Uses a separate preferences file from the player settings, which live under
        // "VR4PMoviePlayer".
        SharedPreferences settings = act.getSharedPreferences("VR4PMoviePlayerMusicBuffer", MODE_PRIVATE);
        if (settings == null)
            return;

        long[] alist = MediaFileLib.GetAllThisPlayingListMember();
        if (alist == null || alist.length == 0)
            return;

        // One member with a type other than 16 abandons the whole save, and the earlier saved list
        // stays as it was.
        for (long l : alist) {
            if (MediaFileLib.GetMediaFileType(l) != 16)
                return;
        }
        final int ilistsize = alist.length;

        SharedPreferences.Editor editor = settings.edit();
        if (editor == null)
            return;
        // Keys run from "Audio0" to "Audio" + (count - 1). Higher keys left by a longer earlier
        // save are not removed. After saving 5 entries and then 3, "Audio3" and "Audio4" remain,
        // and AudioCount = 3 marks the current length.
        editor.putInt("AudioCount", ilistsize);
        for (int i = 0; i < ilistsize; ++i) {
            editor.putString("Audio" + i, MediaFileLib.GetMediaPath(alist[i]));
        }
        editor.apply();
    }

    public static void PlayAudio(Activity act, String strPath, int iAddNextList, ArrayList<Long> vMoviePath)
    {
        // Keeps the current playback going by default.
        PlayAudio(act,strPath, iAddNextList, vMoviePath, true);
    }

    /**
     * Rebuilds the playing list according to iAddNextList, saves it through SaveCurAudioToBuffer,
     * and then points the shared player at strPath, creating a player if the application has none.
     * bKeepThisPlay decides whether playback ends up started or paused.
     */
    public static void PlayAudio(Activity act, String strPath, int iAddNextList, ArrayList<Long> vMoviePath, boolean bKeepThisPlay)
    {
        if (act == null)
            return;

        Vr4pMediaPlayer _MediaPlayer = null;
        V4Application vr4papp = null;
        Application app = act.getApplication();
        if (app instanceof V4Application) {
            vr4papp = (V4Application) app;
            _MediaPlayer = vr4papp.m_MediaPlayer;
        }
        // Without a V4Application there is nowhere to store the player, so nothing is changed.
        if (vr4papp == null)
            return;

        // An index of 0 or -1 skips all list building. The player is still pointed at strPath
        // below.
        long lThisMovIdx = MediaFileLib.GetMediaIdx(strPath);

        if (lThisMovIdx != 0 && lThisMovIdx != -1) {
            // A known file whose type is not 16 ends the call before any list, buffer or player
            // changes.
            if (MediaFileLib.GetMediaFileType(lThisMovIdx) != 16)
                return;

            // The caller's list is modified in place. The file goes to the front unless it is
            // already present somewhere in the list.
            if (vMoviePath != null && !vMoviePath.contains(lThisMovIdx))
                vMoviePath.add(0, lThisMovIdx);

            // Mode 1 with a null or empty list falls back to the folder playlist here. The mode 1
            // branch below is therefore only reached with a non-null, non-empty vMoviePath.
            if (iAddNextList == g_iAddAllFolderToCurList
                    || (iAddNextList == g_iAddThisArrayToCurList && (vMoviePath == null || vMoviePath.size() == 0))) {
                MediaFileLib.ClearThisPlayingList();

                long[] iCurrentPlistIdx = MediaFileLib.GetPlayingListMember(MediaFileLib.GetFolderPlist(lThisMovIdx), 0);
                if (iCurrentPlistIdx != null && iCurrentPlistIdx.length > 0)
                    MediaFileLib.AddThisPlayingListArray(iCurrentPlistIdx, -1, false);
            } else if (iAddNextList == g_iAddThisArrayToCurList) {
                MediaFileLib.ClearThisPlayingList();
                if (vMoviePath.size() > 0) {
                    // The copy is needed because AddThisPlayingListArray takes a primitive long
                    // array and not a List<Long>.
                    long[] vMoviePathArray = new long[vMoviePath.size()];
                    for (int i = 0; i < vMoviePath.size(); ++i) {
                        vMoviePathArray[i] = vMoviePath.get(i);
                    }
                    MediaFileLib.AddThisPlayingListArray(vMoviePathArray, -1, false);
                }
            } else {
                if (_MediaPlayer != null)
                {
                    String strPlaying = _MediaPlayer.GetFileName();
                    MediaFileLib.GetMediaIdx(strPlaying);
                }

                // Order: the file first, then the caller's list, then qualifying members of the
                // current list. With a non-null vMoviePath the file index appears twice, once here
                // and once at the front of vMoviePath, and each occurrence reaches
                // AddThisPlayingList.
                ArrayList<Long> newlist = new ArrayList<>();
                newlist.add(lThisMovIdx);
                if (vMoviePath != null)
                    newlist.addAll(vMoviePath);

                // The current list is merged only when the caller gives fewer than 12 entries.
                // With 12 or more, only the file and the given list are used.
                if (vMoviePath == null || vMoviePath.size() < 12)
                {
                    long[] iCurrentPlistIdx = MediaFileLib.GetAllThisPlayingListMember();
                    if (iCurrentPlistIdx != null)
                        for (long l : iCurrentPlistIdx) {
                            if (l != 0 && l != -1 && MediaFileLib.GetMediaFileType(l) == 16)
                                newlist.add(l);
                        }
                }

                // Size 1 is possible only when vMoviePath is null and the current list had no
                // valid type-16 entry. A non-null list always contributes the file again, giving
                // at least 2 entries. In that case the file's folder playlist is appended.
                if (newlist.size() <= 1) {
                    long[] iCurrentPlistIdx = MediaFileLib.GetPlayingListMember(MediaFileLib.GetFolderPlist(lThisMovIdx), 0);
                    if (iCurrentPlistIdx != null)
                        for (long l : iCurrentPlistIdx) {
                            newlist.add(l);
                        }
                }
                // The current list is read into newlist above before it is cleared here. Clearing
                // first would lose the entries being merged.
                MediaFileLib.ClearThisPlayingList();

                for (long l : newlist) {
                    // Entries that are not type 16 are dropped here, including those from the
                    // folder playlist, which was appended without a type check.
                    if (MediaFileLib.GetMediaFileType(l) != 16)
                        continue;
                    MediaFileLib.AddThisPlayingList(l);
                }
            }

            // In every mode except mode 2, a list of more than one entry moves play order 3 to 0
            // and play order 4 to 2.
            if (iAddNextList != g_iAddThisMusicToCurList)
            {
                long[] iCurrentPlistIdx = MediaFileLib.GetAllThisPlayingListMember();
                if (iCurrentPlistIdx != null && iCurrentPlistIdx.length > 1)
                {
                    if (V4PlayerActivity.m_iAudiolistPlayOrder == 3)
                        V4PlayerActivity.m_iAudiolistPlayOrder = 0;
                    if (V4PlayerActivity.m_iAudiolistPlayOrder == 4)
                        V4PlayerActivity.m_iAudiolistPlayOrder = 2;
                }
            }
        }
        // Runs even when the index was unknown and no list was built. In that case it re-saves
        // whatever list is current, as long as every entry is type 16.
        SaveCurAudioToBuffer(act);

        // An open floating video window is torn down before audio takes over the shared player.
        if (v4VideoFloatWindow.m_bInVideoFloatWindowI && vr4papp.m_VideoFloatWindow != null)
        {
            vr4papp.m_VideoFloatWindow.UninitFloatingWindowView();
        }

        // The new player is stored in the application only inside the branch below, once a data
        // source has been set.
        if (_MediaPlayer == null)
            _MediaPlayer = new Vr4pMediaPlayer(V4PlayerActivity.GetCPUType());
        // A different file is opened, published to the application, resumed, and then paused if
        // bKeepThisPlay is false. The same file only has its play or pause state adjusted to match
        // bKeepThisPlay.
        if (!_MediaPlayer.GetFileName().equals(strPath)) {
            _MediaPlayer.SetDataSourceURL(act, strPath);
            vr4papp.m_MediaPlayer = _MediaPlayer;
            vr4papp.m_strThisMovFile = strPath;

            _MediaPlayer.ActResume(null, -1);

            if (!bKeepThisPlay)
                _MediaPlayer.pause();
        } else {
            // Only calls start or pause when the UI state differs from the one requested.
            if (bKeepThisPlay) {
                if (!_MediaPlayer.IsPlayingUI())
                    _MediaPlayer.start();
            } else {
                if(_MediaPlayer.IsPlayingUI())
                    _MediaPlayer.pause();
            }
        }

        // Runs after the player's state is settled, whichever branch was taken.
        V4AudioPlayService.UpdateLocalService(vr4papp, _MediaPlayer, act);
    }

    public static void BrowseImage(Activity act, String strImageFile, long lLastAlbumIdx)
    {
        // Passes an empty list, so LoadImageData builds the album from the file's folder playlist.
        BrowseImage(act, strImageFile, new ArrayList<>(), lLastAlbumIdx);
    }

    public static void BrowseImage(Activity act, String strImageFile, ArrayList<Long> vImagePath, long lLastAlbumIdx)
    {
        if (act == null)
            return;

        // The flag is set and MediaParamLib's thread is ended before the album is rebuilt and any
        // image activity is launched.
        V4ImageActivity.m_bInImageActivity = true;
        MediaParamLib.ForceEndThread();
        LoadImageData(act, strImageFile, vImagePath);

        Application app = act.getApplication();
        boolean bAutoOrient = false;

        if (app instanceof V4Application) {
            V4Application vr4papp = (V4Application) app;
            // Clears scale and offset on every non-null image player, so the new image does not
            // keep an earlier zoom or pan.
            for (int i = 0; i < vr4papp.m_ThisImagePlayer.length; ++i) {
                if (vr4papp.m_ThisImagePlayer[i] != null) {
                    vr4papp.m_ThisImagePlayer[i].ClearScaleOffsetInfo();
                }
            }

            if (v4VideoFloatWindow.m_bInVideoFloatWindowI && vr4papp.m_VideoFloatWindow != null) {
                vr4papp.m_VideoFloatWindow.UninitFloatingWindowView();
            }
        }

        // Reads the system auto-rotate setting. When the setting is missing, the exception is
        // printed and bAutoOrient stays false, which selects V4ImageActivity.
        try {
            int isOpen = Settings.System.getInt(act.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if (isOpen > 0) {
                bAutoOrient = true;
            } else {
                bAutoOrient = false;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        if (bAutoOrient) {
            // With auto-rotate on, V4ImageActivity.m_bLockOrientationUI selects between the lock
            // activity and the user activity.
            if (V4ImageActivity.m_bLockOrientationUI) {
                Intent intent = new Intent(act, V4ImageLockActivity.class);
                MainActivity.m_bInitiativeLaunch = true;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle vr4pbundle = new Bundle();
                // The album index travels under the "OutLaunchPLaying" key, the same key the video
                // launches use for a launch code.
                vr4pbundle.putLong("OutLaunchPLaying", lLastAlbumIdx);
                intent.putExtras(vr4pbundle);
                intent.setAction("android.intent.action.MAIN");
                act.startActivity(intent);
            } else {
                Intent intent = new Intent(act, V4ImageUserActivity.class);
                MainActivity.m_bInitiativeLaunch = true;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle vr4pbundle = new Bundle();
                vr4pbundle.putLong("OutLaunchPLaying", lLastAlbumIdx);
                intent.putExtras(vr4pbundle);
                intent.setAction("android.intent.action.MAIN");
                act.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(act, V4ImageActivity.class);
            MainActivity.m_bInitiativeLaunch = true;
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle vr4pbundle = new Bundle();
            vr4pbundle.putLong("OutLaunchPLaying", lLastAlbumIdx);
            intent.putExtras(vr4pbundle);
            intent.setAction("android.intent.action.MAIN");
            act.startActivity(intent);
        }

        // The slide-in-from-right animation runs for all three image activities.
        act.overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
    }

    /**
     * Starts the most recently played member of a playlist or a folder. A playlist index uses its
     * members, and directory types 1 and 4 use GetAllChildMedia. Any other index, or an empty
     * result, returns without doing anything.
     */
    public static void StartPlayerFL(Context context, long lMediaIdx, boolean bIntervalLimit)
    {
        if (context == null)
            return;

        // Only checks the one-second window. m_lLastStartPlayer is updated later by StartPlayer,
        // whose own identical check then passes because nothing has changed in between.
        if (bIntervalLimit && System.nanoTime() < InFileLoadActivity.m_lLastStartPlayer + 1000000000)
        {
            return;
        }

        if (lMediaIdx != 0 && lMediaIdx != -1) {
            ArrayList<Long> vMoviePath = new ArrayList<>();
            int iMediaType = MediaFileLib.GetMediaDirectoryType(lMediaIdx);
            long[] lListInfo = null;
            // The playlist test comes before the directory-type test, so a playlist index never
            // goes through GetAllChildMedia.
            if (MediaFileLib.IsPlayerListIdx(lMediaIdx)) {
                lListInfo = MediaFileLib.GetPlayingListMember(lMediaIdx, -1);
            } else if (iMediaType == 1 || iMediaType == 4) {
                lListInfo = MediaFileLib.GetAllChildMedia(lMediaIdx, 0, 3);
            }

            if (lListInfo == null || lListInfo.length == 0)
                return;

            for (long l: lListInfo) {
                vMoviePath.add(l);
            }

            if (vMoviePath.size() > 0) {
                // Pick the most recently played entry
                long lChooseLong = vMoviePath.get(0);
                long lChooseDate = MediaFileLib.GetLastPlayingDateT(lChooseLong);
                // Only a strictly later date replaces the choice, so ties keep the earliest entry.
                // For dates 5, 9, 9 on entries a, b, c, the result is b.
                for (Long l : vMoviePath) {
                    long lThisDate = MediaFileLib.GetLastPlayingDateT(l);
                    if (lThisDate > lChooseDate) {
                        lChooseLong = l;
                        lChooseDate = lThisDate;
                    }
                }

                // A list of more than one entry moves video play order 3 to 0 and play order 4 to
                // 2, the same mapping PlayAudio applies to audio.
                if (vMoviePath.size() > 1)
                {
                    if (V4PlayerActivity.m_iVideolistPlayOrder == 3)
                        V4PlayerActivity.m_iVideolistPlayOrder = 0;
                    if (V4PlayerActivity.m_iVideolistPlayOrder == 4)
                        V4PlayerActivity.m_iVideolistPlayOrder = 2;
                }

                // The whole member list is passed with list type 0. StartPlayer then puts the
                // chosen file at its front only if it is missing from the list.
                StartPlayer(context, MediaFileLib.GetMediaPath(lChooseLong), bIntervalLimit, vMoviePath, 0);
            }
        }
    }

    public static void StartPlayer(Context context, String strMovFile, boolean bIntervalLimit, int iListType)
    {
        if (context == null)
            return;

        // A null list makes StartPlayer fall back to the folder playlist of list type iListType
        // when it rebuilds the playing list.
        StartPlayer(context, strMovFile, bIntervalLimit, null, iListType);
    }

    public static void StartPlayer(Context context, String strMovFile, boolean bIntervalLimit, ArrayList<Long> vMoviePath)
    {
        // Uses list type 0.
        StartPlayer(context, strMovFile, bIntervalLimit,vMoviePath, 0);
    }

    /**
     * Opens strMovFile by routing to a loader activity, a player activity or the floating window.
     * With bIntervalLimit set, it also rejects calls within one second of the last accepted one
     * and rebuilds the playing list. A null or empty path does nothing.
     */
    public static void StartPlayer(Context context, String strMovFile, boolean bIntervalLimit, ArrayList<Long> vMoviePath, int iListType)
    {
        if (context == null)
            return;

        // m_lLastStartPlayer is only moved forward below, when a non-empty path is accepted, so
        // calls with an empty path never start the one-second window.
        if (bIntervalLimit && System.nanoTime() < InFileLoadActivity.m_lLastStartPlayer + 1000000000)
        {
            return;
        }

        if (strMovFile != null && !strMovFile.equals(""))
        {
            if (bIntervalLimit)
            {
                InFileLoadActivity.m_lLastStartPlayer = System.nanoTime();
            }

            // Dimensions come from MediaFileLib's records. For an unknown file they may be 0 or
            // negative, which sends the call to a loader activity further down.
            long lMediaIdx = MediaFileLib.GetMediaIdx(strMovFile);
            long vidwidth = MediaFileLib.GetMediaWidth(lMediaIdx);
            long vidheight = MediaFileLib.GetMediaHeight(lMediaIdx);
            int iOri = MediaFileLib.GetOrientation(lMediaIdx);
            // An orientation value of 5 or more swaps the recorded sides. A 1920x1080 record then
            // counts as 1080x1920 and leads to a portrait player.
            if (iOri >= 5)
            {
                long lTmp = vidwidth;
                vidwidth = vidheight;
                vidheight = lTmp;
            }

            Vr4pMediaPlayer thismediaplayer = null;
            Context selfcontext = context.getApplicationContext();
            if (selfcontext instanceof  V4Application)
            {
                V4Application selfapp = (V4Application)selfcontext;
                thismediaplayer = selfapp.m_MediaPlayer;
                if (thismediaplayer != null)
                    thismediaplayer.m_fVideoSwitchOffset = 0.0f;

                // Only throttled calls rebuild the playing list. Calls without the limit keep the
                // current list.
                if (bIntervalLimit)
                {
                    MediaFileLib.ClearThisPlayingList();
                    if (vMoviePath != null && vMoviePath.size() != 0)
                    {
                        // Puts the file at the front of the caller's list, unless it is already
                        // somewhere in it, before converting to an array.
                        if (!vMoviePath.contains(lMediaIdx))
                            vMoviePath.add(0, lMediaIdx);

                        if (vMoviePath.size() > 0) {
                            long[] vMoviePathArray = new long[vMoviePath.size()];
                            for (int i = 0; i < vMoviePath.size(); ++i) {
                                vMoviePathArray[i] = vMoviePath.get(i);
                            }
                            // Evaluates to 32212254720 as a long. The first two products fit in an
                            // int, and multiplying by 1024L widens the result. The value becomes
                            // -1 when CheckIsVIP returns true.
                            long lLimitSize = 30 * 1024 * 1024 * 1024L;
                            if (MyTest4XVIP.CheckIsVIP())
                                lLimitSize = -1;
                            MediaFileLib.AddThisPlayingListArray(vMoviePathArray, lLimitSize,true);
                        }
                    }
                    else if(lMediaIdx != 0 && lMediaIdx != -1)//没有新提供列表，读取当前的列表
                    {
                        // Without a caller list, a known file loads its folder playlist of type
                        // iListType. If that playlist is empty or null, the list holds just this
                        // file.
                        long[] iCurrentPlistIdx = MediaFileLib.GetPlayingListMember(MediaFileLib.GetFolderPlist(lMediaIdx), iListType);
                        if (iCurrentPlistIdx != null && iCurrentPlistIdx.length > 0)
                        {
                            long lLimitSize = 30 * 1024 * 1024 * 1024L;
                            if (MyTest4XVIP.CheckIsVIP())
                                lLimitSize = -1;
                            MediaFileLib.AddThisPlayingListArray(iCurrentPlistIdx, lLimitSize,true);
                        }
                        else
                            MediaFileLib.AddThisPlayingList(lMediaIdx);
                    }
                }

                // For a file MediaFileLib does not know, the shared player's dimensions are used,
                // but only when it already has this exact path open.
                if (lMediaIdx == 0 || lMediaIdx == -1)
                {
                    if (thismediaplayer != null && thismediaplayer.GetFileName() != null && thismediaplayer.GetFileName().equals(strMovFile))
                    {
                        vidwidth = thismediaplayer.getVideoWidthOri();
                        vidheight = thismediaplayer.getVideoHeightOri();
                    }
                }
            }

            // In floating-window mode no activity is started. The floating panel switches to the
            // new file only when it has a different one, and the call returns in every case.
            if (v4VideoFloatWindow.m_bInVideoFloatWindowI)
            {
                if (!(selfcontext instanceof V4Application))
                    return;

                V4Application selfapp = (V4Application)selfcontext;
                v4VideoFloatWindow floatpanel = selfapp.m_VideoFloatWindow;
                if (floatpanel != null && thismediaplayer != null)
                {
                    // Reached only when both the panel and the player are non-null.
                    if (!thismediaplayer.GetFileName().equals(strMovFile))
                    {
                        floatpanel.PlayNewVideo(thismediaplayer, strMovFile);
                    }
                }
                return;
            }

            // Reads the same "OrientationType" setting as LaunchActivityOut and uses the same
            // meanings for 1, 2 and 3.
            SharedPreferences settings = context.getSharedPreferences("VR4PMoviePlayer", MODE_PRIVATE);
            long opt_no;
            if (settings != null)
            {
                opt_no = settings.getLong("OrientationType", 0);//0自动，1竖屏，2横屏
            }
            else
                opt_no = 0;
            boolean bIsLand = false;
            if (opt_no == 3)
            {
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    bIsLand = true;
                else
                    bIsLand = false;
            }
            // The transition animation at the end is applied only when the caller is a
            // BaseFileActivity. Other contexts get no override.
            Activity act = null;
            if (context instanceof BaseFileActivity)
                act = (BaseFileActivity)context;

            // A throttled call for a path without ':' and with a missing width or height goes
            // through a loader activity, which opens the file first. Paths containing ':', such as
            // "smb:" ones, and calls without the limit go straight to a player activity.
            if(bIntervalLimit && strMovFile.contains(":") == false && (vidwidth <= 0 || vidheight <= 0))
            {
                if(opt_no == 1)
                {
                    Intent intent = new Intent(context, PortInFileLoadActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle vr4pbundle = new Bundle();
                    vr4pbundle.putString("vr4pFileName", strMovFile);
                    intent.putExtras(vr4pbundle);
                    intent.setAction("android.intent.action.MAIN");
                    context.startActivity(intent);
                }
                else if(opt_no == 2)
                {
                    Intent intent = new Intent(context, LandInFileLoadActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle vr4pbundle = new Bundle();
                    vr4pbundle.putString("vr4pFileName", strMovFile);
                    intent.putExtras(vr4pbundle);
                    intent.setAction("android.intent.action.MAIN");
                    context.startActivity(intent);
                }
                else if(vidwidth > vidheight)
                {
                    // In this loader route, setting 3 is not compared with the current
                    // configuration, and only a strictly wider video goes to the landscape loader.
                    // A 1080x1080 file takes the portrait loader here, while the direct route
                    // below sends it landscape.
                    Intent intent = new Intent(context, LandInFileLoadActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle vr4pbundle = new Bundle();
                    vr4pbundle.putString("vr4pFileName", strMovFile);
                    intent.putExtras(vr4pbundle);
                    intent.setAction("android.intent.action.MAIN");
                    context.startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(context, PortInFileLoadActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle vr4pbundle = new Bundle();
                    vr4pbundle.putString("vr4pFileName", strMovFile);
                    intent.putExtras(vr4pbundle);
                    intent.setAction("android.intent.action.MAIN");
                    context.startActivity(intent);
                }
            }
            else if (opt_no == 1)
            {
                // Direct launches pass OutLaunchPLaying 0. LaunchActivityOut passes 2 for launches
                // that come from the loader.
                Intent intent = new Intent(context, V4PortPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle vr4pbundle = new Bundle();
                vr4pbundle.putString("vr4pFileName", strMovFile);
                vr4pbundle.putLong("OutLaunchPLaying", 0);
                intent.putExtras(vr4pbundle);
                intent.setAction("android.intent.action.MAIN");
                context.startActivity(intent);
            } else if (opt_no == 2 || (opt_no == 3 && bIsLand == true)) {
                Intent intent;
                if (V4PlayerActivity.m_b_sensor_landscape)
                    intent = new Intent(context, V4SensorLandPlayerActivity.class);
                else
                    intent = new Intent(context, V4LandPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle vr4pbundle = new Bundle();
                vr4pbundle.putString("vr4pFileName", strMovFile);
                vr4pbundle.putLong("OutLaunchPLaying", 0);
                intent.putExtras(vr4pbundle);
                intent.setAction("android.intent.action.MAIN");
                context.startActivity(intent);
            } else if (vidheight <= vidwidth) {
                Intent intent;
                if (V4PlayerActivity.m_b_sensor_landscape)
                    intent = new Intent(context, V4SensorLandPlayerActivity.class);
                else
                    intent = new Intent(context, V4LandPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle vr4pbundle = new Bundle();
                vr4pbundle.putString("vr4pFileName", strMovFile);
                vr4pbundle.putLong("OutLaunchPLaying", 0);
                intent.putExtras(vr4pbundle);
                intent.setAction("android.intent.action.MAIN");
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, V4PortPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle vr4pbundle = new Bundle();
                vr4pbundle.putString("vr4pFileName", strMovFile);
                vr4pbundle.putLong("OutLaunchPLaying", 0);
                intent.putExtras(vr4pbundle);
                intent.setAction("android.intent.action.MAIN");
                context.startActivity(intent);
            }
            // The animation follows whichever intent was started above.
            if (act != null) {
                act.overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
            }
        }
    }

    /**
     * Fills the browsing album from vImagePath when it is non-empty, and otherwise from the
     * image's folder playlist of list type 5. It then asks the application for image player 0 with
     * this file.
     */
    public static void LoadImageData(Activity app, String strImageFile, ArrayList<Long> vImagePath)
    {
        if (app == null)
            return;
        // Any exception while the album is built is swallowed, and the image player is still
        // requested below, possibly with an empty or partial album.
        try {
            long lThisImageFile = MediaFileLib.GetMediaIdx(strImageFile);

            if (vImagePath != null && vImagePath.size() != 0) {
                // The album is cleared in both branches before being refilled, so entries from
                // earlier images never carry over.
                MediaFileLib.ClearThisBrowsingAlbum();
                long[] vFileArray = new long[vImagePath.size()];
                for (int i = 0; i < vImagePath.size(); ++i) {
                    vFileArray[i] = vImagePath.get(i);
                }
                MediaFileLib.AddToThisBrowsingAlbumArray(vFileArray);
            } else {
                MediaFileLib.ClearThisBrowsingAlbum();

                long[] lListInfo = MediaFileLib.GetPlayingListMember(MediaFileLib.GetFolderPlist(lThisImageFile), 5);
                if (lListInfo != null && lListInfo.length > 0)
                    MediaFileLib.AddToThisBrowsingAlbumArray(lListInfo);
            }
        }catch (Exception e)
        {
        }

        // A non-V4Application leaves the album built but requests no image player.
        Application application = app.getApplication();
        if (application instanceof V4Application) {
            V4Application impl = (V4Application) application;
            impl.GetNewImagePlayer(0, strImageFile);
        }
    }
}
