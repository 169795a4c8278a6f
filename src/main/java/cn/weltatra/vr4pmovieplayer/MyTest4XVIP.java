package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

/**
 * VIP, score and new-player state. The VIP and score server is not reached from here, so every
 * answer that only the server can give is the one of an unreachable server: not VIP, no VIP time
 * left, no new-player VIP, a score and recommendation counts of 0, and an exchange that fails.
 * Only local state is kept, in the "VR4PMoviePlayer" preferences: the bound mobile number
 * (MobileCode), the time of the first start (FirstStartTime) and the days the 5-star prompt was
 * shown (Ask5StarDay, Ask5StarCount).
 */
public class MyTest4XVIP {
    /**
     * Set by V4Application at start and again by AdSplashActivity.InitAllBase.
     */
    public static Context thisApplicationContext = null;

    /**
     * A player is new for iType 0 during its first 3 days, and for iType 1 during its first 30.
     */
    static final long[] m_lNewPlayerDays = {3, 30};
    /**
     * The 5-star prompt is shown on at most this many days, once the player is no longer new.
     */
    static final long m_lMax5StarDays = 3;
    static long m_lFirstStartTime = -1;

    static SharedPreferences GetSettings() {
        if (thisApplicationContext == null)
            return null;
        return thisApplicationContext.getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
    }

    static long GetToday() {
        return System.currentTimeMillis() / (1000L * 3600L * 24L);
    }

    /**
     * The first start is the first time this is asked; it is stored then and read back after.
     */
    static long GetFirstStartTime() {
        if (m_lFirstStartTime >= 0)
            return m_lFirstStartTime;
        long lNow = System.currentTimeMillis();
        SharedPreferences settings = GetSettings();
        if (settings == null)
            return lNow;
        m_lFirstStartTime = settings.getLong("FirstStartTime", -1);
        if (m_lFirstStartTime < 0) {
            m_lFirstStartTime = lNow;
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong("FirstStartTime", m_lFirstStartTime);
            editor.apply();
        }
        return m_lFirstStartTime;
    }

    static long GetUseDays() {
        return GetToday() - GetFirstStartTime() / (1000L * 3600L * 24L);
    }

    /**
     * Called as each main screen starts. The server's answers would come back on the handler;
     * none come, so only the first start is fixed here.
     */
    public static void InitBase(Handler handler) {
        GetFirstStartTime();
    }

    public static boolean CheckIsVIP() {
        return false;
    }

    /**
     * Would ask the server again; unreachable, the player stays not VIP.
     */
    public static void ForceCheckVIP() {
    }

    /**
     * Would ask the server for the score again; unreachable, the score stays 0.
     */
    public static void ForceCheckScore(boolean bForce) {
    }

    /**
     * VIP time left, in microseconds.
     */
    public static long GetVIPLeft() {
        return 0;
    }

    /**
     * The VIP time the server gives a new player, in microseconds.
     */
    public static long NewPlayerVIPLevel() {
        return 0;
    }

    public static int GetScore() {
        return 0;
    }

    /**
     * Recommendations counted by the server: 0 in all, 1 up to last week, 2 up to the week before.
     */
    public static int GetRecCount(int iType) {
        return 0;
    }

    /**
     * The exchange is the server's. Unreachable, nothing is exchanged: the score it knows is 0,
     * so the caller is told on its handler that the score is not enough.
     */
    public static void ScoreExchangeVIP(Integer iScore, Context context, Handler handler) {
        if (context == null || handler == null)
            return;
        handler.post(() -> JNIWrapper.jmakeText(context, context.getResources().getString(R.string.string_warning_score2vip_notenoughscore), Toast.LENGTH_LONG).show());
    }

    public static String GetMobileCode() {
        SharedPreferences settings = GetSettings();
        if (settings == null)
            return "";
        return settings.getString("MobileCode", "");
    }

    public static void PutMobileCode(String strMobile) {
        SharedPreferences settings = GetSettings();
        if (settings == null || strMobile == null)
            return;
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("MobileCode", strMobile);
        editor.apply();
    }

    /**
     * Hides the middle of a number for display: 13812345678 gives 138****5678. Shorter than 7
     * characters it is shown as it is, and null gives "".
     */
    public static String ReplaceMobileToStar(String strMobile) {
        if (strMobile == null)
            return "";
        if (strMobile.length() < 7)
            return strMobile;
        return strMobile.substring(0, 3) + "****" + strMobile.substring(strMobile.length() - 4);
    }

    /**
     * The device's ANDROID_ID, or "" when there is no context or no ID.
     */
    public static String GetAndroidID() {
        if (thisApplicationContext == null)
            return "";
        String strID = null;
        try {
            strID = Settings.Secure.getString(thisApplicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return (strID == null) ? "" : strID;
    }

    public static boolean IsNewPlayer(int iType) {
        int iIdx = Math.max(0, Math.min(iType, m_lNewPlayerDays.length - 1));
        return GetUseDays() < m_lNewPlayerDays[iIdx];
    }

    /**
     * True on the day after the first start.
     */
    public static boolean IsNextDayPlayer() {
        return GetUseDays() == 1;
    }

    /**
     * Picks the star banner of the main screen: 2 asks for 5 stars, 1 offers VIP, 0 leaves the
     * share banner. The 5-star prompt is due once the player is no longer new, on at most
     * m_lMax5StarDays days, and stays for the whole of such a day.
     */
    public static int Check5Star() {
        if (IsNewPlayer(0))
            return 0;
        SharedPreferences settings = GetSettings();
        if (settings != null) {
            long lToday = GetToday();
            long lAskDay = settings.getLong("Ask5StarDay", -1);
            long lAskCount = settings.getLong("Ask5StarCount", 0);
            if (lAskDay == lToday)
                return 2;
            if (lAskCount < m_lMax5StarDays) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putLong("Ask5StarDay", lToday);
                editor.putLong("Ask5StarCount", lAskCount + 1);
                editor.apply();
                return 2;
            }
        }
        return CheckIsVIP() ? 0 : 1;
    }
}
