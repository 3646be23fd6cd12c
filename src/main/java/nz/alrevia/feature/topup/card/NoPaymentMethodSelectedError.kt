/*
 * Thrown when a top-up starts with no selected payment method or with a method that has no id.
 */
package nz.alrevia.feature.topup.card

class NoPaymentMethodSelectedError : Exception()
