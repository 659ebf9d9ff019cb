/*
 * Bundles eight unrelated one-argument actions into one class. The constructor fixes a kind and
 * four captured objects, and run switches on that kind to cast the captured objects and the
 * argument to the types that branch expects. Both interface entry points, b and invoke, forward to
 * run, so callers may use either. The captured slots have no fixed meaning: each branch reads them
 * its own way, so a runner must be built with the objects its kind expects or the casts in run
 * fail. Each branch returns Unit.INSTANCE except kinds 1 and 5, which return a new object.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActionRunner implements ResultCallback, OneArgFunction {
  /**
   * Selects the branch of run. Values 0 to 7 have their own branches, and any other value runs the
   * install-request branch.
   */
  public final int kind;
  /**
   * The four captured slots are untyped. Which object each one holds depends on kind and on which
   * constructor built the runner.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  /**
   * Builds a kind 7 runner, which marks the holder and then dispatches the payload and bundle.
   */
  public ActionRunner(ActionHolder holder, ActionDispatcher dispatcher, ActionPayload payload, Bundle bundle) {
    this.kind = 7;
    this.first = holder;
    this.second = dispatcher;
    this.third = payload;
    this.fourth = bundle;
  }

  @Override
  public final Object b(Object p1) {
    return run(p1);
  }

  @Override
  public final Object invoke(Object p1) {
    return run(p1);
  }

  @Override
  public final Object run(Object p1) {
    Object unit;
    switch (this.kind) {
      case 0: {
        ValueScope scope = (ValueScope) p1;
        UpdateChecker checker = (UpdateChecker) this.second;
        // Brings the scope in line with the checker's state before the current value is read.
        ScopeUtil.syncState(scope, checker.state);
        ValueState current = scope.value;
        Object clamped = UpdateChecker.clampValue(checker, current.getValue());
        // When clamping leaves the value unchanged, only the optional callback runs and the scope
        // keeps going. Otherwise the clamped value is written to both the checker state and the
        // snapshot before the callback, and then the scope is stopped and the holder flag is set.
        if (ComposeKt.areEqual(clamped, current.getValue())) {
          ResultCallback callback = (ResultCallback) this.fourth;
          if (callback != null) {
            callback.run(checker);
          }
        } else {
          checker.state.valueState.setValue(clamped);
          ValueSnapshot snapshot = (ValueSnapshot) this.third;
          snapshot.valueState.setValue(clamped);
          ResultCallback callback2 = (ResultCallback) this.fourth;
          if (callback2 != null) {
            callback2.run(checker);
          }
          scope.stop();
          ((ActionHolder) this.first).value = true;
        }
        unit = Unit.INSTANCE;
        break;
      }

      case 1: {
        Player player = (Player) this.second;
        Timeline timeline = (Timeline) this.third;
        CompiledUnit compiledUnit = (CompiledUnit) this.fourth;
        Dispatcher dispatcher = (Dispatcher) this.first;
        Host host = (Host) p1;
        // A disabled player gets no session, but the branch still returns a new Signal.
        if (player.isEnabled()) {
          InputState inputState = player.inputState;
          InputHandler editHandler = player.editHandler;
          InputHandler actionHandler = player.actionHandler;
          // The holder goes to the callbacks before the session exists and is filled at the end,
          // so the callbacks can reach the session once it is created.
          ObjectHolder sessionHolder = new ObjectHolder();
          SessionCallbacks callbacks = new SessionCallbacks(inputState, editHandler, sessionHolder);
          InputServiceDelegate delegate = timeline.delegate;
          // The delegate starts before the session object is built. The new session is then stored
          // in the timeline, the holder and the player.
          delegate.start(compiledUnit, dispatcher, callbacks, actionHandler);
          InputSession session = new InputSession(timeline, delegate);
          timeline.sessionRef.set(session);
          sessionHolder.value = session;
          player.session = session;
        }
        unit = new Signal(1);
        break;
      }

      case 2: {
        Pipeline pipeline = (Pipeline) p1;
        pipeline.getClass();
        // The current list is read once, and the item count, the index mapper and the item content
        // all share that same list.
        List value = (List) ((MutableState) this.second).getValue();
        KeyFactory keyFactory = new KeyFactory(8);
        int size = value.size();
        IndexMapper indexMapper = new IndexMapper(4, keyFactory, value);
        ListMapper listMapper = new ListMapper(2, value);
        ListBuilder builder = (ListBuilder) this.third;
        Context context = (Context) this.fourth;
        ListItemsContent content = new ListItemsContent(value, builder, context, (MutableState) this.first);
        pipeline.addItems(size, indexMapper, listMapper, new Lambda2(802480018, content, true));
        unit = Unit.INSTANCE;
        break;
      }

      case 3: {
        long longValue = (Long) p1;
        CoroutineScope scope = (CoroutineScope) this.first;
        MutableState holder = (MutableState) this.second;
        DerivedValue value = (DerivedValue) holder.getValue();
        // When a derived value is present, its number replaces the argument as the current time.
        long millis = value != null ? ((Number) value.getValue()).longValue() : longValue;
        TickSource tickSource = (TickSource) this.third;
        long startTime = tickSource.startTime;
        FloatRef scale = (FloatRef) this.fourth;
        MutableVector animations = tickSource.animations;
        // On the first tick (start time still Long.MIN_VALUE) or after the duration scale changes,
        // the clock restarts at this frame's time and every animation is flagged to restart. This
        // keeps elapsed time from being measured across a scale change.
        if (startTime == Long.MIN_VALUE || scale.value != ScopeUtil.durationScale(scope.getCoroutineContext())) {
          tickSource.startTime = longValue;
          Object[] objArr = animations.content;
          int i = animations.size;
          for (int i2 = 0; i2 < i; i2 = i2 + 1) {
            ((Animation) objArr[i2]).needsRestart = true;
          }
          scale.value = ScopeUtil.durationScale(scope.getCoroutineContext());
        }
        // A zero scale jumps every animation straight to its target value, so the division below
        // never sees zero.
        if (scale.value == 0.0f) {
          Object[] objArr2 = animations.content;
          int i3 = animations.size;
          for (int i4 = 0; i4 < i3; i4 = i4 + 1) {
            Animation animation = (Animation) objArr2[i4];
            animation.state.setValue(animation.spec.targetValue);
            animation.needsRestart = true;
          }
        } else {
          // Elapsed time is divided by the duration scale. For example, millis 1000, start 200 and
          // scale 2.0 give 400.
          long j = (long) ((millis - tickSource.startTime) / scale.value);
          Object[] objArr3 = animations.content;
          int i5 = animations.size;
          boolean z = true;
          for (int i6 = 0; i6 < i5; i6 = i6 + 1) {
            Animation animation2 = (Animation) objArr3[i6];
            if (!animation2.finished) {
              animation2.parent.runningState.setValue(Boolean.FALSE);
              // A restarted animation takes the current scaled time as its own start, so its play
              // time begins at zero.
              if (animation2.needsRestart) {
                animation2.needsRestart = false;
                animation2.startTime = j;
              }
              long j2 = j - animation2.startTime;
              animation2.state.setValue(animation2.spec.valueAt(j2));
              animation2.finished = animation2.spec.isFinishedAt(j2);
            }
            // z stays true only if every animation is finished after this tick, so running turns
            // false once all are done. An empty list also counts as finished.
            if (!animation2.finished) {
              z = false;
            }
          }
          tickSource.running.setValue(!z);
        }
        unit = Unit.INSTANCE;
        break;
      }

      case 4: {
        Measurable measurable = (Measurable) p1;
        Sizes sizes = measurable.sizes;
        // A missing sizes object counts as zero entries and gives a total of zero.
        int count = sizes != null ? sizes.count() : 0;
        int total = 0;
        for (int i8 = 0; i8 < count; i8 = i8 + 1) {
          Layout layout = (Layout) this.first;
          Orientation orientation = layout.orientation;
          Sizes currentSizes = measurable.sizes;
          // Each entry packs two 32-bit values in a long. Vertical layouts sum the low half and
          // other orientations sum the high half. For example, 0x0000000A00000014 adds 20 when
          // vertical and 10 otherwise.
          total = total + (orientation == Orientation.Vertical ? (int) (4294967295L & (currentSizes != null ? currentSizes.sizeAt(i8) : 0L))
              : (int) ((currentSizes != null ? currentSizes.sizeAt(i8) : 0L) >> 32));
        }
        List list = (List) this.second;
        if (list != null) {
          list.add(Integer.valueOf(total));
        }
        Counter counter = (Counter) this.third;
        // The counter advances by one per call until it equals the size of the list in the fourth
        // slot, and then it stays there.
        if (counter.value != ((List) this.fourth).size()) {
          counter.value = counter.value + 1;
        }
        unit = Unit.INSTANCE;
        break;
      }

      case 5: {
        Host host2 = (Host) p1;
        Holder wrapperHolder = (Holder) this.second;
        // The new wrapper is stored in the holder before the returned closure is built around that
        // same holder.
        wrapperHolder.wrapper = new Wrapper((Sink2) this.third, (Context2) this.fourth, (Source) this.first);
        unit = new Closure(9, wrapperHolder);
        break;
      }

      case 6: {
        ValueScope scope2 = (ValueScope) p1;
        // delta is how far the scope's value has moved past the running total kept in the second
        // slot.
        float delta = ((Number) scope2.value.getValue()).floatValue() - ((FloatRef) this.second).value;
        if (!FloatUtil.isNotSet(delta)) {
          FlingController flingController = (FlingController) this.third;
          ScrollAxis axis = (ScrollAxis) this.fourth;
          // If the part of delta that convertScrollDelta does not return passes the !isNotSet
          // test, the scope stops at once, skipping both the total update and the predicate.
          // Otherwise the whole delta is added to the total.
          if (!FloatUtil.isNotSet(delta - flingController.convertScrollDelta(axis, delta))) {
            scope2.stop();
            unit = Unit.INSTANCE;
            break;
          } else {
            ((FloatRef) this.second).value += delta;
          }
        }
        // The predicate in the first slot receives the running total, and a true result stops the
        // scope.
        if (((Boolean) ((ResultCallback) this.first).run(Float.valueOf(((FloatRef) this.second).value))).booleanValue()) {
          scope2.stop();
        }
        unit = Unit.INSTANCE;
        break;
      }

      case 7: {
        NewValue newValue = (NewValue) p1;
        newValue.getClass();
        ((ActionHolder) this.first).value = true;
        ActionDispatcher dispatcher2 = (ActionDispatcher) this.second;
        ActionPayload payload = (ActionPayload) this.third;
        Bundle bundle = (Bundle) this.fourth;
        // Dispatch always receives an empty immutable list as its last argument.
        List defaults = java.util.Collections.emptyList();
        dispatcher2.dispatch(payload, bundle, newValue, defaults);
        unit = Unit.INSTANCE;
        break;
      }

      default: {
        String str = (String) p1;
        Context context2 = (Context) this.second;
        VoidAction voidAction = (VoidAction) this.third;
        ActivityLauncherHolder launcherHolder = (ActivityLauncherHolder) this.fourth;
        MutableState state = (MutableState) this.first;
        // The argument string and the four captured objects pass straight to the install-request
        // helper.
        PlatformHelpers.requestUnknownSourcesInstall(context2, voidAction, launcherHolder, state, str);
        unit = Unit.INSTANCE;
      }
    }
    return unit;
  }

  /**
   * The slots rotate here: obj4 lands in first, while obj to obj3 fill second to fourth.
   */
  public ActionRunner(Object obj, Object obj2, Object obj3, Object obj4, int kind) {
    this.kind = kind;
    this.second = obj;
    this.third = obj2;
    this.fourth = obj3;
    this.first = obj4;
  }

  /**
   * Builds a kind 4 runner. The int argument is not stored.
   */
  public ActionRunner(ArrayList arrayList, Counter counter, List list, int ignored, Layout layout) {
    this.kind = 4;
    this.second = arrayList;
    this.third = counter;
    this.fourth = list;
    this.first = layout;
  }
}
