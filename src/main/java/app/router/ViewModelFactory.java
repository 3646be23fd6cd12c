/*
 * Builds 35 view models for Hilt. The constructor creates one SwitchingProvider per view model,
 * each tagged with an id from 0 to 34 and sharing one AppComponent. getHiltViewModelMap exposes
 * those providers under each view model's fully qualified class name, and SwitchingProvider.get
 * switches on its id to construct a new view model from the component's dependencies. Nothing but
 * matching numbers ties a constructor id to its case in get. For example, a WalletViewModel lookup
 * finds walletViewModelProvider, whose id 31 reaches case 31.
 */
package app.router;

import androidx.lifecycle.ViewModel;
import app.account.AccountRoutesKt;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;
import javax.inject.Provider;
import challenge.ChallengeModule_ProvideChallengeLoggerFactory;
import session.okhttp.CookieProvider;
import valrara.ValraRaSource;
import debugapi.DebugApiClient;
import app.ui2.ActionButtonItem;
import app.ui2.ActionItem;
import app.device.DeviceInfoProvider;
import app.network.ui.CrashThrower;
import subscription.SubscriptionRepository;
import wallet.WalletRepository;
import app.navigation.route.WebRoute;
import app.network.config.OriginConfig;
import app.session3.AuthSessionService;
import app.nav.tabs.TabRoute;
import feature.topup.TopUpRoutesKt;
import app.session3.ApiLoginHandler;
import app.session3.UserRepository;
import util.UtilModule_ProvideInfoFactory;
import feature.wallet.WalletRoutesKt;
import app.explore.graph.WatchlistRouteKt;
import nz.alrevia.core.session.user.restricted.RestrictedAccountViewModel;
import nz.alrevia.core.tracking.AnalyticsViewModel;
import nz.alrevia.feature.account.account.AccountViewModel;
import nz.alrevia.feature.account.settings.notifications.NotificationSettingsViewModel;
import nz.alrevia.feature.account.settings.security.SecuritySettingsViewModel;
import nz.alrevia.feature.debug.drawer.DebugViewModel;
import nz.alrevia.feature.debug.drawer.config.ConfigViewModel;
import nz.alrevia.feature.debug.drawer.tools.DebugToolsViewModel;
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel;
import nz.alrevia.feature.explore.filters.AlsaRioViewModel;
import nz.alrevia.feature.explore.tab.ExploreViewModel;
import nz.alrevia.feature.explore.watchlist.WatchlistViewModel;
import nz.alrevia.feature.explore.watchlist.notifications.PriceNotificationViewModel;
import nz.alrevia.feature.login.email.LoginViewModel;
import nz.alrevia.feature.login.forgotpassword.ForgotPasswordViewModel;
import nz.alrevia.feature.login.nexttime.LoginNextTimeViewModel;
import nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel;
import nz.alrevia.feature.login.pin.DisablePinViewModel;
import nz.alrevia.feature.login.session.reauthentication.ReauthenticationHostViewModel;
import nz.alrevia.feature.login.session.reauthentication.ReauthenticationPasswordViewModel;
import nz.alrevia.feature.login.webauthn.WebAuthnLoginViewModel;
import nz.alrevia.feature.plans.current.CurrentPlanViewModel;
import nz.alrevia.feature.plans.select.SelectPlanViewModel;
import nz.alrevia.feature.topup.card.CardTopUpViewModel;
import nz.alrevia.feature.topup.paymentmethod.SelectPaymentMethodViewModel;
import nz.alrevia.feature.topup.paymentmethod.card.AddCardViewModel;
import nz.alrevia.feature.wallet.plan.TopUpForPlanViewModel;
import nz.alrevia.feature.wallet.tab.WalletViewModel;
import nz.alrevia.feature.wallet.topup.BankTransferViewModel;
import nz.alrevia.feature.wallet.topup.TopUpWalletViewModel;
import nz.alrevia.feature.syravia.SyraViaViewModel;
import nz.alrevia.feature.syravia.downloads.DownloadManagerWrapper;
import nz.alrevia.feature.syravia.downloads.DownloadViewModel;
import nz.alrevia.feature.syravia.identitycheck.IdentityCheckViewModel;
import nz.alrevia.feature.widget.configure.ConfigurationViewModel;
import nz.alrevia.lib.debug.ValraRaViewModel;

