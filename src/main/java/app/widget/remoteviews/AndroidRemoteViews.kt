package app.widget.remoteviews

import android.widget.RemoteViews
import app.icon.ImageElement
import app.icon.ImageModifier
import app.icon.KeyValueStore

/**
 * Element holding a [RemoteViews] object together with the id of the view that contains it.
 */
class AndroidRemoteViews : KeyValueStore() {
    override var modifier: ImageModifier = ImageModifier.Empty

    /**
     * The id of the containing view, -1 when none is set.
     */
    var containerViewId: Int = -1

    /**
     * The wrapped [RemoteViews]; left uninitialized until it is set.
     */
    lateinit var remoteViews: RemoteViews

    override fun copy(): ImageElement = AndroidRemoteViews().also {
        it.modifier = modifier
        // Reading an unset lateinit throws, so the copy stays unset when this one is.
        if (::remoteViews.isInitialized) {
            // The copy shares this RemoteViews instance; only children are copied one by one.
            it.remoteViews = remoteViews
        }
        it.containerViewId = containerViewId
        it.children.addAll(children.map { v -> v.copy() })
    }

    override fun toString(): String = buildString {
        append("AndroidRemoteViews")
        append("(modifier=$modifier, ")
        append("containerViewId=$containerViewId, ")
        // Prints null instead of throwing when remoteViews was never set.
        append("remoteViews=${if (::remoteViews.isInitialized) remoteViews else null}, ")
        append("children=[\n${childrenText()}\n])")
    }
}
