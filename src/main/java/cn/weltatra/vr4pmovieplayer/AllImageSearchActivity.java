/*
 * Shows a searchable list of image files. Each query text is sent to MediaFileLib.GetAllImageNode,
 * and the resulting node ids (capped at 200) are merged into the adapter's row list by
 * OperatorResult. AllSearchAdapter draws the rows with thumbnails from the bitmap cache shared
 * with BrowseImageActivity; thumbnails missing from that cache are requested through
 * SmartRegImage, whose callback fills the cache and rebinds the matching row via m_MainHandle. A
 * long press enters a selection mode, tracked in m_bInSelectState, where per-row flags drive
 * floating buttons for playlist, share, delete, select-all and image info. Visible rows are often
 * restyled directly through the holders kept in m_vLinearArrayViewHolder instead of through
 * adapter notifications.
 */
package cn.weltatra.vr4pmovieplayer;

import android.annotation.SuppressLint;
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
import java.util.Arrays;

public class AllImageSearchActivity extends BaseFileActivity
{
    /**
     * Static flag that is true between onCreate and onDestroy of an instance, readable from other
     * classes without a reference to the activity.
     */
    public static boolean m_bAllImageSearchActivityRun=false;

    @Override
    protected void onDestroy()
    {
        m_bAllImageSearchActivityRun=false;

        super.onDestroy();
    }

    protected ViewGroup m_NullSearchFileInfo=null;

    protected RecyclerView m_AllSearchRecView = null;

    protected FloatingActionButton m_FloatingU_ImageInfo = null;

    protected final AllSearchAdapter m_AllSearchAdapter = new AllSearchAdapter();

    /**
     * Rebuilds every row while keeping the scroll position. It reads the first fully visible
     * position, reports all rows removed, reattaches the adapter, reports the same count inserted,
     * then scrolls back. For example, with 30 rows and row 7 at the top, all 30 are rebound and
     * the view returns to row 7.
     */
    @Override
    protected void UpdateAllList(boolean scroll)
    {
        try {
            if (m_AllSearchAdapter != null && m_AllSearchRecView != null) {
                int m_position_type = m_AllSearchAdapter.getItemCount();
                int position;
                // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                // when no row is fully visible, and the position >= 0 check below skips that case;
                // without a layout manager the list scrolls to position 0.
                if (m_AllSearchRecView.getLayoutManager() != null)
                    position = ((LinearLayoutManager) (m_AllSearchRecView.getLayoutManager())).findFirstCompletelyVisibleItemPosition();
                else
                    position = 0;
                m_AllSearchAdapter.notifyItemRangeRemoved(0, m_position_type);
                m_AllSearchRecView.setAdapter(m_AllSearchAdapter);
                m_AllSearchAdapter.notifyItemRangeInserted(0, m_position_type);
                if (position >= 0) m_AllSearchRecView.scrollToPosition(position);
            }
        }catch (Exception e)
        {
            ;
        }
    }

