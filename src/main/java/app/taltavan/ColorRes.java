/*
 * Exposes colour resource ids as static ints copied from R.color, so code can name a colour
 * through this class instead of R. The private constructor means no instance is ever made.
 */
package app.taltavan;

/** The colours the code names through this class; each equals its R value. */
public final class ColorRes {
  /**
   * Private and empty, because the class only holds constants.
   */
  private ColorRes() {
  }

  /**
   * This field, like the ones below, holds only a resource id. Turning it into an actual colour
   * value needs a Context or a Resources lookup.
   */
  public static final int black = R.color.black;
  public static final int black_40 = R.color.black_40;
  public static final int black_50 = R.color.black_50;
  public static final int blue_grey_50 = R.color.blue_grey_50;
  public static final int colorPrimary = R.color.colorPrimary;
  public static final int green = R.color.green;
  public static final int grey_100 = R.color.grey_100;
  public static final int grey_500 = R.color.grey_500;
  public static final int grey_600 = R.color.grey_600;
  public static final int home_screen_color = R.color.home_screen_color;
  public static final int kandy_purple_400 = R.color.kandy_purple_400;
  public static final int kandy_recharge_pop_bg = R.color.kandy_recharge_pop_bg;
  public static final int pink_400 = R.color.pink_400;
  public static final int red = R.color.red;
  public static final int white = R.color.white;
}
