/*
 * Subclass of RecentlyMediaActivity with no added behaviour; onCreate defers entirely to the
 * parent.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class RecentlyMediaActivityPad extends RecentlyMediaActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