    /**
     * Inflates the layout, marks the activity as running, sets up the toolbar, binds the
     * selection-mode floating buttons to their actions and attaches the adapter to the list; the
     * search view itself is created later in onCreateOptionsMenu.
     */
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_image_search);

        m_bAllImageSearchActivityRun=true;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        JNIWrapper.SetWindowState(getWindow());

        ActionBar ab = getSupportActionBar();
        if (ab != null)
        {
            ab.setTitle("");
            // The mask covers logo, home, home-as-up and title, and only DISPLAY_HOME_AS_UP is set
            // inside it, so the toolbar shows just the up arrow with the other three turned off;
            // the arrow's clicks go to clickBack below.
            ab.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }

        toolbar.setNavigationOnClickListener(v -> clickBack());

        m_NullSearchFileInfo = (ViewGroup) findViewById(R.id.storageinfo_nosearchfile);
        // The "no results" panel starts hidden and is shown only by UpdateVisiblity, when a
        // non-empty query returns nothing.
        if(m_NullSearchFileInfo!=null) m_NullSearchFileInfo.setVisibility(View.INVISIBLE);

        // These button fields, except m_FloatingU_ImageInfo, are inherited from BaseFileActivity
        // and are filled here from this screen's layout.
        m_FloatingU_DeleteFab = (FloatingActionButton) findViewById(R.id.multiselect_delete);
        m_FloatingU_ShareFileFab = (FloatingActionButton) findViewById(R.id.multiselect_share);
        m_FloatingU_AllSelectFab = (FloatingActionButton) findViewById(R.id.multiselect_allselect);
        m_FloatingU_ImageInfo = (FloatingActionButton) findViewById(R.id.multiselect_imageinfo);
        m_FloatingU_AddPlaylistFab = (FloatingActionButton) findViewById(R.id.multiselect_addplaylist);

        // AddPlaylistArray takes no arguments, so the selected ids are first copied into
        // m_vLastSelectNode; DeleteNodeArray and ShareFileArray below are fed the same way.
        m_FloatingU_AddPlaylistFab.setOnClickListener((View v) -> {
            m_vLastSelectNode.clear();
            for (bsImageFileNode node : m_AllSearchAdapter.m_allThisFileNode)
                if (node.bSelected) m_vLastSelectNode.add(node.lNodeIdx);
            AddPlaylistArray();
        });

        // Takes the first selected row whose id is not a playlist index; the button is shown only
        // when exactly one such row is selected, so this is normally that row.
        m_FloatingU_ImageInfo.setOnClickListener((View v) -> {
            long m_lNode = 0;
            for (bsImageFileNode node : m_AllSearchAdapter.m_allThisFileNode)
            {
                if (node.bSelected && !MediaFileLib.IsPlayerListIdx(node.lNodeIdx)) {
                    m_lNode = node.lNodeIdx;
                    break;
                }
            }
            // 0 means no selected node outside the playlists was found. -1 is excluded as well.
            if(m_lNode !=0 && m_lNode !=-1)
            {
                ImageInfoDlg dlg = new ImageInfoDlg.Builder(AllImageSearchActivity.this).create(m_lNode,false);
                // Showing the dialog is followed by leaving selection mode, which also clears
                // every row's selected flag.
                dlg.show();
                ChangeSelectState(false);
            }
        });

        m_FloatingU_DeleteFab.setOnClickListener((View v) -> {
            m_vLastSelectNode.clear();
            for (bsImageFileNode node : m_AllSearchAdapter.m_allThisFileNode)
                if (node.bSelected) m_vLastSelectNode.add(node.lNodeIdx);
            DeleteNodeArray(2);
        });

        m_FloatingU_ShareFileFab.setOnClickListener((View v) -> {
            m_vLastSelectNode.clear();
            for (bsImageFileNode node : m_AllSearchAdapter.m_allThisFileNode)
                if (node.bSelected) m_vLastSelectNode.add(node.lNodeIdx);
            ShareFileArray();
        });

        // noselect ends up true when every row is already selected, or when the list is empty, and
        // then all rows are cleared; otherwise all rows are selected. With 5 rows of which 3 are
        // selected, the first unselected row stops the scan and all 5 become selected.
        m_FloatingU_AllSelectFab.setOnClickListener((View v) -> {
            boolean noselect = true;
            for (bsImageFileNode node : m_AllSearchAdapter.m_allThisFileNode) {
                if (!node.bSelected) {
                    noselect = false;
                    break;
                }
            }
            if (noselect)
                for (bsImageFileNode node : m_AllSearchAdapter.m_allThisFileNode)
                    node.bSelected = false;
            else
                for (bsImageFileNode node : m_AllSearchAdapter.m_allThisFileNode)
                    node.bSelected = true;

            // Only holders tracked in m_vLinearArrayViewHolder are restyled here; rows bound later
            // read the node flags in UpdateNodeSelectShow.
            for (AllSearchAdapter.ViewHolder Holder : m_AllSearchAdapter.m_vLinearArrayViewHolder) {
                if (Holder.mediaSelectLabView != null) {
                    Holder.mediaSelectLabView.setImageBitmap(noselect ? m_bNoSelectBitmap : m_bSelectedBitmap);
                    Holder.mediaSelectLabView.setVisibility(View.VISIBLE);
                }
            }
            UpdateAllSelectFabIcon();
        });

        m_AllSearchRecView = (RecyclerView) findViewById(R.id.StorageImageAllSearch);

        if (m_AllSearchRecView != null) {
            // The adapter keeps this view so onCreateViewHolder can pass it to
            // BrowseImageActivity.CreateImageViewWrapper.
            m_AllSearchAdapter._AllSearchRecView = m_AllSearchRecView;
            m_AllSearchRecView.setHasFixedSize(true);
            m_AllSearchRecView.setLayoutManager(new LinearLayoutManager(this));
            m_AllSearchRecView.setVisibility(View.VISIBLE);
            m_AllSearchRecView.setAdapter(m_AllSearchAdapter);
        }
    }


    /**
     * Builds the search menu and opens its SearchView already expanded; submitting and every text
     * change both rerun the search, and closing the view finishes the activity.
     */
    @SuppressLint("DiscouragedPrivateApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_allsearch, menu);
        m_MainMenu = menu;
        MenuItem searchItem = m_MainMenu.findItem(R.id.action_search);
        m_searchView = (SearchView) searchItem.getActionView();
        if (m_searchView != null)
        {
            m_searchView.setQueryHint(getResources().getString(R.string.string_allsearchimagehelp_info));
            m_searchView.setIconified(false);
            m_searchView.setIconifiedByDefault(false);
        }

        if (m_searchView != null)
        {
            try
            {
                // Reads the private mSearchPlate field of the SearchView by reflection to make its
                // background transparent; if the field is absent or inaccessible, the exception is
                // printed and the rest of the setup still runs.
                Field searchField = m_searchView.getClass().getDeclaredField("mSearchPlate");
                if(searchField!=null)
                {
                    searchField.setAccessible(true);
                    View searchPlate = (View) searchField.get(m_searchView);
                    if(searchPlate!=null) searchPlate.setBackgroundColor(Color.TRANSPARENT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            SearchView.SearchAutoComplete mSearchAutoComplete = m_searchView.findViewById(R.id.search_src_text);
            if(mSearchAutoComplete!=null)
            {
                mSearchAutoComplete.setHint(getResources().getString(R.string.string_allsearchimagehelp_info));
                mSearchAutoComplete.setHintTextColor(Color.GRAY);
                mSearchAutoComplete.setTextSize(17);
                mSearchAutoComplete.setTextColor(Color.BLACK);
            }
            m_searchView.setSubmitButtonEnabled(false);

            // Both callbacks route to onSearchViewTextChange, so the list is queried again on each
            // keystroke; returning false leaves the SearchView's own default handling in place.
            m_searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query)
                {
                    onSearchViewTextChange(query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText)
                {
                    onSearchViewTextChange(newText);
                    return false;
                }
            });
            // Returning false lets the SearchView do its default close handling after
            // onSearchViewClose has called finish.
            m_searchView.setOnCloseListener(() ->
            {
                onSearchViewClose();
                return false;
            });
        }
        return true;
    }

    /**
     * Row model for one search result. lNodeIdx is the MediaFileLib id of the file, and
     * bHaveThumbnail stops SmartRegImage from requesting the same thumbnail again. bSelected keeps
     * the selection across rebinding, and lastDrawable is the image last put on the row, used as
     * the starting layer for the next crossfade.
     */
    static public class bsImageFileNode
    {
        bsImageFileNode()
        {
        }

        boolean bDevidedNode=false;
        long    lTimeBk=0;
        long    lNodeIdx=0;
        boolean bHaveThumbnail = false;
        boolean bSelected = false ;
        Drawable lastDrawable = null ;
    }

    /**
     * Adapter over m_allThisFileNode. Besides normal binding, it records every holder it creates
     * so the activity can restyle or rebind visible rows directly (myUpdateItemChanged,
     * ChangeSelectState, select-all) without adapter notifications.
     */
    public class AllSearchAdapter extends RecyclerView.Adapter<AllSearchAdapter.ViewHolder>
    {
        public RecyclerView _AllSearchRecView = null;

        public ArrayList<bsImageFileNode> m_allThisFileNode = new ArrayList<>();
        /**
         * Filled in OperatorResult with the result ids that are not playlist indexes and whose
         * directory type is neither 4 nor 1.
         */
        public ArrayList<Long> m_allPLayingGroup = new ArrayList<>();
        /**
         * Holds every holder created since the adapter was last detached, including ones that are
         * currently recycled and not on screen.
         */
        public ArrayList<ViewHolder> m_vLinearArrayViewHolder = new ArrayList<>();

        @NonNull @Override public ViewHolder onCreateViewHolder(ViewGroup query, int viewType)
        {
            ViewHolder viewHolder=new ViewHolder(BrowseImageActivity.CreateImageViewWrapper(query,_AllSearchRecView));
            m_vLinearArrayViewHolder.add(viewHolder);
            return viewHolder;
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView)
        {
            super.onDetachedFromRecyclerView(recyclerView);
            // Setting the adapter again discards the old holders, so drop them from the list.
            m_vLinearArrayViewHolder.clear();
        }

        /**
         * In selection mode, hides the row's more-options button and shows the selection label
         * with the selected or unselected bitmap; outside it, shows the more-options button and
         * hides the label.
         */
        public void UpdateNodeSelectShow(ViewHolder holder, bsImageFileNode node)
        {
            if(m_bInSelectState)
            {
                if(holder.mediMoreOpView!=null) holder.mediMoreOpView.setVisibility(View.GONE);
                if(node.bSelected)
                {
                    if(holder.mediaSelectLabView!=null)
                    {
                        holder.mediaSelectLabView.setImageBitmap(m_bSelectedBitmap);
                        holder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }else
                {
                    if(holder.mediaSelectLabView!=null)
                    {
                        holder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                        holder.mediaSelectLabView.setVisibility(View.VISIBLE);
                    }
                }
            }else
            {
                if(holder.mediMoreOpView!=null) holder.mediMoreOpView.setVisibility(View.VISIBLE);
                if(holder.mediaSelectLabView!=null)
                {
                    holder.mediaSelectLabView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Binds one node to a holder. It sets the name and info text from MediaFileLib, then the
         * thumbnail from the shared cache, or the default rounded image while a load is requested
         * through SmartRegImage, and finally listeners that capture this node. Listeners are set
         * on every bind because recycled holders move between nodes.
         */
        private void SetMediaFileUI(final ViewHolder holder, bsImageFileNode node)
        {
            if (node==null) return;
            UpdateNodeSelectShow(holder,node);
            if(holder.mediaNameView!=null) holder.mediaNameView.setText(MediaFileLib.GetMediaName(node.lNodeIdx));
            if(holder.mediaOtherInfoView!=null) holder.mediaOtherInfoView.setText(MediaFileLib.GetMediaOtherInfoString(node.lNodeIdx,""));
            if(holder.mediaImageView!=null)
            {
                RoundedBitmapDrawable RegImage = m_DefaultStorageFileRoundDrawable;
                RoundedBitmapDrawable bitmapRound = GetBitmapDrawable(holder,node.lNodeIdx);

                if(bitmapRound!=null)
                {
                    node.bHaveThumbnail = true ;
                    RegImage = bitmapRound;
                }else
                {
                        SmartRegImage(node);
                }

                // The comparison is by reference. With no thumbnail, the same default drawable
                // object is reused, so rebinding does not animate. GetBitmapDrawable builds a new
                // drawable on each call, so a row with a thumbnail crossfades from its previous
                // image over 300 ms whenever it is rebound.
                if(node.lastDrawable==null)
                {
                    holder.mediaImageView.setImageDrawable(RegImage);
                    node.lastDrawable = RegImage ;
                }else if(node.lastDrawable==RegImage)
                {
                    holder.mediaImageView.setImageDrawable(RegImage);
                }else
                {
                    Drawable[] layers = new Drawable[2];
                    layers[0] = node.lastDrawable;
                    layers[1] = RegImage;
                    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                    transitionDrawable.startTransition(300);
                    holder.mediaImageView.setImageDrawable(transitionDrawable);
                    node.lastDrawable = RegImage ;
                }

                if(holder.mediaSelectLabView!=null)
                {
                    // Tapping the label toggles only this node, then refreshes the select-all icon
                    // and the info button.
                    holder.mediaSelectLabView.setOnClickListener((v)->{
                        node.bSelected = !node.bSelected;
                        UpdateNodeSelectShow(holder,node);
                        UpdateAllSelectFabIcon();
                    });
                }

                // One listener serves both the image and the row: in selection mode it toggles the
                // node, otherwise it opens the file through PlayTheMovie.
                View.OnClickListener onClick = (v) -> {
                        if (m_bInSelectState) {
                            node.bSelected = !node.bSelected;
                            UpdateNodeSelectShow(holder,node);
                            UpdateAllSelectFabIcon();
                        } else {
                            PlayTheMovie(node.lNodeIdx);
                        }
                };

                holder.mediaImageView.setOnClickListener(onClick);
                holder.itemView.setOnClickListener(onClick);

                // ChangeSelectState(true) clears every selected flag, so this node must be marked
                // after that call; returning true consumes the long press so the click listener
                // does not also run.
                View.OnLongClickListener onLongClick = (v)->{
                        if (!m_bInSelectState) {
                            ChangeSelectState(true);
                            node.bSelected = true ;
                            UpdateNodeSelectShow(holder,node);
                            UpdateAllSelectFabIcon();
                        }
                    return true;
                };

                holder.mediaImageView.setOnLongClickListener(onLongClick);
                holder.itemView.setOnLongClickListener(onLongClick);

                if(holder.mediMoreOpView!=null) holder.mediMoreOpView.setOnClickListener((v)-> {
                        ShowThisNodeMenu(v,1, node.lNodeIdx);
                });
            }
        }

        /**
         * Looks the id up in the shared BrowseImageActivity cache under its lock and wraps a hit
         * in a new rounded drawable with a corner radius of 30 pixels. It returns null on a miss,
         * which makes SetMediaFileUI fall back to the default image.
         */
        private RoundedBitmapDrawable GetBitmapDrawable(ViewHolder holder,long node)
        {
            Bitmap bitmap = null;
            synchronized (BrowseImageActivity.m_vImageBitmapBuffer)
            {
                if(BrowseImageActivity.m_vImageBitmapBuffer.containsKey(node)) bitmap = BrowseImageActivity.m_vImageBitmapBuffer.get(node);
            }
            if(bitmap==null) return null;
            RoundedBitmapDrawable bitmapRound = RoundedBitmapDrawableFactory.create(holder.itemView.getContext().getResources(), bitmap);
            bitmapRound.setCornerRadius(30);
            return bitmapRound;
        }


        public class ViewHolder extends RecyclerView.ViewHolder
        {
            public final ImageButton mediMoreOpView;
            public final ImageButton mediaImageView;
            public final ImageButton mediaSelectLabView;

            public final TextView mediaNameView;
            public final TextView mediaOtherInfoView;

            public ViewHolder(View itemView)
            {
                super(itemView);
                mediMoreOpView = itemView.findViewById(R.id.MediaMoreOp);
                mediaImageView = itemView.findViewById(R.id.MediaImage);
                mediaSelectLabView = itemView.findViewById(R.id.SelectLab);
                mediaNameView = itemView.findViewById(R.id.MediaName);
                mediaOtherInfoView = itemView.findViewById(R.id.MediaResolution);
            }
        }

        /**
         * Rebinds the row at position directly, on each tracked holder whose binding position
         * matches, instead of calling notifyItemChanged. If the row is off screen, no holder
         * matches and nothing happens; the row is bound normally when it scrolls into view.
         * Out-of-range positions return at once.
         */
        public void myUpdateItemChanged(int position)
        {
            if (position < 0 || position >= m_allThisFileNode.size()) return;

            for (AllSearchAdapter.ViewHolder holder : m_vLinearArrayViewHolder)
            {
                if (holder.getBindingAdapterPosition()  == position)
                {
                    onBindViewHolder(holder, position);
                }
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position)
        {
            if (position < 0 || position >=m_allThisFileNode.size()) return;
            bsImageFileNode node = m_allThisFileNode.get(position);
            if (node==null) return;
            SetMediaFileUI(holder,node);
        }

        @Override public int getItemCount() {return m_allThisFileNode.size();}
    }


    /**
     * Brings the row list in line with a new result array, keeping rows in place where the id at
     * the same index still matches so those rows keep their thumbnail and crossfade state. A null
     * or empty array clears all rows and the stored selection. Selection is carried by id: the
     * selected ids are saved first, and a row that receives a new id is marked selected only if
     * that id was saved.
     */
    private void OperatorResult(long[] m_AllNodes)
    {
        m_AllSearchAdapter.m_allPLayingGroup.clear();
        if (m_AllNodes != null && m_AllNodes.length > 0)
        {
            // Snapshot of the selected ids, taken before any row is overwritten; the loops below
            // look up each row's new id in it.
            m_vLastSelectNode.clear();
            for (bsImageFileNode node : m_AllSearchAdapter.m_allThisFileNode)
                if (node.bSelected) m_vLastSelectNode.add(node.lNodeIdx);

            for (long t : m_AllNodes)
            {
                if (!MediaFileLib.IsPlayerListIdx(t))
                {
                    int mediaType = MediaFileLib.GetMediaDirectoryType(t);
                    if(mediaType==4 || mediaType==1) continue;
                    m_AllSearchAdapter.m_allPLayingGroup.add(t);
                }
            }

            // This counter is shared by the overwrite and append loops, so at most 160 thumbnail
            // requests start per update across changed and new rows together; rows past the limit
            // request their thumbnails when they are bound.
            int nRegCount = 0 ;
            // Overwrites in place only the rows whose id changed, resetting their thumbnail state
            // so the image of the old id is not kept. For old ids [A,B,C] and new ids [A,D], row 0
            // is left alone and row 1 becomes D and is rebound directly.
            for (int i = 0; i < m_AllSearchAdapter.m_allThisFileNode.size() &&
                    i < m_AllNodes.length; ++i)
            {
                bsImageFileNode node = m_AllSearchAdapter.m_allThisFileNode.get(i);
                if (node.lNodeIdx != m_AllNodes[i])
                {
                    node.lNodeIdx = m_AllNodes[i];
                    node.bHaveThumbnail = false ;
                    node.lastDrawable = null ;
                    node.bSelected = m_vLastSelectNode.contains(node.lNodeIdx);

                    if(nRegCount++<160) SmartRegImage(node);
                    m_AllSearchAdapter.myUpdateItemChanged(i);
                }
            }

            // Surplus rows are removed from the tail one index at a time and reported as one
            // range: an old size of 3 with 2 new ids removes index 2 and notifies removal of 1 row
            // at position 2.
            if (m_AllNodes.length < m_AllSearchAdapter.m_allThisFileNode.size())
            {
                int nLastCount = m_AllSearchAdapter.m_allThisFileNode.size();
                while (m_AllNodes.length < m_AllSearchAdapter.m_allThisFileNode.size())
                    m_AllSearchAdapter.m_allThisFileNode.remove(m_AllNodes.length);
                m_AllSearchAdapter.notifyItemRangeRemoved(m_AllNodes.length, nLastCount - m_AllNodes.length);
            } else if (m_AllNodes.length > m_AllSearchAdapter.m_allThisFileNode.size())
            {
                int nLastCount = m_AllSearchAdapter.m_allThisFileNode.size();
                // Each new node is added to the list before SmartRegImage runs, because its
                // cached-bitmap branch finds the row by searching the list for the id. With an old
                // size of 1 and 3 new ids, rows 1 and 2 are appended and reported as an insertion
                // of 2 rows at position 1.
                for (int i = nLastCount; i < m_AllNodes.length; ++i)
                {
                    bsImageFileNode node = new bsImageFileNode();

                    node.lNodeIdx = m_AllNodes[i];
                    node.bHaveThumbnail = false ;
                    node.bSelected = m_vLastSelectNode.contains(node.lNodeIdx);

                    m_AllSearchAdapter.m_allThisFileNode.add(node);
                    if(nRegCount++<160) SmartRegImage(node);
                }

                m_AllSearchAdapter.notifyItemRangeInserted(nLastCount, m_AllNodes.length - nLastCount);
            }

            UpdateVisiblity();
        } else
        {
            int nLastCount = m_AllSearchAdapter.m_allThisFileNode.size();
            m_AllSearchAdapter.m_allThisFileNode.clear();
            if (nLastCount > 0) m_AllSearchAdapter.notifyItemRangeRemoved(0, nLastCount);

            m_vLastSelectNode.clear();
            UpdateVisiblity();
        }
    }

    /**
     * Shows the "no results" panel only when the list is empty and the last query text is not
     * empty, so an empty search box shows neither rows nor the panel.
     */
    void UpdateVisiblity()
    {
        if(m_NullSearchFileInfo!=null)
        {
            if (m_AllSearchAdapter.m_allThisFileNode.size()==0 && !m_strLastString.equals(""))
                m_NullSearchFileInfo.setVisibility(View.VISIBLE);
            else
                m_NullSearchFileInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets R.drawable.allnoselect when every row is selected (an empty list counts as all
     * selected) and R.drawable.allselect otherwise. It then shows the info button only in
     * selection mode with exactly one selected row that is not a playlist index; counting stops at
     * 2 because only "exactly one" matters.
     */
    void UpdateAllSelectFabIcon()
    {
        if(m_FloatingU_AllSelectFab==null) return ;

        boolean bAllSelect = true;
        if(m_AllSearchAdapter!=null)
        {
            for(bsImageFileNode node:m_AllSearchAdapter.m_allThisFileNode)
            {
                if(!node.bSelected)
                {
                    bAllSelect = false;
                    break;
                }
            }
        }

        int nCount = 0 ;
        if(m_AllSearchAdapter!=null)
        {
            for(bsImageFileNode node:this.m_AllSearchAdapter.m_allThisFileNode)
            {
                if (node.bSelected && !MediaFileLib.IsPlayerListIdx(node.lNodeIdx))
                {
                    ++nCount;
                    if(nCount>=2) break;
                }
            }
        }

        if(bAllSelect)
        {
            m_FloatingU_AllSelectFab.setImageResource(R.drawable.allnoselect);
        }else
        {
            m_FloatingU_AllSelectFab.setImageResource(R.drawable.allselect);
        }

        if(m_bInSelectState && nCount==1)
            ShowFloatingActionButton(m_FloatingU_ImageInfo);
        else
            HideFloatingActionButton(m_FloatingU_ImageInfo);
    }

    /**
     * Shows or hides the whole group of selection-mode buttons. The info-button choice here counts
     * selected rows of any kind, but UpdateAllSelectFabIcon, which ChangeSelectState runs
     * afterwards, decides it again using only rows that are not playlist indexes.
     */
    private void UpdateFloatBtn()
    {
        if(m_bInSelectState)
        {
            int nBCount=0;
            if(m_AllSearchAdapter!=null)
            {
                for (bsImageFileNode node : m_AllSearchAdapter.m_allThisFileNode)
                {
                    // The && short-circuits, so the counter advances only on selected rows and the
                    // scan ends at the second one.
                    if (node.bSelected && ++nBCount >=2) break;
                }
            }

            ShowFloatingActionButton(m_FloatingU_AddPrivateFab);
            ShowFloatingActionButton(m_FloatingU_ShareFileFab);
            ShowFloatingActionButton(m_FloatingU_AddPlaylistFab);
            ShowFloatingActionButton(m_FloatingU_DeleteFab);
            ShowFloatingActionButton(m_FloatingU_PlayFab);
            ShowFloatingActionButton(m_FloatingU_AllSelectFab);

            if(nBCount==1) ShowFloatingActionButton(m_FloatingU_ImageInfo);
            else HideFloatingActionButton(m_FloatingU_ImageInfo);
        } else
        {
            HideFloatingActionButton(m_FloatingU_AddPrivateFab);
            HideFloatingActionButton(m_FloatingU_ShareFileFab);
            HideFloatingActionButton(m_FloatingU_AddPlaylistFab);
            HideFloatingActionButton(m_FloatingU_DeleteFab);
            HideFloatingActionButton(m_FloatingU_PlayFab);
            HideFloatingActionButton(m_FloatingU_AllSelectFab);
            HideFloatingActionButton(m_FloatingU_ImageInfo);
        }
    }

    /**
     * Entering or leaving selection mode always starts with nothing selected. UpdateFloatBtn runs
     * before the flags are cleared, so its info-button choice reflects the old selection until
     * UpdateAllSelectFabIcon at the end sets it again.
     */
    @Override
    void ChangeSelectState(boolean bInSelect)
    {
        m_bInSelectState = bInSelect;
        UpdateFloatBtn();

        for(bsImageFileNode node:m_AllSearchAdapter.m_allThisFileNode) node.bSelected = false ;

        // Visible holders are restyled directly instead of through adapter notifications; rows
        // bound later pick up the state in UpdateNodeSelectShow.
        for(AllSearchAdapter.ViewHolder Holder:m_AllSearchAdapter.m_vLinearArrayViewHolder)
        {
            if (Holder.mediaSelectLabView!=null)
            {
                Holder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
                Holder.mediaSelectLabView.setVisibility(m_bInSelectState ? View.VISIBLE : View.GONE);
            }
            if(Holder.mediMoreOpView!=null) Holder.mediMoreOpView.setVisibility(m_bInSelectState ? View.GONE : View.VISIBLE);
        }

        UpdateAllSelectFabIcon();
    }

    @Override
    public void UpdateFoldersAndFiles(){}

    /**
     * Stores the text for UpdateVisiblity and ReloadAfterDelete, queries only for non-empty text
     * and keeps at most the first 200 ids. For example, 350 matches give 200 rows, while empty
     * text yields null, which clears the list. When nothing is found, selection mode is left, so
     * its buttons are hidden.
     */
    @Override
    protected void onSearchViewTextChange(String newText)
    {
        m_strLastString = newText;
        long[] nodes = null ;

        if(!m_strLastString.equals("")) nodes = MediaFileLib.GetAllImageNode(0, newText);
        if (nodes != null && nodes.length > 200) nodes = Arrays.copyOf(nodes, 200);

        if(m_bInSelectState && (nodes==null || nodes.length==0)) ChangeSelectState(false);
        OperatorResult(nodes);
    }

    /**
     * Closing the search view ends the screen with the same slide animation that clickBack uses.
     */
    @Override
    protected void onSearchViewClose()
    {
        finish();
        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
    }

    /**
     * Opens the image at the node's path through InFileLoadActivity.BrowseImage, with 0 as its
     * last argument.
     */
    @Override
    protected void PlayTheMovie(long node)
    {
        long dwGlobal =0 ;
        String filename = MediaFileLib.GetMediaPath(node);
        InFileLoadActivity.BrowseImage(this,filename,dwGlobal);
    }

    /**
     * Reruns the stored query with the same 200 cap after files are deleted; OperatorResult keeps
     * rows whose ids still match in place and restores selection by id.
     */
    @Override
    protected void ReloadAfterDelete()
    {
        long[] nodes = MediaFileLib.GetAllImageNode(0,m_strLastString);
        if (nodes != null && nodes.length>200) nodes = Arrays.copyOf(nodes,200);
        OperatorResult(nodes);
    }

    /**
     * A rename does not change ids, so each row is rebound to pick up the new name; only rows with
     * a matching visible holder are actually redrawn.
     */
    @Override
    protected void RefreshAfterRename()
    {
        for(int i = 0 ; i<m_AllSearchAdapter.m_allThisFileNode.size();++i)
            m_AllSearchAdapter.myUpdateItemChanged(i);
    }

    /**
     * Ensures a thumbnail for one node. If the shared cache already holds it, the first row with
     * that id is rebound so the cached image shows. Otherwise a load is requested from
     * MediaImageParamLib, and its callback stores the bitmap and rebinds the row later.
     */
    protected void SmartRegImage(bsImageFileNode node)
    {
        if(node==null || node.bHaveThumbnail) return ;
        Bitmap bitmap = null ;

        synchronized (BrowseImageActivity.m_vImageBitmapBuffer)
        {
            if (BrowseImageActivity.m_vImageBitmapBuffer.containsKey(node.lNodeIdx))
                bitmap = BrowseImageActivity.m_vImageBitmapBuffer.get(node.lNodeIdx);
        }

        if(bitmap==null)
        {
            // The first bitmap stored for an id wins, and a later result for the same id is not
            // stored. The row is looked up by id when the result arrives, since the list may have
            // been replaced after the request.
            MediaImageParamLib.RegImageUpdate(node.lNodeIdx, (idx,bitmapI)->{
                synchronized (BrowseImageActivity.m_vImageBitmapBuffer)
                {
                    if (!BrowseImageActivity.m_vImageBitmapBuffer.containsKey(idx))
                        BrowseImageActivity.m_vImageBitmapBuffer.put(idx, bitmapI);
                }

                if(m_MainHandle!=null)
                {
                    // The rebind is posted to m_MainHandle so the adapter and views are touched on
                    // that handler's thread; when m_MainHandle is null, the bitmap is only cached
                    // and appears at the row's next bind.
                    m_MainHandle.post(()->{
                        for (int it = 0; it < m_AllSearchAdapter.m_allThisFileNode.size(); ++it) {
                            bsImageFileNode forDs = m_AllSearchAdapter.m_allThisFileNode.get(it);
                            if (forDs.lNodeIdx == idx) {
                                m_AllSearchAdapter.myUpdateItemChanged(it);
                                break;
                            }
                        }
                    });
                }
            });
        }else
        {
            // For a visible row, rebinding makes SetMediaFileUI find the cached bitmap and set
            // bHaveThumbnail, so this path does not loop back into SmartRegImage.
            for (int it=0 ; it<m_AllSearchAdapter.m_allThisFileNode.size() ; ++it)
            {
                bsImageFileNode reg = m_AllSearchAdapter.m_allThisFileNode.get(it);
                if(reg.lNodeIdx==node.lNodeIdx)
                {
                    m_AllSearchAdapter.myUpdateItemChanged(it);
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    /**
     * Back first leaves selection mode without closing the screen. Otherwise an expanded search
     * view is collapsed, with the call repeated if one call leaves it expanded, and the activity
     * finishes with a slide-out animation.
     */
    public void clickBack() {
        if(m_bInSelectState) {
            ChangeSelectState(false);
            return;
        }
        if (m_searchView != null && !m_searchView.isIconified()) {
            m_searchView.setIconified(true);
            if (!m_searchView.isIconified()) m_searchView.setIconified(true);
        }
        finish();
        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
    }
}
