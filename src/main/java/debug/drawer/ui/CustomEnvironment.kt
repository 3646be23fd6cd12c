/*
 * Wraps a custom environment so it can sit among environment providers.
 */
package debug.drawer.ui

import environment.Environment

data class CustomEnvironment(override val environment: Environment.Custom) : EnvironmentProvider
