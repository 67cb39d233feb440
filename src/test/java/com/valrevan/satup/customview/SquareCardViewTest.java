package com.valrevan.satup.customview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareCardViewTest {

    @Test
    public void shrinksToTheSmallerSide() {
        SquareCardView view = new SquareCardView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(200, view.getMeasuredHeight());
    }
}
