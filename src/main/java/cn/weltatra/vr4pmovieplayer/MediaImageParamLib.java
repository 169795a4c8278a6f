/*
 * Builds square thumbnails for media entries on a background worker and hands them to per-request
 * callbacks. Callers queue requests with RegImageUpdate and call MutiThreadRefresh, which starts a
 * MyRunnable worker if none is running; the worker takes requests in FIFO order, resolves each
 * node to an image index, builds the bitmap with GetImagePic and invokes the callback. GetImagePic
 * first tries the native cached thumbnail; on a miss it decodes the source, passes the pixels to
 * MediaFileLib and queues the result through AddBitmapSave, whose own worker writes it with
 * SaveBitmapToFile. Both workers stop after an idle timeout (3 s since the last refresh, 2 s since
 * the last save request) and are started again on demand.
 */
package cn.weltatra.vr4pmovieplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class MediaImageParamLib {

	/**
	 * One pending thumbnail request: the media index to resolve and the callback that receives the
	 * finished bitmap.
	 */
	static class bsRegImageUpdate
	{
		long lMediaIndex;

		long lLastComTime;

		bsImageUpdateCallback _callback;

		bsRegImageUpdate(long lObjectIndex, bsImageUpdateCallback callback)
		{
			lMediaIndex = lObjectIndex;
			lLastComTime = System.nanoTime()-m_lWaitingRecomTime;
			_callback=callback;
		}
	}
	/**
	 * ImageUpdate is invoked on the loader worker thread, not on the thread that registered the
	 * request.
	 */
	public static interface bsImageUpdateCallback {
		public void ImageUpdate(long lMediaIndex,Bitmap bitmapImage);
	}

	/**
	 * As used here, the return value is the edge of a square thumbnail, the pixels start at buffer
	 * offset 4, and szReturnSize[0] and [1] receive the media's real width and height.
	 */
	static native int GetBitmapForFile(String strBitmap,ByteBuffer byteArray, long szReturnSize[]);

	/**
	 * Receives the square edge in iBytes, ARGB pixels from buffer position 0, and the real media
	 * dimensions.
	 */
	static native void SaveBitmapToFile(String strBitmap,int iBytes, ByteBuffer byteArray, long lWidth,long lHeight);

	/**
	 * One queued save job: target thumbnail path, the bitmap to write and the real media size
	 * stored alongside it.
	 */
	static class bsImageSaveBuf
	{
		String strFilePath;

		Bitmap bitmapImage;
		
		long lWidth;
		
		long lHeight;

		bsImageSaveBuf(String strImageFile, Bitmap bitImage,long picWidth,long picHeight)
		{
			this.strFilePath=strImageFile;
			this.bitmapImage=bitImage;
			this.lWidth=picWidth;
			this.lHeight=picHeight;
		}
	}
	
	/**
	 * Idle timer for the loader worker; MutiThreadRefresh resets it, and the worker exits once it
	 * is 3 s old.
	 */
	static long s_LastScanParamTime=System.currentTimeMillis();
	
	/**
	 * Idle timer for the save worker, reset by AddBitmapSave; the saver exits once it is 2 s old.
	 */
	static long s_LastSaveImageTime=System.currentTimeMillis();
	
	public volatile static Thread s_ThisThread=null;

	final static MyRunnable s_MyRunnable=new MyRunnable();
	
	public static final ArrayList<bsImageSaveBuf> g_ImageSaveBuf=new ArrayList<bsImageSaveBuf>();
	
	public volatile static Thread s_ThisSaveThread=null;
	
	/**
	 * Set when new pixel data has gone to MediaFileLib, so SaveAllImageData runs during a long
	 * idle or on worker exit.
	 */
	static boolean m_bNeedSaveBitmap=false;
	
	/**
	 * Allocated lazily at maxPixels*4 bytes (6144*6144*4 = 150,994,944) and released when the
	 * loader worker exits.
	 */
	static ByteBuffer m_MediaImageDataBuffer=null;
	
	private final static long m_lWaitingRecomTime=2000000000;

	/**
	 * Width and height of the image currently being converted; cleared at the start of each
	 * non-cached load.
	 */
	static long m_iBitmapSize[]=new long[8];
	
	final static int m_iMaxThumbnailSize=256;
	
	/**
	 * 4 header bytes plus the largest square ARGB thumbnail: 4+256*256*4 = 262,148 bytes.
	 */
	final static ByteBuffer m_LoadImageDataBuffer=ByteBuffer.allocateDirect(4+m_iMaxThumbnailSize*m_iMaxThumbnailSize*4);
	
	/**
	 * Separate from the load buffer because the save worker runs at the same time as the loader.
	 */
	final static ByteBuffer m_SaveImageDataBuffer=ByteBuffer.allocateDirect(4+m_iMaxThumbnailSize*m_iMaxThumbnailSize*4);
	
	private final static long g_lReturnSize[]={0,0};
	
	public static boolean m_bCanntLargetImage=false;
	
	public static String m_strImagePicFolder="";

	/**
	 * The timestamp update, append and thread check share one lock with the saver's exit test, so
	 * a new job either extends the running saver's 2 s window or finds s_ThisSaveThread null and
	 * starts a new one.
	 */
	public static void AddBitmapSave(String strFilePath,Bitmap bitmapImage,long picWidth,long picHeight)
	{
		synchronized(g_ImageSaveBuf)
		{
			s_LastSaveImageTime=System.currentTimeMillis();
			g_ImageSaveBuf.add(new bsImageSaveBuf(strFilePath,bitmapImage,picWidth,picHeight));
			if(s_ThisSaveThread==null) {
				s_ThisSaveThread=new Thread(new MySaveRunnable());
				s_ThisSaveThread.start();
			}
		}
	}

	/**
	 * Prefers the stored icon name, else builds m_strImagePicFolder plus the generated media name;
	 * returns "" for indexes 0 and -1 or when any lookup yields "".
	 */
	static String GetImageIconFilePath(long lMediaIndex)
	{
		if(lMediaIndex==0||lMediaIndex==-1) {
			return "";
		}
		String strImagePicFile=MediaFileLib.GetNodeIconName(lMediaIndex);
		if(strImagePicFile.equals("")) {
			String strMediaPath=MediaFileLib.GetMediaPath(lMediaIndex);
			if(strMediaPath.equals(""))
			{
				return "";
			}
			String strNewMediaName=MediaFileLib.GetNewMediaName(strMediaPath);
			if(strNewMediaName.equals("")) {
				return "";
			}
			strImagePicFile=m_strImagePicFolder+strNewMediaName;
		}
		return strImagePicFile;
	}
	
	/**
	 * Returns the EXIF orientation tag, -1 when the tag is absent, and 1 if reading the file
	 * throws.
	 */
	public static int getExifOrientation(String filepath) {
		int degree = 1;
		try {
			ExifInterface exif = new ExifInterface(filepath);
			if (exif != null) {
				// 读取图片中相机方向信息
				degree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			}
		} catch (Exception ex) {
			degree = 1;
		}
		return degree;
	}

	/**
	 * Returns the cached thumbnail when the native load succeeds; otherwise decodes the source
	 * image, records its size, builds a new bitmap and queues it for saving. Returns null on any
	 * failure.
	 */
	private static Bitmap GetImagePic(long lMediaIndex)
	{
		if(lMediaIndex==0||lMediaIndex==-1) {
			return null;
		}
		String strImagePicFile=GetImageIconFilePath(lMediaIndex);

		if(strImagePicFile.equals("")) {
			return null;
		}

		Bitmap bitmapImage=null;
		try {
			m_LoadImageDataBuffer.position(0);
			g_lReturnSize[0]=0;
			g_lReturnSize[1]=0;
			int iSize= GetBitmapForFile(strImagePicFile, m_LoadImageDataBuffer, g_lReturnSize);
			// Only edges 1..256 are accepted so the pixels fit the buffer; e.g. 256 needs
			// 256*256*4 = 262,144 bytes after the header.
			if((iSize > 0&&iSize<=m_iMaxThumbnailSize))
			{
				Bitmap bitmapThumbnail=Bitmap.createBitmap(iSize, iSize, Bitmap.Config.ARGB_8888);
				// the first 4 bytes of the buffer are not pixel data
				m_LoadImageDataBuffer.position(4);
				bitmapThumbnail.copyPixelsFromBuffer(m_LoadImageDataBuffer);

				// Fills in dimensions MediaFileLib does not know yet from the size the native
				// loader reported.
				if(MediaFileLib.GetMediaWidth(lMediaIndex)<=0||MediaFileLib.GetMediaHeight(lMediaIndex)<=0) {
					if(g_lReturnSize[0] > 0&&g_lReturnSize[1]>0) {
						MediaFileLib.SetImagePicSize(lMediaIndex, strImagePicFile, (int) g_lReturnSize[0], (int) g_lReturnSize[1]);
					}
				}
				return bitmapThumbnail;
			}

			m_iBitmapSize[0]=0;
			m_iBitmapSize[1]=0;

			// Decode cap: 6144*6144 = 37,748,736 pixels, or 4096*4096 = 16,777,216 when
			// m_bCanntLargetImage is set.
			int maxPixels=6144*6144;
			if(m_bCanntLargetImage)
			{
				maxPixels=4096*4096;
			}
			boolean bNeedSaveCache=false;

			String strMediaPath=MediaFileLib.GetMediaPath(lMediaIndex);

			// TGA files bypass BitmapFactory; MediaFileLib.GetImagePicImage fills m_iBitmapSize
			// and the buffer itself.
			if(strMediaPath.length()>4&&strMediaPath.toLowerCase().endsWith(".tga")) {
				
				if(m_MediaImageDataBuffer==null)
				{
					m_MediaImageDataBuffer=ByteBuffer.allocateDirect(maxPixels*4);
				}
				m_MediaImageDataBuffer.position(0);
				MediaFileLib.GetImagePicImage(lMediaIndex, m_iBitmapSize, m_MediaImageDataBuffer);
				long iRealWidth=MediaFileLib.GetMediaWidth(lMediaIndex);
				long iRealHeight=MediaFileLib.GetMediaHeight(lMediaIndex);
				
				bNeedSaveCache=true;
				m_bNeedSaveBitmap=true;
				
				bitmapImage=null;
				
				if(m_iBitmapSize[0] > 0&&m_iBitmapSize[1]>0&&bNeedSaveCache) {
					bitmapImage = Bitmap.createBitmap((int) m_iBitmapSize[0], (int) m_iBitmapSize[1], Bitmap.Config.ARGB_8888);
					bitmapImage.copyPixelsFromBuffer(m_MediaImageDataBuffer);
					
					AddBitmapSave(strImagePicFile,bitmapImage,iRealWidth,iRealHeight);
				}
				
			}
			else {
				int iRealWidth=0;
				int iRealHeight=0;
				try {
					int iOrientation=1;
					final BitmapFactory.Options options0 = new BitmapFactory.Options();
					// Bounds-only pass reads the dimensions without allocating pixels, so
					// oversized files are rejected cheaply.
					options0.inJustDecodeBounds = true;
					BufferedInputStream boundsStream=new BufferedInputStream(new FileInputStream(strMediaPath));
					try {
						BitmapFactory.decodeStream(boundsStream, null, options0);
					} finally {
						boundsStream.close();
					}
					// Full decode only when both sides reach the filter size and the pixel count
					// is within the cap.
					if(options0.outWidth>=V4SettingActivity.m_iFilterImageSize&&options0.outHeight >= V4SettingActivity.m_iFilterImageSize&&options0.outHeight * options0.outWidth <= maxPixels) {
						final BitmapFactory.Options options = new BitmapFactory.Options();
					    options.inPremultiplied=false;

						Bitmap bitmapTemp = null;
						try {
							BufferedInputStream imageStream=new BufferedInputStream(new FileInputStream(strMediaPath));
							try {
								bitmapTemp = BitmapFactory.decodeStream(imageStream, null, options);
							} finally {
								imageStream.close();
							}
						} catch (Exception e) {
						}
						if (bitmapTemp != null) {
							// Only these two configs are copied into the buffer; others still
							// record their size but produce no thumbnail.
							if (bitmapTemp.getConfig() == Bitmap.Config.RGB_565 || bitmapTemp.getConfig() == Bitmap.Config.ARGB_8888) {
								if (m_MediaImageDataBuffer == null) {
									m_MediaImageDataBuffer = ByteBuffer.allocateDirect(maxPixels * 4);
								}
								m_MediaImageDataBuffer.position(0);
								bitmapTemp.copyPixelsToBuffer(m_MediaImageDataBuffer);
								m_iBitmapSize[0] = bitmapTemp.getWidth();
								m_iBitmapSize[1] = bitmapTemp.getHeight();
								// Rewound so GetImagePic2 reads from the start; the ARGB_8888
								// bitmap below is then built from m_iBitmapSize and this buffer as
								// that call leaves them.
								m_MediaImageDataBuffer.position(0);

								iOrientation = getExifOrientation(strMediaPath);
								MediaFileLib.GetImagePicImage2(bitmapTemp.getConfig() == Bitmap.Config.ARGB_8888, m_iBitmapSize, iOrientation, m_MediaImageDataBuffer);

								m_bNeedSaveBitmap = true;
								bNeedSaveCache = true;
							} else {
								bNeedSaveCache = false;
							}
							iRealWidth = bitmapTemp.getWidth();
							iRealHeight = bitmapTemp.getHeight();
							MediaFileLib.SetImagePicSize(lMediaIndex, strImagePicFile, iRealWidth, iRealHeight);

							bitmapTemp.recycle();
						} else {
							// -1,-1 records that the file could not be decoded.
							MediaFileLib.SetImagePicSize(lMediaIndex, strImagePicFile, -1, -1);
						}

					}
					else {
						// Too many pixels is recorded as -1,-1; an image below the filter size
						// keeps its real size but gets no thumbnail.
						if(options0.outHeight * options0.outWidth >maxPixels) {
							MediaFileLib.SetImagePicSize(lMediaIndex, strImagePicFile, -1, -1);
						}
						else {
							MediaFileLib.SetImagePicSize(lMediaIndex, strImagePicFile, options0.outWidth, options0.outHeight);
						}
					}

				} catch (Exception e1) {
				}
				// Size stays 0 when no branch produced pixels, so no bitmap is built and null is
				// returned.
				if (m_iBitmapSize[0] > 0&&m_iBitmapSize[1]>0&&bNeedSaveCache) {
					bitmapImage = Bitmap.createBitmap((int) m_iBitmapSize[0], (int) m_iBitmapSize[1], Bitmap.Config.ARGB_8888);
					bitmapImage.copyPixelsFromBuffer(m_MediaImageDataBuffer);

					AddBitmapSave(strImagePicFile, bitmapImage, iRealWidth, iRealHeight);
				}
			}

		}
		catch (Exception e) {
		}
		return bitmapImage;
	}

	/**
	 * Does not start the worker; callers also need MutiThreadRefresh. Setting m_bArrayUpdate wakes
	 * the worker's idle wait early.
	 */
	public static void RegImageUpdate(long lMediaIndex,bsImageUpdateCallback cbParam)
	{
		synchronized(m_TempObject) {
			g_AllArrayList.add(new bsRegImageUpdate(lMediaIndex,cbParam));
			m_bArrayUpdate=true;
		}
	}


	static volatile boolean m_bArrayUpdate=false;
	private final static Object m_TempObject=new Object();
	
	static class MyRunnable implements Runnable{

		public void run(){
			
			// After more than 20 consecutive empty polls (about 1 s each) pending image data is
			// flushed.
			final int maxLoadImageNumber=20;
			
			// number of consecutive idle polls since the last handled request
			int iLoadImageNumber=0;
			
			while(true) {
				
				// Exits 3 s after the last MutiThreadRefresh and flushes pending image data.
				// After the flush, s_ThisThread is cleared under the lock unless a refresh arrived
				// meanwhile, so the next refresh starts a new worker.
				if(System.currentTimeMillis()-s_LastScanParamTime>=3000) {
					
					try {
						if(m_bNeedSaveBitmap)
						{
							MediaFileLib.SaveAllImageData();
						}
						m_bNeedSaveBitmap=false;

						if(m_MediaImageDataBuffer!=null)
						{
							m_MediaImageDataBuffer.clear();
							m_MediaImageDataBuffer=null;
						}
					}
					catch (Exception e){}
					
					synchronized(s_MyRunnable) {
						if(System.currentTimeMillis()-s_LastScanParamTime>=3000) {
							s_ThisThread=null;
							return;
						}
					}
					continue;
				}
				else {
					
					// While the image activity is open the worker pauses in 10 ms steps; the 3 s
					// exit check above still runs each pass.
					if(V4ImageActivity.m_bInImageActivity) {
						try {
							Thread.sleep(10);
							continue;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

				bsRegImageUpdate _imageUpdate = null;
				long lNodeIndex = 0;
				synchronized(m_TempObject)
				{
					m_bArrayUpdate=false;
					// Requests are served oldest first.
					if (g_AllArrayList.size() > 0) {
						_imageUpdate=g_AllArrayList.remove(0);
						lNodeIndex=_imageUpdate.lMediaIndex;
					}
				}

				// Index 0 means the queue was empty, so a request for index 0 is dropped here.
				if(lNodeIndex==0)
				{
					try {
						if(iLoadImageNumber>maxLoadImageNumber) {
							if (m_bNeedSaveBitmap) {
								MediaFileLib.SaveAllImageData();
							}
							m_bNeedSaveBitmap = false;
						}
						
						long lTimeStart=System.nanoTime();
						
						// Waits up to 1 s in 5 ms steps, leaving early once RegImageUpdate sets
						// the flag.
						while(System.nanoTime()-lTimeStart<1000000000) {
							if(m_bArrayUpdate)
							{
								break;
							}
							Thread.sleep(5);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					iLoadImageNumber++;
					
					continue;
				}
				
				// Nodes that already have a bitmap in the browse buffer are skipped without a
				// callback.
				synchronized (BrowseImageActivity.m_vImageBitmapBuffer) {
					if(BrowseImageActivity.m_vImageBitmapBuffer.containsKey(lNodeIndex)) {
						continue;
					}
				}
				
				int iMediaDirectoryType=MediaFileLib.GetMediaDirectoryType(lNodeIndex);
				
				// Playlists show their first member, directory types 1 and 4 their first child
				// returned by GetChild, and type 0 its own image; other types get no callback.
				if(MediaFileLib.IsPlayerListIdx(lNodeIndex))
				{
					long lImageIndex[]=MediaFileLib.GetPlayingListMember(lNodeIndex, 0);
					if(lImageIndex!=null&&lImageIndex.length>0)
					{
						Bitmap bitmapImage=GetImagePic(lImageIndex[0]);
						if(bitmapImage!=null)
						{
							_imageUpdate._callback.ImageUpdate(lNodeIndex,bitmapImage);
						}
					}
				}
				else if(iMediaDirectoryType==1||iMediaDirectoryType==4)
				{
					long lImageIndex[]=MediaFileLib.GetChild(lNodeIndex, 0, 1, 32);
					if(lImageIndex!=null&&lImageIndex.length>0)
					{
						Bitmap bitmapImage=GetImagePic(lImageIndex[0]);
						if(bitmapImage!=null)
						{
							_imageUpdate._callback.ImageUpdate(lNodeIndex,bitmapImage);
						}
					}
				}
				else if(iMediaDirectoryType==0)
				{
					Bitmap bitmapImage=GetImagePic(lNodeIndex);
					if(bitmapImage!=null)
					{
						_imageUpdate._callback.ImageUpdate(lNodeIndex,bitmapImage);
					}
				}
				// A handled request restarts the idle count.
				iLoadImageNumber=0;
			}
		}
	}
	
	/**
	 * Writes queued thumbnails one at a time through SaveBitmapToFile using the dedicated save
	 * buffer.
	 */
	static class MySaveRunnable implements Runnable{

		public void run(){
			
			s_LastSaveImageTime=System.currentTimeMillis();
			
			while(true) {
				
				synchronized(g_ImageSaveBuf) {
					// Exits 2 s after the last AddBitmapSave; the check shares the lock with
					// AddBitmapSave so a late job starts a new saver.
					if(System.currentTimeMillis()-s_LastSaveImageTime>=2000) {
						s_ThisSaveThread=null;
						return;
					}
				}

				bsImageSaveBuf _imageUpdate = null;
				synchronized(g_ImageSaveBuf)
				{
					if (g_ImageSaveBuf.size() > 0) {
						_imageUpdate=g_ImageSaveBuf.remove(0);
					}
				}
				
				if(_imageUpdate==null)
				{
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				
				try{
					if(_imageUpdate.bitmapImage!=null&&!_imageUpdate.bitmapImage.isRecycled()) {

						int iWidth=_imageUpdate.bitmapImage.getWidth();
						int iHeight=_imageUpdate.bitmapImage.getHeight();
						// Only square bitmaps of at most 256 per side are written, matching the
						// size of m_SaveImageDataBuffer.
						if(iWidth<=m_iMaxThumbnailSize&&iHeight<=m_iMaxThumbnailSize&&iHeight!=0&&iWidth==iHeight)
						{
							m_SaveImageDataBuffer.position(0);
							_imageUpdate.bitmapImage.copyPixelsToBuffer(m_SaveImageDataBuffer);
							m_SaveImageDataBuffer.position(0);
							SaveBitmapToFile(_imageUpdate.strFilePath, iWidth, m_SaveImageDataBuffer,_imageUpdate.lWidth,_imageUpdate.lHeight);
						}
					}
				}
				catch (Exception e){
				}
			}
		}
	}
	
	/**
	 * Pending requests; all access goes through the m_TempObject lock.
	 */
	static ArrayList<bsRegImageUpdate> g_AllArrayList=new ArrayList<bsRegImageUpdate>();
	
	/**
	 * Drops queued requests only; one the worker has already taken still completes.
	 */
	public static void RemoveAllImageUpdate()
	{
		synchronized(m_TempObject) {
			g_AllArrayList.clear();
		}
	}
	
	/**
	 * Resets the 3 s idle window and starts the worker if none runs; the lock matches the worker's
	 * exit recheck, so a refresh never lands on a thread that is about to return.
	 */
	public static void MutiThreadRefresh()
	{
		synchronized(s_MyRunnable) {
			s_LastScanParamTime=System.currentTimeMillis();
		
			if(s_ThisThread==null)
			{
				s_ThisThread=new Thread(s_MyRunnable);
				s_ThisThread.start();
			}
		}
	}

}
