// Stand-in for the callback that receives a text context-menu builder.
package unnamed

fun interface TextContextMenuBuilderCallback {
    fun b(builder: TextContextMenuBuilder)
}
