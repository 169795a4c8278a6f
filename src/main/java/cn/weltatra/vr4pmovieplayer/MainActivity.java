/*
 * Runs the app's home screen: navigation buttons open pad or phone variants of the other screens,
 * an info banner at the bottom is chosen from permission, resolution, version and VIP state, and a
 * horizontal strip lists up to 36 recently created media with rounded thumbnails. The strip is
 * driven by the static m_vAllBitmapBuffer list, guarded by the native lock m_iNativeLockID:
 * ThreadUpdate decides which entries belong and registers thumbnail requests, the image callback
 * fills in drawables, and UpdateFoldersAndFiles turns entry states into views. InitRecentImage
 * rebuilds the whole strip when the activity is created. BeatTestBottomInfo polls once a second
 * while resumed and refreshes the banner only when a tracked value changes or a minute has passed.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public
class MainActivity extends BaseFileActivity {
    /**
     * Cap on recent media shown; ThreadUpdate and InitRecentImage both stop collecting indexes at
     * this count across all six GetRecentCreate groups.
     */
    static final int m_iMaxRecentMediaNum = 36;
    public static long m_lLastPlayMovieTime = System.currentTimeMillis() - 10 * 1000;
    public static long m_lLastPlayStartTime = System.currentTimeMillis() - 10 * 1000;
    public static long m_lLastPlayStopTime = System.currentTimeMillis() - 4000 * 1000;
    public static long m_lAllPlayingVideoTime = 0;
    public static long m_lAllPlayingTimeForBackPressed = 0;

    public static boolean m_bInitiativeLaunch = false;
    public static long m_iSettingDefaultLaunchTime = 0;

    /**
     * Static, so it counts for the whole process: the version-update banner text is chosen only
     * while this is still 0, i.e. at most once per process.
     */
    static int g_iShowVersionUpdateCount = 0;

    /**
     * Post-incremented each time the star-type 1 banner is built, so its two texts alternate.
     */
    public static long m_ShowVIPCount = 0;

    /**
     * Starts at 0, so the first BeatTestBottomInfo(true) call always passes the 60-second check
     * and builds the banner.
     */
    private long m_lLastUpdateBottomShowTime = 0;

    /**
     * Starts ten seconds in the past so the first onResume after class load passes the 3000 ms
     * gate and schedules a version query.
     */
    public static long m_lLastAskVersionTime = System.currentTimeMillis() - 10 * 1000;

    /**
     * Last values seen by BeatTestBottomInfo; a difference from the current reading forces a
     * banner refresh. The two VIP flags are updated only when a refresh happens, the other two on
     * every call.
     */
    private boolean m_bVIPLeft = false;
    private boolean m_bNewPlayerVIPLevel = false;
    private boolean m_bLastIsMaxResolution = true;
    private boolean m_bLastIsNeedWarningVersion = false;

    /**
     * Set again by onPause; the first ThreadUpdate or InitRecentImage call afterwards drops every
     * registered image request through RemoveAllImageUpdate and clears the flag.
     */
    private boolean m_bFirstTimeUpdateUI = true;

    /**
     * Single callback instance passed to MediaParamLib.RegImageUpdate for every recent entry whose
     * thumbnail is still missing.
     */
    final MainUIImageUpdateCallback m_MainUIImageUpdateCallback = new MainUIImageUpdateCallback();
    /**
     * Two entry points share ImageUpdateBase: ImageUpdate takes the native lock for the buffer
     * lookup, while ImageUpdateNoLock is for callers already holding it, such as InitRecentImage.
     */
    public class MainUIImageUpdateCallback implements MediaParamLib.bsImageUpdateCallback {
        public void    ImageUpdateNoLock(long lMediaIndex) {
            ImageUpdateBase(lMediaIndex , false);
        }

        /**
         * Looks the entry up by media index, asks MediaFileLib for its image into the shared
         * static size array and pixel buffer, and wraps a successful result in a
         * RoundedBitmapDrawable with corner radius 30. It always ends by setting iHaveGetDraw to 2
         * for a found entry, even when no image came back; UpdateFoldersAndFiles then applies only
         * entries that have a drawable, and ThreadUpdate re-registers entries still lacking one.
         */
        public void ImageUpdateBase(long lMediaIndex , boolean bNeedLock) {
            if (bNeedLock) JNIWrapper.Lock(m_iNativeLockID);
            bsRecentBitmapBuf     buf;
            buf = GetRecentBitmapBuf(lMediaIndex);
            if (bNeedLock) JNIWrapper.UnLock(m_iNativeLockID);

            // Media indexes with no entry in m_vAllBitmapBuffer get no image fetch and no state
            // change.
            if (buf == null) return;

            // Slots 0 to 3 are passed in as request values; slots 4 and 5 are zeroed so that a
            // call that fills nothing leaves them at 0 and the bitmap step is skipped.
            m_MediaImageSizeBuf[0] = 120;
            m_MediaImageSizeBuf[1] = 90;
            m_MediaImageSizeBuf[2] = 14;
            m_MediaImageSizeBuf[3] = 14;
            m_MediaImageSizeBuf[4] = 0;
            m_MediaImageSizeBuf[5] = 0;
            m_MediaImageDataBuffer.position(0);
            MediaFileLib.GetMediaImage(buf.lMediaIndex , m_MediaImageSizeBuf , m_MediaImageDataBuffer);
            // Slots 4 and 5 come back as width and height; both must be positive before a bitmap
            // is created.
            if (m_MediaImageSizeBuf[4] > 0 && m_MediaImageSizeBuf[5] > 0) {

                Bitmap bitmap = Bitmap.createBitmap((int)m_MediaImageSizeBuf[4], (int)m_MediaImageSizeBuf[5]
                        , Bitmap.Config.ARGB_8888);
                // copyPixelsFromBuffer reads from the buffer's current position, so it is rewound
                // to 0 before the pixels are copied.
                m_MediaImageDataBuffer.position(0);
                bitmap.copyPixelsFromBuffer(m_MediaImageDataBuffer);

                RoundedBitmapDrawable tempdraw = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                tempdraw.setCornerRadius(30);

                buf._drawable = tempdraw;
            }
            // 2 marks an image as delivered; UpdateFoldersAndFiles sets it on the button and moves
            // the value back to 0.
            buf.iHaveGetDraw = 2;
        }

        @Override
        public void ImageUpdate(long lMediaIndex) {
            ImageUpdateBase(lMediaIndex , true);
        }
    }

    /**
     * Static, so the size slots are shared by every callback call.
     */
    final static long[] m_MediaImageSizeBuf = new long[8];

    /**
     * Lock id guarding m_vAllBitmapBuffer and the fields of its entries across ThreadUpdate,
     * InitRecentImage, UpdateFoldersAndFiles, onPause and the image callback.
     */
    static int m_iNativeLockID = JNIWrapper.GetNewNativeLockID();

    /**
     * Placeholder thumbnail built in InitRecentImage and shown for entries whose image has not
     * arrived; it stays null until InitRecentImage runs.
     */
    static RoundedBitmapDrawable m_DefaultRoundDrawable = null;
    /**
     * One recent-media entry. iState moves from 2 (new, needs a view) to 1 (shown), to 0 (left the
     * recent list, view still to drop), to -1 (view dropped or reset). iHaveGetDraw is 0 for no
     * pending request, 1 for a registered image request, and 2 for an image delivered and awaiting
     * display.
     */
    static
    class bsRecentBitmapBuf {
        /**
         * Set to 1 by ThreadUpdate for each entry found in the current pass; entries left at 0 are
         * the ones that dropped out.
         */
        int         iTempLab;
        long        lCreateTime;
        long        lMediaIndex = 0;
        RoundedBitmapDrawable _drawable = null;
        int         iState = 0; // 0 没了  1还有 2 新加的

        View        viewNode = null;
        TextView    mediaName = null;
        TextView    mediaCreateDate = null;
        ImageButton imageButton = null;
        int         iHaveGetDraw = 0;
    }
    /**
     * Static, so entries and their drawables outlive an activity instance; kept in descending
     * create-time order by AddRecentBitmapBuf.
     */
    public static ArrayList<bsRecentBitmapBuf> m_vAllBitmapBuffer  = new ArrayList<bsRecentBitmapBuf>();
    /**
     * Media indexes collected in the latest ThreadUpdate or InitRecentImage pass, at most
     * m_iMaxRecentMediaNum of them.
     */
    final ArrayList<Long>    m_vHaveAddRecentCreateB = new ArrayList<Long>();

    /**
     * Fetches the entry's create time, then inserts it before the first entry with an older time,
     * so the list stays newest first and ties keep arrival order. Example: times [50, 30, 10] plus
     * a new 30 stops at index 2, giving [50, 30, 30new, 10]; a time older than all goes to the
     * end.
     */
    public static void AddRecentBitmapBuf(bsRecentBitmapBuf buf) {
        buf.lCreateTime = MediaFileLib.GetMediaCreateDateT(buf.lMediaIndex);
        for(int i = 0; i < m_vAllBitmapBuffer.size();i++) {
            if (m_vAllBitmapBuffer.get(i).lCreateTime < buf.lCreateTime) {
                m_vAllBitmapBuffer.add(i , buf);return;
            }
        }
        m_vAllBitmapBuffer.add(buf);
    }
    /**
     * Linear scan by media index; a missing index or any exception during the scan gives null.
     */
    public static bsRecentBitmapBuf GetRecentBitmapBuf(long lMediaIndex) {
        if (m_vAllBitmapBuffer == null) return null;
        try {
            for (bsRecentBitmapBuf minfo : m_vAllBitmapBuffer) {
                if (minfo.lMediaIndex == lMediaIndex) {
                    return minfo;
                }
            }
        } catch (Exception e1) {
            return null;
        }
        return null;
    }

    /**
     * Overrides of BaseFileActivity hooks left empty, so selection, play, list refresh, delete and
     * rename hooks do nothing on this screen.
     */
    @Override
    void ChangeSelectState(boolean bSelect) {

    }
    @Override
    protected void PlayTheMovie(long lMediaIndex) {

    }
    @Override
    protected void UpdateAllList(boolean bSelFirst) {

    }
    @Override
    protected void ReloadAfterDelete() {

    }
    @Override
    protected void RefreshAfterRename() {

    }

    /**
     * Sets orientation-dependent heights, padding and margins on the menu rows, then picks whether
     * the info image and the floating button show from the screen height. Heights are compared in
     * pixels against dp values times density. Floating-button changes are posted 200 ms later
     * through m_MainHandle, and any exception while changing layout parameters is swallowed.
     */
    protected void UpdateLayout() {
        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        final ImageView infoImageButton = (ImageView) findViewById(R.id.activity_btn_mainactivity_info_imagebtn);
        final LinearLayout layoutinfo6 = (LinearLayout) findViewById(R.id.main_activity_linear_6S);
        DisplayMetrics dm = JNIWrapper.GetMyMetrics(this);
        // Without metrics nothing is changed, not even the orientation sizes.
        if (dm == null) return;
        LinearLayout mainMenu4Btn = (LinearLayout)findViewById(R.id.main_activity_linear_4btn);
        if (mainMenu4Btn != null) {
            LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) mainMenu4Btn.getLayoutParams(); //取控件当前的布局参数
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                linearParams2.height = (int)(116 * dm.density);// 控件的高强制设定
            } else {
                linearParams2.height = (int)(124 * dm.density);// 控件的高强制设定
            }
        }
        LinearLayout mainMenu4Padding = (LinearLayout)findViewById(R.id.main_activity_linear_4S);
        if (mainMenu4Padding != null) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mainMenu4Padding.setPadding(0, (int)(12 * dm.density), 0, (int)(12 * dm.density));
            } else {
                mainMenu4Padding.setPadding(0, (int)(20 * dm.density), 0, (int)(20 * dm.density));
            }
        }
        LinearLayout mainMenu4Margin = (LinearLayout)findViewById(R.id.main_activity_linear_4S_Sub2);
        if (mainMenu4Margin != null) {
            LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) mainMenu4Margin.getLayoutParams(); //取控件当前的布局参数
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                linearParams2.topMargin = (int)(10 * dm.density);// 控件的上边距强制设定
            } else {
                linearParams2.topMargin = (int)(20 * dm.density);// 控件的上边距强制设定
            }
        }
        try {
            // If any of the three views is missing, the info image and floating button are hidden
            // and the height rules are skipped.
            if (layoutinfo6 == null || infoImageButton == null || fab == null) {
                if (infoImageButton != null) {
                    infoImageButton.setVisibility(View.GONE);
                }
                if (fab != null && m_MainHandle != null) {
                    m_MainHandle.postDelayed(() -> HideFloatingActionButton(fab), 200);
                }
                return;
            }

            // Pad in landscape: below 540 dp both are hidden, from 540 to just under 624 dp only
            // the floating button shows, and from 624 dp both show with a computed bottom margin.
            // The phone rules below are not reached in this case.
            if (JNIWrapper.m_bIsPad && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (dm.heightPixels < 540 * dm.density) {
                    infoImageButton.setVisibility(View.GONE);
                    if (m_MainHandle != null) {
                        m_MainHandle.postDelayed(() -> HideFloatingActionButton(fab), 200);
                    }
                } else if (dm.heightPixels < 624 * dm.density) {
                    infoImageButton.setVisibility(View.GONE);
                    if (m_MainHandle != null) {
                        m_MainHandle.postDelayed(() -> ShowFloatingActionButton(fab), 200);
                    }
                } else {
                    // Margin in dp is half the height above 610 plus 4, clamped to 0..72. Example:
                    // 700 dp gives (700 - 610) / 2 + 4 = 49; 800 dp gives 99 and is clamped to 72.
                    float bottomHeight = (dm.heightPixels/dm.density - 610) / 2 + 4;
                    if (bottomHeight > 72) bottomHeight = 72;
                    if (bottomHeight < 0) bottomHeight = 0;
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutinfo6.getLayoutParams();
                    params.bottomMargin = (int) (bottomHeight * dm.density);
                    infoImageButton.setVisibility(View.VISIBLE);
                    if (m_MainHandle != null) {
                        m_MainHandle.postDelayed(() -> ShowFloatingActionButton(fab), 200);
                    }
                }
                return;
            }
            // Other devices and orientations: at 720 dp or more both show with a 72 dp margin;
            // below 660 dp both are hidden; 660 to 679 dp shows the info image without the button
            // and a 32 dp margin; 680 to 719 dp shows both with a 32 dp right margin and a 36 dp
            // bottom margin. Example: 1400 px at density 2 is 700 dp, the last case.
            if (dm.heightPixels >= 720 * dm.density) {
                infoImageButton.setVisibility(View.VISIBLE);
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutinfo6.getLayoutParams();
                params.bottomMargin = (int) (72 * dm.density);
                if (m_MainHandle != null) {
                    m_MainHandle.postDelayed(() -> ShowFloatingActionButton(fab), 200);
                }
            } else if (dm.heightPixels < 660 * dm.density) {
                infoImageButton.setVisibility(View.GONE);
                if (m_MainHandle != null) {
                    m_MainHandle.postDelayed(() -> HideFloatingActionButton(fab), 200);
                }
            } else if (dm.heightPixels < 680 * dm.density) {
                infoImageButton.setVisibility(View.VISIBLE);
                if (m_MainHandle != null) {
                    m_MainHandle.postDelayed(() -> HideFloatingActionButton(fab), 200);
                }
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutinfo6.getLayoutParams();
                params.bottomMargin = (int) (32 * dm.density);
            } else {
                infoImageButton.setVisibility(View.VISIBLE);
                if (m_MainHandle != null) {
                    m_MainHandle.postDelayed(() -> ShowFloatingActionButton(fab), 200);
                }
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) infoImageButton.getLayoutParams();
                params2.rightMargin = (int) (32 * dm.density);
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutinfo6.getLayoutParams();
                params.bottomMargin = (int) (36 * dm.density);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Re-applies the orientation- and height-dependent sizing whenever a configuration change is
     * delivered to the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        UpdateLayout();
    }

    /**
     * Sets up VIP state and the layout, then wires every navigation control and finally builds the
     * recent strip, sizes the layout and loads the saved list orders of the browsing screens.
     * InitRecentImage runs before UpdateLayout, and the floating button's click handler is
     * attached after both.
     */
    @Override
    protected
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyTest4XVIP.InitBase(m_MainHandle);
        AllStatisticsData.m_bOutLaunchApp = false;

        JNIWrapper.ShortVideoMoreResolution(this);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DisplayMetrics dm = JNIWrapper.GetMyMetrics(this);
        if (dm != null) {
            // Scales the short side to a 1920:1080 ratio, capped at the long side. Example: 1080 x
            // 2400 gives 1080 * 1920 / 1080 = 1920; 1600 x 2560 gives 2844, which is capped to
            // 2560.
            int shortlen = dm.widthPixels<dm.heightPixels?dm.widthPixels:dm.heightPixels;
            int longlen  = dm.widthPixels>dm.heightPixels?dm.widthPixels:dm.heightPixels;
            int pixelsA = shortlen * 1920 / 1080;
            if (pixelsA > longlen) pixelsA = longlen;
            V4VideoOutRenderH.s_Base3XSpeedScreenSize = pixelsA;
        }

        JNIWrapper.SetWindowState(getWindow());

        // The search field is found inside the toolbar and, when present, opens the search screen
        // on tap.
        EditText searchText = (EditText) toolbar.findViewById(R.id.MainUISearch);
        if (searchText != null) {
            searchText.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // Every navigation handler below follows this shape: JNIWrapper.m_bIsPad picks
                    // the pad or phone class, the intent gets ACTION_MAIN, and
                    // overridePendingTransition right after startActivity sets the slide-in
                    // animation.
                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                            (JNIWrapper.m_bIsPad?AllSearchActivityPad.class:AllSearchActivity.class));
                    int flags = favoriteFilesIntent.getFlags();
                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                    startActivity(favoriteFilesIntent);
                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        }
        TextView textView = (TextView) findViewById(R.id.activity_recentmore_media);
        if (textView != null) {
            textView.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                            (JNIWrapper.m_bIsPad?RecentlyMediaActivityPad.class:RecentlyMediaActivity.class));
                    int flags = favoriteFilesIntent.getFlags();
                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                    startActivity(favoriteFilesIntent);
                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setLogo(R.drawable.ic_action_logo);
            // The mask includes DISPLAY_SHOW_TITLE but the options do not, so the title is turned
            // off while the logo and home are turned on.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME,
                    ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME
                    | ActionBar.DISPLAY_SHOW_TITLE);
        }

        ImageButton storageImageButton = (ImageButton) findViewById(R.id.activity_btn_storage_imagebtn);
        if (storageImageButton != null) {
            storageImageButton.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                            (JNIWrapper.m_bIsPad?StorageActivityPad.class:StorageActivity.class));
                    int flags = favoriteFilesIntent.getFlags();
                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                    startActivity(favoriteFilesIntent);
                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        }

        ImageButton blurayImageButton = (ImageButton) findViewById(R.id.activity_btn_bluray_imagebtn);
        if (blurayImageButton != null) {
            blurayImageButton.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                            (JNIWrapper.m_bIsPad?BlurayActivityPad.class:BlurayActivity.class));
                    int flags = favoriteFilesIntent.getFlags();
                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                    startActivity(favoriteFilesIntent);
                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        }

        ImageButton localNetImageButton = (ImageButton) findViewById(R.id.activity_btn_localnet_imagebtn);
        if (localNetImageButton != null) {
            localNetImageButton.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                            (JNIWrapper.m_bIsPad?LocalNetActivityPad.class:LocalNetActivity.class));
                    int flags = favoriteFilesIntent.getFlags();
                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                    startActivity(favoriteFilesIntent);
                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        }

        ImageButton privateImageButton = (ImageButton) findViewById(R.id.activity_btn_private_imagebtn);
        if (privateImageButton != null) {
            privateImageButton.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                            (JNIWrapper.m_bIsPad?EncryptActivityPad.class:EncryptActivity.class));
                    int flags = favoriteFilesIntent.getFlags();
                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                    startActivity(favoriteFilesIntent);
                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        }

        ImageButton historyImageButton = (ImageButton) findViewById(R.id.activity_btn_history_imagebtn);
        if (historyImageButton != null) {
            historyImageButton.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                            (JNIWrapper.m_bIsPad?HistoryActivityPad.class:HistoryActivity.class));
                    int flags = favoriteFilesIntent.getFlags();
                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                    startActivity(favoriteFilesIntent);
                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        }

        ImageButton playlistImageButton = (ImageButton) findViewById(R.id.activity_btn_playlist_imagebtn);
        if (playlistImageButton != null) {
            playlistImageButton.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                            (JNIWrapper.m_bIsPad?PlayingListActivityPad.class:PlayingListActivity.class));
                    int flags = favoriteFilesIntent.getFlags();
                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                    startActivity(favoriteFilesIntent);
                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        }

        ImageButton netstreamImageButton = (ImageButton) findViewById(R.id.activity_btn_netstream_imagebtn);
        if (netstreamImageButton != null) {
            netstreamImageButton.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // Any exception while building or showing the stream dialog is swallowed, so
                    // the tap then does nothing.
                    try {
                        new NetSteamDialog.Builder(MainActivity.this)
                                .create()
                                .show();
                    } catch (Exception e) {
                    }
                }
            });
        }

        ImageButton vipImageButton = (ImageButton) findViewById(R.id.activity_btn_vip_imagebtn);
        if (vipImageButton != null) {
            vipImageButton.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // The target is either the score screen or the charge screen, chosen by
                    // AdSplashActivity.IsVivo(), and then the pad or phone variant of it.
                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                            ((AdSplashActivity.IsVivo())?(JNIWrapper.m_bIsPad ?VipScoreActivityPad.class:VipScoreActivity.class):
                                    (JNIWrapper.m_bIsPad ?VipChargeActivityPad.class:VipChargeActivity.class)));
                    int flags = favoriteFilesIntent.getFlags();
                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                    startActivity(favoriteFilesIntent);
                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        };

        ImageButton sharedataImageButton = (ImageButton) findViewById(R.id.activity_btn_sharedata_imagebtn);
        if (sharedataImageButton != null) {
            sharedataImageButton.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                            (JNIWrapper.m_bIsPad?FtpHttpShareActivityPad.class:FtpHttpShareActivity.class));
                    int flags = favoriteFilesIntent.getFlags();
                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                    startActivity(favoriteFilesIntent);
                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        }

        ImageButton musicImageButton = (ImageButton) findViewById(R.id.activity_btn_music_imagebtn);
        if (musicImageButton != null) {
            musicImageButton.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                            (JNIWrapper.m_bIsPad?BrowseAudioActivityPad.class:BrowseAudioActivity.class));
                    int flags = favoriteFilesIntent.getFlags();
                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                    startActivity(favoriteFilesIntent);
                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        }

        ImageButton photoImageButton = (ImageButton) findViewById(R.id.activity_btn_image_imagebtn);
        if (photoImageButton != null) {
            photoImageButton.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                            (JNIWrapper.m_bIsPad?BrowseImageActivityPad.class:BrowseImageActivity.class));
                    int flags = favoriteFilesIntent.getFlags();
                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                    startActivity(favoriteFilesIntent);
                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        }

        ImageButton projectImageButton = (ImageButton) findViewById(R.id.activity_btn_projectdetail_imagebtn);
        if (projectImageButton != null) {
            projectImageButton.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                            (JNIWrapper.m_bIsPad?V4ProjectionHelpActivityPad.class:V4ProjectionHelpActivity.class));
                    int flags = favoriteFilesIntent.getFlags();
                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                    startActivity(favoriteFilesIntent);
                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                }
            });
        }

        InitRecentImage();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        UpdateLayout();

        if (fab != null) {
            // Plays the most recent history entry; GetRecentHistory returning 0 or -1 means there
            // is none, and a short toast is shown instead.
            fab.setOnClickListener(v -> {
                long lMediaIndex = MediaFileLib.GetRecentHistory();
                if (lMediaIndex != 0 && lMediaIndex != -1) {
                    InFileLoadActivity.StartPlayer(MainActivity.this,MediaFileLib.GetMediaPath(lMediaIndex),true,4);
                } else {
                    JNIWrapper.jmakeText(MainActivity.this,R.string.main_activity_floatbtn_warn,Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Loads the saved list order of each browsing screen; onStop saves the same set of
        // screens.
        LocalWebdavNetListActivity.LoadAllListOrder(this);
        LocalNetActivity.LoadAllListOrder(this);
        LocalDlNetListActivity.LoadAllListOrder(this);
        LocalNetListActivity.LoadAllListOrder(this);
        PlayingListActivity.LoadAllListOrder(this);
        EncryptActivity.LoadAllListOrder(this);
        BlurayActivity.LoadAllListOrder(this);
        StorageActivity.LoadAllListOrder(this);
        BrowseAudioActivity.LoadAllListOrder(this);
        BrowseImageActivity.LoadAllListOrder(this);
    }

    /**
     * Picks the banner's text, colours and click target, checked in this order: missing storage
     * permission, resolution warning, new-player VIP offer, version update, a 24-second window
     * after m_lLastShowADTime1 for non-VIP users, star type 2, star type 1, and otherwise the
     * share prompt. The last group also turns the banner red once per four-day period. Nothing
     * happens if either view is missing, and exceptions are swallowed.
     */
    void updateBottomShow() {
        final TextView textView = (TextView) findViewById(R.id.mainactivityinfo_infox);
        final ViewGroup parent = (ViewGroup) findViewById(R.id.main_activity_linear_5S);
        // Star type and VIP state are read before the view checks, so these calls run even when
        // the banner views are absent.
        int iStarType = MyTest4XVIP.Check5Star();
        final boolean bRedision = MyTest4XVIP.CheckIsVIP();
        if (textView != null && parent != null) {
            boolean bHaveStorage = V4Permission.verifyStoragePermissionsa(this);
            try {
                if (bHaveStorage) {
                    long iShowFirstVipCount = 0;
                    SharedPreferences settings = getSharedPreferences("VR4PMoviePlayer", 0);
                    if (settings != null) {
                        iShowFirstVipCount = settings.getLong("ShowFirstVIPCount", 0);
                    }
                    // Default grey text on a translucent black background; the warning branches
                    // and the period highlight override it with red.
                    textView.setTextColor(getResources().getColor(R.color.playui_gray8, null));
                    parent.setBackgroundColor(getResources().getColor(R.color.playui_transparent_black4, null));
                    if (V4Resolution.NeedShowResolutionWarn(this)) {
                        textView.setText(R.string.string_mainactivityinfo_infox5);
                        textView.setTextColor(getResources().getColor(R.color.playui_red1, null));
                        parent.setBackgroundColor(getResources().getColor(R.color.playui_red1s, null));
                        parent.setOnClickListener(new V4NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                Intent favoriteFilesIntent = new Intent(MainActivity.this,
                                        (JNIWrapper.m_bIsPad?V4ResolutionHelpActivityPad.class:V4ResolutionHelpActivity.class));
                                int flags = favoriteFilesIntent.getFlags();
                                favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                                startActivityForResult(favoriteFilesIntent,V4Resolution.REQUEST_MAX_RESOLUTIONDETAIL);
                                overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                            }
                        });
                    } else if (MyTest4XVIP.IsNewPlayer(0) && MyTest4XVIP.GetVIPLeft() <= 0 && MyTest4XVIP.NewPlayerVIPLevel() > 0
                            && (iShowFirstVipCount < 3 || (iShowFirstVipCount < 9 && (iShowFirstVipCount%3)==1))) {
                        if (settings != null) {
                            SharedPreferences.Editor editor = settings.edit();
                            if (editor != null) {
                                editor.putLong("ShowFirstVIPCount", iShowFirstVipCount + 1);
                                editor.apply();
                            }
                        }

                        textView.setTextColor(getResources().getColor(R.color.playui_red1, null));
                        parent.setBackgroundColor(getResources().getColor(R.color.playui_red1s, null));
                        textView.setText(R.string.string_mainactivityinfo_infox7);
                        parent.setOnClickListener(new V4NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                Intent favoriteFilesIntent = new Intent(MainActivity.this,
                                        ((AdSplashActivity.IsVivo())?(JNIWrapper.m_bIsPad ?VipScoreActivityPad.class:VipScoreActivity.class):
                                                (JNIWrapper.m_bIsPad ?VipChargeActivityPad.class:VipChargeActivity.class)));
                                int flags = favoriteFilesIntent.getFlags();
                                favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                                startActivity(favoriteFilesIntent);
                                overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                            }
                        });
                    } else {
                        // The post-increment runs only when a version warning is needed, because
                        // of the short-circuit &&, so the first needing call per process shows it.
                        if ((JNIWrapper.IsNeedWarningVersion(this) && (g_iShowVersionUpdateCount++ < 1))) {
                            textView.setText(R.string.string_mainactivityinfo_infox3);
                            parent.setOnClickListener(new V4NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // Opens the store listing of this package; failures such
                                        // as a missing store app are swallowed.
                                        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else if (System.currentTimeMillis() < m_lLastShowADTime1 + 24000 && !bRedision) {
                            textView.setText(R.string.string_mainactivityinfo_infox4);
                            parent.setOnClickListener(new V4NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view) {
                                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                                            ((AdSplashActivity.IsVivo())?(JNIWrapper.m_bIsPad ?VipScoreActivityPad.class:VipScoreActivity.class):
                                                    (JNIWrapper.m_bIsPad ?VipChargeActivityPad.class:VipChargeActivity.class)));
                                    int flags = favoriteFilesIntent.getFlags();
                                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                                    startActivity(favoriteFilesIntent);
                                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                                }
                            });
                        } else if (iStarType == 2) {
                            textView.setText(R.string.string_mainactivityinfo_infox0);
                            parent.setOnClickListener(new V4NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else if (iStarType == 1) {
                            // The first call sees 0 and shows infox4s, the second sees 1 and shows
                            // infox4, and so on alternately.
                            if ((m_ShowVIPCount++ % 2) == 1) {
                                textView.setText(R.string.string_mainactivityinfo_infox4);
                            } else {
                                textView.setText(R.string.string_mainactivityinfo_infox4s);
                            }
                            parent.setOnClickListener(new V4NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view) {
                                    Intent favoriteFilesIntent = new Intent(MainActivity.this,
                                            ((AdSplashActivity.IsVivo())?(JNIWrapper.m_bIsPad ?VipScoreActivityPad.class:VipScoreActivity.class):
                                                    (JNIWrapper.m_bIsPad ?VipChargeActivityPad.class:VipChargeActivity.class)));
                                    int flags = favoriteFilesIntent.getFlags();
                                    favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
                                    startActivity(favoriteFilesIntent);
                                    overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                                }
                            });
                        } else {
                            // Threshold value 30 * 24 * 60 * 60 * 1000000 = 2,592,000,000,000; a
                            // VIP remainder above it selects infox1s.
                            long v1MonthTime = 30 * 24 * 60 * 60L * 1000000L;
                            if (MyTest4XVIP.GetVIPLeft() > v1MonthTime) {
                                textView.setText(R.string.string_mainactivityinfo_infox1s);
                            } else {
                                textView.setText(R.string.string_mainactivityinfo_infox1);
                            }
                            parent.setOnClickListener(new V4NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view) {
                                    AppShareSelDlg.ShareAppOp(MainActivity.this);
                                }
                            });
                        }
                        // FirstDayTime defaults to now and is saved back, so it is fixed on the
                        // first run. The period index is the elapsed time divided by 345,600,000
                        // ms (four days). Example: nine days later the index is 2. A stored index
                        // that differs turns the banner red once, because the current index is
                        // saved right after; the stored value also defaults to the current index,
                        // so the very first run is not red.
                        if (settings != null) {
                            long m_FirstDayTime = settings.getLong("FirstDayTime", System.currentTimeMillis());
                            // index of the current 4-day period since the first day
                            long g_lShareAppSaveDayIndex = ((System.currentTimeMillis() - m_FirstDayTime) / (1000L * 24 * 3600 * 4));
                            long lShareAppSaveDayIndex = settings.getLong("ShareAppSaveDayIndex", g_lShareAppSaveDayIndex);
                            if (lShareAppSaveDayIndex != g_lShareAppSaveDayIndex) {
                                textView.setTextColor(getResources().getColor(R.color.playui_red1, null));
                                parent.setBackgroundColor(getResources().getColor(R.color.playui_red1s, null));
                            }
                            SharedPreferences.Editor editor = settings.edit();
                            if (editor != null) {
                                editor.putLong("ShareAppSaveDayIndex", g_lShareAppSaveDayIndex);
                                editor.putLong("FirstDayTime", m_FirstDayTime);
                                editor.apply();
                            }
                        }
                    }

                } else {
                    // Without storage permission the banner always shows the red permission
                    // prompt, whatever the other states are.
                    textView.setText(R.string.string_mainactivityinfo_infox2);
                    textView.setTextColor(getResources().getColor(R.color.playui_red1, null));
                    parent.setBackgroundColor(getResources().getColor(R.color.playui_red1s, null));
                    parent.setOnClickListener(new V4NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View view) {
                            Intent favoriteFilesIntent = new Intent(MainActivity.this,
                                    (JNIWrapper.m_bIsPad?StoragePermissionActivityPad.class:StoragePermissionActivity.class));
                            int flags = favoriteFilesIntent.getFlags();
                            favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            // OutLaunchModel 0 is passed to the permission screen in the extras
                            // bundle.
                            long m_lOutLaunchModel = 0;
                            Bundle bundle = new Bundle();
                            bundle.putLong("OutLaunchModel", m_lOutLaunchModel);
                            favoriteFilesIntent.putExtras(bundle);
                            favoriteFilesIntent.setAction(Intent.ACTION_MAIN);

                            // The result is handled in onActivityResult, which rebuilds the banner
                            // when this request code returns.
                            startActivityForResult(favoriteFilesIntent,V4Permission.REQUEST_EXTERNAL_STORAGE);
                            overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                        }
                    });
                }
            } catch (Exception e) {
            }
        }
    }
    /**
     * Refreshes the banner when a time check is requested and 60 s have passed since the last
     * refresh, or when resolution, version-warning, VIP-left or new-player-level state changed
     * since the previous call. While m_bResumeState is set, it re-posts itself every 1000 ms with
     * bCheck false, so those ticks react only to state changes.
     */
    private void BeatTestBottomInfo(boolean bCheck) {
        boolean bIsMaxResolution = V4Resolution.IsMaxResolution(this);
        boolean bNeedWarningVersion = JNIWrapper.IsNeedWarningVersion(this);
        if ((bCheck && System.currentTimeMillis() > m_lLastUpdateBottomShowTime + 60000)
                || bIsMaxResolution != m_bLastIsMaxResolution || bNeedWarningVersion != m_bLastIsNeedWarningVersion
                || m_bVIPLeft != (MyTest4XVIP.GetVIPLeft() > 0) || m_bNewPlayerVIPLevel != (MyTest4XVIP.NewPlayerVIPLevel() > 0)) {
            updateBottomShow();
            m_bVIPLeft = (MyTest4XVIP.GetVIPLeft() > 0);
            m_bNewPlayerVIPLevel = (MyTest4XVIP.NewPlayerVIPLevel() > 0);
            m_lLastUpdateBottomShowTime = System.currentTimeMillis();
        }
        m_bLastIsMaxResolution = bIsMaxResolution;
        m_bLastIsNeedWarningVersion = bNeedWarningVersion;

        if (m_bResumeState && m_MainHandle != null) {
            m_MainHandle.postDelayed(() -> BeatTestBottomInfo(false), 1000);
        }
    }

    /**
     * The banner is checked at once, with the 60-second rule applied; a version query is posted
     * 600 ms later at most once per 3000 ms across instances.
     */
    @Override
    protected void onResume() {
        super.onResume();

        BeatTestBottomInfo(true);

        if (m_MainHandle != null && System.currentTimeMillis() > m_lLastAskVersionTime + 3000) {
            m_MainHandle.postDelayed(() -> JNIWrapper.GetNewVersion(MainActivity.this), 600);
            m_lLastAskVersionTime = System.currentTimeMillis();
        }
    }

    /**
     * Persists the grid-mode choice and static settings, and resets pending image registrations
     * (iHaveGetDraw 1) to 0 under the lock. With m_bFirstTimeUpdateUI set again, the next
     * ThreadUpdate clears every registration and re-registers what is still missing; delivered
     * images (value 2) are kept.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences settings = getSharedPreferences("VR4PMoviePlayer", MODE_PRIVATE);
        if (settings != null) {
            SharedPreferences.Editor editor = settings.edit();
            if (editor != null) {
                editor.putBoolean("UseGridModel", BaseFileActivity.m_bUseGridModel);
                editor.apply();
            }
        }
        Application a = getApplication();
        if (a instanceof  V4Application) {
            ((V4Application) a).UpdateStaticSetting(false);
        }

        JNIWrapper.Lock(m_iNativeLockID);
        for(bsRecentBitmapBuf buf : m_vAllBitmapBuffer) {
            if (buf.iHaveGetDraw == 1) {
                buf.iHaveGetDraw = 0;
            }
        }
        JNIWrapper.UnLock(m_iNativeLockID);
        m_bFirstTimeUpdateUI = true;
    }

    /**
     * Saves each browsing screen's list order before the base class stops.
     */
    @Override
    protected void onStop() {
        BrowseImageActivity.SaveAllListOrder(this);
        BrowseAudioActivity.SaveAllListOrder(this);
        StorageActivity.SaveAllListOrder(this);
        BlurayActivity.SaveAllListOrder(this);
        EncryptActivity.SaveAllListOrder(this);
        PlayingListActivity.SaveAllListOrder(this);
        LocalNetListActivity.SaveAllListOrder(this);
        LocalDlNetListActivity.SaveAllListOrder(this);
        LocalNetActivity.SaveAllListOrder(this);
        LocalWebdavNetListActivity.SaveAllListOrder(this);
        super.onStop();
    }

    /**
     * Releases the application's media player when its file name contains ':' and drops the
     * reference; nothing happens for other application classes or when no player exists.
     */
    public static void ClearCurPlayURLMov(Activity a) {
        Application ba = a.getApplication();
        if (ba instanceof V4Application) {
            V4Application b = (V4Application)ba;
            if (b.m_MediaPlayer != null && b.m_MediaPlayer.GetFileName().contains(":")) {
                b.m_MediaPlayer.release();
                b.m_MediaPlayer = null;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Settings and About open the pad or phone variant with the slide animation and return true;
     * any other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> cls = null;
        if (item.getItemId() == R.id.action_setting)
            cls = JNIWrapper.m_bIsPad ? V4SettingActivityPad.class : V4SettingActivity.class;
        else if (item.getItemId() == R.id.action_about)
            cls = JNIWrapper.m_bIsPad ? V4AboutUsActivityPad.class : V4AboutUsActivity.class;
        if (cls == null)
            return super.onOptionsItemSelected(item);
        Intent favoriteFilesIntent = new Intent(MainActivity.this, cls);
        int flags = favoriteFilesIntent.getFlags();
        favoriteFilesIntent.setFlags(flags & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
        favoriteFilesIntent.setAction(Intent.ACTION_MAIN);
        startActivity(favoriteFilesIntent);
        overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
        return true;
    }

    /**
     * Turns entry states into views. It skips the round entirely if the native lock is busy. When
     * any entry is new (state 2), the strip is cleared and every state 1 or 2 entry is re-added in
     * list order, new ones getting inflated views, so all end at state 1. Otherwise the views of
     * state 0 entries are removed and those entries become -1. Delivered thumbnails are then
     * applied, and visibility is recomputed only if views changed.
     */
    @Override
    public void UpdateFoldersAndFiles() {
        // Stamps MySmbHttpWrapper.s_SmbHttpWrapperTime on every call, before the early returns.
        MySmbHttpWrapper.s_SmbHttpWrapperTime = System.currentTimeMillis();

        ViewGroup ll = (ViewGroup) findViewById(R.id.main_activity_recentmedia_list);
        if (ll == null) {
            return;
        }
        if (!JNIWrapper.TryLock(m_iNativeLockID)) {
            return;
        }

        boolean bUpdatedUI = false;
        try {
            boolean bHavePartMediaReady = false;
            for (bsRecentBitmapBuf buf : m_vAllBitmapBuffer) {
                if (buf.iState == 2) {
                    bHavePartMediaReady = true;
                    break;
                }
            }
            if (bHavePartMediaReady) {
                bUpdatedUI = true;
                // Removing all views and re-adding them from the sorted list keeps the strip in
                // newest-first order; entries at state 0 or -1 are left out.
                ll.removeAllViews();

                for (bsRecentBitmapBuf buf : m_vAllBitmapBuffer) {
                    if (buf.iState != 2 && buf.iState != 1) continue;
                    try {
                        if (buf.viewNode == null) {
                            buf.viewNode = LayoutInflater.from(MainActivity.this).inflate(R.layout.recentmediabtn, ll, false);
                            ll.addView(buf.viewNode);
                            buf.imageButton = (ImageButton) buf.viewNode.findViewById(R.id.MediaImage);
                            buf.mediaName = (TextView) buf.viewNode.findViewById(R.id.MediaName);
                            buf.mediaCreateDate = (TextView) buf.viewNode.findViewById(R.id.CreateDate);
                            // The listener captures the entry itself, so it plays whatever media
                            // index the entry holds at click time.
                            buf.imageButton.setOnClickListener(v -> {
                                InFileLoadActivity.StartPlayer(MainActivity.this,MediaFileLib.GetMediaPath(buf.lMediaIndex),true,4);
                            });
                            buf.mediaName.setText(MediaFileLib.GetMediaName(buf.lMediaIndex));
                            buf.mediaCreateDate.setText(MediaFileLib.GetMediaCreateDateS(buf.lMediaIndex));
                        } else {
                            // Views that already exist are re-attached instead of being inflated
                            // again.
                            if (!JNIWrapper.IsContain(ll,buf.viewNode)) {
                                ll.addView(buf.viewNode);
                            }
                        }
                        // Entries without a thumbnail show the shared placeholder, which is null
                        // until InitRecentImage has run.
                        if (buf.imageButton != null && buf._drawable != null) {
                            buf.imageButton.setImageDrawable(buf._drawable);
                        } else if (buf.imageButton != null) {
                            buf.imageButton.setImageDrawable(m_DefaultRoundDrawable);
                        }
                        buf.iState = 1;
                    } catch (Exception e) {}
                }
            } else {
                // drop the views of media that left the recent list
                for (bsRecentBitmapBuf buf : m_vAllBitmapBuffer) {
                    if (buf.iState != 0) continue;
                    if (buf.viewNode != null && ContainUIView(ll, buf.viewNode)) {
                        bUpdatedUI = true;
                        ll.removeView(buf.viewNode);
                    }
                    // Every state 0 entry becomes -1 here, whether or not its view was still in
                    // the strip.
                    buf.iState = -1;
                }
            }
            // Applies images the callback delivered (iHaveGetDraw 2) to shown entries and resets
            // the marker to 0. Entries marked 2 but without a drawable keep the marker, and
            // ThreadUpdate then registers them again.
            for(bsRecentBitmapBuf buf : m_vAllBitmapBuffer) {
                if (buf.iHaveGetDraw == 2 &&
                        (buf.iState == 1 || buf.iState == 2) &&
                        buf.imageButton != null && buf._drawable != null) {
                    buf.iHaveGetDraw = 0;
                    buf.imageButton.setImageDrawable(buf._drawable);
                }
            }
        } catch (Exception e) {

        }
        if (bUpdatedUI) UpdateRecentMediaVisible();
        JNIWrapper.UnLock(m_iNativeLockID);
    }

    /**
     * Shows the scroll strip when it has at least one child, otherwise the empty-list placeholder;
     * it does nothing if any of the three views is missing.
     */
    protected void UpdateRecentMediaVisible() {
        ViewGroup ll = (ViewGroup) findViewById(R.id.main_activity_recentmedia_list);
        ViewGroup nofileLL = (ViewGroup) findViewById(R.id.main_activity_recentmedia_nofile);
        HorizontalScrollView sll = (HorizontalScrollView) findViewById(R.id.main_activity_recentmedia_scroll);
        if (ll == null || nofileLL == null || sll == null) {
            return;
        }
        if (ll.getChildCount() > 0) {
            sll.setVisibility(View.VISIBLE);
            nofileLL.setVisibility(View.GONE);
        } else {
            sll.setVisibility(View.GONE);
            nofileLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks only direct children, by reference identity; a null parent or child gives false.
     */
    protected boolean ContainUIView(ViewGroup p , View n) {
        if (p == null) return false;
        if (n == null) return false;
        for(int i = 0;i < p.getChildCount();i++) {
            if (p.getChildAt(i) == n) return true;
        }
        return false;
    }

    /**
     * Collects up to 36 indexes from GetRecentCreate groups 0 to 5 and syncs the entry list with
     * them under the lock. Unknown indexes become new state 2 entries in sorted position, and
     * known entries at 0 or -1 go back to 2. Any entry missing a drawable without a pending
     * request gets one registered. Entries absent from this pass that were shown or new drop to
     * state 0 and lose their request. Example: shown A and B with a pass returning B and C gives C
     * at 2 and A at 0, and the next UpdateFoldersAndFiles rebuilds the strip without A.
     */
    @Override
    public void ThreadUpdate() {
        m_vHaveAddRecentCreateB.clear();
        for(int i = 0; i < 6;i++) {
            long liResult [] = MediaFileLib.GetRecentCreate(i);
            if (liResult != null) {
                for (long aLiResult : liResult) {
                    // The break leaves only the inner loop; once the cap is reached each later
                    // group adds nothing.
                    if (m_vHaveAddRecentCreateB.size() >= m_iMaxRecentMediaNum) break;
                    m_vHaveAddRecentCreateB.add(aLiResult);
                }
            }
        }
        if (m_bFirstTimeUpdateUI) {
            MediaParamLib.RemoveAllImageUpdate();
            m_bFirstTimeUpdateUI = false;
        }
        JNIWrapper.Lock(m_iNativeLockID);
        try {
            for (bsRecentBitmapBuf minfo : m_vAllBitmapBuffer) {
                minfo.iTempLab = 0;
            }
            bsRecentBitmapBuf     buf;
            for (Long _g_vHaveAddRecentCreateB : m_vHaveAddRecentCreateB) {
                buf = GetRecentBitmapBuf(_g_vHaveAddRecentCreateB);
                if (buf == null) {
                    buf = new bsRecentBitmapBuf();
                    buf.iState = 2;
                    buf.mediaCreateDate = null;
                    buf.viewNode = null;
                    buf.mediaName = null;
                    buf.imageButton = null;
                    buf.lMediaIndex = _g_vHaveAddRecentCreateB;
                    AddRecentBitmapBuf(buf);
                } else {
                    // Entries at 1 or 2 keep their state; reviving 0 or -1 to 2 makes
                    // UpdateFoldersAndFiles rebuild the strip on its next run.
                    if (buf.iState != 1 && buf.iState != 2) {
                        buf.iState = 2;
                    }
                }
                if (buf._drawable == null) {
                    // A value of 1 means a request is already registered, which avoids registering
                    // the same index twice.
                    if (buf.iHaveGetDraw != 1) {
                        MediaParamLib.RegImageUpdate(_g_vHaveAddRecentCreateB, m_MainUIImageUpdateCallback);
                        buf.iHaveGetDraw = 1;
                    }
                }
                buf.iTempLab = 1;
            }
            for (bsRecentBitmapBuf minfo : m_vAllBitmapBuffer) {
                if (minfo.iTempLab == 0) {
                    // Entries already at 0 or -1 are left alone, so RemoveImageUpdate is called
                    // once per departure.
                    if (minfo.iState != 0) {
                        if (minfo.iState != -1) {
                            minfo.iState = 0;
                            MediaParamLib.RemoveImageUpdate(minfo.lMediaIndex);
                            if (minfo.iHaveGetDraw == 1) {
                                minfo.iHaveGetDraw = 0;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        JNIWrapper.UnLock(m_iNativeLockID);
    }

    /**
     * Builds the strip from scratch, using this activity's views. It clears it, makes the rounded
     * placeholder, collects up to 36 indexes, and resets every existing entry to -1 with no view
     * references, since those views belonged to the old layout. Each collected index with a
     * non-empty path gets a fresh view at state 1. The first four load their thumbnails on the
     * spot; the rest either reuse a cached drawable or show the placeholder and register a
     * request.
     */
    public void InitRecentImage() {
        ViewGroup ll = (ViewGroup) findViewById(R.id.main_activity_recentmedia_list);
        if (ll == null) {
            return;
        }
        if (m_bFirstTimeUpdateUI) {
            MediaParamLib.RemoveAllImageUpdate();
            m_bFirstTimeUpdateUI = false;
        }
        ll.removeAllViews();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_black_movie_image2);
        m_DefaultRoundDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        m_DefaultRoundDrawable.setCornerRadius(30);
        long lMediaIndex;
        m_vHaveAddRecentCreateB.clear();
        for(int i = 0; i < 6;i++) {
            long liResult [] = MediaFileLib.GetRecentCreate(i);
            if (liResult != null) {
                for (long aLiResult : liResult) {
                    if (m_vHaveAddRecentCreateB.size() >= m_iMaxRecentMediaNum) break;
                    m_vHaveAddRecentCreateB.add(aLiResult);
                }
            }
        }
        JNIWrapper.Lock(m_iNativeLockID);
        try {
            for (bsRecentBitmapBuf minfo : m_vAllBitmapBuffer) {
                minfo.iState = -1;
                minfo.iHaveGetDraw = 0;
                minfo.viewNode = null;
                minfo.mediaCreateDate = null;
                minfo.mediaName = null;
                minfo.imageButton = null;
            }
            bsRecentBitmapBuf buf;
            for (int i = 0; i < m_vHaveAddRecentCreateB.size(); i++) {

                lMediaIndex = m_vHaveAddRecentCreateB.get(i);
                try {
                    String sPath = MediaFileLib.GetMediaPath(lMediaIndex);
                    // Indexes whose GetMediaPath result is empty get no view, and an existing
                    // entry for them stays at -1.
                    if (!sPath.equals("")) {
                        buf = GetRecentBitmapBuf(lMediaIndex);
                        if (buf == null) {
                            buf = new bsRecentBitmapBuf();
                            buf.iState = 2;
                            buf.mediaCreateDate = null;
                            buf.viewNode = null;
                            buf.mediaName = null;
                            buf.imageButton = null;
                            buf._drawable = null;
                            buf.lMediaIndex = lMediaIndex;
                            AddRecentBitmapBuf(buf);
                        }
                        final long i_lMediaIndex = lMediaIndex;
                        buf.viewNode = LayoutInflater.from(MainActivity.this).inflate(R.layout.recentmediabtn, ll, false);
                        ll.addView(buf.viewNode);
                        buf.imageButton = (ImageButton) buf.viewNode.findViewById(R.id.MediaImage);
                        buf.mediaName = (TextView) buf.viewNode.findViewById(R.id.MediaName);
                        buf.mediaCreateDate = (TextView) buf.viewNode.findViewById(R.id.CreateDate);
                        buf.mediaName.setText(MediaFileLib.GetMediaName(lMediaIndex));
                        buf.iState = 1;
                        buf.mediaCreateDate.setText(MediaFileLib.GetMediaCreateDateS(lMediaIndex));
                        buf.imageButton.setOnClickListener(v -> {
                            InFileLoadActivity.StartPlayer(this,MediaFileLib.GetMediaPath(i_lMediaIndex),true,4);
                        });
                        // Only the first four indexes are loaded synchronously; the lock is
                        // already held here, hence the no-lock variant. A success stores the
                        // drawable and the branch below shows it.
                        if (i < 4) {
                            m_MainUIImageUpdateCallback.ImageUpdateNoLock(lMediaIndex);
                        }
                        // Without a drawable, the placeholder is shown and a request is
                        // registered, with iHaveGetDraw set to 1 after any 2 left by the
                        // synchronous attempt.
                        if (buf._drawable == null) {
                            buf.imageButton.setImageDrawable(m_DefaultRoundDrawable);
                            buf.iHaveGetDraw = 1;
                            MediaParamLib.RegImageUpdate(lMediaIndex, m_MainUIImageUpdateCallback);
                        } else {
                            buf.imageButton.setImageDrawable(buf._drawable);
                        }
                    }
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {

        }
        JNIWrapper.UnLock(m_iNativeLockID);
        // Runs after the lock is released, so an empty result switches to the no-file placeholder.
        UpdateRecentMediaVisible();
    }

    /**
     * Returning from the storage-permission or resolution-help screen rebuilds the banner and
     * restarts the 60-second timer; other request codes only reach the base class.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == V4Permission.REQUEST_EXTERNAL_STORAGE || requestCode == V4Resolution.REQUEST_MAX_RESOLUTIONDETAIL) {
            updateBottomShow();
            m_lLastUpdateBottomShowTime = System.currentTimeMillis();
        }
    }

    /**
     * Application settings and image data are saved only when the application is a V4Application;
     * SavePrintScreen runs in either case, before the base class saves state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Application a = getApplication();
        if (a instanceof  V4Application) {
            ((V4Application) a).UpdateStaticSetting(false);
            MediaFileLib.SaveAllImageData();
        }
        SavePrintScreen();
        super.onSaveInstanceState(outState);
    }
    /**
     * Starts ten seconds in the past so the first back press counts as a fresh one and shows the
     * exit hint.
     */
    private long m_lLastBackPressedTime = System.currentTimeMillis() - 10 * 1000;
    /**
     * Presses within 200 ms of the recorded time are ignored and not recorded. A press more than
     * 4000 ms after it shows the hint and records the time. A press between those limits clears
     * AdSplashActivity.m_bAdSplashInited and lets the base class close the screen. Example: press
     * at 0 s shows the hint, at 0.1 s is ignored, at 1.5 s exits; a second press at 5 s would
     * instead show the hint again.
     */
    @Override
    public void onBackPressed() {
        long lTimeNow = System.currentTimeMillis();
        if ((lTimeNow - m_lLastBackPressedTime) < 200) return;
        if ((lTimeNow - m_lLastBackPressedTime) > 4000) {
            m_lLastBackPressedTime = lTimeNow;
            JNIWrapper.jmakeText(this ,getString(R.string.string_doublepress_exit_app),Toast.LENGTH_SHORT).show();
            return;
        }
        AdSplashActivity.m_bAdSplashInited = false;
        super.onBackPressed();
    }

}
