// Stand-in for MPAndroidChart (a chart library served only by JitPack, not Maven Central): the
// x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
