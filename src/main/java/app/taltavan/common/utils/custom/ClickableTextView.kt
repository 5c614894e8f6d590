/*
 * A text view that sends taps on link spans to their click handlers.
 */
package app.taltavan.common.utils.custom

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose links can be tapped. */
class ClickableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        // Without this movement method, link spans are drawn but taps on them do nothing.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
