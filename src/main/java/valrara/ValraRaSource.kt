/*
 * Decides by calling the manage service: the response is discarded, and only whether the call
 * succeeded counts.
 */
package valrara

import debugapi.ManageApi

/**
 * A build is a staff release when the staff-only manage service lets it through: any failure,
 * refused or unreachable, counts as not staff.
 */
class ValraRaSource(private val api: ManageApi) : StaffModeSource {
    override suspend fun load(): Boolean = runCatching { api.getEnvironments() }.isSuccess
}
