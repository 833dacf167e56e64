// Stands in for the MPAndroidChart chart library (not served by any reachable registry);
// covers only what this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/** Legend settings; PieChart draws no legend, so the settings are taken and not kept. */
public class Legend {
    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public void setTextSize(float textSize) {
    }

    public void setDirection(LegendDirection direction) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
    }
}
