/*
 * Maps request data of one type to another, given the request's options.
 */
package app.imageloader.mappers

import app.imagerequest.RequestOptions

interface Mapper<T, V> {
    fun map(data: T, options: RequestOptions): V
}
