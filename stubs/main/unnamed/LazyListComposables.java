package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Stand-in for Compose's LazyColumn (b) and LazyRow (d): the content fills a Pipeline and every item runs; a
// list given a LazyListState records a "list" whose press scrolls to its end; e0 adds an element to a set.
public final class LazyListComposables {
    private LazyListComposables() {
    }

    public static void b(Modifier modifier, Object state, PaddingValues contentPadding, Arrangement arrangement, Object alignment,
            Object flingBehavior, boolean userScrollEnabled, Object overscroll, Function1<Object, Object> content,
            ComposerImpl composer, int changed, int defaults) {
        lazyList(-1512342009, "LazyColumn", state, arrangement, content, composer);
    }

    public static void d(Modifier modifier, Object state, PaddingValues contentPadding, Arrangement arrangement, Object alignment,
            Object flingBehavior, boolean userScrollEnabled, Object overscroll, Function1<Object, Object> content,
            ComposerImpl composer, int changed, int defaults) {
        lazyList(-1880402561, "LazyRow", state, arrangement, content, composer);
    }

    private static void lazyList(int key, String kind, Object state, Arrangement arrangement, Function1<Object, Object> content,
            ComposerImpl composer) {
        composer.d0();
        if (composer.S) {
            composer.k(ComposeUiNode.b);
        } else {
            composer.n0();
        }
        Updater.f(composer, ComposeUiNode.f, kind + "(" + arrangement + ")");
        Pipeline pipeline = new Pipeline();
        content.invoke(pipeline);
        if (state instanceof LazyListState) {
            LazyListState listState = (LazyListState) state;
            listState.itemCount = pipeline.items.size();
            UiRecords.record(composer, "list", kind, (Function0<Unit>) () -> {
                listState.scrollToEnd();
                return Unit.INSTANCE;
            }, state);
        }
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
