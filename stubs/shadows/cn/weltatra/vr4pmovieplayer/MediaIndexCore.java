// Part of the stand-in for the native engine's media index (see ShadowMediaFileLib): the index
// itself. Nodes for the storage roots, folders and files on disk (listed live from the file system
// at each call), for network nodes the Java side adds, play lists (user lists and one virtual list
// per folder and media kind), play positions and history, the current play queue ("this playing
// list") and browsing album, and private files (moved into a private folder, their content
// encrypted with AES/CTR under a key made by PBKDF2 from the PIN and the record's salt). What must
// last across starts (positions and history, user play lists, private files and their PINs) is
// kept in one small text file (see MediaIndexState). All methods are called with
// MediaIndexCore.LOCK held.
package cn.weltatra.vr4pmovieplayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class MediaIndexCore {
    private MediaIndexCore() {}

    static final Object LOCK = new Object();

    /**
     * The wall clock, as file times use it. Not System.currentTimeMillis(): Robolectric swaps that
     * call in the classes it instruments (these included) for its own clock, which starts near 0.
     */
    static long now() { return java.time.Instant.now().toEpochMilli(); }

    // File types (MediaFileLib.File_Type_*), bit flags.
    static final int FT_VIDEO = 1, FT_ISO = 2, FT_ENCRYPT = 4, FT_SUBTITLE = 8, FT_AUDIO = 16, FT_IMAGE = 32;
    static final int FT_MEDIA = FT_VIDEO | FT_ISO | FT_ENCRYPT | FT_AUDIO | FT_IMAGE;
    // Directory types (MediaFileLib.Directory_Type_*).
    static final int DIR_NO = 0, DIR_NORMAL = 1, DIR_ROOT = 4;
    // Kinds of play list.
    static final int KIND_VIDEO = 0, KIND_AUDIO = 1, KIND_IMAGE = 2;
    /** First index handed out; indexes are never 0 or -1 (which the callers read as "none"). */
    static final long FIRST_ID = 1001;

    static final long DAY_MS = 24L * 3600 * 1000;
    /** Age limits of the time types 0..4 (TimeType_*); older is type 5. */
    static final long[] BUCKET_LIMIT_MS = {DAY_MS, 7 * DAY_MS, 30 * DAY_MS, 90 * DAY_MS, 365 * DAY_MS};
    /** Short-video limit for UpdateVideoPageParam types 0..4, in minutes; big movies are 60 min or more. */
    static final int[] SHORT_MINUTES = {1, 3, 5, 10, 20};
    static final long BIG_MOVIE_US = 60L * 60 * 1000000;
    static final int MAX_DEPTH = 48;

    private static final Map<String, Integer> EXT_TYPES = new HashMap<>();
    static {
        for (String e : ("mp4 m4v mkv mk3d avi mov qt wmv asf flv f4v rm rmvb 3gp 3g2 ts tp trp m2ts mts m2t "
                + "mpg mpeg mpe m1v m2v vob webm ogv divx xvid dv dif mxf h264 264 h265 265 hevc m3u8 m3u").split(" "))
            EXT_TYPES.put(e, FT_VIDEO);
        EXT_TYPES.put("iso", FT_ISO);
        EXT_TYPES.put("4xu", FT_ENCRYPT);
        for (String e : "srt ass ssa sub idx sup vtt smi sami usf".split(" ")) EXT_TYPES.put(e, FT_SUBTITLE);
        for (String e : ("mp3 aac m4a m4b flac wav ogg oga opus wma ape ac3 eac3 dts amr aif aiff alac mka mid midi "
                + "dsf dff wv tta mp2").split(" "))
            EXT_TYPES.put(e, FT_AUDIO);
        for (String e : "jpg jpeg jpe png gif bmp webp heic heif tga tif tiff".split(" ")) EXT_TYPES.put(e, FT_IMAGE);
    }

    // ================================================================== data

    static final class Node {
        final long id;
        String path;          // absolute path for local nodes; URL or built path for network nodes
        String name;          // GetMediaName
        String showName;      // nativeGetShowName ("" lets the Java side build one from the name)
        boolean dir;
        // network nodes (AddLocalNetNode*, NewLocalNetRoot): not on the local disk
        boolean net;
        boolean netRoot;
        int netFlag;          // 1 file, 2 folder, 4 share folder
        long netSize, netTime;
        Node netParent;
        boolean netListed;    // children were added or removed at least once
        final LinkedHashMap<String, Node> netChildren = new LinkedHashMap<>();
        // media parameters handed in by the Java side or read from the file
        long width, height, durationUs;
        String codec = "";
        boolean paramDone;
        String iconName = "";
        int[] bounds;         // decoded image size, {-1,-1} when the file does not decode
        MediaIndexPictures.Pic picture;   // from SetOutMediaImage (a frame decoded by the Java side)
        MediaIndexPictures.Pic thumb;     // decoded from the image file itself (cache)

        Node(long id, String path, String name, boolean dir) {
            this.id = id; this.path = path; this.name = name; this.showName = name; this.dir = dir;
        }
    }

    static final class PList {
        final long id;
        final int kind;
        final boolean user;
        String name;
        long created;
        final ArrayList<String> members = new ArrayList<>();   // user lists: member paths in order
        Node folder;                                          // folder lists
        PList(long id, int kind, boolean user) { this.id = id; this.kind = kind; this.user = user; }
    }

    static final class Play {
        long pos, lastPlay;
        int bluray, audio = -1, subtitle = -1;
        String subtitleFile = "";
    }

    static final class Secret {
        String privatePath, originalPath, originalName, salt, hash;
        long time;
    }

    // ------------------------------------------------------------------ state
    static long nextId = FIRST_ID;
    static final Map<Long, Node> nodes = new HashMap<>();
    static final Map<String, Node> byPath = new HashMap<>();
    static final Map<Long, PList> lists = new HashMap<>();
    static final Map<String, PList> folderLists = new HashMap<>();
    static final ArrayList<Node> roots = new ArrayList<>();
    static final Map<String, Node> netRoots = new HashMap<>();
    // persistent
    static final Map<String, Play> plays = new HashMap<>();
    static final ArrayList<PList> userLists = new ArrayList<>();
    static final LinkedHashMap<String, Secret> secrets = new LinkedHashMap<>();
    // session only
    static final ArrayList<Long> thisPlaying = new ArrayList<>();
    static final ArrayList<Long> album = new ArrayList<>();
    static String folder4X = "", privateFolder = "", magicFile = "", mainStorageName = "", myRootName = "";
    static String[] defaultListNames = {"", "", ""};
    static int videoPageType = 1, smallIconSize;
    static boolean showHMovie;
    static final Random random = new Random();

    /** Forgets everything in memory (the state file stays). */
    static void clearMemory() {
        nextId = FIRST_ID;
        nodes.clear(); byPath.clear(); lists.clear(); folderLists.clear(); roots.clear(); netRoots.clear();
        plays.clear(); userLists.clear(); secrets.clear(); thisPlaying.clear(); album.clear();
        folder4X = ""; privateFolder = ""; magicFile = ""; mainStorageName = ""; myRootName = "";
        defaultListNames = new String[]{"", "", ""};
        videoPageType = 1; smallIconSize = 0; showHMovie = false;
    }

    // ================================================================== paths and types

    static boolean isUrl(String p) {
        if (p == null || p.isEmpty() || p.startsWith("/")) return false;
        int c = p.indexOf(':');
        return c > 0;
    }

    static String norm(String p) {
        if (p == null) return "";
        if (p.startsWith("file://")) p = p.substring(7);
        if (p.isEmpty() || isUrl(p)) return p;
        String a;
        try {
            a = new File(p).toPath().toAbsolutePath().normalize().toString();
        } catch (RuntimeException e) {
            a = new File(p).getAbsolutePath();
        }
        while (a.length() > 1 && a.endsWith("/")) a = a.substring(0, a.length() - 1);
        return a;
    }

    static String lastSegment(String s) {
        if (s == null) return "";
        String t = s;
        while (t.length() > 1 && (t.endsWith("/") || t.endsWith("\\"))) t = t.substring(0, t.length() - 1);
        int i = Math.max(t.lastIndexOf('/'), t.lastIndexOf('\\'));
        return i >= 0 && i + 1 < t.length() ? t.substring(i + 1) : t;
    }

    static String extension(String name) {
        String n = name == null ? "" : name;
        if (isUrl(n)) {
            int q = n.indexOf('?'); if (q >= 0) n = n.substring(0, q);
            int h = n.indexOf('#'); if (h >= 0) n = n.substring(0, h);
        }
        n = lastSegment(n);
        int dot = n.lastIndexOf('.');
        return dot > 0 && dot + 1 < n.length() ? n.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    /** File type code (File_Type_*) from the name's extension, 0 when not a known media type. */
    static int typeOfName(String name) {
        Integer t = EXT_TYPES.get(extension(name));
        return t == null ? 0 : t;
    }

    static int kindMask(int kind) {
        return kind == KIND_AUDIO ? FT_AUDIO : kind == KIND_IMAGE ? FT_IMAGE : (FT_VIDEO | FT_ISO);
    }

    static int kindOfType(int ft) {
        return ft == FT_AUDIO ? KIND_AUDIO : ft == FT_IMAGE ? KIND_IMAGE : KIND_VIDEO;
    }

    // ================================================================== nodes

    static long newId() { return nextId++; }

    static Node node(long id) { return id == 0 || id == -1 ? null : nodes.get(id); }

    static PList list(long id) { return id == 0 || id == -1 ? null : lists.get(id); }

    private static Node register(Node n) {
        nodes.put(n.id, n);
        byPath.put(n.path, n);
        return n;
    }

    /** The node of a local path, created on first use; null for "" and URLs, or if mustExist and the path is missing. */
    static Node localNode(String path, boolean mustExist) {
        String p = norm(path);
        if (p.isEmpty() || isUrl(p)) return null;
        File f = new File(p);
        Node n = byPath.get(p);
        if (n != null && !n.net) {
            if (f.exists()) n.dir = f.isDirectory();
            else if (mustExist && !isRoot(n)) return null;
            return n;
        }
        if (mustExist && !f.exists()) return null;
        return register(new Node(newId(), p, f.getName().isEmpty() ? p : f.getName(), f.isDirectory()));
    }

    /** The node for any stored path: a local one (if it still exists) or a network/URL node. */
    static Node nodeForPath(String path) {
        if (path == null || path.isEmpty()) return null;
        Secret s = secrets.get(norm(path));
        if (s != null) return privateNode(s);
        if (isUrl(path)) {
            Node n = byPath.get(path);
            if (n == null) n = register(urlNode(path));
            return n;
        }
        return localNode(path, true);
    }

    static Node urlNode(String url) {
        Node n = new Node(newId(), url, url, false);
        n.net = true; n.netFlag = 1; n.showName = "";
        return n;
    }

    static Node privateNode(Secret s) {
        Node n = byPath.get(s.privatePath);
        if (n == null) n = register(new Node(newId(), s.privatePath, s.originalName, false));
        n.name = s.originalName;
        n.showName = s.originalName;
        return n;
    }

    static boolean isRoot(Node n) { return n != null && (roots.contains(n) || n.netRoot); }

    static boolean isPrivate(Node n) { return n != null && !n.net && secrets.containsKey(n.path); }

    static boolean isDirLike(Node n) {
        return n != null && (n.net ? (n.netRoot || (n.netFlag & 6) != 0) : (n.dir || roots.contains(n)));
    }

    static boolean exists(Node n) {
        return n != null && (n.net || new File(n.path).exists());
    }

    static Node rootOf(Node n) {
        if (n == null || n.net) return null;
        Node best = null;
        for (Node r : roots) {
            if (r == null) continue;
            if (n.path.equals(r.path) || n.path.startsWith(r.path.endsWith("/") ? r.path : r.path + "/")) {
                if (best == null || r.path.length() > best.path.length()) best = r;
            }
        }
        return best;
    }

    static Node parent(Node n) {
        if (n == null) return null;
        if (n.net) return n.netParent;
        if (roots.contains(n) || isPrivate(n)) return null;
        Node r = rootOf(n);
        if (r == null) return null;
        String pp = new File(n.path).getParent();
        if (pp == null) return null;
        return localNode(pp, false);
    }

    static int fileType(Node n) {
        if (n == null || isDirLike(n)) return 0;
        return typeOfName(n.path);
    }

    static int directoryType(Node n) {
        if (n == null) return DIR_NO;
        if (isRoot(n)) return DIR_ROOT;
        return isDirLike(n) ? DIR_NORMAL : DIR_NO;
    }

    static List<Node> children(Node dir) {
        ArrayList<Node> out = new ArrayList<>();
        if (dir == null) return out;
        if (dir.net) {
            out.addAll(dir.netChildren.values());
            return out;
        }
        File[] fs = new File(dir.path).listFiles();
        if (fs == null) return out;
        for (File f : fs) {
            if (f.getName().startsWith(".")) continue;      // hidden entries (and the private folder)
            Node c = localNode(f.getPath(), false);
            if (c == null || isPrivate(c)) continue;
            c.dir = f.isDirectory();
            out.add(c);
        }
        return out;
    }

    static List<Node> childFiles(Node dir, int typeMask) {
        ArrayList<Node> out = new ArrayList<>();
        for (Node c : children(dir)) {
            if (isDirLike(c)) continue;
            if ((fileType(c) & typeMask) != 0) out.add(c);
        }
        return out;
    }

    /** Whether a folder holds files of the mask (depth-limited); unlisted network folders count as yes. */
    static boolean hasMedia(Node dir, int typeMask, int depth) {
        if (dir == null) return false;
        if (dir.net && !dir.netListed) return true;
        for (Node c : children(dir)) {
            if (!isDirLike(c)) {
                if ((fileType(c) & typeMask) != 0) return true;
            }
        }
        if (depth <= 0) return false;
        for (Node c : children(dir)) {
            if (isDirLike(c) && hasMedia(c, typeMask, depth - 1)) return true;
        }
        return false;
    }

    interface Visitor { void visit(Node n, int depth); }

    /** Walks every local root (folders and files, depth-limited), each folder once. */
    static void walkRoots(int maxDepth, Visitor v) {
        Set<String> seen = new HashSet<>();
        for (Node r : new ArrayList<>(roots)) {
            if (r != null) walk(r, 0, maxDepth, v, seen);
        }
    }

    static void walk(Node dir, int depth, int maxDepth, Visitor v, Set<String> seen) {
        if (dir == null || !seen.add(dir.path)) return;
        v.visit(dir, depth);
        if (depth >= maxDepth) return;
        for (Node c : children(dir)) {
            if (isDirLike(c)) walk(c, depth + 1, maxDepth, v, seen);
            else v.visit(c, depth + 1);
        }
    }

    static List<Node> allFiles(int typeMask) {
        ArrayList<Node> out = new ArrayList<>();
        walkRoots(MAX_DEPTH, (n, d) -> {
            if (!isDirLike(n) && (fileType(n) & typeMask) != 0) out.add(n);
        });
        return out;
    }

    static List<Node> allFoldersWith(int typeMask) {
        ArrayList<Node> out = new ArrayList<>();
        walkRoots(MAX_DEPTH, (n, d) -> {
            if (isDirLike(n) && !childFiles(n, typeMask).isEmpty()) out.add(n);
        });
        return out;
    }

    // ------------------------------------------------------------------ node facts

    static long size(Node n) {
        if (n == null) return 0;
        if (n.net) return n.netSize;
        File f = new File(n.path);
        return f.isFile() ? f.length() : 0;
    }

    static long createTime(Node n) {
        if (n == null) return 0;
        if (n.net) return n.netTime;
        return new File(n.path).lastModified();
    }

    static String displayName(Node n) {
        if (n == null) return "";
        if (n.showName != null && !n.showName.isEmpty()) return n.showName;
        return lastSegment(n.name);
    }

    static String displayName(long id) {
        PList l = list(id);
        if (l != null) return listName(l);
        return displayName(node(id));
    }

    static Play play(Node n) { return n == null ? null : plays.get(n.path); }

    static long lastPlay(Node n) { Play p = play(n); return p == null ? 0 : p.lastPlay; }

    static long playPos(Node n) { Play p = play(n); return p == null ? 0 : p.pos; }

    static int mediaCount(Node n, int typeMask) {
        return n != null && isDirLike(n) ? childFiles(n, typeMask).size() : 0;
    }

    // ================================================================== sorting

    /** FileOrder_* sort (even ascending, odd descending); unknown or negative orders leave the order. */
    static void sortNodes(List<Node> v, long order) {
        if (order < 0 || order > 27) return;
        final int key = (int) (order & ~1L);
        final boolean desc = (order & 1) != 0;
        final Map<Node, Object> cache = new HashMap<>();
        Comparator<Node> c = (a, b) -> {
            int r = compareKey(key, a, b, cache);
            if (r == 0) r = displayName(a).compareToIgnoreCase(displayName(b));
            if (r == 0) r = a.path.compareTo(b.path);
            return desc ? -r : r;
        };
        v.sort(c);
    }

    @SuppressWarnings("unchecked")
    private static int compareKey(int key, Node a, Node b, Map<Node, Object> cache) {
        switch (key) {
            case 0: return displayName(a).compareToIgnoreCase(displayName(b));
            case 2: return a.path.compareToIgnoreCase(b.path);
            case 4: return Long.compare(createTime(a), createTime(b));
            case 6: return Long.compare(lastPlay(a), lastPlay(b));
            case 8: return Long.compare(playPos(a), playPos(b));
            case 10: return Long.compare(a.durationUs, b.durationUs);
            case 12: return Long.compare(size(a), size(b));
            case 14: {
                Integer ca = (Integer) cache.computeIfAbsent(a, x -> mediaCount(x, FT_VIDEO | FT_ISO));
                Integer cb = (Integer) cache.computeIfAbsent(b, x -> mediaCount(x, FT_VIDEO | FT_ISO));
                return Integer.compare(ca, cb);
            }
            case 16: return Long.compare(Math.max(0, a.width) * Math.max(0, a.height), Math.max(0, b.width) * Math.max(0, b.height));
            case 18: return extension(a.path).compareTo(extension(b.path));
            default: return 0;   // FPS and audio tags are not known to the index
        }
    }

    /** PlayingListOrder_* for lists of lists: 0 name descending, 1 ascending, 14/15 member count; else FileOrder-like. */
    static void sortLists(List<PList> v, long order) {
        Comparator<PList> c;
        if (order == 0 || order == 1) c = (a, b) -> listName(a).compareToIgnoreCase(listName(b));
        else if (order == 2 || order == 3) c = (a, b) -> listKeyPath(a).compareToIgnoreCase(listKeyPath(b));
        else if (order == 4 || order == 5) c = (a, b) -> Long.compare(listCreated(a), listCreated(b));
        else if (order == 14 || order == 15) {
            Map<PList, Integer> counts = new HashMap<>();
            for (PList l : v) counts.put(l, listMembers(l, -1).size());
            c = (a, b) -> Integer.compare(counts.get(a), counts.get(b));
        } else return;
        boolean desc = order == 0 || (order != 1 && (order & 1) != 0);
        Comparator<PList> cc = c;
        v.sort((a, b) -> {
            int r = cc.compare(a, b);
            if (r == 0) r = listName(a).compareToIgnoreCase(listName(b));
            return desc ? -r : r;
        });
    }

    private static String listKeyPath(PList l) { return l.folder != null ? l.folder.path : l.name; }

    private static long listCreated(PList l) { return l.folder != null ? createTime(l.folder) : l.created; }

    static long[] ids(List<Node> v) {
        long[] r = new long[v.size()];
        for (int i = 0; i < r.length; i++) r[i] = v.get(i).id;
        return r;
    }

    static long[] listIds(List<PList> v) {
        long[] r = new long[v.size()];
        for (int i = 0; i < r.length; i++) r[i] = v.get(i).id;
        return r;
    }

    // ================================================================== roots and network nodes

    static void setRoot(String path, String name, int idx) {
        if (idx < 0) return;
        String p = norm(path);
        if (p.isEmpty() || isUrl(p)) return;
        Node n = byPath.get(p);
        if (n == null || n.net) n = register(new Node(newId(), p, name, true));
        n.dir = true;
        n.name = name == null || name.isEmpty() ? lastSegment(p) : name;
        n.showName = n.name;
        roots.remove(n);
        while (roots.size() <= idx) roots.add(null);
        roots.set(idx, n);
    }

    static long[] allRoots() {
        ArrayList<Node> v = new ArrayList<>();
        for (Node r : roots) if (r != null) v.add(r);
        return ids(v);
    }

    static String schemeFor(int nodeType) {
        switch (nodeType) {
            case 2: return "http://";
            case 3: return "https://";
            case 4: return "ftp://";
            case 5: return "sftp://";
            case 1: return "upnp://";
            default: return "smb://";
        }
    }

    static long newNetRoot(String name, String absPath, int nodeType) {
        String key = name + "\u0000" + absPath;
        Node r = netRoots.get(key);
        if (r != null) return r.id;
        String path = absPath == null ? "" : absPath;
        if (!path.contains("://")) path = schemeFor(nodeType) + path;
        while (path.endsWith("/") && !path.endsWith("://")) path = path.substring(0, path.length() - 1);
        r = new Node(newId(), path, name, true);
        r.net = true; r.netRoot = true; r.netFlag = 2;
        nodes.put(r.id, r);
        if (!byPath.containsKey(path)) byPath.put(path, r);
        netRoots.put(key, r);
        return r.id;
    }

    static String childPath(Node parent, String name) {
        String p = parent.path;
        return p.endsWith("/") ? p + name : p + "/" + name;
    }

    static long addNetNode(long parentId, String name, String path, String showName, int flag, long size, long time) {
        if (name == null || name.isEmpty()) return 0;
        Node parent = node(parentId);
        Node n;
        if (parent == null) {
            if (path == null || path.isEmpty()) return 0;
            if (!isUrl(path)) {
                Node local = localNode(path, false);
                return local == null ? 0 : local.id;
            }
            n = byPath.get(path);
            if (n == null || !n.net) n = register(urlNode(path));
        } else {
            if (!isDirLike(parent)) return 0;
            n = parent.netChildren.get(name);
            if (n == null) {
                if (parent.net) {
                    n = new Node(newId(), childPath(parent, name), name, (flag & 6) != 0);
                    n.net = true;
                    n.netParent = parent;
                    nodes.put(n.id, n);
                    byPath.put(n.path, n);
                    parent.netChildren.put(name, n);
                    parent.netListed = true;
                } else {
                    // a node under a local folder is the file itself
                    Node c = localNode(childPath(parent, name), false);
                    return c == null ? 0 : c.id;
                }
            }
        }
        n.netFlag = flag;
        n.dir = (flag & 6) != 0;
        n.netSize = size;
        n.netTime = time;
        if (showName != null) n.showName = showName;
        return n.id;
    }

    static void removeNetNode(long id) {
        Node n = node(id);
        if (n == null || !n.net || n.netRoot) return;
        if (n.netParent != null) {
            n.netParent.netChildren.remove(n.name);
            n.netParent.netListed = true;
        }
        forgetNetTree(n);
    }

    private static void forgetNetTree(Node n) {
        for (Node c : new ArrayList<>(n.netChildren.values())) forgetNetTree(c);
        n.netChildren.clear();
        nodes.remove(n.id);
        if (byPath.get(n.path) == n) byPath.remove(n.path);
        thisPlaying.remove(n.id);
        album.remove(n.id);
    }

    static Node shareFolder(Node n) {
        for (Node c = n; c != null; c = c.netParent) {
            if (!c.net) return null;
            if (c.netRoot || c.netFlag == 4) return c;
        }
        return null;
    }

    static String netSubPath(Node n) {
        Node share = shareFolder(n);
        if (share == null) return "";
        ArrayList<String> parts = new ArrayList<>();
        for (Node c = n; c != null && c != share; c = c.netParent) parts.add(0, c.name);
        return String.join("/", parts);
    }

    // ================================================================== listings

    static long[] getChild(long ownerId, long order, int kindMask, int typeMask, boolean filterFolders) {
        Node o = node(ownerId);
        if (o == null) return ownerId == 0 ? allRoots() : new long[0];
        if (typeMask == 0) typeMask = FT_MEDIA;
        if (kindMask == 0) kindMask = 3;
        ArrayList<Node> folders = new ArrayList<>(), files = new ArrayList<>();
        for (Node c : children(o)) {
            if (isDirLike(c)) {
                if ((kindMask & 2) != 0 && (!filterFolders || hasMedia(c, typeMask, MAX_DEPTH))) folders.add(c);
            } else if ((kindMask & 1) != 0 && (fileType(c) & typeMask) != 0) {
                files.add(c);
            }
        }
        long o2 = order < 0 ? 0 : order;
        sortNodes(folders, o2);
        sortNodes(files, o2);
        folders.addAll(files);
        return ids(folders);
    }

    static int childFolderCount(long id, boolean filter) {
        Node o = node(id);
        int n = 0;
        for (Node c : children(o)) {
            if (isDirLike(c) && (!filter || hasMedia(c, FT_VIDEO | FT_ISO, MAX_DEPTH))) n++;
        }
        return n;
    }

    static int childMediaCount(long id, boolean filter) {
        return childFiles(node(id), filter ? (FT_VIDEO | FT_ISO) : FT_MEDIA).size();
    }

    static long[] allChildMedia(long folderId, long order, int typeMask) {
        Node f = node(folderId);
        if (f == null || !isDirLike(f)) return new long[0];
        List<Node> v = childFiles(f, typeMask == 0 ? FT_MEDIA : typeMask);
        sortNodes(v, order < 0 ? 0 : order);
        return ids(v);
    }

    static long[] allOfType(long order, int typeMask, String filter) {
        List<Node> v = allFiles(typeMask);
        if (filter != null && !filter.isEmpty()) {
            String f = filter.toLowerCase(Locale.ROOT);
            v.removeIf(n -> !displayName(n).toLowerCase(Locale.ROOT).contains(f));
        }
        sortNodes(v, order < 0 ? 0 : order);
        return ids(v);
    }

    static boolean isShort(Node n) {
        int t = Math.max(0, Math.min(4, videoPageType));
        return n != null && n.durationUs > 0 && n.durationUs < SHORT_MINUTES[t] * 60L * 1000000;
    }

    static long[] bigMovies(long order, long sizeClass) {
        List<Node> v = allFiles(FT_VIDEO | FT_ISO);
        if (sizeClass == 0) v.removeIf(n -> !isShort(n));
        else if (sizeClass == 1) v.removeIf(n -> n.durationUs <= 0 || isShort(n) || n.durationUs >= BIG_MOVIE_US);
        else if (sizeClass == 2) v.removeIf(n -> n.durationUs < BIG_MOVIE_US);
        sortNodes(v, order < 0 ? 0 : order);
        return ids(v);
    }

    static int bucketOf(long time, long now) {
        long age = now - time;
        for (int i = 0; i < BUCKET_LIMIT_MS.length; i++) if (age < BUCKET_LIMIT_MS[i]) return i;
        return 5;
    }

    static long[] recentCreate(long bucket, int typeMask) {
        long now = now();
        List<Node> v = allFiles(typeMask);
        v.removeIf(n -> bucketOf(createTime(n), now) != bucket);
        v.sort((a, b) -> Long.compare(createTime(b), createTime(a)));
        return ids(v);
    }

    static long[] search(Node under, String key, long order, int typeMask, int maxLayer) {
        if (key == null || key.isEmpty()) return new long[0];
        if (typeMask == 0) typeMask = FT_MEDIA;
        final int mask = typeMask;
        String k = key.toLowerCase(Locale.ROOT);
        ArrayList<PList> ls = new ArrayList<>();
        if (under == null) {
            for (PList l : userLists) {
                if ((kindMask(l.kind) & mask) != 0 && listName(l).toLowerCase(Locale.ROOT).contains(k)) ls.add(l);
            }
            sortLists(ls, order == 0 ? 1 : order);
        }
        ArrayList<Node> folders = new ArrayList<>(), files = new ArrayList<>();
        Visitor v = (n, d) -> {
            if (n == under) return;
            boolean match = displayName(n).toLowerCase(Locale.ROOT).contains(k);
            if (!match) return;
            if (isDirLike(n)) {
                if (!roots.contains(n) && !childFiles(n, mask).isEmpty()) folders.add(n);
            } else if ((fileType(n) & mask) != 0) {
                files.add(n);
            }
        };
        int depth = maxLayer <= 0 ? MAX_DEPTH : maxLayer;
        if (under == null) walkRoots(depth, v);
        else walk(under, 0, depth, v, new HashSet<>());
        sortNodes(folders, order < 0 ? 0 : order);
        sortNodes(files, order < 0 ? 0 : order);
        long[] a = listIds(ls), b = ids(folders), c = ids(files);
        long[] r = new long[a.length + b.length + c.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        System.arraycopy(c, 0, r, a.length + b.length, c.length);
        return r;
    }

    static long[] searchFilter(String text, long[] all) {
        if (all == null) return new long[0];
        if (text == null || text.isEmpty()) return all.clone();
        String k = text.toLowerCase(Locale.ROOT);
        ArrayList<Long> v = new ArrayList<>();
        for (long id : all) {
            if (displayName(id).toLowerCase(Locale.ROOT).contains(k)) v.add(id);
        }
        long[] r = new long[v.size()];
        for (int i = 0; i < r.length; i++) r[i] = v.get(i);
        return r;
    }

    static boolean isParentRel(long id, long parentId) {
        Node n = node(id), p = node(parentId);
        if (n == null || p == null) return false;
        for (Node c = n; c != null; c = parent(c)) if (c == p) return true;
        return false;
    }

    // ================================================================== play lists

    static String listName(PList l) {
        if (l == null) return "";
        if (l.user) return l.name;
        return l.folder == null ? "" : displayName(l.folder);
    }

    static PList folderList(Node folder, int kind) {
        if (folder == null || !isDirLike(folder)) return null;
        String key = folder.id + ":" + kind;
        PList l = folderLists.get(key);
        if (l == null) {
            l = new PList(newId(), kind, false);
            l.folder = folder;
            lists.put(l.id, l);
            folderLists.put(key, l);
        }
        return l;
    }

    /** Members of a list, in stored order (-1) or sorted by a FileOrder. */
    static List<Node> listMembers(PList l, long order) {
        ArrayList<Node> v = new ArrayList<>();
        if (l == null) return v;
        if (l.user) {
            for (String p : l.members) {
                Node n = nodeForPath(p);
                if (n != null && !v.contains(n)) v.add(n);
            }
            sortNodes(v, order);
        } else {
            v.addAll(childFiles(l.folder, kindMask(l.kind)));
            sortNodes(v, order < 0 ? 0 : order);
        }
        return v;
    }

    static long[] allFolderLists(long order, int kind) {
        ArrayList<PList> v = new ArrayList<>();
        for (Node f : allFoldersWith(kindMask(kind))) v.add(folderList(f, kind));
        sortLists(v, order);
        return listIds(v);
    }

    static long[] allUserLists(long order, int kind) {
        ArrayList<PList> v = new ArrayList<>();
        for (PList l : userLists) if (l.kind == kind) v.add(l);
        sortLists(v, order);
        return listIds(v);
    }

    static PList userListByName(String name) {
        if (name == null) return null;
        for (PList l : userLists) if (l.name.equals(name)) return l;
        return null;
    }

    static long newUserList(String name, int kind) {
        if (name == null || name.trim().isEmpty() || userListByName(name) != null) return 0;
        PList l = new PList(newId(), kind, true);
        l.name = name;
        l.created = now();
        lists.put(l.id, l);
        userLists.add(l);
        MediaIndexState.save();
        return l.id;
    }

    static void deleteUserList(PList l) {
        if (l == null || !l.user) return;
        userLists.remove(l);
        lists.remove(l.id);
        MediaIndexState.save();
    }

    static int addToList(long listId, long mediaId) {
        PList l = list(listId);
        if (l == null || !l.user) return 0;
        ArrayList<Node> add = new ArrayList<>();
        PList src = list(mediaId);
        Node n = node(mediaId);
        if (src != null) add.addAll(listMembers(src, -1));
        else if (n != null && isDirLike(n)) add.addAll(listMembers(folderList(n, l.kind), 0));
        else if (n != null) add.add(n);
        int count = 0;
        for (Node m : add) {
            if (isDirLike(m) || m.path.isEmpty() || l.members.contains(m.path)) continue;
            l.members.add(m.path);
            count++;
        }
        if (count > 0) MediaIndexState.save();
        return count;
    }

    static boolean removeFromList(long listId, long mediaId) {
        PList l = list(listId);
        Node n = node(mediaId);
        if (l == null || !l.user || n == null) return false;
        boolean r = l.members.remove(n.path);
        if (r) MediaIndexState.save();
        return r;
    }

    static void setListOrder(long listId, long[] order) {
        PList l = list(listId);
        if (l == null || !l.user || order == null) return;
        ArrayList<String> v = new ArrayList<>();
        for (long id : order) {
            Node n = node(id);
            if (n != null && l.members.contains(n.path) && !v.contains(n.path)) v.add(n.path);
        }
        for (String p : l.members) if (!v.contains(p)) v.add(p);
        l.members.clear();
        l.members.addAll(v);
        MediaIndexState.save();
    }

    static long folderPlist(long id) {
        Node n = node(id);
        if (n == null) return 0;
        if (isDirLike(n)) {
            PList l = folderList(n, KIND_VIDEO);
            return l == null ? 0 : l.id;
        }
        Node p = parent(n);
        if (p == null) return 0;
        PList l = folderList(p, kindOfType(fileType(n)));
        return l == null ? 0 : l.id;
    }

    // ================================================================== play queue and album

    static void addUnique(ArrayList<Long> v, long id) {
        Node n = node(id);
        if (n == null || isDirLike(n) || v.contains(id)) return;
        v.add(id);
    }

    static long step(ArrayList<Long> v, long id, boolean next, boolean loop) {
        int i = v.indexOf(id);
        if (i < 0 || v.isEmpty()) return 0;
        int j = i + (next ? 1 : -1);
        if (j < 0 || j >= v.size()) {
            if (!loop) return 0;
            j = (j + v.size()) % v.size();
        }
        return v.get(j);
    }

    static long randomOf(ArrayList<Long> v, long id) {
        if (v.isEmpty()) return 0;
        if (v.size() == 1) return v.get(0);
        ArrayList<Long> others = new ArrayList<>(v);
        others.remove(id);
        return others.get(random.nextInt(others.size()));
    }

    static long[] toArray(List<Long> v) {
        long[] r = new long[v.size()];
        for (int i = 0; i < r.length; i++) r[i] = v.get(i);
        return r;
    }

    // ================================================================== positions and history

    static void setPlay(String path, long pos, int bluray, int audio, int subtitle, String subFile) {
        String p = isUrl(path) ? path : norm(path);
        if (p == null || p.isEmpty()) return;
        Play pl = plays.get(p);
        if (pl == null) { pl = new Play(); plays.put(p, pl); }
        pl.pos = pos;
        pl.lastPlay = now();
        pl.bluray = bluray;
        pl.audio = audio;
        pl.subtitle = subtitle;
        pl.subtitleFile = subFile == null ? "" : subFile;
        if (!isUrl(p)) localNode(p, false);
        MediaIndexState.save();
    }

    static List<Node> history() {
        ArrayList<Node> v = new ArrayList<>();
        for (Map.Entry<String, Play> e : plays.entrySet()) {
            if (e.getValue().lastPlay <= 0 || secrets.containsKey(e.getKey())) continue;
            Node n = nodeForPath(e.getKey());
            if (n == null || isDirLike(n) || !exists(n)) continue;
            if ((fileType(n) & (FT_VIDEO | FT_ISO)) == 0) continue;
            v.add(n);
        }
        v.sort((a, b) -> Long.compare(lastPlay(b), lastPlay(a)));
        return v;
    }

    static long[] playingHistory(long bucket) {
        long now = now();
        List<Node> v = history();
        v.removeIf(n -> bucketOf(lastPlay(n), now) != bucket);
        return ids(v);
    }

    static void deleteHistory(long id) {
        Node n = node(id);
        if (n != null && plays.remove(n.path) != null) MediaIndexState.save();
    }

    // ================================================================== strings

    static String dateS(long t) { return t <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t)); }

    static String dateTimeS(long t) { return t <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t)); }

    static String sizeS(long b) {
        if (b < 1024) return b + " B";
        String[] u = {"KB", "MB", "GB", "TB"};
        double v = b;
        int i = -1;
        do { v /= 1024; i++; } while (v >= 1024 && i < u.length - 1);
        return String.format(Locale.US, "%.2f %s", v, u[i]);
    }

    static String timeS(long us) {
        long s = Math.max(0, us) / 1000000;
        long h = s / 3600, m = (s / 60) % 60, sec = s % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, sec) : String.format(Locale.US, "%02d:%02d", m, sec);
    }

    static String curMaxPosS(Node n) {
        if (n == null || isDirLike(n)) return "";
        long pos = playPos(n), max = n.durationUs;
        if (pos > 0 && max > 0) return timeS(pos) + "/" + timeS(max);
        if (max > 0) return timeS(max);
        if (pos > 0) return timeS(pos);
        return "";
    }

    static String fileInfo(Node n) {
        ArrayList<String> parts = new ArrayList<>();
        parts.add(sizeS(size(n)));
        if (n.width > 0 && n.height > 0) parts.add(n.width + "x" + n.height);
        if (n.durationUs > 0) parts.add(timeS(n.durationUs));
        return String.join("  ", parts);
    }

    /** Files: size, size in pixels and length when known. Folders and lists: count of the kind's media with the label handed in. */
    static String otherInfo(long id, String label, int typeMask) {
        String lb = label == null ? "" : label;
        PList l = list(id);
        if (l != null) return countText(listMembers(l, -1).size(), lb);
        Node n = node(id);
        if (n == null) return "";
        if (isDirLike(n)) return countText(childFiles(n, typeMask).size(), lb);
        return fileInfo(n);
    }

    /** The count followed by the label, or put into it when the label is a format with %d. */
    static String countText(int count, String label) {
        if (label.contains("%d")) {
            try {
                return String.format(Locale.US, label, count);
            } catch (RuntimeException ignored) {
            }
        }
        return count + label;
    }

    static String saveFileName(String s) {
        if (s == null) return "";
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) b.append("/\\:*?\"<>| \t".indexOf(c) >= 0 || c < 32 ? '_' : c);
        return b.toString();
    }

    static String hex(byte[] d) {
        StringBuilder b = new StringBuilder();
        for (byte x : d) b.append(String.format("%02x", x & 0xff));
        return b.toString();
    }

    static String sha(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8")));
        } catch (Exception e) {
            return Integer.toHexString(s.hashCode());
        }
    }

    // ================================================================== file operations

    static boolean canModify(Node n) {
        if (n == null || n.net || isRoot(n) || isPrivate(n)) return false;
        File f = new File(n.path);
        File p = f.getParentFile();
        return f.exists() && p != null && p.canWrite();
    }

    static void rename(long id, String newName) {
        PList l = list(id);
        if (l != null) {
            String nn = newName == null ? "" : newName.trim();
            PList other = userListByName(nn);
            if (l.user && !nn.isEmpty() && (other == null || other == l)) {
                l.name = nn;
                MediaIndexState.save();
            }
            return;
        }
        Node n = node(id);
        if (!canModify(n) || newName == null) return;
        String nn = newName.trim();
        if (nn.isEmpty() || nn.contains("/") || nn.equals(".") || nn.equals("..")) return;
        if (!n.dir) {
            String ext = extension(n.path);
            if (!ext.isEmpty() && !extension(nn).equals(ext)) nn = nn + "." + ext;
        }
        File src = new File(n.path);
        File dst = new File(src.getParentFile(), nn);
        if (dst.exists() || !src.renameTo(dst)) return;
        movePaths(n.path, norm(dst.getPath()));
        n.name = nn;
        n.showName = nn;
        MediaIndexState.save();
    }

    /** Re-keys every record from one local path (and what is below it) to another. */
    static void movePaths(String from, String to) {
        String pre = from + "/";
        for (Node x : new ArrayList<>(nodes.values())) {
            if (x.net) continue;
            String np = x.path.equals(from) ? to : x.path.startsWith(pre) ? to + x.path.substring(from.length()) : null;
            if (np == null) continue;
            if (byPath.get(x.path) == x) byPath.remove(x.path);
            x.path = np;
            byPath.put(np, x);
            x.thumb = null;
        }
        for (String k : new ArrayList<>(plays.keySet())) {
            String np = k.equals(from) ? to : k.startsWith(pre) ? to + k.substring(from.length()) : null;
            if (np != null) plays.put(np, plays.remove(k));
        }
        for (PList l : userLists) {
            for (int i = 0; i < l.members.size(); i++) {
                String k = l.members.get(i);
                String np = k.equals(from) ? to : k.startsWith(pre) ? to + k.substring(from.length()) : null;
                if (np != null) l.members.set(i, np);
            }
        }
    }

    /** Forgets the records of a removed local path (and what was below it). */
    static void forgetPath(String path) {
        String pre = path + "/";
        plays.keySet().removeIf(k -> k.equals(path) || k.startsWith(pre));
        for (PList l : userLists) l.members.removeIf(k -> k.equals(path) || k.startsWith(pre));
        for (Node x : nodes.values()) {
            if (!x.net && (x.path.equals(path) || x.path.startsWith(pre))) {
                thisPlaying.remove(x.id);
                album.remove(x.id);
                x.thumb = null;
                x.picture = null;
                x.bounds = null;
            }
        }
    }

    static boolean deleteRecursive(File f) {
        File[] fs = f.isDirectory() ? f.listFiles() : null;
        if (fs != null) for (File c : fs) deleteRecursive(c);
        return f.delete();
    }

    static void deleteNode(long id) {
        PList l = list(id);
        if (l != null) {
            if (l.user) deleteUserList(l);
            else for (Node m : listMembers(l, -1)) deleteNode(m.id);
            return;
        }
        Node n = node(id);
        if (n == null || n.net || isRoot(n)) return;
        Secret s = secrets.get(n.path);
        File f = new File(n.path);
        if (f.exists() && !deleteRecursive(f)) return;
        if (s != null) secrets.remove(n.path);
        forgetPath(n.path);
        MediaIndexState.save();
    }

    // ================================================================== private files

    static File privateDir() {
        if (privateFolder != null && !privateFolder.isEmpty()) return new File(privateFolder);
        if (folder4X != null && !folder4X.isEmpty()) return new File(folder4X, "encryptlist");
        File st = MediaIndexState.stateDir();
        return st == null ? null : new File(st, "private");
    }

    static String hashPin(String salt, String pin) { return sha(salt + ":" + (pin == null ? "" : pin)); }

    static boolean pinOk(Secret s, String pin) { return s != null && s.hash.equals(hashPin(s.salt, pin)); }

    static Secret secretOf(long id) {
        Node n = node(id);
        return n == null || n.net ? null : secrets.get(n.path);
    }

    /** Calls progress.UpdateThisProgress(done, total) if the object has it; true means "stop". */
    static boolean progress(Object cb, long done, long total) {
        if (cb == null) return false;
        try {
            java.lang.reflect.Method m = cb.getClass().getMethod("UpdateThisProgress", long.class, long.class);
            m.setAccessible(true);
            Object r = m.invoke(cb, done, total);
            return r instanceof Boolean && (Boolean) r;
        } catch (Throwable t) {
            return false;
        }
    }

    /** AES in CTR mode under a key made from the PIN and the salt; null for no PIN. */
    static Cipher cipher(int mode, String salt, String pin) throws Exception {
        if (pin == null) return null;
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(pin.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 65536, 256)).getEncoded();
        Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return c;
    }

    /**
     * Moves a file, renaming when possible and copying (with progress) otherwise; the content is
     * decrypted under fromPin and encrypted under toPin (with the salt) when these are given.
     * False if stopped or failed.
     */
    static boolean moveFile(File src, File dst, Object cb, String salt, String fromPin, String toPin) {
        long total = src.length();
        if (progress(cb, 0, total)) return false;
        File parent = dst.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        if (fromPin == null && toPin == null && src.renameTo(dst)) {
            progress(cb, total, total);
            return true;
        }
        try (java.io.InputStream in = Files.newInputStream(src.toPath());
             java.io.OutputStream out = Files.newOutputStream(dst.toPath())) {
            Cipher dec = cipher(Cipher.DECRYPT_MODE, salt, fromPin), enc = cipher(Cipher.ENCRYPT_MODE, salt, toPin);
            byte[] buf = new byte[1 << 16];
            long done = 0;
            int r;
            while ((r = in.read(buf)) > 0) {
                // CTR is a stream mode: each update gives back as many bytes as it takes
                if (dec != null) dec.update(buf, 0, r, buf);
                if (enc != null) enc.update(buf, 0, r, buf);
                out.write(buf, 0, r);
                done += r;
                if (progress(cb, done, total)) throw new java.io.IOException("stopped");
            }
        } catch (Exception e) {
            dst.delete();
            return false;
        }
        dst.setLastModified(src.lastModified());
        if (!src.delete()) {
            dst.delete();
            return false;
        }
        return true;
    }

    static File uniqueFile(File dir, String name) {
        File f = new File(dir, name);
        if (!f.exists()) return f;
        String base = name, ext = "";
        int dot = name.lastIndexOf('.');
        if (dot > 0) { base = name.substring(0, dot); ext = name.substring(dot); }
        for (int i = 1; ; i++) {
            f = new File(dir, base + "(" + i + ")" + ext);
            if (!f.exists()) return f;
        }
    }

    static boolean encrypt(long id, String pin, Object cb) {
        Node n = node(id);
        if (n == null || n.net || isDirLike(n) || isPrivate(n) || pin == null || pin.isEmpty()) return false;
        File src = new File(n.path);
        File dir = privateDir();
        if (!src.isFile() || dir == null) return false;
        File dst = uniqueFile(dir, src.getName() + ".4xu");
        String original = n.path;
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        String saltHex = hex(salt);
        if (!moveFile(src, dst, cb, saltHex, null, pin)) return false;
        Secret s = new Secret();
        s.privatePath = norm(dst.getPath());
        s.originalPath = original;
        s.originalName = src.getName();
        s.salt = saltHex;
        s.hash = hashPin(s.salt, pin);
        s.time = now();
        secrets.put(s.privatePath, s);
        Play p = plays.remove(original);
        if (p != null) plays.put(s.privatePath, p);
        for (PList l : userLists) l.members.remove(original);
        thisPlaying.remove(n.id);
        album.remove(n.id);
        MediaIndexState.save();
        privateNode(s);
        return true;
    }

    static boolean decrypt(long id, String pin, Object cb) {
        Secret s = secretOf(id);
        if (s == null || !pinOk(s, pin)) return false;
        File src = new File(s.privatePath);
        File orig = new File(s.originalPath);
        File dir = orig.getParentFile();
        if (!src.isFile() || dir == null) return false;
        File dst = uniqueFile(dir, orig.getName());
        if (!moveFile(src, dst, cb, s.salt, pin, null)) return false;
        secrets.remove(s.privatePath);
        Play p = plays.remove(s.privatePath);
        if (p != null) plays.put(norm(dst.getPath()), p);
        Node n = byPath.remove(s.privatePath);
        if (n != null) nodes.remove(n.id);
        thisPlaying.remove(id);
        album.remove(id);
        MediaIndexState.save();
        return true;
    }

    static boolean modifyPin(long id, String oldPin, String newPin) {
        Secret s = secretOf(id);
        if (s == null || !pinOk(s, oldPin) || newPin == null || newPin.isEmpty()) return false;
        // the content is encrypted again under the new PIN's key
        File f = new File(s.privatePath), tmp = new File(s.privatePath + ".tmp");
        if (!moveFile(f, tmp, null, s.salt, oldPin, newPin) || !tmp.renameTo(f)) return false;
        s.hash = hashPin(s.salt, newPin);
        MediaIndexState.save();
        return true;
    }

    static long[] allPrivate(long order, String pin) {
        ArrayList<Node> v = new ArrayList<>();
        if (pin == null || pin.isEmpty()) return new long[0];
        for (Secret s : secrets.values()) {
            if (pinOk(s, pin) && new File(s.privatePath).isFile()) v.add(privateNode(s));
        }
        sortNodes(v, order < 0 ? 0 : order);
        return ids(v);
    }

    // ================================================================== pictures

    static final int REQ_MAX = 4096;

    /** The picture of a media node: a frame handed in by the Java side, or the image file decoded. */
    static MediaIndexPictures.Pic pictureOf(Node n, boolean decode) {
        if (n == null || isDirLike(n)) return null;
        if (n.picture != null) return n.picture;
        if (n.thumb != null) return n.thumb;
        if (!decode || n.net || fileType(n) != FT_IMAGE) return null;
        if (n.bounds != null && n.bounds[0] < 0) return null;
        int[] full = new int[2];
        MediaIndexPictures.Pic p = MediaIndexPictures.decodeFile(n.path, MediaIndexPictures.THUMB_MAX, MediaIndexPictures.THUMB_MAX, full);
        if (p == null) {
            n.bounds = new int[]{-1, -1};
            return null;
        }
        n.bounds = full;
        if (n.width <= 0 || n.height <= 0) { n.width = full[0]; n.height = full[1]; }
        n.thumb = p;
        return p;
    }

    static boolean hasPicture(Node n) {
        if (n == null) return false;
        if (n.picture != null || n.thumb != null) return true;
        if (n.net || fileType(n) != FT_IMAGE) return false;
        if (n.bounds == null) {
            int[] b = MediaIndexPictures.decodeBounds(n.path);
            n.bounds = b == null ? new int[]{-1, -1} : b;
        }
        return n.bounds[0] > 0 && n.width >= 0;
    }

    static boolean isNoMediaImage(long id) {
        PList l = list(id);
        List<Node> members;
        if (l != null) members = listMembers(l, -1);
        else {
            Node n = node(id);
            if (n == null) return true;
            if (!isDirLike(n)) return !hasPicture(n);
            members = childFiles(n, FT_MEDIA);
        }
        for (Node m : members) if (hasPicture(m)) return false;
        return true;
    }

    static long colorDiff(long id) {
        Node n = node(id);
        return n == null ? 0 : MediaIndexPictures.colorDiff(n.picture != null ? n.picture : n.thumb);
    }
}
