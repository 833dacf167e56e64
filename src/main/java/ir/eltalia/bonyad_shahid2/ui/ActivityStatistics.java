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

import java.util.ArrayList;

/**
 * Two pie charts whose entries are fixed in code below, not computed from the loaded list.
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

        mChartJob.setCenterTextTypeface(Core.getInstance().getApplicationFont());
        mChartJob.setCenterTextSize(19f);
        mChartJob.setCenterText("مشاغل");
        // Slices are shown as shares of the total. The job values sum to 200, so 88 shows as 44%
        // and 6 as 3%.
        mChartJob.setUsePercentValues(true);
        mChartJob.getDescription().setEnabled(false);
        mChartJob.getLegend().setTextSize(14f);
        // The legend runs right to left to match the right-to-left labels.
        mChartJob.getLegend().setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
        mChartJob.getLegend().setTypeface(Core.getInstance().getApplicationFont());
        mChartJob.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        //Data of Job PieChart
        ArrayList<PieEntry> jobEntries = new ArrayList<>();
        jobEntries.add(new PieEntry(88, "کارمند"));
        jobEntries.add(new PieEntry(67, "معلم"));
        jobEntries.add(new PieEntry(25, "جهادگر"));
        jobEntries.add(new PieEntry(6, "کادر ارتش"));
        jobEntries.add(new PieEntry(14, "سایر"));

        // Empty label, so no data set name appears in the legend.
        PieDataSet dataSet = new PieDataSet(jobEntries, "");
        // 3 dp gap between slices.
        dataSet.setSliceSpace(3f);

        // Five colors for five entries. MPAndroidChart picks colors by index modulo the list size,
        // so a sixth entry would repeat the first color. Both charts share this list.
        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(ContextCompat.getColor(this, R.color.colorChart1));
        colors.add(ContextCompat.getColor(this, R.color.colorChart2));
        colors.add(ContextCompat.getColor(this, R.color.colorChart3));
        colors.add(ContextCompat.getColor(this, R.color.colorChart4));
        colors.add(ContextCompat.getColor(this, R.color.colorChart5));


        dataSet.setColors(colors);


        PieData pieData = new PieData(dataSet);
        // PercentFormatter adds the percent sign to values already converted by
        // setUsePercentValues.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(15f);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTypeface(Core.getInstance().getApplicationFont());
        mChartJob.setEntryLabelTypeface(Core.getInstance().getApplicationFont());
        mChartJob.setEntryLabelTextSize(12f);
        mChartJob.setData(pieData);
        // Slices grow in over 1500 ms.
        mChartJob.animateY(1500);


        mChartCity.setCenterTextTypeface(Core.getInstance().getApplicationFont());
        mChartCity.setCenterTextSize(19f);
        mChartCity.setCenterText("شهرها");
        // The city values also sum to 200, so 67 shows as 33.5% and 76 as 38%.
        mChartCity.setUsePercentValues(true);
        mChartCity.getDescription().setEnabled(false);
        // Legend text is 16 here against 14 on the job chart.
        mChartCity.getLegend().setTextSize(16f);
        mChartCity.getLegend().setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
        mChartCity.getLegend().setTypeface(Core.getInstance().getApplicationFont());
        mChartCity.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        //Data of City PieChart
        ArrayList<PieEntry> cityEntries = new ArrayList<>();
        cityEntries.add(new PieEntry(67, "رشت"));
        cityEntries.add(new PieEntry(21, "رودسر"));
        cityEntries.add(new PieEntry(19, "لنگرود"));
        cityEntries.add(new PieEntry(17, "لاهیجان"));
        cityEntries.add(new PieEntry(76, "سایر"));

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

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

    }
}
