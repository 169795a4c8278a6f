/*
 * Shows a library-wide search screen whose list is rebuilt in place on every query change. Each
 * query goes to MediaFileLib.SearchAllFile, and OperatorResult matches the returned index array
 * against the adapter's node list position by position, sending range notifications only for the
 * parts that changed. Thumbnails are read from the shared m_vBitmapBuffer under its lock. Rows
 * with no cached image register AllSearchUIImageUpdateCallback with MediaParamLib, and that
 * callback posts a rebind of the matching row through m_MainHandle. Long press enters selection
 * mode, and each floating button copies the selected indices into m_vLastSelectNode before running
 * its batch operation.
 */
package cn.weltatra.vr4pmovieplayer;

import android.graphics.Bitmap;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Search activity built on BaseFileActivity; the adapter's node list is the only record of rows
 * and their selection state.
 */
public class AllSearchActivity extends BaseFileActivity {

    /**
     * Shown by UpdateVisiblity only when the result list is empty and the last query is not empty.
     */
    protected ViewGroup    m_NullSearchFileInfo    = null;//无搜索结果的提示
    /**
     * Null if the layout lacks the id; every use here checks for that first.
     */
    protected RecyclerView m_AllSearchRecView      = null;//搜索结果显示控制

    /**
     * One callback instance serves every RegImageUpdate registration; it works out which row to
     * refresh from the index it is given.
     */
    private final AllSearchUIImageUpdateCallback g_AllSearchUIImageUpdateCallback = new AllSearchUIImageUpdateCallback();
    /**
     * Created with the activity, so it already exists when onCreate attaches it and when menu
     * callbacks fire.
     */
    protected final AllSearchAdapter m_AllSearchAdapter                  = new AllSearchAdapter();

