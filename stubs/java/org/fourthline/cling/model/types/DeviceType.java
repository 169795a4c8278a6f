/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the type of a
 * UPnP device, read from the jUPnP device it wraps. getDisplayString() gives the bare type name,
 * e.g. "MediaRenderer" or "MediaServer".
 */
package org.fourthline.cling.model.types;

public class DeviceType {

    private final org.jupnp.model.types.DeviceType delegate;

    public DeviceType(org.jupnp.model.types.DeviceType delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("No device type");
        }
        this.delegate = delegate;
    }

    public String getNamespace() {
        return delegate.getNamespace();
    }

    public String getType() {
        return delegate.getType();
    }

    public int getVersion() {
        return delegate.getVersion();
    }

    public String getDisplayString() {
        return delegate.getDisplayString();
    }

    public org.jupnp.model.types.DeviceType unwrap() {
        return delegate;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceType && delegate.equals(((DeviceType) o).delegate);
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
