/*
 * Robolectric tests that drive the music screens by clicks, as a user would, and check what the
 * lists, dialogs and player show. openMusic writes three 2 KB songs, starts the app to the main
 * screen and opens the browse screen; playFromList then goes on to the player screen. The player
 * is a single object held by the application, so player() reads the same playback state from any
 * screen, even after the screens are destroyed. Launcher.idle runs after each step whose result a
 * check depends on. Two tests build their own WAV files from the standard 44-byte header so that
 * songs have real lengths.
 */
package cn.weltatra.vr4pmovieplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Music: the song lists, search, the audio player with its dialogs, and background playing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowV4PlayerViewOp.class})
public class MusicTest {
    // startToMainScreen gets this folder's root, and later checks find the same files under
    // Environment.getExternalStorageDirectory().
    @Rule public TemporaryFolder media = new TemporaryFolder();

    /** Songs alpha, beta, gamma in storage; the main screen's music button pressed. */
    private BrowseAudioActivity openMusic() throws Exception {
        // Each song is 2048 zero bytes, which the lists show as "2.00 KB" (2048 / 1024 = 2.00).
        for (String n : new String[] {"alpha.mp3", "beta.mp3", "gamma.mp3"}) Files.write(media.newFile(n).toPath(), new byte[2048]);
        Activity main = Launcher.startToMainScreen(media.getRoot());
        // getNextStartedActivity removes each intent it returns, so this empties the queue and the
        // next started activity read is the one from the music button.
        while (shadowOf(main).getNextStartedActivity() != null) { }   // what the start left queued
        main.findViewById(R.id.activity_btn_music_imagebtn).performClick();
        return (BrowseAudioActivity) Launcher.next(main);
    }

    /** Taps the song of the row in Songs, then the play panel: the player screen. */
    private static V4PlayerAudioActivity playFromList(BrowseAudioActivity browse, int row) throws Exception {
        ((ViewGroup) browse.findViewById(R.id.StorageAudioAll)).getChildAt(row).performClick();
        // The row click starts the song, and only then is the play panel there to open the player
        // screen.
        Launcher.idle(1);
        browse.findViewById(R.id.audiocontrolpanel).performClick();
        return (V4PlayerAudioActivity) Launcher.next(browse);
    }

    // Held by the application, not by a screen, so it stays reachable through any activity of the
    // process, finished ones included.
    private static Vr4pMediaPlayer player(Activity a) {
        return ((V4Application) a.getApplication()).m_MediaPlayer;
    }

    // Only the last path part, e.g. a player path ending in /gamma.mp3 gives "gamma.mp3".
    private static String playing(Activity a) {
        return new File(player(a).GetFileName()).getName();
    }

    // Selecting the bottom navigation item switches the page, and the list of that page is
    // returned once the switch has run.
    private static ViewGroup page(BrowseAudioActivity browse, int navItem, int listId) throws Exception {
        ((BottomNavigationView) browse.findViewById(R.id.nav_view)).setSelectedItemId(navItem);
        Launcher.idle(1);
        return browse.findViewById(listId);
    }

