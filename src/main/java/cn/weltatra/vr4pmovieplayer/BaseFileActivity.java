package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the main screen and of every list screen. It keeps the multi-select state and the
 * shared floating buttons, the thumbnail caches and default drawables, the search view and the
 * actions run on the selected nodes (m_vLastSelectNode): delete, share, add to a play list, play,
 * move into or out of the private area.
 * <p>
 * Flow: while resumed, m_UpdateRunnable runs every 500 ms on the main thread; it keeps the
 * engine's and the thumbnail workers alive and calls UpdateFoldersAndFiles. The MediaParamLib
 * worker calls ThreadUpdate on its own thread. The actions end with ChangeSelectState(false)
 * and ReloadAfterDelete or RefreshAfterRename; the node menus play through PlayTheMovie.
 */
public abstract class BaseFileActivity extends AppCompatActivity implements MediaParamLib.bsThreadUpdateCallback {

    /**
     * One row of a list: a media, folder or play list index, its multi-select tick, whether a
     * thumbnail was found, and the drawable last shown (for the cross-fade).
     */
    public static class bsFileNode {
        long        lNodeIdx = 0;
        boolean     bHaveThumbnail = false;
        boolean     bSelected = false;
        Drawable    lastDrawable = null;

        bsFileNode() {}
    }

    // 多选的公共浮动按钮，由子类在 onCreate 里赋值，可为 null
    protected FloatingActionButton m_FloatingU_AllSelectFab = null;
    protected FloatingActionButton m_FloatingU_DeleteFab = null;
    protected FloatingActionButton m_FloatingU_ShareFileFab = null;
    protected FloatingActionButton m_FloatingU_AddPlaylistFab = null;
    protected FloatingActionButton m_FloatingU_PlayFab = null;
    protected FloatingActionButton m_FloatingU_AddPrivateFab = null;

    protected boolean m_bInSelectState = false;
    /**
     * Node indexes the next action works on. The floating buttons fill it just before calling an
     * action; the lists also use it to keep ticks across a reload.
     */
    protected final ArrayList<Long> m_vLastSelectNode = new ArrayList<>();

    protected Menu m_MainMenu = null;
    protected SearchView m_searchView = null;
    protected String m_strLastString = "";
    protected Handler m_MainHandle = null;
    protected boolean m_bResumeState = false;

    /**
     * Grid or list for the video lists, shared by all screens. V4Application loads it and
     * MainActivity saves it.
     */
    public static boolean m_bUseGridModel = false;
    // 网格列数，按屏幕宽度计算
    public static int m_iVideoSpanCount = 2;
    public static int m_iImageSpanCount = 3;

    /**
     * Thumbnails by media index, shared by every list and the player's list dialogs. Always used
     * under its own lock.
     */
    public static final HashMap<Long, Bitmap> m_vBitmapBuffer = new HashMap<>();
    // 文件夹、播放列表的封面（缩略图 + 文件夹角标），只缓存由真实缩略图组成的
    public static final HashMap<Long, LayerDrawable> m_vFolderLayerDrawableBuffer = new HashMap<>();

    /**
     * Pixels of one 120x90 ARGB thumbnail (43,200 bytes). Used by LoadingThumbnail and by
     * MainActivity's callback, both on the MediaParamLib worker thread.
     */
    public static final ByteBuffer m_MediaImageDataBuffer = ByteBuffer.allocateDirect(120 * 90 * 4);
    // LoadingThumbnail2 在界面线程调用，用自己的缓冲
    private static final ByteBuffer m_MediaImageDataBuffer2 = ByteBuffer.allocateDirect(120 * 90 * 4);

    // 默认图，第一个界面 onCreate 时生成
    public static Bitmap m_bNoSelectBitmap = null;
    public static Bitmap m_bSelectedBitmap = null;
    public static RoundedBitmapDrawable m_DefaultStorageFileRoundDrawable = null;
    public static LayerDrawable m_DefaultStorageFolderRoundDrawable = null;
    public static Drawable m_DefaultStorageFolderCoverDrawable = null;
    public static RoundedBitmapDrawable m_DefaultImageFileRoundDrawable = null;
    public static Drawable m_DefaultImageFileRoundDrawableBK = null;
    public static LayerDrawable m_DefaultImageFolderRoundDrawable = null;
    public static Drawable m_DefaultImageFolderCoverDrawable = null;

