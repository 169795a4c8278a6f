// Stands in for the native engine's side of the IO relay behind MySmbHttpWrapper (the library is
// not loaded under Robolectric). The engine reads network files (SMB, HTTP, content: URIs, FTP,
// SFTP, WebDAV) through Java: MySmbHttpWrapper's relay thread asks this side which file to open
// (GetNeedJavaOpenIOIndex, with its type and path), reports the opened size (InitIOIndex) or a
// failure (SetReadEnd), then keeps asking which block is needed (GetNeedWriteIndex), reads that
// block at block index * GetNeedBufferSize() and hands it over (SetWriteFileBuf), or reports that
// no more can be read there (SetReadEnd). It drops a file once IsFileNeedClose says so.
//
// This side is a real buffer manager: each opened file ("IO index") keeps the blocks around its
// reader's position and asks for the missing ones in order, up to a read-ahead window. The reader
// (the engine's demuxer, here the stand-in player ShadowVr4pMediaPlayer) uses the public static
// methods at the bottom: open, awaitSize, read, close.
package cn.weltatra.vr4pmovieplayer;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(className = "cn.weltatra.vr4pmovieplayer.MySmbHttpWrapper")
public class ShadowMySmbHttpWrapper {

    // The IO types, as the relay thread opens them.
    public static final int IO_SMB = 1;        // smb://: through the share buffers the SMB browser registered
    public static final int IO_HTTP = 2;       // http(s):// URL, read with HTTP ranges
    public static final int IO_CONTENT = 3;    // content: URI (or any URI the content resolver opens)
    public static final int IO_FTP = 4;        // ftp:// file of a manual FTP node
    public static final int IO_SFTP = 5;       // sftp:// file of a manual SFTP node
    public static final int IO_WEBDAV = 6;     // http:// file of a manual WebDAV node
    public static final int IO_WEBDAVS = 7;    // https:// file of a manual WebDAV node

    /**
     * Size of one block. The relay reads whole blocks (the last one of a file may be short) and
     * also sizes the SMB read buffers with it; 1 MiB is the block SmbFileFastInputStream is built
     * around.
     */
    static final int BLOCK_SIZE = 1 << 20;
    /** Blocks asked for ahead of the reader, from its block on: the file being played, and others. */
    static final int AHEAD_MAIN = 8;
    static final int AHEAD_OTHER = 2;
    /** Blocks kept behind the reader's block, for short steps back. */
    static final int KEEP_BEHIND = 2;
    /** awaitSize's answer for a file whose length the relay could not tell (InitIOIndex(-1)). */
    public static final long UNKNOWN_SIZE = Long.MAX_VALUE;

    /** While a reader waits, the relay thread is kept alive, or started again, this often. */
    static final long RELAY_KICK_MS = 1000;

    private static final Object LOCK = new Object();
    private static final AtomicLong NEXT_INDEX = new AtomicLong(1);
    /** Open files by IO index, in the order they were asked for; guarded by LOCK. */
    private static final Map<Long, IoFile> FILES = new LinkedHashMap<>();
    /** As the relay thread last reported it. */
    private static volatile boolean s_bRelayRunning = false;

    @DoNotInstrument
    static final class IoFile {
        final long index;
        final int type;
        final String path;
        final boolean main;
        boolean handedOut = false;       // given to the relay by GetNeedJavaOpenIOIndex
        boolean opened = false;          // InitIOIndex came
        boolean failed = false;          // SetReadEnd came before InitIOIndex: cannot be opened
        long size = -1;                  // from InitIOIndex; UNKNOWN_SIZE when it could not tell
        long readerBlock = 0;            // block of the reader's position
        long lastAsked = -1;             // block last returned by GetNeedWriteIndex
        long endBlock = Long.MAX_VALUE;  // from this block on nothing can be read (SetReadEnd)
        final TreeMap<Long, byte[]> blocks = new TreeMap<>();   // block index -> its valid bytes

        IoFile(long index, int type, String path, boolean main) {
            this.index = index;
            this.type = type;
            this.path = path;
            this.main = main;
        }

