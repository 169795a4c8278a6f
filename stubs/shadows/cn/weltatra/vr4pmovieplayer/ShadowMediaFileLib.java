// Stands in for the native engine's media index: the natives of MediaFileLib, run by Robolectric in
// place of the C library. The index works for real from what the project hands it: the storage
// roots and network nodes it registers, and the folders and files on disk under them (listed live
// at each call); play positions and history, user play lists, private files and their PINs last
// across starts in a small file under the application's files dir (MediaIndexState). Pictures come
// only from decoding real images (MediaIndexPictures); a video has no thumbnail unless the Java side
// hands in a decoded frame through SetOutMediaImage.
//
// Conventions (from the Java callers):
// - Indexes are longs from 1001 up, unique for the session (they are not kept across starts; the
//   records behind them are kept by path). 0 means "none" everywhere an index is returned;
//   the callers also read -1 as none, and both give empty/zero answers when passed in.
// - Array results are never null (an empty array when there is nothing).
// - File types are MediaFileLib.File_Type_* (1 video, 2 ISO Blu-ray, 4 private ".4xu", 8 subtitle,
//   16 audio, 32 image), by extension; directory types are 0 file, 1 folder, 4 root.
// - Sort orders are MediaFileLib.FileOrder_* for files (even ascending, odd descending, -1 keeps the
//   stored/listing order) and PlayingListOrder_* for lists of lists (0 name descending, 1 ascending).
// - Positions and lengths are microseconds; dates are milliseconds since 1970.
// - Time types 0..5 (TimeType_*) are ages under 1, 7, 30, 90, 365 days, and older.
package cn.weltatra.vr4pmovieplayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import cn.weltatra.vr4pmovieplayer.MediaIndexCore.Node;
import cn.weltatra.vr4pmovieplayer.MediaIndexCore.PList;
import cn.weltatra.vr4pmovieplayer.MediaIndexPictures.Pic;

import static cn.weltatra.vr4pmovieplayer.MediaIndexCore.*;

@Implements(className = "cn.weltatra.vr4pmovieplayer.MediaFileLib")
public class ShadowMediaFileLib {

    /** Forgets the index in memory, as a new start of the app would; kept records are read again. */
    @Resetter
    public static void reset() {
        synchronized (LOCK) {
            MediaIndexState.reset();
        }
    }

    private static void in() { MediaIndexState.ensure(); }

    private static String str(String s) { return s == null ? "" : s; }

    // ------------------------------------------------------------------ background work (none here)

    /** The engine's queue of media waiting for parameter extraction: the index keeps none. */
    @Implementation public static long GetNeedMediaExt(int nSampleType) { synchronized (LOCK) { in(); return 0; } }

    @Implementation public static long GetSampleMediaFile(int nSampleType) {
        synchronized (LOCK) {
            in();
            List<Node> v = allFiles(nSampleType == 0 ? FT_MEDIA : nSampleType);
            sortNodes(v, 0);
            return v.isEmpty() ? 0 : v.get(0).id;
        }
    }

    /** True for a local video/ISO file whose parameters were not yet set or computed. */
    @Implementation public static boolean IsNeedMediaExtTest(long lMediaIdx) {
        synchronized (LOCK) {
            in();
            Node n = node(lMediaIdx);
            return n != null && !n.net && (fileType(n) & (FT_VIDEO | FT_ISO)) != 0 && !n.paramDone && exists(n);
        }
    }

    /** Stores the long/short video setting (0..4) used by GetAllBigMovie and IsShortVideo. */
    @Implementation public static void UpdateVideoPageParam(int nMediaInfoTimeout, boolean bDeleteNoShare) {
        synchronized (LOCK) { in(); videoPageType = nMediaInfoTimeout; showHMovie = bDeleteNoShare; }
    }

    @Implementation public static void MutiThreadRefresh() { synchronized (LOCK) { in(); } }

    @Implementation public static void ForceEndThread() { synchronized (LOCK) { in(); } }

    @Implementation public static void ForceStopForPlayingMovie() { synchronized (LOCK) { in(); } }

    @Implementation public static void DoUsbDetached() { synchronized (LOCK) { in(); } }

    @Implementation public static void SetSmallIconSize(int nSize) { synchronized (LOCK) { in(); smallIconSize = nSize; } }

    /** Drops the pictures decoded from image files (they are decoded again when asked for). */
    @Implementation public static void ClearAllIconBuf() {
        synchronized (LOCK) { in(); for (Node n : nodes.values()) n.thumb = null; }
    }

    /** Decodes an image file's picture; for other media there is nothing the index can make. */
    @Implementation public static void ComputeMediaImage(long lMediaIdx) {
        synchronized (LOCK) { in(); pictureOf(node(lMediaIdx), true); }
    }

    /** Parameters the Java side read with MediaExtractor: mime, size in pixels, length (us). */
    @Implementation public static void SetMediaAllParam(long lMediaIdx, String strPathName, int nWidth, int nHeight, long lMediaFileSize) {
        synchronized (LOCK) {
            in();
            Node n = node(lMediaIdx);
            if (n == null) return;
            n.codec = str(strPathName);
            if (nWidth > 0 && nHeight > 0) { n.width = nWidth; n.height = nHeight; }
            n.durationUs = Math.max(0, lMediaFileSize);
            n.paramDone = true;
        }
    }

    /** Would draw a made-up shadow on a common picture: left undone (nothing is invented). */
    @Implementation public static void AddDefaultImageShadow(long[] lTimeInfo, ByteBuffer bmp, float fCommBLight) { synchronized (LOCK) { in(); } }

    @Implementation public static void SaveAllImageData() { synchronized (LOCK) { in(); MediaIndexState.save(); } }

    @Implementation public static boolean CanReadWrite4XPlayFolder() {
        synchronized (LOCK) {
            in();
            if (folder4X.isEmpty()) return false;
            File f = new File(folder4X);
            return f.isDirectory() && f.canRead() && f.canWrite();
        }
    }

