/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: a jUPnP network
 * address factory that accepts only the loopback interface and its IPv4 addresses (127.0.0.0/8),
 * used when org.fourthline.cling.network=loopback.
 */
package org.fourthline.cling.android;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;

import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.spi.InitializationException;

class LoopbackNetworkAddressFactory extends NetworkAddressFactoryImpl {

    LoopbackNetworkAddressFactory(int streamListenPort, int multicastResponsePort) throws InitializationException {
        super(streamListenPort, multicastResponsePort);
    }

    @Override
    protected boolean isUsableNetworkInterface(NetworkInterface iface) throws Exception {
        return iface.isUp() && iface.isLoopback() && !getInetAddresses(iface).isEmpty();
    }

    @Override
    protected boolean isUsableAddress(NetworkInterface networkInterface, InetAddress address) {
        return address instanceof Inet4Address && address.isLoopbackAddress();
    }
}