        long blockCount() {
            if (size == UNKNOWN_SIZE) {
                return Long.MAX_VALUE;
            }
            return size <= 0 ? 0 : (size + BLOCK_SIZE - 1) / BLOCK_SIZE;
        }

        int ahead() {
            return main ? AHEAD_MAIN : AHEAD_OTHER;
        }

        boolean inWindow(long block) {
            return block >= readerBlock - KEEP_BEHIND && block < readerBlock + ahead();
        }

        /** Drops the blocks outside the window around the reader. */
        void trim() {
            for (Iterator<Long> it = blocks.keySet().iterator(); it.hasNext(); ) {
                if (!inWindow(it.next())) {
                    it.remove();
                }
            }
        }
    }

    private static IoFile file(long lAllIOIndex) {
        return FILES.get(lAllIOIndex);
    }

    // =============================== the relay thread's side ===============================

    @Implementation
    protected static int GetNeedBufferSize() {
        return BLOCK_SIZE;
    }

    /** The relay thread reports that it runs (true) or has ended (false). */
    @Implementation
    protected static void SetSmbHttpRunnable(boolean bThreadRun) {
        s_bRelayRunning = bThreadRun;
    }

    /** The oldest file asked for that the relay has not been given yet; 0 when none. */
    @Implementation
    protected static long GetNeedJavaOpenIOIndex() {
        synchronized (LOCK) {
            for (IoFile f : FILES.values()) {
                if (!f.handedOut) {
                    f.handedOut = true;
                    return f.index;
                }
            }
            return 0;
        }
    }

    @Implementation
    protected static int GetJavaIOIndexType(long lAllIOIndex) {
        synchronized (LOCK) {
            IoFile f = file(lAllIOIndex);
            return f == null ? 0 : f.type;
        }
    }

    @Implementation
    protected static String GetJavaIOIndexPathName(long lAllIOIndex) {
        synchronized (LOCK) {
            IoFile f = file(lAllIOIndex);
            return f == null ? "" : f.path;
        }
    }

    /**
     * The relay opened the file; lFileSize is its size. It gives 1 GiB for an HTTP answer without a
     * length, and -1 when a content: descriptor has none: then the file ends where SetReadEnd says.
     */
    @Implementation
    protected static void InitIOIndex(long lAllIOIndex, long lFileSize) {
        synchronized (LOCK) {
            IoFile f = file(lAllIOIndex);
            if (f == null) {
                return;
            }
            f.opened = true;
            f.size = lFileSize < 0 ? UNKNOWN_SIZE : lFileSize;
            LOCK.notifyAll();
        }
    }

    /**
     * The first block in the reader's window that is neither held nor past the end, or -1 when no
     * block is needed (also for a file not open, failed or closed).
     */
    @Implementation
    protected static long GetNeedWriteIndex(long lAllIOIndex) {
        synchronized (LOCK) {
            IoFile f = file(lAllIOIndex);
            if (f == null || !f.opened) {
                return -1;
            }
            long lLast = Math.min(Math.min(f.readerBlock + f.ahead(), f.blockCount()), f.endBlock);
            for (long b = Math.max(0, f.readerBlock); b < lLast; b++) {
                if (!f.blocks.containsKey(b)) {
                    f.lastAsked = b;
                    return b;
                }
            }
            return -1;
        }
    }

