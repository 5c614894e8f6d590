/*
 * Pairs an avatar's image URL with a gender that may be null.
 */
package app.taltavan.data.model

data class Avatar(
    val url: String,
    val gender: String?
)
