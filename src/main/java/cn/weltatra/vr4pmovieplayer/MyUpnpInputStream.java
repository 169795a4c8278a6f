package cn.weltatra.vr4pmovieplayer;

import android.net.Uri;

import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.smbj.share.Smbv2FastFileInputStream;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileFastInputStream;

/**
 * The stream UpnpWebServer serves a registered file from. A local file (bLocalFile, given for
 * ".4xu" names, or a name starting with "/") is read from the file system. Any other name is a
 * network file, opened the way MySmbHttpWrapper opens it for the player and held in one of its IO
 * buffers: smb: through the share the browser registered in m_AllSmbShareBuf, content: through
 * the content resolver, ftp:, sftp: and WebDAV http(s): through the manual device of the file's
 * share, and any other http(s): URL directly.
 * The registered stream is never served itself: each request takes a copy (CopyNewStream), which
 * opens its own connection at the requested start (skipTarget).
 */
public class MyUpnpInputStream extends InputStream
{
    /**
     * Size of the blocks asked of an SMB share; nothing native reads them, so any size works.
     */
    private static final int m_iSmbBufferSize = 1024*1024;

    private final String m_strFileName;
    /**
     * 0 for a local file, otherwise the relay's IO types: 1 smb, 2 http, 3 content, 4 ftp,
     * 5 sftp, 6 WebDAV over http, 7 WebDAV over https.
     */
    private final int m_iIOType;
    private long m_lFileSize = 0;
    private long m_lTellPos = 0;
    private boolean m_bIsCopy = false;

    /**
     * The open source: the local file or the IO buffer's loading stream. SMB is read by blocks
     * from m_SmbTask instead.
     */
    private InputStream m_InputStream = null;
    private MySmbHttpWrapper.SmbVideoFileReadTask m_SmbTask = null;
    private MySmbHttpWrapper.HttpIOBuffer m_HttpIOBuffer = null;
    private MySmbHttpWrapper.ContentIOBuffer m_ContentIOBuffer = null;
    private MySmbHttpWrapper.CommonNetIOBuffer m_NetIOBuffer = null;
    private byte[] m_SmbBuffer = null;
    private int m_iSmbBufferLen = 0;
    private int m_iSmbBufferPos = 0;

