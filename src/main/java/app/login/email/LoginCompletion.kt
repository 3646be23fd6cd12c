package app.login.email

import app.arch.Success

/**
 * True once the login request has succeeded; ResetLoginState clears it again.
 */
internal val LoginState.isLoginComplete: Boolean
    get() = loginResponse is Success
