/*
 * Shows a bottom sheet of eight share targets and sends a referral link through whichever one the
 * user picks. ShareAppOp builds the link from the device id, creates the process-wide WeChat, QQ
 * and Weibo SDK handles if they are missing, and installs a selection listener on a Builder. The
 * Builder inflates the day or night layout, fills the list and reports the tapped row's zero-based
 * position to that listener. The listener maps positions 0 to 7 onto WeChat chat, WeChat timeline,
 * QQ, Qzone, Weibo, email, SMS and the clipboard. Icons and SDK handles are static, so they are
 * shared by every dialog in the process.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * A plain Dialog subclass; all of its setup is done by Builder.create, and ShareAppOp is the usual
 * way in.
 */
public class AppShareSelDlg extends Dialog {

    /**
     * Holds the host Activity and the selection callback until create builds the dialog. The
     * callback gets the dialog and the row's zero-based position.
     */
    public static class Builder{
        private final Activity context;
        private DialogInterface.OnClickListener selListener;
        /**
         * The icon bitmaps are static and decoded lazily, at most once per process. Later dialogs
         * reuse them even when they come from another Activity.
         */
        private static Bitmap bitmpWechat;
        private static Bitmap bitmpFriend;
        private static Bitmap bitmpAndroidQQ;
        private static Bitmap bitmpShareQZone;
        private static Bitmap bitmpShareWeibo;
        private static Bitmap bitmpShareEMail;
        private static Bitmap bitmpShareMessage;
        private static Bitmap bitmpShareLink;
        public Builder(Activity ctx) {
            this.context = ctx;
        }
        public void setMySelListener(DialogInterface.OnClickListener listener) {
            this.selListener = listener;
        }

