// Stand-in for splitties-preferences (com.louiscad.splitties), which Maven Central does not serve here.
// The property delegates. Each takes, in one consistent order, the Preferences object (optional: the
// object the property is declared in is used otherwise), the key (optional: the property's name) and
// the default value, which is read while the key holds nothing.
package splitties.preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class Pref<T>(
    private val preferences: Preferences?,
    private val key: String?,
    val defaultValue: T,
) : ReadWriteProperty<Preferences, T> {

    protected abstract fun SharedPreferences.read(key: String, defaultValue: T): T
    protected abstract fun SharedPreferences.Editor.write(key: String, value: T)

    override fun getValue(thisRef: Preferences, property: KProperty<*>): T =
        (preferences ?: thisRef).prefs.read(key ?: property.name, defaultValue)

    override fun setValue(thisRef: Preferences, property: KProperty<*>, value: T) {
        (preferences ?: thisRef).write { write(key ?: property.name, value) }
    }
}

class BoolPref(preferences: Preferences?, key: String?, defaultValue: Boolean) :
    Pref<Boolean>(preferences, key, defaultValue) {
    constructor(key: String, defaultValue: Boolean) : this(null, key, defaultValue)
    constructor(defaultValue: Boolean) : this(null, null, defaultValue)

    override fun SharedPreferences.read(key: String, defaultValue: Boolean) = getBoolean(key, defaultValue)
    override fun SharedPreferences.Editor.write(key: String, value: Boolean) { putBoolean(key, value) }
}

class IntPref(preferences: Preferences?, key: String?, defaultValue: Int) :
    Pref<Int>(preferences, key, defaultValue) {
    constructor(key: String, defaultValue: Int) : this(null, key, defaultValue)
    constructor(defaultValue: Int) : this(null, null, defaultValue)

    override fun SharedPreferences.read(key: String, defaultValue: Int) = getInt(key, defaultValue)
    override fun SharedPreferences.Editor.write(key: String, value: Int) { putInt(key, value) }
}

class LongPref(preferences: Preferences?, key: String?, defaultValue: Long) :
    Pref<Long>(preferences, key, defaultValue) {
    constructor(key: String, defaultValue: Long) : this(null, key, defaultValue)
    constructor(defaultValue: Long) : this(null, null, defaultValue)

    override fun SharedPreferences.read(key: String, defaultValue: Long) = getLong(key, defaultValue)
    override fun SharedPreferences.Editor.write(key: String, value: Long) { putLong(key, value) }
}

class StringPref(preferences: Preferences?, key: String?, defaultValue: String) :
    Pref<String>(preferences, key, defaultValue) {
    constructor(key: String, defaultValue: String) : this(null, key, defaultValue)
    constructor(defaultValue: String) : this(null, null, defaultValue)

    override fun SharedPreferences.read(key: String, defaultValue: String) = getString(key, defaultValue) ?: defaultValue
    override fun SharedPreferences.Editor.write(key: String, value: String) { putString(key, value) }
}

/** Writing null removes the key, so it reads as the default again. */
class StringOrNullPref(preferences: Preferences?, key: String?, defaultValue: String?) :
    Pref<String?>(preferences, key, defaultValue) {
    constructor(key: String, defaultValue: String?) : this(null, key, defaultValue)
    constructor(defaultValue: String? = null) : this(null, null, defaultValue)

    override fun SharedPreferences.read(key: String, defaultValue: String?) = getString(key, defaultValue)
    override fun SharedPreferences.Editor.write(key: String, value: String?) {
        if (value == null) remove(key) else putString(key, value)
    }
}

/** Reads a copy: the set that SharedPreferences holds must not be changed. */
class StringSetPref(preferences: Preferences?, key: String?, defaultValue: Set<String>) :
    Pref<Set<String>>(preferences, key, defaultValue) {
    constructor(key: String, defaultValue: Set<String>) : this(null, key, defaultValue)
    constructor(defaultValue: Set<String>) : this(null, null, defaultValue)

    override fun SharedPreferences.read(key: String, defaultValue: Set<String>): Set<String> =
        getStringSet(key, null)?.toSet() ?: defaultValue
    override fun SharedPreferences.Editor.write(key: String, value: Set<String>) { putStringSet(key, value) }
}
