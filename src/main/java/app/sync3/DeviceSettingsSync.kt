package app.sync3

import app.session3.Authenticator as AuthCallbacks
import app.auth.model.IdentityAuthenticated as Session

import com.google.firebase.crashlytics.FirebaseCrashlytics

class DeviceSettingsSync : AuthCallbacks {
    override fun onAuthResult(session: Session?) {
        // Tag crash reports with the signed-in user's id; a null session (signed out) has none.
        if (session != null) FirebaseCrashlytics.getInstance().setUserId(session.user.id)
    }

    /**
     * Authentication, logout and password reset are no-ops here; only the auth result is acted on.
     */
    override suspend fun authenticate(name: String, details: AuthCallbacks.AuthMethod) = Unit

    override suspend fun logout() = Unit

    override suspend fun resetPassword() = Unit
}
