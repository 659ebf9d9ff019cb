// Stand-in for Compose UI's NestedScrollConnection: offsets and velocities packed as two float halves of a Long.
package unnamed

interface NestedScrollConnection {
    fun onPreScroll(source: Int, available: Long): Long = 0L

    fun onPostScroll(source: Int, consumed: Long, available: Long): Long = 0L

    suspend fun onPreFling(available: Long): Velocity = Velocity.Zero

    suspend fun onPostFling(consumed: Long, available: Long): Velocity = Velocity.Zero
}