    @Implementation public static boolean CanModifyFileNode(long lMediaIdx) { synchronized (LOCK) { in(); return canModify(node(lMediaIdx)); } }

    // ------------------------------------------------------------------ roots and network nodes

    @Implementation public static void SetMainStorageDirectory(String strPathName, String strName, int nRootIdx) {
        synchronized (LOCK) { in(); setRoot(strPathName, str(strName), nRootIdx); }
    }

    /** Starts a new registration of the storage roots (SetMainStorageDirectory follows for each). */
    @Implementation public static void SetBaseRootInfo(String strMainName, String strMyRootName, String str4XPlayerFolder, String strDcimfolder, String strMagicFN, int nRootCount) {
        synchronized (LOCK) {
            in();
            mainStorageName = str(strMainName);
            myRootName = str(strMyRootName);
            folder4X = str(str4XPlayerFolder);
            privateFolder = str(strDcimfolder);
            magicFile = str(strMagicFN);
            roots.clear();
        }
    }

    @Implementation public static long NewLocalNetRoot(String strName, String strAbsPath, int nNodeType) {
        synchronized (LOCK) { in(); return newNetRoot(str(strName), str(strAbsPath), nNodeType); }
    }

    @Implementation public static void RemoveLocalNetChild(long lMediaIdx) { synchronized (LOCK) { in(); removeNetNode(lMediaIdx); } }

    /** Renames the real file (strName is the new name without the extension, which is kept) or a user play list. */
    @Implementation public static void RenameFileNode(long lMediaIdx, String strName) { synchronized (LOCK) { in(); rename(lMediaIdx, strName); } }

    /** Deletes the real file or folder (or a user play list; a folder list deletes its media). */
    @Implementation public static void DeleteFileNodeNative(long lMediaIdx) { synchronized (LOCK) { in(); deleteNode(lMediaIdx); } }

    /**
     * Adds (or updates) a network node: nFlag 1 file, 2 folder, 4 share folder; lFileSize its size
     * and the last argument its time (ms). With parent 0, strName is a whole URL that stands alone.
     */
    @Implementation public static long AddLocalNetNode(long nParentIdx, String strName, int nFlag, long lFileSize, long lVideoCnt) {
        synchronized (LOCK) { in(); return addNetNode(nParentIdx, str(strName), str(strName), null, nFlag, lFileSize, lVideoCnt); }
    }

    /** As the callers use it: (parent, path or URL, show name, node type, size, time). */
    @Implementation public static long AddLocalNetNode2(long nParentIdx, String strName, String strAbsPath, int nNodeType, long lFlags, long lFileSize) {
        synchronized (LOCK) {
            in();
            String path = str(strName);
            String name = nParentIdx == 0 ? path : lastSegment(path);
            return addNetNode(nParentIdx, name, path, str(strAbsPath), nNodeType, lFlags, lFileSize);
        }
    }

    @Implementation public static void SetDcimfolder(String strPath, String strDcimfolder, String strMagicFN) {
        synchronized (LOCK) { in(); folder4X = str(strPath); privateFolder = str(strDcimfolder); magicFile = str(strMagicFN); }
    }

    @Implementation public static void SetNewPlayingListOrder(long nPlayingListIdx, long[] l) { synchronized (LOCK) { in(); setListOrder(nPlayingListIdx, l); } }

    @Implementation public static long[] GetAllRootNode() { synchronized (LOCK) { in(); return allRoots(); } }

    // ------------------------------------------------------------------ listings

    /** Videos (and ISO) created (last modified) within time type lOwnerIdx (0..5), newest first. */
    @Implementation public static long[] GetRecentCreate(long lOwnerIdx) { synchronized (LOCK) { in(); return recentCreate(lOwnerIdx, FT_VIDEO | FT_ISO); } }

    /** The video played last, 0 when none. */
    @Implementation public static long GetRecentHistory() {
        synchronized (LOCK) { in(); List<Node> h = history(); return h.isEmpty() ? 0 : h.get(0).id; }
    }

    @Implementation public static long[] GetRecentCreateImage(long lOwnerIdx) { synchronized (LOCK) { in(); return recentCreate(lOwnerIdx, FT_IMAGE); } }

    /**
     * As the callers use it: (folder, sort order, what to list: 1 files, 2 folders, 3 both, file
     * types of the files, only folders that hold such files). Folders come first.
     */
    @Implementation public static long[] GetChild(long lOwnerIdx, long lParentIdx, int nMaxCount, int nStartPos, boolean bFiltleByFileType) {
        synchronized (LOCK) { in(); return getChild(lOwnerIdx, lParentIdx, nMaxCount, nStartPos, bFiltleByFileType); }
    }

    @Implementation public static int GetChildFolderCount(long lMediaIdx, boolean bFiltleByFileType) {
        synchronized (LOCK) { in(); return childFolderCount(lMediaIdx, bFiltleByFileType); }
    }

    @Implementation public static int GetChildMediaCount(long lMediaIdx, boolean bFiltleByFileType) {
        synchronized (LOCK) { in(); return childMediaCount(lMediaIdx, bFiltleByFileType); }
    }

    @Implementation public static long[] GetAllPlayingList(long lMediaIdx) { synchronized (LOCK) { in(); return allUserLists(lMediaIdx, KIND_VIDEO); } }

    /** Members of a play list in its own order (-1) or sorted by a FileOrder. */
    @Implementation public static long[] GetPlayingListMember(long lOwnerIdx, long lMediaIdx) {
        synchronized (LOCK) { in(); return ids(listMembers(list(lOwnerIdx), lMediaIdx)); }
    }

    /** One list per folder that holds videos. */
    @Implementation public static long[] GetAllPlayingFolder(long lMediaIdx) { synchronized (LOCK) { in(); return allFolderLists(lMediaIdx, KIND_VIDEO); } }

