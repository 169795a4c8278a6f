/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: jUPnP's SSDP
 * multicast receiver for the loopback-only mode. Where the loopback interface cannot join the SSDP
 * group (Linux's lo has no MULTICAST flag unless set), it gives up quietly instead of stopping the
 * whole network router, so description URLs can still be read over HTTP.
 */
package org.fourthline.cling.android;

import java.net.NetworkInterface;

import org.jupnp.transport.Router;
import org.jupnp.transport.impl.MulticastReceiverConfigurationImpl;
import org.jupnp.transport.impl.MulticastReceiverImpl;
import org.jupnp.transport.spi.DatagramProcessor;
import org.jupnp.transport.spi.InitializationException;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class LenientMulticastReceiver extends MulticastReceiverImpl {

    private final Logger logger = LoggerFactory.getLogger(LenientMulticastReceiver.class);
    private volatile boolean joined;

    LenientMulticastReceiver(MulticastReceiverConfigurationImpl configuration) {
        super(configuration);
    }

    @Override
    public synchronized void init(NetworkInterface networkInterface, Router router,
            NetworkAddressFactory networkAddressFactory, DatagramProcessor datagramProcessor) {
        try {
            super.init(networkInterface, router, networkAddressFactory, datagramProcessor);
            joined = true;
        } catch (InitializationException e) {
            logger.info("No SSDP multicast on {}: {}", networkInterface.getDisplayName(), e.getMessage());
            if (socket != null) {
                socket.close();
            }
            joined = false;
        }
    }

    @Override
    public void run() {
        if (joined) {
            super.run();
        }
    }
}
