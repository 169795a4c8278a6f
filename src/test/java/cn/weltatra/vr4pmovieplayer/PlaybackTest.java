package cn.weltatra.vr4pmovieplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** Video playback: a video opened from a list, from another app (VIEW) and as a typed stream URL; a video's length, shape and screenshot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PlaybackTest {
    @Rule public TemporaryFolder media = new TemporaryFolder();

    /** The one-second guard against double starts is static: a start of an earlier test is long past. */
    @Before
    public void noRecentStart() {
        InFileLoadActivity.m_lLastStartPlayer = Long.MIN_VALUE / 2;
    }

    /** Closes the player as leaving it does (also after a failure): its threads would block the next test. */
    @After
    public void releasePlayer() {
        Vr4pMediaPlayer mp = ((V4Application) RuntimeEnvironment.getApplication()).m_MediaPlayer;
        if (mp != null) mp.release();
    }

    @Test
    public void videoChosenInListPlaysPausesSeeksChangesSpeedAndKeepsPosition() throws Exception {
        Files.write(media.newFile("holiday.mp4").toPath(), new byte[4096]);
        Activity main = Launcher.startToMainScreen(media.getRoot());
        ViewGroup recent = main.findViewById(R.id.main_activity_recentmedia_list);
        recent.getChildAt(0).findViewById(R.id.MediaImage).performClick();
        assertTrue(Launcher.next(main) instanceof InFileLoadActivity);
        V4PlayerActivity player = awaitStart(V4PlayerActivity.class);
        Vr4pMediaPlayer mp = ((V4Application) player.getApplication()).m_MediaPlayer;
        Launcher.idle(1);
        assertTrue(mp.IsPlayingUI());
        assertTrue(mp.getCurPos() > 0);

        tap(player);
        player.findViewById(R.id.PlayStopButton).performClick();
        Launcher.idle(1);
        long lPaused = mp.getCurPos();
        Thread.sleep(400);
        assertFalse(mp.IsPlayingUI());
        assertEquals(lPaused, mp.getCurPos());
        player.findViewById(R.id.RewindButton).performClick();
        Launcher.idle(1);
        assertTrue(mp.getCurPos() < lPaused);

        player.findViewById(R.id.PlayStopButton).performClick();
        player.findViewById(R.id.VideoSpeedButton).performClick();
        player.findViewById(R.id.SpeedX20).performClick();
        Thread.sleep(200);
        long lFrom = mp.getCurPos(), lStart = System.nanoTime();
        Thread.sleep(1000);
        assertEquals(6, mp.getPlayerSpeed());
        assertTrue(mp.getCurPos() - lFrom > (System.nanoTime() - lStart) / 1000 * 3 / 2);

        // The position is written to the history while it plays (at most once a second).
        Launcher.idle(2);
        long lIdx = MediaFileLib.GetMediaIdx(mp.GetFileName());
        assertTrue(Arrays.stream(MediaFileLib.GetPlayingHistory(0)).anyMatch(l -> l == lIdx));
        assertTrue(MediaFileLib.GetLastPlayPos(lIdx) > lFrom);
    }

    /** A 4-second AVI from the storage screen: the seek bar goes to the middle; at the end the next one plays. */
    @Test
    public void videoOfKnownLengthSeeksFromTheBarAndTheNextStartsAtItsEnd() throws Exception {
        Files.write(media.newFile("first.avi").toPath(), avi(100, 40000));
        Files.write(media.newFile("second.avi").toPath(), avi(100, 40000));
        V4PlayerActivity player = play(LocalMediaTest.openDirectories(Launcher.startToMainScreen(media.getRoot())), "first.avi");
        Vr4pMediaPlayer mp = ((V4Application) player.getApplication()).m_MediaPlayer;
        // The window's surface appears, so the render thread draws (and checks for the end).
        ShadowSurfaceView.FakeSurfaceHolder holder = PicturesTest.showSurface(player, 1920, 1080);
        assertEquals(4000000, mp.getMaxPos());

        touchMiddleOfSeekBar(player);
        assertTrue(String.valueOf(mp.getCurPos()), Math.abs(mp.getCurPos() - 2000000) < 400000);

        for (int i = 0; i < 6 && mp.GetFileName().endsWith("first.avi"); i++) Launcher.idle(1);
        assertEquals(new File(android.os.Environment.getExternalStorageDirectory(), "second.avi").getPath(), mp.GetFileName());
        assertTrue(mp.IsPlayingUI());
        hideSurface(holder);
    }

    /** Short-video mode: at a short portrait clip's end the next short clip plays; a landscape clip of the same length then opens in normal play. */
    @Test
    public void shortClipEndsIntoTheNextShortClipAndALandscapeClipPlaysNormally() throws Exception {
        Files.write(media.newFile("a.mp4").toPath(), LocalMediaTest.mp4(3, 720, 1280));
        Files.write(media.newFile("b.mp4").toPath(), LocalMediaTest.mp4(3, 720, 1280));
        Files.write(media.newFile("c.mp4").toPath(), LocalMediaTest.mp4(3, 1280, 720));
        V4PlayerActivity player = play(LocalMediaTest.openDirectories(Launcher.startToMainScreen(media.getRoot())), "a.mp4");
        ShadowSurfaceView.FakeSurfaceHolder holder = PicturesTest.showSurface(player, 1080, 1920);
        V4Application app = (V4Application) player.getApplication();
        assertTrue(player.IsShortPlayer());
        awaitPlaying(app, "b.mp4", 8);
        assertTrue(player.IsShortPlayer());
        awaitPlaying(app, "c.mp4", 8);
        assertFalse(player.IsShortPlayer());
        hideSurface(holder);
    }

    /** Short-video mode: a swipe up on the picture plays the next short clip, a swipe down the one before. */
    @Test
    public void swipesMoveBetweenShortClips() throws Exception {
        Files.write(media.newFile("a.mp4").toPath(), LocalMediaTest.mp4(8, 720, 1280));
        Files.write(media.newFile("b.mp4").toPath(), LocalMediaTest.mp4(8, 720, 1280));
        V4PlayerActivity player = play(LocalMediaTest.openDirectories(Launcher.startToMainScreen(media.getRoot())), "a.mp4");
        ShadowSurfaceView.FakeSurfaceHolder holder = PicturesTest.showSurface(player, 1080, 1920);
        V4Application app = (V4Application) player.getApplication();
        Launcher.idle(1);
        swipe(player, true);
        awaitPlaying(app, "b.mp4", 0);
        swipe(player, false);
        awaitPlaying(app, "a.mp4", 0);
        hideSurface(holder);
    }

    /** Waits up to the given seconds until the named file plays. */
    static void awaitPlaying(V4Application app, String name, int iSeconds) throws InterruptedException {
        for (int i = 0; i < iSeconds && !app.m_MediaPlayer.GetFileName().endsWith(name); i++) Launcher.idle(1);
        assertTrue(app.m_MediaPlayer.GetFileName(), app.m_MediaPlayer.GetFileName().endsWith(name));
        assertTrue(app.m_MediaPlayer.IsPlayingUI());
    }

    /**
     * The surface goes as the screen does. The render thread outlives the test: it must be back
     * to waiting for a surface before the next test's clock starts again from its beginning.
     */
    static void hideSurface(ShadowSurfaceView.FakeSurfaceHolder holder) throws InterruptedException {
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceDestroyed(holder);
        Launcher.idle(1);
    }

    /** A person's quick swipe over the picture, from 80% to 20% of its height (up) or back (down). */
    static void swipe(Activity player, boolean bUp) throws InterruptedException {
        View surface = ((ViewGroup) player.getWindow().getDecorView()).getChildAt(0);
        float x = surface.getWidth() / 2f, fFrom = surface.getHeight() * (bUp ? 0.8f : 0.2f), fTo = surface.getHeight() * (bUp ? 0.2f : 0.8f);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int iAction = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, iAction, x, fFrom + (fTo - fFrom) * i / 6, 0));
        }
        Thread.sleep(300);
        Launcher.idle(2);
    }

    /** A tall MP4, then a wide one in normal play: the player turns to landscape, and its screenshot has the wide shape. */
    @Test
    public void wideVideoAfterTallAsksForLandscapeAndItsScreenshotIsSaved() throws Exception {
        Files.write(media.newFile("first.mp4").toPath(), LocalMediaTest.mp4(4, 720, 1280));
        Files.write(media.newFile("second.mp4").toPath(), LocalMediaTest.mp4(4, 1280, 720));
        V4PlayerActivity player = play(LocalMediaTest.openDirectories(Launcher.startToMainScreen(media.getRoot())), "first.mp4");
        Vr4pMediaPlayer mp = ((V4Application) player.getApplication()).m_MediaPlayer;
        ShadowSurfaceView.FakeSurfaceHolder holder = PicturesTest.showSurface(player, 1080, 1920);
        tap(player);
        player.findViewById(R.id.ChangeToNormalPlayButton).performClick();
        for (int i = 0; i < 7 && player.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED; i++) Launcher.idle(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        assertTrue(mp.GetFileName().endsWith("second.mp4"));

        File dcim = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM");
        tap(player);
        player.findViewById(R.id.VideoSpeedButton).performClick();   // the panel with the screenshot button
        player.findViewById(R.id.PrintScreenButton).performClick();
        // Once the JPEG is written, the player lists it for the index.
        for (int i = 0; i < 5 && BaseFileActivity.m_strPrintScreenBuf.isEmpty(); i++) Launcher.idle(1);
        File jpeg = new File(BaseFileActivity.m_strPrintScreenBuf.get(0));
        assertEquals(new File(dcim, "4xplayer"), jpeg.getParentFile());
        BitmapFactory.Options shot = new BitmapFactory.Options();
        shot.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(jpeg.getPath(), shot);
        assertEquals(1280, shot.outWidth);
        assertEquals(720, shot.outHeight);
        hideSurface(holder);
    }

    /** A 12-minute video left at its middle starts there again after another video was played. */
    @Test
    public void videoLeftInTheMiddleResumesThereAfterAnotherPlayed() throws Exception {
        Files.write(media.newFile("film.avi").toPath(), avi(18000, 40000));
        Files.write(media.newFile("short.avi").toPath(), avi(100, 40000));
        Activity st = LocalMediaTest.openDirectories(Launcher.startToMainScreen(media.getRoot()));
        V4PlayerActivity player = play(st, "film.avi");
        touchMiddleOfSeekBar(player);
        Launcher.idle(2);
        player.onBackPressed();
        play(st, "short.avi").onBackPressed();
        Vr4pMediaPlayer mp = ((V4Application) play(st, "film.avi").getApplication()).m_MediaPlayer;
        assertTrue(mp.GetFileName().endsWith("film.avi"));
        assertTrue(String.valueOf(mp.getCurPos()), Math.abs(mp.getCurPos() - 360000000) < 10000000);
    }

    /** A file named .mp4 whose first four bytes ("this") state a box far larger than the file: listed without a length, and nothing is lost by tapping it. */
    @Test
    public void garbledMp4IsTappedAndTheNextVideoStillPlaysWithItsLength() throws Exception {
        Files.write(media.newFile("broken_header.mp4").toPath(), "this is not an mp4 box at all".repeat(4).getBytes());
        Files.write(media.newFile("film.avi").toPath(), avi(18000, 40000));
        Activity st = LocalMediaTest.openDirectories(Launcher.startToMainScreen(media.getRoot()));
        play(st, "broken_header.mp4").onBackPressed();
        Vr4pMediaPlayer mp = ((V4Application) play(st, "film.avi").getApplication()).m_MediaPlayer;
        assertTrue(mp.GetFileName().endsWith("film.avi"));
        assertTrue(mp.IsPlayingUI());
        assertEquals(720000000, mp.getMaxPos());
    }

    /** Plays the named video of the storage screen's list. */
    static V4PlayerActivity play(Activity st, String name) throws Exception {
        InFileLoadActivity.m_lLastStartPlayer = Long.MIN_VALUE / 2;
        LocalMediaTest.row(st, name).performClick();
        // Once the index has its size in pixels, the player starts without the loader screen.
        Activity next = Launcher.next(st);
        V4PlayerActivity player = next instanceof V4PlayerActivity ? (V4PlayerActivity) next : awaitStart(V4PlayerActivity.class);
        Launcher.idle(1);
        return player;
    }

    /** A person's touch on the middle of the seek bar (the panels shown first). */
    static void touchMiddleOfSeekBar(Activity player) throws InterruptedException {
        tap(player);
        SeekBar bar = player.findViewById(R.id.MediaSeekBar);
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        Thread.sleep(200);
    }

    /** A minimal AVI: RIFF, LIST hdrl and its main header avih (frame time in us, frame count, 1920x1080); no stream. */
    static byte[] avi(int iFrames, int iFrameUs) {
        ByteBuffer b = ByteBuffer.allocate(88).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(80).put("AVI LIST".getBytes()).putInt(68).put("hdrlavih".getBytes()).putInt(56);
        b.putInt(iFrameUs).putInt(0).putInt(0).putInt(0).putInt(iFrames).putInt(0).putInt(0).putInt(0).putInt(1920).putInt(1080);
        return b.array();
    }

    @Test
    public void videoSentByAnotherAppPlays() throws Exception {
        Files.write(media.newFile("clip.mkv").toPath(), new byte[4096]);
        Launcher.startToMainScreen(media.getRoot());
        // A file manager shares it as content://<its provider>/<root name>/<path under storage>.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://files.provider/external/clip.mkv"), "video/x-matroska");
        android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo;
        assertEquals(FileLoadActivity.class.getName(), info.name);
        Launcher.start(view.setClassName(info.packageName, info.name));
        V4PlayerActivity player = awaitStart(V4PlayerActivity.class);
        Vr4pMediaPlayer mp = ((V4Application) player.getApplication()).m_MediaPlayer;
        Launcher.idle(1);
        assertEquals(new File(android.os.Environment.getExternalStorageDirectory(), "clip.mkv").getPath(), mp.GetFileName());
        assertTrue(mp.IsPlayingUI());
        assertTrue(mp.getCurPos() > 0);
    }

    @Test
    public void typedStreamUrlPlaysAndPlainTextIsRefused() throws Exception {
        File video = media.newFile("stream.mp4");
        Files.write(video.toPath(), new byte[64 * 1024]);
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                try {
                    return newFixedLengthResponse(Response.Status.OK, "video/mp4", new FileInputStream(video), video.length());
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        server.start();
        try {
            Activity main = Launcher.startToMainScreen(media.newFolder());
            String strUrl = "http://127.0.0.1:" + server.getListeningPort() + "/stream.mp4";
            // A URL copied elsewhere is offered in the box.
            ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", strUrl));
            main.findViewById(R.id.activity_btn_netstream_imagebtn).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText url = dialog.findViewById(R.id.DialogInputName);
            assertEquals(strUrl, url.getText().toString());
            url.setText("holiday video");
            dialog.findViewById(R.id.PositiveBtn).performClick();
            assertTrue(dialog.isShowing());
            assertEquals(main.getString(R.string.string_httpurlname), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).peekNextStartedActivity());

            url.setText(strUrl);
            dialog.findViewById(R.id.PositiveBtn).performClick();
            V4PlayerActivity player = awaitStart(V4PlayerActivity.class);
            Vr4pMediaPlayer mp = ((V4Application) player.getApplication()).m_MediaPlayer;
            Launcher.idle(2);
            assertEquals(strUrl, mp.GetFileName());
            assertTrue(mp.IsMediaEnable());
            assertTrue(mp.IsPlayingUI());
        } finally {
            server.stop();
        }
    }

    /** Starts the screen of the given kind once the app asks for it (the loaders open on a thread). */
    static <T extends Activity> T awaitStart(Class<T> kind) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 10; i++) {
            Launcher.idle(1);
            Intent top = app.peekNextStartedActivity();
            if (top != null && top.getComponent() != null && kind.isAssignableFrom(Class.forName(top.getComponent().getClassName()))) {
                return kind.cast(Launcher.start(app.getNextStartedActivity()));
            }
        }
        return null;
    }

    /** A person's tap in the middle of the picture: shows the player's panels. */
    static void tap(Activity player) throws InterruptedException {
        View surface = ((ViewGroup) player.getWindow().getDecorView()).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, surface.getWidth() / 2f, surface.getHeight() / 2f, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, surface.getWidth() / 2f, surface.getHeight() / 2f, 0));
        Launcher.idle(1);
    }
}
