/*
 * Names the three launch stages: app creation, activity creation and activity start.
 */
package app.metrics2;

public enum AppLaunchStage {
    APP_CREATION,
    ACTIVITY_CREATION,
    ACTIVITY_START,

}
