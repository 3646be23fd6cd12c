/*
 * Turns a resource id into an id-based android.resource Uri in the app's own package, or returns
 * null when no resource entry matches the id.
 */
package app.imageloader.mappers

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import app.imagerequest.RequestOptions

class ResourceIdMapper : Mapper<Int, Uri?> {
    override fun map(data: Int, options: RequestOptions): Uri? {
        val context = options.context
        val packageName = if (data.isValidResName(context.resources)) {
            context.packageName
        } else {
            return null
        }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$data")
    }

    private fun Int.isValidResName(resources: Resources): Boolean {
        return try {
            // Unknown ids make getResourceEntryName throw NotFoundException, which becomes false
            // here.
            resources.getResourceEntryName(this) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
