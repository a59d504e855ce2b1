// Stand-in for the ColorSeekBar library (com.rtugeek.android.colorseekbar), which no registry
// here serves: a bar of colours (black, red, yellow, green, cyan, blue, magenta, white) and a
// thumb; the position (0..100) picks the colour, by touch or by setColorBarPosition, and the
// listener is told of each change. It has no alpha bar, so the alpha position passed is 0.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
    private static final int MAX_POSITION = 100;
    private static final int[] COLORS = {0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00,
            0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFFFFFF};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int colorBarPosition;
    private OnColorChangeListener listener;

    /**
     * The library's layout attributes, such as colour seeds, maximum position, bar height and
     * alpha bar, are ignored here, so the bar always has these eight colours and 100 steps.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(thumbRadius / 4);
        thumbPaint.setColor(0xFF9E9E9E);
    }

    public int getColorBarPosition() {
        return colorBarPosition;
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(MAX_POSITION, position));
        invalidate();
        if (listener != null) {
            listener.onColorChangeListener(colorBarPosition, 0, getColor());
        }
    }

    /** The colour at the current position, between the two nearest colours of the bar. */
    public int getColor() {
        float place = colorBarPosition * (COLORS.length - 1) / (float) MAX_POSITION;
        int index = Math.min((int) place, COLORS.length - 2);
        float part = place - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb(mix(Color.red(from), Color.red(to), part), mix(Color.green(from), Color.green(to), part),
                mix(Color.blue(from), Color.blue(to), part));
    }

    private static int mix(int from, int to, float part) {
        return Math.round(from + (to - from) * part);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(2 * thumbRadius + thumbPaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        float centerY = getHeight() / 2f;
        barPaint.setShader(new LinearGradient(left, 0, right, 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, centerY - thumbRadius / 3, right, centerY + thumbRadius / 3, barPaint);
        float thumbX = left + (right - left) * colorBarPosition / MAX_POSITION;
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        if (right <= left) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        setColorBarPosition(Math.round((event.getX() - left) / (right - left) * MAX_POSITION));
        return true;
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
