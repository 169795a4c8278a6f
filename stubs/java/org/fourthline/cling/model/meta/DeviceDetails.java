/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the descriptive
 * details of a device (friendly name), read from the jUPnP DeviceDetails it wraps.
 */
package org.fourthline.cling.model.meta;

public class DeviceDetails {

    private final org.jupnp.model.meta.DeviceDetails delegate;

    public DeviceDetails(org.jupnp.model.meta.DeviceDetails delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("No jUPnP device details to wrap");
        }
        this.delegate = delegate;
    }

    /** The friendlyName element of the description, or null. */
    public String getFriendlyName() {
        return delegate.getFriendlyName();
    }

    public org.jupnp.model.meta.DeviceDetails unwrap() {
        return delegate;
    }

    @Override
    public String toString() {
        return String.valueOf(getFriendlyName());
    }
}
