/*
 * Reads a remote file over SMB1 by pipelining: each RequestResponseBuf holds one chunk of
 * m_iBufferSize bytes and fills it with several ReadAndX requests sent without waiting. SendReq
 * moves a buffer from m_ReleaseBuf to m_SendingBuf when it issues the chunk at lSendPos, and
 * GetThisBuffer moves it back once all its replies have arrived. GetThisBuffer fills the pipeline,
 * polls the oldest chunk until it completes or SmbConstants.RESPONSE_TIMEOUT passes, and reports
 * the byte count, or -1, in ReadLength[0]. skip repositions both offsets and marks in-flight
 * chunks to be dropped. InitBufferSize must run before reading, since m_ReleaseBuf starts empty.
 */
package jcifs.smb;

import cn.weltatra.vr4pmovieplayer.iSmbInputStream;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import jcifs.util.transport.TransportException;

public class SmbFileFastInputStream  extends iSmbInputStream {


    SmbFile file;

    private final int access;
    private final int readSize;
    private final int readSizeFile;
    private int openFlags;

    SmbFileFastInputStream(SmbFile file, int openFlags) throws SmbException {
        this.file = file;
        // The low 16 bits are the open flags and the high 16 bits the access mask; 0x00120001
        // gives flags 0x0001 and access 0x0012.
        this.openFlags = openFlags & 0xFFFF;
        this.access = (openFlags >>> 16) & 0xFFFF;


        if( file.type != SmbFile.TYPE_NAMED_PIPE ) {
            file.open( openFlags, this.access, SmbFile.ATTR_NORMAL, 0 );
            // Clearing these bits after the first open keeps them out of the open calls made later
            // in SendRequest.
            this.openFlags &= ~0x50;
        } else {
            file.connect0();
        }
        // Request size is the smaller of the local receive buffer and the server's maximum buffer,
        // each less 70.
        this.readSize = Math.min(file.tree.session.transport.rcv_buf_size - 70,
                        file.tree.session.transport.server.maxBufferSize - 70 );

        SmbTransport smbTransport =this.file.tree.session.transport;
        // server supports large read requests
        if((smbTransport.server.capabilities & 0x4000)==0x4000 ){
            // readSizeFile is used by SendRequest only for TYPE_FILESYSTEM files; other types use
            // readSize.
            this.readSizeFile = Math.min(SmbConstants.RCV_BUF_SIZE -70,65465);
        }else {
            this.readSizeFile = this.readSize;
        }

    }

    public SmbFileFastInputStream(String url) throws SmbException, MalformedURLException {
        this(new SmbFile(url));
    }

    public SmbFileFastInputStream(SmbFile file) throws SmbException {
        this(file, SmbFile.O_RDONLY);
    }

    
    /**
     * Converts an SmbException into an IOException, unwrapping transport
     * errors and interrupts.
     */

    protected IOException seToIoe( SmbException e ) {
        // If the root cause is neither a transport error nor an interrupt, the original exception
        // is returned unchanged.
        IOException ioe = e;
        Throwable root = e.getRootCause();
        if( root instanceof TransportException ) {
            TransportException te = (TransportException)root;
            ioe = te;
            root = te.getRootCause();
        }
        if( root instanceof InterruptedException ) {
            ioe = new InterruptedIOException( root.getMessage() );
            ioe.initCause( root );
        }
        return ioe;
    }
    /**
     * Closes this file input stream and releases any system resources
     * associated with the stream.
     *
     * @exception  IOException  if an I/O error occurs.
     */

    @Override
    public void close() throws IOException {
        // Outstanding requests are cleared only for chunks still in m_SendingBuf.
        for( RequestResponseBuf i : m_SendingBuf ){
            if(i !=null){
                i.ClearRequest(this.file);
            }
        }
        try {
            file.close();
            // file is set to null only when close succeeds.
            file = null;
        } catch( SmbException se ) {
            throw seToIoe( se );
        }
    }

