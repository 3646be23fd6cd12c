/*
 * Routes view model creation by fully qualified class name. Names in the injected set go to a
 * ComponentViewModelFactory wrapping the component's factory provider, and all others go to the
 * delegate factory. Both create overloads apply the same test, so a class is handled the same way
 * with or without creation extras. Instances are built either from an activity's entry point or
 * directly from their three inputs.
 */
package app.hilt.viewmodel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.SavedStateViewModelFactory;

import app.router.SavedStateFactory;

import collect.ClassNameSet;
import collect.ProviderMap;

import component.FactoryProvider;

import inject.EntryPoints;

import java.util.Set;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Creates the view models whose class names are registered through the component,
 * and hands every other class to the delegate factory.
 */
public
final class HiltViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Supplies the registered class-name set and the factory provider that the static create
     * method reads from an activity.
     */
    public interface FactoryEntryPoint {
        ClassNameSet getClassNameSet();

        SavedStateFactory getFactoryMapProvider();
    }

    public interface ViewModelMapEntryPoint {
        ProviderMap getMapEntries();
    }

    public final Set<String> classNames;
    public final ComponentViewModelFactory savedStateFactory;
    public final ViewModelProvider.Factory delegate;

    public HiltViewModelFactory(Set<String> classNames, ViewModelProvider.Factory delegate, FactoryProvider savedStateFactory) {
        this.classNames = classNames;
        this.delegate = delegate;
        this.savedStateFactory = new ComponentViewModelFactory(savedStateFactory);
    }

    public static HiltViewModelFactory create(Activity activity, SavedStateViewModelFactory delegate) {
        FactoryEntryPoint entryPoint =
                (FactoryEntryPoint) EntryPoints.get(FactoryEntryPoint.class, activity);
        return new HiltViewModelFactory(
                entryPoint.getClassNameSet(),
                delegate,
                entryPoint.getFactoryMapProvider());
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        String className = modelClass.getName();
        // The comparison uses Class.getName, the binary name, so a nested class appears as
        // Outer$Inner.
        if (classNames.contains(className)) {
            return savedStateFactory.create(modelClass);
        }

        return delegate.create(modelClass);
    }

    /**
     * Raw Class overload taking creation extras; the extras are passed unchanged to whichever
     * factory is chosen.
     */
    @Override
    public final ViewModel create(Class modelClass, CreationExtras creationExtras) {
        String className = modelClass.getName();
        if (classNames.contains(className)) {
            return savedStateFactory.create(modelClass, creationExtras);
        }

        return delegate.create(modelClass, creationExtras);
    }
}
