/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: one call of a UPnP
 * action, as handed to the app's success/failure/received callbacks. It wraps the jUPnP
 * ActionInvocation that carried the SOAP request and response.
 */
package org.fourthline.cling.model.action;

public class ActionInvocation {

    private final org.jupnp.model.action.ActionInvocation<?> delegate;

    public ActionInvocation(org.jupnp.model.action.ActionInvocation<?> delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("No jUPnP action invocation to wrap");
        }
        this.delegate = delegate;
    }

    /** Wraps a jUPnP invocation, or returns null for null. */
    public static ActionInvocation wrap(org.jupnp.model.action.ActionInvocation<?> invocation) {
        return invocation == null ? null : new ActionInvocation(invocation);
    }

    /** The failure's message when the action failed, else null. */
    public String getFailureMessage() {
        return delegate.getFailure() == null ? null : delegate.getFailure().getMessage();
    }

    /** The jUPnP invocation behind this one (action, input and output values, failure). */
    public org.jupnp.model.action.ActionInvocation<?> unwrap() {
        return delegate;
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
