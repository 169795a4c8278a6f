package cn.weltatra.vr4pmovieplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.opengl.GLES30;
import android.opengl.GLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashSet;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;

/**
 * One picture of the image screen. m_strLoadingImageFileName names the file it stands for; the
 * render thread decodes that file in UpdateTex and keeps it as a GL texture, after which
 * m_strImageFileName names it too. The native movie slot m_iMovieIndex places the picture: the
 * screen sets the scale and offsets, and SetBeforeRender hands them over before each draw. Every
 * method that touches GL runs on the render thread.
 */
public class Vr4pImagePlayer {
    /**
     * Length of the fade-in of a picture that has just arrived, in milliseconds. The video player
     * fades its frames in over the same time.
     */
    public static final long m_lMaxFadeInTime = 300;

    /**
     * Files that failed to decode, skipped until ClearAllSetData, so a broken file is not decoded
     * again on every pass of the render thread.
     */
    private static final HashSet<String> s_FailedImageFile = new HashSet<>();

    public String m_strImageFileName = "";
    public String m_strLoadingImageFileName = "";
    /**
     * True while the texture holds the picture this player stands for, or the placeholder when
     * the file does not decode. V4Application.GetNewImagePlayer clears it when it gives the player
     * another file.
     */
    public volatile boolean m_bHaveTextureState = false;

    /**
     * 1 shows the picture fitted to the view; the screen pinches it from 0.25 to 16.
     */
    public float m_fImageScale = 1.0f;
    /**
     * Pan of the zoomed picture, x and y, in view units where 2.0 spans the view.
     */
    public final float[] m_fImageOffset = {0.0f, 0.0f};
    /**
     * Horizontal place of the picture among its neighbours, in the same units: 0 is on screen.
     */
    public float m_fImageSwitchOffset = 0.0f;

    public boolean m_bNeedFadeIn = false;
    public long m_lBeginFadeTime = System.currentTimeMillis();
    /**
     * When the current showing began; the image screen restarts it whenever the surface changes.
     * Animated pictures show their first frame.
     */
    public long m_GifStartTime = System.currentTimeMillis();

    public int m_iMovieIndex;

    private int m_iGLTexID = 0;
    private int m_iTexWidth = 0;
    private int m_iTexHeight = 0;

    public Vr4pImagePlayer() {
        m_iMovieIndex = Vr4pMobileTVLib.nativeNewMovieData();
    }

    public String GetFileName() {
        return m_strLoadingImageFileName;
    }

    /**
     * The name the media index shows for the file, or the file's own name when it is not indexed.
     */
    public String GetImageShowName() {
        String strFile = GetFileName();
        long lIdx = MediaFileLib.GetMediaIdx(strFile);
        if (lIdx != 0 && lIdx != -1)
            return MediaFileLib.GetShowName(lIdx);
        return new File(strFile).getName();
    }

    public void ClearScaleOffsetInfo() {
        m_fImageScale = 1.0f;
        m_fImageOffset[0] = 0.0f;
        m_fImageOffset[1] = 0.0f;
        m_fImageSwitchOffset = 0.0f;
    }

    /**
     * Forgets the files that failed to decode, so the next image screen tries them again.
     */
    public static void ClearAllSetData() {
        synchronized (s_FailedImageFile) {
            s_FailedImageFile.clear();
        }
    }

    /**
     * The texture to draw, or 0 while the texture does not hold this player's file.
     */
    public int GetGLTexID() {
        if (m_bHaveTextureState && m_strImageFileName.equals(m_strLoadingImageFileName))
            return m_iGLTexID;
        return 0;
    }

    /**
     * Pictures are uploaded as plain GL textures and never into a native wrapper texture, so there
     * is no wrapper index: always -1.
     */
    public int GetTexIndex() {
        return -1;
    }

    public int GetTexWidth() {
        return m_iTexWidth;
    }

    public int GetTexHeight() {
        return m_iTexHeight;
    }

    /**
     * Decoded pictures are 8-bit SDR, so the HDR path is never used.
     */
    public boolean Is_HDR_Bt2020Fix() {
        return false;
    }

    /**
     * 1 once the fade is over. While m_bNeedFadeIn is set the alpha grows from 0 to 1 over
     * m_lMaxFadeInTime after m_lBeginFadeTime; 150 ms in gives 0.5. The fade ends itself.
     */
    public float GetFadeAlphaValue() {
        if (!m_bNeedFadeIn)
            return 1.0f;
        long lFadeTime = Math.max(System.currentTimeMillis() - m_lBeginFadeTime, 0);
        if (lFadeTime >= m_lMaxFadeInTime) {
            m_bNeedFadeIn = false;
            return 1.0f;
        }
        return lFadeTime / (float) m_lMaxFadeInTime;
    }

    /**
     * Hands the picture's size, its fitted placement and the current scale and offsets to the
     * native slot, without touching the texture.
     */
    public void UpdateNotTextureState() {
        Vr4pMobileTVLib.nativeSetMovieWidthHeight(m_iMovieIndex, m_iTexWidth, m_iTexHeight);
        Vr4pMobileTVLib.nativeSetShowRect(m_iMovieIndex, Vr4pMobileTVLib.ShowRect_ImageConstScaleAlign);
        Vr4pMobileTVLib.nativeSetShowOffsetScale(m_iMovieIndex, m_fImageOffset[0] + m_fImageSwitchOffset, m_fImageOffset[1], m_fImageScale);
    }

