/*
 * Carries a titled, identified list of carousel items as one card group with a priority.
 */
package explore.contentcard

data class CarouselCardGroup(
    override val priority: Int,
    val groupId: String,
    val title: String,
    val items: List<CarouselCardItem>,
) : CardGroup