    // Texts of the most recent dialog's whole window, title and rows included.
    private static List<String> dialogTexts() {
        return Launcher.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    // Depth-first search for the first EditText under v, or null when there is none; the name
    // dialog's field is found this way rather than by an id.
    private static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void songsAreListedAllAndByFolder() throws Exception {
        BrowseAudioActivity browse = openMusic();
        // Each row gives the name and then the size, and the three songs come in name order.
        assertEquals(Arrays.asList("alpha.mp3", "2.00 KB", "beta.mp3", "2.00 KB", "gamma.mp3", "2.00 KB"),
                Launcher.texts(browse.findViewById(R.id.StorageAudioAll)));
        ViewGroup folders = page(browse, R.id.item_bottom_nav_menu_musicfolder, R.id.StorageAudioFolder);
        // All three songs lie in one folder, so the folder page has a single row.
        assertEquals(1, folders.getChildCount());
        folders.getChildAt(0).performClick();
        Launcher.idle(1);
        // Opening the folder fills the same list with its songs instead of opening a new screen.
        assertEquals(Arrays.asList("alpha.mp3", "2.00 KB", "beta.mp3", "2.00 KB", "gamma.mp3", "2.00 KB"), Launcher.texts(folders));
        // Back from inside a folder returns to the folder row and keeps the screen open.
        browse.onBackPressed();
        Launcher.idle(1);
        assertEquals(1, folders.getChildCount());
        assertFalse(browse.isFinishing());
    }

    @Test
    public void selectedSongsGoIntoANewPlayListThatPlays() throws Exception {
        BrowseAudioActivity browse = openMusic();
        ViewGroup all = browse.findViewById(R.id.StorageAudioAll);
        // The long click starts multi-select with gamma chosen, and the plain click on alpha then
        // adds it to the selection.
        all.getChildAt(2).performLongClick();
        all.getChildAt(0).performClick();
        browse.findViewById(R.id.multiselect_addplaylist).performClick();
        ListView lists = ShadowDialog.getLatestDialog().findViewById(R.id.playListSelListV);
        lists.performItemClick(null, 0, 0);   // no list yet: the only row makes a new one
        Dialog name = ShadowDialog.getLatestDialog();
        // The dialog for the new list's name; the text typed here becomes the album's title.
        edit(name.getWindow().getDecorView()).setText("Mix");
        name.findViewById(R.id.PositiveBtn).performClick();
        Launcher.idle(1);
        ViewGroup album = page(browse, R.id.item_bottom_nav_menu_musiclist, R.id.StorageAudioAlbum);
        // The album row shows the list's name and how many songs it holds.
        assertEquals(Arrays.asList("Mix", "2"), Launcher.texts(album));
        album.getChildAt(0).performClick();
        Launcher.idle(1);
        // The list holds alpha before gamma, in the order of Songs rather than the order they were
        // picked.
        assertEquals(Arrays.asList("alpha.mp3", "2.00 KB", "gamma.mp3", "2.00 KB"), Launcher.texts(album));
        // The playing button plays the open list, so the playing list holds its two songs.
        browse.findViewById(R.id.playingfab).performClick();
        Launcher.idle(1);
        assertEquals(2, MediaFileLib.GetAllThisPlayingListMember().length);
        assertTrue(player(browse).IsPlayingUI());
    }

    @Test
    public void selectedSongIsSharedThenDeleted() throws Exception {
        BrowseAudioActivity browse = openMusic();
        ViewGroup all = browse.findViewById(R.id.StorageAudioAll);
        // Row 1 is beta.mp3.
        all.getChildAt(1).performLongClick();
        browse.findViewById(R.id.multiselect_share).performClick();
        // Sharing goes through a chooser, which carries the SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(browse).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        File beta = new File(Environment.getExternalStorageDirectory(), "beta.mp3");
        // The stream is a content URI from the FileProvider with the authority package name +
        // ".fileprovider", not a file URI.
        assertEquals(FileProvider.getUriForFile(browse, browse.getPackageName() + ".fileprovider", beta), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // A fresh long click selects beta for the delete.
        all.getChildAt(1).performLongClick();
        browse.findViewById(R.id.multiselect_delete).performClick();
        Launcher.idle(1);
        // The delete removes both the file in storage and its row.
        assertFalse(beta.exists());
        assertEquals(Arrays.asList("alpha.mp3", "2.00 KB", "gamma.mp3", "2.00 KB"), Launcher.texts(all));
    }

    @Test
    public void searchFindsSongsByNameAndPlaysOne() throws Exception {
        BrowseAudioActivity browse = openMusic();
        shadowOf(browse).clickMenuItem(R.id.action_audio_search);
        AllAudioSearchActivity search = (AllAudioSearchActivity) Launcher.next(browse);
        // The search ignores case: "MMA" is found only in "gaMMA", not in alpha or beta.
        search.m_searchView.setQuery("MMA", false);
        Launcher.idle(1);
        ViewGroup found = search.findViewById(R.id.StorageAudioAllSearch);
        assertEquals(Arrays.asList("gamma.mp3", "2.00 KB"), Launcher.texts(found));
        found.getChildAt(0).performClick();
        Launcher.idle(1);
        // Clicking a result plays it right away from the search screen.
        assertEquals("gamma.mp3", playing(search));
        search.m_searchView.setQuery("zzz", false);
        Launcher.idle(1);
        // With no match the list empties and the no-file notice shows.
        assertEquals(0, found.getChildCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.storageinfo_nosearchfile).getVisibility());
    }

    @Test
    public void seekBarSeeksWithinASongOverHalfAnHour() throws Exception {
        // 40 minutes of 8 kHz, mono, 8-bit silence: past the 35.8 minutes an int of microseconds holds
        int iData = 40 * 60 * 8000;
        // 44 header bytes, then the samples.
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + iData).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // Standard PCM WAV header: RIFF size (file length minus 8), a 16-byte fmt chunk, format 1
        // (PCM), 1 channel, 8000 Hz, 8000 bytes a second, 1 byte a frame, 8 bits, then the data
        // chunk with its length.
        wav.put("RIFF".getBytes()).putInt(36 + iData).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(iData);
        Files.write(media.newFile("talk.wav").toPath(), wav.array());
        Activity main = Launcher.startToMainScreen(media.getRoot());
        main.findViewById(R.id.activity_btn_music_imagebtn).performClick();
        // talk.wav is the only song, so it is row 0.
        V4PlayerAudioActivity screen = playFromList((BrowseAudioActivity) Launcher.next(main), 0);
        SeekBar bar = screen.findViewById(R.id.ProjectMediaSeekBar);
        // 19/20 of the bar is 95%, and 95% of 40 minutes is 38.
        bar.setProgress(bar.getMax() * 19 / 20);   // 38 minutes in
        // The seek is driven by the listener's release callback, called here as a finger lifting
        // from the bar would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Launcher.idle(1);
        // Position over length, not microseconds, is compared, so the check holds whatever unit
        // the player counts in.
        assertEquals(0.95, (double) player(screen).getCurPos() / player(screen).getMaxPos(), 0.01);
    }

