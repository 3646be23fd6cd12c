/*
 * Rewrites a name-based android.resource Uri into the id-based form by looking the name up in the
 * target package's resources; any other Uri gives null.
 */
package app.imageloader.mappers

import android.content.ContentResolver
import android.net.Uri
import app.imagerequest.RequestOptions

class ResourceUriMapper : Mapper<Uri, Uri?> {
    override fun map(data: Uri, options: RequestOptions): Uri? {
        val context = options.context
        return if (!data.isAndroidResource()) {
            null
        } else {
            // isAndroidResource already rejects a blank authority, so the empty fallback only
            // satisfies nullability.
            val packageName = data.authority ?: ""
            val packageManager = context.packageManager

            // Throws PackageManager.NameNotFoundException if no installed package has this name.
            val resources = packageManager.getResourcesForApplication(packageName)
            val resId = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], packageName)
                .takeIf { it != 0 }
                ?: throw IllegalStateException("Invalid android.resource URI: $data")

            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
        }
    }

    // Matches android.resource://<package>/<type>/<name>
    private fun Uri.isAndroidResource(): Boolean {
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !authority.isNullOrBlank() &&
            pathSegments.size == 2
    }
}
