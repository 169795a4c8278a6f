/*
 * Stand-in for sardine-android (com.thegrizzlylabs.sardineandroid), which no registry here serves.
 * Written for this app, not taken from the library: one entry of a WebDAV PROPFIND answer, as
 * OkHttpSardine.list() builds it from a multistatus <response>. Only the getters the app reads.
 */
package com.thegrizzlylabs.sardineandroid;

import java.util.Date;

public class DavResource {
    /** Content type reported for collections (folders), which is what the app tests for. */
    private static final String DIRECTORY_CONTENT_TYPE = "httpd/unix-directory";

    private final String path;
    private final String name;
    private final boolean collection;
    private final String contentType;
    private final long contentLength;
    private final Date creation;
    private final Date modified;

    /**
     * @param path          decoded URL path of the entry, e.g. "/dav/My Movies/" (a trailing slash
     *                      is kept as the server sent it)
     * @param collection    true when the entry's resourcetype holds a collection
     * @param contentType   getcontenttype, or null if the server sent none
     * @param contentLength getcontentlength, or -1 if the server sent none
     * @param creation      creationdate, or null if the server sent none
     * @param modified      getlastmodified, or null if the server sent none
     */
    public DavResource(String path, boolean collection, String contentType, long contentLength,
                       Date creation, Date modified) {
        this.path = path == null ? "/" : path;
        this.name = lastSegment(this.path);
        this.collection = collection;
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.creation = creation;
        this.modified = modified;
    }

    private static String lastSegment(String path) {
        int end = path.length();
        while (end > 0 && path.charAt(end - 1) == '/') {
            end--;
        }
        int start = path.lastIndexOf('/', end - 1) + 1;
        return end <= 0 ? "" : path.substring(start, end);
    }

    /** Decoded last path segment, without a trailing slash; "" for the server root. */
    public String getName() {
        return name;
    }

    /** Decoded URL path of the entry as the server gave it (absolute, starting with '/'). */
    public String getPath() {
        return path;
    }

    /**
     * "httpd/unix-directory" for a collection (whatever the server said, so folders are always
     * recognisable), otherwise the server's getcontenttype, or "application/octet-stream" if none.
     */
    public String getContentType() {
        if (collection) {
            return DIRECTORY_CONTENT_TYPE;
        }
        return contentType != null ? contentType : "application/octet-stream";
    }

    /** Size in bytes; 0 when the server sent no getcontentlength (as for most folders). */
    public long getContentLength() {
        return contentLength < 0 ? 0 : contentLength;
    }

    /**
     * creationdate; many servers (nginx, for one) send none, and then this is the epoch (never
     * null), which the app treats as "unknown" and replaces with the modified time.
     */
    public Date getCreation() {
        return new Date(creation != null ? creation.getTime() : 0L);
    }

    /** getlastmodified; the epoch (never null) when the server sent none. */
    public Date getModified() {
        return new Date(modified != null ? modified.getTime() : 0L);
    }

    @Override
    public String toString() {
        return path;
    }
}