    /**
     * Block iBufIndex, read from position iBufIndex * GetNeedBufferSize(). The array is the relay's
     * own and is refilled for the next block, so its bytes are copied: a whole block, or up to the
     * end of the file for the last one. The relay passes no length, so when the size is not known
     * (or was only guessed, as HTTP's 1 GiB) the last, short block is kept whole, with whatever the
     * array held past the data.
     */
    @Implementation
    protected static void SetWriteFileBuf(long lAllIOIndex, long iBufIndex, byte[] allByteBuf) {
        synchronized (LOCK) {
            IoFile f = file(lAllIOIndex);
            if (f == null || !f.opened || allByteBuf == null || iBufIndex < 0 || iBufIndex >= f.endBlock
                    || !f.inWindow(iBufIndex)) {
                return;   // the reader has moved away (or closed) meanwhile
            }
            long lValid = Math.min(allByteBuf.length, BLOCK_SIZE);
            if (f.size != UNKNOWN_SIZE) {
                lValid = Math.min(lValid, f.size - iBufIndex * (long) BLOCK_SIZE);
            }
            if (lValid <= 0) {
                return;
            }
            byte[] block = new byte[(int) lValid];
            System.arraycopy(allByteBuf, 0, block, 0, block.length);
            f.blocks.put(iBufIndex, block);
            LOCK.notifyAll();
        }
    }

    /**
     * Nothing more can be read: before InitIOIndex the file could not be opened; after it, the
     * block last asked for could not be read (end of the stream, or a failed seek), so nothing from
     * there on is asked for again and a read there ends the file.
     */
    @Implementation
    protected static void SetReadEnd(long lAllIOIndex) {
        synchronized (LOCK) {
            IoFile f = file(lAllIOIndex);
            if (f == null) {
                return;
            }
            if (!f.opened) {
                f.failed = true;
            } else {
                long lBlock = f.lastAsked >= 0 ? f.lastAsked : f.readerBlock;
                f.endBlock = Math.min(f.endBlock, Math.max(0, lBlock));
            }
            LOCK.notifyAll();
        }
    }

    /** True once the reader closed the file; an index this side does not know is closed too. */
    @Implementation
    protected static boolean IsFileNeedClose(long lAllIOIndex) {
        synchronized (LOCK) {
            return file(lAllIOIndex) == null;
        }
    }

    @Implementation
    protected static boolean IsFileReadEnd(long lAllIOIndex) {
        synchronized (LOCK) {
            IoFile f = file(lAllIOIndex);
            return f == null || f.failed || f.endBlock != Long.MAX_VALUE;
        }
    }

    /** The file the player is playing is read as fast as the relay can; others a block per turn. */
    @Implementation
    protected static boolean IsMainPlayingSmbFile(long lAllIOIndex) {
        synchronized (LOCK) {
            IoFile f = file(lAllIOIndex);
            return f != null && f.main;
        }
    }

    // =============================== the reader's side ===============================

    /** Whether the relay thread runs, as it last reported through SetSmbHttpRunnable. */
    public static boolean isRelayRunning() {
        return s_bRelayRunning;
    }

    /**
     * The IO type for a path, as the relay will open it, or 0 for a local path. An http(s) URL is
     * WebDAV when the media index has it under a share whose name is a manual WebDAV node (that is
     * how the relay finds the node's credentials); otherwise plain HTTP.
     */
    public static int ioTypeOf(String strPath) {
        if (strPath == null) {
            return 0;
        }
        String s = strPath.toLowerCase(Locale.ROOT);
        if (s.startsWith("smb:")) return IO_SMB;
        if (s.startsWith("content:")) return IO_CONTENT;
        if (s.startsWith("ftp:")) return IO_FTP;
        if (s.startsWith("sftp:")) return IO_SFTP;
        if (s.startsWith("webdav:")) return IO_WEBDAV;
        if (s.startsWith("webdavs:")) return IO_WEBDAVS;
        if (s.startsWith("http:") || s.startsWith("https:")) {
            int iWebDav = s.startsWith("https:") ? IO_WEBDAVS : IO_WEBDAV;
            long lIdx = MediaFileLib.GetMediaIdx(strPath);
            if (lIdx != 0 && lIdx != -1) {
                long lShare = MediaFileLib.GetParentShareFolder(lIdx);
                if (lShare != 0 && lShare != -1
                        && LocalNetActivity.GetManualLocalNetNodeByOpenIOType(MediaFileLib.GetMediaName(lShare), iWebDav) != null) {
                    return iWebDav;
                }
            }
            return IO_HTTP;
        }
        return 0;
    }

