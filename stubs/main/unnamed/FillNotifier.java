// Stand-in for the autofill text-fill notification: counts the text fills reported.
package unnamed;

public final class FillNotifier {
    public static int textFills;

    private FillNotifier() {
    }

    public static void onTextFilled() {
        textFills++;
    }
}
