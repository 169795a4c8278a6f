/*
 * Runs one background worker that fills in media parameters and thumbnail images for indices held
 * by MediaFileLib, and tells registered listeners when an index has an image. Callers register
 * indices with RegImageUpdate. The worker serves those first, parks any still lacking an image in
 * a retry list, and otherwise asks MediaFileLib for the next index needing work at a rising level.
 * The worker stays alive only while MutiThreadRefresh keeps being called within two seconds, and
 * ForceEndThread and DoUsbDetached shift the timestamps its loop checks. Both registration lists
 * are only changed while holding one shared lock.
 */
package cn.weltatra.vr4pmovieplayer;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Objects;

public class MediaParamLib {
    /**
     * Listener called on the worker thread with the media index once that index has an image.
     */
    public static interface bsImageUpdateCallback {
        public void ImageUpdate(long p_lMedIdx);
    }
    /**
     * Listener run on the worker thread once per loop pass, including each 100 ms pass while
     * paused after a USB detach.
     */
    public static interface bsThreadUpdateCallback {
        public void ThreadUpdate();
    }

    /**
     * Time of the last MutiThreadRefresh call; the worker exits once this is two seconds or more
     * in the past.
     */
    static long s_LastScanParamTime = System.currentTimeMillis();
    /**
     * The running worker, or null once its loop has exited; MutiThreadRefresh starts a new one
     * only when it is null.
     */
    static volatile Thread s_ThisThread = null;
    static final MyRunnable s_MyRunnable = new MyRunnable();

    /**
     * Two seconds in nanoseconds: the minimum gap between retries of one registered index.
     */
    private static final long m_lWaitingRecomTime = 1000000000L * 2;

    private static final Object m_TempObject = new Object();
    static bsThreadUpdateCallback g_ThreadUpdateCallback = null;
    /**
     * Fresh registrations, served first in order of arrival.
     */
    static ArrayList<bsRegImageUpdate> g_AllArrayList = new ArrayList<>();
    /**
     * Registrations waiting for a retry, each eligible again once two seconds have passed since
     * its lLastComTime.
     */
    static ArrayList<bsRegImageUpdate> g_AllArrayListNeedCom = new ArrayList<>();
    /**
     * Set by RegImageUpdate and cleared at each pick, so it cuts the worker's idle wait short.
     */
    static volatile boolean m_bArrayUpdate = false;

    public static void RegThreadUpdateCallback(bsThreadUpdateCallback p_ThreadUpdateCallback) {
        synchronized (m_TempObject) {
            g_ThreadUpdateCallback = p_ThreadUpdateCallback;
        }
    }
    /**
     * Clears the callback only if the given one is installed, so a stale unregister doesn't drop a
     * newer listener.
     */
    public static void UnRegThreadUpdateCallback(bsThreadUpdateCallback p_ThreadUpdateCallback) {
        synchronized (m_TempObject) {
            if (g_ThreadUpdateCallback == p_ThreadUpdateCallback) {
                g_ThreadUpdateCallback = null;
            }
        }
    }

    /**
     * An index already in either list is ignored, so the first registration's callback is the one
     * kept. Setting m_bArrayUpdate wakes an idle worker early.
     */
    public static void RegImageUpdate(long lMediaIndex, bsImageUpdateCallback p_callback) {
        synchronized (m_TempObject) {
            for (int i = 0; i < g_AllArrayList.size(); ++i) {
                if (g_AllArrayList.get(i).lMediaIndex == lMediaIndex) {
                    return;
                }
            }
            for (int i = 0; i < g_AllArrayListNeedCom.size(); ++i) {
                if (g_AllArrayListNeedCom.get(i).lMediaIndex == lMediaIndex) {
                    return;
                }
            }
            g_AllArrayList.add(new bsRegImageUpdate(lMediaIndex, p_callback));
            m_bArrayUpdate = true;
        }
    }
    /**
     * Removes only the first match, checking fresh registrations before the retry list.
     */
    public static void RemoveImageUpdate(long lMediaIndex) {
        synchronized (m_TempObject) {
            for (int i = 0; i < g_AllArrayList.size(); ++i) {
                if (g_AllArrayList.get(i).lMediaIndex == lMediaIndex) {
                    g_AllArrayList.remove(i);
                    return;
                }
            }
            for (int i = 0; i < g_AllArrayListNeedCom.size(); ++i) {
                if (g_AllArrayListNeedCom.get(i).lMediaIndex == lMediaIndex) {
                    g_AllArrayListNeedCom.remove(i);
                    return;
                }
            }
        }
    }
    public static void RemoveAllImageUpdate() {
        synchronized (m_TempObject) {
            g_AllArrayList.clear();
            g_AllArrayListNeedCom.clear();
        }
    }

