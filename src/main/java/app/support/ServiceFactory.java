/*
 * Creates a LibraryPublisher from every registered LibraryEntry and one shared static
 * LibraryRegistry, and bundles small helpers for UI writers, null checks and code-to-name mapping.
 * create collects the entries from the component source first. It then reuses
 * LibraryRegistry.instance, creating it under a class lock on first use so concurrent callers end
 * up with a single registry.
 */
package app.support;

import java.util.Set;

import app.components.ComponentCreator;
import app.components.ComponentKey;
import app.components.ComponentSource;
import app.platform.LibraryEntry;
import app.platform.LibraryPublisher;
import app.platform.LibraryRegistry;
import app.text.StringJoin;
import app.ui.ContentArgument;
import app.ui.RememberTracker;
import app.ui.SlotEditor;
import app.ui.TreeApplier;
import app.ui.UiWriter;
import app.ui.content.ContentLambda;

import app.runtime.NullChecks;

public final class ServiceFactory implements ComponentCreator {

    public static String toHttpMethod(int code) {
        if (code == 1) {
            return "GET";
        } else if (code == 2) {
            return "POST";
        } else if (code == 3) {
            return "DELETE";
        } else {
            // Codes outside 1 to 3 throw NullPointerException.
            throw null;
        }
    }

    public static void writeHeader(int key, ContentLambda content, ContentArgument argument, UiWriter writer, int first, int second) {
        content.invoke(argument, writer, key);
        writer.writeInt(first);
        writer.writeInt(second);
    }

    public static void requireNonNull(String name, int present) {
        // The int acts as a presence flag: 0 means absent and throws NullPointerException whose
        // message, for name "id", reads "id must not be null".
        if (present == 0) {
            NullPointerException exception = new NullPointerException(StringJoin.join(name, " must not be null"));
            NullChecks.trimStackTrace(NullChecks.class.getName(), exception);
            throw exception;
        }
    }

    public static void checkNotNullArgs(String firstName, TreeApplier first, String secondName, SlotEditor second, String thirdName, RememberTracker third) {
        NullChecks.checkNotNull(firstName, first);
        NullChecks.checkNotNull(secondName, second);
        NullChecks.checkNotNull(thirdName, third);
    }

    public static String toStatusName(int code) {
        if (code == 1) {
            return "OK";
        } else {
            // Unknown codes return the four-letter string "null", not a null reference.
            return code == 2 ? "BAD_CONFIG" : "null";
        }
    }

    @Override
    public Object create(ComponentSource source) {
        Set entries = source.getAll(ComponentKey.of(LibraryEntry.class));
        LibraryRegistry registry;
        if (LibraryRegistry.instance == null) {
            LibraryRegistry created;
            // lazily creates the shared registry once
            synchronized (LibraryRegistry.class) {
                // Re-reads inside the lock so that a registry set by another thread between the
                // outer check and the lock is kept rather than replaced.
                created = LibraryRegistry.instance;
                if (created == null) {
                    created = new LibraryRegistry();
                    LibraryRegistry.instance = created;
                }
            }

            registry = created;
        } else {
            registry = LibraryRegistry.instance;
        }

        return new LibraryPublisher(entries, registry);
    }
}
