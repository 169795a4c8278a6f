/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the AVTransport
 * SetAVTransportURI action (instance 0), which gives a renderer the URL to play and, optionally, its
 * DIDL-Lite metadata. jUPnP's SetAVTransportURI callback sends it; success and failure are forwarded
 * here. success does nothing unless overridden.
 */
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetAVTransportURI extends ActionCallback {

    public SetAVTransportURI(Service service, String uri) {
        this(service, uri, null);
    }

    /** @param metadata DIDL-Lite XML for CurrentURIMetaData; null sends it empty */
    public SetAVTransportURI(Service service, String uri, String metadata) {
        setDelegate(new org.jupnp.support.avtransport.callback.SetAVTransportURI(service.unwrap(), uri, metadata) {
            @Override
            public void success(org.jupnp.model.action.ActionInvocation invocation) {
                forwardSuccess(invocation);
            }

            @Override
            public void failure(org.jupnp.model.action.ActionInvocation invocation,
                    org.jupnp.model.message.UpnpResponse operation, String defaultMsg) {
                forwardFailure(invocation, operation, defaultMsg);
            }
        });
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
