// Stand-in for an outside background-task helper whose library can't be identified (the app's
// build renamed it to c.a.a): j.a(work).a(callback).c() runs the work on a background thread and
// hands its result or exception to the callback on the main thread.
package c.a.a;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public final class j {
    private final i work;
    private g callback;

    private j(i work) {
        this.work = work;
    }

    public static j a(i work) {
        return new j(work);
    }

    public j a(g callback) {
        this.callback = callback;
        return this;
    }

    public void c() {
        final Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Object result = work.a();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(e);
                        }
                    });
                }
            }
        });
    }
}
