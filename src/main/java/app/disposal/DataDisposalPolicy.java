/*
 * Base type for a disposal policy: each supplies its disposal type and builds a ScreenshotEvent
 * query.
 */
package app.disposal;

import events.ScreenshotEvent;

@Deprecated
public abstract class DataDisposalPolicy {
    public abstract DisposalType getDisposalType();
    public abstract ScreenshotEvent buildDisposalQuery();
}
