package nz.alrevia.core.session.session

/**
 * Thrown when login answers that the account is restricted; the message is the server's error.
 */
class AccountRestrictedException(message: String) : Exception(message)
