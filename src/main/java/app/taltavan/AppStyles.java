package app.taltavan;

/** The styles the code names through this class; each equals its R value. */
public final class AppStyles {
  private AppStyles() {
  }

  public static final int AppBottomSheetDialogTheme = R.style.AppBottomSheetDialogTheme;
  public static final int RoundedCornerDialog = R.style.RoundedCornerDialog;
}
