/*
 * Holds a filter's age bounds, 18 to 36 by default, and an optional gender.
 */
package app.taltavan.data.model

data class NonLiveFilterSelection(
    var fromAge: Int = 18,
    var toAge: Int = 36,
    var currentSelectedGender: String? = null
)
