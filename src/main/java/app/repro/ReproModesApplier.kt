/*
 * Reads one entry of a modes map and turns its level into the provider's two mode flags.
 */
package app.repro

internal class ReproModesApplier(
    reproConfigurationsProvider: ReproProvider,
) : ModesApplier {

    private val modeKey = 32

    private val config = reproConfigurationsProvider

    override fun applyModes(modesMap: Map<Int, Int>) {
        // If the key is absent, both flags are left untouched. A value of 0 sets neither flag, 1
        // sets only mode one, and 2 or more sets both.
        modesMap[modeKey]?.apply {
            config.setModeOne(this > 0)
            config.setModeTwo(this > 1)
        }
    }
}
