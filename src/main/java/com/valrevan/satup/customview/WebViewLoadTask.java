/*
 * Task that caches a CacheableWebView's rendering. It prepares the drawing cache before running,
 * captures it in the background, and loads from the cache when the capture succeeds. The view
 * reference is dropped after the task completes or is cancelled, so the task no longer holds the
 * view.
 */
package com.valrevan.satup.customview;

import com.valrevan.satup.utils.TaskCallback;

public class WebViewLoadTask extends TaskCallback<String, String, Boolean> {

    private CacheableWebView webView;

    public WebViewLoadTask(CacheableWebView webView) {
        this.webView = webView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        webView.prepareDrawingCache();

    }

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            // Any exception is reported to Crashlytics and counted as a failed capture, so
            // loadFromCache is skipped.
            return webView.captureToCache();
        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean captured) {
        super.onPostExecute(captured);
        if (captured) {
            webView.loadFromCache();

        }
        webView=null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        webView=null;
    }
}
