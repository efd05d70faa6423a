// Stand-in for splitties-preferences (com.louiscad.splitties), which Maven Central does not serve here.
// The float delegate (added for the paywall preferences), in the style of Prefs.kt.
package splitties.preferences

import android.content.SharedPreferences

class FloatPref(preferences: Preferences?, key: String?, defaultValue: Float) :
    Pref<Float>(preferences, key, defaultValue) {
    constructor(key: String, defaultValue: Float) : this(null, key, defaultValue)
    constructor(defaultValue: Float) : this(null, null, defaultValue)

    override fun SharedPreferences.read(key: String, defaultValue: Float) = getFloat(key, defaultValue)
    override fun SharedPreferences.Editor.write(key: String, value: Float) { putFloat(key, value) }
}

fun Preferences.floatPref(key: String, defaultValue: Float) = FloatPref(this, key, defaultValue)
