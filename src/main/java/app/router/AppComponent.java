/*
 * Builds the app's object graph by hand. The constructor takes the module instances and turns each
 * module factory call into a provider, most of them wrapped by single so the object is made on its
 * first get and then reused. The constructor builds nothing itself: each provider pulls what it
 * needs through other providers' get calls, so the first request for, say, the instrument
 * repository also builds the session, the Retrofit clients and the OkHttp stack beneath it. The
 * application, the widget and the push service reach the graph through injectApp and the
 * overridden getters. The two nested builders start the retained and service components, each of
 * which is handed this component.
 */
package app.router;

import activity.ActivityModule;
import android.content.ComponentName;
import app.debug.testaccount.TestAccountQuickSwitchContent;
import app.network.ui.NetworkStatusPanel;
import app.ui2.ActionItem;
import app.history.ui.DefaultTransactionRepository;
import app.history.ui.TransactionPageLoader;
import app.network.api.OblaViaApi;
import app.oblavia.OblaViaRepository;
import app.oblavia.RetailOblaViaRepository;
import android.app.Service;
import app.firebase.notifications.RemoteConfigNotificationHandler;
import app.push.BrazePushHandler;
import app.push.PushTokenListener;
import app.auth.TokenStore;
import braze.BrazeEnvironmentDebugControl;
import portfolio.widget.WidgetStateRepository;
import portfolio.widget.WidgetStore;
import com.braze.Braze;
import dagger.hilt.android.components.ServiceComponent;
import debugapi.ManageApi;
import prototype.PrototypeModeToggle;
import ui.debugtool.UserObjectDebugToolControl;
import nz.alrevia.app.MainActivity;
import app.config.UpdateSubConfig;
import app.update.AppUpdater;
import app.update.UpdateStatusSource;
import app.updatestatus.AppUpdateStatusKt;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import app.network.api.ZenleZaApi;
import app.topup.payment.TopUpCalculator;
import hasseen.HasSeenRepository;
import app.topup.stripe.StripeRepository;
import w90.StripeProvider;
import app.explore2.ExploreSettings;
import explore.contentcard.ContentCardInteractor;
import save.SaveRepository;
import app.info.BiometricsInformation;
import app.network.api.IdentityApi;
import app.notifications.permissions.DefaultNotificationsPermissionRequestedRepository;
import app.notifications.permissions.NotificationsPermissionRequestedRepository;
import config.AppConfig;
import config.ConfigGroup;
import config.ConfigSource;
import config.OverrideConfigSource;
import config.WritableConfigItem;
import debug.config.GroupedConfigItem;
import app.config2.FreshnessRepository;
import app.listeners.ListenerBroadcaster;
import app.login.session.LoginSessionCallback;
import app.releasetype.ReleaseTypeRepository;
import app.session3.SessionChangeListener;
import braze.BrazeRepository;
import java.util.LinkedHashSet;
import logging.LogSink;
import adapters.AdaptersModule;
import addons.AddonsModule;
import android.content.Context;
import androidx.core.app.NotificationManagerCompat;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import app.accounting.AccountingRepository;
import app.analytics.Analytics;
import app.auth.service.AuthService;
import app.debug.environment.EnvironmentRepository;
import app.distill.InstrumentApi;
import app.info.AppInformation;
import app.ixdaria.PortfolioApi;
import app.loginchoice.LoginChoiceSource;
import app.network.api.AccountingApi;
import app.network.api.FxRateApi;
import app.network.api.PriceNotificationApi;
import app.network.api.SubscriptionApi;
import app.network.api.WatchlistApi;
import app.network.config.NetworkEnvironment;
import app.network.config.OriginConfig;
import app.notifications.NotificationSettingsRepository;
import app.pin.PinCipher;
import app.pin.PinRepository;
import app.session.auth.CredentialKeystore;
import app.session3.ApiLoginHandler;
import app.session3.AuthSessionService;
import app.session3.Authenticator;
import app.sync3.DeviceSettingsSync;
import session.okhttp.ReadOnlyTokenInterceptor;
import app.session3.UserRepository;
import app.topup.payment.PaymentMethodRepository;
import app.topup.payment.PersistedPaymentMethod;
import app.topup.payment.TopUpState;
import appcontext.ApplicationContextModule;
import assembly.AssemblyModule;
import base.BaseModule;
import bootstrap.BootstrapModule;
import bridges.BridgesModule;
import common.CommonModule;
import core.CoreModule;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import notificationapi.InstrumentService;
import notificationmanager.ChannelManager;
import notifications.channels.NotificationChannelSyncer;
import notifications.channels.NotificationChannelsLoginListener;
import defaults.DefaultsModule;
import extras.ExtrasModule;
import factories.FactoriesModule;
import foundation.FoundationModule;
import frame.FrameModule;
import glue.GlueModule;
import hooks.HooksModule;
import instruments.repository.InstrumentRepository;
import java.util.List;
import java.util.Set;
import javax.inject.Provider;
import kit.KitModule;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import logging.EventLogger;
import loginoptions.LoginOption;
import measurement.IndexedMeasurementModule;
import measurement.MeasurementModule;
import migration.VersionStore;
import notifications.NotificationManager;
import nz.alrevia.app.AlreviaApp;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import p80.ReviewPrompts;
import plumbing.PlumbingModule;
import protobuf.ProtobufModule;
import provision.ProvisionBindings;
import provision.ProvisionFactories;
import provision.ProvisionModule;
import registry.RegistryModule;
import retrofit2.Converter;
import retrofit2.Retrofit;
import runtime.RuntimeModule;
import scaffold.ScaffoldBindings;
import scaffold.ScaffoldModule;
import services.ServicesModule;
import session.okhttp.CookieCache;
import session.okhttp.CookieProvider;
import session.okhttp.CookieStore;
import settings.SettingsModule;
import setup.SetupModule;
import shared.SharedBindings;
import shared.SharedModule;
import subscription.SubscriptionRepository;
import suppliers.SuppliersModule;
import support.SupportModule;
import tools.ToolsModule;
import utilities.UtilitiesModule;
import wallet.WalletRepository;
import wiring.WiringModule;
import nz.alrevia.backend.retail.service.RetailAuthenticationService;

