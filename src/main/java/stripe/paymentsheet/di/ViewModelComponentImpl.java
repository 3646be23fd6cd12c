/*
 * Per-sheet subcomponent holding the launcher args and the live-mode stream set on
 * ComponentBuilder. Each create call builds a new SheetViewModelFactory. It pulls the context,
 * launcher, card handler and work context from the parent component at that moment, and pairs the
 * card handler with the work context in a LauncherHelper.
 */
package stripe.paymentsheet.di;

import launchers.LauncherHelper;

import launchinput.LauncherArgs;

import streams.ValueStream;

import viewmodels.SheetViewModelFactory;

public final class ViewModelComponentImpl implements PaymentSheetViewModelComponent {
    public final PaymentSheetLauncherComponent parent;
    public final LauncherArgs params;
    public final ValueStream<Boolean> isLiveMode;

    public ViewModelComponentImpl(PaymentSheetLauncherComponent componentImpl, LauncherArgs config, ValueStream isLiveMode) {
        this.parent = componentImpl;
        this.params = config;
        this.isLiveMode = isLiveMode;
    }

    @Override
    public final SheetViewModelFactory create() {
        return new SheetViewModelFactory(this.parent.context, this.params, this.parent.launcherProvider.get(), new LauncherHelper(this.parent.cardProvider.get(), this.parent.workContext.get()), this.isLiveMode);
    }
}
