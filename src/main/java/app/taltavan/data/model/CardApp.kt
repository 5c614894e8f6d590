/*
 * Pairs an optional icon drawable with a name and a card type string.
 */
package app.taltavan.data.model

import android.graphics.drawable.Drawable

data class CardApp(
    val iconDrawable: Drawable?,
    val name: String,
    val cardType: String
)