        /**
         * Builds the dialog but does not show it. bNight picks the night layout, the night text
         * colours and the night window state, so it has to match the host's theme.
         */
        public AppShareSelDlg create(boolean bNight) {
             final AppShareSelDlg dialog = new AppShareSelDlg(context);
             // The view is inflated with a null parent, so the layout params of its root are not
             // applied until setContentView attaches it.
             View layout = LayoutInflater.from(context).inflate(bNight ? R.layout.appshareselnightlayout : R.layout.appsharesellayout, null);
             // The no-title feature must be requested before setContentView, or the platform
             // throws.
             dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
             dialog.setContentView(layout);
             ViewGroup layoutVIP = (ViewGroup) layout.findViewById(R.id.DialogInfoRedLayout);
             if(layoutVIP != null) {
                 // The banner is hidden when GetVIPLeft returns more than 30*24*3600*1000*1000 =
                 // 2,592,000,000,000, or when the host already is VipScoreActivity. The second
                 // test keeps the banner from opening that screen on top of itself.
                 if(MyTest4XVIP.GetVIPLeft() > (30L*24*3600*1000*1000) || (context instanceof VipScoreActivity)) {
                     layoutVIP.setVisibility(View.GONE);
                 } else {
                     layoutVIP.setVisibility(View.VISIBLE);
                     layoutVIP.setOnClickListener(v -> {
                         Intent newIt = new Intent(context, (JNIWrapper.m_bIsPad) ? VipScoreActivityPad.class : VipScoreActivity.class);
                         // Clearing FLAG_ACTIVITY_NO_ANIMATION lets the slide-in transition set
                         // just below take effect.
                         newIt.setFlags(newIt.getFlags() & ~Intent.FLAG_ACTIVITY_NO_ANIMATION);
                         newIt.setAction(Intent.ACTION_MAIN);
                         context.startActivity(newIt);
                         context.overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                     });
                 }
             }
             ListView listView = layout.findViewById(R.id.sortTypeSelList);
             if(listView != null) {
                 // Any listener left on the view is removed before the adapter is attached; a new
                 // one is set at the end of this block.
                 listView.setOnItemClickListener(null);
                 // Each row map carries a display label under "PayName" and a one-based id under
                 // "PayIndex". Row position p has id p+1, so position 0 is id "1" (WeChat icon)
                 // and position 7 is id "8" (link icon). The callback receives the position, not
                 // the id.
                 final ArrayList<HashMap<String,Object > > vAllSortSel = new ArrayList<>();
                 HashMap<String, Object> map = new HashMap<>();
                 map.put("PayName", context.getResources().getString(R.string.string_appshareselect_txt00));
                 map.put("PayIndex", "1");
                 vAllSortSel.add(map);
                 map = new HashMap<>();
                 map.put("PayName", context.getResources().getString(R.string.string_appshareselect_txt01));
                 map.put("PayIndex", "2");
                 vAllSortSel.add(map);
                 map = new HashMap<>();
                 map.put("PayName", context.getResources().getString(R.string.string_appshareselect_txt02));
                 map.put("PayIndex", "3");
                 vAllSortSel.add(map);
                 map = new HashMap<>();
                 map.put("PayName", context.getResources().getString(R.string.string_appshareselect_txt03));
                 map.put("PayIndex", "4");
                 vAllSortSel.add(map);
                 map = new HashMap<>();
                 map.put("PayName", context.getResources().getString(R.string.string_appshareselect_txt04));
                 map.put("PayIndex", "5");
                 vAllSortSel.add(map);
                 map = new HashMap<>();
                 map.put("PayName", context.getResources().getString(R.string.string_appshareselect_txt05));
                 map.put("PayIndex", "6");
                 vAllSortSel.add(map);
                 map = new HashMap<>();
                 map.put("PayName", context.getResources().getString(R.string.string_appshareselect_txt06));
                 map.put("PayIndex", "7");
                 vAllSortSel.add(map);
                 map = new HashMap<>();
                 map.put("PayName", context.getResources().getString(R.string.string_appshareselect_txt07));
                 map.put("PayIndex", "8");
                 vAllSortSel.add(map);
                 // SimpleAdapter binds only "PayName" into text1. The override below adds the
                 // colours, the icon and the click handlers that the plain adapter cannot supply.
                 SimpleAdapter simpleAdapter = new SimpleAdapter(context,vAllSortSel,R.layout.layoutitem_appshare,new String[]{"PayName"},new int[]{android.R.id.text1}) {
                     // ColorStateList picks the first state set that matches the view's current
                     // state. So the first colour applies when pressed, the next three when
                     // selected, checked or activated, and the fifth, paired with the empty set,
                     // in every other state.
                     private ColorStateList createColorStateList(int normal, int pressed, int focused, int selected, int unable) {
                         //定义不同状态下的N种颜色
                         int[] colors = new int[] { normal, pressed, focused, selected, unable };
                         int[][] states = new int[5][5];
                         states[0] = new int[] { android.R.attr.state_pressed };
                         states[1] = new int[] { android.R.attr.state_selected };
                         states[2] = new int[] { android.R.attr.state_checked };
                         states[3] = new int[] { android.R.attr.state_activated };
                         states[4] = new int[] {};
                         ColorStateList colorList = new ColorStateList(states, colors);
                         return colorList;
                     }
                     @NonNull
                     @Override
                     public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                         View v = super.getView(position,convertView,parent);
                         TextView tv1 = v.findViewById(android.R.id.text1);
                         if(tv1!=null) {
                             // In both themes the highlighted states use playui_red0. Only the
                             // default text colour differs: playui_context2 at night and
                             // playui_gray8 by day.
                             if(bNight) {
                                 tv1.setTextColor(createColorStateList(context.getResources().getColor(R.color.playui_red0,null),context.getResources().getColor(R.color.playui_red0,null),context.getResources().getColor(R.color.playui_red0,null),context.getResources().getColor(R.color.playui_red0,null),context.getResources().getColor(R.color.playui_context2,null)));
                             } else {
                                 tv1.setTextColor(createColorStateList(context.getResources().getColor(R.color.playui_red0,null),context.getResources().getColor(R.color.playui_red0,null),context.getResources().getColor(R.color.playui_red0,null),context.getResources().getColor(R.color.playui_red0,null),context.getResources().getColor(R.color.playui_gray8,null)));
                             }
                         }
                         ImageButton imageButton = v.findViewById(android.R.id.button1);
                         // The bounds check protects vAllSortSel.get. The icon button is optional
                         // in the row layout, so rows without it still get text and a row click.
                         if(imageButton!=null && position>=0 && position < vAllSortSel.size()) {
                             Bitmap bitmp = null;
                             String sIndex = (String) vAllSortSel.get(position).get("PayIndex");
                             // If an id is null or unknown, bitmp stays null and the button keeps
                             // whatever drawable the layout or a recycled row gave it.
                             if(sIndex!=null)
                                 switch (sIndex) {
                                     case "1" -> {
                                         // The null check means each resource is decoded only the
                                         // first time any row needs it. After that the shared
                                         // static bitmap is reused.
                                         if(bitmpWechat==null)
                                             bitmpWechat = BitmapFactory.decodeResource(context.getResources(), R.drawable.appshare_wechat);
                                         bitmp = bitmpWechat;
                                     }
                                     case "2" -> {
                                         if(bitmpFriend==null)
                                             bitmpFriend = BitmapFactory.decodeResource(context.getResources(), R.drawable.appshare_friend);
                                         bitmp = bitmpFriend;
                                     }
                                     case "3" -> {
                                         if(bitmpAndroidQQ==null)
                                             bitmpAndroidQQ = BitmapFactory.decodeResource(context.getResources(), R.drawable.appshare_qq);
                                         bitmp = bitmpAndroidQQ;
                                     }
                                     case "4" -> {
                                         if(bitmpShareQZone==null)
                                             bitmpShareQZone = BitmapFactory.decodeResource(context.getResources(), R.drawable.appshare_qzone);
                                         bitmp = bitmpShareQZone;
                                     }
                                     case "5" -> {
                                         if(bitmpShareWeibo==null)
                                             bitmpShareWeibo = BitmapFactory.decodeResource(context.getResources(), R.drawable.appshare_weibo);
                                         bitmp = bitmpShareWeibo;
                                     }
                                     case "6" -> {
                                         if(bitmpShareEMail==null)
                                             bitmpShareEMail = BitmapFactory.decodeResource(context.getResources(), R.drawable.appshare_email);
                                         bitmp = bitmpShareEMail;
                                     }
                                     case "7" -> {
                                         if(bitmpShareMessage==null)
                                             bitmpShareMessage = BitmapFactory.decodeResource(context.getResources(), R.drawable.appshare_message);
                                         bitmp = bitmpShareMessage;
                                     }
                                     case "8" -> {
                                         if(bitmpShareLink==null)
                                             bitmpShareLink = BitmapFactory.decodeResource(context.getResources(), R.drawable.appshare_link);
                                         bitmp = bitmpShareLink;
                                     }
                                 }
                             if(bitmp != null) {
                                 // A new rounded drawable wraps the shared bitmap on each bind, so
                                 // the 30-pixel corner radius never changes the cached Bitmap
                                 // itself.
                                 RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmp);
                                 roundedBitmapDrawable.setCornerRadius(30f);
                                 imageButton.setImageDrawable(roundedBitmapDrawable);
                             }
                             // A tap on the icon button behaves like a tap on the row. The dialog
                             // is dismissed first, and only then is the callback run with the row
                             // position.
                             imageButton.setOnClickListener(v1 -> {
                                 if(position<vAllSortSel.size()) {
                                     dialog.dismiss();
                                     if (selListener != null) {
                                         try {
                                             // Any exception thrown by the callback is swallowed,
                                             // so a failing share path never propagates out of the
                                             // click handler.
                                             selListener.onClick(dialog, position);
                                         } catch (Exception ignored) {
                                         }
                                     }
                                 }
                             });
                         }
                         // The whole row gets its own click listener, so a tap dismisses the
                         // dialog and reports the position directly from the row view.
                         v.setOnClickListener(v1 -> {
                             if(position>=0 && position < vAllSortSel.size()) {
                                 dialog.dismiss();
                                 if (selListener != null) {
                                     try {
                                         selListener.onClick(dialog, position);
                                     } catch (Exception ignored) {
                                     }
                                 }
                             }
                         });
                         // Every state maps to transparent, which tints the row's background away
                         // in all states.
                         v.setBackgroundTintList(createColorStateList(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT));
                         return v;
                     }
                 };
                 listView.setAdapter(simpleAdapter);
                 // Single choice mode together with setSelected lets the selected and activated
                 // colours defined above apply to the list's rows.
                 listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                 listView.setSelected(true);
                 listView.setClickable(true);
                 // This item listener uses the same dismiss-then-notify order as the row and
                 // button listeners, and position is again the zero-based row index.
                 listView.setOnItemClickListener((parent, view, position, id) -> {
                     dialog.dismiss();
                     if (selListener != null) {
                         try {
                             selListener.onClick(dialog, position);
                         } catch (Exception ignored) {
                         }
                     }
                 });
             }
             // The transparent window background lets the layout's own background and corners
             // show. Full width, wrap-content height and bottom gravity make the dialog sit as a
             // sheet along the bottom edge.
             dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
             WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
             attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
             attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
             attributes.gravity = Gravity.BOTTOM;
             dialog.getWindow().setAttributes(attributes);
             if(bNight) {
                 JNIWrapper.SetNightFullWindowState(dialog.getWindow());
             }
             // The animation style is set last, after the window attributes; it controls how the
             // sheet enters and leaves.
             dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
             return dialog;
          }
        }
    public AppShareSelDlg(Context context) {
        super(context);
    }

    public AppShareSelDlg(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AppShareSelDlg(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * 将bitmap转换成二进制字节数组
     * @param bmp
     * @return  bmp二进制字节数组
     */
    public static byte[] bmpToByteArray(Bitmap bmp){
        byte[] data;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 85 has no effect on the output. A null bmp
        // throws NullPointerException here.
        bmp.compress(Bitmap.CompressFormat.PNG,85, output);
        data = output.toByteArray();
        try{
            // Closing a ByteArrayOutputStream does not change data, which has already been copied
            // out; any failure is only printed.
            output.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return data;
    }
    /**
     * Side length in pixels of the square WeChat chat thumbnail; the launcher icon is scaled to
     * 150x150 before being encoded.
     */
    final static int m_thumbDataSize = 150;
    final static String m_strMyAPPURL = "https://www.share-host.example/recommend.aspx?recommend=";
    static private Bitmap m_AppIconNrm;
    static private Bitmap m_AppIconWhite;
    /**
     * Created on the first call to ShareAppOp and kept for the rest of the process. A null value
     * means creation failed or has not happened, and the WeChat branch treats that as not
     * installed.
     */
    public static IWXAPI m_msgApi;
    /**
     * Volatile because a background thread assigns the handle while click handlers on the UI
     * thread read it.
     */
    public static volatile Tencent m_Tencent;
    /**
     * Weibo handle, created once on the calling thread and then reused. It stays null if setup
     * throws.
     */
    static IWBAPI m_IWBAPI;
    // Weibo app key
    private static final String WeiBo_APP_KY = "YOUR_WEIBO_APP_KEY";
    private static final String WeiBo_SCOPE = "";
    /**
     * Convenience overload that uses the day theme.
     */
    public static void ShareAppOp(Activity ctx) {
        ShareAppOp(ctx,false);
    }
    /**
     * Builds the referral link, makes sure the SDK handles exist, then creates and shows the
     * dialog. A null Activity returns before anything is created. Any exception while transforming
     * the id leaves the base URL unchanged, with no id appended.
     */
    public static void ShareAppOp(Activity ctx, boolean bNight) {
        if(ctx==null) return;
        String sInputText = MyTest4XVIP.GetAndroidID();
        String recommendURL = m_strMyAPPURL;
        try{
            // Swap each pair of characters, then mirror digits and letters
            char[] enc = sInputText.toCharArray();
            // Swaps each adjacent pair of characters; for an odd length the last character stays
            // in place. For example "ab12" becomes "ba21".
            for (int k = 1; k < enc.length; k += 2) {
                char temp = enc[k];
                enc[k] = enc[k - 1];
                enc[k - 1] = temp;
            }
            // Reverses digits (0 to 9, 1 to 8, and so on), and maps letters of either case onto
            // uppercase in reverse (a or A to Z, b or B to Y). Any other character is left as it
            // is. Continuing the example, "ba21" becomes "YZ78", so the link ends with
            // recommend=YZ78.
            for (int k = 0; k < enc.length; k++) {
                if (enc[k] >= 0x30 && enc[k] <= 0x39) {
                    enc[k] = (char) (0x39 - (enc[k] - 0x30));
                } else if (enc[k] >= 0x61 && enc[k] <= 0x7a) {
                    enc[k] = (char) (0x5a - (enc[k] - 0x61));
                } else if (enc[k] >= 0x41 && enc[k] <= 0x5a) {
                    enc[k] = (char) (0x5a - (enc[k] - 0x41));
                }
            }
            recommendURL = m_strMyAPPURL + new String(enc);
        }catch (Exception ignored){
        }
        Builder builder = new Builder(ctx);
        // The WeChat API is static and created once per process. The receiver is registered on the
        // application context the first time an Activity gets here, and it registers the app id again whenever WeChat
        // broadcasts its refresh action.
        if (m_msgApi == null) {
            try{
                // The API is registered straight away and then again each time the refresh
                // broadcast arrives. The receiver sits on the application context, so it outlives
                // the Activity that created it.
                m_msgApi = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID");
                m_msgApi.registerApp("YOUR_WECHAT_APP_ID");
                ctx.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // 将该app注册到微信
                        m_msgApi.registerApp("YOUR_WECHAT_APP_ID");
                    }
                }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }catch (Exception ignored){}
        }
        if(m_Tencent == null) {
            // The QQ handle is created on a separate thread, so it may still be null if the user
            // picks QQ or Qzone quickly. Those branches then show the not-installed toast instead
            // of sharing.
            Thread t = new Thread(() -> {
                try {
                    // The null check is repeated under the class lock, so two threads started by
                    // back-to-back calls cannot both create an instance.
                    synchronized (AppShareSelDlg.class) {
                        if (m_Tencent == null) {
                            Tencent.setIsPermissionGranted(true,Build.MODEL);
                            m_Tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID",ctx.getApplicationContext());
                        }
                    }
                }catch (Exception ignored){}
            });
            t.start();
        }
        if (m_IWBAPI == null) {
            try {
                // The Weibo auth info reuses the referral base URL and an empty scope. Both the
                // handle and its registration use the application context, because the handle is
                // static.
                final AuthInfo mAuthInfo = new AuthInfo(ctx.getApplicationContext(),  WeiBo_APP_KY, m_strMyAPPURL, WeiBo_SCOPE);
                m_IWBAPI = WBAPIFactory.createWBAPI(ctx.getApplicationContext());
                m_IWBAPI.registerApp(ctx.getApplicationContext(), mAuthInfo, new SdkListener() {
                    @Override
                    public void onInitSuccess() {
                    }
                    @Override
                    public void onInitFailure(Exception e) {
                    }
                });
            }catch (Exception ignored){
            }
        }
        final String finalrecommendURL = recommendURL;
        // Runs when a row is picked, after the dialog has been dismissed. which is the zero-based
        // row position described in the Builder.
        builder.setMySelListener((dialog, which) -> {
            // The Runnable is built and run at once, so every branch runs on the click's own
            // thread.
            Runnable task = () -> {
            // Position 4 shares to Weibo, which needs the handle to exist and the Weibo app to be
            // installed. Otherwise a short not-installed toast is shown.
            if (which == 4) {
                if ( m_IWBAPI != null && m_IWBAPI.isWBAppInstalled()) {
                    try {
                        WeiboMultiMessage message = new WeiboMultiMessage();
                        // 3. 初始化从第三方到微博的消息请求
                        WebpageObject mediaObject = new WebpageObject();
                        // 设置 Web 页面的唯一标识 ID，用于区分同一个 WebpageObject
                        mediaObject.identify = UUID.randomUUID().toString();
                        mediaObject.title = ctx.getResources().getString(R.string.app_sharename);
                        // 设置 Web 页面的内容
                        mediaObject.description = ctx.getResources().getString(R.string.string_appshareselect_txt02_info);
                        // 设置一个图片 bitmap 对象
                        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher_alpha);
                        // 设置缩略图
                        try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                            // The icon is sent full size as PNG. If compression throws, thumbData
                            // stays unset and the share still goes ahead.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 85, output);
                            mediaObject.thumbData = output.toByteArray();
                        } catch (Exception ignored) {
                        }
                        // The same referral link goes on both the web page object and the text
                        // object, each with its own random identify value.
                        mediaObject.actionUrl = finalrecommendURL;
                        mediaObject.defaultText = ctx.getResources().getString(R.string.app_name);
                        message.mediaObject = mediaObject;
                        TextObject textObject = new TextObject();
                        textObject.text = ctx.getResources().getString(R.string.string_weibo_showtext);
                        textObject.actionUrl = finalrecommendURL;
                        textObject.identify = UUID.randomUUID().toString();
                        message.textObject = textObject;
                        m_IWBAPI.shareMessage(ctx, message, true);
                    }catch (Exception ignored){}
                }else {
                    JNIWrapper.jmakeText(ctx, ctx.getResources().getString(R.string.string_warning_notinstall_weibo), Toast.LENGTH_SHORT).show();
                }
            }else if(which==5){
                // Position 5 composes an email. ACTION_SENDTO with a bare mailto: URI limits the
                // chooser to mail apps, and the body is the info text followed by the referral
                // link.
                String mailbody = ctx.getResources().getString(R.string.string_appshareselect_txt05_info)+finalrecommendURL;
                Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, ctx.getResources().getString(R.string.app_sharename));
                intent.putExtra(Intent.EXTRA_TEXT, mailbody);
                ctx.startActivity(Intent.createChooser(intent, null));
            }else if(which==6){//分享消息
                // Position 6 sends the same text by SMS. smsto: together with the sms_body extra
                // pre-fills the message in whichever app is chosen.
                String smsBody = ctx.getResources().getString(R.string.string_appshareselect_txt05_info)+finalrecommendURL;
                Uri smsUri = Uri.parse("smsto:");
                Intent it = new Intent(Intent.ACTION_SENDTO, smsUri);
                //设置短信内容
                it.putExtra("sms_body",smsBody);
                ctx.startActivity(Intent.createChooser(it, null));
            }else if(which==7){
                // 将文本内容放到系统剪贴板里。
                ClipboardManager cm = (ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                // Position 7 puts the bare link, without the info text, on the clipboard and
                // confirms with a long toast. If the service is unavailable, nothing happens and
                // no toast appears.
                if(cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("text", finalrecommendURL));
                    JNIWrapper.jmakeText(ctx, ctx.getResources().getString(R.string.string_warning_clipboard), Toast.LENGTH_LONG).show();
                }
            }else if(which==0 || which==1 || which==2 || which==3) {
                // Positions 2 and 3 both go through the QQ handle: 3 posts to Qzone with a hosted
                // image URL, and 2 sends to QQ with the cflag extra.
                if(which==2 || which==3) {
                    if (which == 3) {
                        if(m_Tencent == null) {
                            JNIWrapper.jmakeText(ctx, ctx.getResources().getString(R.string.string_warning_notinstall_mobileqq), Toast.LENGTH_LONG).show();
                        }else {
                            Bundle params = new Bundle();
                            params.putInt("req_type", 1);
                            params.putString("title", ctx.getResources().getString(R.string.app_sharename));
                            params.putString("summary", ctx.getResources().getString(R.string.string_appshareselect_txt02_info));
                            params.putString("targetUrl", finalrecommendURL);
                            params.putString("appName", ctx.getResources().getString(R.string.app_name));
                            ArrayList<String> imageUrls = new ArrayList<>();
                            imageUrls.add("https://cdn.share-host.example/ic_launcher_alpha1.jpg");
                            params.putStringArrayList("imageUrl", imageUrls);
                            m_Tencent.shareToQzone(ctx, params, new IUiListener() {
                                public void onComplete(Object response) {
                                }

                                public void onError(UiError e) {
                                }

                                public void onCancel() {
                                }

                                @Override
                                public void onWarning(int i) {
                                }
                            });
                        }
                    } else {
                        if(m_Tencent == null) {
                            JNIWrapper.jmakeText(ctx, ctx.getResources().getString(R.string.string_warning_notinstall_mobileqq), Toast.LENGTH_LONG).show();
                        }else {
                            Bundle params = new Bundle();
                            params.putInt("req_type", 1);
                            params.putString("title", ctx.getResources().getString(R.string.app_sharename));
                            params.putString("summary", ctx.getResources().getString(R.string.string_appshareselect_txt02_info));
                            params.putString("targetUrl", finalrecommendURL);
                            params.putString("appName", ctx.getResources().getString(R.string.app_name));
                            params.putInt("cflag", 2);
                            m_Tencent.shareToQQ(ctx, params, new IUiListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onComplete(Object arg0) {
                                }

                                @Override
                                public void onError(UiError arg0) {
                                }

                                @Override
                                public void onWarning(int i) {
                                }
                            });
                        }
                    }
                }else {
                    // Positions 0 and 1 use WeChat and need both a created handle and an installed
                    // app. The message is the same for both; only the scene and the thumbnail
                    // differ.
                    if (m_msgApi == null || !m_msgApi.isWXAppInstalled()) {
                        JNIWrapper.jmakeText(ctx, ctx.getResources().getString(R.string.string_warning_notinstall_wechat), Toast.LENGTH_LONG).show();
                    } else {
                        WXWebpageObject webpage = new WXWebpageObject();
                        // The referral URL already ends in a query value, so this text is appended
                        // as an extra query parameter.
                        webpage.webpageUrl = finalrecommendURL+"&otherinfo=weixinurl";
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.description = ctx.getResources().getString(R.string.string_appshareselect_txt02_info);
                        msg.title = ctx.getResources().getString(R.string.app_sharename);
                        msg.mediaTagName = msg.title;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The timestamp makes each request's transaction tag distinct, as long as
                        // two requests are not sent in the same millisecond.
                        req.transaction = "webpage"+System.currentTimeMillis();
                        req.message = msg;
                        // Position 1 posts to the timeline with the white icon, passed as a
                        // Bitmap. Position 0 sends to a chat with the alpha icon, scaled and
                        // encoded to PNG bytes.
                        if (which == 1) {
                            if(m_AppIconWhite==null){
                                m_AppIconWhite = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher_white);
                            }
                            if(m_AppIconWhite != null)
                                msg.setThumbImage(m_AppIconWhite);
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        } else {
                            if(m_AppIconNrm==null) {
                                Bitmap thumb = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher_alpha);
                                // The scaled copy is cached statically, and the full-size decode
                                // is recycled right away because only the 150x150 copy is kept.
                                m_AppIconNrm = Bitmap.createScaledBitmap(thumb, m_thumbDataSize, m_thumbDataSize, true);
                                thumb.recycle();
                            }
                            if(m_AppIconNrm != null)
                                msg.thumbData = bmpToByteArray(m_AppIconNrm);
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                        }
                        // The request goes to WeChat through the shared handle; the result of
                        // sendReq is not checked.
                        m_msgApi.sendReq(req);
                    }
                }
            }
            };
            task.run();
        });
        // The dialog is created with the caller's theme and shown right away; nothing keeps a
        // reference to it after this returns.
        AppShareSelDlg dlg = builder.create(bNight);
        dlg.show();
    }
}
