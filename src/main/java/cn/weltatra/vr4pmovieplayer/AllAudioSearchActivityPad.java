/*
 * Pad variant of the audio search screen; onCreate adds nothing to its parent's.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class AllAudioSearchActivityPad extends AllAudioSearchActivity	{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
