package unnamed;

import com.draneren.app.data.model.Video;

import kotlin.jvm.functions.Function1;

// Stand-in for a lazy-list key lambda (kind 8): a video's id, any other item itself.
public final class KeyFactory implements Function1<Object, Object> {
    public final int kind;

    public KeyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return item instanceof Video ? (Object) ((Video) item).getId() : item;
    }
}
