// Stand-in for a text context-menu builder: a collects the items added to the menu.
package unnamed

class TextContextMenuBuilder {
    @JvmField val a: Items = Items()

    class Items {
        @JvmField val items: ArrayList<Any?> = ArrayList()

        fun a(item: Any?) {
            items.add(item)
        }
    }
}
