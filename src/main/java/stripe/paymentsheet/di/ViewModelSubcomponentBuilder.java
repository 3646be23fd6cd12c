/*
 * Builder for the form subcomponent. setParams rejects null at once through getClass and stores
 * the form parameters. build requires them to have been set, failing through BindingChecks
 * otherwise, and then creates a DefaultFormComponent bound to the parent launcher component.
 */
package stripe.paymentsheet.di;

import addresselement.ViewModelSubcomponent;

import bindings.BindingChecks;

import paymentforms.FormParams;

public final class ViewModelSubcomponentBuilder implements ViewModelSubcomponent.Builder {
    public final PaymentSheetLauncherComponent component;
    public FormParams params;

    public ViewModelSubcomponentBuilder(PaymentSheetLauncherComponent launcherComponent) {
        this.component = launcherComponent;
    }

    @Override
    public final ViewModelSubcomponent build() {
        BindingChecks.requireBinding(FormParams.class, this.params);
        return new DefaultFormComponent(this.component, this.params);
    }

    @Override
    public final ViewModelSubcomponent.Builder setParams(FormParams params) {
        params.getClass();
        this.params = params;
        return this;
    }
}
