/*
 * Contract for a startup component: it names the initializer classes to create first, and builds
 * its value from a context.
 */
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {
    List<Class<? extends Initializer<?>>> dependencies();

    T create(Context context);
}
