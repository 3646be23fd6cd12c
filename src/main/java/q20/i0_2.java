/*
 * Holds a process-wide factory, chosen once when the class loads, together with an empty array,
 * and builds class and type descriptors from Java classes.
 */
package q20;

import java.util.Collections;
import java.util.List;

public final class i0_2 {
    public static final j0_2 a;

    public static final x20.c_2[] b;

    static {
        // Uses the full reflection implementation when it is on the classpath.
        j0_2 factory = null;
        try {
            // A missing, incompatible or uninstantiable full implementation leaves factory null,
            // and the basic j0_2 is used instead.
            factory = (j0_2) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {}
        a = factory == null ? new j0_2() : factory;
        b = new x20.c_2[0];
    }

    public static e_2 a(Class jClass) {
        // Calling getClass() fails fast with NullPointerException if the factory is null.
        a.getClass();

        return new e_2(jClass);
    }

    public static l0_2 b(Class jClass) {
        e_2 classifier = a(jClass);
        List arguments = Collections.emptyList();

        a.getClass();

        return new l0_2(classifier, arguments, false);
    }
}
