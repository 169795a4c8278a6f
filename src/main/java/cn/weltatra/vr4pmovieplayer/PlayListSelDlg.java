/*
 * Builds a dialog anchored to the bottom of the screen that lists the playlists for one media
 * type, followed by a last row that creates a new playlist. Builder.create loads playlist IDs from
 * MediaFileLib and adds one adapter row per ID, then the header row. The click handler maps the
 * clicked position back into that same ID array. Before calling the listener given to
 * setMySelListener with BUTTON_POSITIVE, the handler stores the chosen or newly created ID in the
 * public m_lResultPlaylist, so callers read the result from the builder inside that callback. The
 * listener field is read at click time, so it can be set before or after create.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Dialog subclass whose constructors only pass through to Dialog; all content and behaviour are
 * set up by Builder.
 */
public class PlayListSelDlg extends Dialog {
    public PlayListSelDlg(Context ct) {
        super(ct);
    }

    public PlayListSelDlg(Context ct, int themeResId) {
        super(ct, themeResId);
    }
    protected PlayListSelDlg(Context ct, boolean cancelable, OnCancelListener cancelListener) {
        super(ct, cancelable, cancelListener);
    }

    public static class Builder {
        private final Context context;
        /**
         * Called with BUTTON_POSITIVE only after m_lResultPlaylist has been updated; when null, a
         * selection still updates the result but notifies no one.
         */
        private OnClickListener selListener = null;
        /**
         * Rows for the adapter, each a map holding one display string under the playlistMember
         * key; rebuilt on every create call.
         */
        private ArrayList<HashMap<String, String>> vAllCurPlayList = null;
        /**
         * ID of the playlist last chosen or created; stays 0 until a selection succeeds, and a
         * later create call does not reset it.
         */
        public long m_lResultPlaylist = 0L;

