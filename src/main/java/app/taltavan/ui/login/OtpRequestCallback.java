package app.taltavan.ui.login;

import android.widget.Toast;

import androidx.annotation.NonNull;

import app.taltavan.StringRes;
import app.taltavan.common.utils.ClipboardUtils;
import app.taltavan.data.model.APIError;
import app.taltavan.data.model.ErrorHandler;
import app.taltavan.data.model.OtpModelV1;
import app.taltavan.databinding.PhoneVerificationBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public final class OtpRequestCallback implements Callback<OtpModelV1> {
    final PhoneVerificationActivity this$0;

    public OtpRequestCallback(PhoneVerificationActivity arg1) {
        this.this$0 = arg1;
    }

    /**
     * Re-enables the button and hides the spinner so the OTP can be requested again.
     */
    @Override
    public void onFailure(@NonNull Call<OtpModelV1> call, @NonNull Throwable t) {
        ((PhoneVerificationBinding) this.this$0.binding).fastLoginProgress.setVisibility(8);
        ((PhoneVerificationBinding) this.this$0.binding).fastLoginBtn.setClickable(true);
        ClipboardUtils.noNetworkToast(this.this$0, t);
    }

    @Override
    public void onResponse(@NonNull Call<OtpModelV1> call, @NonNull Response<OtpModelV1> response) {
        Timber.e("onResponse: %s", new Object[]{response.raw()});
        if(response.isSuccessful()) {
            // A successful response with a null body leaves the request id and UI untouched.
            if(response.body() != null) {
                OtpModelV1 otpModelV1 = response.body();
                // The id is stored before setValue, which notifies active observers at once on the
                // main thread. Anything reading getRequestId then sees the new value.
                PhoneVerificationActivity.setRequestId(this.this$0, otpModelV1.getRequestId());
                Timber.e("LOGIN_CODE: b  requestId = " + PhoneVerificationActivity.getRequestId(this.this$0));
                Timber.i("onResponse: %s", new Object[]{PhoneVerificationActivity.getRequestId(this.this$0)});
                PhoneVerificationActivity.getRequestIdLiveData(this.this$0).setValue(PhoneVerificationActivity.getRequestId(this.this$0));
                ((PhoneVerificationBinding) this.this$0.binding).fastLoginProgress.setVisibility(8);
                ((PhoneVerificationBinding) this.this$0.binding).fastLoginBtn.setClickable(true);
            }
        }
        else {
            // On any error status the id is cleared, the failure hook runs, the reason is shown
            // and the activity finishes.
            try {
                PhoneVerificationActivity.setRequestId(this.this$0, "");
                PhoneVerificationActivity.onOtpRequestFailed(this.this$0);
                ((PhoneVerificationBinding) this.this$0.binding).fastLoginProgress.setVisibility(8);
                ((PhoneVerificationBinding) this.this$0.binding).fastLoginBtn.setClickable(true);
                APIError apiError = ErrorHandler.parseError(response);
                Toast.makeText(this.this$0, (this.this$0.getString(StringRes.toast_error_message) + ": " + apiError.getReason()), 0).show();
                this.this$0.finish();
            }
            catch(Exception e) {
                // If error parsing or the failure hook throws, the trace is printed and the
                // activity stays open.
                e.printStackTrace();
            }
        }
    }
}
