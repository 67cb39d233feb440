/*
 * Serves as the process-wide access point: onCreate stores the one application instance and the
 * dependency component in static fields, which the rest of the app reads through the static
 * getters, and it installs the leak watcher. The flag, metadata and effort accessors all read and
 * write one private preferences file, the same file name that DomainConfig uses. The image cache
 * is created lazily on the first request.
 */
package com.valrevan.satup;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;

import com.valrevan.satup.core.AppComponent;
import com.valrevan.satup.core.AppComponentImpl;
import com.valrevan.satup.core.AppModule;
import com.valrevan.satup.utils.cache.ImageCache;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * The application: builds the component before anything asks for it, creates the home data
 * manager so that it listens on the bus, and keeps the app-wide flags in the "preferences" file.
 */
public class SBApplication extends Application {
    private static SBApplication instance;
    private static AppComponent coreComponent;
    private ImageCache imageCache;
    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the component is built, so getInstance and getContext return this
        // application to everything that runs later in onCreate; before onCreate they return null.
        instance = this;
        refWatcher = LeakCanary.install(this);
        coreComponent = AppComponentImpl.builder().setUtilsModule(new AppModule()).build();
        coreComponent.getSettings();
    }

    public static SBApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** Watches objects that should be garbage collected soon, such as destroyed fragments. */
    public static RefWatcher watcherFrom(Context context) {
        return ((SBApplication) context.getApplicationContext()).refWatcher;
    }

    public static AppComponent getCoreComponent() {
        return coreComponent;
    }

    private SharedPreferences preferences() {
        return getSharedPreferences("preferences", MODE_PRIVATE);
    }

    public boolean isFirstLaunch() {
        return preferences().getBoolean("FirstLaunch", true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after it sees the new value.
        preferences().edit().putBoolean("FirstLaunch", firstLaunch).apply();
    }

    public void setProfileWizardSaved(boolean saved) {
        preferences().edit().putBoolean("ProfileWizardSaved", saved).apply();
    }

    public String getBranchMetaData() {
        return preferences().getString("BranchMetaData", null);
    }

    public void setBranchMetaData(String metaData) {
        preferences().edit().putString("BranchMetaData", metaData).apply();
    }

    /** Counts the practice efforts the user has made. */
    public void addEffort(int effort) {
        // Reads, adds and writes one key: with Effort at 5, addEffort(3) stores 8, and with no
        // value yet the count starts from 0.
        preferences().edit().putInt("Effort", preferences().getInt("Effort", 0) + effort).apply();
    }

    public ImageCache getImageCache(FragmentManager fragmentManager) {
        if (imageCache == null)
            imageCache = new ImageCache(this);
        return imageCache;
    }

    /**
     * Returns null until getImageCache has been called once.
     */
    public ImageCache peekImageCache() {
        return imageCache;
    }
}
