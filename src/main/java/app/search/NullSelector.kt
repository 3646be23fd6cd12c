/*
 * Maps every argument, including null, to a null result.
 */
package app.search

internal object NullSelector : (Any?) -> Any? {

    override fun invoke(item: Any?) = null
}
