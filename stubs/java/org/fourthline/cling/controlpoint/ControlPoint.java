/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the control point
 * the app sends searches and actions through. It hands both to jUPnP's control point: search() sends
 * an SSDP M-SEARCH for all devices, execute() runs an action callback on jUPnP's worker pool.
 *
 * Besides SSDP, search() also reads the device description at each URL listed in the system property
 * org.fourthline.cling.descriptors (comma or space separated, e.g. http://127.0.0.1:8200/rootDesc.xml)
 * and adds the device to the registry as if it had answered the search. That finds devices where
 * multicast does not reach, such as a server on the loopback interface.
 */
package org.fourthline.cling.controlpoint;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Future;

import org.jupnp.UpnpService;
import org.jupnp.model.ValidationException;
import org.jupnp.model.meta.RemoteDeviceIdentity;
import org.jupnp.model.types.UDN;
import org.jupnp.protocol.RetrieveRemoteDescriptors;
import org.jupnp.transport.Router;
import org.jupnp.transport.RouterException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ControlPoint {

    /** System property: description URLs that search() reads directly, besides sending SSDP. */
    public static final String DESCRIPTORS_PROPERTY = "org.fourthline.cling.descriptors";

    /** How long a device added from its description URL stays without being searched again. */
    private static final int DESCRIPTOR_MAX_AGE_SECONDS = 1800;

    private final Logger logger = LoggerFactory.getLogger(ControlPoint.class);

    private final UpnpService upnpService;

    public ControlPoint(UpnpService upnpService) {
        if (upnpService == null) {
            throw new IllegalArgumentException("No jUPnP service");
        }
        this.upnpService = upnpService;
    }

    /** Searches for all devices (ssdp:all), allowing them the default 3 s to answer. */
    public void search() {
        enableRouter();
        upnpService.getControlPoint().search();
        retrieveListedDescriptors();
    }

    /** Searches for all devices, allowing them mxSeconds to answer. */
    public void search(int mxSeconds) {
        enableRouter();
        upnpService.getControlPoint().search(mxSeconds);
        retrieveListedDescriptors();
    }

    /**
     * Runs the action in the background. The callback's success or failure (and received, for those
     * that read a result) is called on a jUPnP worker thread.
     */
    @SuppressWarnings("rawtypes")
    public Future execute(ActionCallback callback) {
        return upnpService.getControlPoint().execute(callback.unwrap());
    }

    /** jUPnP's control point behind this one. */
    public org.jupnp.controlpoint.ControlPoint unwrap() {
        return upnpService.getControlPoint();
    }

    /**
     * The router stays off when the service started without a usable network; try again, so a
     * network that came up later is used.
     */
    private void enableRouter() {
        Router router = upnpService.getRouter();
        if (router == null) {
            return;
        }
        try {
            if (!router.isEnabled()) {
                router.enable();
            }
        } catch (RouterException | RuntimeException e) {
            logger.debug("Could not enable the network router", e);
        }
    }

    private void retrieveListedDescriptors() {
        String listed = System.getProperty(DESCRIPTORS_PROPERTY);
        if (listed == null || listed.trim().isEmpty()) {
            return;
        }
        for (String entry : listed.trim().split("[,\\s]+")) {
            if (entry.isEmpty()) {
                continue;
            }
            try {
                retrieveDescriptor(new URL(entry));
            } catch (MalformedURLException e) {
                logger.warn("Ignoring malformed description URL in {}: {}", DESCRIPTORS_PROPERTY, entry);
            }
        }
    }

    /**
     * Reads the device description at the URL in the background and adds the device to the
     * registry, which tells the listeners (discovery started, then added). A device already in the
     * registry from that URL only has its expiry renewed.
     */
    private void retrieveDescriptor(URL descriptorUrl) {
        org.jupnp.registry.Registry registry = upnpService.getRegistry();
        String wanted = descriptorUrl.toExternalForm();
        for (org.jupnp.model.meta.RemoteDevice known : registry.getRemoteDevices()) {
            URL knownUrl = known.getIdentity().getDescriptorURL();
            if (knownUrl != null && wanted.equals(knownUrl.toExternalForm())) {
                registry.update(known.getIdentity());
                return;
            }
        }
        try {
            // The UDN is a placeholder: jUPnP takes the device's real UDN from the description.
            UDN placeholder = new UDN(UUID.nameUUIDFromBytes(wanted.getBytes(StandardCharsets.UTF_8)));
            org.jupnp.model.meta.RemoteDevice undescribed = new org.jupnp.model.meta.RemoteDevice(
                    new RemoteDeviceIdentity(placeholder, DESCRIPTOR_MAX_AGE_SECONDS, descriptorUrl, null, null));
            upnpService.getConfiguration().getAsyncProtocolExecutor()
                    .execute(new RetrieveRemoteDescriptors(upnpService, undescribed));
        } catch (ValidationException | RuntimeException e) {
            logger.warn("Could not read the device description at {}", wanted, e);
        }
    }
}
