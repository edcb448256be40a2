package common

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A fragment argument read by its key (null when absent). */
class FragmentArgument<T>(private val key: String) : ReadOnlyProperty<Fragment, T> {
    /**
     * With no arguments, Bundle.EMPTY gives null. The cast is unchecked, so a value of another
     * type fails only where it is used.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        (thisRef.arguments ?: Bundle.EMPTY).get(key) as T
}
