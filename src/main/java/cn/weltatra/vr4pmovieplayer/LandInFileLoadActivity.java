/*
 * Adds nothing to InFileLoadActivity; onCreate only calls the parent implementation.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class LandInFileLoadActivity extends InFileLoadActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
