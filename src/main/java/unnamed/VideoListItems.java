/*
 * Fills a lazy list from the list state's current videos. b reads the state's value, adds one item
 * per video keyed by its id, and draws each one with VideoCards.videoCard at width 0, so pressing
 * a card opens that video's route.
 */
package unnamed;

import com.draneren.app.data.model.Video;

import java.util.List;

/** The items of a video list screen (kind 2): one full-width card per video of the list state. */
public final class VideoListItems implements OneArgFunction {
    public final ComposeMutableState listState;
    public final NavHostController navigator;
    public final int kind;

    public VideoListItems(ComposeMutableState listState, NavHostController navigator, int kind) {
        this.listState = listState;
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public Object b(Object scope) {
        // The state is read once per call of b. The key lambda and the item lambda both index this
        // same list, so they agree on its size.
        List<?> videos = (List<?>) listState.getValue();
        ((Pipeline) scope).addItems(videos.size(), index -> ((Video) videos.get((Integer) index)).getId(), null,
                new ComposableLambdaImpl(1985436310, (kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object>)
                        (itemScope, index, composer, changed) -> {
                            VideoCards.videoCard((Video) videos.get((Integer) index), 0f, navigator, (ComposerImpl) composer);
                            return kotlin.Unit.INSTANCE;
                        }, true));
        return kotlin.Unit.INSTANCE;
    }
}