    /**
     * Takes a representative frame via MediaMetadataRetriever; any failure is printed and yields
     * null. The retriever is released in every case, and a failing release doesn't discard a
     * bitmap already taken.
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            mmr.setDataSource(videoPath);
            bitmap = mmr.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally{
            try {
                mmr.release();
            } catch (RuntimeException | java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Level passed to MediaFileLib when the worker scans for work itself; each empty scan raises
     * it by one, capped at 3.
     */
    static int m_iThisGetLevel = 0;
    /**
     * Direct buffer reused for thumbnail pixels across calls, replaced by a larger tier only when
     * a frame doesn't fit.
     */
    private static ByteBuffer m_MediaTrumbDataBuffer = null;

    static class MyRunnable implements Runnable {
        public void run() {
            for (; ; ) {
                long lTest = System.currentTimeMillis() - s_LastScanParamTime;
                if (lTest < 2L * 1000) {
                } else {
                    break;
                }

                // Read once into a local so a concurrent unregister can't null it between the
                // check and the call.
                bsThreadUpdateCallback threadUpdateCallback = g_ThreadUpdateCallback;
                if (threadUpdateCallback != null) {
                    threadUpdateCallback.ThreadUpdate();
                }

                // For two seconds after DoUsbDetached the worker does no media work and only keeps
                // calling the thread callback every 100 ms.
                if (System.currentTimeMillis() < m_lDoUsbDetachedTime + 2000) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    continue;
                }

                long lThisDo = 0;
                int iLevel = 0;
                bsRegImageUpdate ThisComeBack = null;
                boolean m_bAlwaysInsertToLast = false;
                // Fresh registrations take priority; the retry list is scanned only when none are
                // left, and its first due entry is taken. The chosen entry is out of both lists
                // while it is processed.
                synchronized (m_TempObject) {
                    m_bArrayUpdate = false;
                    if (g_AllArrayList.size() > 0) {
                        m_bAlwaysInsertToLast = true;
                        ThisComeBack = g_AllArrayList.remove(0);
                    } else if (g_AllArrayListNeedCom.size() > 0) {
                        for (int iIdx = 0; iIdx < g_AllArrayListNeedCom.size(); ++iIdx) {
                            if (System.nanoTime() > g_AllArrayListNeedCom.get(iIdx).lLastComTime + m_lWaitingRecomTime) {
                                ThisComeBack = g_AllArrayListNeedCom.remove(iIdx);
                                break;
                            }
                        }
                    }
                }

                if (ThisComeBack != null) {
                    lThisDo = ThisComeBack.lMediaIndex;

                    // If a fresh entry still needs work, it is moved to the retry list and the
                    // loop goes on, so every new registration gets this quick check before any
                    // heavy work. Its backdated lLastComTime makes it due at once. A retry entry
                    // falls through to processing.
                    if (MediaFileLib.IsNeedMediaExtTest(lThisDo) || MediaFileLib.IsNoMediaImage(lThisDo, 0)) {
                        if (m_bAlwaysInsertToLast) {
                            synchronized (m_TempObject) {
                                g_AllArrayListNeedCom.add(ThisComeBack);
                                continue;
                            }
                        }
                    } else {
                        // The index already has its image, so the listener is told at once and
                        // nothing is computed.
                        if (ThisComeBack != null) {
                            ThisComeBack._callback.ImageUpdate(lThisDo);
                        }
                        continue;
                    }
                } else {
                    // No registration is ready, so MediaFileLib supplies the next index at the
                    // current level; for registered entries iLevel stays 0.
                    iLevel = m_iThisGetLevel;
                    lThisDo = MediaFileLib.GetNeedMediaExt(m_iThisGetLevel);
                }

                // Nothing to do: successive empty scans use levels 0, 1, 2, 3, 3. The wait lasts
                // up to one second in 5 ms sleeps and ends early if a registration arrives.
                if (lThisDo == 0) {
                    m_iThisGetLevel += 1;
                    m_iThisGetLevel = Math.min(m_iThisGetLevel, 3);
                    try {
                        long m_lLBegin = System.nanoTime();
                        while (true) {
                            if (System.nanoTime() - m_lLBegin < 1000000000L && !m_bArrayUpdate) {
                                Thread.sleep(5);
                            } else {
                                break;
                            }
                        }
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    continue;
                }

                int iDirectoryType = MediaFileLib.GetMediaDirectoryType(lThisDo);
                // Members of a playlist are sorted by colour difference, descending, and the first
                // is imaged before the others. The loop stops as soon as the playlist index itself
                // reports an image; otherwise it images each member still lacking one. It skips
                // the first member if the earlier call already gave it an image.
                if (MediaFileLib.IsPlayerListIdx(lThisDo)) {
                    long[] thisMediaIndexArray = MediaFileLib.GetPlayingListMember(lThisDo, 0);

                    if (thisMediaIndexArray != null) {
                        MediaFileLib.SortByImageColorDiffDesc(thisMediaIndexArray);
                        if (thisMediaIndexArray.length > 0 && MediaFileLib.IsNoMediaImage(thisMediaIndexArray[0], 0)) {
                            Do_File_Type_NormalVideo(thisMediaIndexArray[0], 0);
                        }
                        for (int iIdx = 0; iIdx < thisMediaIndexArray.length; ++iIdx) {
                            if (!MediaFileLib.IsNoMediaImage(lThisDo, 0)) {
                                break;
                            }
                            if (MediaFileLib.IsNoMediaImage(thisMediaIndexArray[iIdx], 0)) {
                                Do_File_Type_NormalVideo(thisMediaIndexArray[iIdx], 0);
                            }
                        }
                    }

                    CallBackImageUpdate(ThisComeBack, lThisDo);
                } else if (iDirectoryType == 1 || iDirectoryType == 4) {
                    // Directory entries: take the icon from their first children
                    int m_iMaxGetCount = 3;
                    // At most three children are fetched, then handled the same way as playlist
                    // members.
                    long[] thisMediaIndexArray = MediaFileLib.GetChild(lThisDo, 0, 1, m_iMaxGetCount);

                    if (thisMediaIndexArray != null) {
                        MediaFileLib.SortByImageColorDiffDesc(thisMediaIndexArray);
                        if (thisMediaIndexArray.length > 0 && MediaFileLib.IsNoMediaImage(thisMediaIndexArray[0], 0)) {
                            Do_File_Type_NormalVideo(thisMediaIndexArray[0], 0);
                        }
                        for (int iIdx = 0; iIdx < thisMediaIndexArray.length; ++iIdx) {
                            if (!MediaFileLib.IsNoMediaImage(lThisDo, 0)) {
                                break;
                            }
                            if (MediaFileLib.IsNoMediaImage(thisMediaIndexArray[iIdx], 0)) {
                                Do_File_Type_NormalVideo(thisMediaIndexArray[iIdx], 0);
                            }
                        }
                    }

                    CallBackImageUpdate(ThisComeBack, lThisDo);
                } else if (iDirectoryType == 0) {
                    int iFileType = MediaFileLib.GetMediaFileType(lThisDo);

                    // Type 16 files only get their parameters computed, with exceptions ignored;
                    // other files are imaged at the scan level when they lack an image.
                    if (iFileType == 16) {
                        try {
                            MediaFileLib.ComputeMediaAllParam(lThisDo);
                        } catch (Exception ex) {

                        }
                    } else if (MediaFileLib.IsNoMediaImage(lThisDo, iLevel)) {
                        Do_File_Type_NormalVideo(lThisDo, iLevel);
                    }
                    CallBackImageUpdate(ThisComeBack, lThisDo);
                }

            }
            // Once the loop ends, icon buffers are cleared and the thread slot is released, so the
            // next refresh starts a fresh worker.
            MediaFileLib.ClearAllIconBuf();

            s_ThisThread = null;
        }

