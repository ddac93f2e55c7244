/*
 * Acts as a read-write property delegate that runs the initializer on the first read unless a
 * value was set. The private sentinel lets null count as a stored value.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LazyProperty<R, T>(private val initializer: (R) -> T) : ReadWriteProperty<R, T> {

    private object Uninitialized

    private var value: Any? = Uninitialized

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (value == Uninitialized) value = initializer(thisRef)

        @Suppress("UNCHECKED_CAST")
        return value as T
    }

}
