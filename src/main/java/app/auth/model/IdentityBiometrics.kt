package app.auth.model

/**
 * Whether this identity may only log in with biometrics; like the identity's other switches, it is
 * a flag of the identity's flags list.
 */
val IdentityAuthenticated.biometricsRequired: Boolean
    get() = "biometrics_required" in flags
