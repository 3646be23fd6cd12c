/*
 * Declares the single boolean foreground query implemented by ActivityForegroundChecker.
 */
package app.foreground;

public interface ForegroundChecker {
   boolean isAppForeground();
}
