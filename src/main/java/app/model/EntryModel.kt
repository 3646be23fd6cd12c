package app.model

/** One listed text style, shown with its name. */
data class EntryModel(
    val name: String,
)
