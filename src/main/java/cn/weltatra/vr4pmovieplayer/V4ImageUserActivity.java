/*
 * Image viewer activity that adds nothing to V4ImageActivity's creation steps.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class V4ImageUserActivity extends V4ImageActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
