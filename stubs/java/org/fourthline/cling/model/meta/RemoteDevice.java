/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: a device found on
 * the network, wrapping jUPnP's RemoteDevice (discovered by SSDP or by its description URL).
 */
package org.fourthline.cling.model.meta;

public class RemoteDevice extends Device {

    public RemoteDevice(org.jupnp.model.meta.RemoteDevice delegate) {
        super(delegate);
    }

    @Override
    public org.jupnp.model.meta.RemoteDevice unwrap() {
        return (org.jupnp.model.meta.RemoteDevice) super.unwrap();
    }
}
