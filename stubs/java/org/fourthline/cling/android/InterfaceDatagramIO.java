/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: jUPnP's UDP socket
 * for SSDP searches and their answers, with its outgoing multicast pinned to the network interface
 * that owns the address it is bound to, so an M-SEARCH leaves only through that interface. In the
 * loopback-only mode a socket that cannot be pinned is not used at all.
 */
package org.fourthline.cling.android;

import java.net.InetAddress;
import java.net.NetworkInterface;

import org.jupnp.transport.Router;
import org.jupnp.transport.impl.DatagramIOConfigurationImpl;
import org.jupnp.transport.impl.DatagramIOImpl;
import org.jupnp.transport.spi.DatagramProcessor;
import org.jupnp.transport.spi.InitializationException;

class InterfaceDatagramIO extends DatagramIOImpl {

    InterfaceDatagramIO(DatagramIOConfigurationImpl configuration) {
        super(configuration);
    }

    @Override
    public synchronized void init(InetAddress bindAddress, int bindPort, Router router,
            DatagramProcessor datagramProcessor) throws InitializationException {
        super.init(bindAddress, bindPort, router, datagramProcessor);
        try {
            NetworkInterface owner = NetworkInterface.getByInetAddress(bindAddress);
            if (owner != null) {
                socket.setNetworkInterface(owner);
            } else if (AndroidUpnpServiceConfiguration.isLoopbackOnly()) {
                throw new InitializationException("No network interface has address " + bindAddress);
            }
        } catch (InitializationException e) {
            stop();
            throw e;
        } catch (Exception e) {
            if (AndroidUpnpServiceConfiguration.isLoopbackOnly()) {
                stop();
                throw new InitializationException("Could not pin the SSDP socket to the interface of " + bindAddress, e);
            }
        }
    }
}