    /**
     * Opens the file at its start and learns its size. It never throws: a file that cannot be
     * opened reads nothing and has size 0, unless the media library knows its size.
     */
    public MyUpnpInputStream ( String strFileName , boolean bLocalFile )
    {
        m_strFileName = strFileName;
        m_iIOType = GetIOType ( strFileName , bLocalFile );
        try {
            OpenAt ( 0 );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    private MyUpnpInputStream ( MyUpnpInputStream vSource )
    {
        m_strFileName = vSource.m_strFileName;
        m_iIOType = vSource.m_iIOType;
        m_lFileSize = vSource.m_lFileSize;
        m_bIsCopy = true;
    }

    public long GetFileSize ()
    {
        return m_lFileSize;
    }

    /**
     * A new, not yet opened stream on the same file, with the size already known; skipTarget
     * opens it. A registered stream (not a copy) lets go of its own source here, since only its
     * copies are served.
     */
    public MyUpnpInputStream CopyNewStream ()
    {
        MyUpnpInputStream vNewStream = new MyUpnpInputStream ( this );
        if ( !m_bIsCopy ) ReleaseData ();
        return vNewStream;
    }

    /**
     * Reopens the source so that the next read returns the byte at lTargetPos. A position at or
     * past the known size is not an error: the stream is then left closed and reads nothing.
     */
    public void skipTarget ( long lTargetPos ) throws IOException
    {
        if ( lTargetPos < 0 ) lTargetPos = 0;
        if ( IsOpen () && lTargetPos == m_lTellPos ) return;
        ReleaseData ();
        m_lTellPos = lTargetPos;
        if ( m_lFileSize <= 0 || lTargetPos < m_lFileSize )
            OpenAt ( lTargetPos );
    }

    /**
     * Closes the open file or connection; the stream then reads nothing until skipTarget.
     */
    public void ReleaseData ()
    {
        InputStream vInputStream = m_InputStream;
        m_InputStream = null;
        if ( m_iIOType == 0 && vInputStream != null ) {
            try {
                vInputStream.close ();
            } catch ( IOException e ) {
            }
        }
        if ( m_SmbTask != null ) m_SmbTask.ReleaseData ();
        if ( m_HttpIOBuffer != null ) m_HttpIOBuffer.ReleaseData ();
        if ( m_ContentIOBuffer != null ) m_ContentIOBuffer.ReleaseData ();
        if ( m_NetIOBuffer != null ) m_NetIOBuffer.ReleaseData ();
        m_SmbTask = null;
        m_HttpIOBuffer = null;
        m_ContentIOBuffer = null;
        m_NetIOBuffer = null;
        m_SmbBuffer = null;
        m_iSmbBufferLen = 0;
        m_iSmbBufferPos = 0;
    }

    @Override
    public void close ()
    {
        ReleaseData ();
    }

    @Override
    public int read () throws IOException
    {
        byte[] b = new byte[1];
        int iRead = read ( b , 0 , 1 );
        return iRead <= 0 ? -1 : ( b[0] & 0xFF );
    }

    @Override
    public int read ( byte[] b , int off , int len ) throws IOException
    {
        if ( len == 0 ) return 0;
        int iRead;
        MySmbHttpWrapper.SmbVideoFileReadTask vSmbTask = m_SmbTask;
        InputStream vInputStream = m_InputStream;
        if ( vSmbTask != null ) {
            // SMB gives whole blocks; each is handed out before the next is asked for
            if ( m_iSmbBufferPos >= m_iSmbBufferLen ) {
                long[] lReadLength = new long[]{0};
                m_SmbBuffer = vSmbTask.iSmbLoadingStream.GetThisBuffer ( lReadLength );
                if ( lReadLength[0] <= 0 ) return -1;
                m_iSmbBufferLen = ( int ) lReadLength[0];
                m_iSmbBufferPos = 0;
            }
            iRead = Math.min ( len , m_iSmbBufferLen - m_iSmbBufferPos );
            System.arraycopy ( m_SmbBuffer , m_iSmbBufferPos , b , off , iRead );
            m_iSmbBufferPos += iRead;
        }
        else if ( vInputStream != null ) {
            iRead = vInputStream.read ( b , off , len );
        }
        else return -1;

        if ( iRead > 0 ) m_lTellPos += iRead;
        return iRead;
    }

    private boolean IsOpen ()
    {
        return m_InputStream != null || m_SmbTask != null;
    }

    private static int GetIOType ( String strFileName , boolean bLocalFile )
    {
        if ( bLocalFile || strFileName.startsWith ( "/" ) ) return 0;
        String strLower = strFileName.toLowerCase ( Locale.ROOT );
        if ( strLower.startsWith ( "smb:" ) ) return 1;
        if ( strLower.startsWith ( "content:" ) ) return 3;
        if ( strLower.startsWith ( "ftp:" ) ) return 4;
        if ( strLower.startsWith ( "sftp:" ) ) return 5;
        // an http(s) file under a manual WebDAV device goes through that device
        int iWebDavType = strLower.startsWith ( "https:" ) ? 7 : 6;
        if ( GetManualNode ( strFileName , iWebDavType ) != null ) return iWebDavType;
        return 2;
    }

    /**
     * The manual device of the file's share, found as MySmbHttpWrapper finds it: by the share's
     * name and the IO type.
     */
    private static LocalNetActivity.bsLocalNetNode GetManualNode ( String strFileName , int iIOType )
    {
        long lMediaIdx = MediaFileLib.GetMediaIdx ( strFileName );
        if ( lMediaIdx == 0 || lMediaIdx == -1 ) return null;
        String strDeviceName = MediaFileLib.GetMediaName ( MediaFileLib.GetParentShareFolder ( lMediaIdx ) );
        if ( strDeviceName == null || strDeviceName.equals ( "" ) ) return null;
        return LocalNetActivity.GetManualLocalNetNodeByOpenIOType ( strDeviceName , iIOType );
    }

    /**
     * Opens the source so that its next byte is the one at lPos. Any failure closes it again and
     * is thrown as an IOException.
     */
    private void OpenAt ( long lPos ) throws IOException
    {
        ReleaseData ();
        try {
            if ( m_iIOType == 0 ) {
                m_InputStream = new FileInputStream ( m_strFileName );
                m_lFileSize = new File ( m_strFileName ).length ();
                SkipFully ( m_InputStream , lPos );
            }
            else if ( m_iIOType == 1 ) {
                OpenSmb ( lPos );
            }
            else if ( m_iIOType == 2 ) {
                m_HttpIOBuffer = new MySmbHttpWrapper.HttpIOBuffer ();
                m_HttpIOBuffer.strFileName = m_strFileName;
                m_HttpIOBuffer.lFileSize = m_lFileSize;
                if ( m_lFileSize > 0 ) {
                    m_HttpIOBuffer.Refresh ( lPos );
                    // a server that ignores the range sends the whole file
                    if ( lPos > 0 && m_HttpIOBuffer.iLoadingStream != null
                            && m_HttpIOBuffer.httpConnection.getResponseCode () != HttpURLConnection.HTTP_PARTIAL )
                        SkipFully ( m_HttpIOBuffer.iLoadingStream , lPos );
                }
                else {
                    // the size is not known yet: a plain request gives it
                    HttpURLConnection httpURLConnection = ( HttpURLConnection ) new URL ( m_strFileName ).openConnection ();
                    httpURLConnection.setConnectTimeout ( 12*1000 );
                    httpURLConnection.setReadTimeout ( 12000 );
                    httpURLConnection.setRequestProperty ( "Accept-Encoding" , "identity" );
                    m_HttpIOBuffer.httpConnection = httpURLConnection;
                    m_HttpIOBuffer.iLoadingStream = httpURLConnection.getInputStream ();
                    try {
                        m_lFileSize = Long.parseLong ( httpURLConnection.getHeaderField ( "content-length" ) );
                    } catch ( Exception e ) {
                    }
                    m_HttpIOBuffer.lFileSize = m_lFileSize;
                    SkipFully ( m_HttpIOBuffer.iLoadingStream , lPos );
                }
                m_InputStream = m_HttpIOBuffer.iLoadingStream;
            }
            else if ( m_iIOType == 3 ) {
                Uri tUri = MySmbHttpWrapper.m_strURiTable.get ( m_strFileName );
                if ( tUri == null ) tUri = Uri.parse ( m_strFileName );
                m_ContentIOBuffer = new MySmbHttpWrapper.ContentIOBuffer ();
                m_ContentIOBuffer.strFileName = m_strFileName;
                m_ContentIOBuffer.fileDesc = MySmbHttpWrapper.thisContext.getContentResolver ().openAssetFileDescriptor ( tUri , "r" );
                m_ContentIOBuffer.iLoadingStream = m_ContentIOBuffer.fileDesc.createInputStream ();
                m_lFileSize = m_ContentIOBuffer.lFileSize = m_ContentIOBuffer.fileDesc.getLength ();
                SkipFully ( m_ContentIOBuffer.iLoadingStream , lPos );
                m_InputStream = m_ContentIOBuffer.iLoadingStream;
            }
            else {
                OpenNetDevice ( lPos );
            }
        } catch ( Exception e ) {
            ReleaseData ();
            throw e instanceof IOException ? ( IOException ) e : new IOException ( e );
        }
        if ( !IsOpen () ) throw new IOException ( "cannot open " + m_strFileName );
        m_lTellPos = lPos;
    }

    /**
     * SMB: the share registered for the file's share folder, through smbj (SMB2) or jcifs (SMB1),
     * as in the relay.
     */
    private void OpenSmb ( long lPos ) throws Exception
    {
        long lMediaIdx = MediaFileLib.GetMediaIdx ( m_strFileName );
        long lShareIdx = MediaFileLib.GetParentShareFolder ( lMediaIdx );
        String strNetPath = MediaFileLib.GetNetSubPathName ( lMediaIdx );
        m_lFileSize = MediaFileLib.GetMediaFileSize ( lMediaIdx );

        for ( MySmbHttpWrapper.AllSmbShareBuf tObj : MySmbHttpWrapper.m_AllSmbShareBuf )
        {
            if ( tObj._netFileIndex != lShareIdx ) continue;

            MySmbHttpWrapper.SmbVideoFileReadTask tTask = new MySmbHttpWrapper.SmbVideoFileReadTask ();
            if ( tObj._Smb1File == null )
            {
                if ( tObj._diskShare == null || !tObj._diskShare.isConnected () )
                {
                    Session tSession = LocalNetListActivity.GetThisSession ( tObj._strIP , tObj._iPort );
                    if ( tSession == null ) throw new IOException ( "no session for " + m_strFileName );
                    tObj._diskShare = ( DiskShare ) tSession.connectShare ( tObj._strShareInfo );
                }
                tTask.fVideoFile = tObj._diskShare.openFile ( strNetPath , MySmbHttpWrapper.myAccessMask , null ,
                        MySmbHttpWrapper.myShareAccesses , SMB2CreateDisposition.FILE_OPEN , null );
                tTask.iSmbLoadingStream = new Smbv2FastFileInputStream ( tTask.fVideoFile , m_iSmbBufferSize , 10*1000L );
            }
            else
            {
                tTask.iSmbLoadingStream = new SmbFileFastInputStream ( new SmbFile ( tObj._SmbBaseURL + strNetPath ) );
                tTask.iSmbLoadingStream.InitBufferSize ( m_iSmbBufferSize );
            }
            tTask.lFileSize = m_lFileSize;
            tTask.strFileName = m_strFileName;
            tTask.strSubPathName = strNetPath;
            m_SmbTask = tTask;
            tTask.SkipTarget ( lPos );
            if ( tTask.lTellPos != lPos ) throw new IOException ( "cannot seek " + m_strFileName );
            return;
        }
        throw new IOException ( "no share for " + m_strFileName );
    }

    /**
     * FTP, SFTP and WebDAV: the manual device of the file's share, through the relay's IO buffer
     * of that type, whose Refresh opens the file at lPos.
     */
    private void OpenNetDevice ( long lPos ) throws Exception
    {
        LocalNetActivity.bsLocalNetNode tNode = GetManualNode ( m_strFileName , m_iIOType );
        if ( tNode == null ) throw new IOException ( "no device for " + m_strFileName );
        long lMediaIdx = MediaFileLib.GetMediaIdx ( m_strFileName );
        m_lFileSize = MediaFileLib.GetMediaFileSize ( lMediaIdx );

        if ( m_iIOType == 4 )
        {
            m_NetIOBuffer = new MySmbHttpWrapper.FTPIOBuffer ();
        }
        else if ( m_iIOType == 5 )
        {
            MySmbHttpWrapper.SFTPIOBuffer tBuf = new MySmbHttpWrapper.SFTPIOBuffer ();
            tBuf.m_SFTPData = LocalWebdavNetListActivity.GetSFTPData ( tNode.strIP , tNode.iPort ,
                    tNode.strUser , tNode.strPassword , tNode.bUseDefaultPort , null );
            m_NetIOBuffer = tBuf;
        }
        else
        {
            MySmbHttpWrapper.WebDavIOBuffer tBuf = new MySmbHttpWrapper.WebDavIOBuffer ();
            tBuf.m_sardine = m_iIOType == 6 ? new OkHttpSardine () : LocalWebdavNetListActivity.GetOkHttpSSardine ();
            if ( tBuf.m_sardine != null ) tBuf.m_sardine.setCredentials ( tNode.strUser , tNode.strPassword );
            m_NetIOBuffer = tBuf;
        }
        m_NetIOBuffer.fileNode = tNode;
        m_NetIOBuffer.strFileName = m_strFileName;
        m_NetIOBuffer.strDeviceName = tNode.strName;
        m_NetIOBuffer.m_strSubPathName = MediaFileLib.GetNetSubPathName ( lMediaIdx );
        m_NetIOBuffer.lFileSize = m_lFileSize;

        if ( m_NetIOBuffer instanceof MySmbHttpWrapper.FTPIOBuffer ) ( ( MySmbHttpWrapper.FTPIOBuffer ) m_NetIOBuffer ).Refresh ( lPos );
        else if ( m_NetIOBuffer instanceof MySmbHttpWrapper.SFTPIOBuffer ) ( ( MySmbHttpWrapper.SFTPIOBuffer ) m_NetIOBuffer ).Refresh ( lPos );
        else ( ( MySmbHttpWrapper.WebDavIOBuffer ) m_NetIOBuffer ).Refresh ( lPos );
        m_InputStream = m_NetIOBuffer.iLoadingStream;
    }

    private static void SkipFully ( InputStream vInputStream , long lCount ) throws IOException
    {
        while ( lCount > 0 )
        {
            long lSkip = vInputStream.skip ( lCount );
            if ( lSkip <= 0 ) throw new IOException ( "cannot skip" );
            lCount -= lSkip;
        }
    }
}
