package cn.weltatra.vr4pmovieplayer;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class UpnpWebServer extends NanoHTTPD  {

    /**
     * The single shared server, which is replaced on every call to GetUpnpWebServer.
     */
    private static UpnpWebServer m_UpnpWebServer = null ;

    private static final int m_iPortIndex = 7284;

    /**
     * A counter shared by all instances. Each registration takes the next value, so a new file
     * gets a new URL path: 410000, then 410001, and so on.
     */
    static long m_lStaticFileLabValue = 410000 ;

    /**
     * Keyed by lower-case extension. An extension that is not in the map falls back to
     * application/octet-stream in RegFileNameReturnURL.
     */
    private static final Map<String, String> MIME_TYPES;

    static {
        MIME_TYPES = new HashMap<String, String>() {
            {
                put("mp4", "video/mp4");
                put("ogv", "video/ogg");
                put("flv", "video/x-flv");
                put("mov", "video/quicktime");
                put("avi", "video/x-msvideo");
                put("dif", "video/x-dv");
                put("dv", "video/x-dv");


                put("m4u", "video/vnd.mpegurl");
                put("m4v", "video/x-m4v");

                put("mkv", "video/x-matroska");

                put("mpe", "video/mpeg");
                put("mpeg", "video/mpeg");
                put("mpg", "video/mpeg");

                put("mxu", "video/vnd.mpegurl");

                put("qt", "video/quicktime");
            }
        };
    }

    /**
     * Non-null only while a plain file is registered. serve checks it before m_MyUpnpInputStream.
     */
    File m_NormalFile = null;
    private MyUpnpInputStream m_MyUpnpInputStream = null ;

    private long m_lFileSize=0;

    public String m_strHostName = "";

    public UpnpWebServer (int port) {
        super(port);
        m_strHostName = "" ;
    }

    public UpnpWebServer ( String hostname, int port){
        super ( hostname , port);
        m_strHostName = hostname ;
    }

    /**
     * Any existing server is closed and stopped first, so the caller always gets a new server
     * bound to the current host IP, and the old registration is lost. If start throws, the
     * exception is printed and the unstarted instance is still returned.
     */
    public static UpnpWebServer GetUpnpWebServer()
    {
        String strHostIP = LocalNetActivity.getHostIP() ;
        if ( m_UpnpWebServer != null )
        {
            try  {
                m_UpnpWebServer.Close ();
                m_UpnpWebServer.stop () ;
                m_UpnpWebServer = null;
            }
            catch ( Exception e){
                    e.printStackTrace ();
            }
        }
        try {
          m_UpnpWebServer = new    UpnpWebServer (  strHostIP , m_iPortIndex  );
          m_UpnpWebServer.start();
        } catch (Exception ioe){
            ioe.printStackTrace () ;
        }
        return m_UpnpWebServer ;
    }

    /**
     * The state of the current registration. m_strResultURL is returned again when the same name
     * is registered a second time.
     */
    String m_strThisFileName = "";
    String m_strResultURL = "";
    long m_lFileLabValue = 410000 ;
    String m_Mime = "application/octet-stream";
    public String RegFileNameReturnURL ( String strFileName )
    {
        if ( strFileName.equals( "" ) ) return strFileName ;

        //如果以 http: 开头 , 则直接返回
        if ( strFileName.length () > 4 && strFileName.substring ( 0 ,  4 ).compareToIgnoreCase ( "http" ) == 0 && !strFileName.contains( "127.0.0.1" ) )
            return strFileName ;

        // Registering the same name again reuses the cached URL, without reopening the source or
        // advancing the counter.
        if ( m_strThisFileName.equals ( strFileName ) ) return m_strResultURL ;
        // Releases the previous stream and clears the previous fields before the new source is set
        // up.
        Close();

        //获取扩展名
        String strExt = "" ;
        // For "clip.MKV" the extension is "MKV", which is lower-cased for lookup to
        // video/x-matroska. With no dot, or a trailing dot, the extension stays empty and the URL
        // ends in ".".
        int iIndex = strFileName.lastIndexOf ( "." ) ;
        if (iIndex > 0 && iIndex+1 < strFileName.length() )
            strExt = strFileName.substring ( iIndex + 1 );

        try {
            m_Mime = MIME_TYPES.get ( strExt.toLowerCase ());
        }catch ( Exception e )
        {
        }
        if ( m_Mime == null ||  m_Mime.equals ( "" ) )
            m_Mime = "application/octet-stream" ;

        // names containing a colon are opened through MyUpnpInputStream
        if ( (iIndex = strFileName.indexOf ( ":" )) >0 && iIndex < strFileName.length())
        {
            // The false flag here differs from the true flag in the extension branch below. The
            // other arguments are the same.
            m_MyUpnpInputStream = new MyUpnpInputStream ( strFileName , false);
            int iRestRead = -1 ;
            try {
                // One byte is read before the size is queried. The result is only logged, and a
                // failure is ignored.
                iRestRead = m_MyUpnpInputStream.read () ;
                JNIWrapper.PrintToLogFile ( "Test Read iRestRead=" + iRestRead ) ;
            }catch ( Exception e ){

            }

            m_lFileSize = m_MyUpnpInputStream.GetFileSize ();
            m_strThisFileName = strFileName ;

            m_lFileLabValue = m_lStaticFileLabValue++ ;
            m_strResultURL = "http://" + m_strHostName + ":" + m_iPortIndex + "/" + m_lFileLabValue + "." + strExt ;
            return m_strResultURL ;
        }
        else  if ( strExt.toLowerCase ().equals("4xu") ) {
            // Chosen when the lower-cased extension is exactly "4xu". It opens the stream with
            // true and skips the test read.
            m_MyUpnpInputStream = new MyUpnpInputStream ( strFileName , true);
            m_lFileSize = m_MyUpnpInputStream.GetFileSize ();
            m_strThisFileName = strFileName ;

            m_lFileLabValue = m_lStaticFileLabValue++ ;

            m_strResultURL = "http://" + m_strHostName + ":" + m_iPortIndex + "/" + m_lFileLabValue + "." + strExt ;
            return m_strResultURL ;
        }
        else {
            try {
                // File does not check that the path exists. A missing file reports length 0, and a
                // URL is still returned.
                m_NormalFile = new File ( strFileName );
                m_lFileSize = m_NormalFile.length();

                m_strThisFileName = strFileName ;

                m_lFileLabValue = m_lStaticFileLabValue++ ;
                m_strResultURL = "http://" + m_strHostName + ":" + m_iPortIndex + "/" + m_lFileLabValue + "." + strExt ;
                return m_strResultURL ;

            }catch ( Exception e )
            {
                return "" ;
            }
        }

    }

    /**
     * Closes the registration before stopping the server, then drops the shared reference even
     * when no server exists.
     */
    public static void CloseWhenExit() {
        if (m_UpnpWebServer != null) {
            m_UpnpWebServer.Close();
            m_UpnpWebServer.stop();
        }
        m_UpnpWebServer = null;
    }

    /**
     * Once m_strResultURL is empty, serve rejects every URI until the next registration. m_Mime is
     * left as it was.
     */
    public void Close ()
    {
        try {
            m_lFileSize = 0 ;
            if ( m_MyUpnpInputStream != null ) {
                m_MyUpnpInputStream.ReleaseData();
                m_MyUpnpInputStream = null;
            }
            m_strThisFileName = "" ;
            m_strResultURL = "" ;
            m_NormalFile = null ;
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

    }

    /**
     * Validates the URI against the registration, parses a single Range header, opens a stream
     * positioned at the start offset, and answers with 206, 416, 304, 200 or 500.
     */
    @Override
    public Response serve(String uri, Method method, Map<String, String> headers, Map<String, String> parms,
                           Map<String, String> files) {

        if (uri == null) {
            Response res = newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT,
                    "INTERNAL ERRROR: serveFile(): uri null.");
            res.addHeader("Accept-Ranges", "bytes");
            return res;
        }

        if ( uri.equals( "" ) || !m_strResultURL.contains( uri) ) {
            Response res = newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT,
                    "INTERNAL ERRROR: serveFile(): uri " + uri);
            res.addHeader("Accept-Ranges", "bytes");
            return res;
        }

          // Derived from the name and size only, so re-registering the same unchanged file keeps
          // the same ETag.
          String etag = Integer.toHexString( (m_strThisFileName + m_lFileSize).hashCode());

        long startFrom = 0;
        long endAt = -1;
        // Looked up under the lower-case name, which is how NanoHTTPD stores request headers.
        String range = headers.get("range");
        if (range != null) {
            if (range.startsWith("bytes=")) {
                range = range.substring("bytes=".length());
                int minus = range.indexOf('-');
                // "bytes=500-999" gives 500 to 999, and "bytes=500-" leaves endAt at -1. A suffix
                // form such as "bytes=-500" has the minus at index 0, so the offsets stay 0 and
                // -1, and the range branch below serves the whole file as 206.
                if (minus > 0) {
                    try {
                        startFrom = Long.parseLong(range.substring(0, minus));
                        // an unparsable end keeps the start and serves up to the end of the file
                        try {
                            endAt = Long.parseLong(range.substring(minus + 1));
                        } catch (NumberFormatException ignored) {
                        }
                    } catch (NumberFormatException ignored) {
                        // A start that cannot be parsed falls back to offset 0.
                        startFrom = 0;
                    }
                }
            }
        }

        InputStream tempInputStream = null;
        if ( m_NormalFile != null ) {
            // Each request reads its own stream, which NanoHTTPD closes once the response is sent.
            try {
                FileInputStream fileInputStream = new FileInputStream(m_NormalFile);
                // Positions the new stream at the requested start offset.
                fileInputStream.skip(startFrom);
                tempInputStream = fileInputStream;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if ( m_MyUpnpInputStream != null ){

            try {
                // The field is replaced by a copy for each request, and the copy is then moved to
                // the start offset.
                m_MyUpnpInputStream = m_MyUpnpInputStream.CopyNewStream () ;
                m_MyUpnpInputStream.skipTarget (startFrom) ;
                tempInputStream = m_MyUpnpInputStream;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

            Response res = null;
            // A stream that failed to open is answered with 500.
            if (tempInputStream == null) {
                res = newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT,
                        "INTERNAL ERRROR: serveFile(): tempInputStream null.");
            } else {


                if (range != null && startFrom >= 0) {
                    // With a size of 1000, "bytes=1000-" lies past the last byte and gets 416 with
                    // "bytes 0-0/1000".
                    if (startFrom >= m_lFileSize) {
                        res = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "");
                        res.addHeader("Content-Range", "bytes 0-0/" + m_lFileSize);
                        res.addHeader("ETag", etag);
                    } else {
                        if (endAt < 0 || endAt >= m_lFileSize) {
                            // An open end, or one past the file, runs to the last byte: with
                            // size 1000, "bytes=200-" gives "bytes 200-999/1000".
                            endAt = m_lFileSize - 1;
                        }
                        // "bytes=200-299" gives 100 bytes. An end before the start produces a
                        // negative length, which is clamped to 0.
                        long newLen = endAt - startFrom + 1;
                        if (newLen < 0) {
                            newLen = 0;
                        }

                        res = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, m_Mime, tempInputStream ,newLen);

                        res.addHeader("Content-Range", "bytes " + startFrom + "-" + endAt + "/" + m_lFileSize);
                        res.addHeader("ETag", etag);
                    }
                } else {
                    // Without a Range header, a matching If-None-Match gets 304 with an empty
                    // body. Otherwise the whole file is sent with its full size.
                    if (etag.equals (headers.get("if-none-match"))) {
                        res = newFixedLengthResponse(Response.Status.NOT_MODIFIED, m_Mime, "");
                    } else {
                        res = newFixedLengthResponse(Response.Status.OK, m_Mime, tempInputStream ,m_lFileSize );
                        res.addHeader("ETag", etag);
                    }
                }
            }

            // Every response, errors included, advertises byte-range support.
            res.addHeader("Accept-Ranges", "bytes");
            return res;

    }
}
