package cn.weltatra.vr4pmovieplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.model.types.UDAServiceType;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.jupnp.model.ModelUtil;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * DLNA against the servers of .ci/dlna-servers on 192.168.77.2 (run in the network namespace of
 * .ci/netns-test): minidlna serving clips/clip.avi (40 s), and gmediarender as the TV. They are
 * found by their description URLs; the app's web server answers the TV on this side's address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowV4PlayerActivity.class, ShadowV4PlayerViewOp.class})
public class DlnaTest {
    static final String SERVER = "http://192.168.77.2:8200/rootDesc.xml";
    static final String TV = "http://192.168.77.2:49494/description.xml";
    @Rule public TemporaryFolder media = new TemporaryFolder();
    ServiceController<AndroidUpnpServiceImpl> upnp;

    /** The UPnP service as the system would bind it (Robolectric binds nothing by itself). */
    @Before
    public void bindUpnpService() {
        System.setProperty("org.fourthline.cling.descriptors", SERVER + "," + TV);
        V4MyUpnpServers.m_bNeedCreateUpnpServer = true;
        ShadowChoreographer.setPaused(true);
        upnp = Robolectric.buildService(AndroidUpnpServiceImpl.class).create();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AndroidUpnpServiceImpl.class), upnp.get().onBind(null));
    }

    @After
    public void stopUpnpService() {
        System.clearProperty("org.fourthline.cling.descriptors");
        upnp.destroy();
    }

    @Test
    public void mediaServerIsFoundBrowsedAndItsVideoOpens() throws Exception {
        Files.write(media.newFile("local.mp4").toPath(), new byte[1024]);
        Activity main = Launcher.startToMainScreen(media.getRoot());
        main.findViewById(R.id.activity_btn_localnet_imagebtn).performClick();
        Activity net = Launcher.next(main);
        // the screen's create and resume both start the UPnP service; it stays bound once
        assertEquals(1, shadowOf(net.getApplication()).getBoundServiceConnections().size());
        // Off Wi-Fi the screen lists what was found in its first 3 s; found later, it shows on return.
        awaitMediaServer();
        net.onBackPressed();
        main.findViewById(R.id.activity_btn_localnet_imagebtn).performClick();
        net = Launcher.next(main);
        open(net, R.id.LocalNetNodeRV, "V4 Test Server");
        assertFalse(Launcher.texts(net.findViewById(R.id.LocalNetNodeRV)).contains("V4 Test TV"));
        Activity server = Launcher.next(net);
        open(server, R.id.LocalNet2NodeRV, "Browse Folders");
        open(server, R.id.LocalNet2NodeRV, "clips");
        open(server, R.id.LocalNet2NodeRV, "clip");
        Activity player = awaitStarted(server, V4PlayerActivity.class);
        Vr4pMediaPlayer mp = ((V4Application) player.getApplication()).m_MediaPlayer;
        await(mp::IsPlayingUI);
        assertTrue(mp.GetFileName(), mp.GetFileName().matches("http://192\\.168\\.77\\.2:8200/MediaItems/\\d+\\.avi"));
    }

    /** After a restart the system brings the server's screen back before the app has found the server again. */
    @Test
    public void restoredServerScreenFillsOnceTheServerIsFound() throws Exception {
        Activity main = Launcher.startToMainScreen(media.getRoot());
        main.findViewById(R.id.activity_btn_localnet_imagebtn).performClick();
        Launcher.next(main);
        V4MyUpnpServers.bsDeviceGroup g = awaitMediaServer();
        // the new process has found nothing yet and binds the UPnP service afresh
        V4MyUpnpServers.m_bNeedCreateUpnpServer = true;
        synchronized (V4MyUpnpServers.m_AllDeviceGroup) {
            V4MyUpnpServers.m_AllDeviceGroup.clear();
        }
        Activity server = Launcher.start(new Intent(main, LocalDlNetListActivity.class).putExtra("netname", g.strFriendName)
                .putExtra("deviceFriendName", g.strFriendName).putExtra("deviceDisplayName", g.strDisplayName).putExtra("deviceType", g.strType));
        open(server, R.id.LocalNet2NodeRV, "Browse Folders");
    }

    @Test
    public void videoIsProjectedToTheTvAndDriven() throws Exception {
        Files.copy(Paths.get(System.getenv().getOrDefault("V4P_DLNA_DIR", "/tmp/v4p-dlna"), "media/clips/clip.avi"), media.getRoot().toPath().resolve("clip.avi"));
        Activity main = Launcher.startToMainScreen(media.getRoot());
        ViewGroup recent = main.findViewById(R.id.main_activity_recentmedia_list);
        recent.getChildAt(0).findViewById(R.id.MediaImage).performClick();
        // The player starts at once when the index knows the video's size, else through the loader.
        Activity player = awaitStarted(main, Activity.class);
        if (player instanceof InFileLoadActivity) player = awaitStarted(player, V4PlayerActivity.class);
        tap(player);
        player.findViewById(R.id.ProjectButton).performClick();
        ListView tvs = player.findViewById(R.id.ProjectDeviceListView);
        await(() -> Launcher.texts(tvs).contains("V4 Test TV"));
        assertFalse(Launcher.texts(tvs).contains("V4 Test Server"));
        tvs.getChildAt(0).performClick();
        Activity remote = awaitStarted(player, V4PlayerUpnpActivity.class);
        Thread[] shownBy = new Thread[1];
        ((TextView) remote.findViewById(R.id.ProjectCurMediaPosTxt)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) {}
            @Override public void afterTextChanged(Editable s) { shownBy[0] = Thread.currentThread(); }
        });

        // The TV plays what the app's web server serves; the remote follows its position, on the
        // main thread, the only one that may change views.
        await(() -> position() >= 2);
        await(() -> shownBy[0] != null);
        assertEquals(Looper.getMainLooper().getThread(), shownBy[0]);
        await(() -> " 00:00:40 ".equals(((TextView) remote.findViewById(R.id.ProjectMaxMediaPosTxt)).getText().toString()));
        remote.findViewById(R.id.ProjectControlPlayStopButton).performClick();
        await(() -> "PAUSED_PLAYBACK".equals(tv("AVTransport", "GetTransportInfo", "CurrentTransportState")));
        remote.findViewById(R.id.ProjectControlPlayStopButton).performClick();
        await(() -> "PLAYING".equals(tv("AVTransport", "GetTransportInfo", "CurrentTransportState")));
        long lBefore = position();
        remote.findViewById(R.id.ProjectControlMediaNext).performClick();
        await(() -> position() >= lBefore + 9);
        remote.findViewById(R.id.ProjectControlVolumeSub).performClick();
        await(() -> "95".equals(tv("RenderingControl", "GetVolume", "CurrentVolume")));
        // "Change" lists the renderers; picking the same TV again goes on playing.
        remote.findViewById(R.id.DeviceNameSelOther).performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        ListView others = dlg.findViewById(R.id.ProjectDeviceListView);
        await(() -> Launcher.texts(others).contains("V4 Test TV"));
        others.getChildAt(0).performClick();
        assertFalse(dlg.isShowing());
        assertEquals("PLAYING", tv("AVTransport", "GetTransportInfo", "CurrentTransportState"));
        remote.findViewById(R.id.ProjectReturnLayout).performClick();
        await(() -> "STOPPED".equals(tv("AVTransport", "GetTransportInfo", "CurrentTransportState")));
    }

    /** What the TV reads: the registered file alone, whole or from a byte on; past its end nothing. */
    @Test
    public void webServerServesTheProjectedFileAndItsRanges() throws Exception {
        java.io.File clip = media.newFile("clip.mp4");
        Files.write(clip.toPath(), new byte[1000]);
        UpnpWebServer server = UpnpWebServer.GetUpnpWebServer();
        try {
            String url = server.RegFileNameReturnURL(clip.getPath());
            assertTrue(url, url.matches("http://192\\.168\\.77\\.[12]:7284/\\d+\\.mp4"));
            java.net.HttpURLConnection whole = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            assertEquals(200, whole.getResponseCode());
            assertEquals("video/mp4", whole.getContentType());
            assertEquals(1000, whole.getInputStream().readAllBytes().length);
            java.net.HttpURLConnection part = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            part.setRequestProperty("Range", "bytes=200-");
            assertEquals(206, part.getResponseCode());
            assertEquals("bytes 200-999/1000", part.getHeaderField("Content-Range"));
            assertEquals(800, part.getInputStream().readAllBytes().length);
            java.net.HttpURLConnection probe = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            probe.setRequestProperty("Range", "bytes=0-4999");
            assertEquals("bytes 0-999/1000", probe.getHeaderField("Content-Range"));
            assertEquals(1000, probe.getInputStream().readAllBytes().length);
            java.net.HttpURLConnection past = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            past.setRequestProperty("Range", "bytes=1000-");
            assertEquals(416, past.getResponseCode());
            java.net.HttpURLConnection other = (java.net.HttpURLConnection) new java.net.URL(url.replaceAll("/\\d+\\.mp4", "/1.mp4")).openConnection();
            assertEquals(500, other.getResponseCode());
        } finally {
            UpnpWebServer.CloseWhenExit();
        }
    }

    @Test
    public void castButtonExplainsProjection() throws Exception {
        Activity main = Launcher.startToMainScreen(media.getRoot());
        main.findViewById(R.id.activity_btn_projectdetail_imagebtn).performClick();
        Activity help = Launcher.next(main);
        assertEquals(V4ProjectionHelpActivity.class, help.getClass());
        // Each picture fills the width less 24 dp, at the screens' 1080:2400 ratio.
        View picture = help.findViewById(R.id.term1ImageDetail2);
        int iWidth = JNIWrapper.GetMyMetrics(help).widthPixels - (int) Math.ceil(24 * JNIWrapper.GetMyMetrics(help).density);
        assertEquals(iWidth, picture.getLayoutParams().width, 1);
        assertEquals(1080 * picture.getLayoutParams().width / 2400, picture.getLayoutParams().height);
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }

    /** An output of an action of the TV's service (instance 0, Master channel), asked directly. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static String tv(String service, String action, String output) {
        for (V4MyUpnpServers.bsDeviceGroup g : V4MyUpnpServers.m_AllDeviceGroup) {
            if (g.strType.equals("MediaRenderer")) {
                org.jupnp.model.meta.Service s = g.thisDevice.findService(new UDAServiceType(service)).unwrap();
                ActionInvocation inv = new ActionInvocation(s.getAction(action));
                inv.setInput("InstanceID", new UnsignedIntegerFourBytes(0));
                if (service.equals("RenderingControl")) inv.setInput("Channel", "Master");
                new org.jupnp.controlpoint.ActionCallback.Default(inv, V4MyUpnpServers.GetControlPoint().unwrap()).run();
                return inv.getOutput(output) == null ? "" : String.valueOf(inv.getOutput(output).getValue());
            }
        }
        return "";
    }

    /** The TV's position in seconds, -1 while it does not tell. */
    static long position() {
        String strRelTime = tv("AVTransport", "GetPositionInfo", "RelTime");
        return strRelTime.isEmpty() ? -1 : ModelUtil.fromTimeString(strRelTime);
    }

    /** Runs the app, in looper and real time, until the condition holds (15 s at most). */
    /** Waits until the app has found the test's media server, and gives its entry. */
    static V4MyUpnpServers.bsDeviceGroup awaitMediaServer() throws Exception {
        java.util.ArrayList<V4MyUpnpServers.bsDeviceGroup> found = new java.util.ArrayList<>();
        V4MyUpnpServers.bsDeviceGroup[] server = new V4MyUpnpServers.bsDeviceGroup[1];
        await(() -> {
            V4MyUpnpServers.GetAllDeviceGroup(found);
            server[0] = found.stream().filter(g -> g.strFriendName.equals("V4 Test Server")).findFirst().orElse(null);
            return server[0] != null;
        });
        return server[0];
    }

    static void await(BooleanSupplier cond) throws Exception {
        for (int i = 0; i < 30 && !cond.getAsBoolean(); i++) {
            Launcher.idle(1);
            Thread.sleep(400);
        }
        assertTrue(cond.getAsBoolean());
    }

    /** Starts the screen of the given kind that the app starts within a few seconds, as the system would. */
    static <T extends Activity> T awaitStarted(Activity from, Class<T> kind) throws Exception {
        for (int i = 0; i < 10; i++) {
            for (Intent in; (in = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (in.getComponent() != null && kind.isAssignableFrom(Class.forName(in.getComponent().getClassName()))) {
                    return kind.cast(Launcher.start(in));
                }
            }
            Launcher.idle(1);
        }
        throw new AssertionError("no " + kind.getSimpleName() + " started");
    }

    /** Clicks the row whose texts hold the name, in the list of the given id, once it shows. */
    static void open(Activity a, int listId, String name) throws Exception {
        ViewGroup list = a.findViewById(listId);
        View[] row = new View[1];
        await(() -> {
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                if (Launcher.texts(list.getChildAt(i)).contains(name)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].performClick();
        Launcher.idle(1);
    }

    /** A tap on the picture, which shows the player's bars. */
    static void tap(Activity player) throws InterruptedException {
        View surface = ((ViewGroup) player.getWindow().getDecorView()).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, surface.getWidth() / 2f, surface.getHeight() / 2f, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, surface.getWidth() / 2f, surface.getHeight() / 2f, 0));
        Launcher.idle(1);
    }
}
