// Stand-in for MPAndroidChart (a chart library served only by JitPack, not Maven Central): a view
// that draws its line data inside the offsets, x from the first to the last index and y over the
// left axis range, with the description at the bottom right. Touch, zoom, axes and the legend are
// settings only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Maps entries onto the content area in straight proportion, x from index 0 up to the larger of
 * the label count less one and the highest entry index, and y over the left axis range. It then
 * draws the grid background, the renderer's lines, the highlight, the values, the border and the
 * description, all in full at once. Unlike the library, it draws no axis lines, grid lines, axis
 * labels or legend, whatever the axis and legend settings say. It also does not animate or handle
 * touch, dragging or zooming.
 */
public class LineChart extends View {
    private static final float MIN_OFFSET = 10f;

    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineChartRenderer renderer;
    private LineData data;
    private float xMin, xMax, yMin, yMax;
    private String description = "Description";
    private String noDataTextDescription;
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private float extraTopOffset, extraRightOffset, extraLeftOffset;
    private int maxVisibleCount = 100;
    private int highlightXIndex = -1;
    private int highlightDataSetIndex;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        renderer = new LineChartRenderer(this, animator, viewPortHandler);
        textPaint.setColor(Color.GRAY);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /** Works out the x and y ranges again from the data and the left axis. */
    public void notifyDataSetChanged() {
        if (data == null)
            return;
        xMin = 0;
        xMax = data.getXValCount() - 1;
        float dataMin = Float.MAX_VALUE, dataMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : ((LineDataSet) set).getEntries()) {
                xMax = Math.max(xMax, e.getXIndex());
                dataMin = Math.min(dataMin, e.getVal());
                dataMax = Math.max(dataMax, e.getVal());
            }
        }
        if (dataMin > dataMax)
            dataMin = dataMax = 0;
        yMin = axisLeft.getAxisMinimum(dataMin);
        yMax = axisLeft.getAxisMaximum(dataMax);
    }

    public float getPixelX(int xIndex) {
        RectF content = viewPortHandler.getContentRect();
        float range = xMax - xMin;
        return range <= 0 ? content.centerX() : content.left + (xIndex - xMin) / range * content.width();
    }

    public float getPixelY(float value) {
        RectF content = viewPortHandler.getContentRect();
        float range = yMax - yMin;
        return range == 0 ? content.centerY() : content.bottom - (value - yMin) / range * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dp(12));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            if (noDataTextDescription != null)
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + dp(16), textPaint);
            return;
        }
        // The margins are a fixed 10 dp plus the extra offsets, whereas the library also makes
        // room for axis labels and the legend, which this stub never draws.
        viewPortHandler.getContentRect().set(dp(MIN_OFFSET + extraLeftOffset), dp(MIN_OFFSET + extraTopOffset),
                getWidth() - dp(MIN_OFFSET + extraRightOffset), getHeight() - dp(MIN_OFFSET));
        if (drawGridBackground) {
            textPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(viewPortHandler.getContentRect(), textPaint);
            textPaint.setColor(Color.GRAY);
        }
        renderer.drawData(canvas);
        if (highlightXIndex >= 0)
            renderer.drawHighlighted(canvas, highlightXIndex, highlightDataSetIndex);
        renderer.drawValues(canvas);
        if (drawBorders) {
            Paint border = new Paint();
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            canvas.drawRect(viewPortHandler.getContentRect(), border);
        }
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(dp(9));
        canvas.drawText(description, getWidth() - dp(MIN_OFFSET), getHeight() - dp(4), textPaint);
    }

    public void setRenderer(LineChartRenderer renderer) {
        this.renderer = renderer;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    /** Offsets in dp, added to the chart's own. */
    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    /** Value labels are drawn only while the chart holds fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return maxVisibleCount;
    }

    public void highlightValue(int xIndex, int dataSetIndex) {
        highlightXIndex = xIndex;
        highlightDataSetIndex = dataSetIndex;
        invalidate();
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    // touch and zoom are not supported; the y range always follows the left axis
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }
}
