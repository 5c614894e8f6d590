package app.taltavan.ui.call

/**
 * toString leaves out the 2 suffix, so logs show RejectVideoCallSwitch.
 */
data class RejectVideoCallSwitch2(val videoId: Long) : CallEvent() {
    override fun toString(): String {
        return "RejectVideoCallSwitch(videoId=$videoId)"
    }
}
