/*
 * Pad subclass whose type alone switches the parent to pad layouts and half-width sizing in
 * landscape.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class V4ProjectionHelpActivityPad extends V4ProjectionHelpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
