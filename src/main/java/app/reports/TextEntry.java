package app.reports;

/**
 * Text field model holding the text to show, whether it is enabled, and hint and label strings.
 */
public final class TextEntry {
    public String hint;
    public String label;
    public final CharSequence text;
    public final boolean enabled;

    public TextEntry(String text, String hintText, boolean enabled, String labelText) {
        // Only text and enabled are set here; hint and label start null and are assigned through
        // their public fields.
        this.text = text;
        this.enabled = enabled;
    }
}
