/*
 * Holds a category's title and subtext, plus a mutable full-span flag.
 */
package app.taltavan.data.model

data class CategoryModel(
    val title : String,
    val subText : String,
    var fullSpan : Boolean = false
)
