/*
 * Collects a new PIN of 4 to 8 digits on an on-screen keypad in two steps, entry and then re-entry
 * to confirm, and then opens EnDeProgressDialog with the media ids, the old PIN, a mode number and
 * the new key. m_strThisPin picks the mode: empty means the id list from the intent is expanded
 * into single media ids and a warning dialog comes first, non-empty means the ids are passed on
 * unchanged. Each keypad press edits the shared bsStringChange key and calls OnStringChange, which
 * clamps the key and redraws the dots and OK button of the current step. m_lConvStep is shared by
 * the OK handler, clickBack and OnStringChange, and it decides which row of views is live.
 */
package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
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

import java.util.ArrayList;

public class EncryptionActivity extends AppCompatActivity
{
    /**
     * The hardware back key goes through clickBack, so in the confirm step it returns to the first
     * step instead of closing the screen.
     */
    @Override
    public void
    onBackPressed()
    {
        clickBack();
    }

    /**
     * Ids handed to EnDeProgressDialog. In encrypt mode this is the expanded list built in
     * onCreate; in modify mode it is the "PrivateList" extra as given; it stays null when that
     * extra is absent.
     */
    private long[] m_PrivateList = null;
    /**
     * Also picks the mode number for EnDeProgressDialog (1 when empty, 2 otherwise), the header
     * and button texts, and whether the warning dialog is shown before the dialog starts.
     */
    private String m_strThisPin = "";//空为加密，非空为修改密码
    /**
     * Only the first OK button (0 to 1) and clickBack (1 to 0) change it; OnStringChange reads it
     * to choose between the row-0 and row-1 views.
     */
    private long   m_lConvStep = 0; //0-第一次输入密码，1-再次验证密码

