/*
 * Applies a stored time-scale factor to a player session's position while attached, and undoes it
 * on detach. attach scales the session clock and registers this object for activity callbacks. The
 * next activity start calls detach, which unregisters and restores the unscaled clock value. A
 * factor of exactly 1.0 turns both methods into no-ops.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ScaledTimeoutCallbacks implements Application.ActivityLifecycleCallbacks {
    public final TimeoutOwner owner;
    public final double timeScale;

    /**
     * Reads TIME_SCALE from the audio session's setting store and uses 1.0 when the key is absent;
     * a stored value must be a Number.
     */
    public ScaledTimeoutCallbacks(TimeoutOwner timeoutOwner, PlayerHolder playerHolder) {
        this.owner = timeoutOwner;
        PlayerSession session = playerHolder.session;
        SettingKey baseKey = SettingKeys.BASE_KEY;
        SettingStore store = session.audioSession.store;
        SettingKey settingKey = SettingKeys.TIME_SCALE;
        Double d = 1.0d;
        Object obj = store.values.get(settingKey);
        this.timeScale = ((Number) (obj == null ? d : obj)).doubleValue();
    }

    public final void attach(Context context) {
        double d = this.timeScale;
        if (d == 1.0d) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        ((Application) applicationContext).registerActivityLifecycleCallbacks(this);
        TimeoutOwner timeoutOwner = this.owner;
        PlayerHolder playerHolder = (PlayerHolder) ((WeakReference) timeoutOwner.holder).get();
        // If the holder has already been collected, the owner is cleared and no position is
        // changed.
        if (playerHolder == null) {
            timeoutOwner.clear();
            return;
        }
        TimeSession session = playerHolder.getSession();
        if (session != null) {
            long j;
            synchronized (session.lock) {
                j = session.clock.millis;
            }
            // e.g. scale 1.5 with 1001 ms on the clock sets position 1501, since the cast
            // truncates 1501.5.
            session.setPosition((long) (d * j));
        }
    }

    public final void detach(Context context) {
        if (this.timeScale == 1.0d) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        ((Application) applicationContext).unregisterActivityLifecycleCallbacks(this);
        TimeoutOwner timeoutOwner = this.owner;
        PlayerHolder playerHolder = (PlayerHolder) ((WeakReference) timeoutOwner.holder).get();
        if (playerHolder == null) {
            timeoutOwner.clear();
            return;
        }
        TimeSession session = playerHolder.getSession();
        if (session != null) {
            long j;
            synchronized (session.lock) {
                j = session.clock.millis;
            }
            // Restores the raw clock value, undoing the scaling that attach applied.
            session.setPosition(j);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Any activity start detaches, so scaling lasts only until the next activity is started.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        detach(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
