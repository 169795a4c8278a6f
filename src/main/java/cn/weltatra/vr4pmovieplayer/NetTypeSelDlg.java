/*
 * Builds a bottom-anchored selection dialog that lists five network-type labels taken from the
 * string_nettype_* resources. A caller creates a Builder, registers a listener with
 * setMySelListener, calls create(), and shows the dialog it returns. Tapping a row dismisses the
 * dialog first and then reports that row's zero-based index as the listener's which argument. The
 * listener is read from the builder field when the tap happens, so setting it after create() still
 * takes effect.
 */
package cn.weltatra.vr4pmovieplayer;

import android.annotation.SuppressLint;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plain Dialog subclass whose three constructors only forward to Dialog; all the setup is done by
 * Builder.create.
 */
public class NetTypeSelDlg extends Dialog {

    public NetTypeSelDlg(Context context)
    {
        super(context);
    }

    public NetTypeSelDlg(Context context, int theme)
    {
        super(context, theme);
    }

    protected NetTypeSelDlg(Context context, boolean cancelable, OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        /**
         * Read at tap time and not captured in create; when it is null, a tap only dismisses the
         * dialog.
         */
        private DialogInterface.OnClickListener selListener;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void setMySelListener(DialogInterface.OnClickListener listener) {
            selListener = listener;
            }

        /**
         * Each call inflates a fresh layout and returns a new dialog that has not been shown yet.
         */
        public NetTypeSelDlg create() {
            NetTypeSelDlg dialog = new NetTypeSelDlg(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent because setContentView attaches it to the dialog window.
            @SuppressLint("InflateParams")
            View layout = inflater.inflate(R.layout.nettypesellayout, null);

            // Must come before setContentView, since the platform rejects window feature requests
            // once content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            ListView lView = layout.findViewById(R.id.sortTypeSelList);
            // If the layout has no view with this id, the dialog still opens but shows no choices
            // and never calls the listener.
            if (lView != null) {
                lView.setOnItemClickListener(null);

                // Row order fixes the index the listener receives: 0 smb, 1 webdav, 2 webdavS, 3
                // ftp, 4 sftp. Each map holds only the "PayName" key, which the adapter binds to
                // text1.
                final ArrayList<HashMap<String, Object>> vAllSortSel = new ArrayList<>();
                HashMap<String, Object> item = new HashMap<>();
                item.put("PayName", context.getResources().getString(R.string.string_nettype_smb));
                vAllSortSel.add(item);

                item = new HashMap<>();
                item.put("PayName", context.getResources().getString(R.string.string_nettype_webdav));
                vAllSortSel.add(item);

                item = new HashMap<>();
                item.put("PayName", context.getResources().getString(R.string.string_nettype_webdavS));
                vAllSortSel.add(item);

                item = new HashMap<>();
                item.put("PayName", context.getResources().getString(R.string.string_nettype_ftp));
                vAllSortSel.add(item);

                item = new HashMap<>();
                item.put("PayName", context.getResources().getString(R.string.string_nettype_sftp));
                vAllSortSel.add(item);

                ListAdapter adapter = new SimpleAdapter(context, vAllSortSel, R.layout.layoutitem_net, new String[]{"PayName"},
                        new int[]{android.R.id.text1}) {
                    // 重写 getView() 方法
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // The superclass may hand back a recycled convertView, so the colours and
                        // the click handler below are set again on every bind to match the current
                        // position.
                        View rtnView = super.getView(position, convertView, parent);

                        TextView textView = rtnView.findViewById(android.R.id.text1);
                        if(textView != null) {
                            // Text is playui_red0 when pressed, selected, checked or activated,
                            // and playui_gray8 otherwise.
                            textView.setTextColor(createColorStateList(
                                  context.getResources().getColor(R.color.playui_red0, null),
                                  context.getResources().getColor(R.color.playui_red0, null),
                                  context.getResources().getColor(R.color.playui_red0, null),
                                  context.getResources().getColor(R.color.playui_red0, null),
                                  context.getResources().getColor(R.color.playui_gray8, null)));
                        }

                        // The lambda captures this bind's position, so after row 3 is bound, a tap
                        // on it reports 3. Dismissing before the callback lets the listener open
                        // other UI, and any exception the listener throws is dropped.
                        rtnView.setOnClickListener(v -> {
                            if ((position >= 0) && (position < vAllSortSel.size())) {
                                dialog.dismiss();

                                if (selListener != null) {
                                    try {
                                        selListener.onClick(dialog, position);
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        });

                        // All five states map to 0, a fully transparent colour, so the row's
                        // background tint is clear in every state.
                        ColorStateList csl = createColorStateList(0, 0, 0, 0, 0);
                        rtnView.setBackgroundTintList(csl);

                        return rtnView;
                    }

                    // Order matters: a ColorStateList returns the colour of the first state set
                    // the view matches, and the empty set matches everything, so it must stay last
                    // as the default.
                    private ColorStateList createColorStateList(int pressedColor, int selectedColor, int checkedColor, int activatedColor, int defaultColor) {
                        int[] colors = new int[]{
                                pressedColor,
                                selectedColor,
                                checkedColor,
                                activatedColor,
                                defaultColor
                        };

                        int[][] states = new int[][]{
                                new int[]{android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_selected},
                                new int[]{android.R.attr.state_checked},
                                new int[]{android.R.attr.state_activated},
                                new int[]{}
                        };

                        return new ColorStateList(states, colors);
                    }
                };

                lView.setAdapter(adapter);
                lView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                lView.setSelected(true);
                lView.setClickable(true);
                // Second selection path through the ListView itself, with the same
                // dismiss-then-notify order and the same dropped exceptions as the row handler.
                lView.setOnItemClickListener((parent, v, position, id) -> {
                    dialog.dismiss();

                    DialogInterface.OnClickListener listener = selListener;
                    if (listener != null) {
                        try {
                            listener.onClick(dialog, position);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }

            // A transparent window background means only the inflated layout's own drawing shows.
            // Full width, content height and bottom gravity make the dialog sit along the bottom
            // edge.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attrs.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(attrs);
            // Enter and exit animations come from the dialogWindowAnim style.
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            return dialog;
        }
    }
}
