/*
 * Exposes one shared SubscriberRegistry instance typed for Int values.
 */
package app.repro

import subscription2.SubscriberRegistry

object ReproModeSetting : SubscriberRegistry<Int>()