/**
 * The application's root component: it holds the modules BaseApplication builds, creates the
 * app's repositories, API services and session objects once each, and builds the components of
 * the activities and view models under it.
 */
public final class AppComponent extends AppComponent2 {
  /**
   * Handed to the nested builders, which pass it on to the components they build.
   */
  public final AppComponent self = this;

  // The modules that callers outside this class read by name.
  public final ApplicationContextModule contextModule;
  public final WiringModule environmentModule;
  public final UtilitiesModule lifecycleModule;
  /**
   * These three modules are kept as fields because createSessionRepository and createManageApi
   * call them after construction; the other modules are reached only through the constructor's
   * lambdas.
   */
  private final BaseModule baseModule;
  private final AssemblyModule assemblyModule;
  private final SetupModule setupModule;

  /**
   * Each provider below is assigned once in the constructor. Most return one cached instance; the
   * unscoped ones make a fresh object or list on each get.
   */
  public final Provider<CoroutineScope> applicationScopeProvider;
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;
  public final Provider<AppInformation> appInformationProvider;
  public final Provider<DataStore<Preferences>> preferencesProvider;
  public final Provider<OriginConfig> networkConfigProvider;
  public final Provider<CookieCache> cookieCacheProvider;
  public final Provider<CookieStore> cookieStoreProvider;
  public final Provider<CookieJar> cookieJarProvider;
  public final Provider<String> userAgentProvider;
  public final Provider<OkHttpClient> okHttpClientProvider;
  public final Provider<Converter.Factory> converterFactoryProvider;
  public final Provider<Retrofit> retrofitProvider;
  public final Provider<Retrofit> portfolioRetrofitProvider;
  public final Provider<AuthService> authenticationServiceProvider;
  public final Provider<Set<EventLogger>> trackersProvider;
  public final Provider<Analytics> analyticsProvider;
  public final Provider<UserRepository> userRepositoryProvider;
  public final Provider<AuthSessionService> authSessionProvider;
  public final Provider<VersionStore> versionStoreProvider;
  public final Provider<CredentialKeystore> webAuthnRepositoryProvider;
  public final Provider<PinCipher> pinCipherProvider;
  public final Provider<DataStore<String>> pinStoreProvider;
  public final Provider<PinRepository> pinRepositoryProvider;
  public final Provider<LoginChoiceSource> loginChoiceRepositoryProvider;
  /** Read again on each get, so each screen sees what the device offers at the time. */
  public final Provider<List<LoginOption>> loginOptions;
  public final Provider<List<LoginOption>> biometricInfoProvider;
  public final Provider<ReviewPrompts> loggersProvider;
  public final Provider<NotificationManager> notificationManagerProvider;
  public final Provider<NotificationManagerCompat> notificationManagerCompatProvider;
  public final Provider<PriceNotificationApi> notificationRepositoryProvider;
  public final Provider<NotificationSettingsRepository> notificationSettingsProvider;
  public final Provider<SubscriptionRepository> flagsProvider;
  public final Provider<InstrumentRepository> instrumentRepositoryProvider;
  public final Provider<AccountingRepository> preferencesFactoryProvider;
  public final Provider<DataStore<PersistedPaymentMethod>> paymentMethodStoreProvider;
  public final Provider<PaymentMethodRepository> paymentMethodRepositoryProvider;
  public final Provider<TopUpState> bankAccountsProvider;
  public final Provider<WalletRepository> fundsSummaryProvider;
  public final Provider<TransactionPageLoader> locationProvider;
  public final Provider<OblaViaRepository> recurringProvider;
  public final Provider<CookieProvider> cookieRefreshProvider;
  public final Provider<EnvironmentRepository> contactsProvider;
  public final Provider<Set<Authenticator>> authenticatorsProvider;
  public final Provider<ReleaseTypeRepository> releaseTypeProvider;
  public final Provider<SessionChangeListener> identityUpdateCollectorProvider;
  public final Provider<BrazeRepository> brazeSettingsProvider;
  public final Provider<FreshnessRepository> freshnessProvider;
  public final Provider<Set<LogSink>> logSinksProvider;
  public final Provider<OverrideConfigSource> overrideSourceProvider;
  public final Provider<Set<ConfigSource>> configSourcesProvider;
  public final Provider<ConfigGroup> configRegistryProvider;
  public final Provider<AppConfig> appConfigProvider;
  public final Provider<List<GroupedConfigItem>> adaptersProvider;
  public final Provider<WritableConfigItem<Boolean>> valraRaProvider;
  public final Provider<BiometricsInformation> biometricStatusProvider;
  public final Provider<NotificationsPermissionRequestedRepository> promotionsProvider;
  public final Provider<IdentityApi> readOnlyTokenRepositoryProvider;
  public final Provider<TokenStore> readOnlyTokenStoreProvider;
  public final Provider<WidgetStore> widgetStateProvider;
  public final Provider<ContentCardInteractor> contentCardsProvider;
  public final Provider<SaveRepository> notificationPrefsProvider;
  public final Provider<ExploreSettings> permissionsProvider;
  public final Provider<StripeProvider> threeDsTransactionProvider;
  public final Provider<StripeRepository> marketDataProvider;
  public final Provider<TopUpCalculator> paymentMethodsProvider;
  public final Provider<ZenleZaApi> deepLinkProvider;
  public final Provider<HasSeenRepository> onboardingProvider;
  public final Provider<UpdateStatusSource> orderHistoryProvider;
  // The debug drawer's tools, under the names the activity's and the tools screen's sets use.
  // The push messaging service's listeners: Braze's, and the remote config's staleness signal.
  public final Provider<PushTokenListener> pushTokenProvider;
  /**
   * Both push listeners share the PushTokenListener type, so callers can tell them apart only by
   * field: this one gives the remote config handler, pushTokenProvider the Braze one.
   */
  public final Provider<PushTokenListener> pushTokenRegistryProvider;
  /**
   * The debug tools come in pairs of fields. The second field of each pair is assigned the same
   * provider as the first, so both names return one shared instance.
   */
  public final Provider<ActionItem> networkErrorRateDebugToolProvider;
  public final Provider<ActionItem> networkErrorToolProvider;
  public final Provider<ActionItem> accessToolProvider;
  public final Provider<ActionItem> sharedSessionTaskProvider;
  public final Provider<ActionItem> configToolProvider;
  public final Provider<ActionItem> featureToggleTaskProvider;
  public final Provider<ActionItem> environmentToolProvider;
  public final Provider<ActionItem> pushNotificationTaskProvider;
  public final Provider<ActionItem> trackingToolProvider;
  public final Provider<ActionItem> userCleanupTaskProvider;

