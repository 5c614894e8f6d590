/*
 * Single shared call event for the idle state; use INSTANCE, as no other instance can be built.
 */
package app.taltavan.ui.call;

import org.jetbrains.annotations.NotNull;

public final class CallStateIdle extends CallEvent {
   @NotNull
   public static final CallStateIdle INSTANCE = new CallStateIdle();

   private CallStateIdle() {
      super(null);
   }
}
