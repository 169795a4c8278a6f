/*
 * Streams media bytes from SMB, HTTP, content URIs, FTP, SFTP and WebDAV into a native buffer
 * layer on one background worker thread. MutiThreadRefresh starts the worker, which polls the
 * native side for newly requested IO indexes and opens a per-protocol buffer object for each. It
 * then keeps asking which buffer index each open task needs, moves the stream to that index times
 * the native buffer size, and hands the bytes back through SetWriteFileBuf. The six static lists
 * hold the open tasks and are read and changed by the worker loop; ExitOldNetData releases them
 * all when m_bNeedExitAll is set. The worker stops after 12 seconds without activity and restarts
 * itself if a refresh arrived meanwhile, and it also runs registered callbacks and subtitle
 * downloads.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;

import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.SmbConfig;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.smbj.share.Smbv2FastFileInputStream;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileFastInputStream;

import org.apache.commons.net.ftp.FTPClient;

/**
 * Holds only static state and nested types; every open task lives in one of the static lists below
 * and is served by the worker thread built from s_MyRunnable.
 */
public class MySmbHttpWrapper extends Object
{ 
	/**
	 * Timestamp of the last activity or refresh request; the worker loop keeps running while fewer
	 * than 12000 ms have passed since it, and the read paths bump it so a busy stream does not let
	 * the thread time out.
	 */
	static long s_SmbHttpWrapperTime = System.currentTimeMillis(); 
	/**
	 * Non-null while a worker thread is alive; it is checked and changed under the class lock in
	 * MutiThreadRefresh and at the end of run, so these paths start at most one worker at a time.
	 */
	static volatile Thread s_ThisThread = null;
	/**
	 * Set to the moment the worker stops each time it exits; it starts out 3000 ms in the past.
	 */
	static long s_EndThreadTime = System.currentTimeMillis()-3000;  
	/**
	 * One runnable instance is reused for every new worker thread, so per-run state lives in local
	 * variables of run rather than in fields.
	 */
	static final SmbHttpRunnable s_MyRunnable = new SmbHttpRunnable();
	
	/**
	 * Needed to open content URIs (type 3); while it is null such requests fall into the network
	 * branch of the worker and end up marked as read end.
	 */
	static public Context thisContext = null;
    /**
     * Files are opened asking only for read data while letting other clients keep reading; both
     * sets are passed to every smbj openFile call in this class.
     */
    static final   Set<SMB2ShareAccess> myShareAccesses = Collections.unmodifiableSet(EnumSet.of(SMB2ShareAccess.FILE_SHARE_READ));	
	static final  Set<AccessMask> myAccessMask = Collections.unmodifiableSet(EnumSet.of(AccessMask.FILE_READ_DATA));
   
    /**
     * Fills allByteBuf unless the stream ends first. Returns -1 if the stream is already at its
     * end before any byte arrives, the partial count if it ends midway, the full length otherwise,
     * and -1 on any exception even after a partial read. Example: a 1000 byte array and a stream
     * with 300 bytes left returns 300 on this call and -1 on the next.
     */
    private static int ReadToAllByteBuf(InputStream iLo,byte[]allByteBuf)
    {
    	int readcc = 0;
    	try {
    	do {
    		// Each read asks only for the space still free, starting where the previous read
    		// stopped.
    		int rc = iLo.read(allByteBuf,readcc, allByteBuf.length-readcc);
    		// End of stream before any data is passed back as the negative read result, which the
    		// callers turn into SetReadEnd.
    		if (readcc == 0 && rc < 0) return rc;
    		else if(rc < 0) break;
    		readcc += rc;
    	} while (readcc < allByteBuf.length);
    	} catch(Exception e) { readcc = -1; }
    	return readcc;
    }
   
    /**
     * Closes every open task in all six lists and empties them, but only when m_bNeedExitAll has
     * been set. It also drops any callback the worker has not yet picked up, and resets the flag
     * at the end so a second call returns at once. The worker calls it when it starts and again
     * when it leaves its loop.
     */
    static public void ExitOldNetData()
    {
    	if( m_bNeedExitAll == false ) return;
    	
    	// Cleared under m_SyObject because the Reg methods set these fields under the same lock
    	// from other threads.
    	synchronized( m_SyObject )
    	{
    		m_ThisGotoNode = null;
    		m_ThisRunnable = null;
    	}
    	
    	for(ContentIOBuffer tObj : m_AllContentIOBuffer)
    	{
    		// Close failures are swallowed per entry so one bad stream does not stop the rest from
    		// being released.
    		try
    		{
    			if( tObj.iLoadingStream != null ) tObj.iLoadingStream.close();
        		tObj.iLoadingStream = null;
        		if( tObj.fileDesc != null ) tObj.fileDesc.close();
        		tObj.fileDesc = null;
    		}
    		catch(Exception e)
    		{    			
    		}
    	}
    	
    	for(HttpIOBuffer tObj : m_AllHttpIOBuffer)
    	{
    		tObj.ReleaseData();
    	}
     
    	for(AllSmbShareBuf tObj : m_AllSmbShareBuf)
    	{
    		// Each task reading through this disk share is closed before the share itself.
    		for(SmbVideoFileReadTask tSmbFile : tObj.vNeedReadVideo)
    		{
    			tSmbFile.ReleaseData();
    		}
    		
    		try
    		{
    			if( tObj._diskShare != null ) tObj._diskShare.close();
    			tObj._diskShare = null;
    			// Also drops the jcifs marker of this share buffer.
    			tObj._Smb1File = null;
    		}
    		catch(Exception e)
    		{
    			
    		}
    	}
    	
    	for(CommonNetIOBuffer tObj : m_AllWebDavIOBuffer) tObj.ReleaseData();
    	for(CommonNetIOBuffer tObj : m_AllFTPIOBuffer) tObj.ReleaseData();
    	for(CommonNetIOBuffer tObj : m_AllSFTPIOBuffer) tObj.ReleaseData();
    	
    	// The lists are cleared only after every entry has been released.
    	m_AllSmbShareBuf.clear();
    	m_AllHttpIOBuffer.clear();
    	m_AllContentIOBuffer.clear();
    	m_AllWebDavIOBuffer.clear();
    	m_AllFTPIOBuffer.clear();
    	m_AllSFTPIOBuffer.clear();

    	// Runs after the per-task streams and shares above are closed; those shares were obtained
    	// through sessions from LocalNetListActivity.
    	LocalNetListActivity.ClearAllConnect();
    	
    	// Reset last, so later calls return immediately until some other code sets the flag again.
    	m_bNeedExitAll = false;
    }
    
    //Maps an smb:// subtitle path to the local file name used by DownloadSubtitles
    public static String FixIfSmbSubtitle(String strSubsPath)
    {
    	// Paths of six characters or fewer are returned unchanged, as is any path without an smb
    	// scheme.
    	if( strSubsPath.length() <= 6 ) return strSubsPath;
    	
    	try
    	{
    		String strHead = strSubsPath.substring(0,6);
    		// The second literal is the backslash form, "smb:" followed by two backslash
    		// characters, so both separator styles are accepted.
    		if( strHead.equalsIgnoreCase("smb://") || strHead.equalsIgnoreCase("smb:\\\\") )
    		{
    			String strAfterHead = strSubsPath.substring(7);
    			int iSep = strAfterHead.indexOf("/");
    			int iBackSep = strAfterHead.indexOf("\\");
    			// Whichever separator comes first, forward slash or backslash, ends the host part;
    			// a backslash at index 0 is not used as a separator.
    			if( iBackSep > 0 && (iSep < 0 || iBackSep < iSep) ) iSep = iBackSep;
    			if( iSep > 0 && iSep+1 < strAfterHead.length() )
    			{
    				String strSharePath = strAfterHead.substring(iSep+1);
    				int iShareSep = strSharePath.indexOf("/");
    				int iShareBackSep = strSharePath.indexOf("\\");
    				if( iShareBackSep > 0 && (iShareSep < 0 || iShareBackSep < iShareSep) ) iShareSep = iShareBackSep;
    				// Requires a non-empty share name and something after it; otherwise the input
    				// path is returned as is.
    				if( iShareSep > 0 && iShareSep+1 < strSharePath.length() )
    				{
    					String strShareName = strSharePath.substring(0,iShareSep);
    					// Flattens the rest of the path into one file name so nested subtitle
    					// folders become a single local file, e.g. "sub/a.srt" becomes
    					// "sub_a.srt".
    					String strSaveTo = strSharePath.substring(iShareSep+1).replace("/", "_").replace("\\", "_");
    					// Share names longer than 8 characters are cut to 7 plus a tilde, e.g.
    					// "VideoLibrary" becomes "VideoLi~", giving "VideoLi~_sub_a.srt" under the
    					// subtitle folder.
    					if( strShareName.length() > 8 ) strShareName = strShareName.substring(0,7) + "~";
    					strSubsPath = MediaFileLib.m_str4XPlayerSubtitleFolder + "/" + strShareName + "_" + strSaveTo;
    				}
    			}
    		}
    	}
    	catch(Exception e)
    	{
    	}
    	// Any exception while slicing leaves the original path to be returned.
    	return strSubsPath;
    }
     
    /**
     * Holds one SMB share and the tasks reading files on it. A non-null _Smb1File selects the
     * jcifs path for opening videos and subtitles; otherwise smbj and _diskShare are used.
     * _netFileIndex is matched against a file's parent share folder index to find the share for a
     * request.
     */
    public static class AllSmbShareBuf 
    {
    	/**
    	 * Prefix that, with a file's sub path appended, forms the jcifs URL.
    	 */
    	String _SmbBaseURL = "";
    	SmbFile _Smb1File = null;
	    /**
	     * Reconnected through the session for _strIP and _iPort whenever it is null or no longer
	     * connected.
	     */
	    DiskShare _diskShare = null;
	    String _strIP = "";
	    int _iPort;
	    /**
	     * Share name passed to connectShare.
	     */
	    String _strShareInfo = "";
	    long _netFileIndex = -1;
	    
