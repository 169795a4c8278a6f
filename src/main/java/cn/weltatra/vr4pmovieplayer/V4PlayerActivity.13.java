package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.os.Handler;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

public class V4PlayerActivity extends Activity {

    public Vr4pMediaPlayer m_MediaPlayer = null;
    public String m_strThisMovFile = "";


    private int m_iScrollGestureState = 0;
    private long m_iScrollGestureCurMediaPos = 0;

    private Choreographer choreographerInstance = null;
    /**
     * Volatile, so a thread reading this value sees the latest frame time written by the frame
     * callback.
     */
    public volatile long g_lframeTimeNanos = 0;            //最近一帧的时间
    /**
     * Re-posts itself from doFrame, so the frame time is refreshed on every vsync until the
     * callback is removed; without the re-post only one frame would be recorded.
     */
    private class MyFrameCallback implements Choreographer.FrameCallback {
        @Override
        public void doFrame(long frameTimeNanos) {
            V4PlayerActivity.this.g_lframeTimeNanos = frameTimeNanos;           //记录帧时间
            // reset vsync callback
            V4PlayerActivity.this.choreographerInstance.postFrameCallback(this);
        }
    }

    private ViewGroup m_vPlayerSeekBar = null;
    private ViewGroup m_vTimeToClose = null;

    private Handler m_MainHandle = null;
    public final Runnable m_MyShowTimeToClose = new MyShowTimeToClose();
    /**
     * Redraws the countdown every 400 ms. It only reschedules itself while the warning view is
     * attached and visible and m_iTimeToClosePlayer is above 2, so hiding the view ends the loop.
     */
    public class MyShowTimeToClose implements Runnable {
        @Override
        public void run() {
            final ViewGroup rootRL = (ViewGroup) findViewById(R.id.MoviePlayerUI);
            if (rootRL == null ||  m_vTimeToClose  == null) {
                return;
            }

            if ( !ContainUIView(rootRL, m_vTimeToClose) || m_vTimeToClose.getVisibility() != View.VISIBLE ) {
                return;
            }

            TextView ShowTimeToClose = (TextView) findViewById(R.id.TimeToCloseWarning);
            if (ShowTimeToClose != null && m_iTimeToClosePlayer > 2 ) {
                long  lTotalSeconds = V4PlayerViewOp.GetLeftTimeInMillis(m_iTimeToClosePlayer);
                // Milliseconds become whole seconds: 125400 ms gives 125 s, shown as 2 minutes 5
                // seconds.
                lTotalSeconds = lTotalSeconds / 1000;

                if (lTotalSeconds > 0) {
                    int iTotalMinutes = (int) (lTotalSeconds / 60);
                    ShowTimeToClose.setText(V4PlayerViewOp.GetThisTime(iTotalMinutes, (int) (lTotalSeconds - iTotalMinutes * 60L)));
                } else {
                    ShowTimeToClose.setText("");
               }

                //更新时间到界面 并 延迟更新时间
                if (m_MainHandle != null) {
                    m_MainHandle.postDelayed(m_MyShowTimeToClose, 400);             //延迟更新时间
                }
            }
        }
    }

    private final MyDelayUpdateTime m_DelayUpdateTime = new MyDelayUpdateTime();
    /**
     * Refreshes the time, name, play button and seek bar every 500 ms. It keeps rescheduling only
     * while the seek bar is shown or the system time update succeeds.
     */
    private class MyDelayUpdateTime implements Runnable {

