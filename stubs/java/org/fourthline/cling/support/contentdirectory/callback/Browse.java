/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: the
 * ContentDirectory Browse action. It runs jUPnP's Browse callback, which sends the request, parses
 * the DIDL-Lite result, and reports here: updateStatus(LOADING) when it starts, received(...) with
 * the parsed content, then updateStatus(OK), or NO_CONTENT when the result is empty; failure(...)
 * when the action or the parsing fails.
 */
package org.fourthline.cling.support.contentdirectory.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.BrowseFlag;
import org.fourthline.cling.support.model.DIDLContent;
import org.fourthline.cling.support.model.SortCriterion;

public abstract class Browse extends ActionCallback {

    public static final String CAPS_WILDCARD = "*";

    public enum Status {
        NO_CONTENT("No Content"),
        LOADING("Loading..."),
        OK("OK");

        private final String defaultMessage;

        Status(String defaultMessage) {
            this.defaultMessage = defaultMessage;
        }

        public String getDefaultMessage() {
            return defaultMessage;
        }
    }

    /** Browses the object with filter "*", from the first result, up to jUPnP's default count (999). */
    public Browse(Service service, String objectID, BrowseFlag flag) {
        this(service, objectID, flag, CAPS_WILDCARD, 0, null);
    }

    /**
     * The same with one sort criterion. Not variable arity, so that an anonymous subclass that
     * captures local variables runs under Robolectric: its constructor would otherwise be flagged
     * variable arity with the captured values after the array, which Robolectric's instrumented
     * constructor call refuses ("cannot make variable arity").
     */
    public Browse(Service service, String objectID, BrowseFlag flag, String filter, long firstResult,
            Long maxResults, SortCriterion orderBy) {
        this(service, objectID, flag, filter, firstResult, maxResults, new SortCriterion[] {orderBy});
    }

    /**
     * @param maxResults the RequestedCount; null asks for jUPnP's default (999)
     * @param orderBy    the SortCriteria, e.g. new SortCriterion(true, "dc:title")
     */
    public Browse(Service service, String objectID, BrowseFlag flag, String filter, long firstResult,
            Long maxResults, SortCriterion... orderBy) {
        setDelegate(new org.jupnp.support.contentdirectory.callback.Browse(service.unwrap(), objectID,
                flag.toJupnp(), filter, firstResult, maxResults, SortCriterion.toJupnp(orderBy)) {

            @Override
            public void received(org.jupnp.model.action.ActionInvocation<?> invocation,
                    org.jupnp.support.model.DIDLContent didl) {
                Browse.this.received(ActionInvocation.wrap(invocation), new DIDLContent(didl));
            }

            @Override
            public void updateStatus(org.jupnp.support.contentdirectory.callback.Browse.Status status) {
                Browse.this.updateStatus(Browse.Status.valueOf(status.name()));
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

    public abstract void received(ActionInvocation actionInvocation, DIDLContent didl);

    public abstract void updateStatus(Status status);
}
