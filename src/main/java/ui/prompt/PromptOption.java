/*
 * Serializable node in a tree of prompt options, holding a parent link, a child list, display
 * text, a depth, an enabled flag and style, which the adapter uses as an icon resource id. Two
 * options are equal when their optionId values match.
 */
package ui.prompt;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.ArrayList;

public class PromptOption implements Serializable {

    public int kind;
    public int optionId;
    public PromptOption parent;
    public ArrayList<PromptOption> children;
    public String title;
    public String description;
    public int style;
    public int depth;
    public boolean enabled;

    @Override
    @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
    public final boolean equals(final Object o) {
        if (o instanceof PromptOption) {
            return optionId == ((PromptOption) o).optionId;
        }

        // An argument that is not a PromptOption falls back to Object identity, so it is never
        // equal to this option.
        return super.equals(o);
    }

    /**
     * Hashes optionId alone, the one field that equals compares.
     */
    @Override
    public final int hashCode() {
        return optionId;
    }
}
