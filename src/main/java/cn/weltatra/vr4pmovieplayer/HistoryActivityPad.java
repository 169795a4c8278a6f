package cn.weltatra.vr4pmovieplayer;

import android.os.Bundle;

/**
 * Pad variant. It adds nothing to HistoryActivity.
 */
public class HistoryActivityPad extends HistoryActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
