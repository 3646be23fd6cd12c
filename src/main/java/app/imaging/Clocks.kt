/*
 * Exposes the system wall-clock milliseconds as a callable function value.
 */
package app.imaging

internal object Clocks {
    val currentTimeMillis: () -> Long = System::currentTimeMillis
}
