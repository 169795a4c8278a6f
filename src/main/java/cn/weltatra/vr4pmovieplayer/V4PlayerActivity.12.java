package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES30;
import android.os.Handler;
import android.view.Surface;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

public class V4PlayerActivity extends Activity 
{
	public Vr4pMediaPlayer m_MediaPlayer=null;
	
	private boolean m_bPlayerUIVisible=false;
	
	private int m_iBrightnessVolumeTxtWidth=120;
	private int m_iBrightnessVolumeTxtHeight=80;
	private int m_iBrightnessVolumeBKGWidth=240;
	private int m_iBrightnessVolumeBKGHeight=100;
	private int m_iMediaPosTxtWidth=320;
	private int m_iMediaPosTxtHeight=160;
	
	private Bitmap m_BrightnessVolumeTxt=null;
	private ByteBuffer m_iBrightnessVolumeBKGBuffer=null;
	private ByteBuffer m_iBrightnessVolumeTxtBuffer=null;
	private long m_BrightnessVolumeTxtIdx=-1;
	private Bitmap m_iMediaPosTxt=null;
	private ByteBuffer m_iMediaPosTxtBuffer=null;
	private long m_MediaPosTxtIdx=-1;
	private int m_iScrollGestureState=0;
	private V4SubtitleListener mysubtitleListener=null;
	final ArrayList<PointF> m_vAllActionPoint=new ArrayList<>();
	
	class V4PlayerActivityOutRenderH extends V4VideoOutRenderH
	{
		private int m_iTextureIdx=0;
		
		public int m_mTextureID=0;
		
		public boolean m_bTextureHaveData=false;
		
		private boolean m_bNeedRenderBrightness=false;
		private boolean m_bNeedRenderSoundVolume=false;
		private boolean m_bNeedRenderMediaCurPos=false;
		private long m_BrightnessVolumeTxtLocalIdx=0;
		private long m_iMediaPosTxtLocalIdx=0;
		private int m_mBrightnessDataTexID=0;
		private int m_mBrightnessBKGTexID=0;
		private int m_mSoundVolumeDataTexID=0;
		private int m_mMediaCurPosTexID=0;
		
		public SurfaceTexture m_mSurfaceTexture=null;
		public Surface m_mSurface=null;
		public String m_strLastMediaName="";
		public boolean m_bVideoFFmpegDecode=false;
		
		public boolean m_bIsShortPlayer=false;
		
