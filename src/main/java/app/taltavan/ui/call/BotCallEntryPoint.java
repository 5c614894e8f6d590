/*
 * Declares the injection method for BotCallActivity on the activity component;
 * HiltBotCallActivity.inject casts its component to this interface and calls it.
 */
package app.taltavan.ui.call;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(
   topLevelClass = BotCallActivity.class
)
public interface BotCallEntryPoint {
   void injectBotCallActivity(BotCallActivity activity);
}
