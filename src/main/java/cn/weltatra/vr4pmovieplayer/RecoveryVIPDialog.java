/*
 * Builds a dialog pinned to the bottom of the screen that offers two choices and reports the
 * chosen one to a caller-supplied listener as 1 or 2. Each choice is a list row with a title, a
 * description and a rounded image button. The nested Builder keeps a positive and a negative
 * listener. create() inflates the layout, sizes the red notice text by screen width and fills a
 * SimpleAdapter from two maps. It wires three click paths (row view, image button, list item), and
 * each one dismisses the dialog and then calls the positive listener with position plus one. The
 * back key dismisses the dialog and calls the negative listener instead.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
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
 * Its constructors only forward to Dialog; all content and window setup is done by
 * Builder.create().
 */
public class RecoveryVIPDialog extends Dialog {
    public RecoveryVIPDialog(Context context) {
        super(context);
    }

    public RecoveryVIPDialog(Context context, int theme) {
        super(context, theme);
    }

    protected RecoveryVIPDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The click lambdas read the listener fields when a click happens, not when create() runs, so
     * the setters work whether they are called before or after create().
     */
    public static class Builder
    {
        private final Context context;
        private DialogInterface.OnClickListener m_PositiveListener;
        private DialogInterface.OnClickListener m_NegativeListener;

        /**
         * Static fields cache the decoded images, so each is decoded at most once per process and
         * shared by every Builder and dialog. getView fills them the first time it shows the
         * matching row.
         */
        private static Bitmap m_Pay001GetVIP = null;
        private static Bitmap m_BindMobileGetVIP = null;

        public Builder(Context context) {
            this.context = context;
        }

        public void setPositiveListener(DialogInterface.OnClickListener listener) {
            m_PositiveListener = listener;
        }
        public void setNegativeListener(DialogInterface.OnClickListener listener) {
            m_NegativeListener = listener;
        }

