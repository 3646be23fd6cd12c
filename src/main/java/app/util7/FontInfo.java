/*
 * Describes one font: its names, its file path, and a typeface filled in later.
 */
package app.util7;

import android.graphics.Typeface;

public final class FontInfo {
    public final String familyName;
    public final String fallbackName;
    public final String filePath;
    public Typeface typeface;

    /**
     * The second argument is the file path and the third is the fallback name.
     */
    public FontInfo(String str, String str2, String str3) {
        this.familyName = str;
        this.filePath = str2;
        this.fallbackName = str3;
    }
}
