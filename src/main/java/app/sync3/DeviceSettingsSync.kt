package app.sync3

import app.auth.AuthCallbacks
import app.session.Session

import com.google.firebase.crashlytics.FirebaseCrashlytics

class DeviceSettingsSync : AuthCallbacks {
    override fun onAuthResult(session: Session) =
        // Tag crash reports with the signed-in user's id.
        FirebaseCrashlytics.getInstance().setUserId(session.user.id)

    /**
     * Authentication, logout and password reset are no-ops here; only the auth result is acted on.
     */
    override suspend fun authenticate(name: String, details: AuthCallbacks.Details) = Unit

    override suspend fun logout() = Unit

    override suspend fun resetPassword() = Unit
}
