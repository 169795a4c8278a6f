/*
 * Shows the network storage the user can open, in two lists. The first list holds SMB, FTP, SFTP
 * and WebDAV nodes that the user entered by hand, kept in SharedPreferences. The second list holds
 * hosts found by probing every address in the /24 subnet of the device's IPv4 address, plus UPnP
 * media servers reported by V4MyUpnpServers. RefreshNetNode builds the candidate hosts in the
 * static m_LocalNetNode and starts MyLocalNetRunable on a background thread, which probes the
 * hosts and resolves their NetBIOS names. On each call, UpdateFoldersAndFiles tracks Wi-Fi and
 * address changes, updates the status text and calls UpdateReListData, which merges reachable
 * hosts and media servers into the adapter list and sorts it. The static lists and the volatile
 * flags are shared between the UI thread and the scan threads, and they outlive any single
 * activity instance.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jcifs.netbios.NbtAddress;

import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;

public class LocalNetActivity extends BaseFileActivity {

    /**
     * The IPv4 address used to build the current candidate list, or empty when there is no Wi-Fi.
     * RefreshNetNode and UpdateFoldersAndFiles compare it with getHostIP, and a mismatch rebuilds
     * the subnet candidates.
     */
    static String m_strSelfIP = "";

    /**
     * One row entry, used for three kinds of node: scanned hosts (type 0 by default), UPnP media
     * servers (type 1) and manual nodes (types 2 to 5). During a scan, pool threads write
     * bWaitingForScan, bNodeCanUse and strName, and the UI thread reads them.
     */
    static class bsLocalNetNode {
        String strIP = "";
        String strName = "";
        String strUser = "";
        String strDomain = "";
        String strPassword = "";
        int iPort = 0;

        boolean bUseDomain = false;
        boolean bUseDefaultPort = true;
        boolean bAnonymous = false;
        boolean bWaitingForScan = false;
        boolean bNodeCanUse = false;
        int iNodType = 0;
        /**
         * Set from the "VR4PMoviePlayerSmbNet" preferences, keyed by IP, when the host answered in
         * an earlier scan. The first scan pass probes only hosts with this flag set.
         */
        boolean bNodeOldUse = false;
        String strUpnpDevFriendName = "";
        String strUpnpDevDisplayName = "";
        String strUpnpDevType = "";

        boolean bUpnpNode() {
            return iNodType == 1;
        }

        boolean bWebdavNode() {
            return iNodType == 2;
        }

        boolean bSWebdavNode() {
            return iNodType == 3;
        }

        boolean bFtpNode() {
            return iNodType == 4;
        }

        boolean bSFtpNode() {
            return iNodType == 5;
        }

        public String GetWebURL() {
            String strURL = strIP;
            if (bWebdavNode() || bSWebdavNode()) {
                if (!bUseDefaultPort && iPort != 0) {
                    // insert the port between the host and the path, if there is a path
                    int PathIndex = strURL.indexOf("/");
                    // A slash at index 0 does not count as a path here, so that case takes the
                    // else branch and the port is appended at the end.
                    if (PathIndex > 0) {
                        strURL = strURL.substring(0, PathIndex);
                        strURL += ":";
                        strURL += iPort;
                        strURL += strIP.substring(PathIndex);
                    } else {
                        strURL += ":";
                        strURL += iPort;
                    }
                }
                // The scheme is chosen last, after any port insertion, so the port always sits
                // directly after the host.
                if (bWebdavNode()) {
                    strURL = "http://" + strURL;
                } else {
                    strURL = "https://" + strURL;
                }
            }
            return strURL;
        }
    }

    /**
     * Candidate hosts for the current subnet. RefreshNetNode rebuilds this list on the UI thread,
     * and the scan runnable iterates it on its own thread. It is static, so scan results survive
     * the activity being recreated.
     */
    private static final ArrayList<bsLocalNetNode> m_LocalNetNode = new ArrayList<>();
    /**
     * Manual nodes, in display order. A node's index here is both its position in the manual
     * section minus one and the "localnetindex" extra that EnterNet passes to the list activities.
     * SaveManualLocalNetNode persists the list by index.
     */
    public static final ArrayList<bsLocalNetNode> m_ManualLocalNetNode = new ArrayList<>();

    private static final Runtime m_mRun = Runtime.getRuntime();
    /**
     * Every scan thread runs this same instance, so the synchronized(this) block in run()
     * serialises the start check across all of them.
     */
    private static final MyLocalNetRunable m_LocalNetRunable = new MyLocalNetRunable();
    /**
     * True from the start of a scan until its final cleanup, so RefreshNetNode and
     * UpdateFoldersAndFiles know not to rebuild the candidate list while pool threads are still
     * using it.
     */
    static volatile boolean m_bThreadRunning = false;
    /**
     * Set when a scan starts, or when a refresh is requested without a new scan.
     * UpdateFoldersAndFiles clears it after saving reachable hosts and merging them into the list,
     * and onDestroy saves if it is still set.
     */
    static volatile boolean m_bNeedUpdating = false;

    /**
     * Probes each candidate with isReachable and then asks for its NetBIOS names, in three passes
     * that each run on a fresh thread pool. Hosts that answer leave the pending set, so later
     * passes only retry the silent ones.
     */
    static class MyLocalNetRunable implements Runnable {
        @Override
        public void run() {
            // The check and the set happen under one monitor, so a second thread started while a
            // scan runs returns at once instead of probing the same nodes twice.
            synchronized (this) {
                if (m_bThreadRunning) return;
                m_bNeedUpdating = true;
                m_bThreadRunning = true;
            }
            try {
                // Every candidate starts as pending. Only a successful probe clears the flag,
                // which is how the later passes skip hosts that already answered.
                for (bsLocalNetNode iter : m_LocalNetNode) {
                    iter.bWaitingForScan = true;
                }

                // pass 0 only probes hosts seen before, later passes probe everything still unanswered
                for (int ii = 0; ii < 3; ii++) {
                    // With 2 core threads and a queue of 2, each task beyond the queue starts a
                    // new thread, up to 256. That allows 258 tasks before the pool rejects one,
                    // and the subnet list holds at most 254. Idle extra threads end after 20 s.
                    ThreadPoolExecutor executorService =
                            new ThreadPoolExecutor(
                                    CORE_POOL_SIZE,
                                    MAX_IMUM_POOL_SIZE,
                                    20000,
                                    TimeUnit.MILLISECONDS,
                                    new ArrayBlockingQueue<>(2));

                    // Passes 0 and 2 wait up to 2000 ms per host, and pass 1 waits 200 ms, so pass
                    // 1 is a quick sweep and pass 2 is a slower retry of the hosts that are still
                    // silent.
                    int iReachTimeout = 2000;
                    if (ii == 1) {
                        iReachTimeout = 200;
                    }
                    for (final bsLocalNetNode iter : m_LocalNetNode) {
                        // In the first pass, skip hosts never seen before so that known hosts are
                        // tried first.
                        if (ii == 0 && !iter.bNodeOldUse) continue;
                        if (!iter.bWaitingForScan) continue;
                        // The lambda needs an effectively final copy, because iReachTimeout is
                        // reassigned for each pass.
                        final int iReachTimeout1 = iReachTimeout;

                        Runnable r = () -> {
                            try {
                                // strIP is a dotted IPv4 literal, so getByName only parses it.
                                // isReachable then decides whether the NetBIOS query is worth
                                // making.
                                InetAddress inetAddr = InetAddress.getByName(iter.strIP);
                                if (inetAddr.isReachable(iReachTimeout1)) {
                                    NbtAddress[] addrs = NbtAddress.getAllByAddress(iter.strIP);
                                    if (addrs != null) {
                                        if (addrs.length > 0) {
                                            // The first NetBIOS name is the fallback. The loop
                                            // replaces it with the first name that is not empty,
                                            // "workgroup" or "domain", ignoring case. For example,
                                            // the names WORKGROUP and NAS1 give NAS1.
                                            iter.strName = addrs[0].firstCalledName();
                                            for (NbtAddress addr : addrs) {
                                                String strNameTest = addr.firstCalledName();
                                                if (!strNameTest.equalsIgnoreCase("") &&
                                                        !strNameTest.equalsIgnoreCase("workgroup") &&
                                                        !strNameTest.equalsIgnoreCase("domain")) {
                                                    iter.strName = strNameTest;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // Only this path removes a host from later passes. A timeout,
                                    // or an exception from either query, leaves it pending and
                                    // marks it unusable, so it is retried in the next pass.
                                    iter.bWaitingForScan = false;
                                    iter.bNodeCanUse = true;
                                } else {
                                    iter.bNodeCanUse = false;
                                }
                            } catch (IOException ex) {
                                iter.bNodeCanUse = false;
                            } catch (Exception ex) {
                                iter.bNodeCanUse = false;
                            }
                        };

                        executorService.execute(r);

                        try {
                            // A 1 ms pause between submissions staggers the start of the probes.
                            Thread.sleep(1);
                        } catch (Exception ee) {

                        }
                    }

                    try {
                        // shutdown lets the queued probes finish. The wait is capped at 10 s for
                        // passes 0 and 1 and at 30 s for the last pass. If probes are still
                        // running when the cap is reached, the next pass starts anyway, and the
                        // old threads keep writing to the same node objects.
                        executorService.shutdown();
                        if (ii == 2) {
                            executorService.awaitTermination(30, TimeUnit.SECONDS);
                        }
                        else {
                            executorService.awaitTermination(10, TimeUnit.SECONDS);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception ex) {
            }

            // Pending flags are cleared before m_bThreadRunning is reset, so the UI never sees a
            // finished scan that still has pending nodes.
            for (bsLocalNetNode iter : m_LocalNetNode) {
                iter.bWaitingForScan = false;
            }

            m_bThreadRunning = false;
        }
    }


    private static final int CORE_POOL_SIZE = 2;
    private static final int MAX_IMUM_POOL_SIZE = 256;

    /**
     * The empty-state view that UpdateVisiblity shows when both lists are empty.
     */
    protected ViewGroup m_LocalNetFileInfo = null;
    protected final LocalNetActivity.LocalNetAdapter m_LocalNetAdapter = new LocalNetActivity.LocalNetAdapter();
    protected RecyclerView m_ScanLocalNetRecView = null;

    protected RoundedBitmapDrawable m_LocalNetNodeDrawable = null;
    protected RoundedBitmapDrawable m_ManualLocalNetNodeDrawable = null;

    /**
     * The Wi-Fi state seen on the last check. UpdateFoldersAndFiles compares it with
     * isWifiConnected to detect when the device connects or disconnects.
     */
    public boolean m_bLastWifiConnected = false;
    /**
     * Counts UpdateFoldersAndFiles calls made while a scan runs. It is wrapped modulo 6, so the
     * status text shows 0 to 5 trailing dots.
     */
    public long m_lScanDotCount = 0;
    /**
     * UpdateReListData refills this from V4MyUpnpServers.GetAllDeviceGroup on each call.
     */
    public ArrayList<V4MyUpnpServers.bsDeviceGroup> m_DeviceGroup = new ArrayList<>();
    /**
     * The sort mode chosen in the sort dialog: 0 name ascending, 1 name descending, 14 IP
     * ascending, 15 IP descending. It is static and persisted by SaveAllListOrder.
     */
    private static int m_lListOrder = 0;
    private final Comparator<bsLocalNetNode> m_NetListComparator = new Comparator<bsLocalNetNode>() {
        @Override
        public int compare(bsLocalNetNode o1, bsLocalNetNode o2) {
            int iret = 0;
            if (m_lListOrder == 0) {
                iret = o1.strName.compareToIgnoreCase(o2.strName);
                if (0 == iret) {
                    iret = o1.strIP.compareToIgnoreCase(o2.strIP);
                }
            } else if (m_lListOrder == 1) {
                iret = o2.strName.compareToIgnoreCase(o1.strName);
                if (0 == iret) {
                    iret = o2.strIP.compareToIgnoreCase(o1.strIP);
                }
            } else if (m_lListOrder == 14) {
                iret = o1.strIP.compareToIgnoreCase(o2.strIP);
                if (0 == iret) {
                    iret = o1.strName.compareToIgnoreCase(o2.strName);
                }
            } else if (m_lListOrder == 15) {
                iret = o2.strIP.compareToIgnoreCase(o1.strIP);
                if (0 == iret) {
                    iret = o2.strName.compareToIgnoreCase(o1.strName);
                }
            }
            return iret;
        }

        @Override
        public boolean equals(Object arg0) {
            return false;
        }
    };

    /**
     * Maps the IO type to a manual node type: 4 to FTP (4), 5 to SFTP (5), 6 to WebDAV (2) and 7
     * to secure WebDAV (3). Any other IO type gives null. Returns the first manual node with that
     * type whose name matches exactly, including case, or null if there is none. For example,
     * ("home", 6) finds the WebDAV node named "home".
     */
    public static bsLocalNetNode GetManualLocalNetNodeByOpenIOType(final String strName, final int iOpenIOType) {
        // map the file IO type to the manual node type
        int iUseNodeType;
        if (iOpenIOType == 4) {
            iUseNodeType = 4;
        } else if (iOpenIOType == 5) {
            iUseNodeType = 5;
        } else if (iOpenIOType == 6) {
            iUseNodeType = 2;
        } else if (iOpenIOType == 7) {
            iUseNodeType = 3;
        } else {
            return null;
        }

        for (bsLocalNetNode ManualLocalNetNode : m_ManualLocalNetNode) {
            if (ManualLocalNetNode.iNodType == iUseNodeType) {
                if (ManualLocalNetNode.strName.equals(strName)) {
                    return ManualLocalNetNode;
                }
            }
        }
        return null;
    }

    /**
     * Inflates a manual-node row and sizes it in pixels through its layout params before it is
     * attached. The icon is scaled so that three icons span the narrower of the metric width and
     * 400 dp, and the text area takes the rest of the row.
     */
    public static View CreateLocalNetViewWrapper2(
            ViewGroup parent,
            RecyclerView LocalNetRecView
    ) {
        View v0 = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.localnetnodelinear2, parent, false);

        {
            LinearLayout mediaFileLinearListTextGroup = v0.findViewById(R.id.StorageLinearListTextGroup);
            ImageButton mediaImage = v0.findViewById(R.id.MediaImage);
            ImageButton mediaMoreOp = v0.findViewById(R.id.MediaMoreOp);
            LinearLayout.LayoutParams mediaImageLayoutParam = (LinearLayout.LayoutParams) mediaImage.getLayoutParams();
            FrameLayout.LayoutParams mediaMoreOpLayoutParam = (FrameLayout.LayoutParams) mediaMoreOp.getLayoutParams();
            FrameLayout.LayoutParams mediaFileLinearListTextGroupLayoutParam = (FrameLayout.LayoutParams) mediaFileLinearListTextGroup.getLayoutParams();
            int iMinDisplayWidth = JNIWrapper.GetMyMetricsWidth(parent.getContext());
            int iMaxDisplayWidth = (int) (JNIWrapper.GetMyMetrics(parent.getContext()).density * 400);
            iMaxDisplayWidth = Math.min(iMinDisplayWidth, iMaxDisplayWidth);
            // For example, with a width of 1080 px and density 3, 400 dp is 1200 px, so 1080 is
            // used. An icon 60 px wide then gives a scale of 1080 / 180 = 6, a 360 px icon and 12
            // px margins on each side.
            float fSizeScale = (float) iMaxDisplayWidth / (float) (mediaImageLayoutParam.width * 3);
            float fImgGap = fSizeScale * 2;

            mediaImageLayoutParam.leftMargin = (int) (fImgGap);
            mediaImageLayoutParam.rightMargin = mediaImageLayoutParam.leftMargin;
            // The compound assignment casts the float product back to int, so any fraction is
            // dropped.
            mediaImageLayoutParam.width *= fSizeScale;
            mediaImageLayoutParam.height *= fSizeScale;

            // This fixed margin is the one subtracted from the text width just below.
            mediaMoreOpLayoutParam.rightMargin = 9;

            // The text group gets the row width minus the icon and its margins, half of the
            // more-options button and that button's margin.
            mediaFileLinearListTextGroupLayoutParam.width = iMinDisplayWidth -
                    mediaImageLayoutParam.leftMargin -
                    mediaImageLayoutParam.rightMargin -
                    mediaImageLayoutParam.width -
                    mediaMoreOpLayoutParam.width / 2 -
                    mediaMoreOpLayoutParam.rightMargin;

            FrameLayout v1 = v0.findViewById(R.id.StorageLinearListFrameGroup);
            LinearLayout.LayoutParams v1lp = (LinearLayout.LayoutParams) v1.getLayoutParams();

            // The frame holding the text and the button gets the full width beside the icon, so
            // the button sits over the right edge of that frame.
            v1lp.width = iMinDisplayWidth -
                    mediaImageLayoutParam.leftMargin -
                    mediaImageLayoutParam.rightMargin -
                    mediaImageLayoutParam.width;
        }

        return v0;
    }

    /**
     * Inflates a scanned-node row with the same icon scaling as CreateLocalNetViewWrapper2, but
     * with no more-options button, so the text area takes everything beside the icon. Returns null
     * when no recycler view is given.
     */
    public static View CreateLocalNetViewWrapper4(
            ViewGroup parent,
            RecyclerView LocalNetRecView
    ) {
        if (LocalNetRecView == null) return null;

        View v0 = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.localnetnodelinear, parent, false);

        {
            LinearLayout mediaFileLinearListTextGroup = v0.findViewById(R.id.StorageLinearListTextGroup);
            ImageButton mediaImage = v0.findViewById(R.id.MediaImage);
            LinearLayout.LayoutParams mediaImageLayoutParam = (LinearLayout.LayoutParams) mediaImage.getLayoutParams();
            LinearLayout.LayoutParams mediaFileLinearListTextGroupLayoutParam = (LinearLayout.LayoutParams) mediaFileLinearListTextGroup.getLayoutParams();
            int iMinDisplayWidth = JNIWrapper.GetMyMetricsWidth(parent.getContext());
            int iMaxDisplayWidth = (int) (JNIWrapper.GetMyMetrics(parent.getContext()).density * 400);
            iMaxDisplayWidth = Math.min(iMinDisplayWidth, iMaxDisplayWidth);
            float fSizeScale = (float) iMaxDisplayWidth / (float) (mediaImageLayoutParam.width * 3);
            float fImgGap = fSizeScale * 2;

            mediaImageLayoutParam.leftMargin = (int) (fImgGap);
            mediaImageLayoutParam.rightMargin = mediaImageLayoutParam.leftMargin;
            mediaImageLayoutParam.width *= fSizeScale;
            mediaImageLayoutParam.height *= fSizeScale;

            mediaFileLinearListTextGroupLayoutParam.width = iMinDisplayWidth -
                    mediaImageLayoutParam.leftMargin -
                    mediaImageLayoutParam.rightMargin -
                    mediaImageLayoutParam.width;
        }

        return v0;
    }

    /**
     * Does nothing while a scan runs. On Wi-Fi with a new address, it rebuilds the candidates and
     * starts a scan. With the same address, it rescans only for a button press and otherwise only
     * flags an update. Without Wi-Fi, it clears all scan state.
     */
    private void RefreshNetNode(boolean binputButton) {
        if (m_bThreadRunning) return;
        if (m_bLastWifiConnected) {
            String strNewSelfIP = getHostIP();
            // The scan needs an address to derive the subnet, so it waits for a later call if none
            // is found.
            if (strNewSelfIP == null) return;
            if (!m_strSelfIP.equals(strNewSelfIP)) {
                m_strSelfIP = strNewSelfIP;
                String strIndex = getLocAddrIndex(m_strSelfIP);

                // The adapter list holds references to these same node objects, so it is cleared
                // below as well, and the view is notified only if it had rows.
                m_LocalNetNode.clear();

                if (m_LocalNetAdapter.m_allLocalNet.size() > 0) {
                    m_LocalNetAdapter.m_allLocalNet.clear();
                    m_LocalNetAdapter.notifyDataSetChanged();
                    UpdateVisiblity();
                }

                SharedPreferences sp = getSharedPreferences("VR4PMoviePlayerSmbNet", Context.MODE_PRIVATE);
                // Addresses .0 to .254 of the prefix, minus the device's own address, which gives
                // 254 candidates on a typical subnet.
                for (int ii = 0; ii < 255; ii++) {

                    String strIP = strIndex + ii;
                    if (!strIP.equals(m_strSelfIP)) {
                        bsLocalNetNode newnode = new bsLocalNetNode();
                        newnode.strIP = strIP;
                        newnode.strName = "";
                        newnode.bNodeCanUse = false;
                        newnode.bWaitingForScan = false;
                        if (sp != null) {
                            // Hosts that SaveNodeCanUse recorded are marked here so the scan's
                            // first pass probes them ahead of the rest.
                            newnode.bNodeOldUse = sp.getBoolean(newnode.strIP, false);
                        }
                        m_LocalNetNode.add(newnode);
                    }
                }

                // Each start uses a new thread, and the guard in run() stops it from overlapping a
                // scan that is still running.
                new Thread(m_LocalNetRunable).start();
            } else {
                if (binputButton) {
                    new Thread(m_LocalNetRunable).start();
                } else {
                    // With no new scan, this flag makes the next UpdateFoldersAndFiles call save
                    // and merge the current results as if a scan had just finished.
                    m_bNeedUpdating = true;
                }
            }
        } else {
            // Resetting the address means that reconnecting, even to the same address, counts as a
            // change and rebuilds the candidates.
            m_strSelfIP = "";
            m_LocalNetNode.clear();
            if (m_LocalNetAdapter.m_allLocalNet.size() > 0) {
                m_LocalNetAdapter.m_allLocalNet.clear();
                m_LocalNetAdapter.notifyDataSetChanged();
                UpdateVisiblity();
            }
        }
    }

    @Override
    protected void UpdateAllList(boolean breload) {
        try {
            if (m_LocalNetAdapter != null && m_ScanLocalNetRecView != null) {
                int iItemCout = m_LocalNetAdapter.getItemCount();

                int iScrollPos0 = 0;
                if (m_ScanLocalNetRecView.getLayoutManager() != null) {
                    iScrollPos0 = ((LinearLayoutManager) m_ScanLocalNetRecView.getLayoutManager())
                            .findFirstCompletelyVisibleItemPosition();
                }


                m_LocalNetAdapter.notifyItemRangeRemoved(0, iItemCout);
                m_ScanLocalNetRecView.setAdapter(m_LocalNetAdapter);
                m_LocalNetAdapter.notifyItemRangeInserted(0, iItemCout);
                if (iScrollPos0 >= 0) {
                    m_ScanLocalNetRecView.scrollToPosition(iScrollPos0);
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_net);
        MySmbHttpWrapper.s_SmbHttpWrapperTime = System.currentTimeMillis();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        JNIWrapper.SetWindowState(this.getWindow());

        // UPnP discovery is initialised here and again in onResume, so media servers can appear
        // after the activity returns to the foreground.
        V4MyUpnpServers.InitUpnpService(this);

        {
            // Both rounded icons must exist before the adapter creates its first holders.
            // ViewHolder applies the manual icon to type 2 rows and the scanned icon to type 4
            // rows only when the drawable is not null.
            Bitmap bmpLogo = BitmapFactory.decodeResource(getResources(), R.drawable.localnet);
            m_LocalNetNodeDrawable =
                    RoundedBitmapDrawableFactory.create(getResources(), bmpLogo);
            m_LocalNetNodeDrawable.setCornerRadius(30.0f);

            Bitmap bmpLogoO = BitmapFactory.decodeResource(getResources(), R.drawable.localnetm);
            m_ManualLocalNetNodeDrawable =
                    RoundedBitmapDrawableFactory.create(getResources(), bmpLogoO);
            m_ManualLocalNetNodeDrawable.setCornerRadius(30.0f);
        }

        {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setTitle("");
                // The second argument is a mask. Of the flags it covers, only DISPLAY_HOME_AS_UP
                // is turned on, and the logo, home and title flags are turned off.
                ab.setDisplayOptions(
                        ActionBar.DISPLAY_HOME_AS_UP,
                        ActionBar.DISPLAY_USE_LOGO
                                | ActionBar.DISPLAY_SHOW_HOME
                                | ActionBar.DISPLAY_HOME_AS_UP
                                | ActionBar.DISPLAY_SHOW_TITLE
                );
            }

            toolbar.setNavigationOnClickListener((View v) -> clickBack());

            TextView tvLocalNetInfo = findViewById(R.id.localnetinfo_info0);

            m_LocalNetFileInfo = findViewById(R.id.localnetinfo_nofile);
            if (m_LocalNetFileInfo != null) {
                m_LocalNetFileInfo.setVisibility(View.INVISIBLE);
            }

            m_ScanLocalNetRecView = findViewById(R.id.LocalNetNodeRV);
            if (m_ScanLocalNetRecView != null) {
                // The adapter passes this view to the row factory methods, and
                // CreateLocalNetViewWrapper4 returns null without it.
                m_LocalNetAdapter._LocalNetRecView = m_ScanLocalNetRecView;
                m_ScanLocalNetRecView.setHasFixedSize(true);
                {
                    LinearLayoutManager llm = new LinearLayoutManager(this);
                    m_ScanLocalNetRecView.setLayoutManager(llm);
                }
                m_ScanLocalNetRecView.setAdapter(m_LocalNetAdapter);

                m_ScanLocalNetRecView.setVisibility(View.VISIBLE);
            }

            FloatingActionButton float_addlocalnetnode = findViewById(R.id.float_addlocalnetnode);
            if (float_addlocalnetnode != null) {
                // Adding a node is a two-step flow: first the type is chosen, then
                // LocalNetInputDialog runs with index -1 for a new entry. The positive listener
                // compares the manual count before and after the dialog to choose between a full
                // refresh and a range refresh, then saves the list.
                float_addlocalnetnode.setOnClickListener(view -> {
                    try {
                        NetTypeSelDlg.Builder ib = new NetTypeSelDlg.Builder(LocalNetActivity.this);
                        ib.setMySelListener((dialog, which2) -> {
                            LocalNetInputDialog.Builder ib2 = new LocalNetInputDialog.Builder(LocalNetActivity.this, -1);
                            final int iOldManualSize = m_ManualLocalNetNode.size();
                            ib2.setPositiveListener((dialoga, whicha) -> {
                                if (m_ManualLocalNetNode.size() != iOldManualSize) {
                                    m_LocalNetAdapter.notifyDataSetChanged();
                                } else if (m_ManualLocalNetNode.size() > 0) {
                                    // The manual section's header is at position 0, so the changed
                                    // range starts at position 1.
                                    m_LocalNetAdapter.notifyItemRangeChanged(1, m_ManualLocalNetNode.size() + 1);
                                }

                                SaveManualLocalNetNode(LocalNetActivity.this);

                                UpdateVisiblity();
                            });

                            // Selection 0 opens the input dialog with 0, and any selection n of 1
                            // or more opens it with n + 1, so selection 1 becomes 2.
                            if (which2 >= 1) {
                                ib2.create(which2 + 1).show();
                            } else {
                                ib2.create(0).show();
                            }
                        });
                        NetTypeSelDlg idz = ib.create();
                        { idz.show(); }
                    } catch (Exception ex) {
                    }
                });
            }

            // The first Wi-Fi check sets the status text and starts the first refresh. Manual
            // nodes are loaded afterwards whether or not Wi-Fi is connected.
            if (isWifiConnected(LocalNetActivity.this)) {
                m_bLastWifiConnected = true;
                if (tvLocalNetInfo != null) {
                    tvLocalNetInfo.setText(R.string.string_localnetinfo_isscanning);
                }

                RefreshNetNode(false);
            } else {
                m_bLastWifiConnected = false;
                if (tvLocalNetInfo != null) {
                    tvLocalNetInfo.setText(R.string.string_localnetinfo_nonet);
                }
            }

            LoadManualLocalNetNode();
        }
    }

    /**
     * Reads the manual nodes from "VR4PLocalNet" only when the static list is empty, so recreating
     * the activity does not add duplicates. It reads the per-index keys 0 to count-1 that
     * SaveManualLocalNetNode writes.
     */
    public void LoadManualLocalNetNode() {
        if (m_ManualLocalNetNode.size() > 0) return;

        SharedPreferences sp = getSharedPreferences("VR4PLocalNet", Context.MODE_PRIVATE);
        if (sp != null) {
            int iCount = sp.getInt("ManualNetCount", 0);
            for (int ii = 0; ii < iCount; ii++) {
                bsLocalNetNode newnode = new bsLocalNetNode();

                newnode.strName = sp.getString("NetName" + ii, "");
                newnode.strIP = sp.getString("NetIP" + ii, "");
                newnode.strUser = sp.getString("NetUser" + ii, "");
                newnode.strPassword = sp.getString("NetPassword" + ii, "");
                newnode.strDomain = sp.getString("NetDomain" + ii, "");
                newnode.iPort = sp.getInt("NetPort" + ii, 0);
                newnode.bAnonymous = sp.getBoolean("NetAnonymous" + ii, false);
                newnode.bUseDomain = sp.getBoolean("NetUseDomain" + ii, false);
                // A missing key defaults to using the default port, which matches the field's
                // initial value.
                newnode.bUseDefaultPort = sp.getBoolean("UseDefaultPort" + ii, true);
                newnode.iNodType = sp.getInt("NodType" + ii, 0);

                m_ManualLocalNetNode.add(newnode);
            }
        }
    }

    /**
     * Writes the count and one set of suffixed keys per node, by current list index, so removing a
     * node renumbers the nodes after it. Keys for indexes at or beyond the new count stay in the
     * file, but LoadManualLocalNetNode stops at the count. The write is committed asynchronously
     * by apply.
     */
    public static void SaveManualLocalNetNode(Context ct) {
        SharedPreferences sp = ct.getSharedPreferences("VR4PLocalNet", Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor spe = sp.edit();
            if (spe != null) {
                spe.putInt("ManualNetCount", m_ManualLocalNetNode.size());
                for (int ii = 0; ii < m_ManualLocalNetNode.size(); ii++) {
                    bsLocalNetNode node = m_ManualLocalNetNode.get(ii);

                    spe.putString("NetName" + ii, node.strName);
                    spe.putString("NetIP" + ii, node.strIP);
                    spe.putString("NetUser" + ii, node.strUser);
                    spe.putString("NetPassword" + ii, node.strPassword);
                    spe.putString("NetDomain" + ii, node.strDomain);
                    spe.putInt("NetPort" + ii, node.iPort);
                    spe.putBoolean("NetAnonymous" + ii, node.bAnonymous);
                    spe.putBoolean("NetUseDomain" + ii, node.bUseDomain);
                    spe.putBoolean("UseDefaultPort" + ii, node.bUseDefaultPort);
                    spe.putInt("NodType" + ii, node.iNodType);
                }

                spe.apply();
            }
        }
    }

    /**
     * Returns true if any network reports the Wi-Fi type in the CONNECTED state. Returns false if
     * none does or if any call throws.
     */
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            for (Network network : networks) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null) {
                    NetworkInfo.State Wifi = networkInfo.getState();
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && NetworkInfo.State.CONNECTED == Wifi) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Brings the adapter list up to date in three steps. First, if any device groups were found,
     * it drops UPnP rows whose media server is gone and adds servers not yet shown. Next, it drops
     * scanned hosts that are no longer usable. Last, it adds newly reachable candidates. It sorts
     * the list every time and notifies the view only when rows were added or removed.
     */
    public void UpdateReListData() {
        boolean bChg = false;
        boolean bHasDeviceGroup = V4MyUpnpServers.GetAllDeviceGroup(m_DeviceGroup);
        if (bHasDeviceGroup) {
            // drop UPnP nodes whose media server is gone
            for (int ii = m_LocalNetAdapter.m_allLocalNet.size() - 1; ii >= 0; ii--) {
                bsLocalNetNode iter = m_LocalNetAdapter.m_allLocalNet.get(ii);
                if (iter.bUpnpNode()) {
                    boolean bFindInGroup = false;
                    for (V4MyUpnpServers.bsDeviceGroup Group : m_DeviceGroup) {
                        // Only MediaServer devices whose ContentDirectory service has actions
                        // count as a match, and the same test is used in the add loop below.
                        if (!Group.strType.equals("MediaServer")) continue;

                        Service s = Group.thisDevice.findService(new UDAServiceType("ContentDirectory"));
                        if (s != null && s.hasActions()) {
                            // A row matches a server only when the display name, the type and the
                            // friendly name are all equal.
                            if (Group.strDisplayName.equals(iter.strUpnpDevDisplayName) && Group.strType.equals(iter.strUpnpDevType) && Group.strFriendName.equals(iter.strUpnpDevFriendName)) {
                                bFindInGroup = true;
                                break;
                            }
                        }
                    }

                    if (!bFindInGroup) {
                        m_LocalNetAdapter.m_allLocalNet.remove(ii);
                        bChg = true;
                    }
                }
            }

            // add newly found media servers
            for (V4MyUpnpServers.bsDeviceGroup Group : m_DeviceGroup) {
                if (!Group.strType.equals("MediaServer")) continue;
                Service s = Group.thisDevice.findService(new UDAServiceType("ContentDirectory"));
                if (s != null && s.hasActions()) {
                    boolean bFindInGroup = false;
                    for (bsLocalNetNode iter : m_LocalNetAdapter.m_allLocalNet) {
                        if (!iter.bUpnpNode()) continue;
                        if (Group.strFriendName.equals(iter.strUpnpDevFriendName) && Group.strDisplayName.equals(iter.strUpnpDevDisplayName) && Group.strType.equals(iter.strUpnpDevType)) {
                            bFindInGroup = true;
                            break;
                        }
                    }

                    if (!bFindInGroup) {
                        // The friendly name becomes the row name, and strIP stays empty because
                        // UPnP rows are opened by their device identifiers.
                        bsLocalNetNode newnode = new bsLocalNetNode();
                        newnode.strName = Group.strFriendName;
                        newnode.iNodType = 1;
                        newnode.strUpnpDevDisplayName = Group.strDisplayName;
                        newnode.strUpnpDevFriendName = Group.strFriendName;
                        newnode.strUpnpDevType = Group.strType;

                        m_LocalNetAdapter.m_allLocalNet.add(newnode);
                        bChg = true;
                    }
                }
            }
        }
        // This step runs even when no device groups were returned. It removes scanned hosts that
        // failed their latest probe, while UPnP rows are kept.
        for (int ii = m_LocalNetAdapter.m_allLocalNet.size() - 1; ii >= 0; ii--) {
            bsLocalNetNode iter = m_LocalNetAdapter.m_allLocalNet.get(ii);
            if (!iter.bNodeCanUse && !iter.bUpnpNode()) {
                m_LocalNetAdapter.m_allLocalNet.remove(ii);
                bChg = true;
            }
        }

        // The presence test compares references, so a node already in the list is not added twice.
        // After a subnet rebuild, the new node objects are different references and are added
        // fresh.
        for (bsLocalNetNode newnode0 : m_LocalNetNode) {
            if (!newnode0.bNodeCanUse) continue;

            boolean bCanUpdateAdapter = true;
            for (bsLocalNetNode newnode1 : m_LocalNetAdapter.m_allLocalNet) {
                if (newnode1 == newnode0) {
                    bCanUpdateAdapter = false;
                    break;
                }
            }

            if (bCanUpdateAdapter) {
                m_LocalNetAdapter.m_allLocalNet.add(newnode0);
                bChg = true;
            }
        }

        // Sorting on every call puts newly added rows in place under the current m_lListOrder.
        if (m_LocalNetAdapter.m_allLocalNet.size() > 0) {
            Collections.sort(m_LocalNetAdapter.m_allLocalNet, m_NetListComparator);
        }

        if (bChg) {
            m_LocalNetAdapter.notifyDataSetChanged();
        }

        UpdateVisiblity();
    }

    /**
     * The empty-state view is shown only when both the scanned list and the manual list are empty.
     */
    void UpdateVisiblity() {
        if (m_LocalNetFileInfo != null) {
            if (m_LocalNetAdapter.m_allLocalNet.size() == 0 &&
                    m_ManualLocalNetNode.size() == 0) {
                m_LocalNetFileInfo.setVisibility(View.VISIBLE);
            } else {
                m_LocalNetFileInfo.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void UpdateFoldersAndFiles() {

        TextView tvLocalNetInfo = findViewById(R.id.localnetinfo_info0);
        MySmbHttpWrapper.s_SmbHttpWrapperTime = System.currentTimeMillis();

        if (!m_bThreadRunning) {
            boolean bWifiConnected = isWifiConnected(this);
            if (m_bLastWifiConnected != bWifiConnected) {
                m_bLastWifiConnected = bWifiConnected;
                if (m_bLastWifiConnected) {
                    if (tvLocalNetInfo != null) {
                        tvLocalNetInfo.setText(R.string.string_localnetinfo_isscanning);
                    }
                } else {
                    if (tvLocalNetInfo != null) {
                        tvLocalNetInfo.setText(R.string.string_localnetinfo_nonet);
                    }
                }
                RefreshNetNode(false);
                UpdateReListData();
            } else if (m_bLastWifiConnected && !m_strSelfIP.equals(getHostIP())) {
                if (tvLocalNetInfo != null) {
                    tvLocalNetInfo.setText(R.string.string_localnetinfo_isscanning);
                }
                RefreshNetNode(false);
                UpdateReListData();
            } else {
                // The scan is done but its results have not been handled yet, so reachable IPs are
                // saved for the next first pass and the flag is cleared to handle them only once.
                if (m_bLastWifiConnected && m_bNeedUpdating) {
                    SaveNodeCanUse();
                    m_bNeedUpdating = false;

                    if (tvLocalNetInfo != null) {
                        tvLocalNetInfo.setText(R.string.string_localnetinfo_scanningfinished);
                    }

                    UpdateReListData();
                } else {
                    // Within 3 s of resume, keep merging so that media servers discovered after
                    // onResume appear in the list.
                    if (System.currentTimeMillis() < m_lLastResumeTime + 3000) {
                        UpdateReListData();
                    }
                }
            }
        } else {
            // animate the trailing dots while the scan is running
            m_lScanDotCount = m_lScanDotCount % 6;
            StringBuilder sb = new StringBuilder(getResources().getString(R.string.string_localnetinfo_isscanning));
            for (int ii = 0; ii < m_lScanDotCount; ii++) {
                sb.append(".");
            }

            if (tvLocalNetInfo != null) {
                tvLocalNetInfo.setText(sb.toString());
            }
            m_lScanDotCount++;

            // The list is merged during the scan too, so hosts appear as soon as their probe
            // succeeds.
            UpdateReListData();
        }
    }

    /**
     * Records each reachable IP as true in "VR4PMoviePlayerSmbNet". Entries are never removed or
     * set to false, so a host seen once stays in the first-pass set for later scans.
     */
    void SaveNodeCanUse() {

        SharedPreferences sp = getSharedPreferences("VR4PMoviePlayerSmbNet", Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor spe = sp.edit();
            if (spe != null) {
                for (bsLocalNetNode node_save : m_LocalNetNode) {
                    if (node_save.bNodeCanUse) {
                        spe.putBoolean(node_save.strIP, true);
                    }
                }
                spe.apply();
            }
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Results from a scan that ended after the last UpdateFoldersAndFiles call would be
            // lost otherwise, so they are saved before the activity goes away.
            if (m_bNeedUpdating) {
                SaveNodeCanUse();
            }
        } catch (Exception ex) {

        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_localnet, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_refresh) {
            // true forces a rescan even when the address has not changed.
            RefreshNetNode(true);
            return true;
        } else if (id == R.id.action_sort) {
            SortTypeSelDlg.Builder ib2 = new SortTypeSelDlg.Builder(LocalNetActivity.this);
            // The chosen index becomes the sort order. Both lists are resorted, so the manual
            // section follows the same order.
            ib2.setMySelListener((dialogInterface, i) -> {
                m_lListOrder = i;
                if (m_LocalNetAdapter.m_allLocalNet.size() > 0) {
                    Collections.sort(m_LocalNetAdapter.m_allLocalNet, m_NetListComparator);
                }

                if (m_ManualLocalNetNode.size() > 0) {
                    Collections.sort(m_ManualLocalNetNode, m_NetListComparator);
                }

                m_LocalNetAdapter.notifyDataSetChanged();
                UpdateVisiblity();
            });

            SortTypeSelDlg sd = ib2.create(
                    4,
                    m_lListOrder
            );
            sd.show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes with a slide-to-the-right animation. The toolbar's up button and the back key both
     * lead here.
     */
    public void clickBack() {
        finish();
        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    public static String getHostIP() {
        String hostIp = null;
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            if (nis == null) {
                return "";
            }
            InetAddress ia = null;
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ia = ias.nextElement();
                    if (ia instanceof Inet6Address) {
                        continue;// skip ipv6
                    }
                    String ip = ia.getHostAddress();
                    // skip the loopback address
                    if (!"127.0.0.1".equals(ip)) {
                        hostIp = ip;
                        if (hostIp.length() > 7 && hostIp.startsWith("192.168")) {
                            return hostIp;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return hostIp;
    }

    /**
     * Returns the address prefix up to and including its last dot, or null for an empty string.
     */
    private String getLocAddrIndex(String str) {
        if (str.equals("")) {
            return null;
        }
        return str.substring(0, str.lastIndexOf(".") + 1);
    }

    /**
     * Set when the activity is constructed and again in each onResume. It starts the 3 s window in
     * UpdateFoldersAndFiles.
     */
    private long m_lLastResumeTime = System.currentTimeMillis();

    @Override
    protected void onResume() {
        super.onResume();

        V4MyUpnpServers.InitUpnpService(this);

        m_lLastResumeTime = System.currentTimeMillis();
    }

    /**
     * This screen lists nodes, not files, so the base class's play, delete, rename and selection
     * hooks have nothing to act on.
     */
    @Override
    protected void PlayTheMovie(long lFileIndex) {
        ;
    }

    @Override
    protected void ReloadAfterDelete() {
        ;
    }

    @Override
    protected void RefreshAfterRename() {
        ;
    }

    @Override
    void ChangeSelectState(boolean bForceSelect) {
        ;
    }

    /**
     * A missing key keeps the current order, and any exception leaves the order unchanged.
     */
    public static void LoadAllListOrder(Context ct) {
        if (ct == null) return;

        try {
            SharedPreferences sp = ct.getSharedPreferences("VR4PMoviePlayer_LocalNetActivity_ListOrder", Context.MODE_PRIVATE);
            if (sp == null) return;

            m_lListOrder = sp.getInt("ListOrder", m_lListOrder);
        } catch (Exception ex) {

        }
    }

    /**
     * Persists m_lListOrder under the same key that LoadAllListOrder reads.
     */
    public static void SaveAllListOrder(Context ct) {
        if (ct == null) return;
        try {
            SharedPreferences sp = ct.getSharedPreferences("VR4PMoviePlayer_LocalNetActivity_ListOrder", Context.MODE_PRIVATE);
            if (sp == null) return;

            SharedPreferences.Editor spe = sp.edit();
            spe.putInt("ListOrder", m_lListOrder);
            spe.apply();
        } catch (Exception ex) {

        }
    }

    /**
     * Lays out two optional sections, each with a header row, and leaves out a section and its
     * header when its list is empty. For example, 2 manual and 3 scanned nodes give 7 rows: a
     * header at 0, manual rows 1 and 2, a header at 3 and scanned rows 4 to 6.
     */
    public class LocalNetAdapter extends RecyclerView.Adapter<LocalNetAdapter.ViewHolder> {
        public RecyclerView _LocalNetRecView = null;
        /**
         * Scanned hosts and UPnP servers. Manual nodes are read directly from the static
         * m_ManualLocalNetNode.
         */
        public ArrayList<bsLocalNetNode> m_allLocalNet = new ArrayList<>();

        /**
         * The row type is fixed when the holder is built. Header text and icons are set once here,
         * and onBindViewHolder fills in the per-node text and click handlers.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView tvMediaBigHead;
            public final ImageButton mediaImageView;
            public final ImageButton mediMoreOpView;
            public final TextView mediaNameView;
            public final TextView mediaOtherInfoView;
            public final int miType;
            public final View itemView;

            public ViewHolder(View v, final int iType) {
                super(v);
                miType = iType;
                itemView = v;
                tvMediaBigHead = v.findViewById(R.id.MediaBigHead);
                mediaImageView = v.findViewById(R.id.MediaImage);
                mediMoreOpView = v.findViewById(R.id.MediaMoreOp);
                mediaNameView = v.findViewById(R.id.MediaName);
                mediaOtherInfoView = v.findViewById(R.id.MediaResolution);

                if (tvMediaBigHead != null) {
                    if (iType == 1) {
                        tvMediaBigHead.setText(R.string.string_localnetinfo_manualdevice);
                    }
                    if (iType == 3) {
                        tvMediaBigHead.setText(R.string.string_localnetinfo_scandevice);
                    }
                }

                if (mediaImageView != null && m_ManualLocalNetNodeDrawable != null) {
                    if (iType == 2) {
                        mediaImageView.setImageDrawable(m_ManualLocalNetNodeDrawable);
                    }
                }

                if (mediaImageView != null && m_LocalNetNodeDrawable != null) {
                    if (iType == 4) {
                        mediaImageView.setImageDrawable(m_LocalNetNodeDrawable);
                    }
                }
            }
        }

        @Override
        public LocalNetActivity.LocalNetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types 1 and 3 share the header layout, and the holder constructor sets their
            // header text.
            if (viewType == 1) {
                View v0 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.localnetnodebighead, parent, false);
                return new LocalNetActivity.LocalNetAdapter.ViewHolder(v0, 1);
            } else if (viewType == 2) {
                View v1 = CreateLocalNetViewWrapper2(parent, _LocalNetRecView);
                return new LocalNetActivity.LocalNetAdapter.ViewHolder(v1, 2);
            } else if (viewType == 3) {
                View v2 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.localnetnodebighead, parent, false);
                return new LocalNetActivity.LocalNetAdapter.ViewHolder(v2, 3);
            } else if (viewType == 4) {

                View v3 = CreateLocalNetViewWrapper4(parent, _LocalNetRecView);
                return new LocalNetActivity.LocalNetAdapter.ViewHolder(v3, 4);
            }
            return null;
        }

        // 1: manual header, 2: manual node, 3: scanned header, 4: scanned node
        @Override
        public int getItemViewType(int position) {
            if (m_ManualLocalNetNode.size() > 0) {

                if (position >= 0 && position < m_ManualLocalNetNode.size() + 1) {
                    if (position == 0) {
                        return 1;
                    } else {
                        return 2;
                    }
                }

                // Moves the position past the manual header and its rows, so the scanned section
                // is tested from index 0.
                position -= m_ManualLocalNetNode.size() + 1;
            }

            if (m_allLocalNet.size() > 0) {

                if (position >= 0 && position < m_allLocalNet.size() + 1) {
                    if (position == 0) {
                        return 3;
                    } else {
                        return 4;
                    }
                }
            }

            return 5;
        }

        /**
         * Maps an adapter position to its node using the same section offsets as getItemViewType.
         * Returns null for headers and for positions out of range. For example, with 2 manual
         * nodes, position 1 is manual node 0 and position 4 is scanned node 0.
         */
        bsLocalNetNode GetLocalNetNode(int off) {
            if (m_ManualLocalNetNode.size() > 0) {
                if (off >= 0 && off < m_ManualLocalNetNode.size() + 1) {
                    if (off == 0) {
                        return null;
                    }
                    return m_ManualLocalNetNode.get(off - 1);
                }

                off -= m_ManualLocalNetNode.size() + 1;
            }

            if (m_allLocalNet.size() > 0) {

                if (off >= 0 && off < m_allLocalNet.size() + 1) {
                    if (off == 0) {
                        return null;
                    }
                    return m_allLocalNet.get(off - 1);
                }
            }

            return null;
        }

        /**
         * off is an index into a list, not an adapter position. iType 0 means the manual list and
         * 1 means the scanned list. The node type picks the target activity, and
         * JNIWrapper.m_bIsPad picks its variant. Manual nodes are passed by index, UPnP nodes by
         * their device identifiers, and scanned hosts by name and IP.
         */
        public void EnterNet(int off, int iType) {
            if (iType == 0) {
                if (off >= 0 && off < m_ManualLocalNetNode.size()) {
                    bsLocalNetNode curnode = m_ManualLocalNetNode.get(off);
                    // FTP, SFTP and both WebDAV types open the WebDAV list activity. Every other
                    // manual type opens the SMB list activity.
                    if (curnode.bFtpNode() || curnode.bSFtpNode() || curnode.bWebdavNode() || curnode.bSWebdavNode()) {
                        Intent intent = new Intent(LocalNetActivity.this, JNIWrapper.m_bIsPad ? LocalWebdavNetListActivityPad.class : LocalWebdavNetListActivity.class);
                        Bundle bundle = new Bundle();
                        int mask = 0x00010000;
                        intent.setFlags(intent.getFlags() & ~mask);// clear FLAG_ACTIVITY_NO_ANIMATION
                        bundle.putInt("localnettype", 1);
                        bundle.putInt("localnetindex", off);
                        intent.putExtras(bundle);
                        intent.setAction("android.intent.action.MAIN");
                        startActivity(intent);
                        overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                    } else {
                        Intent intent = new Intent(LocalNetActivity.this, JNIWrapper.m_bIsPad ? LocalNetListActivityPad.class : LocalNetListActivity.class);
                        Bundle bundle = new Bundle();
                        int mask = 0x00010000;
                        intent.setFlags(intent.getFlags() & ~mask);// clear FLAG_ACTIVITY_NO_ANIMATION
                        bundle.putInt("localnettype", 1);
                        bundle.putInt("localnetindex", off);
                        intent.putExtras(bundle);
                        intent.setAction("android.intent.action.MAIN");
                        startActivity(intent);
                        overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                    }
                }
            } else if (iType == 1) {
                if (off >= 0 && off < m_allLocalNet.size()) {
                    bsLocalNetNode curnode = m_allLocalNet.get(off);
                    if (curnode.bUpnpNode()) {
                        Intent intent = new Intent(LocalNetActivity.this, JNIWrapper.m_bIsPad ? LocalDlNetListActivityPad.class : LocalDlNetListActivity.class);
                        Bundle bundle = new Bundle();
                        int mask = 0x00010000;
                        intent.setFlags(intent.getFlags() & ~mask);// clear FLAG_ACTIVITY_NO_ANIMATION
                        bundle.putString("netname", curnode.strName);
                        bundle.putString("deviceFriendName", curnode.strUpnpDevFriendName);
                        bundle.putString("deviceDisplayName", curnode.strUpnpDevDisplayName);
                        bundle.putString("deviceType", curnode.strUpnpDevType);
                        intent.putExtras(bundle);
                        intent.setAction("android.intent.action.MAIN");
                        startActivity(intent);
                        overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                    } else {
                        Intent intent = new Intent(LocalNetActivity.this, JNIWrapper.m_bIsPad ? LocalNetListActivityPad.class : LocalNetListActivity.class);
                        Bundle bundle = new Bundle();
                        int mask = 0x00010000;
                        intent.setFlags(intent.getFlags() & ~mask);// clear FLAG_ACTIVITY_NO_ANIMATION
                        bundle.putInt("localnettype", 2);
                        bundle.putString("netname", curnode.strName);
                        bundle.putString("netip", curnode.strIP);
                        intent.putExtras(bundle);
                        intent.setAction("android.intent.action.MAIN");
                        startActivity(intent);
                        overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(LocalNetActivity.LocalNetAdapter.ViewHolder holder,
                                     int position) {
            // Type 2 rows are manual nodes. Because the header is at position 0, position - 1 is
            // the index in m_ManualLocalNetNode.
            if (holder.miType == 2) {
                if (m_ManualLocalNetNode.size() > 0 && position >= 1 && position < m_ManualLocalNetNode.size() + 1) {
                    if (holder.mediaNameView != null) {
                        holder.mediaNameView.setText(m_ManualLocalNetNode.get(position - 1).strName);
                    }

                    if (holder.mediaOtherInfoView != null) {
                        String strUseIP = m_ManualLocalNetNode.get(position - 1).strIP;
                        bsLocalNetNode curnode = m_ManualLocalNetNode.get(position - 1);
                        // Prefixes the address with a scheme for display. Unlike GetWebURL, a
                        // custom port is appended after the whole strIP, path included.
                        if (curnode.bSFtpNode()) {
                            strUseIP = "sftp://" + strUseIP;
                        } else if (curnode.bFtpNode()) {
                            strUseIP = "ftp://" + strUseIP;
                        } else if (curnode.bSWebdavNode()) {
                            strUseIP = "webdavs://" + strUseIP;
                        } else if (curnode.bWebdavNode()) {
                            strUseIP = "webdav://" + strUseIP;
                        } else {
                            strUseIP = "smb://" + strUseIP;
                        }
                        if (!curnode.bUseDefaultPort && curnode.iPort != 0) {
                            strUseIP += ":" + curnode.iPort;
                        }
                        holder.mediaOtherInfoView.setText(strUseIP);
                    }

                    if (holder.mediaImageView != null) {
                        // Holders are reused, so both click handlers are replaced on every bind to
                        // capture the index of the current row.
                        final int fp = position - 1;
                        holder.mediaImageView.setOnClickListener(new V4NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                EnterNet(fp, 0);
                            }
                        });
                    }

                    if (holder.itemView != null) {
                        final int fp = position - 1;
                        holder.itemView.setOnClickListener(new V4NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                EnterNet(fp, 0);
                            }
                        });
                    }
                }
            }

            // Type 4 rows are scanned nodes. The position is shifted past the manual section, and
            // then position - 1 indexes m_allLocalNet.
            if (holder.miType == 4) {
                if (m_allLocalNet.size() > 0) {
                    if (m_ManualLocalNetNode.size() > 0) {
                        position -= m_ManualLocalNetNode.size() + 1;
                    }
                    if (position >= 1 && position < m_allLocalNet.size() + 1) {
                        bsLocalNetNode curnode = m_allLocalNet.get(position - 1);
                        if (holder.mediaNameView != null) {
                            holder.mediaNameView.setText(curnode.strName);
                        }

                        if (holder.mediaOtherInfoView != null) {
                            if (curnode.bUpnpNode()) {
                                holder.mediaOtherInfoView.setText("UPnP/DLNA");
                            } else {
                                String strUseIP = curnode.strIP;
                                bsLocalNetNode curManualNode = curnode;
                                if (curManualNode.bSFtpNode()) {
                                    strUseIP = "sftp://" + strUseIP;
                                } else if (curManualNode.bFtpNode()) {
                                    strUseIP = "ftp://" + strUseIP;
                                } else if (curManualNode.bSWebdavNode()) {
                                    strUseIP = "webdavs://" + strUseIP;
                                } else if (curManualNode.bWebdavNode()) {
                                    strUseIP = "webdav://" + strUseIP;
                                } else {
                                    strUseIP = "smb://" + strUseIP;
                                }
                                if (!curManualNode.bUseDefaultPort && curManualNode.iPort != 0) {
                                    strUseIP += ":" + curManualNode.iPort;
                                }
                                holder.mediaOtherInfoView.setText(strUseIP);
                            }
                        }

                        if (holder.mediaImageView != null) {
                            final int fp = position - 1;
                            holder.mediaImageView.setOnClickListener(new V4NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {
                                    EnterNet(fp, 1);
                                }
                            });
                        }

                        if (holder.itemView != null) {
                            final int fp = position - 1;
                            holder.itemView.setOnClickListener(new V4NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {
                                    EnterNet(fp, 1);
                                }
                            });
                        }
                    }
                }
            }

            // fp is the raw adapter position. Delete and modify act only when it falls on a manual
            // row, from 1 to size, and then use fp - 1 as the manual index.
            if (holder.mediMoreOpView != null) {
                final int fp = position;
                holder.mediMoreOpView.setOnClickListener(view -> {
                    PopupMenu popup = new PopupMenu(LocalNetActivity.this, view);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.menu_localnet_node, popup.getMenu());
                    popup.setOnMenuItemClickListener(item -> {
                        int ii = item.getItemId();
                        if (ii == R.id.action_filenode_delete) {
                            if (fp > 0 && fp < m_ManualLocalNetNode.size() + 1) {
                                // Removing a node shifts the nodes after it, so the full refresh
                                // and the save by index keep the view and the stored copy aligned.
                                m_ManualLocalNetNode.remove(fp - 1);
                                m_LocalNetAdapter.notifyDataSetChanged();
                                SaveManualLocalNetNode(LocalNetActivity.this);
                                UpdateVisiblity();
                            }
                        } else if (ii == R.id.action_filenode_modify) {
                            if (fp > 0 && fp < m_ManualLocalNetNode.size() + 1) {
                                try {
                                    // The input dialog gets the existing index, so it edits that
                                    // node instead of adding a new one.
                                    LocalNetInputDialog.Builder ib2 = new LocalNetInputDialog.Builder(LocalNetActivity.this, fp - 1);
                                    final int iOldManualSize = m_ManualLocalNetNode.size();
                                    ib2.setPositiveListener((dialogInterface, ia) -> {
                                        if (m_ManualLocalNetNode.size() != iOldManualSize) {
                                            m_LocalNetAdapter.notifyDataSetChanged();
                                        } else {
                                            m_LocalNetAdapter.notifyItemRangeChanged(1, m_ManualLocalNetNode.size() + 1);
                                        }

                                        SaveManualLocalNetNode(LocalNetActivity.this);

                                        UpdateVisiblity();
                                    });
                                    ib2.create(0).show();
                                } catch (Exception ex) {

                                }
                            }
                        }

                        return false;
                    });
                    popup.show();
                });
            }
        }

        /**
         * Each non-empty section adds its node count plus one header row, and an empty section
         * adds nothing, so the count is 0 when both lists are empty.
         */
        @Override
        public int getItemCount() {
            int iRet = 0;
            if (m_ManualLocalNetNode.size() > 0) {
                iRet += m_ManualLocalNetNode.size() + 1;
            }
            if (m_allLocalNet.size() > 0) {
                iRet += m_allLocalNet.size() + 1;
            }
            return iRet;
        }
    }
}
