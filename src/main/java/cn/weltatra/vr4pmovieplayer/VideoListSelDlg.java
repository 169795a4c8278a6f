/*
 * Shows the current playing list as a bottom-anchored dialog where the user can tap an entry to
 * play it, drag entries to reorder them, swipe entries to remove them, clear everything but the
 * current video, or save the list under a new name. Builder.create inflates the layout, wires the
 * buttons, attaches ProjVideoListMembAdapter and the drag/swipe callback to the RecyclerView, then
 * fills the adapter from MediaFileLib's playing list. The adapter's node list, the MediaFileLib
 * playing list and m_strCurVideoName are the shared state: every reorder or removal is applied to
 * both lists. setCurVideo can be called later to move the red highlight to a new video while the
 * dialog is showing.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Dialog subclass with no behaviour of its own; all content and window setup is done by
 * Builder.create.
 */
public class VideoListSelDlg extends Dialog {

    /**
     * ARGB colour ints: the gray pair (translucent white) is used for name and info text of
     * entries that are not playing, and the red pair for the entry matching m_strCurVideoName.
     */
    static final int m_iGrayMainColor = 0x55FFFFFF;
    static final int m_iGraySubColor = 0x3FFFFFFF;

    static final int m_iRedMainColor = 0x99FF3F3F;
    static final int m_iRedSubColor = 0x77FF3F3F;
    /**
     * Background for the playing entry; entries that are not playing get the selector drawable
     * instead, so m_iGrayBKColor is not applied by this class.
     */
    static final int m_iRedBKColor = 0x1FFFFFFF;
    static final int m_iGrayBKColor = 0x00000000;

    public VideoListSelDlg(@NonNull Context context) {
        super(context);
    }

