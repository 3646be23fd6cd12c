/*
 * Thrown by handleTopUpResult for the duplicate_card_top_up code; it carries no message.
 */
package nz.alrevia.feature.topup.card

class DuplicateTopUpError : Exception()
