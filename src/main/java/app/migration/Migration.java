/*
 * Base for versioned migrations: subclasses supply a version, a task, an applicability check, and
 * prepare, migrate and revert steps, while the name is fixed at construction.
 */
package app.migration;

import android.content.Context;

public abstract class Migration {

    public final String name;

    public abstract int getVersion();
    public abstract h10.a_2<Migration> createTask();

    public abstract void migrate();
    public abstract void revert();

    public abstract boolean shouldMigrate();

    public abstract void prepare(Context context);

    public Migration(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
