// Stand-in for an outside background-task helper whose library can't be identified (the app's
// build renamed it to c.a.a): the work to run off the main thread.
package c.a.a;

public interface i {
    Object a() throws Exception;
}
