/*
 * Shows the user's VIP state, score and recommendation counts read from MyTest4XVIP, and sets what
 * a tap on the VIP icon or info area does: a phone-binding dialog in one of two modes, or a toast.
 * UpdateVIPShow reads every value and rebuilds the texts and click listeners on each pass.
 * UpdateVIPShowMulti repeats that pass through the Handler every 100 ms, so values that change
 * after a ForceCheckVIP or ForceCheckScore call appear without user action. onCreate picks a
 * layout and wires the toolbar, contract link, score-to-VIP dialog, pay/share button and an
 * optional apk download, whose progress a background thread polls each second. The download fields
 * are static and shared by every instance, so onDestroy removes a running download unless the
 * screen is only being recreated.
 */
package cn.weltatra.vr4pmovieplayer;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.File;

public class VipScoreActivity extends AppCompatActivity {
    /**
     * Static download state shared by every instance. -1 means nothing is queued and a tap may
     * enqueue; a value of 0 or more is the DownloadManager id being polled; -2 is set once the
     * installer has been started for a finished download.
     */
    public  static long m_lDownloadId = -1 ;
    /**
     * Full path of the apk in the public Downloads directory, set on each enqueue and read again
     * when the finished file is handed to the installer.
     */
    public  static String m_strDownloadFName = "" ;
    /**
     * Fetched on the first download tap and kept static so UpdateDownloadUI and onDestroy can
     * query or remove the same id later.
     */
    public  static  DownloadManager  m_DownloadManager = null ;

    /**
     * Passes made by the current refresh chain; UpdateVIPShowMulti resets it to 0 to start a new
     * chain.
     */
    int     m_UpdateVipShowCount = 0 ;
    int     m_iCountForUpdate = 0 ;
    /**
     * Masked mobile code from ReplaceMobileToStar. An empty string means no bound phone, which
     * switches both the texts and the tap actions to the score or time based branches. It is read
     * again in onResume, when VIP is gained and after a dialog is confirmed.
     */
    String  m_strMobileCode = MyTest4XVIP.ReplaceMobileToStar(MyTest4XVIP.GetMobileCode()) ;
    /**
     * Self-reposting refresh step. Each run redraws, then requeues itself after 100 ms while the
     * post-incremented count is below 100. A chain started at 0 therefore runs 101 times over
     * about ten seconds and then stops.
     */
    public class MyUpdateVipRunnable implements Runnable {
        @Override
        public void run() {
            UpdateVIPShow();
            if (m_UpdateVipShowCount ++ < 100) {
                // The Handler is created in onCreate; before that, nothing is queued.
                if (m_VIPHandle != null)
                    m_VIPHandle.postDelayed(s_UpdateVipRunnable, 100);
            }
        }
    }
    public final MyUpdateVipRunnable s_UpdateVipRunnable = new MyUpdateVipRunnable();
    /**
     * VIP state seen on the previous pass. A change from false to true makes the VIP branch read
     * the mobile code again.
     */
    boolean     m_bLastHaveVIP = false ;
    /**
     * Values from the latest pass. The click listeners read them when tapped, and the score is
     * also passed to Score2VIPSelDlg.
     */
    int         m_iScoreValue = 0 ;
    int         m_iReCountValue = 0 ;
    /**
     * GetRecCount(1) and GetRecCount(2) are treated as running totals; the weekly figures are
     * differences between them.
     */
    int         m_iReCountValueB1 = 0 ;
    int         m_iReCountValueB2 = 0 ;

