package explore.contentcard

/**
 * Item inside a checklist group. onAttribution receives the attribution event to report.
 */
interface CardItem {
    val priority: Int

    val onAttribution: (t40.a_2) -> Unit

    val eyebrowLabel: String

    val durationText: String?

    val isChecked: Boolean

    val imageUrl: String

    val groupId: String

    val id: String

    val title: String
}
