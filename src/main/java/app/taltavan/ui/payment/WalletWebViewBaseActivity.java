/*
 * Adds Hilt wiring to WebViewActivity for WalletWebViewActivity. The constructor registers a
 * context listener, and componentManager lazily builds one AppActivityComponentManager whose
 * component injects the activity once through inject. onCreate attaches view-model creation extras
 * to the manager's SavedStateHandleHolder, onDestroy clears that holder, and the view-model
 * factory is wrapped for Hilt.
 */
package app.taltavan.ui.payment;

import android.os.Bundle;

import app.taltavan.ui.misc.WebViewActivity;
import app.taltavan.ui.call.AppActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.lifecycle.ViewModelProvider;

public abstract class WalletWebViewBaseActivity extends WebViewActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile so the lock-free first read in componentManager cannot see a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Set true on the first inject call and never reset.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public WalletWebViewBaseActivity() {
        componentManagerLock = new Object();
        injected = false;
        _initHiltInternal();
    }

    /**
     * Must run in the constructor so the listener exists before onCreate reports the context as
     * available.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new WalletWebViewContextListener(this));
    }

    private void initSavedStateHandleHolder() {
        // The assignment sits inside the condition, so for a non-Hilt application the holder stays
        // null. The cast holds only while createComponentManager returns an
        // AppActivityComponentManager, and extras are set only when the holder is invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = ((AppActivityComponentManager) componentManager()).getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public ActivityComponentManager createComponentManager() {
        return new AppActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory delegates to the parent's factory for view models Hilt does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Marked before injecting, so a second call, even after a failure, does nothing.
            this.injected = true;
            ((WalletWebViewActivityComponent) generatedComponent()).injectWalletWebViewActivity((WalletWebViewActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // After super.onCreate, so any injection triggered by the context listener has happened.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // First check avoids locking once the manager exists; the second, under the lock, stops
        // two threads from both creating it.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