    protected  long lSendPos = 0L;
    protected long lRecvPos = 0L;
    protected long  m_lFileSize =0L;
    public void CheckFileSize(){
        // The length is cached once it is positive; a zero result or a failed lookup is queried
        // again on the next call.
        if(m_lFileSize <=0
                && file != null){
            try {
            m_lFileSize = file.length();
            } catch (SmbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public long skip(long size){
        CheckFileSize();
        long ret =lRecvPos;
        lSendPos = Math.max(ret + size,0);
        // Kept within 0 and the file size: with size 1000, lRecvPos 900 and a skip of 500 the
        // position becomes 1000 and 100 is returned.
        lSendPos = Math.min(lSendPos,m_lFileSize);
        lRecvPos = lSendPos;
        if(m_SendingBuf.size() >0){
            for (RequestResponseBuf m:m_SendingBuf){
                // Chunks already sent are marked rather than cancelled; GetThisBuffer returns them
                // to m_ReleaseBuf when their replies arrive, without handing out their data.
                m.bAbandonAfterSkip =true;
            }
        }

        ret =lSendPos - ret;
        return ret;
    }
    int m_iBufferSize  = 1048576;
    final ArrayList<RequestResponseBuf> m_SendingBuf = new ArrayList<RequestResponseBuf>();
    final  ArrayList<RequestResponseBuf> m_ReleaseBuf = new ArrayList<RequestResponseBuf>();
    @Override
    public void InitBufferSize(int m_iBufferSize){
        this.m_iBufferSize  = m_iBufferSize;
        m_DefaultReturnBuffer = new byte[m_iBufferSize];
        // Fills the free list up to three buffers, which caps the pipeline at three chunks.
        while(m_ReleaseBuf.size() < 3){
            m_ReleaseBuf.add(new RequestResponseBuf(m_iBufferSize));
        }
    }
    byte [] m_DefaultReturnBuffer = null;

    private boolean SendReq(){
        boolean bRet =true;
        CheckFileSize();
        if(m_ReleaseBuf.size() ==0){
            bRet =false;
        }
        // lSendPos is clamped to the file size, so reaching it means every chunk has been
        // requested.
        if(lSendPos>= m_lFileSize){
            bRet =false;
        }
        if(bRet){
            RequestResponseBuf q = m_ReleaseBuf.remove(0);
            q.SendRequest(this.file,lSendPos);
            // Chunk starts step by m_iBufferSize: a 2.5 MiB file with 1 MiB chunks gets requests
            // at 0, 1 MiB and 2 MiB, after which lSendPos equals the file size.
            lSendPos += m_iBufferSize;
            lSendPos = Math.min(lSendPos,m_lFileSize);
            m_SendingBuf.add(q);
        }
        return bRet;
    }
    @Override
    public byte[] GetThisBuffer(long [] ReadLength){
        final long longUtcTime = System.currentTimeMillis();
        ReadLength[0] =0;

        while (SendReq()){};
        //receive
        byte [] Ret = null;
        RequestResponseBuf reqrep = null;
        // Polls the head buffer about every millisecond until it is complete, nothing is left to
        // request or wait for, or RESPONSE_TIMEOUT passes, topping up the pipeline on each pass.
        while (Ret == null && (System.currentTimeMillis() <= longUtcTime + SmbConstants.RESPONSE_TIMEOUT)){
            SendReq();
            if( m_SendingBuf.size()>0){
                reqrep = m_SendingBuf.get(0);
                // Only the head chunk is checked, so data comes back in file order even when a
                // later chunk finishes first.
                if(reqrep.TestAllRecv() && !reqrep.bAbandonAfterSkip){
                    Ret = reqrep.bBuffer;
                    ReadLength[0] =reqrep.lReadSize;
                    // Taken from the chunk's own offset, so lRecvPos stays correct after a skip.
                    this.lRecvPos = reqrep.lFileOff + reqrep.lReadSize;
                }
                // The returned bBuffer goes back to the free list at once, so callers must use the
                // data before the next GetThisBuffer call, whose SendReq can read into the same
                // array.
                if(reqrep.bAllRecvData){
                    m_SendingBuf.remove(0);
                    m_ReleaseBuf.add(reqrep);
                }
            } else if (lSendPos >= m_lFileSize) {
                break;
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Zero bytes after everything was requested, or after the time limit, is reported as -1.
        if(ReadLength[0] ==0
                && (  lSendPos >= m_lFileSize
                || (System.currentTimeMillis() > longUtcTime + SmbConstants.RESPONSE_TIMEOUT) )
                ){
            ReadLength[0]=-1;
        }
        if(Ret == null){
            return  this.m_DefaultReturnBuffer;
        }
        return Ret;
    }
    /**
     * Not supported; data is read through GetThisBuffer. Always returns 0.
     */
    @Override
    public int read() {
        return 0;
    }
    /**
     * Not supported; data is read through GetThisBuffer. Always returns 0.
     */
    @Override
    public int read(byte b[]) {
        return 0;
    }
    /**
     * Not supported; data is read through GetThisBuffer. Always returns 0.
     */
    @Override
    public int read(byte b[], int off, int len) {
        return 0;
    }
    /**
     * Always returns 0.
     */
    @Override
    public int available() {
        return 0;
    }

    /**
     * One pipeline chunk: a data buffer, its file offset, and the ReadAndX request and response
     * pairs that fill consecutive slices of that buffer.
     */
    class RequestResponseBuf {

        byte [] bBuffer = null;
        long lFileOff =0L;
        long lReadSize =0L;
        boolean bAllRecvData = false;

        boolean bAbandonAfterSkip = false;

        final ArrayList<SmbComReadAndX> _aRequestArray = new ArrayList<SmbComReadAndX>();
        final ArrayList<SmbComReadAndXResponse> _aResponseArray = new ArrayList<SmbComReadAndXResponse>();
        public RequestResponseBuf(int BufferSize){
            bBuffer = new byte[BufferSize];
        }
        boolean TestAllRecv(){
            // Completion is cached, so later calls skip the scan.
            if(bAllRecvData){return bAllRecvData;}
            try{
                long lTempReadSize =0L;
                boolean bAllRecv =true;
                for(SmbComReadAndXResponse res:_aResponseArray){
                    // lReadSize is set only when every response has arrived; the summed dataLength
                    // can be less than the buffer size for the last chunk of the file.
                    lTempReadSize += res.dataLength;
                    if(res.isReceived ==false){
                        bAllRecv =false;
                        break;
                    }
                }
                if(bAllRecv){
                    lReadSize= lTempReadSize;
                    bAllRecvData =true;
                    for(SmbComReadAndX req:_aRequestArray){
                        SmbFastIO.clear_request(req);
                    }
                }
            }catch(Exception e){

            }
            return bAllRecvData;
        }
        void ClearRequest(SmbFile f){
            if(f !=null){
                for(SmbComReadAndX ri:_aRequestArray){
                    SmbFastIO.clear_request(ri);
                }
            }
        }

        void SendRequest(SmbFile f,long off){
            lFileOff = off;
            lReadSize =0L;
            bAllRecvData =false;
            bAbandonAfterSkip =false;
            _aRequestArray.clear();
            _aResponseArray.clear();

            if(bBuffer==null){
                bBuffer  =new byte[m_iBufferSize];
            }
            try {
                f.open( openFlags, access, SmbFile.ATTR_NORMAL, 0 );
                int rs = readSize;
                if (f.getType() ==SmbFile.TYPE_FILESYSTEM){
                    rs =readSizeFile;
                }
                // Rounds up: a 1048576-byte buffer with rs 65465 needs 17 requests, the last one
                // for 1136 bytes.
                int iReqCount =( m_iBufferSize + rs -1) / rs;
                for(int i =0;i < iReqCount;++i){
                    int iOffPtr =rs * i;
                    // Each response writes into bBuffer at its own offset, so the slices join into
                    // one contiguous buffer.
                    SmbComReadAndXResponse  resi = new  SmbComReadAndXResponse(bBuffer,iOffPtr);
                    int readsize = Math.min(rs , m_iBufferSize - iOffPtr);
                    final SmbComReadAndX   reqi = new SmbComReadAndX(f.fid, lSendPos + iOffPtr,readsize, null);

                    _aRequestArray.add(reqi);
                    _aResponseArray.add(resi);
                    SmbFastIO.sendfast(f, reqi, resi);
                }
            } catch (Exception smbException) {
            }
        }

    }

}
