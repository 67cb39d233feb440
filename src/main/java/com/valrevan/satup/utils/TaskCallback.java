package com.valrevan.satup.utils;

import android.os.AsyncTask;

/**
 * A background task whose results come back on the main thread.
 */
public abstract class TaskCallback<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    /** The argument that asks a task to work on the cache. */
    public static final String CACHE = "cache";
}
