// Stand-in for MPAndroidChart (a chart library served only by JitPack, not Maven Central): a y
// axis, whose range decides where values are drawn (an unset end follows the data).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float axisMinValue = Float.NaN;
    private float axisMaxValue = Float.NaN;
    private boolean startAtZero = true;

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    /** The bottom of the range for data whose smallest value is dataMin. */
    public float getAxisMinimum(float dataMin) {
        if (!Float.isNaN(axisMinValue))
            return axisMinValue;
        return startAtZero ? Math.min(0f, dataMin) : dataMin;
    }

    /** The top of the range for data whose largest value is dataMax. */
    public float getAxisMaximum(float dataMax) {
        return Float.isNaN(axisMaxValue) ? dataMax : axisMaxValue;
    }
}
