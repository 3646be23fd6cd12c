package nz.alrevia.core.session.session

/**
 * Thrown when login fails with an error response; the message joins its code and message.
 */
class LoginError(message: String) : Exception(message)
