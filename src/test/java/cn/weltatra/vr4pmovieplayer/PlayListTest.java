/*
 * Drives the play-list screens end to end under Robolectric. Each test writes 4096-byte files into
 * a fresh temporary folder and starts at the main screen. From there it names lists in the input
 * dialog, fills them through the storage screen's multi-select and edits them. It then checks both
 * the rows on screen and what MediaFileLib stores. The helpers act on the latest dialog, the
 * topmost popup window or the row showing a given text, so each call must follow the action that
 * opens that dialog, popup or row.
 */
package cn.weltatra.vr4pmovieplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Play lists: made on the lists screen, filled from the storage screen, reordered and trimmed. */
@RunWith(RobolectricTestRunner.class)
public class PlayListTest {
    /**
     * Each test gets its own folder, which startWith passes to the launcher as the media root.
     */
    @Rule public TemporaryFolder media = new TemporaryFolder();

    @Test
    public void listFilledFromStorageIsReorderedAndTrimmed() throws Exception {
        Activity main = startWith("a.mp4", "b.mp4", "c.mp4");
        main.findViewById(R.id.activity_btn_playlist_imagebtn).performClick();
        Launcher.next(main).findViewById(R.id.float_addplaylist).performClick();
        enterName("Trip");
        Activity storage = openStorageAndSelect(main, "a.mp4", "c.mp4");
        storage.findViewById(R.id.multiselect_addplaylist).performClick();
        // Lets the add-to-list dialog open; its rows show the existing list names in braces.
        Launcher.idle(1);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.playListSelListV);
        assertEquals(List.of("{ Trip }"), Launcher.texts(choices.getChildAt(0)));
        choices.performItemClick(choices.getChildAt(0), 0, 0);

        main.findViewById(R.id.activity_btn_playlist_imagebtn).performClick();
        Activity lists = Launcher.next(main);
        // The count shown on the Trip row is the two files selected earlier.
        assertTrue(Launcher.texts(row(lists, "Trip")).contains("2"));
        row(lists, "Trip").performClick();
        Activity members = Launcher.next(lists);
        RecyclerView rv = members.findViewById(R.id.StorageDirectoryPlayListM);
        assertEquals(List.of("a.mp4", "c.mp4"), names(rv));

        // Drag c.mp4 above a.mp4.
        ((PlListMemberActivity) members).new MyItemTouchHelper().onMove(rv, rv.findViewHolderForAdapterPosition(1), rv.findViewHolderForAdapterPosition(0));
        // Lets the moved order be written; the first member stored for the list is then c.mp4.
        Launcher.idle(1);
        long list = MediaFileLib.GetPlayingListID("Trip");
        assertEquals("c.mp4", MediaFileLib.GetMediaName(MediaFileLib.GetPlayingListMember(list, -1)[0]));

