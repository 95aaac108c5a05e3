package com.soltaren.supertools.helpers;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** Scrolling graph of one value. */
public class SingleLineGraph extends LineGraph {

    /**
     * One orange line. The value times scale is the pixel offset from the centre.
     */
    public SingleLineGraph(Context context, AttributeSet attrs) {
        super(context, attrs, Color.rgb(255, 111, 0));
    }

    /** Adds one reading; scale is the vertical gain in pixels per unit. */
    public void addPoint(int value, int scale) {
        append(scale, value);
    }
}
