package jcifs.smb;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Map;

import jcifs.util.transport.TransportPending;

/**
 * Pipelined reads for SmbFileFastInputStream: a read request is sent without waiting for its
 * answer, and dropped from the transport's table of pending responses once it is done or given up.
 *
 * sendfast follows the path of SmbFile.send (through SmbTree.send, SmbSession.send and
 * SmbTransport.send into Transport.sendrecv) up to and including the write of the request, and
 * leaves out the wait: the transport's reader thread fills the response (for a ReadAndX the data
 * goes straight into the response's buffer at its offset) and then sets its isReceived. The caller
 * polls isReceived and calls clear_request afterwards, which does what the end of sendrecv does.
 * No status check is made on the answer (sendrecv's caller would run checkStatus); a failed read
 * comes back with dataLength 0.
 */
final class SmbFastIO {
    private SmbFastIO() {}

    /**
     * The transport each request was registered with, so that clear_request removes it from that
     * table even if the file has since moved to another connection. Keyed by identity: requests
     * compare equal by mid alone.
     */
    private static final Map<SmbComReadAndX, SmbTransport> SENT = new IdentityHashMap<>();

    /**
     * Sends request on the file's connection and registers response for it, then returns without
     * waiting. The file must be open (request carries its fid).
     *
     * @throws SmbException when the connection, session or tree cannot be set up, or the write
     *         fails (the transport is then disconnected, as sendrecv does)
     */
    static void sendfast(SmbFile file, SmbComReadAndX request, SmbComReadAndXResponse response) throws SmbException {
        // SmbFile.send: connects the file's tree if needed and follows a DFS referral.
        file.resolveDfs(request);
        SmbTree tree = file.tree;
        SmbSession session = tree.session;
        SmbTransport transport = session.transport();
        synchronized (transport) {
            // SmbTree.send. Connecting with no request attached: a read is never batched into a
            // tree connect, so its answer always comes as a message of its own.
            response.received = false;
            tree.treeConnect(null, null);
            request.tid = tree.tid;

            // SmbSession.send
            session.expiration = System.currentTimeMillis() + SmbConstants.SO_TIMEOUT;
            session.sessionSetup(null, null);
            request.uid = session.uid;
            request.auth = session.auth;

            // SmbTransport.send
            transport.connect();
            request.flags2 |= transport.flags2;
            request.useUnicode = transport.useUnicode;
            request.response = response;
            if (request.digest == null) {
                request.digest = transport.digest;
            }
            response.command = request.command;

            // Transport.sendrecv up to the wait. The request is signed (when signing is on) as it is
            // encoded in doSend, so sequence numbers follow the order of sending.
            try {
                transport.makeKey(request);
                response.isReceived = false;
                response.expiration = System.currentTimeMillis() + SmbConstants.RESPONSE_TIMEOUT;
                TransportPending.put(transport, request, response);
                synchronized (SENT) {
                    SENT.put(request, transport);
                }
                transport.doSend(request);
            } catch (IOException ioe) {
                forget(request);
                TransportPending.remove(transport, request, response);
                try {
                    transport.disconnect(true);
                } catch (IOException ignored) {
                }
                throw new SmbException(ioe.getMessage(), ioe);
            }
        }
    }

    /**
     * Removes request from the table of pending responses of the transport it was sent on. An
     * answer that comes later is skipped by the reader thread. Does nothing for a request that was
     * never sent through sendfast or was already cleared, so it may be called again, also after the
     * file was closed.
     */
    static void clear_request(SmbComReadAndX request) {
        if (request == null) {
            return;
        }
        SmbTransport transport = forget(request);
        if (transport != null && request.response != null) {
            TransportPending.remove(transport, request, request.response);
        }
    }

    private static SmbTransport forget(SmbComReadAndX request) {
        synchronized (SENT) {
            return SENT.remove(request);
        }
    }
}
