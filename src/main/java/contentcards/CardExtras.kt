/*
 * Models the type-specific extra data on content cards as a closed hierarchy that
 * kotlinx.serialization encodes and decodes polymorphically. Each subclass's serial name is the
 * discriminator value that picks which subclass a JSON object becomes, and property serial names
 * map snake_case keys onto fields. Fields with defaults may be absent from input, while a missing
 * key for a field without one makes decoding fail.
 */
package contentcards

import explore.contentcard.HighlightColourPreset as HighlightCardColourPreset
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed plus serializable gives a polymorphic serializer limited to the subclasses declared here.
 * The explore_content variant is the only one with a defaulted colour preset, INFORMATION when
 * colour_preset is absent.
 */
@Serializable
sealed class CardExtras {
    /**
     * Only OtherCardExtras gives this a default, so every other variant expects the key even
     * though its value may be null.
     */
    abstract val category: Category?

    @SerialName("explore_content")
    @Serializable
    data class HighlightCardExtras(
        override val category: Category?,
        val priority: Int,

        @SerialName("explore_content_label")
        val contentLabel: String?,

        @SerialName("eyebrow_label")
        val eyebrowLabel: String? = null,

        @SerialName("colour_preset")
        val colourPreset: HighlightCardColourPreset = HighlightCardColourPreset.INFORMATION,
    )
        : CardExtras()


    /**
     * Every field here is required, unlike the highlight variant, whose label may be null.
     */
    @SerialName("explore_video_card")
    @Serializable
    data class VideoCardExtras(
        override val category: Category?,
        val priority: Int,

        @SerialName("explore_content_label")
        val contentLabel: String,

        @SerialName("overlay_text")
        val overlayText: String,

        @SerialName("video_url")
        val videoUrl: String,
    )
        : CardExtras()

    /**
     * duration_text is required here but optional on the checklist items.
     */
    @SerialName("explore_half_image_card")
    @Serializable
    data class HalfImageCardExtras(
        override val category: Category?,
        val priority: Int,

        @SerialName("explore_content_label")
        val contentLabel: String,

        @SerialName("duration_text")
        val durationText: String,
    )
        : CardExtras()

    /**
     * Item variants carry only a group_id. The content label lives on the matching group variants.
     */
    @SerialName("explore_two_image_item")
    @Serializable
    data class TwoImageItemCardExtras(
        override val category: Category?,
        val priority: Int,

        @SerialName("group_id")
        val groupId: String,
    )
        : CardExtras()

    @SerialName("explore_two_image_group")
    @Serializable
    data class TwoImageGroupCardExtras(
        override val category: Category?,
        val priority: Int,

        @SerialName("group_id")
        val groupId: String,

        @SerialName("explore_content_label")
        val contentLabel: String,
    )
        : CardExtras()

    @SerialName("explore_carousel_item")
    @Serializable
    data class CarouselItemCardExtras(
        override val category: Category?,
        val priority: Int,

        @SerialName("group_id")
        val groupId: String,
    )
        : CardExtras()

    @SerialName("explore_carousel_group")
    @Serializable
    data class CarouselGroupCardExtras(
        override val category: Category?,
        val priority: Int,

        @SerialName("group_id")
        val groupId: String,

        @SerialName("explore_content_label")
        val contentLabel: String,
    )
        : CardExtras()

    /**
     * eyebrow_label has no default and follows the defaulted duration_text, so code building this
     * directly must pass it, typically by name.
     */
    @SerialName("explore_checklist_item")
    @Serializable
    data class ChecklistItemCardExtras(
        override val category: Category?,
        val priority: Int,

        @SerialName("group_id")
        val groupId: String,

        @SerialName("duration_text")
        val durationText: String? = null,

        @SerialName("eyebrow_label")
        val eyebrowLabel: String,
    )
        : CardExtras()

    /**
     * Same fields as ChecklistItemCardExtras plus a required video_url. Only the discriminator
     * tells the two apart.
     */
    @SerialName("explore_checklist_video_item")
    @Serializable
    data class ChecklistVideoItemCardExtras(
        override val category: Category?,
        val priority: Int,

        @SerialName("group_id")
        val groupId: String,

        @SerialName("duration_text")
        val durationText: String? = null,

        @SerialName("eyebrow_label")
        val eyebrowLabel: String,

        @SerialName("video_url")
        val videoUrl: String,
    )
        : CardExtras()

    @SerialName("explore_checklist_group")
    @Serializable
    data class ChecklistGroupCardExtras(
        override val category: Category?,
        val priority: Int,

        @SerialName("group_id")
        val groupId: String,

        @SerialName("explore_content_label")
        val contentLabel: String,

        @SerialName("success_message")
        val successMessage: String,

        @SerialName("success_action_text")
        val successActionText: String,
    )
        : CardExtras()

    /**
     * Keyed by instrument_id instead of group_id. The label may be null, but without a default the
     * key is still expected.
     */
    @SerialName("explore_company_announcement")
    @Serializable
    data class CompanyAnnouncementCardExtras(
        override val category: Category?,
        val priority: Int,

        @SerialName("instrument_id")
        val instrumentId: String,

        @SerialName("explore_content_label")
        val contentLabel: String?,
    ) : CardExtras()

    /**
     * Input must use this exact dotted discriminator string to select this variant. Since category
     * defaults to null, an object holding only the discriminator decodes.
     */
    @SerialName("nz.alrevia.core.contentcards.card.CardExtras.OtherCardExtras")
    @Serializable
    data class OtherCardExtras(
        override val category: Category? = null,
    ): CardExtras()
}