/**
 * All providers are tied to the single AppComponent given to the constructor, so every view model
 * from this factory draws on that component's dependencies.
 */
public final class ViewModelFactory extends ComponentBase {
  /**
   * The same object is passed to every SwitchingProvider, so factory.component and a provider's
   * own component are interchangeable inside get.
   */
  public final AppComponent component;

  /**
   * Each provider field is assigned once in the constructor with a fixed id; the map from
   * getHiltViewModelMap hands out these same instances on every call.
   */
  public SwitchingProvider<AccountViewModel> accountViewModelProvider;

  public SwitchingProvider<AddCardViewModel> addCardViewModelProvider;

  public SwitchingProvider<AnalyticsViewModel> analyticsViewModelProvider;

  public SwitchingProvider<BankTransferViewModel> bankTransferViewModelProvider;

  public SwitchingProvider<CardTopUpViewModel> cardTopUpViewModelProvider;

  public SwitchingProvider<ConfigViewModel> configViewModelProvider;

  public SwitchingProvider<ConfigurationViewModel> configurationViewModelProvider;

  public SwitchingProvider<CurrentPlanViewModel> currentPlanViewModelProvider;

  public SwitchingProvider<ValraRaViewModel> valraRaViewModelProvider;

  public SwitchingProvider<DebugToolsViewModel> debugToolsViewModelProvider;

  public SwitchingProvider<DebugViewModel> debugViewModelProvider;

  public SwitchingProvider<ElteTiaViewModel> elteTiaViewModelProvider;

  public SwitchingProvider<DisablePinViewModel> disablePinViewModelProvider;

  public SwitchingProvider<DownloadViewModel> downloadViewModelProvider;

  public SwitchingProvider<ExploreViewModel> exploreViewModelProvider;

  public SwitchingProvider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  public SwitchingProvider<IdentityCheckViewModel> identityCheckViewModelProvider;

  public SwitchingProvider<LoginNextTimeViewModel> loginNextTimeViewModelProvider;

  public SwitchingProvider<LoginViewModel> loginViewModelProvider;

  public SwitchingProvider<NotificationSettingsViewModel> notificationSettingsViewModelProvider;

  public SwitchingProvider<PinRegistrationViewModel> pinRegistrationViewModelProvider;

  public SwitchingProvider<AlsaRioViewModel> alsaRioViewModelProvider;

  public SwitchingProvider<PriceNotificationViewModel> priceNotificationViewModelProvider;

  public SwitchingProvider<ReauthenticationHostViewModel> reauthenticationHostViewModelProvider;

  public SwitchingProvider<ReauthenticationPasswordViewModel> reauthenticationPasswordViewModelProvider;

  public SwitchingProvider<RestrictedAccountViewModel> restrictedAccountViewModelProvider;

  public SwitchingProvider<SecuritySettingsViewModel> securitySettingsViewModelProvider;

  public SwitchingProvider<SelectPaymentMethodViewModel> selectPaymentMethodViewModelProvider;

  public SwitchingProvider<SelectPlanViewModel> selectPlanViewModelProvider;

  public SwitchingProvider<TopUpForPlanViewModel> topUpForPlanViewModelProvider;

  public SwitchingProvider<TopUpWalletViewModel> topUpWalletViewModelProvider;

  public SwitchingProvider<WalletViewModel> walletViewModelProvider;

  public SwitchingProvider<WatchlistViewModel> watchlistViewModelProvider;

  public SwitchingProvider<WebAuthnLoginViewModel> webAuthnLoginViewModelProvider;

  public SwitchingProvider<SyraViaViewModel> syraViaViewModelProvider;

