// Stand-in for a posted task; kind 2 fetches the AudioManager on its thread into PlatformHelpers' cache and opens the latch.
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final WaitLatch latch;

    public TaggedRunnable(int kind, Context context, WaitLatch latch) {
        this.kind = kind;
        this.context = context;
        this.latch = latch;
    }

    @Override
    public void run() {
        PlatformHelpers.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        latch.open();
    }
}
