package rtc;

import timber.log.Timber;

/** Told whether the RTC engine started. */
public interface RtcInitListener {
    void initialised();

    default void error(String errorMessage) {
        Timber.e("RTC init failed: %s", errorMessage);
    }
}
