/*
 * Subclass of InFileLoadActivity with no added behaviour; onCreate only calls the parent.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class PortInFileLoadActivity extends InFileLoadActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
