/*
 * Lays out a home section's videos as a lazy row of title cards. b receives the list scope and
 * registers one item per video, keyed by the video id. Each item calls videoCard, which sizes the
 * card to width and navigates to the video's route when pressed. VideoListItems reuses videoCard
 * with a width of 0.
 */
package unnamed;

import com.draneren.app.data.model.HomeSection;
import com.draneren.app.data.model.Video;

import java.util.List;

/** The items of a home section row (kind 1): one card per video, each the given width. */
public final class VideoCards implements OneArgFunction {
    public final HomeSection section;
    public final float width;
    public final NavHostController navigator;
    public final int kind;

    public VideoCards(HomeSection section, float width, NavHostController navigator, int kind) {
        this.section = section;
        this.width = width;
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public Object b(Object scope) {
        // The list is read once here, and both the key lambda and the item lambda index into this
        // same reference, so every index stays below the size given to addItems.
        List<Video> videos = section.items;
        ((Pipeline) scope).addItems(videos.size(), index -> videos.get((Integer) index).getId(), null,
                new ComposableLambdaImpl(-1339215476, (kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object>)
                        (itemScope, index, composer, changed) -> {
                            videoCard(videos.get((Integer) index), width, navigator, (ComposerImpl) composer);
                            return kotlin.Unit.INSTANCE;
                        }, true));
        return kotlin.Unit.INSTANCE;
    }

    /** A video card: its title; pressing it opens the video's detail screen. */
    public static void videoCard(Video video, float width, NavHostController navigator, ComposerImpl composer) {
        composer.a0(1457215362);
        // width is passed on unchanged. VideoListItems passes 0 here, and this method treats that
        // value no differently.
        Modifier cardModifier = SizeModifiers.k(EmptyModifier.INSTANCE, width);
        Modifier clickable = vh1.m(cardModifier, true, null, (VoidAction) () -> {
            // The route is built at press time from the video this card captured, not from the
            // section's current list.
            navigator.navigate(NavHostController.videoRoute(video.getId()));
            return kotlin.Unit.INSTANCE;
        }, 0);
        MaterialText.b(video.getTitle(), clickable, 0L, 0L, 0L, null, 0L, 2, false, 2, 0, MaterialTypography.g(composer), composer, 0, 0, 0);
        composer.p(false);
    }
}
