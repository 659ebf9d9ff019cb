package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;

// Stand-in for Compose's ComposeView: a view that hosts one composition; setContent composes at once and a
// state written later composes again.
public class ComposeView extends FrameLayout {
    private UiComposition composition;
    private Object parentCompositionContext;

    public ComposeView(Context context) {
        super(context);
    }

    public void setParentCompositionContext(Object parent) {
        this.parentCompositionContext = parent;
    }

    public Object getParentCompositionContext() {
        return parentCompositionContext;
    }

    public void setContent(Object content) {
        if (composition == null) {
            HashMap<CompositionLocalKey, Object> locals = new HashMap<>();
            Context context = getContext();
            locals.put(AndroidCompositionLocals_androidKt.b, context);
            locals.put(g8.a, context.getResources().getConfiguration());
            locals.put(LocalContext.localView, this);
            composition = new UiComposition(new og2(locals));
        }
        composition.setContent(content);
    }

    /** The composition this view hosts, or null before setContent. */
    public UiComposition getComposition() {
        return composition;
    }

    public void disposeComposition() {
        if (composition != null) {
            composition.dispose();
            composition = null;
        }
    }
}
