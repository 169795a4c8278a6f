/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: one resource
 * (<res>) of a DIDL-Lite item, i.e. a URL the media can be fetched from, with its size and the
 * like, read from the jUPnP Res it wraps.
 */
package org.fourthline.cling.support.model;

public class Res {

    private final org.jupnp.support.model.Res delegate;

    public Res(org.jupnp.support.model.Res delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("No jUPnP resource to wrap");
        }
        this.delegate = delegate;
    }

    /** The resource's URL (the text of the res element). */
    public String getValue() {
        return delegate.getValue();
    }

    /** The size attribute in bytes, or null when the server gave none. */
    public Long getSize() {
        return delegate.getSize();
    }

    /** The duration attribute, e.g. "0:01:30.000", or null. */
    public String getDuration() {
        return delegate.getDuration();
    }

    /** The protocolInfo attribute as text, e.g. "http-get:*:video/mp4:*", or null. */
    public String getProtocolInfoString() {
        return delegate.getProtocolInfo() == null ? null : delegate.getProtocolInfo().toString();
    }

    public org.jupnp.support.model.Res unwrap() {
        return delegate;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
