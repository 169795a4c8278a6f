/*
 * One test launches the app from a temporary media folder to the main screen. It checks that the
 * single video written appears in the recent list and that the start created a 4XPlayer folder in
 * external storage. It also checks that the privacy dialog's message refers to its own OK button
 * by that button's label.
 */
package cn.weltatra.vr4pmovieplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: launcher activity, privacy policy, storage permission, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule public TemporaryFolder media = new TemporaryFolder();

    @Test
    public void launcherReachesMainScreenListingTheMedia() throws Exception {
        Files.write(media.newFile("holiday.mp4").toPath(), new byte[4096]);
        Activity main = Launcher.startToMainScreen(media.getRoot());
        assertEquals(MainActivity.class, main.getClass());
        ViewGroup recent = main.findViewById(R.id.main_activity_recentmedia_list);
        assertEquals(1, recent.getChildCount());
        // The recent list shows the file by name, so texts must include it.
        assertTrue(Launcher.texts(recent).contains("holiday.mp4"));
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "4XPlayer").isDirectory());
        // the privacy dialog's message names the button it has
        Dialog privacy = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PrivacyPolicyDialog).findFirst().get();
        String strOk = ((TextView) privacy.findViewById(R.id.PositiveBtn)).getText().toString();
        // For a button labelled OK, the message must contain "Tap OK ".
        assertTrue(((TextView) privacy.findViewById(R.id.DialogInfo)).getText().toString().contains("Tap " + strOk + " "));
    }
}
