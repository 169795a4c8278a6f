/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the jUPnP
 * configuration AndroidUpnpServiceImpl starts with. It is jUPnP's DefaultUpnpServiceConfiguration
 * except for the transports, so that no Jetty or servlet library is needed:
 * - HTTP client (description GETs, SOAP POSTs): URLConnectionStreamClient, on java.net.HttpURLConnection;
 * - HTTP server: none (this stack only controls other devices: no hosted devices, no GENA events);
 * - SSDP: jUPnP's own UDP code, with each unicast socket pinned to the interface it is bound on.
 *
 * Network interfaces: by default jUPnP's choice (every usable non-loopback IPv4 interface; the
 * system property org.jupnp.network.useInterfaces=eth0,... narrows it). With the system property
 * org.fourthline.cling.network=loopback only the loopback interface and 127.0.0.0/8 are used, and
 * nothing is sent anywhere else: for tests against servers on this machine.
 */
package org.fourthline.cling.android;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.transport.impl.DatagramIOConfigurationImpl;
import org.jupnp.transport.impl.MulticastReceiverConfigurationImpl;
import org.jupnp.transport.spi.DatagramIO;
import org.jupnp.transport.spi.MulticastReceiver;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamServer;

public class AndroidUpnpServiceConfiguration extends DefaultUpnpServiceConfiguration {

    /** System property; the value "loopback" keeps the stack on the loopback interface. */
    public static final String NETWORK_PROPERTY = "org.fourthline.cling.network";

    public AndroidUpnpServiceConfiguration() {
        this(0);
    }

    /** @param streamListenPort unused while there is no HTTP server; kept for jUPnP's factory */
    public AndroidUpnpServiceConfiguration(int streamListenPort) {
        // false: don't refuse to run where android.os.Build is present (Android, Robolectric).
        super(streamListenPort, 0, false);
    }

    /** True when NETWORK_PROPERTY asks for the loopback interface only. */
    public static boolean isLoopbackOnly() {
        return "loopback".equalsIgnoreCase(System.getProperty(NETWORK_PROPERTY, "").trim());
    }

    @Override
    @SuppressWarnings("rawtypes")
    public StreamClient createStreamClient() {
        return new URLConnectionStreamClient(
                new URLConnectionStreamClient.Configuration(getSyncProtocolExecutorService()));
    }

    @Override
    @SuppressWarnings("rawtypes")
    public StreamServer createStreamServer(NetworkAddressFactory networkAddressFactory) {
        return null;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public DatagramIO createDatagramIO(NetworkAddressFactory networkAddressFactory) {
        return new InterfaceDatagramIO(new DatagramIOConfigurationImpl());
    }

    @Override
    @SuppressWarnings("rawtypes")
    public MulticastReceiver createMulticastReceiver(NetworkAddressFactory networkAddressFactory) {
        if (!isLoopbackOnly()) {
            return super.createMulticastReceiver(networkAddressFactory);
        }
        return new LenientMulticastReceiver(new MulticastReceiverConfigurationImpl(
                networkAddressFactory.getMulticastGroup(), networkAddressFactory.getMulticastPort()));
    }

    @Override
    protected NetworkAddressFactory createNetworkAddressFactory(int streamListenPort, int multicastResponsePort) {
        if (isLoopbackOnly()) {
            return new LoopbackNetworkAddressFactory(streamListenPort, multicastResponsePort);
        }
        return super.createNetworkAddressFactory(streamListenPort, multicastResponsePort);
    }
}
