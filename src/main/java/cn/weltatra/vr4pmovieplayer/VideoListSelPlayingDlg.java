/*
 * Builds a panel dialog over the player that lists the current playing list in a RecyclerView
 * whose rows can be dragged to reorder and swiped to remove. When the player holds more than one
 * Bluray playlist, a radio group switches to a second ListView for picking one of them.
 * Builder.create() inflates the layout, fills the adapter from MediaFileLib's playing-list
 * members, wires the play-order, trim and save buttons, and sizes the window by orientation. While
 * the dialog shows, a 200 ms poll on the activity's main handler follows the playing file and
 * recolors rows through setCurVideo. Each drag or swipe rewrites MediaFileLib's stored list from
 * the adapter, which keeps the two lists in step.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListSelPlayingDlg extends Dialog {
    /**
     * Static, so the last tab picked in the radio group carries over to every later dialog in the
     * process; true opens the Bluray playlist view first.
     */
    static public boolean bLastShowBlurayData = true;
    /**
     * ARGB colors for the row of the playing file (red set) and for every other row (gray set);
     * the text colors are partly transparent through their alpha byte.
     */
    static final int m_iRedMainColor = 0x99ff3f3f;
    static final int m_iRedSubColor = 0x77ff3f3f;
    static final int m_iRedBKColor = 0x1fffffff;
    static final int m_iGrayMainColor = 0x55ffffff;
    static final int m_iGraySubColor = 0x3fffffff;
    /**
     * Zero is fully transparent; the gray rows use a drawable selector for their background rather
     * than this value, as setCurVideo and SetMediaFileUI show.
     */
    static final int m_iGrayBKColor = 0;

    public VideoListSelPlayingDlg(Context context) {
        // Uses the dialog theme from the app resources; the Builder always creates the dialog
        // through this constructor.
        super(context, R.style.videolist_theme_dialog);
    }

    public VideoListSelPlayingDlg(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VideoListSelPlayingDlg(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    static public class Builder {

        /**
         * The owning player activity; it supplies the main handler, the Application that holds the
         * player, and PlayNewInThisPlayList for switching files.
         */
        private final V4PlayerActivity context;
        private DialogInterface.OnClickListener selListener;
        private Vr4pMediaPlayer m_vMediaPlayer = null;

        /**
         * Name of the file treated as playing; rows whose media index matches
         * MediaFileLib.GetMediaIdx of this name get the red highlight and cannot be swiped.
         */
        private String m_strCurVideoName = "";
        /**
         * Pixel width that rows are sized against in CreateViewWrapper; create() overwrites it
         * before the adapter is attached, so rows built later see the real value.
         */
        private int m_iParentWidth = 360;
        /**
         * Sum of the RecyclerView's left and right margins, read from its layout params in
         * create() and subtracted when sizing each row's text area.
         */
        private int m_iRecyclerViewMargin = 12;

        /**
         * One adapter per Builder; the touch callback, the trim button and the poll all edit its
         * node list directly.
         */
        protected final ProjVideoListMembAdapter m_PlayListMAdapter;

        public Builder(V4PlayerActivity context) {
            this.context = context;
            m_PlayListMAdapter = new ProjVideoListMembAdapter();
        }

        public void setMySelListener(DialogInterface.OnClickListener listener) {
            this.selListener = listener;
        }

        /**
         * Records the playing file and, when bNeedColor is true, recolors every view holder the
         * adapter has created so far. It does not rebind rows, so names and thumbnails stay as
         * they are. It does not go through notifyDataSetChanged either, so the change shows at
         * once on rows that are already on screen.
         */
        public void setCurVideo(String strCurFile, boolean bNeedColor) {
            m_strCurVideoName = strCurFile;
            if (bNeedColor) {
                try {
                    // Any exception from the lookups or the view calls is swallowed, leaving the
                    // rows with whatever colors they had already been given.
                    long curIdx = MediaFileLib.GetMediaIdx(m_strCurVideoName);
                    for (ProjVideoListMembAdapter.ViewHolder holder : m_PlayListMAdapter.m_vLinearArrayViewHolder) {
                        if (holder.lNodeIndex == curIdx) {
                            if (holder.mediaNameView != null)
                                holder.mediaNameView.setTextColor(m_iRedMainColor);
                            if (holder.mediaOtherInfoView != null)
                                holder.mediaOtherInfoView.setTextColor(m_iRedSubColor);
                            if (holder.mediaBaseView != null)
                                holder.mediaBaseView.setBackgroundColor(m_iRedBKColor);
                        } else {
                            if (holder.mediaNameView != null)
                                holder.mediaNameView.setTextColor(m_iGrayMainColor);
                            if (holder.mediaOtherInfoView != null)
                                holder.mediaOtherInfoView.setTextColor(m_iGraySubColor);
                            if (holder.mediaBaseView != null)
                                holder.mediaBaseView.setBackgroundResource(R.drawable.recycleritem_selector_backgroundnight);
                        }

                        // The progress bar is refreshed here too, so a row that was just playing
                        // shows its new saved position without being rebound.
                        if (holder.mediaLastPlayPosProBar != null) {
                            long lLastPlayPos = MediaFileLib.GetLastPlayPos(holder.lNodeIndex);
                            long lTotalPlayPos = MediaFileLib.GetMediaMaxPos(holder.lNodeIndex);
                            // The bar hides when there is no saved position or when the total is
                            // at or below 20000000 in MediaFileLib's units.
                            if (lLastPlayPos <= 0 || lTotalPlayPos <= 20000000) {
                                holder.mediaLastPlayPosProBar.setVisibility(View.GONE);
                            } else {
                                holder.mediaLastPlayPosProBar.setVisibility(View.VISIBLE);
                                // Clamping stops a saved position past the end from filling the
                                // bar beyond its maximum.
                                lLastPlayPos = Math.min(lLastPlayPos, lTotalPlayPos);
                                // Multiplies before dividing so the long math keeps precision; for
                                // example, last 30000000, total 60000000 and max 100 give 30000000
                                // * 100 / 60000000 = 50.
                                long iPlayRate = lLastPlayPos * holder.mediaLastPlayPosProBar.getMax() / lTotalPlayPos;
                                holder.mediaLastPlayPosProBar.setProgress((int) iPlayRate);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        /**
         * Returns the player held by V4Application, or null when there is no context or the
         * Application is of another type; the poll calls it again each tick, so a replaced player
         * is picked up.
         */
        public Vr4pMediaPlayer GetThisMediaPlayer() {
            if (context == null) return null;
            Application application = context.getApplication();
            if (application instanceof V4Application) {
                Vr4pMediaPlayer mPlayer = ((V4Application) application).m_MediaPlayer;
                return mPlayer;
            }
            return null;
        }

        /**
         * Order matters here. The parent width and the RecyclerView margin are set before the
         * adapter is attached, because CreateViewWrapper reads both when rows are built. The node
         * list is filled after the adapter is set, and notifyDataSetChanged then lays the rows
         * out. The window attributes are fetched early but only applied at the end.
         */
        public VideoListSelPlayingDlg create() {
            m_vMediaPlayer = GetThisMediaPlayer();

            final VideoListSelPlayingDlg dialog = new VideoListSelPlayingDlg(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.videolistselplayinglayout, null);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            // The poll is set up only when the activity has a main handler and the application
            // holds a player; otherwise the highlight stays fixed at whatever it was when the
            // dialog was created.
            if (context.GetMainHandle() != null) {
                final Vr4pMediaPlayer mediaPlayer = m_vMediaPlayer;
                if (mediaPlayer != null) {
                    // Stores the file name with no recoloring, because no view holders exist yet;
                    // SetMediaFileUI reads the name when the rows are first bound.
                    setCurVideo(mediaPlayer.GetFileName(), false);
                    // Poll while the dialog is showing to follow the currently playing file
                    final Runnable pollRunnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The poll starts when the dialog is shown. Once the dialog is
                                // no longer showing, the poll stops until the next show.
                                if (dialog.isShowing()) {
                                    // Refetching the player each tick lets the poll follow a
                                    // player that the Application has replaced; recoloring runs
                                    // only when the file name has changed since the last tick.
                                    m_vMediaPlayer = GetThisMediaPlayer();
                                    if (m_vMediaPlayer != null && !m_strCurVideoName.equals(m_vMediaPlayer.GetFileName()) )
                                        setCurVideo(m_vMediaPlayer.GetFileName(), true);
                                } else {
                                    return;
                                }
                                // The runnable reposts itself every 200 ms. An exception before
                                // this point skips the repost, and the poll then stays off until
                                // the next show.
                                context.GetMainHandle().postDelayed(this, 200);
                            } catch (Exception e) {
                            }
                        }
                    };
                    dialog.setOnShowListener(d -> {
                        // Removing any pending copy first keeps a dialog that is shown again from
                        // running two poll loops at once.
                        context.GetMainHandle().removeCallbacks(pollRunnable);
                        context.GetMainHandle().postDelayed(pollRunnable, 200);
                    });
                }
            }

            // The transparent window background lets the layout's own drawables and corners show
            // through.
            DisplayMetrics dm = JNIWrapper.GetMyMetrics(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Example: in landscape with a density of 3 the panel is 340 * 3 = 1020 px wide; in
            // portrait it takes the full width reported by GetMyMetrics.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                m_iParentWidth = (int) (340 * dm.density);
            } else {
                m_iParentWidth = dm.widthPixels;
            }

            if (layout instanceof ViewGroup) {
                ViewGroup root = (ViewGroup) layout;
                final View playListButton = root.findViewById(R.id.PlayListButton);
                final TextView videoListText = (TextView) root.findViewById(R.id.VideoListText);
                // Draws the stored play order on the layout once, so it is correct before either
                // control is tapped.
                V4PlayerViewOp.UpdatePlayOrder(root);
                if (playListButton != null) {
                    playListButton.setOnClickListener(v -> {
                        // Both the button and the text advance the shared static play order
                        // through 0 to 4 and wrap around, so 4 becomes 0; the layout is then
                        // redrawn from the new value.
                        int iNewState = V4PlayerActivity.m_iVideolistPlayOrder + 1;
                        iNewState %= 5;
                        V4PlayerActivity.m_iVideolistPlayOrder = iNewState;
                        V4PlayerViewOp.UpdatePlayOrder(root);
                    });
                }

                if (videoListText != null) {
                    videoListText.setOnClickListener(v -> {
                        int iNewState = V4PlayerActivity.m_iVideolistPlayOrder + 1;
                        iNewState %= 5;
                        V4PlayerActivity.m_iVideolistPlayOrder = iNewState;
                        V4PlayerViewOp.UpdatePlayOrder(root);
                    });
                }

                ImageButton deletePlayListButton = layout.findViewById(R.id.DeletePlayListButton);
                if (deletePlayListButton != null) {
                    // The trim button clears the stored playing list and keeps only the file that
                    // is playing. It does nothing when there is no player or when the player
                    // reports audio media. An index of 0 or -1 is not added back, so in that case
                    // the stored list ends up empty.
                    deletePlayListButton.setOnClickListener(v -> {
                        try {
                            Application application = context.getApplication();
                            if (!(application instanceof V4Application)) return;
                            V4Application v4Application = (V4Application) application;
                            if (v4Application.m_MediaPlayer == null || v4Application.m_MediaPlayer.IsAudioMediaDataS())
                                return;
                            MediaFileLib.ClearThisPlayingList();
                            long lCurLastIdx = MediaFileLib.GetMediaIdx(v4Application.m_MediaPlayer.GetFileName());
                            if (lCurLastIdx != 0 && lCurLastIdx != -1)
                                MediaFileLib.AddThisPlayingList(lCurLastIdx);

                            for (int j = 0; j < m_PlayListMAdapter.m_allThisFileNode.size(); j++) {
                                BaseFileActivity.bsFileNode node = m_PlayListMAdapter.m_allThisFileNode.get(j);
                                // Stepping j back after each removal keeps the loop from skipping
                                // the element that shifts into slot j. For example, with [A, B, C]
                                // and B playing, A and C are removed and [B] is left.
                                if (node == null || node.lNodeIdx != lCurLastIdx) {
                                    m_PlayListMAdapter.m_allThisFileNode.remove(j);
                                    j--;
                                }
                            }
                            m_PlayListMAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    });
                }

                ImageButton savePlayListButton = layout.findViewById(R.id.SavePlayListButton);
                if (savePlayListButton != null) {
                    savePlayListButton.setOnClickListener(v -> {
                        // The panel closes first, and then the name prompt opens only when the
                        // stored playing list has at least one member.
                        dialog.dismiss();
                        long[] ThisPlayingMedias = MediaFileLib.GetAllThisPlayingListMember();
                        if (ThisPlayingMedias != null && ThisPlayingMedias.length > 0) {
                            try {
                                NameInputDialog.Builder builder = new NameInputDialog.Builder(context);
                                builder.SetEditText("");
                                builder.SetEditTextHintStr(context.getResources().getString(R.string.input_dialog_renameplaylist_hint));
                                builder.SetDialogHead(context.getResources().getString(R.string.input_dialog_newvideoplaylisthead2));
                                builder.SetDialogInfo(context.getResources().getString(R.string.input_dialog_renameplaylist_infos));
                                builder.SetNegativeButtonStr(context.getResources().getString(R.string.input_dialog_negativebutton));
                                builder.SetPositiveButtonStr(context.getResources().getString(R.string.input_dialog_positivebutton));
                                builder.setPositiveListener((dialog1, which) -> {
                                    // Only a new playlist index other than 0 or -1 is filled.
                                    // Members of media type 1 or 2 are copied into it; every other
                                    // type is skipped. A toast then reports the name that was
                                    // entered.
                                    long newplayListIdx = MediaFileLib.NewPlayingList(builder.GetResultInput());
                                    if (newplayListIdx != 0 && newplayListIdx != -1) {
                                        for (long item : ThisPlayingMedias) {
                                            int iMediaType = MediaFileLib.GetMediaFileType(item);
                                            if (iMediaType == 2 || iMediaType == 1) {
                                                MediaFileLib.AddMediaToPlayingList(newplayListIdx, item);
                                            }
                                        }
                                        String strInfo;
                                        strInfo = context.getResources().getString(R.string.string_saveplaylist_info0);
                                        strInfo += " ";
                                        strInfo += builder.GetResultInput();
                                        JNIWrapper.jmakeText(context, strInfo, Toast.LENGTH_SHORT).show();
                                    }
                                });
                                builder.create(2, true, true).show();
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }

            RecyclerView m_myRecView = layout.findViewById(R.id.VideoSelList);
            LinearLayout DialogInfoRedLayout = layout.findViewById(R.id.DialogInfoRedLayout);
            if (m_myRecView != null && DialogInfoRedLayout != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) m_myRecView.getLayoutParams();
                // Margins are read from the inflated layout params so the row width math matches
                // the XML, with no hard-coded value.
                m_iRecyclerViewMargin = params.leftMargin + params.rightMargin;

                // The adapter keeps the RecyclerView so CreateViewWrapper can receive it, although
                // the row width comes from the Builder fields.
                m_PlayListMAdapter._PlayListMRecView = m_myRecView;
                m_myRecView.setHasFixedSize(true);
                m_myRecView.setLayoutManager(new LinearLayoutManager(context));

                m_myRecView.setVisibility(View.VISIBLE);
                // The drag and swipe hint row is shown only when JNIWrapper says it is still
                // needed for list kind 2; the same kind is passed when drag and swipe counts are
                // recorded below.
                boolean bNeedDrawHelpRed = JNIWrapper.IsNeedShowDragSwipeHelp(context, 2);
                DialogInfoRedLayout.setVisibility(bNeedDrawHelpRed ? View.VISIBLE : View.GONE);

                m_myRecView.setAdapter(m_PlayListMAdapter);

                // Attaches the drag-to-reorder and swipe-to-remove behavior defined in
                // MyItemTouchHelper.
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper());
                itemTouchHelper.attachToRecyclerView(m_myRecView);
            }

            // Each stored member becomes a node without a thumbnail flag, so SetMediaFileUI loads
            // or fades in the picture on the first bind.
            long[] ThisPlayingMedias = MediaFileLib.GetAllThisPlayingListMember();
            if (ThisPlayingMedias != null) {
                for (long item : ThisPlayingMedias) {
                    BaseFileActivity.bsFileNode node = new BaseFileActivity.bsFileNode();
                    node.lNodeIdx = item;
                    node.bHaveThumbnail = false;
                    m_PlayListMAdapter.m_allThisFileNode.add(node);
                }
                m_PlayListMAdapter.notifyDataSetChanged();
            }

            RadioGroup m_VideoListSelType = layout.findViewById(R.id.VideoListSelType);
            ListView m_BlurayPlayListView = layout.findViewById(R.id.BlurayPlayListView);

            boolean bNeedShowSelType = false;
            // The Bluray list is built only when the player holds two or more playlists; with one
            // or none, the radio group and the ListView stay hidden further down.
            if (m_BlurayPlayListView != null && m_vMediaPlayer != null && m_vMediaPlayer.m_BlurayPlayerList.size() > 1) {
                m_BlurayPlayListView.setOnItemClickListener(null);
                bNeedShowSelType = true;
                List<Map<String, String>> data = new ArrayList<>();
                final List<Integer> listItemKey = new ArrayList<>();
                int iSelListItem = 0;
                // The player's playlist map is locked while it is iterated, so the labels, the
                // selected position and the key list are built from one consistent snapshot.
                synchronized (m_vMediaPlayer.m_BlurayPlayerList) {
                    for (Map.Entry<Integer, Long> item : m_vMediaPlayer.m_BlurayPlayerList.entrySet()) {
                        Map<String, String> map = new HashMap<>();
                        String strShowTxt = m_vMediaPlayer.GetBlurayListShowTxt(context.getResources().getString(R.string.string_bluray_playlist_info0),
                                item.getKey(),
                                context.getResources().getString(R.string.string_bluray_playlist_info1));

                        // Records the list position of the entry whose key equals the player's
                        // current playlist; if none matches, position 0 stays selected.
                        if (item.getKey() == m_vMediaPlayer.m_iBlurayPlayerList) {
                            iSelListItem = data.size();
                        }
                        map.put("showtxt", strShowTxt);
                        data.add(map);
                        // listItemKey maps each list position back to its playlist key, in the
                        // same order as the adapter rows.
                        listItemKey.add(item.getKey());
                    }
                }
                SimpleAdapter simpleAdapter = new SimpleAdapter(context, data, R.layout.layoutitem,
                        new String[]{"showtxt"}, new int[]{android.R.id.text1}) {

                    private ColorStateList createColorStateList(int selectedItemColor,
                                                                int selectedColor,
                                                                int checkedColor,
                                                                int focusedColor,
                                                                int normalColor) {
                        // ColorStateList takes the first entry that matches, so pressed wins over
                        // selected, checked and activated, and the empty state set at the end is
                        // the default for every other case.
                        final int[] colors = new int[]{selectedItemColor, selectedColor, checkedColor, focusedColor, normalColor};
                        final int[][] states = new int[5][];
                        states[0] = new int[]{android.R.attr.state_pressed};
                        states[1] = new int[]{android.R.attr.state_selected};
                        states[2] = new int[]{android.R.attr.state_checked};
                        states[3] = new int[]{android.R.attr.state_activated};
                        states[4] = new int[]{};
                        ColorStateList colorList = new ColorStateList(states, colors);
                        return colorList;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        TextView textView = view.findViewById(android.R.id.text1);
                        // Row text turns orange while pressed, red while selected, checked or
                        // activated, and uses the normal color otherwise; with single choice mode,
                        // the checked row stays red.
                        textView.setTextColor(createColorStateList(context.getResources().getColor(R.color.playui_orange2, null),
                                context.getResources().getColor(R.color.playui_red3, null),
                                context.getResources().getColor(R.color.playui_red3, null),
                                context.getResources().getColor(R.color.playui_red3, null),
                                context.getResources().getColor(R.color.playui_context2, null)));
                        textView.setTextSize(13);
                        // An all-zero tint list makes the background tint transparent in every
                        // state.
                        view.setBackgroundTintList(createColorStateList(0, 0, 0, 0, 0));
                        return view;
                    }
                };
                m_BlurayPlayListView.setAdapter(simpleAdapter);
                m_BlurayPlayListView.setChoiceMode(m_BlurayPlayListView.CHOICE_MODE_SINGLE);
                m_BlurayPlayListView.setSelected(true);
                m_BlurayPlayListView.setClickable(true);
                // Checks the row of the current playlist so the red checked color marks it when
                // the list opens.
                if (iSelListItem < data.size())
                    m_BlurayPlayListView.setItemChecked(iSelListItem, true);
                m_BlurayPlayListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                    // A tap on the row that is already current does nothing; any other row asks
                    // the player to change to that playlist key.
                    if (position < 0 || position >= listItemKey.size() || m_vMediaPlayer == null) return;
                    if ((int) (long) listItemKey.get(position) != m_vMediaPlayer.m_iBlurayPlayerList) {
                        m_vMediaPlayer.ChangeBlurayPlayList(context, listItemKey.get(position));
                    }
                });
            }

            final RecyclerView m_myRecViewT = m_myRecView;
            if (bNeedShowSelType) {
                // Shows exactly one of the two lists according to bLastShowBlurayData. The drag
                // and swipe hint is only offered together with the video list.
                Runnable showRadioGroup = () -> {
                    if (bLastShowBlurayData) {
                        if (m_BlurayPlayListView != null)
                            m_BlurayPlayListView.setVisibility(View.VISIBLE);
                        if (m_myRecViewT != null)
                            m_myRecViewT.setVisibility(View.GONE);
                        if (DialogInfoRedLayout != null) {
                            DialogInfoRedLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (m_BlurayPlayListView != null)
                            m_BlurayPlayListView.setVisibility(View.GONE);
                        if (m_myRecViewT != null)
                            m_myRecViewT.setVisibility(View.VISIBLE);
                        if (DialogInfoRedLayout != null) {
                            boolean bNeedDrawHelpRed = JNIWrapper.IsNeedShowDragSwipeHelp(context, 2);
                            DialogInfoRedLayout.setVisibility(bNeedDrawHelpRed ? View.VISIBLE : View.GONE);
                        }
                    }
                };

                if (m_VideoListSelType != null) {
                    // The radio button is checked before the listener is set, so this first check
                    // does not fire it; the explicit run at the end of this branch applies the
                    // initial visibility instead.
                    if (bLastShowBlurayData) {
                        m_VideoListSelType.check(R.id.isolisttype);
                    } else {
                        m_VideoListSelType.check(R.id.movielisttype);
                    }

                    m_VideoListSelType.setVisibility(View.VISIBLE);
                    m_VideoListSelType.setOnCheckedChangeListener((group, checkedId) -> {
                        if (checkedId == R.id.isolisttype) {
                            // Storing the choice in the static flag makes the next dialog open on
                            // the same tab.
                            bLastShowBlurayData = true;
                        } else {
                            bLastShowBlurayData = false;
                        }
                        showRadioGroup.run();
                    });
                }
                showRadioGroup.run();
            } else {
                if (m_VideoListSelType != null) {
                    m_VideoListSelType.setVisibility(View.GONE);
                }
                if (m_BlurayPlayListView != null) {
                    m_BlurayPlayListView.setVisibility(View.GONE);
                }
                if (m_myRecViewT != null) {
                    m_myRecViewT.setVisibility(View.VISIBLE);
                }
            }


            // Landscape gives a full-height panel pinned to the right edge that slides in from the
            // side; portrait gives a bottom sheet 380 dp tall that spans the full width.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lp.width = m_iParentWidth;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.END;
                dialog.getWindow().setAttributes(lp);
                JNIWrapper.SetNightFullWindowState(dialog.getWindow());
                dialog.getWindow().setWindowAnimations(R.style.dialogWindowRightAnim);
            } else {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = (int) (380 * dm.density);
                lp.gravity = Gravity.BOTTOM;
                dialog.getWindow().setAttributes(lp);
                JNIWrapper.SetNightFullWindowState(dialog.getWindow());
                dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            }

            return dialog;
        }


        /**
         * Drag and swipe callback for the playing-list RecyclerView; each edit it makes is written
         * back to MediaFileLib's stored playing list.
         */
        public class MyItemTouchHelper extends ItemTouchHelper.Callback {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder RViewHolder) {
                //上下
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                //左右
                int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

                // With one item or none, dragging and swiping are both turned off, so the list can
                // never be emptied by a swipe.
                if (m_PlayListMAdapter.m_allThisFileNode.size() <= 1) {
                    dragFlags = 0;
                    swipeFlags = 0;
                }

                // Only swiping is blocked for the playing row; it can still be dragged to a new
                // place.
                long lCurIdx = MediaFileLib.GetMediaIdx(m_strCurVideoName);
                if (RViewHolder instanceof ProjVideoListMembAdapter.ViewHolder) {
                    ProjVideoListMembAdapter.ViewHolder vh = (ProjVideoListMembAdapter.ViewHolder) RViewHolder;
                    //不允许滑动
                    if (vh.lNodeIndex == lCurIdx) swipeFlags = 0;
                }

                return makeMovementFlags(dragFlags, swipeFlags);


            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcRViewHolder, RecyclerView.ViewHolder targetRViewHolder) {
                //改变item位置
                final int fromPos = srcRViewHolder.getBindingAdapterPosition();
                final int toPos = targetRViewHolder.getBindingAdapterPosition();
                // Returning true for an empty list or out-of-range positions means the move is
                // handled, with no change to the list.
                if (m_PlayListMAdapter.m_allThisFileNode.size() <= 0) return true;

                if (fromPos < 0 || fromPos >= m_PlayListMAdapter.m_allThisFileNode.size()) return true;
                if (toPos < 0 || toPos >= m_PlayListMAdapter.m_allThisFileNode.size()) return true;
                // Adjacent swaps shift one item and keep the order of the rest. For example,
                // moving from 1 to 3 in [A, B, C, D] gives [A, C, D, B].
                if (fromPos < toPos) {
                    for (int i = fromPos; i < toPos; i++) {
                        Collections.swap(m_PlayListMAdapter.m_allThisFileNode, i, i + 1);
                    }
                } else {
                    for (int i = fromPos; i > toPos; i--) {
                        Collections.swap(m_PlayListMAdapter.m_allThisFileNode, i, i - 1);
                    }
                }
                JNIWrapper.AddRecViewDragCount(context, 2);
                // The new order is copied out before the stored list is cleared, so it can be
                // rebuilt in full from the adapter.
                int iLastMediaCnt = m_PlayListMAdapter.m_allThisFileNode.size();
                long[] lastMeidaList = new long[iLastMediaCnt];
                for (int i = 0; i < m_PlayListMAdapter.m_allThisFileNode.size(); i++) {
                    lastMeidaList[i] = m_PlayListMAdapter.m_allThisFileNode.get(i).lNodeIdx;
                }

                MediaFileLib.ClearThisPlayingList();
                for (int i = 0; i < iLastMediaCnt; i++) {
                    long lTmpMediaIdx = lastMeidaList[i];
                    long lFileSize = MediaFileLib.GetMediaFileSize(lTmpMediaIdx);
                    // Files larger than 30 GiB (30 * 1024^3 bytes) go back into the stored list
                    // only when CheckIsVIP returns true; otherwise the adapter keeps them but the
                    // stored list does not.
                    if (lFileSize > 30L * 1024 * 1024 * 1024 && !MyTest4XVIP.CheckIsVIP()) {
                        continue;
                    }
                    MediaFileLib.AddThisPlayingList(lTmpMediaIdx);
                }

                // Only the move is animated; the rows are not rebound, because each holder's
                // content travels with it.
                m_PlayListMAdapter.notifyItemMoved(fromPos, toPos);

                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                //长按拖动开启
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                //是否可滑动
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                final int pos = viewHolder.getBindingAdapterPosition();
                // Guarding against one item or fewer matches getMovementFlags, so the last row is
                // never removed from the list.
                if (m_PlayListMAdapter.m_allThisFileNode.size() <= 1) return;
                if (pos < 0 || pos >= m_PlayListMAdapter.m_allThisFileNode.size()) return;
                try {
                    long lCurIdx = MediaFileLib.GetMediaIdx(m_strCurVideoName);
                    if (viewHolder instanceof VideoListSelDlg.Builder.ProjVideoListMembAdapter.ViewHolder) {
                        VideoListSelDlg.Builder.ProjVideoListMembAdapter.ViewHolder vh = (VideoListSelDlg.Builder.ProjVideoListMembAdapter.ViewHolder) viewHolder;
                        if (vh.lNodeIndex == lCurIdx) {
                            // When the swiped row is the one playing, play first moves to the next
                            // file from GetPreNextPlayMediaSS. If that is empty or the same file,
                            // an empty name is passed on instead.
                            String strNextFile = MediaFileLib.GetPreNextPlayMediaSS(m_strCurVideoName, true);
                            if (strNextFile.equals("") || strNextFile.equals(m_strCurVideoName)) {
                                strNextFile = "";
                            }
                            context.PlayNewInThisPlayList(strNextFile);
                        }
                    }

                    // The record is removed from MediaFileLib's stored list first and then from
                    // the adapter, so the two lists stay in the same order.
                    JNIWrapper.AddRecViewSwipeCount(context, 2);
                    long lTmpNodeIdx = m_PlayListMAdapter.m_allThisFileNode.get(pos).lNodeIdx;
                    MediaFileLib.DeleteThisPlayingList(lTmpNodeIdx);

                    m_PlayListMAdapter.m_allThisFileNode.remove(pos);
                    m_PlayListMAdapter.notifyItemRemoved(pos);
                } catch (Exception e) {
                }

            }
        }


        /**
         * Adapter over the playing-list nodes. It also keeps every view holder it creates, so
         * setCurVideo and myUpdateItemChanged can reach the bound rows directly.
         */
        public class ProjVideoListMembAdapter extends RecyclerView.Adapter<ProjVideoListMembAdapter.ViewHolder> {
            public RecyclerView _PlayListMRecView = null;
            public ArrayList<BaseFileActivity.bsFileNode> m_allThisFileNode = new ArrayList<>();
            /**
             * Grows by one for each onCreateViewHolder call; holders recycled by the RecyclerView
             * stay in the list and are updated like any other.
             */
            public ArrayList<ProjVideoListMembAdapter.ViewHolder> m_vLinearArrayViewHolder = new ArrayList<>();


            @NonNull
            @Override
            public ProjVideoListMembAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View RowView = CreateViewWrapper(parent, _PlayListMRecView);
                ProjVideoListMembAdapter.ViewHolder myViewHolder = new ProjVideoListMembAdapter.ViewHolder(RowView);
                m_vLinearArrayViewHolder.add(myViewHolder);
                return myViewHolder;
            }

            /**
             * Inflates one row and scales its thumbnail to the screen, then gives the text frame
             * the width left over. The sizes come from the Builder's parent width and margin
             * fields, so create() must set those first.
             */
            public View CreateViewWrapper(@NonNull ViewGroup parent, RecyclerView _CurRecView) {

                View RowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mediafilenodelinearnight, parent, false);
                {
                    ImageButton MediaImage = RowView.findViewById(R.id.MediaImage);
                    LinearLayout.LayoutParams ImageParams = (LinearLayout.LayoutParams) MediaImage.getLayoutParams();

                    DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                    Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
                    DisplayMetrics realDisplayMetrics = new DisplayMetrics();
                    // The density field feeds the base width below; getRealMetrics overwrites
                    // these metrics when the default display is found.
                    realDisplayMetrics.densityDpi = DisplayMetrics.DENSITY_XXHIGH;
                    if (display != null)
                        display.getRealMetrics(realDisplayMetrics);

                    DisplayMetrics dm = JNIWrapper.GetMyMetrics(parent.getContext());
                    // The base is 340 dp in real display pixels, capped by the shorter side of the
                    // screen. For example, a density of 3 on a 1080 x 2340 screen gives min(1020,
                    // 1080) = 1020.
                    float fBase = Math.min((int)(340*realDisplayMetrics.density), Math.min(dm.widthPixels, dm.heightPixels));
                    // Scale the thumbnail so three of them fit across the base width
                    float fScale = fBase / (ImageParams.width * 3);

                    // Example: with a layout image width of 100 px and a base of 1020, the scale
                    // is 3.4, so the image becomes 340 px wide and each side margin becomes 6 px.
                    ImageParams.leftMargin = (int) (2 * fScale);
                    ImageParams.rightMargin = (int) (2 * fScale);
                    ImageParams.width = (int) (ImageParams.width * fScale);
                    ImageParams.height = (int) (ImageParams.height * fScale);

                    FrameLayout StorageLinearListFrameGroup = RowView.findViewById(R.id.StorageLinearListFrameGroup);
                    LinearLayout.LayoutParams RL = (LinearLayout.LayoutParams) StorageLinearListFrameGroup.getLayoutParams();
                    // The text frame takes what remains of the parent width. For example, 1020 -
                    // 36 - 6 - 6 - 340 = 632 px when the RecyclerView margins add up to 36.
                    RL.width = m_iParentWidth - m_iRecyclerViewMargin - ImageParams.leftMargin - ImageParams.rightMargin - ImageParams.width;
                }
                return RowView;
            }


            /**
             * Fills one row from a node: the display name, the info text, the saved-position bar
             * and the thumbnail. The red colors go to the node that matches the playing file and
             * the gray ones to every other node. It also sets lNodeIndex, which setCurVideo and
             * the touch callback compare against the current media index.
             */
            private void SetMediaFileUI(ViewHolder holder, BaseFileActivity.bsFileNode node) {
                if (node == null) return;
                long lCurIdx = MediaFileLib.GetMediaIdx(m_strCurVideoName);
                if (holder.mediaNameView != null) {
                    holder.mediaNameView.setText(MediaFileLib.GetShowName(node.lNodeIdx));

                    if (node.lNodeIdx == lCurIdx) {
                        holder.mediaNameView.setTextColor(m_iRedMainColor);
                    } else {
                        holder.mediaNameView.setTextColor(m_iGrayMainColor);
                    }
                }

                if (holder.mediaBaseView != null) {
                    if (node.lNodeIdx == lCurIdx) {
                        holder.mediaBaseView.setBackgroundColor(m_iRedBKColor);
                    } else {
                        holder.mediaBaseView.setBackgroundResource(R.drawable.recycleritem_selector_backgroundnight);
                    }
                }

                // Must be set on every bind, since a recycled holder would otherwise carry the
                // index of the node it showed before.
                holder.lNodeIndex = node.lNodeIdx;

                if (holder.mediaLastPlayPosProBar != null) {
                    long lLastPlayPos = MediaFileLib.GetLastPlayPos(node.lNodeIdx);
                    long lTotalPlayPos = MediaFileLib.GetMediaMaxPos(node.lNodeIdx);
                    // The same hide rule and integer ratio are used as in setCurVideo, so a bind
                    // and a poll recolor draw the same bar.
                    if (lLastPlayPos <= 0 || lTotalPlayPos <= 20000000) {
                        holder.mediaLastPlayPosProBar.setVisibility(View.GONE);
                    } else {
                        holder.mediaLastPlayPosProBar.setVisibility(View.VISIBLE);
                        lLastPlayPos = Math.min(lLastPlayPos, lTotalPlayPos);
                        long iPlayRate = lLastPlayPos * holder.mediaLastPlayPosProBar.getMax() / lTotalPlayPos;
                        holder.mediaLastPlayPosProBar.setProgress((int) iPlayRate);
                    }
                }

                if (holder.mediaOtherInfoView != null) {
                    holder.mediaOtherInfoView.setText(MediaFileLib.GetMediaOtherInfoString(node.lNodeIdx, ""));
                    if (node.lNodeIdx == lCurIdx) {
                        holder.mediaOtherInfoView.setTextColor(m_iRedSubColor);
                    } else {
                        holder.mediaOtherInfoView.setTextColor(m_iGraySubColor);
                    }
                }

                if (holder.mediaImageView != null) {
                    // Falls back to the shared default drawable when no thumbnail bitmap is found;
                    // a found bitmap also sets the node's bHaveThumbnail flag.
                    RoundedBitmapDrawable drawable = BaseFileActivity.m_DefaultStorageFileRoundDrawable;
                    RoundedBitmapDrawable bitmapDrawable = GetBitmapDrawable(holder, node.lNodeIdx);
                    if (bitmapDrawable != null) {
                        node.bHaveThumbnail = true;
                        drawable = bitmapDrawable;
                    }

                    // node.lastDrawable remembers what the row last showed. The first bind sets it
                    // directly, and a rebind with the same drawable does not fade again. Only a
                    // change, such as the default giving way to a loaded thumbnail, fades over 300
                    // ms.
                    if (node.lastDrawable == null) {
                        holder.mediaImageView.setImageDrawable(drawable);
                        node.lastDrawable = drawable;
                    } else if (node.lastDrawable == drawable) {
                        holder.mediaImageView.setImageDrawable(drawable);
                    } else {
                        Drawable[] layers = new Drawable[2];
                        layers[0] = node.lastDrawable;
                        layers[1] = drawable;
                        TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                        transitionDrawable.startTransition(300);
                        holder.mediaImageView.setImageDrawable(transitionDrawable);
                        node.lastDrawable = drawable;
                    }

                    // Tapping the image or the row starts that file in the playing list, unless it
                    // is already the file playing; the index is checked at tap time, not at bind
                    // time.
                    View.OnClickListener fSelFile = (v) -> {
                        long lCurIdx1 = MediaFileLib.GetMediaIdx(m_strCurVideoName);
                        if (lCurIdx1 != node.lNodeIdx) {
                            context.PlayNewInThisPlayList(MediaFileLib.GetMediaPath(node.lNodeIdx));
                        }
                    };
                    holder.mediaImageView.setOnClickListener(fSelFile);
                    holder.itemView.setOnClickListener(fSelFile);
                }
            }


            /**
             * Checks the shared bitmap buffer under its lock and falls back to LoadingThumbnail2;
             * it returns null when both give nothing, and otherwise a drawable with 30 px rounded
             * corners.
             */
            private RoundedBitmapDrawable GetBitmapDrawable(ViewHolder holder, long lMediaNodeIdx) {
                Bitmap bitmap = null;

                synchronized (BaseFileActivity.m_vBitmapBuffer) {
                    if (BaseFileActivity.m_vBitmapBuffer.containsKey(lMediaNodeIdx))
                        bitmap = BaseFileActivity.m_vBitmapBuffer.get(lMediaNodeIdx);
                }

                if (bitmap == null) {
                    bitmap = BaseFileActivity.LoadingThumbnail2(lMediaNodeIdx);
                }

                if (bitmap == null) {
                    return null;
                }
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(holder.mediaNameView.getContext().getResources(), bitmap);
                drawable.setCornerRadius(30.0f);
                return drawable;
            }

            /**
             * Rebinds the holders whose binding position matches and ignores positions out of
             * range; it does not ask the RecyclerView to refresh the row.
             */
            public void myUpdateItemChanged(int position) {
                if (position < 0 || position >= m_allThisFileNode.size()) {
                    return;
                }

                for (ProjVideoListMembAdapter.ViewHolder vh : m_vLinearArrayViewHolder) {
                    if (vh.getBindingAdapterPosition() != position) {
                        continue;
                    }
                    onBindViewHolder(vh, position);
                }
            }

            @Override
            public int getItemCount() {
                return m_allThisFileNode.size();
            }

            @Override
            public void onBindViewHolder(@NonNull ProjVideoListMembAdapter.ViewHolder holder, int position) {
                // Positions outside the node list and null nodes leave the holder as it was.
                if (position < 0 || position >= m_allThisFileNode.size()) {
                    return;
                }

                BaseFileActivity.bsFileNode node = m_allThisFileNode.get(position);
                if (node == null) {
                    return;
                }

                SetMediaFileUI(holder, node);
            }


            /**
             * Holds one row's views, looked up by id. Any of them can be null if the row layout
             * lacks the id, which is why every use checks for null.
             */
            public class ViewHolder extends RecyclerView.ViewHolder {
                public final View mediaBaseView;

                public final TextView mediaNameView;
                public final ImageButton mediaImageView;
                public final TextView mediaOtherInfoView;
                public final ProgressBar mediaLastPlayPosProBar;
                /**
                 * Media index of the node last bound to this holder; 0 until the first bind.
                 */
                public long lNodeIndex = 0;

                public ViewHolder(View view) {
                    super(view);
                    mediaBaseView = view;
                    mediaImageView = view.findViewById(R.id.MediaImage);
                    mediaNameView = view.findViewById(R.id.MediaName);
                    mediaOtherInfoView = view.findViewById(R.id.MediaResolution);
                    mediaLastPlayPosProBar = view.findViewById(R.id.LastPlayPosProgressBar);
                }

            }
        }
    }
}
