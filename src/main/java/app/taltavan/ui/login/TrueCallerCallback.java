package app.taltavan.ui.login;

import android.widget.Toast;

import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;

import app.taltavan.StringRes;
import app.taltavan.data.model.LoginModel;
import timber.log.Timber;

/**
 * The profile Truecaller shares becomes a login request; a refusal is shown and nothing else
 * happens.
 */
public final class TrueCallerCallback implements ITrueCallback {
    private final LoginActivity activity;

    public TrueCallerCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessProfileShared(TrueProfile profile) {
        LoginModel loginModel = new LoginModel();
        loginModel.setPhoneNumber(profile.phoneNumber);
        loginModel.setCountryCode(profile.countryCode);
        loginModel.setFirstName(profile.firstName);
        loginModel.setLastName(profile.lastName);
        loginModel.setEmail(profile.email);
        loginModel.setPayload(profile.payload);
        loginModel.setSignature(profile.signature);
        activity.initiateLoginFlow(loginModel);
    }

    @Override
    public void onFailureProfileShared(TrueError error) {
        Timber.e("Truecaller profile not shared: %s", error.getErrorType());
        Toast.makeText(activity, activity.getString(StringRes.error_unknown), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVerificationRequired(TrueError error) {
        onFailureProfileShared(error);
    }
}
