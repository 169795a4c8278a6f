/*
 * Shows the current playing list in a dialog anchored to the bottom of the screen and lets the
 * user manage it. The user can tap a row to play it, long-press and drag to reorder, swipe to
 * remove, clear the list, or save it under a new name. Builder.create loads the list indices from
 * MediaFileLib into the adapter's node list, and every reorder or removal is written back to
 * MediaFileLib. Playback goes through the iPlayAudioBk callback when one is given; otherwise it
 * goes through PlayThisMedia on the player passed to create. The row holding m_strCurVideoName is
 * highlighted by comparing media indices, and without a callback a handler loop keeps that
 * highlight current while the dialog is showing.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A Dialog with no behaviour of its own; its content, listeners and window size are all set up by
 * Builder.create.
 */
public class AudioListSelPlayingDlg extends Dialog {

    public AudioListSelPlayingDlg(Context context) { super(context); }

    public AudioListSelPlayingDlg(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Passes the cancelable flag and cancel listener straight to Dialog.
     */
    protected AudioListSelPlayingDlg(Context context, boolean iReslt, OnCancelListener listener) {
        super(context, iReslt, listener);
    }

    /**
     * Holds the theme palette, the current track name, the shared adapter and the playback route.
     * create builds and returns the dialog without showing it.
     */
    public static class Builder {
        private final Activity context;
        /**
         * When null, rows play through PlayThisMedia and create may start the highlight polling;
         * when set, every play request, including the stop request from onSwiped, goes to the
         * caller as a media index.
         */
        private Builder.iPlayAudioBk m_iPlayAudioBk = null;
        private DialogInterface.OnClickListener selListener;

        /**
         * Default palette and icons. create overwrites all seven values from its night flag, so
         * these defaults matter only if setCurVideo repaints rows before create runs.
         */
        int m_iRedMainColor = 0x99ff3f3f;
        int m_iRedSubColor = 0x77ff3f3f;
        int m_iGrayMainColor = 0x55ffffff;
        int m_iGraySubColor = 0x3fffffff;
        int m_iRedBKColor = 0x1fffffff;
        int m_iMusicIconRed = R.drawable.ic_audiolist_musiciconred;
        int m_iMusicIconBase = R.drawable.ic_audiolist_musicicon2;

        /**
         * Player used by PlayThisMedia and by the polling loop; assigned in create.
         */
        private Vr4pMediaPlayer m_vMediaPlayer = null;
        /**
         * Compared as a media index, not as text, against each row's index to choose the
         * highlighted row. It stays empty until setCurVideo or the polling loop sets it.
         */
        private String m_strCurVideoName = "";
        private int m_iParentWidth = 360;
        private int m_iRecyclerViewMargin = 12;
        private boolean m_bNight = false;
        /**
         * A single adapter per builder, shared by setCurVideo, the touch callback and the list
         * view.
         */
        protected final Builder.ProjAudioListMembAdapter m_PlayListMAdapter = new Builder.ProjAudioListMembAdapter();

        public Builder(Activity _context) {
            context = _context;
        }

        /**
         * Switches the given player to a new file while keeping its playback speed. It publishes
         * the player and file on V4Application, starts playback if it is not already running,
         * refreshes the host activity's title and finally updates the background play service.
         */
        protected void PlayThisMedia(Vr4pMediaPlayer m_MediaPlayer, String m_strThisMovFile) {
            // With no player nothing changes: the application fields, the UI and the service are
            // left untouched.
            if (m_MediaPlayer == null) return;
            // The speed is read before the data source changes and applied again after, so the new
            // track keeps the speed that was in use.
            int iSpeed = m_MediaPlayer.getPlayerSpeed();
            m_MediaPlayer.SetDataSourceURL(context.getBaseContext(), m_strThisMovFile);
            m_MediaPlayer.setPlayerSpeed(iSpeed);
            // Stores the player and file on the application object so that code outside this
            // dialog sees which file is now playing.
            Application v4AppT = context.getApplication();
            if(v4AppT instanceof V4Application) {
                V4Application v4App = (V4Application) v4AppT;
                v4App.m_MediaPlayer = m_MediaPlayer;
                v4App.m_strThisMovFile = m_strThisMovFile;
            }
            if(!m_MediaPlayer.IsPlayingUI()) m_MediaPlayer.start();
            // When the decode thread is absent, the player is resumed with ActResume in addition
            // to start.
            if(m_MediaPlayer.IsVideoDecodeThreadNull()) m_MediaPlayer.ActResume(null, -1);
            // Only these two activity types get a title refresh; any other host activity is left
            // as it is.
            if(context instanceof BrowseAudioActivity) {
                BrowseAudioActivity browseActivity = (BrowseAudioActivity) context;
                browseActivity.UpdateShowName();
            }
            else if(context instanceof V4PlayerAudioActivity) {
                V4PlayerAudioActivity footActivity = (V4PlayerAudioActivity) context;
                footActivity.UpdateShowName();
            }

            // Runs last, after the application fields already point at the new file.
            V4AudioPlayService.UpdatePlayService(context);
        }

        public void setMySelListener(
                DialogInterface.OnClickListener listener) {
            selListener = listener;
        }

        /**
         * Records the current track. When bSetUI is true it repaints every holder the adapter has
         * created: the row whose index matches gets the red palette and icon, and every other row
         * gets gray text, the selector background and the base icon. Any exception during the
         * repaint is swallowed, so a failure leaves the rows partly repainted.
         */
        public void setCurVideo(String _strCurVideoName, boolean bSetUI) {
            m_strCurVideoName = _strCurVideoName;
            // create passes false here because no rows exist yet at that point.
            if(!bSetUI) return;
            try {
                long lCurShowIdx = MediaFileLib.GetMediaIdx(m_strCurVideoName);
                // m_vLinearArrayViewHolder holds every holder ever created, bound or not, so a
                // recycled holder is matched by the lNodeIndex from its most recent bind.
                for (Builder.ProjAudioListMembAdapter.ViewHolder holder : m_PlayListMAdapter.m_vLinearArrayViewHolder) {
                    if (holder.lNodeIndex == lCurShowIdx) {
                        if (holder.mediaNameView != null) holder.mediaNameView.setTextColor(m_iRedMainColor);
                        if (holder.mediaOtherInfoView != null) holder.mediaOtherInfoView.setTextColor(m_iRedSubColor);
                        if (holder.mediaBaseView != null) holder.mediaBaseView.setBackgroundColor(m_iRedBKColor);
                        if (holder.mediaImageView != null) {
                            holder.mediaImageView.setImageResource(m_iMusicIconRed);
                        }
                    }
                    else
                    {
                        if (holder.mediaNameView != null) holder.mediaNameView.setTextColor(m_iGrayMainColor);
                        if (holder.mediaOtherInfoView != null) holder.mediaOtherInfoView.setTextColor(m_iGraySubColor);
                        if (holder.mediaBaseView != null) holder.mediaBaseView.setBackgroundResource(R.drawable.recycleritem_selector_backgroundnight);
                        if (holder.mediaImageView != null) {
                            holder.mediaImageView.setImageResource(m_iMusicIconBase);
                        }
                    }
                }
            }catch (Exception e) {}
        }

        /**
         * Builds the whole dialog: the palette, the layout, optional polling, the play-order
         * controls, the list with drag and swipe, the clear and save buttons, and the window size.
         * The night flag picks both the layout and the colours.
         */
        public AudioListSelPlayingDlg create(
                Vr4pMediaPlayer _MediaPlayer, Builder.iPlayAudioBk _iPlayAudioBk, Handler _mainHandle, boolean bNight) {
            m_iPlayAudioBk = _iPlayAudioBk;
            m_bNight = bNight;
            // Both branches assign every palette field, so the result does not depend on any
            // earlier create call.
            if(m_bNight) {
                m_iRedMainColor = 0x90ff3f3f;
                m_iRedSubColor = 0x66f73f3f;
                m_iGrayMainColor = 0x99afafaf;
                m_iGraySubColor = 0x668f8f8f;
                m_iRedBKColor = 0x09ffffff;
                m_iMusicIconRed = R.drawable.ic_audiolist_musiciconred3;
                m_iMusicIconBase = R.drawable.ic_audiolist_musicicon3;
            }
            else {
                m_iRedMainColor = 0xffb5000b;
                m_iRedSubColor = 0xafb5000b;
                m_iGrayMainColor = 0xff444444;
                m_iGraySubColor = 0x9f8f8f8f;
                m_iRedBKColor = 0x06000000;
                m_iMusicIconRed = R.drawable.ic_audiolist_musiciconred;
                m_iMusicIconBase = R.drawable.ic_audiolist_musicicon2;
            }
            m_vMediaPlayer = _MediaPlayer;
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(bNight?R.layout.audiolistselplaying_night_layout:R.layout.audiolistselplaying_layout, null);
            final AudioListSelPlayingDlg dialog = new AudioListSelPlayingDlg(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(v);
            // Polling runs only when there is no callback and both a handler and a player were
            // given. With a callback, the highlight changes only through explicit setCurVideo
            // calls.
            if(m_iPlayAudioBk == null) {
                if(_mainHandle != null && m_vMediaPlayer != null) {
                    // Seeds the name without repainting, so the first poll repaints only if the
                    // track has changed since create.
                    setCurVideo(m_vMediaPlayer.GetFileName(),false);
                    // Poll the player so the highlighted entry follows the current track while the dialog is shown
                    final Runnable pollRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.isShowing()) {
                                // Repaints only when the name differs. For example, if track A was
                                // recorded and the player now reports B, setCurVideo(B, true)
                                // moves the red highlight to B.
                                if(!m_strCurVideoName.equals(m_vMediaPlayer.GetFileName()))
                                    setCurVideo(m_vMediaPlayer.GetFileName(),true);
                            }
                            else
                                return;
                            // The task starts when the dialog is shown and reschedules every
                            // 200 ms while it is showing. It stops once the dialog is no longer
                            // showing, until the next show.
                            _mainHandle.postDelayed(this, 200);
                        }
                    };
                    // Removing any pending run before posting means that showing the dialog again
                    // does not start a second loop running beside the first.
                    dialog.setOnShowListener(d -> {
                        _mainHandle.removeCallbacks(pollRunnable);
                        _mainHandle.postDelayed(pollRunnable, 200);
                    });
                }
            }

            DisplayMetrics metrics = JNIWrapper.GetMyMetrics(context);
            // A transparent window background lets only the inflated layout draw.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            m_iParentWidth = metrics.widthPixels;
            if(v instanceof ViewGroup) {
                ViewGroup vgroup = (ViewGroup) v;
                View playListBtn = vgroup.findViewById(R.id.PlayListButton);
                TextView VideoListButton = (TextView) vgroup.findViewById(R.id.VideoListText);

                // Draws the play-order control once from the shared static order before any click.
                if(bNight) V4PlayerViewOp.UpdatePlayOrder(vgroup, false);
                else V4PlayerViewOp.UpdatePlayOrderDay(vgroup, false);

                if(playListBtn != null) {
                    // Both controls advance the same static order through 0 to 4, so a click at 4
                    // gives 5, which the modulo turns back into 0. The control is then redrawn
                    // with the day or night variant.
                    playListBtn.setOnClickListener(v1 -> {
                        V4PlayerActivity.m_iAudiolistPlayOrder++;
                        V4PlayerActivity.m_iAudiolistPlayOrder %= 5;
                        if(bNight) V4PlayerViewOp.UpdatePlayOrder(vgroup, false);
                        else V4PlayerViewOp.UpdatePlayOrderDay(vgroup, false);
                    });
                }
                if(VideoListButton != null) {
                    VideoListButton.setOnClickListener(v1 -> {
                        V4PlayerActivity.m_iAudiolistPlayOrder++;
                        V4PlayerActivity.m_iAudiolistPlayOrder %= 5;
                        if(bNight) V4PlayerViewOp.UpdatePlayOrder(vgroup, false);
                        else V4PlayerViewOp.UpdatePlayOrderDay(vgroup, false);
                    });
                }
            }



            // The list view is wired only when both views exist; the nodes are still loaded below
            // even if it is not.
            RecyclerView _PlayListMRecView = (RecyclerView) v.findViewById(R.id.VideoSelList);
            LinearLayout infoLinear = (LinearLayout) v.findViewById(R.id.DialogInfoRedLayout);
            if (_PlayListMRecView != null && infoLinear != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) _PlayListMRecView.getLayoutParams();
                // Sum of the list's left and right margins, taken from its layout params.
                m_iRecyclerViewMargin = params.leftMargin + params.rightMargin;
                // Gives the adapter the list view so CreateViewWrapper receives it.
                m_PlayListMAdapter._PlayListMRecView = _PlayListMRecView;

                _PlayListMRecView.setHasFixedSize(true);
                _PlayListMRecView.setLayoutManager(new LinearLayoutManager(context));
                _PlayListMRecView.setVisibility(View.VISIBLE);

                // The drag and swipe help row is shown or hidden according to
                // JNIWrapper.IsNeedShowDragSwipeHelp.
                infoLinear.setVisibility(JNIWrapper.IsNeedShowDragSwipeHelp(context,2)?View.VISIBLE:View.GONE);

                _PlayListMRecView.setAdapter(m_PlayListMAdapter);
                // Attaches the drag and swipe callback, which edits both the adapter list and the
                // stored playing list.
                new ItemTouchHelper(new MyItemTouchHelper()).attachToRecyclerView(_PlayListMRecView);
            }

