/*
 * Splash screen that gates app startup. Until the privacy dialog is accepted it stops there;
 * acceptance is stored in SharedPreferences and in a static flag. After that it runs one-time
 * process setup (InitAllBase), checks storage permission and resolution settings, and then opens
 * the phone or pad main activity once a minimum splash time has passed. The static flags last for
 * the whole process and the instance flags for this activity. m_bHavePaused, m_bHaveFinished and
 * m_bGotoMainActivity make sure the launch happens only once and is retried after a pause.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import cn.weltatra.vr4pmobiletvlib.Vr4pSurfaceView;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.io.InputStream;
import java.util.TimeZone;

public class AdSplashActivity extends AppCompatActivity {

    /**
     * Process-wide flags. m_bAllBaseInited makes InitAllBase run at most once per process.
     */
    public static boolean m_bGMAdHaveInit = false;
    public static boolean m_bAllBaseInited = false;
    public static boolean m_bAdSplashInited = false;
    /**
     * Minimum milliseconds from m_fetchSplashADTime before the main activity is started.
     */
    static int m_minSplashTimeWhenNoAD = 200;
    FrameLayout mSplashContainer = null;
    protected Handler m_MainHandle = null;
    /**
     * Set once a launch is requested, so onResume can retry a launch that was skipped while
     * paused.
     */
    boolean m_bHaveFinished = false;
    /**
     * Blocks a second start of the main activity.
     */
    boolean m_bGotoMainActivity = false;
    /**
     * Reset in thisActRunA just before InitAllBase, so setup time counts toward the minimum splash
     * time.
     */
    long   m_fetchSplashADTime = System.currentTimeMillis();
    boolean m_bHavePaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A splash opened on top of an existing task after setup has already run closes at once.
        if(!isTaskRoot() && m_bAdSplashInited){
            finish();
            return;
        }

        JNIWrapper.TestIsPad(this);

        AllStatisticsData.m_bOutLaunchApp = false;
        this.getApplication();

        JNIWrapper.SetSplashWindowState(getWindow());

        m_bAdSplashInited = true;
        m_bGotoMainActivity = false;
        JNIWrapper.m_bShowNeedVIP = false;
        MySmbHttpWrapper.m_bNeedExitAll = true;
        MainActivity.ClearCurPlayURLMov(AdSplashActivity.this);
        JNIWrapper.SetFrameRate(this);

        m_MainHandle = new Handler();

        // The display's real size is put in portrait order, short side first: 2400x1080 gives
        // width 1080 and height 2400.
        int iWidth = 0;
        int iHeight = 0;
        DisplayManager displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        if(displayManager != null) {
            Display display = displayManager.getDisplay(0);
            if(display!=null){
                Point point = new Point();
                display.getRealSize(point);
                iWidth = point.x;
                iHeight = point.y;
                if(point.x>point.y){
                    iWidth = point.y;
                    iHeight = point.x;
                }
            }
        }

        // Accepting stores "BillboardPrivacy" and continues with thisActRunA; declining closes the
        // splash. Exceptions while building the dialog are swallowed.
        if(!m_bSetBillboardPrivacy) {
            try {
                PrivacyPolicyDialog.Builder builder = new PrivacyPolicyDialog.Builder(this);
                builder.setPositiveListener((dialog, which) -> {
                    SharedPreferences sharedPreferences = AdSplashActivity.this.getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
                    if(sharedPreferences != null){
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if(editor != null) {
                            // The static flag is set only when an editor is obtained, but
                            // thisActRunA runs either way.
                            m_bSetBillboardPrivacy = true;
                            editor.putBoolean("BillboardPrivacy", true);
                            editor.apply();
                        }
                    }

                    thisActRunA();
                });
                builder.setNegativeListener((dialog, which) -> {
                    finish();
                });
                builder.create(false).show();
            } catch (Exception e) {
            }
        }else{
            thisActRunA();
        }
    }

    public static boolean IsVivo(){
        return false;
    }

    /**
     * Holds a width, a height and a resource id.
     */
    public static class bsBackgroudSel{
        int m_iWidth = 0;
        int m_iHeight = 0;
        int m_iResID = 0;

        public bsBackgroudSel(int iWidth, int iHeight, int iResID){
            m_iWidth = iWidth;
            m_iHeight = iHeight;
            m_iResID = iResID;
        }
    }
    public static boolean m_bSetBillboardPrivacy = false;
    public static final String m_strChannelName = "XIAOMI";
    /**
     * Sets the flag first, so a re-entry returns even if a later step throws. Order: application
     * contexts, data folders under strExtFileDir, native player init, media root, Vr4p init,
     * render thread start, ad SDK, analytics and crash reporting, and finally the table load on a
     * separate thread.
     */
    public static void InitAllBase(Context context,String strExtCacheDir,String strExtFileDir,long lRecordTime){
        if(m_bAllBaseInited)
            return;
        m_bAllBaseInited = true;
        long lLocalCountryOffset = 0;
        TimeZone timeZone = TimeZone.getDefault();
        if(timeZone != null){
            // getOffset(0) is the zone's offset in milliseconds at the epoch instant, not at the
            // current time; UTC+8 gives 28,800,000.
            lLocalCountryOffset = timeZone.getOffset(0);
        }

        MySmbHttpWrapper.thisContext = context.getApplicationContext();
        MyTest4XVIP.thisApplicationContext = context.getApplicationContext();
        MediaFileLib.SetBaseStorage();
        MediaFileLib.MakeWriteDir(strExtFileDir, "imagetree");
        MediaFileLib.MakeWriteDir(strExtFileDir, "imagedata");
        MediaFileLib.MakeWriteDir(strExtFileDir, "treedata");
        MediaFileLib.MakeWriteDir(strExtFileDir, "encryptdata");
        MediaFileLib.MakeWriteDir(strExtFileDir, "httpurl");
        MediaFileLib.MakeWriteDir(strExtFileDir, "imagepic");
        MediaImageParamLib.m_strImagePicFolder = strExtFileDir + "/imagepic/";
        JNIWrapper.InitV4MoviePlayer( strExtCacheDir, strExtFileDir,lRecordTime,lLocalCountryOffset);
        MediaFileLib.RefreshMediaRoot(context, true);
        Vr4pMobileTVLib.InitVr4p(context,strExtCacheDir, MyTest4XVIP.GetAndroidID());
        Vr4pSurfaceView.StartRenderThread();
        MediaFileLib.MutiThreadRefresh();

        try {
            // The ad SDK is set up only for players who are neither VIP nor new. m_bGMAdHaveInit
            // stays false if it is skipped or throws.
            if(!MyTest4XVIP.CheckIsVIP() && !MyTest4XVIP.IsNewPlayer(0)){
                GMAdConfig config = new GMAdConfig.Builder()
                        .setAppId("YOUR_GM_APP_ID")
                        .setAppName("4X播放器")
                        .setOpenAdnTest(false)
                        .setDebug(false)
                        .setPangleOption(new GMPangleOption.Builder()
                                .setAllowShowNotify(true)
                                .setIsUseTextureView(true)//使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                                .setTitleBarTheme(0)
                                .setDirectDownloadNetworkType(4, 6, 5)
                                .build())
                        .build();
                GMMediationAdSdk.initialize(context, config);
                m_bGMAdHaveInit = true;
            }
        }catch (Exception e){ }

        //umeng
        try {
            // Analytics and crash reporting share one try block, so an exception during analytics
            // setup also skips crash reporting.
            if(MyTest4XVIP.IsNewPlayer(0))
                JNIWrapper.TryLinkReAndroidID(context);
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", m_strChannelName, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
        }catch (Exception e){ }

        // Loaded off the main thread. Reads until the asset ends or the buffer is full, so at
        // most 512 KiB reaches SetHanTable. iLen is the total read, which is 0 for an empty asset.
        new Thread(() -> {
            try {
                InputStream inputStream = context.getAssets().open("han.txt");
                byte[] bBuffer = new byte[512*1024];
                int iLen = 0;
                int iRead;
                while (iLen < bBuffer.length && (iRead = inputStream.read(bBuffer, iLen, bBuffer.length - iLen)) > 0)
                    iLen += iRead;
                inputStream.close();
                JNIWrapper.SetHanTable(bBuffer,iLen);
            } catch (IOException e) { }
        }).start();
    }

    /**
     * Runs setup, then checks storage permission. If the check fails it stops here, and
     * onActivityResult calls thisActRunB when the REQUEST_EXTERNAL_STORAGE result arrives.
     */
    public void thisActRunA(){
        Application application = this.getApplication();
        if(application instanceof V4Application) {
            V4Application v4Application = (V4Application)application;
            m_fetchSplashADTime = System.currentTimeMillis();
            InitAllBase(v4Application.getApplicationContext(),v4Application.strExtCacheDir,v4Application.strExtFileDir,v4Application.lRecordTime);
        }

        if(!V4Permission.verifyStoragePermissions(this)) {
            return;
        }

        thisActRunB();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The storage result goes to thisActRunB; the 11002 and resolution-detail results go
        // straight to the launch.
        if(requestCode== V4Permission.REQUEST_EXTERNAL_STORAGE) {
            thisActRunB();
        }else  if(requestCode== 11002) {
            GotoMainActivity();
        }else if(requestCode== V4Resolution.REQUEST_MAX_RESOLUTIONDETAIL) {
            GotoMainActivity();
        }
    }

    public void thisActRunB(){
        // A true result launches at once; GotoMainActivity is also passed as the callback for the
        // other case.
        if(V4Resolution.settingResolution(this,false,this::GotoMainActivity))
            GotoMainActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JNIWrapper.SetSplashWindowState(getWindow());

        // A pause that happened after a launch was requested may have made the launch skip itself,
        // so it is requested again here.
        if(m_bHavePaused){
            m_bHavePaused = false;
            if(m_bHaveFinished){
                GotoMainActivity();
            }
        }
    }

    @Override
    protected void onPause() {
        m_bHavePaused = true;
        super.onPause();
    }

    /**
     * After 150 ms it works out the time left of the minimum splash. With a minimum of 200 and 120
     * ms elapsed, it waits 80 more; with 250 elapsed the delay is 0 and it launches in this
     * callback. The elapsed time includes the 150 ms wait.
     */
    void GotoMainActivity(){
        m_bHaveFinished = true;
        m_MainHandle.postDelayed(() -> {

            long delayTime = 0;
            long lFetchTime = System.currentTimeMillis() - m_fetchSplashADTime;
            if(lFetchTime > m_minSplashTimeWhenNoAD)
                delayTime = 0;
            else{
                delayTime = m_minSplashTimeWhenNoAD - lFetchTime;
            }

            if (m_MainHandle != null && delayTime > 0) {

                // m_bOutLaunchPLaying is cleared only in the delayed branch.
                Application application = this.getApplication();
                if(application instanceof V4Application) {
                    V4Application v4Application = (V4Application)application;
                    v4Application.m_bOutLaunchPLaying = false;
                }

                m_MainHandle.postDelayed(() -> {

                    // These checks run when the launch fires, not when it is scheduled, so a pause
                    // in between skips it until onResume retries.
                    if(m_bGotoMainActivity)
                        return;
                    if(m_bHavePaused)
                        return;

                    long lRecordTime = GetRecordTime();
                    Intent intent = new Intent(AdSplashActivity.this, JNIWrapper.m_bIsPad?MainActivityPad.class:MainActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    startActivity(intent);
                    // On Android 8.0 (API 26) and above, with a record time under 5000, the
                    // scale-out animation is used; otherwise there is none. The transition is set
                    // both before and after finish().
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && lRecordTime < 5000) {
                        overridePendingTransition(0,R.anim.v4_activity_out_scale);
                        finish();
                        overridePendingTransition(0,R.anim.v4_activity_out_scale);
                    } else {
                        overridePendingTransition(0,0);
                        finish();
                        overridePendingTransition(0,0);
                    }
                    m_bGotoMainActivity = true;
                }, delayTime);
            } else {
                if(m_bGotoMainActivity)
                    return;
                if(m_bHavePaused)
                    return;

                long lRecordTime = GetRecordTime();
                Intent intent = new Intent(AdSplashActivity.this, JNIWrapper.m_bIsPad?MainActivityPad.class:MainActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                startActivity(intent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && lRecordTime < 5000) {
                    overridePendingTransition(0,R.anim.v4_activity_out_scale);
                    finish();
                    overridePendingTransition(0,R.anim.v4_activity_out_scale);
                } else {
                    overridePendingTransition(0,0);
                    finish();
                    overridePendingTransition(0,0);
                }
                m_bGotoMainActivity = true;
            }
        },150);
    }

    /**
     * Returns 0 when the application is not a V4Application, which on API 26 and above selects the
     * scale-out animation.
     */
    protected long GetRecordTime(){
        Application application = this.getApplication();
        if(application instanceof V4Application) {
            V4Application v4Application = (V4Application)application;
            return v4Application.lRecordTime;
        }
        return 0;
    }

    @Override
    protected void onStop() {
        // Drops every pending launch post. Since onPause always runs before onStop, m_bHavePaused
        // is true, and the next onResume requests the launch again if one had been requested.
        if(m_MainHandle != null)
            m_MainHandle.removeCallbacksAndMessages(null);
        super.onStop();
    }

    // 启动页屏蔽返回键
    @Override
    public void onBackPressed() {
    }
}
