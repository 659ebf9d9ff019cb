// Stand-in for the insets holder's effect: counts the reader while composed; the returned action uncounts it.
package unnamed;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewStateCallback implements ResultCallback {
    public final int kind;
    public final ViewState viewState;
    public final View view;

    public ViewStateCallback(int kind, ViewState viewState, View view) {
        this.kind = kind;
        this.viewState = viewState;
        this.view = view;
    }

    @Override
    public Object invoke(Object scope) {
        viewState.incrementAccessors(view);
        return (Function0<Unit>) () -> {
            viewState.decrementAccessors(view);
            return Unit.INSTANCE;
        };
    }
}
