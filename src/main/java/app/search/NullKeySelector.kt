/*
 * Always yields null for any input, whatever value it is given.
 */
package app.search

private object NullKeySelector : (Any?) -> Any? {

    override fun invoke(item: Any?) = null
}
