/*
 * Turns an Environment2 entry into an okio Path through PathResolver.
 */
package app.network.io

import okio.Path

object EntryValueMapper : (Environment2) -> Path {

    override fun invoke(entry: Environment2): Path = PathResolver.resolve(entry.path)
}
