package com.soltaren.supertools.helpers;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** Scrolling graph of three axes: x red, y green, z blue. */
public class ThreeLineGraph extends LineGraph {

    public ThreeLineGraph(Context context, AttributeSet attrs) {
        super(context, attrs, Color.RED, Color.rgb(0, 160, 0), Color.BLUE);
    }

    /** Adds one reading per axis; scale is the vertical gain in pixels per unit. */
    public void addPoints(int x, int y, int z, int scale) {
        // The argument order matches the colours: x red, y green, z blue.
        append(scale, x, y, z);
    }
}
