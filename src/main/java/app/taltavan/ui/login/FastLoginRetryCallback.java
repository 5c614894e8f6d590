/*
 * Handles the reply to a repeated fast-login request in the same way as the first attempt. It
 * restores the progress bar and button, then either passes a successful body to the activity,
 * signs the user out on 403, or toasts the server's error reason.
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

public final class FastLoginRetryCallback implements Callback<LoginResponse> {
    private final PhoneVerificationActivity activity;

    public FastLoginRetryCallback(PhoneVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
        // When the call fails before any response arrives, progress is hidden and the button
        // becomes clickable again, leaving room for another try.
        activity.binding.fastLoginProgress.setVisibility(View.GONE);
        activity.binding.fastLoginBtn.setClickable(true);
        ClipboardUtils.noNetworkToast(activity, t);
    }

    @Override
    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
        Timber.d("onResponse: %s", response.raw());
        if(response.isSuccessful()) {
            // A success with a null body changes nothing here. Only a non-null body is passed to
            // handleLoginResponse, and on that path the button stays unclickable.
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
            // Status 403 sends the user to LoginActivity through signOut. Other errors, such as
            // 400, toast the error text followed by the parsed reason.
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
