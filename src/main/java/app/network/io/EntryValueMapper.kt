package app.network.io

import tc0.y_2

object EntryValueMapper : (Environment2) -> y_2 {

    /**
     * The result depends only on entry.path.
     */
    override fun invoke(entry: Environment2): y_2 = PathResolver.resolve(entry.path)
}
