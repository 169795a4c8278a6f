/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the registry of
 * known devices, wrapping jUPnP's registry. Listeners added here are adapted to jUPnP's
 * RegistryListener and get the devices wrapped; getDevices() lists jUPnP's devices, wrapped.
 */
package org.fourthline.cling.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;

/**
 * Wraps jUPnP's registry: each listener added here gets its own Adapter, kept in an identity map
 * so it can be removed again, and the Adapter passes each jUPnP event on with the registry and a
 * new device wrapper made for that call. In cling, Registry is an interface that also looks up,
 * adds and removes devices; this stub offers only the listener methods and getDevices.
 */
public class Registry {

    private final org.jupnp.registry.Registry delegate;
    private final Map<RegistryListener, org.jupnp.registry.RegistryListener> adapters = new IdentityHashMap<>();

    public Registry(org.jupnp.registry.Registry delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("No jUPnP registry to wrap");
        }
        this.delegate = delegate;
    }

    /** Adds the listener; adding the same listener again does nothing. */
    public void addListener(RegistryListener listener) {
        if (listener == null) {
            return;
        }
        org.jupnp.registry.RegistryListener adapter;
        synchronized (adapters) {
            if (adapters.containsKey(listener)) {
                return;
            }
            adapter = new Adapter(listener);
            adapters.put(listener, adapter);
        }
        delegate.addListener(adapter);
    }

    public void removeListener(RegistryListener listener) {
        org.jupnp.registry.RegistryListener adapter;
        synchronized (adapters) {
            adapter = adapters.remove(listener);
        }
        if (adapter != null) {
            delegate.removeListener(adapter);
        }
    }

    /** All devices in the registry now, local and remote, root devices only. */
    public Collection<Device> getDevices() {
        Collection<Device> devices = new ArrayList<>();
        for (org.jupnp.model.meta.Device<?, ?, ?> device : delegate.getDevices()) {
            devices.add(Device.wrap(device));
        }
        return devices;
    }

    public org.jupnp.registry.Registry unwrap() {
        return delegate;
    }

    /** Passes jUPnP's registry events to a listener of this package, with the devices wrapped. */
    private final class Adapter implements org.jupnp.registry.RegistryListener {

        private final RegistryListener listener;

        Adapter(RegistryListener listener) {
            this.listener = listener;
        }

        @Override
        public void remoteDeviceDiscoveryStarted(org.jupnp.registry.Registry registry,
                org.jupnp.model.meta.RemoteDevice device) {
            listener.remoteDeviceDiscoveryStarted(Registry.this, new RemoteDevice(device));
        }

        @Override
        public void remoteDeviceDiscoveryFailed(org.jupnp.registry.Registry registry,
                org.jupnp.model.meta.RemoteDevice device, Exception e) {
            listener.remoteDeviceDiscoveryFailed(Registry.this, new RemoteDevice(device), e);
        }

        @Override
        public void remoteDeviceAdded(org.jupnp.registry.Registry registry, org.jupnp.model.meta.RemoteDevice device) {
            listener.remoteDeviceAdded(Registry.this, new RemoteDevice(device));
        }

        @Override
        public void remoteDeviceUpdated(org.jupnp.registry.Registry registry,
                org.jupnp.model.meta.RemoteDevice device) {
            listener.remoteDeviceUpdated(Registry.this, new RemoteDevice(device));
        }

        @Override
        public void remoteDeviceRemoved(org.jupnp.registry.Registry registry,
                org.jupnp.model.meta.RemoteDevice device) {
            listener.remoteDeviceRemoved(Registry.this, new RemoteDevice(device));
        }

        @Override
        public void localDeviceAdded(org.jupnp.registry.Registry registry, org.jupnp.model.meta.LocalDevice device) {
            listener.localDeviceAdded(Registry.this, new LocalDevice(device));
        }

        @Override
        public void localDeviceRemoved(org.jupnp.registry.Registry registry, org.jupnp.model.meta.LocalDevice device) {
            listener.localDeviceRemoved(Registry.this, new LocalDevice(device));
        }

        @Override
        public void beforeShutdown(org.jupnp.registry.Registry registry) {
            listener.beforeShutdown(Registry.this);
        }

        @Override
        public void afterShutdown() {
            listener.afterShutdown();
        }
    }
}
