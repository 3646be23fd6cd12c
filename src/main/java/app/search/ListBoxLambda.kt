/*
 * Builds a layout node for a single item: it gets a measure policy, reads the ambient density,
 * layout direction and view configuration, then creates or reuses a ComposeUiNode and sets those
 * values on it before the item content. RtlItemLambda runs it under a right-to-left layout
 * direction.
 */
package app.search

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import app.model.ItemModel
import kotlin.jvm.functions.Function2

class ListBoxLambda(val `$modifier`: Modifier, val `$item`: ItemModel) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Mask 11 covers the force bit and slot 0; a value of 2 means not forced and unchanged, so
        // the group is skipped.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Inlined column layout around the item content
        composer.startReplaceableGroup(-483455358)
        val measurePolicy = a0.p_2.a(a0.e_2.c, a1.a_2.a_3.m, composer)
        composer.startReplaceableGroup(-1323940314)
        // These ambient values are read here so the node's density, direction and view
        // configuration follow whatever the enclosing composition provides.
        val density = composer.consume(LocalDensity)
        val layoutDirection = composer.consume(LocalLayoutDirection)
        val viewConfiguration = composer.consume(LocalViewConfiguration)
        val factory = ComposeUiNode.Constructor
        val materializer = s1.s_2.b(`$modifier`)
        if (composer.applier !is Applier<*>) {
            hm.a_2.t()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // A new node is created only during the first insertion; on recomposition the node already
        // at this position is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        // Each setter goes through the node updater, so it runs on creation and again only when
        // the value changed.
        c0.t0_2.U(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        c0.t0_2.U(composer, density, ComposeUiNode.SetDensity)
        c0.t0_2.U(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
        androidx.biometric.w_2.h(0, materializer,
            androidx.compose.material3.b_2.f(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
            composer, 2058660585, -1163856341)
        `$item`.javaClass
        throw NullPointerException()
    }
}
