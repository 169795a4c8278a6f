/*
 * Builds a dialog anchored to the screen bottom from defaultopen_dialog_layout, with a square help
 * image and a rounded PayV4VIP button sized to the screen. Builder.create inflates the layout,
 * sizes views from JNIWrapper.GetMyMetrics and styles the window; a click on the button dismisses
 * the dialog and then calls the listener from setPositiveListener with BUTTON_POSITIVE.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class V4DefaultOpenDlg extends Dialog {

    public V4DefaultOpenDlg(Context context) {
        super(context);
    }

    public V4DefaultOpenDlg(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected V4DefaultOpenDlg(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    /**
     * Holds the activity used for inflating and resources, plus the optional positive listener.
     * The listener field is read at click time, so setting it after create still takes effect.
     */
    public static class Builder {
        private final Activity context;
        public Builder(Activity context) {
            this.context = context;
        }

        private DialogInterface.OnClickListener m_PositiveListener = null;

        public void setPositiveListener(DialogInterface.OnClickListener m_PositiveListener) {
            this.m_PositiveListener = m_PositiveListener;
        }

        public V4DefaultOpenDlg create() {

            V4DefaultOpenDlg dialog = new V4DefaultOpenDlg(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.defaultopen_dialog_layout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            DisplayMetrics dm = JNIWrapper.GetMyMetrics(context);

            // help image
            ImageView wxwqr = (ImageView)layout.findViewById(R.id.DefaultOpen_HelpImage);
            if( wxwqr != null && dm != null )
            {
                ViewGroup.LayoutParams params = wxwqr.getLayoutParams();
                // The image is a square no wider than the screen minus 20 dp on each side and at
                // most 360 dp; 1080 px at density 3 gives min(1080 - 120, 1080) = 960 px.
                params.width = (int) Math.min( dm.widthPixels - 20 * 2.0f * dm.density, 360.0f*dm.density);
                params.height = params.width;
            }

            // Screen width in dp, or 400 when metrics are missing; widths under 375 dp get a 39.4
            // dp button, others 43 dp.
            float fXHDPI = 400.0f;
            if( dm != null ) fXHDPI = dm.widthPixels / dm.density;
            ImageButton test4xvip = (ImageButton)layout.findViewById(R.id.PayV4VIP);
            if( test4xvip != null )
            {
                ViewGroup.LayoutParams params = test4xvip.getLayoutParams();
                if( fXHDPI < 375f )
                {
                    params.height = (int) (39.4f * dm.density);
                }else
                {
                    params.height = (int) (43.0f * dm.density);
                }

                Bitmap vr4pvipimage = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.payvipbtn);
                RoundedBitmapDrawable r = RoundedBitmapDrawableFactory.create(context.getResources(), vr4pvipimage);
                // A corner radius of half the height fully rounds both ends.
                r.setCornerRadius(params.height/2f);
                test4xvip.setBackground( r );

                test4xvip.setOnClickListener(view -> {
                    dialog.dismiss();
                    if( m_PositiveListener != null )
                        m_PositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE );
                });
            }

            // A transparent window background lets the layout's own shape show; full width,
            // wrapped height and bottom gravity place the dialog at the bottom of the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(params);
            dialog.setOnCancelListener(dialogInterface -> {
            });

            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            return dialog;
        }

    }
}
