// Stands in for the native engine behind V4PlayerActivity's one native of its own,
// GetCPUSpeedValue (the library is not loaded under Robolectric). Extends ShadowActivity so that
// the player screens keep Robolectric's Activity behaviour.
package cn.weltatra.vr4pmovieplayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowActivity;

@DoNotInstrument
@Implements(className = "cn.weltatra.vr4pmovieplayer.V4PlayerActivity")
public class ShadowV4PlayerActivity extends ShadowActivity {

    /**
     * The decode cost the engine measured on this device, lower for a faster one. The callers only
     * keep it: onStop stores it as "CPUCastTime_DEC9", and at the next start V4Application hands it
     * to the engine's init and the splash screen plays its scale animation only when it is under
     * 5000 (0 meaning "not measured yet"). No playback decision reads it on the Java side.
     */
    static final long DECODE_COST = 1000;

    /**
     * A fixed cost in the fast class: the host is a desktop-class processor, and the stand-in engine
     * decodes nothing, so there is nothing of its own to measure.
     */
    @Implementation
    protected long GetCPUSpeedValue() {
        return DECODE_COST;
    }
}
