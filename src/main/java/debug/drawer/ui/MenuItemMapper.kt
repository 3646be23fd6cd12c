/*
 * Function object mapping a menu entry to its value's id.
 */
package debug.drawer.ui

object MenuItemMapper : (MenuEntry) -> Any? {
    override fun invoke(source: MenuEntry): Any? {
        return source.value.id
    }
}
