package cn.weltatra.vr4pmovieplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's launcher: starts the program in Robolectric as a device's launcher would, with the
 * media files of the folder given as -Dmedia=DIR copied into the device's storage first. It takes
 * the steps a person takes on first start (accepts the privacy policy, grants storage access),
 * runs the main looper until the main screen shows, prints the texts on screen and writes a
 * screenshot to target/main-screen.png.
 *
 * unshare -n bash .ci/netns-test -Dtest=Launcher -Dmedia=DIR -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        Activity main = startToMainScreen(new File(System.getProperty("media", "media")));
        for (String text : texts(main.getWindow().getDecorView())) System.out.println(text);
        View root = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    /** Copies the media into storage, launches the program and follows it to the main screen. */
    static Activity startToMainScreen(File media) throws Exception {
        // The network screens probe the device's whole subnet and multicast: the program runs only
        // where the one subnet is the tests' own namespace (.ci/netns-test).
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                if (a instanceof Inet4Address && !a.isLoopbackAddress() && !a.getHostAddress().startsWith("192.168.77.")) {
                    throw new IllegalStateException("run inside the tests' network namespace: unshare -n bash .ci/netns-test");
                }
            }
        }
        // Each start is a new process: the once-per-process set-up (storage roots) runs again,
        // also for a second test in the same JVM.
        AdSplashActivity.m_bAllBaseInited = false;
        // Nor does it have the file provider's folders of an earlier test's storage.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // A new process plays short videos in the short-video mode until the user turns it off.
        V4SettingActivity.m_bShortVideo_PlayModel = true;
        // Frames come at the display's pace, as on a device, not each at once: the player asks for
        // one frame after another, which would keep the main looper from ever going idle.
        ShadowChoreographer.setPaused(true);
        File storage = Environment.getExternalStorageDirectory();
        // A device's storage has its camera folder; the player saves screenshots in a folder of its own there.
        new File(storage, "DCIM").mkdir();
        File[] files = media.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) Files.copy(f.toPath(), new File(storage, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        android.content.pm.ActivityInfo info = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        launch.setClassName(info.packageName, info.name);
        Activity activity = start(launch);
        for (int step = 0; step < 20 && !(activity instanceof MainActivity); step++) {
            // The privacy policy: accept.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.PositiveBtn) != null) {
                dialog.findViewById(R.id.PositiveBtn).performClick();
                idle(1);
            }
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            if (started == null || started.intent.getComponent() == null) {
                // Nothing started, or a system screen (the permission prompt is answered below).
                idle(1);
                continue;
            }
            if (started.requestCode < 0) {
                activity = start(started.intent);
                continue;
            }
            // A screen that reports back, such as the storage permission: use it, then hand its
            // result to the screen that asked.
            Activity asked = start(started.intent);
            View grant = asked.findViewById(R.id.StorageBottomButton);
            if (grant != null) {
                grant.performClick();
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                shadowOf(app).grantPermissions(permissions);
                asked.onRequestPermissionsResult(shadowOf(asked).getLastRequestedPermission().requestCode, permissions,
                        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            }
            if (!asked.isFinishing()) asked.onBackPressed();
            idle(1);
            shadow.receiveResult(started.intent, shadowOf(asked).getResultCode(), shadowOf(asked).getResultIntent());
            idle(1);
        }
        idle(3);
        // Screens the start chain asked for and that were already followed are not asked again.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        return activity;
    }

    /** Starts the screen that the given one asked for last, as the system would, or returns null. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(1);
        return activity;
    }

    /** Runs the main looper for the given time, keeping its clock in step with real time. */
    static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
