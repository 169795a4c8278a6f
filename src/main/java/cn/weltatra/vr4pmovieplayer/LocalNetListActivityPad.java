/*
 * Tablet variant of LocalNetListActivity that adds nothing; onCreate only defers to its parent.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class LocalNetListActivityPad extends LocalNetListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