    /** Videos by length: 0 short, 1 middle, 2 big (60 min or more), 3 all. */
    @Implementation public static long[] GetAllBigMovie(long lMediaIdx, long lMostMediaIdx) { synchronized (LOCK) { in(); return bigMovies(lMediaIdx, lMostMediaIdx); } }

    @Implementation public static long[] GetAllImagePlayingList(long lMediaIdx) { synchronized (LOCK) { in(); return allUserLists(lMediaIdx, KIND_IMAGE); } }

    @Implementation public static long[] GetAllImagePlayingFolder(long lMediaIdx) { synchronized (LOCK) { in(); return allFolderLists(lMediaIdx, KIND_IMAGE); } }

    @Implementation public static long[] GetAllAudioPlayingList(long lMediaIdx) { synchronized (LOCK) { in(); return allUserLists(lMediaIdx, KIND_AUDIO); } }

    @Implementation public static long[] GetAllAudioPlayingFolder(long lMediaIdx) { synchronized (LOCK) { in(); return allFolderLists(lMediaIdx, KIND_AUDIO); } }

    /** All pictures, those whose name holds strImagePath when it is not empty. */
    @Implementation public static long[] GetAllImageNode(long lMediaIdx, String strImagePath) { synchronized (LOCK) { in(); return allOfType(lMediaIdx, FT_IMAGE, strImagePath); } }

    @Implementation public static long[] GetAllAudio(long lMediaIdx) { synchronized (LOCK) { in(); return allOfType(lMediaIdx, FT_AUDIO, null); } }

    @Implementation public static long[] GetAllBluray(long lMediaIdx) { synchronized (LOCK) { in(); return allOfType(lMediaIdx, FT_ISO, null); } }

    /** All subtitle files (sort order, name filter). */
    @Implementation public static long[] GetAllSubtitlesFile(long lVideoIdx, String strdecryptfolder) { synchronized (LOCK) { in(); return allOfType(lVideoIdx, FT_SUBTITLE, strdecryptfolder); } }

    /** Black borders need the decoded video: never computed here. */
    @Implementation public static boolean HaveComputeBlackBorder(long lVideoIdx) { synchronized (LOCK) { in(); return false; } }

    @Implementation public static long GetBlackBorderInX(long lVideoIdx) { synchronized (LOCK) { in(); return 0; } }

    @Implementation public static long GetBlackBorderInY(long lVideoIdx) { synchronized (LOCK) { in(); return 0; } }

    // ------------------------------------------------------------------ browsing album

    @Implementation public static void ClearThisBrowsingAlbum() { synchronized (LOCK) { in(); album.clear(); } }

    @Implementation public static void AddToThisBrowsingAlbum(long lMediaIdx) { synchronized (LOCK) { in(); addUnique(album, lMediaIdx); } }

    @Implementation public static void AddToThisBrowsingAlbumArray(long[] lAllMediaIdx) {
        synchronized (LOCK) { in(); if (lAllMediaIdx != null) for (long l : lAllMediaIdx) addUnique(album, l); }
    }

    @Implementation public static void DeleteFromThisBrowsingAlbum(long lMediaIdx) { synchronized (LOCK) { in(); album.remove(Long.valueOf(lMediaIdx)); } }

    @Implementation public static long[] GetAllThisBrowsingAlbumMember() { synchronized (LOCK) { in(); return toArray(album); } }

    @Implementation public static long GetPreNextBrowseImage(long lImageIdx, boolean bNext) { synchronized (LOCK) { in(); return step(album, lImageIdx, bNext, true); } }

    @Implementation public static long GetPreNextBrowseImageNoLoop(long lImageIdx, boolean bNext) { synchronized (LOCK) { in(); return step(album, lImageIdx, bNext, false); } }

    // ------------------------------------------------------------------ this playing list

    @Implementation public static void ClearThisPlayingList() { synchronized (LOCK) { in(); thisPlaying.clear(); } }

    @Implementation public static void AddThisPlayingList(long lMediaIdx) { synchronized (LOCK) { in(); addUnique(thisPlaying, lMediaIdx); } }

    /** As the callers use it: (media, size limit in bytes or -1 for none, replace the list first). */
    @Implementation public static void AddThisPlayingListArray(long[] lAllMediaIdx, long lPlayingListIdx, boolean bResetList) {
        synchronized (LOCK) {
            in();
            if (bResetList) thisPlaying.clear();
            if (lAllMediaIdx == null) return;
            for (long l : lAllMediaIdx) {
                Node n = node(l);
                if (n == null || (lPlayingListIdx > 0 && size(n) > lPlayingListIdx)) continue;
                addUnique(thisPlaying, l);
            }
        }
    }

    @Implementation public static void DeleteThisPlayingList(long lMediaIdx) { synchronized (LOCK) { in(); thisPlaying.remove(Long.valueOf(lMediaIdx)); } }

    @Implementation public static long[] GetAllThisPlayingListMember() { synchronized (LOCK) { in(); return toArray(thisPlaying); } }

    @Implementation public static long GetPreNextPlayMedia(long lMediaIdx, boolean bNext) { synchronized (LOCK) { in(); return step(thisPlaying, lMediaIdx, bNext, true); } }

    @Implementation public static long GetPreNextPlayMediaNoLoop(long lMediaIdx, boolean bNext) { synchronized (LOCK) { in(); return step(thisPlaying, lMediaIdx, bNext, false); } }

    @Implementation public static long GetRandomPlayMedia(long lMediaIdx) { synchronized (LOCK) { in(); return randomOf(thisPlaying, lMediaIdx); } }

    // ------------------------------------------------------------------ audio tags (not read)

    @Implementation public static String GetAudioAlbum(long lMediaIdx) { synchronized (LOCK) { in(); return ""; } }

    @Implementation public static String GetAudioArtist(long lMediaIdx) { synchronized (LOCK) { in(); return ""; } }

    @Implementation public static String GetAudioOtherInfoString(long lMediaIdx, String strInfoName) { synchronized (LOCK) { in(); return otherInfo(lMediaIdx, strInfoName, FT_AUDIO); } }