    public VideoListSelDlg(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VideoListSelDlg(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds the adapter, the current video name and the created dialog so that setCurVideo and the
     * item callbacks can reach them after create returns; one Builder is meant to back one dialog.
     */
    public static class Builder {

        public Builder(Activity context) {
            this.context = context;
        }

        /**
         * Callback the host supplies to create; it receives the MediaFileLib index of the media to
         * play.
         */
        public interface iPlayVideoBk {
            void Play(long lPlayIndex);
        }

        private DialogInterface.OnClickListener selListener;
        public void setMySelListener(DialogInterface.OnClickListener inlistener) {
            selListener = inlistener;
        }

        /**
         * Set in create; every play request from a tap or a swipe is dropped while this is null.
         */
        private iPlayVideoBk m_iPlayVideoBk = null;
        /**
         * Assigned in create so setCurVideo can check whether the dialog is currently shown.
         */
        private Dialog m_MyDialog = null;
        private String m_strCurVideoName = "";
        /**
         * Records the new current video and, when bSetUI is true and the dialog is showing,
         * recolours the view holders already created. The name is always stored first, so later
         * binds in SetMediaFileUI highlight the right row even when the UI refresh is skipped.
         */
        public void setCurVideo(String strVideoPathName, boolean bSetUI) {
            m_strCurVideoName = strVideoPathName;

            if(!bSetUI) {
                return;
            }

            if(m_MyDialog == null) {
                return;
            }

            if(!m_MyDialog.isShowing()) {
                return;
            }

            try
            {
                // Compared against each holder's lNodeIndex, which SetMediaFileUI stores on every
                // bind.
                long lMediaIdx = MediaFileLib.GetMediaIdx(m_strCurVideoName);

                // Walks every holder ever created rather than only the visible ones, because
                // onCreateViewHolder appends each new holder to this list and nothing removes
                // them.
                for (ProjVideoListMembAdapter.ViewHolder vh : m_PlayListMAdapter.m_vLinearArrayViewHolder) {
                    if (vh.lNodeIndex == lMediaIdx) {
                        if (vh.mediaNameView != null) {
                            vh.mediaNameView.setTextColor(m_iRedMainColor);
                        }

                        if (vh.mediaOtherInfoView != null) {
                            vh.mediaOtherInfoView.setTextColor(m_iRedSubColor);
                        }

                        if (vh.mediaBaseView != null) {
                            vh.mediaBaseView.setBackgroundColor(m_iRedBKColor);
                        }
                    }
                    else
                    {
                        if (vh.mediaNameView != null) {
                            vh.mediaNameView.setTextColor(m_iGrayMainColor);
                        }

                        if (vh.mediaOtherInfoView != null) {
                            vh.mediaOtherInfoView.setTextColor(m_iGraySubColor);
                        }

                        if (vh.mediaBaseView != null) {
                            vh.mediaBaseView.setBackgroundResource(R.drawable.recycleritem_selector_backgroundnight);
                        }
                    }

                    // Same progress rule as SetMediaFileUI: the bar is shown only when there is a
                    // last position and the maximum exceeds 20*1000*1000. Example: last
                    // 30,000,000, maximum 60,000,000 and a bar maximum of 100 gives
                    // 30,000,000*100/60,000,000 = 50. Math.min keeps the bar from passing its
                    // maximum, and the long cast keeps the product from overflowing int.
                    if (vh.mediaLastPlayPosProBar != null) {
                        long lLastPlayPos = MediaFileLib.GetLastPlayPos(vh.lNodeIndex);
                        long lMediaMaxPos = MediaFileLib.GetMediaMaxPos(vh.lNodeIndex);
                        long lShowPlayPos = 0;

                        if ((lLastPlayPos > 0) && (lMediaMaxPos > 20 * 1000 * 1000)) {
                            lShowPlayPos = (Math.min(lLastPlayPos, lMediaMaxPos) * (long)vh.mediaLastPlayPosProBar.getMax()) / lMediaMaxPos;
                            vh.mediaLastPlayPosProBar.setVisibility(View.VISIBLE);
                            vh.mediaLastPlayPosProBar.setProgress((int) lShowPlayPos);
                        } else {
                            vh.mediaLastPlayPosProBar.setVisibility(View.GONE);
                        }
                    }
                }
            }
            catch (Exception e)
            {

            }
        }

        private final Activity context;

        /**
         * Drag-and-swipe callback for the playing-list RecyclerView; it edits
         * m_PlayListMAdapter.m_allThisFileNode and mirrors every change into MediaFileLib's
         * playing list.
         */
        public class MyItemTouchHelper extends ItemTouchHelper.Callback {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return true;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // With one entry or none, both drag and swipe are disabled, so the last entry can
                // never be reordered or swiped away.
                final int dragFlags = ((m_PlayListMAdapter.m_allThisFileNode.size() <= 1) ? 0 : (ItemTouchHelper.UP | ItemTouchHelper.DOWN));
                final int swipeFlags = ((m_PlayListMAdapter.m_allThisFileNode.size() <= 1) ? 0 : ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                final int fromPosition = source.getBindingAdapterPosition();
                final int toPosition = target.getBindingAdapterPosition();

                // These guards return true without changing anything when either adapter position
                // is stale (for example NO_POSITION, -1) or out of range.
                if(m_PlayListMAdapter.m_allThisFileNode.size() <= 0) {
                    return true;
                }

                if ((fromPosition < 0) || (fromPosition >= m_PlayListMAdapter.m_allThisFileNode.size())) {
                    return true;
                }

                if ((toPosition < 0) || (toPosition >= m_PlayListMAdapter.m_allThisFileNode.size())) {
                    return true;
                }

                // Moves the node one step at a time so the items between shift by one. Example:
                // [A,B,C,D] from 1 to 3 swaps (1,2) then (2,3), giving [A,C,D,B].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(m_PlayListMAdapter.m_allThisFileNode, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(m_PlayListMAdapter.m_allThisFileNode, i, i - 1);
                    }
                }

                // Records one drag for the help banner whose visibility create decides with
                // IsNeedShowDragSwipeHelp.
                JNIWrapper.AddRecViewDragCount(context, 3);

                // Indices are copied out first, then MediaFileLib's playing list is cleared and
                // rebuilt in the new order.
                int sss = m_PlayListMAdapter.m_allThisFileNode.size();
                long[] aaa = new long[sss];
                for(int iidx = 0;iidx < m_PlayListMAdapter.m_allThisFileNode.size();iidx++) {
                    aaa[iidx] = m_PlayListMAdapter.m_allThisFileNode.get(iidx).lNodeIdx;
                }
                MediaFileLib.ClearThisPlayingList();
                for(int iidx = 0;iidx < sss;iidx++) {
                    long lMidx = aaa[iidx];
                    // Files whose size exceeds 30*1024*1024*1024 are left out of the rebuilt
                    // MediaFileLib list unless CheckIsVIP is true; they remain in the adapter
                    // list, so the two lists can differ in length afterwards.
                    if((MediaFileLib.GetMediaFileSize(lMidx) > 30L * 1024L * 1024L * 1024L) && !MyTest4XVIP.CheckIsVIP()) {
                        continue;
                    }
                    MediaFileLib.AddThisPlayingList(lMidx);
                }

                // Called after both lists are updated so the RecyclerView animates the same move
                // the data already holds.
                m_PlayListMAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // Removes the swiped entry from MediaFileLib and from the adapter; when it is the
                // one now playing, playback is first moved to another entry.
                final int fromPosition = viewHolder.getBindingAdapterPosition();

                // Mirrors getMovementFlags: a single remaining entry is never removed.
                if(m_PlayListMAdapter.m_allThisFileNode.size() <= 1) {
                    return;
                }

                if ((fromPosition < 0) || (fromPosition >= m_PlayListMAdapter.m_allThisFileNode.size())) {
                    return;
                }

                // Must delete

                try
                {
                    long lCurPlayIndex = MediaFileLib.GetMediaIdx(m_strCurVideoName);

                    // Only when the swiped row is the playing video: a neighbouring media name is
                    // requested, and if none is returned or it is the same video, Play(0) is
                    // requested instead of a real index.
                    if((viewHolder instanceof ProjVideoListMembAdapter.ViewHolder) && (((ProjVideoListMembAdapter.ViewHolder)viewHolder).lNodeIndex == lCurPlayIndex)) {
                        String strMedia = MediaFileLib.GetPreNextPlayMediaSS(m_strCurVideoName, true);
                        if(strMedia.equals("") || strMedia.equals(m_strCurVideoName)) {
                            if(m_iPlayVideoBk != null) {
                                m_iPlayVideoBk.Play(0);
                            }
                        }
                        else {
                            long lNewIdx = MediaFileLib.GetMediaIdx(strMedia);
                            if(m_iPlayVideoBk != null) {
                                m_iPlayVideoBk.Play(lNewIdx);
                            }
                        }
                    }

                    JNIWrapper.AddRecViewSwipeCount(context, 3);

                    // The node index is read before remove() so MediaFileLib deletes the same
                    // entry that disappears from the adapter.
                    MediaFileLib.DeleteThisPlayingList(m_PlayListMAdapter.m_allThisFileNode.get(fromPosition).lNodeIdx);
                    m_PlayListMAdapter.m_allThisFileNode.remove(fromPosition);
                    m_PlayListMAdapter.notifyItemRemoved(fromPosition);
                }
                catch (Exception e)
                {

                }
            }
        }

        /**
         * Single adapter instance shared by create, setCurVideo and the touch callback; it lives
         * for the Builder's lifetime.
         */
        protected final ProjVideoListMembAdapter m_PlayListMAdapter = new ProjVideoListMembAdapter();

        /**
         * Adapter over m_allThisFileNode; it also keeps every holder it creates so that
         * setCurVideo and myUpdateItemChanged can reach bound rows directly.
         */
        public class ProjVideoListMembAdapter extends RecyclerView.Adapter<ProjVideoListMembAdapter.ViewHolder> {

            /**
             * Set by create before the adapter is attached; CreateViewWrapper receives it but does
             * not use it.
             */
            public RecyclerView _PlayListMRecView = null;
            public ArrayList<BaseFileActivity.bsFileNode> m_allThisFileNode = new ArrayList<BaseFileActivity.bsFileNode>();
            public ArrayList<ViewHolder> m_vLinearArrayViewHolder = new ArrayList<ViewHolder>();

            /**
             * Caches the row's child views; lNodeIndex is the MediaFileLib index last bound into
             * this row, 0 until the first bind.
             */
            public class ViewHolder extends RecyclerView.ViewHolder {

                public long lNodeIndex = 0;
                public final ImageButton mediaImageView;
                public final TextView mediaNameView;
                public final TextView mediaOtherInfoView;
                public final ProgressBar mediaLastPlayPosProBar;
                public final View mediaBaseView;

                public ViewHolder(View view) {
                    super(view);
                    mediaBaseView = view;
                    mediaImageView = (ImageButton) view.findViewById(R.id.MediaImage);
                    mediaNameView = (TextView) view.findViewById(R.id.MediaName);
                    mediaOtherInfoView = (TextView) view.findViewById(R.id.MediaResolution);
                    mediaLastPlayPosProBar = (ProgressBar) view.findViewById(R.id.LastPlayPosProgressBar);
                }
            }

            /**
             * Inflates one row and scales it to the shorter screen edge. Example: shorter edge
             * 1080 and a layout image width of 120 give ratio 1080/(3*120) = 3.0, margins of 6, a
             * 360-pixel image with its height tripled, and a text frame width of 1080-6-6-360 =
             * 708, so image plus margins plus frame fill the shorter edge.
             */
            public View CreateViewWrapper(ViewGroup parent, RecyclerView nodeRecView) {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mediafilenodelinearnight, parent, false);

                ImageButton fileMediaImageBK = (ImageButton)view.findViewById(R.id.MediaImage);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)fileMediaImageBK.getLayoutParams();

                DisplayMetrics dm = JNIWrapper.GetMyMetrics(parent.getContext());
                int iBigEdge = Math.min(dm.widthPixels, dm.heightPixels);

                // The ratio divides by the inflated width, so it depends on the layout giving the
                // image a positive pixel width.
                float fRatio = ((float)iBigEdge) / (3 * layoutParams.width);
                int iNewMediaBase = (int)(2 * fRatio);
                layoutParams.leftMargin = layoutParams.rightMargin = iNewMediaBase;
                layoutParams.width *= fRatio;
                layoutParams.height *= fRatio;

                FrameLayout StorageLinearListFrameGroup = (FrameLayout)view.findViewById(R.id.StorageLinearListFrameGroup);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) StorageLinearListFrameGroup.getLayoutParams();
                // Uses the already-scaled image width and margins, so these assignments must stay
                // in this order.
                lp.width = iBigEdge - layoutParams.leftMargin - layoutParams.rightMargin - layoutParams.width;

