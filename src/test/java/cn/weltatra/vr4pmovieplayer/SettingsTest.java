/*
 * Exercises the settings screen, the about and web pages, the screen-type and default-player
 * dialogs, the audio player's sleep timer and the low-resolution hint. Each is reached by
 * launching the app to its main screen from a temporary media folder. openFromMenu writes one
 * video, drains the activities the start launched itself so that the next started activity is the
 * menu's, then clicks a menu item. pick taps a row in the latest list dialog. Setup and teardown
 * reset the last player start time, the application's player and the sleep timer, since these are
 * static or application-wide and outlive a test.
 */
package cn.weltatra.vr4pmovieplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings, kept across starts and followed by the screens that read them; about and web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule public TemporaryFolder media = new TemporaryFolder();

    /**
     * Kept as a field so the first test can return to the main screen after the settings screen is
     * finished.
     */
    private Activity main;

    @org.junit.Before
    public void noRecentStart() {
        // Puts the last start far in the past. Halving MIN_VALUE keeps a current time minus this
        // value inside the long range, whereas now - Long.MIN_VALUE would wrap negative.
        InFileLoadActivity.m_lLastStartPlayer = Long.MIN_VALUE / 2;
    }

    @org.junit.After
    public void releasePlayer() {
        // The player belongs to the application, so it is released here or it would carry into the
        // next test.
        Vr4pMediaPlayer mp = ((V4Application) org.robolectric.RuntimeEnvironment.getApplication()).m_MediaPlayer;
        if (mp != null) mp.release();
        V4PlayerActivity.m_iTimeToClosePlayer = 0;
    }

    private Activity openFromMenu(int item) throws Exception {
        Files.write(media.newFile("holiday.mp4").toPath(), new byte[4096]);
        main = Launcher.startToMainScreen(media.getRoot());
        while (shadowOf(main).getNextStartedActivity() != null) ;   // the start's own screens
        // clickMenuItem returns true only when the item was handled.
        assertTrue(shadowOf(main).clickMenuItem(item));
        return Launcher.next(main);
    }

    private static void pick(int row) throws Exception {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.sortTypeSelList);
        // Builds the row through the adapter and clicks that view, so the row's own click handling
        // runs.
        list.getAdapter().getView(row, null, list).performClick();
        Launcher.idle(1);
    }

    @Test
    public void settingsAreKeptAcrossStartsAndFollowed() throws Exception {
        Activity settings = openFromMenu(R.id.action_setting);
        assertEquals(V4SettingActivity.class, settings.getClass());
        Switch sensor = settings.findViewById(R.id.mainSetting_sensorlandscape_switch);
        // Flipping the current value makes the stored change visible whatever the default was.
        boolean bSensor = !V4PlayerActivity.m_b_sensor_landscape;
        sensor.setChecked(bSensor);
        settings.findViewById(R.id.mainSetting_imagefilter_mainlayout).performClick();
        pick(0);   // pictures smaller than 160 px are left out
        assertEquals(settings.getString(R.string.string_setting_imagefilter_0), ((TextView) settings.findViewById(R.id.mainSetting_imagefilter_info)).getText().toString());
        assertEquals(160, ShadowV4SettingActivity.filterImageSize());
        settings.findViewById(R.id.mainsetting_orientation_mainlayout).performClick();
        pick(1);   // videos start in portrait
        // Stopping the screen is what gets the choices into the preferences read below.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(settings);

        SharedPreferences prefs = settings.getSharedPreferences("VR4PMoviePlayer", 0);
        // Each default is the opposite of or differs from the expected value, so a missing key
        // fails the assert.
        assertEquals(bSensor, prefs.getBoolean("sensorlandscape", !bSensor));
        assertEquals(160, prefs.getInt("FilterImageSize", 0));
        assertEquals(1, prefs.getLong("OrientationType", 0));
        // A new start: the fields begin at other values and are read back from the preferences.
        V4PlayerActivity.m_b_sensor_landscape = !bSensor;
        V4SettingActivity.m_iFilterImageSize = 360;
        ((V4Application) settings.getApplication()).UpdateStaticSetting(true);
        // UpdateStaticSetting must have read the stored values back over the changed fields.
        assertEquals(bSensor, V4PlayerActivity.m_b_sensor_landscape);
        assertEquals(160, V4SettingActivity.m_iFilterImageSize);

        settings.finish();
        ViewGroup recent = main.findViewById(R.id.main_activity_recentmedia_list);
        recent.getChildAt(0).findViewById(R.id.MediaImage).performClick();
        Activity loader = Launcher.next(main);
        // Polls up to 30 idle rounds until the loader has started something.
        for (int i = 0; i < 30 && shadowOf(loader).peekNextStartedActivity() == null; i++) Launcher.idle(1);
        // Row 1 of the orientation list chose portrait, so the loader must open the portrait
        // player.
        assertEquals(V4PortPlayerActivity.class.getName(), shadowOf(loader).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheBundledPages() throws Exception {
        Activity about = openFromMenu(R.id.action_about);
        assertEquals(V4AboutUsActivity.class, about.getClass());
        assertTrue(((TextView) about.findViewById(R.id.AboutAPPVersion)).getText().toString().endsWith("2.2.1"));
        about.findViewById(R.id.AboutAPPPrivacyLayout).performClick();
        Activity web = Launcher.next(about);
        assertEquals(about.getString(R.string.string_payvipbtn_privacy_policys), ((TextView) web.findViewById(R.id.v4webhead)).getText().toString());
        // The web page loads the privacy page from the app's bundled assets.
        assertEquals("file:///android_asset/web/privacy.html", shadowOf((WebView) web.findViewById(R.id.v4webcontent)).getLastLoadedUrl());
        // open throws if the asset is missing, so this proves the page ships with the app.
        web.getAssets().open("web/privacy.html").close();
    }

    @Test
    public void screenTypeIsChosenInSettings() throws Exception {
        Activity settings = openFromMenu(R.id.action_setting);
        settings.findViewById(R.id.mainSetting_screentype_mainlayout).performClick();
        android.app.Dialog dlg = ShadowDialog.getLatestDialog();
        ((Switch) dlg.findViewById(R.id.useForceManualSelectScreenType2)).setChecked(true);
        // Turning on the manual-selection switch enables the screen choices.
        assertTrue(dlg.findViewById(R.id.oled).isEnabled());
        dlg.findViewById(R.id.oled).performClick();
        // Picking the oled entry must reach the native library, which then reports 3.
        assertEquals(3, cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib.nativeGetDisplay());
        assertEquals(settings.getString(R.string.screen_choice_item2a), ((TextView) settings.findViewById(R.id.mainSetting_screentype_info)).getText().toString());
    }

    @Test
    public void defaultVideoPlayerIsSetThroughTheSystemChooser() throws Exception {
        Activity settings = openFromMenu(R.id.action_setting);
        // No default video player yet: the system answers with its chooser.
        android.content.ComponentName chooser = new android.content.ComponentName("android", "com.android.internal.app.ResolverActivity");
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW);
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        filter.setPriority(1000);
        shadowOf(settings.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(settings.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        settings.findViewById(R.id.mainSetting_defaultvideo_mainlayout).performClick();
        android.app.Dialog dlg = ShadowDialog.getLatestDialog();
        assertEquals(V4DefaultOpenDlg.class, dlg.getClass());
        dlg.findViewById(R.id.PayV4VIP).performClick();
        // The dialog's button closes it and starts the sample view.
        assertFalse(dlg.isShowing());
        android.content.Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals("video/*", view.getType());
        // The sample is the video written by openFromMenu.
        assertTrue(view.getData().getPath().endsWith("/holiday.mp4"));
        // This app picked in the chooser: the sample launch is not played.
        view.setComponent(new android.content.ComponentName(settings, FileLoadActivity.class));
        // Opened with this sample intent, FileLoadActivity finishes at once instead of playing.
        assertTrue(Launcher.start(view).isFinishing());
    }

    @Test
    public void sleepTimerIsSetFromTheAudioPlayer() throws Exception {
        // The mp3 makes the audio list non-empty so its first row can be tapped.
        Files.write(media.newFile("song.mp3").toPath(), new byte[2048]);
        main = Launcher.startToMainScreen(media.getRoot());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(R.id.activity_btn_music_imagebtn).performClick();
        Activity browse = Launcher.next(main);
        ((ViewGroup) browse.findViewById(R.id.StorageAudioAll)).getChildAt(0).performClick();
        Launcher.idle(1);
        browse.findViewById(R.id.audiocontrolpanel).performClick();
        Activity player = Launcher.next(browse);
        // Cleared before the player opens, so the checks below see only this test's choice.
        V4PlayerActivity.m_iTimeToClosePlayer = 0;
        player.findViewById(R.id.TimeToCloseIconButton).performClick();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.TimeToCloseListView);
        // Position and id are both 3.
        assertTrue(rows.performItemClick(null, 3, 3));   // 15 minutes
        Launcher.idle(1);
        assertEquals(3, V4PlayerActivity.m_iTimeToClosePlayer);
        // The countdown must already be under 15:00: "14:5" covers 14:50 to 14:59 left.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.TimeToCloseWarning)).getText().toString().startsWith("14:5"));
        ShadowDialog.getLatestDialog().cancel();
        player.findViewById(R.id.TimeToCloseIconButton).performClick();
        // Reopening the dialog must show the chosen row still checked.
        assertEquals(3, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.TimeToCloseListView)).getCheckedItemPosition());
    }

    @Test
    public void lowResolutionWarningOpensTheResolutionHelp() throws Exception {
        Files.write(media.newFile("holiday.mp4").toPath(), new byte[4096]);
        main = Launcher.startToMainScreen(media.getRoot());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The display can run at a larger mode than the one in use.
        org.robolectric.shadows.ShadowDisplayManager.setSupportedModes(0, new android.view.Display.Mode(1440, 3200, 60f));
        // Gives the main screen time to check the display and update its info line.
        Launcher.idle(2);
        TextView info = main.findViewById(R.id.mainactivityinfo_infox);
        assertEquals(main.getString(R.string.string_mainactivityinfo_infox5), info.getText().toString());
        main.findViewById(R.id.main_activity_linear_5S).performClick();
        Activity help = Launcher.next(main);
        assertEquals(V4ResolutionHelpActivity.class, help.getClass());
        help.findViewById(R.id.ResolutionBottomButton).performClick();
        // The help screen's bottom button opens the system display settings.
        assertEquals(android.provider.Settings.ACTION_DISPLAY_SETTINGS, shadowOf(help).getNextStartedActivity().getAction());
    }
}