    @Implementation public static String GetAudioTitles(long lMediaIdx) { synchronized (LOCK) { in(); return ""; } }

    // ------------------------------------------------------------------ positions and history

    @Implementation public static int GetLastAudioTrackSel(long lMediaIdx) { synchronized (LOCK) { in(); MediaIndexCore.Play p = play(node(lMediaIdx)); return p == null ? -1 : p.audio; } }

    @Implementation public static int GetLastSubtitleTrackSel(long lMediaIdx) { synchronized (LOCK) { in(); MediaIndexCore.Play p = play(node(lMediaIdx)); return p == null ? -1 : p.subtitle; } }

    @Implementation public static String GetLastSubtitleFile(long lMediaIdx) { synchronized (LOCK) { in(); MediaIndexCore.Play p = play(node(lMediaIdx)); return p == null ? "" : p.subtitleFile; } }

    @Implementation public static long GetLastPlayPos(long lMediaIdx) { synchronized (LOCK) { in(); return playPos(node(lMediaIdx)); } }

    /** "position/length" (or either alone) as H:MM:SS or MM:SS; "" when neither is known. */
    @Implementation public static String GetMediaCurMaxPosString(long lMediaIdx) { synchronized (LOCK) { in(); return curMaxPosS(node(lMediaIdx)); } }

    @Implementation public static long GetMediaMaxPos(long lMediaIdx) { synchronized (LOCK) { in(); Node n = node(lMediaIdx); return n == null ? 0 : n.durationUs; } }

    @Implementation public static long GetMediaWidth(long lMediaIdx) { synchronized (LOCK) { in(); Node n = node(lMediaIdx); return n == null ? 0 : Math.max(0, n.width); } }

    @Implementation public static long GetMediaHeight(long lMediaIdx) { synchronized (LOCK) { in(); Node n = node(lMediaIdx); return n == null ? 0 : Math.max(0, n.height); } }

    /** As the callers use it: (path, position us, Blu-ray play list, audio track, subtitle track, subtitle file). Also records the play time. */
    @Implementation public static void SetCurPlayPos(String strMediaPath, long nCurPos, int nBrowseIdx, int nAlbumIdx, int nAlbumFrameIdx, String strPinMedia) {
        synchronized (LOCK) { in(); setPlay(str(strMediaPath), nCurPos, nBrowseIdx, nAlbumIdx, nAlbumFrameIdx, strPinMedia); }
    }

    @Implementation public static void SetCurPlayPosI(long lMediaIdx, long nCurPos, int nBrowseIdx, int nAlbumIdx, int nAlbumFrameIdx, String strPinMedia) {
        synchronized (LOCK) {
            in();
            Node n = node(lMediaIdx);
            if (n != null && !isDirLike(n)) setPlay(n.path, nCurPos, nBrowseIdx, nAlbumIdx, nAlbumFrameIdx, strPinMedia);
        }
    }

    /** Total time spent playing: not tracked by the index, 0. */
    @Implementation public static long GetAllPlayTime(long lFolderIdx) { synchronized (LOCK) { in(); return 0; } }

    @Implementation public static int GetFileTypeByName(String strMediaName) { synchronized (LOCK) { in(); return typeOfName(strMediaName); } }

    // ------------------------------------------------------------------ play lists

    @Implementation public static long GetPlayingListID(String strListName) { synchronized (LOCK) { in(); PList l = userListByName(strListName); return l == null ? 0 : l.id; } }

    /** The folder list of a file's folder for the file's kind (video, audio or picture); a folder gives its video list. */
    @Implementation public static long GetFolderPlist(long lFolderIdx) { synchronized (LOCK) { in(); return folderPlist(lFolderIdx); } }

    /** File type of what the list holds: 1 video, 16 audio, 32 pictures; 0 for no list. */
    @Implementation public static int GetPlayingListType(long lListIdx) {
        synchronized (LOCK) {
            in();
            PList l = list(lListIdx);
            return l == null ? 0 : l.kind == KIND_AUDIO ? FT_AUDIO : l.kind == KIND_IMAGE ? FT_IMAGE : FT_VIDEO;
        }
    }

    @Implementation public static String GetPlayingListName(long lListIdx) { synchronized (LOCK) { in(); return listName(list(lListIdx)); } }

    @Implementation public static boolean IsPlayerListIdx(long lListIdx) { synchronized (LOCK) { in(); return list(lListIdx) != null; } }

    @Implementation public static boolean IsUserPlayerListIdx(long lListIdx) { synchronized (LOCK) { in(); PList l = list(lListIdx); return l != null && l.user; } }

    /** New user list; 0 when the name is empty or already used by any list. */
    @Implementation public static long NewPlayingList(String strPlayListName) { synchronized (LOCK) { in(); return newUserList(strPlayListName, KIND_VIDEO); } }

    @Implementation public static long NewAudioPlayingList(String strPlayListName) { synchronized (LOCK) { in(); return newUserList(strPlayListName, KIND_AUDIO); } }

    @Implementation public static long NewImagePlayingList(String strPlayListName) { synchronized (LOCK) { in(); return newUserList(strPlayListName, KIND_IMAGE); } }

    /** Adds a file (or a folder's or list's media); returns how many were added. */
    @Implementation public static int AddMediaToPlayingList(long lListIdx, long lMediaIdx) { synchronized (LOCK) { in(); return addToList(lListIdx, lMediaIdx); } }

    @Implementation public static boolean RemoveMediaToPlayingList(long lListIdx, long lMediaIdx) { synchronized (LOCK) { in(); return removeFromList(lListIdx, lMediaIdx); } }

    @Implementation public static void DelPlayingList(String strPlayListName) { synchronized (LOCK) { in(); deleteUserList(userListByName(strPlayListName)); } }

    @Implementation public static void DelPlayingListID(long lListIdx) { synchronized (LOCK) { in(); deleteUserList(list(lListIdx)); } }

    @Implementation public static boolean PlayingListNameUsed(String strListName) { synchronized (LOCK) { in(); return userListByName(strListName) != null; } }