        public Builder(Context context) {
            this.context = context;
        }
        /**
         * Wraps one display string in a map under playlistMember, the key the adapter binds to
         * android.R.id.text1.
         */
        private void AddListData(ArrayList<HashMap<String, String>> ListData, String Member) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("playlistMember",Member);
            ListData.add(map);
        }
        public void setMySelListener(OnClickListener listener) {
            this.selListener = listener;
        }
        /**
         * Uses the day layout and passes bIsSelf as false.
         */
        public PlayListSelDlg create(int FileType)
        {
            return create(FileType, false, false);
        }
        /**
         * FileType 1 lists audio playlists, 2 image playlists, and any other value the general
         * playlists; the type also picks the create-row label and the strings of the new-playlist
         * prompt. bIsNight switches the layout and the text colours, while bIsSelf is only
         * forwarded to NameInputDialog.
         */
        public PlayListSelDlg create(int FileType, boolean bIsNight, boolean bIsSelf) {
            final PlayListSelDlg dialog = new PlayListSelDlg(context);
            View layout = LayoutInflater.from(context).inflate(bIsNight ? R.layout.playlistsellayout_night : R.layout.playlistsellayout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            // Default label for the create row; the audio and image branches below replace it.
            String sHead = context.getResources().getString(R.string.bottom_playlistdialog_head1);
            ListView lv = (ListView)layout.findViewById(R.id.playListSelListV);
            // If the layout has no list view, the dialog still shows, but with no rows and no
            // click handling.
            if(lv != null) {
                lv.setOnItemClickListener(null);
                vAllCurPlayList = new ArrayList<HashMap<String, String>>();
                long[] AllPlaylist;
                if(FileType == 1)
                {
                    sHead = context.getResources().getString(R.string.bottom_playlistdialog_head2);
                    AllPlaylist = MediaFileLib.GetAllAudioPlayingList(1);
                }
                else if(FileType == 2)
                {
                    sHead = context.getResources().getString(R.string.bottom_playlistdialog_head3);
                    AllPlaylist = MediaFileLib.GetAllImagePlayingList(1);
                }
                else {
                    AllPlaylist = MediaFileLib.GetAllPlayingList(1);
                }
                vAllCurPlayList.clear();
                if(AllPlaylist != null) {
                    // Rows follow the order in which MediaFileLib returns the IDs, so row i
                    // matches AllPlaylist[i]; the click handler depends on this.
                    for (long plid : AllPlaylist) {
                        // Playlist names are wrapped in braces, e.g. a list named Travel shows as
                        // { Travel }, which sets them apart from the unbraced create row.
                        String listname = "{ " + MediaFileLib.GetPlayingListName(plid) + " }";
                        AddListData(vAllCurPlayList, listname);
                    }
                }
                // The create row always comes last: at index AllPlaylist.length, or at 0 when no
                // IDs came back.
                AddListData(vAllCurPlayList, sHead);

                SimpleAdapter sadapt = new SimpleAdapter(context,
                        vAllCurPlayList, R.layout.layoutitemsort, new String[]{"playlistMember"}, new int[]{android.R.id.text1}) {
                    // Maps pressed, selected, checked and activated to one colour each and every
                    // other state to normal; ColorStateList uses the first state set that matches,
                    // so the empty set must stay last as the fallback.
                    private ColorStateList createColorStateList(int pressed, int selected, int checked, int activated, int normal) {
                        int[] colors = new int[] { pressed, selected, checked, activated, normal };
                        int[][] states = new int[5][];
                        states[0] = new int[] { android.R.attr.state_pressed }; // 按下状态颜色
                        states[1] = new int[] { android.R.attr.state_selected }; // 选中状态颜色
                        states[2] = new int[] { android.R.attr.state_checked }; // 选中状态颜色
                        states[3] = new int[] { android.R.attr.state_activated }; // 激活状态（焦点）颜色
                        states[4] = new int[] {}; // 空数组表示默认颜色
                        ColorStateList colorList = new ColorStateList(states, colors);
                        return colorList;
                    }
                    @Override
                    public View getView(final int position, View convertView, ViewGroup parent) {
                        // SimpleAdapter binds the playlistMember text first; the lines below
                        // restyle the view on every bind, including reused views.
                        View view = super.getView(position, convertView, parent);
                        TextView text = view.findViewById(android.R.id.text1);
                        // All highlighted states share one red and the resting state gets a
                        // separate colour, picked per night or day theme.
                        if(bIsNight)
                        {
                            ColorStateList cl = createColorStateList(context.getResources().getColor(R.color.playui_red3, null),
                                    context.getResources().getColor(R.color.playui_red3, null), context.getResources().getColor(R.color.playui_red3, null),
                                    context.getResources().getColor(R.color.playui_red3, null), context.getResources().getColor(R.color.playui_context2, null));
                            text.setTextColor(cl);
                        }
                        else
                        {
                            ColorStateList cl = createColorStateList(context.getResources().getColor(R.color.playui_red0, null),
                                    context.getResources().getColor(R.color.playui_red0, null), context.getResources().getColor(R.color.playui_red0, null),
                                    context.getResources().getColor(R.color.playui_red0, null), context.getResources().getColor(R.color.playui_gray8, null));
                            text.setTextColor(cl);
                        }
                        // The single-argument setTextSize uses scaled pixels, so this sets 14sp.
                        text.setTextSize(14);
                        int[][] states = new int[5][];
                        // Every state maps to fully transparent, so no background tint shows in
                        // any state.
                        int[] colors = new int[] { 0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000 };
                        states[0] = new int[] { android.R.attr.state_pressed }; // 按下状态颜色
                        states[1] = new int[] { android.R.attr.state_selected }; // 选中状态颜色
                        states[2] = new int[] { android.R.attr.state_checked }; // 选中状态颜色
                        states[3] = new int[] { android.R.attr.state_activated }; // 激活状态（焦点）颜色
                        states[4] = new int[] {}; // 空数组表示默认颜色
                        ColorStateList colorList = new ColorStateList(states, colors);
                        view.setBackgroundTintList(colorList);
                        return view;
                    }
                };
                lv.setAdapter(sadapt);
                // Single choice mode lets setItemChecked mark a row, so the checked colour from
                // createColorStateList appears on it.
                lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                lv.setSelected(true);
                lv.setClickable(true);
                // The first playlist is pre-checked only when at least one exists, so the create
                // row is never marked by default.
                if((AllPlaylist != null) && (AllPlaylist.length > 0)){
                    lv.setItemChecked(0, true);
                }

                // Dismisses first, then either returns an existing playlist or opens a name prompt
                // for a new one; any other position does nothing.
                lv.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                    dialog.dismiss();
                    // A position inside the ID array is an existing playlist, e.g. position 1 with
                    // three IDs returns AllPlaylist[1].
                    if((AllPlaylist != null) && (position >= 0) && (position < AllPlaylist.length)) {
                        m_lResultPlaylist = AllPlaylist[position];
                        if (selListener != null) {
                            selListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                    else if(((AllPlaylist == null) && (position == 0)) || ((AllPlaylist != null) && (position == AllPlaylist.length))){
                        try {
                            NameInputDialog.Builder imbuilder = new NameInputDialog.Builder(context);
                            imbuilder.SetEditText("");
                            if(FileType == 1) {
                                imbuilder.SetEditTextHintStr(context.getResources().getString(R.string.input_dialog_renameaudioplaylist_hint));
                                imbuilder.SetDialogHead(context.getResources().getString(R.string.input_dialog_newaudioplaylisthead));
                                imbuilder.SetDialogInfo(context.getResources().getString(R.string.input_dialog_renameplaylist_info0));
                            }
                            else if(FileType == 2) {
                                imbuilder.SetEditTextHintStr(context.getResources().getString(R.string.input_dialog_renameimageplaylist_hint));
                                imbuilder.SetDialogHead(context.getResources().getString(R.string.input_dialog_newimageplaylisthead));
                                imbuilder.SetDialogInfo(context.getResources().getString(R.string.input_dialog_renameimageplaylist_info0));
                            }
                            else {
                                imbuilder.SetEditTextHintStr(context.getResources().getString(R.string.input_dialog_renameplaylist_hint));
                                imbuilder.SetDialogHead(context.getResources().getString(R.string.input_dialog_newplaylisthead));
                                imbuilder.SetDialogInfo(context.getResources().getString(R.string.input_dialog_renameplaylist_info0));
                            }
                            imbuilder.SetEditText("");
                            imbuilder.SetNegativeButtonStr(context.getResources().getString(R.string.input_dialog_negativebutton));
                            imbuilder.SetPositiveButtonStr(context.getResources().getString(R.string.input_dialog_positivebutton));
                            // On confirm, the playlist is created under the typed name, and its ID
                            // is then looked up by that same name to fill m_lResultPlaylist before
                            // the caller is notified.
                            imbuilder.setPositiveListener((DialogInterface dlg, int wh) -> {
                                if(FileType == 1) {
                                    MediaFileLib.NewAudioPlayingList(imbuilder.GetResultInput());
                                }
                                else if(FileType == 2) {
                                    MediaFileLib.NewImagePlayingList(imbuilder.GetResultInput());
                                }
                                else {
                                    MediaFileLib.NewPlayingList(imbuilder.GetResultInput());
                                }
                                m_lResultPlaylist = MediaFileLib.GetPlayingListID(imbuilder.GetResultInput());
                                if (selListener != null) {
                                    selListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                            imbuilder.create(2, bIsNight, bIsSelf).show();
                        }
                        catch (Exception e) {

                        }
                    }
                });
            }
            // The transparent window background lets the layout's own background show; the window
            // is full width, as tall as its content, and pinned to the bottom.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            return dialog;
        }
    }
}
