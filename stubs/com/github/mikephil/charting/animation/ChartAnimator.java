// Stand-in for MPAndroidChart (a chart library served only by JitPack, not Maven Central): chart
// animation; charts are drawn at once, in full.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
