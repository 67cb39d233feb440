// Stand-in for MPAndroidChart (a chart library served only by JitPack, not Maven Central): a line
// chart's data set (LineDataSet is the one kind there is).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