        /**
         * Returns the dialog without showing it, so the caller must still call show().
         * requestWindowFeature has to run before setContentView, because a window feature cannot
         * be requested once content is set.
         */
        public RecoveryVIPDialog create()
        {
            RecoveryVIPDialog dialog = new RecoveryVIPDialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.recovery_vip_dialog_layout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            ListView sortTypeSelList = (ListView) layout.findViewById(R.id.sortTypeSelList);

            DisplayMetrics outMetrics = JNIWrapper.GetMyMetrics(context);
            // If there are no metrics, the width falls back to 400dp, which selects the larger
            // text size. Otherwise width in dp is pixels divided by density, so 1080 px at density
            // 3 gives 360dp.
            float screenWidthDP = 400;
            if(outMetrics != null)
                screenWidthDP = (float)outMetrics.widthPixels / outMetrics.density;

            TextView dialog_red = (TextView) layout.findViewById(R.id.DialogInfoRed);
            if(dialog_red != null)
            {
                // Screens narrower than 375dp get 10sp, so the 360dp example gets 10sp and a 411dp
                // screen gets 11sp.
                if(screenWidthDP < 375)
                    dialog_red.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                else
                    dialog_red.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            }

            if(sortTypeSelList != null) {
                // Clears any item listener while the list is being filled; the real handler is
                // attached after the adapter.
                sortTypeSelList.setOnItemClickListener(null);
                ArrayList<HashMap<String, String>> vAllSortSel = new ArrayList<>();

                HashMap<String, String> map1 = new HashMap<>();
                map1.put("PayName", context.getResources().getString(R.string.string_recovery_vip_ok1));
                map1.put("PayDesc", context.getResources().getString(R.string.string_recovery_vip_desc1));
                // getView reads PayIndex to pick this row's image. The value is 1-based, so it
                // matches the position plus one that is reported to the listener.
                map1.put("PayIndex", "1");
                vAllSortSel.add(map1);

                HashMap<String, String> map2 = new HashMap<>();
                map2.put("PayName", context.getResources().getString(R.string.string_recovery_vip_ok2));
                map2.put("PayDesc", context.getResources().getString(R.string.string_recovery_vip_desc2));
                map2.put("PayIndex", "2");
                vAllSortSel.add(map2);

                // SimpleAdapter copies PayName into text1 and PayDesc into text2 of each row.
                // getView is overridden to add the colors, the image and the click handling on top
                // of that binding.
                ListAdapter listAdapter = new SimpleAdapter(
                    context, vAllSortSel,
                    R.layout.recoveryvipitem,
                    new String[] {"PayName", "PayDesc"},
                    new int[] {android.R.id.text1, android.R.id.text2})
                {
                    // Colors pair with states by array position: the first argument is used when
                    // pressed, then selected, checked and activated. The last argument belongs to
                    // the empty state set, which matches any state. ColorStateList takes the first
                    // entry that matches, so the empty set must stay last.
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
                        TextView scoretext1 = (TextView) convertView.findViewById(android.R.id.text1);
                        if(scoretext1 != null)
                        {
                            // The title is red when the row is pressed, selected, checked or
                            // activated, and gray in every other state.
                            scoretext1.setTextColor(createColorStateList(context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_red0, null)
                                    , context.getResources().getColor(R.color.playui_gray8, null)));
                        }
                        ImageButton but = (ImageButton) convertView.findViewById(android.R.id.button1);

                        // The range check guards the lookup into vAllSortSel, which has two
                        // entries. Only positions 0 and 1 get an image and a button handler.
                        if(but != null && position >= 0 && position < vAllSortSel.size())
                        {
                            Bitmap bitMap = null;
                            HashMap<String, String> mapItem = vAllSortSel.get(position);
                            String szPayIndex = mapItem.get("PayIndex");
                            if(szPayIndex != null) {
                                if(szPayIndex.equals("1")) {
                                    // Decodes only on first use; later binds and later dialogs
                                    // reuse the static bitmap.
                                    if(m_Pay001GetVIP == null)
                                        m_Pay001GetVIP = BitmapFactory.decodeResource(context.getResources(), R.drawable.recovery_vip_mobile);
                                    bitMap = m_Pay001GetVIP;
                                }
                                else if(szPayIndex.equals("2")) {
                                    if(m_BindMobileGetVIP == null)
                                        m_BindMobileGetVIP = BitmapFactory.decodeResource(context.getResources(), R.drawable.recovery_vip_pay);
                                    bitMap = m_BindMobileGetVIP;
                                }
                                if(bitMap != null) {
                                    // Each bind wraps the shared bitmap in a new rounded drawable.
                                    // The corner radius is given in pixels.
                                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitMap);
                                    drawable.setCornerRadius(30);
                                    but.setImageDrawable(drawable);
                                }
                            }
                            // Copies position into a final local so the lambda can capture it. A
                            // recycled view gets a new handler with its new position on its next
                            // bind.
                            final int FinalPosi = position;
                            but.setOnClickListener((View v) ->
                            {
                                if(FinalPosi < vAllSortSel.size())
                                {
                                    // Dismisses first and then reports FinalPosi+1, so row 0
                                    // reports 1 and row 1 reports 2.
                                    dialog.dismiss();
                                    if (m_PositiveListener != null) {
                                        try {
                                            m_PositiveListener.onClick(dialog, FinalPosi+1);
                                        }
                                        catch (Exception e) {

                                        }
                                    }
                                }
                            });
                        }
                        final int FinalPosi = position;
                        // Tapping anywhere on the row does the same as tapping the image button.
                        convertView.setOnClickListener((View v) ->
                        {
                            if(FinalPosi >= 0 && FinalPosi < vAllSortSel.size())
                            {
                                dialog.dismiss();
                                if (m_PositiveListener != null) {
                                    try {
                                        m_PositiveListener.onClick(dialog, FinalPosi+1);
                                    }
                                    catch (Exception e) {

                                    }
                                }
                            }
                        });

                        // Sets a fully transparent tint for every state, which hides the row
                        // background in all states.
                        ColorStateList colorList = createColorStateList(0x00000000, 0x00000000, 0x00000000, 0x00000000, 0x00000000);
                        convertView.setBackgroundTintList(colorList);
                        return convertView;
                    }
                };

                sortTypeSelList.setAdapter(listAdapter);
                // Single-choice mode lets the list track a checked row, and that row gets the
                // checked and activated color states set above.
                sortTypeSelList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                sortTypeSelList.setSelected(true);
                sortTypeSelList.setClickable(true);

                // The item-click path reports the same 1-based value as the row and button
                // handlers.
                sortTypeSelList.setOnItemClickListener((adapter, view, position, id) -> {
                    dialog.dismiss();
                    if (m_PositiveListener != null) {
                        try {
                            m_PositiveListener.onClick(dialog, position+1);
                        }
                        catch (Exception e) {

                        }
                    }
                });
            }

            // The window background is transparent, so only the inflated layout's own drawables
            // are visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The window spans the full width, is as tall as its content and is pinned to the
            // bottom. The attributes are written back with setAttributes so they take effect.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            // Handles back itself: dismisses the dialog, reports BUTTON_NEGATIVE to the negative
            // listener and returns true so the dialog's default back handling does not also run.
            dialog.setOnKeyListener((di, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (m_NegativeListener != null) {
                        try {
                            m_NegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        catch (Exception e) {

                        }
                    }
                    return true;
                }
                return false;
            });

            return dialog;
        }
    }
}
