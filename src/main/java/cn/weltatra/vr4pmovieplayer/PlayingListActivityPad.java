/*
 * Subclass of PlayingListActivity with no added behaviour; onCreate defers to the parent.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class PlayingListActivityPad extends PlayingListActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
