// Stands in for the MPAndroidChart chart library (not served by any reachable registry);
// covers only what this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.Collections;
import java.util.List;

/** The entries of a pie with their colours and the gap between slices (in dp). */
public class PieDataSet {
    private final List<PieEntry> entries;
    private float sliceSpace;
    private List<Integer> colors = Collections.singletonList(Color.rgb(140, 234, 255));

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** Colour of slice {@code index}; the colour list repeats when there are more entries. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
