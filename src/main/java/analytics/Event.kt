package analytics

/**
 * The analytics event, app.analytics.AnalyticsEvent: the key it is logged under and the properties
 * sent with it.
 */
typealias Event = app.analytics.AnalyticsEvent
