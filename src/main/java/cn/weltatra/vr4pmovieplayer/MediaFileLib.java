/*
 * Builds the list of storage roots the media library browses and hands them, with the app's
 * working folders, to a native media index through static native methods. RefreshMediaRoot
 * collects roots from three sources: primary external storage, the app's per-volume external files
 * directories and, on API 24 and later, the StorageManager volume list. Only when the ordered path
 * list differs from the last one, or bForce is set, does it create the 4XPlayer and treedata
 * folders and register each root natively in order. strExtFileDir must be set before a refresh or
 * no treedata folders are made, and g_vLastAllRoot keeps the last registered list between calls.
 * The other Java methods convert between media paths and the long indices the native side uses,
 * and guard against deleting a file the shared player still has open.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 多媒体文件类
 */
public class MediaFileLib {
    /**
     * Absolute path of the 4XPlayer folder under primary external storage; empty until
     * SetBaseStorage, or a RefreshMediaRoot call that detects a change, assigns it.
     */
    static public String m_str4XPlayerFolder = "";   //4XPlayer目录
    /**
     * Only SetBaseStorage assigns this, to the 4XPlayer folder plus /subtitle; RefreshMediaRoot
     * creates that folder but leaves this field unchanged.
     */
    static public String m_str4XPlayerSubtitleFolder = ""; //字幕目录
    /**
     * Base folder for the treedata tree that RefreshMediaRoot writes; nothing in this class
     * assigns it, so callers set it first, and while it is empty MakeWriteDir returns at once and
     * no treedata folders are created.
     */
    static public String strExtFileDir = ""; //节点数据保存的基目录