    // ------------------------------------------------------------------ dates

    @Implementation public static long GetLastPlayingDateT(long lMediaIdx) { synchronized (LOCK) { in(); return lastPlay(node(lMediaIdx)); } }

    /** Milliseconds since the last play, -1 when never played. */
    @Implementation public static long GetLastPlayingDateDiff(long lMediaIdx) {
        synchronized (LOCK) { in(); long t = lastPlay(node(lMediaIdx)); return t <= 0 ? -1 : now() - t; }
    }

    @Implementation public static String GetLastPlayingDateS(long lMediaIdx) { synchronized (LOCK) { in(); return dateS(lastPlay(node(lMediaIdx))); } }

    @Implementation public static String GetMediaPlayDateValue(long lMediaIdx) { synchronized (LOCK) { in(); return dateTimeS(lastPlay(node(lMediaIdx))); } }

    // ------------------------------------------------------------------ node facts

    @Implementation public static int GetMediaDirectoryType(long lMediaIdx) {
        synchronized (LOCK) { in(); return list(lMediaIdx) != null ? DIR_NORMAL : directoryType(node(lMediaIdx)); }
    }

    @Implementation public static String GetMediaPath(long lMediaIdx) { synchronized (LOCK) { in(); Node n = node(lMediaIdx); return n == null ? "" : n.path; } }

    /** A name usable as a folder name for a path (separators and reserved characters become '_'). */
    @Implementation public static String GetSaveFileName(String strName) { synchronized (LOCK) { in(); return saveFileName(strName); } }

    /** The index of a path: a file or folder that exists, a private file, or a known network node; 0 otherwise. */
    @Implementation public static long GetMediaIdx(String strMediaPath) {
        synchronized (LOCK) {
            in();
            String p = str(strMediaPath);
            if (p.isEmpty()) return 0;
            String np = norm(p);
            MediaIndexCore.Secret s = secrets.get(np);
            if (s != null) return new File(s.privatePath).isFile() ? privateNode(s).id : 0;
            if (isUrl(np)) {
                Node n = byPath.get(np);
                return n == null ? 0 : n.id;
            }
            Node n = localNode(np, true);
            return n == null ? 0 : n.id;
        }
    }

    @Implementation public static String GetMediaName(long lMediaIdx) {
        synchronized (LOCK) {
            in();
            PList l = list(lMediaIdx);
            if (l != null) return listName(l);
            Node n = node(lMediaIdx);
            return n == null ? "" : n.name;
        }
    }

    @Implementation public static String GetNetSubPathName(long lMediaIdx) { synchronized (LOCK) { in(); Node n = node(lMediaIdx); return n == null ? "" : netSubPath(n); } }

    /** A file name (hex digest of the path) for the path's cached picture. */
    @Implementation public static String GetNewMediaName(String strMediaPath) {
        synchronized (LOCK) { in(); String p = str(strMediaPath); return p.isEmpty() ? "" : sha(p).substring(0, 32); }
    }

    /** Files: size, pixels, length; folders and lists: number of videos followed by strInfoName. */
    @Implementation public static String GetMediaOtherInfoString(long lMediaIdx, String strInfoName) { synchronized (LOCK) { in(); return otherInfo(lMediaIdx, strInfoName, FT_VIDEO | FT_ISO); } }

    @Implementation public static String GetImageOtherInfoString(long lMediaIdx, String strInfoName) { synchronized (LOCK) { in(); return otherInfo(lMediaIdx, strInfoName, FT_IMAGE); } }

    @Implementation public static String GetImageListsShowOtherInfo(long lMediaIdx, String strInfoName) { synchronized (LOCK) { in(); return otherInfo(lMediaIdx, strInfoName, FT_IMAGE); } }

    @Implementation public static String GetPlayListShowOtherInfo(long lListIdx, String strInfoName) { synchronized (LOCK) { in(); return otherInfo(lListIdx, strInfoName, FT_VIDEO | FT_ISO); } }

    @Implementation public static long GetMediaFileSize(long lMediaIdx) { synchronized (LOCK) { in(); return size(node(lMediaIdx)); } }

    @Implementation public static long GetMediaFileSize2(long lMediaIdx) { synchronized (LOCK) { in(); return size(node(lMediaIdx)); } }

    /** "512 B", "1.50 KB", "3.25 MB", "1.20 GB"; "" for folders and unknown indexes. */
    @Implementation public static String GetMediaFileSizeS(long lMediaIdx) {
        synchronized (LOCK) { in(); Node n = node(lMediaIdx); return n == null || isDirLike(n) ? "" : sizeS(size(n)); }
    }

    @Implementation public static long GetMediaCreateDateT(long lMediaIdx) { synchronized (LOCK) { in(); return createTime(node(lMediaIdx)); } }

    /** Milliseconds since the file was created (last modified), -1 when unknown. */
    @Implementation public static long GetMediaCreateDateDiff(long lMediaIdx) {
        synchronized (LOCK) { in(); long t = createTime(node(lMediaIdx)); return t <= 0 ? -1 : now() - t; }
    }

    /** "yyyy-MM-dd". */
    @Implementation public static String GetMediaCreateDateS(long lMediaIdx) { synchronized (LOCK) { in(); return dateS(createTime(node(lMediaIdx))); } }

    /** "yyyy-MM-dd HH:mm:ss". */
    @Implementation public static String GetMediaCreateDateValue(long lMediaIdx) { synchronized (LOCK) { in(); return dateTimeS(createTime(node(lMediaIdx))); } }

    @Implementation public static String GetMediaEncryptDateValue(long lMediaIdx) {
        synchronized (LOCK) { in(); MediaIndexCore.Secret s = secretOf(lMediaIdx); return s == null ? "" : dateTimeS(s.time); }
    }

    /** The cached-picture path handed in with SetImagePicSize, "" when none. */
    @Implementation public static String GetNodeIconName(long lMediaIdx) { synchronized (LOCK) { in(); Node n = node(lMediaIdx); return n == null ? "" : n.iconName; } }

