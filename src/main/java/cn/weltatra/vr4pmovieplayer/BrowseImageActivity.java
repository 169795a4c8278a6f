/*
 * Drives an image browser screen with four pages, each a RecyclerView with its own
 * FileFolderAdapter, switched by a bottom navigation bar, plus a multi-select mode served by
 * floating buttons. Every load goes through LoadBaseData, which asks MediaFileLib for the page's
 * node ids, updates the adapter's node list in place and notifies only the changed ranges.
 * Thumbnails arrive asynchronously through SmartRegImage into a static bitmap cache that the
 * adapters' bind code also reads. Pages 2 and 3 can open one folder or album through the adapter's
 * m_lFolderIndex, where 0 or -1 means the top-level list, and clickBack climbs out again. Static
 * fields carry the last page, grid mode, sort choices and scroll positions across instances:
 * onStop records page and scroll positions, and LoadAllListOrder/SaveAllListOrder move the six
 * sort choices to and from SharedPreferences.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Selection state and floating buttons are kept in step through UpdateFloatBtn and
 * UpdateAllSelectFabIcon; any code that flips a node's bSelected calls UpdateAllSelectFabIcon
 * afterward so the select-all icon and the info button follow.
 */
public class BrowseImageActivity extends BaseFileActivity {

    /**
     * Set true in onCreate and false in onDestroy, so other code can tell whether an instance is
     * running.
     */
    public static boolean m_bBrowseImageActivityRun;
    /**
     * Page shown when the activity last stopped; onStop writes it and onCreate starts on it, so
     * reopening the screen returns to the same bottom-nav tab.
     */
    public static int m_iLastPageIndex;
    /**
     * When true the grid/list toggle is hidden and ignored, and CreateImageViewWrapper sizes
     * linear rows against twice the span count instead of span count plus two.
     */
    public static boolean m_bLowAndroidVersion;

    /**
     * Six sort choices shared by all instances, one per list kind: slot 0 recent, 1 all images, 2
     * folder list, 3 inside a folder, 4 album list, 5 inside an album. The sort dialog writes them
     * and LoadBaseData reads slots 1 to 5; the sort item is hidden on page 0.
     */
    private static final int[] m_lListOrder = new int[]{0, 0, 0, 0, 0, 0};

    /**
     * Scroll positions saved by onStop, at most one per page, each consumed once by
     * MoveScrollPosition.
     */
    private static final ArrayList<bsScrollPositionBuffer> m_scrollPosition = new ArrayList<>();

    /**
     * Composite covers for folder and album rows keyed by list id, built by SetMediaFolderUI on
     * first success and reused on every later bind.
     */
    public static final HashMap<Long, LayerDrawable> m_vImageFolderLayerDrawableBuffer = new HashMap<>();
    /**
     * Thumbnails keyed by node id. Every read and write synchronizes on the map itself, because
     * SmartRegImage's callback fills it while bind code reads it.
     */
    public static final HashMap<Long, Bitmap> m_vImageBitmapBuffer = new HashMap<>();

    /**
     * Passed to MediaFileLib when building the info line of image and list rows in linear mode.
     */
    public static String m_strImageCount = "";
    /**
     * Grid versus linear layout for all four lists; static, so the toggle's choice carries over to
     * the next instance in the same process.
     */
    public static boolean m_bUseImageGridModel = true;

    /**
     * Empty-state panel that UpdateVisiblity shows when the visible page has no nodes.
     */
    protected ViewGroup m_NoneImageShowInfo = null;
    protected TextView m_NoneImageShowInfoText = null;
    protected ImageView m_NoneImageShowInfoIcon = null;

    /**
     * Current page 0..3; GetThisVisibleGroup clamps it before use.
     */
    private int m_iPageIndex = 0;
    /**
     * Page shown before the last UpdatePageView; comparing it with m_iPageIndex picks the slide
     * direction.
     */
    private int m_iPageIndexBK = 0;

    /**
     * Two in/out pairs built in onCreate: a growing page index plays the incoming list's R
     * animation with the outgoing list's L animation, and a shrinking index does the reverse.
     */
    private Animation m_InV4AnimationL = null;
    private Animation m_OutV4AnimationL = null;
    private Animation m_InV4AnimationR = null;
    private Animation m_OutV4AnimationR = null;

    protected FloatingActionButton m_FloatingU_ImageInfo = null;

    /**
     * Bundles one page's RecyclerView with its adapter; the adapter is created with the group and
     * receives the list reference in onCreate.
     */
    class bsRecyclerGroup {
        RecyclerView _List = null;
        long[] _ResultBak = null;
        final FileFolderAdapter _adapter = new FileFolderAdapter();
    }

    /**
     * Slot index equals the page number and the adapter's m_iPageIndex, both set in onCreate; most
     * methods index these slots directly and expect all four filled.
     */
    private final bsRecyclerGroup[] m_StorageImageRecycler = new bsRecyclerGroup[4];
    protected FloatingActionButton m_FloatingU_NewPlaylist = null;

    /**
     * Returns the group of the current page. It clamps m_iPageIndex into 0..3 and stores the
     * clamped value back, so a stray value such as 5 turns the page itself into 3.
     */
    bsRecyclerGroup GetThisVisibleGroup(){
        m_iPageIndex = Math.max(m_iPageIndex, 0);
        m_iPageIndex = Math.min(m_iPageIndex, m_StorageImageRecycler.length - 1);
        return m_StorageImageRecycler[m_iPageIndex];
    }

