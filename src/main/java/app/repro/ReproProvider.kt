/*
 * Declares read and write access to two boolean modes, plus a read-only integer mode value.
 */
package app.repro

interface ReproProvider {
    fun isModeOne(): Boolean
    fun isModeTwo(): Boolean

    fun getModeValue(): Int
    fun setModeTwo(b: Boolean)
    fun setModeOne(b: Boolean)
}
