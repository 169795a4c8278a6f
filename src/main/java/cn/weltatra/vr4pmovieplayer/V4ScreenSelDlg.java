/*
 * Bottom-anchored dialog for choosing the screen type (LCD, OLED or unknown) and whether that
 * choice is set by hand. Builder.create inflates the layout and loads the current type from
 * Vr4pMobileTVLib and the manual flag from the static V4PlayerViewOp.m_iChangeScreenType. It then
 * wires the switch and the radio group to write back to those same places. The positive listener
 * fires both when a type is picked and when the dialog is cancelled, so callers get one callback
 * for either outcome.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;

public class V4ScreenSelDlg extends Dialog {
    public V4ScreenSelDlg(Context context) {
        super(context);
    }

    public V4ScreenSelDlg(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected V4ScreenSelDlg(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {
        /**
         * Kept as an Activity because V4Resolution.IsMaxResolution needs one to choose the help
         * text.
         */
        private final Activity context;
        private OnClickListener m_PositiveListener =  null;

        public Builder(Activity context) {
            this.context = context;
        }

        /**
         * The listener is read from this field only when an event fires, so it can be set before
         * or after create.
         */
        public void setPositiveListener(OnClickListener listener) {
            m_PositiveListener = listener;
        }

        public V4ScreenSelDlg create(){
            V4ScreenSelDlg dialog = new V4ScreenSelDlg(context);
            LayoutInflater inflater = LayoutInflater.from(context);

            View layout = inflater.inflate(R.layout.screen_dialog_layout, null);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            Switch m_Switch = layout.findViewById(R.id.useForceManualSelectScreenType2);
            RadioGroup m_ScreenTypeRadioGroup = layout.findViewById(R.id.ScreenTypeRadioGroup2);
            RadioButton m_RadioLCD = layout.findViewById(R.id.lcd);
            RadioButton m_RadioOLED = layout.findViewById(R.id.oled);
            RadioButton m_RadioUnknown = layout.findViewById(R.id.unknown);

            TextView tv = (TextView)layout.findViewById(R.id.screentype_showhelpinfo);
            if(tv != null) {
                // The help text depends on whether the screen is already at its highest
                // resolution.
                if(V4Resolution.IsMaxResolution(context)){
                    tv.setText(R.string.screen_choice_info);
                }else{
                    tv.setText(R.string.screen_choice_infoss);
                }
            }
            if(m_ScreenTypeRadioGroup != null){
                // Native display code 1 maps to LCD and 3 to OLED, and any other value selects
                // unknown. The check runs before the group listener is attached, so this first
                // selection calls neither SetDisplay nor the positive listener.
                if(Vr4pMobileTVLib.nativeGetDisplay()==1){
                    m_ScreenTypeRadioGroup.check(R.id.lcd);
                }else if(Vr4pMobileTVLib.nativeGetDisplay() == 3){
                    m_ScreenTypeRadioGroup.check(R.id.oled);
                }else{
                    m_ScreenTypeRadioGroup.check(R.id.unknown);
                }
            }
            // -100 marks the shared value as not loaded yet. It is filled once from the native
            // confirm state and then kept in the static field across dialogs.
            if(V4PlayerViewOp.m_iChangeScreenType == -100){
                V4PlayerViewOp.m_iChangeScreenType = Vr4pMobileTVLib.nativeIsDisplayConfirm();
            }
            if (m_Switch != null) {
                // The switch is on when the value is 0. Toggling it writes 0 for on and 1 for off,
                // and the radio buttons stay enabled only while it is on.
                m_Switch.setChecked(V4PlayerViewOp.m_iChangeScreenType == 0);
                m_Switch.setOnCheckedChangeListener( (CompoundButton buttonView, boolean isChecked) -> {
                    if(m_RadioLCD != null) m_RadioLCD.setEnabled(isChecked);
                    if(m_RadioOLED != null) m_RadioOLED.setEnabled(isChecked);
                    if(m_RadioUnknown != null) m_RadioUnknown.setEnabled(isChecked);
                    if(isChecked){
                        V4PlayerViewOp.m_iChangeScreenType = 0;
                    }else{
                        V4PlayerViewOp.m_iChangeScreenType = 1;
                    }
                });
            }

            // The radio buttons start enabled or disabled to match the loaded value, because
            // setChecked ran before the switch listener was attached and so never triggered it.
            if(m_RadioLCD != null) m_RadioLCD.setEnabled(V4PlayerViewOp.m_iChangeScreenType == 0);
            if(m_RadioOLED != null) m_RadioOLED.setEnabled(V4PlayerViewOp.m_iChangeScreenType == 0);
            if(m_RadioUnknown != null)m_RadioUnknown.setEnabled(V4PlayerViewOp.m_iChangeScreenType == 0);

            if(m_ScreenTypeRadioGroup != null){
                m_ScreenTypeRadioGroup.setOnCheckedChangeListener((RadioGroup rg,int checkedId) -> {
                    // Each pick writes the code back with the same mapping as above, using 0 for
                    // unknown, and then reports to the positive listener.
                    if(checkedId  == R.id.lcd){
                        Vr4pMobileTVLib.SetDisplay(1);
                    }else if(checkedId  == R.id.oled){
                        Vr4pMobileTVLib.SetDisplay(3);
                    }else{
                        Vr4pMobileTVLib.SetDisplay(0);
                    }
                    if (m_PositiveListener != null) {
                        m_PositiveListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // A transparent window background, full width, wrap-content height and bottom gravity
            // make the layout show as a sheet along the bottom edge.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(lp);
            // Cancelling the dialog, for example with the back key or an outside touch, also
            // reports BUTTON_POSITIVE, so the caller gets the same callback as after a pick.
            dialog.setOnCancelListener( (DialogInterface dia) -> {
                if (m_PositiveListener != null) {
                    m_PositiveListener.onClick(dia,DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            return  dialog;
        }
    }
}
