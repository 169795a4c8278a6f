/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: what the app gets
 * when it binds AndroidUpnpServiceImpl. The IBinder handed to onServiceConnected implements this
 * interface, so the app casts it and reaches the registry and control point of the running jUPnP
 * stack.
 */
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface AndroidUpnpService {

    /** The jUPnP service doing the work. */
    org.jupnp.UpnpService get();

    org.jupnp.UpnpServiceConfiguration getConfiguration();

    Registry getRegistry();

    ControlPoint getControlPoint();
}
