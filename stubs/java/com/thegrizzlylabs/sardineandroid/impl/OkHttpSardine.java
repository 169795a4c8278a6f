/*
 * Stand-in for sardine-android (com.thegrizzlylabs.sardineandroid), which no registry here serves.
 * Written for this app, not taken from the library: a small but working WebDAV client over okhttp,
 * with only what LocalWebdavNetListActivity and MySmbHttpWrapper call:
 * - OkHttpSardine() / OkHttpSardine(OkHttpClient): the second keeps the caller's client settings
 *   (its TLS settings for https shares);
 * - setCredentials(user, password): HTTP Basic auth (UTF-8 unless the server names a charset),
 *   sent when the server asks for it (a 401 with a Basic challenge), and from then on up front to
 *   that same server; wrong credentials give the 401 back as an IOException;
 * - list(url): a PROPFIND with "Depth: 1"; the multistatus XML answer is read with Android's
 *   XmlPullParser (org.xmlpull.v1) into DavResource objects. The entry for the listed folder
 *   itself is left out, so only its children are returned;
 * - get(url[, headers]): a GET that returns the body stream, with the caller's headers (such as
 *   Range). Should a server ignore "Range: bytes=N-" and answer 200 with the whole file, the first
 *   N bytes are skipped, so the stream still starts where the caller asked.
 * Any answer that is not 2xx throws an IOException whose message holds "(CODE reason)", e.g.
 * "(401 Unauthorized)", which is what the app looks for in its catch blocks.
 */
package com.thegrizzlylabs.sardineandroid.impl;

import com.thegrizzlylabs.sardineandroid.DavResource;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Authenticator;
import okhttp3.Challenge;
import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

public class OkHttpSardine {
    private static final String DAV_NS = "DAV:";
    private static final MediaType XML_TYPE = MediaType.get("application/xml; charset=utf-8");
    private static final String PROPFIND_BODY =
            "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                    + "<D:propfind xmlns:D=\"DAV:\"><D:prop>"
                    + "<D:resourcetype/><D:getcontenttype/><D:getcontentlength/>"
                    + "<D:getlastmodified/><D:creationdate/>"
                    + "</D:prop></D:propfind>";
    private static final Pattern RANGE_START = Pattern.compile("^\\s*bytes\\s*=\\s*(\\d+)\\s*-");

    private static OkHttpClient sDefaultClient;

    /** The client as the caller built it (or a shared default); auth is layered on per instance. */
    private final OkHttpClient baseClient;
    /** baseClient, plus a BasicAuth for the credentials last set. */
    private volatile OkHttpClient client;

    public OkHttpSardine() {
        this(defaultClient());
    }

    public OkHttpSardine(OkHttpClient client) {
        this.baseClient = client != null ? client : defaultClient();
        this.client = this.baseClient;
    }

    private static synchronized OkHttpClient defaultClient() {
        if (sDefaultClient == null) {
            sDefaultClient = new OkHttpClient();
        }
        return sDefaultClient;
    }

    /**
     * Uses these credentials (HTTP Basic) from now on. A null user name, or an empty user name with
     * an empty password, means no authentication.
     */
    public void setCredentials(String username, String password) {
        if (username == null || (username.isEmpty() && (password == null || password.isEmpty()))) {
            this.client = baseClient;
            return;
        }
        BasicAuth auth = new BasicAuth(username, password == null ? "" : password);
        this.client = baseClient.newBuilder()
                .authenticator(auth)
                .addInterceptor(auth)
                .build();
    }

