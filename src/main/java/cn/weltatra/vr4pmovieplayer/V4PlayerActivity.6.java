package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

// 4个闪动UI
//头部播放信息UI
// 底部过度滑动UI
// 左侧按钮UI
// 右侧按钮UI

//---------------------------------------------------------------------------------
// PlayerActivity

public class V4PlayerActivity extends Activity
{
	/**
	 * Static, so this setting is shared by all instances of the activity.
	 */
	public static boolean m_bShowSeekButton;
	public static boolean m_bLockShowMoreInfo;

	private Animation m_InV4AnimationBtnF = null; 
	private Animation m_InV4AnimationBtnT = null; 
	private Animation m_InV4AnimationLRBtnT = null;
	private Animation m_InV4AnimationLRBtnF = null;
	private Animation m_InV4Alpha = null;
	
	// 播放器
	public Vr4pMediaPlayer m_MediaPlayer = null;
	
	private boolean m_bPlayerUIVisible = false;
	private ViewGroup m_vPlayerHeadBar = null;
	private ViewGroup m_vShortPlayerHeadBar = null;
	private ViewGroup m_vPlayerSeekBar = null;	
	
	public boolean m_bUILockState = false;
	private ViewGroup m_vMainUILeftBtn = null;
	private ViewGroup m_vMainUIRightBtn = null;
	
	private long m_lLastFadeOutUITime = 0;
	private long m_lLastPannelUIShowTime = 0;
	