    	/**
    	 * Open read tasks on this share; the worker removes entries whose task index is closed.
    	 */
    	final ArrayList<SmbVideoFileReadTask> vNeedReadVideo = new ArrayList<SmbVideoFileReadTask>();
    	/**
    	 * Subtitle paths waiting for download; the worker tries them all in one pass and then
    	 * clears the list.
    	 */
    	final ArrayList<String> vNeedDownloadSubtitles = new ArrayList<String>();
    }
    
    /**
     * One SMB file being streamed into a native IO index, through either an smbj File or a jcifs
     * SmbFile wrapped in the buffered stream iSmbLoadingStream. lTellPos mirrors the stream
     * position and is compared against each requested offset to decide whether to skip.
     */
    public static class SmbVideoFileReadTask
    {
    	/**
    	 * Native IO index this task feeds; 0 or -1 makes the worker release and drop the task.
    	 */
    	long lIOTaskIndex = -1;
        long lFileIndex = -1;
        long  lFileSize = 0;
        /**
         * Byte offset the stream is taken to be at; kept in step by SkipTarget and by adding each
         * read count.
         */
        long  lTellPos = 0;  
        AllSmbShareBuf _localbuf = null;
        SmbFile _SmbFile = null;
        DiskShare _diskShare = null;
        String _strShareInfo = "";
        iSmbInputStream   iSmbLoadingStream = null;                               
        String	 strSubPathName = "";	
        String strFileName = "";
       	
       	com.hierynomus.smbj.share.File fVideoFile = null;
     	  
       	/**
       	 * Closes the stream before the smbj file it reads from, and resets size and position even
       	 * if closing threw.
       	 */
       	void ReleaseData()
    	{
    		try {
    		if( iSmbLoadingStream != null ) iSmbLoadingStream.close();
    		iSmbLoadingStream = null;
    		if( fVideoFile != null ) fVideoFile.close();
    		fVideoFile = null;
        	} catch(Exception e) {}
        	lFileSize = 0;
        	lTellPos = 0;
    	}
       	
       	/**
       	 * Moves the stream to lTargetPos by skipping the difference, which is negative when
       	 * seeking backwards, and advances lTellPos by what skip reports. If skip throws or moves
       	 * less, lTellPos stays short of the target and the caller treats the mismatch as read end.
       	 * Example: at 1048576 and asked for 3145728, it skips 2097152.
       	 */
       	void SkipTarget(long lTargetPos)
    	{
    		if( lTellPos != lTargetPos )
    		{
    			try {
    				lTellPos += iSmbLoadingStream.skip(lTargetPos-lTellPos);
    			}
    			catch(Exception e)
    			{  			  
    			} 		
    		}
    	}
       	     
    }
    

    /**
     * A plain HTTP download feeding one native IO index. The worker opens the first connection
     * without a Range header; Refresh reopens at another offset whenever the requested position
     * differs from lTellPos.
     */
    public static  class HttpIOBuffer
    {
    	long lIOTaskIndex = -1;
    	String strFileName = "";
        /**
         * Taken from the response content length; when that is unknown the worker sets it to 1
         * GiB.
         */
        long  lFileSize = 0;
        long  lTellPos = 0;
        InputStream   iLoadingStream = null;  
        HttpURLConnection   httpConnection = null;
    	/**
    	 * Closes the body stream before disconnecting, then zeroes size and position regardless of
    	 * failures.
    	 */
    	void ReleaseData()
    	{
    		try {
    		if( iLoadingStream != null ) iLoadingStream.close();
    		iLoadingStream = null;
    		if( httpConnection != null ) httpConnection.disconnect();
    		httpConnection = null;
        	} catch(Exception e) {}
        	lFileSize = 0;
        	lTellPos = 0;
    	}
    	
    	/**
    	 * Reconnects from scratch at lTargetPos: the old stream and connection are dropped, and a
    	 * GET with a Range header asks for bytes from lTargetPos through lFileSize, e.g.
    	 * "bytes=3145728-10000000" for a target of 3145728 and size 10000000. lTellPos is updated
    	 * only after the body stream is obtained, so any failure leaves it unchanged and the
    	 * caller's position check then marks read end.
    	 */
    	void Refresh(long lTargetPos)
    	{
    		try {
        		if( iLoadingStream != null ) iLoadingStream.close();
        		iLoadingStream = null;
        		if( httpConnection != null ) httpConnection.disconnect();
        		httpConnection = null;
        		
        		URL downURL = new URL(strFileName);
    			HttpURLConnection httpURLConnection = (HttpURLConnection) downURL.openConnection();
    		        
    			//设置超时间为12秒 
    			httpURLConnection.setConnectTimeout(12*1000); 
    			//设置请求属性 
    			httpURLConnection.setReadTimeout(12000);
    			httpURLConnection.setRequestMethod("GET");           
    			httpURLConnection.setRequestProperty("Accept", "application/x-zip-compressed, */*");            
    			httpURLConnection.setRequestProperty("Accept-Language", "zh-CN");            
    			httpURLConnection.setRequestProperty("Referer", downURL.toString());            
    			httpURLConnection.setRequestProperty("Charset", "UTF-8");            
    			httpURLConnection.setRequestProperty("Connection", "Keep-Alive");  
    			// Identity encoding asks for an uncompressed body so the byte offsets in the Range
    			// header match positions in the file.
    			httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
				httpURLConnection.setRequestProperty("Range", "bytes=" + lTargetPos + "-" + lFileSize);
    			httpURLConnection.connect();

    			iLoadingStream = httpURLConnection.getInputStream();
    			httpConnection = httpURLConnection;
    			lTellPos = lTargetPos;
        	} catch(Exception e) {
        		e.printStackTrace();
        	}
    	}
  
    }
    
    /**
     * A stream over a content URI through an AssetFileDescriptor. Unlike the other buffers it
     * stays in its list after the native task closes: the worker only sets lIOTaskIndex to -1, and
     * a later request for the same strFileName reuses it by rewinding to 0.
     */
    public static  class  ContentIOBuffer
    {
    	long lIOTaskIndex = -1;
    	String strFileName = "";
        long  lFileSize = 0;
        long  lTellPos = 0;
        /**
         * Owns the descriptor; ReleaseData closes the stream first and then this descriptor.
         */
        AssetFileDescriptor    fileDesc = null;    	    
        FileInputStream   iLoadingStream = null;  
        
        void ReleaseData()
    	{
    		try {
    		if( iLoadingStream != null ) iLoadingStream.close();
    		iLoadingStream = null;
    		if( fileDesc != null ) fileDesc.close();
    		fileDesc = null;
        	} catch(Exception e) {}
        	lFileSize = 0;
        	lTellPos = 0;
    	}
    }
    
    /**
     * Shared state for FTP, SFTP and WebDAV reads. fileNode carries the server address and
     * credentials a subclass uses to reconnect in Refresh; m_strSubPathName is the file path on
     * that server.
     */
    public static  abstract class  CommonNetIOBuffer
    {
    	long lIOTaskIndex = -1;
    	String strFileName = "";
    	String strDeviceName = "";
        long  lFileSize = 0;
        long  lTellPos = 0;
        String  m_strSubPathName = "";    
        InputStream   iLoadingStream = null;  
        
        LocalNetActivity.bsLocalNetNode fileNode = null;
        
        /**
         * Closes only the stream and leaves size, position and fileNode untouched, so FTP Refresh
         * can still reconnect from fileNode after calling it.
         */
        void ReleaseData()
    	{
        	if( iLoadingStream != null )
        	{
        		try {
        			iLoadingStream.close();
        		} catch (IOException e) {
        			e.printStackTrace();
        		}
        		iLoadingStream = null;
        	 
        	}
    	}
    }
    
