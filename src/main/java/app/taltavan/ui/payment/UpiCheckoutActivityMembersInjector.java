/*
 * Fills UPICheckoutActivity's userId and apiService fields from two Hilt providers. injectMembers
 * fetches one value from each provider and writes it through the static setters, which also let a
 * single field be set on its own.
 */
package app.taltavan.ui.payment;

import app.taltavan.service.ApiService;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class UpiCheckoutActivityMembersInjector implements MembersInjector<UPICheckoutActivity> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<String> userIdProvider;

    /**
     * The userId provider comes first and the ApiService provider second, the reverse of
     * WebCheckoutActivityMembersInjector; the types differ, so swapped arguments fail to compile.
     */
    public UpiCheckoutActivityMembersInjector(Provider<String> provider, Provider<ApiService> provider2) {
        this.userIdProvider = provider;
        this.apiServiceProvider = provider2;
    }

    public static MembersInjector<UPICheckoutActivity> create(Provider<String> provider, Provider<ApiService> provider2) {
        return new UpiCheckoutActivityMembersInjector(provider, provider2);
    }

    @InjectedFieldSignature("app.taltavan.ui.payment.UPICheckoutActivity.apiService")
    public static void injectApiService(UPICheckoutActivity uPICheckoutActivity, ApiService apiService) {
        uPICheckoutActivity.apiService = apiService;
    }

    @InjectedFieldSignature("app.taltavan.ui.payment.UPICheckoutActivity.userId")
    public static void injectUserId(UPICheckoutActivity uPICheckoutActivity, String str) {
        uPICheckoutActivity.userId = str;
    }

    @Override
    public void injectMembers(UPICheckoutActivity uPICheckoutActivity) {
        // userId is written before apiService, and each injection asks the provider again, so
        // whether the same instance returns depends on the binding's scope.
        injectUserId(uPICheckoutActivity, this.userIdProvider.get());
        injectApiService(uPICheckoutActivity, this.apiServiceProvider.get());
    }
}
