package unnamed;

// Stand-in for Compose's PaddingValues.
public interface id2 {
    float start();

    float top();

    float end();

    float bottom();
}
