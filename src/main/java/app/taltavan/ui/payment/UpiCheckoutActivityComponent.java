/*
 * Hilt entry point in the activity component; its one method fills UPICheckoutActivity's injected
 * fields, and UpiCheckoutBaseActivity.inject casts its component to this type to call it.
 */
package app.taltavan.ui.payment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = UPICheckoutActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface UpiCheckoutActivityComponent {

    void injectUPICheckoutActivity(UPICheckoutActivity activity);
}
