package app.network

import app.survey.store.Config

/**
 * Holds a callback that applies settings to a Config.
 */
class ConfigBuilder(
    val build: (Config) -> Unit
)
