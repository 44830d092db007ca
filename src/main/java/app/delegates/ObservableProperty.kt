/*
 * Holds a property's value inside a delegate and calls a subclass hook after every write, passing
 * it the old and the new value.
 */
package app.delegates

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        this.value = value
        // The hook runs after the value is stored, so a read inside it already sees the new value.
        // It also fires when the new value equals the old one.
        afterChange(property, oldValue, value)
    }

    protected abstract fun afterChange(property: KProperty<*>, oldValue: V, newValue: V)
}
