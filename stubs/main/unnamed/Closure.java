// Stand-in for a disposable effect's dispose action: kind 9 clears the holder's registration.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class Closure implements Function0<Unit> {
    public final int kind;
    public final Holder holder;

    public Closure(int kind, Holder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        holder.wrapper = null;
        return Unit.INSTANCE;
    }
}
