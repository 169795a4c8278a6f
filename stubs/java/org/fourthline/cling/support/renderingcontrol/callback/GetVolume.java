/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the
 * RenderingControl GetVolume action (instance 0, Master channel). jUPnP's GetVolume callback sends it
 * and reads the reply; the volume comes to received(...), a failure to failure(...).
 */
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class GetVolume extends ActionCallback {

    public GetVolume(Service service) {
        setDelegate(new org.jupnp.support.renderingcontrol.callback.GetVolume(service.unwrap()) {
            @Override
            public void received(org.jupnp.model.action.ActionInvocation<?> invocation, int currentVolume) {
                GetVolume.this.received(ActionInvocation.wrap(invocation), currentVolume);
            }

            @Override
            public void failure(org.jupnp.model.action.ActionInvocation invocation,
                    org.jupnp.model.message.UpnpResponse operation, String defaultMsg) {
                forwardFailure(invocation, operation, defaultMsg);
            }
        });
    }

    /** The result arrives through received(...); this is not called with it and does nothing. */
    @Override
    public void success(ActionInvocation invocation) {
    }

    public abstract void received(ActionInvocation actionInvocation, int currentVolume);
}
