/*
 * Function object that ignores its argument and always returns null.
 */
package app.search

private object NullItemMapper : (Any?) -> Any? {

    override fun invoke(item: Any?) = null
}
