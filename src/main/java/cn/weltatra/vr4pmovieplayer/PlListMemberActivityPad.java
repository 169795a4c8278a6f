/*
 * Subclass of PlListMemberActivity that adds nothing; its onCreate only calls the parent's.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class PlListMemberActivityPad extends PlListMemberActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

    }

}
