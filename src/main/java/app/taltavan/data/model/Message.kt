/*
 * Wraps a single nullable text value read from the JSON key text.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("text"  )
    val text: String?
)
