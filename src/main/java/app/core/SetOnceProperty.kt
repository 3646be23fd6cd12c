package app.core

import com.braze.support.BrazeLogger.brazelog

import kotlin.reflect.KProperty

/**
 * This property can be set once. If it is set multiple times,
 * after the first set, the new value will not be assigned.
 */
class SetOnceProperty {

    private var value: Any? = null

    operator fun getValue(thisRef: Any, property: KProperty<*>) = this.value

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        // Null counts as unset, so assigning null first leaves the property open for a later
        // value.
        if (this.value == null) {
            this.value = value
        } else if (this.value != value) {
            brazelog { "Cannot assign $value to only-set-once property ${property.name}" }
        }
    }
}
