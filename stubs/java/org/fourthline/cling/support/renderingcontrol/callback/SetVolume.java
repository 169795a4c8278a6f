/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the
 * RenderingControl SetVolume action (instance 0, Master channel). jUPnP's SetVolume callback sends
 * it; success and failure are forwarded here. success does nothing unless overridden.
 */
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetVolume extends ActionCallback {

    public SetVolume(Service service, long newVolume) {
        setDelegate(new org.jupnp.support.renderingcontrol.callback.SetVolume(service.unwrap(), newVolume) {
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
