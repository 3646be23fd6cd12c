package nz.alrevia.app.ext

import androidx.compose.runtime.saveable.Saver
import java.time.Instant

/**
 * Saves whole epoch seconds, so sub-second precision is lost on restore; an instant exactly at -1
 * seconds would come back as null.
 */
val instantSaver =
    // A null value is saved as -1L and restored back to null
    Saver<Instant?, Any>(
        save = { instant ->
            if (instant != null) instant.epochSecond else -1L
        },
        restore = {
            val value = (it as Number).toLong()
            if (value == -1L) null else Instant.ofEpochSecond(value)
        }
    )
