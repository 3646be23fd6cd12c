/*
 * Holds the pattern matching "screenshot/", "screenshots/" or "screenshot /" path segments.
 */
package app.audio;

import java.util.regex.Pattern;

public abstract class ScreenshotPatterns {
    public static final Pattern screenshotPattern =
            Pattern.compile("screenshot(s?| |$)\\/");
}
