/*
 * Caches rectangle lists from an insets provider into ten slots, one per type bit from 1 to 512.
 * It also collects pending targets per type so they can be dispatched later. setDirectionTarget
 * records targets under a bit mask, and applyPendingTargets hands them to the subclass hooks.
 * Because loadRects runs inside the constructor, a subclass override runs before that subclass's
 * own field initializers.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public abstract class RegionCache {
    public final Rect[][] rectsByDirection = new Rect[10][];
    public final Rect[][] rectsByDirectionAlt = new Rect[10][];

    public final InsetsHolder provider;
    public InsetBounds[] directionalTargets;

    public RegionCache() {
        this(new InsetsHolder((InsetsHolder) null));
    }

    public RegionCache(InsetsHolder provider) {
        this.provider = provider;
        this.loadRects(provider);
    }

    public abstract InsetsHolder getProvider();
    public abstract void onCombinedTarget(InsetBounds target);
    public void onHorizontalTarget(InsetBounds target) {}
    public void onVerticalTarget(InsetBounds target) {}
    public void onOverflowTarget(InsetBounds target) {}
    public abstract void applyTarget(InsetBounds target);

    public void loadRects(InsetsHolder provider) {
        List<Rect> rects;
        // one slot per type bit, from 1 up to 512
        for (int direction = 1; direction <= 512; direction <<= 1) {
            rects = provider.impl.getRectsByDirection(direction);
            int index = InsetTypes.getIndex(direction);
            rectsByDirection[index] = rects.toArray(new Rect[rects.size()]);
            // type 8 has no alternative rects
            if (direction != 8) {
                rects = provider.impl.getRectsByDirectionOrderedAlt(direction);
                rectsByDirectionAlt[index] = rects.toArray(new Rect[rects.size()]);
            }
        }
    }

    public final void applyPendingTargets() {
        if (directionalTargets != null) {
            // Slots 0 and 1 are combined into one target, each falling back to the provider's
            // target 1 or 2 when unset; types 16, 32 and 64 are dispatched only when set.
            InsetBounds first = directionalTargets[0];
            InsetBounds second = directionalTargets[1];
            if (second == null) second = provider.impl.getTarget(2);
            onCombinedTarget(InsetBounds.combine(first == null ? provider.impl.getTarget(1) : first, second));

            InsetBounds target = directionalTargets[InsetTypes.getIndex(16)];
            if (target != null) onVerticalTarget(target);

            target = directionalTargets[InsetTypes.getIndex(32)];
            if (target != null) onHorizontalTarget(target);

            target = directionalTargets[InsetTypes.getIndex(64)];
            if (target != null) onOverflowTarget(target);
        }
    }

    public void setDirectionTarget(int directions, InsetBounds target) {
        // The array is allocated on first use, so applyPendingTargets does nothing until a target
        // has been set.
        if (directionalTargets == null) directionalTargets = new InsetBounds[10];
        for (int direction = 1; direction <= 512; direction <<= 1) {
            // Each set bit in the mask gets the same target: a mask of 48 fills the slots for 16
            // and 32, and a null target clears them.
            if ((directions & direction) != 0) {
                directionalTargets[InsetTypes.getIndex(direction)] = target;
            }
        }
    }
}
