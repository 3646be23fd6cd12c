/*
 * A top-up result with no fields and a single shared instance.
 */
package retail.response

object EmptyPaymentIntentTopUp : CardTopUpResponse()
