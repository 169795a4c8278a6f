/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the AVTransport
 * Seek action (instance 0, unit REL_TIME), which moves playback to a time given as "H:MM:SS". jUPnP's
 * Seek callback sends it; success and failure are forwarded here. success does nothing unless
 * overridden.
 */
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Seek extends ActionCallback {

    public Seek(Service service, String relativeTimeTarget) {
        setDelegate(new org.jupnp.support.avtransport.callback.Seek(service.unwrap(), relativeTimeTarget) {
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