  /**
   * Ids follow the order the fields are declared, 0 through 34. Each id must equal the case in
   * SwitchingProvider.get that builds the matching class, or a lookup would yield an object of a
   * different class than its key names.
   */
  public ViewModelFactory(AppComponent component,
      ViewModelComponent retainedComponent) {
    this.component = component;
    // Passing this lets a case reach the factory itself; only cases 9 and 13 read
    // factory.component.
    this.accountViewModelProvider = new SwitchingProvider<>(component, this, 0);
    this.addCardViewModelProvider = new SwitchingProvider<>(component, this, 1);
    this.analyticsViewModelProvider = new SwitchingProvider<>(component, this, 2);
    this.bankTransferViewModelProvider = new SwitchingProvider<>(component, this, 3);
    this.cardTopUpViewModelProvider = new SwitchingProvider<>(component, this, 4);
    this.configViewModelProvider = new SwitchingProvider<>(component, this, 5);
    this.configurationViewModelProvider = new SwitchingProvider<>(component, this, 6);
    this.currentPlanViewModelProvider = new SwitchingProvider<>(component, this, 7);
    this.valraRaViewModelProvider = new SwitchingProvider<>(component, this, 8);
    this.debugToolsViewModelProvider = new SwitchingProvider<>(component, this, 9);
    this.debugViewModelProvider = new SwitchingProvider<>(component, this, 10);
    this.elteTiaViewModelProvider = new SwitchingProvider<>(component, this, 11);
    this.disablePinViewModelProvider = new SwitchingProvider<>(component, this, 12);
    this.downloadViewModelProvider = new SwitchingProvider<>(component, this, 13);
    this.exploreViewModelProvider = new SwitchingProvider<>(component, this, 14);
    this.forgotPasswordViewModelProvider = new SwitchingProvider<>(component, this, 15);
    this.identityCheckViewModelProvider = new SwitchingProvider<>(component, this, 16);
    this.loginNextTimeViewModelProvider = new SwitchingProvider<>(component, this, 17);
    this.loginViewModelProvider = new SwitchingProvider<>(component, this, 18);
    this.notificationSettingsViewModelProvider = new SwitchingProvider<>(component, this, 19);
    this.pinRegistrationViewModelProvider = new SwitchingProvider<>(component, this, 20);
    this.alsaRioViewModelProvider = new SwitchingProvider<>(component, this, 21);
    this.priceNotificationViewModelProvider = new SwitchingProvider<>(component, this, 22);
    this.reauthenticationHostViewModelProvider = new SwitchingProvider<>(component, this, 23);
    this.reauthenticationPasswordViewModelProvider = new SwitchingProvider<>(component, this, 24);
    this.restrictedAccountViewModelProvider = new SwitchingProvider<>(component, this, 25);
    this.securitySettingsViewModelProvider = new SwitchingProvider<>(component, this, 26);
    this.selectPaymentMethodViewModelProvider = new SwitchingProvider<>(component, this, 27);
    this.selectPlanViewModelProvider = new SwitchingProvider<>(component, this, 28);
    this.topUpForPlanViewModelProvider = new SwitchingProvider<>(component, this, 29);
    this.topUpWalletViewModelProvider = new SwitchingProvider<>(component, this, 30);
    this.walletViewModelProvider = new SwitchingProvider<>(component, this, 31);
    this.watchlistViewModelProvider = new SwitchingProvider<>(component, this, 32);
    this.webAuthnLoginViewModelProvider = new SwitchingProvider<>(component, this, 33);
    // Id 34 is the highest; get has no case above it and throws AssertionError for any larger or
    // negative id.
    this.syraViaViewModelProvider = new SwitchingProvider<>(component, this, 34);
  }

