package subscription

/**
 * What the backend reports for the user's monthly plan: [NoSubscription] or an
 * [ActiveSubscription]; sealed so a `when` over the two needs no else branch.
 */
sealed interface SubscriptionState