    @Implementation public static long GetParent(long lMediaIdx) { synchronized (LOCK) { in(); Node p = parent(node(lMediaIdx)); return p == null ? 0 : p.id; } }

    /** Not read by the index: 0 (as taken, no turn). */
    @Implementation public static int GetOrientation(long lMediaIdx) { synchronized (LOCK) { in(); return 0; } }

    /** The name of the storage root (or network root) the node is on, "" when none. */
    @Implementation public static String GetRootUDiskName(long lMediaIdx) {
        synchronized (LOCK) {
            in();
            Node n = node(lMediaIdx);
            if (n == null) return "";
            if (n.net) {
                Node c = n;
                while (c.netParent != null) c = c.netParent;
                return c.netRoot ? c.name : "";
            }
            Node r = rootOf(n);
            return r == null ? "" : r.showName;
        }
    }

    @Implementation public static int GetMediaFileType(long lMediaIdx) { synchronized (LOCK) { in(); return fileType(node(lMediaIdx)); } }

    /** How much the colours of the node's picture vary (0..255), 0 without a picture at hand. */
    @Implementation public static long GetMediaImageColorDiff(long lMediaIdx) { synchronized (LOCK) { in(); return colorDiff(lMediaIdx); } }

    @Implementation public static String GetMediaResolutionS(long lMediaIdx) {
        synchronized (LOCK) { in(); Node n = node(lMediaIdx); return n == null || n.width <= 0 || n.height <= 0 ? "" : n.width + "x" + n.height; }
    }

    /** The mime the Java side handed in with SetMediaAllParam, "" when none. */
    @Implementation public static String GetMediaVideoCodecName(long lMediaIdx) { synchronized (LOCK) { in(); Node n = node(lMediaIdx); return n == null ? "" : n.codec; } }

    @Implementation public static String GetMediaFPSValue(long lMediaIdx) { synchronized (LOCK) { in(); return ""; } }

    // ------------------------------------------------------------------ pictures

    /**
     * The node's picture, scaled down to fit lTimeInfo[0] x lTimeInfo[1], written as ARGB_8888 from
     * the start of outputBuffer; lTimeInfo[4] and [5] get its size, 0 x 0 when there is none.
     */
    @Implementation public static void GetMediaImage(long lMediaIdx, long[] lTimeInfo, ByteBuffer outputBuffer) {
        synchronized (LOCK) {
            in();
            if (lTimeInfo == null || lTimeInfo.length < 6) return;
            lTimeInfo[4] = 0;
            lTimeInfo[5] = 0;
            Pic p = pictureOf(node(lMediaIdx), true);
            if (p == null) return;
            int w = (int) Math.min(REQ_MAX, lTimeInfo[0] > 0 ? lTimeInfo[0] : MediaIndexPictures.THUMB_MAX);
            int h = (int) Math.min(REQ_MAX, lTimeInfo[1] > 0 ? lTimeInfo[1] : MediaIndexPictures.THUMB_MAX);
            Pic s = MediaIndexPictures.scaleToFit(p, w, h);
            if (MediaIndexPictures.writeBuffer(s, outputBuffer, 0, true)) {
                lTimeInfo[4] = s.w;
                lTimeInfo[5] = s.h;
            }
        }
    }

    /** Size of a picture the Java side decoded (-1, -1: it does not decode), and its cached-picture path. */
    @Implementation public static void SetImagePicSize(long lImageIdx, String strPinMedia, int nWidth, int nHeight) {
        synchronized (LOCK) {
            in();
            Node n = node(lImageIdx);
            if (n == null) return;
            n.width = nWidth;
            n.height = nHeight;
            if (strPinMedia != null) n.iconName = strPinMedia;
            if (nWidth < 0 || nHeight < 0) { n.bounds = new int[]{-1, -1}; n.thumb = null; }
            else if (nWidth > 0 && nHeight > 0) n.bounds = new int[]{nWidth, nHeight};
        }
    }

    /**
     * Decodes the node's image file itself (the Java side calls it for TGA files): a square picture
     * of at most 256 x 256 from the centre, written from the start of outputBuffer, its side in
     * lTimeInfo[0] and [1] (0 x 0 when the file does not decode); the full size becomes the node's.
     */
    @Implementation public static void GetImagePicImage(long lImageIdx, long[] lTimeInfo, ByteBuffer outputBuffer) {
        synchronized (LOCK) {
            in();
            if (lTimeInfo == null || lTimeInfo.length < 2) return;
            lTimeInfo[0] = 0;
            lTimeInfo[1] = 0;
            Node n = node(lImageIdx);
            if (n == null || n.net || isDirLike(n)) return;
            int[] full = new int[2];
            Pic p = MediaIndexPictures.decodeFile(n.path, 2048, 2048, full);
            if (p == null) {
                n.bounds = new int[]{-1, -1};
                return;
            }
            n.width = full[0];
            n.height = full[1];
            n.bounds = full;
            n.thumb = MediaIndexPictures.scaleToFit(p, MediaIndexPictures.THUMB_MAX, MediaIndexPictures.THUMB_MAX);
            Pic s = MediaIndexPictures.scaleToFit(MediaIndexPictures.cropSquare(p), MediaIndexPictures.THUMB_MAX, MediaIndexPictures.THUMB_MAX);
            if (MediaIndexPictures.writeBuffer(s, outputBuffer, 0, true)) {
                lTimeInfo[0] = s.w;
                lTimeInfo[1] = s.h;
            }
        }
    }