            // Each stored index becomes a node with no thumbnail, appended in stored order. A null
            // array leaves the adapter list unchanged.
            long[] _allThisFileNode = MediaFileLib.GetAllThisPlayingListMember();
            if (_allThisFileNode != null) {
                for (long idx : _allThisFileNode) {
                    BaseFileActivity.bsFileNode node = new BaseFileActivity.bsFileNode();
                    node.lNodeIdx = idx;
                    node.bHaveThumbnail = false;
                    m_PlayListMAdapter.m_allThisFileNode.add(node);
                }
                m_PlayListMAdapter.notifyDataSetChanged();
            }

            ImageButton deletePlayListBtn = (ImageButton)v.findViewById(R.id.DeletePlayListButton);
            ImageButton savePlayListBtn = (ImageButton)v.findViewById(R.id.SavePlayListButton);
            if(deletePlayListBtn != null) {
                // Clears the playing list. Nothing happens unless the application is a
                // V4Application, even when a callback is set. With a callback, or in night mode,
                // only the current track is kept; in day mode without a callback, the player is
                // released, the service stopped and the list emptied.
                deletePlayListBtn.setOnClickListener(view2 -> {
                    try {
                        Application application = context.getApplication();
                        if (!(application instanceof V4Application)) return;
                        if(m_iPlayAudioBk != null) {
                            MediaFileLib.ClearThisPlayingList();
                            long lIndex = MediaFileLib.GetMediaIdx(m_strCurVideoName);
                            // An index of 0 or -1 is treated as not found, so the stored list
                            // stays empty and the loop below removes every row.
                            if(lIndex != 0 && lIndex != -1) MediaFileLib.AddThisPlayingList(lIndex);
                            // Stepping i back after a removal re-checks the slot the next node
                            // shifted into. For example, with [5,7,9] and current index 7, 5 is
                            // removed leaving [7,9], 7 is kept, then 9 is removed.
                            for(int i=0;i<m_PlayListMAdapter.m_allThisFileNode.size();i++) {
                                BaseFileActivity.bsFileNode thisNode = m_PlayListMAdapter.m_allThisFileNode.get(i);
                                if(thisNode == null || thisNode.lNodeIdx != lIndex) {
                                    m_PlayListMAdapter.m_allThisFileNode.remove(i);
                                    i--;
                                }
                            }
                            m_PlayListMAdapter.notifyDataSetChanged();
                        }
                        else {
                            V4Application v4App = (V4Application) application;
                            if (v4App.m_MediaPlayer == null) return;
                            // When the shared player is not playing an audio source, the click
                            // does nothing.
                            if (!v4App.m_MediaPlayer.IsAudioMediaDataS()) return;
                            if (bNight) {
                                MediaFileLib.ClearThisPlayingList();
                                // Without a callback, the track to keep comes from the shared
                                // player's file name rather than m_strCurVideoName.
                                long lIndex = MediaFileLib.GetMediaIdx(v4App.m_MediaPlayer.GetFileName());
                                if(lIndex != 0 && lIndex != -1) MediaFileLib.AddThisPlayingList(lIndex);
                                for(int i=0;i<m_PlayListMAdapter.m_allThisFileNode.size();i++) {
                                    BaseFileActivity.bsFileNode thisNode = m_PlayListMAdapter.m_allThisFileNode.get(i);
                                    if(thisNode == null || thisNode.lNodeIdx != lIndex) {
                                        m_PlayListMAdapter.m_allThisFileNode.remove(i);
                                        i--;
                                    }
                                }
                                m_PlayListMAdapter.notifyDataSetChanged();
                            } else {
                                // The player is released and the application fields are nulled so
                                // that other code sees that nothing is playing.
                                v4App.m_MediaPlayer.release();
                                v4App.m_MediaPlayer = null;
                                if (v4App.m_BkPlayService != null) {
                                    context.stopService(v4App.m_BkPlayService);
                                    v4App.m_BkPlayService = null;
                                }
                                MediaFileLib.ClearThisPlayingList();

                                // The adapter is notified only if rows were actually removed.
                                if (m_PlayListMAdapter.m_allThisFileNode.size() > 0) {
                                    m_PlayListMAdapter.m_allThisFileNode.clear();
                                    m_PlayListMAdapter.notifyDataSetChanged();
                                }
                            }

                            // The host activity is refreshed after either branch, so its play
                            // panel or title reflects the cleared list.
                            if (context instanceof BrowseAudioActivity) {
                                ((BrowseAudioActivity) context).UpdateAudioPlayPanel();
                            } else if (context instanceof V4PlayerAudioActivity) {
                                ((V4PlayerAudioActivity) context).UpdateShowName();
                            }
                        }
                    }catch (Exception e) {}
                });
            }
            if(savePlayListBtn != null) {
                // Dismisses the dialog first, then takes a snapshot of the stored playing list.
                // The name dialog captures this array, so it saves the list as it was at click
                // time; an empty list shows no name dialog.
                savePlayListBtn.setOnClickListener(view2 -> {
                    dialog.dismiss();

                    long[] psPlayingLists = MediaFileLib.GetAllThisPlayingListMember();
                    if (psPlayingLists != null && psPlayingLists.length > 0) {
                        try {
                            NameInputDialog.Builder builder = new NameInputDialog.Builder(context);
                            builder.SetEditText("");
                            builder.SetEditTextHintStr(context.getResources().getString(R.string.input_dialog_renameaudioplaylist_hint));
                            builder.SetDialogHead(context.getResources().getString(R.string.input_dialog_newaudioplaylisthead2));
                            builder.SetDialogInfo(context.getResources().getString(R.string.input_dialog_renameplaylist_infos));
                            builder.SetNegativeButtonStr(context.getResources().getString(R.string.input_dialog_negativebutton));
                            builder.SetPositiveButtonStr(context.getResources().getString(R.string.input_dialog_positivebutton));
                            builder.setPositiveListener((dialogInterface, i) -> {
                                // A result of 0 or -1 means no playlist was created, so nothing is
                                // added and no toast is shown.
                                long lNowPlayListIndex = MediaFileLib.NewAudioPlayingList(builder.GetResultInput());
                                if (lNowPlayListIndex == 0 || lNowPlayListIndex == -1) return;

                                for (long idx : psPlayingLists) {
                                    // only audio files go into the saved playlist
                                    if (MediaFileLib.GetMediaFileType(idx) != 16)
                                        continue;

                                    // Entries are added in the order of the snapshot, so the saved
                                    // playlist keeps the current order.
                                    MediaFileLib.AddMediaToPlayingList(lNowPlayListIndex, idx);
                                }

                                // The toast text is the prefix string, a space, and the name that
                                // was entered.
                                String strInfo = context.getResources().getString(R.string.string_saveplaylist_info0);
                                strInfo += " ";
                                strInfo += builder.GetResultInput();

                                Toast t = JNIWrapper.jmakeText(context, strInfo, Toast.LENGTH_SHORT);
                                t.show();
                            });
                            builder.create(2, m_bNight).show();
                        } catch (Exception e) {
                        }
                    }
                });
            }