    @Test
    public void songPlayingShowsItsLengthInThePanel() throws Exception {
        // A 3-second WAV: 8 kHz, mono, 8 bits (8000 bytes a second).
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 24000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // Same header as above with a 24000-byte data chunk: 24000 / 8000 bytes a second = 3
        // seconds.
        wav.put("RIFF".getBytes()).putInt(36 + 24000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(24000);
        Files.write(media.newFile("tone.wav").toPath(), wav.array());
        Activity main = Launcher.startToMainScreen(media.getRoot());
        main.findViewById(R.id.activity_btn_music_imagebtn).performClick();
        BrowseAudioActivity browse = (BrowseAudioActivity) Launcher.next(main);
        ((ViewGroup) browse.findViewById(R.id.StorageAudioAll)).getChildAt(0).performClick();
        Launcher.idle(1);
        String shown = ((android.widget.TextView) browse.findViewById(R.id.control_sub_text0)).getText().toString();
        // The panel shows position/length as mm:ss; the position may be anywhere from 0 to 3
        // seconds by now, the length must read 00:03.
        assertTrue(shown, shown.matches("00:0[0-3]/00:03"));
    }

    @Test
    public void playerGoesNextPreviousAndPausesInTheListsOrder() throws Exception {
        BrowseAudioActivity browse = openMusic();
        // Row 1 is beta, and the title shows the name without its extension.
        V4PlayerAudioActivity screen = playFromList(browse, 1);
        assertEquals("beta", ((android.widget.TextView) screen.findViewById(R.id.MusicTitles)).getText().toString());
        screen.findViewById(R.id.NextMediaButton).performClick();
        assertEquals("gamma.mp3", playing(screen));
        screen.findViewById(R.id.NextMediaButton).performClick();
        // From gamma, the last of three, Next wraps to alpha, the first.
        assertEquals("alpha.mp3", playing(screen));   // the list loops
        screen.findViewById(R.id.PreviousMediaButton).performClick();
        assertEquals("gamma.mp3", playing(screen));
        // The same button pauses and resumes.
        screen.findViewById(R.id.PlayStopButton).performClick();
        long paused = player(screen).getCurPos();
        // Real time passes, so a player still running would move on; an unchanged position proves
        // the pause.
        Thread.sleep(300);
        Launcher.idle(1);
        assertFalse(player(screen).IsPlayingUI());
        assertEquals(paused, player(screen).getCurPos());
        // A second press resumes, and the position then grows past the paused one.
        screen.findViewById(R.id.PlayStopButton).performClick();
        Thread.sleep(300);
        Launcher.idle(1);
        assertTrue(player(screen).getCurPos() > paused);
    }

    @Test
    public void playingListDialogShowsTheListSetsItsOrderAndPlaysARow() throws Exception {
        BrowseAudioActivity browse = openMusic();
        V4PlayerAudioActivity screen = playFromList(browse, 0);
        // The order is a static field, so it is set here rather than left to whatever value it
        // starts with; 0 is shown as "Repeat all".
        V4PlayerActivity.m_iAudiolistPlayOrder = 0;
        screen.findViewById(R.id.PlayListButton).performClick();
        Launcher.idle(1);
        Dialog list = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Repeat all", "alpha.mp3", "2.00 KB", "beta.mp3", "2.00 KB", "gamma.mp3", "2.00 KB"), dialogTexts());
        // The dialog's order button steps the order from 0 to 1 and relabels itself "Shuffle".
        list.findViewById(R.id.PlayListButton).performClick();
        assertEquals(1, V4PlayerActivity.m_iAudiolistPlayOrder);
        assertEquals("Shuffle", dialogTexts().get(0));
        ((ViewGroup) list.findViewById(R.id.VideoSelList)).getChildAt(2).performClick();
        Launcher.idle(1);
        assertEquals("gamma.mp3", playing(screen));
        assertEquals("gamma", ((android.widget.TextView) screen.findViewById(R.id.MusicTitles)).getText().toString());
    }

    @Test
    public void settingAndInfoDialogsOfThePlayer() throws Exception {
        BrowseAudioActivity browse = openMusic();
        V4PlayerAudioActivity screen = playFromList(browse, 1);
        screen.findViewById(R.id.MoreSettingButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.SpeedX20).performClick();
        assertEquals(6, player(screen).getPlayerSpeed());
        // The setting dialog's button shows the A-B repeat layer on the player screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.showABRepeatUI).performClick();
        Launcher.idle(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ABRepeatLayer).getVisibility());
        screen.findViewById(R.id.MediaInfoButton).performClick();
        File beta = new File(Environment.getExternalStorageDirectory(), "beta.mp3");
        // The info dialog lists the name, the full path and the size among its texts.
        assertTrue(dialogTexts().containsAll(Arrays.asList("beta.mp3", beta.getPath(), "2.00 KB")));
    }

