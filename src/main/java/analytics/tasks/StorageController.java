/*
 * Controller base that keeps the analytics core and hands the core's context to BaseController.
 */
package analytics.tasks;

public class StorageController extends BaseController {

    public final AnalyticsCore storage;

    public StorageController(AnalyticsCore analyticsCore) {
        super(analyticsCore.context);
        this.storage = analyticsCore;
    }
}
