package app.taltavan.data.model

import com.google.gson.annotations.SerializedName

/** A playing card of a teen patti hand. */
data class Card(
    @SerializedName("suit") val suit: String?,
    @SerializedName("rank") val rank: String?
)

/** One answer option of a language question. */
data class LanguageMcqOptions(
    @SerializedName("id") val id: Long,
    @SerializedName("text") val text: String?,
    @SerializedName("correct") val correct: Boolean
)

/** What a refused "go online" adds to its reason. */
data class ExtraData(
    @SerializedName("message") val message: String?
)

/** A betting interval of the colour / number games. */
data class Interval(
    @SerializedName("seconds") val seconds: Int,
    @SerializedName("label") val label: String?
)

/** The user's own bet on a yes / no question. */
data class UserBetDetails(
    @SerializedName("choice") val choice: String?,
    @SerializedName("amount") val amount: Int,
    @SerializedName("winning") val winning: Int
)

/** The car race game's settings (as the server sends them; nothing of it is read in the app). */
class CarRaceGameMetadataModel

/** A game's settings (as the server sends them; nothing of it is read in the app). */
class GameMetadata

/** The answer that opens the car race game (nothing of it is read in the app). */
class OpenCarRaceGameModel

/** The answer that opens the teen patti game (nothing of it is read in the app). */
class OpenTeenPattiGameModel

/** One round of the spin wheel's history (nothing of it is read in the app). */
class SpinWheelGameModel