    /**
     * Builds the UI in a fixed order: toolbar, animations, floating buttons and their handlers,
     * the four groups, then the nav bar and a first UpdatePageView. The click handlers look up
     * groups only when clicked, so they can be set before the groups exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_image);

        m_bBrowseImageActivityRun = true;

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        JNIWrapper.SetWindowState(getWindow());

        ActionBar ab = getSupportActionBar();
        if(ab != null) {
            ab.setTitle("");
            // setDisplayOptions with a mask turns on only HOME_AS_UP and turns off logo, home and
            // title, leaving just the up arrow.
            ab.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }
        // Saved scroll positions are kept only while the thumbnail cache still holds bitmaps; with
        // an empty cache they are dropped and every page starts at the top.
        if(m_vImageBitmapBuffer.size() == 0) {
            m_scrollPosition.clear();
        }

        mToolbar.setNavigationOnClickListener(v -> clickBack());

        // Restores the tab of the last stopped instance; m_iPageIndexBK starts equal to it, and no
        // list is visible yet, so the first UpdatePageView plays no slide.
        m_iPageIndex = m_iLastPageIndex;
        m_iPageIndexBK = m_iPageIndex;
        m_InV4AnimationL = StorageActivity.makeInV4Animation(this, false);
        m_OutV4AnimationL = StorageActivity.makeOutV4Animation(this, false);
        m_InV4AnimationR = StorageActivity.makeInV4Animation(this, true);
        m_OutV4AnimationR = StorageActivity.makeOutV4Animation(this, true);

        m_FloatingU_DeleteFab = findViewById(R.id.multiselect_delete);
        m_FloatingU_ShareFileFab = findViewById(R.id.multiselect_share);
        m_FloatingU_AllSelectFab = findViewById(R.id.multiselect_allselect);
        m_FloatingU_ImageInfo = findViewById(R.id.multiselect_imageinfo);
        m_FloatingU_AddPlaylistFab = findViewById(R.id.multiselect_addplaylist);
        m_FloatingU_NewPlaylist = findViewById(R.id.float_addplaylist);

        // The empty panel starts hidden; UpdateVisiblity decides after the first load.
        m_NoneImageShowInfo = findViewById(R.id.storageinfo_noimage);
        if(m_NoneImageShowInfo != null) {
            m_NoneImageShowInfo.setVisibility(View.INVISIBLE);
        }
        m_NoneImageShowInfoText = findViewById(R.id.storageinfo_noimage_text);
        m_NoneImageShowInfoIcon = findViewById(R.id.storageinfo_noimage_icon);

        // New-album button; UpdateFloatBtn shows it only outside select mode on the top-level
        // album page.
        m_FloatingU_NewPlaylist.setOnClickListener(view -> CreatePlayList());

        // Copies the selected ids into the shared m_vLastSelectNode, which AddPlaylistArray then
        // reads; the delete and share handlers below fill it the same way.
        m_FloatingU_AddPlaylistFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for(bsImageFileNode inode : GetThisVisibleGroup()._adapter.m_allThisFileNode){
                if(inode.bSelected) {
                    m_vLastSelectNode.add(inode.lNodeIdx);
                }
            }
            AddPlaylistArray();
        });

        // Uses the first selected node outside the albums. Index 0 or -1 means nothing usable is
        // selected. After the dialog opens, select mode ends.
        m_FloatingU_ImageInfo.setOnClickListener(view -> {
            long lSelectIdx = 0;
            for(bsImageFileNode inode : GetThisVisibleGroup()._adapter.m_allThisFileNode){
                if(inode.bSelected && !MediaFileLib.IsPlayerListIdx(inode.lNodeIdx)) {
                    lSelectIdx = inode.lNodeIdx;
                    break;
                }
            }
            if(lSelectIdx == 0 || lSelectIdx == -1){
                return;
            }
            //显示图片属性窗口
            ImageInfoDlg.Builder builder = new ImageInfoDlg.Builder(BrowseImageActivity.this);
            // The selection is cleared right after show(), while the dialog is still open.
            builder.create(lSelectIdx, false).show();
            ChangeSelectState(false);
        });

        m_FloatingU_DeleteFab.setOnClickListener(view -> {
            //删除所有选中的
            m_vLastSelectNode.clear();
            // Inside a specific album on page 3 the selection goes to DeletePlayListArray with
            // that album's index and the handler returns; everywhere else DeleteNodeArray(2)
            // handles the selected ids.
            bsRecyclerGroup ItemClickGroup = GetThisVisibleGroup();
            for(bsImageFileNode inode : ItemClickGroup._adapter.m_allThisFileNode){
                if(inode.bSelected) {
                    m_vLastSelectNode.add(inode.lNodeIdx);
                }
            }
            //删除文件或播放列表
            if(ItemClickGroup._adapter.m_iPageIndex == 3 && ItemClickGroup._adapter.m_lFolderIndex != 0 && ItemClickGroup._adapter.m_lFolderIndex != -1){
                //是播放列表
                DeletePlayListArray(ItemClickGroup._adapter.m_lFolderIndex);
                return;
            }
            DeleteNodeArray(2);
        });

        m_FloatingU_ShareFileFab.setOnClickListener(view -> {
            m_vLastSelectNode.clear();
            for(bsImageFileNode inode : GetThisVisibleGroup()._adapter.m_allThisFileNode){
                if(inode.bSelected) {
                    m_vLastSelectNode.add(inode.lNodeIdx);
                }
            }
            ShareFileArray();
        });

        // If every node is already selected, all are cleared; otherwise all are selected. An empty
        // page counts as all selected, so no node changes then.
        m_FloatingU_AllSelectFab.setOnClickListener(view -> {
            //全选或者全部不选
            boolean bAllSelect = true;
            bsRecyclerGroup ItemClickGroup = GetThisVisibleGroup();
            for(bsImageFileNode inode : ItemClickGroup._adapter.m_allThisFileNode){
                if(!inode.bSelected){
                    bAllSelect = false;
                    break;
                }
            }
            if(bAllSelect) {
                for(bsImageFileNode inode : ItemClickGroup._adapter.m_allThisFileNode){
                    inode.bSelected = false;
                }
            }else{
                for(bsImageFileNode inode : ItemClickGroup._adapter.m_allThisFileNode){
                    inode.bSelected = true;
                }
            }
            //刷新列表
            if(ItemClickGroup._List != null && (ItemClickGroup._List.getLayoutManager() instanceof GridLayoutManager)) {
                // Only holders already created are repainted here; rows bound later read bSelected
                // in UpdateNodeSelectShow. bAllSelect still holds the state before the flip, which
                // is why the bitmap choice looks inverted.
                for(FileFolderAdapter.ViewHolder sgHolder : ItemClickGroup._adapter.m_vGridArrayViewHolder){
                    if(sgHolder.mediaSelectLabView != null) {
                        sgHolder.mediaSelectLabView.setImageBitmap(bAllSelect ? BaseFileActivity.m_bNoSelectBitmap : BaseFileActivity.m_bSelectedBitmap);
                        sgHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                for(FileFolderAdapter.ViewHolder sgHolder : ItemClickGroup._adapter.m_vLinearArrayViewHolder){
                    if(sgHolder.mediaSelectLabView != null) {
                        sgHolder.mediaSelectLabView.setImageBitmap(bAllSelect ? BaseFileActivity.m_bNoSelectBitmap : BaseFileActivity.m_bSelectedBitmap);
                        sgHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            }
            UpdateAllSelectFabIcon();
        });

        // All four groups must exist before UpdatePageView, which returns early if any slot or its
        // list is null.
        m_StorageImageRecycler[0] = new bsRecyclerGroup();
        m_StorageImageRecycler[1] = new bsRecyclerGroup();
        m_StorageImageRecycler[2] = new bsRecyclerGroup();
        m_StorageImageRecycler[3] = new bsRecyclerGroup();

        m_StorageImageRecycler[0]._List = findViewById(R.id.StorageImageRecent);
        m_StorageImageRecycler[1]._List = findViewById(R.id.StorageImageAll);
        m_StorageImageRecycler[2]._List = findViewById(R.id.StorageImageFolder);
        m_StorageImageRecycler[3]._List = findViewById(R.id.StorageImageAlbum);

        m_StorageImageRecycler[0]._adapter.m_iPageIndex = 0;
        m_StorageImageRecycler[1]._adapter.m_iPageIndex = 1;
        m_StorageImageRecycler[2]._adapter.m_iPageIndex = 2;
        m_StorageImageRecycler[3]._adapter.m_iPageIndex = 3;

        for(bsRecyclerGroup i : m_StorageImageRecycler){
            i._adapter.m_List = i._List;
            if(i._List != null) {
                i._List.setHasFixedSize(true); // 确保 ListView 是一直不变长度的
                // The layout manager is set before setAdapter, because onCreateViewHolder and
                // CreateImageViewWrapper choose the row layout and holder list from the manager in
                // place.
                if(m_bUseImageGridModel){
                    i._List.setLayoutManager(GetGridLayoutManager(i));
                }else{
                    i._List.setLayoutManager(new LinearLayoutManager(this));
                }
                // Each list starts GONE; UpdatePageView makes exactly one visible.
                i._List.setVisibility(View.GONE);
                i._List.setAdapter(i._adapter);
            }
        }

        // The item is selected before the listener is attached, so this initial selection does not
        // call UpdatePageView; the explicit call at the end loads the page once.
        BottomNavigationView navView = findViewById(R.id.nav_view);
        if(m_iPageIndex == 0){
            navView.setSelectedItemId(R.id.item_bottom_nav_menu_recently);
        }else if(m_iPageIndex == 1){
            navView.setSelectedItemId(R.id.item_bottom_nav_menu_image);
        } else if(m_iPageIndex == 2){
            navView.setSelectedItemId(R.id.item_bottom_nav_menu_folder);
        }else{
            navView.setSelectedItemId(R.id.item_bottom_nav_menu_album);
        }
        navView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        // The same checked/unchecked color list tints both labels and icons.
        navView.setItemTextColor(GetNavViewItemTextColor());
        navView.setItemIconTintList(GetNavViewItemTextColor());
        navView.setOnItemSelectedListener(mOnNavigationItemSelectedListener);
        UpdatePageView();
    }

    protected void UpdatePageView() {
        // Finds the list visible before the switch; it stays null on the first call, when every
        // list is GONE, and then no animation runs.
        RecyclerView NowView = null;
        for(bsRecyclerGroup i : m_StorageImageRecycler) {
            if(i == null || i._List == null){
                return;
            }
            if(i._List.getVisibility() == View.VISIBLE) {
                NowView = i._List;
            }
        }
        // Exactly one list becomes VISIBLE below, chosen by m_iPageIndex.
        RecyclerView MineRecyclerView = m_StorageImageRecycler[m_iPageIndex]._List;
        if(m_iPageIndex == 0) {
            m_StorageImageRecycler[0]._List.setVisibility(View.VISIBLE);
            m_StorageImageRecycler[1]._List.setVisibility(View.GONE);
            m_StorageImageRecycler[2]._List.setVisibility(View.GONE);
            m_StorageImageRecycler[3]._List.setVisibility(View.GONE);
        }else if(m_iPageIndex == 1) {
            m_StorageImageRecycler[0]._List.setVisibility(View.GONE);
            m_StorageImageRecycler[1]._List.setVisibility(View.VISIBLE);
            m_StorageImageRecycler[2]._List.setVisibility(View.GONE);
            m_StorageImageRecycler[3]._List.setVisibility(View.GONE);
        }else if(m_iPageIndex == 2) {
            m_StorageImageRecycler[0]._List.setVisibility(View.GONE);
            m_StorageImageRecycler[1]._List.setVisibility(View.GONE);
            m_StorageImageRecycler[2]._List.setVisibility(View.VISIBLE);
            m_StorageImageRecycler[3]._List.setVisibility(View.GONE);
        }else if(m_iPageIndex == 3) {
            m_StorageImageRecycler[0]._List.setVisibility(View.GONE);
            m_StorageImageRecycler[1]._List.setVisibility(View.GONE);
            m_StorageImageRecycler[2]._List.setVisibility(View.GONE);
            m_StorageImageRecycler[3]._List.setVisibility(View.VISIBLE);
        }

        // m_MainMenu is null until onCreateOptionsMenu runs, which applies the same sort rule when
        // the menu is built.
        if (m_MainMenu != null) {
            MenuItem action_sort = m_MainMenu.findItem(R.id.action_sort);
            if (action_sort != null) {
                if (m_iPageIndex == 0) {//最近文件则排序无作用
                    action_sort.setVisible(false);
                } else {
                    action_sort.setVisible(true);
                }
            }
        }

        // Animates only on a real switch between two lists. Example: from page 1 to page 3 the
        // album list slides in with m_InV4AnimationR and the image list slides out with
        // m_OutV4AnimationL; both start times are set to now so they begin together.
        if(NowView != MineRecyclerView && MineRecyclerView != null && NowView != null) {
            if (m_iPageIndex > m_iPageIndexBK) {
                //动画
                m_InV4AnimationR.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                MineRecyclerView.setAnimation(m_InV4AnimationR);
                m_OutV4AnimationL.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                NowView.setAnimation(m_OutV4AnimationL);
            } else if(m_iPageIndex < m_iPageIndexBK) {
                //动画
                m_InV4AnimationL.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                MineRecyclerView.setAnimation(m_InV4AnimationL);
                m_OutV4AnimationR.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                NowView.setAnimation(m_OutV4AnimationR);
            }
        }
        // Stored after the animation choice so the next switch compares against this page.
        m_iPageIndexBK = m_iPageIndex;

        UpdateFloatBtn();
        // Runs the two libraries' RemoveAllImageUpdate on every page switch, before LoadBaseData
        // registers new thumbnail requests through SmartRegImage.
        RemoveImageAllImageUpdate();

        final TextView headText = findViewById(R.id.browse_image_head_text);
        if(headText != null) {
            if (m_iPageIndex == 0) {
                headText.setText(R.string.main_browserimage_recently); //最近照片
            } else if (m_iPageIndex == 1) {
                headText.setText(R.string.main_browserimage_image); //图片
            } else if (m_iPageIndex == 2) {
                // Inside a folder or album the header shows that list's name; index 0 or -1 means
                // the top-level list and shows the page title.
                if(m_StorageImageRecycler[2]._adapter.m_lFolderIndex != 0 && m_StorageImageRecycler[2]._adapter.m_lFolderIndex != -1){
                    headText.setText(MediaFileLib.GetPlayingListName(m_StorageImageRecycler[2]._adapter.m_lFolderIndex));
                }else {
                    headText.setText(R.string.main_browserimage_folder); //文件夹
                }
            } else {
                if(m_StorageImageRecycler[3]._adapter.m_lFolderIndex != 0 && m_StorageImageRecycler[3]._adapter.m_lFolderIndex != -1){
                    headText.setText(MediaFileLib.GetPlayingListName(m_StorageImageRecycler[3]._adapter.m_lFolderIndex));
                }else {
                    headText.setText(R.string.main_browserimage_photoalbum); //相册
                }
            }
        }

        //清空上次选中内容
        m_vLastSelectNode.clear();

        //加载数据
        ForceUpdateProgress(GetThisVisibleGroup());
        // Existing rows were just rebound through ForceUpdateProgress; this reload then diffs
        // fresh data against them and restores a saved scroll position if one exists for the page.
        LoadBaseData(m_StorageImageRecycler[m_iPageIndex]);
    }

    /**
     * Each tab switches only when it differs from the current page, leaving select mode first so
     * selections do not carry across pages; tapping the current tab does nothing. Returning true
     * lets the bar mark the item checked, and unknown ids return false.
     */
    private final NavigationBarView.OnItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        if (item.getItemId() == R.id.item_bottom_nav_menu_recently) {
            if(m_iPageIndex != 0) {
                if (m_bInSelectState) {
                    ChangeSelectState(false);
                }
                m_iPageIndex = 0;
                UpdatePageView();
            }
            return true;
        } else if (item.getItemId() == R.id.item_bottom_nav_menu_image) {
            if(m_iPageIndex != 1) {
                if (m_bInSelectState) {
                    ChangeSelectState(false);
                }
                m_iPageIndex = 1;
                UpdatePageView();
            }
            return true;
        } else if (item.getItemId() == R.id.item_bottom_nav_menu_folder) {
            if(m_iPageIndex != 2) {
                if (m_bInSelectState) {
                    ChangeSelectState(false);
                }
                m_iPageIndex = 2;
                UpdatePageView();
            }
            return true;
        } else if (item.getItemId() == R.id.item_bottom_nav_menu_album) {
            if(m_iPageIndex != 3) {
                if (m_bInSelectState) {
                    ChangeSelectState(false);
                }
                m_iPageIndex = 3;
                UpdatePageView();
            }
            return true;
        }
        return false;
    };

    private ColorStateList GetNavViewItemTextColor() {
        // Entry order matters: ColorStateList uses the first state set that matches, so the
        // checked entry must precede the empty set, which matches every state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // 选中
                new int[]{} // 未选中
        };

        // ARGB colors, paired with the states above by index.
        int[] colors = new int[]{
                0xFFB5000B,
                0x99000000
        };
        return new ColorStateList(states, colors);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_storage, menu);
        // Kept so UpdatePageView can toggle the sort item on later page switches.
        m_MainMenu = menu;

        if (m_MainMenu != null) {
            final MenuItem pListItem = m_MainMenu.findItem(R.id.action_list);
            if (pListItem != null) {
                //当前界面图标显示
                if (m_bUseImageGridModel) {
                    pListItem.setIcon(R.drawable.ic_action_list2);
                }else{
                    pListItem.setIcon(R.drawable.ic_action_list);
                }
                // On low versions the grid/list toggle is hidden, matching onOptionsItemSelected,
                // which also ignores it there.
                if (m_bLowAndroidVersion) {
                    pListItem.setVisible(false);
                }else{
                    pListItem.setVisible(true);
                }
            }
            final MenuItem action_sort = m_MainMenu.findItem(R.id.action_sort);
            if (action_sort != null) {
                if (m_iPageIndex == 0) {//最近文件则排序无作用
                    action_sort.setVisible(false);
                } else {
                    action_sort.setVisible(true);
                }
            }
        }
        return true;
    }

    /**
     * Only the recent page (index 0) gets a span lookup, so its header nodes take a whole row.
     * Example with m_iImageSpanCount 4: a date header returns 4 and fills a row, each image
     * returns 1, so four images share the next row.
     */
    GridLayoutManager GetGridLayoutManager(final bsRecyclerGroup tempReGroup){
        final GridLayoutManager gfmanager = new GridLayoutManager(this, m_iImageSpanCount);
        if(tempReGroup._adapter.m_iPageIndex != 0) {
            return gfmanager;
        }
        // The lookup reads the adapter's node list at layout time, so later inserts and removals
        // are followed without replacing the manager; out-of-range positions get 1.
        gfmanager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //判断position位置的item的类型，返回对应的值
                if(position >= 0 && position < tempReGroup._adapter.m_allThisFileNode.size() && tempReGroup._adapter.m_allThisFileNode.get(position).bDevidedNode){
                    return m_iImageSpanCount;
                }
                return 1;
            }
        });
        return gfmanager;
    }

    /**
     * Asks for a name and, on confirm, creates a new image list from the input and reloads the
     * current page so the new album appears. Any exception while building the dialog is swallowed
     * and nothing is shown.
     */
    void CreatePlayList() {
        try {
            final NameInputDialog.Builder builder = new NameInputDialog.Builder(this);
            builder.SetEditText("");
            builder.SetEditTextHintStr(getResources().getString(R.string.input_dialog_renameimageplaylist_hint));
            builder.SetDialogHead(getResources().getString(R.string.input_dialog_newimageplaylisthead));
            builder.SetDialogInfo(getResources().getString(R.string.input_dialog_renameimageplaylist_info0));
            builder.SetNegativeButtonStr(getResources().getString(R.string.input_dialog_negativebutton));
            builder.SetPositiveButtonStr(getResources().getString(R.string.input_dialog_positivebutton));
            builder.setPositiveListener((dialog, which) -> {
                //新建相册后刷新列表
                MediaFileLib.NewImagePlayingList(builder.GetResultInput());
                LoadBaseData(m_StorageImageRecycler[m_iPageIndex]);
            });
            builder.create(3).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Re-applies the layout mode to one group while keeping its first fully visible row. Setting
     * the adapter again discards the old holders, so new ones are created with the row layout of
     * the new manager.
     */
    protected void ChangeRecyclerViewList(bsRecyclerGroup gp) {
        if(gp._List == null || gp._adapter == null) {
            return;
        }

        //先获得第一次可见位置
        int FirstVPosition = 0;
        if (gp._List.getLayoutManager() != null) {
            // GridLayoutManager extends LinearLayoutManager, so this cast holds in both modes.
            FirstVPosition = ((LinearLayoutManager) gp._List.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }

        if (m_bUseImageGridModel) {
            gp._List.setLayoutManager(GetGridLayoutManager(gp));
        } else {
            gp._List.setLayoutManager(new LinearLayoutManager(this));
        }
        gp._List.setAdapter(gp._adapter);
        //滚动到第一次可见位置
        gp._List.scrollToPosition(FirstVPosition);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.action_image_search) {
            //Run Image Search Activity
            Intent imageSearchActivity;
            // Pads open the pad search screen and other devices the phone one, chosen by
            // JNIWrapper.m_bIsPad.
            if (JNIWrapper.m_bIsPad) {
                imageSearchActivity = new Intent(BrowseImageActivity.this, AllImageSearchActivityPad.class);
            } else {
                imageSearchActivity = new Intent(BrowseImageActivity.this, AllImageSearchActivity.class);
            }
            // Clears FLAG_ACTIVITY_NO_ANIMATION so the slide given to overridePendingTransition
            // can play.
            imageSearchActivity.setFlags(imageSearchActivity.getFlags() & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
            imageSearchActivity.setAction(Intent.ACTION_MAIN);
            startActivity(imageSearchActivity);
            overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
        } else if (id == R.id.action_list) {
            // On low versions the toggle changes nothing but still reports the event as handled.
            if (m_bLowAndroidVersion) {
                return true;
            }
            //显示模式切换
            m_bUseImageGridModel = !m_bUseImageGridModel;
            // All four groups switch, not only the visible one, because the mode flag is shared by
            // them.
            if (m_bUseImageGridModel) {
                item.setIcon(R.drawable.ic_action_list2);
            }else{
                item.setIcon(R.drawable.ic_action_list);
            }
            ChangeRecyclerViewList(m_StorageImageRecycler[0]);
            ChangeRecyclerViewList(m_StorageImageRecycler[1]);
            ChangeRecyclerViewList(m_StorageImageRecycler[2]);
            ChangeRecyclerViewList(m_StorageImageRecycler[3]);
            return true;
        } else if (id == R.id.action_sort) {
            //排序选择操作
            m_iPageIndex = Math.min(m_iPageIndex, m_StorageImageRecycler.length - 1);
            // Clamped as in GetThisVisibleGroup before choosing a sort slot.
            m_iPageIndex = Math.max(m_iPageIndex, 0);
            // iOrderIndex selects the m_lListOrder slot, iOrderType is that slot's current value
            // preselected in the dialog, and itemCount is the number of choices: 5 for image
            // lists, 1 for the top-level folder or album lists. Example: page 3 inside an album
            // gives slot 5 with 5 choices.
            final int iOrderType;
            final int itemCount;
            final int iOrderIndex;
            if(m_iPageIndex == 0){
                itemCount = 5;
                iOrderIndex = 0;
                iOrderType = m_lListOrder[0];
            }else if(m_iPageIndex == 1){
                itemCount = 5;
                iOrderIndex = 1;
                iOrderType = m_lListOrder[1];
            }else if(m_iPageIndex == 2){
                if(m_StorageImageRecycler[2]._adapter.m_lFolderIndex != 0 && m_StorageImageRecycler[2]._adapter.m_lFolderIndex != -1){
                    itemCount = 5;
                    iOrderIndex = 3;
                    iOrderType = m_lListOrder[3];
                }else {
                    itemCount = 1;
                    iOrderIndex = 2;
                    iOrderType = m_lListOrder[2];
                }
            }else{
                if(m_StorageImageRecycler[3]._adapter.m_lFolderIndex != 0 && m_StorageImageRecycler[3]._adapter.m_lFolderIndex != -1){
                    itemCount = 5;
                    iOrderIndex = 5;
                    iOrderType = m_lListOrder[5];
                }else {
                    itemCount = 1;
                    iOrderIndex = 4;
                    iOrderType = m_lListOrder[4];
                }
            }
            SortTypeSelDlg.Builder builder = new SortTypeSelDlg.Builder(this);
            builder.setMySelListener((dialog, iSelectItem) -> {
                // The choice is stored in the slot captured when the dialog opened and the visible
                // page reloads with it; writing to SharedPreferences is left to SaveAllListOrder.
                m_lListOrder[iOrderIndex] = iSelectItem;
                //更新列表
                LoadBaseData(GetThisVisibleGroup());
            });
            builder.create(itemCount, iOrderType).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void UpdateFoldersAndFiles() {
        // Reloads only the visible page; the others reload when UpdatePageView next shows them.
        LoadBaseData(GetThisVisibleGroup());
        SavePrintScreen();
    }

    /**
     * Sets the select-all icon from whether every node is selected (an empty page counts as all
     * selected) and shows the info button only in select mode with exactly one selected node that
     * is not a list. Example: one album and one image selected counts 1, so the info button shows,
     * and its click handler skips the album.
     */
    void UpdateAllSelectFabIcon() {
        if (m_FloatingU_AllSelectFab == null) {
            return;
        }
        boolean bAllSelect = true;
        int iSelectsNum = 0;
        bsRecyclerGroup ItemClickGroup = GetThisVisibleGroup();
        if(ItemClickGroup != null && ItemClickGroup._adapter != null) {
            for (bsImageFileNode inode : ItemClickGroup._adapter.m_allThisFileNode) {
                if (!inode.bSelected) {
                    bAllSelect = false;
                } else {//有列表播放的不算数量
                    if (!MediaFileLib.IsPlayerListIdx(inode.lNodeIdx)) {
                        iSelectsNum++;
                    }
                }
            }
        }
        if (bAllSelect) {
            m_FloatingU_AllSelectFab.setImageResource(R.drawable.allnoselect);
        } else {
            m_FloatingU_AllSelectFab.setImageResource(R.drawable.allselect);
        }

        if(m_bInSelectState && iSelectsNum == 1) {
            ShowFloatingActionButton(m_FloatingU_ImageInfo);
        }else{
            HideFloatingActionButton(m_FloatingU_ImageInfo);
        }
    }

    /**
     * Lays out the floating buttons for the current mode. In select mode it counts selected nodes,
     * stopping at 2 since only exactly one matters; this count includes list nodes, unlike
     * UpdateAllSelectFabIcon. Outside select mode every action button hides and the new-album
     * button shows only on the top-level album page.
     */
    private void UpdateFloatBtn() {
        if (m_bInSelectState) {
            int iSelectsNum = 0;
            bsRecyclerGroup ItemClickGroup = GetThisVisibleGroup();
            if(ItemClickGroup != null && ItemClickGroup._adapter != null) {
                for(bsImageFileNode inode : ItemClickGroup._adapter.m_allThisFileNode){
                    if(inode.bSelected) {
                        iSelectsNum++;
                        if (iSelectsNum >= 2) {
                            break;
                        }
                    }
                }
            }
            ShowFloatingActionButton(m_FloatingU_AddPrivateFab);
            ShowFloatingActionButton(m_FloatingU_ShareFileFab);
            ShowFloatingActionButton(m_FloatingU_DeleteFab);
            ShowFloatingActionButton(m_FloatingU_PlayFab);
            ShowFloatingActionButton(m_FloatingU_AllSelectFab);
            // Slot numbers below become bottom margins through FixFloatButtonPosition, scaled by
            // the density JNIWrapper reports.
            final DisplayMetrics dm = JNIWrapper.GetMyMetrics(this);
            // On page 3 with folder index 0 or -1, add-to-playlist is hidden and the other buttons
            // move down one slot. Otherwise add-to-playlist takes slot 0.
            if(m_iPageIndex == 3 && (m_StorageImageRecycler[3]._adapter.m_lFolderIndex == 0 || m_StorageImageRecycler[3]._adapter.m_lFolderIndex == -1)) {  //在相册里面则不显示添加到列表
                HideFloatingActionButton(m_FloatingU_AddPlaylistFab);
                FixFloatButtonPosition(m_FloatingU_DeleteFab, 0, dm.density);
                FixFloatButtonPosition(m_FloatingU_ShareFileFab, 1, dm.density);
                FixFloatButtonPosition(m_FloatingU_AllSelectFab, 2, dm.density);
                FixFloatButtonPosition(m_FloatingU_ImageInfo, 3, dm.density);
            }else{
                ShowFloatingActionButton(m_FloatingU_AddPlaylistFab);
                FixFloatButtonPosition(m_FloatingU_AddPlaylistFab, 0, dm.density);
                FixFloatButtonPosition(m_FloatingU_DeleteFab, 1, dm.density);
                FixFloatButtonPosition(m_FloatingU_ShareFileFab, 2, dm.density);
                FixFloatButtonPosition(m_FloatingU_AllSelectFab, 3, dm.density);
                FixFloatButtonPosition(m_FloatingU_ImageInfo, 4, dm.density);
            }

            // Shown or hidden again after positioning; a later UpdateAllSelectFabIcon call applies
            // its own count instead.
            if(iSelectsNum == 1){
                ShowFloatingActionButton(m_FloatingU_ImageInfo);
            }else{
                HideFloatingActionButton(m_FloatingU_ImageInfo);
            }

            HideFloatingActionButton(m_FloatingU_NewPlaylist);
        } else {
            HideFloatingActionButton(m_FloatingU_AddPrivateFab);
            HideFloatingActionButton(m_FloatingU_ShareFileFab);
            HideFloatingActionButton(m_FloatingU_AddPlaylistFab);
            HideFloatingActionButton(m_FloatingU_DeleteFab);
            HideFloatingActionButton(m_FloatingU_PlayFab);
            HideFloatingActionButton(m_FloatingU_AllSelectFab);
            HideFloatingActionButton(m_FloatingU_ImageInfo);

            if(m_iPageIndex == 3 && (m_StorageImageRecycler[3]._adapter.m_lFolderIndex == 0 || m_StorageImageRecycler[3]._adapter.m_lFolderIndex == -1)) {  //在相册里面则不显示添加到列表
                ShowFloatingActionButton(m_FloatingU_NewPlaylist);
            }else{
                HideFloatingActionButton(m_FloatingU_NewPlaylist);
            }
        }
    }

    /**
     * Stacks buttons upward from the bottom: margin = (77 + slot × 60) × density pixels. Example:
     * slot 2 at density 3 gives (77 + 120) × 3 = 591 px. A null button is skipped.
     */
    protected void FixFloatButtonPosition(FloatingActionButton oneFloat, int iStartY, float density) {
        if(oneFloat == null){
            return;
        }
        //设置悬浮在右下角时的位置
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) oneFloat.getLayoutParams();
        layoutParams.bottomMargin = (int)((77f + iStartY * 60f) * density);
    }

    /**
     * Changes mode for the whole screen: the flag, the buttons, then every page's nodes and
     * holders. Selections on all four pages are cleared both when entering and when leaving.
     */
    @Override
    void ChangeSelectState(boolean bInSelect) {
        m_bInSelectState = bInSelect;

        UpdateFloatBtn();
        for(bsRecyclerGroup i : m_StorageImageRecycler) {
            ChangeGroupItemState(i, bInSelect);
        }
    }

    /**
     * Clears every node's selection, then repaints the holders tracked for the current layout
     * mode: the select mark appears and the more-options button hides when entering, the reverse
     * when leaving. Ends with UpdateAllSelectFabIcon so the icons follow the cleared state.
     */
    protected void ChangeGroupItemState(final bsRecyclerGroup ItemClickGroup, boolean bSelectState){
        if(ItemClickGroup == null || ItemClickGroup._adapter == null){
            return;
        }
        for(bsImageFileNode inode : ItemClickGroup._adapter.m_allThisFileNode){
            inode.bSelected = false;
        }
        if(ItemClickGroup._adapter.m_List != null && (ItemClickGroup._adapter.m_List.getLayoutManager() instanceof GridLayoutManager)) {
            for(FileFolderAdapter.ViewHolder sgHolder : ItemClickGroup._adapter.m_vGridArrayViewHolder){
                if(sgHolder.mediaSelectLabView != null) {
                    sgHolder.mediaSelectLabView.setImageBitmap(BaseFileActivity.m_bNoSelectBitmap);
                    sgHolder.mediaSelectLabView.setVisibility(bSelectState ? View.VISIBLE : View.GONE);
                }
                if(sgHolder.mediMoreOpView != null) {
                    sgHolder.mediMoreOpView.setVisibility(bSelectState ? View.GONE : View.VISIBLE);
                }
            }
        }else {
            for(FileFolderAdapter.ViewHolder sgHolder : ItemClickGroup._adapter.m_vLinearArrayViewHolder){
                if(sgHolder.mediaSelectLabView != null) {
                    sgHolder.mediaSelectLabView.setImageBitmap(BaseFileActivity.m_bNoSelectBitmap);
                    sgHolder.mediaSelectLabView.setVisibility(bSelectState ? View.VISIBLE : View.GONE);
                }
                if(sgHolder.mediMoreOpView != null) {
                    sgHolder.mediMoreOpView.setVisibility(bSelectState ? View.GONE : View.VISIBLE);
                }
            }
        }
        UpdateAllSelectFabIcon();
    }

    @Override
    protected void PlayTheMovie(long Media) {
        // m_allPLayingGroup was filled by the last load of this page, in page order, so the viewer
        // receives the page's image ids along with the tapped path.
        final String mediafullpath = MediaFileLib.GetMediaPath(Media);
        //当前列表的所有图片全部加入播放
        bsRecyclerGroup ItemClickGroup = GetThisVisibleGroup();
        if(ItemClickGroup != null){
            InFileLoadActivity.BrowseImage(this, mediafullpath, ItemClickGroup._adapter.m_allPLayingGroup, 0L);
        }
    }

    @Override
    protected void ReloadAfterDelete() {
        // After a delete the visible page reloads from MediaFileLib, and removed nodes drop out
        // through LoadBaseData's diff.
        LoadBaseData(GetThisVisibleGroup());
    }

    @Override
    protected void RefreshAfterRename() {
        // A rename only needs the shown rows rebound; node ids are unchanged, so no reload is
        // done.
        ForceUpdateProgress(GetThisVisibleGroup());
    }

    /**
     * Forces every page to rebind everything: reporting all rows removed, setting the adapter
     * again and reporting them re-inserted makes each list create and bind fresh holders. In
     * linear mode the existing manager is kept. Exceptions are swallowed.
     */
    @Override
    protected void UpdateAllList(boolean bUpdateNodeS) {
        try {
            for (bsRecyclerGroup i : m_StorageImageRecycler) {
                if (i == null || i._adapter == null || i._List == null) {
                    continue;
                }

                //先获得第一次可见位置
                int FirstVPosition = 0;
                if (i._List.getLayoutManager() != null) {
                    // The first fully visible position is -1 when no row is fully visible; the
                    // guard below then skips the scroll.
                    FirstVPosition = ((LinearLayoutManager) i._List.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                }

                final int removeItem = i._adapter.getItemCount();
                i._adapter.notifyItemRangeRemoved(0, removeItem);
                if (m_bUseImageGridModel) {
                    i._List.setLayoutManager(GetGridLayoutManager(i));
                }
                i._List.setAdapter(i._adapter);
                i._adapter.notifyItemRangeInserted(0, removeItem);
                //滚动到第一次可见位置
                if (FirstVPosition >= 0) {
                    i._List.scrollToPosition(FirstVPosition);
                }
            }
        }catch (Exception ignored){

        }
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    @Override
    protected void onSearchViewClose() {
        //此处不执行退出
    }

    public void SearchViewIconified() {
    }

    @Override
    public void ThreadUpdate() {
    }

    //加载最近列表数据
    private ArrayList<Long> m_vAllNodeDataBuffer = new ArrayList<>();

    /**
     * Builds page 0 as time-bucket sections. It first fingerprints MediaFileLib's six buckets into
     * m_vAllNodeDataBuffer, the per-instance field above: for each non-empty bucket its number,
     * size and ids. Example: bucket 0 with ids 7 and 9 and bucket 2 with id 5 give [0, 2, 7, 9, 2,
     * 1, 5]. An equal fingerprint means nothing changed, and the method returns before touching
     * the adapter.
     */
    private void LoadRecentlyData(final bsRecyclerGroup ItemClickGroup){
        if(ItemClickGroup == null){
            return;
        }
        if(ItemClickGroup._adapter == null){
            return;
        }
        // Only the recent page's adapter is filled here; other pages go through the rest of
        // LoadBaseData.
        if(ItemClickGroup._adapter.m_iPageIndex != 0){
            return;
        }
        //获得最新数据
        String[] strTimeHead = new String[]{getResources().getString(R.string.string_timetype_onedaytime), //1天内
                                            getResources().getString(R.string.string_timetype_oneweektime), //1周内
                                            getResources().getString(R.string.string_timetype_onemonthtime), //1月内
                                            getResources().getString(R.string.string_timetype_threemonthtime), //3月内
                                            getResources().getString(R.string.string_timetype_oneyeartime), //一年内
                                            getResources().getString(R.string.string_timetype_morethanoneyeartime)}; //超过1年
        //进行快速判断是否存在改变
        ArrayList<Long> vAllCurrentNodeFastBuffer = new ArrayList<>();
        // The six bucket indexes line up with the six header strings in strTimeHead.
        for(int i = 0; i < 6; i++){
            final long[] iTempArray = MediaFileLib.GetRecentCreateImage(i);
            if(iTempArray == null || iTempArray.length <= 0){
                continue;
            }
            vAllCurrentNodeFastBuffer.add((long) i);
            vAllCurrentNodeFastBuffer.add((long) iTempArray.length);
            for(final long nowNodeIdx : iTempArray){
                vAllCurrentNodeFastBuffer.add(nowNodeIdx);
            }
        }
        //数据相同
        if(m_vAllNodeDataBuffer.size() == vAllCurrentNodeFastBuffer.size()){
            // Compared element by element with equals, since the list holds boxed Long values.
            boolean bSame = true;
            for(int i = 0; i < m_vAllNodeDataBuffer.size(); i++){
                if(!m_vAllNodeDataBuffer.get(i).equals(vAllCurrentNodeFastBuffer.get(i))){
                    bSame = false;
                    break;
                }
            }
            if(bSame){
                return;
            }
        }

        //保存选中内容 Start
        m_vLastSelectNode.clear();
        // Selections are saved by id before the rebuild, so new nodes for the same images come
        // back selected.
        for(bsImageFileNode inode : ItemClickGroup._adapter.m_allThisFileNode){
            if(inode.bSelected) {
                m_vLastSelectNode.add(inode.lNodeIdx);
            }
        }
        //保存选中内容 End

        //清空播放列表
        ItemClickGroup._adapter.m_allPLayingGroup.clear();

        //实际读取数据
        m_vAllNodeDataBuffer = vAllCurrentNodeFastBuffer;
        ArrayList<bsImageFileNode> vAllThisNodeBuffer = new ArrayList<>();
        int iLoadThumbnailNodeCount = 0;
        for(int i = 0; i < 6; i++){
            final long[] iTempArray = MediaFileLib.GetRecentCreateImage(i);
            if(iTempArray == null || iTempArray.length <= 0){
                continue;
            }
            //加入大标签
            bsImageFileNode nodeNext = new bsImageFileNode();
            // Within each non-empty bucket the order is one big header with the bucket's title,
            // then a small header whenever GetMediaCreateDateS changes, each followed by its image
            // nodes. lTimeBk holds the bucket number on headers and GetMediaCreateDateT on images.
            nodeNext.bDevidedNode = true;
            nodeNext.bBigHead = true;
            nodeNext.strStringHead = strTimeHead[i];
            nodeNext.lTimeBk = i;
            vAllThisNodeBuffer.add(nodeNext);
            //加入所有节点,按照时间段分段
            String strBK;   //通过日期判断需要添加头标签
            // Reset per bucket, so the first image of every bucket gets a date header even when
            // the previous bucket ended on the same date.
            strBK = "";
            for(final long nowNodeIdx : iTempArray){
                final String strDateTime = MediaFileLib.GetMediaCreateDateS(nowNodeIdx);
                if(!strDateTime.equals(strBK)){
                    strBK = strDateTime;
                    nodeNext = new bsImageFileNode();
                    nodeNext.bDevidedNode = true;
                    nodeNext.bBigHead = false;
                    nodeNext.strStringHead = strDateTime + " " + getResources().getString(R.string.string_recentimage_endstring);
                    nodeNext.lTimeBk = i;
                    vAllThisNodeBuffer.add(nodeNext);
                }
                //那么添加图片节点
                bsImageFileNode subnodeNext = new bsImageFileNode();
                subnodeNext.lNodeIdx = nowNodeIdx;
                subnodeNext.bBigHead = false;
                subnodeNext.bDevidedNode = false;
                subnodeNext.lTimeBk = MediaFileLib.GetMediaCreateDateT(nowNodeIdx);
                subnodeNext.bHaveThumbnail = false;
                subnodeNext.bSelected = m_vLastSelectNode.contains(subnodeNext.lNodeIdx); //更新选中内容
                vAllThisNodeBuffer.add(subnodeNext);

                //添加到播放列表
                ItemClickGroup._adapter.m_allPLayingGroup.add(nowNodeIdx);

                //加载图片
                if(iLoadThumbnailNodeCount < 160) {
                    // Only the first 160 images across all buckets request a thumbnail now; the
                    // rest request theirs when bound, through SetMediaFileUI.
                    SmartRegImage(subnodeNext);
                }
                iLoadThumbnailNodeCount++;
            }
        }

        //与上次相同则不修改界面
        if(vAllThisNodeBuffer.size() == ItemClickGroup._adapter.m_allThisFileNode.size()) {
            // A cheaper check against the adapter's current list: if every node matches on the
            // header flags, id and lTimeBk, the rebuilt list is discarded and the view stays
            // untouched. Header text is not compared here.
            boolean bSame = true;
            for(int i = 0; i < vAllThisNodeBuffer.size(); i++){
                bsImageFileNode mySelfData = vAllThisNodeBuffer.get(i);
                bsImageFileNode otherData = ItemClickGroup._adapter.m_allThisFileNode.get(i);
                if(mySelfData.bBigHead != otherData.bBigHead || mySelfData.bDevidedNode != otherData.bDevidedNode || mySelfData.lNodeIdx != otherData.lNodeIdx || mySelfData.lTimeBk != otherData.lTimeBk){
                    bSame = false;
                    break;
                }
            }
            if(bSame){
                return;
            }
        }

        //删除item
        for(int i = 0; i < ItemClickGroup._adapter.m_allThisFileNode.size(); i++){
            // Removal pass: each current node with no exact match (flags, lTimeBk, id and header
            // text) in the new list is reported and removed at its index; i steps back so the node
            // that shifted into that index is checked too.
            final bsImageFileNode source = ItemClickGroup._adapter.m_allThisFileNode.get(i);
            boolean bFind = false;
            for(int j = 0; j < vAllThisNodeBuffer.size(); j++){
                final bsImageFileNode child = vAllThisNodeBuffer.get(j);
                if(child.bDevidedNode == source.bDevidedNode && child.bBigHead == source.bBigHead && child.lTimeBk == source.lTimeBk &&
                   child.lNodeIdx == source.lNodeIdx && child.strStringHead.equals(source.strStringHead)){
                    bFind = true;
                    break;
                }
            }
            if(!bFind){
                ItemClickGroup._adapter.notifyItemRemoved(i);
                ItemClickGroup._adapter.m_allThisFileNode.remove(i);
                i--;
            }
        }

        //增加item
        for(int i = 0; i < vAllThisNodeBuffer.size(); i++){
            // Insertion pass: each new node with no match in the adapter is inserted at its own
            // index from the new list. Example: adapter [big 0, date a, 7] and new [big 0, date a,
            // 7, 9]: nothing is removed, 9 is missing at index 3, and 3 ≤ size 3, so it goes
            // there. Matched nodes keep their existing objects and state.
            final bsImageFileNode child = vAllThisNodeBuffer.get(i);
            boolean bFind = false;
            for(int j = 0; j < ItemClickGroup._adapter.m_allThisFileNode.size(); j++){
                final bsImageFileNode source = ItemClickGroup._adapter.m_allThisFileNode.get(j);
                if(child.bDevidedNode == source.bDevidedNode && child.bBigHead == source.bBigHead && child.lTimeBk == source.lTimeBk &&
                   child.lNodeIdx == source.lNodeIdx && child.strStringHead.equals(source.strStringHead)){
                    bFind = true;
                    break;
                }
            }
            if(!bFind){
                // An index beyond the current end is skipped, since ArrayList.add(index, e) would
                // throw for it.
                if(i <= ItemClickGroup._adapter.m_allThisFileNode.size()) {
                    ItemClickGroup._adapter.notifyItemInserted(i);
                    ItemClickGroup._adapter.m_allThisFileNode.add(i, child);
                }
            }
        }
    }

    //加载数据
    private void LoadBaseData(final bsRecyclerGroup ItemClickGroup) {
        //准备加载
        if(ItemClickGroup == null){
            // Loads one group: page 0 through LoadRecentlyData, the others from MediaFileLib with
            // the sort slot of that list kind (1 all images; 2 or 3 folder list or members; 4 or 5
            // album list or members). A null group does nothing. Unless a non-recent page loads
            // empty, the saved scroll position is applied at the end through MoveScrollPosition.
            return;
        }

        if(ItemClickGroup._adapter.m_iPageIndex == 0){
            // LoadRecentlyData may return early when nothing changed; the empty panel is updated
            // either way.
            LoadRecentlyData(ItemClickGroup);
            //设置空文件夹显示
            UpdateVisiblity();
        }else{
            final long[] iTempArray;
            if(ItemClickGroup._adapter.m_iPageIndex == 1){
                iTempArray = MediaFileLib.GetAllImageNode(m_lListOrder[1], ""); //从排序界面获取排序方式
            }else if(ItemClickGroup._adapter.m_iPageIndex == 2) {
                if (ItemClickGroup._adapter.m_lFolderIndex != 0 && ItemClickGroup._adapter.m_lFolderIndex != -1) {
                    iTempArray = MediaFileLib.GetPlayingListMember(ItemClickGroup._adapter.m_lFolderIndex, m_lListOrder[3]); //获取成员
                } else {
                    iTempArray = MediaFileLib.GetAllImagePlayingFolder(m_lListOrder[2]); //从排序界面获取排序方式
                }
            } else {
                if (ItemClickGroup._adapter.m_lFolderIndex != 0 && ItemClickGroup._adapter.m_lFolderIndex != -1) {
                    iTempArray = MediaFileLib.GetPlayingListMember(ItemClickGroup._adapter.m_lFolderIndex, m_lListOrder[5]); //获取成员
                } else {
                    iTempArray = MediaFileLib.GetAllImagePlayingList(m_lListOrder[4]); //从排序界面获取排序方式
                }
            }
            ItemClickGroup._adapter.m_allPLayingGroup.clear();
            // An empty result empties the list with one range notice, clears saved selections and
            // shows the empty panel; the early return also skips the scroll restore.
            if(iTempArray == null || iTempArray.length <= 0){
                final int removeItem = ItemClickGroup._adapter.m_allThisFileNode.size();
                ItemClickGroup._adapter.m_allThisFileNode.clear();
                if(removeItem > 0) {
                    ItemClickGroup._adapter.notifyItemRangeRemoved(0, removeItem);
                }
                m_vLastSelectNode.clear();

                //设置空文件夹显示
                UpdateVisiblity();
                return;
            }

            //保存选中内容 Start
            m_vLastSelectNode.clear();
            // Selected ids are captured before positions are rewritten, since rewritten and
            // appended nodes take their selection from this set.
            for(bsImageFileNode inode : ItemClickGroup._adapter.m_allThisFileNode){
                if(inode.bSelected) {
                    m_vLastSelectNode.add(inode.lNodeIdx);
                }
            }
            //保存选中内容 End

            //添加到播放列表
            for(final long nowNodeIdx : iTempArray) {
                // The play group keeps only image ids: list ids and directory types 4 and 1 are
                // left out, so a list node is never handed to the viewer.
                if(MediaFileLib.IsPlayerListIdx(nowNodeIdx)){
                    continue;
                }
                final int iDirType = MediaFileLib.GetMediaDirectoryType(nowNodeIdx);
                if(iDirType == 4 || iDirType == 1) {
                    continue;
                }
                ItemClickGroup._adapter.m_allPLayingGroup.add(nowNodeIdx);
            }

            //只更新不相同的节点
            int iNewPositionItem = 0;
            // Positional diff: walks the overlap of old and new lists and rewrites only positions
            // whose id changed. Example: old ids [3, 5, 8] and new [3, 8]: position 0 is kept,
            // position 1 becomes 8 and is rebound, then the tail step removes position 2 with one
            // range notice (start 2, count 1).
            int iLoadThumbnailNodeCount = 0;
            while(iNewPositionItem < ItemClickGroup._adapter.m_allThisFileNode.size() && iNewPositionItem < iTempArray.length){
                final bsImageFileNode child = ItemClickGroup._adapter.m_allThisFileNode.get(iNewPositionItem);
                if(child.lNodeIdx != iTempArray[iNewPositionItem]){
                    child.lNodeIdx = iTempArray[iNewPositionItem];
                    child.bHaveThumbnail = false;
                    // lastDrawable is cleared so the next bind shows the new image directly
                    // instead of fading from the old one, and bHaveThumbnail is reset so
                    // SmartRegImage registers again.
                    child.lastDrawable = null;
                    child.bSelected = m_vLastSelectNode.contains(child.lNodeIdx); //更新选中内容
                    //加载图片
                    if(iLoadThumbnailNodeCount < 160) {
                        SmartRegImage(child);
                    }
                    iLoadThumbnailNodeCount++;
                    // Rebinds the holder in place if one is attached at this position.
                    ItemClickGroup._adapter.myUpdateItemChanged(iNewPositionItem);
                }
                iNewPositionItem++;
            }
            if(iTempArray.length < ItemClickGroup._adapter.m_allThisFileNode.size()){
                final int removeItem = ItemClickGroup._adapter.m_allThisFileNode.size();
                // Removes the element just past the new length until the sizes match; removeItem
                // keeps the old size for the range notice.
                while(iTempArray.length < ItemClickGroup._adapter.m_allThisFileNode.size()) {
                    //删除
                    ItemClickGroup._adapter.m_allThisFileNode.remove(iTempArray.length);
                }
                ItemClickGroup._adapter.notifyItemRangeRemoved(iTempArray.length, removeItem - iTempArray.length);
            }else if(iTempArray.length > ItemClickGroup._adapter.m_allThisFileNode.size()){
                final int insertItem = ItemClickGroup._adapter.m_allThisFileNode.size();
                // Appends nodes for the new ids beyond the old size, each with selection restored
                // and, within the 160 limit shared with the loop above, a thumbnail request, then
                // reports them as one inserted range.
                iNewPositionItem = ItemClickGroup._adapter.m_allThisFileNode.size();
                while(iNewPositionItem < iTempArray.length) {
                    //添加item
                    final bsImageFileNode nodeNext = new bsImageFileNode();
                    nodeNext.lNodeIdx = iTempArray[iNewPositionItem];
                    nodeNext.bHaveThumbnail = false;
                    nodeNext.bSelected = m_vLastSelectNode.contains(nodeNext.lNodeIdx); //更新选中内容
                    ItemClickGroup._adapter.m_allThisFileNode.add(nodeNext);
                    //加载图片
                    if(iLoadThumbnailNodeCount < 160) {
                        SmartRegImage(nodeNext);
                    }
                    iLoadThumbnailNodeCount++;
                    iNewPositionItem++;
                }
                ItemClickGroup._adapter.notifyItemRangeInserted(insertItem, iTempArray.length - insertItem);
            }

            //设置空文件夹显示
            UpdateVisiblity();
        }

        //移动到上次的位置
        MoveScrollPosition(ItemClickGroup._List, ItemClickGroup._adapter.m_iPageIndex);
    }

    /**
     * Shows the empty panel with a message and icon that depend on the page and on whether a
     * specific folder or album is open, and hides it whenever the page has nodes. It always judges
     * the visible group, whichever group was just loaded.
     */
    void UpdateVisiblity() {
        if(m_NoneImageShowInfo == null){
            return;
        }
        bsRecyclerGroup ItemClickGroup = GetThisVisibleGroup();
        if(ItemClickGroup == null){
            return;
        }
        if(ItemClickGroup._adapter.m_allThisFileNode.size() == 0) {
            if(ItemClickGroup._adapter.m_iPageIndex == 3){//相簿界面
                if(ItemClickGroup._adapter.m_lFolderIndex != 0 && ItemClickGroup._adapter.m_lFolderIndex != -1){
                    if(m_NoneImageShowInfoText != null) {
                        m_NoneImageShowInfoText.setText(R.string.string_mainui_noimage_inalbum);
                    }
                    if(m_NoneImageShowInfoIcon != null) {
                        m_NoneImageShowInfoIcon.setImageResource(R.drawable.ic_mainui_notfindimage);
                    }
                }else{
                    if(m_NoneImageShowInfoText != null) {
                        m_NoneImageShowInfoText.setText(R.string.string_mainui_noalbum);
                    }
                    if(m_NoneImageShowInfoIcon != null) {
                        m_NoneImageShowInfoIcon.setImageResource(R.drawable.ic_mainui_notfindalbum);
                    }
                }
            }else{
                if(ItemClickGroup._adapter.m_lFolderIndex != 0 && ItemClickGroup._adapter.m_lFolderIndex != -1){
                    if(m_NoneImageShowInfoText != null) {
                        m_NoneImageShowInfoText.setText(R.string.string_folder_nofile);
                    }
                }else{
                    if(m_NoneImageShowInfoText != null) {
                        m_NoneImageShowInfoText.setText(R.string.string_mainui_noimage);
                    }
                }
                if(m_NoneImageShowInfoIcon != null) {
                    m_NoneImageShowInfoIcon.setImageResource(R.drawable.ic_mainui_notfindimage);
                }
            }
            m_NoneImageShowInfo.setVisibility(View.VISIBLE);
        }else{
            m_NoneImageShowInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called on every page switch by UpdatePageView.
     */
    protected void RemoveImageAllImageUpdate(){
        MediaParamLib.RemoveAllImageUpdate();
        MediaImageParamLib.RemoveAllImageUpdate();
    }

    /**
     * The static caches stay filled, so a new instance reuses thumbnails already loaded.
     */
    @Override
    protected void onDestroy() {
        //取消注册图片更新
        MediaImageParamLib.RemoveAllImageUpdate();

        m_bBrowseImageActivityRun = false;
        super.onDestroy();
    }

    /**
     * Empties the thumbnail cache under the same lock SmartRegImage and GetBitmapDrawable use; the
     * next onCreate then also drops saved scroll positions.
     */
    public static void ClearStaticImageData(){
        synchronized (m_vImageBitmapBuffer) {
            m_vImageBitmapBuffer.clear();
        }
    }

    /**
     * Gets a node's thumbnail onto the screen. Nodes already marked bHaveThumbnail are skipped.
     * With a cached bitmap it rebinds the matching row of the visible page at once; otherwise it
     * registers a callback with MediaImageParamLib for the node id.
     */
    protected void SmartRegImage(final bsImageFileNode inode){
        if(inode == null || inode.bHaveThumbnail){
            return;
        }
        Bitmap bkBitmap = null;
        synchronized (m_vImageBitmapBuffer) {
            if (m_vImageBitmapBuffer.containsKey(inode.lNodeIdx)) {
                bkBitmap = m_vImageBitmapBuffer.get(inode.lNodeIdx);
            }
        }
        if(bkBitmap == null) {
            //注册图片更新
            MediaImageParamLib.RegImageUpdate(inode.lNodeIdx, (nodeIdx, outBitmapData) -> {
                // The first bitmap stored for an id wins; a later delivery for the same id leaves
                // the cache unchanged, and the row is rebound either way.
                synchronized (m_vImageBitmapBuffer) {
                    if (!m_vImageBitmapBuffer.containsKey(nodeIdx)) {
                        m_vImageBitmapBuffer.put(nodeIdx, outBitmapData);
                    }
                }
                if (m_MainHandle != null) {
                    // View work is posted through m_MainHandle; it looks up the page visible at
                    // that moment and rebinds only the first row holding the id, so a bitmap for a
                    // page left meanwhile just stays in the cache. Without m_MainHandle the bitmap
                    // is cached but no row is refreshed.
                    m_MainHandle.post(() -> {
                        bsRecyclerGroup ItemClickGroup = GetThisVisibleGroup();
                        for (int i = 0; i < ItemClickGroup._adapter.m_allThisFileNode.size(); i++) {
                            final bsImageFileNode child = ItemClickGroup._adapter.m_allThisFileNode.get(i);
                            if (child.lNodeIdx == nodeIdx) {
                                ItemClickGroup._adapter.myUpdateItemChanged(i);
                                break;
                            }
                        }
                    });
                }
            });
        }else{
            // Rebinding lets SetMediaFileUI or SetMediaFolderUI pick the cached bitmap up through
            // GetBitmapDrawable.
            bsRecyclerGroup ItemClickGroup = GetThisVisibleGroup();
            for (int i = 0; i < ItemClickGroup._adapter.m_allThisFileNode.size(); i++) {
                final bsImageFileNode child = ItemClickGroup._adapter.m_allThisFileNode.get(i);
                if(child.lNodeIdx == inode.lNodeIdx){
                    ItemClickGroup._adapter.myUpdateItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Rebinds every position that currently has an attached holder, through myUpdateItemChanged,
     * without changing the node list.
     */
    private void ForceUpdateProgress(final bsRecyclerGroup ItemClickGroup) {
        if(ItemClickGroup == null || ItemClickGroup._adapter == null || ItemClickGroup._List == null) {
            return;
        }
        for(int i = 0; i < ItemClickGroup._adapter.m_allThisFileNode.size(); i++) {
            ItemClickGroup._adapter.myUpdateItemChanged(i);
        }
    }

    /**
     * Back goes up one level per press: first select mode ends, then an open folder or album
     * closes to its top-level list (folder index reset to 0 and page reloaded), and only then the
     * activity finishes with the v4 transition pair.
     */
    public void clickBack() {
        if (m_bInSelectState) {
            ChangeSelectState(false);
            return;
        }
        if(m_iPageIndex == 2){
            if(m_StorageImageRecycler[2]._adapter.m_lFolderIndex != 0 && m_StorageImageRecycler[2]._adapter.m_lFolderIndex != -1){
                m_StorageImageRecycler[2]._adapter.m_lFolderIndex = 0;
                UpdatePageView();
                return;
            }
        }else if(m_iPageIndex == 3){
            if(m_StorageImageRecycler[3]._adapter.m_lFolderIndex != 0 && m_StorageImageRecycler[3]._adapter.m_lFolderIndex != -1){
                m_StorageImageRecycler[3]._adapter.m_lFolderIndex = 0;
                UpdatePageView();
                return;
            }
        }
        finish();
        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
    }

    /**
     * One adapter row: an image, a list (folder or album), or a header on the recent page.
     */
    public static class bsImageFileNode {
        /**
         * True for header rows; getItemViewType then returns 1 or 2 from bBigHead, and the span
         * lookup gives them a full row.
         */
        boolean bDevidedNode;
        /**
         * Header text; LoadRecentlyData compares it with equals, so it must stay non-null.
         */
        String strStringHead = "";
        /**
         * Bucket number on headers and creation time from GetMediaCreateDateT on recent images;
         * part of the recent page's matching key.
         */
        long lTimeBk = 0;
        /**
         * MediaFileLib node id; MediaFileLib.IsPlayerListIdx tells list ids apart from image ids.
         */
        long lNodeIdx = 0;

        /**
         * Set once a cached drawable was found for the row; SmartRegImage then does nothing for
         * this node.
         */
        boolean bHaveThumbnail = false;
        boolean bSelected = false;
        boolean bBigHead = false;
        /**
         * Drawable last shown for this node; a different new drawable fades in from it over 300
         * ms.
         */
        Drawable lastDrawable = null;

        bsImageFileNode() {
        }
    }

    /**
     * Applies and removes the first saved position for the page, so each position saved by onStop
     * is used once and later reloads do not jump back.
     */
    private void MoveScrollPosition(RecyclerView mRecycler, int iPageIndex){
        if(mRecycler == null){
            return;
        }
        for(int i = 0; i < m_scrollPosition.size(); i++){
            bsScrollPositionBuffer temp = m_scrollPosition.get(i);
            if(temp.iPageIndex != iPageIndex){
                continue;
            }
            mRecycler.scrollToPosition(temp.iPosition);
            //删除
            m_scrollPosition.remove(i);
            break;
        }
    }

    /**
     * Records the first fully visible position, which is -1 when no row is fully visible. Grid
     * managers are tested first because GridLayoutManager is also a LinearLayoutManager; any other
     * manager records nothing.
     */
    private void AddScrollPosition(RecyclerView mRecycler, int iPageIndex){
        if(mRecycler == null){
            return;
        }
        //获得滚动位置并保存
        RecyclerView.LayoutManager lm = mRecycler.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int iPosition = ((GridLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
            m_scrollPosition.add(new bsScrollPositionBuffer(iPageIndex, iPosition));
        }else if (lm instanceof LinearLayoutManager) {
            int iPosition = ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
            m_scrollPosition.add(new bsScrollPositionBuffer(iPageIndex, iPosition));
        }
    }

    @Override
    protected void onStop() {
        // Stored statically so the next onCreate opens this page.
        m_iLastPageIndex = m_iPageIndex;
        // Cleared first so each page has at most one entry after this loop.
        m_scrollPosition.clear();
        for(int i = 0; i < m_StorageImageRecycler.length; i++) {
            //不保存相册的
            if((i != 2 && i != 3) || (m_StorageImageRecycler[i]._adapter.m_lFolderIndex == 0 || m_StorageImageRecycler[i]._adapter.m_lFolderIndex == -1)) {
                // Pages 2 and 3 are saved only at their top-level list; a position inside a folder
                // or album is not kept, because a new instance starts at the top-level list.
                AddScrollPosition(m_StorageImageRecycler[i]._List, i);
            }
        }
        super.onStop();
    }

    /**
     * Reads the six sort slots from a private SharedPreferences file, keys ListOrder0 to
     * ListOrder5; a missing key keeps the current value. A null context or any exception leaves
     * the slots unchanged.
     */
    public static void LoadAllListOrder(Context context) {
        if(context == null){
            return;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("VR4PMoviePlayer_BrowseImageActivity_ListOrder", Context.MODE_PRIVATE);
            if(sharedPreferences == null){
                return;
            }
            for(int i = 0; i < m_lListOrder.length; i++){
                m_lListOrder[i] = sharedPreferences.getInt("ListOrder" + i, m_lListOrder[i]);
            }
        }catch (Exception ignored){
        }
    }

    /**
     * Writes all six slots under the same keys; apply() updates memory at once and writes to disk
     * in the background. Exceptions are swallowed.
     */
    public static void SaveAllListOrder(Context context) {
        if(context == null){
            return;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("VR4PMoviePlayer_BrowseImageActivity_ListOrder", Context.MODE_PRIVATE);
            if(sharedPreferences == null){
                return;
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            for(int i = 0; i < m_lListOrder.length; i++){
                editor.putInt("ListOrder" + i, m_lListOrder[i]);
            }
            editor.apply();
        }catch (Exception ignored){
        }
    }

    /**
     * One saved scroll entry: the page index and the first fully visible position.
     */
    public static class bsScrollPositionBuffer{
        int iPageIndex;
        int iPosition;
        bsScrollPositionBuffer(int iPageIndex, int iPosition){
            this.iPageIndex = iPageIndex;
            this.iPosition = iPosition;
        }
    }

    /**
     * Adapter for one page. Besides the node list it tracks every image holder it created, split
     * by layout mode, so selection changes and thumbnail arrivals can rebind visible rows
     * directly.
     */
    public class FileFolderAdapter extends RecyclerView.Adapter<FileFolderAdapter.ViewHolder>{
        /**
         * Page this adapter serves, fixed in onCreate; picks the data source in LoadBaseData.
         */
        public int m_iPageIndex = 0;
        /**
         * Open folder or album id; 0 or -1 means the top-level list. Set by UpdateFolderNodeSel
         * and reset by clickBack.
         */
        public long m_lFolderIndex = 0;
        /**
         * The RecyclerView this adapter serves; its layout manager decides grid or linear handling
         * throughout the adapter.
         */
        public RecyclerView m_List = null;
        public ArrayList<bsImageFileNode> m_allThisFileNode = new ArrayList<>();
        /**
         * Image ids handed to the viewer when an image is tapped; rebuilt on each load.
         */
        public ArrayList<Long> m_allPLayingGroup = new ArrayList<>();
        /**
         * Holders created while the list was in grid mode or in linear mode; header holders are
         * not recorded.
         */
        public ArrayList<ViewHolder> m_vGridArrayViewHolder = new ArrayList<>();
        public ArrayList<ViewHolder> m_vLinearArrayViewHolder = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view;
            // View types from getItemViewType: 1 big header, 2 date header, anything else an image
            // or list row.
            if(viewType == 1){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mediafilenodebighead, parent, false);
                return new ViewHolder(view, 1);
            }else if(viewType == 2){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mediafilenodesmallhead, parent, false);
                return new ViewHolder(view, 2);
            }
            // The holder goes into the list of the manager active at creation; after a manager
            // change the adapter is set again, which clears both lists through
            // onDetachedFromRecyclerView.
            if(m_List != null && (m_List.getLayoutManager() instanceof GridLayoutManager)) {
                ViewHolder vh = new ViewHolder(CreateImageViewWrapper(parent, m_List), 0);
                m_vGridArrayViewHolder.add(vh);
                return vh;
            }else {
                ViewHolder vh = new ViewHolder(CreateImageViewWrapper(parent, m_List), 0);
                m_vLinearArrayViewHolder.add(vh);
                return vh;
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            // Setting the adapter again discards the old holders, so drop them from both lists.
            m_vGridArrayViewHolder.clear();
            m_vLinearArrayViewHolder.clear();
        }

        /**
         * In select mode it hides the more-options button and shows the select mark as selected or
         * not; outside select mode it does the reverse.
         */
        public void UpdateNodeSelectShow(ViewHolder mViewHolder, bsImageFileNode inode){
            if (m_bInSelectState) {
                if(mViewHolder.mediMoreOpView != null) {
                    mViewHolder.mediMoreOpView.setVisibility(View.GONE);
                }
                if (inode.bSelected) {
                    if(mViewHolder.mediaSelectLabView != null) {
                        mViewHolder.mediaSelectLabView.setImageBitmap(BaseFileActivity.m_bSelectedBitmap);
                        mViewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(mViewHolder.mediaSelectLabView != null) {
                        mViewHolder.mediaSelectLabView.setImageBitmap(BaseFileActivity.m_bNoSelectBitmap);
                        mViewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if(mViewHolder.mediMoreOpView != null) {
                    mViewHolder.mediMoreOpView.setVisibility(View.VISIBLE);
                }
                if(mViewHolder.mediaSelectLabView != null) {
                    mViewHolder.mediaSelectLabView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Out-of-range positions and null nodes fall back to type 0.
         */
        public int getItemViewType(int position) {
            if(position >= 0 && position < m_allThisFileNode.size()){
                final bsImageFileNode inode = m_allThisFileNode.get(position);
                if(inode != null && inode.bDevidedNode){
                    if(inode.bBigHead){
                        return 1;
                    }else{
                        return 2;
                    }
                }
            }
            return 0;
        }

        /**
         * Binds an image row. Grid rows show no text; linear rows show the name and the info line.
         */
        private void SetMediaFileUI(final ViewHolder mViewHolder, final bsImageFileNode inode) {
            if(inode == null){
               return;
            }
            final boolean bGridType = m_List != null && (m_List.getLayoutManager() instanceof GridLayoutManager);

            UpdateNodeSelectShow(mViewHolder, inode);

            //设置媒体名称
            if (!bGridType) {
                if (mViewHolder.mediaNameView != null) {
                    mViewHolder.mediaNameView.setText(MediaFileLib.GetMediaName(inode.lNodeIdx));
                }
                //分辨率
                if (mViewHolder.mediaOtherInfoView != null) {
                    mViewHolder.mediaOtherInfoView.setText(MediaFileLib.GetImageOtherInfoString(inode.lNodeIdx, m_strImageCount));
                }
            }else{
                if(mViewHolder.mediaNameView != null) {
                    mViewHolder.mediaNameView.setText("");
                }
                //分辨率
                if(mViewHolder.mediaOtherInfoView != null) {
                    mViewHolder.mediaOtherInfoView.setText("");
                }
            }

            //设置媒体背景图片
            if (mViewHolder.mediaImageView != null) {
                // The default drawable shows until a bitmap is cached; a cache miss registers for
                // a thumbnail, and its arrival rebinds this row.
                RoundedBitmapDrawable newDrawable = m_DefaultImageFileRoundDrawable;
                RoundedBitmapDrawable Drawable = GetBitmapDrawable(mViewHolder, inode.lNodeIdx);
                if (Drawable != null) {
                    inode.bHaveThumbnail = true;
                    newDrawable = Drawable;
                } else {
                    SmartRegImage(inode);
                }
                // The first bind sets the drawable directly, the same object again is set
                // directly, and a different one cross-fades from the previous drawable over 300
                // ms.
                if (inode.lastDrawable == null) {
                    mViewHolder.mediaImageView.setImageDrawable(newDrawable);
                    inode.lastDrawable = newDrawable;
                } else if (inode.lastDrawable == newDrawable) {
                    mViewHolder.mediaImageView.setImageDrawable(newDrawable);
                } else {
                    //平滑过渡
                    Drawable[] drawables = {inode.lastDrawable, newDrawable};
                    TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
                    transitionDrawable.startTransition(300);
                    mViewHolder.mediaImageView.setImageDrawable(transitionDrawable);
                    inode.lastDrawable = newDrawable;
                }

                //UI界面被点选了，则这里选中
                if(mViewHolder.mediaSelectLabView != null) {
                    // The select mark toggles only this node and refreshes the button icons.
                    mViewHolder.mediaSelectLabView.setOnClickListener(view -> {
                        inode.bSelected = !inode.bSelected;
                        UpdateNodeSelectShow(mViewHolder, inode);
                        UpdateAllSelectFabIcon();
                    });
                }

                // One listener for both the image and the whole row: in select mode a tap toggles
                // the node, otherwise it opens the image through PlayTheMovie.
                View.OnClickListener imageViewClickListener = view -> {
                    //如果当前是多选模式
                    if (m_bInSelectState) {
                        inode.bSelected = !inode.bSelected;
                        UpdateNodeSelectShow(mViewHolder, inode);
                        UpdateAllSelectFabIcon();
                    } else {
                        //播放影片，加载影片列表
                        PlayTheMovie(inode.lNodeIdx);
                    }
                };

                mViewHolder.mediaImageView.setOnClickListener(imageViewClickListener);
                mViewHolder.itemView.setOnClickListener(imageViewClickListener);

                // A long press outside select mode enters it and selects this node.
                // ChangeSelectState clears every selection first, so bSelected is set after it.
                mViewHolder.mediaImageView.setOnLongClickListener(view -> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        inode.bSelected = true;
                        UpdateNodeSelectShow(mViewHolder, inode);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });

                mViewHolder.itemView.setOnLongClickListener(view -> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        inode.bSelected = true;
                        UpdateNodeSelectShow(mViewHolder, inode);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });

                //两点菜单
                if(mViewHolder.mediMoreOpView != null) {
                    // The node menu receives the adapter's current folder index along with the
                    // node id.
                    mViewHolder.mediMoreOpView.setOnClickListener(v -> ShowMyThisImageNodeMenu(v, m_lFolderIndex, inode.lNodeIdx));
                }
            }
        }

        /**
         * Wraps the cached bitmap for the id in a new rounded drawable with a 30 px corner radius;
         * returns null when nothing is cached.
         */
        private RoundedBitmapDrawable GetBitmapDrawable(ViewHolder mViewHolder, final long lNodeIdx) {
            Bitmap imBitmap = null;
            synchronized (m_vImageBitmapBuffer) {
                if (m_vImageBitmapBuffer.containsKey(lNodeIdx)) {
                    imBitmap = m_vImageBitmapBuffer.get(lNodeIdx);
                }
            }
            if (imBitmap == null) {
                return null;
            }
            RoundedBitmapDrawable tempDrawable = RoundedBitmapDrawableFactory.create(mViewHolder.itemView.getContext().getResources(), imBitmap);
            tempDrawable.setCornerRadius(30);
            return tempDrawable;
        }

        /**
         * Binds a list row. The cover comes from m_vImageFolderLayerDrawableBuffer when present;
         * otherwise it is built from the first bitmap found in the thumbnail cache and then
         * cached.
         */
        private void SetMediaFolderUI(final ViewHolder mViewHolder, final bsImageFileNode inode, final long[] FolderAllPhoto) {
            if(inode == null){
                return;
            }
            //UI界面被点选了，则这里选中
            UpdateNodeSelectShow(mViewHolder, inode);
            //设置背景图片
            final LayerDrawable DefaultCoverDraw;
            if (m_vImageFolderLayerDrawableBuffer.containsKey(inode.lNodeIdx)) {
                DefaultCoverDraw = m_vImageFolderLayerDrawableBuffer.get(inode.lNodeIdx);
            } else {
                if (FolderAllPhoto == null) {
                    DefaultCoverDraw = m_DefaultImageFolderRoundDrawable;
                } else {
                    // Sorts the member array in place with SortByImageColorDiffDesc, then tries
                    // the list's own id and after it each member in that order until a cached
                    // bitmap is found.
                    MediaFileLib.SortByImageColorDiffDesc(FolderAllPhoto);
                    RoundedBitmapDrawable FaceRoundedDraw = GetBitmapDrawable(mViewHolder, inode.lNodeIdx);
                    int iAllPhotoIndex = 0;
                    while (iAllPhotoIndex < FolderAllPhoto.length) {
                        if (FaceRoundedDraw != null) {
                            break;
                        }
                        FaceRoundedDraw = GetBitmapDrawable(mViewHolder, FolderAllPhoto[iAllPhotoIndex]);
                        iAllPhotoIndex++;
                    }
                    // No bitmap yet: the list id itself is registered for a thumbnail and the
                    // default cover shows; nothing is cached, so the next bind tries again.
                    if (FaceRoundedDraw == null) {
                        SmartRegImage(inode);
                        DefaultCoverDraw = m_DefaultImageFolderRoundDrawable;
                    } else {
                        inode.bHaveThumbnail = true;
                        //加入背景图片
                        final Drawable[] drawableList = {FaceRoundedDraw, m_DefaultImageFolderCoverDrawable};
                        // The layer puts the found thumbnail beneath
                        // m_DefaultImageFolderCoverDrawable, and the result is cached by list id
                        // so later binds reuse it.
                        DefaultCoverDraw = new LayerDrawable(drawableList);
                        m_vImageFolderLayerDrawableBuffer.put(inode.lNodeIdx, DefaultCoverDraw);
                    }
                }
            }
            if (mViewHolder.mediaImageView != null) {
                if (inode.lastDrawable == null){
                    mViewHolder.mediaImageView.setImageDrawable(DefaultCoverDraw);
                    inode.lastDrawable = DefaultCoverDraw;
                }else if (inode.lastDrawable == DefaultCoverDraw){
                    mViewHolder.mediaImageView.setImageDrawable(DefaultCoverDraw);
                }else {
                    //平滑过渡
                    Drawable[] drawables = {inode.lastDrawable, DefaultCoverDraw};
                    TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
                    transitionDrawable.startTransition(300);
                    mViewHolder.mediaImageView.setImageDrawable(transitionDrawable);
                    inode.lastDrawable = DefaultCoverDraw;
                }
            }
            //菜单选项
            if(mViewHolder.mediMoreOpView != null) {
                mViewHolder.mediMoreOpView.setOnClickListener(v -> ShowMyThisImageNodeMenu(v, m_lFolderIndex, inode.lNodeIdx));
            }
            //选中框
            if(mViewHolder.mediaSelectLabView != null) {
                mViewHolder.mediaSelectLabView.setOnClickListener(v -> {
                    inode.bSelected = !inode.bSelected;
                    UpdateNodeSelectShow(mViewHolder, inode);
                    UpdateAllSelectFabIcon();
                });
            }
            //UI界面被点选了
            if(mViewHolder.mediaImageView != null) {
                // Outside select mode a tap opens this list through UpdateFolderNodeSel; in select
                // mode it toggles selection.
                mViewHolder.mediaImageView.setOnClickListener(v -> {
                    if (m_bInSelectState) {
                        inode.bSelected = !inode.bSelected;
                        UpdateNodeSelectShow(mViewHolder, inode);
                        UpdateAllSelectFabIcon();
                    } else {
                        //更新列表
                        UpdateFolderNodeSel(inode.lNodeIdx);
                    }
                });
                //UI界面被点选了
                mViewHolder.itemView.setOnClickListener(v -> {
                    if (m_bInSelectState) {
                        inode.bSelected = !inode.bSelected;
                        UpdateNodeSelectShow(mViewHolder, inode);
                        UpdateAllSelectFabIcon();
                    } else {
                        //更新列表
                        UpdateFolderNodeSel(inode.lNodeIdx);
                    }
                });
                mViewHolder.mediaImageView.setOnLongClickListener(view -> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        inode.bSelected = true;
                        UpdateNodeSelectShow(mViewHolder, inode);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });
                mViewHolder.itemView.setOnLongClickListener(view -> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        inode.bSelected = true;
                        UpdateNodeSelectShow(mViewHolder, inode);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });
            }
        }

        /**
         * Opens a folder or album: stores its id and rebuilds the page, which then loads that
         * list's members and shows its name in the header.
         */
        public void UpdateFolderNodeSel(long FolderidNode) {
            m_lFolderIndex = FolderidNode;
            UpdatePageView();
        }

        /**
         * Rebinds directly every tracked holder of the current layout mode whose binding position
         * equals position; positions without an attached holder are bound normally when they
         * scroll in.
         */
        public void myUpdateItemChanged(int position){
            if(position >= 0 && position < m_allThisFileNode.size()){
                if (m_List != null && ((m_List.getLayoutManager() instanceof GridLayoutManager))) {
                    for(ViewHolder sgHolder1 : m_vGridArrayViewHolder){
                        if(sgHolder1.getBindingAdapterPosition() == position){
                            onBindViewHolder(sgHolder1, position);
                        }
                    }
                }else{
                    for(ViewHolder sgHolder2 : m_vLinearArrayViewHolder){
                        if(sgHolder2.getBindingAdapterPosition() == position){
                            onBindViewHolder(sgHolder2, position);
                        }
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Out-of-range positions bind nothing.
            if(position >= 0 && position < m_allThisFileNode.size()){
                //得到点选的节点
                final bsImageFileNode NodeIdx = m_allThisFileNode.get(position);
                if(NodeIdx == null){
                    return;
                }
                // Header holders only carry text; image and list rows are told apart with
                // IsPlayerListIdx.
                if(holder.mediaBigHeadView != null) {
                    holder.mediaBigHeadView.setText(NodeIdx.strStringHead);
                }else if(holder.mediaSmallHeadView != null) {
                    holder.mediaSmallHeadView.setText(NodeIdx.strStringHead);
                }else {
                    if (MediaFileLib.IsPlayerListIdx(NodeIdx.lNodeIdx)) {
                        // In grid mode the info text and the list name share one view, joined by
                        // "| "; linear mode gives the name its own view and passes m_strImageCount
                        // for the info.
                        if(m_List.getLayoutManager() instanceof GridLayoutManager) {
                            if (holder.mediaOtherInfoView != null) {
                                holder.mediaOtherInfoView.setText(MediaFileLib.GetImageListsShowOtherInfo(NodeIdx.lNodeIdx, "") + "| " + MediaFileLib.GetPlayingListName(NodeIdx.lNodeIdx));
                            }
                        }else{
                            //设置媒体名称
                            if (holder.mediaNameView != null) {
                                holder.mediaNameView.setText(MediaFileLib.GetPlayingListName(NodeIdx.lNodeIdx));
                            }
                            if (holder.mediaOtherInfoView != null) {
                                holder.mediaOtherInfoView.setText(MediaFileLib.GetImageListsShowOtherInfo(NodeIdx.lNodeIdx, m_strImageCount));
                            }
                        }
                        // Members are fetched with order 0 for the cover search, independent of
                        // the chosen sort slot.
                        final long[] PlayingIDX = MediaFileLib.GetPlayingListMember(NodeIdx.lNodeIdx, 0);
                        SetMediaFolderUI(holder, NodeIdx, PlayingIDX);
                    } else {
                        // Any node that is not a list gets the image row binding.
                        SetMediaFileUI(holder, NodeIdx);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return m_allThisFileNode.size();
        }

        /**
         * Holds the views of one row type; views the row type lacks are null, so every use checks
         * for null.
         */
        public class ViewHolder extends RecyclerView.ViewHolder  {
            public final ImageButton mediMoreOpView;
            public final ImageButton mediaImageView;
            public final ImageButton mediaSelectLabView;
            public final TextView mediaNameView; //名称（1020 x 720 x jpg）
            public final TextView mediaOtherInfoView; //其他信息
            public final TextView mediaBigHeadView;
            public final TextView mediaSmallHeadView;

            public ViewHolder(View view, int iType) {
                super(view);
                if(iType == 0) {
                    mediMoreOpView = view.findViewById(R.id.MediaMoreOp);
                    mediaImageView = view.findViewById(R.id.MediaImage);
                    mediaSelectLabView = view.findViewById(R.id.SelectLab);
                    mediaNameView = view.findViewById(R.id.MediaName);
                    mediaOtherInfoView = view.findViewById(R.id.MediaResolution);

                    mediaBigHeadView = null;
                    mediaSmallHeadView = null;
                }else if(iType == 1){
                    mediMoreOpView = null;
                    mediaImageView = null;
                    mediaSelectLabView = null;
                    mediaNameView = null;
                    mediaOtherInfoView = null;

                    mediaBigHeadView = view.findViewById(R.id.MediaBigHead);
                    mediaSmallHeadView = null;
                }else{
                    mediMoreOpView = null;
                    mediaImageView = null;
                    mediaSelectLabView = null;
                    mediaNameView = null;
                    mediaOtherInfoView = null;

                    mediaBigHeadView = null;
                    mediaSmallHeadView = view.findViewById(R.id.MediaSmallHead);
                }
            }
        }
    }

    /**
     * Inflates an image or list row and scales it to the screen width from JNIWrapper. The linear
     * layout is used when there is no list or its manager is not a grid. Each inflate yields new
     * layout params, so scaling does not accumulate across rows.
     */
    public static View CreateImageViewWrapper(ViewGroup parent, RecyclerView List) {
        final View view;
        if(List == null || !(List.getLayoutManager() instanceof GridLayoutManager)) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imagefilenodelinear, parent, false);
            final ImageButton mLeftMediaImgBtn = view.findViewById(R.id.MediaImage);
            LinearLayout.LayoutParams bp2 = (LinearLayout.LayoutParams) mLeftMediaImgBtn.getLayoutParams();
            mLeftMediaImgBtn.setBackground(m_DefaultImageFileRoundDrawableBK);
            float widthdiv;

            int lastwidth = JNIWrapper.GetMyMetricsWidth(parent.getContext());
            if(!m_bLowAndroidVersion) {
                // Linear scale factor = width / (base image width × (span + 2)), or × (span × 2)
                // on low versions, then × 0.96. Example: width 1080, base width 100, span 4: 1080
                // / 600 = 1.8, × 0.96 = 1.728, giving side margins of 3 and an image 172 wide.
                widthdiv = (float) lastwidth / (bp2.width * (m_iImageSpanCount + 2));
            }else{
                widthdiv = (float) lastwidth / (bp2.width * (m_iImageSpanCount * 2));
            }
            widthdiv *= 0.96f;
            bp2.rightMargin = bp2.leftMargin = (int)(2 * widthdiv);
            bp2.width *= widthdiv;
            bp2.height *= widthdiv;

            final FrameLayout.LayoutParams m_MoreBtnImgBtn = (FrameLayout.LayoutParams)view.findViewById(R.id.MediaMoreOp).getLayoutParams();
            final FrameLayout.LayoutParams m_SelectImgBtn = (FrameLayout.LayoutParams)view.findViewById(R.id.SelectLab).getLayoutParams();
            final LinearLayout.LayoutParams mFrameGroup = (LinearLayout.LayoutParams)((FrameLayout)view.findViewById(R.id.StorageLinearListFrameGroup)).getLayoutParams();
            m_MoreBtnImgBtn.rightMargin = m_SelectImgBtn.rightMargin = 9;

            // The text frame takes the rest of the row; continuing the example, 1080 − 3 − 3 − 172
            // = 902.
            mFrameGroup.width = lastwidth - bp2.leftMargin - bp2.rightMargin - bp2.width;

            final FrameLayout.LayoutParams mTextGroup = (FrameLayout.LayoutParams)((LinearLayout)view.findViewById(R.id.StorageLinearListTextGroup)).getLayoutParams();
            // The text group also leaves room for half the more-options button and its 9 px right
            // margin.
            mTextGroup.width = (lastwidth - bp2.leftMargin - bp2.rightMargin - bp2.width - m_MoreBtnImgBtn.width / 2 - m_MoreBtnImgBtn.rightMargin);

        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imagefilenodegrid, parent, false);
            final ImageButton mLeftMediaImgBtn = view.findViewById(R.id.MediaImage);
            FrameLayout.LayoutParams bp2 = (FrameLayout.LayoutParams) mLeftMediaImgBtn.getLayoutParams();
            float widthdiv;

            long lastwidth = JNIWrapper.GetMyMetricsWidth(parent.getContext());
            mLeftMediaImgBtn.setBackground(m_DefaultImageFileRoundDrawableBK);
            //保留两边空间
            final DisplayMetrics dm = JNIWrapper.GetMyMetrics(parent.getContext());
            // Grid scale factor = (width − 4 × scaledDensity) / (base width × span), then × 0.96.
            // Example: width 1080, scaledDensity 3, base width 100, span 4: 1068 / 400 = 2.67, ×
            // 0.96 ≈ 2.563, so the image becomes 256 wide; without metrics 1 stands in for
            // scaledDensity.
            widthdiv = (lastwidth - 4 * (dm != null ? dm.scaledDensity : 1)) / (bp2.width * m_iImageSpanCount);
            widthdiv *= 0.96f;
            bp2.width *= widthdiv;
            bp2.height *= widthdiv;
            final TextView MediaName = view.findViewById(R.id.MediaName);
            if(MediaName != null) {
                ViewGroup.LayoutParams lpb = MediaName.getLayoutParams();
                // The name view widens by the same factor as the image.
                lpb.width *= widthdiv;
            }
        }
        return view;
    }
}
