/*
 * Emits one text chip per source of the held video, labelled with the source's display name or,
 * when that is null, its name. A source whose label is still null or empty gets no chip. Each chip
 * sits between a call to the composer's a0 with the source id and a call to p(false), so each chip
 * has its own pair of calls.
 */
package unnamed;

import com.draneren.app.data.model.Video;
import com.draneren.app.data.model.VideoSource;

/** The chips of the video info sheet (kind 1): one per source of the video, by its shown name. */
public final class VideoSourceChips implements FlowCallback {
    public final Video video;
    public final int kind;

    public VideoSourceChips(Video video, int kind) {
        this.video = video;
        this.kind = kind;
    }

    @Override
    public Object f(Object rowScope, Object composerObject, Object changed) {
        ComposerImpl composer = (ComposerImpl) composerObject;
        for (VideoSource source : video.getSources()) {
            String label = source.getDisplayName() != null ? source.getDisplayName() : source.getName();
            if (label == null || label.isEmpty()) {
                continue;
            }
            composer.a0(source.getId());
            MaterialText.b(label, vh1.n(EmptyModifier.INSTANCE, RoundedCornerShape.e), 0L, 0L, 0L, null, 0L, 0, false, 1, 0, MaterialTypography.j(composer), composer, 0, 0, 0);
            composer.p(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
