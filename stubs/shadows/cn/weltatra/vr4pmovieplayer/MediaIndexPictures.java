// Part of the stand-in for the native engine's media index (see ShadowMediaFileLib): the picture
// work. Every picture here comes from a real decoded image (a file decoded by BitmapFactory or by
// the small TGA reader below, or pixels the Java side decoded and handed in); nothing is drawn or
// invented. Pixels are kept as ARGB ints; moving them in and out of the callers' ByteBuffers goes
// through android.graphics.Bitmap, so the byte layout is whatever the running Bitmap uses (the same
// one the callers' copyPixelsFromBuffer/copyPixelsToBuffer use). If Bitmap is not usable (a plain
// JVM), the Android in-memory layout (R,G,B,A bytes; RGB_565 as little-endian shorts) is used.
package cn.weltatra.vr4pmovieplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

final class MediaIndexPictures {
    private MediaIndexPictures() {}

    /** Longest side of the pictures the index keeps and hands out as thumbnails. */
    static final int THUMB_MAX = 256;

    /** A picture: width, height and ARGB pixels, row by row. */
    static final class Pic {
        final int w, h;
        final int[] argb;
        Pic(int w, int h, int[] argb) { this.w = w; this.h = h; this.argb = argb; }
    }

    // ------------------------------------------------------------------ decoding real files

