/*
 * Fallbacks: revision info with all four fields "unavailable", and a local environment at the
 * emulator's host address.
 */
package debug.drawer.ui

import environment.Environment
import app.versions.Versions

@JvmField
public val defaultRevisionInfo: Versions =
    Versions("unavailable", "unavailable", "unavailable", "unavailable")

@JvmField
public val defaultLocalEnvironment: Environment.Local = Environment.Local("http://10.0.2.2")
