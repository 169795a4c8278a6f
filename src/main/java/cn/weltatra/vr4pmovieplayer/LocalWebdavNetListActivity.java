/*
 * Browses one saved WebDAV, FTP or SFTP share, chosen by its index in
 * LocalNetActivity.m_ManualLocalNetNode, by mirroring the visited remote folder into MediaFileLib
 * nodes and showing them in a RecyclerView under a clickable path bar. Navigation goes through
 * UpdateFolderNodeSel, clickBack or the path bar, which register a MyGotoNewWebNetFolderNode with
 * MySmbHttpWrapper. Its GotoNewNetNode lists the remote folder, adds new entries, removes vanished
 * ones and copies subtitle files under 1 MiB into the subtitle folder, then sets
 * m_bDataUpdateNeedRefresh and m_iNetLinkState. UpdateFoldersAndFiles reads those two fields to
 * update the status line and call LoadBaseData, which fetches the folder's children from
 * MediaFileLib and lets OperatorResult diff them into the adapter's rows. Rows without a cached
 * thumbnail register LocalNetUIImageUpdateCallback, which rebinds the matching row through
 * m_MainHandle, and the connection fields shared by these steps are closed in onDestroy.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Holds one share's connection settings, copied from the saved node at m_ilocalnetindex, plus the
 * connection objects that successive folder requests reuse.
 */
public class LocalWebdavNetListActivity extends BaseFileActivity
{
    /**
     * Status line under the list; UpdateFoldersAndFiles writes the scanning, success or error text
     * here.
     */
    TextView m_localnet2bottominfo;
    /**
     * Shown as the page head and passed with m_strIP to MediaFileLib.NewLocalNetRoot to get the
     * share's root node.
     */
    String m_strNetName = "";
    /**
     * Holds aLocalNetNode.GetWebURL(); the WebDAV branch prefixes it to the sub path, while FTP
     * and SFTP pass it as the host. An empty value stops onCreate with an error dialog.
     */
    String m_strIP = ""; // 共享的IP
    /**
     * Cleared together with m_strPassword for anonymous nodes, and replaced by the input of the
     * credentials dialog in ask_for_userpass.
     */
    String m_strUserName = ""; // 连接的用户名 
    String m_strPassword = ""; // 连接的密码 

    boolean m_bUseDefaultPort = true; //是否用默认端口
    /**
     * Used only when m_bUseDefaultPort is false and the value is not 0; otherwise FTP connects on
     * the library default and SFTP on 22.
     */
    int m_iPort = 0; //连接的端口
    /**
     * Protocol selector read from the saved node: 2 and 3 use a WebDAV OkHttpSardine (3 with an
     * explicit SSL context), 4 uses FTP, 5 uses SFTP; GotoNewNetNode treats any other value as
     * WebDAV.
     */
    int m_iNodeType = 2;
    /**
     * Index into LocalNetActivity.m_ManualLocalNetNode; checked against the list size before each
     * use so new credentials can be written back.
     */
    int m_ilocalnetindex = 0;
    /**
     * True until InitNetData runs; ask_for_userpass sets it again so the next folder request
     * reconnects with the entered credentials.
     */
    boolean m_NeedInitNet = true;

    /**
     * WebDAV client for node types 2 and 3, created on first use by InitNetData and kept for later
     * folders.
     */
    OkHttpSardine m_sardine = null;
    /**
     * Logged-in FTP control connection for type 4; replaced each time InitNetData runs.
     */
    FTPClient m_FTPClient = null;
    /**
     * SFTP session and channel for type 5, released before a new one is opened and in onDestroy.
     */
    SFTPData m_SFTPData = null;

    /**
     * Link status: 0 while a listing is pending, 1 after a listing succeeded, -1 after a
     * connection or listing failure. Each folder change resets it to 0.
     */
    public int m_iNetLinkState = 0;
    /**
     * Set by GotoNewNetNode after it has synced MediaFileLib; UpdateFoldersAndFiles consumes it by
     * reloading the rows and clearing it.
     */
    public boolean m_bDataUpdateNeedRefresh = false;

    /**
     * Path bar container holding pairs of folder-name and ">" TextViews built by UpdateFilePath.
     */
    LinearLayout m_vNodeDirectoryHead;
    HorizontalScrollView m_vHorizontalScrollView;
    RecyclerView m_vNodeRecyclerView;

    /**
     * Single adapter instance owning the row list, the playlist and the current folder index;
     * being final, it is reattached rather than recreated when the layout changes.
     */
    final WebDavNetFileFolderAdapter m_WebDavNetFileFolderAdapter = new WebDavNetFileFolderAdapter();

    /**
     * Sort order passed to MediaFileLib.GetChild; static, so it is shared by every instance and
     * persisted through LoadAllListOrder and SaveAllListOrder.
     */
    private static int m_lListOrder;

    /**
     * One callback object shared by every MediaParamLib.RegImageUpdate registration made by this
     * activity.
     */
    private final LocalNetUIImageUpdateCallback g_LocalNetUIImageUpdateCallback = new LocalNetUIImageUpdateCallback();

    /**
     * Cycles through 0..5 to animate the trailing dots of the scanning message.
     */
    private long m_lScanDotCount = 0;

    /**
     * Last text from the search view, stored on every change.
     */
    protected String m_strLastQuery = "";
    /**
     * Unfiltered child list of the current folder; search filtering runs against it, and setting
     * it to null forces LoadBaseData to reload while the search view is still open.
     */
    protected long[] m_LocalNet_ResultBak = null; 
    /**
     * Set in onResume so the next non-empty OperatorResult rebinds every reused row and
     * re-requests its thumbnail even when its index is unchanged.
     */
    private boolean m_bNeedForceUpdateImage = false;

