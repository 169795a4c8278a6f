/*
 * Activity that lists the media entries MediaFileLib returns for the PIN the user types, with an
 * inner RecyclerView adapter that binds each entry to a list row or grid cell. Data flows from
 * LoadBaseData, which asks GetAllEncryptMedia for node indices in the current sort order, through
 * OperatorResult, which reconciles the adapter's node list in place and registers thumbnail
 * callbacks, to the adapter, which reads names, thumbnails and play progress from MediaFileLib at
 * bind time. onResume shows the PIN dialog whenever the static timing fields say the screen was
 * left too long, and the accepted PIN stays in m_strThisPin for every later query. Long press
 * enters a selection mode that swaps the floating buttons and shows per-item markers, and each
 * multi-item button copies the selected indices into m_vLastSelectNode before calling a base-class
 * action. Search filters a cached copy of the last full result instead of querying again.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class EncryptActivity extends BaseFileActivity{
    /**
     * Static, so it is shared by every instance for the life of the process; it is cleared only
     * when a PIN is accepted, so the first resume in a process always prompts.
     */
    public static boolean m_bFirstLogin = true;
    /**
     * Time of the last pause in System.nanoTime units. It starts 50,000,000,000 ns (50 s) before
     * class load, so the 5 s test in onResume is already passed on first use even apart from
     * m_bFirstLogin.
     */
    public static long m_EncryptTime = System.nanoTime() - 50000000000L;
    /**
     * Sort order handed to GetAllEncryptMedia and preselected in SortTypeSelDlg; static so it is
     * shared by all instances and can be saved and restored by the static LoadAllListOrder and
     * SaveAllListOrder.
     */
    private static int m_lListOrder = 0;

    protected ViewGroup m_NullEncryptFileInfo = null;
    protected TextView m_NullEncryptFileInfoText = null;

    /**
     * Full unfiltered result of the last GetAllEncryptMedia call, which search filters. Null means
     * there is no current result, and it also lets LoadBaseData query again while the search view
     * is open.
     */
    protected long m_Encrypt_ResultBak[] = null;

    protected FloatingActionButton m_FloatingfilterPinFab = null;

    // 取消私密
    protected FloatingActionButton m_FloatingU_RemovePrivateFab = null;
    protected FloatingActionButton m_FloatingU_ModifyPin = null;

    protected RecyclerView m_EncryptRecView = null;
    /**
     * Created once per activity and reattached on every layout switch, so its node list and
     * selection flags survive list and grid changes.
     */
    protected final EncryptFileAdapter m_EncryptAdapter = new EncryptFileAdapter();

    /**
     * One callback instance is registered for every thumbnail request, so each update comes back
     * to this activity's adapter.
     */
    private final EncryptUIImageUpdateCallback g_EncryptUIImageUpdateCallback = new EncryptUIImageUpdateCallback();
    /**
     * Set on each resume so the next OperatorResult rebinds and re-registers every existing
     * position, even where the node index has not changed; it is cleared after that one pass.
     */
    private boolean m_bNeedForceUpdateImage = false;

    /**
     * Builds the toolbar, list and floating buttons. No data is loaded here; the list is filled
     * only after a PIN is accepted in the dialog that onResume opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_encrypt);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        JNIWrapper.SetWindowState(getWindow());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // With this mask, setDisplayOptions turns on only the Up arrow and turns off the logo,
            // home icon and title, which leaves just the empty title and the arrow.
            actionBar.setTitle("");
            // Enable the Up button
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP,
                    ActionBar.DISPLAY_USE_LOGO
                    | ActionBar.DISPLAY_SHOW_HOME
                    | ActionBar.DISPLAY_HOME_AS_UP
                    | ActionBar.DISPLAY_SHOW_TITLE);
        }
        // The Up arrow takes the same path as hardware back, so it closes search or leaves
        // selection mode before it finishes the activity.
        toolbar.setNavigationOnClickListener(view -> clickBack());

        m_NullEncryptFileInfo = (ViewGroup) findViewById(R.id.encryptbottominfo_nofile);
        m_EncryptRecView = findViewById(R.id.StorageDirectoryEncrypt);
        if (m_NullEncryptFileInfo != null) {
            // Stays hidden until a load decides whether the list is empty.
            m_NullEncryptFileInfo.setVisibility(View.INVISIBLE);
        }
        m_NullEncryptFileInfoText = (TextView) findViewById(R.id.encryptbottominfo_nofiletext);

        if (m_EncryptRecView != null) {
            // The adapter needs the RecyclerView to tell, when it creates and binds holders,
            // whether the current layout manager is a grid.
            m_EncryptAdapter._EncryptRecView = m_EncryptRecView;
            m_EncryptRecView.setHasFixedSize(true);
            if (m_bUseGridModel) {
                m_EncryptRecView.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
            } else {
                m_EncryptRecView.setLayoutManager(new LinearLayoutManager(this));
            }
            m_EncryptRecView.setVisibility(View.VISIBLE);
            m_EncryptRecView.setAdapter(m_EncryptAdapter);
        }

        m_FloatingU_RemovePrivateFab = (FloatingActionButton) findViewById(R.id.multiselect_removeprivate);
        m_FloatingU_ModifyPin = (FloatingActionButton) findViewById(R.id.multiselect_modifypin);
        m_FloatingU_DeleteFab = (FloatingActionButton) findViewById(R.id.multiselect_delete);
        m_FloatingU_PlayFab = (FloatingActionButton) findViewById(R.id.multiselect_play);
        m_FloatingU_AllSelectFab = (FloatingActionButton) findViewById(R.id.multiselect_allselect);
        // Each multi-item button first refills m_vLastSelectNode with the indices of the selected
        // nodes and then calls its base-class action. The same snapshot step comes before
        // ModifyPinArray, DeleteNodeArray and PlayNodeArray below.
        m_FloatingU_RemovePrivateFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for (bsFileNode node : m_EncryptAdapter.m_allThisFileNode) {
                if (node.bSelected) {
                    m_vLastSelectNode.add(node.lNodeIdx);
                }
            }

            RemovePrivateArray();
        });
        m_FloatingU_ModifyPin.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for (bsFileNode node : m_EncryptAdapter.m_allThisFileNode) {
                if (node.bSelected) {
                    m_vLastSelectNode.add(node.lNodeIdx);
                }
            }

            ModifyPinArray();
        });
        // Toggle: if every node is already selected, every selection is cleared; otherwise all
        // nodes are selected. For example, with 3 nodes and 2 selected, all 3 become selected. An
        // empty list counts as all selected.
        m_FloatingU_AllSelectFab.setOnClickListener(view -> {
            boolean bAllSelect = true;
            for ( bsFileNode node : m_EncryptAdapter.m_allThisFileNode ) {
                if (!node.bSelected) {
                    bAllSelect = false;
                    break;
                }
            }
            if (bAllSelect) {
                for ( bsFileNode node : m_EncryptAdapter.m_allThisFileNode ) {
                    node.bSelected = false;
                }
            } else {
                for ( bsFileNode node : m_EncryptAdapter.m_allThisFileNode ) {
                    node.bSelected = true;
                }
            }
            // Only holders created under the current kind of layout manager are updated here; rows
            // bound later get their marker from UpdateNodeSelectShow. When bAllSelect is true the
            // nodes were just cleared, so the unselected bitmap is shown.
            if (m_EncryptRecView != null && m_EncryptRecView.getLayoutManager() instanceof GridLayoutManager) {
                for ( EncryptFileAdapter.ViewHolder holder : m_EncryptAdapter.m_vGridArrayViewHolder ) {
                    if (holder.mediaSelectLabView != null) {
                        holder.mediaSelectLabView.setImageBitmap(bAllSelect ? m_bNoSelectBitmap : m_bSelectedBitmap);
                        holder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                for ( EncryptFileAdapter.ViewHolder holder : m_EncryptAdapter.m_vLinearArrayViewHolder ) {
                    if (holder.mediaSelectLabView != null) {
                        holder.mediaSelectLabView.setImageBitmap(bAllSelect ? m_bNoSelectBitmap : m_bSelectedBitmap);
                        holder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            }
            UpdateAllSelectFabIcon();
        });
        m_FloatingU_DeleteFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for (bsFileNode node : m_EncryptAdapter.m_allThisFileNode) {
                if (node.bSelected) {
                    m_vLastSelectNode.add(node.lNodeIdx);
                }
            }

            DeleteNodeArray();
        });
        m_FloatingU_PlayFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for (bsFileNode node : m_EncryptAdapter.m_allThisFileNode) {
                if (node.bSelected) {
                    m_vLastSelectNode.add(node.lNodeIdx);
                }
            }

            PlayNodeArray();
        });

        m_FloatingfilterPinFab = (FloatingActionButton) findViewById(R.id.filterPinFab);
        // true means that cancelling this dialog only closes it, and the current PIN and list
        // stay.
        m_FloatingfilterPinFab.setOnClickListener(view -> ReInputPin(true));

        // Sets the initial button visibility from m_bInSelectState.
        UpdateFloatBtnBase();
    }

    /**
     * The icon shows what a tap will do: allnoselect when every node is selected, including when
     * the list is empty, and allselect otherwise.
     */
    void UpdateAllSelectFabIcon() {
        if ( m_FloatingU_AllSelectFab == null ) {
            return;
        }

        boolean bAllSelect = true;
        for ( bsFileNode node : m_EncryptAdapter.m_allThisFileNode ) {
            if (!node.bSelected) {
                bAllSelect = false;
                break;
            }
        }
        if (bAllSelect) {
            m_FloatingU_AllSelectFab.setImageResource(R.drawable.allnoselect);
        } else {
            m_FloatingU_AllSelectFab.setImageResource(R.drawable.allselect);
        }
    }

    @Override
    public void ThreadUpdate() {

    }

    @Override
    public void UpdateFoldersAndFiles() {
        // Reloads with the current PIN and sort order. It does nothing while search is open with a
        // cached result, as LoadBaseData explains.
        LoadBaseData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Makes sure thumbnails are rebuilt on the next load after any return to the screen.
        m_bNeedForceUpdateImage = true;

        // Ask for the PIN again on first entry, after more than 5 s away, or without a PIN
        if (m_bFirstLogin || System.nanoTime() > m_EncryptTime + 5000000000L || m_strThisPin.isEmpty() ) {
            // Before prompting, leaves selection mode, forgets the PIN, drops the cache, and
            // empties the list through OperatorResult(null). This keeps entries from the previous
            // PIN from showing behind the dialog.
            ChangeSelectState(false);
            m_strThisPin = "";
            m_Encrypt_ResultBak = null;
            OperatorResult(null);
            if (m_NullEncryptFileInfo != null) {
                // OperatorResult may have just shown the empty message; it is hidden again while
                // the PIN is pending.
                m_NullEncryptFileInfo.setVisibility(View.INVISIBLE);
            }
            // false means that cancelling this dialog finishes the activity, because no PIN is
            // held at this point.
            ReInputPin(false);
        }
    }

    @Override
    protected void onPause() {
        // Recorded before super so onResume can measure the time away from this moment.
        m_EncryptTime = System.nanoTime();
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Lets an open PIN dialog run its size adjustment again after a configuration change such
        // as rotation.
        if ( m_PinInputDialog != null && m_PinInputDialog.isShowing() && m_PinInputDialog.m_SizeChanged != null ) {
            m_PinInputDialog.m_SizeChanged.run();
        }
    }

    private PinInputDialog m_PinInputDialog = null;
    /**
     * Guards against stacking a second PIN dialog while one is open, for example the filter button
     * followed by a resume. Both dialog listeners clear it.
     */
    private boolean m_bInReInputPin = false;
    private void ReInputPin(boolean bFinishEasy) {
        if ( m_bInReInputPin ) {
            return;
        }

        try {
            m_bInReInputPin = true;
            final PinInputDialog.Builder builder = new PinInputDialog.Builder(EncryptActivity.this);
            // The PIN is stored before LoadBaseData because LoadBaseData passes m_strThisPin to
            // GetAllEncryptMedia. MediaParamLib.RemoveAllImageUpdate is called before that reload
            // registers new thumbnail requests.
            builder.setPositiveListener((dialog, which) -> {
                m_strThisPin = builder.GetResultInput();
                MediaParamLib.RemoveAllImageUpdate();
                LoadBaseData();
                m_bFirstLogin = false;

                m_bInReInputPin = false;
            });
            if (!bFinishEasy) {
                // Leaves with the same slide animation as back, so the list is never shown without
                // an accepted PIN.
                builder.setNegativeListener((dialog, which) -> {
                    m_bInReInputPin = false;
                    finish();
                    overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
                });
            } else {
                builder.setNegativeListener((dialog, which) -> {
                    m_bInReInputPin = false;
                });
            }
            m_PinInputDialog = builder.create();
            m_PinInputDialog.show();
        } catch (Exception ignored){

        }
    }

    @Override
    public void onBackPressed()  {
        clickBack();
    }

    @Override
    protected void onSearchViewClose() {
        // Clearing the cache lets LoadBaseData's condition pass, so closing search fetches a fresh
        // full list.
        m_Encrypt_ResultBak = null;
        LoadBaseData();
    }

    /**
     * Back has a fixed priority: an expanded search view first, then selection mode, then
     * finishing with a slide animation.
     */
    public void clickBack() {
        if (  m_searchView != null && !m_searchView.isIconified() ) {
            m_searchView.setIconified(true);
            // The first setIconified(true) may only clear the query text of a SearchView, so it is
            // called a second time if the view is still expanded.
            if (!m_searchView.isIconified()) {
                m_searchView.setIconified(true);
            }
            m_Encrypt_ResultBak = null;
            LoadBaseData();
        } else {
            if (m_bInSelectState) {
                ChangeSelectState(false);
            } else {
                finish();
                overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
            }
        }
    }

    /**
     * Used after a delete. While search is open with a cache, it refreshes the cache and applies
     * the last query again, so the filtered view stays filtered; otherwise it behaves like
     * LoadBaseData.
     */
    private void LoadBaseDataForce() {
        if ( m_searchView == null || m_searchView.isIconified() || m_Encrypt_ResultBak == null) {
            LoadBaseData();
        } else {
            m_Encrypt_ResultBak = MediaFileLib.GetAllEncryptMedia(m_lListOrder, m_strThisPin);
            onSearchViewTextChange(m_strLastQuery);
        }
    }

    /**
     * Does nothing while the search view is expanded and a cache exists, so a filtered view is not
     * overwritten. Callers that must reload during search set the cache to null first or use
     * LoadBaseDataForce.
     */
    private void LoadBaseData() {
        if ( m_searchView == null || m_searchView.isIconified() || m_Encrypt_ResultBak == null) {
            m_Encrypt_ResultBak = MediaFileLib.GetAllEncryptMedia(m_lListOrder, m_strThisPin);
            OperatorResult(m_Encrypt_ResultBak);
            UpdateFloatBtnBase();
        }
    }

    /**
     * Last search text. UpdateVisiblity also reads it to choose between the no-match message and
     * the no-file message.
     */
    protected String m_strLastQuery = "";
    @Override
    protected void onSearchViewTextChange(String newText) {
        m_strLastQuery = newText;
        // Empty text shows the full cache. Otherwise the cache is filtered through SearchFilter. A
        // null or empty cache leaves the list unchanged.
        if ( newText.equals("") ) {
            OperatorResult(m_Encrypt_ResultBak);
        } else {
            if ( m_Encrypt_ResultBak != null && m_Encrypt_ResultBak.length != 0 ) {
                OperatorResult(MediaFileLib.SearchFilter(newText, m_Encrypt_ResultBak));
            }
        }
    }

    /**
     * Reconciles the adapter's node list with the given indices by position instead of rebuilding
     * it: changed positions are rebound, and the tail is then trimmed or extended with a single
     * range notification. A null or empty array clears the list and the selection snapshot.
     */
    private void OperatorResult(long Encrypt_Result[]) {
        m_EncryptAdapter.m_allPLayingGroup.clear();
        if (Encrypt_Result != null && Encrypt_Result.length > 0) {
            // Snapshot of the current selection, so selection follows node indices into their new
            // positions.
            m_vLastSelectNode.clear();
            for (bsFileNode node : m_EncryptAdapter.m_allThisFileNode) {
                if (node.bSelected) {
                    m_vLastSelectNode.add(node.lNodeIdx);
                }
            }

            // The playing group is the playlist handed to the player. It leaves out player-list
            // indices and entries whose directory type is 4 or 1.
            for (long nodeIdx : Encrypt_Result) {
                if( !MediaFileLib.IsPlayerListIdx(nodeIdx) ) {
                    int iDirType = MediaFileLib.GetMediaDirectoryType(nodeIdx);
                    if( iDirType == 4 || iDirType == 1 ) {
                        continue;
                    }
                    m_EncryptAdapter.m_allPLayingGroup.add(nodeIdx);
                }
            }

            // Example: old [7,8,9] and new [7,9]. Position 0 is skipped because it is unchanged,
            // position 1 is overwritten with 9 and rebound, and position 2 is trimmed below. When
            // forced, every overlapping position is rebound.
            for (int i = 0; i < m_EncryptAdapter.m_allThisFileNode.size() && i < Encrypt_Result.length; i++) {
                bsFileNode node = m_EncryptAdapter.m_allThisFileNode.get(i);
                if (node.lNodeIdx != Encrypt_Result[i] || m_bNeedForceUpdateImage) {
                    node.lNodeIdx = Encrypt_Result[i];
                    node.bHaveThumbnail = false;
                    node.lastDrawable = null;
                    // Selection is looked up by node index, not by position.
                    node.bSelected = m_vLastSelectNode.contains(node.lNodeIdx);
                    SmartRegImage(node);
                    m_EncryptAdapter.myUpdateItemChanged(i);
                }
            }
            // The force applies to a single pass only.
            m_bNeedForceUpdateImage = false;

            if (Encrypt_Result.length < m_EncryptAdapter.m_allThisFileNode.size()) {
                int iCurMaxCount = m_EncryptAdapter.m_allThisFileNode.size();
                // Removing at index Encrypt_Result.length until the sizes match drops the tail.
                // Example: size 5 and length 2 remove 3 nodes, then notifyItemRangeRemoved(2, 3).
                while (Encrypt_Result.length < m_EncryptAdapter.m_allThisFileNode.size()) {
                    m_EncryptAdapter.m_allThisFileNode.remove(Encrypt_Result.length);
                }
                m_EncryptAdapter.notifyItemRangeRemoved(Encrypt_Result.length, iCurMaxCount - Encrypt_Result.length);
            } else if (Encrypt_Result.length > m_EncryptAdapter.m_allThisFileNode.size()) {
                int iOldCount = m_EncryptAdapter.m_allThisFileNode.size();
                // Appended nodes take their selection from the snapshot and register for
                // thumbnails; one insert notification covers all of them.
                for (int i = iOldCount; i < Encrypt_Result.length; i++) {
                    bsFileNode node = new bsFileNode();
                    node.lNodeIdx = Encrypt_Result[i];
                    node.bHaveThumbnail = false;
                    node.bSelected = m_vLastSelectNode.contains(node.lNodeIdx);
                    m_EncryptAdapter.m_allThisFileNode.add(node);
                    SmartRegImage(node);
                }
                m_EncryptAdapter.notifyItemRangeInserted(iOldCount, Encrypt_Result.length - iOldCount);
            }

            UpdateVisiblity();
        } else {
            // The count is taken before clearing so the removal range is correct; no notification
            // is sent when the list was already empty.
            int iCurMaxCount = m_EncryptAdapter.m_allThisFileNode.size();
            m_EncryptAdapter.m_allThisFileNode.clear();
            if (iCurMaxCount > 0) {
                m_EncryptAdapter.notifyItemRangeRemoved(0, iCurMaxCount);
            }
            m_vLastSelectNode.clear();
            UpdateVisiblity();
        }
    }

    /**
     * When the list is empty, it shows the no-match text if a query is active, or the no-file text
     * otherwise.
     */
    void UpdateVisiblity() {
        if( m_NullEncryptFileInfo != null ) {
            if (m_EncryptAdapter.m_allThisFileNode.size() == 0) {
                if( !m_strLastQuery.equals("") ) {
                    if ( m_NullEncryptFileInfoText != null ) {
                        m_NullEncryptFileInfoText.setText(R.string.string_movie_nofind);
                    }
                } else {
                    if ( m_NullEncryptFileInfoText != null ) {
                        m_NullEncryptFileInfoText.setText(R.string.string_privatebottominfo_nofile);
                    }
                }
                m_NullEncryptFileInfo.setVisibility(View.VISIBLE);
            } else {
                m_NullEncryptFileInfo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Called with a node index whose thumbnail may be ready. It takes the bitmap from the shared
     * buffer, or loads it, and then rebinds the first adapter position holding that index.
     */
    private class EncryptUIImageUpdateCallback implements MediaParamLib.bsImageUpdateCallback {
        @Override
        public void ImageUpdate(long node) {
            Bitmap bitmap = null;
            synchronized (m_vBitmapBuffer) {
                if ( m_vBitmapBuffer.containsKey(node) ) {
                    bitmap = m_vBitmapBuffer.get(node);
                }
            }
            // Never tries LoadingThumbnail for indices 0 or -1.
            if ( bitmap == null && node != 0 && node != -1 ) {
                bitmap = LoadingThumbnail(node);
            }
            if ( m_MainHandle != null && bitmap != null ) {
                final long fnode = node;
                // The rebind is posted through m_MainHandle so the view work runs on that
                // handler's thread, not on the caller's.
                m_MainHandle.post(() -> {
                    for ( int i = 0; i < m_EncryptAdapter.m_allThisFileNode.size(); i++ ) {
                        bsFileNode tNode = m_EncryptAdapter.m_allThisFileNode.get(i);
                        // Stops at the first match, so only one position per index is refreshed.
                        if ( tNode.lNodeIdx == fnode ) {
                            m_EncryptAdapter.myUpdateItemChanged(i);

                            break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Registers a node for a later thumbnail callback unless it is null, already marked as having
     * a thumbnail, or already has a bitmap in the buffer. In the buffered case, binding alone can
     * show the image.
     */
    protected void SmartRegImage(bsFileNode node) {
        if ( node == null || node.bHaveThumbnail ) {
            return;
        }
        Bitmap bitmap = null;
        // m_vBitmapBuffer is locked here, in the callback and in the adapter before any lookup.
        synchronized (m_vBitmapBuffer) {
            if ( m_vBitmapBuffer.containsKey(node.lNodeIdx) ) {
                bitmap = m_vBitmapBuffer.get(node.lNodeIdx);
            }
        }

        if ( bitmap == null ) {
            MediaParamLib.RegImageUpdate(node.lNodeIdx, g_EncryptUIImageUpdateCallback);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Switches between grid and list. It keeps the first fully visible position, installs a
        // new manager, sets the adapter again and scrolls back. The cast works for both managers
        // because GridLayoutManager extends LinearLayoutManager.
        if (id == R.id.action_list) {
            m_bUseGridModel = !m_bUseGridModel;
            if (m_bUseGridModel) {
                item.setIcon(R.drawable.ic_action_list2);
            } else {
                item.setIcon(R.drawable.ic_action_list);
            }
            if (m_EncryptRecView == null) {
                return true;
            }

            int iTopItemS = 0;
            if ( m_EncryptRecView.getLayoutManager() != null ) {
                iTopItemS = ((LinearLayoutManager) m_EncryptRecView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }

            if (m_bUseGridModel) {
                m_EncryptRecView.setLayoutManager(new GridLayoutManager(EncryptActivity.this, m_iVideoSpanCount));
            } else {
                m_EncryptRecView.setLayoutManager(new LinearLayoutManager(EncryptActivity.this));
            }
            // Setting the adapter again triggers onDetachedFromRecyclerView, which empties both
            // holder lists, so new holders are tracked under the new layout kind.
            m_EncryptRecView.setAdapter(m_EncryptAdapter);
            m_EncryptRecView.scrollToPosition(iTopItemS);
            return true;
        }

        if (id == R.id.action_sort) {
            final SortTypeSelDlg.Builder builder = new SortTypeSelDlg.Builder(EncryptActivity.this);
            builder.setMySelListener((dialog, which) -> {
                // The chosen order takes effect at once and is shared by every instance; writing
                // it to storage is done by SaveAllListOrder.
                m_lListOrder = which;
                LoadBaseData();
            });
            builder.create(3, m_lListOrder).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Both entering and leaving selection mode clear every selection. Holders that are already
     * bound get the unselected marker and the matching visibility for marker and menu button;
     * other rows update when they bind.
     */
    @Override
    void ChangeSelectState( boolean bInSelectState ) {
        m_bInSelectState = bInSelectState;
        UpdateFloatBtnBase();

        for (bsFileNode node : m_EncryptAdapter.m_allThisFileNode) {
            node.bSelected = false;
        }
        if (m_EncryptRecView != null && m_EncryptRecView.getLayoutManager() instanceof GridLayoutManager) {
            for (EncryptFileAdapter.ViewHolder holder : m_EncryptAdapter.m_vGridArrayViewHolder) {
                if (holder.mediaSelectLabView != null) {
                    holder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                    holder.mediaSelectLabView.setVisibility(m_bInSelectState ? View.VISIBLE : View.GONE);
                }
                if (holder.mediMoreOpView != null) {
                    holder.mediMoreOpView.setVisibility(m_bInSelectState ? View.GONE : View.VISIBLE);
                }
            }
        } else {
            for (EncryptFileAdapter.ViewHolder holder : m_EncryptAdapter.m_vLinearArrayViewHolder) {
                if (holder.mediaSelectLabView != null) {
                    holder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                    holder.mediaSelectLabView.setVisibility(m_bInSelectState ? View.VISIBLE : View.GONE);
                }
                if (holder.mediMoreOpView != null) {
                    holder.mediMoreOpView.setVisibility(m_bInSelectState ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * The chosen node's path is passed on its own, and the playlist is the playing group without
     * entries for which IsNoMediaImage(node, 0) is true.
     */
    @Override
    protected void PlayTheMovie(long nodeIdx) {
        ArrayList<Long> plays = new ArrayList<>();
        for ( Long node : m_EncryptAdapter.m_allPLayingGroup ) {
            if ( MediaFileLib.IsNoMediaImage(node, 0) ) {
                continue;
            }
            plays.add(node);
        }

        InFileLoadActivity.StartPlayer(this, MediaFileLib.GetMediaPath(nodeIdx), true, plays);
    }

    @Override
    protected void ReloadAfterDelete() {
        // Uses the forced reload so that an active search stays filtered after the delete.
        LoadBaseDataForce();
    }

    /**
     * Rebinds every position so changed names are read again from MediaFileLib.
     */
    @Override
    protected void RefreshAfterRename() {
        for (int i = 0; i < m_EncryptAdapter.m_allThisFileNode.size(); i++) {
            m_EncryptAdapter.myUpdateItemChanged(i);
        }
    }

    /**
     * Same as the first branch of clickBack, without falling through to selection mode or
     * finishing.
     */
    public void SearchViewIconified() {
        if ( m_searchView == null || m_searchView.isIconified() ) {
            return;
        }

        m_searchView.setIconified(true);
        if (!m_searchView.isIconified()) {
            m_searchView.setIconified(true);
        }
        m_Encrypt_ResultBak = null;
        LoadBaseData();
    }

    /**
     * In selection mode the PIN filter button is hidden and the remove-private and modify-PIN
     * buttons are shown; outside it the reverse. The base implementation then runs.
     */
    @Override
    protected void UpdateFloatBtnBase() {
        if ( m_bInSelectState ) {
            HideFloatingActionButton(m_FloatingfilterPinFab);

            ShowFloatingActionButton(m_FloatingU_RemovePrivateFab);
            ShowFloatingActionButton(m_FloatingU_ModifyPin);
        } else {
            ShowFloatingActionButton(m_FloatingfilterPinFab);

            HideFloatingActionButton(m_FloatingU_RemovePrivateFab);
            HideFloatingActionButton(m_FloatingU_ModifyPin);
        }

        super.UpdateFloatBtnBase();
    }

    /**
     * Makes every bound view rebuild: all items are reported removed, the adapter is reattached
     * (which clears the holder lists), and the same count is reported inserted. A new grid manager
     * is made only in grid mode when forced. Exceptions are ignored.
     */
    @Override
    protected void UpdateAllList(boolean forceResetLayoutManager) {
        try {
            if (m_EncryptAdapter == null || m_EncryptRecView == null) {
                return;
            }

            int iMovieCount = m_EncryptAdapter.getItemCount();
            int iTopItemS = 0;
            if (m_EncryptRecView.getLayoutManager() != null) {
                iTopItemS = ((LinearLayoutManager) m_EncryptRecView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }

            m_EncryptAdapter.notifyItemRangeRemoved(0, iMovieCount);
            if (m_bUseGridModel && forceResetLayoutManager) {
                m_EncryptRecView.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
            }
            m_EncryptRecView.setAdapter(m_EncryptAdapter);
            m_EncryptAdapter.notifyItemRangeInserted(0, iMovieCount);
            // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully visible, so no
            // scroll is made in that case.
            if (iTopItemS >= 0) {
                m_EncryptRecView.scrollToPosition(iTopItemS);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Restores the saved sort order into the static field; if nothing was saved, the current value
     * is kept as the default. It uses the same preferences file and key as SaveAllListOrder.
     */
    public static void LoadAllListOrder(Context context) {
        if (context == null) {
            return;
        }

        try {
            SharedPreferences settings = context.getSharedPreferences("VR4PMoviePlayer_EncryptActivity_ListOrder", Context.MODE_PRIVATE);
            if (settings == null) {
                return;
            }

            m_lListOrder = settings.getInt("ListOrder", m_lListOrder);
        } catch (Exception e) {

        }
    }

    /**
     * Writes the static sort order with apply(), which updates the in-memory preferences at once
     * and writes to disk asynchronously.
     */
    public static void SaveAllListOrder(Context context) {
        if (context == null) {
            return;
        }

        try {
            SharedPreferences settings = context.getSharedPreferences("VR4PMoviePlayer_EncryptActivity_ListOrder", Context.MODE_PRIVATE);
            if (settings == null) {
                return;
            }

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("ListOrder", m_lListOrder);
            editor.apply();
        } catch (Exception e) {

        }
    }

    /**
     * Holds the node list shown, the playlist indices built by OperatorResult, and the created
     * holders split by layout kind, so the activity can reach bound views directly without going
     * through notifications.
     */
    public class EncryptFileAdapter extends RecyclerView.Adapter<EncryptFileAdapter.ViewHolder> {
        public RecyclerView _EncryptRecView = null;
        public ArrayList<bsFileNode> m_allThisFileNode = new ArrayList<>();
        public ArrayList<Long> m_allPLayingGroup = new ArrayList<>();

        public ArrayList<ViewHolder> m_vGridArrayViewHolder = new ArrayList<>();
        public ArrayList<ViewHolder> m_vLinearArrayViewHolder = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The list a holder joins depends on the layout manager when it is created. Both
            // branches inflate through CreateViewWrapper.
            if (_EncryptRecView != null && _EncryptRecView.getLayoutManager() instanceof GridLayoutManager) {
                ViewHolder holder = new ViewHolder(CreateViewWrapper(parent, _EncryptRecView));

                m_vGridArrayViewHolder.add(holder);
                return holder;
            } else {
                ViewHolder holder = new ViewHolder(CreateViewWrapper(parent, _EncryptRecView));

                m_vLinearArrayViewHolder.add(holder);
                return holder;
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            // Setting the adapter again discards the old holders, so drop them from both lists.
            m_vGridArrayViewHolder.clear();
            m_vLinearArrayViewHolder.clear();
        }

        /**
         * In selection mode it hides the menu button and shows the marker as selected or
         * unselected; otherwise it shows the menu button and removes the marker.
         */
        public void UpdateNodeSelectShow( final ViewHolder holder, final bsFileNode node ) {
            if (m_bInSelectState) {
                if (holder.mediMoreOpView != null) {
                    holder.mediMoreOpView.setVisibility(View.GONE);
                }
                if (node.bSelected) {
                    if (holder.mediaSelectLabView != null) {
                        holder.mediaSelectLabView.setImageBitmap(m_bSelectedBitmap);
                        holder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.mediaSelectLabView != null) {
                        holder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                        holder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (holder.mediMoreOpView != null) {
                    holder.mediMoreOpView.setVisibility(View.VISIBLE);
                }
                if (holder.mediaSelectLabView != null) {
                    holder.mediaSelectLabView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Grid cells show the position string, two spaces and the name, with an empty second line.
         * List rows show the name, the other-info string and a play progress bar.
         */
        private void SetMediaFileUI(final ViewHolder holder, final bsFileNode node) {
            if (node == null) {
                return;
            }

            boolean bUseLayout = false;
            if (_EncryptRecView != null && _EncryptRecView.getLayoutManager() instanceof GridLayoutManager) {
                bUseLayout = true;
            }

            UpdateNodeSelectShow(holder, node);

            if (bUseLayout) {
                String szCurPos = MediaFileLib.GetMediaCurMaxPosString(node.lNodeIdx);
                szCurPos += "  ";
                szCurPos += MediaFileLib.GetMediaName(node.lNodeIdx);
                if (holder.mediaNameView != null) {
                    holder.mediaNameView.setText(szCurPos);
                }
                if (holder.mediaOtherInfoView != null) {
                    holder.mediaOtherInfoView.setText("");
                }
            } else {
                if (holder.mediaNameView != null) {
                    holder.mediaNameView.setText(MediaFileLib.GetMediaName(node.lNodeIdx));
                }
                if (holder.mediaOtherInfoView != null) {
                    holder.mediaOtherInfoView.setText(MediaFileLib.GetMediaOtherInfoString(node.lNodeIdx, ""));
                }
            }
            if (holder.mediaImageView != null) {
                // The shared default drawable is used until a buffered bitmap exists. Grid cells
                // then stack the cover drawable over the rounded thumbnail.
                Drawable imageDrawable = m_DefaultStorageFileRoundDrawable;
                RoundedBitmapDrawable roundedBitmapDrawable = GetBitmapDrawable(holder, node.lNodeIdx);
                if (roundedBitmapDrawable != null) {
                    node.bHaveThumbnail = true;
                    if (bUseLayout) {
                        Drawable[] layers = new Drawable[2];
                        layers[0] = roundedBitmapDrawable;
                        layers[1] = GetDefaultStorageCoverDrawable(node.lNodeIdx);
                        imageDrawable = new LayerDrawable(layers);
                    } else {
                        imageDrawable = roundedBitmapDrawable;
                    }
                }

                // The first bind sets the image directly. Only the shared default drawable can
                // match lastDrawable by identity, because a thumbnail drawable is created again on
                // every bind; any other change crossfades from the previous drawable over 300 ms.
                if (node.lastDrawable == null) {
                    holder.mediaImageView.setImageDrawable(imageDrawable);
                    node.lastDrawable = imageDrawable;
                } else if (node.lastDrawable == imageDrawable) {
                    holder.mediaImageView.setImageDrawable(imageDrawable);
                } else {
                    Drawable[] drawables = new Drawable[2];
                    drawables[0] = node.lastDrawable;
                    drawables[1] = imageDrawable;
                    TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
                    transitionDrawable.startTransition(300);
                    holder.mediaImageView.setImageDrawable(transitionDrawable);
                    node.lastDrawable = imageDrawable;
                }

                if (!bUseLayout && holder.mediaLastPlayPosProBar != null) {
                    long lastPos = MediaFileLib.GetLastPlayPos(node.lNodeIdx);
                    long maxPos = MediaFileLib.GetMediaMaxPos(node.lNodeIdx);
                    // Example: a bar max of 1000, lastPos 30,000,000 and maxPos 60,000,000 give
                    // progress 500. The bar is hidden unless lastPos is positive and maxPos is
                    // over 20,000,000, and Math.min caps progress at the maximum.
                    if (lastPos > 0 && maxPos > 20000000) {
                        long min = Math.min(lastPos, maxPos);
                        long progress = min * holder.mediaLastPlayPosProBar.getMax() / maxPos;

                        holder.mediaLastPlayPosProBar.setVisibility(View.VISIBLE);
                        holder.mediaLastPlayPosProBar.setProgress((int) progress);
                    } else {
                        holder.mediaLastPlayPosProBar.setVisibility(View.GONE);
                    }
                }

                if (holder.mediaSelectLabView != null) {
                    // The marker toggles its own node; the icon of the select-all button is then
                    // updated to match.
                    holder.mediaSelectLabView.setOnClickListener(view -> {
                        node.bSelected = !node.bSelected;

                        UpdateNodeSelectShow(holder, node);

                        UpdateAllSelectFabIcon();
                    });
                }

                // A tap toggles selection in selection mode, or otherwise starts the player with
                // this node's path and the playlist filtered as in PlayTheMovie.
                View.OnClickListener onClickListener = view -> {
                    if (m_bInSelectState) {
                        node.bSelected = !node.bSelected;

                        UpdateNodeSelectShow(holder, node);

                        UpdateAllSelectFabIcon();
                    } else {
                        ArrayList<Long> plays = new ArrayList<>();
                        for ( Long playNode : m_allPLayingGroup ) {
                            if ( MediaFileLib.IsNoMediaImage(playNode, 0) ) {
                                continue;
                            }
                            plays.add(playNode);
                        }

                        InFileLoadActivity.StartPlayer(holder.mediaImageView.getContext(), MediaFileLib.GetMediaPath(node.lNodeIdx), true, plays);
                    }
                };
                holder.mediaImageView.setOnClickListener(onClickListener);
                holder.itemView.setOnClickListener(onClickListener);
                // A long press outside selection mode enters that mode, which clears every
                // selection, and then selects only this node. Inside selection mode the press is
                // consumed and nothing else happens.
                holder.mediaImageView.setOnLongClickListener(view -> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        node.bSelected = true;
                        UpdateNodeSelectShow(holder, node);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });
                holder.itemView.setOnLongClickListener(view -> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        node.bSelected = true;
                        UpdateNodeSelectShow(holder, node);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });

                if (holder.mediMoreOpView != null) {
                    holder.mediMoreOpView.setOnClickListener(v -> {
                        ShowThisNodeMenu(v, 5, node.lNodeIdx);
                    });
                }
            }
        }

        /**
         * Returns null when the buffer has no bitmap for the index; otherwise it wraps the bitmap
         * in a new drawable with a corner radius of 30 pixels.
         */
        private RoundedBitmapDrawable GetBitmapDrawable(final ViewHolder holder, long nodeIdx) {
            Bitmap bitmap = null;
            synchronized (BaseFileActivity.m_vBitmapBuffer) {
                if ( BaseFileActivity.m_vBitmapBuffer.containsKey(nodeIdx) ) {
                    bitmap = BaseFileActivity.m_vBitmapBuffer.get(nodeIdx);
                }
            }
            if ( bitmap == null ) {
                return null;
            }

            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(holder.mediaNameView.getContext().getResources(), bitmap);
            roundedBitmapDrawable.setCornerRadius(30);
            return roundedBitmapDrawable;
        }

        /**
         * Rebinds directly, through the holders tracked for the current layout kind, instead of
         * through notifyItemChanged. Out-of-range indices are ignored, and a position with no
         * bound holder is left to bind when it scrolls into view.
         */
        public void myUpdateItemChanged(int index) {
            if ( index < 0 || index >= m_allThisFileNode.size() ) {
                return;
            }
            if (_EncryptRecView != null && _EncryptRecView.getLayoutManager() instanceof GridLayoutManager) {
                for ( ViewHolder holder : m_vGridArrayViewHolder ) {
                    if ( holder.getBindingAdapterPosition() == index ) {
                        onBindViewHolder(holder, index);
                    }
                }
            } else {
                for ( ViewHolder holder : m_vLinearArrayViewHolder ) {
                    if ( holder.getBindingAdapterPosition() == index ) {
                        onBindViewHolder(holder, index);
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Guards against positions left over from a list that shrank before the holder was
            // rebound.
            if (position < 0 || position >= m_allThisFileNode.size()) {
                return;
            }

            bsFileNode mediaNode = m_allThisFileNode.get(position);
            if (mediaNode == null) {
                return;
            }

            SetMediaFileUI(holder, mediaNode);
        }

        @Override
        public int getItemCount() {
            return m_allThisFileNode.size();
        }

        /**
         * Each view field is null when the inflated layout lacks its id, which is why every use
         * checks for null.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public long lNodeIndex = 0;

            public final ImageButton mediMoreOpView;
            public final ImageButton mediaImageView;
            public final ImageButton mediaSelectLabView;
            public final TextView mediaNameView;
            public final TextView mediaOtherInfoView;
            public final ProgressBar mediaLastPlayPosProBar;

            public ViewHolder(View view) {
                super(view);

                mediMoreOpView = (ImageButton) view.findViewById(R.id.MediaMoreOp);
                mediaImageView = view.findViewById(R.id.MediaImage);
                mediaSelectLabView = view.findViewById(R.id.SelectLab);
                mediaNameView = view.findViewById(R.id.MediaName);
                mediaOtherInfoView = view.findViewById(R.id.MediaResolution);
                mediaLastPlayPosProBar = view.findViewById(R.id.LastPlayPosProgressBar);
            }
        }
    }
}
