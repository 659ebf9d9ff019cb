package unnamed;

// Stand-in for Compose's Modifier companion: b is the empty modifier every chain starts from.
public class ModifierCompanion implements UiModifier {
    public static final ModifierCompanion b = EmptyModifier.INSTANCE;

    ModifierCompanion() {
    }
}
