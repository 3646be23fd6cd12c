/*
 * Contract for anything that exposes the login choice as a MappedChoiceFlow.
 */
package app.loginchoice

interface LoginChoiceSource {
    val choices: MappedChoiceFlow
}
