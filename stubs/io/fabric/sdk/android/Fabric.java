// Stand-in for the Fabric SDK host (Crashlytics' kit loader, not on Maven Central): hands out the
// logger the app reports failures to.
package io.fabric.sdk.android;

public class Fabric {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }
}