        @Override
        public void run() {
            final ViewGroup rootRL = (ViewGroup) findViewById(R.id.MoviePlayerUI);

            boolean bOK = false;
            TextView curMediaPosTxt = null;         //增加播放时间提示，播放时立即显示当前播放位置

            if (rootRL != null && m_vPlayerSeekBar != null && ContainUIView(rootRL, m_vPlayerSeekBar) && m_vPlayerSeekBar.getVisibility() == View.VISIBLE) {
                bOK = V4PlayerViewOp.UpdateSystemTime(V4PlayerActivity.this, false);
                curMediaPosTxt = (TextView) findViewById(R.id.CurMediaPosTxt);
            }

            // A local copy, so the player cannot turn null partway through this update.
            Vr4pMediaPlayer curMediaPlayer = m_MediaPlayer;          //将m_MediaPlayer 取出

            if (m_MainHandle != null && curMediaPosTxt != null && curMediaPlayer != null) {
                TextView mediaName = (TextView) findViewById(R.id.MediaNameTxt);
                if (mediaName != null){
                    String showName = curMediaPlayer.GetMediaShowName();
                    if (showName != mediaName.getText())
                        mediaName.setText(showName);
                }

                ImageButton StopPlayButton = (ImageButton) findViewById(R.id.PlayStopButton);
                if (StopPlayButton != null) {
                    if (curMediaPlayer.IsPlayingUI())
                        StopPlayButton.setImageResource(R.drawable.icon_stopping);
                    else
                        StopPlayButton.setImageResource(R.drawable.icon_playing);
                }

                // State 3 shows the position picked by the scroll gesture instead of the player's
                // position. While seeking, neither position is written, so the bar does not jump
                // back.
                if (m_iScrollGestureState == 3) {
                    curMediaPosTxt.setText(V4PlayerViewOp.GetTimeString(m_iScrollGestureCurMediaPos));

                    SeekBar progressBar = (SeekBar) findViewById(R.id.MediaSeekBar);
                    if (progressBar != null) {
                        // Multiplies before dividing in long: a max of 1000, a position of 30000
                        // and a length of 120000 give 250.
                        progressBar.setProgress((int) (progressBar.getMax() * m_iScrollGestureCurMediaPos / curMediaPlayer.getMaxPos()));

                        // The secondary progress marks the later of the A and B points, and only
                        // when both lie in 0..getMaxPos(); otherwise it is cleared.
                        if (m_bShowABRepeatUI && m_lShowABRepeat_A_Time >= 0 && m_lShowABRepeat_A_Time <= curMediaPlayer.getMaxPos() && m_lShowABRepeat_B_Time >= 0 && m_lShowABRepeat_B_Time <= curMediaPlayer.getMaxPos())
                            progressBar.setSecondaryProgress((int) (progressBar.getMax() * Math.max(m_lShowABRepeat_A_Time, m_lShowABRepeat_B_Time) / curMediaPlayer.getMaxPos()));
                        else
                            progressBar.setSecondaryProgress(0);
                    }

                } else if (!m_bIsSeekingState){
                    curMediaPosTxt.setText(V4PlayerViewOp.GetTimeString(curMediaPlayer.getCurPos()));

                    SeekBar progressBar = (SeekBar) findViewById(R.id.MediaSeekBar);
                    if (progressBar != null) {
                        progressBar.setProgress((int) (progressBar.getMax() * curMediaPlayer.getCurPos() / curMediaPlayer.getMaxPos()));

                        if (m_bShowABRepeatUI && m_lShowABRepeat_A_Time >= 0 && m_lShowABRepeat_A_Time <= curMediaPlayer.getMaxPos() && m_lShowABRepeat_B_Time >= 0 && m_lShowABRepeat_B_Time <= curMediaPlayer.getMaxPos())
                            progressBar.setSecondaryProgress((int) (progressBar.getMax() * Math.max(m_lShowABRepeat_A_Time, m_lShowABRepeat_B_Time) / curMediaPlayer.getMaxPos()));
                        else
                            progressBar.setSecondaryProgress(0);
                    }
                }
            }

            //更新时间到界面 并 延迟更新时间
            if (m_MainHandle != null && (bOK || curMediaPosTxt != null)) {
                m_MainHandle.postDelayed(m_DelayUpdateTime, 500);             //延迟更新时间
            }
        }
    }

    private boolean m_bIsSeekingState = false;