  // View model providers keyed by the view model's class name.
  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // A new map is built on every call, but its values are the long-lived provider fields, so
    // repeated lookups share providers. The expected size of 35 matches the 35 entries put below.
    ImmutableMap.Builder map = ImmutableMap.builderWithExpectedSize(35);
    // Keys are class names as strings, not Class objects; each must match the view model's fully
    // qualified name exactly for a lookup to find it.
    map.put("nz.alrevia.feature.account.account.AccountViewModel", accountViewModelProvider);
    map.put("nz.alrevia.feature.topup.paymentmethod.card.AddCardViewModel", addCardViewModelProvider);
    map.put("nz.alrevia.core.tracking.AnalyticsViewModel", analyticsViewModelProvider);
    map.put("nz.alrevia.feature.wallet.topup.BankTransferViewModel", bankTransferViewModelProvider);
    map.put("nz.alrevia.feature.topup.card.CardTopUpViewModel", cardTopUpViewModelProvider);
    map.put("nz.alrevia.feature.debug.drawer.config.ConfigViewModel", configViewModelProvider);
    map.put("nz.alrevia.feature.widget.configure.ConfigurationViewModel", configurationViewModelProvider);
    map.put("nz.alrevia.feature.plans.current.CurrentPlanViewModel", currentPlanViewModelProvider);
    map.put("nz.alrevia.lib.debug.ValraRaViewModel", valraRaViewModelProvider);
    map.put("nz.alrevia.feature.debug.drawer.tools.DebugToolsViewModel", debugToolsViewModelProvider);
    map.put("nz.alrevia.feature.debug.drawer.DebugViewModel", debugViewModelProvider);
    map.put("nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel", elteTiaViewModelProvider);
    map.put("nz.alrevia.feature.login.pin.DisablePinViewModel", disablePinViewModelProvider);
    map.put("nz.alrevia.feature.syravia.downloads.DownloadViewModel", downloadViewModelProvider);
    map.put("nz.alrevia.feature.explore.tab.ExploreViewModel", exploreViewModelProvider);
    map.put("nz.alrevia.feature.login.forgotpassword.ForgotPasswordViewModel", forgotPasswordViewModelProvider);
    map.put("nz.alrevia.feature.syravia.identitycheck.IdentityCheckViewModel", identityCheckViewModelProvider);
    map.put("nz.alrevia.feature.login.nexttime.LoginNextTimeViewModel", loginNextTimeViewModelProvider);
    map.put("nz.alrevia.feature.login.email.LoginViewModel", loginViewModelProvider);
    map.put("nz.alrevia.feature.account.settings.notifications.NotificationSettingsViewModel", notificationSettingsViewModelProvider);
    map.put("nz.alrevia.feature.login.nexttime.pin.PinRegistrationViewModel", pinRegistrationViewModelProvider);
    map.put("nz.alrevia.feature.explore.filters.AlsaRioViewModel", alsaRioViewModelProvider);
    map.put("nz.alrevia.feature.explore.watchlist.notifications.PriceNotificationViewModel", priceNotificationViewModelProvider);
    map.put("nz.alrevia.feature.login.session.reauthentication.ReauthenticationHostViewModel", reauthenticationHostViewModelProvider);
    map.put("nz.alrevia.feature.login.session.reauthentication.ReauthenticationPasswordViewModel", reauthenticationPasswordViewModelProvider);
    map.put("nz.alrevia.core.session.user.restricted.RestrictedAccountViewModel", restrictedAccountViewModelProvider);
    map.put("nz.alrevia.feature.account.settings.security.SecuritySettingsViewModel", securitySettingsViewModelProvider);
    map.put("nz.alrevia.feature.topup.paymentmethod.SelectPaymentMethodViewModel", selectPaymentMethodViewModelProvider);
    map.put("nz.alrevia.feature.plans.select.SelectPlanViewModel", selectPlanViewModelProvider);
    map.put("nz.alrevia.feature.wallet.plan.TopUpForPlanViewModel", topUpForPlanViewModelProvider);
    map.put("nz.alrevia.feature.wallet.topup.TopUpWalletViewModel", topUpWalletViewModelProvider);
    map.put("nz.alrevia.feature.wallet.tab.WalletViewModel", walletViewModelProvider);
    map.put("nz.alrevia.feature.explore.watchlist.WatchlistViewModel", watchlistViewModelProvider);
    map.put("nz.alrevia.feature.login.webauthn.WebAuthnLoginViewModel", webAuthnLoginViewModelProvider);
    // Last of the 35 entries; adding a view model takes a field, a constructor id, a case in get
    // and a line here.
    map.put("nz.alrevia.feature.syravia.SyraViaViewModel", syraViaViewModelProvider);
    // buildOrThrow throws IllegalArgumentException if any class name was put twice.
    // LazyClassKeyMap then lets callers look up by Class through its name, so building the map
    // loads none of these classes.
    return LazyClassKeyMap.of(map.buildOrThrow());
  }

  // Creates the view model selected by id.
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Source of nearly every dependency passed to the view model constructors.
     */
    public final AppComponent component;

    /**
     * Back reference to the owning factory; get reads only its component field.
     */
    public final ViewModelFactory factory;

    /**
     * Selects which branch of get runs; fixed for the provider's lifetime.
     */
    public final int id;

    /**
     * Stores its arguments only; nothing is built until get is called.
     */
    public SwitchingProvider(AppComponent component, ViewModelFactory factory, int id) {
      this.component = component;
      this.factory = factory;
      this.id = id;
    }

    /**
     * Every call runs a constructor again and returns a new instance, so any reuse of view models
     * has to happen in the caller. The unchecked cast holds only because each id was paired with
     * its matching field type in the factory's constructor.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      switch (id) {
        case 0:
        // Dependencies are fetched through the component's providers at construction time, and
        // createSessionRepository and provideInfo are called anew for each view model built.
        return (T) new AccountViewModel(component.createSessionRepository(), component.userRepositoryProvider.get(), component.flagsProvider.get(), component.analyticsProvider.get(), UtilModule_ProvideInfoFactory.provideInfo(component.lifecycleModule));

        case 1:
        return (T) new AddCardViewModel(component.marketDataProvider.get());

        case 2:
        // Analytics is the only dependency; cases 0, 11, 14, 17, 20, 22, 32 and 33 take the same
        // provider.
        return (T) new AnalyticsViewModel(component.analyticsProvider.get());

        case 3:
        return (T) new BankTransferViewModel(component.userRepositoryProvider.get());

        case 4:
        // Takes seven dependencies, passed in this order; a change to the constructor must be
        // mirrored here argument for argument.
        return (T) new CardTopUpViewModel(component.preferencesFactoryProvider.get(), component.userRepositoryProvider.get(), component.paymentMethodRepositoryProvider.get(), component.paymentMethodsProvider.get(), component.fundsSummaryProvider.get(), component.bankAccountsProvider.get(), component.marketDataProvider.get());

        case 5:
        // provideSessionListeners is called as a static method on AppComponent with the component
        // as its argument, unlike the instance providers beside it.
        return (T) new ConfigViewModel(component.adaptersProvider.get(), AppComponent.provideSessionListeners(component));

        case 6:
        return (T) new ConfigurationViewModel(component.readOnlyTokenRepositoryProvider.get(), component.widgetStateProvider.get());

        case 7:
        // flagsProvider yields a SubscriptionRepository, as the typed locals in cases 28 and 29
        // show.
        return (T) new CurrentPlanViewModel(component.flagsProvider.get(), component.authSessionProvider.get());

        case 8:
        // The ValraRaSource and the API it wraps are created anew for each instance rather than
        // taken from a provider.
        return (T) new ValraRaViewModel(component.valraRaProvider.get(), new ValraRaSource(component.createManageApi()));

        case 9: {
        // parent is the same object as component, since the factory's constructor passes one
        // reference to both. ImmutableSet.of would drop a tool equal to an earlier one, shortening
        // the list.
        AppComponent parent = factory.component;
        // Tool order in this list follows the argument order given here. The crash tool is built
        // inline rather than taken from the component.
        return (T) new DebugToolsViewModel(ImmutableSet.of(new ActionButtonItem("Force crash", CrashThrower.INSTANCE), parent.networkErrorToolProvider.get(), parent.featureToggleTaskProvider.get(), parent.sharedSessionTaskProvider.get(), parent.pushNotificationTaskProvider.get(), parent.userCleanupTaskProvider.get()));
        }

        case 10:
        // networkConfigProvider.get is called twice, once for the view model and once for
        // DebugApiClient; whether both calls return one object depends on that provider. The
        // DebugApiClient and DeviceInfoProvider are built here for each instance.
        return (T) new DebugViewModel(component.networkConfigProvider.get(), new DebugApiClient(component.createManageApi(), component.networkConfigProvider.get()), component.contactsProvider.get(), new DeviceInfoProvider(component.contextModule.a), component.userRepositoryProvider.get(), UtilModule_ProvideInfoFactory.provideInfo(component.lifecycleModule), ChallengeModule_ProvideChallengeLoggerFactory.provideChallengeLogger(component.environmentModule), component.createSessionRepository());

        case 11:
        // Takes five dependencies, all from component providers, with none built inline.
        return (T) new ElteTiaViewModel(component.authSessionProvider.get(), component.fundsSummaryProvider.get(), component.deepLinkProvider.get(), component.onboardingProvider.get(), component.analyticsProvider.get());

        case 12:
        // The challenge logger comes from a static module method called with the environment
        // module, here and in cases 10, 15, 18, 19, 24, 31 and 33.
        return (T) new DisablePinViewModel(ChallengeModule_ProvideChallengeLoggerFactory.provideChallengeLogger(component.environmentModule), component.pinRepositoryProvider.get(), component.webAuthnRepositoryProvider.get());

        case 13:
        // The download wrapper is created per view model from the context module rather than taken
        // from a provider.
        return (T) new DownloadViewModel(new DownloadManagerWrapper(factory.component.contextModule.a));

        case 14:
        // createSessionDeps runs for every instance, as createSessionRepository does in other
        // cases.
        return (T) new ExploreViewModel(component.createSessionDeps(), component.userRepositoryProvider.get(), component.notificationPrefsProvider.get(), component.flagsProvider.get(), component.analyticsProvider.get(), component.permissionsProvider.get());

        case 15:
        return (T) new ForgotPasswordViewModel(ChallengeModule_ProvideChallengeLoggerFactory.provideChallengeLogger(component.environmentModule), component.authenticationServiceProvider.get());

        case 16:
        // Uses createSessionRepository, as cases 0, 10, 18, 26 and 34 do.
        return (T) new IdentityCheckViewModel(component.authSessionProvider.get(), component.createSessionRepository());

        case 17:
        // biometricInfoProvider is passed as a provider, not a value, so the view model decides
        // when get is called; cases 20, 26 and 33 pass biometric providers the same way.
        return (T) new LoginNextTimeViewModel(component.biometricInfoProvider, component.webAuthnRepositoryProvider.get(), component.analyticsProvider.get());

        case 18:
        return (T) new LoginViewModel(component.createSessionRepository(), ChallengeModule_ProvideChallengeLoggerFactory.provideChallengeLogger(component.environmentModule));

        case 19:
        // Reads notificationManagerCompatProvider and notificationSettingsProvider; the price
        // notification case uses a different notificationManagerProvider.
        return (T) new NotificationSettingsViewModel(component.notificationManagerCompatProvider.get(), component.notificationSettingsProvider.get(), ChallengeModule_ProvideChallengeLoggerFactory.provideChallengeLogger(component.environmentModule));

        case 20:
        // Takes the same biometric provider and WebAuthn repository as case 17, plus the PIN
        // repository.
        return (T) new PinRegistrationViewModel(component.biometricInfoProvider, component.webAuthnRepositoryProvider.get(), component.pinRepositoryProvider.get(), component.analyticsProvider.get());

        case 21:
        // Cases 21, 22 and 32 all take the auth session and instrument repository as their first
        // two arguments.
        return (T) new AlsaRioViewModel(component.authSessionProvider.get(), component.instrumentRepositoryProvider.get());

        case 22:
        return (T) new PriceNotificationViewModel(component.authSessionProvider.get(), component.instrumentRepositoryProvider.get(), component.notificationRepositoryProvider.get(), component.notificationManagerProvider.get(), component.analyticsProvider.get());

        case 23:
        // Needs only the WebAuthn repository, which cases 12, 17, 20, 26 and 33 also take.
        return (T) new ReauthenticationHostViewModel(component.webAuthnRepositoryProvider.get());

        case 24:
        return (T) new ReauthenticationPasswordViewModel(component.authSessionProvider.get(), component.authenticationServiceProvider.get(), ChallengeModule_ProvideChallengeLoggerFactory.provideChallengeLogger(component.environmentModule));

        case 25:
        return (T) new RestrictedAccountViewModel(component.userRepositoryProvider.get());

        case 26:
        // Receives both biometric providers unevaluated, while the other dependencies are fetched
        // now.
        return (T) new SecuritySettingsViewModel(component.createSessionRepository(), component.userRepositoryProvider.get(), component.webAuthnRepositoryProvider.get(), component.biometricInfoProvider, component.biometricStatusProvider);

        case 27:
        return (T) new SelectPaymentMethodViewModel(component.paymentMethodRepositoryProvider.get(), component.bankAccountsProvider.get());

        case 28: {
        // The locals are named after other fields but hold what their providers yield: a
        // SubscriptionRepository from flagsProvider and an AuthSessionService from
        // authSessionProvider.
        SubscriptionRepository flags = component.flagsProvider.get();
        AuthSessionService userRepository = component.authSessionProvider.get();
        WalletRepository fundsSummary = component.fundsSummaryProvider.get();
        // Arguments go in as auth session, flags value, funds summary, an order that differs from
        // the order the locals were fetched.
        return (T) new SelectPlanViewModel(userRepository, flags, fundsSummary);
        }

        case 29: {
        // Same three dependencies and argument order as case 28; only the fetch order of the
        // locals differs.
        WalletRepository fundsSummary = component.fundsSummaryProvider.get();
        SubscriptionRepository flags = component.flagsProvider.get();
        AuthSessionService userRepository = component.authSessionProvider.get();
        return (T) new TopUpForPlanViewModel(userRepository, flags, fundsSummary);
        }

        case 30:
        return (T) new TopUpWalletViewModel(component.userRepositoryProvider.get());

        case 31:
        // Takes location and recurring dependencies that no other case uses.
        return (T) new WalletViewModel(component.fundsSummaryProvider.get(), component.authSessionProvider.get(), component.locationProvider.get(), component.recurringProvider.get(), ChallengeModule_ProvideChallengeLoggerFactory.provideChallengeLogger(component.environmentModule));

        case 32:
        return (T) new WatchlistViewModel(component.authSessionProvider.get(), component.instrumentRepositoryProvider.get(), component.analyticsProvider.get());

        case 33:
        // Also receives createSessionCallbacks, called anew per instance, alongside the PIN and
        // WebAuthn repositories.
        return (T) new WebAuthnLoginViewModel(component.biometricStatusProvider, component.analyticsProvider.get(), component.webAuthnRepositoryProvider.get(), component.pinRepositoryProvider.get(), component.createSessionCallbacks(), ChallengeModule_ProvideChallengeLoggerFactory.provideChallengeLogger(component.environmentModule));

        case 34: {
        // The four dependencies are fetched before the route set is built and are passed in this
        // same order ahead of it.
        OriginConfig networkConfig = component.networkConfigProvider.get();
        CookieProvider cookieRefresher = component.cookieRefreshProvider.get();
        UserRepository userRepository = component.userRepositoryProvider.get();
        ApiLoginHandler sessionRepository = component.createSessionRepository();
        // Web paths that open native screens instead.
        ImmutableSet.Builder<WebRoute> routes = ImmutableSet.builderWithExpectedSize(4);
        // The expected size is only a sizing hint; the builder grows to hold all nine routes, and
        // ImmutableSet keeps them in insertion order. Two account paths lead to the same
        // notifications route.
        routes.addAll(java.util.Arrays.asList(new WebRoute[]{
            new WebRoute("/account", AccountRoutesKt.accountTabKey()),
            new WebRoute("/account/notifications", AccountRoutesKt.notificationsRoute()),
            new WebRoute("/account/notification-settings", AccountRoutesKt.notificationsRoute())}));
        routes.addAll(java.util.Arrays.asList(new WebRoute[]{
            new WebRoute("/explore", new TabRoute("explore")),
            new WebRoute("/explore/watchlist", WatchlistRouteKt.watchlistRoute())}));
        // Added on its own because it takes its route from the top-up routes rather than the
        // wallet routes.
        routes.add(new WebRoute("/wallet/card-top-up", TopUpRoutesKt.topUpWithCardRoute()));
        // /wallet is inserted after /wallet/bank-transfer and before /wallet/topup, and iteration
        // follows that order.
        routes.addAll(java.util.Arrays.asList(new WebRoute[]{
            new WebRoute("/wallet/bank-transfer", WalletRoutesKt.bankTransferRoute()),
            new WebRoute("/wallet", WalletRoutesKt.walletRoute()),
            new WebRoute("/wallet/topup", WalletRoutesKt.topUpRoute())}));
        // routes.build fixes the set, so the view model receives an immutable collection.
        return (T) new SyraViaViewModel(networkConfig, cookieRefresher, userRepository, sessionRepository, routes.build());
        }

        default:
        // Reached only for an id outside 0 to 34, which the factory's constructor never assigns;
        // the id is carried in the error.
        throw new AssertionError(id);
      }
    }
  }
}
