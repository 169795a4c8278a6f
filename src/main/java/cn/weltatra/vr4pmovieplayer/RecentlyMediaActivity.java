/*
 * Shows recently created media grouped into six age buckets, as read from
 * MediaFileLib.GetRecentCreate, with a big header per non-empty bucket and a small header wherever
 * the creation-date string changes. LoadBaseData turns that data into a flat list of bsHisFileNode
 * rows. RecentlyAdapter draws those rows as three view types in either a linear or a grid layout,
 * chosen by the static m_bUseGridModelRecent and flipped from the toolbar menu. Thumbnails come in
 * later: SmartRegImage registers a callback with MediaParamLib, and the callback posts a rebind of
 * the matching row to m_MainHandle. Multi-selection lives in each row's bSelected flag, and the
 * floating buttons gather selected node indices into the inherited m_vLastSelectNode before
 * calling the base-class action.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.res.Resources;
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
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Iterator;

public class RecentlyMediaActivity extends BaseFileActivity
{
    /**
     * This is a static queue shared by every instance of the activity. onStop replaces its entry
     * with the first fully visible position, which is taken after a reload changes the rows.
     */
    private static final ArrayList<Integer> m_scrollPosition=new ArrayList<>();

    /**
     * Static, so the layout choice is shared by every instance of this activity in the process.
     * onCreate and onCreateOptionsMenu read it, and onOptionsItemSelected flips it.
     */
    static boolean m_bUseGridModelRecent = false;
    protected     RecyclerView m_RecentlyRecView = null;
    protected     ViewGroup    m_NoneVideoShowInfo = null;
    /**
     * Final and created with the activity, so the adapter exists before onCreate attaches it to
     * the RecyclerView and gives it a reference back to that view.
     */
    protected final RecentlyAdapter   m_RecentlyAdapter  = new RecentlyAdapter();

    /**
     * One callback instance serves every node that SmartRegImage registers. MediaParamLib hands it
     * the node index whose image changed.
     */
    private final RecentlyUIImageUpdateCallback g_RecentlyUIImageUpdateCallback = new RecentlyUIImageUpdateCallback();

    /**
     * Flat fingerprint of the data last loaded: for each non-empty bucket, the bucket number, its
     * node count, then its node indices. Example: bucket 0 holding nodes 7 and 9, and bucket 2
     * holding node 4, gives [0, 2, 7, 9, 2, 1, 4]. LoadBaseData rebuilds the rows only when a
     * freshly built fingerprint differs from this one.
     */
    private ArrayList<Long>    m_vAllNodeDataBuffer = new ArrayList<>();
    /**
     * onResume sets this so the next LoadBaseData skips the fingerprint shortcut. It is cleared as
     * soon as a rebuild starts.
     */
    private boolean            m_bNeedForceUpdateImage = false;

    /**
     * Builds a new grid manager with m_iVideoSpanCount columns. Header rows (bDevidedNode) take
     * the full width and media rows take one column each. Example: with 3 spans, a header sits
     * alone on its line and the media under it flow three per line. Positions outside the row list
     * get span 1.
     */
    GridLayoutManager GetGridLayoutManager()
    {
        JNIWrapper.PrintToLogFile("GetGridLayoutManager m_iVideoSpanCount=" + m_iVideoSpanCount);
        GridLayoutManager _GridManager = new GridLayoutManager(this,m_iVideoSpanCount);
        _GridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if ( (position>=0) && (position<m_RecentlyAdapter.m_allThisFileNode.size()) && (m_RecentlyAdapter.m_allThisFileNode.get(position).bDevidedNode)){
                  return m_iVideoSpanCount;
                } else {
                  return 1;
                }
            }
        });
        return _GridManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recently_media);
        final androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        JNIWrapper.SetWindowState(getWindow());

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle("");
            // With setDisplayOptions(options, mask), only the flags in the mask change. Of logo,
            // show-home, home-as-up and title, only home-as-up ends up on, so the toolbar shows
            // the up arrow with no logo and no title.
            bar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }

        // The adapter keeps this view so it can check the current layout manager. That check
        // decides which holder list a new media holder joins and which list a single-row rebind
        // searches.
        m_RecentlyRecView = (RecyclerView) findViewById(R.id.StorageDirectoryRecent);
        if (m_RecentlyRecView != null) {
            m_RecentlyAdapter._RecentlyRecView = m_RecentlyRecView;
            // setHasFixedSize(true) tells RecyclerView that changes in adapter content do not
            // change the view's own size.
            m_RecentlyRecView.setHasFixedSize(true);
            if (m_bUseGridModelRecent) {
                m_RecentlyRecView.setLayoutManager(GetGridLayoutManager());
            } else {
                LinearLayoutManager _linearLayoutManager =new LinearLayoutManager(this);
                m_RecentlyRecView.setLayoutManager(_linearLayoutManager);
            }

            m_RecentlyRecView.setVisibility(View.VISIBLE);
            m_RecentlyRecView.setAdapter(m_RecentlyAdapter);
        }

        // The empty-state panel starts hidden. UpdateVisiblity shows it once the row list turns
        // out to be empty.
        m_NoneVideoShowInfo = (ViewGroup) findViewById(R.id.recent_activity_recentmedia_nofile);
        if (m_NoneVideoShowInfo != null) {
            m_NoneVideoShowInfo.setVisibility(View.INVISIBLE);
        }

        m_FloatingU_AddPrivateFab  = (FloatingActionButton) findViewById(R.id.multiselect_addprivate);
        m_FloatingU_AddPlaylistFab = (FloatingActionButton) findViewById(R.id.multiselect_addplaylist);
        m_FloatingU_DeleteFab      = (FloatingActionButton) findViewById(R.id.multiselect_delete);
        m_FloatingU_ShareFileFab   = (FloatingActionButton) findViewById(R.id.multiselect_share);
        m_FloatingU_PlayFab        = (FloatingActionButton) findViewById(R.id.multiselect_play);
        m_FloatingU_AllSelectFab   = (FloatingActionButton) findViewById(R.id.multiselect_allselect);

        // Toggles between selecting all rows and none. If every row is already selected, all are
        // cleared; otherwise all are set. Header rows are included because the loop does not skip
        // bDevidedNode. Example: with 5 rows and 4 selected, bAllSelect is false, so all 5 become
        // selected. An empty list counts as all selected.
        m_FloatingU_AllSelectFab.setOnClickListener(mediaDevidedNode -> {
            boolean bAllSelect = true;
            for (bsHisFileNode _MedaiNode:m_RecentlyAdapter.m_allThisFileNode){
              if (!_MedaiNode.bSelected){
                bAllSelect=false;
                break;
              }
            }

            if (bAllSelect){
                for (bsHisFileNode _MedaiNode:m_RecentlyAdapter.m_allThisFileNode){
                  _MedaiNode.bSelected = false;
                }
            } else {
                for (bsHisFileNode _MedaiNode:m_RecentlyAdapter.m_allThisFileNode){
                  _MedaiNode.bSelected = true;
                }
            }

            // Only holders recorded for the current layout mode are repainted directly; rows bound
            // later pick up their state in UpdateNodeSelectShow. The bitmap shows the new state,
            // so bAllSelect true (everything just cleared) shows the unselected marker.
            if ( (m_RecentlyRecView!=null) && (m_RecentlyRecView.getLayoutManager() instanceof GridLayoutManager)) {
                for (RecentlyAdapter.ViewHolder _viewHolder: m_RecentlyAdapter.m_vGridArrayViewHolder){
                  if (_viewHolder.mediaSelectLabView != null){
                    _viewHolder.mediaSelectLabView.setImageBitmap(bAllSelect ? m_bNoSelectBitmap : m_bSelectedBitmap);
                    _viewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                  }
                }
            } else {
                for (RecentlyAdapter.ViewHolder _viewHolder: m_RecentlyAdapter.m_vLinearArrayViewHolder) {
                  if (_viewHolder.mediaSelectLabView != null){
                    _viewHolder.mediaSelectLabView.setImageBitmap(bAllSelect ? m_bNoSelectBitmap : m_bSelectedBitmap);
                    _viewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                  }
                }
            }
            // Keeps the select-all icon in step with the new selection.
            UpdateAllSelectFabIcon();
        });

        m_FloatingU_AddPrivateFab.setOnClickListener(mediaDevidedNode -> {
            // The selected node indices are copied into m_vLastSelectNode before the base-class
            // action runs. The same pattern is used by the playlist, share, delete and play
            // buttons.
            m_vLastSelectNode.clear();
            for (bsHisFileNode _MedaiNode:m_RecentlyAdapter.m_allThisFileNode)
            {
                if (_MedaiNode.bSelected){
                    m_vLastSelectNode.add(_MedaiNode.lNodeIdx);
                }
            }
            AddPrivateArray();
        });

        m_FloatingU_AddPlaylistFab.setOnClickListener(mediaDevidedNode -> {
            m_vLastSelectNode.clear();
            for (bsHisFileNode _MedaiNode:m_RecentlyAdapter.m_allThisFileNode){
              if (_MedaiNode.bSelected){
                m_vLastSelectNode.add(_MedaiNode.lNodeIdx);
              }
            }
            AddPlaylistArray();
        });

        m_FloatingU_ShareFileFab.setOnClickListener(mediaDevidedNode -> {
            m_vLastSelectNode.clear();
            for (bsHisFileNode _MedaiNode:m_RecentlyAdapter.m_allThisFileNode){
              if (_MedaiNode.bSelected){
                m_vLastSelectNode.add(_MedaiNode.lNodeIdx);
              }
            }
            ShareFileArray();
        });

        m_FloatingU_DeleteFab.setOnClickListener(mediaDevidedNode -> {
            m_vLastSelectNode.clear();
            for (bsHisFileNode _MedaiNode:m_RecentlyAdapter.m_allThisFileNode){
                if (_MedaiNode.bSelected){
                    m_vLastSelectNode.add(_MedaiNode.lNodeIdx);
                }
            }

            // Each button rebuilds m_vLastSelectNode from the rows just before its action. Indices
            // that LoadBaseData left in that list from an earlier reload are therefore replaced by
            // the current selection.
            DeleteNodeArray();
        });

        m_FloatingU_PlayFab.setOnClickListener(mediaDevidedNode -> {
            m_vLastSelectNode.clear();
            for (bsHisFileNode _MedaiNode:m_RecentlyAdapter.m_allThisFileNode){
                if (_MedaiNode.bSelected){
                    m_vLastSelectNode.add(_MedaiNode.lNodeIdx);
                }
            }
            PlayNodeArray();
        });

        // Puts the floating buttons in the state that matches m_bInSelectState. ChangeSelectState
        // calls this too, after it changes that flag.
        UpdateFloatBtnBase();

        // The toolbar's up arrow and onBackPressed both go through clickBack, so in selection mode
        // they first leave selection mode instead of closing the screen.
        toolbar.setNavigationOnClickListener(v -> clickBack());

      // Runs before LoadBaseData, whose SmartRegImage calls register thumbnail callbacks with
      // MediaParamLib.
      MediaParamLib.RemoveAllImageUpdate();

        // First load, with an empty fingerprint and an empty row list. If every bucket is empty,
        // the new fingerprint is empty too, so the sizes match, the rebuild is skipped and
        // UpdateVisiblity shows the empty panel.
        LoadBaseData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Flips the layout. The first fully visible position is read from the old manager, a new
        // manager is installed and the adapter is set again. Setting the adapter calls its
        // onDetachedFromRecyclerView, which empties both holder lists, and holders are then
        // recreated for the new layout.
        if (item.getItemId() == R.id.action_list) {
            m_bUseGridModelRecent = !m_bUseGridModelRecent;
            if (m_bUseGridModelRecent){
                item.setIcon(R.drawable.ic_action_list2);
            } else {
                item.setIcon(R.drawable.ic_action_list);
            }

            if (m_RecentlyRecView==null) return true;
            int iKeepPos = 0;
            if (m_RecentlyRecView.getLayoutManager() != null) {
                // Casting to LinearLayoutManager works for both modes because GridLayoutManager
                // extends it. The result is -1 (RecyclerView.NO_POSITION) when no row is fully
                // visible.
                iKeepPos = ((LinearLayoutManager)m_RecentlyRecView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
            if (m_bUseGridModelRecent){
                m_RecentlyRecView.setLayoutManager(GetGridLayoutManager());
            } else {
                m_RecentlyRecView.setLayoutManager(new LinearLayoutManager(this));
            }
            m_RecentlyRecView.setAdapter(m_RecentlyAdapter);
            m_RecentlyRecView.scrollToPosition(iKeepPos);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads in three stages. A fingerprint check skips all work when nothing changed. A full
     * rebuild then makes header and media rows. Finally an in-place diff against the adapter's
     * list sends remove and insert notifications instead of replacing the list. Selection survives
     * a rebuild because selected node indices are saved and reapplied by index.
     */
    private void LoadBaseData() {
        if (m_RecentlyAdapter==null) return;

        // Index i holds the label for bucket i passed to GetRecentCreate. Both loops use iType for
        // the bucket number and for the label, so their order must match.
        String [] timeTypeNames = new String[6];
        timeTypeNames[0] = getResources().getString(R.string.string_timetype_onedaytime  );
        timeTypeNames[1] = getResources().getString(R.string.string_timetype_oneweektime );
        timeTypeNames[2] = getResources().getString(R.string.string_timetype_onemonthtime);
        timeTypeNames[3] = getResources().getString(R.string.string_timetype_threemonthtime      );
        timeTypeNames[4] = getResources().getString(R.string.string_timetype_oneyeartime  );
        timeTypeNames[5] = getResources().getString(R.string.string_timetype_morethanoneyeartime);

        //先检查是否需要更新
        ArrayList<Long> vTmpNodeData = new ArrayList<>();
        // Checking the array length as well means iType can never index past timeTypeNames.
        for (int iType=0;(iType<6)&&(iType<timeTypeNames.length);iType++) {
          long [] vAllRecentNode = MediaFileLib.GetRecentCreate(iType);

          // A null or empty bucket adds nothing here and gets no header row in the rebuild loop
          // below.
          if (vAllRecentNode == null || vAllRecentNode.length <= 0) continue;

          // The bucket and its count go in too, so a media item moving to another bucket counts.
          vTmpNodeData.add((long) iType);
          vTmpNodeData.add((long) vAllRecentNode.length);
          for (long _Node : vAllRecentNode) {
            vTmpNodeData.add(_Node);
          }
        }

        boolean bNeedReloadAllData = false;
        // A forced refresh or a length difference decides at once. Otherwise the entries are
        // compared one by one with equals, because == on Long would compare boxed references
        // rather than values.
        if (m_bNeedForceUpdateImage || (m_vAllNodeDataBuffer.size() != vTmpNodeData.size())){
            bNeedReloadAllData = true;
        } else {
            for (int iC=0;iC<m_vAllNodeDataBuffer.size();iC++) {
              if (!m_vAllNodeDataBuffer.get(iC).equals(vTmpNodeData.get(iC))){
                bNeedReloadAllData = true;
                break;
              }
            }
        }

        // Even when nothing is rebuilt, UpdateVisiblity runs so the empty panel matches the
        // current rows.
        if (!bNeedReloadAllData){
            UpdateVisiblity();
            return;
        }
        m_bNeedForceUpdateImage = false;

        // Saves the current selection by node index before the rows are rebuilt; each new media
        // row then looks itself up in this list. Example: if nodes 12 and 40 were selected and
        // node 40 is gone from the data, only node 12 comes back selected.
        m_vLastSelectNode.clear();
        for (bsHisFileNode _MedaiNode:m_RecentlyAdapter.m_allThisFileNode) {
          if (_MedaiNode.bSelected){
            m_vLastSelectNode.add(_MedaiNode.lNodeIdx);
          }
        }

        // The fingerprint is stored before the rebuild. The rebuild loop calls GetRecentCreate
        // again, so rows come from a second read, not the one that was fingerprinted.
        m_vAllNodeDataBuffer = vTmpNodeData;

        ArrayList <bsHisFileNode> allRecentlyAllNode = new ArrayList<>();
        for (int iType=0;(iType<6)&&(iType<timeTypeNames.length);iType++) {
            long [] vAllRecentNode = MediaFileLib.GetRecentCreate(iType);

            if (vAllRecentNode == null || vAllRecentNode.length <= 0) continue;

            // Big header for the bucket. lTimeBk holds the bucket number and lNodeIdx stays 0.
            bsHisFileNode _TmpHisFileNode = new bsHisFileNode();
            _TmpHisFileNode.bDevidedNode = true;
            _TmpHisFileNode.bBigHead  = true;
            _TmpHisFileNode.strStringHead = timeTypeNames[iType];
            _TmpHisFileNode.lTimeBk = iType;
            allRecentlyAllNode.add(_TmpHisFileNode);

            // Within a bucket, small headers follow runs of equal date strings. A header is added
            // whenever a node's string differs from the previous node's. Example: dates A, A, B
            // give header A, node, node, header B, node. The same date appearing again after a
            // different one gets a second header.
            String strLastDate = "";
            for (long _Node : vAllRecentNode) {
              String strMediaCreateDate = MediaFileLib.GetMediaCreateDateS(_Node);

              if (!strMediaCreateDate.equals(strLastDate)){
                strLastDate = strMediaCreateDate;
                _TmpHisFileNode = new bsHisFileNode();
                _TmpHisFileNode.bDevidedNode  = true;
                _TmpHisFileNode.bBigHead      = false;
                _TmpHisFileNode.strStringHead = strLastDate + " " + getResources().getString(R.string.string_recent_endstring);
                // Headers store the bucket number here, while media rows store the
                // GetMediaCreateDateT value. Because the comparisons below include lTimeBk, a
                // changed creation value makes a row count as different.
                _TmpHisFileNode.lTimeBk       = iType;
                allRecentlyAllNode.add(_TmpHisFileNode);
              }
              _TmpHisFileNode = new bsHisFileNode();
              _TmpHisFileNode.lNodeIdx       = _Node;
              _TmpHisFileNode.bBigHead       = false;
              _TmpHisFileNode.bDevidedNode   = false;
              _TmpHisFileNode.lTimeBk        = MediaFileLib.GetMediaCreateDateT(_Node);
              // Starting false means SmartRegImage does not return early. It registers the
              // callback unless m_vBitmapBuffer already holds a bitmap for this node.
              _TmpHisFileNode.bHaveThumbnail = false;
              _TmpHisFileNode.bSelected      = m_vLastSelectNode.contains(_TmpHisFileNode.lNodeIdx);
              allRecentlyAllNode.add(_TmpHisFileNode);

              SmartRegImage(_TmpHisFileNode);
            }
        }

        //将就的和最新的放入列表中进行比较
        boolean bSameAsShown = false;
        // The new rows match the shown list when size and every row's kind, lTimeBk, lNodeIdx and
        // header text agree; then nothing changes in the adapter.
        if (allRecentlyAllNode.size() == m_RecentlyAdapter.m_allThisFileNode.size()){
            bSameAsShown = true;
            for (int iC=0;iC<allRecentlyAllNode.size();iC++) {
              bsHisFileNode _NewNodeData  = allRecentlyAllNode.get(iC);
              bsHisFileNode _OldNodeData = m_RecentlyAdapter.m_allThisFileNode.get(iC);

              if (_NewNodeData.bBigHead == _OldNodeData.bBigHead && _NewNodeData.bDevidedNode == _OldNodeData.bDevidedNode
              && _NewNodeData.lNodeIdx == _OldNodeData.lNodeIdx && _NewNodeData.lTimeBk == _OldNodeData.lTimeBk
              && _NewNodeData.strStringHead.equals(_OldNodeData.strStringHead)) continue;
              bSameAsShown = false;
              break;
            }
        }

        // When the rows match, the adapter keeps its old node objects, with their lastDrawable,
        // bHaveThumbnail and bSelected. The freshly built nodes are discarded.
        if (bSameAsShown){
            UpdateVisiblity();
            return;
        }

        // Removal pass: each shown row with no equal row anywhere in the new list is removed. iC
        // steps back so the row that moves into slot iC is checked next. Rows are matched by
        // value, not position, so a row that still exists elsewhere in the new list is kept.
        for (int iC=0;iC<m_RecentlyAdapter.m_allThisFileNode.size();iC++) {
          bsHisFileNode _OldNodeData = m_RecentlyAdapter.m_allThisFileNode.get(iC);

          int iFind=0;
          for (;iFind<allRecentlyAllNode.size();iFind++) {
            bsHisFileNode _NewNodeData = allRecentlyAllNode.get(iFind);
            if (_NewNodeData.bDevidedNode == _OldNodeData.bDevidedNode && _NewNodeData.bBigHead == _OldNodeData.bBigHead
            && _NewNodeData.lTimeBk == _OldNodeData.lTimeBk
            && _NewNodeData.lNodeIdx == _OldNodeData.lNodeIdx && _NewNodeData.strStringHead.equals(_OldNodeData.strStringHead)) break;
          }

          if (iFind == allRecentlyAllNode.size()) {
            m_RecentlyAdapter.notifyItemRemoved(iC);
            m_RecentlyAdapter.m_allThisFileNode.remove(iC);
            iC--;
          }
        }

        // Insertion pass: walks the new list in order and inserts each row missing from the shown
        // list at the same index iC. Example: shown [H0, a, b] and new [H0, c, a, b] keep H0, a
        // and b in the removal pass, then c is inserted at 1, giving [H0, c, a, b]. add(index)
        // accepts index == size, which the iC <= size test allows.
        for (int iC=0;iC<allRecentlyAllNode.size();iC++) {
          bsHisFileNode _NewNodeData = allRecentlyAllNode.get(iC);

          int iFind=0;
          for (;iFind<m_RecentlyAdapter.m_allThisFileNode.size();iFind++) {
            bsHisFileNode _OldNodeData = m_RecentlyAdapter.m_allThisFileNode.get(iFind);

            if (_NewNodeData.bDevidedNode == _OldNodeData.bDevidedNode
              && _NewNodeData.bBigHead == _OldNodeData.bBigHead
              && _NewNodeData.lTimeBk  == _OldNodeData.lTimeBk
              && _NewNodeData.lNodeIdx  == _OldNodeData.lNodeIdx && _NewNodeData.strStringHead.equals(_OldNodeData.strStringHead)) break;
          }

          if (iFind == m_RecentlyAdapter.m_allThisFileNode.size() && iC<=m_RecentlyAdapter.m_allThisFileNode.size()){
            m_RecentlyAdapter.notifyItemInserted(iC);
            m_RecentlyAdapter.m_allThisFileNode.add(iC,_NewNodeData);
          }
        }

        // Applies a scroll position saved by onStop, if any. MoveScrollPosition removes it, so it
        // is applied only once.
        MoveScrollPosition(m_RecentlyRecView);

        UpdateVisiblity();
    }

    //更新显示或者不显示界面
    void UpdateVisiblity(){
        if ((m_NoneVideoShowInfo!=null) && (m_RecentlyAdapter != null) ){
          if (m_RecentlyAdapter.m_allThisFileNode.size() == 0){
            m_NoneVideoShowInfo.setVisibility(View.VISIBLE);
          } else {
            m_NoneVideoShowInfo.setVisibility(View.INVISIBLE);
          }
        }
    }

    //智能的进行更新 logo
    protected void SmartRegImage(bsHisFileNode _findNode){
        // Skips header rows and rows whose thumbnail is already set. The map is read under its own
        // lock, as in GetBitmapDrawable, and a cached bitmap also means no registration is needed.
        if ( (_findNode==null) || (_findNode.bHaveThumbnail) || (_findNode.bDevidedNode)) return;

        Bitmap bitmap = null;
        synchronized (m_vBitmapBuffer) {
          if (m_vBitmapBuffer.containsKey(_findNode.lNodeIdx)) {
            bitmap = m_vBitmapBuffer.get(_findNode.lNodeIdx);
          }
        }
        if (bitmap != null) return;

      MediaParamLib.RegImageUpdate(_findNode.lNodeIdx, g_RecentlyUIImageUpdateCallback);
    }

    /**
     * Looks up the bitmap on whatever thread MediaParamLib calls from, and posts only the row
     * rebind to m_MainHandle.
     */
    private class RecentlyUIImageUpdateCallback implements MediaParamLib.bsImageUpdateCallback {
        @Override
        public void ImageUpdate(long lNodeIndex)  {
            // lShowStorageDir is a two-slot out parameter for GetNeedLoadBitmap, with slot 0
            // starting at 0. If no bitmap comes back and slot 0 was set to something other than 0
            // or -1, that value is passed to LoadingThumbnail as a second try.
            long [] lShowStorageDir = new long[2];
            lShowStorageDir[0] = 0;
            Bitmap _LoadThumbnailBitmap = GetNeedLoadBitmap(lNodeIndex,lShowStorageDir);
            if ((_LoadThumbnailBitmap==null) && (lShowStorageDir[0] !=0) && (lShowStorageDir[0] !=-1)) {
                _LoadThumbnailBitmap = BaseFileActivity.LoadingThumbnail(lShowStorageDir[0]);
            }
            // Without a handler or a bitmap, no rebind is posted.
            if ((m_MainHandle==null) || (_LoadThumbnailBitmap==null)) return;

            // Rebinds only the first row whose lNodeIdx matches, through myUpdateItemChanged,
            // which redraws a holder that is currently on screen.
            m_MainHandle.post(()-> {
                for (int iC = 0; iC < m_RecentlyAdapter.m_allThisFileNode.size(); iC++) {
                    bsHisFileNode _HistoryFileNode = m_RecentlyAdapter.m_allThisFileNode.get(iC);
                    if (_HistoryFileNode.lNodeIdx == lNodeIndex) {
                        m_RecentlyAdapter.myUpdateItemChanged(iC);
                        break;
                    }
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
      // Keeps the menu in the inherited m_MainMenu and sets the toggle icon from the static mode.
      // The mapping is the same as in onOptionsItemSelected: ic_action_list2 for grid and
      // ic_action_list for linear.
      getMenuInflater().inflate(R.menu.menu_history_recent, menu);
      m_MainMenu   = menu;
      MenuItem _MenuItem = m_MainMenu.findItem(R.id.action_list);
      if (m_bUseGridModelRecent){
        _MenuItem.setIcon(R.drawable.ic_action_list2);
      } else {
        _MenuItem.setIcon(R.drawable.ic_action_list);
      }

      return true;
    }

    /**
     * One row of the list. A header row has bDevidedNode true, its text in strStringHead, bBigHead
     * choosing view type 1 or 2, and the bucket number in lTimeBk. A media row carries lNodeIdx,
     * its creation value in lTimeBk, and its selection and thumbnail state.
     */
    public static class bsHisFileNode {
        boolean                    bDevidedNode;    //是否是一个分割点，不用来存储任何有用信息
        /**
         * The drawable last put on this row's image. SetMediaFileUI fades from it to a new
         * drawable when the two are different objects.
         */
        Drawable                   lastDrawable = null;
        long                       lTimeBk = 0;
        String                     strStringHead = "";
        boolean                    bBigHead   = false;
        long                       lNodeIdx   = 0;
        boolean                    bHaveThumbnail = false;   //是否已经更新了 缩略图
        boolean                    bSelected = false;  //选中状态，多个选择

        bsHisFileNode() {}
    }

    @Override
    protected void onResume()
    {
        // onResume does not reload by itself. It marks the next LoadBaseData to rebuild, and
        // RefreshAfterRename rebinds every row that is on screen.
        super.onResume();

        m_bNeedForceUpdateImage = true;
        RefreshAfterRename();
    }

    @Override
    public void UpdateFoldersAndFiles(){
        // Goes through the fingerprint check, so rows change only when GetRecentCreate returns
        // different data or a forced refresh is pending.
        LoadBaseData();
    }

    @Override
    protected void UpdateAllList(boolean bDeviceNode){
        // Redraws every row by announcing the removal of all rows and then the insertion of the
        // same count around setAdapter. Example: with 10 rows, it sends remove(0, 10) and then
        // insert(0, 10). A new grid manager is made only when grid mode is on and bDeviceNode is
        // true. Any exception is swallowed.
        try {
            if ((m_RecentlyAdapter != null) && (m_RecentlyRecView != null)) {
                final int iLastItemCount = m_RecentlyAdapter.getItemCount();

                int iLastVisiblePosition = 0;
                if (m_RecentlyRecView.getLayoutManager() != null) {
                    iLastVisiblePosition = ((LinearLayoutManager) m_RecentlyRecView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                }

                m_RecentlyAdapter.notifyItemRangeRemoved(0, iLastItemCount);
                if (m_bUseGridModelRecent && bDeviceNode) {
                  m_RecentlyRecView.setLayoutManager(GetGridLayoutManager());
                }

                m_RecentlyRecView.setAdapter(m_RecentlyAdapter);

                m_RecentlyAdapter.notifyItemRangeInserted(0, iLastItemCount);

                // -1 means no row was fully visible, and in that case no scroll is made.
                if (iLastVisiblePosition >= 0) {
                    m_RecentlyRecView.scrollToPosition(iLastVisiblePosition);
                }
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onSearchViewClose(){

    }

    /**
     * An inner class, so it reads the activity's m_bInSelectState, selection bitmaps and bitmap
     * buffer directly. It tracks media-row holders per layout mode, and outer code walks those
     * lists to repaint selection markers and to rebind a single row without a notify call.
     */
    public class RecentlyAdapter extends RecyclerView.Adapter<RecentlyAdapter.ViewHolder>
    {
        //-------------------------------------------------------------------------------
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            public       long                lNodeIndex = 0;
            public final ImageButton         mediMoreOpView;
            public final ImageButton         mediaImageView;       //显示媒体图
            public final ImageButton         mediaSelectLabView;
            public final TextView            mediaNameView;        //显示媒体主名称
            public final TextView            mediaOtherInfoView;   //显示媒体其他信息 如尺寸大小、持续时间等

            public final ProgressBar         mediaLastPlayPosProBar;    //播放进度

            public final TextView            mediaBigHeadView;
            public final TextView            mediaSmallHeadView;

            /**
             * View type 0 finds all media-row widgets, type 1 only the big header text and any
             * other type only the small header text; every view not found is null.
             * onBindViewHolder picks its branch from which header view is non-null.
             */
            public ViewHolder(View view,int iViewType)
            {
                super(view);
                if (iViewType == 0) {
                    mediMoreOpView         = (ImageButton) view.findViewById(R.id.MediaMoreOp);
                    mediaImageView         = (ImageButton) view.findViewById(R.id.MediaImage);
                    mediaSelectLabView     = (ImageButton) view.findViewById(R.id.SelectLab);
                    mediaNameView          = (TextView) view.findViewById(R.id.MediaName);
                    mediaOtherInfoView     = (TextView) view.findViewById(R.id.MediaResolution);
                    mediaLastPlayPosProBar = (ProgressBar) view.findViewById(R.id.LastPlayPosProgressBar);

                    mediaBigHeadView       = null;
                    mediaSmallHeadView     = null;
                } else if (iViewType == 1) {
                    mediMoreOpView         = null;
                    mediaImageView         = null;
                    mediaSelectLabView     = null;
                    mediaNameView          = null;
                    mediaOtherInfoView     = null;
                    mediaLastPlayPosProBar = null;

                    mediaBigHeadView       = (TextView) view.findViewById(R.id.MediaBigHead);
                    mediaSmallHeadView     = null;
                } else {
                    mediMoreOpView         = null;
                    mediaImageView         = null;
                    mediaSelectLabView     = null;
                    mediaNameView          = null;
                    mediaOtherInfoView     = null;
                    mediaLastPlayPosProBar = null;

                    mediaBigHeadView       = null;
                    mediaSmallHeadView     = (TextView) view.findViewById(R.id.MediaSmallHead);
                }
            }

        }
        //-------------------------------------------------------------------------------
        public ArrayList<bsHisFileNode>   m_allThisFileNode = new ArrayList<>();
        public final ArrayList<long[]>     m_lNodeDataBuf   = new ArrayList<>();

        public RecyclerView _RecentlyRecView = null;

        /**
         * Only media-row holders (type 0) are recorded, in the list for the layout active when
         * each was created. Header holders are not tracked.
         */
        public ArrayList<ViewHolder>   m_vLinearArrayViewHolder = new ArrayList<>();
        public ArrayList<ViewHolder>   m_vGridArrayViewHolder   = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Types 1 and 2 inflate the header layouts. Type 0 media rows come from the base
            // class's CreateViewWrapper and are filed under the current layout mode.
            if (viewType == 1) {
              View            imageHistoryView  = LayoutInflater.from(parent.getContext()).inflate(R.layout.mediafilenodebighead, parent, false);   //进行自定的LinearLayout的显示
              return new ViewHolder(imageHistoryView,1);
            } else if (viewType == 2) {
              View            imageHistoryView  = LayoutInflater.from(parent.getContext()).inflate(R.layout.mediafilenodesmallhead, parent, false);   //进行自定的LinearLayout的显示
              return new ViewHolder(imageHistoryView,2);
            } else if ((_RecentlyRecView!=null) && (_RecentlyRecView.getLayoutManager() instanceof GridLayoutManager)) {
                ViewHolder _viewHolder = new ViewHolder(CreateViewWrapper(parent,_RecentlyRecView),0);
                m_vGridArrayViewHolder.add(_viewHolder);
                return _viewHolder;
            } else {
                ViewHolder _viewHolder = new ViewHolder(CreateViewWrapper(parent,_RecentlyRecView), 0);
                m_vLinearArrayViewHolder.add(_viewHolder);
                return _viewHolder;
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView)
        {
            super.onDetachedFromRecyclerView(recyclerView);
            // Setting the adapter again discards the old holders, so drop them from both lists.
            m_vLinearArrayViewHolder.clear();
            m_vGridArrayViewHolder.clear();
        }

        /**
         * In selection mode, hides the more-options button and shows the marker with the selected
         * or unselected bitmap. Outside selection mode it restores the button and hides the
         * marker. GONE makes the hidden view's space collapse.
         */
        public void UpdateNodeSelectShow(final ViewHolder viewHolder, final bsHisFileNode mediaDevidedNode){
            if (m_bInSelectState) {
                if (viewHolder.mediMoreOpView != null) {
                    viewHolder.mediMoreOpView.setVisibility(View.GONE);
                }

                if (mediaDevidedNode.bSelected) {
                    if (viewHolder.mediaSelectLabView != null) {
                        viewHolder.mediaSelectLabView.setImageBitmap(m_bSelectedBitmap);
                        viewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                } else if (viewHolder.mediaSelectLabView != null) {
                    viewHolder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                    viewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewHolder.mediMoreOpView != null) {
                    viewHolder.mediMoreOpView.setVisibility(View.VISIBLE);
                }
                if (viewHolder.mediaSelectLabView != null) {
                    viewHolder.mediaSelectLabView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 1 for a big header, 2 for a small header and 0 for media rows and
            // out-of-range positions. This must match onCreateViewHolder, and the grid span lookup
            // uses the same bDevidedNode flag.
            if ( (position>=0) && (position<m_allThisFileNode.size())) {
                bsHisFileNode _MedaiNode = m_allThisFileNode.get(position);
                if ((_MedaiNode != null) && (_MedaiNode.bDevidedNode))
                {
                    if (_MedaiNode.bBigHead) {
                        return  1;
                    } else
                        return  2;
                }
            }

            return  0;
        }

        /**
         * In grid mode the name line is GetMediaCurMaxPosString, two spaces, then the media name,
         * and the info line is blanked. In linear mode the name and GetMediaOtherInfoString fill
         * the two lines.
         */
        private void SetMediaFileUI(final ViewHolder viewHolder, final bsHisFileNode mediaDevidedNode) {
            if (mediaDevidedNode==null) return;

            boolean bUseGridModel = false;
            if ((_RecentlyRecView!=null) && (_RecentlyRecView.getLayoutManager() instanceof GridLayoutManager)) {
              bUseGridModel = true;
            }

            UpdateNodeSelectShow(viewHolder,mediaDevidedNode);

            if (bUseGridModel) {
                String strNewName = MediaFileLib.GetMediaCurMaxPosString(mediaDevidedNode.lNodeIdx) + "  " + MediaFileLib.GetMediaName(mediaDevidedNode.lNodeIdx);

                if (viewHolder.mediaNameView != null) {
                  viewHolder.mediaNameView.setText(strNewName);
                }

                if (viewHolder.mediaOtherInfoView != null) {
                  viewHolder.mediaOtherInfoView.setText("");
                }
            } else {
                if (viewHolder.mediaNameView != null) {
                  viewHolder.mediaNameView.setText(MediaFileLib.GetMediaName(mediaDevidedNode.lNodeIdx));
                }

                if (viewHolder.mediaOtherInfoView != null) {
                  viewHolder.mediaOtherInfoView.setText(MediaFileLib.GetMediaOtherInfoString(mediaDevidedNode.lNodeIdx,""));
                }
            }

            // The shared default drawable is shown until the bitmap buffer holds this node's
            // bitmap. Once it does, bHaveThumbnail is set so SmartRegImage stops registering for
            // the node. In grid mode the thumbnail is layered under
            // GetDefaultStorageCoverDrawable, which, at index 1, is drawn on top.
            if (viewHolder.mediaImageView  != null)
            {
                Drawable resultDrawable = m_DefaultStorageFileRoundDrawable;
                Drawable drawableThumb   = GetBitmapDrawable(viewHolder, mediaDevidedNode.lNodeIdx);
                if (drawableThumb != null)
                {
                    mediaDevidedNode.bHaveThumbnail = true;
                    if (bUseGridModel){
                      Drawable []_LayerDrawable=new Drawable[2];
                      _LayerDrawable[0] = drawableThumb;
                      _LayerDrawable[1] = GetDefaultStorageCoverDrawable(mediaDevidedNode.lNodeIdx);
                      drawableThumb = new LayerDrawable(_LayerDrawable);
                    }
                    resultDrawable = drawableThumb;
                }

                // First bind sets the drawable directly. The same object set again is reapplied as
                // is. A different object gets a 300 ms crossfade from the old one.
                // GetBitmapDrawable, and in grid mode LayerDrawable, make a new object on each
                // bind, so a row with a thumbnail takes the crossfade branch each time it is
                // rebound.
                if (mediaDevidedNode.lastDrawable == null)
                {
                  viewHolder.mediaImageView.setImageDrawable(resultDrawable);
                  mediaDevidedNode.lastDrawable = resultDrawable;
                }
                else if (mediaDevidedNode.lastDrawable == resultDrawable)
                {
                  viewHolder.mediaImageView.setImageDrawable(resultDrawable);
                }
                else
                {
                  Drawable[] out = new Drawable[2];
                  out[0] = mediaDevidedNode.lastDrawable;
                  out[1] = resultDrawable;
                  TransitionDrawable transitionDrawable = new TransitionDrawable(out);
                  transitionDrawable.startTransition(300);
                  viewHolder.mediaImageView.setImageDrawable(transitionDrawable);

                  mediaDevidedNode.lastDrawable = resultDrawable;
                }

                // The bar appears only in linear mode, when the last play position is positive and
                // the maximum position is above 20000000. The position is capped at the maximum
                // and scaled to the bar's max in long arithmetic. Example: bar max 100, position
                // 30000000 and maximum 60000000 give 30000000 * 100 / 60000000 = 50.
                if ( (!bUseGridModel) && (viewHolder.mediaLastPlayPosProBar!=null)) {
                  long lPlayPos = MediaFileLib.GetLastPlayPos(mediaDevidedNode.lNodeIdx);
                  long lAllPos  = MediaFileLib.GetMediaMaxPos(mediaDevidedNode.lNodeIdx);
                  if (lPlayPos > 0 && lAllPos > 20000000L) {
                    long lFinalPos      = Math.min(lPlayPos, lAllPos);
                    long lShowMaxProPos = viewHolder.mediaLastPlayPosProBar.getMax();
                    lFinalPos = ((lFinalPos * lShowMaxProPos) / lAllPos);
                    viewHolder.mediaLastPlayPosProBar.setVisibility(View.VISIBLE);
                    viewHolder.mediaLastPlayPosProBar.setProgress((int) lFinalPos);
                  } else {
                    viewHolder.mediaLastPlayPosProBar.setVisibility(View.GONE);
                  }
                }

                // Listeners are set again on every bind and capture this holder and node, so a
                // recycled holder always acts on the row it now shows.
                if (viewHolder.mediaSelectLabView != null) {
                    viewHolder.mediaSelectLabView.setOnClickListener(v -> {
                        mediaDevidedNode.bSelected = !mediaDevidedNode.bSelected;
                        UpdateNodeSelectShow(viewHolder,mediaDevidedNode);
                        UpdateAllSelectFabIcon();
                    });
                }

                // In selection mode, a tap toggles the row; otherwise it opens the player with the
                // media path. itemView below does the same.
                viewHolder.mediaImageView.setOnClickListener(v -> {
                    if (m_bInSelectState) {
                        mediaDevidedNode.bSelected = !mediaDevidedNode.bSelected;
                        UpdateNodeSelectShow(viewHolder,mediaDevidedNode);
                        UpdateAllSelectFabIcon();
                    } else {
                        InFileLoadActivity.StartPlayer(viewHolder.mediaImageView.getContext() ,MediaFileLib.GetMediaPath(mediaDevidedNode.lNodeIdx),true,4);
                    }
                });

                viewHolder.itemView.setOnClickListener(v -> {
                    if (m_bInSelectState) {
                        mediaDevidedNode.bSelected = !mediaDevidedNode.bSelected;
                        UpdateNodeSelectShow(viewHolder,mediaDevidedNode);
                        UpdateAllSelectFabIcon();
                    } else {
                        InFileLoadActivity.StartPlayer(viewHolder.mediaImageView.getContext() ,MediaFileLib.GetMediaPath(mediaDevidedNode.lNodeIdx),true,4);
                    }
                });

                // A long press outside selection mode enters it (which clears all selections) and
                // then selects this row. In selection mode the press is consumed and does nothing.
                // Returning true stops a click from following.
                viewHolder.mediaImageView.setOnLongClickListener(v -> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        mediaDevidedNode.bSelected = true;
                        UpdateNodeSelectShow(viewHolder,mediaDevidedNode);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });

                viewHolder.itemView.setOnLongClickListener(v -> {
                    if (!m_bInSelectState) {
                        ChangeSelectState(true);
                        mediaDevidedNode.bSelected = true;
                        UpdateNodeSelectShow(viewHolder,mediaDevidedNode);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });

                if (viewHolder.mediMoreOpView != null) {
                    // Opens the row's menu through the base class, passing 1 and the node index.
                    viewHolder.mediMoreOpView.setOnClickListener(v -> ShowThisNodeMenu(v,1,mediaDevidedNode.lNodeIdx));
                }
            }
        }

        /**
         * Returns null when no bitmap is cached or when the holder has no name view, as header
         * holders do. The name view is used only to reach its Context's resources. setCornerRadius
         * takes pixels.
         */
        private RoundedBitmapDrawable GetBitmapDrawable(final ViewHolder mediaViewHolder,long lNodeIndex)
        {
            Bitmap _getBitmap = null;
            synchronized (m_vBitmapBuffer) {
                if (m_vBitmapBuffer.containsKey(lNodeIndex)) {
                    _getBitmap = m_vBitmapBuffer.get(lNodeIndex);
                }
            }
            if (_getBitmap == null) return null;

            if (mediaViewHolder.mediaNameView == null) return null;

            Resources res = mediaViewHolder.mediaNameView.getContext().getResources();

            RoundedBitmapDrawable drawLoad = RoundedBitmapDrawableFactory.create(res, _getBitmap);

            drawLoad.setCornerRadius(30);

            return drawLoad;
        }

        /**
         * Rebinds by calling onBindViewHolder on every tracked holder of the current mode whose
         * binding position equals the index. Rows with no holder on screen are left alone and get
         * bound normally when they scroll in. Out-of-range indices are ignored.
         */
        public void myUpdateItemChanged(int iIndex){
            if ((iIndex < 0) || (iIndex >= m_allThisFileNode.size()))  return;

            if ((_RecentlyRecView!=null) && (_RecentlyRecView.getLayoutManager() instanceof GridLayoutManager)) {
                for (ViewHolder _UsedViewHolder : m_vGridArrayViewHolder) {
                    if (_UsedViewHolder.getBindingAdapterPosition() == iIndex) {
                        onBindViewHolder(_UsedViewHolder, iIndex);
                    }
                }
            } else {
                for (ViewHolder _UsedViewHolder : m_vLinearArrayViewHolder) {
                    if (_UsedViewHolder.getBindingAdapterPosition() == iIndex) {
                        onBindViewHolder(_UsedViewHolder, iIndex);
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position)
        {
            if ((position < 0) || (position >= m_allThisFileNode.size())) return;
            final bsHisFileNode  _mediaDevidedNode = m_allThisFileNode.get(position);
            if (_mediaDevidedNode==null) return;

            // The non-null header view tells which type this holder is. Media holders have neither
            // header view, so they fall through to SetMediaFileUI.
            if (holder.mediaBigHeadView != null) {
                holder.mediaBigHeadView.setText(_mediaDevidedNode.strStringHead);
            } else if (holder.mediaSmallHeadView != null) {
                holder.mediaSmallHeadView.setText(_mediaDevidedNode.strStringHead);
            } else {
                SetMediaFileUI(holder,_mediaDevidedNode);
            }
        }

        @Override
        public int getItemCount() {
            return m_allThisFileNode.size();
        }
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    /**
     * The icon shows the action of the next tap: when every row is selected it shows allnoselect,
     * otherwise allselect.
     */
    void UpdateAllSelectFabIcon(){
        if (m_FloatingU_AllSelectFab == null) return;

        boolean bAllSelect = true;
        for (bsHisFileNode _MedaiNode:m_RecentlyAdapter.m_allThisFileNode){
          if (!_MedaiNode.bSelected){
            bAllSelect=false;
            break;
          }
        }

        if (bAllSelect) {
            m_FloatingU_AllSelectFab.setImageResource(R.drawable.allnoselect);
        } else {
            m_FloatingU_AllSelectFab.setImageResource(R.drawable.allselect);
        }
    }

    //让进入选择状态
    @Override
    void ChangeSelectState(boolean bNewSelectState){
        m_bInSelectState = bNewSelectState;
        UpdateFloatBtnBase();

        for (bsHisFileNode _MedaiNode:m_RecentlyAdapter.m_allThisFileNode){
          _MedaiNode.bSelected = false;
        }

        if ((m_RecentlyRecView!=null) && (m_RecentlyRecView.getLayoutManager() instanceof GridLayoutManager)) {
            for (RecentlyAdapter.ViewHolder _viewHolder: m_RecentlyAdapter.m_vGridArrayViewHolder) {
                if (_viewHolder.mediaSelectLabView != null) {
                    _viewHolder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                    _viewHolder.mediaSelectLabView.setVisibility(m_bInSelectState ? View.VISIBLE : View.GONE);
                }

                if (_viewHolder.mediMoreOpView != null) {
                    _viewHolder.mediMoreOpView.setVisibility(m_bInSelectState ? View.GONE : View.VISIBLE);
                }
            }
        } else {
            for (RecentlyAdapter.ViewHolder _viewHolder: m_RecentlyAdapter.m_vLinearArrayViewHolder) {
                if (_viewHolder.mediaSelectLabView != null) {
                    _viewHolder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                    _viewHolder.mediaSelectLabView.setVisibility(m_bInSelectState ? View.VISIBLE : View.GONE);
                }

                if (_viewHolder.mediMoreOpView != null) {
                    _viewHolder.mediMoreOpView.setVisibility(m_bInSelectState ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void PlayTheMovie(long lNodeIndex){
        InFileLoadActivity.StartPlayer(this ,MediaFileLib.GetMediaPath(lNodeIndex), true, 4);
    }

    @Override
    protected void ReloadAfterDelete(){
        // Reloads through the fingerprint check, so the rows change only if the recent-media data
        // changed.
        LoadBaseData();
    }

    @Override
    protected void RefreshAfterRename(){
        // Rebinds each row index in place. Indices with no on-screen holder are skipped inside
        // myUpdateItemChanged.
        for (int iC=0;iC<m_RecentlyAdapter.m_allThisFileNode.size();iC++){
            m_RecentlyAdapter.myUpdateItemChanged(iC);
        }
    }

    private void MoveScrollPosition(RecyclerView view){
        if (view==null) return;

        // Takes and removes the head of the static list, so a saved position is used at most once.
        // With nothing saved, the scroll is left as it is.
        if (m_scrollPosition.size()>0){
            Integer _Integer=m_scrollPosition.remove(0);
            view.scrollToPosition(_Integer);
        }
    }

    /**
     * Keeps at most one entry, since the list is cleared before the add. The grid check comes
     * first because a GridLayoutManager is also a LinearLayoutManager. A null manager, or one of
     * another type, leaves the list empty. The saved value can be -1.
     */
    private void AddScrollPosition(RecyclerView view){
        if (view == null) return;

        RecyclerView.LayoutManager LayoutManager = view.getLayoutManager();
        m_scrollPosition.clear();
        int firstVisible = 0;
        if (LayoutManager instanceof GridLayoutManager){
            GridLayoutManager GridLayoutManager = (GridLayoutManager) LayoutManager;
            firstVisible = GridLayoutManager.findFirstCompletelyVisibleItemPosition();
            m_scrollPosition.add(firstVisible);
        } else if (LayoutManager instanceof LinearLayoutManager){
            LinearLayoutManager LinearLayoutManager = (LinearLayoutManager) LayoutManager;
            firstVisible = LinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            m_scrollPosition.add(firstVisible);
        }
    }

    @Override
    public void ThreadUpdate() {

    }

    @Override
    protected void onStop(){
        super.onStop();
        // Saves the position after the base onStop, so a later reload in this or a new instance
        // can go back to it.
        AddScrollPosition(m_RecentlyRecView);
    }

    public void clickBack() {
        // Back first leaves selection mode, and only otherwise closes the screen with a slide
        // animation.
        if (m_bInSelectState) {
          ChangeSelectState(false);
          return;
        }

        finish();
        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
    }
}
