package retail.response

/**
 * The top-up went through, but the card could not be kept with the payment provider
 * ("stripe_update_card_error"), so the user is asked to update it.
 */
object CardUpdateRequired : CardTopUpResponse()
