/*
 * Drives the private-files flow end to end under Robolectric. Each test writes media files into a
 * temporary folder, launches the app to its main screen, selects files in the storage list and
 * moves them in under a PIN typed on the app's digit keyboard. setPin walks the two-entry PIN
 * screen and its dialogs. openPrivate and pin enter a PIN on the private screen, and rows reads
 * that screen's list. Static PIN state is reset before each test, so one test's PIN can't leak
 * into the next.
 */
package cn.weltatra.vr4pmovieplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Private files: moved in under a PIN, listed with that PIN only, PIN changed, restored. */
@RunWith(RobolectricTestRunner.class)
public class PrivateFilesTest {
    /**
     * The media root still holds the bytes as written after the file has left the storage, which
     * is why the second test reads its original from here.
     */
    @Rule public TemporaryFolder media = new TemporaryFolder();

    /**
     * Indexed by digit: KEYS[d] is the key view for digit d, so type can map a character straight
     * to its key.
     */
    private static final int[] KEYS = {R.id.Keyboard0Image, R.id.Keyboard1Image, R.id.Keyboard2Image, R.id.Keyboard3Image, R.id.Keyboard4Image,
            R.id.Keyboard5Image, R.id.Keyboard6Image, R.id.Keyboard7Image, R.id.Keyboard8Image, R.id.Keyboard9Image};

    /**
     * Files moved in must vanish from this folder, and restored ones must reappear here.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    /** Each test starts the program anew: the PIN kept for the running program is forgotten. */
    @Before
    public void newStart() {
        // Both fields are static, so without this reset a PIN set by an earlier test in the same
        // run would still be in force.
        EncryptActivity.m_bFirstLogin = true;
        BaseFileActivity.m_strThisPin = "";
    }

    @Test
    public void filesMovedInAreListedOnlyWithTheirPin() throws Exception {
        // Only a and c are selected, so b is the control file that must stay in the storage.
        Activity main = startWith("a.mp4", "b.mp4", "c.mp4");
        Activity st = PlayListTest.openStorageAndSelect(main, "a.mp4", "c.mp4");
        st.findViewById(R.id.multiselect_addprivate).performClick();
        // The first move-in shows a warning dialog that must be confirmed, hence true.
        setPin(Launcher.next(st), "1234", true);
        assertFalse(new File(storage, "a.mp4").exists());
        assertFalse(new File(storage, "c.mp4").exists());
        assertTrue(new File(storage, "b.mp4").isFile());

        Activity priv = openPrivate(main, "1234");
        // Rows alternate name and size: 4096 bytes / 1024 = 4.00, shown as "4.00 KB".
        assertEquals(List.of("a.mp4", "4.00 KB", "c.mp4", "4.00 KB"), rows(priv));
        priv.findViewById(R.id.filterPinFab).performClick();
        // No file uses 9999, so filtering with it must empty the list.
        pin("9999");
        assertEquals(List.of(), rows(priv));
    }

    @Test
    public void pinChangedAndFileRestoredFromPrivateScreen() throws Exception {
        Activity main = startWith("a.mp4");
        Activity st = PlayListTest.openStorageAndSelect(main, "a.mp4");
        st.findViewById(R.id.multiselect_addprivate).performClick();
        setPin(Launcher.next(st), "1234", true);
        byte[] original = Files.readAllBytes(new File(media.getRoot(), "a.mp4").toPath());
        // The private copy's bytes differ from the original, so the move stores the file in
        // another form than its plain bytes.
        assertFalse(Arrays.equals(original, Files.readAllBytes(privateCopy("a.mp4"))));

        Activity priv = openPrivate(main, "1234");
        // A long click enters multi-select, which exposes the modify-PIN and remove-private
        // buttons.
        PlayListTest.row(priv, "a.mp4").performLongClick();
        priv.findViewById(R.id.multiselect_modifypin).performClick();
        // Changing the PIN shows no warning dialog, so false.
        setPin(Launcher.next(priv), "5678", false);
        priv.findViewById(R.id.filterPinFab).performClick();
        // The old PIN must now list nothing, proving the file no longer answers to it.
        pin("1234");
        assertEquals(List.of(), rows(priv));
        priv.findViewById(R.id.filterPinFab).performClick();
        pin("5678");
        assertEquals(List.of("a.mp4", "4.00 KB"), rows(priv));

        PlayListTest.row(priv, "a.mp4").performLongClick();
        priv.findViewById(R.id.multiselect_removeprivate).performClick();
        // Restoring runs under a progress dialog whose result must be dismissed before the list is
        // read.
        finishProgress();
        assertEquals(List.of(), rows(priv));
        // A byte-exact match shows that restoring undoes the change made on the way in.
        assertArrayEquals(original, Files.readAllBytes(new File(storage, "a.mp4").toPath()));
    }

