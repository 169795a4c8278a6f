/*
 * Drives the VIP charge screen and its score screen, which are reached from the main screen. It
 * checks that payment, mobile recovery and score exchange all end without VIP status, and that
 * share choices give the expected notices. It also covers a failed full-version download being
 * requested again and a finished one starting the installer on a readable content URI. Finally, it
 * checks that a non-VIP player refuses a file over 30 GB. openCharge launches the app, drains the
 * start's own activity intents and opens the charge screen in its non-VIP state. openScore goes
 * one screen further, and choose clicks a row of the latest list dialog.
 */
package cn.weltatra.vr4pmovieplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** VIP purchase, recovery, score exchange, the VIP gate and sharing the app: nothing is ever paid. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    @Rule public TemporaryFolder media = new TemporaryFolder();

    private Activity openCharge() throws Exception {
        Files.write(media.newFile("holiday.mp4").toPath(), new byte[4096]);
        Activity main = Launcher.startToMainScreen(media.getRoot());
        while (shadowOf(main).getNextStartedActivity() != null) ;   // the start's own screens
        main.findViewById(R.id.activity_btn_vip_imagebtn).performClick();
        Activity charge = Launcher.next(main);
        assertEquals(VipChargeActivity.class, charge.getClass());
        // Every test starts from the non-VIP header text.
        assertEquals(charge.getString(R.string.string_viphead_text0_novip), ((TextView) charge.findViewById(R.id.VIPText0)).getText().toString());
        return charge;
    }

    private static Dialog choose(int row) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.sortTypeSelList);
        // Position and id are both set to row.
        list.performItemClick(null, row, row);
        Launcher.idle(1);
        return dialog;
    }

    @Test
    public void paymentNeedsADeviceIdAndEndsUnpaid() throws Exception {
        Activity charge = openCharge();
        charge.findViewById(R.id.PayV4VIP).performClick();
        Launcher.idle(1);
        // With no device ID set, the pay button only shows a no-permission toast and opens no
        // payment dialog.
        assertEquals(charge.getString(R.string.string_payvipbtn_nopermission), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayTypeSelDlg);

        // Once a device ID exists in the secure settings, the same button opens the payment type
        // dialog.
        Settings.Secure.putString(charge.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e7b21d4e8");
        charge.findViewById(R.id.PayV4VIP).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayTypeSelDlg);
        choose(1);   // WeChat Pay
        Launcher.idle(2);
        // After the payment attempt the status, header and button text are all still non-VIP.
        assertFalse(MyTest4XVIP.CheckIsVIP());
        assertEquals(charge.getString(R.string.string_viphead_text0_novip), ((TextView) charge.findViewById(R.id.VIPText0)).getText().toString());
        assertEquals(charge.getString(R.string.string_payvipbtn_text0_vip0), ((TextView) charge.findViewById(R.id.PayV4VIPText)).getText().toString());
    }

    @Test
    public void recoveryByMobileLoginEndsWithoutAnAnswer() throws Exception {
        Activity charge = openCharge();
        charge.findViewById(R.id.VIPIcon).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RecoveryVIPDialog);
        choose(0);   // recover through the bound mobile number
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof MobileLoginDialog);
        ((EditText) login.findViewById(R.id.DialogInputMobile)).setText("13812345678");
        ((EditText) login.findViewById(R.id.DialogCheckCode)).setText("123456");
        login.findViewById(R.id.PositiveBtn).performClick();
        String outTime = charge.getString(R.string.string_mobile_login_result_outtime);
        // Polls up to 60 idle rounds for the time-out toast, since the login answer arrives
        // asynchronously.
        for (int i = 0; i < 60 && !outTime.equals(ShadowToast.getTextOfLatestToast()); i++) Launcher.idle(1);
        assertEquals(outTime, ShadowToast.getTextOfLatestToast());
        // The login dialog stays open after the time-out, so the test dismisses it itself.
        assertTrue(login.isShowing());
        login.dismiss();
        // No mobile number was stored by the failed login.
        assertEquals("", MyTest4XVIP.GetMobileCode());
        assertFalse(MyTest4XVIP.CheckIsVIP());
    }

    private Activity openScore() throws Exception {
        Activity charge = openCharge();
        charge.findViewById(R.id.LayoutVIP03).performClick();
        Activity score = Launcher.next(charge);
        assertEquals(VipScoreActivity.class, score.getClass());
        return score;
    }

    @Test
    public void scoreExchangeIsRefusedWithoutScore() throws Exception {
        Activity score = openScore();
        // A fresh start has a score of 0 and no VIP.
        assertEquals("0", ((TextView) score.findViewById(R.id.vip_score_value)).getText().toString());
        assertEquals(score.getString(R.string.string_viphead_text0_novip), ((TextView) score.findViewById(R.id.VIPText0)).getText().toString());
        score.findViewById(R.id.Score2VIP).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof Score2VIPSelDlg);
        choose(0);   // the cheapest offer, 2 points for a day
        // With 0 points the exchange is refused with a not-enough-score toast.
        assertEquals(score.getString(R.string.string_warning_score2vip_notenoughscore), ShadowToast.getTextOfLatestToast());
        assertFalse(MyTest4XVIP.CheckIsVIP());
    }

    @Test
    public void shareDialogHandsTheAppToTheChosenService() throws Exception {
        Activity score = openScore();
        score.findViewById(R.id.PayV4VIP).performClick();
        Launcher.idle(1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppShareSelDlg);
        choose(0);   // WeChat: the SDK finds no WeChat app on this device
        assertEquals(score.getString(R.string.string_warning_notinstall_wechat), ShadowToast.getTextOfLatestToast());

        score.findViewById(R.id.PayV4VIP).performClick();
        choose(4);   // Weibo
        assertEquals(score.getString(R.string.string_warning_notinstall_weibo), ShadowToast.getTextOfLatestToast());

        // The toast count is taken before the third choice, so an unchanged count proves it showed
        // no message.
        int toasts = ShadowToast.shownToastCount();
        score.findViewById(R.id.PayV4VIP).performClick();
        choose(2);   // QQ: handed to the QQ SDK, no "not installed" message
        // The dialog keeps its SDK client in a static field that this choice must have set.
        assertTrue(AppShareSelDlg.m_Tencent != null);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** The full version's download (its line shows on one vendor's devices only): a failed one starts
     *  again on the next tap, a finished one opens the installer on a URI the installer may read. */
    @Test
    public void failedDownloadStartsAgainAndFinishedOneOpensTheInstaller() throws Exception {
        // As on a device, the public folders (Download) lie in the storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        Activity score = openScore();
        View download = score.findViewById(R.id.vivo_download_qqversion_info);
        download.performClick();
        // Both the manager and the current download id are static fields of the score activity, so
        // the shadow can be found from here.
        ShadowDownloadManager dm = shadowOf(VipScoreActivity.m_DownloadManager);
        ShadowDownloadManager.ShadowRequest first = shadowOf(dm.getRequest(VipScoreActivity.m_lDownloadId));
        first.setTotalSize(-1);   // as the system reports it until the size is known
        first.setStatus(DownloadManager.STATUS_FAILED);
        Launcher.idle(2);
        download.performClick();
        // A second request proves the tap after a failure started the download again.
        assertEquals(2, dm.getRequestCount());

        File apk = new File(VipScoreActivity.m_strDownloadFName);
        apk.getParentFile().mkdirs();
        // The shadow download manager writes no file, so the test places the finished file where
        // the activity expects it.
        Files.write(apk.toPath(), new byte[1024]);
        ShadowDownloadManager.ShadowRequest second = shadowOf(dm.getRequest(VipScoreActivity.m_lDownloadId));
        second.setTotalSize(1024);
        second.setBytesSoFar(1024);
        second.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Launcher.idle(2);
        // A successful status makes the activity start the installer.
        Intent install = shadowOf(score).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        // The content URI must grant read access, or the installer couldn't open it.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = score.getContentResolver().openInputStream(install.getData())) {
            // Reading through the resolver proves the URI leads to the 1024-byte file.
            assertEquals(1024, in.readAllBytes().length);
        }
    }

    @Test
    public void fileOver30GBStopsANonVipPlayer() throws Exception {
        // Paused frame callbacks keep the player from drawing, so only the gate's effect is
        // observed.
        ShadowChoreographer.setPaused(true);
        Files.write(media.newFile("huge.mp4").toPath(), new byte[4096]);
        Activity main = Launcher.startToMainScreen(media.getRoot());
        while (shadowOf(main).getNextStartedActivity() != null) ;   // the start's own screens
        // The file was written into the media folder but is resized in the storage, where the app
        // reads it.
        try (RandomAccessFile f = new RandomAccessFile(new File(android.os.Environment.getExternalStorageDirectory(), "huge.mp4"), "rw")) {
            // 31L << 30 = 31 × 1,073,741,824 = 33,285,996,544 bytes, just over 30 GB.
            f.setLength(31L << 30);   // sparse: takes no room on disk
        }
        ViewGroup recent = main.findViewById(R.id.main_activity_recentmedia_list);
        recent.getChildAt(0).findViewById(R.id.MediaImage).performClick();
        Activity loader = Launcher.next(main);
        // Polls up to 30 idle rounds for the loader to start the player.
        for (int i = 0; i < 30 && shadowOf(loader).peekNextStartedActivity() == null; i++) Launcher.idle(1);
        Activity player = Launcher.next(loader);
        Launcher.idle(2);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof BaseNeedVIPDialog);
        assertTrue(gate.isShowing());
        // While the gate shows, the shared player must not be playing.
        assertFalse(((V4Application) player.getApplication()).m_MediaPlayer.IsPlayingUI());

        // Back on the gate closes it and finishes the player rather than sending it to the charge
        // screen.
        gate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(gate.isShowing());
        assertTrue(player.isFinishing());
        assertNotEquals(VipChargeActivity.class.getName(), nextName(player));
    }

    private static String nextName(Activity a) {
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        // Returns "" when nothing was started or the intent has no component, so the
        // assertNotEquals above also passes when no screen follows.
        return next == null || next.getComponent() == null ? "" : next.getComponent().getClassName();
    }
}
