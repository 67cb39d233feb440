// Stand-in for MPAndroidChart (a chart library served only by JitPack, not Maven Central): the
// x labels and data sets of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final List<String> xVals;
    private final List<ILineDataSet> dataSets;
    private float valueTextSize = 10f;

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public int getXValCount() {
        return xVals.size();
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    /** The number of entries in all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : dataSets)
            count += ((LineDataSet) set).getEntries().size();
        return count;
    }

    /** Text size of the drawn values, in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /** Gives every data set this formatter; a set may take another one afterwards. */
    public void setValueFormatter(ValueFormatter formatter) {
        for (ILineDataSet set : dataSets)
            ((LineDataSet) set).setValueFormatter(formatter);
    }
}