  /**
   * Each argument is captured by the lambdas below and called only on a get, after construction.
   * Because the provider fields are final, a lambda may name only fields assigned above it.
   * Anything needed from further down must be reached through a method, as the authenticator set
   * does with createSessionDeps and getModel.
   */
  public AppComponent(WiringModule wiringModule, ApplicationContextModule applicationContextModule,
      ProvisionModule provisionModule, AssemblyModule assemblyModule, SetupModule setupModule,
      ProtobufModule protobufModule, RegistryModule registryModule, SupportModule supportModule,
      SupportModule secondSupportModule, CommonModule commonModule, SharedModule sharedModule,
      BaseModule baseModule, CoreModule coreModule, RuntimeModule runtimeModule,
      ActivityModule activityModule, BootstrapModule bootstrapModule, ServicesModule servicesModule,
      MeasurementModule measurementModule, FactoriesModule factoriesModule,
      SuppliersModule suppliersModule, ProvisionBindings provisionBindings,
      SharedModule secondSharedModule, SharedBindings sharedBindings,
      MeasurementModule secondMeasurementModule, DefaultsModule defaultsModule,
      SettingsModule settingsModule, RegistryModule secondRegistryModule, BaseModule secondBaseModule,
      PlumbingModule plumbingModule, FactoriesModule secondFactoriesModule, HooksModule hooksModule,
      AdaptersModule adaptersModule, BridgesModule bridgesModule, GlueModule glueModule,
      ScaffoldModule scaffoldModule, FrameModule frameModule,
      IndexedMeasurementModule indexedMeasurementModule, KitModule kitModule, ToolsModule toolsModule,
      UtilitiesModule utilitiesModule, ScaffoldBindings scaffoldBindings, ExtrasModule extrasModule,
      ProvisionFactories provisionFactories, AddonsModule addonsModule,
      FoundationModule foundationModule) {
    this.contextModule = applicationContextModule;
    this.environmentModule = wiringModule;
    this.lifecycleModule = utilitiesModule;
    this.baseModule = baseModule;
    this.assemblyModule = assemblyModule;
    this.setupModule = setupModule;
    // Read once from the context module; every lambda below captures this local.
    Context context = applicationContextModule.a;

    // Scope, dispatcher and app information come first because nearly every later provider pulls
    // one of them on its first get.
    applicationScopeProvider = single(coreModule::provideApplicationScope);
    ioDispatcherProvider = single(wiringModule::provideIoDispatcher);
    appInformationProvider = single(utilitiesModule::provideAppInformation);
    // One preferences DataStore for the app, tied to the application scope. The network config,
    // the cookie store, the OkHttp client, the chosen environment, the user repository and the
    // Braze settings all read this same instance.
    preferencesProvider = single(() -> settingsModule.providePreferences(context, applicationScopeProvider.get()));
    networkConfigProvider = single(() -> supportModule.provideNetworkConfig(preferencesProvider.get(), applicationScopeProvider.get()));

    // The network stack: cookies, the client, and the API services on the chosen environment.
    cookieCacheProvider = single(provisionModule::provideCookieCache);
    cookieStoreProvider = single(() -> provisionBindings.provideCookieStore(preferencesProvider.get(), applicationScopeProvider.get(), ioDispatcherProvider.get()));
    // The jar joins the cookie cache with the cookie store. The same cache instance also goes to
    // the user repository and to each login handler, so they all work on one cache.
    cookieJarProvider = single(() -> provisionBindings.provideCookieJar(cookieCacheProvider.get(), cookieStoreProvider.get()));
    userAgentProvider = single(() -> provisionFactories.provideUserAgent(appInformationProvider.get()));
    // Every Retrofit below is built on this client, or on a client the services module makes from
    // it.
    okHttpClientProvider = single(() -> servicesModule.provideOkHttpClient(cookieJarProvider.get(), userAgentProvider.get(), preferencesProvider.get()));
    // Uses the assembly module's shared Json; createManageApi builds its own factory from
    // ManageApi.json instead.
    converterFactoryProvider = single(() -> assemblyModule.provideConverterFactory(assemblyModule.provideJson()));
    // The environment is read once, at first get, and then kept. The main, distill, portfolio and
    // read-only token Retrofits therefore use that environment's URLs for the component's life,
    // while createManageApi reads the environment flow's current value on each call.
    Provider<NetworkEnvironment> chosenEnvironmentProvider = single(() -> supportModule.provideChosenEnvironment(networkConfigProvider.get(), preferencesProvider.get()));
    // The main Retrofit at the API URL; most APIs below are created from this instance.
    retrofitProvider = single(() -> setupModule.provideRetrofit(chosenEnvironmentProvider.get().getApiUrl(), okHttpClientProvider.get(), converterFactoryProvider.get()));
    // Typed as AuthService but created from RetailAuthenticationService. The credential keystore
    // and each login handler are given this provider itself rather than an instance.
    authenticationServiceProvider = single(() -> setupModule.provideApi(retrofitProvider.get(), RetailAuthenticationService.class));

    // The session: the signed-in user, the sign-in methods of this device, and analytics.
    trackersProvider = single(commonModule::provideTrackers);
    // Analytics is built over the same tracker set that the authenticators' ListenerBroadcaster
    // wraps and that getConfig hands to the widget.
    analyticsProvider = single(() -> commonModule.provideAnalytics(trackersProvider.get()));
    // The auth session sits on this user repository, and most feature repositories below take the
    // auth session. Getting any of those repositories builds the auth session, the user repository
    // and the auth service with them.
    userRepositoryProvider = single(() -> sharedBindings.provideUserRepository(preferencesProvider.get(), ioDispatcherProvider.get(), applicationScopeProvider.get(), cookieCacheProvider.get(), authenticationServiceProvider.get()));
    authSessionProvider = single(() -> sharedModule.provideAuthSession(userRepositoryProvider.get(), applicationScopeProvider.get()));
    // The instrument (distill) and portfolio (ixdaria) services send the identity's bearer tokens.
    Provider<Retrofit> distillRetrofitProvider = single(() -> setupModule.provideRetrofit(chosenEnvironmentProvider.get().getApiUrl(), servicesModule.provideDistillClient(okHttpClientProvider.get(), chosenEnvironmentProvider.get().getApiUrl(), authSessionProvider.get()), converterFactoryProvider.get()));
    // Same pattern as the distill Retrofit but at the portfolio URL; the instrument repository
    // takes PortfolioApi from this instance.
    portfolioRetrofitProvider = single(() -> setupModule.provideRetrofit(chosenEnvironmentProvider.get().getPortfolioUrl(), servicesModule.provideIxdariaClient(okHttpClientProvider.get(), chosenEnvironmentProvider.get().getPortfolioUrl(), authSessionProvider.get()), converterFactoryProvider.get()));
    // Only the credential keystore below takes the version store.
    versionStoreProvider = single(() -> bootstrapModule.provideVersionStore(appInformationProvider.get(), preferencesProvider.get()));
    // Receives authenticationServiceProvider itself, so this call makes no auth service of its
    // own; when one is made is up to the keystore.
    webAuthnRepositoryProvider = single(() -> runtimeModule.provideCredentialKeystore(authenticationServiceProvider, networkConfigProvider.get(), versionStoreProvider.get(), preferencesProvider.get()));
    pinCipherProvider = single(() -> extrasModule.providePinCipher(context, applicationScopeProvider.get(), ioDispatcherProvider.get()));
    // The PIN store is made with the shared cipher, and the PIN repository gets that same cipher
    // instance along with its own PIN preferences from the settings module.
    pinStoreProvider = single(() -> protobufModule.providePinStore(context, pinCipherProvider.get(), applicationScopeProvider.get()));
    pinRepositoryProvider = single(() -> extrasModule.providePinRepository(pinStoreProvider.get(), pinCipherProvider.get(), settingsModule.providePinPreferences(context, applicationScopeProvider.get())));
    loginChoiceRepositoryProvider = single(() -> kitModule.provideLoginChoiceSource(context));
    loginOptions = () -> activityModule.provideLoginOptions(context);
    // The same provider object as loginOptions, so biometricInfoProvider also reads the options
    // afresh on each get.
    biometricInfoProvider = loginOptions;

    // The features' repositories.
    loggersProvider = single(() -> measurementModule.provideReviewPrompts(context, applicationScopeProvider.get()));
    notificationManagerProvider = single(() -> indexedMeasurementModule.provideNotificationManager(context));
    notificationManagerCompatProvider = single(() -> bridgesModule.provideNotificationManagerCompat(context));
    notificationRepositoryProvider = single(() -> setupModule.provideApi(retrofitProvider.get(), PriceNotificationApi.class));
    notificationSettingsProvider = single(() -> glueModule.provideNotificationSettingsRepository(retrofitProvider.get(), authSessionProvider.get()));
    // An API created inside one of these lambdas is made once, because the whole lambda runs only
    // on that provider's first get. It is not shared with any other provider.
    flagsProvider = single(() -> factoriesModule.provideSubscriptionRepository(authSessionProvider.get(), setupModule.provideApi(retrofitProvider.get(), SubscriptionApi.class)));
    // Pulls from three Retrofits: InstrumentApi from distill, WatchlistApi from the main one and
    // PortfolioApi from the portfolio one. Its first get therefore builds all three clients and
    // the auth session.
    instrumentRepositoryProvider = single(() -> suppliersModule.provideInstrumentRepository(applicationScopeProvider.get(), setupModule.provideApi(distillRetrofitProvider.get(), InstrumentApi.class), setupModule.provideApi(retrofitProvider.get(), WatchlistApi.class), authSessionProvider.get(), setupModule.provideApi(portfolioRetrofitProvider.get(), PortfolioApi.class)));
    // preferencesFactoryProvider holds the accounting repository; the payment method repository
    // and the transaction loader both take this one instance.
    preferencesFactoryProvider = single(() -> defaultsModule.provideAccountingRepository(setupModule.provideApi(retrofitProvider.get(), AccountingApi.class)));
    paymentMethodStoreProvider = single(() -> plumbingModule.providePaymentMethodStore(context, applicationScopeProvider.get()));
    // Combines the auth session, the accounting repository and the payment-method DataStore made
    // just above.
    paymentMethodRepositoryProvider = single(() -> plumbingModule.providePaymentMethodRepository(authSessionProvider.get(), preferencesFactoryProvider.get(), paymentMethodStoreProvider.get()));
    // The hooks module makes the top-up state and the top-up calculator with no inputs, so each is
    // one plain instance per component.
    bankAccountsProvider = single(hooksModule::provideTopUpState);
    fundsSummaryProvider = single(() -> adaptersModule.provideWalletRepository(setupModule.provideApi(retrofitProvider.get(), FxRateApi.class), applicationScopeProvider.get()));
    // Constructed here rather than through a module; the transaction loader's first get builds
    // both the accounting and the instrument repositories.
    locationProvider = single(() -> new DefaultTransactionRepository(preferencesFactoryProvider.get(), instrumentRepositoryProvider.get()));
    recurringProvider = single(() -> new RetailOblaViaRepository(setupModule.provideApi(retrofitProvider.get(), OblaViaApi.class), authSessionProvider.get()));
    // Takes the same cookie jar the OkHttp client is built with, so it works on the jar the
    // requests use.
    cookieRefreshProvider = single(() -> scaffoldModule.provideCookieProvider(networkConfigProvider.get(), cookieJarProvider.get()));
    contactsProvider = single(() -> scaffoldBindings.provideEnvironmentRepository(context, applicationScopeProvider.get()));

    // What the application and the startup initializers take.
    authenticatorsProvider = single(() -> {
      // The session service, the PIN and passkey store, the trackers, the widget's read-only token,
      // the content cards and the crash reports' user hear of each login and logout.
      Set<Authenticator> authenticators = new LinkedHashSet<>();
      // LinkedHashSet keeps the order in which members are added, so walking this set reaches the
      // session service first and DeviceSettingsSync last. Adding an equal object a second time
      // keeps only the first one.
      authenticators.add(authSessionProvider.get());
      // Made once per component, since the set itself is a single, and it holds the PIN repository
      // and credential keystore singletons.
      authenticators.add(new LoginSessionCallback(pinRepositoryProvider.get(), webAuthnRepositoryProvider.get()));
      // Wraps the same tracker set that Analytics is built on.
      authenticators.add(new ListenerBroadcaster(trackersProvider.get()));
      // The device's notification channels follow the logged-in customer's preferences.
      authenticators.add(new NotificationChannelsLoginListener(new NotificationChannelSyncer(new ChannelManager(context), DoubleCheck.lazy(() -> setupModule.provideApi(retrofitProvider.get(), InstrumentService.class)))));
      // The explore tab's content cards hear of each login and logout.
      authenticators.add(createSessionDeps());
      // The home-screen widget's store and the crash reports' user hear of each login and logout.
      authenticators.add(getModel());
      // Made with no inputs, so it is the only member not tied to another provider.
      authenticators.add(new DeviceSettingsSync());
      // The lazy InstrumentService above is built from the main Retrofit only when something calls
      // get on that Lazy, so building this set does not build that API. It does build the content
      // cards and the widget store, through createSessionDeps and getModel.
      return authenticators;
    });
    // The returned repository starts its flag read in this scope when constructed, so the read is
    // already under way by the time injectApp hands it to the application.
    releaseTypeProvider = single(() -> foundationModule.provideReleaseTypeRepository(context, applicationScopeProvider.get()));
    // Takes the full authenticator set and the auth session, so getting the collector, as
    // injectApp does, builds every authenticator and everything each one needs.
    identityUpdateCollectorProvider = single(() -> foundationModule.provideIdentityUpdateCollector(applicationScopeProvider.get(), authenticatorsProvider.get(), authSessionProvider.get()));
    // The Braze settings live in the shared preferences DataStore. The freshness repository gets
    // its own context and scope, and the remote config push listener is built on it.
    brazeSettingsProvider = single(() -> registryModule.provideBrazeSettings(preferencesProvider.get()));
    freshnessProvider = single(() -> registryModule.provideFreshness(context, applicationScopeProvider.get()));
    logSinksProvider = single(toolsModule::provideLoggers);

    // The app's configuration and the debug drawer's view of it.
    overrideSourceProvider = single(() -> kitModule.provideOverrideSource(context));
    // The override source made just above is one of these sources. The registry is built from the
    // sources in the application scope, and AppConfig and the debug drawer's entries are read from
    // the registry.
    configSourcesProvider = single(() -> kitModule.provideConfigSources(overrideSourceProvider.get()));
    configRegistryProvider = single(() -> kitModule.provideConfigRegistry(configSourcesProvider.get(), applicationScopeProvider.get()));
    appConfigProvider = single(() -> kitModule.provideAppConfig(configRegistryProvider.get()));
    adaptersProvider = single(() -> kitModule.provideConfigEntries(appConfigProvider.get()));
    // Unscoped: each get walks AppConfig to the navigation subconfig's staff mode setting, so it
    // follows whatever AppConfig holds at that moment.
    valraRaProvider = () -> appConfigProvider.get().getNavigationSubconfig().getStaffModeSetting();
    // Read again on each get: enrolment can change while the app runs.
    biometricStatusProvider = () -> activityModule.provideBiometricsInformation(context);
    promotionsProvider = single(() -> new DefaultNotificationsPermissionRequestedRepository(context, applicationScopeProvider.get()));
    // The widget's identity client interceptor and the widget store share this one token store, so
    // both see the same token.
    readOnlyTokenStoreProvider = single(() -> plumbingModule.provideReadOnlyTokenStore(context, applicationScopeProvider.get()));
    // The widget's identity checks carry its read-only token.
    readOnlyTokenRepositoryProvider = single(() -> setupModule.provideApi(setupModule.provideRetrofit(chosenEnvironmentProvider.get().getApiUrl(),
        okHttpClientProvider.get().newBuilder().addInterceptor(new ReadOnlyTokenInterceptor(readOnlyTokenStoreProvider.get())).build(),
        converterFactoryProvider.get()), IdentityApi.class));
    // The widget store takes the full auth service, the read-only identity client and the
    // instrument repository, so its first get builds most of the network stack. getModel returns
    // this instance, which is how the authenticator set and the widget code share one store.
    widgetStateProvider = single(() -> new WidgetStateRepository(context, instrumentRepositoryProvider.get(), applicationScopeProvider.get(), authenticationServiceProvider.get(), readOnlyTokenRepositoryProvider.get(), readOnlyTokenStoreProvider.get()));

    // The explore tab: content cards, Save rates and its settings.
    contentCardsProvider = single(() -> suppliersModule.provideContentCardInteractor(context, instrumentRepositoryProvider.get(), settingsModule.provideChecklistPreferences(context, applicationScopeProvider.get())));
    // notificationPrefsProvider holds the Save repository, and permissionsProvider the explore
    // settings built over the config registry.
    notificationPrefsProvider = single(() -> suppliersModule.provideSaveRepository(retrofitProvider.get()));
    permissionsProvider = single(() -> suppliersModule.provideExploreSettings(configRegistryProvider.get()));
    threeDsTransactionProvider = single(() -> addonsModule.provideStripeProvider(context));
    // The Stripe repository is built on the same StripeProvider instance that
    // threeDsTransactionProvider returns.
    marketDataProvider = single(() -> addonsModule.provideStripeRepository(threeDsTransactionProvider.get()));
    paymentMethodsProvider = single(hooksModule::provideTopUpCalculator);
    // deepLinkProvider gives the ZenleZa API client, created from the main Retrofit.
    deepLinkProvider = single(() -> setupModule.provideApi(retrofitProvider.get(), ZenleZaApi.class));
    // Like the notification settings and subscription repositories, the has-seen repository takes
    // the main Retrofit and the auth session.
    onboardingProvider = single(() -> glueModule.provideHasSeenRepository(retrofitProvider.get(), authSessionProvider.get()));
    // Whether the Play Store has a newer version, and whether the config forces it.
    pushTokenProvider = single(() -> new BrazePushHandler(Braze.getInstance(context), context));
    // Both push listeners are singletons. The Braze one is made on Braze's process-wide instance,
    // and this one joins the freshness repository with the application scope.
    pushTokenRegistryProvider = single(() -> new RemoteConfigNotificationHandler(freshnessProvider.get(), applicationScopeProvider.get()));
    // Built through its no-argument constructor; PrototypeModeToggle below is made the same way.
    networkErrorRateDebugToolProvider = single(NetworkStatusPanel::new);
    networkErrorToolProvider = networkErrorRateDebugToolProvider;
    // createSessionRepository is called once, inside the single, so the test account switcher
    // receives one login handler for the component's life, even though each direct call to that
    // method makes a new handler.
    accessToolProvider = single(() -> new TestAccountQuickSwitchContent(createSessionRepository(), applicationScopeProvider.get()));
    sharedSessionTaskProvider = accessToolProvider;
    configToolProvider = single(PrototypeModeToggle::new);
    featureToggleTaskProvider = configToolProvider;
    // Wraps the same Braze settings repository that getSettings returns.
    environmentToolProvider = single(() -> new BrazeEnvironmentDebugControl(brazeSettingsProvider.get()));
    pushNotificationTaskProvider = environmentToolProvider;
    // Wraps the user repository that the auth session is built on.
    trackingToolProvider = single(() -> new UserObjectDebugToolControl(userRepositoryProvider.get()));
    userCleanupTaskProvider = trackingToolProvider;
    // The Play update manager and the update subconfig are made inside the lambda, once, on the
    // first get. The config is read through the same registry the rest of the app uses.
    orderHistoryProvider = single(() -> new AppUpdater(AppUpdateStatusKt.updateStatus(AppUpdateManagerFactory.create(context)), new UpdateSubConfig(configRegistryProvider.get()), appInformationProvider.get()));
  }

