/*
 * Declares a single-method callback that receives an Int-to-Int map of modes.
 */
package app.repro

fun interface ModesApplier {
    fun applyModes(modesMap: Map<Int, Int>)
}
