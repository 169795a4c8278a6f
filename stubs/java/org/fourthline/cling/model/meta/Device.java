/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: a UPnP device as
 * the app sees it, wrapping a jUPnP device (org.jupnp.model.meta.Device) that jUPnP discovered and
 * described. Two wrappers are equal when their jUPnP devices are (same UDN), so a device can be
 * matched again when it is removed.
 */
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;

public abstract class Device {

    private final org.jupnp.model.meta.Device<?, ?, ?> delegate;

    protected Device(org.jupnp.model.meta.Device<?, ?, ?> delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("No jUPnP device to wrap");
        }
        this.delegate = delegate;
    }

    /**
     * Wraps a jUPnP device: a RemoteDevice or LocalDevice for those kinds, null for null.
     */
    public static Device wrap(org.jupnp.model.meta.Device<?, ?, ?> device) {
        if (device == null) {
            return null;
        }
        if (device instanceof org.jupnp.model.meta.RemoteDevice) {
            return new RemoteDevice((org.jupnp.model.meta.RemoteDevice) device);
        }
        if (device instanceof org.jupnp.model.meta.LocalDevice) {
            return new LocalDevice((org.jupnp.model.meta.LocalDevice) device);
        }
        return new Device(device) {
        };
    }

    /** The jUPnP device behind this one. */
    public org.jupnp.model.meta.Device<?, ?, ?> unwrap() {
        return delegate;
    }

    /** Friendly name and the like from the description; null while the device is not described yet. */
    public DeviceDetails getDetails() {
        org.jupnp.model.meta.DeviceDetails details = delegate.getDetails();
        return details == null ? null : new DeviceDetails(details);
    }

    /** "manufacturer model number" as jUPnP builds it from the description. */
    public String getDisplayString() {
        return delegate.getDisplayString();
    }

    /** The device type; null while the device is not described yet. */
    public DeviceType getType() {
        org.jupnp.model.types.DeviceType type = delegate.getType();
        return type == null ? null : new DeviceType(type);
    }

    /**
     * The first service of this device or its embedded devices that implements the given type (same
     * namespace and name, same or higher version), or null.
     */
    public Service findService(ServiceType serviceType) {
        if (serviceType == null) {
            return null;
        }
        org.jupnp.model.meta.Service<?, ?> service = delegate.findService(serviceType.toJupnp());
        return service == null ? null : new Service(service);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Device && delegate.equals(((Device) o).delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