		public V4PlayerActivity mParentActivity=null;
		long m_lSaveBrightCount;
		boolean m_bWarningSpeedDelay;
		private long m_lLastUpdateSubtitleTime;
		private int iCountValue;
		@Override
		public void UpdateTex(int iPlayToken,boolean bIsRenderInMainThread,int iTexWidth,int iTexHeight) 
		{
			// Runs on every 300th main-thread frame, including the first because the counter
			// starts at 0, and hands the brightness save to the main handler instead of doing it
			// on the render thread.
			if(bIsRenderInMainThread&&((m_lSaveBrightCount++)%300)==0)
			{
				if(V4PlayerActivity.this.m_MainHandle!=null)
				{
					V4PlayerActivity.this.m_MainHandle.post(V4PlayerActivity.this::UpdateBrightnessSave);
				}
			}
			
	    	Application m_application=this.mParentActivity.getApplication();
	    	if(!(m_application instanceof V4Application))return;
	    	
	    	V4Application myapplication=((V4Application)m_application);
	    	Vr4pMediaPlayer mediaplayertop=myapplication.m_MediaPlayerTop;
	    	Vr4pMediaPlayer mediaplayerbottom=myapplication.m_MediaPlayerBottom;
	    	final Vr4pMediaPlayer mediaplayer=myapplication.m_MediaPlayer;
	    	// Long-press speed is turned off once no touch points remain; the list is read on the
	    	// main handler's thread, and the same check is passed along as a callback.
	    	if(bIsRenderInMainThread&&V4PlayerActivity.this.m_MainHandle!=null)V4PlayerActivity.this.m_MainHandle.post(()->
	    	{
	    		if(V4PlayerActivity.this.m_vAllActionPoint.size()==0&&mediaplayer!=null&&mediaplayer.IsLongPressSpeed())
	    		{
	    			mediaplayer.SetLongPressSpeed(false, V4PlayerActivity.this.m_MainHandle,()->{return V4PlayerActivity.this.m_vAllActionPoint.size()==0;});
	    		}
	    	});
	    	if(bIsRenderInMainThread&&iPlayToken>=0&&mediaplayer!=null&&!mediaplayer.m_bInSetDataSourceState)
			{
	    		if(mediaplayer.IsEncryptionMovie()) 
				{
	    			EncryptActivity.m_EncryptTime=System.nanoTime();
				}
	    		
	    		// Rebuilds the texture and Surface when the decode mode or file changes, the
	    		// decode thread is gone, or a refresh was requested; resetting m_iTextureIdx holds
	    		// back short-player preloading until new frames arrive.
	    		if(this.m_bVideoFFmpegDecode!=mediaplayer.IsVideoFFmpegDecode()
	    				||!this.m_strLastMediaName.equals(mediaplayer.GetFileName())
	    				||mediaplayer.IsVideoDecodeThreadNull()
	    				||mediaplayer.m_bNeedRefreshThread)
				{
	    			m_iTextureIdx=0;
	    			mediaplayer.m_bNeedRefreshThread=false;
					
	    			// Compares with the old m_bIsShortPlayer before it is overwritten below, so
	    			// brightness is refreshed only when the short-player mode actually flips.
	    			if(m_bIsShortPlayer!=V4PlayerActivity.this.IsShortPlayer()) if(V4PlayerActivity.this.m_MainHandle!=null)V4PlayerActivity.this.m_MainHandle.post(()->V4PlayerActivity.this.UpdateBright(false));
	    			
	    			m_bIsShortPlayer=V4PlayerActivity.this.IsShortPlayer();
	    			
					this.m_bVideoFFmpegDecode=mediaplayer.IsVideoFFmpegDecode();
					
		    		this.m_strLastMediaName=mediaplayer.GetFileName();
		    		
		    		// The player stays paused while the texture and Surface are replaced. FFmpeg
		    		// decoding resumes with a null Surface because its frames arrive through
		    		// UpdateThisTex.
		    		mediaplayer.ActPause(iPlayToken);
		    		
					UninitTexSurface();	
					
					InitTexSurface();
					
					SetMobileTVLibData(iPlayToken,iTexWidth,iTexHeight,mediaplayer);
					if(mediaplayer.IsVideoFFmpegDecode())
					{
						mediaplayer.ActResume(null,iPlayToken);
					}
					else
					{
						InitTexSurface();
						mediaplayer.ActResume(this.m_mSurface,iPlayToken);
					}
				}
				// Preloading of the previous and next short media starts only after more than 3
				// frames have been updated since the last rebuild.
				if(V4PlayerActivity.this.IsShortPlayer()&&m_iTextureIdx>3)
	    		{
					String strPreMedia=V4PlayerActivity.this.GetPreNextShortPlayMedia(false);
					String strNextMedia=V4PlayerActivity.this.GetPreNextShortPlayMedia(true);
	    			// A load is requested only if the player isn't already showing that name and
	    			// isn't already loading it, so repeated frames don't re-request it.
	    			if(mediaplayertop!=null&&!mediaplayertop.GetFileName().equals(strPreMedia)&&(!mediaplayertop.m_bIsNeedLoading||!mediaplayertop.m_strIsLoadingMediaName.equals(strPreMedia)))
		    		{
	    				mediaplayertop.m_strIsLoadingMediaName=strPreMedia;
	    				mediaplayertop.m_bIsNeedLoading=true;
		    		}
		    		if(mediaplayerbottom!=null&&!mediaplayerbottom.GetFileName().equals(strNextMedia)&&(!mediaplayerbottom.m_bIsNeedLoading||!mediaplayerbottom.m_strIsLoadingMediaName.equals(strNextMedia)))
		    		{
		    			mediaplayerbottom.m_strIsLoadingMediaName=strNextMedia;
		    			mediaplayerbottom.m_bIsNeedLoading=true;
		    		}
	    		}
			}
		
			if(mediaplayer!=null)
			{
				if(mediaplayer.IsVideoFFmpegDecode())
				{
					if(mediaplayer.UpdateThisTex(bIsRenderInMainThread))m_iTextureIdx++;
				}
				else
				{
					if(mediaplayer.m_bMediaYUVModel)
					{
						if(mediaplayer.UpdateThisTex(bIsRenderInMainThread))m_iTextureIdx++;
					}
					else
					{
						if(mediaplayer.m_bupdateSurface&&this.m_mSurfaceTexture!=null)
						{
							if(bIsRenderInMainThread)
							{	
								// The frame is latched under m_HostObject and only on the main
								// render thread. A failed updateTexImage is ignored, and the
								// pending flag is still cleared, so that frame is not retried.
								synchronized (mediaplayer.m_HostObject) 
								{								
									m_iTextureIdx++;
									m_bTextureHaveData=true;
									try
								    { 
										this.m_mSurfaceTexture.updateTexImage();
								    }
									catch (Exception e)
									{
								    }
									mediaplayer.m_bupdateSurface=false;
								}
							}
						}
					}
				}
			}
			// At most one side player is serviced per frame, and pending resumes come first. A
			// playing side player is paused as soon as one frame is uploaded, so it holds a single
			// still frame.
			if(mediaplayertop!=null&&mediaplayertop.m_bNeedResume)
			{
				mediaplayertop.m_bNeedResume=false;
				mediaplayertop.ActResume(null, iPlayToken);
				SetMobileTVLibData(iPlayToken,iTexWidth,iTexHeight,mediaplayertop);
			}
			else if(mediaplayerbottom!=null&&mediaplayerbottom.m_bNeedResume)
			{
				mediaplayerbottom.m_bNeedResume=false;
				mediaplayerbottom.ActResume(null, iPlayToken);
				SetMobileTVLibData(iPlayToken,iTexWidth,iTexHeight,mediaplayerbottom);
			}
			else if(mediaplayertop!=null&&!mediaplayertop.m_bIsNeedLoading
					&&(!mediaplayertop.m_bInSetDataSourceState)
					&&(mediaplayertop.IsPlaying()))
			{
				if(mediaplayertop.UpdateThisTex(bIsRenderInMainThread))mediaplayertop.pause();
			}
			else if(mediaplayerbottom!=null&&!mediaplayerbottom.m_bIsNeedLoading
					&&(!mediaplayerbottom.m_bInSetDataSourceState)
					&&(mediaplayerbottom.IsPlaying()))
			{
				if(mediaplayerbottom.UpdateThisTex(bIsRenderInMainThread))mediaplayerbottom.pause();
			}			
			
			// The side players above are updated on any thread; everything below runs only on the
			// main render thread.
			if(!bIsRenderInMainThread)return;

			if(mediaplayer!=null&&mediaplayer.GetFileName().contains(":"))
			{
				MySmbHttpWrapper.MutiThreadRefresh();
			}
				
			// Overlay flags are cleared every frame, so an overlay is drawn only while its gesture
			// state (1 brightness, 2 volume, 3 position) holds and its bitmap exists.
			this.m_bNeedRenderBrightness=false;
			this.m_bNeedRenderSoundVolume=false;
			this.m_bNeedRenderMediaCurPos=false;
			if(V4PlayerActivity.this.m_iScrollGestureState==1)
			{
				// Textures are rebuilt only when the activity's index differs from the local copy.
				// The activity index starts at -1 and the local one at 0, so the first bitmap is
				// always uploaded. Brightness and volume share the text buffer, the index and the
				// background texture.
				if(V4PlayerActivity.this.m_BrightnessVolumeTxt!=null&&V4PlayerActivity.this.m_BrightnessVolumeTxtIdx!=this.m_BrightnessVolumeTxtLocalIdx)
				{
					this.m_BrightnessVolumeTxtLocalIdx=V4PlayerActivity.this.m_BrightnessVolumeTxtIdx;
					this.m_mBrightnessDataTexID=BuildBmpTex(this.m_mBrightnessDataTexID,V4PlayerActivity.this.m_iBrightnessVolumeTxtBuffer,V4PlayerActivity.this.m_iBrightnessVolumeTxtWidth,V4PlayerActivity.this.m_iBrightnessVolumeTxtHeight);
					this.m_mBrightnessBKGTexID=BuildBmpTex(this.m_mBrightnessBKGTexID,V4PlayerActivity.this.m_iBrightnessVolumeBKGBuffer,V4PlayerActivity.this.m_iBrightnessVolumeBKGWidth,V4PlayerActivity.this.m_iBrightnessVolumeBKGHeight);
				}
				this.m_bNeedRenderBrightness=V4PlayerActivity.this.m_BrightnessVolumeTxt==null?false:true;
			}
			else if(V4PlayerActivity.this.m_iScrollGestureState==2)
			{
				if(V4PlayerActivity.this.m_BrightnessVolumeTxt!=null&&V4PlayerActivity.this.m_BrightnessVolumeTxtIdx!=this.m_BrightnessVolumeTxtLocalIdx)
				{
					this.m_BrightnessVolumeTxtLocalIdx=V4PlayerActivity.this.m_BrightnessVolumeTxtIdx;
					this.m_mSoundVolumeDataTexID=BuildBmpTex(this.m_mSoundVolumeDataTexID,V4PlayerActivity.this.m_iBrightnessVolumeTxtBuffer,V4PlayerActivity.this.m_iBrightnessVolumeTxtWidth,V4PlayerActivity.this.m_iBrightnessVolumeTxtHeight);
					this.m_mBrightnessBKGTexID=BuildBmpTex(this.m_mBrightnessBKGTexID,V4PlayerActivity.this.m_iBrightnessVolumeBKGBuffer,V4PlayerActivity.this.m_iBrightnessVolumeBKGWidth,V4PlayerActivity.this.m_iBrightnessVolumeBKGHeight);
				}
				this.m_bNeedRenderSoundVolume=V4PlayerActivity.this.m_BrightnessVolumeTxt==null?false:true;
			}
			else if(V4PlayerActivity.this.m_iScrollGestureState==3)
			{
				if(V4PlayerActivity.this.m_iMediaPosTxt!=null&&V4PlayerActivity.this.m_MediaPosTxtIdx!=this.m_iMediaPosTxtLocalIdx)
				{
					this.m_iMediaPosTxtLocalIdx=V4PlayerActivity.this.m_MediaPosTxtIdx;
					this.m_mMediaCurPosTexID=BuildBmpTex(this.m_mMediaCurPosTexID,V4PlayerActivity.this.m_iMediaPosTxtBuffer,V4PlayerActivity.this.m_iMediaPosTxtWidth,V4PlayerActivity.this.m_iMediaPosTxtHeight);
				}
				this.m_bNeedRenderMediaCurPos=V4PlayerActivity.this.m_iMediaPosTxt==null?false:true;
			}
		
			if(mediaplayer!=null)
			{
				// Subtitles are refreshed only when the playback position has changed since the
				// last frame.
				if(this.m_lLastUpdateSubtitleTime!=mediaplayer.getCurPos())
				{
					this.m_lLastUpdateSubtitleTime=mediaplayer.getCurPos();
					this.AddSubtitleData(V4PlayerActivity.this.mysubtitleListener);
				}
				// The speed-delay warning is shown once per renderer, since this class sets the
				// flag but never clears it.
				if(this.mParentActivity!=null&&mediaplayer.IsPlayerSpeedDelay()&&!this.m_bWarningSpeedDelay)
				{
					if(mediaplayer.IsVideoFFmpegDecode())
					{
						V4PlayerActivity.this.AddWarningInfo(this.mParentActivity.getResources().getString(R.string.string_playspeed_delay),6000);
					}
					else
					{
						V4PlayerActivity.this.AddWarningInfo(this.mParentActivity.getResources().getString(R.string.string_playspeed_delay2),6000);
					}
					this.m_bWarningSpeedDelay=true;
				}
			}	
			this.AddWarningInfoTex();

			// Every 120th main-thread frame, starting with the first, the play time and ad data
			// are updated on the main handler.
			if(iCountValue++%120==0)
			{
				if(V4PlayerActivity.this.m_MainHandle!=null)
				{
					V4PlayerActivity.this.m_MainHandle.post(()->
					{
						V4PlayerActivity.this.UpdatePlayVideoTime();					
						BaseFileActivity.UpdateAdData(V4PlayerActivity.this);
					});
				}
			}
		}
		/**
		 * Any pending frame is latched before teardown. The Surface is released before its
		 * SurfaceTexture, and the texture ID is reset to 0 so a second call deletes nothing.
		 */
		private void UninitTexSurface()
		{
			Vr4pMediaPlayer mediaplayer=V4PlayerActivity.this.m_MediaPlayer;
			if(mediaplayer!=null&&mediaplayer.m_bupdateSurface&&this.m_mSurfaceTexture!=null)
			{
				synchronized (mediaplayer.m_HostObject) 
				{								
					m_iTextureIdx++;
					m_bTextureHaveData=true;
					try
				    { 
						this.m_mSurfaceTexture.updateTexImage();
				    }
					catch (Exception e)
					{
				    }
					mediaplayer.m_bupdateSurface=false;
				}
			}
			
    		if(m_mSurface!=null)
			{
    			m_mSurface.release();
			}
    		if(m_mSurfaceTexture!=null)
			{
    			m_mSurfaceTexture.release();
			}
    		m_mSurface=null;
	    	m_mSurfaceTexture=null;
			if(m_mTextureID!=0)
			{
				int[] iTextures=new int[1];
				iTextures[0]=m_mTextureID;
				GLES30.glDeleteTextures(1, iTextures, 0);
			}
			this.m_bTextureHaveData=false;
			this.m_mTextureID=0;
			
		}
		/**
		 * Must run on the thread that owns the GL context. The frame listener is attached only
		 * when m_MediaPlayer is set; otherwise no frame-available callbacks arrive.
		 */
		private void InitTexSurface()
		{
			//创建该纹理的ID
	    	int[] textures = new int[1];
	    	GLES30.glGenTextures
	        (
	    		1,          //产生的纹理id的数量
	    		textures,   //纹理id的数组
	    		0           //偏移量
	        );    
	    	m_mTextureID=textures[0];  
	    	this.m_bTextureHaveData=false;
	    	GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, m_mTextureID); 	
	  
