/*
 * Adds nothing to BlurayActivity; onCreate only calls the parent.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class BlurayActivityPad extends BlurayActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
