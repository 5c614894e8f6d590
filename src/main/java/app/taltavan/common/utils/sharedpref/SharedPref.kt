/*
 * Reads and writes one private preferences file through the application context, so any context
 * reaches the same file.
 */
package app.taltavan.common.utils.sharedpref

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preferences file. Missing keys read as false, null, 0 or the given default.
 */
object SharedPref {
    /**
     * Every helper opens this name, so all of them share one file.
     */
    private const val PREFS_NAME = "app_prefs"

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(context: Context, key: String, default: Boolean = false): Boolean =
        prefs(context).getBoolean(key, default)

    /**
     * apply writes to disk in the background; a read right after already sees the new value in
     * memory.
     */
    @JvmStatic
    fun setBoolean(context: Context, key: String, value: Boolean) =
        prefs(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    /**
     * A null value removes the key, so a later getString returns null.
     */
    @JvmStatic
    fun setString(context: Context, key: String, value: String?) =
        prefs(context).edit().putString(key, value).apply()

    @JvmStatic
    fun getInt(context: Context, key: String, default: Int): Int = prefs(context).getInt(key, default)

    @JvmStatic
    fun setInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()

    @JvmStatic
    fun getFloat(context: Context, key: String): Float = prefs(context).getFloat(key, 0f)

    /**
     * The returned set must not be modified; store changes through setStrings with a new set.
     */
    @JvmStatic
    fun getStrings(context: Context, key: String): Set<String>? = prefs(context).getStringSet(key, null)

    @JvmStatic
    fun setStrings(context: Context, key: String, value: Set<String>) =
        prefs(context).edit().putStringSet(key, value).apply()

    /** Drops every stored value, as on logout. */
    @JvmStatic
    fun clear(context: Context) = prefs(context).edit().clear().apply()
}
