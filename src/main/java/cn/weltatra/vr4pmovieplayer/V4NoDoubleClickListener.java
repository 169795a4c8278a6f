/*
 * Click listener that passes a click on to onNoDoubleClick only when more than 800 ms have passed
 * since the last click it passed on.
 */
package cn.weltatra.vr4pmovieplayer;

import android.view.View;

public abstract class V4NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 800;
    /**
     * Starts 1600 ms in the past so the first click passes. For example, after a click accepted at
     * t=1000, a click at 1700 is dropped without moving the timer, and one at 1801 passes.
     */
    private long lastClickTime = System.currentTimeMillis() - MIN_CLICK_DELAY_TIME * 2;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
