// Stand-in for the callback that receives a text context-menu builder.
package unnamed

fun interface on {
    fun b(builder: hi3)
}
