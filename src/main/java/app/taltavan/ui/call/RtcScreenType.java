/*
 * The two kinds of RTC call screen, native or web; ENTRIES is built once, so getEntries returns
 * the same list on every call.
 */
package app.taltavan.ui.call;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RtcScreenType {
   NATIVE,
   WEB;

   private static final EnumEntries<RtcScreenType> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<RtcScreenType> getEntries() {
      return ENTRIES;
   }
}
