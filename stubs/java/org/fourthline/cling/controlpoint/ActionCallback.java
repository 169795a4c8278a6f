/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the base of every
 * action callback the app runs through ControlPoint.execute. Each subclass builds the matching jUPnP
 * callback (org.jupnp.support...), which sends the SOAP request and reads the reply, and forwards its
 * success and failure here, wrapped in this package's types.
 */
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

public abstract class ActionCallback {

    private org.jupnp.controlpoint.ActionCallback delegate;

    protected ActionCallback() {
    }

    /** Set once by each subclass's constructor: the jUPnP callback that does the work. */
    protected final void setDelegate(org.jupnp.controlpoint.ActionCallback delegate) {
        if (this.delegate != null) {
            throw new IllegalStateException("Delegate already set");
        }
        this.delegate = delegate;
    }

    /** The jUPnP callback that ControlPoint.execute hands to jUPnP's control point. */
    public final org.jupnp.controlpoint.ActionCallback unwrap() {
        if (delegate == null) {
            throw new IllegalStateException(getClass().getName() + " has no jUPnP callback");
        }
        return delegate;
    }

    /** Called on a jUPnP worker thread when the action succeeded. */
    public abstract void success(ActionInvocation invocation);

    /**
     * Called on a jUPnP worker thread when the action failed. operation is the HTTP response, or null
     * when there was none; defaultMsg describes the failure.
     */
    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);

    /** For subclasses: forwards jUPnP's success call. */
    protected final void forwardSuccess(org.jupnp.model.action.ActionInvocation<?> invocation) {
        success(ActionInvocation.wrap(invocation));
    }

    /** For subclasses: forwards jUPnP's failure call. */
    protected final void forwardFailure(org.jupnp.model.action.ActionInvocation<?> invocation,
            org.jupnp.model.message.UpnpResponse operation, String defaultMsg) {
        failure(ActionInvocation.wrap(invocation), UpnpResponse.wrap(operation), defaultMsg);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + (delegate == null ? "" : " " + delegate);
    }
}
