/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: a service of a
 * device (ContentDirectory, AVTransport, RenderingControl, ...), wrapping the jUPnP service that the
 * action callbacks run against.
 */
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public class Service {

    private final org.jupnp.model.meta.Service<?, ?> delegate;

    public Service(org.jupnp.model.meta.Service<?, ?> delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("No jUPnP service to wrap");
        }
        this.delegate = delegate;
    }

    /** True once the service description has been read and lists at least one action. */
    public boolean hasActions() {
        return delegate.hasActions();
    }

    public ServiceType getServiceType() {
        return ServiceType.from(delegate.getServiceType());
    }

    /** The jUPnP service behind this one. */
    public org.jupnp.model.meta.Service<?, ?> unwrap() {
        return delegate;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Service && delegate.equals(((Service) o).delegate);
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
