/*
 * Shows the members of one playlist, whose id arrives as the "PlayerListIdx" intent extra, in a
 * RecyclerView where rows can be dragged to reorder, selected in bulk, filtered by search and
 * played. Every refresh goes through OperatorResult, which takes an array of node ids from
 * MediaFileLib, updates the adapter's node list in place and rebuilds the play group passed to the
 * player. m_PlayListM_ResultBak holds the unfiltered member ids, so search text is matched against
 * it and LoadBaseData stays idle while a search is open. Thumbnails arrive through an image-update
 * callback that posts a rebind of the matching row to m_MainHandle.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;

public class PlListMemberActivity extends BaseFileActivity {
    /**
     * Static, so the last sort order picked in the dialog is kept across instances and preselected
     * the next time the dialog opens.
     */
    static protected int m_lListOrderS;
    /**
     * Playlist whose members are shown; stays 0 when the intent carries no extras.
     */
    private long m_lThisPlayListIdx = 0;
    /**
     * Set when the user toggles a row's selection by hand, and cleared on leaving select mode;
     * onMove uses it to keep select mode alive after such a toggle.
     */
    private boolean m_bManualSelect = false;
    protected ViewGroup m_NullPlayListFileInfo = null;
    protected TextView m_NullPlayListFileInfoText = null;

    /**
     * Unfiltered member ids of the playlist; while the search view is open, filtering reads from
     * this array and LoadBaseData leaves it alone.
     */
    protected long[] m_PlayListM_ResultBak = null;
    protected RecyclerView m_playlistMRecView = null;

    protected FloatingActionButton m_FloatingPlayingFab = null;


    protected final PlListMembAdapter m_PlayListMAdapter = new PlListMembAdapter();
    private final PlayListMUIImageUpdateCallback g_PlayListMUIImageUpdateCallback = new PlayListMUIImageUpdateCallback();
    /**
     * Last text passed to onSearchViewTextChange; an empty value means no filter, which also picks
     * the empty-state message.
     */
    protected String m_strLastQuery="";

    /**
     * Leaves select mode and reloads only when MediaFileLib reports that the removal succeeded; on
     * failure the list and selection stay as they are.
     */
    public void RemoveFromPlayList(long lNodeIdx)
    {
        if (MediaFileLib.RemoveMediaToPlayingList(m_lThisPlayListIdx,lNodeIdx)) {
            ChangeSelectState(false);
            ReloadAfterDelete();
            JNIWrapper.jmakeText(this, "1"+getResources().getString(R.string.string_playlist_remove_ok), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_list_member);
        // The playlist id is read first because the title and every later data load depend on it.
        Intent intentOut = getIntent();
        if (intentOut != null) {
            Bundle bundle = intentOut.getExtras();
            if (bundle != null) {
                m_lThisPlayListIdx = bundle.getLong("PlayerListIdx");
            }
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        JNIWrapper.SetWindowState(getWindow());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME |ActionBar.DISPLAY_SHOW_TITLE |ActionBar.DISPLAY_USE_LOGO );
        }
        toolbar.setNavigationOnClickListener(v->clickBack());
        TextView toolbarTitles = findViewById(R.id.StorageToolbarTitles);
        if (toolbarTitles != null) {
            toolbarTitles.setText(MediaFileLib.GetPlayingListName(m_lThisPlayListIdx));
        }
        m_NullPlayListFileInfo = findViewById(R.id.playlistbottominfo_nofile);
        m_playlistMRecView = findViewById(R.id.StorageDirectoryPlayListM);
        // Adds drag reordering to the list; MyItemTouchHelper keeps the adapter list and the
        // stored playlist order in step.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper());
        itemTouchHelper.attachToRecyclerView(m_playlistMRecView);
        if (m_NullPlayListFileInfo != null) {
            m_NullPlayListFileInfo.setVisibility(View.INVISIBLE);
        }
        m_NullPlayListFileInfoText  = findViewById(R.id.playlistbottominfo_nofiletext);
        if (m_playlistMRecView != null) {
            // Set before setAdapter because onCreateViewHolder passes this reference to
            // CreateViewWrapper.
            m_PlayListMAdapter._PlayListMRecView = m_playlistMRecView;
            m_playlistMRecView.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            m_playlistMRecView.setLayoutManager(mLayoutManager);
            m_playlistMRecView.setVisibility(View.VISIBLE);
            m_playlistMRecView.setAdapter(m_PlayListMAdapter);
        }
        m_FloatingU_DeleteFab = findViewById(R.id.multiselect_delete);
        m_FloatingU_ShareFileFab = findViewById(R.id.multiselect_share);
        m_FloatingU_PlayFab = findViewById(R.id.multiselect_play);
        m_FloatingU_AllSelectFab = findViewById(R.id.multiselect_allselect);
        m_FloatingPlayingFab = findViewById(R.id.playingfab);
        // Starts playback of the whole playlist by its id, rather than a single selected file.
        m_FloatingPlayingFab.setOnClickListener(view-> InFileLoadActivity.StartPlayerFL(this,m_lThisPlayListIdx,true));

        // Toggles select-all: when every node is already selected it clears all of them, otherwise
        // it selects all; with an empty list bAllSelect stays true and nothing changes.
        m_FloatingU_AllSelectFab.setOnClickListener(view->{
            boolean bAllSelect = true;
            for(bsFileNode node : m_PlayListMAdapter.m_allThisFileNode) {
                if (!node.bSelected) {
                    bAllSelect = false;
                    break;
                }
            }
            if (bAllSelect) {
                for (bsFileNode node : m_PlayListMAdapter.m_allThisFileNode) {
                    node.bSelected = false;
                }
            } else {
                for (bsFileNode node : m_PlayListMAdapter.m_allThisFileNode) {
                    node.bSelected = true;
                }
            }
            // Only holders created so far are repainted; rows bound later read node.bSelected in
            // UpdateNodeSelectShow.
            for(PlListMembAdapter.ViewHolder holder : m_PlayListMAdapter.m_vLinearArrayViewHolder) {
                if (holder.mediaSelectLabView != null) {
                    holder.mediaSelectLabView.setImageBitmap(bAllSelect?m_bNoSelectBitmap:m_bSelectedBitmap);
                    holder.mediaSelectLabView.setVisibility(View.VISIBLE);
                }
            }
            UpdateAllSelectFabIcon();
        });
        // The share, delete and play buttons all copy the ids of selected nodes, in list order,
        // into m_vLastSelectNode before calling the matching base-class action.
        m_FloatingU_ShareFileFab.setOnClickListener(view-> {
            m_vLastSelectNode.clear();
            for(bsFileNode node : m_PlayListMAdapter.m_allThisFileNode) {
                if (node.bSelected) {
                    m_vLastSelectNode.add(node.lNodeIdx);
                }
            }
            ShareFileArray();
        });
        m_FloatingU_DeleteFab.setOnClickListener(view->{
            m_vLastSelectNode.clear();
            for(bsFileNode node : m_PlayListMAdapter.m_allThisFileNode) {
                if (node.bSelected) {
                    m_vLastSelectNode.add(node.lNodeIdx);
                }
            }
            DeletePlayListArray(m_lThisPlayListIdx);
        });
        m_FloatingU_PlayFab.setOnClickListener(view->{
            m_vLastSelectNode.clear();
            for(bsFileNode node : m_PlayListMAdapter.m_allThisFileNode) {
                if (node.bSelected) {
                    m_vLastSelectNode.add(node.lNodeIdx);
                }
            }
            PlayNodeArray();
        });
        UpdateFloatBtnBase();
        // Drops earlier image-update registrations before LoadBaseData registers one per node
        // through SmartRegImage.
        MediaParamLib.RemoveAllImageUpdate();
        LoadBaseData();
    }
    /**
     * Shows the "deselect all" icon when every node is selected and the "select all" icon
     * otherwise; an empty list counts as all selected.
     */
    void UpdateAllSelectFabIcon()
    {
        if (m_FloatingU_AllSelectFab==null) {
            return;
        }
        boolean bAllSelect = true;
        for(bsFileNode node : m_PlayListMAdapter.m_allThisFileNode) {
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
    public void UpdateFoldersAndFiles() {
            LoadBaseData();
    }

    @Override
    public void ThreadUpdate() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row, so names and info that changed while the activity was in the
        // background are read again from MediaFileLib.
        RefreshAfterRename();
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    @Override
    protected void onSearchViewClose() {
        m_PlayListM_ResultBak=null;
        LoadBaseData();
    }

    /**
     * Back closes an open search first, then leaves select mode, and only after that finishes the
     * activity with a slide-out animation.
     */
    public void clickBack() {
        if (m_searchView!=null&&!m_searchView.isIconified()) {
            // A first setIconified(true) can leave the view expanded after only clearing the typed
            // query, so it is repeated while the view is still open.
            m_searchView.setIconified(true);
            if (!m_searchView.isIconified()) {
                m_searchView.setIconified(true);
            }
            // The backup is cleared before LoadBaseData, because that method returns early while a
            // search is open and a backup exists.
            m_PlayListM_ResultBak=null;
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
     * Reloads even during an active search: the unfiltered backup is fetched again and the last
     * query is reapplied to it, so deletions show up in the filtered view.
     */
    private void LoadBaseDataForce() {
        if (m_searchView==null||m_searchView.isIconified()||m_PlayListM_ResultBak==null) {
            LoadBaseData();
            return;
        }
        m_PlayListM_ResultBak = MediaFileLib.GetPlayingListMember(m_lThisPlayListIdx, -1);
        onSearchViewTextChange(m_strLastQuery);
    }

    private void LoadBaseData() {
        LoadBaseData(-1);
    }

    /**
     * A negative lSortOrder fetches the stored order; a value of 0 or more fetches the list sorted
     * that way and saves the result as the playlist's new order. It does nothing while a search is
     * open and the backup exists, so the filtered view is not overwritten.
     */
    private void LoadBaseData(long lSortOrder) {
        if (m_searchView!=null&&!m_searchView.isIconified()&&m_PlayListM_ResultBak!=null) {return;}
        long[] vlCurFolderFile =  MediaFileLib.GetPlayingListMember(m_lThisPlayListIdx, lSortOrder);
        if (lSortOrder >= 0 && vlCurFolderFile != null) {
            MediaFileLib.SetNewPlayingListOrder(m_lThisPlayListIdx,vlCurFolderFile);
        }
        m_PlayListM_ResultBak = vlCurFolderFile;
        OperatorResult(vlCurFolderFile);
    }

    @Override
    protected void onSearchViewTextChange(@NonNull String newText) {
        m_strLastQuery = newText;
        // An empty query shows the full backup again; a missing or empty backup leaves the current
        // rows untouched.
        if (newText.equals("")) {
            OperatorResult(m_PlayListM_ResultBak);
            return;
        }
        if (m_PlayListM_ResultBak==null||m_PlayListM_ResultBak.length==0) {
            return;
        }
        long[] vlFilterFile = MediaFileLib.SearchFilter(newText, m_PlayListM_ResultBak);
        OperatorResult(vlFilterFile);
    }

    /**
     * Updates the adapter's node list to match the given ids in place instead of replacing it, so
     * unchanged rows keep their thumbnails and selection. For example, with 5 current nodes and 3
     * new ids, positions 0 to 2 are compared and rebound where the id differs, then positions 3
     * and 4 are dropped and reported as one removed range starting at 3. With 7 new ids, positions
     * 0 to 4 are compared and two new nodes are appended and reported as inserted from position 5.
     */
    private void OperatorResult(long[] vNewAllFolderFile) {
        m_PlayListMAdapter.m_allPLayingGroup.clear();
        if (vNewAllFolderFile != null && vNewAllFolderFile.length > 0) {
            // Records which ids are selected before nodes are reused for other ids, so a selection
            // follows its id to a new position.
            m_vLastSelectNode.clear();
            for (bsFileNode node : m_PlayListMAdapter.m_allThisFileNode) {
                if (node.bSelected) {
                    m_vLastSelectNode.add(node.lNodeIdx);
                }
            }
            // Rebuilds the play group from the new ids, leaving out playlist ids and entries whose
            // directory type is 4 or 1; this group is what playback steps through.
            for (long node : vNewAllFolderFile) {
                if (!MediaFileLib.IsPlayerListIdx(node)) {
                    int nType = MediaFileLib.GetMediaDirectoryType(node);
                    if (nType != 4 && nType != 1) {
                        m_PlayListMAdapter.m_allPLayingGroup.add(node);
                    }
                }
            }
            for (int i = 0; i < m_PlayListMAdapter.m_allThisFileNode.size(); i++) {
                if (i >= vNewAllFolderFile.length) {
                    break;
                }

                bsFileNode node = m_PlayListMAdapter.m_allThisFileNode.get(i);
                if (node.lNodeIdx != vNewAllFolderFile[i]) {
                    node.lNodeIdx = vNewAllFolderFile[i];
                    // A reused node gets a new id, so its thumbnail state and last drawable are
                    // reset to let the next bind show the placeholder and fade to the new image.
                    node.bHaveThumbnail = false;
                    node.lastDrawable=null;
                    node.bSelected = m_vLastSelectNode.contains(node.lNodeIdx);
                    SmartRegImage(node);
                    m_PlayListMAdapter.myUpdateItemChanged(i);
                }
            }

            if (vNewAllFolderFile.length < m_PlayListMAdapter.m_allThisFileNode.size()) {
                int nRemoveTo = m_PlayListMAdapter.m_allThisFileNode.size();
                // Removing at index vNewAllFolderFile.length each time trims the tail until the
                // list is exactly as long as the new array.
                for (; vNewAllFolderFile.length < m_PlayListMAdapter.m_allThisFileNode.size(); ) {
                    m_PlayListMAdapter.m_allThisFileNode.remove(vNewAllFolderFile.length);
                }
                m_PlayListMAdapter.notifyItemRangeRemoved(vNewAllFolderFile.length, nRemoveTo - vNewAllFolderFile.length);
            } else if (vNewAllFolderFile.length > m_PlayListMAdapter.m_allThisFileNode.size()) {
                int nInsertForm = m_PlayListMAdapter.m_allThisFileNode.size();
                for (int i = nInsertForm; i < vNewAllFolderFile.length; i++) {
                    bsFileNode node = new bsFileNode();
                    node.lNodeIdx = vNewAllFolderFile[i];
                    node.bHaveThumbnail = false;
                    node.bSelected = m_vLastSelectNode.contains(node.lNodeIdx);
                    m_PlayListMAdapter.m_allThisFileNode.add(node);
                    SmartRegImage(node);
                }
                m_PlayListMAdapter.notifyItemRangeInserted(nInsertForm, vNewAllFolderFile.length - nInsertForm);
            }
            UpdateVisiblity();
            return;
        }
        // A null or empty array clears every row and forgets the remembered selection.
        int nRemoveTo = m_PlayListMAdapter.m_allThisFileNode.size();
        m_PlayListMAdapter.m_allThisFileNode.clear();
        if (nRemoveTo > 0) {
            m_PlayListMAdapter.notifyItemRangeRemoved(0, nRemoveTo);
        }
        m_vLastSelectNode.clear();
        UpdateVisiblity();
    }

    /**
     * The empty-state panel appears only when the list has no rows; its text reads "no match" when
     * a query is active and "no file" otherwise.
     */
    void UpdateVisiblity()
    {
        if (m_NullPlayListFileInfo != null) {
            if (m_PlayListMAdapter.m_allThisFileNode.size() == 0) {
                if (m_strLastQuery.equals("")) {
                    if (m_NullPlayListFileInfoText!=null) {
                        m_NullPlayListFileInfoText.setText(R.string.string_playlistbottominfo_nofile);
                    }
                } else {
                    if (m_NullPlayListFileInfoText != null) {
                        m_NullPlayListFileInfoText.setText(R.string.string_movie_nofind);
                    }
                }
                m_NullPlayListFileInfo.setVisibility(View.VISIBLE);
            } else {
                m_NullPlayListFileInfo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Registers for an image update only when no bitmap for the node is cached yet; a cached
     * bitmap is picked up directly in SetMediaFileUI.
     */
    protected void SmartRegImage(bsFileNode node) {
        if (node==null||node.bHaveThumbnail) return;
        Bitmap bitmap = null;
        synchronized (m_vBitmapBuffer) {
            if (m_vBitmapBuffer.containsKey(node.lNodeIdx)) {
                bitmap = m_vBitmapBuffer.get(node.lNodeIdx);
            }
        }
        if (bitmap == null) {
            MediaParamLib.RegImageUpdate(node.lNodeIdx, g_PlayListMUIImageUpdateCallback);
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_playlist_storage, menu);
        m_MainMenu = menu;
        InitSearchViewInMenu(m_MainMenu);
        return true;
    }


    /**
     * The chosen order is saved in the static field so it is preselected next time, and
     * LoadBaseData with that order both fetches and stores the sorted list.
     */
    public void ReOrderList() {
        SortTypeSelDlg.Builder builder = new SortTypeSelDlg.Builder(PlListMemberActivity.this);
        builder.setMySelListener((dialog,order)-> {
            m_lListOrderS = order;
            LoadBaseData(order);
        });
        builder.create(3,m_lListOrderS).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_sort) {
            // The help prompt is shown only when the "ShowWarmPrompt" preference is true and
            // JNIWrapper.IsNeedShowDragSwipeHelp agrees; in every other case the sort dialog opens
            // at once.
            boolean bShowSortHelp = true;

            SharedPreferences  sharedPref = getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
            if (sharedPref != null) {
                bShowSortHelp = sharedPref.getBoolean("ShowWarmPrompt",true);
            }
            if (bShowSortHelp) {
                if (JNIWrapper.IsNeedShowDragSwipeHelp(this,1)) {
                    try {
                        WarmPromptDialog.Builder builder = new WarmPromptDialog.Builder(PlListMemberActivity.this);
                        builder.setPositiveListener((dialog, which) -> {
                            // The preference is set to whether which equals -2, and the sort
                            // dialog opens after the prompt is dismissed through this listener.
                            boolean bAlwaysShow = -2 == which;
                            SharedPreferences sharedPreferences = getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
                            if (sharedPreferences != null) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean("ShowWarmPrompt", bAlwaysShow);
                                editor.apply();
                            }
                            ReOrderList();
                        });
                        builder.create(false).show();
                    } catch (Exception ignored) {
                    }
                } else {
                    ReOrderList();
                }
            } else {
                ReOrderList();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Selections are cleared on entering and on leaving select mode, and each created holder
     * switches between the checkbox and the more-options button.
     */
    @Override
    void ChangeSelectState(boolean bIn) {
        m_bInSelectState = bIn;
        UpdateFloatBtnBase();
        if (!m_bInSelectState) {
            m_bManualSelect=false;
        }
        for (bsFileNode node : m_PlayListMAdapter.m_allThisFileNode) {
            node.bSelected=false;
        }
        for(PlListMembAdapter.ViewHolder holder : m_PlayListMAdapter.m_vLinearArrayViewHolder) {
            if (holder.mediaSelectLabView != null) {
                holder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                holder.mediaSelectLabView.setVisibility(bIn?View.VISIBLE:View.GONE);
            }
            if (holder.mediMoreOpView != null) {
                holder.mediMoreOpView.setVisibility(bIn?View.GONE:View.VISIBLE);
            }
        }
    }

    @Override
    protected void PlayTheMovie(long lNodeIdx) {
        ArrayList<Long> vBakMediaGroup = new ArrayList<>();
        for(Long i : m_PlayListMAdapter.m_allPLayingGroup) {
            if (MediaFileLib.IsNoMediaImage(i,0)) continue;
            vBakMediaGroup.add(i);
        }
        InFileLoadActivity.StartPlayer(this,MediaFileLib.GetMediaPath(lNodeIdx),true,vBakMediaGroup);
    }

    @Override
    protected void ReloadAfterDelete() {
        LoadBaseDataForce();
    }

    /**
     * Rebinds every position through myUpdateItemChanged; positions without a bound holder are
     * skipped and are drawn when scrolled into view.
     */
    @Override
    protected void RefreshAfterRename() {
        for (int i=0;i<m_PlayListMAdapter.m_allThisFileNode.size();i++) {
            m_PlayListMAdapter.myUpdateItemChanged(i);
        }
    }

    /**
     * Does the same collapse-and-reload steps as clickBack, for callers outside the back handling.
     */
    public void SearchViewIconified() {
        if (m_searchView==null||m_searchView.isIconified()) {return;}
        m_searchView.setIconified(true);
        if (!m_searchView.isIconified()) {
            m_searchView.setIconified(true);
        }
        m_PlayListM_ResultBak=null;
        LoadBaseData();
    }

    /**
     * Hides the play-all button in select mode so it does not sit alongside the multi-select
     * buttons; the base class handles those buttons.
     */
    @Override
    protected void UpdateFloatBtnBase() {
        if (!m_bInSelectState) {
            ShowFloatingActionButton(m_FloatingPlayingFab);
        } else {
            HideFloatingActionButton(m_FloatingPlayingFab);
        }
        super.UpdateFloatBtnBase();
    }

    @Override
    protected void UpdateAllList(boolean bRealChange) {
        try {
            if (m_PlayListMAdapter==null||m_playlistMRecView==null) return;
            int count = m_PlayListMAdapter.getItemCount();
            int nVisibleIndex = 0;
            if (m_playlistMRecView.getLayoutManager()!=null) {
                nVisibleIndex = ((LinearLayoutManager) m_playlistMRecView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
            m_PlayListMAdapter.notifyItemRangeRemoved(0,count);
            m_playlistMRecView.setAdapter(m_PlayListMAdapter);
            m_PlayListMAdapter.notifyItemRangeInserted(0,count);
            if (nVisibleIndex >= 0) {
                m_playlistMRecView.scrollToPosition(nVisibleIndex);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds the playlist rows; the activity changes m_allThisFileNode directly and then calls the
     * notify methods or myUpdateItemChanged.
     */
    public class PlListMembAdapter extends RecyclerView.Adapter<PlListMembAdapter.ViewHolder> {

        public RecyclerView _PlayListMRecView = null;

        /**
         * One node per row in display order; a node's position here is its adapter position.
         */
        public ArrayList<bsFileNode> m_allThisFileNode = new ArrayList<>();

        //Play List Same Group
        public ArrayList<Long> m_allPLayingGroup = new ArrayList<>();

        /**
         * Each holder created so far, kept so bulk selection changes can repaint visible rows
         * without a full rebind.
         */
        public ArrayList<ViewHolder> m_vLinearArrayViewHolder = new ArrayList<>();




        public class ViewHolder extends RecyclerView.ViewHolder {

            public final ProgressBar mediaLastPlayPosProBar;
            public final ImageButton mediaSelectLabView;
            public final ImageButton mediaImageView;
            public final ImageButton mediMoreOpView;
            public final TextView mediaNameView;
            public final TextView mediaOtherInfoView;

            /**
             * Not set anywhere in this class; the bound node is found through the adapter
             * position.
             */
            public long lNodeIndex = 0;

            public ViewHolder(View v) {
                super(v);
                mediMoreOpView = v.findViewById(R.id.MediaMoreOp);
                mediaImageView = v.findViewById(R.id.MediaImage);
                mediaSelectLabView = v.findViewById(R.id.SelectLab);
                mediaNameView = v.findViewById(R.id.MediaName);
                mediaOtherInfoView = v.findViewById(R.id.MediaResolution);
                mediaLastPlayPosProBar = v.findViewById(R.id.LastPlayPosProgressBar);
            }

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each new holder is recorded so that selection changes and myUpdateItemChanged can
            // reach it.
            ViewHolder vh = new ViewHolder(CreateViewWrapper(parent, _PlayListMRecView));
            m_vLinearArrayViewHolder.add(vh);
            return vh;
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            // Setting the adapter again discards the old holders, so drop them from the list.
            m_vLinearArrayViewHolder.clear();
        }

        /**
         * In select mode the more-options button is hidden and the checkbox shows the node's
         * state; outside it the checkbox is hidden.
         */
        public void UpdateNodeSelectShow(ViewHolder holder, bsFileNode node) {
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
         * Fills one row and sets its listeners again on each bind, so the lambdas always act on
         * the node that was bound most recently.
         */
        private void SetMediaFileUI(ViewHolder holder, bsFileNode node) {
            if (node == null) return;
            UpdateNodeSelectShow(holder, node);
            if (holder.mediaNameView != null) {
                holder.mediaNameView.setText(MediaFileLib.GetMediaName(node.lNodeIdx));
            }
            if (holder.mediaOtherInfoView != null) {
                holder.mediaOtherInfoView.setText(MediaFileLib.GetMediaOtherInfoString(node.lNodeIdx, ""));
            }
            if (holder.mediaImageView != null) {
                // The rounded placeholder is used until a cached bitmap exists for the node;
                // finding one marks the node as having a thumbnail.
                RoundedBitmapDrawable vDisplayDrawable = m_DefaultStorageFileRoundDrawable;
                RoundedBitmapDrawable vMaybeBitmap = GetBitmapDrawable(holder,node.lNodeIdx);
                if (vMaybeBitmap != null) {
                    vDisplayDrawable = vMaybeBitmap;
                    node.bHaveThumbnail = true;
                }
                // lastDrawable lets a changed image fade over 300 ms from the previous one; the
                // same drawable object, or a first bind, is set directly.
                if (node.lastDrawable == null) {
                    holder.mediaImageView.setImageDrawable(vDisplayDrawable);
                    node.lastDrawable = vDisplayDrawable;
                } else {
                    if (node.lastDrawable == vDisplayDrawable) {
                        holder.mediaImageView.setImageDrawable(vDisplayDrawable);
                    } else {
                        Drawable[] layers = new Drawable[2];
                        layers[0] = node.lastDrawable;
                        layers[1] = vDisplayDrawable;
                        TransitionDrawable td = new TransitionDrawable(layers);
                        td.startTransition(300);
                        holder.mediaImageView.setImageDrawable(td);
                        node.lastDrawable = vDisplayDrawable;
                    }
                }
                if (holder.mediaLastPlayPosProBar != null) {
                    long lastPlayPos = MediaFileLib.GetLastPlayPos(node.lNodeIdx);
                    long lMaxPos = MediaFileLib.GetMediaMaxPos(node.lNodeIdx);
                    // Progress shows only when a last position was saved and the maximum is above
                    // 20000000. The position is clamped to the maximum and scaled to the bar
                    // range, for example position 15000000 of 60000000 on a bar of max 1000 gives
                    // 250; the multiply is done in long to avoid overflow.
                    if (lastPlayPos > 0 && lMaxPos > 20000000) {
                        lastPlayPos = Math.min(lastPlayPos, lMaxPos);
                        lastPlayPos = lastPlayPos * holder.mediaLastPlayPosProBar.getMax() / lMaxPos;
                        holder.mediaLastPlayPosProBar.setVisibility(View.VISIBLE);
                        holder.mediaLastPlayPosProBar.setProgress((int) lastPlayPos);
                    } else {
                        holder.mediaLastPlayPosProBar.setVisibility(View.GONE);
                    }
                }
                if (holder.mediaSelectLabView != null) {
                    holder.mediaSelectLabView.setOnClickListener(view-> {
                        // A checkbox tap counts as a manual selection, which keeps a later drag
                        // from leaving select mode.
                        m_bManualSelect = true;
                        node.bSelected = !node.bSelected;
                        UpdateNodeSelectShow(holder, node);
                        UpdateAllSelectFabIcon();
                    });
                }

                // Row and thumbnail taps toggle selection in select mode; otherwise they start the
                // player on this file with the play group, leaving out entries for which
                // IsNoMediaImage returns true.
                View.OnClickListener clickPlay =  view -> {
                    if (m_bInSelectState) {
                        m_bManualSelect = true;
                        node.bSelected = !node.bSelected;
                        UpdateNodeSelectShow(holder, node);
                        UpdateAllSelectFabIcon();
                    } else {
                        ArrayList<Long> vBakMediaGroup = new ArrayList<>();
                        for(Long i : m_allPLayingGroup) {
                            if (MediaFileLib.IsNoMediaImage(i,0)) continue;
                            vBakMediaGroup.add(i);
                        }
                        InFileLoadActivity.StartPlayer(holder.mediaImageView.getContext()
                                , MediaFileLib.GetMediaPath(node.lNodeIdx), true,vBakMediaGroup);

                    }
                };
                holder.mediaImageView.setOnClickListener(clickPlay);
                holder.itemView.setOnClickListener(clickPlay);
                // A long press outside select mode enters it, which clears all selections, and
                // then selects this node; it always returns true to consume the press.
                holder.mediaImageView.setOnLongClickListener(view-> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        node.bSelected = true;
                        UpdateNodeSelectShow(holder, node);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });
                holder.itemView.setOnLongClickListener(view-> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        node.bSelected = true;
                        UpdateNodeSelectShow(holder, node);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });
                if (holder.mediMoreOpView != null) {
                    holder.mediMoreOpView.setOnClickListener(view -> ShowThisNodeMenu(view, 6, node.lNodeIdx));
                }
            }
        }

        /**
         * Returns null when no bitmap is cached for the id; otherwise it wraps the bitmap in a new
         * rounded drawable with a 30 px corner radius.
         */
        private RoundedBitmapDrawable GetBitmapDrawable(ViewHolder holder,long lNodeIndex) {
            Bitmap bitmap = null;
            synchronized (m_vBitmapBuffer) {
                if (m_vBitmapBuffer.containsKey(lNodeIndex)) {
                    bitmap = m_vBitmapBuffer.get(lNodeIndex);
                }
            }
            if (bitmap == null) {
                return null;
            }
            RoundedBitmapDrawable vDisplayDrawable = RoundedBitmapDrawableFactory.create(holder.mediaNameView.getContext().getResources(), bitmap);
            vDisplayDrawable.setCornerRadius(30.0f);
            return vDisplayDrawable;
        }

        /**
         * Rebinds directly the created holders whose binding position matches, rather than asking
         * RecyclerView for a change pass; positions out of range or not on screen are ignored.
         */
        public void myUpdateItemChanged(int position) {
            if (position < 0 || position >= m_allThisFileNode.size()) return;
            for(ViewHolder viewHolder : m_vLinearArrayViewHolder) {
                int nBindPostion = viewHolder.getBindingAdapterPosition();
                if (nBindPostion == position) {
                    onBindViewHolder(viewHolder, position);
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Out-of-range positions and null nodes are skipped, leaving the holder as it was last
            // bound.
            if (position < 0 || position >= m_allThisFileNode.size()) {
                return;
            }
            bsFileNode node = m_allThisFileNode.get(position);
            if (node == null) {
                return;
            }
            SetMediaFileUI(holder, node);
        }

        @Override
        public int getItemCount() {
            return m_allThisFileNode.size();
        }
    }

    /**
     * Handles drag reordering: every move is written back to MediaFileLib at once, and the backup
     * array and play group are updated to match.
     */
    public class MyItemTouchHelper extends ItemTouchHelper.Callback {
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            //得到当拖拽的viewHolder的Position
            int fromPosition = viewHolder.getBindingAdapterPosition();
            //拿到当前拖拽到的item的Position
            int toPosition = target.getBindingAdapterPosition();

            // A long press enters select mode before a drag starts, so a drag that follows without
            // a manual toggle leaves select mode again.
            if (!m_bManualSelect&&m_bInSelectState) {
                ChangeSelectState(false);
            }

            if (m_PlayListMAdapter.m_allThisFileNode.size() <= 0) {
                return true;
            }
            if (fromPosition < 0 || fromPosition >= m_PlayListMAdapter.m_allThisFileNode.size()) {
                return true;
            }
            if (toPosition < 0 || toPosition >= m_PlayListMAdapter.m_allThisFileNode.size()) {
                return true;
            }
            // Adjacent swaps shift the node step by step; moving from 1 to 3 swaps (1,2) then
            // (2,3), so the old items at 2 and 3 end up at 1 and 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(m_PlayListMAdapter.m_allThisFileNode, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(m_PlayListMAdapter.m_allThisFileNode, i, i - 1);
                }
            }
            JNIWrapper.AddRecViewDragCount(PlListMemberActivity.this,1);
            // The whole reordered list is saved, which is valid because dragging is disabled while
            // a search filter could be hiding rows.
            long[] vlMediaGroupList = new long[m_PlayListMAdapter.m_allThisFileNode.size()];
            for(int i=0;i<m_PlayListMAdapter.m_allThisFileNode.size();i++) {
                vlMediaGroupList[i] = m_PlayListMAdapter.m_allThisFileNode.get(i).lNodeIdx;
            }
            MediaFileLib.SetNewPlayingListOrder(m_lThisPlayListIdx, vlMediaGroupList);
            m_PlayListM_ResultBak = vlMediaGroupList;
            m_PlayListMAdapter.m_allPLayingGroup.clear();
            for (long node : vlMediaGroupList) {
                if (!MediaFileLib.IsPlayerListIdx(node)) {
                    int nType = MediaFileLib.GetMediaDirectoryType(node);
                    if (nType != 4 && nType != 1) {
                        m_PlayListMAdapter.m_allPLayingGroup.add(node);
                    }
                }
            }
            m_PlayListMAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        /**
         * Refuses to remove the last remaining row, leaves select mode first, and drops the row
         * from the adapter before the library call, so the row disappears even when the removal
         * fails.
         */
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            //滑动删除
            int nBindPostion = viewHolder.getBindingAdapterPosition();

            if (m_bInSelectState) {
                ChangeSelectState(false);
            }
            if (m_PlayListMAdapter.m_allThisFileNode.size() <= 1) {
                return;
            }
            if (nBindPostion < 0 || nBindPostion >= m_PlayListMAdapter.m_allThisFileNode.size()) {
                return;
            }
            JNIWrapper.AddRecViewSwipeCount(PlListMemberActivity.this,1);
            long lMediaIdxChange = m_PlayListMAdapter.m_allThisFileNode.get(nBindPostion).lNodeIdx;
            // 需要同时删除数据
            m_PlayListMAdapter.m_allThisFileNode.remove(nBindPostion);

            boolean bSuccess = MediaFileLib.RemoveMediaToPlayingList(m_lThisPlayListIdx, lMediaIdxChange);
            m_PlayListMAdapter.notifyItemRemoved(nBindPostion);
            UpdateVisiblity();
            if (bSuccess) {
                JNIWrapper.jmakeText(PlListMemberActivity.this, "1"+getResources().getString(R.string.string_playlist_remove_ok), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Dragging is off while the search view is open, since the rows then show only part of
            // the playlist.
            return m_searchView == null || m_searchView.isIconified();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            //首先回调的方法 返回int 表示是否监听该方向
            int dragFlags = m_PlayListMAdapter.m_allThisFileNode.size() <= 1 ? 0 : ItemTouchHelper.UP | ItemTouchHelper.DOWN;//拖拽
            return makeMovementFlags(dragFlags, 0);
        }
    }
    private class PlayListMUIImageUpdateCallback implements MediaParamLib.bsImageUpdateCallback {
        @Override
        public void ImageUpdate(long lNodeIdx) {
            Bitmap vBitmap = null;
            synchronized (m_vBitmapBuffer) {
                if (m_vBitmapBuffer.containsKey(lNodeIdx)) {
                    vBitmap = m_vBitmapBuffer.get(lNodeIdx);
                }
            }
            if (vBitmap == null) {
                if (lNodeIdx != 0 && lNodeIdx != -1) {
                    vBitmap = LoadingThumbnail(lNodeIdx);
                }
            }
            if (m_MainHandle != null && vBitmap != null) {
                m_MainHandle.post(() -> {
                    for(int i = 0; i< m_PlayListMAdapter.m_allThisFileNode.size(); i++) {
                        if (m_PlayListMAdapter.m_allThisFileNode.get(i).lNodeIdx == lNodeIdx) {
                            m_PlayListMAdapter.myUpdateItemChanged(i);
                            break;
                        }
                    }
                });
            }
        }
    }
}
