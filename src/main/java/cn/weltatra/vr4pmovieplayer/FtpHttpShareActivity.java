package cn.weltatra.vr4pmovieplayer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import fi.iki.elonen.NanoHTTPD;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

/**
 * Shares the device's storage over the local network, read only: an FTP server (anonymous login)
 * and an HTTP server (a folder is a page of links, a file is served with byte ranges), both
 * listening on every address of the device. While the share runs, the addresses to open on
 * another device are shown, can be copied or shared, and stay in a notification whose button stops
 * the share. The share also stops on the screen's button and when the screen is closed; a
 * rotation, which makes a new instance, keeps it running.
 */
public class FtpHttpShareActivity extends AppCompatActivity {

    static final int m_iFtpPort = 2121;
    static final int m_iHttpPort = 8080;
    static final String STOP_ACTION = "cn.weltatra.vr4pmovieplayer.ftphttpshare.stop";
    static final String CHANNEL_ID = "cn.weltatra.vr4pmovieplayer.ftphttpshare";
    private static final int m_iNotifyId = 7285;

    /**
     * Static so that the instance made by a rotation finds the running share.
     */
    private static ShareWebServer m_ShareWebServer = null;
    private static FtpServer m_FtpServer = null;
    private static String m_strShareUrl = "";

    /**
     * The server button's text as the layout gives it, shown while the share is stopped.
     */
    private CharSequence m_strStartText = "";

    private final BroadcastReceiver m_StopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // the notification's stop button
            StopShare();
            UpdateShareState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof FtpHttpShareActivityPad && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            setContentView(R.layout.activity_ftp_http_share_pad);
        else
            setContentView(R.layout.activity_ftp_http_share);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        JNIWrapper.SetWindowState(getWindow());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME |
                    ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        TextView serverText = findViewById(R.id.FtpServerText);
        m_strStartText = serverText.getText();

        View.OnClickListener serverListener = v -> {
            if (m_ShareWebServer != null) StopShare();
            else StartShare();
            UpdateShareState();
        };
        findViewById(R.id.FtpServer).setOnClickListener(serverListener);
        serverText.setOnClickListener(serverListener);

