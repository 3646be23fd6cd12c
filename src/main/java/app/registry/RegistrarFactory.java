/*
 * Component factory that picks one of two registrar builders by a kind fixed at construction and
 * passes the container to that builder.
 */
package app.registry;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.InstanceContainer;
import components.InstanceFactory;

// Shared factory; kind selects which registrar builds the component.
public final class RegistrarFactory implements InstanceFactory {
    public final int kind;

    public RegistrarFactory(int i) {
        this.kind = i;
    }

    @Override // components.InstanceFactory
    public final Object create(InstanceContainer container) {
        // Only 0 selects the transport registrar; every other value, negatives included, uses the
        // installations registrar.
        switch (this.kind) {
            case 0:
                return TransportRegistrar.a(container);
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }
}