        /**
         * A registered entry is notified if the index now has an image. Otherwise it is stamped
         * with the current time and put in the retry list, so it is picked again no sooner than
         * two seconds later. Indices the worker found itself have no entry and get no callback.
         */
        private static void CallBackImageUpdate(bsRegImageUpdate ThisComeBack, long lThisDo) {
            if (ThisComeBack != null && !MediaFileLib.IsNoMediaImage(lThisDo, 0)) {
                ThisComeBack._callback.ImageUpdate(lThisDo);
            } else {
                if (ThisComeBack != null) {
                    synchronized (m_TempObject) {
                        ThisComeBack.lLastComTime = System.nanoTime();
                        g_AllArrayListNeedCom.add(ThisComeBack);
                    }
                }
            }
        }

        /**
         * Computes parameters and a thumbnail for one index. Types 1 and 2 are handled, and any
         * other type gets nothing.
         */
        public static void Do_File_Type_NormalVideo(long p_lFileIdx, int p_iLevel) {
            int iFileType = MediaFileLib.GetMediaFileType(p_lFileIdx);

            String strPath = MediaFileLib.GetMediaPath(p_lFileIdx);
            String lowerStrPath = strPath.toLowerCase();
            boolean bIsRemoteAddress = false;
            // A path counts as remote only if it has more than six characters and starts with one
            // of these schemes. Remote paths never go through MediaExtractor or
            // MediaMetadataRetriever.
            if (strPath.length() > 6 && (lowerStrPath.startsWith("smb:") || lowerStrPath.startsWith("ftp:") || lowerStrPath.startsWith("sftp:") || lowerStrPath.startsWith("ftps:")
                    || lowerStrPath.startsWith("webdav:") || lowerStrPath.startsWith("webdavs:") || lowerStrPath.startsWith("http:") || lowerStrPath.startsWith("https:"))) {
                bIsRemoteAddress = true;
            }

            if (iFileType == 1) {
                if (MediaFileLib.IsNeedMediaExtTest(p_lFileIdx)) {
                    boolean bNormalCompute = true;
                    if (bNormalCompute) {
                        String fileName = MediaFileLib.GetMediaName(p_lFileIdx);
                        // An .m2ts file under 2^31 bytes (2 GiB) skips ComputeMediaAllParam and is
                        // probed with MediaExtractor if local; a remote one gets no parameters
                        // here. For example, a local 1.5 GB "movie.m2ts" takes the extractor path.
                        if (fileName.length() >= 6 && fileName.substring(fileName.length() - 5).equalsIgnoreCase(".m2ts") && MediaFileLib.GetMediaFileSize(p_lFileIdx) < 2147483648L) {
                            bNormalCompute = false;
                        }
                    }
                    if (bNormalCompute) {
                        MediaFileLib.ComputeMediaAllParam(p_lFileIdx);
                    } else {
                        if (!bIsRemoteAddress) {
                            MediaExtractor extractor = new MediaExtractor();
                            try {
                                extractor.setDataSource(MediaFileLib.GetMediaPath(p_lFileIdx));

                                int m_iVideoMaxWidth = 0;
                                int m_iVideoMaxHeight = 0;
                                long m_iVideoMaxDuration = 0;
                                String m_iVideoMaxMime = "";
                                // Height and duration come from the widest video track, and a tie
                                // keeps the earlier track. For example, tracks 1920 and 3840 wide
                                // report the 3840 track's values. The mime is overwritten for each
                                // track with a format, so it ends as the last such track's mime. A
                                // mime shorter than six characters makes substring throw, which
                                // lands in the catch.
                                for (int i = 0; i < extractor.getTrackCount(); ++i) {
                                    MediaFormat format = extractor.getTrackFormat(i);
                                    if (format != null) {
                                        String mime = format.getString(MediaFormat.KEY_MIME);
                                        m_iVideoMaxMime = mime;
                                        if (mime != null && Objects.equals(mime.toLowerCase().substring(0, 6), "video/")) {
                                            int iWidth = 0;
                                            if (format.containsKey(MediaFormat.KEY_WIDTH)) {
                                                iWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                                            }
                                            if (iWidth > m_iVideoMaxWidth) {
                                                if (format.containsKey(MediaFormat.KEY_HEIGHT)) {
                                                    m_iVideoMaxHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                                                }
                                                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                                                    m_iVideoMaxDuration = format.getLong(MediaFormat.KEY_DURATION);
                                                }

                                                m_iVideoMaxWidth = iWidth;
                                            }
                                        }
                                    }
                                }
                                MediaFileLib.SetMediaAllParam(p_lFileIdx, m_iVideoMaxMime, m_iVideoMaxWidth, m_iVideoMaxHeight, m_iVideoMaxDuration);
                            } catch (Exception ex) {
                                // Any failure records an empty mime, zero size and a duration of
                                // -1.
                                MediaFileLib.SetMediaAllParam(p_lFileIdx, "", 0, 0, -1);
                                ex.printStackTrace();
                            } finally {
                                extractor.release();
                            }
                        }
                    }
                }
                // Local paths for which MediaFileLib allows an extractor try use a decoded frame.
                // All others fall back to ComputeMediaImage, with exceptions ignored.
                if (MediaFileLib.IsNoMediaImage(p_lFileIdx, p_iLevel)) {
                    if (!bIsRemoteAddress && MediaFileLib.IsNeedMediaExtractorTry(p_lFileIdx)) {
                        Bitmap img = getVideoThumbnail(MediaFileLib.GetMediaPath(p_lFileIdx));
                        // Only ARGB_8888 and RGB_565 frames of positive size are accepted; the
                        // boolean tells SetOutMediaImage which of the two it is.
                        if (img != null && img.getWidth() > 0 && img.getHeight() > 0 && (img.getConfig() == Bitmap.Config.ARGB_8888 || img.getConfig() == Bitmap.Config.RGB_565)) {
                            if (m_MediaTrumbDataBuffer != null) {
                                m_MediaTrumbDataBuffer.position(0);
                            }
                            // Sized at four bytes per pixel for both formats, an upper bound for
                            // RGB_565. A 1920x1080 frame needs 8,294,400 bytes and a 3840x2160
                            // frame needs 33,177,600, both within the smallest 33,554,432-byte
                            // tier. Because the position was reset to 0, remaining() counts from
                            // the buffer's start.
                            int iDataSize = img.getWidth() * img.getHeight() * 4;
                            if (m_MediaTrumbDataBuffer == null || m_MediaTrumbDataBuffer.remaining() < iDataSize) {
                                // Grow the shared pixel buffer in fixed steps; too large frames are skipped
                                if (iDataSize > 262180864) {
                                    return;
                                } else if (iDataSize > 132644864) {
                                    m_MediaTrumbDataBuffer = ByteBuffer.allocateDirect(262180864);
                                } else if (iDataSize > 67108864) {
                                    m_MediaTrumbDataBuffer = ByteBuffer.allocateDirect(132644864);
                                } else if (iDataSize > 33554432) {
                                    m_MediaTrumbDataBuffer = ByteBuffer.allocateDirect(67108864);
                                } else {
                                    m_MediaTrumbDataBuffer = ByteBuffer.allocateDirect(33554432);
                                }
                                m_MediaTrumbDataBuffer.position(0);
                            }
                            Bitmap backImg = img;
                            // The copy advances the buffer position past the pixels before the
                            // buffer is handed to SetOutMediaImage.
                            img.copyPixelsToBuffer(m_MediaTrumbDataBuffer);
                            MediaFileLib.SetOutMediaImage(p_lFileIdx, backImg.getWidth(), backImg.getHeight(), backImg.getConfig() == Bitmap.Config.ARGB_8888, m_MediaTrumbDataBuffer);
                        }
                    } else {
                        try {
                            MediaFileLib.ComputeMediaImage(p_lFileIdx);
                        } catch (Exception ex) {

                        }
                    }
                }
            } else {
                try {
                    // Type 2 gets both parameters and an image, with exceptions ignored.
                    if (iFileType == 2) {
                        MediaFileLib.ComputeMediaAllParam(p_lFileIdx);
                        MediaFileLib.ComputeMediaImage(p_lFileIdx);
                    }
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * One registered index with its listener and the time of its last processing attempt.
     */
    static class bsRegImageUpdate {
        long lMediaIndex;
        long lLastComTime;
        bsImageUpdateCallback _callback;

        bsRegImageUpdate(long p_lMediaIndex, bsImageUpdateCallback p_callback) {
            lMediaIndex = p_lMediaIndex;
            // Backdated by the retry gap so the entry is already due when it first enters the
            // retry list.
            lLastComTime = System.nanoTime() - m_lWaitingRecomTime;
            _callback = p_callback;
        }
    }

    /**
     * Must be called at least every two seconds to keep the worker alive, and starts a new worker
     * when none is recorded.
     */
    public static void MutiThreadRefresh() {
        s_LastScanParamTime = System.currentTimeMillis();
        if (s_ThisThread == null) {
            s_ThisThread = new Thread(s_MyRunnable);
            s_ThisThread.start();
        }
    }
    /**
     * Backdating by three seconds makes the worker exit at its next loop check, after finishing
     * its current pass.
     */
    public static void ForceEndThread() {
        s_LastScanParamTime = System.currentTimeMillis() - 3000;
    }

    /**
     * Starts ten seconds in the past so the worker doesn't pause at startup.
     */
    private static long m_lDoUsbDetachedTime = System.currentTimeMillis() - 10000;
    public static void DoUsbDetached() {
        m_lDoUsbDetachedTime = System.currentTimeMillis();
    }
}
