package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

public class V4PlayerActivity extends Activity {
	private static int m_iCPUType;

	public static long m_lShowABRepeat_A_Time; // -1 is not show
	public static long m_lShowABRepeat_B_Time; // -1 is not show

	public static boolean m_bBangScreenShow;
	/**
	 * Static, so a pending VIP wait is shared by every instance of this activity.
	 */
	public static boolean m_bWaitingForVIP;

	public Vr4pMediaPlayer m_MediaPlayer = null;
	public String m_strThisMovFile = "";

	private V4SubtitleListener mysubtitleListener = null;

	boolean m_bIsPauseState = true;

	private ViewGroup m_vPlayerHeadBar = null;
	private ViewGroup m_vShortPlayerHeadBar = null;

	private Handler m_MainHandle = null;

	private boolean m_bNeedTestShortVideo = true; // when start activity need

	boolean m_bPlayingBeforePause = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Playback resumes and the floating window opens only on API 23+ once overlay permission
		// is granted; any other result leaves things unchanged.
		if (requestCode == 11006) {
			if (Build.VERSION.SDK_INT >= 23) {
				if (Settings.canDrawOverlays(this)) {
					final Vr4pMediaPlayer vVr4pMediaPlayer = m_MediaPlayer;
					if (vVr4pMediaPlayer == null)
						return;
					// Do not restart a player held paused for a VIP check.
					if (vVr4pMediaPlayer.IsPlayingUI() == false && m_bWaitingForVIP == false)
						vVr4pMediaPlayer.start(); // restart playing
					v4VideoFloatWindow.showFloatingWindowView(this, vVr4pMediaPlayer);
				}
			}
		}
	}

	public void InitMediaData(Intent intent) {
		InitMediaData(intent, null);
	}

	public void InitMediaData(Intent intent, final Runnable aAfterInitRunnable) {
		final Intent vIntent = intent;

		// Stays 0 when the intent has no extras.
		final long lOutLaunch;
		m_strThisMovFile = "";
		Bundle bd = vIntent.getExtras();
		if (bd != null) {
			// default need first check bundle data
			m_strThisMovFile = bd.getString("vr4pFileName");
			lOutLaunch = bd.getLong("OutLaunchPLaying");
		} else {
			lOutLaunch = 0;
		}
		if (m_MediaPlayer == null)
			m_MediaPlayer = new Vr4pMediaPlayer(m_iCPUType);
		// The toast is posted to the main thread, but AddWarningInfo runs on whichever thread
		// reports the error.
		m_MediaPlayer.SetErrorReport((int aStrID)->{
			if (m_MainHandle!=null) {
				m_MainHandle.post(() -> {
					JNIWrapper.jmakeText(V4PlayerActivity.this, getResources().getString(aStrID),Toast.LENGTH_SHORT).show();
				});
			}
			AddWarningInfo(getResources().getString(aStrID), 5 * 1000);
		});
		Application a = getApplication();
		if (a instanceof V4Application) {
			V4Application v4Application = (V4Application) a;
			v4Application.m_MediaPlayer = m_MediaPlayer;
			v4Application.m_strThisMovFile = m_strThisMovFile;
		}
		final Vr4pMediaPlayer vMediaPlayer = m_MediaPlayer;
		// SetDataSourceURL runs off the main thread; the refresh and aAfterInitRunnable are posted
		// back to the main thread only after it returns. If m_MainHandle is null, neither ever
		// runs.
		Thread vInitThread = new Thread(()-> {
			// m_strThisMovFile is read when the thread runs, so a later change to the field before
			// then is what gets opened.
			vMediaPlayer.SetDataSourceURL(V4PlayerActivity.this, m_strThisMovFile); // do it first
			if (m_MainHandle!=null) {
				m_MainHandle.post(()->{
					RefreshMediaDataPa(lOutLaunch);
					if (aAfterInitRunnable!=null)
						aAfterInitRunnable.run();
				});
			}
		});
		vInitThread.start();
	}

	protected void RefreshMediaData() {
		if (m_MediaPlayer == null)
			m_MediaPlayer = new Vr4pMediaPlayer(m_iCPUType);
		m_MediaPlayer.SetErrorReport((int aStrID)->{
			if (m_MainHandle!=null) {
				m_MainHandle.post(() -> {
					JNIWrapper.jmakeText(V4PlayerActivity.this, getResources().getString(aStrID), Toast.LENGTH_SHORT).show();
				});
			}
			AddWarningInfo(getResources().getString(aStrID), 5 * 1000);
		});
		Application a = getApplication();
		if (a instanceof V4Application) {
			V4Application v4Application = (V4Application) a;
			v4Application.m_MediaPlayer = m_MediaPlayer;
			v4Application.m_strThisMovFile = m_strThisMovFile;
		}
		final Vr4pMediaPlayer vMediaPlayer = m_MediaPlayer;
		Thread vInitThread = new Thread(()-> {
			vMediaPlayer.SetDataSourceURL(V4PlayerActivity.this, m_strThisMovFile); // do it first
			if (m_MainHandle!=null) {
				m_MainHandle.post(()->{
					RefreshMediaDataPa(0);
				});
			}
		});
		vInitThread.start();
	}

	protected void RefreshMediaDataPa(long alOutLaunch) {
		// Fall back to the player shared through the application; with neither available there is
		// nothing to refresh.
		if (m_MediaPlayer == null) {
			Application a = getApplication();
			if (a instanceof V4Application) {
				V4Application v4Application = (V4Application) a;
				m_MediaPlayer = v4Application.m_MediaPlayer;
				m_strThisMovFile = v4Application.m_strThisMovFile;
			}
		}
		if (m_MediaPlayer == null)
			return;
		// Replaces the earlier reporter, so errors from here on add a warning without a toast.
		m_MediaPlayer.SetErrorReport((int aStrID)-> {
			AddWarningInfo(getResources().getString(aStrID), 5 * 1000);
		});
		if (m_strThisMovFile != null && m_strThisMovFile.equals("") == false) {
			{
				mysubtitleListener.ClearSubtitleData();
				// 30L * 1024L * 1024L * 1024L = 32,212,254,720 bytes; the L suffixes keep this in
				// long, since the same product in int would overflow. Larger files pause playback
				// and wait for VIP unless the VIP check passes.
				if (MediaFileLib.GetMediaFileSize2(MediaFileLib.GetMediaIdx(m_strThisMovFile)) > 30L * 1024L * 1024L * 1024L &&
						MyTest4XVIP.CheckIsVIP() == false) {  // 30G
					m_MediaPlayer.pause();

					if (m_MainHandle != null) {
						m_MainHandle.post(() -> {
							JNIWrapper.ShowNeedVIPDialog(V4PlayerActivity.this);
						});
					}
					m_bWaitingForVIP = true;
				} else {
					// Only a player paused by an earlier VIP wait is resumed here; a player paused
					// for any other reason is left alone.
					if (m_bWaitingForVIP && m_MediaPlayer.IsPlayingUI() == false) {
						m_MediaPlayer.start();
					}
					m_bWaitingForVIP = false;
				}

			}

			m_MediaPlayer.setSubtitleChangeListener(mysubtitleListener);
			if (false == m_MediaPlayer.IsPlayingUI() && m_bWaitingForVIP == false)
				m_MediaPlayer.start(); // need restart
			 // Opening a new file hides both A/B repeat markers.
			 m_lShowABRepeat_A_Time = -1; // when open new, then close show
			 m_lShowABRepeat_B_Time = -1;
			 m_bPlayingBeforePause = true;
		}
		Application a = getApplication();
		if (a instanceof V4Application) {
			V4Application v4Application = (V4Application)a;
			v4Application.m_MediaPlayer = m_MediaPlayer;
			v4Application.m_strThisMovFile = m_strThisMovFile;
			// Only 1 and 2 change the flag; 0, which is also what a missing extra yields, leaves
			// the application's current value.
			if (alOutLaunch == 1)
				v4Application.m_bOutLaunchPLaying = true;
			else if (alOutLaunch == 2)  // =2 need set false
				v4Application.m_bOutLaunchPLaying = false;
		}

		// when jump to a video, then pause it
		if (m_MediaPlayer != null && m_MediaPlayer.IsOnlyPlayAudio() == false && m_bIsPauseState) {
			// Record the playing state before pausing; swapping these two lines would always store
			// false.
			m_bPlayingBeforePause = m_MediaPlayer.IsPlayingUI();
			m_MediaPlayer.pause(); // also do not enter play status
		}
		// After the first refresh the short-video check is no longer needed.
		m_bNeedTestShortVideo = false;
	}

	protected void RemoveAllUIView() {
		ViewGroup vMainUI = (ViewGroup)findViewById(R.id.MoviePlayerUI);
		// No-op when the container is missing or already empty.
		if (vMainUI!=null && vMainUI.getChildCount()>0) {
			vMainUI.removeViews(0, vMainUI.getChildCount());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Application a = getApplication();
		if (a instanceof V4Application) {
			V4Application v4Application = (V4Application) a;
			// Adopt the shared player first so InitMediaData reuses it instead of creating a new
			// one.
			m_MediaPlayer = v4Application.m_MediaPlayer;
			m_strThisMovFile = v4Application.m_strThisMovFile;
		}

		// Store the new intent so later getIntent calls see it, not the one that started the
		// activity.
		setIntent(intent);
		InitMediaData(intent);
	}

	public static Animation makeInV4Animation(final Context context, boolean bUp) {
		Animation animation;

		if (bUp) {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_bottom);
		} else {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_up);
		}
		// In-animations decelerate and out-animations accelerate; every factory starts its
		// animation at the current animation time.
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	public static Animation makeOutV4Animation(final Context context, boolean bUp) {
		Animation animation;
		if (bUp) {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_up);
		} else {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_bottom);
		}
		animation.setInterpolator(new AccelerateInterpolator());

		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	public static Animation makeInV4AnimationBtn(final Context context, boolean bUp) {
		Animation animation;

		if (bUp) {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_bottom_btn);
		} else {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_up_btn);
		}
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	public static Animation makeOutV4AnimationBtn(final Context context, boolean bUp) {
		Animation animation;
		if (bUp) {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_up_btn);
		} else {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_bottom_btn);
		}
		animation.setInterpolator(new AccelerateInterpolator());

		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	public static Animation makeInV4AnimationLRBtn(final Context context, boolean bLeft) {
		Animation animation;

		if (bLeft) {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_left_btn);
		} else {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_right_btn);
		}
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	public static Animation makeOutV4AnimationLRBtn(final Context context, boolean bRight) {
		Animation animation;
		if (bRight) {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_right_btn);
		} else {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_left_btn);
		}
		animation.setInterpolator(new AccelerateInterpolator());

		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	public static Animation makeInV4AnimationLR(final Context context, boolean bLeft) {
		Animation animation;

		if (bLeft) {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_left);
		} else {
			animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_right);
		}
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	public static Animation makeOutV4AnimationLR(final Context context, boolean bRight) {
		Animation animation;
		if (bRight) {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_right);
		} else {
			animation = AnimationUtils
					.loadAnimation(context, R.anim.v4_slide_out_left);
		}
		animation.setInterpolator(new AccelerateInterpolator());

		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	public static Animation makeInV4Alpha(final Context context) {
		Animation animation;
		animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_in_alpha);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	public static Animation makeOutV4Alpha(final Context context) {
		Animation animation;
		animation = AnimationUtils.loadAnimation(context, R.anim.v4_slide_out_alpha);
		animation.setInterpolator(new AccelerateInterpolator());

		animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
		return animation;
	}

	/**
	 * Checks direct children only, by identity; deeper descendants are not found.
	 */
	protected boolean ContainUIView(ViewGroup aViewRoot, View aCheckView) {
		if (aViewRoot==null)
			return false;
		if (aCheckView==null)
			return false;
		for (int vI=0; vI<aViewRoot.getChildCount(); vI++) {
			if (aViewRoot.getChildAt(vI) == aCheckView) {
				return true;
			}
		}
		return false;
	}

	protected void UpdatePlayerHeadBar() {
		DisplayMetrics vMetrics = JNIWrapper.GetMyMetrics(this);
		float f = vMetrics.density; //屏幕密度（像素比例：0.75/1.0/1.5/2.0）

		if (m_vPlayerHeadBar != null) {
			// show cutout
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
					&& m_bBangScreenShow && getResources().getConfiguration().orientation != 2) {
				View vCutoutSpace = m_vPlayerHeadBar.findViewById(R.id.PlayerHeadBarTop);
				if (vCutoutSpace != null) {
					vCutoutSpace.setVisibility(View.VISIBLE);
				}
				// The head bar must sit in a FrameLayout, otherwise this cast throws.
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) m_vPlayerHeadBar.getLayoutParams();
				if (lp != null) {
					// 72 and 40 are in dp; at density 2.0 they give 144 and 80 pixels.
					lp.height = (int)(72 * f);
				}
			} else {
				// not show cutout
				View vCutoutSpace = m_vPlayerHeadBar.findViewById(R.id.PlayerHeadBarTop);
				if (vCutoutSpace != null) {
					vCutoutSpace.setVisibility(View.GONE);
				}
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) m_vPlayerHeadBar.getLayoutParams();
				if (lp != null) {
					lp.height = (int)(40 * f);
				}
			}
		}

		if (m_vShortPlayerHeadBar!=null) {
			// show cutout
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
					&& m_bBangScreenShow && getResources().getConfiguration().orientation != 2) {
				View vCutoutSpace = m_vShortPlayerHeadBar.findViewById(R.id.PlayerHeadBarTop2);
				if (vCutoutSpace != null) {
					vCutoutSpace.setVisibility(View.VISIBLE);
				}
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) m_vShortPlayerHeadBar.getLayoutParams();
				if (lp != null) {
					lp.height = (int)(72 * f);
				}
			} else {
				// not show cutout
				View vCutoutSpace = m_vShortPlayerHeadBar.findViewById(R.id.PlayerHeadBarTop2);
				if (vCutoutSpace != null) {
					vCutoutSpace.setVisibility(View.GONE);
				}
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) m_vShortPlayerHeadBar.getLayoutParams();
				if (lp != null) {
					lp.height = (int)(40 * f);
				}
			}
		}
	}

	/**
	 * True only for FFmpeg-decoded video that the library marks as short, and then only if
	 * short-video play mode is enabled.
	 */
	protected boolean IsShortPlayer() {
		if (m_MediaPlayer!=null && m_MediaPlayer.IsVideoFFmpegDecode()) {
			if (MediaFileLib.IsShortVideo(MediaFileLib.GetMediaIdx(m_strThisMovFile))) {
				return V4SettingActivity.m_bShortVideo_PlayModel;
			}
		}
		return false;
	}

	/**
	 * Steps through neighbouring items, skipping non-short ones; returns "" once the list ends,
	 * without wrapping around.
	 */
	protected String GetPreNextShortPlayMedia(boolean abNext) {
		String vRetPlayItem = m_strThisMovFile;
		String vPlayItem = m_strThisMovFile;
		do {
			vRetPlayItem = MediaFileLib.GetPreNextPlayMediaNoLoopSS(vPlayItem, abNext);
			if (vRetPlayItem.equals("")) {
				return "";
			}
			vPlayItem = vRetPlayItem;
		} while ( MediaFileLib.IsShortVideo(MediaFileLib.GetMediaIdx(vPlayItem))==false );

		return vRetPlayItem;
	}

}
