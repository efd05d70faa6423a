// Stand-in for splitties-preferences (com.louiscad.splitties), which Maven Central does not serve here.
// Written from this project's callers: one SharedPreferences file per Preferences object, property
// delegates for each value kind (key given, or the property's name when left out), and edit { } that
// writes every change of its block in one batch. Backed by the real android.content.SharedPreferences.
package splitties.preferences

import android.content.Context
import android.content.SharedPreferences
import splitties.init.appCtx

abstract class Preferences(private val name: String) {

    /** Looked up on each use (the context caches it), so it follows the current appCtx. */
    val prefs: SharedPreferences get() = appCtx.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** The editor of the edit { } block running on this thread, if any. */
    internal val currentEditor = ThreadLocal<SharedPreferences.Editor?>()

    internal inline fun write(block: SharedPreferences.Editor.() -> Unit) {
        val editor = currentEditor.get()
        if (editor != null) editor.block() else prefs.edit().apply(block).apply()
    }

    /**
     * Starts a batch: every write of a pref property of this object on this thread goes into one
     * editor until [endEdit] applies it or [abortEdit] drops it.
     */
    fun beginEdit() {
        currentEditor.set(prefs.edit())
    }

    fun endEdit() {
        val editor = currentEditor.get() ?: return
        currentEditor.set(null)
        editor.apply()
    }

    fun abortEdit() {
        currentEditor.set(null)
    }

    fun boolPref(key: String, defaultValue: Boolean) = BoolPref(this, key, defaultValue)
    fun intPref(key: String, defaultValue: Int) = IntPref(this, key, defaultValue)
    fun longPref(key: String, defaultValue: Long) = LongPref(this, key, defaultValue)
    fun stringPref(key: String, defaultValue: String) = StringPref(this, key, defaultValue)
    fun stringOrNullPref(key: String, defaultValue: String? = null) = StringOrNullPref(this, key, defaultValue)
    fun stringSetPref(key: String, defaultValue: Set<String>) = StringSetPref(this, key, defaultValue)
}

/** The app's default preferences file, "<package>_preferences". */
abstract class DefaultPreferences : Preferences(appCtx.packageName + "_preferences")

/**
 * Runs [block] with every write of a pref property of this object going into one editor, applied
 * at its end. A nested edit joins the outer one.
 */
fun <P : Preferences> P.edit(block: P.() -> Unit) {
    if (currentEditor.get() != null) return block()
    val editor = prefs.edit()
    currentEditor.set(editor)
    try {
        block()
    } finally {
        currentEditor.set(null)
        editor.apply()
    }
}

/** Runs [block] with this preferences object as its receiver, e.g. `DevicePrefs { edit { ... } }`. */
inline operator fun <P : Preferences, R> P.invoke(block: P.() -> R): R = block()
