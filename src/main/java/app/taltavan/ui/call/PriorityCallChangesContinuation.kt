package app.taltavan.ui.call

class PriorityCallChangesContinuation(private val activity: CallActivity) {
    /**
     * Holds the latest value passed to invokeSuspend.
     */
    var result: Any? = null

    // Resumes handlePriorityCallChanges; its real arguments come back from the saved state, so nulls are passed
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        return activity.handlePriorityCallChanges(null, null, null)
    }
}
