/*
 * Drives an audio playback screen for a media player held by the application object. onCreate
 * reads a file name and a launch value from the intent extras, wires buttons and a seek bar to
 * playback actions and dialogs, and then plays the requested file 400 ms later. Every action looks
 * up the player again through V4Application instead of caching it, so the screen follows whatever
 * track the shared player holds. While the screen is resumed, two runnables on m_MainHandle repost
 * themselves: one refreshes the labels every 500 ms and one spins a disc image every 5 ms. onPause
 * clears m_bResumeState and removes all pending posts, which stops both loops.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.RotateDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;

public class V4PlayerAudioActivity extends AppCompatActivity {

	//Config Param
	String	m_strThisMovFile = "";
    /**
     * Holds the "OutLaunchPLaying" extra. onCreate copies only whether it is positive into
     * V4Application.m_bOutLaunchPLaying, which onBackPressed later reads and clears.
     */
    long	m_lOutLaunchPLaying = 0;

    /**
     * Main-thread handler created in onCreate. It carries the delayed first play, the equalizer
     * delay and both refresh loops, and onPause drops every message on it.
     */
    Handler	m_MainHandle = null;
    private EqualizerDlg.Builder			m_EqualizerDlgBuilder = null;

    private AudioListSelPlayingDlg.Builder 	m_AudioListSelPlayingDlgBuilder = null;

    /**
     * Wraps the disc bitmap. Its level, where 0 to 10000 maps across the 0 to 360 degree range set
     * in onCreate, is what MyDelayUpdateRotate advances to spin the image.
     */
    private final RotateDrawable				m_RotateDrawable = new RotateDrawable();

    /**
     * Copied from MainActivity.m_bInitiativeLaunch in onCreate, which then resets that flag to
     * false. Only the first screen created after the flag is set sees true, and onBackPressed
     * treats false as one reason to relaunch the main screen.
     */
    boolean	m_bMyFuncLaunch = true;

    /**
     * True while the user drags the seek bar thumb. UpdateUIShow skips the time labels and
     * progress during a drag, so the 500 ms refresh does not overwrite the dragged value.
     */
    private boolean	m_bInSeekState = false;

    static {
        // Native libraries are loaded in the listed order when the class is initialised, before
        // any instance is created.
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
     * Opens the playlist selection dialog for the shared player and passes it m_MainHandle.
     * Nothing happens when the application holds no player, and any exception from building or
     * showing the dialog is swallowed.
     */
    protected void ShowAudioListUIView()
    {
        Application app = this.getApplication();
        Vr4pMediaPlayer			mediaPlayer = null;
        if( app instanceof V4Application)
            mediaPlayer = ((V4Application)app).m_MediaPlayer;

        if( mediaPlayer != null ) {
            try {
                m_AudioListSelPlayingDlgBuilder = new AudioListSelPlayingDlg.Builder(this);
                m_AudioListSelPlayingDlgBuilder.create(mediaPlayer, null, m_MainHandle, true).show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // The margins are recomputed whenever the configuration changes, because the screen width
        // in dp that UpdateWindowsSize uses may change with it.
        super.onConfigurationChanged(config);
        UpdateWindowsSize();
    }

    /**
     * Spreads the share and project buttons according to screen width in dp, with the width
     * floored at 400. Example: 1080 px at density 2.5 is 432 dp, so fTickMiddleed = (32*432/400 -
     * 32)/2 = 1.28. The share button's right margin is then 1.28 + 4*432/400 = 5.6 dp, which is 14
     * px.
     */
    void UpdateWindowsSize()
    {
        // Any failure, including layout params that are not LinearLayout.LayoutParams, is
        // swallowed and the margins stay as they were.
        try{
            DisplayMetrics	dm = JNIWrapper.GetMyMetrics(this);
            if( dm == null )
                return;

            final float	fMaxWeight = 400.f;
            float		fWidthScale = (float)dm.widthPixels / dm.density;
            // Any width below 400 dp counts as 400. That makes the scale factor 1, fTickMiddleed 0
            // and the gap between the buttons exactly 4 dp.
            fWidthScale = Math.max(fWidthScale, fMaxWeight);

            float		fShareMusicButtonLeftDis = 32.f;
            float		fShareMusicButtonRightDis = 4.f;
            ImageButton	ShareMusic_ImageButton = (ImageButton)findViewById(R.id.ShareMusicButton);
            ImageButton	ProjectButton = (ImageButton)findViewById(R.id.ProjectButton);
            // Half of the extra room that the 32 dp left spacing would gain if it scaled with
            // width. It is clamped at zero below.
            float		fTickMiddleed = ( (fShareMusicButtonLeftDis * fWidthScale / fMaxWeight) - fShareMusicButtonLeftDis) / 2.f;
            if( fTickMiddleed < 0.f )
                fTickMiddleed = 0.f;

            if( ShareMusic_ImageButton != null ){
                LinearLayout.LayoutParams	lp = (LinearLayout.LayoutParams)ShareMusic_ImageButton.getLayoutParams();
                lp.leftMargin =  (int)(fTickMiddleed * dm.density);
                lp.rightMargin =  (int)((fTickMiddleed + (fShareMusicButtonRightDis * fWidthScale / fMaxWeight) ) * dm.density);
            }

            // Mirrors the share button: the scaled gap goes on this button's left and
            // fTickMiddleed on its right, so the pair stays symmetric about the gap between them.
            if( ProjectButton != null ){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)ProjectButton.getLayoutParams();
                lp.leftMargin =  (int)((fTickMiddleed + (fShareMusicButtonRightDis * fWidthScale / fMaxWeight) ) * dm.density);
                lp.rightMargin =  (int)(fTickMiddleed * dm.density);
            }

        }catch( Exception e )
        { }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.activity_player__audioplayout );

        JNIWrapper.SetAudioNightFullWindowState(getWindow());

        JNIWrapper.SetFrameRate(this);

        // Reading the one-shot flag and then clearing it means any later instance records false
        // unless MainActivity sets the flag again.
        m_bMyFuncLaunch = MainActivity.m_bInitiativeLaunch ;
        MainActivity.m_bInitiativeLaunch = false;

        m_MainHandle = new Handler();

        //Get Config Param
        try {
            // Any exception while reading the extras is swallowed so the screen still builds.
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bpp = intent.getExtras();
                if (bpp != null) {
                    m_strThisMovFile = bpp.getString("vr4pFileName");
                    m_lOutLaunchPLaying = bpp.getLong("OutLaunchPLaying");
                }
            }

        } catch (Exception e) {
        }

        final ImageView	thisImageView = (ImageView) findViewById(R.id.musicRotate);
        Bitmap libitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.music_rotate);
        m_RotateDrawable.setDrawable(new BitmapDrawable(libitmap));
        // RotateDrawable pivots are fractions of the bounds by default, so 0.5 spins the bitmap
        // about its centre.
        m_RotateDrawable.setPivotX((float)0.5);
        m_RotateDrawable.setPivotY((float)0.5);
        m_RotateDrawable.setFromDegrees((float)0.0);
        m_RotateDrawable.setToDegrees((float)360.0);
        if( thisImageView != null ) {
            thisImageView.setImageDrawable(m_RotateDrawable);
            ViewGroup.LayoutParams lp = thisImageView.getLayoutParams();
            DisplayMetrics	dm = JNIWrapper.GetMyMetrics(this);
            float fMinRoDis = 280.f;
            int iMaxSize = Math.min(dm.widthPixels, dm.heightPixels);
            // The disc is a square of the smaller of 280 dp and 0.712963 of the shorter screen
            // side. Example: 1080x2340 px at density 3 gives min(840, 770) = 770 px.
            lp.width = lp.height = (int)Math.min(fMinRoDis * dm.density, (float)iMaxSize * 0.712963f);
        }

        {
            // These metrics come from the default display rather than JNIWrapper.GetMyMetrics.
            // Below 620 dp of height, the project control row's top margin is set to 12 dp.
            DisplayMetrics	dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            float	fHeightScale = (float)dm.heightPixels / dm.density;
            if( fHeightScale < 620.f) {
                LinearLayout iconLayout = (LinearLayout) findViewById(R.id.ProjectControlButton);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)iconLayout.getLayoutParams();
                lp.topMargin = (int) (12.0f * dm.density);
            }
        }

        // Publishes whether this launch came with a positive OutLaunchPLaying value, so
        // onBackPressed can choose how to leave.
        Application	app = this.getApplication();
        if( app instanceof V4Application)
            ((V4Application)app).m_bOutLaunchPLaying = (m_lOutLaunchPLaying > 0);

        m_vPlayerSeekBar = (ViewGroup)findViewById(R.id.ProjectPlayerSeekBar);

        ImageButton returnButton = (ImageButton)findViewById(R.id.ReturnButton);
        if( returnButton != null ){
            returnButton.setOnClickListener(v -> {
                V4PlayerAudioActivity.this.onBackPressed();
            });
        }

        ImageButton	shareMusic_ImageButton = (ImageButton)findViewById(R.id.ShareMusicButton);
        if( shareMusic_ImageButton != null ){
            shareMusic_ImageButton.setOnClickListener(v -> {
                String	szAudioFileName = m_strThisMovFile;
                Application	app1 = getApplication();
                if( app1 instanceof V4Application) {
                    V4Application v4Application = (V4Application) app1;
                    if( v4Application.m_MediaPlayer != null )
                        szAudioFileName = v4Application.m_MediaPlayer.GetFileName();
                }

                try {
                    Uri uri = JNIWrapper.GetShareUri(this, new File(szAudioFileName));
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_SEND);
                    it.putExtra(Intent.EXTRA_STREAM, uri);
                    it.setType("audio/*");
                    it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(it, getResources().getString(R.string.share_dialog_head)));
                }catch(Exception e)
                {}
            });
        }

        // Play/pause and next/previous go through V4AudioPlayService. Rewind and fast forward seek
        // the player directly.
        ImageButton	audioPlay_ImageButton = (ImageButton)findViewById(R.id.PlayStopButton);
        if( audioPlay_ImageButton != null ){
            audioPlay_ImageButton.setOnClickListener(v -> {
                V4PlayerAudioActivity.this.PausePlayThisMedia();
            });
        }

        ImageButton	nextMedia_ImageButton = (ImageButton)findViewById(R.id.NextMediaButton);
        if( nextMedia_ImageButton != null ){
            nextMedia_ImageButton.setOnClickListener(v -> {
                V4PlayerAudioActivity.this.PlayNextMedia(true);
            });
        }

        ImageButton	previousMedia_ImageButton = (ImageButton)findViewById(R.id.PreviousMediaButton);
        if( previousMedia_ImageButton != null ){
            previousMedia_ImageButton.setOnClickListener(v -> {
                V4PlayerAudioActivity.this.PlayNextMedia(false);
            });
        }

        ImageButton	forwardButton = (ImageButton)findViewById(R.id.FastForwardButton);
        if( forwardButton != null ){
            forwardButton.setOnClickListener(v -> {
                V4PlayerAudioActivity.this.SeekMedia(true);
            });
        }

        ImageButton	backwardButton = (ImageButton)findViewById(R.id.RewindButton);
        if( backwardButton != null ){
            backwardButton.setOnClickListener(v -> {
                V4PlayerAudioActivity.this.SeekMedia(false);
            });
        }

        // Each dialog action is bound to both its layout row and its icon button, so tapping
        // either one opens the same dialog.
        View.OnClickListener	showAudioListUIViewListener = v -> {
            ShowAudioListUIView();
        };
        LinearLayout showAudioListUIViewLayout = (LinearLayout)findViewById(R.id.PlayListLayout);
        if( showAudioListUIViewLayout != null )
            showAudioListUIViewLayout.setOnClickListener(showAudioListUIViewListener);
        ImageButton showAudioListUIViewButton = (ImageButton)findViewById(R.id.PlayListButton);
        if( showAudioListUIViewButton != null )
            showAudioListUIViewButton.setOnClickListener(showAudioListUIViewListener);
        UpdateWindowsSize();

        // If the player is neither playing nor has an equalizer yet, playback starts first and the
        // dialog is built 100 ms later. Otherwise the dialog opens at once.
        View.OnClickListener	audioEqualizerListener = v -> {
            try {
                Application app12 = this.getApplication();
                final Vr4pMediaPlayer mediaPlayer1 = (app12 instanceof V4Application) ? ((V4Application)app12).m_MediaPlayer : null;

                if( mediaPlayer1 != null ) {
                    if( !mediaPlayer1.IsPlayingUI() && mediaPlayer1.GetAudioEqualizer() == null  ) {
                        mediaPlayer1.start();
                        // Tells the playback service that this listener has just started the
                        // player.
                        V4AudioPlayService.UpdatePlayService(this);

                        if( m_MainHandle != null ) {
                            m_MainHandle.postDelayed(
                                    () -> {
                                        m_EqualizerDlgBuilder = new EqualizerDlg.Builder(this);
                                        m_EqualizerDlgBuilder.create(mediaPlayer1, true).show();
                                    }
                            , 100);
                        }
                    }else{
                        m_EqualizerDlgBuilder = new EqualizerDlg.Builder(this);
                        m_EqualizerDlgBuilder.create(mediaPlayer1, true).show();
                    }
                }
            } catch (Exception e) {
            }
        };

        // The device selection dialog calls GotoProjectPlay back with the chosen device's names
        // and type.
        ImageButton upnpButton = (ImageButton)findViewById(R.id.ProjectButton);
        if( upnpButton != null ){
            upnpButton.setOnClickListener(v -> {
                ProjectDeviceSelDlg.Builder	projectDeviceSelDlgBuilder = new ProjectDeviceSelDlg.Builder(this);
                projectDeviceSelDlgBuilder.create(this::GotoProjectPlay).show();
            });
        }

        LinearLayout	projectLayout = (LinearLayout)findViewById(R.id.AudioEqualizerLayout);
        if( projectLayout != null )
            projectLayout.setOnClickListener(audioEqualizerListener);
        ImageButton upnpButton1 = (ImageButton)findViewById(R.id.AudioEqualizerButton);
        if( upnpButton1 != null )
            upnpButton1.setOnClickListener(audioEqualizerListener);

        View.OnClickListener	timeToCloseListener = v -> {
            TimeToCloseDlg.Builder	builder1 = new TimeToCloseDlg.Builder(this);
            builder1.create().show();
        };
        LinearLayout timeToCloseLayout = (LinearLayout)findViewById(R.id.TimeToCloseIconLayout);
        if( timeToCloseLayout != null )
            timeToCloseLayout.setOnClickListener(timeToCloseListener);
        ImageButton timeToCloseButton = (ImageButton)findViewById(R.id.TimeToCloseIconButton);
        if( timeToCloseButton != null )
            timeToCloseButton.setOnClickListener(timeToCloseListener);

        View.OnClickListener mediaInfoListener = v -> {
            String				thisMovFile = m_strThisMovFile;
            Application			app13 = this.getApplication();
            if( app13 instanceof V4Application) {
                Vr4pMediaPlayer mediaPlayer = ((V4Application) app13).m_MediaPlayer;
                if( mediaPlayer != null )
                    thisMovFile = mediaPlayer.GetFileName();
            }

            // A library index of 0 or -1 shows the string_audioinfo_idnull toast instead of the
            // info dialog.
            long	lMediaIdx = MediaFileLib.GetMediaIdx(thisMovFile);
            if( lMediaIdx == 0 || lMediaIdx == -1 ) {
                JNIWrapper.jmakeText(this, this.getResources().getString(R.string.string_audioinfo_idnull), Toast.LENGTH_LONG).show();
            }else{
                AudioInfoDlg.Builder	audioInfoDlgBuilder = new AudioInfoDlg.Builder(this);
                audioInfoDlgBuilder.create(lMediaIdx, true).show();
            }
        };
        LinearLayout mediaInfoLayout = (LinearLayout)findViewById(R.id.MediaInfoLayout);
        if( mediaInfoLayout != null )
            mediaInfoLayout.setOnClickListener(mediaInfoListener);
        ImageButton mediaInfoButton = (ImageButton)findViewById(R.id.MediaInfoButton);
        if( mediaInfoButton != null )
            mediaInfoButton.setOnClickListener(mediaInfoListener);

        View.OnClickListener moreSettingListener = v -> {
            AudioSettingDlg.Builder	audioSettingDlgBuilder = new AudioSettingDlg.Builder(this);
            audioSettingDlgBuilder.create().show();
        };
        LinearLayout moreSettingLayout = (LinearLayout)findViewById(R.id.MoreSettingLayout);
        if( moreSettingLayout != null )
            moreSettingLayout.setOnClickListener(moreSettingListener);
        ImageButton moreSettingButton = (ImageButton)findViewById(R.id.MoreSettingButton);
        if( moreSettingButton != null )
            moreSettingButton.setOnClickListener(moreSettingListener);

        SeekBar	mediaPlayerSeekBar = (SeekBar)findViewById(R.id.ProjectMediaSeekBar);
        if( mediaPlayerSeekBar != null ){
            mediaPlayerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags update the label, which shows the time under the thumb.
                    // Example: seek bar max 1000, progress 250 and length 200000 give 50000. The
                    // actual seek waits for onStopTrackingTouch, so playback does not move on
                    // every step.
                    if (!fromUser)
                        return;

                    Application app = getApplication();
                    if( app instanceof V4Application && seekBar != null ) {
                        Vr4pMediaPlayer player = ((V4Application)app).m_MediaPlayer;
                        TextView timeView = (TextView)findViewById(R.id.ProjectCurMediaPosTxt);
                        if( timeView != null && player != null )
                            timeView.setText(V4PlayerViewOp.GetTimeString2(player.getMaxPos() * (long)progress / (long)seekBar.getMax()));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Suspends UpdateUIShow's label and progress writes until the finger lifts.
                    m_bInSeekState = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    m_bInSeekState = false;
                    if (seekBar != null) {
                        // Performs one seek on release, to progress/max of the track length.
                        SeekMedia( (long)seekBar.getProgress(), (long)seekBar.getMax() );
                    }
                }
            });
        }

        // Fills the labels at once from whatever the shared player already holds, before the
        // delayed play below may change the track.
        UpdateShowName();
        UpdateABShow();
        UpdateUIShow();

        // The requested file is played 400 ms later through InFileLoadActivity.PlayAudio, and the
        // labels then refresh to the new track. An empty name leaves current playback untouched.
        if( m_strThisMovFile.equals("") == false )
        {
            final String	thisMovFile = m_strThisMovFile;
            m_MainHandle.postDelayed(
                    () -> {
                        InFileLoadActivity.PlayAudio(this, thisMovFile );
                        UpdateShowName();
                        UpdateABShow();
                        UpdateUIShow();
                    }
            , 400);
        }
    }

    /**
     * Hands the current track to the projection screen, choosing the pad or phone variant by
     * JNIWrapper.m_bIsPad. This needs a player whose IsMediaEnable is true; otherwise the
     * string_project_waiting toast is shown. The file, the device names and type, the length, the
     * position and ClassType 10 travel in the extras.
     */
    public void		GotoProjectPlay( String	DeviceFriendName,
                                         String DeviceDisplayName,
                                         String DeviceDeviceType ){

        Application	app = this.getApplication();
        String				thisMovFile = m_strThisMovFile;
        Vr4pMediaPlayer 	mediaPlayer = null;
        if( app instanceof V4Application) {
            mediaPlayer = ((V4Application)app).m_MediaPlayer;
            if( mediaPlayer != null )
                thisMovFile = mediaPlayer.GetFileName();
        }


        if( mediaPlayer != null && mediaPlayer.IsMediaEnable() ) {

            // Length and position are read before the pause so that the projection screen receives
            // where local playback stood.
            long		lMaxPos = mediaPlayer.getMaxPos();
            long		lCurPos = mediaPlayer.getCurPos();

            mediaPlayer.pause();

            Intent intent = new Intent(this, (JNIWrapper.m_bIsPad)? V4PlayerUpnpActivityPad.class : V4PlayerUpnpActivity.class);

            // Clears the 0x10000 bit from the intent's flags before the activity is started.
            int		iFlags = intent.getFlags();
            iFlags &= ~0x10000;
            intent.setFlags(iFlags);

            Bundle bpp = new Bundle();
            bpp.putString("vr4pFileName", thisMovFile );
            bpp.putString("DeviceFriendName", DeviceFriendName );
            bpp.putString("DeviceDisplayName", DeviceDisplayName );
            bpp.putString("DeviceDeviceType", DeviceDeviceType );
            bpp.putLong("MaxPos", lMaxPos );
            bpp.putLong("CurPos", lCurPos );
            final int iCurrentClassType = 10;
            bpp.putInt("ClassType", iCurrentClassType );

            intent.putExtras(bpp);

            intent.setAction(Intent.ACTION_MAIN);
            startActivity(intent);
            overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
        }else{
            JNIWrapper.jmakeText(this, this.getResources().getString(R.string.string_project_waiting), Toast.LENGTH_LONG).show();
        }
    }

    private void PausePlayThisMedia()
    {
        // After the service toggles playback, UpdateShowName refreshes the icon right away instead
        // of waiting for the 500 ms loop.
        V4AudioPlayService.PlayPauseService(this);
        UpdateShowName();
    }

    private void PlayNextMedia( boolean bNext )
    {
        // bNext true moves to the next item and false to the previous one, both through the
        // service.
        V4AudioPlayService.UpdateNextService( this, bNext );
        UpdateShowName();
    }

    private void SeekMedia( long lSetValue, long lMaxValue )
    {
        // The divisor is floored at 1, so a zero max cannot divide by zero. The multiply happens
        // before the divide in long arithmetic. Example: 300 of 1000 on a length of 240000 seeks
        // to 72000.
        long	lMax = Math.max(lMaxValue, (long)1 );
        Application app = this.getApplication();
        Vr4pMediaPlayer mediaPlayer = null;
        if( app instanceof V4Application) {
            mediaPlayer = ((V4Application)app).m_MediaPlayer;
            if( mediaPlayer != null ) {
                mediaPlayer.seekPos( mediaPlayer.getMaxPos() * lSetValue / lMax );
            }
        }
    }

    private void SeekMedia( boolean bForward ){

        Application app = this.getApplication();
        Vr4pMediaPlayer mediaPlayer = null;
        if( app instanceof V4Application) {
            mediaPlayer = ((V4Application)app).m_MediaPlayer;
            if( mediaPlayer != null ){
                long lCurPos = mediaPlayer.getCurPos();
                // Steps 10,000,000 position units forward or back and clamps the result to 0
                // through getMaxPos().
                lCurPos = ((bForward)? lCurPos + ( 10000 * 1000) : lCurPos - (10000 * 1000) );
                lCurPos = Math.min( Math.max( lCurPos, (long)0), mediaPlayer.getMaxPos() );
                mediaPlayer.seekPos( lCurPos );
                // Moves the seek bar to the new position now, rather than waiting up to 500 ms for
                // the refresh loop.
                SeekBar mediaPlayerSeekBar = (SeekBar)findViewById(R.id.ProjectMediaSeekBar);
                if( mediaPlayerSeekBar != null )
                    mediaPlayerSeekBar.setProgress((int)((long)mediaPlayerSeekBar.getMax() * mediaPlayer.getCurPos() / mediaPlayer.getMaxPos()));
            }
        }
    }

    /**
     * Last path shown. Library metadata is reread and the three labels rewritten only when the
     * player's file differs from this. With no player the path is empty and matches the initial
     * value, so the labels keep their layout text.
     */
    private String		m_strLastPathName = "";
    /**
     * Last icon state: 1 while playing, which shows the pause icon, and 2 otherwise. The initial
     * -1 forces the first call to set the icon.
     */
    private	int		m_iLastPlayPauseLab = -1;
    public	void	UpdateShowName()
    {
        String	szPathName = "";
        String	szShortName = "";
        String	szArtist = "";
        int		iPlayPauseLab = 2;
        Application		app = this.getApplication();
        Vr4pMediaPlayer	mediaPlayer = null;
        if( app instanceof V4Application){
            mediaPlayer = ((V4Application)app).m_MediaPlayer;
            if( mediaPlayer != null ) {
                szPathName = mediaPlayer.GetFileName();

                if( mediaPlayer.IsPlayingUI() )
                    iPlayPauseLab = 1;
            }
        }

        if( m_strLastPathName.equals(szPathName) == false )
        {
            String	szTitles = "";
            m_strLastPathName = szPathName;
            if( mediaPlayer != null ) {
                szShortName = mediaPlayer.GetMediaShowName();
                long	lMediaIdx = MediaFileLib.GetMediaIdx(mediaPlayer.GetFileName());
                szTitles = MediaFileLib.GetAudioTitles(lMediaIdx);
                String	szArtist1 = MediaFileLib.GetAudioArtist(lMediaIdx);
                String	szAlbum = MediaFileLib.GetAudioAlbum(lMediaIdx);
                // With no library title, the show name minus its last extension is used. Example:
                // "song.mp3" becomes "song". A name with no dot, or whose only dot is at index 0,
                // is kept whole.
                if( szTitles.equals("") ){
                    int		iTicker = szShortName.lastIndexOf('.');
                    if( iTicker <= 0 || iTicker >= szShortName.length() )
                        szTitles = szShortName;
                    else
                        szTitles = szShortName.substring(0, iTicker);
                }

                // Joins artist and album with " | " when both exist. Otherwise it uses whichever
                // one exists, or an empty string.
                if( szArtist1.equals("") == false && szAlbum.equals("") == false )
                    szArtist = szArtist1 + " | " + szAlbum;
                else if( szArtist1.equals("") == false )
                    szArtist = szArtist1;
                else
                    szArtist = szAlbum;
            }

            TextView showName_TextView = (TextView)findViewById(R.id.MusicTitles);
            if( showName_TextView != null ){
                showName_TextView.setText(szTitles);
            }

            TextView pathName_TextView = (TextView)findViewById(R.id.MusicPathName);
            if( pathName_TextView != null ){
                pathName_TextView.setText(szShortName);
            }

            TextView artist_TextView = (TextView)findViewById(R.id.MusicArtistAlbum);
            if( artist_TextView != null )
                artist_TextView.setText(szArtist);
        }

        //UI
        ImageButton	audioPlay_ImageButton = (ImageButton)findViewById(R.id.PlayStopButton);
        if( m_iLastPlayPauseLab != iPlayPauseLab ) {
            if( audioPlay_ImageButton != null ) {
                // The state is recorded only once the button is found, so a missing button is
                // retried on the next call.
                m_iLastPlayPauseLab = iPlayPauseLab;
                if( m_iLastPlayPauseLab == 1 )
                    audioPlay_ImageButton.setImageResource(R.drawable.icon_floatw_pause);
                else
                    audioPlay_ImageButton.setImageResource(R.drawable.icon_playing);
            }
        }
    }

    /**
     * Shows the A and B repeat points from V4PlayerActivity's static fields, where a negative
     * value means unset and shows the hint string. Tapping an unset point captures the player's
     * current position and calls V4PlayerViewOp.FixABValue; tapping a set point clears it to -1.
     * The player is captured when this method runs, so later taps use that same instance.
     */
    private	void	UpdateABShow()
    {
        Application app = this.getApplication();
        Vr4pMediaPlayer mediaPlayer = null;
        if( app instanceof V4Application)
            mediaPlayer = ((V4Application)app).m_MediaPlayer;

        TextView aTextTv = (TextView)findViewById(R.id.ABRepeatA);
        TextView bTextTv = (TextView)findViewById(R.id.ABRepeatB);
        if( aTextTv != null && bTextTv != null ){

            if( V4PlayerActivity.m_lShowABRepeat_A_Time < 0 )
                aTextTv.setText(R.string.string_abrepeat_a_pos_info);
            else
                aTextTv.setText(V4PlayerViewOp.GetTimeString(V4PlayerActivity.m_lShowABRepeat_A_Time));

            Vr4pMediaPlayer	player = mediaPlayer;
            aTextTv.setOnClickListener(v -> {
                if( V4PlayerActivity.m_lShowABRepeat_A_Time < 0 && player != null ){
                    V4PlayerActivity.m_lShowABRepeat_A_Time = player.getCurPos();
                    V4PlayerViewOp.FixABValue();
                    aTextTv.setText( V4PlayerViewOp.GetTimeString(V4PlayerActivity.m_lShowABRepeat_A_Time) );
                }else{
                    V4PlayerActivity.m_lShowABRepeat_A_Time = -1;
                    aTextTv.setText(R.string.string_abrepeat_a_pos_info);
                }
            });

            if( V4PlayerActivity.m_lShowABRepeat_B_Time < 0 )
                bTextTv.setText(R.string.string_abrepeat_b_pos_info);
            else
                bTextTv.setText(V4PlayerViewOp.GetTimeString(V4PlayerActivity.m_lShowABRepeat_B_Time));

            bTextTv.setOnClickListener(v -> {
                if( V4PlayerActivity.m_lShowABRepeat_B_Time < 0 && player != null ){
                    V4PlayerActivity.m_lShowABRepeat_B_Time = player.getCurPos();
                    V4PlayerViewOp.FixABValue();
                    bTextTv.setText( V4PlayerViewOp.GetTimeString(V4PlayerActivity.m_lShowABRepeat_B_Time) );
                }else{
                    V4PlayerActivity.m_lShowABRepeat_B_Time = -1;
                    bTextTv.setText(R.string.string_abrepeat_b_pos_info);
                }
            });

            ViewGroup viewGroup = (ViewGroup)findViewById(R.id.ABRepeatLayer);
            if( V4PlayerActivity.m_bShowABRepeatUI == false )
                viewGroup.setVisibility(View.GONE);
            else
                viewGroup.setVisibility(View.VISIBLE);

            // These settings replace the text and listeners set above, so the GetTimeString2
            // format is what remains on the views.
            if( V4PlayerActivity.m_lShowABRepeat_A_Time < 0 )
                aTextTv.setText(R.string.string_abrepeat_a_pos_info);
            else
                aTextTv.setText(V4PlayerViewOp.GetTimeString2(V4PlayerActivity.m_lShowABRepeat_A_Time));

            aTextTv.setOnClickListener(v -> {
                if( V4PlayerActivity.m_lShowABRepeat_A_Time < 0 && player != null ){
                    V4PlayerActivity.m_lShowABRepeat_A_Time = player.getCurPos();
                    V4PlayerViewOp.FixABValue();
                    aTextTv.setText( V4PlayerViewOp.GetTimeString2(V4PlayerActivity.m_lShowABRepeat_A_Time) );
                }else{
                    V4PlayerActivity.m_lShowABRepeat_A_Time = -1;
                    aTextTv.setText(R.string.string_abrepeat_a_pos_info);
                }
            });

            if( V4PlayerActivity.m_lShowABRepeat_B_Time < 0 )
                bTextTv.setText(R.string.string_abrepeat_b_pos_info);
            else
                bTextTv.setText(V4PlayerViewOp.GetTimeString2(V4PlayerActivity.m_lShowABRepeat_B_Time));

            bTextTv.setOnClickListener(v -> {
                if (V4PlayerActivity.m_lShowABRepeat_B_Time < 0 && player != null) {
                    V4PlayerActivity.m_lShowABRepeat_B_Time = player.getCurPos();
                    V4PlayerViewOp.FixABValue();
                    bTextTv.setText(V4PlayerViewOp.GetTimeString2(V4PlayerActivity.m_lShowABRepeat_B_Time));
                } else {
                    V4PlayerActivity.m_lShowABRepeat_B_Time = -1;
                    bTextTv.setText(R.string.string_abrepeat_b_pos_info);
                }
            });
        }
    }

    /**
     * Without a player, the seek bar and both time labels are zeroed. With a player and no drag in
     * progress, the labels show the position and length, and the progress is
     * getMax()*curPos/maxPos.
     */
    private	void	UpdateUIShow()
    {
        Application app = this.getApplication();
        Vr4pMediaPlayer mediaPlayer = null;
        if( app instanceof V4Application)
            mediaPlayer = ((V4Application)app).m_MediaPlayer;

        ViewGroup viewGroup = (ViewGroup)findViewById(R.id.ABRepeatLayer);
        if( V4PlayerActivity.m_bShowABRepeatUI == false )
            viewGroup.setVisibility(View.GONE);
        else
            viewGroup.setVisibility(View.VISIBLE);

        if( mediaPlayer == null ){
            SeekBar mediaPlayerSeekBar = (SeekBar)findViewById(R.id.ProjectMediaSeekBar);
            if( mediaPlayerSeekBar != null ){
                mediaPlayerSeekBar.setProgress(0);
                mediaPlayerSeekBar.setSecondaryProgress(0);
                TextView timeView = (TextView)findViewById(R.id.ProjectCurMediaPosTxt);
                if( timeView != null )
                    timeView.setText(V4PlayerViewOp.GetTimeString2((long)0));

                timeView = (TextView)findViewById(R.id.ProjectMaxMediaPosTxt);
                if( timeView != null )
                    timeView.setText(V4PlayerViewOp.GetTimeString2((long)0));


            }
        }else {
            if( m_bInSeekState == false ) {
                TextView timeView = (TextView) findViewById(R.id.ProjectCurMediaPosTxt);
                if (timeView != null)
                    timeView.setText(V4PlayerViewOp.GetTimeString2(mediaPlayer.getCurPos()));
                timeView = (TextView) findViewById(R.id.ProjectMaxMediaPosTxt);
                if (timeView != null)
                    timeView.setText(V4PlayerViewOp.GetTimeString2(mediaPlayer.getMaxPos()));

                SeekBar mediaPlayerSeekBar = (SeekBar) findViewById(R.id.ProjectMediaSeekBar);
                if (mediaPlayerSeekBar != null) {
                    mediaPlayerSeekBar.setProgress((int) ((long) mediaPlayerSeekBar.getMax() * mediaPlayer.getCurPos() / mediaPlayer.getMaxPos()));
                    // Secondary progress marks the later of the A and B points only when the
                    // repeat UI is shown and both points lie within 0 through the length. Example:
                    // bar max 1000, length 200000, A 40000 and B 90000 give 450.
                    if( V4PlayerActivity.m_bShowABRepeatUI == false ||
                            V4PlayerActivity.m_lShowABRepeat_A_Time < 0 ||
                            V4PlayerActivity.m_lShowABRepeat_A_Time > mediaPlayer.getMaxPos() ||
                            V4PlayerActivity.m_lShowABRepeat_B_Time < 0 ||
                            V4PlayerActivity.m_lShowABRepeat_B_Time > mediaPlayer.getMaxPos() ){
                        mediaPlayerSeekBar.setSecondaryProgress(0);
                    }else{
                        long lABValue = Math.max(V4PlayerActivity.m_lShowABRepeat_A_Time, V4PlayerActivity.m_lShowABRepeat_B_Time );
                        mediaPlayerSeekBar.setSecondaryProgress((int)((long) mediaPlayerSeekBar.getMax() * lABValue / mediaPlayer.getMaxPos()));
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Relaunching is considered only when this screen came with a positive OutLaunchPLaying.
        // It then also needs at least one of: accumulated playing time over 180000, an external
        // file open in progress, a launch without MainActivity's flag, or HaveAdData returning
        // true.
        Context	context = this.getApplicationContext();
        if( context instanceof V4Application ) {
            V4Application v4Application = (V4Application) context;
            if ( v4Application.m_bOutLaunchPLaying &&
                        (MainActivity.m_lAllPlayingTimeForBackPressed > 180000 ||
                         BaseFileActivity.m_bInExternalFileOpen_State ||
                        m_bMyFuncLaunch == false ||
                        BaseFileActivity.HaveAdData() ) ) {
                // Both flags are cleared so that the next back press takes the ordinary path.
                v4Application.m_bOutLaunchPLaying = false;
                MainActivity.m_lAllPlayingTimeForBackPressed = 0;
                Intent intent = new Intent(this, (JNIWrapper.m_bIsPad)? MainActivityPad.class : MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so this
                // screen does not remain behind the new main screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setAction(Intent.ACTION_MAIN);
                startActivity(intent);
                overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);

                super.onBackPressed();
                return;
            }

            super.onBackPressed();
            // A true m_bOutLaunchPLaying gives the horizontal slide; false gives the bottom exit.
            FinishActivityAnim( v4Application.m_bOutLaunchPLaying );
        }else{
            super.onBackPressed();
            // Without a V4Application context, the back press always uses the horizontal slide.
            FinishActivityAnim( true );
        }
    }

    /**
     * A true bThisLaunch slides the screen out to the right. Otherwise it leaves downward, with no
     * enter animation on Android 8.0 and later and a fade-in on earlier versions.
     */
    protected void	FinishActivityAnim(boolean bThisLaunch ){
        if( bThisLaunch )
            this.overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
        else if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
            this.overridePendingTransition(0, R.anim.v4_activity_out_bottom);
        else
            this.overridePendingTransition(R.anim.v4_activity_in_alpha, R.anim.v4_activity_out_bottom);
    }

    private ViewGroup m_vPlayerSeekBar = null;
    /**
     * Gates the reposting in both refresh loops. onPause sets it false.
     */
    private boolean m_bResumeState = true;
    @Override
    protected void onResume() {
        super.onResume();

        JNIWrapper.SetFrameRate(this);

        m_bResumeState = true;

        // Restarts the rotation baseline from the current level and the current time, so time
        // spent away does not make the disc jump forward.
        m_iBeginRoatateLevel = m_RotateDrawable.getLevel();
        m_lBeginRotateTime = System.currentTimeMillis();

        JNIWrapper.SetAudioNightFullWindowState(getWindow());

        // m_bResumeState was just set true, so these checks only guard against a null handler.
        if( m_MainHandle != null && m_bResumeState )
            m_MainHandle.postDelayed(m_DelayUpdateTime, 500);

        if( m_MainHandle != null && m_bResumeState )
            m_MainHandle.postDelayed(m_DelayUpdateRotate, 5);

        // The full-window state is applied again 600 ms after resume, as well as immediately
        // above.
        if( m_MainHandle != null ) {
            m_MainHandle.postDelayed(
                    () -> JNIWrapper.SetAudioNightFullWindowState(getWindow())
                    , 600);
        }

        UpdateUIShow();
    }

    @Override
    protected void onPause() {
        m_bResumeState = false;
        // Passing null drops every pending post on the handler, including the delayed first play
        // and the equalizer dialog if they have not run yet.
        if( m_MainHandle != null )
            m_MainHandle.removeCallbacksAndMessages(null);

        super.onPause();
    }

    /**
     * Refresh loop that updates the title and icon, then the time labels and seek bar, every 500
     * ms while the screen is resumed.
     */
    private	class	MyDelayUpdateTime implements  Runnable {
        @Override
        public void run() {

            UpdateShowName();
            UpdateUIShow();

            if( m_MainHandle != null && m_bResumeState )
                m_MainHandle.postDelayed(m_DelayUpdateTime, 500);

        }
    }

    /**
     * Rotation baseline: the drawable level and the wall-clock time when spinning last restarted.
     */
    private long    m_iBeginRoatateLevel = 0;
    private long    m_lBeginRotateTime = System.currentTimeMillis();
    /**
     * Time of the last UpdateAdData call, which limits that call to about once every 2 s from the
     * 5 ms loop.
     */
    private long    m_lUpdateAdTime = System.currentTimeMillis();
    private	class	MyDelayUpdateRotate implements  Runnable {
        @Override
        public void run() {

            Application app2 = getApplication();
            Vr4pMediaPlayer mediaPlayer = null;
            if( app2 instanceof V4Application)
                mediaPlayer = ((V4Application)app2).m_MediaPlayer;

            // While the player is playing, the level is the baseline plus elapsed ms × 10000 /
            // 6000, which is one full turn every 6 s. Example: 1500 ms after a baseline of 0 gives
            // level 2500, a quarter turn.
            if( mediaPlayer != null && mediaPlayer.IsPlayingUI() && m_bResumeState ) {
                long lRotateSpaceTime = 6000; //6s
                long newlevel = m_iBeginRoatateLevel + ((System.currentTimeMillis() - m_lBeginRotateTime) * 10000L / lRotateSpaceTime);
                m_RotateDrawable.setLevel((int)newlevel);
            }else{
                // When not playing, the baseline follows the current level and time, so spinning
                // resumes from where it stopped.
                m_iBeginRoatateLevel = m_RotateDrawable.getLevel();
                m_lBeginRotateTime = System.currentTimeMillis();
            }

            if( System.currentTimeMillis() > (m_lUpdateAdTime + 2000) ) {
                m_lUpdateAdTime = System.currentTimeMillis();
                BaseFileActivity.UpdateAdData(V4PlayerAudioActivity.this);
            }

            if( m_MainHandle != null && m_bResumeState )
                m_MainHandle.postDelayed(m_DelayUpdateRotate, 5);

        }
    }

    /**
     * Each runnable is a single instance reused by every post, so reposting always schedules the
     * same objects that onPause's removal clears.
     */
    private final V4PlayerAudioActivity.MyDelayUpdateTime m_DelayUpdateTime = new V4PlayerAudioActivity.MyDelayUpdateTime();
    private final V4PlayerAudioActivity.MyDelayUpdateRotate m_DelayUpdateRotate = new V4PlayerAudioActivity.MyDelayUpdateRotate();
}
