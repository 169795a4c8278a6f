/*
 * Adds nothing to LocalDlNetListActivity; its onCreate only calls the parent implementation.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class LocalDlNetListActivityPad extends LocalDlNetListActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
