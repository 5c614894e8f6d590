/*
 * Handles the reply to an OTP request. On success it stores the returned request id, publishes it
 * through the activity's LiveData and re-enables the fast-login button. On an error code it clears
 * the id, notifies the activity, shows the server's reason and closes the screen.
 */
package app.taltavan.ui.login;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.taltavan.StringRes;
import app.taltavan.common.utils.ClipboardUtils;
import app.taltavan.data.model.APIError;
import app.taltavan.data.model.ErrorHandler;
import app.taltavan.data.model.OtpModelV1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public final class OtpRequestCallback implements Callback<OtpModelV1> {
    private final PhoneVerificationActivity activity;

    public OtpRequestCallback(PhoneVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Call<OtpModelV1> call, @NonNull Throwable t) {
        // A network failure re-enables the button and shows a toast. Unlike an error response, it
        // leaves the screen open.
        activity.binding.fastLoginProgress.setVisibility(View.GONE);
        activity.binding.fastLoginBtn.setClickable(true);
        ClipboardUtils.noNetworkToast(activity, t);
    }

    @Override
    public void onResponse(@NonNull Call<OtpModelV1> call, @NonNull Response<OtpModelV1> response) {
        Timber.e("onResponse: %s", response.raw());
        if(response.isSuccessful()) {
            if(response.body() != null) {
                OtpModelV1 otpModelV1 = response.body();
                PhoneVerificationActivity.setRequestId(activity, otpModelV1.getRequestId());
                Timber.e("LOGIN_CODE: b  requestId = " + PhoneVerificationActivity.getRequestId(activity));
                Timber.i("onResponse: %s", PhoneVerificationActivity.getRequestId(activity));
                // setValue must run on the main thread, and Retrofit's Android callbacks are
                // delivered there.
                PhoneVerificationActivity.getRequestIdLiveData(activity).setValue(PhoneVerificationActivity.getRequestId(activity));
                activity.binding.fastLoginProgress.setVisibility(View.GONE);
                activity.binding.fastLoginBtn.setClickable(true);
            }
        }
        else {
            // All error-path steps share one try, so an exception in any of them skips the steps
            // after it.
            try {
                PhoneVerificationActivity.setRequestId(activity, "");
                PhoneVerificationActivity.onOtpRequestFailed(activity);
                activity.binding.fastLoginProgress.setVisibility(View.GONE);
                activity.binding.fastLoginBtn.setClickable(true);
                APIError apiError = ErrorHandler.parseError(response);
                Toast.makeText(activity, (activity.getString(StringRes.toast_error_message) + ": " + apiError.getReason()), Toast.LENGTH_SHORT).show();
                // Runs last, after the toast. If any earlier step throws, the catch only prints
                // the stack trace and the screen stays open.
                activity.finish();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
