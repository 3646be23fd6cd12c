/*
 * Routes a banner action to one of three callbacks; because it is itself a () -> Unit, it can be
 * passed wherever a no-argument callback is expected.
 */
package app.zalvenix

import app.zalvenix.ZalveNixState.Banner.BannerAction
import app.zalvenix.ZalveNixState.Banner.BannerAction.ConsentAction
import app.zalvenix.ZalveNixState.Banner.BannerAction.ManageAction
import app.zalvenix.ZalveNixState.Banner.BannerAction.ManageRejectedAction

class BannerActionHandler(
    private val action: BannerAction,
    private val onConsent: () -> Unit,
    private val onManage: () -> Unit,
    private val onManageRejected: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // The when is exhaustive over the sealed action type, so adding a subclass requires a new
        // branch here.
        when (action) {
            is ConsentAction -> onConsent()
            is ManageAction -> onManage()
            is ManageRejectedAction -> onManageRejected()
        }
    }
}
