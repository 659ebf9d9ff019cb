package unnamed;

// Stand-in for Compose's Modifier under its long name (same as Modifier).
public interface UiModifier extends Modifier {
}