    /**
     * PROPFIND url with Depth 1 and returns its children (the entry for url itself is left out).
     *
     * @throws IOException on a network error, a non-2xx answer (message holds "(CODE reason)") or
     *                     an answer that is not a readable multistatus document
     */
    public List<DavResource> list(String url) throws IOException {
        Request request = new Request.Builder()
                .url(toHttpUrl(url))
                .header("Depth", "1")
                .method("PROPFIND", RequestBody.create(PROPFIND_BODY, XML_TYPE))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw httpError("PROPFIND", response);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("PROPFIND " + response.request().url() + ": empty answer");
            }
            HttpUrl base = response.request().url();
            List<DavResource> all;
            try {
                all = parseMultistatus(body.byteStream(), charsetOf(body), base);
            } catch (XmlPullParserException e) {
                throw new IOException("PROPFIND " + base + ": unreadable multistatus answer: " + e.getMessage(), e);
            }
            String self = trimSlashes(decodedPath(base));
            List<DavResource> children = new ArrayList<>(all.size());
            for (DavResource r : all) {
                if (!trimSlashes(r.getPath()).equals(self)) {
                    children.add(r);
                }
            }
            return children;
        }
    }

    /** GET url; the caller closes the returned stream. */
    public InputStream get(String url) throws IOException {
        return get(url, Collections.<String, String>emptyMap());
    }

    /**
     * GET url with the given extra headers (e.g. Range); the caller closes the returned stream.
     *
     * @throws IOException on a network error or a non-2xx answer (message holds "(CODE reason)")
     */
    public InputStream get(String url, Map<String, String> headers) throws IOException {
        Request.Builder builder = new Request.Builder().url(toHttpUrl(url)).get();
        long rangeStart = 0;
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getKey() == null || h.getValue() == null) {
                    continue;
                }
                builder.header(h.getKey(), h.getValue());
                if ("Range".equalsIgnoreCase(h.getKey())) {
                    Matcher m = RANGE_START.matcher(h.getValue());
                    if (m.find()) {
                        try {
                            rangeStart = Long.parseLong(m.group(1));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
        }
        Response response = client.newCall(builder.build()).execute();
        if (!response.isSuccessful()) {
            IOException e = httpError("GET", response);
            response.close();
            throw e;
        }
        ResponseBody body = response.body();
        if (body == null) {
            response.close();
            throw new IOException("GET " + response.request().url() + ": empty answer");
        }
        InputStream in = new FilterInputStream(body.byteStream()) {
            @Override
            public void close() throws IOException {
                try {
                    super.close();
                } finally {
                    response.close();
                }
            }
        };
        if (rangeStart > 0 && response.code() == 200) {
            // The server ignored the Range header and sent the whole file.
            try {
                skipFully(in, rangeStart);
            } catch (IOException e) {
                in.close();
                throw e;
            }
        }
        return in;
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static void skipFully(InputStream in, long n) throws IOException {
        byte[] scratch = null;
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) {
                if (scratch == null) {
                    scratch = new byte[8192];
                }
                int read = in.read(scratch, 0, (int) Math.min(scratch.length, n));
                if (read < 0) {
                    throw new IOException("Range start lies past the end of the file");
                }
                skipped = read;
            }
            n -= skipped;
        }
    }

    private static IOException httpError(String method, Response response) {
        String reason = response.message();
        return new IOException(method + " " + response.request().url() + " failed ("
                + response.code() + (reason == null || reason.isEmpty() ? "" : " " + reason) + ")");
    }

    /**
     * Parses the URL the app built by joining a base URL and decoded names. '?' and '#' after the
     * host are taken as part of a file name (a WebDAV path here never carries a query or fragment);
     * okhttp percent-encodes spaces and other characters that a path may not hold as they are.
     */
    private static HttpUrl toHttpUrl(String url) throws IOException {
        if (url == null) {
            throw new IOException("No URL");
        }
        String fixed = url;
        int schemeEnd = url.indexOf("://");
        if (schemeEnd > 0) {
            int pathStart = url.indexOf('/', schemeEnd + 3);
            if (pathStart > 0) {
                fixed = url.substring(0, pathStart)
                        + url.substring(pathStart).replace("?", "%3F").replace("#", "%23");
            }
        }
        HttpUrl parsed = HttpUrl.parse(fixed);
        if (parsed == null) {
            throw new IOException("Not an http(s) URL: " + url);
        }
        return parsed;
    }

    private static String decodedPath(HttpUrl url) {
        StringBuilder sb = new StringBuilder();
        for (String segment : url.pathSegments()) {
            sb.append('/').append(segment);
        }
        return sb.length() == 0 ? "/" : sb.toString();
    }

    private static String trimSlashes(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && s.charAt(start) == '/') {
            start++;
        }
        while (end > start && s.charAt(end - 1) == '/') {
            end--;
        }
        return s.substring(start, end);
    }

    private static String charsetOf(ResponseBody body) {
        MediaType type = body.contentType();
        Charset cs = type != null ? type.charset(null) : null;
        return cs != null ? cs.name() : null; // null: the parser reads the XML declaration
    }

    private static String hostKey(HttpUrl url) {
        return url.scheme() + "://" + url.host() + ":" + url.port();
    }

    // ---- multistatus parsing ----------------------------------------------------------------

    private static List<DavResource> parseMultistatus(InputStream in, String charset, HttpUrl base)
            throws XmlPullParserException, IOException {
        // Android's own pull parser (the XmlPullParser API is part of the Android SDK).
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser p = factory.newPullParser();
        p.setInput(in, charset);

        List<DavResource> result = new ArrayList<>();
        boolean sawMultistatus = false;

        // State of the <response> being read.
        String href = null;
        String responseStatus = null;
        boolean collection = false;
        String contentType = null;
        long contentLength = -1;
        Date creation = null;
        Date modified = null;
        // State of the <propstat> being read; its props count only if its status is 2xx.
        String psStatus = null;
        boolean psCollection = false;
        String psType = null;
        String psLength = null;
        String psCreation = null;
        String psModified = null;

        boolean inResponse = false;
        boolean inPropstat = false;
        boolean inProp = false;
        int propDepth = -1;
        boolean inResourceType = false;
        String textTarget = null; // local name whose text is being collected
        StringBuilder text = new StringBuilder();

        for (int event = p.getEventType(); event != XmlPullParser.END_DOCUMENT; event = p.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = p.getName();
                boolean dav = isDav(p.getNamespace());
                if (dav && "multistatus".equals(name)) {
                    sawMultistatus = true;
                } else if (dav && "response".equals(name)) {
                    inResponse = true;
                    href = null;
                    responseStatus = null;
                    collection = false;
                    contentType = null;
                    contentLength = -1;
                    creation = null;
                    modified = null;
                } else if (!inResponse) {
                    continue;
                } else if (dav && "propstat".equals(name)) {
                    inPropstat = true;
                    psStatus = null;
                    psCollection = false;
                    psType = psLength = psCreation = psModified = null;
                } else if (dav && "prop".equals(name) && inPropstat && !inProp) {
                    inProp = true;
                    propDepth = p.getDepth();
                } else if (inProp && inResourceType) {
                    if (dav && "collection".equals(name)) {
                        psCollection = true;
                    }
                } else if (inProp && p.getDepth() == propDepth + 1) {
                    if (dav && "resourcetype".equals(name)) {
                        inResourceType = true;
                    } else if (dav) {
                        textTarget = name;
                        text.setLength(0);
                    }
                } else if (dav && ("href".equals(name) || "status".equals(name)) && !inProp) {
                    textTarget = name;
                    text.setLength(0);
                }
            } else if (event == XmlPullParser.TEXT) {
                if (textTarget != null) {
                    text.append(p.getText());
                }
            } else if (event == XmlPullParser.END_TAG) {
                String name = p.getName();
                boolean dav = isDav(p.getNamespace());
                if (!inResponse) {
                    continue;
                }
                if (textTarget != null && textTarget.equals(name)) {
                    String value = text.toString().trim();
                    textTarget = null;
                    if (inProp) {
                        switch (name) {
                            case "getcontenttype":
                                psType = value;
                                break;
                            case "getcontentlength":
                                psLength = value;
                                break;
                            case "creationdate":
                                psCreation = value;
                                break;
                            case "getlastmodified":
                                psModified = value;
                                break;
                            default:
                                break;
                        }
                    } else if ("href".equals(name)) {
                        if (href == null) {
                            href = value;
                        }
                    } else if ("status".equals(name)) {
                        if (inPropstat) {
                            psStatus = value;
                        } else {
                            responseStatus = value;
                        }
                    }
                } else if (dav && "resourcetype".equals(name) && inResourceType) {
                    inResourceType = false;
                } else if (dav && "prop".equals(name) && inProp && p.getDepth() == propDepth) {
                    inProp = false;
                } else if (dav && "propstat".equals(name) && inPropstat) {
                    inPropstat = false;
                    if (isOkStatus(psStatus)) {
                        collection |= psCollection;
                        if (psType != null && !psType.isEmpty()) {
                            contentType = psType;
                        }
                        if (psLength != null) {
                            try {
                                contentLength = Long.parseLong(psLength);
                            } catch (NumberFormatException ignored) {
                            }
                        }
                        if (psCreation != null) {
                            creation = parseDate(psCreation);
                        }
                        if (psModified != null) {
                            modified = parseDate(psModified);
                        }
                    }
                } else if (dav && "response".equals(name)) {
                    inResponse = false;
                    // A <response> with its own non-2xx <status> names something that is not there.
                    if (href != null && !href.isEmpty() && isOkStatus(responseStatus)) {
                        HttpUrl url = base.resolve(href);
                        if (url != null) {
                            String path = decodedPath(url);
                            if (href.endsWith("/") && !path.endsWith("/")) {
                                path += "/";
                            }
                            result.add(new DavResource(path, collection, contentType, contentLength,
                                    creation, modified));
                        }
                    }
                }
            }
        }
        if (!sawMultistatus) {
            throw new XmlPullParserException("no DAV:multistatus element");
        }
        return result;
    }

    private static boolean isDav(String ns) {
        // Some servers leave out the namespace; an empty one is taken as DAV: too.
        return ns == null || ns.isEmpty() || DAV_NS.equals(ns);
    }

    /** "HTTP/1.1 200 OK" and the like; a propstat without a status is taken as fine. */
    private static boolean isOkStatus(String status) {
        if (status == null || status.isEmpty()) {
            return true;
        }
        String[] parts = status.trim().split("\\s+");
        return parts.length >= 2 && parts[1].startsWith("2");
    }

    /** RFC 1123 (getlastmodified) or ISO 8601 / RFC 3339 (creationdate); null if neither fits. */
    static Date parseDate(String value) {
        String v = value.trim();
        if (v.isEmpty()) {
            return null;
        }
        if (v.length() >= 10 && Character.isDigit(v.charAt(0)) && v.charAt(4) == '-') {
            // 2024-05-01T10:20:30Z, 2024-05-01T10:20:30.123+02:00, ...
            String s = v.replaceFirst("\\.\\d+", "");
            if (s.endsWith("Z") || s.endsWith("z")) {
                s = s.substring(0, s.length() - 1) + "+0000";
            } else {
                s = s.replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
            }
            String[] patterns = {"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mmZ"};
            for (String pattern : patterns) {
                Date d = tryParse(pattern, s);
                if (d != null) {
                    return d;
                }
            }
            return null;
        }
        String[] patterns = {
                "EEE, dd MMM yyyy HH:mm:ss zzz",   // RFC 1123
                "EEEE, dd-MMM-yy HH:mm:ss zzz",    // RFC 850
                "EEE MMM d HH:mm:ss yyyy",         // asctime
                "dd MMM yyyy HH:mm:ss zzz",
        };
        for (String pattern : patterns) {
            Date d = tryParse(pattern, v);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    private static Date tryParse(String pattern, String value) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        f.setLenient(false);
        try {
            return f.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- authentication --------------------------------------------------------------------

    /**
     * HTTP Basic for one user name and password. As an Authenticator it answers a Basic challenge
     * once per request (a second 401 goes back to the caller); as an Interceptor it sends the
     * credentials up front to servers ("scheme://host:port") that have already asked for them.
     */
    private static final class BasicAuth implements Authenticator, Interceptor {
        private final String username;
        private final String password;
        /** Servers that asked, with the charset to encode the credentials in. */
        private final Map<String, Charset> hosts = new ConcurrentHashMap<>();

        BasicAuth(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        public Request authenticate(Route route, Response response) {
            if (response.request().header("Authorization") != null) {
                return null;
            }
            for (Challenge challenge : response.challenges()) {
                if ("Basic".equalsIgnoreCase(challenge.scheme())) {
                    // UTF-8 unless the server names a charset (RFC 7617); ISO-8859-1 could not
                    // carry most non-Latin user names or passwords.
                    Charset charset = challenge.authParams().get("charset") != null
                            ? challenge.charset() : StandardCharsets.UTF_8;
                    hosts.put(hostKey(response.request().url()), charset);
                    return response.request().newBuilder()
                            .header("Authorization", Credentials.basic(username, password, charset))
                            .build();
                }
            }
            return null;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Charset charset = hosts.get(hostKey(request.url()));
            if (charset != null && request.header("Authorization") == null) {
                request = request.newBuilder()
                        .header("Authorization", Credentials.basic(username, password, charset))
                        .build();
            }
            return chain.proceed(request);
        }
    }
}
