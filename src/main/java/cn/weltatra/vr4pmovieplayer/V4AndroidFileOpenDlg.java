/*
 * Builds a bottom dialog holding a help image, a switch whose state is saved immediately, and a
 * button that dismisses the dialog and reports the switch's state. The switch state lives in the
 * SharedPreferences file "VR4PMoviePlayer_AndroidFileOpen" under the key "OpenVideoFile", and
 * defaults to true. The button calls the listener with BUTTON_POSITIVE when the switch is on and
 * BUTTON_NEGATIVE when it is off. The listener field is read at click time, so setPositiveListener
 * takes effect even if it is called after create.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class V4AndroidFileOpenDlg extends Dialog {

    public V4AndroidFileOpenDlg(Context context) {
        super(context);
    }

    public V4AndroidFileOpenDlg(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected V4AndroidFileOpenDlg(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * This is the custom dialog builder class
     */
    public static class Builder {
        private final Activity context;
        /**
         * Overwritten by the stored value in create, and kept in step with the switch afterwards.
         */
        public boolean m_bOpenVideoFile = true ;

        public void setPositiveListener(DialogInterface.OnClickListener positiveClick) {
            this.m_PositiveListener = positiveClick;
        }

        private DialogInterface.OnClickListener m_PositiveListener = null;

        public Builder(Activity context) {
            this.context = context;
        }

        public V4AndroidFileOpenDlg create() {

            final V4AndroidFileOpenDlg dialog = new V4AndroidFileOpenDlg(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.android_fileopen_dialog_layout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            DisplayMetrics myMetrics = JNIWrapper.GetMyMetrics(context) ;
            ImageView imageView = (ImageView) layout.findViewById ( R.id.DefaultOpen_HelpImage);
            if ( imageView != null && myMetrics != null)
            {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams () ;
                // The image is square: the screen width less 40 dp, capped at 360 dp. At 1080 px
                // and density 3 this is min(960, 1080) = 960 px.
                int iMin = (int) Math.min ( myMetrics.widthPixels - myMetrics.density*40 , myMetrics.density*360 ) ;
                layoutParams.width = iMin ;
                layoutParams.height = layoutParams.width ;
            }
            SharedPreferences OpenPerferences = context.getSharedPreferences ( "VR4PMoviePlayer_AndroidFileOpen" , Context.MODE_PRIVATE ) ;
            if ( OpenPerferences != null ) m_bOpenVideoFile = OpenPerferences.getBoolean("OpenVideoFile",true) ;

            Switch aSwitch = ( Switch ) layout.findViewById ( R.id.mainSetting_openvideofile_switch ) ;

            if ( aSwitch != null )
            {
                aSwitch.setChecked( m_bOpenVideoFile ) ;
                // Every toggle is written at once with apply, so the choice persists even if the
                // dialog is cancelled.
                aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    m_bOpenVideoFile = isChecked ;
                    if ( OpenPerferences != null )
                    {
                        SharedPreferences.Editor OpenPerferencesEdit = OpenPerferences.edit () ;
                        if ( OpenPerferencesEdit != null )
                        {
                            OpenPerferencesEdit.putBoolean ( "OpenVideoFile" , m_bOpenVideoFile ) ;
                            OpenPerferencesEdit.apply();
                        }
                    }
                });
            }

            // The screen width in dp, defaulting to 400 when no metrics are available.
            float wid = 400 ;
            if ( myMetrics != null )
            {
                wid = myMetrics.widthPixels/myMetrics.density ;
            }

            ImageButton PayV4A = ( ImageButton ) layout.findViewById(R.id.PayV4VIP ) ;
            if ( PayV4A != null )
            {
                ViewGroup.LayoutParams v4aLayoutParams = PayV4A.getLayoutParams() ;
                // Narrow screens under 375 dp get a 39.4 dp button, and all others get 43 dp.
                if ( wid < 375 ) v4aLayoutParams.height = (int) (39.4f*myMetrics.density) ;
                else v4aLayoutParams.height = (int) (43*myMetrics.density) ;

                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.payvipbtn);
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                // A radius of half the height rounds the ends fully: a 129 px height gives a 64.5
                // px radius.
                roundedBitmapDrawable.setCornerRadius ( v4aLayoutParams.height/2.f );

                PayV4A.setBackground ( roundedBitmapDrawable );
                PayV4A.setOnClickListener( v -> {
                    // The dialog is dismissed before the listener runs, so the listener sees it
                    // already closed.
                    dialog.dismiss();
                    if ( m_PositiveListener != null )
                    {
                        m_PositiveListener.onClick( dialog , m_bOpenVideoFile ? DialogInterface.BUTTON_POSITIVE: DialogInterface.BUTTON_NEGATIVE ) ;
                    }
                });
            }

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes () ;
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, content height, anchored to
            // the bottom edge.
            lp.width = -1 ;
            lp.height = -2 ;
            lp.gravity = Gravity.BOTTOM ;

            // A transparent window background, so only the inflated layout is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setAttributes ( lp ) ;

            // Cancelling does nothing, and the positive listener is not called.
            dialog.setOnCancelListener(dialog1 -> {
            });

            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            return dialog;
        }
    }
}
