/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: a device hosted by
 * this process, wrapping jUPnP's LocalDevice. The app only receives these from the registry listener.
 */
package org.fourthline.cling.model.meta;

public class LocalDevice extends Device {

    public LocalDevice(org.jupnp.model.meta.LocalDevice delegate) {
        super(delegate);
    }

    @Override
    public org.jupnp.model.meta.LocalDevice unwrap() {
        return (org.jupnp.model.meta.LocalDevice) super.unwrap();
    }
}
