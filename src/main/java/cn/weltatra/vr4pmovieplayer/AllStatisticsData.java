/*
 * Keeps process-wide usage statistics (counts and accumulated play and browse durations) in static
 * fields. It restores them from a private SharedPreferences file and writes them back there. When
 * more than five days have passed since the stored last-upload time, it also posts them as a
 * signed JSON body over HTTP. LoadStatisticsData should run before the Add methods and
 * SaveStatisticsData, because only it creates the ID; without it an empty ID is saved and sent.
 * All state is static and shared, and the upload thread reads the same fields the calling thread
 * keeps updating.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AllStatisticsData {
    /**
     * Set to the class-load time, so until LoadStatisticsData or NewAllData runs, the five-day
     * upload check in SaveStatisticsData measures from process start.
     */
    private static long m_lLastSaveDataTime = System.currentTimeMillis();//上次存盘时间
    /**
     * Start point for the day count sent with each upload; it is persisted across restarts and
     * reset only by NewAllData.
     */
    private static long m_lFirstLoginDataTime = System.currentTimeMillis();//初次登陆时间
    /**
     * Empty until loaded; LoadStatisticsData treats an empty stored value as meaning no record
     * exists yet and generates a fresh one.
     */
    public static String m_MyStatisticsID="";//随机生成的唯一ID标识
    public static int m_iPausePlayCount=0;//暂停播放视频/本地音乐次数
    public static int m_iOnStartCount=0;//软件启动次数
    /**
     * Every video interval passed to AddAudioVideoPlayTime is added here and to exactly one of the
     * big, middle and short buckets, so within that method those three sum to this total.
     */
    public static long m_lAllVideoPlayTime=0;//总播放视频时间
    public static long m_lBlurayPlayTime=0;//播放蓝光原盘视频总时间
    public static long m_lOutLaunchVideoPlayTime=0;//以外部打开方式播放视频时间
    public static long m_lBackgroundVideoPlayTime=0;//后台播放视频时间
    public static long m_lFloatWindowVideoPlayTime=0;//浮窗播放视频时间
    public static long m_lBigVideoPlayTime=0;//大视频播放时间
    public static long m_lMiddleVideoPlayTime=0;//中视频播放时间
    public static long m_lShortVideoPlayTime=0;//小视频播放时间
    public static long m_l8KVideoPlayTime=0;//8K视频播放时间
    public static long m_l4KVideoPlayTime=0;//4K视频播放时间
    public static long m_l1080VideoPlayTime=0;//1080P视频播放时间
    public static long m_lLocalNetVideoPlayTime=0;//播放本地网络中视频时间
    public static long m_lImageBrowseTime=0;//本地浏览图片时间
    public static long m_lOutLaunchImagePlayTime=0;//以外部软件打开本程序浏览图片时间
    public static long m_lAudioPlayTime=0;//播放音频时间
    public static long m_lOutLaunchAudioPlayTime=0;//以外部软件打开本程序播放音频时间
    public static long m_lAudioUpnpPlayTime=0;//播放Upnp音频时间
    public static long m_lVideoUpnpPlayTime=0;//播放Upnp视频时间
    /**
     * Neither persisted nor reset by NewAllData; while true, audio, video and image intervals are
     * also added to the matching OutLaunch totals.
     */
    public static boolean m_bOutLaunchApp=false;//是否外部启动本程序
    /**
     * Starts a fresh record with a new random UUID, both timestamps set to now and every counter
     * zeroed, leaving m_bOutLaunchApp as it is. Because the last-save time becomes now, the next
     * upload waits a full five days.
     */
    public static void NewAllData()//建立新的统计数据
    {
        m_MyStatisticsID= UUID.randomUUID().toString();
        m_lLastSaveDataTime = System.currentTimeMillis();
        m_lFirstLoginDataTime = System.currentTimeMillis();
        m_iPausePlayCount=0;
        m_iOnStartCount=0;
        m_lAllVideoPlayTime=0;
        m_lBlurayPlayTime=0;
        m_lBackgroundVideoPlayTime=0;
        m_lFloatWindowVideoPlayTime=0;
        m_lOutLaunchVideoPlayTime=0;
        m_lBigVideoPlayTime=0;
        m_lMiddleVideoPlayTime=0;
        m_lShortVideoPlayTime=0;
        m_l8KVideoPlayTime=0;
        m_l4KVideoPlayTime=0;
        m_l1080VideoPlayTime=0;
        m_lLocalNetVideoPlayTime=0;
        m_lImageBrowseTime=0;
        m_lAudioPlayTime=0;
        m_lOutLaunchImagePlayTime=0;
        m_lOutLaunchAudioPlayTime=0;
        m_lAudioUpnpPlayTime=0;
        m_lVideoUpnpPlayTime=0;

    }
    /**
     * Restores the record from the private preferences file; a null context or null preferences
     * leaves the fields untouched. Each value is read with the field's current value as the
     * default, so a key missing from the file keeps whatever the field already holds.
     */
    public static void LoadStatisticsData(Context ctx)
    {
        if(ctx==null) return;
        SharedPreferences sp= ctx.getSharedPreferences("VR4PMoviePlayerStatistics",Context.MODE_PRIVATE);
        if(sp==null)  return;
        m_MyStatisticsID=sp.getString("MyStatisticsID", "");
        // No stored ID is taken to mean no saved record. NewAllData creates an ID and resets
        // everything, so any key also absent below falls back to those fresh values (timestamps
        // now, counters 0).
        if(m_MyStatisticsID.equals(""))
        {
            NewAllData();//新建ID
        }
        m_lLastSaveDataTime=sp.getLong("LastSaveDataTime",m_lLastSaveDataTime);
        m_lFirstLoginDataTime=sp.getLong("FirstLoginDataTime",m_lFirstLoginDataTime);
        m_iPausePlayCount=sp.getInt("PausePlayCount",m_iPausePlayCount);
        m_iOnStartCount=sp.getInt("OnStartCount",m_iOnStartCount);
        m_lAllVideoPlayTime=sp.getLong("AllVideoPlayTime",m_lAllVideoPlayTime);
        m_lVideoUpnpPlayTime=sp.getLong("VideoUpnpPlayTime",m_lVideoUpnpPlayTime);
        m_lBlurayPlayTime=sp.getLong("BlurayPlayTime",m_lBlurayPlayTime);
        m_lBackgroundVideoPlayTime=sp.getLong("BackgroundVideoPlayTime",m_lBackgroundVideoPlayTime);
        m_lFloatWindowVideoPlayTime=sp.getLong("FloatWindowVideoPlayTime",m_lFloatWindowVideoPlayTime);
        m_lOutLaunchVideoPlayTime=sp.getLong("OutLaunchVideoPlayTime",m_lOutLaunchVideoPlayTime);
        m_lBigVideoPlayTime=sp.getLong("BigVideoPlayTime",m_lBigVideoPlayTime);
        m_lMiddleVideoPlayTime=sp.getLong("MiddleVideoPlayTime",m_lMiddleVideoPlayTime);
        m_lShortVideoPlayTime=sp.getLong("ShortVideoPlayTime",m_lShortVideoPlayTime);
        m_l8KVideoPlayTime=sp.getLong("8KVideoPlayTime",m_l8KVideoPlayTime);
        m_l4KVideoPlayTime=sp.getLong("4KVideoPlayTime",m_l4KVideoPlayTime);
        m_l1080VideoPlayTime=sp.getLong("1080VideoPlayTime",m_l1080VideoPlayTime);
        m_lLocalNetVideoPlayTime=sp.getLong("LocalNetVideoPlayTime",m_lLocalNetVideoPlayTime);
        m_lImageBrowseTime=sp.getLong("ImageBrowseTime",m_lImageBrowseTime);
        m_lAudioPlayTime=sp.getLong("AudioPlayTime",m_lAudioPlayTime);
        m_lAudioUpnpPlayTime=sp.getLong("AudioUpnpPlayTime",m_lAudioUpnpPlayTime);
        m_lOutLaunchImagePlayTime=sp.getLong("OutLaunchImagePlayTime",m_lOutLaunchImagePlayTime);
        m_lOutLaunchAudioPlayTime=sp.getLong("OutLaunchAudioPlayTime",m_lOutLaunchAudioPlayTime);
    }
    /**
     * Writes the ID and each counter to the log through JNIWrapper, one line per value; the two
     * timestamps and m_bOutLaunchApp are not written.
     */
    public static void PrintStatisticsData()
    {
        JNIWrapper.PrintToLogFile("m_MyStatisticsID="+m_MyStatisticsID);
        JNIWrapper.PrintToLogFile("m_iPausePlayCount="+m_iPausePlayCount);
        JNIWrapper.PrintToLogFile("m_iOnStartCount="+m_iOnStartCount);
        JNIWrapper.PrintToLogFile("m_lAllVideoPlayTime="+m_lAllVideoPlayTime);
        JNIWrapper.PrintToLogFile("m_lBlurayPlayTime="+m_lBlurayPlayTime);
        JNIWrapper.PrintToLogFile("m_lBackgroundVideoPlayTime="+m_lBackgroundVideoPlayTime);
        JNIWrapper.PrintToLogFile("m_lFloatWindowVideoPlayTime="+m_lFloatWindowVideoPlayTime);
        JNIWrapper.PrintToLogFile("m_lVideoUpnpPlayTime="+m_lVideoUpnpPlayTime);
        JNIWrapper.PrintToLogFile("m_lOutLaunchVideoPlayTime="+m_lOutLaunchVideoPlayTime);
        JNIWrapper.PrintToLogFile("m_lBigVideoPlayTime="+m_lBigVideoPlayTime);
        JNIWrapper.PrintToLogFile("m_lMiddleVideoPlayTime="+m_lMiddleVideoPlayTime);
        JNIWrapper.PrintToLogFile("m_lShortVideoPlayTime="+m_lShortVideoPlayTime);
        JNIWrapper.PrintToLogFile("m_l8KVideoPlayTime="+m_l8KVideoPlayTime);
        JNIWrapper.PrintToLogFile("m_l4KVideoPlayTime="+m_l4KVideoPlayTime);
        JNIWrapper.PrintToLogFile("m_l1080VideoPlayTime="+m_l1080VideoPlayTime);
        JNIWrapper.PrintToLogFile("m_lLocalNetVideoPlayTime="+m_lLocalNetVideoPlayTime);
        JNIWrapper.PrintToLogFile("m_lImageBrowseTime="+m_lImageBrowseTime);
        JNIWrapper.PrintToLogFile("m_lAudioPlayTime="+m_lAudioPlayTime);
        JNIWrapper.PrintToLogFile("m_lAudioUpnpPlayTime="+m_lAudioUpnpPlayTime);
        JNIWrapper.PrintToLogFile("m_lOutLaunchImagePlayTime="+m_lOutLaunchImagePlayTime);
        JNIWrapper.PrintToLogFile("m_lOutLaunchAudioPlayTime="+m_lOutLaunchAudioPlayTime);
    }
    /**
     * Adds one elapsed interval to the audio or video totals of the given player; a non-positive
     * lTimeDiff or a null player is ignored. Only iDisP values 0, 1 and 2 are tested. A single
     * video interval can land in several overlapping totals at once: the all-video total, one size
     * bucket, at most one display mode, at most one resolution tier, local-network time and Bluray
     * time.
     */
    public static void AddAudioVideoPlayTime(Vr4pMediaPlayer MMediaPlayer,long lTimeDiff,int iDisP)
    {
        if(lTimeDiff<=0) return;
        //计算播放视频、音频时间相关参数
        if(MMediaPlayer==null) return;
        // Audio intervals touch only the two audio totals; none of the video buckets below apply
        // to them.
        if(MMediaPlayer.IsAudioMediaDataS())//是音频文件
        {
            if(m_bOutLaunchApp) m_lOutLaunchAudioPlayTime+=lTimeDiff;
            m_lAudioPlayTime+=lTimeDiff;
        }
        else//是视频文件
        {
            if(m_bOutLaunchApp) m_lOutLaunchVideoPlayTime+=lTimeDiff;
            m_lAllVideoPlayTime+=lTimeDiff;
            // Size bucket from getMaxPos: above 2400000000 is big, above 300000000 up to
            // 2400000000 is middle, anything else is short. For example, a max position of
            // 500000000 fails the first test and lands in middle.
            if(MMediaPlayer.getMaxPos()>2400000000L) m_lBigVideoPlayTime+=lTimeDiff;//大视频
            else if(MMediaPlayer.getMaxPos()>300000000L) m_lMiddleVideoPlayTime+=lTimeDiff;//中视频
            else m_lShortVideoPlayTime+=lTimeDiff;
            //显示模式：1为后台播放，2为浮窗播放
            if(iDisP==1) m_lBackgroundVideoPlayTime+=lTimeDiff;
            else if(iDisP==2) m_lFloatWindowVideoPlayTime+=lTimeDiff;
            // A tier is chosen as soon as either side reaches its threshold. 3840x2160 fails 6144,
            // but its width passes 3072, so it counts as 4K, as does a portrait 2160x3840.
            // 1920x1080 counts in the 1080 tier, while 1280x720 reaches no threshold and adds to
            // no tier.
            if(MMediaPlayer.getVideoWidth()>=6144 || MMediaPlayer.getVideoHeight()>=6144) m_l8KVideoPlayTime+=lTimeDiff;
            else if(MMediaPlayer.getVideoWidth()>=3072 || MMediaPlayer.getVideoHeight()>=3072) m_l4KVideoPlayTime+=lTimeDiff;
            else if(MMediaPlayer.getVideoWidth()>=1536 || MMediaPlayer.getVideoHeight()>=1536) m_l1080VideoPlayTime+=lTimeDiff;
            // Any ':' anywhere in the file name counts the interval as local-network time.
            if(MMediaPlayer.GetFileName().contains(":")) m_lLocalNetVideoPlayTime+=lTimeDiff;
            // Bluray time is added when, in display mode 0, the library entry found for this file
            // name has media type 2. It is also added, in any display mode, when the type derived
            // from the name alone is 2.
            if((iDisP==0 && MediaFileLib.GetMediaFileType(MediaFileLib.GetMediaIdx(MMediaPlayer.GetFileName()))==2)
                    || MediaFileLib.GetFileTypeByName(MMediaPlayer.GetFileName())==2)
            {
                m_lBlurayPlayTime+=lTimeDiff;
            }
        }
    }
    /**
     * Image browsing interval; non-positive values are ignored, and the out-launch image total is
     * also increased while m_bOutLaunchApp is set.
     */
    public static void AddImageBrowseTime(long lTimeDiff)
    {
        if(lTimeDiff<=0) return;
        if(m_bOutLaunchApp) m_lOutLaunchImagePlayTime+=lTimeDiff;
        m_lImageBrowseTime+=lTimeDiff;
    }
    /**
     * UPnP intervals go only into these two totals, not into the general audio or video totals
     * kept by AddAudioVideoPlayTime; non-positive values are ignored.
     */
    public static void AddUpnpPlayTime(boolean bIsAudio,long lTimeDiff)
    {
        if(lTimeDiff<=0) return;
        if(bIsAudio) m_lAudioUpnpPlayTime+=lTimeDiff;
        else m_lVideoUpnpPlayTime+=lTimeDiff;
    }
    /**
     * Persists all fields on every call. First, if more than five days (432000000 ms) have passed
     * since m_lLastSaveDataTime, it starts a background upload. A null context does nothing at
     * all, so neither the save nor the upload happens.
     */
    public static void SaveStatisticsData(Context ctx)
    {
        if(ctx==null) return;
        if(System.currentTimeMillis()>m_lLastSaveDataTime+5*24*60*60*1000L)
        {
            // The timestamp advances before the thread starts, so calls made during the upload or
            // after it fails do not start another one. The new time is what the preference write
            // below stores, so a failed upload is not retried until five more days pass.
            m_lLastSaveDataTime = System.currentTimeMillis();//超过5天上报一次
            // The lambda reads the static fields when it runs, not when it is created, so it may
            // send values that changed after this call returned.
            new Thread(() -> {
                String strText="";
                try
                {
                    JSONObject jsonBody = new JSONObject();
                    // Whole days since first login, truncated by integer division: 10.5 days'
                    // worth of milliseconds gives 10.
                    long lUseDayCount=(System.currentTimeMillis()-m_lFirstLoginDataTime)/(24*60*60*1000L);
                    String strAndroidID= MyTest4XVIP.GetAndroidID();
                    jsonBody.put("androidid",strAndroidID);//设备ID
                    jsonBody.put("DayCount",lUseDayCount);//总计使用天数
                    jsonBody.put("MyStatisticsID",m_MyStatisticsID);//随机生成的唯一ID标识
                    jsonBody.put("PausePlayCount",m_iPausePlayCount);//暂停播放视频/本地音乐次数
                    jsonBody.put("OnStartCount",m_iOnStartCount);//软件启动次数
                    jsonBody.put("BackgroundVideoPlayTime",m_lBackgroundVideoPlayTime);//后台播放视频时间
                    jsonBody.put("FloatWindowVideoPlayTime",m_lFloatWindowVideoPlayTime);//浮窗播放时间

                    jsonBody.put("AllVideoPlayTime",m_lAllVideoPlayTime);//总播放视频时间
                    jsonBody.put("BlurayPlayTime",m_lBlurayPlayTime);//播放蓝光原盘视频总时间
                    jsonBody.put("VideoUpnpPlayTime",m_lVideoUpnpPlayTime);//播放Upnp视频时间
                    jsonBody.put("OutLaunchVideoPlayTime",m_lOutLaunchVideoPlayTime);//以外部打开方式播放视频时间
                    jsonBody.put("BigVideoPlayTime",m_lBigVideoPlayTime);//大视频播放时间
                    jsonBody.put("MiddleVideoPlayTime",m_lMiddleVideoPlayTime);//中视频播放时间
                    jsonBody.put("ShortVideoPlayTime",m_lShortVideoPlayTime);//小视频播放时间
                    jsonBody.put("8KVideoPlayTime",m_l8KVideoPlayTime);//8K视频播放时间
                    jsonBody.put("4KVideoPlayTime",m_l4KVideoPlayTime);//4K视频播放时间
                    jsonBody.put("1080VideoPlayTime",m_l1080VideoPlayTime);//1080P视频播放时间
                    jsonBody.put("LocalNetVideoPlayTime",m_lLocalNetVideoPlayTime);//播放本地网络中视频时间
                    jsonBody.put("ImageBrowseTime",m_lImageBrowseTime);//本地浏览图片时间
                    jsonBody.put("AudioPlayTime",m_lAudioPlayTime);//播放音频时间
                    jsonBody.put("AudioUpnpPlayTime",m_lAudioUpnpPlayTime);//播放Upnp音频时间
                    jsonBody.put("OutLaunchImagePlayTime",m_lOutLaunchImagePlayTime);//以外部软件打开本程序浏览图片时间
                    jsonBody.put("OutLaunchAudioPlayTime",m_lOutLaunchAudioPlayTime);//以外部软件打开本程序播放音频时间

                    // The signature input is the fixed prefix, the Android ID, the fixed suffix,
                    // the day count, then the JSON values in this exact order, joined with no
                    // separators and hashed by JNIWrapper.md5Java. Adding, removing or reordering
                    // a field here changes the resulting sign value.
                    String strCreateSign="{SIGN_SALT_PREFIX_PLACEHOLDER}"+strAndroidID;
                    strCreateSign+="{SIGN_SALT_SUFFIX_PLACEHOLDER}";
                    strCreateSign+=lUseDayCount;
                    strCreateSign+=jsonBody.get("MyStatisticsID");
                    strCreateSign+=jsonBody.get("PausePlayCount");
                    strCreateSign+=jsonBody.get("OnStartCount");
                    strCreateSign+=jsonBody.get("BackgroundVideoPlayTime");
                    strCreateSign+=jsonBody.get("FloatWindowVideoPlayTime");
                    strCreateSign+=jsonBody.get("AllVideoPlayTime");
                    strCreateSign+=jsonBody.get("BlurayPlayTime");
                    strCreateSign+=jsonBody.get("VideoUpnpPlayTime");
                    strCreateSign+=jsonBody.get("OutLaunchVideoPlayTime");
                    strCreateSign+=jsonBody.get("BigVideoPlayTime");
                    strCreateSign+=jsonBody.get("MiddleVideoPlayTime");
                    strCreateSign+=jsonBody.get("ShortVideoPlayTime");
                    strCreateSign+=jsonBody.get("8KVideoPlayTime");
                    strCreateSign+=jsonBody.get("4KVideoPlayTime");
                    strCreateSign+=jsonBody.get("1080VideoPlayTime");
                    strCreateSign+=jsonBody.get("LocalNetVideoPlayTime");
                    strCreateSign+=jsonBody.get("ImageBrowseTime");
                    strCreateSign+=jsonBody.get("AudioPlayTime");
                    strCreateSign+=jsonBody.get("AudioUpnpPlayTime");
                    strCreateSign+=jsonBody.get("OutLaunchImagePlayTime");
                    strCreateSign+=jsonBody.get("OutLaunchAudioPlayTime");
                    strCreateSign=JNIWrapper.md5Java(strCreateSign);
                    jsonBody.put("sign",strCreateSign);
                    strText=jsonBody.toString();
                }
                catch (JSONException ignored)
                {
                }
                // strText stays empty only if building the JSON threw, and in that case nothing is
                // sent.
                if(strText.equals(""))
                {
                    return;
                }
                HttpURLConnection conn=null;
                try
                {
                    URL strentUrl=new URL("https://stats.example/statisticsdata.aspx");
                    conn=(HttpURLConnection)strentUrl.openConnection();
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setInstanceFollowRedirects(true);
                    // These timeouts (2.5 s to connect, 1.5 s to read) bound how long the thread
                    // can wait on a slow or unreachable network.
                    conn.setConnectTimeout(2500);
                    conn.setReadTimeout(1500);
                    conn.setRequestProperty("Content-Type","application/json;charset=UTF-8");
                    conn.setRequestProperty("Accept","*/*;charset=UTF-8");
                    conn.setRequestProperty("User-Agent","Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.2; .NET CLR 1.0.3705;)");
                    conn.connect();
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    // The JSON text is sent as UTF-8 bytes, matching the charset declared in the
                    // Content-Type header.
                    wr.write(strText.getBytes(StandardCharsets.UTF_8));
                    wr.flush();
                    wr.close();
                    // When the server supplies an error body, it is read line by line, with each
                    // line URL-decoded.
                    InputStream errorstream = conn.getErrorStream();
                    if (errorstream != null)
                    {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(errorstream));
                        StringBuilder httpdatabuffer = new StringBuilder();
                        String ls;
                        while ((ls = reader.readLine()) != null) {
                            httpdatabuffer.append(URLDecoder.decode(ls, "utf-8"));
                        }
                        reader.close();
                    }
                    // Only the first line of a normal response is read. For an error status,
                    // getInputStream throws, and the catch below absorbs it along with any other
                    // failure.
                    InputStream inputstream = conn.getInputStream();
                    if (inputstream != null)
                    {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputstream));
                        String ls = reader.readLine();
                        reader.close();
                    }
                }catch (Exception ignored){}
                finally
                {
                    // Runs whether the request succeeded or threw, so the connection is always
                    // released.
                    if(conn!=null) conn.disconnect();
                }

                }).start();
        }
        // This write happens on the calling thread on every call, independent of the upload. The
        // keys must match those read in LoadStatisticsData, or saved values will not be restored
        // on the next start.
        SharedPreferences sp= ctx.getSharedPreferences("VR4PMoviePlayerStatistics",Context.MODE_PRIVATE);
        if(sp!=null)
        {
            SharedPreferences.Editor editor = sp.edit();
            if(editor!=null)
            {
                editor.putString("MyStatisticsID",m_MyStatisticsID);
                editor.putLong("LastSaveDataTime",m_lLastSaveDataTime);
                editor.putLong("FirstLoginDataTime",m_lFirstLoginDataTime);
                editor.putInt("PausePlayCount",m_iPausePlayCount);
                editor.putInt("OnStartCount",m_iOnStartCount);
                editor.putLong("AllVideoPlayTime",m_lAllVideoPlayTime);
                editor.putLong("BlurayPlayTime",m_lBlurayPlayTime);
                editor.putLong("VideoUpnpPlayTime",m_lVideoUpnpPlayTime);
                editor.putLong("BackgroundVideoPlayTime",m_lBackgroundVideoPlayTime);
                editor.putLong("FloatWindowVideoPlayTime",m_lFloatWindowVideoPlayTime);
                editor.putLong("OutLaunchVideoPlayTime",m_lOutLaunchVideoPlayTime);
                editor.putLong("BigVideoPlayTime",m_lBigVideoPlayTime);
                editor.putLong("MiddleVideoPlayTime",m_lMiddleVideoPlayTime);
                editor.putLong("ShortVideoPlayTime",m_lShortVideoPlayTime);
                editor.putLong("8KVideoPlayTime",m_l8KVideoPlayTime);
                editor.putLong("4KVideoPlayTime",m_l4KVideoPlayTime);
                editor.putLong("1080VideoPlayTime",m_l1080VideoPlayTime);
                editor.putLong("LocalNetVideoPlayTime",m_lLocalNetVideoPlayTime);
                editor.putLong("ImageBrowseTime",m_lImageBrowseTime);
                editor.putLong("AudioPlayTime",m_lAudioPlayTime);
                editor.putLong("AudioUpnpPlayTime",m_lAudioUpnpPlayTime);
                editor.putLong("OutLaunchImagePlayTime",m_lOutLaunchImagePlayTime);
                editor.putLong("OutLaunchAudioPlayTime",m_lOutLaunchAudioPlayTime);
                // apply updates the in-memory preferences at once and writes the file
                // asynchronously, so the caller does not block on disk.
                editor.apply();

            }
        }

    }

}
