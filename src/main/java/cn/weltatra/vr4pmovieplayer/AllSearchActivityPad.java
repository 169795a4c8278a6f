/*
 * Pad variant of AllSearchActivity; onCreate adds nothing beyond its parent's setup.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class AllSearchActivityPad extends AllSearchActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