        View.OnClickListener copyListener = v -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", m_strShareUrl));
                JNIWrapper.jmakeText(this, getResources().getString(R.string.string_warning_clipboard), Toast.LENGTH_SHORT).show();
            }
        };
        findViewById(R.id.CopyFtp).setOnClickListener(copyListener);
        findViewById(R.id.CopyFtpBtn).setOnClickListener(copyListener);

        View.OnClickListener shareListener = v -> {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, m_strShareUrl);
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_dialog_head)));
            } catch (Exception e) {
            }
        };
        findViewById(R.id.ShareFtp).setOnClickListener(shareListener);
        findViewById(R.id.ShareFtpBtn).setOnClickListener(shareListener);

        IntentFilter filter = new IntentFilter(STOP_ACTION);
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(m_StopReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(m_StopReceiver, filter);

        UpdateShareState();
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(m_StopReceiver);
        } catch (Exception e) {
        }
        if (!isChangingConfigurations()) StopShare();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
    }

    /**
     * Button selected and labelled stop while sharing; the addresses, copy and share only then.
     */
    void UpdateShareState() {
        boolean bSharing = m_ShareWebServer != null;
        ImageButton serverButton = findViewById(R.id.FtpServer);
        serverButton.setSelected(bSharing);
        TextView serverText = findViewById(R.id.FtpServerText);
        serverText.setText(bSharing ? getResources().getString(R.string.string_endedialog_warninginterruptok) : m_strStartText);
        TextView urlText = findViewById(R.id.ShowUrlTextView);
        urlText.setText(m_strShareUrl);
        int iVisibility = bSharing ? View.VISIBLE : View.GONE;
        findViewById(R.id.ShowUrl).setVisibility(iVisibility);
        findViewById(R.id.CopyFtp).setVisibility(iVisibility);
        findViewById(R.id.ShareFtp).setVisibility(iVisibility);
    }

    /**
     * Starts both servers on the main storage folder; if either fails to start (a port in use),
     * neither runs.
     */
    void StartShare() {
        File rootFolder = Environment.getExternalStorageDirectory();
        try {
            m_ShareWebServer = new ShareWebServer(m_iHttpPort, rootFolder);
            m_ShareWebServer.start();

            FtpServerFactory serverFactory = new FtpServerFactory();
            ListenerFactory listenerFactory = new ListenerFactory();
            listenerFactory.setPort(m_iFtpPort);
            serverFactory.addListener("default", listenerFactory.createListener());
            // the anonymous user has no write permission, so the share is read only
            BaseUser user = new BaseUser();
            user.setName("anonymous");
            user.setHomeDirectory(rootFolder.getAbsolutePath());
            serverFactory.getUserManager().save(user);
            m_FtpServer = serverFactory.createServer();
            m_FtpServer.start();
        } catch (Exception e) {
            e.printStackTrace();
            StopShare();
            return;
        }
        m_strShareUrl = GetShareUrl();
        ShowNotification();
    }

    void StopShare() {
        if (m_ShareWebServer != null) m_ShareWebServer.stop();
        m_ShareWebServer = null;
        if (m_FtpServer != null) m_FtpServer.stop();
        m_FtpServer = null;
        m_strShareUrl = "";
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) notificationManager.cancel(m_iNotifyId);
    }

    /**
     * An ftp and an http address, one a line, for each IPv4 address of the device's interfaces
     * that are up. The loopback address is given only when there is no other, so that the device
     * itself can still open the share.
     */
    static String GetShareUrl() {
        ArrayList<String> vAddress = new ArrayList<>();
        ArrayList<String> vLoopback = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (!ni.isUp()) continue;
                for (InetAddress ia : Collections.list(ni.getInetAddresses())) {
                    if (!(ia instanceof Inet4Address)) continue;
                    if (ia.isLoopbackAddress()) vLoopback.add(ia.getHostAddress());
                    else vAddress.add(ia.getHostAddress());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vAddress.isEmpty()) vAddress = vLoopback;

        StringBuilder strUrl = new StringBuilder();
        for (String strIP : vAddress) {
            if (strUrl.length() > 0) strUrl.append('\n');
            strUrl.append("ftp://").append(strIP).append(':').append(m_iFtpPort).append('/');
            strUrl.append('\n');
            strUrl.append("http://").append(strIP).append(':').append(m_iHttpPort).append('/');
        }
        return strUrl.toString();
    }

    /**
     * The ongoing notification of notification_control_ftp_layout: the app name, the addresses and
     * the stop button, which broadcasts STOP_ACTION to this screen.
     */
    private void ShowNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                mChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(mChannel);
            }

            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_control_ftp_layout);
            remoteViews.setTextViewText(R.id.control_main_text, getResources().getString(R.string.app_name));
            remoteViews.setTextViewText(R.id.control_sub_text, m_strShareUrl);
            Intent intent = new Intent(STOP_ACTION).setPackage(getPackageName());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            remoteViews.setOnClickPendingIntent(R.id.control_ftp_close, pendingIntent);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setCustomContentView(remoteViews);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setOngoing(true);
            builder.setOnlyAlertOnce(true);
            builder.setSilent(true);
            notificationManager.notify(m_iNotifyId, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The HTTP side of the share: paths are taken under m_RootFolder, and nothing outside it is
     * served, whatever ".." they hold.
     */
    static class ShareWebServer extends NanoHTTPD {

        private final File m_RootFolder;

        ShareWebServer(int port, File rootFolder) {
            super(port);
            m_RootFolder = rootFolder;
        }

        @Override
        public Response serve(String uri, Method method, Map<String, String> headers, Map<String, String> parms,
                              Map<String, String> files) {
            File file = null;
            try {
                String strRoot = m_RootFolder.getCanonicalPath();
                File canonicalFile = new File(m_RootFolder, uri).getCanonicalFile();
                if (canonicalFile.getPath().equals(strRoot) || canonicalFile.getPath().startsWith(strRoot + File.separator))
                    file = canonicalFile;
            } catch (IOException e) {
            }
            if (file == null || !file.exists() || !file.canRead())
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");

            if (file.isDirectory()) return ListFolder(uri.endsWith("/") ? uri : uri + "/", file);
            try {
                return ServeFile(file, method, headers);
            } catch (IOException e) {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "INTERNAL ERROR");
            }
        }

        /**
         * A page with a link to the parent folder and to each entry, folders first, then by name
         * regardless of case. The links are absolute paths, so they hold with or without a
         * trailing slash in the request.
         */
        private Response ListFolder(String strPath, File folder) {
            File[] children = folder.listFiles();
            if (children == null) children = new File[0];
            Arrays.sort(children, (f1, f2) -> {
                if (f1.isDirectory() != f2.isDirectory()) return f1.isDirectory() ? -1 : 1;
                return f1.getName().compareToIgnoreCase(f2.getName());
            });

            StringBuilder html = new StringBuilder();
            html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(TrackMetadata.Escape(strPath));
            html.append("</title></head><body><h3>").append(TrackMetadata.Escape(strPath)).append("</h3><ul>");
            if (!strPath.equals("/")) {
                String strParent = strPath.substring(0, strPath.lastIndexOf('/', strPath.length() - 2) + 1);
                html.append("<li><a href=\"").append(EncodePath(strParent)).append("\">..</a></li>");
            }
            for (File child : children) {
                String strName = child.getName() + (child.isDirectory() ? "/" : "");
                html.append("<li><a href=\"").append(EncodePath(strPath + strName)).append("\">");
                html.append(TrackMetadata.Escape(strName)).append("</a></li>");
            }
            html.append("</ul></body></html>");
            return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", html.toString());
        }

        /**
         * The whole file, or with a Range header "bytes=start-end", "bytes=start-" or "bytes=-count"
         * that part of it as 206 with its Content-Range. A range starting at or past the end gets
         * 416, and a matching If-None-Match without a range gets 304.
         */
        private Response ServeFile(File file, Method method, Map<String, String> headers) throws IOException {
            long lFileSize = file.length();
            String strMime = URLConnection.guessContentTypeFromName(file.getName());
            if (strMime == null) strMime = getMimeTypeForFile(file.getName());
            String etag = Integer.toHexString((file.getPath() + file.lastModified() + lFileSize).hashCode());

            long startFrom = 0;
            long endAt = -1;
            String range = headers.get("range");
            if (range != null && range.startsWith("bytes=")) {
                range = range.substring("bytes=".length());
                int minus = range.indexOf('-');
                try {
                    if (minus > 0) {
                        startFrom = Long.parseLong(range.substring(0, minus).trim());
                        if (minus + 1 < range.length()) endAt = Long.parseLong(range.substring(minus + 1).trim());
                    } else if (minus == 0) {
                        startFrom = Math.max(lFileSize - Long.parseLong(range.substring(1).trim()), 0);
                    } else range = null;
                } catch (NumberFormatException ignored) {
                    // an unreadable range is ignored and the whole file is sent
                    range = null;
                }
            } else range = null;

            Response res;
            if (range != null) {
                if (endAt < 0 || endAt >= lFileSize) endAt = lFileSize - 1;
                if (startFrom >= lFileSize || endAt < startFrom) {
                    res = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "");
                    res.addHeader("Content-Range", "bytes */" + lFileSize);
                } else {
                    res = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, strMime, OpenBody(file, method, startFrom), endAt - startFrom + 1);
                    res.addHeader("Content-Range", "bytes " + startFrom + "-" + endAt + "/" + lFileSize);
                }
            } else if (etag.equals(headers.get("if-none-match"))) {
                res = newFixedLengthResponse(Response.Status.NOT_MODIFIED, strMime, "");
            } else {
                res = newFixedLengthResponse(Response.Status.OK, strMime, OpenBody(file, method, 0), lFileSize);
            }
            res.addHeader("ETag", etag);
            res.addHeader("Accept-Ranges", "bytes");
            return res;
        }

        /**
         * The file's stream from startFrom on. nanohttpd 2.3.1 would send the body of a HEAD request
         * too, so that gets an empty one; its Content-Length stays the one of the GET.
         */
        private static InputStream OpenBody(File file, Method method, long startFrom) throws IOException {
            if (method == Method.HEAD) return new ByteArrayInputStream(new byte[0]);
            InputStream inputStream = new FileInputStream(file);
            inputStream.skip(startFrom);
            return inputStream;
        }

        /**
         * Media is sent as it is: a gzip of a text file's range would not be that range.
         */
        @Override
        protected boolean useGzipWhenAccepted(Response r) {
            return false;
        }

        private static String EncodePath(String strPath) {
            StringBuilder strEncoded = new StringBuilder();
            try {
                String[] strSegments = strPath.split("/", -1);
                for (int i = 0; i < strSegments.length; i++) {
                    if (i > 0) strEncoded.append('/');
                    strEncoded.append(URLEncoder.encode(strSegments[i], "UTF-8").replace("+", "%20"));
                }
            } catch (Exception e) {
                return strPath;
            }
            return strEncoded.toString();
        }
    }
}
