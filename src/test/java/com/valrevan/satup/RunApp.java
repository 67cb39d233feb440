/*
 * Starts the local server and the package's launch activity, then follows at most five screens by
 * building whichever activity the previous one started. Each screen gets four seconds of looper
 * time, is printed as an indented tree of visible views with ids and texts, and is drawn to a PNG
 * under target. The run ends early when a screen starts no further activity.
 */
package com.valrevan.satup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program under Robolectric: the local backend, then the manifest's launcher activity;
 * lets each screen run (the splash waits 3 s) and follows the activities it starts, printing each
 * screen's view tree and writing it to target/screen-N-Name.png. Run with
 * mvn -B -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        System.setProperty("satup.server.url", backend.LocalBackend.start());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Stops after five screens or when the last one started nothing, so a screen that keeps
        // starting others cannot loop forever.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Four seconds covers the splash's three-second delay, so the next screen's intent has
            // been recorded before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            System.out.println("== screen " + screen + ": " + type.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView(), "  ");
            save(activity, new File("target/screen-" + screen + "-" + type.getSimpleName() + ".png"));
            // Intents sent to other apps are not expected here, since the class name is loaded
            // from this test's classpath.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view, String indent) {
        // Hidden or gone views are left out along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Views without an id print no id, and the entry name is used in place of the numeric id.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has zero size, and a zero-sized bitmap cannot be
        // created, so such screens are skipped.
        if (root.getWidth() == 0 || root.getHeight() == 0)
            return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The native graphics mode set on the class makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file);
    }
}
