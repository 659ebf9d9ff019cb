package unnamed;

import com.draneren.app.data.model.Video;

/** Click callbacks that take the pressed item; kind 3 opens the pressed video's detail screen. */
public final class lg implements a31 {
    public final x52 navigator;
    public final int kind;

    public lg(x52 navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public Object b(Object item) {
        navigator.navigate(x52.videoRoute(((Video) item).getId()));
        return kotlin.Unit.INSTANCE;
    }
}
