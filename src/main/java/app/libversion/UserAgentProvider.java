/*
 * Builds a user-agent string of space-separated name/version tokens. The set given at construction
 * is formatted once and kept, and each getUserAgent call appends the versions the registry holds
 * at that moment.
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class UserAgentProvider implements LibraryInfo {

    public final String userAgent;
    public final LibraryRegistry registry;

    public UserAgentProvider(Set<LibraryVersion> libraryVersions, LibraryRegistry registry) {
        this.userAgent = toUserAgent(libraryVersions);
        this.registry = registry;
    }

    /**
     * Example: versions {a 1.0, b 2.1} give "a/1.0 b/2.1". A space is added only when another
     * element follows, so an empty set yields an empty string, and token order follows the set's
     * iterator.
     */
    public static String toUserAgent(Set<LibraryVersion> libraryVersions) {
        StringBuilder userAgentBuilder = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryInfo = iterator.next();
            userAgentBuilder.append(libraryInfo.getLibraryName()).append('/').append(libraryInfo.getVersion());
            if (iterator.hasNext()) {
                userAgentBuilder.append(' ');
            }
        }
        return userAgentBuilder.toString();
    }

    @Override
    public final String getUserAgent() {
        LibraryRegistry registry = this.registry;
        Set<LibraryVersion> registeredVersions;
        synchronized (registry.versions) {
            registeredVersions = Collections.unmodifiableSet(registry.versions);
        }
        // With nothing registered, the cached string is returned unchanged, which avoids a
        // trailing space.
        if (registeredVersions.isEmpty()) {
            return this.userAgent;
        } else {
            StringBuilder userAgentBuilder = new StringBuilder().append(this.userAgent).append(' ');
            Set<LibraryVersion> currentVersions;
            synchronized (registry.versions) {
                currentVersions = Collections.unmodifiableSet(registry.versions);
            }
            return userAgentBuilder.append(toUserAgent(currentVersions)).toString();
        }
    }
}
