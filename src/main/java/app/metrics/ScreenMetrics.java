/*
 * Interface for reading a height ratio limit and the screen height.
 */
package app.metrics;

public interface ScreenMetrics {
    float getMaxHeightRatio();

    float getScreenHeight();
}
