/*
 * Shows the app's About screen: the version line, a red warning icon driven by
 * JNIWrapper.IsNeedWarningVersion, and rows that open the app store, an email chooser or a web
 * page. After JNIWrapper.GetNewVersion is called, the icon is checked at once and again after 1, 2
 * and 3 seconds. Vertical margins scale with the screen height in dp. Both the toolbar's
 * navigation button and Back finish the screen with the same left-in, right-out slide.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class V4AboutUsActivity extends AppCompatActivity {

    /**
     * Looks the icon up on every call, so it is safe to run from delayed posts. It does nothing if
     * the layout has no such view.
     */
    void TestWarning ( )
    {
        ImageView imageView = ( ImageView ) findViewById ( R.id.AboutAPPRedWarn ) ;
        if ( imageView != null )
        {
            boolean bNeedWarning = JNIWrapper.IsNeedWarningVersion( this ) ;

            if ( bNeedWarning ) imageView.setVisibility ( View.VISIBLE );
            else imageView.setVisibility ( View.GONE );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_v4_about_us);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        JNIWrapper.SetWindowState ( getWindow() );

        JNIWrapper.GetNewVersion(this);
        // The immediate check is repeated after 1, 2 and 3 seconds, so a later change in
        // IsNeedWarningVersion shows up on the icon.
        TestWarning () ;
        Handler handle = new Handler () ;
        handle.postDelayed ( this::TestWarning , 1000 );
        handle.postDelayed ( this::TestWarning , 2000 );
        handle.postDelayed ( this::TestWarning , 3000 );

        ActionBar actionBar = getSupportActionBar();
        if ( actionBar != null ) {
            actionBar.setTitle("");
            // The mask covers logo, home, home-as-up and title, but only home-as-up is passed as
            // an option, so the other three are turned off.
            actionBar.setDisplayOptions( ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO |
                    ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE );
        }
        // Uses the same exit animation as onBackPressed.
        toolbar.setNavigationOnClickListener(v -> {

            finish() ;
            overridePendingTransition ( R.anim.v4_activity_in_left , R.anim.v4_activity_out_right) ;
        });

        TextView textView ;

        textView = ( TextView ) findViewById ( R.id.AboutAPPVersion ) ;
        if ( textView != null )
        {
            String string = getResources().getString(R.string.string_appversion_head) ;
            // Gives the header string, two spaces, then the versionName, or an empty string if the
            // lookup failed.
            string = string + "  " + getVersionName() ;
            textView.setText ( string ) ;
        }

        // Rows whose views are missing end up as null entries, which the margin loop skips.
        ArrayList<View> views = new ArrayList<View> (   ) ;
        views.add ( findViewById( R.id.LineView00) ) ;
        views.add ( findViewById( R.id.LineView01) ) ;
        views.add ( findViewById( R.id.LineView04) ) ;
        views.add ( findViewById( R.id.LineView05) ) ;

        DisplayMetrics myMetrics = JNIWrapper.GetMyMetrics(this); ;
        // Also reused further down as the row that opens WebType 1.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.AboutAPPPrivacyLayout );

        if ( myMetrics != null )
        {
            float fHeight = myMetrics.heightPixels/myMetrics.density ;
            // At 680 dp of height the factor is (680-600)/160 = 0.5, giving row margins of 8 dp
            // and a bottom margin of 60 dp. Heights of 600 dp or less clamp the factor to 0,
            // giving 6 dp and 20 dp. Heights of 760 dp or more clamp it to 1, giving 10 dp and 100
            // dp.
            float fFactor = (fHeight-600)/160 ;
            fFactor = Math.min(fFactor,1) ;
            fFactor = Math.max(fFactor,0);

            float fMangin = 6+4*fFactor ;

            for ( View view : views )
            {
                if ( view == null ) continue;
                LinearLayout.LayoutParams linearLayoutParams = ( LinearLayout.LayoutParams ) view.getLayoutParams() ;
                // The dp values are converted to pixels with the screen density. The cast
                // truncates the fraction.
                linearLayoutParams.topMargin = ( int ) (fMangin*myMetrics.density) ;
                linearLayoutParams.bottomMargin = ( int ) (fMangin*myMetrics.density) ;
            }

            float fMangin1 = 20+80*fFactor ;
            if ( linearLayout != null )
            {
                LinearLayout.LayoutParams linearLayoutParams = ( LinearLayout.LayoutParams ) linearLayout.getLayoutParams() ;

                linearLayoutParams.bottomMargin = ( int ) (fMangin1*myMetrics.density) ;
            }
        }

        LinearLayout linearLayout1 = ( LinearLayout ) findViewById ( R.id.AboutAPPVersionLayout ) ;
        if ( linearLayout1 != null )
        {
            linearLayout1.setOnClickListener ( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rechecked at click time. If a warning is needed, the store details page for
                    // this package is opened, and any failure to launch it is swallowed. Otherwise
                    // a short toast is shown.
                    boolean bNeedWarning = JNIWrapper.IsNeedWarningVersion( V4AboutUsActivity.this ) ;

                    // 跳转market的代码
                    if ( bNeedWarning )
                    {
                        try {
                            Intent launchIntent = new Intent("android.intent.action.VIEW");
                            launchIntent.setData(Uri.parse("market://details?id=" + getPackageName() ));
                            startActivity(launchIntent);
                        } catch (Exception localException)
                        { }
                    }
                    else {
                        JNIWrapper.jmakeText ( V4AboutUsActivity.this , getResources().getString(R.string.string_updateversion_info) , Toast.LENGTH_SHORT ).show() ;
                    }
                }
            });
        }


        LinearLayout linearLayout2 = ( LinearLayout ) findViewById (R.id.AboutBusinessEmailLayout ) ;
        if ( linearLayout2 != null )
        {

            linearLayout2.setOnClickListener ( new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // A SENDTO intent with a mailto URI shown through a chooser. Any failure
                        // to start it is ignored.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:business@mail.example"));

                        emailIntent.putExtra( Intent.EXTRA_SUBJECT , getResources().getString(R.string.string_businessemail_head)  );
                        emailIntent.putExtra( Intent.EXTRA_TEXT, "" );

                        startActivity(Intent.createChooser(emailIntent, null));
                    } catch (Exception localException)
                    {
                    }

                }
            });
        }

        LinearLayout linearLayout3 = ( LinearLayout ) findViewById (R.id.AboutfeedbackEmailLayout ) ;
        if ( linearLayout3 != null )
        {

            linearLayout3.setOnClickListener ( new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:feedback@mail.example"));

                        emailIntent.putExtra( Intent.EXTRA_SUBJECT , getResources().getString(R.string.string_email_head)  );
                        // The body puts the version name between two string resources, followed by
                        // a blank line.
                        emailIntent.putExtra( Intent.EXTRA_TEXT, getResources().getString(R.string.string_email_content0) +   getVersionName () +   " \n\n " + getResources().getString(R.string.string_email_content1) );

                        startActivity(Intent.createChooser(emailIntent, null));
                    } catch (Exception localException)
                    {
                    }

                }
            });
        }

        LinearLayout linearLayout4 = ( LinearLayout ) findViewById(R.id.AboutAPPContractLayout ) ;
        if ( linearLayout4 != null ) {
            // Web rows open through V4NoDoubleClickListener's onNoDoubleClick rather than plain
            // onClick.
            linearLayout4.setOnClickListener( new V4NoDoubleClickListener(){
                @Override
                protected void onNoDoubleClick(View v) {
                    Intent intent = null ;
                    // The pad flag picks between V4WebActivityPad and V4WebActivity. Clearing
                    // FLAG_ACTIVITY_NO_ANIMATION lets the transition that follows play. WebType 2
                    // selects the page here.
                    if ( JNIWrapper.m_bIsPad ) intent = new Intent ( V4AboutUsActivity.this, V4WebActivityPad.class ) ;
                    else intent = new Intent ( V4AboutUsActivity.this, V4WebActivity.class ) ;
                    intent.setFlags ( intent.getFlags() & ( ~Intent.FLAG_ACTIVITY_NO_ANIMATION ) )     ;
                    intent.setAction("android.intent.action.MAIN");

                    Bundle bundle = new Bundle() ;
                    bundle.putInt ( "WebType" , 2 ) ;

                    intent.putExtras ( bundle ) ;
                    startActivity(intent);
                    overridePendingTransition ( R.anim.v4_activity_in_right , R.anim.v4_activity_out_left) ;
                }
            });
        }


        if ( linearLayout != null ) {
            linearLayout.setOnClickListener( new V4NoDoubleClickListener(){
                @Override
                protected void onNoDoubleClick(View v) {
                    Intent intent = null ;
                    if ( JNIWrapper.m_bIsPad ) intent = new Intent ( V4AboutUsActivity.this, V4WebActivityPad.class ) ;
                    else intent = new Intent ( V4AboutUsActivity.this, V4WebActivity.class ) ;
                    intent.setFlags ( intent.getFlags() & ( ~Intent.FLAG_ACTIVITY_NO_ANIMATION ) )     ;
                    intent.setAction("android.intent.action.MAIN");

                    Bundle bundle = new Bundle() ;
                    // Same launch as the row above, but with WebType 1.
                    bundle.putInt ( "WebType" , 1) ;

                    intent.putExtras ( bundle ) ;
                    startActivity(intent);
                    overridePendingTransition ( R.anim.v4_activity_in_right , R.anim.v4_activity_out_left) ;
                }
            });
        }

    }

    /**
     * Returns an empty string when the package lookup throws.
     */
    public String getVersionName() {
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packInfo.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public void onBackPressed() {
        // 退出动画
        finish() ;
        // Uses the same slide-out transition as the toolbar's navigation button.
        overridePendingTransition ( R.anim.v4_activity_in_left , R.anim.v4_activity_out_right) ;
    }

}
