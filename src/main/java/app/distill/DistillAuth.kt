package app.distill

import app.auth.model.IdentityAuthenticated as Identity
import app.session3.AuthSessionService
import session.okhttp.IdentityBasedAuthorizer

/** Session auth whose token is read from [Identity.distillToken]. */
class DistillAuth(
    val distillToken: String,
    override val tokenStore: AuthSessionService
) : IdentityBasedAuthorizer(Identity::distillToken)
