/*
 * Tablet subclass; the parent's onCreate checks for this type to choose the pad layout in
 * landscape.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class VipChargeActivityPad extends VipChargeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
