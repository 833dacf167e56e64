// Stands in for the MPAndroidChart chart library (not served by any reachable registry);
// covers only what this app calls.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/** Writes a value that is already a percentage with one decimal and a percent sign, e.g. "44.0 %". */
public class PercentFormatter implements ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%.1f %%", value);
    }
}
