package app.taltavan.ui.call;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CallViewModelModule {
   private CallViewModelModule() {
   }

   /**
    * The returned true is only a marker. Its presence puts CallViewModel into the Hilt view model
    * key set.
    */
   @Provides
   @IntoMap
   @LazyClassKey(CallViewModel.class)
   @HiltViewModelMap.KeySet
   public static boolean provide() {
      return true;
   }
}
