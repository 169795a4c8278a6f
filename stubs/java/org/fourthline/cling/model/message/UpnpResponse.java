/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the HTTP status of
 * a failed action's response, wrapping jUPnP's UpnpResponse. A failure that never got an HTTP
 * response (no connection, bad reply) is reported with null instead of one of these.
 */
package org.fourthline.cling.model.message;

public class UpnpResponse {

    private final org.jupnp.model.message.UpnpResponse delegate;

    public UpnpResponse(org.jupnp.model.message.UpnpResponse delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("No jUPnP response to wrap");
        }
        this.delegate = delegate;
    }

    /** Wraps a jUPnP response, or returns null for null. */
    public static UpnpResponse wrap(org.jupnp.model.message.UpnpResponse response) {
        return response == null ? null : new UpnpResponse(response);
    }

    public int getStatusCode() {
        return delegate.getStatusCode();
    }

    public String getStatusMessage() {
        return delegate.getStatusMessage();
    }

    public org.jupnp.model.message.UpnpResponse unwrap() {
        return delegate;
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
