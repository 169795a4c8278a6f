/*
 * Tablet variant of the help screen; the parent's instanceof check gives it the landscape pad
 * layout.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class V4ResolutionHelpActivityPad extends V4ResolutionHelpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
