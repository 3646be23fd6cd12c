/*
 * PromptOption subclass that adds no state; equality still compares optionId only.
 */
package ui.prompt;

public final class DefaultPromptOption extends PromptOption {

    public DefaultPromptOption() {
        super();
    }
}
