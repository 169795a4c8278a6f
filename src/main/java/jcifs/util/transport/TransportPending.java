package jcifs.util.transport;

/**
 * The table of pending responses of a Transport (its protected response_map), reached from
 * jcifs.smb.SmbFastIO, which sends requests without waiting in Transport.sendrecv. The reader
 * thread of the transport looks each incoming message up in this table by its key (the request,
 * whose equality is its mid), fills the response found there and sets its isReceived.
 *
 * Both methods take the transport's lock, the one sendrecv and the reader thread hold while they
 * use the table.
 */
public final class TransportPending {
    private TransportPending() {}

    /** Registers response as the one awaited for request. */
    @SuppressWarnings("unchecked")   // response_map is a raw HashMap
    public static void put(Transport transport, Request request, Response response) {
        synchronized (transport) {
            transport.response_map.put(request, response);
        }
    }

    /**
     * Drops the entry of request, but only while it still maps to response: keys compare by mid,
     * which the transport reuses after 32000 requests, so a later request's entry is left alone.
     */
    public static void remove(Transport transport, Request request, Response response) {
        synchronized (transport) {
            if (transport.response_map.get(request) == response) {
                transport.response_map.remove(request);
            }
        }
    }
}