            // set the layout
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // The window height is 480 density-independent units converted to pixels: at density
            // 2.0 this gives 960 pixels. The window spans the full width and sits at the bottom.
            lp.height = (int)(480 * metrics.density);
            lp.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(lp);
            if(m_bNight) {
                // Night mode applies the extra window state from JNIWrapper; day mode does not.
                JNIWrapper.SetAudioNightFullWindowState(dialog.getWindow());
            }
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            return dialog;
        }

        /**
         * Receives the media index of the track to play. onSwiped passes 0 when the swiped row was
         * the current track and no other track remains.
         */
        public interface iPlayAudioBk {
            void Play(long lPlayIdx);
        }

        /**
         * Enables long-press dragging and swiping. getMovementFlags decides per list size which
         * gestures are actually allowed.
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
            public int getMovementFlags(RecyclerView recyclerView,
                                        RecyclerView.ViewHolder viewHolder) {

                // Dragging needs at least two rows. In night mode a list of one or zero rows also
                // blocks swiping, while day mode still lets the last row be swiped away. For
                // example, one row in day mode gives drag 0 and swipe LEFT|RIGHT.
                int dragFlags = (m_bNight && m_PlayListMAdapter.m_allThisFileNode.size()<=1) ? 0 :
                        m_PlayListMAdapter.m_allThisFileNode.size()>1 ? ItemTouchHelper.UP|ItemTouchHelper.DOWN : 0;
                int swipeFlags = (m_bNight && m_PlayListMAdapter.m_allThisFileNode.size()<=1) ? 0 :
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target)
            {
                // Positions out of range, or an empty list, leave everything unchanged but still
                // return true.
                int fromPosition = viewHolder.getBindingAdapterPosition();
                int toPosition = target.getBindingAdapterPosition();
                if(m_PlayListMAdapter.m_allThisFileNode.size() <= 0) return true;
                if(fromPosition < 0 || fromPosition>=m_PlayListMAdapter.m_allThisFileNode.size() ||
                        toPosition < 0 || toPosition>=m_PlayListMAdapter.m_allThisFileNode.size())
                    return true;

                try {
                    // Adjacent swaps move the item to the target and shift the rows between them.
                    // For example, moving position 1 to 3 turns [a,b,c,d] into [a,c,d,b].
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(m_PlayListMAdapter.m_allThisFileNode, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(m_PlayListMAdapter.m_allThisFileNode, i, i - 1);
                        }
                    }

                    JNIWrapper.AddRecViewDragCount(context, 2);

                    // rebuild the current playing list in the new order
                    int iIndex = m_PlayListMAdapter.m_allThisFileNode.size();
                    long[] allThisPlayListMember = new long[iIndex];
                    for (int i = 0; i < m_PlayListMAdapter.m_allThisFileNode.size(); i++) {
                        allThisPlayListMember[i] = m_PlayListMAdapter.m_allThisFileNode.get(i).lNodeIdx;
                    }
                    MediaFileLib.ClearThisPlayingList();
                    for (long j : allThisPlayListMember) {
                        // files larger than 30 GiB are only kept for VIP users
                        if (MediaFileLib.GetMediaFileSize(j) <= 32212254720L || MyTest4XVIP.CheckIsVIP()) {
                            MediaFileLib.AddThisPlayingList(j);
                        }
                    }

                    // The view is notified only after both the rows and the stored list hold the
                    // new order.
                    m_PlayListMAdapter.notifyItemMoved(fromPosition, toPosition);
                }catch (Exception e) {}

                return true;
            }
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

                // Mirrors the night-mode rule in getMovementFlags, so the last row is not removed
                // even if a swipe arrives.
                if(m_bNight && m_PlayListMAdapter.m_allThisFileNode.size()<=1) return;
                int iAdapterPosT = viewHolder.getBindingAdapterPosition();
                if(iAdapterPosT < 0 || iAdapterPosT >= m_PlayListMAdapter.m_allThisFileNode.size())
                    return;

                // If the swiped row is the current track, playback first moves to the track that
                // GetPreNextPlayMediaSS returns for true. If that track is empty or the same one,
                // playback is stopped. The row is then removed from both the stored list and the
                // adapter.
                try {
                    long lCurVideoIdx = MediaFileLib.GetMediaIdx(m_strCurVideoName);
                    if (viewHolder instanceof Builder.ProjAudioListMembAdapter.ViewHolder) {
                        Builder.ProjAudioListMembAdapter.ViewHolder holder = (Builder.ProjAudioListMembAdapter.ViewHolder) viewHolder;
                        if (holder.lNodeIndex == lCurVideoIdx) {
                            String strPreNextPlayVideo = MediaFileLib.GetPreNextPlayMediaSS(m_strCurVideoName, true);
                            if (strPreNextPlayVideo.equals("") || strPreNextPlayVideo.equals(m_strCurVideoName)) {
                                // no other track to switch to: stop playback
                                if(m_iPlayAudioBk != null) {
                                    // The callback path removes the row here and returns, so the
                                    // common removal below does not run twice for this row.
                                    m_iPlayAudioBk.Play(0);
                                    JNIWrapper.AddRecViewSwipeCount(context, 2);
                                    MediaFileLib.DeleteThisPlayingList(m_PlayListMAdapter.m_allThisFileNode.get(iAdapterPosT).lNodeIdx);
                                    m_PlayListMAdapter.m_allThisFileNode.remove(iAdapterPosT);
                                    m_PlayListMAdapter.notifyItemRemoved(iAdapterPosT);
                                    return;
                                }
                                // Without a callback, stopping means releasing the shared player
                                // and stopping the background service, then refreshing the host
                                // activity.
                                Application v4AppT = context.getApplication();
                                if (v4AppT instanceof V4Application) {
                                    V4Application v4App = (V4Application) v4AppT;
                                    if (v4App.m_MediaPlayer != null) {
                                        v4App.m_MediaPlayer.release();
                                        v4App.m_MediaPlayer = null;
                                    }
                                    if (v4App.m_BkPlayService != null) {
                                        context.stopService(v4App.m_BkPlayService);
                                        v4App.m_BkPlayService = null;
                                    }
                                }

                                if(context instanceof BrowseAudioActivity) {
                                    ((BrowseAudioActivity) context).UpdateAudioPlayPanel();
                                }
                                else if(context instanceof V4PlayerAudioActivity) {
                                    ((V4PlayerAudioActivity) context).UpdateShowName();
                                }
                            } else {
                                // The next track is passed as a media index to the callback, or as
                                // a file name to PlayThisMedia.
                                if(m_iPlayAudioBk != null) {
                                    long lPlayIdx = MediaFileLib.GetMediaIdx(strPreNextPlayVideo);
                                    m_iPlayAudioBk.Play(lPlayIdx);
                                }
                                else PlayThisMedia(m_vMediaPlayer, strPreNextPlayVideo);
                            }
                        }
                    }

                    JNIWrapper.AddRecViewSwipeCount(context, 2);

                    // The row is removed from the stored list by its media index, then from the
                    // adapter by its position.
                    MediaFileLib.DeleteThisPlayingList(m_PlayListMAdapter.m_allThisFileNode.get(iAdapterPosT).lNodeIdx);

                    m_PlayListMAdapter.m_allThisFileNode.remove(iAdapterPosT);
                    m_PlayListMAdapter.notifyItemRemoved(iAdapterPosT);
                } catch (Exception e) {}
            }
        }

        /**
         * Supplies rows from m_allThisFileNode. Every holder it creates is also recorded in
         * m_vLinearArrayViewHolder, which only grows, so setCurVideo and myUpdateItemChanged can
         * reach rows without going through the RecyclerView.
         */
        public class ProjAudioListMembAdapter extends RecyclerView.Adapter<Builder.ProjAudioListMembAdapter.ViewHolder> {
            public RecyclerView _PlayListMRecView = null;
            public ArrayList<BaseFileActivity.bsFileNode> m_allThisFileNode = new ArrayList<>();

            public ArrayList<Builder.ProjAudioListMembAdapter.ViewHolder> m_vLinearArrayViewHolder = new ArrayList<>();

            @NonNull
            @Override
            public Builder.ProjAudioListMembAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
                // The holder is recorded at creation, before any bind has set its lNodeIndex.
                Builder.ProjAudioListMembAdapter.ViewHolder holder = new Builder.ProjAudioListMembAdapter.ViewHolder(CreateViewWrapper(parent, _PlayListMRecView));
                m_vLinearArrayViewHolder.add(holder);
                return holder;
            }

            /**
             * Inflates the row view and sizes its text group to the remaining width.
             */
            public View CreateViewWrapper(@NonNull ViewGroup parent, RecyclerView recyclerView) {
                int layoutRes = R.layout.audiolistnodelinear;
                if(m_bNight) {
                    layoutRes = R.layout.audiolistnodelinearnight;
                }
                View base = LayoutInflater.from(parent.getContext())
                        .inflate(layoutRes, parent, false);
                ImageButton image = (ImageButton) base.findViewById(R.id.MediaImage);

                LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) image.getLayoutParams();
                DisplayMetrics metrics = JNIWrapper.GetMyMetrics(parent.getContext());
                // Using the smaller of width and height makes the row width the same in portrait
                // and landscape.
                int iMinMetrice = Math.min(metrics.widthPixels, metrics.heightPixels);
                LinearLayout allTextLinear = (LinearLayout) base.findViewById(R.id.StorageLinearListTextGroup);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) allTextLinear.getLayoutParams();
                params.width = iMinMetrice-params0.leftMargin - params0.rightMargin - params0.width;

                return base;
            }

            /**
             * Looks up the row views once. lNodeIndex stays 0 until the holder is bound.
             */
            public class ViewHolder extends RecyclerView.ViewHolder {
                public final View mediaBaseView;
                public final ImageButton mediaImageView;
                public final TextView mediaNameView;
                public final TextView mediaOtherInfoView;

                public long lNodeIndex = 0;

                public ViewHolder(View view) {
                    super(view);
                    mediaBaseView = view;
                    mediaImageView = (ImageButton) view.findViewById(R.id.MediaImage);
                    mediaNameView = (TextView) view.findViewById(R.id.MediaName);
                    mediaOtherInfoView = (TextView) view.findViewById(R.id.MediaResolution);
                }

            }

            /**
             * Fills one row with its name, icon, background and info text. The red palette is used
             * when the row's index equals the current track's index. The click listeners are set
             * again on every bind, so each one captures the node that is bound now.
             */
            private void SetMediaFileUI(final @NonNull Builder.ProjAudioListMembAdapter.ViewHolder holder,
                                        BaseFileActivity.bsFileNode node) {
                // A null node leaves the holder's previous content and index in place.
                if(node == null) return;
                long lCurShowIdx = MediaFileLib.GetMediaIdx(m_strCurVideoName);
                if(holder.mediaNameView != null) {
                    holder.mediaNameView.setText(MediaFileLib.GetShowName(node.lNodeIdx));
                    if(node.lNodeIdx == lCurShowIdx) holder.mediaNameView.setTextColor(m_iRedMainColor);
                    else holder.mediaNameView.setTextColor(m_iGrayMainColor);
                }

                if(holder.mediaImageView != null) {
                    if(node.lNodeIdx == lCurShowIdx)
                        holder.mediaImageView.setImageResource(m_iMusicIconRed);
                    else
                        holder.mediaImageView.setImageResource(m_iMusicIconBase);
                }

                if(holder.mediaBaseView != null) {
                    if(node.lNodeIdx == lCurShowIdx) holder.mediaBaseView.setBackgroundColor(m_iRedBKColor);
                    else holder.mediaBaseView.setBackgroundResource(R.drawable.recycleritem_selector_backgroundnight);
                }

                // Recorded so that setCurVideo can find this holder later by index.
                holder.lNodeIndex = node.lNodeIdx;
                if(holder.mediaOtherInfoView != null) {
                    // The info text also uses the static count string held by BrowseAudioActivity.
                    holder.mediaOtherInfoView.setText(MediaFileLib.GetAudioOtherInfoString(node.lNodeIdx, BrowseAudioActivity.m_strAudioCount));
                    if(node.lNodeIdx == lCurShowIdx) holder.mediaOtherInfoView.setTextColor(m_iRedSubColor);
                    else holder.mediaOtherInfoView.setTextColor(m_iGraySubColor);
                }


                // Plays through the callback by index when one is set; otherwise it plays through
                // PlayThisMedia with the node's file path.
                View.OnClickListener playVideo = view -> {
                    if(context!=null) {
                        if(m_iPlayAudioBk != null) {
                            m_iPlayAudioBk.Play(node.lNodeIdx);
                        }
                        else PlayThisMedia(m_vMediaPlayer, MediaFileLib.GetMediaPath(node.lNodeIdx));
                    }
                };

                if(holder.mediaBaseView != null) holder.mediaBaseView.setOnClickListener(playVideo);
                if(holder.mediaImageView != null) holder.mediaImageView.setOnClickListener(playVideo);
            }

            /**
             * Looks up the thumbnail in the shared cache and loads it with LoadingThumbnail2 if it
             * is missing, then rounds its corners with a 30-pixel radius. Returns null when no
             * bitmap can be found.
             */
            private RoundedBitmapDrawable GetBitmapDrawable(ViewHolder holder, long mediafileIndex){
                Bitmap bitmap;
                // The lock covers only the cache lookup; loading a missing thumbnail happens
                // outside it.
                synchronized (BaseFileActivity.m_vBitmapBuffer) {
                    if(BaseFileActivity.m_vBitmapBuffer.containsKey(mediafileIndex)) {
                        bitmap = BaseFileActivity.m_vBitmapBuffer.get(mediafileIndex);
                    }
                    else bitmap = null;
                }
                if(bitmap==null) {
                    bitmap = BaseFileActivity.LoadingThumbnail2(mediafileIndex);
                }

                if(bitmap==null) return null;
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(holder.mediaNameView.getContext().getResources(), bitmap);
                roundedBitmapDrawable.setCornerRadius(30.0f);

                return roundedBitmapDrawable;
            }

            /**
             * Rebinds in place the holders whose adapter position equals iPlayIdex, without going
             * through notifyItemChanged. An index outside the list does nothing.
             */
            public void myUpdateItemChanged(int iPlayIdex) {
                if(iPlayIdex < 0 || iPlayIdex >= m_allThisFileNode.size()) return;
                for (Builder.ProjAudioListMembAdapter.ViewHolder holder : m_vLinearArrayViewHolder) {
                    int iFindIdx = holder.getBindingAdapterPosition();
                    if(iFindIdx == iPlayIdex) {
                        onBindViewHolder(holder, iPlayIdex);
                    }
                }
            }

            @Override
            public void onBindViewHolder(@NonNull Builder.ProjAudioListMembAdapter.ViewHolder holder, int position) {
                // A position outside the node list or a null node leaves the holder unchanged.
                if(position < 0 || position >= m_allThisFileNode.size()) return;
                BaseFileActivity.bsFileNode node = m_allThisFileNode.get(position);
                if (node == null) return;
                SetMediaFileUI(holder, node);
            }

            @Override
            public int getItemCount() {
                return m_allThisFileNode.size();
            }
        }
    }
}
