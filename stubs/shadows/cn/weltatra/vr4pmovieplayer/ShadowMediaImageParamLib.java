// Stands in for the native engine behind MediaImageParamLib: the on-disk thumbnail cache. A
// square ARGB_8888 thumbnail (side at most what the caller's buffer holds) is written with the
// real image size, and read back the same way. The file layout is this stand-in's own.
package cn.weltatra.vr4pmovieplayer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(className = "cn.weltatra.vr4pmovieplayer.MediaImageParamLib")
public class ShadowMediaImageParamLib {

    private static final int MAGIC = 0x5434544E;
    /** magic, side, real width, real height */
    private static final int HEADER_BYTES = 4 + 4 + 8 + 8;
    /** GetImagePic reads the pixels from offset 4 of the load buffer. */
    private static final int LOAD_OFFSET = 4;

    /**
     * Returns the side of the cached square thumbnail and puts its pixels at offset 4 of the
     * buffer, with the real image size in szReturnSize[0..1]; 0 when there is no usable cache file.
     */
    @Implementation
    protected static int GetBitmapForFile(String strBitmap, ByteBuffer byteArray, long[] szReturnSize) {
        if (strBitmap == null || strBitmap.isEmpty() || byteArray == null) {
            return 0;
        }
        File file = new File(strBitmap);
        if (!file.isFile()) {
            return 0;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (in.readInt() != MAGIC) {
                return 0;
            }
            int iSide = in.readInt();
            long lWidth = in.readLong();
            long lHeight = in.readLong();
            if (iSide <= 0) {
                return 0;
            }
            long lBytes = (long) iSide * iSide * 4;
            if (file.length() != HEADER_BYTES + lBytes || LOAD_OFFSET + lBytes > byteArray.capacity()) {
                return 0;
            }
            byte[] pixels = new byte[(int) lBytes];
            in.readFully(pixels);
            ByteBuffer out = byteArray.duplicate();
            out.clear();
            out.position(LOAD_OFFSET);
            out.put(pixels);
            if (szReturnSize != null && szReturnSize.length >= 2) {
                szReturnSize[0] = lWidth;
                szReturnSize[1] = lHeight;
            }
            return iSide;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * Writes the iBytes x iBytes thumbnail taken from the start of the buffer (the caller passes
     * the side length there) together with the real image size. The folder is not created.
     */
    @Implementation
    protected static void SaveBitmapToFile(String strBitmap, int iBytes, ByteBuffer byteArray, long lWidth, long lHeight) {
        if (strBitmap == null || strBitmap.isEmpty() || byteArray == null || iBytes <= 0) {
            return;
        }
        long lBytes = (long) iBytes * iBytes * 4;
        if (lBytes > byteArray.capacity()) {
            return;
        }
        byte[] pixels = new byte[(int) lBytes];
        ByteBuffer in = byteArray.duplicate();
        in.clear();
        in.get(pixels);

        File file = new File(strBitmap);
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent == null || !parent.isDirectory()) {
            return;
        }
        File temp = new File(parent, file.getName() + ".part");
        try {
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(temp))) {
                out.writeInt(MAGIC);
                out.writeInt(iBytes);
                out.writeLong(lWidth);
                out.writeLong(lHeight);
                out.write(pixels);
            }
            // The loader thread may read the same path at any time, so the file appears whole.
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException | RuntimeException e) {
            temp.delete();
        }
    }
}
