/*
 * Shows one of three HTML pages bundled in the app assets, chosen by the WebType int extra: 0 for
 * vip_contract.html, 1 for privacy.html and 2 for contract.html. Each page gets a heading from
 * string resources. The toolbar back arrow and the back key both finish the activity with the same
 * left-in, right-out transition.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class V4WebActivity extends AppCompatActivity
{
    int m_iWebType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.activity_v4_web);

        // Without extras the type stays 0 and the first page is shown; any value other than 0, 1
        // or 2 leaves both the heading and the page empty.
        Bundle extras = getIntent().getExtras();

        if (extras != null)
        {
            m_iWebType = extras.getInt("WebType");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar); 

        JNIWrapper.SetWindowState(getWindow());

        ActionBar actionbar = getSupportActionBar();

        if (actionbar != null)
        {
        	actionbar.setTitle("");
        	// With a mask, setDisplayOptions changes only the masked flags: home-as-up is turned
        	// on while logo, home and title are turned off, leaving an untitled toolbar with a
        	// back arrow.
        	actionbar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }

        //Toolbar 支持
        toolbar.setNavigationOnClickListener(clickedbackview ->
        {
        	finish();
            // The transition is applied right after finish() so the page leaves with the same
            // animation as the back key.
            overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
        });

        TextView  v4webhead = findViewById( R.id.v4webhead );;
        WebView v4webcontent = findViewById( R.id.v4webcontent );
        
        // Nothing is loaded unless the layout supplies both views.
        if( v4webcontent != null && v4webhead != null )
        {
            if( m_iWebType == 0 )
            {
                v4webhead.setText( getResources().getString( R.string.string_payvipbtn_vip_contracts ) );

                v4webcontent.loadUrl( "file:///android_asset/web/vip_contract.html" );
            }
            else if( m_iWebType == 1 )
            {
                v4webhead.setText( getResources().getString( R.string.string_payvipbtn_privacy_policys ) );

                v4webcontent.loadUrl( "file:///android_asset/web/privacy.html" );
            }    
            else if( m_iWebType == 2 )
            {
                v4webhead.setText( getResources().getString( R.string.string_payvipbtn_contracts ) );

                v4webcontent.loadUrl( "file:///android_asset/web/contract.html" );
            }
        }
    }

    @Override
    public void onBackPressed() 
    {
        finish();
        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
    }
}
