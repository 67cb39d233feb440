// Stand-in for MPAndroidChart (a chart library served only by JitPack, not Maven Central): draws a
// line chart's data sets (fill, line, circles, highlight) and their value labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws each set as straight segments between its points in list order, with an optional fill down
 * to the bottom of the content area, circles, a vertical highlight line, and value labels centred
 * a circle radius plus 4 dp above each point.
 */
public class LineChartRenderer {
    protected final LineChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return value * mChart.getResources().getDisplayMetrics().density;
    }

    /**
     * The animator is kept but never read, so every point is drawn in full at once, whereas the
     * library scales points by the animation phase.
     */
    public void drawData(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        for (Object s : mChart.getData().getDataSets()) {
            LineDataSet set = (LineDataSet) s;
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty())
                continue;
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = mChart.getPixelX(entries.get(i).getXIndex());
                float y = mChart.getPixelY(entries.get(i).getVal());
                if (i == 0)
                    line.moveTo(x, y);
                else
                    line.lineTo(x, y);
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(mChart.getPixelX(entries.get(entries.size() - 1).getXIndex()), content.bottom);
                fill.lineTo(mChart.getPixelX(entries.get(0).getXIndex()), content.bottom);
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(fill, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
            c.drawPath(line, mRenderPaint);
            if (set.getCircleRadius() > 0) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < entries.size(); i++) {
                    float x = mChart.getPixelX(entries.get(i).getXIndex());
                    float y = mChart.getPixelY(entries.get(i).getVal());
                    mRenderPaint.setColor(set.getCircleColor(i));
                    c.drawCircle(x, y, dp(set.getCircleRadius()), mRenderPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mRenderPaint.setColor(Color.WHITE);
                        c.drawCircle(x, y, dp(set.getCircleRadius()) / 2, mRenderPaint);
                    }
                }
            }
        }
    }

    /** A vertical line through the entry at xIndex of the data set, in the set's highlight colour. */
    public void drawHighlighted(Canvas c, int xIndex, int dataSetIndex) {
        List<?> sets = mChart.getData().getDataSets();
        if (dataSetIndex < 0 || dataSetIndex >= sets.size())
            return;
        LineDataSet set = (LineDataSet) sets.get(dataSetIndex);
        for (Entry e : set.getEntries()) {
            if (e.getXIndex() == xIndex) {
                RectF content = mViewPortHandler.getContentRect();
                float x = mChart.getPixelX(xIndex);
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setColor(set.getHighLightColor());
                mRenderPaint.setStrokeWidth(dp(1));
                c.drawLine(x, content.top, x, content.bottom, mRenderPaint);
            }
        }
    }

    /** Labels every entry of the sets that draw values, above its point, while the chart holds fewer
     *  entries than its maximum visible value count. */
    public void drawValues(Canvas c) {
        LineData data = mChart.getData();
        if (data.getEntryCount() >= mChart.getMaxVisibleCount())
            return;
        mValuePaint.setTextSize(dp(data.getValueTextSize()));
        List<?> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = (LineDataSet) sets.get(i);
            if (!set.isDrawValuesEnabled())
                continue;
            mValuePaint.setColor(set.getValueTextColor());
            float offset = dp(set.getCircleRadius()) + dp(4);
            for (Entry e : set.getEntries())
                drawValue(c, set.getValueFormatter(), e.getVal(), e, i,
                        mChart.getPixelX(e.getXIndex()), mChart.getPixelY(e.getVal()) - offset);
        }
    }

    public void drawValue(Canvas c, ValueFormatter formatter, float value, Entry entry, int dataSetIndex, float x, float y) {
        c.drawText(formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler), x, y, mValuePaint);
    }
}
