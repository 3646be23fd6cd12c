/*
 * Builds a HiltViewModelFactory for a component activity. It fetches a dependency bundle of
 * registered class names and the factory provider through the activity's entry point, then pairs
 * them with the caller's delegate factory.
 */
package app.hilt.viewmodel;

import static java.util.Objects.requireNonNull;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.router.SavedStateFactory;

import collect.ClassNameSet;

import component.FactoryProvider;

import inject.EntryPoints;

import java.util.Set;

public final class ViewModelFactoryProvider {

    public interface EntryPoint {
        FactoryDeps getDependencies();
    }

    public static final class FactoryDeps {
        public final Set<String> classNames;
        public final FactoryProvider factoryProvider;

        /**
         * The set and provider are stored under their wider interface types, which the factory
         * constructor takes.
         */
        public FactoryDeps(ClassNameSet classNames, SavedStateFactory factoryProvider) {
            this.classNames = classNames;
            this.factoryProvider = factoryProvider;
        }
    }

    public static HiltViewModelFactory create(
            ComponentActivity owner, ViewModelProvider.Factory delegateFactory) {
        FactoryDeps dependencies =
                ((EntryPoint) EntryPoints.get(EntryPoint.class, owner)).getDependencies();
        // Both checks run before construction, so a null bundle or delegate fails here instead of
        // on first use.
        requireNonNull(dependencies);
        requireNonNull(delegateFactory);
        return new HiltViewModelFactory(
                dependencies.classNames, delegateFactory, dependencies.factoryProvider);
    }
}
