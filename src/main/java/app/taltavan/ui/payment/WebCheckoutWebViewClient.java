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
    public void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
        super.doUpdateVisitedHistory(webView, str, z);
        if (str != null && StringsKt.f(str, "success")) {
            ContextExtensionsKt.toast(activity, "Payment success");
        } else if (str != null && StringsKt.f(str, "failed")) {
            ContextExtensionsKt.toast(activity, "Payment failed");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url;
        String str;
        if (webResourceRequest == null || (url = webResourceRequest.getUrl()) == null || (str = url.toString()) == null) {
            str = "";
        }
        if (!StringsKt.J(str, "https") || !StringsKt.J(str, "http")) {
            try {
                if (str.contentEquals("paytmmp")) {
                    return false;
                }
                Timber.e("url ".concat(str));
                // Let an external app (e.g. a payment app) handle the URL
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                this.activity.startActivityForResult(intent, 2001);
            } catch (ActivityNotFoundException unused) {
            }
        }
        return true;
    }
}
