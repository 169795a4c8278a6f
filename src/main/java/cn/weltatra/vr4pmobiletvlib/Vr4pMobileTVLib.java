/*
 * Bridges Android app code to a native rendering library that loads when the class initializes. It
 * measures the default display, reports its size, refresh rate, rotation and whether the app
 * window covers the panel's largest mode, and forwards render calls for movie textures. InitVr4p
 * must run first: it stores the Context that SetRefreshValue, InitDisplay, SetDisplay and the
 * monitor thread read, and it fills the max-mode size used by the resolution checks. Each render
 * call stamps m_lLastRenderTime and starts the monitor thread if none is running. That thread
 * re-reports display values every 500 ms, saves display values the native side changes into the
 * "VR4PMovie" preferences, and ends 10 seconds after the last stamp or when UinitVr4p sets
 * bExitThread.
 */
package cn.weltatra.vr4pmobiletvlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewParent;

import java.nio.ByteBuffer;
import java.util.Calendar;

public class Vr4pMobileTVLib {

    //加载该动态库
    static  {
        // The native methods declared below resolve only after this library loads; if it cannot be
        // loaded, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("blurayrrr-lib");
    }


    /**
     * Convenience overload that passes an empty app key.
     */
    public static boolean InitVr4p(Context thisContext,String strUserID){
        return InitVr4p(thisContext,"",strUserID);
    }
    /**
     * Returns whether the app window was judged to cover the display's largest mode; the same
     * value is cached in bIsMaxResolution so SetRefreshValue only notifies native code when it
     * changes.
     */
    public static boolean InitVr4p(Context thisContext,String strAppKey,String strUserID){
        // An empty ID is swapped for a fixed UUID-format constant before reaching native code; a
        // null ID reaches length() and throws NullPointerException.
        String userID = strUserID;
        if(userID.length()==0)
            userID = "00000000-0000-0000-0000-000000000000";

        // Stored before the display work because SetRefreshValue and InitDisplay below return at
        // once while thisContext is null.
        Vr4pMobileTVLib.thisContext = thisContext;

        DisplayManager manager = (DisplayManager) thisContext.getSystemService(Context.DISPLAY_SERVICE);
        // Display ID 0 is the default display; if it is absent, the resolution flag keeps its
        // previous value and nativeMaxResolution is not called here.
        Display dis = manager.getDisplay(0);
        if(dis!=null) {
            // Display.Mode needs API 23; on older releases the max width and height stay at 0 on a
            // first call.
            if ( android.os.Build.VERSION.SDK_INT  >= 23) {
                for (Display.Mode mod : dis.getSupportedModes()) {
                    // The maxima accumulate across calls and are never reset, and the width and
                    // height may come from different modes.
                    iDisplayMaxWidth = Math.max(iDisplayMaxWidth,mod.getPhysicalWidth());
                    iDisplayMaxHeight = Math.max(iDisplayMaxHeight,mod.getPhysicalHeight());
                }
            }
            Point size = new Point();
            dis.getRealSize(size);
            // Orientation is ignored by comparing long sides: a 1080x2400 window gives iAppW 2400,
            // and a 1440x3200 top mode gives iDisW 3200, so the flag is false and the rate is
            // 2400/3200 = 0.75.
            int iAppW = Math.max(size.x,size.y);
            int iDisW = Math.max(iDisplayMaxWidth,iDisplayMaxHeight);
            boolean bMagic = false;
            try{
                Configuration myConfig=thisContext.getResources().getConfiguration();
                String strC = myConfig.toString();
                // The configuration's string form is searched for either marker; if reading the
                // configuration throws, bMagic stays false.
                bMagic = strC.contains("Multiwindow-magic") || strC.contains("magic-windows");
            }
            catch (Exception ex){

            }
            // Special case: a portrait window whose long side equals the width of a
            // portrait-shaped max mode, with a marker present, counts as full resolution at rate
            // 1.0. For example, window 1200x1600 with max mode 1600x2560 matches, while the
            // general rule would give 1600 < 2560, which is false.
            if(size.x < size.y && iDisplayMaxWidth < iDisplayMaxHeight && (size.y) == (iDisplayMaxWidth)  && bMagic ){
                bIsMaxResolution = true;
                nativeMaxResolution(true,1.0f);
            }
            else{
                // Otherwise full resolution means the window's long side reaches the largest
                // mode's long side, and the ratio of the two long sides is passed as the rate.
                bIsMaxResolution = iAppW >= iDisW ;
                nativeMaxResolution(bIsMaxResolution,((float)iAppW)/((float)iDisW));
            }
        }
        // bIsMaxResolution was just set, so SetRefreshValue's own nativeMaxResolution call fires
        // only if its recomputation disagrees.
        SetRefreshValue();
        InitDisplay(strAppKey,userID);

        // Cleared so a thread started after an earlier UinitVr4p can loop; if a thread is still
        // running, no new one starts and the existing one continues.
        bExitThread = false;
        if(vr4pThread==null){
            vr4pThread = new Thread(new MyRunnable());
            vr4pThread.start();
        }
        return bIsMaxResolution;
    }

