/*
 * Builds a dialog docked at the bottom of the screen in which the user picks a sort field and an
 * ascending or descending direction, and reports the choice as an integer order code.
 * Builder.create takes a content kind and the current code, and fills a label list for that kind.
 * It then maps the code to a pre-checked row and a direction, and wires a radio group and a list
 * to the same Builder fields. Tapping a row dismisses the dialog, turns the tapped label and the
 * current radio direction back into a code, and passes that code to the listener from
 * setMySelListener. The listener is read at tap time, so it may be set before or after create. In
 * every mapping an even code means ascending and the next odd code means the same field
 * descending.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plain Dialog subclass with no behaviour of its own; the nested Builder fills in all content and
 * wiring.
 */
public class SortTypeSelDlg extends Dialog {
    public SortTypeSelDlg(Context context) {
        super(context);
    }

    public SortTypeSelDlg(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SortTypeSelDlg(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Content-kind selectors passed as the first argument of Builder.create; any value other than
     * storage, folder0, localnet, image or audio falls through to the movie2 list.
     */
    static final public int sorttype_dialogcon_storage=0;
    static final public int sorttype_dialogcon_folder0=1;
    static final public int sorttype_dialogcon_movie2=3;
    static final public int sorttype_dialogcon_localnet=4;
    static final public int sorttype_dialogcon_image=5;
    static final public int sorttype_dialogcon_audio=6;

    /**
     * The dialog's callbacks write into this Builder's fields, so m_lListOrderL and m_bAsc carry
     * over between create calls on the same instance.
     */
    static public class Builder{
        private final Activity context;
        /**
         * Receives the dialog and the new order code as the which argument, not a row index; while
         * null, a tap only dismisses the dialog.
         */
        private DialogInterface.OnClickListener selListener=null;
        /**
         * Rows shown in the list, each a one-entry map whose selType key holds the label text; the
         * tap handler reads that text back, so the label decides the code, not the row position.
         */
        private ArrayList<HashMap<String, String>> vAllSortSel=null;
        /**
         * Order code: set from create's argument, then overwritten by a tap; if the tapped label
         * matches no branch, the incoming value is kept and reported.
         */
        int m_lListOrderL=0;
        /**
         * Direction used by the tap handler: decoded from the code, inverted before the radio
         * group is set, then kept in step by the radio listener. A code missing from a branch's
         * table leaves it at its previous value, which is true only for a fresh Builder.
         */
        boolean m_bAsc=true;

        public Builder(Activity context){
            this.context=context;
        }

        /**
         * Appends one row holding the resolved string; the tap handler later compares this text,
         * not the resource ID.
         */
        private void AddListData(ArrayList<HashMap<String, String>> list, int resStringID) {
            HashMap<String, String> item = new HashMap<>();
            item.put("selType", context.getResources().getString(resStringID));
            list.add(item);
        }

        public void setMySelListener(final DialogInterface.OnClickListener selListener){
            this.selListener = selListener;
        }

        /**
         * Returns the dialog without showing it, so the caller still has to call show.
         */
        public SortTypeSelDlg create(int sorttype_dialogcon, int m_lListOrderL) {
            this.m_lListOrderL=m_lListOrderL;

            final SortTypeSelDlg dialog = new SortTypeSelDlg(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.sorttypesellayout, null);
            // Window features must be requested before content is set, so this has to stay ahead
            // of setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            ListView sortTypeSelList = layout.findViewById(R.id.sortTypeSelList);
            // If the layout has no such list, the dialog comes back with only its window settings,
            // and with no rows or listeners.
            if (null != sortTypeSelList) {
                sortTypeSelList.setOnItemClickListener(null);

                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                // The adapter and the tap handler both read this same list through the field.
                vAllSortSel = list;

                // map the current order code to the pre-checked row and its direction
                int defaultCheckedItem=0;

                // Storage rows have no path entry, so the rows shift. For example, code 12 (file
                // size ascending) checks row 3 here but row 4 in the movie2 list. Unlisted codes
                // check row 0.
                if (sorttype_dialogcon_storage == sorttype_dialogcon) {
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_medianame);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_mediadate);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_maxpos);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_filesize);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_resolution);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_extname);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_mediafps);

                    if (0 == this.m_lListOrderL) {
                        defaultCheckedItem = 0;
                        m_bAsc = true;
                    } else if (1 == this.m_lListOrderL) {
                        defaultCheckedItem = 0;
                        m_bAsc = false;
                    } else if (4 == this.m_lListOrderL) {
                        defaultCheckedItem = 1;
                        m_bAsc = true;
                    } else if (5 == this.m_lListOrderL) {
                        defaultCheckedItem = 1;
                        m_bAsc=false;
                    } else if (10 == this.m_lListOrderL) {
                        defaultCheckedItem = 2;
                        m_bAsc = true;
                    } else if (11 == this.m_lListOrderL) {
                        defaultCheckedItem = 2;
                        m_bAsc=false;
                    } else if (12 == this.m_lListOrderL) {
                        defaultCheckedItem = 3;
                        m_bAsc = true;
                    } else if (13 == this.m_lListOrderL) {
                        defaultCheckedItem = 3;
                        m_bAsc=false;
                    } else if (16 == this.m_lListOrderL) {
                        defaultCheckedItem = 4;
                        m_bAsc = true;
                    } else if (17 == this.m_lListOrderL) {
                        defaultCheckedItem = 4;
                        m_bAsc=false;
                    } else if (18 == this.m_lListOrderL) {
                        defaultCheckedItem = 5;
                        m_bAsc = true;
                    } else if (19 == this.m_lListOrderL) {
                        defaultCheckedItem = 5;
                        m_bAsc=false;
                    } else if (20 == this.m_lListOrderL) {
                        defaultCheckedItem = 6;
                        m_bAsc = true;
                    } else if (21 == this.m_lListOrderL) {
                        defaultCheckedItem = 6;
                        m_bAsc=false;
                    } else defaultCheckedItem = 0;
                }
                else if (sorttype_dialogcon_folder0 == sorttype_dialogcon) {
                    // The folder view offers name (0/1) and one child-count row (14/15). All three
                    // count labels map back to 14/15 on tap.
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_foldername);
                    // Image and audio host activities get their own count label; any other host
                    // gets the generic one.
                    if (context instanceof BrowseImageActivity || context instanceof AllImageSearchActivity) AddListData(vAllSortSel, R.string.bottom_sortdialog_childimagecount);
                    else if (context instanceof BrowseAudioActivity || context instanceof AllAudioSearchActivity) AddListData(vAllSortSel, R.string.bottom_sortdialog_childaudiocount);
                    else AddListData(vAllSortSel, R.string.bottom_sortdialog_childcount);

                    if (0 == this.m_lListOrderL) {
                        defaultCheckedItem = 0;
                        m_bAsc = true;
                    } else if (1 == this.m_lListOrderL) {
                        defaultCheckedItem = 0;
                        m_bAsc = false;
                    } else if (14 == this.m_lListOrderL) {
                        defaultCheckedItem = 1;
                        m_bAsc = true;
                    } else if (15 == this.m_lListOrderL) {
                        defaultCheckedItem = 1;
                        m_bAsc = false;
                    } else defaultCheckedItem = 0;
                }
                else if (sorttype_dialogcon_localnet==sorttype_dialogcon) {
                    // Network host list: name (0/1) and address (14/15). This branch has no final
                    // else, but defaultCheckedItem already starts at 0, so unknown codes still
                    // check row 0.
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_localnetname);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_localnetip);
                    if (0 == this.m_lListOrderL) {
                        defaultCheckedItem = 0;
                        m_bAsc = true;
                    } else if (1 == this.m_lListOrderL) {
                        defaultCheckedItem = 0;
                        m_bAsc=false;
                    } else if (14 == this.m_lListOrderL) {
                        defaultCheckedItem = 1;
                        m_bAsc = true;
                    } else if (15 == this.m_lListOrderL) {
                        defaultCheckedItem = 1;
                        m_bAsc=false;
                    }
                } else if (sorttype_dialogcon_image==sorttype_dialogcon) {
                    // Image rows: codes 0/1, 2/3, 4/5, 12/13, 16/17 and 18/19 check rows 0 to 5 in
                    // that order.
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_imagename);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_imagepath);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_imagedate);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_filesize);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_imageresolution);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_extname);
                    if (0==this.m_lListOrderL) {
                        defaultCheckedItem=0;
                        m_bAsc=true;
                    }
                    else if (1==this.m_lListOrderL) {
                        defaultCheckedItem=0;
                        m_bAsc=false;
                    }
                    else if (2==this.m_lListOrderL) {
                        defaultCheckedItem=1;
                        m_bAsc=true;
                    }
                    else if (3==this.m_lListOrderL) {
                        defaultCheckedItem=1;
                        m_bAsc=false;
                    }
                    else if (4==this.m_lListOrderL) {
                        defaultCheckedItem=2;
                        m_bAsc=true;
                    }
                    else if (5==this.m_lListOrderL) {
                        defaultCheckedItem=2;
                        m_bAsc=false;
                    }
                    else if (12==this.m_lListOrderL) {
                        defaultCheckedItem=3;
                        m_bAsc=true;
                    }
                    else if (13==this.m_lListOrderL) {
                        defaultCheckedItem=3;
                        m_bAsc=false;
                    }
                    else if (16==this.m_lListOrderL) {
                        defaultCheckedItem=4;
                        m_bAsc=true;
                    }
                    else if (17==this.m_lListOrderL) {
                        defaultCheckedItem=4;
                        m_bAsc=false;
                    }
                    else if (18==this.m_lListOrderL) {
                        defaultCheckedItem=5;
                        m_bAsc=true;
                    }
                    else if (19==this.m_lListOrderL) {
                        defaultCheckedItem=5;
                        m_bAsc=false;
                    } else defaultCheckedItem = 0;
                }
                else if (sorttype_dialogcon_audio==sorttype_dialogcon) {
                    // Audio rows are not in code order. Maximum position (10/11) is row 4, artist
                    // (26/27) is row 5 and album (24/25) is row 6, so the mapping below must
                    // follow the AddListData order here.
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_audioname);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_audiopath);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_audiodate);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_filesize);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_audiomaxpos);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_audioartist);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_audioalbum);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_extname);
                    if (0==this.m_lListOrderL) {
                        defaultCheckedItem=0;
                        m_bAsc=true;
                    }
                    else if (1==this.m_lListOrderL) {
                        defaultCheckedItem=0;
                        m_bAsc=false;
                    }
                    else if (2==this.m_lListOrderL) {
                        defaultCheckedItem=1;
                        m_bAsc=true;
                    }
                    else if (3==this.m_lListOrderL) {
                        defaultCheckedItem=1;
                        m_bAsc=false;
                    }
                    else if (4==this.m_lListOrderL) {
                        defaultCheckedItem=2;
                        m_bAsc=true;
                    }
                    else if (5==this.m_lListOrderL) {
                        defaultCheckedItem=2;
                        m_bAsc=false;
                    }
                    else if (12==this.m_lListOrderL) {
                        defaultCheckedItem=3;
                        m_bAsc=true;
                    }
                    else if (13==this.m_lListOrderL) {
                        defaultCheckedItem=3;
                        m_bAsc=false;
                    }
                    else if (10==this.m_lListOrderL) {
                        defaultCheckedItem=4;
                        m_bAsc=true;
                    }
                    else if (11==this.m_lListOrderL) {
                        defaultCheckedItem=4;
                        m_bAsc=false;
                    }
                    else if (26==this.m_lListOrderL) {
                        defaultCheckedItem=5;
                        m_bAsc=true;
                    }
                    else if (27==this.m_lListOrderL) {
                        defaultCheckedItem=5;
                        m_bAsc=false;
                    }
                    else if (24==this.m_lListOrderL) {
                        defaultCheckedItem=6;
                        m_bAsc=true;
                    }
                    else if (25==this.m_lListOrderL) {
                        defaultCheckedItem=6;
                        m_bAsc=false;
                    }
                    else if (18==this.m_lListOrderL) {
                        defaultCheckedItem=7;
                        m_bAsc=true;
                    }
                    else if (19==this.m_lListOrderL) {
                        defaultCheckedItem=7;
                        m_bAsc=false;
                    }
                    else defaultCheckedItem = 0;
                }
                else {
                    // sorttype_dialogcon_movie2 and any other value
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_medianame);
                    // Example: code 13 checks row 4 (file size) and sets m_bAsc to false.
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_mediapath);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_mediadate);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_maxpos);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_filesize);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_resolution);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_extname);
                    AddListData(vAllSortSel, R.string.bottom_sortdialog_mediafps);

                    if (0 == this.m_lListOrderL) {
                        defaultCheckedItem = 0;
                        m_bAsc = true;
                    } else if (1 == this.m_lListOrderL) {
                        defaultCheckedItem = 0;
                        m_bAsc = false;
                    } else if (2 == this.m_lListOrderL) {
                        defaultCheckedItem = 1;
                        m_bAsc = true;
                    } else if (3 == this.m_lListOrderL) {
                        defaultCheckedItem = 1;
                        m_bAsc = false;
                    } else if (4 == this.m_lListOrderL) {
                        defaultCheckedItem = 2;
                        m_bAsc = true;
                    } else if (5 == this.m_lListOrderL) {
                        defaultCheckedItem = 2;
                        m_bAsc=false;
                    } else if (10 == this.m_lListOrderL) {
                        defaultCheckedItem = 3;
                        m_bAsc = true;
                    } else if (11 == this.m_lListOrderL) {
                        defaultCheckedItem = 3;
                        m_bAsc=false;
                    } else if (12 == this.m_lListOrderL) {
                        defaultCheckedItem = 4;
                        m_bAsc = true;
                    } else if (13 == this.m_lListOrderL) {
                        defaultCheckedItem = 4;
                        m_bAsc=false;
                    } else if (16 == this.m_lListOrderL) {
                        defaultCheckedItem = 5;
                        m_bAsc = true;
                    } else if (17 == this.m_lListOrderL) {
                        defaultCheckedItem = 5;
                        m_bAsc=false;
                    } else if (18 == this.m_lListOrderL) {
                        defaultCheckedItem = 6;
                        m_bAsc = true;
                    } else if (19 == this.m_lListOrderL) {
                        defaultCheckedItem = 6;
                        m_bAsc = false;
                    } else if (20 == this.m_lListOrderL) {
                        defaultCheckedItem = 7;
                        m_bAsc = true;
                    } else if (21 == this.m_lListOrderL) {
                        defaultCheckedItem = 7;
                        m_bAsc=false;
                    } else defaultCheckedItem = 0;
                }

                RadioGroup sortAscDesc = layout.findViewById(R.id.sortAscDesc);
                // Without a radio group, m_bAsc is not inverted, and a tap uses the direction
                // decoded from the incoming code.
                if (null != sortAscDesc) {
                    // the direction is flipped here, so the opposite of the current order is pre-selected
                    if (m_bAsc^=true) sortAscDesc.check(R.id.asc);
                    else sortAscDesc.check(R.id.desc);
                    sortAscDesc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // This fires only on a change, so the inverted starting value stands
                            // until the user picks the other button.
                            m_bAsc = (checkedId == R.id.asc);
                        }
                    });
                }

                // Binds each row's selType value to text1 of the row layout; getView then restyles
                // every row, including recycled views.
                SimpleAdapter adapter = new SimpleAdapter(
                        context, vAllSortSel, R.layout.layoutitemsort,
                        new String[]{"selType"},
                        new int[] {android.R.id.text1}
                ){

                    // A ColorStateList returns the colour of the first state set the view matches,
                    // so the array order sets precedence. The empty set comes last and is the
                    // fallback for a view in none of the listed states.
                    private ColorStateList createColorStateList(int pressed, int selected, int checked, int f, int di) {
                        final int[] colors = new int[]{pressed, selected, checked, f, di};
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
                        // super.getView inflates or reuses the row and sets its label before the
                        // styling below is applied.
                        View view = super.getView(position, convertView, parent);
                        TextView tv=view.findViewById(android.R.id.text1);

                        // Text takes playui_red0 when pressed, selected, checked or activated, and
                        // playui_gray8 otherwise. This is how the checked row stands out from the
                        // rest.
                        tv.setTextColor(createColorStateList(context.getResources().getColor(R.color.playui_red0, null), context.getResources().getColor(R.color.playui_red0, null), context.getResources().getColor(R.color.playui_red0, null), context.getResources().getColor(R.color.playui_red0, null), context.getResources().getColor(R.color.playui_gray8, null)));
                        tv.setTextSize(14.0f);
                        // Zero in every state tints the row background with a fully transparent
                        // colour.
                        view.setBackgroundTintList(createColorStateList(0, 0, 0, 0, 0));
                        return view;
                    }
                };

                sortTypeSelList.setAdapter(adapter);

                // setItemChecked does nothing while choice mode is none, so this has to come
                // before the default row is checked.
                sortTypeSelList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                sortTypeSelList.setSelected(true);
                sortTypeSelList.setClickable(true);
                // The index is always below the row count just added, because each branch's table
                // only targets rows it created.
                sortTypeSelList.setItemChecked(defaultCheckedItem, true);           //可以达到关键字高亮状态

                // Dismissal comes first, so the listener receives a dialog that is already
                // dismissed. Labels are compared in branch order against resource strings, and the
                // first equal one wins. The direction is m_bAsc as the radio group left it.
                sortTypeSelList.setOnItemClickListener((parent, view, position, id) -> {
                    dialog.dismiss();

                    // A position outside the list skips both the code update and the listener
                    // call.
                    if (position >= 0 && position < vAllSortSel.size()) {
                        // If the row lacks a selType entry, the code stays unchanged but the
                        // listener is still called with it.
                        String sItem = vAllSortSel.get(position).get("selType");
                        if (null != sItem) {
                            // Name rows of every kind share 0/1, path rows 2/3 and date rows 4/5.
                            // The localnet address reuses 14/15 from the child counts.
                            if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_medianame))) this.m_lListOrderL = m_bAsc ? 0 : 1;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_imagename))) this.m_lListOrderL = m_bAsc ? 0 : 1;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_audioname))) this.m_lListOrderL = m_bAsc ? 0 : 1;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_foldername))) this.m_lListOrderL = m_bAsc ? 0 : 1;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_mediapath))) this.m_lListOrderL = m_bAsc ? 2 : 3;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_imagepath))) this.m_lListOrderL = m_bAsc ? 2 : 3;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_audiopath))) this.m_lListOrderL = m_bAsc ? 2 : 3;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_mediadate))) this.m_lListOrderL = m_bAsc ? 4 : 5;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_imagedate))) this.m_lListOrderL = m_bAsc ? 4 : 5;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_audiodate))) this.m_lListOrderL = m_bAsc ? 4 : 5;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_maxpos))) this.m_lListOrderL = m_bAsc ? 10 : 11;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_audiomaxpos))) this.m_lListOrderL = m_bAsc ? 10 : 11;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_filesize))) this.m_lListOrderL = m_bAsc ? 12 : 13;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_childcount))) this.m_lListOrderL = m_bAsc ? 14 : 15;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_childimagecount))) this.m_lListOrderL = m_bAsc ? 14 : 15;   //childcount 和 image共用
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_childaudiocount))) this.m_lListOrderL = m_bAsc ? 14 : 15;   //childcount 和 audio共用
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_resolution))) this.m_lListOrderL = m_bAsc ? 16 : 17;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_imageresolution))) this.m_lListOrderL = m_bAsc ? 16 : 17;  //resolution 和 image共用
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_localnetname))) this.m_lListOrderL = m_bAsc ? 0 : 1;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_localnetip))) this.m_lListOrderL = m_bAsc ? 14 : 15;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_extname))) this.m_lListOrderL = m_bAsc ? 18 : 19;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_mediafps))) this.m_lListOrderL = m_bAsc ? 20 : 21;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_audioartist))) this.m_lListOrderL = m_bAsc ? 26 : 27;
                            else if (sItem.equals(context.getResources().getString(R.string.bottom_sortdialog_audioalbum))) this.m_lListOrderL = m_bAsc ? 24 : 25;
                        }

                        // The dialog is already dismissed at this point. Any exception the
                        // listener throws is caught and logged.
                        if (null != this.selListener) {
                            try {
                                // The order code travels in the which parameter, so receivers must
                                // not treat it as a row position.
                                this.selListener.onClick(dialog, this.m_lListOrderL);
                            }
                            catch (Exception e1){
                                Log.e("SortTypeSelDlg", "Applying sort order " + this.m_lListOrderL + " failed", e1);
                            }
                        }
                    }
                });
            }

            // Window setup runs whether or not the list was found. The transparent background
            // leaves the layout's own background visible, and full width with bottom gravity docks
            // the dialog at the foot of the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(lp);
            // Enter and exit animations come from the dialogWindowAnim style.
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            return dialog;
        }
    }
}
