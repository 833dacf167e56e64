// Stands in for the MPAndroidChart chart library (not served by any reachable registry);
// covers only what this app calls.
package com.github.mikephil.charting.formatter;

/** Turns a slice value into the text drawn on the slice. */
public interface ValueFormatter {
    String getFormattedValue(float value);
}
