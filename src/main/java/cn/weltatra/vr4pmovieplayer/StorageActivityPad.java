/*
 * Subclass of StorageActivity adding no behaviour; onCreate only delegates upward.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class StorageActivityPad extends StorageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
