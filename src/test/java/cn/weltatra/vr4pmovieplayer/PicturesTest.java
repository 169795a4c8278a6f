/*
 * Robolectric tests in native graphics mode that write real PNG and JPEG pictures of one colour
 * each, so thumbnails and the picture screen decode actual files. thumbnail() reads the centre
 * colour of a row's thumbnail and near() compares it within a small margin, which lets the tests
 * tell which file a row shows. For the picture screen, surface() gives its surface view a fake
 * surface so the render thread draws, swipeLeft() sends a touch sweep, and shown() reads the
 * current file from the application's image player. The tests cover listing, selection with share,
 * album and delete, search, stepping between pictures, a VIEW intent and a video started after the
 * picture screen.
 */
package cn.weltatra.vr4pmovieplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;

/** Pictures: the browse screen, the search, the picture screen and a picture sent by a VIEW intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest {
    /**
     * startToMainScreen gets this folder's root; the same files are then found under the external
     * storage directory.
     */
    @Rule public TemporaryFolder media = new TemporaryFolder();

    /**
     * Where a file written to media is found once the app has started.
     */
    private static File stored(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    /** A real picture, 640 x 480 (above the 360 px thumbnail filter), of one colour. */
    private void picture(String name, int color) throws Exception {
        // One colour over the whole picture, so the centre pixel of any thumbnail tells which file
        // it came from.
        Bitmap bm = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(media.newFile(name))) {
            // The format follows the extension; quality 90 matters only for JPEG.
            bm.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** blue.png, green.jpg, red.png; the main screen's picture button; the Pictures tab. */
    private Activity browsePictures() throws Exception {
        // The names sort blue, green, red, which gives the rows 0, 1 and 2 used below.
        picture("blue.png", Color.BLUE);
        picture("green.jpg", Color.GREEN);
        picture("red.png", Color.RED);
        Activity main = Launcher.startToMainScreen(media.getRoot());
        main.findViewById(R.id.activity_btn_image_imagebtn).performClick();
        Activity browse = Launcher.next(main);
        tab(browse, R.id.item_bottom_nav_menu_image);
        return browse;
    }

    private static void tab(Activity browse, int item) throws Exception {
        ((BottomNavigationView) browse.findViewById(R.id.nav_view)).setSelectedItemId(item);
        Launcher.idle(3);
    }

    /** Centre colour of a row's thumbnail, or 0 while it shows the default picture. */
    private static int thumbnail(View row) {
        // The row's image button holds the thumbnail.
        Drawable d = ((ImageButton) row.findViewById(R.id.MediaImage)).getDrawable();
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);   // the cross-fade's end
        // Compared by identity with the shared default drawable.
        if (d == BaseFileActivity.m_DefaultImageFileRoundDrawable) return 0;
        Bitmap bm = ((RoundedBitmapDrawable) d).getBitmap();
        // The centre pixel of the decoded bitmap.
        return bm.getPixel(bm.getWidth() / 2, bm.getHeight() / 2);
    }

    private static boolean near(int color, int expected) {
        // Each channel may differ by at most 7, as JPEG at quality 90 can shift colours a little;
        // e.g. green read back as (0, 254, 1) still passes.
        return Math.abs(Color.red(color) - Color.red(expected)) < 8 && Math.abs(Color.green(color) - Color.green(expected)) < 8
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 8;
    }

    private static List<String> dialogTexts() {
        return Launcher.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The picture screen's surface appears, so the render thread loads and draws the pictures. */
    private static SurfaceView surface(Activity image) throws Exception {
        // A 1080 x 1920 surface, as a portrait phone would have.
        showSurface(image, 1080, 1920);
        Launcher.idle(2);
        // The surface view is the window's first child.
        return (SurfaceView) ((ViewGroup) image.getWindow().getDecorView()).getChildAt(0);
    }

    /** The window's surface view (its first child) gets a surface of the given size; its holder. */
    static ShadowSurfaceView.FakeSurfaceHolder showSurface(Activity a, int iWidth, int iHeight) {
        View view = ((ViewGroup) a.getWindow().getDecorView()).getChildAt(0);
        // Robolectric's fake holder; its callbacks are called by hand because no real surface is
        // made.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            // Created first and then changed, the order a real surface goes through; format 1 is
            // PixelFormat.RGBA_8888.
            c.surfaceCreated(holder);
            c.surfaceChanged(holder, 1, iWidth, iHeight);
        }
        return holder;
    }

    private static void touch(View view, int action, float x, long time) {
        // All touches lie on y = 900, and the event's down time equals its event time.
        MotionEvent e = MotionEvent.obtain(time, time, action, x, 900, 0);
        view.dispatchTouchEvent(e);
        // Hands the event back to the pool once dispatched.
        e.recycle();
    }

    /** A finger sweeps from right to left across the picture. */
    private static void swipeLeft(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, 900, t);
        // Five moves 120 px apart, 10 ms apart: x = 780, 660, 540, 420, 300.
        for (int i = 1; i <= 5; i++) touch(view, MotionEvent.ACTION_MOVE, 900 - 120 * i, t + 10 * i);
        // The finger lifts at x = 300 after 60 ms, 600 px to the left of where it went down.
        touch(view, MotionEvent.ACTION_UP, 300, t + 60);
        // Real time for the render thread to act on the swipe before the checks.
        Thread.sleep(300);
        Launcher.idle(2);
    }

    private static String shown(Activity image) {
        // Slot 0 of the image player array holds the picture on screen.
        return new File(((V4Application) image.getApplication()).m_ThisImagePlayer[0].GetFileName()).getName();
    }

    @Test
    public void picturesAndFoldersAreListedWithThumbnailsDecodedFromTheFiles() throws Exception {
        // A .png name on 2048 zero bytes, so it cannot decode.
        Files.write(media.newFile("broken.png").toPath(), new byte[2048]);
        Activity browse = browsePictures();
        RecyclerView all = browse.findViewById(R.id.StorageImageAll);
        // The broken file is listed too, sorting between blue and green.
        assertEquals(4, all.getAdapter().getItemCount());
        assertTrue(near(thumbnail(all.getChildAt(0)), Color.BLUE));
        // Its row keeps the default picture.
        assertEquals(0, thumbnail(all.getChildAt(1)));   // broken.png does not decode
        assertTrue(near(thumbnail(all.getChildAt(2)), Color.GREEN));
        assertTrue(near(thumbnail(all.getChildAt(3)), Color.RED));
        // every picture file opened for a thumbnail is closed again
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            assertEquals(0, fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().matches(".*/(blue|red)\\.png|.*/green\\.jpg");
                } catch (Exception e) {
                    return false;   // closed meanwhile
                }
            }).count());
        }

        tab(browse, R.id.item_bottom_nav_menu_folder);
        RecyclerView folders = browse.findViewById(R.id.StorageImageFolder);
        // All pictures lie in one folder, which is a single row.
        assertEquals(1, folders.getAdapter().getItemCount());
        folders.getChildAt(0).performClick();
        Launcher.idle(3);
        // Opening the folder lists its four pictures in the same list, red last at index 3.
        assertEquals(4, folders.getAdapter().getItemCount());
        assertTrue(near(thumbnail(folders.getChildAt(3)), Color.RED));
    }

    @Test
    public void selectedPicturesAreSharedAddedToANewAlbumAndDeleted() throws Exception {
        Activity browse = browsePictures();
        RecyclerView all = browse.findViewById(R.id.StorageImageAll);
        // Row 2 is red.png.
        all.getChildAt(2).performLongClick();
        browse.findViewById(R.id.multiselect_share).performClick();
        Intent share = shadowOf(browse).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(FileProvider.getUriForFile(browse, browse.getPackageName() + ".fileprovider", stored("red.png")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // red.png is selected again, this time for the album.
        all.getChildAt(2).performLongClick();
        browse.findViewById(R.id.multiselect_addplaylist).performClick();
        ListView lists = ShadowDialog.getLatestDialog().findViewById(R.id.playListSelListV);
        // No album exists yet.
        lists.performItemClick(null, 0, 0);               // the only row: a new album
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.DialogInputName)).setText("Trip");
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveBtn).performClick();
        tab(browse, R.id.item_bottom_nav_menu_album);
        RecyclerView albums = browse.findViewById(R.id.StorageImageAlbum);
        assertEquals(1, albums.getAdapter().getItemCount());
        albums.getChildAt(0).performClick();
        Launcher.idle(3);
        // The opened album holds only red.png.
        assertEquals(1, albums.getAdapter().getItemCount());
        assertTrue(near(thumbnail(albums.getChildAt(0)), Color.RED));

        tab(browse, R.id.item_bottom_nav_menu_image);
        // Row 1 is green.jpg; deleting it leaves two of the three rows.
        all.getChildAt(1).performLongClick();
        browse.findViewById(R.id.multiselect_delete).performClick();
        Launcher.idle(1);
        assertFalse(stored("green.jpg").exists());
        assertEquals(2, all.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsPicturesByName() throws Exception {
        Activity browse = browsePictures();
        shadowOf(browse).clickMenuItem(R.id.action_image_search);
        AllImageSearchActivity search = (AllImageSearchActivity) Launcher.next(browse);
        // The search ignores case, so "RED" finds red.png only.
        search.m_searchView.setQuery("RED", false);
        Launcher.idle(3);
        RecyclerView found = search.findViewById(R.id.StorageImageAllSearch);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(Launcher.texts(found.getChildAt(0)).contains("red.png"));
        assertTrue(near(thumbnail(found.getChildAt(0)), Color.RED));
        found.getChildAt(0).performClick();
        // A click on the result opens the picture screen with that file.
        assertEquals("red.png", shown(Launcher.next(search)));
    }

    @Test
    public void thePictureScreenStepsToTheNextPictureAndTellsItsInfo() throws Exception {
        Activity browse = browsePictures();
        ((RecyclerView) browse.findViewById(R.id.StorageImageAll)).getChildAt(0).performClick();
        Activity image = Launcher.next(browse);
        // With no VIEW intent the plain picture screen opens, not the user variant.
        assertEquals(V4ImageActivity.class, image.getClass());
        assertEquals("blue.png", shown(image));
        SurfaceView surface = surface(image);
        // Each swipe steps to the next picture in the list's order.
        swipeLeft(surface);
        assertEquals("green.jpg", shown(image));
        swipeLeft(surface);
        assertEquals("red.png", shown(image));

        image.findViewById(R.id.ImageInfoButton).performClick();
        List<String> info = dialogTexts();
        assertTrue(info.contains("red.png"));
        assertTrue(info.contains(stored("red.png").getPath()));
        // The info also gives the picture's size in pixels.
        assertTrue(info.contains("640x480"));
    }

    @Test
    public void swipingPassesAPictureThatDoesNotDecode() throws Exception {
        // The render thread outlives the tests before, and its frame wait reads the clock they ran ahead.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        // Text under a .png name: listed as a picture, yet it cannot decode.
        Files.write(media.newFile("not_a_picture.png").toPath(), "just text".getBytes());
        Activity browse = browsePictures();
        ((RecyclerView) browse.findViewById(R.id.StorageImageAll)).getChildAt(0).performClick();
        Activity image = Launcher.next(browse);
        SurfaceView surface = surface(image);
        for (int i = 0; i < 3; i++) swipeLeft(surface);   // green.jpg, not_a_picture.png, red.png
        assertEquals("red.png", shown(image));
    }

    @Test
    public void aPictureSentByAViewIntentIsShown() throws Exception {
        picture("green.jpg", Color.GREEN);
        Activity main = Launcher.startToMainScreen(media.getRoot());
        // Auto-rotate on: the user-orientation picture screen.
        Settings.System.putInt(main.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(stored("green.jpg")), "image/jpeg")
                .setClassName(main.getPackageName(), FileImageLoadActivity.class.getName());
        // The load screen hands the picture on and finishes itself.
        Activity load = Launcher.start(view);
        assertTrue(load.isFinishing());
        Activity image = Launcher.next(load);
        assertEquals(V4ImageUserActivity.class, image.getClass());
        assertEquals("green.jpg", shown(image));
    }

    @Test
    public void aVideoAfterAPictureKeepsTheRenderThread() throws Exception {
        ShadowChoreographer.setPaused(true);   // the player's frame callback re-posts itself every vsync
        // A 4096-byte video, so the list holds a video besides the pictures.
        Files.write(media.newFile("holiday.mp4").toPath(), new byte[4096]);
        Activity browse = browsePictures();
        ((RecyclerView) browse.findViewById(R.id.StorageImageAll)).getChildAt(0).performClick();
        // The picture screen is opened and left again, and its render thread stays.
        Launcher.next(browse).onBackPressed();
        Launcher.idle(1);
        // The thread is taken after the picture screen has closed.
        Thread render = renderThread();
        Throwable[] died = {null};
        // Records an exception that ends the thread, so the test can check for it.
        render.setUncaughtExceptionHandler((t, e) -> died[0] = e);
        // The player empties the picture slots, then takes the render thread from the picture screen.
        InFileLoadActivity.StartPlayer(browse, stored("holiday.mp4").getPath(), false, 4);
        // The player screen starts.
        assertNotNull(Launcher.next(browse));
        Launcher.idle(2);
        // The render thread neither died of an exception nor ended.
        assertNull(died[0]);
        assertTrue(render.isAlive());
        ((V4Application) browse.getApplication()).m_MediaPlayer.release();   // its threads end before the next test's process starts
    }

    private static Thread renderThread() throws Exception {
        // A static field of the surface view class; getDeclaredField together with setAccessible
        // reads it even though it is not public.
        java.lang.reflect.Field f = Class.forName("cn.weltatra.vr4pmobiletvlib.Vr4pSurfaceView").getDeclaredField("m_vr4pSurThread");
        f.setAccessible(true);
        return (Thread) f.get(null);
    }
}
