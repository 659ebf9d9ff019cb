package unnamed;

// Stand-in for one Compose modifier element: what it is (size, padding, clickable, ...) and the value it was given.
public final class ModifierElement implements UiModifier {
    public final String name;
    public final Object value;

    public ModifierElement(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /** The modifier with this element appended. */
    public static Modifier append(Modifier modifier, String name, Object value) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ModifierElement(name, value));
    }

    @Override
    public String toString() {
        return name + "(" + value + ")";
    }
}
