/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the AVTransport
 * Play action (instance 0), which starts or resumes playback (speed "1") on a renderer. jUPnP's
 * Play callback sends it; success and failure are forwarded here. success does nothing unless
 * overridden.
 */
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Play extends ActionCallback {

    public Play(Service service) {
        setDelegate(new org.jupnp.support.avtransport.callback.Play(service.unwrap()) {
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
