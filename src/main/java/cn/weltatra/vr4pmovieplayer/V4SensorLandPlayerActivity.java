/*
 * Player activity variant that sets m_iLastOrientation to 0 before the parent's onCreate runs.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class V4SensorLandPlayerActivity extends V4PlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        m_iLastOrientation = 0;
        super.onCreate(savedInstanceState);
    }
}
