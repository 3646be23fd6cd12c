/*
 * Provides a wallet repository for the payment sheet when the sheet arguments carry a wallet
 * configuration with a wallet id, and returns null otherwise. Context and arguments are required.
 * The id is passed both to the repository factory and to the WalletEnvironment built from the same
 * context.
 */
package stripe.paymentsheet.di;

import android.content.Context;

import app.provider2.Provider2;
import app.util.AppUtils;

import ktinternal.ParameterChecks;

import launcherargs.SheetArgs;
import launcherargs.WalletConfig;

import wallet.WalletClientFactory;
import wallet.WalletEnvironment;
import wallet.WalletRepository;

public final class PaymentLauncherProvider implements Provider2 {
    public final DiModule module;
    public final Provider2<Context> contextProvider;
    public final Provider2<SheetArgs> argsProvider;

    public PaymentLauncherProvider(DiModule diModule, Provider2<Context> contextProvider, Provider2<SheetArgs> argsProvider) {
        this.module = diModule;
        this.contextProvider = contextProvider;
        this.argsProvider = argsProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        SheetArgs args = this.argsProvider.get();
        this.module.getClass();
        ParameterChecks.checkNotNull("context", context);
        ParameterChecks.checkNotNull("args", args);
        WalletConfig config = args.walletConfig;
        // A missing config and a config without walletId both fall through to the null result, so
        // this binding can yield null.
        if (config != null) {
            String walletId = config.walletId;
            if (walletId != null) {
                return WalletRepository.Factory.create(context, walletId, new AppUtils(), new WalletClientFactory(context), new WalletEnvironment(context, walletId));
            }
        }
        return null;
    }
}