    /** Width and height of an image file without decoding its pixels, or null. */
    static int[] decodeBounds(String path) {
        if (path == null || path.isEmpty() || !new File(path).isFile()) return null;
        if (isTga(path)) {
            Pic p = decodeTgaFile(path);
            return p == null ? null : new int[]{p.w, p.h};
        }
        try {
            byte[] data = readFile(path);
            if (data == null) return null;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, o);
            if (o.outWidth > 0 && o.outHeight > 0) return new int[]{o.outWidth, o.outHeight};
        } catch (Throwable ignored) {
        }
        return null;
    }

    /** The file's bytes (decoding from bytes works in both of Robolectric's graphics modes). */
    static byte[] readFile(String path) {
        try {
            File f = new File(path);
            if (!f.isFile() || f.length() > 256L * 1024 * 1024) return null;
            return Files.readAllBytes(f.toPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Decodes an image file and scales it down (never up) to fit in maxW x maxH. Also returns the
     * full size in fullSize[0..1] when fullSize is not null. Null if the file does not decode.
     */
    static Pic decodeFile(String path, int maxW, int maxH, int[] fullSize) {
        if (path == null || path.isEmpty() || !new File(path).isFile()) return null;
        Pic pic = null;
        int fullW = 0, fullH = 0;
        if (isTga(path)) {
            pic = decodeTgaFile(path);
            if (pic != null) { fullW = pic.w; fullH = pic.h; }
        } else {
            try {
                byte[] data = readFile(path);
                if (data == null) return null;
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, o);
                fullW = o.outWidth;
                fullH = o.outHeight;
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inPreferredConfig = Bitmap.Config.ARGB_8888;
                int sample = 1;
                while (fullW > 0 && fullH > 0 && fullW / (sample * 2) >= maxW && fullH / (sample * 2) >= maxH) sample *= 2;
                o2.inSampleSize = sample;
                Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length, o2);
                if (bm != null) {
                    pic = fromBitmap(bm);
                    if (fullW <= 0 || fullH <= 0) { fullW = bm.getWidth(); fullH = bm.getHeight(); }
                    bm.recycle();
                }
            } catch (Throwable ignored) {
                pic = null;
            }
        }
        if (pic == null) return null;
        if (fullSize != null && fullSize.length >= 2) { fullSize[0] = fullW; fullSize[1] = fullH; }
        return scaleToFit(pic, maxW, maxH);
    }

    private static Pic fromBitmap(Bitmap bm) {
        int w = bm.getWidth(), h = bm.getHeight();
        if (w <= 0 || h <= 0) return null;
        int[] px = new int[w * h];
        bm.getPixels(px, 0, w, 0, 0, w, h);
        return new Pic(w, h, px);
    }

    static boolean isTga(String path) {
        return path != null && path.length() > 4 && path.toLowerCase().endsWith(".tga");
    }

    /**
     * Reads a TGA file (BitmapFactory does not): uncompressed or run-length true-colour (15/16,
     * 24 or 32 bits) and grey-scale (8 bits). Colour-mapped files are not read.
     */
    static Pic decodeTgaFile(String path) {
        return decodeTga(readFile(path));
    }

    static Pic decodeTga(byte[] d) {
        if (d == null || d.length < 18) return null;
        int idLen = d[0] & 0xff, cmapType = d[1] & 0xff, type = d[2] & 0xff;
        int cmapLen = (d[5] & 0xff) | ((d[6] & 0xff) << 8), cmapBits = d[7] & 0xff;
        int w = (d[12] & 0xff) | ((d[13] & 0xff) << 8), h = (d[14] & 0xff) | ((d[15] & 0xff) << 8);
        int bpp = d[16] & 0xff, desc = d[17] & 0xff;
        boolean rle = type == 10 || type == 11;
        boolean grey = type == 3 || type == 11;
        if (!(type == 2 || type == 3 || type == 10 || type == 11)) return null;
        if (w <= 0 || h <= 0 || (long) w * h > 64L * 1024 * 1024) return null;
        if (grey ? bpp != 8 : !(bpp == 15 || bpp == 16 || bpp == 24 || bpp == 32)) return null;
        int bytes = (bpp + 7) / 8;
        int p = 18 + idLen + (cmapType == 1 ? cmapLen * ((cmapBits + 7) / 8) : 0);
        int[] px = new int[w * h];
        int n = 0;
        while (n < px.length) {
            if (rle) {
                if (p >= d.length) return null;
                int head = d[p++] & 0xff;
                int count = (head & 0x7f) + 1;
                if ((head & 0x80) != 0) {
                    if (p + bytes > d.length) return null;
                    int c = tgaPixel(d, p, bytes, grey);
                    p += bytes;
                    for (int i = 0; i < count && n < px.length; i++) px[n++] = c;
                } else {
                    for (int i = 0; i < count && n < px.length; i++) {
                        if (p + bytes > d.length) return null;
                        px[n++] = tgaPixel(d, p, bytes, grey);
                        p += bytes;
                    }
                }
            } else {
                if (p + bytes > d.length) return null;
                px[n++] = tgaPixel(d, p, bytes, grey);
                p += bytes;
            }
        }
        Pic pic = new Pic(w, h, px);
        boolean topDown = (desc & 0x20) != 0, rightToLeft = (desc & 0x10) != 0;
        if (!topDown) pic = orient(pic, 4);        // stored bottom row first: flip vertically
        if (rightToLeft) pic = orient(pic, 2);     // stored right to left: flip horizontally
        return pic;
    }

    private static int tgaPixel(byte[] d, int p, int bytes, boolean grey) {
        if (grey) {
            int g = d[p] & 0xff;
            return 0xff000000 | (g << 16) | (g << 8) | g;
        }
        if (bytes == 2) {
            int v = (d[p] & 0xff) | ((d[p + 1] & 0xff) << 8);
            int r = ((v >> 10) & 31) * 255 / 31, g = ((v >> 5) & 31) * 255 / 31, b = (v & 31) * 255 / 31;
            return 0xff000000 | (r << 16) | (g << 8) | b;
        }
        int b = d[p] & 0xff, g = d[p + 1] & 0xff, r = d[p + 2] & 0xff;
        int a = bytes == 4 ? d[p + 3] & 0xff : 0xff;
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    // ------------------------------------------------------------------ pixel work

    /** Scales down (area average) to fit in maxW x maxH, keeping the aspect; never scales up. */
    static Pic scaleToFit(Pic p, int maxW, int maxH) {
        if (p == null) return null;
        if (maxW <= 0 || maxH <= 0 || (p.w <= maxW && p.h <= maxH)) return p;
        double s = Math.min((double) maxW / p.w, (double) maxH / p.h);
        int nw = Math.max(1, (int) Math.floor(p.w * s)), nh = Math.max(1, (int) Math.floor(p.h * s));
        int[] out = new int[nw * nh];
        for (int y = 0; y < nh; y++) {
            int y0 = (int) ((long) y * p.h / nh), y1 = Math.max(y0 + 1, (int) ((long) (y + 1) * p.h / nh));
            for (int x = 0; x < nw; x++) {
                int x0 = (int) ((long) x * p.w / nw), x1 = Math.max(x0 + 1, (int) ((long) (x + 1) * p.w / nw));
                long a = 0, r = 0, g = 0, b = 0;
                int cnt = 0;
                for (int yy = y0; yy < y1; yy++) {
                    for (int xx = x0; xx < x1; xx++) {
                        int c = p.argb[yy * p.w + xx];
                        a += (c >>> 24); r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                        cnt++;
                    }
                }
                out[y * nw + x] = (int) ((a / cnt) << 24 | (r / cnt) << 16 | (g / cnt) << 8 | (b / cnt));
            }
        }
        return new Pic(nw, nh, out);
    }

    /** The largest centred square of the picture. */
    static Pic cropSquare(Pic p) {
        if (p == null || p.w == p.h) return p;
        int s = Math.min(p.w, p.h), x0 = (p.w - s) / 2, y0 = (p.h - s) / 2;
        int[] out = new int[s * s];
        for (int y = 0; y < s; y++) System.arraycopy(p.argb, (y0 + y) * p.w + x0, out, y * s, s);
        return new Pic(s, s, out);
    }

    /**
     * Applies an EXIF orientation code: 2 mirror, 3 rotate 180, 4 flip vertically, 5 transpose,
     * 6 rotate 90 clockwise, 7 transverse, 8 rotate 90 anticlockwise; anything else leaves the
     * picture as it is.
     */
    static Pic orient(Pic p, int code) {
        if (p == null || code < 2 || code > 8) return p;
        boolean swap = code >= 5;
        int nw = swap ? p.h : p.w, nh = swap ? p.w : p.h;
        int[] out = new int[nw * nh];
        for (int y = 0; y < p.h; y++) {
            for (int x = 0; x < p.w; x++) {
                int dx, dy;
                switch (code) {
                    case 2: dx = p.w - 1 - x; dy = y; break;
                    case 3: dx = p.w - 1 - x; dy = p.h - 1 - y; break;
                    case 4: dx = x; dy = p.h - 1 - y; break;
                    case 5: dx = y; dy = x; break;
                    case 6: dx = p.h - 1 - y; dy = x; break;
                    case 7: dx = p.h - 1 - y; dy = p.w - 1 - x; break;
                    default: dx = y; dy = p.w - 1 - x; break; // 8
                }
                out[dy * nw + dx] = p.argb[y * p.w + x];
            }
        }
        return new Pic(nw, nh, out);
    }

    /** How much the colours of a picture vary: mean absolute deviation of the luma, 0..255. */
    static long colorDiff(Pic p) {
        if (p == null || p.argb.length == 0) return 0;
        int n = p.argb.length;
        int[] l = new int[n];
        long sum = 0;
        for (int i = 0; i < n; i++) {
            int c = p.argb[i];
            l[i] = (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
            sum += l[i];
        }
        long mean = sum / n, dev = 0;
        for (int v : l) dev += Math.abs(v - mean);
        return dev / n;
    }

    // ------------------------------------------------------------------ buffers

    /**
     * Reads w x h pixels that a Bitmap of the given config (ARGB_8888 when argb8888, else RGB_565)
     * copied into buf with copyPixelsToBuffer, starting at byte offset start (the callers fill their
     * buffers from 0, and copyPixelsToBuffer may have moved the position past the pixels). The
     * position is kept. When premultiplied is false the pixels are taken as they are.
     */
    static Pic readBuffer(ByteBuffer buf, int start, int w, int h, boolean argb8888, boolean premultiplied) {
        if (buf == null || w <= 0 || h <= 0 || start < 0) return null;
        long need = (long) w * h * (argb8888 ? 4 : 2);
        int keep = buf.position(), pos = start;
        if (need > buf.limit() - pos) return null;
        try {
            buf.position(pos);
            Bitmap bm = Bitmap.createBitmap(w, h, argb8888 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            if (argb8888 && !premultiplied) bm.setPremultiplied(false);
            bm.copyPixelsFromBuffer(buf);
            Pic p = fromBitmap(bm);
            bm.recycle();
            if (p != null) return p;
        } catch (Throwable ignored) {
        } finally {
            buf.position(keep);
        }
        // Android's in-memory layout
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            if (argb8888) {
                int o = pos + i * 4;
                int r = buf.get(o) & 0xff, g = buf.get(o + 1) & 0xff, b = buf.get(o + 2) & 0xff, a = buf.get(o + 3) & 0xff;
                px[i] = (a << 24) | (r << 16) | (g << 8) | b;
            } else {
                int o = pos + i * 2;
                int v = (buf.get(o) & 0xff) | ((buf.get(o + 1) & 0xff) << 8);
                int r = ((v >> 11) & 31) * 255 / 31, g = ((v >> 5) & 63) * 255 / 63, b = (v & 31) * 255 / 31;
                px[i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return new Pic(w, h, px);
    }

    /**
     * Writes p as ARGB_8888 pixels into buf from byte offset start, as Bitmap.copyPixelsToBuffer
     * does, and keeps the position (callers read the buffer back from where they put it). False,
     * with nothing written, when the buffer is too small.
     */
    static boolean writeBuffer(Pic p, ByteBuffer buf, int start, boolean premultiplied) {
        if (p == null || buf == null || start < 0) return false;
        int keep = buf.position(), pos = start;
        if ((long) p.w * p.h * 4 > buf.limit() - pos) return false;
        try {
            buf.position(pos);
            Bitmap bm = Bitmap.createBitmap(p.w, p.h, Bitmap.Config.ARGB_8888);
            if (!premultiplied) bm.setPremultiplied(false);
            bm.setPixels(p.argb, 0, p.w, 0, 0, p.w, p.h);
            bm.copyPixelsToBuffer(buf);
            bm.recycle();
            return true;
        } catch (Throwable ignored) {
        } finally {
            buf.position(keep);
        }
        for (int i = 0; i < p.argb.length; i++) {
            int c = p.argb[i], o = pos + i * 4;
            buf.put(o, (byte) (c >> 16));
            buf.put(o + 1, (byte) (c >> 8));
            buf.put(o + 2, (byte) c);
            buf.put(o + 3, (byte) (c >>> 24));
        }
        return true;
    }
}
