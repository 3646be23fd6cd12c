/*
 * Serves as the activity-level injector: its inject methods fill fields on MainActivity,
 * EditWidgetActivity and ThreeDeeSecureActivity with values taken from the shared AppComponent,
 * and its factory methods hand out the builders for fragments, views and view models. Every object
 * it creates receives the same AppComponent and ViewModelComponent this instance was built with,
 * so activities built from one ViewModelComponent share its retained store. No factory method
 * caches its result; each call constructs a new builder or component.
 */
package app.router;

import android.view.View;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import app.account.AccountTab;
import app.explore.graph.ExploreTabItem;
import app.forgotpassword.DefaultLoginIntegration;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import app.loginchoice.LoginChoiceSource;
import app.nav.tabs.Tab;
import app.network.ui.CrashThrower;
import app.ui2.ActionButtonItem;
import app.ui2.ActionItem;
import feature.wallet.WalletTab;
import nz.alrevia.app.MainActivity;
import nz.alrevia.feature.topup.card.threedeesecure.ThreeDeeSecureActivity;
import nz.alrevia.feature.widget.configure.EditWidgetActivity;
import com.google.common.collect.ImmutableSet;
import app.session.auth.CredentialKeystore;

public final class ActivitySubcomponent extends GeneratedInjectionBase {
  /**
   * Reference to this instance, passed to each FragmentComponent it creates.
   */
  public final ActivitySubcomponent self = this;

  public final AppComponent appComponent;
  public final ViewModelComponent viewModelComponent;

  public ActivitySubcomponent(AppComponent appComponent, ViewModelComponent viewModelComponent) {
    this.appComponent = appComponent;
    this.viewModelComponent = viewModelComponent;
  }

  @Override
  public final ImmutableSet<String> viewModelClassNames() {
    // Guava's ImmutableSet.of takes six separate elements followed by a varargs array, so the
    // first six names and the array together form one set; iteration follows the order written
    // here, and a repeated name would be kept once.
    return ImmutableSet.of(
      "nz.alrevia.feature.account.account.AccountViewModel",
      "nz.alrevia.feature.topup.paymentmethod.card.AddCardViewModel",
      "nz.alrevia.core.tracking.AnalyticsViewModel",
      "nz.alrevia.feature.wallet.topup.BankTransferViewModel",
      "nz.alrevia.feature.topup.card.CardTopUpViewModel",
      "nz.alrevia.feature.debug.drawer.config.ConfigViewModel",
      new String[]{"nz.alrevia.feature.widget.configure.ConfigurationViewModel",
      "nz.alrevia.feature.plans.current.CurrentPlanViewModel",
      "nz.alrevia.lib.debug.ValraRaViewModel",
      "nz.alrevia.feature.debug.drawer.tools.DebugToolsViewModel",
      "nz.alrevia.feature.debug.drawer.DebugViewModel",
      "nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel",
      "nz.alrevia.feature.login.pin.DisablePinViewModel",
      "nz.alrevia.feature.syravia.downloads.DownloadViewModel",
      "nz.alrevia.feature.explore.tab.ExploreViewModel",
      "nz.alrevia.feature.login.forgotpassword.ForgotPasswordViewModel",
      "nz.alrevia.feature.syravia.identitycheck.IdentityCheckViewModel",
      "nz.alrevia.feature.login.nexttime.LoginNextTimeViewModel",
      "nz.alrevia.feature.login.email.LoginViewModel",
      "nz.alrevia.feature.account.settings.notifications.NotificationSettingsViewModel",
      "nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel",
      "nz.alrevia.feature.explore.filters.AlsaRioViewModel",
      "nz.alrevia.feature.explore.watchlist.notifications.PriceNotificationViewModel",
      "nz.alrevia.feature.login.session.reauthentication.ReauthenticationHostViewModel",
      "nz.alrevia.feature.login.session.reauthentication.ReauthenticationPasswordViewModel",
      "nz.alrevia.core.session.user.restricted.RestrictedAccountViewModel",
      "nz.alrevia.feature.account.settings.security.SecuritySettingsViewModel",
      "nz.alrevia.feature.topup.paymentmethod.SelectPaymentMethodViewModel",
      "nz.alrevia.feature.plans.select.SelectPlanViewModel",
      "nz.alrevia.feature.wallet.plan.TopUpForPlanViewModel",
      "nz.alrevia.feature.wallet.topup.TopUpWalletViewModel",
      "nz.alrevia.feature.wallet.tab.WalletViewModel",
      "nz.alrevia.feature.explore.watchlist.WatchlistViewModel",
      "nz.alrevia.feature.login.webauthn.WebAuthnLoginViewModel",
      "nz.alrevia.feature.syravia.SyraViaViewModel"});
  }

