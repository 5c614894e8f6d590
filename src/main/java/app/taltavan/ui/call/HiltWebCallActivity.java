/*
 * Supplies WebViewCallActivity's Hilt wiring on top of BaseCallActivity rather than the native
 * base. WebCallContextListener, registered in the constructor, calls inject once a context is
 * available; inject gets the activity component from componentManager, which is created lazily the
 * first time and reused after. onCreate binds the saved-state handle holder after the base setup,
 * onDestroy clears it, and the default view model factory is wrapped so injected view models can
 * be built. inject casts this object to WebViewCallActivity.
 */
package app.taltavan.ui.call;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltWebCallActivity extends BaseCallActivity implements GeneratedComponentManagerHolder {

   /**
    * volatile, so the unlocked read in componentManager never returns a partly built manager.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private SavedStateHandleHolder savedStateHandleHolder;
   /**
    * Guards inject, so repeated context-available callbacks inject fields only once.
    */
   private boolean injected = false;

   public HiltWebCallActivity() {
      this._initHiltInternal();
   }


   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new WebCallContextListener(this));
   }

   /**
    * Acts only when the application is a component manager; otherwise the holder stays null. An
    * invalid holder gets this activity's default creation extras.
    */
   private void initSavedStateHandleHolder() {
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = ((AppActivityComponentManager) this.componentManager()).getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((WebCallActivityComponent)this.generatedComponent()).injectWebViewCallActivity((WebViewCallActivity) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.initSavedStateHandleHolder();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      // The holder is null when initSavedStateHandleHolder skipped its work.
      if (holder != null) {
         holder.clear();
      }

   }

   /**
    * Lazy, thread-safe creation: outside the lock the field is read without blocking, and the
    * re-check inside stops a second manager from being made.
    */
   @Override
   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

}
