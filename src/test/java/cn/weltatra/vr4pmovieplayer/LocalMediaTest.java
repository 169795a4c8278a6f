package cn.weltatra.vr4pmovieplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.mp4parser.boxes.iso14496.part12.HandlerBox;
import org.mp4parser.boxes.iso14496.part12.MediaBox;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.boxes.iso14496.part12.TrackHeaderBox;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The local media screens opened from the main screen: storage, history, recent, search, Blu-ray. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LocalMediaTest {
    @Rule public TemporaryFolder media = new TemporaryFolder();

    final File storage = Environment.getExternalStorageDirectory();

    /** holiday.mp4 and Film.iso in the storage root, beach.mkv in the folder Trips; the main screen. */
    Activity start() throws Exception {
        Files.write(media.newFile("holiday.mp4").toPath(), new byte[4096]);
        Files.write(media.newFile("Film.iso").toPath(), new byte[4096]);
        new File(storage, "Trips").mkdirs();
        Files.write(new File(storage, "Trips/beach.mkv").toPath(), new byte[4096]);
        return Launcher.startToMainScreen(media.getRoot());
    }

    /** Presses the button and starts the screen it asked for (the newest started intent). */
    static Activity open(Activity from, int button) throws Exception {
        from.findViewById(button).performClick();
        return Launcher.start(shadowOf(from).getNextStartedActivity());
    }

    /** The visible texts, trimmed (grid cells put the length before the name). */
    static List<String> texts(View v) {
        List<String> out = new java.util.ArrayList<>();
        for (String t : Launcher.texts(v)) out.add(t.trim());
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The storage screen on its directory page. */
    static Activity openDirectories(Activity main) throws Exception {
        Activity st = open(main, R.id.activity_btn_storage_imagebtn);
        ((BottomNavigationView) st.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_bottom_nav_menu_directory);
        Launcher.idle(1);
        return st;
    }

    /** The shown row of the visible list whose name is the given one. */
    static View row(Activity a, String name) {
        for (View v : all(a.getWindow().getDecorView())) {
            if (v instanceof RecyclerView && v.isShown()) {
                RecyclerView list = (RecyclerView) v;
                for (int i = 0; i < list.getChildCount(); i++) {
                    View r = list.getChildAt(i);
                    if (texts(r).contains(name)) return r;
                }
            }
        }
        throw new AssertionError("no row " + name + " in " + texts(a));
    }

    static List<View> all(View v) {
        List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Chooses the entry of the row's menu (its "more" button) that has the given title. */
    static void menu(View row, int title) throws Exception {
        row.findViewById(R.id.MediaMoreOp).performClick();
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose(w.getContentView(), RuntimeEnvironment.getApplication().getString(title));
    }

    /** Clicks the item of the list inside root whose text is the given one. */
    static void choose(View root, String text) throws Exception {
        for (View v : all(root)) {
            if (!(v instanceof ListView)) continue;
            ListView list = (ListView) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) {
                    list.performItemClick(null, i, list.getAdapter().getItemId(i));
                    Launcher.idle(1);
                    return;
                }
            }
        }
        throw new AssertionError("no item " + text);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    String path(String name) {
        return new File(storage, name).getPath();
    }

    /** The storage screen's directory page: roots, folders and files; a folder opens, a video plays. */
    @Test
    public void storageBrowsesFoldersAndPlaysAVideo() throws Exception {
        Activity st = openDirectories(start());
        assertTrue(texts(st).containsAll(List.of("Main storage", "Trips", "holiday.mp4", "Film.iso")));
        row(st, "Trips").performClick();
        Launcher.idle(1);
        assertTrue(texts(st).contains("beach.mkv"));
        assertFalse(texts(st).contains("holiday.mp4"));
        row(st, "beach.mkv").performClick();
        assertEquals(path("Trips/beach.mkv"), shadowOf(st).getNextStartedActivity().getStringExtra("vr4pFileName"));
    }

    /** Sorting by name and switching between list and grid, from the screen's menu. */
    @Test
    public void storageSortsAndShowsAGrid() throws Exception {
        Activity st = openDirectories(start());
        List<String> shown = texts(st);
        assertTrue(shown.indexOf("Film.iso") < shown.indexOf("holiday.mp4"));
        shadowOf(st).clickMenuItem(R.id.action_sort);
        choose(dialog().getWindow().getDecorView(), st.getString(R.string.bottom_sortdialog_medianame));
        shown = texts(st);
        assertTrue(shown.toString(), shown.indexOf("Film.iso") > shown.indexOf("holiday.mp4"));
        shadowOf(st).clickMenuItem(R.id.action_list);
        Launcher.idle(1);
        RecyclerView list = (RecyclerView) row(st, "holiday.mp4").getParent();
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        // Back to the list and to name ascending (the settings outlast the screen).
        shadowOf(st).clickMenuItem(R.id.action_list);
        shadowOf(st).clickMenuItem(R.id.action_sort);
        choose(dialog().getWindow().getDecorView(), st.getString(R.string.bottom_sortdialog_medianame));
        shown = texts(st);
        assertTrue(shown.indexOf("Film.iso") < shown.indexOf("holiday.mp4"));
        assertFalse(BaseFileActivity.m_bUseGridModel);
    }

    /** Rename (a name with a slash is refused), information, and delete of a selected file. */
    @Test
    public void storageRenamesShowsInfoAndDeletes() throws Exception {
        Activity st = openDirectories(start());
        menu(row(st, "holiday.mp4"), R.string.menu_mediainfo);
        assertTrue(Launcher.texts(dialog().getWindow().getDecorView()).contains(path("holiday.mp4")));
        dialog().dismiss();
        menu(row(st, "holiday.mp4"), R.string.menu_edit);
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.DialogInputName)).setText("a/b");
        d.findViewById(R.id.PositiveBtn).performClick();
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.DialogInputName)).setText("summer");
        d.findViewById(R.id.PositiveBtn).performClick();
        Launcher.idle(1);
        assertTrue(new File(storage, "summer.mp4").exists());
        assertFalse(new File(storage, "holiday.mp4").exists());
        row(st, "summer.mp4").performLongClick();
        st.findViewById(R.id.multiselect_delete).performClick();
        Launcher.idle(1);
        assertFalse(new File(storage, "summer.mp4").exists());
        assertFalse(texts(st).contains("summer.mp4"));
    }

    /** A selected file is shared, added to a new play list and sent to be made private. */
    @Test
    public void storageSharesAddsToPlayListAndMovesToPrivate() throws Exception {
        Activity st = openDirectories(start());
        row(st, "holiday.mp4").performLongClick();
        st.findViewById(R.id.multiselect_share).performClick();
        Intent share = shadowOf(st).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(FileProvider.getUriForFile(st, st.getPackageName() + ".fileprovider", new File(path("holiday.mp4"))), uri);
        // the app receiving it may read it
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = st.getContentResolver().openInputStream(uri)) {
            assertEquals(4096, in.readAllBytes().length);
        }

        row(st, "holiday.mp4").performLongClick();
        st.findViewById(R.id.multiselect_addplaylist).performClick();
        choose(dialog().getWindow().getDecorView(), st.getString(R.string.bottom_playlistdialog_head1));
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.DialogInputName)).setText("Summer");
        d.findViewById(R.id.PositiveBtn).performClick();
        Launcher.idle(1);
        long[] members = MediaFileLib.GetPlayingListMember(MediaFileLib.GetPlayingListID("Summer"), -1);
        assertEquals(1, members.length);
        assertEquals(path("holiday.mp4"), MediaFileLib.GetMediaPath(members[0]));

        row(st, "holiday.mp4").performLongClick();
        st.findViewById(R.id.multiselect_addprivate).performClick();
        Intent encrypt = shadowOf(st).getNextStartedActivity();
        assertEquals(EncryptionActivity.class.getName(), encrypt.getComponent().getClassName());
        assertEquals(path("holiday.mp4"), MediaFileLib.GetMediaPath(encrypt.getLongArrayExtra("PrivateList")[0]));
    }

    /** History (the tablet screen): what was played, newest first; deleting a record keeps the file. */
    @Test
    @Config(qualifiers = "+large")
    public void historyListsPlaysNewestFirstAndDeletesARecord() throws Exception {
        Activity main = start();
        MediaFileLib.SetCurPlayPos(path("Trips/beach.mkv"), 5000000, 0, -1, -1, "");
        Thread.sleep(20);
        MediaFileLib.SetCurPlayPos(path("holiday.mp4"), 5000000, 0, -1, -1, "");
        Activity h = open(main, R.id.activity_btn_history_imagebtn);
        assertEquals(HistoryActivityPad.class, h.getClass());
        List<String> shown = texts(h);
        assertTrue(shown.toString(), shown.indexOf("holiday.mp4") >= 0 && shown.indexOf("holiday.mp4") < shown.indexOf("beach.mkv"));
        assertFalse(shown.contains("Film.iso"));
        menu(row(h, "holiday.mp4"), R.string.menu_delete);
        assertFalse(texts(h).contains("holiday.mp4"));
        assertTrue(texts(h).contains("beach.mkv"));
        assertTrue(new File(storage, "holiday.mp4").exists());
    }

    /** Recent media: grouped by the date each was added, newest first; a selected one is shared. */
    @Test
    public void recentListsMediaByDateAdded() throws Exception {
        Files.write(media.newFile("old.mp4").toPath(), new byte[4096]);
        Activity main = start();
        new File(storage, "old.mp4").setLastModified(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        Activity r = open(main, R.id.activity_recentmore_media);
        List<String> shown = texts(r);
        assertTrue(shown.indexOf(r.getString(R.string.string_timetype_onedaytime)) < shown.indexOf("holiday.mp4"));
        assertTrue(shown.indexOf("holiday.mp4") < shown.indexOf(r.getString(R.string.string_timetype_oneweektime)));
        assertTrue(shown.indexOf(r.getString(R.string.string_timetype_oneweektime)) < shown.indexOf("old.mp4"));
        row(r, "old.mp4").performLongClick();
        r.findViewById(R.id.multiselect_share).performClick();
        Intent share = shadowOf(r).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(FileProvider.getUriForFile(r, r.getPackageName() + ".fileprovider", new File(path("old.mp4"))), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Search: videos whose names hold what is typed; no match says so; an empty search shows nothing. */
    @Test
    public void searchFindsVideosByName() throws Exception {
        Activity s = open(start(), R.id.MainUISearch);
        SearchView search = s.findViewById(R.id.action_search);
        search.setQuery("BEA", false);
        Launcher.idle(1);
        assertTrue(texts(s).contains("beach.mkv"));
        assertFalse(texts(s).contains("holiday.mp4"));
        search.setQuery("zzz", false);
        Launcher.idle(1);
        assertTrue(s.findViewById(R.id.storageinfo_nosearchfile).isShown());
        search.setQuery("", false);
        Launcher.idle(1);
        assertFalse(texts(s).contains("beach.mkv"));
        assertFalse(s.findViewById(R.id.storageinfo_nosearchfile).isShown());
    }

    /** Blu-ray: what the index takes for Blu-ray (ISO images), and no other video. */
    @Test
    public void blurayListsBlurayMedia() throws Exception {
        Activity b = open(start(), R.id.activity_btn_bluray_imagebtn);
        assertTrue(texts(b).contains("Film.iso"));
        assertFalse(texts(b).contains("holiday.mp4"));
    }

    /**
     * Storage's videos page with the default groups (under 3 minutes, to an hour, longer): each tab
     * lists its video, whose row shows its length and size in pixels read from the file's header.
     */
    @Test
    public void videosPageGroupsVideosByLengthFromTheirHeaders() throws Exception {
        Files.write(media.newFile("clip.mp4").toPath(), mp4(40, 1280, 720));
        Files.write(media.newFile("episode.mkv").toPath(), mkv(12 * 60, 720, 576));
        Files.write(media.newFile("film.avi").toPath(), PlaybackTest.avi(95 * 60 * 25, 40000));
        Activity st = open(Launcher.startToMainScreen(media.getRoot()), R.id.activity_btn_storage_imagebtn);
        ((BottomNavigationView) st.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_bottom_nav_menu_movie);
        Launcher.idle(2);
        String[][] groups = {{"clip.mp4", "1280x720", "00:40"}, {"episode.mkv", "720x576", "12:00"}, {"film.avi", "1920x1080", "1:35:00"}};
        int[] tabs = {R.id.videostoragetab0, R.id.videostoragetab1, R.id.videostoragetab2};
        for (int i = 0; i < 3; i++) {
            st.findViewById(tabs[i]).performClick();
            Launcher.idle(1);
            assertTrue(((TextView) st.findViewById(tabs[i])).getText().toString().endsWith(" 1"));
            String row = String.join(" ", texts(row(st, groups[i][0])));
            assertTrue(row, row.contains(groups[i][1]) && row.contains(groups[i][2]));
            for (String[] other : groups) assertEquals(other == groups[i], texts(st).contains(other[0]));
        }
        menu(row(st, "film.avi"), R.string.menu_mediainfo);
        List<String> info = Launcher.texts(dialog().getWindow().getDecorView());
        assertTrue(info.toString(), info.contains("1920x1080") && info.contains("01:35:00"));
    }

    /** An MP4 header only: the movie header mvhd (its length) and a video track (tkhd: size; hdlr: "vide"). */
    static byte[] mp4(int iSeconds, int iWidth, int iHeight) throws java.io.IOException {
        MovieBox moov = new MovieBox();
        MovieHeaderBox mvhd = new MovieHeaderBox();
        mvhd.setTimescale(1000);
        mvhd.setDuration(iSeconds * 1000L);
        mvhd.setCreationTime(new java.util.Date());
        mvhd.setModificationTime(new java.util.Date());
        TrackBox trak = new TrackBox();
        TrackHeaderBox tkhd = new TrackHeaderBox();
        tkhd.setWidth(iWidth);
        tkhd.setHeight(iHeight);
        tkhd.setCreationTime(new java.util.Date());
        tkhd.setModificationTime(new java.util.Date());
        MediaBox mdia = new MediaBox();
        HandlerBox hdlr = new HandlerBox();
        hdlr.setHandlerType("vide");
        mdia.addBox(hdlr);
        trak.setBoxes(List.of(tkhd, mdia));
        moov.setBoxes(List.of(mvhd, trak));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        moov.getBox(java.nio.channels.Channels.newChannel(out));
        return out.toByteArray();
    }

    /** A Matroska header only: EBML, then Segment > Info (Duration in ms) and Tracks > TrackEntry > Video (size). */
    static byte[] mkv(int iSeconds, int iWidth, int iHeight) {
        byte[] info = ebml(0x1549A966, ebml(0x4489, ByteBuffer.allocate(4).putFloat(iSeconds * 1000f).array()));
        byte[] video = ebml(0xE0, ebml(0xB0, new byte[] {(byte) (iWidth >> 8), (byte) iWidth}), ebml(0xBA, new byte[] {(byte) (iHeight >> 8), (byte) iHeight}));
        return ebml(0x1A45DFA3, ebml(0x18538067, info, ebml(0x1654AE6B, ebml(0xAE, video))));
    }

    /** An EBML element of under 127 bytes: its ID, a one-byte size, the parts. The header (0x1A45DFA3) is empty and its parts follow it. */
    static byte[] ebml(int iId, byte[]... parts) {
        ByteBuffer b = ByteBuffer.allocate(256);
        for (int iShift = 24; iShift >= 0; iShift -= 8) if ((iId >>> iShift) != 0) b.put((byte) (iId >>> iShift));
        int iSize = 0;
        for (byte[] p : parts) iSize += p.length;
        b.put((byte) (0x80 | (iId == 0x1A45DFA3 ? 0 : iSize)));
        for (byte[] p : parts) b.put(p);
        return Arrays.copyOf(b.array(), b.position());
    }
}