  @Override
  public final FragmentComponent fragmentComponent() {
    // Each call builds a new FragmentComponent sharing this activity's app and view-model
    // components.
    return new FragmentComponent(appComponent, viewModelComponent, self);
  }

  /** Builds the component that injects a view created in this activity: the web wrapper view. */
  @Override
  public final ViewComponentBuilder viewComponentBuilder() {
    return new ViewComponentBuilder() {
      @Override
      public ViewComponentBuilder view(View view) {
        // The view is ignored; returning this lets callers chain view(...).build().
        return this;
      }

      @Override
      public ViewComponent build() {
        // Each build() creates a new injector that needs only the app component.
        return new ComposeWebViewInjector(appComponent);
      }
    };
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory createFactory() {
    // Combines the view-model keys inherited from the base class with a fresh SavedStateFactory
    // built by the method below.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
      getViewModelKeys(),
      savedStateFactory()
    );
  }

  @Override
  public final SavedStateFactory savedStateFactory() {
    // A new builder per call; its build() yields a ViewModelFactory over the same two components.
    return new SavedStateFactory(appComponent, viewModelComponent);
  }

  @Override
  public final void injectConfigureWidget(EditWidgetActivity activity) {
    // The widget activity receives only the app component's main-activity holder.
    activity.mainActivityComponent = appComponent.mainActivityComponentHolder();
  }

  @Override
  public final void injectMainActivity(MainActivity activity) {
    activity.appConfig = appComponent.appConfigProvider.get();
    // Each provider is read once and the results go into a new DefaultLoginIntegration, so every
    // MainActivity injection gets its own integration object.
    CredentialKeystore webAuthnRepository = appComponent.webAuthnRepositoryProvider.get();
    LoginChoiceSource loginChoiceRepository = appComponent.loginChoiceRepositoryProvider.get();
    activity.loginIntegration = new DefaultLoginIntegration(appComponent.loginOptions, webAuthnRepository, appComponent.createSessionRepository(), loginChoiceRepository);
    // Arrays.asList returns a fixed-size list, so adding or removing tabs later throws
    // UnsupportedOperationException; tabs appear in the order given here.
    activity.tabList = java.util.Arrays.asList(new Tab[]{Tab.Home.INSTANCE, ExploreTabItem.INSTANCE, WalletTab.INSTANCE, AccountTab.INSTANCE});
    // Includes a "Force crash" action button that runs CrashThrower.
    activity.debugTools = ImmutableSet.of(new ActionButtonItem("Force crash", CrashThrower.INSTANCE), appComponent.networkErrorRateDebugToolProvider.get(), appComponent.configToolProvider.get(), appComponent.accessToolProvider.get(), appComponent.environmentToolProvider.get(), appComponent.trackingToolProvider.get());
    activity.notificationsPermissionRepository = appComponent.promotionsProvider.get();
    activity.analytics = appComponent.analyticsProvider.get();
    activity.appUpdater = appComponent.orderHistoryProvider.get();
    activity.reviewPrompts = appComponent.loggersProvider.get();
    activity.userRepository = appComponent.userRepositoryProvider.get();
    // Unlike the fields around it, trackers come from a method on the app component rather than
    // from a provider.
    activity.trackers = appComponent.trackers();
    activity.userAgent = appComponent.userAgentProvider.get();
  }

  @Override
  public final void injectThreeDeeSecure(ThreeDeeSecureActivity activity) {
    // Sets the one field this activity receives, taken from the app component's
    // threeDsTransactionProvider.
    activity.stripeProvider = appComponent.threeDsTransactionProvider.get();
  }
}
