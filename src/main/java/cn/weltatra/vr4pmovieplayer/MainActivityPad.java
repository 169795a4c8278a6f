/*
 * Tablet variant of MainActivity that adds nothing; onCreate only defers to its parent.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class MainActivityPad extends MainActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