			//设置和加载设置纹理参数
	    	GLES30.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);        
	    	GLES30.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR); 
	    	GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);        
	    	GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
	    	
	    	m_mSurfaceTexture = new SurfaceTexture(this.m_mTextureID);//创建SurfaceTexture

	    	Vr4pMediaPlayer mediaplayer=V4PlayerActivity.this.m_MediaPlayer;
	    	if (mediaplayer != null)m_mSurfaceTexture.setOnFrameAvailableListener(mediaplayer.m_Listener);//设置监听器，监听到了就显示
	    	
	    	m_mSurface =new Surface(m_mSurfaceTexture);
		}
		@Override
		public void NoSurfaceLoadData(int iSurfaceId) 
		{
		}
	}
	
	static class bsWarningBuffer
	{
		public bsWarningBuffer()
		{
			this.lAddTime=System.currentTimeMillis();
		}
		String strWarning="";
		boolean bNoAlphaFade=false;
		long lShowDuration=0;
		ByteBuffer iByteBuffer=null;		
		long lVideoRectWidth=0,lVideoRectHeight=0;
		long lAddTime=0;
	}
	class bsMoveActionVelocity
	{
		double dVelocityX=0.0f,dVelocityY=0.0f;
		long lTimestamp=0;
	}

	public static class bsFloatOutRender
	{
		public String strLastMediaName="";
		public boolean bVideoFFmpegDecode=false;
		
		public int mTextureID=0;
		
		public boolean bTextureHaveData=false;
		
		public SurfaceTexture mSurfaceTexture=null;
		public Surface mSurface=null;
	}
	
	public static boolean m_bShowABRepeatUI;
	
	private long m_lLastFadeOutUITime=0;
	private long m_lLastPannelUIShowTime=0;
	
    private Handler m_MainHandle = null;

	/**
	 * Checks once a second and closes the panel after 5 s, or 8 s with the AB repeat UI. A show
	 * time of 0 means the check was cancelled.
	 */
	private class MyPlayerPannelUIShowRunnable implements Runnable 
	{
		@Override
		public void run()
		{
			long lCurTime=System.nanoTime();		
			long lPassTime=lCurTime-V4PlayerActivity.this.m_lLastPannelUIShowTime;
			
			if(V4PlayerActivity.this.m_lLastPannelUIShowTime==0) return;
			
			// In nanoseconds: 8000000000 is 8 s, 5000000000 is 5 s.
			long lTimeNS=V4PlayerActivity.m_bShowABRepeatUI?8000000000L:5000000000L;
			if(lPassTime>lTimeNS)//显示超过5秒（AB循环界面为8秒）
			{
				V4PlayerActivity.this.CloseAllUIView();
				V4PlayerActivity.this.m_lLastPannelUIShowTime=0;
			}
			else
			{
				if(V4PlayerActivity.this.m_MainHandle!=null)
				{
					V4PlayerActivity.this.m_MainHandle.postDelayed(V4PlayerActivity.this.m_PlayerSeekUIShowRunnable,1000);
				}
			}
		}
	}
	/**
	 * Checks every 100 ms and hides the UI once 600000000 ns (0.6 s) have passed. A fade time of 0
	 * stops the polling.
	 */
	private class MyPlayerUIFadeRunnable implements Runnable 
	{
		@Override
		public void run()
		{
			long lCurTime=System.nanoTime();		
			long lPassTime=lCurTime-V4PlayerActivity.this.m_lLastFadeOutUITime;
			
			if(V4PlayerActivity.this.m_lLastFadeOutUITime==0) return;
			
			if(lPassTime>600000000L)//0.6秒钟之前开始添加的
			{
				V4PlayerActivity.this.m_bPlayerUIVisible=false;
				V4PlayerActivity.this.RemoveAllUIView();
				V4PlayerActivity.this.HideNavigation();
			}
			else
			{
				if(V4PlayerActivity.this.m_MainHandle!=null)
				{
					V4PlayerActivity.this.m_MainHandle.postDelayed(V4PlayerActivity.this.m_PlayerUIFadeRunnable,100);
				}
			}
		}
	}
	private final MyPlayerUIFadeRunnable m_PlayerUIFadeRunnable=new MyPlayerUIFadeRunnable();
	private final MyPlayerPannelUIShowRunnable m_PlayerSeekUIShowRunnable = new MyPlayerPannelUIShowRunnable();

}
