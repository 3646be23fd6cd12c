/*
 * Native routes that name the WebAuthn and password reauthentication methods.
 */
package login.reauthentication

import app.navigation.route.Route

object AuthMethodTypes {

    val WEBAUTHN_METHOD = Route.BaseRoute.createNativeRoute("webauthn")
    val PASSWORD_METHOD = Route.BaseRoute.createNativeRoute("password")
}
