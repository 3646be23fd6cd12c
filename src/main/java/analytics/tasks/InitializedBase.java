/*
 * Components count themselves on construction and may be initialized only once, after which
 * ensureInitialized() stops throwing.
 */
package analytics.tasks;

public abstract class InitializedBase extends BaseController {

    public boolean initialized;

    public InitializedBase(ServiceRegistry services) {
        super(services);
        registry.componentCount++;
    }

    public abstract boolean canInitialize();

    public final void ensureInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Initialization completes here only when canInitialize() returns false; otherwise the
        // flag stays unset.
        if (!this.canInitialize()) {
            this.registry.onComponentInitialized();
            this.initialized = true;
        }
    }
}
