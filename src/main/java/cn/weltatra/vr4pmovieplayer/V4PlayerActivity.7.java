package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

/**
 * Player screen whose overlay panels (head bars, seek bar, side buttons, selection panels) live
 * inside MoviePlayerUI. They are hidden and shown with paired out/in animations, and the animation
 * depends on screen orientation.
 */
public class V4PlayerActivity extends Activity {
    private Animation m_aOutV4AnimationBtnT = null;
    private Animation m_aOutV4AnimationBtnF = null;
    private Animation m_aOutV4AnimationLRBtnF = null;
    private Animation m_aOutV4AnimationLRBtnT = null;
    private Animation m_aOutV4Alpha = null;
    private Animation m_aOutV4AnimationF = null;
    private Animation m_aInV4AnimationT = null;
    private Animation m_aOutV4AnimationLRT = null;
    private Animation m_aInV4AnimationLRF = null;


    public Vr4pMediaPlayer m_MediaPlayer = null;

    private boolean m_bPlayerUIVisible = false;
    private ViewGroup m_vPlayerHeadBar = null;
    private ViewGroup m_vShortPlayerHeadBar = null;
    private ViewGroup m_vPlayerSeekBar = null;
    public boolean m_bUILockState = false;
    private ViewGroup m_vMainUILeftBtn = null;
    private ViewGroup m_vMainUIRightBtn = null;
    private ViewGroup m_vAudioTrackSel = null;
    private ViewGroup m_vProjectDeviceSel = null;
    private ViewGroup m_vSubtitlesTrackSel = null;
    private ViewGroup m_vSubtitlesTrackSetting = null;
    private ViewGroup m_vOpenSubtitlesFile = null;
    private ViewGroup m_vPlaySpeedSel = null;
    private ViewGroup m_vScreenTypeSel = null;
    private ViewGroup m_vTimeToClose = null;
    private ViewGroup m_vMediaInfo = null;
    private ViewGroup m_vMoreSetting = null;
    private long m_lLastFadeOutUITime = 0;
    private long m_lLastPannelUIShowTime = 0;
    private Handler m_MainHandle = null;
    public final Runnable m_MyShowTimeToClose =  new MyShowTimeToClose();
    private final MyPlayerUIFadeRunnable m_PlayerUIFadeRunnable = new MyPlayerUIFadeRunnable();
    private VideoListSelPlayingDlg.Builder m_VideoListSelPlayingDlgBuilder = null;
    private VideoListSelPlayingDlg m_VideoListSelPlayingDlg = null;

    private EqualizerDlg m_EqualizerDlg = null;


