package explore.contentcard

import androidx.compose.material3.b5_2
import androidx.compose.material3.q3_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.o1_2
import c0.t0_2
import androidx.compose.runtime.Composer
import p0.p1_2
import p0.v0_2
import p0.v2_2
import u.i2_2

/**
 * Each function takes a Composer plus changed and defaults bit masks and re-registers itself so
 * the runtime can recompose it with the same arguments.
 */
object CarouselCardSectionKt {

    @JvmStatic
    fun CarouselCardGroup(
        group: CarouselCardGroup,
        onOpenUrl: (String) -> Unit,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer.q(-118887400)
        val companion: Modifier = Modifier
        // Bit 4 of defaults means no modifier was passed, so the plain Modifier is used in its
        // place.
        val modifier1 = if ((defaults and 4) != 0) companion else modifier

        // Column layout node
        composerImpl.e(-483455358)
        val measurePolicy = a0.p_2.a(a0.e_2.c, a1.a_2.a_3.m, composerImpl)
        composerImpl.e(-1323940314)
        val compositeKeyHash = hm.a_2.r(composerImpl)
        val localMap = composerImpl.U()
        val nodeFactory = u1.e_2.a_2.b_5
        val content = s1.s_2.c(modifier1)
        // Moves the modifier's changed bits into the slot the layout content expects and adds 6 to
        // mark it static.
        val contentChanged = ((((((changed shr 6) and 0xe) shl 3) and 0x70) shl 9) and 0x1c00) or 6
        if (composerImpl.a !is p0.d_2) {
            hm.a_2.t()
            throw NullPointerException()
        }
        composerImpl.s()
        if (composerImpl.M) {
            composerImpl.K(nodeFactory)
        } else {
            composerImpl.C()
        }
        t0_2.U(composerImpl, measurePolicy, u1.e_2.a_2.f_4)
        t0_2.U(composerImpl, localMap, u1.e_2.a_2.e_4)
        val setCompositeKeyHash = u1.e_2.a_2.i
        // The key hash is written on first insertion or whenever the stored value differs, so a
        // reused node is not rewritten needlessly.
        if (composerImpl.M || composerImpl.j0() != compositeKeyHash) {
            h4.d_2.a(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.biometric.o_2.d((contentChanged shr 3) and 0x70, content, v2_2(composerImpl), composerImpl, 2058660585)

        // Section header
        val title = group.title
        val padding = 16f
        // Gives 16 on the sides and bottom and 40 above the title, so the section sits apart from
        // whatever comes before it.
        val titleModifier = androidx.compose.foundation.layout.f_2.i(companion, padding, 40f, padding, padding)
        composerImpl.e(-597719438)
        val typography = composerImpl.x(c70.a_2.b_5) as g70.c_2
        composerImpl.Z(false)
        val titleStyle = typography.f()
        composerImpl.e(1332296345)
        val colors = composerImpl.x(c70.a_2.a_6) as d70.d_2
        composerImpl.Z(false)
        b5_2.b(title, titleModifier, colors.d(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composerImpl, 0, 0, 65528)

        // Horizontally snapping row of carousel items
        val lazyListState = q3_2.h(composerImpl)
        composerImpl.e(1157296644)
        val stateChanged = composerImpl.L(lazyListState)
        var snapInfo = composerImpl.j0()
        val empty = Composer.a_2.a
        // The snap info is rebuilt only when the list state changes or nothing has been remembered
        // yet.
        if (stateChanged || snapInfo === empty) {
            snapInfo = y.d_2(lazyListState)
            composerImpl.O0(snapInfo)
        }
        composerImpl.Z(false)
        val snapLayoutInfoProvider = snapInfo as y.u_2
        val rowModifier = androidx.compose.foundation.layout.h_2.f(companion)
        val contentPadding = androidx.compose.foundation.layout.f_2.a(padding, 2)
        val arrangement = a0.e_2.g(14f)
        composerImpl.e(-473984552)
        val density = composerImpl.x(o1_2.e_4) as p2.c_2
        val decayAnimationSpec = i2_2.a(composerImpl)
        composerImpl.e(1618982084)
        // The fling behaviour depends on the snap provider, the decay spec and the density, so a
        // change in any one of them rebuilds it.
        val flingChanged = composerImpl.L(snapLayoutInfoProvider) or composerImpl.L(decayAnimationSpec) or
                composerImpl.L(density)
        var fling = composerImpl.j0()
        if (flingChanged || fling === empty) {
            val created = y.n_2(snapLayoutInfoProvider, v.k_2.e(0, 0, v.y_2.d, 3), decayAnimationSpec,
                    v.k_2.c(0f, 400f, null, 5), density)
            composerImpl.O0(created)
            fling = created
        }
        composerImpl.Z(false)
        val flingBehavior = fling as y.n_2
        composerImpl.Z(false)
        b0.c_2.b(rowModifier, lazyListState, contentPadding, false, arrangement, null, flingBehavior, false,
                { listScope: b0.i0_2 ->
                    val items = group.items
                    // Each item gets a content type derived from the item list, so the lazy row
                    // can reuse item slots of the same kind.
                    listScope.b(items.size, null, CarouselItemContentType(items, CarouselDefaultContentType.instance),
                            w0.b_2.c(true, -632812321, CarouselItemContent(items, onOpenUrl, changed)))
                }, composerImpl, 24966, 168)

        val scope = iq.b_2.b(composerImpl, false, true, false, false)
        if (scope != null) {
            // Recomposition passes changed or 1, which sets the force bit, and keeps the resolved
            // modifier.
            scope.b { restartComposer: Composer, _: Int ->
                CarouselCardGroup(group, onOpenUrl, modifier1, restartComposer, b20.g_2.n0(changed or 1), defaults)
            }
        }
    }

    @JvmStatic
    fun CarouselItem(
        item: CarouselCardItem,
        onClick: (String) -> Unit,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        var dirty = changed
        val composerImpl = composer.q(1311827772)
        // Each parameter takes three bits in dirty: bits 0 to 2 for item, 3 to 5 for onClick and 6
        // to 8 for modifier. A value of 4 marks a changed argument and 2 an unchanged one.
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.L(item)) 4 else 2) or changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or if (composerImpl.l(onClick)) 32 else 16
        }
        val modifierDefault = defaults and 4
        var modifier1 = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or if (composerImpl.L(modifier)) 256 else 128
        }
        // 0x2db masks every parameter's bits except the static bit. 146 means all three are
        // unchanged, and if the composer allows skipping, the whole body is skipped.
        if ((dirty and 0x2db) == 146 && composerImpl.t()) {
            composerImpl.z()
        } else {
            val companion: Modifier = Modifier
            if (modifierDefault != 0) {
                modifier1 = companion
            }
            val cornerRadius = 8f
            val clippedModifier = le.e_2.c(modifier1, g0.g_2.b(cornerRadius))
            composerImpl.e(511388516)
            val clickChanged = composerImpl.L(item) or composerImpl.L(onClick)
            var onItemClick = composerImpl.j0()
            val empty = Composer.a_2.a
            // The click lambda is remembered per item and callback. It reports the click before
            // opening the URL, so the attribution comes first.
            if (clickChanged || onItemClick === empty) {
                onItemClick = {
                    item.onAttribution(t40.a_2.Click)
                    val url = item.url
                    onClick(url)
                }
                composerImpl.O0(onItemClick)
            }
            composerImpl.Z(false)
            @Suppress("UNCHECKED_CAST")
            val clickableModifier = androidx.compose.foundation.e_2.c(clippedModifier, false, null,
                    onItemClick as () -> Unit, 7)

            // Column layout node
            composerImpl.e(-483455358)
            val measurePolicy = a0.p_2.a(a0.e_2.c, a1.a_2.a_3.m, composerImpl)
            composerImpl.e(-1323940314)
            val compositeKeyHash = hm.a_2.r(composerImpl)
            val localMap = composerImpl.U()
            val nodeFactory = u1.e_2.a_2.b_5
            val content = s1.s_2.c(clickableModifier)
            if (composerImpl.a !is p0.d_2) {
                hm.a_2.t()
                throw NullPointerException()
            }
            composerImpl.s()
            if (composerImpl.M) {
                composerImpl.K(nodeFactory)
            } else {
                composerImpl.C()
            }
            t0_2.U(composerImpl, measurePolicy, u1.e_2.a_2.f_4)
            t0_2.U(composerImpl, localMap, u1.e_2.a_2.e_4)
            val setCompositeKeyHash = u1.e_2.a_2.i
            if (composerImpl.M || composerImpl.j0() != compositeKeyHash) {
                h4.d_2.a(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            content.Q(v2_2(composerImpl), composerImpl, 0)
            composerImpl.e(2058660585)

            // Image shows a loading placeholder until it has loaded successfully
            composerImpl.e(-492369756)
            var loadingState = composerImpl.j0()
            // The loading flag starts as true and lives across recompositions, so the placeholder
            // shows until an image state changes it.
            if (loadingState === empty) {
                loadingState = hm.a_2.y(true)
                composerImpl.O0(loadingState)
            }
            composerImpl.Z(false)
            @Suppress("UNCHECKED_CAST")
            val isLoading = loadingState as p1_2<Boolean>
            val imageUrl = item.imageUrl
            val alignment = a1.a_2.a_3.e
            val contentScale = s1.f_2.a_2.a
            val imageModifier = a70.d_2.a(le.e_2.c(androidx.compose.foundation.layout.h_2.g(
                    androidx.compose.foundation.layout.h_2.f(companion), 136f), g0.g_2.b(cornerRadius)),
                    isLoading.value)
            composerImpl.e(1157296644)
            val loadingChanged = composerImpl.L(isLoading)
            var onState = composerImpl.j0()
            if (loadingChanged || onState === empty) {
                onState = { state: x8.c_2.b_2 ->
                    isLoading.value = state !is x8.c_2.b_2.d_2
                }
                composerImpl.O0(onState)
            }
            composerImpl.Z(false)
            @Suppress("UNCHECKED_CAST")
            x8.n_2.a(imageUrl, null, imageModifier, onState as (x8.c_2.b_2) -> Unit, alignment, contentScale,
                    composerImpl, 1769520, 904)

            j0.g_2.b(androidx.compose.foundation.layout.h_2.g(companion, 12f), composerImpl, 6)
            val primaryText = item.primaryText
            val primaryStyle = le.e_2.o(composerImpl).u()
            b5_2.b(primaryText, null, le.e_2.k(composerImpl).d(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, primaryStyle, composerImpl, 0, 0, 65530)
            composerImpl.e(1536565144)
            val secondaryText = item.secondaryText
            // The 4 spacer and the secondary line appear only when secondaryText is not null, so a
            // missing value leaves no empty gap.
            if (secondaryText != null) {
                j0.g_2.b(androidx.compose.foundation.layout.h_2.g(companion, 4f), composerImpl, 6)
                val secondaryStyle = le.e_2.o(composerImpl).o()
                b5_2.b(secondaryText, null, le.e_2.k(composerImpl).O(), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, secondaryStyle, composerImpl, 0, 0, 65530)
            }
            q20.k_2.c(composerImpl, false, false, true, false)
            composerImpl.Z(false)

            // Reports an impression once per item
            composerImpl.e(1157296644)
            val itemChanged = composerImpl.L(item)
            var impressionEffect = composerImpl.j0()
            // The impression effect is keyed on item and runs again only when a different item is
            // bound, not on every recomposition.
            if (itemChanged || impressionEffect === empty) {
                val effect: suspend b30.g0_2.() -> Unit = {
                    item.onAttribution(t40.a_2.Impression)
                }
                impressionEffect = effect
                composerImpl.O0(impressionEffect)
            }
            composerImpl.Z(false)
            @Suppress("UNCHECKED_CAST")
            v0_2.e(item, impressionEffect as suspend b30.g0_2.() -> Unit, composerImpl)
        }
        val scope = composerImpl.c0()
        if (scope != null) {
            val restartModifier = modifier1
            scope.b { restartComposer: Composer, _: Int ->
                CarouselItem(item, onClick, restartModifier, restartComposer, b20.g_2.n0(changed or 1), defaults)
            }
        }
    }
}
