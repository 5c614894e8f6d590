/*
 * Logs the result of an AppsFlyer request through Timber at error level, labelled with the event
 * name given at construction, so one class can serve any event.
 */
package app.taltavan.common.utils;

import androidx.annotation.NonNull;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import timber.log.Timber;

public final class NamedEventRequestListener
        implements AppsFlyerRequestListener {

    /**
     * Set once in the constructor and placed between the prefix and the outcome in every log line.
     */
    final String eventName;

    public NamedEventRequestListener(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void onError(int code, @NonNull String body) {

        Timber.e(
                "Apps Flyers : " +
                        eventName +
                        " Failure - " +
                        body
        );
    }

    @Override
    public void onSuccess() {

        Timber.e(
                "Apps Flyers : " +
                        eventName +
                        " Success"
        );
    }
}
