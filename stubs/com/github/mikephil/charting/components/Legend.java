// Stands in for the MPAndroidChart chart library (not served by any reachable registry);
// covers only what this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/** Legend settings; PieChart keeps them but does not draw a legend. */
public class Legend {
    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    private float textSize = 10f;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    private Typeface typeface;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setDirection(LegendDirection direction) {
        this.direction = direction;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }
}
