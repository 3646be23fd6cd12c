/*
 * Key selector that ignores its item and always returns null.
 */
package app.debug.tools

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
