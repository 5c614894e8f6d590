/*
 * Fills WebCheckoutActivity's apiService and userId fields from two Hilt providers. injectMembers
 * fetches a value from each provider and writes it through the static setters, which can also set
 * one field alone.
 */
package app.taltavan.ui.payment;

import app.taltavan.service.ApiService;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WebCheckoutActivityMembersInjector implements MembersInjector<WebCheckoutActivity> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<String> userIdProvider;

    /**
     * ApiService provider first, userId provider second, the reverse of
     * UpiCheckoutActivityMembersInjector; the differing types make a swapped call fail to compile.
     */
    public WebCheckoutActivityMembersInjector(Provider<ApiService> provider, Provider<String> provider2) {
        this.apiServiceProvider = provider;
        this.userIdProvider = provider2;
    }

    public static MembersInjector<WebCheckoutActivity> create(Provider<ApiService> provider, Provider<String> provider2) {
        return new WebCheckoutActivityMembersInjector(provider, provider2);
    }

    @InjectedFieldSignature("app.taltavan.ui.payment.WebCheckoutActivity.apiService")
    public static void injectApiService(WebCheckoutActivity webCheckoutActivity, ApiService apiService) {
        webCheckoutActivity.apiService = apiService;
    }

    @InjectedFieldSignature("app.taltavan.ui.payment.WebCheckoutActivity.userId")
    public static void injectUserId(WebCheckoutActivity webCheckoutActivity, String str) {
        webCheckoutActivity.userId = str;
    }

    @Override
    public void injectMembers(WebCheckoutActivity webCheckoutActivity) {
        // apiService is set before userId, and each injection calls the providers again, so
        // instance reuse depends on the binding's scope.
        injectApiService(webCheckoutActivity, this.apiServiceProvider.get());
        injectUserId(webCheckoutActivity, this.userIdProvider.get());
    }
}
