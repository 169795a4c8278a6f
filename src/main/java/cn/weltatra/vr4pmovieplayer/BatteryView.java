/*
 * Custom view that draws a battery gauge: a rounded outline, an inner fill whose width follows the
 * charge percentage, and the percentage as centred text. onSizeChanged derives the outline
 * rectangle, the fill rectangle and the corner radius from the view size. onDraw reads the charge
 * from m_batteryManager each time it draws. The view never invalidates itself, so the level shown
 * changes only when the owner causes a redraw.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;

public class BatteryView extends View {

    private final RectF m_rectFBackground = new RectF();
    private final RectF m_rectFProgress = new RectF();
    private final RectF m_rectFProgressLocal = new RectF();
    private final Paint m_paintBackground = new Paint();
    private final Paint m_paintProgress = new Paint();
    private final Paint m_paintProgTxt=new Paint();
    private final Path  m_ProgressPath   = new Path();

    /**
     * Corner radius, recomputed on each size change as one sixth of the outline's shorter side.
     */
    private float m_fcornerWidth = 10.0f;

    /**
     * Set by the owner; while it is null the gauge shows 100.
     */
    public BatteryManager m_batteryManager = null;

    public BatteryView(Context context) {
        super(context);
        init(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context c) {
        m_paintBackground.setStyle(Style.STROKE);
        m_paintProgress.setStyle(Style.FILL);

        m_paintBackground.setAntiAlias(true);
        m_paintProgress.setAntiAlias(true);

        m_paintBackground.setColor(0xC2FFFFFF);
        m_paintProgress.setColor(0x52FFFFFF);

        m_paintProgTxt.setColor(0xC2FFFFFF);
        Typeface font = Typeface.create("sans-serif", Typeface.NORMAL);
        m_paintProgTxt.setTypeface(font);
        m_paintProgTxt.setTextSize(32.f);
    }

    /**
     * The parameters set, in order, the text colour, the fill colour and the outline colour. They
     * apply from the next draw.
     */
    public void SetTextColor(int text, int image, int shell)
    {
        m_paintBackground.setColor(shell);
        m_paintProgress.setColor(image);
        m_paintProgTxt.setColor(text);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The outline sits 3 px inside the padding and the fill 2 px inside the outline. For a 120
        // x 60 view with no padding, the outline spans 3..117 by 3..57, the fill spans 5..115 by
        // 5..55, and the radius is 54 / 6 = 9.
        m_rectFBackground.left = getPaddingLeft() + 3;
        m_rectFBackground.top = getPaddingTop() + 3;
        m_rectFBackground.right = getWidth() - getPaddingRight() - 3;
        m_rectFBackground.bottom = getHeight() - getPaddingBottom() - 3;

        m_rectFProgress.left = m_rectFBackground.left + 2;
        m_rectFProgress.top = m_rectFBackground.top + 2;
        m_rectFProgress.right = m_rectFBackground.right - 2;
        m_rectFProgress.bottom = m_rectFBackground.bottom - 2;

        m_fcornerWidth = Math.min(m_rectFBackground.right - m_rectFBackground.left,
                m_rectFBackground.bottom - m_rectFBackground.top);
        m_fcornerWidth /= 6.f;
    }

    /**
     * Per-character widths for up to three digits, reused on every draw.
     */
    float[] fStrWidth = new float[3];
    @Override
    protected void onDraw(Canvas canvas) {
        int iProgress = 100;
        if(m_batteryManager != null) {
            iProgress = m_batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        // The capacity is clamped to 0..100, which keeps the fill inside the gauge and the text to
        // one to three digits.
        iProgress = Math.min(Math.max(iProgress, 0), 100);

        canvas.drawRoundRect(m_rectFBackground, m_fcornerWidth, m_fcornerWidth, m_paintBackground);

        canvas.save();

        // Clipping to the outline's rounded shape keeps the ends of the fill inside the outline
        // corners.
        m_ProgressPath.reset();
        m_ProgressPath.addRoundRect(m_rectFBackground, m_fcornerWidth, m_fcornerWidth, Path.Direction.CW);
        canvas.clipPath(m_ProgressPath);
        // The fill width is the full inner width scaled by the percentage. At 45% of a 110 px
        // inner width, the fill ends 49.5 px right of its left edge.
        float fRight = m_rectFProgress.right - m_rectFProgress.left;
        fRight = iProgress * fRight;
        fRight /= 100.f;
        m_rectFProgressLocal.set(m_rectFProgress);
        m_rectFProgressLocal.right = m_rectFProgressLocal.left + fRight;
        canvas.drawRoundRect(m_rectFProgressLocal, m_fcornerWidth, m_fcornerWidth, m_paintProgress);

        canvas.restore();

        String strPos = "" + iProgress;
        // After the clamp the string always has one to three characters, matching the three slots
        // in fStrWidth.
        if(strPos.length() > 0 && strPos.length() <= 3){
            // The text height follows the inner fill height, replacing the 32 set in init.
            m_paintProgTxt.setTextSize(m_rectFProgress.bottom - m_rectFProgress.top);
            fStrWidth[0] = fStrWidth[1] = fStrWidth[2] = 0.f;
            m_paintProgTxt.getTextWidths(strPos,fStrWidth);
            Paint.FontMetrics fontMetrics = m_paintProgTxt.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;

            // Sums the widths of the digits present, so the text can be centred horizontally in
            // the outline.
            float fTextWidth = fStrWidth[0];
            if(strPos.length() > 1){
                fTextWidth += fStrWidth[1];
            }
            if(strPos.length() > 2){
                fTextWidth += fStrWidth[2];
            }

            float fTotalWidth = m_rectFBackground.right - m_rectFBackground.left;
            float fTotalHeight = m_rectFBackground.bottom - m_rectFBackground.top;
            // The baseline is the top of the vertically centred text box minus fontMetrics.top,
            // which is negative, so the glyphs sit centred in the outline.
            canvas.drawText(strPos,
                    m_rectFBackground.left + (fTotalWidth - fTextWidth) / 2.f,
                    m_rectFBackground.top + (fTotalHeight - fontHeight) / 2.f - fontMetrics.top,
                    m_paintProgTxt);
        }
    }
}
