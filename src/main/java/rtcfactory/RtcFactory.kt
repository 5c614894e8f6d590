package rtcfactory

import rtc.RtcManager

/** The RTC manager of an engine type ("ZEGO", "LIVEKIT"). */
fun createManager(type: String): RtcManager = RtcManager.create(type)
