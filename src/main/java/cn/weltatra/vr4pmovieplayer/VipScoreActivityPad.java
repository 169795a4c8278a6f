/*
 * Subclass whose type alone makes the parent choose the pad layout in landscape.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class VipScoreActivityPad extends VipScoreActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState) ;
    }
}
