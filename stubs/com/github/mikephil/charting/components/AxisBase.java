// Stand-in for MPAndroidChart (a chart library served only by JitPack, not Maven Central): axis
// settings (the stand-in draws no axis lines, grid lines or labels).
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }
}