	private Handler m_MainHandle = null;
	private final MyPlayerPannelUIShowRunnable m_PlayerSeekUIShowRunnable = new MyPlayerPannelUIShowRunnable();
	private final MyDelayUpdateTime m_DelayUpdateTime = new MyDelayUpdateTime();
	
	
	/**
	 * Shows the player panels. When locked, only the left column (with the lock button) appears,
	 * plus the head and seek bars if m_bLockShowMoreInfo is set; the right column is never shown.
	 * When unlocked, all panels appear, and the short head bar replaces the full one for a short
	 * player.
	 */
	protected void ShowPannelUIView()
	{
		// The short-player layout applies only when unlocked; a locked panel always uses the full
		// head bar.
		boolean bShortPlayer = !m_bUILockState ? IsShortPlayer() : false;
        try
        {
	        ViewGroup parentUI = (ViewGroup)findViewById(R.id.MoviePlayerUI);
			if( m_bUILockState )
			{
				// 左侧按钮
				if( parentUI != null )
				{
					// Check before adding, because addView on a view that already has a parent
					// throws, and this method runs every time the panel is shown.
					if( m_vMainUILeftBtn != null && !ContainUIView(parentUI, m_vMainUILeftBtn) )
						parentUI.addView(m_vMainUILeftBtn);
					
					if( m_bLockShowMoreInfo )
					{
						UpdatePlayerHeadBar();
						if( m_vPlayerHeadBar != null && !ContainUIView(parentUI, m_vPlayerHeadBar) )
							parentUI.addView(m_vPlayerHeadBar);
						
						if( m_vPlayerSeekBar != null && !ContainUIView(parentUI, m_vPlayerSeekBar) )
							parentUI.addView(m_vPlayerSeekBar);
					}
					
					if( m_vMainUILeftBtn != null )
					{
						ImageButton rewindBtn = (ImageButton) m_vMainUILeftBtn.findViewById(R.id.RewindButton);
						ImageButton lockBtn = (ImageButton) m_vMainUILeftBtn.findViewById(R.id.LockButton);
						ImageButton prevScreenBtn = (ImageButton) m_vMainUILeftBtn.findViewById(R.id.PreviousMediaButton);
		
						// While locked, seeking and previous-media are hidden, leaving only the
						// lock button, drawn as locked.
						if( rewindBtn !=  null )
							rewindBtn.setVisibility(View.GONE);
						if( prevScreenBtn != null )
							prevScreenBtn.setVisibility(View.GONE);
						if( lockBtn != null )
						{				
							lockBtn.setImageResource(R.drawable.icon_lock);
							lockBtn.setVisibility(View.VISIBLE);
						}
						
						m_vMainUILeftBtn.setVisibility(View.VISIBLE);
				    	// A start time of now makes the fade run from this moment, not from the
				    	// view's next draw.
				    	m_InV4Alpha.setStartTime(AnimationUtils.currentAnimationTimeMillis());
						m_vMainUILeftBtn.setAnimation(m_InV4Alpha);
						V4PlayerViewOp.InitMainUILeft(m_vMainUILeftBtn, V4PlayerActivity.this, m_MediaPlayer);
					}
					
					if( m_bLockShowMoreInfo )
					{
						if( m_vPlayerHeadBar != null )
						{
					    	m_InV4AnimationBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
							m_vPlayerHeadBar.setVisibility(View.VISIBLE);
							m_vPlayerHeadBar.setAnimation(m_InV4AnimationBtnF);
							V4PlayerViewOp.InitPlayerHeadBar(m_vPlayerHeadBar, V4PlayerActivity.this, m_MediaPlayer);
						}
						
						if( m_vPlayerSeekBar != null )
						{
					    	m_InV4AnimationBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
							m_vPlayerSeekBar.setVisibility(View.VISIBLE);
							m_vPlayerSeekBar.setAnimation(m_InV4AnimationBtnT);
							
							// The button shows the opposite action: a stop icon while playing, a
							// play icon otherwise (including when there is no player).
							ImageButton playstopBtn = (ImageButton) findViewById(R.id.PlayStopButton);						
							if( playstopBtn != null )
							{
								if( m_MediaPlayer != null && m_MediaPlayer.IsPlayingUI() )
									playstopBtn.setImageResource(R.drawable.icon_stopping);
								else
									playstopBtn.setImageResource(R.drawable.icon_playing);
							}
							
							V4PlayerViewOp.InitPlayerSeekBar(m_vPlayerSeekBar, V4PlayerActivity.this, m_MediaPlayer);
							// The time display is refreshed 200 ms after the seek bar is
							// initialised.
							m_MainHandle.postDelayed(m_DelayUpdateTime, 200);
						}
					}
				}
				// Cleared on every show, in both locked and unlocked states.
				m_lLastFadeOutUITime = 0;
				m_bPlayerUIVisible = true;
			}
			else
			{
				if( parentUI != null )
				{
					// Refresh the head bar before it is attached and animated.
					UpdatePlayerHeadBar();
					
					if( bShortPlayer )
					{
						if( m_vShortPlayerHeadBar != null && !ContainUIView(parentUI, m_vShortPlayerHeadBar) )
							parentUI.addView(m_vShortPlayerHeadBar);
					}
					else
					{
						if( m_vPlayerHeadBar != null && !ContainUIView(parentUI, m_vPlayerHeadBar) )
							parentUI.addView(m_vPlayerHeadBar);
					}
					
					if( m_vPlayerSeekBar != null && !ContainUIView(parentUI, m_vPlayerSeekBar) )
						parentUI.addView(m_vPlayerSeekBar);

					if( m_vMainUILeftBtn != null && !ContainUIView(parentUI, m_vMainUILeftBtn) )
						parentUI.addView(m_vMainUILeftBtn);
					
					if( m_vMainUILeftBtn != null )
					{
						ImageButton rewindBtn = (ImageButton) m_vMainUILeftBtn.findViewById(R.id.RewindButton);
						ImageButton lockBtn = (ImageButton) m_vMainUILeftBtn.findViewById(R.id.LockButton);
						ImageButton prevScreenBtn = (ImageButton) m_vMainUILeftBtn.findViewById(R.id.PreviousMediaButton);
		
						if( rewindBtn != null )
						{
							if( !m_bShowSeekButton )
								rewindBtn.setVisibility(View.GONE);
							else
								rewindBtn.setVisibility(View.VISIBLE);
						}
						if( prevScreenBtn != null )
						{
							// Previous/next media hide for a short player or when seek buttons are
							// off; rewind and fast forward depend only on m_bShowSeekButton.
							if( bShortPlayer || !m_bShowSeekButton )
								prevScreenBtn.setVisibility(View.GONE);
							else
								prevScreenBtn.setVisibility(View.VISIBLE);
						}
						if( lockBtn != null )
						{				
							lockBtn.setImageResource(R.drawable.icon_unlock);
							lockBtn.setVisibility(View.VISIBLE);
						}
					}
					
					if( m_vMainUIRightBtn != null && !ContainUIView(parentUI, m_vMainUIRightBtn) )
						parentUI.addView(m_vMainUIRightBtn);
					
					if( m_vMainUIRightBtn != null )
					{
						ImageButton forwardBtn = (ImageButton) m_vMainUIRightBtn.findViewById(R.id.FastForwardButton);
						ImageButton rotateBtn = (ImageButton) m_vMainUIRightBtn.findViewById(R.id.OrientationButton);
						ImageButton nextScreenBtn = (ImageButton) m_vMainUIRightBtn.findViewById(R.id.NextMediaButton);
		
						if( forwardBtn != null )
						{
							if( !m_bShowSeekButton )
								forwardBtn.setVisibility(View.GONE);
							else
								forwardBtn.setVisibility(View.VISIBLE);
						}
						if( nextScreenBtn != null )
						{
							if( bShortPlayer || !m_bShowSeekButton )
								nextScreenBtn.setVisibility(View.GONE);
							else
								nextScreenBtn.setVisibility(View.VISIBLE);
						}
						if( rotateBtn != null )
						{
							rotateBtn.setVisibility(View.VISIBLE);
						}		
					}
				}
				
				if( bShortPlayer )
				{
					if( m_vShortPlayerHeadBar != null )
					{
				    	m_InV4AnimationBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
						m_vShortPlayerHeadBar.setVisibility(View.VISIBLE);
						m_vShortPlayerHeadBar.setAnimation(m_InV4AnimationBtnF);
						V4PlayerViewOp.InitShortPlayerHeadBar(m_vShortPlayerHeadBar, V4PlayerActivity.this, m_MediaPlayer);
					}
				}
				else
				{
					if( m_vPlayerHeadBar != null )
					{
				    	m_InV4AnimationBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
						m_vPlayerHeadBar.setVisibility(View.VISIBLE);
						m_vPlayerHeadBar.setAnimation(m_InV4AnimationBtnF);
						V4PlayerViewOp.InitPlayerHeadBar(m_vPlayerHeadBar, V4PlayerActivity.this, m_MediaPlayer);
					}
				}
				
				if( m_vPlayerSeekBar != null )
				{
			    	m_InV4AnimationBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
					m_vPlayerSeekBar.setVisibility(View.VISIBLE);
					m_vPlayerSeekBar.setAnimation(m_InV4AnimationBtnT);
					
					ImageButton playstopBtn = (ImageButton) findViewById(R.id.PlayStopButton);						
					if( playstopBtn != null )
					{
						if( m_MediaPlayer != null && m_MediaPlayer.IsPlayingUI() )
							playstopBtn.setImageResource(R.drawable.icon_stopping);
						else
							playstopBtn.setImageResource(R.drawable.icon_playing);
					}
					
					V4PlayerViewOp.InitPlayerSeekBar(m_vPlayerSeekBar, V4PlayerActivity.this, m_MediaPlayer);
					m_MainHandle.postDelayed(m_DelayUpdateTime, 200);
				}
				
				if( m_vMainUILeftBtn != null )
				{
			    	m_InV4AnimationLRBtnT.setStartTime(AnimationUtils.currentAnimationTimeMillis());
					m_vMainUILeftBtn.setVisibility(View.VISIBLE);
					m_vMainUILeftBtn.setAnimation(m_InV4AnimationLRBtnT);
					V4PlayerViewOp.InitMainUILeft(m_vMainUILeftBtn, V4PlayerActivity.this, m_MediaPlayer);
				}
				
				if( m_vMainUIRightBtn != null )
				{
			    	m_InV4AnimationLRBtnF.setStartTime(AnimationUtils.currentAnimationTimeMillis());
					m_vMainUIRightBtn.setVisibility(View.VISIBLE);
					m_vMainUIRightBtn.setAnimation(m_InV4AnimationLRBtnF);
					V4PlayerViewOp.InitMainUIRight(m_vMainUIRightBtn, V4PlayerActivity.this, m_MediaPlayer);
				}
				m_lLastFadeOutUITime = 0;
				m_bPlayerUIVisible = true;
			}
			
			if( m_MainHandle != null )
			{
				// System.nanoTime is monotonic and counts nanoseconds, so anything comparing
				// against this value must use nanoseconds too, e.g. the 2000 ms delay below is
				// 2,000,000,000 ns.
				m_lLastPannelUIShowTime = System.nanoTime();
				// The panel runnable runs 2000 ms after each show, after the show time has been
				// recorded.
				m_MainHandle.postDelayed(m_PlayerSeekUIShowRunnable, 2000);
			}
        }
        catch(Exception e)
        {}
	}

}
