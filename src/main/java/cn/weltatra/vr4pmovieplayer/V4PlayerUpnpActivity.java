/*
 * Controls playback of one local media file on a UPnP renderer through the shared Cling control
 * point, and shows a remote-control screen for it. onCreate reads the file and the renderer's
 * three names from the intent extras, finds the device with its AVTransport and RenderingControl
 * services, and calls PlayVideo. PlayVideo gets a URL for the file from the UpnpWebServer, then a
 * background thread sends Stop, SetAVTransportURI and Play in a chain. While the activity is
 * resumed, PlayerUpnpScanRunnable polls position and volume once a second on the main handler,
 * updates progress and play state, applies the saved resume position, stores the position and
 * picks the next file at track end. The buttons send Pause/Play, 10-second seeks and 5-step volume
 * changes, and the static m_bIsLaunching flag keeps launches from overlapping and holds off
 * polling meanwhile.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.Seek;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.renderingcontrol.callback.GetVolume;
import org.fourthline.cling.support.renderingcontrol.callback.SetVolume;

/**
 * Most work runs on the main thread; the Cling callbacks arrive on other threads and hand their
 * results back with runOnUiThread, and V4PlayerUpnpActivityPad is told apart by an instanceof test
 * in UpdateWindowsSize.
 */
public class V4PlayerUpnpActivity extends AppCompatActivity {
    static {
        // The static block runs once when the class is loaded, before any instance exists; if a
        // library cannot be loaded, System.loadLibrary throws UnsatisfiedLinkError and the class
        // cannot be used.
        System.loadLibrary("bluray");
        System.loadLibrary("avutil4x");
        System.loadLibrary("avcodec4x");
        System.loadLibrary("avformat4x");
        System.loadLibrary("swresample4x");
        System.loadLibrary("swscale4x");
        System.loadLibrary("avfilter4x");
        System.loadLibrary("vr4p-movieplayer-lib");
        System.loadLibrary("vr4p_convertdatayuv");
    }
    /**
     * A shared empty string used for the blank TrackMetadata fields, as the file name when no
     * extras arrive, and as the last argument of SetCurPlayPosI.
     */
    final static String m_strNullString = "";
    /**
     * Polls the renderer once a second. The same instance posts itself back to m_MainHandle at the
     * end of each run, so only onResume starts the loop and only onPause stops it.
     */
    class PlayerUpnpScanRunnable implements Runnable
    {
        @Override
        public void run() {
            // Returning here skips the postDelayed at the bottom, which ends the loop until
            // onResume posts the runnable again.
            if((m_MainHandle==null)||(m_bResumeState==false))return;
            EncryptActivity.m_EncryptTime = System.nanoTime();
            // Each tick also refreshes state kept outside this class; UpdateSystemTime with false
            // redraws the clock only when the minute has changed.
            MySmbHttpWrapper.MutiThreadRefresh();
            UpdateSystemTime(V4PlayerUpnpActivity.this,false);
            // The control point may be null, so each request below checks it along with the
            // service it needs.
            ControlPoint controlPoint = V4MyUpnpServers.GetControlPoint();

            // No position query is sent while PlayVideo's launch thread is running.
            if((m_bIsLaunching==false)&&(controlPoint!=null)&&(m_AVTransportService!=null)) {
                long lCurTimeMs= System.currentTimeMillis();
                // Cling runs this callback on its own thread. A failed query is ignored, and the
                // next tick simply asks again.
                GetPositionInfo getTransportInfo = new GetPositionInfo(m_AVTransportService) {
                    @Override
                    public void received(ActionInvocation actionInvocation, PositionInfo positionInfo) {
                        // The control point calls this on its worker thread; the views, the fields
                        // and PlayVideo below are handled on the main thread.
                        runOnUiThread(() -> {
                            // The previous elapsed value shows whether the renderer's clock moved
                            // since the last poll; the play/pause guess, the saved position and
                            // the end-of-track test all rely on it.
                            long lOld = m_lTrackElapsedSeconds;
                            long lMax = positionInfo.getTrackDurationSeconds();
                            m_lTrackElapsedSeconds = positionInfo.getTrackElapsedSeconds();
                            // A duration of zero or less means the renderer has not reported the
                            // track yet. In that case the elapsed value is still stored, but the
                            // play-state guess and the resume seek wait for a later poll.
                            if(lMax>0){
                                m_lTrackDurationSeconds = lMax;
                                m_bFrameHavePlay = true;
                                // For 5000 ms after a local Play/Pause click or a PlayVideo call,
                                // the replies are not used to guess the play state, so a stale
                                // reply cannot flip the icon the user just set.
                                if(System.currentTimeMillis()>m_lSelfControlTime1+5000) {
                                    // A moving position means the renderer is playing, and the
                                    // frozen-position count starts over.
                                    if(lOld!=m_lTrackElapsedSeconds) {
                                        if (m_bIsPlaying == false) {
                                            m_bIsPlaying = true;
                                            UpdatePlayPause();
                                        }
                                        m_lSameTrackTimeCount = 0;
                                    }
                                    else {
                                        // Because of the post-increment, the first unchanged poll
                                        // only raises the count from 0 to 1. The second unchanged
                                        // poll in a row, about two seconds of frozen position,
                                        // marks the track paused.
                                        if((m_lSameTrackTimeCount++>=1)&&(m_bIsPlaying)){
                                            m_bIsPlaying = false;
                                            UpdatePlayPause();
                                        }
                                    }
                                }
                                // PlayVideo sets this from the last saved position; values of 4 or
                                // less, including -1, mean there is no resume seek. Example: a
                                // saved 120 s in a 3600 s track seeks to 120. In a 130 s track,
                                // 120+20 is not below 130, so playback starts from the beginning.
                                if(m_lTargetSeekSeconds > 4) {
                                    if(m_lTargetSeekSeconds + 20 < m_lTrackDurationSeconds) {
                                        // The local position jumps to the target at once, and
                                        // m_lSelfControlTime2 is stamped so that UpdateProgress is
                                        // not driven by older replies for 2000 ms.
                                        m_lTrackElapsedSeconds = m_lTargetSeekSeconds;
                                        m_lSelfControlTime2 = System.currentTimeMillis();
                                        ControlPoint controlPoint = V4MyUpnpServers.GetControlPoint();
                                        if ((controlPoint != null) && (m_AVTransportService != null)) {
                                            // Positions are passed to GetTimeString as seconds
                                            // times 1000000, the same scale that PlayVideo divides
                                            // MediaFileLib positions by.
                                            controlPoint.execute(new Seek(m_AVTransportService, V4PlayerViewOp.GetTimeString(m_lTargetSeekSeconds * 1000000)) {
                                                @Override
                                                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                                                }
                                            });
                                        }
                                    }
                                    // The target is cleared whether or not the seek was sent, so
                                    // the resume seek happens at most once per PlayVideo call.
                                    m_lTargetSeekSeconds = -1;
                                }
                            }
                            // Only a changed position redraws the progress and saves the position,
                            // which keeps the library from being written every second while
                            // paused.
                            if (lOld!=m_lTrackElapsedSeconds) {
                                // For 2000 ms after a local seek the bar is left alone, so it does
                                // not jump back to a position reported before the seek.
                                if(System.currentTimeMillis()>m_lSelfControlTime2+2000) {
                                    UpdateProgress();
                                }
                                // Library indexes 0 and -1 count as no entry, the same test
                                // PlayVideo uses. The position is stored at seconds times 1000000.
                                long lMediaIdx = MediaFileLib.GetMediaIdx(m_strFileName);
                                if ((lMediaIdx != 0) && (lMediaIdx != -1)) {
                                    MediaFileLib.SetCurPlayPosI(lMediaIdx, m_lTrackElapsedSeconds * 1000000, 0, -1, -1, m_strNullString);
                                }
                            }
                            else {
                                // The track counts as ended when the position is frozen and either
                                // within 0.4% or within 5 s of the end. Example: for 3600 s the
                                // 0.4% rule needs 3586 s; for 600 s the 5 s rule needs 595 s. The
                                // renderer must also have reported a duration, and 4000 ms must
                                // have passed since the last PlayVideo.
                                if(((m_lTrackElapsedSeconds*1000>=m_lTrackDurationSeconds*(1000-4))||
                                        ((m_lTrackElapsedSeconds+5>=m_lTrackDurationSeconds)))&&(m_lTrackElapsedSeconds>0)&&(m_lTrackDurationSeconds>0)&&(m_bFrameHavePlay)&&
                                        (System.currentTimeMillis()>m_lLastPlayVideoTime+4000)) {
                                    // The post-increment returns on counts 0 and 1, so the third
                                    // qualifying poll acts. Only PlayVideo resets the count. The
                                    // return leaves just this lambda, not the polling loop.
                                    if(m_lEndTrackTimeCount++<2){
                                        return;
                                    }
                                    // The play order is read from the static fields on
                                    // V4PlayerActivity; class type 10 uses the audio list's order
                                    // instead of the video list's.
                                    int iVideoPlayOrder = V4PlayerActivity.m_iVideolistPlayOrder;
                                    if(m_iClassType==10) {
                                        iVideoPlayOrder = V4PlayerActivity.m_iAudiolistPlayOrder;
                                    }
                                    if(iVideoPlayOrder==0) { //顺序播放
                                        String strNextVideo = MediaFileLib.GetPreNextPlayMediaSS(m_strFileName, true);
                                        // An empty result replays the current file. PlayVideo
                                        // resets the counters, so the end test starts over for the
                                        // replay.
                                        if (strNextVideo.equals("")==false) {
                                            m_strFileName = strNextVideo;
                                            PlayVideo(m_strFileName);
                                        }
                                        else{
                                            PlayVideo(m_strFileName);
                                        }
                                    }
                                    else if(iVideoPlayOrder==1) { //随机播放
                                        String strNextVideo = MediaFileLib.GetRandomPlayMediaSS(m_strFileName);
                                        if (strNextVideo.equals("")==false) {
                                            m_strFileName = strNextVideo;
                                            PlayVideo(m_strFileName);
                                        }
                                        else{
                                            PlayVideo(m_strFileName);
                                        }
                                    }
                                    else if(iVideoPlayOrder==2) { //顺序播放
                                        // Unlike mode 0, an empty result here closes the screen
                                        // instead of replaying.
                                        String strNextVideo = MediaFileLib.GetPreNextPlayMediaNoLoopSS(m_strFileName, true);
                                        if (strNextVideo.equals("")==false) {
                                            m_strFileName = strNextVideo;
                                            PlayVideo(m_strFileName);
                                        }
                                        else{
                                            // Closing the screen leads to onDestroy, which stops
                                            // the renderer through ReleaseProjData.
                                            finish();
                                            overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
                                        }
                                    }
                                    else if(iVideoPlayOrder==3) { //重复播放当前
                                        PlayVideo(m_strFileName);
                                    }
                                    else if(iVideoPlayOrder==4) { //停止播放
                                        finish();
                                        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
                                    }
                                    else { //尝试顺序播放
                                        String strNextVideo = MediaFileLib.GetPreNextPlayMediaNoLoopSS(m_strFileName, true);
                                        if (strNextVideo.equals("")==false) {
                                            m_strFileName = strNextVideo;
                                            PlayVideo(m_strFileName);
                                        }
                                        else{
                                            finish();
                                            overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                    }
                };
                // execute hands the request to Cling and returns at once; the callbacks above run
                // later.
                controlPoint.execute(getTransportInfo);
            }
            // The volume is asked for only while it is unknown (negative), that is, at start or
            // after PlayVideo resets it. Once known, the local copy is changed by the volume
            // buttons and is not asked for again.
            if((m_bIsLaunching==false)&&(m_iVideoVolume<0)&&(controlPoint!=null)&&(m_RenderingControlService!=null)){
                GetVolume getVolume = new GetVolume(m_RenderingControlService) {
                    @Override
                    public void received(ActionInvocation actionInvocation, int i) {
                        // The value is set on the main thread, where the volume button handlers
                        // read and change it.
                        runOnUiThread(() -> m_iVideoVolume = i);
                    }
                    @Override
                    public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                    }
                };
                controlPoint.execute(getVolume);
            }
            // Schedules the next tick 1000 ms from now; onPause removes it with
            // removeCallbacksAndMessages.
            m_MainHandle.postDelayed(this, 1000);  //等待一个间隔后,再次进行重复
        }
    }
    private String m_strFileName;
    private String m_strDeviceFriendName;
    private String m_strDeviceDisplayName;
    private String m_strDeviceDeviceType;
    private long m_lMaxPos=1;
    private long m_lCurPos = 0;
    /**
     * The renderer picked by its three names; it is replaced when another device is chosen in the
     * device dialog.
     */
    private Device m_vProjectDevice=null;
    /**
     * Created on the first onResume, so it is null before then. The scan runnable and the list
     * dialogs check for null before posting to it.
     */
    protected Handler m_MainHandle = null;
    /**
     * Package-visible. ReleaseProjData sets it to null, and every request checks for that, so no
     * transport command is sent after release.
     */
    Service m_AVTransportService=null;
    private Service m_RenderingControlService=null;
    /**
     * Cleared in onPause; the scan runnable stops rescheduling itself while this is false.
     */
    protected boolean m_bResumeState = true;
    /**
     * A single instance, so the self-reposting in run and the removal in onPause act on the same
     * object.
     */
    private final PlayerUpnpScanRunnable m_NewUpnpRunnable = new PlayerUpnpScanRunnable();
    /**
     * Fetched the first time PlayVideo needs it, and closed and cleared in ReleaseProjData.
     */
    private UpnpWebServer m_UpnpWebServer = null;
    private long m_lTrackDurationSeconds = 0;
    private long m_lTrackElapsedSeconds = 0;
    /**
     * Seconds to seek to once the renderer reports a duration; -1 means nothing is pending.
     */
    private long m_lTargetSeekSeconds = -1;
    /**
     * The number of consecutive polls with a frozen position, used to decide the renderer is
     * paused.
     */
    private long m_lSameTrackTimeCount = 0;
    /**
     * The number of polls that met the end-of-track test; reset only in PlayVideo.
     */
    private long m_lEndTrackTimeCount = 0;
    /**
     * Starts true and is set true again by each PlayVideo, since the launch ends with a Play
     * command.
     */
    private boolean m_bIsPlaying = true;
    /**
     * Set once the renderer reports a positive duration; the end-of-track test needs it so that an
     * empty or failed start does not skip ahead.
     */
    private boolean m_bFrameHavePlay=false;
    /**
     * The time of the last local play/pause change or PlayVideo; replies within 5000 ms of it do
     * not change the play state.
     */
    private long m_lSelfControlTime1 = System.currentTimeMillis();
    /**
     * The time of the last local seek; replies within 2000 ms of it do not redraw progress.
     */
    private long m_lSelfControlTime2 = System.currentTimeMillis();
    /**
     * -1 means the renderer's volume is unknown; the volume buttons ignore clicks until the poll
     * fills it in.
     */
    private int m_iVideoVolume = -1;
    /**
     * 10 selects the audio paths (play order, list dialog, metadata, return to the app player); on
     * return, 1 and 2 pick the landscape players and any other value picks the portrait player.
     */
    private int m_iClassType = 0;
    /**
     * Set when the user picks a different file from a list dialog; the return button then opens
     * the player through InFileLoadActivity.StartPlayer.
     */
    private boolean m_bPLayOtherVideo = false;
    /**
     * The dialog builders are kept so PlayVideo can move their current-item mark to the new file.
     */
    private VideoListSelDlg.Builder m_vVideoListSelDlgBuild = null;
    private AudioListSelPlayingDlg.Builder m_vAudioListSelPlayingDlgBuild = null;
    /**
     * The start time for the statistics added in onDestroy.
     */
    private long m_lBeginUpnpWindowTime = System.currentTimeMillis();

    /**
     * Starts 100 s in the past so the 4000 ms guard in the end-of-track test does not hold off the
     * first track.
     */
    private long m_lLastPlayVideoTime = System.currentTimeMillis()-100000;
    /**
     * Static and volatile, so it is shared by every instance, the Pad subclass included, and
     * written by PlayVideo's background thread.
     */
    private volatile static boolean m_bIsLaunching = false;

    private void UpdateProgress() {
        // While the user drags the seek bar, this leaves the bar and text alone so the drag is not
        // overwritten.
        if (m_bIsSeekingState) {
            return;
        }

        TextView txt1 = (TextView) findViewById(R.id.ProjectCurMediaPosTxt);
        TextView txt2 = (TextView) findViewById(R.id.ProjectMaxMediaPosTxt);
        SeekBar vCurSeekBar = (SeekBar) findViewById(R.id.ProjectMediaSeekBar);


        //更新播放时间
        if(txt1!=null) {
            txt1.setText(" "+V4PlayerViewOp.GetTimeString(m_lTrackElapsedSeconds * 1000000)+ " ");
        }

        //更新最大时间
        if(txt2!=null) {
            txt2.setText(" "+V4PlayerViewOp.GetTimeString(m_lTrackDurationSeconds * 1000000)+ " ");
        }

        //更新滚动条位置
        if (vCurSeekBar != null) {
            // The duration is floored at 1 to avoid dividing by zero. Example: 900 s of 3600 s
            // with max 1000 gives 250; the result is clamped to 0..max.
            long lMax = Math.max(m_lTrackDurationSeconds, 1);
            vCurSeekBar.setProgress((int) Math.min(Math.max((m_lTrackElapsedSeconds * vCurSeekBar.getMax()) / (lMax), 0), vCurSeekBar.getMax()));
        }
    }
    private void UpdatePlayPause(){
        ImageButton img = (ImageButton) findViewById(R.id.ProjectControlPlayStopButton);
        if(img==null)return;
        // The icon depends on whether the renderer is thought to be playing; only the image
        // changes, and no command is sent.
        if(m_bIsPlaying) {
            img.setImageResource(R.drawable.icon_stopping2_all);
        }
        else{
            img.setImageResource(R.drawable.icon_playing2_all);
        }
    }

    /**
     * Volatile because the seek bar listener writes it and UpdateProgress reads it.
     */
    private volatile boolean m_bIsSeekingState = false;
    /**
     * Static, so the last drawn minute is shared by every activity that calls UpdateSystemTime; -1
     * forces the first draw.
     */
    private static int m_iLastSystemTimeHour = -1;
    private static int m_iLastSystemTimeMinute = -1;
    /**
     * Public and static so other activities can call it with their own layout; it returns early if
     * the activity has no CurSystemTime view.
     */
    public static void UpdateSystemTime(AppCompatActivity vAct1,boolean bIsInit){
        if(vAct1==null)return;

        TextView txtSystemTime = vAct1.findViewById(R.id.CurSystemTime);
        if(txtSystemTime==null)return;
        Calendar cale1 = Calendar.getInstance();
        int iHour = cale1.get(Calendar.HOUR_OF_DAY);
        int iMinute = cale1.get(Calendar.MINUTE);

        // bIsInit forces a redraw; otherwise the text is set only when the hour or minute has
        // changed since the last call from any caller.
        if((bIsInit==false)&&(m_iLastSystemTimeHour==iHour)&&(m_iLastSystemTimeMinute==iMinute))return;
        m_iLastSystemTimeHour = iHour;
        m_iLastSystemTimeMinute = iMinute;
        txtSystemTime.setText(" "+V4PlayerViewOp.GetThisTime(iHour, iMinute)+" ");
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Android calls this only for configuration changes the activity handles itself; the sizes
        // are then worked out again for the new width and orientation.
        super.onConfigurationChanged(newConfig);
        UpdateWindowsSize();
    }
    /**
     * Sizes are given in dp and converted with dm.density. Any exception, such as a missing view,
     * is caught and leaves the rest unsized.
     */
    void UpdateWindowsSize(){
        try {
            LinearLayout vProjectControlButton = (LinearLayout) findViewById(R.id.ProjectControlButton);
            LinearLayout vTV4XPlayerInfoGroup = (LinearLayout) findViewById(R.id.TV4XPlayerInfoGroup);
            LinearLayout vProjectPlayerSeekBar = (LinearLayout) findViewById(R.id.ProjectPlayerSeekBar);

            FrameLayout vProjectControlPanel = (FrameLayout) findViewById(R.id.ProjectControlPanel);
            FrameLayout vProjectControlPlayStopLayout = (FrameLayout) findViewById(R.id.ProjectControlPlayStopLayout);
            ImageButton vProjectControlPlayStopButton = (ImageButton) findViewById(R.id.ProjectControlPlayStopButton);
            ImageButton vProjectControlVolumeAdd = (ImageButton) findViewById(R.id.ProjectControlVolumeAdd);
            ImageButton vProjectControlMediaBack = (ImageButton) findViewById(R.id.ProjectControlMediaBack);
            ImageButton vProjectControlMediaNext = (ImageButton) findViewById(R.id.ProjectControlMediaNext);
            ImageButton vProjectControlVolumeSub = (ImageButton) findViewById(R.id.ProjectControlVolumeSub);


            final DisplayMetrics dm = JNIWrapper.GetMyMetrics(V4PlayerUpnpActivity.this);
            // Compares the width in dp. Example: 1080 px at density 2.0 is 540 dp, which is at
            // least 500, so the three rows get a fixed 500 dp (1000 px). Narrower screens let them
            // fill the parent.
            if(((float)dm.widthPixels/dm.density)>=500) {
                if(vProjectControlButton!=null) {
                    ViewGroup.LayoutParams layInfo = vProjectControlButton.getLayoutParams();
                    layInfo.width = (int) (500 * dm.density);
                }
                if(vTV4XPlayerInfoGroup!=null) {
                    ViewGroup.LayoutParams layInfo = vTV4XPlayerInfoGroup.getLayoutParams();
                    layInfo.width = (int) (500 * dm.density);
                }
                if(vProjectPlayerSeekBar!=null) {
                    ViewGroup.LayoutParams layInfo = vProjectPlayerSeekBar.getLayoutParams();
                    layInfo.width = (int) (500 * dm.density);
                }
            }
            else {
                if(vProjectControlButton!=null) {
                    ViewGroup.LayoutParams layInfo = vProjectControlButton.getLayoutParams();
                    layInfo.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                if(vTV4XPlayerInfoGroup!=null) {
                    ViewGroup.LayoutParams layInfo = vTV4XPlayerInfoGroup.getLayoutParams();
                    layInfo.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                if(vProjectPlayerSeekBar!=null) {
                    ViewGroup.LayoutParams layInfo = vProjectPlayerSeekBar.getLayoutParams();
                    layInfo.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }

            float fScale = 1.0f;
            // Only the Pad subclass in landscape shrinks the round control panel to 80%.
            if((this instanceof V4PlayerUpnpActivityPad)&&(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)) {
                fScale = 0.8f;
            }
            if(vProjectControlPanel!=null) {
                ViewGroup.LayoutParams layInfo = vProjectControlPanel.getLayoutParams();
                // Example: at density 3.0 with no scaling the panel is 792 px square; with the Pad
                // landscape scale it is 633 px.
                layInfo.width =(int)(264 * dm.density*fScale);
                layInfo.height =(int)(264 * dm.density*fScale);
            }
            if(vProjectControlPlayStopLayout!=null) {
                ViewGroup.LayoutParams layInfo = vProjectControlPlayStopLayout.getLayoutParams();
                layInfo.width =(int)(140 * dm.density*fScale);
                layInfo.height =(int)(140 * dm.density*fScale);
            }
            {
                ViewGroup.LayoutParams layInfo = vProjectControlPlayStopButton.getLayoutParams();
                layInfo.width =(int)(96 * dm.density*fScale);
                layInfo.height =(int)(96 * dm.density*fScale);
            }

            // The four small buttons around the play button share one 64 dp size.
            ImageButton[] vObj = {vProjectControlVolumeAdd, //上下控制键合集
                    vProjectControlMediaBack,
                    vProjectControlMediaNext,
                    vProjectControlVolumeSub};
            for(ImageButton vObj1:vObj){
                if(vObj1!=null) {
                    ViewGroup.LayoutParams layInfo = vObj1.getLayoutParams();
                    layInfo.width =(int)(64 * dm.density*fScale);
                    layInfo.height =(int)(64 * dm.density*fScale);
                }
            }
        }
        catch (Exception ex){
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player__upnplayout);
        // Restarts the statistics timer for this window.
        m_lBeginUpnpWindowTime = System.currentTimeMillis();

        Intent vFile = getIntent();
        // Defaults to the shared empty string when there are no extras; if the key is missing from
        // the extras, Bundle.getString gives null instead.
        m_strFileName = m_strNullString;
        Bundle vBundleRet = vFile.getExtras();
        if(vBundleRet != null) {
            m_strFileName = vBundleRet.getString("vr4pFileName");
            m_strDeviceFriendName = vBundleRet.getString("DeviceFriendName");
            m_strDeviceDisplayName = vBundleRet.getString("DeviceDisplayName");
            m_strDeviceDeviceType = vBundleRet.getString("DeviceDeviceType");
            m_lMaxPos = vBundleRet.getLong("MaxPos");
            m_lCurPos = vBundleRet.getLong("CurPos");
            m_iClassType = vBundleRet.getInt("ClassType");
        }
        // true forces the clock to draw even if the minute matches the last value drawn.
        UpdateSystemTime(this,true);


        BatteryView vBatteryView = (BatteryView) findViewById(R.id.MyBatteryView);
        if(vBatteryView!=null) {
            vBatteryView.SetTextColor(getResources().getColor(R.color.playui_context2,null),
                    getResources().getColor(R.color.playui_linea,null),
                    getResources().getColor(R.color.playui_context2,null));
        }

        TextView txtShow = (TextView) findViewById(R.id.DeviceNameShow);
        if(txtShow!=null) {
            txtShow.setText(m_strDeviceFriendName);
        }
        // The device is looked up by the three names from the extras. With no device, the services
        // stay null, nothing plays, and every command and poll request is skipped.
        Device vDevice = V4MyUpnpServers.GetDeviceByIndex(m_strDeviceFriendName,m_strDeviceDisplayName,m_strDeviceDeviceType);
        m_vProjectDevice = vDevice;
        if(m_vProjectDevice!=null) {
            try{
                // findService returns null when the device lacks that service; exceptions are
                // caught so the screen still opens.
                m_AVTransportService = m_vProjectDevice.findService(new UDAServiceType("AVTransport"));
                m_RenderingControlService = m_vProjectDevice.findService(new UDAServiceType("RenderingControl"));
            }
            catch (Exception ex){
            }
            // Starts the first file on the renderer as soon as the device is known.
            PlayVideo(m_strFileName);
        }
        ViewGroup vAppShareFrameLayout = (ViewGroup) findViewById(R.id.AppShareFrameLayout);
        if(vAppShareFrameLayout!=null) {
            vAppShareFrameLayout.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The target activity is chosen by AdSplashActivity.IsVivo and the pad flag on
                    // JNIWrapper.
                    Intent intent = new Intent(V4PlayerUpnpActivity.this,
                            AdSplashActivity.IsVivo()?
                                    ((JNIWrapper.m_bIsPad)?VipScoreActivityPad.class:VipScoreActivity.class):
                                    ((JNIWrapper.m_bIsPad)?VipChargeActivityPad.class:VipChargeActivity.class));
                    int iFlags = intent.getFlags();
                    // Clears FLAG_ACTIVITY_NO_ANIMATION so the slide transition that follows can
                    // run.
                    iFlags &= ~Intent.FLAG_ACTIVITY_NO_ANIMATION;
                    intent.setFlags(iFlags);
                    intent.setAction(Intent.ACTION_MAIN);
                    startActivity(intent);
                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        }
        UpdateWindowState();

        TextView vTextView = findViewById(R.id.DeviceNameSelOther);
        ViewGroup vProjectReturnLayout = findViewById(R.id.ProjectReturnLayout);
        ViewGroup vProjectCloseLayout = findViewById(R.id.ProjectCloseLayout);
        ViewGroup vProjectVideoListLayout = findViewById(R.id.ProjectVideoListLayout);

        if(vTextView!=null) {
            vTextView.setOnClickListener(view1 -> {
                ProjectDeviceSelDlg.Builder vDlg = new ProjectDeviceSelDlg.Builder(V4PlayerUpnpActivity.this);
                // The dialog returns the chosen device's three names. Choosing the current device
                // only refreshes the window state.
                vDlg.create((strDeviceFriendName, strDeviceDisplayName, strDeviceDeviceType) -> {
                    if((strDeviceFriendName.equals(m_strDeviceFriendName))&&
                            (strDeviceDisplayName.equals(m_strDeviceDisplayName))&&
                            (strDeviceDeviceType.equals(m_strDeviceDeviceType))) {
                        UpdateWindowState();
                        return;
                    }
                    // For a new device the names, device and services are replaced, and the
                    // current file is played again on the new renderer.
                    m_strDeviceFriendName = strDeviceFriendName;
                    m_strDeviceDisplayName = strDeviceDisplayName;
                    m_strDeviceDeviceType = strDeviceDeviceType;

                    TextView txtShow1 = (TextView) findViewById(R.id.DeviceNameShow);
                    if (txtShow1 != null) {
                        txtShow1.setText(m_strDeviceFriendName);
                    }
                    Device vDevice1 = V4MyUpnpServers.GetDeviceByIndex(m_strDeviceFriendName, m_strDeviceDisplayName, m_strDeviceDeviceType);
                    m_vProjectDevice = vDevice1;
                    if (m_vProjectDevice != null) {
                        try {
                            m_AVTransportService = m_vProjectDevice.findService(new UDAServiceType("AVTransport"));
                            m_RenderingControlService = m_vProjectDevice.findService(new UDAServiceType("RenderingControl"));
                        } catch (Exception ex1) {
                        }
                        PlayVideo(m_strFileName);
                    }
                    UpdateWindowState();
                }).show();
            });
        }
        if(vProjectReturnLayout!=null) {
            vProjectReturnLayout.setOnClickListener(view1 -> {
                // Stops the renderer and closes the web server before local playback resumes.
                ReleaseProjData();


                // For audio, the shared player held by V4Application is given the file; it is
                // started if not playing, and resumed if its decode thread is gone.
                if(m_iClassType==10){
                    Application app = getApplication(); // 获取Application实例
                    if(app instanceof V4Application) {
                        V4Application vApp = (V4Application)app;

                        Vr4pMediaPlayer playerOp = vApp.m_MediaPlayer;
                        if(playerOp != null) {
                            playerOp.SetDataSourceURL(getBaseContext(), m_strFileName);
                            if (playerOp.IsPlayingUI() == false) {
                                playerOp.start();
                            }
                            if (playerOp.IsVideoDecodeThreadNull() == true) {
                                playerOp.ActResume(null, -1);
                            }
                        }
                    }
                }
                else if(m_bPLayOtherVideo) {
                    InFileLoadActivity.StartPlayer(V4PlayerUpnpActivity.this,
                            m_strFileName, false, 0);
                }
                else {
                    // The landscape or portrait player is picked by class type. It gets the file
                    // name and OutLaunchPLaying 0 in its extras.
                    Intent intent = null;
                    if(m_iClassType==1) {
                        intent = new Intent(V4PlayerUpnpActivity.this, V4LandPlayerActivity.class);
                    }
                    else if(m_iClassType==2) {
                        intent = new Intent(V4PlayerUpnpActivity.this, V4SensorLandPlayerActivity.class);
                    }
                    else {
                        intent = new Intent(V4PlayerUpnpActivity.this, V4PortPlayerActivity.class);
                    }
                    int iFlags = intent.getFlags();
                    // FLAG_ACTIVITY_NEW_TASK is added to the intent's existing flags.
                    iFlags |= Intent.FLAG_ACTIVITY_NEW_TASK;
                    intent.setFlags(iFlags);

                    Bundle vBundle = new Bundle();
                    vBundle.putString("vr4pFileName", m_strFileName);
                    vBundle.putLong("OutLaunchPLaying", 0);
                    intent.putExtras(vBundle);
                    intent.setAction(Intent.ACTION_MAIN);
                    startActivity(intent);
                }
                // Every branch ends by closing this screen; onDestroy then calls ReleaseProjData
                // again.
                finish();
                overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
            });
        }
        if(vProjectCloseLayout!=null) {
            vProjectCloseLayout.setOnClickListener(view1 -> {
                // Closing does not stop the renderer here; onDestroy does it through
                // ReleaseProjData.
                finish();
                overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
            });
        }

        if(vProjectVideoListLayout!=null) {
            vProjectVideoListLayout.setOnClickListener(view ->{
                try {
                    if (m_iClassType == 10) {
                        m_vAudioListSelPlayingDlgBuild = new AudioListSelPlayingDlg.Builder(V4PlayerUpnpActivity.this);
                        m_vAudioListSelPlayingDlgBuild.setCurVideo(m_strFileName,false);
                        m_vAudioListSelPlayingDlgBuild.create(null, (lMediaIdx1) -> {
                                    // An index of 0 or -1 closes the screen, posted through the
                                    // handler; if the handler is still null, nothing happens.
                                    if ((lMediaIdx1 == 0) || (lMediaIdx1 == -1)) {
                                        if (m_MainHandle != null) {
                                            m_MainHandle.post(() -> {
                                                finish();
                                                overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
                                            });
                                        }
                                        return;
                                    }
                                    String strSS = MediaFileLib.GetMediaPath(lMediaIdx1);
                                    // An empty path or the file already playing is ignored;
                                    // otherwise the pick is marked as another file and played.
                                    if ((strSS.equals("") == false) && (strSS.equals(m_strFileName) == false)) {
                                        m_bPLayOtherVideo = true;
                                        m_strFileName = strSS;
                                        PlayVideo(m_strFileName);
                                    }
                                }
                                , m_MainHandle, true).show();
                    } else {
                        m_vVideoListSelDlgBuild = new VideoListSelDlg.Builder(V4PlayerUpnpActivity.this);
                        m_vVideoListSelDlgBuild.setCurVideo(m_strFileName,false);
                        m_vVideoListSelDlgBuild.create((lMediaIdx1) -> {
                            if ((lMediaIdx1 == 0) || (lMediaIdx1 == -1)) {
                                if (m_MainHandle != null) {
                                    m_MainHandle.post(() -> {
                                        finish();
                                        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
                                    });
                                }
                                return;
                            }
                            // Same handling as the audio list: an empty path or the current file
                            // is ignored.
                            String strSS = MediaFileLib.GetMediaPath(lMediaIdx1);
                            if ((strSS.equals("") == false) && (strSS.equals(m_strFileName) == false)) {
                                m_bPLayOtherVideo = true;
                                m_strFileName = strSS;
                                PlayVideo(m_strFileName);
                            }
                        }).show();
                    }
                }
                catch (Exception ex1){
                }
            });
        }

        final DisplayMetrics dm = JNIWrapper.GetMyMetrics(V4PlayerUpnpActivity.this);
        float fNewWidth = 1.0F;
        if(dm!=null) {
            // The factor is the width in dp over 390, clamped to 0.5..1. Example: 360 dp gives
            // 0.923, and 150 dp gives 0.385, which is raised to 0.5.
            float fNewWidth1 = ((float)dm.widthPixels/dm.density)/390;
            fNewWidth1 = Math.min(fNewWidth1, 1.0f);
            fNewWidth1 = Math.max(fNewWidth1, 0.5f);
            fNewWidth = fNewWidth1;
        }
        //设置窗口大小
        FrameLayout vProjectControlPanel0 = (FrameLayout) findViewById(R.id.ProjectControlPanel);
        FrameLayout vProjectControlPlayStopLayout0 = (FrameLayout) findViewById(R.id.ProjectControlPlayStopLayout);
        ImageButton vProjectControlVolumeSub1 = (ImageButton) findViewById(R.id.ProjectControlVolumeSub);
        ImageButton vProjectControlMediaNext1 = (ImageButton) findViewById(R.id.ProjectControlMediaNext);
        ImageButton vProjectControlPlayStopButton1 = (ImageButton) findViewById(R.id.ProjectControlPlayStopButton);
        ImageButton vProjectControlMediaBack1 = (ImageButton) findViewById(R.id.ProjectControlMediaBack);
        ImageButton vProjectControlVolumeAdd1 = (ImageButton) findViewById(R.id.ProjectControlVolumeAdd);
        if(vProjectControlPanel0!=null) {
            ArrayList<View> vArrayList = new ArrayList<>();
            vArrayList.add(vProjectControlPanel0);
            vArrayList.add(vProjectControlPlayStopLayout0);
            vArrayList.add(vProjectControlVolumeSub1);
            vArrayList.add(vProjectControlMediaNext1);
            vArrayList.add(vProjectControlPlayStopButton1);
            vArrayList.add(vProjectControlMediaBack1);
            vArrayList.add(vProjectControlVolumeAdd1);
            for (View vGroup : vArrayList) {
                ViewGroup.LayoutParams LayoutInfo = vGroup.getLayoutParams();
                if (LayoutInfo != null) {
                    // Compound assignment on the int fields casts the scaled float back to int, so
                    // sizes are truncated.
                    LayoutInfo.width *= fNewWidth;
                    LayoutInfo.height *= fNewWidth;
                }
            }
        }

        //事件初始化
        if(vProjectControlPlayStopButton1!=null){
            // The local state and icon change at once. m_lSelfControlTime1 is stamped so that
            // polls do not change the play state for 5000 ms, and the frozen-position count starts
            // over.
            vProjectControlPlayStopButton1.setOnClickListener(view ->{
                if(m_bIsPlaying){
                    m_bIsPlaying = false;
                    m_lSelfControlTime1 = System.currentTimeMillis();
                    ControlPoint controlPoint = V4MyUpnpServers.GetControlPoint();
                    if((controlPoint!=null)&&(m_AVTransportService!=null)) {
                        controlPoint.execute(new Pause(m_AVTransportService) {
                            @Override
                            public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                            }
                        });
                    }
                    m_lSameTrackTimeCount = 0;
                    UpdatePlayPause();
                }
                else {
                    m_bIsPlaying = true;
                    m_lSelfControlTime1 = System.currentTimeMillis();
                    ControlPoint controlPoint = V4MyUpnpServers.GetControlPoint();
                    if((controlPoint!=null)&&(m_AVTransportService!=null)) {
                        controlPoint.execute(new Play(m_AVTransportService) {
                            @Override
                            public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                            }
                        });
                    }
                    m_lSameTrackTimeCount = 0;
                    UpdatePlayPause();
                }
            });
        }

        if(vProjectControlMediaNext1!=null){
            vProjectControlMediaNext1.setOnClickListener(view ->{
                // Moves 10 s forward, clamped to 0..duration. Example: 3595 s in a 3600 s track
                // becomes 3600; with a duration of 0 the result is 0.
                m_lTrackElapsedSeconds += 10;
                m_lTrackElapsedSeconds = Math.max(m_lTrackElapsedSeconds, 0);
                m_lTrackElapsedSeconds = Math.min(m_lTrackElapsedSeconds, m_lTrackDurationSeconds);
                // The seek time is stamped so that the poll leaves the bar alone for 2000 ms while
                // the renderer catches up.
                m_lSelfControlTime2 = System.currentTimeMillis();
                ControlPoint controlPoint = V4MyUpnpServers.GetControlPoint();
                if((controlPoint!=null)&&(m_AVTransportService!=null)) {
                    controlPoint.execute(new Seek(m_AVTransportService, V4PlayerViewOp.GetTimeString(m_lTrackElapsedSeconds*1000000)) {
                        @Override
                        public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                        }
                    });
                }
            });
        }

        if(vProjectControlMediaBack1!=null){
            vProjectControlMediaBack1.setOnClickListener(view ->{
                // Moves 10 s back, clamped at 0. Example: 7 s becomes 0.
                m_lTrackElapsedSeconds -= 10;
                m_lTrackElapsedSeconds = Math.max(m_lTrackElapsedSeconds, 0);
                m_lTrackElapsedSeconds = Math.min(m_lTrackElapsedSeconds, m_lTrackDurationSeconds);
                m_lSelfControlTime2 = System.currentTimeMillis();
                ControlPoint controlPoint = V4MyUpnpServers.GetControlPoint();
                if((controlPoint!=null)&&(m_AVTransportService!=null)) {
                    controlPoint.execute(new Seek(m_AVTransportService, V4PlayerViewOp.GetTimeString(m_lTrackElapsedSeconds*1000000)) {
                        @Override
                        public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                        }
                    });
                }
            });
        }

        if(vProjectControlVolumeAdd1!=null){
            vProjectControlVolumeAdd1.setOnClickListener(view ->{
                // Clicks are ignored until the poll has read the volume. Each click adds 5, capped
                // at 100; example: 97 becomes 100. The new value is sent with SetVolume.
                if((m_iVideoVolume<0)||(m_iVideoVolume>100))return;
                m_iVideoVolume+=5;
                m_iVideoVolume = Math.min(m_iVideoVolume, 100);
                ControlPoint controlPoint = V4MyUpnpServers.GetControlPoint();
                if((controlPoint!=null)&&(m_RenderingControlService!=null)) {
                    controlPoint.execute(new SetVolume(m_RenderingControlService, m_iVideoVolume) {
                        @Override
                        public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                        }
                    });
                }
            });
        }

        if(vProjectControlVolumeSub1!=null){
            vProjectControlVolumeSub1.setOnClickListener(view ->{
                // Same guard as the volume-up button. Each click takes off 5, floored at 0;
                // example: 3 becomes 0.
                if((m_iVideoVolume<0)||(m_iVideoVolume>100))return;
                m_iVideoVolume-=5;
                m_iVideoVolume = Math.max(m_iVideoVolume, 0);
                ControlPoint controlPoint = V4MyUpnpServers.GetControlPoint();
                if((controlPoint!=null)&&(m_RenderingControlService!=null)) {
                    controlPoint.execute(new SetVolume(m_RenderingControlService, m_iVideoVolume) {
                        @Override
                        public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                        }
                    });
                }
            });
        }
        // Sets the panel and button sizes from the screen width and orientation; it writes the
        // same layout params that the factor above scaled.
        UpdateWindowsSize();
        //设置进度条事件
        SeekBar vCurSeekBar = (SeekBar) findViewById(R.id.ProjectMediaSeekBar);
        if(vCurSeekBar!=null){
            // A max of 1000 makes progress a per-mille of the duration.
            vCurSeekBar.setMax(1000);
            vCurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    int iMax = seekBar.getMax();
                    TextView txt1 = (TextView) findViewById(R.id.ProjectCurMediaPosTxt);
                    // Only previews the time text during a drag. Example: 3600 s at progress 250
                    // shows 900 s. No seek is sent until the drag ends.
                    long lCurElapsedSeconds = m_lTrackDurationSeconds*progress/iMax;
                    //更新播放时间
                    if(txt1!=null) {
                        txt1.setText(" "+V4PlayerViewOp.GetTimeString(lCurElapsedSeconds * 1000000)+" ");
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Raised at the start of a drag so UpdateProgress does not move the bar under
                    // the finger.
                    m_bIsSeekingState = true;
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    m_bIsSeekingState = false;
                    // On release, the per-mille progress becomes seconds, is clamped to
                    // 0..duration, is stored as the local position with a fresh seek timestamp,
                    // and is sent as a Seek.
                    long lCurElapsedSeconds = m_lTrackDurationSeconds*seekBar.getProgress()/seekBar.getMax();
                    lCurElapsedSeconds = Math.max(lCurElapsedSeconds, 0);
                    lCurElapsedSeconds = Math.min(lCurElapsedSeconds, m_lTrackDurationSeconds);
                    m_lTrackElapsedSeconds = lCurElapsedSeconds;
                    m_lSelfControlTime2 = System.currentTimeMillis();
                    ControlPoint controlPoint = V4MyUpnpServers.GetControlPoint();
                    if((controlPoint!=null)&&(m_AVTransportService!=null)) {
                        controlPoint.execute(new Seek(m_AVTransportService, V4PlayerViewOp.GetTimeString(lCurElapsedSeconds*1000000)) {
                            @Override
                            public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                            }
                        });
                    }
                }
            });
        }
    }
    /**
     * Called on the main thread. A call made while another launch is running is dropped, not
     * queued, and even the file name stays unchanged.
     */
    public void PlayVideo(String strFileName){
        if(m_bIsLaunching)return;
        m_strFileName = strFileName;

        // Moves the current-item mark in any open list dialog to the new file.
        if(m_vVideoListSelDlgBuild!=null) {
            m_vVideoListSelDlgBuild.setCurVideo(m_strFileName,true);
        }
        if(m_vAudioListSelPlayingDlgBuild!=null) {
            m_vAudioListSelPlayingDlgBuild.setCurVideo(m_strFileName,true);
        }

        // Raised before any work so that polling pauses and further PlayVideo calls are refused.
        // Each exit path below lowers it again.
        m_bIsLaunching = true;
        if(m_UpnpWebServer==null) {
            m_UpnpWebServer = UpnpWebServer.GetUpnpWebServer();
        }
        if(m_UpnpWebServer==null) {
            m_bIsLaunching = false;
            return;
        }
        long lMediaIdx = MediaFileLib.GetMediaIdx(m_strFileName);
        // With no library entry for the file the launch is abandoned, and the screen keeps its
        // previous track state.
        if((lMediaIdx!=0)&&(lMediaIdx!=-1)){
            // The library's duration, scaled down by 1000000 to seconds, shows on the bar until
            // the renderer reports its own.
            m_lTrackDurationSeconds = MediaFileLib.GetMediaMaxPos(lMediaIdx)/1000000;
            m_lTrackElapsedSeconds = 0;
            m_lSameTrackTimeCount = 0;
            m_lEndTrackTimeCount = 0;
            m_bIsPlaying = true;
            m_bFrameHavePlay=false;
            // Resetting the volume to -1 makes the next poll ask the renderer again.
            m_iVideoVolume = -1;
            m_lSelfControlTime1 = System.currentTimeMillis();
            // The saved position, in seconds, that the poll seeks to once the renderer reports a
            // duration over 20 s beyond it.
            m_lTargetSeekSeconds = MediaFileLib.GetLastPlayPos(lMediaIdx)/1000000;
            UpdateProgress();
            UpdatePlayPause();

            String strName = MediaFileLib.GetShowName(lMediaIdx);
            TextView txtMediaNameTxt = (TextView) findViewById(R.id.MediaNameTxt);
            if(txtMediaNameTxt!=null) {
                txtMediaNameTxt.setText(strName);
            }

            m_strFileName = strFileName;
            // Stamped so the end-of-track test ignores the new track for 4000 ms.
            m_lLastPlayVideoTime = System.currentTimeMillis();
            // URL registration and the command chain run on a new thread; m_bIsLaunching stays
            // raised until this thread reaches its end.
            new Thread(() -> {
                String strFriendURL = m_UpnpWebServer.RegFileNameReturnURL(m_strFileName);
                try {
                    // A service with no actions gets no commands; the file is still registered
                    // with the web server.
                    if ((m_AVTransportService != null)&&(m_AVTransportService.hasActions())) {
                        TrackMetadata vTrackMetadata = new TrackMetadata(m_strNullString, strName, m_strNullString, m_strNullString, m_strNullString,
                                strFriendURL, "object.item.videoItem");

                        // For audio, the metadata becomes an audioItem that carries the artist
                        // from the library.
                        if(m_iClassType==10) {
                            String strArtist = MediaFileLib.GetAudioArtist(MediaFileLib.GetMediaIdx(m_strFileName));
                            vTrackMetadata = new TrackMetadata(m_strNullString, strName,
                                    strArtist, m_strNullString, m_strNullString,
                                    strFriendURL, "object.item.audioItem");
                        }
                        String strMediaData = vTrackMetadata.getXML();

                        ControlPoint controlPoint = V4MyUpnpServers.GetControlPoint();
                        if (controlPoint != null) {
                            // 先停止, 再设置地址, 最后开始播放
                            controlPoint.execute(new Stop(m_AVTransportService) {
                                @Override
                                public void success(ActionInvocation invocation) {
                                    controlPoint.execute(new SetAVTransportURI(m_AVTransportService, strFriendURL, strMediaData) {
                                        @Override
                                        public void success(ActionInvocation invocation) {
                                            controlPoint.execute(new Play(m_AVTransportService) {
                                                @Override
                                                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                                                }
                                            });
                                        }

                                        @Override
                                        public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                                        }
                                    });
                                }

                                @Override
                                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
                // execute returns once Stop is queued, so the flag drops before SetAVTransportURI
                // and Play are done; exceptions thrown on this thread are caught, so the flag is
                // still lowered.
                m_bIsLaunching = false;
            }).start();
        }
        else {
            m_bIsLaunching = false;
        }
    }
    @Override
    public void onBackPressed(){
        // Back only closes the screen; the renderer is stopped in onDestroy.
        finish();
        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Applies the window flags again, and once more after 1000 ms.
        UpdateWindowState();

        m_bResumeState = true;
        // The no-argument Handler binds to the looper of the calling thread, here the main thread,
        // which the scan runnable and UI updates rely on.
        if(m_MainHandle==null)m_MainHandle = new Handler() ;
        m_MainHandle.postDelayed(()->UpdateWindowState(),1000);
        // Starts polling 1000 ms after each resume.
        m_MainHandle.postDelayed(m_NewUpnpRunnable,1000);
    }
    @Override
    protected void onPause(){
        m_bResumeState = false;
        // Passing null removes every pending callback on the handler, the scan loop and delayed
        // window update included.
        if(m_MainHandle!=null)m_MainHandle.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void UpdateWindowState(){
        // Keeps the screen on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        JNIWrapper.SetNightFullWindowState(getWindow());
    }
    private void StopProjData() {
        // Sends Stop only; the service and web server are kept.
        ControlPoint controlPoint = V4MyUpnpServers.GetControlPoint();
        if((controlPoint!=null)&&(m_AVTransportService!=null)) {
            controlPoint.execute(new Stop(m_AVTransportService) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                }
            });
        }
    }
    /**
     * May run twice, from the return button and from onDestroy. The second time, the service is
     * already null, so only the server check runs.
     */
    private void ReleaseProjData() {
        ControlPoint controlPoint = V4MyUpnpServers.GetControlPoint();
        if((controlPoint!=null)&&(m_AVTransportService!=null)) {
            controlPoint.execute(new Stop(m_AVTransportService) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
                }
            });
        }
        // With the service cleared, every later poll, button, seek and launch command is skipped.
        m_AVTransportService=null;

        // The server is closed only when no launch is running, because PlayVideo's thread still
        // uses it. Otherwise it is left open.
        if((m_bIsLaunching==false)&&(m_UpnpWebServer!=null)) {
            m_UpnpWebServer.Close();
            m_UpnpWebServer = null;
        }
    }
    @Override
    public void onDestroy(){
        // Time spent since onCreate, reported as audio or video by class type and added to the
        // total play time on MainActivity.
        long lDuringTime = System.currentTimeMillis()-m_lBeginUpnpWindowTime;
        AllStatisticsData.AddUpnpPlayTime(m_iClassType == 10,lDuringTime);
        MainActivity.m_lAllPlayingVideoTime += lDuringTime;
        // The timer is reset after reporting, so the same span is not counted again.
        m_lBeginUpnpWindowTime = System.currentTimeMillis();

        ReleaseProjData();
        super.onDestroy();
    }
}
