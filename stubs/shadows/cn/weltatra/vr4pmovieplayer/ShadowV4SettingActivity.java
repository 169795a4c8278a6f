// Stands in for the native engine behind V4SettingActivity's two natives, which hand settings to
// the engine's media index: the limits of a "short video" (for the short-video play mode) and the
// smallest picture size the image lists show. They are kept here as they were handed over; the
// index stand-in (ShadowMediaFileLib.IsShortVideo) reads the short-video limits through the static
// methods below. Extends ShadowActivity so that the settings screens keep Robolectric's Activity
// behaviour.
package cn.weltatra.vr4pmovieplayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowActivity;

@DoNotInstrument
@Implements(className = "cn.weltatra.vr4pmovieplayer.V4SettingActivity")
public class ShadowV4SettingActivity extends ShadowActivity {

    private static final Object LOCK = new Object();

    // As last handed over; V4Application hands both over at every start, the settings screens on
    // every change. Nothing is known before the first call.
    private static boolean s_bShortVideoSet = false;
    private static long s_lMaxFileSize;      // bytes (30 MiB .. 200 MiB)
    private static long s_lMaxDurationUs;    // microseconds (2 .. 16 minutes)
    private static long s_lMaxPixels;        // width * height (1152000 "720P" .. 3200000 "1200P")
    private static boolean s_bIncLandscape;  // wider-than-high videos count too
    private static int s_iFilterImageSize = -1;

    /**
     * The short-video limits: largest file size in bytes, longest duration in microseconds,
     * largest picture (width times height), and whether landscape videos count as short videos.
     */
    @Implementation
    protected static void nativeUpdateShortVideoProp(long iFileSize, long iMaxPos, long iResolution, boolean bIncLandscape) {
        synchronized (LOCK) {
            s_lMaxFileSize = iFileSize;
            s_lMaxDurationUs = iMaxPos;
            s_lMaxPixels = iResolution;
            s_bIncLandscape = bIncLandscape;
            s_bShortVideoSet = true;
        }
    }

    /** The smallest width and height in pixels (160 .. 600) of a picture the image lists show. */
    @Implementation
    protected static void UpdateFilterImageSizeToC(int iSize) {
        synchronized (LOCK) {
            s_iFilterImageSize = iSize;
        }
    }

    /** Whether the short-video limits were handed over yet. */
    public static boolean hasShortVideoProp() {
        synchronized (LOCK) {
            return s_bShortVideoSet;
        }
    }

    public static long shortVideoMaxFileSize() {
        synchronized (LOCK) {
            return s_lMaxFileSize;
        }
    }

    public static long shortVideoMaxDurationUs() {
        synchronized (LOCK) {
            return s_lMaxDurationUs;
        }
    }

    public static long shortVideoMaxPixels() {
        synchronized (LOCK) {
            return s_lMaxPixels;
        }
    }

    public static boolean shortVideoIncLandscape() {
        synchronized (LOCK) {
            return s_bIncLandscape;
        }
    }

    /** The picture size filter in pixels, -1 before it was handed over. */
    public static int filterImageSize() {
        synchronized (LOCK) {
            return s_iFilterImageSize;
        }
    }

    @Resetter
    public static void reset() {
        synchronized (LOCK) {
            s_bShortVideoSet = false;
            s_lMaxFileSize = 0;
            s_lMaxDurationUs = 0;
            s_lMaxPixels = 0;
            s_bIncLandscape = false;
            s_iFilterImageSize = -1;
        }
    }
}
