/*
 * Hilt entry point in the activity component whose single method injects WebCheckoutActivity;
 * WebCheckoutBaseActivity.inject casts its component to this type.
 */
package app.taltavan.ui.payment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = WebCheckoutActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface WebCheckoutActivityComponent {

    void injectWebCheckoutActivity(WebCheckoutActivity activity);
}
