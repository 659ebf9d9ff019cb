package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;

// Stand-in for Compose's ComposeView: a view that hosts one composition; setContent composes at once, a state
// written later composes again, and leaving the window disposes the composition.
public class ComposeView extends FrameLayout {
    private UiComposition composition;
    private Object parentCompositionContext;
    private Object content;

    public ComposeView(Context context) {
        super(context);
    }

    public void setParentCompositionContext(Object parent) {
        this.parentCompositionContext = parent;
    }

    public void setContent(Object content) {
        this.content = content;
        if (composition == null) {
            HashMap<CompositionLocalKey, Object> locals = new HashMap<>();
            Context context = getContext();
            locals.put(AndroidCompositionLocals_androidKt.b, context);
            locals.put(AndroidCompositionLocals.a, context.getResources().getConfiguration());
            locals.put(LocalContext.localView, this);
            composition = new UiComposition(new PersistentCompositionLocalMap(locals));
        }
        composition.setContent(content);
    }

    /** A view attached again composes its content again (its composition was disposed on detach). */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (composition == null && content != null) {
            setContent(content);
        }
    }

    /** Leaving the window disposes the composition: its effects stop and what it remembered is forgotten. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposeComposition();
    }

    public void disposeComposition() {
        if (composition != null) {
            composition.dispose();
            composition = null;
        }
    }
}
