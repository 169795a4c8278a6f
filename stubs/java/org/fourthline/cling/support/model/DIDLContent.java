/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the parsed
 * DIDL-Lite document of a Browse result (jUPnP's DIDLParser did the parsing), giving its containers
 * and items wrapped.
 */
package org.fourthline.cling.support.model;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.support.model.container.Container;
import org.fourthline.cling.support.model.item.Item;

public class DIDLContent {

    private final org.jupnp.support.model.DIDLContent delegate;

    public DIDLContent(org.jupnp.support.model.DIDLContent delegate) {
        this.delegate = delegate == null ? new org.jupnp.support.model.DIDLContent() : delegate;
    }

    /** The containers (folders), in document order; an empty list when there are none. */
    public List<Container> getContainers() {
        List<Container> list = new ArrayList<>();
        for (org.jupnp.support.model.container.Container c : delegate.getContainers()) {
            list.add(new Container(c));
        }
        return list;
    }

    /** The items (files), in document order; an empty list when there are none. */
    public List<Item> getItems() {
        List<Item> list = new ArrayList<>();
        for (org.jupnp.support.model.item.Item i : delegate.getItems()) {
            list.add(new Item(i));
        }
        return list;
    }

    public org.jupnp.support.model.DIDLContent unwrap() {
        return delegate;
    }
}
