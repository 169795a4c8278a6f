/*
 * Tablet variant of LocalWebdavNetListActivity that adds nothing; onCreate only defers to its
 * parent.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class LocalWebdavNetListActivityPad extends LocalWebdavNetListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
