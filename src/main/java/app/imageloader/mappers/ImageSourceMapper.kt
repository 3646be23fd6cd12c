package app.imageloader.mappers

import app.imagerequest.RequestOptions

class ImageSourceMapper : Mapper<ImageSource, Any> {
    override fun map(data: ImageSource, options: RequestOptions): Any {
        // Returns the wrapped source as is, without any check.
        return data.source
    }
}
