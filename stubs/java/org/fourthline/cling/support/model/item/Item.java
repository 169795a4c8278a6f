/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: an item (a media
 * file) of a ContentDirectory browse result, read from the jUPnP Item it wraps.
 */
package org.fourthline.cling.support.model.item;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.support.model.Res;

public class Item {

    private final org.jupnp.support.model.item.Item delegate;

    public Item(org.jupnp.support.model.item.Item delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("No jUPnP item to wrap");
        }
        this.delegate = delegate;
    }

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

    /** The first res element, or null when the item has none. */
    public Res getFirstResource() {
        org.jupnp.support.model.Res res = delegate.getFirstResource();
        return res == null ? null : new Res(res);
    }

    public List<Res> getResources() {
        List<Res> list = new ArrayList<>();
        for (org.jupnp.support.model.Res res : delegate.getResources()) {
            list.add(new Res(res));
        }
        return list;
    }

    public org.jupnp.support.model.item.Item unwrap() {
        return delegate;
    }

    @Override
    public String toString() {
        return getId() + " " + getTitle();
    }
}