  /** One instance for the life of the component, made on first use. */
  private static <T> Provider<T> single(Provider<T> provider) {
    // DoubleCheck stores the first result. Concurrent first gets still run the delegate at most
    // once, and every later get returns the stored instance.
    return DoubleCheck.provider(provider);
  }

  /** A new login handler on each call, over the one session and its authenticators. */
  public ApiLoginHandler createSessionRepository() {
    // Hands over authenticationServiceProvider itself, as the credential keystore gets it, along
    // with the current singletons for the authenticators, cookies and analytics. A handler made
    // here therefore reports to every member of the one authenticator set.
    return baseModule.provideLoginHandler(authenticationServiceProvider, authenticatorsProvider.get(), cookieCacheProvider.get(), cookieStoreProvider.get(), analyticsProvider.get());
  }

  /** A new client for the staff-only manage service, at the current environment's API URL. */
  public ManageApi createManageApi() {
    // Reads the environment flow's current value at call time, not the environment fixed at first
    // use, so a call made after the environment is switched reaches the new API URL. Each call
    // also makes a new Retrofit and converter factory, on the shared client, with ManageApi's own
    // Json.
    return setupModule.provideApi(setupModule.provideRetrofit(networkConfigProvider.get().getEnvironmentFlow().getValue().getApiUrl(), okHttpClientProvider.get(), assemblyModule.provideConverterFactory(ManageApi.json)), ManageApi.class);
  }