    /**
     * FTP read through a commons-net FTPClient; each reposition opens a new client and a new
     * transfer starting at the requested offset.
     */
    public static  class  FTPIOBuffer extends CommonNetIOBuffer
    {
    	FTPClient m_Client = null;
    	void ReleaseData()
    	{
    		// Disconnects the control connection before the base class closes the data stream.
    		if( m_Client != null )
    		{
    			try {
    				m_Client.disconnect();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    		m_Client = null;
    		
    		super.ReleaseData();
    	}
    	
    	/**
    	 * Full reconnect: ReleaseData drops the client and stream, a new client is obtained from
    	 * fileNode, and setRestartOffset makes the following retrieveFileStream begin at
    	 * lTargetPos. If fileNode is null nothing is reopened and lTellPos keeps its old value,
    	 * which the caller sees as a position mismatch.
    	 */
    	void Refresh(long lTargetPos)
    	{
    		try {
        		ReleaseData();
        		if( fileNode != null )
        		{
        			m_Client = LocalWebdavNetListActivity.GetFTPClient(fileNode.strIP, fileNode.iPort, fileNode.strUser, fileNode.strPassword, fileNode.bUseDefaultPort,null);   			
        			m_Client.setRestartOffset(lTargetPos);
        			iLoadingStream = m_Client.retrieveFileStream(this.m_strSubPathName);
        			lTellPos = lTargetPos;
        		} 
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    }
    
    /**
     * SFTP read through an SFTPData holding a channel; repositioning reopens only the file stream
     * on the existing channel.
     */
    public static  class  SFTPIOBuffer extends  CommonNetIOBuffer
    {
    	LocalWebdavNetListActivity.SFTPData m_SFTPData = null;
    	void ReleaseData()
    	{
    		if( m_SFTPData != null )
    		{
    			// Releases the connection held by SFTPData before the base class closes the
    			// stream.
    			m_SFTPData.Release();
    		}
    		m_SFTPData = null;
    		
    		super.ReleaseData();
    	}
    	
    	/**
    	 * Closes the current stream and asks the channel for a new one on "/" plus the sub path,
    	 * starting at lTargetPos; with no channel the stream stays null and lTellPos is unchanged,
    	 * so the caller marks read end.
    	 */
    	void Refresh(long lTargetPos)
    	{
    		try {
    			if( iLoadingStream != null ) iLoadingStream.close();
    			iLoadingStream = null;
    			if( m_SFTPData != null && m_SFTPData.channel != null )
    			{
    				iLoadingStream = m_SFTPData.channel.get("/"+this.m_strSubPathName,null,lTargetPos);
    				lTellPos = lTargetPos;
    			}
			} catch (Exception e) {
				e.printStackTrace();
			} 
    	}
    }
    
    /**
     * WebDAV read through an OkHttpSardine client; each reposition issues a new GET with a Range
     * header.
     */
    public static  class  WebDavIOBuffer extends CommonNetIOBuffer
    {
    	OkHttpSardine m_sardine = null;
    	
    	/**
    	 * The client reference is only dropped, not closed; the base class then closes the stream.
    	 */
    	void ReleaseData()
    	{
    		m_sardine = null;
    		 
    		super.ReleaseData();
    	}
    	
    	/**
    	 * Builds the URL from fileNode's web URL and the sub path and requests bytes lTargetPos
    	 * through lFileSize, e.g. "bytes=0-5000" when rewinding a 5000 byte file. lTellPos changes
    	 * only after get returns a stream.
    	 */
    	void Refresh(long lTargetPos)
    	{
    		try {
    			if( iLoadingStream != null ) iLoadingStream.close();
    			iLoadingStream = null;
    			if( m_sardine != null )
    			{
    				String strURL = fileNode.GetWebURL()+"/"+this.m_strSubPathName;
    				Map<String, String> headers = new HashMap<String, String>();
        			headers.put("Accept","application/x-zip-compressed, */*");
        			headers.put("Charset","UTF-8");
        			headers.put("Connection","Keep-Alive"); 
        			headers.put("Accept-Encoding", "identity");
        			headers.put("Range", "bytes=" + lTargetPos + "-" + lFileSize);
        			 
        			iLoadingStream = m_sardine.get(strURL,headers);     
        			lTellPos = lTargetPos;
    			}
			} catch (Exception e) {
				e.printStackTrace();
			} 
    	}
    }
    
    /**
     * One list per source type; the worker loop adds, reads and removes entries, and
     * ExitOldNetData releases and clears all of them.
     */
    static final ArrayList<AllSmbShareBuf> m_AllSmbShareBuf = new ArrayList<AllSmbShareBuf>();
    static final ArrayList<HttpIOBuffer> m_AllHttpIOBuffer = new ArrayList<HttpIOBuffer>(); 
    static final ArrayList<ContentIOBuffer> m_AllContentIOBuffer = new ArrayList<ContentIOBuffer>(); 
    static final ArrayList<WebDavIOBuffer> m_AllWebDavIOBuffer = new ArrayList<WebDavIOBuffer>(); 
    static final ArrayList<FTPIOBuffer> m_AllFTPIOBuffer = new ArrayList<FTPIOBuffer>(); 
    static final ArrayList<SFTPIOBuffer> m_AllSFTPIOBuffer = new ArrayList<SFTPIOBuffer>(); 
    
    /**
     * Lock for handing m_ThisRunnable and m_ThisGotoNode from registering threads to the worker.
     */
    static final Object m_SyObject = new Object();
    /**
     * At most one pending node navigation; a newer registration replaces an older one not yet run.
     */
    static iGotoNode m_ThisGotoNode = null;
    /**
     * Callback run on the worker thread when it picks up a registration from RegGotoNetNode.
     */
    public static interface iGotoNode
    {
    	void GotoNewNetNode();	
    }
    
    /**
     * At most one pending task; the worker takes it and clears the field under m_SyObject, so each
     * registered runnable runs at most once.
     */
    static Runnable m_ThisRunnable = null;
    
    /**
     * Queues the runnable for the worker thread and makes sure the worker is running; null is
     * ignored. The runnable runs at the worker's next poll, which happens only once iReadTime
     * passes 40.
     */
    public static void RegLinkLocalNet(Runnable runnable)
    {
    	if( runnable == null ) return;
    	synchronized( m_SyObject )
        {
        	m_ThisRunnable = runnable;
        }
    	MutiThreadRefresh();
    }
    
    /**
     * Same as RegLinkLocalNet but for a node navigation callback; null is ignored.
     */
    public static void RegGotoNetNode( iGotoNode gotoNode )
    {
    	if( gotoNode == null ) return ;
    	
    	synchronized( m_SyObject )
        {
        	m_ThisGotoNode = gotoNode;
        }
    	MutiThreadRefresh();
    }
    
    /**
     * Marks activity and starts the worker if none is alive, so calling it keeps a running worker
     * alive for another 12 seconds. Holding the class lock here and at the worker's exit means a
     * refresh either finds the old thread still registered, and that thread then sees the fresh
     * timestamp and restarts, or finds s_ThisThread null and starts a new one.
     */
    public static void MutiThreadRefresh()
    {
    	synchronized( MySmbHttpWrapper.class )
    	{
    	s_SmbHttpWrapperTime = System.currentTimeMillis();
		if( s_ThisThread == null )
		{			
			SetSmbHttpRunnable(true);
			s_ThisThread = new Thread(s_MyRunnable);
			s_ThisThread.start();
		}
    	}
    }
  
    /**
     * Worker body. Each pass of the while loop may poll for callbacks and new open requests, then
     * serves every open task once, or until caught up for the main playing file, and sleeps 10 ms
     * only when nothing was done.
     */
    static class  SmbHttpRunnable implements Runnable {
      
		@Override
		public void run() {
			
			// Set again here as well as in the starters, so the native flag is true for the whole
			// run, restarts included.
			SetSmbHttpRunnable(true); 
			// Negative values raise a thread's scheduling priority on Android, so reads get the
			// CPU ahead of normal threads.
			android.os.Process.setThreadPriority(-10);
				 
			// Tears down connections from an earlier run if cleanup was requested, before new ones
			// are opened.
			ExitOldNetData();
			
			long iReadTime = 0;
			
			// A fresh SMB client per run, with its read buffer set to the native buffer size and a
			// 10 second timeout, stored in LocalNetListActivity.m_client.
			LocalNetListActivity.m_client=new SMBClient( 
					SmbConfig.builder()
				      .withReadBufferSize(GetNeedBufferSize())
				      .withTimeout( 10, TimeUnit.SECONDS).
				      build());
			 
			// The loop ends once 12000 ms pass without s_SmbHttpWrapperTime being refreshed,
			// either by reads here or by MutiThreadRefresh.
			while((System.currentTimeMillis() - s_SmbHttpWrapperTime <12000))
			{
				// Set whenever this pass did any work; decides between sleeping and refreshing the
				// idle timer at the bottom.
				boolean bReadOk = false;
				
				// New requests and callbacks are polled only when iReadTime exceeds 40. It grows
				// by 1 per busy pass and by 6 per idle pass, so an idle worker polls every 7
				// passes, about 70 ms of sleeps, and a busy one every 41 passes.
				if(iReadTime > 40)
				{   
					// The unlocked null check is only a fast path; the field is taken and cleared
					// under the lock so a runnable registered concurrently is either run now or
					// left for the next poll, never run twice.
					if( m_ThisRunnable != null )
					{
						Runnable tRunnable = null;
						synchronized( m_SyObject )
						{
							tRunnable = m_ThisRunnable;
							m_ThisRunnable = null;
						}
						
						if( tRunnable != null )
						{
							bReadOk = true;
							// Runs outside the lock so registering threads are not held up while
							// it executes.
							tRunnable.run();
						}
					} 
					
					if( m_ThisGotoNode != null )
					{
						iGotoNode gotoNode = null;
						synchronized( m_SyObject )
						{
							gotoNode = m_ThisGotoNode;
							m_ThisGotoNode = null;
						}
						
						if( gotoNode != null )
						{
							bReadOk = true;
							gotoNode.GotoNewNetNode(); 
						}
					}  
					
					//Check if there is  New Need  Open  IOIndex ! 
					long lNeedOpenIOIndex = GetNeedJavaOpenIOIndex();
					// 0 and -1 both mean no pending open request; at most one request is opened
					// per poll.
					if( lNeedOpenIOIndex != 0 && lNeedOpenIOIndex != -1)
					{
						bReadOk = true;						
						// Type codes: 1 SMB, 2 HTTP, 3 content URI, 4 FTP, 5 SFTP, 6 and 7 WebDAV,
						// where 7 takes its client from GetOkHttpSSardine. Any failure to open
						// ends with SetReadEnd so the native side learns the index cannot be read.
						int iType = GetJavaIOIndexType(lNeedOpenIOIndex);
						String strFileName = GetJavaIOIndexPathName(lNeedOpenIOIndex);
						long lNetFileIndex = -1;
						
						try
						{							
							if( iType == 1 )	//Is smb			
							{
								// The path must resolve to a known media entry; its parent share
								// folder index then picks the AllSmbShareBuf to read through.
								lNetFileIndex = MediaFileLib.GetMediaIdx(strFileName);
								if( lNetFileIndex == 0 || lNetFileIndex == -1 )
								{
									//Cannot open this file !
									SetReadEnd(lNeedOpenIOIndex);
								}
								else
								{ 
									long lParentShareFolderIndex = MediaFileLib.GetParentShareFolder(lNetFileIndex);
									String strNetPath = MediaFileLib.GetNetSubPathName(lNetFileIndex);
									long lFileSize =  MediaFileLib.GetMediaFileSize(lNetFileIndex);
									MediaFileLib.GetMediaMaxPos(lNetFileIndex);
									
									boolean bOpSuccess = false;
									
									// Only the first share buffer with a matching index is tried;
									// the break below stops the search whether or not the open
									// succeeded.
									if( lParentShareFolderIndex != 0 && lParentShareFolderIndex != -1 )
									{  
										for(AllSmbShareBuf tObj : m_AllSmbShareBuf)
										{
											if( tObj._netFileIndex == lParentShareFolderIndex )
											{ 
												try
												{
													String strSmbFileName= tObj._SmbBaseURL+strNetPath;
													
													//smbj Version
													if( tObj._Smb1File == null )
													{
														SmbVideoFileReadTask tNewTask = new SmbVideoFileReadTask();
														try
														{
															// A share that is still connected is reused;
															// otherwise it is closed and reconnected through the
															// session for this server, and a null session leaves
															// it null so the open below is skipped.
															if( tObj._diskShare != null && tObj._diskShare.isConnected() == true)
															{
																;
															}
															else
															{ 
																if( tObj._diskShare != null )
																{
																	tObj._diskShare.close();
																	tObj._diskShare = null;
																}
																
																Session tSession = LocalNetListActivity.GetThisSession(tObj._strIP,tObj._iPort);
																if( tSession != null )
																{
																	tObj._diskShare = (DiskShare )tSession.connectShare(tObj._strShareInfo);
																}
															}
																
															if( tObj._diskShare != null )
															{
																tNewTask._diskShare = tObj._diskShare;
																tNewTask._localbuf = tObj;
															}														
														} catch(Exception e) {}
														
														if( tNewTask._diskShare != null )
														{
															// Opened read-only with shared read and FILE_OPEN,
															// so a missing file fails instead of being created;
															// the exception is swallowed and the request ends
															// with SetReadEnd.
															tNewTask.fVideoFile = tNewTask._diskShare.openFile(strNetPath, myAccessMask, null, myShareAccesses, SMB2CreateDisposition.FILE_OPEN, null);
															if( tNewTask.fVideoFile != null )
															{
																// Wraps the file in a buffered stream using the
																// native buffer size and a 10000 ms timeout; the
																// task starts at position 0.
																tNewTask.iSmbLoadingStream = new Smbv2FastFileInputStream(tNewTask.fVideoFile,GetNeedBufferSize(),10*1000L);
																tNewTask.lFileIndex = lNetFileIndex;
																tNewTask.lFileSize = lFileSize;
																tNewTask.lIOTaskIndex = lNeedOpenIOIndex;
																tNewTask.lTellPos = 0;
																tNewTask.strFileName = strFileName;			
																tNewTask.strSubPathName = strNetPath; 
																tNewTask._strShareInfo = tObj._strShareInfo;
																tObj.vNeedReadVideo.add(tNewTask);
																bOpSuccess = true;
																// Tells the native side the index is open and how
																// large the file is; the size comes from the media
																// library, not from the server.
																InitIOIndex(lNeedOpenIOIndex,tNewTask.lFileSize);
															}
														}
														
													}
													else
													{
														//jcifs Version
														SmbVideoFileReadTask tNewTask = new SmbVideoFileReadTask();												 
														// jcifs path: the file must exist, be a regular file
														// and be readable, otherwise nothing is added and
														// the request ends with SetReadEnd.
														tNewTask._SmbFile = new SmbFile(strSmbFileName);
														if( tNewTask._SmbFile != null && tNewTask._SmbFile.exists() && tNewTask._SmbFile.isFile()  && tNewTask._SmbFile.canRead() )
														{
															tNewTask.iSmbLoadingStream = new SmbFileFastInputStream(tNewTask._SmbFile);  
															tNewTask.iSmbLoadingStream.InitBufferSize(GetNeedBufferSize());
															 
															tNewTask.lFileIndex = lNetFileIndex;
															tNewTask.lFileSize = lFileSize;
															tNewTask.lIOTaskIndex = lNeedOpenIOIndex;
															tNewTask.lTellPos = 0;
															tNewTask.strFileName = strFileName;			
															tNewTask.strSubPathName = strNetPath; 
															tNewTask._strShareInfo = tObj._strShareInfo;
															
															tObj.vNeedReadVideo.add(tNewTask);
															
															bOpSuccess = true;
															InitIOIndex(lNeedOpenIOIndex,tNewTask.lFileSize);
														} 
													}
												}
												catch(Exception e)
												{
												}
												break;
											}
										}
										
									}
									
									if( bOpSuccess == false )
									{ 
										//Cannot open this file !
										SetReadEnd(lNeedOpenIOIndex);
									}
								}
							} 
							else if( iType == 2 ) //Is http
							{
								// The first open reads from the start without a Range header;
								// later seeks go through HttpIOBuffer.Refresh.
								URL downURL = new URL(strFileName);
								HttpURLConnection httpURLConnection = (HttpURLConnection) downURL.openConnection();
								        
								//设置超时间为12秒 
								httpURLConnection.setConnectTimeout(12*1000); 
								//设置请求属性 
								httpURLConnection.setReadTimeout(12000);
								httpURLConnection.setRequestMethod("GET");           
								httpURLConnection.setRequestProperty("Accept", "application/x-zip-compressed, */*");            
								httpURLConnection.setRequestProperty("Accept-Language", "zh-CN");            
								httpURLConnection.setRequestProperty("Referer", downURL.toString());            
								httpURLConnection.setRequestProperty("Charset", "UTF-8");            
								httpURLConnection.setRequestProperty("Connection", "Keep-Alive");  
								httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
								httpURLConnection.connect();
								
								InputStream iLoadingStream = httpURLConnection.getInputStream();
								if( iLoadingStream != null )
								{
									HttpIOBuffer tNewTask = new HttpIOBuffer();
									tNewTask.lIOTaskIndex = lNeedOpenIOIndex;
									tNewTask.strFileName = strFileName;
									tNewTask.httpConnection = httpURLConnection;
									tNewTask.iLoadingStream = iLoadingStream;
									
									// getContentLengthLong needs API 24; older devices parse the
									// header, and a missing or bad header leaves the size at 0.
									if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
									{
										//Api 24
										tNewTask.lFileSize = httpURLConnection.getContentLengthLong();
									}
									else
									{
										String sHeader = httpURLConnection.getHeaderField("content-length");
										try
										{
											tNewTask.lFileSize = Long.parseLong(sHeader);
										}
										catch(Exception e)
										{}
									} 
									
									// An unknown or zero length falls back to 1024*1024*1024 =
									// 1073741824 bytes, so the native side and the Range end in
									// Refresh still have a size.
									if( tNewTask.lFileSize <= 0 )
									{
										tNewTask.lFileSize = 1024*1024*1024; 
									}
									
									m_AllHttpIOBuffer.add(tNewTask);
									// Registers the URL in the media library with the size found
									// here.
									MediaFileLib.AddLocalNetNode(0, strFileName,1,tNewTask.lFileSize,System.currentTimeMillis());
									
									InitIOIndex(lNeedOpenIOIndex,tNewTask.lFileSize);
								}
								else
								{
									//Cannot open this file !
									SetReadEnd(lNeedOpenIOIndex);
								}
							}
							else if(iType == 3 && thisContext!= null ) //Is content uri
							{ 
								// Names registered in m_strURiTable map to their stored Uri; any
								// other name is parsed as a Uri string.
								Uri strTempURi = m_strURiTable.get(strFileName);
								if( strTempURi == null ) strTempURi = Uri.parse(strFileName);
								 
								boolean bOpSuccess = false;
								
								try
								{
									// A content stream kept from an earlier task for the same name
									// is reattached to the new index and rewound instead of
									// opening the descriptor again; there is no break, so every
									// matching entry is reattached.
									for(ContentIOBuffer tPigBuf : m_AllContentIOBuffer)
									{
										if( tPigBuf.strFileName.equals(strFileName) )
										{ 
											tPigBuf.lIOTaskIndex = lNeedOpenIOIndex;
											MediaFileLib.AddLocalNetNode(0, strFileName,1,tPigBuf.lFileSize,System.currentTimeMillis());
											// Skips by minus the current position to get back to
											// the start, then records position 0.
											tPigBuf.iLoadingStream.skip(-tPigBuf.lTellPos); 
											tPigBuf.lTellPos = 0;
											
											bOpSuccess = true;
											InitIOIndex(lNeedOpenIOIndex,tPigBuf.lFileSize);						
										}
									}									
										
									if( strTempURi != null && bOpSuccess == false)
									{
										// Opened read-only; the descriptor's length becomes the
										// file size reported to the native side.
										AssetFileDescriptor tAssetDe = thisContext.getContentResolver().openAssetFileDescriptor(strTempURi,"r");
										if( tAssetDe != null )
										{
											ContentIOBuffer tPigBuf = new ContentIOBuffer();
											tPigBuf.lFileSize = tAssetDe.getLength();
											tPigBuf.fileDesc = tAssetDe;
											tPigBuf.lIOTaskIndex = lNeedOpenIOIndex;
											tPigBuf.lTellPos = 0;
											tPigBuf.strFileName = strFileName;										
											tPigBuf.iLoadingStream = tAssetDe.createInputStream();										
											
											m_AllContentIOBuffer.add(tPigBuf);
											
											MediaFileLib.AddLocalNetNode(0, strFileName,1,tPigBuf.lFileSize,System.currentTimeMillis());
											
											InitIOIndex(lNeedOpenIOIndex,tPigBuf.lFileSize);	
											bOpSuccess = true;
										}
									}
								}
								catch(Exception e)
								{
								}
								
								if( bOpSuccess == false )
								{
									//Cannot open this file !
									SetReadEnd(lNeedOpenIOIndex);
								}
							}
							else
							{ 
								//WebDav, FTP or SFTP
								boolean bOpSuccess = false;
								
								// FTP, SFTP and WebDAV requests, and content requests when no
								// context is set, all come here; the file must be a known media
								// entry whose parent folder names a saved server of the matching
								// type.
								long lNetFileIndex2 = MediaFileLib.GetMediaIdx(strFileName);
								if( lNetFileIndex2 == 0 || lNetFileIndex2 == -1 )
								{

								}
								else
								{
									long lParentShareFolderIndex2 = MediaFileLib.GetParentShareFolder(lNetFileIndex2);									
									String strNetPath2 = MediaFileLib.GetNetSubPathName(lNetFileIndex2);
									long lFileSize2 =  MediaFileLib.GetMediaFileSize(lNetFileIndex2);
									MediaFileLib.GetMediaMaxPos(lNetFileIndex2);
									
									String strUsedDeviceName = MediaFileLib.GetMediaName(lParentShareFolderIndex2); 
									
									LocalNetActivity.bsLocalNetNode tManualShareNode = null;
									if( strUsedDeviceName != null && !strUsedDeviceName.equals("") )
									{
										// Looks up the saved server entry by the parent folder's
										// name and the request type; with no match nothing is
										// opened.
										tManualShareNode = LocalNetActivity.GetManualLocalNetNodeByOpenIOType(strUsedDeviceName, iType);
									}
									
									if( tManualShareNode == null )
									{
										
									}
									else if( iType == 4 )
									{
										//Is FTP 
										try
										{
											FTPIOBuffer tNewbuf = new FTPIOBuffer();
											
											tNewbuf.fileNode = tManualShareNode;
											tNewbuf.lFileSize = lFileSize2;
											tNewbuf.lIOTaskIndex = lNeedOpenIOIndex;
											tNewbuf.lTellPos = 0;
											tNewbuf.strFileName = strFileName;			
											tNewbuf.strDeviceName = strUsedDeviceName;
											tNewbuf.m_strSubPathName = strNetPath2;
											
											// A null client leaves the request failed; otherwise
											// the transfer starts at offset 0.
											tNewbuf.m_Client = LocalWebdavNetListActivity.GetFTPClient(tManualShareNode.strIP,
															tManualShareNode.iPort,
															tManualShareNode.strUser,
															tManualShareNode.strPassword,
															tManualShareNode.bUseDefaultPort,null);
											
											if( tNewbuf.m_Client != null )
											{
												tNewbuf.m_Client.setRestartOffset(0);
												tNewbuf.iLoadingStream = tNewbuf.m_Client.retrieveFileStream(strNetPath2);
												
												m_AllFTPIOBuffer.add(tNewbuf);
												InitIOIndex(lNeedOpenIOIndex,tNewbuf.lFileSize);		
												bOpSuccess = true;
											}
										}
										catch(Exception e)
										{
											e.printStackTrace();
										}			 							
									}
									else if( iType == 5 )
									{
										//Is SFTP
										SFTPIOBuffer tNewbuf = new SFTPIOBuffer();
										
										tNewbuf.fileNode = tManualShareNode;
										tNewbuf.lFileSize = lFileSize2;
										tNewbuf.lIOTaskIndex = lNeedOpenIOIndex;
										tNewbuf.lTellPos = 0;
										tNewbuf.strFileName = strFileName;			
										tNewbuf.strDeviceName = strUsedDeviceName;
										tNewbuf.m_strSubPathName = strNetPath2;
										
										tNewbuf.m_SFTPData = LocalWebdavNetListActivity.GetSFTPData(tManualShareNode.strIP,
														tManualShareNode.iPort,
														tManualShareNode.strUser,
														tManualShareNode.strPassword,
														tManualShareNode.bUseDefaultPort,null);
										// The SFTP stream opens at the start of "/" plus the sub
										// path; without a channel the request fails.
										if( tNewbuf.m_SFTPData != null && tNewbuf.m_SFTPData.channel != null )
										{
											tNewbuf.iLoadingStream = tNewbuf.m_SFTPData.channel.get("/"+strNetPath2);
											
											m_AllSFTPIOBuffer.add(tNewbuf);
											
											InitIOIndex(lNeedOpenIOIndex,tNewbuf.lFileSize);												
											bOpSuccess = true;
										}
									}
									else if( iType == 6 ||  iType == 7)
									{
										//Is Webdav 
										WebDavIOBuffer tNewbuf = new WebDavIOBuffer(); 
										
										tNewbuf.fileNode = tManualShareNode;
										tNewbuf.lFileSize = lFileSize2;
										tNewbuf.lIOTaskIndex = lNeedOpenIOIndex;
										tNewbuf.lTellPos = 0;
										tNewbuf.strFileName = strFileName;			
										tNewbuf.strDeviceName = strUsedDeviceName;
										tNewbuf.m_strSubPathName = strNetPath2;                       
										
										// Type 6 builds a new client and type 7 takes one from
										// GetOkHttpSSardine; both get the saved user and password.
										if(iType == 6 )
										{
											tNewbuf.m_sardine = new OkHttpSardine();
											tNewbuf.m_sardine.setCredentials(tNewbuf.fileNode.strUser, tNewbuf.fileNode.strPassword);											
										}
										else
										{
											tNewbuf.m_sardine = LocalWebdavNetListActivity.GetOkHttpSSardine();
											tNewbuf.m_sardine.setCredentials(tNewbuf.fileNode.strUser, tNewbuf.fileNode.strPassword);
										}
										
										if( tNewbuf.m_sardine != null )
										{ 
											// No Range header on the first request; the stream
											// starts at byte 0 and later seeks use
											// WebDavIOBuffer.Refresh.
											String strURL = tNewbuf.fileNode.GetWebURL()+"/"+strNetPath2;
											Map<String, String> headers = new HashMap<String, String>();
						        			headers.put("Accept","application/x-zip-compressed, */*");
						        			headers.put("Charset","UTF-8");
						        			headers.put("Connection","Keep-Alive"); 
						        			headers.put("Accept-Encoding", "identity");
						        			 
						        			tNewbuf.iLoadingStream = tNewbuf.m_sardine.get(strURL,headers);     
						        			
						        			m_AllWebDavIOBuffer.add(tNewbuf);
						        			InitIOIndex(lNeedOpenIOIndex,tNewbuf.lFileSize);	
						        			bOpSuccess = true;
										}										 
									} 
								}	
								
								if( bOpSuccess == false )
								{
									//Cannot open this file !
									SetReadEnd(lNeedOpenIOIndex);
								}
							}							
						}
						catch(Exception e)
						{
							//Set this IOBuf File Read End 
				        	SetReadEnd(lNeedOpenIOIndex);
						}
					}
					
					// Resetting here starts the count toward the next poll.
					iReadTime = 0;
				}
				 
				// Read every pass; a buffer index maps to file offset index times this size.
				int iBufferSize = GetNeedBufferSize();
				// Scratch buffer for the stream-based sources in this pass; SMB tasks use the
				// buffer returned by their own stream instead.
				byte[] allByteBuf = new byte[iBufferSize]; 
				for(AllSmbShareBuf tObj : m_AllSmbShareBuf)
				{
					if( tObj == null ) continue;
					
					for(int iTask=0;iTask<tObj.vNeedReadVideo.size();iTask++)
					{
						SmbVideoFileReadTask tSmbFile = tObj.vNeedReadVideo.get(iTask);
						if( tSmbFile == null  ) continue; 
							
						//Need Close This IOTaskIndex Or not ?
						if(tSmbFile.lIOTaskIndex == 0 || tSmbFile.lIOTaskIndex == -1)
						{
							//Need clsoe this task
							tSmbFile.ReleaseData();
							// Decrementing the index after remove keeps the next element from
							// being skipped.
							tObj.vNeedReadVideo.remove(iTask--);						
							continue;
						}	
						else if( IsFileNeedClose(tSmbFile.lIOTaskIndex) )
						{
							//Need clsoe this task
							tSmbFile.ReleaseData();
							tObj.vNeedReadVideo.remove(iTask--);						
							continue;
						}
						else
						{  
							//Read Data to Buffer !
							if( IsMainPlayingSmbFile(tSmbFile.lIOTaskIndex) )
							{
								//Is now Playing the current file ! 
								
								//Here we will read the file as quick as possible! 
								for(;;)
								{
									//Get last needed read buffer index
							    	long lNeedWriteBufIndex = GetNeedWriteIndex(tSmbFile.lIOTaskIndex);
							    	// A negative index means the native side has all it needs for
							    	// now.
							    	if( lNeedWriteBufIndex < 0 ) break; //No Need read !
									// Refreshing the timer inside this loop keeps the worker alive
									// while the playing file is being read.
									s_SmbHttpWrapperTime = System.currentTimeMillis();
									
									// Target byte offset; e.g. with a buffer size of 1048576 and
									// index 3 it is 3145728.
									long lNeedSetFilePos = iBufferSize*lNeedWriteBufIndex;
									
									// A seek that fails leaves lTellPos off target, and the file
									// is then ended for the native side.
									tSmbFile.SkipTarget(lNeedSetFilePos);
									if( tSmbFile.lTellPos != lNeedSetFilePos )
									{
										//Set this IOBuf File Read End 
							        	SetReadEnd(tSmbFile.lIOTaskIndex);
							        	bReadOk = true;
							        	break;
									}	
									
									// GetThisBuffer reports the read count in iReadCCLast[0]:
									// positive is data, negative is end of file, and zero writes
									// nothing while the loop asks again.
									long[] iReadCCLast = new long[]{0};
									byte[]  allByteBuf2 = tSmbFile.iSmbLoadingStream.GetThisBuffer(iReadCCLast);
									
									if(iReadCCLast[0] > 0)
									{
										tSmbFile.lTellPos += iReadCCLast[0];
										SetWriteFileBuf(tSmbFile.lIOTaskIndex,lNeedWriteBufIndex,allByteBuf2);									
									}
									else if( iReadCCLast[0] < 0 ) //This is read end !
									{
										//Set this IOBuf File Read End 
							        	SetReadEnd(tSmbFile.lIOTaskIndex);
							        	bReadOk = true;
							        	break;
									}
									// Any completed step counts as work, so the loop keeps going
									// for the playing file until nothing more is needed.
									bReadOk = true;
								}
							}
							else
							{ 
								//Get last needed read buffer index
							    long lNeedWriteBufIndex = GetNeedWriteIndex(tSmbFile.lIOTaskIndex);
								// Files that are not the main playing one get at most one buffer
								// per pass.
								if( lNeedWriteBufIndex < 0 ) continue; //No Need read !
								 
								long lNeedSetFilePos =  iBufferSize*lNeedWriteBufIndex;
								
								tSmbFile.SkipTarget(lNeedSetFilePos);
								if( tSmbFile.lTellPos != lNeedSetFilePos )
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tSmbFile.lIOTaskIndex);
								}	
								else
								{
									long[] iReadCCLast = new long[]{0};
									byte[]  allByteBuf2 = tSmbFile.iSmbLoadingStream.GetThisBuffer(iReadCCLast);
									
									if(iReadCCLast[0] > 0)
									{
										tSmbFile.lTellPos += iReadCCLast[0];
										SetWriteFileBuf(tSmbFile.lIOTaskIndex,lNeedWriteBufIndex,allByteBuf2);									
									}
									else if( iReadCCLast[0] < 0 ) //This is read end !
									{
										//Set this IOBuf File Read End 
							        	SetReadEnd(tSmbFile.lIOTaskIndex);
									}
								} 	
								// Counted as work even after a failed seek or end of file.
								bReadOk = true;
							}
						}
						
					}
					
					//Check if need download web's subtitles ?
					for( String strReqSubtiles : tObj.vNeedDownloadSubtitles )
					{
						//Need Download this subtitles
						DownloadSubtitles(tObj,strReqSubtiles);
						// Each queued subtitle counts as work for this pass.
						bReadOk = true;
					} 
					// Cleared after every entry is tried, whether or not each download succeeded.
					tObj.vNeedDownloadSubtitles.clear();
				}
				
				// WebDAV tasks follow the same close, seek and read steps as SMB, but seek by
				// reopening through Refresh and read with ReadToAllByteBuf into the shared scratch
				// buffer.
				for( int iTask=0;iTask<m_AllWebDavIOBuffer.size();iTask++ )
				{
					WebDavIOBuffer tHttpFile = m_AllWebDavIOBuffer.get(iTask);
					if( tHttpFile == null  ) continue; 
						
					//Need Close This IOTaskIndex Or not ?
					if(tHttpFile.lIOTaskIndex == 0 || tHttpFile.lIOTaskIndex == -1)
					{
						//Need clsoe this task
						tHttpFile.ReleaseData();
						m_AllWebDavIOBuffer.remove(iTask--);						
						continue;
					}	
					else if( IsFileNeedClose(tHttpFile.lIOTaskIndex) )
					{
						//Need clsoe this task
						tHttpFile.ReleaseData();
						m_AllWebDavIOBuffer.remove(iTask--);						
						continue;
					}
					else
					{  
						//Read Data to Buffer !
						if( IsMainPlayingSmbFile(tHttpFile.lIOTaskIndex) )
						{
							//Is now Playing the current file ! 
							
							//Here we will read the file as quick as possible! 
							for(;;)
							{
								//Get last needed read buffer index
						    	long lNeedWriteBufIndex = GetNeedWriteIndex(tHttpFile.lIOTaskIndex);
						    	if( lNeedWriteBufIndex < 0 ) break; //No Need read !
								s_SmbHttpWrapperTime = System.currentTimeMillis();
								
								long lNeedSetFilePos = iBufferSize*lNeedWriteBufIndex;
								
								// Refresh is called only when the position differs; afterwards a
								// still-different lTellPos means the reopen failed.
								if( tHttpFile.lTellPos != lNeedSetFilePos )
								{
									tHttpFile.Refresh(lNeedSetFilePos);
								}	
								if( tHttpFile.lTellPos != lNeedSetFilePos )
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
						        	bReadOk = true;
						        	break;
								}	
								
								// A short read at end of file still counts as data; the following
								// call returns -1 and marks read end.
								int iReadCCLast = ReadToAllByteBuf(tHttpFile.iLoadingStream,allByteBuf);
								
								if(iReadCCLast > 0)
								{
									tHttpFile.lTellPos += iReadCCLast;
									SetWriteFileBuf(tHttpFile.lIOTaskIndex,lNeedWriteBufIndex,allByteBuf);									
								}
								else if( iReadCCLast < 0 ) //This is read end !
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
						        	bReadOk = true;
						        	break;
								}
								bReadOk = true;
							}
						}
						else
						{ 
							//Get last needed read buffer index
						    long lNeedWriteBufIndex = GetNeedWriteIndex(tHttpFile.lIOTaskIndex);
							if( lNeedWriteBufIndex < 0 ) continue; //No Need read !
							 
							long lNeedSetFilePos =  iBufferSize*lNeedWriteBufIndex;
							
							if( tHttpFile.lTellPos != lNeedSetFilePos )
							{
								tHttpFile.Refresh(lNeedSetFilePos);
							}	
							if( tHttpFile.lTellPos != lNeedSetFilePos )
							{
								//Set this IOBuf File Read End 
					        	SetReadEnd(tHttpFile.lIOTaskIndex);
							}	
							else
							{
								int iReadCCLast = ReadToAllByteBuf(tHttpFile.iLoadingStream,allByteBuf);
								
								if(iReadCCLast > 0)
								{
									tHttpFile.lTellPos += iReadCCLast;
									SetWriteFileBuf(tHttpFile.lIOTaskIndex,lNeedWriteBufIndex,allByteBuf);									
								}
								else if( iReadCCLast < 0 ) //This is read end !
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
								}
							} 	
							bReadOk = true;
						}
					}
					 
				} 
				
				// FTP tasks take the same steps as WebDAV, with Refresh opening a new FTP client
				// at the target offset.
				for( int iTask=0;iTask<m_AllFTPIOBuffer.size();iTask++ )
				{
					FTPIOBuffer tHttpFile = m_AllFTPIOBuffer.get(iTask);
					if( tHttpFile == null  ) continue; 
						
					//Need Close This IOTaskIndex Or not ?
					if(tHttpFile.lIOTaskIndex == 0 || tHttpFile.lIOTaskIndex == -1)
					{
						//Need clsoe this task
						tHttpFile.ReleaseData();
						m_AllFTPIOBuffer.remove(iTask--);						
						continue;
					}	
					else if( IsFileNeedClose(tHttpFile.lIOTaskIndex) )
					{
						//Need clsoe this task
						tHttpFile.ReleaseData();
						m_AllFTPIOBuffer.remove(iTask--);						
						continue;
					}
					else
					{  
						//Read Data to Buffer !
						if( IsMainPlayingSmbFile(tHttpFile.lIOTaskIndex) )
						{
							//Is now Playing the current file ! 
							
							//Here we will read the file as quick as possible! 
							for(;;)
							{
								//Get last needed read buffer index
						    	long lNeedWriteBufIndex = GetNeedWriteIndex(tHttpFile.lIOTaskIndex);
						    	if( lNeedWriteBufIndex < 0 ) break; //No Need read !
								s_SmbHttpWrapperTime = System.currentTimeMillis();
								
								long lNeedSetFilePos = iBufferSize*lNeedWriteBufIndex;
								
								if( tHttpFile.lTellPos != lNeedSetFilePos )
								{
									tHttpFile.Refresh(lNeedSetFilePos);
								}	
								if( tHttpFile.lTellPos != lNeedSetFilePos )
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
						        	bReadOk = true;
						        	break;
								}	
								
								int iReadCCLast = ReadToAllByteBuf(tHttpFile.iLoadingStream,allByteBuf);
								
								if(iReadCCLast > 0)
								{
									tHttpFile.lTellPos += iReadCCLast;
									SetWriteFileBuf(tHttpFile.lIOTaskIndex,lNeedWriteBufIndex,allByteBuf);									
								}
								else if( iReadCCLast < 0 ) //This is read end !
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
						        	bReadOk = true;
						        	break;
								}
								bReadOk = true;
							}
						}
						else
						{ 
							//Get last needed read buffer index
						    long lNeedWriteBufIndex = GetNeedWriteIndex(tHttpFile.lIOTaskIndex);
							if( lNeedWriteBufIndex < 0 ) continue; //No Need read !
							 
							long lNeedSetFilePos =  iBufferSize*lNeedWriteBufIndex;
							
							if( tHttpFile.lTellPos != lNeedSetFilePos )
							{
								tHttpFile.Refresh(lNeedSetFilePos);
							}	
							if( tHttpFile.lTellPos != lNeedSetFilePos )
							{
								//Set this IOBuf File Read End 
					        	SetReadEnd(tHttpFile.lIOTaskIndex);
							}	
							else
							{
								int iReadCCLast = ReadToAllByteBuf(tHttpFile.iLoadingStream,allByteBuf);
								
								if(iReadCCLast > 0)
								{
									tHttpFile.lTellPos += iReadCCLast;
									SetWriteFileBuf(tHttpFile.lIOTaskIndex,lNeedWriteBufIndex,allByteBuf);									
								}
								else if( iReadCCLast < 0 ) //This is read end !
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
								}
							} 	
							bReadOk = true;
						}
					}
					 
				} 
				
				// SFTP tasks take the same steps, with Refresh reopening the stream on the
				// existing channel.
				for( int iTask=0;iTask<m_AllSFTPIOBuffer.size();iTask++ )
				{
					SFTPIOBuffer tHttpFile = m_AllSFTPIOBuffer.get(iTask);
					if( tHttpFile == null  ) continue; 
						
					//Need Close This IOTaskIndex Or not ?
					if(tHttpFile.lIOTaskIndex == 0 || tHttpFile.lIOTaskIndex == -1)
					{
						//Need clsoe this task
						tHttpFile.ReleaseData();
						m_AllSFTPIOBuffer.remove(iTask--);						
						continue;
					}	
					else if( IsFileNeedClose(tHttpFile.lIOTaskIndex) )
					{
						//Need clsoe this task
						tHttpFile.ReleaseData();
						m_AllSFTPIOBuffer.remove(iTask--);						
						continue;
					}
					else
					{  
						//Read Data to Buffer !
						if( IsMainPlayingSmbFile(tHttpFile.lIOTaskIndex) )
						{
							//Is now Playing the current file ! 
							
							//Here we will read the file as quick as possible! 
							for(;;)
							{
								//Get last needed read buffer index
						    	long lNeedWriteBufIndex = GetNeedWriteIndex(tHttpFile.lIOTaskIndex);
						    	if( lNeedWriteBufIndex < 0 ) break; //No Need read !
								s_SmbHttpWrapperTime = System.currentTimeMillis();
								
								long lNeedSetFilePos = iBufferSize*lNeedWriteBufIndex;
								
								if( tHttpFile.lTellPos != lNeedSetFilePos )
								{
									tHttpFile.Refresh(lNeedSetFilePos);
								}	
								if( tHttpFile.lTellPos != lNeedSetFilePos )
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
						        	bReadOk = true;
						        	break;
								}	
								
								int iReadCCLast = ReadToAllByteBuf(tHttpFile.iLoadingStream,allByteBuf);
								
								if(iReadCCLast > 0)
								{
									tHttpFile.lTellPos += iReadCCLast;
									SetWriteFileBuf(tHttpFile.lIOTaskIndex,lNeedWriteBufIndex,allByteBuf);									
								}
								else if( iReadCCLast < 0 ) //This is read end !
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
						        	bReadOk = true;
						        	break;
								}
								bReadOk = true;
							}
						}
						else
						{ 
							//Get last needed read buffer index
						    long lNeedWriteBufIndex = GetNeedWriteIndex(tHttpFile.lIOTaskIndex);
							if( lNeedWriteBufIndex < 0 ) continue; //No Need read !
							 
							long lNeedSetFilePos =  iBufferSize*lNeedWriteBufIndex;
							
							if( tHttpFile.lTellPos != lNeedSetFilePos )
							{
								tHttpFile.Refresh(lNeedSetFilePos);
							}	
							if( tHttpFile.lTellPos != lNeedSetFilePos )
							{
								//Set this IOBuf File Read End 
					        	SetReadEnd(tHttpFile.lIOTaskIndex);
							}	
							else
							{
								int iReadCCLast = ReadToAllByteBuf(tHttpFile.iLoadingStream,allByteBuf);
								
								if(iReadCCLast > 0)
								{
									tHttpFile.lTellPos += iReadCCLast;
									SetWriteFileBuf(tHttpFile.lIOTaskIndex,lNeedWriteBufIndex,allByteBuf);									
								}
								else if( iReadCCLast < 0 ) //This is read end !
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
								}
							} 	
							bReadOk = true;
						}
					}
					 
				} 
				
				// HTTP tasks take the same steps, with Refresh issuing a new ranged request.
				for( int iTask=0;iTask<m_AllHttpIOBuffer.size();iTask++ )
				{
					HttpIOBuffer tHttpFile = m_AllHttpIOBuffer.get(iTask);
					if( tHttpFile == null  ) continue; 
						
					//Need Close This IOTaskIndex Or not ?
					if(tHttpFile.lIOTaskIndex == 0 || tHttpFile.lIOTaskIndex == -1)
					{
						//Need clsoe this task
						tHttpFile.ReleaseData();
						m_AllHttpIOBuffer.remove(iTask--);						
						continue;
					}	
					else if( IsFileNeedClose(tHttpFile.lIOTaskIndex) )
					{
						//Need clsoe this task
						tHttpFile.ReleaseData();
						m_AllHttpIOBuffer.remove(iTask--);						
						continue;
					}
					else
					{  
						//Read Data to Buffer !
						if( IsMainPlayingSmbFile(tHttpFile.lIOTaskIndex) )
						{
							//Is now Playing the current file ! 
							
							//Here we will read the file as quick as possible! 
							for(;;)
							{
								//Get last needed read buffer index
						    	long lNeedWriteBufIndex = GetNeedWriteIndex(tHttpFile.lIOTaskIndex);
						    	if( lNeedWriteBufIndex < 0 ) break; //No Need read !
								s_SmbHttpWrapperTime = System.currentTimeMillis();
								
								long lNeedSetFilePos = iBufferSize*lNeedWriteBufIndex;
								
								if( tHttpFile.lTellPos != lNeedSetFilePos )
								{
									tHttpFile.Refresh(lNeedSetFilePos);
								}	
								if( tHttpFile.lTellPos != lNeedSetFilePos )
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
						        	bReadOk = true;
						        	break;
								}	
								
								int iReadCCLast = ReadToAllByteBuf(tHttpFile.iLoadingStream,allByteBuf);
								
								if(iReadCCLast > 0)
								{
									tHttpFile.lTellPos += iReadCCLast;
									SetWriteFileBuf(tHttpFile.lIOTaskIndex,lNeedWriteBufIndex,allByteBuf);									
								}
								else if( iReadCCLast < 0 ) //This is read end !
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
						        	bReadOk = true;
						        	break;
								}
								bReadOk = true;
							}
						}
						else
						{ 
							//Get last needed read buffer index
						    long lNeedWriteBufIndex = GetNeedWriteIndex(tHttpFile.lIOTaskIndex);
							if( lNeedWriteBufIndex < 0 ) continue; //No Need read !
							 
							long lNeedSetFilePos =  iBufferSize*lNeedWriteBufIndex;
							
							if( tHttpFile.lTellPos != lNeedSetFilePos )
							{
								tHttpFile.Refresh(lNeedSetFilePos);
							}	
							if( tHttpFile.lTellPos != lNeedSetFilePos )
							{
								//Set this IOBuf File Read End 
					        	SetReadEnd(tHttpFile.lIOTaskIndex);
							}	
							else
							{
								int iReadCCLast = ReadToAllByteBuf(tHttpFile.iLoadingStream,allByteBuf);
								
								if(iReadCCLast > 0)
								{
									tHttpFile.lTellPos += iReadCCLast;
									SetWriteFileBuf(tHttpFile.lIOTaskIndex,lNeedWriteBufIndex,allByteBuf);									
								}
								else if( iReadCCLast < 0 ) //This is read end !
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
								}
							} 	
							bReadOk = true;
						}
					}
					 
				} 
				
				// Content URI tasks are never removed from the list here; detached entries with
				// index 0 or -1 are skipped so their stream can be reused by a later open of the
				// same name.
				for( int iTask=0;iTask<m_AllContentIOBuffer.size();iTask++ )
				{
					ContentIOBuffer tHttpFile = m_AllContentIOBuffer.get(iTask);
					if( tHttpFile == null  ) continue; 
					if(tHttpFile.lIOTaskIndex == 0 || tHttpFile.lIOTaskIndex == -1) continue;
					
					//Need Close This IOTaskIndex Or not ?
					if( IsFileNeedClose(tHttpFile.lIOTaskIndex) )
					{
						//Keep the stream open for reuse, only detach the task index
						tHttpFile.lIOTaskIndex = -1;
						continue;
					}
					else
					{  
						//Read Data to Buffer !
						if( IsMainPlayingSmbFile(tHttpFile.lIOTaskIndex) )
						{
							//Is now Playing the current file ! 
							
							//Here we will read the file as quick as possible! 
							for(;;)
							{
								//Get last needed read buffer index
						    	long lNeedWriteBufIndex = GetNeedWriteIndex(tHttpFile.lIOTaskIndex);
						    	if( lNeedWriteBufIndex < 0 ) break; //No Need read !
								s_SmbHttpWrapperTime = System.currentTimeMillis();
								
								long lNeedSetFilePos = iBufferSize*lNeedWriteBufIndex;
								
								if( tHttpFile.lTellPos != lNeedSetFilePos )
								{
									try {
										// Content streams seek in place with skip, forward or
										// backward by the difference; a throw or short skip leaves
										// lTellPos off target and ends the file.
										tHttpFile.lTellPos += tHttpFile.iLoadingStream.skip(lNeedSetFilePos-tHttpFile.lTellPos);
									}
									catch(Exception e)
									{ 
									}
								}	
								if( tHttpFile.lTellPos != lNeedSetFilePos )
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
						        	bReadOk = true;
						        	break;
								}	
								
								int iReadCCLast = ReadToAllByteBuf(tHttpFile.iLoadingStream,allByteBuf);
								
								if(iReadCCLast > 0)
								{
									tHttpFile.lTellPos += iReadCCLast;
									SetWriteFileBuf(tHttpFile.lIOTaskIndex,lNeedWriteBufIndex,allByteBuf);									
								}
								else if( iReadCCLast < 0 ) //This is read end !
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
						        	bReadOk = true;
						        	break;
								}
								bReadOk = true;
							}
						}
						else
						{ 
							//Get last needed read buffer index
						    long lNeedWriteBufIndex = GetNeedWriteIndex(tHttpFile.lIOTaskIndex);
							if( lNeedWriteBufIndex < 0 ) continue; //No Need read !
							 
							long lNeedSetFilePos =  iBufferSize*lNeedWriteBufIndex;
							
							if( tHttpFile.lTellPos != lNeedSetFilePos )
							{
								try {
									tHttpFile.lTellPos += tHttpFile.iLoadingStream.skip(lNeedSetFilePos-tHttpFile.lTellPos);
								}
								catch(Exception e)
								{ 
								}
							}	
							if( tHttpFile.lTellPos != lNeedSetFilePos )
							{
								//Set this IOBuf File Read End 
					        	SetReadEnd(tHttpFile.lIOTaskIndex);
							}	
							else
							{
								int iReadCCLast = ReadToAllByteBuf(tHttpFile.iLoadingStream,allByteBuf);
								
								if(iReadCCLast > 0)
								{
									tHttpFile.lTellPos += iReadCCLast;
									SetWriteFileBuf(tHttpFile.lIOTaskIndex,lNeedWriteBufIndex,allByteBuf);									
								}
								else if( iReadCCLast < 0 ) //This is read end !
								{
									//Set this IOBuf File Read End 
						        	SetReadEnd(tHttpFile.lIOTaskIndex);
								}
							} 	
							bReadOk = true;
						}
					}
					 
				} 
				
				iReadTime++;
				
				// An idle pass sleeps 10 ms and adds 5 more to iReadTime so the next poll for new
				// requests comes sooner; a busy pass instead refreshes the idle timer.
				if( bReadOk == false  )
				{
					iReadTime += 5;
			        try
			        {
			            Thread.sleep(10);
			        }
			        catch( InterruptedException t )
			        {
			          t.printStackTrace();
			        }                  
				}
				else s_SmbHttpWrapperTime = System.currentTimeMillis();
			}
			
			// Closes everything if cleanup was requested, before the thread ends.
			ExitOldNetData();
			
			// Done under the class lock that MutiThreadRefresh also takes: if a refresh came in
			// within the last 12000 ms the worker starts a successor at once, otherwise the native
			// flag stays false and the next MutiThreadRefresh starts one.
			synchronized( MySmbHttpWrapper.class )
			{
				SetSmbHttpRunnable(false);
				
				s_EndThreadTime = System.currentTimeMillis();
				s_ThisThread = null;
				if( System.currentTimeMillis() - s_SmbHttpWrapperTime < 12000 )
				{
					SetSmbHttpRunnable(true);
					s_ThisThread = new Thread(s_MyRunnable);
					s_ThisThread.start();
				}
			}
		}

		
    }   

    /**
     * Copies one subtitle file from an SMB share into the local subtitle folder, named after the
     * share's media name (cut to 7 characters plus "~" when longer than 8), then "_" and the
     * flattened share path. Empty input, an unset player folder or an existing local file return
     * without any network access. Example: media name "VideoLibrary" and path "sub/a.srt" give
     * "VideoLi~_sub_a.srt".
     */
    public static void DownloadSubtitles(AllSmbShareBuf tObj,String strAbsoluteSubsPath)
    {
    	if(strAbsoluteSubsPath.equals("")) return;
    	
    	if( MediaFileLib.m_str4XPlayerFolder.equals("") ) return;
		
		String strSaveTo = strAbsoluteSubsPath.replace("/", "_").replace("\\", "_");
		String strSubtitlesPath = MediaFileLib.m_str4XPlayerSubtitleFolder;
		String strFileNameBak = MediaFileLib.GetMediaName(tObj._netFileIndex);
		if( strFileNameBak.length() > 8 ) strFileNameBak =  strFileNameBak.substring(0,7) + "~";
		
		strSubtitlesPath = strSubtitlesPath + "/"  + strFileNameBak + "_" + strSaveTo;
		File tmpFile = new File(strSubtitlesPath);
		// An existing file of that name is taken as already downloaded, so each subtitle is
		// fetched once.
		if( tmpFile.exists() ) return; //Already !
		
		try 
		{
			if( tObj._Smb1File == null ) //use smbj, NOT use jcifs !!
			{
				// Same reuse-or-reconnect rule as when opening video files on this share.
				if( tObj._diskShare != null && tObj._diskShare.isConnected() == true)
				{
					;
				}
				else
				{ 
					if( tObj._diskShare != null )
					{
						tObj._diskShare.close();
					}
					
					Session tSession = LocalNetListActivity.GetThisSession(tObj._strIP,tObj._iPort);
					if( tSession != null )
					{
						tObj._diskShare = (DiskShare )tSession.connectShare(tObj._strShareInfo);
					}
				}
				
				if( tObj._diskShare == null )   return;
				
				// Read-only open that fails rather than creates when the file is missing; the
				// exception is caught below and printed.
				com.hierynomus.smbj.share.File  fileGot = tObj._diskShare.openFile(strAbsoluteSubsPath, myAccessMask, null, myShareAccesses, SMB2CreateDisposition.FILE_OPEN, null);
				if (fileGot == null) return ;
				
				InputStream  iGot = null;
				FileOutputStream out = null;
				boolean bDone = false;
				try
				{
				iGot = fileGot.getInputStream( ); 
				 
				if(iGot == null){return ;}
				
				out=new FileOutputStream(tmpFile);
				byte[] buffer=new byte[32000];
				int iRead = 0;
				int iReadAll = 0;  
				while(  (iRead = iGot.read(buffer, 0, buffer.length)) > 0)
				{
					// The cap is checked before each write, so at most one chunk past 4194304
					// bytes is written; with full 32000 byte reads that is 132 chunks, 4224000
					// bytes.
					if( iReadAll >= 4096*1024 ) break; 
					out.write(buffer,0,iRead);
					iReadAll += iRead;
				}
				bDone = true;
				}
				finally
				{
					try { if( iGot != null ) iGot.close(); } catch(Exception e) {}
					try { if( out != null ) out.close(); } catch(Exception e) {}
					try { fileGot.close(); } catch(Exception e) {}
					// A file left by an exception during copying is deleted so the existence check
					// above does not take a partial copy as complete.
					if( out != null && !bDone ) tmpFile.delete();
				}
			}
			else
			{
				// jcifs path: the share's base URL plus the subtitle path gives the SmbFile URL,
				// and the file must exist, be a regular file and be readable.
				String strHttpUrl = tObj._SmbBaseURL;
				String strSmbFileName=  strHttpUrl+ strAbsoluteSubsPath;
				
				SmbFile  fileGot = new SmbFile(strSmbFileName);
				if(fileGot.exists() && fileGot.isFile()  && fileGot.canRead() )
				{
				 
				}
				else {return ;}
				
				InputStream  iGot = fileGot.getInputStream( ); 
				FileOutputStream out = null;
				boolean bDone = false;
				try
				{
				out=new FileOutputStream(tmpFile);
				byte[] buffer=new byte[32000];
				int iRead = 0;
				int iReadAll = 0;  
				while(  (iRead = iGot.read(buffer, 0, buffer.length)) > 0)
				{
					// Same size cap as the smbj copy.
					if( iReadAll >= 4096*1024 ) break; 
					out.write(buffer,0,iRead);
					iReadAll += iRead;
				}
				bDone = true;
				}
				finally
				{
					try { iGot.close(); } catch(Exception e) {}
					try { if( out != null ) out.close(); } catch(Exception e) {}
					if( out != null && !bDone ) tmpFile.delete();
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
    }
    
    
    //m_strURiTable work for Content id local storage !!
    public static HashMap<String,Uri> m_strURiTable = new HashMap<String,Uri>();
    
	/**
	 * Tells the native side an IO index is open and its file size in bytes.
	 */
	static public native void InitIOIndex(long lAllIOIndex,long lFileSize);
	/**
	 * Returns the source type code of a pending index, 1 to 7 as handled in the worker.
	 */
	static public native int GetJavaIOIndexType(long lAllIOIndex); 
	static public native String  GetJavaIOIndexPathName(long lAllIOIndex);
	/**
	 * Returns the next IO index waiting to be opened, or 0 or -1 when there is none.
	 */
	static public native long GetNeedJavaOpenIOIndex();
	/**
	 * Returns the next buffer index the native side wants for an IO index, or a negative value
	 * when nothing is needed.
	 */
	static public native long GetNeedWriteIndex(long lAllIOIndex);
	/**
	 * True when the native side no longer wants an index; the worker then releases the task, or
	 * only detaches it for content streams.
	 */
	static public native boolean IsFileNeedClose(long lAllIOIndex);
	static public native boolean IsFileReadEnd(long lAllIOIndex);
	/**
	 * True for the index being played; the worker then reads it continuously instead of one buffer
	 * per pass.
	 */
	static public native boolean IsMainPlayingSmbFile(long lAllIOIndex);
	/**
	 * Marks an index as finished, used both for a true end of file and for any open, seek or read
	 * failure.
	 */
	static public native void SetReadEnd(long lAllIOIndex);	
	/**
	 * Hands the bytes for one buffer index to the native side.
	 */
	static public native void SetWriteFileBuf(long lAllIOIndex,long iBufIndex,byte[]allByteBuf);
	
	/**
	 * Native buffer size in bytes; also the smbj read buffer size and the unit that turns buffer
	 * indexes into file offsets.
	 */
	static public native int GetNeedBufferSize();
	/**
	 * Set true before each worker starts and false when it exits.
	 */
	static native void SetSmbHttpRunnable(boolean bThreadRun);
		
	
	/**
	 * Set elsewhere to request a full teardown; ExitOldNetData acts only when it is true and
	 * clears it.
	 */
	public static boolean m_bNeedExitAll = false;

}
