/*
 * Represents having no subscription, as one shared instance.
 */
package subscription

object NoSubscription : SubscriptionState
