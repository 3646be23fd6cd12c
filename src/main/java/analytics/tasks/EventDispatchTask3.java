/*
 * Carries a user property update for later execution, calling EventManager.setUserProperty when
 * run.
 */
package analytics.tasks;

public final class EventDispatchTask3 implements Runnable {
  public final String eventName;
  public final String origin;
  public final Object value;
  public final long timestamp;
  public final EventManager owner;

  public EventDispatchTask3(EventManager controller, String eventName, String origin, Object value, long timestamp) {
    this.owner = controller;
    this.eventName = eventName;
    this.origin = origin;
    this.value = value;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    EventManager controller = owner;
    String eventName = this.eventName;
    String origin = this.origin;
    Object value = this.value;
    long timestamp = this.timestamp;
    // Argument order differs from the constructor: timestamp and value go first, then name and
    // origin.
    controller.setUserProperty(timestamp, value, eventName, origin);
  }
}
