// Stands in for the native engine's text formatting behind V4PlayerViewOp (its natives have no
// library under Robolectric). Each format is the one its callers show or pass on:
// - media times are microseconds (positions, lengths, A-B points; the UPnP screen passes
//   seconds * 1000000, and play times in ms are multiplied by 1000 first);
// - GetTimeString goes to a UPnP Seek as the REL_TIME target, so it is always H+:MM:SS;
// - digits are ASCII whatever the locale, as the UPnP renderer and the play-time labels need.
package cn.weltatra.vr4pmovieplayer;

import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(className = "cn.weltatra.vr4pmovieplayer.V4PlayerViewOp")
public class ShadowV4PlayerViewOp {

    private static final long US_PER_SECOND = 1_000_000L;

    /**
     * Two numbers as "HH:MM": the clock (hour of day, minute) in the head bars, and the sleep timer
     * (minutes, seconds), whose minutes may pass 99.
     */
    @Implementation
    protected static String GetThisTime(int hour, int minute) {
        return String.format(Locale.ROOT, "%02d:%02d", hour, minute);
    }

    /**
     * A media time in microseconds as "HH:MM:SS" (whole seconds, truncated; more hour digits past
     * 99 hours), the form of UPnP's REL_TIME. The callers print a sign of their own before a
     * difference; a negative time gets a leading "-".
     */
    @Implementation
    protected static String GetTimeString(long lTime) {
        long lSeconds = Math.abs(lTime / US_PER_SECOND);
        return String.format(Locale.ROOT, "%s%02d:%02d:%02d", lTime < 0 ? "-" : "",
                lSeconds / 3600, lSeconds / 60 % 60, lSeconds % 60);
    }

    /**
     * The audio screens' short form of a media time in microseconds: "MM:SS" under an hour,
     * "H:MM:SS" from an hour on.
     */
    @Implementation
    protected static String GetTimeString2(long lTime) {
        long lSeconds = Math.abs(lTime / US_PER_SECOND);
        String strSign = lTime < 0 ? "-" : "";
        if (lSeconds < 3600) {
            return String.format(Locale.ROOT, "%s%02d:%02d", strSign, lSeconds / 60, lSeconds % 60);
        }
        return String.format(Locale.ROOT, "%s%d:%02d:%02d", strSign, lSeconds / 3600, lSeconds / 60 % 60, lSeconds % 60);
    }

    /** A track number or a 0..20 brightness/volume step, in decimal. */
    @Implementation
    protected static String GetThisIntS(int iInt) {
        return Integer.toString(iInt);
    }

    /**
     * The numbers of the track panels, by the selector the caller passes:
     * 0 the subtitle size (0.4 to 2.0, moved in steps of 0.01): two decimals;
     * 1 and 2 a subtitle offset in seconds (steps of 1 and 0.1), positive and negative: one decimal;
     * 4 and 5 an audio offset in seconds (steps of 0.1 and 0.01), positive and negative: two
     * decimals. A positive offset shows its "+", as the negative one its "-". (The callers write
     * "0.0" themselves for an offset within 0.01 of zero.) Another selector gives two decimals.
     */
    @Implementation
    protected static String GetThisFloat(int iFloatVar, float fValue) {
        switch (iFloatVar) {
            case 1:
                return String.format(Locale.ROOT, "%+.1f", fValue);
            case 2:
                return String.format(Locale.ROOT, "%.1f", fValue);
            case 4:
                return String.format(Locale.ROOT, "%+.2f", fValue);
            case 5:
            case 0:
            default:
                return String.format(Locale.ROOT, "%.2f", fValue);
        }
    }
}
