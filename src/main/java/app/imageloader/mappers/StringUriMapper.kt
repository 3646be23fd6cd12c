/*
 * Parses any string into a Uri; Uri.parse does not validate, so malformed text still yields a Uri.
 */
package app.imageloader.mappers

import android.net.Uri
import app.imagerequest.RequestOptions

class StringUriMapper : Mapper<String, Uri> {
    override fun map(data: String, options: RequestOptions): Uri {
        return Uri.parse(data)
    }
}
