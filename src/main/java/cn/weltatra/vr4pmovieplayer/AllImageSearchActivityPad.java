/*
 * Pad variant of AllImageSearchActivity; onCreate adds nothing beyond its parent's setup.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class AllImageSearchActivityPad extends AllImageSearchActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
