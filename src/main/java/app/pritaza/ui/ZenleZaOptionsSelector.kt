package app.pritaza.ui

import app.retail.model.ZenleZaOptionsResponse

/**
 * Picks the nullable ZenleZa options out of the combined load.
 */
object ZenleZaOptionsSelector : (RequiredState) -> ZenleZaOptionsResponse? {
    override fun invoke(requiredState: RequiredState): ZenleZaOptionsResponse? {
        return requiredState.zenleZaOptions
    }
}
