package unnamed;

import com.draneren.app.data.model.Video;

/** Click callbacks that take the pressed item; kind 3 opens the pressed video's detail screen. */
public final class OpenVideoOnClick implements OneArgFunction {
    public final NavHostController navigator;
    public final int kind;

    public OpenVideoOnClick(NavHostController navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public Object b(Object item) {
        navigator.navigate(NavHostController.videoRoute(((Video) item).getId()));
        return kotlin.Unit.INSTANCE;
    }
}
