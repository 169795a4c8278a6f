/*
 * Opens the share screen from the main screen and checks that switching it on shows addresses with
 * port 8080 and 2121. It then downloads the video over loopback HTTP and compares the bytes.
 * Switching it off must restore the label and make port 8080 refuse connections. fetch opens one
 * connection, requires status 200 and reads the whole body.
 */
package cn.weltatra.vr4pmovieplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.widget.TextView;

import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The FTP/HTTP share screen, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {
    @Rule public TemporaryFolder media = new TemporaryFolder();

    @Test
    public void shareServesTheMediaOverHttpUntilStopped() throws Exception {
        byte[] movie = new byte[70000];
        // A fixed seed gives varied but repeatable bytes, so the byte-exact compare catches data
        // that is cut short or altered.
        new Random(14).nextBytes(movie);
        Files.write(media.newFile("holiday.mp4").toPath(), movie);
        Activity main = Launcher.startToMainScreen(media.getRoot());
        main.findViewById(R.id.activity_btn_sharedata_imagebtn).performClick();
        Activity share = Launcher.next(main);
        assertEquals(FtpHttpShareActivity.class, share.getClass());
        TextView label = share.findViewById(R.id.FtpServerText);
        assertEquals(main.getString(R.string.lay_main_sharedata), label.getText().toString());

        share.findViewById(R.id.FtpServer).performClick();
        String shown = ((TextView) share.findViewById(R.id.ShowUrlTextView)).getText().toString();
        // (?s) lets . match line breaks, so the URLs may sit on any line. The shown text is the
        // failure message.
        assertTrue(shown, shown.matches("(?s).*http://[0-9.]+:8080/.*") && shown.contains(":2121/"));
        assertArrayEquals(movie, fetch("http://127.0.0.1:8080/holiday.mp4"));

        share.findViewById(R.id.FtpServer).performClick();
        assertEquals(main.getString(R.string.lay_main_sharedata), label.getText().toString());
        try {
            // With the server stopped, nothing listens on 8080 and the connect attempt throws
            // ConnectException.
            fetch("http://127.0.0.1:8080/holiday.mp4");
            fail("still serving after stop");
        } catch (ConnectException expected) {
        }
    }

    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The status is read after the input stream opens, so an error status has already
            // thrown before this check.
            assertEquals(200, connection.getResponseCode());
            return in.readAllBytes();
        } finally {
            // Runs even when the read or the assert fails, so the connection is always closed.
            connection.disconnect();
        }
    }
}
