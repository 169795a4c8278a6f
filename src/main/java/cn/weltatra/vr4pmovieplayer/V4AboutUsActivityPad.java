/*
 * Pad variant of the About screen; its onCreate adds nothing.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class V4AboutUsActivityPad extends V4AboutUsActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
