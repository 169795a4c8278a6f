// Stands in for the native engine behind JNIWrapper (its System.loadLibrary calls are no-ops
// under Robolectric). Only the natives the Java side reaches are implemented: real locks, the
// in-memory HTTP URL history, the log line, and refusals for anything that would grant VIP.
package cn.weltatra.vr4pmovieplayer;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(className = "cn.weltatra.vr4pmovieplayer.JNIWrapper")
public class ShadowJNIWrapper {

    // Lock ids are handed out once and kept in static fields of the app (MainActivity), so a lock
    // is created on first use of any id, also for ids issued before a reset.
    private static final Map<Integer, ReentrantLock> LOCKS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_LOCK_ID = new AtomicInteger(1);

    // Oldest first; NetSteamDialog shows it newest first.
    private static final List<String> URL_BUFFER = new ArrayList<>();

    private static ReentrantLock lockFor(int iID) {
        return LOCKS.computeIfAbsent(iID, k -> new ReentrantLock());
    }

    /** Called once at start-up with the cache and file folders; the stand-in keeps nothing. */
    @Implementation
    protected static void InitV4MoviePlayer(String version, String dir, long lmemory, long lipmemory) {
    }

    @Implementation
    protected static int GetNewNativeLockID() {
        int iID = NEXT_LOCK_ID.getAndIncrement();
        lockFor(iID);
        return iID;
    }

    /**
     * The callers lock and unlock on the same thread and never lock again while holding the lock
     * (MainActivity uses ImageUpdateNoLock under it), so a plain owner-checked lock is enough.
     */
    @Implementation
    protected static void Lock(int iID) {
        lockFor(iID).lock();
    }

    /** An unlock by a thread that does not hold the lock is ignored rather than thrown. */
    @Implementation
    protected static void UnLock(int iID) {
        ReentrantLock lock = lockFor(iID);
        if (lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }

    @Implementation
    protected static boolean TryLock(int iID) {
        return lockFor(iID).tryLock();
    }

    @Implementation
    protected static int GetHttpURLBufferCount() {
        synchronized (URL_BUFFER) {
            return URL_BUFFER.size();
        }
    }

    /** A URL opened again moves to the newest place instead of being listed twice. */
    @Implementation
    protected static void AddHttpURLToBuffer(String urlbuffer) {
        if (urlbuffer == null || urlbuffer.isEmpty()) {
            return;
        }
        synchronized (URL_BUFFER) {
            URL_BUFFER.remove(urlbuffer);
            URL_BUFFER.add(urlbuffer);
        }
    }

    @Implementation
    protected static String GetHttpURLFromBuffer(long idx) {
        synchronized (URL_BUFFER) {
            if (idx < 0 || idx >= URL_BUFFER.size()) {
                return "";
            }
            return URL_BUFFER.get((int) idx);
        }
    }

    @Implementation
    protected static void PrintToLogFile(String pinfo) {
        Log.i("vr4p", pinfo == null ? "" : pinfo);
    }

    /** 0: nothing to change; the callers then leave the short-video limits as they are. */
    @Implementation
    protected static int TestNeedMoreResolution() {
        return 0;
    }

    /** The character table from the assets is accepted; nothing in the stand-in reads it. */
    @Implementation
    protected static void SetHanTable(byte[] hanTableByte, int icount) {
    }

    /** No order is ever issued: an empty order id. */
    @Implementation
    protected static String nativeGetVIPOrderURL(int iMoney, int iDay, long iTimer) {
        return "";
    }

    @Resetter
    public static void reset() {
        LOCKS.clear();
        synchronized (URL_BUFFER) {
            URL_BUFFER.clear();
        }
    }
}
