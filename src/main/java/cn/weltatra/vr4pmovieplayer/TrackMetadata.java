package cn.weltatra.vr4pmovieplayer;

import java.net.URLConnection;

/**
 * Metadata of the track sent to a DLNA renderer. getXML gives the DIDL-Lite document passed as
 * CurrentURIMetaData with SetAVTransportURI: one item with its title, class and the resource URL.
 * Empty fields are left out of the document.
 */
public class TrackMetadata {

    private final String m_strId;
    private final String m_strTitle;
    private final String m_strArtist;
    private final String m_strGenre;
    private final String m_strArtURI;
    private final String m_strRes;
    private final String m_strItemClass;

    /**
     * strRes is the URL the renderer fetches and strItemClass the UPnP class, such as
     * "object.item.videoItem". A null field counts as empty.
     */
    public TrackMetadata(String strId, String strTitle, String strArtist, String strGenre,
                         String strArtURI, String strRes, String strItemClass) {
        m_strId = strId == null ? "" : strId;
        m_strTitle = strTitle == null ? "" : strTitle;
        m_strArtist = strArtist == null ? "" : strArtist;
        m_strGenre = strGenre == null ? "" : strGenre;
        m_strArtURI = strArtURI == null ? "" : strArtURI;
        m_strRes = strRes == null ? "" : strRes;
        m_strItemClass = strItemClass == null ? "" : strItemClass;
    }

    /**
     * The protocolInfo is "http-get:*:MIME:DLNA.ORG_OP=01", the MIME type guessed from the URL's
     * name without its query ("*" when unknown); OP=01 tells the renderer it may seek by byte
     * range, which UpnpWebServer serves. An empty id becomes "0".
     */
    public String getXML() {
        String strMime = null;
        try {
            int iQuery = m_strRes.indexOf('?');
            strMime = URLConnection.guessContentTypeFromName(iQuery < 0 ? m_strRes : m_strRes.substring(0, iQuery));
        } catch (Exception e) {
        }
        if (strMime == null || strMime.equals("")) strMime = "*";

        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        xml.append("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"");
        xml.append(" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"");
        xml.append(" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">");
        xml.append("<item id=\"").append(Escape(m_strId.equals("") ? "0" : m_strId)).append("\" parentID=\"-1\" restricted=\"1\">");
        AppendElement(xml, "dc:title", m_strTitle);
        AppendElement(xml, "dc:creator", m_strArtist);
        AppendElement(xml, "upnp:artist", m_strArtist);
        AppendElement(xml, "upnp:genre", m_strGenre);
        AppendElement(xml, "upnp:albumArtURI", m_strArtURI);
        AppendElement(xml, "upnp:class", m_strItemClass);
        xml.append("<res protocolInfo=\"http-get:*:").append(Escape(strMime)).append(":DLNA.ORG_OP=01\">");
        xml.append(Escape(m_strRes)).append("</res>");
        xml.append("</item></DIDL-Lite>");
        return xml.toString();
    }

    private static void AppendElement(StringBuilder xml, String strName, String strValue) {
        if (strValue.equals("")) return;
        xml.append('<').append(strName).append('>').append(Escape(strValue)).append("</").append(strName).append('>');
    }

    /**
     * Escapes the five XML special characters and drops the characters XML 1.0 does not allow
     * (control characters other than tab, line feed and carriage return, lone surrogates,
     * U+FFFE and U+FFFF), which a file name may still hold.
     */
    static String Escape(String str) {
        StringBuilder out = new StringBuilder(str.length() + 16);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default:
                    if (Character.isHighSurrogate(c) && i + 1 < str.length() && Character.isLowSurrogate(str.charAt(i + 1))) {
                        out.append(c).append(str.charAt(++i));
                    } else if ((c >= 0x20 || c == '\t' || c == '\n' || c == '\r')
                            && !Character.isSurrogate(c) && c != '\uFFFE' && c != '\uFFFF') {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }
}
