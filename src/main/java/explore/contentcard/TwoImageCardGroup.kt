/*
 * Group that holds exactly two items, a left one and a right one, under a single section header.
 */
package explore.contentcard

data class TwoImageCardGroup(
    override val priority: Int,
    val groupId: String,
    val sectionHeader: String,
    val leftItem: TwoImageCardItem,
    val rightItem: TwoImageCardItem,
) : CardGroup
