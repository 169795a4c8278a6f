/*
 * Decides whether the screen runs at the highest resolution the display supports, and limits how
 * often two prompts appear when it does not. IsMaxResolution compares the largest supported
 * physical mode with the current real size. NeedShowResolutionWarn and settingResolution call it
 * first, then count showings in the VR4PMoviePlayer preferences, keyed by whole days since the
 * epoch. settingResolution opens the help activity for a result under
 * REQUEST_MAX_RESOLUTIONDETAIL, and that activity uses REQUEST_MAX_RESOLUTION when it opens the
 * system display settings.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

public class V4Resolution {

    //以下是处理系统的最大分辨率
    public static final int REQUEST_MAX_RESOLUTION = 11002;
    /**
     * Request code for opening the help screen; REQUEST_MAX_RESOLUTION above is the code that
     * screen uses for the system display settings.
     */
    public static final int REQUEST_MAX_RESOLUTIONDETAIL = 11003;

    /**
     * Returns true when the longer side of the real size is at least the longest side of any
     * supported mode. For example, modes up to 1440x3200 with a real size of 1080x2400 compare
     * 3200 with 2400 and give false. Below API 23 no modes are read, so w stays 0 and the result
     * is true. A null display, a multi-window configuration or any exception also gives true.
     */
    public static boolean IsMaxResolution(Activity activity) {
        int screen_w = 0,screen_h = 0;
        DisplayManager displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        Display display = displayManager.getDisplay(0);
        if(display != null) {
            try {
                if (Build.VERSION.SDK_INT >= 23) {

                    Display.Mode[] modes = display.getSupportedModes();

                    for (Display.Mode mode : modes) {
                        screen_w = Math.max(screen_w, mode.getPhysicalWidth());
                        screen_h = Math.max(screen_h, mode.getPhysicalHeight());
                    }
                }

                boolean bMultWindow = false;
                Point point = new Point();
                display.getRealSize(point);
                int w = Math.max(screen_w,screen_h);
                int h = Math.max(point.x,point.y);
                // Multi-window is detected by searching the lowercased Configuration text for
                // these markers.
                String szConfiguration = activity.getResources().getConfiguration().toString().toLowerCase();
                if (szConfiguration.contains("mwindowingmode=100") || szConfiguration.contains("mwindowingmode=freeform") || szConfiguration.contains("multiwindow") || szConfiguration.contains("magic-windows")) {
                    bMultWindow = true;
                }
                // 多窗口模式下不做判断，视为最大分辨率
                return (bMultWindow || h >= w);
            }catch(Exception e){
                return true;
            }
        }else{
            return true;
        }
    }

    public static boolean NeedShowResolutionWarn(Activity activity) {
        if(IsMaxResolution(activity)){
            return false;
        }
        // Whole days since the epoch in UTC (86400000 ms per day); a different stored value means
        // a new day has started.
        long t = (System.currentTimeMillis()/86400000L);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("VR4PMoviePlayer",Activity.MODE_PRIVATE);
        if(sharedPreferences != null){
            long index = sharedPreferences.getLong("ResolutioneIndex",0);
            int cnt = sharedPreferences.getInt("ResolutioneCount",0);
            int daycnt = sharedPreferences.getInt("ResolutionDayCount",0);
            // A new day resets the daily count to 0 and still counts as a showing. On the same day
            // the count then goes 1 to 4, so one day allows five true results before this returns
            // false.
            if(index != t){
                daycnt = 0;
            }else if(daycnt < 4){
                daycnt ++;
            }else{
                return false;
            }
            if(cnt < 40){ //最大显示次数为40
                cnt ++;
            }else{
                return false;
            }
            SharedPreferences.Editor edit = null;
            try{
                edit = sharedPreferences.edit();
                if(edit!= null){
                    edit.putLong("ResolutioneIndex",t);
                    edit.putInt("ResolutioneCount",cnt);
                    edit.putInt("ResolutionDayCount",daycnt);
                    edit.apply();
                }
            }catch(Exception e){

            }
            // True is returned even when the editor was null or the write threw, so the counts may
            // not have advanced.
            return true;
        }
        return false;
    }

    /**
     * Returns true without acting when the resolution is already at its maximum, when the help
     * screen was already opened today, or once three openings are recorded. Otherwise it stores
     * today and the new count and opens the help screen, the pad variant when JNIWrapper.m_bIsPad
     * is set, then returns false.
     */
    public static boolean settingResolution(Activity activity,boolean bSetting,Runnable runnable){
        if(!IsMaxResolution(activity)) {
            long t = (System.currentTimeMillis()/86400000L);
            SharedPreferences sharedPreferences = activity.getSharedPreferences("VR4PMoviePlayer", Activity.MODE_PRIVATE);
            if(sharedPreferences != null){
                long index = sharedPreferences.getLong("ResolutionHoureIndex",0);
                int cnt = sharedPreferences.getInt("ResolutionHoureCount",0);
                if(index == t || cnt >= 3){
                    return true;
                }
                cnt++;
                SharedPreferences.Editor edit = null;
                try {
                    edit = sharedPreferences.edit();
                    if(edit != null){
                        edit.putLong("ResolutionHoureIndex",t);
                        edit.putInt("ResolutionHoureCount",cnt);
                        edit.apply();
                    }

                    Intent intent = new Intent(activity, JNIWrapper.m_bIsPad?V4ResolutionHelpActivityPad.class:V4ResolutionHelpActivity.class);
                    // Clears FLAG_ACTIVITY_NO_ANIMATION so that the slide transition set right
                    // after the start can play.
                    intent.setFlags(intent.getFlags() &  (~Intent.FLAG_ACTIVITY_NO_ANIMATION));
                    intent.setAction(Intent.ACTION_MAIN);
                    activity.startActivityForResult(intent, V4Resolution.REQUEST_MAX_RESOLUTIONDETAIL);
                    activity.overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }catch(Exception e){

                }
            }
            return false;
        }
        return true;
    }

}
