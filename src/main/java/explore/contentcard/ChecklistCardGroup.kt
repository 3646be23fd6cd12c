/*
 * Checklist group: a section header, its CardItem list, and success message, action text and
 * image.
 */
package explore.contentcard

data class ChecklistCardGroup(
    override val priority: Int,
    val groupId: String,
    val sectionHeader: String,
    val items: List<CardItem>,
    val successMessage: String,
    val successActionText: String,
    val successImageUrl: String,
) : CardGroup
