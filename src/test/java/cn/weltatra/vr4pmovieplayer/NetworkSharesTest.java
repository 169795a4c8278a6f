/*
 * Robolectric tests that add network servers of each kind through the app's dialogs, browse their
 * folders and play a clip through the relay, against test servers running beside the tests and a
 * local HTTPS server. Before each test freshProcess clears the static state a new process would
 * not have and binds a UPnP service as the system would; after it the service is destroyed.
 * addServer and addServerInput fill the add dialog, open clicks a row by its text, and await polls
 * until the slow network work shows in the views. browseAndPlay walks the folders, opens clip.mp4
 * and checks the player's path and that its position advances. Other tests check host key and
 * certificate refusal, wrong passwords, saved servers and the Wi-Fi scan.
 */
package cn.weltatra.vr4pmovieplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.KeyPair;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The network screens against the servers of .ci/servers on 192.168.77.2 (run in the network
 * namespace of .ci/netns-test): user v4test, password v4pass, a folder "clips" with clip.mp4.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowV4PlayerActivity.class, ShadowV4PlayerViewOp.class})
public class NetworkSharesTest {
    // The test servers' address, used both to add servers and to check the rows and paths they
    // produce.
    static final String HOST = "192.168.77.2";
    @Rule public TemporaryFolder media = new TemporaryFolder();

    // Created in freshProcess and destroyed in stopUpnpService, one for each test.
    ServiceController<AndroidUpnpServiceImpl> upnp;

