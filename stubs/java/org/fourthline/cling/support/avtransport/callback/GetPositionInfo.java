/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the AVTransport
 * GetPositionInfo action (instance 0). jUPnP's GetPositionInfo callback sends it and reads the reply;
 * the position comes to received(...), a failure to failure(...).
 */
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.PositionInfo;

public abstract class GetPositionInfo extends ActionCallback {

    public GetPositionInfo(Service service) {
        setDelegate(new org.jupnp.support.avtransport.callback.GetPositionInfo(service.unwrap()) {
            @Override
            public void received(org.jupnp.model.action.ActionInvocation<?> invocation,
                    org.jupnp.support.model.PositionInfo positionInfo) {
                GetPositionInfo.this.received(ActionInvocation.wrap(invocation), new PositionInfo(positionInfo));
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

    public abstract void received(ActionInvocation invocation, PositionInfo positionInfo);
}
