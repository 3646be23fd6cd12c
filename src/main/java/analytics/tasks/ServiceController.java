/*
 * BaseController whose worker-thread check first ensures the registry's process timer is
 * initialized, then delegates the check to it.
 */
package analytics.tasks;

public class ServiceController extends BaseController {
  @Override
  public final void checkOnWorkerThread() {
    ProcessTimer processTimer = services.processTimer;
    ServiceRegistry.ensureInitialized(processTimer);
    processTimer.checkOnThread();
  }

  protected ServiceController() {
    super(null);
  }
}
