/*
 * Hilt entry point in the activity component with one method that injects WalletActivity;
 * WalletBaseActivity.inject casts its component to this type.
 */
package app.taltavan.ui.payment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = WalletActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface WalletActivityComponent {

    void injectWalletActivity(WalletActivity activity);
}
