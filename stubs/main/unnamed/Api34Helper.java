// Stand-in for the API 34 platform calls: sending a PendingIntent that may start an activity, and platform colour spaces.
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.graphics.ColorSpace;

public final class Api34Helper {
    private Api34Helper() {
    }

    public static void sendPendingIntent(PendingIntent pendingIntent) throws PendingIntent.CanceledException {
        ActivityOptions options = ActivityOptions.makeBasic();
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        pendingIntent.send(options.toBundle());
    }

    /** The platform colour space of a named one only API 34 has (the HLG / PQ BT.2020 ones), else null. */
    public static ColorSpace getPlatformColorSpace(ColorSpaceBase colorSpace) {
        if (colorSpace == ColorSpaces.bt2020Hlg) {
            return ColorSpace.get(ColorSpace.Named.BT2020_HLG);
        }
        if (colorSpace == ColorSpaces.bt2020Pq) {
            return ColorSpace.get(ColorSpace.Named.BT2020_PQ);
        }
        return null;
    }
}
