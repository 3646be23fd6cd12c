/*
 * Stateless predicate, shared through INSTANCE, that returns true when the shared RegexHolder
 * pattern finds a match anywhere in an event's name with a space appended. SdkEventStore applies
 * the same test to skip storing matching events.
 */
package app.eventstore;

import functions.Function1;
import instabug.analytics.SdkEvent;
import runtime.Intrinsics;
import runtime.Lambda;
import text.Regex;
import validation.RegexHolder;

public final class SpecialEventFilter extends Lambda implements Function1 {
    public static final SpecialEventFilter INSTANCE = new SpecialEventFilter();

    public SpecialEventFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        SdkEvent sdkEvent = (SdkEvent) obj;
        // A null event or a null name fails here rather than being treated as no match.
        Intrinsics.checkNotNullParameter(sdkEvent, "it");
        Regex regex = RegexHolder.regex;
        String name = sdkEvent.name;
        Intrinsics.checkNotNullParameter(name, "<this>");
        String input = Intrinsics.stringPlus(name, " ");
        Regex regex2 = RegexHolder.regex;
        regex2.getClass();
        Intrinsics.checkNotNullParameter(input, "input");
        return Boolean.valueOf(regex2.pattern.matcher(input).find());
    }
}
