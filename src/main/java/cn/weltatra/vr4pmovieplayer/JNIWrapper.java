/*
 * Static helper hub shared by the app's activities: it loads the native media libraries and
 * declares the native entry points, styles the system bars, picks a display mode and reads screen
 * metrics with fixed fallbacks. It also posts signed JSON (an MD5 over concatenated fields) to
 * HTTPS endpoints or fetches a remote settings file, keeping results and one-shot flags in the
 * private SharedPreferences file "VR4PMoviePlayer", which many methods here read or write. Static
 * fields hold process-wide state such as the tablet flag, the VIP dialog guard, the fetched
 * version values and lazily loaded gesture counters. That state is only consistent if the loaders
 * run first: TestIsPad before code that reads m_bIsPad, and LoadNewVersion before GetNewVersion.
 * TryLinkReAndroidID and GetNewVersion run on their own threads, while SetMobileCode and
 * GetVIPOrderID block the caller.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class JNIWrapper {
	
	static {
		// Runs once, when the class is first initialized; if any library fails to load, an
		// UnsatisfiedLinkError aborts class initialization and no method of this class can be
		// used.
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
		
	/**
	 * Native entry points, resolved from the libraries loaded above; the two long arguments of
	 * Init and SetMemSizeToCPP are passed through unchanged.
	 */
	static public native void InitV4MoviePlayer(String version, String dir, long lmemory,long lipmemory);
    static public native void UninitV4MoviePlayer();
    static public native void SetMemSizeToCPP(long lmemory,long lipmemory);
    
    /**
     * Written only by TestIsPad, so it reads false until that runs; ShowNeedVIPDialog uses it to
     * choose between the tablet and phone activity layouts.
     */
    public static boolean m_bIsPad = false;
    /**
     * Classifies the device from its screen-size bucket and approximate diagonal, then seeds
     * first-run preference defaults; any exception leaves whatever state was already set.
     */
    static public void TestIsPad(Activity context)
    {
    	try{
	    	// Masked values of SCREENLAYOUT_SIZE_LARGE or above (large and xlarge) mark the device
	    	// as a tablet.
	    	int layout_size = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
	    	m_bIsPad = (layout_size >= Configuration.SCREENLAYOUT_SIZE_LARGE);
	    	DisplayMetrics outMetrics = JNIWrapper.GetMyMetrics(context);
	        float fScreenPixelH = (float)outMetrics.widthPixels;
	        float fScreenPixelV = (float)outMetrics.heightPixels;
	        double iScreenInchesV = Math.sqrt(fScreenPixelH * fScreenPixelH + fScreenPixelV * fScreenPixelV);
	        // Pixel diagonal divided by densityDpi gives the diagonal in inches; for 1600x2560 at
	        // 320 dpi, sqrt(1600²+2560²) ≈ 3018.9, and 3018.9/320 ≈ 9.43, so the device passes the
	        // 6.5 check below.
	        double iScreenDPIV = iScreenInchesV / ((double)GetMyMetrics(context).densityDpi);
	        
	    	SharedPreferences sharedPref = context.getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
	        // The OrientationType default is written only when the key is missing, so a value the
	        // user already chose is never overwritten.
	        if(m_bIsPad && iScreenDPIV>=6.5) {
	        	BaseFileActivity.m_bLandscapeAd = true;
	        	if (sharedPref != null && !sharedPref.contains("OrientationType")) {
			    	SharedPreferences.Editor editor = sharedPref.edit();
			    	editor.putLong("OrientationType", 3);
			    	editor.apply();
			    }
	        }
	    	
	        // On tablets the sensor-landscape flag is set and persisted only on the first run (key
	        // absent); after that the static flag keeps whatever value other code gives it.
	        if(m_bIsPad && sharedPref != null && !sharedPref.contains("sensorlandscape")) {
	        	V4PlayerActivity.m_b_sensor_landscape = true;
			    SharedPreferences.Editor editor = sharedPref.edit();
			    editor.putBoolean("sensorlandscape", V4PlayerActivity.m_b_sensor_landscape);
			    editor.apply();
	        }
    	}catch( Exception e ) {
    	}
    }
    
    /**
     * Applies white status and navigation bars, with dark-icon flags where the API level supports
     * them, and re-applies the same styling whenever the system UI visibility changes, because
     * some changes reset these flags.
     */
    static public void SetWindowState(Window win) {
    	if( win==null ) {
    		return;
    	}
    	
    	try{
	    	// API 23+ can draw dark status-bar icons, and API 26+ adds dark navigation-bar icons;
	    	// below 23 only the colors are set.
	    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		    	win.setStatusBarColor(0xFFFFFFFF);
		    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		    		win.setNavigationBarColor(0xFFFFFFFF);
		    		win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		    	}else {
		    		win.setNavigationBarColor(0xFFFFFFFF);
		    		win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		    	}
	    	}else {
	    		win.setNavigationBarColor(0xFFFFFFFF);
				win.setStatusBarColor(0xFFFFFFFF);
	    	}
	    	
	    	// The listener captures win and repeats the branch above, so the styling survives bars
	    	// being shown or hidden again.
	    	win.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
	    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			    	win.setStatusBarColor(0xFFFFFFFF);
			    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			    		win.setNavigationBarColor(0xFFFFFFFF);
			    		win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
			    	}else {
			    		win.setNavigationBarColor(0xFFFFFFFF);
			    		win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			    	}
		    	}else {
		    		win.setNavigationBarColor(0xFFFFFFFF);
					win.setStatusBarColor(0xFFFFFFFF);
		    	}
	    	});
    	}catch( Exception e ) {
    	}
    }
    
    /**
     * Splash variant: a white status bar with the navigation bar hidden, re-applied by the
     * listener each time visibility changes, because HIDE_NAVIGATION on its own is cleared by the
     * first user touch.
     */
    static public void SetSplashWindowState(Window win) {
    	if( win==null ) {
    		return;
    	}
    	try{
	    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		    	win.setStatusBarColor(0xFFFFFFFF);
		    	win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		    	win.getDecorView().setOnSystemUiVisibilityChangeListener(visibility ->{
					win.setStatusBarColor(0xFFFFFFFF);
					win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		    	});
	    	}else {
	    		win.setNavigationBarColor(0xFFFFFFFF);
				win.setStatusBarColor(0xFFFFFFFF);
				win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
				win.getDecorView().setOnSystemUiVisibilityChangeListener(visibility ->{
					win.setNavigationBarColor(0xFFFFFFFF);
					win.setStatusBarColor(0xFFFFFFFF);
					win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		    	});
	    	}
    	}catch( Exception e ) {
    	}
    }
    
    /**
     * GetMyMetrics falls back to filled-in metrics itself, so this width is the live value or the
     * 1080 fallback.
     */
    static public int GetMyMetricsWidth(Context context) {
    	DisplayMetrics metrics = GetMyMetrics(context);
    	if( metrics==null) {
    		return 1080;
    	}
    	return metrics.widthPixels;
    }
    
    static public int GetMyMetricsHeight(Context context) {
    	DisplayMetrics metrics = GetMyMetrics(context);
    	if( metrics==null) {
    		return 2400;
    	}
    	return metrics.heightPixels;
    }
    
	/**
	 * Returns the context's resource metrics, or, when there are none, a metrics object prefilled
	 * for a 1080x2400 phone; a null context gets that fallback as-is.
	 */
	static public DisplayMetrics GetMyMetrics(Context context) {
		DisplayMetrics metrics = null;
		if( context!=null )
			metrics = context.getResources().getDisplayMetrics();

		if( metrics==null ) {
			// fallback values for a typical 1080x2400 phone
			metrics = new DisplayMetrics();
			metrics.widthPixels = 1080;
			metrics.heightPixels = 2400;
			metrics.density = 2.75f;
			metrics.scaledDensity = 2.75f;
			metrics.densityDpi = 440;
			metrics.xdpi = 394.705f;
			metrics.ydpi = 394.563f;
			
			if( context==null )
				return metrics;

			// Reached only when resources gave no metrics; display 0 is the default display, and
			// if the lookup throws, the prefilled fallback values are kept.
			try {
				DisplayManager dm = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
		    	dm.getDisplay(0).getMetrics(metrics);
			}catch( Exception e) {}
		}
    	return metrics;
    }
    
    /**
     * Immersive-sticky full screen with transparent bars, where LAYOUT_FULLSCREEN lays content
     * under a still-visible status bar; a null win throws inside the try and the call does
     * nothing.
     */
    static public void SetAudioNightFullWindowState(Window win)
    {
		try{
	    	View decorView = win.getDecorView();
	    	decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
	    	win.setNavigationBarColor(Color.TRANSPARENT);
	    	win.setStatusBarColor(Color.TRANSPARENT);
	    	decorView.setOnSystemUiVisibilityChangeListener(visibility->{
	    		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
	    		win.setNavigationBarColor(Color.TRANSPARENT);
				win.setStatusBarColor(Color.TRANSPARENT);
		    });
		}catch( Exception e) {
		}
    }
    
    // Picks the display mode with the largest resolution, preferring higher refresh rates at equal size
    static public int GetNeedDisplayModeID(Context context)
    {
    	// 0 means no mode was chosen, and SetFrameRate then leaves the window's preferred mode
    	// untouched.
    	if( context==null )
    		return 0;

    	int iModeID = 0;
    	try{
	    	DisplayManager dm = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
	    	Display.Mode[] modes = dm.getDisplay(0).getSupportedModes();
	    	// With zero or one supported mode there is nothing to choose, so 0 is returned.
	    	if( modes==null || modes.length<=1 )
	    		return 0;

	    	iModeID = modes[0].getModeId();
	    	float fRate = modes[0].getRefreshRate();
	    	int iWidth = modes[0].getPhysicalWidth();
	    	int iHeigh = modes[0].getPhysicalHeight();
	    	for (Display.Mode mode : modes) {
	    		// A larger pixel area always wins, and an equal area wins only with a higher
	    		// refresh rate. Example: 1080x2400@60 (id 1), 1080x2400@120 (id 2), 720x1600@120
	    		// (id 3) gives id 2, because id 3's smaller area rules it out despite its rate.
	    		if( (mode.getRefreshRate()>fRate && mode.getPhysicalWidth()*mode.getPhysicalHeight()==iWidth*iHeigh) || (mode.getPhysicalWidth()*mode.getPhysicalHeight())>(iWidth*iHeigh) ) {
	    			fRate = mode.getRefreshRate();
	    			iWidth = mode.getPhysicalWidth();
	    			iHeigh = mode.getPhysicalHeight();
	    			iModeID = mode.getModeId();
	    		}
	    	}
    	}catch( Exception e) {
    	}

    	return iModeID;
    }
    
    /**
     * Asks the window manager for the mode chosen by GetNeedDisplayModeID; preferredDisplayModeId
     * is a request, and the system may still keep another mode.
     */
    static public void SetFrameRate(Activity context)
    {
    	if( context==null )
    		return;

    	int iNeedModeID = GetNeedDisplayModeID(context);
    	if( iNeedModeID>0 ) {
    		android.view.WindowManager.LayoutParams params = context.getWindow().getAttributes();
    		// The attributes are copied, changed and set back, because editing the LayoutParams
    		// object alone does not update the window.
    		params.preferredDisplayModeId = iNeedModeID;
    		context.getWindow().setAttributes(params);
    	}
    }

    /**
     * Same as SetAudioNightFullWindowState except that FULLSCREEN hides the status bar instead of
     * only laying content beneath it.
     */
    static public void SetNightFullWindowState(Window win) {
		try{
	    	View decorView = win.getDecorView();
	    	decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
	    	win.setNavigationBarColor(Color.TRANSPARENT);
	    	win.setStatusBarColor(Color.TRANSPARENT);
	    	decorView.setOnSystemUiVisibilityChangeListener(visibility->{
	    		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
				win.setNavigationBarColor(Color.TRANSPARENT);
				win.setStatusBarColor(Color.TRANSPARENT);
		    });
		}catch( Exception e) {
		}
    }
    
    /**
     * Resolves the string resource through the context's resources before setting it on the toast;
     * an invalid resid throws Resources.NotFoundException to the caller.
     */
    static public Toast jmakeText(Context context, int resid, int duration)
    {
    	Toast toast = Toast.makeText(context, null, duration);
		toast.setText(context.getResources().getString(resid));
		return toast;
    }
    
    static public Toast jmakeText(Context context, String text, int duration)
    {
    	// A null text becomes an empty toast instead of reaching setText.
    	if( text==null )
    		text = "";
    	Toast toast = Toast.makeText(context, "", duration);
		toast.setText(text);
		return toast;
    }
    
    static public native byte[] GetTTBitmapData(boolean bNeedVisible, int iType);
    
    static public native boolean TryLock(int iID);
    static public native int GetNewNativeLockID();
    static public native void Lock(int iID);
    static public native void UnLock(int iID);
    
    static public native int GetHttpURLBufferCount();
    static public native void AddHttpURLToBuffer(String urlbuffer);
    static public native String GetHttpURLFromBuffer(long idx);
    
    static public native void PrintToLogFile(String pinfo);
    
    static public native int TestNeedMoreResolution();
    
    /**
     * One-shot check: the preference flag is cleared only after the native test returns a positive
     * value, so a result of 0 or less leaves it set and the test runs again on the next call.
     */
    static public void ShortVideoMoreResolution(Activity context) {
    	try {
	    	SharedPreferences sharedPref = context.getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
	    	if (sharedPref != null) {
	    		boolean needSetMoreResolution = sharedPref.getBoolean("NeedSetMoreResolution", true);
	    		if( !needSetMoreResolution )
	    			return;
	    		
	    		int iResult = JNIWrapper.TestNeedMoreResolution();
	    		if( iResult<=0 )
	    			return;
	    		// Only a result of 2 applies the setting, while 1 just marks the check as done.
	    		if( iResult==2 ) {
	    			V4SettingActivity.SettingMoreResolution();
	    		}
	    		
	    		SharedPreferences.Editor editor = sharedPref.edit();
				if (editor != null) {
					editor.putBoolean("NeedSetMoreResolution", false);
					editor.apply();
				}
	    	}
    	} catch( Exception e ) {
    	}
    }
    
    /**
     * Process-wide guard, set only after an Android ID is available, so calls made before the ID
     * exists can still try again later.
     */
    public static boolean m_bHaveTryLinkReAndroidID = false;
    /**
     * Reports this device's Android ID to the server at most once per process, and, going by the
     * preference flags, at most twice overall: once the first time and once more when MyTest4XVIP
     * reports a next-day player.
     */
    static public void TryLinkReAndroidID(Context context) {
    	if(context==null)
    		return;

    	if(m_bHaveTryLinkReAndroidID)
    		return;

    	SharedPreferences sharedPref = context.getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
    	if (sharedPref == null)
    		return;
    	
		final String androidid = MyTest4XVIP.GetAndroidID();
    	if( androidid.equals("") ) 
    		return;
    	
    	m_bHaveTryLinkReAndroidID = true;
    	
		// The first report sets TryLinkReAndroidID; after that the method proceeds only on a
		// next-day player whose TryLinkReAndroidIDNext flag is still false.
		boolean bTryLinkReAndroidID = sharedPref.getBoolean("TryLinkReAndroidID", false);
		boolean bIsNextDay = false;
		if( bTryLinkReAndroidID && MyTest4XVIP.IsNextDayPlayer() ) {
			bTryLinkReAndroidID = sharedPref.getBoolean("TryLinkReAndroidIDNext", false);
			bIsNextDay = true;
		}
		if(bTryLinkReAndroidID)
			return;
		
		// skip x86/x64 devices (emulators)
		try {
	    	 if( Build.MODEL!=null && (Build.MODEL.toLowerCase().contains("x86")) )
	    		 return;
	    	 if( Build.DEVICE!=null && (Build.DEVICE.toLowerCase().contains("x86")) )
	    		 return;
	    	 if( Build.CPU_ABI!=null && (Build.CPU_ABI.toLowerCase().contains("x86")) )
	    		 return;
	    	 if( Build.MODEL!=null && (Build.MODEL.toLowerCase().contains("x64")) )
	    		 return;
	    	 if( Build.DEVICE!=null && (Build.DEVICE.toLowerCase().contains("x64")) )
	    		 return;
	    	 if( Build.CPU_ABI!=null && (Build.CPU_ABI.toLowerCase().contains("x64")) )
	    		 return;
	    	 if( Build.MODEL!=null && (Build.MODEL.toLowerCase().contains("amd64")) )
	    		 return;
	    	 if( Build.DEVICE!=null && (Build.DEVICE.toLowerCase().contains("amd64")) )
	    		 return;
	    	 if( Build.CPU_ABI!=null && (Build.CPU_ABI.toLowerCase().contains("amd64")) )
	    		 return;
		} catch ( Exception e ) {
		}

		// The lambda can capture only effectively final locals, hence this copy of bIsNextDay.
		final boolean bRealIsNextDay = bIsNextDay;
		new Thread(() -> {
			 HttpURLConnection urlConn = null;

			 String request = "";
			 
			 JSONObject object = new JSONObject();
			 try{
				 object.put("androidid", androidid);
				 object.put("brand", Build.BRAND);
				 object.put("model", Build.MODEL);
				 object.put("nextday", bRealIsNextDay?"1":"0");

				 // The sign is the MD5 of a fixed prefix, the Android ID, a fixed suffix, the
				 // brand and the model, in that order; reordering it changes the hash the server
				 // receives.
				 String obstring = "";
				 obstring += "{SIGN_SALT_PREFIX}";
				 obstring += androidid;
				 obstring += "{SIGN_SALT_SUFFIX}";
				 obstring += Build.BRAND;
				 obstring += Build.MODEL;
				 object.put("sign", md5Java(obstring));

				 request = object.toString();
			} catch (JSONException e) {
				Log.e("vr4p", "XX TryLinkReAndroidID Error "+e.toString() );
			}

			// An empty request means JSON building failed, and nothing is sent.
			if(request.equals("")) {
				return ;
			}
			
			try {
				URL url = new URL("https://www.vendor.example/linkid.aspx");
			    urlConn = (HttpURLConnection)url.openConnection();
			    urlConn.setDoOutput(true);
			    urlConn.setDoInput(true);
			    urlConn.setRequestMethod("POST");
			    urlConn.setUseCaches(false);
			    urlConn.setInstanceFollowRedirects(true);
			    // The connect timeout is 2.5 s and the read timeout 1.5 s; a timeout throws to the
			    // catch below, so no flag is saved and the report is retried on a later launch.
			    urlConn.setConnectTimeout(2500);
			    urlConn.setReadTimeout(1500);
			    urlConn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			    urlConn.setRequestProperty("Accept", "*/*;charset=UTF-8");
			    urlConn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.2; .NET CLR 1.0.3705;)");
			    urlConn.connect();
			    DataOutputStream out = new DataOutputStream(urlConn.getOutputStream());
			    out.write(request.getBytes(StandardCharsets.UTF_8));
			    out.flush();
			    out.close();
			    
			    String errorStr = "";
			    // getErrorStream is non-null only for an error response, whose lines are
			    // URL-decoded and logged.
			    InputStream errorStream = urlConn.getErrorStream();
			    if ( errorStream != null ) {
				    BufferedReader error = new BufferedReader(new InputStreamReader(errorStream));
				    StringBuilder errorSb = new StringBuilder();
				    String line;
				    while ((line = error.readLine()) != null) {
				    	errorStr = URLDecoder.decode(line, "utf-8");
				    	errorSb.append(errorStr);
				    }
				    PrintToLogFile("errorSb="+errorSb);
			    }

			    String strResult = "";
			    // HttpURLConnection.getInputStream throws for 4xx/5xx responses, which skips the
			    // preference update below, so only a successful exchange marks the report as done.
			    InputStream is = urlConn.getInputStream();
			    if( is != null ) {
				    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
				    String line = reader.readLine();
				    strResult = line;
				    PrintToLogFile("strResult="+strResult);
			    }

				SharedPreferences.Editor editor = sharedPref.edit();
				if (editor != null) {
					// Each stage writes its own flag, matching the two checks near the start of
					// the method.
					if( bRealIsNextDay )
						editor.putBoolean("TryLinkReAndroidIDNext", true);
					else
						editor.putBoolean("TryLinkReAndroidID", true);
					editor.apply();
				}
			} catch (Exception e ) {
				PrintToLogFile("TryLinkReAndroidID Error0 ="+e.toString());
			}
		}).start();
    }
    
    /**
     * Synchronous POST, so it must not run on the main thread, where Android throws
     * NetworkOnMainThreadException. Returns 0 if the JSON could not be built, 100 on any network
     * or parse failure, otherwise the integer on the response's first line.
     */
    static public int SetMobileCode(String mobile, String checkCode, String action) {
		final String androidid = MyTest4XVIP.GetAndroidID();
		
	   	JSONObject object = new JSONObject();
		String request = "";
		try {
			object.put("mobile", mobile);
			object.put("androidid", androidid);
			object.put("action", action);
			object.put("checkcode", checkCode);
			object.put("brand", Build.BRAND);
			object.put("model", Build.MODEL);
			
			String obstring = "";
			obstring += "{SIGN_SALT_PREFIX}";
			obstring += mobile;
			obstring += androidid;
			obstring += action;
			// Sign order is prefix, mobile, Android ID, action, suffix, check code, brand, model.
			obstring += "{SIGN_SALT_SUFFIX}";
			obstring += checkCode;
			obstring += Build.BRAND;
			obstring += Build.MODEL;
			object.put("sign", md5Java(obstring));
			request = object.toString();
		} catch (JSONException e) {
			Log.e("vr4p", "XX GetVIPOrderURL Error "+e.toString() );
		}

		if( request.equals("") )
			return 0;
		
		HttpURLConnection urlConn = null;
		// Stays 100 unless a numeric first line is parsed; an empty body makes readLine return
		// null, strResult.length() then throws, and the catch keeps 100, as does non-numeric text
		// through NumberFormatException.
		int iResult = 100;
		try{
	    	String strResult = "";
			URL url = new URL("https://www.vendor.example/mobilelogin.aspx");
		    urlConn = (HttpURLConnection)url.openConnection();
		    urlConn.setDoOutput(true);
		    urlConn.setDoInput(true);
		    urlConn.setRequestMethod("POST");
		    urlConn.setUseCaches(false);
		    urlConn.setInstanceFollowRedirects(true);
		    urlConn.setConnectTimeout(2500);
		    urlConn.setReadTimeout(1500);
		    urlConn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		    urlConn.setRequestProperty("Accept", "*/*;charset=UTF-8");
		    urlConn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.2; .NET CLR 1.0.3705;)");
		    urlConn.connect();
		    DataOutputStream out = new DataOutputStream(urlConn.getOutputStream());
		    out.write(request.getBytes(StandardCharsets.UTF_8));
		    out.flush();
		    out.close();

		    String errorStr = "";
		    InputStream errorStream = urlConn.getErrorStream();
		    if ( errorStream != null ) {
			    BufferedReader error = new BufferedReader(new InputStreamReader(errorStream));
			    StringBuilder errorSb = new StringBuilder();
			    String line;
			    while ((line = error.readLine()) != null) {
			    	errorStr = URLDecoder.decode(line, "utf-8");
			    	errorSb.append(errorStr);
			    }
		    }
		    
		    InputStream is = urlConn.getInputStream();
		    if ( is != null ) {
			    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			    String line;
			    line = reader.readLine();
			    strResult = line;
			    
			    if( strResult.length()>0 )
			    	iResult = Integer.parseInt(strResult);
		    }
		}catch( Exception e ) {
			PrintToLogFile("SetMobileCode Error0 ="+e.toString());
		}
		return iResult;
    }
    
    /**
     * Synchronous POST that returns the response's first line, or "" when there is no Android ID,
     * JSON building fails or the request fails; a body with no lines yields null.
     */
    static public String GetVIPOrderID(int iMoney, int iDay) {
    	final String androidid = MyTest4XVIP.GetAndroidID();
    	
    	String response = "";
    	
    	if( androidid.equals("") )
    		return response;
    	
    	String request = "";
		JSONObject object = new JSONObject();
		try{
			// The timestamp is read once, so the value in the JSON body and the one given to
			// nativeGetVIPOrderURL are the same.
			long iTimer = System.currentTimeMillis();
			object.put("Timestamp", iTimer);
			object.put("Money", iMoney);
			object.put("DayIdx", iDay);
		    object.put("AndroidID", androidid);
		    object.put("BRAND", Build.BRAND);
		    object.put("MODEL", Build.MODEL);
		    String orderid = nativeGetVIPOrderURL(iMoney, iDay, iTimer);
		    // Sign is the MD5 of the native order string followed by the Android ID, brand and
		    // model.
		    String sign = orderid + androidid + Build.BRAND + Build.MODEL;
		    object.put("Sign", md5Java(sign));
		    
		    request = object.toString();
		}catch (JSONException e) {
			Log.e("vr4p", "XX GetVIPOrderURL Error "+e.toString() );
		}
		
		if( request.equals("") )
			return response;
		
		HttpURLConnection urlConn = null;
		try{
			URL url = new URL("https://www.vendor.example/4xplayergetorder.aspx");
		    urlConn = (HttpURLConnection)url.openConnection();
		    urlConn.setDoOutput(true);
		    urlConn.setDoInput(true);
		    urlConn.setRequestMethod("POST");
		    urlConn.setUseCaches(false);
		    urlConn.setInstanceFollowRedirects(true);
		    urlConn.setConnectTimeout(2500);
		    urlConn.setReadTimeout(1500);
		    urlConn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		    urlConn.setRequestProperty("Accept", "*/*;charset=UTF-8");
		    urlConn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.2; .NET CLR 1.0.3705;)");
		    urlConn.connect();
		    DataOutputStream out = new DataOutputStream(urlConn.getOutputStream());
		    out.write(request.getBytes(StandardCharsets.UTF_8));
		    out.flush();
		    out.close();
		    
		    String errorStr = "";
		    InputStream errorStream = urlConn.getErrorStream();
		    if ( errorStream != null ) {
			    BufferedReader error = new BufferedReader(new InputStreamReader(errorStream));
			    StringBuilder errorSb = new StringBuilder();
			    String line;
			    while ((line = error.readLine()) != null) {
			    	errorStr = URLDecoder.decode(line, "utf-8");
			    	errorSb.append(errorStr);
			    }
		    }
		    
		    InputStream is = urlConn.getInputStream();
		    if ( is != null ) {
			    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			    String line;
			    line = reader.readLine();
			    response = line;
		    }
		}catch( Exception e ) {
			Log.e("vr4p", "Pay Error0 ="+e.toString());
		}
		return response;
    }
    
    static public native void SetHanTable(byte[] hanTableByte, int icount);
    
    static public native String nativeGetVIPOrderURL(int iMoney, int iDay, long iTimer);
    
    /**
     * Returns the MD5 digest as 32 lowercase hex characters, or "" if the platform has no MD5
     * provider.
     */
    static public String md5Java(String info) {
        try {
            MessageDigest messagedigest = MessageDigest
                    .getInstance("MD5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes = info.getBytes();
            byte[] results = messagedigest.digest(bytes);

            StringBuilder md5String = new StringBuilder(2 * results.length);
            for(byte b : results){

                // Masking with 0xFF makes a signed byte unsigned: -1 becomes 255, written "ff",
                // and 10 gets a leading zero, "0a", keeping two characters per byte.
                int val = ((int) b) & 0xFF;
                if (val < 0x10){
                    md5String.append("0");
                }
                md5String.append(Integer.toHexString(val));

            }
            return md5String.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("vr4p", "md5Java Error "+e.toString() );
        }
        return "";
    }
    
    static private native long getCPUCount();
    /**
     * Checks direct children only, by reference; a view nested deeper returns false, as does a
     * null group or view.
     */
    static public boolean IsContain(ViewGroup viewGroup, View view) {
    	if( viewGroup==null )
    		return false;
    	
    	if( view==null )
    		return false;
    	
    	for (int i = 0; i < viewGroup.getChildCount(); i++) {
    		if( viewGroup.getChildAt(i)==view )
    			return true;
    	}
    	return false;
    }
    
    /**
     * Guards against stacking dialogs; it is cleared only by the dialog's two buttons.
     */
    static public boolean m_bShowNeedVIP = false;
    /**
     * Shows the VIP-required dialog. Positive opens the score or charge screen, chosen by
     * AdSplashActivity.IsVivo() and then by m_bIsPad; negative finishes the calling activity.
     */
    static public void ShowNeedVIPDialog(Activity context) {
    	if( m_bShowNeedVIP )
    		return;
    	
    	try {
    		m_bShowNeedVIP = true;
    		BaseNeedVIPDialog.Builder builder = new BaseNeedVIPDialog.Builder(context);
    		builder.setPositiveListener((dialog, which) -> {
    			m_bShowNeedVIP = false;
    			Intent subActivityIntent;
    			if( AdSplashActivity.IsVivo() ) {
    				subActivityIntent = new Intent(context, m_bIsPad?VipScoreActivityPad.class:VipScoreActivity.class);
    			}else {
    				subActivityIntent = new Intent(context, m_bIsPad?VipChargeActivityPad.class:VipChargeActivity.class);
    			}
            	// Clearing FLAG_ACTIVITY_NO_ANIMATION lets the slide transition set just after
            	// startActivity play.
            	subActivityIntent.setFlags(subActivityIntent.getFlags() & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
            	subActivityIntent.setAction(Intent.ACTION_MAIN);
            	context.startActivity(subActivityIntent);
                context.overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
            });
    		builder.setNegativeListener((dialog, which) -> {
    			m_bShowNeedVIP = false;
    			context.finish();
            });
    		BaseNeedVIPDialog dlg = builder.create();
    		dlg.setCanceledOnTouchOutside(false);
    		dlg.show();
    	}catch( Exception e) {
    	}
    }
    
    /**
     * Progress of GetNewVersion: 0 not started, 1 connecting, 2 body received, 100 failed.
     */
    static public long m_lLinkServer = 0;
    /**
     * -1 until LoadNewVersion restores the saved value, so any first fetched version counts as
     * new.
     */
    static public long m_lLastGetVersion = -1;
    static public int m_lLastMultiAdLab = 1;
    static public int m_lVivoPayInfoLab = 0;
    /**
     * Restores the last fetched version and ad label from preferences; calling this before
     * GetNewVersion stops values that did not change from being rewritten.
     */
    static public void LoadNewVersion(Context context) {
    	SharedPreferences sharedPref = context.getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
		if (sharedPref != null) {
			m_lLastGetVersion = sharedPref.getLong("NewestVersion", m_lLastGetVersion);
			m_lLastMultiAdLab = sharedPref.getInt("MultiAdLab", m_lLastMultiAdLab);
		}
    }
    
    /**
     * Fetches the remote settings JSON on a background thread and updates the static fields;
     * persisting happens on the caller's thread through the Handler.
     */
    static public void GetNewVersion(Context context) {
    	// new Handler() binds to the calling thread's Looper and throws if that thread has none,
    	// so this must be called from a Looper thread such as the main thread.
    	final Handler handler = new Handler();
    	
		new Thread(() -> {
			try {
				m_lLinkServer = 1;
				URL url = new URL("https://cdown.vendor.example/4x_setting.txt");
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	            connection.setConnectTimeout(6000);
	            connection.setReadTimeout(6000);
				connection.setRequestMethod("GET");
				connection.setRequestProperty("Accept", "application/x-zip-compressed, */*");
	            connection.setRequestProperty("Accept-Language", "zh-CN");
	            connection.setRequestProperty("Referer", url.toString());
	            connection.setRequestProperty("Charset", "UTF-8");
	            connection.setRequestProperty("Connection", "Keep-Alive");
	            connection.setRequestProperty("Accept-Encoding", "identity");
	            connection.connect();

				// The body is read in 256-byte chunks into a growable buffer, and the connection
				// is disconnected even if reading throws.
				byte[] jsonStrByte = new byte[256];
				ByteArrayOutputStream jsonOut = new ByteArrayOutputStream();
				try {
					InputStream jsonIn = connection.getInputStream();
					int iLen;
					while( (iLen = jsonIn.read(jsonStrByte))!=-1 )
						jsonOut.write(jsonStrByte, 0, iLen);
					jsonIn.close();
				} finally {
					connection.disconnect();
				}
				int iReadLen = jsonOut.size();
				m_lLinkServer = 2;
				if( iReadLen>0 ) {
					int iNewStatus = 0;
					String strJson = new String(jsonOut.toByteArray(), StandardCharsets.UTF_8);
					JSONObject jsonInfo = new JSONObject(strJson);
					if( jsonInfo.has("version") ) {
						long lNewVersion = jsonInfo.getLong("version");
						// Any difference, including a lower number, replaces the stored value and
						// marks a change.
						if( lNewVersion!=m_lLastGetVersion ) {
							m_lLastGetVersion = lNewVersion;
							iNewStatus = 1;
						}
					}
					if( jsonInfo.has("multi_ad") ) {
						int iNewLab = jsonInfo.getInt("multi_ad");
						if( iNewLab!=m_lLastMultiAdLab ) {
							m_lLastMultiAdLab = iNewLab;
							iNewStatus = 1;
						}
					}
					// vivoinfo is kept only in memory: a change triggers the save, but only the
					// version and the ad label are written.
					if( jsonInfo.has("vivoinfo") ) {
						int iVIVOInfo = jsonInfo.getInt("vivoinfo");
						if( iVIVOInfo!=m_lVivoPayInfoLab ) {
							m_lVivoPayInfoLab = iVIVOInfo;
							iNewStatus = 1;
						}
					}
					
					// The preference write is posted back to the Handler's thread instead of
					// running on this worker thread.
					if(iNewStatus==1) {
						handler.post(() -> {
							SharedPreferences sharedPref = context.getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
							if (sharedPref != null) {
								SharedPreferences.Editor editor = sharedPref.edit();
								if (editor != null) {
				                    editor.putLong("NewestVersion", m_lLastGetVersion);
				                    editor.putInt("MultiAdLab", m_lLastMultiAdLab);
				                    editor.apply();
				                }
							}
						});
					}
				}
			}catch( Exception e ) {
				m_lLinkServer = 100;
			}
		}).start();
    }
    
    /**
     * True only when the installed version code is below the saved NewestVersion; with installed
     * 120 and saved 125 it warns, and a never-fetched saved value of 0 never warns.
     */
    static public boolean IsNeedWarningVersion(Context context) {
		long currentPkgVersionCode = -1;
	
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// API 28 added getLongVersionCode; older releases have only the int versionCode.
			if( Build.VERSION.SDK_INT >= 28 ) {
				currentPkgVersionCode = packageInfo.getLongVersionCode();
			} else {
				currentPkgVersionCode = packageInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// If package lookup failed the code stays -1, and no warning is given.
		if( currentPkgVersionCode<=0 )
			return false;

		long lNewVersion = 0;
    	SharedPreferences sharedPref = context.getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
		if (sharedPref != null) {
			lNewVersion = sharedPref.getLong("NewestVersion", 0);
		}

		if( currentPkgVersionCode<lNewVersion )
			return true;
		
		return false;
    }
    
    /**
     * Puts a fixed plain-text value on the clipboard and confirms with a toast; failures are
     * swallowed.
     */
    static public void CopyQQToClipBoard(Activity context) {
		try {
			ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
			if (clipboardManager != null) {
				clipboardManager.setPrimaryClip(ClipData.newPlainText("text", "123456789"));
				jmakeText(context, context.getResources().getString(R.string.string_vip_copyqq), Toast.LENGTH_SHORT).show();
			}
		}catch( Exception e){
		}
    }

    static public final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    static public final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    
    /**
     * Per-page gesture counters for five pages; -1 means not yet loaded from preferences, and 0 or
     * more means loaded.
     */
    static final private int[] m_iRecViewDragCount = {-1,-1,-1,-1,-1};
    static final private int[] m_iRecViewSwipeCount = {-1,-1,-1,-1,-1};
    /**
     * Replaces all ten in-memory counts with their stored values, using 0 for missing keys.
     */
    static private void LoadRecViewDragCount(Context context) {
    	SharedPreferences sharedPref = context.getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
	    if (sharedPref == null) {
	    	return;
	    }
	    
	    for( int i=0; i<m_iRecViewDragCount.length; i++ ) {
	    	m_iRecViewDragCount[i] = sharedPref.getInt("RecViewDragCount"+i, 0);
	    }
	    for( int i=0; i<m_iRecViewSwipeCount.length; i++ ) {
	    	m_iRecViewSwipeCount[i] = sharedPref.getInt("RecViewSwipeCount"+i, 0);
	    }
    }
    /**
     * Writes all ten counters on every call, so the stored values always match memory after any
     * increment.
     */
    static private void SaveRecViewDragCount(Context context) {
    	SharedPreferences sharedPref = context.getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
	    if (sharedPref == null) {
	    	return;
	    }
	    
    	SharedPreferences.Editor editor = sharedPref.edit();
	    if (editor == null) {
	    	return;
	    }
	    
	    for( int i=0; i<m_iRecViewDragCount.length; i++ ) {
	    	editor.putInt("RecViewDragCount"+i, m_iRecViewDragCount[i]);
	    }
	    for( int i=0; i<m_iRecViewSwipeCount.length; i++ ) {
	    	editor.putInt("RecViewSwipeCount"+i, m_iRecViewSwipeCount[i]);
	    }
	    editor.apply();
    }
    /**
     * Pages outside 0 to 4 are ignored; the counter is loaded lazily the first time, then
     * incremented and saved.
     */
    static public void AddRecViewDragCount(Context context, int iPage) {
    	if( iPage<0 ) {
    		return;
    	}
    	if( iPage<m_iRecViewDragCount.length ) {
    		if( m_iRecViewDragCount[iPage]<0)
    			LoadRecViewDragCount(context);
    		m_iRecViewDragCount[iPage]++;
    		SaveRecViewDragCount(context);
    	}
    }
    static public void AddRecViewSwipeCount(Context context, int iPage) {
    	if( iPage<0 ) {
    		return;
    	}
    	if( iPage<m_iRecViewSwipeCount.length ) {
    		if( m_iRecViewSwipeCount[iPage]<0)
    			LoadRecViewDragCount(context);
    		m_iRecViewSwipeCount[iPage]++;
    		SaveRecViewDragCount(context);
    	}
    }
    /**
     * iPage must be 0 to 4, since it indexes both arrays directly. Help shows while drags are 3 or
     * fewer and swipes 5 or fewer, and at least one of them is still 0: drag 0/swipe 2 shows it,
     * drag 2/swipe 3 and drag 0/swipe 6 do not.
     */
    static public boolean IsNeedShowDragSwipeHelp(Context context, int iPage) {
    	if( m_iRecViewDragCount[iPage]<0 || m_iRecViewSwipeCount[iPage]<0 ) {
			LoadRecViewDragCount(context);
		}
    	if( m_iRecViewDragCount[iPage]>3 )
    		return false;
    	if( m_iRecViewSwipeCount[iPage]>5 )
    		return false;
    	
    	if( m_iRecViewDragCount[iPage]<1 || m_iRecViewSwipeCount[iPage]<1 )
    		return true;
    	
        return false;
    }
    
    /**
     * Rate-limits showing item iIDX by time buckets of iTimeCenter minutes, which must be positive
     * because the division below would throw on 0. It returns true throughout a grace window of
     * iTimeDelte buckets after the first showing, and after that at most once per bucket, up to
     * iMaxCount recorded showings.
     */
    static public boolean NeedSpecInfoVisible(Context context, int iIDX, int iTimeCenter, int iTimeDelte, int iMaxCount) {
    	if( context==null ) {
    		return false;
    	}
    	
    	SharedPreferences sharedPref = context.getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
	    if (sharedPref == null) {
	    	return false;
	    }

	    long lNowTime = System.currentTimeMillis();
	    // Turns milliseconds into a bucket index; with iTimeCenter 60 each hour is one bucket.
	    lNowTime /= (iTimeCenter*60L*1000);

	    long lLastTime = sharedPref.getLong("SpecInfoVisibleMinute"+iIDX, -1);
	    long lFirstTimer = sharedPref.getLong("SpecInfoFirstVisibleMinute"+iIDX, -1);
	    long lCount = sharedPref.getLong("SpecInfoVisibleCount"+iIDX, 0 );
	    // Grace window. With a first bucket of 1000 and iTimeDelte 2, buckets 1000 and 1001 return
	    // true without touching the count.
	    if( (lFirstTimer>=0) && ((lNowTime)<(lFirstTimer+iTimeDelte)) ) {
	    	return true;
	    }
	    
	    // Outside the window, a second call in the same bucket is refused.
	    if( lNowTime==lLastTime ) {
	    	return false;
	    }
	    
	    // With iMaxCount 3: bucket 1000 records count 1, 1002 count 2, 1003 count 3, and 1004 is
	    // refused.
	    if( lCount>=iMaxCount ) {
	    	return false;
	    }
	    lCount++;
	    
    	SharedPreferences.Editor editor = sharedPref.edit();
	    if (editor != null) {
	    	// The first-showing bucket is recorded only on the very first showing, when no last
	    	// bucket exists yet.
	    	if( lLastTime==-1 )
	    		editor.putLong("SpecInfoFirstVisibleMinute"+iIDX, lNowTime);
	    	editor.putLong("SpecInfoVisibleMinute"+iIDX, lNowTime);
	    	editor.putLong("SpecInfoVisibleCount"+iIDX, lCount);
	    	editor.apply();
	    }
    	
    	return true;
    }
    
	/**
	 * Maps GetDefaultAPP's check-only result to a message: 2 gives result2, 1 or 3 gives result1,
	 * and 0 (error) gives result3.
	 */
	static public String GetDefaultAPPInfo(Activity context, int type) {
		if (context == null)
			return "";
		
		int iRet = GetDefaultAPP(context, type,true);
		if (iRet == 2) {
			return context.getResources().getString(R.string.string_setting_default_result2);
		} else if (iRet != 0) {
			return context.getResources().getString(R.string.string_setting_default_result1);
		} else {
			return context.getResources().getString(R.string.string_setting_default_result3);
		}
	}
	
	// A content URI of the app's FileProvider (see res/xml/file_paths.xml) for a file handed to
	// another app; the intent that carries it also needs FLAG_GRANT_READ_URI_PERMISSION.
	static public Uri GetShareUri(Context context, File file) {
		// getUriForFile throws IllegalArgumentException for files outside the provider's
		// configured roots; GetDefaultAPP's outer catch turns that into 0.
		return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
	}

	// Returns 0 on error, 1 if no default app is set, 2 if this app is the default, 3 if another app is the default
	static public int GetDefaultAPP(Activity context, int type, boolean bJustCheck) {
		// type 1 is video, 2 audio, 3 image. With bJustCheck true no dialog is shown and only the
		// code is returned.
		if (context == null)
			return 0;
		
		try {
			PackageManager pkgManager = context.getPackageManager();
			
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			if( type==1 ) {
				// A sample file of the matching kind is needed to build a realistic VIEW intent; 0
				// or -1 means there is none, giving 0.
				long llFullFile = MediaFileLib.GetSampleMediaFile(1);
				if (llFullFile == 0 || llFullFile == -1) {
					return 0;
				}
				String strFile = MediaFileLib.GetMediaPath(llFullFile);
				intent.setDataAndType(GetShareUri(context, new File(strFile)), "video/*");
			} else if( type==2 ) {
				long llFullFile = MediaFileLib.GetSampleMediaFile(16);
				if (llFullFile == 0 || llFullFile == -1) {
					return 0;
				}
				String strFile = MediaFileLib.GetMediaPath(llFullFile);
				intent.setDataAndType(GetShareUri(context, new File(strFile)), "audio/*");
			} else if( type==3 ) {
				long llFullFile = MediaFileLib.GetSampleMediaFile(32);
				if (llFullFile == 0 || llFullFile == -1) {
					return 0;
				}
				String strFile = MediaFileLib.GetMediaPath(llFullFile);
				intent.setDataAndType(GetShareUri(context, new File(strFile)), "image/*");
			} else {
				return 0;
			}
			
			// With MATCH_DEFAULT_ONLY the result is the chosen default app, or the system chooser
			// activity when there is no default.
			ResolveInfo resolveInfo = pkgManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			// The platform resolver and the listed vendor resolver packages mean no default is
			// set.
			if (resolveInfo == null || resolveInfo.activityInfo == null || resolveInfo.activityInfo.packageName.equals("android") || resolveInfo.activityInfo.packageName.equals("com.huawei.android.internal.app") || resolveInfo.activityInfo.packageName.equals("com.hihonor.android.internal.app") ) {
				if( !bJustCheck ) {
					V4DefaultOpenDlg.Builder builder = new V4DefaultOpenDlg.Builder(context);
					builder.setPositiveListener((dialog, which) -> {
						// The launch time is recorded before the VIEW intent opens the chooser,
						// where the user can pick this app as default.
						MainActivity.m_iSettingDefaultLaunchTime = System.currentTimeMillis();
						context.startActivity(intent);
					});
					builder.create().show();
				}
				return 1;
			}
			
			// This app is already the default, so the dialog only confirms that, with a no-op OK
			// button.
			if (resolveInfo.activityInfo.packageName.equals(context.getPackageName())) {
				if( !bJustCheck ) {
					try{
						BaseV4Dialog.Builder builder = new BaseV4Dialog.Builder(context);
						if( type==1 ) {
							builder.setHead(context.getResources().getString(R.string.string_setting_defaultvideo_head));
							builder.setInfo0(context.getResources().getString(R.string.string_setting_defaultvideo1_info));
						}else if( type==2 ) {
							builder.setHead(context.getResources().getString(R.string.string_setting_defaultaudio_head));
							builder.setInfo0(context.getResources().getString(R.string.string_setting_defaultaudio1_info));
						}else {
							builder.setHead(context.getResources().getString(R.string.string_setting_defaultimage_head));
							builder.setInfo0(context.getResources().getString(R.string.string_setting_defaultimage1_info));
						}
						builder.setPositiveBtn(context.getResources().getString(R.string.string_setting_default_ok));
						builder.setPositiveListener((dialog, which) -> {
						});
						BaseV4Dialog dlg = builder.create(false);
				        dlg.setCanceledOnTouchOutside(false);
				        dlg.show();
					}catch( Exception e ) {}
				}
				return 2;
			}

			// Another app is the default, and the dialog explains how to clear it, with text
			// chosen by Build.BRAND.
			if( !bJustCheck ) {
				try{
					BaseV4Dialog.Builder builder = new BaseV4Dialog.Builder(context);
					if( type==1 ) {
						builder.setHead(context.getResources().getString(R.string.string_setting_defaultvideo_head));
						builder.setInfo0(context.getResources().getString(R.string.string_setting_defaultvideo2_info));
					}else if( type==2 ) {
						builder.setHead(context.getResources().getString(R.string.string_setting_defaultaudio_head));
						builder.setInfo0(context.getResources().getString(R.string.string_setting_defaultaudio2_info));
					}else {
						builder.setHead(context.getResources().getString(R.string.string_setting_defaultimage_head));
						builder.setInfo0(context.getResources().getString(R.string.string_setting_defaultimage2_info));
					}
					if( Build.BRAND!=null && (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("redmi")) )
						builder.setInfo1(context.getResources().getString(R.string.string_setting_cleardefault_info_xiaomi));
					else if( Build.BRAND!=null && (Build.BRAND.equalsIgnoreCase("huawei") || Build.BRAND.equalsIgnoreCase("honor")) )
						builder.setInfo1(context.getResources().getString(R.string.string_setting_cleardefault_info_huawei));
					else if( Build.BRAND!=null && Build.BRAND.equalsIgnoreCase("samsung") )
						builder.setInfo1(context.getResources().getString(R.string.string_setting_cleardefault_info_sumsung));
					else
						builder.setInfo1(context.getResources().getString(R.string.string_setting_cleardefault_info_oppo));
					builder.setPositiveBtn(context.getResources().getString(R.string.string_setting_default_clear));
					builder.setNegativeBtn(context.getResources().getString(R.string.string_setting_default_cancel));
					// Opens the default app's details settings page, where its defaults can be
					// cleared; resolveInfo is captured by the lambda.
					builder.setPositiveListener((dialog, which) -> {
						String packgeuri = "package:" + resolveInfo.activityInfo.packageName;
						Intent packgeintent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(packgeuri));
						// The request code tells the activity's onActivityResult which media type
						// the user returned from.
						if( type==1 )
							context.startActivityForResult(packgeintent, CLEAR_DEFAULT_VIDEO);
						else if( type==2 )
							context.startActivityForResult(packgeintent, CLEAR_DEFAULT_AUDIO);
						else
							context.startActivityForResult(packgeintent, CLEAR_DEFAULT_IMAGE);
					});
					BaseV4Dialog dlg = builder.create(false);
			        dlg.setCanceledOnTouchOutside(false);
			        dlg.show();
				}catch( Exception e ) {}
			}
			return 3;
		}catch( Exception e) {
			return 0;
		}
	}

    /**
     * Request codes for startActivityForResult, one for each media type whose default is being
     * cleared.
     */
    public static final int CLEAR_DEFAULT_VIDEO = 11017;
    public static final int CLEAR_DEFAULT_AUDIO = 11018;
    public static final int CLEAR_DEFAULT_IMAGE = 11019;
    public static final int CLEAR_DEFAULT_SELF = 11020;
}
