// Stand-in for MPAndroidChart (a chart library served only by JitPack, not Maven Central): the
// legend's settings (the stand-in draws no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
