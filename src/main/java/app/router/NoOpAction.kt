package app.router

/**
 * Action: No-op.
 */
internal val NoOpAction: () -> Unit = {}
