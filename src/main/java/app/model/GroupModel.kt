package app.model

/** One listed colour, shown with its name. */
data class GroupModel(
    val name: String,
)
