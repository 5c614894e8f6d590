package app.taltavan;

/** The animations the code names through this class; each equals its R value. */
public final class AnimRes {
  private AnimRes() {
  }

  public static final int left_right = R.anim.left_right;
}
