/*
 * Shows a bottom-anchored single-choice list dialog for one of nine player settings, and maps
 * between list positions and stored setting values. A setting is picked by one of the m_iPropType_
 * ids. GetItemString turns an id and a position into a label. GetCurPos reads the stored value and
 * converts it to a position, and DoSelect converts a chosen position back into a value and writes
 * it. Values live in static fields of V4PlayerActivity and V4SettingActivity, except launch
 * orientation, which is kept in the VR4PMoviePlayer SharedPreferences file. Builder.create lists
 * the labels, checks the row GetCurPos returns, and on a tap dismisses, calls DoSelect and then
 * the optional positive listener.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances are made and set up by Builder.create; the three constructors only pass their
 * arguments on to Dialog.
 */
public class V4SettingPropDlg extends Dialog   {


    public V4SettingPropDlg(Context context)
    {
        super(context);
    }

    public V4SettingPropDlg(Context context, int themeResId)
    {
        super(context, themeResId);
    }

    protected V4SettingPropDlg(Context context, boolean cancelable, OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
    }

    //strings定義的字串
    public  static String GetItemString(Context context,int iType,int iIndex)
    {
        // Returns the label for position iIndex of setting iType, or an empty string when the type
        // is unknown or the index is past that type's last label. Builder.create stops listing
        // rows at the first empty string, so each type's labels must run from 0 with no gap. For
        // example, orientation has labels 0 to 3, so index 4 returns empty and that list gets four
        // rows.
        String strTxt = "";
        if(iType == m_iPropType_DefaultBrightness) //亮度選擇
        {
            if(iIndex == 0)
                strTxt = context.getString(R.string.string_setting_defaultbrightness_0);
            else if(iIndex == 1)
                strTxt = context.getString(R.string.string_setting_defaultbrightness_1);
            else if(iIndex == 2)
                strTxt = context.getString(R.string.string_setting_defaultbrightness_2);
            else if(iIndex == 3)
                strTxt = context.getString(R.string.string_setting_defaultbrightness_3);
            else if(iIndex == 4)
                strTxt = context.getString(R.string.string_setting_defaultbrightness_4);
        }
        else if(iType == m_iPropType_DefaultOrientation) //啟動方向選擇
        {
            if(iIndex == 0)
                strTxt = context.getString(R.string.screen_LaunchScreenOri_item0);
            else if(iIndex == 1)
                strTxt = context.getString(R.string.screen_LaunchScreenOri_item1);
            else if(iIndex == 2)
                strTxt = context.getString(R.string.screen_LaunchScreenOri_item2);
            else if(iIndex == 3)
                strTxt = context.getString(R.string.screen_LaunchScreenOri_item3);
        }
        else if(iType == m_iPropType_ImageFilter)//圖片濾鏡選擇
        {
            if(iIndex == 0)
                strTxt = context.getString(R.string.string_setting_imagefilter_0);
            else if(iIndex == 1)
                strTxt = context.getString(R.string.string_setting_imagefilter_1);
            else if(iIndex == 2)
                strTxt = context.getString(R.string.string_setting_imagefilter_2);
            else if(iIndex == 3)
                strTxt = context.getString(R.string.string_setting_imagefilter_3);
            else if(iIndex == 4)
                strTxt = context.getString(R.string.string_setting_imagefilter_4);
        }
        else if(iType == m_iPropType_LongShortVideo)//長短視頻選項
        {
            if(iIndex == 0)
                strTxt = context.getString(R.string.string_setting_longshortvideo_0);
            else if(iIndex == 1)
                strTxt = context.getString(R.string.string_setting_longshortvideo_1);
            else if(iIndex == 2)
                strTxt = context.getString(R.string.string_setting_longshortvideo_2);
            else if(iIndex == 3)
                strTxt = context.getString(R.string.string_setting_longshortvideo_3);
            else if(iIndex == 4)
                strTxt = context.getString(R.string.string_setting_longshortvideo_4);
        }
        else if(iType == m_iPropType_DoubleSubtitles)//雙語字幕選項
        {
            if(iIndex == 0)
                strTxt = context.getString(R.string.string_setting_doublesubtitles_0);
            else if(iIndex == 1)
                strTxt = context.getString(R.string.string_setting_doublesubtitles_1);
            else if(iIndex == 2)
                strTxt = context.getString(R.string.string_setting_doublesubtitles_2);
        }
        else if(iType == m_iPropType_ShortVideo_Resolution)//產生時解析度設定
        {
            if(iIndex == 0)
                strTxt = context.getString(R.string.string_setting_shortvideo_resolution_0);
            else if(iIndex == 1)
                strTxt = context.getString(R.string.string_setting_shortvideo_resolution_1);
            else if(iIndex == 2)
                strTxt = context.getString(R.string.string_setting_shortvideo_resolution_2);
            else if(iIndex == 3)
                strTxt = context.getString(R.string.string_setting_shortvideo_resolution_3);
        }
        else if(iType == m_iPropType_ShortVideo_MaxPos)//產生時最大時長設定
        {
            // Seven labels, indices 0 to 6, the longest list here, in the same order as the seven
            // m_SV_MaxPos_ values used by GetCurPos and DoSelect.
            if(iIndex == 0)
                strTxt = context.getString(R.string.string_setting_shortvideo_maxpos_0);
            else if(iIndex == 1)
                strTxt = context.getString(R.string.string_setting_shortvideo_maxpos_1);
            else if(iIndex == 2)
                strTxt = context.getString(R.string.string_setting_shortvideo_maxpos_2);
            else if(iIndex == 3)
                strTxt = context.getString(R.string.string_setting_shortvideo_maxpos_3);
            else if(iIndex == 4)
                strTxt = context.getString(R.string.string_setting_shortvideo_maxpos_4);
            else if(iIndex == 5)
                strTxt = context.getString(R.string.string_setting_shortvideo_maxpos_5);
            else if(iIndex == 6)
                strTxt = context.getString(R.string.string_setting_shortvideo_maxpos_6);
        }
        else if(iType == m_iPropType_ShortVideo_FileSize)//產生時檔案大小設定
        {
            if(iIndex == 0)
                strTxt = context.getString(R.string.string_setting_shortvideo_filesize_0);
            else if(iIndex == 1)
                strTxt = context.getString(R.string.string_setting_shortvideo_filesize_1);
            else if(iIndex == 2)
                strTxt = context.getString(R.string.string_setting_shortvideo_filesize_2);
            else if(iIndex == 3)
                strTxt = context.getString(R.string.string_setting_shortvideo_filesize_3);
            else if(iIndex == 4)
                strTxt = context.getString(R.string.string_setting_shortvideo_filesize_4);
            else if(iIndex == 5)
                strTxt = context.getString(R.string.string_setting_shortvideo_filesize_5);
        }
        else if(iType == m_iPropType_ShortVideo_VideoSpeed)//短視頻長按時快速播放速度設定
        {
            // Four labels; DoSelect stores speed 0 for index 0, and speeds 2, 3 and 4 for indices
            // 1 to 3.
            if(iIndex == 0)
                strTxt = context.getString(R.string.string_setting_shortvideo_videospeed_0);
            else if(iIndex == 1)
                strTxt = context.getString(R.string.string_setting_shortvideo_videospeed_1);
            else if(iIndex == 2)
                strTxt = context.getString(R.string.string_setting_shortvideo_videospeed_2);
            else if(iIndex == 3)
                strTxt = context.getString(R.string.string_setting_shortvideo_videospeed_3);
        }
        return strTxt;
    }

