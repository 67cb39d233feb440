/*
 * Checks two custom views. SBWebView is given HTML with a relative image, and the WebView must
 * receive it with the image source resolved against the local server's images path. Once a bitmap
 * is cached under that exact loaded HTML, a second load shows the bitmap in the view's ImageView.
 * CircleFillView is built from an attribute set, and reflection then reads its private paints and
 * flags to check that each attribute reached the right field.
 */
package com.valrevan.satup.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import backend.LocalBackend;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    @Test
    public void questionHtmlLoadsLiveThenFromItsCachedSnapshot() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SBWebView view = new SBWebView(activity);
        view.setCommonSettings(null);
        // LocalBackend.start() returns the server's base URL. Relative image sources are expected
        // to resolve under its /images/ path.
        String base = LocalBackend.start() + "/images/";

        view.loadHtml("<p>x = 2 <img src=\"q1.png\"></p>", base);
        android.webkit.WebView web = view.findViewById(R.id.webView);
        // Robolectric's shadow keeps the last HTML passed to loadDataWithBaseURL, so this is the
        // markup the view actually loaded, with its rewritten src.
        String loaded = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(loaded, loaded.contains("src=\"" + base + "q1.png\""));

        // Once the page is captured under its content, the next load shows the snapshot.
        Bitmap snapshot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The cache key is the whole loaded HTML string, so the snapshot matches only a load that
        // produces the same string again.
        SBApplication.getInstance().peekImageCache().put(loaded, new BitmapDrawable(activity.getResources(), snapshot));
        view.loadHtml("<p>x = 2 <img src=\"q1.png\"></p>", base);
        ImageView image = view.findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(snapshot, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void circleFillViewReadsItsAttributesByIndex() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CircleFillView view = new CircleFillView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.outerCircleColor, "#ff0000")
                .addAttribute(R.attr.strokeOuterCircle, "false")
                .addAttribute(R.attr.strokeOuterCircleWidth, "7")
                .addAttribute(R.attr.innerCircleColor, "#00ff00")
                .addAttribute(R.attr.hideInnerCircle, "false")
                .build());
        // #ff0000 becomes the opaque 0xffff0000, and width 7 reaches the outer paint as 7f.
        assertEquals(0xffff0000, paint(view, "outerPaint").getColor());
        assertEquals(7f, paint(view, "outerPaint").getStrokeWidth(), 0f);
        // The inner colour, #00ff00, becomes 0xff00ff00. Distinct values for each attribute show
        // that no index handed one attribute's value to another field.
        assertEquals(0xff00ff00, paint(view, "innerPaint").getColor());
        assertFalse(flag(view, "strokeOuterCircle"));
        assertFalse(flag(view, "hideInnerCircle"));
    }

    /**
     * Reads the private Paint field with the given name. If the field is renamed, getDeclaredField
     * throws NoSuchFieldException and the test fails.
     */
    private static Paint paint(CircleFillView view, String name) throws Exception {
        Field field = CircleFillView.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Paint) field.get(view);
    }

    /**
     * getBoolean needs the field to be a primitive boolean, or it throws.
     */
    private static boolean flag(CircleFillView view, String name) throws Exception {
        Field field = CircleFillView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getBoolean(view);
    }
}
