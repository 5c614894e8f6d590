/*
 * Exposes drawable resource ids as static ints copied from R.drawable, for code that names its
 * drawables through this class rather than through R.
 */
package app.taltavan;

/** The drawables the code names through this class; each equals its R value. */
public final class DrawableRes {
  /**
   * Private and empty, so nothing can create an instance.
   */
  private DrawableRes() {
  }

  /**
   * Each field only copies an id; loading the drawable itself is left to a caller that has a
   * Context.
   */
  public static final int bottom_corner_background = R.drawable.bottom_corner_background;
  public static final int female = R.drawable.female;
  public static final int male = R.drawable.male;
  public static final int outline_bg = R.drawable.outline_bg;
  public static final int strikethrough_black = R.drawable.strikethrough_black;
  public static final int theme_four_listing_gradient = R.drawable.theme_four_listing_gradient;
  public static final int theme_one_listing_gradient = R.drawable.theme_one_listing_gradient;
  public static final int theme_three_listing_gradient = R.drawable.theme_three_listing_gradient;
  public static final int topup_top = R.drawable.topup_top;
  public static final int topup_top_pink = R.drawable.topup_top_pink;
  public static final int topup_top_purple = R.drawable.topup_top_purple;
}
