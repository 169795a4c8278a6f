package cn.weltatra.vr4pmovieplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import cn.weltatra.vr4pmobiletvlib.Vr4pSurfaceView;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class V4PlayerActivity extends Activity {

    /**
     * One queued warning: its text, timing, and the RGBA pixels of its rendered label with that
     * label's size.
     */
    static class bsWarningBuffer {
        String strWarning = "";
        boolean bNoAlphaFade = false;
        long lShowDuration = 0L;
        ByteBuffer iByteBuffer = null;
        long lVideoRectWidth = 0L;
        long lVideoRectHeight = 0L;
        long lAddTime = System.currentTimeMillis();
    }

    protected static final ArrayList<bsWarningBuffer> m_AllWarningBuffer;
    private static String m_strLastDefaultMP;
    private static int m_iWarningTextBitmapData[];
    private static Canvas m_canvasWarningText;
    private static Bitmap m_iWarningTextBitmap;
    private static final float m_fAllWarningTexWidthBuf[];
    private static final Paint m_MyWarningPaint;
    static boolean m_bCurvedScreen;
    private static float m_fScaleResolution;

    /**
     * Renders the text into a rounded label once and queues it stamped with the current time.
     */
    public static void AddWarningInfo(String strWarning, long lShowDuration, boolean bNoAlphaFade) {
        bsWarningBuffer my_warn_inf = new bsWarningBuffer();
        my_warn_inf.strWarning = strWarning;
        my_warn_inf.lShowDuration = lShowDuration;
        my_warn_inf.lAddTime = System.currentTimeMillis();
        my_warn_inf.bNoAlphaFade = bNoAlphaFade;
        // Caps the number of width entries read from m_fAllWarningTexWidthBuf at 256; a null
        // string throws here, before anything is queued.
        if (my_warn_inf.strWarning.length() >= 256) {
            my_warn_inf.strWarning = my_warn_inf.strWarning.substring(0, 256);
        }
        // Guards the shared bitmap, canvas, pixel array and paint, which every call reuses.
        synchronized (m_MyWarningPaint) {
            // Any exception is dropped and the entry is still queued, possibly with a null
            // iByteBuffer.
            try {
                if (m_iWarningTextBitmap == null) {
                    // The int array below matches this bitmap at 2048*1024 = 2,097,152 pixels, the
                    // largest rectangle allowed.
                    m_iWarningTextBitmap = Bitmap.createBitmap(2048, 1024, Config.ARGB_8888);
                }
                if (m_iWarningTextBitmapData == null) {
                    m_iWarningTextBitmapData = new int[2097152];
                }
                if (m_canvasWarningText == null) {
                    m_canvasWarningText = new Canvas(m_iWarningTextBitmap);
                }
                m_MyWarningPaint.setStyle(Style.FILL);
                m_MyWarningPaint.setFakeBoldText(false);
                m_MyWarningPaint.setTextSize(m_fScaleResolution * 40.f);
                FontMetrics ftmTxtUp = m_MyWarningPaint.getFontMetrics();
                float fHeightT2 = ftmTxtUp.bottom - ftmTxtUp.top;

                m_MyWarningPaint.getTextWidths(my_warn_inf.strWarning, m_fAllWarningTexWidthBuf);
                float fTextLen = 0.0f;
                for (int i = 0; i < my_warn_inf.strWarning.length(); i++) {
                    fTextLen += m_fAllWarningTexWidthBuf[i];
                }
                // Text width plus 192 px of margin and font height plus 64 px, clipped to the
                // 2048x1024 bitmap; 500 px of text with a 47 px font gives a 692x111 rectangle.
                my_warn_inf.lVideoRectWidth = ((int) fTextLen) + 128 + 64;
                my_warn_inf.lVideoRectHeight = ((int) fHeightT2) + 32 + 32;
                my_warn_inf.lVideoRectWidth = Math.min(my_warn_inf.lVideoRectWidth, 2048L);
                my_warn_inf.lVideoRectHeight = Math.min(my_warn_inf.lVideoRectHeight, 1024L);

                m_MyWarningPaint.setColor(0x00000000);
                m_canvasWarningText.drawRect(0, 0, my_warn_inf.lVideoRectWidth, my_warn_inf.lVideoRectHeight, m_MyWarningPaint);
                m_MyWarningPaint.setColor(0x9F000000);
                // text margins; the rounded background is inset by half of them
                float fRectT1L1X = 96f;
                float fRectT1L1Y = 32f;
                // The background is inset 48 px and 16 px; its corner radius exceeds half the
                // inset box's height (H/2 - 16), so the ends come out round.
                m_canvasWarningText.drawRoundRect(new RectF(fRectT1L1X * 0.5f, fRectT1L1Y * 0.5f, my_warn_inf.lVideoRectWidth - fRectT1L1X * 0.5f, my_warn_inf.lVideoRectHeight - fRectT1L1Y * 0.5f), my_warn_inf.lVideoRectHeight / 2.f + fRectT1L1Y * 0.5f, my_warn_inf.lVideoRectHeight / 2.f + fRectT1L1Y * 0.5f, m_MyWarningPaint);
                m_MyWarningPaint.setColor(0xCF9F9F9F);
                // A baseline of 32 minus the font's negative top puts the text's top 32 px down,
                // starting 96 px in.
                m_canvasWarningText.drawText(my_warn_inf.strWarning, fRectT1L1X, fRectT1L1Y - ftmTxtUp.top, m_MyWarningPaint);
                // The stride equals the rectangle width, so rows are packed end to end and the
                // array holds exactly width*height pixels, the count the byte copy below expects
                // at 4 bytes each.
                m_iWarningTextBitmap.getPixels(m_iWarningTextBitmapData, 0, (int) my_warn_inf.lVideoRectWidth, 0, 0, (int) my_warn_inf.lVideoRectWidth, (int) my_warn_inf.lVideoRectHeight);
                // At the 2048x1024 maximum this is 8,388,608 bytes, within int range.
                my_warn_inf.iByteBuffer = ByteBuffer.allocateDirect((int) (my_warn_inf.lVideoRectWidth * my_warn_inf.lVideoRectHeight * 4L));
                my_warn_inf.iByteBuffer.position(0);
                Vr4pMediaPlayer.CopyMyBufferTxt(my_warn_inf.iByteBuffer, m_iWarningTextBitmapData, my_warn_inf.lVideoRectWidth * my_warn_inf.lVideoRectHeight * 4L);
                m_iWarningTextBitmap.setPixels(m_iWarningTextBitmapData, 0, (int) my_warn_inf.lVideoRectWidth, 0, 0, (int) my_warn_inf.lVideoRectWidth, (int) my_warn_inf.lVideoRectHeight);
            } catch (Exception e) {
            }
        }

        // The list has its own lock, separate from the drawing state released above.
        synchronized (m_AllWarningBuffer) {
            m_AllWarningBuffer.add(my_warn_inf);
        }
    }

    private Vr4pSurfaceView m_SurfaceView = null;
    public Vr4pMediaPlayer m_MediaPlayer = null;
    private int m_iBrightnessVolumeTxtWidth = 240 / 2;
    private int m_iBrightnessVolumeTxtHeight = 160 / 2;
    private int m_iBrightnessVolumeBKGWidth = 480 / 2;
    private int m_iBrightnessVolumeBKGHeight = 200 / 2;
    private int m_iMediaPosTxtWidth = 640 / 2;
    private int m_iMediaPosTxtHeight = 320 / 2;
    private Bitmap m_BrightnessVolumeTxt = null;
    private Bitmap m_iMediaPosTxt = null;
    private Bitmap m_BrightnessVolumeBKG = null;
    private ByteBuffer m_iMediaPosTxtBufferUp = null;
    private ByteBuffer m_iMediaPosTxtBuffer = null;
    private ByteBuffer m_iBrightnessVolumeBKGBufferUp = null;
    private ByteBuffer m_iBrightnessVolumeBKGBuffer = null;
    private ByteBuffer m_iBrightnessVolumeTxtBufferUp = null;
    private ByteBuffer m_iBrightnessVolumeTxtBuffer = null;
    private long m_BrightnessVolumeTxtIdx = -1L;
    private long m_MediaPosTxtIdx = -1L;
    private long m_iMediaPosTxtUpdateTime = System.nanoTime();
    private long m_lBrightnessVolumeTxtUpdateTime = System.nanoTime();
    private int m_iScrollGestureState = 0;
    private long m_iScrollGestureMaxMediaPos = 0L;
    private long m_iScrollGestureCurMediaPos = 0L;
    private long m_iScrollGestureCurMediaPosBeforeSro = 0L;
    public static float m_fDefaultBright;
    public static float m_fDefaultVolume;
    private Handler m_MainHandle = null;
    private long m_lLastUpdateBrightnessIndex = -1L;
    private int m_BrightnessVolumeTxtSize = 70;
    private int m_MediaPosTxtBigSize = 60;
    private int m_MediaPosTxtSmallSize = 45;
    /**
     * Flag 1 is ANTI_ALIAS_FLAG.
     */
    private final Paint m_MyUIPaint = new Paint(1);
    private final Paint m_MyUIPaint2 = new Paint(1);
    public String m_strThisMovFile = "";
    private long m_lUITxtChangeIdx = 0L;
    /**
     * Style 1 is bold; a fixed-width face keeps the half-width centring steady as digits change.
     */
    private Typeface g_UIFace = Typeface.create("monospace", 1);
    static int m_iGestureEdgeOutType;
    private static int m_iLastDefaultBV;
    private static String m_strLastDefaultBV;
    private float m_fLastSaveBrightness = 0.80f;

    void UpdateMediaPlayer() {
        if (null != this.m_MainHandle) {
            // Runs later on the handler's thread, so the fields change then, not when this method
            // returns; with no handler nothing happens.
            this.m_MainHandle.post(() -> {
                Application ApCl = V4PlayerActivity.this.getApplication();
                if (ApCl instanceof V4Application) {
                    V4Application curApp = (V4Application) ApCl;
                    m_MediaPlayer = curApp.m_MediaPlayer;
                    m_strThisMovFile = curApp.m_strThisMovFile;
                }
            });
        }
    }
    boolean IsGestureEdgeOut(float xRaw, float yRaw, boolean bRaw) {
        boolean bNowLandscape = m_SurfaceView.getWidth() > m_SurfaceView.getHeight();
        float fLFactorX1 = Math.min(m_SurfaceView.getWidth(), m_SurfaceView.getHeight());
        float iOffsetX = 0;
        if (!bRaw && m_iGestureEdgeOutType > 0)
            iOffsetX = 24 * fLFactorX1 / 1080.f;
        float iOffsetY = iOffsetX;
        if (bRaw) {
            if (m_iGestureEdgeOutType > 0) {
                // Raw offsets grow by 32 px per type step, scaled against a 1080 px shorter side;
                // a 720 px side with type 2 gives 720*64/1080 ≈ 42.7 px.
                iOffsetX = fLFactorX1 * ((m_iGestureEdgeOutType) * 32) / 1080.f;
                iOffsetY = fLFactorX1 * ((m_iGestureEdgeOutType) * 32) / 1080.f;
                // On a curved screen one axis gets one extra step: Y in landscape, X in portrait.
                if (m_bCurvedScreen) {
                    if (bNowLandscape) {
                        iOffsetX = fLFactorX1 * ((m_iGestureEdgeOutType) * 32) / 1080.f;
                        iOffsetY = fLFactorX1 * ((m_iGestureEdgeOutType + 1) * 32) / 1080.f;
                    } else {
                        iOffsetX = fLFactorX1 * ((m_iGestureEdgeOutType + 1) * 32) / 1080.f;
                        iOffsetY = fLFactorX1 * ((m_iGestureEdgeOutType) * 32) / 1080.f;
                    }
                }
            }
        }
        // True only when the point lies at least the offset inside every edge of the surface view;
        // with a type of 0 or less the offset is 0 and only points outside the view give false.
        return !(xRaw < iOffsetX || xRaw > m_SurfaceView.getWidth() - iOffsetX || yRaw < iOffsetY || yRaw > m_SurfaceView.getHeight() - iOffsetY);
    }
    /**
     * State 1 draws brightness, 2 volume, 3 media position; each draws into a bitmap, copies it to
     * the back buffer and swaps it in.
     */
    void UpdateBrVolTxtMediaPosTxtBmp() {
        if (this.m_iScrollGestureState == 1 || this.m_iScrollGestureState == 2) {
            boolean bNeedUpdate = false;
            // Redraws at most once per frame time, measured against System.nanoTime; the first
            // call always draws because the bitmap is still null.
            if (null == m_BrightnessVolumeTxt || System.nanoTime() > m_lBrightnessVolumeTxtUpdateTime + Vr4pMobileTVLib.GetFrameTimeNa())
                bNeedUpdate = true;
            if (!bNeedUpdate)
                return;
            String strDefaultBV = "";
            int iSbarPtBV = 0;
            float fBright = 1.f;
            if (this.m_iScrollGestureState == 1) {
                fBright = Math.max(Math.min(m_fDefaultBright, 1.00f), 0.00f);
                // The label is rounded to 20 steps and the bar to 400, both clamped; 0.537 gives
                // label step 11 and bar 215.
                strDefaultBV = V4PlayerViewOp.GetThisIntS(Math.max(0, Math.min(20, (int) (m_fDefaultBright * 20.f + 0.5f))));
                iSbarPtBV = Math.max(0, Math.min(400, (int) (m_fDefaultBright * 400.f + 0.5f)));
            } else {
                fBright = Math.max(Math.min(m_fDefaultVolume, 1.00f), 0.00f);
                strDefaultBV = V4PlayerViewOp.GetThisIntS(Math.max(0, Math.min(20, (int) (m_fDefaultVolume * 20.f + 0.5f))));
                iSbarPtBV = Math.max(0, Math.min(400, (int) (m_fDefaultVolume * 400.f + 0.5f)));
            }
            // Nothing is redrawn unless the label or bar step moved; the last values are static,
            // so they carry over between activity instances.
            if (!strDefaultBV.equals(m_strLastDefaultBV) || m_iLastDefaultBV != iSbarPtBV) {
                if (this.m_iScrollGestureState == 1) {
                    UpdateBright(false);
                } else if (this.m_iScrollGestureState == 2) {
                    UpdateVolume(this, false);
                }
            } else {
                return;
            }
            m_iLastDefaultBV = iSbarPtBV;
            m_strLastDefaultBV = strDefaultBV;
            m_lBrightnessVolumeTxtUpdateTime = System.nanoTime();
            if (null == m_BrightnessVolumeTxt)
                m_BrightnessVolumeTxt = Bitmap.createBitmap(m_iBrightnessVolumeTxtWidth, m_iBrightnessVolumeTxtHeight, Config.ARGB_8888);
            if (null == m_BrightnessVolumeBKG)
                m_BrightnessVolumeBKG = Bitmap.createBitmap(m_iBrightnessVolumeBKGWidth, m_iBrightnessVolumeBKGHeight, Config.ARGB_8888);
            // Each buffer is width*height*4 bytes, what copyPixelsToBuffer needs for ARGB_8888;
            // 120x80 gives 38,400 bytes.
            if (null == m_iBrightnessVolumeTxtBufferUp)
                m_iBrightnessVolumeTxtBufferUp = ByteBuffer.allocateDirect(m_iBrightnessVolumeTxtWidth * m_iBrightnessVolumeTxtHeight * 4);
            if (null == this.m_iBrightnessVolumeTxtBuffer)
                this.m_iBrightnessVolumeTxtBuffer = ByteBuffer.allocateDirect(m_iBrightnessVolumeTxtWidth * m_iBrightnessVolumeTxtHeight * 4);
            if (null == m_iBrightnessVolumeBKGBufferUp)
                m_iBrightnessVolumeBKGBufferUp = ByteBuffer.allocateDirect(m_iBrightnessVolumeBKGWidth * m_iBrightnessVolumeBKGHeight * 4);
            if (null == this.m_iBrightnessVolumeBKGBuffer)
                this.m_iBrightnessVolumeBKGBuffer = ByteBuffer.allocateDirect(m_iBrightnessVolumeBKGWidth * m_iBrightnessVolumeBKGHeight * 4);
            m_BrightnessVolumeBKG.eraseColor(0);
            m_BrightnessVolumeTxt.eraseColor(0);
// back image
            RenderBkProgress(new Canvas(m_BrightnessVolumeBKG), m_iBrightnessVolumeBKGWidth, m_iBrightnessVolumeBKGHeight, fBright);
// text
            Canvas canvas_t_bv = new Canvas(m_BrightnessVolumeTxt);
            if (null == g_UIFace)
                g_UIFace = Typeface.defaultFromStyle(Typeface.BOLD);
            m_MyUIPaint.setColor(0xf0ffffff);
            m_MyUIPaint.setTypeface(g_UIFace);
            m_MyUIPaint.setTextSize(m_BrightnessVolumeTxtSize);
            FontMetrics ftmTxtUp = m_MyUIPaint.getFontMetrics();
            float fHeightT1 = ftmTxtUp.bottom - ftmTxtUp.top;
            canvas_t_bv.drawText(strDefaultBV, 0, (m_iBrightnessVolumeTxtHeight - fHeightT1) / 2 - ftmTxtUp.top, m_MyUIPaint);
            this.m_iBrightnessVolumeBKGBufferUp.position(0);
            m_BrightnessVolumeBKG.copyPixelsToBuffer(this.m_iBrightnessVolumeBKGBufferUp);
            // flip sets the limit to the bytes just copied and the position back to 0.
            this.m_iBrightnessVolumeBKGBufferUp.flip();
            this.m_iBrightnessVolumeTxtBufferUp.position(0);
            m_BrightnessVolumeTxt.copyPixelsToBuffer(this.m_iBrightnessVolumeTxtBufferUp);
            this.m_iBrightnessVolumeTxtBufferUp.flip();
            // The buffer just filled becomes the published one, and the previously published one
            // is refilled on the next draw.
            ByteBuffer iTmpBuffer = this.m_iBrightnessVolumeBKGBuffer;
            this.m_iBrightnessVolumeBKGBuffer = m_iBrightnessVolumeBKGBufferUp;
            m_iBrightnessVolumeBKGBufferUp = iTmpBuffer;
            ByteBuffer iTmpBufferT = this.m_iBrightnessVolumeTxtBuffer;
            this.m_iBrightnessVolumeTxtBuffer = m_iBrightnessVolumeTxtBufferUp;
            m_iBrightnessVolumeTxtBufferUp = iTmpBufferT;
            // One counter serves both overlays, so every published frame gets an index higher than
            // any before it.
            this.m_BrightnessVolumeTxtIdx = ++this.m_lUITxtChangeIdx;
        }
        if (this.m_iScrollGestureState == 3) {
            boolean bNeedUpdate = false;
            if (null == m_iMediaPosTxt || System.nanoTime() > m_iMediaPosTxtUpdateTime + Vr4pMobileTVLib.GetFrameTimeNa())
                bNeedUpdate = true;
            if (!bNeedUpdate)
                return;
            String strCurTime_t1_T3 = V4PlayerViewOp.GetTimeString(m_iScrollGestureCurMediaPos);
            String strDistTime_t1_T3 = "  00:00:00";
            // Zero, positive and negative deltas all start with a two-character prefix, keeping
            // the line length the same.
            if (m_iScrollGestureCurMediaPos - m_iScrollGestureCurMediaPosBeforeSro == 0)
                strDistTime_t1_T3 = "  00:00:00";
            else if (m_iScrollGestureCurMediaPos - m_iScrollGestureCurMediaPosBeforeSro > 0)
                strDistTime_t1_T3 = "+ " + V4PlayerViewOp.GetTimeString(m_iScrollGestureCurMediaPos - m_iScrollGestureCurMediaPosBeforeSro);
            else
                strDistTime_t1_T3 = "- " + V4PlayerViewOp.GetTimeString(-(m_iScrollGestureCurMediaPos - m_iScrollGestureCurMediaPosBeforeSro));
            String strCurSecond_t1_T3 = strCurTime_t1_T3 + strDistTime_t1_T3;
            // Skips the redraw when the combined text matches the last one drawn, which is static
            // and shared across instances.
            if (strCurSecond_t1_T3.equals(m_strLastDefaultMP))
                return;
            else
                m_strLastDefaultMP = strCurSecond_t1_T3;
            m_iMediaPosTxtUpdateTime = System.nanoTime();
            if (null == m_iMediaPosTxt)
                m_iMediaPosTxt = Bitmap.createBitmap(m_iMediaPosTxtWidth, m_iMediaPosTxtHeight, Config.ARGB_8888);
            if (null == m_iMediaPosTxtBufferUp)
                m_iMediaPosTxtBufferUp = ByteBuffer.allocateDirect(m_iMediaPosTxtWidth * m_iMediaPosTxtHeight * 4);
            if (null == this.m_iMediaPosTxtBuffer)
                this.m_iMediaPosTxtBuffer = ByteBuffer.allocateDirect(m_iMediaPosTxtWidth * m_iMediaPosTxtHeight * 4);
            m_iMediaPosTxt.eraseColor(0);
// back image
            Canvas canvas = new Canvas(m_iMediaPosTxt);
            // Float division: a zero maximum gives NaN or Infinity instead of throwing.
            RenderBkProgress(canvas, m_iMediaPosTxtWidth, m_iMediaPosTxtHeight, ((float) m_iScrollGestureCurMediaPos) / m_iScrollGestureMaxMediaPos);
// text
            if (null == g_UIFace)
                g_UIFace = Typeface.defaultFromStyle(Typeface.BOLD);
            m_MyUIPaint2.setColor(0xf0ffffff);
            m_MyUIPaint2.setTypeface(g_UIFace);
            m_MyUIPaint2.setAntiAlias(true);
            {
                m_MyUIPaint2.setTextSize(m_MediaPosTxtBigSize);
                FontMetrics ftmTxtUp = m_MyUIPaint2.getFontMetrics();
                float fHeightT1 = ftmTxtUp.bottom - ftmTxtUp.top;

                int iLen = strCurTime_t1_T3.length();
                float[] fAllWidthBuf = new float[iLen];
                m_MyUIPaint2.getTextWidths(strCurTime_t1_T3, fAllWidthBuf);
                float fTextLen = 0.0f;
                // Sums the first half of the glyph widths and starts that far left of centre, so
                // the string's middle lands on the centre line; "01:23:45" sums four glyphs.
                for (int i = 0; i < iLen / 2; i++)
                    fTextLen += fAllWidthBuf[i];
                canvas.drawText(strCurTime_t1_T3, m_iMediaPosTxtWidth / 2.0f - fTextLen, (m_iMediaPosTxtHeight / 2.0f - fHeightT1) / 2 - ftmTxtUp.top, m_MyUIPaint2);
            }
            {
                m_MyUIPaint2.setTextSize(m_MediaPosTxtSmallSize);
                FontMetrics ftmTxtDw = m_MyUIPaint2.getFontMetrics();
                float fHeightT2 = ftmTxtDw.bottom - ftmTxtDw.top;

                int iLen = strDistTime_t1_T3.length();
                float[] fAllWidthBuf = new float[iLen];
                m_MyUIPaint2.getTextWidths(strDistTime_t1_T3, fAllWidthBuf);
                float fTextLen = 0.0f;
                for (int i = 0; i < iLen / 2; i++)
                    fTextLen += fAllWidthBuf[i];
                canvas.drawText(strDistTime_t1_T3, m_iMediaPosTxtWidth / 2.0f - fTextLen, (m_iMediaPosTxtHeight * 3.0f / 2 - fHeightT2) / 2 - ftmTxtDw.top, m_MyUIPaint2);
            }
            this.m_iMediaPosTxtBufferUp.position(0);
            m_iMediaPosTxt.copyPixelsToBuffer(this.m_iMediaPosTxtBufferUp);
            this.m_iMediaPosTxtBufferUp.flip();
            ByteBuffer iTmpBuffer = this.m_iMediaPosTxtBuffer;
            this.m_iMediaPosTxtBuffer = m_iMediaPosTxtBufferUp;
            m_iMediaPosTxtBufferUp = iTmpBuffer;
            this.m_MediaPosTxtIdx = ++this.m_lUITxtChangeIdx;
        }
    }
    public void UpdateBrightnessSave() {
        // Counts whole 12-hour periods since the epoch and keeps 0..11, so the keys
        // "Time0".."Time11" are reused every 144 hours; 13 hours after the epoch gives 13 / 12 =
        // 1, slot 1.
        long curTime = System.currentTimeMillis() / 3600000 / 12;
        curTime %= 12;
        // The index starts at -1, which no slot equals, so the first call always writes; after
        // that it writes only on a new slot or a brightness change above 0.001.
        if (curTime != m_lLastUpdateBrightnessIndex || Math.abs(this.m_fLastSaveBrightness - m_fDefaultBright) > 0.001) {
            m_lLastUpdateBrightnessIndex = curTime;
            this.m_fLastSaveBrightness = m_fDefaultBright;
            SharedPreferences localFileShare = getSharedPreferences("VR4PMoviePlayer_BrightnessSave", Context.MODE_PRIVATE);
            if (null != localFileShare) {
                SharedPreferences.Editor iEditor = localFileShare.edit();
                if (null != iEditor) {
                    iEditor.putFloat("Time" + curTime, this.m_fLastSaveBrightness);
                    iEditor.apply();
                }
            }
        }
    }
}
