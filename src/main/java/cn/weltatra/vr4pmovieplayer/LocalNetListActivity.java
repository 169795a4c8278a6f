/*
 * Lists the SMB shares of one local-network host, and the folders and media files beneath them, by
 * mirroring them into MediaFileLib nodes shown in a RecyclerView as a list or a grid. onCreate
 * reads the host address and credentials from the Intent extras: manual entries come from
 * LocalNetActivity.m_ManualLocalNetNode and scanned hosts from SharedPreferences. It then queues a
 * MyNetListRunable through MySmbHttpWrapper.RegLinkLocalNet, which reuses or opens an SMB2
 * session, or falls back to a jcifs SMB1 listing, and records each share in
 * MySmbHttpWrapper.m_AllSmbShareBuf and as a child of the host root node. Opening a folder queues
 * a MyGotoNewNetFolderNode through RegGotoNetNode, which lists that folder and brings its child
 * nodes in line with the server. Both jobs report back only through the flags m_bInNetListThread,
 * m_bIsUpdatingNodeThread and m_bDataUpdateNeedRefresh, which UpdateFoldersAndFiles polls to
 * update the status line and reload rows through LoadBaseData and OperatorResult.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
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

import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
import com.rapid7.client.dcerpc.mssrvs.ServerService;
import com.rapid7.client.dcerpc.mssrvs.dto.NetShareInfo0;
import com.rapid7.client.dcerpc.transport.RPCTransport;
import com.rapid7.client.dcerpc.transport.SMBTransportFactories;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbFile;

/**
 * The instance fields describe the single host this activity shows. The static members (m_client,
 * m_ConSessionData and the Get* lookups) are shared by every instance and by the folder-listing
 * jobs, keyed by IP string and port.
 */
public class LocalNetListActivity extends BaseFileActivity
{

    String m_strNetName = "";
    String m_strIP = "";
    String m_strDomain = "";
    String m_strUserName = "";
    String m_strPassword = "";
    /**
     * run() resets this to 445 when m_bUseDefaultPort is set or the value is 0. The reset happens
     * before the cache lookup, so cache keys always carry a real port.
     */
    int m_iPort = 445;
    boolean m_bUseDefaultPort = true;
    int m_iLocalNetType = 0; // 1-手动设置的地址，2-自动扫描
    /**
     * Index into LocalNetActivity.m_ManualLocalNetNode. Both onCreate and ask_for_userpass
     * range-check it before use, so a stale index leaves the fields at their defaults instead of
     * throwing.
     */
    int m_ilocalnetindex = 0; // m_iLocalNetType==1时，有效
    /**
     * The live SMB2 connection, while m_SmbFile holds the live SMB1 root. IsConnection() checks
     * m_SmbFile first, so when both are set only the SMB1 link decides whether the host counts as
     * connected.
     */
    public Connection m_connection = null;
    public SmbFile m_SmbFile = null;
    /**
     * Set as soon as a MyNetListRunable is constructed and cleared on every return path of its
     * run(). UpdateFoldersAndFiles uses it to show the connecting dots and to avoid queueing a
     * second link job.
     */
    public boolean m_bInNetListThread = false;
    /**
     * Same pattern as m_bInNetListThread, but for a MyGotoNewNetFolderNode folder listing; it
     * selects the "updating folder" status text.
     */
    public boolean m_bIsUpdatingNodeThread = false;
    /**
     * Raised by the jobs when the node tree may have changed. UpdateFoldersAndFiles consumes it:
     * it reloads the rows and then clears it.
     */
    public boolean m_bDataUpdateNeedRefresh = false;

    /**
     * Shared SMB2 client. This class only connects through it, closes it and nulls it. Every
     * connect call through it sits in a try block, so a null client only makes that attempt fail.
     */
    public static SMBClient m_client = null;
    /**
     * Cached link to one host, identified by strThisIP plus iThisPort. It holds either a jcifs
     * SMB1 root (fSmb1File) or an SMB2 Connection and Session, together with the
     * AuthenticationContext so the SMB2 side can re-authenticate without asking again. The
     * credentials are kept so GetBaseURL can rebuild the SMB1 URL.
     */
    static class bsConSessionData
    {
        String strThisIP = "";
        int iThisPort = 445;
        SmbFile fSmb1File = null;
        String strUserName = "";
        String strPassword = "";
        String strDomain = "";
        public Connection _connection = null;
        public Session _session = null;
        AuthenticationContext thisAC = null;
        /**
         * A non-null fSmb1File decides alone: the link counts as up only if a network list()
         * returns at least one entry, and an exception or an empty result both mean down. Only
         * without an SMB1 file is the SMB2 connection's isConnected() consulted.
         */
        public boolean IsConnection()
        {
            boolean bConnected = false;
            Connection conn = _connection;
            SmbFile fSmb1 = fSmb1File;
            if (fSmb1 != null)
            {
                bConnected = false;
                try
                {
                    String[] subfiles = fSmb1.list();
                    if (subfiles != null && subfiles.length > 0)
                        bConnected = true;
                } catch (Exception e)
                {
                }
                return bConnected;
            }

            if (conn != null)
                bConnected = conn.isConnected();
            else
                bConnected = false;
            return bConnected;
        }

