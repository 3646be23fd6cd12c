/*
 * Maps each decoded extras subtype to exactly one card kind. Control sits outside that mapping and
 * is used only for control-group cards.
 */
package card

import contentcards.CardExtras

/**
 * The kind of a content card, read from the type of its extras; Control stands for a Braze control
 * card, which is never shown.
 */
enum class CardType {
    Highlight,
    Video,
    HalfImage,
    TwoImageItem,
    TwoImageGroup,
    CarouselItem,
    CarouselGroup,
    ChecklistItem,
    ChecklistVideoItem,
    ChecklistGroup,
    CompanyAnnouncement,
    Other,
    Control;

    companion object {
        /**
         * The when has no else branch, so it must cover every extras subtype; a new subtype will
         * not compile until it is mapped here. This function never returns Control, since control
         * cards have no extras and report their own type.
         */
        fun of(extras: CardExtras): CardType = when (extras) {
            is CardExtras.HighlightCardExtras -> Highlight
            is CardExtras.VideoCardExtras -> Video
            is CardExtras.HalfImageCardExtras -> HalfImage
            is CardExtras.TwoImageItemCardExtras -> TwoImageItem
            is CardExtras.TwoImageGroupCardExtras -> TwoImageGroup
            is CardExtras.CarouselItemCardExtras -> CarouselItem
            is CardExtras.CarouselGroupCardExtras -> CarouselGroup
            is CardExtras.ChecklistItemCardExtras -> ChecklistItem
            is CardExtras.ChecklistVideoItemCardExtras -> ChecklistVideoItem
            is CardExtras.ChecklistGroupCardExtras -> ChecklistGroup
            is CardExtras.CompanyAnnouncementCardExtras -> CompanyAnnouncement
            is CardExtras.OtherCardExtras -> Other
        }
    }
}
