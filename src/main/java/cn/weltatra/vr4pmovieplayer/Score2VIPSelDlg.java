/*
 * Shows a list of score-for-membership offers pinned to the bottom of the screen. When a row is
 * tapped, it checks the user's score and membership state before starting an exchange. The nested
 * Builder turns a fixed table of ScoreVipGroup pairs (score cost and a period string resource)
 * into adapter maps and a parallel list of costs. Both lists share row indices, so a tapped
 * position selects its cost directly. The score passed to create(iMyScore) is used only when a row
 * is tapped, and the selection listener is called with 0 only after an exchange has been started.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class Score2VIPSelDlg extends Dialog {
    /**
     * Row index constants; sorttype_dialogcon_folder1 (2) chooses the row that is checked when the
     * list opens.
     */
    public static final int sorttype_dialogcon_storage = 0;
    public static final int sorttype_dialogcon_folder0 = 1;
    public static final int sorttype_dialogcon_folder1 = 2;
    public static final int sorttype_dialogcon_movie2 = 3;
    public static final int sorttype_dialogcon_localnet = 4;

    public Score2VIPSelDlg(Context context) {
        super(context);
    }

    public Score2VIPSelDlg(Context context, int theme) {
        super(context, theme);
    }

    protected Score2VIPSelDlg(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private final Context context;
        private OnClickListener selListener = null;

        /**
         * Parallel lists filled by AddListData: index i of the display maps always matches index i
         * of the costs. Each create() replaces both, and the click handler reads these Builder
         * fields when a tap happens.
         */
        private ArrayList<HashMap<String, String>> m_vAllSortSel = null;
        private ArrayList<Integer> m_vAllScoreBuf = null;

        /**
         * Pairs a score cost with the string resource id that names the membership period the cost
         * buys.
         */
        public static class ScoreVipGroup
        {
            int iScore;
            int iVIPDayID;
            ScoreVipGroup(int iScoreIn, int iVIPDayIDIn)
            {
                iScore = iScoreIn;
                iVIPDayID = iVIPDayIDIn;
            }
        }
        /**
         * Appends a display row and its cost together so the two lists stay aligned. The cost is
         * stored as text for the adapter and as an Integer for the click handler. iVIPDayID is
         * passed to getString, so it must be a string resource id.
         */
        private void AddListData(ArrayList<HashMap<String, String>> vAllSortTypeList, ArrayList<Integer> vAllScoreBuf, ScoreVipGroup group)
        {
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("scoreType", context.getResources().getString(R.string.string_score2vip_info0));
            map1.put("scoreValue", "" + group.iScore);
            map1.put("vipType", context.getResources().getString(R.string.string_score2vip_info1));
            map1.put("vipValue", context.getResources().getString(group.iVIPDayID));
            vAllSortTypeList.add(map1);
            vAllScoreBuf.add(group.iScore);
        }

        public Builder(Context context) {
            this.context = context;
        }

        public void setMySelListener(OnClickListener listener) {
            selListener = listener;
        }

        // iMyScore: the score the user currently owns
        public Score2VIPSelDlg create(int iMyScore)
        {
            // Returns the dialog without showing it. iMyScore is captured here and never re-read,
            // so a score change after create() is not seen by the click handler.
            final Score2VIPSelDlg dialog = new Score2VIPSelDlg(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.score2viplayout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            // Offer table in display order, with costs rising from 2 to 98; each entry's index
            // here becomes its list position.
            ArrayList<ScoreVipGroup> vAllScoreVipGroup = new ArrayList<>();
            vAllScoreVipGroup.add(new ScoreVipGroup(2, R.string.string_score2vip_day_1));
            vAllScoreVipGroup.add(new ScoreVipGroup(6, R.string.string_score2vip_day_10));
            vAllScoreVipGroup.add(new ScoreVipGroup(15, R.string.string_score2vip_day_30));
            vAllScoreVipGroup.add(new ScoreVipGroup(30, R.string.string_score2vip_day_90));
            vAllScoreVipGroup.add(new ScoreVipGroup(60, R.string.string_score2vip_day_365));
            vAllScoreVipGroup.add(new ScoreVipGroup(98, R.string.string_score2vip_day_20000));

            ListView sortTypeSelList = (ListView) layout.findViewById(R.id.sortTypeSelList);
            if (sortTypeSelList != null) {
                sortTypeSelList.setOnItemClickListener(null);
                m_vAllSortSel = new ArrayList<>();
                m_vAllScoreBuf = new ArrayList<>();

                // Row i shows table entry i, so position 2 is the 15-point offer.
                for(ScoreVipGroup group: vAllScoreVipGroup)
                    AddListData(m_vAllSortSel, m_vAllScoreBuf, group);

                // Binds the four map keys to the four text views by array order.
                ListAdapter listAdapter = new SimpleAdapter(
                    context, m_vAllSortSel,
                        R.layout.layoutitemscore2vip,
                    new String[] {"scoreType", "scoreValue", "vipType", "vipValue"},
                    new int[] {R.id.scoretext1, R.id.scoretext2, R.id.scoretext3, R.id.scoretext4})
                {
                    private ColorStateList createColorStateList(int normal, int pressed, int focused, int unable, int disabled) {
                        int[] colors = new int[] { normal, pressed, focused, unable, disabled };
                        int[][] states = new int[5][];
                        states[0] = new int[] { android.R.attr.state_pressed };
                        states[1] = new int[] { android.R.attr.state_selected };
                        states[2] = new int[] { android.R.attr.state_checked };
                        states[3] = new int[] { android.R.attr.state_activated };
                        states[4] = new int[] { };
                        ColorStateList colorList = new ColorStateList(states, colors);
                        return colorList;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // 调用父类的时候先获得convertView
                        convertView = super.getView(position, convertView, parent);

                        // 通过convertView获得里面的TextView
                        TextView scoretext1 = (TextView) convertView.findViewById(R.id.scoretext1);
                        if(scoretext1 != null)
                        {
                            // All four texts use the same scheme: red when pressed, selected,
                            // checked or activated, and gray otherwise, because the last color
                            // pairs with the empty state set.
                            scoretext1.setTextColor(createColorStateList(context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_gray8, null)));
                        }
                        TextView scoretext2 = (TextView) convertView.findViewById(R.id.scoretext2);
                        if(scoretext2 != null)
                        {
                            scoretext2.setTextColor(createColorStateList(context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_gray8, null)));
                        }
                        TextView scoretext3 = (TextView) convertView.findViewById(R.id.scoretext3);
                        if(scoretext3 != null)
                        {
                            scoretext3.setTextColor(createColorStateList(context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_gray8, null)));
                        }
                        TextView scoretext4 = (TextView) convertView.findViewById(R.id.scoretext4);
                        if(scoretext4 != null)
                        {
                            scoretext4.setTextColor(createColorStateList(context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_gray8, null)));
                        }

                        // Sets a fully transparent tint for every state, which hides the row
                        // background in all states.
                        ColorStateList colorList = createColorStateList(0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000);
                        convertView.setBackgroundTintList(colorList);
                        return convertView;
                    }
                };

                sortTypeSelList.setAdapter(listAdapter);
                sortTypeSelList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                sortTypeSelList.setSelected(true);
                sortTypeSelList.setClickable(true);

                // Marks position 2, the 15-point row, as checked when the list opens, which gives
                // it the red checked text color.
                sortTypeSelList.setItemChecked(sorttype_dialogcon_folder1, true);
                // Dismisses on any tap before validating, so a rejected choice still closes the
                // dialog and only shows a toast.
                sortTypeSelList.setOnItemClickListener((AdapterView<?> adapter, View view, int position, long id) -> {
                    dialog.dismiss();

                    // Guards the lookup; m_vAllScoreBuf has one entry per row.
                    if(position >= 0 && position < m_vAllScoreBuf.size())
                    {
                        Integer ScoreInt = m_vAllScoreBuf.get(position);
                        if(ScoreInt != null) {
                            // This notice is separate from the chain below and does not stop the
                            // exchange path.
                            if (MyTest4XVIP.NewPlayerVIPLevel() > 0)
                                JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_warning_score2vip_havenewvip), Toast.LENGTH_LONG).show();

                            // The remaining-time check runs before the score check, so a value
                            // above this threshold shows only the long-membership notice even with
                            // enough score. For example, with iMyScore 10 and no such notice, the
                            // 6-point row starts an exchange and the 15-point row shows the
                            // not-enough-score notice.
                            if (MyTest4XVIP.GetVIPLeft() > 864000000000000L)
                                JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_warning_score2vip_havelongvip), Toast.LENGTH_LONG).show();
                            else if (iMyScore < ScoreInt.intValue())
                                JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_warning_score2vip_notenoughscore), Toast.LENGTH_LONG).show();
                            else {
                                // The cost is passed with a new Handler bound to the thread that
                                // runs the click. The toast that follows only says the exchange is
                                // in progress.
                                MyTest4XVIP.ScoreExchangeVIP(ScoreInt, context, new Handler());
                                JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_warning_score2vip_isexchanging), Toast.LENGTH_LONG).show();

                                // Only this path calls the listener with 0, after the exchange
                                // call; rejected taps never reach it.
                                if (selListener != null) {
                                    try {
                                        selListener.onClick(dialog, 0);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }
                    }
                });
            }

            // The window background is transparent and the window is full width, as tall as its
            // content and pinned to the bottom. Unlike the other dialogs, this one adds no key
            // handling, so back uses the dialog's default behavior.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            return dialog;
        }
    }
}