    /**
     * Forces a VIP and score recheck, then starts a fresh refresh chain so the screen follows
     * whatever those checks change.
     */
    public void UpdateVIPSSS() {
        MyTest4XVIP.ForceCheckVIP() ;
        MyTest4XVIP.ForceCheckScore(true) ;
        this.UpdateVIPShowMulti() ;
    }
    public void UpdateVIPShowMulti() {
        m_UpdateVipShowCount = 0 ;
        if (m_VIPHandle != null)
            m_VIPHandle.postDelayed(s_UpdateVipRunnable, 100);

    }
    /**
     * Reads the score and counts, fills the count texts, then takes either the non-VIP or the VIP
     * branch; each branch sets its own texts and a new click listener. Any view may be missing
     * from the chosen layout, hence the null checks. Any exception is swallowed, so a failed pass
     * leaves the screen as it was until the next pass.
     */
    public void UpdateVIPShow() {
        try {
            LinearLayout ll = (LinearLayout) findViewById(R.id.vip_activity_vipinfo);
            ImageButton button = (ImageButton) findViewById(R.id.VIPIcon) ;
            TextView textView0 = (TextView) findViewById(R.id.VIPText0) ;
            TextView textView1 = (TextView) findViewById(R.id.VIPText1) ;
            FrameLayout payLayout = (FrameLayout)findViewById(R.id.PayV4VIPLayout) ;
            TextView scoreValue = (TextView) findViewById(R.id.vip_score_value) ;
            TextView recountvalue = (TextView) findViewById(R.id.vip_recount_total_value) ;
            TextView recountvalue1 = (TextView) findViewById(R.id.vip_recount_thisweek_value) ;
            TextView recountvalue2 = (TextView) findViewById(R.id.vip_recount_lastweek_value) ;
            m_iScoreValue = MyTest4XVIP.GetScore() ;
            m_iReCountValue = MyTest4XVIP.GetRecCount(0);
            m_iReCountValueB1 = MyTest4XVIP.GetRecCount(1);
            m_iReCountValueB2 = MyTest4XVIP.GetRecCount(2);
            // Clamps so that 0 <= B2 <= B1 <= total when the total is not negative, which keeps
            // both weekly differences non-negative. Example: total 10, B1 12, B2 -3 becomes B1 10,
            // B2 0, so this week shows 0 and last week 10.
            m_iReCountValueB1 = Math.max(m_iReCountValueB1, 0) ;
            m_iReCountValueB2 = Math.max(m_iReCountValueB2, 0) ;
            m_iReCountValueB1 = Math.min(m_iReCountValueB1, m_iReCountValue) ;
            m_iReCountValueB2 = Math.min(m_iReCountValueB2, m_iReCountValueB1) ;
            if (scoreValue != null)
                scoreValue.setText(m_iScoreValue + "") ;
            if (recountvalue != null)
                recountvalue.setText(m_iReCountValue + "") ;
            if (recountvalue1 != null) {
                // This week is the total minus B1; last week is B1 minus B2.
                recountvalue1.setText((m_iReCountValue - m_iReCountValueB1) + "");
            }
            if (recountvalue2 != null)
                recountvalue2.setText((m_iReCountValueB1 - m_iReCountValueB2) + "") ;
            // Non-VIP branch: the pay layout is shown and the no-VIP icon and header are set.
            if (!MyTest4XVIP.CheckIsVIP()) {
                m_bLastHaveVIP = false ;
                if (payLayout != null)
                    payLayout.setVisibility(View.VISIBLE);
                if (button != null) {
                    button.setImageResource(R.drawable.novip);
                }
                if (textView0 != null) {
                    textView0.setText(R.string.string_viphead_text0_novip);
                }
                if (textView1 != null) {
                    // With a bound phone, the masked code is shown between two fixed strings.
                    // Otherwise the text depends on the score: 7 or more, 1 to 6, or 0 and below.
                    if (m_strMobileCode.length() > 0) {
                        textView1.setText(getResources().getString(R.string.string_viphead_text0_vip2) + m_strMobileCode + getResources().getString(R.string.string_viphead_text0_vip2nn));
                    }
                    else {
                        if (m_iScoreValue >= 7)
                            textView1.setText(R.string.string_viphead_text0_vip2nm) ;
                        else if (m_iScoreValue > 0)
                            textView1.setText(R.string.string_viphead_text0_vip3nm) ;
                        else textView1.setText(R.string.string_viphead_text2_novip);
                    }
                }
                // 点击
                View.OnClickListener listener = null ;
                // Runs UpdateVIPSSS and then checks VIP again. If the user is still not VIP, a
                // bound phone or a score of 7 or more opens the dialog in create(true) mode, with
                // head3 when bound and head2 otherwise. A score of 1 to 6 only shows a toast. A
                // score of 0 or below opens the plain login dialog with create(false).
                listener =  v -> {
                    // 刷新VIP和积分
                    UpdateVIPSSS() ;
                    if (!MyTest4XVIP.CheckIsVIP()) {
                        if (m_strMobileCode.length() > 0 || m_iScoreValue >= 7) {
                            MobileLoginDialog.Builder builder = null ;
                            try {
                                builder = new MobileLoginDialog.Builder(this);
                                builder.SetDialogHead(getResources().getString(m_strMobileCode.length() == 0 ? R.string.string_mobile_login_head2 : R.string.string_mobile_login_head3)) ;
                                builder.SetPositiveButtonStr(getResources().getString(R.string.string_mobile_login_ok2)) ;
                                // After confirmation, refreshes and reads the mobile code again so
                                // the next pass shows the bound phone.
                                builder.setPositiveListener((dialog, which) -> {
                                    UpdateVIPSSS() ;
                                    m_strMobileCode = MyTest4XVIP.ReplaceMobileToStar(MyTest4XVIP.GetMobileCode()) ;
                                });
                                builder.create(true).show();
                            }
                            catch (Exception  e) {

                            }
                        }
                        else if (m_iScoreValue > 0) {
                            if (m_iScoreValue < 7) {
                                JNIWrapper.jmakeText(this, getResources().getString(R.string.string_viphead_text2_canntbind), Toast.LENGTH_LONG).show();
                            }
                        }
                        else {  // 未绑定手机
                            //  做一个Dialog
                            MobileLoginDialog.Builder builder = null ;
                            try {
                                builder = new MobileLoginDialog.Builder(this);
                                builder.SetDialogHead(getResources().getString(R.string.string_mobile_login_head)) ;
                                builder.SetPositiveButtonStr(getResources().getString(R.string.string_mobile_login_ok)) ;
                                builder.setPositiveListener((dialog, which) -> {
                                    UpdateVIPSSS() ;
                                    m_strMobileCode = MyTest4XVIP.ReplaceMobileToStar(MyTest4XVIP.GetMobileCode()) ;
                                });
                                builder.create(false).show();
                            }
                            catch (Exception  e) {

                            }
                        }
                    }
                };
                if (button != null)
                    button.setOnClickListener(listener);
                if (ll != null)
                    ll.setOnClickListener(listener);
            }
            else {
                // The mobile code is read again only on the change from non-VIP to VIP, not on
                // later VIP passes.
                if (!m_bLastHaveVIP) {
                    // 需要更新一下 绑定的 手机号 啥的
                    m_strMobileCode = MyTest4XVIP.ReplaceMobileToStar(MyTest4XVIP.GetMobileCode()) ;
                }
                m_bLastHaveVIP = true ;
                if (button != null)
                    button.setImageResource(R.drawable.vip);
                // The quotient is treated as seconds, as the divisions by 86400 and 3600 show.
                // lLeftDD holds the whole days and lLeftSec the total seconds; both feed the text
                // and tap choices below.
                long lLeftD = MyTest4XVIP.GetVIPLeft() / 1000000 ;
                long lLeftSec = lLeftD ;
                long lLeftDD = lLeftD / (3600 * 24) ;
                lLeftD -= lLeftDD * (3600 * 24) ;
                lLeftD -= (lLeftD / 3600) * (3600) ;
                long lLeftDMin = (lLeftD / 60) ;
                // 新人的
                lLeftD = Math.max(MyTest4XVIP.GetVIPLeft(), MyTest4XVIP.NewPlayerVIPLevel()) / 1000000 ;
                long lLeftDD2 = lLeftD / (3600 * 24) ;
                lLeftD -= lLeftDD2 * (3600 * 24) ;
                long lLeftDH2 = lLeftD / 3600 ;
                lLeftD -= lLeftDH2 * 3600 ;
                long lLeftDMin2 = (long) (lLeftD / 60) ;
                if (textView0 != null) {
                    // More than 10,000 whole days shows a fixed text instead of a countdown. The
                    // pay layout is visible in both cases.
                    if (lLeftDD > 10000) {
                        textView0.setText(R.string.string_viphead_text0_vip1) ;
                        if (payLayout != null)
                            payLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        if (payLayout != null)
                            payLayout.setVisibility(View.VISIBLE);
                        // 00天00小时00分钟
                        // 00d00h00m
                        textView0.setText(getResources().getString(R.string.string_viphead_text0_vip0).replace("DD", Long.toString(lLeftDD2)).replace("HH", Long.toString(lLeftDH2)).replace("Mi", Long.toString(lLeftDMin2)));
                    }
                }
                if (textView1 != null) {
                    if (m_strMobileCode.length() > 0) {
                        textView1.setText(getResources().getString(R.string.string_viphead_text0_vip2) + m_strMobileCode + getResources().getString(R.string.string_viphead_text0_vip2nn));
                    }
                    else {
                        // Without a bound phone, whole VIP days plus score of 7 or more selects
                        // vip2nm; for example, 3 days and a score of 4 make 7. Otherwise, any
                        // remaining seconds select vip3nm.
                        if (lLeftDD + m_iScoreValue >= 7)
                            textView1.setText(R.string.string_viphead_text0_vip2nm) ;
                        else if (lLeftSec > 0)
                            textView1.setText(R.string.string_viphead_text0_vip3nm);
                        else textView1.setText(R.string.string_viphead_text2_novip);
                    }
                }
                // 点击
                View.OnClickListener listener = null ;
                // Captures lLeftDD and lLeftSec from this pass. A bound phone, or days plus score
                // of 7 or more, opens the dialog in create(true) mode. Otherwise, remaining VIP
                // time only shows a toast, and no time left opens the plain login dialog with
                // create(false).
                listener =  (v) -> {
                    // 刷新VIP和积分
                    UpdateVIPSSS() ;
                    if (m_strMobileCode.length() > 0 || lLeftDD + m_iScoreValue >= 7) {
                        MobileLoginDialog.Builder builder = null ;
                        try {
                            builder = new MobileLoginDialog.Builder(this);
                            builder.SetDialogHead(getResources().getString(m_strMobileCode.length() == 0 ? R.string.string_mobile_login_head2 : R.string.string_mobile_login_head3)) ;
                            builder.SetPositiveButtonStr(getResources().getString(R.string.string_mobile_login_ok2)) ;
                            builder.setPositiveListener((dialog, which) -> {
                                UpdateVIPSSS() ;
                                m_strMobileCode = MyTest4XVIP.ReplaceMobileToStar(MyTest4XVIP.GetMobileCode()) ;
                            });
                            builder.create(true).show();
                        }
                        catch (Exception e) {

                        }
                    }
                    else {
                        // 是VIP 并且 没绑定手机: 提示无法绑定
                        if (lLeftSec > 0) {
                            JNIWrapper.jmakeText(this, getResources().getString(R.string.string_viphead_text2_canntbind), Toast.LENGTH_LONG).show();
                            return ;
                        }
                        // 没有剩余时间 并且 没绑定手机
                        if (lLeftSec <= 0) {
                            //  做一个Dialog
                            MobileLoginDialog.Builder builder = null ;
                            try {
                                builder = new MobileLoginDialog.Builder(this);
                                builder.SetDialogHead(getResources().getString(R.string.string_mobile_login_head)) ;
                                builder.SetPositiveButtonStr(getResources().getString(R.string.string_mobile_login_ok)) ;
                                builder.setPositiveListener((dialog, which) -> {
                                    UpdateVIPSSS() ;
                                    m_strMobileCode = MyTest4XVIP.ReplaceMobileToStar(MyTest4XVIP.GetMobileCode()) ;
                                });
                                builder.create(false).show();
                            }
                            catch (Exception e) {

                            }
                            return ;
                        }
                    }
                };
                if (button != null)
                    button.setOnClickListener(listener);
                if (ll != null)
                    ll.setOnClickListener(listener);
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * Only the pad subclass in landscape gets the pad layout. Otherwise the width in dp
     * (widthPixels / density, or 400 when the metrics are null) chooses the layout: below 375
     * gives the compact one. Example: 1080 px at density 3 is 360 dp, so the compact layout is
     * used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState) ;
        DisplayMetrics myDisplayMetrics = JNIWrapper.GetMyMetrics(this) ;
        float fDis2 = 400 ;  // 屏幕宽度 (dp) 的默认值
        if (myDisplayMetrics != null) {
            fDis2 = myDisplayMetrics.widthPixels / myDisplayMetrics.density;
        }
        int orientation = this.getResources().getConfiguration().orientation ;
        if (this instanceof VipScoreActivityPad && orientation == Configuration.ORIENTATION_LANDSCAPE)
            setContentView(R.layout.activity_vip_score_pad);
        else {
            // 宽度小于 375dp 的屏幕 使用紧凑布局
            if (fDis2 < 375)
                setContentView(R.layout.activity_vip_scoreb);
            else setContentView(R.layout.activity_vip_score);
        }
        // The first checks run before the Handler exists, so no refresh chain is started by them;
        // the chain starts only after the Handler is created below.
        MyTest4XVIP.ForceCheckScore(false) ;
        MyTest4XVIP.ForceCheckVIP() ;
        m_bNeedUpdateVIP = false ;
        m_VIPHandle = new Handler();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        JNIWrapper.SetWindowState(getWindow()) ;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            // The mask lists four flags, but only home-as-up is switched on; logo, show-home and
            // title are cleared.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME |
                    ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }
        // The back arrow finishes with a slide-out animation that mirrors the one used when
        // opening the web page.
        toolbar.setNavigationOnClickListener((View v) -> {
            finish() ;
            overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
        });
        TextView textView = (TextView) this.findViewById(R.id.VIPContract) ;
        if (textView != null) {
            textView.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    {
                        // 另外启动一个 网页 Activity
                        Intent intent = null ;
                        if (JNIWrapper.m_bIsPad)
                            intent = new Intent(VipScoreActivity.this, V4WebActivityPad.class) ;
                        else intent = new Intent(VipScoreActivity.this, V4WebActivity.class) ;
                        // Clears FLAG_ACTIVITY_NO_ANIMATION so the transition set right after
                        // startActivity can play.
                        intent.setFlags(intent.getFlags() & (~Intent.FLAG_ACTIVITY_NO_ANIMATION)) ;
                        intent.setAction(Intent.ACTION_MAIN) ;
                        Bundle bundle = new Bundle() ;
                        // WebType 0 chooses the page shown; the web activity must read the same
                        // key and value.
                        bundle.putInt("WebType", 0) ;   // 这里设置做什么,需要和里面一致
                        intent.putExtras(bundle) ;
                        startActivity(intent);
                        overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                    }
                }
            });
        }
        TextView qqtext0 = (TextView) this.findViewById(R.id.QQCustomerService) ;
        if (qqtext0 != null) {
            qqtext0.setOnClickListener(v -> {
                JNIWrapper.CopyQQToClipBoard(VipScoreActivity.this) ;
            });
        }
        // One immediate pass fills the screen before the first delayed pass 100 ms later.
        UpdateVIPShow() ;
        this.UpdateVIPShowMulti() ;
        ViewGroup group = (ViewGroup)findViewById(R.id.Score2VIP);
        if (group != null)
            group.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Score2VIPSelDlg.Builder builder = new Score2VIPSelDlg.Builder(VipScoreActivity.this) ;
                    // After the dialog reports a choice, VIP is force-checked now and after 400,
                    // 1200 and 5000 ms. A new refresh chain also runs for about ten seconds, so
                    // the new state is shown even if it arrives late.
                    builder.setMySelListener((dialog, which) -> {
                        if (m_VIPHandle != null) {
                            m_VIPHandle.post(() -> {
                                // 强制刷新VIP
                                MyTest4XVIP.ForceCheckVIP();
                            });
                            m_VIPHandle.postDelayed(() -> {
                                // 强制刷新VIP
                                MyTest4XVIP.ForceCheckVIP();
                            }, 400);
                            m_VIPHandle.postDelayed(() -> {
                                // 强制刷新VIP
                                MyTest4XVIP.ForceCheckVIP();
                            }, 1200);
                            m_VIPHandle.postDelayed(() -> {
                                // 强制刷新VIP
                                MyTest4XVIP.ForceCheckVIP();
                            }, 5000);
                            UpdateVIPShowMulti();
                        }
                    });
                    // Passes the score from the latest pass, which can lag a change made since
                    // then.
                    builder.create(m_iScoreValue).show() ;
                }
            });
        // 设置
        ImageButton imageButton = (ImageButton)findViewById(R.id.PayV4VIP) ;
        if (imageButton != null) {
            ViewGroup.LayoutParams layoutParams = imageButton.getLayoutParams() ;
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.payvipbtn) ;
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(this.getResources(), bitmap) ;
            {
                // 设置圆弧
                roundedBitmapDrawable.setCornerRadius(layoutParams.height / 2f);
                imageButton.setBackground(roundedBitmapDrawable);
            }
            // 点击
            imageButton.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // 分享用的
                    AppShareSelDlg.ShareAppOp(VipScoreActivity.this) ;
                }
            });
        }
        ViewGroup vivoInfoLayout = this.findViewById(R.id.vivo_download_qqversion_info) ;
        if (vivoInfoLayout != null) {
            // The hint is shown only when the AdSplashActivity device check passes, IsNewPlayer(0)
            // is false, the user is not VIP and m_lVivoPayInfoLab is positive. The click listener
            // is attached either way.
            if (AdSplashActivity.IsVivo() && !MyTest4XVIP.IsNewPlayer(0) && !MyTest4XVIP.CheckIsVIP() && JNIWrapper.m_lVivoPayInfoLab > 0)
                vivoInfoLayout.setVisibility(View.VISIBLE) ;
            else vivoInfoLayout.setVisibility(View.GONE) ;
            vivoInfoLayout.setOnClickListener(v -> {
                try {
                    if (m_DownloadManager == null) {
                        m_DownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    }
                    // Enqueues only when no download is tracked (id -1). While a download runs, or
                    // after a success (-2), taps do nothing.
                    if (m_DownloadManager != null && m_lDownloadId == -1) {
                        m_strDownloadFName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() ;
                        m_strDownloadFName += "/" ;
                        m_strDownloadFName += "4XPlayer.apk" ;
                        // An existing file with the same name is deleted first so the fixed path
                        // stored above refers to the new download.
                        File fileA = new File(m_strDownloadFName) ;
                        if (fileA.exists())
                            fileA.delete() ;
                        File extDir = Environment.getExternalStorageDirectory();
                        String rootPath = null ;
                        if (extDir != null)
                            rootPath = extDir.getAbsolutePath() ;
                        // 创建下载请求
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("https://downloads.example/4XPlayer.apk"));
                        // 允许漫游
                        request.setAllowedOverRoaming(true);
                        // 设置下载位置
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "4XPlayer.apk") ;
                        // 加入下载队列
                        m_lDownloadId = m_DownloadManager.enqueue(request);
                        TextView textViewInfo = (TextView)VipScoreActivity.this.findViewById(R.id.vivo_download_qqversion_infotext) ;
                        if (textViewInfo != null) {
                            textViewInfo.setText(R.string.string_vivo_download_qqversion_infotextb);
                        }
                        // Background poll: once a second it posts UpdateDownloadUI to the UI
                        // thread while the id is 0 or more. It ends when the id becomes -1
                        // (failure or onDestroy) or -2 (installer started).
                        new Thread(() -> {
                            // Polls until the download ends or this screen is gone (both change the id).
                            while (true) {
                                if (m_lDownloadId >= 0) {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {

                                    }
                                    this.runOnUiThread(() -> {
                                        // 更新UI
                                        UpdateDownloadUI() ;
                                    });
                                }
                                else break ;
                            }
                        }).start() ;
                    }
                }
                catch (Exception e) {
                    // Errors from the download service or storage paths are only logged; the id
                    // stays as it was.
                    JNIWrapper.PrintToLogFile("e=" + e.toString());
                }
            });
        }
    }
    /**
     * Queries the tracked id. On success with every byte received, it shows the done text, starts
     * the package installer on a share Uri with read permission, and sets the id to -2, which
     * stops the poll. On failure the id returns to -1, which stops the poll and lets a tap start
     * again. Any other status leaves the id unchanged, so polling continues. Exceptions are
     * logged.
     */
    private void UpdateDownloadUI() {
        try {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(m_lDownloadId) ;
            Cursor query2 =  m_DownloadManager.query(query) ;
            if (query2.moveToFirst()) {
                @SuppressLint("Range") int status = query2.getInt(query2.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int columnBytesDLSoFar = query2.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                long lTotal = query2.getLong(query2.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                long lBytes = query2.getLong(columnBytesDLSoFar);
                long lR = lBytes * 100 / lTotal ;
                @SuppressLint("Range") String downloadPath = query2.getString(query2.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                TextView textViewInfo = (TextView)this.findViewById(R.id.vivo_download_qqversion_infotext) ;
                if (status == DownloadManager.STATUS_SUCCESSFUL && lBytes >= lTotal) {
                    if (textViewInfo != null) {
                        textViewInfo.setText(R.string.string_vivo_download_qqversion_infotextc);
                    }
                    // 下载完成 启动安装
                    Uri uri = JNIWrapper.GetShareUri(this, new File(m_strDownloadFName));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // NEW_TASK together with the read grant lets the installer open the file
                    // through the Uri.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                    if (textViewInfo != null) {
                        textViewInfo.setText(R.string.string_vivo_download_qqversion_infotextc);
                    }
                    m_lDownloadId = -2 ;
                    return ;
                }
                // The download failed: the next tap starts it again.
                if (status == DownloadManager.STATUS_FAILED)
                    m_lDownloadId = -1 ;
            }
        }
        catch (Exception e) {
            JNIWrapper.PrintToLogFile("2 e=" + e.toString());
        }
    }
    // 一个 延时Handler
    public boolean     m_bNeedUpdateVIP = false ;
    /**
     * Main-thread Handler created in onCreate; it carries the refresh chain and the delayed VIP
     * checks.
     */
    Handler m_VIPHandle = null ;

    /**
     * Reads the mobile code again on every resume, optionally runs the delayed checks, then makes
     * one immediate pass.
     */
    @Override
    protected void onResume() {
        super.onResume();
        m_strMobileCode = MyTest4XVIP.ReplaceMobileToStar(MyTest4XVIP.GetMobileCode()) ;
        if (m_bNeedUpdateVIP) {
            m_bNeedUpdateVIP = false ;
            // 一个 延时Handler
            if (m_VIPHandle != null) {
                m_VIPHandle.post(() -> {
                    // 强制刷新VIP
                    MyTest4XVIP.ForceCheckVIP() ;
                }) ;
                m_VIPHandle.postDelayed(() -> {
                    // 强制刷新VIP
                    MyTest4XVIP.ForceCheckVIP() ;
                }, 400) ;
                m_VIPHandle.postDelayed(() -> {
                    // 强制刷新VIP
                    MyTest4XVIP.ForceCheckVIP() ;
                }, 1200) ;
                m_VIPHandle.postDelayed(() -> {
                    // 强制刷新VIP
                    MyTest4XVIP.ForceCheckVIP() ;
                }, 5000) ;
                this.UpdateVIPShowMulti() ;
            }
        }
        UpdateVIPShow() ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The poll ends with this screen (a rotation only recreates it): the download it follows is
        // removed, so that a tap starts it again.
        if (m_lDownloadId >= 0 && !isChangingConfigurations()) {
            m_DownloadManager.remove(m_lDownloadId) ;
            m_lDownloadId = -1 ;
        }
    }
}
