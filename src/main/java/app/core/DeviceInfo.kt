/*
 * Describes the user's device as a set of nullable attributes and turns them into a JSONObject
 * export. Every key is filtered through the configuration provider's device allowlist. Builder
 * gathers values one by one, and createFromJson reads an earlier export back through that same
 * Builder. isEmpty and hasNotificationsEnabledKey rebuild the export on each call, so their
 * answers also depend on the current allowlist. The mutable enabled flag sits alongside the
 * attributes and is never written into the export.
 */
package app.core

import com.braze.configuration.BrazeConfigurationProvider
import com.braze.enums.DeviceKey
import com.braze.models.IPutIntoJson
import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.Priority.V
import com.braze.support.BrazeLogger.brazelog
import com.braze.support.JsonUtils.getOptionalString

import org.json.JSONException
import org.json.JSONObject

/**
 * An object representing a user's device.
 */
internal class DeviceInfo(
    private val configurationProvider: BrazeConfigurationProvider,
    private val androidVersion: String?,
    private val carrier: String?,
    private val brand: String?,
    private val model: String?,
    private val locale: String?,
    private val timezone: String?,
    private val resolution: String?,
    private val notificationsEnabled: Boolean?,
    private val isBackgroundRestricted: Boolean?,
    private val advertisingId: String?,
    private val adTrackingEnabled: Boolean?
) : IPutIntoJson<JSONObject>, DeviceDataSource {

    // Not included in the JSON export
    var enabled = false

    /**
     * True when no value reaches the export, either because every attribute is null or because the
     * allowlist blocks each key. For example, with the allowlist enabled and an empty list, every
     * put is skipped and this returns true.
     */
    override val isEmpty: Boolean
        get() = forJsonPut().length() == 0

    /**
     * True only when notificationsEnabled is non-null and its key passes the allowlist, because
     * putOpt adds nothing for a null value.
     */
    fun hasNotificationsEnabledKey() =
        forJsonPut().has(DeviceKey.NOTIFICATIONS_ENABLED.key)

    /**
     * Builds a new object on every call, so callers never share or change one instance. If a
     * JSONException occurs, the values already added are kept and that partial object is returned.
     */
    override fun forJsonPut(): JSONObject {
        val deviceObject = JSONObject()
        try {
            putDeviceValue(configurationProvider, deviceObject, DeviceKey.ANDROID_VERSION, androidVersion)
            putDeviceValue(configurationProvider, deviceObject, DeviceKey.CARRIER, carrier)
            putDeviceValue(configurationProvider, deviceObject, DeviceKey.BRAND, brand)
            putDeviceValue(configurationProvider, deviceObject, DeviceKey.MODEL, model)
            putDeviceValue(configurationProvider, deviceObject, DeviceKey.RESOLUTION, resolution)
            putDeviceValue(configurationProvider, deviceObject, DeviceKey.LOCALE, locale)
            putDeviceValue(configurationProvider, deviceObject, DeviceKey.NOTIFICATIONS_ENABLED, notificationsEnabled)
            putDeviceValue(configurationProvider, deviceObject, DeviceKey.IS_BACKGROUND_RESTRICTED, isBackgroundRestricted)

            // A blank advertising ID such as " " is left out. A blank carrier or model would still
            // be exported, since those values are passed through without this check.
            if (!advertisingId.isNullOrBlank()) {
                putDeviceValue(configurationProvider, deviceObject, DeviceKey.GOOGLE_ADVERTISING_ID, advertisingId)
            }
            // Only null is dropped here; false is still exported.
            adTrackingEnabled?.let {
                putDeviceValue(configurationProvider, deviceObject, DeviceKey.AD_TRACKING_ENABLED, adTrackingEnabled)
            }

            // Timezone follows the same blank check as the advertising ID.
            if (!timezone.isNullOrBlank()) {
                putDeviceValue(configurationProvider, deviceObject, DeviceKey.TIMEZONE, timezone)
            }
        } catch (e: JSONException) {
            brazelog(E, e) { "Caught exception creating device Json." }
        }
        return deviceObject
    }

    /**
     * Every field starts as null, and each setter returns this so calls can be chained before
     * build().
     */
    class Builder(
        private val configProvider: BrazeConfigurationProvider
    ) {
        private var androidVersion: String? = null
        private var carrier: String? = null
        private var brand: String? = null
        private var model: String? = null
        private var locale: String? = null
        private var timezone: String? = null
        private var resolution: String? = null
        private var notificationsEnabled: Boolean? = null
        private var isBackgroundRestricted: Boolean? = null
        private var advertisingId: String? = null
        private var adTrackingEnabled: Boolean? = null

        fun setAndroidVersion(androidVersion: String?): Builder {
            this.androidVersion = androidVersion
            return this
        }

        fun setBrand(brand: String?): Builder {
            // A null or blank brand is ignored, so a value set earlier survives. For example,
            // setBrand("Acme") followed by setBrand("") keeps "Acme".
            if (!brand.isNullOrBlank()) {
                this.brand = brand
            }
            return this
        }

        fun setCarrier(carrier: String?): Builder {
            this.carrier = carrier
            return this
        }

        fun setAdvertisingId(advertisingId: String?): Builder {
            this.advertisingId = advertisingId
            return this
        }

        fun setLocale(locale: String?): Builder {
            this.locale = locale
            return this
        }

        fun setModel(model: String?): Builder {
            this.model = model
            return this
        }

        fun setTimezone(timezone: String?): Builder {
            this.timezone = timezone
            return this
        }

        fun setResolution(resolution: String?): Builder {
            this.resolution = resolution
            return this
        }

        fun setAdTrackingEnabled(adTrackingEnabled: Boolean?): Builder {
            this.adTrackingEnabled = adTrackingEnabled
            return this
        }

        fun setBackgroundRestricted(isBackgroundRestricted: Boolean?): Builder {
            this.isBackgroundRestricted = isBackgroundRestricted
            return this
        }

        fun setNotificationsEnabled(notificationsEnabled: Boolean?): Builder {
            this.notificationsEnabled = notificationsEnabled
            return this
        }

        fun build(): DeviceInfo {
            return DeviceInfo(
                configProvider,
                androidVersion,
                carrier,
                brand,
                model,
                locale,
                timezone,
                resolution,
                notificationsEnabled,
                isBackgroundRestricted,
                advertisingId,
                adTrackingEnabled
            )
        }
    }

    companion object {

        /**
         * Walks every DeviceKey and sends the matching JSON value to its Builder setter. Keys not
         * handled by the when block are ignored. Because setBrand is used, a blank brand in the
         * JSON leaves the brand as null.
         */
        fun createFromJson(
            configurationProvider: BrazeConfigurationProvider,
            jsonObject: JSONObject
        ): DeviceInfo {
            val deviceInfoBuilder = Builder(configurationProvider)

            DeviceKey.values().forEach { key ->
                val keyString = key.key
                when (key) {
                    DeviceKey.ANDROID_VERSION -> {
                        deviceInfoBuilder.setAndroidVersion(jsonObject.getOptionalString(keyString))
                    }
                    DeviceKey.CARRIER -> {
                        deviceInfoBuilder.setCarrier(jsonObject.getOptionalString(keyString))
                    }
                    DeviceKey.BRAND -> {
                        deviceInfoBuilder.setBrand(jsonObject.getOptionalString(keyString))
                    }
                    DeviceKey.MODEL -> {
                        deviceInfoBuilder.setModel(jsonObject.getOptionalString(keyString))
                    }
                    DeviceKey.RESOLUTION -> {
                        deviceInfoBuilder.setResolution(jsonObject.getOptionalString(keyString))
                    }
                    DeviceKey.LOCALE -> {
                        deviceInfoBuilder.setLocale(jsonObject.getOptionalString(keyString))
                    }
                    DeviceKey.NOTIFICATIONS_ENABLED -> {
                        // The boolean setters run only when the key is present, so an absent key
                        // stays null rather than turning into a default. If the key is present but
                        // its value cannot be read as a boolean (for example "yes"), optBoolean
                        // returns the fallback. That gives true here and false for background
                        // restriction.
                        if (jsonObject.has(keyString)) {
                            deviceInfoBuilder.setNotificationsEnabled(jsonObject.optBoolean(keyString, true))
                        }
                    }
                    DeviceKey.IS_BACKGROUND_RESTRICTED -> {
                        if (jsonObject.has(keyString)) {
                            deviceInfoBuilder.setBackgroundRestricted(jsonObject.optBoolean(keyString, false))
                        }
                    }
                    DeviceKey.GOOGLE_ADVERTISING_ID -> {
                        deviceInfoBuilder.setAdvertisingId(jsonObject.getOptionalString(keyString))
                    }
                    DeviceKey.AD_TRACKING_ENABLED -> {
                        if (jsonObject.has(keyString)) {
                            // The one-argument optBoolean falls back to false, so a present but
                            // unreadable value is stored as false.
                            deviceInfoBuilder.setAdTrackingEnabled(jsonObject.optBoolean(keyString))
                        }
                    }
                    DeviceKey.TIMEZONE -> {
                        deviceInfoBuilder.setTimezone(jsonObject.getOptionalString(keyString))
                    }
                    else -> {}
                }
            }

            return deviceInfoBuilder.build()
        }

        /**
         * The single gate for every key in forJsonPut. When the allowlist is enabled, a key
         * missing from deviceObjectAllowlist is only logged and never written. When the allowlist
         * is disabled, every key is put, and a null value is still skipped by putOpt.
         */
        fun putDeviceValue(
            configurationProvider: BrazeConfigurationProvider,
            deviceExport: JSONObject,
            key: DeviceKey,
            value: Any?
        ) {
            if (configurationProvider.isDeviceObjectAllowlistEnabled &&
                !configurationProvider.deviceObjectAllowlist.contains(key)
            ) {
                brazelog(V) { "Not adding device key <$key> to export due to allowlist restrictions." }
            } else {
                deviceExport.putOpt(key.key, value)
            }
        }
    }
}
