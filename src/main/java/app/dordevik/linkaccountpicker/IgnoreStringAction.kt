/*
 * A string callback that does nothing, for handlers that must ignore the value.
 */
package app.dordevik.linkaccountpicker

internal object IgnoreStringAction : (String) -> Unit {
    override fun invoke(value: String) {}
}