    /**
     * As the callers use it: (the pixels are ARGB_8888 (else RGB_565), in/out size, EXIF orientation,
     * the buffer holding the decoded picture from its start). Turns the picture upright and makes it
     * a square of at most 256 x 256 from the centre, written back as ARGB_8888; lTimeInfo[0..1] get
     * the new size (0 x 0 when the pixels cannot be read).
     */
    @Implementation public static void GetImagePicImage2(boolean bIsThumbImage, long[] lTimeInfo, int bLoadMsg, ByteBuffer outputBuffer) {
        synchronized (LOCK) {
            in();
            if (lTimeInfo == null || lTimeInfo.length < 2) return;
            Pic p = MediaIndexPictures.readBuffer(outputBuffer, 0, (int) lTimeInfo[0], (int) lTimeInfo[1], bIsThumbImage, false);
            lTimeInfo[0] = 0;
            lTimeInfo[1] = 0;
            if (p == null) return;
            p = MediaIndexPictures.orient(p, bLoadMsg);
            p = MediaIndexPictures.scaleToFit(MediaIndexPictures.cropSquare(p), MediaIndexPictures.THUMB_MAX, MediaIndexPictures.THUMB_MAX);
            if (MediaIndexPictures.writeBuffer(p, outputBuffer, 0, false)) {
                lTimeInfo[0] = p.w;
                lTimeInfo[1] = p.h;
            }
        }
    }

    /**
     * As the callers use it: (media, width, height, pixels are ARGB_8888 (else RGB_565), buffer
     * holding a video frame the Java side decoded, from its start). Becomes the node's picture.
     */
    @Implementation public static void SetOutMediaImage(long lImageIdx, long lImageIdxLeft, long lImageIdxRight, boolean bIsLoadError, ByteBuffer outputBuffer) {
        synchronized (LOCK) {
            in();
            Node n = node(lImageIdx);
            if (n == null || lImageIdxLeft <= 0 || lImageIdxRight <= 0 || lImageIdxLeft > 16384 || lImageIdxRight > 16384) return;
            Pic p = MediaIndexPictures.readBuffer(outputBuffer, 0, (int) lImageIdxLeft, (int) lImageIdxRight, bIsLoadError, true);
            if (p == null) return;
            if (n.width <= 0 || n.height <= 0) { n.width = p.w; n.height = p.h; }
            n.picture = MediaIndexPictures.scaleToFit(p, MediaIndexPictures.THUMB_MAX, MediaIndexPictures.THUMB_MAX);
        }
    }

    @Implementation public static int GetBlurayLastListIndex(long lBlurayIdx) { synchronized (LOCK) { in(); MediaIndexCore.Play p = play(node(lBlurayIdx)); return p == null ? 0 : p.bluray; } }

    /**
     * A video of known length within the short-video limits the settings handed over
     * (ShadowV4SettingActivity): length, file size, picture size where known, and not wider than
     * high unless landscape videos count. The Videos page's grouping (isShort) is its own.
     */
    @Implementation public static boolean IsShortVideo(long lMediaIdx) {
        synchronized (LOCK) {
            in();
            Node n = node(lMediaIdx);
            return n != null && (fileType(n) & FT_VIDEO) != 0 && n.durationUs > 0
                    && n.durationUs <= ShadowV4SettingActivity.shortVideoMaxDurationUs()
                    && size(n) <= ShadowV4SettingActivity.shortVideoMaxFileSize()
                    && n.width * n.height <= ShadowV4SettingActivity.shortVideoMaxPixels()
                    && (n.width <= n.height || ShadowV4SettingActivity.shortVideoIncLandscape());
        }
    }

    /** Stored only: nothing in the callers reads the default names back. */
    @Implementation public static void SetDefaultPlayingListName(String strAudioList, String strImageList, String strVideoList) {
        synchronized (LOCK) { in(); defaultListNames = new String[]{str(strVideoList), str(strAudioList), str(strImageList)}; }
    }

    /** The share folder (or network root) a network node is in, itself included; 0 for local nodes. */
    @Implementation public static long GetParentShareFolder(long lIdx) { synchronized (LOCK) { in(); Node n = node(lIdx); Node s = n == null ? null : shareFolder(n); return s == null ? 0 : s.id; } }

    /** The indexes whose shown name holds strType (any case), in the same order. */
    @Implementation public static long[] SearchFilter(String strType, long[] lAllIdx) { synchronized (LOCK) { in(); return searchFilter(strType, lAllIdx); } }

    /**
     * As the callers use it: (key, sort order, file types, folder depth). User lists of those types,
     * folders that hold them, then files, whose names hold the key (any case); none for "".
     */
    @Implementation public static long[] SearchAllFile(String strKey, long lType, int nSearchMaxCount, int nSearchMaxLayer) {
        synchronized (LOCK) { in(); return search(null, strKey, lType, nSearchMaxCount, nSearchMaxLayer); }
    }

    @Implementation public static long[] SearchChildFile(long lIdx, String strKey, long lType, int nSearchMaxCount, int nSearchMaxLayer) {
        synchronized (LOCK) {
            in();
            Node n = node(lIdx);
            return n == null || !isDirLike(n) ? new long[0] : search(n, strKey, lType, nSearchMaxCount, nSearchMaxLayer);
        }
    }

    /** Whether lParent is lIdx or one of its folders up to the root. */
    @Implementation public static boolean IsParentRel(long lIdx, long lParent) { synchronized (LOCK) { in(); return isParentRel(lIdx, lParent); } }

    /** Local video files: the Java side may try MediaMetadataRetriever for a frame. */
    @Implementation public static boolean IsNeedMediaExtractorTry(long lMediaIdx) {
        synchronized (LOCK) { in(); Node n = node(lMediaIdx); return n != null && !n.net && (fileType(n) & (FT_VIDEO | FT_ISO)) != 0 && exists(n); }
    }

    /** Files of 20 GiB or more (read through MediaExtractor by the player). */
    @Implementation public static boolean IsNeedMediaExtractorRead(long lMediaIdx) {
        synchronized (LOCK) { in(); return size(node(lMediaIdx)) >= 20L * 1024 * 1024 * 1024; }
    }

    @Implementation public static boolean IsHaveMediaPropData(long lMediaIdx) {
        synchronized (LOCK) { in(); Node n = node(lMediaIdx); return n != null && (n.paramDone || n.width > 0 || n.durationUs > 0); }
    }

