/*
 * Runs the membership purchase screen. It picks a layout from the screen width, shows three prices
 * from m_iPriceList and highlights the chosen one. On the pay button it fetches an order id on a
 * worker thread while a payment-type dialog hands the amount to one of two payment helpers.
 * UpdateVIPShow redraws the header from MyTest4XVIP state (time left, score, masked mobile code)
 * and rebinds its click handlers, and UpdateVIPShowMulti repeats that redraw on m_VIPHandle for
 * about ten seconds. onCreate must run before anything else, because it creates the handler, both
 * payment helpers and the highlight drawable that later calls use.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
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

public class VipChargeActivity extends AppCompatActivity {
    /**
     * Indexed by m_iSelectIndex; only the first three entries get on-screen slots. The chosen
     * entry is multiplied by 100 before it reaches GetVIPOrderID and Pay, so index 2 gives 88 and
     * then 8800.
     */
    int[] m_iPriceList={68,128,88,6};
    /**
     * Starts at 2, so the third option is highlighted when the screen first opens.
     */
    int m_iSelectIndex=2;
    xWeixinPay m_xWeixinPay=null;
    xZhiFuBaoPay m_xZhiFuBaoPay=null;
    /**
     * Written by a worker thread, so volatile makes the stored id visible to other threads. It is
     * set to null before each request and stays null until that thread returns.
     */
    public static volatile String m_strOrderID;
    /**
     * Static, so it is shared by every instance. Each payment path assigns it just before calling
     * Pay, and onCreate resets it to the default description.
     */
    public static String m_ShowDescription="";
    /**
     * Holds the masked form of the mobile code. It is re-read in onResume and after a login dialog
     * is confirmed, and a non-empty value takes precedence in both header branches and both click
     * handlers.
     */
    String m_strMobileCode=MyTest4XVIP.ReplaceMobileToStar(MyTest4XVIP.GetMobileCode());
    /**
     * Self-reposting refresh step. Each run redraws the header and queues the same runnable again
     * 100 ms later until m_UpdateVipShowCount passes 100.
     */
    public class MyUpdateVipRunnable implements Runnable {
        public void run() {
            UpdateVIPShow();
            // Post-increment compares the old value: counts 0 through 99 repost and the run that
            // sees 100 stops. Counting the first post, that is 101 redraws, about ten seconds.
            if( m_UpdateVipShowCount++ < 100) {
                // The handler only exists after onCreate, so a run before then redraws once and
                // does not reschedule.
                if (m_VIPHandle != null)
                    m_VIPHandle.postDelayed(s_UpdateVipRunnable, 100);
            }
        }
    }
   int m_UpdateVipShowCount=0;
   /**
    * Rounded background for the selected price option. It is built once in onCreate and reused by
    * UpdateShowPriceSel.
    */
   RoundedBitmapDrawable m_VipSelBackDrawable=null;
    int m_iCountForUpdate=0;
    public final MyUpdateVipRunnable s_UpdateVipRunnable = new MyUpdateVipRunnable();
    /**
     * Score captured at the last header redraw. The click handlers read this value rather than a
     * fresh one.
     */
    int m_iScoreValue=0;
    int m_iReCountValue=0;
    /**
     * Created in onCreate on the UI thread. All delayed redraws and membership checks are posted
     * here.
     */
    Handler m_VIPHandle=null;
    /**
     * Forces both membership checks, then starts the repeated redraw rather than a single one, so
     * the header reflects the checks whenever their values change.
     */
    public void UpdateVIPSSS(){
        MyTest4XVIP.ForceCheckVIP();
        MyTest4XVIP.ForceCheckScore(true);
        UpdateVIPShowMulti();
    }
    public void UpdateVIPShowMulti(){
        // Resetting the counter restarts the 101-run window. A call made while a chain is still
        // pending posts a second message, and both chains then share this counter and stop
        // together.
        m_UpdateVipShowCount=0;
        if (m_VIPHandle!=null)
        m_VIPHandle.postDelayed(s_UpdateVipRunnable,100);

    }

    public void UpdateVIPShow(){
        // Any exception in the redraw is swallowed, leaving the header as it was.
        try {
            LinearLayout viplayout = findViewById(R.id.vip_activity_vipinfo);
            ImageButton vipicon = findViewById(R.id.VIPIcon);
            TextView viptest0 = findViewById(R.id.VIPText0);
            TextView viptest1 =findViewById(R.id.VIPText1);
            FrameLayout payvip4Btn= findViewById(R.id.PayV4VIPLayout);
            ViewGroup  LayoutVIP03=findViewById(R.id.LayoutVIP03);

            m_iScoreValue= MyTest4XVIP.GetScore();
            m_iReCountValue= MyTest4XVIP.GetScore();
            // Non-member branch. It shows the score option and the pay button, then returns before
            // the time-left code below.
            if (MyTest4XVIP.CheckIsVIP()==false){
                if (LayoutVIP03!=null)
                    LayoutVIP03.setVisibility(View.VISIBLE);
                TextView payvipbt = findViewById(R.id.PayV4VIPText);
                if (payvipbt!=null){
                    payvipbt.setText(R.string.string_payvipbtn_text0_vip0);
                }
                if (payvip4Btn!=null){
                    payvip4Btn.setVisibility(View.VISIBLE);
                }
                if (vipicon!=null)
                vipicon.setImageResource(R.drawable.novip);
                if (viptest0!=null)
                    viptest0.setText(R.string.string_viphead_text0_novip);
                if (viptest1!=null){
                    // The masked mobile code wins. Otherwise the score picks the text: 7 or more,
                    // 1 to 6, or 0 and below.
                    if (m_strMobileCode.length()>0){
                        viptest1.setText(getResources().getString(R.string.string_viphead_text0_vip2)+m_strMobileCode+getResources().getString(R.string.string_viphead_text0_vip2nn));
                    }
                    else {
                        if (m_iScoreValue>=7)
                            viptest1.setText(R.string.string_viphead_text0_vip2nm);
                        else {
                            if (m_iScoreValue>0){
                                viptest1.setText(R.string.string_viphead_text0_vip3nm);
                            }
                            else {
                                viptest1.setText(R.string.string_viphead_text1_novip);
                            }
                        }
                    }
                }
                // Click handler for the non-member header. It forces a re-check first, then
                // branches on the values from the last redraw: a masked code or a score of at
                // least 7 opens the mobile dialog, a score of 1 to 6 shows a toast, and anything
                // lower opens the recovery dialog.
                View.OnClickListener onClick = (view ) -> {
                    UpdateVIPSSS();
                    if (MyTest4XVIP.CheckIsVIP()==false) {
                        if (m_strMobileCode.length() > 0 || m_iScoreValue >= 7) {
                            try {
                                MobileLoginDialog.Builder MobileDlg = new MobileLoginDialog.Builder(this);
                                // The heading depends on whether a mobile code is already known.
                                MobileDlg.SetDialogHead(getResources().getString(m_strMobileCode.length() == 0 ? R.string.string_mobile_login_head2 : R.string.string_mobile_login_head3));
                                MobileDlg.SetPositiveButtonStr(getResources().getString(R.string.string_mobile_login_ok2));
                                MobileDlg.setPositiveListener((dialog, which) -> {
                                    UpdateVIPSSS();
                                    // After confirmation the masked code is re-read so the next
                                    // redraw and click see it.
                                    m_strMobileCode = MyTest4XVIP.ReplaceMobileToStar(MyTest4XVIP.GetMobileCode());
                                });
                                MobileDlg.create(true).show();
                            } catch (Exception e) {

                            }
                        }else{
                            if (m_iScoreValue>0){
                                JNIWrapper.jmakeText(this,getResources().getString(R.string.string_viphead_text2_canntbind),Toast.LENGTH_LONG).show();
                            }
                            else {
                                RecoveryVIPScore();
                            }
                        }
                    }


                };
                if (vipicon!=null)
                vipicon.setOnClickListener(onClick);
                if (viplayout!=null)
                viplayout.setOnClickListener(onClick);

                // Stops here so the member-only time calculations never run for non-members.
                return;
            }
            TextView payvipbt = findViewById(R.id.PayV4VIPText);
            if (payvipbt!=null){
                payvipbt.setText(R.string.string_payvipbtn_text0_vip1);
            }
            if (vipicon!=null)
            vipicon.setImageResource(R.drawable.vip);
            // GetVIPLeft is divided by 1,000,000 and then split into days, hours and minutes by
            // 86400, 3600 and 60, so the quotient is treated as seconds. For example, 90061 gives
            // 1 day, 1 hour and 1 minute.
            long lefttime=MyTest4XVIP.GetVIPLeft()/1000000;
            long leftDays = lefttime / 86400;
            long lefthours = (lefttime - leftDays * 86400) / 3600;;
            long leftminutes = (lefttime - leftDays * 86400 - lefthours*3600) / 60;
            // The shown time is the larger of GetVIPLeft and NewPlayerVIPLevel. Hours and minutes
            // are recomputed from it, while leftDays stays based on GetVIPLeft alone and drives
            // the checks below.
            long showtime=Math.max(MyTest4XVIP.GetVIPLeft(),MyTest4XVIP.NewPlayerVIPLevel())/1000000;
            long showDays = showtime / 86400;
            lefthours = (showtime - showDays * 86400) / 3600;;
            leftminutes = (showtime - showDays * 86400 - lefthours*3600) / 60;
            if (viptest0!=null){
                // More than 10000 days left gets the fixed text and hides the pay button. Any
                // shorter term shows a countdown and keeps the button visible.
                if (leftDays>10000){
                    viptest0.setText(R.string.string_viphead_text0_vip1);
                    if (payvip4Btn!=null){
                        payvip4Btn.setVisibility(View.INVISIBLE);
                    }
                }
                else {

                    if (payvip4Btn!=null){
                        payvip4Btn.setVisibility(View.VISIBLE);
                    }
                    // Fills the DD, HH and Mi placeholders of the template with showDays, hours
                    // and minutes.
                    viptest0.setText(getResources().getString(R.string.string_viphead_text0_vip0).replace("DD",Long.toString(showDays)).replace("HH",Long.toString(lefthours)).replace("Mi",Long.toString(leftminutes)));
                }
            }

            if (LayoutVIP03!=null) {
                // The score entry is hidden only when both hold: more than 720 days left, and a
                // score at least GetRecCount(0).
                if (leftDays>720 &&MyTest4XVIP.GetScore()>=MyTest4XVIP.GetRecCount(0))
                    LayoutVIP03.setVisibility(View.GONE);
                else
                    LayoutVIP03.setVisibility(View.VISIBLE);
            }
            if (viptest1!=null){
                if (m_strMobileCode.length()>0){
                    viptest1.setText(getResources().getString(R.string.string_viphead_text0_vip2)+m_strMobileCode+getResources().getString(R.string.string_viphead_text0_vip2nn));
                }
                else {
                    // Members add days left to score. For example, 5 days plus a score of 2
                    // reaches 7 and selects the vip2nm text.
                    if (leftDays+m_iScoreValue>=7)
                        viptest1.setText(R.string.string_viphead_text0_vip2nm);
                    else {
                        if (lefttime>0){
                            viptest1.setText(R.string.string_viphead_text0_vip3nm);
                        }
                        else {
                            viptest1.setText(R.string.string_viphead_text2_novip);
                        }
                    }
                }
            }
            // Member click handler. The lambda captures leftDays and lefttime from this redraw, so
            // later time changes reach it only through the next redraw.
            View.OnClickListener onClick = (view ) -> {
                UpdateVIPSSS();
                if (m_strMobileCode.length() > 0 || m_iScoreValue+leftDays >= 7) {
                    try {
                        MobileLoginDialog.Builder MobileDlg = new MobileLoginDialog.Builder(this);
                        MobileDlg.SetDialogHead(getResources().getString(m_strMobileCode.length() == 0 ? R.string.string_mobile_login_head2 : R.string.string_mobile_login_head3));
                        MobileDlg.SetPositiveButtonStr(getResources().getString(R.string.string_mobile_login_ok2));
                        MobileDlg.setPositiveListener((dialog, which) -> {
                            UpdateVIPSSS();
                            m_strMobileCode = MyTest4XVIP.ReplaceMobileToStar(MyTest4XVIP.GetMobileCode());
                        });
                        MobileDlg.create(true).show();
                    } catch (Exception e) {

                    }
                }else{
                    // When no time is left and the sum is under 7, the recovery dialog opens; any
                    // remaining time gives the toast instead.
                    if (lefttime>0){
                        JNIWrapper.jmakeText(this,getResources().getString(R.string.string_viphead_text2_canntbind),Toast.LENGTH_LONG).show();
                    }
                    else {
                        RecoveryVIPScore();
                    }
                }


            };
            if (vipicon!=null)
                vipicon.setOnClickListener(onClick);
            if (viplayout!=null)
                viplayout.setOnClickListener(onClick);

        }catch (Exception e){
        }
    }
    /**
     * Recovery dialog with two outcomes. Choice 1 opens the mobile login dialog; choice 2 starts a
     * fixed payment of 10 with month -1. Any exception while building dialogs is swallowed.
     */
    private void RecoveryVIPScore(){
        try {
            RecoveryVIPDialog.Builder MyBuild=new RecoveryVIPDialog.Builder(this);
            MyBuild.setPositiveListener((dialog, which) -> {
                if (which==1){
                    try {
                        MobileLoginDialog.Builder MobileDlg = new MobileLoginDialog.Builder(this);
                        MobileDlg.SetDialogHead(getResources().getString(R.string.string_mobile_login_head));
                        MobileDlg.SetPositiveButtonStr(getResources().getString(R.string.string_mobile_login_ok));
                        MobileDlg.setPositiveListener((dialog1, which1) -> {
                            UpdateVIPSSS();
                            m_strMobileCode = MyTest4XVIP.ReplaceMobileToStar(MyTest4XVIP.GetMobileCode());
                        });
                        // Passes false here, while both header handlers pass true.
                        MobileDlg.create(false).show();
                    } catch (Exception e) {

                    }
                }
                else if (which==2){

                    m_strOrderID=null;
                    // The id is fetched off the UI thread. The type dialog opens without waiting
                    // for it, so m_strOrderID can still be null when a choice is made.
                    new Thread(()->{
                        m_strOrderID=JNIWrapper.GetVIPOrderID(10,-1);
                    }).start();
                    try {
                        PayTypeSelDlg.Builder builder=new PayTypeSelDlg.Builder(this);
                        builder.setMySelListener((dialog2, which2) -> {
                            // Choice 0 goes to m_xZhiFuBaoPay and any other value to m_xWeixinPay.
                            // Both set m_bNeedUpdateVIP so the next onResume rechecks membership.
                            Runnable run=()->{
                                m_ShowDescription=getResources().getString(R.string.string_vip_paydesc_Description2);
                                if (which2==0) {

                                    m_bNeedUpdateVIP=true;
                                    if (m_xZhiFuBaoPay!=null)
                                        m_xZhiFuBaoPay.Pay(10);
                                }
                                else{
                                    m_bNeedUpdateVIP=true;
                                    if (m_xWeixinPay!=null)
                                        m_xWeixinPay.Pay(10);
                                }

                            };
                            // Runs at once on the thread that delivered the dialog callback, not
                            // on a new thread.
                            run.run();
                        });
                        builder.create().show();
                    } catch (Exception e) {
                    }
                }
            });

            MyBuild.create().show();
        }catch (Exception e){

        }

    }
    public VipChargeActivity(){
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width in dp, computed as pixels divided by density, decides the layout. It falls back to
        // 400 (the normal layout) when metrics are null. For example, 1080 px at density 3.0 gives
        // 360, which is under 375 and selects the compact layout.
        DisplayMetrics displayMetrics =JNIWrapper.GetMyMetrics(this);

        float density = 400.0f;
        if (null != displayMetrics) {
            density = 1.0f * displayMetrics.widthPixels / displayMetrics.density;
        }
        // The tablet subclass in landscape takes the pad layout before the width test is applied.
        if ((this instanceof VipChargeActivityPad)&&getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            setContentView(R.layout.activity_vip_charge_pad);
        }
        else  if (density<375){
            setContentView(R.layout.activity_vip_chargeb);
        }
        else {
            setContentView(R.layout.activity_vip_charge);
        }
        // Membership is checked before the first header redraw below.
        MyTest4XVIP.ForceCheckScore(false);
        MyTest4XVIP.ForceCheckVIP();
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.selvip1);
        m_VipSelBackDrawable= RoundedBitmapDrawableFactory.create(getResources(),bitmap1);
        // The radius is 12 dp converted to pixels, with 2.75 as the density fallback. At density
        // 3.0 that is 36 px.
        m_VipSelBackDrawable.setCornerRadius(12 * (null != displayMetrics ? displayMetrics.density : 2.75f));
        m_bNeedUpdateVIP=false;
        // Constructed on the UI thread, so everything posted to it runs on that thread's looper.
        m_VIPHandle=new Handler();
        m_xWeixinPay=new xWeixinPay(this,m_VIPHandle);
        m_xZhiFuBaoPay=new xZhiFuBaoPay(this,m_VIPHandle);
        m_ShowDescription=getResources().getString(R.string.string_vip_paydesc_Description);

        Toolbar tb =  findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        JNIWrapper.SetWindowState(getWindow());
        ActionBar actbr = getSupportActionBar();
        if (null != actbr) {
            actbr.setTitle("");
            // The second argument is a mask: HOME_AS_UP stays on, while logo, show-home and title
            // are cleared.
            actbr.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO|ActionBar.DISPLAY_SHOW_HOME|ActionBar.DISPLAY_HOME_AS_UP|ActionBar.DISPLAY_SHOW_TITLE);
        }
        // The toolbar arrow closes with the same left-slide transition that onBackPressed uses.
        tb.setNavigationOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.v4_activity_in_left,R.anim.v4_activity_out_right);
        });
        TextView Contract=findViewById(R.id.VIPContract);
        if (Contract!=null){
            Contract.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Intent intent = new Intent(VipChargeActivity.this, JNIWrapper.m_bIsPad ?V4WebActivityPad.class:V4WebActivity.class);
                    int model2 = Intent.FLAG_ACTIVITY_NO_ANIMATION;
                    int oldflag = intent.getFlags();
                    intent.setFlags(oldflag & (~model2));
                    intent.setAction("android.intent.action.MAIN");
                    Bundle bundle = new Bundle();
                    // WebType 0 is the only extra the web screen receives from here.
                    bundle.putInt("WebType",0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.v4_activity_in_right,R.anim.v4_activity_out_left);
                }
            });
        }
        TextView QQServiveTxt=findViewById(R.id.QQCustomerService);
        if (QQServiveTxt!=null){
            QQServiveTxt.setOnClickListener(view -> {
                JNIWrapper.CopyQQToClipBoard(this);
            });
        }
        // One immediate redraw, then the repeated chain, so the header updates again if the forced
        // checks above change state.
        UpdateVIPShow();
        UpdateVIPShowMulti();
        TextView SelVIPT01_V = findViewById(R.id.SelVIPT01_V);
        TextView SelVIPT11_V = findViewById(R.id.SelVIPT11_V);
        TextView SelVIPT21_V =findViewById(R.id.SelVIPT21_V);
        // These three lookups are not null-checked, so every layout used here must contain these
        // ids.
        SelVIPT01_V.setText(Integer.toString(m_iPriceList[0]));
        SelVIPT11_V.setText(Integer.toString(m_iPriceList[1]));
        SelVIPT21_V.setText(Integer.toString(m_iPriceList[2]));
        TextView SelVIPT02= findViewById(R.id.SelVIPT02);
        TextView SelVIPT12= findViewById(R.id.SelVIPT12);
        TextView SelVIPT22= findViewById(R.id.SelVIPT22);
        if (SelVIPT02!=null){
            SelVIPT02.setText(getResources().getString(R.string.string_vipselect_normalprice1));
            SelVIPT02.getPaint().setAntiAlias(true);
            SelVIPT02.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (SelVIPT12!=null){
            SelVIPT12.setText(getResources().getString(R.string.string_vipselect_normalprice2));
            SelVIPT12.getPaint().setAntiAlias(true);
            SelVIPT12.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (SelVIPT22!=null){
            SelVIPT22.setText(getResources().getString(R.string.string_vipselect_normalprice));
            SelVIPT22.getPaint().setAntiAlias(true);
            SelVIPT22.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
        }

        // Options 0 to 2 only store the index and redraw the highlight. The price is read later,
        // when pay is pressed.
        ViewGroup  LayoutVIP0=findViewById(R.id.LayoutVIP00);
        LayoutVIP0.setOnClickListener((view)->{
            m_iSelectIndex=0;UpdateShowPriceSel();
        });
        LayoutVIP0=findViewById(R.id.LayoutVIP01);
        LayoutVIP0.setOnClickListener((view)->{
           m_iSelectIndex=1; UpdateShowPriceSel();
        });
        LayoutVIP0=findViewById(R.id.LayoutVIP02);
        LayoutVIP0.setOnClickListener((view)->{
            m_iSelectIndex=2; UpdateShowPriceSel();
        });
        // The score entry opens the score screen, with V4NoDoubleClickListener guarding against
        // double clicks. It is not null-checked, so every layout must define LayoutVIP03.
        LayoutVIP0=findViewById(R.id.LayoutVIP03);
        LayoutVIP0.setOnClickListener(new V4NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(VipChargeActivity.this, JNIWrapper.m_bIsPad? VipScoreActivityPad.class:VipScoreActivity.class);
                int model2 = Intent.FLAG_ACTIVITY_NO_ANIMATION;
                int oldflag = intent.getFlags();
                intent.setFlags(oldflag & (~model2));
                intent.setAction("android.intent.action.MAIN");
                startActivity(intent);
                overridePendingTransition(R.anim.v4_activity_in_right,R.anim.v4_activity_out_left);
            }
        });
        ImageButton Paybtn= findViewById(R.id.PayV4VIP);
        if (Paybtn!=null){
            ViewGroup.LayoutParams layoutParams=Paybtn.getLayoutParams();
            bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.payvipbtn);
            RoundedBitmapDrawable payBtnRndBack= RoundedBitmapDrawableFactory.create(getResources(),bitmap1);
            // Half the height rounds the ends fully. This needs a fixed height in the layout,
            // because WRAP_CONTENT and MATCH_PARENT are negative constants.
            payBtnRndBack.setCornerRadius(layoutParams.height/2.0f);
            Paybtn.setBackground(payBtnRndBack);
            Paybtn.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // An empty Android ID shows a toast and returns before any order is requested.
                    if (MyTest4XVIP.GetAndroidID().equals("")){
                        m_VIPHandle.post(()->{
                            JNIWrapper.jmakeText(VipChargeActivity.this,getResources().getString(R.string.string_payvipbtn_nopermission),Toast.LENGTH_LONG).show();
                        });
                        return;
                    }
                    m_strOrderID=null;
                    // The modulo keeps the index inside the array, and the index itself is sent as
                    // month. For example, index 1 gives 128, so 12800 is sent with month 1.
                    int money=m_iPriceList[m_iSelectIndex%m_iPriceList.length];
                    int month=m_iSelectIndex;
                    new Thread(()->{
                        m_strOrderID=JNIWrapper.GetVIPOrderID(money*100,month);
                    }).start();
                    PayTypeSelDlg.Builder builder=new PayTypeSelDlg.Builder(VipChargeActivity.this);
                    // money is captured per click, so changing the selection after the dialog
                    // opens does not change the amount paid.
                    builder.setMySelListener((dialog, which) -> {
                        Runnable run=()->{
                            if (which==0){
                                m_ShowDescription=getResources().getString(R.string.string_vip_paydesc_Description);
                                m_bNeedUpdateVIP=true;
                                if (m_xZhiFuBaoPay!=null)
                                m_xZhiFuBaoPay.Pay(money*100);
                            }
                            else{
                                m_ShowDescription=getResources().getString(R.string.string_vip_paydesc_Description);
                                m_bNeedUpdateVIP=true;
                                if (m_xWeixinPay!=null)
                                m_xWeixinPay.Pay(money*100);
                            }

                        };
                        run.run();
                    });
                    builder.create().show();
                }
            });
        }
        // Applies the initial highlight for the default index.
        UpdateShowPriceSel();
    }

    /**
     * Mirrors the toolbar arrow, so both exits share one transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.v4_activity_in_left,R.anim.v4_activity_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so a code entered elsewhere shows up in the header.
        m_strMobileCode=MyTest4XVIP.ReplaceMobileToStar(MyTest4XVIP.GetMobileCode());
        // The flag is cleared first so each payment triggers only one burst of checks. The burst
        // runs ForceCheckVIP at 0, 400, 1200 and 5000 ms alongside the ten-second redraw chain.
        if(m_bNeedUpdateVIP){
            m_bNeedUpdateVIP=false;
            if (m_VIPHandle!=null){
                m_VIPHandle.post(MyTest4XVIP::ForceCheckVIP);
                m_VIPHandle.postDelayed(MyTest4XVIP::ForceCheckVIP,400);
                m_VIPHandle.postDelayed(MyTest4XVIP::ForceCheckVIP,1200);
                m_VIPHandle.postDelayed(MyTest4XVIP::ForceCheckVIP,5000);
                UpdateVIPShowMulti();
            }
        }
        UpdateVIPShow();
    }
    /**
     * False after onCreate, set true just before any Pay call, and consumed by onResume.
     */
    public  boolean m_bNeedUpdateVIP=false;
    /**
     * Draws the selected option with the rounded drawable and brown text, and the other two with
     * the plain background and gray text. An index outside 0 to 2 leaves every option unchanged,
     * and the views are not null-checked.
     */
    private void UpdateShowPriceSel(){
        TextView SelVIPT00=findViewById(R.id.SelVIPT00);
        TextView SelVIPT02=findViewById(R.id.SelVIPT02);
        TextView SelVIPT10=findViewById(R.id.SelVIPT10);
        TextView SelVIPT12=findViewById(R.id.SelVIPT12);
        TextView SelVIPT20=findViewById(R.id.SelVIPT20);
        TextView SelVIPT22=findViewById(R.id.SelVIPT22);
        LinearLayout LayoutVIP00=findViewById(R.id.LayoutVIP00);
        LinearLayout LayoutVIP01=findViewById(R.id.LayoutVIP01);
        LinearLayout LayoutVIP02=findViewById(R.id.LayoutVIP02);

        if(m_iSelectIndex==0){
            LayoutVIP00.setBackground(m_VipSelBackDrawable);
            LayoutVIP01.setBackgroundResource(R.drawable.vipselect_back_nosel);
            LayoutVIP02.setBackgroundResource(R.drawable.vipselect_back_nosel);

            SelVIPT00.setTextColor(getResources().getColor(R.color.playui_brown,null));
            SelVIPT02.setTextColor(getResources().getColor(R.color.playui_brown,null));
            SelVIPT10.setTextColor(getResources().getColor(R.color.playui_gray9,null));
            SelVIPT12.setTextColor(getResources().getColor(R.color.playui_gray9,null));
            SelVIPT20.setTextColor(getResources().getColor(R.color.playui_gray9,null));
            SelVIPT22.setTextColor(getResources().getColor(R.color.playui_gray9,null));
        }
        else if(m_iSelectIndex==1){
            LayoutVIP00.setBackgroundResource(R.drawable.vipselect_back_nosel);
            LayoutVIP01.setBackground(m_VipSelBackDrawable);
            LayoutVIP02.setBackgroundResource(R.drawable.vipselect_back_nosel);

            SelVIPT00.setTextColor(getResources().getColor(R.color.playui_gray9,null));
            SelVIPT02.setTextColor(getResources().getColor(R.color.playui_gray9,null));
            SelVIPT10.setTextColor(getResources().getColor(R.color.playui_brown,null));
            SelVIPT12.setTextColor(getResources().getColor(R.color.playui_brown,null));
            SelVIPT20.setTextColor(getResources().getColor(R.color.playui_gray9,null));
            SelVIPT22.setTextColor(getResources().getColor(R.color.playui_gray9,null));
        }else if(m_iSelectIndex==2){
            LayoutVIP00.setBackgroundResource(R.drawable.vipselect_back_nosel);
            LayoutVIP01.setBackgroundResource(R.drawable.vipselect_back_nosel);
            LayoutVIP02.setBackground(m_VipSelBackDrawable);

            SelVIPT00.setTextColor(getResources().getColor(R.color.playui_gray9,null));
            SelVIPT02.setTextColor(getResources().getColor(R.color.playui_gray9,null));
            SelVIPT10.setTextColor(getResources().getColor(R.color.playui_gray9,null));
            SelVIPT12.setTextColor(getResources().getColor(R.color.playui_gray9,null));
            SelVIPT20.setTextColor(getResources().getColor(R.color.playui_brown,null));
            SelVIPT22.setTextColor(getResources().getColor(R.color.playui_brown,null));
        }
    }
}
