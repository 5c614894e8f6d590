// Stand-in for the Truecaller SDK (not served by any registry here). There is no Truecaller app on
// this host: the profile it would share is the one the run or a test sets with setDeviceProfile.
// Without one the SDK is not usable and a profile request is answered with a failure.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

public class TruecallerSDK {
  private static TruecallerSDK instance;
  private static TrueProfile deviceProfile;
  private final TruecallerSdkScope scope;

  private TruecallerSDK(TruecallerSdkScope scope) {
    this.scope = scope;
  }

  /** The profile of the Truecaller account on this device, or null for none. */
  public static void setDeviceProfile(TrueProfile profile) {
    deviceProfile = profile;
  }

  public static void init(TruecallerSdkScope scope) {
    instance = new TruecallerSDK(scope);
  }

  public static TruecallerSDK getInstance() {
    if (instance == null) {
      throw new IllegalStateException("TruecallerSDK.init was not called");
    }
    return instance;
  }

  public static void clear() {
    instance = null;
  }

  public boolean isUsable() {
    return deviceProfile != null;
  }

  public void getUserProfile(Activity activity) {
    if (deviceProfile != null) {
      scope.callback.onSuccessProfileShared(deviceProfile);
    } else {
      scope.callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_USER_DENIED));
    }
  }

  public boolean onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
    return false;
  }
}
