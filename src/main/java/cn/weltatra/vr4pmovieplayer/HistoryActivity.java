/*
 * Shows the user's playback history as a RecyclerView, grouped under one big heading per non-empty
 * time bucket and a small heading per last-played date string, in a list or a grid layout.
 * LoadBaseData pulls up to six buckets from MediaFileLib.GetPlayingHistory, flattens them into
 * bsHisFileNode entries and changes the adapter in place by removing entries that vanished and
 * inserting new ones. Thumbnails come from the shared m_vBitmapBuffer; for nodes without a cached
 * bitmap, SmartRegImage registers HistoryUIImageUpdateCallback, which rebinds the matching row on
 * m_MainHandle. A long press enters select mode, where the floating buttons act on the collected
 * selection. A static list carries the scroll position from onStop to the next rebuild.
 */
package cn.weltatra.vr4pmovieplayer;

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

public class HistoryActivity extends BaseFileActivity {

    protected RecyclerView m_HistoryRecView = null;
    protected ViewGroup m_NoneVideoShowInfo = null;
    /**
     * Static, so the list/grid choice outlives this activity instance and is read by onCreate and
     * onCreateOptionsMenu the next time the screen opens.
     */
    static boolean m_bUseGridModelHistory = false;
    protected final HistoryAdapter m_HistoryAdapter = new HistoryAdapter();
    private final HistoryUIImageUpdateCallback g_HistoryUIImageUpdateCallback = new HistoryUIImageUpdateCallback();
    /**
     * Flattened node indexes of every bucket as of the last full rebuild; LoadBaseData compares a
     * fresh flattening against it, in order, to decide whether a rebuild is needed.
     */
    private ArrayList<Long> m_vAllNodeDataBuffer = new ArrayList<>();
    /**
     * Set by onResume so the next LoadBaseData rebuilds even when the history is unchanged; the
     * rebuild is what re-registers thumbnail callbacks and restores the saved scroll position.
     */
    private boolean m_bNeedForceUpdateImage = false;
    /**
     * Static queue of scroll positions: onStop appends the first fully visible position and
     * MoveScrollPosition takes the oldest one after a rebuild.
     */
    private static final ArrayList<Integer> m_scrollPosition = new ArrayList<>();

    /**
     * One adapter row, either a heading or a media entry, told apart by bDevidedNode.
     */
    public static class bsHisFileNode
    {
        /**
         * True for heading rows; these span a full grid row and have no media index.
         */
        boolean bDevidedNode = false;
        /**
         * The drawable this node showed last; SetMediaFileUI crossfades from it, so the fade
         * starts from the node's previous image rather than from whatever the recycled holder
         * showed.
         */
        Drawable lastDrawable = null;
        /**
         * For headings this is the bucket index; for media rows it is
         * MediaFileLib.GetLastPlayingDateT. It is part of the identity test in LoadBaseData's
         * diff.
         */
        long lTimeBk = 0;
        String strStringHead = "";
        /**
         * Chooses between view type 1 (big heading) and 2 (small date heading) when bDevidedNode
         * is set.
         */
        boolean bBigHead = false;
        long lNodeIdx = 0;
        /**
         * Set once a cached bitmap has been shown; SmartRegImage skips nodes with it set.
         */
        boolean bHaveThumbnail = false;
        /**
         * Selection flag used in select mode; headings get it set only by the all-select button.
         */
        boolean bSelected = false;

        bsHisFileNode() {}
    }

    /**
     * Binds bsHisFileNode rows to three view types and keeps its own lists of media-row holders,
     * so that select-mode changes and thumbnail updates can reach bound views directly instead of
     * going through notifyItemChanged.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder>
    {
        /**
         * Must be set before the adapter is attached, because view creation and binding read its
         * layout manager to pick grid or list behaviour.
         */
        public RecyclerView _HistoryRecView = null;
        public ArrayList<bsHisFileNode> m_allThisFileNode = new ArrayList<>();
        /**
         * Media-row holders created while a linear layout manager was active; heading holders are
         * never added.
         */
        public ArrayList<HistoryAdapter.ViewHolder> m_vLinearArrayViewHolder = new ArrayList<>();
        /**
         * Media-row holders created while a grid layout manager was active.
         */
        public ArrayList<HistoryAdapter.ViewHolder> m_vGridArrayViewHolder = new ArrayList<>();

