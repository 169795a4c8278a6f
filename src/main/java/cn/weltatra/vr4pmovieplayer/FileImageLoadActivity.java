/*
 * Takes a view or share intent from outside the app and turns its URI into a file path or URI
 * string. When that name has media type 32, it hands it to InFileLoadActivity.BrowseImage; in
 * every other case it just finishes. Startup runs as a chain. onCreate shows the privacy dialog
 * until consent is stored. InitFileLoadA prepares shared state and checks storage permission,
 * InitFileLoadB checks resolution settings, and InitFileLoadC resolves and dispatches. Each step
 * goes on at once when its check returns true; otherwise a dialog lambda or a result callback
 * re-enters the next step, so B and C are reachable from several places.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.List;

public class FileImageLoadActivity extends Activity {

    Handler                _mainHandle     = null;
	/**
	 * Holds the resolved name of the incoming file. It starts empty and is written only in
	 * InitFileLoadC, which also turns null back into empty.
	 */
	private String         m_strThisImageFile = "";

	static {
		// These libraries load in this order when the class is initialized, before onCreate or any
		// native call made from this activity.
		System.loadLibrary("bluray");
		System.loadLibrary("avutil4x");
		System.loadLibrary("avcodec4x");

		System.loadLibrary("avformat4x");
		System.loadLibrary("swresample4x");
		System.loadLibrary("swscale4x");
		System.loadLibrary("avfilter4x");		
		System.loadLibrary("vr4p-movieplayer-lib");
		System.loadLibrary("vr4p_convertdatayuv");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		// Ignore a launch that comes within 6 seconds of setting the default app.
		if (MainActivity.m_iSettingDefaultLaunchTime!=0)
		{
			if(System.currentTimeMillis() < MainActivity.m_iSettingDefaultLaunchTime + 6000)
			{
				// The timestamp is cleared on both paths, so only the first launch inside the
				// window is dropped.
				MainActivity.m_iSettingDefaultLaunchTime = 0;
				finish();				
				return;
			}
		}
		MainActivity.m_iSettingDefaultLaunchTime = 0;

        // These shared static flags are set before any dialog or file handling, so they hold even
        // when the user declines consent and the activity finishes.
        JNIWrapper.TestIsPad(this);
        JNIWrapper.m_bShowNeedVIP = false;
        AllStatisticsData.m_bOutLaunchApp=true;
        MySmbHttpWrapper.m_bNeedExitAll = true;
        MainActivity.ClearCurPlayURLMov(FileImageLoadActivity.this);
        JNIWrapper.SetFrameRate(this);

		{
	        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}

        BaseFileActivity.LoadLastShowSplash(FileImageLoadActivity.this);

        // Consent gates the whole chain. Until consent is given, InitFileLoadA runs only from the
        // positive button, and declining finishes the activity.
        if(!AdSplashActivity.m_bSetBillboardPrivacy)
        {
        	PrivacyPolicyDialog.Builder Builder = new PrivacyPolicyDialog.Builder(FileImageLoadActivity.this);
	        Builder.setPositiveListener((dialogInterface, i) ->
				{
					SharedPreferences setting_launch = getSharedPreferences("VR4PMoviePlayer", MODE_PRIVATE);
					if(setting_launch!=null)
					{
						SharedPreferences.Editor settingsEditor_launch = setting_launch.edit();
						if(settingsEditor_launch!=null)
						{
							// The in-memory flag and the stored BillboardPrivacy value are set
							// together, and only when an editor is available.
							AdSplashActivity.m_bSetBillboardPrivacy = true;
							settingsEditor_launch.putBoolean("BillboardPrivacy", AdSplashActivity.m_bSetBillboardPrivacy);
							settingsEditor_launch.apply();
						}
					}
					InitFileLoadA();
				});
	        Builder.setNegativeListener((dialogInterface, i) ->
				{
					finish();
				});

	        Builder.create(true).show();
		}
		else
		{
			InitFileLoadA();
		}
	}


	@Override
	protected void onResume() {
        super.onResume();
        {
            getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

	protected void InitFileLoadA()
	{
        Application application = getApplication();
        if(application instanceof V4Application)
        {
            V4Application mainApp = (V4Application) application;
            AdSplashActivity.InitAllBase(mainApp.getApplicationContext(), mainApp.strExtCacheDir, mainApp.strExtFileDir, mainApp.lRecordTime);
        };

		// When verifyStoragePermissiond returns true, the chain goes on at once. Otherwise the
		// lambda, onRequestPermissionsResult or onActivityResult continues to InitFileLoadB.
		if(V4Permission.verifyStoragePermissiond(FileImageLoadActivity.this, 1, (Dialog1, which1) ->
			{
				InitFileLoadB();
			}))
		{
			InitFileLoadB();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		// The chain continues whether or not permission was granted. A denial for which the system
		// shows no rationale is recorded through SaveForbitAsking.
		if(requestCode==V4Permission.DIALOG_REQUEST_EXTERNAL_STORAGE)
		{
			if(!V4Permission.verifyStoragePermissionsa(FileImageLoadActivity.this))
			{
				if(!ActivityCompat.shouldShowRequestPermissionRationale(this, V4Permission.m_strStoragePermission))
				{
					StoragePermissionActivity.SaveForbitAsking(this, true);
				}
			}
			InitFileLoadB();
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each request code resumes the chain at the step after the one that opened the outside
		// screen.
		if(requestCode == V4Permission.DIALOG_REQUEST_EXTERNAL_STORAGE)
		{
			InitFileLoadB();
		}
		else if(requestCode == V4Resolution.REQUEST_MAX_RESOLUTIONDETAIL)
		{
			InitFileLoadC();
		}
	}

	protected void InitFileLoadB()
	{
		// This follows the same pattern: a true result goes on directly, and otherwise the lambda
		// or REQUEST_MAX_RESOLUTIONDETAIL in onActivityResult reaches InitFileLoadC.
		if(V4Resolution.settingResolution(FileImageLoadActivity.this, true,  () ->
			{
				InitFileLoadC();
			}))
		{
			InitFileLoadC();
		}
	}


	protected void InitFileLoadC()
	{

   	    Intent intent = getIntent();
		String action = intent.getAction();
		Uri thisUri;
		// Share intents carry the URI in EXTRA_STREAM, and view intents carry it as data. The
		// check is a substring match, so any action containing action.SEND reads the extra.
		if(action != null && action.contains("action.SEND"))
			thisUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		else
			thisUri = intent.getData();

		if(thisUri!=null)
		{
			try
			{
				// Any exception from GetConPath is swallowed and leaves the field unchanged, so
				// the fallbacks below still run.
				m_strThisImageFile = GetConPath.getPath(FileImageLoadActivity.this, thisUri);
			}
			catch(Exception e)
			{}
		}

		// For a content URI that GetConPath could not map, the path segments after the first are
		// appended to four roots, and the first existing file wins. Example: segments [external,
		// Pictures, a.jpg] give <external storage>/Pictures/a.jpg twice (getPath and
		// getAbsolutePath), then storage/Pictures/a.jpg, then /Pictures/a.jpg.
		if(thisUri!=null && (m_strThisImageFile==null || m_strThisImageFile.equals("")))
		{
			if (thisUri.getScheme()!=null && thisUri.getScheme().equalsIgnoreCase("content"))
			{
				StringBuilder externalPath_builder = new StringBuilder(Environment.getExternalStorageDirectory().getPath());
				StringBuilder external_builder = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
				StringBuilder storagePath_builder = new StringBuilder("storage");
				StringBuilder selfPath_builder = new StringBuilder();
				List<String> sdir = thisUri.getPathSegments();
				for(int i=1;i<sdir.size();i++)
				{
					externalPath_builder.append("/").append(sdir.get(i));
					external_builder.append("/").append(sdir.get(i));
					storagePath_builder.append("/").append(sdir.get(i));
					selfPath_builder.append("/").append(sdir.get(i));
				}


				if(V4PlayerActivity.fileIsExists(externalPath_builder.toString()))
				{
					m_strThisImageFile = externalPath_builder.toString();
				}
				else if(V4PlayerActivity.fileIsExists(external_builder.toString()))
				{
					m_strThisImageFile = external_builder.toString();
				}
				else if(V4PlayerActivity.fileIsExists(storagePath_builder.toString()))
				{
					m_strThisImageFile = storagePath_builder.toString();
				}
				else if(V4PlayerActivity.fileIsExists(selfPath_builder.toString()))
				{
					m_strThisImageFile = selfPath_builder.toString();
				}
			}
		}

		// If nothing resolved, the raw URI string is kept so it still reaches the type check. A
		// null URI leaves an empty name.
		if(m_strThisImageFile==null || m_strThisImageFile.equals(""))
		{
			if(thisUri!=null)
			{
				m_strThisImageFile = thisUri.toString();
			}
		}
		if(m_strThisImageFile==null)
		    m_strThisImageFile="";

		// A colon in the name, as in a kept raw URI string, triggers MutiThreadRefresh before the
		// type lookup.
		if(m_strThisImageFile.contains(":"))
			MySmbHttpWrapper.MutiThreadRefresh();

		int iMediaType = MediaFileLib.GetFileTypeByName(m_strThisImageFile);
		// Only media type 32 is forwarded here, with mode 1 as the inline note says. Any other
		// type finishes without starting anything.
		if(iMediaType == 32)
		{
			InFileLoadActivity.BrowseImage(FileImageLoadActivity.this, m_strThisImageFile, 1); //1 for browse image outside app.
			// The finish call removes this launcher activity after handing off, and the transition
			// override applies to that finish.
			finish();
			overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);

			return;
		}
		finish();
	}
}