    /**
     * Signals the monitor thread and blocks until it leaves its loop, which can take up to one 500
     * ms sleep; afterwards SetRefreshValue and InitDisplay return early until InitVr4p runs again.
     */
    public static void UinitVr4p(){
        // Read once into a local because the thread sets vr4pThread to null when it finishes, so
        // the field could change between the check and the join.
        Thread monitorThread = vr4pThread;
        if(monitorThread!=null) {
            bExitThread = true;
            try {
                monitorThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        vr4pThread = null;
        thisContext = null;
    }

    /**
     * Applies the layer type to the view and to each ancestor that is a View, stopping at the
     * first parent that is not; true requests hardware layers, false removes them. Exceptions are
     * swallowed, so a failure partway leaves the earlier views changed.
     */
    public static void UpdateLayerType(final View viewMy,final  boolean bFlag)
    {
        if(viewMy==null)
            return;
        try {
            SetMyViewType(viewMy,bFlag);
            ViewParent parent = viewMy.getParent();
            while(parent instanceof View){
                SetMyViewType((View) parent,bFlag);
                parent = parent.getParent();
            }

        }
        catch (Exception ex){

        }
    }

    private static void SetMyViewType(final View viewMy,final  boolean bFlag){
        if(viewMy==null)
            return;
        try {
            // forceHasOverlappingRendering exists from API 24; on older releases only the layer
            // type is set.
            if (android.os.Build.VERSION.SDK_INT >= 24 )
                viewMy.forceHasOverlappingRendering(false);
            if(bFlag)
                viewMy.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            else
                viewMy.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        catch (Exception ex){

        }
    }

    /**
     * Runs from InitVr4p and on every monitor-thread pass, so it rechecks thisContext each time.
     * Any exception, including a missing default display, is swallowed.
     */
    private static void SetRefreshValue(){
        if(thisContext==null)
            return;
        try {
            DisplayManager manager = (DisplayManager) thisContext.getSystemService(Context.DISPLAY_SERVICE);
            Display dis = manager.getDisplay(0);
            DisplayMetrics metrics = new DisplayMetrics();
            dis.getRealMetrics(metrics);

            float fRefresh = dis.getRefreshRate();
            int iRotation = dis.getRotation();
            int realWidth = metrics.widthPixels;
            int realHeight = metrics.heightPixels;
            // The last argument is true when the configuration orientation is landscape.
            boolean bPort = thisContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            nativeSetDisplaySize(fRefresh, iRotation, realWidth, realHeight, bPort);

            // Repeats InitVr4p's resolution test but only calls nativeMaxResolution when the
            // result differs from the cached flag, so an unchanged state does not re-notify native
            // code every 500 ms. Here the special case also passes the long-side ratio rather than
            // 1.0.
            boolean bIsMaxResolution2 = false;
            Point size = new Point();
            dis.getRealSize(size);
            int iAppW = Math.max(size.x,size.y);
            int iDisW = Math.max(iDisplayMaxWidth,iDisplayMaxHeight);

            boolean bMagic = false;
            try{
                Configuration myConfig=thisContext.getResources().getConfiguration();
                String strC = myConfig.toString();
                bMagic = strC.contains("Multiwindow-magic") || strC.contains("magic-windows");
            }
            catch (Exception ex){

            }
            if(size.x < size.y && iDisplayMaxWidth < iDisplayMaxHeight && (size.y) == (iDisplayMaxWidth)  && bMagic ){
                bIsMaxResolution2 = true;
            }
            else{
                bIsMaxResolution2 = iAppW >= iDisW ;
            }
            if(bIsMaxResolution!=bIsMaxResolution2){
                bIsMaxResolution = bIsMaxResolution2;
                nativeMaxResolution(bIsMaxResolution,((float)iAppW)/((float)iDisW));
            }
        }
        catch (Exception ex){

        }
    }

    /**
     * Updates all channels from a ByteBuffer; the four-argument native form with
     * UpdateV4Wrapper_Y_Channel or _UV_Channel updates one channel.
     */
    public static void nativeUpdateV4WrapperTexB(int iTex,int iTexHandlerIndex,ByteBuffer buf) {
        nativeUpdateV4WrapperTexB(iTex,iTexHandlerIndex,buf,UpdateV4Wrapper_AllChannel);
    }

    /**
     * Same all-channel update, with the three planes given as long addresses.
     */
    public static void nativeUpdateV4WrapperTexC(int iTex,int iTexHandlerIndex,long Y,long U,long V) {
        nativeUpdateV4WrapperTexC(iTex,iTexHandlerIndex,Y,U,V,UpdateV4Wrapper_AllChannel);
    }

    //=========== 线程更新 ===============
    public static void RenderWrapperMovTex(int iViewID,int iWidth, int iHeight,float fRATE,boolean bScaleEn) {
        // Stamping the render time keeps the monitor thread alive for another 10 seconds, and the
        // check below restarts it if it has already ended.
        m_lLastRenderTime =System.currentTimeMillis();
        if(vr4pThread==null){
            vr4pThread = new Thread(new MyRunnable());
            vr4pThread.start();
        }
        // 3 selects the wrapper texture, outside the range RenderMovTex allows
        nativeTestR(iViewID,iWidth,iHeight, 3,-1,-1,fRATE,bScaleEn);
    }
    public static void RenderMovTex(int iViewID,int iWidth, int iHeight,int iYUVColor,float fRATE,boolean bScaleEn) {
        RenderMovTex(iViewID,iWidth,iHeight, iYUVColor,-1,-1,fRATE,bScaleEn);
    }

    /**
     * iH and iV go to native code as the x and y offsets; the shorter overload sends -1 for both.
     */
    public static void RenderMovTex(int iViewID, int iWidth, int iHeight,int iYUVColor,int iH,int iV,float fRATE,boolean bScaleEn) {
        // Clamps the colour type into 0..2, so 5 becomes 2 and -1 becomes 0.
        int iYUVColor2 = Math.min(Math.max(iYUVColor, VideoTexType_OESTex_RGB), VideoTexType_2DTex_YUV);
        m_lLastRenderTime =System.currentTimeMillis();
        if(vr4pThread==null){
            vr4pThread = new Thread(new MyRunnable());
            vr4pThread.start();
        }
        nativeTestR(iViewID,iWidth,iHeight, iYUVColor2,iH,iV,fRATE,bScaleEn);
    }

    /**
     * Implemented in the native library loaded by the static block.
     */
    public static native void nativeGetShowRectInSurface(int viewID,int[] iCorner);
    public static native boolean nativeIsFixVideoSize(int viewID);
    public static native boolean nativeGetCutBlackBorder(int viewID);
    public static native void nativeSetCutBlackBorder(int viewID,boolean bCut);
    public static native int nativeNewMovieData();
    public static native void nativeRenderWidthHeight(int viewID,float[] fMatrix,float fRATE1);
    public static native void nativeSetVideoColor(int viewID, int iBright,int iContrast);
    public static native float GetRefreshRate();
    public static native long GetFrameTimeNa();

    public static native void CPPPrintInfo(String strID);
    public static native int nativeGetShowRect(int viewID);
    public static native void nativeSetShowRect(int viewID,int iShow);
    public static native float nativeGetFixVideoSize(int viewID);
    public static native int nativeGetOrientationrModel(int viewID);
    public static native void nativeSetOrientationrModel(int viewID,int iModel);
    public static native void nativeClearMovieData(int viewID);
    public static native void nativeMaxResolution(boolean bIsMax2,float fRATE);
    public static native void nativeSetMovieBorder(int viewID,int iXScale,int iYScale);
    public static native void nativeFixShowOffsetInner(int viewID,float[] fOffset,float fFOV);
    public static native void nativeSetFixVideoSize(int viewID,boolean bFixVideoSize,float fFOV);
    public static native void nativeSetShowOffsetScale(int viewID,float fHorizontalOffset,float fVerticalOffset,float fRATE);
    public static native void nativeSetMovieWidthHeight(int viewID,int iWidth, int iHeight);
    public static native void nativeSetShowRectManualSetting(int viewID,int iShowOffsetMode,int fHorizontalOffset,int fVerticalOffset,int fRATE);
    public static native void SetLaunchType(int iLaunchType);
    public static native int nativeGetMaxTexWidth();
    public static native int nativeGetMaxTexHeight();
    public static native void Nanosleep(long lTime);
    public static native boolean InitMyEGL();
    public static native void UninitMyEGL();
    public static native boolean InitMyEGLSurface();
    public static native void UninitMyEGLSurface();
    public static native int nativeGetDisplay();

    public static native boolean IsEGLSurfaceInit();
    public static native int nativeIsDisplayConfirm();
    public static native long nativeUserVLeftDate();
    public static native long nativeUserLifeDate();
    public static native int nativeCreateV4WrapperTex(int iWidth,int iHeight,int iChannel,int iType);
    public static native void nativeReleaseV4WrapperTex(int iTex,int iTexHandlerIndex);
    public static native boolean nativeTestV4WrapperTexOK(int iTex,int iWidth,int iHeight,int iChannel);
    public static native void nativeUpdateV4WrapperTexB(int iTex,int iTexHandlerIndex,ByteBuffer buf,int UpdateType);
    public static native void nativeUpdateV4WrapperTexC(int iTex,int iTexHandlerIndex,long Y,long U,long V,int UpdateType);
    public static native void ConvYUV2RGB(long iByteBufferY, long iByteBufferU, long iByteBufferV, int w, int h, boolean bFlip, int iStridePixelX, int iStridePixelY, boolean bUV, long iByteBufferRGB);

    static native void nativeSurfaceCreated(Surface surface);
    static native void nativeSurfaceChanged(Surface surface, int width, int height);
    static native int nativeMainRun(int[] args);
    static native void nativeClear();
    static native void nativeSurfaceDestroyed(Surface surface);
    static native void nativeSwapBuf();
    static native void nativeSetSurThreadSetting();
    private static native void nativeTestR(int iViewID,int iWidth, int iHeight,int iYUVColor,int iOffsetx,int iOffsety,float fRATE,boolean bScaleEn);
    private static native void nativeInitDisplay(int disType,String strMobile,String strYTDL,String strDevice,String strPN,String strUserID,String strAppKey,int iConfirm,boolean bOneDay);
    private static native void nativeSetDisplay(int disType,String strMobile,String strYTDL,String strDevice,boolean bAsked);
    private static native long getCPUCount();
    private static native void nativeGetUserVInfo(String strMobile,String strYTDL,String strDevice,String strPN);
    private static native void nativeSetThreadSetting();
    private static native void nativeSetDisplaySize(float fRefresh,int iRotation,int realWidth,int realHeight,boolean bPort);




    /**
     * The range RenderMovTex clamps iYUVColor into.
     */
    public static final int VideoTexType_OESTex_RGB = 0, VideoTexType_2DTex_RGB = 1, VideoTexType_2DTex_YUV = 2;
    public static final int ShowRect_FullScreen = 0, ShowRect_ConstScale = 1, ShowRect_ConstScaleAlign = 2, ShowRect_ManualSetting = 3, ShowRect_ConstScaleX = 4, ShowRect_ConstScaleY = 5, ShowRect_ImageConstScaleAlign = 6;
    /**
     * The short update overloads pass 3, the all-channel value.
     */
    public static final int UpdateV4Wrapper_Y_Channel = 1, UpdateV4Wrapper_UV_Channel = 2, UpdateV4Wrapper_AllChannel = 3;

    public static final int YUV_ColorFormat_420_Planar = 0,YUV_ColorFormat_420_SemiPlanar  = 1,YUV_ColorFormat_420_SemiPlanar32 = 2,YUV_ColorFormat_420_SemiPlanar32_QCOM10 = 3 ,YUV_ColorFormat_420_QCOM10 = 4,  YUV_ColorFormat_422_QCOM10 = 104;

    public static final int YUV_ColorFormat_YUV_2_101010 =  800 ;
    public static final int YUV_ColorFormat_422_Planar = 100,YUV_ColorFormat_422_SemiPlanar = 101,YUV_ColorFormat_422_SemiPlanar32 = 102,YUV_ColorFormat_422_SemiPlanar32_QCOM10 = 103 ;
    /**
     * YUV_ColorFormat_444_QCOM10 aliases Planar16, so both are 204.
     */
    public static  final  int YUV_ColorFormat_444_Planar = 200,YUV_ColorFormat_444_SemiPlanar = 201,YUV_ColorFormat_444_SemiPlanar32 = 202,YUV_ColorFormat_444_SemiPlanar32_QCOM10 = 203,YUV_ColorFormat_444_Planar16 = 204,YUV_ColorFormat_444_QCOM10 = YUV_ColorFormat_444_Planar16 ;

    /**
     * Stored display types default to 100 in preferences, which is outside this list.
     */
    public static final int DisplayType_Other = 0,   DisplayType_RGBLCD = 1,DisplayType_RGBWLCD = 2,  DisplayType_AMOLED = 3, DisplayType_MINILED = 4,DisplayType_MICROILED = 5;

    /**
     * Loads the last saved confirm and display-type values as a baseline, so only values the
     * native side changes get written back. On exit it clears vr4pThread, so the next render call
     * or InitVr4p starts a fresh thread.
     */
    private static class MyRunnable implements Runnable {//负责视频渲染时刷新率检查
        @Override
        public void run() {
            nativeSetThreadSetting();
            int displayConfirmI = 0;
            // 100 matches the default InitDisplay uses for a missing key.
            int displayTypeI = 100;
            if(thisContext!=null) {
                SharedPreferences sharedPreferences = thisContext.getSharedPreferences("VR4PMovie", Context.MODE_PRIVATE);
                displayConfirmI = sharedPreferences.getInt("DisplayConfirmI", 0);
                displayTypeI = sharedPreferences.getInt("DisplayType", 100);
            }
            // If the last render stamp was at time t, the loop runs while now is before t + 10000
            // ms.
            while (!bExitThread &&System.currentTimeMillis()<(m_lLastRenderTime+10000)) {//10秒以上就停止
                SetRefreshValue();
                // Each new value is compared with the last one seen and saved with apply(), which
                // writes asynchronously, so the loop does not wait on storage.
                int displayConfirmI2 = nativeIsDisplayConfirm();
                if(displayConfirmI2!=displayConfirmI && thisContext!=null){//异步操作
                    displayConfirmI = displayConfirmI2;
                    SharedPreferences sharedPreferences = thisContext.getSharedPreferences("VR4PMovie", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("DisplayConfirmI", displayConfirmI);
                    editor.apply();
                }
                if(displayTypeI!=nativeGetDisplay() && thisContext!=null){//异步操作
                    displayTypeI = nativeGetDisplay();
                    SharedPreferences sharedPreferences = thisContext.getSharedPreferences("VR4PMovie", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("DisplayType", displayTypeI);
                    editor.apply();
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            vr4pThread = null;
        }
    }
    private static Context thisContext = null;

    /**
     * bOneDay is true when the stored day of year differs from today's, and today's value is then
     * saved. For example, a stored 45 and today 46 sends true and stores 46. The saved confirm and
     * type values go to native code with Build identifiers and the package name.
     */
    private static void InitDisplay(String strAppKey,String strUserID){
        if(thisContext==null)
            return;
        SharedPreferences sharedPreferences = thisContext.getSharedPreferences("VR4PMovie", Context.MODE_PRIVATE);
        Calendar calendarNow = Calendar.getInstance();
        int iDayNow = calendarNow.get(Calendar.DAY_OF_YEAR);
        int iDayLast = sharedPreferences.getInt("LastLogin", 0);
        boolean bOneDay = false;
        if(iDayLast!=iDayNow) {
            bOneDay = true;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("LastLogin", iDayNow);
            editor.apply();
        }
        int iDefDisplay = sharedPreferences.getInt("DisplayConfirmI", 0);
        int iDisplayType = sharedPreferences.getInt("DisplayType", 100);
        nativeInitDisplay(iDisplayType,Build.BRAND,Build.MODEL,Build.DEVICE,thisContext.getPackageName(),strUserID,strAppKey,iDefDisplay, bOneDay);
    }

    /**
     * The first call sends false and records the flag; later calls send true. It reads thisContext
     * directly, so InitVr4p must have run.
     */
    public static void SetDisplay(int iDisplayType){
        SharedPreferences sharedPreferences = thisContext.getSharedPreferences("VR4PMovie", Context.MODE_PRIVATE);
        boolean bAlreadyAsked = sharedPreferences.getBoolean("SetDisplayed", false);
        if(!bAlreadyAsked){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("SetDisplayed", true);
            editor.apply();
        }
        nativeSetDisplay(iDisplayType,Build.BRAND,Build.MODEL,Build.DEVICE,bAlreadyAsked);
    }

    /**
     * Build.BRAND and Build.MODEL fill the native strDevice and strPN parameters.
     */
    public static void GetUserVInfo(String strUDID,String strYTDL){
        nativeGetUserVInfo(strUDID,strYTDL,Build.BRAND,Build.MODEL);
    }
    /**
     * Largest supported mode width and height seen across InitVr4p calls; 0 until then.
     */
    private static int iDisplayMaxWidth = 0,iDisplayMaxHeight = 0;
    /**
     * Last resolution result sent to native code; lets SetRefreshValue skip repeats.
     */
    private static boolean bIsMaxResolution = false;
    /**
     * Set at class load, so a thread started by InitVr4p with no render calls runs for at most
     * about 10 seconds from then.
     */
    private static long m_lLastRenderTime = System.currentTimeMillis();
    /**
     * volatile so the monitor thread sees UinitVr4p's stop request.
     */
    private static volatile boolean bExitThread = false;
    /**
     * volatile because caller threads write it and the monitor thread clears it on exit.
     */
    private static volatile Thread vr4pThread = null;
}
