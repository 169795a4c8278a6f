/*
 * Exercises MediaFileLib's static index calls against a folder named Clips under the external
 * storage directory. Before each test, the folder is filled with three 1 KB files and a small PNG,
 * and the index is refreshed. The tests work with the long node ids the library returns and read
 * names, types and paths back through further calls. Roots and folder listing, play history order
 * with stored positions, and name search are each checked in turn.
 */
package cn.weltatra.vr4pmovieplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The media index through MediaFileLib's own calls: roots, browsing, history, search. */
@RunWith(RobolectricTestRunner.class)
public class MediaIndexTest {
    /**
     * Set before each test by makeFolder and shared by every test method.
     */
    private File clips;

    @Before
    public void makeFolder() throws Exception {
        clips = new File(Environment.getExternalStorageDirectory(), "Clips");
        clips.mkdirs();
        // notes.txt is created but is absent from the expected listing, so the test also requires
        // GetChild with File_Type_AllFile to leave it out.
        for (String n : new String[]{"b.mp4", "a.mp3", "notes.txt"}) Files.write(new File(clips, n).toPath(), new byte[1024]);
        try (FileOutputStream out = new FileOutputStream(new File(clips, "c.png"))) {
            // c.png holds real PNG bytes, unlike the zero-filled files written above it.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Must run after the files are written, since the browse and search tests expect them in
        // the index.
        MediaFileLib.RefreshMediaRoot(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void browsesTheFolderUnderTheMainStorage() {
        // The first root is expected to be the main storage, as the next assertion checks by path.
        long root = MediaFileLib.GetAllRootNode()[0];
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), MediaFileLib.GetMediaPath(root));
        long folder = 0;
        // Picks out the child named Clips; folder stays 0 if no such child is listed.
        for (long l : MediaFileLib.GetChild(root, 0, 2, MediaFileLib.File_Type_AllFile)) {
            if (MediaFileLib.GetMediaName(l).equals("Clips")) folder = l;
        }
        assertEquals(1, MediaFileLib.GetMediaDirectoryType(folder));
        List<String> names = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        // Sorting ascending by file name gives a.mp3, b.mp4, c.png.
        for (long l : MediaFileLib.GetChild(folder, MediaFileLib.FileOrder_Asc_FileName, 1, MediaFileLib.File_Type_AllFile)) {
            names.add(MediaFileLib.GetMediaName(l));
            types.add(MediaFileLib.GetMediaFileType(l));
        }
        assertEquals(List.of("a.mp3", "b.mp4", "c.png"), names);
        assertEquals(List.of(MediaFileLib.File_Type_Audio, MediaFileLib.File_Type_NormalVideo, MediaFileLib.File_Type_Image), types);
    }

    @Test
    public void historyListsTheLastPlayedFirst() throws Exception {
        // d.mp4 is written after the refresh, yet GetMediaIdx is expected to return an id for it.
        Files.write(new File(clips, "d.mp4").toPath(), new byte[1024]);
        long b = MediaFileLib.GetMediaIdx(new File(clips, "b.mp4").getPath());
        long d = MediaFileLib.GetMediaIdx(new File(clips, "d.mp4").getPath());
        // The sleeps give each play a distinct time. Because b is played again last, it heads the
        // history once rather than twice, and its stored position is the later 3000000.
        MediaFileLib.SetCurPlayPosI(b, 1000000, 0, -1, -1, "");
        Thread.sleep(5);
        MediaFileLib.SetCurPlayPosI(d, 2000000, 0, -1, -1, "");
        Thread.sleep(5);
        MediaFileLib.SetCurPlayPosI(b, 3000000, 0, -1, -1, "");
        assertArrayEquals(new long[]{b, d}, MediaFileLib.GetPlayingHistory(0));
        assertEquals(3000000, MediaFileLib.GetLastPlayPos(b));
    }

    @Test
    public void searchFindsFoldersAndMediaByName() {
        // "C" matches both Clips and c.png, so the search ignores case; the folder is expected
        // before the file.
        long[] found = MediaFileLib.SearchAllFile("C", 0, MediaFileLib.File_Type_AllFile, 48);
        List<String> names = new ArrayList<>();
        for (long l : found) names.add(MediaFileLib.GetMediaName(l));
        assertEquals(List.of("Clips", "c.png"), names);
    }
}
