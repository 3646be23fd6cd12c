/*
 * An analytics event whose only property is the chosen method's wire string; for example,
 * Method.InstantBank is sent as method = instant_bank.
 */
package analytics

/**
 * Sent when the user picks a way to top up the wallet, before the chosen flow opens.
 */
class TopUpMethodSelected(val method: Method) : Event {
    override val key: String
        get() = "top_up_method_selected"

    override val properties: Map<String, Any>
        get() = mapOf("method" to method.value)

    enum class Method(val value: String) {
        Card("card"),
        InstantBank("instant_bank"),
        BankTransfer("bank_transfer"),
    }
}
