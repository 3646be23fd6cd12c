/*
 * Exception whose text is kept in errorMessage; the base Exception message is left null.
 */
package nz.alrevia.feature.topup.card

class ThreeDeeSecureException(val errorMessage: String) : Exception()
