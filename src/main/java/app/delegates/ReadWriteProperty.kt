/*
 * Declares the getValue and setValue operators that let an implementation serve as a Kotlin `by`
 * delegate.
 */
package app.delegates

import kotlin.reflect.KProperty

interface ReadWriteProperty<in T, V> {

    operator fun getValue(thisRef: T, property: KProperty<*>): V

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
