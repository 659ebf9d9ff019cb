package unnamed;

// Stand-in for Compose's Modifier under its long name (same as a12).
public interface UiModifier extends a12 {
}
