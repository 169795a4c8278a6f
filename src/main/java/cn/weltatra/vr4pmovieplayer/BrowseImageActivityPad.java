/*
 * Activity subclass whose onCreate only forwards to the parent, adding no behaviour.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class BrowseImageActivityPad  extends BrowseImageActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}



}
