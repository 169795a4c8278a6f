/*
 * Help screen that picks its layout by API level and by pad-landscape state, then sets up a
 * toolbar whose back arrow finishes with a reverse slide. It sizes the three illustration images
 * to the usable width and scales four text blocks by that width in dp. An optional share frame
 * opens a VIP activity for phone or pad.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class V4ProjectionHelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below API 28 the "small" layouts are used; each API branch picks its pad layout only for
        // the pad subclass in landscape.
        if(Build.VERSION.SDK_INT < 28)
        {
            if(this instanceof V4ProjectionHelpActivityPad &&
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setContentView(R.layout.activity_v4_projection_help_small_pad);
            }
            else
                setContentView(R.layout.activity_v4_projection_help_small);
        }
        else
        {
            if(this instanceof V4ProjectionHelpActivityPad &&
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                setContentView(R.layout.activity_v4_projection_help_pad);
            else
                setContentView(R.layout.activity_v4_projection_help);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        JNIWrapper.SetWindowState(getWindow());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            // The mask clears logo, home and title display and leaves only the up arrow on.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME
                    | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }
        toolbar.setNavigationOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
        });

        ImageView term1ImageDetail0 = findViewById(R.id.term1ImageDetail0);
        ImageView term1ImageDetail1 = findViewById(R.id.term1ImageDetail1);
        ImageView term1ImageDetail2 = findViewById(R.id.term1ImageDetail2);

        TextView term1TextDetail0 = findViewById(R.id.term1TextDetail0);
        TextView term1TextDetail1 = findViewById(R.id.term1TextDetail1);
        TextView term1TextDetail2 = findViewById(R.id.term1TextDetail2);
        TextView term1TextDetail3 = findViewById(R.id.term1TextDetail3);
        // A missing image returns early, which also skips the text sizing and the share frame
        // listener.
        if(term1ImageDetail0==null || term1ImageDetail1==null || term1ImageDetail2==null)
            return;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) term1ImageDetail0.getLayoutParams(); ;
        DisplayMetrics dm = JNIWrapper.GetMyMetrics(this);
        int vPortWidth = dm.widthPixels;
        if(this instanceof V4ProjectionHelpActivityPad &&
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // In pad landscape the images are sized against half the screen width.
            vPortWidth = (int)(vPortWidth / 2.0f);
        }
        // Each image spans the viewport minus 24 dp and keeps a 2400:1080 shape. For example, a
        // 1080 px screen at density 3 gives a width of 1080 − 72 = 1008 px and a height of 1080 ×
        // 1008 / 2400 = 453 px after integer division.
        params.width  = (int)(vPortWidth - 24 * dm.density);
        params.height = 1080 * params.width / 2400;
        params = (LinearLayout.LayoutParams) term1ImageDetail1.getLayoutParams();
        params.width  = (int)(vPortWidth - 24 * dm.density);
        params.height = 1080 * params.width / 2400;
        params = (LinearLayout.LayoutParams) term1ImageDetail2.getLayoutParams();
        params.width  = (int)(vPortWidth - 24 * dm.density);
        params.height = 1080 * params.width / 2400;

        // Viewport width in dp. The same 1080 px screen at density 3 gives 360 dp, which is under
        // 375, so the text is 11 sp. From 375 up to 440 it is 12 sp, and anything wider is 13 sp.
        // Pad landscape uses the halved width.
        float vTextSize = vPortWidth / dm.density;
        if(term1TextDetail0 != null && term1TextDetail1!=null && term1TextDetail2!=null && term1TextDetail3!=null) {
            if(vTextSize < 375) {
                term1TextDetail0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                term1TextDetail1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                term1TextDetail2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                term1TextDetail3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            }else if(vTextSize < 440) {
                term1TextDetail0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                term1TextDetail1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                term1TextDetail2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                term1TextDetail3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            else {
                term1TextDetail0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                term1TextDetail1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                term1TextDetail2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                term1TextDetail3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
        }

        ViewGroup AppShareFrameLayout = findViewById(R.id.AppShareFrameLayout);
        if(AppShareFrameLayout != null) {
            AppShareFrameLayout.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The AdSplashActivity.IsVivo() check picks the score activities; otherwise
                    // the charge activities are used, each in its phone or pad form by
                    // JNIWrapper.m_bIsPad.
                    Intent intent = new Intent(V4ProjectionHelpActivity.this, AdSplashActivity.IsVivo() ? (JNIWrapper.m_bIsPad?VipScoreActivityPad.class:VipScoreActivity.class)  : (JNIWrapper.m_bIsPad?VipChargeActivityPad.class:VipChargeActivity.class));
                    intent.setFlags(intent.getFlags() & (~Intent.FLAG_ACTIVITY_NO_ANIMATION));
                    intent.setAction(Intent.ACTION_MAIN);
                    V4ProjectionHelpActivity.this.startActivity(intent);
                    V4ProjectionHelpActivity.this.overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
    }
}
