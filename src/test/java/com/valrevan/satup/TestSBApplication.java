package com.valrevan.satup;

import butterknife.internal.DebouncingOnClickListener;

import com.squareup.otto.Bus;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.core.BusHolder;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.robolectric.TestLifecycleApplication;

/**
 * The application that Robolectric starts for every test in place of SBApplication (it looks for
 * "Test" + the manifest's class name). Each test gets a new application in the same JVM, while
 * the Otto bus is static: when a test ends, the bus forgets whatever that test's application,
 * activities and fragments registered on it.
 */
public class TestSBApplication extends SBApplication implements TestLifecycleApplication {
    /**
     * A debounced click turns clicks off until the main looper runs the post that turns them on
     * again; a test that ends before that leaves them off for every later test. Each test starts
     * with them on.
     */
    @Override
    public void beforeTest(Method method) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // The tracker is a singleton holding the preferences of the application that made it:
            // this test's application makes its own.
            Field tracker = AnalyticsTracker.class.getDeclaredField("instance");
            tracker.setAccessible(true);
            tracker.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            for (String registrations : new String[]{"handlersByType", "producersByType"}) {
                Field field = Bus.class.getDeclaredField(registrations);
                field.setAccessible(true);
                ((Map<?, ?>) field.get(BusHolder.getBus())).clear();
            }
            // A click's re-enabling post dies with the test's looper, so ButterKnife's static
            // debounce flag could stay off and swallow every bound click of the next tests.
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
