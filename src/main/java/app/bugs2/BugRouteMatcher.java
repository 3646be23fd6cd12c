package app.bugs2;

import app.network.BugRequest;
import app.network.BugsApiConfig;

import b20.j_2;

import c20.h0_2;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.regex.Pattern;

import q20.l_2;

public final class BugRouteMatcher {
    public static final LinkedHashMap routePatterns;

    static {
        // Every route maps to 0; only the keys, used as regex patterns, matter for matching.
        j_2[] routes = new j_2[3];
        String str = BugsApiConfig.baseUrl;
        Integer zero = 0;
        routes[0] = new j_2<>(l_2.l(str, "/bugs"), zero);
        // Bug tokens in the route templates are matched as word characters.
        routes[1] = new j_2<>(l_2.l(str, "/bugs/:bug_token/state_logs").replace(":bug_token", "\\w+"), zero);
        routes[2] = new j_2<>(l_2.l(str, "/bugs/:bug_token/attachments").replace(":bug_token", "\\w+"), zero);
        routePatterns = h0_2.S(routes);
    }

    /**
     * Returns the first pattern, in insertion order, that matches the whole URL, or null when none
     * match.
     */
    public static String matchRoute(BugRequest bugRequest) {
        l_2.g("request", bugRequest);
        String requestUrl = bugRequest.getUrl();
        for (String pattern : (Set<String>) routePatterns.keySet()) {
            l_2.f("requestUrl", requestUrl);
            l_2.g("pattern", pattern);
            // Patterns are compiled again on every call.
            Pattern regex = Pattern.compile(pattern);
            l_2.f("compile(pattern)", regex);
            if (regex.matcher(requestUrl).matches()) {
                return pattern;
            }
        }
        return null;
    }
}
