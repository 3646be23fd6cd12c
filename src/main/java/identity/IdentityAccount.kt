package identity

import app.auth.model.IdentityAuthenticated
import app.session.model.User

/** The account the identity acts as: the user whose data the app shows. */
val IdentityAuthenticated.account: User
    get() = user
