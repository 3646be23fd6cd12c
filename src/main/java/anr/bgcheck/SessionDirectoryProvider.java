/*
 * The factory behind Modules.cacheHolder. It wraps the core sessions cache directory in a
 * BgAnrDirectory, which applyFeatureState deletes when it disables the feature.
 */
package anr.bgcheck;

import cache.SessionsCacheDirectory;
import crashcore.CoreComponent;

public final class SessionDirectoryProvider extends q20.n_2 implements p20.a_2 {
    public static final SessionDirectoryProvider instance = new SessionDirectoryProvider();

    public SessionDirectoryProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        b20.m_2 cacheLazy = Modules.cacheHolder;
        SessionsCacheDirectory sessionsDirectory = CoreComponent.getSessionsDirectory();
        return new BgAnrDirectory(sessionsDirectory);
    }
}