    @Test
    public void serviceKeepsPlayingAfterTheScreensCloseWithItsNotification() throws Exception {
        BrowseAudioActivity browse = openMusic();
        Activity screen = playFromList(browse, 0);
        // Robolectric records started services without running them, so the service is built from
        // the intent the player sent.
        Intent started = shadowOf(browse.getApplication()).getNextStartedService();
        // Runs create and then onStartCommand with flags 0 and start id 1, as the system would
        // after the start.
        V4AudioPlayService service = Robolectric.buildService(V4AudioPlayService.class, started).create().startCommand(0, 1).get();
        // A started player service runs in the foreground with a notification.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        Instrumentation ins = InstrumentationRegistry.getInstrumentation();
        // Player screen first, then browse, as back presses leave them; each goes through pause,
        // stop and destroy like the system would.
        for (Activity a : new Activity[] {screen, browse}) {
            a.onBackPressed();
            ins.callActivityOnPause(a);
            ins.callActivityOnStop(a);
            ins.callActivityOnDestroy(a);
        }
        assertTrue(screen.isFinishing() && browse.isFinishing());
        // Read through browse's application, which outlives the destroyed screens.
        long pos = player(browse).getCurPos();
        Thread.sleep(300);
        Launcher.idle(1);
        assertTrue(player(browse).getCurPos() > pos);
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Next from the notification moves playback from alpha to beta.
        notificationButton(service, V4AudioPlayService.NEXT_ACTION).send();
        Launcher.idle(1);
        assertEquals("beta.mp3", playing(browse));
        // Close stops playback and has the service stop itself.
        notificationButton(service, V4AudioPlayService.CLOSE_ACTION).send();
        Launcher.idle(1);
        assertFalse(player(browse).IsPlayingUI());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The notification's button for the action, as the system holds it (API 31+ takes only immutable ones). */
    private static PendingIntent notificationButton(V4AudioPlayService service, String action) {
        // FLAG_NO_CREATE only looks up a PendingIntent the service already made for this action
        // and request code 0, giving null when there is none, which the assert then names by its
        // action.
        PendingIntent pi = PendingIntent.getBroadcast(service, 0, new Intent(action), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(action, pi);
        return pi;
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void padScreensOpenFromThePadMainScreen() throws Exception {
        // The screens the package declares (the host adds any screen it starts to this list).
        List<String> declared = new java.util.ArrayList<>();
        // Read before any screen is started, since the host adds every started screen to this
        // list.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (android.content.pm.ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_ACTIVITIES).activities) declared.add(a.name);
        BrowseAudioActivity browse = openMusic();
        V4PlayerAudioActivity screen = playFromList(browse, 0);
        shadowOf(browse).clickMenuItem(R.id.action_audio_search);
        Activity search = Launcher.next(browse);
        // The xlarge qualifier makes each step open the Pad variant of its screen.
        assertEquals(Arrays.asList(BrowseAudioActivityPad.class, V4PlayerAudioActivityPad.class, AllAudioSearchActivityPad.class),
                Arrays.asList(browse.getClass(), screen.getClass(), search.getClass()));
        // Each Pad screen must be declared in the package, not only known to the host because it
        // was started.
        for (Activity a : new Activity[] {screen, search, browse}) assertTrue(a.getClass().getName(), declared.contains(a.getClass().getName()));
    }
}
