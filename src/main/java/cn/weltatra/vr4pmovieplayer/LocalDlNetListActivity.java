/*
 * Shows the folders and media files of one UPnP media server as a tree the user can browse.
 * Opening a folder sends a ContentDirectory Browse through the shared control point, and the
 * results become bsDlNetFileNode entries linked to their parent and collected in
 * m_AllDlNetFileNode. LoadBaseData sorts the current folder's children into m_LocalNet_ResultBak,
 * OperatorResult pushes that list (or a search-filtered subset) into the adapter, and
 * UpdateFilePath rebuilds the clickable breadcrumb. Thumbnails arrive later: SmartRegImage
 * registers a node's index, the image callback rebinds matching rows, and the adapter layers the
 * cached bitmap under cover drawables. The node list is saved to SharedPreferences in onDestroy
 * and read back in onCreate so that earlier thumbnail indexes can be reused.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.contentdirectory.callback.Browse;
import org.fourthline.cling.support.model.BrowseFlag;
import org.fourthline.cling.support.model.DIDLContent;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.SortCriterion;
import org.fourthline.cling.support.model.container.Container;
import org.fourthline.cling.support.model.item.Item;

public class LocalDlNetListActivity extends BaseFileActivity {

    /**
     * Name passed in the "netname" extra; it labels the breadcrumb root and is the suffix of the
     * SharedPreferences file name, so each server name keeps its own saved node list.
     */
    String m_strNetName = "";
    /**
     * These three extras together identify the device to V4MyUpnpServers.GetDeviceByIndex, both in
     * onCreate and in the delayed lookups of onResume.
     */
    String m_strUpnpDevFriendName;
    String m_strUpnpDevDisplayName;
    String m_strUpnpDevType;

    /**
     * Sort order shared by every instance because it is static. Values 0 to 3 sort by name; higher
     * even and odd values sort by child count or by CompareTwoFileNode, as LoadBaseData shows. It
     * is read and written through LoadAllListOrder and SaveAllListOrder.
     */
    private static int m_lListOrder;

    /**
     * Null until the device is found; while m_ContentDirectoryService stays null, UpdateNewFolder
     * sends no request.
     */
    Device m_upnpDevice = null;
    Service m_ContentDirectoryService = null;

    /**
     * One folder or file of the server tree. strFolderFileID is the server's object ID and the key
     * for every duplicate check; strParentID and pParentNode point to the containing folder, and
     * pAllChildNode holds the children that are listed when this folder is current.
     */
    class bsDlNetFileNode {
        String strShowName = "";
        String strPathName = "";
        String strParentID = "";
        String strFolderFileID = "";
        boolean bIsFolder = false;
        /**
         * Set once a cached bitmap is found while binding; SmartRegImage skips nodes that have
         * this set.
         */
        boolean bHaveThumbnail = false;
        /**
         * For files, the index returned by MediaFileLib.AddLocalNetNode2, which is also the key
         * for play positions, media paths and bitmaps. For folders, it is inherited from a
         * descendant. The code treats 0 and -1 as having no index.
         */
        long lThumbnailFileIndex = 0;
        long lChildCount = 0;
        long lFileSize = 0;
        /**
         * Drawable last put into this node's image view, kept so that the next bind can crossfade
         * from it.
         */
        Drawable lastDrawable = null;

        bsDlNetFileNode pParentNode = null;

        final ArrayList<bsDlNetFileNode> pAllChildNode = new ArrayList<>();

        /**
         * Pushes this node's index up the parent chain so that a folder can show a picture from
         * somewhere inside it. Each parent keeps the first valid index it gets, and the recursion
         * continues with that parent's own index. Example: a file with index 42 under folder B
         * (index 0) under root A (index 0) sets B to 42, then B sets A to 42; had B already held
         * 7, A would get 7.
         */
        void UpdateThumbnail(){
            if( lThumbnailFileIndex != 0 && lThumbnailFileIndex != -1 && pParentNode != null ){

                if( pParentNode.lThumbnailFileIndex == 0 ||
                    pParentNode.lThumbnailFileIndex == -1 ) {
                    pParentNode.lThumbnailFileIndex = lThumbnailFileIndex;
                }

                pParentNode.UpdateThumbnail();
            }
        }

        /**
         * Adds a child unless one with the same strFolderFileID is already present. The scan is
         * linear, and it keeps repeated browses of one folder from duplicating its entries.
         */
        void AddChildNode(bsDlNetFileNode NewNode){
            if( NewNode == null ){
                return;
            }

            boolean bAlreadyInNode=false;
            for( bsDlNetFileNode temp : pAllChildNode ) {
                if( temp.strFolderFileID.equals(NewNode.strFolderFileID)) {
                    bAlreadyInNode = true;
                    break;
                }
            }

            if( bAlreadyInNode == false ){
                pAllChildNode.add(NewNode);
            }
        }
    }

    /**
     * m_AllDlNetFileNode is the live tree built from browse results in this session, starting with
     * the root. m_AllDlNetFileNodeBack holds the nodes read from SharedPreferences; they supply
     * old thumbnail indexes and are merged back in before saving.
     */
    final ArrayList<bsDlNetFileNode> m_AllDlNetFileNode = new ArrayList<>();
    final ArrayList<bsDlNetFileNode> m_AllDlNetFileNodeBack = new ArrayList<>();

    /**
     * Reads the saved node list into m_AllDlNetFileNodeBack, using keys suffixed with the node's
     * position, e.g. "ShowName3" for the fourth node; missing keys keep the field defaults. Files
     * get a fresh index from AddLocalNetNode2. Each node is then linked to the first saved node
     * whose ID equals its parent ID, and finally indexes are propagated upward so that saved
     * folders carry a file's index.
     */
    private void LoadThisAllDlNetFile(){
        final String strPreferenceName = "VR4PMoviePlayerDLNA_"+ m_strNetName;
        final SharedPreferences CurSharedPreferences = getSharedPreferences(strPreferenceName, MODE_PRIVATE);
        if ( CurSharedPreferences == null ) {
            return;
        }

        // Cleared first so that a second load does not append duplicates.
        m_AllDlNetFileNodeBack.clear();

        // Load all DataList
        int lTotalLocalFolderInfoCount=CurSharedPreferences.getInt("FileNodeCount", 0);

        // FileNodeCount bounds the read, so keys left over from a longer earlier save are never
        // read.
        for( int iLoop=0; iLoop<lTotalLocalFolderInfoCount; iLoop++ ){
            bsDlNetFileNode NewLoadNode = new bsDlNetFileNode();

            NewLoadNode.bIsFolder = CurSharedPreferences.getBoolean("IsFolder" + iLoop, NewLoadNode.bIsFolder);
            NewLoadNode.lChildCount = CurSharedPreferences.getLong("ChildCount" + iLoop, NewLoadNode.lChildCount);
            NewLoadNode.strFolderFileID = CurSharedPreferences.getString("FolderFileID"+ iLoop, NewLoadNode.strFolderFileID);
            NewLoadNode.strParentID = CurSharedPreferences.getString("ParentID"+ iLoop, NewLoadNode.strParentID);
            NewLoadNode.strShowName =CurSharedPreferences.getString("ShowName"+ iLoop, NewLoadNode.strShowName);
            NewLoadNode.strPathName =CurSharedPreferences.getString("PathName"+ iLoop, NewLoadNode.strPathName);
            NewLoadNode.lFileSize =CurSharedPreferences.getLong("FileSize"+ iLoop, NewLoadNode.lFileSize);

            m_AllDlNetFileNodeBack.add(NewLoadNode);

            // Check Cover BitMap
            if( NewLoadNode.bIsFolder == false ){
                NewLoadNode.lThumbnailFileIndex = MediaFileLib.AddLocalNetNode2(0,
                        NewLoadNode.strPathName, NewLoadNode.strShowName,
                        1, NewLoadNode.lFileSize,
                        System.currentTimeMillis());
            }
        }

        // Set Parent Node Index
        for( bsDlNetFileNode TempNodeTemp : m_AllDlNetFileNodeBack ){
            // Each node is compared against every saved node, so linking takes time quadratic in
            // the node count. A node whose parent ID matches no saved node, such as the root "0",
            // stays unlinked.
            if( TempNodeTemp.pParentNode == null ) {
                for (bsDlNetFileNode TestParentNodeTemp : m_AllDlNetFileNodeBack) {
                    if (TempNodeTemp.strParentID.equals(TestParentNodeTemp.strFolderFileID)) {
                        TempNodeTemp.pParentNode = TestParentNodeTemp;
                        TestParentNodeTemp.AddChildNode(TempNodeTemp);
                        break;
                    }
                }
            }
        }

        // Get All Thumbnail
        for( bsDlNetFileNode TempNodeTemp : m_AllDlNetFileNodeBack ){
            // Runs only after all links are set, because UpdateThumbnail needs pParentNode to
            // reach the ancestors.
            TempNodeTemp.UpdateThumbnail();
        }
    }

    /**
     * Writes the live list plus any saved nodes not seen this session, so folders that were not
     * browsed again keep their entries. Nodes are matched by strFolderFileID, and unmatched saved
     * nodes are appended to m_AllDlNetFileNode itself before writing. Thumbnail indexes and
     * drawables are not stored; LoadThisAllDlNetFile computes the file indexes again.
     */
    private void SaveThisAllDlNetFile(){
        final String strPreferenceName = "VR4PMoviePlayerDLNA_"+ m_strNetName;
        final SharedPreferences CurSharedPreferences = getSharedPreferences(strPreferenceName, MODE_PRIVATE);
        if( CurSharedPreferences == null ){
            return;
        }

        SharedPreferences.Editor editor = CurSharedPreferences.edit();
        if( editor == null ){
            return;
        }

        for( bsDlNetFileNode TestNode : m_AllDlNetFileNodeBack ) {
            boolean bFind=false;
            for (bsDlNetFileNode TempNodeTemp : m_AllDlNetFileNode) {
                if (TestNode.strFolderFileID.equals(TempNodeTemp.strFolderFileID)) {
                    bFind = true;
                    break;
                }
            }
            if( bFind == false ){
                m_AllDlNetFileNode.add(TestNode);
            }
        }

        // Keys are written by position in the merged list, and that position is the order in which
        // LoadThisAllDlNetFile reads them back.
        for( int iLoop=0; iLoop<m_AllDlNetFileNode.size(); iLoop++ ) {
            bsDlNetFileNode TempNode = m_AllDlNetFileNode.get(iLoop);

            editor.putBoolean("IsFolder" + iLoop, TempNode.bIsFolder);
            editor.putLong("ChildCount" + iLoop, TempNode.lChildCount);
            editor.putString("FolderFileID" + iLoop, TempNode.strFolderFileID);
            editor.putString("ParentID" + iLoop, TempNode.strParentID);
            editor.putString("ShowName" + iLoop, TempNode.strShowName);
            editor.putString("PathName" + iLoop, TempNode.strPathName);
            editor.putLong("FileSize" + iLoop, TempNode.lFileSize);
        }

        // Remember total node count
        editor.putInt("FileNodeCount", m_AllDlNetFileNode.size());
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so onDestroy does not wait for the disk.
        editor.apply();
    }

    // Current Node
    final LocalNetFileFolderAdapter m_LocalNetFileFolderAdapter = new LocalNetFileFolderAdapter();

    // Update Thread Parameter
    boolean m_bNeedUpdateFoldersAndFiles = false;
    /**
     * Set by the browse status callback on the UI thread and consumed by UpdateFoldersAndFiles,
     * which reloads the list and shows this text in m_localnet2bottominfo.
     */
    String m_strUpdateFoldersAndFiles ="";

    TextView m_localnet2bottominfo;

    // Folder
    LinearLayout m_vNodeDirectoryHead;
    /**
     * The breadcrumb is a row of alternating folder labels and ">" separators inside a horizontal
     * scroll view; UpdateFilePath fills both.
     */
    HorizontalScrollView m_vHorizontalScrollView;

    // List
    RecyclerView m_vNodeRecyclerView;

    /**
     * Adapter for the current folder's children. It keeps its own lists of every holder it has
     * created, split by layout mode, so that myUpdateItemChanged can rebind a row directly when a
     * thumbnail arrives.
     */
    public class LocalNetFileFolderAdapter extends RecyclerView.Adapter<LocalNetFileFolderAdapter.ViewHolder> {
        public RecyclerView m_List = null;
        /**
         * m_allThisFileNode is the displayed list and is replaced by OperatorResult.
         * m_allPLayingGroup holds the indexes handed to the player as the playlist when an item is
         * started.
         */
        public ArrayList<bsDlNetFileNode> m_allThisFileNode = new ArrayList<>();
        public ArrayList<Long> m_allPLayingGroup = new ArrayList<>();

        // Current Dir
        public bsDlNetFileNode m_lThisFolder;

        // ViewHolder
        public ArrayList<ViewHolder> m_vGridArrayViewHolder = new ArrayList<>();
        public ArrayList<ViewHolder> m_vLinearArrayViewHolder = new ArrayList<>();

        /**
         * Views are looked up once per holder; the bind code checks most of them for null before
         * use.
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

                this.mediMoreOpView = view.findViewById(R.id.MediaMoreOp);
                this.mediaImageView = view.findViewById(R.id.MediaImage);
                this.mediaSelectLabView = view.findViewById(R.id.SelectLab);
                this.mediaNameView = view.findViewById(R.id.MediaName);
                this.mediaOtherInfoView = view.findViewById(R.id.MediaResolution);
                this.mediaLastPlayPosProBar = view.findViewById(R.id.LastPlayPosProgressBar);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if( m_List != null && m_List.getLayoutManager() instanceof GridLayoutManager){
                ViewHolder GridArrayViewHolder = new ViewHolder(CreateViewWrapper(parent, m_List));
                m_vGridArrayViewHolder.add( GridArrayViewHolder );
                return GridArrayViewHolder;
            }else{
                ViewHolder LinearArrayViewHolder = new ViewHolder(CreateViewWrapper(parent, m_List));
                m_vLinearArrayViewHolder.add( LinearArrayViewHolder );
                return LinearArrayViewHolder;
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
         * Binds a file row. In grid mode the label is GetMediaCurMaxPosString plus two spaces plus
         * the title, and the detail line is hidden; in list mode the title and
         * GetMediaOtherInfoString are shown. The image is the default round file drawable until
         * the bitmap cache holds this node's index. In grid mode the bitmap is layered under the
         * drawable from GetDefaultStorageCoverDrawable.
         */
        private void SetMediaFileUI( ViewHolder holder, bsDlNetFileNode UIFileNode ){
            if( UIFileNode == null ){
                return;
            }

            boolean bIsGridModel = false;
            if( m_List != null && m_List.getLayoutManager() instanceof GridLayoutManager){
                bIsGridModel = true;
            }

            if( bIsGridModel ){
                String strDispName = MediaFileLib.GetMediaCurMaxPosString(UIFileNode.lThumbnailFileIndex);
                strDispName = strDispName + "  ";
                strDispName += UIFileNode.strShowName;

                if (holder.mediaNameView != null) {
                    holder.mediaNameView.setText(strDispName);
                }

                if( holder.mediaOtherInfoView != null ){
                    holder.mediaOtherInfoView.setText("");
                    holder.mediaOtherInfoView.setVisibility(View.GONE);
                }
            }else{
                if (holder.mediaNameView != null) {
                    holder.mediaNameView.setText(UIFileNode.strShowName);
                }

                if( holder.mediaOtherInfoView != null ){
                    holder.mediaOtherInfoView.setText(MediaFileLib.GetMediaOtherInfoString(UIFileNode.lThumbnailFileIndex, BaseFileActivity.m_strVideoCount));
                    holder.mediaOtherInfoView.setVisibility(View.VISIBLE);
                }
            }

            if (holder.mediaImageView != null) {
                Drawable setThumbnailDrawable = BaseFileActivity.m_DefaultStorageFileRoundDrawable;

                Drawable bitmapDrawable = GetBitmapDrawable(holder, UIFileNode.lThumbnailFileIndex);
                if (bitmapDrawable != null) {
                    UIFileNode.bHaveThumbnail = true;

                    if( bIsGridModel ) {
                        Drawable[] darwableArray = new Drawable[2];
                        darwableArray[0] = bitmapDrawable;
                        darwableArray[1] = GetDefaultStorageCoverDrawable(UIFileNode.lThumbnailFileIndex);

                        LayerDrawable layerDrawable = new LayerDrawable(darwableArray);
                        setThumbnailDrawable = layerDrawable;
                    }else{
                        setThumbnailDrawable = bitmapDrawable;
                    }
                }

                // A first bind sets the drawable directly, and the same object is simply set
                // again. A different object crossfades from the old picture over 300 ms, so a
                // thumbnail that arrives fades in over the default icon.
                if( UIFileNode.lastDrawable == null ){
                    holder.mediaImageView.setImageDrawable( setThumbnailDrawable );
                    UIFileNode.lastDrawable = setThumbnailDrawable;
                }else if( UIFileNode.lastDrawable == setThumbnailDrawable ){
                    holder.mediaImageView.setImageDrawable( setThumbnailDrawable );
                }else{
                    Drawable[] tempdrawable = new Drawable[2];
                    tempdrawable[0] = UIFileNode.lastDrawable;
                    tempdrawable[1] = setThumbnailDrawable;

                    TransitionDrawable transitionDrawable = new TransitionDrawable(tempdrawable);
                    transitionDrawable.startTransition(300);
                    holder.mediaImageView.setImageDrawable(transitionDrawable);

                    UIFileNode.lastDrawable = setThumbnailDrawable;
                }

                // List mode only. The bar appears when a last play position exists and the length
                // exceeds 20000000, and it shows the position scaled to the bar's maximum.
                // Example: position 30000000, length 60000000 and a bar maximum of 100 give
                // 30000000*100/60000000 = 50. A position past the end is clamped to the length and
                // fills the bar.
                if( bIsGridModel == false && holder.mediaLastPlayPosProBar != null ){
                    long lLastPlayPos = MediaFileLib.GetLastPlayPos( UIFileNode.lThumbnailFileIndex );
                    long lMaxPos = MediaFileLib.GetMediaMaxPos( UIFileNode.lThumbnailFileIndex );
                    if( lLastPlayPos > 0 && lMaxPos > 20000000 ){
                        long lMinPos = Math.min(lLastPlayPos, lMaxPos);
                        lLastPlayPos = lMinPos*holder.mediaLastPlayPosProBar.getMax()/lMaxPos;
                        holder.mediaLastPlayPosProBar.setVisibility(View.VISIBLE);
                        holder.mediaLastPlayPosProBar.setProgress( (int) lLastPlayPos );
                    }else{
                        holder.mediaLastPlayPosProBar.setVisibility(View.GONE);
                    }
                }

                // Clicking either the image or the row plays this file with the current playlist,
                // after dropping the indexes for which IsNoMediaImage(index, 0) returns true.
                View.OnClickListener ImageOnClick = v -> {
                    final ArrayList<Long> FreshPassLocalList = new ArrayList<>();
                    for( Long lTempNode : m_allPLayingGroup ){
                        if( MediaFileLib.IsNoMediaImage(lTempNode, 0) == false ) {
                            FreshPassLocalList.add(lTempNode);
                        }
                    }

                    final String strPlayMediaPath = MediaFileLib.GetMediaPath(UIFileNode.lThumbnailFileIndex);
                    InFileLoadActivity.StartPlayer(holder.mediaImageView.getContext(), strPlayMediaPath, true, FreshPassLocalList);
                };

                holder.mediaImageView.setOnClickListener(ImageOnClick );
                holder.itemView.setOnClickListener(ImageOnClick);

                // SetMediaFolderUI hides this button and clears its listener, so a holder recycled
                // from a folder row must show it again here.
                if( holder.mediMoreOpView != null ){
                    holder.mediMoreOpView.setVisibility(View.VISIBLE);
                    holder.mediMoreOpView.setOnClickListener(v -> ShowMyThisNodeMenu(v, UIFileNode.lThumbnailFileIndex));
                }
            }
        }

        /**
         * Popup for one file: it either plays the file through PlayTheMovie or opens MovieInfoDlg
         * for the index. Both actions use the index captured when the button was bound.
         */
        private void ShowMyThisNodeMenu(View v, final long lMyThisNodeIndex){
            PopupMenu popup = new PopupMenu(LocalDlNetListActivity.this, v);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.menu_file_net_node, popup.getMenu());

            popup.setOnMenuItemClickListener(item -> {
                int id = item.getItemId();
                if( id == R.id.action_filenode_playing ){
                    PlayTheMovie(lMyThisNodeIndex);
                } else if( id == R.id.action_filenode_mediainfo ){
                    MovieInfoDlg.Builder MovieInfoBuilder = new MovieInfoDlg.Builder(LocalDlNetListActivity.this);
                    MovieInfoBuilder.create(lMyThisNodeIndex).show();
                }

                return false;
            });

            popup.show();
        }

        /**
         * Looks the index up in m_vBitmapBuffer under its lock, the same lock that SmartRegImage
         * takes, and wraps a hit in a new rounded drawable with a corner radius of 30 pixels. A
         * miss returns null so that callers keep the default icon.
         */
        private RoundedBitmapDrawable GetBitmapDrawable(ViewHolder holder, long lFileIndex ){
            Bitmap ThumbnailBitmap = null;
            synchronized (m_vBitmapBuffer) {
                if( m_vBitmapBuffer.containsKey(lFileIndex) ){
                    ThumbnailBitmap = m_vBitmapBuffer.get(lFileIndex);
                }
            }

            if (ThumbnailBitmap == null) {
                return null;
            }

            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create( holder.mediaNameView.getContext().getResources(), ThumbnailBitmap );
            roundedDrawable.setCornerRadius(30);
            return roundedDrawable;
        }

        /**
         * Binds a folder row. A folder with a valid index and a cached bitmap gets the bitmap
         * layered under the folder cover drawable, and that layer is cached in
         * m_vFolderLayerDrawableBuffer by index. Reusing the cached object makes later binds pass
         * the identity check below, so the crossfade runs only when the picture changes. Without a
         * bitmap, the default folder drawable is used and nothing is cached, so a later bind can
         * still build the layer.
         */
        private void SetMediaFolderUI( ViewHolder holder, bsDlNetFileNode UIFileNode ){
            if( UIFileNode == null ){
                return;
            }

            LayerDrawable setThumbnailDrawable;

            if( m_vFolderLayerDrawableBuffer.containsKey(UIFileNode.lThumbnailFileIndex) ){
                setThumbnailDrawable = m_vFolderLayerDrawableBuffer.get(UIFileNode.lThumbnailFileIndex);
            }else if( UIFileNode.lThumbnailFileIndex != 0 && UIFileNode.lThumbnailFileIndex != -1 ) {
                RoundedBitmapDrawable bitmapDrawable = GetBitmapDrawable(holder, UIFileNode.lThumbnailFileIndex);
                if (bitmapDrawable == null) {
                    setThumbnailDrawable = BaseFileActivity.m_DefaultStorageFolderRoundDrawable;
                } else {
                    UIFileNode.bHaveThumbnail = true;

                    Drawable[] darwableArray = new Drawable[2];
                    darwableArray[0] = bitmapDrawable;
                    darwableArray[1] = BaseFileActivity.m_DefaultStorageFolderCoverDrawable;

                    LayerDrawable layerDrawable = new LayerDrawable(darwableArray);
                    setThumbnailDrawable = layerDrawable;

                    // Cache the layered folder drawable
                    m_vFolderLayerDrawableBuffer.put(UIFileNode.lThumbnailFileIndex, layerDrawable);
                }
            }else{
                setThumbnailDrawable = BaseFileActivity.m_DefaultStorageFolderRoundDrawable;
            }

            if (holder.mediaImageView != null) {
                if( UIFileNode.lastDrawable == null ){
                    holder.mediaImageView.setImageDrawable( setThumbnailDrawable );
                    UIFileNode.lastDrawable = setThumbnailDrawable;
                }else if( UIFileNode.lastDrawable == setThumbnailDrawable ){
                    holder.mediaImageView.setImageDrawable( setThumbnailDrawable );
                }else{
                    Drawable[] tempdrawable = new Drawable[2];
                    tempdrawable[0] = UIFileNode.lastDrawable;
                    tempdrawable[1] = setThumbnailDrawable;

                    TransitionDrawable transitionDrawable = new TransitionDrawable(tempdrawable);
                    transitionDrawable.startTransition(300);
                    holder.mediaImageView.setImageDrawable(transitionDrawable);

                    UIFileNode.lastDrawable = setThumbnailDrawable;
                }
            }

            // Folders have no play position or menu, and a recycled holder may still carry a
            // file's bar and listener.
            if( holder.mediaLastPlayPosProBar != null ){
                holder.mediaLastPlayPosProBar.setVisibility(View.GONE);
            }

            if( holder.mediMoreOpView != null ){
                holder.mediMoreOpView.setVisibility(View.GONE);
                holder.mediMoreOpView.setOnClickListener(null);
            }

            // Either click opens the folder and closes any open search, so that the new folder's
            // children are listed unfiltered.
            if (holder.mediaImageView != null) {
                holder.mediaImageView.setOnClickListener(v -> {
                    UpdateFolderNodeSel(UIFileNode);
                    SearchViewIconified();
                });

                holder.itemView.setOnClickListener(v -> {
                    UpdateFolderNodeSel(UIFileNode);
                    SearchViewIconified();
                });
            }
        }

        /**
         * Opens a folder. The browse request is sent first, but its result arrives later, so the
         * list reloaded here shows only the children already known. The browse status callback
         * then causes another reload through UpdateFoldersAndFiles. Pending image updates are
         * dropped because the old rows are going away.
         */
        public void UpdateFolderNodeSel(final bsDlNetFileNode clickNode){

            m_LocalNetFileFolderAdapter.m_lThisFolder = clickNode;
            UpdateNewFolder(clickNode);

            MediaParamLib.RemoveAllImageUpdate();
            UpdateFilePath();
            LoadBaseData();
        }

        /**
         * Rebinds only the recorded holders of the current layout mode whose binding position
         * equals nNodePos, calling onBindViewHolder directly instead of notifying the
         * RecyclerView. Positions outside the displayed list are ignored.
         */
        public void myUpdateItemChanged(int nNodePos){
            if( nNodePos < 0 || nNodePos >= m_allThisFileNode.size() ){
                return;
            }

            if( m_List != null && m_List.getLayoutManager() instanceof GridLayoutManager ){
                for( int i=0; i<m_vGridArrayViewHolder.size(); i++ ){
                    if( m_vGridArrayViewHolder.get(i).getBindingAdapterPosition() == nNodePos ){
                        onBindViewHolder(m_vGridArrayViewHolder.get(i), nNodePos);
                    }
                }
            }else{
                for( int i=0; i<m_vLinearArrayViewHolder.size(); i++ ){
                    if( m_vLinearArrayViewHolder.get(i).getBindingAdapterPosition() == nNodePos ){
                        onBindViewHolder(m_vLinearArrayViewHolder.get(i), nNodePos);
                    }
                }
            }
        }

        /**
         * Folders get their title and a hidden detail line here before SetMediaFolderUI;
         * SetMediaFileUI binds files entirely. Out-of-range positions and null entries leave the
         * holder unchanged.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position >= 0 && position < m_allThisFileNode.size()) {
                bsDlNetFileNode UIFileNode = m_allThisFileNode.get(position);
                if( UIFileNode == null ){
                    return;
                }

                if( UIFileNode.bIsFolder ){
                    if (holder.mediaNameView != null) {
                        holder.mediaNameView.setText(UIFileNode.strShowName);
                    }

                    if( holder.mediaOtherInfoView != null ){
                        holder.mediaOtherInfoView.setText("");
                        holder.mediaOtherInfoView.setVisibility(View.GONE);
                    }

                    SetMediaFolderUI( holder, UIFileNode );
                }else{
                    SetMediaFileUI( holder, UIFileNode );
                }
            }
        }

        @Override
        public int getItemCount() {
            return m_allThisFileNode.size();
        }
    }

    /**
     * Index into m_AllDlNetFileNode; onCreate passes 0, the root node it adds. Out-of-range
     * indexes are ignored.
     */
    protected void UpdateNewFolder(long lNewParent){
        if( lNewParent < 0 || lNewParent >= m_AllDlNetFileNode.size() ){
            return;
        }

        bsDlNetFileNode tempParentNode = m_AllDlNetFileNode.get((int) lNewParent);
        UpdateNewFolder( tempParentNode );
    }

    /**
     * Asks the server for the direct children of this node, with filter "*", starting at 0, with
     * no maximum count, sorted ascending by dc:title. The callbacks do not touch views; they only
     * update the node lists and the two status fields, and do so on the UI thread, which alone
     * reads and changes them.
     */
    protected void UpdateNewFolder(bsDlNetFileNode tempParentNode){
        if( tempParentNode == null ){
            return;
        }
        // Captured for the callbacks, which record it as the parent ID of every new node.
        final String strBrowseParent = tempParentNode.strFolderFileID;

        try {
            if (m_ContentDirectoryService != null && m_ContentDirectoryService.hasActions()) {
                ControlPoint controlPoint = V4MyUpnpServers.GetControlPoint();
                if( controlPoint != null ) {
                    Browse ThisBrowse = new Browse(m_ContentDirectoryService, strBrowseParent,
                            BrowseFlag.DIRECT_CHILDREN, "*", 0, null, new SortCriterion(true,
                            "dc:title")) {
                        @Override
                        public void received(ActionInvocation actionInvocation, DIDLContent didlContent) {
                            // Containers already in m_AllDlNetFileNode only get their child count
                            // refreshed. New ones become folder nodes attached to the browsed
                            // folder and take their thumbnail index from a saved node with the
                            // same title and ID.
                            runOnUiThread(() -> {
                                if( null != didlContent ){
                                    try {
                                        // get All Folder
                                        List<Container> containers = didlContent.getContainers();
                                        if( null != containers ){
                                            for( Container FindContainer : containers ){
                                                // Each container and each item has its own try
                                                // block, so one malformed entry is skipped without
                                                // losing the rest.
                                                try {
                                                    String strContainerID = FindContainer.getId();
                                                    boolean bAlreadyInList = false;
                                                    for( bsDlNetFileNode CheckNode : m_AllDlNetFileNode ){
                                                        if( strContainerID.equals( CheckNode.strFolderFileID ) ) {
                                                            bAlreadyInList = true;
                                                            CheckNode.lChildCount = FindContainer.getChildCount();
                                                            break;
                                                        }
                                                    }

                                                    if( bAlreadyInList == false ){
                                                        bsDlNetFileNode NewFolderNode = new bsDlNetFileNode();
                                                        NewFolderNode.bIsFolder = true;
                                                        NewFolderNode.strFolderFileID = strContainerID;
                                                        NewFolderNode.strParentID = strBrowseParent;
                                                        NewFolderNode.pParentNode = tempParentNode;

                                                        // Set Folder Param
                                                        NewFolderNode.strShowName = FindContainer.getTitle();
                                                        NewFolderNode.lChildCount = FindContainer.getChildCount();

                                                        // Remember Old ThumbnailIndex
                                                        for( bsDlNetFileNode tempNode : m_AllDlNetFileNodeBack ) {
                                                            // Both title and ID must match, so a renamed folder
                                                            // starts with index 0 until a file inside it is
                                                            // browsed and passes its index up.
                                                            if (NewFolderNode.strShowName.equals(tempNode.strShowName) &&
                                                                    NewFolderNode.strFolderFileID.equals(tempNode.strFolderFileID)) {
                                                                NewFolderNode.lThumbnailFileIndex = tempNode.lThumbnailFileIndex;
                                                                break;
                                                            }
                                                        }

                                                        m_AllDlNetFileNode.add(NewFolderNode);
                                                        tempParentNode.AddChildNode(NewFolderNode);
                                                    }
                                                }catch(Exception ignored){ }
                                            }
                                        }

                                        // get All File
                                        List<Item> items = didlContent.getItems();
                                        if( null != items ){
                                            for (Item FindItem : items) {
                                                try {
                                                    // Items without a resource have nothing to play and
                                                    // are skipped. A file counts as already known only
                                                    // when both its ID and its title match an existing
                                                    // node.
                                                    Res MediaRes = FindItem.getFirstResource();
                                                    if (MediaRes == null) {
                                                        continue;
                                                    }

                                                    String strItemID = FindItem.getId();
                                                    String strFileShowTitle = FindItem.getTitle();
                                                    boolean bAlreadyInList = false;
                                                    for (bsDlNetFileNode CheckNode : m_AllDlNetFileNode) {
                                                        if (strItemID.equals(CheckNode.strFolderFileID) &&
                                                                strFileShowTitle.equals(CheckNode.strShowName)) {
                                                            bAlreadyInList = true;
                                                            break;
                                                        }
                                                    }

                                                    // Only accept file types 1 and 2
                                                    final String strFilePathIndex = MediaRes.getValue();
                                                    // The type is derived from the resource value, which
                                                    // is also stored as the node's path.
                                                    final int iFindFileType = MediaFileLib.GetFileTypeByName( strFilePathIndex );

                                                    if (bAlreadyInList == false &&
                                                            (iFindFileType == 1 ||
                                                                    iFindFileType == 2) ) {
                                                        bsDlNetFileNode NewFileNode = new bsDlNetFileNode();
                                                        NewFileNode.bIsFolder = false;
                                                        NewFileNode.strFolderFileID = strItemID;
                                                        NewFileNode.strParentID = strBrowseParent;
                                                        NewFileNode.pParentNode = tempParentNode;

                                                        // Set File Param
                                                        NewFileNode.strShowName = FindItem.getTitle();
                                                        NewFileNode.lChildCount = 0;
                                                        NewFileNode.strPathName = MediaRes.getValue();
                                                        NewFileNode.lFileSize = MediaRes.getSize();

                                                        // Get Thumbnail
                                                        NewFileNode.lThumbnailFileIndex = MediaFileLib.AddLocalNetNode2( 0,
                                                                NewFileNode.strPathName, NewFileNode.strShowName,
                                                                1, NewFileNode.lFileSize,
                                                                System.currentTimeMillis() );

                                                        // Add New File
                                                        m_AllDlNetFileNode.add(NewFileNode);
                                                        // After the file is added, UpdateThumbnail gives the
                                                        // browsed folder and its ancestors this file's index
                                                        // if they have none yet.
                                                        tempParentNode.AddChildNode(NewFileNode);

                                                        // Start Update Thumbnail
                                                        NewFileNode.UpdateThumbnail();
                                                    }
                                                }catch(Exception ignored){ }
                                            }
                                        }
                                    }catch(Exception ignored){ }
                                }
                            });
                        }

                        @Override
                        public void updateStatus(Status status) {
                            runOnUiThread(() -> {
                                // Only these three statuses set the flag and text; any other
                                // status, and any failure, leave both as they were.
                                if( status == Status.OK ) {
                                    m_bNeedUpdateFoldersAndFiles = true;
                                    m_strUpdateFoldersAndFiles = getResources().getString(R.string.string_dlnanet_ok);
                                }else if( status == Status.NO_CONTENT ) {
                                    m_bNeedUpdateFoldersAndFiles = true;
                                    m_strUpdateFoldersAndFiles = getResources().getString(R.string.string_dlnanet_noconnecting);
                                }else if( status == Status.LOADING ) {
                                    m_bNeedUpdateFoldersAndFiles = true;
                                    m_strUpdateFoldersAndFiles = getResources().getString(R.string.string_dlnanet_loading);
                                }
                            });
                        }

                        @Override
                        public void failure(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
                        }
                    };

                    // execute does not wait for the reply; the callbacks above run later and post
                    // their work to the UI thread.
                    controlPoint.execute(ThisBrowse);
                }
            }
        }catch(Exception ignored){ }
    }

    /**
     * Rebuilds the list in place after a display setting changes. It saves the first fully visible
     * position and reports all rows removed. It replaces the layout manager with a grid only when
     * grid mode is on and bResetGridLayout is set. It then sets the adapter again, reports the
     * rows inserted and scrolls back.
     */
    @Override
    protected void UpdateAllList(boolean bResetGridLayout) {
        try {
            if (m_LocalNetFileFolderAdapter != null && m_vNodeRecyclerView != null) {
                int iItemCount = m_LocalNetFileFolderAdapter.getItemCount();

                // get Current Layout Index
                int iCurFirstVisItem = 0;
                if( m_vNodeRecyclerView.getLayoutManager() != null ) {
                    // GridLayoutManager extends LinearLayoutManager, so the cast holds in both
                    // modes. The result is -1 when no row is fully visible, and the check below
                    // then skips the scroll.
                    iCurFirstVisItem = ((LinearLayoutManager) m_vNodeRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                }

                m_LocalNetFileFolderAdapter.notifyItemRangeRemoved(0, iItemCount);
                if (m_bUseGridModel && bResetGridLayout) {
                    m_vNodeRecyclerView.setLayoutManager(new GridLayoutManager(LocalDlNetListActivity.this, m_iVideoSpanCount));
                }
                // Setting the adapter again detaches it first, which clears both holder lists
                // through onDetachedFromRecyclerView.
                m_vNodeRecyclerView.setAdapter(m_LocalNetFileFolderAdapter);
                m_LocalNetFileFolderAdapter.notifyItemRangeInserted(0, iItemCount);

                if (iCurFirstVisItem >= 0) {
                    m_vNodeRecyclerView.scrollToPosition(iCurFirstVisItem);
                }
            }
        }catch(Exception ignored){ }
    }

    /**
     * Builds the toolbar, list and breadcrumb views. Only when the intent has extras does it look
     * up the device, load the saved nodes, create the root node with ID "0", find the
     * ContentDirectory service and browse the root. Without extras m_lThisFolder stays null, so
     * LoadBaseData returns early and nothing is listed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.activity_local_net_list );

        // Get Name
        Intent oldIntent = getIntent();
        Bundle extros = oldIntent.getExtras();

        // setSupportActionBar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Set window state
        JNIWrapper.SetWindowState( getWindow() );

        // setSupportActionBar
        ActionBar actionBar = getSupportActionBar();
        if( actionBar != null ){
            actionBar.setTitle("");

            int actionbardiplist = ActionBar.DISPLAY_SHOW_TITLE;
            actionbardiplist |= ActionBar.DISPLAY_SHOW_HOME;
            actionbardiplist |= ActionBar.DISPLAY_HOME_AS_UP;
            actionbardiplist |= ActionBar.DISPLAY_USE_LOGO;
            // The mask names four options but only DISPLAY_HOME_AS_UP is passed as set, so title,
            // home and logo are cleared and just the up arrow shows.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, actionbardiplist);
        }

        // Bind Back
        toolbar.setNavigationOnClickListener(v -> clickBack());

        MySmbHttpWrapper.MutiThreadRefresh();

        // UI
        TextView vLocalNet2CurNetName = findViewById(R.id.thispagehead);
        m_vNodeDirectoryHead = findViewById(R.id.LocalNet2NodeDirectoryHead);
        m_vHorizontalScrollView = findViewById(R.id.LocalNet2NodeDirectoryScroll);
        m_vNodeRecyclerView = findViewById(R.id.LocalNet2NodeRV);
        m_localnet2bottominfo = findViewById(R.id.localnet2info_info0);

        // List
        m_LocalNetFileFolderAdapter.m_List = m_vNodeRecyclerView;
        // m_List is assigned above before the adapter is attached, because the adapter reads its
        // layout manager to choose grid or list binding.
        if (m_vNodeRecyclerView != null) {
            if (m_bUseGridModel) {
                m_vNodeRecyclerView.setLayoutManager(new GridLayoutManager(LocalDlNetListActivity.this, m_iVideoSpanCount));
            } else {
                m_vNodeRecyclerView.setLayoutManager(new LinearLayoutManager(LocalDlNetListActivity.this));
            }

            m_vNodeRecyclerView.setAdapter(m_LocalNetFileFolderAdapter);
            m_vNodeRecyclerView.setVisibility(View.VISIBLE);
            m_vNodeRecyclerView.setHasFixedSize(true);
        }

        // net name
        if( extros != null ) {
            m_strNetName = extros.getString("netname");
            m_strUpnpDevFriendName = extros.getString("deviceFriendName");
            m_strUpnpDevDisplayName = extros.getString("deviceDisplayName");
            m_strUpnpDevType = extros.getString("deviceType");

            m_upnpDevice = V4MyUpnpServers.GetDeviceByIndex(m_strUpnpDevFriendName, m_strUpnpDevDisplayName, m_strUpnpDevType);
            if (vLocalNet2CurNetName != null) {
                vLocalNet2CurNetName.setText(m_strNetName);
            }

            // Load First All Dir
            LoadThisAllDlNetFile();
            // Loaded nodes go only to m_AllDlNetFileNodeBack, so the live list is empty here and
            // the root is created. "0" is the object ID that is browsed as the server's top level.
            if( m_AllDlNetFileNode.size() == 0 ){
                bsDlNetFileNode root = new bsDlNetFileNode();
                root.strFolderFileID = "0";
                root.strShowName = m_strNetName;
                root.bIsFolder = true;

                m_AllDlNetFileNode.add(root);
            }

            // The root is the current folder before any browse result arrives.
            m_LocalNetFileFolderAdapter.m_lThisFolder = m_AllDlNetFileNode.get(0);
            if( m_upnpDevice != null ) {
                // If the device is not found yet, the service stays null and the browse below
                // sends nothing; the delayed lookups in onResume try again.
                m_ContentDirectoryService = m_upnpDevice.findService(new UDAServiceType("ContentDirectory"));
            }
            UpdateNewFolder(0L);
            UpdateFilePath();
        }
    }

    @Override
    protected void onResume(){
        super.onResume();

        // refresh it
        RefreshAfterRename();

        // Start the UPnP service
        V4MyUpnpServers.InitUpnpService(LocalDlNetListActivity.this);

        // Look the device up again a few times
        if( m_MainHandle != null ){
            // Looks the device up again 400, 1600 and 3200 ms after InitUpnpService, replacing
            // m_upnpDevice each time. A device not yet found in onCreate gets its ContentDirectory
            // service and the browse of the current folder on the first lookup that finds it.
            Runnable FindDevice = () -> {
                m_upnpDevice = V4MyUpnpServers.GetDeviceByIndex(m_strUpnpDevFriendName, m_strUpnpDevDisplayName, m_strUpnpDevType);
                if( m_upnpDevice != null && m_ContentDirectoryService == null ) {
                    m_ContentDirectoryService = m_upnpDevice.findService(new UDAServiceType("ContentDirectory"));
                    UpdateNewFolder(m_LocalNetFileFolderAdapter.m_lThisFolder);
                }
            };
            m_MainHandle.postDelayed(FindDevice, 400);
            m_MainHandle.postDelayed(FindDevice, 1600);
            m_MainHandle.postDelayed(FindDevice, 3200);
        }
    }

    /**
     * Acts only when a browse status has arrived since the last call, then clears the flag, so
     * each status causes one reload.
     */
    @Override
    public void UpdateFoldersAndFiles() {
        if( m_bNeedUpdateFoldersAndFiles ){
            LoadBaseData();

            if( m_localnet2bottominfo != null ){
                m_localnet2bottominfo.setText(m_strUpdateFoldersAndFiles);
            }

            m_bNeedUpdateFoldersAndFiles = false;
        }
    }

    /**
     * Starts the player for an index chosen from the popup menu, with the same filtered playlist
     * that the row click builds.
     */
    @Override
    protected void PlayTheMovie(long lPlayNodeIndex){
        // Get Current Play List
        final ArrayList<Long> FreshPassLocalList = new ArrayList<>();
        for( Long lTempNode : m_LocalNetFileFolderAdapter.m_allPLayingGroup ){
            if( MediaFileLib.IsNoMediaImage(lTempNode, 0) == false ) {
                FreshPassLocalList.add(lTempNode);
            }
        }

        final String strPlayMediaPath = MediaFileLib.GetMediaPath(lPlayNodeIndex);
        InFileLoadActivity.StartPlayer(this, strPlayMediaPath, true, FreshPassLocalList);
    }

    /**
     * Rebinds every shown row, first registering image updates for rows that still lack a
     * thumbnail.
     */
    @Override
    protected void RefreshAfterRename(){
        for ( int iLoop=0; iLoop < m_LocalNetFileFolderAdapter.m_allThisFileNode.size(); iLoop++ ) {
            SmartRegImage(m_LocalNetFileFolderAdapter.m_allThisFileNode.get(iLoop));
            m_LocalNetFileFolderAdapter.myUpdateItemChanged(iLoop);
        }
    }

    @Override
    void ChangeSelectState(boolean bForceModel){

    }

    @Override
    protected void ReloadAfterDelete(){

    }

    @Override
    public void onBackPressed(){
        clickBack();
    }

    /**
     * Back first closes an open search. Otherwise it moves to the parent folder, browsing it and
     * rebuilding the breadcrumb and the list. It leaves the activity with a slide animation only
     * at the root or when no folder is current.
     */
    public void clickBack() {
        if (m_searchView != null && m_searchView.isIconified() == false) {
            m_searchView.setIconified(true);
            // setIconified(true) is called a second time if the first call left the view expanded.
            if (m_searchView.isIconified() == false) {
                m_searchView.setIconified(true);
            }
            // A null backup makes LoadBaseData rebuild the full folder list instead of returning
            // early.
            m_LocalNet_ResultBak = null;
            LoadBaseData();
        } else {
            // Update Directory retreat
            bsDlNetFileNode retreatNode = m_LocalNetFileFolderAdapter.m_lThisFolder;
            if (m_LocalNetFileFolderAdapter.m_lThisFolder != null) {
                retreatNode = m_LocalNetFileFolderAdapter.m_lThisFolder.pParentNode;
            }

            if (retreatNode != null) {
                m_LocalNetFileFolderAdapter.m_lThisFolder = retreatNode;
                UpdateNewFolder(retreatNode);

                MediaParamLib.RemoveAllImageUpdate();
                UpdateFilePath();
                LoadBaseData();
            } else {
                finish();
                this.overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
            }
        }
    }

    /**
     * Closes an open search before navigating, so that the reload that follows lists the new
     * folder instead of keeping filtered results.
     */
    public void SearchViewIconified(){
        if (m_searchView != null && m_searchView.isIconified() == false) {
            m_searchView.setIconified(true);
            if (m_searchView.isIconified() == false) {
                m_searchView.setIconified(true);
            }
            m_LocalNet_ResultBak = null;
            LoadBaseData();
        }
    }

    protected String m_strLastQuery="";
    /**
     * Full sorted child list of the current folder, which searches filter; null means LoadBaseData
     * must rebuild it.
     */
    protected ArrayList<bsDlNetFileNode> m_LocalNet_ResultBak=new ArrayList<>();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_localnet, menu);
        m_MainMenu = menu;

        // The list button's icon reflects the current mode each time the menu is built.
        MenuItem listModel = m_MainMenu.findItem(R.id.action_list);
        if( m_bUseGridModel ){
            listModel.setIcon(R.drawable.ic_action_list2);
        }else{
            listModel.setIcon(R.drawable.ic_action_list);
        }

        InitSearchViewInMenu(menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Change Icon
        if( id == R.id.action_list ){
            // Toggling swaps the layout manager and sets the adapter again, keeping the first
            // fully visible row in view.
            m_bUseGridModel = (m_bUseGridModel == false);
            if( m_bUseGridModel ){
                item.setIcon(R.drawable.ic_action_list2);
            }else{
                item.setIcon(R.drawable.ic_action_list);
            }

            if (m_vNodeRecyclerView == null) {
                return true;
            }

            // get Current Layout Index
            int iCurFirstVisItem = 0;
            if( m_vNodeRecyclerView.getLayoutManager() != null ) {
                iCurFirstVisItem = ((LinearLayoutManager) m_vNodeRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }

            // Create Different List Model
            if (m_bUseGridModel) {
                m_vNodeRecyclerView.setLayoutManager(new GridLayoutManager(LocalDlNetListActivity.this, m_iVideoSpanCount));
            } else {
                m_vNodeRecyclerView.setLayoutManager(new LinearLayoutManager(LocalDlNetListActivity.this));
            }
            m_vNodeRecyclerView.setAdapter(m_LocalNetFileFolderAdapter);
            m_vNodeRecyclerView.scrollToPosition(iCurFirstVisItem);

            return true;
        }else if( id == R.id.action_sort ){
            // Show Select List
            SortTypeSelDlg.Builder exitdialogbuilder = new SortTypeSelDlg.Builder(this);
            // The chosen order goes into the static field, so other instances use it too; it
            // reaches storage only through SaveAllListOrder.
            exitdialogbuilder.setMySelListener((dialog, arg) -> {
                LocalDlNetListActivity.m_lListOrder = arg;
                LoadBaseData();
            });

            exitdialogbuilder.create(0, LocalDlNetListActivity.m_lListOrder).show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Dropping the backup lets LoadBaseData rebuild the unfiltered list.
     */
    @Override
    protected void onSearchViewClose(){
        // Update MainContentNode
        m_LocalNet_ResultBak = null;

        // Refresh Show
        LoadBaseData();
    }

    /**
     * Filters the backup by a case-insensitive substring of the title: "MOV" matches "my
     * movie.mkv". An empty query shows the whole backup. With no backup, or an empty one, the
     * display stays as it is.
     */
    @Override
    protected void onSearchViewTextChange(String query){
        m_strLastQuery = query;

        // Sure is in Search Mode
        if( m_strLastQuery.equals("") ){
            OperatorResult(m_LocalNet_ResultBak);
            return;
        }

        // Check In Back List
        if( m_LocalNet_ResultBak == null || m_LocalNet_ResultBak.size() == 0 ){
            return;
        }

        // Sure is Find it
        ArrayList<bsDlNetFileNode> ResultNode = new ArrayList<>();

        for( bsDlNetFileNode temp : m_LocalNet_ResultBak ) {
            String temp_query = query;
            temp_query = temp_query.toLowerCase();

            String strLowName=temp.strShowName;
            strLowName = strLowName.toLowerCase();

            if( strLowName.contains(temp_query) ){
                ResultNode.add(temp);
            }
        }

        // Listview Fresh by List
        OperatorResult(ResultNode);
    }

    /**
     * Sorts the current folder's children, folders first and then files, each by insertion: a node
     * goes before the first entry that the order's test says it precedes. Orders 0 and 2 call
     * CompareShowName with true, and orders 1 and 3 with false. Other even orders sort folders by
     * ascending child count and files by CompareTwoFileNode. Other odd orders put folders in
     * descending child count and leave files in child order. While a search is open with a backup,
     * it returns early so that the results being filtered are not replaced.
     */
    private void LoadBaseData(){
        // is Search and Have Data All Back
        if( m_searchView != null ){
            if( m_searchView.isIconified() == false &&
                    m_LocalNet_ResultBak != null ){
                return;
            }
        }

        // Get Data
        if( m_LocalNetFileFolderAdapter.m_lThisFolder == null ){
            return;
        }

        try {
            m_LocalNet_ResultBak = new ArrayList<>();

            // Operator Folder
            for (bsDlNetFileNode node : m_LocalNetFileFolderAdapter.m_lThisFolder.pAllChildNode) {
                if( node.bIsFolder ){
                    int iDstPos=0;

                    for( iDstPos=0; iDstPos<m_LocalNet_ResultBak.size(); iDstPos++ ){
                        bsDlNetFileNode DstNode = m_LocalNet_ResultBak.get(iDstPos);
                        if ( m_lListOrder == 0 || m_lListOrder == 2) {
                            if (MediaFileLib.CompareShowName(node.strShowName, DstNode.strShowName, true)) {
                                break;
                            }
                        } else if ( m_lListOrder == 1 || m_lListOrder == 3) {
                            if (MediaFileLib.CompareShowName(node.strShowName, DstNode.strShowName, false)) {
                                break;
                            }
                        } else if( m_lListOrder%2 == 0 ){
                            // Strict less-than keeps equal counts in arrival order: counts 3, 5
                            // then 4 become 3, 4, 5.
                            if (node.lChildCount < DstNode.lChildCount) {
                                break;
                            }
                        } else {
                            // With greater-or-equal, a folder goes before the first one that is
                            // not larger, so counts 5, 3 then 4 become 5, 4, 3, and among ties the
                            // newer folder comes first.
                            if (node.lChildCount >= DstNode.lChildCount) {
                                break;
                            }
                        }
                    }

                    m_LocalNet_ResultBak.add(iDstPos, node);
                }
            }

            // Operator File
            ArrayList<bsDlNetFileNode> NodeFileList = new ArrayList<> ();
            for( bsDlNetFileNode node : m_LocalNetFileFolderAdapter.m_lThisFolder.pAllChildNode ) {
                if( node.bIsFolder == false ){
                    int iDstPos=0;

                    for( iDstPos=0; iDstPos<NodeFileList.size(); iDstPos++ ){
                        bsDlNetFileNode DstNode = NodeFileList.get(iDstPos);
                        if ( m_lListOrder == 0 || m_lListOrder == 2) {
                            if (MediaFileLib.CompareShowName(node.strShowName, DstNode.strShowName, true)) {
                                break;
                            }
                        } else if ( m_lListOrder == 1 || m_lListOrder == 3) {
                            if (MediaFileLib.CompareShowName(node.strShowName, DstNode.strShowName, false)) {
                                break;
                            }
                        } else if( m_lListOrder%2 == 0 ){
                            // No branch handles odd orders above 3 here, so the inner loop runs to
                            // the end and files are appended in pAllChildNode order.
                            if( MediaFileLib.CompareTwoFileNode( m_lListOrder, node.lThumbnailFileIndex, DstNode.lThumbnailFileIndex) ){
                                break;
                            }
                        }
                    }

                    NodeFileList.add(iDstPos, node);
                }
            }

            // Files follow all folders, each group in its own sorted order.
            m_LocalNet_ResultBak.addAll(NodeFileList);

            // Listview Fresh by List
            OperatorResult(m_LocalNet_ResultBak);
        }catch( Exception ignored ){ }
    }

    /**
     * Shows a list in the adapter. The playlist is rebuilt each time from the indexes that are not
     * player-list entries and whose directory type is neither 1 nor 4. The rows are replaced and
     * fully refreshed only when the list differs in size or in node identity at some position. An
     * empty or null list clears the rows, reports their removal and clears m_vLastSelectNode.
     */
    private void OperatorResult(ArrayList<bsDlNetFileNode> NewListArray){
        // Operator m_allPLayingGroup
        m_LocalNetFileFolderAdapter.m_allPLayingGroup.clear();

        if( NewListArray != null && NewListArray.size() > 0 ){
            for( bsDlNetFileNode temp : NewListArray ){
                if( MediaFileLib.IsPlayerListIdx( temp.lThumbnailFileIndex ) ){
                    continue;
                }

                int iDirType = MediaFileLib.GetMediaDirectoryType(temp.lThumbnailFileIndex);
                if (iDirType == 4 || iDirType == 1) {
                    continue;
                }

                m_LocalNetFileFolderAdapter.m_allPLayingGroup.add(temp.lThumbnailFileIndex);
            }

            boolean bNeedUpdate = (m_LocalNetFileFolderAdapter.m_allThisFileNode.size() != NewListArray.size());
            if( bNeedUpdate == false ){
                for( int iLoop=0; iLoop<m_LocalNetFileFolderAdapter.m_allThisFileNode.size(); iLoop++ ){
                    // Nodes are compared by reference, so the same nodes in the same order skip
                    // the refresh even if their fields changed.
                    if( m_LocalNetFileFolderAdapter.m_allThisFileNode.get(iLoop) != NewListArray.get(iLoop) ){
                        bNeedUpdate = true;
                        break;
                    }
                }
            }

            if( bNeedUpdate ){
                m_LocalNetFileFolderAdapter.m_allThisFileNode.clear();
                m_LocalNetFileFolderAdapter.m_allThisFileNode.addAll(NewListArray);

                for( bsDlNetFileNode temp : m_LocalNetFileFolderAdapter.m_allThisFileNode ) {
                    // Registers thumbnail loading for each new row that lacks a cached bitmap.
                    SmartRegImage(temp);
                }

                // Fresh
                m_LocalNetFileFolderAdapter.notifyDataSetChanged();
            }
        }else{
            int iRemoveBefCount = m_LocalNetFileFolderAdapter.m_allThisFileNode.size();
            m_LocalNetFileFolderAdapter.m_allThisFileNode.clear();

            if( iRemoveBefCount > 0 ){
                m_LocalNetFileFolderAdapter.notifyItemRangeRemoved(0, iRemoveBefCount);
            }

            m_vLastSelectNode.clear();
        }
    }

    /**
     * Rebuilds the breadcrumb for the chain from the root to the current folder. Views come in
     * pairs, a folder label and then a ">" separator, and pairs are inflated until there are more
     * than twice as many views as chain entries. For example, a depth of 3 needs more than 6
     * children, so pairs are added until there are 8. Extra views are hidden rather than removed,
     * so they are reused when the path gets deeper.
     */
    protected void UpdateFilePath() {
        bsDlNetFileNode retreatNode = m_LocalNetFileFolderAdapter.m_lThisFolder;
        ArrayList<bsDlNetFileNode> arrayRetreatNode = new ArrayList<>();
        while (retreatNode != null) {
            arrayRetreatNode.add(0, retreatNode);
            retreatNode = retreatNode.pParentNode;
        }

        if (m_vNodeDirectoryHead != null) {
            while( m_vNodeDirectoryHead.getChildCount() <= arrayRetreatNode.size()*2 ){
                TextView FolderTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.filenodelayout, m_vNodeDirectoryHead, false);
                TextView SlashTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.fileslashlayout, m_vNodeDirectoryHead, false);

                FolderTextView.setText("");
                SlashTextView.setText(">");

                m_vNodeDirectoryHead.addView(FolderTextView);
                m_vNodeDirectoryHead.addView(SlashTextView);

                FolderTextView.setVisibility(View.GONE);
                SlashTextView.setVisibility(View.GONE);
            }

            int iChildIndex=0;
            TextView TempTextView = null;

            // The loop stops before a pair that would be incomplete. Each label is gray and
            // navigates to its node, and the separator after it is shown, including the one after
            // the current folder.
            for( int iLoop=0; iChildIndex+1 < m_vNodeDirectoryHead.getChildCount() && iLoop<arrayRetreatNode.size(); iLoop++ ){
                final bsDlNetFileNode node = arrayRetreatNode.get(iLoop);
                TempTextView = (TextView) m_vNodeDirectoryHead.getChildAt(iChildIndex);
                TempTextView.setTextColor(getResources().getColor(R.color.playui_gray1, null));
                TempTextView.setText(node.strShowName);
                TempTextView.setVisibility( View.VISIBLE );
                TempTextView.setOnClickListener( v -> {
                    if( m_LocalNetFileFolderAdapter.m_lThisFolder != node) {
                        SearchViewIconified();

                        m_LocalNetFileFolderAdapter.m_lThisFolder = node;
                        UpdateNewFolder(node);

                        // clear all pic proc
                        MediaParamLib.RemoveAllImageUpdate();

                        UpdateFilePath();
                        LoadBaseData();
                    }
                } );
                iChildIndex++;

                TextView TempPathTag = (TextView) m_vNodeDirectoryHead.getChildAt(iChildIndex);
                TempPathTag.setTextColor(getResources().getColor(R.color.playui_gray1, null));
                TempPathTag.setVisibility( View.VISIBLE );
                iChildIndex++;
            }

            // The last label filled is the current folder: it turns red, and its click does
            // nothing.
            if( TempTextView != null ){
                TempTextView.setTextColor( getResources().getColor(R.color.playui_red1, null) );
                TempTextView.setOnClickListener(v -> { });
            }

            while( iChildIndex < m_vNodeDirectoryHead.getChildCount() ){
                TempTextView = (TextView) m_vNodeDirectoryHead.getChildAt(iChildIndex);
                if( TempTextView != null ){
                    TempTextView.setVisibility(View.GONE);
                }

                iChildIndex++;
            }
        }

        if( m_vHorizontalScrollView != null ){
            // Posted so that the scroll happens after the new labels are laid out, keeping the
            // current folder in view.
            m_vHorizontalScrollView.post(() -> m_vHorizontalScrollView.fullScroll(View.FOCUS_RIGHT));
        }
    }

    /**
     * Registers a node for image loading when it has no thumbnail yet and the bitmap cache has no
     * entry for its index. Nodes that have already found a bitmap are skipped.
     */
    protected void SmartRegImage(bsDlNetFileNode TestNode) {
        if (TestNode == null || TestNode.bHaveThumbnail) {
            return;
        }

        // Init bitmap
        Bitmap ThumbnailBitmap = null;
        synchronized (m_vBitmapBuffer) {
            if (m_vBitmapBuffer.containsKey(TestNode.lThumbnailFileIndex)) {
                ThumbnailBitmap = m_vBitmapBuffer.get(TestNode.lThumbnailFileIndex);
            }
        }

        // Sure Have Add
        if (ThumbnailBitmap == null) {
            MediaParamLib.RegImageUpdate(TestNode.lThumbnailFileIndex, g_LocalNetUIImageUpdateCallback);
        }
    }

    /**
     * Receives image updates for registered indexes. GetNeedLoadBitmap fills cachelong; when it
     * returns no bitmap and cachelong[0] is neither 0 nor -1, LoadingThumbnail is tried with that
     * value. Only when a bitmap results is a rebind of every displayed row with this index posted
     * through m_MainHandle.
     */
    private class DlLocalNetUIImageUpdateCallback implements MediaParamLib.bsImageUpdateCallback{
        @Override
        public void ImageUpdate(long lFileIndex) {
            long[] cachelong = new long[2];
            cachelong[0]=0;
            cachelong[1]=0;

            Bitmap bitmap = GetNeedLoadBitmap(lFileIndex, cachelong);
            if( bitmap == null && cachelong[0] != 0 && cachelong[0] != -1 ){
                bitmap = LoadingThumbnail(cachelong[0]);
            }

            if (m_MainHandle != null && bitmap != null) {
                m_MainHandle.post(() -> {
                    for( int iLoop=0; iLoop<m_LocalNetFileFolderAdapter.m_allThisFileNode.size(); iLoop++ ){
                        if( m_LocalNetFileFolderAdapter.m_allThisFileNode.get(iLoop).lThumbnailFileIndex == lFileIndex ){
                            m_LocalNetFileFolderAdapter.myUpdateItemChanged(iLoop);
                        }
                    }
                });
            }
        }
    }

    /**
     * One shared callback instance, so every registration leads back to this activity's adapter.
     */
    private final DlLocalNetUIImageUpdateCallback g_LocalNetUIImageUpdateCallback = new DlLocalNetUIImageUpdateCallback();

    @Override
    protected void onDestroy() {
        // Saved on each destroy, so the next visit to the same server name can reuse the nodes and
        // their thumbnail indexes.
        SaveThisAllDlNetFile();
        super.onDestroy();
    }

    /**
     * Reads the static sort order; a missing key keeps the current value, and any exception is
     * swallowed, leaving the order unchanged.
     */
    public static void LoadAllListOrder(Context context) {
        if( context == null ){
            return;
        }

        try {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("VR4PMoviePlayer_LocalDlNetListActivity_ListOrder", MODE_PRIVATE);
            if (sharedPreferences == null) {
                return;
            }

            m_lListOrder = sharedPreferences.getInt("ListOrder", m_lListOrder);
        }catch(Exception ignored){ }
    }

    /**
     * Stores the static sort order in its own preferences file, separate from the per-server node
     * files.
     */
    public static void SaveAllListOrder(Context context){
        if( context == null ){
            return;
        }

        try {
            final SharedPreferences SavePreferences = context.getSharedPreferences("VR4PMoviePlayer_LocalDlNetListActivity_ListOrder", MODE_PRIVATE);
            if (SavePreferences == null) {
                return;
            }

            SharedPreferences.Editor editor = SavePreferences.edit();
            editor.putInt("ListOrder", m_lListOrder);
            editor.apply();
        }catch(Exception ignored){ }
    }
}
