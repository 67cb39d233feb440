/*
 * Draws a score-history line chart with MPAndroidChart from the card's chartData, a list of rows.
 * Row 0 holds scores, and row 2 supplies both a base line under the kept scores and a single
 * target point. bindContent builds three data sets (filled score line, thin base line, target
 * point), applies shared formatting, then swaps in a renderer that draws the target label on two
 * lines. Both y axes take their range from the card's chart min and max, and all axes are hidden.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.valrevan.satup.R;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.webservice.datamodel.cards.Card;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SBCardLineChart extends SBCardView {
    /**
     * Looked up with findViewById in bindContent rather than bound by annotation, so it is null
     * until bindContent runs.
     */
    private LineChart chart;

    public SBCardLineChart(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_linechart;
    }

    @Override
    public void bindContent(Card mCard) {
        chart = (LineChart)findViewById(R.id.chart);
        List<List<Object>> nodes = null;
        if (mCard.getChartData() instanceof List) {
            // Any other chartData type leaves nodes null, the loop body never runs and every data
            // set is empty.
            nodes = (List)mCard.getChartData();
        }

        ArrayList<Entry> yVals = new ArrayList<>();
        ArrayList<Entry> yValsBase = new ArrayList<>();
        ArrayList<Entry> yTarget = new ArrayList<>();
        ArrayList<String> dummyTexts = new ArrayList<>();

        // Row 0's length sets the x range. An empty outer list makes nodes.get(0) throw, and row 0
        // values must be Double or the cast below throws ClassCastException.
        for (int i=0; nodes != null && i<nodes.get(0).size(); i++) {
            float ptY = ((Double)nodes.get(0).get(i)).floatValue();
            // LineData takes one x label per index, skipped or not. These are empty, so no label
            // text appears.
            dummyTexts.add("");
            // points with value -1 are skipped
            if (ptY != -1) {
                // The x index is the original position, so skipped points leave gaps: scores 1200,
                // -1, 1350 give entries at x 0 and 2, with three x labels.
                Entry newEntry = new Entry(ptY, i);
                yVals.add(newEntry);

                // Row 1 is never read. Base values are read only at indices kept from row 0, so
                // row 2 must reach at least the last kept index.
                if (nodes.size() > 2) {
                    float minY = toFloat(nodes.get(2).get(i));
                    yValsBase.add(new Entry(minY, i));
                }
            }
        }

        if (nodes != null && nodes.size() > 2) {
            // Element 0 of row 2 sits in the same row the base line reads; for a row 2 starting
            // with the string 1300, the target entry is 1300 at x 0.
            float targetY = toFloat(nodes.get(2).get(0));
            // the attached data marks this entry as the target label for the renderer
            yTarget.add(new Entry(targetY, 0, 0));
        }

        LineDataSet d1 = new LineDataSet(yVals, "");
        d1.setValueTextColor(DomainConfig.getDomainColor(getContext()));
        d1.setColor(DomainConfig.getDomainColor(getContext()));
        d1.setCircleRadius(4f);
        d1.setCircleColor(DomainConfig.getDomainColor(getContext()));
        d1.setDrawCircleHole(false);
        d1.setFillColor(DomainConfig.getDomainColor(getContext()));
        d1.setFillAlpha(70);
        d1.setDrawFilled(true);
        d1.setLineWidth(1.2f);
        d1.setDrawValues(true);
        d1.setHighLightColor(Color.TRANSPARENT);

        LineDataSet base = new LineDataSet(yValsBase, "");
        base.setValueTextColor(DomainConfig.getDomainColor(getContext()));
        base.setColor(DomainConfig.getDomainColor(getContext()));
        base.setCircleRadius(0f);
        base.setCircleColor(DomainConfig.getDomainColor(getContext()));
        base.setDrawCircleHole(false);
        base.setLineWidth(1.0f);
        base.setDrawValues(false);
        base.setHighLightColor(Color.TRANSPARENT);

        // The label is never shown because the legend is disabled below.
        LineDataSet targetData = new LineDataSet(yTarget, "Target Score");
        targetData.setValueTextColor(DomainConfig.getDomainColor(getContext()));
        targetData.setColor(DomainConfig.getDomainColor(getContext()));
        targetData.setCircleRadius(0f);
        targetData.getCircleColor(Color.TRANSPARENT);
        targetData.setDrawCircleHole(false);
        targetData.setLineWidth(1.0f);
        targetData.setHighLightColor(Color.TRANSPARENT);

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(d1);
        sets.add(base);
        sets.add(targetData);

        LineData data = new LineData(dummyTexts, sets);
        data.setValueTextSize(14f);
        // This sets a zero-decimal formatter on every data set, so it must come before the target
        // formatter below, which then overrides it for the target set only.
        data.setValueFormatter(new DefaultValueFormatter(0));

        targetData.setValueFormatter(new ValueFormatter() {
            // Grouping with no decimals: 1350.4 prints as 1,350, giving the label Target, a line
            // break, then 1,350.
            private final DecimalFormat format = new DecimalFormat("###,###,###,##0");

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "Target\n" + format.format(value);
            }
        });

        // set data
        chart.setData(data);

        chart.setAutoScaleMinMaxEnabled(true);
        chart.setDrawGridBackground(false);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(false);

        chart.setDrawBorders(false);
        chart.setBorderColor(Color.TRANSPARENT);
        chart.setExtraTopOffset(10);
        chart.setExtraRightOffset(30);
        chart.setExtraLeftOffset(30);
        chart.setDescription("Your Score History");

        chart.setPinchZoom(false);
        // Highlights data set 0 at index yVals.size() - 1, which is the last x index only when no
        // score was skipped. The transparent highlight color keeps the highlight line invisible.
        chart.highlightValue(yVals.size() - 1, 0);
        chart.setNoDataTextDescription("No data provided for the chart.");
        // Value labels are drawn only while the visible entry count stays below this limit.
        chart.setMaxVisibleValueCount(9);

        // entries carrying data are drawn as multi-line labels, shifted up and left
        chart.setRenderer(new LineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()) {
            @Override
            public void drawValue(Canvas c, ValueFormatter formatter, float value, Entry entry, int dataSetIndex, float x, float y) {
                // Plain entries draw as one line at the given point. Entries with data draw each
                // newline-separated part on its own line, starting one line height up and one line
                // height left, so the two-line target label has its first line above the point and
                // its second on it.
                String strValue = formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler);

                if (entry.getData() == null) {
                    c.drawText(strValue, x, y, mValuePaint);
                } else {
                    y = y - 1 * (mValuePaint.descent() - mValuePaint.ascent());
                    x = x - (mValuePaint.descent() - mValuePaint.ascent());

                    String[] split = strValue.split("\n");
                    for (String txt : split) {
                        c.drawText(txt, x, y, mValuePaint);
                        y += mValuePaint.descent() - mValuePaint.ascent();
                    }
                }
            }
        });

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setEnabled(false);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setAxisMinValue(mCard.getChartMin());
        yAxis.setStartAtZero(false);
        yAxis.setAxisMaxValue(mCard.getChartMax());

        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setAxisMinValue(mCard.getChartMin());
        yAxisRight.setStartAtZero(false);
        yAxisRight.setAxisMaxValue(mCard.getChartMax());

        XAxis xAxis = chart.getXAxis();
        // With the x axis off, the empty x labels are never drawn.
        xAxis.setEnabled(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        // Recomputes chart bounds after the data and axis changes; invalidate then schedules a
        // redraw.
        chart.notifyDataSetChanged();
        chart.setAutoScaleMinMaxEnabled(true);

        chart.invalidate();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            chart.setHardwareAccelerationEnabled(false);
        }
    }

    private float toFloat(Object value) {
        // Strings are parsed with Float.valueOf, which throws NumberFormatException on non-numeric
        // text; Doubles are narrowed; null or any other type, such as Integer, yields 0.
        float res = 0;
        if (value instanceof String) {
            res = Float.valueOf((String) value);
        } else if (value instanceof Double) {
            res = ((Double) value).floatValue();
        }

        return res;
    }
}
