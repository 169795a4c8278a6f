package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import cn.weltatra.vr4pmobiletvlib.Vr4pSurfaceView;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class V4PlayerActivity extends Activity{
	//------------------------------
	public static boolean m_bInPlayerActivity = false;
	/**
	 * Static, so each onCreate overwrites it for every instance.
	 */
	private static int m_iCPUType = 0;
	public static InFileLoadActivity m_InFileLoadActivity = null;
	public static bsFloatOutRender m_FloatOutRender;
	public static boolean m_bWaitingForVIP;
	/**
	 * Shared across instances and threads; synchronize on this list.
	 */
	protected static final ArrayList<bsWarningBuffer> m_AllWarningBuffer;
	private static float m_fScaleResolution;

	private Vr4pSurfaceView m_SurfaceView = null;   // Play MV 到这个Bind 的SuraceView 上

	private Animation m_InV4AnimationBtnF = null;
	private Animation m_InV4AnimationBtnT = null;
	private Animation m_InV4AnimationLRBtnT = null;
	private Animation m_InV4AnimationLRBtnF = null;
	private Animation m_aInV4AnimationT = null;
	private Animation m_aInV4AnimationLRF = null;
	private Animation m_aOutV4AnimationBtnF = null;
	private Animation m_aOutV4AnimationBtnT = null;
	private Animation m_aOutV4AnimationLRT = null;
	private Animation m_aOutV4AnimationLRBtnF = null;
	private Animation m_aOutV4AnimationLRBtnT = null;
	private Animation m_InV4Alpha = null;
	private Animation m_aOutV4Alpha = null;
	private Animation m_aOutV4AnimationF = null;

	public Vr4pMediaPlayer m_MediaPlayer = null;
	public String m_strThisMovFile = "";	// “/storage/emulated/0/小测试.mp4”。
	private boolean m_bPlayerUIVisible = false;

	private int m_iBrightnessVolumeTxtWidth = 120;
	private int m_iBrightnessVolumeTxtHeight = 80;
	private int m_iBrightnessVolumeBKGWidth = 240;
	private int m_iBrightnessVolumeBKGHeight = 100;
	private int m_iMediaPosTxtWidth = 320;
	private int m_iMediaPosTxtHeight = 160;
	private int m_BrightnessVolumeTxtSize = 70;
	private int m_MediaPosTxtBigSize = 60;
	private int m_MediaPosTxtSmallSize = 45;
	//---------
	private AudioManager m_mAudioManager = null;
	//----------------字幕
	private V4SubtitleListener mysubtitleListener = null;

	boolean m_bIsPauseState = true;

	//-----------------Player UI View-----------------
	private ViewGroup m_vPlayerHeadBar = null;
	private ViewGroup m_vShortPlayerHeadBar = null;
    private ViewGroup m_vPlayerSeekBar = null;
    private ViewGroup m_vMainUILeftBtn = null;
    private ViewGroup m_vMainUIRightBtn = null;
	private ViewGroup m_vAudioTrackSel = null;
	private ViewGroup m_vProjectDeviceSel = null;
	private ViewGroup m_vSubtitlesTrackSel = null;
	private ViewGroup m_vSubtitlesTrackSetting = null;
	private ViewGroup m_vOpenSubtitlesFile = null;
	private ViewGroup m_vPlaySpeedSel = null;
	private ViewGroup m_vScreenTypeSel = null;
	private ViewGroup m_vTimeToClose = null;
	private ViewGroup m_vMediaInfo = null;
	private ViewGroup m_vMoreSetting = null;


	private long m_lLastFadeOutUITime = 0L;
	private Handler m_MainHandle = null;
	public BatteryManager m_batteryManager = null;

	private final MyPlayerUIFadeRunnable m_PlayerUIFadeRunnable = new MyPlayerUIFadeRunnable();

	boolean m_bMyFuncLaunch = true;

	protected int m_iIsSwitchState = 0;

	final ArrayList<PointF> m_vAllActionPoint	= new ArrayList<PointF>();
	final ArrayList<bsMoveActionVelocity> m_MoveActionVelocity = new ArrayList<bsMoveActionVelocity>();
	private GestureDetector m_GestureDetector = null;	// (m_GestureDetector 是Java 提供的一个工具类，可以根据触摸事件。识别出来单击、双击、长按等行为。)
	// android.graphics PointF: Point with float coordinates.存储点的坐标信息,（x,y）.
	protected float m_fTouchVelocityX = 0;// 滑动派遣的速度(以每秒为单位)
	protected float m_fTouchVelocityY = 0;// 滑动派遣的速度(以每秒为单位)
	final PointF m_LastTouchPoint = new PointF();
	long m_lLastTouchTime = SystemClock.uptimeMillis();	// long android.os.SystemClock.uptimeMillis(): 返回从启动机器的当前绝对时间（以毫秒为单位），不包括深度睡眠时间。
	boolean m_bPlayingBeforePause = true;

	V4PlayerActivityOutRenderH onOutRender = new V4PlayerActivityOutRenderH();

	// 待显示的提示信息
	static class bsWarningBuffer {
		String strWarning = "";
		boolean bNoAlphaFade = false;
		long lShowDuration = 0L;
		ByteBuffer iByteBuffer = null;
		long lVideoRectWidth = 0L;
		long lVideoRectHeight = 0L;
		long lAddTime = System.currentTimeMillis();
	}

	// 触摸点的移动速度打点
	class bsMoveActionVelocity {
		double dVelocityX;
		double dVelocityY;
		long lTimestamp;
	}


	//-----------
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// Static and instance state is reset on every create, because static fields outlive the
		// activity.
		m_bInPlayerActivity = true;
		m_bIsPauseState = false;
		m_bWaitingForVIP = false;
		m_iIsSwitchState = 0;

		m_batteryManager = (BatteryManager)getSystemService(BATTERY_SERVICE);
		mysubtitleListener = new V4SubtitleListener(this, false);

		JNIWrapper.SetFrameRate(this);


		// Consumes the one-shot launch flag, so a later launch does not inherit it.
		m_bMyFuncLaunch = MainActivity.m_bInitiativeLaunch;
		MainActivity.m_bInitiativeLaunch = false;
		DisplayMetrics curMetrics = JNIWrapper.GetMyMetrics(this);
		// UI sizes are scaled from a 1920 px long side. For example, 2400 px gives 120 * 2400 /
		// 1920 = 150 for the text width. Integer division rounds down.
		int iMaxRes = Math.max(curMetrics.widthPixels, curMetrics.heightPixels);
		m_iBrightnessVolumeTxtWidth = iMaxRes * 120 / 1920;
		m_iBrightnessVolumeTxtHeight = iMaxRes * 80 / 1920;
		m_iBrightnessVolumeBKGWidth = iMaxRes * 240 / 1920;
		m_iBrightnessVolumeBKGHeight = iMaxRes * 100 / 1920;
		m_iMediaPosTxtWidth = iMaxRes * 320 / 1920;
		m_iMediaPosTxtHeight = iMaxRes * 160 / 1920;
		m_BrightnessVolumeTxtSize = iMaxRes * 70 / 1920;
		m_MediaPosTxtBigSize = iMaxRes * 60 / 1920;
		m_MediaPosTxtSmallSize = iMaxRes * 45 / 1920;

		// Every scaled size goes through Fix4Alignment before it is used.
		m_iBrightnessVolumeTxtWidth = Fix4Alignment(m_iBrightnessVolumeTxtWidth);
		m_iBrightnessVolumeTxtHeight = Fix4Alignment(m_iBrightnessVolumeTxtHeight);
		m_iBrightnessVolumeBKGWidth = Fix4Alignment(m_iBrightnessVolumeBKGWidth);
		m_iBrightnessVolumeBKGHeight = Fix4Alignment(m_iBrightnessVolumeBKGHeight);
		m_iMediaPosTxtWidth = Fix4Alignment(m_iMediaPosTxtWidth);
		m_iMediaPosTxtHeight = Fix4Alignment(m_iMediaPosTxtHeight);
		m_BrightnessVolumeTxtSize = Fix4Alignment(m_BrightnessVolumeTxtSize);
		m_MediaPosTxtBigSize = Fix4Alignment(m_MediaPosTxtBigSize);
		m_MediaPosTxtSmallSize = Fix4Alignment(m_MediaPosTxtSmallSize);

		// Cached image data is cleared only when neither image activity is running.
		if (! BrowseImageActivity.m_bBrowseImageActivityRun && ! AllImageSearchActivity.m_bAllImageSearchActivityRun){
			BrowseImageActivity.ClearStaticImageData();
		}

		//----------获取 App 的Instance-------------------------
		Application _app = getApplication();
		V4Application myApp = null;
		// If the application is not a V4Application, m_MediaPlayer stays null and the file name
		// stays empty.
		if (_app instanceof  V4Application){
			myApp = (V4Application)_app;
			m_MediaPlayer = myApp.m_MediaPlayer;
			m_strThisMovFile = myApp.m_strThisMovFile;
			myApp.ClearImagePlayerData();	// 切换到Player
		}
		//---
		m_MainHandle = new Handler();
		m_iCPUType = GetCPUType();

		MyTest4XVIP.InitBase(m_MainHandle);
		Intent intent = getIntent();
		Bundle bData = intent.getExtras();
		// Coming back from the float window reuses its texture, surface and decode state instead
		// of calling InitMediaData. m_FloatOutRender must already be set, or these reads throw.
		if (bData != null && bData.containsKey("floatWindowLaunch") && bData.getBoolean("floatWindowLaunch")){
			// 从浮窗切回来，沿用浮窗的渲染数据
			onOutRender.m_bVideoFFmpegDecode = m_FloatOutRender.bVideoFFmpegDecode;
			onOutRender.m_strLastMediaName = m_FloatOutRender.strLastMediaName;
			onOutRender.m_mTextureID = m_FloatOutRender.mTextureID;
			onOutRender.m_mSurfaceTexture = m_FloatOutRender.mSurfaceTexture;
			onOutRender.m_mSurface = m_FloatOutRender.mSurface;
			onOutRender.m_bTextureHaveData = m_FloatOutRender.bTextureHaveData;
			if (myApp != null){
				bData.putBoolean("floatWindowLaunch", false);
				bData.putString("vr4pFileName", m_strThisMovFile);
				if (myApp.m_bOutLaunchPLaying){
					bData.putLong("OutLaunchPLaying", 1 );
				}else{
					bData.putLong("OutLaunchPLaying", 2 );
				}
			}
		}else{
			InitMediaData( intent);
		}
		{
			if (m_MainHandle != null) {
				// After 400 ms, the loading activity is finished if it is still alive. The static
				// field is cleared either way, and any exception is swallowed.
				m_MainHandle.postDelayed(() -> {
					try {
						final InFileLoadActivity _m_InFileLoadActivity2 = m_InFileLoadActivity;
						if (_m_InFileLoadActivity2 != null && !_m_InFileLoadActivity2.isFinishing()) {
							m_InFileLoadActivity.finish();
						}
						m_InFileLoadActivity = null;
					} catch (Exception ex) {
					}
				}, 400);
			}
		}
		// The warning queue is cleared off the main thread. Anything else that touches
		// m_AllWarningBuffer must lock on the same list.
		new Thread( ()-> {
			synchronized ( m_AllWarningBuffer ){
				m_AllWarningBuffer.clear();
			}
		}).start();

		// MV Player 活动 setContentView
		setContentView(R.layout.activity_player__layout);
		//-------------------------------------------------------------------
		m_InV4AnimationBtnF = makeInV4AnimationBtn(this, false);
		m_InV4AnimationBtnT = makeInV4AnimationBtn(this, true);
		m_InV4AnimationLRBtnT = makeInV4AnimationLRBtn(this, true);
		m_InV4AnimationLRBtnF = makeInV4AnimationLRBtn(this, false);
		m_aOutV4AnimationBtnT = makeOutV4AnimationBtn(this, true);
		m_aOutV4AnimationBtnF = makeOutV4AnimationBtn(this, false);
		m_aOutV4Alpha = makeOutV4Alpha(this);
		m_aOutV4AnimationLRBtnF = makeOutV4AnimationLRBtn(this, false);
		m_aOutV4AnimationLRBtnT = makeOutV4AnimationLRBtn(this, true);
		m_aOutV4AnimationLRT = makeOutV4AnimationLR(this, true);
		m_aOutV4AnimationF = makeOutV4Animation(this, false);
		m_aInV4AnimationT = makeInV4Animation(this, true);
		m_aInV4AnimationLRF = makeInV4AnimationLR(this, false);
		m_InV4Alpha = makeInV4Alpha(this);

		{
			m_SurfaceView = new Vr4pSurfaceView(this);
			ViewGroup pMainUI = (ViewGroup) findViewById(R.id.MoviePlayerUI);

			m_vShortPlayerHeadBar = (ViewGroup) findViewById(R.id.ShortPlayerHeadBar);
			m_vPlayerHeadBar = (ViewGroup) findViewById(R.id.PlayerHeadBar);
			m_vPlayerSeekBar = (ViewGroup) findViewById(R.id.PlayerSeekBar);
			m_vMainUILeftBtn = (ViewGroup) findViewById(R.id.MainUILeftButton);
			m_vMainUIRightBtn = (ViewGroup) findViewById(R.id.MainUIRightButton);
			m_vAudioTrackSel = (ViewGroup) findViewById(R.id.AudioTrackSel);
			m_vProjectDeviceSel = (ViewGroup) findViewById(R.id.ProjectDeviceSel);
			m_vSubtitlesTrackSel = (ViewGroup) findViewById(R.id.SubtitlesTrackSel);
			m_vSubtitlesTrackSetting = (ViewGroup) findViewById(R.id.SubtitlesTrackSetting);
			m_vOpenSubtitlesFile = (ViewGroup) findViewById(R.id.OpenSubtitlesFile);
			m_vPlaySpeedSel = (ViewGroup) findViewById(R.id.PlaySpeedSel);
			m_vScreenTypeSel = (ViewGroup) findViewById(R.id.ScreenTypeSel);
			m_vTimeToClose = (ViewGroup) findViewById(R.id.TimeToClose);
			m_vMediaInfo = (ViewGroup) findViewById(R.id.MediaInfo);
			m_vMoreSetting = (ViewGroup) findViewById(R.id.MoreSetting);

			BatteryView pTmpBatteryView = (BatteryView) findViewById(R.id.MyBatteryView);
			if (pTmpBatteryView != null){
				pTmpBatteryView.m_batteryManager = m_batteryManager;
			}

			if (pMainUI != null) {
				// Empties the MoviePlayerUI container before the SurfaceView is inserted
				// elsewhere.
				pMainUI.removeViews(0, pMainUI.getChildCount());
			}
			// SurfaceView 放在 DecorView 的最底层
			try {
				// Index 0 of the DecorView puts the SurfaceView under all window content, so the
				// layout UI draws on top of the video.
				ViewGroup vAllPai = (ViewGroup) getWindow().getDecorView();
				vAllPai.addView(m_SurfaceView, 0);
			} catch (Exception e) {
			}

			//------------------------------------------------
			m_mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

			//------------------------------------------------
			if (m_MediaPlayer != null ) {
 				// Remembers whether playback was running, so a later pause/resume can restore it.
 				m_bPlayingBeforePause = m_MediaPlayer.IsPlayingUI();
			}

			// The parent must be set before the renderer is registered with the surface.
			onOutRender.mParentActivity = this;

			m_SurfaceView.RegOutRender( onOutRender);

			m_GestureDetector = new GestureDetector(this, onGestureListener ); //创建GestureDetector对象
			m_GestureDetector.setIsLongpressEnabled(true);  //启用长按识别
			m_SurfaceView.setOnTouchListener((View v, MotionEvent event) -> {
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_POINTER_DOWN: {
						// The point list is rebuilt from the live pointers on every down, so it
						// always matches the current fingers.
						m_vAllActionPoint.clear();
						for (int i = 0; i < event.getPointerCount(); ++i) {
							m_vAllActionPoint.add(new PointF(event.getX(i), event.getY(i)));
						}

						UpdateScrollState(false);
						// -----------计算第一根手指对触摸点速度-----------//
						synchronized (m_vAllActionPoint) {
							try {
									// 只记录 60 ms 超时的打点间隔
									if (m_MoveActionVelocity.size() == 0 || m_MoveActionVelocity.get(m_MoveActionVelocity.size() - 1).lTimestamp + 60 < SystemClock.uptimeMillis()) {
										bsMoveActionVelocity moveActionvelocity = new bsMoveActionVelocity();
										moveActionvelocity.dVelocityX = m_fTouchVelocityX / 1000.0f;
										moveActionvelocity.dVelocityY = m_fTouchVelocityY / 1000.0f;
										moveActionvelocity.lTimestamp = SystemClock.uptimeMillis();
										m_MoveActionVelocity.add( moveActionvelocity);
									}
							}catch (Exception ex){
							}
							// 首个手指落下后速度必定为0
							m_fTouchVelocityX = 0;
							m_fTouchVelocityY = 0;

						}

						if (m_vAllActionPoint.size() > 0) {
							m_LastTouchPoint.x = m_vAllActionPoint.get(0).x;
							m_LastTouchPoint.y = m_vAllActionPoint.get(0).y;
							m_lLastTouchTime = event.getEventTime();
						}
						break;
					}
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_POINTER_UP: {
						m_vAllActionPoint.clear();
						for (int i = 0; i < event.getPointerCount(); ++i) {
							m_vAllActionPoint.add(new PointF(event.getX(i), event.getY(i)));
						}

						int iActionIndex = event.getActionIndex();
						// For ACTION_UP and ACTION_POINTER_UP, getPointerCount still counts the
						// lifting finger, so the point at the action index is removed here. After
						// ACTION_UP the list is empty and OnUp fires.
						if( iActionIndex >= 0 &&  iActionIndex < m_vAllActionPoint.size() ){	// 抬起了其中一个点。那么 m_vAllActionPoint 会有n-1 个点
							// 直接将那么一个点删除
							m_vAllActionPoint.remove(iActionIndex);
						}

						UpdateScrollState(true);
						if (m_vAllActionPoint.size() > 0) {
							m_LastTouchPoint.x = m_vAllActionPoint.get(0).x;
							m_LastTouchPoint.y = m_vAllActionPoint.get(0).y;
							m_lLastTouchTime = event.getEventTime();
						} else {
							onMyGestureOnUp.OnUp();
						}
						break;
					}
					case MotionEvent.ACTION_MOVE: {
						synchronized (m_vAllActionPoint) {
							// Samples only when at least 4 ms have passed since the last point, so
							// the divisor below is never zero. For example, 12 px over 4 ms gives
							// 3 px/ms.
							if (m_vAllActionPoint.size() > 0 && m_lLastTouchTime + 4 <= event.getEventTime()) {
 									long lTimeInterval = event.getEventTime() - m_lLastTouchTime;
									bsMoveActionVelocity moveActionvelocity = new bsMoveActionVelocity();
									final float x1 = event.getX(0);
									final float y1 = event.getY(0);
									// 移动距离 / 时间 计算速度
									moveActionvelocity.dVelocityX = (x1 - m_LastTouchPoint.x) / (double) lTimeInterval;
									moveActionvelocity.dVelocityY = (y1 - m_LastTouchPoint.y) / (double) lTimeInterval;
									moveActionvelocity.lTimestamp = event.getEventTime();
									m_MoveActionVelocity.add(moveActionvelocity);
								m_LastTouchPoint.x = x1;
								m_LastTouchPoint.y = y1;
								m_lLastTouchTime = event.getEventTime();
								// 只保留20个打点，否则20个打点以前的速度对现在来说没意义
								if (m_MoveActionVelocity.size() > 20)
									m_MoveActionVelocity.remove(0);
							}
						}
						break;
					}
				}

				// Every event also reaches the GestureDetector, and its result decides whether the
				// touch is consumed.
				return m_GestureDetector.onTouchEvent(event);	// 判断事件event
			});
			// Half-float window format is used only on API 26 and up; older devices use 8-bit
			// RGBA.
			if (Build.VERSION.SDK_INT >= 26) {
				getWindow().setFormat(PixelFormat.RGBA_F16);
			} else {
				getWindow().setFormat(PixelFormat.RGBA_8888);
			}

		//-------------------------------------------------------------------------
			UpdateBangScreen();
			//---
			m_fScaleResolution = (float) Math.min(JNIWrapper.GetMyMetrics(this).widthPixels, JNIWrapper.GetMyMetrics(this).heightPixels) / 1080.0f;

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
//----------------------------------------------------------------
			HideNavigation();
			m_bPlayerUIVisible = false;
			//-------------------初始状态直接隐藏
			//---------

			UpdateBright(false);
			UpdateVolume(this,true);
			RemoveAllUIView();
			// -------------------------------
			m_lLastFadeOutUITime = System.nanoTime();
			//----------------------
			Vr4pMobileTVLib.UpdateLayerType(m_SurfaceView, false);
			//-------------------

			if ( m_MainHandle != null ){
				// The UI fades at 1.2 s, after the touch tip is queued at 0.6 s.
				m_MainHandle.postDelayed(m_PlayerUIFadeRunnable, 1200);
			}
			if ( m_MainHandle != null ) {
				m_MainHandle.postDelayed( this::AddTouchWarning, 600);
			}
		}
	}


	/**
	 * Multi-window detection relies only on substrings of the lowercased Configuration text.
	 * Outside those modes, or with no handler, nothing happens.
	 */
	void UpdateZOrderChange(){
		try {
			boolean bInMultiWindowMode = false;
			String strConfig = getResources().getConfiguration().toString().toLowerCase();
			if( strConfig.contains("mwindowingmode=100") || strConfig.contains("mwindowingmode=freeform") || strConfig.contains("multiwindow") || strConfig.contains("magic-windows") ){
				bInMultiWindowMode = true;
			}

			if( m_MainHandle == null || !bInMultiWindowMode ){
				return ;
			}

			m_MainHandle.post( ()->{
				try {
					ViewGroup vAllPai = (ViewGroup)getWindow().getDecorView();
					if (vAllPai == null || m_SurfaceView == null ){
						return;
					}
					// 多窗口/自由窗口模式下，把 SurfaceView 重新放回最底层
					if ( vAllPai.getChildCount() > 0 && vAllPai.getChildAt(0) == m_SurfaceView ){
						return;
					}

					vAllPai.removeView(m_SurfaceView);
					vAllPai.addView(m_SurfaceView, 0);
				} catch (Exception e) {
				}
			});
		}catch (Exception ex){
		}
	}
	//-----------

	// 每天最多提示一次触摸操作说明，总次数有上限
	void AddTouchWarning(){
		try {
			SharedPreferences config = getSharedPreferences("VR4PMoviePlayer", Context.MODE_PRIVATE);
			if (config == null)
				return;
			long lCurDay = System.currentTimeMillis() / (1000L * 3600L * 24L);
			if (IsShortPlayer()) {
				long lSvaeIndex = config.getLong("ShortVideoTouchWarningIndex0", 0L);
				long lSvaeCount = config.getLong("ShortVideoTouchWarningCount0", 0L);
				if ((lCurDay != lSvaeIndex) && lSvaeCount < 3) {
					AddWarningInfo(getResources().getString(R.string.string_videotouch_warning_info1), 8000);
					AddWarningInfo(getResources().getString(R.string.string_videotouch_warning_info1s), 8000);
					SharedPreferences.Editor editor = config.edit();
					editor.putLong("ShortVideoTouchWarningIndex0", lCurDay);
					// The count only goes up on a day the tip is actually shown.
					long lRecordCount = lSvaeCount + 1L;
					editor.putLong("ShortVideoTouchWarningCount0", lRecordCount);
					editor.apply();
				}
			}else {
				long lSvaeIndex = config.getLong("VideoTouchWarningIndex0", 0L);
				long lSvaeCount = config.getLong("VideoTouchWarningCount0", 0L);
				long lMaxSvaeCount = MyTest4XVIP.IsNewPlayer(0)?3:1;
				if ( !MyTest4XVIP.IsNewPlayer(1) ){
					return;
				}
				if ((lCurDay != lSvaeIndex) && lSvaeCount < lMaxSvaeCount) {
					AddWarningInfo(getResources().getString(R.string.string_videotouch_warning_info0), 8000);
					AddWarningInfo(getResources().getString(R.string.string_videotouch_warning_info0s), 8000);
					SharedPreferences.Editor editor = config.edit();
					editor.putLong("VideoTouchWarningIndex0", lCurDay);
					long lRecordCount = lSvaeCount + 1L;
					editor.putLong("VideoTouchWarningCount0", lRecordCount);
					editor.apply();
				}
			}
		}catch (Exception ex){
		}
	}

	//------------------------------
	public static boolean fileIsExists(String strFile) {  
		try {  
			File f = new File(strFile);  
			if (!f.exists()) {
				return false;  
			}

		} catch (Exception e) {  
			return false;
		}
		return true;  
	}

}
