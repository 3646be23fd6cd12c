/*
 * Detects API 33 or a Tiramisu preview build and wraps SDK extension version lookups.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi
import java.util.Locale

object SdkCheck {

    init {
        if (Build.VERSION.SDK_INT >= 30) ExtensionVersions.extensionVersion(30)
        if (Build.VERSION.SDK_INT >= 30) ExtensionVersions.extensionVersion(31)
        if (Build.VERSION.SDK_INT >= 30) ExtensionVersions.extensionVersion(33)
        if (Build.VERSION.SDK_INT >= 30) ExtensionVersions.extensionVersion(1_000_000)
    }

    /**
     * For example, SDK_INT 32 with CODENAME "Tiramisu" is not "REL" and matches once both sides
     * are upper-cased, so the result is true.
     */
    @JvmStatic
    fun isTiramisuPreview(): Boolean =
        Build.VERSION.SDK_INT >= 33 ||
            (Build.VERSION.SDK_INT >= 32 && Build.VERSION.CODENAME != "REL" && Build.VERSION.CODENAME.toUpperCase(Locale.ROOT) >= "Tiramisu".toUpperCase(Locale.ROOT))

    internal object ExtensionVersions {
        @RequiresApi(30)
        fun extensionVersion(ext: Int): Int = SdkExtensions.getExtensionVersion(ext)
    }
}
