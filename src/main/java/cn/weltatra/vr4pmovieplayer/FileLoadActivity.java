/*
 * Takes a view or share intent for a media file from outside the app and resolves it to a path.
 * For names other than media type 16, it rebuilds the playing list from the file's folder. Startup
 * runs the same consent, storage-permission and resolution chain (InitFileLoadA, B, C) as the
 * image loader. InitFileLoadC sends media type 16 to an audio player. Other files go to the float
 * window when it is active; otherwise LaunchActivityOut starts a video player. When the catalogue
 * has no size and the name has no colon, a probe thread opens the file to learn its size first.
 * The probe thread and onBackPressed share m_MediaPlayer, m_bForceStopPlaying and the
 * V4Application player fields, using the activity as their lock.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;

import java.util.List;

public class FileLoadActivity extends Activity {

	/**
	 * Holds the player used here. It is taken from V4Application when present; otherwise the probe
	 * thread creates one and publishes it to the application only if the probe succeeds and was
	 * not cancelled.
	 */
	private Vr4pMediaPlayer m_MediaPlayer = null;
    Handler                _mainHandle     = null;
    /**
     * Set when the probe thread starts and cleared only after a successful probe. onBackPressed
     * acts only while it is nonzero.
     */
    private long      m_lThreadStartTime = 0;
	private String         m_strThisMovFile = "";
	/**
	 * The cancel flag is raised by onBackPressed and read on the probe thread, which resets it to
	 * false at the end of each of its paths except an early cancel.
	 */
	private volatile boolean m_bForceStopPlaying = false;
	/**
	 * Kept so the release thread started in onBackPressed can join it before releasing the player.
	 */
	private Thread         m_ProbeThread = null;

	static {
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
			// Both branches clear the timestamp, so at most one launch is dropped.
			if(System.currentTimeMillis() < MainActivity.m_iSettingDefaultLaunchTime + 6000)
			{
				MainActivity.m_iSettingDefaultLaunchTime = 0;
				finish();				
				return;
			}
		}
		MainActivity.m_iSettingDefaultLaunchTime = 0;

        JNIWrapper.TestIsPad(this);
        JNIWrapper.m_bShowNeedVIP = false;
        AllStatisticsData.m_bOutLaunchApp=true;
        MySmbHttpWrapper.m_bNeedExitAll = true;
        MainActivity.ClearCurPlayURLMov(FileLoadActivity.this);
        JNIWrapper.SetFrameRate(this);

		{
	        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
	        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);	
		}

        BaseFileActivity.LoadLastShowSplash(FileLoadActivity.this);

        // Until consent is stored, InitFileLoadA runs only from the positive button. Declining
        // finishes the activity.
        if(!AdSplashActivity.m_bSetBillboardPrivacy)
        {
        	PrivacyPolicyDialog.Builder Builder = new PrivacyPolicyDialog.Builder(FileLoadActivity.this);
	        Builder.setPositiveListener((dialogInterface, i) ->
				{
					SharedPreferences setting_launch = getSharedPreferences("VR4PMoviePlayer", MODE_PRIVATE);
					if(setting_launch!=null)
					{
						SharedPreferences.Editor settingsEditor_launch = setting_launch.edit();
						if(settingsEditor_launch!=null)
						{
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

		// This passes 0 where the image loader passes 1. Continuation works the same way: directly
		// on true, otherwise through the lambda or the result callbacks.
		if(V4Permission.verifyStoragePermissiond(FileLoadActivity.this, 0, (Dialog1, which1) ->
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
		// The chain continues to InitFileLoadB even after a denial. A denial for which the system
		// shows no rationale is recorded through SaveForbitAsking.
		if(requestCode==V4Permission.DIALOG_REQUEST_EXTERNAL_STORAGE)
		{
			if(!V4Permission.verifyStoragePermissionsa(FileLoadActivity.this))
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
		if(V4Resolution.settingResolution(FileLoadActivity.this, true,  () ->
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
        // The handler is created before the probe thread starts, because that thread posts its
        // toasts, finishes and launch through it.
        _mainHandle = new Handler();

        DisplayMetrics dm = JNIWrapper.GetMyMetrics(this);
        if(dm!=null)
    	{
			// The base size is the longer screen side, capped at the shorter side scaled by
			// 1920/1080. Example: 1080x2400 gives min(2400, 1920) = 1920, and 720x1280 gives
			// min(1280, 1280) = 1280.
			int minWH = Math.min(dm.widthPixels, dm.heightPixels);
			V4VideoOutRenderH.s_Base3XSpeedScreenSize = Math.min(Math.max(dm.widthPixels, dm.heightPixels), (minWH * 1920)/1080);
    	}

		Application application = getApplication();
		if(application instanceof V4Application)
		{
			m_MediaPlayer = ((V4Application) application).m_MediaPlayer;
		};

		String action = intent.getAction();
		Uri thisUri;
		// Share intents carry the URI in EXTRA_STREAM, and view intents carry it as data, matched
		// by substring.
		if(action != null && action.contains("action.SEND"))
			thisUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		else
			thisUri = intent.getData();

		if(thisUri!=null)
		{
			try
			{
				m_strThisMovFile = GetConPath.getPath(FileLoadActivity.this, thisUri);
			}
			catch(Exception e)
			{}
		}

		// For an unmapped content URI, the segments after the first are appended to four roots,
		// and the first existing file wins. Example: [external, Movies, a.mp4] tries <external
		// storage>/Movies/a.mp4 (two spellings), then storage/Movies/a.mp4, then /Movies/a.mp4.
		if(thisUri!=null && (m_strThisMovFile==null || m_strThisMovFile.equals("")))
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
					m_strThisMovFile = externalPath_builder.toString();
				}
				else if(V4PlayerActivity.fileIsExists(external_builder.toString()))
				{
					m_strThisMovFile = external_builder.toString();
				}
				else if(V4PlayerActivity.fileIsExists(storagePath_builder.toString()))
				{
					m_strThisMovFile = storagePath_builder.toString();
				}
				else if(V4PlayerActivity.fileIsExists(selfPath_builder.toString()))
				{
					m_strThisMovFile = selfPath_builder.toString();
				}
			}
		}

		// If nothing resolved, the raw URI string becomes the name. A null URI leaves it empty.
		if(m_strThisMovFile==null || m_strThisMovFile.equals(""))
		{
			if(thisUri!=null)
			{
				m_strThisMovFile = thisUri.toString();
			}
		}
		if(m_strThisMovFile==null)
		    m_strThisMovFile="";

		if(m_strThisMovFile.contains(":"))
		{
			MySmbHttpWrapper.MutiThreadRefresh();
		}

		// Maps the final name, which may be a raw URI string, back to the incoming URI in the
		// shared table.
		MySmbHttpWrapper.m_strURiTable.put(m_strThisMovFile, thisUri);
		m_bForceStopPlaying = false;

		// These catalogue values only decide, below, whether a probe is needed and which
		// orientation LaunchActivityOut picks.
		long thisMediaIdx = MediaFileLib.GetMediaIdx(m_strThisMovFile);
		long iWidth =  MediaFileLib.GetMediaWidth(thisMediaIdx);
		long iHeight = MediaFileLib.GetMediaHeight(thisMediaIdx);
		int iOrientation = MediaFileLib.GetOrientation(thisMediaIdx);
		// Orientations from 5 on are rotated, so width and height swap.
		if(iOrientation>=5)
		{
			long iTempWH = iWidth;
			iWidth = iHeight;
			iHeight = iTempWH;
		}

		MainActivity.m_bInitiativeLaunch = true;
		int iMediaType = MediaFileLib.GetFileTypeByName(m_strThisMovFile);
		if(iMediaType == 16)
		{
			{
				Intent new_intent;
				if(JNIWrapper.m_bIsPad)
					new_intent = new Intent(FileLoadActivity.this, V4PlayerAudioActivityPad.class);
				else
					new_intent = new Intent(FileLoadActivity.this, V4PlayerAudioActivity.class);

				// Each launch from this class clears the task with NEW_TASK and CLEAR_TASK, so the
				// player becomes its root. It passes the name as vr4pFileName and OutLaunchPLaying
				// as 1.
				new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

				Bundle bundle = new Bundle();
				bundle.putString("vr4pFileName", m_strThisMovFile);
				bundle.putLong("OutLaunchPLaying", 1);
				new_intent.putExtras(bundle);
				new_intent.setAction(Intent.ACTION_MAIN);
	        	startActivity(new_intent);
				overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
	        	finish();
				overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
			}
		}
		else
		{			
			if(application instanceof V4Application)
			{
				m_MediaPlayer = ((V4Application) application).m_MediaPlayer;
				if(m_MediaPlayer!=null)
					m_MediaPlayer.m_fVideoSwitchOffset = 0;

				// The playing list is always cleared. It is refilled from the folder playlist only
				// when the catalogue has an index for this file (nonzero) and that playlist has
				// members.
				MediaFileLib.ClearThisPlayingList();

				long CurFullIdx = MediaFileLib.GetMediaIdx(m_strThisMovFile);
				if(CurFullIdx != 0)
				{
					long iPlayListId = MediaFileLib.GetFolderPlist(CurFullIdx);
					long[] lReloadPlayList = MediaFileLib.GetPlayingListMember(iPlayListId, 0);
					if(lReloadPlayList!=null && lReloadPlayList.length>0)
					{
						// The cap is 30 × 1024³ bytes. VIP users pass -1 instead.
						long MaxSizeVIP = 32212254720L; //Limit 30GB for non-VIP users.
						MediaFileLib.AddThisPlayingListArray(lReloadPlayList, MyTest4XVIP.CheckIsVIP()?-1:MaxSizeVIP, true);
					}
				}
			}

			// With the float window active, the file is sent to it only if it differs from what
			// the player is playing. This activity then finishes without launching a player.
			if(v4VideoFloatWindow.m_bInVideoFloatWindowI)
			{
				if(application instanceof V4Application)
				{
					v4VideoFloatWindow VideoFloatWindow = ((V4Application) application).m_VideoFloatWindow;
					m_MediaPlayer = ((V4Application) application).m_MediaPlayer;
					if(m_MediaPlayer!=null)
						m_MediaPlayer.m_fVideoSwitchOffset = 0;

					if(VideoFloatWindow!=null && m_MediaPlayer!=null)
					{
						if(!m_MediaPlayer.GetFileName().equals(m_strThisMovFile))
							VideoFloatWindow.PlayNewVideo(m_MediaPlayer, m_strThisMovFile);
					}
				}
				finish();
			}
			else
			{
				// A colon in the name or a positive catalogue size launches at once with the slide
				// animation. Otherwise the size is probed off the UI thread.
				if(m_strThisMovFile.contains(":")||(iWidth>0&&iHeight>0))
				{
					LaunchActivityOut((int)iWidth, (int)iHeight, true);
				}
				else
				{
        			// The thread reuses the application player when there is one. bCreatedHere
        			// records whether it made its own, so only that one is released on failure or
        			// cancel.
        			m_ProbeThread = new Thread(() -> {
							m_lThreadStartTime = System.currentTimeMillis();
							boolean bCreatedHere = false;
							if (m_MediaPlayer == null) {
								m_MediaPlayer = new Vr4pMediaPlayer(V4PlayerActivity.GetCPUType());
								bCreatedHere = true;
							}
							if (m_MediaPlayer != null)
								m_MediaPlayer.m_fVideoSwitchOffset = 0;

							// Errors reported by the player are shown as toasts, posted to the UI
							// thread through _mainHandle.
							m_MediaPlayer.SetErrorReport(resID -> {
								if (_mainHandle != null) {
									_mainHandle.post(() -> JNIWrapper.jmakeText(FileLoadActivity.this, getResources().getString(resID), Toast.LENGTH_SHORT).show());
								}
							});

			            	m_MediaPlayer.SetDataSourceURL(FileLoadActivity.this, m_strThisMovFile, true);

							if (!m_MediaPlayer.IsMediaEnable()) {
								if (bCreatedHere) {
									m_MediaPlayer.release();
									m_MediaPlayer = null;
								}
								// The failure toast is delayed so at least 200 ms pass after the
								// probe began. Example: a 50 ms probe posts after 150 ms, and a
								// 300 ms probe posts at once.
								long lTimeOver = System.currentTimeMillis() - m_lThreadStartTime;
								long lTestOut = 200 - lTimeOver;
								if (lTestOut < 0)
									lTestOut = 0;

								if (!m_bForceStopPlaying) {
									_mainHandle.postDelayed(() -> {
										String strText = m_strThisMovFile;
										strText += " ";
										strText += getResources().getString(R.string.string_infileload_playerror3);
										JNIWrapper.jmakeText(FileLoadActivity.this, strText, Toast.LENGTH_SHORT).show();
										finish();
									}, lTestOut);

									// This second post finishes the activity after 2000 ms if it
									// is not already finishing.
									_mainHandle.postDelayed(() -> {
										if (!FileLoadActivity.this.isFinishing()) {
											finish();
										}
									}, 2000);
								}

								m_bForceStopPlaying = false;

								return;
							}

			        	    // onBackPressed takes the same lock. A cancel that comes first makes
			        	    // the probe release its own player and stop. A cancel that comes after
			        	    // publishing finds the published player in V4Application and releases
			        	    // it.
			        	    synchronized (FileLoadActivity.this) {
			        	    	if (m_bForceStopPlaying) {
			        	    		if (bCreatedHere)
			        	    			m_MediaPlayer.release();
			        	    		return;
			        	    	}
			        	    if(application instanceof V4Application)
		    	        	{
				    	            ((V4Application) application).m_MediaPlayer = m_MediaPlayer;
			 		               	((V4Application) application).m_strThisMovFile = m_strThisMovFile;
							}
			        	    }

			       	    	// The launch uses the probed original dimensions and keeps the same
			       	    	// 200 ms minimum. It is skipped when the activity is already
			       	    	// finishing. Clearing m_lThreadStartTime makes later back presses
			       	    	// ignore this finished probe.
			       	    	final int iTmpWidth = m_MediaPlayer.getVideoWidthOri();
			       	    	final int iTmpHeight = m_MediaPlayer.getVideoHeightOri();

							long lTimeOver = System.currentTimeMillis() - m_lThreadStartTime;
							long lTestOut = 200 - lTimeOver;
							if (lTestOut < 0)
								lTestOut = 0;
							m_lThreadStartTime = 0;
							if (!m_bForceStopPlaying) {
								_mainHandle.postDelayed(() -> {
									if (!FileLoadActivity.this.isFinishing())
										LaunchActivityOut(iTmpWidth, iTmpHeight, false);
								}, lTestOut);
							}

							m_bForceStopPlaying = false;
						}
					);
					m_ProbeThread.start();
				}
			}
		}
	}

    @Override
    public void onBackPressed() {
    	// Back is handled only after a probe has run 2000 ms or more. Any other press does
    	// nothing, since super.onBackPressed is not called.
    	if(m_lThreadStartTime!=0)
    		if(System.currentTimeMillis() - m_lThreadStartTime >= 2000)
    		{
				final Thread probeThread = m_ProbeThread;
				synchronized (this) {
				m_bForceStopPlaying = true;
    	        Application application = getApplication();
    	        if(application instanceof V4Application)
    	        {
					V4Application InApp = ((V4Application) application);
					Vr4pMediaPlayer CurMediaPlayer = InApp.m_MediaPlayer;
	    			// The release runs on a helper thread that first joins the probe, so the
	    			// player is not released while the probe still uses it. If that join is
	    			// interrupted, nothing is released. The application fields are cleared at
	    			// once.
	    			Thread thr = new Thread(() -> {
								if (probeThread != null) {
									try {
										probeThread.join();
									} catch (InterruptedException e) {
										Thread.currentThread().interrupt();
										return;
									}
								}
								if(CurMediaPlayer!=null)
									CurMediaPlayer.release();
							}
						);
					thr.start();
    		        InApp.m_MediaPlayer = null;
    		        InApp.m_strThisMovFile = "";
    	        }
				}
				finish();
    		}
    }

    private void LaunchActivityOut(int iWidth, int iHeight, boolean OutAnim)
    {
		// The stored OrientationType picks the player. 1 opens V4PortPlayerActivity and 2 opens a
		// landscape player. 3 follows the current configuration: a landscape configuration opens a
		// landscape player, and otherwise the choice falls to the size comparison, as any other
		// value does. Example: type 3 in portrait with 1920x1080 reaches the size check and opens
		// a landscape player.
		long OrientationType = 0;
		SharedPreferences setting = getSharedPreferences("VR4PMoviePlayer", MODE_PRIVATE);
		if(setting!=null)
		    OrientationType = setting.getLong("OrientationType", 0);
		int iRequestedOrientation = 0;
		if(OrientationType==3)
		{
			Configuration configuration = getResources().getConfiguration();
			iRequestedOrientation = configuration.orientation;
		}

		Intent new_intent;
		Vr4pMobileTVLib.SetLaunchType(1);
		if(OrientationType==1)
		{
    		new_intent = new Intent(FileLoadActivity.this, V4PortPlayerActivity.class);
			new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

			Bundle bundle = new Bundle();
			bundle.putString("vr4pFileName", m_strThisMovFile);
			bundle.putLong("OutLaunchPLaying", 1);
			new_intent.putExtras(bundle);
			new_intent.setAction(Intent.ACTION_MAIN);
	    	startActivity(new_intent);

			AddAnim(OutAnim);
	       	finish();
			AddAnim(OutAnim);
		}
		else if(OrientationType==2 || (OrientationType==3 && iRequestedOrientation==Configuration.ORIENTATION_LANDSCAPE))
		{
			// m_b_sensor_landscape picks V4SensorLandPlayerActivity over V4LandPlayerActivity.
			if(V4PlayerActivity.m_b_sensor_landscape)
				new_intent = new Intent(FileLoadActivity.this, V4SensorLandPlayerActivity.class);
			else
				new_intent = new Intent(FileLoadActivity.this, V4LandPlayerActivity.class);

			new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

			Bundle bundle = new Bundle();
			bundle.putString("vr4pFileName", m_strThisMovFile);
			bundle.putLong("OutLaunchPLaying", 1);
			new_intent.putExtras(bundle);
			new_intent.setAction(Intent.ACTION_MAIN);
	    	startActivity(new_intent);

			AddAnim(OutAnim);
	       	finish();
			AddAnim(OutAnim);
		}
		else if(iHeight<=iWidth)
		{
			// Equal sizes take this branch, including 0 by 0 when a colon name launched without a
			// known size.
			if(V4PlayerActivity.m_b_sensor_landscape)
				new_intent = new Intent(FileLoadActivity.this, V4SensorLandPlayerActivity.class);
			else
				new_intent = new Intent(FileLoadActivity.this, V4LandPlayerActivity.class);

			new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

			Bundle bundle = new Bundle();
			bundle.putString("vr4pFileName", m_strThisMovFile);
			bundle.putLong("OutLaunchPLaying", 1);
			new_intent.putExtras(bundle);
			new_intent.setAction(Intent.ACTION_MAIN);
	    	startActivity(new_intent);

			AddAnim(OutAnim);
	       	finish();
			AddAnim(OutAnim);
		}
		else
		{
    		new_intent = new Intent(FileLoadActivity.this, V4PortPlayerActivity.class);
			new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

			Bundle bundle = new Bundle();
			bundle.putString("vr4pFileName", m_strThisMovFile);
			bundle.putLong("OutLaunchPLaying", 1);
			new_intent.putExtras(bundle);
			new_intent.setAction(Intent.ACTION_MAIN);
	    	startActivity(new_intent);

			AddAnim(OutAnim);
	       	finish();
			AddAnim(OutAnim);
		}
    }

	/**
	 * A true OutAnim uses the slide pair, and false (the probe path) turns the transition off with
	 * 0, 0. Each launch calls this both before and after finish.
	 */
	private void AddAnim(boolean OutAnim)
	{
		if(OutAnim)
			overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
		else
			overridePendingTransition(0, 0);
	}


}
