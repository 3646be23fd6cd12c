/*
 * Builds the top-up amount text by joining the dollars and cents parts with a dot.
 */
package app.pritaza.ui

class TopUpAmountUpdate(val dollars: String, val cents: String) : (ElteTiaState) -> ElteTiaState {
    override fun invoke(state: ElteTiaState): ElteTiaState {
        // Only cents is trimmed: dollars "25" and cents " 5" give "25.5".
        return state.copy(
            topUpAmount = "${dollars}.${cents.trim()}"
        )
    }
}
