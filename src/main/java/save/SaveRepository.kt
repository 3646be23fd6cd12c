package save

import app.network.api.SaveApi
import app.retail.model.SaveRate
import app.session.model.Region2

/**
 * Loads the Save interest rate offered to a user's region.
 */
class SaveRepository internal constructor(private val saveApi: SaveApi) {
    /**
     * The API takes the region by its lowercase code ("nz", "au"), as the identity payload sends it.
     */
    internal suspend fun loadSave(region: Region2): SaveRate = saveApi.getSaveRate(region.name.lowercase())
}
