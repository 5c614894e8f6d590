/*
 * Handles the reply to a fast-login request from the phone verification screen. It restores the
 * progress bar and button, then does one of three things: hands a successful body to the activity,
 * signs the user out on 403, or shows the server's error reason.
 */
package app.taltavan.ui.login;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.taltavan.StringRes;
import app.taltavan.common.utils.ClipboardUtils;
import app.taltavan.data.model.APIError;
import app.taltavan.data.model.ErrorHandler;
import app.taltavan.data.model.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public final class FastLoginCallback implements Callback<LoginResponse> {
    private final PhoneVerificationActivity activity;

    public FastLoginCallback(PhoneVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
        // On a network or conversion failure, progress is hidden and the button is made clickable
        // again so the user can retry.
        activity.binding.fastLoginProgress.setVisibility(View.GONE);
        activity.binding.fastLoginBtn.setClickable(true);
        ClipboardUtils.noNetworkToast(activity, t);
    }

    @Override
    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
        Timber.d("onResponse: %s", response.raw());
        // Only a successful response with a non-null body reaches the activity. On this path the
        // button is left unclickable, and the activity's handler takes over.
        if(response.isSuccessful()) {
            if(response.body() != null) {
                activity.binding.fastLoginProgress.setVisibility(View.GONE);
                try {
                    PhoneVerificationActivity.handleLoginResponse(activity, response);
                }
                catch(Exception e) {
                }
            }
        }
        else {
            activity.binding.fastLoginProgress.setVisibility(View.GONE);
            activity.binding.fastLoginBtn.setClickable(true);
            // A 403 signs the user out to LoginActivity. Any other error code, such as 500, shows
            // a toast made of the error text, a colon and the parsed reason.
            if(response.code() == 403) {
                ClipboardUtils.signOut(activity, LoginActivity.class);
            }
            else {
                APIError apiError = ErrorHandler.parseError(response);
                Toast.makeText(activity, (activity.getString(StringRes.toast_error_message) + ": " + apiError.getReason()), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
