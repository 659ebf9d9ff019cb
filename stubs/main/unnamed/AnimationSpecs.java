package unnamed;

// Stand-in for Compose's tween(): a duration, a start delay and an easing.
public final class AnimationSpecs {
    /** A tween spec. */
    public static final class Tween {
        public final int durationMillis;
        public final int delayMillis;
        public final Object easing;

        Tween(int durationMillis, int delayMillis, Object easing) {
            this.durationMillis = durationMillis;
            this.delayMillis = delayMillis;
            this.easing = easing;
        }
    }

    private AnimationSpecs() {
    }

    /** tween(durationMillis, easing = ...) with bit 1 of defaults leaving the delay at 0. */
    public static Tween timed(int durationMillis, int defaults, Object easing) {
        return new Tween(durationMillis, 0, easing);
    }
}
