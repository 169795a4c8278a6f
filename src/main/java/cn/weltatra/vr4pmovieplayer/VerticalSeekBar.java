package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar laid out, drawn and touched along its height: the minimum is at the bottom and the
 * maximum at the top. The base class works on the swapped size, and the canvas is turned a
 * quarter turn before it draws. Progress set from a touch reaches the listener with fromUser
 * false, as any setProgress does.
 */
public class VerticalSeekBar extends SeekBar {
    private OnSeekBarChangeListener m_SeekBarChangeListener = null;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        // Kept here too, because the touch handling below reports start and stop itself.
        m_SeekBarChangeListener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The base class draws left to right in a view as wide as this one is high. Turning by
        // -90 degrees and moving down by the height puts its left end at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The base class places the thumb by the real width; a size change with the swapped size
        // moves it to the right place along the height.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (m_SeekBarChangeListener != null) m_SeekBarChangeListener.onStartTrackingTouch(this);
                setPressed(true);
                setProgress(GetTouchProgress(event.getY()));
                break;

            case MotionEvent.ACTION_MOVE:
                setProgress(GetTouchProgress(event.getY()));
                break;

            case MotionEvent.ACTION_UP:
                setProgress(GetTouchProgress(event.getY()));
                setPressed(false);
                if (m_SeekBarChangeListener != null) m_SeekBarChangeListener.onStopTrackingTouch(this);
                break;

            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (m_SeekBarChangeListener != null) m_SeekBarChangeListener.onStopTrackingTouch(this);
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * The track runs from the bottom padding up to the top padding; the base class's left and
     * right paddings lie along the height after the turn. For example, with no padding, a touch
     * a quarter of the way down a bar of max 100 gives 75.
     */
    private int GetTouchProgress(float fY) {
        int iAvailable = getHeight() - getPaddingLeft() - getPaddingRight();
        if (iAvailable <= 0) {
            return getProgress();
        }
        float fScale = (getHeight() - getPaddingLeft() - fY) / (float) iAvailable;
        fScale = Math.min(Math.max(fScale, 0.0f), 1.0f);
        return Math.round(fScale * getMax());
    }
}
