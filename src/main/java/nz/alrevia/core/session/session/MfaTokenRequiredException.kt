package nz.alrevia.core.session.session

/**
 * Thrown when login needs an MFA code that the attempt did not carry.
 */
class MfaTokenRequiredException : Exception("An MFA code is required to log in")
