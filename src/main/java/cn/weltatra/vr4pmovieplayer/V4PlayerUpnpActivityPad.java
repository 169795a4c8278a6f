/*
 * Pad variant of the UPnP player activity; its creation is the same as its parent's.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class V4PlayerUpnpActivityPad extends V4PlayerUpnpActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
}
