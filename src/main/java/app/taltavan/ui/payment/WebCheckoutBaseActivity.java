/*
 * Connects WebCheckoutActivity to Hilt. A context listener is added in either constructor, and
 * componentManager builds one AppActivityComponentManager on first use. inject passes the activity
 * to WebCheckoutActivityComponent only once. onCreate supplies view-model creation extras to the
 * manager's SavedStateHandleHolder and onDestroy clears it, while the view-model factory is
 * wrapped so Hilt view models can be built.
 */
package app.taltavan.ui.payment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.taltavan.ui.call.AppActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WebCheckoutBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile so the unlocked null check in componentManager sees a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Guards inject so that only its first call injects.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public WebCheckoutBaseActivity() {
        componentManagerLock = new Object();
        injected = false;
        _initHiltInternal();
    }

    public WebCheckoutBaseActivity(int i) {
        // Hands the layout id to AppCompatActivity and then does the same setup as the no-argument
        // constructor.
        super(i);
        componentManagerLock = new Object();
        injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered during construction, ahead of the context-available dispatch in onCreate.
        addOnContextAvailableListener(new WebCheckoutContextListener(this));
    }

    private void initSavedStateHandleHolder() {
        // The holder is fetched only under a Hilt application, and the cast depends on
        // createComponentManager still returning an AppActivityComponentManager. Extras are
        // written only when the holder is invalid; a null field makes onDestroy skip clearing.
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
        // Wraps the default factory so view models Hilt provides and ordinary ones can both be
        // created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag goes up before the call, so an injection that throws is never repeated.
            this.injected = true;
            ((WebCheckoutActivityComponent) generatedComponent()).injectWebCheckoutActivity((WebCheckoutActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Follows super.onCreate, after the context listeners have run.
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
        // The lock is taken only until the manager exists; rechecking inside it keeps a race from
        // creating two managers.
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
