/*
 * Three lifecycle phases, declared in start, resume, finish order.
 */
package app.phase;

public enum LifecyclePhase {
    START,
    RESUME,
    FINISH
}
