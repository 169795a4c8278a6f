/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: jUPnP's HTTP
 * client SPI implemented on java.net.HttpURLConnection, so neither Jetty nor another HTTP library is
 * needed. It sends GET (device and service descriptions) and POST (SOAP actions); other methods
 * (SUBSCRIBE, UNSUBSCRIBE, NOTIFY: GENA eventing, which this stack does not use) are refused.
 * Requests bypass any configured proxy, as UPnP devices are on the local network.
 */
package org.fourthline.cling.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.model.message.UpnpRequest;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.message.header.UpnpHeader;
import org.jupnp.transport.spi.AbstractStreamClient;
import org.jupnp.transport.spi.AbstractStreamClientConfiguration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class URLConnectionStreamClient
        extends AbstractStreamClient<URLConnectionStreamClient.Configuration, HttpURLConnection> {

    /** jUPnP's defaults: 10 s per request, a URL that failed 5 times is left alone for 10 minutes. */
    static final class Configuration extends AbstractStreamClientConfiguration {
        Configuration(ExecutorService requestExecutorService) {
            super(requestExecutorService);
        }
    }

    private final Logger logger = LoggerFactory.getLogger(URLConnectionStreamClient.class);
    private final Configuration configuration;

    URLConnectionStreamClient(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Configuration getConfiguration() {
        return configuration;
    }

    @Override
    protected HttpURLConnection createRequest(StreamRequestMessage requestMessage) {
        UpnpRequest operation = requestMessage.getOperation();
        UpnpRequest.Method method = operation.getMethod();
        if (method != UpnpRequest.Method.GET && method != UpnpRequest.Method.POST) {
            logger.debug("HTTP method {} is not supported, not sending: {}", method, requestMessage);
            return null;
        }
        try {
            URL url = operation.getURI().toURL();
            URLConnection opened = url.openConnection(Proxy.NO_PROXY);
            if (!(opened instanceof HttpURLConnection)) {
                logger.debug("Not an HTTP URL, not sending: {}", url);
                return null;
            }
            HttpURLConnection connection = (HttpURLConnection) opened;
            connection.setRequestMethod(operation.getHttpMethodName());
            int timeoutMillis = getConfiguration().getTimeoutSeconds() * 1000;
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            // A fresh connection for each message: a kept-alive one the device has closed in the
            // meantime would fail a control action that nothing retries.
            connection.setRequestProperty("Connection", "close");
            if (!requestMessage.getHeaders().containsKey(UpnpHeader.Type.USER_AGENT)) {
                connection.setRequestProperty(UpnpHeader.Type.USER_AGENT.getHttpName(), getConfiguration()
                        .getUserAgentValue(requestMessage.getUdaMajorVersion(), requestMessage.getUdaMinorVersion()));
            }
            for (Map.Entry<String, List<String>> header : requestMessage.getHeaders().entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
            return connection;
        } catch (IOException | IllegalArgumentException e) {
            logger.debug("Cannot create request for {}", operation.getURI(), e);
            return null;
        }
    }

    @Override
    protected Callable<StreamResponseMessage> createCallable(StreamRequestMessage requestMessage,
            HttpURLConnection connection) {
        return () -> {
            if (requestMessage.hasBody()) {
                byte[] body = requestMessage.getBodyBytes();
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }

            int status = connection.getResponseCode();
            if (status < 0) {
                throw new IOException("No valid HTTP response from " + connection.getURL());
            }
            String reason = connection.getResponseMessage();
            StreamResponseMessage response = new StreamResponseMessage(
                    new UpnpResponse(status, reason == null ? "" : reason));

            Map<String, List<String>> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) { // the null key holds the status line
                    headers.put(header.getKey(), header.getValue());
                }
            }
            response.setHeaders(new UpnpHeaders(headers));

            // A SOAP fault comes with an error status; its body is still needed.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] body = in == null ? new byte[0] : readFully(in);
            if (body.length > 0) {
                if (response.isContentTypeMissingOrText()) {
                    response.setBodyCharacters(body);
                } else {
                    response.setBody(UpnpMessage.BodyType.BYTES, body);
                }
            }
            return response;
        };
    }

    private static byte[] readFully(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Override
    protected void abort(HttpURLConnection connection) {
        connection.disconnect();
    }

    @Override
    protected boolean logExecutionException(Throwable t) {
        return false;
    }

    @Override
    public void stop() {
        // Nothing to close: HttpURLConnection keeps no client object of its own.
    }
}
