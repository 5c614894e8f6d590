/*
 * Counts elapsed seconds into the shared counter and finishes the activity when the count reaches
 * 30.
 */
package app.taltavan.ui.call

import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun CallActivity.runCallTimeout(counter: Ref.IntRef) {
	delay(1000)
	while (true) {
		// The count starts from the counter's current value. Starting at 0, finish fires on the
		// 30th tick, about 30 seconds in.
		counter.element++
		if (counter.element == 30) finish()
		delay(1000)
	}
}
