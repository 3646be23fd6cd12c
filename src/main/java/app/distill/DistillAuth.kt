package app.distill

import app.identity.Identity
import app.session3.AuthSessionService
import session.okhttp.SessionAuth

/** Session auth whose token is read from [Identity.distillToken]. */
class DistillAuth(
    val distillToken: String,
    override val config: AuthSessionService
) : SessionAuth(Identity::distillToken)
