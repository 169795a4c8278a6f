/*
 * Subclass of V4WebActivity that adds no behaviour; its onCreate only calls the parent.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class V4WebActivityPad extends V4WebActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
