/*
 * Holds the security settings state: Outcomes for identity, logout and biometric registration,
 * plus registered methods, login options and biometric info, with flags derived from them.
 */
package app.confirm

import loginoptions.LoginOption
import app.arch.Fail
import app.arch.Idle
import app.arch.Outcome
import app.session.auth.AuthenticationMethod
import app.auth.model.IdentityAuthenticated as Identity
import identity.account
import app.info.BiometricsInformation
import nz.alrevia.app.R

data class SecuritySettingsState(
    val identity: Outcome<Identity>,
    val registeredMethods: Set<AuthenticationMethod>,
    val logout: Outcome<Unit>,
    val loginOptions: List<LoginOption>,
    val biometricsInfo: BiometricsInformation,
    val biometricsRegisteredAsync: Outcome<Unit>,
) {
    /**
     * Starting state, with every Outcome Idle and no registered methods.
     */
    constructor(
        loginOptions: List<LoginOption>,
        biometricsInfo: BiometricsInformation,
    ) : this(
        identity = Idle,
        registeredMethods = emptySet(),
        logout = Idle,
        loginOptions = loginOptions,
        biometricsInfo = biometricsInfo,
        biometricsRegisteredAsync = Idle,
    )

    /**
     * These are computed at construction, so each copy() recomputes them.
     */
    val biometricsEnabled = AuthenticationMethod.Biometric in registeredMethods
    val pinEnabled = AuthenticationMethod.Pin in registeredMethods
    /**
     * False when identity has no value, no account, or a null mfaEnabled.
     */
    val loginRequired = identity.value?.account?.mfaEnabled ?: false
    val biometricsAvailable = biometricsInfo.available
    val biometricsEnrolled = biometricsInfo.enrolled
    /**
     * Holds the error string resource only when biometricsRegisteredAsync is Fail, and is
     * otherwise null.
     */
    val biometricsUpdateFailMessage = (biometricsRegisteredAsync as? Fail)?.let {
        R.string.biometrics_update_fail_error
    }
}
