/*
 * Single-method callback interface, so a lambda can stand in for it.
 */
package app.session3

fun interface SessionChangeListener {
    fun onChanged()
}