    /** As the callers use it: (folder, sort order, file types). The folder's own files of those types. */
    @Implementation public static long[] GetAllChildMedia(long lFolderIdx, long lTree, int nGetPlayedFileOnly) {
        synchronized (LOCK) { in(); return allChildMedia(lFolderIdx, lTree, nGetPlayedFileOnly); }
    }

    /** Videos played within time type fileType (0..5), last played first. */
    @Implementation public static long[] GetPlayingHistory(long fileType) { synchronized (LOCK) { in(); return playingHistory(fileType); } }

    @Implementation public static void DeletePlayHistoryRecord(long lMediaIdx) { synchronized (LOCK) { in(); deleteHistory(lMediaIdx); } }

    /**
     * True when there is no picture: a video or audio file without a frame from SetOutMediaImage, an
     * image file that does not decode, a folder or list none of whose media has one.
     */
    @Implementation public static boolean IsNoMediaImage(long lMediaIdx, int nInfoFlag) { synchronized (LOCK) { in(); return isNoMediaImage(lMediaIdx); } }

    @Implementation public static void UpdateFolderList() { synchronized (LOCK) { in(); } }

    /**
     * Reads a local file's parameters and marks them as done: an image's size from the file, a video's
     * or song's length and a video's picture size from its header (ShadowVr4pMediaPlayer.headerOf).
     */
    @Implementation public static void ComputeMediaAllParam(long lMediaIdx) {
        synchronized (LOCK) {
            in();
            Node n = node(lMediaIdx);
            if (n == null) return;
            n.paramDone = true;
            if (!n.net && fileType(n) == FT_IMAGE && (n.width <= 0 || n.height <= 0)) {
                int[] b = MediaIndexPictures.decodeBounds(n.path);
                if (b != null) { n.width = b[0]; n.height = b[1]; n.bounds = b; }
            } else if (!n.net && fileType(n) != FT_IMAGE && n.durationUs <= 0) {
                long[] h = ShadowVr4pMediaPlayer.headerOf(new File(n.path));
                n.durationUs = h[0];
                if (h[1] > 0 && h[2] > 0) { n.width = h[1]; n.height = h[2]; }
            }
        }
    }

    // ------------------------------------------------------------------ private files

    /** As the callers use it: (media, PIN, progress object). Moves the file back to where it was, decrypted. */
    @Implementation public static boolean DecryptMedia(long lMediaIdx, String strDecryptPath, Object param) {
        synchronized (LOCK) { in(); return decrypt(lMediaIdx, strDecryptPath, param); }
    }

    /** As the callers use it: (media, PIN, progress object). Moves the file into the private folder as "<name>.4xu", encrypted under the PIN. */
    @Implementation public static boolean EncryptMedia(long lMediaIdx, String strDecryptPath, Object param) {
        synchronized (LOCK) { in(); return encrypt(lMediaIdx, strDecryptPath, param); }
    }

    /** Whether the PIN opens this private file (false for files that are not private). */
    @Implementation public static boolean TestEncryptPin(long lMediaIdx, String strEncryptPin) { synchronized (LOCK) { in(); return pinOk(secretOf(lMediaIdx), strEncryptPin); } }

    @Implementation public static boolean ModifyPinMedia(long lMediaIdx, String strOldEncryptPin, String strNewEncryptPin) {
        synchronized (LOCK) { in(); return modifyPin(lMediaIdx, strOldEncryptPin, strNewEncryptPin); }
    }

    /** As the callers use it: (sort order, PIN). The private files that PIN opens. */
    @Implementation public static long[] GetAllEncryptMedia(long lMediaIdx, String strPin) { synchronized (LOCK) { in(); return allPrivate(lMediaIdx, strPin); } }

    // ------------------------------------------------------------------ comparing and sorting

    /** As the callers use it: true when str comes before strShowName in ascending (flag true) or descending order. */
    @Implementation public static boolean CompareShowName(String str, String strShowName, boolean bFullCompare) {
        synchronized (LOCK) {
            in();
            int c = str(str).compareToIgnoreCase(str(strShowName));
            return bFullCompare ? c < 0 : c > 0;
        }
    }

    /** As the callers use it: (FileOrder, a, b): true when a comes before b in that order. */
    @Implementation public static boolean CompareTwoFileNode(long lParentIdx1, long lParentIdx2, long lOwnerFileTypeFlag) {
        synchronized (LOCK) {
            in();
            Node a = node(lParentIdx2), b = node(lOwnerFileTypeFlag);
            if (a == null || b == null || a == b) return false;
            java.util.ArrayList<Node> v = new java.util.ArrayList<>();
            v.add(b);
            v.add(a);
            sortNodes(v, lParentIdx1);
            return v.get(0) == a;
        }
    }

    /** Sorts in place by GetMediaImageColorDiff, largest first; equal ones keep their order. */
    @Implementation public static void SortByImageColorDiffDesc(long[] lAllImageIdx) {
        synchronized (LOCK) {
            in();
            if (lAllImageIdx == null || lAllImageIdx.length < 2) return;
            Long[] v = new Long[lAllImageIdx.length];
            java.util.HashMap<Long, Long> diff = new java.util.HashMap<>();
            for (int i = 0; i < v.length; i++) {
                v[i] = lAllImageIdx[i];
                diff.put(v[i], colorDiff(v[i]));
            }
            java.util.Arrays.sort(v, (x, y) -> Long.compare(diff.get(y), diff.get(x)));
            for (int i = 0; i < v.length; i++) lAllImageIdx[i] = v[i];
        }
    }

    /** Roots: their name; local files and folders: the file name; private files: the original name; URLs: "" (the Java side builds one). */
    @Implementation public static String nativeGetShowName(long lMediaIdx) {
        synchronized (LOCK) {
            in();
            PList l = list(lMediaIdx);
            if (l != null) return listName(l);
            Node n = node(lMediaIdx);
            return n == null ? "" : str(n.showName);
        }
    }
}
