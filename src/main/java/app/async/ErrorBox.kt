package app.async

import a0.a2_2
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.infosheet.ui.InfoSheetContentHost

// changedFlags and defaultFlags follow the Compose layout: bit 0/1 of defaultFlags mark omitted arguments.
fun ErrorBox(

    changedFlags: Int,

    defaultFlags: Int,

    composer: Composer,

    modifier: Modifier,

    body: Function3<a2_2, Composer, Int, Unit>,

) {
    val composer = composer.q(-693784497)
    var dirty: Int
    // Bit 0 of defaultFlags means body was omitted, so it is marked static (6).
    if ((defaultFlags and 1) != 0) {
        dirty = changedFlags or 6
    } else if ((changedFlags and 0xe) == 0) {
        // Body's change state lands in bits 1-3: 4 when changed, 2 when unchanged.
        dirty = (if (composer.l(body)) 4 else 2) or changedFlags
    } else {
        dirty = changedFlags
    }
    // Bit 1 of defaultFlags means modifier was omitted; its slot then becomes 0x30 (static).
    val modifierDefault = defaultFlags and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changedFlags and 0x70) == 0) {
        // Modifier's change state lands in bits 4-6: 32 when changed, 16 when unchanged.
        dirty = dirty or (if (composer.L(modifier)) 32 else 16)
    }
    var currentModifier = modifier
    // Skips the body only when every tracked argument is unchanged and skipping is permitted.
    if ((dirty and 0x5b) == 18 && composer.t()) {
        composer.z()
    } else {
        if (modifierDefault != 0) {
            // An omitted modifier falls back to the plain Modifier.
            currentModifier = Modifier
        }
        InfoSheetContentHost(
            w0.b_2.b(composer, -287040283, ErrorBoxLayout(currentModifier, body, dirty)),
            composer,
            6,
        )
    }
    // Registers a restart so a later recomposition reruns ErrorBox with the same arguments.
    val c0 = composer.c0()
    if (c0 != null) {
        c0.b(
            ErrorBoxContainerLambda(changedFlags, defaultFlags, currentModifier, body)
        )
    }
}

fun ErrorTextBox(

    text: String,

    modifier: Modifier,

    composer: Composer,

    changedFlags: Int,

    defaultFlags: Int,

) {
    val composer = composer.q(951138837)
    var dirty: Int
    // Same flag scheme as ErrorBox, with text taking the first parameter slot.
    if ((defaultFlags and 1) != 0) {
        dirty = changedFlags or 6
    } else if ((changedFlags and 0xe) == 0) {
        dirty = (if (composer.L(text)) 4 else 2) or changedFlags
    } else {
        dirty = changedFlags
    }
    val modifierDefault = defaultFlags and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changedFlags and 0x70) == 0) {
        dirty = dirty or (if (composer.L(modifier)) 32 else 16)
    }
    var currentModifier = modifier
    if ((dirty and 0x5b) == 18 && composer.t()) {
        composer.z()
    } else {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        val flags = dirty
        val boxModifier = currentModifier
        InfoSheetContentHost(
            w0.b_2.b(composer, -1488059073) { innerComposer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && innerComposer.t()) {
                    innerComposer.z()
                } else {
                    val body = w0.b_2.b(innerComposer, -409463705, ErrorBoxContent(text, flags))
                    // Passes on the modifier bits only; body is marked static (6) and no defaults
                    // are set.
                    ErrorBox((flags and 0x70) or 6, 0, innerComposer, boxModifier, body)
                }
            },
            composer,
            6,
        )
    }
    val c0 = composer.c0()
    if (c0 != null) {
        val restartModifier = currentModifier
        c0.b { innerComposer: Composer, _: Int ->
            ErrorTextBox(text, restartModifier, innerComposer, b20.g_2.n0(changedFlags or 1), defaultFlags)
        }
    }
}
