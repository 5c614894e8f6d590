package app.taltavan.common.utils

/** Which call buttons the call-type sheet offers. */
enum class CallType { AUDIO_VIDEO, VIDEO, AUDIO }
