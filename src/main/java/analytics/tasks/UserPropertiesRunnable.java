/*
 * Fetches user properties from the connected measurement service for the two strings and the flag,
 * then flattens them into a Bundle keyed by property name. The result starts as an empty Bundle
 * and is replaced by the filled one only after the conversion loop completes. Delivery to the
 * receiver happens in the finally block through the validator, so it follows success, a missing
 * service and a RemoteException alike.
 */
package analytics.tasks;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdl;

import java.util.Iterator;
import java.util.List;

import common.Checks;

public final class UserPropertiesRunnable implements Runnable {
    public final EventStore store;
    public final String first;
    public final String second;
    public final AppMetadata metadata;
    public final boolean flag;
    public final zzdl receiver;

    public UserPropertiesRunnable(EventStore store, String first, String second, AppMetadata metadata, boolean flag, zzdl receiver) {
        this.store = store;
        this.first = first;
        this.second = second;
        this.metadata = metadata;
        this.flag = flag;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        Bundle result = new Bundle();
        try {
            MeasurementService service = this.store.service;
            ServiceRegistry registry = this.store.registry;
            // Returning here still runs the finally block, so the receiver gets the empty bundle
            // created at the top.
            if (service == null) {
                Logger2 logger = registry.logger;
                ServiceRegistry.checkInitialized(logger);
                logger.error.logWithValues(this.first, this.second, "Failed to get user properties; not connected to service");
                return;
            }

            AppMetadata metadata = this.metadata;
            Checks.checkNotNull(metadata);
            // A null list is treated as no properties and produces an empty filled bundle.
            List properties = service.getUserProperties(this.first, this.second, this.flag, metadata);
            Bundle filled = new Bundle();
            if (properties != null) {
                Iterator iterator = properties.iterator();

                while (iterator.hasNext()) {
                    UserProperty property = (UserProperty) iterator.next();
                    String stringValue = property.stringValue;
                    String name = property.name;
                    // A value's type is picked in order: string, then long, then double. A
                    // property whose three values are all null is left out. For example, a null
                    // string with longValue 5 becomes putLong(name, 5), and a later property with
                    // the same name overwrites an earlier one.
                    if (stringValue != null) {
                        filled.putString(name, stringValue);
                    } else {
                        Long longValue = property.longValue;
                        if (longValue != null) {
                            filled.putLong(name, longValue);
                        } else {
                            Double doubleValue = property.doubleValue;
                            if (doubleValue != null) {
                                filled.putDouble(name, doubleValue);
                            }
                        }
                    }
                }
            }

            // from here on the filled bundle is delivered, also if the follow-up call fails
            result = filled;
            this.store.afterServiceCall();
        } catch (RemoteException e) {
            Logger2 logger = this.store.registry.logger;
            ServiceRegistry.checkInitialized(logger);
            logger.error.logWithValues(this.first, e, "Failed to get user properties; remote exception");
        } finally {
            // the receiver always gets a bundle, empty when the properties could not be read
            ParamValidator validator = this.store.registry.validator;
            ServiceRegistry.checkCreated(validator);
            validator.deliverBundle(this.receiver, result);
        }
    }
}