    //選項須定義在10個以內，否則就要修改GetItemString
    public static  String GetItemString(Context context,int iType)
    {
        // Label of the current choice; GetCurPos picks the position, and for the types it clamps
        // it first writes the clamped value back into the field.
        int iPos = GetCurPos(context,iType);
        String strTxt = GetItemString(context, iType,iPos);

        return strTxt;
    }

    public static int GetCurPos(Context context,int iType)
    {
        // Default result: a type matched by no branch below, or a stored value equal to none of
        // the listed constants, reads as position 0.
        int iPos = 0;
        if(iType == m_iPropType_ShortVideo_VideoSpeed)
        {
            // Speeds below 2, including the 0 that DoSelect stores for position 0, map to position
            // 0; a speed above 4 matches nothing and also stays at 0.
            if(V4PlayerActivity.m_iLongPress3XSpeed  < 2)
                iPos = 0;
            else if(V4PlayerActivity.m_iLongPress3XSpeed == 2)
                iPos = 1;
            else if(V4PlayerActivity.m_iLongPress3XSpeed == 3)
                iPos = 2;
            else if(V4PlayerActivity.m_iLongPress3XSpeed == 4)
                iPos = 3;
        }
        if(iType == m_iPropType_ShortVideo_Resolution)
        {
            // Exact equality against the m_SV_Resolution_ constants; position order follows their
            // ascending values.
            if(V4SettingActivity.m_ShortVideo_Resolution == m_SV_Resolution_720P)
                iPos = 0;
            else if(V4SettingActivity.m_ShortVideo_Resolution == m_SV_Resolution_900P)
                iPos = 1;
            else if(V4SettingActivity.m_ShortVideo_Resolution == m_SV_Resolution_1080P)
                iPos = 2;
            else if(V4SettingActivity.m_ShortVideo_Resolution == m_SV_Resolution_1200P)
                iPos = 3;
        }
        if(iType == m_iPropType_ShortVideo_MaxPos)
        {
            if(V4SettingActivity.m_ShortVideo_MaxPos == m_SV_MaxPos_2Mi)
                iPos = 0;
            else if(V4SettingActivity.m_ShortVideo_MaxPos == m_SV_MaxPos_4Mi)
                iPos = 1;
            else if(V4SettingActivity.m_ShortVideo_MaxPos == m_SV_MaxPos_6Mi)
                iPos = 2;
            else if(V4SettingActivity.m_ShortVideo_MaxPos == m_SV_MaxPos_8Mi)
                iPos = 3;
            else if(V4SettingActivity.m_ShortVideo_MaxPos == m_SV_MaxPos_10Mi)
                iPos = 4;
            else if(V4SettingActivity.m_ShortVideo_MaxPos == m_SV_MaxPos_12Mi)
                iPos = 5;
            else if(V4SettingActivity.m_ShortVideo_MaxPos == m_SV_MaxPos_16Mi)
                iPos = 6;
        }
        if(iType == m_iPropType_ShortVideo_FileSize)
        {
            if(V4SettingActivity.m_ShortVideo_FileSize == m_SV_FileSize_30MB)
                iPos = 0;
            else if(V4SettingActivity.m_ShortVideo_FileSize == m_SV_FileSize_60MB)
                iPos = 1;
            else if(V4SettingActivity.m_ShortVideo_FileSize == m_SV_FileSize_90MB)
                iPos = 2;
            else if(V4SettingActivity.m_ShortVideo_FileSize == m_SV_FileSize_120MB)
                iPos = 3;
            else if(V4SettingActivity.m_ShortVideo_FileSize == m_SV_FileSize_150MB)
                iPos = 4;
            else if(V4SettingActivity.m_ShortVideo_FileSize == m_SV_FileSize_200MB)
                iPos = 5;
        }
        if(iType == m_iPropType_DefaultBrightness)
        {
            // Clamps the stored level into 0..4 in place, so a read also rewrites an out-of-range
            // field. A stored 7 becomes 4, and position 4 is returned.
            V4PlayerActivity.m_iDefaultBrightnessLevel = Math.max(V4PlayerActivity.m_iDefaultBrightnessLevel,0);
            V4PlayerActivity.m_iDefaultBrightnessLevel = Math.min(V4PlayerActivity.m_iDefaultBrightnessLevel,4);

            iPos = V4PlayerActivity.m_iDefaultBrightnessLevel;
        }
        if(iType == m_iPropType_DefaultOrientation)
        {
            // With a null context or no preferences object, the orientation position stays 0.
            if(context != null)
            {
                SharedPreferences share = context.getSharedPreferences("VR4PMoviePlayer", Activity.MODE_PRIVATE);
                if (share != null) {
                    // Stored as a long under OrientationType, 0 when absent, and clamped to 0..3
                    // before the int cast, so a stored 9 gives position 3.
                    long lOrientationType = share.getLong("OrientationType", 0);
                    lOrientationType = Math.max(lOrientationType, 0);
                    lOrientationType = Math.min(lOrientationType, 3);
                    iPos = (int)lOrientationType;
                }
            }
        }

        if(iType == m_iPropType_ImageFilter)
        {
            // The position is recovered from the filter image size itself; a size other than the
            // five listed gives position 0.
            if(V4SettingActivity.m_iFilterImageSize == 160)
                iPos = 0;
            else if(V4SettingActivity.m_iFilterImageSize == 240)
                iPos = 1;
            else if(V4SettingActivity.m_iFilterImageSize == 360)
                iPos = 2;
            else if(V4SettingActivity.m_iFilterImageSize == 480)
                iPos = 3;
            else if(V4SettingActivity.m_iFilterImageSize == 600)
                iPos = 4;

        }

        if(iType == m_iPropType_LongShortVideo)
        {
            // Same in-place clamp as brightness, into 0..4, after which the value doubles as the
            // position.
            V4PlayerActivity.m_iBigMovieSmallMovieType = Math.max(V4PlayerActivity.m_iBigMovieSmallMovieType,0);
            V4PlayerActivity.m_iBigMovieSmallMovieType = Math.min(V4PlayerActivity.m_iBigMovieSmallMovieType,4);

            iPos = V4PlayerActivity.m_iBigMovieSmallMovieType;
        }

        if(iType == m_iPropType_DoubleSubtitles)
        {
            // Clamped into 0..2 in place; the field is a long, hence the cast when it becomes the
            // position.
            V4PlayerActivity.m_lShowChineseSubtitles = Math.max(V4PlayerActivity.m_lShowChineseSubtitles,0);
            V4PlayerActivity.m_lShowChineseSubtitles = Math.min(V4PlayerActivity.m_lShowChineseSubtitles,2);

            iPos = (int)V4PlayerActivity.m_lShowChineseSubtitles;
        }
        return iPos;

    }

