/*
 * Pad variant of the audio player activity; its creation is the same as its parent's.
 */
package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

public class V4PlayerAudioActivityPad extends V4PlayerAudioActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
