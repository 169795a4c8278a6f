// Part of the stand-in for the native engine's media index (see ShadowMediaFileLib): where the
// index keeps what lasts across starts, and the one place that knows about Robolectric.
//
// The file is <files dir>/mediaindex/state.txt, where <files dir> is the running application's
// getFilesDir() (found through org.robolectric.RuntimeEnvironment by reflection, so this compiles
// and runs without Robolectric too; a plain JVM uses the system property "mediaindex.dir", else
// <java.io.tmpdir>/mediaindex-host). It is UTF-8 text, one record a line, fields separated by TAB,
// with \\, \t, \n and \r escaped inside fields:
//   mediaindex<TAB>1                                    header
//   P  path  position(us)  lastPlay(ms)  blurayList  audioTrack  subtitleTrack  subtitleFile
//   L  kind(0 video,1 audio,2 image)  created(ms)  name  user play list, in creation order
//   M  path                                             member of the L line above, in order
//   S  privatePath  originalPath  originalName  salt  sha256(salt:PIN)  time(ms)   private file
// It is rewritten whole (to a temporary file, then renamed) after every change.
package cn.weltatra.vr4pmovieplayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MediaIndexState {
    private MediaIndexState() {}

    /** Set by a test harness to use a folder of its own instead of the application's files dir. */
    static File overrideDir;

    private static Object lastApp;
    private static File lastAppDir;
    private static File loadedDir;

    /** The folder the state lives in for the running application. */
    static File stateDir() {
        if (overrideDir != null) return overrideDir;
        try {
            Class<?> re = Class.forName("org.robolectric.RuntimeEnvironment", false, MediaIndexState.class.getClassLoader());
            Object app = re.getMethod("getApplication").invoke(null);
            if (app != null) {
                if (app != lastApp || lastAppDir == null) {
                    File files = (File) app.getClass().getMethod("getFilesDir").invoke(app);
                    lastApp = app;
                    lastAppDir = files == null ? null : new File(files, "mediaindex");
                }
                if (lastAppDir != null) return lastAppDir;
            }
        } catch (Throwable ignored) {
        }
        String p = System.getProperty("mediaindex.dir");
        return p != null && !p.isEmpty() ? new File(p) : new File(System.getProperty("java.io.tmpdir"), "mediaindex-host");
    }

    /**
     * Called on entry to every index call: when the application (so its files dir) changed, as from
     * one test to the next, the index starts afresh and reads that application's state.
     */
    static void ensure() {
        File dir = stateDir();
        if (dir != null && dir.equals(loadedDir)) return;
        MediaIndexCore.clearMemory();
        loadedDir = dir;
        load(dir);
    }

    /** Forgets the index in memory; the next call reads the state file again (like a new start). */
    static void reset() {
        MediaIndexCore.clearMemory();
        loadedDir = null;
        lastApp = null;
        lastAppDir = null;
    }

    static File stateFile(File dir) { return new File(dir, "state.txt"); }

    static void load(File dir) {
        if (dir == null) return;
        File f = stateFile(dir);
        if (!f.isFile()) return;
        List<String> lines;
        try {
            lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return;
        }
        MediaIndexCore.PList cur = null;
        for (String line : lines) {
            String[] a = split(line);
            if (a.length == 0) continue;
            try {
                switch (a[0]) {
                    case "P": {
                        MediaIndexCore.Play p = new MediaIndexCore.Play();
                        p.pos = Long.parseLong(a[2]);
                        p.lastPlay = Long.parseLong(a[3]);
                        p.bluray = Integer.parseInt(a[4]);
                        p.audio = Integer.parseInt(a[5]);
                        p.subtitle = Integer.parseInt(a[6]);
                        p.subtitleFile = a.length > 7 ? a[7] : "";
                        MediaIndexCore.plays.put(a[1], p);
                        break;
                    }
                    case "L": {
                        cur = new MediaIndexCore.PList(MediaIndexCore.newId(), Integer.parseInt(a[1]), true);
                        cur.created = Long.parseLong(a[2]);
                        cur.name = a.length > 3 ? a[3] : "";
                        MediaIndexCore.lists.put(cur.id, cur);
                        MediaIndexCore.userLists.add(cur);
                        break;
                    }
                    case "M":
                        if (cur != null && a.length > 1) cur.members.add(a[1]);
                        break;
                    case "S": {
                        MediaIndexCore.Secret s = new MediaIndexCore.Secret();
                        s.privatePath = a[1];
                        s.originalPath = a[2];
                        s.originalName = a[3];
                        s.salt = a[4];
                        s.hash = a[5];
                        s.time = Long.parseLong(a[6]);
                        MediaIndexCore.secrets.put(s.privatePath, s);
                        break;
                    }
                    default:
                        break;
                }
            } catch (RuntimeException ignored) {
                // a damaged line is skipped
            }
        }
    }

    static void save() {
        File dir = loadedDir != null ? loadedDir : stateDir();
        if (dir == null) return;
        StringBuilder b = new StringBuilder();
        b.append("mediaindex\t1\n");
        for (Map.Entry<String, MediaIndexCore.Play> e : MediaIndexCore.plays.entrySet()) {
            MediaIndexCore.Play p = e.getValue();
            line(b, "P", e.getKey(), "" + p.pos, "" + p.lastPlay, "" + p.bluray, "" + p.audio, "" + p.subtitle, p.subtitleFile);
        }
        for (MediaIndexCore.PList l : MediaIndexCore.userLists) {
            line(b, "L", "" + l.kind, "" + l.created, l.name);
            for (String m : l.members) line(b, "M", m);
        }
        for (MediaIndexCore.Secret s : MediaIndexCore.secrets.values()) {
            line(b, "S", s.privatePath, s.originalPath, s.originalName, s.salt, s.hash, "" + s.time);
        }
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) return;
            File tmp = new File(dir, "state.txt.tmp");
            Files.write(tmp.toPath(), b.toString().getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), stateFile(dir).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception ignored) {
        }
    }

    private static void line(StringBuilder b, String... f) {
        for (int i = 0; i < f.length; i++) {
            if (i > 0) b.append('\t');
            b.append(escape(f[i]));
        }
        b.append('\n');
    }

    static String escape(String s) {
        if (s == null) return "";
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '\\': b.append("\\\\"); break;
                case '\t': b.append("\\t"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    static String[] split(String line) {
        ArrayList<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '\t') {
                out.add(cur.toString());
                cur.setLength(0);
            } else if (c == '\\' && i + 1 < line.length()) {
                char n = line.charAt(++i);
                cur.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
            } else {
                cur.append(c);
            }
        }
        out.add(cur.toString());
        return out.toArray(new String[0]);
    }
}
