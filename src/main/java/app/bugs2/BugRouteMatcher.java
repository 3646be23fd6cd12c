/*
 * Holds regex templates for three bug API routes under the configured base URL and reports which
 * template a request URL fully matches, returning the template itself rather than the URL.
 */
package app.bugs2;

import app.network.BugRequest;
import app.network.BugsApiConfig;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class BugRouteMatcher {
    public static final LinkedHashMap routePatterns;

    static {
        Pair[] routes = new Pair[3];
        String str = BugsApiConfig.baseUrl;
        Integer zero = 0;
        routes[0] = new Pair<>(Intrinsics.l(str, "/bugs"), zero);
        // Bug tokens in the route templates are matched as word characters.
        routes[1] = new Pair<>(Intrinsics.l(str, "/bugs/:bug_token/state_logs").replace(":bug_token", "\\w+"), zero);
        routes[2] = new Pair<>(Intrinsics.l(str, "/bugs/:bug_token/attachments").replace(":bug_token", "\\w+"), zero);
        // The three pairs go to MapsKt.S, and its result is kept as routePatterns; every value is
        // 0, so only the keys matter for matching.
        routePatterns = MapsKt.S(routes);
    }

    /**
     * Tries each key in insertion order and returns the first one that matches; for example,
     * baseUrl plus "/bugs/abc123/state_logs" returns the state_logs template because \w+ accepts
     * "abc123". Returns null when nothing matches.
     */
    public static String matchRoute(BugRequest bugRequest) {
        Intrinsics.g("request", bugRequest);
        String requestUrl = bugRequest.getUrl();
        for (String pattern : (Set<String>) routePatterns.keySet()) {
            Intrinsics.f("requestUrl", requestUrl);
            Intrinsics.g("pattern", pattern);
            Pattern regex = Pattern.compile(pattern);
            Intrinsics.f("compile(pattern)", regex);
            // matches() needs the whole URL to fit, so plain "/bugs" does not match a longer URL
            // such as ".../bugs/abc123/attachments".
            if (regex.matcher(requestUrl).matches()) {
                return pattern;
            }
        }
        return null;
    }
}
