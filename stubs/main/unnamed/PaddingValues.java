package unnamed;

// Stand-in for Compose's PaddingValues.
public interface PaddingValues {
    float start();

    float top();

    float end();

    float bottom();
}
