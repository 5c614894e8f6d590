/*
 * Adds CallViewModel's class key to Hilt's view model key set, which lets the activity's wrapped
 * factory create CallViewModel with injection; the true value carries no data of its own.
 */
package app.taltavan.ui.call;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ViewModelComponent.class)
public final class CallViewModelModule {
   /**
    * Private, since the module only exposes a static provider.
    */
   private CallViewModelModule() {
   }

   @Provides
   @IntoMap
   @LazyClassKey(CallViewModel.class)
   @HiltViewModelMap.KeySet
   public static boolean provide() {
      return true;
   }
}
