package app.taltavan;

/** The menus the code names through this class; each equals its R value. */
public final class MenuRes {
  private MenuRes() {
  }

  public static final int option_menu = R.menu.option_menu;
}
