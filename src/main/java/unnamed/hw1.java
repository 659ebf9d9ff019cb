package unnamed;

import com.draneren.app.data.model.Video;

import java.util.List;

/** The home banner carousel (c); E rounds a double to the nearest long. */
public final class hw1 {
    private hw1() {
    }

    /** One page per video: its title, pressing it passes the video to onClick. */
    public static void c(List<?> items, OneArgFunction onClick, ComposerImpl composer, int changed) {
        composer.a0(-1224700305);
        composer.d0();
        if (composer.S) {
            composer.k(ComposeUiNode.b);
        } else {
            composer.n0();
        }
        Updater.f(composer, ComposeUiNode.f, "HorizontalPager");
        for (int index = 0; index < items.size(); index++) {
            Object item = items.get(index);
            composer.a0(index);
            String title = item instanceof Video ? ((Video) item).getTitle() : String.valueOf(item);
            VoidAction press = () -> onClick.b(item);
            UiRecords.record(composer, "banner", title, press, item);
            composer.p(false);
        }
        composer.p(true);
        composer.p(false);
    }

    /** roundToLong. */
    public static long E(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
