/*
 * Holds the call's elapsed seconds and shows them as zero-padded minutes and seconds.
 */
package app.taltavan.common.utils.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The call's running time, mm:ss, set from each ping's duration. */
class CallTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var seconds = 0
        private set

    fun setStartTime(seconds: Int) {
        this.seconds = seconds
        // 125 gives 02:05; at 6000 seconds or more the minutes run to three digits.
        text = String.format(java.util.Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
