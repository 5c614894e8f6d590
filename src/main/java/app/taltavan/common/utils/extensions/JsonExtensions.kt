package app.taltavan.common.utils.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The JSON text read as a T; null when it isn't valid JSON of that shape. */
inline fun <reified T> String.parseInJson(): T? =
    try {
        Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        null
    }

fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)
