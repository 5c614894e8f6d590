/*
 * Logs the outcome of a generic AppsFlyer event request through Timber at error level: failures
 * with the response body, successes with a fixed message.
 */
package app.taltavan.common.utils;

import androidx.annotation.NonNull;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import timber.log.Timber;

public final class EventRequestListener
        implements AppsFlyerRequestListener {

    @Override
    public void onError(
            int code,
            @NonNull String body
    ) {
        Timber.e(
                "Apps Flyers : Event Failure - " +
                        body
        );
    }

    @Override
    public void onSuccess() {
        Timber.e("Apps Flyers : Event Success");
    }
}
