package com.soltaren.supertools.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling line chart shared by the graphs: keeps the latest samples of each line and draws
 * them left to right, the newest at the right edge. A value v added with scale s is drawn at
 * centerY + v * s, clamped to the view's height.
 */
abstract class LineGraph extends View {
    static final int MAX_POINTS = 100;

    /**
     * Oldest first. Each array holds one value per line, already multiplied by its scale.
     */
    private final List<long[]> samples = new ArrayList<>();
    private final Paint[] paints;
    private final Path path = new Path();

    /**
     * One paint per colour, and the number of colours fixes the number of lines. Each sample must
     * hold at least that many values.
     */
    LineGraph(Context context, AttributeSet attrs, int... colors) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paints = new Paint[colors.length];
        for (int i = 0; i < colors.length; i++) {
            paints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            paints[i].setStyle(Paint.Style.STROKE);
            // Two density-independent pixels wide.
            paints[i].setStrokeWidth(2 * density);
            paints[i].setColor(colors[i]);
        }
    }

    /** Appends one sample per line, dropping the oldest beyond MAX_POINTS. */
    void append(int scale, int... values) {
        long[] sample = new long[values.length];
        for (int i = 0; i < values.length; i++) {
            // Widening to long before multiplying keeps int × int from overflowing.
            sample[i] = (long) values[i] * scale;
        }
        if (samples.size() == MAX_POINTS) {
            // remove(0) shifts the list, which holds at most MAX_POINTS - 1 items here.
            samples.remove(0);
        }
        samples.add(sample);
        invalidate();
    }

    public void clearGraph() {
        samples.clear();
        invalidate();
    }

    /** The number of samples held (at most MAX_POINTS). */
    public int getPointCount() {
        return samples.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // There are MAX_POINTS - 1 gaps, so a full buffer spans x = 0 to width. A width of 990
        // gives a step of 10.
        float step = width / (float) (MAX_POINTS - 1);
        for (int line = 0; line < paints.length; line++) {
            path.reset();
            for (int i = 0; i < samples.size(); i++) {
                // The newest sample sits at x = width, and each older one is one step further
                // left.
                float x = width - (samples.size() - 1 - i) * step;
                // Screen y grows downward, so positive values are drawn below the centre. Results
                // are clamped to 0..height.
                float y = Math.max(0, Math.min(height, height / 2f + samples.get(i)[line]));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paints[line]);
        }
    }
}
