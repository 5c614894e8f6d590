/*
 * Single shared call event for a disconnected call; compare against INSTANCE, since the
 * constructor is private.
 */
package app.taltavan.ui.call;

import org.jetbrains.annotations.NotNull;

public final class CallStateDisconnected extends CallEvent {
   @NotNull
   public static final CallStateDisconnected INSTANCE = new CallStateDisconnected();

   private CallStateDisconnected() {
      super(null);
   }
}
