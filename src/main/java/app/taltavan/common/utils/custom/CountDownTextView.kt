/*
 * Counts down from a number of seconds, updates its text each second, and calls back once at zero;
 * stopTimer cancels the countdown without calling back.
 */
package app.taltavan.common.utils.custom

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/** A mm:ss countdown (a payment order's time to pay); onFinish runs when it reaches zero. */
class CountDownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var timer: CountDownTimer? = null

    fun startTimer(seconds: Int, onFinish: () -> Unit) {
        // Cancels any running timer first, so two countdowns never write the text at once.
        stopTimer()
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, rounded down: 61500 ms shows 01:01.
                val left = (millisUntilFinished / 1000).toInt()
                text = String.format(Locale.ENGLISH, "%02d:%02d", left / 60, left % 60)
            }

            override fun onFinish() {
                text = String.format(Locale.ENGLISH, "%02d:%02d", 0, 0)
                onFinish()
            }
        }.start()
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
    }
}
