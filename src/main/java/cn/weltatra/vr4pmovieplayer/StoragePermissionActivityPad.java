/*
 * Subclass whose type alone makes the parent's UpdateUIShow use the shorter button height in
 * landscape.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class StoragePermissionActivityPad extends StoragePermissionActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
