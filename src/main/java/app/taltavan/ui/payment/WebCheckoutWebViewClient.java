/*
 * Watches navigation in the checkout web page. Visited URLs containing "success" or "failed" show
 * a toast and ask the activity to re-check payment status. Links with non-web schemes are handed
 * to other apps through an ACTION_VIEW intent.
 */
package app.taltavan.ui.payment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.taltavan.common.utils.extensions.ContextExtensionsKt;

import kotlin.text.StringsKt;

import timber.log.Timber;

public final class WebCheckoutWebViewClient extends WebViewClient {
    
    final WebCheckoutActivity activity;

    public WebCheckoutWebViewClient(WebCheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
        // Matching is a case-sensitive substring test and success is tested first, so a URL with
        // both words counts as a success; reloads also pass through here and call checkStatus
        // again.
        if (url != null && StringsKt.contains(url, "success", false)) {
            ContextExtensionsKt.toast(activity, "Payment success");
            activity.checkStatus();
        } else if (url != null && StringsKt.contains(url, "failed", false)) {
            ContextExtensionsKt.toast(activity, "Payment failed");
            activity.checkStatus();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url;
        String str;
        // A missing request, URL or string becomes an empty string, which then takes the non-web
        // branch below.
        if (webResourceRequest == null || (url = webResourceRequest.getUrl()) == null || (str = url.toString()) == null) {
            str = "";
        }
        // Every https URL also starts with "http", so only the http test decides; the test is
        // case-sensitive, so a scheme such as "HTTP" counts as non-web.
        if (!StringsKt.startsWith(str, "https", false) && !StringsKt.startsWith(str, "http", false)) {
            try {
                // Links starting with paytmmp return false and are left to the WebView to load.
                if (StringsKt.startsWith(str, "paytmmp", false)) {
                    return false;
                }
                Timber.e("url ".concat(str));
                // Let an external app (e.g. a payment app) handle the URL
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(str));
                // The request code is passed with the intent so the activity can tell this result
                // apart when it returns.
                this.activity.startActivityForResult(intent, 2001);
            } catch (ActivityNotFoundException unused) {
            }
            // Returned when a launch is attempted, including when no app handles the scheme and
            // the exception is ignored, so the WebView does not load these URLs itself.
            return true;
        }
        // The checkout's own http(s) pages stay in the web view.
        return false;
    }
}
