/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the BrowseFlag
 * argument of ContentDirectory's Browse action (the object itself, or its direct children), mapped to
 * jUPnP's BrowseFlag.
 */
package org.fourthline.cling.support.model;

public enum BrowseFlag {

    METADATA(org.jupnp.support.model.BrowseFlag.METADATA),
    DIRECT_CHILDREN(org.jupnp.support.model.BrowseFlag.DIRECT_CHILDREN);

    private final org.jupnp.support.model.BrowseFlag jupnp;

    BrowseFlag(org.jupnp.support.model.BrowseFlag jupnp) {
        this.jupnp = jupnp;
    }

    public org.jupnp.support.model.BrowseFlag toJupnp() {
        return jupnp;
    }

    /** The protocol string: "BrowseMetadata" or "BrowseDirectChildren". */
    @Override
    public String toString() {
        return jupnp.toString();
    }
}