    /**
     * The key from the first step, kept while the user types it again; the confirm step compares
     * against it, and it is passed to EnDeProgressDialog as the new key.
     */
    private String m_strHaveInputKey = "";
    /**
     * Limits the too-long toast to one per 2000 ms. Because it starts at creation time, overflow
     * typed within the first two seconds shows no toast.
     */
    private long   m_LastWarningTime = System.currentTimeMillis();
    /**
     * The keypad listeners from FixKeyboard change m_strCurKey and then call this to redraw, and
     * onCreate and clickBack call it after they change the step.
     */
    private final bsStringChange m_StringChange = new bsStringChange()
    {
        @Override
        void OnStringChange()
        {
            ImageButton okbtn = (ImageButton)findViewById(R.id.EncryptionOKButton0);
            TextView okbtntext = (TextView)findViewById(R.id.EncryptionOKText0);
            if (m_lConvStep == 1)
            {
                okbtn = (ImageButton)findViewById(R.id.EncryptionOKButton1);
                okbtntext = (TextView)findViewById(R.id.EncryptionOKText1);
            }
            // A ninth digit typed onto "12345678" gives "123456789", which is cut back to
            // "12345678", so digits past eight are dropped.
            if (m_strCurKey.length() > 8)
            {
                m_strCurKey = m_strCurKey.substring(0, 8);
                if (System.currentTimeMillis() > m_LastWarningTime + 2000)
                {
                    JNIWrapper.jmakeText(EncryptionActivity.this, getResources().getString(R.string.string_keyinput_error2), Toast.LENGTH_SHORT).show();
                    m_LastWarningTime = System.currentTimeMillis();
                }
            }
            // This only changes the look of the button: gray with white text until it can be used,
            // meaning step 0 needs at least 4 digits and step 1 needs an exact match with the
            // first key. The click handlers check the same rules again.
            if ((m_lConvStep == 0 && m_strCurKey.length() < 4) || (m_lConvStep == 1 && !m_strHaveInputKey.equals(m_strCurKey)))
            {
                if (okbtn != null)
                    okbtn.setBackground(m_KeyOnButtonGray);

                if (okbtntext != null)
                    okbtntext.setTextColor(Color.WHITE);
            }
            else
            {
                if (okbtn != null)
                    okbtn.setBackground(m_KeyOnButton);

                if (okbtntext != null)
                    okbtntext.setTextColor(0xFF764E2A);
            }

            // Eight dot slots per row. Slot i shows a dot when i is less than the key length, so
            // "123" fills slots 0 to 2 and clears 3 to 7; slots not found in the layout are
            // skipped.
            ArrayList<ImageButton> InputingImgBtns = new ArrayList<>();
            if (m_lConvStep == 1)
            {
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue0Image1));
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue1Image1));
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue2Image1));
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue3Image1));
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue4Image1));
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue5Image1));
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue6Image1));
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue7Image1));
            }
            else
            {
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue0Image0));
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue1Image0));
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue2Image0));
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue3Image0));
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue4Image0));
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue5Image0));
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue6Image0));
                InputingImgBtns.add((ImageButton)findViewById(R.id.KeyValue7Image0));
            }
            for (int i = 0; i < InputingImgBtns.size(); ++i)
            {
                ImageButton imgbtn = InputingImgBtns.get(i);
                if (imgbtn != null)
                    {
                        if (i < m_strCurKey.length())
                            imgbtn.setImageResource(R.drawable.blackdot);
                        else
                            imgbtn.setImageResource(0);
                    }
            }
        }
    };

    /**
     * Built once in onCreate and reused for every step change; each use resets the start time to
     * now before it is attached to a view.
     */
    private Animation m_InV4AnimationBtnLeft  = null;  //出现
    private Animation m_InV4AnimationBtnRight = null;  //出现
    private Animation m_OutV4AnimationBtnLeft = null;  //消失
    private Animation m_OutV4AnimationBtnRight= null;  //消失

    /**
     * First built with okbtn0's height and built again with okbtn1's height when that button
     * exists; OnStringChange uses whichever pair was assigned last.
     */
    private RoundedBitmapDrawable m_KeyOnButton = null;
    private RoundedBitmapDrawable m_KeyOnButtonGray = null;

    @Override
    protected void
    onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encryption);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        JNIWrapper.SetWindowState(getWindow());

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null)
        {
            actionbar.setTitle("");
            // With this mask only HOME_AS_UP is turned on, and the logo, home icon and title
            // options are cleared.
            actionbar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO|ActionBar.DISPLAY_SHOW_HOME|ActionBar.DISPLAY_HOME_AS_UP|ActionBar.DISPLAY_SHOW_TITLE);
        }

        //@@@@@@@@@@@@@@ Start Click Title's Back Button @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
        toolbar.setNavigationOnClickListener((View v) -> {
            // The toolbar's up arrow acts the same as the hardware back key.
            clickBack();
        });
        //@@@@@@@@@@@@@@ End Click Title's Back Button @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@

        m_InV4AnimationBtnLeft  = makeInV4AnimationBtn(this, true, true);
        // The arguments are (bLeft, bIn): right slide-in, then left and right slide-out.
        m_InV4AnimationBtnRight = makeInV4AnimationBtn(this,false, true);
        m_OutV4AnimationBtnLeft = makeInV4AnimationBtn(this, true,false);
        m_OutV4AnimationBtnRight= makeInV4AnimationBtn(this,false,false);

        // Reads two extras, "OldPin" for the mode and "PrivateList" for the ids to process.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("OldPin"))
            {
                m_strThisPin = bundle.getString("OldPin");
            }
            if (bundle.containsKey("PrivateList"))
            {
                long[] SrcFileList = bundle.getLongArray("PrivateList");
                // Only encrypt mode expands the ids; modify mode keeps the list as received.
                if (m_strThisPin.equals(""))
                {
                    ArrayList<Long> AllChildList = new ArrayList<Long>();
                    if (SrcFileList != null)
                    {
                        for (long lSrcId : SrcFileList)
                        {
                            // A player-list id becomes all its members. A directory whose type is
                            // 1 becomes all its child media. An id of type 0 is kept only when
                            // GetMediaFileType returns 1. Any other id is dropped.
                            if (MediaFileLib.IsPlayerListIdx(lSrcId))
                            {
                                long[] MediaList = MediaFileLib.GetPlayingListMember(lSrcId, -1);
                                if (MediaList != null)
                                {
                                    for (long i : MediaList)
                                        AllChildList.add(i);
                                }
                            }
                            else
                            {
                                int type = MediaFileLib.GetMediaDirectoryType(lSrcId);
                                if (type == 1)
                                {
                                    long[] MediaList = MediaFileLib.GetAllChildMedia(lSrcId, -1, 1);
                                    if (MediaList != null)
                                    {
                                        for (long i : MediaList)
                                            AllChildList.add(i);
                                    }
                                }
                                else
                                {
                                    if (type == 0)
                                    {
                                        if (MediaFileLib.GetMediaFileType(lSrcId) == 1)
                                            AllChildList.add(lSrcId);
                                    }
                                }
                            }
                        }//遍历媒体文件id链表
                    }//媒体文件id链表有效

                    // The boxed list is copied into a primitive array. If expansion finds nothing,
                    // or the extra was null, the activity finishes at once with the back
                    // transition, and the return skips all view setup below.
                    m_PrivateList = null;
                    if (AllChildList.size() > 0)
                    {
                        m_PrivateList = new long[AllChildList.size()];
                        for (int i = 0; i < m_PrivateList.length; ++i)
                        {
                            m_PrivateList[i] = AllChildList.get(i);
                        }
                    }
                    else
                    {
                        EncryptionActivity.this.finish();
                        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
                        return;
                    }
                }
                else
                    m_PrivateList = SrcFileList;
            }
        }
        //@@@@@@@@@@@@@@ Start Head of Text @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
        TextView HeadTxt = (TextView)findViewById(R.id.EncryptionHead);
        // The header text depends on the mode: encrypting when m_strThisPin is empty, changing the
        // PIN otherwise.
        if (HeadTxt != null)
        {
            if (m_strThisPin.equals(""))
                HeadTxt.setText(R.string.action_filenode_convprivate2);
            else
                HeadTxt.setText(R.string.action_filenode_modifypinact);
        }
        //@@@@@@@@@@@@@@ End Head of Text @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@

        //@@@@@@@@@@@@@@ Start keyboard @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
        FixKeyboard(this, (ViewGroup)findViewById(R.id.KeyboardGroup), m_StringChange);
        //@@@@@@@@@@@@@@ End keyboard @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@

        //@@@@@@@@@@@@@@ Start key editor @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
        FixKeyEditor(this, (ViewGroup)findViewById(R.id.InputingKeys0));
        // Both dot rows are sized now, including the hidden confirm row, so switching steps does
        // not change the slot sizes.
        FixKeyEditor(this, (ViewGroup)findViewById(R.id.InputingKeys1));
        //@@@@@@@@@@@@@@ End key editor @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@

        //@@@@@@@@@@@@@@ Start button @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
        ImageButton okbtn0 = (ImageButton)findViewById(R.id.EncryptionOKButton0);
        ImageButton okbtn1 = (ImageButton)findViewById(R.id.EncryptionOKButton1);
        TextView KeyInputInfoTxt0 = (TextView)findViewById(R.id.KeyInputInfoText0);
        TextView KeyInputInfoTxt1 = (TextView)findViewById(R.id.KeyInputInfoText1);
        ViewGroup OKViewGroup0 = (ViewGroup)findViewById(R.id.EncryptionOKFrameLayout0);
        ViewGroup OKViewGroup1 = (ViewGroup)findViewById(R.id.EncryptionOKFrameLayout1);
        ViewGroup InputingKeysGroup0 = (ViewGroup)findViewById(R.id.InputingKeys0);
        ViewGroup InputingKeysGroup1 = (ViewGroup)findViewById(R.id.InputingKeys1);
        TextView OKTextView = (TextView)findViewById(R.id.EncryptionOKText1);
        // The first-step hint also depends on the mode; the confirm-step hint is left as set in
        // the layout.
        if (KeyInputInfoTxt0 != null)
        {
            if (m_strThisPin.equals(""))
                KeyInputInfoTxt0.setText(R.string.string_keyinput_info0);
            else
                KeyInputInfoTxt0.setText(R.string.string_keyinput_info0s);
        }
        if (OKTextView != null)
        {
            if (m_strThisPin.equals(""))
                OKTextView.setText(R.string.string_keyinput_ok1);
            else
                OKTextView.setText(R.string.string_keyinput_ok2);
        }
        // Button 0 ends the first step. It starts gray because the key is empty.
        if (okbtn0 != null)
        {
            Bitmap mSrc = BitmapFactory.decodeResource(getResources(), R.drawable.payvipbtn);
            m_KeyOnButton = RoundedBitmapDrawableFactory.create(getResources(), mSrc);
            Bitmap mSrc1 = BitmapFactory.decodeResource(getResources(), R.drawable.payvipbtngray);
            m_KeyOnButtonGray = RoundedBitmapDrawableFactory.create(getResources(), mSrc1);
            ViewGroup.LayoutParams param = okbtn0.getLayoutParams();
            // A corner radius of half the layout height gives rounded ends, which needs an exact
            // height in the layout params.
            m_KeyOnButton.setCornerRadius(((float)param.height) / 2.0f);
            m_KeyOnButtonGray.setCornerRadius(((float)param.height)/2.0f);
            okbtn0.setBackground(m_KeyOnButtonGray);
            okbtn0.setOnClickListener((View v) -> {
                // This button acts only in step 0; once step 1 begins, its frame is set to GONE.
                if (m_lConvStep == 0)
                {
                    if (m_StringChange.m_strCurKey.length()< 4)
                    {
                        JNIWrapper.jmakeText(EncryptionActivity.this, getResources().getString(R.string.string_keyinput_error0), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // The step is set to 1 before the key is cleared and OnStringChange runs,
                        // so the redraw targets the confirm row and button 1 and shows that row
                        // empty.
                        m_lConvStep = 1;
                        m_strHaveInputKey = m_StringChange.m_strCurKey;
                        m_StringChange.m_strCurKey = "";
                        m_StringChange.OnStringChange();

                        if (KeyInputInfoTxt0 != null)
                        {
                            // One animation object is shared by the three outgoing views, and its
                            // start time is reset before each is attached so all of them slide
                            // from now.
                            m_OutV4AnimationBtnLeft.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            KeyInputInfoTxt0.setVisibility(View.GONE);
                            KeyInputInfoTxt0.setAnimation(m_OutV4AnimationBtnLeft);
                        }
                        if (KeyInputInfoTxt1 != null)
                        {
                            m_InV4AnimationBtnRight.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            KeyInputInfoTxt1.setVisibility(View.VISIBLE);
                            KeyInputInfoTxt1.setAnimation(m_InV4AnimationBtnRight);
                        }

                        if (InputingKeysGroup0 != null)
                        {
                            m_OutV4AnimationBtnLeft.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            InputingKeysGroup0.setVisibility(View.GONE);
                            InputingKeysGroup0.setAnimation(m_OutV4AnimationBtnLeft);
                        }
                        if (InputingKeysGroup1 != null)
                        {
                            m_InV4AnimationBtnRight.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            InputingKeysGroup1.setVisibility(View.VISIBLE);
                            InputingKeysGroup1.setAnimation(m_InV4AnimationBtnRight);
                        }
                        if (OKViewGroup0 != null)
                        {//验证
                            m_OutV4AnimationBtnLeft.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            OKViewGroup0.setVisibility(View.GONE);
                            OKViewGroup0.setAnimation(m_OutV4AnimationBtnLeft);
                        }
                        if (OKViewGroup1 != null)
                        {
                            m_InV4AnimationBtnRight.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                            OKViewGroup1.setVisibility(View.VISIBLE);
                            OKViewGroup1.setAnimation(m_InV4AnimationBtnRight);
                        }
                    }//长度足够
                }//第一次加密
            });
        }//加密按键
        // Button 1 ends the confirm step. Its listener type is V4NoDoubleClickListener rather than
        // a plain lambda.
        if (okbtn1 != null)
        {
            Bitmap mSrc = BitmapFactory.decodeResource(getResources(), R.drawable.payvipbtn);
            m_KeyOnButton = RoundedBitmapDrawableFactory.create(getResources(), mSrc);
            Bitmap mSrc1 = BitmapFactory.decodeResource(getResources(), R.drawable.payvipbtngray);
            m_KeyOnButtonGray = RoundedBitmapDrawableFactory.create(getResources(), mSrc1);
            ViewGroup.LayoutParams param = okbtn1.getLayoutParams();
            m_KeyOnButton.setCornerRadius(((float)param.height) / 2.0f);
            m_KeyOnButtonGray.setCornerRadius(((float)param.height)/2.0f);
            okbtn1.setBackground(m_KeyOnButtonGray);
            okbtn1.setOnClickListener(new V4NoDoubleClickListener()
            {
                @Override
                protected void
                onNoDoubleClick(View view)
                {
                    // A mismatch shows a toast and keeps the typed key, so the user can fix it or
                    // go back.
                    if (!m_strHaveInputKey.equals(m_StringChange.m_strCurKey))
                    {
                        JNIWrapper.jmakeText(EncryptionActivity.this, getResources().getString(R.string.string_keyinput_error1), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // In encrypt mode the user must first accept a warning dialog, and only
                        // its positive button starts the progress dialog; modify mode starts it
                        // directly.
                        if (m_strThisPin.equals(""))
                        {
                            try
                            {
                                BaseV4Dialog.Builder builder = new BaseV4Dialog.Builder(EncryptionActivity.this);
                                builder.setHead(getResources().getString(R.string.string_encryption_warninghead));
                                builder.setInfo0(getResources().getString(R.string.string_encryption_warninginfo));
                                builder.setPositiveBtn(getResources().getString(R.string.string_encryption_warningok));
                                builder.setNegativeBtn(getResources().getString(R.string.string_encryption_warningcancel));
                                builder.setPositiveListener((DialogInterface dialog, int which) -> {
                                    EnDeProgressDialogShow();
                                });
                                // Any exception while building or showing the warning is caught
                                // and ignored, and the screen stays on the confirm step.
                                builder.create(false).show();
                            }
                            catch (Exception e)
                            {

                            }
                        }
                        else
                        {
                            EnDeProgressDialogShow();
                        }

                    }
                }//加密按键
                });
        }//加密按键
        //@@@@@@@@@@@@@@ End button @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
    }//OnCreate

    /**
     * Loads one of four slide resources chosen by side (bLeft) and direction (bIn), adds a
     * decelerating interpolator, and sets the start time to now; callers reset that time again
     * before each use.
     */
    public static Animation
    makeInV4AnimationBtn(Context context, boolean bLeft, boolean bIn)
    {
        Animation animation = null;
        if (bLeft)
        {
            if (bIn)
                animation = AnimationUtils.loadAnimation(context, R.anim.v4_encryption_slide_in_left_btn);
            else
                animation = AnimationUtils.loadAnimation(context, R.anim.v4_encryption_slide_out_left_btn);
        }
        else
        {
            if (bIn)
                animation = AnimationUtils.loadAnimation(context, R.anim.v4_encryption_slide_in_rgiht_btn);
            else
                animation = AnimationUtils.loadAnimation(context, R.anim.v4_encryption_slide_out_rgiht_btn);
        }
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        return animation;
    }

    /**
     * Starts the work with the id list, the old PIN, mode 1 (encrypt) or 2 (change PIN), and the
     * confirmed key. Its positive callback closes this screen; in modify mode it first stores
     * System.nanoTime() in EncryptActivity.m_EncryptTime, as clickBack does when exiting.
     */
    private void
    EnDeProgressDialogShow()
    {
        EnDeProgressDialog.Builder builder = new EnDeProgressDialog.Builder(EncryptionActivity.this);
        builder.setPositiveListener((DialogInterface dialog, int i) -> {
            if (!m_strThisPin.equals(""))
                EncryptActivity.m_EncryptTime = System.nanoTime();
            EncryptionActivity.this.finish();
            overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
        });
        builder.create(m_PrivateList, m_strThisPin, (m_strThisPin.equals("") ? 1 : 2), m_strHaveInputKey).show();
    }

    /**
     * Shrinks the ImageButton dot slots in one row so that eight fit across the screen, and sets
     * equal side margins. With density 2 and width 1080 px: padding 48 px, gap 8 px, doubled to 16
     * because 540 dp is over 500, slot = (1080 - 48) / 8 - 16 = 113. Wider slots become 113 by 113
     * with 8 px margins each side; narrower slots keep their size. The children's layout params
     * must be LinearLayout.LayoutParams.
     */
    public static void
    FixKeyEditor(Activity activity, ViewGroup keysViewGroup)
    {
        if (activity == null)
            return;
        if (keysViewGroup == null)
            return;

        DisplayMetrics metrics = JNIWrapper.GetMyMetrics(activity);
        if (metrics == null)
            return;

        float LeftPadding = metrics.density * 24.0f;
        float hWidthSpace = metrics.density * 4.0f;

        float deltaWidth = metrics.widthPixels / metrics.density;
        if (deltaWidth > 500) //屏幕宽度大于500DP
            hWidthSpace = hWidthSpace * 2.0f;
        float hCreateWidth = ((float)metrics.widthPixels - LeftPadding) / 8.0f - hWidthSpace;
        for (int i = 0 ; i < keysViewGroup.getChildCount(); ++i)
        {
            View vChild = keysViewGroup.getChildAt(i);
            if (vChild instanceof ImageButton)
            {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)vChild.getLayoutParams();
                if (param.width > hCreateWidth)
                {
                    param.width = (int)hCreateWidth;
                    param.height = param.width;
                }
                param.leftMargin = ((int)hWidthSpace) / 2;
                param.rightMargin = param.leftMargin;
            }
        }
    }

    /**
     * Wires eleven keys: indices 0 to 9 type that digit and index 10 is backspace. Each key frame
     * is a third of the screen width minus 2 dp, and its height is an eighth of the width minus 2
     * dp, capped at 48 dp. Key 0 gets two-thirds of the width. With density 2 and width 1080:
     * width 356, height min(131, 96) = 96, key 0 width 716.
     */
    public static void
    FixKeyboard(Activity activity, ViewGroup KeyboardGroup, bsStringChange StringChange)
    {
        if (activity == null)
            return;
        if (KeyboardGroup == null)
            return;

        DisplayMetrics metrics = JNIWrapper.GetMyMetrics(activity);

        ArrayList<FrameLayout> m_KeyboardList = new ArrayList<>();
        ArrayList<ImageButton> m_KeyboardBtnList = new ArrayList<>();
        m_KeyboardList.add((FrameLayout)KeyboardGroup.findViewById(R.id.Keyboard0));
        m_KeyboardList.add((FrameLayout)KeyboardGroup.findViewById(R.id.Keyboard1));
        m_KeyboardList.add((FrameLayout)KeyboardGroup.findViewById(R.id.Keyboard2));
        m_KeyboardList.add((FrameLayout)KeyboardGroup.findViewById(R.id.Keyboard3));
        m_KeyboardList.add((FrameLayout)KeyboardGroup.findViewById(R.id.Keyboard4));
        m_KeyboardList.add((FrameLayout)KeyboardGroup.findViewById(R.id.Keyboard5));
        m_KeyboardList.add((FrameLayout)KeyboardGroup.findViewById(R.id.Keyboard6));
        m_KeyboardList.add((FrameLayout)KeyboardGroup.findViewById(R.id.Keyboard7));
        m_KeyboardList.add((FrameLayout)KeyboardGroup.findViewById(R.id.Keyboard8));
        m_KeyboardList.add((FrameLayout)KeyboardGroup.findViewById(R.id.Keyboard9));
        m_KeyboardList.add((FrameLayout)KeyboardGroup.findViewById(R.id.Keyboardback));

        m_KeyboardBtnList.add((ImageButton)KeyboardGroup.findViewById(R.id.Keyboard0Image));
        m_KeyboardBtnList.add((ImageButton)KeyboardGroup.findViewById(R.id.Keyboard1Image));
        m_KeyboardBtnList.add((ImageButton)KeyboardGroup.findViewById(R.id.Keyboard2Image));
        m_KeyboardBtnList.add((ImageButton)KeyboardGroup.findViewById(R.id.Keyboard3Image));
        m_KeyboardBtnList.add((ImageButton)KeyboardGroup.findViewById(R.id.Keyboard4Image));
        m_KeyboardBtnList.add((ImageButton)KeyboardGroup.findViewById(R.id.Keyboard5Image));
        m_KeyboardBtnList.add((ImageButton)KeyboardGroup.findViewById(R.id.Keyboard6Image));
        m_KeyboardBtnList.add((ImageButton)KeyboardGroup.findViewById(R.id.Keyboard7Image));
        m_KeyboardBtnList.add((ImageButton)KeyboardGroup.findViewById(R.id.Keyboard8Image));
        m_KeyboardBtnList.add((ImageButton)KeyboardGroup.findViewById(R.id.Keyboard9Image));
        m_KeyboardBtnList.add((ImageButton)KeyboardGroup.findViewById(R.id.KeyboardbackImage));

        float hWidthMargin = metrics.density * 2.0f;
        for (int i = 0; i < m_KeyboardList.size(); ++i)
        {
            // The frame and button lists are paired by index; this guard stops the loop if the
            // button list is shorter.
            if (i >= m_KeyboardBtnList.size())
                break;
            FrameLayout keyboard = m_KeyboardList.get(i);
            ImageButton keyboardbtn = m_KeyboardBtnList.get(i);

            if (keyboard != null && keyboardbtn != null)
            {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) keyboard.getLayoutParams();
                param.width = (int) ((float) metrics.widthPixels / 3.0f - hWidthMargin);
                param.height = (int)((float)metrics.widthPixels/8.0f - hWidthMargin);
                float vRealHeight = metrics.density * 48.0f;
                param.height = Math.min(param.height, (int)vRealHeight);
                if (i == 0)
                    param.width = (int) ((float) metrics.widthPixels * 2.0f / 3.0f - hWidthMargin);
                // Sizes apply to the FrameLayout, while the click goes on its ImageButton. The
                // captured index is the digit, so index 7 appends "7" by string concatenation.
                final int ID = i;
                keyboardbtn.setOnClickListener((View v) -> {
                    // The last list entry (index 10) is backspace: it removes one character and
                    // does nothing when the key is empty.
                    if (ID + 1 < m_KeyboardList.size())
                        StringChange.m_strCurKey = StringChange.m_strCurKey + ID;
                    else
                    {
                        if (StringChange.m_strCurKey.length() > 0)
                            StringChange.m_strCurKey = StringChange.m_strCurKey.substring(0, StringChange.m_strCurKey.length() - 1);
                    }
                    StringChange.OnStringChange();
                });//Add Click on each keyboard button
            }//Check keyboard
        }//for each keyboard
    }

    /**
     * In the confirm step, goes back to the first step: the first key is put back into the editor
     * so its dots show again and it can be edited, and the view changes are reversed. In the first
     * step it closes the screen with the same exit as a finished dialog.
     */
    public void
    clickBack()
    {
        if (m_lConvStep == 1)
        {
            m_lConvStep = 0;
            // The step is set to 0 before OnStringChange so the redraw fills row 0 with the
            // restored key, and the OK button turns active because that key already has at least 4
            // digits.
            m_StringChange.m_strCurKey = m_strHaveInputKey;
            m_strHaveInputKey = "";
            m_StringChange.OnStringChange();

            TextView KeyInputInfoTxt0 = (TextView) findViewById(R.id.KeyInputInfoText0);
            TextView KeyInputInfoTxt1 = (TextView) findViewById(R.id.KeyInputInfoText1);
            ViewGroup OKViewGroup0 = (ViewGroup) findViewById(R.id.EncryptionOKFrameLayout0);
            ViewGroup OKViewGroup1 = (ViewGroup) findViewById(R.id.EncryptionOKFrameLayout1);
            ViewGroup InputingKeysGroup0 = (ViewGroup) findViewById(R.id.InputingKeys0);
            ViewGroup InputingKeysGroup1 = (ViewGroup) findViewById(R.id.InputingKeys1);
            if (KeyInputInfoTxt0 != null)
            {
                m_InV4AnimationBtnLeft.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                KeyInputInfoTxt0.setVisibility(View.VISIBLE);
                KeyInputInfoTxt0.setAnimation(m_InV4AnimationBtnLeft);
            }
            if (KeyInputInfoTxt1 != null)
            {
                m_OutV4AnimationBtnRight.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                KeyInputInfoTxt1.setVisibility(View.GONE);
                KeyInputInfoTxt1.setAnimation(m_OutV4AnimationBtnRight);
            }

            if (InputingKeysGroup0 != null)
            {
                m_InV4AnimationBtnLeft.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                InputingKeysGroup0.setVisibility(View.VISIBLE);
                InputingKeysGroup0.setAnimation(m_InV4AnimationBtnLeft);
            }
            if (InputingKeysGroup1 != null)
            {
                m_OutV4AnimationBtnRight.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                InputingKeysGroup1.setVisibility(View.GONE);
                InputingKeysGroup1.setAnimation(m_OutV4AnimationBtnRight);
            }
            if (OKViewGroup0 != null)
            {
                m_InV4AnimationBtnLeft.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                OKViewGroup0.setVisibility(View.VISIBLE);
                OKViewGroup0.setAnimation(m_InV4AnimationBtnLeft);
            }
            if (OKViewGroup1 != null)
            {
                m_OutV4AnimationBtnRight.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                OKViewGroup1.setVisibility(View.GONE);
                OKViewGroup1.setAnimation(m_OutV4AnimationBtnRight);
            }
        }
        else
        {
            if (!m_strThisPin.equals(""))
                EncryptActivity.m_EncryptTime = System.nanoTime();
            EncryptionActivity.this.finish();
            overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
        }
    }

    /**
     * Holds the key being typed plus a redraw callback. Callers change m_strCurKey directly and
     * must call OnStringChange afterwards, since nothing else updates the views; the key starts
     * empty.
     */
    static abstract class bsStringChange
    {
        String m_strCurKey = "";
        abstract void OnStringChange();
    }
}