        @NonNull
        @Override
        public HistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View types come from getItemViewType: 1 is a big heading, 2 a small heading,
            // anything else a media row.
            if(viewType == 1)
            {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mediafilenodebighead, parent, false);
                return new HistoryAdapter.ViewHolder(v, 1);
            }
            if(viewType == 2)
            {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mediafilenodesmallhead, parent, false);
                return new HistoryAdapter.ViewHolder(v, 2);
            }
            // A media holder goes into the list matching the current layout manager, so the bulk
            // updates in ChangeSelectState and the all-select button, which pick the list by the
            // same test, find it.
            if(_HistoryRecView != null && _HistoryRecView.getLayoutManager() instanceof GridLayoutManager)
            {
                HistoryAdapter.ViewHolder gridViewHolder = new HistoryAdapter.ViewHolder(CreateViewWrapper(parent, _HistoryRecView), 0);
                m_vGridArrayViewHolder.add(gridViewHolder);
                return gridViewHolder;
            }
            HistoryAdapter.ViewHolder linearViewHolder = new HistoryAdapter.ViewHolder(CreateViewWrapper(parent, _HistoryRecView), 0);
            m_vLinearArrayViewHolder.add(linearViewHolder);
            return linearViewHolder;
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            // Setting the adapter again discards the old holders, so drop them from both lists.
            m_vLinearArrayViewHolder.clear();
            m_vGridArrayViewHolder.clear();
        }

        /**
         * In select mode the more-options button is hidden and the selection mark shows the
         * selected or unselected bitmap; outside select mode the more-options button comes back
         * and the mark is hidden.
         */
        public void UpdateNodeSelectShow(ViewHolder holder, final bsHisFileNode curNode)
        {
            if(m_bInSelectState)
            {
                if(holder.mediMoreOpView != null)
                    holder.mediMoreOpView.setVisibility(View.GONE);
                if(curNode.bSelected)
                {
                    if(holder.mediaSelectLabView != null)
                    {
                        holder.mediaSelectLabView.setImageBitmap(m_bSelectedBitmap);
                        holder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    if(holder.mediaSelectLabView != null)
                    {
                        holder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                        holder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            }
            else
            {
                if(holder.mediMoreOpView != null)
                    holder.mediMoreOpView.setVisibility(View.VISIBLE);
                if(holder.mediaSelectLabView != null)
                    holder.mediaSelectLabView.setVisibility(View.GONE);
            }
        }

        /**
         * Out-of-range positions and null nodes fall back to type 0, the media row.
         */
        @Override
        public int getItemViewType(int position) {
            if(position >= 0   && position  < m_allThisFileNode.size())
            {
                final bsHisFileNode curNode = m_allThisFileNode.get(position);
                if(curNode != null)
                    if(curNode.bDevidedNode)
                    {
                        if(curNode.bBigHead) return 1;
                        else return 2;
                    }
            }
            return 0;
        }

        /**
         * Fills a media row: text, thumbnail with crossfade, progress of the last playback, and
         * click handlers that either toggle selection or start playback depending on select mode.
         */
        private void SetMediaFileUI(@NonNull ViewHolder holder, final bsHisFileNode curNode)
        {
            if(curNode == null) return;
            boolean bGridMode = false;
            if(_HistoryRecView != null && _HistoryRecView.getLayoutManager() instanceof GridLayoutManager)
                bGridMode = true;
            UpdateNodeSelectShow(holder, curNode);
            // Grid cells put the max-position string in front of the name and leave the second
            // line empty; list rows show the display name and the other-info string instead.
            if(bGridMode)
            {
                String strLongDateS = MediaFileLib.GetMediaCurMaxPosString(curNode.lNodeIdx);
                String strShowName = strLongDateS + "  " + MediaFileLib.GetMediaName(curNode.lNodeIdx);
                if(holder.mediaNameView != null)
                    holder.mediaNameView.setText(strShowName);
                if(holder.mediaOtherInfoView != null)
                    holder.mediaOtherInfoView.setText("");
            }
            else
            {
                if(holder.mediaNameView != null)
                    holder.mediaNameView.setText(MediaFileLib.GetShowName(curNode.lNodeIdx));
                if(holder.mediaOtherInfoView != null)
                    holder.mediaOtherInfoView.setText(MediaFileLib.GetMediaOtherInfoString(curNode.lNodeIdx, ""));
            }

            if(holder.mediaImageView != null)
            {
                Drawable originRoundedBitmapDrawable = null;
                // Null means no cached bitmap yet (or the holder has no name view), so the default
                // drawable is shown until the image callback arrives and rebinds.
                Drawable neededRoundedBitmapDrawable = GetBitmapDrawable(holder, curNode.lNodeIdx);
                if(neededRoundedBitmapDrawable == null)
                    neededRoundedBitmapDrawable = m_DefaultStorageFileRoundDrawable;
                else
                {
                    curNode.bHaveThumbnail = true;
                    // In grid mode the thumbnail is overlaid with the cover drawable from
                    // GetDefaultStorageCoverDrawable as a two-layer LayerDrawable.
                    if(bGridMode)
                    {
                        Drawable[] layers = new Drawable[2];
                        layers[0] = neededRoundedBitmapDrawable;
                        layers[1] = GetDefaultStorageCoverDrawable(curNode.lNodeIdx);
                        neededRoundedBitmapDrawable = new LayerDrawable(layers);
                    }
                }

                // First bind of this node: show the image directly with no fade.
                if(curNode.lastDrawable == null)
                {
                    originRoundedBitmapDrawable = neededRoundedBitmapDrawable;
                    holder.mediaImageView.setImageDrawable(neededRoundedBitmapDrawable);
                    curNode.lastDrawable = neededRoundedBitmapDrawable;
                }
                else
                {
                    originRoundedBitmapDrawable = curNode.lastDrawable;
                    // Identity test only: GetBitmapDrawable builds a new drawable on each call, so
                    // a match happens when the same default drawable reference is used twice in a
                    // row.
                    if(originRoundedBitmapDrawable == neededRoundedBitmapDrawable)
                        holder.mediaImageView.setImageDrawable(neededRoundedBitmapDrawable);
                    else
                    {
                        // Otherwise fade from the node's previous drawable to the new one over 300
                        // ms and remember the new one for the next bind.
                        Drawable[] ds = new Drawable[2];
                        ds[0] = originRoundedBitmapDrawable; ds[1] = neededRoundedBitmapDrawable;
                        final TransitionDrawable crossfader = new TransitionDrawable(ds);
                        int crossFadeDuration = 300;
                        crossfader.startTransition(crossFadeDuration);
                        holder.mediaImageView.setImageDrawable(crossfader);
                        curNode.lastDrawable = neededRoundedBitmapDrawable;
                    }
                }

                // The last-position bar exists only in list mode and is shown only when some
                // position was played and the media length exceeds 20*1000*1000 in GetMediaMaxPos
                // units.
                if(!bGridMode && holder.mediaLastPlayPosProBar != null)
                {
                    final long lLastPos = MediaFileLib.GetLastPlayPos(curNode.lNodeIdx);
                    final long lMaxPos = MediaFileLib.GetMediaMaxPos(curNode.lNodeIdx);
                    if(lLastPos > 0 && lMaxPos > 20*1000*1000)
                    {
                        // The last position is clamped to the length and scaled to the bar's
                        // range: with max 100, last 30,000,000 and length 60,000,000 the progress
                        // is 50; a last position beyond the length gives a full bar.
                        long lMinMaxPos = lLastPos;
                        if(lMaxPos < lLastPos) lMinMaxPos = lMaxPos;
                        lMinMaxPos = lMinMaxPos * holder.mediaLastPlayPosProBar.getMax() / lMaxPos;
                        holder.mediaLastPlayPosProBar.setVisibility(View.VISIBLE);
                        holder.mediaLastPlayPosProBar.setProgress((int) lMinMaxPos);
                    }
                    else
                        holder.mediaLastPlayPosProBar.setVisibility(View.GONE);
                }
                // Tapping the mark always toggles selection and refreshes the all-select icon,
                // since the mark is visible only in select mode.
                if(holder.mediaSelectLabView != null)
                    holder.mediaSelectLabView.setOnClickListener(v -> {
                        curNode.bSelected = !curNode.bSelected;
                        UpdateNodeSelectShow(holder, curNode);
                        UpdateAllSelectFabIcon();
                    });
                // The image and the whole row behave alike: toggle selection in select mode,
                // otherwise resolve the path and start the player.
                holder.mediaImageView.setOnClickListener(v -> {
                    if(m_bInSelectState)
                    {
                        curNode.bSelected = !curNode.bSelected;
                        UpdateNodeSelectShow(holder, curNode);
                        UpdateAllSelectFabIcon();
                    }
                    else
                    {
                        final String strFilePath = MediaFileLib.GetMediaPath(curNode.lNodeIdx);
                        InFileLoadActivity.StartPlayer(holder.mediaImageView.getContext(), strFilePath, true, 6);
                    }
                });
                holder.itemView.setOnClickListener(v -> {
                    if(m_bInSelectState)
                    {
                        curNode.bSelected = !curNode.bSelected;
                        UpdateNodeSelectShow(holder, curNode);
                        UpdateAllSelectFabIcon();
                    }
                    else
                    {
                        final String strFilePath = MediaFileLib.GetMediaPath(curNode.lNodeIdx);
                        InFileLoadActivity.StartPlayer(holder.mediaImageView.getContext(), strFilePath, true, 6);
                    }
                });
                // Long press enters select mode first; ChangeSelectState clears every bSelected
                // flag, so this node's flag must be set after that call or it would be wiped.
                holder.mediaImageView.setOnLongClickListener(view -> {
                    if(!m_bInSelectState)
                    {
                        ChangeSelectState(true);
                        curNode.bSelected = true;
                        UpdateNodeSelectShow(holder, curNode);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });
                holder.itemView.setOnLongClickListener(view -> {
                    if(!m_bInSelectState)
                    {
                        ChangeSelectState(true);
                        curNode.bSelected = true;
                        UpdateNodeSelectShow(holder, curNode);
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });
                // Opens the per-node menu for this media index; the menu itself is handled by
                // ShowThisNodeMenu.
                if(holder.mediMoreOpView != null)
                {
                    holder.mediMoreOpView.setOnClickListener(v -> ShowThisNodeMenu(v, 4, curNode.lNodeIdx));
                }
            }
        }

        /**
         * Looks up the cached bitmap under the buffer's lock and wraps it in a rounded drawable
         * with a 30 px corner radius.
         */
        private RoundedBitmapDrawable GetBitmapDrawable(@NonNull HistoryAdapter.ViewHolder holder, long lNodeIdx)
        {
            Bitmap neededBitmap = null;
            synchronized (m_vBitmapBuffer)
            {
                if(m_vBitmapBuffer.containsKey(lNodeIdx))
                    neededBitmap = m_vBitmapBuffer.get(lNodeIdx);
            }
            if(neededBitmap == null)
                return null;
            // The name view supplies the context for resources; heading holders have none, so they
            // get null.
            if(holder.mediaNameView == null)
                return null;
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(holder.mediaNameView.getContext().getResources(), neededBitmap);
            roundedBitmapDrawable.setCornerRadius(30);
            return roundedBitmapDrawable;
        }

        /**
         * Rebinds, in place, any tracked holder of the current layout mode that is bound to
         * position nPos; positions without a live tracked holder are left alone and pick up the
         * change on their next normal bind.
         */
        public void myUpdateItemChanged(int nPos)
        {
            if( nPos >= 0 && nPos  < m_allThisFileNode.size())
            {
                if(_HistoryRecView != null && _HistoryRecView.getLayoutManager() instanceof GridLayoutManager)
                {
                    for (HistoryAdapter.ViewHolder gridViewHolder : m_vGridArrayViewHolder) {
                        if (gridViewHolder.getBindingAdapterPosition() == nPos) {
                            onBindViewHolder(gridViewHolder, nPos);
                        }
                    }
                }
                else
                {
                    for (HistoryAdapter.ViewHolder linearViewHolder : m_vLinearArrayViewHolder) {
                        if (linearViewHolder.getBindingAdapterPosition() == nPos) {
                            onBindViewHolder(linearViewHolder, nPos);
                        }
                    }
                }
            }
        }

        /**
         * The holder's type is read from which heading view is non-null: a big heading, then a
         * small heading, otherwise a media row.
         */
        @Override
        public void onBindViewHolder(@NonNull HistoryAdapter.ViewHolder holder, int position) {

            if(position >= 0   && position  < m_allThisFileNode.size())
            {
                final bsHisFileNode curNode = m_allThisFileNode.get(position);
                if(curNode == null) return;

                if(holder.mediaBigHeadView != null)
                    holder.mediaBigHeadView.setText(curNode.strStringHead);
                else if(holder.mediaSmallHeadView != null)
                    holder.mediaSmallHeadView.setText(curNode.strStringHead);
                else {
                    SetMediaFileUI(holder, curNode);
                }
            }
        }

        @Override
        public int getItemCount() {
            return m_allThisFileNode.size();
        }

        /**
         * Views are looked up only for the fields relevant to the given view type; the rest stay
         * null, and every user checks for null before use.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public long lNodeIndex = 0;

            // 1. normal
            public final ImageButton mediMoreOpView;
            public final ImageButton mediaImageView;
            public final ImageButton mediaSelectLabView;
            public final TextView mediaNameView;
            public final TextView mediaOtherInfoView;
            public final ProgressBar mediaLastPlayPosProBar;
            // 2. big head
            public final TextView mediaBigHeadView;
            // 3. small head
            public final TextView mediaSmallHeadView;

            public ViewHolder(View itemView, int viewType)
            {
                super(itemView);
                if(viewType == 0) {
                    mediMoreOpView = itemView.findViewById(R.id.MediaMoreOp);
                    mediaImageView = itemView.findViewById(R.id.MediaImage);
                    mediaSelectLabView = itemView.findViewById(R.id.SelectLab);
                    mediaNameView = itemView.findViewById(R.id.MediaName);
                    mediaOtherInfoView = itemView.findViewById(R.id.MediaResolution);
                    mediaLastPlayPosProBar = itemView.findViewById(R.id.LastPlayPosProgressBar);
                    mediaBigHeadView = null;
                    mediaSmallHeadView = null;
                }
                else if(viewType == 1){
                    mediMoreOpView = null;
                    mediaImageView = null;
                    mediaSelectLabView = null;
                    mediaNameView = null;
                    mediaOtherInfoView = null;
                    mediaLastPlayPosProBar = null;
                    mediaBigHeadView= itemView.findViewById(R.id.MediaBigHead);
                    mediaSmallHeadView = null;
                }
                else {
                    mediMoreOpView = null;
                    mediaImageView = null;
                    mediaSelectLabView = null;
                    mediaNameView = null;
                    mediaOtherInfoView = null;
                    mediaLastPlayPosProBar = null;
                    mediaBigHeadView = null;
                    mediaSmallHeadView= itemView.findViewById(R.id.MediaSmallHead);
                }
            }
        }
    }

    /**
     * Receives thumbnail-ready notices from MediaParamLib and turns them into a rebind of the
     * first adapter row holding that media index.
     */
    private class HistoryUIImageUpdateCallback implements MediaParamLib.bsImageUpdateCallback {

        @Override
        public void ImageUpdate(final long lNodeIdx) {
            // GetNeedLoadBitmap fills slot 0 with a node index; when it returns no bitmap and slot
            // 0 is neither -1 nor 0, the thumbnail for that node is loaded here.
            long[] neededUpdateFileNodes = {0,0};
            Bitmap neededBitmap = GetNeedLoadBitmap(lNodeIdx, neededUpdateFileNodes);
            if(neededBitmap == null && neededUpdateFileNodes[0] != -1  && neededUpdateFileNodes[0] != 0)
            {
                neededBitmap = LoadingThumbnail(neededUpdateFileNodes[0]);
            }

            // Views are touched only inside the runnable posted to m_MainHandle, and only when a
            // bitmap was obtained.
            if(m_MainHandle!= null && neededBitmap != null) {
                m_MainHandle.post(() -> {
                    // The first adapter entry whose lNodeIdx matches is rebound; the search stops
                    // there.
                    for (int i = 0; i < m_HistoryAdapter.m_allThisFileNode.size(); i++) {
                        if (m_HistoryAdapter.m_allThisFileNode.get(i).lNodeIdx == lNodeIdx) {
                            m_HistoryAdapter.myUpdateItemChanged(i);
                            return;
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a grid with m_iVideoSpanCount columns where heading rows span the full width and
     * media rows take one cell; with 3 columns a heading fills a whole row and media items sit
     * three per row.
     */
    GridLayoutManager GetGridLayoutManager()
    {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, m_iVideoSpanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override

            public int getSpanSize(int position) {

                if(position >= 0   && position < m_HistoryAdapter.m_allThisFileNode.size())
                {
                    final bsHisFileNode curTmpNode = m_HistoryAdapter.m_allThisFileNode.get(position);
                    if(curTmpNode.bDevidedNode) return m_iVideoSpanCount;
                }
                return 1;
            }
        });
        return gridLayoutManager;
    }

    /**
     * Sets up the toolbar, the list in the remembered layout mode, and the floating multi-select
     * buttons; the data itself is loaded in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        JNIWrapper.SetWindowState(getWindow());


        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
        {
            actionBar.setTitle("");
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP,
                    ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }

        // The adapter's RecyclerView reference and the layout manager are set before setAdapter,
        // so the first holders land in the right tracking list.
        m_HistoryRecView = findViewById(R.id.StorageDirectoryHistory);
        if(m_HistoryRecView != null)
        {
            m_HistoryAdapter._HistoryRecView = m_HistoryRecView;
            m_HistoryRecView.setHasFixedSize(true);

            if(m_bUseGridModelHistory)
                m_HistoryRecView.setLayoutManager(GetGridLayoutManager());
            else
                m_HistoryRecView.setLayoutManager(new LinearLayoutManager(this));

            m_HistoryRecView.setVisibility(View.VISIBLE);
            m_HistoryRecView.setAdapter(m_HistoryAdapter);
        }

        m_NoneVideoShowInfo = findViewById(R.id.history_activity_recentmedia_nofile);
        if(m_NoneVideoShowInfo != null)
            m_NoneVideoShowInfo.setVisibility(View.INVISIBLE);

        m_FloatingU_AddPrivateFab = findViewById(R.id.multiselect_addprivate);
        m_FloatingU_AddPlaylistFab = findViewById(R.id.multiselect_addplaylist);
        m_FloatingU_DeleteFab = findViewById(R.id.multiselect_delete);
        m_FloatingU_ShareFileFab = findViewById(R.id.multiselect_share);
        m_FloatingU_PlayFab = findViewById(R.id.multiselect_play);
        m_FloatingU_AllSelectFab = findViewById(R.id.multiselect_allselect);
        // All-select toggles: if every node, headings included, is selected, all are cleared,
        // otherwise all are set; with an empty list it counts as all selected. Tracked holders of
        // the current mode get the matching mark bitmap directly.
        m_FloatingU_AllSelectFab.setOnClickListener(resView -> {
            boolean bAllSelected = true;
            for (bsHisFileNode iNode : m_HistoryAdapter.m_allThisFileNode) {
                if (!iNode.bSelected) {
                    bAllSelected = false;
                    break;
                }
            }
            if (bAllSelected)
                for (bsHisFileNode iNode : m_HistoryAdapter.m_allThisFileNode)
                    iNode.bSelected = false;
            else
                for (bsHisFileNode iNode : m_HistoryAdapter.m_allThisFileNode)
                    iNode.bSelected = true;

            if (m_HistoryRecView != null && m_HistoryRecView.getLayoutManager() instanceof GridLayoutManager) {
                for (HistoryAdapter.ViewHolder gridViewHolder : m_HistoryAdapter.m_vGridArrayViewHolder) {
                    if (gridViewHolder.mediaSelectLabView != null) {
                        if (bAllSelected)
                            gridViewHolder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                        else
                            gridViewHolder.mediaSelectLabView.setImageBitmap(m_bSelectedBitmap);
                        gridViewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                for (HistoryAdapter.ViewHolder linearViewHolder : m_HistoryAdapter.m_vLinearArrayViewHolder) {
                    if (linearViewHolder.mediaSelectLabView != null) {
                        if (bAllSelected)
                            linearViewHolder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                        else
                            linearViewHolder.mediaSelectLabView.setImageBitmap(m_bSelectedBitmap);
                        linearViewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            }
            UpdateAllSelectFabIcon();
        });
        // Each action button gathers the media indexes of selected nodes into m_vLastSelectNode
        // and hands off to the inherited action that works on that list.
        m_FloatingU_AddPrivateFab.setOnClickListener(resView -> {
            m_vLastSelectNode.clear();
            for (bsHisFileNode iNode : m_HistoryAdapter.m_allThisFileNode) {
                if (iNode.bSelected)
                    m_vLastSelectNode.add(iNode.lNodeIdx);
            }
            AddPrivateArray();
        });
        m_FloatingU_AddPlaylistFab.setOnClickListener(resView -> {
            m_vLastSelectNode.clear();
            for (bsHisFileNode iNode : m_HistoryAdapter.m_allThisFileNode) {
                if (iNode.bSelected)
                    m_vLastSelectNode.add(iNode.lNodeIdx);
            }
            AddPlaylistArray();
        });
        m_FloatingU_ShareFileFab.setOnClickListener(resView -> {
            m_vLastSelectNode.clear();
            for (bsHisFileNode iNode : m_HistoryAdapter.m_allThisFileNode) {
                if (iNode.bSelected)
                    m_vLastSelectNode.add(iNode.lNodeIdx);
            }
            ShareFileArray();
        });
        m_FloatingU_DeleteFab.setOnClickListener(resView -> {
            m_vLastSelectNode.clear();
            for (bsHisFileNode iNode : m_HistoryAdapter.m_allThisFileNode) {
                if (iNode.bSelected)
                    m_vLastSelectNode.add(iNode.lNodeIdx);
            }
            DeleteNodeRecordArray();
        });
        m_FloatingU_PlayFab.setOnClickListener(resView -> {
            m_vLastSelectNode.clear();
            for (bsHisFileNode iNode : m_HistoryAdapter.m_allThisFileNode) {
                if (iNode.bSelected)
                    m_vLastSelectNode.add(iNode.lNodeIdx);
            }
            PlayNodeArray();
        });

        // Applies the initial floating-button layout for the current select state.
        UpdateFloatBtnBase();
        toolbar.setNavigationOnClickListener((v)->clickBack());
    }

    /**
     * The list/grid toggle flips the static flag and icon, then rebuilds the layout while keeping
     * the top position.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_list) {
            m_bUseGridModelHistory = !m_bUseGridModelHistory;
            if(m_bUseGridModelHistory)
            {
                item.setIcon(R.drawable.ic_action_list2);
            }
            else
            {
                item.setIcon(R.drawable.ic_action_list);
            }

            if(m_HistoryRecView == null) return true;

            int topPosition = 0;
            if(m_HistoryRecView.getLayoutManager() != null)
            {
                // The cast also covers grid mode, because GridLayoutManager extends
                // LinearLayoutManager.
                topPosition = ((LinearLayoutManager) m_HistoryRecView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }

            if(m_bUseGridModelHistory)
                m_HistoryRecView.setLayoutManager(GetGridLayoutManager());
            else
                m_HistoryRecView.setLayoutManager(new LinearLayoutManager(this));

            // Re-setting the adapter detaches it, which clears both holder lists, so newly created
            // holders are tracked under the new mode.
            m_HistoryRecView.setAdapter(m_HistoryAdapter);

            m_HistoryRecView.scrollToPosition(topPosition);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the adapter's rows from the history buckets, skipping the work when neither the
     * force flag nor the flattened node order has changed.
     */
    private void LoadBaseData()
    {
        if (m_HistoryAdapter == null)
            return;

        // Six bucket headings, matching bucket indexes 0 to 5 of GetPlayingHistory.
        String[] arHistoryHead = new String[]{ getResources().getString(R.string.string_timetype_onedaytime),
                                                getResources().getString(R.string.string_timetype_oneweektime),
                                                getResources().getString(R.string.string_timetype_onemonthtime),
                                                getResources().getString(R.string.string_timetype_threemonthtime),
                                                getResources().getString(R.string.string_timetype_oneyeartime),
                                                getResources().getString(R.string.string_timetype_morethanoneyeartime)};
        // First pass only flattens node indexes in bucket order, for comparison with
        // m_vAllNodeDataBuffer.
        ArrayList<Long> bufferNode = new ArrayList<>();
        for(int i = 0; i < arHistoryHead.length && i < 6; i++)
        {
            final long[] arLongTEAry = MediaFileLib.GetPlayingHistory(i);
            if(arLongTEAry == null || arLongTEAry.length <= 0)
                continue;
            for (long curNodeIdx : arLongTEAry) {
                bufferNode.add(curNodeIdx);
            }
        }
        // Comparison is by position: the same indexes in a different order also trigger a rebuild.
        boolean bNeedUpdate = m_bNeedForceUpdateImage;
        if(!bNeedUpdate)
        {
            if(m_vAllNodeDataBuffer.size() != bufferNode.size())
                bNeedUpdate = true;
            else {
                for (int nIndex = 0; nIndex < m_vAllNodeDataBuffer.size(); nIndex++) {
                    final long curBuffer = m_vAllNodeDataBuffer.get(nIndex);
                    final long curNode = bufferNode.get(nIndex);
                    if (curBuffer != curNode) {
                        bNeedUpdate = true;
                        break;
                    }
                }
            }
        }
        // No change: only the empty-state view is refreshed, and the saved scroll position stays
        // queued.
        if(!bNeedUpdate){
            UpdateVisiblity();
            return;
        }
        m_bNeedForceUpdateImage = false;
        // Current selections are captured by media index so that new nodes created below can be
        // preselected.
        m_vLastSelectNode.clear();
        for (bsHisFileNode iNode : m_HistoryAdapter.m_allThisFileNode) {
            if (iNode.bSelected)
                m_vLastSelectNode.add(iNode.lNodeIdx);
        }
        m_vAllNodeDataBuffer = bufferNode;

        // Second pass builds the full row list: a big heading per non-empty bucket, a small
        // heading each time the date string changes within that bucket, then the media row.
        // Example: a bucket with nodes a, b, c dated D1, D1, D2 gives big heading, D1 heading, a,
        // b, D2 heading, c.
        final ArrayList<bsHisFileNode> newAryData = new ArrayList<>();
        for(int i = 0; i < arHistoryHead.length && i < 6; i++)
        {
            final long[] arLongTEAry = MediaFileLib.GetPlayingHistory(i);
            if(arLongTEAry == null || arLongTEAry.length <= 0)
                continue;

            bsHisFileNode newNode = new bsHisFileNode();
            newNode.bDevidedNode = true;
            newNode.bBigHead = true;
            newNode.strStringHead = arHistoryHead[i];
            newNode.lTimeBk = i;
            newAryData.add(newNode);
            // Reset per bucket, so each bucket starts with its own small date heading.
            String strCmpStringDate = "";
            for (long curNodeIdx : arLongTEAry) {

                final String strLongDateS = MediaFileLib.GetLastPlayingDateS(curNodeIdx);
                if (!strLongDateS.equals(strCmpStringDate)) {
                    strCmpStringDate = strLongDateS;
                    bsHisFileNode newDataString = new bsHisFileNode();
                    newDataString.bDevidedNode = true;
                    newDataString.bBigHead = false;
                    newDataString.strStringHead = strLongDateS + " " + getResources().getString(R.string.string_history_endstring);
                    // The bucket index keeps identical date headings in two different buckets
                    // distinct during the diff below.
                    newDataString.lTimeBk = i;
                    newAryData.add(newDataString);
                }

                newNode = new bsHisFileNode();
                newNode.lNodeIdx = curNodeIdx;
                newNode.bBigHead = false;
                newNode.bDevidedNode = false;
                newNode.lTimeBk = MediaFileLib.GetLastPlayingDateT(curNodeIdx);
                newNode.bHaveThumbnail = false;
                newNode.bSelected = m_vLastSelectNode.contains(newNode.lNodeIdx);
                newAryData.add(newNode);
                // Registers for a thumbnail update when no bitmap is cached for this node yet.
                SmartRegImage(newNode);
            }
        }

        // do remove redundance
        for(int i = 0; i < m_HistoryAdapter.m_allThisFileNode.size(); i++) {
            // An existing row is removed when no new row matches it on heading flags, media index,
            // heading text and lTimeBk; position is not part of the match, so surviving rows keep
            // their node objects, including bSelected and lastDrawable.
            final bsHisFileNode curNewNode = m_HistoryAdapter.m_allThisFileNode.get(i);
            int nIndex = 0;
            for (nIndex = 0; nIndex < newAryData.size(); nIndex++) {
                final bsHisFileNode curNode = newAryData.get(nIndex);
                if (curNode.bDevidedNode == curNewNode.bDevidedNode
                        && curNode.bBigHead == curNewNode.bBigHead
                        && curNode.lNodeIdx == curNewNode.lNodeIdx
                        && curNode.strStringHead.equals(curNewNode.strStringHead)
                        && curNode.lTimeBk == curNewNode.lTimeBk) {

                    break;
                }
            }
            // The index is stepped back after removal so the next row, now shifted into slot i, is
            // still examined.
            if (nIndex == newAryData.size()) {
                m_HistoryAdapter.notifyItemRemoved(i);
                m_HistoryAdapter.m_allThisFileNode.remove(i);
                i--;
            }
        }

        // do add new adding
        for(int i = 0; i < newAryData.size(); i++) {
            // A new row is inserted at its own index only when nothing in the current list matches
            // it. Example: current [H, a, b] and new [H, b, c]: a is removed giving [H, b], then c
            // is missing and 2 <= 2, so it is inserted to give [H, b, c].
            final bsHisFileNode curNewNode = newAryData.get(i);
            int nIndex = 0;
            for (nIndex = 0; nIndex < m_HistoryAdapter.m_allThisFileNode.size(); nIndex++) {
                final bsHisFileNode curNode = m_HistoryAdapter.m_allThisFileNode.get(nIndex);
                if (curNode.bDevidedNode == curNewNode.bDevidedNode
                        && curNode.bBigHead == curNewNode.bBigHead
                        && curNode.lNodeIdx == curNewNode.lNodeIdx
                        && curNode.strStringHead.equals(curNewNode.strStringHead)
                        && curNode.lTimeBk == curNewNode.lTimeBk) {

                    break;
                }
            }
            if (nIndex == m_HistoryAdapter.m_allThisFileNode.size() && i <= m_HistoryAdapter.m_allThisFileNode.size()) {
                m_HistoryAdapter.notifyItemInserted(i);
                m_HistoryAdapter.m_allThisFileNode.add(i, curNewNode);
            }
        }
        // Restores the position saved in onStop, if any, once the rows are in place.
        MoveScrollPosition(m_HistoryRecView);
        UpdateVisiblity();
    }

    /**
     * Shows the no-history message exactly when the adapter has no rows.
     */
    void UpdateVisiblity()
    {
        if(m_NoneVideoShowInfo == null || m_HistoryAdapter == null)
            return;
        if(m_HistoryAdapter.m_allThisFileNode.size() == 0)
            m_NoneVideoShowInfo.setVisibility(View.VISIBLE);
        else
            m_NoneVideoShowInfo.setVisibility(View.INVISIBLE);
    }

    /**
     * Headings, nodes already showing a thumbnail and nodes with a cached bitmap need no callback;
     * only the rest are registered with MediaParamLib.
     */
    protected void SmartRegImage(bsHisFileNode neededNode)
    {
        if(neededNode == null || neededNode.bHaveThumbnail || neededNode.bDevidedNode)
            return;

        Bitmap curThumbBitmap = null;
        synchronized (m_vBitmapBuffer)
        {
            if(m_vBitmapBuffer.containsKey(neededNode.lNodeIdx))
                curThumbBitmap = m_vBitmapBuffer.get(neededNode.lNodeIdx);
        }
        if(curThumbBitmap == null)
            MediaParamLib.RegImageUpdate(neededNode.lNodeIdx, g_HistoryUIImageUpdateCallback);
    }

    /**
     * Menu icon reflects the static layout flag so it stays correct across activity instances.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu mainMenu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_history_recent, mainMenu);
        m_MainMenu = mainMenu;
        MenuItem changeViewmenuItem = m_MainMenu.findItem(R.id.action_list);
        if(m_bUseGridModelHistory)
            changeViewmenuItem.setIcon(R.drawable.ic_action_list2);
        else
            changeViewmenuItem.setIcon(R.drawable.ic_action_list);

        return true;
    }

    /**
     * No folder or thread refresh is done for the history screen; both hooks are empty.
     */
    @Override
    public void UpdateFoldersAndFiles(){}

    @Override
    public void ThreadUpdate(){}

    /**
     * Every resume forces a full LoadBaseData pass after MediaParamLib.RemoveAllImageUpdate, so
     * thumbnail callbacks are registered again for nodes still missing images.
     */
    @Override
    protected void onResume() {

        super.onResume();
        m_bNeedForceUpdateImage = true;
        MediaParamLib.RemoveAllImageUpdate();
        LoadBaseData();
    }

    /**
     * Re-announces the whole current row set: remove notifications for all rows, optional new grid
     * manager when in grid mode and bReloadLayout is set, reattach, insert notifications for the
     * same count, then scroll back to the first fully visible row if there was one.
     */
    @Override
    protected void UpdateAllList(boolean bReloadLayout)
    {
        try {
            if (m_HistoryAdapter == null || m_HistoryRecView == null)
                return;
            int oldCount = m_HistoryAdapter.getItemCount();
            int nFirstItem = 0;
            if(m_HistoryRecView.getLayoutManager() != null)
                nFirstItem = ((LinearLayoutManager) m_HistoryRecView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            // The row count is read before reattaching so removal and insertion cover the same
            // range; the row data itself is not changed.
            m_HistoryAdapter.notifyItemRangeRemoved(0, oldCount);
            if (m_bUseGridModelHistory && bReloadLayout)
                m_HistoryRecView.setLayoutManager(GetGridLayoutManager());

            m_HistoryRecView.setAdapter(m_HistoryAdapter);
            m_HistoryAdapter.notifyItemRangeInserted(0, oldCount);
            if (nFirstItem >= 0)
                m_HistoryRecView.scrollToPosition(nFirstItem);
        }
        catch (Exception e){}
    }

    @Override
    protected void onSearchViewClose(){}

    /**
     * System back and the toolbar's up button both go through clickBack.
     */
    @Override
    public void onBackPressed()
    {
        clickBack();
    }

    /**
     * Shows the clear-all icon when every node, headings included, is selected (also for an empty
     * list), otherwise the select-all icon.
     */
    void UpdateAllSelectFabIcon()
    {
        if(m_FloatingU_AllSelectFab == null) return;
        boolean bAllSelected = true;
        for(bsHisFileNode iNode : m_HistoryAdapter.m_allThisFileNode)
        {
            if(!iNode.bSelected)
            {
                bAllSelected = false;
                break;
            }
        }
        if(bAllSelected)
            m_FloatingU_AllSelectFab.setImageResource(R.drawable.allnoselect);
        else
            m_FloatingU_AllSelectFab.setImageResource(R.drawable.allselect);
    }

    /**
     * Enters or leaves select mode: updates the floating buttons, clears every selection, and
     * switches the mark and more-options visibility on each tracked holder of the current mode.
     */
    @Override
    void ChangeSelectState(boolean bSelect)
    {
        m_bInSelectState = bSelect;
        UpdateFloatBtnBase();
        // Selection always starts empty, which is why the long-press handlers set their own node
        // afterwards.
        for(bsHisFileNode iNode : m_HistoryAdapter.m_allThisFileNode)
            iNode.bSelected = false;

        if(m_HistoryRecView != null && m_HistoryRecView.getLayoutManager() instanceof GridLayoutManager)
        {
            for(HistoryAdapter.ViewHolder gridHolder : m_HistoryAdapter.m_vGridArrayViewHolder)
            {
                if(gridHolder.mediaSelectLabView != null)
                {
                    gridHolder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                    gridHolder.mediaSelectLabView.setVisibility(bSelect?View.VISIBLE:View.GONE);
                }
                if(gridHolder.mediMoreOpView != null)
                {
                    gridHolder.mediMoreOpView.setVisibility(bSelect?View.GONE:View.VISIBLE);
                }
            }
        }
        else{
            for(HistoryAdapter.ViewHolder linearViewHolder : m_HistoryAdapter.m_vLinearArrayViewHolder)
            {
                if(linearViewHolder.mediaSelectLabView != null)
                {
                    linearViewHolder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                    linearViewHolder.mediaSelectLabView.setVisibility(bSelect?View.VISIBLE:View.GONE);
                }
                if(linearViewHolder.mediMoreOpView != null)
                {
                    linearViewHolder.mediMoreOpView.setVisibility(bSelect?View.GONE:View.VISIBLE);
                }
            }
        }
    }

    /**
     * Resolves the file path for the node and starts the player with the same arguments as a tap
     * on a row.
     */
    @Override
    protected void PlayTheMovie(long lCurNode)
    {
        final String strFilePath = MediaFileLib.GetMediaPath(lCurNode);
        InFileLoadActivity.StartPlayer(this, strFilePath, true, 6);
    }

    /**
     * A delete is reflected by the normal diff: rows whose indexes no longer come back from
     * GetPlayingHistory are removed.
     */
    @Override
    protected void ReloadAfterDelete()
    {
        LoadBaseData();
    }

    /**
     * Renamed items are redrawn by rebinding every position that currently has a tracked holder.
     */
    @Override
    protected void RefreshAfterRename()
    {
        for(int i = 0; i < m_HistoryAdapter.m_allThisFileNode.size(); i++) {
            m_HistoryAdapter.myUpdateItemChanged(i);
        }
    }

    /**
     * Takes the oldest saved position, so positions are consumed in the order onStop added them.
     */
    private void MoveScrollPosition(RecyclerView historyRec)
    {
        if(historyRec == null) return;
        if(m_scrollPosition.size() > 0)
            historyRec.scrollToPosition(m_scrollPosition.remove(0));
    }
    /**
     * Saves the first fully visible position for either layout manager; it is later used by
     * MoveScrollPosition.
     */
    private void AddScrollPosition(RecyclerView historyRec)
    {
        if(historyRec == null) return;
        RecyclerView.LayoutManager layoutManager = historyRec.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager)
        {
            GridLayoutManager mGridLayoutManager = (GridLayoutManager) layoutManager;
            final int topPosition = mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
            m_scrollPosition.add(topPosition);
        }
        else if(layoutManager instanceof LinearLayoutManager)
        {
            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) layoutManager;
            final int topPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            m_scrollPosition.add(topPosition);
        }
    }

    /**
     * Saving here pairs with the forced rebuild in onResume, which restores the position on
     * return.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        AddScrollPosition(m_HistoryRecView);
    }

    /**
     * Back first leaves select mode; only outside select mode does it close the screen with the
     * slide-out animation.
     */
    public void clickBack()
    {
        if(m_bInSelectState)
        {
            ChangeSelectState(false);
            return;
        }
        finish();
        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);

    }
}