    @Test
    public void shortOrUnmatchedPinIsRefused() throws Exception {
        Activity main = startWith("a.mp4");
        Activity st = PlayListTest.openStorageAndSelect(main, "a.mp4");
        st.findViewById(R.id.multiselect_addprivate).performClick();
        Activity enc = Launcher.next(st);
        // Three digits are one too few: after Next the first entry step is still visible.
        type(enc.getWindow().getDecorView(), "123");
        enc.findViewById(R.id.EncryptionOKButton0).performClick();
        assertEquals(View.VISIBLE, enc.findViewById(R.id.EncryptionOKFrameLayout0).getVisibility());
        // The fourth digit extends the entry to 1234, so Next now moves on to the confirm step.
        type(enc.getWindow().getDecorView(), "4");
        enc.findViewById(R.id.EncryptionOKButton0).performClick();
        // The confirm entry 4321 doesn't match, so the screen stays open and the file stays in the
        // storage.
        type(enc.getWindow().getDecorView(), "4321");
        enc.findViewById(R.id.EncryptionOKButton1).performClick();
        Launcher.idle(1);
        assertFalse(enc.isFinishing());
        assertTrue(new File(storage, "a.mp4").isFile());

        main.findViewById(R.id.activity_btn_private_imagebtn).performClick();
        Launcher.next(main);
        Dialog d = ShadowDialog.getLatestDialog();
        // The private screen's PIN dialog also refuses three digits and stays showing.
        pin("123");
        assertTrue(d.isShowing());
    }

    private Activity startWith(String... names) throws Exception {
        // Each file is 4096 zero bytes, which is where the "4.00 KB" rows come from.
        for (String n : names) Files.write(media.newFile(n).toPath(), new byte[4096]);
        return Launcher.startToMainScreen(media.getRoot());
    }

    /** The private copy of a file moved in: the one file in the storage that keeps its name. */
    private Path privateCopy(String name) throws Exception {
        // The walk covers the whole storage tree. findFirst().get() throws NoSuchElementException
        // if no name starts with the given one.
        try (Stream<Path> files = Files.walk(storage.toPath())) {
            return files.filter(f -> f.getFileName().toString().startsWith(name)).findFirst().get();
        }
    }

    private static void type(View keyboard, String digits) {
        // For example '7' - '0' = 7 picks Keyboard7Image. Any non-digit character falls outside
        // 0..9 and throws ArrayIndexOutOfBoundsException.
        for (char c : digits.toCharArray()) keyboard.findViewById(KEYS[c - '0']).performClick();
    }

    /** On the PIN screen: the PIN, Next, the PIN again, OK (and the warning's OK), then Close when done. */
    private static void setPin(Activity enc, String pin, boolean warning) throws Exception {
        type(enc.getWindow().getDecorView(), pin);
        enc.findViewById(R.id.EncryptionOKButton0).performClick();
        type(enc.getWindow().getDecorView(), pin);
        enc.findViewById(R.id.EncryptionOKButton1).performClick();
        // Lets the queued work run so the warning dialog exists before it is looked up.
        Launcher.idle(1);
        if (warning) ShadowDialog.getLatestDialog().findViewById(R.id.PositiveBtn).performClick();
        finishProgress();
        // A finishing screen means the PIN was accepted and the move completed.
        assertTrue(enc.isFinishing());
    }

    private static void finishProgress() throws Exception {
        // Gives the background move time to finish before the result dialog's OK is pressed.
        Launcher.idle(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.PositiveBtn).performClick();
        Launcher.idle(1);
    }

    private static Activity openPrivate(Activity main, String pin) throws Exception {
        main.findViewById(R.id.activity_btn_private_imagebtn).performClick();
        Activity priv = Launcher.next(main);
        pin(pin);
        return priv;
    }

    private static void pin(String pin) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        type(d.getWindow().getDecorView(), pin);
        // Pressing OK submits the digits typed into the latest dialog's own keyboard.
        d.findViewById(R.id.PositiveBtn).performClick();
        Launcher.idle(1);
    }

    private static List<String> rows(Activity priv) {
        // Collects every text in the private list, giving name and size pairs in display order.
        return Launcher.texts(priv.findViewById(R.id.StorageDirectoryEncrypt));
    }
}
