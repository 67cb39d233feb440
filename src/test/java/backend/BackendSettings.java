package backend;

/**
 * Lets a test choose what the local server answers to the update check.
 */
public final class BackendSettings {
    private BackendSettings() {
    }

    public static void setUpdateFlag(int number, String message) {
        synchronized (LocalBackend.ACCOUNTS) {
            LocalBackend.SETTINGS.add("update_check", LocalBackend.obj("number", number, "message", message));
        }
    }
}