    //系统设置主目录
    public static void SetBaseStorage()
    {
        // Points the static folder fields at primary external storage and passes them to the
        // native SetDcimfolder; if getExternalStorageDirectory returns null, nothing changes and
        // no native call is made.
        File sd = Environment.getExternalStorageDirectory();

        if(sd == null) return;

        String strRootPath = sd.getAbsolutePath();

        //系统设置
        m_str4XPlayerFolder = strRootPath + "/4XPlayer";
        // The subtitle path starts as a copy of the folder path and gets /subtitle appended, so a
        // root of /storage/emulated/0 yields /storage/emulated/0/4XPlayer/subtitle.
        m_str4XPlayerSubtitleFolder = m_str4XPlayerFolder;

        //创建字幕目录
        m_str4XPlayerSubtitleFolder += "/subtitle";
        try {
            File file = new File(m_str4XPlayerSubtitleFolder);
            // mkdirs also creates the missing 4XPlayer parent; a failure is only printed, so the
            // native call below still runs.
            if(!file.exists()) file.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These two paths are built the same way in RefreshMediaRoot; both sit under the root's
        // Android folder and are passed unchanged to the native side.
        String strDcimfolder = strRootPath + "/Android/.C39DA6334D6E.37C79229";
        String strNoMediaFile = strRootPath + "/Android/.9929.unique.x";
        SetDcimfolder(m_str4XPlayerFolder, strDcimfolder, strNoMediaFile);

    }

    //刷新盘符信息
    static public void RefreshMediaRoot(Context cc, boolean bForce)
    {
        // Delegates with bDelUSB false, so no removable-disk root is dropped from the list.
        RefreshMediaRoot(cc, bForce, false);
    }

    /**
     * Reports whether the 4XPlayer folder under primary storage exists and is both readable and
     * writable; if it is not, it tries to create the folder and its four subfolders first. The
     * Context argument is not read.
     */
    static public boolean Check4XPlayerReadable(Context cc)
    {
        File sd = Environment.getExternalStorageDirectory();
        if(sd == null) return false;
        String strMainStorage = sd.getAbsolutePath();
        String strRootPath = strMainStorage;

        File f = new File(strRootPath, "4XPlayer");
        if( f.exists() && f.canWrite() && f.canRead() )
        {
            return true;
        }

        // Parent first: MakeWriteDir uses mkdir, which does not create missing parents, so
        // 4XPlayer must exist before its subfolders can be made.
        MakeWriteDir(strRootPath, "4XPlayer");
        MakeWriteDir(strRootPath, "4XPlayer/.playinglist");
        MakeWriteDir(strRootPath, "4XPlayer/decryptlist");
        MakeWriteDir(strRootPath, "4XPlayer/encryptlist");
        MakeWriteDir(strRootPath, "4XPlayer/subtitle");
        // Re-checks the same File after the creation attempts; false means the folder still cannot
        // be used for both reading and writing.
        if( f.exists() && f.canWrite() && f.canRead() )
        {
            return true;
        }

        return false;
    }

    //bDelUSB:为true时从列表中移除第一个描述含" U"的节点(主存储除外)
    static public void RefreshMediaRoot(Context cc, boolean bForce, boolean bDelUSB)
    {
        // Each entry pairs a root path with a display label; when primary storage is present it is
        // always at index 0, because it is added first.
        ArrayList<bsRootInfo> vAllRoot = new ArrayList<>();
        File sd = Environment.getExternalStorageDirectory();
        String strMainStorage = "";
        if(sd != null) {
            strMainStorage = sd.getAbsolutePath();
            // An empty primary path is skipped and strMainStorage stays empty, which also makes
            // the later MakeWriteDir calls under it return without creating anything.
            if (!strMainStorage.equals("")) {
                //系统主存储
                bsRootInfo br = new bsRootInfo();
                br.strPathName = strMainStorage;
                br.strDescription = cc.getResources().getString(R.string.main_storage_name); //"系统主存储";
                vAllRoot.add(br);
            }
        }

        //由应用外部文件目录推出存储根目录,尚未登记的根目录增加进来
        File[] fies = cc.getExternalFilesDirs(null);
        // getExternalFilesDirs gives one app directory per shared storage volume; cutting each at
        // /Android/data recovers the volume root, e.g. /storage/ABCD-1234/Android/data/pkg/files
        // becomes /storage/ABCD-1234.
        if( fies != null )
        {
            for(int i = 0; i < fies.length; i++)
            {
                File f = fies[i];
                // An entry can be null when its volume is not currently available, hence the
                // check.
                if( f != null )
                {
                    String strTmpName = f.getAbsolutePath();
                    int nFind = strTmpName.indexOf("/Android/data");
                    // nFind > 0 rejects a path that starts with /Android/data, which would leave
                    // an empty root; the upper-bound test always holds once indexOf has matched.
                    if( nFind > 0 && nFind < strTmpName.length() )
                    {
                        strTmpName = strTmpName.substring(0, nFind);
                        boolean bFind = false;
                        // Linear duplicate check by exact string, so the primary storage root
                        // reached again through this route is not added twice.
                        for(int j = 0; j < vAllRoot.size(); j++)
                        {
                            bsRootInfo br = vAllRoot.get(j);
                            if( br.strPathName.equals(strTmpName) )
                            {
                                bFind = true;
                                break;
                            }
                        }
                        if( !bFind )
                        {
                            bsRootInfo br = new bsRootInfo();
                            br.strPathName = strTmpName;
                            br.strDescription = cc.getResources().getString(R.string.main_storage_normal); //"外置存储";
                            // The array index is appended to the generic label, so the volume at
                            // index 1 becomes the label followed by 1; index 0 is the primary
                            // volume per the Android API and is normally dropped by the duplicate
                            // check above.
                            br.strDescription = MessageFormat.format("{0}{1}", br.strDescription, i);
                            vAllRoot.add(br);
                        }
                    }
                }
            }
        }

        //枚举系统存储卷,已存在的更新描述,不存在的增加
        if(Build.VERSION.SDK_INT >= 24)
        {
            // getStorageVolumes exists from API 24, so older devices rely only on the two sources
            // above.
            StorageManager mStorageManager = (StorageManager) cc.getSystemService(Context.STORAGE_SERVICE);
            try {
                List<StorageVolume> l = mStorageManager.getStorageVolumes();
                //StorageVolume类,格式为:android.os.storage.StorageVolume
                Class<?> stor = Class.forName("android.os.storage.StorageVolume");
                Method path = null;
                Method isRemovable = null;
                // From API 30 the volume root comes from getDirectory, which returns a File; below
                // that, getPath is used and returns a String, and each branch casts the invoke
                // result to match.
                if(Build.VERSION.SDK_INT > 29)
                    path = stor.getMethod("getDirectory");
                else
                    path = stor.getMethod("getPath");
                // Any reflection failure, such as a missing method, lands in the catch below,
                // which prints it and keeps the roots collected so far.
                isRemovable = stor.getMethod("isRemovable");

                if(Build.VERSION.SDK_INT > 29) {
                    if (stor != null && path != null && isRemovable != null) {
                        for (int i = 0; i < l.size(); i++) {
                            StorageVolume vol = l.get(i);
                            // getDirectory yields null for a volume that is not mounted, and such
                            // volumes are skipped.
                            File f = (File) path.invoke(vol);
                            if( f == null ) continue;
                            String strPathName = f.getPath();
                            if (strPathName.equals("")) continue;

                            // The label comes from the system and is localized for the given
                            // Context.
                            String strDescription = vol.getDescription(cc);
                            boolean bFind = false;
                            for (int j = 0; j < vAllRoot.size(); j++) {
                                bsRootInfo br = vAllRoot.get(j);
                                if (br.strPathName.equals(strPathName)) {
                                    // An already listed path takes the system label, except
                                    // primary storage, which keeps the app's own main_storage_name
                                    // string.
                                    if (!strPathName.equals(strMainStorage)) {
                                        br.strDescription = strDescription;
                                    }
                                    bFind = true;
                                    break;
                                }
                            }
                            // Volumes not seen in the earlier sources are appended after them, so
                            // the order is primary storage, then roots from the files directories,
                            // then any other volumes.
                            if (!bFind) {
                                bsRootInfo br = new bsRootInfo();
                                br.strPathName = strPathName;
                                br.strDescription = strDescription;
                                vAllRoot.add(br);
                            }
                        }
                    }
                } else {
                    if (stor != null && path != null && isRemovable != null) {
                        for (int i = 0; i < l.size(); i++) {
                            StorageVolume vol = l.get(i);
                            // Same merge as the branch above, but the reflective getPath returns a
                            // String, and its null case is tested after the description has been
                            // read.
                            String strPathName = (String) path.invoke(vol);
                            String strDescription = vol.getDescription(cc);
                            if ((strPathName == null) || strPathName.equals("")) continue;
                            boolean bFind = false;
                            for (int j = 0; j < vAllRoot.size(); j++) {
                                bsRootInfo br = vAllRoot.get(j);
                                if (br.strPathName.equals(strPathName)) {
                                    if (!strPathName.equals(strMainStorage)) {
                                        br.strDescription = strDescription;
                                    }
                                    bFind = true;
                                    break;
                                }
                            }
                            if (!bFind) {
                                bsRootInfo br = new bsRootInfo();
                                br.strPathName = strPathName;
                                br.strDescription = strDescription;
                                vAllRoot.add(br);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Only printed; the list keeps whatever entries were gathered before the failure.
                e.printStackTrace();
            }
        }

        //判断是否有变化
        boolean bChange = false;
        // A rebuild happens on bForce, on the first call while g_vLastAllRoot is null, or when the
        // ordered path lists differ; descriptions are not compared, so a relabelled volume alone
        // causes no rebuild.
        if( bForce )
        {
            bChange = true;
        }else if(g_vLastAllRoot == null)
        {
            bChange = true;
        }else
        {
            if( g_vLastAllRoot.size() != vAllRoot.size() )
            {
                bChange = true;
            }else
            {
                // Index-by-index comparison, so the same paths in a different order also count as
                // a change.
                for(int i = 0; i < g_vLastAllRoot.size(); i++)
                {
                    bsRootInfo br = g_vLastAllRoot.get(i);
                    bsRootInfo br1 = vAllRoot.get(i);
                    if( !br.strPathName.equals(br1.strPathName) )
                    {
                        bChange = true;
                        break;
                    }
                }
            }
        }

        if( bChange )
        {
            //系统设置
            String strRootPath = strMainStorage;
            // All working folders live under the primary storage root, so with no primary storage
            // strRootPath is empty and MakeWriteDir skips every call.
            String str4XPlayerFolder = strRootPath + "/4XPlayer";
            // The order matters because MakeWriteDir uses mkdir: the 4XPlayer parent must exist
            // before .playinglist, decryptlist, encryptlist and subtitle can be created.
            MakeWriteDir(strRootPath, "4XPlayer");
            MakeWriteDir(strRootPath, "4XPlayer/.playinglist");
            MakeWriteDir(strRootPath, "4XPlayer/decryptlist");
            MakeWriteDir(strRootPath, "4XPlayer/encryptlist");
            MakeWriteDir(strRootPath, "4XPlayer/subtitle");
            m_str4XPlayerFolder = str4XPlayerFolder;

            String strDcimfolder = strRootPath + "/Android/.C39DA6334D6E.37C79229";
            String strNoMediaFile = strRootPath + "/Android/.9929.unique.x";
            // The root count is taken before the optional removal of a U-disk entry below, so it
            // can be one larger than the number of SetMainStorageDirectory calls that follow.
            SetBaseRootInfo(cc.getResources().getString(R.string.main_storage_name), cc.getResources().getString(R.string.main_storage_myroot), str4XPlayerFolder, strDcimfolder, strNoMediaFile, vAllRoot.size());

            //移除U盘节点
            if( bDelUSB )
            {
                try{
                    // Starts at 1 so the primary storage entry is never removed, and stops at the
                    // first match, so at most one entry is removed; the catch silently swallows
                    // any failure, such as a null description.
                    for(int i = 1; i < vAllRoot.size(); i++)
                    {
                        if (vAllRoot.get(i).strDescription.contains(" U")) {
                            vAllRoot.remove(i);
                            break;
                        }
                    }
                }catch (Exception ee)
                {

                }
            }
            //-------------
            //将只有内置和外置SD卡时，显示顺序调整为内置，SD卡，外置
            if( vAllRoot.size() == 3 &&
                    (vAllRoot.get(2).strDescription.contains("SD") ||
                            vAllRoot.get(2).strDescription.contains("存储卡") ||
                            vAllRoot.get(1).strDescription.contains(" U"))){
                // With exactly three roots, entries 1 and 2 swap when the third looks like an SD
                // card or the second like a U disk, giving primary storage, then SD card, then the
                // other volume; index 0 never moves.
                bsRootInfo tmpSD = vAllRoot.get(2);
                vAllRoot.set(2,vAllRoot.get(1));
                vAllRoot.set(1, tmpSD);
            }
            //-------------

            //设置节点数据保存文件
            int nRootIndex = 0;
            // Each root gets treedata/<name> with a and t subfolders under strExtFileDir, where
            // the name is the native GetSaveFileName of the root path; treedata and NormalHttpNet
            // are created first because mkdir needs the parent to exist.
            String strBaseFolder = strExtFileDir;
            MakeWriteDir(strBaseFolder, "treedata");
            MakeWriteDir(strBaseFolder, "treedata/NormalHttpNet");
            for(bsRootInfo br:vAllRoot)
            {
                MakeWriteDir(strBaseFolder, "treedata/" + GetSaveFileName(br.strPathName));
                MakeWriteDir(strBaseFolder, "treedata/" + GetSaveFileName(br.strPathName) + "/a");
                MakeWriteDir(strBaseFolder, "treedata/" + GetSaveFileName(br.strPathName) + "/t");
                // Roots are registered with consecutive indices 0, 1, 2 and so on, in the final
                // list order after the removal and swap, so each native root index matches its
                // position in g_vLastAllRoot.
                SetMainStorageDirectory(br.strPathName, br.strDescription, nRootIndex);
                nRootIndex++;
            }
            // Called once, after every root in the list has been registered.
            UpdateFolderList();

            // The stored list is this final, possibly trimmed and reordered one, and it is what
            // the next call compares against.
            g_vLastAllRoot = vAllRoot;
        }

    }

    /**
     * Creates one directory level and widens its permissions if the process cannot both read and
     * write it; returns at once when the base path is empty and never reports failure.
     */
    static public void MakeWriteDir(String strPath, String strChild)
    {
        if( strPath.equals("") ) return;
        try{
            //不存在则创建,不可读写时放开权限
            File d = new File(strPath, strChild);
            // mkdir creates only the last path element, so if the parent is missing nothing is
            // created and the exists check below is false.
            if(!d.exists()) d.mkdir();
            if( d.exists() )
            {
                if( !(d.canRead() && d.canWrite()) )
                {
                    // ownerOnly false asks for each permission for everyone, not just the owner;
                    // the boolean results are ignored.
                    d.setReadable(true, false);
                    d.setWritable(true, false);
                    d.setExecutable(true,false);
                }
            }
        }catch (Exception e)
        {
            //出错时再试一次,仅对所有者设置权限
            try{
                // The retry rebuilds the File and, only when it is not writable, grants the
                // permissions to the owner alone; a second failure is swallowed.
                File d = new File(strPath, strChild);
                if(!d.exists()) d.mkdir();
                if( d.exists() )
                {
                    if( !d.canWrite() )
                    {
                        d.setReadable(true, true);
                        d.setWritable(true,true);
                        d.setExecutable(true, true);
                    }
                }
            }catch (Exception ee)
            {

            }

        }
    }

    /**
     * Deletes a node through DeleteFileNodeNative, but first checks whether the application's
     * shared player has that node's file open. If the player screen or the floating video window
     * is showing, it returns without deleting; otherwise it releases the player and clears it
     * before deleting.
     */
    static public void DeleteFileNode(final Context cc, long nIdx){
        if( cc != null )
        {
            Context gg = cc.getApplicationContext();
            // The shared player can only be checked when the application object is a
            // V4Application; with a null Context or another Application type, the delete goes
            // ahead directly.
            if( gg instanceof V4Application )
            {
                V4Application g = (V4Application)gg;
                // The match uses the native path of nIdx, so the player's file name must be stored
                // in the same form that GetMediaPath returns.
                if( g.m_MediaPlayer != null && g.m_MediaPlayer.GetFileName().equals(MediaFileLib.GetMediaPath(nIdx)) )
                {
                    if( V4PlayerActivity.m_bInPlayerActivity )
                    {
                        //播放界面正在使用该文件,不删除
                        return;
                    }else if( v4VideoFloatWindow.m_bInVideoFloatWindow )
                    {
                        //悬浮窗口界面,不能删除正在使用的文件
                        return;
                    }else
                    {
                        //直接退出
                        g.m_MediaPlayer.release();
                    }

                    // Reached only after release, so later code sees no player and no current
                    // movie file.
                    g.m_MediaPlayer = null;
                    g.m_strThisMovFile = "";
                }
            }
        }

        DeleteFileNodeNative(nIdx);
    }

    /**
     * Prefers the native show name; only when that is empty is a name derived from the node's
     * stored name.
     */
    static public String  GetShowName(long nItemIdx)
    {
        String strShowName = nativeGetShowName(nItemIdx);
        if( strShowName.equals("") )
        {
            String strPath = GetMediaPath(nItemIdx);
            String strName = GetMediaName(nItemIdx);
            // Text before the first colon is treated as a scheme; a local path with no colon is
            // never decoded.
            int nFind = strPath.indexOf(":");
            if( nFind >= 0 && nFind < strPath.length() )
            {
                //网络或内容路径的名称需要URL解码
                String strScheme = strPath.substring(0, nFind).toLowerCase();
                // For http, https, ftp or content paths the stored name is URL-decoded, e.g.
                // movie%20one.mp4 becomes movie one.mp4; if decoding throws, the encoded name is
                // kept.
                if( strScheme.equals("http") || strScheme.equals("https") || strScheme.equals("ftp") || strScheme.equals("content") )
                {
                    try{
                        strName = URLDecoder.decode(strName, "UTF-8");
                    }catch(Exception e)
                    {
                        //解码失败时保留原名称
                    }
                }
            }
            // Keeps the text after the last slash, e.g. dir%2Fclip.mp4 decodes to dir/clip.mp4 and
            // shows as clip.mp4; with no slash, or only a trailing one, the whole name is kept.
            nFind = strName.lastIndexOf("/");
            if( nFind >= 0 && nFind + 1 < strName.length() )
                strShowName = strName.substring(nFind+1);
            else
                strShowName = strName;
        }
        return strShowName;
    }

    /**
     * Passes its four arguments positionally to the native GetChild and adds false for
     * bFiltleByFileType, so results are not filtered by file type.
     */
    public static long[] GetChild( long nChildMediaIdx, long nFolderPlayCnt, int nSortType, int nStartIdx)
    {
        return GetChild(nChildMediaIdx, nFolderPlayCnt, nSortType, nStartIdx, false);
    }

    static public void AddToThisBrowsingAlbumS( String strMediaPath ){
        AddToThisBrowsingAlbum(GetMediaIdx(strMediaPath));
    }
    static public void DeleteFromThisBrowsingAlbumS( String strMediaPath ){
        DeleteFromThisBrowsingAlbum(GetMediaIdx(strMediaPath));
    }
    static public long GetPreNextBrowseImageSI( String strMediaPath, boolean bNext ){
        return GetPreNextBrowseImage(GetMediaIdx(strMediaPath), bNext);
    }
    static public String GetPreNextBrowseImageIS( long nMediaIdx, boolean bNext ){
        return GetMediaPath( GetPreNextBrowseImage(nMediaIdx, bNext) );
    }
    static public String GetPreNextBrowseImageSS( String strMediaPath, boolean bNext ){
        return GetMediaPath( GetPreNextBrowseImage(GetMediaIdx(strMediaPath), bNext) );
    }
    static public String GetPreNextBrowseImageNoLoopSS( String strMediaPath, boolean bNext ) {
        return GetMediaPath( GetPreNextBrowseImageNoLoop(GetMediaIdx(strMediaPath), bNext) );
    }
    static public void AddThisPlayingListS( String strMediaPath ){ AddThisPlayingList(GetMediaIdx(strMediaPath)); }
    static public void DeleteThisPlayingListS( String strMediaPath ){ DeleteThisPlayingList(GetMediaIdx(strMediaPath)); }
    static public long GetPreNextPlayMediaSI(String strMediaPath, boolean bNext ) {
        return GetPreNextPlayMedia(GetMediaIdx(strMediaPath), bNext);
    }
    /**
     * The name is spelled differently from the others but follows the same IS pattern: an index
     * goes in and the neighbouring item's path comes out.
     */
    static public String GetPreNextPlayMediIS( long nMediaIdx, boolean bNext ) {
        return GetMediaPath(GetPreNextPlayMedia(nMediaIdx, bNext)); }
    static public String GetPreNextPlayMediaSS( String strMediaPath, boolean bNext ){
        return GetMediaPath(GetPreNextPlayMedia(GetMediaIdx(strMediaPath), bNext)); }
    static public String GetPreNextPlayMediaNoLoopSS( String strMediaPath, boolean bNext ){
        return GetMediaPath(GetPreNextPlayMediaNoLoop(GetMediaIdx(strMediaPath), bNext)); }
    /**
     * Path in, path out, mapped through GetMediaIdx and GetMediaPath around GetRandomPlayMedia.
     */
    static public String GetRandomPlayMediaSS( String strMediaPath ){
        return GetMediaPath(GetRandomPlayMedia(GetMediaIdx(strMediaPath))); }

    //节点类型设置
    public static final int LocalNetNode_Type_MediaFile =   1; //单文件节点
    /**
     * Node types are the distinct powers of two 1, 2 and 4, so each occupies its own bit.
     */
    public static final int LocalNetNode_Type_Folder =      2; //单文件夹节点
    public static final int LocalNetNode_Type_NetShare =    4; //网络共享文件夹节点

    //多媒体文件类型,可累加类型
    public static final int File_Type_NoVideo = 		0; //非视频
    /**
     * File types are bit flags that can be combined; for instance, normal video together with
     * encrypted gives 1 | 4 = 5.
     */
    public static final int File_Type_NormalVideo = 	1; //普通视频类型文件
    public static final int File_Type_ISOBluray = 		2; //ISO蓝光类型
    public static final int File_Type_EncryptMov = 		4; //加密视频
    public static final int File_Type_Subtitle =        8; //字幕文件类型

    public static final int File_Type_Image = 		    32; //图片文件
    public static final int File_Type_Audio = 		    16; //音频文件
    /**
     * 63 = 1+2+4+8+16+32, so every flag above is set; File_Type_NoVideo, being 0, sets none.
     */
    public static final int File_Type_AllFile =         63; //文件夹查找所有文件类型

    //顺序类型,可翻转排序,偶数为顺序,奇数为逆序
    public static final int FileOrder_Desc_FileName = 		1;  //文件名逆序
    /**
     * Each ascending/descending pair differs only in the lowest bit, so XOR with 1 flips the
     * direction, e.g. 4 ^ 1 = 5 turns creation-date ascending into descending, while value / 2 is
     * the same for both members of a pair.
     */
    public static final int FileOrder_Asc_FileName = 		0;  //文件名顺序
    public static final int FileOrder_Desc_FilePath   = 	3;  //路径逆序
    public static final int FileOrder_Asc_FilePath       = 	2;  //路径顺序
    public static final int FileOrder_Desc_CreateDate    = 	5;  //添加时间逆序(创建时间)
    public static final int FileOrder_Asc_CreateDate     = 	4;  //添加时间顺序
    public static final int FileOrder_Desc_HistoryDate    = 7;  //播放时间逆序(历史记录)
    public static final int FileOrder_Asc_HistoryDate     = 6;  //播放时间顺序

    //-------------------
    public static final int FileOrder_Desc_PlayedPos      = 9;  //播放位置逆序
    public static final int FileOrder_Asc_PlayedPos       = 8;  //播放位置顺序
    public static final int FileOrder_Desc_MaxPos      = 11;  //最大播放位置逆序
    public static final int FileOrder_Asc_MaxPos       = 10;  //最大播放位置顺序
    public static final int FileOrder_Desc_FileSize   = 	13; //文件大小逆序
    public static final int FileOrder_Asc_FileSize    = 	12; //文件大小顺序
    /**
     * Here the ascending constant is written before the descending one, but the parity rule still
     * holds: 14 is ascending and 15 descending.
     */
    public static final int FileOrder_Asc_VideoCount       = 14;  //视频数顺序
    public static final int FileOrder_Desc_VideoCount       = 15;  //视频数逆序
    public static final int FileOrder_Asc_Resolution       = 16;  //分辨率/图片大小/音频比特率顺序
    public static final int FileOrder_Desc_Resolution       = 17;  //分辨率/图片大小/音频比特率逆序
    public static final int FileOrder_Asc_ExtName       = 18;  //扩展名顺序
    public static final int FileOrder_Desc_ExtName       = 19;  //扩展名逆序
    public static final int FileOrder_Asc_MediaFPS       = 20;  //FPS顺序
    public static final int FileOrder_Desc_MediaFPS       = 21;  //FPS逆序
    public static final int FileOrder_Asc_AudioTitles       = 22;  //音频标题顺序
    public static final int FileOrder_Desc_AudioTitles       = 23;  //音频标题逆序
    public static final int FileOrder_Asc_AudioAlbum       = 24;  //音频专辑顺序
    public static final int FileOrder_Desc_AudioAlbum       = 25;  //音频专辑逆序
    public static final int FileOrder_Asc_AudioArtist       = 26;  //音频艺术家顺序
    public static final int FileOrder_Desc_AudioArtist       = 27;  //音频艺术家逆序

    //播放列表顺序类型
    public static final int PlayingListOrder_Desc_Name 		= 0;  //文件名逆序
    /**
     * Playing-list name order uses the opposite parity from FileOrder, 0 descending and 1
     * ascending, while the video-count pair keeps FileOrder's 14 and 15.
     */
    public static final int PlayingListOrder_Asc_Name 		= 1;  //文件名顺序
    public static final int PlayingListOrder_Asc_VideoCount = 14;  //视频数顺序
    public static final int PlayingListOrder_Desc_VideoCount = 15;  //视频数逆序

    //新增节点时间类型
    public static final int TimeType_OneDayTime =               0; //一天内开始的时间
    /**
     * Time buckets run from 0 (within a day) to 5 (over a year); TimeType_NodeTimeMaxCount, 6, is
     * the number of buckets and fits as an array length.
     */
    public static final int TimeType_OneWeekTime =              1; //一周内开始时间
    public static final int TimeType_OneMonthTime =             2; //一月内开始的时间
    public static final int TimeType_ThreeMonthTime =           3; //三个月内开始的时间
    public static final int TimeType_OneYearTime =              4; //一年内开始的时间
    public static final int TimeType_MoreThanOneYearTime =      5; //一年之前的时间
    public static final int TimeType_NodeTimeMaxCount =         6; //时间类型总数

    //子目录类型
    public static final int Directory_Type_No = 		0; //无子目录
    /**
     * The values are 0, 1 and 4; Root is reserved for system root nodes.
     */
    public static final int Directory_Type_Normal = 	1; //普通子目录
    public static final int Directory_Type_Root = 		4; //仅仅用于系统根节点

    //获取样例文件类型
    public static native long GetNeedMediaExt(int nSampleType);
    /**
     * Every method from here down is implemented in native code; media, folder and playing-list
     * nodes are identified by the long indices these methods return and accept.
     */
    public static native long GetSampleMediaFile(int nSampleType);
    public static native boolean IsNeedMediaExtTest(long lMediaIdx);

    public static native void UpdateVideoPageParam(int nMediaInfoTimeout, boolean bDeleteNoShare);
    public static native void MutiThreadRefresh();
    public static native void ForceEndThread();
    public static native void ForceStopForPlayingMovie();
    public static native void DoUsbDetached();
    public static native void SetSmallIconSize(int nSize);
    public static native void ClearAllIconBuf();
    public static native void ComputeMediaImage(long lMediaIdx);
    public static native void SetMediaAllParam(long lMediaIdx, String strPathName, int nWidth, int nHeight, long lMediaFileSize);
    public static native void AddDefaultImageShadow(long[] lTimeInfo, ByteBuffer bmp, float fCommBLight); //在公共缩略图上增加阴影
    public static native void SaveAllImageData();

    static public native boolean CanReadWrite4XPlayFolder();

    static public native boolean CanModifyFileNode(long lMediaIdx);
    /**
     * RefreshMediaRoot calls this once per root, with indices counting up from 0, after
     * SetBaseRootInfo.
     */
    static public native void SetMainStorageDirectory(String strPathName, String strName, int nRootIdx);
    /**
     * Receives the base folders and the root count before any root is registered.
     */
    static public native void SetBaseRootInfo(String strMainName, String strMyRootName, String str4XPlayerFolder, String strDcimfolder, String strMagicFN, int nRootCount);
    static public native long NewLocalNetRoot(String strName, String strAbsPath, int nNodeType);
    static public native void RemoveLocalNetChild(long lMediaIdx);
    static public native void RenameFileNode(long lMediaIdx, String strName);
    /**
     * Performs no player check; DeleteFileNode calls it after its own check.
     */
    static public native void DeleteFileNodeNative(long lMediaIdx);

    //增加文件或者文件夹节点
    static public native long AddLocalNetNode(long nParentIdx, String strName, int nFlag, long lFileSize, long lVideoCnt);
    //按路径创建节点
    static public native long AddLocalNetNode2(long nParentIdx, String strName, String strAbsPath, int nNodeType, long lFlags, long lFileSize);

    /**
     * SetBaseStorage passes the 4XPlayer folder and the same two Android-folder paths that
     * RefreshMediaRoot gives SetBaseRootInfo.
     */
    static public native void SetDcimfolder(String strPath, String strDcimfolder, String strMagicFN);
    static public native void SetNewPlayingListOrder(long nPlayingListIdx, long[] l);

    static public native long[] GetAllRootNode();
    static public native long[] GetRecentCreate(long lOwnerIdx);
    static public native long GetRecentHistory();
    static public native long[] GetRecentCreateImage(long lOwnerIdx);
    /**
     * The Java overload with four arguments calls this with false for the last one.
     */
    static public native long[] GetChild(long lOwnerIdx, long lParentIdx, int nMaxCount, int nStartPos, boolean bFiltleByFileType);
    static public native int GetChildFolderCount(long lMediaIdx, boolean bFiltleByFileType);
    static public native int GetChildMediaCount(long lMediaIdx, boolean bFiltleByFileType);
    static public native long[] GetAllPlayingList(long lMediaIdx);
    static public native long[] GetPlayingListMember(long lOwnerIdx, long lMediaIdx);

    static public native long[] GetAllPlayingFolder(long lMediaIdx);

    static public native long[] GetAllBigMovie(long lMediaIdx, long lMostMediaIdx);
    static public native long[] GetAllImagePlayingList(long lMediaIdx);
    static public native long[] GetAllImagePlayingFolder(long lMediaIdx);
    static public native long[] GetAllAudioPlayingList(long lMediaIdx);
    static public native long[] GetAllAudioPlayingFolder(long lMediaIdx);

    static public native long[] GetAllImageNode(long lMediaIdx, String strImagePath);
    static public native long[] GetAllAudio(long lMediaIdx);
    static public native long[] GetAllBluray(long lMediaIdx);

    static public native long[] GetAllSubtitlesFile(long lVideoIdx, String strdecryptfolder);

    static public native boolean HaveComputeBlackBorder(long lVideoIdx);
    static public native long GetBlackBorderInX(long lVideoIdx);
    static public native long GetBlackBorderInY(long lVideoIdx);

    static public native void ClearThisBrowsingAlbum();
    static public native void AddToThisBrowsingAlbum(long lMediaIdx);

    static public native void AddToThisBrowsingAlbumArray(long[] lAllMediaIdx);
    static public native void DeleteFromThisBrowsingAlbum(long lMediaIdx);
    static public native long[] GetAllThisBrowsingAlbumMember();

    static public native long GetPreNextBrowseImage(long lImageIdx, boolean bNext);
    static public native long GetPreNextBrowseImageNoLoop(long lImageIdx, boolean bNext);

    static public native void ClearThisPlayingList();
    static public native void AddThisPlayingList(long lMediaIdx);
    static public native void AddThisPlayingListArray(long[] lAllMediaIdx, long lPlayingListIdx, boolean bResetList);
    static public native void DeleteThisPlayingList(long lMediaIdx);
    static public native long[] GetAllThisPlayingListMember();

    static public native long GetPreNextPlayMedia(long lMediaIdx, boolean bNext);
    static public native long GetPreNextPlayMediaNoLoop(long lMediaIdx, boolean bNext);
    static public native long GetRandomPlayMedia(long lMediaIdx);

    static public native String GetAudioAlbum(long lMediaIdx);
    static public native String GetAudioArtist(long lMediaIdx);
    static public native String GetAudioOtherInfoString(long lMediaIdx, String strInfoName);
    static public native String GetAudioTitles(long lMediaIdx);

    //取视频的最后选择的音频字幕
    static public native int GetLastAudioTrackSel(long lMediaIdx);
    static public native int GetLastSubtitleTrackSel(long lMediaIdx);
    static public native String GetLastSubtitleFile(long lMediaIdx);

    //----------------------
    static public native long GetLastPlayPos(long lMediaIdx);
    static public native String GetMediaCurMaxPosString(long lMediaIdx);
    static public native long GetMediaMaxPos(long lMediaIdx);
    static public native long GetMediaWidth(long lMediaIdx);
    static public native long GetMediaHeight(long lMediaIdx);
    static public native void SetCurPlayPos(String strMediaPath,  long nCurPos, int nBrowseIdx, int nAlbumIdx, int nAlbumFrameIdx, String strPinMedia);
    static public native void SetCurPlayPosI(long lMediaIdx,  long nCurPos, int nBrowseIdx, int nAlbumIdx, int nAlbumFrameIdx, String strPinMedia);
    static public native long GetAllPlayTime(long lFolderIdx);
    static public native int GetFileTypeByName(String strMediaName);
    static public native long GetPlayingListID(String strListName);
    static public native long GetFolderPlist(long lFolderIdx);
    static public native int GetPlayingListType(long lListIdx);
    static public native String GetPlayingListName(long lListIdx);
    static public native boolean IsPlayerListIdx(long lListIdx);
    static public native boolean IsUserPlayerListIdx(long lListIdx);
    static public native long NewPlayingList(String strPlayListName);
    static public native long NewAudioPlayingList(String strPlayListName);
    static public native long NewImagePlayingList(String strPlayListName);
    static public native int AddMediaToPlayingList(long lListIdx, long lMediaIdx);
    static public native boolean RemoveMediaToPlayingList(long lListIdx, long lMediaIdx);
    static public native void DelPlayingList(String strPlayListName);
    static public native void DelPlayingListID(long lListIdx);
    static public native boolean PlayingListNameUsed(String strListName);

    //类型:视频,音频,字幕,图片
    static public native long GetLastPlayingDateT(long lMediaIdx);
    static public native long GetLastPlayingDateDiff(long lMediaIdx);
    static public native String GetLastPlayingDateS(long lMediaIdx);
    static public native String GetMediaPlayDateValue(long lMediaIdx);
    static public native int GetMediaDirectoryType(long lMediaIdx);
    /**
     * GetMediaPath and GetMediaIdx are the pair every S/I wrapper above uses to convert between
     * paths and indices.
     */
    static public native String GetMediaPath(long lMediaIdx);
    /**
     * RefreshMediaRoot uses this to turn a root path into its treedata subfolder name.
     */
    static public native String GetSaveFileName(String strName);
    static public native long GetMediaIdx(String strMediaPath);
    static public native String GetMediaName(long lMediaIdx);
    static public native String GetNetSubPathName(long lMediaIdx);
    static public native String GetNewMediaName(String strMediaPath);
    static public native String GetMediaOtherInfoString(long lMediaIdx, String strInfoName);
    static public native String GetImageOtherInfoString(long lMediaIdx, String strInfoName);
    //获取仅供显示的图片信息
    static public native String GetImageListsShowOtherInfo(long lMediaIdx, String strInfoName);

    static public native String GetPlayListShowOtherInfo(long lListIdx, String strInfoName);

    static public native long GetMediaFileSize(long lMediaIdx);
    static public native long GetMediaFileSize2(long lMediaIdx);
    static public native String GetMediaFileSizeS(long lMediaIdx);
    static public native long GetMediaCreateDateT(long lMediaIdx);
    static public native long GetMediaCreateDateDiff(long lMediaIdx);
    static public native String GetMediaCreateDateS(long lMediaIdx);
    static public native String GetMediaCreateDateValue(long lMediaIdx);
    static public native String GetMediaEncryptDateValue(long lMediaIdx);
    static public native String GetNodeIconName(long lMediaIdx);
    static public native long GetParent(long lMediaIdx);
    static public native int GetOrientation(long lMediaIdx);
    static public native String GetRootUDiskName(long lMediaIdx);
    static public native int GetMediaFileType(long lMediaIdx);
    static public native long GetMediaImageColorDiff(long lMediaIdx);
    static public native String GetMediaResolutionS(long lMediaIdx);
    static public native String GetMediaVideoCodecName(long lMediaIdx);
    static public native String GetMediaFPSValue(long lMediaIdx);
    //获取视频中的缩略图
    static public native void GetMediaImage(long lMediaIdx, long[] lTimeInfo, ByteBuffer outputBuffer);
    //图片相关
    static public native void SetImagePicSize(long lImageIdx, String strPinMedia, int nWidth, int nHeight);
    static public native void GetImagePicImage(long lImageIdx, long[] lTimeInfo, ByteBuffer outputBuffer);
    static public native void GetImagePicImage2(boolean bIsThumbImage, long[] lTimeInfo, int bLoadMsg, ByteBuffer outputBuffer);

    //创建带主图与副图的图片
    static public native void SetOutMediaImage(long lImageIdx, long lImageIdxLeft, long lImageIdxRight, boolean bIsLoadError, ByteBuffer outputBuffer);
    static public native int GetBlurayLastListIndex(long lBlurayIdx);
    static public native boolean IsShortVideo(long lMediaIdx);

    static public native void SetDefaultPlayingListName(String strAudioList, String strImageList, String strVideoList);
    static public native long GetParentShareFolder(long lIdx);
    static public native long[] SearchFilter(String strType, long[] lAllIdx);
    static public native long[] SearchAllFile(String strKey, long lType, int nSearchMaxCount, int nSearchMaxLayer);
    static public native long[] SearchChildFile(long lIdx, String strKey, long lType, int nSearchMaxCount, int nSearchMaxLayer);
    static public native boolean IsParentRel(long lIdx, long lParent);
    static public native boolean IsNeedMediaExtractorTry(long lMediaIdx);
    static public native boolean IsNeedMediaExtractorRead(long lMediaIdx);
    static public native boolean IsHaveMediaPropData(long lMediaIdx);
    static public native long[] GetAllChildMedia(long lFolderIdx, long lTree, int nGetPlayedFileOnly);
    static public native long[] GetPlayingHistory(long fileType);

    static public native void DeletePlayHistoryRecord(long lMediaIdx);

    static public native boolean IsNoMediaImage(long lMediaIdx, int nInfoFlag);

    /**
     * RefreshMediaRoot calls this after registering all roots.
     */
    static public native void UpdateFolderList();
    static public native void ComputeMediaAllParam(long lMediaIdx); //重算缩略图

    //-------------------
    //加解密
    static public native boolean DecryptMedia(long lMediaIdx, String strDecryptPath, Object param);
    static public native boolean EncryptMedia(long lMediaIdx, String strDecryptPath, Object param);
    static public native boolean TestEncryptPin(long lMediaIdx, String strEncryptPin);
    static public native boolean ModifyPinMedia(long lMediaIdx, String strOldEncryptPin, String strNewEncryptPin);
    static public native long[] GetAllEncryptMedia(long lMediaIdx, String strPin);

    //-------------------
    static public native boolean CompareShowName(String str, String strShowName, boolean bFullCompare);
    static public native boolean CompareTwoFileNode(long lParentIdx1, long lParentIdx2, long lOwnerFileTypeFlag);
    static public native void SortByImageColorDiffDesc(long[] lAllImageIdx);

    /**
     * Private; reached through GetShowName, which falls back to a derived name when this returns
     * an empty string.
     */
    static private native String nativeGetShowName(long lMediaIdx);


    /**
     * Holder for one storage root; in this class it is built and filled only inside
     * RefreshMediaRoot, and its fields are package-private and start as null.
     */
    public static class bsRootInfo {
        /**
         * Absolute root path, the key used for both the duplicate checks and change detection.
         */
        String strPathName;
        /**
         * Display label: a resource string, a system volume description, or a resource label with
         * an index appended.
         */
        String strDescription;
    }

    /**
     * Roots registered by the last rebuild; null until RefreshMediaRoot first runs, which always
     * rebuilds. Each rebuild assigns a new list rather than changing the old one.
     */
    static public ArrayList<bsRootInfo> g_vLastAllRoot;
}
