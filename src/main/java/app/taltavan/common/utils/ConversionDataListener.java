/*
 * Receives AppsFlyer attribution and conversion callbacks and only logs them through Timber at
 * error level, turning each map into text with toString. Nothing is stored or returned, so other
 * code cannot read these results from here.
 */
package app.taltavan.common.utils;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import timber.log.Timber;

public final class ConversionDataListener
        implements AppsFlyerConversionListener {

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
        Timber.e(
                "Apps Flyers : onAppOpenAttribution " +
                        map.toString()
        );
    }

    @Override
    public void onAttributionFailure(String error) {
        Timber.e(
                "Apps Flyers : onAttributionFailure " +
                        error
        );
    }

    @Override
    public void onConversionDataFail(String error) {
        Timber.e(
                "Apps Flyers : onConversionDataFail " +
                        error
        );
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {
        Timber.e(
                "Apps Flyers : onConversionDataSuccess " +
                        map.toString()
        );
    }
}