    /**
     * Called before each draw. With bFixOffset the pan is first pulled back so the zoomed picture
     * keeps covering the view; the image screen passes false while its double-tap zoom runs.
     */
    public void SetBeforeRender(boolean bFixOffset) {
        if (bFixOffset)
            Vr4pMobileTVLib.nativeFixShowOffsetInner(m_iMovieIndex, m_fImageOffset, m_fImageScale);
        Vr4pMobileTVLib.nativeSetShowOffsetScale(m_iMovieIndex, m_fImageOffset[0] + m_fImageSwitchOffset, m_fImageOffset[1], m_fImageScale);
    }

    /**
     * The image render starts: the placement goes to the native slot again. A picture that
     * ActPause dropped is loaded again by the next UpdateTex.
     */
    public void ActResume(int iType) {
        UpdateNotTextureState();
    }

    /**
     * The GL context goes away: the texture is deleted while it is still current.
     */
    public void ActPause(int iType) {
        if (m_iGLTexID != 0) {
            int[] iTex = {m_iGLTexID};
            GLES30.glDeleteTextures(1, iTex, 0);
            m_iGLTexID = 0;
        }
        m_bHaveTextureState = false;
        m_strImageFileName = "";
    }

    /**
     * Loads the file this player stands for when the texture does not hold it yet. Returns true
     * only when a texture was uploaded, so the caller loads at most one per pass. An empty name
     * (no neighbour) loads nothing; a file that does not decode gets a plain grey placeholder.
     */
    public boolean UpdateTex() {
        final String strFile = m_strLoadingImageFileName;
        if (strFile == null || strFile.equals(""))
            return false;
        if (m_bHaveTextureState && strFile.equals(m_strImageFileName))
            return false;
        boolean bFailedBefore;
        synchronized (s_FailedImageFile) {
            bFailedBefore = s_FailedImageFile.contains(strFile);
        }

        Bitmap bitmap = bFailedBefore ? null : DecodeImageFile(strFile);
        if (bitmap == null) {
            synchronized (s_FailedImageFile) {
                s_FailedImageFile.add(strFile);
            }
            // The slot's loading ends all the same, so the image screen can switch onto it.
            bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.DKGRAY);
        }

        if (m_iGLTexID == 0) {
            int[] iTex = new int[1];
            GLES30.glGenTextures(1, iTex, 0);
            m_iGLTexID = iTex[0];
        }
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, m_iGLTexID);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);

        m_iTexWidth = bitmap.getWidth();
        m_iTexHeight = bitmap.getHeight();
        bitmap.recycle();

        m_strImageFileName = strFile;
        m_bHaveTextureState = true;
        UpdateNotTextureState();
        return true;
    }

    /**
     * Decodes the file as ARGB_8888, halved as often as needed to fit the largest texture, and
     * turned upright by its EXIF orientation. Null when the file cannot be decoded.
     */
    private static Bitmap DecodeImageFile(String strFile) {
        try {
            // Each pass reads its own stream; the file is opened here rather than by
            // BitmapFactory.decodeFile.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (FileInputStream is = new FileInputStream(strFile)) {
                BitmapFactory.decodeStream(is, null, options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0)
                return null;

            // The engine reports 0 when it does not know; 4096 is safe on every GLES 3 device.
            int iMaxTexSize = Math.min(Vr4pMobileTVLib.nativeGetMaxTexWidth(), Vr4pMobileTVLib.nativeGetMaxTexHeight());
            if (iMaxTexSize <= 0)
                iMaxTexSize = 4096;
            int iSampleSize = 1;
            while (options.outWidth / iSampleSize > iMaxTexSize || options.outHeight / iSampleSize > iMaxTexSize)
                iSampleSize *= 2;

            options.inJustDecodeBounds = false;
            options.inSampleSize = iSampleSize;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap;
            try (FileInputStream is = new FileInputStream(strFile)) {
                bitmap = BitmapFactory.decodeStream(is, null, options);
            }
            if (bitmap == null)
                return null;

            int iDegrees = 0;
            try (FileInputStream is = new FileInputStream(strFile)) {
                int iOrientation = new ExifInterface(is).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (iOrientation == ExifInterface.ORIENTATION_ROTATE_90)
                    iDegrees = 90;
                else if (iOrientation == ExifInterface.ORIENTATION_ROTATE_180)
                    iDegrees = 180;
                else if (iOrientation == ExifInterface.ORIENTATION_ROTATE_270)
                    iDegrees = 270;
            } catch (Exception e) {
            }
            if (iDegrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(iDegrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotated != bitmap)
                    bitmap.recycle();
                bitmap = rotated;
            }
            return bitmap;
        } catch (Throwable e) {
            // OutOfMemoryError included: a picture too big to hold is treated as undecodable.
            return null;
        }
    }
}
