package app.taltavan.ui.login;

import android.widget.Toast;

import androidx.annotation.NonNull;

import app.taltavan.StringRes;
import app.taltavan.common.utils.ClipboardUtils;
import app.taltavan.data.model.APIError;
import app.taltavan.data.model.ErrorHandler;
import app.taltavan.data.model.LoginResponse;
import app.taltavan.databinding.PhoneVerificationBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public final class FastLoginCallback implements Callback<LoginResponse> {
    final PhoneVerificationActivity this$0;

    public FastLoginCallback(PhoneVerificationActivity arg1) {
        this.this$0 = arg1;
    }

    /**
     * Hides the spinner and re-enables the button so the user can try again.
     */
    @Override
    public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
        ((PhoneVerificationBinding) this.this$0.binding).fastLoginProgress.setVisibility(8);
        ((PhoneVerificationBinding) this.this$0.binding).fastLoginBtn.setClickable(true);
        ClipboardUtils.noNetworkToast(this.this$0, t);
    }

    @Override
    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
        Timber.d("onResponse: %s", new Object[]{response.raw()});
        // A successful response with a null body changes nothing: the spinner stays and the button
        // stays unclickable.
        if(response.isSuccessful()) {
            if(response.body() != null) {
                ((PhoneVerificationBinding) this.this$0.binding).fastLoginProgress.setVisibility(8);
                // Exceptions from handleLoginResponse are dropped without logging, and the button
                // is not re-enabled.
                try {
                    PhoneVerificationActivity.handleLoginResponse(this.this$0, response);
                }
                catch(Exception e) {
                }
            }
        }
        else {
            ((PhoneVerificationBinding) this.this$0.binding).fastLoginProgress.setVisibility(8);
            ((PhoneVerificationBinding) this.this$0.binding).fastLoginBtn.setClickable(true);
            // 403 signs the user out to LoginActivity. Every other error code shows the parsed
            // reason.
            if(response.code() == 403) {
                ClipboardUtils.signOut(this.this$0, LoginActivity.class);
            }
            else {
                APIError apiError = ErrorHandler.parseError(response);
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.this$0, (this.this$0.getString(StringRes.toast_error_message) + ": " + apiError.getReason()), 0).show();
            }
        }
    }
}
