/*
 * Runs a media browser with three pages, chosen by m_iPageViewIndex: a directory tree for up to
 * three storage roots with a breadcrumb header (0), a playlist overview that opens into one
 * playlist's members (1), and movie lists split into four size tabs (2). The bottom navigation,
 * the storage tabs and the size tabs only change an index and call UpdatePageView. UpdatePageView
 * switches visibility, slides the old and new views, re-registers thumbnails when the visible list
 * changes, and calls LoadBaseData, which fetches node indices through GetThisLoadBaseResult and
 * merges them into a FileFolderAdapter through OperatorResult. Search filters the group's
 * _ResultBak rather than refetching. Static fields carry the page, the size tab, the sort orders
 * and saved scroll positions from one instance to the next: onStop writes them and onCreate reads
 * them back.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 存储空间管理活动类
 * 负责管理不同类型的存储页面，包括目录、文件夹和视频
 * 支持分类浏览、搜索和文件操作
 */
public class StorageActivity extends BaseFileActivity {
    /** 上次页面视图索引 */
    public static int m_iLastPageViewIndex = 1;
    /** 上次视频大小索引 */
    public static int m_iLastVideoSizeIndex = 3;
    /** 列表排序顺序数组 */
    private static final int[] m_lListOrder = {0, 0, 0, 0};
    /** 滚动位置缓冲区 */
    private static final ArrayList<bsScrollPositionBuffer> m_scrollPosition = new ArrayList<>();
    /** 无视频显示信息视图 */
    protected ViewGroup m_NoneVideoShowInfo = null;
    /** 无视频显示信息文本视图 */
    protected TextView m_NoneVideoShowInfoText = null;
    /** 存储文件夹回收视图组 */
    private final bsRecyclerGroup m_StorageFolderRecycler = new bsRecyclerGroup();
    /** 存储视频回收视图组数组 */
    private final bsRecyclerGroup[] m_StorageMovieRecycler = new bsRecyclerGroup[4];    // SmallMovie / MiddleMovie / BigMovie / AllMovie
    /** 左侧输入动画 */
    private Animation m_InV4AnimationL = null;
    /** 左侧输出动画 */
    private Animation m_OutV4AnimationL = null;
    /** 右侧输入动画 */
    private Animation m_InV4AnimationR = null;
    /** 右侧输出动画 */
    private Animation m_OutV4AnimationR = null;
    /** 当前视频大小索引 */
    private int m_iCurVideoSize = 3;
    /** 存储目录UI数组 */
    public final bsStorageDirectoryUI[] m_StorageDirectoryUI = new bsStorageDirectoryUI[3];    // Main / SDCard / U Disk
    /** 所有基础存储列表 */
    private final ArrayList<bsBaseStorage> m_AllBaseStorage = new ArrayList<>();
    /** 当前存储索引 */
    private int m_iStorageIndex = 0;
    /** 当前页面视图索引 */
    private int m_iPageViewIndex = 1;    // 0 - Storage / 1 - Folder / 2 - Movie
    /** 备用页面视图索引 */
    private int m_iPageViewIndexBK = 1;
    /** 备用视频大小 */
    private int m_iVideoSizeBK = 3;
    /** 备用存储索引 */
    private int m_iStorageIndexBK = 0;
    /** 标题文本视图 */
    private TextView m_TitleTextView = null;
    /** 存储页面0视图 */
    public View m_StoragePage0 = null;
    /** 存储页面1视图 */
    public View m_StoragePage1 = null;
    /** 存储页面2视图 */
    public View m_StoragePage2 = null;
    /** 最后查询字符串 */
    protected String m_strLastQuery = "";
    /**
     * 底部导航栏项目选择监听器
     * 切换不同的存储页面：目录、文件夹、视频
     */
    private final NavigationBarView.OnItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        // All three branches differ only in the target page index. Reselecting the current page
        // does nothing. Otherwise the branch leaves select mode and collapses the search before
        // UpdatePageView runs. At that moment the old page is still visible, so the search backup
        // that gets cleared and reloaded belongs to the page being left. Returning true lets the
        // navigation view mark the item as selected.
        if (item.getItemId() == R.id.item_bottom_nav_menu_directory) {
            if (m_iPageViewIndex != 0) {
                if (m_bInSelectState) ChangeSelectState(false);
                m_iPageViewIndex = 0;
                SearchViewIconified();
                UpdatePageView();
            }
            return true;
        }
        if (item.getItemId() == R.id.item_bottom_nav_menu_folder) {
            if (m_iPageViewIndex != 1) {
                if (m_bInSelectState) ChangeSelectState(false);
                m_iPageViewIndex = 1;
                SearchViewIconified();
                UpdatePageView();
            }
            return true;
        }
        if (item.getItemId() == R.id.item_bottom_nav_menu_movie) {
            if (m_iPageViewIndex != 2) {
                if (m_bInSelectState) ChangeSelectState(false);
                m_iPageViewIndex = 2;
                SearchViewIconified();
                UpdatePageView();
            }
            return true;
        }
        // Any other menu id returns false, so the navigation view keeps its current selection.
        return false;
    };
    /** 存储UI图像更新回调 */
    private final StorageUIImageUpdateCallback g_StorageUIImageUpdateCallback = new StorageUIImageUpdateCallback();
    /** 是否需要强制更新图像 */
    private boolean m_bNeedForceUpdateImage = false;

    /**
     * 获取当前可见的群组
     * @return 当前可见的群组，如果没有则返回null
     */
    bsRecyclerGroup GetThisVisibleGroup() {
        // The folder page is tested first. m_StoragePage1 is the folder group's own RecyclerView
        // (it is assigned from _List in onCreate), so both halves of this test check the same
        // view.
        if (m_StoragePage1 != null && m_StoragePage1.getVisibility() == View.VISIBLE
                && m_StorageFolderRecycler._List != null && m_StorageFolderRecycler._List.getVisibility() == View.VISIBLE)
            return m_StorageFolderRecycler;
        // On the movie page, the group is the first of the four size lists that is VISIBLE.
        // UpdatePageView leaves exactly one of them visible, the one for m_iCurVideoSize.
        if (m_StoragePage2 != null && m_StoragePage2.getVisibility() == View.VISIBLE) {
            for (bsRecyclerGroup storageRecyclerGroup : m_StorageMovieRecycler) {
                if (storageRecyclerGroup._List != null && storageRecyclerGroup._List.getVisibility() == View.VISIBLE) {
                    return storageRecyclerGroup;
                }
            }
        }
        // On the directory page, the directory UI whose whole page is visible supplies its
        // recycler group. The storage tabs keep only one of the three pages visible.
        if (m_StoragePage0 != null && m_StoragePage0.getVisibility() == View.VISIBLE) {
            for (bsStorageDirectoryUI sStorageDirectoryUI : m_StorageDirectoryUI) {
                if (sStorageDirectoryUI._DirPage != null && sStorageDirectoryUI._DirPage.getVisibility() == View.VISIBLE) {
                    return sStorageDirectoryUI._DirRecycler;
                }
            }
        }
        // Null means no page or list is visible. Callers such as onSearchViewTextChange,
        // LoadBaseData and UpdateVisiblity treat it as nothing to do.
        return null;
    }

    /**
     * 获取当前可见的视图
     * @return 当前可见的视图，如果没有则返回null
     */
    View GetThisVisibleView() {
        // Returns the first visible page in the order directory, folder, movie. UpdatePageView
        // hides the other two, so only one should match.
        if (m_StoragePage0 != null && m_StoragePage0.getVisibility() == View.VISIBLE) {
            return m_StoragePage0;
        }
        if (m_StoragePage1 != null && m_StoragePage1.getVisibility() == View.VISIBLE) {
            return m_StoragePage1;
        }
        if (m_StoragePage2 != null && m_StoragePage2.getVisibility() == View.VISIBLE) {
            return m_StoragePage2;
        }
        return null;
    }

    /**
     * 获取当前可见的子视图
     * @return 当前可见的子视图，如果没有则返回null
     */
    View GetThisVisibleSubView() {
        // For the directory page the result is the whole directory page, with its breadcrumb head,
        // scroller and list, not just the RecyclerView. A storage-tab slide therefore moves the
        // breadcrumb together with its list.
        if (m_StoragePage0 != null && m_StoragePage0.getVisibility() == View.VISIBLE) {
            for (bsStorageDirectoryUI sStorageDirectoryUI : m_StorageDirectoryUI) {
                if (sStorageDirectoryUI._DirPage != null && sStorageDirectoryUI._DirPage.getVisibility() == View.VISIBLE) {
                    return sStorageDirectoryUI._DirPage;
                }
            }
        }
        // On the folder page the page and the list are the same view, so the list itself is
        // returned. A page change and a sub-view change are then the same event, and only the
        // page-level animation applies.
        if (m_StoragePage1 != null && m_StoragePage1.getVisibility() == View.VISIBLE
                && m_StorageFolderRecycler._List != null
                && m_StorageFolderRecycler._List.getVisibility() == View.VISIBLE) {
            return m_StorageFolderRecycler._List;
        }
        // On the movie page the visible size list is returned. UpdatePageView compares it before
        // and after a size tab click to decide whether to slide.
        if (m_StoragePage2 != null && m_StoragePage2.getVisibility() == View.VISIBLE) {
            for (bsRecyclerGroup storageRecyclerGroup : m_StorageMovieRecycler) {
                if (storageRecyclerGroup._List != null && storageRecyclerGroup._List.getVisibility() == View.VISIBLE) {
                    return storageRecyclerGroup._List;
                }
            }
        }
        return null;
    }

    /**
     * 更新浮动按钮的显示状态
     * 根据是否处于选择模式显示或隐藏浮动按钮
     */
    private void UpdateFloatBtn() {
        // The six multi-select buttons are shown or hidden together, following m_bInSelectState.
        // UpdatePageView and ChangeSelectState call this so the buttons match the mode after any
        // switch.
        if (m_bInSelectState) {
            ShowFloatingActionButton(m_FloatingU_AddPrivateFab);
            ShowFloatingActionButton(m_FloatingU_ShareFileFab);
            ShowFloatingActionButton(m_FloatingU_AddPlaylistFab);
            ShowFloatingActionButton(m_FloatingU_DeleteFab);
            ShowFloatingActionButton(m_FloatingU_PlayFab);
            ShowFloatingActionButton(m_FloatingU_AllSelectFab);
        } else {
            HideFloatingActionButton(m_FloatingU_AddPrivateFab);
            HideFloatingActionButton(m_FloatingU_ShareFileFab);
            HideFloatingActionButton(m_FloatingU_AddPlaylistFab);
            HideFloatingActionButton(m_FloatingU_DeleteFab);
            HideFloatingActionButton(m_FloatingU_PlayFab);
            HideFloatingActionButton(m_FloatingU_AllSelectFab);
        }
    }

    /**
     * 更新页面视图
     * 根据当前页面类型更新相应的视图内容和显示状态
     */
    protected void UpdatePageView() {
        // Takes a snapshot of the visible group, its recycle type and folder before anything
        // changes. The values default to 0 when no group is visible. After the switch they are
        // compared with the new ones to decide whether thumbnail registrations and the selection
        // snapshot must be reset.
        var sOldRecyclerGroup = GetThisVisibleGroup();
        int iOldRecyclerType = 0;
        long lOldFolderIndex = 0;
        if (sOldRecyclerGroup != null && sOldRecyclerGroup._adapter != null) {
            iOldRecyclerType = sOldRecyclerGroup._adapter.m_iRecycleType;
            lOldFolderIndex = sOldRecyclerGroup._adapter.m_lFolderIndex;
        }
        // The old page and sub-view are kept so their identities can be compared with the new
        // ones, which picks the page-level or tab-level slide.
        var sOldView = GetThisVisibleView();
        var sOldSubView = GetThisVisibleSubView();

        // Update Title
        if (m_iPageViewIndex == 0) {

            // The storage tab views are looked up on each call and may be absent from the layout,
            // so every use is null-guarded.
            var sStorageTab = (ViewGroup) findViewById(R.id.MainStorageStorageTab);
            var sStorageTabText0 = (TextView) findViewById(R.id.storagetab0);
            var sStorageTabText1 = (TextView) findViewById(R.id.storagetab1);
            var sStorageTabText2 = (TextView) findViewById(R.id.storagetab2);

            if (m_TitleTextView != null) {
                m_TitleTextView.setText(R.string.bottom_nav_menu_directory);
            }

            if (m_StoragePage0 != null) m_StoragePage0.setVisibility(View.VISIBLE);
            if (m_StoragePage1 != null) m_StoragePage1.setVisibility(View.GONE);
            if (m_StoragePage2 != null) m_StoragePage2.setVisibility(View.GONE);

            // The storage tab strip appears only with two or more storage roots. With zero or one
            // root the strip is hidden and the first directory UI is shown.
            if (m_AllBaseStorage.size() > 1) {
                // The index is clamped to non-negative before the modulo, because Java's % keeps
                // the sign: -1 % 2 is -1, but after clamping it becomes 0. The modulo then wraps a
                // stale index, so an index of 2 with two storages becomes 0.
                m_iStorageIndex = Math.max(m_iStorageIndex, 0);
                m_iStorageIndex %= m_AllBaseStorage.size();
                if (sStorageTab != null) sStorageTab.setVisibility(View.VISIBLE);
                if (sStorageTabText0 != null) {
                    sStorageTabText0.setVisibility(View.VISIBLE);
                    // Tabs 0 and 1 can read entries 0 and 1 directly because size is at least 2
                    // here. Tab 2 needs its own size check below.
                    sStorageTabText0.setText(MediaFileLib.GetShowName(m_AllBaseStorage.get(0).lRootNode));
                    // The tab that matches m_iStorageIndex is coloured playui_red1 and every other
                    // tab playui_gray8. The movie size tabs use the same scheme.
                    sStorageTabText0.setTextColor(m_iStorageIndex == 0 ?
                            getResources().getColor(R.color.playui_red1, null) : getResources().getColor(R.color.playui_gray8, null));
                }
                if (sStorageTabText1 != null) {
                    sStorageTabText1.setVisibility(View.VISIBLE);
                    sStorageTabText1.setText(MediaFileLib.GetShowName(m_AllBaseStorage.get(1).lRootNode));
                    sStorageTabText1.setTextColor(m_iStorageIndex == 1 ?
                            getResources().getColor(R.color.playui_red1, null) : getResources().getColor(R.color.playui_gray8, null));
                }
                if (sStorageTabText2 != null) {
                    if (m_AllBaseStorage.size() > 2) {
                        sStorageTabText2.setVisibility(View.VISIBLE);
                        sStorageTabText2.setText(MediaFileLib.GetShowName(m_AllBaseStorage.get(2).lRootNode));
                        sStorageTabText2.setTextColor(m_iStorageIndex == 2 ?
                                getResources().getColor(R.color.playui_red1, null) : getResources().getColor(R.color.playui_gray8, null));
                    } else {
                        sStorageTabText2.setVisibility(View.GONE);
                    }
                }
                // After the modulo, with at most three storages, the index is 0, 1 or 2, and
                // exactly one directory UI is made visible. Index 2 falls into the last branch.
                if (m_iStorageIndex == 0) {
                    m_StorageDirectoryUI[0].SetVisibility(true);
                    m_StorageDirectoryUI[1].SetVisibility(false);
                    m_StorageDirectoryUI[2].SetVisibility(false);
                } else if (m_iStorageIndex == 1) {
                    m_StorageDirectoryUI[0].SetVisibility(false);
                    m_StorageDirectoryUI[1].SetVisibility(true);
                    m_StorageDirectoryUI[2].SetVisibility(false);
                } else {
                    m_StorageDirectoryUI[0].SetVisibility(false);
                    m_StorageDirectoryUI[1].SetVisibility(false);
                    m_StorageDirectoryUI[2].SetVisibility(true);
                }
            } else {
                // With zero or one storage the index is reset to 0 and the first directory UI is
                // shown, even when no storage root was found.
                m_iStorageIndex = 0;
                if (sStorageTab != null) sStorageTab.setVisibility(View.GONE);
                m_StorageDirectoryUI[0].SetVisibility(true);
                m_StorageDirectoryUI[1].SetVisibility(false);
                m_StorageDirectoryUI[2].SetVisibility(false);
            }

        } else if (m_iPageViewIndex == 1) {

            // The folder page is just the folder list, so showing m_StoragePage1 also shows the
            // list that GetThisVisibleGroup looks for.
            if (m_StoragePage0 != null) m_StoragePage0.setVisibility(View.GONE);
            if (m_StoragePage1 != null) m_StoragePage1.setVisibility(View.VISIBLE);
            if (m_StoragePage2 != null) m_StoragePage2.setVisibility(View.GONE);

            // A folder index of 0 or -1 marks the playlist overview, which gets the generic title.
            // Any other value is an open playlist, titled with its name. GetThisLoadBaseResult,
            // UpdateVisiblity, clickBack, onOptionsItemSelected and onStop use the same test.
            if (m_StorageFolderRecycler._adapter.m_lFolderIndex == 0
                    || m_StorageFolderRecycler._adapter.m_lFolderIndex == -1) {
                if (m_TitleTextView != null) {
                    m_TitleTextView.setText(R.string.bottom_nav_menu_folder);
                }
            } else if (m_TitleTextView != null) {
                m_TitleTextView.setText(MediaFileLib.GetPlayingListName(m_StorageFolderRecycler._adapter.m_lFolderIndex));
            }

        } else {

            // Each size category is fetched with order 0 only to count its entries for the tab
            // label. For example, 12 small movies give the label text followed by " 12". The lists
            // themselves are filled later by LoadBaseData with the user's chosen order.
            long[] lAllMovies0 = MediaFileLib.GetAllBigMovie(0, 0);    // SmallMovie
            long[] lAllMovies1 = MediaFileLib.GetAllBigMovie(0, 1);    // Middle Movie
            long[] lAllMovies2 = MediaFileLib.GetAllBigMovie(0, 2);    // Big Movie
            long[] lAllMovies3 = MediaFileLib.GetAllBigMovie(0, 3);    // AllMovie
            // A null array from the library counts as 0 entries, so a category with no movies
            // shows a count of 0.
            int iLen0 = lAllMovies0 != null ? lAllMovies0.length : 0;
            int iLen1 = lAllMovies1 != null ? lAllMovies1.length : 0;
            int iLen2 = lAllMovies2 != null ? lAllMovies2.length : 0;
            int iLen3 = lAllMovies3 != null ? lAllMovies3.length : 0;

            if (m_StoragePage0 != null) m_StoragePage0.setVisibility(View.GONE);
            if (m_StoragePage1 != null) m_StoragePage1.setVisibility(View.GONE);
            if (m_StoragePage2 != null) m_StoragePage2.setVisibility(View.VISIBLE);

            var sStorageTabText0 = (TextView) findViewById(R.id.videostoragetab0);
            var sStorageTabText1 = (TextView) findViewById(R.id.videostoragetab1);
            var sStorageTabText2 = (TextView) findViewById(R.id.videostoragetab2);
            var sStorageTabText3 = (TextView) findViewById(R.id.videostoragetab3);

            if (sStorageTabText0 != null) {
                sStorageTabText0.setVisibility(View.VISIBLE);
                sStorageTabText0.setText(getResources().getString(R.string.bottom_nav_smallmovie_head) + " " + iLen0);
                sStorageTabText0.setTextColor(m_iCurVideoSize == 0 ?
                        getResources().getColor(R.color.playui_red1, null) : getResources().getColor(R.color.playui_gray8, null));
            }
            if (sStorageTabText1 != null) {
                sStorageTabText1.setVisibility(View.VISIBLE);
                sStorageTabText1.setText(getResources().getString(R.string.bottom_nav_middlemovie_head) + " " + iLen1);
                sStorageTabText1.setTextColor(m_iCurVideoSize == 1 ?
                        getResources().getColor(R.color.playui_red1, null) : getResources().getColor(R.color.playui_gray8, null));
            }
            if (sStorageTabText2 != null) {
                sStorageTabText2.setVisibility(View.VISIBLE);
                sStorageTabText2.setText(getResources().getString(R.string.bottom_nav_bigmovie_head) + " " + iLen2);
                sStorageTabText2.setTextColor(m_iCurVideoSize == 2 ?
                        getResources().getColor(R.color.playui_red1, null) : getResources().getColor(R.color.playui_gray8, null));
            }
            if (sStorageTabText3 != null) {
                sStorageTabText3.setVisibility(View.VISIBLE);
                sStorageTabText3.setText(getResources().getString(R.string.bottom_nav_allmovie_head) + " " + iLen3);
                sStorageTabText3.setTextColor(m_iCurVideoSize == 3 ?
                        getResources().getColor(R.color.playui_red1, null) : getResources().getColor(R.color.playui_gray8, null));
            }

            if (m_TitleTextView != null) {
                m_TitleTextView.setText(R.string.bottom_nav_menu_movie);
            }

            // Only the list for m_iCurVideoSize is made visible. Visibility is changed only when
            // it differs, and that visibility is what GetThisVisibleGroup and
            // GetThisVisibleSubView later test.
            for (int i = 0; i < m_StorageMovieRecycler.length; i++) {
                var sCurRecyclerGroup = m_StorageMovieRecycler[i];
                if (i == m_iCurVideoSize) {
                    if (sCurRecyclerGroup._List != null && sCurRecyclerGroup._List.getVisibility() == View.GONE) {
                        sCurRecyclerGroup._List.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (sCurRecyclerGroup._List != null && sCurRecyclerGroup._List.getVisibility() == View.VISIBLE) {
                        sCurRecyclerGroup._List.setVisibility(View.GONE);
                    }
                }
            }

        }

        // The visible group, page and sub-view are queried again after the visibility changes so
        // they can be compared with the snapshot by identity.
        var sNewRecyclerGroup = GetThisVisibleGroup();
        var sNewView = GetThisVisibleView();
        var sNewSubView = GetThisVisibleSubView();

        // Set Animation
        if (m_iPageViewIndex == m_iPageViewIndexBK) {
            // When the page stays the same, only a storage tab or size tab change can slide. The
            // direction comes from comparing the new index with its backup: storage 0 to 1 gives
            // the new sub-view m_InV4AnimationR and the old one m_OutV4AnimationL, and 1 to 0 is
            // the mirror.
            if (m_iPageViewIndex == 0) {
                if (sOldSubView != sNewSubView) {
                    if (m_iStorageIndex > m_iStorageIndexBK) {
                        // The same four Animation objects are reused for every transition. Setting
                        // the start time to now restarts a shared animation before it is attached
                        // to a view.
                        m_InV4AnimationR.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        if (sNewSubView != null) sNewSubView.setAnimation(m_InV4AnimationR);
                        m_OutV4AnimationL.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        if (sOldSubView != null) sOldSubView.setAnimation(m_OutV4AnimationL);
                    } else if (m_iStorageIndex < m_iStorageIndexBK) {
                        m_InV4AnimationL.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        if (sNewSubView != null) sNewSubView.setAnimation(m_InV4AnimationL);
                        m_OutV4AnimationR.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        if (sOldSubView != null) sOldSubView.setAnimation(m_OutV4AnimationR);
                    }
                    // The backup index is updated only when the visible sub-view actually changed,
                    // so the next comparison starts from what is on screen. UpdateVisiblity then
                    // updates the empty-list message for the newly shown list.
                    m_iStorageIndexBK = m_iStorageIndex;
                    UpdateVisiblity();
                }
            } else if (m_iPageViewIndex == 2) {
                // Size tabs use the same rule. Going from All (3) to Small (0) makes 0 less than
                // 3, so the new list gets m_InV4AnimationL and the old one m_OutV4AnimationR.
                if (sOldSubView != sNewSubView) {
                    if (m_iCurVideoSize > m_iVideoSizeBK) {
                        m_InV4AnimationR.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        if (sNewSubView != null) sNewSubView.setAnimation(m_InV4AnimationR);
                        m_OutV4AnimationL.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        if (sOldSubView != null) sOldSubView.setAnimation(m_OutV4AnimationL);
                    } else if (m_iCurVideoSize < m_iVideoSizeBK) {
                        m_InV4AnimationL.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        if (sNewSubView != null) sNewSubView.setAnimation(m_InV4AnimationL);
                        m_OutV4AnimationR.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                        if (sOldSubView != null) sOldSubView.setAnimation(m_OutV4AnimationR);
                    }
                    m_iVideoSizeBK = m_iCurVideoSize;
                    UpdateVisiblity();
                }
            }
        }
        // A page switch is handled here. Because m_iPageViewIndex then differs from its backup,
        // the tab-level block above was skipped. Folder (1) to Movie (2) slides the new page with
        // the R-in animation and the old page with the L-out animation, and Movie to Directory (0)
        // is mirrored.
        if (sNewView != sOldView) {
            if (m_iPageViewIndex > m_iPageViewIndexBK) {
                m_InV4AnimationR.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                if (sNewView != null) sNewView.setAnimation(m_InV4AnimationR);
                m_OutV4AnimationL.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                if (sOldView != null) sOldView.setAnimation(m_OutV4AnimationL);
            } else if (m_iPageViewIndex < m_iPageViewIndexBK) {
                m_InV4AnimationL.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                if (sNewView != null) sNewView.setAnimation(m_InV4AnimationL);
                m_OutV4AnimationR.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                if (sOldView != null) sOldView.setAnimation(m_OutV4AnimationR);
            }
            // The page backup is updated after animating, so the next switch compares against the
            // page now on screen.
            m_iPageViewIndexBK = m_iPageViewIndex;
            UpdateVisiblity();
        }

        // The floating buttons are refreshed on each page update, because a navigation or tab
        // click may have just left select mode.
        UpdateFloatBtn();

        // The new group's type and folder default to 0 when no group or adapter is visible, the
        // same defaults used for the snapshot, so two empty states compare equal.
        int iNewRecyclerType = 0;
        long lNewFolderIndex = 0;
        if (sNewRecyclerGroup != null && sNewRecyclerGroup._adapter != null) {
            iNewRecyclerType = sNewRecyclerGroup._adapter.m_iRecycleType;
            lNewFolderIndex = sNewRecyclerGroup._adapter.m_lFolderIndex;
        }
        // Thumbnail work is reset only when the visible list identity changes: a different group,
        // recycle type or folder. For example, opening a playlist changes the folder index from 0
        // to the playlist id. The pending image callbacks for the overview are then dropped, the
        // selection snapshot is cleared, and every node currently in the new list is registered
        // again with bUpdate true.
        if (sNewRecyclerGroup != sOldRecyclerGroup
                || iNewRecyclerType != iOldRecyclerType
                || lNewFolderIndex != lOldFolderIndex) {
            MediaParamLib.RemoveAllImageUpdate();
            m_vLastSelectNode.clear();
            if (sNewRecyclerGroup != null && sNewRecyclerGroup._adapter != null) {
                for (int i = 0; i < sNewRecyclerGroup._adapter.m_allThisFileNode.size(); i++) {
                    SmartRegImage(sNewRecyclerGroup._adapter.m_allThisFileNode.get(i), true);
                }
            }
        }

        // Data is loaded for whichever group is now visible. If the search view is open and that
        // group has a backup, LoadBaseData returns without replacing the filtered rows.
        LoadBaseData(GetThisVisibleGroup());
    }

    /**
     * 智能注册图片加载回调
     * @param node 文件节点
     * @param bUpdate 是否更新节点显示
     */
    protected void SmartRegImage(bsFileNode node, boolean bUpdate) {
        // Null nodes and nodes already marked bHaveThumbnail need nothing. SetMediaFileUI and
        // SetMediaFolderUI set that flag when they draw a buffered bitmap.
        if (node == null) return;
        if (node.bHaveThumbnail) return;

        long[] AllChildMedia = null;
        // A playlist index is checked first and uses its members. A directory entry of type 1 uses
        // its child media. Any other node is looked up under its own index.
        boolean bPlayerList = MediaFileLib.IsPlayerListIdx(node.lNodeIdx);
        boolean bIsFolder = false;
        if (bPlayerList) {
            AllChildMedia = MediaFileLib.GetPlayingListMember(node.lNodeIdx, 0);
        } else {
            if (MediaFileLib.GetMediaDirectoryType(node.lNodeIdx) == 1) {
                bIsFolder = true;
                AllChildMedia = MediaFileLib.GetAllChildMedia(node.lNodeIdx, 0, 3);
            }
        }
        // The child list is sorted with the same call SetMediaFolderUI uses before choosing a
        // cover, so the bitmap found here comes from the same child order that the cover uses.
        MediaFileLib.SortByImageColorDiffDesc(AllChildMedia);

        Bitmap bitmapBuffer = null;
        // m_vBitmapBuffer is read under its own lock, the same lock GetBitmapDrawable takes.
        synchronized (m_vBitmapBuffer) {
            // For a playlist or folder, the first child in sorted order that has a buffered bitmap
            // is enough. With children [7, 3, 9] and only 9 buffered, 7 and 3 are skipped and 9's
            // bitmap is taken.
            if (bPlayerList || bIsFolder) {
                if (AllChildMedia != null) {
                    for (long lirc : AllChildMedia) {
                        if (m_vBitmapBuffer.containsKey(lirc)) {
                            bitmapBuffer = m_vBitmapBuffer.get(lirc);
                            break;
                        }
                    }
                }
            } else {
                if (m_vBitmapBuffer.containsKey(node.lNodeIdx))
                    bitmapBuffer = m_vBitmapBuffer.get(node.lNodeIdx);
            }
        }

        // With nothing buffered, the node's own index is registered with MediaParamLib. This holds
        // for folders and playlists too, and StorageUIImageUpdateCallback.ImageUpdate receives
        // that same index and rebinds the matching row.
        if (bitmapBuffer == null) {
            MediaParamLib.RegImageUpdate(node.lNodeIdx, g_StorageUIImageUpdateCallback);
        } else {
            // UpdatePageView passes true to rebind an already buffered row at once. OperatorResult
            // passes false because it calls myUpdateItemChanged itself, or the row is new and is
            // bound through the insert notification.
            if (bUpdate) {
                var recyclerView = GetThisVisibleGroup();
                // The row is found by a linear search for the node index in the visible group, and
                // only the first match is rebound.
                for (int i = 0; i < recyclerView._adapter.m_allThisFileNode.size(); i++) {
                    var oldnode = recyclerView._adapter.m_allThisFileNode.get(i);
                    if (oldnode.lNodeIdx == node.lNodeIdx) {
                        recyclerView._adapter.myUpdateItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 创建V4版本的入场动画
     * @param context 上下文对象
     * @param bRight 是否从右侧进入
     * @return 动画对象
     */
    public static Animation makeInV4Animation(Context context, boolean bRight) {
        // Loads the left or right entry animation and sets a decelerating interpolator, so the
        // motion starts fast and settles. UpdatePageView resets the start time before each reuse.
        Animation a = AnimationUtils.loadAnimation(context, bRight ? R.anim.v4_storageui_in_right : R.anim.v4_storageui_in_left);
        a.setInterpolator(new DecelerateInterpolator());
        a.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        return a;
    }

    /**
     * 创建V4版本的出场动画
     * @param context 上下文对象
     * @param bRight 是否向右侧退出
     * @return 动画对象
     */
    public static Animation makeOutV4Animation(Context context, boolean bRight) {
        // Exit animations use an accelerating interpolator, the counterpart of the decelerating
        // entry, so the outgoing view speeds away while the incoming one settles.
        Animation a = AnimationUtils.loadAnimation(context, bRight ? R.anim.v4_storageui_out_right : R.anim.v4_storageui_out_left);
        a.setInterpolator(new AccelerateInterpolator());
        a.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        return a;
    }

    /**
     * 活动创建方法
     * 初始化UI组件、动画、事件监听器和数据，设置底部导航栏
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_storage);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The four animations must exist before the UpdatePageView call at the end of onCreate,
        // which sets start times on them without null checks.
        m_InV4AnimationL = StorageActivity.makeInV4Animation(this, false);
        m_OutV4AnimationL = StorageActivity.makeOutV4Animation(this, false);
        m_InV4AnimationR = StorageActivity.makeInV4Animation(this, true);
        m_OutV4AnimationR = StorageActivity.makeOutV4Animation(this, true);

        // Hands the window to the native wrapper before the rest of the UI is wired up. What it
        // changes is decided outside this class.
        JNIWrapper.SetWindowState(getWindow());

        ActionBar sAB = getSupportActionBar();
        if (sAB != null) {
            sAB.setTitle("");
            // setDisplayOptions(options, mask) turns on only home-as-up and turns off logo, home
            // icon and title. The page title is shown in m_TitleTextView instead, which is why the
            // action bar title is set to an empty string.
            sAB.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP,
                    ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }
        m_TitleTextView = findViewById(R.id.StorageToolbarTitles);
        // The toolbar's up arrow goes through clickBack, the same path as the system back button,
        // so both close the search, leave select mode or climb one level before finishing.
        toolbar.setNavigationOnClickListener(v -> clickBack());
        // These floating buttons belong to the base class and must be assigned here, before
        // UpdateFloatBtn or the click listeners below use them.
        m_FloatingU_AddPrivateFab = findViewById(R.id.multiselect_addprivate);
        m_FloatingU_AddPlaylistFab = findViewById(R.id.multiselect_addplaylist);
        m_FloatingU_DeleteFab = findViewById(R.id.multiselect_delete);
        m_FloatingU_ShareFileFab = findViewById(R.id.multiselect_share);
        m_FloatingU_PlayFab = findViewById(R.id.multiselect_play);
        m_FloatingU_AllSelectFab = findViewById(R.id.multiselect_allselect);

        m_NoneVideoShowInfo = findViewById(R.id.storageinfo_nofile);
        // The empty-list panel starts INVISIBLE, which keeps its layout space, until
        // UpdateVisiblity decides from the visible list's content.
        if (m_NoneVideoShowInfo != null) m_NoneVideoShowInfo.setVisibility(View.INVISIBLE);
        m_NoneVideoShowInfoText = findViewById(R.id.storageinfo_nofiletext);
        TextView m_NoneVideoShowInfoText2 = findViewById(R.id.storageinfo_nofiletext2);
        if (m_NoneVideoShowInfoText2 != null) {
            // The second hint line is shown only above Android Q (API 29). Tapping it calls
            // OpenUsbFile in the base class.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                m_NoneVideoShowInfoText2.setVisibility(View.VISIBLE);
            }
            else {
                m_NoneVideoShowInfoText2.setVisibility(View.GONE);
            }
            m_NoneVideoShowInfoText2.setOnClickListener(v -> OpenUsbFile());
        }

        // The all-select button toggles the visible group: if every node is already selected, all
        // are cleared, otherwise all are selected.
        m_FloatingU_AllSelectFab.setOnClickListener(v -> {
            bsRecyclerGroup sFileFolderAdapter = GetThisVisibleGroup();
            if (sFileFolderAdapter == null || sFileFolderAdapter._adapter == null) return;
            // bDoSelect stays true only if every node is selected, and an empty list also leaves
            // it true. With 3 nodes and 2 selected it becomes false, so all 3 are then selected
            // and shown with m_bSelectedBitmap.
            boolean bDoSelect = true;
            for (bsFileNode sFileNode : sFileFolderAdapter._adapter.m_allThisFileNode) {
                if (!sFileNode.bSelected) {
                    bDoSelect = false;
                    break;
                }
            }
            if (bDoSelect) {
                for (bsFileNode sFileNode : sFileFolderAdapter._adapter.m_allThisFileNode) {
                    sFileNode.bSelected = false;
                }
            } else {
                for (bsFileNode sFileNode : sFileFolderAdapter._adapter.m_allThisFileNode) {
                    sFileNode.bSelected = true;
                }
            }

            // Only the holders recorded for the current layout type are updated, because the
            // adapter keeps grid and linear holders in separate lists. Their selection icons are
            // set directly instead of rebinding the rows.
            if (sFileFolderAdapter._adapter.m_List != null && sFileFolderAdapter._adapter.m_List.getLayoutManager() instanceof GridLayoutManager) {
                for (FileFolderAdapter.ViewHolder sViewHolder : sFileFolderAdapter._adapter.m_vGridArrayViewHolder) {
                    if (sViewHolder.mediaSelectLabView != null) {
                        sViewHolder.mediaSelectLabView.setImageBitmap(bDoSelect ? BaseFileActivity.m_bNoSelectBitmap : BaseFileActivity.m_bSelectedBitmap);
                        sViewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                for (FileFolderAdapter.ViewHolder sViewHolder : sFileFolderAdapter._adapter.m_vLinearArrayViewHolder) {
                    if (sViewHolder.mediaSelectLabView != null) {
                        sViewHolder.mediaSelectLabView.setImageBitmap(bDoSelect ? BaseFileActivity.m_bNoSelectBitmap : BaseFileActivity.m_bSelectedBitmap);
                        sViewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The button's own icon is refreshed afterwards so it shows the opposite action next
            // time.
            UpdateAllSelectFabIcon();
        });
        // Each action button follows the same steps. It rebuilds m_vLastSelectNode from the
        // selected nodes of the visible group, in list order, and then calls the matching
        // base-class array operation, which works on that list.
        m_FloatingU_AddPrivateFab.setOnClickListener(v -> {
            var sFileFolderAdapter = GetThisVisibleGroup();
            if (sFileFolderAdapter != null) {
                m_vLastSelectNode.clear();
                for (var sNode : sFileFolderAdapter._adapter.m_allThisFileNode) {
                    if (sNode.bSelected) m_vLastSelectNode.add(sNode.lNodeIdx);
                }
                AddPrivateArray();
            }
        });
        m_FloatingU_AddPlaylistFab.setOnClickListener(v -> {
            var sFileFolderAdapter = GetThisVisibleGroup();
            if (sFileFolderAdapter != null) {
                m_vLastSelectNode.clear();
                for (var sNode : sFileFolderAdapter._adapter.m_allThisFileNode) {
                    if (sNode.bSelected) m_vLastSelectNode.add(sNode.lNodeIdx);
                }
                AddPlaylistArray();
            }
        });
        m_FloatingU_ShareFileFab.setOnClickListener(v -> {
            var sFileFolderAdapter = GetThisVisibleGroup();
            if (sFileFolderAdapter != null) {
                m_vLastSelectNode.clear();
                for (var sNode : sFileFolderAdapter._adapter.m_allThisFileNode) {
                    if (sNode.bSelected) m_vLastSelectNode.add(sNode.lNodeIdx);
                }
                ShareFileArray();
            }
        });
        m_FloatingU_DeleteFab.setOnClickListener(v -> {
            var sFileFolderAdapter = GetThisVisibleGroup();
            if (sFileFolderAdapter != null) {
                m_vLastSelectNode.clear();
                for (var sNode : sFileFolderAdapter._adapter.m_allThisFileNode) {
                    if (sNode.bSelected) m_vLastSelectNode.add(sNode.lNodeIdx);
                }
                DeleteNodeArray();
            }
        });
        m_FloatingU_PlayFab.setOnClickListener(v -> {
            var sFileFolderAdapter = GetThisVisibleGroup();
            if (sFileFolderAdapter != null) {
                m_vLastSelectNode.clear();
                for (var sNode : sFileFolderAdapter._adapter.m_allThisFileNode) {
                    if (sNode.bSelected) m_vLastSelectNode.add(sNode.lNodeIdx);
                }
                PlayNodeArray();
            }
        });

        // Read Last Settings
        m_iPageViewIndexBK = m_iPageViewIndex = m_iLastPageViewIndex;
        // The page and size tab come from the static values written in onStop. Each backup is set
        // equal to its live value, so the first UpdatePageView finds nothing to slide.
        m_iVideoSizeBK = m_iCurVideoSize = m_iLastVideoSizeIndex;
        // The storage index is an instance field that starts at 0 and is not carried across
        // instances, unlike the page and size tab.
        m_iStorageIndexBK = m_iStorageIndex;

        // The directory UIs and movie groups must be created before their views are looked up.
        // Each one builds its own bsRecyclerGroup, and each group its own adapter.
        m_StorageDirectoryUI[0] = new bsStorageDirectoryUI();
        m_StorageDirectoryUI[1] = new bsStorageDirectoryUI();
        m_StorageDirectoryUI[2] = new bsStorageDirectoryUI();

        m_StorageMovieRecycler[0] = new bsRecyclerGroup();
        m_StorageMovieRecycler[1] = new bsRecyclerGroup();
        m_StorageMovieRecycler[2] = new bsRecyclerGroup();
        m_StorageMovieRecycler[3] = new bsRecyclerGroup();

        m_StorageDirectoryUI[0]._DirPage = (ViewGroup) findViewById(R.id.MainStorageDirectoryPage);
        m_StorageDirectoryUI[0]._DirHead = (ViewGroup) findViewById(R.id.MainStorageDirectoryHead);
        m_StorageDirectoryUI[0]._DirScroll = (HorizontalScrollView) findViewById(R.id.MainStorageDirectoryScroll);
        // _DirPage is used without a null check, so the layout must contain these ids. Starting
        // GONE lets SetVisibility, which toggles only between GONE and VISIBLE, reveal exactly one
        // page later.
        m_StorageDirectoryUI[0]._DirPage.setVisibility(View.GONE);
        m_StorageDirectoryUI[0]._DirRecycler._List = (RecyclerView) findViewById(R.id.MainStorageDirectoryList);
        // The adapter keeps its own reference to the list. onCreateViewHolder, myUpdateItemChanged
        // and ChangeGroupItemState read its layout manager type to choose between the grid and
        // linear holder lists.
        m_StorageDirectoryUI[0]._DirRecycler._adapter.m_List = m_StorageDirectoryUI[0]._DirRecycler._List;
        if (m_StorageDirectoryUI[0]._DirRecycler._List != null) {
            m_StorageDirectoryUI[0]._DirRecycler._List.setHasFixedSize(true);
            // The starting layout follows the base class's m_bUseGridModel flag, with
            // m_iVideoSpanCount columns in grid mode. The same choice is repeated for every list
            // below.
            if (m_bUseGridModel) {
                m_StorageDirectoryUI[0]._DirRecycler._List.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
            } else {
                m_StorageDirectoryUI[0]._DirRecycler._List.setLayoutManager(new LinearLayoutManager(this));
            }
            // Type 0 makes GetThisLoadBaseResult list the children of m_lFolderIndex. It also
            // routes onBindViewHolder and ShowMyThisNodeMenu through the media-directory-type
            // checks.
            m_StorageDirectoryUI[0]._DirRecycler._adapter.m_iRecycleType = 0;
            m_StorageDirectoryUI[0]._DirRecycler._List.setAdapter(m_StorageDirectoryUI[0]._DirRecycler._adapter);
            // The list itself stays visible. Whether it shows depends on its directory page, which
            // the storage tabs toggle.
            m_StorageDirectoryUI[0]._DirRecycler._List.setVisibility(View.VISIBLE);
        }

        m_StorageDirectoryUI[1]._DirPage = (ViewGroup) findViewById(R.id.SDStorageDirectoryPage);
        m_StorageDirectoryUI[1]._DirHead = (ViewGroup) findViewById(R.id.SDStorageDirectoryHead);
        m_StorageDirectoryUI[1]._DirScroll = (HorizontalScrollView) findViewById(R.id.SDStorageDirectoryScroll);
        m_StorageDirectoryUI[1]._DirPage.setVisibility(View.GONE);
        m_StorageDirectoryUI[1]._DirRecycler._List = (RecyclerView) findViewById(R.id.SDStorageDirectoryList);
        m_StorageDirectoryUI[1]._DirRecycler._adapter.m_List = m_StorageDirectoryUI[1]._DirRecycler._List;
        if (m_StorageDirectoryUI[1]._DirRecycler._List != null) {
            m_StorageDirectoryUI[1]._DirRecycler._List.setHasFixedSize(true);
            if (m_bUseGridModel) {
                m_StorageDirectoryUI[1]._DirRecycler._List.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
            } else {
                m_StorageDirectoryUI[1]._DirRecycler._List.setLayoutManager(new LinearLayoutManager(this));
            }
            m_StorageDirectoryUI[1]._DirRecycler._adapter.m_iRecycleType = 0;
            m_StorageDirectoryUI[1]._DirRecycler._List.setAdapter(m_StorageDirectoryUI[1]._DirRecycler._adapter);
            m_StorageDirectoryUI[1]._DirRecycler._List.setVisibility(View.VISIBLE);
        }

        m_StorageDirectoryUI[2]._DirPage = (ViewGroup) findViewById(R.id.UStorageDirectoryPage);
        m_StorageDirectoryUI[2]._DirHead = (ViewGroup) findViewById(R.id.UStorageDirectoryHead);
        m_StorageDirectoryUI[2]._DirScroll = (HorizontalScrollView) findViewById(R.id.UStorageDirectoryScroll);
        m_StorageDirectoryUI[2]._DirPage.setVisibility(View.GONE);
        m_StorageDirectoryUI[2]._DirRecycler._List = (RecyclerView) findViewById(R.id.UStorageDirectoryList);
        m_StorageDirectoryUI[2]._DirRecycler._adapter.m_List = m_StorageDirectoryUI[2]._DirRecycler._List;
        if (m_StorageDirectoryUI[2]._DirRecycler._List != null) {
            m_StorageDirectoryUI[2]._DirRecycler._List.setHasFixedSize(true);
            if (m_bUseGridModel) {
                m_StorageDirectoryUI[2]._DirRecycler._List.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
            } else {
                m_StorageDirectoryUI[2]._DirRecycler._List.setLayoutManager(new LinearLayoutManager(this));
            }
            m_StorageDirectoryUI[2]._DirRecycler._adapter.m_iRecycleType = 0;
            m_StorageDirectoryUI[2]._DirRecycler._List.setAdapter(m_StorageDirectoryUI[2]._DirRecycler._adapter);
            m_StorageDirectoryUI[2]._DirRecycler._List.setVisibility(View.VISIBLE);
        }

        m_StorageFolderRecycler._List = (RecyclerView) findViewById(R.id.StorageDirectoryFolder);
        m_StorageFolderRecycler._adapter.m_List = m_StorageFolderRecycler._List;
        if (m_StorageFolderRecycler._List != null) {
            m_StorageFolderRecycler._List.setHasFixedSize(true);
            if (m_bUseGridModel) {
                m_StorageFolderRecycler._List.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
            } else {
                m_StorageFolderRecycler._List.setLayoutManager(new LinearLayoutManager(this));
            }
            // Type 1 makes the folder group show the playlist overview when its folder index is 0
            // or -1, and one playlist's members otherwise.
            m_StorageFolderRecycler._adapter.m_iRecycleType = 1;
            // The list starts hidden. Because it is also m_StoragePage1, UpdatePageView shows it
            // when the folder page is selected.
            m_StorageFolderRecycler._List.setVisibility(View.GONE);
            m_StorageFolderRecycler._List.setAdapter(m_StorageFolderRecycler._adapter);
        }
        m_StoragePage0 = findViewById(R.id.MainStorageBasePage);
        // The folder page has no wrapper view: page visibility and list visibility are the same
        // property.
        m_StoragePage1 = m_StorageFolderRecycler._List;
        m_StoragePage2 = findViewById(R.id.VideoStorageBasePage);

        TextView sStorageTabText0 = (TextView) findViewById(R.id.storagetab0);
        TextView sStorageTabText1 = (TextView) findViewById(R.id.storagetab1);
        TextView sStorageTabText2 = (TextView) findViewById(R.id.storagetab2);

        if (sStorageTabText0 != null) {
            sStorageTabText0.setVisibility(View.GONE);
            // Each storage tab leaves select mode, points m_iStorageIndex at its storage capped at
            // the last existing one, and rebuilds the page. UpdatePageView chooses the slide
            // direction by comparing the new index with m_iStorageIndexBK.
            sStorageTabText0.setOnClickListener(v -> {
                if (m_bInSelectState)
                    ChangeSelectState(false);
                m_iStorageIndex = 0;
                // The min caps the index at the last storage. With three storages, tab 0 yields 0.
                m_iStorageIndex = Math.min(0, m_AllBaseStorage.size() - 1);
                UpdatePageView();
            });
        }
        if (sStorageTabText1 != null) {
            sStorageTabText1.setVisibility(View.GONE);
            sStorageTabText1.setOnClickListener(v -> {
                if (m_bInSelectState)
                    ChangeSelectState(false);
                m_iStorageIndex = 1;
                // With exactly one storage, min(1, 0) yields 0. The tab strip is hidden in that
                // case anyway.
                m_iStorageIndex = Math.min(1, m_AllBaseStorage.size() - 1);
                UpdatePageView();
            });
        }
        if (sStorageTabText2 != null) {
            sStorageTabText2.setVisibility(View.GONE);
            sStorageTabText2.setOnClickListener(v -> {
                if (m_bInSelectState)
                    ChangeSelectState(false);
                m_iStorageIndex = 2;
                // With two storages, tab 2 yields min(2, 1) = 1, the second storage.
                m_iStorageIndex = Math.min(2, m_AllBaseStorage.size() - 1);
                UpdatePageView();
            });
        }

        TextView sVideoStorageTabText0 = (TextView) findViewById(R.id.videostoragetab0);
        TextView sVideoStorageTabText1 = (TextView) findViewById(R.id.videostoragetab1);
        TextView sVideoStorageTabText2 = (TextView) findViewById(R.id.videostoragetab2);
        TextView sVideoStorageTabText3 = (TextView) findViewById(R.id.videostoragetab3);

        if (sVideoStorageTabText0 != null) {
            // Only the first size tab starts visible. UpdatePageView makes all four visible and
            // fills in their counts whenever the movie page is drawn.
            sVideoStorageTabText0.setVisibility(View.VISIBLE);
            sVideoStorageTabText0.setOnClickListener(v -> {
                if (m_bInSelectState)
                    ChangeSelectState(false);
                // A size tab only sets m_iCurVideoSize. UpdatePageView then shows the matching
                // list and compares against m_iVideoSizeBK to pick the slide direction.
                m_iCurVideoSize = 0;
                UpdatePageView();
            });
        }
        if (sVideoStorageTabText1 != null) {
            sVideoStorageTabText1.setVisibility(View.GONE);
            sVideoStorageTabText1.setOnClickListener(v -> {
                if (m_bInSelectState)
                    ChangeSelectState(false);
                m_iCurVideoSize = 1;
                UpdatePageView();
            });
        }
        if (sVideoStorageTabText2 != null) {
            sVideoStorageTabText2.setVisibility(View.GONE);
            sVideoStorageTabText2.setOnClickListener(v -> {
                if (m_bInSelectState)
                    ChangeSelectState(false);
                m_iCurVideoSize = 2;
                UpdatePageView();
            });
        }
        if (sVideoStorageTabText3 != null) {
            sVideoStorageTabText3.setVisibility(View.GONE);
            sVideoStorageTabText3.setOnClickListener(v -> {
                if (m_bInSelectState)
                    ChangeSelectState(false);
                m_iCurVideoSize = 3;
                UpdatePageView();
            });
        }

        m_StorageMovieRecycler[0]._List = (RecyclerView) findViewById(R.id.StorageDirectoryMovie0);
        m_StorageMovieRecycler[1]._List = (RecyclerView) findViewById(R.id.StorageDirectoryMovie1);
        m_StorageMovieRecycler[2]._List = (RecyclerView) findViewById(R.id.StorageDirectoryMovie2);
        m_StorageMovieRecycler[3]._List = (RecyclerView) findViewById(R.id.StorageDirectoryMovie3);
        // All four size lists share the same setup. Type 2 makes GetThisLoadBaseResult call
        // GetAllBigMovie with the current size index.
        for (var sOneMovieRecycler : m_StorageMovieRecycler) {
            sOneMovieRecycler._adapter.m_List = sOneMovieRecycler._List;
            if (sOneMovieRecycler._List != null) {
                sOneMovieRecycler._List.setHasFixedSize(true);
                if (m_bUseGridModel) {
                    sOneMovieRecycler._List.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
                } else {
                    sOneMovieRecycler._List.setLayoutManager(new LinearLayoutManager(this));
                }
                // Each list starts hidden. UpdatePageView makes only the list for m_iCurVideoSize
                // visible.
                sOneMovieRecycler._adapter.m_iRecycleType = 2;    // movie mode
                sOneMovieRecycler._List.setVisibility(View.GONE);
                sOneMovieRecycler._List.setAdapter(sOneMovieRecycler._adapter);
            }
        }

        // storage
        long[] lAllRootStorage = MediaFileLib.GetAllRootNode();
        // Storage roots are read once here and refreshed by UpdateStorage. At most three are kept,
        // one per directory UI, so with four roots the fourth is ignored.
        m_AllBaseStorage.clear();
        if (lAllRootStorage != null) {
            for (int i = 0; i < lAllRootStorage.length && i < m_StorageDirectoryUI.length; i++) {
                long lRootNode = lAllRootStorage[i];
                bsBaseStorage sBaseSL = new bsBaseStorage();
                sBaseSL.strRootName = MediaFileLib.GetShowName(lRootNode);
                sBaseSL.strThisPath = MediaFileLib.GetMediaPath(lRootNode);
                sBaseSL.lRootNode = lRootNode;
                sBaseSL.lThisPathNode = lRootNode;
                m_AllBaseStorage.add(sBaseSL);
                // Each directory UI starts at its storage root, and UpdateFilePath builds the
                // breadcrumb, which at this point holds the root alone.
                m_StorageDirectoryUI[i]._DirRecycler._adapter.m_lFolderIndex = lRootNode;
                UpdateFilePath(m_StorageDirectoryUI[i]._DirRecycler._adapter);
            }
        }

        // The bottom navigation view is used without a null check, so the layout must provide it.
        BottomNavigationView navView = (BottomNavigationView) findViewById(R.id.nav_view);

        // The restored item is selected before the listener is attached, so restoring the
        // selection does not go through the listener. The UpdatePageView call at the end builds
        // the page instead.
        if (m_iPageViewIndex == 0) {
            navView.setSelectedItemId(R.id.item_bottom_nav_menu_directory);
        } else if (m_iPageViewIndex == 1) {
            navView.setSelectedItemId(R.id.item_bottom_nav_menu_folder);
        } else {
            navView.setSelectedItemId(R.id.item_bottom_nav_menu_movie);
        }

        navView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        // The same ColorStateList tints both label text and icon, so the checked item's text and
        // icon share one colour.
        navView.setItemTextColor(GetNavViewItemTextColor());
        navView.setItemIconTintList(GetNavViewItemTextColor());
        navView.setOnItemSelectedListener(mOnNavigationItemSelectedListener);

        // The first full build: page visibility, titles, tab labels, thumbnail registration and
        // the initial data load.
        UpdatePageView();
    }

    /**
     * 获取导航视图项文本颜色
     * @return 颜色状态列表
     */
    @NonNull
    private ColorStateList GetNavViewItemTextColor() {
        // ColorStateList picks the first state set that matches. The empty set matches any state,
        // so it must come last to act as the unchecked fallback.
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
        int[] colors = new int[]{0xffb5000b, 0x99000000};
        return new ColorStateList(states, colors);
    }

    /**
     * 搜索视图文本变化事件处理
     * 根据输入的搜索文本筛选当前视图中的文件
     * @param strNewSearch 新的搜索字符串
     */
    @Override
    protected void onSearchViewTextChange(String strNewSearch) {
        // The query is kept even when no group is visible. UpdateVisiblity uses it to choose the
        // not-found message, and LoadBaseDataForce uses it to filter again after a reload.
        m_strLastQuery = strNewSearch;
        bsRecyclerGroup sThisRecycleGroup = GetThisVisibleGroup();
        if (sThisRecycleGroup == null) return;
        // An empty query restores the full backup. If that backup is null, OperatorResult empties
        // the list.
        if (strNewSearch.equals("")) {
            OperatorResult(sThisRecycleGroup._ResultBak, sThisRecycleGroup);
        } else {
            // Without a backup there is nothing to filter, so the list is left as it is.
            if (sThisRecycleGroup._ResultBak == null || sThisRecycleGroup._ResultBak.length == 0) return;
            // Filtering always starts from the unfiltered backup, not from the rows on screen, so
            // shortening the query from "ab" to "a" widens the results again.
            long[] sSearchedResult = MediaFileLib.SearchFilter(strNewSearch, sThisRecycleGroup._ResultBak);
            OperatorResult(sSearchedResult, sThisRecycleGroup);
        }
    }

    /**
     * 强制加载基础数据
     * 重新获取文件列表并根据搜索条件更新视图
     * @param sThisRecycleGroup 当前回收视图组
     */
    private void LoadBaseDataForce(bsRecyclerGroup sThisRecycleGroup) {
        // While searching with a backup, the backup is fetched again and the last query reapplied,
        // so deleted entries leave the filtered view. Plain LoadBaseData would return early in
        // that state and keep the stale rows.
        if (sThisRecycleGroup != null && m_searchView != null && !m_searchView.isIconified()) {
            if (sThisRecycleGroup._ResultBak != null) {    // Search the info
                sThisRecycleGroup._ResultBak = GetThisLoadBaseResult(sThisRecycleGroup);
                onSearchViewTextChange(m_strLastQuery);
                return;
            }
        }
        LoadBaseData(sThisRecycleGroup);
    }

    /**
     * 获取当前组的基础加载结果
     * 根据当前组的类型返回相应的文件列表
     * @param sThisRecycleGroup 当前回收视图组
     * @return 文件节点索引列表
     */
    long[] GetThisLoadBaseResult(bsRecyclerGroup sThisRecycleGroup) {
        // The recycle type and folder decide the source, and each source uses its own sort slot in
        // m_lListOrder: 0 for directory children, 1 for the playlist overview, 2 for playlist
        // members and 3 for movies. onOptionsItemSelected writes the same slots.
        if (sThisRecycleGroup._adapter.m_iRecycleType == 0) {
            // Lists the children of the current directory node using the slot 0 order.
            return MediaFileLib.GetChild(sThisRecycleGroup._adapter.m_lFolderIndex, m_lListOrder[0], 3, 3);
        } else if (sThisRecycleGroup._adapter.m_iRecycleType == 1) {
            // Folder index 0 or -1 means the playlist overview. Any other index is an open
            // playlist whose members are listed.
            if (sThisRecycleGroup._adapter.m_lFolderIndex == 0
                    || sThisRecycleGroup._adapter.m_lFolderIndex == -1) {
                return MediaFileLib.GetAllPlayingFolder(m_lListOrder[1]);
            } else {
                return MediaFileLib.GetPlayingListMember(sThisRecycleGroup._adapter.m_lFolderIndex, m_lListOrder[2]);
            }
        } else if (sThisRecycleGroup._adapter.m_iRecycleType == 2) {
            // The movie query takes the current size tab, so all four movie groups read whichever
            // size is selected at the time of the call.
            return MediaFileLib.GetAllBigMovie(m_lListOrder[3], m_iCurVideoSize);
        }
        // Any other recycle type gives null, and OperatorResult turns that into an empty list.
        return null;
    }

    /**
     * 更新可见性
     * 根据当前组的内容更新无文件信息视图的可见性和显示文本
     */
    void UpdateVisiblity() {
        // The message is chosen in priority order. An active query gives not found, a movie list
        // gives no movies, an open folder or playlist (index not 0 or -1) gives empty folder, and
        // anything else the main no-file text. For example, the playlist overview (index 0) with
        // no query and no rows shows string_mainui_nofile.
        if (m_NoneVideoShowInfo != null) {
            var group = GetThisVisibleGroup();
            // With no visible group the panel is left as it was.
            if (group == null) return;
            if (group._adapter.m_allThisFileNode.size() == 0) {
                if (!m_strLastQuery.equals("")) {
                    if (m_NoneVideoShowInfoText != null) m_NoneVideoShowInfoText.setText(R.string.string_movie_nofind);
                } else if (group._adapter.m_iRecycleType == 2) {
                    if (m_NoneVideoShowInfoText != null) m_NoneVideoShowInfoText.setText(R.string.string_movie_nofile);
                } else if (group._adapter.m_lFolderIndex != 0 && group._adapter.m_lFolderIndex != -1) {
                    if (m_NoneVideoShowInfoText != null) m_NoneVideoShowInfoText.setText(R.string.string_folder_nofile);
                } else {
                    if (m_NoneVideoShowInfoText != null) m_NoneVideoShowInfoText.setText(R.string.string_mainui_nofile);
                }
                m_NoneVideoShowInfo.setVisibility(View.VISIBLE);
            } else {
                // A non-empty list hides the panel with INVISIBLE, so its layout space is kept.
                m_NoneVideoShowInfo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 加载基础数据
     * 如果没有备份数据则重新获取文件列表，否则根据搜索条件更新视图
     * @param sThisRecycleGroup 当前回收视图组
     */
    private void LoadBaseData(bsRecyclerGroup sThisRecycleGroup) {
        // Null groups are ignored, so callers can pass GetThisVisibleGroup() directly.
        if (sThisRecycleGroup == null) return;
        // While the search view is open and a backup exists, the rows show filtered results, and
        // reloading would replace them with the full list. The first load during a search, with
        // the backup still null, goes ahead.
        if (m_searchView != null && !m_searchView.isIconified()) {
            if (sThisRecycleGroup._ResultBak != null) {    // Search the info
                return;
            }
        }

        long[] allResult = GetThisLoadBaseResult(sThisRecycleGroup);
        // The fresh result becomes the backup before it is shown, so later search text filters
        // this exact list.
        sThisRecycleGroup._ResultBak = allResult;
        OperatorResult(sThisRecycleGroup._ResultBak, sThisRecycleGroup);

        // Scroll restore runs after the rows are in place so the saved position exists. The (page,
        // index) pairs match the ones onStop saves, and MoveScrollPosition consumes its entry, so
        // only the first load after a stop restores. Any exception here is ignored.
        try {
            if (m_StorageFolderRecycler == sThisRecycleGroup) {
                MoveScrollPosition(m_StorageFolderRecycler._List, 1, 0);
            }
            // Each movie group is matched by identity, so only the group being loaded restores its
            // own position, stored under page 2 and its size index.
            if (m_StoragePage2 != null) {
                for (int i = 0; i < m_StorageMovieRecycler.length; i++) {
                    if (m_StorageMovieRecycler[i] == sThisRecycleGroup) {
                        MoveScrollPosition(m_StorageMovieRecycler[i]._List, 2, i);
                    }
                }
            }
            // Directory groups restore under page 0 and their storage index, but only entries that
            // onStop actually saved.
            if (m_StoragePage0 != null) {
                for (int i = 0; i < m_StorageDirectoryUI.length; i++) {
                    bsRecyclerGroup sDirRecycler = m_StorageDirectoryUI[i]._DirRecycler;
                    if (sDirRecycler == sThisRecycleGroup) {
                        MoveScrollPosition(m_StorageDirectoryUI[i]._DirRecycler._List, 0, i);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 操作结果处理
     * 更新回收视图中的文件列表，保留选中状态
     * @param allResult 文件节点索引列表
     * @param sThisRecycleGroup 当前回收视图组
     */
    private void OperatorResult(long[] allResult, bsRecyclerGroup sThisRecycleGroup) {
        // m_allPLayingGroup is rebuilt on each call. It is the play queue used when a media row is
        // clicked or PlayTheMovie runs.
        sThisRecycleGroup._adapter.m_allPLayingGroup.clear();
        if (allResult != null && allResult.length > 0) {
            // Before the nodes are rewritten, the indices of the currently selected nodes are
            // snapshotted, so selection follows a node index even when the node moves to another
            // position.
            m_vLastSelectNode.clear();
            for (var sOneNode : sThisRecycleGroup._adapter.m_allThisFileNode) {
                if (sOneNode.bSelected) m_vLastSelectNode.add(sOneNode.lNodeIdx);
            }
            for (long lir : allResult) {
                // Playlists and directory entries of type 4 or 1 are left out of the play queue.
                // Only the remaining entries, the playable media, are queued.
                if (!MediaFileLib.IsPlayerListIdx(lir)) {
                    int iMDT = MediaFileLib.GetMediaDirectoryType(lir);
                    if (iMDT == 4 || iMDT == 1) { // is U-DISK or Folder
                        continue;
                    }
                    sThisRecycleGroup._adapter.m_allPLayingGroup.add(lir);
                }
            }

            // Existing bsFileNode objects are reused in place for the overlapping positions. A
            // position is rebound only if its index changed or a forced refresh is pending. With
            // old [5, 6, 7] and new [5, 8], position 0 is untouched and position 1 changes from 6
            // to 8.
            for (int i = 0; i < sThisRecycleGroup._adapter.m_allThisFileNode.size() && i < allResult.length; i++) {
                var sOldNode = sThisRecycleGroup._adapter.m_allThisFileNode.get(i);
                // m_bNeedForceUpdateImage, set by onResume, makes every overlapping position reset
                // once, so thumbnails are redrawn even when indices match.
                if (sOldNode.lNodeIdx != allResult[i] || m_bNeedForceUpdateImage) {
                    sOldNode.lNodeIdx = allResult[i];
                    sOldNode.bHaveThumbnail = false;
                    sOldNode.lastDrawable = null;
                    // The changed node drops its thumbnail state and last drawable, regains
                    // selection only if its new index was in the snapshot, and is registered for
                    // an image before being rebound.
                    sOldNode.bSelected = m_vLastSelectNode.contains(sOldNode.lNodeIdx);
                    SmartRegImage(sOldNode, false);
                    sThisRecycleGroup._adapter.myUpdateItemChanged(i);
                }
            }
            // The force flag is cleared only here, on the non-empty path. After an empty result it
            // stays set until a non-empty result arrives.
            m_bNeedForceUpdateImage = false;
            // Extra trailing nodes are removed from the end. With old size 3 and 2 new results,
            // one node is removed and notifyItemRangeRemoved(2, 1) is sent.
            if (allResult.length < sThisRecycleGroup._adapter.m_allThisFileNode.size()) {
                int iOldSize = sThisRecycleGroup._adapter.m_allThisFileNode.size();
                while (allResult.length < sThisRecycleGroup._adapter.m_allThisFileNode.size()) {
                    sThisRecycleGroup._adapter.m_allThisFileNode.remove(allResult.length);
                }
                sThisRecycleGroup._adapter.notifyItemRangeRemoved(allResult.length, iOldSize - allResult.length);
            } else if (allResult.length > sThisRecycleGroup._adapter.m_allThisFileNode.size()) {
                int iStart = sThisRecycleGroup._adapter.m_allThisFileNode.size();
                for (int i = iStart; i < allResult.length; i++) {
                    bsFileNode sNewNode = new bsFileNode();
                    sNewNode.lNodeIdx = allResult[i];
                    sNewNode.bHaveThumbnail = false;
                    sNewNode.lastDrawable = null;
                    sNewNode.bSelected = m_vLastSelectNode.contains(sNewNode.lNodeIdx);
                    sThisRecycleGroup._adapter.m_allThisFileNode.add(sNewNode);
                    SmartRegImage(sNewNode, false);
                }
                sThisRecycleGroup._adapter.notifyItemRangeInserted(iStart, allResult.length - iStart);
            }
            UpdateVisiblity();
        } else {
            // A null or empty result clears every row, the play queue and the selection snapshot.
            // A removal is sent only when rows existed.
            int iOldSize = sThisRecycleGroup._adapter.m_allThisFileNode.size();
            sThisRecycleGroup._adapter.m_allThisFileNode.clear();
            if (iOldSize > 0)
                sThisRecycleGroup._adapter.notifyItemRangeRemoved(0, iOldSize);
            m_vLastSelectNode.clear();
            UpdateVisiblity();
        }
    }

    /**
     * 更新存储信息
     * 重新获取存储根节点列表并更新UI显示
     */
    private void UpdateStorage() {
        // Storage roots are read again to notice storage that appeared or went away.
        long[] lAllRootStorage = MediaFileLib.GetAllRootNode();
        if (lAllRootStorage != null && lAllRootStorage.length != 0) {
            // If the roots match the current list in both count and order, nothing changed and the
            // method returns without redrawing.
            if (lAllRootStorage.length == m_AllBaseStorage.size()) {
                boolean bRootEqual = true;
                for (int i = 0; i < lAllRootStorage.length; i++) {
                    bRootEqual = bRootEqual && (lAllRootStorage[i] == m_AllBaseStorage.get(i).lRootNode);
                }
                // bRootEqual goes false at the first differing root and stays false, so a single
                // change anywhere forces a rebuild.
                if (bRootEqual) return;
            }
            // The storage list is rebuilt, capped at three entries like in onCreate.
            m_AllBaseStorage.clear();
            for (int i = 0; i < lAllRootStorage.length && i < m_StorageDirectoryUI.length; i++) {
                long lRootNode = lAllRootStorage[i];
                bsBaseStorage sBaseSL = new bsBaseStorage();
                sBaseSL.strRootName = MediaFileLib.GetShowName(lRootNode);
                sBaseSL.strThisPath = MediaFileLib.GetMediaPath(lRootNode);
                sBaseSL.lRootNode = lRootNode;
                sBaseSL.lThisPathNode = lRootNode;
                m_AllBaseStorage.add(sBaseSL);
                // A directory UI keeps its current folder while that folder still lies under the
                // new root. Otherwise it jumps back to the root and its breadcrumb is rebuilt.
                if (!MediaFileLib.IsParentRel(m_StorageDirectoryUI[i]._DirRecycler._adapter.m_lFolderIndex, lRootNode)) {
                    m_StorageDirectoryUI[i]._DirRecycler._adapter.m_lFolderIndex = lRootNode;
                    UpdateFilePath(m_StorageDirectoryUI[i]._DirRecycler._adapter);
                }
            }
            // Tabs, visibility and data are redrawn for the new roots.
            UpdatePageView();
        } else {
            // With no roots left, the page is redrawn only if storage existed before, which avoids
            // redundant redraws while storage stays empty.
            if (m_AllBaseStorage.size() > 0) {
                m_AllBaseStorage.clear();
                UpdatePageView();
            }
        }
    }

    /**
     * 更新文件夹和文件
     * 重新获取存储根节点列表并更新当前视图
     */
    @Override
    public void UpdateFoldersAndFiles() {
        // Storage is refreshed first because it may call UpdatePageView, which also loads data.
        // The explicit LoadBaseData covers the case where the roots were unchanged and
        // UpdateStorage returned early.
        UpdateStorage();
        LoadBaseData(GetThisVisibleGroup());
    }

    /**
     * 更新所有列表
     * 清除并重新添加所有项目以刷新列表视图
     * @param bListModelChange 列表模式是否改变
     */
    @Override
    protected void UpdateAllList(boolean bListModelChange) {
        // Every list is reset the same way, and any exception during the reset is ignored.
        try {
            if (m_StorageFolderRecycler._adapter != null && m_StorageFolderRecycler._List != null) {
                // The item count and the first completely visible position are recorded so the
                // list can be rebuilt and scrolled back. The cast works for both layouts because
                // GridLayoutManager extends LinearLayoutManager.
                int iLastNum = m_StorageFolderRecycler._adapter.getItemCount();
                int iFirstShowIdx = 0;
                if (m_StorageFolderRecycler._List.getLayoutManager() != null) {
                    iFirstShowIdx = ((LinearLayoutManager) (m_StorageFolderRecycler._List.getLayoutManager())).findFirstCompletelyVisibleItemPosition();
                }
                // All rows are reported removed before the adapter is set again.
                m_StorageFolderRecycler._adapter.notifyItemRangeRemoved(0, iLastNum);
                // A grid layout manager is installed only when grid mode is on and the list mode
                // changed. In any other case the existing layout manager stays.
                if (m_bUseGridModel && bListModelChange) {
                    m_StorageFolderRecycler._List.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
                }
                // Setting the adapter again detaches the old one, and onDetachedFromRecyclerView
                // clears both holder lists, so new holders are recorded under the current layout
                // type.
                m_StorageFolderRecycler._List.setAdapter(m_StorageFolderRecycler._adapter);
                m_StorageFolderRecycler._adapter.notifyItemRangeInserted(0, iLastNum);
                // The position is -1 when no item is completely visible, and scrolling is skipped
                // in that case.
                if (iFirstShowIdx >= 0)
                    m_StorageFolderRecycler._List.scrollToPosition(iFirstShowIdx);
            }
            // The movie lists and directory lists below repeat the same rebuild and scroll
            // restore.
            for (var sOneMovieRecycler : m_StorageMovieRecycler) {
                if (sOneMovieRecycler._adapter != null && sOneMovieRecycler._List != null) {
                    int iLastNum = sOneMovieRecycler._adapter.getItemCount();
                    int iFirstShowIdx = 0;
                    if (sOneMovieRecycler._List.getLayoutManager() != null) {
                        iFirstShowIdx = ((LinearLayoutManager) (sOneMovieRecycler._List.getLayoutManager())).findFirstCompletelyVisibleItemPosition();
                    }
                    sOneMovieRecycler._adapter.notifyItemRangeRemoved(0, iLastNum);
                    if (m_bUseGridModel && bListModelChange) {
                        sOneMovieRecycler._List.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
                    }
                    sOneMovieRecycler._List.setAdapter(sOneMovieRecycler._adapter);
                    sOneMovieRecycler._adapter.notifyItemRangeInserted(0, iLastNum);
                    if (iFirstShowIdx >= 0)
                        sOneMovieRecycler._List.scrollToPosition(iFirstShowIdx);
                }
            }
            for (var sOneDirectoryUI : m_StorageDirectoryUI) {
                if (sOneDirectoryUI != null && sOneDirectoryUI._DirRecycler != null
                        && sOneDirectoryUI._DirRecycler._adapter != null && sOneDirectoryUI._DirRecycler._List != null) {
                    int iLastNum = sOneDirectoryUI._DirRecycler._adapter.getItemCount();
                    int iFirstShowIdx = 0;
                    if (sOneDirectoryUI._DirRecycler._List.getLayoutManager() != null) {
                        iFirstShowIdx = ((LinearLayoutManager) (sOneDirectoryUI._DirRecycler._List.getLayoutManager())).findFirstCompletelyVisibleItemPosition();
                    }
                    sOneDirectoryUI._DirRecycler._adapter.notifyItemRangeRemoved(0, iLastNum);
                    if (m_bUseGridModel && bListModelChange) {
                        sOneDirectoryUI._DirRecycler._List.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
                    }
                    sOneDirectoryUI._DirRecycler._List.setAdapter(sOneDirectoryUI._DirRecycler._adapter);
                    sOneDirectoryUI._DirRecycler._adapter.notifyItemRangeInserted(0, iLastNum);
                    if (iFirstShowIdx >= 0)
                        sOneDirectoryUI._DirRecycler._List.scrollToPosition(iFirstShowIdx);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 处理返回按钮点击事件
     * 调用clickBack方法处理返回逻辑
     */
    @Override
    public void onBackPressed() {
        // The system back button shares clickBack with the toolbar arrow.
        clickBack();
    }

    /**
     * 搜索视图图标化
     * 将搜索视图恢复为图标状态，并重新加载基础数据
     */
    public void SearchViewIconified() {
        // Does anything only while the search view is expanded.
        if (m_searchView != null && !m_searchView.isIconified()) {
            // A non-empty query can leave the view expanded after the first setIconified(true), so
            // the call is repeated once if it still reports expanded.
            m_searchView.setIconified(true);
            if (!m_searchView.isIconified())
                m_searchView.setIconified(true);

            // The visible group's backup is dropped so LoadBaseData fetches fresh unfiltered data
            // instead of returning early.
            bsRecyclerGroup sThisRecycleGroup = GetThisVisibleGroup();
            if (sThisRecycleGroup != null) {
                sThisRecycleGroup._ResultBak = null;
                LoadBaseData(sThisRecycleGroup);
            }
        }
    }

    /**
     * 搜索视图关闭事件处理
     * 清除搜索备份数据并重新加载基础数据
     */
    @Override
    protected void onSearchViewClose() {
        // Closing the search from its own close control restores the full list the same way: the
        // backup is cleared, then reloaded.
        bsRecyclerGroup sThisRecycleGroup = GetThisVisibleGroup();
        if (sThisRecycleGroup != null) {
            sThisRecycleGroup._ResultBak = null;
            LoadBaseData(sThisRecycleGroup);
        }
    }

    /**
     * 返回操作处理
     * 根据当前页面状态执行不同的返回操作
     */
    public void clickBack() {
        // Back handling goes one step at a time. An open search closes first, then select mode
        // ends, then navigation climbs one level, and only after that does the activity finish.
        if (m_searchView != null && !m_searchView.isIconified()) {
            m_searchView.setIconified(true);
            if (!m_searchView.isIconified())
                m_searchView.setIconified(true);
            // After collapsing the search, the full list is reloaded and back stops here.
            bsRecyclerGroup sThisRecycleGroup = GetThisVisibleGroup();
            if (sThisRecycleGroup != null) {
                sThisRecycleGroup._ResultBak = null;
                LoadBaseData(sThisRecycleGroup);
            }
            return;
        }
        // Leaving select mode clears all selections in every group and consumes the back press.
        if (m_bInSelectState) {
            ChangeSelectState(false);
            return;
        }
        bsRecyclerGroup sThisRecycleGroup = GetThisVisibleGroup();
        // Inside a playlist (type 1 with a folder index other than 0 or -1), back returns to the
        // overview by setting the index to 0.
        if (sThisRecycleGroup != null && sThisRecycleGroup._adapter != null
                && sThisRecycleGroup._adapter.m_iRecycleType == 1
                && sThisRecycleGroup._adapter.m_lFolderIndex != 0 && sThisRecycleGroup._adapter.m_lFolderIndex != -1) {    // current in the playlist detail
            sThisRecycleGroup._adapter.m_lFolderIndex = 0;
            UpdatePageView();
        } else if (sThisRecycleGroup != null && sThisRecycleGroup._adapter != null
                && sThisRecycleGroup._adapter.m_iRecycleType == 0) {    // current in the storage file list
            // In a directory list, back moves to the parent when one exists. A parent of 0 or -1
            // means the current folder is a root, so the activity finishes instead.
            long lParent = MediaFileLib.GetParent(sThisRecycleGroup._adapter.m_lFolderIndex);
            if (lParent != 0 && lParent != -1) {
                sThisRecycleGroup._adapter.m_lFolderIndex = lParent;
                UpdateFilePath(sThisRecycleGroup._adapter);
                // UpdatePageView notices the folder change and calls LoadBaseData, so no separate
                // reload is needed.
                UpdatePageView();    // we will recall LoadBaseData
                return;
            }
            // Finishing uses the v4 activity slide pair, incoming from the left and outgoing to
            // the right.
            finish();
            overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
        } else {
            finish();
            overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
        }
    }

    /**
     * 更新文件路径
     * 更新文件浏览器头部的路径导航
     * @param sThisAdapter 文件夹适配器
     */
    public void UpdateFilePath(FileFolderAdapter sThisAdapter) {
        // Only adapters that belong to one of the directory UIs have a breadcrumb. Any other
        // adapter, or a UI missing its head or scroller, leaves the method early.
        if (sThisAdapter == null) return;
        bsStorageDirectoryUI sUsedStorageDirectoryUI = null;
        for (var sStorageDirectoryUI : m_StorageDirectoryUI) {
            if (sStorageDirectoryUI._DirRecycler != null
                    && sStorageDirectoryUI._DirHead != null && sStorageDirectoryUI._DirScroll != null
                    && sStorageDirectoryUI._DirRecycler._adapter == sThisAdapter) {
                sUsedStorageDirectoryUI = sStorageDirectoryUI;
                break;
            }
        }
        if (sUsedStorageDirectoryUI == null) return;

        // The path is built from the current folder up through GetParent until 0 or -1. Prepending
        // puts the root first: folder C under B under root A gives [A, B, C].
        ArrayList<Long> vAllFolderIndex = new ArrayList<>();
        long lFolder = sUsedStorageDirectoryUI._DirRecycler._adapter.m_lFolderIndex;
        while (lFolder != 0 && lFolder != -1) {
            vAllFolderIndex.add(0, lFolder);
            lFolder = MediaFileLib.GetParent(lFolder);
        }

        // The head holds pairs of views, a folder name followed by a ">" separator. Children at
        // even positions are names and at odd positions separators.
        if (sUsedStorageDirectoryUI._DirHead != null) {
            // Pairs are added until the child count exceeds twice the path length. For a path of 3
            // and an empty head, pairs are added at counts 0, 2, 4 and 6, stopping at 8, so one
            // spare pair exists. New pairs start GONE.
            while (sUsedStorageDirectoryUI._DirHead.getChildCount() <= vAllFolderIndex.size() * 2) {
                TextView sTextView = (TextView) (LayoutInflater.from(this)
                        .inflate(R.layout.filenodelayout, sUsedStorageDirectoryUI._DirHead, false));
                TextView seTextView = (TextView) (LayoutInflater.from(this)
                        .inflate(R.layout.fileslashlayout, sUsedStorageDirectoryUI._DirHead, false));
                sTextView.setText("");
                seTextView.setText(">");
                sUsedStorageDirectoryUI._DirHead.addView(sTextView);
                sUsedStorageDirectoryUI._DirHead.addView(seTextView);
                sTextView.setVisibility(View.GONE);
                seTextView.setVisibility(View.GONE);
            }
            TextView lastTextView = null;
            int j = 0;
            // Names and separators are filled pairwise, so i walks children by 2 while j walks
            // path entries by 1, and the loop stops at whichever runs out first.
            for (int i = 0; i + 1 < sUsedStorageDirectoryUI._DirHead.getChildCount() && j < vAllFolderIndex.size(); i += 2, j += 1) {
                var lf = vAllFolderIndex.get(j);
                lastTextView = (TextView) (sUsedStorageDirectoryUI._DirHead.getChildAt(i));
                lastTextView.setTextColor(getResources().getColor(R.color.playui_gray1, null));
                lastTextView.setText(MediaFileLib.GetShowName(lf));
                lastTextView.setVisibility(View.VISIBLE);
                // Tapping an earlier breadcrumb entry jumps to that folder, after leaving select
                // mode and closing the search, and then rebuilds the breadcrumb and the page.
                // Tapping the folder already shown does nothing.
                lastTextView.setOnClickListener(v -> {
                    if (sThisAdapter.m_lFolderIndex != lf) {
                        if (m_bInSelectState)
                            ChangeSelectState(false);
                        SearchViewIconified();
                        sThisAdapter.m_lFolderIndex = lf;
                        UpdateFilePath(sThisAdapter);
                        UpdatePageView();
                    }
                });
                var eTextView = (TextView) (sUsedStorageDirectoryUI._DirHead.getChildAt(i + 1));
                eTextView.setTextColor(getResources().getColor(R.color.playui_gray1, null));
                eTextView.setVisibility(View.VISIBLE);
            }
            // The last name is the current folder: it is coloured playui_red1 and given an empty
            // click listener, replacing the jump listener set in the loop.
            if (lastTextView != null) {
                lastTextView.setTextColor(getResources().getColor(R.color.playui_red1, null));
                lastTextView.setOnClickListener(v -> {
                });
            }
            // Every child from the first unused pair onward is hidden. With 3 path entries, j ends
            // at 3, so children from position 6 onward are hidden.
            for (int i = j * 2; i < sUsedStorageDirectoryUI._DirHead.getChildCount(); i += 1) {
                var sTextView = (TextView) (sUsedStorageDirectoryUI._DirHead.getChildAt(i));
                if (sTextView != null) {
                    sTextView.setVisibility(View.GONE);
                }
            }
        }
        if (sUsedStorageDirectoryUI._DirScroll != null) {
            bsStorageDirectoryUI sScrollUI = sUsedStorageDirectoryUI;
            // The scroll is posted so it runs after the new breadcrumb texts are laid out.
            // Scrolling right keeps the current folder in view.
            sScrollUI._DirScroll.post(() -> sScrollUI._DirScroll.fullScroll(View.FOCUS_RIGHT));
        }
    }

    /**
     * 选项菜单项选择处理
     * 处理不同类型的菜单项点击事件，如切换列表模式、排序等
     * @param item 菜单项
     * @return 是否已处理该事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_list) {
            // Toggles grid mode and its menu icon, then lets the base class convert all eight
            // lists, visible or not, to the new layout.
            m_bUseGridModel = !m_bUseGridModel;
            if (m_bUseGridModel)
                item.setIcon(R.drawable.ic_action_list2);
            else
                item.setIcon(R.drawable.ic_action_list);
            ChangeRecyclerViewList(m_StorageDirectoryUI[0]._DirRecycler._List, m_StorageDirectoryUI[0]._DirRecycler._adapter);
            ChangeRecyclerViewList(m_StorageDirectoryUI[1]._DirRecycler._List, m_StorageDirectoryUI[1]._DirRecycler._adapter);
            ChangeRecyclerViewList(m_StorageDirectoryUI[2]._DirRecycler._List, m_StorageDirectoryUI[2]._DirRecycler._adapter);
            ChangeRecyclerViewList(m_StorageFolderRecycler._List, m_StorageFolderRecycler._adapter);
            ChangeRecyclerViewList(m_StorageMovieRecycler[0]._List, m_StorageMovieRecycler[0]._adapter);
            ChangeRecyclerViewList(m_StorageMovieRecycler[1]._List, m_StorageMovieRecycler[1]._adapter);
            ChangeRecyclerViewList(m_StorageMovieRecycler[2]._List, m_StorageMovieRecycler[2]._adapter);
            ChangeRecyclerViewList(m_StorageMovieRecycler[3]._List, m_StorageMovieRecycler[3]._adapter);
            return true;
        } else if (itemId == R.id.action_sort) {
            // Each page maps to a sort dialog type and a slot in m_lListOrder. Directory gives (0,
            // 0), playlist overview (1, 1), an open playlist (3, 2) and movies (3, 3). The slot
            // must match what GetThisLoadBaseResult reads.
            int iSortType = 0;
            int iSelIdx = 0;
            if (m_iPageViewIndex == 0) {
                iSortType = 0;
                iSelIdx = 0;
            } else if (m_iPageViewIndex == 1) {
                if (m_StorageFolderRecycler._adapter.m_lFolderIndex == 0
                        || m_StorageFolderRecycler._adapter.m_lFolderIndex == -1) {
                    iSortType = 1;
                    iSelIdx = 1;
                } else {
                    // playlist members are sorted like movie files
                    iSortType = 3;
                    iSelIdx = 2;
                }
            } else {
                iSortType = 3;
                iSelIdx = 3;
            }
            // The current order for that slot is passed to the dialog so it can show it as
            // selected.
            int iCurOrder = m_lListOrder[iSelIdx];
            try {
                SortTypeSelDlg.Builder b = new SortTypeSelDlg.Builder(this);
                // The slot is copied into a local that is effectively final because the lambda
                // below captures it.
                int iOrderIdx = iSelIdx;
                b.setMySelListener((dialog, which) -> {
                    // The chosen order is stored in the static array, so it applies to later
                    // instances too. The visible group is then reloaded, though LoadBaseData skips
                    // the reload while a search with a backup is active.
                    m_lListOrder[iOrderIdx] = which;
                    LoadBaseData(GetThisVisibleGroup());
                });
                // Any exception while building or showing the dialog is ignored, and the menu item
                // still counts as handled.
                SortTypeSelDlg sdlg = b.create(iSortType, iCurOrder);
                sdlg.show();
            } catch (Exception ignored) {
            }
            return true;
        }

        // Other menu items fall through to the base class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 更新全选按钮图标
     * 根据当前组中项目的选择状态更新全选浮动按钮的图标
     */
    void UpdateAllSelectFabIcon() {
        if (m_FloatingU_AllSelectFab == null) return;
        // The icon shows the action the next tap will take: deselect-all when every node is
        // selected or no group is visible, select-all otherwise.
        boolean bDoSelect = true;
        var sFileFolderAdapter = GetThisVisibleGroup();
        if (sFileFolderAdapter != null && sFileFolderAdapter._adapter != null) {
            for (var sNode : sFileFolderAdapter._adapter.m_allThisFileNode) {
                if (!sNode.bSelected) {
                    bDoSelect = false;
                    break;
                }
            }
        }
        if (bDoSelect) {
            m_FloatingU_AllSelectFab.setImageResource(R.drawable.allnoselect);
        } else {
            m_FloatingU_AllSelectFab.setImageResource(R.drawable.allselect);
        }
    }

    /**
     * 改变选择状态
     * 设置当前是否处于选择模式，并更新相关UI元素
     * @param m_bInSelectState 是否处于选择状态
     */
    @Override
    void ChangeSelectState(boolean m_bInSelectState) {
        // The parameter shadows the field, so this. is needed to update the activity's flag.
        this.m_bInSelectState = m_bInSelectState;
        UpdateFloatBtn();
        // All eight groups are reset, not only the visible one, so no hidden list keeps stale
        // selections or marks when the user switches pages.
        ChangeGroupItemState(m_StorageFolderRecycler, m_bInSelectState);
        ChangeGroupItemState(m_StorageMovieRecycler[0], m_bInSelectState);    // Small
        ChangeGroupItemState(m_StorageMovieRecycler[1], m_bInSelectState);    // Middle
        ChangeGroupItemState(m_StorageMovieRecycler[2], m_bInSelectState);    // Big
        ChangeGroupItemState(m_StorageMovieRecycler[3], m_bInSelectState);    // All
        ChangeGroupItemState(m_StorageDirectoryUI[0]._DirRecycler, m_bInSelectState);
        ChangeGroupItemState(m_StorageDirectoryUI[1]._DirRecycler, m_bInSelectState);
        ChangeGroupItemState(m_StorageDirectoryUI[2]._DirRecycler, m_bInSelectState);
    }

    /**
     * 改变组项目状态
     * 清除组中所有项目的选择，并按选择模式显示或隐藏选择标记
     * @param sThisRecycleGroup 回收视图组
     * @param bSel 是否处于选择模式
     */
    protected void ChangeGroupItemState(bsRecyclerGroup sThisRecycleGroup, boolean bSel) {
        // Every node's selection is cleared first. Entering select mode therefore starts empty,
        // and a long click selects its row only after this reset.
        if (sThisRecycleGroup == null || sThisRecycleGroup._adapter == null) return;

        for (var sNode : sThisRecycleGroup._adapter.m_allThisFileNode) {
            sNode.bSelected = false;
        }

        // Only holders recorded for the current layout type are updated. The select mark is shown
        // and the more-options button hidden in select mode, and the reverse outside it.
        if (sThisRecycleGroup._adapter.m_List != null && sThisRecycleGroup._adapter.m_List.getLayoutManager() instanceof GridLayoutManager) {
            for (FileFolderAdapter.ViewHolder sViewHolder : sThisRecycleGroup._adapter.m_vGridArrayViewHolder) {
                if (sViewHolder.mediaSelectLabView != null) {
                    sViewHolder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                    sViewHolder.mediaSelectLabView.setVisibility(bSel ? View.VISIBLE : View.GONE);
                }
                if (sViewHolder.mediMoreOpView != null) {
                    sViewHolder.mediMoreOpView.setVisibility(bSel ? View.GONE : View.VISIBLE);
                }
            }
        } else {
            for (FileFolderAdapter.ViewHolder sViewHolder : sThisRecycleGroup._adapter.m_vLinearArrayViewHolder) {
                if (sViewHolder.mediaSelectLabView != null) {
                    sViewHolder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                    sViewHolder.mediaSelectLabView.setVisibility(bSel ? View.VISIBLE : View.GONE);
                }
                if (sViewHolder.mediMoreOpView != null) {
                    sViewHolder.mediMoreOpView.setVisibility(bSel ? View.GONE : View.VISIBLE);
                }
            }
        }
        UpdateAllSelectFabIcon();
    }

    /**
     * 播放指定索引的视频
     * 根据文件类型启动相应的播放器
     * @param lStartIdx 起始索引
     */
    @Override
    protected void PlayTheMovie(long lStartIdx) {
        // Playing needs a visible group because the play queue comes from its adapter.
        var sThisGroup = GetThisVisibleGroup();
        if (sThisGroup != null) {
            int iType = MediaFileLib.GetMediaDirectoryType(lStartIdx);
            // Playlists and directory entries of type 1 or 4 are opened as a whole with
            // StartPlayerFL.
            if (MediaFileLib.IsPlayerListIdx(lStartIdx)) {
                InFileLoadActivity.StartPlayerFL(this, lStartIdx, true);
            } else if (iType == 1 || iType == 4) {    // is Folder or U-DISK
                InFileLoadActivity.StartPlayerFL(this, lStartIdx, true);
            } else {
                // A single media file is started by path. The queue is the group's
                // m_allPLayingGroup minus entries that IsNoMediaImage reports with mode 0.
                ArrayList<Long> allAlive = new ArrayList<>();
                for (var lPair : sThisGroup._adapter.m_allPLayingGroup) {
                    if (MediaFileLib.IsNoMediaImage(lPair, 0)) continue;
                    allAlive.add(lPair);
                }
                InFileLoadActivity.StartPlayer(this, MediaFileLib.GetMediaPath(lStartIdx), true, allAlive);
            }
        }
    }

    /**
     * 删除后重新加载
     * 删除操作完成后调用强制加载基础数据的方法
     */
    @Override
    protected void ReloadAfterDelete() {
        // After a delete the visible group reloads through LoadBaseDataForce, so a filtered search
        // view drops the removed entries too.
        bsRecyclerGroup sThisRecycleGroup = GetThisVisibleGroup();
        if (sThisRecycleGroup != null) {
            LoadBaseDataForce(sThisRecycleGroup);
        }
    }

    /**
     * 重命名后刷新
     * 重命名操作完成后更新UI以反映变化
     */
    @Override
    protected void RefreshAfterRename() {
        // Only the directory list of the current storage is rebound, guarded against an index
        // outside the three UIs. The folder list and all four movie lists are rebound in full.
        if (m_iStorageIndex >= 0 && m_iStorageIndex < m_StorageDirectoryUI.length) {
            ForceUpdateProgress(m_StorageDirectoryUI[m_iStorageIndex]._DirRecycler);
        }
        ForceUpdateProgress(m_StorageFolderRecycler);
        ForceUpdateProgress(m_StorageMovieRecycler[0]);    // Small
        ForceUpdateProgress(m_StorageMovieRecycler[1]);    // Middle
        ForceUpdateProgress(m_StorageMovieRecycler[2]);    // Big
        ForceUpdateProgress(m_StorageMovieRecycler[3]);    // All
    }

    /**
     * 活动恢复时调用
     * 强制更新图像并刷新UI
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The force flag makes the next OperatorResult reset every overlapping row's thumbnail
        // state, and the rebind below refreshes what is already shown.
        m_bNeedForceUpdateImage = true;
        RefreshAfterRename();
    }

    /**
     * 强制更新进度
     * 更新回收视图组中所有项目的显示
     * @param sThisRecycleGroup 回收视图组
     */
    private void ForceUpdateProgress(bsRecyclerGroup sThisRecycleGroup) {
        // Rebinds every row directly through myUpdateItemChanged, which reaches only the rows
        // whose holders are currently bound.
        if (sThisRecycleGroup == null || sThisRecycleGroup._adapter == null || sThisRecycleGroup._List == null) return;
        for (int i = 0; i < sThisRecycleGroup._adapter.m_allThisFileNode.size(); i++) {
            sThisRecycleGroup._adapter.myUpdateItemChanged(i);
        }
    }

    /**
     * 移动滚动位置
     * 恢复之前保存的滚动位置
     * @param sList 回收视图
     * @param iPageViewIndex 页面视图索引
     * @param iRecyclerViewIndex 回收视图索引
     */
    private void MoveScrollPosition(RecyclerView sList, int iPageViewIndex, int iRecyclerViewIndex) {
        // Positions are kept in a static buffer keyed by (page, list index). Once restored, an
        // entry is removed, so a position is applied only once after each stop.
        if (sList == null) return;
        for (int i = 0; i < m_scrollPosition.size(); i++) {
            var sScrollPosition = m_scrollPosition.get(i);
            if (sScrollPosition.iPageIndex == iPageViewIndex && sScrollPosition.iRecyclerIndex == iRecyclerViewIndex) {
                // The first matching entry wins, and the loop stops after removing it.
                sList.scrollToPosition(sScrollPosition.iLastPosition);
                m_scrollPosition.remove(i);
                break;
            }
        }
    }

    /**
     * 添加滚动位置
     * 保存当前视图的滚动位置以便恢复
     * @param sList 回收视图
     * @param iPageViewIndex 页面视图索引
     * @param iRecyclerViewIndex 回收视图索引
     */
    private void AddScrollPosition(RecyclerView sList, int iPageViewIndex, int iRecyclerViewIndex) {
        // Saves the first completely visible position, which is -1 when no item is fully visible.
        // Grid and linear managers are read the same way.
        if (sList == null) return;
        RecyclerView.LayoutManager sLayoutManager = sList.getLayoutManager();
        if (sLayoutManager instanceof GridLayoutManager sGridLayoutManager) {
            int iFirstCompletelyVisibleItemPosition = sGridLayoutManager.findFirstCompletelyVisibleItemPosition();
            m_scrollPosition.add(new bsScrollPositionBuffer(iPageViewIndex, iRecyclerViewIndex, iFirstCompletelyVisibleItemPosition));
        } else if (sLayoutManager instanceof LinearLayoutManager sLinearLayoutManager) {
            int iFirstCompletelyVisibleItemPosition = sLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            m_scrollPosition.add(new bsScrollPositionBuffer(iPageViewIndex, iRecyclerViewIndex, iFirstCompletelyVisibleItemPosition));
        }
    }

    /**
     * 活动停止时调用
     * 保存当前状态和滚动位置
     */
    @Override
    protected void onStop() {
        // The page and size tab are saved into the static fields that onCreate reads back.
        m_iLastPageViewIndex = m_iPageViewIndex;
        m_iLastVideoSizeIndex = m_iCurVideoSize;

        // The buffer is cleared first so only positions from this stop remain, and any exception
        // while saving is ignored.
        m_scrollPosition.clear();
        try {
            if (m_StoragePage1 != null && m_StorageFolderRecycler._List != null) {
                // The folder list position is saved only on the playlist overview. Inside a
                // playlist, back returns to the overview anyway.
                if (m_StorageFolderRecycler._adapter.m_lFolderIndex == 0 ||
                        m_StorageFolderRecycler._adapter.m_lFolderIndex == -1) {
                    AddScrollPosition(m_StorageFolderRecycler._List, 1, 0);
                }
            }
            // All four movie lists save their positions, whether or not they are visible.
            if (m_StoragePage2 != null) {
                for (int i = 0; i < m_StorageMovieRecycler.length; i++) {
                    if (m_StorageMovieRecycler[i]._List != null) {
                        AddScrollPosition(m_StorageMovieRecycler[i]._List, 2, i);
                    }
                }
            }
            if (m_StoragePage0 != null) {
                for (int i = 0; i < m_StorageDirectoryUI.length; i++) {
                    if (m_StorageDirectoryUI[i]._DirRecycler != null && m_StorageDirectoryUI[i]._DirRecycler._List != null) {
                        // A directory list saves its position only when its current folder has
                        // media directory type 4. Any other folder starts at the top after a stop.
                        if (MediaFileLib.GetMediaDirectoryType(m_StorageDirectoryUI[i]._DirRecycler._adapter.m_lFolderIndex) == 4) {
                            AddScrollPosition(m_StorageDirectoryUI[i]._DirRecycler._List, 0, i);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        super.onStop();
    }

    /**
     * 活动销毁时调用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载所有列表排序
     * 从SharedPreferences读取排序设置
     * @param context 上下文对象
     */
    public static void LoadAllListOrder(Context context) {
        // Each slot keeps its current value when no stored value exists. Keys are "ListOrder"
        // followed by the slot, from ListOrder0 to ListOrder3, and any exception leaves the orders
        // unchanged.
        if (context == null) return;
        try {
            SharedPreferences userDetails = context.getSharedPreferences("VR4PMoviePlayer_StorageActivity_ListOrder", Context.MODE_PRIVATE);
            if (userDetails == null) return;
            for (int i = 0; i < m_lListOrder.length; i++) {
                m_lListOrder[i] = userDetails.getInt("ListOrder" + i, m_lListOrder[i]);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 保存所有列表排序
     * 将排序设置保存到SharedPreferences
     * @param context 上下文对象
     */
    public static void SaveAllListOrder(Context context) {
        if (context == null) return;
        try {
            SharedPreferences userDetails = context.getSharedPreferences("VR4PMoviePlayer_StorageActivity_ListOrder", Context.MODE_PRIVATE);
            if (userDetails == null) return;
            SharedPreferences.Editor editor = userDetails.edit();
            for (int i = 0; i < m_lListOrder.length; i++) {
                editor.putInt("ListOrder" + i, m_lListOrder[i]);
            }
            // apply() writes asynchronously, so the call returns without waiting for the disk.
            editor.apply();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void ThreadUpdate() {
    }

    /**
     * 滚动位置缓冲类
     * 保存某个页面中回收视图的滚动位置
     */
    static class bsScrollPositionBuffer {
        /**
         * Page index, using the same 0, 1, 2 values as m_iPageViewIndex.
         */
        int iPageIndex;
        /**
         * List index within the page: the storage index on page 0, the size index on page 2, and 0
         * for the folder page.
         */
        int iRecyclerIndex;
        /**
         * Adapter position handed to scrollToPosition on restore. It may be -1 when nothing was
         * completely visible.
         */
        int iLastPosition;

        bsScrollPositionBuffer(int iPageIndex, int iRecyclerIndex, int iLastPosition) {
            this.iPageIndex = iPageIndex;
            this.iRecyclerIndex = iRecyclerIndex;
            this.iLastPosition = iLastPosition;
        }
    }

    /**
     * 存储基础信息类
     * 保存存储设备的基本信息
     */
    static class bsBaseStorage {
        /** 存储设备名称 */
        String strRootName;
        /** 存储设备路径 */
        String strThisPath;
        /** 存储设备根节点索引 */
        long lRootNode;
        /** 当前路径节点索引 */
        long lThisPathNode;
    }

    /**
     * 存储目录UI类
     * 管理存储目录界面的各个视图组件
     */
    class bsStorageDirectoryUI {
        /** 目录页面视图组 */
        ViewGroup _DirPage = null;
        /** 目录头部视图组 */
        ViewGroup _DirHead = null;
        /** 目录滚动视图 */
        HorizontalScrollView _DirScroll = null;
        /** 目录回收视图组 */
        final bsRecyclerGroup _DirRecycler = new bsRecyclerGroup();
        long _lCurFolderPath = -1;

        /**
         * 设置可见性
         * @param bVisibility 是否可见
         */
        void SetVisibility(boolean bVisibility) {
            // Toggles only between GONE and VISIBLE. A page set to INVISIBLE elsewhere is not
            // changed by either call.
            if (bVisibility) {
                if (_DirPage != null && _DirPage.getVisibility() == View.GONE) _DirPage.setVisibility(View.VISIBLE);
            } else {
                if (_DirPage != null && _DirPage.getVisibility() == View.VISIBLE) _DirPage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 回收视图组类
     * 管理回收视图及其适配器
     */
    class bsRecyclerGroup {
        /** 回收视图 */
        RecyclerView _List = null;
        /** 结果备份 */
        long[] _ResultBak = null;
        /** 文件夹适配器 */
        final FileFolderAdapter _adapter = new FileFolderAdapter();
    }

    /**
     * 存储UI图像更新回调类
     * 处理存储UI中图像的更新
     */
    private class StorageUIImageUpdateCallback implements MediaParamLib.bsImageUpdateCallback {
        /**
         * 图像更新回调
         * 当需要更新图像时调用此方法
         * @param lThisIdx 节点索引
         */
        @Override
        public void ImageUpdate(long lThisIdx) {
            // GetNeedLoadBitmap receives a two-slot array. When it returns no bitmap, the first
            // slot, if neither 0 nor -1, names a node whose thumbnail is then loaded.
            long[] params = new long[]{0L, 0L};
            Bitmap bitmap = GetNeedLoadBitmap(lThisIdx, params);
            if (bitmap == null) {
                if (params[0] != 0 && params[0] != -1) {
                    bitmap = LoadingThumbnail(params[0]);
                }
            }
            // The rebind is posted to m_MainHandle, so adapter and view work runs on that
            // handler's thread. Without a handler or a bitmap, nothing is posted.
            if (m_MainHandle != null && bitmap != null) {
                m_MainHandle.post(() -> {
                    // The group is looked up when the post runs, not when the image arrives. If
                    // the user switched lists in between, the index is searched in the new list
                    // and may match nothing.
                    bsRecyclerGroup sVisibleGroup = GetThisVisibleGroup();
                    if (sVisibleGroup != null) {
                        for (int i = 0; i < sVisibleGroup._adapter.m_allThisFileNode.size(); i++) {
                            bsFileNode sNode = sVisibleGroup._adapter.m_allThisFileNode.get(i);
                            // Only the first row with this node index is rebound. Its bind then
                            // finds the bitmap in the buffer.
                            if (sNode.lNodeIdx == lThisIdx) {
                                sVisibleGroup._adapter.myUpdateItemChanged(i);
                                return;
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 文件夹适配器类
     * 管理文件夹和文件的显示
     */
    public class FileFolderAdapter extends RecyclerView.Adapter<FileFolderAdapter.ViewHolder> {
        /** 当前组回收类型 */
        public int m_iRecycleType = 0;  // 0: Common Folder, 1: Special Play List, 2: MovieMode
        /** 当前组文件夹路径 */
        public long m_lFolderIndex = 0;

        // 当前阵列绑定的回收视图
        public RecyclerView m_List = null;

        // 当前项目组下所有节点
        public ArrayList<bsFileNode> m_allThisFileNode = new ArrayList<>();

        // 所有电影组
        public ArrayList<Long> m_allPLayingGroup = new ArrayList<>();

        // 当前所有ViewHolder
        public ArrayList<ViewHolder> m_vGridArrayViewHolder = new ArrayList<>();
        /**
         * Holders are tracked per layout type because myUpdateItemChanged and the select code walk
         * these lists to rebind or restyle rows without notifying the RecyclerView.
         */
        public ArrayList<ViewHolder> m_vLinearArrayViewHolder = new ArrayList<>();

        // ViewHolder类定义
        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * The three buttons and three text or progress views are looked up once per holder and
             * may be null if the item layout lacks them, so every use checks.
             */
            public final ImageButton mediMoreOpView;
            public final ImageButton mediaImageView;
            public final ImageButton mediaSelectLabView;
            public final TextView mediaNameView;
            public final TextView mediaOtherInfoView;
            public final ProgressBar mediaLastPlayPosProBar;

            /**
             * Node index held by the holder. Binding in this adapter reads from m_allThisFileNode
             * instead.
             */
            public long lNodeIndex = 0;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                mediMoreOpView = itemView.findViewById(R.id.MediaMoreOp);
                mediaImageView = itemView.findViewById(R.id.MediaImage);
                mediaSelectLabView = itemView.findViewById(R.id.SelectLab);
                mediaNameView =  itemView.findViewById(R.id.MediaName);
                mediaOtherInfoView =  itemView.findViewById(R.id.MediaResolution);
                mediaLastPlayPosProBar = itemView.findViewById(R.id.LastPlayPosProgressBar);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Holders are filed under the layout type current at creation, which is why
            // UpdateAllList resets the adapter after changing layout managers.
            if (m_List != null && m_List.getLayoutManager() instanceof GridLayoutManager) {
                ViewHolder sViewHolder = new ViewHolder(BaseFileActivity.CreateViewWrapper(parent, m_List));
                m_vGridArrayViewHolder.add(sViewHolder);
                return sViewHolder;
            } else {
                ViewHolder sViewHolder = new ViewHolder(BaseFileActivity.CreateViewWrapper(parent, m_List));
                m_vLinearArrayViewHolder.add(sViewHolder);
                return sViewHolder;
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            // Setting the adapter again discards the old holders, so both tracking lists are
            // cleared to stop myUpdateItemChanged from rebinding dead holders.
            super.onDetachedFromRecyclerView(recyclerView);
            // Setting the adapter again discards the old holders, so drop them from both lists.
            m_vGridArrayViewHolder.clear();
            m_vLinearArrayViewHolder.clear();
        }

        /**
         * 更新节点选择显示
         * 根据选择状态更新UI显示
         * @param sViewHolder 视图持有者
         * @param sNode 文件节点
         */
        public void UpdateNodeSelectShow(ViewHolder sViewHolder, bsFileNode sNode) {
            // In select mode the more-options button is hidden and the select mark shows the
            // node's state. Outside select mode the mark is hidden and the button shown.
            if (m_bInSelectState) {
                // 在选择的情况下
                if (sViewHolder.mediMoreOpView != null)
                    sViewHolder.mediMoreOpView.setVisibility(View.GONE);
                if (sNode.bSelected) {
                    if (sViewHolder.mediaSelectLabView != null) {
                        sViewHolder.mediaSelectLabView.setImageBitmap(BaseFileActivity.m_bSelectedBitmap);
                        sViewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (sViewHolder.mediaSelectLabView != null) {
                        sViewHolder.mediaSelectLabView.setImageBitmap(BaseFileActivity.m_bNoSelectBitmap);
                        sViewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (sViewHolder.mediMoreOpView != null)
                    sViewHolder.mediMoreOpView.setVisibility(View.VISIBLE);
                if (sViewHolder.mediaSelectLabView != null)
                    sViewHolder.mediaSelectLabView.setVisibility(View.GONE);
            }
        }

        /**
         * 设置媒体文件UI
         * 根据文件类型设置相应的UI显示
         * @param sViewHolder 视图持有者
         * @param sNode 文件节点
         */
        private void SetMediaFileUI(ViewHolder sViewHolder, bsFileNode sNode) {
            if (sNode == null) return;
            // Grid mode is read from the list's layout manager on each bind, so one adapter
            // handles both layouts.
            boolean bIsGridFood = (m_List != null && m_List.getLayoutManager() instanceof GridLayoutManager);
            UpdateNodeSelectShow(sViewHolder, sNode);
            // Grid rows put the position string and two spaces before the name and clear the info
            // line. Linear rows show the name and the info string built with m_strVideoCount.
            if (bIsGridFood) {
                // 网格布局：显示播放进度和影片名称
                String szShowPos = MediaFileLib.GetMediaCurMaxPosString(sNode.lNodeIdx) + "  ";
                String showText2 = szShowPos + MediaFileLib.GetMediaName(sNode.lNodeIdx);
                if (sViewHolder.mediaNameView != null)
                    sViewHolder.mediaNameView.setText(showText2);
                if (sViewHolder.mediaOtherInfoView != null)
                    sViewHolder.mediaOtherInfoView.setText("");
            } else {
                // 线性布局：影片的分辨率状态等信息
                if (sViewHolder.mediaNameView != null)
                    sViewHolder.mediaNameView.setText(MediaFileLib.GetMediaName(sNode.lNodeIdx));
                if (sViewHolder.mediaOtherInfoView != null)
                    sViewHolder.mediaOtherInfoView.setText(MediaFileLib.GetMediaOtherInfoString(sNode.lNodeIdx, m_strVideoCount));
            }
            // Every remaining step, including click wiring, happens only when the row has an image
            // view.
            if (sViewHolder.mediaImageView != null) {
                // The default round drawable is used until a bitmap for this node is buffered.
                // Drawing a buffered bitmap also marks the node as having a thumbnail, which stops
                // SmartRegImage from registering it again.
                Drawable sThumbnailDrawable = m_DefaultStorageFileRoundDrawable;
                Drawable sBitmapDrawable = GetBitmapDrawable(sViewHolder, sNode.lNodeIdx);
                if (sBitmapDrawable != null) {
                    sNode.bHaveThumbnail = true;
                    // In grid mode a cover drawable from GetDefaultStorageCoverDrawable is layered
                    // on top of the thumbnail.
                    if (bIsGridFood) {
                        // 网格布局下添加一个遮罩
                        LayerDrawable sLayerDrawable = new LayerDrawable(new Drawable[]{
                                sBitmapDrawable,
                                GetDefaultStorageCoverDrawable(sNode.lNodeIdx)});
                        sBitmapDrawable = sLayerDrawable;
                    }
                    sThumbnailDrawable = sBitmapDrawable;
                }
                // The first bind sets the image directly. Later binds crossfade over 300 ms from
                // the previous drawable when it differs, and set it plainly when it is the same
                // object.
                if (sNode.lastDrawable == null) {
                    sViewHolder.mediaImageView.setImageDrawable(sThumbnailDrawable);
                    sNode.lastDrawable = sThumbnailDrawable;
                } else {
                    if (sNode.lastDrawable == sThumbnailDrawable) {
                        sViewHolder.mediaImageView.setImageDrawable(sThumbnailDrawable);
                    } else {
                        Drawable[] pArrayDrawable = new Drawable[2];
                        pArrayDrawable[0] = sNode.lastDrawable;
                        pArrayDrawable[1] = sThumbnailDrawable;
                        TransitionDrawable pTransitionDrawable = new TransitionDrawable(pArrayDrawable);
                        pTransitionDrawable.startTransition(300);
                        sViewHolder.mediaImageView.setImageDrawable(pTransitionDrawable);
                        sNode.lastDrawable = sThumbnailDrawable;
                    }
                }
                // Only linear rows show the last-play progress bar. Media never played (position 0
                // or less), or whose maximum position is at or below the fixed threshold, hide it.
                if (!bIsGridFood) {
                    if (sViewHolder.mediaLastPlayPosProBar != null) {
                        long lLPP = MediaFileLib.GetLastPlayPos(sNode.lNodeIdx);
                        long lThisMaxPos = MediaFileLib.GetMediaMaxPos(sNode.lNodeIdx);
                        if (lLPP <= 0 || lThisMaxPos <= 20000000) {
                            sViewHolder.mediaLastPlayPosProBar.setVisibility(View.GONE);
                        } else {
                            // The position is capped at the maximum, then scaled to the bar's
                            // range, multiplying before dividing to keep precision. With a bar max
                            // of 100, a last position of 30,000,000 and a maximum of 60,000,000,
                            // the progress is 30,000,000 × 100 / 60,000,000 = 50.
                            long lPos = Math.min(lLPP, lThisMaxPos) * sViewHolder.mediaLastPlayPosProBar.getMax() / lThisMaxPos;
                            sViewHolder.mediaLastPlayPosProBar.setVisibility(View.VISIBLE);
                            sViewHolder.mediaLastPlayPosProBar.setProgress((int) lPos);
                        }
                    }
                }

                // Listeners are set again on each bind so they capture the node and holder now
                // bound. Tapping the select mark toggles that node alone.
                if (sViewHolder.mediaSelectLabView != null) {
                    sViewHolder.mediaSelectLabView.setOnClickListener(v -> {
                        sNode.bSelected = !sNode.bSelected;
                        UpdateNodeSelectShow(sViewHolder, sNode);
                        UpdateAllSelectFabIcon();
                    });
                }

                // In select mode a tap toggles selection. Otherwise it plays this file with the
                // queue built from m_allPLayingGroup, skipping entries that IsNoMediaImage reports
                // with mode 0.
                View.OnClickListener sOnClickListener = v -> {
                    if (m_bInSelectState) {
                        sNode.bSelected = !sNode.bSelected;
                        UpdateNodeSelectShow(sViewHolder, sNode);
                        UpdateAllSelectFabIcon();
                    } else {
                        ArrayList<Long> allAlive = new ArrayList<>();
                        for (var sPair : m_allPLayingGroup) {
                            if (MediaFileLib.IsNoMediaImage(sPair, 0)) continue;
                            allAlive.add(sPair);
                        }
                        InFileLoadActivity.StartPlayer(sViewHolder.mediaImageView.getContext(), MediaFileLib.GetMediaPath(sNode.lNodeIdx), true, allAlive);
                    }
                };
                sViewHolder.mediaImageView.setOnClickListener(sOnClickListener);
                sViewHolder.itemView.setOnClickListener(sOnClickListener);

                // A long click enters select mode, which clears every selection first, and only
                // then selects this node. In the opposite order the selection would be wiped at
                // once.
                View.OnLongClickListener sOnLongClickListener = v -> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        sNode.bSelected = true;
                        UpdateNodeSelectShow(sViewHolder, sNode);
                        UpdateAllSelectFabIcon();
                    }
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                };
                sViewHolder.mediaImageView.setOnLongClickListener(sOnLongClickListener);
                sViewHolder.itemView.setOnLongClickListener(sOnLongClickListener);

                // The more-options button opens the context menu for this node.
                if (sViewHolder.mediMoreOpView != null) {
                    sViewHolder.mediMoreOpView.setOnClickListener(v -> ShowMyThisNodeMenu(v, sNode.lNodeIdx));
                }
            }
        }

        /**
         * 显示当前节点菜单
         * 根据节点类型显示不同的上下文菜单
         * @param sView 触发视图
         * @param lNode 节点索引
         */
        private void ShowMyThisNodeMenu(View sView, long lNode) {
            // In directory and movie lists, type 1 entries get menu kind 2 and type 0 entries menu
            // kind 1. Other directory types get no menu. In the playlist group, playlists get kind
            // 2 and everything else kind 1.
            if (m_iRecycleType == 0 || m_iRecycleType == 2) {
                int iMDT = MediaFileLib.GetMediaDirectoryType(lNode);
                if (iMDT == 1) {    // common folder
                    ShowThisNodeMenu(sView, 2, lNode);
                } else if (iMDT == 0) { // media file
                    ShowThisNodeMenu(sView, 1, lNode);
                }
            } else {
                if (MediaFileLib.IsPlayerListIdx(lNode)) {    // play list
                    ShowThisNodeMenu(sView, 2, lNode);
                } else {
                    ShowThisNodeMenu(sView, 1, lNode);
                }
            }
        }

        /**
         * 获取位图可绘制对象
         * @param sViewHolder 视图持有者
         * @param lNode 节点索引
         * @return 可绘制对象
         */
        private RoundedBitmapDrawable GetBitmapDrawable(ViewHolder sViewHolder, long lNode) {
            // Returns null when the node has no buffered bitmap. The buffer is read under the same
            // lock SmartRegImage uses.
            Bitmap sOldBitmap = null;
            synchronized (m_vBitmapBuffer) {
                if (m_vBitmapBuffer.containsKey(lNode)) {
                    sOldBitmap = m_vBitmapBuffer.get(lNode);
                }
            }
            if (sOldBitmap == null) {
                return null;
            }

            // The holder's name view supplies the Resources, so it must be present in the item
            // layout.
            Resources sResource = sViewHolder.mediaNameView.getContext().getResources();
            RoundedBitmapDrawable sRoundedDrawable =
                    RoundedBitmapDrawableFactory.create(sResource, sOldBitmap);
            // A new rounded drawable with a 30-pixel corner radius is built for each call, sharing
            // the buffered bitmap.
            sRoundedDrawable.setCornerRadius(30.0f);

            return sRoundedDrawable;
        }

        /**
         * 设置媒体文件夹UI
         * 根据文件夹内容设置相应的UI显示
         * @param sViewHolder 视图持有者
         * @param sNode 文件节点
         * @param allChild 子节点数组
         */
        private void SetMediaFolderUI(ViewHolder sViewHolder, bsFileNode sNode, long[] allChild) {
            if (sNode == null) return;

            UpdateNodeSelectShow(sViewHolder, sNode);

            LayerDrawable sLayerImageDrawable;
            // Folder covers are cached per node index in m_vFolderLayerDrawableBuffer. A cached
            // cover is reused without looking at the children.
            if (m_vFolderLayerDrawableBuffer.containsKey(sNode.lNodeIdx)) {
                sLayerImageDrawable = m_vFolderLayerDrawableBuffer.get(sNode.lNodeIdx);
            } else {
                // A folder or playlist with no child list gets the default folder drawable, which
                // is not cached.
                if (allChild == null) {
                    sLayerImageDrawable = m_DefaultStorageFolderRoundDrawable;
                } else {
                    RoundedBitmapDrawable sBitmapDrawable = null;
                    // Children are tried in color-difference order, and the first one with a
                    // buffered bitmap becomes the cover. SmartRegImage searches the children in
                    // the same order.
                    MediaFileLib.SortByImageColorDiffDesc(allChild);
                    for (int i = 0; (i < allChild.length) && (null == sBitmapDrawable); i++) {
                        long lNeedLoadNode = allChild[i];
                        sBitmapDrawable = GetBitmapDrawable(sViewHolder, lNeedLoadNode);
                    }
                    if (null == sBitmapDrawable) {
                        sLayerImageDrawable = m_DefaultStorageFolderRoundDrawable;
                    } else {
                        // Only a found bitmap is cached. A folder still on the default image is
                        // checked again on its next bind, once its children's thumbnails arrive.
                        sNode.bHaveThumbnail = true;
                        Drawable[] layers = new Drawable[2];
                        layers[0] = sBitmapDrawable;
                        layers[1] = m_DefaultStorageFolderCoverDrawable;
                        sLayerImageDrawable = new LayerDrawable(layers);
                        m_vFolderLayerDrawableBuffer.put(sNode.lNodeIdx, sLayerImageDrawable);
                    }
                }
            }
            // The image is set with the same first-bind, same-drawable and 300 ms crossfade rules
            // used for media files.
            if (sViewHolder.mediaImageView != null) {
                if (sNode.lastDrawable == null) {
                    sViewHolder.mediaImageView.setImageDrawable(sLayerImageDrawable);
                    sNode.lastDrawable = sLayerImageDrawable;
                } else {
                    if (sNode.lastDrawable == sLayerImageDrawable) {
                        sViewHolder.mediaImageView.setImageDrawable(sLayerImageDrawable);
                    } else {
                        Drawable[] pArrayDrawable = new Drawable[2];
                        pArrayDrawable[0] = sNode.lastDrawable;
                        pArrayDrawable[1] = sLayerImageDrawable;
                        TransitionDrawable pTransitionDrawable = new TransitionDrawable(pArrayDrawable);
                        pTransitionDrawable.startTransition(300);
                        sViewHolder.mediaImageView.setImageDrawable(pTransitionDrawable);
                        sNode.lastDrawable = sLayerImageDrawable;
                    }
                }
            }
            // Folders and playlists never show a play-progress bar.
            if (sViewHolder.mediaLastPlayPosProBar != null) {
                sViewHolder.mediaLastPlayPosProBar.setVisibility(View.GONE);
            }

            if (sViewHolder.mediMoreOpView != null) {
                sViewHolder.mediMoreOpView.setOnClickListener(v -> ShowMyThisNodeMenu(v, sNode.lNodeIdx));
            }
            if (sViewHolder.mediaSelectLabView != null) {
                sViewHolder.mediaSelectLabView.setOnClickListener(v -> {
                    sNode.bSelected = !sNode.bSelected;
                    UpdateNodeSelectShow(sViewHolder, sNode);
                    UpdateAllSelectFabIcon();
                });
            }
            // In select mode a tap toggles selection. Otherwise the folder or playlist is opened
            // and then the search is closed. If the search closed first, LoadBaseData would reload
            // the old folder, and the opening order means the new folder's data is fetched after
            // the search backup is cleared.
            if (sViewHolder.mediaImageView != null) {
                sViewHolder.mediaImageView.setOnClickListener(v -> {
                    if (m_bInSelectState) {
                        sNode.bSelected = !sNode.bSelected;
                        UpdateNodeSelectShow(sViewHolder, sNode);
                        UpdateAllSelectFabIcon();
                    } else {
                        UpdateFolderNodeSel(sNode.lNodeIdx);
                        SearchViewIconified();
                    }
                });
                sViewHolder.itemView.setOnClickListener(v -> {
                    if (m_bInSelectState) {
                        sNode.bSelected = !sNode.bSelected;
                        UpdateNodeSelectShow(sViewHolder, sNode);
                        UpdateAllSelectFabIcon();
                    } else {
                        UpdateFolderNodeSel(sNode.lNodeIdx);
                        SearchViewIconified();
                    }
                });
                // A long click enters select mode, which clears every selection, and then selects
                // this node. The image and the whole row share this behaviour.
                sViewHolder.mediaImageView.setOnLongClickListener(v -> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        sNode.bSelected = true;
                        UpdateNodeSelectShow(sViewHolder, sNode);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });
                sViewHolder.itemView.setOnLongClickListener(v -> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        sNode.bSelected = true;
                        UpdateNodeSelectShow(sViewHolder, sNode);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });
            }
        } // End of [SetMediaFolderUI]

        /**
         * 更新文件夹节点选择状态
         * 根据不同的回收类型更新文件夹选择状态
         * @param lFolderIdx 文件夹索引
         */
        public void UpdateFolderNodeSel(long lFolderIdx) {
            // In directory lists, opening a folder also rebuilds the breadcrumb. In the playlist
            // group the folder index becomes the playlist id. In movie lists nothing happens.
            if (m_iRecycleType == 0) {
                m_lFolderIndex = lFolderIdx;
                UpdateFilePath(this);
                UpdatePageView();
            } else if (m_iRecycleType == 1) {
                m_lFolderIndex = lFolderIdx;
                UpdatePageView();
            }
        }

        /**
         * 更新项目变更
         * 重新绑定显示在指定位置的视图持有者
         * @param iIndex 项目索引
         */
        public void myUpdateItemChanged(int iIndex) {
            // Positions outside the node list are ignored, which protects against rows removed
            // before a posted rebind arrives.
            if (iIndex < 0 || iIndex >= m_allThisFileNode.size()) {
                return;
            }

            // Rebinds directly, without notifyItemChanged, through the holders recorded for the
            // current layout. A row with no bound holder is left for normal binding when it
            // scrolls into view.
            if (m_List != null && m_List.getLayoutManager() instanceof GridLayoutManager) {
                for (ViewHolder sViewHolder : m_vGridArrayViewHolder) {
                    // getBindingAdapterPosition reports the holder's current position, so only
                    // holders now showing this index are rebound.
                    if (sViewHolder.getBindingAdapterPosition() == iIndex) {
                        onBindViewHolder(sViewHolder, iIndex);
                    }
                }
            } else {
                for (ViewHolder sViewHolder : m_vLinearArrayViewHolder) {
                    if (sViewHolder.getBindingAdapterPosition() == iIndex) {
                        onBindViewHolder(sViewHolder, iIndex);
                    }
                }
            }
        }

        /**
         * 绑定视图持有者
         * 根据文件节点类型绑定相应的UI
         * @param sViewHolder 视图持有者
         * @param iIndex 项目索引
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder sViewHolder, int iIndex) {
            // Out-of-range positions and null nodes are skipped, because rows may be bound while
            // OperatorResult is resizing the list.
            if (iIndex < 0 || iIndex >= m_allThisFileNode.size()) return;
            bsFileNode sNode = m_allThisFileNode.get(iIndex);
            if (sNode == null) return;
            // Directory and movie lists draw type 1 entries as folders with their child media and
            // everything else as media files.
            if (m_iRecycleType == 0 || m_iRecycleType == 2) {
                int iMDT = MediaFileLib.GetMediaDirectoryType(sNode.lNodeIdx);
                if (iMDT == 1) {    // common folder
                    if (sViewHolder.mediaNameView != null)
                        sViewHolder.mediaNameView.setText(MediaFileLib.GetMediaName(sNode.lNodeIdx));
                    if (sViewHolder.mediaOtherInfoView != null)
                        sViewHolder.mediaOtherInfoView.setText(MediaFileLib.GetMediaOtherInfoString(sNode.lNodeIdx, m_strVideoCount));
                    // The folder's child media, fetched with arguments 0 and 3, are passed in so
                    // SetMediaFolderUI can pick a cover from them.
                    long[] allChildMedia = MediaFileLib.GetAllChildMedia(sNode.lNodeIdx, 0, 3);
                    SetMediaFolderUI(sViewHolder, sNode, allChildMedia);
                } else {
                    SetMediaFileUI(sViewHolder, sNode);
                }
            } else if (m_iRecycleType == 1) {
                // The playlist group draws playlists as folders, with their name, info line and
                // members as cover candidates. Members shown inside an open playlist are drawn as
                // files.
                if (MediaFileLib.IsPlayerListIdx(sNode.lNodeIdx)) {    // play list
                    if (sViewHolder.mediaNameView != null)
                        sViewHolder.mediaNameView.setText(MediaFileLib.GetPlayingListName(sNode.lNodeIdx));
                    if (sViewHolder.mediaOtherInfoView != null)
                        sViewHolder.mediaOtherInfoView.setText(MediaFileLib.GetPlayListShowOtherInfo(sNode.lNodeIdx, m_strVideoCount));
                    long[] allChildMedia = MediaFileLib.GetPlayingListMember(sNode.lNodeIdx, 0);
                    SetMediaFolderUI(sViewHolder, sNode, allChildMedia);
                } else {
                    SetMediaFileUI(sViewHolder, sNode);
                }
            }
        } // end of onBindViewHolder

        /**
         * 获取项目数量
         * @return 项目总数
         */
        @Override
        public int getItemCount() {
            // The count is the node list's size, which OperatorResult keeps in step with its
            // insert and remove notifications.
            return m_allThisFileNode.size();
        }
    }
}
