// Stand-in for Okio's isAndroidGetsocknameError: an AssertionError the platform raises for a failed socket call.
package unnamed;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static boolean isSocketError(AssertionError error) {
        String message = error.getMessage();
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
