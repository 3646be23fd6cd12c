/*
 * Calling this function object always throws an Exception with a fixed message.
 */
package app.network.ui

object CrashThrower : () -> Unit {

    override fun invoke() {
        throw Exception("Test crash")
    }
}
