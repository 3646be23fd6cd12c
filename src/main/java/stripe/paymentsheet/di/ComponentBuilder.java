/*
 * Builder for the payment sheet view-model component. The two setters reject null at once through
 * getClass and record the launcher args and the live-mode stream. build requires both to have been
 * set, failing through BindingChecks otherwise, and then creates a ViewModelComponentImpl tied to
 * the parent launcher component. The setters may be called in any order and repeated; the last
 * value set is used.
 */
package stripe.paymentsheet.di;

import bindings.BindingChecks;

import launchinput.LauncherArgs;

import streams.ValueStream;

public final class ComponentBuilder implements PaymentSheetViewModelComponent.Builder {
    public final PaymentSheetLauncherComponent componentImpl;
    public LauncherArgs params;
    public ValueStream<Boolean> isLiveMode;

    public ComponentBuilder(PaymentSheetLauncherComponent launcherComponent) {
        this.componentImpl = launcherComponent;
    }

    @Override
    public final PaymentSheetViewModelComponent.Builder setIsLiveMode(ValueStream isLiveMode) {
        isLiveMode.getClass();
        this.isLiveMode = isLiveMode;
        return this;
    }

    @Override
    public final PaymentSheetViewModelComponent.Builder setParams(LauncherArgs params) {
        params.getClass();
        this.params = params;
        return this;
    }

    @Override
    public final PaymentSheetViewModelComponent build() {
        BindingChecks.requireBinding(LauncherArgs.class, this.params);
        BindingChecks.requireBinding(ValueStream.class, this.isLiveMode);
        return new ViewModelComponentImpl(this.componentImpl, this.params, this.isLiveMode);
    }
}
