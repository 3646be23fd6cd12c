/*
 * Exception carrying the server message for the customer_over_top_up_limit code, also marked as a
 * StoreError.
 */
package nz.alrevia.feature.topup.card

import app.arch.StoreError

class CustomerTopUpLimitError(message: String) : Exception(message), StoreError
