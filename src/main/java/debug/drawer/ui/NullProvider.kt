/*
 * A function that ignores its argument and always returns null.
 */
package debug.drawer.ui

object NullProvider : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
