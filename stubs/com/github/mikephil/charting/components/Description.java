// Stands in for the MPAndroidChart chart library (not served by any reachable registry);
// covers only what this app calls.
package com.github.mikephil.charting.components;

/** Chart description; PieChart draws none, so the app's switch has nothing to keep. */
public class Description {
    public void setEnabled(boolean enabled) {
    }
}
