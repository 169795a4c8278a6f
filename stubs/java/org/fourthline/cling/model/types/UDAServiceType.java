/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: a service type in
 * the standard "schemas-upnp-org" namespace, e.g. new UDAServiceType("AVTransport"), version 1 unless
 * given. It converts to jUPnP's UDAServiceType; a device's service of the same or a higher version
 * matches.
 */
package org.fourthline.cling.model.types;

public class UDAServiceType extends ServiceType {

    public static final String DEFAULT_NAMESPACE = "schemas-upnp-org";

    public UDAServiceType(String type) {
        this(type, 1);
    }

    public UDAServiceType(String type, int version) {
        super(DEFAULT_NAMESPACE, type, version);
    }

    @Override
    public org.jupnp.model.types.ServiceType toJupnp() {
        return new org.jupnp.model.types.UDAServiceType(getType(), getVersion());
    }
}
