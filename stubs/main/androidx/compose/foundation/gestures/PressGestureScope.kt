// Stand-in for Compose foundation's PressGestureScope: a press handler waits here for the release.
package androidx.compose.foundation.gestures

interface PressGestureScope {
    /** Waits for the press to end; throws when it is cancelled instead. */
    suspend fun awaitRelease()

    /** Waits for the press to end; true when released, false when cancelled. */
    suspend fun tryAwaitRelease(): Boolean
}
