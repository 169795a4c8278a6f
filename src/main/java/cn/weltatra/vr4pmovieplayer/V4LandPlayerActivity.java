/*
 * Player activity that zeroes the inherited m_iLastOrientation before the base player's onCreate
 * runs.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class V4LandPlayerActivity extends V4PlayerActivity {

    protected void onCreate(Bundle savedInstanceState) {
        m_iLastOrientation = 0;
        super.onCreate(savedInstanceState);
    }
}
