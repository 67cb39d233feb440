// Stand-in for an outside background-task helper whose library can't be identified (the app's
// build renamed it to c.a.a): receives the work's result, or its exception, on the main thread.
package c.a.a;

public interface g {
    void a(Object result);

    void a(Exception exception);
}