        // Removing a member only drops it from the list: the file on storage stays, as the last
        // assertion checks.
        row(members, "a.mp4").findViewById(R.id.MediaMoreOp).performClick();
        menuItem(members, members.getString(R.string.menu_delete));
        assertEquals(List.of("c.mp4"), names(rv));
        assertEquals(1, MediaFileLib.GetPlayingListMember(list, -1).length);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "a.mp4").isFile());
    }

    @Test
    public void listNameAlreadyUsedIsRefused() throws Exception {
        Activity main = startWith("a.mp4");
        main.findViewById(R.id.activity_btn_playlist_imagebtn).performClick();
        Launcher.next(main).findViewById(R.id.float_addplaylist).performClick();
        enterName("Trip");
        Activity storage = openStorageAndSelect(main, "a.mp4");
        storage.findViewById(R.id.multiselect_addplaylist).performClick();
        Launcher.idle(1);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.playListSelListV);
        choices.performItemClick(choices.getChildAt(1), 1, 1); // the row that makes a new list
        // Reusing a name keeps the dialog open, and the library still has the one empty list from
        // the first entry.
        Dialog again = enterName("Trip");
        assertTrue(again.isShowing());
        assertEquals(1, MediaFileLib.GetAllPlayingList(0).length);
        assertEquals(0, MediaFileLib.GetPlayingListMember(MediaFileLib.GetPlayingListID("Trip"), -1).length);
    }

    @Test
    public void renamingAVideoListToANameInUseSaysThePlayListExists() throws Exception {
        Activity main = startWith("a.mp4");
        main.findViewById(R.id.activity_btn_playlist_imagebtn).performClick();
        Activity lists = Launcher.next(main);
        for (String name : new String[] {"Trip", "Evening"}) {
            lists.findViewById(R.id.float_addplaylist).performClick();
            enterName(name);
        }
        row(lists, "Trip").findViewById(R.id.MediaMoreOp).performClick();
        menuItem(lists, lists.getString(R.string.menu_edit));
        // Renaming to a name already in use also leaves the dialog showing, with a toast that
        // names the clash.
        assertTrue(enterName("Evening").isShowing());
        assertEquals("The playlist Evening already exists.", ShadowToast.getTextOfLatestToast());
    }

    private Activity startWith(String... names) throws Exception {
        // Every file holds 4096 zero bytes, so its name alone decides how it is listed.
        for (String n : names) Files.write(media.newFile(n).toPath(), new byte[4096]);
        return Launcher.startToMainScreen(media.getRoot());
    }

    /** Opens the main storage from the main screen and selects the files (long press, then taps). */
    static Activity openStorageAndSelect(Activity main, String first, String... more) throws Exception {
        main.findViewById(R.id.activity_btn_storage_imagebtn).performClick();
        Activity storage = Launcher.next(main);
        ((RecyclerView) storage.findViewById(R.id.StorageDirectoryFolder)).getChildAt(0).performClick(); // the main storage
        // Lets the folder listing load before its rows are searched.
        Launcher.idle(1);
        // A long press starts multi-select with the first file; later plain taps add to it, which
        // is why at least one name is required.
        row(storage, first).performLongClick();
        for (String n : more) row(storage, n).performClick();
        return storage;
    }

    private static Dialog enterName(String name) throws Exception {
        // Always takes the most recent dialog, so call it right after the click that opens one.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.DialogInputName)).setText(name);
        d.findViewById(R.id.PositiveBtn).performClick();
        Launcher.idle(1);
        return d;
    }

    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Reads only the child views present, so rows scrolled out of the RecyclerView are not
        // returned.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((android.widget.TextView) rv.getChildAt(i).findViewById(R.id.MediaName)).getText().toString());
        return out;
    }

    /** Clicks the item of the popup menu on screen that shows the text. */
    static void menuItem(Activity a, String text) throws Exception {
        Launcher.idle(1);
        // The popup menu is the last window added, and its first ListView, found depth-first, is
        // the menu.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        ListView menu = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Clicks every row whose texts include the given one, not just the first match.
            if (Launcher.texts(menu.getChildAt(i)).contains(text)) menu.performItemClick(menu.getChildAt(i), i, menu.getItemIdAtPosition(i));
        }
        Launcher.idle(1);
    }

    private static <T extends View> T find(View v, Class<T> c) {
        // Depth-first search that returns the view itself if it has the type, otherwise the first
        // match among its children. A view that is not a ViewGroup ends the loop at once, giving
        // null.
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T r = find(((ViewGroup) v).getChildAt(i), c);
            if (r != null) return r;
        }
        return null;
    }

    /** The row of a list on screen that shows the text, or null. */
    static View row(Activity a, String text) {
        return row(a.getWindow().getDecorView(), text);
    }

    private static View row(View v, String text) {
        // A row is a direct child of a RecyclerView. Checking the parent returns the whole row
        // rather than the inner TextView. The match is an exact equality against one of the texts
        // Launcher.texts collects.
        if (v.getParent() instanceof RecyclerView && Launcher.texts(v).contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }
}