                return view;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ViewHolder holder = new ViewHolder(CreateViewWrapper(parent, _PlayListMRecView));
                // Kept so setCurVideo can recolour rows without a rebind; the list only grows.
                m_vLinearArrayViewHolder.add(holder);
                return holder;
            }

            /**
             * Returns a thumbnail drawable with rounded corners, or null when no bitmap is
             * available. The shared buffer is read while holding its lock; on a miss
             * LoadingThumbnail2 is tried outside the lock.
             */
            private RoundedBitmapDrawable GetBitmapDrawable(ViewHolder holder, long lIdx) {
                Bitmap bContent;

                synchronized (BaseFileActivity.m_vBitmapBuffer) {
                    if(BaseFileActivity.m_vBitmapBuffer.containsKey(lIdx)) {
                        bContent = BaseFileActivity.m_vBitmapBuffer.get(lIdx);
                    }
                    else {
                        bContent = null;
                    }
                }

                if(bContent == null) {
                    bContent = BaseFileActivity.LoadingThumbnail2(lIdx);
                }

                if(bContent == null) {
                    return null;
                }

                RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(holder.mediaNameView.getContext().getResources(), bContent);
                dr.setCornerRadius(30);
                return dr;
            }

            /**
             * Fills one row from a node: name, colours, last-position bar, info text and
             * thumbnail, and installs the click handler that plays this node. The red or gray look
             * is chosen by comparing node.lNodeIdx with the index of m_strCurVideoName, looked up
             * once per bind.
             */
            private void SetMediaFileUI(ViewHolder myRecyclerViewHolder, BaseFileActivity.bsFileNode node) {

                if(node == null) {
                    return;
                }

                long lMediaIdx = MediaFileLib.GetMediaIdx(m_strCurVideoName);

                if (myRecyclerViewHolder.mediaNameView != null) {
                    myRecyclerViewHolder.mediaNameView.setText(MediaFileLib.GetShowName(node.lNodeIdx));
                    if (node.lNodeIdx == lMediaIdx) {
                        myRecyclerViewHolder.mediaNameView.setTextColor(m_iRedMainColor);
                    } else {
                        myRecyclerViewHolder.mediaNameView.setTextColor(m_iGrayMainColor);
                    }
                }

                if (myRecyclerViewHolder.mediaBaseView != null) {
                    if (node.lNodeIdx == lMediaIdx) {
                        myRecyclerViewHolder.mediaBaseView.setBackgroundColor(m_iRedBKColor);
                    } else {
                        myRecyclerViewHolder.mediaBaseView.setBackgroundResource(R.drawable.recycleritem_selector_backgroundnight);
                    }
                }

                // Stored so setCurVideo can later match this row against a new current video
                // without rebinding.
                myRecyclerViewHolder.lNodeIndex = node.lNodeIdx;

                if (myRecyclerViewHolder.mediaLastPlayPosProBar != null) {
                    long lLastPlayPos = MediaFileLib.GetLastPlayPos(node.lNodeIdx);
                    long lMediaMaxPos = MediaFileLib.GetMediaMaxPos(node.lNodeIdx);
                    long lShowPlayPos = 0;

                    if ((lLastPlayPos > 0) && (lMediaMaxPos > 20 * 1000 * 1000)) {
                        lShowPlayPos = (Math.min(lLastPlayPos, lMediaMaxPos) * (long)myRecyclerViewHolder.mediaLastPlayPosProBar.getMax()) / lMediaMaxPos;
                        myRecyclerViewHolder.mediaLastPlayPosProBar.setVisibility(View.VISIBLE);
                        myRecyclerViewHolder.mediaLastPlayPosProBar.setProgress((int) lShowPlayPos);
                    } else {
                        myRecyclerViewHolder.mediaLastPlayPosProBar.setVisibility(View.GONE);
                    }
                }

                if (myRecyclerViewHolder.mediaOtherInfoView != null) {
                    myRecyclerViewHolder.mediaOtherInfoView.setText(MediaFileLib.GetMediaOtherInfoString(node.lNodeIdx, ""));
                    if (node.lNodeIdx == lMediaIdx) {
                        myRecyclerViewHolder.mediaOtherInfoView.setTextColor(m_iRedSubColor);
                    } else {
                        myRecyclerViewHolder.mediaOtherInfoView.setTextColor(m_iGraySubColor);
                    }
                }

                // Thumbnail and click handling are set up only when the row has an image view;
                // without one, tapping the row plays nothing.
                if (myRecyclerViewHolder.mediaImageView != null) {
                    // Starts from the shared default drawable and switches to the real thumbnail
                    // when one is found, marking the node as having a thumbnail.
                    RoundedBitmapDrawable dBitmap = BaseFileActivity.m_DefaultStorageFileRoundDrawable;

                    RoundedBitmapDrawable dr = GetBitmapDrawable(myRecyclerViewHolder, node.lNodeIdx);
                    if (dr != null) {
                        node.bHaveThumbnail = true;
                        dBitmap = dr;
                    }

                    // node.lastDrawable remembers what was shown before: the first bind sets the
                    // image directly, an unchanged drawable is set again, and a changed one (for
                    // example default to real thumbnail) cross-fades over 300 ms through a
                    // TransitionDrawable.
                    if (node.lastDrawable == null) {
                        myRecyclerViewHolder.mediaImageView.setImageDrawable(dBitmap);
                        node.lastDrawable = dBitmap;
                    } else if (node.lastDrawable == dBitmap) {
                        myRecyclerViewHolder.mediaImageView.setImageDrawable(dBitmap);
                    } else {
                        Drawable[] drs = new Drawable[2];
                        drs[0] = node.lastDrawable;
                        drs[1] = dBitmap;
                        TransitionDrawable transitionDrawable = new TransitionDrawable(drs);
                        transitionDrawable.startTransition(300);

                        myRecyclerViewHolder.mediaImageView.setImageDrawable(transitionDrawable);
                        node.lastDrawable = dBitmap;
                    }

                    // Tapping does nothing when this row is already the current video, so the
                    // playing entry is never restarted from here.
                    View.OnClickListener playVideo = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long lMediaIdx = MediaFileLib.GetMediaIdx(m_strCurVideoName);

                            if((m_iPlayVideoBk != null) && (lMediaIdx != node.lNodeIdx)) {
                                m_iPlayVideoBk.Play(node.lNodeIdx);
                            }
                        }
                    };

                    myRecyclerViewHolder.mediaImageView.setOnClickListener(playVideo);
                    // Both the thumbnail and the whole row share the same handler.
                    myRecyclerViewHolder.itemView.setOnClickListener(playVideo);
                }
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int iPos) {
                // Out-of-range positions and null nodes leave the holder with whatever it last
                // showed.
                if ((iPos < 0) || (iPos >= m_allThisFileNode.size())) {
                    return;
                }

                BaseFileActivity.bsFileNode node = m_allThisFileNode.get(iPos);

                if(node == null)
                {
                    return;
                }

                SetMediaFileUI(holder, node);
            }

            @Override
            public int getItemCount() {
                return m_allThisFileNode.size();
            }

            /**
             * Rebinds every kept holder whose binding position equals iPos; holders that are not
             * bound report NO_POSITION and are skipped.
             */
            public void myUpdateItemChanged(int iPos) {
                if((iPos < 0) || (iPos >= m_allThisFileNode.size())) {
                    return;
                }

                for(ProjVideoListMembAdapter.ViewHolder h : m_vLinearArrayViewHolder) {
                    if(h.getBindingAdapterPosition() != iPos) {
                        continue;
                    }

                    onBindViewHolder(h, iPos);
                }
            }
        }

        /**
         * Builds and configures the dialog; it does not show it. The callback and m_MyDialog are
         * stored before any listener can run, and the adapter is filled from MediaFileLib only
         * after it is attached to the RecyclerView.
         */
        public @NonNull
        VideoListSelDlg create(iPlayVideoBk inIPlayVideoBk) {
            m_iPlayVideoBk = inIPlayVideoBk;

            final VideoListSelDlg dialog = new VideoListSelDlg(context);
            final View layout = LayoutInflater.from(context)
                    .inflate(R.layout.videolistselnightlayout, null);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            m_MyDialog = dialog;

            LinearLayout li = layout.findViewById(R.id.DialogInfoRedLayout);
            if(li != null) {
                // The help banner's visibility comes from JNIWrapper; the drag and swipe handlers
                // add counts under the same argument 3.
                boolean isNeedShow = JNIWrapper.IsNeedShowDragSwipeHelp(context, 3);
                li.setVisibility(isNeedShow ? View.VISIBLE : View.GONE);
            }

            if((layout instanceof ViewGroup) ) {
                final ViewGroup viewGroup = (ViewGroup)layout;
                View ImageButtonChangePlayOrder = viewGroup.findViewById(R.id.PlayListButton);
                TextView ListText = viewGroup.findViewById(R.id.VideoListText);

                // Shows the current play order before any click so the button starts with the
                // right state.
                V4PlayerViewOp.UpdatePlayOrder(viewGroup);

                if(ImageButtonChangePlayOrder != null) {
                    ImageButtonChangePlayOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both the button and the list title cycle the shared play order
                            // through 0 to 4, wrapping from 4 back to 0, then redraw its
                            // indicator.
                            V4PlayerActivity.m_iVideolistPlayOrder = (V4PlayerActivity.m_iVideolistPlayOrder + 1) % 5;
                            V4PlayerViewOp.UpdatePlayOrder(viewGroup);
                        }
                    });
                }

                if(ListText != null) {
                    ListText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            V4PlayerActivity.m_iVideolistPlayOrder = (V4PlayerActivity.m_iVideolistPlayOrder + 1) % 5;
                            V4PlayerViewOp.UpdatePlayOrder(viewGroup);
                        }
                    });
                }

                ImageButton DeletePlayListButton = layout.findViewById(R.id.DeletePlayListButton);
                ImageButton SavePlayListButton = layout.findViewById(R.id.SavePlayListButton);

                if (DeletePlayListButton != null) {
                    DeletePlayListButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reduces the playing list to the current video alone: MediaFileLib is
                            // cleared and given back only the current index, then every other
                            // adapter node is removed.
                            try {
                                if (!(context.getApplication() instanceof V4Application)) {
                                    return;
                                }

                                // With no current video nothing is cleared, so the list is never
                                // emptied from this button.
                                if(m_strCurVideoName.equals("")) {
                                    return;
                                }

                                MediaFileLib.ClearThisPlayingList();

                                long lMediaIdx = MediaFileLib.GetMediaIdx(m_strCurVideoName);
                                // Indices 0 and -1 are not added back; in that case MediaFileLib's
                                // list stays empty while the loop below still keeps any node with
                                // that index.
                                if ((lMediaIdx != 0) && (lMediaIdx != -1)) {
                                    MediaFileLib.AddThisPlayingList(lMediaIdx);
                                }

                                for(int i = 0;i < m_PlayListMAdapter.m_allThisFileNode.size();i++) {
                                    BaseFileActivity.bsFileNode nn = m_PlayListMAdapter.m_allThisFileNode.get(i);
                                    if((nn != null) && (lMediaIdx == nn.lNodeIdx)) {
                                        continue;
                                    }

                                    // Stepping i back after remove() keeps the next node from
                                    // being skipped. Example: current C in [A,C,D] removes A at 0,
                                    // keeps C at 0, then removes D at 1, leaving [C].
                                    m_PlayListMAdapter.m_allThisFileNode.remove(i);
                                    i--;
                                }

                                m_PlayListMAdapter.notifyDataSetChanged();
                            } catch (Exception e) {

                            }
                        }
                    });
                }

                if(SavePlayListButton != null) {
                    SavePlayListButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the name prompt, so the list is read
                            // from MediaFileLib rather than from the adapter.
                            dialog.dismiss();
                            long[] aMembers = MediaFileLib.GetAllThisPlayingListMember();
                            // An empty playing list opens no prompt.
                            if (aMembers == null || aMembers.length <= 0)
                                return;

                            NameInputDialog.Builder builder;
                            try {
                                // 1. 新建播放列表
                                builder = new NameInputDialog.Builder(context);

                                builder.SetEditText("");
                                builder.SetEditTextHintStr(context.getResources().getString(R.string.input_dialog_renameplaylist_hint));
                                builder.SetDialogHead(context.getResources().getString(R.string.input_dialog_newvideoplaylisthead2));
                                builder.SetDialogInfo(context.getResources().getString(R.string.input_dialog_renameplaylist_infos));
                                builder.SetNegativeButtonStr(context.getResources().getString(R.string.input_dialog_negativebutton));
                                builder.SetPositiveButtonStr(context.getResources().getString(R.string.input_dialog_positivebutton));
                                builder.setPositiveListener(new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The list name is taken from the prompt only when the
                                        // positive button is pressed; results of 0 or -1 mean no
                                        // list is filled and no toast is shown.
                                        long lNewList = MediaFileLib.NewPlayingList(builder.GetResultInput());
                                        if ((lNewList != 0) && (lNewList != -1)) {
                                            int iTypeCol = 0;
                                            for (long lIdx : aMembers) {
                                                iTypeCol = MediaFileLib.GetMediaFileType(lIdx);
                                                // Only members whose file type is 1 or 2 are copied
                                                // into the new list; others are skipped silently.
                                                if ((iTypeCol == 2) || (iTypeCol == 1)) {
                                                    MediaFileLib.AddMediaToPlayingList(lNewList, lIdx);
                                                }
                                            }

                                            // The confirmation toast is the saved-list text, a
                                            // space, then the entered name.
                                            String strErrorInfo = context.getResources().getString(R.string.string_saveplaylist_info0);
                                            strErrorInfo += ' ';
                                            strErrorInfo += builder.GetResultInput();
                                            JNIWrapper.jmakeText(context, strErrorInfo, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                builder.create(2, true, true).show();
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

            RecyclerView PlayListMRecView = layout.findViewById(R.id.VideoSelList);
            if (PlayListMRecView != null) {
                // Stored on the adapter before setAdapter, so CreateViewWrapper can receive it
                // when rows are inflated.
                m_PlayListMAdapter._PlayListMRecView = PlayListMRecView;
                PlayListMRecView.setHasFixedSize(true);
                LinearLayoutManager myLayoutManager = new LinearLayoutManager(context);
                PlayListMRecView.setLayoutManager(myLayoutManager);
                PlayListMRecView.setVisibility(View.VISIBLE);
                PlayListMRecView.setAdapter(m_PlayListMAdapter);

                // The drag/swipe callback works on the same m_PlayListMAdapter that is attached
                // here.
                ItemTouchHelper.Callback callback = new MyItemTouchHelper();
                ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
                mItemTouchHelper.attachToRecyclerView(PlayListMRecView);
            }

            {
                // Fills the adapter with one fresh node per index from MediaFileLib's playing
                // list; each node starts without a thumbnail or previous drawable, so its first
                // bind sets the image directly.
                long[] aAllThisPlayingMemb = MediaFileLib.GetAllThisPlayingListMember();

                // The for-each loop assumes GetAllThisPlayingListMember returns an array, not
                // null.
                for(long l : aAllThisPlayingMemb) {
                    BaseFileActivity.bsFileNode nn = new BaseFileActivity.bsFileNode();
                    nn.lNodeIdx = l;
                    nn.bHaveThumbnail = false;
                    m_PlayListMAdapter.m_allThisFileNode.add(nn);
                }

                m_PlayListMAdapter.notifyDataSetChanged();
            }

            DisplayMetrics dm;
            dm = JNIWrapper.GetMyMetrics(context);

            // A transparent window background lets the layout's own background and shape show
            // through.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams mLayoutParams = dialog.getWindow().getAttributes();
            mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width, a fixed height of 480 dp converted with the screen density (for example
            // 1440 pixels at density 3.0), anchored to the bottom edge.
            mLayoutParams.height = (int)(480.0f * dm.density);
            mLayoutParams.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(mLayoutParams);

            // Window state and animations are set after the attributes, just before the dialog is
            // returned to the caller to show.
            JNIWrapper.SetNightFullWindowState(dialog.getWindow());

            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            return dialog;
        }
    }

}
