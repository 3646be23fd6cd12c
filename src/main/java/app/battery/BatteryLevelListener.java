/*
 * Callback contract for battery level and power connection changes.
 */
package app.battery;

public interface BatteryLevelListener {
    void onLevelChanged(int level);

    void onPowerStateChanged(boolean connected);
}