    public static void DoSelect(Context context,int iType,int iPos)
    {
        // Inverse of GetCurPos: position 0 stores speed 0 and positions 1 to 3 store 2 to 4; any
        // other position leaves the speed as it was. This is a separate if, so the chain below is
        // tested afresh.
        if(iType == m_iPropType_ShortVideo_VideoSpeed)
        {
            if(iPos == 0)
                V4PlayerActivity.m_iLongPress3XSpeed = 0;
            else if(iPos == 1)
                V4PlayerActivity.m_iLongPress3XSpeed = 2;
            else if(iPos == 2)
                V4PlayerActivity.m_iLongPress3XSpeed = 3;
            else if(iPos == 3)
                V4PlayerActivity.m_iLongPress3XSpeed = 4;
        }
        if(iType == m_iPropType_ShortVideo_Resolution)
        {
            // A position outside 0..3 leaves the resolution unchanged, but UpdateShortVideoProp is
            // still called.
            if(iPos == 0)
                V4SettingActivity.m_ShortVideo_Resolution = m_SV_Resolution_720P;
            else if(iPos == 1)
                V4SettingActivity.m_ShortVideo_Resolution = m_SV_Resolution_900P;
            else if(iPos == 2)
                V4SettingActivity.m_ShortVideo_Resolution = m_SV_Resolution_1080P;
            else if(iPos == 3)
                V4SettingActivity.m_ShortVideo_Resolution = m_SV_Resolution_1200P;

            V4SettingActivity.UpdateShortVideoProp();
        }
        else if(iType == m_iPropType_ShortVideo_MaxPos)
        {
            // Any position other than 0 to 5, negative ones included, falls to the 16Mi constant,
            // so an out-of-range index still writes a value before UpdateShortVideoProp runs.
            if(iPos == 0)
                V4SettingActivity.m_ShortVideo_MaxPos = m_SV_MaxPos_2Mi;
            else if(iPos == 1)
                V4SettingActivity.m_ShortVideo_MaxPos = m_SV_MaxPos_4Mi;
            else if(iPos == 2)
                V4SettingActivity.m_ShortVideo_MaxPos = m_SV_MaxPos_6Mi;
            else if(iPos == 3)
                V4SettingActivity.m_ShortVideo_MaxPos = m_SV_MaxPos_8Mi;
            else if(iPos == 4)
                V4SettingActivity.m_ShortVideo_MaxPos = m_SV_MaxPos_10Mi;
            else if(iPos == 5)
                V4SettingActivity.m_ShortVideo_MaxPos = m_SV_MaxPos_12Mi;
            else
                V4SettingActivity.m_ShortVideo_MaxPos = m_SV_MaxPos_16Mi;

            V4SettingActivity.UpdateShortVideoProp();
        }
        else if(iType == m_iPropType_ShortVideo_FileSize)
        {
            // Positions past 4, and negative ones, all select the 200MB constant.
            if(iPos == 0)
                V4SettingActivity.m_ShortVideo_FileSize = m_SV_FileSize_30MB;
            else if(iPos == 1)
                V4SettingActivity.m_ShortVideo_FileSize = m_SV_FileSize_60MB;
            else if(iPos == 2)
                V4SettingActivity.m_ShortVideo_FileSize = m_SV_FileSize_90MB;
            else if(iPos == 3)
                V4SettingActivity.m_ShortVideo_FileSize = m_SV_FileSize_120MB;
            else if(iPos == 4)
                V4SettingActivity.m_ShortVideo_FileSize = m_SV_FileSize_150MB;
            else
                V4SettingActivity.m_ShortVideo_FileSize = m_SV_FileSize_200MB;

            V4SettingActivity.UpdateShortVideoProp();
        }
        else if(iType == m_iPropType_DefaultBrightness) {
            // Only a changed level is written. Then the new value is clamped to 0..4 and
            // MainActivity.m_lLastPlayStopTime is set 4,000,000 ms before the current time.
            // Picking the current level again touches neither field.
            if (V4PlayerActivity.m_iDefaultBrightnessLevel != iPos) {
                V4PlayerActivity.m_iDefaultBrightnessLevel = Math.max(iPos,0);
                V4PlayerActivity.m_iDefaultBrightnessLevel = Math.min(V4PlayerActivity.m_iDefaultBrightnessLevel,4);

                MainActivity.m_lLastPlayStopTime = System.currentTimeMillis() - 4000000;
            }
        }
        else if(iType == m_iPropType_DefaultOrientation)
        {
            // Clamped before saving so GetCurPos reads back the same 0..3 value; the int is
            // widened to long by putLong.
            iPos = Math.max(iPos,0);
            iPos = Math.min(iPos,3);
            if(context != null)
            {
                SharedPreferences share = context.getSharedPreferences("VR4PMoviePlayer", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = null;
                if(share != null)
                {
                    editor = share.edit();
                    if(editor != null)
                    {
                        editor.putLong("OrientationType", iPos);
                        // apply updates the in-memory preferences at once and writes to disk
                        // asynchronously, so a GetCurPos call right afterwards already reads the
                        // new position.
                        editor.apply();
                    }
                }

            }
        }
        else if(iType == m_iPropType_ImageFilter)
        {
            // Any position past 3 selects 600, so positions 0..4 map to 160, 240, 360, 480 and
            // 600, matching GetCurPos; the new size is then passed to UpdateFilterImageSizeToC.
            if(iPos == 0)
                V4SettingActivity.m_iFilterImageSize = 160;
            else if(iPos == 1)
                V4SettingActivity.m_iFilterImageSize = 240;
            else if(iPos == 2)
                V4SettingActivity.m_iFilterImageSize = 360;
            else if(iPos == 3)
                V4SettingActivity.m_iFilterImageSize = 480;
            else
                V4SettingActivity.m_iFilterImageSize = 600;

            V4SettingActivity.UpdateFilterImageSizeToC(V4SettingActivity.m_iFilterImageSize);
        }
        else if(iType == m_iPropType_LongShortVideo)
        {
            // Clamped to 0..4, then passed with m_bShowHMovieInVideoPage to
            // MediaFileLib.UpdateVideoPageParam; a position of 6 would be stored and sent as 4.
            V4PlayerActivity.m_iBigMovieSmallMovieType = Math.max(iPos,0);
            V4PlayerActivity.m_iBigMovieSmallMovieType = Math.min(V4PlayerActivity.m_iBigMovieSmallMovieType,4);

            MediaFileLib.UpdateVideoPageParam(V4PlayerActivity.m_iBigMovieSmallMovieType,V4PlayerActivity.m_bShowHMovieInVideoPage);
        }
        else if(iType == m_iPropType_DoubleSubtitles)
        {
            // Clamped to 0..2; unlike the other player settings, nothing further is called after
            // the write.
            V4PlayerActivity.m_lShowChineseSubtitles = Math.max(iPos,0);
            V4PlayerActivity.m_lShowChineseSubtitles = Math.min(V4PlayerActivity.m_lShowChineseSubtitles,2);
        }
    }

    /**
     * Setting type ids shared by GetItemString, GetCurPos, DoSelect and Builder.create; each
     * compares against these fields with ==, so changing one value changes which branch every
     * method takes.
     */
    public static int m_iPropType_DefaultBrightness = 1;
    public static int m_iPropType_DefaultOrientation = 2;
    public static int m_iPropType_ImageFilter = 3;
    public static int m_iPropType_LongShortVideo = 4;
    public static int m_iPropType_DoubleSubtitles = 5;
    public static int m_iPropType_ShortVideo_Resolution = 7;
    public static int m_iPropType_ShortVideo_MaxPos = 8;
    public static int m_iPropType_ShortVideo_FileSize = 9;
    public static int m_iPropType_ShortVideo_VideoSpeed = 10;

    //1920*1350=2592000
    public static long m_SV_Resolution_720P = 1152000 ;
    /**
     * Resolution choices; GetCurPos only recognises exact equality with one of these four values.
     */
    public static long m_SV_Resolution_900P = 1800000 ;
    public static long m_SV_Resolution_1080P = 2592000  ;
    public static long m_SV_Resolution_1200P = 3200000  ;

    /**
     * Maximum-length choices; DoSelect stores one of these seven values and GetCurPos finds its
     * position by equality.
     */
    public static long m_SV_MaxPos_2Mi = 120000000  ;
    public static long m_SV_MaxPos_4Mi = 240000000  ;
    public static long m_SV_MaxPos_6Mi = 360000000  ;
    public static long m_SV_MaxPos_8Mi = 480000000  ;
    public static long m_SV_MaxPos_10Mi = 600000000  ;
    public static long m_SV_MaxPos_12Mi = 720000000  ;
    public static long m_SV_MaxPos_16Mi = 960000000  ;

    /**
     * Size limits computed as n*1024*1024 in int arithmetic before widening to long; the largest,
     * 200*1024*1024 = 209715200, fits in an int, so no overflow occurs.
     */
    public static long m_SV_FileSize_30MB = 30*1024*1024  ;
    public static long m_SV_FileSize_60MB = 60*1024*1024  ;
    public static long m_SV_FileSize_90MB = 90*1024*1024  ;
    public static long m_SV_FileSize_120MB = 120*1024*1024  ;
    public static long m_SV_FileSize_150MB = 150*1024*1024  ;
    public static long m_SV_FileSize_200MB = 200*1024*1024  ;



    /**
     * Builds the setting dialog for an Activity. setPositiveListener may be called before or after
     * create, because the click handlers read m_PositiveListener only when a row is tapped.
     */
    public static class Builder
    {
        private final Activity context;

        /**
         * Optional; while null, a selection only dismisses the dialog and applies DoSelect.
         */
        private DialogInterface.OnClickListener m_PositiveListener = null;

        public Builder(Activity context)
        {
            this.context = context;
        }


        public void setPositiveListener(DialogInterface.OnClickListener PositiveListener)
        {
            this.m_PositiveListener = PositiveListener;
        }

        /**
         * Builds the dialog but does not show it. The Activity context is used for the dialog and
         * also inside the rows for labels, colors and DoSelect.
         */
        public V4SettingPropDlg create(int iType) {
            final V4SettingPropDlg dialog = new V4SettingPropDlg(context);

            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.settingproplayout, null);
            // requestWindowFeature must come before setContentView; Android rejects feature
            // requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);

            // Heading text per type; an unknown type keeps the layout's own heading.
            TextView tv = (TextView) layout.findViewById(R.id.DialogHead);
            if(tv != null)
            {
                if(iType == m_iPropType_DefaultBrightness)
                {
                    tv.setText(R.string.string_setting_defaultbright_head2);
                }
                else if(iType == m_iPropType_DefaultOrientation)
                {
                    tv.setText(R.string.string_setting_orientation_head2);
                }
                else if(iType == m_iPropType_ImageFilter)
                {
                    tv.setText(R.string.string_setting_imagefilter_head);
                }
                else if(iType == m_iPropType_LongShortVideo)
                {
                    tv.setText(R.string.string_setting_shortvideo_head);
                }
                else if(iType == m_iPropType_DoubleSubtitles)
                {
                    tv.setText(R.string.string_setting_doublesubtitle_head);
                }
                else if(iType == m_iPropType_ShortVideo_Resolution)
                {
                    tv.setText(R.string.string_setting_shortvideo_resolution_head);
                }
                else if(iType == m_iPropType_ShortVideo_MaxPos)
                {
                    tv.setText(R.string.string_setting_shortvideo_maxpos_head);
                }
                else if(iType == m_iPropType_ShortVideo_FileSize)
                {
                    tv.setText(R.string.string_setting_shortvideo_filesize_head);
                }
                else if(iType == m_iPropType_ShortVideo_VideoSpeed)
                {
                    tv.setText(R.string.string_setting_videospeed_head);
                }


            }


            ListView lv = (ListView) layout.findViewById(R.id.sortTypeSelList);

            if (lv != null) {
                lv.setOnItemClickListener(null);

                // Rows come from GetItemString for indices 0 to 9, stopping at the first empty
                // label. A type with more than ten labels would show only ten, and an unknown type
                // shows an empty list.
                final List<HashMap<String, Object>> vAllSortSel = new ArrayList<HashMap<String, Object>>();

                for (int i = 0; i < 10; i++) {
                    String strText = GetItemString(context,iType,i);
                    if(strText.equals(""))
                        break;

                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // Each row map holds one entry keyed PayName, which the adapter binds to
                    // android.R.id.text1.
                    map.put("PayName", strText);
                    vAllSortSel.add(map);
                }

                SimpleAdapter adapter = new SimpleAdapter(context, vAllSortSel, R.layout.layoutitem_settingprop,
                        new String[]{"PayName"},
                        new int[]{android.R.id.text1}) {
                    // ColorStateList uses the first entry whose states match, so pressed wins over
                    // selected, checked and activated. The empty last entry is the fallback for a
                    // row in none of them.
                    private ColorStateList createColorStateList(int prssed, int normal, int checked, int unable, int def)
                    {
                        int[] colors = new int[] { prssed, normal, checked, unable, def };
                        int[][] states = new int[5][];
                        states[0] = new int[] { android.R.attr.state_pressed };
                        states[1] = new int[] { android.R.attr.state_selected };
                        states[2] = new int[] { android.R.attr.state_checked };
                        states[3] = new int[] { android.R.attr.state_activated };
                        states[4] = new int[] {};
                        ColorStateList stateList = new ColorStateList(states, colors);
                        return stateList;
                    }

                    @Override
                    public View getView(int position, View convertView,
                                        ViewGroup parent)
                    {

                        // Rows may be recycled, so the color, size and both click listeners are
                        // set again on every call and bound to the current position.
                        View view = super.getView(position, convertView, parent);

                        TextView  tv = view.findViewById(android.R.id.text1);
                        if(tv != null)
                        {
                            // Red for the four listed states, gray for the fallback entry.
                            tv.setTextColor(createColorStateList(context.getResources().getColor(R.color.playui_red0,null),context.getResources().getColor(R.color.playui_red0,null), context.getResources().getColor(R.color.playui_red0,null), context.getResources().getColor(R.color.playui_red0,null), context.getResources().getColor(R.color.playui_gray8,null)));
                            // Long/short video labels use 12sp; all other types use 14sp.
                            if(iType == m_iPropType_LongShortVideo)
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                            else
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                        }

                        ImageButton iv = view.findViewById(android.R.id.button1);
                        if(iv != null) {
                            // The position is checked against the row list both when the listener
                            // is set and again when it fires.
                            if(position >= 0 && position < vAllSortSel.size()) {
                                iv.setOnClickListener((v) -> {
                                    if(position < vAllSortSel.size()) {
                                        // The dialog is dismissed first, DoSelect then writes the
                                        // value, and only after that is the positive listener
                                        // called, so the listener sees the new setting; it
                                        // receives BUTTON_POSITIVE as its which argument.
                                        dialog.dismiss();
                                        DoSelect(context,iType,position);
                                        if (m_PositiveListener != null)
                                            m_PositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                    }
                                });
                            }
                        }

                        // The whole row repeats its button's action, so a tap anywhere on it
                        // applies the choice.
                        view.setOnClickListener((v) -> {

                            if(position >= 0 && position < vAllSortSel.size()) {
                                dialog.dismiss();
                                DoSelect(context,iType,position);
                                if (m_PositiveListener != null)
                                    m_PositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });

                        // Tints the row background with color 0 in every state.
                        view.setBackgroundTintList(createColorStateList(0,0,0,0,0));
                        return view;
                    }
                };

                lv.setAdapter(adapter);
                // Single-choice mode lets setItemChecked below mark exactly one row.
                lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                lv.setSelected(true);
                lv.setClickable(true);

                // Marks the stored choice; for the clamped types, this call also rewrites the
                // stored field.
                int iPos = GetCurPos(context,iType);
                lv.setItemChecked(iPos, true);

                // Item clicks only dismiss; the value is applied by the row and button listeners
                // set in getView.
                lv.setOnItemClickListener((parent,view,position,id)-> {
                    dialog.dismiss();
                });

            }


            // Transparent window background, full width, content height, pinned to the bottom. The
            // layout params are read, changed and written back with setAttributes so the changes
            // take effect.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM;

            dialog.getWindow().setAttributes(wlp);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
            return dialog;
        }
    }


}
