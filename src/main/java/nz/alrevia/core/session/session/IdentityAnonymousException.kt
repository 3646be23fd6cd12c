package nz.alrevia.core.session.session

/**
 * Thrown when login leaves the identity anonymous; mfaCodeSupplied tells whether the attempt
 * carried an MFA code, so a rejected code can be told from a rejected password.
 */
class IdentityAnonymousException(val mfaCodeSupplied: Boolean) :
    Exception("Login left the identity anonymous (MFA code supplied: $mfaCodeSupplied)")
