// Stands in for the MPAndroidChart chart library (not served by any reachable registry);
// covers only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Ring-shaped pie chart: one arc per entry sized by its share of the total, with the value
 * and label of each entry on its slice and the centre text in the hole. Sizes are in dp.
 */
public class PieChart extends View {
    /**
     * This stub keeps the description and returns it for callers to set up but never draws it,
     * whereas the library's chart draws its description text on the chart.
     */
    private final Description description = new Description();
    /**
     * Likewise never drawn here, whereas the library's chart draws a legend of the data set's
     * labels and colors unless it is disabled.
     */
    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.WHITE);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.BLACK);
    }

    public void setCenterText(CharSequence text) {
        centerText = text != null ? text : "";
        invalidate();
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
        invalidate();
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerPaint.setTypeface(typeface);
        invalidate();
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
        invalidate();
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
        invalidate();
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        labelPaint.setTypeface(typeface);
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** Draws the chart again; there is no animation. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        // With no data this stub still draws the centre text, while the library's chart draws only
        // its no-data message and returns.
        if (data != null && data.getDataSet() != null) {
            drawSlices(canvas, data.getDataSet(), cx, cy, radius, density);
        }

        centerPaint.setTextSize(centerTextSize * density);
        float centerY = cy - (centerPaint.ascent() + centerPaint.descent()) / 2f;
        canvas.drawText(centerText, 0, centerText.length(), cx, centerY, centerPaint);
    }

    /** Draws the slices as arcs of a ring from half the radius to the full radius. */
    private void drawSlices(Canvas canvas, PieDataSet dataSet, float cx, float cy, float radius,
            float density) {
        List<PieEntry> entries = dataSet.getEntries();
        float total = 0f;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        if (total <= 0f) {
            return;
        }
        float ringRadius = radius * 0.75f;
        oval.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        slicePaint.setStrokeWidth(radius / 2f);
        float gap = (float) Math.toDegrees(dataSet.getSliceSpace() * density / ringRadius);
        valuePaint.setTextSize(data.getValueTextSize() * density);
        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTypeface(data.getValueTypeface());
        labelPaint.setTextSize(entryLabelTextSize * density);

        float angle = -90f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = 360f * entry.getValue() / total;
            slicePaint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, angle + gap / 2f, Math.max(sweep - gap, 0f), false, slicePaint);

            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(middle) * ringRadius;
            float y = cy + (float) Math.sin(middle) * ringRadius;
            float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
            canvas.drawText(data.getValueFormatter().getFormattedValue(value), x, y, valuePaint);
            if (entry.getLabel() != null) {
                canvas.drawText(entry.getLabel(), x, y + labelPaint.getTextSize(), labelPaint);
            }
            angle += sweep;
        }
    }
}