  /** The sources of config values, the debug overrides among them. */
  public static Set<ConfigSource> provideSessionListeners(AppComponent component) {
    // Returns the same set instance on every call, since configSourcesProvider is a single. Being
    // static, it needs the component passed in.
    return component.configSourcesProvider.get();
  }

  /**
   * Used by the authenticator set's lambda, which cannot name contentCardsProvider directly
   * because that final field is assigned further down the constructor.
   */
  public ContentCardInteractor createSessionDeps() {
    return contentCardsProvider.get();
  }

  /** Everything that hears of a login or logout, for the view models that log in. */
  public Set<Authenticator> createSessionCallbacks() {
    // The same set that the identity update collector and every login handler receive.
    return authenticatorsProvider.get();
  }

  /** The launcher activity, which the widget's configuration restarts the app with. */
  public ComponentName mainActivityComponentHolder() {
    // Builds a new, equal ComponentName on each call from the application context;
    // getComponentName returns this value.
    return new ComponentName(contextModule.a, MainActivity.class);
  }

  public Set<EventLogger> trackers() {
    // Exposes the single tracker set; getConfig hands the widget this same set.
    return trackersProvider.get();
  }

  @Override
  public ComponentName getComponentName() {
    return mainActivityComponentHolder();
  }

  @Override
  public WidgetStore getModel() {
    // The one widget store; the authenticator set adds this same instance.
    return widgetStateProvider.get();
  }

