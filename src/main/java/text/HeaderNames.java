/*
 * Maps a header name to its canonical spelling by scanning a fixed list in order.
 */
package text;

/** Canonical spelling of known header names; other names are kept as given. */
public class HeaderNames {
    private static final String[] KNOWN = {"Accept", "Allow", "Authorization", "Bandwidth", "Blocksize",
            "Cache-Control", "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length",
            "Content-Location", "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate",
            "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed",
            "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"};

    public static String normalize(String name) {
        for (String known : KNOWN) {
            // Matching ignores case, so content-length returns Content-Length and cseq returns
            // CSeq; a name not in the list, or null, comes back unchanged.
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }
}
