package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Stand-in for Compose's CompositionLocalProvider (a), clickable (m) and clip (n).
public final class vh1 {
    private vh1() {
    }

    /** CompositionLocalProvider: runs content with the value provided. */
    @SuppressWarnings("unchecked")
    public static void a(ProvidedValue value, Object content, ComposerImpl composer, int changed) {
        composer.provide(new ProvidedValue[] {value},
                () -> ((Function2<Object, Object, Object>) content).invoke(composer, (changed >> 3) & 14));
    }

    /** clickable: the element keeps the click handler so a run can press it. */
    public static Modifier m(Modifier modifier, boolean enabled, String label, Function0<?> onClick, int defaults) {
        boolean isEnabled = (defaults & 1) != 0 || enabled;
        return ModifierElement.append(modifier, "clickable", isEnabled ? onClick : null);
    }

    public static Modifier n(Modifier modifier, Object shape) {
        return ModifierElement.append(modifier, "clip", shape);
    }

    /** kotlin's CoroutineContext.Element plus / get / minusKey (the element's default bodies). */
    public static kotlin.coroutines.CoroutineContext Q(CoroutineContextElement element, kotlin.coroutines.CoroutineContext context) {
        return element.plus(context);
    }

    public static CoroutineContextElement y(CoroutineContextElement element, kotlin.coroutines.CoroutineContext.Key key) {
        return (CoroutineContextElement) element.get(key);
    }

    public static kotlin.coroutines.CoroutineContext H(CoroutineContextElement element, kotlin.coroutines.CoroutineContext.Key key) {
        return element.minusKey(key);
    }
}
