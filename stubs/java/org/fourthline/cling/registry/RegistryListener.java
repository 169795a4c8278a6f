/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: what a listener on
 * the device registry is told. Registry adapts it to jUPnP's RegistryListener, so these calls come
 * from jUPnP's registry on its worker threads, with the devices wrapped.
 */
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;

public interface RegistryListener {

    /** A device answered; its description is being read. The device has no services yet. */
    void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device);

    /** Reading the device's description or one of its service descriptions failed. */
    void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, Exception ex);

    /** The device and its services are described and in the registry. */
    void remoteDeviceAdded(Registry registry, RemoteDevice device);

    /** The device announced itself again; its expiry was renewed. */
    void remoteDeviceUpdated(Registry registry, RemoteDevice device);

    /** The device said byebye, expired, or the registry is shutting down. */
    void remoteDeviceRemoved(Registry registry, RemoteDevice device);

    void localDeviceAdded(Registry registry, LocalDevice device);

    void localDeviceRemoved(Registry registry, LocalDevice device);

    void beforeShutdown(Registry registry);

    void afterShutdown();
}
