/*
 * Measures one child as a sliding indicator: its width follows the selected item's end and its
 * horizontal offset follows the item's start, both read from the observed items list. Each edge
 * gets a lazily made spring checker. A coroutine task is launched when a new edge value differs
 * from that checker's target, and placement uses the checkers' current values.
 */
package unnamed;

import java.util.List;

public final class AnimatedSliderNode extends ModifierNodeBase implements LayoutNodeModifier {
    public AnimationHandle animationState;
    public UpdateChecker animatedStart;
    public UpdateChecker animatedEnd;
    public Distance startOffsetDp;
    public Distance endOffsetDp;
    public ObservedValue itemsState;
    public int selectedIndex;

    @Override
    public final MeasureOutcome measure(MeasureContext measureScope, MeasureTarget measurable, long j) {
        SpringConfig springSpec = Motion.spring;
        // An empty list gives a zero-size layout; otherwise selectedIndex must be a valid index
        // into the list, since it is read with a plain get.
        boolean empty = ((List) this.itemsState.getValue()).isEmpty();
        java.util.Map map = EmptyMapValue.INSTANCE;
        if (empty) {
            return measureScope.layout(0, 0, map, new PlacementBlock(19));
        }
        float f = ((ItemOffsets) ((List) this.itemsState.getValue()).get(this.selectedIndex)).end;
        Distance dp = this.endOffsetDp;
        // On the first pass only the raw end is stored and used directly. Later passes seed the
        // checker once from that stored value, then launch a task whenever the end differs from
        // its target, e.g. when it moves from 40 to 100.
        if (dp != null) {
            UpdateChecker updateChecker = this.animatedEnd;
            if (updateChecker == null) {
                updateChecker = new UpdateChecker(dp, springSpec, null, 12);
                this.animatedEnd = updateChecker;
            }
            if (!Distance.isEqual(f, ((Distance) updateChecker.getTargetValue()).value)) {
                KotlinSupport.launch(coroutineScope(), null, new AnimateOffsetTask(updateChecker, f, this, null, 0), 3);
            }
        } else {
            this.endOffsetDp = new Distance(f);
        }
        float f2 = ((ItemOffsets) ((List) this.itemsState.getValue()).get(this.selectedIndex)).start;
        Distance dp2 = this.startOffsetDp;
        if (dp2 != null) {
            UpdateChecker updateChecker2 = this.animatedStart;
            if (updateChecker2 == null) {
                updateChecker2 = new UpdateChecker(dp2, springSpec, null, 12);
                this.animatedStart = updateChecker2;
            }
            if (!Distance.isEqual(f2, ((Distance) updateChecker2.getTargetValue()).value)) {
                KotlinSupport.launch(coroutineScope(), null, new AnimateOffsetTask(updateChecker2, f2, this, null, 1), 3);
            }
        } else {
            this.startOffsetDp = new Distance(f2);
        }
        LayoutDir layoutDirection = measureScope.getLayoutDirection();
        UpdateChecker updateChecker3 = this.animatedStart;
        // Before a start checker exists the raw start is used; right-to-left layouts negate it, so
        // a start of 24 places the child at -24.
        float f3 = layoutDirection == LayoutDir.Ltr ? updateChecker3 != null ? ((Distance) updateChecker3.current()).value : f2 : -(updateChecker3 != null ? ((Distance) updateChecker3.current()).value : f2);
        UpdateChecker updateChecker4 = this.animatedEnd;
        if (updateChecker4 != null) {
            f = ((Distance) updateChecker4.current()).value;
        }
        // The rounded end value fills both of the first two constraint bounds, while the layout
        // reports the child's own measured size.
        PlacedChild placeableMeasure = measurable.measure(ConstraintsHelper.createConstraints(j, measureScope.roundToPx(f), measureScope.roundToPx(f), 0, 0, 12));
        return measureScope.layout(placeableMeasure.width, placeableMeasure.height, map, new PlacementAction(placeableMeasure, measureScope, f3, 2));
    }
}
