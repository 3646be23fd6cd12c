/*
 * Hands Coil the source inside an ImageSource; this implements Coil's Mapper, not the local
 * interface.
 */
package app.imageloader.mappers

import coil.map.Mapper
import coil.request.Options

class ImageSourceMapper : Mapper<ImageSource, Any> {
    override fun map(data: ImageSource, options: Options): Any {
        return data.source
    }
}
