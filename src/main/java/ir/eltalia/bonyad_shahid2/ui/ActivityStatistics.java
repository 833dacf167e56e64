/*
 * Builds two pie charts from ShahidWrapper's shared list, one by job and one by city. Both use the
 * same steps: countEntries groups the entries, and a PieDataSet with one shared five-color list is
 * wrapped in PieData with a percent formatter. countEntries returns at most five slices, four
 * groups plus one "others" slice. So the five colors give each slice its own color. The legends
 * run right to left and use the application font.
 */
package ir.eltalia.bonyad_shahid2.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import ir.eltalia.bonyad_shahid2.Core;
import ir.eltalia.bonyad_shahid2.R;
import ir.eltalia.bonyad_shahid2.models.Shahid;
import ir.eltalia.bonyad_shahid2.utils.ShahidWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Two pie charts that count the loaded entries by job and by city.
 */
public class ActivityStatistics extends AppCompatActivity
{
    private PieChart mChartJob;
    private PieChart mChartCity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        ImageView btnBack = (ImageView) findViewById(R.id.imgBack);
        btnBack.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        mChartJob = (PieChart) findViewById(R.id.chart);
        mChartCity = (PieChart) findViewById(R.id.chart2);
        // The list is read once here, so the charts show the data as it stands when the screen
        // opens.
        List<Shahid> shahids = ShahidWrapper.getInstance().getShahidList();

        mChartJob.setCenterTextTypeface(Core.getInstance().getApplicationFont());
        mChartJob.setCenterTextSize(19f);
        mChartJob.setCenterText("مشاغل");
        // Slices are shown as shares of the total, so a group of 3 among 12 entries shows as 25%.
        mChartJob.setUsePercentValues(true);
        mChartJob.getDescription().setEnabled(false);
        mChartJob.getLegend().setTextSize(14f);
        mChartJob.getLegend().setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
        mChartJob.getLegend().setTypeface(Core.getInstance().getApplicationFont());
        mChartJob.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        //Data of Job PieChart
        ArrayList<PieEntry> jobEntries = countEntries(shahids, true);

        PieDataSet dataSet = new PieDataSet(jobEntries, "");
        dataSet.setSliceSpace(3f);

        // Five colors, because countEntries returns at most five entries. The city chart reuses
        // this same list.
        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(ContextCompat.getColor(this, R.color.colorChart1));
        colors.add(ContextCompat.getColor(this, R.color.colorChart2));
        colors.add(ContextCompat.getColor(this, R.color.colorChart3));
        colors.add(ContextCompat.getColor(this, R.color.colorChart4));
        colors.add(ContextCompat.getColor(this, R.color.colorChart5));


        dataSet.setColors(colors);


        PieData pieData = new PieData(dataSet);
        // With setUsePercentValues on, PercentFormatter adds a percent sign to each slice's share
        // of the total.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(15f);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTypeface(Core.getInstance().getApplicationFont());
        mChartJob.setEntryLabelTypeface(Core.getInstance().getApplicationFont());
        mChartJob.setEntryLabelTextSize(12f);
        mChartJob.setData(pieData);
        // Each chart draws its slices in over 1500 ms.
        mChartJob.animateY(1500);


        mChartCity.setCenterTextTypeface(Core.getInstance().getApplicationFont());
        mChartCity.setCenterTextSize(19f);
        mChartCity.setCenterText("شهرها");
        mChartCity.setUsePercentValues(true);
        mChartCity.getDescription().setEnabled(false);
        mChartCity.getLegend().setTextSize(16f);
        mChartCity.getLegend().setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
        mChartCity.getLegend().setTypeface(Core.getInstance().getApplicationFont());
        mChartCity.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        //Data of City PieChart
        ArrayList<PieEntry> cityEntries = countEntries(shahids, false);

        // Same settings as the job data set. Only the entries and the legend text size (16 instead
        // of 14) differ.
        PieDataSet dataSet2 = new PieDataSet(cityEntries, "");
        dataSet2.setSliceSpace(3f);

        dataSet2.setColors(colors);


        PieData pieData2 = new PieData(dataSet2);
        pieData2.setValueFormatter(new PercentFormatter());
        pieData2.setValueTextSize(15f);
        pieData2.setValueTextColor(Color.WHITE);
        pieData2.setValueTypeface(Core.getInstance().getApplicationFont());
        mChartCity.setEntryLabelTypeface(Core.getInstance().getApplicationFont());
        mChartCity.setEntryLabelTextSize(12f);
        mChartCity.setData(pieData2);
        mChartCity.animateY(1500);
    }

    /**
     * Counts the entries by job, or by city when byJob is false. The four largest groups get their
     * own slices, largest first; all other entries, those with an empty value among them, are
     * summed under "سایر".
     */
    private ArrayList<PieEntry> countEntries(List<Shahid> shahids, boolean byJob)
    {
        // LinkedHashMap keeps groups in first-seen order. Because the sort below is stable, groups
        // with equal counts keep that order.
        final Map<String, Integer> counts = new LinkedHashMap<>();
        int others = 0;
        for (Shahid shahid : shahids)
        {
            String group = byJob ? shahid.getJob() : shahid.getCity();
            // An empty job or city never gets its own group. It goes straight into the others
            // count.
            if (group.equals(""))
                others++;
            else
                counts.put(group, counts.containsKey(group) ? counts.get(group) + 1 : 1);
        }
        List<String> groups = new ArrayList<>(counts.keySet());
        // Sorts by descending count. The subtraction cannot overflow, since each count lies
        // between 1 and the list size.
        Collections.sort(groups, new Comparator<String>()
        {
            @Override
            public int compare(String a, String b)
            {
                return counts.get(b) - counts.get(a);
            }
        });
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Example: jobs A×5, B×3, C×3, D×2, E×1 and F×1, plus 2 empty ones. The slices are A 5, B
        // 3, C 3 and D 2, and others = 2 + 1 + 1 = 4.
        for (int i = 0; i < groups.size(); i++)
        {
            if (i < 4)
                entries.add(new PieEntry(counts.get(groups.get(i)), groups.get(i)));
            else
                others += counts.get(groups.get(i));
        }
        // A zero "others" slice is left out. For an empty input list the result is empty.
        if (others > 0)
            entries.add(new PieEntry(others, "سایر"));
        return entries;
    }

    /**
     * Only delegates to the default behaviour. Back, and the back image above, close this screen.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

    }
}
