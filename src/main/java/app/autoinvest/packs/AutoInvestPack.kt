/*
 * The packs form a closed set, so a when over them is exhaustive. Only the global pack carries
 * data, and data class equality compares it by region.
 */
package app.autoinvest.packs

import app.session.model.Region2 as Region

/**
 * An auto-invest pack the explore tab lists. The global pack carries the region it is offered in,
 * since its page differs between NZ and AU; a null region stands for one not yet known.
 */
sealed interface AutoInvestPack {
    data object DiyPack : AutoInvestPack

    data class GlobalPack(val region: Region?) : AutoInvestPack

    data object ResponsiblePack : AutoInvestPack

    data object KidsPack : AutoInvestPack
}
