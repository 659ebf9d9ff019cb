package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

// Stand-in for Compose's LazyColumn (b) and LazyRow (d): the content fills a Pipeline and every item runs;
// e0 adds an element to a set.
public final class hr0 {
    private hr0() {
    }

    public static void b(a12 modifier, Object state, id2 contentPadding, yg arrangement, Object alignment,
            Object flingBehavior, boolean userScrollEnabled, Object overscroll, Function1<Object, Object> content,
            m40 composer, int changed, int defaults) {
        lazyList(-1512342009, "LazyColumn", arrangement, content, composer);
    }

    public static void d(a12 modifier, Object state, id2 contentPadding, yg arrangement, Object alignment,
            Object flingBehavior, boolean userScrollEnabled, Object overscroll, Function1<Object, Object> content,
            m40 composer, int changed, int defaults) {
        lazyList(-1880402561, "LazyRow", arrangement, content, composer);
    }

    private static void lazyList(int key, String kind, yg arrangement, Function1<Object, Object> content, m40 composer) {
        composer.d0();
        if (composer.S) {
            composer.k(z30.b);
        } else {
            composer.n0();
        }
        wq3.f(composer, z30.f, kind + "(" + arrangement + ")");
        Pipeline pipeline = new Pipeline();
        content.invoke(pipeline);
        composer.a0(key);
        pipeline.compose(composer);
        composer.p(false);
        composer.p(true);
    }

    /** plus: a new set with the element added. */
    public static Set<Object> e0(Set<?> set, Object element) {
        LinkedHashSet<Object> result = new LinkedHashSet<>(set);
        result.add(element);
        return result;
    }
}
