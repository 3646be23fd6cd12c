/*
 * Contract for anything exposing one current Environment as a read-only property.
 */
package debug.drawer.ui

import environment.Environment

public interface EnvironmentProvider {
    public val environment: Environment
}