    @Override
    public void ThreadUpdate() {
    }
    /**
     * Forces every row to rebind by detaching and reattaching the same adapter, and keeps the
     * scroll position. Reattaching makes RecyclerView call onDetachedFromRecyclerView, which
     * empties the holder list, so fresh holders are created and recorded. The first fully visible
     * position is read beforehand. It is -1 when no row is fully visible, which skips the scroll.
     * Any exception, including a non-linear layout manager, is swallowed.
     */
    @Override
    protected void UpdateAllList(boolean bSmart) {
        try {
            if (m_AllSearchAdapter != null && m_AllSearchRecView != null) {
                int nFirstVisibleItem = 0;
                int nLastPlayCount = m_AllSearchAdapter.getItemCount();
                if (m_AllSearchRecView.getLayoutManager() != null) {
                    nFirstVisibleItem = ((LinearLayoutManager) m_AllSearchRecView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                }
                // Removal and insertion use the same count, so the item count RecyclerView sees
                // stays the same across the reattach.
                m_AllSearchAdapter.notifyItemRangeRemoved(0, nLastPlayCount);
                m_AllSearchRecView.setAdapter(m_AllSearchAdapter);
                m_AllSearchAdapter.notifyItemRangeInserted(0, nLastPlayCount);
                if (nFirstVisibleItem >= 0) {
                    m_AllSearchRecView.scrollToPosition(nFirstVisibleItem);
                }
            }
        } catch (Exception ignored) {}
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        JNIWrapper.SetWindowState(getWindow());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            // setDisplayOptions(options, mask): of the four masked flags only home-as-up stays on;
            // logo, home and title are switched off.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP,ActionBar.DISPLAY_USE_LOGO|ActionBar.DISPLAY_SHOW_HOME|ActionBar.DISPLAY_HOME_AS_UP|ActionBar.DISPLAY_SHOW_TITLE);
        }
        toolbar.setNavigationOnClickListener(view -> clickBack());//返回键
        m_NullSearchFileInfo = findViewById(R.id.storageinfo_nosearchfile);
        // Hidden until a search actually returns nothing.
        if (m_NullSearchFileInfo != null) m_NullSearchFileInfo.setVisibility(View.INVISIBLE);
        //搜索结果显示
        m_AllSearchRecView = findViewById(R.id.StorageDirectoryAllSearch);
        if (m_AllSearchRecView != null) {
            // Must be set before setAdapter, because onCreateViewHolder passes this reference to
            // CreateViewWrapper.
            m_AllSearchAdapter._AllSearchRecView = m_AllSearchRecView;
            m_AllSearchRecView.setHasFixedSize(true);//尽量保持高度不变
            m_AllSearchRecView.setLayoutManager(new LinearLayoutManager(this));
            m_AllSearchRecView.setVisibility(View.VISIBLE);
            m_AllSearchRecView.setAdapter(m_AllSearchAdapter);
        }

        // These six views are used without null checks, so the layout must provide every one of
        // them.
        m_FloatingU_AddPrivateFab  = findViewById(R.id.multiselect_addprivate);
        m_FloatingU_AddPlaylistFab = findViewById(R.id.multiselect_addplaylist);
        m_FloatingU_DeleteFab      = findViewById(R.id.multiselect_delete);
        m_FloatingU_ShareFileFab   = findViewById(R.id.multiselect_share);
        m_FloatingU_PlayFab        = findViewById(R.id.multiselect_play);
        m_FloatingU_AllSelectFab   = findViewById(R.id.multiselect_allselect);
        // Toggles all rows. If every node is already selected it clears them all, otherwise it
        // selects them all. An empty list counts as all selected, so the loops do nothing.
        m_FloatingU_AllSelectFab.setOnClickListener(view -> {
            boolean bAllSelect = true;
            for (bsFileNode allNodeIt : m_AllSearchAdapter.m_allThisFileNode) {
                if (!allNodeIt.bSelected) {
                    bAllSelect = false;
                    break;
                }
            }
            if (bAllSelect) {
                for (bsFileNode allNodeIt : m_AllSearchAdapter.m_allThisFileNode)
                    allNodeIt.bSelected = false;
            } else {
                for (bsFileNode allNodeIt : m_AllSearchAdapter.m_allThisFileNode)
                    allNodeIt.bSelected = true;
            }
            // Only holders already created are restyled here; rows created later get the right
            // label from UpdateNodeSelectShow at bind time.
            for (AllSearchAdapter.ViewHolder holder : m_AllSearchAdapter.m_vLinearArrayViewHolder) {
                if (holder.mediaSelectLabView != null) {
                    // bAllSelect still holds the state before the toggle, so true means everything
                    // was just cleared.
                    holder.mediaSelectLabView.setImageBitmap(bAllSelect ? m_bNoSelectBitmap : m_bSelectedBitmap);
                    holder.mediaSelectLabView.setVisibility(View.VISIBLE);
                }
            }
            UpdateAllSelectFabIcon();
        });
        // Each batch button rebuilds m_vLastSelectNode from the current flags in list order, so
        // the base operation acts on exactly the rows selected now.
        m_FloatingU_AddPrivateFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for (bsFileNode allNodeIt : m_AllSearchAdapter.m_allThisFileNode) {
                if (allNodeIt.bSelected) m_vLastSelectNode.add(allNodeIt.lNodeIdx);
            }
            AddPrivateArray();
        });
        m_FloatingU_AddPlaylistFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for (bsFileNode allNodeIt : m_AllSearchAdapter.m_allThisFileNode) {
                if (allNodeIt.bSelected) m_vLastSelectNode.add(allNodeIt.lNodeIdx);
            }
            AddPlaylistArray();
        });
        m_FloatingU_ShareFileFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for (bsFileNode allNodeIt : m_AllSearchAdapter.m_allThisFileNode) {
                if (allNodeIt.bSelected) m_vLastSelectNode.add(allNodeIt.lNodeIdx);
            }
            ShareFileArray();
        });
        m_FloatingU_DeleteFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for (bsFileNode allNodeIt : m_AllSearchAdapter.m_allThisFileNode) {
                if (allNodeIt.bSelected) m_vLastSelectNode.add(allNodeIt.lNodeIdx);
            }
            DeleteNodeArray();
        });
        m_FloatingU_PlayFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for (bsFileNode allNodeIt : m_AllSearchAdapter.m_allThisFileNode) {
                if (allNodeIt.bSelected) m_vLastSelectNode.add(allNodeIt.lNodeIdx);
            }
            PlayNodeArray();
        });

        // Runs only after all six floating button fields are assigned.
        UpdateFloatBtnBase();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_allsearch, menu);

        m_MainMenu = menu;
        MenuItem menuItem = m_MainMenu.findItem(R.id.action_search);
        // Expanded from the start (not iconified, and not iconified by default), so typing can
        // begin at once.
        m_searchView = (SearchView) menuItem.getActionView();
        if (m_searchView != null) {
            m_searchView.setQueryHint(getResources().getString(R.string.string_allsearchhelp_info));
            m_searchView.setIconified(false);
            m_searchView.setIconifiedByDefault(false);
        }

        if (m_searchView != null) {
            try {
                // Reaches SearchView's private mSearchPlate field by reflection to clear its
                // background. If the field is missing, getDeclaredField throws; the exception is
                // caught and printed, and search still works.
                Field field = m_searchView.getClass().getDeclaredField("mSearchPlate");
                if (field != null) {
                    field.setAccessible(true);
                    View view = (View) field.get(m_searchView);
                    if (view != null) view.setBackgroundColor(Color.TRANSPARENT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Styles the inner text box directly, because hint, colour and size are set on the
            // text view itself.
            SearchView.SearchAutoComplete textView = m_searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            if (textView != null) {
                textView.setHint(getResources().getString(R.string.string_allsearchhelp_info));
                textView.setHintTextColor(Color.GRAY);
                textView.setTextSize(17);//设置文字大小
                textView.setTextColor(Color.BLACK);//设置字体颜色
            }
            //显示“提交”按钮,一般隐藏
            m_searchView.setSubmitButtonEnabled(false);
            //为输入框绑定监听事件:进行搜索
            m_searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submit and every keystroke run the same search, so results follow the text
                    // as it is typed.
                    onSearchViewTextChange(s);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    onSearchViewTextChange(s);
                    return false;
                }
            });
            //为关闭按钮绑定事件监听:点击关闭即关闭整个搜索界面
            m_searchView.setOnCloseListener(() -> {
                onSearchViewClose();
                return false;
            });
        }
        return true;//必须返回ture
    }

    @Override
    public void onBackPressed() {
        // Routed through clickBack so that Back first leaves selection mode before closing the
        // screen.
        clickBack();
    }

    @Override
    protected void onSearchViewTextChange(String s1) {
        // Saved so that ReloadAfterDelete can repeat the search and UpdateVisiblity can tell an
        // empty query from a query with no results.
        m_strLastString = s1;
        // ReloadAfterDelete passes the same 0, 3, 48 arguments, so a reload reproduces this search
        // exactly.
        long[] vSearchResult = MediaFileLib.SearchAllFile(s1,0,3,48);
        // Selection mode is dropped before the list empties, so no floating action runs on rows
        // that are gone.
        if (m_bInSelectState) {
            if (vSearchResult == null || vSearchResult.length == 0) {
                ChangeSelectState(false);
            }
        }
        OperatorResult(vSearchResult);
    }


    /**
     * Shows the clear-all icon when every node is selected, otherwise the select-all icon. An
     * empty list counts as all selected.
     */
    void UpdateAllSelectFabIcon() {
        if (m_FloatingU_AllSelectFab == null) return;
        boolean bAllSelect = true;
        for (bsFileNode fromNodeIt : m_AllSearchAdapter.m_allThisFileNode) {
            if (!fromNodeIt.bSelected) {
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
    /**
     * Brings the adapter list in line with the new results without a full reset. Example: old rows
     * [A,B,C] with B selected, new result [B,D]. Position 0 changes A→B and is selected, because B
     * was in the saved set. Position 1 changes B→D and is unselected. C is trimmed with
     * notifyItemRangeRemoved(2,1).
     */
    private void OperatorResult(long[] vSearchResult) {
        //列表清理
        m_AllSearchAdapter.m_allPLayingGroup.clear();

        // Null and empty results both clear every row, notify their removal and drop the saved
        // selection.
        if (vSearchResult == null || vSearchResult.length <= 0) {
            int nLastSize = m_AllSearchAdapter.m_allThisFileNode.size();
            m_AllSearchAdapter.m_allThisFileNode.clear();
            if (nLastSize > 0) m_AllSearchAdapter.notifyItemRangeRemoved(0,nLastSize);
            m_vLastSelectNode.clear();
            UpdateVisiblity();
            return;
        }
        //保存上一次状态
        m_vLastSelectNode.clear();
        for (bsFileNode fromNodeIt : m_AllSearchAdapter.m_allThisFileNode) {
            if (fromNodeIt.bSelected) m_vLastSelectNode.add(fromNodeIt.lNodeIdx);
        }

        //播放列表会做特殊处理,普通列表需要在列表设定播放组
        for (long nodeIt : vSearchResult) {
            // Player lists never join the playing group, and neither do directory types 4 and 1.
            // Type 1 is the type the image callback treats as having child media.
            if (MediaFileLib.IsPlayerListIdx(nodeIt)) continue;
            int nMDT = MediaFileLib.GetMediaDirectoryType(nodeIt);
            if (nMDT != 4 && nMDT != 1) {
                m_AllSearchAdapter.m_allPLayingGroup.add(nodeIt);
            }
        }
        // Only positions that exist in both the old list and the new results are compared here;
        // the tail is handled below.
        for (int i = 0; i < m_AllSearchAdapter.m_allThisFileNode.size() && i < vSearchResult.length; ++i) {
            bsFileNode nodeIt = m_AllSearchAdapter.m_allThisFileNode.get(i);
            if (nodeIt.lNodeIdx != vSearchResult[i]) {
                nodeIt.lNodeIdx = vSearchResult[i];
                // A changed row drops its thumbnail flag and previous drawable, so the new item
                // does not fade in from the old item's image.
                nodeIt.bHaveThumbnail = false;
                nodeIt.lastDrawable = null;
                nodeIt.bSelected = m_vLastSelectNode.contains(nodeIt.lNodeIdx);
                SmartRegImage(nodeIt);
                // Rebinds only a holder currently bound at position i; positions off screen pick
                // up the change when they are next bound.
                m_AllSearchAdapter.myUpdateItemChanged(i);
            }
        }
        if (vSearchResult.length < m_AllSearchAdapter.m_allThisFileNode.size()) {
            int nLastSize = m_AllSearchAdapter.m_allThisFileNode.size();
            // Removing at index length repeatedly cuts the tail. For example, 5 rows against 2
            // results removes positions 2, 3 and 4, then notifies (2, 3).
            while (vSearchResult.length < m_AllSearchAdapter.m_allThisFileNode.size())
                m_AllSearchAdapter.m_allThisFileNode.remove(vSearchResult.length);
            m_AllSearchAdapter.notifyItemRangeRemoved(vSearchResult.length, nLastSize - vSearchResult.length);
        } else if (vSearchResult.length > m_AllSearchAdapter.m_allThisFileNode.size()) {
            int nLastSize = m_AllSearchAdapter.m_allThisFileNode.size();
            // Appended nodes start with no previous drawable, so their first bind sets the image
            // without a fade.
            for (int i = nLastSize; i < vSearchResult.length; ++i) {
                bsFileNode loadNode = new bsFileNode();
                loadNode.lNodeIdx = vSearchResult[i];
                loadNode.bHaveThumbnail = false;
                loadNode.bSelected = m_vLastSelectNode.contains(loadNode.lNodeIdx);
                m_AllSearchAdapter.m_allThisFileNode.add(loadNode);
                SmartRegImage(loadNode);
            }
            m_AllSearchAdapter.notifyItemRangeInserted(nLastSize,vSearchResult.length-nLastSize);
        }

        UpdateVisiblity();
    }

    void UpdateVisiblity() {
        if (m_NullSearchFileInfo != null) {
            // Requires m_strLastString to be non-null, since equals is called on it.
            if (m_AllSearchAdapter.m_allThisFileNode.size() == 0 && !m_strLastString.equals("")) {
                m_NullSearchFileInfo.setVisibility(View.VISIBLE);
            } else {
                m_NullSearchFileInfo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Skips nodes already marked as having a thumbnail. It checks the cache under the same
     * m_vBitmapBuffer lock used by the callback and the adapter, and registers for an update only
     * when nothing is cached. A cached bitmap is not applied here; the next bind picks it up.
     */
    protected void SmartRegImage(bsFileNode nodeIt) {
        if (nodeIt == null) return;
        if (nodeIt.bHaveThumbnail) return;
        Bitmap bitmap = null;
        synchronized (m_vBitmapBuffer) {
            if (m_vBitmapBuffer.containsKey(nodeIt.lNodeIdx)) {
                bitmap = m_vBitmapBuffer.get(nodeIt.lNodeIdx);
            }
        }

        if (bitmap == null) {
            //没法找到带封面的结点
            MediaParamLib.RegImageUpdate(nodeIt.lNodeIdx, g_AllSearchUIImageUpdateCallback);
        }
    }
    @Override
    protected void onSearchViewClose() {
        // Same exit and slide animation as clickBack.
        finish();
        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
    }
    @Override
    void ChangeSelectState(boolean bNewState) {
        m_bInSelectState = bNewState;
        UpdateFloatBtnBase();
        for (bsFileNode fromNodeIt : m_AllSearchAdapter.m_allThisFileNode) {
            fromNodeIt.bSelected = false;
        }
        for (AllSearchAdapter.ViewHolder fromHolderIt : m_AllSearchAdapter.m_vLinearArrayViewHolder) {
            if (fromHolderIt.mediaSelectLabView != null) {
                fromHolderIt.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                // The selection label is visible only in selection mode, and the more-options
                // button only outside it.
                fromHolderIt.mediaSelectLabView.setVisibility(m_bInSelectState?View.VISIBLE:View.GONE);
            }
            if (fromHolderIt.mediMoreOpView != null) {
                fromHolderIt.mediMoreOpView.setVisibility(m_bInSelectState?View.GONE:View.VISIBLE);
            }
        }
    }
    @Override
    protected void PlayTheMovie(long lUsefulIndex) {
        //给顶层的播放界面提供播放的首地址
        InFileLoadActivity.StartPlayer(this, MediaFileLib.GetMediaPath(lUsefulIndex),true,0);
    }
    @Override
    protected void ReloadAfterDelete() {
        // Repeats the last query so that deleted items drop out through the OperatorResult
        // matching.
        long[] vSearchResult = MediaFileLib.SearchAllFile(m_strLastString,0,3,48);
        OperatorResult(vSearchResult);
    }
    @Override
    protected void RefreshAfterRename() {
        // Positions with no bound holder are skipped inside myUpdateItemChanged.
        for (int i = 0; i < m_AllSearchAdapter.m_allThisFileNode.size(); ++i) {
            m_AllSearchAdapter.myUpdateItemChanged(i);
        }
    }

    /**
     * A first press in selection mode only leaves selection mode. Otherwise the search view is
     * collapsed and the activity closes.
     */
    public void clickBack() {
        if (m_bInSelectState) {
            ChangeSelectState(false);
            return;
        }

        if (m_searchView != null && !m_searchView.isIconified()) {
            // With a non-empty query, setIconified(true) clears the text instead of collapsing, so
            // the call is repeated if the view is still expanded.
            m_searchView.setIconified(true);
            if (!m_searchView.isIconified()) {
                m_searchView.setIconified(true);
            }
        }
        //关闭自身
        finish();
        //动画退出
        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding every row redraws values that may have changed while the screen was hidden,
        // such as the last play position.
        RefreshAfterRename();//维护控制状态变更
    }
    @Override
    public void UpdateFoldersAndFiles() {}
    /**
     * Finds a bitmap for an updated index. A plain media item uses its own cache entry. A player
     * list or a type-1 directory uses the first of its children that is cached, and otherwise
     * remembers its first child for loading. Nothing is posted unless both m_MainHandle and a
     * bitmap exist.
     */
    private class AllSearchUIImageUpdateCallback  implements MediaParamLib.bsImageUpdateCallback {
        @Override
        public void ImageUpdate(long lMediaIdx) {
            long lFindUpdateIdx = 0; Bitmap bitmap = null;
            //播放列表生成播放组
            boolean bPlayerList = MediaFileLib.IsPlayerListIdx(lMediaIdx);
            boolean bTreeListIdx = false;
            long[] vTreeChildMedia = null;
            if (!bPlayerList) {
                bTreeListIdx = MediaFileLib.GetMediaDirectoryType(lMediaIdx) == 1;
                if (bTreeListIdx) vTreeChildMedia = MediaFileLib.GetAllChildMedia(lMediaIdx,0,3);
            } else {
                vTreeChildMedia = MediaFileLib.GetPlayingListMember(lMediaIdx,0);
            }
            //资源获取
            synchronized (m_vBitmapBuffer) {
                if (!bPlayerList && !bTreeListIdx) {
                    lFindUpdateIdx = lMediaIdx;
                    if (m_vBitmapBuffer.containsKey(lMediaIdx)) {
                        bitmap = m_vBitmapBuffer.get(lMediaIdx);
                    }
                } else {
                    if (vTreeChildMedia != null)
                    for (long nNodeIt : vTreeChildMedia) {
                        if (m_vBitmapBuffer.containsKey(nNodeIt)) {
                            bitmap = m_vBitmapBuffer.get(nNodeIt);
                            lFindUpdateIdx = nNodeIt;
                            break;
                        }
                        // The first child is kept as a fallback, and a later child replaces it
                        // only if it is cached. Example: children [7,9] with only 9 cached gives 7
                        // first, then 9 with its bitmap.
                        if (lFindUpdateIdx == 0) lFindUpdateIdx = nNodeIt;
                    }
                }
            }
            //资源加载
            if (bitmap == null && lFindUpdateIdx != 0 && lFindUpdateIdx != -1) {
                bitmap = LoadingThumbnail(lFindUpdateIdx);
            }
            //资源更新
            if (m_MainHandle != null && bitmap != null) {
                // Holds the original index rather than the child's, so the posted lookup matches
                // the list or folder row itself.
                final long lFindUpdate = lMediaIdx;
                // The list scan and rebind run in the task posted to m_MainHandle, not in the
                // callback.
                m_MainHandle.post(() -> {
                    for (int i = 0; i < m_AllSearchAdapter.m_allThisFileNode.size(); ++i) {
                        if (m_AllSearchAdapter.m_allThisFileNode.get(i).lNodeIdx == lFindUpdate) {
                            m_AllSearchAdapter.myUpdateItemChanged(i);
                            break;
                        }
                    }
                });
            }
        }
    }
    /**
     * Rows come from m_allThisFileNode. m_vLinearArrayViewHolder keeps every holder created since
     * the last attach, so code outside the adapter can restyle or rebind visible rows.
     */
    public class AllSearchAdapter extends RecyclerView.Adapter<AllSearchAdapter.ViewHolder> {
        public RecyclerView      _AllSearchRecView           = null;
        public ArrayList<bsFileNode> m_allThisFileNode        = new ArrayList<>();
        public ArrayList<Long>     m_allPLayingGroup        = new ArrayList<>();//当前播放列表的成员组，用来模拟单个播放
        public ArrayList<ViewHolder> m_vLinearArrayViewHolder = new ArrayList<>();

        public class ViewHolder extends RecyclerView.ViewHolder {
            final public ImageButton mediMoreOpView;
            final public ImageButton mediaImageView;
            final public ImageButton mediaSelectLabView;
            final public TextView mediaNameView;
            final public TextView  mediaOtherInfoView;
            final public ProgressBar     mediaLastPlayPosProBar;
            public long lNodeIndex;

            public ViewHolder(View view) {
                super(view);
                lNodeIndex = 0;
                mediMoreOpView = view.findViewById(R.id.MediaMoreOp);
                mediaImageView = view.findViewById(R.id.MediaImage);
                mediaSelectLabView = view.findViewById(R.id.SelectLab);
                mediaNameView = view.findViewById(R.id.MediaName);
                mediaOtherInfoView = view.findViewById(R.id.MediaResolution);
                mediaLastPlayPosProBar = view.findViewById(R.id.LastPlayPosProgressBar);
            }
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // CreateViewWrapper receives _AllSearchRecView, which onCreate sets before the adapter
            // is attached.
            ViewHolder viewHolder = new ViewHolder(CreateViewWrapper(parent,_AllSearchRecView));
            m_vLinearArrayViewHolder.add(viewHolder);
            return viewHolder;
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            // Setting the adapter again discards the old holders, so drop them from the list.
            m_vLinearArrayViewHolder.clear();
        }

        /**
         * Sets only the selection label and the more-options button, from the current mode and
         * this node's flag.
         */
        public void UpdateNodeSelectShow(final ViewHolder holder, final bsFileNode nCell) {
            if (m_bInSelectState) {
                if (holder.mediMoreOpView != null) {
                    holder.mediMoreOpView.setVisibility(View.GONE);
                }
                if (nCell.bSelected) {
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
         * Binds name, info text, thumbnail, progress bar and click handlers. Handlers are replaced
         * on every bind so that recycled holders act on the node they show now.
         */
        private void SetMediaFileUI(final ViewHolder holder, final bsFileNode nCell) {
            if (nCell == null) return;
            UpdateNodeSelectShow(holder,nCell);
            if (holder.mediaNameView != null) holder.mediaNameView.setText(MediaFileLib.GetMediaName(nCell.lNodeIdx));
            if (holder.mediaOtherInfoView != null) holder.mediaOtherInfoView.setText(MediaFileLib.GetMediaOtherInfoString(nCell.lNodeIdx,""));
            if (holder.mediaImageView != null) {
                Drawable sourceDrawable  = m_DefaultStorageFileRoundDrawable;
                //获取显示的Bitmap资源
                RoundedBitmapDrawable lastBitmapDrawable = GetBitmapDrawable(holder,nCell.lNodeIdx);
                if (lastBitmapDrawable != null) {
                    // Marking the node stops SmartRegImage from registering it again.
                    nCell.bHaveThumbnail = true;
                    sourceDrawable  = lastBitmapDrawable;
                }

                if (nCell.lastDrawable == null) {
                    holder.mediaImageView.setImageDrawable(sourceDrawable);
                    nCell.lastDrawable = sourceDrawable;
                } else {
                    // Comparison is by reference. The shared default drawable matches itself, but
                    // GetBitmapDrawable builds a new object each call, so a row with a thumbnail
                    // takes the transition branch on every rebind.
                    if (nCell.lastDrawable == sourceDrawable) {
                        holder.mediaImageView.setImageDrawable(sourceDrawable);
                    } else {
                        Drawable[] sourceDrawables = new Drawable[2];
                        sourceDrawables[0] = nCell.lastDrawable;
                        sourceDrawables[1] = sourceDrawable;
                        TransitionDrawable transitionDrawable = new TransitionDrawable(sourceDrawables);
                        // Fades over 300 ms from the previous drawable to the new one.
                        transitionDrawable.startTransition(300);
                        holder.mediaImageView.setImageDrawable(transitionDrawable);
                        nCell.lastDrawable = sourceDrawable;
                    }
                }

                if (holder.mediaLastPlayPosProBar != null) {
                    long nLastPlayPos = MediaFileLib.GetLastPlayPos(nCell.lNodeIdx);
                    long nMaxPos = MediaFileLib.GetMediaMaxPos(nCell.lNodeIdx);
                    // The bar is hidden when there is no saved position or the maximum is at most
                    // 20000000.
                    if (nLastPlayPos <= 0 || nMaxPos <= 20000000L) {
                        holder.mediaLastPlayPosProBar.setVisibility(View.GONE);
                    } else {
                        nLastPlayPos = Math.min(nLastPlayPos,nMaxPos);
                        // Math is done in long, and the position is first clamped to the maximum.
                        // Example: bar max 100, position 30000000, max 60000000 gives
                        // 100×30000000/60000000 = 50.
                        long nProgressPos = (holder.mediaLastPlayPosProBar.getMax()*nLastPlayPos)/nMaxPos;
                        holder.mediaLastPlayPosProBar.setVisibility(View.VISIBLE);
                        holder.mediaLastPlayPosProBar.setProgress((int)nProgressPos);
                    }
                }

                if (holder.mediaSelectLabView != null) {
                    holder.mediaSelectLabView.setOnClickListener(view -> {
                        nCell.bSelected = !nCell.bSelected; //选择判断状态变更
                        UpdateNodeSelectShow(holder,nCell);
                        UpdateAllSelectFabIcon();
                    });
                }
                // In selection mode a tap toggles the row; otherwise it starts the player with the
                // same arguments as PlayTheMovie.
                holder.mediaImageView.setOnClickListener(view -> {
                    if (m_bInSelectState) {
                        nCell.bSelected = !nCell.bSelected; //选择判断状态变更
                        UpdateNodeSelectShow(holder,nCell);
                        UpdateAllSelectFabIcon();
                    } else {
                        final long LUsefulIndex = nCell.lNodeIdx;
                        InFileLoadActivity.StartPlayer(holder.mediaImageView.getContext(), MediaFileLib.GetMediaPath(LUsefulIndex), true, 0);
                    }
                });
                holder.itemView.setOnClickListener(view -> {
                    if (m_bInSelectState) {
                        nCell.bSelected = !nCell.bSelected; //选择判断状态变更
                        UpdateNodeSelectShow(holder,nCell);
                        UpdateAllSelectFabIcon();
                    } else {
                        final long LUsefulIndex = nCell.lNodeIdx;
                        InFileLoadActivity.StartPlayer(holder.mediaImageView.getContext(), MediaFileLib.GetMediaPath(LUsefulIndex), true, 0);
                    }
                });
                // Enters selection mode, which clears all flags, then selects this row. When
                // already in selection mode it only consumes the press.
                holder.mediaImageView.setOnLongClickListener(view -> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        nCell.bSelected = true; //选择判断状态变更
                        UpdateNodeSelectShow(holder,nCell);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });
                holder.itemView.setOnLongClickListener(view -> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        nCell.bSelected = true; //选择判断状态变更
                        UpdateNodeSelectShow(holder,nCell);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });
                if (holder.mediMoreOpView != null) {
                    // Opens the node menu in mode 1 for this row's index.
                    holder.mediMoreOpView.setOnClickListener(view -> ShowThisNodeMenu(view,1,nCell.lNodeIdx));
                }
            }
        }

        //获取一个RoundedBitmap资源
        private RoundedBitmapDrawable GetBitmapDrawable(final ViewHolder holder, long lUsefulIndex) {
            Bitmap bitmap = null;
            synchronized (m_vBitmapBuffer) {
                if (m_vBitmapBuffer.containsKey(lUsefulIndex)) {
                    bitmap = m_vBitmapBuffer.get(lUsefulIndex);
                }
            }
            if (bitmap != null) {
                RoundedBitmapDrawable bitmapDrawable  = RoundedBitmapDrawableFactory.create(holder.mediaNameView.getContext().getResources(), bitmap);
                final int nCorlseRadiuson = 30;
                bitmapDrawable.setCornerRadius(nCorlseRadiuson);
                return bitmapDrawable;
            }
            return null;
        }

        //重新绑定当前显示该位置的ViewHolder
        public void myUpdateItemChanged(int i) {
            if (i < 0 || i >= m_allThisFileNode.size()) return;
            for (final ViewHolder holder : m_vLinearArrayViewHolder) {
                if (holder.getBindingAdapterPosition() == i) {
                    onBindViewHolder(holder, i);
                }
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int i) {
            //获取当前应该呈现的列表数据
            if (i < 0 || i >= m_allThisFileNode.size()) return;
            bsFileNode nCell = m_allThisFileNode.get(i);
            if (nCell == null) return;
            SetMediaFileUI(holder, nCell);
        }
        @Override
        public int getItemCount() {
            return m_allThisFileNode.size();
        }
    }
}