        public String GetBaseURL()
        {
            String strBaseURL = "smb://";
            if (!strUserName.equals(""))
            {
                if (!strDomain.equals(""))
                    strBaseURL = "smb://" + strDomain + ";";
                else
                    strBaseURL = "smb://";
                strBaseURL = strBaseURL + strUserName;

                if (!strPassword.equals(""))
                    strBaseURL = strBaseURL + ":" + strPassword;
                strBaseURL = strBaseURL + "@";
            }
            strBaseURL = strBaseURL + strThisIP + ":" + iThisPort + "/";
            return strBaseURL;
        }
        /**
         * Drops the live link but keeps thisAC and the credentials, so the entry can be
         * reconnected later. A failing close only prints its stack trace; the fields are nulled
         * regardless.
         */
        public void ClearLink()
        {
            if (_connection != null)
            {
                try
                {
                    _connection.close(true);
                    _connection = null;
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            _connection = null;
            _session = null;
            fSmb1File = null;
        }

    }

    /**
     * Process-wide link cache. add_consessiondata updates a matching IP/port entry instead of
     * adding a second one. Each lookup below acts on the first matching entry it finds.
     */
    public static final ArrayList<bsConSessionData> m_ConSessionData = new ArrayList<bsConSessionData>();

    /**
     * Tears down every cached link. SMB2 connections get a plain close() here, unlike the forced
     * close(true) in ClearLink. The shared client is closed and nulled last, so until it is
     * assigned again every later connect attempt in this class fails inside its catch block.
     */
    public static void ClearAllConnect()
    {
        for (bsConSessionData _data : m_ConSessionData)
        {
            _data.fSmb1File = null;
            if (_data._connection != null)
            {
                try
                {
                    _data._connection.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            _data._connection = null;
        }
        m_ConSessionData.clear();
        if (m_client != null)
        {
            m_client.close();
            m_client = null;
        }
    }

    /**
     * Only for entries already on SMB1. It builds a fresh SmbFile from the entry's base URL and
     * keeps it only when listing it returns entries, replacing the cached file in that case. A
     * matching entry without an SMB1 file returns null at once. A failed probe moves on to any
     * later entry with the same key.
     */
    public static SmbFile GetThisNewSmb1(String strThisIP, int iThisPort)
    {
        for (bsConSessionData _data : m_ConSessionData)
        {
            if (_data.strThisIP.equals(strThisIP) && _data.iThisPort == iThisPort)
            {
                SmbFile Rlt = null;
                if (_data.fSmb1File == null)
                    return null;
                try
                {
                    String sUrl = _data.GetBaseURL();
                    SmbFile fSmb1 = new SmbFile(sUrl);
                    String[] subfiles = fSmb1.list();
                    if (subfiles != null && subfiles.length > 0)
                    {
                        Rlt = fSmb1;
                        _data.fSmb1File = fSmb1;
                    }
                } catch (Exception e)
                {
                }
                if (Rlt != null)
                    return Rlt;
            }
        }
        return null;
    }

    /**
     * Only for SMB2 entries. It force-closes any existing connection, then connects and
     * authenticates again with the stored thisAC, and returns whatever session the entry holds
     * afterwards. Errors are swallowed. A matching entry that is on SMB1 is skipped, so the method
     * returns null if no SMB2 entry matches.
     */
    public static Session GetThisSessionNewCon(String strThisIP, int iThisPort)
    {
        for (bsConSessionData _data : m_ConSessionData)
        {
            if (_data.strThisIP.equals(strThisIP) && _data.iThisPort == iThisPort)
            {
                if (_data.fSmb1File == null)
                {
                    if (_data._connection != null)
                    {
                        try
                        {
                            _data._connection.close(true);
                        } catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        _data._connection = null;
                    }
                    try
                    {
                        _data._connection = m_client.connect(strThisIP, iThisPort);
                        _data._session = _data._connection.authenticate(_data.thisAC);
                    } catch (Exception e)
                    {
                    }
                    return _data._session;
                }
            }
        }
        return null;
    }

    /**
     * Returns the cached SMB1 root of the first matching entry. If a probing list() fails or comes
     * back empty, connect() is attempted and the same object is still returned, so a non-null
     * result does not mean the link works. An SMB2 entry yields null.
     */
    public static SmbFile GetThisSmb1(String strThisIP, int iThisPort)
    {
        for (bsConSessionData _data : m_ConSessionData)
        {
            if (_data.strThisIP.equals(strThisIP) && _data.iThisPort == iThisPort)
            {
                SmbFile Rlt = null;
                if (_data.fSmb1File != null)
                {
                    try
                    {
                        String[] subfiles = _data.fSmb1File.list();
                        if (subfiles != null && subfiles.length > 0)
                            Rlt = _data.fSmb1File;
                    } catch (Exception e)
                    {
                    }

                    if (Rlt == null)
                    {
                        try
                        {
                            _data.fSmb1File.connect();
                        } catch (Exception e)
                        {
                        }
                        Rlt = _data.fSmb1File;
                    }
                }
                return Rlt;
            }
        }
        return null;
    }

    /**
     * Reuses the session when the connection reports connected and a session exists. Otherwise it
     * clears both references, opens a new connection and authenticates with the stored thisAC.
     * MyGotoNewNetFolderNode calls this to reopen a DiskShare. SMB1 entries are skipped.
     */
    public static Session GetThisSession(String strThisIP, int iThisPort)
    {
        for (bsConSessionData _data : m_ConSessionData)
        {
            if (_data.strThisIP.equals(strThisIP) && _data.iThisPort == iThisPort)
            {
                if (_data.fSmb1File == null)
                {
                    if (_data._connection != null && _data._connection.isConnected() && _data._session != null)
                        return _data._session;
                    _data._connection = null;
                    _data._session = null;
                    try
                    {
                        _data._connection = m_client.connect(strThisIP, iThisPort);
                        _data._session = _data._connection.authenticate(_data.thisAC);
                    } catch (Exception e)
                    {
                    }
                    return _data._session;
                }
            }
        }
        return null;
    }

    /**
     * Same rules as bsConSessionData.IsConnection, applied to this activity's m_SmbFile and
     * m_connection. Each field is read once into a local, so the null check and the call use the
     * same object even if a job reassigns the field meanwhile.
     */
    public boolean IsConnection()
    {
        boolean bConnected = false;
        Connection conn = m_connection;
        SmbFile Smb1File = m_SmbFile;
        if (Smb1File != null)
        {
            bConnected = false;
            try
            {
                String[] subfiles = Smb1File.list();
                if (subfiles != null && subfiles.length > 0)
                    bConnected = true;
            } catch (Exception e)
            {
            }
            return bConnected;
        }

        if (conn != null)
            bConnected = conn.isConnected();
        else
            bConnected = false;
        return bConnected;
    }

    /**
     * Re-attaches the adapter and replays removal and insertion for all rows, optionally switching
     * to a grid layout when bForce is set. The cast works in both modes because GridLayoutManager
     * extends LinearLayoutManager. Any exception is swallowed.
     */
    protected void UpdateAllList(boolean bForce)
    {
        try
        {
            int iTopPosition = 0;
            LocalNetFileFolderAdapter adapter = m_LocalNetFileFolderAdapter;
            RecyclerView List = m_vNodeRecyclerView;
            if (adapter == null || List == null)
            {
                return;
            }
            int iListItemCount = adapter.getItemCount();

            if (m_vNodeRecyclerView.getLayoutManager() != null)
                iTopPosition = ((LinearLayoutManager) m_vNodeRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

            adapter.notifyItemRangeRemoved(0,iListItemCount);
            if (m_bUseGridModel && bForce)
            {
                m_vNodeRecyclerView.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
            }
            m_vNodeRecyclerView.setAdapter(adapter);
            adapter.notifyItemRangeInserted(0,iListItemCount);

            if (iTopPosition >= 0)
            {
                m_vNodeRecyclerView.scrollToPosition(iTopPosition);
            }
        } catch (Exception e)
        {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_net_list);
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        JNIWrapper.SetWindowState(getWindow());
        ActionBar bar = getSupportActionBar();
        if (bar != null)
        {
            bar.setTitle("");
            bar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP,
                    ActionBar.DISPLAY_USE_LOGO
                    | ActionBar.DISPLAY_SHOW_HOME
                    | ActionBar.DISPLAY_HOME_AS_UP
                    | ActionBar.DISPLAY_SHOW_TITLE);
        }
        toolbar.setNavigationOnClickListener(v -> clickBack());

        MySmbHttpWrapper.MutiThreadRefresh();

        TextView thispagehead = (TextView) findViewById(R.id.thispagehead);
        m_vNodeDirectoryHead = (LinearLayout) findViewById(R.id.LocalNet2NodeDirectoryHead);
        m_vHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.LocalNet2NodeDirectoryScroll);
        m_vNodeRecyclerView = (RecyclerView) findViewById(R.id.LocalNet2NodeRV);
        m_localnet2bottominfo = (TextView) findViewById(R.id.localnet2info_info0);

        // The adapter inspects this RecyclerView's layout manager to choose between grid and list
        // binding and holder lists, so it must be set before any holder is created.
        m_LocalNetFileFolderAdapter.m_List = m_vNodeRecyclerView;
        if (m_vNodeRecyclerView != null)
        {
            if (m_bUseGridModel)
            {
                m_vNodeRecyclerView.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
            } else
            {
                m_vNodeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
            m_vNodeRecyclerView.setAdapter(m_LocalNetFileFolderAdapter);
            m_vNodeRecyclerView.setVisibility(View.VISIBLE);
            m_vNodeRecyclerView.setHasFixedSize(true);
        }

        if (bundle != null)
        {
            // getInt yields 0 when the extra is absent. Neither branch then runs, m_strIP stays
            // "", and onCreate ends at the error dialog below.
            m_iLocalNetType = bundle.getInt("localnettype");
            if (m_iLocalNetType == 1)
            {// Manual
                m_ilocalnetindex = bundle.getInt("localnetindex");
                // An out-of-range index leaves m_strIP empty, which leads to the same error
                // dialog.
                if (m_ilocalnetindex >= 0 && m_ilocalnetindex < LocalNetActivity.m_ManualLocalNetNode.size())
                {
                    LocalNetActivity.bsLocalNetNode _LocalNetNode = LocalNetActivity.m_ManualLocalNetNode.get(m_ilocalnetindex);
                    m_strNetName = _LocalNetNode.strName;
                    m_strIP = _LocalNetNode.strIP;
                    if (_LocalNetNode.bUseDomain)
                    {
                        m_strDomain = _LocalNetNode.strDomain;
                    } else
                    {
                        m_strDomain = "";
                    }
                    // The stored iPort is used only when the node opts out of the default port.
                    if (_LocalNetNode.bUseDefaultPort)
                    {
                        m_iPort = 445;
                    } else
                    {
                        m_iPort = _LocalNetNode.iPort;
                    }
                    m_bUseDefaultPort = _LocalNetNode.bUseDefaultPort;
                    m_strUserName = _LocalNetNode.strUser;
                    m_strPassword = _LocalNetNode.strPassword;
                    if (thispagehead != null)
                        thispagehead.setText(m_strNetName);
                    // Cleared after the copy, so the name and heading still come from the node
                    // while anonymous access is attempted.
                    if (_LocalNetNode.bAnonymous)
                    {
                        m_strUserName = "";
                        m_strPassword = "";
                    }
                }
            } else if (m_iLocalNetType == 2)
            {// auto
                m_strNetName = bundle.getString("netname");
                m_strIP = bundle.getString("netip");
                if (thispagehead != null)
                {
                    thispagehead.setText(m_strNetName);
                }
                if (!m_strIP.equals(""))
                {
                    SharedPreferences sharedPreferences;
                    // The preference file name is the net name followed by the IP, for example
                    // "NAS" + "h" gives "NAS" followed by "h". ask_for_userpass writes to the same
                    // name, so saved credentials are found here on the next visit.
                    String strsaveGroupName = m_strNetName + m_strIP;
                    sharedPreferences = getSharedPreferences(strsaveGroupName, Activity.MODE_PRIVATE);
                    int iHaveSaveData = sharedPreferences.getInt("HaveSaveData", -1);
                    {
                        // Both default to "", so with nothing saved run() tries anonymous and then
                        // guest authentication first.
                        m_strUserName = sharedPreferences.getString("UserName", "");
                        m_strPassword = sharedPreferences.getString("Password", "");
                    }
                }
            }
        }

        // Gets the root node for this host. run() and the sort dialog call NewLocalNetRoot with
        // the same arguments and compare the result with m_lFolderIndex to tell whether the host
        // root is being shown.
        m_LocalNetFileFolderAdapter.m_lFolderIndex = MediaFileLib.NewLocalNetRoot(m_strNetName, m_strIP, 0);
        UpdateFilePath();

        // Without an address nothing can be linked. The dialog's only button finishes the
        // activity, and the return keeps the link job from being queued.
        if (m_strIP.equals(""))
        {
            try
            {
                MyWarnDialog.Builder customBuilder = new MyWarnDialog.Builder(this);
                customBuilder.SetDialogHead(getResources().getString(R.string.string_localnetinfo_connecterrorhead));
                customBuilder.SetDialogInfo(getResources().getString(R.string.string_localnetinfo_connecterrorinfo2));
                customBuilder.SetNegativeButtonStr("");
                customBuilder.SetPositiveButtonStr(getResources().getString(R.string.string_localnetinfo_connecterrorok));
                customBuilder.setPositiveListener((dialog, which) ->
                {
                    finish();
                });
                MyWarnDialog MyDialog = customBuilder.create();
                MyDialog.show();
            } catch (Exception e)
            {
            }
            return;
        }

        // Stamps the queue time, so UpdateFoldersAndFiles waits 4 s before it starts judging link
        // health.
        m_lLastRegLinkTime = System.nanoTime();
        MySmbHttpWrapper.RegLinkLocalNet(new MyNetListRunable());
    }

    TextView m_localnet2bottominfo;
    LinearLayout m_vNodeDirectoryHead;
    HorizontalScrollView m_vHorizontalScrollView;
    RecyclerView m_vNodeRecyclerView;
    /**
     * Records which job last wrote the status line: true for the link job, false for a folder
     * listing. It picks the message shown once a refresh lands.
     */
    private boolean m_bLastLinkDevice = true;
    /**
     * Drives the animated dots. Its value modulo 6 gives 0 to 5 dots, and both status branches
     * share it.
     */
    private long m_lScanDotCount = 0L;
    private long m_lLastRegLinkTime = 0L;
    /**
     * Counts consecutive polls that found the link down. UpdateFoldersAndFiles reconnects once the
     * count passes 4.
     */
    private long m_UnConnectedCount = 0L;
    /**
     * Rebuilds the breadcrumb bar from the host root down to the current folder and scrolls it to
     * the right end.
     */
    protected void  UpdateFilePath()
    {
        long lSelFolderNodeIdx = m_LocalNetFileFolderAdapter.m_lFolderIndex;// 一定要备份，否则在界面更新时会出现不一致的情况
        ArrayList<Long> hSelData = new ArrayList<Long>();
        // Walks the parent chain until 0 or -1, inserting at the front so the list ends up
        // root-first. For example, folder C under B under root A gives [A, B, C].
        while (lSelFolderNodeIdx != 0 && lSelFolderNodeIdx != -1)
        {
            hSelData.add(0, lSelFolderNodeIdx);
            lSelFolderNodeIdx = MediaFileLib.GetParent(lSelFolderNodeIdx);
        }

        if (m_vNodeDirectoryHead != null)
        {
            // The bar holds alternating name and ">" views that are reused between calls. The loop
            // adds pairs until there are more than 2n children. For n = 3 starting from none it
            // adds 4 pairs, giving 8 views, so every name has a following separator.
            while (m_vNodeDirectoryHead.getChildCount() <= hSelData.size() * 2)
            {
                TextView newText = (TextView) LayoutInflater.from(this).inflate(R.layout.filenodelayout, m_vNodeDirectoryHead, false);
                TextView newSlash = (TextView) LayoutInflater.from(this).inflate(R.layout.fileslashlayout, m_vNodeDirectoryHead, false);
                newText.setText("");
                newSlash.setText(">");
                m_vNodeDirectoryHead.addView(newText);
                m_vNodeDirectoryHead.addView(newSlash);
                newText.setVisibility(View.GONE);
                newSlash.setVisibility(View.GONE);
            }

            int index = 0;
            int iCurNodeIndex = 0;
            TextView last = null;
            // Fills one name/separator pair per path node. Each separator after a filled name is
            // made visible, including the one after the last name.
            while (index + 1 < m_vNodeDirectoryHead.getChildCount() && iCurNodeIndex < hSelData.size())
            {
                long DirNode = hSelData.get(iCurNodeIndex);
                TextView nodeText = (TextView) m_vNodeDirectoryHead.getChildAt(index);
                nodeText.setTextColor(getResources().getColor(R.color.playui_gray1, null));
                nodeText.setText(MediaFileLib.GetShowName(DirNode));
                nodeText.setVisibility(View.VISIBLE);
                // Jumping to an ancestor follows the same sequence as UpdateFolderNodeSel, and the
                // leading check makes a click on the current folder a no-op.
                nodeText.setOnClickListener(v ->
                {
                    if (m_LocalNetFileFolderAdapter.m_lFolderIndex != DirNode)
                    {
                        SearchViewIconified();
                        m_LocalNetFileFolderAdapter.m_lFolderIndex = DirNode;
                        MySmbHttpWrapper.RegGotoNetNode(new MyGotoNewNetFolderNode(DirNode));
                        MediaParamLib.RemoveAllImageUpdate();
                        UpdateFilePath();
                        LoadBaseData();
                    }
                });
                last = nodeText;
                nodeText = (TextView) m_vNodeDirectoryHead.getChildAt(index + 1);
                nodeText.setTextColor(getResources().getColor(R.color.playui_gray1, null));
                nodeText.setVisibility(View.VISIBLE);
                index += 2;
                iCurNodeIndex++;
            }
            // The current folder is highlighted, and its listener is replaced with an empty one so
            // clicking it does nothing.
            if (last != null)
            {
                last.setTextColor(getResources().getColor(R.color.playui_red1, null));
                last.setOnClickListener(v ->
                {
                });
            }
            // Hides the leftover views from a deeper earlier path instead of removing them, so
            // they can be reused later.
            while (index < m_vNodeDirectoryHead.getChildCount())
            {
                TextView nodeText = (TextView) m_vNodeDirectoryHead.getChildAt(index);
                if (nodeText != null)
                    nodeText.setVisibility(View.GONE);
                index++;
            }
        }
        if (m_vHorizontalScrollView != null)
        {
            // Posted so the scroll runs after the bar has been laid out with its new width.
            m_vHorizontalScrollView.post(() -> m_vHorizontalScrollView.fullScroll(View.FOCUS_RIGHT));
        }
    }

    final LocalNetFileFolderAdapter m_LocalNetFileFolderAdapter = new LocalNetFileFolderAdapter();
    /**
     * Link job. Its order of attempts is: the cached entry for this IP/port, then a new SMB2
     * connection, then a jcifs SMB1 URL, and finally the failure dialog. On success it lists the
     * host's shares into nodes and share buffers.
     */
    class MyNetListRunable implements Runnable
    {
        MyNetListRunable()
        {
            // Set in the constructor, before the job runs, so the connecting dots appear as soon
            // as the job is queued and a poll in between cannot queue a second one.
            m_bInNetListThread = true;
        }

        /**
         * The dialog is built inside the m_MainHandle post, not on the calling thread. The port is
         * shown only when it is not the default, for example "h(4450)". The OK button finishes the
         * activity.
         */
        private void warn_for_nolink()
        {
            if (m_MainHandle != null)
            {

                m_MainHandle.post(() ->
                {
                    try
                    {
                        MyWarnDialog.Builder customBuilder = new MyWarnDialog.Builder(LocalNetListActivity.this);
                        customBuilder.SetDialogHead(getResources().getString(R.string.string_localnetinfo_connecterrorhead));
                        String strInfo = "";
                        if (m_bUseDefaultPort)
                            strInfo = getResources().getString(R.string.string_localnetinfo_connecterrorinfo0) + m_strIP + getResources().getString(R.string.string_localnetinfo_connecterrorinfo1);
                        else
                        {
                            strInfo = getResources().getString(R.string.string_localnetinfo_connecterrorinfo0) + m_strIP + "(" + m_iPort + ")" + getResources().getString(R.string.string_localnetinfo_connecterrorinfo1);
                        }
                        customBuilder.SetDialogInfo(strInfo, getResources().getString(R.string.string_localnetinfo_connecterrorinfo3));
                        customBuilder.SetNegativeButtonStr("");
                        customBuilder.SetPositiveButtonStr(getResources().getString(R.string.string_localnetinfo_connecterrorok));
                        customBuilder.setPositiveListener((dialog, which) ->
                        {
                            finish();
                        });
                        MyWarnDialog MyDialog = customBuilder.create(true);
                        MyDialog.show();
                    }
                    catch (Exception e) {}
                });
            }
        }

        /**
         * Asks for a user name and password. On OK it stores them, either on the manual node (then
         * SaveManualLocalNetNode) or in the host's preference file, and queues a fresh link job.
         * Cancel finishes the activity.
         */
        private void ask_for_userpass()
        {
            if (m_MainHandle != null)
            {
                // Computed before the post so the lambda uses the same preference name onCreate
                // read from.
                String strsaveGroupName = m_strNetName + m_strIP;
                m_MainHandle.post(() ->
                {
                    try
                    {
                        LocalNet2InputDialog.Builder customBuilder = new LocalNet2InputDialog.Builder(LocalNetListActivity.this);
                        {
                            // A non-empty user name means the stored credentials were already
                            // tried and rejected, which selects show type 2 instead of 1.
                            if (!m_strUserName.equals(""))
                                customBuilder.setShowInfoType(2);
                            else
                                customBuilder.setShowInfoType(1);
                            customBuilder.SetUserNamePassword(m_strUserName, m_strPassword);
                            customBuilder.setPositiveListener((dialog, which) ->
                            {
                                m_strUserName = customBuilder.m_strUserName;
                                m_strPassword = customBuilder.m_strPassword;
                                try
                                {
                                    if (m_iLocalNetType == 1)
                                    {// Manual
                                        if (m_ilocalnetindex >= 0 && m_ilocalnetindex < LocalNetActivity.m_ManualLocalNetNode.size())
                                        {
                                            LocalNetActivity.bsLocalNetNode _LocalNetNode = LocalNetActivity.m_ManualLocalNetNode.get(m_ilocalnetindex);
                                            _LocalNetNode.strUser = m_strUserName;
                                            _LocalNetNode.strPassword = m_strPassword;
                                            LocalNetActivity.SaveManualLocalNetNode(LocalNetListActivity.this);
                                        }
                                    } else
                                    {// auto
                                        SharedPreferences sharedPreferences = getSharedPreferences(strsaveGroupName, Activity.MODE_PRIVATE);
                                        if (sharedPreferences != null)
                                        {
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString("UserName", m_strUserName);
                                            editor.putString("Password", m_strPassword);
                                            editor.putInt("HaveSaveData", 1);
                                            editor.apply();
                                        }
                                    }
                                }
                                catch( Exception e) {}

                                m_lLastRegLinkTime = System.nanoTime();
                                // The new job takes its credentials from the fields updated just
                                // above. m_lLastRegLinkTime is refreshed first, so the health
                                // check waits again.
                                MySmbHttpWrapper.RegLinkLocalNet(new MyNetListRunable());
                            });
                            customBuilder.setNegativeListener((dialog, which) -> finish());
                        }

                        LocalNet2InputDialog MyDialog = customBuilder.create();
                        MyDialog.show();
                    }
                    catch (Exception e) {}
                });
            }
        }
        /**
         * Inserts or updates the cache entry for m_strIP and m_iPort. The current credentials and
         * domain are copied into the entry so that GetBaseURL and re-authentication later match
         * what succeeded now.
         */
        private void add_consessiondata(Connection _connection, AuthenticationContext thisAC, Session _session, SmbFile fSmb1File)
        {
            boolean bFound = false;
            for (final bsConSessionData _data : m_ConSessionData)
            {
                if (_data.strThisIP.equals(m_strIP) && _data.iThisPort == m_iPort)
                {
                    bFound = true;
                    _data.thisAC = thisAC;
                    _data._connection = _connection;
                    _data.strUserName = m_strUserName;
                    _data.strPassword = m_strPassword;
                    _data.strDomain = m_strDomain;
                    _data._session = _session;
                    _data.fSmb1File = fSmb1File;
                }
            }
            if (!bFound)
            {
                bsConSessionData _data = new bsConSessionData();
                _data.strThisIP = m_strIP;
                _data.iThisPort = m_iPort;
                _data.strUserName = m_strUserName;
                _data.strPassword = m_strPassword;
                _data.strDomain = m_strDomain;
                _data.thisAC = thisAC;
                _data._connection = _connection;
                _data._session = _session;
                _data.fSmb1File = fSmb1File;
                m_ConSessionData.add(_data);
            }
        }
        @Override
        public void run()
        {
            m_bInNetListThread = true;

            Session session = null;
            SmbFile fSmb1 = null;
            String strBaseURL = "";

            // Normalised before the cache lookup. A host saved with "use default port" and any
            // stored port is therefore keyed as 445.
            if (m_bUseDefaultPort || m_iPort == 0)
                m_iPort = 445;

            for (bsConSessionData _data : m_ConSessionData)
            {
                // Only the first matching entry is examined; every path through this block ends in
                // a break or a return.
                if (_data.strThisIP.equals(m_strIP) && _data.iThisPort == m_iPort)
                {
                    strBaseURL = _data.GetBaseURL();
                    // A live cached link is reused as is. Session may stay null here when the
                    // entry is on SMB1, and then the SMB1 listing branch below is taken.
                    if (_data.IsConnection())
                    {
                        session = _data._session;
                        m_connection = _data._connection;
                        fSmb1 = _data.fSmb1File;
                        m_SmbFile = fSmb1;
                    } else
                    {
                        // Cached SMB1 link that is down: a fresh SmbFile is tried from the entry's
                        // URL. When it lists entries it replaces the old link; otherwise the entry
                        // is cleared and the search falls through with nothing set, so a new
                        // connection is tried below.
                        if (_data.fSmb1File != null)
                        {
                            try
                            {
                                SmbFile fSmb1New = new SmbFile(strBaseURL);
                                if (fSmb1New.exists() && fSmb1New.canRead())
                                {
                                    String[] subfiles = fSmb1New.list();
                                    if (subfiles != null && subfiles.length > 0)
                                    {
                                        _data.ClearLink();
                                        _data.fSmb1File = fSmb1New;
                                        m_SmbFile = fSmb1New;
                                        fSmb1 = fSmb1New;
                                        break;
                                    }
                                }
                            } catch (Exception e)
                            {
                                // A rejected login ends the job: credentials are requested, the
                                // refresh flag makes the UI reload, and the busy flag is cleared.
                                if (e instanceof SmbAuthException)
                                {// 认证失败，请求输入用户名和密码
                                    ask_for_userpass();
                                    m_bDataUpdateNeedRefresh = true;
                                    m_bInNetListThread = false;
                                    return;
                                }
                            }

                            _data.ClearLink();
                            m_connection = null;
                            break;
                        } else
                        {
                            // Cached SMB2 link that is down: it reconnects with the stored thisAC,
                            // and on failure clears the entry so the fresh attempt below runs.
                            try
                            {
                                _data._connection = m_client.connect(m_strIP, m_iPort);
                                _data._session = _data._connection.authenticate(_data.thisAC);
                            } catch (Exception ioe)
                            {
                            }

                            if (_data._connection != null && _data._connection.isConnected() && _data._session != null)
                            {
                                m_connection = _data._connection;
                                session = _data._session;
                                break;
                            } else
                            {
                                _data.ClearLink();
                                m_connection = null;
                                session = null;
                            }
                        }
                    }
                    break;
                }
            }

            // Fresh SMB2 attempt. With a user name it tries only those credentials; without one it
            // tries anonymous and then guest. If a connection is made but no session results, the
            // user is asked for credentials and the SMB1 fallback below is never reached. That
            // fallback runs only when connect itself failed.
            if (session == null && fSmb1 == null)
            {// 没有获取到连接，则重新连接一个新连接
                {
                    Connection connection = null;
                    try
                    {
                        connection = m_client.connect(m_strIP, m_iPort);
                    } catch (Exception ioe)
                    {
                    }
                    if (connection != null)
                    {
                        AuthenticationContext thisAC = null;
                        if (!m_strUserName.equals(""))
                        {
                            try
                            {
                                thisAC = new AuthenticationContext(m_strUserName, m_strPassword.toCharArray(), m_strDomain);
                                session = connection.authenticate(thisAC);
                            } catch (Exception ioe)
                            {
                            }
                        } else
                        {
                            try
                            {
                                thisAC = AuthenticationContext.anonymous();
                                session = connection.authenticate(thisAC);
                            } catch (Exception ioe)
                            {
                            }

                            try
                            {
                                if (session == null)
                                {
                                    thisAC = AuthenticationContext.guest();
                                    session = connection.authenticate(thisAC);
                                }
                            } catch (Exception ioe1)
                            {
                            }
                        }

                        if (session == null)
                        {
                            ask_for_userpass();
                            m_bInNetListThread = false;
                            return;
                        }
                        m_connection = connection;
                        // Stored with no SMB1 file, so later lookups for this host take the SMB2
                        // branches of GetThisSession and of the cache check above.
                        add_consessiondata(connection, thisAC, session, null);
                    }
                }
            }

            if (session == null && fSmb1 == null)
            {
                // Builds the same URL shape as bsConSessionData.GetBaseURL, from the activity's
                // fields. strBaseURL keeps it so each share's URL can be derived from it below.
                String strUrl = "smb://";
                if (!m_strUserName.equals(""))
                {
                    if (!m_strDomain.equals(""))
                        strUrl = "smb://" + m_strDomain + ";";
                    strUrl = strUrl + m_strUserName;
                    if (!m_strPassword.equals(""))
                    {
                        strUrl = strUrl + ":";
                        strUrl = strUrl + m_strPassword;
                    }
                    strUrl = strUrl + "@";
                }
                strUrl = strUrl + m_strIP + ":";
                strUrl = strUrl + m_iPort + "/";
                strBaseURL = strUrl;
                try
                {
                    SmbFile fSmb1New = new SmbFile(strUrl);
                    // The link counts as made only if the root exists, is readable and lists at
                    // least one entry. Any other failure except a rejected login falls through to
                    // the warning dialog.
                    if (fSmb1New.exists() && fSmb1New.canRead())
                    {
                        String[] subfiles = fSmb1New.list();
                        if (subfiles != null && subfiles.length > 0)
                        {
                            m_SmbFile = fSmb1New;
                            add_consessiondata(null, null, null, fSmb1New);
                            fSmb1 = fSmb1New;
                        }
                    }
                } catch (Exception e)
                {
                    if (e instanceof SmbAuthException)
                    {// 认证失败，请求输入用户名和密码
                        ask_for_userpass();

                        m_bDataUpdateNeedRefresh = true;
                        m_bInNetListThread = false;
                        return;
                    }
                }
            }

            if (session == null && fSmb1 == null)
            {// 还是没有连接成功，显示弹出框
                warn_for_nolink();
                m_bDataUpdateNeedRefresh = true;
                m_bInNetListThread = false;
                return;
            }
            try
            {
                if (fSmb1 != null)
                {// 老版Samba1连接
                    // At the SMB1 root, listFiles returns the shares, named with a trailing "/",
                    // for example "Movies/", which is cut to "Movies" below.
                    SmbFile[] subfiles = fSmb1.listFiles();
                    long rootIdx = MediaFileLib.NewLocalNetRoot(m_strNetName, m_strIP, 0);
                    boolean bDirec = false;
                    // bDirec records whether the shown folder is still reachable: it is the host
                    // root itself or lies under one of the listed shares (IsParentRel). If none
                    // matches, the view is moved back to the root after listing.
                    if (m_LocalNetFileFolderAdapter.m_lFolderIndex == rootIdx)
                        bDirec = true;
                    if (subfiles != null)
                    {
                        for (SmbFile shareSmb1 : subfiles)
                        {
                            String shareNamemp1 = shareSmb1.getName();
                            // Any share name containing "$" is left out of the list.
                            if (!shareNamemp1.contains("$"))
                            {
                                if (shareNamemp1.endsWith("/"))
                                {
                                    shareNamemp1 = shareNamemp1.substring(0, shareNamemp1.length() - 1);
                                }
                                // Shares are added as type 4, one of the two types OperatorResult
                                // keeps out of the play group.
                                long DirIdx1 = MediaFileLib.AddLocalNetNode(rootIdx, shareNamemp1, 4, 0, 0);
                                // Creates a per-share directory under "treedata/" beneath
                                // MediaFileLib.strExtFileDir, named by GetSaveFileName of the
                                // share's media path.
                                MediaFileLib.MakeWriteDir(MediaFileLib.strExtFileDir, "treedata/" + MediaFileLib.GetSaveFileName(MediaFileLib.GetMediaPath(DirIdx1)));

                                if (bDirec == false)
                                {
                                    long lS = m_LocalNetFileFolderAdapter.m_lFolderIndex;
                                    if (MediaFileLib.IsParentRel(lS, DirIdx1))
                                        bDirec = true;
                                }
                                {
                                    boolean bFound = false;
                                    for (MySmbHttpWrapper.AllSmbShareBuf _buf : MySmbHttpWrapper.m_AllSmbShareBuf)
                                    {
                                        if (_buf._netFileIndex == DirIdx1)
                                        {
                                            bFound = true;
                                            _buf._strIP = m_strIP;
                                            _buf._iPort = m_iPort;
                                            _buf._SmbBaseURL = strBaseURL + shareNamemp1;
                                            if (!_buf._SmbBaseURL.endsWith("/"))
                                                _buf._SmbBaseURL = _buf._SmbBaseURL + "/";
                                            _buf._Smb1File = shareSmb1;
                                            _buf._diskShare = null;
                                            _buf._strShareInfo = shareNamemp1;
                                            break;
                                        }
                                    }
                                    if (!bFound)
                                    {
                                        MySmbHttpWrapper.AllSmbShareBuf _buf = new MySmbHttpWrapper.AllSmbShareBuf();
                                        _buf._netFileIndex = DirIdx1;
                                        _buf._strIP = m_strIP;
                                        _buf._iPort = m_iPort;
                                        _buf._SmbBaseURL = strBaseURL + shareNamemp1;
                                        if (!_buf._SmbBaseURL.endsWith("/"))
                                            _buf._SmbBaseURL = _buf._SmbBaseURL + "/";
                                        _buf._Smb1File = shareSmb1;
                                        _buf._diskShare = null;
                                        _buf._strShareInfo = shareNamemp1;
                                        MySmbHttpWrapper.m_AllSmbShareBuf.add(_buf);
                                    }
                                }
                            }
                        }
                    }
                    // The root index is copied into a final local for the lambda. Posting the
                    // reset when the shown folder no longer exists moves the user to the share
                    // list.
                    final long lMyDirFolderIndex = rootIdx;
                    if (!bDirec && m_MainHandle != null)
                    {
                        m_MainHandle.post(() ->
                        {
                            m_LocalNetFileFolderAdapter.m_lFolderIndex = lMyDirFolderIndex;
                            MediaParamLib.RemoveAllImageUpdate();
                            UpdateFilePath();
                            LoadBaseData();
                        });
                    }
                } else
                {
                    // Over SMB2 the share list comes from the server service (SRVSVC) via DCE/RPC
                    // on the authenticated session, rather than from a directory listing.
                    RPCTransport transport = SMBTransportFactories.SRVSVC.getTransport(session);
                    ServerService serverService = new ServerService(transport);
                    List<NetShareInfo0> infoList = serverService.getShares0();
                    long rootIdx = MediaFileLib.NewLocalNetRoot(m_strNetName, m_strIP, 0);
                    boolean bDirec = false;
                    if (m_LocalNetFileFolderAdapter.m_lFolderIndex == rootIdx)
                        bDirec = true;
                    if (infoList != null)
                    {
                        for (NetShareInfo0 netShareInfo0 : infoList)
                        {
                            String strShareMP0 = netShareInfo0.getNetName();
                            if (strShareMP0.contains("$"))
                                continue;
                            long DirIdx0 = MediaFileLib.AddLocalNetNode(rootIdx, netShareInfo0.getNetName(), 4, 0, 0);
                            MediaFileLib.MakeWriteDir(MediaFileLib.strExtFileDir, "treedata/" + MediaFileLib.GetSaveFileName(MediaFileLib.GetMediaPath(DirIdx0)));

                            if (bDirec == false)
                            {
                                long lS = m_LocalNetFileFolderAdapter.m_lFolderIndex;
                                if (MediaFileLib.IsParentRel(lS, DirIdx0))
                                    bDirec = true;
                            }
                            {
                                // SMB2 entries get an empty URL and no jcifs file, so
                                // MyGotoNewNetFolderNode uses a DiskShare. _diskShare is reset to
                                // null, so the next folder listing reopens the share through
                                // GetThisSession on the current session.
                                boolean bFound = false;
                                for (MySmbHttpWrapper.AllSmbShareBuf _buf : MySmbHttpWrapper.m_AllSmbShareBuf)
                                {
                                    if (_buf._netFileIndex == DirIdx0)
                                    {
                                        bFound = true;
                                        _buf._strIP = m_strIP;
                                        _buf._iPort = m_iPort;
                                        _buf._SmbBaseURL = "";
                                        _buf._Smb1File = null;
                                        _buf._diskShare = null;
                                        _buf._strShareInfo = strShareMP0;
                                        break;
                                    }
                                }
                                if (!bFound)
                                {
                                    MySmbHttpWrapper.AllSmbShareBuf _buf = new MySmbHttpWrapper.AllSmbShareBuf();
                                    _buf._netFileIndex = DirIdx0;
                                    _buf._strIP = m_strIP;
                                    _buf._iPort = m_iPort;
                                    _buf._SmbBaseURL = "";
                                    _buf._Smb1File = null;
                                    _buf._diskShare = null;
                                    _buf._strShareInfo = strShareMP0;
                                    MySmbHttpWrapper.m_AllSmbShareBuf.add(_buf);
                                }
                            }
                        }
                    }
                    final long lMyDirFolderIndex = rootIdx;
                    if (!bDirec && m_MainHandle != null)
                    {
                        m_MainHandle.post(() ->
                        {
                            m_LocalNetFileFolderAdapter.m_lFolderIndex = lMyDirFolderIndex;
                            MediaParamLib.RemoveAllImageUpdate();
                            UpdateFilePath();
                            LoadBaseData();
                        });
                    }
                }
            } catch (Exception e)
            {
            }
            // Raised even if listing the shares threw, so the UI reloads from whatever nodes exist
            // and the connecting dots stop.
            m_bDataUpdateNeedRefresh = true;
            m_bInNetListThread = false;
        }
    }

    /**
     * Set by onResume. The next OperatorResult then rebinds and re-registers images for every kept
     * row, even when its node index is unchanged, and afterwards clears the flag.
     */
    private boolean m_bNeedForceUpdateImage = false;
    private final LocalNetUIImageUpdateCallback g_LocalNetUIImageUpdateCallback = new LocalNetUIImageUpdateCallback();
    /**
     * Receives image-ready notifications from MediaParamLib for nodes registered by SmartRegImage
     * and rebinds the first row showing that node.
     */
    private class LocalNetUIImageUpdateCallback implements MediaParamLib.bsImageUpdateCallback
    {
        @Override
        public void ImageUpdate(long lMediaIdx)
        {

            long[] plResult = {0, 0};
            // GetNeedLoadBitmap may return no bitmap but put another node index in plResult[0]. A
            // value other than 0 or -1 there is then loaded through LoadingThumbnail.
            Bitmap pBitmapSrc = GetNeedLoadBitmap(lMediaIdx, plResult);
            Bitmap pBitmapNewLoaded = pBitmapSrc;
            if (pBitmapSrc == null && plResult[0] != 0 && plResult[0] != -1)
                pBitmapNewLoaded = LoadingThumbnail(plResult[0]);
            // The rebind is posted through m_MainHandle and happens only when a bitmap is now
            // available. The row search is linear over m_allThisFileNode.
            if (m_MainHandle != null && pBitmapNewLoaded != null)
                m_MainHandle.post(() ->
                {
                    for (int iIdx = 0; iIdx < m_LocalNetFileFolderAdapter.m_allThisFileNode.size(); iIdx++)
                    {
                        if (m_LocalNetFileFolderAdapter.m_allThisFileNode.get(iIdx).lNodeIdx == lMediaIdx)
                        {
                            m_LocalNetFileFolderAdapter.myUpdateItemChanged(iIdx);
                            break;
                        }
                    }
                });
        }
    }

    /**
     * Decides whether a row still needs an image callback. A folder (type 1) looks through its
     * child media, ordered by SortByImageColorDiffDesc, for the first one already in
     * m_vBitmapBuffer; a file looks up its own index. A callback is registered only when nothing
     * is cached, and always under the row's own node index.
     */
    protected void SmartRegImage(bsFileNode _FileNode)
    {
        if (_FileNode == null || _FileNode.bHaveThumbnail)
            return;
        boolean bIsDir = false;
        long[] vAllImageNodeList = null;
        Bitmap pBitmapLoaded = null;
        int iMediaDirectoryType = MediaFileLib.GetMediaDirectoryType(_FileNode.lNodeIdx);
        if (iMediaDirectoryType == 1)
            bIsDir = true;
        if (bIsDir)
        {
            vAllImageNodeList = MediaFileLib.GetAllChildMedia(_FileNode.lNodeIdx, 0, 3);
        }

        MediaFileLib.SortByImageColorDiffDesc(vAllImageNodeList);
        // The same lock GetBitmapDrawable takes when reading m_vBitmapBuffer.
        synchronized (m_vBitmapBuffer)
        {
            if (bIsDir)
            {
                if (vAllImageNodeList != null)
                {
                    for (long lImageNodeIdx : vAllImageNodeList)
                    {
                        if (m_vBitmapBuffer.containsKey(lImageNodeIdx))
                        {
                            pBitmapLoaded = m_vBitmapBuffer.get(lImageNodeIdx);
                            break;
                        }
                    }
                }
            } else
            {
                if (m_vBitmapBuffer.containsKey(_FileNode.lNodeIdx))
                {
                    pBitmapLoaded = m_vBitmapBuffer.get(_FileNode.lNodeIdx);
                }
            }
        }

        if (pBitmapLoaded == null)
            MediaParamLib.RegImageUpdate(_FileNode.lNodeIdx, g_LocalNetUIImageUpdateCallback);
    }

    /**
     * Polled repeatedly. It checks link health, animates the status line while a job runs, and
     * applies pending data refreshes.
     */
    @Override
    public void UpdateFoldersAndFiles()
    {
        MySmbHttpWrapper.MutiThreadRefresh();
        // Health checks run only while the activity is resumed and at least 4 s after the last
        // link job was queued.
        if (m_bResumeState)
        {
            if (System.nanoTime() > m_lLastRegLinkTime + 4000000000L)
            {// 4s
                // Running this check requires Wi-Fi, no link job in flight, a link made before,
                // and IsConnection() false. IsConnection() can do a network listing for SMB1 links.
                if (!m_bInNetListThread && LocalNetActivity.isWifiConnected(this) && (m_connection != null || m_SmbFile != null) && !IsConnection())
                {
                    // This counts ticks on which the link reports disconnected, after the 4 s
                    // hold-off. With the post-increment the sixth such tick (count 5 > 4) tears
                    // the link down and queues a new one. The counter then restarts at 0 and the
                    // hold-off is re-armed.
                    if (m_UnConnectedCount++ > 4)
                    {
                        m_UnConnectedCount = 0;
                        m_lLastRegLinkTime = System.nanoTime();
                        CloseThisSmb();
                        MySmbHttpWrapper.RegLinkLocalNet(new MyNetListRunable());
                    }
                }
            }
        }
        // Both status blocks build " " followed by (count mod 6) dots, so successive polls show 0
        // to 5 dots in turn. A count of 7, for example, shows one dot.
        if (m_bInNetListThread)
        {
            m_lScanDotCount = m_lScanDotCount % 6;
            StringBuilder dots = new StringBuilder(" ");
            for (int i = 0; i < m_lScanDotCount; i++)
                dots.append(".");
            m_lScanDotCount++;
            if (m_localnet2bottominfo != null)
                m_localnet2bottominfo.setText(getResources().getString(R.string.string_localnetinfo_connectinfoa) + m_strIP + dots.toString());
            m_bLastLinkDevice = true;
        }

        if (m_bIsUpdatingNodeThread)
        {
            m_lScanDotCount = m_lScanDotCount % 6;
            StringBuilder dots = new StringBuilder(" ");
            for (int i = 0; i < m_lScanDotCount; i++)
                dots.append(".");
            m_lScanDotCount++;
            if (m_localnet2bottominfo != null)
                m_localnet2bottominfo.setText(getResources().getString(R.string.string_localnetinfo_connectinfob) + MediaFileLib.GetMediaName(m_LocalNetFileFolderAdapter.m_lFolderIndex) +
                        dots.toString());
            m_bLastLinkDevice = false;
        }

        // After a refresh, a finished link job always shows message c. A finished folder listing
        // shows message d only when the folder has rows; otherwise the scanning text stays.
        if (m_bDataUpdateNeedRefresh)
        {
            LoadBaseData();

            if (m_localnet2bottominfo != null)
            {
                if (m_bLastLinkDevice)
                    m_localnet2bottominfo.setText(R.string.string_localnetinfo_connectinfoc);
                else
                {
                    if (m_LocalNetFileFolderAdapter.m_allThisFileNode.size() > 0)
                        m_localnet2bottominfo.setText(R.string.string_localnetinfo_connectinfod);
                }
            }
            m_bDataUpdateNeedRefresh = false;
        }
    }

    /**
     * Clearing the backup makes LoadBaseData query MediaFileLib again instead of keeping the
     * filtered rows.
     */
    @Override
    protected void onSearchViewClose()
    {
        m_LocalNet_ResultBak = null;
        LoadBaseData();
    }

    protected String m_strLastQuery = "";
    /**
     * Full, unfiltered child list of the current folder. Search filters this array, and
     * LoadBaseData refreshes it only while no search is active.
     */
    protected long[] m_LocalNet_ResultBak = null;

    @Override
    protected void onSearchViewTextChange(String newText)
    {
        m_strLastQuery = newText;
        // Clearing the query restores the full list. A non-empty query filters the backup, and
        // with no backup it changes nothing.
        if (newText.equals(""))
        {
            OperatorResult(m_LocalNet_ResultBak);
        } else
        {
            if (m_LocalNet_ResultBak == null || m_LocalNet_ResultBak.length == 0)
                return;
            long[] filterlist = MediaFileLib.SearchFilter(newText, m_LocalNet_ResultBak);
            OperatorResult(filterlist);
        }
    }

    /**
     * While a search is open and a backup exists, background refreshes leave the filtered rows
     * alone. Otherwise it reloads the current folder's children in m_lListOrder order.
     */
    private void LoadBaseData()
    {
        if (m_searchView == null || m_searchView.isIconified() || m_LocalNet_ResultBak == null)
        {
            long[] fileslist = MediaFileLib.GetChild(m_LocalNetFileFolderAdapter.m_lFolderIndex, m_lListOrder, 3, 3, true);
            m_LocalNet_ResultBak = fileslist;
            OperatorResult(m_LocalNet_ResultBak);
        }
    }

    /**
     * Brings the adapter in line with fileslist while reusing row objects by position. Changed
     * positions are rebound, and the tail is removed or appended with range notifications. For
     * example, 5 old rows and 3 new ones compare the first 3 and call notifyItemRangeRemoved(3,
     * 2); 2 old rows and 4 new ones append two and call notifyItemRangeInserted(2, 2).
     */
    private void OperatorResult(long[] fileslist)
    {
        // The play group is rebuilt from scratch on every call, so it always matches the list
        // being shown.
        m_LocalNetFileFolderAdapter.m_allPLayingGroup.clear();

        // An empty or null list clears all rows and the selection, then returns early.
        if (fileslist == null || fileslist.length <= 0)
        {
            int iOldFileNode = m_LocalNetFileFolderAdapter.m_allThisFileNode.size();
            m_LocalNetFileFolderAdapter.m_allThisFileNode.clear();
            if (iOldFileNode > 0)
            {
                m_LocalNetFileFolderAdapter.notifyItemRangeRemoved(0, iOldFileNode);
            }
            m_vLastSelectNode.clear();
            return;
        }

        {
            // Selection is remembered by node index before rows are overwritten, so a node keeps
            // its selected state even if it moves to another position.
            m_vLastSelectNode.clear();
            for (bsFileNode _node : m_LocalNetFileFolderAdapter.m_allThisFileNode)
            {
                if (!_node.bSelected)
                    continue;
                m_vLastSelectNode.add(_node.lNodeIdx);
            }
        }

        // The play group omits player-list entries and types 4 and 1, the share and folder nodes,
        // leaving only playable items in list order.
        for (long childIdx : fileslist)
        {
            if (MediaFileLib.IsPlayerListIdx(childIdx))
                continue;
            int iType = MediaFileLib.GetMediaDirectoryType(childIdx);
            if (iType == 4 || iType == 1)
                continue;
            m_LocalNetFileFolderAdapter.m_allPLayingGroup.add(childIdx);
        }

        for (int iIdx = 0; iIdx < m_LocalNetFileFolderAdapter.m_allThisFileNode.size() && iIdx < fileslist.length; iIdx++)
        {
            bsFileNode _FileNode = m_LocalNetFileFolderAdapter.m_allThisFileNode.get(iIdx);
            // Rows whose node is unchanged are left alone unless a forced image refresh is
            // pending. This avoids rebinding and image re-registration on every poll.
            if (_FileNode.lNodeIdx != fileslist[iIdx] || m_bNeedForceUpdateImage)
            {
                _FileNode.lNodeIdx = fileslist[iIdx];
                _FileNode.bHaveThumbnail = false;// 设置为未加载图片状态
                _FileNode.lastDrawable = null;
                _FileNode.bSelected = m_vLastSelectNode.contains(_FileNode.lNodeIdx);

                SmartRegImage(_FileNode);
                m_LocalNetFileFolderAdapter.myUpdateItemChanged(iIdx);
            }
        }
        m_bNeedForceUpdateImage = false;
        if (fileslist.length < m_LocalNetFileFolderAdapter.m_allThisFileNode.size())
        {
            int iOldFileNode = m_LocalNetFileFolderAdapter.m_allThisFileNode.size();
            while (fileslist.length < m_LocalNetFileFolderAdapter.m_allThisFileNode.size())
                m_LocalNetFileFolderAdapter.m_allThisFileNode.remove(fileslist.length);
            m_LocalNetFileFolderAdapter.notifyItemRangeRemoved(fileslist.length, iOldFileNode - fileslist.length);
        } else if (fileslist.length > m_LocalNetFileFolderAdapter.m_allThisFileNode.size())
        {
            int iOldFileNode = m_LocalNetFileFolderAdapter.m_allThisFileNode.size();
            for (int iIdx = iOldFileNode; iIdx < fileslist.length; iIdx++)
            {
                bsFileNode _FileNode = new bsFileNode();
                _FileNode.lNodeIdx = fileslist[iIdx];
                _FileNode.bHaveThumbnail = false;// 设置为未加载图片状态
                _FileNode.bSelected = m_vLastSelectNode.contains(_FileNode.lNodeIdx);

                m_LocalNetFileFolderAdapter.m_allThisFileNode.add(_FileNode);
                SmartRegImage(_FileNode);
            }
            m_LocalNetFileFolderAdapter.notifyItemRangeInserted(iOldFileNode, fileslist.length - iOldFileNode);
        }
    }

    /**
     * Plays the chosen node with the current play group minus entries flagged by IsNoMediaImage.
     * This is the same rule the row click listener uses.
     */
    @Override
    protected void PlayTheMovie(long lMediaNodeIdx)
    {
        ArrayList<Long> vPlayList = new ArrayList<Long>();
        for (Long lGroupNode : m_LocalNetFileFolderAdapter.m_allPLayingGroup)
        {
            boolean bNoMediaImage = MediaFileLib.IsNoMediaImage(lGroupNode, 0);
            if (bNoMediaImage)
                continue;
            vPlayList.add(lGroupNode);
        }

        InFileLoadActivity.StartPlayer(LocalNetListActivity.this, MediaFileLib.GetMediaPath(lMediaNodeIdx), true, vPlayList);
    }
    @Override
    void ChangeSelectState(boolean bSelect) {}
    /**
     * Re-registers images and rebinds every row from 0 to size-1. With no rows the loop does not
     * run.
     */
    @Override
    protected void RefreshAfterRename()
    {
        int iStartPos = 0, iEndPos = m_LocalNetFileFolderAdapter.m_allThisFileNode.size() - 1;
        if (iStartPos < 0)
            iStartPos = 0;
        for (int i = iStartPos; i <= iEndPos && i < m_LocalNetFileFolderAdapter.m_allThisFileNode.size(); i++)
        {
            SmartRegImage(m_LocalNetFileFolderAdapter.m_allThisFileNode.get(i));
            m_LocalNetFileFolderAdapter.myUpdateItemChanged(i);
        }
    }

    @Override
    protected void ReloadAfterDelete()
    {
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        m_bNeedForceUpdateImage = true;

        MySmbHttpWrapper.MutiThreadRefresh();

        // Whenever the link is up and no link job is running, resuming drops the link and queues a
        // fresh one. For an SMB1 link this check itself lists the server.
        if (IsConnection() && !m_bInNetListThread)
        {
            m_lLastRegLinkTime = System.nanoTime();
            CloseThisSmb();
            MySmbHttpWrapper.RegLinkLocalNet(new MyNetListRunable());
        }
        // Rebinds all rows, so thumbnails that arrived while paused are shown.
        RefreshAfterRename();
    }
    /**
     * Collapses an open search and reloads the unfiltered folder; a closed search is left
     * untouched.
     */
    public void SearchViewIconified()
    {
        if (m_searchView != null)
        {
            if (!m_searchView.isIconified())
            {
                m_searchView.setIconified(true);
                // A SearchView holding query text only clears the text on the first
                // setIconified(true), so a second call is needed to collapse it.
                if (!m_searchView.isIconified())
                    m_searchView.setIconified(true);
                m_LocalNet_ResultBak = null;
                LoadBaseData();
            }
        }
    }
    @Override
    public void onBackPressed()
    {
        clickBack();
    }

    /**
     * Back first closes an open search. Otherwise it goes up one folder, or leaves the activity
     * with a slide animation when the current node has no parent (0 or -1).
     */
    public void clickBack()
    {
        if (m_searchView != null)
        {
            if (!m_searchView.isIconified())
            {
                m_searchView.setIconified(true);
                if (!m_searchView.isIconified())
                    m_searchView.setIconified(true);
                m_LocalNet_ResultBak = null;
                LoadBaseData();
                return;
            }
        }
        long lParentIndex = MediaFileLib.GetParent(m_LocalNetFileFolderAdapter.m_lFolderIndex);
        if (lParentIndex == 0 || lParentIndex == -1)
        {
            finish();
            overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
        } else
        {
            m_LocalNetFileFolderAdapter.m_lFolderIndex = lParentIndex;
            MySmbHttpWrapper.RegGotoNetNode(new MyGotoNewNetFolderNode(lParentIndex));
            MediaParamLib.RemoveAllImageUpdate();
            UpdateFilePath();
            LoadBaseData();
        }
    }

    @Override
    protected void onDestroy()
    {
        CloseThisSmb();
        super.onDestroy();
    }


    /**
     * Folder-listing job for one node. It finds the node's share in
     * MySmbHttpWrapper.m_AllSmbShareBuf, lists that folder over SMB1 or SMB2, adds new entries and
     * removes children that disappeared on the server.
     */
    class MyGotoNewNetFolderNode implements MySmbHttpWrapper.iGotoNode
    {
        final long lNetNodeIdx;
        MyGotoNewNetFolderNode(long lNetNodeIdx)
        {
            this.lNetNodeIdx = lNetNodeIdx;
            // Set in the constructor so the "updating" status shows while the job is still queued.
            m_bIsUpdatingNodeThread = true;
        }

        /**
         * Filters one directory entry and records it. Small subtitle files go into the share's
         * download list instead of the tree. Media files of types 1 and 2 and all folders become
         * nodes unless a child with the same name already exists.
         */
        private void AddNewFileNode(MySmbHttpWrapper.AllSmbShareBuf _ShareBuf, ArrayList<Long> NotInList, String strFileName, String strSubPath, boolean isDir, long coretSize, long createTime, long lastModified)
        {
            // 选择有效的时间戳
            if (lastModified > 800000000000L)
            {
                if (createTime >= 800000000000L)
                    lastModified = createTime;
            } else
            {
                lastModified = createTime;
            }
            int iFileType = 0;
            if (!isDir)
            {
                iFileType = MediaFileLib.GetFileTypeByName(strFileName);
                if (iFileType == 8)
                {// 字幕文件
                    // Subtitles of 1024 * 1024 bytes or more are skipped altogether.
                    if (coretSize >= 1024 * 1024)    // > 1M
                        return;
                    // Stored relative to the share, for example "sub/a.srt" when strSubPath is
                    // "sub". The loop below keeps the list free of duplicates.
                    String strNeedDownloadSubtitle = strFileName;
                    if (!strSubPath.equals(""))
                        strNeedDownloadSubtitle = strSubPath + "/" + strNeedDownloadSubtitle;
                    boolean bHaveSaved = false;
                    for (String _saved : _ShareBuf.vNeedDownloadSubtitles)
                    {
                        if (_saved.equals(strNeedDownloadSubtitle))
                        {
                            bHaveSaved = true;
                            break;
                        }
                    }
                    if (!bHaveSaved)
                        _ShareBuf.vNeedDownloadSubtitles.add(strNeedDownloadSubtitle);
                    return;
                }

                if (iFileType != 1 && iFileType != 2)
                    return;
            }

            boolean bRemoveList = false;
            int iIndex = 0;
            // A name matching an existing child takes that child off the deletion list and is not
            // added again. The match is by name only, so a changed size or time does not update
            // the node.
            while (iIndex < NotInList.size())
            {
                long subFileNode = NotInList.get(iIndex);
                String subFileName = MediaFileLib.GetMediaName(subFileNode);
                if (subFileName.equals(strFileName))
                {
                    NotInList.remove(iIndex);
                    bRemoveList = true;
                    break;
                }
                iIndex++;
            }
            if (bRemoveList)
                return;

            // Type 1 marks a file node and type 2 a folder node. Types 1, 2 and 4 are all passed
            // to AddLocalNetNode.
            if (!isDir)
                MediaFileLib.AddLocalNetNode(lNetNodeIdx, strFileName, 1, coretSize, lastModified);
            else
                MediaFileLib.AddLocalNetNode(lNetNodeIdx, strFileName, 2, coretSize, lastModified);
        }

        @Override
        public void GotoNewNetNode()
        {
            m_bIsUpdatingNodeThread = true;
            // Nodes 0 and -1 are not folders; the job ends at once and clears its flag.
            if (lNetNodeIdx == 0 || lNetNodeIdx == -1)
            {
                m_bIsUpdatingNodeThread = false;
                return;
            }
            long lNetShareFolder = MediaFileLib.GetParentShareFolder(lNetNodeIdx);
            String strSubPath = MediaFileLib.GetNetSubPathName(lNetNodeIdx);
            for (MySmbHttpWrapper.AllSmbShareBuf _ShareBuf : MySmbHttpWrapper.m_AllSmbShareBuf)
            {

                if (_ShareBuf._netFileIndex == lNetShareFolder)
                {

                    List<FileIdBothDirectoryInformation> relRltFileInfo = null;
                    SmbFile[] smb1filelist = null;
                    try
                    {
                        if (_ShareBuf._Smb1File != null)
                        {
                            String strNetSmbPath = _ShareBuf._SmbBaseURL + strSubPath;
                            if (!strNetSmbPath.endsWith("/"))
                                strNetSmbPath += "/";
                            SmbFile smb1file_sub0 = new SmbFile(strNetSmbPath);
                            smb1filelist = smb1file_sub0.listFiles();
                        } else
                        {
                            // A missing or dropped DiskShare is closed and reopened on the session
                            // from GetThisSession. If no session can be had, relRltFileInfo stays
                            // null.
                            if (_ShareBuf._diskShare == null || !_ShareBuf._diskShare.isConnected())
                            {
                                if (_ShareBuf._diskShare != null)
                                {
                                    _ShareBuf._diskShare.close();
                                }
                                Session session = GetThisSession(_ShareBuf._strIP, _ShareBuf._iPort);
                                if (session != null)
                                {
                                    _ShareBuf._diskShare = (DiskShare) session.connectShare(_ShareBuf._strShareInfo);
                                }
                            }
                            if (_ShareBuf._diskShare != null)
                                relRltFileInfo = _ShareBuf._diskShare.list(strSubPath);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        smb1filelist = null;
                    }
                    // If neither listing worked, the node tree is left untouched and no refresh is
                    // requested.
                    if (relRltFileInfo == null && smb1filelist == null)
                        break;
                    // NotInList starts as every current child. AddNewFileNode strikes each name
                    // the server still reports, and whatever remains is deleted below. For
                    // example, children {a, b, c} and a listing {b, c, d} add d and delete a.
                    long[] allChildnode = MediaFileLib.GetChild(lNetNodeIdx, 0, 3, 3, true);
                    ArrayList<Long> NotInList = new ArrayList<Long>();
                    if (allChildnode != null)
                        for (long tChild : allChildnode)
                            NotInList.add(tChild);
                    if (smb1filelist != null)
                    {
                        for (SmbFile file : smb1filelist)
                        {
                            try
                            {
                                String strFileName = file.getName();
                                if (strFileName.equals(".") || strFileName.equals(".."))
                                    continue;
                                if (strFileName.endsWith("/"))
                                    strFileName = strFileName.substring(0, strFileName.length() - 1);
                                boolean bDirec = false;
                                if (file.isDirectory())
                                {
                                    bDirec = true;
                                }
                                long coretSize = file.length();
                                long createTime = file.getDate();
                                long lastModified = file.getLastModified();
                                AddNewFileNode(_ShareBuf, NotInList, strFileName, strSubPath, bDirec, coretSize, createTime, lastModified);
                            } catch (Exception e)
                            {
                            }
                        }
                    } else
                    {
                        for (FileIdBothDirectoryInformation file : relRltFileInfo)
                        {
                            String strFileName = file.getFileName();
                            if (strFileName.equals(".") || strFileName.equals(".."))
                                continue;
                            long fattr = file.getFileAttributes();
                            boolean bDirec = false;
                            if ((fattr & 0x10L) > 0) // FILE_ATTRIBUTE_DIRECTORY
                                bDirec = true;
                            long coretSize = 0l;
                            if (!bDirec)
                                coretSize = file.getEndOfFile();
                            // The SMB2 branch passes the last-access time as lastModified, so
                            // AddNewFileNode's timestamp choice applies to that value.
                            long createTime = file.getCreationTime().toEpochMillis();
                            long lastModified = file.getLastAccessTime().toEpochMillis();
                            AddNewFileNode(_ShareBuf, NotInList, strFileName, strSubPath, bDirec, coretSize, createTime, lastModified);
                        }
                    }
                    for (long lNeedDelNode : NotInList)
                    {
                        MediaFileLib.RemoveLocalNetChild(lNeedDelNode);
                    }
                    // Requests a UI reload of the folder's new children through
                    // UpdateFoldersAndFiles.
                    m_bDataUpdateNeedRefresh = true;
                    break;
                }
            }
            m_bIsUpdatingNodeThread = false;
        }
    }

    /**
     * The list-mode icon reflects the current view mode, and the search view is wired into this
     * menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main_localnet, menu);
        m_MainMenu = menu;
        MenuItem listMenu = m_MainMenu.findItem(R.id.action_list);
        if (m_bUseGridModel)
            listMenu.setIcon(R.drawable.ic_action_list2);
        else
            listMenu.setIcon(R.drawable.ic_action_list);
        InitSearchViewInMenu(menu);
        return true;
    }

    /**
     * Sort order shared by every instance. Load/SaveAllListOrder persist it, and LoadBaseData
     * passes it to MediaFileLib.GetChild.
     */
    private static int m_lListOrder = 0;
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_list)
        {
            // Switching mode replaces the layout manager and sets the adapter again, which
            // detaches it and empties both holder lists, then returns to the previous top row.
            m_bUseGridModel = !m_bUseGridModel;
            if (m_bUseGridModel)
                item.setIcon(R.drawable.ic_action_list2);
            else
                item.setIcon(R.drawable.ic_action_list);

            if (m_vNodeRecyclerView == null)
                return true;
            int iTopPosition = 0;
            if (m_vNodeRecyclerView.getLayoutManager() != null)
                iTopPosition = ((LinearLayoutManager) m_vNodeRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (m_bUseGridModel)
            {
                m_vNodeRecyclerView.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
            } else
            {
                m_vNodeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
            m_vNodeRecyclerView.setAdapter(m_LocalNetFileFolderAdapter);
            m_vNodeRecyclerView.scrollToPosition(iTopPosition);
            return true;
        }
        else if (id == R.id.action_sort)
        {// 排序方式
            SortTypeSelDlg.Builder customBuilder = new SortTypeSelDlg.Builder(this);
            customBuilder
                    .setMySelListener((dialog, which) ->
                    {
                        m_lListOrder = which;
                        LoadBaseData();
                    });

            // At the host root the rows are shares, so the sort dialog opens in mode 1 there and
            // in mode 0 elsewhere. The chosen order is applied at once but not saved here.
            long lNetRootNodeIdx = MediaFileLib.NewLocalNetRoot(m_strNetName, m_strIP, 0);
            boolean bSharePath = m_LocalNetFileFolderAdapter.m_lFolderIndex == lNetRootNodeIdx;
            if (bSharePath)
            {
                customBuilder.create(1, m_lListOrder).show();
            }else
                customBuilder.create(0, m_lListOrder).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * m_lFolderIndex is the folder node being shown, and m_allThisFileNode holds one row per
     * child. Holders are also kept in per-mode lists so myUpdateItemChanged can rebind on-screen
     * rows directly.
     */
    public class LocalNetFileFolderAdapter extends RecyclerView.Adapter<LocalNetFileFolderAdapter.ViewHolder>
    {
        public long m_lFolderIndex = 0;
        public RecyclerView m_List = null;
        public ArrayList<bsFileNode> m_allThisFileNode = new ArrayList<bsFileNode>();
        public ArrayList<Long> m_allPLayingGroup = new ArrayList<>();// 表示搜索结果使用的播放列表
        public ArrayList<ViewHolder> m_vGridArrayViewHolder = new ArrayList<ViewHolder>();
        public ArrayList<ViewHolder> m_vLinearArrayViewHolder = new ArrayList<ViewHolder>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Each holder is filed under the mode in effect when it was created, and
            // myUpdateItemChanged searches only the list for the current mode.
            if (m_List != null && m_List.getLayoutManager() instanceof GridLayoutManager)
            {
                ViewHolder NewViewHolder = new ViewHolder(CreateViewWrapper(parent, m_List));
                m_vGridArrayViewHolder.add(NewViewHolder);
                return NewViewHolder;
            }
            ViewHolder NewViewHolder = new ViewHolder(CreateViewWrapper(parent, m_List));
            m_vLinearArrayViewHolder.add(NewViewHolder);
            return NewViewHolder;
        }

        /**
         * Holders in either list can no longer be rebound once the adapter leaves the
         * RecyclerView.
         */
        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView)
        {
            super.onDetachedFromRecyclerView(recyclerView);
            // Setting the adapter again discards the old holders, so drop them from both lists.
            m_vGridArrayViewHolder.clear();
            m_vLinearArrayViewHolder.clear();
        }

        /**
         * Binds a media row. Grid mode shows the position string before the name, for example "P"
         * and "clip.mp4" give "P  clip.mp4". List mode shows the name plus other info and the
         * last-play bar.
         */
        private void SetMediaFileUI(final ViewHolder holder, bsFileNode FileNode)
        {
            if (FileNode == null)
                return;

            boolean bIsGridModel = false;
            if (m_List != null && m_List.getLayoutManager() instanceof GridLayoutManager)
                bIsGridModel = true;
            if (bIsGridModel)
            {
                String strPosString = MediaFileLib.GetMediaCurMaxPosString(FileNode.lNodeIdx);
                strPosString = strPosString + "  ";
                String strMediaNameString = MediaFileLib.GetMediaName(FileNode.lNodeIdx);
                strMediaNameString = strPosString + strMediaNameString;
                {
                    if (holder.mediaNameView != null)
                        holder.mediaNameView.setText(strMediaNameString);
                }

                if (holder.mediaOtherInfoView != null)
                {
                    holder.mediaOtherInfoView.setText("");
                    holder.mediaOtherInfoView.setVisibility(View.GONE);
                }
            } else
            {
                if (holder.mediaNameView != null)
                    holder.mediaNameView.setText(MediaFileLib.GetMediaName(FileNode.lNodeIdx));

                if (holder.mediaOtherInfoView != null)
                {
                    holder.mediaOtherInfoView.setText(MediaFileLib.GetMediaOtherInfoString(FileNode.lNodeIdx, m_strVideoCount));
                    holder.mediaOtherInfoView.setVisibility(View.VISIBLE);
                }
            }

            if (holder.mediaImageView != null)
            {
                Drawable pSrcDrawable = m_DefaultStorageFileRoundDrawable;
                // GetBitmapDrawable creates a new drawable on each call, so only the shared
                // default can match lastDrawable by reference. A row with a thumbnail therefore
                // fades from its previous drawable on every bind.
                pSrcDrawable = GetBitmapDrawable(holder, FileNode.lNodeIdx);
                if (pSrcDrawable != null)
                {
                    // A cached thumbnail marks the node, so SmartRegImage stops registering
                    // callbacks for it.
                    FileNode.bHaveThumbnail = true;
                    if (bIsGridModel)
                    {
                        Drawable[] layers = new Drawable[2];
                        layers[0] = pSrcDrawable;
                        layers[1] = GetDefaultStorageCoverDrawable(FileNode.lNodeIdx);
                        pSrcDrawable = new LayerDrawable(layers);
                    }
                } else
                {
                    pSrcDrawable = m_DefaultStorageFileRoundDrawable;
                }

                if (FileNode.lastDrawable == null)
                {
                    holder.mediaImageView.setImageDrawable(pSrcDrawable);
                    FileNode.lastDrawable = pSrcDrawable;
                } else
                {
                    if (FileNode.lastDrawable == pSrcDrawable)
                    {
                        holder.mediaImageView.setImageDrawable(pSrcDrawable);
                    } else
                    {
                        Drawable[] drawables = new Drawable[2];
                        drawables[0] = FileNode.lastDrawable;
                        drawables[1] = pSrcDrawable;
                        TransitionDrawable pTransitionDrawable = new TransitionDrawable(drawables);
                        pTransitionDrawable.startTransition(300);
                        holder.mediaImageView.setImageDrawable(pTransitionDrawable);
                        FileNode.lastDrawable = pSrcDrawable;
                    }
                }
                if (!bIsGridModel && holder.mediaLastPlayPosProBar != null)
                {
                    long lMaxLastPlay = MediaFileLib.GetLastPlayPos(FileNode.lNodeIdx);
                    long lMaxLen = MediaFileLib.GetMediaMaxPos(FileNode.lNodeIdx);

                    // The bar appears only after some playback and for media longer than the
                    // threshold. The position is capped at the length and scaled to the bar's
                    // maximum: 30000000 of 60000000 on a 100-step bar gives 50.
                    if (lMaxLastPlay > 0 && lMaxLen > 20000000L)
                    {
                        long lProValue = Math.min(lMaxLastPlay, lMaxLen);
                        int iMaxProValue = holder.mediaLastPlayPosProBar.getMax();
                        lProValue = (lProValue * iMaxProValue) / lMaxLen;
                        holder.mediaLastPlayPosProBar.setVisibility(View.VISIBLE);
                        holder.mediaLastPlayPosProBar.setProgress((int) lProValue);
                    } else
                    {
                        holder.mediaLastPlayPosProBar.setVisibility(View.GONE);
                    }
                }
                // Row clicks play the node with the current play group, excluding IsNoMediaImage
                // entries, just as PlayTheMovie does.
                View.OnClickListener _ol = v ->
                {
                    ArrayList<Long> vPlayList = new ArrayList<Long>();
                    for (Long lGroupNode : m_allPLayingGroup)
                    {
                        boolean bNoMediaImage = MediaFileLib.IsNoMediaImage(lGroupNode, 0);
                        if (bNoMediaImage)
                            continue;
                        vPlayList.add(lGroupNode);
                    }
                    InFileLoadActivity.StartPlayer(holder.mediaImageView.getContext(), MediaFileLib.GetMediaPath(FileNode.lNodeIdx), true, vPlayList);
                };
                holder.mediaImageView.setOnClickListener(_ol);
                holder.itemView.setOnClickListener(_ol);

                if (holder.mediMoreOpView != null)
                {
                    holder.mediMoreOpView.setVisibility(View.VISIBLE);
                    holder.mediMoreOpView.setOnClickListener(view -> ShowMyThisNodeMenu(view, FileNode.lNodeIdx));
                }
            }
        }

        /**
         * The popup offers play and media info for the node. Returning false leaves the menu item
         * event unconsumed.
         */
        private void ShowMyThisNodeMenu(View v, long lNodeIdx)
        {
            PopupMenu myMenu = new PopupMenu(LocalNetListActivity.this, v);
            myMenu.getMenuInflater().inflate(R.menu.menu_file_net_node, myMenu.getMenu());
            myMenu.setOnMenuItemClickListener(item ->
            {
                int id = item.getItemId();
                if (id == R.id.action_filenode_playing)
                {
                    PlayTheMovie(lNodeIdx);
                }
                else if (id == R.id.action_filenode_mediainfo)
                {
                    MovieInfoDlg.Builder customBuilder = new MovieInfoDlg.Builder(LocalNetListActivity.this);
                    MovieInfoDlg docxMinDlg = customBuilder.create(lNodeIdx);
                    docxMinDlg.show();
                }
                return false;
            });
            myMenu.show();
        }

        /**
         * Returns null when the bitmap is not cached yet. The resources come from mediaNameView's
         * context, and the corners are rounded with a 30-pixel radius.
         */
        private RoundedBitmapDrawable GetBitmapDrawable(ViewHolder holder, long lImageIndex)
        {
            Bitmap pBitmap = null;
            synchronized (m_vBitmapBuffer)
            {
                if (m_vBitmapBuffer.containsKey(lImageIndex))
                {
                    pBitmap = m_vBitmapBuffer.get(lImageIndex);
                }
            }
            if (pBitmap == null)
            {
                return null;
            }

            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(holder.mediaNameView.getContext().getResources(), pBitmap);
            roundedBitmapDrawable.setCornerRadius(30f);
            return roundedBitmapDrawable;
        }

        /**
         * Binds a folder row. Its cover is the first child image found after
         * SortByImageColorDiffDesc, layered under the folder overlay. The result is cached per
         * folder in m_vFolderLayerDrawableBuffer, so later binds return the same object and skip
         * the fade.
         */
        private void SetMediaFolderUI(final ViewHolder holder, bsFileNode FileNode, long[] vResultList)
        {
            if (FileNode == null)
                return;
            LayerDrawable resultDrawable = null;
            if (m_vFolderLayerDrawableBuffer.containsKey(FileNode.lNodeIdx))
            {
                resultDrawable = m_vFolderLayerDrawableBuffer.get(FileNode.lNodeIdx);
            } else if (vResultList != null)
            {
                RoundedBitmapDrawable pSrcDrawable = null;
                MediaFileLib.SortByImageColorDiffDesc(vResultList);
                for (int ii = 0; ii < vResultList.length && pSrcDrawable == null; ii++)
                {
                    pSrcDrawable = GetBitmapDrawable(holder, vResultList[ii]);
                }
                if (pSrcDrawable != null)
                {
                    FileNode.bHaveThumbnail = true;
                    Drawable[] layers = new Drawable[2];
                    layers[0] = pSrcDrawable;
                    layers[1] = m_DefaultStorageFolderCoverDrawable;
                    resultDrawable = new LayerDrawable(layers);
                    m_vFolderLayerDrawableBuffer.put(FileNode.lNodeIdx, resultDrawable);
                }
            }

            if (resultDrawable == null)
                resultDrawable = m_DefaultStorageFolderRoundDrawable;

            if (holder.mediaImageView != null)
            {
                if (FileNode.lastDrawable == null)
                {
                    holder.mediaImageView.setImageDrawable(resultDrawable);
                    FileNode.lastDrawable = resultDrawable;
                } else
                {
                    if (FileNode.lastDrawable == resultDrawable)
                    {
                        holder.mediaImageView.setImageDrawable(resultDrawable);
                    } else
                    {
                        Drawable[] drawables = new Drawable[2];
                        drawables[0] = FileNode.lastDrawable;
                        drawables[1] = resultDrawable;
                        TransitionDrawable pTransitionDrawable = new TransitionDrawable(drawables);
                        pTransitionDrawable.startTransition(300);
                        holder.mediaImageView.setImageDrawable(pTransitionDrawable);
                        FileNode.lastDrawable = resultDrawable;
                    }
                }

            }

            // The progress bar and more button are hidden, and the listener is cleared, because
            // holders are reused between file and folder rows.
            if (holder.mediaLastPlayPosProBar != null)
            {
                holder.mediaLastPlayPosProBar.setVisibility(View.GONE);
            }

            if (holder.mediMoreOpView != null)
            {
                holder.mediMoreOpView.setVisibility(View.GONE);
                holder.mediMoreOpView.setOnClickListener(null);
            }

            if (holder.mediaImageView != null)
            {
                holder.mediaImageView.setOnClickListener(v ->
                {
                    UpdateFolderNodeSel(FileNode.lNodeIdx);
                    SearchViewIconified();
                });
                holder.itemView.setOnClickListener(v ->
                {
                    UpdateFolderNodeSel(FileNode.lNodeIdx);
                    SearchViewIconified();
                });
            }
        }

        /**
         * Shows the chosen folder at once from the nodes already stored and queues a listing job.
         * Its refresh flag later brings in server changes. m_lFolderIndex must be set before
         * UpdateFilePath and LoadBaseData, which both read it.
         */
        public void UpdateFolderNodeSel(long node)
        {
            m_LocalNetFileFolderAdapter.m_lFolderIndex = node;
            MySmbHttpWrapper.RegGotoNetNode(new MyGotoNewNetFolderNode(node));
            MediaParamLib.RemoveAllImageUpdate();
            UpdateFilePath();
            LoadBaseData();
        }

        /**
         * Rebinds in place every holder of the current mode whose binding position equals
         * position. Holders not currently bound report -1 and never match, and out-of-range
         * positions are ignored.
         */
        public void myUpdateItemChanged(int position)
        {
            if (position < 0 || position >= m_allThisFileNode.size())
                return;
            if (m_List != null && m_List.getLayoutManager() instanceof GridLayoutManager)
                for (ViewHolder picmm : m_vGridArrayViewHolder)
                {
                    if (picmm.getBindingAdapterPosition() == position)
                        onBindViewHolder(picmm, position);
                }
            else
                for (ViewHolder picmm : m_vLinearArrayViewHolder)
                {
                    if (picmm.getBindingAdapterPosition() == position)
                        onBindViewHolder(picmm, position);
                }
        }

        @Override  //绑定控件中的事件响应
        public void onBindViewHolder(final ViewHolder holder, int position)
        {
            if (position < 0 || position >= m_allThisFileNode.size())
                return;
            final bsFileNode FileNode = m_allThisFileNode.get(position);
            if (FileNode == null)
                return;
            // Type 1 marks a folder. Its child media list feeds SetMediaFolderUI's cover search;
            // every other type is bound as a media file.
            int iMediaDirectoryType = MediaFileLib.GetMediaDirectoryType(FileNode.lNodeIdx);
            if (iMediaDirectoryType == 1)
            {// 目录类型
                if (holder.mediaNameView != null)
                    holder.mediaNameView.setText(MediaFileLib.GetMediaName(FileNode.lNodeIdx));
                if (holder.mediaOtherInfoView != null)
                {
                    holder.mediaOtherInfoView.setText("");
                    holder.mediaOtherInfoView.setVisibility(View.GONE);
                }

                long[] vAllImageNodeList = MediaFileLib.GetAllChildMedia(FileNode.lNodeIdx, 0, 3);

                SetMediaFolderUI(holder, FileNode, vAllImageNodeList);
            } else
            {// MediaFile
                SetMediaFileUI(holder, FileNode);
            }
        }
        @Override
        public int getItemCount()
        {
            return m_allThisFileNode.size();
        }

        /**
         * Looks up the child views once per inflated row. The binders null-check the optional
         * views before using them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            public long lNodeIndex = 0;
            public final ImageButton mediaSelectLabView;
            public final ImageButton mediaImageView;
            public final ImageButton mediMoreOpView;
            public final TextView mediaNameView;
            public final TextView mediaOtherInfoView;
            public final ProgressBar mediaLastPlayPosProBar;

            public ViewHolder(View view)
            {
                super(view);
                mediMoreOpView = (ImageButton) view.findViewById(R.id.MediaMoreOp);
                mediaImageView = (ImageButton) view.findViewById(R.id.MediaImage);
                mediaSelectLabView = (ImageButton) view.findViewById(R.id.SelectLab);
                mediaNameView = (TextView) view.findViewById(R.id.MediaName);
                mediaOtherInfoView = (TextView) view.findViewById(R.id.MediaResolution);
                mediaLastPlayPosProBar = (ProgressBar) view.findViewById(R.id.LastPlayPosProgressBar);
            }
        }
    }

    /**
     * Reads the saved sort order; with no saved value m_lListOrder keeps its current value.
     * Failures are swallowed.
     */
    public static void LoadAllListOrder(Context mData)
    {
        if (mData == null)
            return;
        try
        {
            SharedPreferences sharedPreferences = mData.getSharedPreferences("VR4PMoviePlayer_LocalNetListActivity_ListOrder", Activity.MODE_PRIVATE);
            // 使用getSharedPreferences获得SharedPreferences对象
            if (sharedPreferences == null)
                return;

            m_lListOrder = sharedPreferences.getInt("ListOrder", m_lListOrder);
        } catch (Exception e)
        {
        }
    }

    /**
     * Stores m_lListOrder under the same preference file and key that LoadAllListOrder reads.
     */
    public static void SaveAllListOrder(Context mData)
    {
        if (mData == null)
            return;
        try
        {// 保存列表排序方式
            SharedPreferences sharedPreferences = mData.getSharedPreferences("VR4PMoviePlayer_LocalNetListActivity_ListOrder", Activity.MODE_PRIVATE);
            // 使用getSharedPreferences获得SharedPreferences对象
            if (sharedPreferences == null)
                return;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("ListOrder", m_lListOrder);
            editor.apply();
        } catch (Exception e)
        {
        }
    }
}
