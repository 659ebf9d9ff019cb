/*
 * Wraps one of eleven suspending calls, selected by kind, behind a two-argument coroutine
 * function. invoke first asks create for a fresh instance of the same kind bound to the given
 * continuation, then runs that instance's invokeSuspend with Unit, so each call runs on its own
 * instance. Kinds 1 to 5 call a bridge method and parse its result, turning unexpected failures
 * into ApiException. The remaining kinds return a Choreographer, stop DLNA playback, read stored
 * values or do nothing. Kinds 6 and 8 take a flow collector instead of a scope and return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.util.Log;
import android.view.Choreographer;

import com.draneren.app.data.api.RustBridge;

import java.util.concurrent.CancellationException;

public final class ApiCallWrapper extends SuspendLambdaBase implements CoroutineFunction {
  /**
   * Picks the branch in invoke, create and invokeSuspend. Any value other than 0 to 9 behaves like
   * 10.
   */
  public final int kind;

  /**
   * id is passed to the base class, and create always passes 2.
   */
  public ApiCallWrapper(int id, Continuation continuation, int kind) {
    super(id, continuation);
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (this.kind) {
      case 0: {
        // The receiver is cast, which checks its type, but create does not keep it.
        Object obj = create((Continuation) p2, (CoroutineScope) p1);
        return ((ApiCallWrapper) obj).invokeSuspend(Unit.INSTANCE);
      }

      case 1: {
        Object obj = create((Continuation) p2, (CoroutineScope) p1);
        return ((ApiCallWrapper) obj).invokeSuspend(Unit.INSTANCE);
      }

      case 2: {
        Object obj = create((Continuation) p2, (CoroutineScope) p1);
        return ((ApiCallWrapper) obj).invokeSuspend(Unit.INSTANCE);
      }

      case 3: {
        Object obj = create((Continuation) p2, (CoroutineScope) p1);
        return ((ApiCallWrapper) obj).invokeSuspend(Unit.INSTANCE);
      }

      case 4: {
        Object obj = create((Continuation) p2, (CoroutineScope) p1);
        return ((ApiCallWrapper) obj).invokeSuspend(Unit.INSTANCE);
      }

      case 5: {
        Object obj = create((Continuation) p2, (CoroutineScope) p1);
        return ((ApiCallWrapper) obj).invokeSuspend(Unit.INSTANCE);
      }

      case 6: {
        // The flow kinds discard whatever invokeSuspend returns and report Unit instead.
        Object obj = create((Continuation) p2, (kotlinx.coroutines.flow.FlowCollector) p1);
        ((ApiCallWrapper) obj).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
      }

      case 7: {
        Object obj = create((Continuation) p2, (CoroutineScope) p1);
        return ((ApiCallWrapper) obj).invokeSuspend(Unit.INSTANCE);
      }

      case 8: {
        Object obj = create((Continuation) p2, (kotlinx.coroutines.flow.FlowCollector) p1);
        ((ApiCallWrapper) obj).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
      }

      case 9: {
        Object obj = create((Continuation) p2, (CoroutineScope) p1);
        return ((ApiCallWrapper) obj).invokeSuspend(Unit.INSTANCE);
      }

      default: {
        Object obj = create((Continuation) p2, (CoroutineScope) p1);
        return ((ApiCallWrapper) obj).invokeSuspend(Unit.INSTANCE);
      }
    }
  }

  @Override
  public final Continuation create(Continuation p1, Object p2) {
    switch (this.kind) {
      case 0: {
        // Each copy carries only the continuation and the kind. p2 is not stored, so invokeSuspend
        // never reads a receiver.
        return new ApiCallWrapper(2, p1, 0);
      }

      case 1: {
        return new ApiCallWrapper(2, p1, 1);
      }

      case 2: {
        return new ApiCallWrapper(2, p1, 2);
      }

      case 3: {
        return new ApiCallWrapper(2, p1, 3);
      }

      case 4: {
        return new ApiCallWrapper(2, p1, 4);
      }

      case 5: {
        return new ApiCallWrapper(2, p1, 5);
      }

      case 6: {
        return new ApiCallWrapper(2, p1, 6);
      }

      case 7: {
        return new ApiCallWrapper(2, p1, 7);
      }

      case 8: {
        return new ApiCallWrapper(2, p1, 8);
      }

      case 9: {
        return new ApiCallWrapper(2, p1, 9);
      }

      default: {
        return new ApiCallWrapper(2, p1, 10);
      }
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    switch (this.kind) {
      case 0: {
        // A failure passed in by a resumed continuation is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        return Choreographer.getInstance();
      }

      case 1: {
        ResultKt.throwOnFailure(result);
        try {
          try {
            // Lets the checked ApiException be caught below.
            if (false) {
              throw (ApiException) null;
            }
            return AppVersionHelper.scope.parse(RustBridge.INSTANCE.clearHistory());
          } catch (CancellationException cancellationException) {
            throw cancellationException;
          } catch (ApiException apiException) {
            throw apiException;
          } catch (Throwable th) {
            Log.w("ApiClient", "API call failed", th);
            String message = th.getMessage();
            throw new ApiException(message == null ? "request failed" : message, th);
          }
        } catch (Throwable th) {
          // The outer catch lets the checked ApiException leave invokeSuspend without a throws
          // clause.
          throw ApiCallWrapper.rethrowUnchecked(th);
        }
      }

      case 2: {
        ResultKt.throwOnFailure(result);
        try {
          try {
            if (false) {
              throw (ApiException) null;
            }
            // Same wrapping as kind 1, applied to the categories request.
            return AppVersionHelper.scope.parse(RustBridge.INSTANCE.getCategories());
          } catch (CancellationException cancellationException) {
            throw cancellationException;
          } catch (ApiException apiException) {
            throw apiException;
          } catch (Throwable th) {
            Log.w("ApiClient", "API call failed", th);
            String message = th.getMessage();
            throw new ApiException(message == null ? "request failed" : message, th);
          }
        } catch (Throwable th) {
          throw ApiCallWrapper.rethrowUnchecked(th);
        }
      }

      case 3: {
        ResultKt.throwOnFailure(result);
        try {
          try {
            if (false) {
              throw (ApiException) null;
            }
            // Same wrapping as kind 1, applied to the favorite ids request.
            return AppVersionHelper.scope.parse(RustBridge.INSTANCE.getFavoriteIds());
          } catch (CancellationException cancellationException) {
            throw cancellationException;
          } catch (ApiException apiException) {
            throw apiException;
          } catch (Throwable th) {
            Log.w("ApiClient", "API call failed", th);
            String message = th.getMessage();
            throw new ApiException(message == null ? "request failed" : message, th);
          }
        } catch (Throwable th) {
          throw ApiCallWrapper.rethrowUnchecked(th);
        }
      }

      case 4: {
        ResultKt.throwOnFailure(result);
        try {
          try {
            if (false) {
              throw (ApiException) null;
            }
            // Same wrapping as kind 1, applied to the home data request.
            return AppVersionHelper.scope.parse(RustBridge.INSTANCE.getHomeData());
          } catch (CancellationException cancellationException) {
            throw cancellationException;
          } catch (ApiException apiException) {
            throw apiException;
          } catch (Throwable th) {
            Log.w("ApiClient", "API call failed", th);
            String message = th.getMessage();
            throw new ApiException(message == null ? "request failed" : message, th);
          }
        } catch (Throwable th) {
          throw ApiCallWrapper.rethrowUnchecked(th);
        }
      }

      case 5: {
        ResultKt.throwOnFailure(result);
        try {
          try {
            if (false) {
              throw (ApiException) null;
            }
            // Same wrapping as kind 1, applied to the search suggestions request.
            return AppVersionHelper.scope.parse(RustBridge.INSTANCE.getSearchSuggestions());
          } catch (CancellationException cancellationException) {
            throw cancellationException;
          } catch (ApiException apiException) {
            throw apiException;
          } catch (Throwable th) {
            Log.w("ApiClient", "API call failed", th);
            String message = th.getMessage();
            throw new ApiException(message == null ? "request failed" : message, th);
          }
        } catch (Throwable th) {
          throw ApiCallWrapper.rethrowUnchecked(th);
        }
      }

      case 6: {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
      }

      case 7: {
        ResultKt.throwOnFailure(result);
        // When nullableDefault holds no value, the branch returns FALSE and sends nothing.
        // Otherwise it posts a Stop SOAP action for instance 0 to the stored control URL and
        // returns that call's result.
        VideoCache videoCache = (VideoCache) DlnaClient.nullableDefault.getValue();
        Boolean stopped;
        if (videoCache == null) {
          stopped = Boolean.FALSE;
        } else {
          stopped = DlnaClient.postSoapAction(videoCache.controlUrl, "Stop", "<InstanceID>0</InstanceID>");
        }
        return stopped;
      }

      case 8: {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
      }

      case 9: {
        ResultKt.throwOnFailure(result);
        // The value is returned as is, without the parsing or ApiException wrapping used by kinds
        // 1 to 5.
        return RustBridge.INSTANCE.getSearchHistory();
      }

      default: {
        ResultKt.throwOnFailure(result);
        // The int is boxed because invokeSuspend returns Object.
        int i = RustBridge.INSTANCE.getSkippedVersion();
        return new Integer(i);
      }
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // Type erasure turns the cast to T into a no-op, so the original throwable is thrown
    // unchanged. The declared return type exists only so callers can write throw.
    throw (T) thrown;
  }
}
