/*
 * Creates a new DefaultLauncherComponent on each create call, always built from the same parent
 * launcher component held here, so the parent's providers are reused while the launcher provider
 * is built again each time.
 */
package stripe.paymentsheet.di;

import addresselement.LauncherComponent;

public final class ControllerFactory implements LauncherComponent.Factory {
    public final PaymentSheetLauncherComponent component;

    public ControllerFactory(PaymentSheetLauncherComponent launcherComponent) {
        this.component = launcherComponent;
    }

    @Override
    public final LauncherComponent create() {
        return new DefaultLauncherComponent(this.component);
    }
}