    /**
     * Asks the relay to open a file and returns its IO index (never 0 or -1). bMain marks the file
     * being played, which the relay reads ahead greedily. The relay thread is started if it is not
     * running. Follow with awaitSize.
     */
    public static long open(String strPath, int iType, boolean bMain) {
        long lIndex = NEXT_INDEX.getAndIncrement();
        synchronized (LOCK) {
            FILES.put(lIndex, new IoFile(lIndex, iType, strPath == null ? "" : strPath, bMain));
        }
        MySmbHttpWrapper.MutiThreadRefresh();
        return lIndex;
    }

    /**
     * Waits until the relay opened the file: its size in bytes (UNKNOWN_SIZE when the relay could
     * not tell; read then until -1), or -1 when it could not be opened, was closed, or timeoutMs
     * passed.
     */
    public static long awaitSize(long lIndex, long timeoutMs) {
        long lEnd = System.nanoTime() + timeoutMs * 1_000_000L;
        synchronized (LOCK) {
            for (;;) {
                IoFile f = file(lIndex);
                if (f == null || f.failed) {
                    return -1;
                }
                if (f.opened) {
                    return f.size;
                }
                if (!waitForRelay(lEnd)) {
                    return -1;
                }
            }
        }
    }

    /**
     * Reads from position lPos: up to iLen bytes, never past the end of the block that holds lPos.
     * Moves the reader to lPos, so the relay fetches the blocks from there on. Returns the bytes
     * read, -1 at the end of the file (or when the file failed or was closed), or 0 when timeoutMs
     * passed first (the caller may try again).
     */
    public static int read(long lIndex, long lPos, byte[] dst, int iOff, int iLen, long timeoutMs) {
        if (dst == null || iOff < 0 || iLen < 0 || iOff + iLen > dst.length || lPos < 0) {
            throw new IllegalArgumentException();
        }
        long lEnd = System.nanoTime() + timeoutMs * 1_000_000L;
        long lBlock = lPos / BLOCK_SIZE;
        int iInBlock = (int) (lPos % BLOCK_SIZE);
        synchronized (LOCK) {
            IoFile f = file(lIndex);
            if (f == null || f.failed) {
                return -1;
            }
            if (f.readerBlock != lBlock) {
                f.readerBlock = lBlock;
                f.trim();
            }
            for (;;) {
                f = file(lIndex);
                if (f == null || f.failed) {
                    return -1;
                }
                if (f.opened) {
                    if (lPos >= f.size || lBlock >= f.endBlock) {
                        return -1;
                    }
                    byte[] block = f.blocks.get(lBlock);
                    if (block != null) {
                        if (iInBlock >= block.length) {
                            return -1;
                        }
                        int n = Math.min(iLen, block.length - iInBlock);
                        System.arraycopy(block, iInBlock, dst, iOff, n);
                        return n;
                    }
                }
                if (iLen == 0) {
                    return 0;
                }
                if (!waitForRelay(lEnd)) {
                    return 0;
                }
            }
        }
    }

    /** Ends the reading: the relay drops the file at its next turn. */
    public static void close(long lIndex) {
        synchronized (LOCK) {
            FILES.remove(lIndex);
            LOCK.notifyAll();
        }
    }

    /**
     * Waits on LOCK (held by the caller) for the relay, at most RELAY_KICK_MS and at most until
     * lEndNs. Each time first keeps the relay thread alive, or starts it again when it has ended
     * (it ends after a while without work, and MutiThreadRefresh only starts it when none runs).
     * False when the time is up.
     */
    private static boolean waitForRelay(long lEndNs) {
        long lLeftMs = (lEndNs - System.nanoTime()) / 1_000_000L;
        if (lLeftMs <= 0) {
            return false;
        }
        // Does not wait for the thread, so it may run under LOCK.
        MySmbHttpWrapper.MutiThreadRefresh();
        try {
            LOCK.wait(Math.min(lLeftMs, RELAY_KICK_MS));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        return true;
    }

    @Resetter
    public static void reset() {
        synchronized (LOCK) {
            FILES.clear();
            LOCK.notifyAll();
        }
    }
}
