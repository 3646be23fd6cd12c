package app.pritaza.ui

// Clears the selected unsupported banks.
internal val ClearStateUpdater: (ElteTiaState) -> ElteTiaState = { paymentState ->
    paymentState.copy(
        selectedUnsupportedBanks = emptyList(),
    )
}
