/*
 * Gson-mapped multiple-choice question tied to a language by languageId, carrying a media URL,
 * question text and its LanguageMcqOptions answers.
 */
package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

data class LanguageMcqs(
    @SerializedName("id")
    val id:Long,
    @SerializedName("languageId")
    val languageId: Long,
    @SerializedName("questionType")
    val questionType: String,
    @SerializedName("mediaUrl")
    val mediaUrl: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("answerOptions")
    val answerOptions: ArrayList<LanguageMcqOptions>
)
