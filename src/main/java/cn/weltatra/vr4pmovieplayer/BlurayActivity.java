/*
 * Shows a list of Blu-ray media entries in a RecyclerView, as a grid or a linear list. It fetches
 * an array of node indices from MediaFileLib in the chosen sort order and keeps the full array as
 * a backup so search text can filter it. OperatorResult merges each new array into the adapter's
 * bsFileNode list by position, so unchanged rows are not redrawn. Thumbnails come through one
 * image-update callback registered per node; it posts a direct rebind of the matching row.
 * Multi-select mode lets the floating buttons gather the selected node indices into
 * m_vLastSelectNode before calling the inherited bulk actions.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.content.SharedPreferences;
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

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * Apart from the fields below, state comes from the base class: the grid flag and span count, the
 * select-mode flag, the shared bitmap cache, the selection list and the search view. The adapter's
 * node list decides which rows exist.
 */
public class BlurayActivity extends BaseFileActivity {
    // 文件排列顺序。
    private static int m_lListOrder;

    // 基本变量
    protected ViewGroup m_NullBlurayFileInfo = null;
    protected TextView  m_NullBlurayFileInfoText = null;
    /**
     * Unfiltered result of the last fetch, which search filters against. Null means the next
     * LoadBaseData must fetch again; a non-null value while search is open stops LoadBaseData from
     * replacing the results.
     */
    protected long[] m_Bluray_ResultBak = null;

    protected RecyclerView m_BlurayRecView = null;
    /**
     * The adapter exists before onCreate runs; onCreate hands it the RecyclerView so it can tell
     * which layout manager is in use.
     */
    protected final BlurFileAdapter m_BlurayAdapter = new BlurFileAdapter();
    /**
     * A single instance, registered with MediaParamLib for each node that still needs a thumbnail.
     */
    private final BlurayUIImageUpdateCallback g_BlurayUIImageUpdateCallback = new BlurayUIImageUpdateCallback();
    /**
     * Set by onResume. The next OperatorResult then resets the thumbnail of every reused row, even
     * when its node index is unchanged, and clears the flag after that pass.
     */
    private boolean m_bNeedForceUpdateImage = false;
    /**
     * Last search text. LoadBaseDataForce reapplies it, and UpdateVisiblity uses it to choose
     * between the "not found" and "no file" messages.
     */
    protected String m_strLastQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 基本的父类处理
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById call below can return a view.
        setContentView(R.layout.activity_bluray);

        // 工具栏
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        JNIWrapper.SetWindowState(getWindow());

