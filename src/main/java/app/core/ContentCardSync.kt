package app.core

import com.braze.support.BrazeLogger.brazelog

import org.json.JSONObject

/**
 * Content Card sync data parsed from JSON.
 */
internal interface ContentCardSync {
    companion object Factory {
        fun fromJson(json: JSONObject): ContentCardSync {
            // getString throws JSONException when "type" is absent, so a missing type fails
            // instead of falling back to unknown.
            return if (json.getString("type") == Type.CONTENT_CARD_REFRESH.value) {
                ContentCardRefresh()
            } else {
                brazelog { "Failed to parse json. Returning unknown.\n$json" }
                UnknownContentCard()
            }
        }
    }

    fun getType(): Type

    /**
     * There are different types of [ContentCardSync] that are handled by the SDK.
     */
    enum class Type(val value: String) {
        /**
         * The empty value keeps UNKNOWN from matching any real type string.
         */
        UNKNOWN(""),
        CONTENT_CARD_REFRESH("ccr");
    }
}
