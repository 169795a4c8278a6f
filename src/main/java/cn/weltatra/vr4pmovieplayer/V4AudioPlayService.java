/*
 * Runs background, audio-only playback as a foreground service whose ongoing notification carries
 * previous, play/pause, next and close buttons. The media player and the service's start intent
 * live on V4Application, so activities use the static helpers to toggle or switch media and then
 * either start the service or broadcast UPDATE_ACTION so it redraws the notification. Once
 * started, the service requests audio focus, registers MediaButtonReceiver for the five actions
 * and runs a 200 ms Timer that posts TestFinishPlaying to the main thread. That tick counts play
 * time, applies A-B repeat and the sleep timer, and at media end picks the next file by play
 * order; ClosePlay stops the service and takes the player out of audio-only mode.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.Timer;
import java.util.TimerTask;

public class V4AudioPlayService extends Service {
    /**
     * These action strings are both what the notification's PendingIntents send and what
     * onStartCommand adds to the receiver's filter, so a new button needs its action added in both
     * places.
     */
    public static final String PREVIOUS_ACTION  = "cn.weltatra.vr4pmovieplayer.previous_action";
    public static final String PLAYPAUSE_ACTION = "cn.weltatra.vr4pmovieplayer.playpause_action";
    public static final String NEXT_ACTION = "cn.weltatra.vr4pmovieplayer.next_action";
    public static final String CLOSE_ACTION = "cn.weltatra.vr4pmovieplayer.close_action";
    public static final String UPDATE_ACTION = "cn.weltatra.vr4pmovieplayer.update_action";

    /**
     * Returns the shared player from V4Application, or null when the application is another type
     * or no player has been set; callers must check for null.
     */
    Vr4pMediaPlayer GetVr4pMediaPlayer()
    {
        Vr4pMediaPlayer PTempMediaPlayer = null;
        Application MyApplication = getApplication();
        if( MyApplication instanceof V4Application )
        {
            PTempMediaPlayer = ((V4Application)MyApplication).m_MediaPlayer;
        }
        return PTempMediaPlayer;
    }

    /**
     * Only has an effect while the service's receiver is registered; with no running service the
     * broadcast is not handled.
     */
    static void UpdatePlayService( Context MyContext )
    {
        // ask the running service to refresh its notification
        MyContext.sendBroadcast(new Intent(UPDATE_ACTION));
    }

    /**
     * Starts the service the first time and records its intent in m_BkPlayService; later calls
     * only broadcast UPDATE_ACTION. onDestroy clears that field, so the next call after the
     * service ends starts it again.
     */
    static void UpdateLocalService(V4Application MyApplication, Vr4pMediaPlayer PTempMediaPlayer, Activity MyContext )
    {
        if( MyApplication == null || PTempMediaPlayer == null || MyContext == null ) return;
        if( MyApplication.m_BkPlayService == null )
        {
            try {
                MyApplication.m_BkPlayService = new Intent(MyContext, V4AudioPlayService.class );
                // From API 26 a service started this way must call startForeground soon after;
                // onStartCommand does that through UpdateShowText.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    MyContext.startForegroundService(MyApplication.m_BkPlayService);
                } else {
                    MyContext.startService(MyApplication.m_BkPlayService);
                }
            }catch ( Exception e ){}
        }else{
            // update service
            UpdatePlayService( MyContext );
        }
    }

    /**
     * Toggles the shared player from an activity, using IsPlayingUI as the current state, then
     * starts or refreshes the service so the notification icon matches.
     */
    static void PlayPauseService(Activity MyContext )
    {
        if( MyContext == null ) return;

        Vr4pMediaPlayer PTempMediaPlayer = null;
        V4Application MyApplication = null;

        final Application MyApp = MyContext.getApplication();
        if( MyApp instanceof V4Application )
        {
            MyApplication = (V4Application)MyApp;
            PTempMediaPlayer = MyApplication.m_MediaPlayer;
        }

        if( PTempMediaPlayer == null ) return;

        if( PTempMediaPlayer.IsPlayingUI() ) PTempMediaPlayer.pause();
        else PTempMediaPlayer.start();

        UpdateLocalService(MyApplication, PTempMediaPlayer, MyContext);
    }

    /**
     * Switches to the previous or next media from an activity. Returns with nothing changed when
     * there is no player, when MediaFileLib gives an empty name, or when the file is over the size
     * limit and MyTest4XVIP.CheckIsVIP() is false.
     */
    static void UpdateNextService(Activity MyContext,  boolean bNextMedia )
    {
        if( MyContext == null ) return;
        V4Application MyApplication = null;
        Vr4pMediaPlayer PTempMediaPlayer = null;
        final Application MyApp = MyContext.getApplication();
        if( MyApp instanceof V4Application )
        {
            MyApplication = (V4Application)MyApp;
            PTempMediaPlayer = MyApplication.m_MediaPlayer;
        }
        if( PTempMediaPlayer == null ) return;
        String strMediaFile = MediaFileLib.GetPreNextPlayMediaSS(PTempMediaPlayer.GetFileName(), bNextMedia );
        if( strMediaFile.equals("") ) return;

        // test media file if is larger than 30GB
        long lFileSize = MediaFileLib.GetMediaFileSize2(MediaFileLib.GetMediaIdx(strMediaFile));
        // The limit is 30 * 1024^3 = 32,212,254,720 bytes; a file of exactly that size skips the
        // check.
        if( lFileSize > 30L*(1024L * 1024L * 1024L) )
        {
            if( !MyTest4XVIP.CheckIsVIP() ) return;
        }

        // get current playback speed
        int nCurPlayerSpeed = PTempMediaPlayer.getPlayerSpeed();
        // The speed is read before SetDataSourceURL and written back after it, so the new media
        // keeps the current speed.
        PTempMediaPlayer.SetDataSourceURL(MyContext, strMediaFile );
        PTempMediaPlayer.setPlayerSpeed(nCurPlayerSpeed);
        PTempMediaPlayer.ActResume(null, -1 );

        // The player and file name are written back to V4Application so the service and other
        // screens see the new file.
        MyApplication.m_MediaPlayer = PTempMediaPlayer;
        MyApplication.m_strThisMovFile = strMediaFile;

        UpdateLocalService(MyApplication, PTempMediaPlayer, MyContext );
    }

    /**
     * Every startForeground call uses this one id, so each UpdateShowText replaces the same
     * notification instead of adding another.
     */
    private final int m_NotifyId = 551168;
    private AudioManager m_mAudioManager = null;
    /**
     * True only while playback is paused because focus was lost; AUDIOFOCUS_GAIN resumes only in
     * that case, so media the user paused stays paused when focus returns.
     */
    private boolean m_bLastAudioFocus = false;
    /**
     * Transient and permanent loss both pause a playing player and set the flag; gain restarts
     * only a focus-paused player and always clears the flag. Other focus codes, such as the
     * ducking one, are ignored.
     */
    AudioManager.OnAudioFocusChangeListener afChangeListener = focusChange -> {
        final Application MyApp = getApplication();
        Vr4pMediaPlayer PMediaPlayer = null;
        if( MyApp instanceof V4Application ) PMediaPlayer = ((V4Application)MyApp).m_MediaPlayer;
        if( PMediaPlayer == null ) return;
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // Pause playback
            if( PMediaPlayer.IsPlayingUI() ) {
                m_bLastAudioFocus = true;
                PMediaPlayer.pause();
                // The notification is rebuilt after each state change so its play/pause icon
                // follows the player.
                UpdateShowText( GetVr4pMediaPlayer() );
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // Resume playback
            if( !PMediaPlayer.IsPlayingUI() && m_bLastAudioFocus )
            {
                PMediaPlayer.start();
                UpdateShowText( GetVr4pMediaPlayer() );
            }
            m_bLastAudioFocus = false;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // Stop playback
            if( PMediaPlayer.IsPlayingUI() )
            {
                m_bLastAudioFocus = true;
                PMediaPlayer.pause();
                UpdateShowText( GetVr4pMediaPlayer() );
            }
        }
    };

    /**
     * Polling timer made in onStartCommand and cancelled in ClosePlay and onDestroy; its task runs
     * on a timer thread and only posts work to m_MainHandle.
     */
    private Timer m_Timer = null;

    /**
     * One instance is kept so the object registered in onStartCommand is the one handling every
     * button and update broadcast.
     */
    private final MediaButtonReceiver m_MediaButtonReceiver = new MediaButtonReceiver();

    /**
     * Maps each action to a service method: previous and next go through PlayPreNextMedia,
     * play/pause toggles in place, close calls ClosePlay and UPDATE_ACTION only redraws the
     * notification. Registered without a handler, it runs on the main thread.
     */
    public class MediaButtonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // handle the notification button actions
            if( intent.getAction().equals(PREVIOUS_ACTION))
            {
                // PreviousPlay
                PlayPreNextMedia(GetVr4pMediaPlayer(), false );
            }else
            if( intent.getAction().equals(PLAYPAUSE_ACTION))
            {
                // Pause or start video
                Vr4pMediaPlayer PMediaPlayer = GetVr4pMediaPlayer();
                if( PMediaPlayer != null )
                {
                    if (PMediaPlayer.IsPlayingUI()) PMediaPlayer.pause();
                    else PMediaPlayer.start();

                    UpdateShowText(PMediaPlayer);

                }
            }else
            if( intent.getAction().equals(NEXT_ACTION))
            {
                // NextPlay
                PlayPreNextMedia(GetVr4pMediaPlayer(), true );
            }else
            if( intent.getAction().equals(CLOSE_ACTION))
            {
                // Close Play
                ClosePlay();
            }else
            if( intent.getAction().equals(UPDATE_ACTION))
            {
                // Update
                UpdateShowText(GetVr4pMediaPlayer());
            }
        }
    }

    /**
     * Start of the current play-time window in milliseconds; TestFinishPlaying adds the time since
     * this mark and moves it, and resets it while paused so paused time is not counted.
     */
    private long m_lBeginAudioWindowTime = System.currentTimeMillis();

    /**
     * Stops the service and, if the player is in audio-only mode, pauses it and turns that mode
     * off; the seek to getCurPos2 runs only for unfinished media that is not audio. The timer is
     * cancelled last so no further ticks run.
     */
    protected void ClosePlay()
    {
        final Application MyApp = getApplication();
        if( MyApp instanceof V4Application )
        {

            // Called only when the application is a V4Application; stopSelf requests the stop, and
            // onDestroy then clears m_BkPlayService, releases audio focus and removes the
            // notification.
            stopSelf();

            Vr4pMediaPlayer PTempMediaPlayer = ((V4Application)MyApp).m_MediaPlayer;
            if( PTempMediaPlayer != null && PTempMediaPlayer.IsOnlyPlayAudio() )
            {
                PTempMediaPlayer.pause();
                PTempMediaPlayer.SetOnlyPlayAudio(false);
                if (!PTempMediaPlayer.IsMediaFinished() && !PTempMediaPlayer.IsAudioMediaDataS())
                    PTempMediaPlayer.seekPos(PTempMediaPlayer.getCurPos2());
            }
        }

        try {
            if (m_Timer != null) m_Timer.cancel();
            m_Timer = null;
        }catch ( Exception ignored ){}
    }

    /**
     * Loads a file into the same player object, keeping its speed, records it on V4Application and
     * then restarts it in audio-only mode through UpdateNewPlayer.
     */
    protected void PlayThisMedia( Vr4pMediaPlayer PTempMediaPlayer, String strMediaFile )
    {
        if( PTempMediaPlayer == null ) return;

        // get current playback speed
        int nCurPlayerSpeed = PTempMediaPlayer.getPlayerSpeed();
        PTempMediaPlayer.SetDataSourceURL( getBaseContext(), strMediaFile );
        PTempMediaPlayer.setPlayerSpeed(nCurPlayerSpeed);

        Application MyApplication = getApplication();
        if( MyApplication instanceof V4Application )
        {
            ((V4Application)MyApplication).m_MediaPlayer = PTempMediaPlayer;
            ((V4Application)MyApplication).m_strThisMovFile = strMediaFile;
        }

        // start new media playback
        UpdateNewPlayer(PTempMediaPlayer);
    }

    /**
     * Returns true when a new file was loaded; false means no player, an empty name from
     * MediaFileLib, or a failed size check, and TestFinishPlaying uses false to rewind or close.
     */
    protected boolean PlayPreNextMedia(Vr4pMediaPlayer PTempMediaPlayer, boolean bNextMedia )
    {
        if( PTempMediaPlayer == null ) return false;
        String strMediaFile = MediaFileLib.GetPreNextPlayMediaSS(PTempMediaPlayer.GetFileName(), bNextMedia );
        if( strMediaFile.equals("") ) return false;

        // test media file if is larger than 30GB
        long lFileSize = MediaFileLib.GetMediaFileSize2(MediaFileLib.GetMediaIdx(strMediaFile));
        if( lFileSize > 30L*(1024L * 1024L * 1024L) )
        {
            if( !MyTest4XVIP.CheckIsVIP() ) return false;
        }

        PlayThisMedia(PTempMediaPlayer, strMediaFile);

        return true;
    }

    /**
     * Same checks as PlayPreNextMedia, but the file comes from GetRandomPlayMediaSS.
     */
    protected boolean PlayRandomMedia(Vr4pMediaPlayer PTempMediaPlayer)
    {
        if( PTempMediaPlayer == null ) return false;
        String strMediaFile = MediaFileLib.GetRandomPlayMediaSS(PTempMediaPlayer.GetFileName());
        if( strMediaFile.equals("") ) return false;

        // test media file if is larger than 30GB
        long lFileSize = MediaFileLib.GetMediaFileSize2(MediaFileLib.GetMediaIdx(strMediaFile));
        if( lFileSize > 30L*(1024L * 1024L * 1024L) )
        {
            if( !MyTest4XVIP.CheckIsVIP() ) return false;
        }

        PlayThisMedia(PTempMediaPlayer, strMediaFile);

        return true;
    }

    /**
     * When the non-looping lookup gives an empty name this returns false, and TestFinishPlaying
     * then closes playback instead of rewinding.
     */
    protected boolean PlayPreNextMediaNoLooping(Vr4pMediaPlayer PTempMediaPlayer, boolean bNextMedia )
    {
        if( PTempMediaPlayer == null ) return false;
        String strMediaFile = MediaFileLib.GetPreNextPlayMediaNoLoopSS(PTempMediaPlayer.GetFileName(), bNextMedia );
        if( strMediaFile.equals("") ) return false;

        // test media file if is larger than 30GB
        long lFileSize = MediaFileLib.GetMediaFileSize2(MediaFileLib.GetMediaIdx(strMediaFile));
        if( lFileSize > 30L*(1024L * 1024L * 1024L) )
        {
            if( !MyTest4XVIP.CheckIsVIP() ) return false;
        }

        PlayThisMedia(PTempMediaPlayer, strMediaFile);

        return true;
    }

    /**
     * Draws the notification for the new file first, then pauses, sets audio-only mode and
     * resumes, so the new media starts in that mode.
     */
    protected void UpdateNewPlayer( Vr4pMediaPlayer PTempMediaPlayer )
    {
        if( PTempMediaPlayer == null ) return;
        // update notification text
        UpdateShowText(PTempMediaPlayer);

        PTempMediaPlayer.ActPause(-1);
        PTempMediaPlayer.SetOnlyPlayAudio(true);
        PTempMediaPlayer.ActResume(null, -1);
    }

    /**
     * Builds a new RemoteViews and notification on every call and re-posts it through
     * startForeground, which is the call that meets the startForeground requirement after
     * startForegroundService. Any exception is swallowed.
     */
    private void UpdateShowText( Vr4pMediaPlayer PTempMediaPlayer )
    {
        if( PTempMediaPlayer == null ) return;

        try {
            NotificationCompat.Builder builder = null;
            builder = new NotificationCompat.Builder(this, CHANNEL_ID );
            builder.setSmallIcon(R.mipmap.ic_launcher);

            m_RemoteViews = new RemoteViews(this.getPackageName(), R.layout.notification_control_video_layout);
            m_RemoteViews.setTextViewText( R.id.control_main_text, this.getResources().getString(R.string.app_name));
            m_RemoteViews.setTextViewText( R.id.control_sub_text, PTempMediaPlayer.GetMediaShowName() );

            if (PTempMediaPlayer.IsPlayingUI())
                m_RemoteViews.setImageViewResource(R.id.control_video_pauseplay, R.drawable.ic_backplay_pause);
            else
                m_RemoteViews.setImageViewResource(R.id.control_video_pauseplay, R.drawable.ic_backplay_play);

            // create pendingIntent for previous button (API 31+ refuses one without a mutability flag)
            final int iFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            Intent intent = new Intent(PREVIOUS_ACTION);
            // All PendingIntents use request code 0; they stay distinct because each Intent has
            // its own action.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, iFlags);
            m_RemoteViews.setOnClickPendingIntent(R.id.control_video_previous, pendingIntent);

            // create pendingIntent for playpause button
            intent = new Intent(PLAYPAUSE_ACTION);
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, iFlags);
            m_RemoteViews.setOnClickPendingIntent(R.id.control_video_pauseplay, pendingIntent);

            // create pendingIntent for next button
            intent = new Intent(NEXT_ACTION);
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, iFlags);
            m_RemoteViews.setOnClickPendingIntent(R.id.control_video_next, pendingIntent);

            // create pendingIntent for close button
            intent = new Intent(CLOSE_ACTION);
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, iFlags);
            m_RemoteViews.setOnClickPendingIntent(R.id.control_video_close, pendingIntent);

            // create pendingIntent for set back play video view
            intent = new Intent(this, AdSplashActivity.class);
            // Tapping the notification body opens AdSplashActivity.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, iFlags);
            builder.setContentIntent(pendingIntent);

            // set content view
            builder.setCustomContentView(m_RemoteViews);

            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            // do not auto cancel
            builder.setAutoCancel(false);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setCategory(Notification.CATEGORY_SERVICE);
            // do not remove this notification
            builder.setOngoing(true);
            // set once notification
            builder.setOnlyAlertOnce(true);
            // no vibrator when notify
            builder.setSilent(true);

            // Below API 24 a content title is set as well.
            if( Build.VERSION.SDK_INT < 24  )
            {
                builder.setContentTitle(this.getResources().getString(R.string.app_name));
            }

            m_Notification = builder.build();
            // From API 29 startForeground takes a service type, and media playback is passed here.
            if( Build.VERSION.SDK_INT >= 29 )
            {
                // run as a media playback foreground service
                startForeground(m_NotifyId, m_Notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            }else
            {
                startForeground(m_NotifyId, m_Notification);
            }
        }catch ( Exception e ){}
    }

    /**
     * Runs every 200 ms on the main thread and returns after resetting the window while paused.
     * Example: window start 10,000 ms and now 10,200 give lCurTime 200; statistics get 200,
     * m_lAllPlayingVideoTime gets 133 and the back-pressed total gets 200.
     */
    protected void TestFinishPlaying( Vr4pMediaPlayer PTempMediaPlayer )
    {
        if( PTempMediaPlayer == null ) return;

        if( !PTempMediaPlayer.IsPlayingUI() )
        {
            m_lBeginAudioWindowTime = System.currentTimeMillis();
            return;
        }

        long lCurTime = System.currentTimeMillis() - m_lBeginAudioWindowTime;
        AllStatisticsData.AddAudioVideoPlayTime( PTempMediaPlayer, lCurTime, 1 );

        // Integer arithmetic: 2*200/3 = 133.
        MainActivity.m_lAllPlayingVideoTime += (2*lCurTime/3);
        MainActivity.m_lAllPlayingTimeForBackPressed += lCurTime;
        m_lBeginAudioWindowTime = System.currentTimeMillis();

        // test ab repeat
        if( V4PlayerActivity.m_bShowABRepeatUI && V4PlayerActivity.m_lShowABRepeat_A_Time >= 0 && V4PlayerActivity.m_lShowABRepeat_B_Time >= 0 )
        {
            long lAend = Math.max( V4PlayerActivity.m_lShowABRepeat_A_Time, V4PlayerActivity.m_lShowABRepeat_B_Time );
            long lBstart = Math.min( V4PlayerActivity.m_lShowABRepeat_A_Time, V4PlayerActivity.m_lShowABRepeat_B_Time );
            // do A-B repeat
            long lCurPos = PTempMediaPlayer.getCurPos();
            if( lCurPos > lAend )
            {
                // jump back to the repeat start
                PTempMediaPlayer.seekPos(lBstart);
            }
        }

        // close player when the sleep timer has run out
        if( V4PlayerActivity.m_iTimeToClosePlayer > 2 && V4PlayerActivity.m_lTimeForWarning > 0 )
        {
            long lMilsSec = V4PlayerViewOp.GetLeftTimeInMillis(V4PlayerActivity.m_iTimeToClosePlayer);
            if( (lMilsSec/1000) <= 0 )
            {
                // set play all done
                V4PlayerActivity.m_iTimeToClosePlayer = 0;
                V4PlayerActivity.m_iTimeToCloseSettingTime = System.currentTimeMillis();
                V4PlayerActivity.m_lTimeForWarning = 0;
                ClosePlay();
            }
        }

        // test if is finished
        if( PTempMediaPlayer.IsMediaFinished() )
        {
            // test playlist order
            int iVideolistPlayOrder = V4PlayerActivity.m_iVideolistPlayOrder;   // 0 for ordered play, 1 for random play , 2 for no loop , 3 for loop one media, 4 for only play one media once
            // Audio files follow m_iAudiolistPlayOrder instead of the video order.
            if( PTempMediaPlayer.IsAudioMediaDataS() ) iVideolistPlayOrder = V4PlayerActivity.m_iAudiolistPlayOrder;
            // count down the close-after-media setting
            if( V4PlayerActivity.m_iTimeToClosePlayer == 2 )
            {
                V4PlayerActivity.m_iTimeToClosePlayer = 1;
            }else
            if( V4PlayerActivity.m_iTimeToClosePlayer == 1 )
            {
                V4PlayerActivity.m_iTimeToClosePlayer = 0;
                ClosePlay();
                return;
            }
            // When no next file can be loaded, ordered and random play rewind the current media
            // with seekPos(0) instead of stopping.
            if( iVideolistPlayOrder == 0 ) // ordered play
            {
                if( !PlayPreNextMedia( PTempMediaPlayer, true ) ) PTempMediaPlayer.seekPos(0);
            }else
            if( iVideolistPlayOrder == 1 ) // random play
            {
                if( !PlayRandomMedia(PTempMediaPlayer) ) PTempMediaPlayer.seekPos(0);
            }else
            if( iVideolistPlayOrder == 2 ) // no looping play
            {
                if( !PlayPreNextMediaNoLooping( PTempMediaPlayer, true ) ) ClosePlay();
            }else
            if( iVideolistPlayOrder == 3 ) // single loop
            {
                PTempMediaPlayer.seekPos(0);
            }else
            if( iVideolistPlayOrder == 4 ) // only play throught media once
            {
                ClosePlay();
            }else{

                if( !PlayPreNextMediaNoLooping( PTempMediaPlayer, true ) ) ClosePlay();
            }
        }
    }

    /**
     * m_RemoteViews and m_Notification hold the last notification built by UpdateShowText;
     * m_MainHandle, made in onCreate, carries timer ticks to the main thread.
     */
    private RemoteViews m_RemoteViews = null;
    private Handler m_MainHandle = null;
    private Notification m_Notification = null;
    /**
     * Binding is not supported; the service is used only through start requests and broadcasts.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * CHANNEL_NAME is replaced in onCreate with a resource string before onStartCommand registers
     * the channel, so a newly created channel gets that name.
     */
    public static final String CHANNEL_ID = "cn.weltatra.vr4pmovieplayer.videoplayer";
    public static      String CHANNEL_NAME = "vr4pvideoplayer";

    @Override
    public void onCreate() {
        super.onCreate();
        CHANNEL_NAME = this.getResources().getString(R.string.string_backplayvideo_channelname);
        // Handler() binds to the looper of the thread running onCreate, which for a service is the
        // main thread.
        m_MainHandle = new Handler();
        m_lBeginAudioWindowTime = System.currentTimeMillis();

        // audio manager
        m_mAudioManager = (AudioManager)getSystemService(
                Context.AUDIO_SERVICE);
    }

    /**
     * Left empty; all start work is done in onStartCommand.
     */
    @Override
    public void onStart(Intent intent, int startId) {}

    /**
     * Runs on every start request: requests audio focus, creates the channel and registers the
     * receiver, then shows the notification and starts the timer only when a shared player exists.
     */
    @Override
    public int onStartCommand(Intent intent,int flags, int startId) {

        Vr4pMediaPlayer PTempMediaPlayer = null;

        if( m_mAudioManager != null )
        {
            m_mAudioManager.requestAudioFocus(afChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }

        try {
            // create channel
            registerNotificationChannel();

            IntentFilter filter = new IntentFilter();
            filter.addAction(PREVIOUS_ACTION );
            filter.addAction(PLAYPAUSE_ACTION );
            filter.addAction(NEXT_ACTION );
            filter.addAction(CLOSE_ACTION);
            filter.addAction(UPDATE_ACTION);
            // From API 33 a runtime receiver must state whether it is exported; not exported
            // limits delivery to broadcasts from this app, which includes its own notification
            // PendingIntents.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                this.registerReceiver(m_MediaButtonReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else
                this.registerReceiver(m_MediaButtonReceiver, filter);
        }catch ( Exception e ){}

        final Application MyApp = getApplication();
        if( MyApp instanceof V4Application )
        {
            PTempMediaPlayer = ((V4Application)MyApp).m_MediaPlayer;
        }

        if( PTempMediaPlayer != null )
        {
            // show the playback notification
            UpdateShowText(PTempMediaPlayer);

            // Copy for the anonymous TimerTask; the timer keeps polling this player object even if
            // V4Application later holds a different one.
            Vr4pMediaPlayer finalPTempMediaPlayer = PTempMediaPlayer;
            m_Timer = new Timer();
            // First run after 200 ms, then every 200 ms.
            m_Timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        if( m_MainHandle != null )
                        {
                            m_MainHandle.post( () -> {
                                // check playback progress on the main thread
                                TestFinishPlaying(finalPTempMediaPlayer);
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200, 200);
        }

        // Returns the default Service start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Releases focus, clears m_BkPlayService so UpdateLocalService will start a new service,
     * removes the notification, stops the timer and saves statistics; exceptions in the last steps
     * are ignored.
     */
    @Override
    public void onDestroy() {

        if( m_mAudioManager != null )
        {
            m_mAudioManager.abandonAudioFocus(afChangeListener);
        }

        final Application MyApp = getApplication();
        if( MyApp instanceof V4Application ) ((V4Application)MyApp).m_BkPlayService = null;

        try {
            // service is destroied
            stopForeground(true);

            if (m_Timer != null) m_Timer.cancel();
            m_Timer = null;

            // SaveStatistics Data
            AllStatisticsData.SaveStatisticsData(getBaseContext());
        }catch ( Exception ignored ){}
    }

    /**
     * From API 26 creates the high-importance channel only when it does not exist yet; an existing
     * channel keeps the name and settings it already has.
     */
    private void registerNotificationChannel() {

        Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext());
        Notification notification = notificationBuilder.build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String id = CHANNEL_ID;
            if( notificationManager.getNotificationChannel(id) == null )
            {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(id, CHANNEL_NAME, importance);
                mChannel.enableLights(false);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.setShowBadge(false);
                notificationManager.createNotificationChannel( mChannel );
            }

            NotificationChannel channel = notificationManager.getNotificationChannel(id);
        }

    }
}
