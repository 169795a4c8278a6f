/*
 * Adds nothing to V4ImageActivity; onCreate only calls the parent.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class V4ImageLockActivity extends V4ImageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate( savedInstanceState );
    }
}
