/*
 * Bundles many small one-argument callbacks into one class, and the mode fixed at construction
 * chooses which one invoke runs on the argument. The cases cover unwrapping a base context,
 * halving a float, resetting selection state, building enter and exit transitions, writing a
 * packed width into a placement scope, picking TV or mobile styles, persisting three player
 * settings, and reading video ids. Cases that only cause side effects return the shared unit
 * result. A getClass() call on the argument throws NullPointerException when the argument is null.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.draneren.app.data.model.PlayHistory;
import com.draneren.app.data.model.Video;

public final class MultiActionFunction implements ResultCallback {
   public final int mode;

   public MultiActionFunction(int mode) {
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object value) {
      int mode = this.mode;
      // This marker is shared by the selection-reset cases 8, 9 and 10.
      Marker defaultMarker = Markers.DEFAULT;
      kotlin.Unit result = EmptyResult.INSTANCE;
      Boolean flag;
      switch (mode) {
         case 0:
            ScopeReceiver scopeReceiver = (ScopeReceiver) value;
            SharedConfig sharedConfig = SharedConfigs.DEFAULT;
            return result;
         case 1:
            Context context = (Context) value;
            context.getClass();
            Context baseContext = null;
            // Only a ContextWrapper has a base context, so any other context yields null.
            if (context instanceof ContextWrapper) {
               baseContext = ((ContextWrapper) context).getBaseContext();
            }

            return baseContext;
         case 2:
            // Halves the value, so 3.0 gives 1.5.
            return (Float) value / (float) 2;
         case 3:
            LayoutItem layoutItem = (LayoutItem) value;
            return true;
         case 4:
            ((Integer) value).getClass();
            return Float.NaN;
         case 5:
            return true;
         case 6:
            // True for any node value except a PlaceholderValue.
            flag = !((NodeValue) value instanceof PlaceholderValue);
            return flag;
         case 7:
            FlagHolder flagHolder = (FlagHolder) value;
            flagHolder.getClass();
            // Cases 7 and 28 both only switch the holder's enabled flag on.
            flagHolder.enabled = true;
            return result;
         case 8:
            SelectionHolder selectionHolder = (SelectionHolder) value;
            selectionHolder.getClass();
            SelectionState selectionState = selectionHolder.state;
            // Resets the selection to the default marker, index -1 and a set pending flag; case 9
            // repeats this, and case 10 resets only the marker.
            selectionState.marker = defaultMarker;
            selectionState.index = -1;
            selectionState.pending = true;
            return result;
         case 9:
            SelectionHolder otherHolder = (SelectionHolder) value;
            otherHolder.getClass();
            SelectionState otherState = otherHolder.state;
            otherState.marker = defaultMarker;
            otherState.index = -1;
            otherState.pending = true;
            return result;
         case 10:
            SelectionHolder markerHolder = (SelectionHolder) value;
            markerHolder.getClass();
            markerHolder.state.marker = defaultMarker;
            return result;
         case 11:
            TransitionScope enterScope = (TransitionScope) value;
            enterScope.getClass();
            // Cases 11 to 14 share one timed spec built from 300, 2 and the default easing; cases
            // 11 and 12 take the direction from the scope, and cases 13 and 14 pass 5.
            return TransitionScope.enter(enterScope, Directions.forScope(enterScope), AnimationSpecs.timed(300, 2, Easings.DEFAULT));
         case 12:
            TransitionScope exitScope = (TransitionScope) value;
            exitScope.getClass();
            return TransitionScope.exit(exitScope, Directions.forScope(exitScope), AnimationSpecs.timed(300, 2, Easings.DEFAULT));
         case 13:
            TransitionScope fixedEnterScope = (TransitionScope) value;
            fixedEnterScope.getClass();
            return TransitionScope.enter(fixedEnterScope, 5, AnimationSpecs.timed(300, 2, Easings.DEFAULT));
         case 14:
            TransitionScope fixedExitScope = (TransitionScope) value;
            fixedExitScope.getClass();
            return TransitionScope.exit(fixedExitScope, 5, AnimationSpecs.timed(300, 2, Easings.DEFAULT));
         case 15:
            return (StyleValue) value;
         case 16:
            PlacementScope placementScope = (PlacementScope) value;
            // the upper 32 bits of the packed size
            placementScope.put(LayoutProperties.WIDTH, (int) (placementScope.getSize().toPackedLong() >> 32));
            placementScope.put(LayoutProperties.OFFSET, 0.0F);
            return result;
         case 17:
            RenderInput renderInput = (RenderInput) value;
            int renderMode = RenderDefaults.MODE;
            return result;
         case 18:
            ((Releasable) value).release();
            return result;
         case 19:
            SceneEvent sceneEvent = (SceneEvent) value;
            return result;
         case 20:
            LocalReader localReader = (LocalReader) value;
            LocalKey contextKey = AndroidLocals.CONTEXT;
            localReader.getClass();
            // Devices that report the leanback feature, as Android TV devices do, get the TV
            // styles, and all others get the mobile styles.
            if (((Context) ComposeKt.read(localReader, contextKey)).getPackageManager().hasSystemFeature("android.software.leanback")) {
               return TvStyles.STANDARD;
            }

            MobileDefaults.INSTANCE.getClass();
            return MobileStyles.STANDARD;
         case 21:
            ScopeReceivers.update((ScopeReceiver) value, 0);
            return result;
         case 22:
            return ((Video) value).getId();
         case 23:
            ScopeReceiver otherReceiver = (ScopeReceiver) value;
            return result;
         case 24:
            TraversalNode traversalNode = (TraversalNode) value;
            traversalNode.getClass();
            // The node must be a TraversalTarget or the cast throws; it is marked inactive and
            // invalidated, and false is returned.
            TraversalTarget traversalTarget = (TraversalTarget) traversalNode;
            traversalTarget.active = false;
            NodeUpdates.invalidate(traversalTarget);
            flag = false;
            return flag;
         case 25:
            flag = (Boolean) value;
            boolean autoNext = flag;
            // The in-memory setting changes first, so it takes effect even when no preferences are
            // loaded and nothing is persisted; apply writes the key asynchronously. Cases 26 and
            // 27 follow the same pattern with their own keys.
            PlayerSettings.autoNext.setValue(flag);
            SharedPreferences nextPreferences = PlayerSettings.preferences;
            if (nextPreferences != null) {
               SharedPreferences.Editor nextEditor = nextPreferences.edit();
               if (nextEditor != null) {
                  // Each null check quietly skips the write rather than failing.
                  nextEditor = nextEditor.putBoolean("auto_next", autoNext);
                  if (nextEditor != null) {
                     nextEditor.apply();
                  }
               }
            }

            return result;
         case 26:
            flag = (Boolean) value;
            boolean autoResume = flag;
            PlayerSettings.autoResume.setValue(flag);
            SharedPreferences resumePreferences = PlayerSettings.preferences;
            if (resumePreferences != null) {
               SharedPreferences.Editor resumeEditor = resumePreferences.edit();
               if (resumeEditor != null) {
                  resumeEditor = resumeEditor.putBoolean("auto_resume", autoResume);
                  if (resumeEditor != null) {
                     resumeEditor.apply();
                  }
               }
            }

            return result;
         case 27:
            flag = (Boolean) value;
            boolean showContinueWatching = flag;
            PlayerSettings.showContinueWatching.setValue(flag);
            SharedPreferences continuePreferences = PlayerSettings.preferences;
            if (continuePreferences != null) {
               SharedPreferences.Editor continueEditor = continuePreferences.edit();
               if (continueEditor != null) {
                  continueEditor = continueEditor.putBoolean("show_continue_watching", showContinueWatching);
                  if (continueEditor != null) {
                     continueEditor.apply();
                  }
               }
            }

            return result;
         case 28:
            FlagHolder otherFlagHolder = (FlagHolder) value;
            otherFlagHolder.getClass();
            otherFlagHolder.enabled = true;
            return result;
         default:
            // Every mode outside 0 to 28 lands here, so the argument must be a PlayHistory.
            PlayHistory history = (PlayHistory) value;
            history.getClass();
            return history.getVideoId();
      }
   }
}