        // 隐藏掉标题栏
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle("");
            // The second argument is a mask. Inside it, only DISPLAY_HOME_AS_UP stays on, so the
            // logo, home icon and title are switched off and the up arrow remains.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME |
                    ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }

        // 按钮返回
        toolbar.setNavigationOnClickListener(view -> clickBack());

        // 未找到文件信息。
        m_NullBlurayFileInfo = findViewById(R.id.blurbottominfo_nofile);
        m_BlurayRecView = findViewById(R.id.StorageDirectoryBluray);
        if (null != m_NullBlurayFileInfo) {
            // Hidden at start; UpdateVisiblity shows it once a load leaves the list empty.
            m_NullBlurayFileInfo.setVisibility(View.INVISIBLE);
        }
        m_NullBlurayFileInfoText = findViewById(R.id.blurbottominfo_nofileText);

        // 集合
        if (null != m_BlurayRecView) {
            // The adapter checks this view's layout manager to decide which holder list a new
            // holder goes into.
            m_BlurayAdapter._BlurayRecView = m_BlurayRecView;
            m_BlurayRecView.setHasFixedSize(true);
            // The first layout follows the inherited grid flag; the grid uses m_iVideoSpanCount
            // columns.
            if (m_bUseGridModel) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, m_iVideoSpanCount);
                m_BlurayRecView.setLayoutManager(gridLayoutManager);
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                m_BlurayRecView.setLayoutManager(linearLayoutManager);
            }
            m_BlurayRecView.setVisibility(View.VISIBLE);
            m_BlurayRecView.setAdapter(m_BlurayAdapter);
        }

        // 底部信息
        TextView noFileInfox = findViewById(R.id.blurbottominfo_infox);
        if (null != noFileInfox) {
            // The footer text is chosen from the clock: current milliseconds minus one thousandth
            // of the native value, split into 20-minute buckets (20*60*1000 ms). When the bucket
            // number is divisible by 4, the alternate string shows; for example bucket 8 gives
            // infoxn and bucket 9 gives infox.
            long k = Vr4pMobileTVLib.nativeUserLifeDate();
            long kkk = System.currentTimeMillis();
            kkk = kkk - k/1000;
            kkk = kkk/(20*60*1000);
            if (kkk%4 == 0) {
                noFileInfox.setText(R.string.string_blurbottominfo_infoxn);
            } else {
                noFileInfox.setText(R.string.string_blurbottominfo_infox);
            }
        }

        // 底部浮动按钮。
        m_FloatingU_AddPrivateFab = findViewById(R.id.multiselect_addprivate);
        m_FloatingU_AddPlaylistFab = findViewById(R.id.multiselect_addplaylist);
        m_FloatingU_DeleteFab = findViewById(R.id.multiselect_delete);
        m_FloatingU_ShareFileFab = findViewById(R.id.multiselect_share);
        m_FloatingU_PlayFab = findViewById(R.id.multiselect_play);
        m_FloatingU_AllSelectFab = findViewById(R.id.multiselect_allselect);

        // 选择全部
        m_FloatingU_AllSelectFab.setOnClickListener(view -> {
            boolean bAllSelect = true;
            for (bsFileNode fNode : m_BlurayAdapter.m_allThisFileNode) {
                if (!fNode.bSelected) {
                    bAllSelect = false;
                    break;
                }
            }
            if (bAllSelect) {
                for (bsFileNode fNode : m_BlurayAdapter.m_allThisFileNode) {
                    fNode.bSelected = false;
                }
            } else {
                for (bsFileNode fNode : m_BlurayAdapter.m_allThisFileNode) {
                    fNode.bSelected = true;
                }
            }

            // 更新状态
            if (null != m_BlurayRecView && m_BlurayRecView.getLayoutManager() instanceof GridLayoutManager) {
                for (BlurFileAdapter.ViewHolder viewHolder : m_BlurayAdapter.m_vGridArrayViewHolder) {
                    if (null != viewHolder.mediaSelectLabView) {
                        // bAllSelect still holds the state before the toggle, so true means the
                        // selection was just cleared and the no-select bitmap is shown.
                        viewHolder.mediaSelectLabView.setImageBitmap((bAllSelect?m_bNoSelectBitmap:m_bSelectedBitmap));
                        viewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                for (BlurFileAdapter.ViewHolder viewHolder : m_BlurayAdapter.m_vLinearArrayViewHolder) {
                    if (null != viewHolder.mediaSelectLabView) {
                        viewHolder.mediaSelectLabView.setImageBitmap((bAllSelect?m_bNoSelectBitmap:m_bSelectedBitmap));
                        viewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // 更新全选按钮的图标
            UpdateAllSelectFabIcon();
        });

        // 添加私有
        m_FloatingU_AddPrivateFab.setOnClickListener(view -> {
            // Each action button first rebuilds m_vLastSelectNode from the current bSelected
            // flags, because the inherited action reads its targets from that list.
            m_vLastSelectNode.clear();
            for (bsFileNode fNode : m_BlurayAdapter.m_allThisFileNode) {
                if (fNode.bSelected) {
                    m_vLastSelectNode.add(fNode.lNodeIdx);
                }
            }
            AddPrivateArray();
        });

        // 添加到播放列表。
        m_FloatingU_AddPlaylistFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for (bsFileNode fNode : m_BlurayAdapter.m_allThisFileNode) {
                if (fNode.bSelected) {
                    m_vLastSelectNode.add(fNode.lNodeIdx);
                }
            }
            AddPlaylistArray();
        });

        // 分享文件。
        m_FloatingU_ShareFileFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for (bsFileNode fNode : m_BlurayAdapter.m_allThisFileNode) {
                if (fNode.bSelected) {
                    m_vLastSelectNode.add(fNode.lNodeIdx);
                }
            }
            ShareFileArray();
        });

        // 分享文件。
        m_FloatingU_ShareFileFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for (bsFileNode fNode : m_BlurayAdapter.m_allThisFileNode) {
                if (fNode.bSelected) {
                    m_vLastSelectNode.add(fNode.lNodeIdx);
                }
            }
            ShareFileArray();
        });

        // 删除多个文件。
        m_FloatingU_DeleteFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for (bsFileNode fNode : m_BlurayAdapter.m_allThisFileNode) {
                if (fNode.bSelected) {
                    m_vLastSelectNode.add(fNode.lNodeIdx);
                }
            }
            DeleteNodeArray();
        });

        // 播放选择的文件。
        m_FloatingU_PlayFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for (bsFileNode fNode : m_BlurayAdapter.m_allThisFileNode) {
                if (fNode.bSelected) {
                    m_vLastSelectNode.add(fNode.lNodeIdx);
                }
            }
            PlayNodeArray();
        });

        // 更新底部按钮
        UpdateFloatBtnBase();

        // 清空所有更新
        MediaParamLib.RemoveAllImageUpdate();

        // 加载数据
        LoadBaseData();
    }

    /**
     * The icon shows what the next tap will do: allnoselect when every node is selected (including
     * an empty list), allselect otherwise.
     */
    void UpdateAllSelectFabIcon() {
        if (null == m_FloatingU_AllSelectFab) {
            return;
        }
        boolean bAllSelect = true;
        for (bsFileNode fNode : m_BlurayAdapter.m_allThisFileNode) {
            if (!fNode.bSelected) {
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
        // 加载数据
        LoadBaseData();
    }

    @Override
    public void ThreadUpdate() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // 需要强制更新图片。
        m_bNeedForceUpdateImage = true;

        // 更新重命名文件显示。
        RefreshAfterRename();
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    @Override
    protected void onSearchViewClose() {
        m_Bluray_ResultBak = null;
        LoadBaseData();
    }

    /**
     * Back is handled in order: first collapse an open search, else leave select mode, else close
     * the screen with the slide-out animation.
     */
    public void clickBack() {
        if (null != m_searchView && !m_searchView.isIconified()) {
            m_searchView.setIconified(true);
            // A first setIconified(true) may only clear the query text, so it is repeated while
            // the view is still expanded.
            if (!m_searchView.isIconified()) {
                m_searchView.setIconified(true);
            }
            m_Bluray_ResultBak = null;
            LoadBaseData();
        } else {
            if (m_bInSelectState) {
                ChangeSelectState(false);
            } else {
                finish();
                // Called right after finish so this exit uses the given animations.
                overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
            }
        }
    }

    // 重新生成列表。
    @Override
    protected void UpdateAllList(boolean changeModel) {
        try {
            if (null == m_BlurayAdapter || null == m_BlurayRecView) {
                return;
            }

            // 暂存当前显示的首个位置。
            int nFirstSelectItem = 0;
            int nAllItemCount = m_BlurayAdapter.getItemCount();
            if (m_BlurayRecView.getLayoutManager() != null) {
                // The cast also covers GridLayoutManager, which extends LinearLayoutManager. The
                // call returns -1 (NO_POSITION) when no item is fully visible, hence the check
                // before scrolling.
                nFirstSelectItem = ((LinearLayoutManager)m_BlurayRecView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }

            // 清空旧的所有显示
            m_BlurayAdapter.notifyItemRangeRemoved(0, nAllItemCount);

            // 更新显示布局
            if (m_bUseGridModel && changeModel) {
                // 网格
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, m_iVideoSpanCount);
                m_BlurayRecView.setLayoutManager(gridLayoutManager);
            }

            // 重新设定显示列表
            m_BlurayRecView.setAdapter(m_BlurayAdapter);

            // 插入全部的新数据
            m_BlurayAdapter.notifyItemRangeInserted(0, nAllItemCount);

            // 滚动视图到之前显示的位置。
            if (nFirstSelectItem >= 0) {
                m_BlurayRecView.scrollToPosition(nFirstSelectItem);
            }
        } catch (Exception ignored){
        }
    }

    /**
     * Used after a delete. While a search is open and a backup exists, it refetches the backup and
     * reapplies the last query, because LoadBaseData would return early there. Otherwise it loads
     * normally.
     */
    private void LoadBaseDataForce() {
        if (null != m_searchView && !m_searchView.isIconified()) {
            if (null != m_Bluray_ResultBak) {
                m_Bluray_ResultBak = MediaFileLib.GetAllBluray(m_lListOrder);
                onSearchViewTextChange(m_strLastQuery);
                return;
            }
        }
        // 加载原始数据。
        LoadBaseData();
    }

    /**
     * Returns early while search is open and a backup exists, so search results are not replaced.
     * A sort change made during a search therefore takes effect when the search closes and the
     * backup is nulled.
     */
    private void LoadBaseData() {
        if (null != m_searchView && !m_searchView.isIconified()) {
            if (null != m_Bluray_ResultBak) {
                return;
            }
        }

        // 加载原始数据。
        m_Bluray_ResultBak = MediaFileLib.GetAllBluray(m_lListOrder);
        OperatorResult(m_Bluray_ResultBak);
    }

    @Override
    protected void onSearchViewTextChange(String newText) {
        m_strLastQuery = newText;
        if (newText.equals("")) {
            OperatorResult(m_Bluray_ResultBak);
        } else if (null != m_Bluray_ResultBak && m_Bluray_ResultBak.length != 0) {
            long[] ret = MediaFileLib.SearchFilter(newText, m_Bluray_ResultBak);
            OperatorResult(ret);
        }
    }

    /**
     * Merges a node-index array into the adapter with the fewest notifications. A null or empty
     * result clears all rows, forgets the remembered selection and shows the empty placeholder.
     */
    private void OperatorResult(long[] result) {
        // The play queue is rebuilt from scratch on every call, including the empty case.
        m_BlurayAdapter.m_allPLayingGroup.clear();
        if (null == result || result.length <= 0) {
            int nOldSize = m_BlurayAdapter.m_allThisFileNode.size();
            m_BlurayAdapter.m_allThisFileNode.clear();
            if (nOldSize > 0) {
                m_BlurayAdapter.notifyItemRangeRemoved(0, nOldSize);
            }
            m_vLastSelectNode.clear();
            UpdateVisiblity();
            return;
        }

        // 保存选择的节点结果
        m_vLastSelectNode.clear();
        for (bsFileNode fNode : m_BlurayAdapter.m_allThisFileNode) {
            if (fNode.bSelected) {
                m_vLastSelectNode.add(fNode.lNodeIdx);
            }
        }

        // 建立一个按钮按顺序播放的队列。
        for (long aLong : result) {
            if (!MediaFileLib.IsPlayerListIdx(aLong)) {
                int nType = MediaFileLib.GetMediaDirectoryType(aLong);
                if (nType != 4 && nType != 1) {
                    m_BlurayAdapter.m_allPLayingGroup.add(aLong);
                }
            }
        }

        // 首先，比较头部
        int large_bakLargeIdx = 0;
        // Reuses node objects by position up to the shorter length. Where the index differs, or
        // the force flag is set, the node is retargeted, its thumbnail is reset, its selection is
        // restored and it is rebound. For example, old [10,11,12] and result [10,12] leave row 0
        // alone, retarget row 1 to 12, and leave row 2 for the tail step.
        for (large_bakLargeIdx = 0; large_bakLargeIdx < m_BlurayAdapter.m_allThisFileNode.size() && large_bakLargeIdx < result.length; ++large_bakLargeIdx) {
            bsFileNode large_tFileNode2 = m_BlurayAdapter.m_allThisFileNode.get(large_bakLargeIdx);
            if (large_tFileNode2.lNodeIdx != result[large_bakLargeIdx] || m_bNeedForceUpdateImage) {
                large_tFileNode2.lNodeIdx = result[large_bakLargeIdx];
                large_tFileNode2.bHaveThumbnail = false;
                large_tFileNode2.lastDrawable = null;
                large_tFileNode2.bSelected = m_vLastSelectNode.contains(large_tFileNode2.lNodeIdx);
                SmartRegImage(large_tFileNode2);
                m_BlurayAdapter.myUpdateItemChanged(large_bakLargeIdx);
            }
        }

        // 其次，移除多余数据或者添加新数据
        m_bNeedForceUpdateImage = false;
        if (result.length < m_BlurayAdapter.m_allThisFileNode.size()) {
            int nOldSize = m_BlurayAdapter.m_allThisFileNode.size();
            // Removing at index result.length repeatedly trims the tail. For example, old size 5
            // and new size 3 remove indices 3 and 4, then send notifyItemRangeRemoved(3, 2).
            while (result.length < m_BlurayAdapter.m_allThisFileNode.size()) {
                m_BlurayAdapter.m_allThisFileNode.remove(result.length);
            }
            m_BlurayAdapter.notifyItemRangeRemoved(result.length, nOldSize - result.length);
        } else if (result.length > m_BlurayAdapter.m_allThisFileNode.size()) {
            int nOldSize = m_BlurayAdapter.m_allThisFileNode.size();
            // Appends a node for each new tail index. For example, old size 2 and new size 5
            // create rows 2 to 4, then send notifyItemRangeInserted(2, 3).
            for (int largeIdx = nOldSize; largeIdx < result.length; ++largeIdx) {
                bsFileNode tFileNode = new bsFileNode();
                tFileNode.lNodeIdx = result[largeIdx];
                tFileNode.bHaveThumbnail = false;
                tFileNode.bSelected = m_vLastSelectNode.contains(tFileNode.lNodeIdx);
                m_BlurayAdapter.m_allThisFileNode.add(tFileNode);
                SmartRegImage(tFileNode);
            }
            m_BlurayAdapter.notifyItemRangeInserted(nOldSize, result.length - nOldSize);
        }
        UpdateVisiblity();
    }

    /**
     * The placeholder shows only when the list is empty. Its text is "not found" when a query is
     * active and "no file" otherwise.
     */
    void UpdateVisiblity() {
        if (null != m_NullBlurayFileInfo) {
            if (m_BlurayAdapter.m_allThisFileNode.size() == 0) {
                if (!m_strLastQuery.equals("")) {
                    if (null != m_NullBlurayFileInfoText) {
                        m_NullBlurayFileInfoText.setText(R.string.string_movie_nofind);
                    }
                } else {
                    if (null != m_NullBlurayFileInfoText) {
                        m_NullBlurayFileInfoText.setText(R.string.string_blurbottominfo_nofile);
                    }
                }
                m_NullBlurayFileInfo.setVisibility(View.VISIBLE);
            } else {
                m_NullBlurayFileInfo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Registers for an image update only when the node has no thumbnail yet and the shared cache
     * has no bitmap for it. A cached bitmap is picked up at bind time by GetBitmapDrawable. The
     * cache is read under a lock on the map itself, as GetBitmapDrawable also does.
     */
    protected void SmartRegImage(bsFileNode aNode) {
        if (null == aNode || aNode.bHaveThumbnail) {
            return;
        }
        Bitmap tBitmap = null;
        synchronized(m_vBitmapBuffer) {
            if (m_vBitmapBuffer.containsKey(aNode.lNodeIdx)) {
                tBitmap = m_vBitmapBuffer.get(aNode.lNodeIdx);
            }
        }
        if (null == tBitmap) {
            MediaParamLib.RegImageUpdate(aNode.lNodeIdx, g_BlurayUIImageUpdateCallback);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Toggles grid/list mode, swaps the icon and installs a matching layout manager. Setting
        // the adapter again clears both holder lists through onDetachedFromRecyclerView. The first
        // fully visible position is then restored.
        if (id == R.id.action_list) {
            m_bUseGridModel = !m_bUseGridModel;
            if (m_bUseGridModel) {
                item.setIcon(R.drawable.ic_action_list2);
            } else {
                item.setIcon(R.drawable.ic_action_list);
            }
            // 更新显示
            if (null == m_BlurayRecView) {
                return true;
            }
            // 暂存当前显示的首个位置。
            int nFirstSelectItem = 0;
            if (m_BlurayRecView.getLayoutManager() != null) {
                nFirstSelectItem = ((LinearLayoutManager)m_BlurayRecView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }

            // 更新显示布局
            if (m_bUseGridModel) {
                // 网格
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, m_iVideoSpanCount);
                m_BlurayRecView.setLayoutManager(gridLayoutManager);
            } else {
                // 列表
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                m_BlurayRecView.setLayoutManager(linearLayoutManager);
            }

            // 重新设定显示列表
            m_BlurayRecView.setAdapter(m_BlurayAdapter);

            // 滚动视图到之前显示的位置。
            m_BlurayRecView.scrollToPosition(nFirstSelectItem);
            return true;
        } else if (id == R.id.action_sort) {
            // 弹出排序对话框。
            final SortTypeSelDlg.Builder builder = new SortTypeSelDlg.Builder(this);
            builder.setMySelListener((dialog, which) -> {
                m_lListOrder = which;
                LoadBaseData();
            });
            builder.create(3, m_lListOrder).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    void ChangeSelectState(boolean bSelect) {
        m_bInSelectState = bSelect;

        // 切换底部的一些工具
        UpdateFloatBtnBase();

        // 清理所有选择
        for (bsFileNode fNode : m_BlurayAdapter.m_allThisFileNode) {
            fNode.bSelected = false;
        }

        // 更新状态
        if (null != m_BlurayRecView && m_BlurayRecView.getLayoutManager() instanceof GridLayoutManager) {
            for (BlurFileAdapter.ViewHolder viewHolder : m_BlurayAdapter.m_vGridArrayViewHolder) {
                if (null != viewHolder.mediaSelectLabView) {
                    viewHolder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                    viewHolder.mediaSelectLabView.setVisibility((bSelect?View.VISIBLE:View.GONE));
                }
                if (null != viewHolder.mediMoreOpView) {
                    viewHolder.mediMoreOpView.setVisibility((bSelect?View.GONE:View.VISIBLE));
                }
            }
        } else {
            for (BlurFileAdapter.ViewHolder viewHolder : m_BlurayAdapter.m_vLinearArrayViewHolder) {
                if (null != viewHolder.mediaSelectLabView) {
                    viewHolder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                    viewHolder.mediaSelectLabView.setVisibility((bSelect?View.VISIBLE:View.GONE));
                }
                if (null != viewHolder.mediMoreOpView) {
                    viewHolder.mediMoreOpView.setVisibility((bSelect?View.GONE:View.VISIBLE));
                }
            }
        }
    }

    @Override
    protected void PlayTheMovie(long nodeIndex) {
        ArrayList<Long> tmpArray = new ArrayList<>();
        for (Long aLong : m_BlurayAdapter.m_allPLayingGroup) {
            if (MediaFileLib.IsNoMediaImage(aLong, 0)) {
                continue;
            }
            tmpArray.add(aLong);
        }
        InFileLoadActivity.StartPlayer(this, MediaFileLib.GetMediaPath(nodeIndex), true, tmpArray);
    }

    @Override
    protected void ReloadAfterDelete() {
        LoadBaseDataForce();
    }

    @Override
    protected void RefreshAfterRename() {
        // myUpdateItemChanged skips positions with no bound holder, so only rows on screen are
        // redrawn here.
        for (int i = 0; i < m_BlurayAdapter.m_allThisFileNode.size(); i++) {
            m_BlurayAdapter.myUpdateItemChanged(i);
        }
    }

    /**
     * Same search-collapse step as the first branch of clickBack, without the select-mode or
     * finish fallbacks.
     */
    public void SearchViewIconified() {
        if (null != m_searchView && !m_searchView.isIconified()) {
            m_searchView.setIconified(true);
            if (!m_searchView.isIconified()) {
                m_searchView.setIconified(true);
            }
            m_Bluray_ResultBak = null;
            LoadBaseData();
        }
    }

    /**
     * Restores the saved sort order, keeping the current static value when none is stored.
     * Exceptions are swallowed and leave the order unchanged.
     */
    public static void LoadAllListOrder(Context context) {
        if (null == context) {
            return;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("VR4PMoviePlayer_BlurayActivity_ListOrder", Context.MODE_PRIVATE);
            if (null == sharedPreferences) {
                return;
            }
            m_lListOrder = sharedPreferences.getInt("ListOrder", m_lListOrder);
        } catch (Exception ignored){
        }
    }

    /**
     * apply() writes the order in the background and does not report failure.
     */
    public static void SaveAllListOrder(Context context) {
        if (null == context) {
            return;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("VR4PMoviePlayer_BlurayActivity_ListOrder", Context.MODE_PRIVATE);
            if (null == sharedPreferences) {
                return;
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("ListOrder", m_lListOrder);
            editor.apply();
        } catch (Exception ignored){
        }
    }

    /**
     * Binds bsFileNode rows. Each holder is also recorded in a grid or linear list, chosen by the
     * layout at creation, so selection changes and direct rebinds can reach every live holder
     * without notify calls.
     */
    public class BlurFileAdapter extends RecyclerView.Adapter<BlurFileAdapter.ViewHolder> {
        public RecyclerView _BlurayRecView = null;
        public ArrayList<bsFileNode> m_allThisFileNode = new ArrayList<>();
        /**
         * Ordered node indices handed to the player as its queue; OperatorResult rebuilds it.
         */
        public ArrayList<Long> m_allPLayingGroup = new ArrayList<>();
        // 为了刷新显示，专门把ViewHolder存储一下。
        public ArrayList<ViewHolder> m_vGridArrayViewHolder = new ArrayList<>();
        public ArrayList<ViewHolder> m_vLinearArrayViewHolder = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            ViewHolder viewHolder;
            // Both branches build the same view through CreateViewWrapper; only the tracking list
            // differs.
            if (null != _BlurayRecView && _BlurayRecView.getLayoutManager() instanceof GridLayoutManager) {
                viewHolder = new ViewHolder(CreateViewWrapper(viewGroup, _BlurayRecView));
                m_vGridArrayViewHolder.add(viewHolder);
            } else {
                viewHolder = new ViewHolder(CreateViewWrapper(viewGroup, _BlurayRecView));
                m_vLinearArrayViewHolder.add(viewHolder);
            }
            return viewHolder;
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            // Setting the adapter again discards the old holders, so drop them from both lists.
            m_vGridArrayViewHolder.clear();
            m_vLinearArrayViewHolder.clear();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public long lNodeIndex = 0;

            public final ImageButton mediMoreOpView;
            public final ImageButton mediaImageView;
            public final ImageButton mediaSelectLabView;
            public final TextView    mediaNameView;
            public final TextView    mediaOtherInfoView;
            public final ProgressBar mediaLastPlayPosProBar;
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

        /**
         * Select mode hides the more button and shows the label with the selected or unselected
         * bitmap. Outside select mode, the more button shows and the label is removed from layout.
         */
        public void UpdateNodeSelectShow(@NonNull ViewHolder viewHolder, bsFileNode aNode) {
            if (m_bInSelectState) {
                if (null != viewHolder.mediMoreOpView) {
                    viewHolder.mediMoreOpView.setVisibility(View.GONE);
                }
                if (aNode.bSelected) {
                    if (null != viewHolder.mediaSelectLabView) {
                        viewHolder.mediaSelectLabView.setImageBitmap(m_bSelectedBitmap);
                        viewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (null != viewHolder.mediaSelectLabView) {
                        viewHolder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                        viewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (null != viewHolder.mediMoreOpView) {
                    viewHolder.mediMoreOpView.setVisibility(View.VISIBLE);
                }
                if (null != viewHolder.mediaSelectLabView) {
                    viewHolder.mediaSelectLabView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Fills one row. In grid mode the name is prefixed by GetMediaCurMaxPosString plus two
         * spaces and the info line is blanked; in list mode the plain name and the other-info
         * string are shown. It also attaches all click handlers.
         */
        private void SetMediaFileUI(@NonNull ViewHolder viewHolder, bsFileNode aNode) {
            if (null == aNode) {
                return;
            }
            boolean bInGrid = (null != _BlurayRecView && _BlurayRecView.getLayoutManager() instanceof GridLayoutManager);
            // 是否选择
            UpdateNodeSelectShow(viewHolder, aNode);

            // 显示名字。
            if (bInGrid) {
                String strName = MediaFileLib.GetMediaCurMaxPosString(aNode.lNodeIdx) + "  ";
                strName = strName + MediaFileLib.GetMediaName(aNode.lNodeIdx);
                if (null != viewHolder.mediaNameView) {
                    viewHolder.mediaNameView.setText(strName);
                }
                if (null != viewHolder.mediaOtherInfoView) {
                    viewHolder.mediaOtherInfoView.setText("");
                }
            } else {
                if (null != viewHolder.mediaNameView) {
                    viewHolder.mediaNameView.setText(MediaFileLib.GetMediaName(aNode.lNodeIdx));
                }
                if (null != viewHolder.mediaOtherInfoView) {
                    viewHolder.mediaOtherInfoView.setText(MediaFileLib.GetMediaOtherInfoString(aNode.lNodeIdx, ""));
                }
            }
            // 图标。
            if (null != viewHolder.mediaImageView) {
                // Rows without a cached bitmap keep the shared default drawable.
                Drawable tDrawable = m_DefaultStorageFileRoundDrawable;

                RoundedBitmapDrawable roundedBitmapDrawable = GetBitmapDrawable(viewHolder, aNode.lNodeIdx);
                if (null != roundedBitmapDrawable) {
                    // Marks the node so SmartRegImage no longer registers it for updates.
                    aNode.bHaveThumbnail = true;
                    if (bInGrid) {
                        // In grid mode a cover drawable from GetDefaultStorageCoverDrawable is
                        // layered above the thumbnail.
                        Drawable[] drawables = new Drawable[2];
                        drawables[0] = roundedBitmapDrawable;
                        drawables[1] = GetDefaultStorageCoverDrawable(aNode.lNodeIdx);
                        LayerDrawable layerDrawable = new LayerDrawable(drawables);
                        tDrawable = layerDrawable;
                    } else {
                        tDrawable = roundedBitmapDrawable;
                    }
                }
                // On the first bind the drawable is set directly. If the same object comes back,
                // as with the shared default drawable, it is set again without animation. Any
                // other change cross-fades from the previous drawable over 300 ms.
                if (null == aNode.lastDrawable) {
                    viewHolder.mediaImageView.setImageDrawable(tDrawable);
                    aNode.lastDrawable = tDrawable;
                } else if (aNode.lastDrawable == tDrawable) {
                    viewHolder.mediaImageView.setImageDrawable(tDrawable);
                } else {
                    Drawable[] drawables = new Drawable[2];
                    drawables[0] = aNode.lastDrawable;
                    drawables[1] = tDrawable;
                    TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
                    transitionDrawable.startTransition(300);
                    viewHolder.mediaImageView.setImageDrawable(transitionDrawable);
                    aNode.lastDrawable = tDrawable;
                }

                // 进度条
                if (!bInGrid && null != viewHolder.mediaLastPlayPosProBar) {
                    // The bar is hidden when there is no last position or the total is at most
                    // 20,000,000. Otherwise the position is clamped to the total and scaled to the
                    // bar's max; for example max 1000, last 30,000,000 and total 120,000,000 give
                    // 250.
                    long lMax = MediaFileLib.GetLastPlayPos(aNode.lNodeIdx);
                    long lTotal = MediaFileLib.GetMediaMaxPos(aNode.lNodeIdx);
                    if (lMax <= 0 || lTotal <= 20*1000*1000) {
                        viewHolder.mediaLastPlayPosProBar.setVisibility(View.GONE);
                    } else {
                        lMax = Math.min(lMax, lTotal);
                        lMax = viewHolder.mediaLastPlayPosProBar.getMax()*lMax/lTotal;
                        viewHolder.mediaLastPlayPosProBar.setVisibility(View.VISIBLE);
                        viewHolder.mediaLastPlayPosProBar.setProgress((int)lMax);
                    }
                }

                // 处理选择点击事件
                if (null != viewHolder.mediaSelectLabView) {
                    // Tapping the label toggles only this node and refreshes the select-all icon.
                    viewHolder.mediaSelectLabView.setOnClickListener(v -> {
                        aNode.bSelected = !aNode.bSelected;
                        UpdateNodeSelectShow(viewHolder, aNode);
                        UpdateAllSelectFabIcon();
                    });
                }

                // 处理点击事件
                View.OnClickListener myClickListener = view -> {
                    if (m_bInSelectState) {
                        aNode.bSelected = !aNode.bSelected;
                        UpdateNodeSelectShow(viewHolder, aNode);
                        UpdateAllSelectFabIcon();
                    } else {
                        ArrayList<Long> tmpArray = new ArrayList<>();
                        for (Long aLong : m_allPLayingGroup) {
                            if (MediaFileLib.IsNoMediaImage(aLong, 0)) {
                                continue;
                            }
                            tmpArray.add(aLong);
                        }
                        InFileLoadActivity.StartPlayer(viewHolder.mediaImageView.getContext(), MediaFileLib.GetMediaPath(aNode.lNodeIdx), true, tmpArray);
                    }
                };
                viewHolder.mediaImageView.setOnClickListener(myClickListener);
                viewHolder.itemView.setOnClickListener(myClickListener);

                // 处理长按点击事件
                View.OnLongClickListener myLongClickListener = view -> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        aNode.bSelected = true;
                        UpdateNodeSelectShow(viewHolder, aNode);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                };
                viewHolder.mediaImageView.setOnLongClickListener(myLongClickListener);
                viewHolder.itemView.setOnLongClickListener(myLongClickListener);

                // 处理更多点击事件
                if (null != viewHolder.mediMoreOpView) {
                    // Opens the per-node menu anchored to the button, passing 1 and this node's
                    // index.
                    viewHolder.mediMoreOpView.setOnClickListener(view -> {
                        ShowThisNodeMenu(view, 1, aNode.lNodeIdx);
                    });
                }

            }
        }

        /**
         * Returns null when the cache has no bitmap for the node or the holder has no name view,
         * whose context supplies the resources. The 30-pixel corner radius gives the rounded
         * thumbnail.
         */
        private RoundedBitmapDrawable GetBitmapDrawable(@NonNull ViewHolder viewHolder, long lNodeIndex) {
            Bitmap tBitmap = null;
            synchronized(m_vBitmapBuffer) {
                if (m_vBitmapBuffer.containsKey(lNodeIndex)) {
                    tBitmap = m_vBitmapBuffer.get(lNodeIndex);
                }
            }
            if (null == tBitmap) {
                return null;
            }
            if (null == viewHolder.mediaNameView) {
                return null;
            }
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(viewHolder.mediaNameView.getContext().getResources(), tBitmap);
            roundedBitmapDrawable.setCornerRadius(30);
            return roundedBitmapDrawable;
        }

        // 更新这个列表
        public void myUpdateItemChanged(int i) {
            if (i < 0 || i >= m_allThisFileNode.size()) {
                return;
            }
            if (null != _BlurayRecView && _BlurayRecView.getLayoutManager() instanceof GridLayoutManager) {
                for (ViewHolder viewHolder : m_vGridArrayViewHolder) {
                    if (viewHolder.getBindingAdapterPosition() == i) {
                        onBindViewHolder(viewHolder, i);
                    }
                }
            } else {
                for (ViewHolder viewHolder : m_vLinearArrayViewHolder) {
                    if (viewHolder.getBindingAdapterPosition() == i) {
                        onBindViewHolder(viewHolder, i);
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            if (position < 0 || position >= m_allThisFileNode.size()) {
                return;
            }
            bsFileNode aNode = m_allThisFileNode.get(position);
            if (null == aNode) {
                return;
            }
            SetMediaFileUI(viewHolder, aNode);
        }

        @Override
        public int getItemCount() {
            return m_allThisFileNode.size();
        }
    }

    /**
     * Receives a node index, tries GetNeedLoadBitmap, and falls back to LoadingThumbnail when the
     * returned video index is neither 0 nor -1. The UI refresh is posted through m_MainHandle.
     */
    private class BlurayUIImageUpdateCallback implements MediaParamLib.bsImageUpdateCallback {
        @Override
        public void ImageUpdate(long lNodeIndex) {
            // Two-slot output array filled by GetNeedLoadBitmap; only slot 0 is read.
            long[] lVideoIndex = new long[]{0, 0};
            Bitmap img = GetNeedLoadBitmap(lNodeIndex, lVideoIndex);
            if (null == img && lVideoIndex[0] != 0 && lVideoIndex[0] != -1) {
                img = LoadingThumbnail(lVideoIndex[0]);
            }
            // With no bitmap or no handler, no refresh is posted and the row keeps its current
            // drawable.
            if (null == m_MainHandle || null == img) {
                return;
            }

            // 主线程去执行更新。
            m_MainHandle.post(() -> {
                // The row is looked up when the posted task runs, because the list may change
                // between post and execution. Only the first row with a matching index is rebound.
                for (int i = 0; i < m_BlurayAdapter.m_allThisFileNode.size(); ++i) {
                    if (m_BlurayAdapter.m_allThisFileNode.get(i).lNodeIdx == lNodeIndex) {
                        m_BlurayAdapter.myUpdateItemChanged(i);
                        break;
                    }
                }
            });
        }
    }
}