    /** A new process, with the UPnP service bound as the system would bind it. */
    @Before
    public void freshProcess() {
        // The player keeps a frame callback posted; a device's vsync comes with time, not at once.
        ShadowChoreographer.setPaused(true);
        // Static lists outlive a test inside the JVM, so each is emptied to start as a new process
        // would.
        LocalNetActivity.m_ManualLocalNetNode.clear();
        LocalNetListActivity.m_ConSessionData.clear();   // no SMB session kept from a login before
        // Half of Long.MIN_VALUE still lies far in the past, yet a current uptime minus it, about
        // 4.6e18, stays below Long.MAX_VALUE, where Long.MIN_VALUE itself would wrap.
        InFileLoadActivity.m_lLastStartPlayer = Long.MIN_VALUE / 2;   // no player started yet
        // The next start creates the UPnP server again instead of taking one from an earlier test.
        V4MyUpnpServers.m_bNeedCreateUpnpServer = true;
        upnp = Robolectric.buildService(AndroidUpnpServiceImpl.class).create();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Any bindService for this component now gets the binder of the service built here.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AndroidUpnpServiceImpl.class), upnp.get().onBind(null));
    }

    @After
    public void stopUpnpService() {
        upnp.destroy();
    }

    /** Main screen, network button, then addServer(net, ...). */
    Activity addServer(int iType, String name, String ip, String user, String pass) throws Exception {
        Files.write(media.newFile("local.mp4").toPath(), new byte[1024]);
        Activity main = Launcher.startToMainScreen(media.getRoot());
        main.findViewById(R.id.activity_btn_localnet_imagebtn).performClick();
        Activity net = Launcher.next(main);
        addServer(net, iType, name, ip, user, pass);
        return net;
    }

    /** "+", a type (0 SMB, 1 WebDAV, 3 FTP, 4 SFTP), the input dialog filled in. */
    static void addServer(Activity net, int iType, String name, String ip, String user, String pass) throws Exception {
        // The dialog for user and password is the latest one once the type and address are in.
        addServerInput(net, iType, name, ip);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.LocalNetUserName)).setText(user);
        ((EditText) input.findViewById(R.id.LocalNetPassword)).setText(pass);
        // Submits the server, and the idle lets the list show its new row.
        input.findViewById(R.id.PositiveBtn).performClick();
        Launcher.idle(1);
    }

    /** "+", a type, name and address typed in; the dialog left open. */
    static void addServerInput(Activity net, int iType, String name, String ip) throws Exception {
        net.findViewById(R.id.float_addlocalnetnode).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.sortTypeSelList);
        // The type is chosen by its position in the list, as the comment above numbers them.
        types.performItemClick(null, iType, iType);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.LocalNetDeviceName)).setText(name);
        // Only the address field for the chosen type is visible, so the address goes into
        // whichever of the three is shown.
        for (int id : new int[]{R.id.LocalNetDeviceIP, R.id.LocalNetDeviceIPWeb, R.id.LocalNetDeviceIPFTP}) {
            EditText ipEdit = input.findViewById(id);
            if (ipEdit.getVisibility() == View.VISIBLE) ipEdit.setText(ip);
        }
        // An empty address is submitted at once so the refusal can be checked; any other stays
        // open for the caller to fill in.
        if (ip.isEmpty()) input.findViewById(R.id.PositiveBtn).performClick();
    }

    /** Clicks the row whose texts hold the name, in the list of the given id. */
    static void open(Activity a, int listId, String name) throws Exception {
        // Only rows laid out as children are searched; when none holds the name, the error lists
        // the texts that were there.
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Launcher.texts(row).contains(name)) {
                row.performClick();
                Launcher.idle(1);
                return;
            }
        }
        throw new AssertionError(name + " not in " + Launcher.texts(list));
    }

    // Up to 150 rounds of an idle and a 100 ms sleep, about 15 seconds, stopping as soon as cond
    // holds; the last assert fails the test if it never did.
    static void await(BooleanSupplier cond) throws Exception {
        for (int i = 0; i < 150 && !cond.getAsBoolean(); i++) {
            Launcher.idle(1);
            Thread.sleep(100);
        }
        assertTrue(cond.getAsBoolean());
    }

    static boolean shows(Activity a, int listId, String text) {
        return Launcher.texts(a.findViewById(listId)).contains(text);
    }

    /** Opens the folders in turn, then clip.mp4: the player plays it, read through the relay. */
    static String browseAndPlay(Activity list, String scheme, String... folders) throws Exception {
        for (String name : folders) {
            // Each folder's listing arrives from network work, so the test waits for the row
            // before clicking it.
            await(() -> shows(list, R.id.LocalNet2NodeRV, name));
            open(list, R.id.LocalNet2NodeRV, name);
        }
        await(() -> shows(list, R.id.LocalNet2NodeRV, "clip.mp4"));
        open(list, R.id.LocalNet2NodeRV, "clip.mp4");
        // Opening the clip starts the player screen.
        Activity player = Launcher.next(list);
        assertTrue(player instanceof V4PlayerActivity);
        V4Application app = (V4Application) player.getApplication();
        // The player exists and has a source only once the relay has read its first bytes.
        await(() -> app.m_MediaPlayer != null && app.m_MediaPlayer.IsMediaEnable());
        // the stand-in player opens a network source only when the relay reads its first bytes
        assertTrue(app.m_strThisMovFile, app.m_strThisMovFile.startsWith(scheme) && app.m_strThisMovFile.endsWith("clips/clip.mp4"));
        long lPos = app.m_MediaPlayer.getCurPos();
        Launcher.idle(1);
        // One idle is enough for a playing player's position to advance.
        assertTrue(app.m_MediaPlayer.getCurPos() > lPos);
        app.m_MediaPlayer.release();   // its threads end before the next test's process starts
        return app.m_strThisMovFile;
    }

    @Test
    public void sambaShareIsAddedBrowsedAndItsVideoPlaysThroughTheRelay() throws Exception {
        Activity net = addServer(0, "nas", HOST, "v4test", "v4pass");
        assertTrue(Launcher.texts(net.findViewById(R.id.LocalNetNodeRV)).contains("smb://" + HOST));
        open(net, R.id.LocalNetNodeRV, "nas");
        // On the SMB server the clip lies in clips inside the share media.
        browseAndPlay(Launcher.next(net), "smb://", "media", "clips");
    }

    @Test
    public void ftpServerIsBrowsedAndItsVideoPlays() throws Exception {
        Activity net = addServer(3, "ftpbox", HOST, "v4test", "v4pass");
        open(net, R.id.LocalNetNodeRV, "ftpbox");
        String strPath = browseAndPlay(Launcher.next(net), "ftp://", "clips");
        // the relay hands the player the server's bytes unchanged (clip.mp4 holds CR LF)
        byte[] server = Files.readAllBytes(Paths.get(System.getenv("V4P_SERVERS_DIR"), "data/clips/clip.mp4"));
        // The same path is opened again through the relay in FTP mode, and awaitSize waits up to
        // 15000 ms for its size.
        long io = ShadowMySmbHttpWrapper.open(strPath, ShadowMySmbHttpWrapper.IO_FTP, true);
        assertEquals(server.length, ShadowMySmbHttpWrapper.awaitSize(io, 15000));
        byte[] read = new byte[server.length];
        // A read may return fewer bytes than asked, so iPos moves on by n until the buffer is
        // full; every read must give at least one byte within 15 seconds.
        for (int n, iPos = 0; iPos < read.length; iPos += n) {
            assertTrue((n = ShadowMySmbHttpWrapper.read(io, iPos, read, iPos, read.length - iPos, 15000)) > 0);
        }
        ShadowMySmbHttpWrapper.close(io);
        // Equal bytes show no line ends were changed in the transfer.
        assertArrayEquals(server, read);
    }

    @Test
    public void sftpServerIsBrowsedAndItsVideoPlays() throws Exception {
        Activity net = addServer(4, "sftpbox", HOST, "v4test", "v4pass");
        open(net, R.id.LocalNetNodeRV, "sftpbox");
        browseAndPlay(Launcher.next(net), "sftp://", "clips");
    }

    @Test
    public void sftpServerShowingAnotherHostKeyIsRefused() throws Exception {
        // The first connection succeeds and lists clips, so the host key is known from then on.
        Activity net = addServer(4, "sftpbox", HOST, "v4test", "v4pass");
        open(net, R.id.LocalNetNodeRV, "sftpbox");
        Activity list = Launcher.next(net);
        await(() -> shows(list, R.id.LocalNet2NodeRV, "clips"));
        list.finish();
        // the host's key is now another one than on the first connection
        byte[] other = KeyPair.genKeyPair(new JSch(), KeyPair.ECDSA, 256).getPublicKeyBlob();
        Path knownHosts = RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve("known_hosts");
        // known_hosts in the app's files folder is overwritten with one line of host, key type and
        // base64 key, so the stored key no longer matches the server's.
        Files.write(knownHosts, (HOST + " ecdsa-sha2-nistp256 " + Base64.getEncoder().encodeToString(other) + "\n").getBytes());
        open(net, R.id.LocalNetNodeRV, "sftpbox");
        Activity again = Launcher.next(net);
        String failed = again.getString(R.string.string_localnetinfo_connectinfoe);
        // The refused connection shows the connect-failed text in the info line instead of a
        // listing.
        await(() -> Launcher.texts(again.findViewById(R.id.localnet2info_info0)).contains(failed));
    }

    @Test
    public void httpsShareWithASelfSignedCertificateIsRefused() throws Exception {
        File store = new File(media.getRoot(), "self.p12");
        // keytool makes a self-signed EC key in a PKCS12 store; the SAN holds the IP, so the name
        // matches and only the unknown signer remains against it; exit code 0 means the store was
        // made.
        assertEquals(0, new ProcessBuilder("keytool", "-genkeypair", "-keyalg", "EC", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-keystore", store.getPath(), "-storepass", "v4pass").start().waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(store), "v4pass".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "v4pass".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only a key manager is given, as a server needs, with default randomness.
        tls.init(kmf.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, read back below.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        // Any path answers 200 with no body (length -1).
        server.createContext("/", ex -> { ex.sendResponseHeaders(200, -1); ex.close(); });
        server.start();
        try {
            String url = "https://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4";
            // The client the WebDAV screen builds must fail the TLS handshake on this certificate
            // rather than fetch the file.
            assertThrows(SSLHandshakeException.class, () -> LocalWebdavNetListActivity.GetOkHttpSSardine().get(url).close());
        } finally {
            // The server stops even when the assert fails.
            server.stop(0);
        }
    }

    @Test
    public void webdavServerIsBrowsedAndItsVideoPlays() throws Exception {
        Activity net = addServer(1, "davbox", HOST, "v4test", "v4pass");
        open(net, R.id.LocalNetNodeRV, "davbox");
        browseAndPlay(Launcher.next(net), "http://" + HOST, "clips");
    }

    @Test
    public void wrongPasswordsAskForUserAndPassword() throws Exception {
        // All four kinds get the same wrong password.
        Activity net = addServer(0, "nas", HOST, "v4test", "wrong");
        addServer(net, 3, "ftpbox", HOST, "v4test", "wrong");
        addServer(net, 4, "sftpbox", HOST, "v4test", "wrong");
        addServer(net, 1, "davbox", HOST, "v4test", "wrong");
        for (String name : new String[] {"nas", "ftpbox", "sftpbox", "davbox"}) {
            // The dialog open before the click, so a newly shown one can be told apart from it.
            Dialog before = ShadowDialog.getLatestDialog();
            open(net, R.id.LocalNetNodeRV, name);
            Activity list = Launcher.next(net);
            // A wrong password brings up the dialog for user and password, and the list stays
            // empty.
            await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof LocalNet2InputDialog);
            assertEquals(name, 0, ((RecyclerView) list.findViewById(R.id.LocalNet2NodeRV)).getChildCount());
            list.finish();
        }
    }

    @Test
    public void manualServersAreKeptAcrossStartsAndAnEmptyAddressIsRefused() throws Exception {
        Activity net = addServer(3, "ftpbox", HOST, "v4test", "v4pass");
        // A server with an empty address, submitted at once by addServerInput.
        addServerInput(net, 0, "noip", "");
        assertEquals(net.getString(R.string.string_nullip), ShadowToast.getTextOfLatestToast());
        // The refused entry is not stored, leaving only the FTP server.
        assertEquals(1, LocalNetActivity.m_ManualLocalNetNode.size());
        LocalNetActivity.m_ManualLocalNetNode.clear();   // a new process
        // A fresh network screen loads the stored servers again, so the FTP server's row is back.
        Activity again = Launcher.start(new Intent(net, LocalNetActivity.class));
        assertTrue(Launcher.texts(again.findViewById(R.id.LocalNetNodeRV)).contains("ftp://" + HOST));
    }

    @Test
    public void scanListsTheSambaServerByItsNetbiosNameAndOpensItsShares() throws Exception {
        // on Wi-Fi the network screen scans the subnet; nmbd (.ci/servers) answers as V4NAS
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).addNetwork(
                ShadowNetwork.newInstance(ConnectivityManager.TYPE_WIFI), ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity main = Launcher.startToMainScreen(media.getRoot());
        main.findViewById(R.id.activity_btn_localnet_imagebtn).performClick();
        Activity net = Launcher.next(main);
        await(() -> shows(net, R.id.LocalNetNodeRV, "V4NAS") && shows(net, R.id.LocalNetNodeRV, "smb://" + HOST));
        Dialog before = ShadowDialog.getLatestDialog();
        open(net, R.id.LocalNetNodeRV, "V4NAS");
        Activity list = Launcher.next(net);
        // The scanned server has no password stored, so the dialog for user and password appears.
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof LocalNet2InputDialog);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.LocalNetUserName)).setText("v4test");
        ((EditText) input.findViewById(R.id.LocalNetPassword)).setText("v4pass");
        input.findViewById(R.id.PositiveBtn).performClick();
        // After the login the shares list, media among them.
        await(() -> shows(list, R.id.LocalNet2NodeRV, "media"));
        // on Wi-Fi the link is checked every few seconds, and a live one is kept
        Object link = ((LocalNetListActivity) list).m_connection;
        assertNotNull(link);
        // Ten idles give the periodic check time to run; the same object afterwards means the live
        // link was kept, not replaced.
        Launcher.idle(10);
        assertSame(link, ((LocalNetListActivity) list).m_connection);
    }
}