    // 传给 GetMediaOtherInfoString 的视频计数后缀
    public static String m_strVideoCount = "";
    // 私密区当前的密码，EncryptActivity 输入，播放器解密时使用
    public static String m_strThisPin = "";
    // 播放器截图存下的文件，只在主线程读写
    public static final ArrayList<String> m_strPrintScreenBuf = new ArrayList<>();

    // 广告相关
    public static boolean m_bLandscapeAd = false;
    public static boolean m_bInExternalFileOpen_State = false;
    public static long m_lLastShowADTime1 = 0;
    private static boolean m_bHaveAdData = false;

    static final int m_iOpenUsbFileRequest = 11005;

    private final Runnable m_UpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!m_bResumeState || m_MainHandle == null) return;
            // The workers stop a few seconds after the last refresh.
            MediaFileLib.MutiThreadRefresh();
            MediaParamLib.MutiThreadRefresh();
            MediaImageParamLib.MutiThreadRefresh();
            UpdateFoldersAndFiles();
            m_MainHandle.postDelayed(this, 500);
        }
    };

    //---------------- 子类实现 ----------------
    abstract void ChangeSelectState(boolean bSelect);
    protected abstract void PlayTheMovie(long lMediaIndex);
    /**
     * Rebinds every row; with bChangeLayout the grid layout manager is rebuilt (after the span
     * count changed).
     */
    protected abstract void UpdateAllList(boolean bChangeLayout);
    protected abstract void ReloadAfterDelete();
    protected abstract void RefreshAfterRename();
    /**
     * Main thread, every 500 ms while resumed.
     */
    public abstract void UpdateFoldersAndFiles();

    /**
     * Called on the MediaParamLib worker thread while this screen is resumed.
     */
    @Override
    public void ThreadUpdate() {}

    protected void onSearchViewTextChange(String strText) {}
    protected void onSearchViewClose() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_MainHandle = new Handler();
        InitDefaultDrawable();
        UpdateSpanCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_bResumeState = true;
        MediaParamLib.RegThreadUpdateCallback(this);
        if (m_MainHandle != null) {
            m_MainHandle.removeCallbacks(m_UpdateRunnable);
            m_MainHandle.post(m_UpdateRunnable);
        }
    }

    @Override
    protected void onPause() {
        m_bResumeState = false;
        MediaParamLib.UnRegThreadUpdateCallback(this);
        if (m_MainHandle != null) m_MainHandle.removeCallbacks(m_UpdateRunnable);
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (UpdateSpanCount()) UpdateAllList(true);
    }

    /**
     * Default menu of the lists that have none of their own: search, list/grid and sort.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_localnet, menu);
        m_MainMenu = menu;
        MenuItem listItem = menu.findItem(R.id.action_list);
        if (listItem != null) listItem.setIcon(m_bUseGridModel ? R.drawable.ic_action_list2 : R.drawable.ic_action_list);
        InitSearchViewInMenu(menu);
        return true;
    }

    /**
     * Binds the menu's search item to onSearchViewTextChange and onSearchViewClose.
     */
    protected void InitSearchViewInMenu(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        m_searchView = searchItem == null ? null : (SearchView) searchItem.getActionView();
        if (m_searchView == null) return;
        m_searchView.setSubmitButtonEnabled(false);
        m_searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                onSearchViewTextChange(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                onSearchViewTextChange(s);
                return false;
            }
        });
        m_searchView.setOnCloseListener(() -> {
            onSearchViewClose();
            return false;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked document is opened like a file sent from outside.
        if (requestCode == m_iOpenUsbFileRequest && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, FileLoadActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(data.getData());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    }

    /**
     * USB storage has no file path on newer Android, so a video is picked through the system
     * document picker instead.
     */
    protected void OpenUsbFile() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("video/*");
            startActivityForResult(intent, m_iOpenUsbFileRequest);
        } catch (Exception e) {
        }
    }

    //---------------- 浮动按钮 ----------------
    protected void ShowFloatingActionButton(FloatingActionButton fab) {
        if (fab != null) fab.show();
    }

    protected void HideFloatingActionButton(FloatingActionButton fab) {
        if (fab != null) fab.hide();
    }

    /**
     * The shared buttons show only in select mode. Subclasses set their own buttons and then call
     * this.
     */
    protected void UpdateFloatBtnBase() {
        if (m_bInSelectState) {
            ShowFloatingActionButton(m_FloatingU_AddPrivateFab);
            ShowFloatingActionButton(m_FloatingU_ShareFileFab);
            ShowFloatingActionButton(m_FloatingU_AddPlaylistFab);
            ShowFloatingActionButton(m_FloatingU_DeleteFab);
            ShowFloatingActionButton(m_FloatingU_PlayFab);
            ShowFloatingActionButton(m_FloatingU_AllSelectFab);
        } else {
            HideFloatingActionButton(m_FloatingU_AddPrivateFab);
            HideFloatingActionButton(m_FloatingU_ShareFileFab);
            HideFloatingActionButton(m_FloatingU_AddPlaylistFab);
            HideFloatingActionButton(m_FloatingU_DeleteFab);
            HideFloatingActionButton(m_FloatingU_PlayFab);
            HideFloatingActionButton(m_FloatingU_AllSelectFab);
        }
    }

    //---------------- 选中项的操作 ----------------
    /**
     * Adds the media of node to vMedia once each: a play list gives its members, a folder its
     * media, a file itself.
     */
    private static void AddNodeMedia(ArrayList<Long> vMedia, long lNodeIdx) {
        long[] vChild = null;
        int iType = MediaFileLib.GetMediaDirectoryType(lNodeIdx);
        if (MediaFileLib.IsPlayerListIdx(lNodeIdx)) {
            vChild = MediaFileLib.GetPlayingListMember(lNodeIdx, -1);
        } else if (iType == 1 || iType == 4) {
            vChild = MediaFileLib.GetAllChildMedia(lNodeIdx, 0, 3);
        } else {
            vChild = new long[]{lNodeIdx};
        }
        if (vChild == null) return;
        for (long l : vChild) {
            if (l != 0 && l != -1 && !vMedia.contains(l)) vMedia.add(l);
        }
    }

    /**
     * The media of the selection, in selection order.
     */
    protected ArrayList<Long> GetCurMultiSelList() {
        ArrayList<Long> vMedia = new ArrayList<>();
        for (long l : m_vLastSelectNode) AddNodeMedia(vMedia, l);
        return vMedia;
    }

    private boolean WarnIfNoSelect() {
        if (m_vLastSelectNode.size() > 0) return false;
        JNIWrapper.jmakeText(this, getResources().getString(R.string.string_warning_noselect), Toast.LENGTH_SHORT).show();
        return true;
    }

    protected void PlayNodeArray() {
        ArrayList<Long> vMedia = GetCurMultiSelList();
        if (vMedia.size() == 0) {
            JNIWrapper.jmakeText(this, getResources().getString(R.string.string_warning_noselect), Toast.LENGTH_SHORT).show();
            return;
        }
        InFileLoadActivity.StartPlayer(this, MediaFileLib.GetMediaPath(vMedia.get(0)), true, vMedia);
        ChangeSelectState(false);
    }

    protected void DeleteNodeArray() {
        DeleteNodeArray(0);
    }

    /**
     * iFileType: 0 video, 1 audio, 2 image. A user play list is deleted as a list; folders and
     * folder lists lose only their media of that type, so other files in them stay. Files in use
     * by the player are kept by MediaFileLib.DeleteFileNode.
     */
    protected void DeleteNodeArray(int iFileType) {
        if (WarnIfNoSelect()) return;
        ArrayList<Long> vMedia = new ArrayList<>();
        for (long l : m_vLastSelectNode) {
            if (MediaFileLib.IsPlayerListIdx(l) && MediaFileLib.IsUserPlayerListIdx(l)) {
                MediaFileLib.DelPlayingListID(l);
            } else {
                AddNodeMedia(vMedia, l);
            }
        }
        for (long l : vMedia) {
            int iMediaType = MediaFileLib.GetMediaFileType(l);
            if (iFileType == 1 && iMediaType != MediaFileLib.File_Type_Audio) continue;
            if (iFileType == 2 && iMediaType != MediaFileLib.File_Type_Image) continue;
            MediaFileLib.DeleteFileNode(this, l);
        }
        m_vLastSelectNode.clear();
        ChangeSelectState(false);
        ReloadAfterDelete();
    }

    /**
     * History screen: removes the play records only, the files stay.
     */
    protected void DeleteNodeRecordArray() {
        if (WarnIfNoSelect()) return;
        for (long l : m_vLastSelectNode) MediaFileLib.DeletePlayHistoryRecord(l);
        m_vLastSelectNode.clear();
        ChangeSelectState(false);
        ReloadAfterDelete();
    }

    /**
     * Removes the selection from the play list lListIdx; the files stay.
     */
    protected void DeletePlayListArray(long lListIdx) {
        if (WarnIfNoSelect()) return;
        int iRemoveCount = 0;
        for (long l : m_vLastSelectNode) {
            if (MediaFileLib.RemoveMediaToPlayingList(lListIdx, l)) iRemoveCount++;
        }
        if (iRemoveCount > 0) {
            JNIWrapper.jmakeText(this, iRemoveCount + getResources().getString(R.string.string_playlist_remove_ok), Toast.LENGTH_SHORT).show();
        }
        m_vLastSelectNode.clear();
        ChangeSelectState(false);
        ReloadAfterDelete();
    }

    /**
     * Shares the local, unencrypted files of the selection.
     */
    protected void ShareFileArray() {
        if (WarnIfNoSelect()) return;
        ArrayList<Uri> vUri = new ArrayList<>();
        int iFirstType = 0;
        for (long l : GetCurMultiSelList()) {
            int iMediaType = MediaFileLib.GetMediaFileType(l);
            if (iMediaType == MediaFileLib.File_Type_EncryptMov) continue;
            File file = new File(MediaFileLib.GetMediaPath(l));
            if (!file.exists()) continue;
            if (vUri.size() == 0) iFirstType = iMediaType;
            vUri.add(JNIWrapper.GetShareUri(this, file));
        }
        if (vUri.size() == 0) return;
        try {
            Intent shareIntent = new Intent();
            if (vUri.size() == 1) {
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, vUri.get(0));
            } else {
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, vUri);
            }
            if (iFirstType == MediaFileLib.File_Type_Audio) shareIntent.setType("audio/*");
            else if (iFirstType == MediaFileLib.File_Type_Image) shareIntent.setType("image/*");
            else shareIntent.setType("video/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_dialog_head)));
        } catch (Exception e) {
        }
        ChangeSelectState(false);
    }

    /**
     * Adds the media of the selection to a play list picked (or created) in PlayListSelDlg. The
     * list kind follows the first media: audio, image or video.
     */
    protected void AddPlaylistArray() {
        if (WarnIfNoSelect()) return;
        final ArrayList<Long> vMedia = GetCurMultiSelList();
        if (vMedia.size() == 0) return;
        int iMediaType = MediaFileLib.GetMediaFileType(vMedia.get(0));
        final int iListType = iMediaType == MediaFileLib.File_Type_Audio ? 1 : (iMediaType == MediaFileLib.File_Type_Image ? 2 : 0);
        try {
            final PlayListSelDlg.Builder builder = new PlayListSelDlg.Builder(this);
            builder.setMySelListener((dialog, which) -> {
                // 0 and -1 mean no play list was chosen.
                if (builder.m_lResultPlaylist == 0 || builder.m_lResultPlaylist == -1) return;
                int iAddCount = 0;
                for (long l : vMedia) iAddCount += MediaFileLib.AddMediaToPlayingList(builder.m_lResultPlaylist, l);
                if (iAddCount > 0 && iListType == 2) {
                    JNIWrapper.jmakeText(this, iAddCount + getResources().getString(R.string.string_imageplaylist_add_ok), Toast.LENGTH_SHORT).show();
                }
                ChangeSelectState(false);
                RefreshAfterRename();
            });
            builder.create(iListType).show();
        } catch (Exception e) {
        }
    }

    /**
     * Encrypts the selection: EncryptionActivity asks for a new PIN and keeps only the videos.
     */
    protected void AddPrivateArray() {
        if (WarnIfNoSelect()) return;
        StartEncryption(null);
    }

    /**
     * Changes the PIN of the selected private files from m_strThisPin.
     */
    protected void ModifyPinArray() {
        if (WarnIfNoSelect()) return;
        StartEncryption(m_strThisPin);
    }

    private void StartEncryption(String strOldPin) {
        long[] vList = new long[m_vLastSelectNode.size()];
        for (int i = 0; i < vList.length; i++) vList[i] = m_vLastSelectNode.get(i);
        Intent intent = new Intent(this, JNIWrapper.m_bIsPad ? EncryptionActivityPad.class : EncryptionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLongArray("PrivateList", vList);
        if (strOldPin != null) bundle.putString("OldPin", strOldPin);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
        ChangeSelectState(false);
    }

    /**
     * Decrypts the selected private files with m_strThisPin, back to where they came from.
     */
    protected void RemovePrivateArray() {
        if (WarnIfNoSelect()) return;
        long[] vList = new long[m_vLastSelectNode.size()];
        for (int i = 0; i < vList.length; i++) vList[i] = m_vLastSelectNode.get(i);
        try {
            EnDeProgressDialog.Builder builder = new EnDeProgressDialog.Builder(this);
            builder.setPositiveListener((dialog, which) -> {
                ChangeSelectState(false);
                ReloadAfterDelete();
            });
            builder.create(vList, m_strThisPin, 0, m_strThisPin).show();
        } catch (Exception e) {
        }
    }

    /**
     * Renames a file, or a user play list. The info dialogs call this too.
     */
    public void RenameFileNode(long lIdx) {
        boolean bList = MediaFileLib.IsPlayerListIdx(lIdx);
        if (bList ? !MediaFileLib.IsUserPlayerListIdx(lIdx) : !MediaFileLib.CanModifyFileNode(lIdx)) {
            String strInfo = MediaFileLib.GetShowName(lIdx) + " " + getResources().getString(R.string.string_rename_error);
            JNIWrapper.jmakeText(this, strInfo, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            final NameInputDialog.Builder builder = new NameInputDialog.Builder(this);
            if (bList) {
                builder.SetEditText(MediaFileLib.GetPlayingListName(lIdx));
                builder.SetEditTextHintStr(getResources().getString(R.string.input_dialog_renameplaylist_hint));
                builder.SetDialogInfo(getResources().getString(R.string.input_dialog_renameplaylist_info0));
            } else {
                // Edited without the extension: "a.b.mp4" shows "a.b".
                String strName = MediaFileLib.GetMediaName(lIdx);
                int iDot = strName.lastIndexOf('.');
                if (iDot > 0) strName = strName.substring(0, iDot);
                builder.SetEditText(strName);
                if (MediaFileLib.GetMediaFileType(lIdx) == MediaFileLib.File_Type_Image) {
                    builder.SetEditTextHintStr(getResources().getString(R.string.input_dialog_renameimagefile_hint));
                    builder.SetDialogHead(getResources().getString(R.string.input_dialog_renameimagefilehead));
                    builder.SetDialogInfo(getResources().getString(R.string.input_dialog_renameimagefile_info0));
                } else {
                    builder.SetDialogHead(MediaFileLib.GetShowName(lIdx));
                }
            }
            builder.SetNegativeButtonStr(getResources().getString(R.string.input_dialog_negativebutton));
            builder.SetPositiveButtonStr(getResources().getString(R.string.input_dialog_positivebutton));
            builder.setPositiveListener((dialog, which) -> {
                MediaFileLib.RenameFileNode(lIdx, builder.GetResultInput());
                RefreshAfterRename();
            });
            // 2 and 3 refuse a list name already in use, 3 with the picture album's message.
            builder.create(!bList ? 1 : MediaFileLib.GetPlayingListType(lIdx) == MediaFileLib.File_Type_Image ? 3 : 2).show();
        } catch (Exception e) {
        }
    }

    //---------------- 单个结点的菜单 ----------------
    /**
     * iMenuType: 1 file, 2 folder or play list, 3 play list of the play list screen, 4 history
     * record, 5 private file, 6 member of the open play list.
     */
    protected void ShowThisNodeMenu(View v, int iMenuType, long lNodeIdx) {
        ShowNodeMenu(v, iMenuType, 0, 0, lNodeIdx);
    }

    /**
     * lFolderIdx is the open folder or play list; in a user play list delete only removes the
     * song from it.
     */
    protected void ShowMyThisAudioNodeMenu(View v, long lFolderIdx, long lNodeIdx) {
        ShowNodeMenu(v, 1, 1, lFolderIdx, lNodeIdx);
    }

    protected void ShowMyThisImageNodeMenu(View v, long lFolderIdx, long lNodeIdx) {
        ShowNodeMenu(v, 1, 2, lFolderIdx, lNodeIdx);
    }

    private void ShowNodeMenu(View v, int iMenuType, int iFileType, long lFolderIdx, long lNodeIdx) {
        boolean bGroup = MediaFileLib.IsPlayerListIdx(lNodeIdx) || MediaFileLib.GetMediaDirectoryType(lNodeIdx) != 0;
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.menu_file_net_node, popup.getMenu());
        popup.getMenuInflater().inflate(R.menu.menu_localnet_node, popup.getMenu());
        if (bGroup) {
            popup.getMenu().removeItem(R.id.action_filenode_mediainfo);
            // The music and picture screens open a folder or list instead of playing it.
            if (iFileType != 0) popup.getMenu().removeItem(R.id.action_filenode_playing);
        }
        // Records, private files and list members are not renamed here.
        if (iMenuType >= 4) popup.getMenu().removeItem(R.id.action_filenode_modify);
        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.action_filenode_playing) {
                PlayTheMovie(lNodeIdx);
            } else if (id == R.id.action_filenode_mediainfo) {
                ShowMediaInfo(lNodeIdx);
            } else if (id == R.id.action_filenode_modify) {
                RenameFileNode(lNodeIdx);
            } else if (id == R.id.action_filenode_delete) {
                m_vLastSelectNode.clear();
                m_vLastSelectNode.add(lNodeIdx);
                if (iMenuType == 4) {
                    DeleteNodeRecordArray();
                } else if (iMenuType == 6 && this instanceof PlListMemberActivity) {
                    ((PlListMemberActivity) this).RemoveFromPlayList(lNodeIdx);
                } else if (lFolderIdx != 0 && lFolderIdx != -1 && MediaFileLib.IsUserPlayerListIdx(lFolderIdx)) {
                    DeletePlayListArray(lFolderIdx);
                } else {
                    DeleteNodeArray(iFileType);
                }
            }
            return true;
        });
        popup.show();
    }

    private void ShowMediaInfo(long lIdx) {
        try {
            int iMediaType = MediaFileLib.GetMediaFileType(lIdx);
            if (iMediaType == MediaFileLib.File_Type_Image) {
                new ImageInfoDlg.Builder(this).create(lIdx, false).show();
            } else if (iMediaType == MediaFileLib.File_Type_Audio) {
                new AudioInfoDlg.Builder(this).create(lIdx, false).show();
            } else {
                new MovieInfoDlg.Builder(this).create(lIdx).show();
            }
        } catch (Exception e) {
        }
    }

    //---------------- 列表与缩略图 ----------------
    /**
     * A row for the media lists: the grid cell when the list has a GridLayoutManager, scaled so
     * m_iVideoSpanCount cells fill the width, otherwise the linear row.
     */
    public static View CreateViewWrapper(ViewGroup parent, RecyclerView List) {
        if (List == null || !(List.getLayoutManager() instanceof GridLayoutManager)) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.mediafilenodelinear, parent, false);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mediafilenodegrid, parent, false);
        View mediaImage = view.findViewById(R.id.MediaImage);
        if (mediaImage != null && mediaImage.getLayoutParams().width > 0) {
            ViewGroup.LayoutParams lp = mediaImage.getLayoutParams();
            DisplayMetrics dm = JNIWrapper.GetMyMetrics(parent.getContext());
            // (width - 4 * scaledDensity) / (cell width * spans) * 0.96, as for the picture grid.
            float fScale = (JNIWrapper.GetMyMetricsWidth(parent.getContext()) - 4 * dm.scaledDensity) / (lp.width * m_iVideoSpanCount) * 0.96f;
            lp.width = (int) (lp.width * fScale);
            lp.height = (int) (lp.height * fScale);
        }
        return view;
    }

    /**
     * Switches one list between grid and list after m_bUseGridModel changed, keeping the first
     * visible row.
     */
    protected void ChangeRecyclerViewList(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        if (list == null || adapter == null) return;
        int iFirstItem = 0;
        if (list.getLayoutManager() instanceof LinearLayoutManager) {
            iFirstItem = ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
        if (m_bUseGridModel) list.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
        else list.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter set makes the holders be created again for the new layout.
        list.setAdapter(adapter);
        if (iFirstItem >= 0) list.scrollToPosition(iFirstItem);
    }

    /**
     * Columns from the screen width: a video cell about 180 dp, a picture cell about 110 dp.
     * Returns true when either changed.
     */
    private boolean UpdateSpanCount() {
        DisplayMetrics dm = JNIWrapper.GetMyMetrics(this);
        float fWidthDp = dm.widthPixels / dm.density;
        int iVideoSpan = Math.max(2, (int) (fWidthDp / 180));
        int iImageSpan = Math.max(3, (int) (fWidthDp / 110));
        boolean bChanged = iVideoSpan != m_iVideoSpanCount || iImageSpan != m_iImageSpanCount;
        m_iVideoSpanCount = iVideoSpan;
        m_iImageSpanCount = iImageSpan;
        return bChanged;
    }

    /**
     * Fetches the 120x90 thumbnail of a media from the engine into m_vBitmapBuffer. Null while
     * the engine has none yet. Runs on the MediaParamLib worker thread.
     */
    public static Bitmap LoadingThumbnail(long lMediaIdx) {
        return LoadThumbnail(lMediaIdx, m_MediaImageDataBuffer);
    }

    /**
     * The same for callers on the main thread (the player's list dialogs), with its own buffer.
     */
    public static Bitmap LoadingThumbnail2(long lMediaIdx) {
        return LoadThumbnail(lMediaIdx, m_MediaImageDataBuffer2);
    }

    private static Bitmap LoadThumbnail(long lMediaIdx, ByteBuffer dataBuffer) {
        // Slots 0 and 1 ask for 120x90; 4 and 5 come back with the size produced.
        long[] lSizeBuf = new long[]{120, 90, 14, 14, 0, 0, 0, 0};
        dataBuffer.position(0);
        MediaFileLib.GetMediaImage(lMediaIdx, lSizeBuf, dataBuffer);
        if (lSizeBuf[4] <= 0 || lSizeBuf[5] <= 0 || lSizeBuf[4] * lSizeBuf[5] * 4 > dataBuffer.capacity()) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap((int) lSizeBuf[4], (int) lSizeBuf[5], Bitmap.Config.ARGB_8888);
        dataBuffer.position(0);
        bitmap.copyPixelsFromBuffer(dataBuffer);
        synchronized (m_vBitmapBuffer) {
            m_vBitmapBuffer.put(lMediaIdx, bitmap);
        }
        return bitmap;
    }

    /**
     * Looks up the cached thumbnail of a media, or of a folder or play list through its media in
     * SortByImageColorDiffDesc order (the order the folder rows use). lNeedLoad[0] gets the media
     * to load when nothing is cached: the media itself, the first child, or 0 for nothing.
     */
    public static Bitmap GetNeedLoadBitmap(long lMediaIdx, long[] lNeedLoad) {
        long[] vChild = null;
        int iType = MediaFileLib.GetMediaDirectoryType(lMediaIdx);
        boolean bGroup = true;
        if (MediaFileLib.IsPlayerListIdx(lMediaIdx)) {
            vChild = MediaFileLib.GetPlayingListMember(lMediaIdx, 0);
        } else if (iType == 1 || iType == 4) {
            vChild = MediaFileLib.GetAllChildMedia(lMediaIdx, 0, 3);
        } else {
            bGroup = false;
        }
        lNeedLoad[0] = bGroup ? 0 : lMediaIdx;
        if (vChild != null) MediaFileLib.SortByImageColorDiffDesc(vChild);
        synchronized (m_vBitmapBuffer) {
            if (!bGroup) return m_vBitmapBuffer.get(lMediaIdx);
            if (vChild == null) return null;
            for (long l : vChild) {
                Bitmap bitmap = m_vBitmapBuffer.get(l);
                if (bitmap != null) {
                    lNeedLoad[0] = l;
                    return bitmap;
                }
                if (lNeedLoad[0] == 0) lNeedLoad[0] = l;
            }
        }
        return null;
    }

    /**
     * Layer drawn over a media thumbnail in grid mode: the last play position as a bar along the
     * bottom edge (grid cells have no progress bar).
     */
    protected Drawable GetDefaultStorageCoverDrawable(long lMediaIdx) {
        long lLastPos = MediaFileLib.GetLastPlayPos(lMediaIdx);
        long lMaxPos = MediaFileLib.GetMediaMaxPos(lMediaIdx);
        float fPlayed = 0;
        // Same rule as the list rows' progress bar.
        if (lLastPos > 0 && lMaxPos > 20 * 1000 * 1000) fPlayed = Math.min(lLastPos, lMaxPos) / (float) lMaxPos;
        return new bsCoverDrawable(null, fPlayed, getResources().getColor(R.color.playui_red1, null));
    }

    /**
     * A folder mark in the lower left corner and/or a played bar along the bottom, sized from
     * the bounds so one instance fits every cell of a list.
     */
    static class bsCoverDrawable extends Drawable {
        final Drawable _FolderIcon;
        final float fPlayed;
        final Paint _Paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bsCoverDrawable(Drawable folderIcon, float played, int iColor) {
            _FolderIcon = folderIcon;
            fPlayed = played;
            _Paint.setColor(iColor);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect r = getBounds();
            if (_FolderIcon != null) {
                int iSize = Math.min(r.width(), r.height()) / 3;
                int iMargin = iSize / 4;
                _FolderIcon.setBounds(r.left + iMargin, r.bottom - iMargin - iSize, r.left + iMargin + iSize, r.bottom - iMargin);
                _FolderIcon.draw(canvas);
            }
            if (fPlayed > 0) {
                int iHeight = Math.max(2, r.height() / 24);
                canvas.drawRect(r.left, r.bottom - iHeight, r.left + r.width() * fPlayed, r.bottom, _Paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            _Paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            _Paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * The select marks and default thumbnails, made once for the process. Corners are 30 px like
     * the thumbnails.
     */
    private void InitDefaultDrawable() {
        if (m_DefaultStorageFileRoundDrawable != null) return;
        m_bNoSelectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.allnoselect);
        m_bSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.allselect);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_black_movie_image2);
        m_DefaultStorageFileRoundDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        m_DefaultStorageFileRoundDrawable.setCornerRadius(30);
        m_DefaultImageFileRoundDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        m_DefaultImageFileRoundDrawable.setCornerRadius(30);
        RoundedBitmapDrawable backDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        backDrawable.setCornerRadius(30);
        m_DefaultImageFileRoundDrawableBK = backDrawable;

        Drawable folderIcon = getResources().getDrawable(R.drawable.ic_audiolist_foldericon2, null);
        m_DefaultStorageFolderCoverDrawable = new bsCoverDrawable(folderIcon, 0, 0);
        m_DefaultImageFolderCoverDrawable = m_DefaultStorageFolderCoverDrawable;
        m_DefaultStorageFolderRoundDrawable = new LayerDrawable(new Drawable[]{m_DefaultStorageFileRoundDrawable, m_DefaultStorageFolderCoverDrawable});
        m_DefaultImageFolderRoundDrawable = new LayerDrawable(new Drawable[]{m_DefaultImageFileRoundDrawable, m_DefaultImageFolderCoverDrawable});
    }

    /**
     * Makes the player's new screenshots known: the system media scanner and the engine's folder
     * lists.
     */
    protected void SavePrintScreen() {
        if (m_strPrintScreenBuf.size() == 0) return;
        String[] vFile = m_strPrintScreenBuf.toArray(new String[0]);
        m_strPrintScreenBuf.clear();
        MediaScannerConnection.scanFile(getApplicationContext(), vFile, null, null);
        MediaFileLib.UpdateFolderList();
    }

    //---------------- 播放时间与广告 ----------------
    /**
     * The player's pause: the play times it just added are saved.
     */
    public static void UpdatePlayTime(Activity activity) {
        AllStatisticsData.SaveStatisticsData(activity);
    }

    /**
     * A file opened from outside before the launch screen ever ran: back from the player then
     * goes to the main screen.
     */
    public static void LoadLastShowSplash(Activity activity) {
        m_bInExternalFileOpen_State = !AdSplashActivity.m_bAdSplashInited;
    }

    /**
     * Ads are on only when the ad SDK was set up (neither VIP nor new player) and the player has
     * not become VIP since.
     */
    public static void UpdateAdData(Activity activity) {
        m_bHaveAdData = AdSplashActivity.m_bGMAdHaveInit && !MyTest4XVIP.CheckIsVIP();
    }

    public static boolean HaveAdData() {
        return m_bHaveAdData;
    }

    /**
     * Closes the SMB link of a LocalNetListActivity; the cached session of the server is then
     * seen as disconnected and made again on the next link.
     */
    protected void CloseThisSmb() {
        if (!(this instanceof LocalNetListActivity)) return;
        LocalNetListActivity activity = (LocalNetListActivity) this;
        if (activity.m_connection != null) {
            try {
                activity.m_connection.close(true);
            } catch (Exception e) {
            }
        }
        activity.m_connection = null;
        activity.m_SmbFile = null;
    }
}
