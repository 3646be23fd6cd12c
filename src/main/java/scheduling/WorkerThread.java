/*
 * Thread subclass that NamedThreadFactory creates when its useCustomThread flag is set.
 */
package scheduling;

public final class WorkerThread extends Thread {
  public WorkerThread(Runnable runnable, String name) {
    super(runnable, name);
  }
}