  /** The widget's sync logs to the same trackers as the app. */
  @Override
  public Set<EventLogger> getConfig() {
    return trackers();
  }

  @Override
  public void injectApp(AlreviaApp application) {
    // Each get here may build its object on the spot: the release type repository starts its flag
    // read, and the identity update collector pulls in the whole authenticator set.
    application.releaseTypeRepository = releaseTypeProvider.get();
    application.applicationScope = applicationScopeProvider.get();
    application.identityUpdateCollector = identityUpdateCollectorProvider.get();
  }

  @Override
  public CoroutineScope getScope() {
    // The same application scope instance that injectApp stores on the application.
    return applicationScopeProvider.get();
  }

  @Override
  public BrazeRepository getSettings() {
    return brazeSettingsProvider.get();
  }

  @Override
  public FreshnessRepository getFetcher() {
    return freshnessProvider.get();
  }

  @Override
  public Set<LogSink> getLoggers() {
    return logSinksProvider.get();
  }

  @Override
  public ReviewPrompts getListener() {
    return loggersProvider.get();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new builder on each call, handed this component.
    return new RetainedBuilder(self);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceBuilder(self);
  }

  /** Builds the component that injects a service; the push messaging service is the only one. */
  static final class ServiceBuilder implements ServiceComponentBuilder {
    private final AppComponent appComponent;

    ServiceBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // The service instance is not kept; every service's component is built from this root alone.
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Each build makes a new NotificationServiceInjector over this root component.
      return new NotificationServiceInjector(appComponent);
    }
  }

  /** Builds the component that outlives an activity's configuration changes. */
  static final class RetainedBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponent appComponent;

    RetainedBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /** No binding here reads the activity's saved state, so the holder is not kept. */
    @Override
    public RetainedBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Each build makes a new ViewModelComponent over this root, so every retained component is
      // its own instance while the providers here stay shared.
      return new ViewModelComponent(appComponent);
    }
  }
}
