package app.taltavan.db

import app.taltavan.data.model.GroupModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** JSON forms of the chat types kept in the database and passed in extras. */
object CustomTypeConverter {
    @JvmStatic
    fun fromGroupString(value: String?): ArrayList<GroupModel>? =
        Gson().fromJson(value, object : TypeToken<ArrayList<GroupModel>>() {}.type)
}
