package unnamed;

// Stand-in for Compose's Modifier companion: b is the empty modifier every chain starts from.
public class x02 implements UiModifier {
    public static final x02 b = EmptyModifier.INSTANCE;

    x02() {
    }
}
