/*
 * Reads a remote file over SMB2 as fixed-size chunks, keeping up to three asynchronous reads
 * queued ahead of the caller. lSendPos is where the next read is issued and lRecvPos how far data
 * has been handed out. skip moves both to one offset and drops queued reads. GetThisBuffer tops up
 * the queue, waits on the oldest future and returns its bytes, with the count (or -1 at end) in
 * ReadLength[0]. The read methods all return 0, so data flows only through GetThisBuffer.
 */
package com.hierynomus.smbj.share;

import cn.weltatra.vr4pmovieplayer.iSmbInputStream;

import com.hierynomus.mserref.NtStatus;
import com.hierynomus.mssmb2.messages.SMB2ReadResponse;
import com.hierynomus.protocol.commons.concurrent.Futures;
import com.hierynomus.protocol.transport.TransportException;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Smbv2FastFileInputStream extends iSmbInputStream {
    private static final Logger logger = LoggerFactory.getLogger(Smbv2FastFileInputStream.class);
    private File file;
    private int bufferSize;
    private final long readTimeout;
    protected  long lSendPos = 0L;

    protected long lRecvPos = 0L;
    public Smbv2FastFileInputStream(File file, int bufferSize, long readTimeout) {
        this.file = file;
        this.bufferSize = bufferSize;
        this.readTimeout = readTimeout;
        // Returned when no data was read, so callers always get a non-null array; InitBufferSize
        // replaces it.
        m_DefaultReturnBuffer = new byte[bufferSize];
    }
    @Override
    public void close(){
        // Once file is null, GetThisBuffer reports -1 and skip returns 0.
        file =null;
    }
    @Override
    public long skip(long size){
        if(file == null){
            return 0L;
        }
        // Only a backward skip clears the end flag, letting reading resume after end of file.
        if(size < 0 )
            bEofFile =false;
        long ret  = lRecvPos;
        // Clamped at 0: with lRecvPos 100 and size -300 the position becomes 0 and -100 is
        // returned, the distance actually moved.
        lSendPos = Math.max(ret + size,0);
        lRecvPos = lSendPos;
        // Queued futures target the old offsets; dropping them makes the next GetThisBuffer issue
        // reads from the new lSendPos.
        nextResponseList.clear();
        ret =lSendPos - ret;
        return ret;
    }
    @Override
    public void InitBufferSize(int BufferSize){
        bufferSize = BufferSize;
        m_DefaultReturnBuffer = new byte[bufferSize];
    }
    byte [] m_DefaultReturnBuffer = null;
    private final ArrayList<Future<SMB2ReadResponse>> nextResponseList = new ArrayList<Future<SMB2ReadResponse>>();
    boolean bEofFile = false;
    @Override
    public byte[] GetThisBuffer(long [] ReadLength){
        if(file == null || bEofFile ){
            bEofFile =true;
            ReadLength[0] =-1;
            return  m_DefaultReturnBuffer;
        }


        byte [] readBuffer1 = null ;
        ReadLength[0]= 0;
        //--------------發送暫存列表----------------
        while(!bEofFile && nextResponseList.size()  < 3){
            Future<SMB2ReadResponse> read = file.readAsync(lSendPos, bufferSize);
            nextResponseList.add(read);
            lSendPos += bufferSize;
        }
        //--------------接收資料--------------------
        if(nextResponseList.size() >0 ){
            Future<SMB2ReadResponse> next ;
            {
                try {
                    next = nextResponseList.get(0);
                    // Futures are taken in issue order, so chunks come back in file order; each
                    // wait is bounded by readTimeout milliseconds.
                    tempRes = Futures.get(next,readTimeout, TimeUnit.MILLISECONDS, TransportException.Wrapper);
                    // Any non-success status is treated as end of file: queued reads are discarded
                    // and -1 is reported.
                    if(tempRes.getHeader().getStatusCode()!= NtStatus.STATUS_SUCCESS.getValue()){
                        bEofFile =true;
                        nextResponseList.clear();
                        ReadLength[0]=-1;
                        return m_DefaultReturnBuffer;
                    }
                    if(tempRes !=null){
                        readBuffer1 =tempRes.getData();
                        // Advances by the bytes actually returned, which can be fewer than
                        // bufferSize for the last chunk.
                        lRecvPos  += tempRes.getDataLength();
                        ReadLength[0] =tempRes.getDataLength();
                        nextResponseList.remove(0);
                    }
                } catch (TransportException e) {
                    // Rewinding lSendPos to lRecvPos makes the next call request again from the
                    // first byte not yet delivered; this call reports length 0.
                    e.printStackTrace();
                    nextResponseList.clear();
                    lSendPos = lRecvPos;
                }

            }
        }
        if(readBuffer1 == null){
            return m_DefaultReturnBuffer;
        }
        return readBuffer1;
    }
    SMB2ReadResponse tempRes = null;
    @Override
    public int read() {
        return 0;
    }
    @Override
    public int read(byte[] b) {
        return 0;
    }
    @Override
    public int read(byte[] b, int off, int len) {
        return 0;
    }
    @Override
    public int available() {
        return 0;
    }
}
