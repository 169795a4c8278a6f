/*
 * Lets the user browse audio on three pages: all audio, audio folders and playlists. Each page has
 * its own RecyclerView and FileFolderAdapter, kept in a bsRecyclerGroup array indexed by
 * m_iPageIndex. A bottom-navigation tap or a folder open goes through UpdatePageView, which
 * switches list visibility, runs a slide animation, updates the header and floating buttons, and
 * then calls LoadBaseData. LoadBaseData pulls an index array from MediaFileLib and merges it into
 * the adapter's node list in place. The inherited m_bInSelectState is shared by the adapters, the
 * floating buttons and each row's controls, and static fields carry the sort orders, the last page
 * and scroll positions across instances.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.Collections;

public class BrowseAudioActivity extends BaseFileActivity {
    /**
     * One row of a list. lNodeIdx is the MediaFileLib index the row shows, and bSelected is its
     * multi-select mark. LoadBaseData restores the mark from m_vLastSelectNode whenever the index
     * at a position changes, and resets bHaveThumbnail to false at the same time.
     */
    public static class bsAudioFileNode
    {
        boolean     bDevidedNode = false;        //结点是否为分区
        long        lTimeBk = 0;
        long        lNodeIdx = 0;
        boolean     bHaveThumbnail = false;
        boolean     bSelected = false;

        bsAudioFileNode() {}
    }

    /**
     * Pairs a page index with the first fully visible row position. onStop records these and
     * MoveScrollPosition uses each one once.
     */
    public static class bsScrollPositionBuffer
    {
        bsScrollPositionBuffer(int _iPageIndex, int _iPosition)
        {
            iPageIndex = _iPageIndex;
            iPosition = _iPosition;
        }

        int iPageIndex = 0;
        int iPosition = 0;
    }

    /**
     * Static, so a newly created activity opens on the page shown when the previous instance
     * stopped; onStop writes it and onCreate reads it.
     */
    public static int m_iLastPageIndex = 0;

    /**
     * Passed unchanged to MediaFileLib.GetAudioOtherInfoString when each row's secondary text is
     * bound, for both file rows and playlist rows.
     */
    public static String                                m_strAudioCount = "";
    /**
     * Empty-state panel with its text and icon; UpdateVisiblity fills and shows it when the
     * visible list has no rows.
     */
    protected ViewGroup                                 m_NoneAudioShowInfo = null;
    protected TextView                                  m_NoneAudioShowInfoText = null;
    protected ImageView                                 m_NoneAudioShowInfoIcon = null;

    /**
     * Inflates one row and gives its text group and frame group explicit pixel widths based on the
     * screen width. The arithmetic uses the widths already stored in the inflated layout params,
     * so the image and more-button views need fixed sizes in the layout for the result to make
     * sense.
     */
    public static View CreateAudioViewWrapper(ViewGroup parent, RecyclerView audiolist)
    {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View item = inflater.inflate(R.layout.audiofilenodelinear, parent, false);

        // The more button and the select mark both get a 9-pixel right margin; they take turns
        // being visible, as set in UpdateNodeSelectShow and ChangeGroupItemState.
        FrameLayout.LayoutParams MediaMoreOpLayoutParams = (FrameLayout.LayoutParams)((ImageButton)item.findViewById(R.id.MediaMoreOp)).getLayoutParams();
        MediaMoreOpLayoutParams.rightMargin = 9;

        FrameLayout.LayoutParams SelectLabLayoutParams = (FrameLayout.LayoutParams)((ImageButton)item.findViewById(R.id.SelectLab)).getLayoutParams();
        SelectLabLayoutParams.rightMargin = 9;

        LinearLayout.LayoutParams MediaImageLayoutParams = (LinearLayout.LayoutParams)((ImageButton)item.findViewById(R.id.MediaImage)).getLayoutParams();

        int iWidth = JNIWrapper.GetMyMetricsWidth(parent.getContext());
        FrameLayout.LayoutParams StorageLinearListTextGroupLayoutParams = (FrameLayout.LayoutParams)((LinearLayout)item.findViewById(R.id.StorageLinearListTextGroup)).getLayoutParams();
        // Worked example: screen width 1080, image margins 10 and 10, image width 120, more-button
        // width 100 and right margin 9 give a text width of 1080-10-10-120-50-9 = 881. Only half
        // the button width is taken off.
        StorageLinearListTextGroupLayoutParams.width = iWidth - MediaImageLayoutParams.leftMargin - MediaImageLayoutParams.rightMargin - MediaImageLayoutParams.width - (MediaMoreOpLayoutParams.width / 2) - MediaMoreOpLayoutParams.rightMargin;

        LinearLayout.LayoutParams StorageLinearListFrameGroupLayoutParams = (LinearLayout.LayoutParams)((FrameLayout)item.findViewById(R.id.StorageLinearListFrameGroup)).getLayoutParams();
        // The frame group takes everything to the right of the image; with the numbers above that
        // is 1080-10-10-120 = 940.
        StorageLinearListFrameGroupLayoutParams.width = iWidth - MediaImageLayoutParams.leftMargin - MediaImageLayoutParams.rightMargin - MediaImageLayoutParams.width;

        return item;
    }

    /**
     * Binds one page's RecyclerView to its adapter. The adapter is created with the group, so each
     * group always has exactly one adapter. It is an inner class so the adapter can reach the
     * activity's select state and bitmaps.
     */
    class bsRecyclerGroup{
        bsRecyclerGroup()
        {
            _List = null;
            _ResultBak = null;
        }

        RecyclerView                    _List;
        long[]                          _ResultBak;
        final FileFolderAdapter         _adapter = new FileFolderAdapter();
    }

    /**
     * Sort modes passed to MediaFileLib, one per list kind: 0 all audio, 1 folder list, 2 folder
     * contents, 3 playlist list, 4 playlist contents. ReOrderList picks the slot with the same
     * mapping LoadBaseData uses. The array is static, so every instance shares it, and
     * LoadAllListOrder and SaveAllListOrder persist it.
     */
    private static final int[]  m_lListOrder = {0, 0, 0, 0, 0};         //根据类型保存 表单显示模式

    /**
     * Static scroll memory. onStop clears it and refills it for top-level pages only, and
     * MoveScrollPosition removes each entry as it uses it.
     */
    private static final ArrayList<bsScrollPositionBuffer> m_scrollPosition = new ArrayList<>();     //页面索引 前一刻滚动条原来的索引位置

    /**
     * m_iPageIndex is the page shown (0 to 2). m_iPageIndexBK is the page before the last
     * UpdatePageView and decides which way the slide animation runs.
     */
    private int                         m_iPageIndex = 0;
    private int                         m_iPageIndexBK = 0;
    /**
     * Set when the user taps rows to select them in a file list. onMove keeps select mode only
     * when this is set, so a drag that starts from a plain long press leaves select mode.
     * ChangeSelectState resets it on exit.
     */
    private boolean                     m_bManualSelect = false;
    /**
     * Slide animations from StorageActivity. UpdatePageView pairs In-R with Out-L when moving to a
     * higher page, and In-L with Out-R when moving to a lower one.
     */
    private Animation                   m_InV4AnimationL = null;
    private Animation                   m_OutV4AnimationL = null;
    private Animation                   m_InV4AnimationR = null;
    private Animation                   m_OutV4AnimationR = null;
    /**
     * Exactly three groups. The array index equals both the page index and the adapter's
     * m_iPageIndex, so the two must stay in step.
     */
    private final bsRecyclerGroup[]     m_StorageAudioRecycler = new bsRecyclerGroup[3];

    protected FloatingActionButton      m_FloatingPlayingFab = null;
    protected FloatingActionButton      m_FloatingBigAddPlayListFab = null;
    /**
     * Maps each bottom tab to page 0, 1 or 2. Tapping the current tab changes nothing but still
     * returns true, so the item stays checked. Select mode is left before the switch because
     * ChangeSelectState clears the marks in every group, so no selection carries to the new page.
     */
    private final NavigationBarView.OnItemSelectedListener mOnNavigationItemSelectedListener
            = (MenuItem item) ->
    {
        if (item.getItemId() == R.id.item_bottom_nav_menu_music)
        {
            if (m_iPageIndex != 0)
            {
                if (m_bInSelectState)
                    ChangeSelectState(false);       //切换页面，刷新
                m_iPageIndex = 0;
                UpdatePageView();
            }
            return true;
        }
        else if (item.getItemId() == R.id.item_bottom_nav_menu_musicfolder)
        {
            if (m_iPageIndex != 1)
            {
                if (m_bInSelectState)
                    ChangeSelectState(false);       //切换页面，刷新
                m_iPageIndex = 1;
                UpdatePageView();
            }
            return true;
        }
        else if (item.getItemId() == R.id.item_bottom_nav_menu_musiclist)
        {
            if (m_iPageIndex != 2)
            {
                if (m_bInSelectState)
                    ChangeSelectState(false);       //切换页面，刷新
                m_iPageIndex = 2;
                UpdatePageView();
            }
            return true;
        }

        return false;
    };
    /**
     * Caches which play/pause icon is set (1 pause, 2 play) so setImageResource runs only when the
     * state flips; -1 forces the first call to set it.
     */
    private int             m_iLastIconTab = -1;
    private String          m_strLastShowName = "";
    /**
     * Builder of the current-queue dialog, kept after ShowAudioListUIView shows it.
     */
    private AudioListSelPlayingDlg.Builder m_AudioListSelPlayingDlgBuilder = null;


    /**
     * Forces every row of every page to rebind while keeping the scroll spot. The code records the
     * first fully visible row, reports all rows removed, and sets the same adapter again, which
     * drops the old holders and runs onDetachedFromRecyclerView. It then reports the rows inserted
     * and scrolls back. Any exception stops the loop quietly.
     */
    @Override
    protected void UpdateAllList(boolean bInMediaScandAll) {
        try{
            for(bsRecyclerGroup recycler : m_StorageAudioRecycler)
            {
                if (recycler == null)
                    continue;
                if (recycler._adapter == null)
                    continue;
                if (recycler._List == null)
                    continue;


                // findFirstCompletelyVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when
                // no row is fully visible, which is why the scroll below checks for a value of 0
                // or more.
                int iFirstPosition = 0;
                if (recycler._List.getLayoutManager() != null)
                    iFirstPosition = ((LinearLayoutManager)recycler._List.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

                int iPreItemCount = recycler._adapter.getItemCount();
                recycler._adapter.notifyItemRangeRemoved(0, iPreItemCount);
                recycler._List.setAdapter(recycler._adapter);
                recycler._adapter.notifyItemRangeInserted(0, iPreItemCount);

                if (iFirstPosition >= 0)
                    recycler._List.scrollToPosition(iFirstPosition);
            }
        } catch(Exception ignored) {}
    }

    /**
     * The setup order matters. Views are found and listeners wired first, then the groups are
     * built and given layout managers. The nav item is selected before its listener is attached,
     * so that selection does not trigger a page switch. The play panel and the first page load
     * come last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_audio);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        JNIWrapper.SetWindowState(getWindow());

        ActionBar ab = getSupportActionBar();
        if (ab != null)
        {
            ab.setTitle("");
            // setDisplayOptions(options, mask): of the four masked flags, only the home-as-up
            // arrow is turned on; logo, home icon and title are turned off.
            ab.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }

        // The toolbar's up arrow behaves the same as the back key.
        myToolbar.setNavigationOnClickListener((View v) ->
        {
            clickBack();
        });


        // Both the current and previous page start at the stored index, so the first
        // UpdatePageView sees no page change to animate.
        m_iPageIndex = m_iPageIndexBK = m_iLastPageIndex;//是否用存储的页面索引
        m_InV4AnimationL  = StorageActivity.makeInV4Animation(this, false);
        m_OutV4AnimationL = StorageActivity.makeOutV4Animation(this, false);
        m_InV4AnimationR  = StorageActivity.makeInV4Animation(this, true);
        m_OutV4AnimationR = StorageActivity.makeOutV4Animation(this, true);

        m_FloatingU_AddPlaylistFab = findViewById(R.id.multiselect_addplaylist);    //多选弹出按钮 添加 删除 分享 播放 全选
        m_FloatingU_DeleteFab = findViewById(R.id.multiselect_delete);
        m_FloatingU_ShareFileFab = findViewById(R.id.multiselect_share);
        m_FloatingU_PlayFab = findViewById(R.id.multiselect_play);
        m_FloatingU_AllSelectFab = findViewById(R.id.multiselect_allselect);

        m_FloatingPlayingFab = findViewById(R.id.playingfab);
        m_FloatingBigAddPlayListFab = findViewById(R.id.float_addplaylist);

        m_NoneAudioShowInfo = findViewById(R.id.storageinfo_noaudio);   //无音频时的提示
        if (m_NoneAudioShowInfo != null)
            m_NoneAudioShowInfo.setVisibility(View.INVISIBLE);

        m_NoneAudioShowInfoText = findViewById(R.id.storageinfo_noaudio_text);
        m_NoneAudioShowInfoIcon = findViewById(R.id.storageinfo_noaudio_icon);

        // This button is visible only inside an opened playlist (see UpdateFloatBtn). It loads the
        // members in the order of sort slot 2, picks the member with the latest last-playing time,
        // and starts the whole list at that member. An empty or null member list does nothing.
        m_FloatingPlayingFab.setOnClickListener((View view) ->
        {
            bsRecyclerGroup selectrecycler = GetThisVisibleGroup();
            if (selectrecycler._adapter.m_lFolderIndex != 0 && selectrecycler._adapter.m_lFolderIndex != -1)
            {//进入播放列表
                long[] audiolist = MediaFileLib.GetPlayingListMember(selectrecycler._adapter.m_lFolderIndex, m_lListOrder[2]);
                if (audiolist != null && audiolist.length > 0)
                {
                    ArrayList<Long> allAudioList = new ArrayList<>();
                    for (long e : audiolist)
                        allAudioList.add(e);

                    // The first member seeds the search and only a strictly later time replaces
                    // it, so ties keep the earlier member. Example: times 5, 9, 9 choose the
                    // second member.
                    long lLastAudioIndex = allAudioList.get(0);
                    long lTimeBk = MediaFileLib.GetLastPlayingDateT(lLastAudioIndex);
                    for (Long e : allAudioList)
                    {
                        long lCurTime = MediaFileLib.GetLastPlayingDateT(e);
                        if (lCurTime > lTimeBk)
                        {
                            lTimeBk = lCurTime;
                            lLastAudioIndex = e;
                        }
                    }

                    InFileLoadActivity.PlayAudio(this, MediaFileLib.GetMediaPath(lLastAudioIndex), 1, allAudioList);
                    UpdateAudioPlayPanel();
                }
            }
        });

        m_FloatingBigAddPlayListFab.setOnClickListener((View view) ->
        {
            CreatePlayList();       //创建播放列表
        });

        // Each multi-select button first rebuilds m_vLastSelectNode from the selected rows of the
        // visible page, in list order, and then calls the base-class action.
        m_FloatingU_AddPlaylistFab.setOnClickListener(v -> {//添加到播放列表
            m_vLastSelectNode.clear();
            bsRecyclerGroup selectrecycler = GetThisVisibleGroup();
            for (bsAudioFileNode eachnode : selectrecycler._adapter.m_allThisFileNode)
                if (eachnode.bSelected)
                    m_vLastSelectNode.add(eachnode.lNodeIdx);
            AddPlaylistArray();
        });

        m_FloatingU_DeleteFab.setOnClickListener(v ->{//删除
            m_vLastSelectNode.clear();
            bsRecyclerGroup selectrecycler = GetThisVisibleGroup();

            for (bsAudioFileNode eachnode : selectrecycler._adapter.m_allThisFileNode)
                if (eachnode.bSelected)
                    m_vLastSelectNode.add(eachnode.lNodeIdx);

            // Inside an opened playlist, delete removes the selected entries from that playlist
            // through DeletePlayListArray. On every other page or level it goes through
            // DeleteNodeArray(1).
            if (selectrecycler._adapter.m_iPageIndex == 2 &&
                    selectrecycler._adapter.m_lFolderIndex != 0 &&
                    selectrecycler._adapter.m_lFolderIndex != -1) {
                DeletePlayListArray(selectrecycler._adapter.m_lFolderIndex);
            }else
                DeleteNodeArray(1);

        });

        m_FloatingU_ShareFileFab.setOnClickListener(v ->{//分享
            m_vLastSelectNode.clear();
            bsRecyclerGroup selectrecycler = GetThisVisibleGroup();
            for (bsAudioFileNode eachnode : selectrecycler._adapter.m_allThisFileNode)
                if (eachnode.bSelected)
                    m_vLastSelectNode.add(eachnode.lNodeIdx);

            ShareFileArray();
        });

        m_FloatingU_PlayFab.setOnClickListener(v ->{//播放
            m_vLastSelectNode.clear();
            bsRecyclerGroup selectrecycler = GetThisVisibleGroup();
            for (bsAudioFileNode eachnode : selectrecycler._adapter.m_allThisFileNode)
                if (eachnode.bSelected)
                    m_vLastSelectNode.add(eachnode.lNodeIdx);

            PlayNodeArray();
            UpdateAudioPlayPanel();
        });

        // Toggles between all selected and none selected. If any row is unselected, every row gets
        // selected; otherwise every row is cleared. An empty list counts as all selected, so
        // nothing changes.
        m_FloatingU_AllSelectFab.setOnClickListener(v ->{//全选
            bsRecyclerGroup selectrecycler = GetThisVisibleGroup();

            boolean bAllSelect = true;
            for (bsAudioFileNode eachnode : selectrecycler._adapter.m_allThisFileNode)
            {
                if (!eachnode.bSelected)
                {
                    bAllSelect = false;
                    break;
                }
            }

            if (bAllSelect)
            {
                for (bsAudioFileNode eachnode : selectrecycler._adapter.m_allThisFileNode)
                    eachnode.bSelected = false;
            }else
            {
                for (bsAudioFileNode eachnode : selectrecycler._adapter.m_allThisFileNode)
                    eachnode.bSelected = true;
            }

            // Only holders that already exist are repainted here. Rows bound later take their
            // state from bSelected in UpdateNodeSelectShow. When bAllSelect is true, every row has
            // just been cleared, so the unselected bitmap is shown.
            for (FileFolderAdapter.ViewHolder eachview : selectrecycler._adapter.m_vLinearArrayViewHolder)
            {
                if (eachview.mediaSelectLabView != null)
                {
                    eachview.mediaSelectLabView.setImageBitmap(bAllSelect ? m_bNoSelectBitmap : m_bSelectedBitmap);
                    eachview.mediaSelectLabView.setVisibility(View.VISIBLE);
                }
            }

            UpdateAllSelectFabIcon();
        });


        // The order must match the page indices and the nav items: 0 all audio, 1 folders, 2
        // playlists.
        m_StorageAudioRecycler[0] = new bsRecyclerGroup();      //所有音频
        m_StorageAudioRecycler[1] = new bsRecyclerGroup();      //音频文件夹
        m_StorageAudioRecycler[2] = new bsRecyclerGroup();      //音频播放列表

        m_StorageAudioRecycler[0]._List = findViewById(R.id.StorageAudioAll);//所有音频
        m_StorageAudioRecycler[1]._List = findViewById(R.id.StorageAudioFolder);//音频文件夹
        m_StorageAudioRecycler[2]._List = findViewById(R.id.StorageAudioAlbum);//音频播放列表

        // Drag and swipe are attached only to the playlist list. The callback narrows dragging
        // further, to an opened playlist with more than one row.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper());
        mItemTouchHelper.attachToRecyclerView(m_StorageAudioRecycler[2]._List); //与recyclerView绑定

        m_StorageAudioRecycler[0]._adapter.m_iPageIndex = 0;
        m_StorageAudioRecycler[1]._adapter.m_iPageIndex = 1;
        m_StorageAudioRecycler[2]._adapter.m_iPageIndex = 2;

        // Every list starts GONE; UpdatePageView makes the current page's list visible. The
        // adapter keeps its list so that CreateAudioViewWrapper can receive it.
        for (bsRecyclerGroup eachrecycler : m_StorageAudioRecycler)
        {
            eachrecycler._adapter.m_List = eachrecycler._List;
            if (eachrecycler._List != null)
            {
                eachrecycler._List.setHasFixedSize(true);
                eachrecycler._List.setLayoutManager(new LinearLayoutManager(this));
                eachrecycler._List.setVisibility(View.GONE);
                eachrecycler._List.setAdapter(eachrecycler._adapter);
            }
        }

        // setSelectedItemId runs before setOnItemSelectedListener further down, so it only marks
        // the tab and does not reload anything.
        BottomNavigationView navView = findViewById(R.id.nav_view);         //底部3条按钮导航栏
        if (m_iPageIndex == 0)
            navView.setSelectedItemId(R.id.item_bottom_nav_menu_music);
        else if (m_iPageIndex == 1)
            navView.setSelectedItemId(R.id.item_bottom_nav_menu_musicfolder);
        else
            navView.setSelectedItemId(R.id.item_bottom_nav_menu_musiclist);

        // After each transport action the icon and texts are refreshed at once through
        // UpdateShowName.
        ImageButton mVideo_pauseplayImageButton = findViewById(R.id.control_video_pauseplay);
        if (mVideo_pauseplayImageButton != null)
        {
            mVideo_pauseplayImageButton.setOnClickListener((View v) -> {
                V4AudioPlayService.PlayPauseService(this);
                UpdateShowName();
            });
        }

        // Tapping the panel opens the full player, using the pad variant when JNIWrapper.m_bIsPad
        // is set. Clearing FLAG_ACTIVITY_NO_ANIMATION lets the slide-in transition passed to
        // overridePendingTransition play.
        FrameLayout audiocontrolpanel = findViewById(R.id.audiocontrolpanel);
        if (audiocontrolpanel != null)
        {
            audiocontrolpanel.setOnClickListener((View v) -> {
                Intent it = new Intent(this, JNIWrapper.m_bIsPad ?
                        V4PlayerAudioActivityPad.class : V4PlayerAudioActivity.class);
                it.setFlags(it.getFlags() & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                it.setAction(Intent.ACTION_MAIN);
                startActivity(it);
                overridePendingTransition(R.anim.v4_activity_in_bottom, R.anim.v4_activity_out_alpha);
            });
        }

        ImageButton control_audio_playlist = findViewById(R.id.control_audio_playlist);//图标切换 音频播放列表 播放暂停 上一个 下一个
        if (control_audio_playlist != null)
            control_audio_playlist.setOnClickListener((View v) -> {
                ShowAudioListUIView();
            });

        // The button with id control_video_previous steps the queue with false; the one with id
        // control_video_next below steps it with true.
        ImageButton mVideo_nextplayImageButton = findViewById(R.id.control_video_previous);
        if (mVideo_nextplayImageButton != null)
        {
            mVideo_nextplayImageButton.setOnClickListener((View v) -> {
                V4AudioPlayService.UpdateNextService(this, false);
                UpdateShowName();
            });
        }

        ImageButton mVideo_afterplayImageButton = findViewById(R.id.control_video_next);
        if (mVideo_afterplayImageButton != null)
        {
            mVideo_afterplayImageButton.setOnClickListener((View v) -> {
                V4AudioPlayService.UpdateNextService(this, true);
                UpdateShowName();
            });
        }

        // Called before UpdateAudioPlayPanel and UpdatePageView, so the panel check that follows
        // runs after any attempt to restore the saved queue.
        TestLoadMusicFromBuffer();      //加载音乐缓存列表
        navView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        navView.setItemTextColor(GetNavViewItemTextColor());
        navView.setItemIconTintList(GetNavViewItemTextColor());
        navView.setOnItemSelectedListener(mOnNavigationItemSelectedListener);
        UpdateAudioPlayPanel();     //右下方的播放框状态
        UpdatePageView();
    }

    /**
     * Plays the base-class multi-select list starting at its first element, in mode 2, and leaves
     * select mode. With nothing selected it shows a warning toast and stays in select mode.
     */
    @Override
    protected void PlayNodeArray() {
        ArrayList<Long> allselNode = GetCurMultiSelList();
        if (allselNode != null && allselNode.size() > 0)
        {
            InFileLoadActivity.PlayAudio(this,
                    MediaFileLib.GetMediaPath(allselNode.get(0)), 2, allselNode);
            ChangeSelectState(false);
        }else
            JNIWrapper.jmakeText(this, getResources().getString(R.string.string_warning_noselect), Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks for a name and, on confirm, creates an empty playlist and reloads the current page so a
     * playlist list on screen shows the new entry. Any exception while building or showing the
     * dialog is ignored, so the button then does nothing.
     */
    void CreatePlayList()
    {
        try{
            NameInputDialog.Builder builder = new NameInputDialog.Builder(this);
            builder.SetEditText("");
            builder.SetEditTextHintStr(getResources().getString(R.string.input_dialog_renameaudioplaylist_hint));
            builder.SetDialogHead(getResources().getString(R.string.input_dialog_newaudioplaylisthead));
            builder.SetDialogInfo(getResources().getString(R.string.input_dialog_renameplaylist_info0));
            builder.SetNegativeButtonStr(getResources().getString(R.string.input_dialog_negativebutton));
            builder.SetPositiveButtonStr(getResources().getString(R.string.input_dialog_positivebutton));
            builder.setPositiveListener((DialogInterface dialog, int which) ->{
                //创建播放列表
                MediaFileLib.NewAudioPlayingList(builder.GetResultInput());
                LoadBaseData(m_StorageAudioRecycler[m_iPageIndex], false);
            });

            builder.create(2).show();
        }catch(Exception ignored) {}
    }

    /**
     * Finds which list is visible before changing visibility, so it can animate from the old list
     * to the new one. If any group or list is missing, it returns before changing anything.
     */
    protected void UpdatePageView()
    {
        RecyclerView currentlist = null;
        for (bsRecyclerGroup eachrectcler : m_StorageAudioRecycler)
        {
            if (eachrectcler == null || eachrectcler._List == null)
                return;

            if (eachrectcler._List.getVisibility() == View.VISIBLE)
                currentlist = eachrectcler._List;
        }

        RecyclerView newlist = m_StorageAudioRecycler[m_iPageIndex]._List;
        if (m_iPageIndex == 0)
        {
            m_StorageAudioRecycler[0]._List.setVisibility(View.VISIBLE);
            m_StorageAudioRecycler[1]._List.setVisibility(View.GONE);
            m_StorageAudioRecycler[2]._List.setVisibility(View.GONE);
        }else if (m_iPageIndex == 1)
        {
            m_StorageAudioRecycler[0]._List.setVisibility(View.GONE);
            m_StorageAudioRecycler[1]._List.setVisibility(View.VISIBLE);
            m_StorageAudioRecycler[2]._List.setVisibility(View.GONE);
        }else if (m_iPageIndex == 2)
        {
            m_StorageAudioRecycler[0]._List.setVisibility(View.GONE);
            m_StorageAudioRecycler[1]._List.setVisibility(View.GONE);
            m_StorageAudioRecycler[2]._List.setVisibility(View.VISIBLE);
        }

        // Opening or closing a folder keeps the same list, so no animation runs. The first call
        // from onCreate finds every list GONE (currentlist null), so it does not animate either.
        if (currentlist != newlist)
        {
            if (currentlist != null && newlist != null)
            {
                if (m_iPageIndex > m_iPageIndexBK)
                {
                    m_InV4AnimationR.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    newlist.setAnimation(m_InV4AnimationR);

                    m_OutV4AnimationL.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    currentlist.setAnimation(m_OutV4AnimationL);
                }else if (m_iPageIndex < m_iPageIndexBK)
                {
                    m_InV4AnimationL.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    newlist.setAnimation(m_InV4AnimationL);

                    m_OutV4AnimationR.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                    currentlist.setAnimation(m_OutV4AnimationR);
                }
            }
        }

        // Recorded before the reload so the next call compares against this page.
        m_iPageIndexBK = m_iPageIndex;

        UpdateFloatBtn();
        TextView head_text = findViewById(R.id.browse_audio_head_text);
        if (head_text != null)
        {
            if (m_iPageIndex == 0)
                head_text.setText(R.string.main_audio_music);
            else if (m_iPageIndex == 1)
            {
                // A folder or playlist index of 0 or -1 means the top-level list is shown.
                // Otherwise the header shows the opened entry's name, looked up with
                // GetPlayingListName on both pages.
                if (m_StorageAudioRecycler[1]._adapter.m_lFolderIndex == 0 || m_StorageAudioRecycler[1]._adapter.m_lFolderIndex == -1)
                    head_text.setText(R.string.main_audio_folder);
                else
                    head_text.setText(MediaFileLib.GetPlayingListName(m_StorageAudioRecycler[1]._adapter.m_lFolderIndex));
            }else{
                if (m_StorageAudioRecycler[2]._adapter.m_lFolderIndex == 0 || m_StorageAudioRecycler[2]._adapter.m_lFolderIndex == -1)
                    head_text.setText(R.string.main_audio_playlist);
                else
                    head_text.setText(MediaFileLib.GetPlayingListName(m_StorageAudioRecycler[2]._adapter.m_lFolderIndex));
            }
        }

        // The selection memory is cleared before loading, so rows of the new page start
        // unselected.
        m_vLastSelectNode.clear();
        LoadBaseData(m_StorageAudioRecycler[m_iPageIndex], false);
    }

    /**
     * ColorStateList uses the first state set that matches. The empty set matches everything, so
     * it must come last as the default, after the checked state. Colors are ARGB ints.
     */
    private ColorStateList GetNavViewItemTextColor() {//底下三个字的颜色
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},//选中
                new int[]{},//默认
        };

        final int[] colors = new int[]{
                0xffb5000b, 0x99000000
        };

        return new ColorStateList(states, colors);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_audio_storage, menu);
        // The menu is kept in the base-class field m_MainMenu.
        m_MainMenu = menu;
        return true;
    }

    /**
     * The icon shows what the next press will do. When every row is selected it shows allnoselect,
     * meaning a press clears all; otherwise it shows allselect. An empty list, or no visible
     * group, counts as all selected.
     */
    void UpdateAllSelectFabIcon() {     //更新全选响应键图标
        if (m_FloatingU_AllSelectFab == null)
            return;

        boolean bAllSelected = true;
        bsRecyclerGroup selectrecycler = GetThisVisibleGroup();
        if (selectrecycler != null && selectrecycler._adapter != null)
        {
            for (bsAudioFileNode eachnode : selectrecycler._adapter.m_allThisFileNode)
            {
                if (!eachnode.bSelected)
                {
                    bAllSelected = false;
                    break;
                }
            }
        }

        if (bAllSelected)
            m_FloatingU_AllSelectFab.setImageResource(R.drawable.allnoselect);
        else
            m_FloatingU_AllSelectFab.setImageResource(R.drawable.allselect);
    }

    /**
     * Chooses the buttons per page and level. On folders, select mode shows layout 2 at the top
     * level and layout 1 inside a folder. On playlists, the top level offers the big add-playlist
     * button, or layout 3 in select mode, while an opened playlist offers the play button, or
     * layout 1. All audio shows layout 1 in select mode.
     */
    private void UpdateFloatBtn() {//悬浮大按钮
        DisplayMetrics s = JNIWrapper.GetMyMetrics(this);
        if (m_iPageIndex == 1)
        {
            if (m_StorageAudioRecycler[1]._adapter.m_lFolderIndex == 0 || m_StorageAudioRecycler[1]._adapter.m_lFolderIndex == -1)
            {   //文件夹非打开状态
                if (m_bInSelectState)       //显示 添加 删除 分享 全选
                    ShowSmallFloatButton(2, s.density);
                else
                    ShowSmallFloatButton(0, s.density);
            }
            else    //文件夹打开状态
            {
                if (m_bInSelectState)   //进入了多选模式
                    ShowSmallFloatButton(1, s.density);     //显示添加 删除 分享 播放 全选五个按钮
                else
                    ShowSmallFloatButton(0, s.density);
            }
            HideFloatingActionButton(m_FloatingPlayingFab);     //隐藏当前播放列表按钮
            HideFloatingActionButton(m_FloatingBigAddPlayListFab);
        }
        else if (m_iPageIndex == 2)
        {
            if (m_StorageAudioRecycler[2]._adapter.m_lFolderIndex == 0 || m_StorageAudioRecycler[2]._adapter.m_lFolderIndex == -1)
            {//播放列表非打开状态
                if (m_bInSelectState)
                {
                    HideFloatingActionButton(m_FloatingPlayingFab);
                    HideFloatingActionButton(m_FloatingBigAddPlayListFab);
                    ShowSmallFloatButton(3, s.density);         //显示删除 分享 全选 三个按钮
                } else {
                    ShowFloatingActionButton(m_FloatingBigAddPlayListFab);
                    HideFloatingActionButton(m_FloatingPlayingFab);
                    ShowSmallFloatButton(0, s.density);
                }
            }else
            {
                if (m_bInSelectState)
                {
                    HideFloatingActionButton(m_FloatingPlayingFab);
                    HideFloatingActionButton(m_FloatingBigAddPlayListFab);
                    ShowSmallFloatButton(1, s.density);     //五个按钮 添加 分享 删除 播放 全选
                } else {
                    ShowFloatingActionButton(m_FloatingPlayingFab);
                    HideFloatingActionButton(m_FloatingBigAddPlayListFab);
                    ShowSmallFloatButton(0, s.density);
                }
            }
        }else
        {
            if (m_bInSelectState)
                ShowSmallFloatButton(1, s.density);
            else
                ShowSmallFloatButton(0, s.density);
            HideFloatingActionButton(m_FloatingPlayingFab);
            HideFloatingActionButton(m_FloatingBigAddPlayListFab);
        }
    }

    /**
     * Layout 0 hides every small button. Layout 1 stacks add, delete, share, play and select-all
     * from the bottom, and layout 2 stacks the same without play. Layout 3 stacks delete, share
     * and select-all and leaves the add button as it was; coming from non-select mode, layout 0
     * has already hidden it.
     */
    protected void ShowSmallFloatButton(int iTypeIndex, float density)//多选功能
    {
        if (iTypeIndex == 0)
        {//删除 分享 加载 添加 全选
            HideFloatingActionButton(m_FloatingU_ShareFileFab);
            HideFloatingActionButton(m_FloatingU_AddPlaylistFab);
            HideFloatingActionButton(m_FloatingU_DeleteFab);
            HideFloatingActionButton(m_FloatingU_PlayFab);
            HideFloatingActionButton(m_FloatingU_AllSelectFab);
        }else if (iTypeIndex == 1)
        {
            ShowFloatingActionButton(m_FloatingU_ShareFileFab);//分享
            ShowFloatingActionButton(m_FloatingU_AddPlaylistFab);//添加
            ShowFloatingActionButton(m_FloatingU_DeleteFab);//删除
            ShowFloatingActionButton(m_FloatingU_PlayFab);//播放
            ShowFloatingActionButton(m_FloatingU_AllSelectFab);

            FixFloatButtonPosition(m_FloatingU_AddPlaylistFab, 0, density);
            FixFloatButtonPosition(m_FloatingU_DeleteFab, 1, density);
            FixFloatButtonPosition(m_FloatingU_ShareFileFab, 2, density);
            FixFloatButtonPosition(m_FloatingU_PlayFab, 3, density);
            FixFloatButtonPosition(m_FloatingU_AllSelectFab, 4, density);
        }
        else if (iTypeIndex == 2)
        {
            ShowFloatingActionButton(m_FloatingU_ShareFileFab);//分享
            ShowFloatingActionButton(m_FloatingU_AddPlaylistFab);//添加
            ShowFloatingActionButton(m_FloatingU_DeleteFab);//删除
            HideFloatingActionButton(m_FloatingU_PlayFab);//播放按钮隐藏
            ShowFloatingActionButton(m_FloatingU_AllSelectFab);

            FixFloatButtonPosition(m_FloatingU_AddPlaylistFab, 0, density);
            FixFloatButtonPosition(m_FloatingU_DeleteFab, 1, density);
            FixFloatButtonPosition(m_FloatingU_ShareFileFab, 2, density);
            FixFloatButtonPosition(m_FloatingU_AllSelectFab, 3, density);
        }else if (iTypeIndex == 3)
        {
            ShowFloatingActionButton(m_FloatingU_ShareFileFab);//分享
            ShowFloatingActionButton(m_FloatingU_DeleteFab);//删除
            HideFloatingActionButton(m_FloatingU_PlayFab);//播放按钮隐藏
            ShowFloatingActionButton(m_FloatingU_AllSelectFab);

            FixFloatButtonPosition(m_FloatingU_DeleteFab, 0, density);
            FixFloatButtonPosition(m_FloatingU_ShareFileFab, 1, density);
            FixFloatButtonPosition(m_FloatingU_AllSelectFab, 2, density);
        }
    }

    /**
     * Stacks buttons 60 dp apart above a 77 dp base, converted to pixels by density and truncated.
     * Example: slot 2 at density 3.0 gives (77+120)*3 = 591 px.
     */
    protected void FixFloatButtonPosition(FloatingActionButton floatButton, int iPosIndex, float density)
    {
        if (floatButton == null)
            return;

        CoordinatorLayout.LayoutParams LayoutParams = (CoordinatorLayout.LayoutParams)floatButton.getLayoutParams();
        int margin = (int)(77 + 60.0f * iPosIndex);
        LayoutParams.bottomMargin = (int)(margin * density);
    }

    /**
     * Picks the index array for the group's page and level, using the matching sort slot, and
     * merges it into the adapter in place so unchanged rows are not rebound.
     */
    private void LoadBaseData(bsRecyclerGroup recycler, boolean bMustUpdate)//数据加载
    {
        if (recycler == null)
            return;

        long[] tmpltool = null;
        if (recycler._adapter.m_iPageIndex == 0)
            tmpltool = MediaFileLib.GetAllAudio(m_lListOrder[0]);
        else if (recycler._adapter.m_iPageIndex == 1)
        {
            if (recycler._adapter.m_lFolderIndex == 0 || recycler._adapter.m_lFolderIndex == -1)
                tmpltool = MediaFileLib.GetAllAudioPlayingFolder(m_lListOrder[1]);
            else
                tmpltool = MediaFileLib.GetPlayingListMember(recycler._adapter.m_lFolderIndex, m_lListOrder[2]);
        }
        else if (recycler._adapter.m_iPageIndex == 2)
        {
            if (recycler._adapter.m_lFolderIndex == 0 || recycler._adapter.m_lFolderIndex == -1)
                tmpltool = MediaFileLib.GetAllAudioPlayingList(m_lListOrder[3]);
            else
            {
                // bMustUpdate is true only after a sort choice. Playlist contents are then read in
                // sort slot 4, and when that value is 0 or more the result is written back as the
                // playlist's stored order. Otherwise the playlist is read with order value -1.
                if (bMustUpdate)
                {
                    tmpltool = MediaFileLib.GetPlayingListMember(recycler._adapter.m_lFolderIndex, m_lListOrder[4]);
                    if (m_lListOrder[4] >= 0 && tmpltool != null)
                        MediaFileLib.SetNewPlayingListOrder(recycler._adapter.m_lFolderIndex, tmpltool);
                }else
                    tmpltool = MediaFileLib.GetPlayingListMember(recycler._adapter.m_lFolderIndex, -1);
            }
        }

        // m_allPLayingGroup is rebuilt from the new array, skipping playlist indices and entries
        // whose directory type is 4 or 1.
        recycler._adapter.m_allPLayingGroup.clear();
        if (tmpltool != null && tmpltool.length > 0)//tmpltool表示列表中有数据 得到播放列表然后显示
        {
            // The indices of selected rows are saved before rows are reassigned, so a selection
            // follows its media index rather than its row position.
            m_vLastSelectNode.clear();
            //记录当前已选中的结点
            for (bsAudioFileNode eachnode : recycler._adapter.m_allThisFileNode)
                if (eachnode.bSelected)
                    m_vLastSelectNode.add(eachnode.lNodeIdx);

            for (long ele : tmpltool)
            {
                if (MediaFileLib.IsPlayerListIdx(ele))
                    continue;
                int iType = MediaFileLib.GetMediaDirectoryType(ele);
                if (iType == 4)
                    continue;

                if (iType != 1)
                    recycler._adapter.m_allPLayingGroup.add(ele);
            }

            // Updates changed positions in place. Example: old rows [A,B,C] and new data [A,C]
            // rewrite position 1 from B to C, and the tail step below removes position 2 with
            // notifyItemRangeRemoved(2, 1).
            for (int i = 0; i < recycler._adapter.m_allThisFileNode.size(); i++)    //遍历文件夹数据
            {
                if (i >= tmpltool.length)
                    break;
                bsAudioFileNode thisnode = recycler._adapter.m_allThisFileNode.get(i);
                if (thisnode.lNodeIdx != tmpltool[i])
                {
                    thisnode.lNodeIdx = tmpltool[i];
                    thisnode.bHaveThumbnail = false;
                    thisnode.bSelected = m_vLastSelectNode.contains(thisnode.lNodeIdx);
                    // myUpdateItemChanged rebinds only a holder currently bound at that position;
                    // rows off screen pick up the new index when they are bound.
                    recycler._adapter.myUpdateItemChanged(i);
                }
            }

            if (tmpltool.length < recycler._adapter.m_allThisFileNode.size())
            {
                int iTotal = recycler._adapter.m_allThisFileNode.size();
                // Removing at index tmpltool.length again and again trims the tail. Example: old
                // [A], new [A,B,C] instead takes the append branch and calls
                // notifyItemRangeInserted(1, 2).
                while (tmpltool.length < recycler._adapter.m_allThisFileNode.size())
                    recycler._adapter.m_allThisFileNode.remove(tmpltool.length);
                recycler._adapter.notifyItemRangeRemoved(tmpltool.length, iTotal - tmpltool.length);
            }else if (tmpltool.length > recycler._adapter.m_allThisFileNode.size())
            {
                int iAddStartNode = recycler._adapter.m_allThisFileNode.size();
                for (int i = iAddStartNode; i < tmpltool.length; i++)
                {
                    bsAudioFileNode newnode = new bsAudioFileNode();
                    newnode.lNodeIdx = tmpltool[i];
                    newnode.bHaveThumbnail = false;
                    newnode.bSelected = m_vLastSelectNode.contains(newnode.lNodeIdx);
                    recycler._adapter.m_allThisFileNode.add(newnode);
                }

                recycler._adapter.notifyItemRangeInserted(iAddStartNode, tmpltool.length - iAddStartNode);
            }

            // UpdateVisiblity checks the visible group, which may differ from the group just
            // loaded. MoveScrollPosition restores this page's saved position once.
            UpdateVisiblity();
            MoveScrollPosition(recycler._List, recycler._adapter.m_iPageIndex);
        } else {
            int iTotal = recycler._adapter.m_allThisFileNode.size();
            recycler._adapter.m_allThisFileNode.clear();
            if (iTotal > 0)
                recycler._adapter.notifyItemRangeRemoved(0, iTotal);
            m_vLastSelectNode.clear();

            UpdateVisiblity();

        }
    }

    /**
     * Shows the empty-state panel only when the visible list has no rows, choosing text and icon
     * by page and level: no playlists, nothing in this playlist, no audio, or empty folder.
     * INVISIBLE rather than GONE keeps the panel's space in the layout.
     */
    void UpdateVisiblity() {
        if (m_NoneAudioShowInfo != null)
        {
            bsRecyclerGroup recycler = GetThisVisibleGroup();
            if (recycler != null)
            {
                if (recycler._adapter.m_allThisFileNode.size() == 0)
                {
                    if (recycler._adapter.m_iPageIndex == 2)
                    {
                        if (recycler._adapter.m_lFolderIndex == 0 || recycler._adapter.m_lFolderIndex == -1)
                        {
                            if (m_NoneAudioShowInfoText != null) m_NoneAudioShowInfoText.setText(R.string.string_mainui_noaudioplaylist);
                            if (m_NoneAudioShowInfoIcon != null) m_NoneAudioShowInfoIcon.setImageResource(R.drawable.ic_mainui_notfindmusicplaylist);
                        }else
                        {
                            if (m_NoneAudioShowInfoText != null) m_NoneAudioShowInfoText.setText(R.string.string_mainui_noaudio_inplaylist);
                            if (m_NoneAudioShowInfoIcon != null) m_NoneAudioShowInfoIcon.setImageResource(R.drawable.ic_mainui_notfindmusic);
                        }
                    }else
                    {
                        if (recycler._adapter.m_lFolderIndex == 0 || recycler._adapter.m_lFolderIndex == -1)
                        {
                            if (m_NoneAudioShowInfoText != null) m_NoneAudioShowInfoText.setText(R.string.string_mainui_noaudio);
                        }else
                            if (m_NoneAudioShowInfoText != null) m_NoneAudioShowInfoText.setText(R.string.string_folder_nofile);
                        if (m_NoneAudioShowInfoIcon != null) m_NoneAudioShowInfoIcon.setImageResource(R.drawable.ic_mainui_notfindmusic);
                    }

                    m_NoneAudioShowInfo.setVisibility(View.VISIBLE);
                }else
                    m_NoneAudioShowInfo.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The search item has no return of its own, so after starting the search screen it falls
        // through to super.onOptionsItemSelected.
        if (id == R.id.action_audio_search)
        {
            Intent it = new Intent(this, JNIWrapper.m_bIsPad ?
                    AllAudioSearchActivityPad.class : AllAudioSearchActivity.class);
            it.setFlags(it.getFlags() & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
            it.setAction(Intent.ACTION_MAIN);
            startActivity(it);
            overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
        }else if (id == R.id.action_sort)
        {
            // The drag-and-swipe hint comes first only inside an opened playlist, only while
            // preference ShowAudioWarmPrompt is true (default true), and only when
            // JNIWrapper.IsNeedShowDragSwipeHelp agrees. The sort dialog follows either way.
            SharedPreferences settings = getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
            boolean bShowWarmPrompt = true;
            if (settings != null)
                bShowWarmPrompt = settings.getBoolean("ShowAudioWarmPrompt", true);
            bsRecyclerGroup selectrecycler = GetThisVisibleGroup();
            if (m_iPageIndex == 2 && selectrecycler._adapter.m_lFolderIndex != 0 && selectrecycler._adapter.m_lFolderIndex != -1 && bShowWarmPrompt
            && JNIWrapper.IsNeedShowDragSwipeHelp(this, 4))
            {
                try{
                    WarmPromptDialog.Builder builder = new WarmPromptDialog.Builder(this);
                    builder.setPositiveListener((DialogInterface dialog, int which) ->
                    {
                        // -2 is DialogInterface.BUTTON_NEGATIVE. Only that button keeps the hint
                        // on; any other value stores false, so later sorts skip it.
                        boolean ShowWarmPrompt = -2 == which;
                        SharedPreferences settingstmp = getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
                        if (settingstmp != null)
                        {
                            SharedPreferences.Editor editor = settingstmp.edit();
                            editor.putBoolean("ShowAudioWarmPrompt", ShowWarmPrompt);
                            editor.apply();
                        }

                        ReOrderList();
                    });
                    builder.create(true).show();
                } catch (Exception ignored) {}
            }else
                ReOrderList();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clamps the page, maps page and level to a sort slot (all audio 0, folder list 1, folder
     * contents 2, playlist list 3, playlist contents 4), and opens the sort dialog with that
     * slot's current value preselected. Top-level folder and playlist lists use dialog type 1; the
     * others use type 6.
     */
    public void ReOrderList() {
        m_iPageIndex = Math.min(m_iPageIndex, m_StorageAudioRecycler.length - 1);
        m_iPageIndex = Math.max(m_iPageIndex, 0);

        int iStartIndex = 0;
        int iSlect = 1;
        int iDlgType = 6;
        if (m_iPageIndex == 0)
            iStartIndex = 0;
        else if (m_iPageIndex == 1)
        {
            if (m_StorageAudioRecycler[1]._adapter.m_lFolderIndex == 0 || m_StorageAudioRecycler[1]._adapter.m_lFolderIndex == -1)
            {
                iStartIndex = 1;
                iDlgType = 1;
            }
            else
                iStartIndex = 2;
        }
        else
        {
            if (m_StorageAudioRecycler[2]._adapter.m_lFolderIndex == 0 || m_StorageAudioRecycler[2]._adapter.m_lFolderIndex == -1)
            {
                iStartIndex = 3;
                iDlgType = 1;
            }
            else
                iStartIndex = 4;
        }

        iSlect = m_lListOrder[iStartIndex];
        // A final copy of the slot is needed for the lambda to capture. The choice is stored and
        // the visible page reloads with bMustUpdate true, so in a playlist the new order is also
        // saved.
        int finalIStartIndex = iStartIndex;

        //按照不同方式显示
        SortTypeSelDlg.Builder builder = new SortTypeSelDlg.Builder(this);
        builder.setMySelListener((DialogInterface dialog, int which) ->
        {
            m_lListOrder[finalIStartIndex] = which;
            bsRecyclerGroup selectrecycler = GetThisVisibleGroup();
            LoadBaseData(selectrecycler, true);
        });

        builder.create( iDlgType, iSlect).show();

    }

    /**
     * Refreshes the mini player's texts and then reloads the visible page at its current level.
     */
    @Override
    public void UpdateFoldersAndFiles() {     //文件夹 与文件数据
        UpdateShowName();//切换动态图标
        LoadBaseData(GetThisVisibleGroup(), false);
    }

    /**
     * The flag is set before UpdateFloatBtn because that method reads it. Marks are cleared in all
     * three groups both on entry and on exit, so no page keeps a stale selection.
     */
    @Override
    void ChangeSelectState(boolean bNewState) {//更改选择状态
        m_bInSelectState = bNewState;//多选状态将改变
        UpdateFloatBtn();//更改浮动按钮 删除 分享 加载 播放 非加载 播放 全选后浮动按钮数据
        if (!m_bInSelectState)
            m_bManualSelect = false;
        for (bsRecyclerGroup eachrecyler : m_StorageAudioRecycler)//切换当前多选
            ChangeGroupItemState(eachrecyler, bNewState);
    }

    /**
     * Shows the mini player only when the current queue is non-empty, every member has media type
     * 16, and the application holds both a player and a background service. Lists get a 44 dp
     * bottom margin while the panel is shown (121 px at density 2.75) and 0 otherwise. It does
     * nothing if the application is not a V4Application.
     */
    public void UpdateAudioPlayPanel() {        //右下小播放块
        long[] recv = MediaFileLib.GetAllThisPlayingListMember();
        boolean isAllAudio = false;
        if (recv != null && recv.length != 0)
        {
            isAllAudio = true;
            for (long TmpItem : recv)
            {
                 if (MediaFileLib.GetMediaFileType(TmpItem) != 16)
                 {
                     isAllAudio = false;
                     break;
                 }
            }
        }

        FrameLayout audiocontrolpanel = findViewById(R.id.audiocontrolpanel);
        DisplayMetrics s = JNIWrapper.GetMyMetrics(this);

        Vr4pMediaPlayer mp = null;
        V4Application userdata = null;
        Application app = getApplication();
        if (app instanceof V4Application)//mp 的初始化
        {
            userdata = (V4Application) app;
            mp = userdata.m_MediaPlayer;
        }

        if (userdata == null)
            return;

        if (!isAllAudio || mp == null || userdata.m_BkPlayService == null)
        {
            if (audiocontrolpanel != null)//播放控制区域隐藏
                audiocontrolpanel.setVisibility(View.GONE);

            for (bsRecyclerGroup eachrecycler : m_StorageAudioRecycler)
            {
                if (eachrecycler._List != null)
                {
                    ConstraintLayout.LayoutParams LayoutParams = (ConstraintLayout.LayoutParams)eachrecycler._List.getLayoutParams();
                    LayoutParams.bottomMargin = 0;
                }
            }
        } else {
            if (audiocontrolpanel != null)//播放控制区域显示
                audiocontrolpanel.setVisibility(View.VISIBLE);

            for (bsRecyclerGroup eachrecycler : m_StorageAudioRecycler)
            {
                if (eachrecycler._List != null)
                {
                    ConstraintLayout.LayoutParams LayoutParams = (ConstraintLayout.LayoutParams)eachrecycler._List.getLayoutParams();
                    LayoutParams.bottomMargin = (int)(44 * s.density);
                }
            }

            UpdateShowName();
        }
    }

    /**
     * Updates the play/pause icon only when the playing state changes, then fills the panel texts.
     * The main line is first set to the file name, which is used to look up artist and album, and
     * is then replaced by GetMediaShowName.
     */
    protected void UpdateShowName() {
        Vr4pMediaPlayer mp = null;
        V4Application userdata = null;
        Application app = getApplication();
        if (app instanceof V4Application)
        {
            userdata = (V4Application) app;
            mp = userdata.m_MediaPlayer;
        }

        if (userdata == null)
            return;

        ImageButton mVideo_pauseplayImageButton = findViewById(R.id.control_video_pauseplay);
        if (mVideo_pauseplayImageButton != null)
        {
            if (mp != null && mp.IsPlayingUI())
            {
                if (m_iLastIconTab != 1)
                    mVideo_pauseplayImageButton.setImageResource(R.drawable.ic_backplay_pause);
                m_iLastIconTab = 1;
            }
            else {
                if (m_iLastIconTab != 2)
                    mVideo_pauseplayImageButton.setImageResource(R.drawable.ic_backplay_play);
                m_iLastIconTab = 2;
            }
        }

        TextView mShowText = findViewById(R.id.control_main_text);
        TextView mShowText0 = findViewById(R.id.control_sub_text0);
        TextView mShowText1 = findViewById(R.id.control_sub_text1);
        if (mp != null)
        {
            Resources res = getResources();
            m_strLastShowName = mp.GetFileName();
            if (mShowText != null)
                mShowText.setText(m_strLastShowName);

            long lIdx = MediaFileLib.GetMediaIdx(m_strLastShowName);
            String strArtist = MediaFileLib.GetAudioArtist(lIdx);
            String strAlbum = MediaFileLib.GetAudioAlbum(lIdx);

            // Builds "artist | album". With only one of the two present it shows just that one,
            // and with neither it shows the unknown-artist string. Example: artist empty and album
            // "X" gives "X".
            String strShowName = strArtist;
            if (!strArtist.equals("") && !strAlbum.equals(""))
                strShowName = strShowName + " | ";

            if (!strAlbum.equals(""))
                strShowName = strShowName + strAlbum;
            if (strShowName.equals(""))
                strShowName = res.getString(R.string.string_audio_knownartist);

            // The time line reads "current/total", both formatted by GetTimeString2.
            String strShowTime = V4PlayerViewOp.GetTimeString2(mp.getCurPos()) + "/";
            strShowTime = strShowTime + V4PlayerViewOp.GetTimeString2(mp.getMaxPos());
            if (mShowText != null)
                mShowText.setText(mp.GetMediaShowName());

            if (mShowText0 != null)
                mShowText0.setText(strShowTime);

            if (mShowText1 != null)
                mShowText1.setText(strShowName);
        }
    }

    /**
     * Restores the last queue only when the application's player does not already hold an
     * all-type-16 queue with a live service. Saved file names come from preferences as AudioCount
     * and Audio0 to Audio(n-1). Names that do not resolve to a valid index of type 16 are dropped.
     */
    protected void TestLoadMusicFromBuffer()//加载音乐缓存列表
    {
        long[] recv = MediaFileLib.GetAllThisPlayingListMember();
        boolean isAllAudio = false;
        if (recv != null && recv.length != 0)
        {
            isAllAudio = true;
            for (long TmpItem : recv)
                if (MediaFileLib.GetMediaFileType(TmpItem) != 16)
                {
                    isAllAudio = false;
                    break;
                }
        }

        V4Application userdata = null;
        Application app = getApplication();
        if (app instanceof V4Application)
            userdata = (V4Application) app;

        if (userdata == null)
            return;

        if (isAllAudio && userdata.m_MediaPlayer != null && userdata.m_BkPlayService != null)
            return;

        final String SHARED_PREFERENCES_FILE_MUSIC_BUFFER = "VR4PMoviePlayerMusicBuffer";   //文件存储路径
        SharedPreferences settings = getSharedPreferences(SHARED_PREFERENCES_FILE_MUSIC_BUFFER, Context.MODE_PRIVATE);
        if (settings != null)
        {
            int iAudioCount = settings.getInt("AudioCount", 0);

            ArrayList<Long> allFileIdx = new ArrayList<>();

            long lLastAudioIndex = -1;
            long lTimeBk = 0;
            for (int i = 0; i < iAudioCount; i++)
            {
                String strFileName = settings.getString("Audio" + i, "");
                long lIdx = MediaFileLib.GetMediaIdx(strFileName);
                if (lIdx != 0 && lIdx != -1 && MediaFileLib.GetMediaFileType(lIdx) == 16)
                {
                    long lCurTime = MediaFileLib.GetLastPlayingDateT(lIdx);
                    // The first valid entry always sets the baseline, because lLastAudioIndex
                    // starts at -1. Example: last-played times 0, 12 and 7 pick the second file.
                    if (lLastAudioIndex == -1 || lCurTime > lTimeBk)
                    {
                        lTimeBk = lCurTime;
                        lLastAudioIndex = lIdx;
                    }

                    allFileIdx.add(lIdx);
                }
            }

            // Restoring needs at least one valid file and a latest time other than 0 or -1, so a
            // saved list that was never played is not restored.
            if (allFileIdx.size() > 0 && lTimeBk != 0 && lTimeBk != -1)
                InFileLoadActivity.PlayAudio(this, MediaFileLib.GetMediaPath(lLastAudioIndex), 1, allFileIdx, false);

        }
    }

    /**
     * Clears every node's mark in the group and repaints existing holders. In select mode the
     * select mark shows the unselected bitmap and the more button is hidden; outside it, the
     * reverse.
     */
    protected void ChangeGroupItemState(bsRecyclerGroup recycler, boolean bNewState) {
        if (recycler == null || recycler._adapter == null)
            return;

        for(bsAudioFileNode node : recycler._adapter.m_allThisFileNode)
        {
            node.bSelected = false;
        }

        for (FileFolderAdapter.ViewHolder ele : recycler._adapter.m_vLinearArrayViewHolder)
        {
            if (ele.mediaSelectLabView != null)
            {
                ele.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                ele.mediaSelectLabView.setVisibility(bNewState ? View.VISIBLE : View.GONE);
            }
            if (ele.mediMoreOpView != null)
            {
                ele.mediMoreOpView.setVisibility(bNewState ? View.GONE : View.VISIBLE);
            }
        }

        UpdateAllSelectFabIcon();
    }

    /**
     * With a current queue, the tapped file is played in mode 2 without a list. Otherwise, inside
     * an opened playlist, the members in slot-2 order are passed with mode 1; elsewhere the file
     * plays alone in mode 0. A null member list plays nothing.
     */
    @Override
    protected void PlayTheMovie(long lFileIdx) {
        bsRecyclerGroup recycler = GetThisVisibleGroup();

        long[] recv = MediaFileLib.GetAllThisPlayingListMember();
        if (recv != null && recv.length != 0)
        {
            InFileLoadActivity.PlayAudio(this, MediaFileLib.GetMediaPath(lFileIdx), 2);
        }
        else
        {
            if (m_iPageIndex == 2 && recycler._adapter.m_lFolderIndex != 0 && recycler._adapter.m_lFolderIndex != -1)
            {   //指定文件夹播放
                long[] eachplaylist = MediaFileLib.GetPlayingListMember(recycler._adapter.m_lFolderIndex, m_lListOrder[2]);
                if (eachplaylist != null)
                {
                    ArrayList<Long> allList = new ArrayList<>();
                    for (long ele : eachplaylist)
                        allList.add(ele);

                    InFileLoadActivity.PlayAudio(this, MediaFileLib.GetMediaPath(lFileIdx), 1, allList);
                }
            }else
                InFileLoadActivity.PlayAudio(this, MediaFileLib.GetMediaPath(lFileIdx), 0);
        }

        UpdateAudioPlayPanel();//播放中按钮切换
    }

    @Override
    protected void ReloadAfterDelete() {
        LoadBaseData(GetThisVisibleGroup(), false);
    }

    @Override
    protected void RefreshAfterRename() {
        // After a rename, every row of every page is rebound so names refresh; only rows with a
        // bound holder actually repaint.
        for (bsRecyclerGroup eachrecycler : m_StorageAudioRecycler)
            ForceUpdateProgress(eachrecycler);
    }

    private void ForceUpdateProgress(bsRecyclerGroup recycler) {
        if (recycler != null && recycler._adapter != null && recycler._List != null)
        {
            for (int i = 0; i < recycler._adapter.m_allThisFileNode.size(); i++)
                recycler._adapter.myUpdateItemChanged(i);
        }
    }

    /**
     * Drag-and-drop reordering for the playlist list, attached only to page 2's RecyclerView in
     * onCreate.
     */
    public class MyItemTouchHelper extends ItemTouchHelper.Callback{

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Up and down drag is allowed only inside an opened playlist with at least two rows;
            // swipe directions are passed as 0.
            int dragFlag = 0;
            if (m_iPageIndex == 2 && m_StorageAudioRecycler[m_iPageIndex]._adapter.m_lFolderIndex != 0 && m_StorageAudioRecycler[m_iPageIndex]._adapter.m_lFolderIndex != -1 && //属于自己添加的播放列表
                    m_StorageAudioRecycler[m_iPageIndex]._adapter.m_allThisFileNode.size() > 1)      //有文件
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlag, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getBindingAdapterPosition(); //得到拖动ViewHolder的position
            int toPosition = target.getBindingAdapterPosition();//得到目标ViewHolder的position
            if (!m_bManualSelect && m_bInSelectState)
                ChangeSelectState(false);//界面切换要退出选择模式

            FileFolderAdapter audiolist_list = m_StorageAudioRecycler[2]._adapter;
            if (audiolist_list.m_allThisFileNode.size() <= 0)
                return true;

            // Moves the row by adjacent swaps. Example: [A,B,C,D] from 1 to 3 swaps (1,2) then
            // (2,3), giving [A,C,D,B].
            if (fromPosition >= 0 && fromPosition < audiolist_list.m_allThisFileNode.size() && toPosition >= 0 && toPosition < audiolist_list.m_allThisFileNode.size()) {
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++)
                        Collections.swap(audiolist_list.m_allThisFileNode, i, i + 1);
                } else
                    for (int i = fromPosition; i > toPosition; i--)
                        Collections.swap(audiolist_list.m_allThisFileNode, i, i - 1);

                JNIWrapper.AddRecViewDragCount(BrowseAudioActivity.this, 1);

                // The whole new order is written to the playlist on every move step, so the stored
                // order always matches the rows. The method returns true even when a position is
                // out of range.
                long[] arAudio = new long[audiolist_list.m_allThisFileNode.size()];
                for (int i = 0; i < audiolist_list.m_allThisFileNode.size(); i++)
                    arAudio[i] = audiolist_list.m_allThisFileNode.get(i).lNodeIdx;
                MediaFileLib.SetNewPlayingListOrder((audiolist_list.m_lFolderIndex), arAudio);
                //刷新数据
                audiolist_list.notifyItemMoved(fromPosition, toPosition);
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // Removes the row locally and from the playlist, refreshes the empty state, and shows
            // a toast only when the library reports success.
            int position = viewHolder.getBindingAdapterPosition();
            if (m_bInSelectState)
                ChangeSelectState(false);
            if (m_iPageIndex == 2 && m_StorageAudioRecycler[m_iPageIndex]._adapter.m_lFolderIndex != 0 && m_StorageAudioRecycler[m_iPageIndex]._adapter.m_lFolderIndex != -1 && //属于自己添加的播放列表
                    m_StorageAudioRecycler[m_iPageIndex]._adapter.m_allThisFileNode.size() > 1)      //有文件
            {
                FileFolderAdapter audiolist_list = m_StorageAudioRecycler[2]._adapter;
                if (position >= 0 && position < audiolist_list.m_allThisFileNode.size()) {
                    JNIWrapper.AddRecViewSwipeCount(BrowseAudioActivity.this, 1);
                    long lRemoveFile = audiolist_list.m_allThisFileNode.get(position).lNodeIdx;
                    audiolist_list.m_allThisFileNode.remove(position);
                    boolean bOK = MediaFileLib.RemoveMediaToPlayingList(audiolist_list.m_lFolderIndex, lRemoveFile);
                    // 刷新
                    audiolist_list.notifyItemRemoved(position);
                    UpdateVisiblity();
                    if (bOK)
                        JNIWrapper.jmakeText(BrowseAudioActivity.this,
                            "1" + getResources().getString(R.string.string_playlist_remove_ok), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public boolean isLongPressDragEnabled() {   //搜索框收起时允许长按拖动
            // Long-press drag is off while the base-class search view is expanded.
            return m_searchView == null || m_searchView.isIconified();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }
    }


    /**
     * Adapter for one page. m_lFolderIndex is the opened folder or playlist, with 0 or -1 meaning
     * the top level. m_vLinearArrayViewHolder lists every holder created, so the activity can
     * repaint rows on screen without notifying.
     */
    public class FileFolderAdapter extends RecyclerView.Adapter<FileFolderAdapter.ViewHolder>{
        public int                              m_iPageIndex = 0;
        public long                             m_lFolderIndex = 0;
        public RecyclerView                     m_List = null;
        public ArrayList<bsAudioFileNode>       m_allThisFileNode = new ArrayList<>();
        public ArrayList<Long>                  m_allPLayingGroup = new ArrayList<>();
        public ArrayList<ViewHolder>            m_vGridArrayViewHolder = new ArrayList<>();
        public ArrayList<ViewHolder>            m_vLinearArrayViewHolder = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every holder is built by CreateAudioViewWrapper and recorded before it is returned;
            // viewType is not used.
            ViewHolder viewholder = new ViewHolder(CreateAudioViewWrapper(parent, m_List), 0);
            m_vLinearArrayViewHolder.add(viewholder);
            return viewholder;
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            // Setting the adapter again discards the old holders, so drop them from the list.
            m_vLinearArrayViewHolder.clear();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final ImageButton mediMoreOpView;
            public final ImageButton mediaAudioView;
            public final ImageButton mediaSelectLabView;
            public final TextView mediaNameView;
            public final TextView mediaOtherInfoView;

            public ViewHolder(@NonNull View itemView, int iType) {
                super(itemView);
                mediMoreOpView = itemView.findViewById(R.id.MediaMoreOp);
                mediaAudioView = itemView.findViewById(R.id.MediaImage);
                mediaSelectLabView = itemView.findViewById(R.id.SelectLab);
                mediaNameView = itemView.findViewById(R.id.MediaName);
                mediaOtherInfoView = itemView.findViewById(R.id.MediaResolution);
            }
        }

        /**
         * In select mode the more button is hidden and the select mark shows the checked or
         * unchecked bitmap; outside it the more button is shown and the mark is hidden.
         */
        public void UpdateNodeSelectShow(ViewHolder holder, bsAudioFileNode node)//根据多选状态显示选择框或更多按钮
        {
            if (m_bInSelectState) {
                if (holder.mediMoreOpView != null)
                    holder.mediMoreOpView.setVisibility(View.GONE);

                if (node.bSelected) {
                    if (holder.mediaSelectLabView != null) {
                        holder.mediaSelectLabView.setImageBitmap(m_bSelectedBitmap);
                        holder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                } else if (holder.mediaSelectLabView != null) {
                    holder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                    holder.mediaSelectLabView.setVisibility(View.VISIBLE);
                }
            }else {
                if (holder.mediMoreOpView != null)
                    holder.mediMoreOpView.setVisibility(View.VISIBLE);

                if (holder.mediaSelectLabView != null)
                    holder.mediaSelectLabView.setVisibility(View.GONE);
            }
        }

        /**
         * Binds a media row. A directory type of 0 gets the music icon; any other gets the
         * playlist or folder icon, depending on the page. Listeners are set again on every bind
         * and capture this node and holder, so a reused holder never acts on its previous row.
         */
        private void SetMediaFileUI(ViewHolder holder, bsAudioFileNode node)
        {
            if (node == null)
                return;

            //显示图标的处理
            if (MediaFileLib.GetMediaDirectoryType(node.lNodeIdx) == 0)
            {
                if (holder.mediaAudioView != null)
                    holder.mediaAudioView.setImageResource(R.drawable.ic_audiolist_musicicon2);
            }else
            {
                if (holder.mediaAudioView != null)
                {
                    if (m_iPageIndex == 2)
                        holder.mediaAudioView.setImageResource(R.drawable.ic_audiolist_playlisticon2);
                    else
                        holder.mediaAudioView.setImageResource(R.drawable.ic_audiolist_foldericon2);
                }
            }

            UpdateNodeSelectShow(holder, node);     //改变选择状态显示

            //标题 内容
            if (holder.mediaNameView != null)
            {
                String strTmp = MediaFileLib.GetMediaName(node.lNodeIdx);
                holder.mediaNameView.setText(strTmp);
            }

            if (holder.mediaOtherInfoView != null)
            {
                String strTmp = MediaFileLib.GetAudioOtherInfoString(node.lNodeIdx, m_strAudioCount);
                holder.mediaOtherInfoView.setText(strTmp);
            }

            //绑定函数的过程
            if (holder.mediaSelectLabView != null)
            {
                // A direct tap on the select mark toggles the row and counts as manual selection
                // (see onMove).
                holder.mediaSelectLabView.setOnClickListener((View view) ->
                {
                    m_bManualSelect = true;
                    node.bSelected = !node.bSelected;   //更改选择状态 选择与不选择
                    UpdateNodeSelectShow(holder, node);
                    UpdateAllSelectFabIcon();           //更改全选按钮的图标
                });
            }

            // One listener serves both the icon and the whole row: it toggles selection in select
            // mode, otherwise it plays the file.
            View.OnClickListener mediaImageListener = (View v) ->
            {
                if (m_bInSelectState)//多选状态实现 可多选 删除
                {
                    m_bManualSelect = true;
                    node.bSelected = !node.bSelected;
                    UpdateNodeSelectShow(holder, node);
                    UpdateAllSelectFabIcon();
                }
                else
                    PlayTheMovie(node.lNodeIdx); //单点 图标或 选中列
            };

            // The click, long-press and more-button listeners are set only when the row has an
            // icon view.
            if (holder.mediaAudioView != null)//长按进入多选并勾选当前项
            {
                holder.mediaAudioView.setOnClickListener(mediaImageListener);

                holder.itemView.setOnClickListener(mediaImageListener);

                // A long press enters select mode and checks this row; returning true consumes the
                // event, so no click follows. In select mode it does nothing.
                holder.mediaAudioView.setOnLongClickListener((View view) ->
                {
                    if (!m_bInSelectState)
                    {
                        ChangeSelectState(true);
                        node.bSelected = true;
                        UpdateNodeSelectShow(holder, node);
                        UpdateAllSelectFabIcon();
                    }
                    return true;//事件已处理
                });

                holder.itemView.setOnLongClickListener((View view) ->
                {
                    if (!m_bInSelectState)
                    {
                        ChangeSelectState(true);
                        node.bSelected = true;
                        UpdateNodeSelectShow(holder, node);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });

                if (holder.mediMoreOpView != null) {//每个的选择删除框
                    holder.mediMoreOpView.setOnClickListener((View view) ->
                    {
                        ShowMyThisAudioNodeMenu(view, m_lFolderIndex, node.lNodeIdx);
                    });
                }
            }
        }

        /**
         * Binds a folder or playlist row. Taps toggle selection in select mode and otherwise open
         * the entry through UpdateFolderNodeSel. Unlike file rows, these taps do not set
         * m_bManualSelect.
         */
        private void SetMediaFolderUI(ViewHolder holder, bsAudioFileNode node, long[] contentInfo) {
            if (node == null)
                return;

            UpdateNodeSelectShow(holder, node);

            if (holder.mediMoreOpView != null) {
                holder.mediMoreOpView.setOnClickListener((View view) ->
                {
                    ShowMyThisAudioNodeMenu(view, m_lFolderIndex, node.lNodeIdx);   //更多选择的菜单
                });
            }

            if (holder.mediaSelectLabView != null)
            {
                holder.mediaSelectLabView.setOnClickListener((View view) ->
                {
                    node.bSelected = !node.bSelected;   //圈圈选择状态
                    UpdateNodeSelectShow(holder, node);
                    UpdateAllSelectFabIcon();           //底下更多选择的按钮状态改变
                });
            }

            if (holder.mediaAudioView != null)
            {
                holder.mediaAudioView.setOnClickListener((View view) -> {
                    if (m_bInSelectState) {
                        node.bSelected = !node.bSelected;
                        UpdateNodeSelectShow(holder, node);
                        UpdateAllSelectFabIcon();
                    }else
                        UpdateFolderNodeSel(node.lNodeIdx);                    //选项打开
                });

                holder.itemView.setOnClickListener((View v) -> {
                    if (m_bInSelectState) {
                        node.bSelected = !node.bSelected;
                        UpdateNodeSelectShow(holder, node);
                        UpdateAllSelectFabIcon();
                    }else
                    UpdateFolderNodeSel(node.lNodeIdx);                    //选项打开
                });

                holder.mediaAudioView.setOnLongClickListener((View view) ->
                {
                    if (!m_bInSelectState)
                    {
                        ChangeSelectState(true);
                        node.bSelected = true;
                        UpdateNodeSelectShow(holder, node);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });

                holder.itemView.setOnLongClickListener((View view) ->
                {
                    if (!m_bInSelectState)
                    {
                        ChangeSelectState(true);
                        node.bSelected = true;
                        UpdateNodeSelectShow(holder, node);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });
            }
        }

        /**
         * Opening an entry sets the index and runs UpdatePageView, which updates the header and
         * buttons and reloads this same list with the entry's members, without animation.
         */
        public void UpdateFolderNodeSel(long NodeIdx) {
            m_lFolderIndex = NodeIdx;
            UpdatePageView();
        }

        /**
         * Rebinds the holder currently bound at Position. Holders not bound report NO_POSITION
         * (-1) and never match, so off-screen rows are skipped and bind normally when scrolled in.
         */
        public void myUpdateItemChanged(int Position) {
            if (Position < 0 || Position >= m_allThisFileNode.size())
                return;

            for (FileFolderAdapter.ViewHolder ele : m_vLinearArrayViewHolder)
                if (ele.getBindingAdapterPosition() == Position)
                    onBindViewHolder(ele, Position);
        }

        /**
         * Playlist indices get the folder-style row with the name from GetPlayingListName; every
         * other index gets the media row.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position < 0 || position >= m_allThisFileNode.size())
                return;

            bsAudioFileNode CurNode = m_allThisFileNode.get(position);
            if (CurNode == null)
                return;

            if (MediaFileLib.IsPlayerListIdx(CurNode.lNodeIdx))     //是否是播放列表索引
            {
                if (holder.mediaAudioView != null) {
                    if (m_iPageIndex == 2)
                        holder.mediaAudioView.setImageResource(R.drawable.ic_audiolist_playlisticon2);
                    else
                        holder.mediaAudioView.setImageResource(R.drawable.ic_audiolist_foldericon2);
                }

                if (holder.mediaNameView != null)
                {
                    String strTmp = MediaFileLib.GetPlayingListName(CurNode.lNodeIdx);
                    holder.mediaNameView.setText(strTmp);
                }

                if (holder.mediaOtherInfoView != null)
                {
                    String strTmp = MediaFileLib.GetAudioOtherInfoString(CurNode.lNodeIdx, m_strAudioCount);
                    holder.mediaOtherInfoView.setText(strTmp);
                }

                // The members are read with order 0 and handed on to SetMediaFolderUI.
                long[] contentInfo = MediaFileLib.GetPlayingListMember(CurNode.lNodeIdx, 0);
                SetMediaFolderUI(holder, CurNode, contentInfo);
            }else
                SetMediaFileUI(holder, CurNode);
        }

        @Override
        public int getItemCount() {
            return m_allThisFileNode.size();
        }
    }

    /**
     * Clamps m_iPageIndex to 0 to 2 and writes the clamped value back, so callers never index
     * outside the array. It returns the group for the current page without checking its
     * visibility.
     */
    bsRecyclerGroup GetThisVisibleGroup()//找到当前可见的recycler
    {
        m_iPageIndex = Math.min(m_iPageIndex, m_StorageAudioRecycler.length - 1);
        m_iPageIndex = Math.max(m_iPageIndex, 0);
        return m_StorageAudioRecycler[m_iPageIndex];
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    /**
     * Back steps out one level at a time: first select mode, then an opened folder or playlist,
     * and only then finishes with a slide-out animation.
     */
    public void clickBack() {//点返回键 表示取消多选状态
        if (m_bInSelectState)
            ChangeSelectState(false);
        else {//在非多选状态下
            if (m_iPageIndex == 1 && m_StorageAudioRecycler[1]._adapter.m_lFolderIndex != 0 && m_StorageAudioRecycler[1]._adapter.m_lFolderIndex != -1)
            {//音频文件夹下列表
                m_StorageAudioRecycler[1]._adapter.m_lFolderIndex = 0;
                UpdatePageView();
            }else if (m_iPageIndex == 2 && m_StorageAudioRecycler[2]._adapter.m_lFolderIndex != 0 && m_StorageAudioRecycler[2]._adapter.m_lFolderIndex != -1)
            {//音频播放列表
                m_StorageAudioRecycler[2]._adapter.m_lFolderIndex = 0;
                UpdatePageView();
            }else
            {
                finish();
                overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Playback may have changed while away, so the mini player is checked again on each
        // resume.
        UpdateAudioPlayPanel();
    }

    /**
     * Uses and removes the first saved position for this page, so later reloads of the page do not
     * jump back.
     */
    private void MoveScrollPosition(RecyclerView recyclerView, int iPage) {
        if (recyclerView == null)
            return;

        for (int i = 0; i < m_scrollPosition.size(); i++) {
            bsScrollPositionBuffer bufferobj = m_scrollPosition.get(i);
            if (bufferobj.iPageIndex == iPage) {
                recyclerView.scrollToPosition(bufferobj.iPosition);
                m_scrollPosition.remove(i);
                break;
            }
        }
    }

    /**
     * Records the first fully visible row, which is -1 when no row is fully visible. Only a
     * LinearLayoutManager is handled.
     */
    private void AddScrollPosition(RecyclerView recyclerView, int iPage) {
        if (recyclerView == null)
            return;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            m_scrollPosition.add(new bsScrollPositionBuffer(iPage, firstVisibleItem));
        }
    }

    /**
     * Saves the page for the next instance and rebuilds the scroll memory. Pages 1 and 2 are
     * skipped while a folder or playlist is open, because their positions then belong to the
     * contents, not the top-level list.
     */
    @Override
    protected void onStop() {
        m_iLastPageIndex = m_iPageIndex;
        m_scrollPosition.clear();

        for (int i = 0; i < m_StorageAudioRecycler.length; i++)
        {
            if (i == 1 || i == 2)
            {
                if (m_StorageAudioRecycler[i]._adapter.m_lFolderIndex != 0 && m_StorageAudioRecycler[i]._adapter.m_lFolderIndex != -1)
                    continue;
            }
            AddScrollPosition(m_StorageAudioRecycler[i]._List, i);
        }

        super.onStop();
    }

    /**
     * Gives the queue dialog the base-class main-thread handler.
     */
    public Handler GetMainHandle()
    {
        return m_MainHandle;
    }

    /**
     * Opens the current-queue dialog only when the application has a player; any exception while
     * creating or showing it is ignored.
     */
    protected void ShowAudioListUIView()
    {
        Vr4pMediaPlayer mp = null;
        Application app = getApplication();
        if (app instanceof V4Application)
            mp = ((V4Application) app).m_MediaPlayer;

        if (mp != null)
        {
            try{
                m_AudioListSelPlayingDlgBuilder = new AudioListSelPlayingDlg.Builder(this);
                m_AudioListSelPlayingDlgBuilder.create(mp, null, GetMainHandle(), false).show();
            }catch (Exception ignored) {}
        }
    }

    /**
     * Reads keys ListOrder0 to ListOrder3 into the matching static slots; a missing key keeps the
     * slot's current value. Any exception leaves the slots as they were.
     */
    public static void LoadAllListOrder(Context context)
    {
        if(context == null)
            return;

        try{
            SharedPreferences settings = context.getSharedPreferences("VR4PMoviePlayer_BrowseAudioActivity_ListOrder", Context.MODE_PRIVATE);
            if (settings == null)
                return;

            for (int i = 0; i < m_lListOrder.length - 1; i++)
                m_lListOrder[i] = settings.getInt("ListOrder" + i, m_lListOrder[i]);
        }catch (Exception ignored){}
    }

    /**
     * Writes the same keys as LoadAllListOrder; apply() saves them to disk asynchronously. Both
     * methods are static, so they work without an activity instance.
     */
    public static void SaveAllListOrder(Context context)
    {
        if(context == null)
            return;

        try{
            SharedPreferences settings = context.getSharedPreferences("VR4PMoviePlayer_BrowseAudioActivity_ListOrder", Context.MODE_PRIVATE);
            if (settings == null)
                return;
            SharedPreferences.Editor editor = settings.edit();

            for (int i = 0; i < m_lListOrder.length - 1; i++)
                editor.putInt("ListOrder" + i, m_lListOrder[i]);

            editor.apply();
        }catch (Exception ignored){}
    }
}
