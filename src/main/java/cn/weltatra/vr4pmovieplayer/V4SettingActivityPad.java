/*
 * Subclass that reuses the parent settings screen with no added behaviour.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class V4SettingActivityPad extends V4SettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