    protected boolean m_bMoveNextMedia = false;

    public static int m_iVideolistPlayOrder = 0;          //0：顺序播放  1：随机播放    2：顺序播放不重复   3：重复播放(选中一项)  4：播放完后自动退出到浏览
    public static int m_iTimeToClosePlayer;
    public static long m_lShowABRepeat_A_Time;
    public static long m_lShowABRepeat_B_Time;
    public static boolean m_bShowABRepeatUI = false;

    /**
     * Runs when a media item ends and picks the next step from m_iVideolistPlayOrder.
     */
    private class MyEndThisPlay implements Runnable {

        public void run() {
            // A value of 2 lets this item end normally and arms the close; a value of 1 closes at
            // the next end.
            if (m_iTimeToClosePlayer == 2) {
                m_iTimeToClosePlayer = 1;
            } else if (m_iTimeToClosePlayer == 1) {                  //waiting to close player
                m_iTimeToClosePlayer = 0;
                ClosePlay();
                return;
            }

            Vr4pMediaPlayer localMediaPlayer = m_MediaPlayer;          //将m_MediaPlayer 取出
            if (localMediaPlayer == null)
                return;

            //轮播短片时，若下一个也是短片，只标记移到下一个媒体
            if (IsShortPlayer() && ( m_iVideolistPlayOrder == 0 || m_iVideolistPlayOrder == 2)) {
                // When a short clip is followed by another short clip, the player is only flagged
                // to move on and nothing is started here.
                String strNextFullFileName = MediaFileLib.GetPreNextPlayMediaNoLoopSS(m_strThisMovFile, true);
                String strThisUDiskMediaUrl = MediaFileLib.GetMediaIdx(strNextFullFileName);
                if (MediaFileLib.IsShortVideo(strThisUDiskMediaUrl)) {
                    m_bMoveNextMedia = true;
                    return;
                }
            }

            if (m_iVideolistPlayOrder == 0) {          //0：顺序播放  1：随机播放    2：顺序不重复播放  3：重复播放   4：播放完后自动退出到浏览
                if ( !PlayPreNextMedia(true))
                    localMediaPlayer.seekPos(0);
            } else if (m_iVideolistPlayOrder == 1) {
                if ( !PlayRandomMedia())
                    localMediaPlayer.seekPos(0);
            } else if (m_iVideolistPlayOrder == 2) {
                if ( !PlayPreNextMediaNoLooping(true))
                    ClosePlay();
                    
            } else if (m_iVideolistPlayOrder == 3) {
                localMediaPlayer.seekPos(0);
            } else if (m_iVideolistPlayOrder == 4) {
                ClosePlay();              //到末端后关闭播放
            }else {
                if ( !PlayPreNextMediaNoLooping(true))
                    ClosePlay();
            }
        }

        /**
         * Clears the countdown, stops all pending UI loops and leaves the activity. Any exception
         * ends the close quietly, and the back step is then skipped.
         */
        private void ClosePlay() {
            try {
                m_iTimeToClosePlayer = 0;

                if (m_MainHandle != null)
                    m_MainHandle.removeCallbacksAndMessages(null);

                Vr4pMediaPlayer localMediaPlayer = m_MediaPlayer;          //将m_MediaPlayer 取出
                if (localMediaPlayer == null)
                    return;

                String thisUDiskMediaUrl = MediaFileLib.GetMediaIdx(localMediaPlayer.GetFileName());

                String strRootUDiskName = MediaFileLib.GetRootUDiskName(thisUDiskMediaUrl);
                if (strRootUDiskName != null) {
                    // The player is released here only for root names containing " U" and neither
                    // "SD" nor "存储卡".
                    if (!strRootUDiskName.contains("SD") && !strRootUDiskName.contains("存储卡") && strRootUDiskName.contains(" U")) {
                        localMediaPlayer.release();
                    }
                }

                V4PlayerActivity.this.onBackPressed();
            } catch (Exception e) {
            }
        }
    }

}