    /**
     * Closes the FTP connection and the SFTP session and drops the WebDAV client before the base
     * class tears the activity down.
     */
    @Override
    protected void onDestroy()
    {
        if(m_FTPClient!=null) {
            try {
                m_FTPClient.disconnect();
                m_FTPClient = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(m_SFTPData!=null) {
            m_SFTPData.Release();
            m_SFTPData = null;
        }

        m_sardine = null;

        //释放早期连接 
        CloseThisSmb();
        super.onDestroy();
    }

    /**
     * Builds a WebDAV client whose TLS layer uses the platform's default trust anchors; any
     * failure while setting up the context yields null instead of an exception.
     */
    public static OkHttpSardine GetOkHttpSSardine()
    {
        try {
            TrustManagerFactory aTrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default trust store.
            aTrustManagerFactory.init((KeyStore) null);
            TrustManager[] aTrustManager = aTrustManagerFactory.getTrustManagers();

            SSLContext sslContext = SSLContext.getInstance("SSL");

            sslContext.init(null, aTrustManager, new java.security.SecureRandom());

            // This OkHttp builder overload takes the trust manager along with the socket factory;
            // the first manager of the default factory is cast to X509TrustManager.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager)aTrustManager[0])
                    .build();
            return new OkHttpSardine(okHttpClient);
        }catch (Exception e)
        {
        }
        return null;
    }

    /**
     * Callback used when the server rejects the credentials, so the caller can prompt for new
     * ones.
     */
    public interface iAskForUsername{
        void ask();
    }

    /**
     * Connects and logs in to an FTP server, returning a ready client in binary mode or null. A
     * rejected login with reply 530 calls ato.ask() when given, then disconnects; every other
     * failure, including exceptions, ends in the disconnect at the bottom and null.
     */
    public static FTPClient GetFTPClient(String strURL, int iPort, String strUserName, String strPassword, boolean bUseDefaultPort, iAskForUsername ato)
    {
        FTPClient aFTPClient = new FTPClient();
        try {
            // Set before connect so replies, including listed names, are decoded as UTF-8.
            aFTPClient.setControlEncoding("UTF-8");
            // Forces the UNIX listing parser rather than choosing one from the server's system
            // type.
            aFTPClient.configure(new FTPClientConfig("UNIX"));
            // Read timeout on data connections in milliseconds: 120000 ms is two minutes.
            aFTPClient.setDataTimeout(120000);
            // With no explicit port the library's default FTP port is used; an iPort of 0 counts
            // as no port.
            if (bUseDefaultPort || iPort == 0)
                aFTPClient.connect(strURL);
            else
                aFTPClient.connect(strURL, iPort);
            // Later listings and transfers use passive mode, in which the client opens each data
            // connection to the server.
            aFTPClient.enterLocalPassiveMode(); //开启被动模式
            // login returns false on rejection; the reply code then tells bad credentials (530)
            // apart from other errors.
            boolean aLoginResult = aFTPClient.login(strUserName, strPassword); ;
            int aLoginReplyCode = aFTPClient.getReplyCode();
            if(aLoginResult==false && aLoginReplyCode==530)
            {
                if(ato!=null)
                    ato.ask();
                aFTPClient.disconnect();
                return null;
            }

            // Success needs both a true login and a 2xx reply; any other combination falls through
            // to the cleanup below.
            if (aLoginResult && FTPReply.isPositiveCompletion(aLoginReplyCode)) {
                aFTPClient.setFileType(FTPClient.BINARY_FILE_TYPE); //BINARY_FILE_TYPE - 图片等二进制文件；  ASCII_FILE_TYPE － 文本文件；
                return aFTPClient;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached after exceptions and non-530 failures; closes a socket left open by a partial
        // connect or login.
        try {
            if (aFTPClient.isConnected())
                aFTPClient.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Bundles one SFTP connection: the JSch instance, its SSH session and the sftp channel opened
     * on it.
     */
    public static class SFTPData{
        JSch jSch = null;
        Session session = null;
        ChannelSftp channel = null;

        /**
         * Closes the channel before its session and nulls each, so a second call does nothing;
         * exceptions are only logged.
         */
        void Release() {
            try {
                if (channel != null) {
                    channel.disconnect();
                    channel = null;
                }
                if (session != null) {
                    session.disconnect();
                    session = null;
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens an SSH session and an sftp channel with password authentication, returning the bundle
     * or null. Port 0 or the default flag selects 22. Any exception releases whatever was opened;
     * if its text contains "Auth fail", ato is asked for new credentials first.
     */
    public static SFTPData GetSFTPData(String strURL, int iPort, String strUserName, String strPassword, boolean bUseDefaultPort, iAskForUsername ato)
    {
        SFTPData aSFTPData = new SFTPData();
        try {
            aSFTPData.jSch = new JSch();
            // jsch records a new host key only in a known_hosts file that exists
            File aKnownHosts = new File(MySmbHttpWrapper.thisContext.getFilesDir(), "known_hosts");
            // createNewFile leaves an existing file untouched, so recorded host keys survive
            // across connections.
            aKnownHosts.createNewFile();
            aSFTPData.jSch.setKnownHosts(aKnownHosts.getAbsolutePath());
            if(bUseDefaultPort || iPort==0)
                iPort = 22;
            aSFTPData.session = aSFTPData.jSch.getSession(strUserName, strURL, iPort);
            aSFTPData.session.setPassword(strPassword);
            Properties config = new Properties();
            // trust on first use: the first key of a host is recorded, a recorded host must show the same key
            boolean bKnownHost = aSFTPData.jSch.getHostKeyRepository().getHostKey(iPort == 22 ? strURL : "[" + strURL + "]:" + iPort, null).length > 0;
            config.put("StrictHostKeyChecking", bKnownHost ? "yes" : "no");
            aSFTPData.session.setConfig(config);
            // Socket timeout of 120000 ms, matching the FTP data timeout.
            aSFTPData.session.setTimeout(120000);
            aSFTPData.session.connect();

            if (aSFTPData.session.isConnected()) {
                // The channel is opened only on a connected session; connect() on the channel
                // starts the sftp subsystem.
                aSFTPData.channel = (ChannelSftp) aSFTPData.session.openChannel("sftp");
                aSFTPData.channel.connect();
            }else {
                return null;
            }

            return aSFTPData;
        }catch (Exception e)
        {
            // The match is on the exception text, so only authentication failures reach the
            // prompt; network errors just return null.
            if(ato!=null && e.toString().contains("Auth fail"))
                ato.ask();
            aSFTPData.Release();
            return null;
        }
    }

    /**
     * Reattaches the adapter so every row rebinds, optionally switching to a grid, and scrolls
     * back to the first fully visible row. GridLayoutManager extends LinearLayoutManager, so the
     * cast holds in both modes; exceptions are swallowed.
     */
    @Override
    protected void UpdateAllList(boolean bChangeLayout)
    {
        try
        {
            if( (m_WebDavNetFileFolderAdapter!=null) && (m_vNodeRecyclerView!=null) )
            {
                int aAdapterCount = m_WebDavNetFileFolderAdapter.getItemCount();
                int aCurIndex = 0;
                if(m_vNodeRecyclerView.getLayoutManager()!=null) {
                    // Returns -1 when no row is completely visible, and the check below then skips
                    // the scroll.
                    aCurIndex = ((LinearLayoutManager)m_vNodeRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                }

                m_WebDavNetFileFolderAdapter.notifyItemRangeRemoved(0, aAdapterCount);
                // Only switches to a grid here; returning to a list happens in
                // onOptionsItemSelected.
                if( (m_bUseGridModel) && (bChangeLayout) )
                    m_vNodeRecyclerView.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
                m_vNodeRecyclerView.setAdapter(m_WebDavNetFileFolderAdapter);
                m_WebDavNetFileFolderAdapter.notifyItemRangeInserted(0, aAdapterCount);

                if(aCurIndex>=0)
                    m_vNodeRecyclerView.scrollToPosition(aCurIndex);
            }
        }catch (Exception e) {}
    }

    /**
     * Builds the toolbar and list, copies the chosen node's settings, creates its root node in
     * MediaFileLib and starts loading it. With no valid node or an empty URL it shows an error
     * dialog whose button finishes the activity, and loads nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_webdav_net_list);
        Bundle extras = getIntent().getExtras();
        Toolbar aToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(aToolbar);
        JNIWrapper.SetWindowState(getWindow());

        ActionBar aActionBar = getSupportActionBar();
        if (aActionBar != null) {
            aActionBar.setTitle("");
            // The mask 0x0f covers use-logo, show-home, home-as-up and show-title, so of those
            // four only the up arrow stays on.
            aActionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, 0x0f);
        }

        aToolbar.setNavigationOnClickListener( (View v)->{clickBack();} );

        MySmbHttpWrapper.MutiThreadRefresh();

        final TextView pageHeadView = findViewById(R.id.thispagehead);
        m_vNodeDirectoryHead = findViewById(R.id.LocalNet2NodeDirectoryHead);
        m_vHorizontalScrollView = findViewById(R.id.LocalNet2NodeDirectoryScroll);
        m_vNodeRecyclerView = findViewById(R.id.LocalNet2NodeRV);
        m_localnet2bottominfo = findViewById(R.id.localnet2info_info0);

        // The adapter reads the layout manager through this reference to tell grid binding from
        // list binding.
        m_WebDavNetFileFolderAdapter.m_List = m_vNodeRecyclerView;
        if(m_vNodeRecyclerView!=null)
        {
            if (m_bUseGridModel) {
                m_vNodeRecyclerView.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
            } else {
                m_vNodeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            }

            m_vNodeRecyclerView.setAdapter(m_WebDavNetFileFolderAdapter);
            m_vNodeRecyclerView.setVisibility(View.VISIBLE);
            m_vNodeRecyclerView.setHasFixedSize(true);
        }

        if(extras!=null)
        {
            m_ilocalnetindex = extras.getInt("localnetindex");
            // An out-of-range index leaves every setting at its field default, including the empty
            // URL that triggers the error dialog below.
            if( (m_ilocalnetindex>=0) && m_ilocalnetindex<LocalNetActivity.m_ManualLocalNetNode.size() ) {
                LocalNetActivity.bsLocalNetNode aLocalNetNode = LocalNetActivity.m_ManualLocalNetNode.get(m_ilocalnetindex);
                m_strNetName = aLocalNetNode.strName;
                m_strIP = aLocalNetNode.GetWebURL();
                m_bUseDefaultPort = aLocalNetNode.bUseDefaultPort;
                m_iPort = aLocalNetNode.iPort;
                m_strUserName = aLocalNetNode.strUser;
                m_strPassword = aLocalNetNode.strPassword;
                m_iNodeType = aLocalNetNode.iNodType;

                if(pageHeadView!=null)
                    pageHeadView.setText(m_strNetName);
                // Anonymous nodes connect with empty credentials whatever is stored for them.
                if(aLocalNetNode.bAnonymous) {
                    m_strUserName = "";
                    m_strPassword = "";
                }
            }
        }

        // Root node index for this share; it becomes the adapter's current folder and the first
        // entry of the path bar.
        m_WebDavNetFileFolderAdapter.m_lFolderIndex = MediaFileLib.NewLocalNetRoot(m_strNetName, m_strIP, m_iNodeType);
        String aSaveTreeFileName = MediaFileLib.GetSaveFileName(MediaFileLib.GetMediaPath(m_WebDavNetFileFolderAdapter.m_lFolderIndex));;
        // Creates the treedata directory named after the root's path, under
        // MediaFileLib.strExtFileDir.
        MediaFileLib.MakeWriteDir(MediaFileLib.strExtFileDir, "treedata/" + aSaveTreeFileName);

        UpdateFilePath();
        if(m_strIP.equals("")) {
            try {
                MyWarnDialog.Builder aAlarmDialig = new MyWarnDialog.Builder(this);
                aAlarmDialig.SetDialogHead(getResources().getString(R.string.string_localnetinfo_connecterrorhead));
                aAlarmDialig.SetDialogInfo(getResources().getString(R.string.string_localnetinfo_connecterrorinfo2));
                aAlarmDialig.SetNegativeButtonStr("");
                aAlarmDialig.SetPositiveButtonStr(getResources().getString(R.string.string_localnetinfo_connecterrorok));
                aAlarmDialig.setPositiveListener(
                                (DialogInterface dialog, int which) ->
                                {
                                    finish();
                                }
                        );
                aAlarmDialig.create().show();
            }catch (Exception e)
            {
            }
            // Returning here leaves the list empty and registers no navigation request.
            return;
        }

        // First navigation: resets the status, registers the network listing for the root and
        // shows any children already stored in MediaFileLib.
        m_WebDavNetFileFolderAdapter.UpdateFolderNodeSel(m_WebDavNetFileFolderAdapter.m_lFolderIndex);
    }

    /**
     * Rebuilds the path bar from the root down to the current folder. Children come in pairs, name
     * then ">", are added on demand and never removed, and unused ones are hidden. Earlier names
     * jump to their folder; the current one is red and does nothing.
     */
    protected void UpdateFilePath()
    {
        long aFolderIndex = m_WebDavNetFileFolderAdapter.m_lFolderIndex;
        ArrayList<Long> aParentFolder = new ArrayList<>();
        // Walks parents until 0 or -1, inserting at the front so the list runs root first: current
        // 42 with parent 7 whose parent is 0 gives [7, 42].
        while ( (aFolderIndex != 0) && (aFolderIndex != -1) )
        {
            aParentFolder.add(0, aFolderIndex);
            aFolderIndex = MediaFileLib.GetParent(aFolderIndex);
        }

        if(m_vNodeDirectoryHead!=null) {
            // Grows until there are more than 2*size children: for 3 folders more than 6, which
            // the pairwise adds make 8.
            while (m_vNodeDirectoryHead.getChildCount() <= aParentFolder.size() * 2) {
                TextView aTempNode = (TextView) LayoutInflater.from(LocalWebdavNetListActivity.this).inflate(R.layout.filenodelayout, m_vNodeDirectoryHead, false);
                TextView agtTMp = (TextView) LayoutInflater.from(LocalWebdavNetListActivity.this).inflate(R.layout.fileslashlayout, m_vNodeDirectoryHead, false);
                aTempNode.setText("");
                agtTMp.setText(">");
                m_vNodeDirectoryHead.addView(aTempNode);
                m_vNodeDirectoryHead.addView(agtTMp);
                aTempNode.setVisibility(View.GONE);
                agtTMp.setVisibility(View.GONE);
            }

            int i=0, j=0; TextView agt=null;
            // Fills name slot i and separator slot i+1 for each folder; i ends at 2*size, so the
            // ">" after the current folder stays visible.
            for(;i+1<m_vNodeDirectoryHead.getChildCount() && j<aParentFolder.size(); i+=2, j++)
            {
                final long aTempFolderIndex = aParentFolder.get(j);
                agt = (TextView)m_vNodeDirectoryHead.getChildAt(i);
                agt.setTextColor(getResources().getColor(R.color.playui_gray1, null));
                agt.setText(MediaFileLib.GetShowName(aTempFolderIndex)); agt.setVisibility(View.VISIBLE);
                // Clicking an ancestor repeats the steps of UpdateFolderNodeSel after closing any
                // open search; clicking the folder already shown does nothing.
                agt.setOnClickListener((View v) -> {
                    if (m_WebDavNetFileFolderAdapter.m_lFolderIndex != aTempFolderIndex) {
                        SearchViewIconified();

                        m_iNetLinkState = 0; //1 表示成功获取到数据
                        m_WebDavNetFileFolderAdapter.m_lFolderIndex = aTempFolderIndex;
                        MySmbHttpWrapper.RegGotoNetNode(new MyGotoNewWebNetFolderNode(aTempFolderIndex));
                        MediaParamLib.RemoveAllImageUpdate();

                        UpdateFilePath(); //刷新当前目录
                        LoadBaseData(); //真正加载文件目录
                    }
                });
                TextView aSlash = (TextView)m_vNodeDirectoryHead.getChildAt(i+1);
                aSlash.setTextColor(getResources().getColor(R.color.playui_gray1, null));
                aSlash.setVisibility(View.VISIBLE);
            }

            // agt is the last name filled, the current folder; it is recolored and its jump
            // listener replaced by an empty one.
            if (agt != null) {
                agt.setTextColor(getResources().getColor(R.color.playui_red1, null));
                agt.setOnClickListener((View v) -> {
                    ;
                });
            }

            // Hides every slot from 2*size on, e.g. slots 6 and 7 for 3 folders with 8 children.
            for(; i<m_vNodeDirectoryHead.getChildCount(); i++)
            {
                agt = (TextView)m_vNodeDirectoryHead.getChildAt(i);
                if(agt!=null)agt.setVisibility(View.GONE);
            }
        }

        if(m_vHorizontalScrollView!=null) {
            // Posted so the scroll runs after layout has measured the new names, keeping the right
            // end of the path in view.
            m_vHorizontalScrollView.post(()->m_vHorizontalScrollView.fullScroll(View.FOCUS_RIGHT));
        }
    }

    /**
     * Requests a thumbnail for a row only when nothing usable is cached yet. Folders of directory
     * type 1 look for a cached bitmap among their child media, sorted by SortByImageColorDiffDesc;
     * other rows look up their own index. If none is found, the row's index is registered with
     * MediaParamLib so the callback can rebind it later.
     */
    protected void SmartRegImage(BaseFileActivity.bsFileNode aNowNode)
    {
        if (aNowNode == null) return;

        boolean bThirdLevelFolder = (MediaFileLib.GetMediaDirectoryType(aNowNode.lNodeIdx) == 1);
        // bHaveThumbnail is set by the binding code once a cached bitmap was drawn, so such rows
        // skip all lookups.
        if(aNowNode.bHaveThumbnail) {
            return;
        }
        long aTempNotifyDataSetChangedNodeIdx = aNowNode.lNodeIdx;
        long[] aLoadThumbNail = null;
        if(bThirdLevelFolder) {
            aLoadThumbNail = MediaFileLib.GetAllChildMedia(aNowNode.lNodeIdx, 0, 3);
        }
        MediaFileLib.SortByImageColorDiffDesc(aLoadThumbNail);

        //获取要设置的最新显示图片
        Bitmap aNewBitmap = null;
        // m_vBitmapBuffer is shared with the image loading path, so reads happen under its lock.
        synchronized (m_vBitmapBuffer) {
            if (bThirdLevelFolder) {
                if (aLoadThumbNail != null) {
                    for (long lIdx : aLoadThumbNail) {
                        if (m_vBitmapBuffer.containsKey(lIdx)) {
                            aNewBitmap = m_vBitmapBuffer.get(lIdx);
                            break;
                        }
                    }
                }
            } else {
                if (m_vBitmapBuffer.containsKey(aTempNotifyDataSetChangedNodeIdx))
                    aNewBitmap = m_vBitmapBuffer.get(aTempNotifyDataSetChangedNodeIdx);
            }
        }
        // A cached bitmap means the next bind can draw it, so no update request is registered.
        if(aNewBitmap!=null) {
            return;
        }
        MediaParamLib.RegImageUpdate(aTempNotifyDataSetChangedNodeIdx, g_LocalNetUIImageUpdateCallback);
    }

    /**
     * Refreshes the status line from m_iNetLinkState and, when GotoNewNetNode flagged new data,
     * reloads the rows. While a listing is pending the text cycles its dots: successive calls show
     * 0, 1, ... 5 dots, then 0 again.
     */
    @Override
    public void UpdateFoldersAndFiles()
    {
        MySmbHttpWrapper.MutiThreadRefresh();
        if(m_localnet2bottominfo!=null) {
            if(m_iNetLinkState==1)
                m_localnet2bottominfo.setText(R.string.string_localnetinfo_connectinfod);
            else if(m_iNetLinkState==-1)
                m_localnet2bottominfo.setText(R.string.string_localnetinfo_connectinfoe);
            else {
                // Kept in 0..5 before use, so after the increment the counter never exceeds 6.
                m_lScanDotCount = m_lScanDotCount % 6;
                StringBuilder builder = new StringBuilder(" ");
                for(int i=0; i<m_lScanDotCount; i++)
                    builder.append(".");
                m_lScanDotCount++;

                long aParentNode = MediaFileLib.GetParent(m_WebDavNetFileFolderAdapter.m_lFolderIndex);
                // When the current folder's parent is 0 or 1 the status names the URL; deeper
                // folders name the current folder instead.
                if(aParentNode==0 || aParentNode==1)
                    m_localnet2bottominfo.setText(getResources().getString(R.string.string_localnetinfo_connectinfo0) + m_strIP + builder.toString());
                else {
                    String aCurrentNodeNameString = MediaFileLib.GetMediaName(m_WebDavNetFileFolderAdapter.m_lFolderIndex);
                    m_localnet2bottominfo.setText(getResources().getString(R.string.string_localnetinfo_connectinfob) + aCurrentNodeNameString + builder.toString());
                }
            }
        }

        // The flag is consumed here, so each finished listing leads to one reload.
        if(m_bDataUpdateNeedRefresh) {
            LoadBaseData();
            m_bDataUpdateNeedRefresh = false;
        }
    }

    /**
     * The list-mode icon reflects m_bUseGridModel, matching the toggle in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu MainMenu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_localnet, MainMenu);
        m_MainMenu = MainMenu;
        MenuItem aListViewItem = m_MainMenu.findItem(R.id.action_list);
        if (m_bUseGridModel) {
            aListViewItem.setIcon(R.drawable.ic_action_list2);
        } else {
            aListViewItem.setIcon(R.drawable.ic_action_list);
        }
        InitSearchViewInMenu(MainMenu);
        return true;
    }

    /**
     * Handles the grid/list toggle and the sort dialog; other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_list) {
            m_bUseGridModel = !m_bUseGridModel;
            if (m_bUseGridModel) {
                item.setIcon(R.drawable.ic_action_list2);
            } else {
                item.setIcon(R.drawable.ic_action_list);
            }
            // Swaps the layout manager and reattaches the adapter so holders are created for the
            // new layout, then scrolls back to the old first visible row.
            if (m_vNodeRecyclerView != null) {
                int aCurIndex = 0;
                if (m_vNodeRecyclerView.getLayoutManager() != null)
                    aCurIndex = ((LinearLayoutManager) m_vNodeRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (m_bUseGridModel) {
                    m_vNodeRecyclerView.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
                } else {
                    m_vNodeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                }
                m_vNodeRecyclerView.setAdapter(m_WebDavNetFileFolderAdapter);
                m_vNodeRecyclerView.scrollToPosition(aCurIndex);
            }
            return true;
        } else if (id == R.id.action_sort) {
            SortTypeSelDlg.Builder aSortDlg = new SortTypeSelDlg.Builder(this);
            // The chosen order is stored in the static field and applied at once; it reaches
            // preferences only through SaveAllListOrder.
            aSortDlg.setMySelListener((DialogInterface dialog, int nSel)->{
                m_lListOrder = nSel;
                LoadBaseData();
            });
            // The dialog gets mode 1 when the current folder is the node NewLocalNetRoot returns
            // for this name and URL with type 0, and mode 0 elsewhere.
            long aRootMediaFolder = MediaFileLib.NewLocalNetRoot(m_strNetName, m_strIP, 0);
            if (m_WebDavNetFileFolderAdapter.m_lFolderIndex == aRootMediaFolder) {
                aSortDlg.create(1, m_lListOrder).show();
            } else {
                aSortDlg.create(0, m_lListOrder).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Drops the search backup so LoadBaseData fetches the full list again.
     */
    @Override
    protected void onSearchViewClose(){
        m_LocalNet_ResultBak = null;
        LoadBaseData();
        return;
    }

    /**
     * Filters the saved unfiltered list; an empty query restores it as is. Without a saved list, a
     * non-empty query changes nothing.
     */
    @Override
    protected void onSearchViewTextChange(String strInfoString) {
        m_strLastQuery = strInfoString;
        if(strInfoString.equals("")) {
            OperatorResult(m_LocalNet_ResultBak);
        } else if((m_LocalNet_ResultBak!=null) && (m_LocalNet_ResultBak.length!=0)  ) {
            long[] lResult =  MediaFileLib.SearchFilter(strInfoString, m_LocalNet_ResultBak);
            OperatorResult(lResult);
        }
    }

    /**
     * Plays one entry with the current folder's media as the playlist, skipping items
     * MediaFileLib.IsNoMediaImage flags.
     */
    @Override
    protected void PlayTheMovie(long aPlayingMediaIndex) {
        ArrayList<Long> aPlayList = new ArrayList<>();
        for (Long aTempIdx : m_WebDavNetFileFolderAdapter.m_allPLayingGroup)
        {
            if(MediaFileLib.IsNoMediaImage(aTempIdx, 0) )
                continue;
            aPlayList.add(aTempIdx);
        }
        InFileLoadActivity.StartPlayer(this, MediaFileLib.GetMediaPath(aPlayingMediaIndex), true, aPlayList);
    }

    /**
     * Deletion triggers no reload in this listing.
     */
    @Override
    protected void ReloadAfterDelete() {
        ;
    }

    /**
     * Rebinds every row and re-requests thumbnails for rows still without one, so renamed entries
     * and newly loaded images show.
     */
    @Override
    protected void RefreshAfterRename() {
        for(int i=0; i<m_WebDavNetFileFolderAdapter.m_allThisFileNode.size(); i++) {
            SmartRegImage(m_WebDavNetFileFolderAdapter.m_allThisFileNode.get(i));
            m_WebDavNetFileFolderAdapter.myUpdateItemChanged(i);
        }
    }

    /**
     * Forces the next OperatorResult to refresh every reused row, then rebinds the current rows
     * right away.
     */
    @Override
    protected void onResume() {
        super.onResume();

        m_bNeedForceUpdateImage = true;
        MySmbHttpWrapper.MutiThreadRefresh();

        RefreshAfterRename();
    }

    /**
     * Collapses an open search and reloads the full folder; does nothing when the search is
     * already closed.
     */
    public void SearchViewIconified(){
        if(m_searchView!=null && !m_searchView.isIconified()) {
            // A SearchView holding text only clears it on the first setIconified(true); the second
            // call then collapses it.
            m_searchView.setIconified(true);
            if (!m_searchView.isIconified()) {
                m_searchView.setIconified(true);
            }
            // Clearing the backup makes LoadBaseData reload even if the view is still expanded.
            m_LocalNet_ResultBak = null;
            LoadBaseData();
        }
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    /**
     * Back navigation: first close an open search, else leave the activity at the share root, else
     * move to the parent folder with the same steps as UpdateFolderNodeSel.
     */
    public void clickBack() {
        if (m_searchView != null && !m_searchView.isIconified()) {
            m_searchView.setIconified(true);
            if (!m_searchView.isIconified()) {
                m_searchView.setIconified(true);
            }
            m_LocalNet_ResultBak = null;
            LoadBaseData();
            return;
        }

        long aParentNode = MediaFileLib.GetParent(m_WebDavNetFileFolderAdapter.m_lFolderIndex);
        // A parent of 0 or -1 means the current folder is the share root.
        if (aParentNode == 0 || aParentNode == -1) {
            finish();
            overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
            return;
        }

        m_iNetLinkState = 0; //1 表示成功获取到数据
        m_WebDavNetFileFolderAdapter.m_lFolderIndex = aParentNode;
        MySmbHttpWrapper.RegGotoNetNode(new MyGotoNewWebNetFolderNode(aParentNode));
        // Pending thumbnail requests for the folder being left are dropped.
        MediaParamLib.RemoveAllImageUpdate();

        UpdateFilePath(); //刷新当前目录
        // Shows the parent's stored children now; the registered request refreshes them after the
        // network listing.
        LoadBaseData(); //真正加载文件目录
        return;
    }

    /**
     * Reads the current folder's children in m_lListOrder and hands them to OperatorResult,
     * keeping them as the unfiltered search backup. It does nothing while a search is open and a
     * backup exists, so a refresh does not overwrite a filtered view.
     */
    private void LoadBaseData() {
        if( (m_searchView==null || m_searchView.isIconified()) || (m_LocalNet_ResultBak==null) )
        {
            long[] lResult =
                MediaFileLib.GetChild(m_WebDavNetFileFolderAdapter.m_lFolderIndex, m_lListOrder, 3, 3, true);
            if(lResult!=null) {
                JNIWrapper.PrintToLogFile("LoadBaseData lResult=" + lResult.length);
            }
            m_LocalNet_ResultBak = lResult;
            OperatorResult(lResult);
        }
    }

    /**
     * Applies a child list to the adapter by position: reused rows are rebound only when their
     * index changed or a refresh is forced, the tail is trimmed or extended, and selections
     * survive by node index. It also rebuilds m_allPLayingGroup from the list.
     */
    private void OperatorResult(long[] lResult){
        m_WebDavNetFileFolderAdapter.m_allPLayingGroup.clear();

        if(lResult!=null) {
            JNIWrapper.PrintToLogFile("OperatorResult lResult=" + lResult.length + "; Name=" + MediaFileLib.GetMediaName(m_WebDavNetFileFolderAdapter.m_lFolderIndex));
        }

        // A null or empty result clears all rows and the selection, leaving the force flag set for
        // the next non-empty list.
        if ( (lResult == null) || (lResult.length == 0) ) {
            int aOldItemSize = m_WebDavNetFileFolderAdapter.m_allThisFileNode.size();
            m_WebDavNetFileFolderAdapter.m_allThisFileNode.clear();
            if(aOldItemSize>0)
                m_WebDavNetFileFolderAdapter.notifyItemRangeRemoved(0, aOldItemSize);
            m_vLastSelectNode.clear();
        } else {
            // Selection is remembered by node index, so it follows an entry that moved to another
            // position.
            m_vLastSelectNode.clear();
            for(BaseFileActivity.bsFileNode aTempNode:m_WebDavNetFileFolderAdapter.m_allThisFileNode)
            {
                if(aTempNode.bSelected)
                    m_vLastSelectNode.add(aTempNode.lNodeIdx);
            }
            // The playlist skips player-list entries and directory types 4 and 1.
            for (long i : lResult) {
                if (MediaFileLib.IsPlayerListIdx(i))
                    continue;
                int aDirectoryType = MediaFileLib.GetMediaDirectoryType(i);
                boolean bIsDirectory = (aDirectoryType == 4) || (aDirectoryType == 1);
                if (bIsDirectory)
                    continue;
                m_WebDavNetFileFolderAdapter.m_allPLayingGroup.add(i);
            }

            // Compares only the overlapping range: for 5 old rows and 3 results, rows 0..2 are
            // checked here and rows 3..4 are removed below.
            for (int i = 0; (i < m_WebDavNetFileFolderAdapter.m_allThisFileNode.size()) && (i < lResult.length); i++) {
                BaseFileActivity.bsFileNode aTempNode = m_WebDavNetFileFolderAdapter.m_allThisFileNode.get(i);
                if ( (aTempNode.lNodeIdx != lResult[i]) || (m_bNeedForceUpdateImage) ) {
                    aTempNode.lNodeIdx = lResult[i];
                    aTempNode.bHaveThumbnail = false;
                    aTempNode.lastDrawable = null;
                    // The lookup runs after lNodeIdx is updated, so the row takes the selection
                    // state of its new entry.
                    aTempNode.bSelected = m_vLastSelectNode.contains(aTempNode.lNodeIdx);

                    SmartRegImage(aTempNode);
                    m_WebDavNetFileFolderAdapter.myUpdateItemChanged(i);
                }
            }
            m_bNeedForceUpdateImage = false;

            // Trims from the end: 5 rows and 3 results remove index 3 twice, then notify removal
            // of 2 items from position 3.
            if(lResult.length < m_WebDavNetFileFolderAdapter.m_allThisFileNode.size()) {
                int aOldItemSize=m_WebDavNetFileFolderAdapter.m_allThisFileNode.size();
                while (lResult.length < m_WebDavNetFileFolderAdapter.m_allThisFileNode.size())
                    m_WebDavNetFileFolderAdapter.m_allThisFileNode.remove(lResult.length);
                m_WebDavNetFileFolderAdapter.notifyItemRangeRemoved(lResult.length, aOldItemSize-lResult.length);
            }
            else if (lResult.length > m_WebDavNetFileFolderAdapter.m_allThisFileNode.size()) {
                // Appends new rows: 2 rows and 6 results add rows 2..5 and notify 4 insertions
                // from position 2.
                int aOldCount = m_WebDavNetFileFolderAdapter.m_allThisFileNode.size();
                for (int i = aOldCount; i < lResult.length; i++) {
                    BaseFileActivity.bsFileNode aTempNode = new BaseFileActivity.bsFileNode();
                    aTempNode.lNodeIdx = lResult[i];
                    aTempNode.bHaveThumbnail = false;
                    aTempNode.bSelected = m_vLastSelectNode.contains(aTempNode.lNodeIdx);
                    m_WebDavNetFileFolderAdapter.m_allThisFileNode.add(aTempNode);
                    SmartRegImage(aTempNode);
                }
                m_WebDavNetFileFolderAdapter.notifyItemRangeInserted(aOldCount, lResult.length-aOldCount);
            }
        }
    }

    /**
     * Loads the static sort order from private preferences; a missing key keeps the current value
     * and errors are ignored.
     */
    public static void LoadAllListOrder(Context aContext)
    {
        if (aContext == null)
            return;
        try {
            SharedPreferences aSharedPreferences = aContext.getSharedPreferences("VR4PMoviePlayer_LocalWebdavNetListActivity_ListOrder", Context.MODE_PRIVATE);
            if (aSharedPreferences == null)
                return;
            m_lListOrder = aSharedPreferences.getInt("ListOrder", m_lListOrder);
        }catch (Exception e)
        {
        }
    }

    /**
     * Writes the static sort order; apply() updates the in-memory preferences at once and writes
     * to disk asynchronously.
     */
    public static void SaveAllListOrder(Context aContext)
    {
        if (aContext == null)
            return;
        try {
            SharedPreferences aSharedPreferences = aContext.getSharedPreferences("VR4PMoviePlayer_LocalWebdavNetListActivity_ListOrder", Context.MODE_PRIVATE);
            if (aSharedPreferences == null)
                return;
            SharedPreferences.Editor aEditor = aSharedPreferences.edit();
            aEditor.putInt("ListOrder", m_lListOrder);
            aEditor.apply();
        }catch (Exception e)
        {
        }
    }

    /**
     * Receives thumbnail notices from MediaParamLib for registered indices and rebinds the
     * matching row through m_MainHandle.
     */
    private class LocalNetUIImageUpdateCallback implements MediaParamLib.bsImageUpdateCallback
    {
        @Override
        public void ImageUpdate(long aUpdateMediaIndex) {
            // GetNeedLoadBitmap may write into slot 0; a value other than 0 or -1 there is loaded
            // with LoadingThumbnail when no bitmap came back.
            long[] aHopUpdateImageMediaIndex = new long[]{0, 0};
            Bitmap aNewBitmap = GetNeedLoadBitmap(aUpdateMediaIndex, aHopUpdateImageMediaIndex);
            if ( (aNewBitmap==null) && (aHopUpdateImageMediaIndex[0]!=0) && (aHopUpdateImageMediaIndex[0]!=-1) )
                aNewBitmap = LoadingThumbnail(aHopUpdateImageMediaIndex[0]);
            // Rows are looked up when the posted task runs, since the list may have changed after
            // registration; only the first row with that index is rebound.
            if ( (m_MainHandle != null) && (aNewBitmap != null))
                m_MainHandle.post(
                        () -> {
                            for (int i = 0; i < m_WebDavNetFileFolderAdapter.m_allThisFileNode.size(); i++)
                                if (m_WebDavNetFileFolderAdapter.m_allThisFileNode.get(i).lNodeIdx == aUpdateMediaIndex) {
                                    m_WebDavNetFileFolderAdapter.myUpdateItemChanged(i);
                                    break;
                                }
                        }
                );
        }
    }

    /**
     * Selection state changes are ignored in this activity.
     */
    @Override
    void ChangeSelectState(boolean bResult)
    {
        return;
    }

    /**
     * Rows are bsFileNode entries maintained by OperatorResult; binding picks folder or file UI by
     * MediaFileLib directory type and grid or list style by the attached layout manager.
     */
    public class WebDavNetFileFolderAdapter extends RecyclerView.Adapter<WebDavNetFileFolderAdapter.ViewHolder>
    {
        /**
         * Current folder node; changed by UpdateFolderNodeSel, clickBack and path bar clicks.
         */
        public long m_lFolderIndex = 0;
        /**
         * RecyclerView set in onCreate; its layout manager decides grid versus list binding.
         */
        public RecyclerView m_List = null;
        /**
         * Row models in display order; position i shows m_allThisFileNode.get(i).
         */
        public ArrayList<bsFileNode> m_allThisFileNode = new ArrayList<>();
        /**
         * Entries of the last result that are neither player lists nor directory types 1 and 4,
         * used as the playlist when a file is played.
         */
        public ArrayList<Long> m_allPLayingGroup = new ArrayList<>();

        /**
         * Holders created while a grid or a list manager was attached; myUpdateItemChanged scans
         * the matching list to rebind one position.
         */
        public ArrayList<ViewHolder> m_vGridArrayViewHolder = new ArrayList<>();
        public ArrayList<ViewHolder> m_vLinearArrayViewHolder = new ArrayList<>();

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            public long lNodeIndex = 0;

            public final ImageButton mediMoreOpView;
            public final ImageButton mediaImageView;
            public final ImageButton mediaSelectLabView;
            public final TextView mediaNameView;
            public final TextView mediaOtherInfoView;
            public final ProgressBar mediaLastPlayPosProBar;

            public ViewHolder(View itemView) {
                super(itemView);
                mediMoreOpView = itemView.findViewById(R.id.MediaMoreOp);
                mediaImageView = itemView.findViewById(R.id.MediaImage);
                mediaSelectLabView = itemView.findViewById(R.id.SelectLab);
                mediaNameView = itemView.findViewById(R.id.MediaName);
                mediaOtherInfoView = itemView.findViewById(R.id.MediaResolution);
                mediaLastPlayPosProBar = itemView.findViewById(R.id.LastPlayPosProgressBar);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both branches build the same view; they differ only in which holder list records it.
            if( (m_List!=null) && (m_List.getLayoutManager() instanceof GridLayoutManager) )
            {
                ViewHolder aNewItemView = new ViewHolder(BaseFileActivity.CreateViewWrapper(parent, m_List));
                m_vGridArrayViewHolder.add(aNewItemView);
                return aNewItemView;
            }else
            {
                ViewHolder aNewItemView = new ViewHolder(BaseFileActivity.CreateViewWrapper(parent, m_List));
                m_vLinearArrayViewHolder.add(aNewItemView);
                return aNewItemView;
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            // Setting the adapter again discards the old holders, so drop them from both lists.
            m_vGridArrayViewHolder.clear();
            m_vLinearArrayViewHolder.clear();
        }

        //更新图片Drawable
        private RoundedBitmapDrawable GetBitmapDrawable(ViewHolder aViewHolder, long aMediaIndex) {
            // Wraps a cached bitmap in a rounded drawable with a 30 px corner radius, or returns
            // null when the index has no cached bitmap.
            Bitmap aNewBitmap = null;
            synchronized (m_vBitmapBuffer) {
                if (m_vBitmapBuffer.containsKey(aMediaIndex))
                    aNewBitmap = m_vBitmapBuffer.get(aMediaIndex);
            }
            if (aNewBitmap != null) {
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(aViewHolder.mediaNameView.getContext().getResources(), aNewBitmap);
                roundedBitmapDrawable.setCornerRadius(30.0f);
                return roundedBitmapDrawable;
            }
            return null;
        }

        /**
         * Per-file menu with play and media info entries; returning false leaves the click
         * unconsumed.
         */
        private void ShowMyThisNodeMenu(View aPopouView, final long aNodeIdx)
        {
            PopupMenu oppo_popup = new PopupMenu(LocalWebdavNetListActivity.this, aPopouView);
            MenuInflater inflater = oppo_popup.getMenuInflater();
            inflater.inflate(R.menu.menu_file_net_node, oppo_popup.getMenu());
            oppo_popup.setOnMenuItemClickListener(
                (MenuItem item)->{
                    int id = item.getItemId();
                    if (id == R.id.action_filenode_playing) {
                        PlayTheMovie(aNodeIdx);
                    }
                    else if(id == R.id.action_filenode_mediainfo) {
                        MovieInfoDlg.Builder aMovieInfoDlg = new MovieInfoDlg.Builder(LocalWebdavNetListActivity.this);
                        aMovieInfoDlg.create(aNodeIdx).show();
                    }
                    return false;
                });
            oppo_popup.show();
        }

        /**
         * Binds a file row: text depends on grid or list mode, the image fades from the previous
         * drawable, list rows show a play position bar, and clicks start the player.
         */
        private void SetMediaFileUI(final ViewHolder aViewHolder, bsFileNode aNowNode)
        {
            if (aNowNode == null)
                return;

            boolean bIsGridLayoutManager = ((m_List != null) && (m_List.getLayoutManager() instanceof GridLayoutManager));//当前是否网格视图
            // Grid cells put the position string before the name and hide the second text line.
            if(bIsGridLayoutManager) {
                String aTempStrInfo = MediaFileLib.GetMediaCurMaxPosString(aNowNode.lNodeIdx) + "  ";
                String aStrInfo = aTempStrInfo + MediaFileLib.GetMediaName(aNowNode.lNodeIdx);
                if (aViewHolder.mediaNameView != null)
                    aViewHolder.mediaNameView.setText(aStrInfo);
                if (aViewHolder.mediaOtherInfoView != null) {
                    aViewHolder.mediaOtherInfoView.setText("");
                    aViewHolder.mediaOtherInfoView.setVisibility(View.GONE);
                }
            }else {
                if (aViewHolder.mediaNameView != null)
                    aViewHolder.mediaNameView.setText(MediaFileLib.GetMediaName(aNowNode.lNodeIdx));
                if (aViewHolder.mediaOtherInfoView != null) {
                    aViewHolder.mediaOtherInfoView.setText(MediaFileLib.GetMediaOtherInfoString(aNowNode.lNodeIdx, m_strVideoCount));
                    aViewHolder.mediaOtherInfoView.setVisibility(View.VISIBLE);
                }
            }
            if (aViewHolder.mediaImageView != null) {
                // Falls back to the shared default file drawable until a bitmap is cached.
                Drawable aFinalDrawable = m_DefaultStorageFileRoundDrawable;
                Drawable tmp = GetBitmapDrawable(aViewHolder, aNowNode.lNodeIdx);
                if (tmp != null) {
                    aNowNode.bHaveThumbnail = true;

                    if (bIsGridLayoutManager)
                    {
                        // In grid mode a cover layer from GetDefaultStorageCoverDrawable is drawn
                        // over the thumbnail.
                        Drawable[] aDrawables = new Drawable[]{tmp, GetDefaultStorageCoverDrawable(aNowNode.lNodeIdx)};
                        tmp = new LayerDrawable(aDrawables);
                    }
                    aFinalDrawable = tmp;
                }

                // Drawables are compared by identity: the first bind sets the image directly, the
                // same object is set again without animation, and a different one cross-fades over
                // 300 ms from the old one.
                if(aNowNode.lastDrawable==null) {
                    aViewHolder.mediaImageView.setImageDrawable(aFinalDrawable);
                    aNowNode.lastDrawable = aFinalDrawable;
                } else if(aNowNode.lastDrawable==aFinalDrawable) {
                    aViewHolder.mediaImageView.setImageDrawable(aFinalDrawable);
                }else {
                    Drawable[] layers = new Drawable[2];
                    layers[0] = aNowNode.lastDrawable;
                    layers[1] = aFinalDrawable;
                    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                    int duration = 300;
                    transitionDrawable.startTransition(duration);
                    aViewHolder.mediaImageView.setImageDrawable(transitionDrawable);
                    aNowNode.lastDrawable = aFinalDrawable;
                }

                if( (!bIsGridLayoutManager) && (aViewHolder.mediaLastPlayPosProBar!=null) ) {
                    long lLastPlayPos = MediaFileLib.GetLastPlayPos(aNowNode.lNodeIdx);
                    long lMaxPos = MediaFileLib.GetMediaMaxPos(aNowNode.lNodeIdx);
                    // The bar shows only when a position is stored and the length exceeds
                    // 1000*20000 = 20,000,000.
                    if((lLastPlayPos>0) && (lMaxPos>1000*20000))
                    {
                        // Clamps so a stored position past the end fills the bar instead of
                        // exceeding it.
                        long lPlayPos = Math.min(lLastPlayPos, lMaxPos);
                        // Scales to the bar's range in long arithmetic: bar max 100, length
                        // 40,000,000 and position 10,000,000 give 25.
                        lPlayPos = aViewHolder.mediaLastPlayPosProBar.getMax() * lPlayPos / lMaxPos;
                        aViewHolder.mediaLastPlayPosProBar.setVisibility(View.VISIBLE);
                        aViewHolder.mediaLastPlayPosProBar.setProgress((int)lPlayPos);
                    }else
                    {
                        aViewHolder.mediaLastPlayPosProBar.setVisibility(View.GONE);
                    }
                }

                // The playlist is built at click time from m_allPLayingGroup, so it reflects the
                // folder shown when clicked.
                View.OnClickListener aPlayMediaOnClick =
                (View aView)->{
                    ArrayList<Long> aPlayList = new ArrayList<>();
                    for (Long aTempIdx : m_allPLayingGroup)
                    {
                        if(MediaFileLib.IsNoMediaImage(aTempIdx, 0) )
                            continue;
                        aPlayList.add(aTempIdx);
                    }
                    InFileLoadActivity.StartPlayer(aViewHolder.mediaImageView.getContext(), MediaFileLib.GetMediaPath(aNowNode.lNodeIdx), true, aPlayList);
                };

                aViewHolder.mediaImageView.setOnClickListener(aPlayMediaOnClick);
                aViewHolder.itemView.setOnClickListener(aPlayMediaOnClick);

                if(aViewHolder.mediMoreOpView!=null) {
                    aViewHolder.mediMoreOpView.setVisibility(View.VISIBLE);
                    aViewHolder.mediMoreOpView.setOnClickListener((View aPopoView) -> ShowMyThisNodeMenu(aPopoView, aNowNode.lNodeIdx));
                }
            }
        }

        /**
         * Binds a folder row: its image is the first cached bitmap among its child media under a
         * folder cover, kept per folder, else the default folder drawable. Clicking it opens the
         * folder and closes the search.
         */
        private void SetMediaFolderUI(final ViewHolder aViewHolder, bsFileNode aNowNode, long[] aAllChildMedia)
        {
            if (aNowNode == null)
                return;

            LayerDrawable aFinalLayerDrawable = null;
            // A stored composite is reused, so a folder image, once built, does not change when
            // more child bitmaps arrive.
            if (m_vFolderLayerDrawableBuffer.containsKey(aNowNode.lNodeIdx)) {
                aFinalLayerDrawable = m_vFolderLayerDrawableBuffer.get(aNowNode.lNodeIdx);
            } else {
                if (aAllChildMedia == null)
                    aFinalLayerDrawable = m_DefaultStorageFolderRoundDrawable;
                else
                {
                    MediaFileLib.SortByImageColorDiffDesc(aAllChildMedia);
                    RoundedBitmapDrawable tmp = null;
                    for(int i=0; i<aAllChildMedia.length && tmp==null; i++)
                    {
                        tmp = GetBitmapDrawable(aViewHolder, aAllChildMedia[i]);
                    }
                    // The default is not stored in the buffer, so later binds keep looking for a
                    // child bitmap.
                    if (tmp == null)
                        aFinalLayerDrawable = m_DefaultStorageFolderRoundDrawable;
                    else {
                        aNowNode.bHaveThumbnail = true;
                        Drawable[] aDrawables = new Drawable[]{tmp, m_DefaultStorageFolderCoverDrawable};
                        aFinalLayerDrawable = new LayerDrawable(aDrawables);
                        m_vFolderLayerDrawableBuffer.put(aNowNode.lNodeIdx, aFinalLayerDrawable);
                    }
                }
            }

            if (aViewHolder.mediaImageView != null) {
                if(aNowNode.lastDrawable==null) {
                    aViewHolder.mediaImageView.setImageDrawable(aFinalLayerDrawable);
                    aNowNode.lastDrawable = aFinalLayerDrawable;
                } else if(aNowNode.lastDrawable==aFinalLayerDrawable) {
                    aViewHolder.mediaImageView.setImageDrawable(aFinalLayerDrawable);
                }else {
                    Drawable[] layers = new Drawable[2];
                    layers[0] = aNowNode.lastDrawable;
                    layers[1] = aFinalLayerDrawable;
                    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                    int duration = 300;
                    transitionDrawable.startTransition(duration);
                    aViewHolder.mediaImageView.setImageDrawable(transitionDrawable);
                    aNowNode.lastDrawable = aFinalLayerDrawable;
                }
            }
            // Folder rows hide the progress bar and the more button and drop that button's
            // listener, which a file row bound earlier to this holder may have set.
            if(aViewHolder.mediaLastPlayPosProBar!=null)
                aViewHolder.mediaLastPlayPosProBar.setVisibility(View.GONE);
            if(aViewHolder.mediMoreOpView!=null) {
                aViewHolder.mediMoreOpView.setVisibility(View.GONE);
                aViewHolder.mediMoreOpView.setOnClickListener(null);
            }
            if(aViewHolder.mediaImageView!=null) {
                View.OnClickListener aPlayMediaOnClick =
                        (View aView) -> {
                            // Navigation runs first; SearchViewIconified then reloads the full
                            // list only if a search was open.
                            UpdateFolderNodeSel(aNowNode.lNodeIdx);
                            SearchViewIconified();
                        };

                aViewHolder.mediaImageView.setOnClickListener(aPlayMediaOnClick);
                aViewHolder.itemView.setOnClickListener(aPlayMediaOnClick);
            }
        }

        //切换主目录
        public void UpdateFolderNodeSel(long aNewFolderIndex) {
            // Resets the status to scanning, makes the folder current, queues its network listing,
            // drops pending thumbnail requests, rebuilds the path bar and shows stored children;
            // the listing's result arrives later through m_bDataUpdateNeedRefresh.
            m_iNetLinkState = 0; //1 表示成功获取到数据
            m_WebDavNetFileFolderAdapter.m_lFolderIndex = aNewFolderIndex;
            MySmbHttpWrapper.RegGotoNetNode(new MyGotoNewWebNetFolderNode(aNewFolderIndex));
            MediaParamLib.RemoveAllImageUpdate();
            UpdateFilePath(); //刷新当前目录
            LoadBaseData(); //真正加载文件目录
        }

        //只更新某一项用的刷新
        public void myUpdateItemChanged(int i)
        {
            // Rebinds in place instead of notifying the adapter: each holder currently bound to
            // position i is refreshed directly, while holders without a position report -1 and
            // never match.
            if(i>=0 && i<m_allThisFileNode.size())
            {
                if ((m_List != null) && (m_List.getLayoutManager() instanceof GridLayoutManager)) {
                    for(ViewHolder vh:m_vGridArrayViewHolder)
                    {
                        if(vh.getBindingAdapterPosition() == i)
                            onBindViewHolder(vh, i);
                    }
                } else {
                    for(ViewHolder vh:m_vLinearArrayViewHolder)
                    {
                        if(vh.getBindingAdapterPosition() == i)
                            onBindViewHolder(vh, i);
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Stale positions outside the row list are ignored.
            if( (position<0) || (position>=m_allThisFileNode.size()) )return;

            bsFileNode aNowNode = m_allThisFileNode.get(position);
            if (aNowNode == null) return;

            // Directory type 1 is bound as a folder; every other type, including other directory
            // types, uses the file layout.
            if(MediaFileLib.GetMediaDirectoryType(aNowNode.lNodeIdx) == 1) {
                if (holder.mediaNameView != null)
                    holder.mediaNameView.setText(MediaFileLib.GetMediaName(aNowNode.lNodeIdx));
                if (holder.mediaOtherInfoView != null) {
                    holder.mediaOtherInfoView.setText("");
                    holder.mediaOtherInfoView.setVisibility(View.GONE);
                }
                long[] aLoadThumbNail = MediaFileLib.GetAllChildMedia(aNowNode.lNodeIdx, 0, 3);
                SetMediaFolderUI(holder, aNowNode, aLoadThumbNail);
            }else
            {
                SetMediaFileUI(holder, aNowNode);
            }
        }

        @Override
        public int getItemCount()
        {
            return m_allThisFileNode.size();
        }
    }

    /**
     * Navigation request for one folder node, handed to MySmbHttpWrapper.RegGotoNetNode;
     * GotoNewNetNode connects if needed and mirrors the remote listing into MediaFileLib.
     */
    class MyGotoNewWebNetFolderNode implements MySmbHttpWrapper.iGotoNode
    {
        final long lNetNodeIdx;
        MyGotoNewWebNetFolderNode(long lThisNodeIdx)
        {
            this.lNetNodeIdx = lThisNodeIdx;
        }

        /**
         * Prepares the connection for m_iNodeType: WebDAV keeps its client and refreshes
         * credentials, FTP and SFTP drop any old connection and open a new one. Connection
         * failures set m_iNetLinkState to -1. Returns true for types 2 and 3 only.
         */
        boolean InitNetData()
        {
            // Cleared first, so a failed connection is not retried until ask_for_userpass sets it
            // again.
            m_NeedInitNet = false;
            if(m_iNodeType==2)
            {
                // The client is kept across calls; only its credentials are refreshed.
                if(m_sardine == null)
                    m_sardine = new OkHttpSardine();
                m_sardine.setCredentials(m_strUserName, m_strPassword);
                return true;
            }else if(m_iNodeType==3)
            {
                if(m_sardine == null)
                    m_sardine = GetOkHttpSSardine();
                m_sardine.setCredentials(m_strUserName, m_strPassword);
                return true;
            }else if(m_iNodeType==4){
                try {
                    if(m_FTPClient!=null) {
                        try {
                            m_FTPClient.disconnect();
                            m_FTPClient = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // A 530 login reply schedules the credentials dialog through ask_for_userpass.
                    m_FTPClient = GetFTPClient(m_strIP, m_iPort, m_strUserName, m_strPassword, m_bUseDefaultPort, this::ask_for_userpass);
                    if (m_FTPClient == null)
                        m_iNetLinkState = -1;

                } catch (Exception e) {
                    m_iNetLinkState = -1;
                }
            }else if(m_iNodeType==5) {
                try {
                    if(m_SFTPData!=null) {
                        m_SFTPData.Release();
                        m_SFTPData = null;
                    }

                    m_SFTPData = GetSFTPData(m_strIP, m_iPort, m_strUserName, m_strPassword, m_bUseDefaultPort, this::ask_for_userpass);

                    // Session and channel must both exist and be connected, otherwise the link is
                    // reported as failed.
                    if ( (m_SFTPData == null) || (m_SFTPData.session == null) || (m_SFTPData.channel == null) ||
                            (!m_SFTPData.session.isConnected()) || (!m_SFTPData.channel.isConnected())
                    )
                        m_iNetLinkState = -1;
                } catch (Exception e) {
                    m_iNetLinkState = -1;
                }
            }
            return false;
        }

        /**
         * Shows the credentials dialog 400 ms later through m_MainHandle. OK stores the input,
         * writes it back to the saved node list and re-queues this folder with a fresh connection;
         * Cancel closes the activity.
         */
        public void ask_for_userpass(){
            if(m_MainHandle!=null) {
                final String aTempLocalNetName = m_strNetName;
                final String aTempLocalNetIP = m_strIP;
                m_MainHandle.postDelayed(
                        ()->
                        {
                            try {
                                LocalNet2InputDialog.Builder aNewConnect2NetDig = new LocalNet2InputDialog.Builder(LocalWebdavNetListActivity.this);
                                // Dialog type 2 when a user name is known, 1 otherwise.
                                if (!m_strUserName.equals(""))
                                    aNewConnect2NetDig.setShowInfoType(2);
                                else
                                    aNewConnect2NetDig.setShowInfoType(1);
                                aNewConnect2NetDig.SetUserNamePassword(m_strUserName, m_strPassword);
                                aNewConnect2NetDig.setPositiveListener((DialogInterface dialog, int which) -> {
                                            m_strUserName = aNewConnect2NetDig.m_strUserName;
                                            m_strPassword = aNewConnect2NetDig.m_strPassword;
                                            // Written back only if the index still fits the saved
                                            // list.
                                            if ((m_ilocalnetindex >= 0) && (m_ilocalnetindex < LocalNetActivity.m_ManualLocalNetNode.size())) {
                                                LocalNetActivity.bsLocalNetNode aLocalNetNode = LocalNetActivity.m_ManualLocalNetNode.get(m_ilocalnetindex);

                                                aLocalNetNode.strUser = m_strUserName;
                                                aLocalNetNode.strPassword = m_strPassword;
                                                LocalNetActivity.SaveManualLocalNetNode(LocalWebdavNetListActivity.this);
                                            }

                                            // Forces InitNetData on the re-queued request so the
                                            // new credentials are used.
                                            m_NeedInitNet = true;
                                            m_iNetLinkState = 0;
                                            MySmbHttpWrapper.RegGotoNetNode(new MyGotoNewWebNetFolderNode(lNetNodeIdx));
                                        });
                                aNewConnect2NetDig.setNegativeListener((DialogInterface dialog, int which) -> {
                                            finish();
                                        });

                                aNewConnect2NetDig.create().show();
                            }catch (Exception e)
                            {
                            }
                        }, 400
                );
            }
        }

        /**
         * Merges one remote entry into the folder node. Small subtitle files are copied to the
         * subtitle folder and never become nodes; files of types other than 1 and 2 are skipped. A
         * name matching an old child is removed from aOldIndex so the caller deletes only
         * leftovers; unmatched names become new nodes.
         */
        private void AddNewFileNode(ArrayList<Long> aOldIndex, String strName, String strSubURL, final boolean bIsFolder, long lFileSize, long lCreateTime, long lModifyTime, bsGetSubtitleInputstream aSubtitleListener)
        {
            // When only the modify time passes 800000000000 it replaces the create time: create 0
            // and modify 900000000000 give create 900000000000.
            if( (lModifyTime>800000000000L) && (lCreateTime<800000000000L) )
                lCreateTime = lModifyTime;

            final String strFilePath;
            if(bIsFolder==false) {
                int aFileType = MediaFileLib.GetFileTypeByName(strName);
                // File type 8 under 1 MiB counts as a subtitle; a larger one fails the type check
                // below and is ignored.
                if (aFileType == 8 && lFileSize<1024*1024) { //字幕文件
                    if (!strSubURL.equals(""))
                        strFilePath = strSubURL + "/" + strName;
                    else
                        strFilePath = strName;

                    if ((aSubtitleListener != null) && !MediaFileLib.m_str4XPlayerFolder.equals("")) {
                        String strNewName = strFilePath.replace("/", "_").replace("\\", "_");

                        String aSubDir = MediaFileLib.m_str4XPlayerSubtitleFolder;

                        String strParentName = MediaFileLib.GetMediaName(lNetNodeIdx);
                        // Parent names longer than 8 characters keep their first 7 and get "~".
                        if (strParentName.length() > 8)
                            strParentName = strParentName.substring(0, 7) + "~";
                        // The local name flattens the remote path: parent "Episodes1" and path
                        // "tv/s1/ep1.srt" give "Episode~_tv_s1_ep1.srt" inside the subtitle
                        // folder.
                        aSubDir += "/" + strParentName + "_" + strNewName;
                        try {
                            File aSubFile = new File(aSubDir);
                            // An existing file is never overwritten, so each flattened name is
                            // fetched once.
                            if (aSubFile.exists())
                                return;
                            InputStream aFileInputStream = aSubtitleListener.GetInputStream();
                            // CloseData is still called when no stream was returned, so the
                            // listener can release its connection.
                            if (aFileInputStream == null) {
                                aSubtitleListener.CloseData();
                                return;
                            }
                            try (FileOutputStream aFileOutputStream = new FileOutputStream(aSubFile)) {
                                byte[] data = new byte[32000];
                                int n = 0, s = 0;
                                // Copies 32000-byte chunks until end of stream or until at least
                                // 4<<20 = 4194304 bytes are written; the limit is checked after
                                // each read, so the last chunk may pass it.
                                while ( (n = aFileInputStream.read(data, 0, data.length)) > 0 && s < (4 << 20) ) {
                                    aFileOutputStream.write(data, 0, n);
                                    s += n;
                                }
                            } finally {
                                // The nested finally runs CloseData even if closing the stream
                                // throws.
                                try {
                                    aFileInputStream.close();
                                } finally {
                                    aSubtitleListener.CloseData();
                                }
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    return;
                } else if(aFileType!=1 && aFileType!=2)
                    return;
            }

            // Names are matched exactly against the old children; only the first match is removed,
            // so duplicates each consume one old node.
            boolean bNewNode = true;
            for (int i = 0; i < aOldIndex.size(); i++) {
                String strOldName = MediaFileLib.GetMediaName(aOldIndex.get(i));
                if (strOldName.equals(strName)) {
                    bNewNode = false;
                    aOldIndex.remove(i);
                    break;
                }
            }
            // New entries are added with kind 1 for files and 2 for folders; matched entries keep
            // their stored size and time.
            if (bNewNode) {
                if(!bIsFolder){
                    MediaFileLib.AddLocalNetNode(lNetNodeIdx, strName, 1, lFileSize, lCreateTime); //正式在这里添加
                }
                else {
                    MediaFileLib.AddLocalNetNode(lNetNodeIdx, strName, 2, lFileSize, lCreateTime); //正式在这里添加
                }
            }
        }

        /**
         * Connects if required and lists the remote folder for lNetNodeIdx with the protocol of
         * m_iNodeType. Each branch snapshots the node's known children, merges every entry through
         * AddNewFileNode and removes children not seen; when a connection was available it then
         * sets m_bDataUpdateNeedRefresh and m_iNetLinkState to 1.
         */
        @Override
        public void GotoNewNetNode() {
            if (m_NeedInitNet)
                InitNetData();

            // Nodes 0 and -1 are not folders of the share, so nothing is listed.
            if ( (lNetNodeIdx != 0) && (lNetNodeIdx != -1) ) {
                // Path of the folder relative to the share root; empty for the root itself.
                final String strSubPathName = MediaFileLib.GetNetSubPathName(lNetNodeIdx);

                try {
                    if(m_iNodeType==4) { //ftp
                        if (m_FTPClient != null) {
                            FTPFile[] aDirectories, aFiles;
                            // FTP lists directories and files in two calls, without a path
                            // argument at the root.
                            if (strSubPathName.equals("")) {
                                aDirectories = m_FTPClient.listDirectories();
                                aFiles = m_FTPClient.listFiles();
                            } else {
                                aDirectories = m_FTPClient.listDirectories(strSubPathName);
                                aFiles = m_FTPClient.listFiles(strSubPathName);
                            }

                            // Snapshot of known children; AddNewFileNode removes each one it sees,
                            // and the rest are deleted after the loops.
                            long[] lChild = MediaFileLib.GetChild(lNetNodeIdx, 0, 3, 3, true);
                            ArrayList<Long> aOldIndex = new ArrayList<Long>();
                            if (lChild != null) {
                                for (long lTemp : lChild)
                                    aOldIndex.add(lTemp);
                            }

                            if(aDirectories!=null) {
                                for (FTPFile ftpd : aDirectories) {
                                    String strName = ftpd.getName();
                                    // Skips the self and parent entries some servers report.
                                    if (strName.equals(".") || strName.equals(".."))
                                        continue;
                                    if (strName.endsWith("/"))
                                        strName = strName.substring(0, strName.length() - 1);
                                    // FTP gives one timestamp, used as both create and modify
                                    // time.
                                    long lModifyTime = ftpd.getTimestamp().getTimeInMillis();
                                    AddNewFileNode(aOldIndex, strName, strSubPathName, true, ftpd.getSize(), lModifyTime, lModifyTime, null);
                                }
                            }

                            if(aFiles!=null) {
                                for (FTPFile ftpf : aFiles) {
                                    String strName = ftpf.getName();
                                    if (strName.endsWith("/"))
                                        strName = strName.substring(0, strName.length() - 1);
                                    final String strFileName = strName;

                                    long lModifyTime = ftpf.getTimestamp().getTimeInMillis();
                                    // The subtitle listener downloads over a separate FTP
                                    // connection opened without a credentials prompt, and
                                    // CloseData disconnects it.
                                    AddNewFileNode(aOldIndex, strFileName, strSubPathName, false, ftpf.getSize(), lModifyTime, lModifyTime, new bsGetSubtitleInputstream() {
                                        FTPClient tempFtp = null;
                                        @Override
                                        public InputStream GetInputStream() {
                                            try {
                                                tempFtp = GetFTPClient(m_strIP, m_iPort, m_strUserName, m_strPassword, m_bUseDefaultPort, null);
                                                if(tempFtp!=null)
                                                    return tempFtp.retrieveFileStream(strSubPathName.equals("") ? strFileName : strSubPathName + "/" + strFileName);
                                            } catch (Exception e) {
                                            }
                                            return null;
                                        }

                                        @Override
                                        public void CloseData() {
                                            if(tempFtp!=null) {
                                                try {
                                                    tempFtp.disconnect();
                                                    tempFtp = null;
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                }
                            }

                            for (Long lTemp : aOldIndex)
                                MediaFileLib.RemoveLocalNetChild(lTemp);
                            m_bDataUpdateNeedRefresh = true;
                            m_iNetLinkState = 1;
                        }
                    }else if(m_iNodeType==5){ //sftp
                        try {
                            // Without a channel the branch does nothing and leaves the status
                            // unchanged.
                            if((m_SFTPData!=null) && (m_SFTPData.channel!=null) ) {
                                String strUrl;
                                // Builds "/sub/" for a folder and "/" for the root.
                                if (!strSubPathName.equals("")) {
                                    strUrl = "/" + strSubPathName + "/";
                                    strUrl.replace("//", "/");
                                } else
                                    strUrl = "/";

                                Vector lsEntry = m_SFTPData.channel.ls(strUrl);
                                if (lsEntry != null) {
                                    long[] lChild = MediaFileLib.GetChild(lNetNodeIdx, 0, 3, 3, true);
                                    ArrayList<Long> aOldIndex = new ArrayList<Long>();
                                    if (lChild != null) {
                                        for (long lTemp : lChild)
                                            aOldIndex.add(lTemp);
                                    }

                                    for(int i=0; i<lsEntry.size(); i++) {
                                        ChannelSftp.LsEntry aLsEntry = (ChannelSftp.LsEntry)lsEntry.get(i);
                                        String strName = aLsEntry.getFilename();
                                        if (strName.equals(".") || strName.equals(".."))
                                            continue;
                                        if (strName.endsWith("/"))
                                            strName = strName.substring(0, strName.length() - 1);
                                        long lFileSize = aLsEntry.getAttrs().getSize();
                                        boolean bIsFolder = aLsEntry.getAttrs().isDir();
                                        // SFTP times are in seconds and are scaled to
                                        // milliseconds, with the access time passed as the create
                                        // time.
                                        long lAccTime = (long) aLsEntry.getAttrs().getATime() * 1000;
                                        long lModifyTime = (long) aLsEntry.getAttrs().getMTime() * 1000;

                                        final String strFileURL = strUrl + "/" + strName;
                                        AddNewFileNode(aOldIndex, strName, strSubPathName, bIsFolder, lFileSize, lAccTime, lModifyTime, new bsGetSubtitleInputstream() {
                                            @Override
                                            public InputStream GetInputStream() {
                                                try {
                                                    // Reads through the shared channel, so CloseData has
                                                    // nothing to release.
                                                    return m_SFTPData.channel.get(strFileURL);
                                                } catch (Exception e) {
                                                }
                                                return null;
                                            }

                                            @Override
                                            public void CloseData() {

                                            }
                                        });
                                    }

                                    for (Long lTemp : aOldIndex)
                                        MediaFileLib.RemoveLocalNetChild(lTemp);
                                }
                                m_bDataUpdateNeedRefresh = true;
                                m_iNetLinkState = 1;
                            }
                        } catch (Exception e) {
                            // SFTP errors are only logged here, so they never reach the outer
                            // catch and its 401 handling.
                            JNIWrapper.PrintToLogFile("FTP e=" + e.toString());
                        }
                    }else { //webdav
                        // Without a WebDAV client nothing is listed.
                        if (m_sardine == null)
                            return;

                        String strUrl;
                        if (strSubPathName.equals("")) {
                            strUrl = m_strIP;
                        } else
                            strUrl = m_strIP + "/" + strSubPathName;

                        // A WebDAV listing includes the requested collection itself; the check
                        // below drops it.
                        List<DavResource> resources = m_sardine.list(strUrl);
                        if (resources != null) {
                            long[] lChild = MediaFileLib.GetChild(lNetNodeIdx, 0, 3, 3, true);
                            ArrayList<Long> aOldIndex = new ArrayList<Long>();
                            if (lChild != null) {
                                for (long lTemp : lChild)
                                    aOldIndex.add(lTemp);
                            }
                            for (DavResource tmp : resources) {
                                // A failing entry is skipped without stopping the rest of the
                                // listing.
                                try {
                                    String strName = tmp.getName();
                                    // The entry whose path, after StripWords with '/', equals the
                                    // sub path ignoring case is the folder being listed; entries
                                    // with an empty name are skipped as well.
                                    String strPath = V4UtilityLib.StripWords(tmp.getPath(), '/');
                                    if (strName.equals("") || strPath.equalsIgnoreCase(strSubPathName))
                                        continue;
                                    if (strName.equals(".") || strName.equals(".."))
                                        continue;
                                    if (strName.endsWith("/"))
                                        strName = strName.substring(0, strName.length() - 1);
                                    // Collections are recognised by the content type sardine
                                    // reports for directories.
                                    boolean bIsFolder = "httpd/unix-directory".equals(tmp.getContentType());
                                    long lFileSize = tmp.getContentLength();
                                    // Missing dates become 0, in which case AddNewFileNode may
                                    // copy the modify time into the create time.
                                    long lCreateTime = (tmp.getCreation() != null) ? tmp.getCreation().getTime() : 0;
                                    long lModifyTime = (tmp.getModified() != null) ? tmp.getModified().getTime() : 0;

                                    final String strFileURL = strUrl + "/" + strName;
                                    AddNewFileNode(aOldIndex, strName, strSubPathName, bIsFolder, lFileSize, lCreateTime, lModifyTime, new bsGetSubtitleInputstream() {
                                        @Override
                                        public InputStream GetInputStream() {
                                            try {
                                                return m_sardine.get(strFileURL);
                                            } catch (Exception e) {
                                            }
                                            return null;
                                        }

                                        @Override
                                        public void CloseData() {

                                        }
                                    });
                                } catch (Exception e) {
                                }
                            }
                            for (Long lTemp : aOldIndex)
                                MediaFileLib.RemoveLocalNetChild(lTemp);
                        }
                        // Reported as success even when the server returned no resource list.
                        m_bDataUpdateNeedRefresh = true;
                        m_iNetLinkState = 1;
                    }
                }catch (Exception e)
                {
                    // Any uncaught failure marks the link as broken; for any type other than 4, a
                    // "(401" in the message prompts for credentials.
                    m_iNetLinkState = -1;
                    if(m_iNodeType!=4 && e.toString().contains("(401"))
                        ask_for_userpass();
                }
            }
        }
    }

    /**
     * Deferred source for a subtitle download used by AddNewFileNode: GetInputStream returns the
     * file's stream or null, and CloseData is called afterwards to release any per-download
     * connection.
     */
    interface bsGetSubtitleInputstream
    {
        InputStream GetInputStream();
        void CloseData();
    }
}
