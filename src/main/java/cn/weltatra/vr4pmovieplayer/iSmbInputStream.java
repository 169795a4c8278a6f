package cn.weltatra.vr4pmovieplayer;

import java.io.InputStream;

/**
 * SMB 文件的预读输入流：MySmbHttpWrapper 经由它读取 SMB1(jcifs) 与 SMB2(smbj) 文件。
 * A read-ahead stream over a file on an SMB share; skip moves the read position.
 */
public abstract class iSmbInputStream extends InputStream {
    /** Sets the size of each block that GetThisBuffer returns. */
    public abstract void InitBufferSize(int iBufferSize);

    /**
     * Returns the next block of the file. ReadLength[0] receives the number of bytes in it that
     * are valid, or -1 at the end of the file.
     */
    public abstract byte[] GetThisBuffer(long[] ReadLength);
}
