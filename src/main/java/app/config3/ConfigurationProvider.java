/*
 * Assembles a fixed three-element list of configuration handlers and captures the current settings
 * at construction. The first and third handlers are shared: each is looked up by the key
 * ConfigurationHandler in its own registry under that registry's lock, and is stored there as a
 * weak reference when missing, so later lookups reuse it while it stays reachable. The second
 * handler is newly created on every construction. The slot order is core, module, then SDK.
 */
package app.config3;

import androidx.biometric.a0_2;

import ao.SdkRegistry;

import app.tracing.FallbackConfigurationHandler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import jo.CoreConfigurationHandler;

import lo.ServiceRegistry;

import app.zennonor.ModuleConfigurationHandler;

import helpers.ModuleRegistry;

import xn.ConfigurationHandler;

public final class ConfigurationProvider {

    public final List services;
    public final app.trace.ConfigurationSettings settings;

    public ConfigurationProvider() {
        ConfigurationHandler[] handlers = new ConfigurationHandler[3];
        HashMap registered = ServiceRegistry.services;
        ConfigurationHandler coreHandler;
        // Each handler is looked up in its registry and created on first use.
        synchronized (ServiceRegistry.class) {
            Object cached = ServiceRegistry.get("ConfigurationHandler");
            if (cached == null) {
                cached = new CoreConfigurationHandler();
                ServiceRegistry.services.put("ConfigurationHandler", new WeakReference<>(cached));
            }
            coreHandler = (ConfigurationHandler) cached;
        }
        handlers[0] = coreHandler;
        ModuleConfigurationHandler moduleHandler;
        synchronized (ModuleRegistry.lock) {
            moduleHandler = new ModuleConfigurationHandler();
        }
        handlers[1] = moduleHandler;
        ConfigurationHandler sdkHandler;
        synchronized (SdkRegistry.lock) {
            LinkedHashMap instances = SdkRegistry.instances;
            // A value under this key that is not a WeakReference makes this cast throw, while a
            // referent that is not a handler is treated as absent by the check below and replaced.
            Reference reference = (WeakReference) instances.get("ConfigurationHandler");
            Object cached;
            if (reference == null) {
                cached = null;
            } else {
                cached = reference.get();
            }
            sdkHandler = (ConfigurationHandler) (cached instanceof ConfigurationHandler ? cached : null);
            if (sdkHandler == null) {
                // The fallback is stored as well, so later lookups in this registry return it
                // directly.
                sdkHandler = FallbackConfigurationHandler.INSTANCE;
                instances.put("ConfigurationHandler", new WeakReference<>(sdkHandler));
            }
        }
        handlers[2] = sdkHandler;
        services = a0_2.H(handlers);
        settings = SdkRegistry.getSettings();
    }

}
