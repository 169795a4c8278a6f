/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: a container
 * (folder) of a ContentDirectory browse result, read from the jUPnP Container it wraps.
 */
package org.fourthline.cling.support.model.container;

public class Container {

    private final org.jupnp.support.model.container.Container delegate;

    public Container(org.jupnp.support.model.container.Container delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("No jUPnP container to wrap");
        }
        this.delegate = delegate;
    }

    /** The object ID, which a Browse of this container's children takes. */
    public String getId() {
        return delegate.getId();
    }

    public String getParentID() {
        return delegate.getParentID();
    }

    /** dc:title. */
    public String getTitle() {
        return delegate.getTitle();
    }

    /** The childCount attribute, or null when the server gave none. */
    public Integer getChildCount() {
        return delegate.getChildCount();
    }

    public org.jupnp.support.model.container.Container unwrap() {
        return delegate;
    }

    @Override
    public String toString() {
        return getId() + " " + getTitle();
    }
}
