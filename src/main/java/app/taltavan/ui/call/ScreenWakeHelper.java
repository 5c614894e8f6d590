/*
 * Static wrappers that make CallActivity or BotCallActivity turn the screen on and appear over the
 * lock screen; setTurnScreenOn and setShowWhenLocked exist only from API 27, so callers must check
 * the version first.
 */
package app.taltavan.ui.call;

import dalvik.system.DelegateLastClassLoader;

public abstract class ScreenWakeHelper {

   public static void doNothing() {
   }

   public static DelegateLastClassLoader createDelegateClassLoader(String name, ClassLoader parent) {
      return new DelegateLastClassLoader(name, parent);
   }

   public static void turnScreenOnCall(CallActivity activity) {
      activity.setTurnScreenOn(true);
   }

   public static void turnScreenOnBotCall(BotCallActivity activity) {
      activity.setTurnScreenOn(true);
   }

   public static void showOverLockCall(CallActivity activity) {
      activity.setShowWhenLocked(true);
   }

   public static void showOverLockBotCall(BotCallActivity activity) {
      activity.setShowWhenLocked(true);
   }
}
