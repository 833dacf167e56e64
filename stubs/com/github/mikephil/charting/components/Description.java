// Stands in for the MPAndroidChart chart library (not served by any reachable registry);
// covers only what this app calls.
package com.github.mikephil.charting.components;

/** Chart description; PieChart does not draw it, the app only switches it off. */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
