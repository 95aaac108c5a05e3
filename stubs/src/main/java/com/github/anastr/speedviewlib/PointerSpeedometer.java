// Stand-in for speedviewlib's PointerSpeedometer gauge: a View that draws a 270-degree arc and a needle for
// the speed set with speedTo(float), the only member the app reaches.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PointerSpeedometer extends View {

    /**
     * The scale, fixed because the app sets no range: 0..250 holds the speedometer's km/h (cars), the
     * sound meter's dB (at most about 91 for 16-bit audio) and the Wi-Fi tester's Mbit/s.
     */
    private static final float MIN_SPEED = 0.0f;
    private static final float MAX_SPEED = 250.0f;
    private static final float START_ANGLE = 135.0f;
    private static final float SWEEP_ANGLE = 270.0f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float speed = MIN_SPEED;

    public PointerSpeedometer(Context context) {
        this(context, null);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setColor(Color.LTGRAY);
        needlePaint.setStyle(Paint.Style.STROKE);
        needlePaint.setStrokeWidth(3 * density);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        needlePaint.setColor(Color.RED);
    }

    /**
     * Sets the shown speed, clamped to 0..250 (e.g. the sound meter's Integer.MIN_VALUE for silence
     * shows 0; NaN shows 0), and redraws.
     */
    public void speedTo(float speed) {
        if (Float.isNaN(speed)) {
            speed = MIN_SPEED;
        }
        this.speed = Math.max(MIN_SPEED, Math.min(MAX_SPEED, speed));
        invalidate();
    }

    /** For tests: the shown (clamped) speed. */
    public float getSpeed() {
        return speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - 2 * inset;
        if (size <= 0) {
            return;
        }
        float centreX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0f;
        float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2.0f;
        float radius = size / 2.0f;
        arcBounds.set(centreX - radius, centreY - radius, centreX + radius, centreY + radius);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, arcPaint);

        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * (speed - MIN_SPEED) / (MAX_SPEED - MIN_SPEED));
        float needle = radius * 0.85f;
        canvas.drawLine(centreX, centreY, centreX + (float) (needle * Math.cos(angle)),
                centreY + (float) (needle * Math.sin(angle)), needlePaint);
    }
}
