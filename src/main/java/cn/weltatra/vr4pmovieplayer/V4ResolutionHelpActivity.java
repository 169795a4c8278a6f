/*
 * Help screen that explains how to raise the display resolution and sends the user to the system
 * display settings. onCreate picks a layout by device type and width, then wires the back arrow
 * and the settings button. When the settings screen returns, onActivityResult runs
 * V4Resolution.IsMaxResolution again and, only if it now passes, shows a confirmation dialog whose
 * button leaves through onBackPressed. Each exit uses the same slide pair, the reverse of the
 * entry slide set by V4Resolution.settingResolution.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class V4ResolutionHelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Width in dp, with a default of 400 so the regular layout is used when no metrics are
        // returned. For example, 1080 px at density 3.0 gives 360 and picks the small layout.
        float w = 400.0f;
        DisplayMetrics displayMetrics = JNIWrapper.GetMyMetrics(V4ResolutionHelpActivity.this);
        if(displayMetrics != null){
            w = displayMetrics.widthPixels/displayMetrics.density;
        }
        // The pad layout applies only to the pad subclass in landscape; a pad in portrait falls
        // through to the width checks.
        if(this instanceof V4ResolutionHelpActivityPad && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_v4_resolution_help_pad);
        }else if(w < 375){
            setContentView(R.layout.activity_v4_resolution_help_small);
        }else {
            setContentView(R.layout.activity_v4_resolution_help);
        }

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        JNIWrapper.SetWindowState(getWindow());

        ActionBar actionBar = getSupportActionBar();
        if ( null != actionBar ) {
            actionBar.setTitle("");
            actionBar.setDisplayOptions( ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE );
        }

        toolbar.setNavigationOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
        });
        ImageButton btn = findViewById(R.id.ResolutionBottomButton);
        if(btn != null){
            ViewGroup.LayoutParams lp = btn.getLayoutParams();
            Bitmap srcbmpBkg  = BitmapFactory.decodeResource(getResources(), R.drawable.payvipbtn);
            RoundedBitmapDrawable rbdBkg = RoundedBitmapDrawableFactory.create(getResources(), srcbmpBkg);
            // A radius of half the button's layout height gives fully rounded ends; the height
            // comes from the inflated layout params, since nothing is measured yet in onCreate.
            rbdBkg.setCornerRadius(lp.height / 2.0f);
            btn.setBackground(rbdBkg);
            // Clicks arrive through onNoDoubleClick. Opening the settings for a result is what
            // triggers the check in onActivityResult.
            btn.setOnClickListener( new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
                    startActivityForResult(intent, V4Resolution.REQUEST_MAX_RESOLUTION);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is shown while the resolution is still below the maximum, so the user stays on
        // this screen and can try again.
        if(requestCode == V4Resolution.REQUEST_MAX_RESOLUTION && V4Resolution.IsMaxResolution(V4ResolutionHelpActivity.this)){
            try {
                BaseV4Dialog.Builder builder = new BaseV4Dialog.Builder(V4ResolutionHelpActivity.this);
                builder.setHead(getResources().getString(R.string.string_resolution_settinghead));
                builder.setInfo0(getResources().getString(R.string.string_resolution_settinginfo));
                builder.setPositiveBtn(getResources().getString(R.string.string_resolution_settingok));
                builder.setNegativeBtn("");
                builder.setPositiveListener((DialogInterface dialog, int which) -> V4ResolutionHelpActivity.this.onBackPressed());
                BaseV4Dialog dlg = builder.create(false);
                // Touches outside the dialog are ignored, so it closes through its button, which
                // also finishes this activity.
                dlg.setCanceledOnTouchOutside(false);
                dlg.show();
            }catch (Exception e) {

            }
        }
    }
    /**
     * Overridden so the system back key finishes with the same slide as the toolbar arrow and the
     * dialog button.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
    }
}
