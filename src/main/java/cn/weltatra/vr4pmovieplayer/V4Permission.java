/*
 * Helpers that check for the storage permission and lead the user to grant it, through either a
 * dialog or a separate activity. A matching helper does the same for the draw-over-other-apps
 * permission. Each helper returns true only when the permission is already held. When it is not,
 * the helper starts the prompt and returns false at once. The request codes let the calling
 * activity recognise results in onActivityResult.
 */
package cn.weltatra.vr4pmovieplayer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

public class V4Permission
{

    public static final int REQUEST_EXTERNAL_STORAGE = 11001;
    public static final int DIALOG_REQUEST_EXTERNAL_STORAGE = 11002;
    public static final int REQUEST_ALERT_WINDOW           = 11006;


    /**
     * All three storage checks read this field, so replacing it changes which permission they
     * test.
     */
    public static String m_strStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Only checks the permission and prompts nothing; an exception counts as not granted.
     */
    public static boolean verifyStoragePermissionsa(Context activity) {
        try {
            boolean b = ActivityCompat.checkSelfPermission(activity, m_strStoragePermission) == PackageManager.PERMISSION_GRANTED;
            return b;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * If the permission is missing, shows a StoragePermissionDialog tagged with requestCode, whose
     * negative button runs the given listener, and returns false right away.
     */
    public static boolean verifyStoragePermissiond(Activity activity, int requestCode, DialogInterface.OnClickListener listener) {
        try {
            // Check if we have storage permission
            if (ActivityCompat.checkSelfPermission(activity, m_strStoragePermission) != PackageManager.PERMISSION_GRANTED) {
                StoragePermissionDialog.Builder builder = new StoragePermissionDialog.Builder(activity);
                builder.setNegativeListener(listener);
                StoragePermissionDialog dialog = builder.create(requestCode);
                dialog.show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * If the permission is missing, opens the phone or pad permission activity, chosen by
     * JNIWrapper.m_bIsPad, for a result under REQUEST_EXTERNAL_STORAGE, with OutLaunchModel set to
     * 1.
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        try {
            // Check if we have storage permission
            if (ActivityCompat.checkSelfPermission(activity, m_strStoragePermission) != PackageManager.PERMISSION_GRANTED) {
                Intent intent = null;
                if (JNIWrapper.m_bIsPad)
                    intent = new Intent(activity, StoragePermissionActivityPad.class);
                else
                    intent = new Intent(activity, StoragePermissionActivity.class);
                // Keeps FLAG_ACTIVITY_NO_ANIMATION off so the slide transition set just after the
                // start call is not suppressed.
                intent.setFlags(intent.getFlags() & (~Intent.FLAG_ACTIVITY_NO_ANIMATION));
                Bundle bundle = new Bundle();
                bundle.putLong("OutLaunchModel", 1);
                intent.putExtras(bundle);
                intent.setAction(Intent.ACTION_MAIN);
                activity.startActivityForResult(intent, REQUEST_EXTERNAL_STORAGE);
                activity.overridePendingTransition(R.anim.v4_activity_in_right, R.anim.v4_activity_out_left);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean settingSystemAlertWindowPermissions(Activity activity)
    {
        // The SDK check comes first, so Settings.canDrawOverlays is only called on API 23 and
        // above; older versions return true. The positive button opens the system overlay settings
        // for this package under REQUEST_ALERT_WINDOW.
        if(Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
            try {
                BaseV4Dialog.Builder builder = new BaseV4Dialog.Builder(activity);
                builder.setHead(activity.getResources().getString(R.string.permission1_title));
                builder.setInfo0(activity.getResources().getString(R.string.permission_overlay_msg));
                builder.setPositiveBtn(activity.getResources().getString(R.string.permission1_btn));
                builder.setPositiveListener((dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, REQUEST_ALERT_WINDOW);
                });
                BaseV4Dialog dialog = builder.create(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }catch(Exception e)
            {
            }
            return false;
        }
        return true;
    }

}
