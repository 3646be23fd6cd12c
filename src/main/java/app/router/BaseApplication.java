/*
 * Supplies the application's dependency graph and injects the application with it once at startup.
 * A Hilt ApplicationComponentManager wraps an anonymous supplier that builds every module and
 * passes them to the AppComponent constructor. generatedComponent() reaches the graph through that
 * manager, which calls the supplier on first use and returns the cached component afterwards.
 * onCreate() fetches the component, casts it to ApplicationInjector and injects this instance
 * before running the platform's own onCreate.
 */
package app.router;

import android.app.Application;

import adapters.AdaptersModule;
import activity.ActivityModule;
import addons.AddonsModule;
import appcontext.ApplicationContextModule;
import assembly.AssemblyModule;
import base.BaseModule;
import bootstrap.BootstrapModule;
import bridges.BridgesModule;
import common.CommonModule;
import core.CoreModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import defaults.DefaultsModule;
import extras.ExtrasModule;
import factories.FactoriesModule;
import foundation.FoundationModule;
import frame.FrameModule;
import glue.GlueModule;
import hooks.HooksModule;
import kit.KitModule;
import measurement.IndexedMeasurementModule;
import measurement.MeasurementModule;
import nz.alrevia.app.AlreviaApp;
import plumbing.PlumbingModule;
import protobuf.ProtobufModule;
import provision.ProvisionBindings;
import provision.ProvisionFactories;
import provision.ProvisionModule;
import registry.RegistryModule;
import runtime.RuntimeModule;
import scaffold.ScaffoldBindings;
import scaffold.ScaffoldModule;
import services.ServicesModule;
import settings.SettingsModule;
import setup.SetupModule;
import shared.SharedBindings;
import shared.SharedModule;
import suppliers.SuppliersModule;
import support.SupportModule;
import tools.ToolsModule;
import utilities.UtilitiesModule;
import wiring.WiringModule;

/** Custom base application class to supply dagger components **/
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Guards onCreate so injection runs at most once per instance; anything that sets it back to
     * false allows a second injection.
     */
    public boolean initialized = false;
    /**
     * Built during field initialization, but the supplier below does not run until
     * generatedComponent() is first called, so no module exists before then.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final AppComponent get() {
            // The only module given the application instance; it is created first yet passed
            // second to the component constructor.
            ApplicationContextModule applicationContextModule = new ApplicationContextModule(BaseApplication.this);
            WiringModule wiringModule = new WiringModule();
            ProvisionModule provisionModule = new ProvisionModule();
            AssemblyModule assemblyModule = new AssemblyModule();
            SetupModule setupModule = new SetupModule();
            ProtobufModule protobufModule = new ProtobufModule();
            // Some module classes are instantiated twice with different constructor arguments, as
            // here and with SupportModule, BaseModule and SharedModule below; each instance keeps
            // its own position in the constructor call.
            RegistryModule registryModule = new RegistryModule(10);
            SupportModule supportModule = new SupportModule(9);
            SupportModule secondSupportModule = new SupportModule(10);
            CommonModule commonModule = new CommonModule();
            SharedModule sharedModule = new SharedModule();
            BaseModule baseModule = new BaseModule(9);
            CoreModule coreModule = new CoreModule();
            RuntimeModule runtimeModule = new RuntimeModule();
            ActivityModule activityModule = new ActivityModule();
            // The cast to Object picks the constructor overload whose parameter is Object when
            // null is passed.
            BootstrapModule bootstrapModule = new BootstrapModule((Object) null);
            ServicesModule servicesModule = new ServicesModule();
            MeasurementModule measurementModule = new MeasurementModule();
            FactoriesModule factoriesModule = new FactoriesModule();
            SuppliersModule suppliersModule = new SuppliersModule();
            ProvisionBindings provisionBindings = new ProvisionBindings();
            SharedModule secondSharedModule = new SharedModule();
            SharedBindings sharedBindings = new SharedBindings();
            MeasurementModule secondMeasurementModule = new MeasurementModule();
            DefaultsModule defaultsModule = new DefaultsModule();
            SettingsModule settingsModule = new SettingsModule();
            RegistryModule secondRegistryModule = new RegistryModule(11);
            BaseModule secondBaseModule = new BaseModule(8);
            PlumbingModule plumbingModule = new PlumbingModule();
            FactoriesModule secondFactoriesModule = new FactoriesModule();
            HooksModule hooksModule = new HooksModule(null);
            AdaptersModule adaptersModule = new AdaptersModule(10);
            BridgesModule bridgesModule = new BridgesModule();
            GlueModule glueModule = new GlueModule();
            ScaffoldModule scaffoldModule = new ScaffoldModule();
            FrameModule frameModule = new FrameModule();
            IndexedMeasurementModule indexedMeasurementModule = new IndexedMeasurementModule(9);
            KitModule kitModule = new KitModule();
            ToolsModule toolsModule = new ToolsModule();
            UtilitiesModule utilitiesModule = new UtilitiesModule();
            ScaffoldBindings scaffoldBindings = new ScaffoldBindings();
            ExtrasModule extrasModule = new ExtrasModule();
            ProvisionFactories provisionFactories = new ProvisionFactories();
            AddonsModule addonsModule = new AddonsModule();
            FoundationModule foundationModule = new FoundationModule();
            // Arguments must follow the AppComponent constructor's parameter order exactly;
            // swapping two instances of the same class, such as the two SupportModule values,
            // would still compile but bind the wrong one.
            return new AppComponent(wiringModule, applicationContextModule, provisionModule, assemblyModule,
                    setupModule, protobufModule, registryModule, supportModule, secondSupportModule, commonModule,
                    sharedModule, baseModule, coreModule, runtimeModule, activityModule, bootstrapModule,
                    servicesModule, measurementModule, factoriesModule, suppliersModule, provisionBindings,
                    secondSharedModule, sharedBindings, secondMeasurementModule, defaultsModule, settingsModule,
                    secondRegistryModule, secondBaseModule, plumbingModule, secondFactoriesModule, hooksModule,
                    adaptersModule, bridgesModule, glueModule, scaffoldModule, frameModule,
                    indexedMeasurementModule, kitModule, toolsModule, utilitiesModule, scaffoldBindings,
                    extrasModule, provisionFactories, addonsModule, foundationModule);
        }
    });

    /**
     * Satisfies GeneratedComponentManager by delegating to the manager, so every caller gets the
     * same component object.
     */
    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection requires the concrete class to be AlreviaApp; any other subclass fails the
        // cast at startup.
        if (!this.initialized) {
            // Set before injecting, so a nested onCreate call during injection skips it; if
            // injection throws, the flag stays true and a later onCreate will not inject.
            this.initialized = true;
            ((ApplicationInjector) this.generatedComponent()).injectApp((AlreviaApp) this);
        }

        // Runs after injection, so when a subclass's onCreate continues past its super call, its
        // injected fields are already filled.
        super.onCreate();
    }
}
