/*
 * Object graph for the payment sheet. The constructor creates each provider in turn, and each
 * captures the providers built before it, so the order of assignments must follow their
 * dependencies. Many providers are wrapped in DoubleCheck.provider. Others, such as the analytics
 * executor, the session providers and the event factory, are plain objects shared by several
 * consumers. PaymentsHandlerFactory, HeightSetter and LauncherHolder receive the component itself
 * while it is still being constructed.
 */
package stripe.paymentsheet.di;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.internal.measurement.u2_2;
import com.stripe.android.paymentsheet.analytics.EventReporter;

import analyticsclient.AnalyticsClient;

import analyticsrequests.AnalyticsExecutor;

import app.pipeline.ExecutorSupplier;
import app.pipeline.PipelineModule;
import app.pipeline.SwitchedProvider;

import app.provider2.Provider2;

import contextproviders.ContextDerivedProvider;

import coroutines.WorkContext;

import injection.DoubleCheck;
import injection.InstanceFactory;

import ktfunctions.Function1;

import paymentevents.EventFactoryProvider;

import paymentforms.CardHandler;
import paymentforms.CardHandlerProvider;
import paymentforms.FormProviderSwitch;
import paymentforms.PaymentsHandler;
import paymentforms.PaymentsHandlerProvider;

import paymentmodels.IntentResult;
import paymentmodels.IntentSource;

import paymentrepo.PaymentRepository;
import paymentrepo.PaymentRepositoryProvider;

import perf.init.DependencyFactory;

import resourceproviders.ResourcesDerivedProvider;

import resourcerepo.ResourceRepository;

import java.util.Locale;
import java.util.Set;

public final class PaymentSheetComponent {
    public final PaymentSheetComponent self;
    public final Context context;
    public InstanceFactory contextProvider;
    public Provider2<WorkContext> workContext;
    public Provider2<Function1<IntentSource, IntentResult>> resultMapper;
    public Provider2<EventReporter.Mode> modeProvider;
    public Provider2<Boolean> liveModeProvider;
    public Provider2<AnalyticsClient> analyticsProvider;
    public AnalyticsExecutor customerState;
    public SessionStateProvider sessionState;
    public SessionHolderProvider sessionHolder;
    public InstanceFactory lifecycleProvider;
    public EventFactoryProvider eventFactory;
    public Provider2<com.stripe.android.paymentsheet.analytics.b_2> eventReporter;
    public DependencyFactory formController;
    public Provider2<PaymentRepository> viewModelProvider;
    public Provider2<Resources> resourcesProvider;
    public Provider2<ResourceRepository> localeFactory;
    public Provider2<PaymentsHandler> paymentsProvider;
    public Provider2<CardHandler> cardProvider;
    public LauncherHolder launcherHolder;
    public ParamsHolder paramsHolder;
    public Provider2<Locale> localeProvider;

    public PaymentSheetComponent(PaymentSheetModule module, u2_2 googleModule, PipelineModule pipelineModule, Context contextArg, Set tags) {
        this.self = this;
        this.context = contextArg;
        // The context is wrapped as an instance factory so it can be injected like any other
        // provider.
        this.contextProvider = InstanceFactory.create(contextArg);
        this.workContext = DoubleCheck.provider(ExecutorSupplier.of(googleModule));
        this.resultMapper = DoubleCheck.provider(new ResultMapperProvider(this.contextProvider, this.workContext));
        this.modeProvider = DoubleCheck.provider(new ModeProvider(module));
        this.liveModeProvider = DoubleCheck.provider(LiveModeProvider.InstanceHolder.INSTANCE);
        // The analytics client is built from the live-mode provider, so liveModeProvider has to be
        // assigned before this line.
        this.analyticsProvider = DoubleCheck.provider(new SwitchedProvider(pipelineModule, this.liveModeProvider));
        // Not wrapped in DoubleCheck: this one instance is created here and shared by
        // eventReporter and formController.
        this.customerState = new AnalyticsExecutor(this.analyticsProvider, this.workContext);
        this.sessionState = new SessionStateProvider(this.contextProvider);
        this.sessionHolder = new SessionHolderProvider(this.sessionState);
        // The tags set is exposed through lifecycleProvider and reaches the event factory, the
        // form controller and the payment repository provider.
        this.lifecycleProvider = InstanceFactory.create(tags);
        this.eventFactory = new EventFactoryProvider(this.contextProvider, this.sessionHolder, this.lifecycleProvider);
        this.eventReporter = DoubleCheck.provider(new com.stripe.android.paymentsheet.analytics.c_2(this.modeProvider, this.customerState, this.eventFactory, this.workContext));
        // formController feeds both viewModelProvider and the form switch below, so it must stay
        // ahead of both.
        this.formController = DependencyFactory.create(this.contextProvider, this.sessionHolder, this.workContext, this.lifecycleProvider, this.eventFactory, this.customerState, this.analyticsProvider);
        this.viewModelProvider = DoubleCheck.provider(new PaymentRepositoryProvider(this.formController, this.sessionState, this.analyticsProvider, this.workContext, this.lifecycleProvider));
        // Resources are derived from the context provider and localeFactory from
        // resourcesProvider, so these two lines must keep their order.
        this.resourcesProvider = DoubleCheck.provider(new ContextDerivedProvider(1, this.contextProvider));
        this.localeFactory = DoubleCheck.provider(new ResourcesDerivedProvider(1, this.resourcesProvider));
        // This factory receives the component before cardProvider, launcherHolder, paramsHolder
        // and localeProvider are assigned, so any of them it read during its own construction
        // would still be null.
        PaymentsHandlerFactory handlerFactory = new PaymentsHandlerFactory(this);
        FormProviderSwitch formSwitch = new FormProviderSwitch(0, this.formController);
        this.paymentsProvider = DoubleCheck.provider(new PaymentsHandlerProvider(handlerFactory, formSwitch));
        HeightSetter heightSetter = new HeightSetter(this);
        this.cardProvider = DoubleCheck.provider(new CardHandlerProvider(heightSetter));
        this.launcherHolder = new LauncherHolder(this);
        this.paramsHolder = new ParamsHolder(this.sessionState);
        // This locale comes from pipelineModule through a FormProviderSwitch, not from the
        // context-based resources above.
        this.localeProvider = DoubleCheck.provider(new FormProviderSwitch(2, pipelineModule));
    }
}
