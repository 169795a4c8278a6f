/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the Android
 * service that runs the UPnP stack. onCreate starts a jUPnP UpnpServiceImpl (with
 * AndroidUpnpServiceConfiguration, which needs no HTTP server library), onBind returns a binder that
 * implements AndroidUpnpService, and onDestroy shuts jUPnP down. While it runs it holds a Wi-Fi
 * multicast lock, so SSDP answers and announcements reach it on a device.
 *
 * The app's manifest declares it as
 * <service android:name="org.fourthline.cling.android.AndroidUpnpServiceImpl" android:exported="false"/>.
 */
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;
import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.UpnpServiceImpl;

public class AndroidUpnpServiceImpl extends Service {

    protected UpnpService upnpService;
    protected Binder binder = new Binder();

    private Registry registry;
    private ControlPoint controlPoint;
    private WifiManager.MulticastLock multicastLock;

    @Override
    public void onCreate() {
        super.onCreate();
        acquireMulticastLock();
        upnpService = new UpnpServiceImpl(createConfiguration());
        upnpService.startup();
        registry = new Registry(upnpService.getRegistry());
        controlPoint = new ControlPoint(upnpService);
    }

    /** The jUPnP configuration; override to change transports or network interfaces. */
    protected UpnpServiceConfiguration createConfiguration() {
        return new AndroidUpnpServiceConfiguration();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        UpnpService service = upnpService;
        if (service != null) {
            service.shutdown();
        }
        releaseMulticastLock();
        super.onDestroy();
    }

    private void acquireMulticastLock() {
        try {
            WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                multicastLock = wifi.createMulticastLock("upnp");
                multicastLock.setReferenceCounted(false);
                multicastLock.acquire();
            }
        } catch (RuntimeException e) {
            // No Wi-Fi service or no CHANGE_WIFI_MULTICAST_STATE permission: go on without the lock.
            multicastLock = null;
        }
    }

    private void releaseMulticastLock() {
        try {
            if (multicastLock != null && multicastLock.isHeld()) {
                multicastLock.release();
            }
        } catch (RuntimeException ignored) {
        }
        multicastLock = null;
    }

    /** The binder handed to bound clients; it is the AndroidUpnpService. */
    protected class Binder extends android.os.Binder implements AndroidUpnpService {

        @Override
        public UpnpService get() {
            return upnpService;
        }

        @Override
        public UpnpServiceConfiguration getConfiguration() {
            return upnpService.getConfiguration();
        }

        @Override
        public Registry getRegistry() {
            return registry;
        }

        @Override
        public ControlPoint getControlPoint() {
            return controlPoint;
        }
    }
}
