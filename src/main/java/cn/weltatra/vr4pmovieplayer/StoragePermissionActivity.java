/*
 * Shows a screen that explains why storage access is needed and lets the user grant it. A flag
 * kept in the "VR4PMoviePlayer" preferences, read in onCreate and written by SaveForbitAsking,
 * decides what the bottom button does: it either asks the system for read and write storage
 * permission or opens the app's system settings page. Both routes share one request code. A
 * permission answer runs UpdatePerState, which re-checks access, records whether further prompts
 * are blocked and closes the screen, while a return from settings closes it directly. UpdateUIShow
 * picks texts for the launch mode and the flag, then sizes text, spacing and the button from the
 * screen width in dp, and runs again on each configuration change.
 */
package cn.weltatra.vr4pmovieplayer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class StoragePermissionActivity extends AppCompatActivity {
    /**
     * Request code used both for the runtime permission prompt and for the settings page launch,
     * so both result callbacks below match on this one value.
     */
    public final static int ACTIVITY_REQUEST_EXTERNAL_STORAGE = 12001;
    /**
     * Both entries are requested together, but only the first is checked when deciding whether
     * prompts are blocked.
     */
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * True once the user has denied storage access in a way that stops the system from asking
     * again. It is loaded from preferences in onCreate and updated in UpdatePerState, and it
     * switches the button between prompting and opening settings as well as switching the help
     * texts.
     */
    private boolean m_bHaveForbitAsking = false;
    private long    m_lOutLaunchModel = 0;          // 0：默认，1：进入播放器时的权限提示

    /**
     * Running UpdateUIShow again recomputes sizes for the new width and orientation, because its
     * thresholds depend on width in dp and on width versus height.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        UpdateUIShow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_permission);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        JNIWrapper.SetWindowState(getWindow());

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("");
            // The mask covers logo, home, home-as-up and title, and only home-as-up is set, so the
            // bar shows just the back arrow with no title or logo.
            ab.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }

        // The toolbar arrow closes the screen with the same slide animation that onBackPressed
        // uses.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
        });

        // 获取参数
        Bundle bundle = getIntent().getExtras();

        // The mode stays 0 unless the launching intent carries a long under this key; a value of 1
        // switches the header and info views in UpdateUIShow.
        if (bundle != null && bundle.containsKey("OutLaunchModel")) {
            m_lOutLaunchModel = bundle.getLong("OutLaunchModel");
        }

        SharedPreferences prefs = getSharedPreferences("VR4PMoviePlayer", MODE_PRIVATE);

        if (prefs != null) {
            // The stored value wins, and the false initial value is only the fallback when nothing
            // has been saved yet.
            m_bHaveForbitAsking = prefs.getBoolean("HaveForbitAsking", m_bHaveForbitAsking);
        }

        ImageButton StorageBottomButton = findViewById(R.id.StorageBottomButton);
        if (StorageBottomButton != null) {
            // Rounds the background once here; UpdateUIShow changes the button height afterwards
            // and rounds it again at its end, so the radius matches the final height.
            UpdateButtomBtnSize(StorageBottomButton);

            StorageBottomButton.setOnClickListener(new V4NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Once prompts are blocked, a new request would be denied without the system
                    // showing it, so the user is sent to the app's details settings instead and
                    // the return arrives in onActivityResult.
                    if (m_bHaveForbitAsking) {
                        // 已选择不再询问，转到应用详情设置页
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, ACTIVITY_REQUEST_EXTERNAL_STORAGE);
                    } else {
                        ActivityCompat.requestPermissions(StoragePermissionActivity.this, PERMISSIONS_STORAGE, ACTIVITY_REQUEST_EXTERNAL_STORAGE);
                    }
                }
            });
        }

        UpdateUIShow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The screen closes on return from settings without re-checking access.
        if ((requestCode == ACTIVITY_REQUEST_EXTERNAL_STORAGE)) {
            onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the answer to this screen's own request updates the stored flag and closes the
        // screen.
        if ((requestCode == ACTIVITY_REQUEST_EXTERNAL_STORAGE)) {
            UpdatePerState();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * After a denial, shouldShowRequestPermissionRationale returns false when no further prompt
     * will be shown, so its negation becomes the stored flag. When access is granted, neither the
     * field nor the preferences change. The screen closes in both cases.
     */
    public void UpdatePerState() {
        // 再次确认是否已取得存储权限
        if (!V4Permission.verifyStoragePermissionsa(this)) {
            // 仍无权限时，记录用户是否选择了不再询问
            m_bHaveForbitAsking = !ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSIONS_STORAGE[0]);
            // 保存是否拒绝过外部存储权限
            SaveForbitAsking(this, m_bHaveForbitAsking);
        }

        onBackPressed();
    }

    /**
     * Static, so any activity can store the flag under the same preferences file and key that
     * onCreate and StoragePermissionDialog read; apply writes in the background and returns at
     * once.
     */
    public static void SaveForbitAsking(Activity InActivity, boolean InForbit)             // 保存是否拒绝过存储权限
    {
        SharedPreferences prefs = InActivity.getSharedPreferences("VR4PMoviePlayer", MODE_PRIVATE);

        if (prefs == null)  // 保存不了是否拒绝过存储权限
            return;

        SharedPreferences.Editor editor = prefs.edit();

        if (editor != null) {
            editor.putBoolean("HaveForbitAsking", InForbit);
            editor.apply();
        }
    }

    /**
     * Each view is looked up on every call and each update is skipped when its view is missing, so
     * the same method serves onCreate and configuration changes.
     */
    public void UpdateUIShow() {
        TextView TVTextDetail2 = findViewById(R.id.TVTextDetail2);
        TextView TVTextDetail3 = findViewById(R.id.TVTextDetail3);
        TextView TVTextDetail4 = findViewById(R.id.TVTextDetail4);
        TextView StoragePerInfo= findViewById(R.id.StoragePerInfo);
        TextView storage_activity_head = findViewById(R.id.storage_activity_head);
        TextView StoragePerInfoH = findViewById(R.id.StoragePerInfoH);

        // Launch mode 1 swaps in the second header text and the alternate info view; any other
        // value uses the default title and info view.
        if (m_lOutLaunchModel == 1) {
            if (storage_activity_head != null)
                storage_activity_head.setText(R.string.permissiondialog_head2);
            if (StoragePerInfo != null)
                StoragePerInfo.setVisibility(View.GONE);
            if (StoragePerInfoH != null)
                StoragePerInfoH.setVisibility(View.VISIBLE);
        }
        else {
            if (storage_activity_head != null)
                storage_activity_head.setText(R.string.storage_permission_title);
            if (StoragePerInfo != null)
                StoragePerInfo.setVisibility(View.VISIBLE);
            if (StoragePerInfoH != null)
                StoragePerInfoH.setVisibility(View.GONE);
        }

        // The brand check only picks a variant of the second help text. Groups 1 and 2 each get
        // their own text when prompts are blocked and share one text otherwise, and all other
        // brands get the default texts.
        int IsMorePage = 0; // 0-default, 1-Xiaomi, 2-Oppo and so on.

        if( Build.BRAND != null && (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("redmi") ))     // Xiaomi
            IsMorePage = 1;
        else if( Build.BRAND != null && (Build.BRAND.equalsIgnoreCase("oppo") || Build.BRAND.equalsIgnoreCase("realme")))  // Oppo
            IsMorePage = 2;

        if (m_bHaveForbitAsking) {
            if (TVTextDetail2 != null)
                TVTextDetail2.setText(R.string.string_storage_permission_helptext1a);
            if (TVTextDetail3 != null) {
                if (IsMorePage == 1)
                    TVTextDetail3.setText(R.string.string_storage_permission_helptext2a_mi);
                else if (IsMorePage == 2)
                    TVTextDetail3.setText(R.string.string_storage_permission_helptext2a_oppo);
                else
                    TVTextDetail3.setText(R.string.string_storage_permission_helptext2a);
            }
        } else {
            if (TVTextDetail2 != null)
                TVTextDetail2.setText(R.string.string_storage_permission_helptext1);
            if (TVTextDetail3 != null) {
                if (IsMorePage > 0)
                    TVTextDetail3.setText(R.string.string_storage_permission_helptext2_mi_oppo);
                else
                    TVTextDetail3.setText(R.string.string_storage_permission_helptext2);
            }
        }

        DisplayMetrics dm = JNIWrapper.GetMyMetrics(this);
        // Width in dp: 1080 px at density 3.0 gives 360 dp, which is below 375 and selects the
        // smaller text sizes below.
        float Width = dm.widthPixels/dm.density;

        ImageButton StorageBottomButton = findViewById(R.id.StorageBottomButton);

        View layout = findViewById(R.id.storage_activity_Separator);
        if (layout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();

            if (params != null) {
                // Width not less than height counts as landscape, giving the separator 20 dp for
                // its height and margins; otherwise it gets a 30 dp height and 40 dp margins. At
                // density 3.0 that is 60 px versus 90 and 120 px.
                if (dm.widthPixels >= dm.heightPixels) {
                    params.height = (int) (dm.density * 20.0f);
                    params.topMargin = (int) (dm.density * 20.0f);
                    params.bottomMargin = (int) (dm.density * 20.0f);
                } else {
                    params.height = (int) (dm.density * 30.0f);
                    params.topMargin = (int) (dm.density * 40.0f);
                    params.bottomMargin = (int) (dm.density * 40.0f);
                }
            }
        }

        // Narrow screens get 10 sp help text, 11 sp info text and a 39.4 dp button, one sp smaller
        // than the wide branch; at density 3.0 the button is 118 px high.
        if (Width < 375.0f) {
            if (TVTextDetail2 != null)
                TVTextDetail2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            if (TVTextDetail3 != null)
                TVTextDetail3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            if (TVTextDetail4 != null)
                TVTextDetail4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            if (StoragePerInfo != null)
                StoragePerInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            if (StoragePerInfoH != null)
                StoragePerInfoH.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);

            if (StorageBottomButton != null) {
                ViewGroup.LayoutParams layoutParams = StorageBottomButton.getLayoutParams();
                layoutParams.height = (int) (dm.density * 39.4f);
            }
        }
        else {
            if (TVTextDetail2 != null)
                TVTextDetail2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            if (TVTextDetail3 != null)
                TVTextDetail3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            if (TVTextDetail4 != null)
                TVTextDetail4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            if (StoragePerInfo != null)
                StoragePerInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            if (StoragePerInfoH != null)
                StoragePerInfoH.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

            if (StorageBottomButton != null) {
                ViewGroup.LayoutParams layoutParams = StorageBottomButton.getLayoutParams();

                // The pad subclass in landscape keeps the shorter 39.4 dp button, and every other
                // wide case uses 43 dp, which is 129 px at density 3.0.
                if (this instanceof StoragePermissionActivityPad && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    layoutParams.height = (int) (dm.density * 39.4f);
                else
                    layoutParams.height = (int) (dm.density * 43.0f);
            }
        }

        float iScreenWidth = dm.widthPixels/dm.density;
        LinearLayout storage_activity_Content = findViewById(R.id.storage_activity_Content);

        // From 500 dp wide, the content column and the button are fixed at 500 dp (1500 px at
        // density 3.0); on narrower screens both fill their parent.
        if (iScreenWidth >= 500.0f) {
            ViewGroup.LayoutParams lp;

            if (storage_activity_Content != null) {
                lp = storage_activity_Content.getLayoutParams();
                lp.width = (int) (dm.density * 500.0f);
            }
            if (StorageBottomButton != null) {
                lp = StorageBottomButton.getLayoutParams();
                lp.width = (int) (dm.density * 500.0f);
            }
        }
        else {
            ViewGroup.LayoutParams lp;

            if (storage_activity_Content != null) {
                lp = storage_activity_Content.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (StorageBottomButton != null) {
                lp = StorageBottomButton.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        // Rounds the button again now that its height has been set above.
        UpdateButtomBtnSize(StorageBottomButton);
    }

    /**
     * Decodes the button image on each call and wraps it in a drawable whose corner radius is half
     * the current layout height, which gives fully rounded ends; a 118 px high button gets a 59 px
     * radius.
     */
    private void UpdateButtomBtnSize(ImageButton StorageBottomButton) {
        if (StorageBottomButton != null) {
            ViewGroup.LayoutParams lp = StorageBottomButton.getLayoutParams();

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.payvipbtn);
            RoundedBitmapDrawable roundButton = RoundedBitmapDrawableFactory.create(getResources(), bitmap);

            roundButton.setCornerRadius(lp.height / 2.0f);
            StorageBottomButton.setBackground(roundButton);
        }
    }

    /**
     * The back key, UpdatePerState and the return from settings all close the screen here, with
     * the same slide animation used by the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        finish();

        overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
    }
}
