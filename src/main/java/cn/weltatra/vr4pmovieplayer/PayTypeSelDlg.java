/*
 * Builds a bottom-anchored dialog with two payment choices, each shown as a text label plus an
 * icon button. A caller creates a Builder, sets a listener with setMySelListener, calls create(),
 * and shows the result. Tapping either the row or its icon dismisses the dialog and then reports
 * the row's zero-based index to the listener. Both icon bitmaps are held in static fields, so
 * every builder in the process shares them once they have been decoded.
 */
package cn.weltatra.vr4pmovieplayer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plain Dialog subclass; its constructors only forward to Dialog, and Builder.create does all the
 * setup.
 */
public class PayTypeSelDlg extends Dialog {

    public PayTypeSelDlg(Context context)
    {
        super(context);
    }

    public PayTypeSelDlg(Context context, int theme)
    {
        super(context, theme);
    }

    protected PayTypeSelDlg(Context context, boolean cancelable, OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        /**
         * Decoded the first time a row with key "1" is bound, then reused by every later dialog,
         * because the field is static.
         */
        private static Bitmap bitmpzhifubao = null;
        /**
         * Same lazy, process-wide caching as the other bitmap, for rows with key "2".
         */
        private static Bitmap bitmpWeixin = null;
        private final Context context;

        /**
         * Read at tap time, so it can be set before or after create; when it is null, taps only
         * dismiss the dialog.
         */
        private DialogInterface.OnClickListener selListener;

        public Builder(Context context) {
            this.context = context;
        }

        public void setMySelListener(DialogInterface.OnClickListener listener) {
            selListener = listener;
        }

        /**
         * Each call inflates a new layout and returns an unshown dialog.
         */
        public PayTypeSelDlg create() {
            PayTypeSelDlg dialog = new PayTypeSelDlg(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint("InflateParams")
            View layout = inflater.inflate(R.layout.paytypesellayout, null);

            // Has to run before setContentView, because window features cannot be requested once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            ListView lView = layout.findViewById(R.id.sortTypeSelList);
            // Without the list view, the dialog opens empty and the listener is never called.
            if(lView != null) {
                lView.setOnItemClickListener(null);

                // Each row stores "PayName", the label bound to text1, and "PayIndex", a string
                // key that selects the icon. List order gives index 0 to txt00 and index 1 to
                // txt01.
                final ArrayList<HashMap<String, Object>> vAllSortSel = new ArrayList<>();
                HashMap<String,Object> item = new HashMap<>();
                item.put("PayName",context.getResources().getString(R.string.string_payselect_txt00));
                item.put("PayIndex","1");
                vAllSortSel.add(item);

                item = new HashMap<>();
                item.put("PayName",context.getResources().getString(R.string.string_payselect_txt01));
                item.put("PayIndex","2");
                vAllSortSel.add(item);

                ListAdapter adapter = new SimpleAdapter(context,vAllSortSel,R.layout.layoutitem_pay,new String[]{"PayName"},
                       new int[]{android.R.id.text1}){
                    // 重写 getView() 方法
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Views may be recycled, so the text colour, icon and both click handlers
                        // are applied again on every bind for the current position.
                        View rtnView = super.getView(position, convertView, parent);

                        TextView textView = rtnView.findViewById(android.R.id.text1);
                        if(textView != null) {
                            // Red playui_red0 for pressed, selected, checked or activated;
                            // otherwise playui_gray8.
                            textView.setTextColor(createColorStateList(
                                    context.getResources().getColor(R.color.playui_red0, null),
                                    context.getResources().getColor(R.color.playui_red0, null),
                                    context.getResources().getColor(R.color.playui_red0, null),
                                    context.getResources().getColor(R.color.playui_red0, null),
                                    context.getResources().getColor(R.color.playui_gray8, null)));
                        }

                        ImageButton rButton = rtnView.findViewById(android.R.id.button1);

                        // The icon is set up only when the row layout has a button1 view and the
                        // position indexes the data list.
                        if (rButton!=null && (position >= 0) && (position < vAllSortSel.size())){
                            final Bitmap bmp;
                            {
                                // Key "1" selects the zhifubao drawable and key "2" selects the
                                // weixin drawable. A missing or unknown key leaves bmp null, and
                                // in that case the button's image is not changed.
                                final String string = (String) vAllSortSel.get(position).get("PayIndex");
                                if (string == null) {
                                    bmp = null;
                                } else if (string.equals("1")) {
                                    if ( bitmpzhifubao == null ) {
                                        bitmpzhifubao = BitmapFactory.decodeResource(context.getResources(),R.drawable.zhifubao);
                                    }
                                    bmp = bitmpzhifubao;
                                }else if (string.equals("2")) {
                                    if ( bitmpWeixin == null ){
                                        bitmpWeixin = BitmapFactory.decodeResource(context.getResources(),R.drawable.weixin);
                                    }
                                    bmp = bitmpWeixin;
                                }else bmp = null;
                            }
                            if (bmp != null) {
                                // Each bind wraps the shared bitmap in a new drawable with corners
                                // rounded to a radius of 30 px; the cached bitmap itself is left
                                // unchanged.
                                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bmp);
                                roundedBitmapDrawable.setCornerRadius(30);
                                rButton.setImageDrawable(roundedBitmapDrawable);
                            }
                            // Tapping the icon behaves exactly like tapping the row: dismiss, then
                            // report this position, with any listener exception dropped.
                            rButton.setOnClickListener(v -> {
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
                        }
                        // Row click handler bound to this bind's position. Dismissing first lets
                        // the listener show other UI.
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



                        // Every state maps to 0, which is transparent, so the row background
                        // carries no visible tint.
                        ColorStateList csl = createColorStateList(0, 0, 0, 0, 0);
                        rtnView.setBackgroundTintList(csl);

                        return rtnView;
                    }

                    // A ColorStateList picks the first matching state set, so the empty set must
                    // stay last to act as the default.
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
                // Fallback selection through the ListView, with the same dismiss-then-notify
                // order.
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

            // Transparent background, full width, content height and bottom gravity pin the layout
            // to the bottom edge, and it animates with dialogWindowAnim.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attrs.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(attrs);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            return dialog;
        }
    }
}