    /**
     * Hides every panel that is attached to MoviePlayerUI and currently VISIBLE, playing its out
     * animation. Panels are set to GONE but stay attached, so ShowMyView can reuse them later
     * without adding them again.
     */
    protected void CloseAllUIView() {
        ViewGroup MoviePlayerUI = findViewById(R.id.MoviePlayerUI);
        if (MoviePlayerUI != null) {
            if (m_vPlayerHeadBar != null && ContainUIView(MoviePlayerUI, m_vPlayerHeadBar)) {
                if (m_vPlayerHeadBar.getVisibility() == View.VISIBLE) {
                    // This animation object is shared by both head bars. Resetting its start time
                    // restarts it for any view still holding it.
                    m_aOutV4AnimationBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    m_vPlayerHeadBar.setVisibility(View.GONE);
                    m_vPlayerHeadBar.setAnimation(m_aOutV4AnimationBtnT);
                }
            }
            if (m_vShortPlayerHeadBar != null && ContainUIView(MoviePlayerUI, m_vShortPlayerHeadBar)) {
                if (m_vShortPlayerHeadBar.getVisibility() == View.VISIBLE) {
                    m_aOutV4AnimationBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    m_vShortPlayerHeadBar.setVisibility(View.GONE);
                    m_vShortPlayerHeadBar.setAnimation(m_aOutV4AnimationBtnT);
                }
            }
            if (m_vPlayerSeekBar != null && ContainUIView(MoviePlayerUI, m_vPlayerSeekBar)) {
                if (m_vPlayerSeekBar.getVisibility() == View.VISIBLE) {
                    m_aOutV4AnimationBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    m_vPlayerSeekBar.setVisibility(View.GONE);
                    m_vPlayerSeekBar.setAnimation(m_aOutV4AnimationBtnF);
                }
            }
            if (m_vMainUILeftBtn != null && ContainUIView(MoviePlayerUI, m_vMainUILeftBtn)) {
                if (m_vMainUILeftBtn.getVisibility() == View.VISIBLE) {
                    m_aOutV4Alpha.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    m_aOutV4AnimationLRBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    m_vMainUILeftBtn.setVisibility(View.GONE);
                    // While the UI is locked, the left buttons fade out with the alpha animation
                    // instead of sliding out.
                    if(m_bUILockState){
                        m_vMainUILeftBtn.setAnimation(m_aOutV4Alpha);
                    }
                    else{
                        m_vMainUILeftBtn.setAnimation(m_aOutV4AnimationLRBtnF);
                    }

                }
            }
            if (m_vMainUIRightBtn != null && ContainUIView(MoviePlayerUI, m_vMainUIRightBtn)) {
                if (m_vMainUIRightBtn.getVisibility() == View.VISIBLE) {
                    m_aOutV4AnimationLRBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    m_vMainUIRightBtn.setVisibility(View.GONE);
                    m_vMainUIRightBtn.setAnimation(m_aOutV4AnimationLRBtnT);
                }
            }
            // In landscape the panels slide out sideways; otherwise they use m_aOutV4AnimationF.
            // One start time is set per branch because every panel in the branch shares that
            // single animation object.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                m_aOutV4AnimationLRT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                if (m_vAudioTrackSel != null && ContainUIView(MoviePlayerUI, m_vAudioTrackSel)) {
                    if (m_vAudioTrackSel.getVisibility() == View.VISIBLE) {
                        m_vAudioTrackSel.setVisibility(View.GONE);
                        m_vAudioTrackSel.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vProjectDeviceSel != null && ContainUIView(MoviePlayerUI, m_vProjectDeviceSel)) {
                    if (m_vProjectDeviceSel.getVisibility() == View.VISIBLE) {
                        m_vProjectDeviceSel.setVisibility(View.GONE);
                        m_vProjectDeviceSel.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vSubtitlesTrackSel != null && ContainUIView(MoviePlayerUI, m_vSubtitlesTrackSel)) {
                    if (m_vSubtitlesTrackSel.getVisibility() == View.VISIBLE) {
                        m_vSubtitlesTrackSel.setVisibility(View.GONE);
                        m_vSubtitlesTrackSel.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vSubtitlesTrackSetting != null && ContainUIView(MoviePlayerUI, m_vSubtitlesTrackSetting)) {
                    if (m_vSubtitlesTrackSetting.getVisibility() == View.VISIBLE) {
                        m_vSubtitlesTrackSetting.setVisibility(View.GONE);
                        m_vSubtitlesTrackSetting.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vOpenSubtitlesFile != null && ContainUIView(MoviePlayerUI, m_vOpenSubtitlesFile)) {
                    if (m_vOpenSubtitlesFile.getVisibility() == View.VISIBLE) {
                        m_vOpenSubtitlesFile.setVisibility(View.GONE);
                        m_vOpenSubtitlesFile.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vPlaySpeedSel != null && ContainUIView(MoviePlayerUI, m_vPlaySpeedSel)) {
                    if (m_vPlaySpeedSel.getVisibility() == View.VISIBLE) {
                        m_vPlaySpeedSel.setVisibility(View.GONE);
                        m_vPlaySpeedSel.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vScreenTypeSel != null && ContainUIView(MoviePlayerUI, m_vScreenTypeSel)) {
                    if (m_vScreenTypeSel.getVisibility() == View.VISIBLE) {
                        m_vScreenTypeSel.setVisibility(View.GONE);
                        m_vScreenTypeSel.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vTimeToClose != null && ContainUIView(MoviePlayerUI, m_vTimeToClose)) {
                    if (m_vTimeToClose.getVisibility() == View.VISIBLE) {
                        m_vTimeToClose.setVisibility(View.GONE);
                        m_vTimeToClose.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
                if (m_vMediaInfo != null && ContainUIView(MoviePlayerUI, m_vMediaInfo)) {
                    if (m_vMediaInfo.getVisibility() == View.VISIBLE) {
                        m_vMediaInfo.setVisibility(View.GONE);
                        m_vMediaInfo.setAnimation(m_aOutV4AnimationLRT);
                    }

                }
                if (m_vMoreSetting != null && ContainUIView(MoviePlayerUI, m_vMoreSetting)) {
                    if (m_vMoreSetting.getVisibility() == View.VISIBLE) {
                        m_vMoreSetting.setVisibility(View.GONE);
                        m_vMoreSetting.setAnimation(m_aOutV4AnimationLRT);
                    }
                }
            }
            else{
                m_aOutV4AnimationF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                if (m_vAudioTrackSel != null && ContainUIView(MoviePlayerUI, m_vAudioTrackSel)) {
                    if (m_vAudioTrackSel.getVisibility() == View.VISIBLE) {
                        m_vAudioTrackSel.setVisibility(View.GONE);
                        m_vAudioTrackSel.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vProjectDeviceSel != null && ContainUIView(MoviePlayerUI, m_vProjectDeviceSel)) {
                    if (m_vProjectDeviceSel.getVisibility() == View.VISIBLE) {
                        m_vProjectDeviceSel.setVisibility(View.GONE);
                        m_vProjectDeviceSel.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vSubtitlesTrackSel != null && ContainUIView(MoviePlayerUI, m_vSubtitlesTrackSel)) {
                    if (m_vSubtitlesTrackSel.getVisibility() == View.VISIBLE) {
                        m_vSubtitlesTrackSel.setVisibility(View.GONE);
                        m_vSubtitlesTrackSel.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vSubtitlesTrackSetting != null && ContainUIView(MoviePlayerUI, m_vSubtitlesTrackSetting)) {
                    if (m_vSubtitlesTrackSetting.getVisibility() == View.VISIBLE) {
                        m_vSubtitlesTrackSetting.setVisibility(View.GONE);
                        m_vSubtitlesTrackSetting.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vOpenSubtitlesFile != null && ContainUIView(MoviePlayerUI, m_vOpenSubtitlesFile)) {
                    if (m_vOpenSubtitlesFile.getVisibility() == View.VISIBLE) {
                        m_vOpenSubtitlesFile.setVisibility(View.GONE);
                        m_vOpenSubtitlesFile.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vPlaySpeedSel != null && ContainUIView(MoviePlayerUI, m_vPlaySpeedSel)) {
                    if (m_vPlaySpeedSel.getVisibility() == View.VISIBLE) {
                        m_vPlaySpeedSel.setVisibility(View.GONE);
                        m_vPlaySpeedSel.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vScreenTypeSel != null && ContainUIView(MoviePlayerUI, m_vScreenTypeSel)) {
                    if (m_vScreenTypeSel.getVisibility() == View.VISIBLE) {
                        m_vScreenTypeSel.setVisibility(View.GONE);
                        m_vScreenTypeSel.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vTimeToClose != null && ContainUIView(MoviePlayerUI, m_vTimeToClose)) {
                    if (m_vTimeToClose.getVisibility() == View.VISIBLE) {
                        m_vTimeToClose.setVisibility(View.GONE);
                        m_vTimeToClose.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vMediaInfo != null && ContainUIView(MoviePlayerUI, m_vMediaInfo)) {
                    if (m_vMediaInfo.getVisibility() == View.VISIBLE) {
                        m_vMediaInfo.setVisibility(View.GONE);
                        m_vMediaInfo.setAnimation(m_aOutV4AnimationF);
                    }
                }
                if (m_vMoreSetting != null && ContainUIView(MoviePlayerUI, m_vMoreSetting)) {
                    if (m_vMoreSetting.getVisibility() == View.VISIBLE) {
                        m_vMoreSetting.setVisibility(View.GONE);
                        m_vMoreSetting.setAnimation(m_aOutV4AnimationF);
                    }
                }
            }

        }
        // The stamp is in System.nanoTime() units, so it can only be compared with other nanoTime
        // values. It and the flag are set even when MoviePlayerUI is not found.
        m_lLastFadeOutUITime = System.nanoTime();
        m_bPlayerUIVisible = false;
        if(null != m_MainHandle) {
            // Each call posts one more fade run 500 ms later. Runs posted earlier are not removed
            // here, so several calls in a row queue several runs.
            m_MainHandle.postDelayed(m_PlayerUIFadeRunnable, 500);
        }

    }

    /**
     * Only works for views whose layout params are LinearLayout.LayoutParams. Any other parent
     * type makes the cast throw. Views that are not found are skipped.
     */
    protected void AddImageButton(int iImageButtonID, int iLeftMargins, int iRightMargins){
        View vLeftImage = findViewById(iImageButtonID);

        if(null == vLeftImage){
            return;
        }

        LinearLayout.LayoutParams ParamsLeft = (LinearLayout.LayoutParams)vLeftImage.getLayoutParams();
        // The view's own params object is changed in place, so the new margins apply at the next
        // layout pass.
        ParamsLeft.leftMargin = iLeftMargins;
        ParamsLeft.rightMargin = iRightMargins;
    }

    /**
     * Closes all other panels first, then shows vMyView. On the first show it is attached with an
     * orientation-dependent size; on later shows the in animation is replayed. Exceptions are
     * swallowed, so a failure only means the panel does not appear.
     */
    protected void ShowMyView(ViewGroup vMyView){
        try{
            ViewGroup MoviePlayerUI = findViewById(R.id.MoviePlayerUI);

            if(null != vMyView && null != MoviePlayerUI){
                CloseAllUIView();
                // Clears the timestamps that CloseAllUIView has just set, together with the
                // visible flag.
                m_lLastPannelUIShowTime = 0;
                m_lLastFadeOutUITime = 0;
                m_bPlayerUIVisible = false;

                DisplayMetrics dm = null;
                DisplayManager manager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
                Display display = manager.getDisplay(Display.DEFAULT_DISPLAY);
                dm = new DisplayMetrics();
                // getRealMetrics below overwrites this whenever the default display is available.
                dm.densityDpi = DisplayMetrics.DENSITY_XXHIGH;
                if(null != display){
                    display.getRealMetrics(dm);
                }

                // On the first show the size is converted from dp with dm.density. Landscape uses
                // 340 dp wide by full height; with density 3.0 that is 1020 px. Portrait uses full
                // width by 380 dp high, which is 1140 px at density 3.0. The view is added only
                // when it already carries layout params.
                if(!ContainUIView(MoviePlayerUI, vMyView)){
                    ViewGroup.LayoutParams lparams = null;
                    vMyView.setVisibility(View.VISIBLE);
                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                        lparams = vMyView.getLayoutParams();
                        if(null != lparams){
                            lparams.width = (int)(340.0f * dm.density);
                            lparams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            MoviePlayerUI.addView(vMyView,lparams);
                            m_aInV4AnimationLRF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            vMyView.setAnimation(m_aInV4AnimationLRF);
                        }
                    }
                    else{
                        lparams = vMyView.getLayoutParams();
                        if(null != lparams){
                            lparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            lparams.height = (int)(380.0f * dm.density);
                            MoviePlayerUI.addView(vMyView,lparams);
                            m_aInV4AnimationT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            vMyView.setAnimation(m_aInV4AnimationT);
                        }

                    }
                }
                else{
                    // Already attached, so the size set when it was first added is kept and only
                    // visibility and the in animation change.
                    vMyView.setVisibility(View.VISIBLE);
                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                        m_aInV4AnimationLRF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        vMyView.setAnimation(m_aInV4AnimationLRF);
                    }
                    else {
                        m_aInV4AnimationT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        vMyView.setAnimation(m_aInV4AnimationT);
                    }
                }

            }
        }
        catch (Exception ee){

        }

    }


    protected void ShowAudioTrackUIView(){
        ShowMyView(m_vAudioTrackSel);
        // The panel is shown before it is filled. Init runs even when ShowMyView returned without
        // showing it.
        V4PlayerViewOp.InitAudioTrackSel(m_vAudioTrackSel,this, m_MediaPlayer);
    }

    protected void ShowProjectDeviceUIView(){
        ShowMyView(m_vProjectDeviceSel);
        V4PlayerViewOp.InitProjectDeviceSel(m_vProjectDeviceSel, this, m_MainHandle, this::GotoProjectPlay);
    }

    protected void ShowSubtitlesTrackUIView(){
        // This entry point shows the settings panel m_vSubtitlesTrackSetting. The inner track list
        // is m_vSubtitlesTrackSel, used below.
        ShowMyView(m_vSubtitlesTrackSetting);
        V4PlayerViewOp.InitSubtitlesTrackSel(m_vSubtitlesTrackSetting, this, m_MediaPlayer);
    }

    protected void ShowInnerSubtitlesUIView(){
        ShowMyView(m_vSubtitlesTrackSel);
        V4PlayerViewOp.InitInnerSubtitlesSel(m_vSubtitlesTrackSel, this, m_MediaPlayer);
    }

    protected void ShowOpenSubtitlesUIView(){
        ShowMyView(m_vOpenSubtitlesFile);
        V4PlayerViewOp.InitOpenSubtitlesFile(m_vOpenSubtitlesFile, this, m_MediaPlayer);
    }

    protected void ShowScreenTypeUIView(){
        ShowMyView(m_vScreenTypeSel);
        V4PlayerViewOp.InitScreenTypeSel(m_vScreenTypeSel, this, m_MediaPlayer);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Panels and dialogs are laid out for the old orientation. Panels are hidden, and dialogs
        // are dismissed and dropped so the next show builds them again.
        super.onConfigurationChanged(newConfig);

        CloseAllUIView();

        if(null != m_VideoListSelPlayingDlg && m_VideoListSelPlayingDlg.isShowing()){
            m_VideoListSelPlayingDlg.dismiss();
            m_VideoListSelPlayingDlg = null;
        }

        if(null != m_EqualizerDlg && m_EqualizerDlg.isShowing()){
            m_EqualizerDlg.dismiss();
            m_EqualizerDlg = null;
        }

    }

    /**
     * Builds a new dialog on every call. The field is replaced, so only the latest dialog is
     * dismissed on a configuration change.
     */
    protected void ShowVideoListUIView(){
        try{
            CloseAllUIView();

            m_VideoListSelPlayingDlgBuilder = new VideoListSelPlayingDlg.Builder(this);
            m_VideoListSelPlayingDlg = m_VideoListSelPlayingDlgBuilder.create();
            m_VideoListSelPlayingDlg.show();
        }
        catch (Exception ee){

        }
    }



    protected void ShowTimeToCloseUIView(){
        ShowMyView(m_vTimeToClose);
        // The same runnable instance and the main handler are passed each time, so Init can post
        // or remove that exact runnable.
        V4PlayerViewOp.InitTimeToClose(m_vTimeToClose, this, GetMainHandle(), m_MyShowTimeToClose);
    }

    protected void ShowMediaInfoUIView(){
        ShowMyView(m_vMediaInfo);
        V4PlayerViewOp.InitMediaInfo(m_vMediaInfo,this,m_MediaPlayer);
    }

    /**
     * Switches playback to audio only, starts the background audio service and sends the player to
     * the background. This happens only when the player UI is playing, no background service
     * Intent is stored yet, and a main handler exists. If the application is not a V4Application,
     * nothing happens.
     */
    protected void AudioPlayVideo(){
        Application objApp = getApplication();

        if(objApp instanceof V4Application){
            V4Application app = (V4Application) objApp;

            // app.m_BkPlayService being null acts as the guard against starting the service twice,
            // because it is assigned just below.
            if (null != m_MediaPlayer && m_MediaPlayer.IsPlayingUI() && app.m_BkPlayService == null && m_MainHandle != null){
                // Audio-only mode is set before the service is started.
                m_MediaPlayer.SetOnlyPlayAudio(true);

                try{
                    app.m_BkPlayService = new Intent(this, V4AudioPlayService.class);
                    // From Android O on, a service started from the background must use
                    // startForegroundService, and it then has to call startForeground within a few
                    // seconds or the system stops it.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        startForegroundService(app.m_BkPlayService);
                    }
                    else{
                        startService(app.m_BkPlayService);
                    }

                    // Send the player to the background by bringing up the home screen
                    Intent TempIntent = new Intent(Intent.ACTION_MAIN);
                    int iTmpFlags = TempIntent.getFlags();
                    TempIntent.setFlags((~Intent.FLAG_ACTIVITY_NO_ANIMATION & iTmpFlags) | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    TempIntent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(TempIntent);

                }
                catch (Exception ee){

                }

            }
            else{
                // Shown whenever any of the conditions fails, including when a background service
                // is already stored.
                AddWarningInfo(getResources().getString(R.string.string_canntvideotoaudio_info), 4000L);
            }
        }

    }
}
